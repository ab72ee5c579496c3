/*
 * Records campaign entries through AplicacaoReceita and AplicacaoDespesa the way the screens do,
 * then reads them back by DRD, by id or as totals and checks the stored fields. One candidate and
 * one campaign bank account are set up once in @BeforeClass, and most tests post to that shared
 * prestador and conta. A count asserted as 1 for a DRD therefore holds only while no other test
 * successfully posts to that DRD for the same prestador. The DOACINTE import file is built line by
 * line as fixed-width text by completar. The rejection tests check either the
 * Sepel2RuntimeException message or its ResultadoValidacao payload.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.padraoprojeto.estrutura.flyweight.FlyweightFactory;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoInvestimento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoTransferenciaEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;

/**
 * Doações Recebidas, Rendimentos de Aplicações Financeiras, Despesas, Doações a Terceiros, Importar Doações pela
 * Internet e financiamento coletivo: os lançamentos gravados como as telas gravam (AplicacaoReceita,
 * AplicacaoDespesa) e lidos de volta nas listas por DRD, com os totais das telas.
 */
public class LancamentosTest extends ContextoAplicacaoTeste {

	/**
	 * This is the shared prestador. It is set once in qualificarCandidatoComConta and read by
	 * every test except the one that qualifies its own governor.
	 */
	private static Prestador prestador;

	/**
	 * This is the campaign account opened for the shared prestador; donations, payments and
	 * imports below are tied to it by its id.
	 */
	private static ContaBancaria conta;

	@BeforeClass
	public static void qualificarCandidatoComConta() throws Exception {
		// @BeforeClass runs this once before all tests, so every entry below accumulates on the
		// same candidate.
		prestador = qualificarCandidato("PEDRO DOS LANCAMENTOS", "12345678909", "11223344000186", "112233442097", 1330,
				endereco());
		conta = abrirContaCampanha(prestador, "001", 3333L, "1", 44444L, "2", "16/08/2022");
	}

