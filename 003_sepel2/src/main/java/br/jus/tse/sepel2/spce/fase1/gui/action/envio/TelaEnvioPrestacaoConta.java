/*
 * Shows a Swing window for submitting an accounts-report file. It fills its header labels from the
 * provider held in PrestadorSession and lets the user pick a ".EPC" file into txtLocal. On
 * "Enviar" the file is checked by a validator from ValidadorFactory and by a check on its path,
 * and then sent by starting an EnviarPrestacaoConta object built with this window, while a 100 ms
 * Swing Timer animates the progress bar. The timer reads the public static bytesTotal counter,
 * which any code can set, to switch from "preparing" to "sending". Closing disposes the window and
 * returns either to the module-selection screen or to the session's main window, depending on
 * voltarSelecionarModulo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.valida.prestacao.ValidadorFactory;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ValidadorArquivoPrestacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

/**
 * Tela de envio da prestação de contas pelo candidato ou diretório.
 */
public class TelaEnvioPrestacaoConta extends JFrame {

    /**
     * The text is split by embedded \n separators, so a component that honours line breaks shows
     * it as three lines.
     */
    private static final String MENSAGEM_FINAL_RETIFICADORA =
            "A prestação de contas do tipo FINAL e RETIFICADORA\n"
                    + "deverá ser entregue exclusivamente no órgão da Justiça Eleitoral responsável pelo registro de candidatura e/ou do comitê financeiro.\n"
                    + "Inciso II, Art. 40 da Resolução 23.406/2014.";

    /**
     * The file-name label is public so code holding this window can change it;
     * btnSelecionarActionPerformed also writes through this getter, not through the field.
     */
    public JLabel getLblNomeArquivo() {
        return lblNomeArquivo;
    }
    /**
     * These prefixes are joined with values from the session in the configuraTitulo methods, for
     * example "Candidato: " + name, and the prefix counts toward TAMANHO_MAXIMO_NOME.
     */
    private final String TITULO_NOME_CANDIDATO = "Candidato: ";
    private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
    private final String TITULO_PARTIDO = "Partido: ";
    private final String TITULO_CANDIDATURA = "Candidatura: ";
    private final String TITULO_DIRECAO_PARTIDARIA = "Direção Partidária: ";
    private final String TITULO_COMITE_FINANCEIRO = "Comitê Financeiro: ";
    private final String TITULO_CNPJ = "CNPJ: ";
    private final String TITULO_MUNICIPIO = "Unidade Eleitoral: ";
    private final String TITULO_TIPO_ENTREGA = "Tipo da Entrega: ";
    /**
     * One chooser is reused for every selection: the constructor installs the .EPC filter once,
     * and btnSelecionarActionPerformed resets the mode, title and selected file before each
     * dialog.
     */
    private final JFileChooser fileChooser = new JFileChooser();
    /**
     * Chooses where closing leads. When true, formWindowClosed reopens TelaSelecionarModulo and
     * clears the session's current provider. When false, fecharTela shows the session's main
     * window again. formWindowClosed sets it back to false after acting, so that path runs at most
     * once per true value.
     */
    private boolean voltarSelecionarModulo;
    /**
     * These are public static, so they are shared by every instance and writable from outside. The
     * timer in initTime reads only bytesTotal, where zero means the send is still being prepared.
     * initTime sets it back to zero only when it replaces an existing timer.
     */
    public static long bytesSend;
    public static long bytesTotal;
    public static long bytesSum;
    /**
     * Holds the progress animation timer; initTime stops and replaces it on each new send, and
     * nothing else stops it.
     */
    private Timer timer;
    /**
     * A title longer than 75 characters is cut to its first 75 and followed by " ...", as done in
     * tratarNomePrestador.
     */
    private static final int TAMANHO_MAXIMO_NOME = 75;
    private JButton btnEnviar;
    private JButton btnFechar;
    private BtnPadrao btnReciboEntrega;
    private JButton btnSelecionar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JLabel lblGeral;
    private JLabel lblImagemPrestador;
    private JLabel lblMunicipio;
    private JLabel lblNomeArquivo;
    private JLabel lblNum_Partido;
    private JLabel lblProgressBar;
    private JLabel lblTipoEntrega;
    private JLabel lblTituloPrestador;
    private JPanel pnlBotoes;
    private JPanel pnlDadosEnvio;
    private JPanel pnlProgressBar;
    private JPanel pnlTitulo;

