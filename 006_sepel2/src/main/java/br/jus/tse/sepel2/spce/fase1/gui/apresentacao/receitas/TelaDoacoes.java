/*
 * Builds the Swing form for recording a received donation and swaps its sub-panels as the user
 * picks options. It runs in one of two modes, chosen by the constructor: inside the main window,
 * or inside a TelaLancamentoDoacoes popup, where the save button reads "Adicionar" and the popup
 * is disposed on close. Choosing a donation type in cbxDrd fills conteinerDoador with a matching
 * donor panel, refreshes the totals labels and refills cbxEspecieRecurso. Choosing a resource kind
 * there in turn fills conteinerEspecieRecurso or the auxiliary receipt container. Saving,
 * deleting, clearing and searching go to action objects that get this panel and read its fields
 * through the getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.FindOrgaoByCnpjAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.doador.ComboRecursosOutrosCandComiAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.fonterecurso.ComboFonteRecursoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaPesquisaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.ExcluirDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboTipoDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SalvarDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.PopularComboPrefixoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaDoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaMascaraDataDirecaoPartidaria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;

public class TelaDoacoes extends javax.swing.JPanel {

    /**
     * Label texts handed to addPnlEspecieRecursoComDoc, so one document panel serves both resource
     * codes that need a document number.
     */
    private static final String N_DOCUMENTO = "Nº Documento";
    private static final String N_TEDDOC = "Nº TED/DOC";
    /**
     * Exactly one of telaPrincipal and telaLancamentoDoacoes is set, depending on the constructor
     * used. configuraNavegacao and addActionLister branch on whether telaPrincipal is null, so
     * this field decides main-window mode versus popup mode.
     */
    private TelaPrincipal telaPrincipal;
    private TelaLancamentoDoacoes telaLancamentoDoacoes;
    /**
     * The donation being edited. It stays null for a new entry, and the first constructor never
     * sets it.
     */
    private Receita receita;

    /**
     * Construtor padrão
     */
    public TelaDoacoes(TelaPrincipal telaPrincipal) {
        // initComponents must run first, because configuraTela reaches the combos, containers and
        // buttons it creates.
        initComponents();

        // telaPrincipal has to be set before configuraTela, which takes the main-window branches
        // only when this field is non-null.
        this.telaPrincipal = telaPrincipal;
        configuraTela();
    }

    public TelaDoacoes(TelaLancamentoDoacoes telaLancamentoDoacoes, Receita receita) {
        initComponents();

        // Setting the popup owner before configuraTela leaves telaPrincipal null, so
        // addActionLister wires the popup variants of save, delete and close.
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
        // configuraTela ends by running LimpaCamposAction, which clears the fields. The bind below
        // therefore has to come after it, or the values loaded from the donation would be wiped.
        configuraTela();

        this.receita = receita;

        if (this.receita != null) {
            //para edição
            TelaDoacoesBind.getInstance().bindTelaDoacoes(this, receita);
        }
    }

    /**
     * Puts a candidate/committee donor panel into conteinerDoador. The caller has already emptied
     * the container, so the new panel is its only CENTER child.
     */
    private void configuraConteinerDoadorCandComi() {
        PnlDoadorCandComite pnlDoadorCandComite = new PnlDoadorCandComite();
        pnlDoadorCandComite.populaComboCandidatoComite();
        pnlDoadorCandComite.getCbxTipoDoador().addItemListener(new ComboRecursosOutrosCandComiAction(pnlDoadorCandComite.getCbxTipoDoador(), pnlDoadorCandComite));
        // The type listener is attached before this selection, so it can react to the preselected
        // CANDIDATO entry.
        pnlDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDoadorCandComite.CANDIDATO);
        this.conteinerDoador.add(pnlDoadorCandComite, BorderLayout.CENTER);
    }

    /**
     * Builds the party-direction donor panel: a PnlOrgao with its municipality fields hidden,
     * placed inside a PnlDoadorDirecaoPartidaria. The drd is passed on to the funding-source
     * listener, together with cbxEspecieRecurso, so a change of funding source can act on the
     * resource combo for this donation type.
     */
    private void configuraConteinerDoadorPartido(DRD drd) {
        PnlOrgao pnlOrgao = new PnlOrgao();
        pnlOrgao.getCbxMunicipio().setVisible(false);
        pnlOrgao.getLblMunicipio().setVisible(false);
        pnlOrgao.getLblTitulo().setText("Dados do Doador");
        pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");
        // When focus leaves the CNPJ field, the typed number is looked up as a party-direction
        // body.
        pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO));
        // The UF and body listeners are attached before the combos are filled, so they also see
        // the items added by the populate calls below.
        pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
        pnlOrgao.getCbxOrgao().addItemListener(new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
        new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
        new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA).populate(pnlOrgao.getCbxOrgao());

        // PnlOrgao goes into the direction panel's own container, and only that outer panel is
        // added to this form.
        PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = new PnlDoadorDirecaoPartidaria();
        pnlDoadorDirecaoPartidaria.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
        pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().addItemListener(new ComboFonteRecursoItemChangeAction(cbxEspecieRecurso, pnlDoadorDirecaoPartidaria.getCbxFonteRecurso(), drd, TipoPessoaEnum.DIRETORIO_PARTIDARIO));

        conteinerDoador.add(pnlDoadorDirecaoPartidaria, BorderLayout.CENTER);
    }

    /**
     * Metodo para configurar a tela.
     */
    private void configuraTela() {
        // Listeners come first, and they depend on which of the two owner fields the constructor
        // set.
        this.addActionLister();
        // Popup mode fills the type combo through populateDoacoesEvento and the main window uses
        // populate, so each mode offers its own list of donation types.
        if (telaLancamentoDoacoes != null) {
            PopularComboTipoDoacaoAction.getInstance().populateDoacoesEvento(this.cbxDrd);

        } else {
            PopularComboTipoDoacaoAction.getInstance().populate(this.cbxDrd);
        }
        configuraNavegacao();
        new PopularComboPrefixoReciboAction().populate(cbxPrefixoReciboEleitoral);

        // The auxiliary container stays hidden until a resource kind that needs it (estimated,
        // check or card) is chosen.
        this.conteinerAuxiliarDadosRecebimento.setVisible(false);
        addLimiteCampos();
        MudaMascaraDataDirecaoPartidaria.execute(this.txtData);
        // Runs the clear action directly, passing null as the event, so the form opens in the same
        // state as after pressing Limpar.
        new LimpaCamposAction(this, true).actionPerformed(null);
    }

    private void addLimiteCampos() {
        // Restricts the receipt number field through a FormataTextoString document built with a
        // length of 6 and the ten digits. txtNumeroReciboEleitoralFocusLost later pads the same
        // field to 6 characters.
        txtNumeroReciboEleitoral.setDocument(new FormataTextoString(6, "0123456789"));
    }

    /**
     * Configura a navegação superior
     */
    private void configuraNavegacao() {
        // In main-window mode the title names the kind of account holder from PrestadorSession. If
        // the type matches none of the three checked, the title keeps the text it had.
        if (telaPrincipal != null) {
            if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
                pnlBarraTitulo.getLblTitulo().setText("Candidato > Doações Recebidas");
            } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Doações Recebidas");
            } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
                pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Doações Recebidas");
            }
        } else {
            // Popup mode uses a plain title and hides the search button, since the search action
            // is wired only in main-window mode.
            pnlBarraTitulo.getLblTitulo().setText("Doações");
            pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        }
    }

    /**
     * Fills the two totals labels for a donation type. It gets AplicacaoReceita from the service
     * locator and asks it for the totals of drd under the current account from PrestadorSession. A
     * null drd resets both labels.
     */
    public void calculaTotais(DRD drd) {
        try {

            if (drd != null) {
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
                TotalParcialLancamento totalParcialLancamento = aplicacaoReceita.recuperarTotalParcialReceitaPorDrd(drd, PrestadorSession.getPrestadorContaAtual());
                // If the service returns null, both labels keep their previous text.
                if (totalParcialLancamento != null) {
                    lblTotalGeral.setText("Total Geral: R$ " + MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotal()));
                    // The partial total is shown only when an entry past index 0 is selected; when
                    // index 0 is selected the partial label is blanked. Example: an item whose
                    // description is "ABC" with a partial value gives "Total de abc: R$ " followed
                    // by the value formatted by MoedaUtils.converterMoedaBR.
                    if (cbxDrd.getSelectedIndex() > 0) {
                        lblTotalParcial.setText("Total de " + drd.getDescricao().toLowerCase() + ": R$ " + MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotalParcial()));
                    } else {
                        lblTotalParcial.setText("");
                    }
                }
            } else {
                lblTotalGeral.setText("Total Geral: ");
                lblTotalParcial.setText("");
            }

        } catch (Exception ex) {
            Logger.getLogger(TelaDoacoes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Only wired in popup mode, where telaLancamentoDoacoes is non-null. It closes the whole popup
     * window holding this panel.
     */
    private void fecharDoacoesPopoup(ActionEvent e) {
        telaLancamentoDoacoes.dispose();
    }

    /**
     * Método que adiciona os listners dos botoes da tela.
     */
    private void addActionLister() {
        // FecharAction gets telaPrincipal, which is null in popup mode; popup mode also adds its
        // own close listener below.
        this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        this.pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this, true));

        // Main-window mode: the save and delete actions get only this panel, and the search button
        // opens the donation search screen.
        if (telaPrincipal != null) {
            this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarDoacoesAction(this));
            this.pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaDoacoesAction(this));
            this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirDoacaoAction(this));
        } else {
            // Popup mode: the save and delete actions also get the popup, and the save button is
            // relabelled "Adicionar".
            this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarDoacoesAction(this, telaLancamentoDoacoes));
            this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirDoacaoAction(this, telaLancamentoDoacoes));
            this.pnlBotoesSalvarFechar.getBtnSalvar().setText("Adicionar");
            this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    fecharDoacoesPopoup(e);
                }
            });
            this.pnlBarraTitulo.getBtnPesquisar().setVisible(false);


        }
    }

    /**
     * Adiciona o componente PnlTransferencia no container
     * de "Espécie do Recurso"
     */
    private void addPnlEspecieRecursoComDoc(String texto) {
        // Builds a PnlEspecieRecursoComDoc with the given document label and puts it at the CENTER
        // of conteinerEspecieRecurso. The item listener has just emptied that container.
        PnlEspecieRecursoComDoc pnlTransferencia = new PnlEspecieRecursoComDoc();
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);
    }

    /**
     * Adiciona o componente OutrosTitulosECreditos
     */
    private void addPnlOutrosTitulosCreditos() {
        // Used for resource code "3". Like the document panel it fills conteinerEspecieRecurso,
        // not the auxiliary container.
        PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = new PnlOutrosTitulosCreditos();
        conteinerEspecieRecurso.add(pnlOutrosTitulosCreditos, BorderLayout.CENTER);
    }

    /**
     * Adiciona o componente PnlEstimado.
     */
    private void addPnlEstimado() {
        // Used for resource code "2". The auxiliary container is made visible again because
        // cbxEspecieRecursoItemStateChanged hides it before choosing a panel.
        PnlEstimado pnlEstimado = new PnlEstimado();
        conteinerAuxiliarDadosRecebimento.add(pnlEstimado, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
    }

    /**
     * Adiciona o componente PnlCheque.
     */
    private void addPnlCheque() {
        PnlCheque pnlCheque = new PnlCheque();
        // The container is sized to the new cheque panel before it is added. updateUI and validate
        // afterwards refresh the look and relayout the container now that it has a child.
        conteinerAuxiliarDadosRecebimento.setSize(pnlCheque.getSize());
        conteinerAuxiliarDadosRecebimento.add(pnlCheque, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Adiciona o componente PnlCartao.
     */
    private void addPnlCartao() {
        // Used for resource codes "13" and "7". It shows the card panel in the auxiliary container
        // and refreshes it the same way as the cheque panel.
        PnlCartao pnlCartao = new PnlCartao();

        conteinerAuxiliarDadosRecebimento.add(pnlCartao, BorderLayout.CENTER);

        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of
     * this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any of them is configured, because the layouts below refer
        // to them all.
        this.pnlBarraTitulo = new PnlBarraPreta();
        conteinerDadosDespesa = new javax.swing.JPanel();
        lblTituloDadosDespsa = new javax.swing.JLabel();
        separadorEndereco3 = new javax.swing.JSeparator();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        cbxDrd = new javax.swing.JComboBox();
        txtData = new TxtData();
        jLabel8 = new javax.swing.JLabel();
        txtNumeroReciboEleitoral = new javax.swing.JFormattedTextField();
        jLabel9 = new javax.swing.JLabel();
        txtValor = new TxtValor();
        conteinerDoador = new javax.swing.JPanel();
        cbxPrefixoReciboEleitoral = new javax.swing.JComboBox();
        conteinerTotais = new javax.swing.JPanel();
        lblEndereco2 = new javax.swing.JLabel();
        separadorEndereco2 = new javax.swing.JSeparator();
        lblTotalParcial = new javax.swing.JLabel();
        lblTotalGeral = new javax.swing.JLabel();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        conteinerPrincipalDadosRecebimento = new javax.swing.JPanel();
        conteinerDadosRecebimento = new javax.swing.JPanel();
        lblEndereco3 = new javax.swing.JLabel();
        separadorEndereco4 = new javax.swing.JSeparator();
        conteinerComboEspecieRecurso = new javax.swing.JPanel();
        cbxEspecieRecurso = new javax.swing.JComboBox();
        jLabel11 = new javax.swing.JLabel();
        conteinerEspecieRecurso = new javax.swing.JPanel();
        conteinerAuxiliarDadosRecebimento = new javax.swing.JPanel();

        // The panel is white, with a preferred and minimum size of 808x587; the parent may grow it
        // up to 1440x900.
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(1440, 900));
        setMinimumSize(new java.awt.Dimension(808, 587));
        setPreferredSize(new java.awt.Dimension(808, 587));

        conteinerDadosDespesa.setBackground(new java.awt.Color(255, 255, 255));

        lblTituloDadosDespsa.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblTituloDadosDespsa.setText("Dados da Doação");

        jLabel6.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel6.setText("Data");

        jLabel7.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel7.setText("Tipo da Doação");

        cbxDrd.setFont(new java.awt.Font("SansSerif", 0, 11));
        // Listens to the donation-type combo. The handler rebuilds the donor and resource
        // sections.
        cbxDrd.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxDrdItemStateChanged(evt);
            }
        });

        // Focus listeners: gaining focus on the date selects a blank text, gaining focus on the
        // value selects all of it, and leaving the receipt number pads it.
        txtData.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel8.setText("Valor R$");

        txtNumeroReciboEleitoral.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        txtNumeroReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtNumeroReciboEleitoral.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroReciboEleitoralFocusLost(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("Prefixo e Número do Recibo Eleitoral");

        txtValor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtValorFocusGained(evt);
            }
        });

        conteinerDoador.setBackground(new java.awt.Color(255, 255, 255));
        // BorderLayout lets the donor panels be swapped by adding a single component at CENTER.
        conteinerDoador.setLayout(new java.awt.BorderLayout());

        cbxPrefixoReciboEleitoral.setFont(new java.awt.Font("SansSerif", 0, 11));

        // Lays out one row of type combo, receipt prefix and number, date and value, each with a
        // label above it. conteinerDoador sits below the row and stretches to the full width.
        GroupLayout conteinerDadosDespesaLayout = new GroupLayout(conteinerDadosDespesa);
        conteinerDadosDespesa.setLayout(conteinerDadosDespesaLayout);
        conteinerDadosDespesaLayout.setHorizontalGroup(
            conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, conteinerDadosDespesaLayout.createSequentialGroup()
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(separadorEndereco3))
                    .addGroup(GroupLayout.Alignment.LEADING, conteinerDadosDespesaLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(lblTituloDadosDespsa))
                    .addGroup(GroupLayout.Alignment.LEADING, conteinerDadosDespesaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7)
                            .addComponent(cbxDrd, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, conteinerDadosDespesaLayout.createSequentialGroup()
                                .addComponent(cbxPrefixoReciboEleitoral, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txtNumeroReciboEleitoral, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtData, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel6))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel8))))
                .addContainerGap())
            .addComponent(conteinerDoador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        conteinerDadosDespesaLayout.setVerticalGroup(
            conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addComponent(lblTituloDadosDespsa)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel9)
                            .addComponent(jLabel7))
                        .addComponent(jLabel8))
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cbxDrd, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxPrefixoReciboEleitoral, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNumeroReciboEleitoral, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtData, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerDoador, javax.swing.GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
        );

        conteinerTotais.setBackground(new java.awt.Color(255, 255, 255));
        conteinerTotais.setAlignmentX(0.0F);
        conteinerTotais.setAlignmentY(0.0F);

        lblEndereco2.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblEndereco2.setText("Totais");

        lblTotalParcial.setFont(new java.awt.Font("SansSerif", 0, 11));
        // Placeholder texts; calculaTotais overwrites both labels.
        lblTotalParcial.setText("Total : R$ 000.000,00");

        lblTotalGeral.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblTotalGeral.setText("Total Geral: R$ 000.000,00");

        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        // The totals section holds its title, a separator, the general and partial labels side by
        // side 18 pixels apart, and the button bar pinned at a fixed 27-pixel height at the
        // bottom.
        GroupLayout conteinerTotaisLayout = new GroupLayout(conteinerTotais);
        conteinerTotais.setLayout(conteinerTotaisLayout);
        conteinerTotaisLayout.setHorizontalGroup(
            conteinerTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addComponent(lblEndereco2)
                        .addContainerGap())
                    .addComponent(separadorEndereco2, GroupLayout.Alignment.TRAILING)
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addComponent(lblTotalGeral)
                        .addGap(18, 18, 18)
                        .addComponent(lblTotalParcial)
                        .addGap(0, 0, Short.MAX_VALUE)))
            )
        );
        conteinerTotaisLayout.setVerticalGroup(
            conteinerTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addComponent(lblEndereco2)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(conteinerTotaisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalGeral)
                    .addComponent(lblTotalParcial))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );

        conteinerPrincipalDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));

        conteinerDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));

        lblEndereco3.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblEndereco3.setText("Dados do Recebimento");

        conteinerComboEspecieRecurso.setBackground(new java.awt.Color(255, 255, 255));

        cbxEspecieRecurso.setFont(new java.awt.Font("SansSerif", 0, 11));
        // Any change of resource kind rebuilds the panels under "Dados do Recebimento".
        cbxEspecieRecurso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxEspecieRecursoItemStateChanged(evt);
            }
        });

        jLabel11.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel11.setText("Espécie do Recurso");

        // The resource combo keeps a fixed 264-pixel width, and the trailing container gap absorbs
        // any extra space.
        GroupLayout conteinerComboEspecieRecursoLayout = new GroupLayout(conteinerComboEspecieRecurso);
        conteinerComboEspecieRecurso.setLayout(conteinerComboEspecieRecursoLayout);
        conteinerComboEspecieRecursoLayout.setHorizontalGroup(
            conteinerComboEspecieRecursoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                .addGroup(conteinerComboEspecieRecursoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addComponent(cbxEspecieRecurso, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        conteinerComboEspecieRecursoLayout.setVerticalGroup(
            conteinerComboEspecieRecursoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerComboEspecieRecursoLayout.createSequentialGroup()
                .addComponent(jLabel11)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbxEspecieRecurso, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        conteinerEspecieRecurso.setBackground(new java.awt.Color(255, 255, 255));
        // BorderLayout, like conteinerDoador, so that exactly one resource panel fills this
        // container at a time.
        conteinerEspecieRecurso.setLayout(new java.awt.BorderLayout());

        // The resource combo column sits beside conteinerEspecieRecurso, which takes the rest of
        // the width. Both share one vertical group, so they stretch to the same height.
        GroupLayout conteinerDadosRecebimentoLayout = new GroupLayout(conteinerDadosRecebimento);
        conteinerDadosRecebimento.setLayout(conteinerDadosRecebimentoLayout);
        conteinerDadosRecebimentoLayout.setHorizontalGroup(
            conteinerDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(separadorEndereco4))
                    .addGroup(GroupLayout.Alignment.LEADING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(lblEndereco3))
                    .addGroup(GroupLayout.Alignment.LEADING, conteinerDadosRecebimentoLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(conteinerComboEspecieRecurso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(conteinerEspecieRecurso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        conteinerDadosRecebimentoLayout.setVerticalGroup(
            conteinerDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosRecebimentoLayout.createSequentialGroup()
                .addComponent(lblEndereco3)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(conteinerEspecieRecurso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerComboEspecieRecurso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        conteinerAuxiliarDadosRecebimento.setBackground(new java.awt.Color(255, 255, 255));
        conteinerAuxiliarDadosRecebimento.setLayout(new java.awt.BorderLayout());

        // The auxiliary container sits below the receipt data, shares its full width, and takes
        // the leftover height (preferred 242).
        GroupLayout conteinerPrincipalDadosRecebimentoLayout = new GroupLayout(conteinerPrincipalDadosRecebimento);
        conteinerPrincipalDadosRecebimento.setLayout(conteinerPrincipalDadosRecebimentoLayout);
        conteinerPrincipalDadosRecebimentoLayout.setHorizontalGroup(
            conteinerPrincipalDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPrincipalDadosRecebimentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPrincipalDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerDadosRecebimento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerAuxiliarDadosRecebimento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        conteinerPrincipalDadosRecebimentoLayout.setVerticalGroup(
            conteinerPrincipalDadosRecebimentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPrincipalDadosRecebimentoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conteinerDadosRecebimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerAuxiliarDadosRecebimento, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
        );

        // Stacks the title bar (fixed at 25 pixels), donation data, receipt data and totals. Only
        // the receipt section has an unbounded maximum, so it alone takes any extra height when
        // the panel grows.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
            .addComponent(conteinerDadosDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(conteinerPrincipalDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(conteinerTotais, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerDadosDespesa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerPrincipalDadosRecebimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerTotais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Has no check on the event's state change, so it runs for deselection as well as selection.
     * Each time it reads cbxDrd's current selection rather than the event's item.
     */
    private void cbxDrdItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxDrdItemStateChanged
        // The receipt section is shown again first, because the code "10030300" branch hides it.
        conteinerDadosRecebimento.setVisible(true);
        Object objFromCbxFonteRecurso = cbxDrd.getSelectedItem();
        // A selected item that is not a DRD only re-shows the receipt section, leaving the donor
        // panel and totals as they were.
        if (objFromCbxFonteRecurso instanceof DRD) {
            DRD drd = (DRD) objFromCbxFonteRecurso;
            // Totals are refreshed before the donor panel is rebuilt, and the donor container is
            // emptied so the branch below leaves only one panel at CENTER.
            this.calculaTotais(drd);
            this.conteinerDoador.removeAll();

            // The branch follows the type code. Each branch adds a donor panel and refills
            // cbxEspecieRecurso for a TipoPessoaEnum. Codes "10010200" and "10010400" both fill
            // the combo with FISICA, though with different panels. A code that matches no branch
            // leaves conteinerDoador empty and the resource combo unchanged.
            if ("10010200".equals(drd.getCodigo())) { //Pessoa Física
                this.conteinerDoador.add(new PnlDoadorPessoaFisica(), BorderLayout.CENTER);
                PopularComboEspecieRecursoAction.getInstance().populate(this.cbxEspecieRecurso, drd, TipoPessoaEnum.FISICA);

            } else if ("10010100".equals(drd.getCodigo())) { //Recursos Proprios
                conteinerDoador.add(new PnlDoadorRecursosProprios(), BorderLayout.CENTER);
                PopularComboEspecieRecursoAction.getInstance().populate(this.cbxEspecieRecurso, drd, TipoPessoaEnum.CANDIDATO);

            } else if ("10010300".equals(drd.getCodigo())) { //Pessoa Juridica
                conteinerDoador.add(new PnlDoadorPessoaJuridica(), BorderLayout.CENTER);
                PopularComboEspecieRecursoAction.getInstance().populate(this.cbxEspecieRecurso, drd, TipoPessoaEnum.JURIDICA);
            } else if ("10010400".equals(drd.getCodigo())) { //Pessoa Física e Jurídica

                // This panel is the only donor panel built with a reference to the form.
                conteinerDoador.add(new PnlDoadorPessoaFisicaJuridica(this), BorderLayout.CENTER);
                PopularComboEspecieRecursoAction.getInstance().populate(this.cbxEspecieRecurso, drd, TipoPessoaEnum.FISICA);
            } else if ("10020000".equals(drd.getCodigo())) { //Partido
                // The party panel is built before the combo is filled, so its funding-source
                // listener is already attached to the panel's own combo.
                this.configuraConteinerDoadorPartido(drd);
                PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.DIRETORIO_PARTIDARIO);
            } else if ("10040000".equals(drd.getCodigo())) { //Comite
                this.configuraConteinerDoadorCandComi();
                PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.COMITE_FINANCEIRO);
            } else if ("10030300".equals(drd.getCodigo())) { //evento
                // This branch shows no donor panel. It hides the receipt section and empties the
                // auxiliary container, and it leaves cbxEspecieRecurso and conteinerEspecieRecurso
                // untouched.
                this.conteinerDoador.removeAll();
                this.conteinerDadosRecebimento.setVisible(false);
                this.conteinerAuxiliarDadosRecebimento.removeAll();
            }
            // Refreshes the donor container so the swapped panel is laid out and painted.
            conteinerDoador.updateUI();
        }
    }//GEN-LAST:event_cbxDrdItemStateChanged

    private void txtValorFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtValorFocusGained
        // Selecting the whole value lets typing replace it instead of appending to it.
        txtValor.selectAll();
    }//GEN-LAST:event_txtValorFocusGained

    private void txtNumeroReciboEleitoralFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNumeroReciboEleitoralFocusLost
        // An empty field is left empty. Otherwise the text goes through
        // StringUtils.completarAEsquerdaComZeros with width 6, the same length the field's
        // document is built with.
        if (!txtNumeroReciboEleitoral.getText().isEmpty()) {
            this.txtNumeroReciboEleitoral.setText(StringUtils.completarAEsquerdaComZeros(txtNumeroReciboEleitoral.getText(), 6));
        }
    }//GEN-LAST:event_txtNumeroReciboEleitoralFocusLost

    private void txtDataFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtDataFocusGained
        // Selects all only when the text starts with a blank, as an unfilled date does, so a typed
        // date keeps the caret where the user clicks.
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }
    }//GEN-LAST:event_txtDataFocusGained

    /**
     * Empties both resource containers and hides the auxiliary one before choosing. A null
     * resource kind, or a code matching no branch, therefore leaves nothing shown. Example: code
     * "0" adds PnlCheque to the auxiliary container and shows it, and conteinerEspecieRecurso
     * stays empty.
     */
    private void cbxEspecieRecursoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxEspecieRecursoItemStateChanged
        conteinerEspecieRecurso.removeAll();
        conteinerAuxiliarDadosRecebimento.removeAll();
        conteinerAuxiliarDadosRecebimento.setVisible(false);
        // The resource kind comes from EspecieRecursoUtil reading the combo, not from the event.
        EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxEspecieRecurso);
        if (especieRecurso != null) {
            // Codes "1", "4" and "6" share the document panel: "1" gets the TED/DOC label and the
            // other two get the generic document label.
            if ("1".equals(especieRecurso.getCodigo())) {
                addPnlEspecieRecursoComDoc(N_TEDDOC);
            } else if ("3".equals(especieRecurso.getCodigo())) {
                addPnlOutrosTitulosCreditos();
            } else if ("4".equals(especieRecurso.getCodigo())) {
                addPnlEspecieRecursoComDoc(N_DOCUMENTO);
            } else if ("6".equals(especieRecurso.getCodigo())) {
                addPnlEspecieRecursoComDoc(N_DOCUMENTO);
            } else if ("2".equals(especieRecurso.getCodigo())) { //é estimado
                addPnlEstimado();
            } else if ("0".equals(especieRecurso.getCodigo())) { //é cheque
                addPnlCheque();
            } else if ("13".equals(especieRecurso.getCodigo())) { //é cartão
                addPnlCartao();
            } else if ("7".equals(especieRecurso.getCodigo())) { //é cartão
                addPnlCartao();
            }
        }
        // Only conteinerEspecieRecurso is refreshed here; the auxiliary panels refresh themselves
        // when they are added.
        conteinerEspecieRecurso.updateUI();
    }//GEN-LAST:event_cbxEspecieRecursoItemStateChanged

    public JComboBox getCbxEspecieRecurso() {
        return cbxEspecieRecurso;
    }

    /**
     * Returns the same combo as getCbxDrd.
     */
    public JComboBox getComboDrd() {
        return cbxDrd;
    }

    public PnlBarraPreta getPnlBarraTitulo() {
        return pnlBarraTitulo;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    public TxtData getTxtData() {
        return txtData;
    }

    public JFormattedTextField getTxtNumeroReciboEleitoral() {
        return txtNumeroReciboEleitoral;
    }

    public TxtValor getTxtValor() {
        return txtValor;
    }

    /**
     * Returns null unless the popup constructor received a donation or setReceita was called.
     */
    public Receita getReceita() {
        return receita;
    }

    public void setReceita(Receita receita) {
        this.receita = receita;
    }

    public JPanel getConteinerDoador() {
        return conteinerDoador;
    }

    public JPanel getConteinerEspecieRecurso() {
        return conteinerEspecieRecurso;
    }

    /**
     * Returns the auxiliary receipt container, the same panel as getConteinerAuxiliar. It holds
     * the estimated, cheque or card panel, or nothing.
     */
    public JPanel getConteinerEstimado() {
        return conteinerAuxiliarDadosRecebimento;
    }

    public JPanel getConteinerAuxiliar() {
        return conteinerAuxiliarDadosRecebimento;
    }

    public JComboBox getCbxPrefixoReciboEleitoral() {
        return cbxPrefixoReciboEleitoral;
    }

    /**
     * This section is hidden when the type code "10030300" is selected.
     */
    public JPanel getConteinerDadosRecebimento() {
        return conteinerDadosRecebimento;
    }

    public JComboBox getCbxDrd() {
        return cbxDrd;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cbxDrd;
    /**
     * The resource combo. It is refilled on each change of donation type and drives the panels
     * under "Dados do Recebimento".
     */
    private javax.swing.JComboBox cbxEspecieRecurso;
    private javax.swing.JComboBox cbxPrefixoReciboEleitoral;
    /**
     * Starts hidden and is shown only while an estimated, cheque or card panel is inside it.
     */
    private javax.swing.JPanel conteinerAuxiliarDadosRecebimento;
    private javax.swing.JPanel conteinerComboEspecieRecurso;
    private javax.swing.JPanel conteinerDadosDespesa;
    private javax.swing.JPanel conteinerDadosRecebimento;
    /**
     * Holds at most one donor panel at CENTER, and is rebuilt on each change of donation type.
     */
    private javax.swing.JPanel conteinerDoador;
    /**
     * Holds the document or other-credit panel for the selected resource kind; it is empty for the
     * other kinds.
     */
    private javax.swing.JPanel conteinerEspecieRecurso;
    private javax.swing.JPanel conteinerPrincipalDadosRecebimento;
    private javax.swing.JPanel conteinerTotais;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblEndereco2;
    private javax.swing.JLabel lblEndereco3;
    private javax.swing.JLabel lblTituloDadosDespsa;
    /**
     * Both totals labels are written only by calculaTotais.
     */
    private javax.swing.JLabel lblTotalGeral;
    private javax.swing.JLabel lblTotalParcial;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private javax.swing.JSeparator separadorEndereco2;
    private javax.swing.JSeparator separadorEndereco3;
    private javax.swing.JSeparator separadorEndereco4;
    private TxtData txtData;
    /**
     * Restricted to at most 6 digits by addLimiteCampos and zero-padded on focus loss.
     */
    private javax.swing.JFormattedTextField txtNumeroReciboEleitoral;
    private TxtValor txtValor;
    // End of variables declaration//GEN-END:variables
}
