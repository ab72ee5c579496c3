/*
 * Swing panel for choosing a party in a combo box and moving lawyers (Membro rows) between a table
 * of lawyers not linked to that party and a table of those linked to it. The constructor builds
 * the widgets, wires the close and save buttons, sets the title from the session's prestador type,
 * fills the combo and then loads both tables. Changing the combo stores the chosen ParteDTO in
 * parte and reloads both tables from AplicacaoMembro through the lazy getters, which also replace
 * listaNaoVinculados and listaVinculados. Adicionar and Remover only move one selected member
 * between those two in-memory lists and redraw the tables. SalvarVinculacaoAdvogadosAction
 * receives this panel, and the public getters expose the combo and both lists.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.vinculacaoadvogados;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarAdvogadoNaoVinculadoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharKeyReleasedAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.detentores.PopularComboPartesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados.SalvarVinculacaoAdvogadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

public class TelaVinculacaoAdvogados extends javax.swing.JPanel {
    
    /**
     * Passed to FecharAction and FecharKeyReleasedAction, which close this screen.
     */
    private final TelaPrincipal telaPrincipal;
    private TabelaTSE<Membro> tblNaoVinculados;
    private TabelaTSE<Membro> tblVinculados;
    private List<Membro> listaVinculados; // usada para passar os selecionados para não vinculados
    private List<Membro> listaNaoVinculados; // usada para passar os selecionados para vinculados
    /**
     * Party filter for both service queries. It stays null until the combo yields a ParteDTO, and
     * it keeps the last ParteDTO when a later selection is of another type.
     */
    private ParteDTO parte;

    /** Creates new form TelaVinculacaoAdvogados */
    public TelaVinculacaoAdvogados(TelaPrincipal telaPrincipal) throws Exception {
        // initComponents must run first because every later step uses widgets it creates.
        // telaPrincipal is assigned before addActionListener because the close actions are built
        // with it.
        initComponents();
        this.telaPrincipal = telaPrincipal;
        addActionListener();
        configuraTituloNavegacao();
        // Selecting an item in the combo fires its action listener, so populaCombo can already
        // reload the tables through selecionarParte. The two calls after it make sure both panels
        // hold a table even when no selection event fired.
        populaCombo();
        initTblNaoVinculados();
        initTblVinculados();
    }

    /**
     * Hides the title bar's search button and writes a breadcrumb title that depends on the
     * session's prestador type.
     */
    private void configuraTituloNavegacao() {
        pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        // A null type, or any type other than CANDIDATO and DIRETORIO_PARTIDARIO, leaves the label
        // text as PnlBarraPreta set it.
        if (null != PrestadorSession.getTipoPrestador()) switch (PrestadorSession.getTipoPrestador()) {
            case CANDIDATO:
                pnlBarraTitulo.getLblTitulo().setText("Candidato > Vinculação de Advogados as Partes");
                break;
            case DIRETORIO_PARTIDARIO:
                pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Vinculação de Advogados as Partes");
                break;
            default:
                break;
        }
    }

    private void populaCombo() {
        // Fills cbxPartes from the shared populate action. The entry it leaves at index 0 is then
        // dropped, so the remaining items start at index 0.
        PopularComboPartesAction.getInstace().populate(cbxPartes);
        cbxPartes.removeItemAt(0);

        // pegar o objeto que está logado e procurar no combo e pre-selecionar
        PessoaCandidato candidato = PrestadorSession.getCandidato();
        if (null != candidato) {
            // On a non-editable JComboBox, setSelectedItem changes the selection only when an
            // equal item is in the list. Otherwise the current selection is kept.
            cbxPartes.setSelectedItem(candidato);
            // For a PROPORCIONAL cargo the combo is locked to the selection just made. Any other
            // cargo, or no candidate in session, leaves the combo enabled for free choice.
            if (TipoCargo.PROPORCIONAL.equals(candidato.getCargo().getTipoCargo())) {
                cbxPartes.setEnabled(false); // desabilito para usar somente o escolhido, exceto se ele for direção partidária
            }
        }
    }

    /**
     * Runs on every combo action event: it records the chosen party, then rebuilds both table
     * panels so their rows come from fresh queries for that party.
     */
    private void selecionarParte() throws Exception {
        Object objAdv = cbxPartes.getSelectedItem();
        // A selection that is not a ParteDTO keeps the previous parte, so the reload below still
        // uses the last party chosen.
        if (objAdv instanceof ParteDTO) {
            this.parte = (ParteDTO) objAdv;
        }
        initTblNaoVinculados();
        initTblVinculados();
    }

    private void addActionListener() {
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(new FecharKeyReleasedAction(telaPrincipal));
        // The save action gets this panel rather than the lists, so it reads whatever the lists
        // hold when Salvar is pressed. Limpar and Excluir are hidden on this screen.
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarVinculacaoAdvogadosAction(this));
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
    }

    /**
     * Clears the panel and swaps the GroupLayout set in initComponents for a BorderLayout, so the
     * table component fills the whole panel. The table's rows are also reloaded, because
     * getTblNaoVinculados queries the service on every call.
     */
    public void initTblNaoVinculados() throws Exception {
        //Inicializaçao do painel com a tabela

        this.pnlNaoVinculados.removeAll();
        this.pnlNaoVinculados.setLayout(new java.awt.BorderLayout());

        // The same TabelaTSE instance is re-added after each reload, so its listeners and column
        // setup survive party changes.
        this.pnlNaoVinculados.add(getTblNaoVinculados(), java.awt.BorderLayout.CENTER);
        this.pnlNaoVinculados.updateUI();
    }
    
     public void initTblVinculados() throws Exception {
        //Inicializaçao do painel com a tabela

        this.pnlVinculados.removeAll();
        this.pnlVinculados.setLayout(new java.awt.BorderLayout());

        this.pnlVinculados.add(getTblVinculados(), java.awt.BorderLayout.CENTER);
        this.pnlVinculados.updateUI();
    }
     
    /**
     * The table and its listeners are created once, on the first call. The selection settings and
     * the data query below run on every call, so this getter also reloads the table.
     */
    public TabelaTSE<Membro> getTblNaoVinculados() throws Exception {
        if (tblNaoVinculados == null) {
            tblNaoVinculados = new TabelaTSE<Membro>();
            tblNaoVinculados.setClasse(Membro.class);
            // Titles, field names and formats are matched by position, one entry per column. A
            // column added to one array needs an entry at the same index in the other two.
            tblNaoVinculados.setTilulosColunas(new String[]{"Nome", "OAB", "CPF"});
            tblNaoVinculados.setCamposColunas(new String[]{"nome", "numeroRegistroConselho", "numeroCpf"});
            tblNaoVinculados.setFormatosColunas(new String[]{"L100", "L50", "L50"});
            tblNaoVinculados.setSelecionaLinha(true);
            tblNaoVinculados.mostra();

            // The same listener class, SelecionarAdvogadoNaoVinculadoTabelaMouseClicked, is
            // attached to this table and to tblVinculados, each time receiving this panel.
            this.tblNaoVinculados.updateUI();
            // adiciona essa action
            tblNaoVinculados.getJTable().addMouseListener(new SelecionarAdvogadoNaoVinculadoTabelaMouseClicked(this));
            tblNaoVinculados.getJTable().addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyReleased(java.awt.event.KeyEvent evt) {
                }
            });
        }
        //Definiçoes da tabela
        ListSelectionModel listMod = tblNaoVinculados.getJTable().getSelectionModel();
        // Single selection means at most one row can be selected, so each Adicionar click moves at
        // most one lawyer.
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblNaoVinculados.getJTable());
        //fim da definição da tabela
        if (PrestadorSession.getPrestadorContaAtual().getIdEntregaPrestacao() != null) {
            //Recupera todos os advogados não vinculados
            AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
            // The lists are replaced only when the current account has an idEntregaPrestacao.
            // Otherwise they keep their previous contents, which are null before the first load,
            // and the move handlers depend on them.
            listaNaoVinculados = aplicacaoMembro.recuperarTodosAdvogadosNaoVinculadosPorPrestador(parte);
            tblNaoVinculados.setDadosTabela(listaNaoVinculados);
        }
        return tblNaoVinculados;
    }
    
    /**
     * Mirror of getTblNaoVinculados for the linked lawyers, with the same columns. It loads
     * recuperarTodosAdvogadosVinculadosPorPrestador into listaVinculados.
     */
    public TabelaTSE<Membro> getTblVinculados() throws Exception {
        if (tblVinculados == null) {
            tblVinculados = new TabelaTSE<Membro>();
            tblVinculados.setClasse(Membro.class);
            tblVinculados.setTilulosColunas(new String[]{"Nome", "OAB", "CPF"});
            tblVinculados.setCamposColunas(new String[]{"nome", "numeroRegistroConselho", "numeroCpf"});
            tblVinculados.setFormatosColunas(new String[]{"L100", "L50", "L50"});
            tblVinculados.setSelecionaLinha(true);
            tblVinculados.mostra();

            this.tblVinculados.updateUI();
            // adiciona essa action
            tblVinculados.getJTable().addMouseListener(new SelecionarAdvogadoNaoVinculadoTabelaMouseClicked(this));
            tblVinculados.getJTable().addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyReleased(java.awt.event.KeyEvent evt) {
                }
            });
        }
        //Definiçoes da tabela
        ListSelectionModel listMod = tblVinculados.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblVinculados.getJTable());
        //fim da definição da tabela
        if (PrestadorSession.getPrestadorContaAtual().getIdEntregaPrestacao() != null) {
            //Recupera todos os advogados vinculados
            AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
            // Reloading here discards any Adicionar or Remover moves made for the previous party
            // that were not yet saved.
            listaVinculados = aplicacaoMembro.recuperarTodosAdvogadosVinculadosPorPrestador(parte);
            tblVinculados.setDadosTabela(listaVinculados);
        }
        return tblVinculados;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the widget tree and the GroupLayouts. The two table panels get only placeholder
        // sizes here, because initTblNaoVinculados and initTblVinculados later replace their
        // layouts.
        pnlBarraPreta1 = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        jPanel1 = new javax.swing.JPanel();
        cbxPartes = new javax.swing.JComboBox<br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO>();
        jLabel1 = new javax.swing.JLabel();
        btnAdicionar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        btnRemover = new javax.swing.JButton();
        pnlNaoVinculados = new javax.swing.JPanel();
        pnlVinculados = new javax.swing.JPanel();
        pnlBarraTitulo = new PnlBarraPreta();

        setBackground(new java.awt.Color(255, 255, 255));
        // The width of 890 matches the preferred width given to the title bar and the button bar
        // in the outer layout below.
        setPreferredSize(new java.awt.Dimension(890, 648));

        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        cbxPartes.setFont(new java.awt.Font("SansSerif", 0, 11));
        cbxPartes.setBorder(null);
        cbxPartes.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxPartes.setPreferredSize(new java.awt.Dimension(71, 20));
        // Each combo action event goes to cbxPartesActionPerformed, which reloads both tables for
        // the newly selected party.
        cbxPartes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxPartesActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel1.setText("Parte:");

        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });

        jLabel2.setText("Advogados Cadastrados");

        jLabel3.setText("Advogados Vinculados à Parte");

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });

        pnlNaoVinculados.setAutoscrolls(true);
        pnlNaoVinculados.setName(""); // NOI18N
        pnlNaoVinculados.setPreferredSize(new java.awt.Dimension(649, 100));

        // These empty GroupLayouts only reserve a 649 by 133 area until initTblNaoVinculados
        // installs a BorderLayout and the table.
        GroupLayout pnlNaoVinculadosLayout = new GroupLayout(pnlNaoVinculados);
        pnlNaoVinculados.setLayout(pnlNaoVinculadosLayout);
        pnlNaoVinculadosLayout.setHorizontalGroup(
            pnlNaoVinculadosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 649, Short.MAX_VALUE)
        );
        pnlNaoVinculadosLayout.setVerticalGroup(
            pnlNaoVinculadosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 133, Short.MAX_VALUE)
        );

        pnlVinculados.setAutoscrolls(true);
        pnlVinculados.setMinimumSize(new java.awt.Dimension(0, 0));
        pnlVinculados.setPreferredSize(new java.awt.Dimension(649, 100));

        // Same placeholder as above, but 647 wide to match the fixed width that jPanel1's layout
        // gives pnlVinculados.
        GroupLayout pnlVinculadosLayout = new GroupLayout(pnlVinculados);
        pnlVinculados.setLayout(pnlVinculadosLayout);
        pnlVinculadosLayout.setHorizontalGroup(
            pnlVinculadosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 647, Short.MAX_VALUE)
        );
        pnlVinculadosLayout.setVerticalGroup(
            pnlVinculadosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 133, Short.MAX_VALUE)
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Each table panel sits in a row with its button to the right: Adicionar beside the
        // unlinked table and Remover beside the linked one. The labels and the 649-wide combo are
        // aligned to the same left edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlVinculados, 647, 647, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnRemover))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlNaoVinculados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAdicionar))
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(cbxPartes, GroupLayout.PREFERRED_SIZE, 649, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Vertical order is label, combo, unlinked table, then linked table. Adicionar sits 62
        // pixels below the top of its table's row, and Remover is pushed down inside its row to 84
        // pixels above that row's bottom edge.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbxPartes, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlNaoVinculados, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(62, 62, 62)
                        .addComponent(btnAdicionar)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                .addComponent(jLabel3)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlVinculados, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(27, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnRemover)
                        .addGap(84, 84, 84)))
            )
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(108, 108, 108))
            .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
        );
        // The stretchable 159 gap pushes the Salvar/Fechar bar to the bottom of the panel, under
        // the 25-high title bar and the content block.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 159, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }//GEN-END:initComponents

    private void txtDataInicioFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataInicioFocusGained
    }//GEN-LAST:event_txtDataInicioFocusGained

    private void txtDataFimFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFimFocusGained
    }//GEN-LAST:event_txtDataFimFocusGained

    /**
     * Moves the selected linked lawyer back to the unlinked list, only in memory. For example,
     * with vinculados [A, B] and naoVinculados [C], selecting B gives vinculados [A] and
     * naoVinculados [C, B]. Nothing happens when no row is selected.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        if (tblVinculados.getLinhaSelecionada() != null) {
            Membro vinculadoSelecionado = tblVinculados.getLinhaSelecionada();
            listaNaoVinculados.add(vinculadoSelecionado);
            // List.remove(Object) drops the first element equal to the selection, so for duplicate
            // entries only one copy leaves the list.
            listaVinculados.remove(vinculadoSelecionado);
            // Each table is redrawn with mostra and then given its updated list, so both tables
            // show the change right away.
            tblVinculados.mostra();
            tblVinculados.setDadosTabela(listaVinculados);
            tblNaoVinculados.mostra();
            tblNaoVinculados.setDadosTabela(listaNaoVinculados);
            tblNaoVinculados.updateUI();
            tblVinculados.updateUI();
        }
    }//GEN-LAST:event_btnRemoverActionPerformed

    /**
     * The inverse of btnRemoverActionPerformed: the selected unlinked lawyer is appended to
     * listaVinculados and removed from listaNaoVinculados. Nothing is persisted until the save
     * action runs.
     */
    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        if (tblNaoVinculados.getLinhaSelecionada() != null) {
            Membro vinculadoSelecionado = tblNaoVinculados.getLinhaSelecionada();
            listaVinculados.add(vinculadoSelecionado);
            listaNaoVinculados.remove(vinculadoSelecionado);
            tblVinculados.mostra();
            tblVinculados.setDadosTabela(listaVinculados);
            tblNaoVinculados.mostra();
            tblNaoVinculados.setDadosTabela(listaNaoVinculados);
            tblNaoVinculados.updateUI();
            tblVinculados.updateUI();
        }
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void cbxPartesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxPartesActionPerformed
        try {
            // An exception from the reload is logged at SEVERE and not rethrown, so the screen
            // stays open with whatever the tables held when the failure occurred.
            selecionarParte();
        } catch (Exception ex) {
            Logger.getLogger(TelaVinculacaoAdvogados.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_cbxPartesActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdicionar;
    private javax.swing.JButton btnRemover;
    /**
     * Declared without a type argument, so getCbxPartes and getSelectedItem return plain Objects.
     * This is why selecionarParte checks the item's type before the cast.
     */
    private javax.swing.JComboBox cbxPartes;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private PnlBarraPreta pnlBarraPreta1;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private javax.swing.JPanel pnlNaoVinculados;
    private javax.swing.JPanel pnlVinculados;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the pnlBotoesSalvarFechar
     */
    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        // Exposes the button bar so its Salvar, Fechar, Limpar and Excluir buttons can be reached
        // outside this panel.
        return pnlBotoesSalvarFechar;
    }

    /**
     * @return the telaPrincipal
     */
    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    /**
     * Returns the live combo, so callers see the party currently selected and any change they make
     * shows on screen.
     */
    public JComboBox getCbxPartes() {
        return cbxPartes;
    }

    /**
     * @return the listaVinculados
     */
    public List<Membro> getListaVinculados() {
        // Returns the live list that the move handlers change, so it reflects every Adicionar and
        // Remover made since the last reload.
        return listaVinculados;
    }

    /**
     * @param listaVinculados the listaVinculados to set
     */
    public void setListaVinculados(List<Membro> listaVinculados) {
        // Replacing the list does not redraw tblVinculados. The table shows it after the next
        // Adicionar or Remover, and a reload through getTblVinculados overwrites it.
        this.listaVinculados = listaVinculados;
    }

    /**
     * @return the listaNaoVinculados
     */
    public List<Membro> getListaNaoVinculados() {
        return listaNaoVinculados;
    }

    /**
     * @param listaNaoVinculados the listaNaoVinculados to set
     */
    public void setListaNaoVinculados(List<Membro> listaNaoVinculados) {
        // Like setListaVinculados: the unlinked table shows the new list only after the next move,
        // and a reload replaces it.
        this.listaNaoVinculados = listaNaoVinculados;
    }
}
