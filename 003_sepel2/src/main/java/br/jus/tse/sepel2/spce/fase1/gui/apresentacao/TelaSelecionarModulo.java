/*
 * Builds the main module-selection window, a single frame created lazily through getInstance. Its
 * constructor lays out the Swing widgets and then adjusts them from PrestadorSession,
 * ConfiguradorEleicao and ConfiguracoesPropertyReader. It also starts two background threads. The
 * first drives an NSOObservable with this frame as its MemoriaObserver, and update counts
 * backup-recommended notifications and prompts for a contingency copy after 300 of them. The
 * second loops forever, writing a daily backup whenever deliveries exist and then sleeping 24
 * hours. The bottom buttons open the candidate and party modules, help, account sending and exit,
 * while the Configurações button reveals a floating menu for import, backup, restore, settings and
 * file update.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.infra.memoria.MemoriaObserver;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.core.infra.memoria.NSO;
import br.jus.tse.sepel2.spce.core.infra.memoria.NSOObservable;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TipoBackupEnum;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.atualizador.AtualizarViaArquivoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarModuloCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.SelecionarModuloDirecaoPartidariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup.AbrirDialogoGerarBackup;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup.AbrirDialogoRestaurarBackup;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup.GerarBackupContigencia;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.configuracao.DialogoConfiguracao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class TelaSelecionarModulo extends JFrame implements MemoriaObserver {

	private static final long serialVersionUID = 6542763828213900942L;

	/**
	 * Single shared frame, set on the first getInstance call and never cleared afterward, not even
	 * when btnEnviarPrestacaoContaActionPerformed disposes the frame.
	 */
	private static TelaSelecionarModulo telaSelecionarModulo;

	private static final long UM_SEGUNDO = 1000;
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms; the last multiply by the long UM_SEGUNDO makes the
	 * whole product a long.
	 */
	private static final long VINTE_QUATRO_HORAS = 24 * 60 * 60 * UM_SEGUNDO;
	/**
	 * Threshold for bufferSegundos in update: 5 × 60 = 300. It is compared against a count of
	 * update calls, not against a clock reading.
	 */
	public static final long MAX_BUFFER_CINCO_MINUTOS = 5 * 60;

	/**
	 * Number of update calls that reported a recommended backup since the last prompt. Calls
	 * without a recommendation leave it untouched, so the 300 counted calls need not be
	 * consecutive.
	 */
	private long bufferSegundos;

	/**
	 * Builds the frame on the first call and returns that same frame afterward. Because
	 * construction starts the monitoring and daily-backup threads, later calls reuse the frame and
	 * start no new threads.
	 */
	public static TelaSelecionarModulo getInstance(){
		if (telaSelecionarModulo == null) {
			telaSelecionarModulo = new TelaSelecionarModulo();
		}
		
		return telaSelecionarModulo;

	}

	/** Creates new form TelaSelecionarModulo */
	private TelaSelecionarModulo() {
		// initComponents must run first, because configuraTela reads and changes the widgets it
		// creates and would hit null fields otherwise.
		initComponents();
		configuraTela();
	}

	/**
	 * The returned count ranges from 0 up to MAX_BUFFER_CINCO_MINUTOS. It holds that maximum only
	 * while the prompt opened from update is still waiting for an answer.
	 */
	public long getBufferSegundos() {
		return bufferSegundos;
	}

	/**
	 * Post-layout setup in a fixed order: wires actions, replaces the title, shows or hides module
	 * controls, sets the environment banner, hides the floating menu, disables backup entries in
	 * client mode, starts both background threads and finally centers the frame.
	 */
	private void configuraTela() {
		// Always-on-top is on only for the span of this setup and is cleared further down, so the
		// finished frame behaves as an ordinary window.
		this.setAlwaysOnTop(true);
		addActionListener();
		mudaNomeAplicacao();
		// With PrestadorSession.SPCE false, the candidate button and its hint label are hidden.
		// FlowLayout in pnlBotoes skips invisible components, so the five remaining buttons are
		// centered instead.
		todosMenus(PrestadorSession.SPCE);
		// getResource returns null when the image is absent from the classpath, and ImageIcon
		// throws on a null URL, so a missing icon stops construction here.
		setIconImage(new ImageIcon(this.getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
		
		PrestadorSession.limpaPrestadorContaAtual();

		this.setAlwaysOnTop(false);

		// The banner shows only in training mode. Its text replaces the "Manual" placeholder from
		// initComponents with the environment name in upper case.
		this.lblTreinamento.setVisible(PrestadorSession.isTreinamento);
		this.lblTreinamento.setText(ConfiguradorEleicao.getAmbiente().toUpperCase());

		// The menu starts hidden. Only hovering over or clicking btnRestaurar opens it.
		this.pnlMenuCopiaSeguranca.setVisible(false);


		ConfiguracoesPropertyReader configuracoesPropertyReader = ConfiguracoesPropertyReader.getInstance();
		// In client mode the import, generate and restore entries are disabled. Their click
		// handlers test the enabled state before acting, so clicking them then does nothing. The
		// settings and file-update entries are not touched and stay usable.
		boolean ativar = !configuracoesPropertyReader.isCliente();
		this.lblImportar.setEnabled(ativar);
		this.lblGerar.setEnabled(ativar);
		this.lblRestaurar.setEnabled(ativar);

		// Both threads start only after the widgets are configured, so their first work never
		// meets a half-built frame.
		executarThreadNSO();

		executarThreadDiaria();

		CentralizarTela.execute(this);
	}

	private void executarThreadNSO() {
		// Passes the minimum-configuration setting, this frame and a one-second interval; the
		// frame's update method is the observer callback for what the observable reports.
		NSOObservable nsoObservable = new NSOObservable(PrestadorSession.CONFIGURACAO_MINIMA ,this, UM_SEGUNDO);
		// A separate thread keeps the monitoring loop off the Swing event thread. The thread
		// reference is not kept, so nothing here can stop it later.
		Thread threadNSO = new Thread(nsoObservable);
		threadNSO.start();
	}

	private void executarThreadDiaria() {
		// A cada 24 horas gera a cópia de segurança diária, caso existam entregas na base de dados.
		Thread threadBackupDiario = new Thread(new Runnable() {

			// Runs once at startup and then every 24 hours. It counts the stored deliveries and,
			// if there is at least one, writes a daily backup. The directory is read from the
			// configuration on every pass, so a changed backup directory takes effect at the next
			// cycle.
			@Override
			public void run() {
				while(true) {
					try {
						long entregasPrestacoesBaseDados = PrestadorSession.getAplicacaoEntregaPrestacao().contarEntregasPrestacoesBaseDados();
						// A zero count skips the backup but still waits the full 24 hours before
						// checking again.
						if (entregasPrestacoesBaseDados > 0) {
							CopiaSegurancaHelper.gerarBackupDiario(new File(ConfiguracoesPropertyReader.getInstance().getDiretorioBackup()));
						}
						// The wait starts after the backup finishes, so each cycle lasts 24 hours
						// plus the backup time and the run time drifts slowly later.
						Thread.sleep(VINTE_QUATRO_HORAS);
					} catch (Sepel2Exception | InterruptedException e) {
						// Either failure is rethrown unchecked, which ends the loop and this
						// thread. After that, this thread makes no further daily backups.
						throw new Sepel2RuntimeException(e);
					}
				}
			}
		});
		threadBackupDiario.start();
	}

	/**
	 * Observer callback. It casts the value to NSO, so a null value or an object of another type
	 * throws. Each call reporting a recommended backup adds one to bufferSegundos, so the count
	 * goes 0→1→…→299→300. The prompt opens at 300, and the count restarts at 0 only after the
	 * prompt returns, because showConfirmDialog blocks the calling thread until it is answered.
	 */
	@Override
	public void update(Observable o, Object valor) {
		NSO nso = (NSO) valor;
		boolean backupRecomendado = nso.isBackupRecomendado();
		if (backupRecomendado) {
			bufferSegundos += 1;
			// Equality is enough for the threshold test. The count rises by exactly one from 0 and
			// is reset on reaching 300, so it can never step past it.
			if (bufferSegundos == MAX_BUFFER_CINCO_MINUTOS) {
				tratarRequisitosMinimos();
				bufferSegundos = 0;
			}
		}
	}

	private void tratarRequisitosMinimos() {
		// Builds a three-line warning that asks the user to close applications and offers the
		// contingency copy. Only YES runs the copy; NO or closing the dialog leaves things as they
		// were.
		StringBuilder msg = new StringBuilder();
		msg.append("Seu computador ficou abaixo dos requisitos mínimos durante o período de utilização.\n");
		msg.append("Por favor, feche alguns aplicativos antes de gerar a Cópia de Contingência.\n\n");
		msg.append("Deseja gerar a Cópia de Contingência?\n");
		// ERROR_MESSAGE only chooses the icon; the choices offered are those of YES_NO_OPTION.
		int resposta = JOptionPane.showConfirmDialog(this, msg.toString(), "ALERTA!   Sugestão de Cópia de Contingência", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
		if (resposta == JOptionPane.YES_OPTION) {
			executarBackupContigencia();
		}

	}

	private void executarBackupContigencia() {
		// Creates a progress dialog for this frame and attaches a GerarBackupContigencia task that
		// reports to it. The task is attached before execute is called, and the dialog is made
		// visible only after execution has started.
		DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(this, true, "Gerando a cópia de contingência");
		dialogoProgressBar.setThread(new GerarBackupContigencia(false, dialogoProgressBar, null));
		dialogoProgressBar.execute();
		dialogoProgressBar.setVisible(true);
	}

	public void restart() {
		Restart.execute();
	}

	/**
	 * When visible is true, shows the candidate button and its hint label; otherwise hides both.
	 * The party button is never affected.
	 */
	private void todosMenus(boolean visible) {
		if (!visible) {
			this.btnCandidato.setVisible(false);
			this.lblCandComiPartido.setVisible(false);
		} else {
			this.btnCandidato.setVisible(true);
			this.lblCandComiPartido.setVisible(true);
		}
	}

	private void mudaNomeAplicacao() {
		// Replaces the placeholder title from initComponents. With SPCE off it sets the SRE name
		// alone; otherwise it sets the SPCE name, " - " and the SPCE version.
		if (!PrestadorSession.SPCE) {
			this.setTitle(PrestadorSession.NOME_SISTEMA_SRE);
		} else {
			this.setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - "
				+ PrestadorSession.VERSAO_SISTEMA_SPCE);
		}
	}

	/** Gerencia todas as ações do Actionlistener */
	private void addActionListener() {
		// Module, exit and help actions are attached here and not in initComponents. As a result
		// btnAjuda carries two listeners: AbrirAjudaAction and the one from initComponents that
		// calls btnAjudaActionPerformed.
		this.btnCandidato.addActionListener(new SelecionarModuloCandidatoAction(this));
		this.btnPartido.addActionListener(new SelecionarModuloDirecaoPartidariaAction(this));
		this.btnFechar.addActionListener(new SairSistemaAction());
		this.btnAjuda.addActionListener(new AbrirAjudaAction());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Creates every widget before any is configured, so the setup below can refer to all of
		// them in any order.
		this.pnlGeral = new JPanel();
		this.pnlTitulo = new JPanel();
		this.jLabel1 = new JLabel();
		this.lblTreinamento = new JLabel();
		this.lblConfigurarServidor1 = new JLabel();
		this.jLabel2 = new JLabel();
		this.pnlBotoes = new JPanel();
		this.btnCandidato = new JButton();
		this.btnPartido = new JButton();
		this.btnRestaurar = new JButton();
		this.btnEnviarPrestacaoConta = new JButton();
		this.btnAjuda = new JButton();
		this.btnFechar = new JButton();
		this.lblCandComiPartido = new JLabel();
		this.jLabel3 = new JLabel();
		this.jLabel4 = new JLabel();
		this.jLabel5 = new JLabel();
		this.jLabel6 = new JLabel();
		this.pnlMenuCopiaSeguranca = new JPanel();
		this.lblImportar = new JLabel();
		this.lblGerar = new JLabel();
		this.lblOutras = new JLabel();
		this.lblCopiaBaseDados = new JLabel();
		this.lblRestaurar = new JLabel();
		this.lblConfigurarServidor = new JLabel();
		this.lblAtualizadorViaArquivo = new JLabel();
		this.lblIconeMenuBalao = new JLabel();
		this.lblBrasao = new JLabel();

		// The close box does nothing by itself. The window listener below routes it through
		// formWindowClosing to the same exit action as btnFechar.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Placeholder; mudaNomeAplicacao overwrites it during configuraTela.
		this.setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais");
		// Minimum, maximum and preferred sizes are all 1024×650 and resizing is off, so pack at
		// the end settles on exactly that size.
		this.setMaximumSize(new Dimension(1024, 650));
		this.setMinimumSize(new Dimension(1024, 650));
		this.setPreferredSize(new Dimension(1024, 650));
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		this.pnlGeral.setBackground(Color.white);
		this.pnlGeral.setBorder(BorderFactory.createLineBorder(new Color(0, 0,
				0)));
		this.pnlGeral.setMaximumSize(new Dimension(1024, 700));
		this.pnlGeral.setMinimumSize(new Dimension(1024, 700));
		this.pnlGeral.setPreferredSize(new Dimension(1024, 700));
		// Null layout, so each child is placed by its setBounds call in pnlGeral coordinates.
		// Children added earlier get lower indexes and are painted over later ones, so lblBrasao,
		// added last, lies beneath the menu panel and the labels that overlap it.
		this.pnlGeral.setLayout(null);

		this.pnlTitulo.setBackground(new Color(90, 90, 90));
		this.pnlTitulo.setPreferredSize(new Dimension(1022, 64));

		this.jLabel1.setFont(new Font("Droid Sans", Font.PLAIN, 18)); // NOI18N
		this.jLabel1.setForeground(Color.white);
		this.jLabel1.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_selecionar_modulo.png"))); // NOI18N

		this.lblTreinamento.setBackground(new Color(51, 153, 0));
		this.lblTreinamento.setFont(new Font("DejaVu Sans", Font.BOLD, 36)); // NOI18N
		this.lblTreinamento.setForeground(new Color(255, 115, 8));
		this.lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder only; configuraTela sets the real text and decides visibility.
		this.lblTreinamento.setText("Manual");
		this.lblTreinamento.setHorizontalTextPosition(SwingConstants.CENTER);

		this.lblConfigurarServidor1.setForeground(new Color(255, 255, 255));
		this.lblConfigurarServidor1.setText("Configurar Servidor");
		this.lblConfigurarServidor1.setToolTipText("Configurar servidor de banco de dados e proxy");
		this.lblConfigurarServidor1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblConfigurarServidor1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				lblConfigurarServidor1MouseReleased(evt);
			}
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblConfigurarServidor1MouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblConfigurarServidor1MouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblConfigurarServidor1MouseEntered(evt);
			}
		});

		this.jLabel2.setFont(new Font("DejaVu Sans", Font.PLAIN, 24)); // NOI18N
		this.jLabel2.setForeground(new Color(255, 255, 255));
		this.jLabel2.setText("SELECIONAR MÓDULO");

		GroupLayout pnlTituloLayout = new GroupLayout(this.pnlTitulo);
		this.pnlTitulo.setLayout(pnlTituloLayout);
		// Left to right: icon, title, the banner at a fixed 491 px, a stretchable gap with a
		// preferred 35 px, then the settings link at a fixed 159 px. Any extra width goes into the
		// gap, which keeps the link against the right edge.
		pnlTituloLayout
				.setHorizontalGroup(pnlTituloLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTituloLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.jLabel1)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.jLabel2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.lblTreinamento, GroupLayout.PREFERRED_SIZE, 491, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												35, Short.MAX_VALUE)
										.addComponent(this.lblConfigurarServidor1, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Vertically the icon fills the 64 px bar, the title starts 11 px below the top, and the
		// banner and the link stretch to the full height.
		pnlTituloLayout
				.setVerticalGroup(pnlTituloLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(this.jLabel1, GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
						.addGroup(
								pnlTituloLayout
										.createSequentialGroup()
										.addGap(11, 11, 11)
										.addComponent(
												this.jLabel2,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addContainerGap())
						.addComponent(this.lblConfigurarServidor1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(this.lblTreinamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		this.pnlGeral.add(this.pnlTitulo);
		// A 1022 px strip starting at x=1 leaves the one-pixel black border of pnlGeral visible on
		// both sides.
		this.pnlTitulo.setBounds(1, 1, 1022, 64);

		// pnlBotoes keeps JPanel's default FlowLayout, so the buttons form one centered row in add
		// order. Six buttons of 150 px plus seven default 5 px gaps need 935 px, which fits within
		// the 1022 px strip.
		this.pnlBotoes.setBackground(new Color(90, 90, 90));

		this.btnCandidato.setBackground(Color.white);
		this.btnCandidato.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
		this.btnCandidato.setForeground(Color.white);
		this.btnCandidato.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_cand.png"))); // NOI18N
		this.btnCandidato.setMnemonic('C');
		this.btnCandidato.setText("   Candidato   ");
		// With no border, no filled content area and no focus paint, each button shows only its
		// icon with the caption centered below it.
		this.btnCandidato.setBorder(null);
		this.btnCandidato.setBorderPainted(false);
		this.btnCandidato.setContentAreaFilled(false);
		this.btnCandidato.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnCandidato.setFocusPainted(false);
		this.btnCandidato.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnCandidato.setPreferredSize(new Dimension(150, 90));
		this.btnCandidato.setRequestFocusEnabled(false);
		this.btnCandidato.setSelectedIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_cand_sombra.png"))); // NOI18N
		this.btnCandidato.setVerticalAlignment(SwingConstants.BOTTOM);
		this.btnCandidato.setVerticalTextPosition(SwingConstants.BOTTOM);
		// Hovering any bottom button except btnRestaurar hides the floating menu; hovering
		// btnRestaurar shows it.
		this.btnCandidato.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnCandidatoMouseEntered(evt);
			}
		});
		this.pnlBotoes.add(this.btnCandidato);
		this.btnCandidato.getAccessibleContext().setAccessibleName("Candidato");

		this.btnPartido.setBackground(Color.white);
		this.btnPartido.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
		this.btnPartido.setForeground(Color.white);
		this.btnPartido.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_direcao_partidaria.png"))); // NOI18N
		this.btnPartido.setMnemonic('P');
		this.btnPartido.setText("Direção Partidária");
		this.btnPartido.setBorder(null);
		this.btnPartido.setBorderPainted(false);
		this.btnPartido.setContentAreaFilled(false);
		this.btnPartido.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnPartido.setFocusPainted(false);
		this.btnPartido.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnPartido.setPreferredSize(new Dimension(150, 90));
		this.btnPartido.setRequestFocusEnabled(false);
		this.btnPartido.setSelectedIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_direcao_partidaria_sombra.png"))); // NOI18N
		this.btnPartido.setVerticalAlignment(SwingConstants.BOTTOM);
		this.btnPartido.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.btnPartido.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnPartidoMouseEntered(evt);
			}
		});
		this.pnlBotoes.add(this.btnPartido);

		this.btnRestaurar.setBackground(Color.white);
		this.btnRestaurar.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
		this.btnRestaurar.setForeground(Color.white);
		this.btnRestaurar.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_configuracoes.png"))); // NOI18N
		this.btnRestaurar.setText("Configurações");
		this.btnRestaurar.setBorder(null);
		this.btnRestaurar.setBorderPainted(false);
		this.btnRestaurar.setContentAreaFilled(false);
		this.btnRestaurar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnRestaurar.setFocusPainted(false);
		this.btnRestaurar.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnRestaurar.setPreferredSize(new Dimension(150, 90));
		this.btnRestaurar.setRequestFocusEnabled(false);
		this.btnRestaurar.setSelectedIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_configuracoes_sombra.png"))); // NOI18N
		this.btnRestaurar.setVerticalAlignment(SwingConstants.BOTTOM);
		this.btnRestaurar.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.btnRestaurar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnRestaurarMouseEntered(evt);
			}
		});
		// A click also shows the menu, which covers the case where the menu was hidden while the
		// pointer was already on the button.
		this.btnRestaurar.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnRestaurarActionPerformed(evt);
			}
		});
		this.pnlBotoes.add(this.btnRestaurar);

		this.btnEnviarPrestacaoConta.setBackground(Color.white);
		this.btnEnviarPrestacaoConta.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
		this.btnEnviarPrestacaoConta.setForeground(Color.white);
		this.btnEnviarPrestacaoConta.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_enviar_pc.png"))); // NOI18N
		this.btnEnviarPrestacaoConta.setMnemonic('E');
		this.btnEnviarPrestacaoConta.setText("Enviar Prestação de Contas");
		this.btnEnviarPrestacaoConta.setBorder(null);
		this.btnEnviarPrestacaoConta.setBorderPainted(false);
		this.btnEnviarPrestacaoConta.setContentAreaFilled(false);
		this.btnEnviarPrestacaoConta.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnEnviarPrestacaoConta.setFocusPainted(false);
		this.btnEnviarPrestacaoConta.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnEnviarPrestacaoConta.setPreferredSize(new Dimension(150, 90));
		this.btnEnviarPrestacaoConta.setRequestFocusEnabled(false);
		this.btnEnviarPrestacaoConta.setSelectedIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_enviar_pc_sombra.png"))); // NOI18N
		this.btnEnviarPrestacaoConta.setVerticalAlignment(SwingConstants.BOTTOM);
		this.btnEnviarPrestacaoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.btnEnviarPrestacaoConta.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnEnviarPrestacaoContaMouseEntered(evt);
			}
		});
		this.btnEnviarPrestacaoConta
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						btnEnviarPrestacaoContaActionPerformed(evt);
					}
				});
		this.pnlBotoes.add(this.btnEnviarPrestacaoConta);

		this.btnAjuda.setBackground(Color.white);
		this.btnAjuda.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
		this.btnAjuda.setForeground(Color.white);
		this.btnAjuda.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_ajuda.png"))); // NOI18N
		this.btnAjuda.setMnemonic('A');
		this.btnAjuda.setText("Ajuda");
		this.btnAjuda.setBorder(null);
		this.btnAjuda.setBorderPainted(false);
		this.btnAjuda.setContentAreaFilled(false);
		this.btnAjuda.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnAjuda.setFocusPainted(false);
		this.btnAjuda.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnAjuda.setPreferredSize(new Dimension(150, 90));
		this.btnAjuda.setRequestFocusEnabled(false);
		this.btnAjuda.setSelectedIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_ajuda_sombra.png"))); // NOI18N
		this.btnAjuda.setVerticalAlignment(SwingConstants.BOTTOM);
		this.btnAjuda.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.btnAjuda.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnAjudaMouseEntered(evt);
			}
		});
		this.btnAjuda.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAjudaActionPerformed(evt);
			}
		});
		this.pnlBotoes.add(this.btnAjuda);

		this.btnFechar.setBackground(Color.white);
		this.btnFechar.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
		this.btnFechar.setForeground(Color.white);
		this.btnFechar.setIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_sair.png"))); // NOI18N
		this.btnFechar.setMnemonic('r');
		this.btnFechar.setText("Sair do Sistema");
		this.btnFechar.setBorder(null);
		this.btnFechar.setBorderPainted(false);
		this.btnFechar.setContentAreaFilled(false);
		this.btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnFechar.setFocusPainted(false);
		this.btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnFechar.setPreferredSize(new Dimension(150, 90));
		this.btnFechar.setRequestFocusEnabled(false);
		this.btnFechar.setSelectedIcon(new ImageIcon(this.getClass().getResource("/imagens/novo_icone_sair_sombra.png"))); // NOI18N
		this.btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
		this.btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.btnFechar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				btnFecharMouseEntered(evt);
			}
		});
		this.pnlBotoes.add(this.btnFechar);

		this.pnlGeral.add(this.pnlBotoes);
		this.pnlBotoes.setBounds(1, 497, 1022, 210);

		// These white hint lines sit at x=7 and step down 21 px each, from y=93 to y=177.
		this.lblCandComiPartido.setForeground(new Color(255, 255, 255));
		this.lblCandComiPartido.setText("Selecione um dos módulos abaixo, Candidato ou Partido Político.");
		this.pnlGeral.add(this.lblCandComiPartido);
		this.lblCandComiPartido.setBounds(7, 93, 392, 16);

		this.jLabel3.setForeground(new Color(255, 255, 255));
		this.jLabel3.setText("Configurações Regionais: Data no formato dd/mm/aaaa");
		this.pnlGeral.add(this.jLabel3);
		this.jLabel3.setBounds(7, 114, 334, 16);

		this.jLabel4.setForeground(new Color(255, 255, 255));
		this.jLabel4.setText("Símbolo Decimal: \",\"");
		this.pnlGeral.add(this.jLabel4);
		this.jLabel4.setBounds(7, 135, 120, 16);

		this.jLabel5.setForeground(new Color(255, 255, 255));
		this.jLabel5.setText("Nº de Casas Decimais: 2");
		this.pnlGeral.add(this.jLabel5);
		this.jLabel5.setBounds(7, 156, 142, 16);

		this.jLabel6.setForeground(new Color(255, 255, 255));
		this.jLabel6.setText("Símbolo de Agrupamento de Dígitos: \".\"");
		this.pnlGeral.add(this.jLabel6);
		this.jLabel6.setBounds(7, 177, 239, 16);

		// Transparent container. The balloon image added last inside it serves as the visible
		// background, and the text labels added before it are painted on top of it.
		this.pnlMenuCopiaSeguranca.setOpaque(false);
		this.pnlMenuCopiaSeguranca.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				pnlMenuCopiaSegurancaMouseExited(evt);
			}
		});
		// Child coordinates below are relative to this panel, whose top-left corner sits at (400,
		// 280) in pnlGeral.
		this.pnlMenuCopiaSeguranca.setLayout(null);

		this.lblImportar.setFont(new Font("SansSerif", Font.PLAIN, 11));
		this.lblImportar.setForeground(new Color(255, 255, 255));
		this.lblImportar.setText("Importar Prestação de Contas");
		this.lblImportar.setToolTipText("Importar arquivos de Prestação de Contas de Candidatos e Direções Partidárias. ");
		this.lblImportar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Entering the label paints it yellow with a hand cursor, and leaving paints it white
		// again. Clicks go to lblImportarMouseClicked, which acts only while the label is enabled.
		this.lblImportar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblImportarMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblImportarMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblImportarMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblImportar);
		this.lblImportar.setBounds(20, 40, 230, 14);

		this.lblGerar.setFont(new Font("SansSerif", Font.PLAIN, 11));
		this.lblGerar.setForeground(new Color(255, 255, 255));
		this.lblGerar.setText("Gerar Cópia de Segurança");
		this.lblGerar.setToolTipText("Gerar uma Cópia de Segurança com todas as informações da base de dados do SPCE-Cadastro.");
		this.lblGerar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblGerar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblGerarMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblGerarMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblGerarMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblGerar);
		this.lblGerar.setBounds(40, 90, 210, 20);

		// Bold section headings inside the menu; their mouse handlers do nothing.
		this.lblOutras.setFont(new Font("SansSerif", Font.BOLD, 11));
		this.lblOutras.setForeground(new Color(255, 255, 255));
		this.lblOutras.setText("Outras");
		this.lblOutras.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblOutras.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblOutrasMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblOutrasMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblOutrasMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblOutras);
		this.lblOutras.setBounds(20, 140, 240, 20);

		this.lblCopiaBaseDados.setFont(new Font("SansSerif", Font.BOLD, 11));
		this.lblCopiaBaseDados.setForeground(new Color(255, 255, 255));
		this.lblCopiaBaseDados.setText("Cópia de seguraça - BASE DE DADOS");
		this.lblCopiaBaseDados.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblCopiaBaseDados.setIconTextGap(1);
		this.lblCopiaBaseDados.setPreferredSize(new Dimension(233, 14));
		this.lblCopiaBaseDados.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblCopiaBaseDadosMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblCopiaBaseDadosMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblCopiaBaseDadosMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblCopiaBaseDados);
		this.lblCopiaBaseDados.setBounds(20, 70, 240, 20);

		this.lblRestaurar.setFont(new Font("SansSerif", Font.PLAIN, 11));
		this.lblRestaurar.setForeground(new Color(255, 255, 255));
		this.lblRestaurar.setText("Restaurar Cópia de Segurança");
		this.lblRestaurar
				.setToolTipText("Restaurar uma Cópia de Segurança e SOBRESCREVE todas as informações da base de dados do SPCE-Cadastro.");
		this.lblRestaurar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblRestaurar.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblRestaurarMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblRestaurarMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblRestaurarMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblRestaurar);
		this.lblRestaurar.setBounds(40, 110, 210, 20);

		this.lblConfigurarServidor.setFont(new Font("SansSerif", Font.PLAIN, 11));
		this.lblConfigurarServidor.setForeground(new Color(255, 255, 255));
		this.lblConfigurarServidor.setText("Configurações");
		this.lblConfigurarServidor.setToolTipText("Configurações do sistema.");
		this.lblConfigurarServidor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblConfigurarServidor.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblConfigurarServidorMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblConfigurarServidorMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblConfigurarServidorMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblConfigurarServidor);
		this.lblConfigurarServidor.setBounds(40, 160, 210, 14);

		this.lblAtualizadorViaArquivo.setFont(new Font("SansSerif", Font.PLAIN, 11));
		this.lblAtualizadorViaArquivo.setForeground(new Color(255, 255, 255));
		this.lblAtualizadorViaArquivo.setText("Atualizar SPCE-Cadastro via arquivo");
		this.lblAtualizadorViaArquivo.setToolTipText("Configurar para modo Cliente-Servidor e Proxy de Rede.");
		this.lblAtualizadorViaArquivo.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.lblAtualizadorViaArquivo.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				lblAtualizadorViaArquivoMouseClicked(evt);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblAtualizadorViaArquivoMouseExited(evt);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				lblAtualizadorViaArquivoMouseEntered(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblAtualizadorViaArquivo);
		this.lblAtualizadorViaArquivo.setBounds(40, 180, 210, 14);

		this.lblAtualizadorViaArquivo.getAccessibleContext().setAccessibleDescription("Atualiza o sistema SPCE-Cadastro via arquivo de atualização.");
		this.lblIconeMenuBalao.setIcon(new ImageIcon(this.getClass().getResource("/imagens/dialogo_balao_2linhas.png"))); // NOI18N
		this.lblIconeMenuBalao.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblIconeMenuBalaoMouseExited(evt);
			}
		});
		this.pnlMenuCopiaSeguranca.add(this.lblIconeMenuBalao);
		// The balloon starts 10 px above the panel's top edge, so its top strip is clipped, and it
		// then reaches down to y=250 of the 260 px panel.
		this.lblIconeMenuBalao.setBounds(10, -10, 270, 260);

		this.pnlGeral.add(this.pnlMenuCopiaSeguranca);
		// Spans y=280 to 540, which overlaps the top 43 px of pnlBotoes. pnlBotoes was added
		// earlier, so it paints over the menu in that band.
		this.pnlMenuCopiaSeguranca.setBounds(400, 280, 310, 260);

		this.lblBrasao.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblBrasao.setIcon(new ImageIcon(this.getClass().getResource("/imagens/logo-eleicoes-2022_colorida.png"))); // NOI18N
		this.lblBrasao.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				lblBrasaoMouseExited(evt);
			}
		});
		this.pnlGeral.add(this.lblBrasao);
		// The logo label covers x=4 to 1024 and y=65 to 505, beneath the other children. Leaving
		// it is one of the ways the menu gets hidden.
		this.lblBrasao.setBounds(4, 65, 1020, 440);

		// In the content pane's BorderLayout, the CENTER position gives pnlGeral all the available
		// space.
		this.getContentPane().add(this.pnlGeral, BorderLayout.CENTER);

		this.pack();

	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Opens the floating menu on click; the button's hover handler does the same on entry.
	 */
	private void btnRestaurarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnAtualizarActionPerformed
		this.pnlMenuCopiaSeguranca.setVisible(true);
	}// GEN-LAST:event_btnAtualizarActionPerformed

	/**
	 * Opens DialogoConfiguracao for this frame, the same dialog the title-bar link opens. Client
	 * mode does not disable this entry.
	 */
	private void lblConfigurarServidorMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidorMouseDoubleClicked
		DialogoConfiguracao configuracao = new DialogoConfiguracao(this, true);
		configuracao.setVisible(true);
	}// GEN-LAST:event_lblConfigurarServidorMouseDoubleClicked

	private void btnRestaurarMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_btnRestaurarMouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(true);
	}// GEN-LAST:event_btnRestaurarMouseEntered

	private void pnlMenuCopiaSegurancaMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_pnlMenuCopiaSegurancaMouseExited
	}// GEN-LAST:event_pnlMenuCopiaSegurancaMouseExited

	/**
	 * Closes the menu, then runs the backup-generation dialog with type BACKUP. The guard reads
	 * lblImportar, which configuraTela enables from the same client-mode flag as lblGerar, so the
	 * two labels are enabled or disabled together.
	 */
	private void lblGerarMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblGerarMouseClicked
		if (this.lblImportar.isEnabled()) {
			this.pnlMenuCopiaSeguranca.setVisible(false);
			new AbrirDialogoGerarBackup(this, TipoBackupEnum.BACKUP).run();
		}
	}// GEN-LAST:event_lblGerarMouseClicked

	/**
	 * Highlight pair shared by the menu entries: yellow text and a hand cursor while the pointer
	 * is over the entry, white text and the default cursor once it leaves.
	 */
	private void lblRestaurarMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblRestaurarMouseEntered
		this.lblRestaurar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.lblRestaurar.setForeground(Color.yellow);
	}// GEN-LAST:event_lblRestaurarMouseEntered

	private void lblRestaurarMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblRestaurarMouseExited
		this.lblRestaurar.setCursor(Cursor.getDefaultCursor());
		this.lblRestaurar.setForeground(Color.white);
	}// GEN-LAST:event_lblRestaurarMouseExited

	private void lblGerarMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblGerarMouseEntered
		this.lblGerar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.lblGerar.setForeground(Color.yellow);
	}// GEN-LAST:event_lblGerarMouseEntered

	private void lblGerarMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblGerarMouseExited
		this.lblGerar.setCursor(Cursor.getDefaultCursor());
		this.lblGerar.setForeground(Color.white);
	}// GEN-LAST:event_lblGerarMouseExited

	private void lblIconeMenuBalaoMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblIconeMenuBalaoMouseExited
	}// GEN-LAST:event_lblIconeMenuBalaoMouseExited

	/**
	 * Moving onto another bottom button closes the menu, so it does not stay open over the logo.
	 */
	private void btnCandidatoMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_btnCandidatoMouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(false);
	}// GEN-LAST:event_btnCandidatoMouseEntered

	private void btnPartidoMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_btnDirecaoPartidariaMouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(false);
	}// GEN-LAST:event_btnDirecaoPartidariaMouseEntered

	private void btnFecharMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_btnFecharMouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(false);
	}// GEN-LAST:event_btnFecharMouseEntered

	/**
	 * Runs the restore dialog only while the entry is enabled, which is only outside client mode.
	 * The menu is hidden before the dialog opens.
	 */
	private void lblRestaurarMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblRestaurarMouseClicked
		if (this.lblRestaurar.isEnabled()) {
			this.pnlMenuCopiaSeguranca.setVisible(false);
			new AbrirDialogoRestaurarBackup(this).run();
		}
	}// GEN-LAST:event_lblRestaurarMouseClicked

	private void lblConfigurarServidorMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidorMouseEntered
		this.lblConfigurarServidor.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.lblConfigurarServidor.setForeground(Color.yellow);
	}// GEN-LAST:event_lblConfigurarServidorMouseEntered

	/**
	 * Same pattern as the other entries: checks the enabled state, closes the menu, then runs the
	 * account-import dialog.
	 */
	private void lblImportarMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblImportarMouseClicked
		if (this.lblImportar.isEnabled()) {
			this.pnlMenuCopiaSeguranca.setVisible(false);
			new AbrirDialogoImportarPrestacao(this).run();
		}
	}// GEN-LAST:event_lblImportarMouseClicked

	private void lblImportarMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblImportarMouseEntered
		this.lblImportar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.lblImportar.setForeground(Color.yellow);
	}// GEN-LAST:event_lblImportarMouseEntered

	private void lblImportarMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblImportarMouseExited
		this.lblImportar.setForeground(Color.white);
	}// GEN-LAST:event_lblImportarMouseExited

	private void lblOutrasMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblOutrasMouseClicked
	}// GEN-LAST:event_lblOutrasMouseClicked

	private void lblOutrasMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblOutrasMouseEntered
	}// GEN-LAST:event_lblOutrasMouseEntered

	private void lblOutrasMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblOutrasMouseExited
	}// GEN-LAST:event_lblOutrasMouseExited

	private void btnAjudaMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_btnAjudaMouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(false);
	}// GEN-LAST:event_btnAjudaMouseEntered

	private void btnAjudaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnAjudaActionPerformed
	}// GEN-LAST:event_btnAjudaActionPerformed

	private void btnEnviarPrestacaoContaMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_btnEnviarPrestacaoContaMouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(false);
	}// GEN-LAST:event_btnEnviarPrestacaoContaMouseEntered

	/**
	 * Disposes this frame before opening the sending screen with no owner. Disposing does not stop
	 * the monitoring or daily-backup threads, and the static instance still refers to this frame,
	 * so a later getInstance returns it rather than building a new one.
	 */
	private void btnEnviarPrestacaoContaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnEnviarPrestacaoContaActionPerformed
		this.dispose();
		TelaEnvioPrestacaoConta tela = new TelaEnvioPrestacaoConta(null, false, true);
		tela.setVisible(true);
	}// GEN-LAST:event_btnEnviarPrestacaoContaActionPerformed

	/**
	 * Close requests reach this method because the default close operation is DO_NOTHING_ON_CLOSE.
	 * The exit action is invoked directly with a null event.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
		new SairSistemaAction().actionPerformed(null);
	}// GEN-LAST:event_formWindowClosing

	private void lblConfigurarServidorMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidorMouseExited
		this.lblConfigurarServidor.setForeground(Color.white);
	}// GEN-LAST:event_lblConfigurarServidorMouseExited

	private void lblCopiaBaseDadosMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblCopiaBaseDadosMouseClicked
	}// GEN-LAST:event_lblCopiaBaseDadosMouseClicked

	private void lblCopiaBaseDadosMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblCopiaBaseDadosMouseEntered
	}// GEN-LAST:event_lblCopiaBaseDadosMouseEntered

	private void lblCopiaBaseDadosMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblCopiaBaseDadosMouseExited
	}// GEN-LAST:event_lblCopiaBaseDadosMouseExited

	/**
	 * Leaving the logo label hides the menu.
	 */
	private void lblBrasaoMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblBrasaoMouseExited
		this.pnlMenuCopiaSeguranca.setVisible(false);
	}// GEN-LAST:event_lblBrasaoMouseExited

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton btnAjuda;
	private JButton btnCandidato;
	private JButton btnEnviarPrestacaoConta;
	private JButton btnFechar;
	private JButton btnPartido;
	/**
	 * Captioned Configurações on screen; clicking or hovering it opens the floating menu.
	 */
	private JButton btnRestaurar;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel lblAtualizadorViaArquivo;
	private JLabel lblBrasao;
	private JLabel lblCandComiPartido;
	private JLabel lblConfigurarServidor;
	/**
	 * Settings link in the title bar, separate from the lblConfigurarServidor entry inside the
	 * floating menu.
	 */
	private JLabel lblConfigurarServidor1;
	private JLabel lblCopiaBaseDados;
	private JLabel lblGerar;
	private JLabel lblIconeMenuBalao;
	private JLabel lblImportar;
	private JLabel lblOutras;
	private JLabel lblRestaurar;
	/**
	 * Environment banner in the title bar, shown only in training mode.
	 */
	private JLabel lblTreinamento;
	private JPanel pnlBotoes;
	private JPanel pnlGeral;
	/**
	 * Floating menu that btnRestaurar opens. It is hidden at startup and closed again by each of
	 * its actions.
	 */
	private JPanel pnlMenuCopiaSeguranca;
	private JPanel pnlTitulo;
	// End of variables declaration//GEN-END:variables

	private void lblConfigurarServidor1MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidor1MouseClicked
		// Opens the same configuration dialog as the menu entry. Entering this link also closes
		// the floating menu.
		DialogoConfiguracao configuracao = new DialogoConfiguracao(this, true);
		configuracao.setVisible(true);

	}// GEN-LAST:event_lblConfigurarServidor1MouseClicked

	private void lblConfigurarServidor1MouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidor1MouseEntered
		this.pnlMenuCopiaSeguranca.setVisible(false);
		this.lblConfigurarServidor1.setForeground(Color.yellow);
	}// GEN-LAST:event_lblConfigurarServidor1MouseEntered

	private void lblConfigurarServidor1MouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidor1MouseExited
		this.lblConfigurarServidor1.setForeground(Color.white);
	}// GEN-LAST:event_lblConfigurarServidor1MouseExited

	private void lblConfigurarServidor1MouseReleased(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblConfigurarServidor1MouseReleased

	}// GEN-LAST:event_lblConfigurarServidor1MouseReleased

	private void lblAtualizadorViaArquivoMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblAtualizadorViaArquivoMouseClicked
		// Closes the menu and runs the file-update action directly with a null event. Unlike the
		// backup entries, this entry has no enabled-state guard.
		this.pnlMenuCopiaSeguranca.setVisible(false);
		new AtualizarViaArquivoAction(this).actionPerformed(null);
	}// GEN-LAST:event_lblAtualizadorViaArquivoMouseClicked

	private void lblAtualizadorViaArquivoMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblAtualizadorViaArquivoMouseEntered
		this.lblAtualizadorViaArquivo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.lblAtualizadorViaArquivo.setForeground(Color.yellow);
	}// GEN-LAST:event_lblAtualizadorViaArquivoMouseEntered

	private void lblAtualizadorViaArquivoMouseExited(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblAtualizadorViaArquivoMouseExited
		this.lblAtualizadorViaArquivo.setForeground(Color.white);
	}// GEN-LAST:event_lblAtualizadorViaArquivoMouseExited

}
