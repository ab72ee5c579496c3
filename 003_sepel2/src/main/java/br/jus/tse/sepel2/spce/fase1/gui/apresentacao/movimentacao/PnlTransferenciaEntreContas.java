/*
 * Shows a form for a transfer between bank accounts (date, value, origin and destination account)
 * beside a list of transfer totals per origin account, with a table of all recorded transfers
 * underneath. Both views are loaded from the AplicacaoDespesa service, which is looked up through
 * ServiceLocatorSingleton, for the prestador account held in PrestadorSession. The constructor
 * builds the widgets, fills both account combos, builds the table (which loads its rows) and then
 * builds the totals. The two public refresh methods can be called again later to reload from the
 * service. The transfer being edited is kept in one field, and the widgets are reached from
 * outside through the getters at the end.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.SelecionarTransferenciaTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Painel de cadastro de transferencia entre contas.
 */
public final class PnlTransferenciaEntreContas extends JPanel {
	/**
	 * Owning screen, handed to the table's row-click listener when the table is built, so it must
	 * be assigned before initTabelaMovimentacaoRecurso runs.
	 */
	private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;
    /**
     * Transfer currently held by the panel; it starts as a fresh MovimentacaoRecurso and is only
     * stored and handed out here, never filled from the widgets.
     */
    private MovimentacaoRecurso movimentacaoRecurso;
    /**
     * Built lazily by getTblTransferenciaEntreContas; a null value means the next get builds a new
     * table, which initTabelaMovimentacaoRecurso relies on to force a rebuild.
     */
    private TabelaTSE<MovimentacaoRecurso> tblTransferenciaEntreContas;
    private JComboBox cbxContaDestino;
    private JComboBox cbxContaOrigem;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblEndereco;
    private JLabel lblEndereco1;
    private JLabel lblTituloContaOrigem;
    private JLabel lblValor1;
    private JPanel pnlTabelaMovimentacaoRecursos;
    private JPanel pnlTabelaResumoCalculoTransferencia;
    private JSeparator separadorEndereco;
    private JSeparator separadorEndereco1;
    private TxtData txtData;
    private TxtValor txtValor;

    /**
     * Cria o {@link PnlTransferenciaEntreContas}.
     * @param telaMovimentacaoRecurso
     */
    public PnlTransferenciaEntreContas(TelaMovimentacaoRecurso telaMovimentacaoRecurso) {
        // Must come first, because it creates every widget, including the combos and containers
        // that the following lines fill.
        initComponents();
        // Assigned before initTabelaMovimentacaoRecurso because the mouse listener created there
        // captures this reference at that moment.
        this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;
        this.movimentacaoRecurso = new MovimentacaoRecurso();
        // Both combos are filled by the same action with the same arguments.
        PopularComboContasBancariasAction.getInstance().populate(cbxContaOrigem, null);
        PopularComboContasBancariasAction.getInstance().populate(cbxContaDestino, null);
        // Table first, then totals; each step does its own service lookup and its own error
        // logging, so a failure in one does not stop the other.
        initTabelaMovimentacaoRecurso();
        atualizaTabelaResumoMovimentacao();
    }

    /**
     * Trata os componentes.
     */
    public void initTabelaMovimentacaoRecurso() {
        // Dropping the reference makes the getter below build a brand-new table instead of reusing
        // the old one.
        this.tblTransferenciaEntreContas = null;
        // Clearing the container first means repeated calls replace the table rather than stacking
        // a second one beside it.
        pnlTabelaMovimentacaoRecursos.removeAll();
        pnlTabelaMovimentacaoRecursos.setLayout(new BorderLayout());
        pnlTabelaMovimentacaoRecursos.add(getTblTransferenciaEntreContas(), BorderLayout.CENTER);
        // Refreshes the container after its child has been swapped so the new table is shown.
        pnlTabelaMovimentacaoRecursos.updateUI();
    }

