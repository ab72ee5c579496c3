/*
 * Dialog where the user picks a destination folder and then generates or exports the session's
 * current prestador's prestação de contas file. The constructor builds the widgets, fills the
 * header from the session prestador according to its type, and computes the output file name,
 * requesting a fresh control number when generating for the Justiça Eleitoral. It also defaults
 * the folder to the working directory. Gerar asks for confirmation, resets the shared
 * PrestadorSession.terminouGeracao flag, starts GerarPrestacaoConta with this dialog and starts a
 * Swing timer that advances the progress bar while that flag stays false. Public getters expose
 * the progress widgets, buttons, folder and file name to outside code. Fechar can clear the
 * control number, then disposes the dialog and reshows the calling screen or the module selector.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta;

import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.NOME_SISTEMA_SPCE;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.VERSAO_SISTEMA_SPCE;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getCandidato;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getComiteFinanceiro;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getDiretorioPartidario;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getEpa;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getPrestadorContaAtual;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getSpceLogger;
import static br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession.getTipoPrestador;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Modal or modeless dialog owned by TelaPrincipal. All its header text comes from the static
 * PrestadorSession state, so a current prestador with an entrega must be in the session before it
 * is built.
 */
public class TelaGerarPrestacaoConta extends JDialog {

    private static final long serialVersionUID = 6377865896990050861L;

    // Nomenclatura dos Títulos
    private final String TITULO_NOME_CANDIDATO = "Candidato: ";
    /**
     * Each prefix is joined directly to a session value, so its trailing space is the only
     * separator in the label text.
     */
    private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
    private final String TITULO_PARTIDO = "Partido: ";
    private final String TITULO_CANDIDATURA = "Candidatura: ";
    private final String TITULO_DIRECAO_PARTIDARIA = "Direção Partidária: ";
    private final String TITULO_COMITE_FINANCEIRO = "Comitê Financeiro: ";
    private final String TITULO_CNPJ = "CNPJ: ";
    private final String TITULO_MUNICIPIO = "Unidade Eleitoral: ";
    private final String TITULO_TIPO_ENTREGA = "Tipo da Entrega: ";

    /**
     * This initial chooser is replaced in the constructor by one rooted at localDefault, so the
     * instance used by btnSelecioneActionPerformed and getFileChooser always starts in the working
     * directory.
     */
    private JFileChooser fileChooser = new JFileChooser();
    /**
     * When true, btnFecharActionPerformed asks getEpa() to clear the current prestador's control
     * number before closing. It is protected so a subclass or same-package code can switch the
     * clearing off.
     */
    protected boolean limparNrControle = true;

    /**
     * Chooses between generating for the Justiça Eleitoral and exporting a backup copy. It drives
     * the header text, the button label, whether a control number is requested and whether
     * confirmation dialogs are shown.
     */
    protected TipoGeracaoEnum tipoGeracaoEnum;

    /**
     * Built once by criaNomeArquivo. It stays null if that method fails, and then the label shows
     * "Arquivo: null" and btnSelecioneActionPerformed skips its overwrite check.
     */
    private String nomeArquivo;

    public boolean enviaArquivo;

    /**
     * Timer que atualiza a barra de progresso durante a geração
     */
    public Timer timer;

    /**
     * Filled only by criaNomeArquivo for GERAR_PARA_JUSTICA_ELEITORAL. For other types it keeps
     * whatever value it has, which is null unless a subclass sets it, and that value is passed to
     * the file name builder.
     */
    protected String numeroControle;

    /**
     * Absolute path of the process working directory, since new File("") resolves to an empty
     * relative path.
     */
    private final String localDefault;

    /**
     * May be null. In that case Fechar shows the TelaSelecionarModulo singleton instead.
     */
    private TelaPrincipal telaPrincipal;

    /**
     * Carrega o nome do candidato, direcao ou comite e reduz o campo de acordo
     * com este tamanho
     */
    private static final int TAMANHO_MAXIMO_NOME = 80;

