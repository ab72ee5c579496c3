package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ComponentesTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Janela de um relatório da tela de demonstrativos: mostra o título do relatório e os botões Visualizar,
 * Imprimir, os botões de exportação e Fechar. Visualizar e Imprimir usam o relatório dado pela subclasse; as
 * subclasses dizem o que fazem os botões de exportação.
 */
abstract class PopupExportarRelatorio extends JDialog {

	private static final long serialVersionUID = 1L;

	private JLabel lblTitulo;
	private JButton btnVisualizar;
	private JButton btnImprimir;
	private JButton btnFechar;
	private JPanel pnlBotoes;

	PopupExportarRelatorio(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Conclui a montagem da janela com o título do relatório e os botões de exportação.
	 */
	protected void configuraTela(String titulo, JButton... botoesExportacao) {
		lblTitulo.setText(titulo);
		setTitle(titulo);
		for (JButton botao : botoesExportacao) {
			pnlBotoes.add(botao, pnlBotoes.getComponentCount() - 1);
		}
		pack();
		CentralizarTela.execute(this);
	}

	/**
	 * @return o relatório da janela.
	 */
	protected abstract IRelatorio getRelatorio();

	/** Mostra o relatório na tela. */
	protected void visualizar(ActionEvent evt) throws Exception {
		getRelatorio().visualizar(PrestadorSession.getPrestadorContaAtual(), evt);
	}

	/** Envia o relatório para a impressora. */
	protected void imprimir(ActionEvent evt) throws Exception {
		getRelatorio().imprimir(PrestadorSession.getPrestadorContaAtual(), evt);
	}

	/**
	 * Cria um botão que executa a ação dada pelo {@link #executar(AcaoRelatorio, ActionEvent)}.
	 */
	protected JButton criarBotao(String rotulo, final AcaoRelatorio acao) {
		JButton botao = new JButton(rotulo);
		botao.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				executar(acao, evt);
			}
		});
		return botao;
	}

	/**
	 * Executa uma ação do relatório, apresentando ao usuário o erro que ocorrer.
	 */
	protected void executar(AcaoRelatorio acao, ActionEvent evt) {
		try {
			acao.executar(evt);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this, null);
			PrestadorSession.getSpceLogger().errorLog(getClass(), null, ex);
		}
	}

	/** Ação executada por um botão da janela. */
	protected interface AcaoRelatorio {
		void executar(ActionEvent evt) throws Exception;
	}

	private void initComponents() {
		lblTitulo = new JLabel();
		btnVisualizar = criarBotao("Visualizar", new AcaoRelatorio() {

			@Override
			public void executar(ActionEvent e) throws Exception {
				visualizar(e);
			}
		});
		btnImprimir = criarBotao("Imprimir", new AcaoRelatorio() {

			@Override
			public void executar(ActionEvent e) throws Exception {
				imprimir(e);
			}
		});
		btnFechar = new JButton("Fechar");
		pnlBotoes = new JPanel(new FlowLayout(FlowLayout.CENTER));

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());

		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		JPanel pnlTopo = ComponentesTela.criarTopo(lblTitulo, 6, 12);

		pnlBotoes.setBackground(Color.white);
		pnlBotoes.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		pnlBotoes.add(btnVisualizar);
		pnlBotoes.add(btnImprimir);
		pnlBotoes.add(btnFechar);

		btnFechar.addActionListener(ComponentesTela.criarAcaoFechar(this));

		getContentPane().add(pnlTopo, BorderLayout.NORTH);
		getContentPane().add(pnlBotoes, BorderLayout.CENTER);
		pack();
	}
}
