/*
 * Runs a non-modal Swing dialog for selling off ("alienating") a permanent asset, with one shared
 * instance at a time. The user picks the asset, enters the amount, a receipt prefix and number,
 * the receiver type and the resource species. Changing the receiver type swaps in a person panel
 * and refills the species combo. Changing the species swaps in a matching detail panel, then
 * repacks and recenters the dialog. Button actions receive both this dialog and the parent
 * commercialization screen and read its fields through the public getters. fecharTelaAlienacaoBens
 * clears three values on the parent screen and drops the shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaListaBensPermanentesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AlienarBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AlienarBemPermanenteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.DesalienarBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.DesalienarBemPermanenteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.PopulaComboTipoReceptor;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.PopularComboPrefixoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

/**
 * Final dialog with a private constructor, so instances come only from getInstance. The static
 * field below holds the single live one until fecharTelaAlienacaoBens resets it.
 */
public final class TelaAlienacaoBens extends javax.swing.JDialog {

    /**
     * Label text given to the document panel for species codes "4" and "6" in
     * cbxEspecieRecursoItemStateChanged.
     */
    private static final String N_DOCUMENTO = "Nº Documento";
    /**
     * Label text given to the document panel for species code "1" in
     * cbxEspecieRecursoItemStateChanged.
     */
    private static final String N_TEDDOC = "Nº TED/DOC";
    /**
     * Parent screen passed to every button action. It is also the source of getReceitaVenda, which
     * decides the label and state of the alienate and delete buttons.
     */
    private TelaComercializacaoEvento telaComercializacaoEvento;
    /**
     * The shared dialog. It is null before the first getInstance call and after
     * fecharTelaAlienacaoBens, so the next getInstance builds a fresh dialog with new components.
     */
    private static TelaAlienacaoBens telaAlienacaoBens;

    /**
     * Builds the dialog only on the first call, or after it has been closed with
     * fecharTelaAlienacaoBens. The screen argument is kept only on that building call; later calls
     * ignore it and reuse the screen stored at creation. Each call, including one that reuses the
     * dialog, refreshes the button label from the stored screen's current sale revenue.
     */
    public static TelaAlienacaoBens getInstance(TelaComercializacaoEvento telaComercializacaoEvento) {
        if (telaAlienacaoBens == null) {
            // No owner frame and modal set to false, so the dialog does not block the parent
            // screen while it is open.
            telaAlienacaoBens = new TelaAlienacaoBens(null, telaComercializacaoEvento, false);
        }
        // Runs on every call so that a revenue set or cleared since the last call is reflected,
        // for example after an alienation was deleted.
        telaAlienacaoBens.alterarLabelBtnAlienar();
        return telaAlienacaoBens;
    }

    /**
     * Clears the selected asset, the sale revenue and the receiver on the parent screen, disposes
     * the window, and drops the shared reference. Calling it when no dialog exists does nothing.
     */
    public static void fecharTelaAlienacaoBens() {
        if (telaAlienacaoBens != null) {
            // The parent screen is reached through the instance before the reference is set to
            // null. Swapping that order would make these calls fail.
            telaAlienacaoBens.getTelaComercializacaoEvento().setBemImobilizado(null);
            telaAlienacaoBens.getTelaComercializacaoEvento().setReceitaVenda(null);
            telaAlienacaoBens.getTelaComercializacaoEvento().setReceptor(null);
            telaAlienacaoBens.dispose();
            telaAlienacaoBens = null;
        }
    }

    /**
     * initComponents must run before configuraTela, because configuraTela fills combos and
     * attaches listeners to components that initComponents creates.
     */
    private TelaAlienacaoBens(java.awt.Frame parent, TelaComercializacaoEvento telaComercializacaoEvento, boolean modal) {
        super(parent, modal);
        // Stored before initComponents so that the handlers and actions built later can reach the
        // parent screen.
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        initComponents();
        configuraTela();
    }

