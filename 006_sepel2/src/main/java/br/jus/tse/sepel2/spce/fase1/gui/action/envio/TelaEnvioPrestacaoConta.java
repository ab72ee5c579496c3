/*
 * Shows a Swing dialog in which the account provider chooses a zip file and sends it. The header
 * labels are filled once, at construction, from PrestadorSession according to the provider type.
 * The path chosen through the Selecione button is kept in txtLocal, and every later step reads the
 * file from that text. Pressing Enviar validates the zip, checks the path for a marker, reads the
 * delivery type and rectifying flag from inside the zip, and then starts EnviarPrestacaoConta
 * together with a Swing timer that moves the progress bar. The public static byte counters are
 * shared by every instance, and the timer reads bytesTotal from them. Closing the dialog can
 * reopen the module screen and can run Restart.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.recepcaoarquivo.pojo.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.Restart;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.utils.EntregaPrestacaoInfo;
import br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

/**
 * Two flags fixed at construction decide what happens on close: voltarSelecionarModulo and
 * restart.
 */
public class TelaEnvioPrestacaoConta extends javax.swing.JDialog {

    /**
     * Label prefixes that the configuraTitulo methods join with session values, for example
     * TITULO_MUNICIPIO plus the Ue text.
     */
    private final String TITULO_NOME_CANDIDATO = "Candidato: ";
    private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
    private final String TITULO_PARTIDO = "Partido: ";
    private final String TITULO_CANDIDATURA = "Candidatura: ";
    private final String TITULO_DIRECAO_PARTIDARIA = "Direção Partidária: ";
    private final String TITULO_COMITE_FINANCEIRO = "Comitê Financeiro: ";
    private final String TITULO_CNPJ = "CNPJ: ";
    private final String TITULO_MUNICIPIO = "Município: ";
    private final String TITULO_TIPO_ENTREGA = "Tipo da Entrega: ";
    /**
     * One chooser is kept for the dialog's whole life and reused on every click;
     * btnSelecionarActionPerformed clears its previous selection each time.
     */
    private JFileChooser fileChooser = new JFileChooser();
    /**
     * When true, closing the dialog opens a new TelaSelecionarModulo after this dialog is
     * disposed.
     */
    private boolean voltarSelecionarModulo;

    /**
     * Set only by the four-argument constructor and false otherwise; when true, closing calls
     * Restart.execute.
     */
    private boolean restart;
    
    /**
     * Indica a quantidade de bytes que já foram enviados
     */
    public static long bytesSend;
    /**
     * Indica a quantidade total de bytes do arquivo a ser enviado.
     */
    public static long bytesTotal;
    /**
     * Public static, like bytesSend and bytesTotal, so one value is shared by all instances and is
     * not reset per dialog.
     */
    public static long bytesSum;
    /**
     * Holds the progress timer; initTime stops and replaces it, so at most one timer started here
     * is running.
     */
    private Timer timer;
    
    
    /**
     * Delegates to the three-argument constructor, so all header setup is done before restart is
     * stored.
     */
    public TelaEnvioPrestacaoConta(java.awt.Frame parent, boolean modal, boolean voltarSelecionarModulo, boolean restart) {
        this(parent, modal, voltarSelecionarModulo);
        this.restart = restart;
        this.setAlwaysOnTop(false);
    }

    /**
     * Creates new form TelaEnvioPrestacaoConta
     */
    public TelaEnvioPrestacaoConta(java.awt.Frame parent, boolean modal, boolean voltarSelecionarModulo) {
        // initComponents must run before configuraTitulo and getPnlProgressBar, because those use
        // the label and panel fields that it creates; called earlier, they would hit null fields.
        super(parent, modal);
        initComponents();
        this.voltarSelecionarModulo = voltarSelecionarModulo;

        this.setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        
        configuraTitulo();
        // The progress panel starts hidden, so the dialog opens with only the provider data, file
        // selection and buttons visible.
        getPnlProgressBar().setVisible(false);
        this.setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012 - " + PrestadorSession.VERSAO_SISTEMA_SPCE);

        // The receipt action listener is added after initComponents, so btnReciboEntrega already
        // exists; the mouse handlers wired in initComponents do nothing.
        btnReciboEntrega.addActionListener(new AbrirDialogoImpressaoRecibo());
        
        CentralizarTela.execute(this);
        setAlwaysOnTop(false);
    }

