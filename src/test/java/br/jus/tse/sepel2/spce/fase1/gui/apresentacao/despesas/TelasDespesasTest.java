package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.ContextoAplicacaoTeste;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.parcelamento.TelaParcelamento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.SpceLogger;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * As telas de Despesas e de Doações a Terceiros (TelaDespesas), abertas como AbrirTelaDespesaAction as abre, para o
 * candidato da sessão: a lista de Pesquisar e o Adicionar à Lista de um pagamento com doador originário.
 * Precisa de tela gráfica (xvfb-run -a); sem ela a classe é ignorada.
 */
public class TelasDespesasTest extends ContextoAplicacaoTeste {

	private static PessoaCandidato candidato;

	private static ContaBancaria conta;

	@BeforeClass
	public static void qualificarCandidatoDaSessao() throws Exception {
		Assume.assumeFalse("sem tela gráfica", GraphicsEnvironment.isHeadless());
		candidato = (PessoaCandidato) qualificarCandidato("LUIZA DAS DESPESAS", "31415926590", "27182818000129",
				"334455662097", 1331, endereco());
		conta = abrirContaCampanha(candidato, "001", 5555L, "1", 66666L, "2", "16/08/2022");
		PrestadorSession.setSpceLogger(new SpceLogger(true));
		PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);
		PrestadorSession.setCandidato(candidato);
	}

	@AfterClass
	public static void limparSessao() {
		PrestadorSession.limpaPrestadorContaAtual();
	}

	/**
	 * Despesas > Pesquisar: a despesa gravada volta na lista com a natureza do recurso (a fonte do pagamento) e o
	 * tipo de despesa; uma coluna sem membro na Despesa deixava a tabela vazia ("1-1 de 1").
	 */
	@Test
	public void pesquisarListaADespesaGravadaComNaturezaETipo() throws Exception {
		AplicacaoDespesa aplicacao = aplicacao(AplicacaoDespesa.class);
		DRD impressos = aplicacao.recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS);
		aplicacao.inserirDespesa(despesa(impressos, "11444777000161", "FOLHETOS LTDA", "300.00", conta), candidato, TipoDRDEstimavelEnum.DESPESA);

		JTable tabela = noEdt(new Callable<JTable>() {
			@Override
			public JTable call() {
				TelaDespesas telaDespesas = new TelaDespesas((TelaPrincipal) null, TipoDRDEstimavelEnum.DESPESA);
				return new TelaPesquisaDespesa(telaDespesas, null, false).getTblDoacoes().getJTable();
			}
		});
		assertEquals(1, tabela.getRowCount());
		assertEquals("FOLHETOS LTDA", String.valueOf(tabela.getValueAt(0, 2)));
		assertEquals("Outros Recursos", tabela.getValueAt(0, 4));
		assertEquals(impressos.getDescricao(), tabela.getValueAt(0, 5));
	}

	/**
	 * Despesas > Pesquisar com um Tipo de Despesa sem registros: a lista vazia é uma página vazia; o combo de páginas
	 * tem a página 1 a selecionar (sem IllegalArgumentException de setSelectedIndex) e o total é "0-0 de 0".
	 */
	@Test
	public void pesquisarTipoSemDespesasMostraListaVazia() throws Exception {
		final DRD impostos = aplicacao(AplicacaoDespesa.class).recuperarDrd(DRD.DESPESA_IMPOSTOS);
		TelaPesquisaDespesa pesquisa = noEdt(new Callable<TelaPesquisaDespesa>() {
			@Override
			public TelaPesquisaDespesa call() {
				TelaDespesas telaDespesas = new TelaDespesas((TelaPrincipal) null, TipoDRDEstimavelEnum.DESPESA);
				TelaPesquisaDespesa pesquisa = new TelaPesquisaDespesa(telaDespesas, null, false);
				pesquisa.getCbxTipoDespesa().setSelectedItem(impostos);
				return pesquisa;
			}
		});
		assertEquals(impostos, pesquisa.getCbxTipoDespesa().getSelectedItem());
		assertEquals(0, pesquisa.getTblDoacoes().getJTable().getRowCount());
		assertEquals("0-0 de 0", pesquisa.getLblTotalRegistros().getText());
	}

	/**
	 * Doações a Terceiros com "Outros Recursos": limpaCampos (Adicionar à Lista, Novo Lançamento) limpa o painel
	 * do doador originário e volta a fonte do recurso ao início, sem ClassCastException.
	 */
	@Test
	public void limpaCamposComODoadorOriginarioLimpaOPagamento() throws Exception {
		TelaDespesas tela = noEdt(new Callable<TelaDespesas>() {
			@Override
			public TelaDespesas call() throws Exception {
				TelaDespesas tela = new TelaDespesas((TelaPrincipal) null, TipoDRDEstimavelEnum.DESPESA_DOACOES);
				tela.getCbxTipoDespesa().setSelectedIndex(1); // Doações financeiras a outros candidatos/partidos
				tela.getCbxTipoFonteOrigem().setSelectedItem("Outros Recursos");
				assertTrue(tela.getConteinerDoadorOriginario().getComponent(0) instanceof PnlDoadorOriginarioPessoaFisicaJuridica);
				tela.limpaCampos();
				return tela;
			}
		});
		assertEquals(0, tela.getCbxTipoFonteOrigem().getSelectedIndex());
		assertEquals(0, tela.getConteinerDoadorOriginario().getComponentCount());
	}

	/**
	 * Despesas com a lista de pagamentos vazia: a seta para baixo na tabela (nenhuma linha selecionada) não muda o
	 * pagamento da tela, sem NullPointerException.
	 */
	@Test
	public void setaNaListaDePagamentosVaziaNaoFalha() throws Exception {
		TelaDespesas tela = noEdt(new Callable<TelaDespesas>() {
			@Override
			public TelaDespesas call() {
				TelaDespesas tela = new TelaDespesas((TelaPrincipal) null, TipoDRDEstimavelEnum.DESPESA);
				JTable tabela = tela.getTblParcelamentos().getJTable();
				KeyEvent seta = new KeyEvent(tabela, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
				for (KeyListener ouvinte : tabela.getKeyListeners()) {
					ouvinte.keyReleased(seta);
				}
				return tela;
			}
		});
		assertEquals(0, tela.getTblParcelamentos().getJTable().getRowCount());
	}

	/**
	 * TelaParcelamento, pagamento comum (Cartão de crédito) com data inexistente (31/02/2022): "Data inválida" é
	 * mostrada só ela, e o pagamento (sem data nem valor) não é validado nem entra na lista da despesa.
	 */
	@Test
	public void parcelamentoComumComDataInvalidaNaoEntraNaLista() throws Exception {
		final DRD impressos = aplicacao(AplicacaoDespesa.class).recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS);
		final TelaParcelamento tela = noEdt(new Callable<TelaParcelamento>() {
			@Override
			public TelaParcelamento call() {
				TelaDespesas telaDespesas = new TelaDespesas((TelaPrincipal) null, TipoDRDEstimavelEnum.DESPESA);
				telaDespesas.getCbxTipoDespesa().setSelectedItem(impressos);
				telaDespesas.getTxtData().setText("16/08/2022");
				telaDespesas.getTxtValor().setText(new BigDecimal("300.00"));
				TelaParcelamento tela = new TelaParcelamento(telaDespesas, null, false);
				for (int i = 0; i < tela.getCbxFormaPagamento().getItemCount(); i++) {
					Object item = tela.getCbxFormaPagamento().getItemAt(i);
					if (item instanceof EspecieRecurso && "7".equals(((EspecieRecurso) item).getCodigo())) {
						tela.getCbxFormaPagamento().setSelectedIndex(i);
					}
				}
				PnlComum pnl = (PnlComum) tela.getConteinerFormaPagamento().getComponent(0);
				pnl.getTxtDataParcelamento().setText("31/02/2022");
				pnl.getTxtValorParcelamento().setText(new BigDecimal("100.00"));
				return tela;
			}
		});
		final StringBuilder mensagens = new StringBuilder();
		Thread fechaMensagens = new Thread() {
			@Override
			public void run() {
				while (!isInterrupted()) {
					for (final Window janela : Window.getWindows()) {
						if (janela instanceof JDialog && janela.isShowing()) {
							Component conteudo = ((JDialog) janela).getContentPane().getComponent(0);
							mensagens.append(conteudo instanceof JOptionPane ? ((JOptionPane) conteudo).getMessage()
									: janela.getClass().getSimpleName()).append('|');
							janela.dispose();
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		fechaMensagens.start();
		try {
			noEdt(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					((AbstractButton) campo(TelaParcelamento.class, tela, "btnAdicionar")).doClick();
					return null;
				}
			});
		} finally {
			fechaMensagens.interrupt();
			tela.dispose();
		}
		assertTrue(mensagens.toString(), mensagens.toString().matches("Data inválida[^|]*\\|"));
		assertEquals(0, tela.getTblParcelamentos().getJTable().getRowCount());
	}

	private static <T> T noEdt(final Callable<T> tarefa) throws Exception {
		final AtomicReference<T> resultado = new AtomicReference<T>();
		final AtomicReference<Throwable> erro = new AtomicReference<Throwable>();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				try {
					resultado.set(tarefa.call());
				} catch (Throwable e) {
					erro.set(e);
				}
			}
		});
		if (erro.get() instanceof Error) {
			throw (Error) erro.get();
		}
		if (erro.get() != null) {
			throw (Exception) erro.get();
		}
		return resultado.get();
	}
}
