/*
 * Search dialog that lists every Evento the current account holder has saved and loads the chosen
 * one into the event screen. It fills in the hooks of TelaSelecaoComercializacao: the title, the
 * rows, the columns, the table size and two selection paths. The Selecionar button runs
 * selecionarEvento here, which binds the row and closes the dialog. A click on the table goes to
 * SelecionarComercializacaoTabelaMouseClicked, which gets the event screen and this dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarComercializacaoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Pesquisa das comercializações de bens ou realizações de eventos cadastradas. O evento escolhido (botão
 * Selecionar ou duplo clique) é carregado na tela de comercialização.
 */
public class TelaPesquisaComercializacaoEvento extends TelaSelecaoComercializacao<Evento> {

	private static final long serialVersionUID = 1L;

	/**
	 * Screen that receives the chosen event; it is shared by the button path and the click path.
	 */
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public TelaPesquisaComercializacaoEvento(TelaComercializacaoEvento telaComercializacaoEvento, Frame parent,
			boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		// The field is set before initComponents and configuraTela, so any hook they call finds
		// the target screen already in place.
		initComponents();
		configuraTela();
	}

	@Override
	protected String getTitulo() {
		return "Comercialização de Bens ou Realização de Eventos > Pesquisa";
	}

	/**
	 * Acrescenta os eventos do prestador.
	 */
	@Override
	protected void recuperarRegistros(AplicacaoComercializacaoEvento aplicacao, List<Evento> eventos)
			throws RepositorioException {
		List<Evento> recuperados = aplicacao.recuperarTodos(PrestadorSession.getPrestadorContaAtual());
		// A null result adds nothing, which leaves the table empty instead of throwing.
		if (recuperados != null) {
			eventos.addAll(recuperados);
		}
	}

	@Override
	protected ActionListener criarAcaoSelecionar() {
		// The listener only delegates, so selecionarEvento holds the single place where the
		// button's choice is handled.
		return new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				selecionarEvento();
			}
		};
	}

	@Override
	protected boolean isSelecionarBotaoPadrao() {
		// Answers true, which requests Selecionar as the dialog's default button.
		return true;
	}

	/**
	 * Carrega o evento selecionado na tela de comercialização e fecha a pesquisa.
	 */
	private void selecionarEvento() {
		Evento evento = getTblEventos().getLinhaSelecionada();
		// With no row selected the dialog stays open and only shows a warning.
		if (evento == null) {
			JOptionPane.showMessageDialog(this, "Selecione um registro!");
			return;
		}
		// Binding runs before dispose, so the event is already on the target screen when the
		// search closes.
		TelaComercializacaoEventoBind.bind(telaComercializacaoEvento, evento, true);
		dispose();
	}

	@Override
	protected void configurarColunas(TabelaTSE<Evento> tblEventos) {
		tblEventos.setClasse(Evento.class);
		// Columns map in order: Nome to nome, Local to descricaoLocal, Período to dataPeriodo.
		tblEventos.setTilulosColunas(new String[] { "Nome", "Local", "Período" });
		tblEventos.setCamposColunas(new String[] { "nome", "descricaoLocal", "dataPeriodo" });
		tblEventos.setFormatosColunas(new String[] { "L250", "L200", "C150" });
	}

	@Override
	protected MouseListener criarSelecaoTabela() {
		return new SelecionarComercializacaoTabelaMouseClicked(telaComercializacaoEvento, this);
	}

	@Override
	protected Dimension getTamanhoTabela() {
		// Preferred table size: 620 by 260 pixels, wider than the lançamento list.
		return new Dimension(620, 260);
	}

	/**
	 * @return a tabela de eventos.
	 */
	public TabelaTSE<Evento> getTblEventos() {
		return getTabela();
	}
}