    /**
     * Obtem a tabela.
     * @return a tabela com as movimentacoes
     */
    public TabelaTSE<MovimentacaoRecurso> getTblTransferenciaEntreContas() {
    	// The creation block runs only when no table exists; later calls skip it but still run the
    	// selection setup and the reload below.
    	if (tblTransferenciaEntreContas == null) {
	        this.tblTransferenciaEntreContas = new TabelaTSE<MovimentacaoRecurso>();
	        this.tblTransferenciaEntreContas.setClasse(MovimentacaoRecurso.class);
	        // Titles, field names and formats are parallel arrays: entry i of each describes
	        // column i, so all three must keep four entries in the same order. Field names are
	        // read from MovimentacaoRecurso, the class set on the line above; for example, column
	        // 2 shows the valorFormatado field under the title "Valor (R$)".
	        this.tblTransferenciaEntreContas.setTilulosColunas(new String[]{"Data", "Valor (R$)",
	            "Conta Bancária de Origem", "Conta Bancária de Destino"});
	        this.tblTransferenciaEntreContas.setCamposColunas(new String[]{"data", "valorFormatado",
	            "contaBancariaOrigem", "contaBancariaDestino"});
	        this.tblTransferenciaEntreContas.setFormatosColunas(new String[]{"C50", "R50", "L250",
	            "L250"});
	        this.tblTransferenciaEntreContas.setSelecionaLinha(true);
	        // Called only after all column settings are in place, so the table is shown already
	        // configured.
	        this.tblTransferenciaEntreContas.mostra();
	        this.tblTransferenciaEntreContas.updateUI();
	        // The listener receives both the owning screen and this panel, so it can reach the
	        // form widgets through the getters at the end of the class.
	        this.tblTransferenciaEntreContas.getJTable().addMouseListener(
	                new SelecionarTransferenciaTabelaMouseClicked(telaMovimentacaoRecurso, this));
    	}
        // Deixar a tabela sem multiselecao.
        ListSelectionModel listMod = this.tblTransferenciaEntreContas.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(this.tblTransferenciaEntreContas.getJTable());

        // Every call to this getter reloads the rows from the service. The reload has to come
        // after the creation block because it writes into the table field.
        this.atualizaTabelaTransferenciaEntreContas();
        
        return tblTransferenciaEntreContas;
    }

    /**
     * Atualizar a tabela de transferencias entre contas.
     */
    public void atualizaTabelaTransferenciaEntreContas() {
    	// Failures to locate the service or to read the repository are logged and swallowed; the
    	// table then keeps whatever rows it already had.
    	try {
	        // The service is looked up again on each refresh rather than kept in a field.
	        AplicacaoDespesa aplicacaoMembro = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
	        // Requests every movimentation with the transfer-between-accounts DRD for the
	        // prestador account currently in session, so a reload reflects whichever account the
	        // session holds at that moment.
	        List<MovimentacaoRecurso> fundosCaixaList = aplicacaoMembro.recuperarMovimentacaoRecursoTodosPorDRD(
	                DRDFactory.criarDRDTransferenciaEntreContas(), PrestadorSession.getPrestadorContaAtual());
	        // Needs an existing table; calling this refresh before getTblTransferenciaEntreContas
	        // has built one would dereference a null field.
	        this.tblTransferenciaEntreContas.setDadosTabela(fundosCaixaList);
    	} catch (ServicoNaoLocalizadoException | RepositorioException e) {
    		PrestadorSession.getSpceLogger().errorLog(PnlTransferenciaEntreContas.class, null, e);
    	}
    }

