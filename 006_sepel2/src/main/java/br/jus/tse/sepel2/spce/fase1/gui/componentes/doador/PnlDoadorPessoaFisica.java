/*
 * A Swing panel that collects a donor's CPF and name and turns them into a PessoaFisica. The
 * constructor builds the widgets in initComponents, then sets the name field's Document and adds a
 * FindPessoaAction on the CPF field, and both later steps need the fields that initComponents
 * creates. getPessoaFisica reads the two fields through their getters, reuses the person that
 * FindPessoaUtil finds for the CPF text or makes a new one, and then writes the screen values into
 * it. The CPF field carries two focus listeners, the text-selecting handler from initComponents
 * and the FindPessoaAction, which is given both fields.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PnlDoadorPessoaFisica extends javax.swing.JPanel {

    /**
     * Inner white panel that holds every visible control; the panel's own layout stretches it
     * across the full width.
     */
    private JPanel conteinerPagamento;

    /**
     * Caption "Nome" shown above txtNome.
     */
    private JLabel jLabel1;

    /**
     * Caption "CPF" shown above txtNumeroCpf.
     */
    private JLabel jLabel2;

    private JLabel lblTitulo;

    private JSeparator separador;

    private JTextField txtNome;

    private TxtCpf txtNumeroCpf;

    /**
	 * Creates new form PnlDoadorPessoaFisica
	 */

    public PnlDoadorPessoaFisica() {

        // Must run first, because the next two calls use txtNome and txtNumeroCpf, which are still
        // null until initComponents creates them.
        initComponents();
        addLimiteCampos();
        addActionListener();
    }

    /**
	 * Retorna uma instância de PessoaFisica com as informações preenchidas na
	 * tela
	 * 
	 * @return PessoaFisica
	 * @throws ServicoNaoLocalizadoException
	 * @throws RepositorioException
	 * @throws AplicacaoException
	 */
    public PessoaFisica getPessoaFisica() throws ServicoNaoLocalizadoException, RepositorioException,
        AplicacaoException {

        // The lookup gets the CPF text as the field returns it, while the value stored a few lines
        // below first goes through retiraMascara.
        PessoaFisica pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(getTxtNumeroCpf().getText());

        // A null result means the lookup found no person for this CPF, so a new, empty
        // PessoaFisica is filled in instead.
        if (pessoaFisica == null) {
            pessoaFisica = new PessoaFisica();
        }

        // These setters run for a found person too, so the CPF and name now on screen replace the
        // ones it was loaded with.
        pessoaFisica.setNumeroCpf(FormataTextoString.retiraMascara(getTxtNumeroCpf().getText()));
        pessoaFisica.setNome(getTxtNome().getText());
        // The type is always set to FISICA here, whatever the lookup returned.
        pessoaFisica.setTipoPessoa(TipoPessoaEnum.FISICA);

        return pessoaFisica;
    }

    /**
	 * Impõe um limite máximo de caracteres a serem digitados nos campos
	 */
    private void addLimiteCampos() {
        // Setting a new Document replaces the field's text model, so this must happen before any
        // text is put in the field; 70 and the character string are handed to FormataTextoString
        // as they stand.
        txtNome.setDocument(new FormataTextoString(70,
            "A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
    }

    private void addActionListener() {
        // Added next to the focus handler from initComponents, so both react to focus changes on
        // the CPF field; FindPessoaAction also gets txtNome so it can work on the name field.
        txtNumeroCpf.addFocusListener(new FindPessoaAction(txtNumeroCpf, txtNome));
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
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNumeroCpf = new TxtCpf();
        txtNome = new javax.swing.JTextField();

        // The outer panel is white as well, so no other color shows around conteinerPagamento.
        setBackground(new java.awt.Color(255, 255, 255));

        conteinerPagamento.setBackground(Color.white);

        lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTitulo.setText("Dados do Doador");

        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel1.setText("Nome");

        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel2.setText("CPF");

        txtNumeroCpf.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumeroCpfFocusGained(evt);
            }
        });

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // A one-pixel gray line border; txtNome gets no other border.
        txtNome.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        javax.swing.GroupLayout conteinerPagamentoLayout = new javax.swing.GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        // Horizontal layout: first the title over a separator, indented 6 px, with the separator
        // 777 px wide by default and able to grow; then a row with the CPF column (130 px field)
        // and the Nome column (591 px field), ending in a gap of 50 px that can grow.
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
                                    777, Short.MAX_VALUE))).addGroup(
                    conteinerPagamentoLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel2).addComponent(txtNumeroCpf,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1).addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE,
                                    591, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(50, Short.MAX_VALUE)));
        // Vertical layout: title, 2 px gap, a 10 px separator, the two captions on one baseline,
        // then the two fields on one baseline (txtNome fixed at 18 px), and a 16 px bottom gap
        // that can grow.
        conteinerPagamentoLayout.setVerticalGroup(conteinerPagamentoLayout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
            conteinerPagamentoLayout
                .createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, javax.swing.GroupLayout.PREFERRED_SIZE, 10,
                    javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                    conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel2).addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                    conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(txtNumeroCpf, javax.swing.GroupLayout.PREFERRED_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                            txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE)));

        // Linking the vertical size makes both fields take the larger of their two preferred
        // heights, so the CPF field and the 18 px name field line up.
        conteinerPagamentoLayout.linkSize(javax.swing.SwingConstants.VERTICAL,
            new java.awt.Component[] { txtNome, txtNumeroCpf });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
            conteinerPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
            Short.MAX_VALUE));
        // Vertically the inner panel stays at its preferred height; only the horizontal group lets
        // it stretch.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
            conteinerPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
            javax.swing.GroupLayout.PREFERRED_SIZE));
    }// </editor-fold>//GEN-END:initComponents

    private void txtNumeroCpfFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumeroCpfFocusGained

        // When the text begins with a space, all of it is selected, so the first keystroke
        // replaces the content instead of being inserted into it; text that starts with any other
        // character keeps the caret where focus put it.
        if (txtNumeroCpf.getText().startsWith(" ")) {
            txtNumeroCpf.selectAll();
        }
    }//GEN-LAST:event_txtNumeroCpfFocusGained

    /**
     * Returns the live component that getPessoaFisica reads from, not a copy of its text.
     */
    public TxtCpf getTxtNumeroCpf() {
        return txtNumeroCpf;
    }

    public JTextField getTxtNome() {
        return txtNome;
    }

    public JLabel getLblTitulo() {
        return lblTitulo;
    }

    public JSeparator getSeparador() {
        return separador;
    }
}
