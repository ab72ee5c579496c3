/*
 * Modal Swing dialog that edits the connection, proxy, update-provider and directory settings, and
 * shows live RAM, disk and NSO readings while it is open. The constructor builds the widgets and
 * copies the current values from the ConfiguracoesPropertyReader singleton into them. It then
 * starts a background NSOObservable thread whose snapshots arrive in update(), which refreshes the
 * memory and disk fields and recolours the NSO panel. Saving copies every field into a
 * ConfiguracoesPropertyReaderData, hands it to configurarServidor, stops the monitor thread,
 * disposes the dialog and calls Restart.execute(). Cancelling either disposes the dialog or, when
 * the owner has set erroBanco, ends the JVM.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao;

import br.jus.tse.sepel2.arquitetura.api.infra.memoria.MemoriaObserver;
import br.jus.tse.sepel2.arquitetura.atualizador.AtualizadorUtils;
import br.jus.tse.sepel2.arquitetura.core.infra.memoria.MemoriaInf;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.core.infra.memoria.NSO;
import br.jus.tse.sepel2.spce.core.infra.memoria.NSOObservable;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReaderData;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TipoBackupEnum;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup.AbrirDialogoGerarBackup;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup.AbrirDialogoRestaurarBackup;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.LineBorder;

/**
 * Registers itself as the MemoriaObserver handed to NSOObservable, so the monitor thread reaches
 * this dialog only through update(Observable, Object).
 */
public class DialogoConfiguracao extends JDialog implements MemoriaObserver {

	private static final long serialVersionUID = 2731712305379458462L;
	/**
	 * Suffix appended to each percentage returned by MemoriaInf when it is written into the
	 * read-only percentage boxes.
	 */
	private static final String PORCENTO = "%";
	/**
	 * Suffix for the truncated megabyte figures; it has a leading space, so a value of 2 prints as
	 * "2 MB".
	 */
	private static final String MEGA_BYTES = " MB";
	/**
	 * Single divisor used by converterToMegabytes. The " MB" label therefore holds only when the
	 * value passed in is one 1024 step below megabytes.
	 */
	private static final BigDecimal CONVERTER_MEGA_BYTES = new BigDecimal("1024");
	/**
	 * The total boxes always show this fixed text instead of a computed ratio, because the total
	 * is by definition the whole of itself.
	 */
	private static final String CEM_PORCENTO = "100%";

	/**
	 * Shared reader instance used both to fill the fields in lerConfiguracao and to decide which
	 * database-mode radio button starts selected.
	 */
	private final ConfiguracoesPropertyReader configuracoesReader = ConfiguracoesPropertyReader.getInstance();
	/**
	 * Set from outside through setErroBanco. When true, Cancel terminates the process instead of
	 * only closing the dialog.
	 */
	private boolean erroBanco;
	/**
	 * Thread running the NSOObservable. It is kept so that salvar can interrupt it before
	 * disposing the dialog.
	 */
	private Thread threadNSO;
	/**
	 * Owner window; carregarNSO asks it for the remaining contingency-copy seconds, and a null
	 * owner simply skips that message.
	 */
	private final TelaSelecionarModulo telaSelecionarModulo;
	
	/**
	 * Confirmation text shown by both directory pickers, but only when their text field already
	 * holds a path.
	 */
	private static final String AO_MUDAR_DE_DIRETORIOS = 
		    "Ao mudar de diretórios os arquivos de BACKUP atuais NÃO serão copiados, \n" +
			"mas estarão disponível no diretório de instalação. Deseja continuar?";
	
	/**
	 * Order matters here: the widgets must exist before anything is selected or filled, and the
	 * monitor starts last so that its first update finds every field it writes.
	 */
	public DialogoConfiguracao(TelaSelecionarModulo telaSelecionarModulo, boolean modal) {
		// Passing true makes the dialog modal to the owner. The owner is also what getParent()
		// returns later, when the backup buttons cast it to TelaSelecionarModulo.
		super(telaSelecionarModulo, true);
		this.telaSelecionarModulo = telaSelecionarModulo;
		// Every widget field is null until this call, so no statement that touches a component may
		// be moved above it.
		this.initComponents();
		// Centering runs after initComponents because pack() at the end of it has already given
		// the dialog its final size.
		CentralizarTela.execute(this);
		// Local Host is chosen only when the stored mode is neither client nor server. Stored
		// client=false and server=false select rbLocal; client=true selects rbCliente.
		final boolean check = !configuracoesReader.isCliente() && !configuracoesReader.isServidor();
		// setSelected does not fire ActionEvents, so rbLocalActionPerformed and
		// rbClienteActionPerformed do not overwrite the IP and port that lerConfiguracao loads
		// next.
		rbLocal.setSelected(check);
		rbCliente.setSelected(configuracoesReader.isCliente());
		rbServidor.setSelected(configuracoesReader.isServidor());
		// Clears the initial "jLabel5" text from initComponents. The label stays empty until
		// carregarNSO sees a buffer of 300 seconds or less.
		lblTempoCriticoNSO.setText("");
		// Binds Enter to Salvar and Cancelar through ButtonUtils, so the keyboard can trigger
		// either button.
		habilitaEnter();
		// Runs after the radio selection, so the stored proxy type decides between SOCKS and Sem
		// Proxy without any handler side effects.
		lerConfiguracao();		
		iniciarMonitoramento();
		// Always passes true, so the NSO heading, separator and "Nota NSO:" label are shown every
		// time the dialog is built.
		exibirNSO(true);
	}

	private void iniciarMonitoramento() {
		// The dialog is passed as the observer, which is how NSO snapshots reach update(). The
		// other two arguments are forwarded as given.
		final NSOObservable nsoObservable = new NSOObservable(PrestadorSession.CONFIGURACAO_MINIMA, this, 1000L);
		// The runnable is wrapped in a plain thread and kept in threadNSO, so salvar can interrupt
		// it before the dialog goes away.
		this.threadNSO = new Thread(nsoObservable);
		this.threadNSO.start();
	}
	
	/**
	 * Toggles only the NSO heading, its separator and its label. jPanelNSO and the colour legend
	 * below it stay visible whatever the flag.
	 */
	private void exibirNSO(boolean istreinamento) {
		lblNSO.setVisible(istreinamento);
		separadorNso.setVisible(istreinamento);
		lblNotaNso.setVisible(istreinamento);
	}

	/**
	 * Fills the RAM row from one MemoriaInf. Each size goes through converterToMegabytes and is
	 * then truncated with toBigInteger, so 1535 becomes 1.50 and is displayed as "1 MB".
	 */
	private void carregarDadosMemoriaRam(MemoriaInf memoriaInf) {		
		txtTotalMemoria.setText(converterToMegabytes(memoriaInf.getTotalMemoria()).toBigInteger() + MEGA_BYTES);
		txtTotalMemoriaPorcentagem.setText(CEM_PORCENTO);
		txtTotalMemoriaLivre.setText(converterToMegabytes(memoriaInf.getTotalMemoriaLivre()).toBigInteger() + MEGA_BYTES);
		// Percentages are printed with their own toString plus "%", with no rounding here, so any
		// scale MemoriaInf returns shows up as is.
		txtTotalMemoriaLivrePorcentagem.setText(memoriaInf.getPercentualMemoriaLivre().toString() + PORCENTO);
		txtTotalMemoriaUsada.setText(converterToMegabytes(memoriaInf.getTotalMemoriaUsada()).toBigInteger() + MEGA_BYTES);
		txtTotalMemoriaUsadaPorcentagem.setText(memoriaInf.getPercentualMemoriaUsada().toString() + PORCENTO);	
	}	

	// Método para converter os dados da Memória para Megabytes 
	private BigDecimal converterToMegabytes(BigDecimal totalMemoria) {
		// Divides with two decimals and HALF_UP rounding. For example, 2560 gives 2.50 and 1023
		// gives 1.00. Callers then drop the fraction, so the rounding only matters where it
		// carries over a whole unit.
		return totalMemoria.divide(CONVERTER_MEGA_BYTES, 2, RoundingMode.HALF_UP);
	}	

