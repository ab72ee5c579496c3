/*
 * Builds the Swing panel for entering an expense or a donation to third parties. Its titles, combo
 * contents and payment-panel labels depend on the prestador type in PrestadorSession and on the
 * TipoDRDEstimavelEnum passed to the constructor. The constructor lays out the fixed widgets
 * first. configuraTela then sets the titles, wires the buttons to action objects, fills the type
 * combo, shows the totals and clears the fields. Each change in the type combo refreshes the
 * totals and decides the content of four swappable containers (supplier, top, middle, bottom) from
 * the selected DRD. Public getters let code holding this screen, such as the actions built with
 * it, reach its fields and containers.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaPesquisaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.ExcluirDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboTipoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SalvarDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.doador.ComboRecursosOutrosCandComiAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlClassificacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoBemDoado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.parcelamento.PnlDadosParcelamento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaMascaraDataDirecaoPartidaria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Tela para lançamento de despesas eleitorais
 */
public class TelaDespesas extends JPanel {

    // \u00cdNICIO DA SE\u00c7\u00c3O - Vari\u00e1veis - N\u00e3o Modificar
    private static final String DADOS_DA_DESPESA = "Dados da Despesa";
    /**
     * Section titles for the data block; changeTitulo picks one of them from tipoDRDEstimavelEnum,
     * and initComponents starts with DADOS_DA_DESPESA.
     */
    private static final String DADOS_DA_DOACAO = "Dados da Doa\u00e7\u00e3o";
    /**
     * Passed to FecharAction and to each new PnlDadosParcelamento. It is assigned after
     * initComponents, so only configuraTela and later calls see it set.
     */
    private TelaPrincipal telaPrincipal;
    // Vari\u00e1aves de classe
    private Despesa despesa;
    /**
     * Set once in the constructor. It selects the combo contents, the screen titles and whether
     * the payment panel is relabelled as a transfer.
     */
    private TipoDRDEstimavelEnum tipoDRDEstimavelEnum;
    // Vari\u00e1veis de declara\u00e7\u00e3o - n\u00e3o modificar
    private JComboBox cbxTipoDespesa;
    /**
     * Bottom slot: holds at most one child, a PnlDescricaoDespesa, or nothing.
     */
    private JPanel conteinerAuxiliarBaixo;
    /**
     * Middle slot: holds either a PnlDadosDocumentos or a PnlReciboEleitoral, never both, since
     * every add follows a removeAll or an empty check.
     */
    private JPanel conteinerAuxiliarMeio;
    /**
     * Top slot: holds one of PnlDadosParcelamento, PnlClassificacaoDespesa or
     * PnlDescricaoBemDoado, each replacing the previous one.
     */
    private JPanel conteinerAuxiliarTopo;
    private JPanel conteinerDadosDespesa;
    /**
     * Supplier slot: shared by PnlFornecedorPessoaFisicaJuridica and PnlDoadorCandComite, so
     * showing one removes the other.
     */
    private JPanel conteinerFornecedor;
    private JPanel conteinerTotais;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel lblEndereco2;
    private JLabel lblTituloDadosDespesa;
    private JLabel lblTotalGeral;
    /**
     * Text is set by calculaTotais and is left blank while the combo's first entry is selected.
     */
    private JLabel lblTotalParcial;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private JSeparator separadorEndereco2;
    private JSeparator separadorEndereco3;
    private TxtData txtData;
    private TxtValor txtValor;

    // Fim da declara\u00e7\u00e3o de vari\u00e1veis
    /**
     * Construtor
     *
     * @param telaPrincipal
     * @param tipo
     */
    public TelaDespesas(TelaPrincipal telaPrincipal, TipoDRDEstimavelEnum tipo) {
        // initComponents must run first because configuraTela works on the widgets it creates.
        // Both fields are assigned before configuraTela because changeTitulo, populaCombos and
        // addActionListener read them.
        initComponents();
        this.telaPrincipal = telaPrincipal;
        this.tipoDRDEstimavelEnum = tipo;
        configuraTela();
    }

