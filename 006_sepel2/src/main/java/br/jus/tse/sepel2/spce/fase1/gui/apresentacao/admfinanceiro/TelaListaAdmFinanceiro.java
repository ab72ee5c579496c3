/*
 * A dialog that lists the members of the account in the current session in a table, so the user
 * can pick one for the TelaAdmFinanceiro screen that opened it. The constructor builds the
 * widgets, stores the owning screen and then calls configuraTela. configuraTela wires the buttons,
 * builds and fills the table from AplicacaoMembro through the service locator, picks a title image
 * by the session's person type, hides the filter row and centres the dialog. A pick can come from
 * the Selecionar button or a mouse listener on the table, and both receive the owning screen and
 * this dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro.SelecionarAdmFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro.SelecionarAdmFinanceiroTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class TelaListaAdmFinanceiro extends JDialog {    
    
    /**
     * Screen that opened this list. It is passed to the select action and to the table mouse
     * listener, so it must be set before configuraTela runs.
     */
    private TelaAdmFinanceiro telaAdmFinanceiro;
    /**
     * Created once, on the first call to getTblAdmFinanceiro, and reused after that.
     */
    private TabelaTSE<Membro> tblAdmFinanceiro;
    private JButton btnFechar;
    private JButton btnSelecionar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JLabel lblFiltrar;
    private JLabel lblTitulo;
    private JLabel lblTotalRegistros;
    private JPanel pnlTabela;
    private JTextField txtFiltrar;
    
    /**
     * The modal flag goes straight to JDialog. telaAdmFinanceiro is assigned between
     * initComponents and configuraTela because the listeners built in configuraTela capture it;
     * swapping these steps would hand them null.
     */
    public TelaListaAdmFinanceiro(TelaAdmFinanceiro telaAdmFinanceiro, Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        configuraTela();
    }

    /**
     * Title choice runs after initComponents, so it replaces the default title icon set there.
     * Centring runs last, after pack has given the dialog its size.
     */
    private void configuraTela(){
        addActionListener();
        initTblAdmFinanceiros();
        mudaTitulo();
        
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        
        // initComponents lays out the filter label and field, but they are hidden here, so the
        // list shows exactly what the load in getTblAdmFinanceiro returned.
        lblFiltrar.setVisible(false);
        txtFiltrar.setVisible(false);
        
        abilitaEnter();
        CentralizarTela.execute(this);
    }

    private void abilitaEnter() {
        ButtonUtils.configurarENTER(btnFechar);
        ButtonUtils.configurarENTER(btnSelecionar);
    }

    /**
     * Only a CANDIDATO gets the financial administrator title image. Any other type gets the
     * member title image, and so does a null type from the session, because an enum's equals
     * returns false for null.
     */
    private void mudaTitulo() {
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            lblTitulo.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_adm_financ.png")));
        } else {
            lblTitulo.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_membro.png")));
        }
    }
    
    private void addActionListener() {
        // Both actions receive this dialog. The select action also receives the owning screen,
        // which is why the field must already be set.
        btnFechar.addActionListener(new FecharTelaListaAction(this));
        btnSelecionar.addActionListener(new SelecionarAdmFinanceiroAction(telaAdmFinanceiro, this));
    }
   
    /**
     * removeAll clears the panel first, so a repeated call leaves one table instead of stacking
     * copies. updateUI re-applies the look-and-feel delegate so the newly added table is drawn.
     */
    private void initTblAdmFinanceiros() {
        pnlTabela.removeAll();
        pnlTabela.setLayout (new BorderLayout());
        pnlTabela.add(getTblAdmFinanceiro(),BorderLayout.CENTER);
        pnlTabela.updateUI();
    }
    
    /**
     * Builds and configures the table only while the field is null. The selection setup and the
     * data load below run on every call, so each call also reloads the members from the service.
     */
    public TabelaTSE<Membro> getTblAdmFinanceiro() {
        if (tblAdmFinanceiro == null) {        
            tblAdmFinanceiro = new TabelaTSE<Membro>();
            tblAdmFinanceiro.setClasse(Membro.class);
            // Titles, property names and formats line up by index: column 0 shows "Nome" from
            // Membro's nome, column 1 "CPF" from numeroCpf, column 2 "Função" from
            // descricaoFuncao. The three arrays must keep the same length and order.
            tblAdmFinanceiro.setTilulosColunas(new String[]{"Nome", "CPF","Função"});
            tblAdmFinanceiro.setCamposColunas(new String[]{"nome", "numeroCpf","descricaoFuncao"});
            tblAdmFinanceiro.setFormatosColunas(new String[]{"L260", "C100","L100"});
            tblAdmFinanceiro.setSelecionaLinha(true);
            tblAdmFinanceiro.mostra();
            tblAdmFinanceiro.updateUI();
            // Registered inside the null check, so the table carries one mouse listener however
            // often this method runs.
            tblAdmFinanceiro.getJTable().addMouseListener(new SelecionarAdmFinanceiroTabelaMouseClicked(telaAdmFinanceiro,this));
        }

        ListSelectionModel listMod = tblAdmFinanceiro.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The JTable is added as a listener of its own selection model, so it repaints when the
        // selection changes.
        listMod.addListSelectionListener(tblAdmFinanceiro.getJTable());

        AplicacaoMembro aplicacaoMembro;
        try {
            // The service is looked up on every load. A lookup failure surfaces as
            // ServicoNaoLocalizadoException and is caught below.
            aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);

            // Members are fetched for the account currently in the session. With three members
            // returned, the table gets three rows and the count label reads "3".
            List<Membro> membros = aplicacaoMembro.recuperarTodos(PrestadorSession.getPrestadorContaAtual());
            tblAdmFinanceiro.setDadosTabela(membros);
            lblTotalRegistros.setText(String.valueOf(membros.size()));
        } catch (RepositorioException ex) {
            Logger.getLogger(TelaListaAdmFinanceiro.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(TelaListaAdmFinanceiro.class.getName()).log(Level.SEVERE, null, ex);
        } 
        return tblAdmFinanceiro;
    }
            
    /**
     * Builds the widget tree. jPanel1 is the root and holds the title bar jPanel2, the filter row,
     * the table holder pnlTabela and the footer jPanel4. pack at the end fixes the size, and since
     * the dialog is not resizable that size stays.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        lblTitulo = new JLabel();
        pnlTabela = new JPanel();
        jPanel4 = new JPanel();
        btnSelecionar = new JButton();
        btnFechar = new JButton();
        lblTotalRegistros = new JLabel();
        jLabel1 = new JLabel();
        lblFiltrar = new JLabel();
        txtFiltrar = new JTextField();

        // Closing through the window frame disposes the dialog rather than just hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(90, 90, 90));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        jPanel2.setBackground(new Color(90, 90, 90));

        // This default is replaced in mudaTitulo when the session type is not CANDIDATO.
        lblTitulo.setIcon(new ImageIcon(getClass().getResource("/imagens/titulo_adm_financ.png"))); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The title sits at the left. The trailing gap prefers 230 and may grow without limit, so
        // extra width goes to the right of the title.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addContainerGap(230, Short.MAX_VALUE))
        );
        // The leading gap can grow, so the title stays pinned to the bottom of the bar.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblTitulo))
        );

        pnlTabela.setBackground(Color.lightGray);
        // This layout is set again in initTblAdmFinanceiros before the table is added.
        pnlTabela.setLayout(new BorderLayout());

        jPanel4.setBackground(Color.darkGray);

        btnSelecionar.setBackground(Color.white);
        btnSelecionar.setFont(new Font("Droid Sans", 0, 11)); 
        btnSelecionar.setForeground(Color.white);
        btnSelecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png"))); // NOI18N
        // Alt+S triggers the button. The shadow image set as the selected icon is shown when the
        // button is in its selected state.
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
        // Clicking does not pull keyboard focus to the button.
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30_shadow.png"))); // NOI18N
        btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);

        btnFechar.setBackground(Color.white);
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(Color.white);
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFechar.setPreferredSize(new Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png"))); // NOI18N
        btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);

        lblTotalRegistros.setForeground(new Color(255, 255, 255));
        lblTotalRegistros.setText("0");

        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Total de registros:");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The record count sits at the left. A gap preferring 297 that may stretch pushes the
        // buttons to the right edge, at fixed widths of 74 for Selecionar and 59 for Fechar.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotalRegistros)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 297, Short.MAX_VALUE)
                .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // A top gap preferring 14 that may grow keeps the footer content at the bottom. The two
        // labels share a baseline, and the buttons have fixed heights of 66 and 68.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(lblTotalRegistros))
                    .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        lblFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        lblFiltrar.setForeground(new Color(255, 255, 255));
        lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFiltrar.setText("Filtrar");

        txtFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        txtFiltrar.setPreferredSize(new Dimension(10, 25));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The filter row starts 292 in, with a 51-wide label, a 4 gap and a field preferring 215
        // that stretches. The table holder prefers 556 wide and also stretches.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(292, 292, 292)
                .addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(txtFiltrar, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The table holder has a fixed height of 302, so the visible row count does not change
        // with the data.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFiltrar))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 302, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // A JDialog content pane uses BorderLayout by default, so jPanel1 fills the dialog.
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes set above.
        pack();
    }

}
