package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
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
 * Imprimir, os botões de exportação e Fechar. As subclasses dizem o que cada botão faz.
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

	/** Mostra o relatório na tela. */
	protected abstract void visualizar(ActionEvent evt) throws Exception;

	/** Envia o relatório para a impressora. */
	protected abstract void imprimir(ActionEvent evt) throws Exception;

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
		btnVisualizar = new JButton("Visualizar");
		btnImprimir = new JButton("Imprimir");
		btnFechar = new JButton("Fechar");
		pnlBotoes = new JPanel(new FlowLayout(FlowLayout.CENTER));

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());

		JPanel pnlTopo = new JPanel(new BorderLayout());
		pnlTopo.setBackground(Color.black);
		lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblTitulo.setForeground(Color.white);
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setBorder(BorderFactory.createEmptyBorder(6, 12, 6, 12));
		pnlTopo.add(lblTitulo, BorderLayout.CENTER);

		pnlBotoes.setBackground(Color.white);
		pnlBotoes.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		pnlBotoes.add(btnVisualizar);
		pnlBotoes.add(btnImprimir);
		pnlBotoes.add(btnFechar);

		btnVisualizar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent evt) {
				executar(new AcaoRelatorio() {

					@Override
					public void executar(ActionEvent e) throws Exception {
						visualizar(e);
					}
				}, evt);
			}
		});
		btnImprimir.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent evt) {
				executar(new AcaoRelatorio() {

					@Override
					public void executar(ActionEvent e) throws Exception {
						imprimir(e);
					}
				}, evt);
			}
		});
		btnFechar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		getContentPane().add(pnlTopo, BorderLayout.NORTH);
		getContentPane().add(pnlBotoes, BorderLayout.CENTER);
		pack();
	}
}
