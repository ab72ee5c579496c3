/*
 * Builds the screen for importing a collective campaign financing (FCC) file and shows what its
 * validation reports. The constructor lays out the components, hides unused buttons, sets the
 * breadcrumb title from the session's type of taxpayer, and wires the import button to
 * ImportarFCCAction with this panel. Because the panel implements Notificacao, that action can
 * report back through notificar, which appends each message to the result area, and through
 * notificarBarraProgresso, which moves the bar. The user can save the accumulated result text to a
 * timestamped file or open the layout PDF.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.importacao;

import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.ResumoFinanceiroDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.importacao.ImportarFCCAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Acts both as the visible panel and as the progress and message sink given to the import action.
 */
public class TelaImportacaoFCC extends javax.swing.JPanel implements Notificacao {

	/**
	 * Swing components created in initComponents. Only the bar, path field and result area are
	 * exposed through getters.
	 */
	private JButton btnExportarLayoutFCC;
	private JButton btnExportarResultado;
	private JButton btnSelecionar;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JLabel lblDescTotalDebito;
	private JLabel lblDescTotalDebito1;
	private JLabel lblProgressBar;
	private PnlBarraPreta pnlBarraTitulo;
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private JProgressBar progressBar;
	private JSeparator separadorTotalDebito;
	private JSeparator separadorTotalDebito1;
	private JTextArea txtAreaResultadoValidacao;
	private JTextField txtCaminhoArquivo;
	
	/**
	 * Setup order matters: components must exist before desabilitaBotoes and the listeners touch
	 * them. Close goes back through FecharAction on the main screen, and the import button hands
	 * this panel to ImportarFCCAction.
	 */
	public TelaImportacaoFCC(TelaPrincipal telaPrincipal, ResumoFinanceiroDTO resumoFinanceiroDTO) {
		initComponents();
		desabilitaBotoes();
		// resumoFinanceiroDTO is accepted but not read by this constructor.
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		configuraNavegacao();
		btnSelecionar.addActionListener(new ImportarFCCAction(this));		
	}

	/**
	 * Hides the search button in the title bar and the clear and save buttons in the bottom bar,
	 * leaving Close among the shown ones.
	 */
	private void desabilitaBotoes() {
		pnlBarraTitulo.getBtnPesquisar().setVisible(false);
		pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
	}
	
	/**
	 * Picks the breadcrumb from the session's type of taxpayer. A null type or any other type
	 * leaves the title bar's text untouched.
	 */
	private void configuraNavegacao() {
		if(null != PrestadorSession.getTipoPrestador()) {
			switch (PrestadorSession.getTipoPrestador()) {
				case CANDIDATO:
					pnlBarraTitulo.getLblTitulo().setText("Candidato > Manutenção > Importação FCC");
				break;
				case DIRETORIO_PARTIDARIO:
					pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Manutenção > Importação FCC");
				break;
				case COMITE_FINANCEIRO:
					pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Manutenção > Importação FCC");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Creates every component and nests two GroupLayouts. The top panel holds the file label, path
	 * field, import button, layout button and progress bar. The lower panel holds the status
	 * label, result area and export button.
	 */
	private void initComponents() {

		pnlBarraTitulo = new PnlBarraPreta();
		pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		jPanel1 = new JPanel();
		lblDescTotalDebito = new JLabel();
		separadorTotalDebito = new JSeparator();
		txtCaminhoArquivo = new JTextField();
		btnSelecionar = new JButton();
		progressBar = new JProgressBar();
		btnExportarLayoutFCC = new JButton();
		jPanel2 = new JPanel();
		lblProgressBar = new JLabel();
		lblDescTotalDebito1 = new JLabel();
		jScrollPane1 = new JScrollPane();
		txtAreaResultadoValidacao = new JTextArea();
		btnExportarResultado = new JButton();
		separadorTotalDebito1 = new JSeparator();

		// The panel prefers 780 by 630 and is capped at that size.
		setBackground(new Color(255, 255, 255));
		setMaximumSize(new Dimension(780, 630));
		setPreferredSize(new Dimension(780, 630));

		pnlBarraTitulo.setPreferredSize(new Dimension(780, 26));

		pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new Dimension(780, 27));

		jPanel1.setBackground(new Color(255, 255, 255));

		lblDescTotalDebito.setFont(new Font("SansSerif", Font.BOLD, 11));
		lblDescTotalDebito.setText("Arquivo de Financiamento Coletivo de Campanha");

		separadorTotalDebito.setAlignmentX(0.2F);
		separadorTotalDebito.setAlignmentY(0.2F);

		// The path field is read-only, so only code such as the import action fills it.
		txtCaminhoArquivo.setEditable(false);

		btnSelecionar.setText("Importar arquivo");

		progressBar.setPreferredSize(new Dimension(250, 19));

		btnExportarLayoutFCC.setText("Layout Financiamento Coletivo");
		btnExportarLayoutFCC.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnExportarLayoutFCCActionPerformed(evt);
			}
		});

