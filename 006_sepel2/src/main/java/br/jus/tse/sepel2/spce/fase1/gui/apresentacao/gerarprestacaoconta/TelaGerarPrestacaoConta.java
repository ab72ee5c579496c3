/*
 * Shows a modal dialog that lets the user generate a candidate's, financial committee's or party
 * directorate's accounts file for submission, or export it as a backup copy. The constructor
 * builds the components, then fills the identity labels from PrestadorSession according to the
 * kind of filer. It sets the title image and button text from the generation type, and computes
 * the file name, first creating a control number when the file is for submission. Selecione puts a
 * destination folder in txtLocal, asking before an existing file of the same name is replaced.
 * Gerar asks for confirmation where needed, clears the shared PrestadorSession.terminouGeracao
 * flag, starts a GerarPrestacaoConta built with this dialog, and starts a Swing Timer that moves
 * the progress bar until that flag turns true.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Modal dialog whose behaviour forks on two values: the generation type given to the constructor
 * and the filer type read from PrestadorSession.
 */
public class TelaGerarPrestacaoConta extends JDialog {

	private static final long serialVersionUID = 6377865896990050861L;
	/*
	* Títulos utilizados na tela de geração da prestação de contas
	*/
	private final String TITULO_NOME_CANDIDATO = "Candidato: ";
	private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
	private final String TITULO_PARTIDO = "Partido: ";
	private final String TITULO_CANDIDATURA = "Candidatura: ";
	private final String TITULO_DIRECAO_PARTIDARIA = "Direção Partidária: ";
	private final String TITULO_COMITE_FINANCEIRO = "Comitê Financeiro: ";
	/**
	 * Shared by the committee and directorate layouts, where the CNPJ takes the line that shows
	 * the candidacy for a candidate.
	 */
	private final String TITULO_CNPJ = "CNPJ: ";
	private final String TITULO_MUNICIPIO = "Município: ";
	private final String TITULO_TIPO_ENTREGA = "Tipo da Entrega: ";

	/**
	 * One chooser serves every click on Selecione, including the reopen that follows a refused
	 * overwrite.
	 */
	private JFileChooser fileChooser = new javax.swing.JFileChooser();
	/**
	 * Assigned in the constructor after initComponents and before configuraImagemTitulo and
	 * criaNomeArquivo, which both read it. It decides the title image, the button text, the
	 * confirmation prompts and whether a control number is created.
	 */
	protected TipoGeracaoEnum tipoGeracaoEnum;
	/**
	 * Set only by criaNomeArquivo and stays null when that method catches an exception;
	 * btnSelecioneActionPerformed then skips its overwrite check.
	 */
	private String nomeArquivo;

	public boolean enviaArquivo;

	/**
	 * Replaced by a new Timer on each call to initTimer; the tick listener reads this field to
	 * change its own delay.
	 */
	public Timer timer;

	/**
	 * Filled only on the submission path of criaNomeArquivo; for an export it is still null when
	 * passed to the file name generator.
	 */
	protected String numeroControle;

	/**
	 * The order of steps matters: initComponents must create the labels and buttons before the
	 * configure methods write to them, and the generation type must be stored before the title
	 * image and file name are chosen.
	 */
	public TelaGerarPrestacaoConta(Frame parent, boolean modal,
			TipoGeracaoEnum tipoGeracaoEnum) {
		super(parent, modal);
		initComponents();

		this.tipoGeracaoEnum = tipoGeracaoEnum;

		this.setIconImage(new ImageIcon(getClass().getResource(
				"/imagens/icone_brasao_brasil.gif")).getImage());

		configuraTitulo();

		configuraImagemTitulo();

		// Oculta a barra de progresso
		pnlProgressBar.setVisible(false);

		setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - "
				+ PrestadorSession.VERSAO_SISTEMA_SPCE);

		// If name creation fails, nomeArquivo is null and the label reads "Arquivo: null".
		criaNomeArquivo(tipoGeracaoEnum);
		lblNomeArquivo.setText("Arquivo: " + nomeArquivo);

