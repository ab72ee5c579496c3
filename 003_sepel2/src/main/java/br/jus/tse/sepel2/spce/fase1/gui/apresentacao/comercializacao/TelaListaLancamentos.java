/*
 * Lists the launches (Lancamento) behind the current account holder's permanent goods that are
 * still available, as a selection dialog built on TelaSelecaoComercializacao. It fills in that
 * base's hooks: the title, the rows, the column layout, the table size and the two selection
 * handlers. The Selecionar action and the table's mouse handler both receive the event screen, the
 * goods-disposal screen and this list, so the chosen launch can reach those screens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarLancamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarLancamentoMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.List;

/**
 * Lista dos lançamentos de bens permanentes disponíveis para alienação na comercialização de bens ou
 * realização de eventos. O lançamento escolhido é levado à tela de alienação de bens pela
 * {@link SelecionarLancamentoAction}.
 */
public class TelaListaLancamentos extends TelaSelecaoComercializacao<Lancamento> {

	private static final long serialVersionUID = 1L;

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	/**
	 * Target screens passed on to both selection handlers; they are not used directly here.
	 */
	private final TelaAlienacaoBens telaAlienacaoBens;

	public TelaListaLancamentos(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens,
			Frame parent, boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
		// The fields are assigned before initComponents and configuraTela run, so any hook called
		// from them already sees both screens.
		initComponents();
		configuraTela();
	}

	@Override
	protected String getTitulo() {
		return "Comercialização de Bens ou Realização de Eventos > Bens Permanentes Disponíveis";
	}

	/**
	 * Acrescenta os lançamentos dos bens permanentes ainda disponíveis do prestador.
	 */
	@Override
	protected void recuperarRegistros(AplicacaoComercializacaoEvento aplicacao, List<Lancamento> lancamentos)
			throws RepositorioException {
		// Each available good is asked for its launch. Goods without a launch are skipped, and
		// contains, which goes by Lancamento.equals, keeps each launch only once. Example: goods A
		// and B pointing to launch L, and good C with no launch, add just L, once.
		for (BemServico bemServico : aplicacao.recuperarBensPermanentesDisponiveis(PrestadorSession.getPrestadorContaAtual())) {
			if (bemServico.getLancamento() != null && !lancamentos.contains(bemServico.getLancamento())) {
				lancamentos.add(bemServico.getLancamento());
			}
		}
	}

	@Override
	protected ActionListener criarAcaoSelecionar() {
		// Button path to the selection: a new SelecionarLancamentoAction bound to the two screens
		// and this list.
		return new SelecionarLancamentoAction(telaComercializacaoEvento, telaAlienacaoBens, this);
	}

	@Override
	protected void configurarColunas(TabelaTSE<Lancamento> tblLancamentos) {
		tblLancamentos.setClasse(Lancamento.class);
		// Titles and field names go column by column in the same order: Data shows field data,
		// Descrição shows descricao, Valor shows valor.
		tblLancamentos.setTilulosColunas(new String[] { "Data", "Descrição", "Valor" });
		tblLancamentos.setCamposColunas(new String[] { "data", "descricao", "valor" });
		tblLancamentos.setFormatosColunas(new String[] { "C80", "L350", "R100" });
	}

	@Override
	protected MouseListener criarSelecaoTabela() {
		// Table click path, built with the same three references as the button action.
		return new SelecionarLancamentoMouseClicked(telaComercializacaoEvento, telaAlienacaoBens, this);
	}

	@Override
	protected Dimension getTamanhoTabela() {
		// Preferred table size: 580 by 260 pixels.
		return new Dimension(580, 260);
	}

	/**
	 * @return a tabela de lançamentos.
	 */
	public TabelaTSE<Lancamento> getTblLancamentos() {
		// The same table the base class holds, exposed under this screen's own name for the
		// selection handlers.
		return getTabela();
	}
}