		// Horizontally, the path field stretches beside the import button, and the layout button
		// sits to the right of both the field row and the label row. The separator and progress
		// bar span the full width.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(separadorTotalDebito)
						.addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(jPanel1Layout.createSequentialGroup()
							.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup()
									.addComponent(txtCaminhoArquivo)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(btnSelecionar)
									.addPreferredGap(ComponentPlacement.RELATED))
								.addGroup(jPanel1Layout.createSequentialGroup()
									.addComponent(lblDescTotalDebito)
									.addGap(20, 20, 20)))
							.addComponent(btnExportarLayoutFCC)))
					.addContainerGap())
		);
		// Vertically: label, a 4-pixel separator, then one baseline row with the field and both
		// buttons, an 18-pixel gap, and the progress bar.
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDescTotalDebito)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(separadorTotalDebito, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtCaminhoArquivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSelecionar)
						.addComponent(btnExportarLayoutFCC))
					.addGap(18, 18, 18)
					.addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(21, Short.MAX_VALUE))
		);

		jPanel2.setBackground(new Color(255, 255, 255));

		lblProgressBar.setForeground(new Color(0, 102, 204));
		lblProgressBar.setText("Aguarde validação e importação do arquivo de Financiamento Coletivo de Campanha");

		lblDescTotalDebito1.setFont(new Font("SansSerif", Font.BOLD, 11));
		lblDescTotalDebito1.setText("Resultado da validação");

		txtAreaResultadoValidacao.setColumns(20);
		txtAreaResultadoValidacao.setRows(5);
		jScrollPane1.setViewportView(txtAreaResultadoValidacao);

		btnExportarResultado.setText("Exportar Resultado");
		btnExportarResultado.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnExportarResultadoActionPerformed(evt);
			}
		});

		separadorTotalDebito1.setAlignmentX(0.2F);
		separadorTotalDebito1.setAlignmentY(0.2F);

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The lower panel puts the status label, result title and scrolling result area in one
		// column, with the export button aligned to the right. A separate group lays the second
		// separator across the width.
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanel2Layout.createSequentialGroup()
							.addComponent(lblDescTotalDebito1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
							.addComponent(lblProgressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGap(17, 17, 17))
						.addGroup(jPanel2Layout.createSequentialGroup()
							.addComponent(jScrollPane1)
							.addContainerGap()))
					)
				.addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(btnExportarResultado, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(separadorTotalDebito1)
						.addContainerGap()))
		);
		// The result area starts at 307 pixels tall and is the part that grows. The separator is
		// placed 55 pixels from the top in its own overlapping vertical group.
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblProgressBar)
					.addGap(16, 16, 16)
					.addComponent(lblDescTotalDebito1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
					.addGap(18, 18, 18)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(btnExportarResultado)
					.addGap(16, 16, 16))
				.addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGap(55, 55, 55)
						.addComponent(separadorTotalDebito1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(375, Short.MAX_VALUE)))
		);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The title bar and button bar span the whole width, while the two content panels get
		// container gaps on both sides.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 831, Short.MAX_VALUE)
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
				.addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// Stacked top to bottom: title bar, top panel at preferred height, lower panel taking the
		// spare height, then the button bar.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

	}

	/**
	 * Saves the current result text into a folder the user picks. Nothing is written when the
	 * dialog is cancelled.
	 */
	private void btnExportarResultadoActionPerformed(java.awt.event.ActionEvent evt) {
		JFileChooser fileChooser = new JFileChooser();
		// Only directories can be chosen, so the selected File is the target folder and the name
		// is added below.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setApproveButtonText("Salvar");
		fileChooser.setDialogTitle("Selecione a pasta de destino");
		fileChooser.setVisible(true);
		fileChooser.updateUI();

		int option = fileChooser.showSaveDialog(this);

		if (option == JFileChooser.APPROVE_OPTION) {
			// Named "resultado_importacao_" plus the current date and time in the
			// DATA_HORA_PADRAO_YYYYMMDDHHMM pattern and ".txt". Two exports in the same minute get
			// the same name, and the FileWriter replaces the earlier file.
			String nomeArquivo = "resultado_importacao_" + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_YYYYMMDDHHMM) + ".txt";

			File selectedFile = fileChooser.getSelectedFile();
			
			// A typed path that does not exist is rejected with a message instead of being
			// created.
			if(selectedFile.exists()) {
				File file = new File(selectedFile.getAbsolutePath() + File.separatorChar + nomeArquivo);
				
				// try-with-resources closes the writer even if write throws. The explicit close
				// before the success dialog makes sure the data is flushed before reporting.
				try (FileWriter arquivoLog = new FileWriter(file)) {
					arquivoLog.write(txtAreaResultadoValidacao.getText());
					arquivoLog.close();
					JOptionPane.showMessageDialog(this, "Exportado com sucesso: " + "\n" + file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}else {
				JOptionPane.showMessageDialog(this, "Diretório selecionado não existe: " + selectedFile.getAbsolutePath());
			}
		}
	}

	private void btnExportarLayoutFCCActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			// The relative path resolves against the process's working directory, so the PDF opens
			// only when the program runs from the folder that holds docs.
			File pdf = new File("docs/Layout-Financiamento-Coletivo.pdf");
			// Desktop.open throws IOException when the file is missing or has no associated
			// application, and that case is shown in a dialog.
			Desktop.getDesktop().open(pdf);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
		}
	}

	@Override
	public void notificar(String mensagem, Object object) {
		lblProgressBar.updateUI();
		txtAreaResultadoValidacao.setText(txtAreaResultadoValidacao.getText() + "\n\n" + mensagem);
		txtAreaResultadoValidacao.updateUI();
	}
	
	public JProgressBar getProgressBar() {
		return progressBar;
	}
	
	public JTextField getTxtCaminhoArquivo() {
		return txtCaminhoArquivo;
	}
	
	/**
	 * Sets the bar directly to the given value; a value outside the bar's range is clamped by
	 * JProgressBar.
	 */
	public void notificarBarraProgresso(int valor) {
		progressBar.setValue(valor);
	}
	
	public JTextArea getTxtAreaResultadoValidacao() {
		return txtAreaResultadoValidacao;
	}
}