    /**
     * Cria a tela de geração da prestação de contas.
     *
     * @param telaPrincipal Tela reexibida ao fechar esta tela
     * @param modal Indica se a tela é modal
     * @param tipoGeracaoEnum Tipo da geração da prestação de conta
     */
    public TelaGerarPrestacaoConta(TelaPrincipal telaPrincipal, boolean modal,
                                   final TipoGeracaoEnum tipoGeracaoEnum) {
        // initComponents must run before anything else here, because every following step writes
        // into labels, buttons or panels that it creates.
        super(telaPrincipal, modal);
        initComponents();
        // Assigned before configuraImagemTitulo and criaNomeArquivo, both of which branch on the
        // generation type.
        this.tipoGeracaoEnum = tipoGeracaoEnum;

        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        configuraTitulo();
        configuraImagemTitulo();

        // The progress panel stays hidden until generation starts. Code outside this class is
        // expected to show it through getPnlProgressBar.
        pnlProgressBar.setVisible(false);
        setTitle(NOME_SISTEMA_SPCE + " - " + VERSAO_SISTEMA_SPCE);
        // Define o nome do arquivo que será gerado
        criaNomeArquivo(tipoGeracaoEnum);
        lblNomeArquivo.setText("Arquivo: " + this.nomeArquivo);
        // JFileChooser
        localDefault = new File("").getAbsolutePath();
        // Replaces the field initializer's chooser so the folder dialog opens in the same
        // directory that txtLocal shows at start.
        fileChooser = new JFileChooser(new File(localDefault));
        // Because txtLocal starts with a non-empty path and is disabled, the empty-path check in
        // btnGerarActionPerformed only triggers if other code clears the field.
        txtLocal.setText(localDefault);
        this.telaPrincipal = telaPrincipal;
        CentralizarTela.execute(this);
    }

    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    /**
     * Configura o texto do título e do botão de acordo com o tipo de geração.
     */
    private void configuraImagemTitulo() {
        // For generation, the heading follows the entrega type. A FINAL entrega yields "GERAR
        // PRESTAÇÃO DE CONTAS", and PRIMEIRA_PARCIAL yields "GERAR RELATÓRIO FINANCEIRO". Any
        // other type keeps the text set in initComponents, which is also "GERAR PRESTAÇÃO DE
        // CONTAS".
        if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(this.tipoGeracaoEnum)) {
            if (TipoEntregaEnum.FINAL.equals(getPrestadorContaAtual().getEntregaPrestacao().getTipoEntrega())) {
                lblGerarPC.setText("GERAR PRESTAÇÃO DE CONTAS");
            } else if (TipoEntregaEnum.PRIMEIRA_PARCIAL
                    .equals(getPrestadorContaAtual().getEntregaPrestacao().getTipoEntrega())) {
                lblGerarPC.setText("GERAR RELATÓRIO FINANCEIRO");
            }

            // Overwrites the padded "   Gerar   " label from initComponents. Any generation type
            // that is not one of the two handled keeps the padded text and default heading.
            btnGerar.setText("Gerar");
        } else if (TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA.equals(this.tipoGeracaoEnum)) {
            lblGerarPC.setText("EXPORTAR PRESTAÇÃO DE CONTAS");
            btnGerar.setText("Exportar");
        }

    }

    /**
     * Configura o título de acordo com o tipo de prestador.
     */
    private void configuraTitulo() {
        // Any other prestador type hits default and leaves the placeholder labels and the default
        // candidate icon from initComponents on screen.
        switch (getTipoPrestador()) {
            case CANDIDATO:
                configuraTituloCandidato();
                break;
            case COMITE_FINANCEIRO:
                configuraTituloComiteFinanceiro();
                break;
            case DIRETORIO_PARTIDARIO:
                configuraTituloDirecaoPartidaria();
                break;
            default:
                break;
        }
    }

    /**
     * Seta os nomes corretos para o título de candidato
     */
    private void configuraTituloCandidato() {
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato_dark.png")));
        // The prefix is part of the string measured by tratarNomePrestador, so it counts toward
        // the 80-character limit.
        String nomePrestador = this.TITULO_NOME_CANDIDATO + getCandidato().getNome();
        tratarNomePrestador(nomePrestador);
        lblNum_Partido.setText(this.TITULO_NUMERO_CANDIDATO + getCandidato().getNumeroCandidato() + " "
                + this.TITULO_PARTIDO + getCandidato().getPartido().getSigla());
        lblGeral.setText(this.TITULO_CANDIDATURA + getCandidato().getCargo());
        lblMunicipio.setText(this.TITULO_MUNICIPIO + getCandidato().getUe().toString());
        // Retificadora and second-round flags are read from the session's current prestador, while
        // the entrega description comes from the candidate. For example, a retificadora
        // complementar entrega shows "Tipo da Entrega: <descrição> - Retificadora 2º Turno".
        String retificadora = getPrestadorContaAtual().getEntregaPrestacao().isRetificadora() ? " - Retificadora" : "";
        lblTipoEntrega.setText(this.TITULO_TIPO_ENTREGA
                + getCandidato().getEntregaPrestacao().getTipoEntrega().getDescricao() + retificadora
                + (getPrestadorContaAtual().getEntregaPrestacao().isComplementar() ? " 2º Turno" : ""));
    }

    /**
     * Adiciona o nome do prestador no label. O tamanho do nome é verificado
     * para limitar o campo lblTituloPrestador
     *
     * @param nomePrestador
     *
     */
    private void tratarNomePrestador(final String nomePrestador) {
        if (StringUtils.isNotEmpty(nomePrestador)) {
            lblTituloPrestador.setText(nomePrestador);
            // The limit applies to prefix plus name. "Candidato: " takes 11 characters, so a
            // 100-character name gives a 111-character string, which is cut to its first 80
            // characters (69 of them from the name) followed by " ...".
            if (nomePrestador.length() > TAMANHO_MAXIMO_NOME) {
                // This uses the commons-lang StringUtils.left, not the project's StringUtils
                // imported above. The text set just before is overwritten only when the string is
                // too long.
                lblTituloPrestador
                        .setText(org.apache.commons.lang.StringUtils.left(nomePrestador, TAMANHO_MAXIMO_NOME) + " ...");
            }
        }
    }

    /**
     * Seta os nomes corretos para o título de direção partidária
     */
    private void configuraTituloDirecaoPartidaria() {
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark.png")));
        String nomePrestador = this.TITULO_DIRECAO_PARTIDARIA + getDiretorioPartidario().getNome();
        tratarNomePrestador(nomePrestador);
        // Parties show code and sigla here, for example "Partido: <código> - <sigla>", while
        // candidates show the sigla after their number.
        lblNum_Partido.setText(this.TITULO_PARTIDO + getDiretorioPartidario().getPartido().getCodigo() + " - "
                + getDiretorioPartidario().getPartido().getSigla());
        // The CNPJ line comes from the current session prestador through getCnpj, not from the
        // diretório object.
        lblGeral.setText(this.TITULO_CNPJ + getCnpj());
        lblMunicipio.setText(this.TITULO_MUNICIPIO + getDiretorioPartidario().getUe().toString());
        String retificadora = getPrestadorContaAtual().getEntregaPrestacao().isRetificadora() ? " - Retificadora" : "";
        lblTipoEntrega.setText(this.TITULO_TIPO_ENTREGA
                + getDiretorioPartidario().getEntregaPrestacao().getTipoEntrega().getDescricao() + retificadora
                + (getPrestadorContaAtual().getEntregaPrestacao().isComplementar() ? " 2º Turno" : ""));
    }

    /**
     * Seta os nomes corretos para o título de comite financeiro
     */
    private void configuraTituloComiteFinanceiro() {
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark.png")));
        String nomePrestador = this.TITULO_COMITE_FINANCEIRO + getComiteFinanceiro().getNome();
        tratarNomePrestador(nomePrestador);
        lblNum_Partido.setText(this.TITULO_PARTIDO + getComiteFinanceiro().getPartido().getCodigo() + " - "
                + getComiteFinanceiro().getPartido().getSigla());
        lblGeral.setText(this.TITULO_CNPJ + getCnpj());
        lblMunicipio.setText(this.TITULO_MUNICIPIO + getComiteFinanceiro().getUe().toString());
        String retificadora = getPrestadorContaAtual().getEntregaPrestacao().isRetificadora() ? " - Retificadora" : "";
        // Unlike the candidate and diretório headers, the comitê header adds the retificadora
        // suffix but never the " 2º Turno" suffix.
        lblTipoEntrega.setText(this.TITULO_TIPO_ENTREGA
                + getComiteFinanceiro().getEntregaPrestacao().getTipoEntrega().getDescricao() + retificadora);
    }

    /**
     * Realiza a chamada para a geração da prestação de contas
     */
    private void geraPrestacao() {
        // The flag is static and shared with the generation code. It must be reset before the
        // worker starts, or a true value left by an earlier run would stop the timer's progress
        // logic at once.
        PrestadorSession.terminouGeracao = false;
        // Generation runs in the GerarPrestacaoConta object started here, which receives this
        // dialog. This method returns at once, so the Event Dispatch Thread stays free to run the
        // timer.
        new GerarPrestacaoConta(this, this.tipoGeracaoEnum).start();
        // A new Timer is created on every call and stored in the public field, replacing any
        // earlier reference.
        initTimer();
    }

    /**
     * Inicia o timer que avança a barra de progresso enquanto a geração não
     * termina.
     */
    private void initTimer() {

        // The listener runs on the Event Dispatch Thread every 100 ms at first. Each tick adds 1
        // to the bar, and JProgressBar's model keeps the value within 0..100, so after 100 the
        // value stops rising.
        timer = new Timer(100, ae -> {
            // Bounds and painted text are reapplied on every tick. Values are kept between 0 and
            // 100, so the number shown is a percentage.
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setStringPainted(true);
            progressBar.setValue(progressBar.getValue() + 1);
            if (!PrestadorSession.terminouGeracao) {
                // Slows the bar once it passes 45 while generation is still running. At 100 ms per
                // step it reaches 46 after about 4.6 seconds, and from then on it gains one point
                // per second, so reaching 100 takes about 54 more seconds.
                if (progressBar.getValue() > 45) {
                    timer.setDelay(1000);
                } else if (progressBar.getValue() == 100) {
                    /* Caso demore a geração... */
                    lblProgressBar.setText("Finalizando a geração da prestação de contas.");
                }
            }
        });
        timer.start();
    }

    /**
     * Retorna o CNPJ do prestador com a máscara aplicada.
     *
     * @return o número do CNPJ do prestador com a máscara, ou "Não informado"
     */
    private String getCnpj() {
        // A null CNPJ shows "Não informado". Otherwise the stored number goes through the
        // project's CNPJ mask.
        return getPrestadorContaAtual().getNumeroCnpj() == null ? "Não informado"
                : StringUtils.aplicarMascaraCNPJ(getPrestadorContaAtual().getNumeroCnpj());
    }

    /**
     * Cria o nome do arquivo que será gerado.
     *
     * @param tipoGeracaoEnum Tipo da geração de prestação de conta
     */
    protected void criaNomeArquivo(final TipoGeracaoEnum tipoGeracaoEnum) {
        try {
            // Only generation for the Justiça Eleitoral clears the entrega's stored control number
            // and asks the AplicacaoGeracaoEntregaPrestacao service, found through
            // ServiceLocatorSingleton, for a new one. Exports reuse numeroControle as it stands.
            if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL == tipoGeracaoEnum) {
                getPrestadorContaAtual().getEntregaPrestacao().setNumeroControle(null);
                final AplicacaoGeracaoEntregaPrestacao agep = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton
                        .getInstance().getServico(AplicacaoGeracaoEntregaPrestacao.class);
                this.numeroControle = agep
                        .gerarNumeroControlePrestador(PrestadorSession.getPrestadorContaAtual());
            }

            // The name is the base from ConfiguradorEleicao, then "_", the entrega-type sigla and
            // ".EPC". For example, a base "ABC" and sigla "P" give "ABC_P.EPC".
            final String tipoEntrega = TransporteEntregaHelper.gerarSiglaTipoEntrega(getPrestadorContaAtual());
            nomeArquivo = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(PrestadorSession.getPrestadorContaAtual(),
                            this.numeroControle, new RepositorioEleicaoImpl())
                    + "_" + tipoEntrega + ".EPC";
        } catch (final AplicacaoException | RepositorioException | ServicoNaoLocalizadoException e) {
            // A service lookup, repository or application failure is logged and shown to the user.
            // The constructor then continues with nomeArquivo left null.
            getSpceLogger().errorLog(TelaGerarPrestacaoConta.class, null, e);
            TratarSepel2Exception.mostraMensagemErro(e.getMessage(), null, null);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        pnlTitulo = new JPanel();
        lblTitulo = new JLabel();
        lblGerarPC = new JLabel();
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

        // The window's close button does nothing, so closing goes through
        // btnFecharActionPerformed, which also handles the control number and reshows the previous
        // screen.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));

        pnlTitulo.setBackground(new Color(90, 90, 90));

        lblTitulo.setFont(new Font("Droid Sans", 0, 18)); // NOI18N
        lblTitulo.setForeground(Color.white);
        lblTitulo.setIcon(new ImageIcon(getClass().getResource("/imagens/novo_icone_gerar_pc_titulo.png")));

        lblGerarPC.setFont(new Font("DejaVu Sans", 0, 24)); // NOI18N
        lblGerarPC.setForeground(new Color(255, 255, 255));
        lblGerarPC.setText("GERAR PRESTAÇÃO DE CONTAS");

        GroupLayout pnlTituloLayout = new GroupLayout(pnlTitulo);
        pnlTitulo.setLayout(pnlTituloLayout);
        pnlTituloLayout.setHorizontalGroup(pnlTituloLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTituloLayout.createSequentialGroup().addGap(14, 14, 14).addComponent(lblTitulo)
                        .addGap(18, 18, 18).addComponent(lblGerarPC).addContainerGap(GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)));
        pnlTituloLayout.setVerticalGroup(pnlTituloLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlTituloLayout.createSequentialGroup().addContainerGap()
                        .addComponent(lblGerarPC, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE).addContainerGap()));

        pnlBotoes.setBackground(new Color(90, 90, 90));

        btnGerar.setBackground(Color.white);
        btnGerar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnGerar.setForeground(Color.white);
        btnGerar.setIcon(new ImageIcon(getClass().getResource("/imagens/novo_icone_gerar_pc.png")));
        btnGerar.setMnemonic('G');
        btnGerar.setText("   Gerar   ");
        btnGerar.setBorder(null);
        btnGerar.setBorderPainted(false);
        btnGerar.setContentAreaFilled(false);
        btnGerar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnGerar.setFocusPainted(false);
        btnGerar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnGerar.setPreferredSize(new Dimension(100, 80));
        btnGerar.setRequestFocusEnabled(false);
        btnGerar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/novo_icone_gerar_pc_sombra.png")));
        btnGerar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnGerar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each button delegates to a private handler method, so behavior changes go in those
        // handlers and not in this generated block.
        btnGerar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnGerarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnGerar);

        btnFechar.setBackground(Color.white);
        btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(Color.white);
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/novo_icone_fechar.png")));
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
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/novo_icone_fechar_sombra.png")));
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnFechar);

        // These placeholder texts are replaced by configuraTitulo for candidates, comitês and
        // diretórios. They stay visible only for other prestador types.
        lblTituloPrestador.setText("Candidato:");

        lblNum_Partido.setText("Nº: Partido:");

        lblGeral.setText("Candidatura:");

        lblMunicipio.setText("Unidade Eleitoral:");

        lblImagemPrestador.setHorizontalAlignment(SwingConstants.CENTER);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato.png")));
        lblImagemPrestador.setHorizontalTextPosition(SwingConstants.CENTER);

        // The progress panel holds the bar and its message. It is sized in the layout below and
        // made visible by code outside this class.
        pnlProgressBar.setBackground(new Color(255, 255, 255));

        progressBar.setPreferredSize(new Dimension(250, 19));
        pnlProgressBar.add(progressBar);

        lblProgressBar.setText("Aguarde, gerando a prestação de contas.");
        pnlProgressBar.add(lblProgressBar);

        txtLocal.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        // Disabled so the folder can only be changed through the Selecione chooser.
        txtLocal.setEnabled(false);

        btnSelecione.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        btnSelecione.setText("Selecione");
        btnSelecione.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnSelecioneActionPerformed(evt);
            }
        });

        lblTituloSelecione.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        lblTituloSelecione.setText("Selecione o local onde será gerado a prestação de contas.");

        lblTipoEntrega.setText("Tipo da Entrega:");

        lblNomeArquivo.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        lblNomeArquivo.setText("Arquivo:");

        // The layout stacks the title panel, the prestador header beside its icon, the entrega
        // type, the folder selector, the progress panel and the buttons panel from top to bottom.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlBotoes, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
                        .addComponent(lblImagemPrestador, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(lblMunicipio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                .addGroup(
                                        jPanel1Layout.createSequentialGroup()
                                                .addComponent(lblTituloPrestador, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(11, 11, 11))
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblNum_Partido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(9, 9, 9))
                .addComponent(lblGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(lblTituloSelecione)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(txtLocal, GroupLayout.PREFERRED_SIZE, 477,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED).addComponent(btnSelecione)))
                        .addGap(0, 41, Short.MAX_VALUE))
                .addComponent(lblTipoEntrega, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                .addComponent(lblNomeArquivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                .addGroup(Alignment.TRAILING,
                        jPanel1Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(pnlProgressBar, GroupLayout.PREFERRED_SIZE, 269,
                                        GroupLayout.PREFERRED_SIZE)
                                .addGap(197, 197, 197)));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING,
                        jPanel1Layout.createSequentialGroup()
                                .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(lblTituloPrestador)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(lblNum_Partido).addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(lblGeral).addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(lblMunicipio))
                                        .addComponent(lblImagemPrestador, GroupLayout.PREFERRED_SIZE, 102,
                                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblTipoEntrega).addGap(18, 18, 18)
                        .addComponent(lblTituloSelecione).addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblNomeArquivo).addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(
                                jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(txtLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnSelecione))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(pnlProgressBar, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
                        .addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)));

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Packing here gives the dialog its preferred size before the constructor calls
        // CentralizarTela.
        pack();
    }// </editor-fold>

    private void btnGerarActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnGerarActionPerformed
        // Guards against an empty folder path. No file is checked or created here, because the
        // chosen path is read later through getTxtLocal.
        if (txtLocal.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Informe um diretório para a criação do arquivo.", "Erro", JOptionPane.ERROR_MESSAGE);
        } else {
            // Generation for the Justiça Eleitoral needs one confirmation of the entrega type and,
            // for a retificadora, a second one. Answering No at either step returns without
            // starting anything. Exports start immediately.
            if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(this.tipoGeracaoEnum)) {
                final int resposta = JOptionPane.showConfirmDialog(null,
                        "Certifique-se de que foi selecionada a opção correta para o tipo de entrega\n"
                                + "(Final, Parcial, Relatório Financeiro ou Regularização da Omissão) na tela de Qualificação do Candidato / Partido.\n"
                                + "Confirma a geração?",
                        "Confirmação", JOptionPane.YES_NO_OPTION);
                if (resposta == JOptionPane.YES_OPTION) {
                    if (getPrestadorContaAtual().getEntregaPrestacao().isRetificadora()) {
                        final int resposta2 = JOptionPane.showConfirmDialog(null,
                                "Prestação de contas retificadora! \nConfirma?", "Confirmação",
                                JOptionPane.YES_NO_OPTION);
                        if (resposta2 == JOptionPane.YES_OPTION) {
                            geraPrestacao();
                        }
                    } else {
                        geraPrestacao();
                    }
                }
            } else {
                geraPrestacao();
            }
        }
    }// GEN-LAST:event_btnGerarActionPerformed

    private void btnFecharActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnFecharActionPerformed
        try {
            // The clearing runs before dispose. If it throws RepositorioException, the catch below
            // leaves the dialog open and the previous screen hidden.
            if (this.limparNrControle) {
                getEpa().limparNumeroControle(PrestadorSession.getPrestadorContaAtual());
            }
            dispose();
            // Reshows the owner screen when there is one. Otherwise it falls back to the module
            // selection singleton.
            if (this.telaPrincipal != null) {
                this.telaPrincipal.setVisible(true);
            } else {
                final TelaSelecionarModulo telaSelecionarModulo = TelaSelecionarModulo.getInstance();
                telaSelecionarModulo.setVisible(true);
            }
        } catch (final RepositorioException ex) {
            Logger.getLogger(TelaGerarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
        }
    }// GEN-LAST:event_btnFecharActionPerformed

    /**
     * Seleciona a pasta onde o arquivo será gerado
     *
     * @param evt
     */
    private void btnSelecioneActionPerformed(ActionEvent evt) {
        // Only directories can be chosen. The approve button reads "Salvar" even though
        // showOpenDialog is used.
        this.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        this.fileChooser.setApproveButtonText("Salvar");
        this.fileChooser.setDialogTitle("Selecione a pasta de destino");
        this.fileChooser.setVisible(true);
        int option = this.fileChooser.showOpenDialog(this);

        // Cancelling or closing the chooser leaves txtLocal unchanged.
        if (option == JFileChooser.APPROVE_OPTION) {
            // The overwrite check needs the file name, so it is skipped when criaNomeArquivo
            // failed and left nomeArquivo null.
            if (this.nomeArquivo != null) {
                // The target path is the chosen folder, a "/" separator and the computed file
                // name.
                File arquivoExistente = new File(this.fileChooser.getSelectedFile().getAbsolutePath() + "/"
                        + this.nomeArquivo);
                if (arquivoExistente.exists()) {
                    StringBuilder msg = new StringBuilder();
                    msg.append("O caminho especificado já possui um arquivo de prestação de contas.\n")
                            .append("Deseja substituir o arquivo existente?");
                    int resposta = JOptionPane.showConfirmDialog(null, msg, "Confirmação",
                            JOptionPane.YES_NO_OPTION);
                    if (resposta == JOptionPane.YES_OPTION) {
                        // Confirming deletes the existing file right away, before any generation
                        // starts, and re-enables btnGerar.
                        this.txtLocal.setText(this.fileChooser.getSelectedFile().getAbsolutePath());
                        arquivoExistente.delete();
                        this.btnGerar.setEnabled(true);
                    } else {
                        // Declining reopens the chooser through a recursive call, so the user
                        // keeps choosing until a folder is accepted or the chooser is cancelled.
                        btnSelecioneActionPerformed(evt);
                    }
                } else {
                    this.txtLocal.setText(this.fileChooser.getSelectedFile().getAbsolutePath());
                }

            } else {
                this.txtLocal.setText(this.fileChooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    /**
     * Retorna o campo pnlProgressBar deste objeto
     *
     * @return Retorna o campo pnlProgressBar deste objeto.
     */
    public JPanel getPnlProgressBar() {
        // Lets outside code show the progress panel that the constructor hides.
        return this.pnlProgressBar;
    }

    /**
     * Retorna o campo progressBar deste objeto
     *
     * @return Retorna o campo progressBar deste objeto.
     */
    public JProgressBar getProgressBar() {
        // Exposes the same bar that the timer advances, so outside code can change its value too.
        return this.progressBar;
    }

    /**
     * Retorna o campo lblProgressBar deste objeto
     *
     * @return Retorna o campo lblProgressBar deste objeto.
     */
    public JLabel getLblProgressBar() {
        return this.lblProgressBar;
    }

    /**
     * Retorna o campo btnGerar deste objeto
     *
     * @return Retorna o campo btnGerar deste objeto.
     */
    public JButton getBtnGerar() {
        // Exposed so outside code can enable or disable generation. btnSelecioneActionPerformed
        // re-enables it after an overwrite is confirmed.
        return this.btnGerar;
    }

    /**
     * Retorna o campo btnFechar deste objeto
     *
     * @return Retorna o campo btnFechar deste objeto.
     */
    public JButton getBtnFechar() {
        return this.btnFechar;
    }

    /**
     * Retorna o campo fileChooser deste objeto.
     *
     * @return Retorna o campo fileChooser deste objeto.
     */
    public JFileChooser getFileChooser() {
        return this.fileChooser;
    }

    /**
     * Retorna o campo tipoGeracaoEnum deste objeto.
     *
     * @return Retorna o campo tipoGeracaoEnum deste objeto.
     */
    public TipoGeracaoEnum getTipoGeracaoEnum() {
        return this.tipoGeracaoEnum;
    }

    /**
     * Retorna o campo txtLocal deste objeto.
     *
     * @return Retorna o campo txtLocal deste objeto.
     */
    public JTextField getTxtLocal() {
        // The text of this field is the chosen destination folder, and it defaults to
        // localDefault.
        return this.txtLocal;
    }

    /**
     * Retorna o campo nomeArquivo deste objeto.
     *
     * @return Retorna o campo nomeArquivo deste objeto.
     */
    public String getNomeArquivo() {
        // Can be null when criaNomeArquivo failed during construction.
        return this.nomeArquivo;
    }

    /**
     * Retorna o campo localDefault deste objeto.
     *
     * @return Retorna o campo localDefault deste objeto.
     */
    public String getLocalDefault() {
        return this.localDefault;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnFechar;
    /**
     * Label and text depend on the generation type, as set by configuraImagemTitulo.
     */
    private JButton btnGerar;
    private JButton btnSelecione;
    private JPanel jPanel1;
    private JLabel lblGeral;
    /**
     * Heading text changes with the generation type and the entrega type.
     */
    private JLabel lblGerarPC;
    private JLabel lblImagemPrestador;
    private JLabel lblMunicipio;
    private JLabel lblNomeArquivo;
    private JLabel lblNum_Partido;
    private JLabel lblProgressBar;
    private JLabel lblTipoEntrega;
    private JLabel lblTitulo;
    private JLabel lblTituloPrestador;
    private JLabel lblTituloSelecione;
    private JPanel pnlBotoes;
    /**
     * Hidden at construction, and reachable through getPnlProgressBar.
     */
    private JPanel pnlProgressBar;
    private JPanel pnlTitulo;
    /**
     * Advanced by the timer created in initTimer.
     */
    private JProgressBar progressBar;
    /**
     * Disabled text field holding the destination folder path.
     */
    private JTextField txtLocal;
    // End of variables declaration//GEN-END:variables
}