	/**
	 * Same formatting as the RAM row, reading the same MemoriaInf getters from the disk snapshot;
	 * the method names say memory but here they describe the disk.
	 */
	private void carregarDadosMemoriaDisco(MemoriaInf memoriaInf) {	
		txtTotaDisco.setText(converterToMegabytes(memoriaInf.getTotalMemoria()).toBigInteger() + MEGA_BYTES);
		txtTotalDiscoPorcentagem.setText(CEM_PORCENTO);
		txtTotalDiscoLivre.setText(converterToMegabytes(memoriaInf.getTotalMemoriaLivre()).toBigInteger() + MEGA_BYTES);
		txtTotalDiscoLivrePorcentagem.setText(memoriaInf.getPercentualMemoriaLivre().toString() + PORCENTO);
		txtTotalDiscoUsado.setText(converterToMegabytes(memoriaInf.getTotalMemoriaUsada()).toBigInteger() + MEGA_BYTES);
		txtTotalDiscoUsadoPorcentagem.setText(memoriaInf.getPercentualMemoriaUsada().toString() + PORCENTO);	
	}
	
	/**
	 * Metodo para adiconar nivel critico da NSO
	 * @param nso
	 */
	private void carregarNSO(NSO nso) {
		// Starts as the same light red used by the jxtVermelho legend swatch, so any level that
		// the switch does not name is shown as critical.
		Color color = new Color(255, 100, 100);
		// Only AMARELO and VERDE replace the red start value; every other level falls to default
		// and keeps it.
		switch (nso.getNivel()) {
		case AMARELO:
			color = Color.YELLOW;
			break;
		case VERDE:
			color = Color.GREEN;
			break;
		default:				
			break;
		}
		// The whole NSO panel is recoloured on every update, matching the green, yellow and red
		// swatches in the legend below it.
		jPanelNSO.setBackground(color);
		
		/* Trecho para informar o tempo restante para a cópia de contingência.*/
		if(telaSelecionarModulo != null) {
			// Read once for the message text. The threshold test reads the owner again, so both
			// reads must agree for the message to match the test.
			final long bufferSegundos = telaSelecionarModulo.getBufferSegundos();
			// The message appears only at 300 seconds or less. With 120 seconds left the label
			// reads " Cópia de contingência em 120 / 300 segundos ". Above 300 the label keeps
			// whatever it last showed.
			if(telaSelecionarModulo.getBufferSegundos() <= 300L) {
				lblTempoCriticoNSO.setText(new StringBuilder()
				         .append(" Cópia de contingência em ")
				         .append(bufferSegundos)
				         .append(" / ")
				         .append(300L)
				         .append(" segundos ").toString());
			}
		}
	}
	
	/**
	 * Reports the flag that btnCancelarActionPerformed reads to choose between System.exit and
	 * dispose.
	 */
	public boolean isErroBanco() {
		return erroBanco;
	}

	/**
	 * Callers set this before the user presses Cancel, so that Cancel closes the whole application
	 * instead of just the dialog.
	 */
	public void setErroBanco(boolean erroBanco) {
		this.erroBanco = erroBanco;
	}

	/**
	 * Both buttons get Enter handling; it must run after initComponents, since the buttons are
	 * created there.
	 */
	private void habilitaEnter() {
		ButtonUtils.configurarENTER(btnSalvar);
		ButtonUtils.configurarENTER(btnCancelar);
	}

	/**
	 * Copies every persisted setting into its widget. The database mode radio is not set here,
	 * because the constructor already did that from the same reader.
	 */
	private void lerConfiguracao() {
		txtIpServidor.setText(configuracoesReader.getIpServidor());
		txtPortaServidor.setText(configuracoesReader.getPortaServidor());
		txtProxyHost.setText(configuracoesReader.getProxyHost());
		txtProxyPort.setText(configuracoesReader.getProxyPorta());
		txtProxyUser.setText(configuracoesReader.getProxyUser());
		txtProxyNoProxy.setText(configuracoesReader.getProxyNoProxyHosts());
		// The stored proxy password is put into the JPasswordField as plain text, and salvar reads
		// it back out the same way.
		txtProxyPassword.setText(configuracoesReader.getProxyPass());
		txtProvedordeAtualizacao.setText(configuracoesReader.getProvedorAtualizador());
		final String proxyType = configuracoesReader.getProxyType();
		// The comparison is exact and case-sensitive. "SOCKS" selects rbSocks; any other value,
		// including null or "socks", selects Sem Proxy.
		if ("SOCKS".equals(proxyType)) {
			rbSocks.setSelected(true);
		} else {
			rbSemProxy.setSelected(true);
		}
		// Loaded here and written back only by salvar. The directory buttons change only the text
		// field until then.
		txtDiretorioComprovantes.setText(configuracoesReader.getDiretorioComprovantes());
		txtDiretorioBackup.setText(configuracoesReader.getDiretorioBackup());
	}

	/**
	 * Public, so it can be called without going through btnSalvarActionPerformed. Called that way
	 * it skips the rule that forces SOCKS when a proxy host is typed.
	 */
	public void salvar() {
		// Both checks always run, because the single bar does not short-circuit. Only truly empty
		// text fails; a field holding spaces passes.
		if(txtIpServidor.getText().isEmpty() | txtPortaServidor.getText().isEmpty()) {
			JOptionPane.showMessageDialog(null, "O IP e a porta do servidor é de preenchimento obrigatório.");
			// After the warning, focus goes to the IP field even when it was the port that was
			// empty.
			txtIpServidor.grabFocus();
		} else {
			// Only two values are ever written back: "SOCKS" or the empty string. The empty string
			// is what lerConfiguracao later reads as Sem Proxy.
			final String proxyType = rbSocks.isSelected() ? "SOCKS" : "";
			
			// One data object gathers every field, so configurarServidor receives the whole
			// configuration at once instead of piecemeal updates.
			final ConfiguracoesPropertyReaderData propertyReaderData = new ConfiguracoesPropertyReaderData();
			propertyReaderData.setIp(txtIpServidor.getText());
			propertyReaderData.setPorta(txtPortaServidor.getText());
			// With Local Host selected, both cliente and server are stored false. That is exactly
			// the combination the constructor reads back as rbLocal.
			propertyReaderData.setCliente(rbCliente.isSelected());
			propertyReaderData.setServer(rbServidor.isSelected());
			propertyReaderData.setProxyHost(txtProxyHost.getText());
			propertyReaderData.setProxyPort(txtProxyPort.getText());
			propertyReaderData.setProxyUser(txtProxyUser.getText());
			// getPassword returns a char array, which is turned into a String because the data
			// object takes the password as text.
			propertyReaderData.setProxyPass(new String(txtProxyPassword.getPassword()));
			propertyReaderData.setProxyType(proxyType);
			propertyReaderData.setProxyNoProxyHosts(txtProxyNoProxy.getText());
			propertyReaderData.setProvedorAtualizador(txtProvedordeAtualizacao.getText());
			propertyReaderData.setDiretorioComprovantes(txtDiretorioComprovantes.getText());
			propertyReaderData.setDiretorioBackup(txtDiretorioBackup.getText());
			
			// Goes through getInstance() again instead of the configuracoesReader field; both
			// refer to the same singleton accessor.
			ConfiguracoesPropertyReader.getInstance().configurarServidor(propertyReaderData);
			JOptionPane.showMessageDialog(null, "Configuração salva com sucesso.");
			// The monitor is interrupted before dispose, so the background thread is told to stop
			// while the dialog it updates still exists.
			this.threadNSO.interrupt();
			this.dispose();
			// This notice is shown after the dialog has been disposed, with a null parent, so it
			// appears on its own before the restart.
			JOptionPane.showMessageDialog(null, "É preciso fechar a aplicação e entrar novamente para que as modificações entrem em vigor.");
			// Called last, after the new settings have been handed over and the dialog is gone, so
			// the restart picks up the saved values.
			Restart.execute();
		} 
		
		
	}

	/**
	 * Metodo para atualizar os valores informados dos objetos de memoria ram e disco
	 */
	@Override
	public void update(Observable o, Object arg) {
		// The cast assumes the monitor always sends an NSO as the argument; anything else throws
		// ClassCastException here.
		final NSO nso = (NSO)arg;
		// Disk and RAM are refreshed before the colour and message, so one snapshot updates every
		// part of the tab in a single call.
		carregarDadosMemoriaRam(nso.getMemoriaMemoriaInf());
		carregarDadosMemoriaDisco(nso.getDiscoMemoriaInf());
		carregarNSO(nso);
	}
	
