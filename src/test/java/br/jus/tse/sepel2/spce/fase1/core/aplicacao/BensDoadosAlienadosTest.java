/*
 * Drives the application services on one candidate prepared once in @BeforeClass, with an account,
 * a receipt range from 1 to 10, a purchase of two notebooks and a received estimable donation of
 * flyers plus a stage rental. The three tests donate one notebook, donate 200 flyers, and sell a
 * notebook at an event. They share and change that static state, so the notebook donation compares
 * before and after instead of assuming 2 are left.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Doações a Terceiros de bens permanentes e de outros bens estimáveis recebidos, e Alienação de Bens de um evento:
 * os bens que as telas listam (AplicacaoDespesa, AplicacaoComercializacaoEvento) vêm com o lançamento (despesa ou
 * receita) que as regras leem, e a quantidade doada ou alienada sai da disponível.
 */
public class BensDoadosAlienadosTest extends ContextoAplicacaoTeste {

	/**
	 * Filled once by candidatoComBens and shared by every test. A donation or sale made in one
	 * test changes what the next one lists.
	 */
	private static Prestador prestador;

	private static ContaBancaria conta;

	/**
	 * The candidate's receipt prefix. Receipt numbers below are this prefix plus a six-digit
	 * sequence plus E.
	 */
	private static String prefixoRecibo;