	@Test
	public void doacaoRecebidaPorTransferenciaVoltaNaListaDaDrd() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		DRD pessoaFisica = aplicacao.recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA);
		// Transfer must be among the species offered for a donation from a physical person to this
		// prestador before the donation is built.
		List<EspecieRecurso> especies = aplicacao.recuperarEspecieRecursos(pessoaFisica, null, TipoPessoaEnum.FISICA,
				prestador);
		assertTrue(especies.contains(new EspecieRecurso(EspecieRecurso.TRANSFERENCIA)));

		// The assertions below expect the inherited doacao builder to set a transfer species,
		// source OUTROS_RECURSOS, the conta as destination and document number TED-1.
		Receita receita = doacao(pessoaFisica, "98765432100", "CARLA DOADORA", "250.00", conta);
		aplicacao.inserirReceita(receita, prestador);
		// The insert assigns the id on the very object passed in.
		assertNotNull(receita.getId());

		ListaPaginada<Receita> lista = aplicacao.recuperarReceitasPorDRD(pessoaFisica, prestador,
				new RecuperarTodosPO(1, null));
		// The total of 1 assumes that no other test stores a physical-person donation for the
		// shared prestador; the cash deposit test below is rejected before it writes anything.
		assertEquals(1, lista.getTotalRegistros());
		Receita gravada = lista.getLista().get(0);
		assertEquals(receita.getId(), gravada.getId());
		assertEquals(TipoLancamentoEnum.RECEITA, gravada.getTipoLancamento());
		assertEquals("Recursos de pessoas f\u00edsicas", gravada.getDrd().getDescricao());
		assertEquals(0, new BigDecimal("250.00").compareTo(gravada.getValor()));
		assertEquals("CARLA DOADORA", gravada.getDoador().getNome());
		assertTrue(gravada.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoTransferenciaEletronica);
		assertEquals(TipoFonteOrigemEnum.OUTROS_RECURSOS, gravada.getTipoFonteOrigem());
		assertEquals(conta.getIdContaBancaria(), gravada.getContaBancariaDestino().getIdContaBancaria());
		assertEquals("TED-1", gravada.getNumeroDocumento());

		// The partial total for the DRD equals the single 250.00 donation.
		TotalParcialLancamento total = aplicacao.recuperarTotalParcialReceitaPorDrd(pessoaFisica, prestador);
		assertEquals(0, new BigDecimal("250.00").compareTo(total.getValorTotalParcial()));
	}

	@Test
	public void doacaoEmEspecieAcimaDoLimiteERecusada() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		DRD pessoaFisica = aplicacao.recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA);
		// A baseline count of all receipts lets the test show that the rejected donation adds
		// nothing.
		int antes = aplicacao.recuperarReceitaTodas(prestador).size();

		Receita receita = doacao(pessoaFisica, "24681357928", "JOSE DO DEPOSITO", "2000.00", conta);
		// The same kind of donation is switched to a cash deposit of 2000.00, which is above the
		// limit quoted in the expected message.
		receita.setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.DEPOSITO_EM_ESPECIE));
		receita.setContaBancariaDestino(conta);
		receita.setNumeroDocumento("DEP-1");
		try {
			aplicacao.inserirReceita(receita, prestador);
			fail("dep\u00f3sito em esp\u00e9cie acima de R$ 1.064,10 aceito");
		} catch (Sepel2RuntimeException e) {
			// The limit text may arrive in the exception payload or in its message, so either one
			// is accepted.
			assertTrue(e.getMessage(), String.valueOf(e.getObjetoRetorno()).contains("1.064,10")
					|| e.getMessage().contains("1.064,10"));
		}
		assertEquals(antes, aplicacao.recuperarReceitaTodas(prestador).size());
	}

	@Test
	public void despesaPagaPorTransferenciaVoltaNaListaComOsTotais() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		DRD impressos = aplicacao.recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS);

		// The inherited despesa builder is expected to supply the item description, the invoice
		// number and one payment parcel for the 800.00.
		Despesa despesa = despesa(impressos, "55667788000186", "GRAFICA BOA IMPRESSAO LTDA", "800.00", conta);
		aplicacao.inserirDespesa(despesa, prestador, TipoDRDEstimavelEnum.DESPESA);
		assertNotNull(despesa.getId());

		ListaPaginada<Despesa> lista = aplicacao.recuperarDespesasPorDRD(impressos, prestador, new RecuperarTodosPO(1, null));
		assertEquals(1, lista.getTotalRegistros());
		Despesa gravada = lista.getLista().get(0);
		assertEquals(despesa.getId(), gravada.getId());
		assertEquals("GRAFICA BOA IMPRESSAO LTDA", gravada.getFavorecido().getNome());
		assertEquals(0, new BigDecimal("800.00").compareTo(gravada.getValor()));
		assertEquals("SANTINHOS", gravada.getBemServicos().get(0).getDescricao());
		assertTrue(gravada.getDetalheTipoDocumento() instanceof DetalheTipoDocumentoNotaFiscal);
		assertEquals("4567", ((DetalheTipoDocumentoNotaFiscal) gravada.getDetalheTipoDocumento()).getNumeroDocumento());
		// A single parcel is expected, and the parcels together must add up to the full 800.00.
		assertEquals(1, gravada.getParcelamentos().size());
		assertEquals(0, new BigDecimal("800.00").compareTo(gravada.calcularValorTotalParcelamento()));

		TotalParcialLancamento total = aplicacao.recuperarTotalParcialDespesaPorDrd(impressos, prestador);
		assertEquals(0, new BigDecimal("800.00").compareTo(total.getValorTotalParcial()));
	}

	@Test
	public void doacaoFinanceiraAOutroCandidatoComReciboDele() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		DRD doacaoFinanceira = aplicacao.recuperarDrd(DRD.DOACOES_FINANCEIRAS_OUTROS_PRESTADORES);
		// The DRD must be offered among the donation-type DRDs, matching the DESPESA_DOACOES type
		// used in the insert below.
		assertTrue(aplicacao.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA_DOACOES, prestador).contains(doacaoFinanceira));

		// The recipient is built in memory only; it serves as the favorecido and as the input for
		// the receipt prefix.
		PessoaCandidato donatario = new PessoaCandidato();
		donatario.setNome("LUCIA CANDIDATA");
		donatario.setNumeroCpf("13579246828");
		donatario.setNumeroCnpj("99887766000105");
		donatario.setPartido(ConfiguradorEleicao.getPartido("13"));
		donatario.setCargo(ConfiguradorEleicao.getCargo("7"));
		donatario.setNumeroCandidato(13123);
		donatario.setUe(aplicacao(AplicacaoEntregaPrestacao.class).recuperarUE("SP"));
		// The receipt number is the prefix ConfiguradorEleicao derives for the recipient followed
		// by a fixed sequence suffix.
		String recibo = ConfiguradorEleicao.gerarPrefixoRecibo(donatario, new RepositorioEleicaoImpl()) + "0000011";

		Despesa doacao = new Despesa();
		doacao.setDrd(doacaoFinanceira);
		doacao.setData(DateUtils.converterDataBr("10/09/2022"));
		doacao.setValor(new BigDecimal("300.00"));
		doacao.setFavorecido(donatario);
		doacao.setTipoPessoaFavorecido(TipoPessoaEnum.CANDIDATO);
		doacao.setNumeroReciboEleitoral(recibo);
		doacao.setQuantidadeParcela(1);
		// One parcel with the same date and value as the donation, matching quantidadeParcela 1,
		// paid from the shared campaign account.
		Parcelamento transferencia = new Parcelamento(
				DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA),
				DateUtils.converterDataBr("10/09/2022"), new BigDecimal("300.00"));
		transferencia.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		transferencia.setContaBancariaOrigem(conta);
		transferencia.setNumeroDocumento("TED-20");
		transferencia.adicionarConfirmacao("doadorOriginario.naoObrigatorio"); // recursos sem doador originário
		doacao.adicionarParcelamento(transferencia);
		// The DESPESA_DOACOES type matches the list in which the DRD was found above.
		aplicacao.inserirDespesa(doacao, prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);

		List<Despesa> doacoes = aplicacao.recuperarDespesasTodosPorDRD(doacaoFinanceira, prestador);
		assertEquals(1, doacoes.size());
		assertEquals("LUCIA CANDIDATA", doacoes.get(0).getFavorecido().getNome());
		assertEquals(recibo, doacoes.get(0).getNumeroReciboEleitoral());

		// o mesmo recibo não serve a outra doação
		Despesa outra = new Despesa();
		// The new despesa has no id but belongs to the same delivery, so the test expects the
		// receipt to be reported as taken. The stored donation itself is accepted with its own
		// receipt.
		outra.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		outra.setNumeroReciboEleitoral(recibo);
		assertTrue(!aplicacao.getServicoDespesa().isReciboEleitoralDisponivel(outra));
		assertTrue(aplicacao.getServicoDespesa().isReciboEleitoralDisponivel(doacoes.get(0)));
	}

	@Test
	public void rendimentoDeAplicacaoFinanceiraVoltaComOPeriodoEAConta() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		DRD rendimentos = aplicacao.recuperarDrdPorId(DRD.RENDIMENTOS_APLICACAO_FINANCEIRA);

		Receita rendimento = new Receita();
		rendimento.setDrd(rendimentos);
		// The source is copied from the account, so the yield stays in line with the account it is
		// credited to.
		rendimento.setDetalheEspecieRecurso(new DetalheEspecieRecursoInvestimento());
		rendimento.setContaBancariaDestino(conta);
		rendimento.setTipoFonteOrigem(conta.getTipoFonteOrigem());
		// The investment runs from the application date to the yield date: 1000.00 applied yields
		// 12.34, and both amounts are checked after the reload.
		rendimento.setDataAplicacao(DateUtils.converterDataBr("01/09/2022"));
		rendimento.setData(DateUtils.converterDataBr("30/09/2022"));
		rendimento.setValorAplicado(new BigDecimal("1000.00"));
		rendimento.setValor(new BigDecimal("12.34"));
		rendimento.setDescricao("CDB");
		aplicacao.inserirReceita(rendimento, prestador);

		// The yields DRD holds only this entry for the shared prestador, so the list must have
		// exactly one element.
		List<Receita> lista = aplicacao.recuperarReceitasPorDRD(rendimentos, prestador, null).getLista();
		assertEquals(1, lista.size());
		Receita gravado = lista.get(0);
		assertEquals("CDB", gravado.getDescricao());
		assertEquals(DateUtils.converterDataBr("01/09/2022"), gravado.getDataAplicacao());
		assertEquals(0, new BigDecimal("1000.00").compareTo(gravado.getValorAplicado()));
		assertEquals(0, new BigDecimal("12.34").compareTo(gravado.getValor()));
		assertEquals(EspecieRecurso.INVESTIMENTO, gravado.getEspecieRecurso().getCodigo());
		assertEquals(conta.getIdContaBancaria(), gravado.getContaBancariaDestino().getIdContaBancaria());
	}

	@Test
	public void doacaoPelaInternetImportadaDoArquivoDoBanco() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		// como no início do programa: nenhuma tela leu ainda a DRD compartilhada (sem a descrição)
		FlyweightFactory.criarFlyweight(DRD.class, DRD.DOACOES_PELA_INTERNET).setDescricao(null);
		File arquivo = new File(pastaBanco(), "DOACINTE.TXT");
		// A header line starting with 1 carries the prestador CNPJ and the bank, agency 3333 and
		// account 44444 of the conta, zero-padded. Two detail lines starting with 2 carry the
		// donations. A trailer starting with 9 carries the count 2. The detail amounts have two
		// implied decimals: 000000000000012345 is read as 123.45 and 000000000000006789 as 67.89.
		String linhas = completar("1" + prestador.getNumeroCnpj() + "010920221200" + "001" + "00003333" + "01"
				+ "000000000000044444" + "02" + "400" + "DOACINTE") + "\n"
				+ completar("2" + completar("", 21) + completar("DOC-77", 23) + completar("", 20) + "01" + "01"
						+ "32165498791" + "F" + completar("RITA INTERNAUTA", 60) + "02092022" + "000000000000012345") + "\n"
				+ completar("2" + completar("", 21) + completar("DOC-78", 23) + completar("", 20) + "01" + "01"
						+ "85274196373" + "F" + completar("TIAGO INTERNAUTA", 60) + "03092022" + "000000000000006789") + "\n"
				+ completar("9" + "000000002") + "\n";
		// The file is written in ISO-8859-1, one byte per character, so each line stays exactly
		// 167 bytes wide.
		Files.write(arquivo.toPath(), linhas.getBytes("ISO-8859-1"));

		aplicacao.importarDoacoesInternet(arquivo, prestador);

		// A new DRD built from the code is passed, rather than the flyweight whose description was
		// cleared.
		List<Receita> lista = aplicacao.recuperarReceitaTodasPorDRD(new DRD(DRD.DOACOES_PELA_INTERNET), prestador);
		assertEquals(2, lista.size());
		Map<String, Receita> porDoador = new HashMap<>();
		// Each donation is keyed by donor name so the amounts can be checked per donor; both must
		// be transfers into the campaign account named in the header.
		for (Receita importada : lista) {
			porDoador.put(importada.getDoador().getNome(), importada);
			assertEquals(EspecieRecurso.TRANSFERENCIA, importada.getEspecieRecurso().getCodigo());
			assertEquals(conta.getIdContaBancaria(), importada.getContaBancariaDestino().getIdContaBancaria());
		}
		assertEquals(0, new BigDecimal("123.45").compareTo(porDoador.get("RITA INTERNAUTA").getValor()));
		assertEquals("DOC-77", porDoador.get("RITA INTERNAUTA").getNumeroDocumento());
		assertEquals(0, new BigDecimal("67.89").compareTo(porDoador.get("TIAGO INTERNAUTA").getValor()));
	}

	/** Linha do leiaute DOACINTE (167 posições), completada com espaços. */
	private static String completar(String texto) {
		// Every DOACINTE line is padded to 167 characters.
		return completar(texto, 167);
	}

	private static String completar(String texto, int tamanho) {
		// %-Ns left-aligns and pads with spaces on the right but does not cut longer text; for
		// example, completar("DOC-77", 23) gives DOC-77 followed by 17 spaces.
		return String.format("%-" + tamanho + "s", texto);
	}

	@Test
	public void financiamentoColetivoComDoadorIndividualETaxaDeAdministracao() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		DRD coletivo = aplicacao.recuperarDrdPorId(DRD.RECURSOS_FINANCIAMENTO_COLETIVO);

		Receita receita = new Receita();
		// The collecting company is a legal person given as the doador, and 5.00 of the 100.00 is
		// the administration fee.
		receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		receita.setDrd(coletivo);
		receita.setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA));
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		receita.setContaBancariaDestino(conta);
		receita.setNumeroDocumento("TED-FC");
		receita.setData(DateUtils.converterDataBr("12/09/2022"));
		receita.setValor(new BigDecimal("100.00"));
		receita.setValorTaxaAdministracao(new BigDecimal("5.00"));
		PessoaJuridica arrecadadora = new PessoaJuridica();
		arrecadadora.setNumeroCnpj("33445566000186");
		arrecadadora.setNome("VAQUINHA ELEITORAL LTDA");
		arrecadadora.setTipoPessoa(TipoPessoaEnum.JURIDICA);
		receita.setDoador(arrecadadora);
		// One individual donor by credit card contributes the whole 100.00 of the receipt.
		adicionarDoadorIndividual(receita, "BRUNO APOIADOR", "74185296355", "100.00", "11/09/2022");

		aplicacao.inserirReceita(receita, prestador);
		// The insert also creates a separate despesa for the fee and stores its id on the receipt.
		assertNotNull(receita.getIdDespesaTaxa());

		Receita gravada = aplicacao.recuperarPorId(receita.getId());
		assertEquals("VAQUINHA ELEITORAL LTDA", gravada.getDoador().getNome());
		assertEquals(receita.getIdDespesaTaxa(), gravada.getIdDespesaTaxa());
		assertEquals(0, new BigDecimal("5.00").compareTo(gravada.getValorTaxaAdministracao()));
		assertEquals(1, gravada.getPessoasRateios().size());
		assertEquals("BRUNO APOIADOR", gravada.getPessoasRateios().get(0).getPessoa().getNome());

		// The fee despesa must sit under the collective-financing administration DRD with the 5.00
		// fee as its value.
		Despesa taxa = aplicacao(AplicacaoDespesa.class).recuperarPorId(receita.getIdDespesaTaxa());
		assertEquals(DRD.DESPESA_TAXA_ADMINISTRACAO_FINANCIAMENTO_COLETIVO, taxa.getDrd().getCodigo());
		assertEquals(0, new BigDecimal("5.00").compareTo(taxa.getValor()));
	}

	@Test
	public void financiamentoColetivoDeArrecadadoraPessoaFisicaRecusadoComMensagem() throws Exception {
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		// The doacao builder gives this receipt a physical person with a CPF as doador, so the
		// collecting party is not a legal person and the insert must fail.
		Receita receita = doacao(aplicacao.recuperarDrdPorId(DRD.RECURSOS_FINANCIAMENTO_COLETIVO), "15935745682",
				"RITA ARRECADADORA", "60.00", conta);
		adicionarDoadorIndividual(receita, "CAIO APOIADOR", "45615935782", "60.00", "31/08/2022");
		try {
			aplicacao.inserirReceita(receita, prestador);
			fail("financiamento coletivo de arrecadadora pessoa f\u00edsica aceito");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Empresa Arrecadadora deve ser uma Pessoa Jur\u00eddica"));
		}
	}

	@Test
	public void doacaoDeViceSubstituidoNaoSugereRecursosProprios() throws Exception {
		AplicacaoEntregaPrestacao entrega = aplicacao(AplicacaoEntregaPrestacao.class);
		// This governor has its own RJ unit and vice, so it does not touch the shared prestador.
		PessoaCandidato governador = novoCandidato("LUIZ GOVERNADOR", "95135785264", "73737373000113", "778811220116",
				"3", 13, enderecoRio());
		governador.setUe(entrega.recuperarUE("RJ"));
		entrega.inserirPrestador(governador, vice(governador, "ANA VICE ANTIGA", "35715925819", "74747474000138",
				"889922330116"));
		// a vice é trocada na Qualificação e o usuário confirma que a anterior fica inativa
		Prestador qualificado = entrega.recuperarPrestadorPorId(governador.getIdPessoa());
		// The endereco.fax confirmation is added up front so that alterarPrestador does not stop
		// on that confirmative message.
		qualificado.adicionarConfirmacao("endereco.fax");
		ViceSuplente novaVice = vice(governador, "BETO VICE NOVO", "25845615909", "75757575000152", "991133440175");
		// The confirmation key is situacao followed by the new vice's CNPJ; it accepts that the
		// previous vice becomes inactive.
		novaVice.adicionarConfirmacao("situacao75757575000152");
		entrega.alterarPrestador(qualificado, novaVice);
		ViceSuplente antiga = null;
		// The old vice is found by name among all vices returned after the change; if it were
		// missing, antiga would stay null and the next line would throw.
		for (ViceSuplente vice : entrega.recuperarViceSuplentes(qualificado)) {
			if ("ANA VICE ANTIGA".equals(vice.getNome())) {
				antiga = vice;
			}
		}
		assertEquals(SituacaoPessoaEnum.INATIVO, antiga.getSituacao());
		ContaBancaria contaGovernador = abrirContaCampanha(qualificado, "001", 5555L, "1", 66666L, "2", "16/08/2022");

		// a vice inativa, escolhida como doadora, não é tratada como o próprio prestador (recursos próprios)
		AplicacaoReceita aplicacao = aplicacao(AplicacaoReceita.class);
		Receita receita = doacao(aplicacao.recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA), "35715925819",
				"ANA VICE ANTIGA", "300.00", contaGovernador);
		// The doador is the inactive vice object itself, not a new person with the same CPF.
		receita.setDoador(antiga);
		try {
			aplicacao.inserirReceita(receita, qualificado);
			fail("doa\u00e7\u00e3o com o CNPJ da vice inativa aceita");
		} catch (Sepel2RuntimeException e) {
			// The rejection must come with no confirmative messages, meaning the donation is not
			// offered as own resources, and the message must name the physical-person DRD.
			ResultadoValidacao resultado = (ResultadoValidacao) e.getObjetoRetorno();
			assertTrue(String.valueOf(resultado.getMensagensCampoConfirmativas()),
					resultado.getMensagensCampoConfirmativas().isEmpty());
			assertTrue(e.getMessage(), e.getMessage().contains("Recursos de pessoas f\u00edsicas"));
		}
	}

	/** Doador individual do financiamento coletivo, por cartão de crédito. */
	private static void adicionarDoadorIndividual(Receita receita, String nome, String cpf, String valor, String data) {
		// Each call adds one credit-card share for the given person, amount and date to the
		// receipt's rateio list.
		PessoaRateio doacaoIndividual = new PessoaRateio();
		doacaoIndividual.setPessoa(pessoaFisica(nome, cpf));
		doacaoIndividual.setValor(new BigDecimal(valor));
		doacaoIndividual.setData(DateUtils.converterDataBr(data));
		doacaoIndividual.setEspecieRecurso(new EspecieRecurso(EspecieRecurso.CARTAO_CREDITO));
		receita.adicionarPessoaRateio(doacaoIndividual);
	}

	private static ViceSuplente vice(PessoaCandidato titular, String nome, String cpf, String cnpj, String titulo)
			throws Exception {
		// This overload uses the RJ address for the vice and adds the endereco.fax confirmation,
		// so inserts and updates do not stop on that message.
		ViceSuplente vice = vice(titular, nome, cpf, cnpj, titulo, enderecoRio());
		vice.adicionarConfirmacao("endereco.fax");
		return vice;
	}
}
