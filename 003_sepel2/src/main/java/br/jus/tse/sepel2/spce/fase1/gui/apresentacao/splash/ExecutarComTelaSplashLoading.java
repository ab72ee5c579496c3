/*
 * Runs a caller's ExecutarComLoading task on a background thread while an undecorated,
 * application-modal splash with a spinner and a description line is shown. One dialog instance is
 * kept in a static field and reused by later exibir calls, and the task receives it so it can
 * change the text through alterarTexto. Hiding the splash and stopping the worker thread both go
 * through esconder; exibir calls it only when the task throws, so on success the task or its
 * caller has to call it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash;

import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Dialog;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tela splash exibida enquanto uma tarefa é executada em segundo plano.
 * 
 * 
 */
public class ExecutarComTelaSplashLoading extends javax.swing.JDialog {

	/**
	 * Created on the first exibir call and reused afterwards; its dialog title stays the one from
	 * that first call.
	 */
	private static ExecutarComTelaSplashLoading telaLoading;
	/**
	 * Replaced by a new single-thread executor on each exibir call; esconder shuts down only the
	 * one currently stored.
	 */
	private static ExecutorService executor;

	// tela
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JLabel lbDescricao;
	private static javax.swing.JLabel lbLoading;
	private javax.swing.JLabel lblTSE;

	private ExecutarComTelaSplashLoading(String titulo) {
		// The parent is the application's main screen, and APPLICATION_MODAL blocks input to the
		// application's other windows while the splash is up.
		super(PrestadorSession.getTelaPrincipal(), titulo, Dialog.ModalityType.APPLICATION_MODAL);
		this.initComponents();
		this.lbDescricao.setText(titulo);
		CentralizarTela.execute(this);
		this.setAlwaysOnTop(true);
		this.pack();
	}

	public static void exibir(final String titulo, final ExecutarComLoading tarefa) {
		// Primeiro cria a tela
		if (telaLoading == null) {
			telaLoading = new ExecutarComTelaSplashLoading(titulo);
		}
		
		executor = Executors.newSingleThreadExecutor();
		
		// The task is submitted before setVisible(true) because a modal dialog blocks the calling
		// thread there until hidden; in the other order the task would not start until the splash
		// closed.
		executor.submit(() -> {
			try {
				tarefa.executar(telaLoading);
			} catch (Exception ex) {
				PrestadorSession.getSpceLogger().errorLog(ExecutarComTelaSplashLoading.class, null, ex);
				esconder();
				javax.swing.SwingUtilities.invokeLater(() -> TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaLoading, null));
			}
		});
		
		// Skipped when the splash is already showing, so a nested exibir call returns at once
		// instead of blocking a second time.
		if (!telaLoading.isVisible()) {
			telaLoading.setVisible(true);
		}

	}
	
	/**
	 * Can be called from the worker thread, because the hide is queued onto the Swing event thread
	 * with invokeLater; shutdown() lets an already running task finish but refuses new ones.
	 */
	public static void esconder() {
		javax.swing.SwingUtilities.invokeLater(() -> {
			if (telaLoading != null && telaLoading.isVisible()) {
				telaLoading.setVisible(false);
			}
		});
		if (executor != null && !executor.isShutdown()) {
			executor.shutdown();
		}
	}
	
	/**
	 * Replaces the description line, which starts as the title given to the constructor.
	 */
	public void alterarTexto(String txt) {
		this.lbDescricao.setText(txt);
	}

	/**
	 * Undecorated, so the window has no title bar; the text under the spinner comes from
	 * lbDescricao, which the constructor sets from the title after this method returns.
	 */
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		lblTSE = new javax.swing.JLabel();
		lbDescricao = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		lbLoading = new javax.swing.JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setLocationByPlatform(true);
		setName("SPCE 2012");
		setUndecorated(true);

		jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 102)));

		lblTSE.setFont(new java.awt.Font("Droid Sans", 0, 24)); // NOI18N
		lblTSE.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblTSE.setText("TRIBUNAL SUPERIOR ELEITORAL");

		lbDescricao.setFont(new java.awt.Font("Droid Sans", 0, 14)); // NOI18N
		lbDescricao.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbDescricao.setText("Carregando...");

		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif"))); // NOI18N

		lbLoading.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/loading_icon.gif"))); // NOI18N
		lbLoading.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
										.addGroup(jPanel1Layout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
												.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
														jPanel1Layout.createSequentialGroup().addComponent(jLabel1)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(lblTSE,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 393,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
												.addComponent(lbDescricao, javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addGroup(jPanel1Layout.createSequentialGroup().addGap(207, 207, 207).addComponent(
										lbLoading))).addContainerGap(-1, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout
						.createSequentialGroup().addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(lblTSE).addComponent(jLabel1))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lbLoading)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lbDescricao)
						.addContainerGap(-1, Short.MAX_VALUE)));

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		getAccessibleContext().setAccessibleName("SPCE 2012");
		getAccessibleContext().setAccessibleDescription("SPCE 2012");

		pack();
	}

}
