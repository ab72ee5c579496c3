/*
 * Presents a modal-capable dialog that lists the current provider's bank accounts returned by
 * recuperarContasSobraCampanha and lets the user pick one. The constructor builds the Swing
 * widgets first and then wires behaviour. That wiring attaches the close and select actions and
 * loads the table into its panel. gettblContasBancarias creates the table once and, on each call,
 * looks up AplicacaoContaBancaria, fetches the accounts for the session's current provider and
 * refreshes both the rows and the record count. Both selection paths, the button and the mouse
 * listener on the table, receive the owning TelaContasBancariasSobras and this dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SelecionarContaBancariaSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SelecionarContaBancariaSobrasTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

public class TelaPesquisaContasBancariasSobras extends JDialog {

    /**
     * Owning screen handed to both selection handlers so a chosen account can be passed back to
     * it; it must be set before configuraTela runs, since the listeners capture it at creation.
     */
    private TelaContasBancariasSobras telaContasBancariasSobras;

    /**
     * Order matters: the reference is stored first, initComponents then creates the buttons,
     * labels and pnlTabela, and only then can configuraTela attach listeners and fill the table
     * without hitting null fields.
     */
    public TelaPesquisaContasBancariasSobras(TelaContasBancariasSobras p_telaContasBancariasSobras, Frame parent, boolean modal) {
        super(parent, modal);
        telaContasBancariasSobras = p_telaContasBancariasSobras;
        initComponents();
        configuraTela();
    }

    /**
     * Wires behaviour onto the widgets built by initComponents. The filter label and text field
     * are laid out but hidden here, so the dialog shows no filter row. Centering runs last, after
     * pack in initComponents has fixed the dialog size.
     */
    private void configuraTela(){
        addActionListener();
        initTblContasBancarias();
        this.setIconImage(new ImageIcon(this.getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        lblFiltrar.setVisible(false);
        txtFiltrar.setVisible(false);
        CentralizarTela.execute(this);
    }

    /**
     * Swaps whatever pnlTabela holds for the account table, filling the panel through a
     * BorderLayout center slot. Calling gettblContasBancarias here is what triggers the first data
     * load. updateUI refreshes the panel after its children change.
     */
    private void initTblContasBancarias() {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(gettblContasBancarias(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    /**
     * Close uses a shared list-closing action on this dialog, while Selecionar gets both the owner
     * screen and this dialog so it can deliver the selection and close.
     */
    private void addActionListener(){
        btnFechar.addActionListener(new FecharTelaListaAction(this));
        btnSelecionar.addActionListener(new SelecionarContaBancariaSobrasAction(telaContasBancariasSobras, this));
    }

    /**
     * @return the tblContasBancarias
     */
    public TabelaTSE<ContaBancaria> gettblContasBancarias() {

        // Lazy creation: the table, its column setup and its mouse listener are built only on the
        // first call. Later calls reuse the same instance and skip this block.
        if (tblContasBancarias == null) {
            tblContasBancarias = new TabelaTSE<ContaBancaria>();
            tblContasBancarias.setClasse(ContaBancaria.class);
            // The title, field-name and format arrays are matched by position, so each holds four
            // entries in the same column order: bank, branch, account, opening date. Adding a
            // column means extending all three together.
            tblContasBancarias.setTilulosColunas(new String[]{"Banco","Agência","Conta", "Abertura"});
            // Field names identify the ContaBancaria properties shown in each column, matched to
            // the class set by setClasse.
            tblContasBancarias.setCamposColunas(new String[]{"banco","numeroAgencia","numeroConta", "dataAbertura"});
            tblContasBancarias.setFormatosColunas(new String[]{"L150","C40","C40","C20"});
            tblContasBancarias.setSelecionaLinha(true);
            tblContasBancarias.mostra();
            tblContasBancarias.updateUI();
            // Double selection path: besides the Selecionar button, a mouse listener on the inner
            // JTable also routes to the owner screen. Because it is inside the null check it is
            // attached once.
            tblContasBancarias.getJTable().addMouseListener(new SelecionarContaBancariaSobrasTabelaMouseClicked(
                    telaContasBancariasSobras, this));
        }
        // These lines run on every call, outside the lazy block, so the selection mode is
        // reapplied and the JTable is registered again as a listener of its own selection model on
        // each call.
        ListSelectionModel listMod = tblContasBancarias.getJTable().getSelectionModel();
        // Single selection ensures the select actions work with at most one chosen account.
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblContasBancarias.getJTable());
        // Data is fetched on every call, so each call reloads the accounts from the service rather
        // than reusing earlier rows.
        try {
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria)
                    ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
            // The accounts are scoped to the provider stored in PrestadorSession, so the list
            // depends on session state set elsewhere before this dialog opens.
            List<ContaBancaria> ContaBancarias =
                    aplicacaoContaBancaria.recuperarContasSobraCampanha(PrestadorSession.getPrestadorContaAtual());

            tblContasBancarias.setDadosTabela(ContaBancarias);
            // The count label mirrors the list size. For example, three accounts returned sets the
            // label text to "3".
            lblTotalRegistros.setText(String.valueOf(ContaBancarias.size()));
        } catch (RepositorioException ex) {
            Logger.getLogger(TelaPesquisaContasBancariasSobras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(TelaPesquisaContasBancariasSobras.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The table is returned even when loading failed, so callers always receive a usable
        // component.
        return tblContasBancarias;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        conteiner = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        lblFiltrar = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        btnSelecionar = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        lblTotalRegistros = new javax.swing.JLabel();
        pnlTabela = new javax.swing.JPanel();

        // Closing the window disposes the dialog instead of hiding it, and a fixed size keeps the
        // absolute gaps used below valid.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        conteiner.setBackground(new java.awt.Color(90, 90, 90));
        conteiner.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jPanel2.setBackground(new java.awt.Color(90, 90, 90));

        jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_contas_bancarias.png"))); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addContainerGap(289, Short.MAX_VALUE))
        );
        // The trailing alignment with a flexible leading gap of 16 pushes the title image to the
        // bottom of its header panel.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(16, Short.MAX_VALUE)
                .addComponent(jLabel3))
        );

        lblFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        lblFiltrar.setForeground(java.awt.Color.white);
        lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFiltrar.setText("Filtrar");

        txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));

        jPanel4.setBackground(java.awt.Color.darkGray);

        btnSelecionar.setBackground(java.awt.Color.white);
        btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnSelecionar.setForeground(java.awt.Color.white);
        btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png"))); // NOI18N
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30_shadow.png"))); // NOI18N
        btnSelecionar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        btnFechar.setBackground(java.awt.Color.white);
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(java.awt.Color.white);
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-30x30.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png"))); // NOI18N
        btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Total de registros:");

        lblTotalRegistros.setForeground(new java.awt.Color(255, 255, 255));
        lblTotalRegistros.setText("0");

        // Bottom bar: the total label and count sit at the left, and a stretchable gap of 299
        // pushes Selecionar (74 wide) and Fechar (59 wide) to the right edge.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotalRegistros)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 299, Short.MAX_VALUE)
                .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Buttons are vertically bottom-aligned with the text labels, which share a baseline so
        // the caption and the number line up.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(17, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(lblTotalRegistros))
                    .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pnlTabela.setBackground(java.awt.Color.lightGray);
        pnlTabela.setLayout(new java.awt.BorderLayout());

        // The container overlays two independent parallel groups. One stacks the header, filter
        // row and bottom bar; the other places pnlTabela on its own.
        GroupLayout conteinerLayout = new GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                        .addGap(254, 254, 254)
                        .addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtFiltrar, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE))
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(conteinerLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE)
                    .addGap(14, 14, 14)))
        );
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFiltrar))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 325, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(conteinerLayout.createSequentialGroup()
                    .addGap(115, 115, 115)
                    .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(98, Short.MAX_VALUE)))
        );

        getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from these preferred sizes, and configuraTela later centers it.
        pack();
    }


    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnSelecionar;
    private javax.swing.JPanel conteiner;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel lblFiltrar;
    private javax.swing.JLabel lblTotalRegistros;
    private javax.swing.JPanel pnlTabela;
    private javax.swing.JTextField txtFiltrar;
    /**
     * Null until the first gettblContasBancarias call; afterwards the same instance is kept and
     * only its rows are replaced.
     */
    private TabelaTSE<ContaBancaria> tblContasBancarias;

}