    // Configura a tela com listeners e status iniciais
    private void configuraTela() {

        // Titles are set before the combo is filled, from the session prestador type and
        // tipoDRDEstimavelEnum.
        changeTitulo();
        // Listener para bot\u00f5es
        addActionListener();
        // Popula combo de tipos de despesas
        populaCombos();
        // The first totals are requested for a DRD built here with the fixed code "10010200" and
        // type DESPESA, not for a combo item. Whether a partial line appears depends on the combo
        // index at that moment.
        DRD drd = new DRD();
        drd.setCodigo("10010200");
        drd.setTipo(TipoDRDEnum.DESPESA);
        calculaTotais(drd);
        MudaMascaraDataDirecaoPartidaria.execute(txtData);
        // Runs the same action the Limpar button triggers, called directly with a null event, so
        // the form opens in the state a user clear would leave it.
        new LimpaCamposAction(this).actionPerformed(null);
    }

    // Adiciona painel de recibo eleitoral
    public void addPnlReciboEleitoral(boolean add) {
        // Always empties the middle slot first, so a PnlDadosDocumentos there is discarded, and so
        // is any earlier receipt panel with its typed data.
        conteinerAuxiliarMeio.removeAll();

        if (add) {
            PnlReciboEleitoral pnl = new PnlReciboEleitoral();
            pnl.setVisible(true);
            conteinerAuxiliarMeio.add(pnl, BorderLayout.CENTER);
            conteinerAuxiliarMeio.updateUI();

        }

        conteinerAuxiliarMeio.updateUI();
    }

    // Adiciona descri\u00e7\u00e3o da despesa
    public void addPnlDescricaoDespesa(boolean add) {
        // Unlike the String overload, this always replaces the bottom slot with a new
        // PnlDescricaoDespesa carrying its default label, or leaves it empty when add is false.
        // cbxTipoDespesaItemStateChanged calls it with true before branching, so the later relabel
        // finds a PnlDescricaoDespesa.
        conteinerAuxiliarBaixo.removeAll();

        if (add) {
            PnlDescricaoDespesa pnl = new PnlDescricaoDespesa();
            pnl.setVisible(true);
            conteinerAuxiliarBaixo.add(pnl, BorderLayout.CENTER);

        }
        conteinerAuxiliarBaixo.updateUI();
    }

    // Adiciona painel de dados dos documentos
    public void addPnlDadosDocumentos(boolean add) {
        // An existing PnlDadosDocumentos is kept, so data typed in it survives switching between
        // two DRDs that both need documents. Any other child, such as a PnlReciboEleitoral, is
        // removed and replaced.
        if (add) {
            if (this.conteinerAuxiliarMeio.getComponentCount() == 0) {
                addPnlDadosDocumentos();
            } else {
                // Checking only child 0 is enough because every add into this slot is preceded by
                // removeAll or by an empty check, so it holds at most one child.
                Component c = this.conteinerAuxiliarMeio.getComponent(0);
                if (!(c instanceof PnlDadosDocumentos)) {
                    conteinerAuxiliarMeio.removeAll();
                    addPnlDadosDocumentos();
                }
            }
        } else {
            conteinerAuxiliarMeio.removeAll();
        }
        conteinerAuxiliarMeio.updateUI();
    }

    /**
     * Adds without clearing, so callers must first make sure the middle slot is empty.
     */
    private void addPnlDadosDocumentos() {
        PnlDadosDocumentos pnl = new PnlDadosDocumentos();
        pnl.setVisible(true);
        conteinerAuxiliarMeio.add(pnl, BorderLayout.CENTER);
    }

    // Adiciona dados do fornecedor
    public void addPnlFornecedor(boolean add) {
        // Same reuse rule as the documents panel. The supplier panel is created only when the slot
        // is empty or holds something else, for example the PnlDoadorCandComite added for codes
        // 30020000, 20240000 or 20320000.
        if (add) {
            if (this.conteinerFornecedor.getComponentCount() == 0
                    || !(this.conteinerFornecedor.getComponent(0) instanceof PnlFornecedorPessoaFisicaJuridica)) {
                this.conteinerFornecedor.removeAll();
                PnlFornecedorPessoaFisicaJuridica pnl = new PnlFornecedorPessoaFisicaJuridica();
                conteinerFornecedor.add(pnl, BorderLayout.CENTER);
            }
        } else {
            this.conteinerFornecedor.removeAll();
        }
        conteinerFornecedor.updateUI();
    }