    /**
     * Finishes setup after the generated form. It fills the receiver-type and receipt-prefix
     * combos, sets up the receipt-number field, wires the buttons, sets the icon, and centers the
     * dialog.
     */
    private void configuraTela() {
        // cbxTipoReceptor already has its item listener from initComponents. If filling it changes
        // the selection, cbxTipoReceptorItemStateChanged runs at this point.
        new PopulaComboTipoReceptor().populate(cbxTipoReceptor);
        new PopularComboPrefixoReciboAction().populate(cbxPrefixoReciboEleitoral);
        // The 6 passed here is the same width that txtNumeroReciboEleitoralFocusLost pads to, so
        // the two values must change together.
        txtNumeroReciboEleitoral.setDocument(new FormataTextoString(6, "0123456789"));
        addActionListener();
        // If the image resource is not on the classpath, getResource returns null and the
        // ImageIcon constructor throws, so the dialog is never built.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        abilitaEnter();
        // Runs after pack in initComponents, so the dialog size used for centering is already
        // known.
        CentralizarTela.execute(this);
    }

    /**
     * Lets Enter trigger the four buttons, going by the helper's name. Each button is configured
     * separately.
     */
    private void abilitaEnter() {
        ButtonUtils.configurarENTER(btnFechar);
        ButtonUtils.configurarENTER(btnAlienarBem);
        ButtonUtils.configurarENTER(btnExcluirAlienacao);
        ButtonUtils.configurarENTER(btnSelecionarBem);
    }

    /**
     * Chooses the button state from the parent screen's sale revenue. With a revenue present, the
     * alienate button reads "Alterar Alienação" and delete is enabled. With null, it reads
     * "Alienar Bem" and delete is disabled. It is public so that code outside the dialog can
     * refresh the buttons after changing the revenue.
     */
    public final void alterarLabelBtnAlienar() {
        if (telaComercializacaoEvento.getReceitaVenda() != null) {
            btnAlienarBem.setText("Alterar Alienação");
            btnExcluirAlienacao.setEnabled(true);
        } else {
            btnAlienarBem.setText("Alienar Bem");
            btnExcluirAlienacao.setEnabled(false);
        }
    }

    /**
     * Wires the alienate and delete buttons to both an action listener and a key listener, and the
     * select-asset button to an action listener only. btnFechar is wired separately, in
     * initComponents.
     */
    private void addActionListener() {
        // Each action receives the parent screen and this dialog, so it can read the form through
        // the getters and update the screen.
        btnAlienarBem.addActionListener(new AlienarBemPermanenteAction(telaComercializacaoEvento, this));
        btnAlienarBem.addKeyListener(new AlienarBemPermanenteKeyReleased(telaComercializacaoEvento, this));
        btnExcluirAlienacao.addActionListener(new DesalienarBemPermanenteAction(telaComercializacaoEvento, this));
        btnExcluirAlienacao.addKeyListener(new DesalienarBemPermanenteKeyReleased(telaComercializacaoEvento, this));
        btnSelecionarBem.addActionListener(new AbrirTelaListaBensPermanentesAction(telaComercializacaoEvento, this));
    }

    /**
     * Adds a person panel with its own title and separator hidden. It goes in the BorderLayout
     * center of conteinerReceptor. The caller empties that container first, so only one person
     * panel is ever present.
     */
    private void configuraConteinerPessoaFisica() {
        PnlDoadorPessoaFisica pnlPessoaFisica = new PnlDoadorPessoaFisica();
        pnlPessoaFisica.getLblTitulo().setVisible(false);
        pnlPessoaFisica.getSeparador().setVisible(false);
        conteinerReceptor.add(pnlPessoaFisica, BorderLayout.CENTER);
    }

    /**
     * Same as the physical-person case but with the legal-person panel. It relies on the same
     * removeAll done by the caller beforehand.
     */
    private void configuraConteinerPessoaJuridica() {
        PnlDoadorPessoaJuridica pnlPessoaJuridica = new PnlDoadorPessoaJuridica();
        pnlPessoaJuridica.getLblTitulo().setVisible(false);
        pnlPessoaJuridica.getSeparador().setVisible(false);
        conteinerReceptor.add(pnlPessoaJuridica, BorderLayout.CENTER);
    }

