/*
 * Builds the client window's panel and connects its buttons to ControladorCliente. The
 * immediate-send pane and the directory-monitoring pane sit side by side, each with a property
 * table and two buttons, and a read-only console lies below them. The constructor lays out the
 * components first, then creates the controller with this panel, then registers one listener per
 * button. Each listener hands its click to a controller method. The controller can reach the two
 * tables and the console through the getters at the end.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.gui;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.apresentacao.ControladorCliente;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Painel do cliente de envio de arquivos: à esquerda, as propriedades e os
 * botões do envio imediato; à direita, as propriedades e os botões da
 * monitoração de diretório; embaixo, o console com o resultado dos envios.
 * As ações ficam em {@link ControladorCliente}.
 */
public class PnlClienteMonitoramentoDiretorio extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Sits in the left, "Envio imediato" pane. It is created without a model and is reached
	 * through getJTable1.
	 */
	private final JTable jTable1 = new JTable();
	/**
	 * Sits in the right, "Monitoração de diretório" pane and is reached through getjTable2.
	 */
	private final JTable jTable2 = new JTable();
	private final JTextArea txtConsole = new JTextArea(10, 60);
	private final JButton btnEnviarArquivo = new JButton("Enviar arquivo...");
	private final JButton btnEnviarDiretorio = new JButton("Enviar diretório...");
	private final JButton btnIniciarMonitoracao = new JButton("Iniciar monitoração");
	private final JButton btnPararMonitoracao = new JButton("Parar monitoração");
	private final ControladorCliente controlador;

	public PnlClienteMonitoramentoDiretorio() {
		initComponents();
		// The controller is created only after initComponents, so the tables and console it can
		// reach through this panel are already in the layout.
		controlador = new ControladorCliente(this);
		// Each listener reads the controlador field when its button is clicked and calls exactly
		// one controller method.
		btnEnviarArquivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controlador.selecionarEnviarArquivo();
			}
		});
		btnEnviarDiretorio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controlador.selecionarDiretorioEnviarTodosArquivos();
			}
		});
		btnIniciarMonitoracao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controlador.iniciarMonitoracaoDiretorio();
			}
		});
		btnPararMonitoracao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controlador.pararMonitoracaoDiretorio();
			}
		});
	}

	private void initComponents() {
		setLayout(new BorderLayout());

		JPanel pnlEnvioImediato = new JPanel(new BorderLayout());
		pnlEnvioImediato.setBorder(BorderFactory.createTitledBorder("Envio imediato"));
		pnlEnvioImediato.add(new JScrollPane(jTable1), BorderLayout.CENTER);
		JPanel pnlBotoesEnvio = new JPanel(new FlowLayout());
		pnlBotoesEnvio.add(btnEnviarArquivo);
		pnlBotoesEnvio.add(btnEnviarDiretorio);
		pnlEnvioImediato.add(pnlBotoesEnvio, BorderLayout.SOUTH);

		JPanel pnlMonitoracao = new JPanel(new BorderLayout());
		pnlMonitoracao.setBorder(BorderFactory.createTitledBorder("Monitoração de diretório"));
		pnlMonitoracao.add(new JScrollPane(jTable2), BorderLayout.CENTER);
		JPanel pnlBotoesMonitoracao = new JPanel(new FlowLayout());
		pnlBotoesMonitoracao.add(btnIniciarMonitoracao);
		pnlBotoesMonitoracao.add(btnPararMonitoracao);
		pnlMonitoracao.add(pnlBotoesMonitoracao, BorderLayout.SOUTH);

		// A 1×2 grid gives both panes equal width, with the first one added on the left.
		JPanel pnlTabelas = new JPanel(new GridLayout(1, 2));
		pnlTabelas.add(pnlEnvioImediato);
		pnlTabelas.add(pnlMonitoracao);
		add(pnlTabelas, BorderLayout.CENTER);

		// The user cannot type in the console; only code writes to it.
		txtConsole.setEditable(false);
		JScrollPane scrConsole = new JScrollPane(txtConsole);
		scrConsole.setBorder(BorderFactory.createTitledBorder("Console"));
		add(scrConsole, BorderLayout.SOUTH);
	}

	public JTable getJTable1() {
		return jTable1;
	}

	public JTable getjTable2() {
		return jTable2;
	}

	public JTextArea getTxtConsole() {
		return txtConsole;
	}
}