		// initComponents has already called pack, so the dialog's size is set before it is
		// centred.
		CentralizarTela.execute(this);

	}

	/**
	 * For GERAR_PARA_JUSTICA_ELEITORAL the image set in initComponents is set again and the padded
	 * "   Gerar   " becomes "Gerar". For EXPORTAR_COPIA_SEGURANCA both are replaced. Any other
	 * value, null included, keeps the defaults from initComponents.
	 */
	private void configuraImagemTitulo() {

		if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracaoEnum)) {

			lblTitulo.setIcon(new ImageIcon(getClass().getResource(
					"/imagens/titulo-gerar-pc.png")));

			btnGerar.setText("Gerar");

		} else if (TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA.equals(tipoGeracaoEnum)) {

			lblTitulo.setIcon(new ImageIcon(getClass().getResource(
					"/imagens/titulo_exportar_prestacao.png")));

			btnGerar.setText("Exportar");

		}

	}

	/**
	 * Calls getTipoPrestador once per branch. A filer type other than the three handled leaves the
	 * placeholder texts and the candidate icon from initComponents on screen.
	 */
	private void configuraTitulo() {

		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.CANDIDATO)) {

			configuraTituloCandidato();

		} else if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {

			configuraTituloComiteFinanceiro();

		} else if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {

			configuraTituloDirecaoPartidaria();

		}

	}

	/**
	 * Configura o titulo da janela de geração da prestação de contas quando o
	 * prestador de contas é o Candidato.
	 */
	private void configuraTituloCandidato() {

		// Replaces the default candidato.png placed in initComponents with its dark version.
		lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/candidato_dark.png")));

		lblTituloPrestador.setText(TITULO_NOME_CANDIDATO
				+ PrestadorSession.getCandidato().getNome());

		// The number and party share one label; for example number 10 and party acronym ABC give
		// "Nº: 10 Partido: ABC".
		lblNum_Partido.setText(TITULO_NUMERO_CANDIDATO
				+ PrestadorSession.getCandidato().getNumeroCandidato() + " "
				+ TITULO_PARTIDO
				+ PrestadorSession.getCandidato().getPartido().getSigla());

		// For a candidate the third line shows the office sought, where the other filer types show
		// the CNPJ.
		lblGeral.setText(TITULO_CANDIDATURA
				+ PrestadorSession.getCandidato().getCargo());

		lblMunicipio.setText(TITULO_MUNICIPIO
				+ PrestadorSession.getCandidato().getUe()
						.toString());

		lblTipoEntrega.setText(TITULO_TIPO_ENTREGA
				+ PrestadorSession.getCandidato().getEntregaPrestacao()
						.getTipoEntrega().getDescricao());
	}

	/**
	 * Configura o titulo da janela de geração da prestação de contas quando o
	 * prestador de contas é a Direção Partidária.
	 */
	private void configuraTituloDirecaoPartidaria() {

		// The directorate reuses the financial committee's icon.
		lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/comite_financeiro_dark.png")));

		lblTituloPrestador.setText(TITULO_DIRECAO_PARTIDARIA
				+ PrestadorSession.getDiretorioPartidario().getNome());
		// Shows party code and acronym joined by " - ", for example code 10 and acronym ABC give
		// "Partido: 10 - ABC".
		lblNum_Partido.setText(TITULO_PARTIDO
				+ PrestadorSession.getDiretorioPartidario().getPartido()
						.getCodigo()
				+ " - "
				+ PrestadorSession.getDiretorioPartidario().getPartido()
						.getSigla());
		// getCnpj reads the current filer from getPrestadorContaAtual, not from
		// getDiretorioPartidario as the other lines here do.
		lblGeral.setText(TITULO_CNPJ + getCnpj());

		lblMunicipio.setText(TITULO_MUNICIPIO
				+ PrestadorSession
						.getDiretorioPartidario().getUe().toString());

		lblTipoEntrega.setText(TITULO_TIPO_ENTREGA
				+ PrestadorSession.getDiretorioPartidario()
						.getEntregaPrestacao().getTipoEntrega().getDescricao());
	}

	/**
	 * Configura o titulo da janela de geração da prestação de contas quando o
	 * prestador de contas é o Comitê Financeiro.
	 */
	private void configuraTituloComiteFinanceiro() {

		lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource(
				"/imagens/comite_financeiro_dark.png")));

		lblTituloPrestador.setText(TITULO_COMITE_FINANCEIRO
				+ PrestadorSession.getComiteFinanceiro().getNome());
		lblNum_Partido.setText(TITULO_PARTIDO
				+ PrestadorSession.getComiteFinanceiro().getPartido()
						.getCodigo()
				+ " - "
				+ PrestadorSession.getComiteFinanceiro().getPartido()
						.getSigla());
		// Same CNPJ line as for the directorate, built through getCnpj from the current filer.
		lblGeral.setText(TITULO_CNPJ + getCnpj());

		lblMunicipio.setText(TITULO_MUNICIPIO
				+ PrestadorSession.getComiteFinanceiro()
						.getUe().toString());
		lblTipoEntrega.setText(TITULO_TIPO_ENTREGA
				+ PrestadorSession.getComiteFinanceiro().getEntregaPrestacao()
						.getTipoEntrega().getDescricao());
	}

	/**
	 * Dispara o processo de geração da prestação de contas.
	 */
	private void geraPrestacao() {
		// Inicia a geração em outra thread e, em seguida, atualiza a barra de progresso
		PrestadorSession.terminouGeracao = false;
		// The worker receives this dialog and is started before the timer, so generation runs on
		// its own thread while the timer ticks on the Swing event thread.
		new GerarPrestacaoConta(this).start();
		// When reached from the Gerar button this runs on the event thread, which is where Swing
		// timers are created and started.
		initTimer();
	}

	/**
	 * Inicializa o timer para atualizar a barra de progresso.
	 */
	private void initTimer() {
		// Ticks every 100 ms and adds 1 to the bar on each tick. After the tick that brings the
		// value to 46, the delay becomes 1000 ms, so about 4.6 s pass to reach 46 and about 54 s
		// more for the 54 steps up to 100, roughly one minute in all. The bar therefore tracks
		// time, not real progress.
		timer = new javax.swing.Timer(100, new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				// Bounds and the percentage text are set on every tick, so the bar shows a
				// percentage only once a generation has started.
				progressBar.setMinimum(0);
				progressBar.setMaximum(100);
				progressBar.setStringPainted(true);
				// The bar's default model clamps values to the maximum, so after reaching 100 the
				// value stays at 100 while the timer keeps running.
				progressBar.setValue(progressBar.getValue() + 1);

				// Once the worker sets the flag, ticks still add to the value but no longer change
				// the label or the delay.
				if (!PrestadorSession.terminouGeracao) {

					// Reached after about one minute of the slow phase; the finishing message is
					// written again on each later tick while the flag is still false.
					if (progressBar.getValue() == 100) {
						lblProgressBar.setText("Finalizando a geração da prestação de contas.");
					} else if (progressBar.getValue() > 45) {
						// Passa a atualizar a barra de progresso a cada
						// um segundo
						timer.setDelay(1000);
					}
				}

			}

		});
		timer.start();
	}

	/**
	 * Returns "Não informado" when the current filer has no CNPJ; otherwise returns the number
	 * formatted by StringUtils.aplicarMascaraCNPJ.
	 */
	private String getCnpj() {
		return (PrestadorSession.getPrestadorContaAtual().getNumeroCnpj() == null) ? "Não informado"
				: StringUtils.aplicarMascaraCNPJ(PrestadorSession
						.getPrestadorContaAtual().getNumeroCnpj());
	}

	/**
	 * The parameter hides the field of the same name but holds the same value when called from the
	 * constructor. Any exception is only logged, leaving nomeArquivo null and numeroControle
	 * possibly unset.
	 */
	private void criaNomeArquivo(TipoGeracaoEnum tipoGeracaoEnum) {

		// Somente quando o objetivo de geração for o envio para a Justiça
		// Eleitoral é que o número de controle deve ser gerado.
		try {

			if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL == tipoGeracaoEnum) {
				// Cleared before the service is called, so the delivery object has no control
				// number even if the generation below throws.
				PrestadorSession.getPrestadorContaAtual()
						.getEntregaPrestacao().setNumeroControle(null);

				/**
				 * Número de controle é utilizado na formação do nome do
				 * arquivo.
				 */
				AplicacaoGeracaoEntregaPrestacao agep = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton
						.getInstance().getServico(
								AplicacaoGeracaoEntregaPrestacao.class);
				// Stored in the field so the file name built next includes the new control number.
				numeroControle = agep.gerarNumeroControlePrestador(PrestadorSession.getPrestadorContaAtual());

			}

			// The generator's result gets ".zip" appended; a result of "PC_X" would give
			// "PC_X.zip". For an export, numeroControle is still null here.
			nomeArquivo = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(PrestadorSession.getPrestadorContaAtual(), numeroControle) + ".zip";

		} catch (Exception ex) {
			// Logged with a null message, so only the exception and its stack trace appear in the
			// log.
			Logger.getLogger(TelaGerarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
	private void initComponents() {

        jPanel1 = new JPanel();
        pnlTitulo = new JPanel();
        lblTitulo = new JLabel();
        pnlBotoes = new JPanel();
        btnGerar = new JButton();
        btnFechar = new JButton();
        lblTituloPrestador = new JLabel();
        lblNum_Partido = new JLabel();
        lblGeral = new JLabel();
        lblMunicipio = new JLabel();
        lblImagemPrestador = new JLabel();
        pnlProgressBar = new JPanel();
        progressBar = new JProgressBar();
        lblProgressBar = new JLabel();
        txtLocal = new JTextField();
        btnSelecione = new JButton();
        lblTituloSelecione = new JLabel();
        lblTipoEntrega = new JLabel();
        lblNomeArquivo = new JLabel();

        // No window listener is added here, so closing from the title bar does nothing; btnFechar
        // disposes the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));

        pnlTitulo.setBackground(new Color(90, 90, 90));

        lblTitulo.setFont(new Font("Droid Sans", Font.PLAIN, 18)); // NOI18N
        lblTitulo.setForeground(Color.white);
        // The default title image; configuraImagemTitulo replaces it for an export.
        lblTitulo.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo-gerar-pc.png"))); // NOI18N

        GroupLayout pnlTituloLayout = new GroupLayout(pnlTitulo);
        pnlTitulo.setLayout(pnlTituloLayout);
        pnlTituloLayout.setHorizontalGroup(
            pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTituloLayout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addContainerGap(273, Short.MAX_VALUE))
        );
        pnlTituloLayout.setVerticalGroup(
            pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pnlBotoes.setBackground(new Color(90, 90, 90));

        btnGerar.setBackground(Color.white);
        btnGerar.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
        btnGerar.setForeground(Color.white);
        btnGerar.setIcon(new ImageIcon(getClass().getResource("/imagens/execute.png"))); // NOI18N
        btnGerar.setMnemonic('G');
        // This padded text is replaced by configuraImagemTitulo for both known generation types.
        btnGerar.setText("   Gerar   ");
        btnGerar.setBorder(null);
        btnGerar.setBorderPainted(false);
        btnGerar.setContentAreaFilled(false);
        btnGerar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnGerar.setFocusPainted(false);
        btnGerar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnGerar.setPreferredSize(new Dimension(100, 80));
        btnGerar.setRequestFocusEnabled(false);
        btnGerar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/execute-shadown.png"))); // NOI18N
        btnGerar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnGerar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnGerar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnGerar);

        btnFechar.setBackground(Color.white);
        btnFechar.setFont(new Font("Droid Sans", Font.PLAIN, 11)); // NOI18N
        btnFechar.setForeground(Color.white);
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new Dimension(100, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-shadow.png"))); // NOI18N
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnFechar);

        // Placeholder texts on these labels are overwritten by configuraTitulo for the three
        // handled filer types.
        lblTituloPrestador.setText("Candidato:");

        lblNum_Partido.setText("Nº: Partido:");

        lblGeral.setText("Candidatura:");

        lblMunicipio.setText("Município:");

        lblImagemPrestador.setHorizontalAlignment(SwingConstants.CENTER);
        // Remains only when configuraTitulo matches no filer type; each handled type sets a dark
        // icon.
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato.png"))); // NOI18N
        lblImagemPrestador.setHorizontalTextPosition(SwingConstants.CENTER);

        pnlProgressBar.setBackground(new Color(255, 255, 255));

        progressBar.setPreferredSize(new Dimension(250, 19));
        pnlProgressBar.add(progressBar);

        lblProgressBar.setText("Aguarde, gerando a prestação de contas.");
        pnlProgressBar.add(lblProgressBar);

        txtLocal.setFont(new Font("DejaVu Sans", Font.PLAIN, 11)); // NOI18N
        // Disabled so the path can come only from the folder chooser behind btnSelecione.
        txtLocal.setEnabled(false);

        btnSelecione.setFont(new Font("DejaVu Sans", Font.PLAIN, 11)); // NOI18N
        btnSelecione.setText("Selecione");
        btnSelecione.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelecioneActionPerformed(evt);
            }
        });

        lblTituloSelecione.setFont(new Font("DejaVu Sans", Font.PLAIN, 11)); // NOI18N
        lblTituloSelecione.setText("Selecione o local onde será gerado a prestação de contas.");

        lblTipoEntrega.setText("Tipo da Entrega:");

        lblNomeArquivo.setFont(new Font("DejaVu Sans", Font.PLAIN, 11)); // NOI18N
        lblNomeArquivo.setText("Arquivo:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlBotoes, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblImagemPrestador, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblMunicipio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblTituloPrestador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(11, 11, 11))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblNum_Partido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(9, 9, 9))
                            .addComponent(lblGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(lblTituloSelecione)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(txtLocal, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(btnSelecione))
                                    .addComponent(lblNomeArquivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(lblTipoEntrega, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(179, 179, 179)
                        .addComponent(pnlProgressBar, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblTituloPrestador)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblNum_Partido)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblGeral)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblMunicipio))
                    .addComponent(lblImagemPrestador, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblTipoEntrega)
                .addGap(18, 18, 18)
                .addComponent(lblTituloSelecione)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblNomeArquivo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecione))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlProgressBar, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                .addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes of its layout.
        pack();
    }// </editor-fold>    
	// //GEN-END:initComponents

	private void btnGerarActionPerformed(ActionEvent evt) {

		// Holds the answer to the first confirmation; closing the prompt gives CLOSED_OPTION,
		// which is not YES_OPTION and so aborts.
		int resposta;

		// A submission needs one confirmation, or two for an amending delivery; an export or any
		// other type starts at once.
		if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracaoEnum)) {

			resposta = JOptionPane.showConfirmDialog(null,
					"Certifique-se de que foi selecionada a opção correta para o tipo de entrega\n"
							+ "(Final, 1ª Parcial ou 2ª Parcial) na tela de Qualificação do Candidato / Partido.\n"
							+ "Confirma a geração?", "Confirmação",
					JOptionPane.YES_NO_OPTION);

			if (resposta == JOptionPane.YES_OPTION) {

				// An amending delivery asks a second question; answering No or closing it cancels
				// without a message.
				if (PrestadorSession.getPrestadorContaAtual()
						.getEntregaPrestacao().isRetificadora()) {

					int resposta2 = JOptionPane.showConfirmDialog(null,
							"Prestação de contas retificadora! \nConfirma?",
							"Confirmação",
							JOptionPane.YES_NO_OPTION);

					if (resposta2 == JOptionPane.YES_OPTION) {
						geraPrestacao();
					}

				} else {
					geraPrestacao();
				}

			}

		} else {
			// Reached for EXPORTAR_COPIA_SEGURANCA and for any other generation type, with no
			// prompt.
			geraPrestacao();
		}

	}

	/**
	 * Disposes this dialog first, then opens a new module selection window each time.
	 */
	private void btnFecharActionPerformed(ActionEvent evt) {
		dispose();
		TelaSelecionarModulo telaSelecionarModulo = new TelaSelecionarModulo();
		telaSelecionarModulo.setVisible(true);

	}

	private void btnSelecioneActionPerformed(ActionEvent evt) {
		// Only folders can be chosen; the file name comes from nomeArquivo, not from the user.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogTitle("Selecione a pasta de destino");

		fileChooser.setVisible(true);

		// Blocks until the user approves or cancels; a cancel leaves txtLocal unchanged.
		final int option = fileChooser.showOpenDialog(this);

		if (option == JFileChooser.APPROVE_OPTION) {

			// With no file name there is nothing to check for overwriting, so the folder is
			// accepted directly.
			if (nomeArquivo != null) {

				// Joins folder and name with "/", for example folder /home/u/out and name X.zip
				// give /home/u/out/X.zip.
				File arquivoExistente = new File(fileChooser
						.getSelectedFile().getAbsolutePath()
						+ "/" + nomeArquivo);

				if (arquivoExistente.exists()) {

					StringBuilder msg = new StringBuilder();
					msg.append("O caminho especificado já possui um arquivo de prestação de contas.\n");
					msg.append("Deseja substituir o arquivo existente?");

					int resposta = JOptionPane.showConfirmDialog(null, msg,
							"Confirmação",
							JOptionPane.YES_NO_OPTION);
					// A refusal reopens the chooser by calling this method again, so txtLocal is
					// set only by the call whose folder is accepted; cancelling the reopened
					// chooser keeps the earlier value.
					if (resposta == JOptionPane.YES_OPTION) {
						txtLocal.setText(fileChooser.getSelectedFile()
								.getAbsolutePath());
					} else {
						// Reabre a seleção de pasta
						btnSelecioneActionPerformed(evt);
					}

				} else {
					txtLocal.setText(fileChooser.getSelectedFile()
							.getAbsolutePath());
				}
			} else {
				txtLocal.setText(fileChooser.getSelectedFile()
						.getAbsolutePath());
			}
		}
	}

	// // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnFechar;
    private JButton btnGerar;
    private JButton btnSelecione;
    private JPanel jPanel1;
    /**
     * Holds the office sought for a candidate and the CNPJ for a committee or directorate.
     */
    private JLabel lblGeral;
    private JLabel lblImagemPrestador;
    private JLabel lblMunicipio;
    private JLabel lblNomeArquivo;
    /**
     * Holds candidate number and party for a candidate, party code and acronym for the other
     * filers.
     */
    private JLabel lblNum_Partido;
    private JLabel lblProgressBar;
    private JLabel lblTipoEntrega;
    private JLabel lblTitulo;
    private JLabel lblTituloPrestador;
    private JLabel lblTituloSelecione;
    private JPanel pnlBotoes;
    private JPanel pnlProgressBar;
    private JPanel pnlTitulo;
    private JProgressBar progressBar;
    private JTextField txtLocal;
    // End of variables declaration//GEN-END:variables

	public JPanel getPnlProgressBar() {
		// This class only hides the panel; outside code reaches it here.
		return pnlProgressBar;
	}

	public JProgressBar getProgressBar() {
		// The timer from initTimer also writes to this bar, so any other writer shares its value
		// with the timer ticks.
		return progressBar;
	}

	public JLabel getLblProgressBar() {
		return lblProgressBar;
	}

	public JButton getBtnGerar() {
		return this.btnGerar;
	}

	public JButton getBtnFechar() {
		return this.btnFechar;
	}

	public JFileChooser getFileChooser() {
		return fileChooser;
	}

	public TipoGeracaoEnum getTipoGeracaoEnum() {
		return tipoGeracaoEnum;
	}

	public JTextField getTxtLocal() {
		// Empty until a folder is accepted in btnSelecioneActionPerformed; it then holds the
		// folder's absolute path.
		return txtLocal;
	}

	public String getNomeArquivo() {
		// Null when criaNomeArquivo caught an exception; otherwise the name ending in ".zip".
		return nomeArquivo;
	}

}