    /**
     * Atualiza a tabela que exibe o resumo de movimentaco de pagamento.
     */
    public void atualizaTabelaResumoMovimentacao() {
    	try {
	        // Same lookup and error handling as the transfer table refresh above.
	        AplicacaoDespesa aplicacaoMembro = (AplicacaoDespesa) 
	        		ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
	        // Each ResumoMovimentacao supplies one origin account and one total value, and each
	        // becomes one row below.
	        List<ResumoMovimentacao> resumoMovimentacoes = aplicacaoMembro.recuperarResumosMovimentacoes(
	                PrestadorSession.getPrestadorContaAtual());
	        // The old rows are removed only after the service call has returned, so a failed
	        // lookup leaves the previous totals on screen.
	        this.pnlTabelaResumoCalculoTransferencia.removeAll();
	        // One column with one row per summary; for example, three summaries give GridLayout(3,
	        // 1). An empty list gives zero rows, which GridLayout accepts because the column count
	        // is non-zero, so the panel is simply left empty.
	        this.pnlTabelaResumoCalculoTransferencia.setLayout(new GridLayout(resumoMovimentacoes.size(), 1));
	        for (ResumoMovimentacao resumoMovimentacao : resumoMovimentacoes) {
	            PnlTotalTransferencias pnlTotalTransferencias = new PnlTotalTransferencias();
	            // The account's toString becomes the row text, shown under the "Conta de Origem"
	            // header label.
	            pnlTotalTransferencias.getLblContaOrigem().setText(resumoMovimentacao.getContaBancariaOrigem().toString());
	            // The total is formatted by MoedaUtils.converterMoedaBR to match the "Valor (R$)"
	            // header label.
	            pnlTotalTransferencias.getLblValor().setText(
	            		MoedaUtils.converterMoedaBR(resumoMovimentacao.getValor()));
	            this.pnlTabelaResumoCalculoTransferencia.add(pnlTotalTransferencias);
	        }
	        // Refreshes the panel once, after all rows have been added.
	        this.pnlTabelaResumoCalculoTransferencia.updateUI();
    	} catch (ServicoNaoLocalizadoException | RepositorioException e) {
            PrestadorSession.getSpceLogger().errorLog(PnlTransferenciaEntreContas.class, null, e);
    	}
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any layout code, because the group layouts below refer to
        // each of them.
        pnlTabelaMovimentacaoRecursos = new JPanel();
        jPanel1 = new JPanel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        txtData = new TxtData();
        txtValor = new TxtValor();
        jLabel12 = new JLabel();
        cbxContaOrigem = new JComboBox<>();
        jLabel13 = new JLabel();
        cbxContaDestino = new JComboBox<>();
        lblEndereco1 = new JLabel();
        separadorEndereco1 = new JSeparator();
        jPanel2 = new JPanel();
        lblEndereco = new JLabel();
        separadorEndereco = new JSeparator();
        lblTituloContaOrigem = new JLabel();
        jScrollPane1 = new JScrollPane();
        pnlTabelaResumoCalculoTransferencia = new JPanel();
        lblValor1 = new JLabel();

        // This panel and both inner panels use a white background.
        setBackground(new Color(255, 255, 255));

        // Replaced again by initTabelaMovimentacaoRecurso, which sets a fresh BorderLayout before
        // adding the table.
        pnlTabelaMovimentacaoRecursos.setLayout(new BorderLayout());

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel9.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel9.setText("Data");

        jLabel10.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel10.setText("Valor R$");

        txtData.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        txtValor.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtValorFocusGained(evt);
            }
        });

        jLabel12.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel12.setText("Conta de Origem");

        cbxContaOrigem.setFont(new Font("SansSerif", 0, 11)); // NOI18N

        jLabel13.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel13.setText("Conta de Destino");

        cbxContaDestino.setFont(new Font("SansSerif", 0, 11)); // NOI18N

        lblEndereco1.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco1.setText("Dados da Transferência");

        // The form panel: a bold title and separator at the top, then date and value side by side,
        // then the origin and destination combos stacked, each 264 pixels wide.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblEndereco1)
                .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(separadorEndereco1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtData, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10)
                            .addComponent(txtValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jLabel12)
                    .addComponent(cbxContaOrigem, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13)
                    .addComponent(cbxContaDestino, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, an 18-pixel gap separates the date and value row from the account section,
        // and both combos are fixed at 20 pixels tall.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorEndereco1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(jLabel9))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(txtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel12)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbxContaOrigem, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel13)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbxContaDestino, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBackground(new Color(255, 255, 255));

        lblEndereco.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco.setText("Total de Transferências por Conta");

        // Header-style label in light text on a dark background. setOpaque(true) is required,
        // because a JLabel does not paint its background colour otherwise.
        lblTituloContaOrigem.setBackground(new Color(88, 88, 88));
        lblTituloContaOrigem.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblTituloContaOrigem.setForeground(new Color(255, 255, 255));
        lblTituloContaOrigem.setHorizontalAlignment(SwingConstants.CENTER);
        lblTituloContaOrigem.setText("Conta de Origem");
        lblTituloContaOrigem.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        lblTituloContaOrigem.setOpaque(true);

        // The totals list scrolls only vertically; content wider than the viewport is not
        // reachable sideways.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Placeholder layout, replaced by atualizaTabelaResumoMovimentacao with one sized to the
        // number of summaries.
        pnlTabelaResumoCalculoTransferencia.setLayout(new GridLayout(1, 0));
        // The totals panel is the scroll pane's view, so rows beyond the scroll pane's fixed
        // height of 157 pixels can be scrolled.
        jScrollPane1.setViewportView(pnlTabelaResumoCalculoTransferencia);

        lblValor1.setBackground(new Color(88, 88, 88));
        lblValor1.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblValor1.setForeground(new Color(255, 255, 255));
        lblValor1.setHorizontalAlignment(SwingConstants.CENTER);
        lblValor1.setText("Valor (R$)");
        lblValor1.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        lblValor1.setOpaque(true);

        // The totals panel: a title and separator, two header labels side by side, and the
        // scrolling list of rows beneath them.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The origin header stretches from a preferred width of 388 pixels, while the value header
        // stays at 116 pixels; both sit over the scroll pane and share its horizontal extent.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lblEndereco)
                        .addContainerGap())
                    .addComponent(jScrollPane1)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(lblTituloContaOrigem, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblValor1, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
                    .addComponent(separadorEndereco, GroupLayout.Alignment.TRAILING))
                )
        );
        // The header labels share a baseline row, and the scroll pane below them is fixed at 157
        // pixels tall.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorEndereco, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloContaOrigem)
                    .addComponent(lblValor1))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout: the form at its preferred width on the left and the totals panel taking
        // the remaining width; the transfer table spans the full width below both.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlTabelaMovimentacaoRecursos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Because the parallel group is created non-resizable, the form and totals panels are
        // stretched to the same height. The table container below starts at a preferred height of
        // 312 pixels and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTabelaMovimentacaoRecursos, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void txtDataFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtDataFocusGained
    }//GEN-LAST:event_txtDataFocusGained

    private void txtValorFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtValorFocusGained
    }//GEN-LAST:event_txtValorFocusGained

    /**
     * This getter and the ones below return the live components and containers, so changes made
     * through them show directly on this panel.
     */
    public JComboBox getCbxContaDestino() {
        return cbxContaDestino;
    }

    public JComboBox getCbxContaOrigem() {
        return cbxContaOrigem;
    }

    public TxtData getTxtData() {
        return txtData;
    }

    public TxtValor getTxtValor() {
        return txtValor;
    }

    /**
     * Returns the container rather than the table itself; its child is replaced on each
     * initTabelaMovimentacaoRecurso call, so callers should not cache the child.
     */
    public JPanel getConteinerTabelaTransferencias() {
        return pnlTabelaMovimentacaoRecursos;
    }

    public JPanel getPnlTabelaResumoCalculoTransferencia() {
        return pnlTabelaResumoCalculoTransferencia;
    }

    /**
     * Returns the same instance the field holds; no copy is made.
     */
    public MovimentacaoRecurso getMovimentacaoRecurso() {
        return movimentacaoRecurso;
    }

    /**
     * Replaces the held transfer with the given reference as is, null included.
     */
    public void setMovimentacaoRecurso(MovimentacaoRecurso movimentacaoRecurso) {
        this.movimentacaoRecurso = movimentacaoRecurso;
    }
}
