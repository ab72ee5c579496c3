/*
 * Undecorated modal dialog that shows an "Aguarde..." label over a progress bar, centred on
 * screen. A caller may set a Thread and then call execute, which starts that thread plus a Swing
 * timer that raises the bar by one every 100 ms. Nothing in this class watches the thread or hides
 * the dialog, and closing it disposes it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes;

import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/**
 *
 *	<b>Classe:</b>
 *				Classe de progresso do sistema
 *
 */
public class DialogoProgressBar extends javax.swing.JDialog {
	
	private javax.swing.JPanel jPanel1;
	private javax.swing.JLabel lblAguarde;
	private javax.swing.JProgressBar progressBar;
	/**
	 * Optional background work; it stays null unless setThread is called before execute.
	 */
	private Thread thread;
	
	/** 
	 * Creates new form DialogoProgressBar
	 * @param parent
	 * @param modal
	 */
	public DialogoProgressBar(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Centering comes after initComponents, whose pack() gives the dialog its size.
		CentralizarTela.execute(this);
	}
	
	/** 
	 * Inicia a thread, se houver, e o avanco da barra de progresso
	 */
	public void execute() {
		// A Thread can be started only once, so a second execute with the same thread throws
		// IllegalThreadStateException.
		if (thread != null)
			thread.start();
		
		// Each 100 ms tick re-applies the 0..100 range and adds 1. The bar reaches 100 after about
		// 100 ticks, roughly 10 seconds, and then stays there because the bar's model clamps
		// values to its maximum.
		javax.swing.Timer timer = new javax.swing.Timer(100, 
			new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
					getProgressBar().setMinimum(0);
					getProgressBar().setMaximum(100);
					getProgressBar().setStringPainted(true);
					getProgressBar().setValue( getProgressBar().getValue() + 1 );
				}
			});
		timer.start();
	}
	
	/** 
	 * Monta a tela
	 */
	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		progressBar = new javax.swing.JProgressBar();
		lblAguarde = new javax.swing.JLabel();
		
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// This forces the dialog modal whatever the constructor's modal argument was, because it
		// runs after super(parent, modal).
		setModal(true);
		setUndecorated(true);
		setResizable(false);
		jPanel1.setBackground(java.awt.Color.darkGray);
		// Style 0 is Font.PLAIN; the white text contrasts with the dark gray panel.
		lblAguarde.setFont(new java.awt.Font("DejaVu Sans", 0, 18));
		lblAguarde.setForeground(new java.awt.Color(255, 255, 255));
		lblAguarde.setText("Aguarde...");
		
		// The bar stretches across the full width, while the label sits to the right with fixed
		// gaps of up to 149 px before it and 153 px after it.
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
						.addGap(0, 149, Short.MAX_VALUE)
						.addComponent(lblAguarde)
						.addGap(153, 153, 153))))
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
				.addGap(22, 22, 22)
				.addComponent(lblAguarde)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
				.addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
		// pack sizes the dialog to the layout's preferred sizes, which CentralizarTela then uses
		// to centre it.
		pack();
	}
	
	/** 
	 * Recupera a barra de progresso 
	 * @return progressBar
	 */
	public javax.swing.JProgressBar getProgressBar() {
		return progressBar;
	}
	
	/** 
	 * Recupera a Thread
	 * @return thread
	 */
	public java.lang.Thread getThread() {
		return thread;
	}
	
	/** 
	 * Seta a Thread
	 * @param thread
	 */
	public void setThread(java.lang.Thread thread) {
		this.thread = thread;
	}
	
	/**
	 * @return the lblAguarde
	 */
	public JLabel getLblAguarde() {
		return lblAguarde;
	}
	
}
