package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Tela splash exibida enquanto os comprovantes da prestação de contas são validados e compactados para a
 * mídia de entrega.
 * <p>
 * A tarefa em segundo plano informa cada etapa por {@link #atualizaStatus(String)}; ao terminar, retira a
 * animação de carregamento ({@link #retirarLoadSucesso()} ou {@link #retirarLoadErro()}) e libera o botão
 * Fechar. Quando o arquivo é gerado, {@link #atualizaStatus(String, String)} informa também o caminho do
 * arquivo, que pode ser aberto pelo botão Abrir Pasta.
 */
public class TelaSplashComprovante extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	private static TelaSplashComprovante telaSplashComprovante;

	private String caminhoArquivo;

	// tela
	private javax.swing.JButton btnAbrirPasta;
	private javax.swing.JButton btnFechar;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JLabel lbDescricao;
	private javax.swing.JLabel lbLoading;
	private javax.swing.JLabel lblCaminho;
	private javax.swing.JLabel lblTSE;

	/**
	 * Cria a tela; ela passa a ser a tela atualizada pelos métodos estáticos.
	 */
	public TelaSplashComprovante() {
		super(PrestadorSession.getTelaPrincipal(), "Gerando a mídia para entrega", Dialog.ModalityType.APPLICATION_MODAL);
		this.initComponents();
		this.addActionListener();
		CentralizarTela.execute(this);
		telaSplashComprovante = this;
	}

	/**
	 * Exibe a tela (modal) até que o usuário a feche depois do término da geração.
	 */
	public void mostrarTela() {
		this.setVisible(true);
	}

	/**
	 * Mostra a etapa atual da geração.
	 */
	public static void atualizaStatus(final String status) {
		atualizaStatus(status, null);
	}

	/**
	 * Mostra a mensagem e o caminho do arquivo gerado.
	 */
	public static void atualizaStatus(final String status, final String caminho) {
		final TelaSplashComprovante tela = telaSplashComprovante;
		if (tela == null) {
			JOptionPane.showMessageDialog(PrestadorSession.getTelaPrincipal(), status);
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				tela.lbDescricao.setText("<html><center>" + (status != null ? status : "") + "</center></html>");
				tela.caminhoArquivo = caminho;
				tela.lblCaminho.setText(caminho != null ? caminho : "");
				tela.lblCaminho.setVisible(caminho != null);
				tela.btnAbrirPasta.setVisible(caminho != null);
				tela.pack();
				CentralizarTela.execute(tela);
			}
		});
	}

	/**
	 * Retira a animação de carregamento depois da geração bem sucedida.
	 */
	public static void retirarLoadSucesso() {
		retirarLoad(new java.awt.Color(0, 0, 102));
	}

	/**
	 * Retira a animação de carregamento depois de um erro na geração.
	 */
	public static void retirarLoadErro() {
		retirarLoad(java.awt.Color.RED);
	}

	/**
	 * Retira a animação de carregamento, destaca a mensagem final com a cor informada e libera o fechamento.
	 */
	private static void retirarLoad(final java.awt.Color corMensagem) {
		final TelaSplashComprovante tela = telaSplashComprovante;
		if (tela == null) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				tela.lbLoading.setVisible(false);
				tela.lbDescricao.setForeground(corMensagem);
				tela.btnFechar.setEnabled(true);
				tela.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				tela.pack();
			}
		});
	}

	private void addActionListener() {
		btnFechar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
				if (telaSplashComprovante == TelaSplashComprovante.this) {
					telaSplashComprovante = null;
				}
			}
		});
		btnAbrirPasta.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				abrirPasta();
			}
		});
	}

	private void abrirPasta() {
		if (caminhoArquivo == null) {
			return;
		}
		File arquivo = new File(caminhoArquivo);
		File pasta = arquivo.isDirectory() ? arquivo : arquivo.getParentFile();
		try {
			if (pasta != null && Desktop.isDesktopSupported()) {
				Desktop.getDesktop().open(pasta);
			}
		} catch (IOException | UnsupportedOperationException ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaSplashComprovante.class, null, ex);
			JOptionPane.showMessageDialog(this, "Não foi possível abrir a pasta " + pasta.getAbsolutePath());
		}
	}

	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		lblTSE = new javax.swing.JLabel();
		lbDescricao = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		lbLoading = new javax.swing.JLabel();
		lblCaminho = new javax.swing.JLabel();
		btnAbrirPasta = new javax.swing.JButton();
		btnFechar = new javax.swing.JButton();

		// enquanto a geração não termina a tela não pode ser fechada
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setLocationByPlatform(true);
		setUndecorated(true);

		jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 102)));

		lblTSE.setFont(new java.awt.Font("Droid Sans", 0, 24)); // NOI18N
		lblTSE.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblTSE.setText("TRIBUNAL SUPERIOR ELEITORAL");

		lbDescricao.setFont(new java.awt.Font("Droid Sans", 0, 14)); // NOI18N
		lbDescricao.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbDescricao.setText("Iniciando a geração...");

		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif"))); // NOI18N

		lbLoading.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/loading_icon.gif"))); // NOI18N
		lbLoading.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

		lblCaminho.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
		lblCaminho.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblCaminho.setVisible(false);

		btnAbrirPasta.setText("Abrir Pasta");
		btnAbrirPasta.setVisible(false);
		btnFechar.setText("Fechar");
		btnFechar.setEnabled(false);

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel1)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(lblTSE, javax.swing.GroupLayout.PREFERRED_SIZE, 393,
												javax.swing.GroupLayout.PREFERRED_SIZE))
								.addComponent(lbLoading)
								.addComponent(lbDescricao, javax.swing.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
								.addComponent(lblCaminho, javax.swing.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(btnAbrirPasta)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnFechar)))
						.addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(lblTSE).addComponent(jLabel1))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lbLoading)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lbDescricao)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblCaminho)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(btnAbrirPasta).addComponent(btnFechar))
						.addContainerGap()));

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}
}