    /**
     * Chooses the header layout from the session's provider type. A null type hides the detail
     * labels. A non-null type that matches none of the three cases changes nothing, so the default
     * texts set in initComponents stay on screen.
     */
    private void configuraTitulo() {

        if (PrestadorSession.getTipoPrestador() != null) {
            if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.CANDIDATO)) {
                configuraTituloCandidato();
            } else if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
                configuraTituloComiteFinanceiro();
            } else if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {
                configuraTituloDirecaoPartidaria();
            }
        } else {
            disableDetalhes();
        }
    }

    /**
     * Every getter in these chains must return non-null: partido, Ue, qualificacao, prestador,
     * entregaPrestacao and tipoEntrega. Any null throws out of the constructor. With number 15 and
     * sigla "ABC", lblNum_Partido reads "Nº: 15 Partido: ABC".
     */
    private void configuraTituloCandidato() {
        if (PrestadorSession.getCandidato() != null) {
            lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato_dark.png")));
            lblTituloPrestador.setText(TITULO_NOME_CANDIDATO + PrestadorSession.getCandidato().getNome());
            lblNum_Partido.setText(TITULO_NUMERO_CANDIDATO + PrestadorSession.getCandidato().getNumeroCandidato() + " " + TITULO_PARTIDO + PrestadorSession.getCandidato().getPartido().getSigla());
            lblGeral.setText(TITULO_CANDIDATURA + PrestadorSession.getCandidato().getCargo());
            lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getCandidato().getUe().toString());
            lblTipoEntrega.setText(TITULO_TIPO_ENTREGA + PrestadorSession.getCandidato().getQualificacao().getPrestador().getEntregaPrestacao().getTipoEntrega().getDescricao());
        } else {
            disableDetalhes();
        }
    }

    /**
     * Hides all six provider labels, the image included. The title bar, file selection, progress
     * panel and buttons are not affected.
     */
    private void disableDetalhes() {
        lblImagemPrestador.setVisible(false);
        lblTituloPrestador.setVisible(false);
        lblNum_Partido.setVisible(false);
        lblGeral.setVisible(false);
        lblMunicipio.setVisible(false);
        lblTipoEntrega.setVisible(false);
    }

    /**
     * Uses the same icon as the committee case. The party line joins code and sigla, so code 13
     * with sigla "ABC" gives "Partido: 13 - ABC". The CNPJ comes from getPrestadorContaAtual, not
     * from the diretório object.
     */
    private void configuraTituloDirecaoPartidaria() {

        if (PrestadorSession.getDiretorioPartidario() != null) {
            lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark.png")));
            lblTituloPrestador.setText(TITULO_DIRECAO_PARTIDARIA + PrestadorSession.getDiretorioPartidario().getNome());
            lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getDiretorioPartidario().getPartido().getCodigo() + " - " + PrestadorSession.getDiretorioPartidario().getPartido().getSigla());
            lblGeral.setText(TITULO_CNPJ + getCnpj());
            lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getDiretorioPartidario().getUe().toString());
            lblTipoEntrega.setText(TITULO_TIPO_ENTREGA + PrestadorSession.getDiretorioPartidario().getQualificacao().getPrestador().getEntregaPrestacao().getTipoEntrega().getDescricao());
        } else {
            disableDetalhes();
        }
    }

    /**
     * Same layout as the diretório case; only the object read from the session and the title
     * prefix differ.
     */
    private void configuraTituloComiteFinanceiro() {
        if (PrestadorSession.getComiteFinanceiro() != null) {
            lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark.png")));
            lblTituloPrestador.setText(TITULO_COMITE_FINANCEIRO + PrestadorSession.getComiteFinanceiro().getNome());
            lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getComiteFinanceiro().getPartido().getCodigo() + " - " + PrestadorSession.getComiteFinanceiro().getPartido().getSigla());
            lblGeral.setText(TITULO_CNPJ + getCnpj());
            lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getComiteFinanceiro().getUe().toString());
            lblTipoEntrega.setText(TITULO_TIPO_ENTREGA + PrestadorSession.getComiteFinanceiro().getQualificacao().getPrestador().getEntregaPrestacao().getTipoEntrega().getDescricao());
        } else {
            disableDetalhes();
        }
    }

    /**
     * A null CNPJ shows "Não informado"; otherwise the number goes through
     * StringUtils.aplicarMascaraCNPJ. getPrestadorContaAtual itself must not be null, or this
     * throws.
     */
    private String getCnpj() {
        return (PrestadorSession.getPrestadorContaAtual().getNumeroCnpj() == null) ? "Não informado" : StringUtils.aplicarMascaraCNPJ(PrestadorSession.getPrestadorContaAtual().getNumeroCnpj());
    }

    /**
     * Reads the info stored in the zip at the path in txtLocal and copies two properties into a
     * new EntregaPrestacao. Both values stay as strings, and enviaPrestacaoContasValidandoFinal
     * compares them with "0" and "true". An unreadable archive raises ArquivoException to the
     * caller.
     */
    private EntregaPrestacao getEntregaPrestacao() throws ArquivoException {

        EntregaPrestacaoInfo retornaInfos = ZipEntregaPrestacaoUtils.retornaInfos(new File(getTxtLocal().getText()));

        EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
        entregaPrestacao.setTipoEntrega(retornaInfos.getPrestador().getProperty("spce.prestacao.tipoEntrega"));
        entregaPrestacao.setPrestacaoContaRetificadora(retornaInfos.getPrestador().getProperty("spce.prestacao.retificadora"));

        return entregaPrestacao;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated by the form editor; the fields created here are declared at the end of the
        // class.
        pnlDadosEnvio = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        pnlBotoes = new javax.swing.JPanel();
        btnEnviar = new javax.swing.JButton();
        btnReciboEntrega = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnFechar = new javax.swing.JButton();
        lblTituloPrestador = new javax.swing.JLabel();
        lblNum_Partido = new javax.swing.JLabel();
        lblGeral = new javax.swing.JLabel();
        lblMunicipio = new javax.swing.JLabel();
        lblImagemPrestador = new javax.swing.JLabel();
        pnlProgressBar = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        lblProgressBar = new javax.swing.JLabel();
        txtLocal = new javax.swing.JTextField();
        btnSelecionar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        lblTipoEntrega = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Dialog.setModalityType(null) uses MODELESS. Because this runs after super(parent,
        // modal), the dialog ends up modeless whatever modal argument was passed.
        setModalityType(null);
        setResizable(false);

        pnlDadosEnvio.setBackground(new java.awt.Color(255, 255, 255));

        pnlTitulo.setBackground(new java.awt.Color(90, 90, 90));

        jLabel1.setFont(new java.awt.Font("Droid Sans", 0, 18)); // NOI18N
        jLabel1.setForeground(java.awt.Color.white);
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_enviar_prestacao_conta.png"))); // NOI18N

        javax.swing.GroupLayout pnlTituloLayout = new javax.swing.GroupLayout(pnlTitulo);
        pnlTitulo.setLayout(pnlTituloLayout);
        pnlTituloLayout.setHorizontalGroup(
            pnlTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlTituloLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addContainerGap(268, Short.MAX_VALUE))
        );
        pnlTituloLayout.setVerticalGroup(
            pnlTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

        btnEnviar.setBackground(java.awt.Color.white);
        btnEnviar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnEnviar.setForeground(java.awt.Color.white);
        btnEnviar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/enviar_pc_folder.png"))); // NOI18N
        btnEnviar.setMnemonic('G');
        btnEnviar.setText("Enviar");
        btnEnviar.setBorder(null);
        btnEnviar.setBorderPainted(false);
        btnEnviar.setContentAreaFilled(false);
        btnEnviar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnEnviar.setFocusPainted(false);
        btnEnviar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEnviar.setPreferredSize(new java.awt.Dimension(100, 80));
        btnEnviar.setRequestFocusEnabled(false);
        btnEnviar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/enviar_pc_folder_shadown.png"))); // NOI18N
        btnEnviar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnEnviar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Enviar only forwards to btnEnviarActionPerformed, which runs the whole validate-and-send
        // path on the event thread.
        btnEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnviarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnEnviar);

        btnReciboEntrega.setForeground(new java.awt.Color(255, 255, 255));
        btnReciboEntrega.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png"))); // NOI18N
        btnReciboEntrega.setText("Recibo de Entrega");
        btnReciboEntrega.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png"))); // NOI18N
        // These mouse events go to the three empty handlers further down; the working click action
        // comes from the ActionListener added in the constructor.
        btnReciboEntrega.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnReciboEntregaMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnReciboEntregaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnReciboEntregaMouseExited(evt);
            }
        });
        pnlBotoes.add(btnReciboEntrega);

        btnFechar.setBackground(java.awt.Color.white);
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnFechar.setForeground(java.awt.Color.white);
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(100, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-shadow.png"))); // NOI18N
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnFechar);

        lblTituloPrestador.setText("Candidato:");

        lblNum_Partido.setText("Nº: Partido:");

        lblGeral.setText("Candidatura:");

        lblMunicipio.setText("Município:");

        lblImagemPrestador.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImagemPrestador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/candidato_dark.png"))); // NOI18N
        lblImagemPrestador.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        pnlProgressBar.setBackground(new java.awt.Color(255, 255, 255));

        // The bar's preferred width of 250 fits inside the 269-pixel progress panel set in the
        // horizontal layout.
        progressBar.setPreferredSize(new java.awt.Dimension(250, 19));
        pnlProgressBar.add(progressBar);

        lblProgressBar.setText("Aguarde, enviando a prestação de contas.");
        pnlProgressBar.add(lblProgressBar);

        txtLocal.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
        // Disabled so the user cannot type a path; the text changes only when the chooser approves
        // an existing file.
        txtLocal.setEnabled(false);

        btnSelecionar.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
        btnSelecionar.setText("Selecione");
        btnSelecionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSelecionarActionPerformed(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
        jLabel2.setText("Selecione a prestação de contas");

        lblTipoEntrega.setText("Tipo da Entrega:");

        javax.swing.GroupLayout pnlDadosEnvioLayout = new javax.swing.GroupLayout(pnlDadosEnvio);
        pnlDadosEnvio.setLayout(pnlDadosEnvioLayout);
        pnlDadosEnvioLayout.setHorizontalGroup(
            pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlBotoes, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                .addGroup(pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblImagemPrestador, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblMunicipio, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                .addComponent(lblTituloPrestador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(11, 11, 11))
                            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                .addComponent(lblNum_Partido, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(9, 9, 9))
                            .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                .addGroup(pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                                        .addComponent(txtLocal, javax.swing.GroupLayout.PREFERRED_SIZE, 404, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(btnSelecionar)))
                                .addGap(0, 48, Short.MAX_VALUE))
                            .addComponent(lblTipoEntrega, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblGeral, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                        .addGap(178, 178, 178)
                        .addComponent(pnlProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 269, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlDadosEnvioLayout.setVerticalGroup(
            pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlDadosEnvioLayout.createSequentialGroup()
                .addComponent(pnlTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(pnlDadosEnvioLayout.createSequentialGroup()
                        .addComponent(lblTituloPrestador)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblNum_Partido)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblGeral)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblMunicipio))
                    .addComponent(lblImagemPrestador, javax.swing.GroupLayout.PREFERRED_SIZE, 102, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblTipoEntrega)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlDadosEnvioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtLocal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecionar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(pnlProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 54, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the non-resizable dialog to the preferred sizes set in the layout groups
        // above.
        getContentPane().add(pnlDadosEnvio, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    
    /**
     * The Enviar click handler hands off all work to acaoEnviarPrestacaoContas.
     */
    private void btnEnviarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEnviarActionPerformed
            acaoEnviarPrestacaoContas();
    }//GEN-LAST:event_btnEnviarActionPerformed

    /**
     * Starts the progress animation. When a previous timer exists, it resets the bar and label,
     * sets the static bytesTotal to 0 and stops that timer first, so two timers never increment
     * the bar together. On the first call nothing is reset here, and bytesTotal keeps whatever
     * value it already has.
     */
    private void initTime() {
        
        if (timer != null) {
            lblProgressBar.setText("Preparando o envio...");
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            bytesTotal = 0;

            timer.stop();
            timer = null;
        }
        // Fires every 100 ms on the event thread. While bytesTotal is 0 the bar is held at 0 of
        // 100. Once bytesTotal is non-zero, each tick adds 1 no matter how many bytes were sent,
        // so from 0 the bar reaches 100 after 100 ticks, about 10 seconds. JProgressBar then
        // clamps further increments to the maximum.
        timer = new Timer(100, new ActionListener() {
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
                // Makes the bar draw its percentage text, for example "37%" at value 37 of 100.
                progressBar.setStringPainted(true);
            }
        });
        timer.start();
    }

    /**
     * Disposes this dialog first, then optionally opens the module screen, then optionally
     * restarts. The steps are independent, so both flags true does both.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed

        this.dispose();

        if (voltarSelecionarModulo) {
            TelaSelecionarModulo telaSelecionarModulo = new TelaSelecionarModulo();
            telaSelecionarModulo.setVisible(true);
        }
        
        if(restart){
            try {
                // Any exception from the restart is only logged at SEVERE; the user sees no
                // message and the dialog is already gone.
                Restart.execute();
            } catch (Exception ex) {
                Logger.getLogger(TelaEnvioPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Reconfigures the shared chooser on each click. It clears the previous selection, so an
     * earlier file is not preselected.
     */
    private void btnSelecionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSelecionarActionPerformed
        
        
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione a Prestação de Contas");
        fileChooser.setSelectedFile(null);
        
        
        // Directories are accepted so the user can browse folders. The file test is a
        // case-sensitive endsWith, so "conta.zip" is listed while "CONTA.ZIP" is not.
        FileFilter ff = new FileFilter() {
            
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().endsWith(".zip");
            }
            
            @Override
            public String getDescription() {
                return "*.zip";
            }
        };

        fileChooser.setFileFilter(ff);
        fileChooser.setVisible(true);

        // showOpenDialog blocks until the user approves or cancels. Cancel or close leaves
        // txtLocal unchanged.
        int option = fileChooser.showOpenDialog(this);
        if (option == JFileChooser.APPROVE_OPTION) {
            // A name typed in the chooser that does not exist is rejected with a message, and the
            // old path in txtLocal stays.
            if (fileChooser.getSelectedFile().exists()) {
                txtLocal.setText(fileChooser.getSelectedFile().getAbsolutePath());
            } else {
                JOptionPane.showMessageDialog(null, "Arquivo não encontrado.");
            }
        }
    }//GEN-LAST:event_btnSelecionarActionPerformed

    /**
     * Empty handlers connected to the mouse listener in initComponents; removing them requires
     * editing that generated listener too.
     */
    private void btnReciboEntregaMouseClicked(MouseEvent evt) {
    }

    private void btnReciboEntregaMouseEntered(MouseEvent evt) {
    }

    private void btnReciboEntregaMouseExited(MouseEvent evt) {
    }

    /**
     * Public accessors return the live Swing components held in the fields, so callers change this
     * dialog's own widgets directly.
     */
    public javax.swing.JButton getBtnEnviar() {
        return btnEnviar;
    }

    public javax.swing.JButton getBtnFechar() {
        return btnFechar;
    }

    public javax.swing.JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The text of this field is the single source of the zip path for validation, the marker check
     * and getEntregaPrestacao.
     */
    public javax.swing.JTextField getTxtLocal() {
        return txtLocal;
    }

    /**
     * Returns the progress panel that the constructor hides.
     */
    public javax.swing.JPanel getPnlProgressBar() {
        return pnlProgressBar;
    }

    public javax.swing.JLabel getLblProgressBar() {
        return lblProgressBar;
    }

    public JFileChooser getFileChooser() {
        return fileChooser;
    }

    public javax.swing.JPanel getPnlDadosEnvio() {
        return pnlDadosEnvio;
    }

    public javax.swing.JButton getBtnSelecionar() {
        return btnSelecionar;
    }

    /**
     * Passes this dialog to EnviarPrestacaoConta and calls start on it. The progress timer is set
     * up only after start returns.
     */
    private void enviaPrestacaoConta() {

        new EnviarPrestacaoConta(this).start();
        initTime();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEnviar;
    private javax.swing.JButton btnFechar;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnReciboEntrega;
    private javax.swing.JButton btnSelecionar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lblGeral;
    private javax.swing.JLabel lblImagemPrestador;
    private javax.swing.JLabel lblMunicipio;
    private javax.swing.JLabel lblNum_Partido;
    private javax.swing.JLabel lblProgressBar;
    private javax.swing.JLabel lblTipoEntrega;
    private javax.swing.JLabel lblTituloPrestador;
    private javax.swing.JPanel pnlBotoes;
    private javax.swing.JPanel pnlDadosEnvio;
    private javax.swing.JPanel pnlProgressBar;
    private javax.swing.JPanel pnlTitulo;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JTextField txtLocal;
    // End of variables declaration//GEN-END:variables
    private static final String MENSAGEM_FINAL_RETIFICADORA = "A prestação de contas do tipo FINAL e RETIFICADORA\ndeverá ser entregue exclusivamente no cartório eleitoral.";

    /**
     * Validates the selected file first, so a missing or invalid archive fails before any content
     * is read. Every ArquivoException from validation or from the later reads is logged. A
     * FileNotFoundException cause shows a generic prompt to select a valid file; any other cause
     * shows the exception's own message.
     */
    private void acaoEnviarPrestacaoContas() throws HeadlessException {
        try {
            ZipEntregaPrestacaoUtils.validarArquivoEntregaPrestacao(new File(getTxtLocal().getText()));
            
            enviarPrestacaoContasCandidatoOuDirecaoPartidaria();
        } catch (ArquivoException ex) {
            Logger.getLogger(TelaEnvioPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            if (ex.getCause() instanceof FileNotFoundException) {
                JOptionPane.showMessageDialog(null, "Selecione um arquivo válido!");
            } else {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            }

        }
    }

    /**
     * Decides whether to send by searching for a marker in the path. Both markers lead to the same
     * validated send; a path with neither only gets the altered-file message and nothing is sent.
     */
    private void enviarPrestacaoContasCandidatoOuDirecaoPartidaria() throws HeadlessException, ArquivoException {


        
        String arquivoFileName = getTxtLocal().getText();

        // indexOf searches the whole absolute path, so the marker also matches when it appears in
        // a folder name rather than in the file name.
        if (arquivoFileName.indexOf("HSHCAND") > -1) {
            enviaPrestacaoContasValidandoFinal();
        } else if (arquivoFileName.indexOf("HSHPART") > -1) {
            enviaPrestacaoContasValidandoFinal();
        } else {
            JOptionPane.showMessageDialog(null, "O arquivo da prestação de contas "
                    + "sofreu alteração após sua geração do SPCE Cadastro.");
        }
    }

    /**
     * Blocks one combination only: tipoEntrega "0" together with retificadora "true" shows
     * MENSAGEM_FINAL_RETIFICADORA. Values "0" with "false" send, and "1" with "true" send too. A
     * null property fails both equals checks and the file is sent.
     */
    private void enviaPrestacaoContasValidandoFinal() throws HeadlessException, ArquivoException {
        EntregaPrestacao entregaPrestacao = getEntregaPrestacao();

        if ("0".equals(entregaPrestacao.getTipoEntrega())) {
            if ("true".equals(entregaPrestacao.getPrestacaoContaRetificadora())) {
                JOptionPane.showMessageDialog(null, MENSAGEM_FINAL_RETIFICADORA);
            } else {
                enviaPrestacaoConta();
            }
        } else {
            enviaPrestacaoConta();
        }
    }
}
