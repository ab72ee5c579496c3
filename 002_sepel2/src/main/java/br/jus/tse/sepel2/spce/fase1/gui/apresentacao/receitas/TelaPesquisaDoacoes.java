/*
 * Shows a dialog that lists income records so the user can pick one. It runs in one of two modes,
 * set by the constructor used: donations, tied to a TelaDoacoes, or financial applications, tied
 * to a TelaAplicacaoFinanceira. Each constructor stores its parent screen, builds the Swing
 * widgets in initComponents and then runs configuraTela. configuraTela branches on whether
 * telaDoacoes is null: it fills the type combo or hides it, wires the listeners and installs the
 * matching table. Both modes keep their table in the single tblDoacoes field and share one layout,
 * and a page reload goes through PaginacaoComboAction when the window opens or Enter is pressed in
 * the filter field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.navegacao.PnlNavegacaoTabela;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.SelecionarAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.SelecionarAplicacaoFinanceiraTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AnteriorAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PaginacaoComboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboTipoDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PreencheListaReceitaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.ProximoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarDoacaoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The mode is fixed at construction, and most methods branch on which of the two parent-screen
 * fields is non-null.
 */
public class TelaPesquisaDoacoes extends JDialog
{

    /**
     * Holds whichever table was built first, donations or financial applications; both getters
     * create their table lazily into this same field, so the first getter called fixes the
     * columns, and configuraTela decides which getter that is by mode.
     */
    private TabelaTSE<Receita>             tblDoacoes;
    /**
     * Set only by the first constructor; when it is non-null, configuraTela and addActionListener
     * take the donations path.
     */
    private TelaDoacoes                    telaDoacoes;
    /**
     * Set only by the second constructor; when telaDoacoes is null, addActionListener binds
     * btnSelecionar to this screen's selection action.
     */
    private TelaAplicacaoFinanceira        telaAplicacaoFinanceira;
    private JButton                        btnFechar;
    private JButton                        btnSelecionar;
    private JComboBox                      cbxTipoDoacao;
    private JPanel                         jPanel1;
    private JPanel                         jPanel4;
    private JLabel                         lblDescTotalRegGeral;
    private JLabel                         lblFiltrar;
    private JLabel                         lblTipoDoacao;
    private JLabel                         lblTotalRegistrosGeral;
    private PnlNavegacaoTabela             pnlNavegacaoTabela;
    private JPanel                         pnlTabela;
    private JTextField                     txtFiltrar;

    /**
     * Builds the donations-mode dialog; initComponents must run before configuraTela, because
     * configuraTela reads cbxTipoDoacao, btnSelecionar and pnlTabela, which are created there.
     */
    public TelaPesquisaDoacoes(TelaDoacoes telaDoacoes, Frame parent, boolean modal)
    {
        super(parent, modal);
        this.telaDoacoes = telaDoacoes;

        initComponents();

        configuraTela();
    }

    /**
     * Builds the financial-applications-mode dialog and leaves telaDoacoes null, so configuraTela
     * takes its else branch; the same initComponents-before-configuraTela order applies.
     */
    public TelaPesquisaDoacoes(TelaAplicacaoFinanceira telaAplicacaoFinanceira, Frame parent, boolean modal)
    {
        super(parent, modal);
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;

        initComponents();

        configuraTela();
    }

    /**
     * In donations mode the combo is filled first and the listeners are attached before the
     * parent's selected DRD is copied in, so that copy reaches the PreencheListaReceitaAction item
     * listener whenever it changes the combo's selection. In the other mode the listeners go on
     * first, and the table is then filled straight from the service.
     */
    private void configuraTela()
    {
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        if (telaDoacoes != null)
        {
            PopularComboTipoDoacaoAction.getInstance().populate(cbxTipoDoacao);
            addActionListener();
            initTblDoacoes();
            cbxTipoDoacao.setSelectedItem(telaDoacoes.getComboDrd().getSelectedItem());
            setTitle("Lista de Receitas");
        }
        else
        {
            addActionListener();
            setTitle("Lista de Aplicações Financeiras");
            initTblAplicacaoFinanceira();
        }

        CentralizarTela.execute(this);
    }