    /**Barra de progresso.*/
    private JProgressBar progressBar;

    /**
     * Holds the absolute path of the chosen file. It is disabled, so it can only be filled through
     * the chooser, and its text is the only source of the path used for validation and sending.
     */
    private JTextField txtLocal;

    /**
     * Cria a tela de envio da prestação de contas
     *
     * @param parent parent
     * @param modal modal
     * @param voltarSelecionarModulos voltar Selecionar Modulos
     */
    public TelaEnvioPrestacaoConta(Frame parent, boolean modal, boolean voltarSelecionarModulos) {
        // initComponents must run first: every label, panel and button touched below is created
        // there, and configuraTitulo would hit null fields if it ran earlier.
        initComponents();
        this.voltarSelecionarModulo = voltarSelecionarModulos;
        // When the window is opened from module selection, the session's current provider is
        // cleared before configuraTitulo reads the session; formWindowClosed makes the same call
        // again on close.
        if (voltarSelecionarModulos) {
            PrestadorSession.limpaPrestadorContaAtual();
        }
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        configuraTitulo();
        // The progress panel starts hidden. Within this class only getPnlProgressBar gives access
        // to it, so code that wants it shown must go through that getter.
        pnlProgressBar.setVisible(false);

        setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);

        // This action listener is added alongside the mouse listener that initComponents already
        // registered on the same button.
        btnReciboEntrega.addActionListener(new AbrirDialogoImpressaoRecibo());
        // The hand cursors are set here, after initComponents, because initComponents sets
        // DEFAULT_CURSOR on Enviar and Fechar; reversing the order would leave the default cursor.
        btnEnviar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnReciboEntrega.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // This runs after initComponents has called pack, so the window already has its final size
        // when it is positioned.
        CentralizarTela.execute(this);

