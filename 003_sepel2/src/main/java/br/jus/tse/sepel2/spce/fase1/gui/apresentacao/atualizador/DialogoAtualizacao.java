/*
 * Shows a system update's progress in a dialog and answers the updater's questions through the
 * user. As an IObservador it appends each information notice and each failure to a read-only text
 * area; failures are also written to the session log. As a Decisor it keeps the version string
 * given by setNovaVersao, asks with yes/no prompts whether to download and then whether to apply,
 * and restarts the application through Restart when told to run the updated version. The dialog is
 * first made visible when the download question is asked. It always answers true to keep checking
 * and false to reusing a downloaded descriptor.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.atualizador;

import br.jus.tse.sepel2.arquitetura.atualizador.Decisor;
import br.jus.tse.sepel2.arquitetura.atualizador.IObservador;
import br.jus.tse.sepel2.arquitetura.atualizador.Notificacao;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Diálogo da atualização de versão do sistema pelo servidor de atualizações.
 * <p>
 * Observa o atualizador (mostra as mensagens de andamento e as falhas) e decide com o usuário: pergunta se a
 * nova versão encontrada deve ser baixada e se deve ser aplicada; aplicada a versão, o sistema é reiniciado.
 */
public class DialogoAtualizacao extends javax.swing.JDialog implements IObservador, Decisor {

	private static final long serialVersionUID = 1L;

	private static final String TITULO = "Atualização do Sistema";

	/**
	 * Version label supplied by the updater; while it is null the download prompt omits the
	 * parenthesised version.
	 */
	private String novaVersao;

	private JButton btnFechar;
	private JLabel lblTitulo;
	private JTextArea txtMensagens;

	/**
	 * Cria o diálogo de atualização.
	 * 
	 * @param parent janela pai
	 * @param modal se o diálogo é modal
	 */
	public DialogoAtualizacao(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		CentralizarTela.execute(this);
	}

	/**
	 * Reinicia o sistema para carregar a versão atualizada.
	 */
	public static void reiniciar() {
		Restart.execute();
	}

	@Override
	public void receberInformacao(Notificacao notificacao) {
		// Each notice becomes one line at the end of the text area.
		adicionarMensagem(notificacao.getMensagem());
	}

	@Override
	public void receberFalha(Notificacao notificacao) {
		// Example: message "download" with an exception whose message is "timeout" gives "Falha:
		// download (timeout)". With no exception, or one without a message, it gives just "Falha:
		// download".
		String mensagem = "Falha: " + notificacao.getMensagem();
		if (notificacao.getExcecao() != null && notificacao.getExcecao().getMessage() != null) {
			mensagem += " (" + notificacao.getExcecao().getMessage() + ")";
		}
		adicionarMensagem(mensagem);
		// The log gets the raw notification message without the "Falha:" prefix, plus the
		// exception itself, which may be null.
		PrestadorSession.getSpceLogger().errorLog(DialogoAtualizacao.class, notificacao.getMensagem(),
				notificacao.getExcecao());
	}

	@Override
	public void setNovaVersao(String novaVersao) {
		this.novaVersao = novaVersao;
	}

	@Override
	public boolean confirmarBaixarAtualizacao() {
		// Marks in the session that the update screen was shown. If the dialog was built as modal,
		// setVisible blocks until it is closed, so the question below appears only afterwards.
		PrestadorSession.setChamouTelaAtualizacao(true);
		setVisible(true);
		// Example: novaVersao "2.1" gives "...disponível (2.1)."; null gives "...disponível.".
		int resposta = JOptionPane.showConfirmDialog(this, "Existe uma nova versão do sistema disponível"
				+ (novaVersao != null ? " (" + novaVersao + ")" : "") + ".\nDeseja baixar a atualização?", TITULO,
				JOptionPane.YES_NO_OPTION);
		// Only Yes starts the download; No or closing the prompt returns false.
		return resposta == JOptionPane.YES_OPTION;
	}

	@Override
	public boolean aplicarAtualizacaoVersao() {
		int resposta = JOptionPane.showConfirmDialog(this,
				"A atualização foi baixada.\nDeseja aplicá-la agora? O sistema será reiniciado.", TITULO,
				JOptionPane.YES_NO_OPTION);
		// As with the download question, only Yes applies the update, and applying leads to the
		// restart below.
		return resposta == JOptionPane.YES_OPTION;
	}

	@Override
	public void executarAplicativoAtualizado() {
		reiniciar();
	}

	@Override
	public boolean continuarVerificandoNovaAtualizacao() {
		// Constant answer: the updater is always asked to keep checking for new updates.
		return true;
	}

	@Override
	public boolean permitirUtilizarArquivoDescritorDaNovaAtualizacaoJaBaixado() {
		// Constant answer: an already downloaded descriptor of the new update is never accepted.
		return false;
	}

	private void adicionarMensagem(String mensagem) {
		txtMensagens.append(mensagem + "\n");
		// Moving the caret to the end of the document scrolls the area so the newest line stays in
		// view.
		txtMensagens.setCaretPosition(txtMensagens.getDocument().getLength());
	}

	private void initComponents() {
		lblTitulo = new JLabel();
		txtMensagens = new JTextArea();
		btnFechar = new JButton("Fechar");

		// Both the window's close box and the Fechar button dispose the dialog, freeing its
		// resources.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(TITULO);
		getContentPane().setLayout(new BorderLayout());

		JPanel pnlTopo = new JPanel(new BorderLayout());
		pnlTopo.setBackground(Color.black);
		lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblTitulo.setForeground(Color.white);
		lblTitulo.setText(TITULO);
		// Margins of 4 pixels above and below the title and 8 at each side, on a black bar.
		lblTitulo.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		pnlTopo.add(lblTitulo, BorderLayout.CENTER);

		txtMensagens.setEditable(false);
		txtMensagens.setLineWrap(true);
		txtMensagens.setWrapStyleWord(true);
		JScrollPane scroll = new JScrollPane(txtMensagens);
		// Fixes the message area at 480 by 200 pixels, so pack gives the dialog a usable size even
		// while the text area is empty.
		scroll.setPreferredSize(new Dimension(480, 200));
		scroll.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.add(btnFechar);
		btnFechar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		getContentPane().add(pnlTopo, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
		// Sizes the dialog to its components' preferred sizes; this must run after everything has
		// been added.
		pack();
	}
}