	/** Candidato com conta, 2 notebooks comprados (R$ 3.000,00 cada) e uma doação estimável de santinhos e palco. */
	@BeforeClass
	public static void candidatoComBens() throws Exception {
		prestador = qualificarCandidato("MARIA DOS BENS", "27182818205", "31415926000171", "271828182089", 1339,
				endereco());
		conta = abrirContaCampanha(prestador, "001", 1212L, "1", 34343L, "2", "16/08/2022");
		prefixoRecibo = ConfiguradorEleicao.gerarPrefixoRecibo(prestador, new RepositorioEleicaoImpl());
		// Registers the range 1 to 10 for the candidate, and receipts 000001 and 000002 used later
		// fall inside it.
		aplicacao(AplicacaoFaixaRecibo.class).inserir(faixa(prestador, prefixoRecibo, "1", "10"), prestador);

		AplicacaoDespesa despesas = aplicacao(AplicacaoDespesa.class);
		AplicacaoReceita receitas = aplicacao(AplicacaoReceita.class);
		// 6000.00 is the purchase total and matches the two notebooks at 3000.00 each set below.
		Despesa compra = despesa(despesas.recuperarDrd(DRD.BENS_PERMANENTES), "14142135000104",
				"LOJA DE INFORMATICA LTDA", "6000.00", conta);
		// The purchase's first item is filled in as the notebooks.
		BemServico notebook = compra.getBemServicos().get(0);
		notebook.setDescricao("NOTEBOOK CORE I5 16GB");
		notebook.setQuantidade(new BigDecimal("2"));
		notebook.setValorUnitario(new BigDecimal("3000.00"));
		notebook.setTipoBem(receitas.recuperarTipoBens().get(0));
		despesas.inserirDespesa(compra, prestador, TipoDRDEstimavelEnum.DESPESA);

		// 800.00 equals 1000 flyers at 0.50 plus one stage rental at 300.00, the two items added
		// below.
		Receita estimavel = doacao(receitas.recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA), "16180339805",
				"CARLA DOADORA", "800.00", null);
		DetalheEspecieRecursoEstimado estimado = (DetalheEspecieRecursoEstimado) DetalheEspecieRecursoFactory
				.criarDetalheEspecieRecurso(EspecieRecurso.ESTIMADO);
		DetalheTipoDocumentoNotaFiscal notaFiscal = new DetalheTipoDocumentoNotaFiscal();
		notaFiscal.setNumeroDocumento("1234");
		estimado.setDetalheTipoDocumento(notaFiscal);
		estimavel.setDetalheEspecieRecurso(estimado);
		// The document number is carried by the nota fiscal detail set above, and the receipt's
		// own field is left null.
		estimavel.setNumeroDocumento(null);
		// Receipt 000001 from the candidate's own range, followed by E.
		estimavel.setNumeroReciboEleitoral(prefixoRecibo + "000001E");
		estimavel.adicionarBemServico(item(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS, "SANTINHOS 10X7 CM", "1000", "0.50"));
		estimavel.adicionarBemServico(item("20080000", "LOCACAO DE PALCO E SOM", "1", "300.00"));
		estimavel.adicionarConfirmacao("especieRecurso"); // produto do próprio serviço do doador, confirmado na tela
		receitas.inserirReceita(estimavel, prestador);
	}

	/** Doações de bens permanentes: 1 notebook ao outro candidato; a lista passa a oferecer 1 a menos. */
	@Test
	public void doacaoDeUmDosNotebooksAOutroCandidato() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		// The notebook is picked from the available list by description prefix, and its lançamento
		// must be the purchase Despesa.
		BemServico notebook = bem(aplicacao.recuperarBemServicoPermanentesDisponiveis(prestador, null), "NOTEBOOK");
		assertTrue(notebook.getLancamento() instanceof Despesa);
		BigDecimal antes = notebook.getQuantidadeDisponivel(); // 2, ou 1 depois da alienação

		// Receipt 000011 is built under the recipient's prefix, not from the donor's range 1 to
		// 10.
		aplicacao.inserirDespesa(doacaoDe(aplicacao.recuperarDrd(DRD.DOACOES_BENS_PERMANENTES_OUTROS_PRESTADORES),
				notebook, "1", "000011"), prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);

		List<BemServico> depois = aplicacao.recuperarBemServicoPermanentesDisponiveis(prestador, null);
		// Giving away the last notebook can drop it from the list, so an empty list counts as zero
		// available.
		assertEquals(0, antes.subtract(BigDecimal.ONE).compareTo(depois.isEmpty() ? BigDecimal.ZERO
				: bem(depois, "NOTEBOOK").getQuantidadeDisponivel()));
	}

	/** Doações de outros bens estimáveis: 200 dos 1.000 santinhos recebidos (R$ 100,00), salva e reaberta; restam 800. */
	@Test
	public void doacaoDeSantinhosRecebidosAOutroCandidato() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		List<BemServico> recebidos = aplicacao.recuperarBemServicoOutrosBens(prestador, null);
		// Both items of the estimable donation are offered: the flyers and the stage rental.
		assertEquals(2, recebidos.size());
		BemServico santinhos = bem(recebidos, "SANTINHOS");
		assertTrue(santinhos.getLancamento() instanceof Receita);

		Despesa doacao = doacaoDe(aplicacao.recuperarDrd(DRD.DOACOES_OUTRO_BENS_SERVICOS), santinhos, "200", "000012");
		aplicacao.inserirDespesa(doacao, prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);
		// doacaoDe sets the value to quantity times unit price, 200 times 0.50 = 100.00.
		assertEquals(0, new BigDecimal("100.00").compareTo(doacao.getValor()));

		// a doação reaberta (Pesquisar) e salva de novo: o bem doado aponta para os santinhos com a receita
		aplicacao.alterarDespesa(aplicacao.recuperarPorId(doacao.getId()), prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);

		santinhos = bem(aplicacao.recuperarBemServicoOutrosBens(prestador, null), "SANTINHOS");
		// 1000 flyers received minus the 200 donated leaves 800.
		assertEquals(0, new BigDecimal("800").compareTo(santinhos.getQuantidadeDisponivel()));
	}

	/** Alienação de Bens: o notebook vendido a uma pessoa física; a receita fica no evento. */
	@Test
	public void alienacaoDeNotebookAPessoaFisicaNoEvento() throws Exception {
		AplicacaoComercializacaoEvento aplicacao = aplicacao(AplicacaoComercializacaoEvento.class);
		Evento evento = new Evento();
		evento.setNome("BAZAR DA CAMPANHA");
		evento.setDescricaoLocal("Clube da cidade");
		br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo periodo = new br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo();
		periodo.setDataInicio(DateUtils.converterDataBr("10/09/2022"));
		periodo.setDataFim(DateUtils.converterDataBr("11/09/2022"));
		evento.setDataPeriodo(periodo);
		// The event is saved before the sale, which is inserted against it and later read back
		// through getIdEvento.
		aplicacao.inserir(evento, prestador);

		// Taken from the event service's own list of available permanent assets, not from the
		// despesa service's list.
		BemServico notebook = bem(aplicacao.recuperarBensPermanentesDisponiveis(prestador), "NOTEBOOK");
		ReceitaAlienacaoBemPermanente venda = new ReceitaAlienacaoBemPermanente();
		venda.setDrd(aplicacao(AplicacaoReceita.class).recuperarDrdPorId(DRD.COMERCIALIZACAO_BENS_EVENTOS));
		venda.setData(DateUtils.converterDataBr("10/09/2022"));
		venda.setValor(new BigDecimal("2500.00"));
		venda.setNumeroReciboEleitoral(prefixoRecibo + "000002E");
		PessoaFisica comprador = new PessoaFisica();
		comprador.setNumeroCpf("75315985237");
		comprador.setNome("ANA COMPRADORA");
		comprador.setTipoPessoa(TipoPessoaEnum.FISICA);
		venda.setDoador(comprador);
		venda.setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA));
		venda.setContaBancariaDestino(conta);
		venda.setNumeroDocumento("TED-BAZAR");
		BemServico vendido = new BemServico();
		// Links the sold item to the notebook chosen above, with one unit at the sale price.
		vendido.setBemServicoImobilizado(notebook);
		vendido.setQuantidade(BigDecimal.ONE);
		vendido.setValorUnitario(new BigDecimal("2500.00"));
		venda.setBemPermanente(vendido);
		venda.setEvento(evento);
		aplicacao.inserirAlienacaoBemPermanente(venda, evento, prestador);

		// Reads the event again and checks that its permanent-asset sales are just this sale, with
		// its buyer.
		List<ReceitaAlienacaoBemPermanente> alienadas = aplicacao.recuperarPorId(evento.getIdEvento()).getBensPermanentes();
		assertEquals(1, alienadas.size());
		assertEquals(venda.getId(), alienadas.get(0).getId());
		assertEquals("ANA COMPRADORA", alienadas.get(0).getDoador().getNome());
	}

	/**
	 * Builds an item for the estimable donation, with the DRD looked up by code and the first
	 * evaluation source offered.
	 */
	private static BemServico item(String drd, String descricao, String quantidade, String valorUnitario)
			throws Exception {
		BemServico item = new BemServico();
		item.setDrdBemServico(aplicacao(AplicacaoDespesa.class).recuperarDrd(drd));
		item.setDescricao(descricao);
		item.setQuantidade(new BigDecimal(quantidade));
		item.setValorUnitario(new BigDecimal(valorUnitario));
		item.setFonteAvaliacao(aplicacao(AplicacaoReceita.class).recuperarFonteAvaliacoes().get(0));
		return item;
	}

	/** A doação a outro candidato como PnlBensPermanentes a monta: o bem doado aponta para o bem escolhido. */
	private static Despesa doacaoDe(DRD drd, BemServico escolhido, String quantidade, String recibo) throws Exception {
		PessoaCandidato donatario = new PessoaCandidato();
		donatario.setNome("LUCIA CANDIDATA");
		donatario.setNumeroCnpj("99887766000105");
		donatario.setPartido(ConfiguradorEleicao.getPartido("13"));
		donatario.setCargo(ConfiguradorEleicao.getCargo("7"));
		donatario.setNumeroCandidato(13123);
		donatario.setUe(aplicacao(AplicacaoEntregaPrestacao.class).recuperarUE("SP"));
		Despesa doacao = new Despesa();
		doacao.setDrd(drd);
		doacao.setData(DateUtils.converterDataBr("10/09/2022"));
		doacao.setFavorecido(donatario);
		doacao.setTipoPessoaFavorecido(TipoPessoaEnum.CANDIDATO);
		// Uses the recipient's own receipt prefix, followed by the six-digit number and E.
		doacao.setNumeroReciboEleitoral(ConfiguradorEleicao.gerarPrefixoRecibo(donatario, new RepositorioEleicaoImpl())
				+ recibo + "E");
		BemServico doado = new BemServico(doacao);
		doado.setBemServicoImobilizado(escolhido);
		doado.setQuantidade(new BigDecimal(quantidade));
		doado.setValorUnitario(escolhido.getValorUnitario());
		doacao.adicionarBemServico(doado);
		// The value is quantity times the chosen asset's unit price, for example 1 times 3000.00
		// for a notebook.
		doacao.setValor(doado.getQuantidade().multiply(doado.getValorUnitario()));
		return doacao;
	}

	/**
	 * Returns the first item whose description starts with the given text. If none does, it fails
	 * with the whole list in the message.
	 */
	private static BemServico bem(List<BemServico> bens, String descricao) {
		for (BemServico bem : bens) {
			if (bem.getDescricao().startsWith(descricao)) {
				return bem;
			}
		}
		throw new AssertionError(descricao + " fora da lista " + bens);
	}
}