        // Directories are accepted so the user can browse through folders. A file is listed only
        // if its name ends with ".EPC", and endsWith is case-sensitive: "dados.EPC" is shown but
        // "dados.epc" is not. The filter limits only what the chooser lists; a name typed by hand
        // is still checked later.
        FileFilter ff = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return (file.isDirectory() || file.getName().endsWith(".EPC"));
            }

            @Override
            public String getDescription() {
                return "*.EPC";
            }
        };
        fileChooser.setFileFilter(ff);
        setAlwaysOnTop(false);
    }

    /**
     * Configura titulo
     */
    private void configuraTitulo() {
        // Configura de acordo com o tipo de prestador
    	
        if (PrestadorSession.getTipoPrestador() != null) {
            // Picks the title layout by provider type. A type without a case leaves the labels
            // with their designer placeholders such as "Candidato:", while a null type hides all
            // detail labels through disableDetalhes.
            switch (PrestadorSession.getTipoPrestador()) {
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
        } else {
            disableDetalhes();
        }
    }

    /**
     * Sets the title label from the full text, prefix included, and truncates it when needed. For
     * example, an 80-character text becomes its first 75 characters plus " ...", 79 in total. When
     * isNotEmpty rejects the text, the label keeps whatever it showed before.
     */
    private void tratarNomePrestador(String nomePrestador) {
        if (StringUtils.isNotEmpty(nomePrestador)) {
            lblTituloPrestador.setText(nomePrestador);
            if (nomePrestador.length() > TAMANHO_MAXIMO_NOME) {
                lblTituloPrestador.setText(org.apache.commons.lang.StringUtils.left(nomePrestador, TAMANHO_MAXIMO_NOME) + " ...");
            }
        }
    }

    /**
     * Reloads the candidate by id through the application service and stores the result back in
     * the session, so the labels use the freshly read object. If RepositorioException or
     * AplicacaoException is thrown, the error is logged and any labels not yet set keep their
     * placeholder text. Because the reload is the first step, a failing reload leaves every label
     * unchanged.
     */
    private void configuraTituloCandidato() {
        if (PrestadorSession.getCandidato() != null) {
            try {
                PrestadorSession.setCandidato((PessoaCandidato) PrestadorSession.getAplicacaoEntregaPrestacao()
                        .recuperarPrestadorPorId(PrestadorSession.getCandidato().getIdPessoa()));
                lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource(
                        "/imagens/candidato_dark.png")));
                final String nomePrestador = TITULO_NOME_CANDIDATO + PrestadorSession.getCandidato().getNome();
                tratarNomePrestador(nomePrestador);
                // Number and party share one label, for example "Nº: 12 Partido: XYZ".
                lblNum_Partido.setText(TITULO_NUMERO_CANDIDATO + PrestadorSession.getCandidato().getNumeroCandidato() + " "
                        + TITULO_PARTIDO + PrestadorSession.getCandidato().getPartido().getSigla());
                lblGeral.setText(TITULO_CANDIDATURA + PrestadorSession.getCandidato().getCargo());
                lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getCandidato().getUe().toString());
                // Tipo de Entrega
                EntregaPrestacao entregaPrestacao = PrestadorSession.getCandidato()
                        .getEntregaPrestacao();
                // Builds the text as the delivery type's description followed by a space, with
                // "Retificadora" appended only when the delivery is rectifying. For example, a
                // description "D" that is rectifying gives "Tipo da Entrega: D Retificadora".
                lblTipoEntrega.setText(TITULO_TIPO_ENTREGA + entregaPrestacao.getTipoEntrega().getDescricao() + " "
                        + (entregaPrestacao.isRetificadora() ? "Retificadora" : "")
                        + (entregaPrestacao.isComplementar() ? "" : ""));
            } catch (RepositorioException | AplicacaoException ex) {
                Logger.getLogger(TelaEnvioPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            disableDetalhes();
        }

    }

    /**
     * Desativar os campos de detalhes
     */
    private void disableDetalhes() {
        // Hides the six detail labels together. It is called when the session has no provider
        // type, or has a type but no matching provider object.
        lblImagemPrestador.setVisible(false);
        lblTituloPrestador.setVisible(false);
        lblNum_Partido.setVisible(false);
        lblGeral.setVisible(false);
        lblMunicipio.setVisible(false);
        lblTipoEntrega.setVisible(false);
    }

    /**
     * Follows the same flow as configuraTituloCandidato: reload by id, store back in the session,
     * log on failure. The party line here shows code and acronym, for example "Partido: 10 - XYZ",
     * and the general label shows the CNPJ instead of the office.
     */
    private void configuraTituloDirecaoPartidaria() {
        if (PrestadorSession.getDiretorioPartidario() != null) {
            try {
                PrestadorSession.setDiretorioPartidario((PessoaDiretorioPartidario) PrestadorSession.getAplicacaoEntregaPrestacao()
                        .recuperarPrestadorPorId(PrestadorSession.getDiretorioPartidario().getIdPessoa()));
                lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource(
                        "/imagens/comite_financeiro_dark.png")));
                final String nomePrestador = TITULO_DIRECAO_PARTIDARIA + PrestadorSession.getDiretorioPartidario().getNome();
                tratarNomePrestador(nomePrestador);
                lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getDiretorioPartidario().getPartido().getCodigo() + " - "
                        + PrestadorSession.getDiretorioPartidario().getPartido().getSigla());
                lblGeral.setText(TITULO_CNPJ + getCnpj());
                lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getDiretorioPartidario().getUe().toString());
                // Tipo de Entrega
                EntregaPrestacao entregaPrestacao = PrestadorSession.getDiretorioPartidario()
                        .getEntregaPrestacao();
                lblTipoEntrega.setText(TITULO_TIPO_ENTREGA + entregaPrestacao.getTipoEntrega().getDescricao() + " "
                        + (entregaPrestacao.isRetificadora() ? "Retificadora" : ""));
            } catch (RepositorioException | AplicacaoException ex) {
                Logger.getLogger(TelaEnvioPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            disableDetalhes();
        }
    }

    /**
     * Unlike the candidate and directorate paths, the committee is not reloaded; the session
     * object is used as it is, and no checked exception needs catching.
     */
    private void configuraTituloComiteFinanceiro() {
        if (PrestadorSession.getComiteFinanceiro() != null) {
            lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource(
                    "/imagens/comite_financeiro_dark.png")));
            final String nomePrestador = TITULO_COMITE_FINANCEIRO + PrestadorSession.getComiteFinanceiro().getNome();
            tratarNomePrestador(nomePrestador);
            lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getComiteFinanceiro().getPartido().getCodigo() + " - "
                    + PrestadorSession.getComiteFinanceiro().getPartido().getSigla());
            lblGeral.setText(TITULO_CNPJ + getCnpj());
            lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getComiteFinanceiro().getUe().toString());
            // Tipo de Entrega
            EntregaPrestacao entregaPrestacao = PrestadorSession.getComiteFinanceiro().getEntregaPrestacao();

            lblTipoEntrega.setText(TITULO_TIPO_ENTREGA + entregaPrestacao.getTipoEntrega().getDescricao() + " "
                    + (entregaPrestacao.isRetificadora() ? "Retificadora" : ""));
        } else {
            disableDetalhes();
        }
    }

    /**
     * The CNPJ is read from getPrestadorContaAtual, not from the specific directorate or committee
     * object. A null number yields "Não informado"; otherwise StringUtils.aplicarMascaraCNPJ
     * formats it.
     */
    private String getCnpj() {
        return PrestadorSession.getPrestadorContaAtual().getNumeroCnpj() == null ? "Não informado"
                : StringUtils.aplicarMascaraCNPJ(PrestadorSession.getPrestadorContaAtual().getNumeroCnpj());
    }

    /**
     * Retorna se deverá retornar para a tela de seleção de modulos
     *
     * @return valor do metodo
     */
    public boolean isVoltarSelecionarModulo() {
        // Stays true until formWindowClosed has reopened module selection, then reads false.
        return voltarSelecionarModulo;
    }

    /**
     * Esse método é chamado de dentro do construtor para inicializar o
     * formulário. ATENÇÃO: Não modifique este código. O conteúdo deste método é
     * sempre regenerado pelo Editor de Formulários.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Código Gerado ">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlDadosEnvio = new JPanel();
        pnlTitulo = new JPanel();
        jLabel1 = new JLabel();
        pnlBotoes = new JPanel();
        btnEnviar = new JButton();
        btnReciboEntrega = new BtnPadrao();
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
        btnSelecionar = new JButton();
        jLabel2 = new JLabel();
        lblTipoEntrega = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        lblNomeArquivo = new JLabel();

        // DISPOSE_ON_CLOSE makes the title-bar close dispose the window, which fires windowClosed
        // and so reaches formWindowClosed, the same path fecharTela's dispose leads to.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Routes the two window events to the handler methods below, so close behaviour is defined
        // in formWindowClosing and formWindowClosed.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }

            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        pnlDadosEnvio.setBackground(new Color(255, 255, 255));

        pnlTitulo.setBackground(new Color(90, 90, 90));

        jLabel1.setFont(new Font("Droid Sans", 0, 18)); // NOI18N
        jLabel1.setForeground(Color.white);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_enviar_prestacao_conta.png"))); // NOI18N

        GroupLayout pnlTituloLayout = new GroupLayout(pnlTitulo);
        pnlTitulo.setLayout(pnlTituloLayout);
        pnlTituloLayout.setHorizontalGroup(
            pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTituloLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addContainerGap(268, Short.MAX_VALUE))
        );
        pnlTituloLayout.setVerticalGroup(
            pnlTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pnlBotoes.setBackground(new Color(90, 90, 90));

        btnEnviar.setBackground(Color.white);
        btnEnviar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnEnviar.setForeground(Color.white);
        btnEnviar.setIcon(new ImageIcon(getClass().getResource("/imagens/enviar_pc_folder.png"))); // NOI18N
        btnEnviar.setMnemonic('G');
        btnEnviar.setText("Enviar");
        btnEnviar.setBorder(null);
        btnEnviar.setBorderPainted(false);
        btnEnviar.setContentAreaFilled(false);
        btnEnviar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnEnviar.setFocusPainted(false);
        btnEnviar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEnviar.setPreferredSize(new Dimension(100, 80));
        btnEnviar.setRequestFocusEnabled(false);
        btnEnviar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/enviar_pc_folder_shadown.png"))); // NOI18N
        btnEnviar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnEnviar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEnviar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnviarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnEnviar);

        btnReciboEntrega.setForeground(new Color(255, 255, 255));
        btnReciboEntrega.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png"))); // NOI18N
        btnReciboEntrega.setText("Extrato da Prestação de Contas");
        btnReciboEntrega.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png"))); // NOI18N
        btnReciboEntrega.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                btnReciboEntregaMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnReciboEntregaMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnReciboEntregaMouseExited(evt);
            }
        });
        pnlBotoes.add(btnReciboEntrega);

        btnFechar.setBackground(Color.white);
        btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(Color.white);
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new Dimension(100, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-shadow.png"))); // NOI18N
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnFechar);

        lblTituloPrestador.setText("Candidato:");

        lblNum_Partido.setText("Nº: Partido:");

        lblGeral.setText("Candidatura:");

        lblMunicipio.setText("Município:");

        lblImagemPrestador.setHorizontalAlignment(SwingConstants.CENTER);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato_dark.png"))); // NOI18N
        lblImagemPrestador.setHorizontalTextPosition(SwingConstants.CENTER);

        pnlProgressBar.setBackground(new Color(255, 255, 255));
        progressBar.setPreferredSize(new Dimension(250, 19));
        pnlProgressBar.add(progressBar);

        lblProgressBar.setText("Aguarde, enviando a prestação de contas.");
        pnlProgressBar.add(lblProgressBar);

        txtLocal.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        txtLocal.setEnabled(false);

        btnSelecionar.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        btnSelecionar.setText("Selecione");
        btnSelecionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSelecionarActionPerformed(evt);
            }
        });

        jLabel2.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        jLabel2.setText("Selecione a prestação de contas");

        lblTipoEntrega.setText("Tipo da Entrega:");

        // With the vertical scrollbar disabled, the notice text is clipped rather than scrolled if
        // it ever exceeds the height the layout gives the scroll pane.
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setText("\nEm caso de falha no envio, verifique se não há restrições nas políticas de \nsegurança de sua rede.\n");
        jScrollPane1.setViewportView(jTextArea1);

        lblNomeArquivo.setFont(new Font("DejaVu Sans", 1, 10)); // NOI18N
        lblNomeArquivo.setForeground(new Color(107, 79, 163));
        // This prompt stays until a file is chosen; btnSelecionarActionPerformed then replaces it
        // with "Arquivo: " plus the file name.
        lblNomeArquivo.setText("Arquivo: Por favor, SELECIONE um arquivo");

        GroupLayout pnlDadosEnvioLayout = new GroupLayout(pnlDadosEnvio);
        pnlDadosEnvio.setLayout(pnlDadosEnvioLayout);
        pnlDadosEnvioLayout.setHorizontalGroup(
            pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlBotoes, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                        .addComponent(lblImagemPrestador, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblMunicipio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                .addComponent(lblTituloPrestador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(11, 11, 11))
                            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                .addComponent(lblNum_Partido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(9, 9, 9))
                            .addComponent(lblTipoEntrega, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addGap(0, 354, Short.MAX_VALUE))))
                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                    .addComponent(txtLocal, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(btnSelecionar))
                                .addComponent(pnlProgressBar, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblNomeArquivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 503, GroupLayout.PREFERRED_SIZE))
                        .addGap(48, 48, 48)))
                .addContainerGap())
        );
        pnlDadosEnvioLayout.setVerticalGroup(
            pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlDadosEnvioLayout.createSequentialGroup()
                .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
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
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblNomeArquivo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlDadosEnvioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtLocal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecionar))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlProgressBar, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(pnlBotoes, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
        );

        getContentPane().add(pnlDadosEnvio, BorderLayout.CENTER);

        // pack sizes the window from the preferred sizes in the GroupLayout; the constructor
        // relies on this when it centres the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Evento btnEnviar
    private void btnEnviarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnEnviarActionPerformed
        // The button handler only delegates, so acaoEnviarPrestacaoContas holds the whole send
        // flow and can also be called from outside.
        acaoEnviarPrestacaoContas();
    }// GEN-LAST:event_btnEnviarActionPerformed

    /**
     * On a repeated send, the old timer is stopped and dropped after the bar, the label and
     * bytesTotal are reset, so two timers never tick at once. On the first call the timer is null
     * and none of that reset happens. Each tick of the new 100 ms timer either holds the bar at 0
     * while bytesTotal is 0, or adds 1 to its value. The bar therefore moves with time, not bytes:
     * 100 ticks, about 10 seconds, reach the maximum of 100, where JProgressBar clamps further
     * increments.
     */
    private void initTime() {
        if (timer != null) {
            lblProgressBar.setText("Preparando o envio...");
            progressBar.setMaximum(100); // iterações
            progressBar.setValue(0); // quantidade iterada
            bytesTotal = 0;
            timer.stop();
            timer = null;
        }
        timer = new Timer(100, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                progressBar.setMinimum(0);

                if (bytesTotal == 0) {
                    lblProgressBar.setText("Preparando o envio...");
                    progressBar.setMaximum(100);
                    progressBar.setValue(0);
                } else {
                    lblProgressBar.setText("Enviando prestação de contas...");
                    progressBar.setMaximum(100);
                    progressBar.setValue(progressBar.getValue() + 1);
                }
                // String painting shows the percentage on the bar, for example "37%" at value 37
                // of 100.
                progressBar.setStringPainted(true);
            }
        });
        timer.start();
    }

    // Evento btnFechar
    private void btnFecharActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnFecharActionPerformed
        // Uses the same closing path as the public fecharTela, so the Fechar button and outside
        // callers behave alike.
        fecharTela();
    }// GEN-LAST:event_btnFecharActionPerformed

    /**
     * Disposes first, which also leads to formWindowClosed through the window listener. The main
     * window from the session is shown again only when this screen was not opened from module
     * selection and a main window has been registered.
     */
    public void fecharTela() {
        dispose();
        if (!voltarSelecionarModulo && PrestadorSession.getTelaPrincipal() != null) {
            PrestadorSession.getTelaPrincipal().setVisible(true);
        }
    }

    // Evento btnSelecionar
    private void btnSelecionarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnSelecionarActionPerformed
        // The mode, the title and a null selected file are reset before each dialog, so an earlier
        // choice is not preselected. On approval, an existing file puts its absolute path in
        // txtLocal and its name in the label, while a non-existent name typed by hand only shows a
        // message. On cancel nothing changes, so a previous valid selection is kept.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione a Prestação de Contas");
        fileChooser.setSelectedFile(null);
        fileChooser.setVisible(true);
        int option = fileChooser.showOpenDialog(this);

        if (option == JFileChooser.APPROVE_OPTION) {
            if (fileChooser.getSelectedFile().exists()) {
                File selectedFile = fileChooser.getSelectedFile();
                txtLocal.setText(selectedFile.getAbsolutePath());
                getLblNomeArquivo().setText("Arquivo: " + selectedFile.getName());
            } else {
                JOptionPane.showMessageDialog(null, "Arquivo não encontrado.");
            }
        }

    }// GEN-LAST:event_btnSelecionarActionPerformed

    private void btnReciboEntregaMouseClicked(MouseEvent evt) {// GEN-FIRST:event_btnReciboEntregaMouseClicked
    }// GEN-LAST:event_btnReciboEntregaMouseClicked

    private void btnReciboEntregaMouseEntered(MouseEvent evt) {// GEN-FIRST:event_btnReciboEntregaMouseEntered
    }// GEN-LAST:event_btnReciboEntregaMouseEntered

    private void btnReciboEntregaMouseExited(MouseEvent evt) {// GEN-FIRST:event_btnReciboEntregaMouseExited
    }// GEN-LAST:event_btnReciboEntregaMouseExited

    /**
     * Only when opened from module selection: the TelaSelecionarModulo singleton is shown, the
     * session provider is cleared, and the flag is reset, so isVoltarSelecionarModulo then reads
     * false and later closed events skip this block.
     */
    private void formWindowClosed(WindowEvent evt) {// GEN-FIRST:event_formWindowClosed
        if (voltarSelecionarModulo) {

            final TelaSelecionarModulo telaSelecionarModulo = TelaSelecionarModulo.getInstance();
            telaSelecionarModulo.setVisible(true);
            PrestadorSession.limpaPrestadorContaAtual();
            voltarSelecionarModulo = false;
        }
    }// GEN-LAST:event_formWindowClosed

    private void formWindowClosing(WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
    }// GEN-LAST:event_formWindowClosing

    /**
     * Getter btnEnviar
     * 
     * @return the btnEnviar
     */
    public JButton getBtnEnviar() {
        // The EnviarPrestacaoConta built in enviaPrestacaoConta receives this window, and these
        // public getters are the way code holding the window reaches its controls.
        return btnEnviar;
    }

    /**
     * Getter btnFechar
     * 
     * @return the btnFechar
     */
    public JButton getBtnFechar() {
        return btnFechar;
    }

    /**
     * Getter da progressBar
     * 
     * @return the progressBar
     */
    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Getter do txtLocal
     * 
     * @return the txtLocal
     */
    public JTextField getTxtLocal() {
        return txtLocal;
    }

    /**
     * Getter do pnlProgressBar
     * 
     * @return the pnlProgressBar
     */
    public JPanel getPnlProgressBar() {
        return pnlProgressBar;
    }

    /**
     * Getter do lblProgressBar
     * 
     * @return the lblProgressBar
     */
    public JLabel getLblProgressBar() {
        return lblProgressBar;
    }

    /**
     * Getter do pnlDadosEnvio
     * 
     * @return the pnlDadosEnvio
     */
    public JPanel getPnlDadosEnvio() {
        return pnlDadosEnvio;
    }

    /**
     * Getter do btnSelecionar
     * 
     * @return the btnSelecionar
     */
    public JButton getBtnSelecionar() {
        return btnSelecionar;
    }

    /**
     * enviar prestação de contas
     */
    private void enviaPrestacaoConta() {
         // The send object is started first and the progress timer is set up right after, so the
         // send and the animation run together; the timer keeps showing "preparing" until
         // bytesTotal becomes non-zero.
         new EnviarPrestacaoConta(this).start();
        
        initTime();
    }

    /** Realiza os procedimentos para enviar a prestação de contas. */
    public void acaoEnviarPrestacaoContas() throws HeadlessException {
        try {
        	ValidadorArquivoPrestacao validador = ValidadorFactory.create(2018);
        	
        	// Validation comes before the path-name checks, so a file that fails validation
        	// reports the validator's message and never reaches the "CAND"/"PART" test.
        	validador.validarEntregaPrestacao(new File(txtLocal.getText()));
        	enviarPrestacaoContasCandidatoOuDirecaoPartidaria();
        } catch (ArquivoException ex) {
            PrestadorSession.getSpceLogger().errorLog(TelaEnvioPrestacaoConta.class, null, ex);

            if (ex.getCause() instanceof FileNotFoundException) {
                JOptionPane.showMessageDialog(null, "Selecione um arquivo válido!");
            } else {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            }
        }
    }

    /** Realiza os procedimentos para enviar a Prestação de Contas do Candidato ou da Direção Partidária. */
    private void enviarPrestacaoContasCandidatoOuDirecaoPartidaria() throws HeadlessException, ArquivoException {
        // The checks run in order on the whole absolute path. An empty path or one that is not a
        // regular file asks for a file. Otherwise a path containing "CAND" or "PART",
        // case-sensitive and anywhere, directory names included, is sent; any other path is
        // rejected as altered. For example, "/dados/CAND_1.EPC" is sent, while "/dados/cand_1.EPC"
        // is rejected.
        final String arquivoFileName = txtLocal.getText();
        if (arquivoFileName.isEmpty() || !new File(arquivoFileName).isFile()) {
            JOptionPane.showMessageDialog(null, "Favor selecionar o arquivo de prestação de contas.");
        } else if ((arquivoFileName.contains("CAND"))) {
            enviaPrestacaoContasValidandoFinal();
        } else if (arquivoFileName.contains("PART")) {
            enviaPrestacaoContasValidandoFinal();

        } else {
            JOptionPane.showMessageDialog(null,
                    "O arquivo da prestação de contas sofreu alteração após sua geração do SPCE Cadastro. Nome do arquivo inválido!");
        }
    }

    /** Valida a prestação de acordo com a data final e envia. */
    private void enviaPrestacaoContasValidandoFinal() throws HeadlessException, ArquivoException {
        
        
        // Delegates directly to enviaPrestacaoConta, which starts the send object and the progress
        // timer.
        enviaPrestacaoConta();
        
    }

}