    /**
     * Loads page 1 of financial applications for the current account and installs their table,
     * hiding the donation-type label and combo because this mode offers no type choice. The query
     * is keyed by the DRD built below and by the current text of txtFiltrar, which is still empty
     * right after initComponents. A null result sets the total to 0 but still adds the table. A
     * failed service lookup or repository call is logged, and pnlTabela is left untouched.
     */
    private void initTblAplicacaoFinanceira()
    {
        lblTipoDoacao.setVisible(false);
        cbxTipoDoacao.setVisible(false);
        try
        {
            AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

            // Builds the revenue DRD used as the query key; only its code and type are set.
            DRD drd = new DRD();
            drd.setCodigo("10030200");
            drd.setTipo(TipoDRDEnum.RECEITA);

        	// RecuperarTodosPO(1, filter) asks for page 1 with the filter text; the returned
        	// ListaPaginada also carries the total page count used below.
        	ListaPaginada<Receita> listaPaginada = aplicacaoReceita.recuperarReceitasPorDRD(drd, PrestadorSession.getPrestadorContaAtual(), new RecuperarTodosPO(1, txtFiltrar.getText()));
        	if(listaPaginada!=null){
        		List<Receita> receitas = listaPaginada.getLista();
        		
        		getTblAplicacaoFinanceira().setDadosTabela(receitas);

        		// Shows how many rows came back on this page; for example, 12 receipts on page 1
        		// displays "12".
        		lblTotalRegistrosGeral.setText(String.valueOf(receitas.size()));
        		
        		//Setar cbxPaginas
        		new PopularComboIrParaPaginaAction(listaPaginada.getTotalPaginas()).populate(getPnlNavegacaoTabela().getCbxPagina());
        		// The page combo above is filled from getTotalPaginas, and this label shows that
        		// same count as text; for example, 3 pages displays "3".
        		getPnlNavegacaoTabela().getLblTotalPagina().setText(listaPaginada.getTotalPaginas()+"");
            }else{
            	// With no result only the total is reset; the page combo and the total-pages label
            	// keep their earlier contents.
            	getLblTotalRegistrosGeral().setText("0");
            }

            // Swaps the financial-application table into pnlTabela in place of anything it held;
            // updateUI then refreshes the panel after the change.
            pnlTabela.removeAll();
            pnlTabela.setLayout(new BorderLayout());
            pnlTabela.add(getTblAplicacaoFinanceira(), BorderLayout.CENTER);
            pnlTabela.updateUI();
        }
        catch(ServicoNaoLocalizadoException | RepositorioException e)
        {
            // Failures are only logged, so the dialog still opens, with an empty table area.
            PrestadorSession.getSpceLogger().errorLog(TelaPesquisaDoacoes.class, null, e);
        }
    }

    /**
     * Connects each control to its action object. The type-combo listener is added in both modes,
     * even though initTblAplicacaoFinanceira hides that combo in the second mode. btnSelecionar
     * gets the selection action for whichever parent screen is set, and none if neither is. The
     * paging combo and the previous and next buttons each receive this dialog itself.
     */
    private void addActionListener()
    {
        btnFechar.addActionListener(new FecharTelaListaAction(this));
        cbxTipoDoacao.addItemListener(new PreencheListaReceitaAction(this, 1));
        if (telaDoacoes != null)
            btnSelecionar.addActionListener(new SelecionarDoacaoAction(telaDoacoes, this));
        else if (telaAplicacaoFinanceira != null)
            btnSelecionar.addActionListener(new SelecionarAplicacaoFinanceiraAction(telaAplicacaoFinanceira, this));
        pnlNavegacaoTabela.getCbxPagina().addItemListener(new PaginacaoComboAction(this));
        pnlNavegacaoTabela.getBtnAnterior().addActionListener(new AnteriorAction(this));
        pnlNavegacaoTabela.getBtnProximo().addActionListener(new ProximoAction(this));
    }

