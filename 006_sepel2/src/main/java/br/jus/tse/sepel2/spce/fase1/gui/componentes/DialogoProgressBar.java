/*
 * Shows an undecorated, modal "Aguarde..." dialog with a progress bar that moves on a timer while
 * an optional background thread runs. A caller hands the work to setThread and then calls execute,
 * which starts that thread and a Swing Timer that adds 1 to the bar every 100 ms. The bar's value
 * counts ticks and is not tied to the thread's real progress. Because the dialog is modal, execute
 * has to run before setVisible(true) on the same thread, since setVisible(true) blocks until the
 * dialog is closed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes;

import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import javax.swing.JProgressBar;
import javax.swing.Timer;

public class DialogoProgressBar extends javax.swing.JDialog {

	/**
	 * Work to run while the dialog is shown; when it is null, execute only animates the bar. A
	 * Thread can be started only once, so execute must not be called twice with the same thread
	 * set.
	 */
	private Thread thread;

	/**
	 * Creates new form DialogoProgressBar
	 */
	public DialogoProgressBar(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Runs after initComponents has called pack, so the helper works with the dialog's final
		// size.
		CentralizarTela.execute(this);
	}

	public void execute() {

		if (this.thread != null) {
			this.thread.start();
		}

		// javax.swing.Timer fires on the event dispatch thread, so updating the bar from here is
		// allowed. The bounds are set again on every tick, and JProgressBar keeps the value inside
		// them, so after about 100 ticks (10 seconds) the bar stays at 100%.
		Timer timer = new Timer(100, new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				DialogoProgressBar.this.getProgressBar().setMinimum(0);
				DialogoProgressBar.this.getProgressBar().setMaximum(100);
				DialogoProgressBar.this.getProgressBar().setStringPainted(true);

				DialogoProgressBar.this.getProgressBar().setValue(DialogoProgressBar.this.getProgressBar().getValue() + 1);
			}

		});
		timer.start();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		progressBar = new javax.swing.JProgressBar();
		jLabel1 = new javax.swing.JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Overrides the modal flag passed to the constructor, so the dialog is modal whatever the
		// caller passed.
		setModal(true);
		setResizable(false);
		setUndecorated(true);

		jPanel1.setBackground(java.awt.Color.darkGray);

		jLabel1.setFont(new java.awt.Font("DejaVu Sans", 0, 18)); // NOI18N
		jLabel1.setForeground(new java.awt.Color(255, 255, 255));
		jLabel1.setText("Aguarde...");

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(progressBar,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE).addContainerGap())
														.addGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																jPanel1Layout
																		.createSequentialGroup()
																		.addGap(0, 149, Short.MAX_VALUE)
																		.addComponent(jLabel1).addGap(153, 153, 153)))));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								jPanel1Layout.createSequentialGroup().addGap(22, 22, 22).addComponent(jLabel1)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
										.addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JProgressBar progressBar;

	// End of variables declaration//GEN-END:variables

	public JProgressBar getProgressBar() {

		return this.progressBar;
	}

	public Thread getThread() {

		return this.thread;
	}

	public void setThread(Thread thread) {

		this.thread = thread;
	}

}