	/**
	 * Builds every widget, wires the listeners to the private handlers below, lays out the six
	 * tabs with GroupLayout and finishes with pack().
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		this.buttonGroup1 = new ButtonGroup();
		this.buttonGroup2 = new ButtonGroup();
		this.conteiner2Turno = new JPanel();
		this.jTabbedPane1 = new JTabbedPane();
		this.jPanel8 = new JPanel();
		this.lblMemoria = new JLabel();
		this.separadorMemoria = new JSeparator();
		this.lblTotalMemoria = new JLabel();
		this.lblTotalMemoraiUsada = new JLabel();
		this.lblTotalMemoriaLivre = new JLabel();
		this.txtTotalMemoria = new TxtPadrao();
		this.txtTotalMemoriaUsada = new TxtPadrao();
		this.txtTotalMemoriaLivre = new TxtPadrao();
		this.txtTotalMemoriaPorcentagem = new TxtPadrao();
		this.txtTotalMemoriaUsadaPorcentagem = new TxtPadrao();
		this.txtTotalMemoriaLivrePorcentagem = new TxtPadrao();
		this.lblNotaNso = new JLabel();
		this.separadorNso = new JSeparator();
		this.lblNSO = new JLabel();
		this.lblDisco = new JLabel();
		this.separadorDisco = new JSeparator();
		this.txtTotaDisco = new TxtPadrao();
		this.lblTotalDisco = new JLabel();
		this.txtTotalDiscoPorcentagem = new TxtPadrao();
		this.txtTotalDiscoUsado = new TxtPadrao();
		this.lblTotalDiscoiUsada = new JLabel();
		this.txtTotalDiscoUsadoPorcentagem = new TxtPadrao();
		this.lblTotalDiscoLivre = new JLabel();
		this.txtTotalDiscoLivre = new TxtPadrao();
		this.txtTotalDiscoLivrePorcentagem = new TxtPadrao();
		this.jPanelNSO = new JPanel();
		this.lblTempoCriticoNSO = new JLabel();
		this.lblRequisitos = new JLabel();
		this.lblNotaNsoVerde = new JLabel();
		this.lblNotaNsoAmarelo = new JLabel();
		this.lblNotaNsoVermelho = new JLabel();
		this.jxtVerde = new JTextField();
		this.jxtAmarelo = new JTextField();
		this.jxtVermelho = new JTextField();
		this.separadorRequisistos = new JSeparator();
		this.jLabel1 = new JLabel();
		this.jLabel3 = new JLabel();
		this.jLabel4 = new JLabel();
		this.jPanel2 = new JPanel();
		this.txtProxyPassword = new JPasswordField();
		this.rbSemProxy = new JRadioButton();
		this.rbSocks = new JRadioButton();
		this.lblNomeCandidato5 = new JLabel();
		this.txtProxyUser = new TxtPadrao();
		this.lblNomeCandidato4 = new JLabel();
		this.lblNomeCandidato3 = new JLabel();
		this.txtProxyPort = new TxtPadrao();
		this.lblNomeCandidato2 = new JLabel();
		this.txtProxyHost = new TxtPadrao();
		this.txtProxyNoProxy = new TxtPadrao();
		this.lblNomeCandidato6 = new JLabel();
		this.jPanel3 = new JPanel();
		this.txtProvedordeAtualizacao = new TxtPadrao();
		this.lblNomeCandidato7 = new JLabel();
		this.jBtnVerificarUrl = new JButton();
		this.lblResultadoUrlProvedorAtualizacao = new JLabel();
		this.jPanel4 = new JPanel();
		this.jPanel5 = new JPanel();
		this.txtDiretorioComprovantes = new TxtPadrao();
		this.lblNomeCandidato8 = new JLabel();
		this.jBtnDiretorioComprovantes = new JButton();
		this.lblResultadoUrlProvedorAtualizacao1 = new JLabel();
		this.jPanel6 = new JPanel();
		this.jPanel7 = new JPanel();
		this.txtDiretorioBackup = new TxtPadrao();
		this.lblNomeCandidato9 = new JLabel();
		this.jBtnDiretorioBackup = new JButton();
		this.separadorCopiaSeguranca = new JSeparator();
		this.lblCopiaSeguranca = new JLabel();
		this.lblBackup = new JLabel();
		this.separadorBackup = new JSeparator();
		this.jBtnRestaurar = new JButton();
		this.jBtnGerarCopia = new JButton();
		this.jPanel1 = new JPanel();
		this.lblNomeCandidato = new JLabel();
		this.lblNomeCandidato1 = new JLabel();
		this.rbServidor = new JRadioButton();
		this.txtIpServidor = new TxtPadrao();
		this.txtPortaServidor = new TxtPadrao();
		this.lblConcorre2Turno = new JLabel();
		this.separadorConcorre2Turno = new JSeparator();
		this.rbLocal = new JRadioButton();
		this.rbCliente = new JRadioButton();
		this.jPanel9 = new JPanel();
		this.jLabel2 = new JLabel();
		this.jPanel10 = new JPanel();
		btnSalvar = new JButton();
		btnCancelar = new JButton();

		// 2 is DISPOSE_ON_CLOSE. Closing with the title-bar button disposes the dialog directly,
		// so erroBanco is not consulted on that path.
		setDefaultCloseOperation(2);

		this.conteiner2Turno.setBackground(Color.white);

		// Font style 0 is PLAIN and 1 is BOLD throughout this method; headings use bold and field
		// labels use plain.
		this.jTabbedPane1.setFont(new Font("DejaVu Sans", 0, 11));

		this.jPanel8.setBackground(new Color(255, 255, 255));
		this.jPanel8.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160)));

		this.lblMemoria.setFont(new Font("SansSerif", 1, 11));
		this.lblMemoria.setText("Memória");

		this.lblTotalMemoria.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalMemoria.setText("Total Memória:");

		this.lblTotalMemoraiUsada.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalMemoraiUsada.setText("Total Memória Usada:");

		this.lblTotalMemoriaLivre.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalMemoriaLivre.setText("Total Memória Livre:");

		// Every memory and disk box is both non-editable and disabled, so the user only reads
		// values that update() writes.
		this.txtTotalMemoria.setEditable(false);
		this.txtTotalMemoria.setEnabled(false);

		this.txtTotalMemoriaUsada.setEditable(false);
		this.txtTotalMemoriaUsada.setEnabled(false);

		this.txtTotalMemoriaLivre.setEditable(false);
		this.txtTotalMemoriaLivre.setEnabled(false);

		this.txtTotalMemoriaPorcentagem.setEditable(false);
		this.txtTotalMemoriaPorcentagem.setEnabled(false);

		this.txtTotalMemoriaUsadaPorcentagem.setEditable(false);
		this.txtTotalMemoriaUsadaPorcentagem.setEnabled(false);

		this.txtTotalMemoriaLivrePorcentagem.setEditable(false);
		this.txtTotalMemoriaLivrePorcentagem.setEnabled(false);

		this.lblNotaNso.setFont(new Font("SansSerif", 0, 11));
		this.lblNotaNso.setText("Nota NSO:");

		this.lblNSO.setFont(new Font("SansSerif", 1, 11));
		this.lblNSO.setText("Nota do Sistema Operaional (NSO)");

		this.lblDisco.setFont(new Font("SansSerif", 1, 11));
		this.lblDisco.setText("Disco");

		this.txtTotaDisco.setEditable(false);
		this.txtTotaDisco.setEnabled(false);

		this.lblTotalDisco.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalDisco.setText("Total Disco:");

		this.txtTotalDiscoPorcentagem.setEditable(false);
		this.txtTotalDiscoPorcentagem.setEnabled(false);

		this.txtTotalDiscoUsado.setEditable(false);
		this.txtTotalDiscoUsado.setEnabled(false);

		this.lblTotalDiscoiUsada.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalDiscoiUsada.setText("Total Disco Usado:");

		this.txtTotalDiscoUsadoPorcentagem.setEditable(false);
		this.txtTotalDiscoUsadoPorcentagem.setEnabled(false);

		this.lblTotalDiscoLivre.setFont(new Font("SansSerif", 0, 11));
		this.lblTotalDiscoLivre.setText("Total Disco Livre:");

		this.txtTotalDiscoLivre.setEditable(false);
		this.txtTotalDiscoLivre.setEnabled(false);

		this.txtTotalDiscoLivrePorcentagem.setEditable(false);
		this.txtTotalDiscoLivrePorcentagem.setEnabled(false);

		// The third LineBorder argument gives rounded corners. This panel's background is what
		// carregarNSO recolours.
		this.jPanelNSO.setBorder(new LineBorder(new Color(204, 204, 204), 1, true));
		this.jPanelNSO.setFont(new Font("DejaVu Sans", 1, 12));

		// 0 is CENTER for both alignment and text position, so the contingency message is centred
		// in the 605-pixel label.
		this.lblTempoCriticoNSO.setHorizontalAlignment(0);
		this.lblTempoCriticoNSO.setText("jLabel5");
		this.lblTempoCriticoNSO.setHorizontalTextPosition(0);

		// In all the layouts below, -1 means DEFAULT_SIZE, -2 means PREFERRED_SIZE and 32767 is
		// Short.MAX_VALUE, the usual "may grow without limit".
		GroupLayout jPanelNSOLayout = new GroupLayout(this.jPanelNSO);
		this.jPanelNSO.setLayout(jPanelNSOLayout);
		jPanelNSOLayout.setHorizontalGroup(
			jPanelNSOLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelNSOLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.lblTempoCriticoNSO, -2, 605, -2)
				.addContainerGap(7, 32767))
		);

		jPanelNSOLayout.setVerticalGroup(
			jPanelNSOLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.lblTempoCriticoNSO)
		);

		this.lblRequisitos.setFont(new Font("SansSerif", 1, 11));
		this.lblRequisitos.setText("Requisitos Mínimos");

		this.lblNotaNsoVerde.setFont(new Font("SansSerif", 0, 11));
		this.lblNotaNsoVerde.setText("Possui os requisítos mínimos para utilização do sistema.");

		this.lblNotaNsoAmarelo.setFont(new Font("SansSerif", 0, 11));
		this.lblNotaNsoAmarelo.setText("Nivel baixo dos requisitos mínimos para utilização do sistema.");

		this.lblNotaNsoVermelho.setFont(new Font("SansSerif", 0, 11));
		this.lblNotaNsoVermelho.setText("Nível crítico dos requisitos mínimos para utilização do sistema.");

		// The legend swatches use the same colours as carregarNSO: (0,255,0) equals Color.GREEN,
		// (255,255,0) equals Color.YELLOW, and (255,100,100) is the critical red.
		this.jxtVerde.setBackground(new Color(0, 255, 0));
		this.jxtVerde.setMaximumSize(new Dimension(269, 15));
		this.jxtVerde.setMinimumSize(new Dimension(269, 15));
		// Only the green swatch sets a preferred size. The layout fixes all three swatches at 17
		// wide and 13 high in any case.
		this.jxtVerde.setPreferredSize(new Dimension(20, 20));

		this.jxtAmarelo.setBackground(new Color(255, 255, 0));
		this.jxtAmarelo.setMaximumSize(new Dimension(269, 15));
		this.jxtAmarelo.setMinimumSize(new Dimension(269, 15));

		this.jxtVermelho.setBackground(new Color(255, 100, 100));
		this.jxtVermelho.setMaximumSize(new Dimension(269, 15));
		this.jxtVermelho.setMinimumSize(new Dimension(269, 15));

		// The minimum-requirement lines are fixed text and are not compared with the live readings
		// shown above them.
		this.jLabel1.setText("Processador: Core i3 ou superior;");

		this.jLabel3.setText("Memória RAM: 4GB ou superior (são necessários pelo menos 1GB de memória RAM disponíveis);");

		this.jLabel4.setText("Espaço livre em disco para instalação do sistema: 500MB;");

		// The horizontal layout of the memory tab puts each row in three columns, total, used and
		// free. Each column has a 115-pixel value box and a 60-pixel percentage box, separated by
		// fixed 67 and 102 or 103 pixel gaps.
		GroupLayout jPanel8Layout = new GroupLayout(this.jPanel8);
		this.jPanel8.setLayout(jPanel8Layout);
		jPanel8Layout.setHorizontalGroup(
			jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel8Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(this.separadorDisco, GroupLayout.Alignment.TRAILING)
					.addComponent(this.separadorNso)
					.addComponent(this.separadorMemoria, GroupLayout.Alignment.TRAILING)
					.addComponent(this.separadorRequisistos)
					.addComponent(this.jLabel1, -1, -1, 32767)
					.addComponent(this.jLabel3, -1, -1, 32767)
					.addComponent(this.jLabel4, -1, -1, 32767)
					.addGroup(jPanel8Layout.createSequentialGroup()
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.lblNotaNso, -2, 78, -2)
							.addGroup(jPanel8Layout.createSequentialGroup()
								.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
									.addComponent(this.txtTotalMemoria, -1, -1, 32767)
									.addComponent(this.lblTotalMemoria, -2, 115, -2)
								)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.txtTotalMemoriaPorcentagem, -2, 60, -2)
								.addGap(67, 67, 67)
								.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(this.lblTotalMemoraiUsada, -2, 166, -2)
									.addGroup(jPanel8Layout.createSequentialGroup()
										.addComponent(this.txtTotalMemoriaUsada, -2, 115, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.txtTotalMemoriaUsadaPorcentagem, -2, 60, -2)
									)
								)
								.addGap(102, 102, 102)
								.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addGroup(jPanel8Layout.createSequentialGroup()
										.addComponent(this.txtTotalMemoriaLivre, -2, 115, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.txtTotalMemoriaLivrePorcentagem, -2, 60, -2)
									)
									.addComponent(this.lblTotalMemoriaLivre, -2, 158, -2)
								)
							)
							.addComponent(this.lblDisco)
							.addComponent(this.lblMemoria)
							.addComponent(this.lblNSO)
							.addGroup(jPanel8Layout.createSequentialGroup()
								.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
									.addComponent(this.txtTotaDisco, -1, 115, 32767)
									.addComponent(this.lblTotalDisco, -1, -1, 32767)
								)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.txtTotalDiscoPorcentagem, -2, 60, -2)
								.addGap(67, 67, 67)
								.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
									.addGroup(jPanel8Layout.createSequentialGroup()
										.addComponent(this.txtTotalDiscoUsado, -2, 115, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.txtTotalDiscoUsadoPorcentagem, -2, 60, -2)
									)
									.addComponent(this.lblTotalDiscoiUsada, -2, 181, -2)
								)
								.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addGroup(jPanel8Layout.createSequentialGroup()
										.addGap(103, 103, 103)
										.addComponent(this.txtTotalDiscoLivre, -2, 115, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.txtTotalDiscoLivrePorcentagem, -2, 60, -2)
									)
									.addGroup(jPanel8Layout.createSequentialGroup()
										.addGap(100, 100, 100)
										.addComponent(this.lblTotalDiscoLivre, -2, 152, -2)
									)
								)
							)
							.addGroup(jPanel8Layout.createSequentialGroup()
								.addComponent(this.jxtVerde, -2, 17, -2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.lblNotaNsoVerde)
							)
							.addGroup(jPanel8Layout.createSequentialGroup()
								.addComponent(this.jxtAmarelo, -2, 17, -2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.lblNotaNsoAmarelo)
							)
							.addGroup(jPanel8Layout.createSequentialGroup()
								.addComponent(this.jxtVermelho, -2, 17, -2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.lblNotaNsoVermelho)
							)
							.addGroup(jPanel8Layout.createSequentialGroup()
								.addGap(90, 90, 90)
								.addComponent(this.jPanelNSO, -2, -1, -2)
							)
							.addComponent(this.lblRequisitos)
						)
						.addGap(0, 16, 32767)
					)
				)
				.addContainerGap()
			)
		);
		// The vertical order is Disk, Memory, NSO panel, colour legend, then requirements. The
		// Disk block therefore sits above Memory, even though the horizontal group lists the
		// memory row first.
		jPanel8Layout.setVerticalGroup(
			jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel8Layout.createSequentialGroup()
				.addComponent(this.lblDisco)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separadorDisco, -2, 11, -2)
				.addGap(1, 1, 1)
				.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel8Layout.createSequentialGroup()
							.addComponent(this.lblTotalDiscoiUsada, -2, 15, -2)
							.addGap(4, 4, 4)
							.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.txtTotalDiscoUsado, -2, -1, -2)
								.addComponent(this.txtTotalDiscoUsadoPorcentagem, -2, -1, -2)
							)
						)
						.addGroup(jPanel8Layout.createSequentialGroup()
							.addComponent(this.lblTotalDisco, -2, 15, -2)
							.addGap(3, 3, 3)
							.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.txtTotaDisco, -2, -1, -2)
								.addComponent(this.txtTotalDiscoPorcentagem, -2, -1, -2)
							)
						)
					)
					.addGroup(jPanel8Layout.createSequentialGroup()
						.addComponent(this.lblTotalDiscoLivre, -2, 15, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.txtTotalDiscoLivre, -2, -1, -2)
							.addComponent(this.txtTotalDiscoLivrePorcentagem, -2, -1, -2)
						)
					)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.lblMemoria)
				.addGap(2, 2, 2)
				.addComponent(this.separadorMemoria, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel8Layout.createSequentialGroup()
						.addGap(19, 19, 19)
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.txtTotalMemoriaLivre, -2, -1, -2)
							.addComponent(this.txtTotalMemoriaLivrePorcentagem, -2, -1, -2)
						)
					)
					.addGroup(jPanel8Layout.createSequentialGroup()
						.addComponent(this.lblTotalMemoria, -2, 15, -2)
						.addGap(3, 3, 3)
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.txtTotalMemoria, -2, -1, -2)
							.addComponent(this.txtTotalMemoriaPorcentagem, -2, -1, -2)
						)
					)
					.addGroup(jPanel8Layout.createSequentialGroup()
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.lblTotalMemoraiUsada, -2, 15, -2)
							.addComponent(this.lblTotalMemoriaLivre)
						)
						.addGap(4, 4, 4)
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.txtTotalMemoriaUsada, -2, -1, -2)
							.addComponent(this.txtTotalMemoriaUsadaPorcentagem, -2, -1, -2)
						)
					)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.lblNSO)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separadorNso, -2, 12, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(this.lblNotaNso, -2, 23, -2)
					.addComponent(this.jPanelNSO, -2, -1, -2)
				)
				.addGap(10, 10, 10)
				.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.jxtVerde, -2, 13, -2)
							.addComponent(this.lblNotaNsoVerde)
						)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(this.jxtAmarelo, -2, 13, -2)
							.addComponent(this.lblNotaNsoAmarelo)
						)
						.addGap(19, 19, 19)
					)
					.addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(this.lblNotaNsoVermelho)
						.addComponent(this.jxtVermelho, -2, 13, -2)
					)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.lblRequisitos)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
				.addComponent(this.separadorRequisistos, -2, 12, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.jLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.jLabel3)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.jLabel4)
				.addGap(53, 53, 53)
			)
		);

		// The first tab, so the live readings are what the dialog opens on.
		this.jTabbedPane1.addTab("Gerência de Memória", this.jPanel8);

		this.jPanel2.setBackground(new Color(255, 255, 255));
		this.jPanel2.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160)));

		// The password field gets the same font and border colour as the other inputs, so it
		// matches the TxtPadrao fields next to it.
		this.txtProxyPassword.setFont(new Font("DejaVu Sans", 0, 11));
		this.txtProxyPassword.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

		// buttonGroup2 keeps SOCKS and Sem Proxy mutually exclusive. Exactly one of them is
		// selected after lerConfiguracao.
		this.buttonGroup2.add(this.rbSemProxy);
		this.rbSemProxy.setFont(new Font("DejaVu Sans", 0, 11));
		this.rbSemProxy.setText("Sem Proxy");
		// Choosing Sem Proxy empties the proxy host, port, user and password fields through
		// rbSemProxyActionPerformed.
		this.rbSemProxy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rbSemProxyActionPerformed(evt);
			}
		});

		// SOCKS has no listener: selecting it leaves the proxy fields exactly as typed.
		this.buttonGroup2.add(this.rbSocks);
		this.rbSocks.setFont(new Font("DejaVu Sans", 0, 11));
		this.rbSocks.setText("SOCKS");

		this.lblNomeCandidato5.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato5.setText("Senha");

		this.lblNomeCandidato4.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato4.setText("Usuário");

		this.lblNomeCandidato3.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato3.setText("Porta do Proxy");

		this.lblNomeCandidato2.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato2.setText("Host do Proxy");

		this.lblNomeCandidato6.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato6.setText("No Proxy");

		// The proxy tab puts host, port and no-proxy in one row, user and password in the next,
		// and the two radio buttons above both.
		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.lblNomeCandidato2)
							.addComponent(this.txtProxyHost, -2, 124, -2)
						)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.lblNomeCandidato3)
							.addComponent(this.txtProxyPort, -2, 124, -2)
						)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.lblNomeCandidato6)
							.addComponent(this.txtProxyNoProxy, -2, 326, -2)
						)
					)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.lblNomeCandidato4)
							.addComponent(this.txtProxyUser, -2, 124, -2)
						)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.lblNomeCandidato5)
							.addComponent(this.txtProxyPassword, -2, 124, -2)
						)
					)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addComponent(this.rbSocks)
						.addGap(18, 18, 18)
						.addComponent(this.rbSemProxy)
					)
				)
				.addContainerGap(143, 32767)
			)
		);
		// The labels are fixed at 10 pixels high with 10-pixel gaps. The large bottom container
		// gap pushes the fields toward the top of the tab.
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addGap(19, 19, 19)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.rbSocks)
					.addComponent(this.rbSemProxy)
				)
				.addGap(18, 18, 18)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato2, -2, 10, -2)
						.addGap(10, 10, 10)
						.addComponent(this.txtProxyHost, -2, -1, -2)
					)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato3, -2, 10, -2)
						.addGap(10, 10, 10)
						.addComponent(this.txtProxyPort, -2, -1, -2)
					)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato6, -2, 10, -2)
						.addGap(10, 10, 10)
						.addComponent(this.txtProxyNoProxy, -2, -1, -2)
					)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato4, -2, 10, -2)
						.addGap(10, 10, 10)
					)
					.addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato5, -2, 10, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					)
				)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(this.txtProxyUser, -1, 17, 32767)
					.addComponent(this.txtProxyPassword, -2, -1, -2)
				)
				.addContainerGap(267, 32767)
			)
		);

		// The second tab, holding the proxy settings that salvar stores.
		this.jTabbedPane1.addTab("Configuração de Proxy para Envio de Prestação de Contas", this.jPanel2);

		this.jPanel3.setBackground(new Color(255, 255, 255));
		this.jPanel3.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160)));

		this.lblNomeCandidato7.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato7.setText("URL do provedor de atualização:");

		// The button only checks the typed URL and stores nothing; the URL is saved only by
		// Salvar.
		this.jBtnVerificarUrl.setText("Verificar URL");
		this.jBtnVerificarUrl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnVerificarUrlActionPerformed(evt);
			}
		});

		// The URL field is fixed at 631 pixels wide. The result label beside the button may
		// stretch, but the check writes its result to a message dialog instead.
		GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
		this.jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(this.lblNomeCandidato7)
					.addComponent(this.txtProvedordeAtualizacao, -2, 631, -2)
					.addGroup(jPanel3Layout.createSequentialGroup()
						.addComponent(this.jBtnVerificarUrl, -2, 153, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.lblResultadoUrlProvedorAtualizacao, -1, -1, 32767)
					)
				)
				.addContainerGap(104, 32767)
			)
		);
		jPanel3Layout.setVerticalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.lblNomeCandidato7, -2, 10, -2)
				.addGap(10, 10, 10)
				.addComponent(this.txtProvedordeAtualizacao, -2, -1, -2)
				.addGap(18, 18, 18)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(this.jBtnVerificarUrl, -1, -1, 32767)
					.addComponent(this.lblResultadoUrlProvedorAtualizacao, -1, -1, 32767)
				)
				.addContainerGap(318, 32767)
			)
		);

		// The third tab, for the update provider URL.
		this.jTabbedPane1.addTab("Provedor de atualizações", this.jPanel3);

		this.jPanel5.setBackground(new Color(255, 255, 255));
		this.jPanel5.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160)));

		this.lblNomeCandidato8.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato8.setText("Diretório dos comprovantes:");

		// Opens a directory chooser for the receipts folder after an optional confirmation; see
		// jBtnDiretorioComprovantesActionPerformed.
		this.jBtnDiretorioComprovantes.setText("Selecionar diretório");
		this.jBtnDiretorioComprovantes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnDiretorioComprovantesActionPerformed(evt);
			}
		});

		// jPanel5 holds the receipts-directory field and button. It is then placed inside jPanel4,
		// which is the component added to the tab.
		GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
		this.jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(
			jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(this.lblNomeCandidato8)
					.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
						.addGroup(jPanel5Layout.createSequentialGroup()
							.addComponent(this.txtDiretorioComprovantes, -1, -1, 32767)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(this.jBtnDiretorioComprovantes, -2, 153, -2)
						)
						.addGroup(GroupLayout.Alignment.LEADING, jPanel5Layout.createSequentialGroup()
							.addGap(157, 157, 157)
							.addComponent(this.lblResultadoUrlProvedorAtualizacao1, -2, 474, -2)
						)
					)
				)
				.addContainerGap(104, 32767)
			)
		);
		jPanel5Layout.setVerticalGroup(
			jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.lblNomeCandidato8, -2, 15, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.txtDiretorioComprovantes, -2, -1, -2)
					.addComponent(this.jBtnDiretorioComprovantes)
				)
				.addGap(18, 18, 18)
				.addComponent(this.lblResultadoUrlProvedorAtualizacao1, -2, 23, -2)
				.addContainerGap(309, 32767)
			)
		);

		// jPanel4 carries a zero-minimum gap that prefers 743 by 407, so it asks for that size
		// even though its only child may stretch.
		GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
		this.jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(
			jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 743, 32767)
			.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.jPanel5, GroupLayout.Alignment.TRAILING, -1, -1, 32767)
			)
		);
		jPanel4Layout.setVerticalGroup(
			jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 407, 32767)
			.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.jPanel5, -1, -1, 32767)
			)
		);

		// The fourth tab, for the receipts directory.
		this.jTabbedPane1.addTab("Comprovantes", this.jPanel4);

		this.jPanel7.setBackground(new Color(255, 255, 255));
		this.jPanel7.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160)));

		// Enter in the backup directory field reaches txtDiretorioBackupActionPerformed, which
		// changes nothing; salvar reads the field's text directly.
		this.txtDiretorioBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				txtDiretorioBackupActionPerformed(evt);
			}
		});

		this.lblNomeCandidato9.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato9.setText("Diretório Backup Automático:");

		// Directory chooser for automatic backups, with the same confirm-then-choose flow as the
		// receipts button.
		this.jBtnDiretorioBackup.setText("Selecionar diretório");
		this.jBtnDiretorioBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnDiretorioBackupActionPerformed(evt);
			}
		});

		this.lblCopiaSeguranca.setFont(new Font("SansSerif", 1, 11));
		this.lblCopiaSeguranca.setText("Cópia de Segurança");

		this.lblBackup.setFont(new Font("SansSerif", 1, 11));
		this.lblBackup.setText("Backup");

		// Restore and generate both open separate dialogs. Neither depends on fields that are
		// still unsaved in this dialog.
		this.jBtnRestaurar.setText("Restaurar Cópia de Segurança");
		this.jBtnRestaurar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnRestaurarActionPerformed(evt);
			}
		});

		this.jBtnGerarCopia.setText("Gerar Cópia de Segurança");
		this.jBtnGerarCopia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnGerarCopiaActionPerformed(evt);
			}
		});

		// The backup tab has two sections: the directory row with a fixed 400-pixel field, then
		// the two backup buttons indented 145 pixels under their own heading.
		GroupLayout jPanel7Layout = new GroupLayout(this.jPanel7);
		this.jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(
			jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
				.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(jPanel7Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.separadorCopiaSeguranca)
					)
					.addGroup(GroupLayout.Alignment.LEADING, jPanel7Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.separadorBackup, GroupLayout.Alignment.TRAILING)
							.addGroup(jPanel7Layout.createSequentialGroup()
								.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addGroup(jPanel7Layout.createSequentialGroup()
										.addComponent(this.txtDiretorioBackup, -2, 400, -2)
										.addGap(18, 18, 18)
										.addComponent(this.jBtnDiretorioBackup)
									)
									.addComponent(this.lblCopiaSeguranca)
									.addComponent(this.lblNomeCandidato9)
									.addComponent(this.lblBackup)
								)
								.addGap(0, 160, 32767)
							)
						)
					)
					.addGroup(GroupLayout.Alignment.LEADING, jPanel7Layout.createSequentialGroup()
						.addGap(145, 145, 145)
						.addComponent(this.jBtnGerarCopia)
						.addGap(42, 42, 42)
						.addComponent(this.jBtnRestaurar)
						.addGap(0, 0, 32767)
					)
				)
				.addContainerGap()
			)
		);
		jPanel7Layout.setVerticalGroup(
			jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel7Layout.createSequentialGroup()
				.addGap(28, 28, 28)
				.addComponent(this.lblBackup)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.separadorBackup, -2, 9, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.lblNomeCandidato9, -2, 15, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.txtDiretorioBackup, -2, -1, -2)
					.addComponent(this.jBtnDiretorioBackup)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 146, 32767)
				.addComponent(this.lblCopiaSeguranca)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separadorCopiaSeguranca, -2, 2, -2)
				.addGap(18, 18, 18)
				.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.jBtnGerarCopia)
					.addComponent(this.jBtnRestaurar)
				)
				.addGap(66, 66, 66)
			)
		);

		// jPanel6 wraps jPanel7 and adds only a container gap below it, so the bordered panel
		// fills the tab.
		GroupLayout jPanel6Layout = new GroupLayout(this.jPanel6);
		this.jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout.setHorizontalGroup(
			jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.jPanel7, GroupLayout.Alignment.TRAILING, -1, -1, 32767)
		);
		jPanel6Layout.setVerticalGroup(
			jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
				.addComponent(this.jPanel7, -1, -1, 32767)
				.addContainerGap()
			)
		);

		// The fifth tab, for backup settings and actions.
		this.jTabbedPane1.addTab("Cópia de Segurança", this.jPanel6);

		this.jPanel1.setBackground(new Color(255, 255, 255));
		this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160)));

		this.lblNomeCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato.setText("IP do Servidor");

		this.lblNomeCandidato1.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato1.setText("Porta do Servidor");

		// buttonGroup1 makes Servidor, Local Host and Cliente mutually exclusive. Their selection
		// is what salvar stores as the cliente and server flags.
		this.buttonGroup1.add(this.rbServidor);
		this.rbServidor.setFont(new Font("SansSerif", 0, 11));
		this.rbServidor.setText("Servidor");
		this.rbServidor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rbServidorActionPerformed(evt);
			}
		});

		this.lblConcorre2Turno.setFont(new Font("SansSerif", 1, 11));
		this.lblConcorre2Turno.setText("Opções");

		this.buttonGroup1.add(this.rbLocal);
		this.rbLocal.setFont(new Font("SansSerif", 0, 11));
		this.rbLocal.setText("Local Host");
		this.rbLocal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rbLocalActionPerformed(evt);
			}
		});

		this.buttonGroup1.add(this.rbCliente);
		this.rbCliente.setFont(new Font("SansSerif", 0, 11));
		this.rbCliente.setText("Cliente");
		this.rbCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rbClienteActionPerformed(evt);
			}
		});

		// The database tab places the IP and port fields side by side, each 124 pixels wide, above
		// the three mode buttons.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(this.lblConcorre2Turno, -1, -1, 32767)
						.addGap(18, 18, 18)
					)
					.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
						.addComponent(this.separadorConcorre2Turno)
						.addGap(6, 6, 6)
					)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
							.addComponent(this.rbLocal)
							.addComponent(this.rbCliente)
							.addComponent(this.rbServidor)
							.addGroup(jPanel1Layout.createSequentialGroup()
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(this.lblNomeCandidato)
									.addComponent(this.txtIpServidor, -2, 124, -2)
								)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(this.lblNomeCandidato1)
									.addComponent(this.txtPortaServidor, -2, 124, -2)
								)
							)
						)
						.addContainerGap(475, 32767)
					)
				)
			)
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGap(19, 19, 19)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato1, -2, 10, -2)
						.addGap(10, 10, 10)
						.addComponent(this.txtPortaServidor, -2, -1, -2)
					)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(this.lblNomeCandidato, -2, 10, -2)
						.addGap(10, 10, 10)
						.addComponent(this.txtIpServidor, -2, -1, -2)
					)
				)
				.addGap(18, 18, 18)
				.addComponent(this.lblConcorre2Turno)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separadorConcorre2Turno, -2, 10, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.rbLocal)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.rbCliente)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.rbServidor)
				.addContainerGap(225, 32767)
			)
		);

		// The last tab, for the database mode and address that salvar validates as required.
		this.jTabbedPane1.addTab("Configuração de Servidor para Banco de Dados", this.jPanel1);

		// Dark header strip carrying the white "Configurações" title; it stretches across the full
		// width of the dialog.
		this.jPanel9.setBackground(new Color(90, 90, 90));

		this.jLabel2.setFont(new Font("DejaVu Sans", 0, 18));
		this.jLabel2.setForeground(new Color(255, 255, 255));
		this.jLabel2.setText("Configurações");

		GroupLayout jPanel9Layout = new GroupLayout(this.jPanel9);
		this.jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout.setHorizontalGroup(
			jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel9Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.jLabel2)
				.addContainerGap(-1, 32767)
			)
		);
		jPanel9Layout.setVerticalGroup(
			jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.jLabel2, -1, -1, 32767)
				.addContainerGap()
			)
		);

		// Footer strip with the same dark colour as the header, holding the right-aligned Salvar
		// and Cancelar buttons.
		this.jPanel10.setBackground(new Color(90, 90, 90));

		btnSalvar.setFont(new Font("DejaVu Sans", 0, 11));
		btnSalvar.setText("Salvar");
		// Salvar goes through btnSalvarActionPerformed, which applies the proxy-type rule and
		// catches any exception from salvar.
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnSalvarActionPerformed(evt);
			}
		});

		btnCancelar.setFont(new Font("DejaVu Sans", 0, 11));
		btnCancelar.setText("Cancelar");
		// Cancelar goes through btnCancelarActionPerformed, where erroBanco decides between exit
		// and dispose.
		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		GroupLayout jPanel10Layout = new GroupLayout(this.jPanel10);
		this.jPanel10.setLayout(jPanel10Layout);
		jPanel10Layout.setHorizontalGroup(
			jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel10Layout.createSequentialGroup()
				.addContainerGap(-1, 32767)
				.addComponent(btnSalvar)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(btnCancelar)
				.addGap(12, 12, 12)
			)
		);
		jPanel10Layout.setVerticalGroup(
			jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(btnSalvar)
					.addComponent(btnCancelar)
				)
				.addContainerGap(-1, 32767)
			)
		);

		// The main container stacks header, tabs and footer. All three share the full width.
		GroupLayout conteiner2TurnoLayout = new GroupLayout(this.conteiner2Turno);
		this.conteiner2Turno.setLayout(conteiner2TurnoLayout);
		conteiner2TurnoLayout.setHorizontalGroup(
			conteiner2TurnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.jPanel9, GroupLayout.Alignment.TRAILING, -1, -1, 32767)
			.addComponent(this.jPanel10, -1, -1, 32767)
			.addComponent(this.jTabbedPane1)
		);
		// The tabbed pane is held at a preferred height of 451, and a flexible gap pushes the
		// footer to the bottom when the dialog grows taller.
		conteiner2TurnoLayout.setVerticalGroup(
			conteiner2TurnoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, conteiner2TurnoLayout.createSequentialGroup()
				.addComponent(this.jPanel9, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.jTabbedPane1, -2, 451, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
				.addComponent(this.jPanel10, -2, -1, -2)
			)
		);

		// "Center" is the BorderLayout.CENTER constraint of the dialog's content pane, so the
		// container fills the window.
		getContentPane().add(this.conteiner2Turno, "Center");

		// pack() gives the dialog its size here, which the constructor's centering relies on.
		pack();
	}

	/**
	 * When a proxy host is typed while Sem Proxy is selected, SOCKS is selected first, so salvar
	 * stores "SOCKS" instead of an empty type. With an empty host, the current choice is saved as
	 * is.
	 */
	private void btnSalvarActionPerformed(ActionEvent evt) {
		try {
			if (!txtProxyHost.getText().isEmpty()) {
				if (rbSemProxy.isSelected()) {
					rbSocks.setSelected(true);
				}

				salvar();

			} else {
				salvar();
			}
		} catch (Exception e) {
			// Any exception from salvar is shown with its message after "Erro: ", with this dialog
			// as parent, and the dialog stays open.
			TratarSepel2Exception.mostraMensagemErro(StringUtils.concatenar("Erro: \n", e.getMessage()), this, null);
		}
	}