    /**
     * Puts the donations table into pnlTabela without loading any rows; rows arrive later through
     * the actions, such as the PaginacaoComboAction call made when the window opens.
     */
    private void initTblDoacoes()
    {
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblDoacoes(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    /**
     * Returns the donations table, creating it on the first call with five columns. Titles,
     * Receita property names and format codes line up by index; for example, the second column
     * "Valor" shows valorFormatado with format R50. The mouse listener tied to telaDoacoes is
     * attached only at creation. If getTblAplicacaoFinanceira ran first, this returns that table
     * unchanged, since both share tblDoacoes. On every call the selection model is set to single
     * selection, with the JTable registered as its listener.
     */
    public TabelaTSE<Receita> getTblDoacoes()
    {
        if (tblDoacoes == null)
        {
            tblDoacoes = new TabelaTSE<>();
            tblDoacoes.setClasse(Receita.class);
            tblDoacoes.setTilulosColunas(new String[] { "Data", "Valor", "Doador", "Recibo", "Espécie Recurso" });
            tblDoacoes.setCamposColunas(new String[] { "data", "valorFormatado", "doador", "numeroReciboEleitoralComMascara", "especieRecurso" });
            tblDoacoes.setFormatosColunas(new String[] { "C20", "R50", "L150", "C150", "L100" });
            tblDoacoes.setSelecionaLinha(true);
            tblDoacoes.mostra();
            tblDoacoes.updateUI();
            tblDoacoes.getJTable().addMouseListener(new SelecionarDoacaoTabelaMouseClicked(telaDoacoes, this));
        }
        ListSelectionModel listMod = tblDoacoes.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblDoacoes.getJTable());
        return tblDoacoes;
    }

    /**
     * Returns the financial-application table through the same lazy pattern as getTblDoacoes, with
     * five columns such as "Valor Aplicado (R$)" bound to valorAplicadoFormatado with format R50.
     * The mouse listener here is tied to telaAplicacaoFinanceira. initTblAplicacaoFinanceira calls
     * this twice, but only the first call builds the table, because the second finds tblDoacoes
     * already set.
     */
    public TabelaTSE<Receita> getTblAplicacaoFinanceira()
    {
        if (tblDoacoes == null)
        {
            tblDoacoes = new TabelaTSE<>();
            tblDoacoes.setClasse(Receita.class);
            tblDoacoes.setTilulosColunas(new String[] { "Conta Bancária", "Data Inicial", "Data Final", "Valor Aplicado (R$)", "Tipo Aplicacao" });
            tblDoacoes.setCamposColunas(new String[] { "contaBancariaDestino", "dataAplicacao", "data", "valorAplicadoFormatado", "descricao" });
            tblDoacoes.setFormatosColunas(new String[] { "L150", "C50", "C50", "R50", "L100" });
            tblDoacoes.setSelecionaLinha(true);
            tblDoacoes.mostra();
            tblDoacoes.updateUI();
            tblDoacoes.getJTable().addMouseListener(new SelecionarAplicacaoFinanceiraTabelaMouseClicked(telaAplicacaoFinanceira, this));
        }
        ListSelectionModel listMod = tblDoacoes.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblDoacoes.getJTable());
        return tblDoacoes;
    }

