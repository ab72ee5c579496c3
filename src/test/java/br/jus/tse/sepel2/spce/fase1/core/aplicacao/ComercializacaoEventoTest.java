/*
 * Exercises AplicacaoComercializacaoEvento through the Spring context and H2 database shared by
 * ContextoAplicacaoTeste. The tests insert, list, update and delete events for a prestador and
 * check that an event ending before it starts is refused. They also link a sale receita to an
 * event and read it back in the demonstrative. Carreata events filled on TelaComercializacaoEvento
 * and passed through ComercializacaoEventoBind are saved as well. Most tests use their own entrega
 * id (9101 to 9104), and one uses a freshly qualified candidate, so each listing starts empty. The
 * screen tests are skipped when there is no display.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Assume;
import org.junit.Test;

/**
 * Comercialização de Bens ou Realização de Eventos: o evento gravado pela tela (AplicacaoComercializacaoEvento)
 * volta na pesquisa de eventos do prestador, é alterado e excluído.
 */
public class ComercializacaoEventoTest extends ContextoAplicacaoTeste {

	@Test
	public void eventoRegistradoVoltaNaPesquisaEEhExcluido() throws Exception {
		AplicacaoComercializacaoEvento aplicacao = aplicacao(AplicacaoComercializacaoEvento.class);
		// The id 9101 belongs to this test alone, so recuperarTodos returns only the event
		// inserted here.
		Prestador prestador = prestador(9101L);
		// Using the election start for both ends gives a one-day period, which isDataIguais
		// confirms after the read-back.
		Date dia = ConfiguradorEleicao.getPeriodoEleicao().getDataInicio();

		Evento evento = evento("JANTAR DE ADESAO", dia, dia);
		aplicacao.inserir(evento, prestador);
		// inserir sets the generated id on the object passed in; recuperarPorId relies on it
		// below.
		assertNotNull(evento.getIdEvento());

		List<Evento> eventos = aplicacao.recuperarTodos(prestador);
		assertEquals(1, eventos.size());
		// gravado is the instance read from storage, not the one inserted, so the checks below
		// show what was persisted.
		Evento gravado = eventos.get(0);
		assertEquals("JANTAR DE ADESAO", gravado.getNome());
		assertEquals("Clube da cidade", gravado.getDescricaoLocal());
		assertTrue(gravado.getDataPeriodo().isDataIguais());
		// A new event comes back with empty, non-null receita and despesa lists.
		assertTrue(gravado.getReceitas().isEmpty());
		assertTrue(gravado.getDespesas().isEmpty());

		gravado.setNome("JANTAR DE ADESAO II");
		aplicacao.alterar(gravado, prestador);
		// Reading again by id confirms that the new name reached storage, not just the in-memory
		// object.
		assertEquals("JANTAR DE ADESAO II", aplicacao.recuperarPorId(evento.getIdEvento()).getNome());

		aplicacao.excluir(gravado, prestador);
		assertTrue(aplicacao.recuperarTodos(prestador).isEmpty());
	}

	@Test
	public void eventoQueTerminaAntesDeComecarNaoEhGravado() throws Exception {
		AplicacaoComercializacaoEvento aplicacao = aplicacao(AplicacaoComercializacaoEvento.class);
		Prestador prestador = prestador(9102L);
		DataPeriodo periodo = ConfiguradorEleicao.getPeriodoEleicao();

		try {
			// The election dates are swapped on purpose: the period's end is passed as the start
			// and its start as the end, so the end precedes the start.
			aplicacao.inserir(evento("RIFA", periodo.getDataFim(), periodo.getDataInicio()), prestador);
			fail("evento com data fim anterior à data início foi aceito");
		} catch (Sepel2RuntimeException e) {
			// Any non-empty message is accepted; its wording is not fixed by the test.
			assertTrue(e.getMessage(), e.getMessage().length() > 0);
		}
		// The refused insert must leave nothing stored for entrega 9102.
		assertTrue(aplicacao.recuperarTodos(prestador).isEmpty());
	}