	/**
	 * Reads erroBanco at click time, so a later setErroBanco call still changes what Cancel does.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {
		if (erroBanco) {
			// Exit status 0 ends the whole JVM, not just this window, without saving anything.
			System.exit(0);
		} else {
			this.dispose();
		}

	}

	/**
	 * Lets the user pick a receipts directory. The choice only updates the text field and is
	 * persisted later by salvar.
	 */
	private void jBtnDiretorioComprovantesActionPerformed(ActionEvent evt) {
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setAcceptAllFileFilterUsed(true);
		// Mode 1 is DIRECTORIES_ONLY, so only folders can be approved.
		fileChooser.setFileSelectionMode(1);
		fileChooser.setDialogTitle("Selecione o diretório de destino dos comprovantes");
		// -1 serves as the "no question asked" value. JOptionPane's CLOSED_OPTION is also -1, so
		// closing the confirmation without answering lets the chooser open as well.
		int resposta = -1;
		// The confirmation appears only when a path is already set. On first use the chooser opens
		// directly.
		if (StringUtils.isNotEmpty(txtDiretorioComprovantes.getText())) {
			resposta = JOptionPane.showConfirmDialog(null, AO_MUDAR_DE_DIRETORIOS, "Diretório de comprovantes",
					JOptionPane.YES_NO_OPTION);
		}
		// Se não houver diretório definido ou o usuário confirmou a mudança
		if (resposta == -1 || resposta == 0) {
			// The chooser is parented to this dialog. Any result other than APPROVE_OPTION leaves
			// the field unchanged.
			final int option = fileChooser.showOpenDialog(this);
			if (option == JFileChooser.APPROVE_OPTION) {
				// The absolute path is stored, so a relative folder choice never reaches the
				// settings.
				txtDiretorioComprovantes.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * Checks the typed URL in two ways. The syntax check can only add "URL válida."; the
	 * reachability check always adds either an online or an offline line.
	 */
	private void jBtnVerificarUrlActionPerformed(ActionEvent evt) {
		final String text = txtProvedordeAtualizacao.getText();

		StringBuilder resultado = new StringBuilder();

		// Empty text shows nothing at all, so pressing the button with a blank field gives no
		// feedback.
		if (StringUtils.isNotEmpty(text)) {

			// An invalid URL adds no text of its own, so the message then starts with the newline
			// of the reachability line.
			if (AtualizadorUtils.validarURL(text)) {
				resultado.append("URL válida.");
			}

			// Reachability is tried on the URL as typed and then with a trailing slash. Either
			// success counts as online, and only a double failure reports offline.
			if (!(AtualizadorUtils.verificarURLOnline(text))
					&& !(AtualizadorUtils.verificarURLOnline(text + "/"))) {
				resultado.append("\nURL Offline ou não acessível. ");
			} else {
				resultado.append("\nURL Online. ");
			}

			// The result goes to a message dialog with a null parent; the label beside the button
			// is not written.
			JOptionPane.showMessageDialog(null, resultado.toString());
		}
	}

	/**
	 * Runs only on user clicks, never from lerConfiguracao, so loading a saved "Sem Proxy" setting
	 * does not erase anything.
	 */
	private void rbSemProxyActionPerformed(ActionEvent evt) {
		// setText(null) empties each field. The no-proxy hosts field is not cleared and is still
		// saved with Sem Proxy.
		txtProxyHost.setText(null);
		txtProxyPassword.setText(null);
		txtProxyPort.setText(null);
		txtProxyUser.setText(null);
	}

	/**
	 * Empties the IP so a remote server address must be typed. The port is kept, and salvar
	 * rejects the empty IP until it is filled.
	 */
	private void rbClienteActionPerformed(ActionEvent evt) {
		txtIpServidor.setText(null);
		txtIpServidor.grabFocus();
	}

	/**
	 * Fills fixed loopback values, replacing whatever IP and port were typed before.
	 */
	private void rbLocalActionPerformed(ActionEvent evt) {
		txtIpServidor.setText("localhost");
		txtPortaServidor.setText("9092");
	}

	/**
	 * Fills the IP with this machine's address. The port is left unchanged.
	 */
	private void rbServidorActionPerformed(ActionEvent evt) {
		try {
			// getLocalHost resolves the local host name. The address returned depends on how that
			// name resolves on the machine.
			txtIpServidor.setText(InetAddress.getLocalHost().getHostAddress());
		} catch (UnknownHostException ex) {
			// On failure the IP field keeps its old text, and the error is both shown and logged
			// through the session logger.
			JOptionPane.showMessageDialog(null, "Não foi possível obter o IP da máquina.");
			PrestadorSession.getSpceLogger().errorLog(DialogoConfiguracao.class, null, ex);
		}
	}

	/**
	 * getParent() is the owner passed to super in the constructor, so the cast holds. run()
	 * executes on the clicking thread, not in a new thread.
	 */
	private void jBtnGerarCopiaActionPerformed(ActionEvent evt) {
		new AbrirDialogoGerarBackup((TelaSelecionarModulo) getParent(), TipoBackupEnum.BACKUP).run();
	}

	/**
	 * Uses the same cast of the owner as the generate action. The restore flow runs synchronously
	 * from the click.
	 */
	private void jBtnRestaurarActionPerformed(ActionEvent evt) {
		new AbrirDialogoRestaurarBackup((TelaSelecionarModulo) getParent()).run();
	}

	/**
	 * Same confirm-then-choose flow as the receipts picker, but for the automatic backup
	 * directory, with the same -1 and 0 handling of the confirmation.
	 */
	private void jBtnDiretorioBackupActionPerformed(ActionEvent evt) {
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setAcceptAllFileFilterUsed(true);
		fileChooser.setFileSelectionMode(1);
		fileChooser.setDialogTitle("Selecione o diretório de destino dos backups");
		int resposta = -1;
		if (StringUtils.isNotEmpty(txtDiretorioBackup.getText())) {
			resposta = JOptionPane.showConfirmDialog(null, AO_MUDAR_DE_DIRETORIOS, "Diretório de Backup",
					JOptionPane.YES_NO_OPTION);
		}
		// Se não houver diretório definido ou o usuário confirmou a mudança
		if (resposta == -1 || resposta == 0) {
			// The chooser is parented to this dialog. Cancelling keeps the previous path in the
			// field.
			final int option = fileChooser.showOpenDialog(this);
			if (option == JFileChooser.APPROVE_OPTION) {
				// The absolute path replaces the field's text. Existing backups stay where they
				// are, as the confirmation text warns.
				txtDiretorioBackup.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * Target of the Enter key in the backup directory field; it has no effect on the field or on
	 * the saved settings.
	 */
	private void txtDiretorioBackupActionPerformed(ActionEvent evt) {
	}

	
	/**
	 * Widget fields are assigned only inside initComponents. Any method that touches them before
	 * that call would meet null.
	 */
	private JButton btnSalvar;
	private JButton btnCancelar;
	/**
	 * Groups Servidor, Local Host and Cliente; see the database tab.
	 */
	private ButtonGroup buttonGroup1;
	/**
	 * Groups SOCKS and Sem Proxy, so that salvar can derive the proxy type from rbSocks alone.
	 */
	private ButtonGroup buttonGroup2;
	private JPanel conteiner2Turno;
	private JButton jBtnDiretorioBackup;
	private JButton jBtnDiretorioComprovantes;
	private JButton jBtnGerarCopia;
	private JButton jBtnRestaurar;
	private JButton jBtnVerificarUrl;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	/**
	 * The only panel whose background changes at runtime, recoloured by carregarNSO on every
	 * update.
	 */
	private JPanel jPanelNSO;
	private JTabbedPane jTabbedPane1;
	/**
	 * Fixed-colour swatches for the NSO legend. They are never updated, unlike jPanelNSO.
	 */
	private JTextField jxtAmarelo;
	private JTextField jxtVerde;
	private JTextField jxtVermelho;
	private JLabel lblBackup;
	private JLabel lblConcorre2Turno;
	private JLabel lblCopiaSeguranca;
	private JLabel lblDisco;
	private JLabel lblMemoria;
	private JLabel lblNSO;
	private JLabel lblNomeCandidato;
	private JLabel lblNomeCandidato1;
	private JLabel lblNomeCandidato2;
	private JLabel lblNomeCandidato3;
	private JLabel lblNomeCandidato4;
	private JLabel lblNomeCandidato5;
	private JLabel lblNomeCandidato6;
	private JLabel lblNomeCandidato7;
	private JLabel lblNomeCandidato8;
	private JLabel lblNomeCandidato9;
	private JLabel lblNotaNso;
	private JLabel lblNotaNsoAmarelo;
	private JLabel lblNotaNsoVerde;
	private JLabel lblNotaNsoVermelho;
	private JLabel lblRequisitos;
	/**
	 * Laid out beside the Verificar URL button, but jBtnVerificarUrlActionPerformed writes its
	 * result to a message dialog instead of this label.
	 */
	private JLabel lblResultadoUrlProvedorAtualizacao;
	private JLabel lblResultadoUrlProvedorAtualizacao1;
	/**
	 * Shows the contingency-copy countdown once the owner reports 300 seconds or less; the
	 * constructor starts it empty.
	 */
	private JLabel lblTempoCriticoNSO;
	private JLabel lblTotalDisco;
	private JLabel lblTotalDiscoLivre;
	private JLabel lblTotalDiscoiUsada;
	private JLabel lblTotalMemoraiUsada;
	private JLabel lblTotalMemoria;
	private JLabel lblTotalMemoriaLivre;
	private JRadioButton rbCliente;
	private JRadioButton rbLocal;
	private JRadioButton rbSemProxy;
	private JRadioButton rbServidor;
	private JRadioButton rbSocks;
	private JSeparator separadorBackup;
	private JSeparator separadorConcorre2Turno;
	private JSeparator separadorCopiaSeguranca;
	private JSeparator separadorDisco;
	private JSeparator separadorMemoria;
	private JSeparator separadorNso;
	private JSeparator separadorRequisistos;
	/**
	 * Holds the backup directory path. The chooser or direct typing changes it, and only salvar
	 * persists it.
	 */
	private TxtPadrao txtDiretorioBackup;
	private TxtPadrao txtDiretorioComprovantes;
	private TxtPadrao txtIpServidor;
	private TxtPadrao txtPortaServidor;
	private TxtPadrao txtProvedordeAtualizacao;
	private TxtPadrao txtProxyHost;
	private TxtPadrao txtProxyNoProxy;
	/**
	 * Read through getPassword in salvar and written through setText in lerConfiguracao and
	 * rbSemProxyActionPerformed.
	 */
	private JPasswordField txtProxyPassword;
	private TxtPadrao txtProxyPort;
	private TxtPadrao txtProxyUser;
	private TxtPadrao txtTotaDisco;
	private TxtPadrao txtTotalDiscoLivre;
	private TxtPadrao txtTotalDiscoLivrePorcentagem;
	private TxtPadrao txtTotalDiscoPorcentagem;
	private TxtPadrao txtTotalDiscoUsado;
	private TxtPadrao txtTotalDiscoUsadoPorcentagem;
	private TxtPadrao txtTotalMemoria;
	private TxtPadrao txtTotalMemoriaLivre;
	private TxtPadrao txtTotalMemoriaLivrePorcentagem;
	private TxtPadrao txtTotalMemoriaPorcentagem;
	private TxtPadrao txtTotalMemoriaUsada;
	private TxtPadrao txtTotalMemoriaUsadaPorcentagem;
}