    // Adiciona dados de pagamento da despesa
    public void addPnlDadosPagamento(boolean add) {
        // A new PnlDadosParcelamento is built on every call, even when one is already shown, so
        // payment data typed before a combo change is dropped.
        conteinerAuxiliarTopo.removeAll();

        if (add) {
            PnlDadosParcelamento pnl = new PnlDadosParcelamento(this.telaPrincipal, this);

            //muda os textos para serem condizentes com as doa\u00e7\u00f5es a terceiros
            if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.tipoDRDEstimavelEnum)) {
                // Only for DESPESA_DOACOES are the title and button relabelled as transfers; other
                // types keep the panel's own texts.
                pnl.getLblTitulo().setText("Dados da Transfer\u00eancia");
                pnl.getBtnParcelamentos().setText("Cadastrar Transfer\u00eancia (s)");

            }
            conteinerAuxiliarTopo.add(pnl, BorderLayout.CENTER);
        }
        conteinerAuxiliarTopo.updateUI();
    }

    // Adiciona dados classificando a despesa
    public void addPnlClassificacaoDespesa(boolean add) {

        // Replaces whatever the top slot held, including a payment panel, with a new
        // classification panel.
        conteinerAuxiliarTopo.removeAll();
        if (add) {
            PnlClassificacaoDespesa pnl = new PnlClassificacaoDespesa();
            conteinerAuxiliarTopo.add(pnl, BorderLayout.CENTER);
        }

        conteinerAuxiliarTopo.updateUI();
    }

    // Adiciona painel para cadastro de descri\u00e7\u00e3o do bem doado
    public void addPnlDescricaoBemDoado(boolean add) {
        // The donated-good panel receives this screen, unlike the classification panel, and is
        // recreated on each call.
        conteinerAuxiliarTopo.removeAll();

        if (add) {
            PnlDescricaoBemDoado pnl = new PnlDescricaoBemDoado(this);
            conteinerAuxiliarTopo.add(pnl, BorderLayout.CENTER);
        }
        conteinerAuxiliarTopo.updateUI();
    }

    // Adiciona painel de destino da doa\u00e7\u00e3o (outros prestadores)
    private void addPnlDoadorOutrosPrestadores(boolean add) {
        // Reuses an existing PnlDoadorCandComite. It also makes the slot visible again before
        // adding, since the slot is shared with the supplier panel.
        if (add) {
            if (conteinerFornecedor.getComponentCount() == 0
                    || !(conteinerFornecedor.getComponent(0) instanceof PnlDoadorCandComite)) {
                conteinerFornecedor.removeAll();
                conteinerFornecedor.setVisible(true);
                PnlDoadorCandComite pnl = new PnlDoadorCandComite(false);
                // The donor panel is retitled as the donation destination.
                pnl.getLblTituloDoador().setText("Destino da Doa\u00e7\u00e3o");

                // The item listener is attached only when the panel is created, so a reused panel
                // never gets a second listener.
                pnl.getCbxTipoDoador().addItemListener(new ComboRecursosOutrosCandComiAction(pnl.getCbxTipoDoador(), pnl));

                conteinerFornecedor.add(pnl, BorderLayout.CENTER);
            }
        } else {
            conteinerFornecedor.removeAll();
        }
        conteinerFornecedor.updateUI();
    }

    // Adiciona o painel de descri\u00e7\u00e3o da despesa
    private void addPnlDescricaoDespesa(String tituloDescricao) {
        // Bottom slot cases: if empty, a new panel is added with the given title; if it already
        // holds a PnlDescricaoDespesa, only the label changes and typed text stays; if it holds
        // anything else, it is cleared and nothing is added. For example, after the true overload
        // has run, passing "" leaves a description panel with an empty label.
        if (conteinerAuxiliarBaixo.getComponentCount() == 0) {
            PnlDescricaoDespesa pnl = new PnlDescricaoDespesa();
            pnl.getLblDescricao().setText(tituloDescricao);
            conteinerAuxiliarBaixo.add(pnl, BorderLayout.CENTER);
            conteinerAuxiliarBaixo.updateUI();
        } else {
            Component c = conteinerAuxiliarBaixo.getComponent(0);
            if (c instanceof PnlDescricaoDespesa) {
                PnlDescricaoDespesa pnl = (PnlDescricaoDespesa) c;
                pnl.getLblDescricao().setText(tituloDescricao);
                System.out.println(pnl.getTxtDescBem().getText());
            } else {
                conteinerAuxiliarBaixo.removeAll();
                conteinerAuxiliarBaixo.updateUI();
            }
        }
    }

    // Adiciona os listener
    private void addActionListener() {
        // Each button gets its action once, at configuration. Every action except close receives
        // this screen; close receives telaPrincipal.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(this.telaPrincipal));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarDespesaAction(this));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirDespesaAction(this));
        this.pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaDespesaAction(this));

    }

    // Verifica se a DRD \u00e9 encargos
    private boolean isEncargos(DRD drd) {
        // The DRD decides this itself. The handler checks it before any code comparison, so a DRD
        // that answers true takes the first branch whatever its code.
        return drd.isDRDDespesaSemFornecedor();
    }

    // Popula combo de tipos de despesas
    private void populaCombos() {
        // The shared PopularComboTipoDespesaAction instance fills the combo with entries chosen by
        // tipoDRDEstimavelEnum.
        PopularComboTipoDespesaAction.getInstance().populate(this.cbxTipoDespesa, this.tipoDRDEstimavelEnum);
    }

    // define o titulo da tela conforme o tipo de usuario e tipo despesa
    private void changeTitulo() {

        // Three prestador types times two entry types give six titles. For any other combination
        // both labels keep their current text, which for the data title is DADOS_DA_DESPESA from
        // initComponents.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            if (TipoDRDEstimavelEnum.DESPESA.equals(this.tipoDRDEstimavelEnum)) {
                this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Despesas");
                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);
            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.tipoDRDEstimavelEnum)) {
                this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Despesas > Doa\u00e7\u00f5es a Terceiros");
                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
            }
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            if (TipoDRDEstimavelEnum.DESPESA.equals(this.tipoDRDEstimavelEnum)) {
                this.pnlBarraTitulo.getLblTitulo().setText("Dire\u00e7\u00e3o Partid\u00e1ria > Despesas");
                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);

            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.tipoDRDEstimavelEnum)) {
                this.pnlBarraTitulo.getLblTitulo().setText(
                        "Dire\u00e7\u00e3o Partid\u00e1ria > Despesas > Doa\u00e7\u00f5es a Terceiros");
                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);

            }
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            if (TipoDRDEstimavelEnum.DESPESA.equals(this.tipoDRDEstimavelEnum)) {
                this.pnlBarraTitulo.getLblTitulo().setText("Comit\u00ea Financeiro > Despesas");
                lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);

            } else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.tipoDRDEstimavelEnum)) {
                this.pnlBarraTitulo.getLblTitulo().setText(
                        "Comit\u00ea Financeiro > Despesas > Doa\u00e7\u00f5es a Terceiros");
                lblTituloDadosDespesa.setText(DADOS_DA_DOACAO);
            }
        }

    }

    // Calcula e apresenta o totais gerais e parciais
    private void calculaTotais(DRD drd) {

        // Errors from the service lookup or the totals query are caught below, so a failing query
        // never stops the constructor or a combo change.
        try {
            // obt\u00e9m os totais pelo servi\u00e7o de despesas
            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(
                    AplicacaoDespesa.class);

            // Totals come from the AplicacaoDespesa service for this DRD and the prestador account
            // currently held in PrestadorSession.
            TotalParcialLancamento total = aplicacaoDespesa.recuperarTotalParcialDespesaPorDrd(drd,
                    PrestadorSession.getPrestadorContaAtual());

            // On a null result only the partial label is cleared; the general label keeps its
            // previous text, which on first use is the placeholder set in initComponents.
            if (total != null) {
                // Seta dados nos labels
                lblTotalGeral.setText("Total Geral: R$ " + MoedaUtils.converterMoedaBR(total.getValorTotal()));

                // Index 0 hides the partial line. For example, with index 2 selected and a DRD
                // described as "X", the label reads "Total de X: R$ " followed by
                // getValorTotalParcial converted by MoedaUtils.
                if (this.cbxTipoDespesa.getSelectedIndex() > 0) {
                    lblTotalParcial.setText("Total de " + drd.getDescricao() + ": R$ "
                            + MoedaUtils.converterMoedaBR(total.getValorTotalParcial()));

                } else {
                    lblTotalParcial.setText("");
                }
            } else {
                lblTotalParcial.setText("");
            }
        } catch (Exception ex) {
            // Any failure is logged at SEVERE and shown in an error dialog with the exception
            // message; the labels keep whatever they held before.
            Logger.getLogger(TelaDespesas.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Creates every fixed widget and the two inner GroupLayouts. The four slots get BorderLayout
     * because the add methods place their panels at CENTER.
     */
    private void initComponents() {

        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        pnlBarraTitulo = new PnlBarraPreta();
        conteinerAuxiliarTopo = new JPanel();
        conteinerTotais = new JPanel();
        lblEndereco2 = new JLabel();
        separadorEndereco2 = new JSeparator();
        lblTotalParcial = new JLabel();
        lblTotalGeral = new JLabel();
        conteinerDadosDespesa = new JPanel();
        lblTituloDadosDespesa = new JLabel();
        separadorEndereco3 = new JSeparator();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        cbxTipoDespesa = new JComboBox<>();
        txtData = new br.jus.tse.sepel2.spce.componentes.textos.TxtData();
        jLabel8 = new JLabel();
        txtValor = new br.jus.tse.sepel2.spce.componentes.textos.TxtValor();
        conteinerAuxiliarBaixo = new JPanel();
        conteinerAuxiliarMeio = new JPanel();
        conteinerFornecedor = new JPanel();

        setBackground(Color.white);

        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        conteinerAuxiliarTopo.setBackground(Color.white);
        conteinerAuxiliarTopo.setLayout(new BorderLayout());

        conteinerTotais.setBackground(Color.white);

        // Style 1 is Font.BOLD, used for section headings; style 0, used for the other labels, is
        // Font.PLAIN.
        lblEndereco2.setFont(new Font("SansSerif", 1, 11));
        lblEndereco2.setText("Totais");

        lblTotalParcial.setFont(new Font("SansSerif", 0, 11));
        // A single space instead of empty text, so the label still has a text height in the
        // baseline row shared with lblTotalGeral.
        lblTotalParcial.setText(" ");

        lblTotalGeral.setFont(new Font("SansSerif", 0, 11));
        // Placeholder shown until calculaTotais writes the real figure.
        lblTotalGeral.setText("Total Geral: R$ 000.000,00");

        GroupLayout conteinerTotaisLayout = new GroupLayout(conteinerTotais);
        conteinerTotais.setLayout(conteinerTotaisLayout);
        conteinerTotaisLayout.setHorizontalGroup(
                conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(separadorEndereco2)
                .addComponent(lblEndereco2)))
                .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTotalGeral)
                .addGap(18, 18, 18)
                .addComponent(lblTotalParcial)
                .addContainerGap())
                );
        conteinerTotaisLayout.setVerticalGroup(
                conteinerTotaisLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addComponent(lblEndereco2)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addGroup(conteinerTotaisLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(lblTotalGeral)
                .addComponent(lblTotalParcial)))
                );

        conteinerDadosDespesa.setBackground(Color.white);

        lblTituloDadosDespesa.setFont(new Font("SansSerif", 1, 11));
        lblTituloDadosDespesa.setText(DADOS_DA_DESPESA);

        jLabel6.setFont(new Font("SansSerif", 0, 11));
        jLabel6.setText("Data");

        jLabel7.setFont(new Font("SansSerif", 0, 11));
        jLabel7.setText("Tipo");

        cbxTipoDespesa.setFont(new Font("SansSerif", 0, 11));
        // Selection changes are forwarded to cbxTipoDespesaItemStateChanged, which builds the slot
        // panels for the chosen DRD.
        cbxTipoDespesa.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbxTipoDespesaItemStateChanged(evt);
            }
        });

        // Focus gain is forwarded to txtDataFocusGained, which selects the text when it begins
        // with a blank.
        txtData.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        jLabel8.setFont(new Font("SansSerif", 0, 11));
        jLabel8.setText("Valor");

        // Focus loss on the value field is forwarded to txtValorFocusLost.
        txtValor.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtValorFocusLost(evt);
            }
        });

        GroupLayout conteinerDadosDespesaLayout = new GroupLayout(conteinerDadosDespesa);
        conteinerDadosDespesa.setLayout(conteinerDadosDespesaLayout);
        conteinerDadosDespesaLayout.setHorizontalGroup(
                conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(separadorEndereco3)
                .addComponent(lblTituloDadosDespesa)))
                .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel7)
                .addComponent(cbxTipoDespesa, GroupLayout.PREFERRED_SIZE, 538, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(txtData, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
                .addGap(54, 54, 54))
                );
        conteinerDadosDespesaLayout.setVerticalGroup(
                conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addComponent(lblTituloDadosDespesa)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addComponent(jLabel7)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbxTipoDespesa, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGroup(conteinerDadosDespesaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addComponent(jLabel8)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(conteinerDadosDespesaLayout.createSequentialGroup()
                .addComponent(jLabel6)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
                );

        conteinerAuxiliarBaixo.setBackground(Color.white);
        conteinerAuxiliarBaixo.setLayout(new BorderLayout());

        conteinerAuxiliarMeio.setBackground(Color.white);
        conteinerAuxiliarMeio.setLayout(new BorderLayout());

        conteinerFornecedor.setBackground(new Color(255, 255, 255));
        conteinerFornecedor.setLayout(new BorderLayout());

        // Horizontally, the title bar, the buttons and every container stretch to the panel width.
        // Vertically they stack in a fixed order: title bar, data block, supplier, top, middle,
        // bottom, totals, buttons.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(conteinerDadosDespesa, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerFornecedor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerAuxiliarTopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerAuxiliarBaixo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerTotais, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(conteinerAuxiliarMeio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        // Supplier, top and middle slots are pinned to 129, 103 and 77 pixels whatever panel they
        // hold. Only the bottom slot (preferred 102) grows with spare height.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerDadosDespesa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerFornecedor, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerAuxiliarTopo, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerAuxiliarMeio, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerAuxiliarBaixo, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(conteinerTotais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                );
    }

    /**
     * The handler does not check evt.getStateChange(), so it acts on whatever item is selected
     * when each deselect or select event arrives.
     */
    private void cbxTipoDespesaItemStateChanged(ItemEvent evt) {

        // Any selected item that is not a DRD, null included, leaves the slots and totals
        // unchanged.
        if (cbxTipoDespesa.getSelectedItem() instanceof DRD) {
            // A fresh description panel is put in first, so the String calls in the branches below
            // always find a PnlDescricaoDespesa to relabel.
            addPnlDescricaoDespesa(true);
            // recupera drd selecionada
            DRD drd = (DRD) cbxTipoDespesa.getSelectedItem();
            // The value field is enabled for every code except "30020000", and this is decided
            // before the branch choice.
            calculaTotais(drd);

            // n\u00e3o habilita o campo valor para a DRD 30020000
            txtValor.setEnabled(!"30020000".equals(drd.getCodigo()));

            // Verifica se a drd \u00e9 do tipo encargos
            if (isEncargos(drd)) {
                // Remove o painel de fornecedor
                addPnlFornecedor(false);
                // This first branch, for DRDs that answer true to isEncargos, leaves the supplier
                // and middle slots empty and keeps only payment data and an unlabelled
                // description.
                addPnlDadosDocumentos(false);

                // Limpa o t\u00edtulo da descri\u00e7\u00e3o
                addPnlDescricaoDespesa("");

                // Adiciona o painel de pagamentos
                addPnlDadosPagamento(true);

                // Verifica se a drd \u00e9 bem permanente
            } else if ("20280000".equals(drd.getCodigo())) {
                // Adiciona descri\u00e7\u00e3o da despesa
                addPnlDescricaoDespesa("Descri\u00e7\u00e3o do bem permanente");

                // adiciona pnl para cadastro de dados de pagamento
                addPnlDadosPagamento(true);
                // For code 20280000 the supplier and documents panels are reused if already shown,
                // while the payment panel is always rebuilt.
                addPnlFornecedor(true);
                addPnlDadosDocumentos(true);

                // Verifica se a drd \u00e9 doa\u00e7\u00f5es a terceiros
            } else if ("30020000".equals(drd.getCodigo())) {
                // Adiciona painel de doador outros prestadores de contas
                addPnlDoadorOutrosPrestadores(true);
                // cadastro de descri\u00e7\u00e3o do bem a ser doado
                addPnlDescricaoBemDoado(true);
                // For code 30020000 the destination panel replaces the supplier panel, the
                // donated-good panel takes the top slot, and the description panel added above is
                // removed again.
                addPnlDadosDocumentos(true);
                // This boolean call with false empties the bottom slot.
                addPnlDescricaoDespesa(false);

                // Verifica se a drd \u00e9 transfer\u00eancia para outros prestadores
            } else if ("20240000".equals(drd.getCodigo())) {
                // adiciona dados do doador
                addPnlDoadorOutrosPrestadores(true);
                // adiciona pnl para cadastro de dados de pagamento
                addPnlDadosPagamento(true);
                // For code 20240000 the receipt panel takes the middle slot, so a later DRD that
                // needs documents will see a non-document child and replace it.
                addPnlReciboEleitoral(true);
                addPnlDescricaoDespesa(false);

                // Verifica se a drd \u00e9 doa\u00e7\u00f5es para partidos
            } else if ("20320000".equals(drd.getCodigo())) {

                // adiciona dados do doador
                addPnlDoadorOutrosPrestadores(true);

                // cria Classifica\u00e7\u00e3o Despesa
                addPnlClassificacaoDespesa(true);
                // For code 20320000 the top slot gets the classification panel instead of payment
                // data, and the description is relabelled for the donated good or service.
                addPnlDadosDocumentos(true);
                addPnlDescricaoDespesa("Descri\u00e7\u00e3o do bem ou servi\u00e7o a ser doado");
            } else {
                // Default branch: every other DRD gets an unlabelled description, documents,
                // payment and supplier panels. Like every branch above, it sets all four slots.
                addPnlDescricaoDespesa("");
                addPnlDadosDocumentos(true);
                addPnlDadosPagamento(true);
                addPnlFornecedor(true);
            }
        }
    }

    private void txtDataFocusGained(FocusEvent evt) {
        // When the text starts with a blank, the whole content is selected so typing replaces it
        // instead of inserting into it.
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }
    }

    private void txtValorFocusLost(FocusEvent evt) {
    }

    /**
     * Filled through setDespesa; this file never reads it other than here.
     */
    public Despesa getDespesa() {
        return despesa;
    }

    public void setDespesa(Despesa despesa) {
        this.despesa = despesa;
    }

    /**
     * These accessors expose the widgets and slots so code given this screen can read and reset
     * them without going through the handler.
     */
    public JComboBox getCbxTipoDespesa() {
        return cbxTipoDespesa;
    }

    public TxtData getTxtData() {
        return txtData;
    }

    public TxtValor getTxtValor() {
        return txtValor;
    }

    public JPanel getConteinerFornecedor() {
        return conteinerFornecedor;
    }

    public JPanel getConteinerAuxiliarTopo() {
        return conteinerAuxiliarTopo;
    }

    public JPanel getConteinerAuxiliarBaixo() {
        return conteinerAuxiliarBaixo;
    }

    public JPanel getConteinerAuxiliarMeio() {
        return conteinerAuxiliarMeio;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    /**
     * The entry type fixed at construction, read by code that needs to know whether this screen
     * handles expenses or donations.
     */
    public TipoDRDEstimavelEnum getTipoDRDEstimavelEnum() {
        return tipoDRDEstimavelEnum;
    }
}