    /**
     * Builds and lays out all widgets: a dark main panel with the type combo and filter field
     * above pnlTabela, and a bottom bar with navigation, the record count and the two buttons. No
     * table is created here; pnlTabela starts empty with a BorderLayout, and configuraTela fills
     * it. Closing disposes of the dialog, and opening it triggers formWindowOpened.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        jPanel1 = new javax.swing.JPanel();
        lblFiltrar = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        btnSelecionar = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();
        pnlNavegacaoTabela = new PnlNavegacaoTabela();
        lblDescTotalRegGeral = new javax.swing.JLabel();
        lblTotalRegistrosGeral = new javax.swing.JLabel();
        pnlTabela = new javax.swing.JPanel();
        cbxTipoDoacao = new JComboBox();
        lblTipoDoacao = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt)
            {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(90, 90, 90));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        lblFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblFiltrar.setForeground(new java.awt.Color(255, 255, 255));
        lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFiltrar.setText("Filtrar");

        txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));
        txtFiltrar.addCaretListener(new javax.swing.event.CaretListener()
        {
            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt)
            {
                txtFiltrarCaretUpdate(evt);
            }
        });
        // Key releases go to txtFiltrarKeyReleased, which reloads the list on Enter.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                txtFiltrarKeyReleased(evt);
            }
        });

        jPanel4.setBackground(java.awt.Color.darkGray);

        btnSelecionar.setBackground(java.awt.Color.white);
        btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnSelecionar.setForeground(java.awt.Color.white);
        btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png")));
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30_shadow.png")));
        btnSelecionar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        btnFechar.setBackground(java.awt.Color.white);
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11));
        btnFechar.setForeground(java.awt.Color.white);
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-30x30.png")));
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
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png")));
        btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        lblDescTotalRegGeral.setForeground(new java.awt.Color(255, 255, 255));
        lblDescTotalRegGeral.setText("Total de registros:");

        lblTotalRegistrosGeral.setForeground(new java.awt.Color(255, 255, 255));
        lblTotalRegistrosGeral.setText("0");

        // Bottom bar: the navigation panel sits above the record count on the left, then a gap
        // that prefers 320 and can grow, then Selecionar and Fechar at fixed widths of 74 and 59.
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlNavegacaoTabela, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblDescTotalRegGeral)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblTotalRegistrosGeral)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 320, Short.MAX_VALUE)
                .addComponent(btnSelecionar, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 59, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                        .addComponent(pnlNavegacaoTabela, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lblDescTotalRegGeral)
                            .addComponent(lblTotalRegistrosGeral)))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap(15, Short.MAX_VALUE)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnSelecionar, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        pnlTabela.setBackground(java.awt.Color.lightGray);
        pnlTabela.setLayout(new BorderLayout());

        cbxTipoDoacao.setFont(new java.awt.Font("SansSerif", 0, 11));

        lblTipoDoacao.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblTipoDoacao.setForeground(java.awt.Color.white);
        lblTipoDoacao.setText("Tipo da Doação");

        // Main panel: the type label and a 220-wide combo on the left, the filter label and a
        // 328-wide field pushed right by a growing gap, pnlTabela below taking the spare space
        // (preferred 776 by 411), and the bottom bar across the foot.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblTipoDoacao)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbxTipoDoacao, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 328, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFiltrar)
                    .addComponent(cbxTipoDoacao, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblTipoDoacao))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the dialog from the preferred sizes above before configuraTela runs.
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Reloads on Enter: key code 10 is KeyEvent.VK_ENTER, and the focus check limits this to
     * releases while the filter field holds focus. PaginacaoComboAction is called directly with a
     * null event, so that action has to accept null.
     */
    private void txtFiltrarKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_txtFiltrarKeyReleased
    {//GEN-HEADEREND:event_txtFiltrarKeyReleased
        if (evt.getKeyCode() == 10 && ((JTextField) evt.getSource()).hasFocus())
        {
            new PaginacaoComboAction(this).itemStateChanged(null);
        }
    }//GEN-LAST:event_txtFiltrarKeyReleased

    /**
     * Requests the first load once the dialog is shown, using the same null-event call as the
     * Enter key, so both paths go through PaginacaoComboAction.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowOpened
    {//GEN-HEADEREND:event_formWindowOpened
        new PaginacaoComboAction(this).itemStateChanged(null);
    }//GEN-LAST:event_formWindowOpened

    private void txtFiltrarCaretUpdate(javax.swing.event.CaretEvent evt)//GEN-FIRST:event_txtFiltrarCaretUpdate
    {//GEN-HEADEREND:event_txtFiltrarCaretUpdate
    }//GEN-LAST:event_txtFiltrarCaretUpdate

    /**
     * Exposes the navigation panel, whose page combo and buttons addActionListener ties to the
     * paging actions, and whose combo and total-pages label initTblAplicacaoFinanceira fills.
     */
    public PnlNavegacaoTabela getPnlNavegacaoTabela()
    {
        return pnlNavegacaoTabela;
    }

    /**
     * Exposes the type combo, which stays in place, hidden, in financial-application mode.
     */
    public JComboBox getCbxTipoDoacao()
    {
        return cbxTipoDoacao;
    }

    /**
     * Returns the donations parent, or null in financial-application mode, so a null check tells
     * the two modes apart.
     */
    public TelaDoacoes getTelaDoacoes()
    {
        return telaDoacoes;
    }

    /**
     * Returns the financial-application parent, or null when the dialog was opened from
     * TelaDoacoes.
     */
    public TelaAplicacaoFinanceira getTelaAplicacaoFinanceira()
    {
        return telaAplicacaoFinanceira;
    }

    /**
     * Exposes the record-count label, which starts at "0" and is set by
     * initTblAplicacaoFinanceira.
     */
    public JLabel getLblTotalRegistrosGeral()
    {
        return lblTotalRegistrosGeral;
    }
    
    /**
     * Exposes the filter field, whose text initTblAplicacaoFinanceira passes as the search filter
     * to the service query.
     */
    public JTextField getTxtFiltrar()
    {
        return txtFiltrar;
    }
}
