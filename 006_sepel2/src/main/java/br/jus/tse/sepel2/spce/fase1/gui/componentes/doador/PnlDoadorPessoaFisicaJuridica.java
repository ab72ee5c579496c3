/*
 * A Swing panel for a donor who can be a natural or a legal person, tied to the TelaDoacoes screen
 * that owns it. A combo chooses the donor type; each item event makes MudaCpfCnpjUtil adjust the
 * document label and fields, and, when the DRD chosen on the owning screen is the
 * internet-donation one, the resource-species combo of that screen is reloaded from
 * AplicacaoReceita for the chosen type. When the CPF/CNPJ field loses focus, FindPessoaUtil looks
 * up the person and the result is kept in pessoaFisicaJuridica, which callers read through the
 * getter or replace through the setter. The constructor must store telaDoacoes before populaCombo,
 * because filling the combo fires the item handler, which reads the owning screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.awt.Color;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PnlDoadorPessoaFisicaJuridica extends javax.swing.JPanel {

    /**
     * The person found by the last focus-loss lookup, or whatever the setter stored; it stays null
     * until one of them runs.
     */
    private Pessoa pessoaFisicaJuridica;

    /**
     * Owning screen: the item handler reads its DRD combo and refills its resource-species combo.
     */
    private TelaDoacoes telaDoacoes;

    /**
     * Raw combo that holds the two type strings added in populaCombo; the item handler compares
     * the selection with the literal "Pessoa jurídica", so both places must use the same text.
     */
    private JComboBox cbxTipoDoador;

    private JPanel conteinerPagamento;

    private JLabel lblCpfCnpj;

    private JLabel lblNome;

    private JLabel lblTipoDoador;

    private JLabel lblTitulo;

    private JSeparator separador;

    private JTextField txtNome;

    /**
     * One formatted field serves for both CPF and CNPJ; the three getters further down all return
     * this same component.
     */
    private JFormattedTextField txtNumeroCpfCnpj;

    /**
	 * Creates new form PnlDoadorPessoaFisicaJuridica
	 */

    public PnlDoadorPessoaFisicaJuridica(TelaDoacoes telaDoacoes) {
        // Creates every component; the later steps use cbxTipoDoador and txtNome, which are still
        // null before this call.
        initComponents();

        this.telaDoacoes = telaDoacoes;

        // Runs after telaDoacoes is assigned, because adding the first item to the empty combo
        // selects it and fires cbxTipoDoadorItemStateChanged, which calls telaDoacoes.getCbxDrd().
        populaCombo();
        addLimiteCampos();
    }

    /**
	 * Impõe um limite máximo de caracteres a serem digitados nos campos
	 */
    private void addLimiteCampos() {
        txtNome.setDocument(new FormataTextoString(70,
            "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
    }

    private void populaCombo() {
        // Clearing first means repeated calls never duplicate the two entries.
        cbxTipoDoador.removeAllItems();
        cbxTipoDoador.addItem("Pessoa física");
        cbxTipoDoador.addItem("Pessoa jurídica");
        // "Pessoa física" is already selected, since the first item added to an empty combo gets
        // selected, so this call keeps the same choice.
        cbxTipoDoador.setSelectedItem("Pessoa física");
    }

    /**
	 * This method is called from within the constructor to initialize the form.
	 */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        conteinerPagamento = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        separador = new javax.swing.JSeparator();
        lblTipoDoador = new javax.swing.JLabel();
        // The diamond creates a generic combo, but the field is declared raw, so any object can be
        // added and the handler casts the selection to String.
        cbxTipoDoador = new javax.swing.JComboBox<>();
        lblCpfCnpj = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();
        lblNome = new javax.swing.JLabel();
        txtNumeroCpfCnpj = new javax.swing.JFormattedTextField();

        setBackground(new java.awt.Color(255, 255, 255));

        conteinerPagamento.setBackground(Color.white);

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("Dados do Doador");

        lblTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipoDoador.setText("Tipo do Doador");

        cbxTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxTipoDoador.setBorder(null);
        cbxTipoDoador.setMinimumSize(new java.awt.Dimension(71, 20));
        // Same minimum and preferred size, 71 by 20; the layout then gives the combo a width of
        // 154 and a height of 20.
        cbxTipoDoador.setPreferredSize(new java.awt.Dimension(71, 20));
        cbxTipoDoador.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoDoadorItemStateChanged(evt);
            }
        });

        lblCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblCpfCnpj.setText("CPF");

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNome.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        lblNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNome.setText("Nome");

        txtNumeroCpfCnpj.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        // PERSIST keeps the edited text on focus loss, neither committing nor reverting it, so the
        // focus-lost lookup sees exactly what was typed.
        txtNumeroCpfCnpj.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
        txtNumeroCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNumeroCpfCnpj.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroCpfCnpjFocusLost(evt);
            }
        });

        javax.swing.GroupLayout conteinerPagamentoLayout = new javax.swing.GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        // Horizontal layout: title and separator (778 px by default, can grow) indented 6 px, then
        // a row with the type column (154 px combo), the CPF/CNPJ column (124 px field) and the
        // Nome column (433 px field), ending in a gap of 55 px that can grow.
        conteinerPagamentoLayout
            .setHorizontalGroup(conteinerPagamentoLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    conteinerPagamentoLayout
                        .createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(
                            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lblTitulo).addComponent(separador, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    778, Short.MAX_VALUE))).addGroup(
                    conteinerPagamentoLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lblTipoDoador).addComponent(cbxTipoDoador,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 154,
                                    javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lblCpfCnpj).addComponent(txtNumeroCpfCnpj,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 124,
                                    javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lblNome).addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE,
                                    433, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(55, Short.MAX_VALUE)));
        // Vertical layout: title, 2 px gap, 10 px separator, then a trailing-aligned pair of
        // groups: "Tipo do Doador" above the combo and the two fields on one baseline, and beside
        // it the CPF/CNPJ and Nome captions followed by a fixed 24 px gap, which puts those
        // captions above their fields; a bottom gap of 12 px can grow.
        conteinerPagamentoLayout
            .setVerticalGroup(conteinerPagamentoLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    conteinerPagamentoLayout
                        .createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addGap(2, 2, 2)
                        .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10,
                            javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            conteinerPagamentoLayout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addGroup(
                                    conteinerPagamentoLayout
                                        .createSequentialGroup()
                                        .addComponent(lblTipoDoador)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                            conteinerPagamentoLayout
                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(cbxTipoDoador, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtNumeroCpfCnpj,
                                                    javax.swing.GroupLayout.PREFERRED_SIZE,
                                                    javax.swing.GroupLayout.DEFAULT_SIZE,
                                                    javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 18,
                                                    javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGroup(
                                    conteinerPagamentoLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                            conteinerPagamentoLayout
                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(lblCpfCnpj).addComponent(lblNome)).addGap(24, 24, 24)))
                        .addContainerGap(12, Short.MAX_VALUE)));

        // Both text fields get the larger of their two preferred heights, matching the 18 px set
        // for txtNome.
        conteinerPagamentoLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { txtNome,
            txtNumeroCpfCnpj });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
            conteinerPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
            Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
            conteinerPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
            javax.swing.GroupLayout.PREFERRED_SIZE));
    }// </editor-fold>//GEN-END:initComponents

    private void cbxTipoDoadorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbxTipoDoadorItemStateChanged

        // Runs on every item event, whatever the DRD is, so the label and fields follow the chosen
        // type even when the species combo is left alone.
        MudaCpfCnpjUtil.execute(cbxTipoDoador, lblCpfCnpj, txtNumeroCpfCnpj, txtNome);

        // The selected item of the owning screen's DRD combo is cast to DRD without a type check.
        DRD drd = (DRD) telaDoacoes.getCbxDrd().getSelectedItem();

        // Only the internet-donation DRD reloads the species list; for any other DRD the combo on
        // TelaDoacoes keeps its current items.
        if (drd.isDRDDoacoesPelaInternet()) {

            TipoPessoaEnum tipoPessoaEnum;

            // Only the exact string "Pessoa jurídica" gives JURIDICA; "Pessoa física" or any other
            // selection gives FISICA.
            if ("Pessoa jurídica".equals((String) cbxTipoDoador.getSelectedItem())) {
                tipoPessoaEnum = TipoPessoaEnum.JURIDICA;
            }
            else {
                tipoPessoaEnum = TipoPessoaEnum.FISICA;
            }
            try {
                // Looks up the AplicacaoReceita service through the service-locator singleton on
                // each call instead of keeping a reference to it.
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoReceita.class);

                // Species are asked for the chosen DRD, donor type and the current account holder
                // from PrestadorSession; null is passed as the second argument.
                List<EspecieRecurso> especieRecursoList = aplicacaoReceita.recuperarEspecieRecursos(drd, null,
                    tipoPessoaEnum, PrestadorSession.getPrestadorContaAtual());

                telaDoacoes.getCbxEspecieRecurso().removeAllItems();
                // A blank first entry keeps the combo with nothing picked until the user chooses a
                // species; each returned EspecieRecurso follows it in list order.
                telaDoacoes.getCbxEspecieRecurso().addItem("");

                for (EspecieRecurso obj : especieRecursoList) {
                    telaDoacoes.getCbxEspecieRecurso().addItem(obj);
                }

            } catch (Exception ex) {
                Logger.getLogger(PopularComboEspecieRecursoAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }//GEN-LAST:event_cbxTipoDoadorItemStateChanged

    private void txtNumeroCpfCnpjFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumeroCpfCnpjFocusLost

        // A new FindPessoaUtil is made on every focus loss, and its result is read straight after
        // the lookup returns.
        FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
        findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfCnpj, txtNome, null, null);
        // Replaces the earlier value, including one stored through setPessoaFisicaJuridica, with
        // whatever this lookup left in findPessoaUtil.
        pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();

    }//GEN-LAST:event_txtNumeroCpfCnpjFocusLost

    public JFormattedTextField getTxtNumeroCpfCnpj() {
        return txtNumeroCpfCnpj;
    }

    /**
     * Returns the same shared CPF/CNPJ field as getTxtNumeroCpfCnpj, whatever type the combo
     * shows.
     */
    public JFormattedTextField getTxtNumeroCpf() {
        return txtNumeroCpfCnpj;
    }

    /**
     * Also the same shared field, so writing CNPJ text here also changes what the CPF getter
     * returns.
     */
    public JFormattedTextField getTxtNumeroCnpj() {
        return txtNumeroCpfCnpj;
    }

    public JTextField getTxtNome() {
        return txtNome;
    }

    public JComboBox getCbxTipoDoador() {
        return cbxTipoDoador;
    }

    /**
     * Returns the result of the last focus-loss lookup or of the setter, which may be null before
     * either has run.
     */
    public Pessoa getPessoaFisicaJuridica() {
        return pessoaFisicaJuridica;
    }

    /**
     * A value set here is kept only until the next focus loss on the CPF/CNPJ field runs a new
     * lookup.
     */
    public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
        this.pessoaFisicaJuridica = pessoaFisicaJuridica;
    }
}