    /**
     * Adds the document-number panel beside the species combo, with its label set to the given
     * text: N_TEDDOC or N_DOCUMENTO, depending on the species code.
     */
    private void addPnlEspecieRecursoComDoc(String texto) {
        PnlEspecieRecursoComDoc pnlTransferencia = new PnlEspecieRecursoComDoc();
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);
    }

    /**
     * Puts the panel used for species code "3" in the area beside the species combo.
     */
    private void addPnlOutrosTitulosCreditos() {
        PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = new PnlOutrosTitulosCreditos();
        conteinerEspecieRecurso.add(pnlOutrosTitulosCreditos, BorderLayout.CENTER);
    }

    /**
     * Adds the panel to the lower auxiliary area and shows it. The species handler hides that area
     * before choosing a panel, so setVisible(true) is needed here.
     */
    private void addPnlEstimado() {
        PnlEstimado pnlEstimado = new PnlEstimado();
        conteinerAuxiliarDadosRecebimento.add(pnlEstimado, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
    }

    /**
     * Sizes the auxiliary area to the new panel before adding it, then shows it and forces a fresh
     * look and layout. The final dialog size still comes from the pack the caller runs afterwards.
     */
    private void addPnlCheque() {
        PnlCheque pnlCheque = new PnlCheque();
        conteinerAuxiliarDadosRecebimento.setSize(pnlCheque.getSize());
        conteinerAuxiliarDadosRecebimento.add(pnlCheque, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Used for species codes "13" and "7". Like the cheque panel, it goes into the lower auxiliary
     * area, which is made visible and relaid out.
     */
    private void addPnlCartao() {
        PnlCartao pnlCartao = new PnlCartao();
        conteinerAuxiliarDadosRecebimento.add(pnlCartao, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        abaAlienacao = new javax.swing.JPanel();
        conteinerTipoReceptor = new javax.swing.JPanel();
        conteinerReceptor = new javax.swing.JPanel();
        cbxTipoReceptor = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        txtBemPermanente = new TxtPadrao();
        lblNomeCandidato3 = new javax.swing.JLabel();
        btnSelecionarBem = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        txtValor = new TxtValor();
        jLabel9 = new javax.swing.JLabel();
        cbxPrefixoReciboEleitoral = new javax.swing.JComboBox<>();
        txtNumeroReciboEleitoral = new javax.swing.JFormattedTextField();
        lblEndereco4 = new javax.swing.JLabel();
        separadorEndereco5 = new javax.swing.JSeparator();
        conteinerDadosRecebimento = new javax.swing.JPanel();
        lblEndereco3 = new javax.swing.JLabel();
        separadorEndereco4 = new javax.swing.JSeparator();
        conteinerComboEspecieRecurso = new javax.swing.JPanel();
        cbxEspecieRecurso = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        conteinerEspecieRecurso = new javax.swing.JPanel();
        conteinerAuxiliarDadosRecebimento = new javax.swing.JPanel();
        pnlBotaoAlienacao = new javax.swing.JPanel();
        btnAlienarBem = new javax.swing.JButton();
        btnExcluirAlienacao = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();

        // Closing through the window frame only disposes the dialog. It does not run
        // fecharTelaAlienacaoBens, so the static instance and the parent screen's values remain.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Alienação de Bens");
        setResizable(false);

        abaAlienacao.setBackground(new java.awt.Color(255, 255, 255));

        conteinerTipoReceptor.setBackground(new java.awt.Color(255, 255, 255));

        conteinerReceptor.setBackground(new java.awt.Color(255, 255, 255));
        conteinerReceptor.setLayout(new java.awt.BorderLayout());

        cbxTipoReceptor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Every change of receiver type rebuilds the person panel and the species list through
        // cbxTipoReceptorItemStateChanged.
        cbxTipoReceptor.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoReceptorItemStateChanged(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel7.setText("Tipo do Receptor");

        // The user cannot type the asset here. The field is public through getTxtBemPermanente,
        // for code outside this class to fill.
        txtBemPermanente.setEnabled(false);

        lblNomeCandidato3.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNomeCandidato3.setText("Bem Permanente");

        btnSelecionarBem.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnSelecionarBem.setText("Selecionar Bem");

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel8.setText("Valor da Alienação R$");

        // Focus gained selects the whole amount, so typing replaces it rather than adding to it.
        txtValor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtValorFocusGained(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("Prefixo e Número do Recibo Eleitoral");

        cbxPrefixoReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

        txtNumeroReciboEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNumeroReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // When focus leaves the receipt-number field, its text is padded by
        // txtNumeroReciboEleitoralFocusLost.
        txtNumeroReciboEleitoral.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroReciboEleitoralFocusLost(evt);
            }
        });

        lblEndereco4.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco4.setText("Dados da Alienação");

        javax.swing.GroupLayout conteinerTipoReceptorLayout = new javax.swing.GroupLayout(conteinerTipoReceptor);
        conteinerTipoReceptor.setLayout(conteinerTipoReceptorLayout);
        // The 782-wide receiver-type combo sets the width of the top section. The asset, receipt
        // and amount fields line up in one row above it, and conteinerReceptor stretches to the
        // full width below.
        conteinerTipoReceptorLayout.setHorizontalGroup(
            conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerTipoReceptorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerReceptor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(conteinerTipoReceptorLayout.createSequentialGroup()
                        .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(conteinerTipoReceptorLayout.createSequentialGroup()
                                .addComponent(btnSelecionarBem)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lblNomeCandidato3)
                                    .addComponent(txtBemPermanente, javax.swing.GroupLayout.PREFERRED_SIZE, 304, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerTipoReceptorLayout.createSequentialGroup()
                                        .addComponent(cbxPrefixoReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtNumeroReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 207, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel8)))
                            .addComponent(jLabel7)
                            .addComponent(cbxTipoReceptor, javax.swing.GroupLayout.PREFERRED_SIZE, 782, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)))
                .addContainerGap())
            .addComponent(separadorEndereco5, javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(lblEndereco4)
        );
        // conteinerReceptor is the last item in the column. Its size can go down to 8 and grow, so
        // the section stays short until a person panel is added.
        conteinerTipoReceptorLayout.setVerticalGroup(
            conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerTipoReceptorLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco4)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco5, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel9)
                        .addComponent(lblNomeCandidato3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerTipoReceptorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecionarBem)
                    .addComponent(txtNumeroReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxPrefixoReciboEleitoral, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtBemPermanente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbxTipoReceptor, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerReceptor, javax.swing.GroupLayout.DEFAULT_SIZE, 8, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Lower section. The species combo is on the left, the species-specific panel to its
        // right, and the auxiliary panel across the full width underneath.
        conteinerDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));

        lblEndereco3.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco3.setText("Dados do Recebimento");

        conteinerComboEspecieRecurso.setBackground(new java.awt.Color(255, 255, 255));

        cbxEspecieRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxEspecieRecurso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxEspecieRecursoItemStateChanged(evt);
            }
        });

        jLabel11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel11.setText("Espécie do Recurso");

        javax.swing.GroupLayout conteinerComboEspecieRecursoLayout = new javax.swing.GroupLayout(conteinerComboEspecieRecurso);
        conteinerComboEspecieRecurso.setLayout(conteinerComboEspecieRecursoLayout);
        conteinerComboEspecieRecursoLayout.setHorizontalGroup(
            conteinerComboEspecieRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                .addGroup(conteinerComboEspecieRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addComponent(cbxEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 264, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        conteinerComboEspecieRecursoLayout.setVerticalGroup(
            conteinerComboEspecieRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbxEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // BorderLayout lets the species handler put exactly one panel in the center after
        // removeAll.
        conteinerEspecieRecurso.setBackground(new java.awt.Color(255, 255, 255));
        conteinerEspecieRecurso.setLayout(new java.awt.BorderLayout());

        conteinerAuxiliarDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));
        // Also BorderLayout, for the cheque, card and estimated panels that the species handler
        // adds.
        conteinerAuxiliarDadosRecebimento.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout conteinerDadosRecebimentoLayout = new javax.swing.GroupLayout(conteinerDadosRecebimento);
        conteinerDadosRecebimento.setLayout(conteinerDadosRecebimentoLayout);
        conteinerDadosRecebimentoLayout.setHorizontalGroup(
            conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(separadorEndereco4))
                    .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(lblEndereco3))
                    .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(conteinerComboEspecieRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(conteinerEspecieRecurso, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(conteinerAuxiliarDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The auxiliary area can go down to 14 and grows, so it takes little room while empty or
        // hidden.
        conteinerDadosRecebimentoLayout.setVerticalGroup(
            conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                .addComponent(lblEndereco3)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco4, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(conteinerEspecieRecurso, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerComboEspecieRecurso, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerAuxiliarDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Holds the alienate, delete and close buttons in the order they are added.
        pnlBotaoAlienacao.setBackground(new java.awt.Color(255, 255, 255));

        btnAlienarBem.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnAlienarBem.setText("Alienar Bem");
        pnlBotaoAlienacao.add(btnAlienarBem);

        btnExcluirAlienacao.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnExcluirAlienacao.setText("Excluir Alienação");
        pnlBotaoAlienacao.add(btnExcluirAlienacao);

        btnFechar.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnFechar.setText("Fechar");
        // Only the close button gets a fixed 100 by 26 preferred size. The other two keep the size
        // of their text, which changes when alterarLabelBtnAlienar swaps the alienate label.
        btnFechar.setPreferredSize(new java.awt.Dimension(100, 26));
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        pnlBotaoAlienacao.add(btnFechar);

        javax.swing.GroupLayout abaAlienacaoLayout = new javax.swing.GroupLayout(abaAlienacao);
        abaAlienacao.setLayout(abaAlienacaoLayout);
        abaAlienacaoLayout.setHorizontalGroup(
            abaAlienacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaAlienacaoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaAlienacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerTipoReceptor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(pnlBotaoAlienacao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        abaAlienacaoLayout.setVerticalGroup(
            abaAlienacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaAlienacaoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerTipoReceptor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBotaoAlienacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The content pane holds only abaAlienacao, at its preferred size, so the dialog size
        // follows the inner layouts when pack runs.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(abaAlienacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(abaAlienacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Sets the first window size. The item handlers call pack again whenever they swap panels.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Item events come for both deselection and selection. This body rebuilds from whatever item
     * is selected now, so it ends in the same state either way. It first empties
     * conteinerReceptor.
     */
    private void cbxTipoReceptorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbxTipoReceptorItemStateChanged
        Object tipoPessoa = cbxTipoReceptor.getSelectedItem();

        conteinerReceptor.removeAll();

        // A DRD built with a fixed code and type RECEITA. It only serves as the argument that
        // selects the species list, and its code is not read anywhere in this class.
        DRD drd = new DRD("10030100");
        drd.setTipo(TipoDRDEnum.RECEITA);

        // The match uses the selected item's toString against each person type's description. A
        // combo item only matches if its text equals that description exactly.
        if (TipoPessoaEnum.FISICA.getDescricao().equals(tipoPessoa.toString())) {
            configuraConteinerPessoaFisica();
            // Filling the species combo can change its selection, which runs
            // cbxEspecieRecursoItemStateChanged and replaces the species panels.
            PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.FISICA);
        } else if (TipoPessoaEnum.JURIDICA.getDescricao().equals(tipoPessoa.toString())) {
            configuraConteinerPessoaJuridica();
            PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.JURIDICA);
        } else {
            // Any other receiver type leaves no person panel and an empty species list.
            cbxEspecieRecurso.removeAllItems();
        }

        // The content just changed, so the UI is refreshed, the dialog is resized to fit, and then
        // it is centered again, because pack changes the size that centering uses.
        conteinerReceptor.updateUI();
        this.pack();
        CentralizarTela.execute(this);
    }//GEN-LAST:event_cbxTipoReceptorItemStateChanged

    /**
     * Selects the whole amount on focus, so typing replaces the old value.
     */
    private void txtValorFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtValorFocusGained
        this.txtValor.selectAll();
    }//GEN-LAST:event_txtValorFocusGained

    /**
     * Empty text is left alone, so a blank receipt number stays blank rather than being padded.
     * Otherwise the text goes through the padding helper with width 6, the same width set on the
     * field's document in configuraTela.
     */
    private void txtNumeroReciboEleitoralFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumeroReciboEleitoralFocusLost
        if (!this.txtNumeroReciboEleitoral.getText().isEmpty()) {
            this.txtNumeroReciboEleitoral.setText(StringUtils.completarAEsquerdaComZeros(this.txtNumeroReciboEleitoral.getText(), 6));
        }
    }//GEN-LAST:event_txtNumeroReciboEleitoralFocusLost

    /**
     * Clears both species areas and hides the auxiliary one, then picks a panel from the selected
     * species code. Codes "1", "4" and "6" add the document panel beside the combo, with "1" using
     * N_TEDDOC and the other two N_DOCUMENTO. Code "3" adds the other-credit-titles panel there.
     * Codes "2", "0", "13" and "7" add the estimated, cheque, card and card panels below. Any
     * other code, or no species at all, leaves both areas empty with the lower one hidden.
     */
    private void cbxEspecieRecursoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbxEspecieRecursoItemStateChanged
        this.conteinerEspecieRecurso.removeAll();
        this.conteinerAuxiliarDadosRecebimento.removeAll();
        this.conteinerAuxiliarDadosRecebimento.setVisible(false);
        // This can be null, for example after the list has been emptied, and the check below skips
        // every panel in that case.
        EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxEspecieRecurso);
        if (especieRecurso != null) {
            // Worked case: choosing code "0" shows the cheque panel below. Switching to "4" then
            // clears and hides the lower area and puts the document panel beside the combo,
            // labelled "Nº Documento".
            if ("1".equals(especieRecurso.getCodigo())) {
                addPnlEspecieRecursoComDoc(N_TEDDOC);
            } else if ("3".equals(especieRecurso.getCodigo())) {
                addPnlOutrosTitulosCreditos();
            } else if ("4".equals(especieRecurso.getCodigo())) {
                addPnlEspecieRecursoComDoc(N_DOCUMENTO);
            } else if ("6".equals(especieRecurso.getCodigo())) {
                addPnlEspecieRecursoComDoc(N_DOCUMENTO);
            } else if ("2".equals(especieRecurso.getCodigo())) {
                addPnlEstimado();
            } else if ("0".equals(especieRecurso.getCodigo())) {
                addPnlCheque();
            } else if ("13".equals(especieRecurso.getCodigo())) {
                addPnlCartao();
            } else if ("7".equals(especieRecurso.getCodigo())) {
                addPnlCartao();
            }
        }
        // Only the area beside the combo is refreshed here. The lower-area helpers refresh their
        // own container. The pack and recenter then fit the dialog to whichever panel was added.
        conteinerEspecieRecurso.updateUI();
        this.pack();
        CentralizarTela.execute(this);
    }//GEN-LAST:event_cbxEspecieRecursoItemStateChanged

    /**
     * Only disposes the window. Unlike fecharTelaAlienacaoBens, it keeps the static instance and
     * leaves the parent screen's values unchanged.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel abaAlienacao;
    /**
     * Its label and the delete button's enabled state are set together by alterarLabelBtnAlienar.
     */
    private javax.swing.JButton btnAlienarBem;
    /**
     * Enabled only while the parent screen holds a sale revenue, as set by alterarLabelBtnAlienar.
     */
    private javax.swing.JButton btnExcluirAlienacao;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnSelecionarBem;
    /**
     * Refilled for the chosen receiver type by cbxTipoReceptorItemStateChanged, or emptied when
     * neither person type matches.
     */
    private javax.swing.JComboBox cbxEspecieRecurso;
    private javax.swing.JComboBox cbxPrefixoReciboEleitoral;
    /**
     * The combo whose selection decides which person panel is shown and which species list is
     * loaded.
     */
    private javax.swing.JComboBox cbxTipoReceptor;
    /**
     * Holds the cheque, card or estimated panel. It is hidden whenever the species changes and
     * shown again only by those three add methods.
     */
    private javax.swing.JPanel conteinerAuxiliarDadosRecebimento;
    private javax.swing.JPanel conteinerComboEspecieRecurso;
    private javax.swing.JPanel conteinerDadosRecebimento;
    /**
     * Holds the document or other-credit-titles panel, replaced on each species change.
     */
    private javax.swing.JPanel conteinerEspecieRecurso;
    /**
     * Holds the physical- or legal-person panel for the chosen receiver type. It is emptied on
     * every receiver-type change.
     */
    private javax.swing.JPanel conteinerReceptor;
    private javax.swing.JPanel conteinerTipoReceptor;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblEndereco3;
    private javax.swing.JLabel lblEndereco4;
    private javax.swing.JLabel lblNomeCandidato3;
    private javax.swing.JPanel pnlBotaoAlienacao;
    private javax.swing.JSeparator separadorEndereco4;
    private javax.swing.JSeparator separadorEndereco5;
    private TxtPadrao txtBemPermanente;
    /**
     * The document set in configuraTela and the padding on focus lost both use width 6.
     */
    private javax.swing.JFormattedTextField txtNumeroReciboEleitoral;
    private TxtValor txtValor;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the cbxEspecieRecurso
     */
    public JComboBox getCbxEspecieRecurso() {
        // Exposes the species combo to code outside this class. Its items depend on the receiver
        // type last chosen.
        return cbxEspecieRecurso;
    }

    /**
     * @return the cbxPrefixoReciboEleitoral
     */
    public JComboBox getCbxPrefixoReciboEleitoral() {
        // Exposes the receipt-prefix combo, which configuraTela fills once when the dialog is
        // built.
        return cbxPrefixoReciboEleitoral;
    }

    /**
     * @return the cbxTipoReceptor
     */
    public JComboBox getCbxTipoReceptor() {
        // Exposes the receiver-type combo. Changing its selection from outside also runs the
        // rebuild handler, since the item listener is attached to it.
        return cbxTipoReceptor;
    }

    /**
     * @return the txtBemPermanente
     */
    public TxtPadrao getTxtBemPermanente() {
        // Exposes the read-only asset field. It is disabled for typing, so code outside this class
        // fills it.
        return txtBemPermanente;
    }

    /**
     * @return the txtNumeroReciboEleitoral
     */
    public JFormattedTextField getTxtNumeroReciboEleitoral() {
        // Exposes the receipt-number field. Its padding is applied only on focus lost, so text set
        // through this getter without a focus change is left as given.
        return txtNumeroReciboEleitoral;
    }

    /**
     * @return the txtValor
     */
    public TxtValor getTxtValor() {
        // Exposes the amount field, whose text is fully selected each time it gains focus.
        return txtValor;
    }

    /**
     * @return the btnAlienarBem
     */
    public JButton getBtnAlienarBem() {
        // Exposes the alienate button. alterarLabelBtnAlienar rewrites its text whenever
        // getInstance runs.
        return btnAlienarBem;
    }

    /**
     * @return the conteinerAuxiliarDadosRecebimento
     */
    public JPanel getConteinerAuxiliarDadosRecebimento() {
        // Exposes the lower species area, whose visibility the species handler and the add methods
        // switch on each species change.
        return conteinerAuxiliarDadosRecebimento;
    }

    /**
     * @return the conteinerDadosRecebimento
     */
    public JPanel getConteinerDadosRecebimento() {
        // Exposes the whole receipt-data section, which holds the species combo and both species
        // areas.
        return conteinerDadosRecebimento;
    }

    /**
     * @return the conteinerEspecieRecurso
     */
    public JPanel getConteinerEspecieRecurso() {
        // Exposes the area beside the species combo. Its content is replaced on every species
        // change.
        return conteinerEspecieRecurso;
    }

    /**
     * @return the conteinerReceptor
     */
    public JPanel getConteinerReceptor() {
        // Exposes the person-panel area. Its content is replaced on every receiver-type change.
        return conteinerReceptor;
    }

    /**
     * @return the btnSelecionarBem
     */
    public JButton getBtnSelecionarBem() {
        // Exposes the select-asset button, which configuraTela wires to the asset-list action.
        return btnSelecionarBem;
    }

    /**
     * @return the telaComercializacaoEvento
     */
    public TelaComercializacaoEvento getTelaComercializacaoEvento() {
        // Returns the screen stored when the dialog was built. fecharTelaAlienacaoBens uses it to
        // clear the asset, revenue and receiver.
        return telaComercializacaoEvento;
    }
}
