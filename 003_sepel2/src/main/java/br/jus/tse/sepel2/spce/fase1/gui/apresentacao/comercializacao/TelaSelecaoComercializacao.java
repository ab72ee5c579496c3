package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ComponentesTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Base das listas de seleção da comercialização de bens ou realização de eventos: a tabela dos registros do
 * prestador (recuperados pela {@link AplicacaoComercializacaoEvento}), o total de registros e os botões Selecionar
 * e Fechar.
 * <p>
 * A subclasse guarda o que precisa antes de chamar {@link #initComponents()} e, em seguida,
 * {@link #configuraTela()}.
 *
 * @param <T> o tipo dos registros da lista
 */
public abstract class TelaSelecaoComercializacao<T> extends JDialog {

	private static final long serialVersionUID = 1L;

	private TabelaTSE<T> tabela;
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JPanel pnlTabela;

	protected TelaSelecaoComercializacao(Frame parent, boolean modal) {
		super(parent, modal);
	}

	/**
	 * @return o título exibido na barra do topo da tela.
	 */
	protected abstract String getTitulo();

	/**
	 * Acrescenta à lista os registros do prestador atual.
	 *
	 * @param aplicacao a aplicação da comercialização de bens ou realização de eventos.
	 * @param registros a lista a preencher.
	 * @throws RepositorioException se os registros não puderem ser recuperados.
	 */
	protected abstract void recuperarRegistros(AplicacaoComercializacaoEvento aplicacao, List<T> registros)
			throws RepositorioException;

	/**
	 * @return a ação do botão Selecionar.
	 */
	protected abstract ActionListener criarAcaoSelecionar();

	/**
	 * Define a classe, os títulos, os campos e os formatos das colunas da tabela.
	 *
	 * @param tabela a tabela dos registros.
	 */
	protected abstract void configurarColunas(TabelaTSE<T> tabela);

	/**
	 * @return o tratador do clique na tabela, que seleciona o registro clicado.
	 */
	protected abstract MouseListener criarSelecaoTabela();

	/**
	 * @return o tamanho preferido da área da tabela.
	 */
	protected abstract Dimension getTamanhoTabela();

	/**
	 * @return se o botão Selecionar é acionado pela tecla Enter (botão padrão da tela).
	 */
	protected boolean isSelecionarBotaoPadrao() {
		return false;
	}

	/**
	 * Requires initComponents() to have run first, since the labels, panel and buttons are created
	 * there.
	 */
	protected void configuraTela() {
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		lblTitulo.setText(getTitulo());
		pnlTabela.setLayout(new BorderLayout());
		// getTabela() creates the table on first use, calling configurarColunas and
		// criarSelecaoTabela once.
		pnlTabela.add(getTabela(), BorderLayout.CENTER);
		carregarRegistros();
		btnSelecionar.addActionListener(criarAcaoSelecionar());
		btnFechar.addActionListener(ComponentesTela.criarAcaoFechar(this));
		// The default button is set only when the subclass overrides isSelecionarBotaoPadrao().
		if (isSelecionarBotaoPadrao()) {
			getRootPane().setDefaultButton(btnSelecionar);
		}
		CentralizarTela.execute(this);
	}

	/**
	 * Carrega a tabela com os registros do prestador.
	 */
	private void carregarRegistros() {
		List<T> registros = new ArrayList<T>();
		try {
			AplicacaoComercializacaoEvento aplicacao = ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			// Subclasses add to the list passed in. Whatever was added before an exception is
			// still shown.
			recuperarRegistros(aplicacao, registros);
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
		}
		getTabela().setDadosTabela(registros);
		getTabela().updateUI();
		lblTotalRegistros.setText("Total de Registros: " + registros.size());
	}

	/**
	 * @return a tabela dos registros.
	 */
	protected TabelaTSE<T> getTabela() {
		// Lazy creation: the columns and click handler are fixed by the first call and never
		// rebuilt.
		if (tabela == null) {
			tabela = new TabelaTSE<T>();
			configurarColunas(tabela);
			ComponentesTela.configurarSelecaoUnica(tabela, criarSelecaoTabela());
		}
		return tabela;
	}

	protected void initComponents() {
		lblTitulo = new JLabel();
		pnlTabela = new JPanel();
		lblTotalRegistros = new JLabel();
		btnSelecionar = new JButton("Selecionar");
		btnFechar = new JButton("Fechar");

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());

		JPanel pnlTopo = ComponentesTela.criarTopo(lblTitulo);

		pnlTabela.setBackground(Color.white);
		pnlTabela.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
		// Called during initComponents, so the subclass must be able to answer before
		// configuraTela.
		pnlTabela.setPreferredSize(getTamanhoTabela());

		JPanel pnlSul = new JPanel(new BorderLayout());
		pnlSul.setBackground(Color.white);
		lblTotalRegistros.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		pnlSul.add(lblTotalRegistros, BorderLayout.NORTH);
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.setBackground(Color.white);
		pnlBotoes.add(btnSelecionar);
		pnlBotoes.add(btnFechar);
		pnlSul.add(pnlBotoes, BorderLayout.CENTER);

		getContentPane().add(pnlTopo, BorderLayout.NORTH);
		getContentPane().add(pnlTabela, BorderLayout.CENTER);
		getContentPane().add(pnlSul, BorderLayout.SOUTH);
		// pack() sizes the dialog from the preferred sizes, including the table area from
		// getTamanhoTabela().
		pack();
	}
}
