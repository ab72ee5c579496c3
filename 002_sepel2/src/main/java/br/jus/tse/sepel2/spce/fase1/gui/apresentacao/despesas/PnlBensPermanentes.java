/*
 * Swing panel for the permanent-good detail inside the expense screen. The user picks a good from
 * a combo, sees its unit value and available quantity, and types a quantity. Picking an item loads
 * the full record through the AplicacaoDespesa service and fills the read-only fields. Leaving the
 * quantity field writes the selection into a BemServico held by this panel and makes it the only
 * good of the expense held by TelaDespesas, whose value field then shows the recalculated total.
 * The fields bemServico and quantidadeAlienadaOriginal are the editing state: setBemServico loads
 * both, limpaCampos resets both, and the quantity verifier reads the original quantity.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboBemDoadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboClassificacaoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtValorSeisCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PnlBensPermanentes extends javax.swing.JPanel {

    private TabelaTSE<BemServico> tblDetalheReceitaEstimada;

    private final TelaDespesas telaDespesas;

    /**
     * Record being built or edited; addBemPermanente creates it on first use, and limpaCampos sets
     * it back to null.
     */
    private br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico bemServico = null;
    /**
     * Quantity the edited record already held when setBemServico loaded it, or zero for a new
     * entry; the verifier adds it back to the available quantity so that saving an edit again does
     * not count it twice.
     */
    private Double quantidadeAlienadaOriginal = 0d;
    private javax.swing.JComboBox cbxDescricaoBemDoado;
    private javax.swing.JPanel conteiner;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblDescricaoBemDoado;
    private javax.swing.JLabel lblQuantidade;
    private javax.swing.JLabel lblTituloDadosDespesa;
    private javax.swing.JSeparator separadorEndereco3;
    private br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais txtQuantidade;
    private br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais txtQuantidadeDisponivel;
    private br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtValorSeisCasasDecimais txtValor;

    public PnlBensPermanentes(TelaDespesas telaDespesas) {
        this.telaDespesas = telaDespesas;

        // The components must exist before configuraTela runs, because it fills the combo and
        // attaches the verifier to them.
        initComponents();
        configuraTela();
    }

    /**
     * Picks the combo's source by expense type, attaches the quantity check and resets the fields.
     * Here bemServico is still null, so the classification branch is filled with null.
     */
    private void configuraTela() {
        if (isDespesaDoacaoBensEServicos()) {
            PopularComboClassificacaoDespesaAction.getInstance().populate(cbxDescricaoBemDoado, bemServico);

        } else {
            PopularComboBemDoadoAction.getInstance().populate(cbxDescricaoBemDoado, telaDespesas.getBemServico());
        }
        // The verifier never rejects input; it only lowers the quantity to what is available.
        txtQuantidade.setInputVerifier(new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                // The non-short-circuit & evaluates both checks. The comparison runs only when
                // both texts pass the numeric test with commas removed; otherwise the typed value
                // is left as it is.
                if (StringUtils.isNumerico(StringUtils.retirarCaracter(txtQuantidade.getText(), ',')) & StringUtils.isNumerico(StringUtils.retirarCaracter(txtQuantidadeDisponivel
                        .getText(), ','))) {

                    Double quantidadeAlienada = NumeroUtil.getDouble(txtQuantidade.getText());
                    Double quantidadeDisponivel = NumeroUtil.getDouble(txtQuantidadeDisponivel.getText());
                    Double quantidadeAlienadaAnterior = quantidadeAlienadaOriginal;
                    // Balance after the change is the available quantity minus the increase over
                    // the original. Example: available 5, original 3, typed 7 gives 5 - (7 - 3) =
                    // 1, which is accepted; typed 9 gives -1.
                    Double saldo = quantidadeDisponivel - (quantidadeAlienada - quantidadeAlienadaAnterior);
                    boolean naoHaQuantidadeSuficiente = saldo < 0;
                    if (naoHaQuantidadeSuficiente) {
                        JOptionPane.showMessageDialog(telaDespesas,
                                "A quantidade informada é maior do que a disponível! A quantidade informada será alterada para a disponivel.");
                        // quantidadeAlienada + saldo equals available plus original, so the typed
                        // 9 above becomes 8.
                        txtQuantidade.setText(Double.toString(quantidadeAlienada + saldo));
                    }
                }

                // Returning true lets focus leave even after a correction, so the focus-lost
                // handler that commits the quantity still runs.
                return Boolean.TRUE;
            }
        });

        // limpaCampos fills the combo again and resets the editing state to a new entry.
        limpaCampos();

    }

    /**
     * True only when the expense screen has a type combo whose selected item is a DRD flagged as a
     * donation of other goods and services. A null combo or any other selected item gives false.
     */
    private boolean isDespesaDoacaoBensEServicos() {
        return telaDespesas.getCbxTipoDespesa() != null && telaDespesas.getCbxTipoDespesa().getSelectedItem() instanceof DRD
                && ((DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem()).isDRDDoacoesOutrosBensServicos();
    }

    /**
     * Creates the label, combo, three numeric fields and separator, and lays them out with
     * GroupLayout in a white container placed in the centre of this panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        conteiner = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        lblDescricaoBemDoado = new javax.swing.JLabel();
        cbxDescricaoBemDoado = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        lblQuantidade = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        txtQuantidade = new TxtQuantidadeTresCasasDecimais();
        txtQuantidadeDisponivel = new TxtQuantidadeTresCasasDecimais();
        txtValor = new TxtValorSeisCasasDecimais();
        separadorEndereco3 = new javax.swing.JSeparator();
        lblTituloDadosDespesa = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        conteiner.setBackground(new java.awt.Color(255, 255, 255));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        lblDescricaoBemDoado.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblDescricaoBemDoado.setText("Descri\u00e7\u00e3o do bem a ser doado");

        cbxDescricaoBemDoado.setFont(new java.awt.Font("SansSerif", 0, 11));
        cbxDescricaoBemDoado.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxDescricaoBemDoado.setPreferredSize(new java.awt.Dimension(71, 20));
        // Selection changes go to cbxDescricaoBemDoadoItemStateChanged, which fills the unit value
        // and the available quantity.
        cbxDescricaoBemDoado.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxDescricaoBemDoadoItemStateChanged(evt);
            }
        });

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel8.setText("Valor Unit\u00e1rio (R$)");

        lblQuantidade.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblQuantidade.setText("Quantidade");

        jLabel10.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel10.setText("Qtd. Dispon\u00edvel");

        // Placeholder text; the real values come from item selection and user input.
        txtQuantidade.setText("txtQuantidadeTresCasasDecimais1");
        txtQuantidade.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtQuantidadeFocusLost(evt);
            }
        });

        txtQuantidadeDisponivel.setText("txtQuantidadeTresCasasDecimais1");
        // Available quantity and unit value are display-only and come from the selected record.
        txtQuantidadeDisponivel.setEnabled(false);

        txtValor.setText("txtValorSeisCasasDecimais1");
        txtValor.setEnabled(false);


        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblDescricaoBemDoado).addComponent(cbxDescricaoBemDoado,
                                javax.swing.GroupLayout.PREFERRED_SIZE, 550, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
                                jPanel1Layout.createSequentialGroup().addGroup(
                                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel10).addComponent(txtQuantidadeDisponivel,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblQuantidade).addComponent(txtQuantidade,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel8).addComponent(txtValor,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)))).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(lblDescricaoBemDoado).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
                                jPanel1Layout.createSequentialGroup().addComponent(cbxDescricaoBemDoado, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblQuantidade).addGroup(
                                                jPanel1Layout.createSequentialGroup().addComponent(jLabel10).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(txtQuantidade,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(txtQuantidadeDisponivel,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(txtValor,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))) ).addGroup(
                                jPanel1Layout.createSequentialGroup().addComponent(jLabel8).addGap(22, 22, 22))).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        lblTituloDadosDespesa.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblTituloDadosDespesa.setText("Detalhamento do bem ou servi\u00e7o");

        javax.swing.GroupLayout conteinerLayout = new javax.swing.GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        conteinerLayout.setHorizontalGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                conteinerLayout.createSequentialGroup().addContainerGap().addGroup(
                        conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(separadorEndereco3).addComponent(lblTituloDadosDespesa)).addContainerGap()));
        conteinerLayout.setVerticalGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                javax.swing.GroupLayout.Alignment.TRAILING,
                conteinerLayout.createSequentialGroup().addContainerGap().addComponent(lblTituloDadosDespesa).addGap(2, 2, 2).addComponent(separadorEndereco3, javax.swing.GroupLayout.PREFERRED_SIZE,
                        4, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        add(conteiner, java.awt.BorderLayout.CENTER);
    }

    /**
     * Acts only when the selected item is a BemServico; any other entry in the combo is ignored.
     */
    private void cbxDescricaoBemDoadoItemStateChanged(java.awt.event.ItemEvent evt) {

        Object obj = cbxDescricaoBemDoado.getSelectedItem();
        if (obj instanceof br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico) {

            // This local variable shadows the field, so changing the selection does not change the
            // record under edit.
            br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico bemServico = (BemServico) obj;
            try {
                // Reloads the full record from the service. If the service is not found or the
                // repository fails, the error is logged and the combo's own object is used.
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
                bemServico = aplicacaoDespesa.recuperarBemServico(bemServico);

            } catch (ServicoNaoLocalizadoException | RepositorioException e) {
                PrestadorSession.getSpceLogger().errorLog(PopularComboClassificacaoDespesaAction.class, null, e);
            }

            // These two fields are what the verifier and addBemPermanente read later.
            txtValor.setText(bemServico.getValorUnitario());
            txtQuantidadeDisponivel.setText(bemServico.getQuantidadeDisponivel());
            DetalheTipoDocumentoStrategy detalheTipoDocumento = null;
            boolean isLancamentoDespesa = bemServico.getLancamento() instanceof Despesa;
            if (isLancamentoDespesa) {
                Despesa despesa = (Despesa) bemServico.getLancamento();
                detalheTipoDocumento = despesa.getDetalheTipoDocumento();
            } else {
                boolean isLancamentoReceita = bemServico.getLancamento() instanceof Receita;
                if (isLancamentoReceita) {
                    Receita receita = (Receita) bemServico.getLancamento();
                    boolean is = receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado;
                    if (is) {
                        detalheTipoDocumento = ((DetalheEspecieRecursoEstimado) receita.getDetalheEspecieRecurso()).getDetalheTipoDocumento();
                    }
                }
            }

        }

    }


    /**
     * The quantity is committed on focus loss, after the verifier has already capped it. Service
     * and repository errors are logged at SEVERE.
     */
    private void txtQuantidadeFocusLost(java.awt.event.FocusEvent evt) {

        try {
            addBemPermanente();
        } catch (ServicoNaoLocalizadoException | RepositorioException ex) {
            Logger.getLogger(PnlBensPermanentes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void addBemPermanente() throws ServicoNaoLocalizadoException, RepositorioException {

        // A new entry gets a fresh record on its first commit; an edit reuses the record given to
        // setBemServico.
        if (bemServico == null) {
            bemServico = new BemServico();
        }

        Object objBemServico = cbxDescricaoBemDoado.getSelectedItem();
        // Nothing is written unless a BemServico is selected.
        if (objBemServico instanceof BemServico) {
            BemServico bemServicoImobilizado = (BemServico) objBemServico;

            // The quantity is read from the field after any correction by the verifier.
            bemServico.setQuantidade(txtQuantidade.getBigDecimal());

            try {
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
                // The selected item is reloaded before it is linked; on failure the combo's object
                // is linked as it is.
                bemServicoImobilizado = aplicacaoDespesa.recuperarBemServico(bemServicoImobilizado);

            } catch (ServicoNaoLocalizadoException | RepositorioException e) {
                PrestadorSession.getSpceLogger().errorLog(PopularComboClassificacaoDespesaAction.class, null, e);
            }

            // The record points to the chosen stock item and belongs to the expense currently
            // shown on the screen.
            bemServico.setBemServicoImobilizado(bemServicoImobilizado);
            bemServico.setLancamento(telaDespesas.getDespesa());

            // The unit value is copied from the read-only field that the selection filled.
            bemServico.setValorUnitario(txtValor.getBigDecimal());

            boolean hasBemServico = telaDespesas.getDespesa().hasBemServico();

            // Clearing before adding keeps at most one good on the expense, so repeated focus
            // losses replace it instead of adding copies.
            if (hasBemServico) {
                telaDespesas.getDespesa().getBemServicos().clear();
            }

            telaDespesas.getDespesa().adicionarBemServico(bemServico);

            // The expense screen's value field shows the total of its goods, so every commit
            // rewrites that field.
            telaDespesas.getTxtValor().setText(telaDespesas.getDespesa().calcularValorTotalBemServico());

        }

    }

    /**
     * Order matters. The fields are cleared and re-enabled, then the combo is refilled (in the
     * classification branch it still receives the record being held). Only after that is the
     * editing state reset to a new entry.
     */
    private void limpaCampos() {
        LimpaCamposUtil.limpaCampos(this);
        cbxDescricaoBemDoado.setEnabled(true);
        cbxDescricaoBemDoado.grabFocus();
        getTxtQuantidade().setEnabled(true);
        if (isDespesaDoacaoBensEServicos()) {
            PopularComboClassificacaoDespesaAction.getInstance().populate(cbxDescricaoBemDoado, bemServico);

        } else {
            PopularComboBemDoadoAction.getInstance().populate(cbxDescricaoBemDoado, telaDespesas.getBemServico());
        }
        bemServico = null;
        quantidadeAlienadaOriginal = 0d;
    }

    public JComboBox getCbxDescricaoBemDoado() {
        return cbxDescricaoBemDoado;
    }

    public TxtQuantidadeTresCasasDecimais getTxtQuantidade() {
        return this.txtQuantidade;
    }

    public TxtValorSeisCasasDecimais getTxtValor() {
        return this.txtValor;
    }

    private BigDecimal getValorTelaDespesa() {
        BigDecimal valorTelaDespesa = telaDespesas.getTxtValor().getBigDecimal() == null ? new BigDecimal(BigInteger.ZERO) : telaDespesas.getTxtValor().getBigDecimal();
        return valorTelaDespesa;
    }

    public TxtQuantidadeTresCasasDecimais getTxtQuantidadeDisponivel() {
        return txtQuantidadeDisponivel;
    }

    public JPanel getConteiner() {
        return conteiner;
    }

    public BemServico getBemServico() {
        return this.bemServico;
    }

    /**
     * Also records the record's current quantity as the baseline for the availability check; it is
     * zero when the record or its quantity is null.
     */
    public void setBemServico(BemServico bemServico) {
        this.bemServico = bemServico;
        this.quantidadeAlienadaOriginal = bemServico != null && bemServico.getQuantidade() != null ? bemServico.getQuantidade().doubleValue() : 0d;
    }

    public JLabel getLblDescricaoBemDoado() {
        return lblDescricaoBemDoado;
    }

    public JLabel getLblQuantidade() {
        return lblQuantidade;
    }

}