	@Test
	public void receitaDoEventoVoltaComOEventoENoDemonstrativo() throws Exception {
		AplicacaoComercializacaoEvento aplicacao = aplicacao(AplicacaoComercializacaoEvento.class);
		// A qualified candidate with an open campaign account is needed here because the sale
		// receita must name a destination bank account.
		Prestador prestador = candidatoComConta();
		// get(0) takes the only account, the one candidatoComConta opened.
		ContaBancaria conta = aplicacao(AplicacaoContaBancaria.class).recuperarTodos(prestador).get(0);

		Evento evento = evento("BAZAR DA CAMPANHA", DateUtils.converterDataBr("10/09/2022"),
				DateUtils.converterDataBr("11/09/2022"));
		// The event must be stored before the receita is linked to it.
		aplicacao.inserir(evento, prestador);

		Receita venda = new Receita();
		venda.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		venda.setDrd(aplicacao(AplicacaoReceita.class).recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA));
		venda.setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA));
		venda.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		venda.setContaBancariaDestino(conta);
		venda.setNumeroDocumento("TED-BAZAR");
		venda.setData(DateUtils.converterDataBr("10/09/2022"));
		venda.setValor(new BigDecimal("150.00"));
		PessoaFisica comprador = new PessoaFisica();
		comprador.setNumeroCpf("75315985237");
		comprador.setNome("ANA COMPRADORA");
		venda.setDoador(comprador);
		// The receita is linked to the event and saved; venda receives the id that is compared
		// with the one read back.
		aplicacao.inserirReceita(venda, evento, prestador);

		Evento gravado = aplicacao.recuperarTodos(prestador).get(0);
		assertEquals(1, gravado.getReceitas().size());
		Receita receita = gravado.getReceitas().get(0);
		assertEquals(venda.getId(), receita.getId());
		// The receita read back points to the event it was linked to, compared through Evento
		// equality.
		assertEquals(gravado, receita.getEvento());
		assertEquals("ANA COMPRADORA", receita.getDoador().getNome());
		assertTrue(gravado.getBensPermanentes().isEmpty());

		// The first event of the goods and events demonstrative for this prestador is the bazaar.
		EventoDTO resultado = aplicacao(AplicacaoDemonstrativos.class).gerarResultadoComercializacaoBensEventos(prestador)
				.getEvento().get(0);
		assertEquals("BAZAR DA CAMPANHA", resultado.getNome());
		// compareTo ignores scale, so a stored 150 or 150.00 both pass; a result of 150 matches
		// the single sale of 150.00.
		assertEquals(0, new BigDecimal("150.00").compareTo(resultado.getValorResultado()));

		aplicacao.excluir(gravado, prestador);
		assertTrue(aplicacao.recuperarTodos(prestador).isEmpty());
		// Deleting the event also deletes its receita, so no receita of that DRD remains for the
		// prestador.
		assertTrue(aplicacao(AplicacaoReceita.class).recuperarReceitaTodasPorDRD(venda.getDrd(), prestador).isEmpty());
	}

	/**
	 * Tela de Comercialização de Bens ou Realização de Eventos: o evento marcado como carreata numa tentativa de
	 * gravar e desmarcado antes de gravar de novo é gravado como evento comum, não como carreata.
	 */
	@Test
	public void carreataDesmarcadaNaTelaGravaEventoComum() throws Exception {
		AplicacaoComercializacaoEvento aplicacao = aplicacao(AplicacaoComercializacaoEvento.class);
		// When carreataDaTela returns, the carreata box is checked and bind has already run once,
		// which stands for the first save attempt.
		final TelaComercializacaoEvento tela = carreataDaTela("CARREATA DO CENTRO", ConfiguradorEleicao.getPeriodoEleicao().getDataInicio());
		// Swing components are changed only on the event dispatch thread; invokeAndWait blocks
		// until the box is unchecked and bind has run again.
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				tela.getCkbCarreta().setSelected(false);
				ComercializacaoEventoBind.bind(tela);
			}
		});
		// The event now holds what the last bind copied from the screen.
		Evento evento = tela.getEvento();
		aplicacao.inserir(evento, prestador(9103L));
		// A flag left over from the first bind would show up here as isCarreata being true.
		assertFalse(aplicacao.recuperarPorId(evento.getIdEvento()).isCarreata());
	}

	/**
	 * Tela de Comercialização de Bens ou Realização de Eventos: a carreata nova, de um dia só (a data fim fica
	 * oculta e em branco), é gravada com o período de um dia, sem "Data inválida".
	 */
	@Test
	public void carreataNovaDeUmDiaEhGravadaComADataDeInicio() throws Exception {
		AplicacaoComercializacaoEvento aplicacao = aplicacao(AplicacaoComercializacaoEvento.class);
		// With null the end-date field stays blank, as on a one-day carreata.
		Evento evento = carreataDaTela("CARREATA DO BAIRRO", null).getEvento();
		aplicacao.inserir(evento, prestador(9104L));
		Evento gravado = aplicacao.recuperarPorId(evento.getIdEvento());
		assertTrue(gravado.isCarreata());
		// Equal dates show that the period's end was filled from the start date.
		assertTrue(gravado.getDataPeriodo().isDataIguais());
	}

	/**
	 * A tela de evento preenchida como carreata (100 de combustível, 5 veículos) no primeiro dia da eleição, com a
	 * data fim informada ou em branco, e passada ao evento pelo bind da ação de salvar.
	 */
	private static TelaComercializacaoEvento carreataDaTela(final String nome, final Date dataFim) throws Exception {
		// Assume reports the test as skipped instead of failed when no display exists, because the
		// screen cannot be built headless.
		Assume.assumeFalse("sem tela gráfica", GraphicsEnvironment.isHeadless());
		final Date dia = ConfiguradorEleicao.getPeriodoEleicao().getDataInicio();
		// The reference carries the screen built on the event thread back to the test thread;
		// invokeAndWait returns only after the Runnable finishes.
		final AtomicReference<TelaComercializacaoEvento> tela = new AtomicReference<TelaComercializacaoEvento>();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				TelaComercializacaoEvento t = new TelaComercializacaoEvento(null);
				t.getTxtNome().setText(nome);
				t.getTxtDescricaoLocal().setText("Avenida central");
				t.getTxtDataInicio().setText(dia);
				if (dataFim != null) {
					t.getTxtDataFim().setText(dataFim);
				}
				t.getCkbCarreta().setSelected(true);
				t.getTxtQuantidadeCombustivel().setText(new BigDecimal("100"));
				t.getTxtQuantidadeVeiculo().setText("5");
				// bind copies the screen fields into the screen's Evento, as the save action does.
				ComercializacaoEventoBind.bind(t);
				tela.set(t);
			}
		});
		return tela.get();
	}

	/** Candidato qualificado com uma conta de campanha (as receitas do evento entram nela). */
	private static Prestador candidatoComConta() throws Exception {
		// Name, CPF, CNPJ, title and number are used only by this class, because the database is
		// shared across test classes in a run.
		Prestador prestador = qualificarCandidato("CARLOS DOS EVENTOS", "86421357946", "24680246000110",
				"990011222046", 1332, endereco());
		// Bank 001, agency 7777-1, account 88888-5, opened on 16/08/2022.
		abrirContaCampanha(prestador, "001", 7777L, "1", 88888L, "5", "16/08/2022");
		return prestador;
	}

	private static Evento evento(String nome, Date inicio, Date fim) {
		Evento evento = new Evento();
		evento.setNome(nome);
		evento.setDescricaoLocal("Clube da cidade");
		// The period takes both dates as given, without any check, so a reversed range reaches the
		// service unchanged.
		DataPeriodo periodo = new DataPeriodo();
		periodo.setDataInicio(inicio);
		periodo.setDataFim(fim);
		evento.setDataPeriodo(periodo);
		return evento;
	}

	/** Prestador com a entrega de prestação informada (os eventos só guardam o código da entrega). */
	static Prestador prestador(Long idEntregaPrestacao) {
		// Only the entrega id is set; the event service is given no other data about the
		// prestador.
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setIdEntregaPrestacao(idEntregaPrestacao);
		return candidato;
	}
}
