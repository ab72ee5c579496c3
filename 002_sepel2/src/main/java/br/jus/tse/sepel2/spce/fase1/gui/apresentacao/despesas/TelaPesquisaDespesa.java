/*
 * Shows a modal dialog that lists Despesa records in a paginated TabelaTSE, opened either from
 * TelaDespesas or from TelaComercializacaoEvento. Which of the two caller references is non-null
 * decides the title, what fills the type combo, which table columns are used, and which listener
 * constructors are wired. Each constructor stores its caller, builds the generated Swing
 * components, then configuraTela wires listeners, fills the combo, builds the table and centers
 * the dialog. Rows are not loaded at construction: opening the window and pressing Enter in the
 * filter field both create a PaginacaoComboAction and call its handler directly. The actions
 * receive this dialog and reach the table, combo, navigation panel, total label and filter field
 * through the public getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.spce.componentes.navegacao.PnlNavegacaoTabela;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AnteriorAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PaginacaoComboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboTipoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PreencheListaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.ProximoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SelecionarDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.SelecionarDespesaTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class TelaPesquisaDespesa extends javax.swing.JDialog {
	
	/**
	 * Built lazily by getTblDoacoes and set back to null by initTblDoacoes to force a rebuild. It
	 * stays null until configuraTela calls initTblDoacoes, so getTblDespesas returns null before
	 * then.
	 */
	private TabelaTSE<Despesa> tblDespesas;
	/**
	 * Set only by the first constructor. All the branching in this class tests this field or
	 * telaComercializacaoEvento, so a null argument here makes the dialog take the event-screen
	 * branches.
	 */
	private TelaDespesas telaDespesas;
	/**
	 * Set only by the second constructor; it stays null when the dialog is opened from
	 * TelaDespesas.
	 */
	private TelaComercializacaoEvento telaComercializacaoEvento;
	
	/**
	 * Header of the third table column. configuraTela may change it before initTblDoacoes reads
	 * it, so it must be settled before the table is built. It keeps "Fornecedor" for the event
	 * screen and for any type other than the two tested.
	 */
	private String tituloFornecedorDestinatario = "Fornecedor";
	
	/**
	 * Construtor
	 */
	public TelaPesquisaDespesa(final TelaDespesas telaDespesas, java.awt.Frame parent, boolean modal) {
		// The superclass constructor must run first; it binds the dialog to its parent frame and
		// sets its modality.
		super(parent, modal);
		this.telaDespesas = telaDespesas;
		// Must precede configuraTela, which dereferences the buttons, combo, labels and panels
		// that initComponents creates.
		initComponents();
		
		configuraTela();
	}
	
	/**
	 * Construtor
	 */
	public TelaPesquisaDespesa(final TelaComercializacaoEvento telaComercializacaoEvento, java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		initComponents();
		
		configuraTela();
	}

	/**
	 * Configuracoes da tela 
	 */
	private void configuraTela() {
		// Listeners are registered before the combo is filled. Any selection change made by
		// populate or setSelectedItem below therefore already reaches the
		// PreencheListaDespesaAction item listener, at a point when the table has not been built
		// yet.
		addActionListener();
		
		if (telaDespesas != null) {
			// Only DESPESA and DESPESA_DOACOES are matched. Any other type leaves the title unset,
			// the header at "Fornecedor" and the label at its generated text "Tipo da Despesa".
			if (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum()) ) {
				setTitle("Lista de Despesas");
				tituloFornecedorDestinatario = "Fornecedor";
				lblTipoDespesa.setText("Tipo de Despesa");
			} else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(telaDespesas.getTipoDRDEstimavelEnum())) {
				setTitle("Lista de Doações");
				lblTipoDespesa.setText("Tipo de Doação");
				tituloFornecedorDestinatario = "Destinatário";
			}	
			
			// The combo options come from the caller's type. The selection then copies the
			// caller's own combo selection. Because the combo is not made editable, an item
			// missing from the new list is not selected.
			PopularComboTipoDespesaAction.getInstance().populate(cbxTipoDespesa, telaDespesas.getTipoDRDEstimavelEnum());
			cbxTipoDespesa.setSelectedItem(telaDespesas.getCbxTipoDespesa().getSelectedItem());
			
		} else { // é numa determinado evento
			// Event screen: the options always come from DESPESA_EVENTO, and no selection is
			// copied from the caller.
			setTitle("Lista de Despesas");
			lblTipoDespesa.setText("Tipo de Despesa");
			PopularComboTipoDespesaAction.getInstance().populate(cbxTipoDespesa, TipoDRDEstimavelEnum.DESPESA_EVENTO);
		}
		
		// Runs after tituloFornecedorDestinatario has its final value, because the column titles
		// are read from it when the table is created.
		initTblDoacoes();
		// The page label starts at "1" before any rows have been loaded.
		pnlNavegacaoTabela.getLblTotalPagina().setText("1");
		
		// adiciona icone
		setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());

		// Runs after pack in initComponents, so the dialog size is already known when it is
		// centered.
		CentralizarTela.execute(this);
	}
	
	/**
	* Inicia os ActionListener
	*/
	private void addActionListener(){
		btnFechar.addActionListener(new FecharTelaListaAction(this));
		
		// Always null. The same null reference is passed to every action built below, so this
		// dialog gives them no list of its own.
		ListaPaginada<Despesa> listaPaginada = null;

		if (telaDespesas!= null) {
			// The selection action and the combo item listener receive the caller that is set. The
			// PreencheListaDespesaAction gets page number 1 in both variants.
			btnSelecionar.addActionListener(new SelecionarDespesaAction(telaDespesas, this));
			cbxTipoDespesa.addItemListener(new PreencheListaDespesaAction(this, listaPaginada, 1));

		} else{
			btnSelecionar.addActionListener(new SelecionarDespesaAction(telaComercializacaoEvento, this));			
			cbxTipoDespesa.addItemListener(new PreencheListaDespesaAction(this, telaComercializacaoEvento, listaPaginada, 1));
		}
		
		// Tests the event reference, whereas the block above tests telaDespesas. With exactly one
		// of the two set, both blocks pick the same variant.
		if (telaComercializacaoEvento != null) {
			pnlNavegacaoTabela.getCbxPagina().addItemListener(new PaginacaoComboAction(telaComercializacaoEvento, this, listaPaginada));
		} else {
			pnlNavegacaoTabela.getCbxPagina().addItemListener(new PaginacaoComboAction(this, listaPaginada));
		}
		// The two navigation buttons receive only this dialog, the same in both variants.
		pnlNavegacaoTabela.getBtnAnterior().addActionListener(new AnteriorAction(this));
		pnlNavegacaoTabela.getBtnProximo().addActionListener(new ProximoAction(this));
	}
	
	/**
	 * Cria a Tabela e adiciona a Tela
	 */
	public void initTblDoacoes() {
        // Clearing the field makes getTblDoacoes build a new table. removeAll drops the previous
        // table from the panel, so at most one table is shown at a time.
        tblDespesas = null;
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblDoacoes(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }
	
	/**
	 * Cria e Configura o componente TabelaTSE
	 * @return tblDespesas
	 */
	public TabelaTSE<Despesa> getTblDoacoes() {
	    // Only creation and column setup are guarded. The selection-model block after this if runs
	    // on every call, including calls that reuse the existing table.
	    if (tblDespesas == null){
	        tblDespesas = new TabelaTSE<Despesa>();
	        tblDespesas.setClasse(Despesa.class);
	        
	        if (telaDespesas != null) {
	        	// Donations get three columns with no document number; DESPESA gets four. A type
	        	// matching neither is given no column setup at all. Titles, field names and
	        	// formats are parallel arrays indexed by column, so all three must keep the same
	        	// length.
	        	if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(telaDespesas.getTipoDRDEstimavelEnum()) ) {
	        		tblDespesas.setTilulosColunas(new String[]{"Data", "Valor", tituloFornecedorDestinatario});
		            tblDespesas.setCamposColunas(new String[]{"data", "valorFormatado", "favorecido"});
		            tblDespesas.setFormatosColunas(new String[]{"C50", "R50", "L150"});
	        	} else if (TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum()) ) {
	        		tblDespesas.setTilulosColunas(new String[]{"Data", "Valor", tituloFornecedorDestinatario, "Nº Documento"});
	                tblDespesas.setCamposColunas(new String[]{"data", "valorFormatado", "favorecido", "detalheTipoDocumento"});
	                tblDespesas.setFormatosColunas(new String[]{"C50", "R50", "L150", "C50"});
	        	}
	            // Row selection is enabled and the table shown only after the columns are
	            // configured. The mouse listener is attached to the JTable that exists after
	            // mostra.
	            tblDespesas.setSelecionaLinha(true);
	            tblDespesas.mostra();
	            
	            tblDespesas.getJTable().addMouseListener(new SelecionarDespesaTabelaMouseClicked(telaDespesas, this));
	            
	        } else{
	            // The event screen always uses the four-column layout, with the same field names
	            // and formats as the DESPESA case.
	            tblDespesas.setTilulosColunas(new String[]{"Data", "Valor", tituloFornecedorDestinatario, "Nº Documento"});
	            tblDespesas.setCamposColunas(new String[]{"data", "valorFormatado", "favorecido", "detalheTipoDocumento"});
	            tblDespesas.setFormatosColunas(new String[]{"C50", "R50", "L150", "C50"});
	            
	            tblDespesas.getJTable().addMouseListener(new SelecionarDespesaTabelaMouseClicked(telaComercializacaoEvento, this));
	            tblDespesas.setSelecionaLinha(true);
	            tblDespesas.mostra();
	            
	            tblDespesas.getJTable().addMouseListener(new SelecionarDespesaTabelaMouseClicked(telaComercializacaoEvento, this));
	        }
	        
	    }

	    // Restricts the JTable to one selected row at a time, so a selection action can act on a
	    // single Despesa. The JTable itself is then added as a listener of its own selection
	    // model.
	    ListSelectionModel listMod = tblDespesas.getJTable().getSelectionModel();
	    listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    listMod.addListSelectionListener(tblDespesas.getJTable()); 
	    
	    tblDespesas.updateUI();
	    return tblDespesas;
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        lblFiltrar = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        btnSelecionar = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();
        pnlNavegacaoTabela = new br.jus.tse.sepel2.spce.componentes.navegacao.PnlNavegacaoTabela();
        lblTotalRegistros = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        pnlTabela = new javax.swing.JPanel();
        cbxTipoDespesa = new javax.swing.JComboBox<>();
        lblTipoDespesa = new javax.swing.JLabel();

        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The first page load is tied to the window becoming visible, not to construction, so a
        // dialog that is built but never shown loads nothing.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(90, 90, 90));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        lblFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        lblFiltrar.setForeground(java.awt.Color.white);
        lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblFiltrar.setText("Filtrar");

        txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        txtFiltrar.setMinimumSize(new java.awt.Dimension(12, 23));
        txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 23));
        // Filtering starts from key release, and txtFiltrarKeyReleased reacts only to Enter.
        // Typing alone does not reload the list.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyReleased(evt);
            }
        });

        jPanel4.setBackground(java.awt.Color.darkGray);

        btnSelecionar.setBackground(java.awt.Color.white);
        btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnSelecionar.setForeground(java.awt.Color.white);
        // The icons are loaded from the classpath. If an image is missing, getResource returns
        // null and building the ImageIcon fails while the dialog is being constructed.
        btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png"))); // NOI18N
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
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
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(80, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png"))); // NOI18N
        btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        lblTotalRegistros.setForeground(new java.awt.Color(255, 255, 255));
        // Shows "0" until an action updates it through getLblTotalRegistros.
        lblTotalRegistros.setText("0");

        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Total de registros:");

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlNavegacaoTabela, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblTotalRegistros)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(lblTotalRegistros)))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap(14, Short.MAX_VALUE)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnSelecionar, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        pnlTabela.setBackground(java.awt.Color.lightGray);
        pnlTabela.setLayout(new java.awt.BorderLayout());

        cbxTipoDespesa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

        lblTipoDespesa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipoDespesa.setForeground(java.awt.Color.white);
        lblTipoDespesa.setText("Tipo da Despesa");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtFiltrar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(561, 561, 561))
                    .addComponent(cbxTipoDespesa, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblTipoDespesa)
                        .addGap(0, 691, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTipoDespesa)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbxTipoDespesa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblFiltrar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, javax.swing.GroupLayout.PREFERRED_SIZE, 344, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // jPanel1 holds every other component, so it fills the whole content pane.
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes in the layouts above. configuraTela depends on
        // this size when it centers the dialog afterward.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtFiltrarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyReleased
    	// Acts only on Enter, and only when the event source has focus, so releasing other keys
    	// never reloads the list.
    	if ((evt.getKeyCode() == KeyEvent.VK_ENTER) && ((JTextField) evt.getSource()).hasFocus()) {
    		iniciaPaginacao();
    	}
    }//GEN-LAST:event_txtFiltrarKeyReleased

    /**
     * Builds a fresh PaginacaoComboAction for the current variant and calls itemStateChanged
     * directly with a null event instead of waiting for a page-combo change. As in
     * addActionListener, the list argument is always null.
     */
    private void iniciaPaginacao() {
		ListaPaginada<Despesa> listaPaginada = null;
    	if (telaComercializacaoEvento != null) {
    		new PaginacaoComboAction(telaComercializacaoEvento, this, listaPaginada).itemStateChanged(null);
    	} else {
    		new PaginacaoComboAction(this, listaPaginada).itemStateChanged(null);
    	}
	}
    
    /**
     * Loads the first page as soon as the dialog is shown, through the same path as the filter
     * field.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
   		iniciaPaginacao();
    }//GEN-LAST:event_formWindowOpened

	/**
	 * Returns the field as it is, without building it, unlike getTblDoacoes. It returns the table
	 * currently shown, or null before initTblDoacoes has run.
	 */
	public TabelaTSE<Despesa> getTblDespesas() {
		return tblDespesas;
	}
    
	/**
	 * Exposes the type combo, whose selection the item listener actions read when reloading. The
	 * combo is raw because its field is declared without a type argument.
	 */
	public JComboBox getCbxTipoDespesa() {
		return cbxTipoDespesa;
	}
    
	/**
	 * Exposes the navigation panel, whose page combo and buttons the paging actions read and
	 * update.
	 */
	public PnlNavegacaoTabela getPnlNavegacaoTabela() {
		return pnlNavegacaoTabela;
	}
	
	public JLabel getLblTotalRegistros() {
		return lblTotalRegistros;
	}

	/**
	 * Lets the actions read the filter text. This class itself only listens for Enter on the
	 * field.
	 */
	public JTextField getTxtFiltrar() {
		return txtFiltrar;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnSelecionar;
    /**
     * Declared raw, although initComponents creates it with a diamond. The getter therefore also
     * returns a raw JComboBox.
     */
    private javax.swing.JComboBox cbxTipoDespesa;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel lblFiltrar;
    private javax.swing.JLabel lblTipoDespesa;
    private javax.swing.JLabel lblTotalRegistros;
    private br.jus.tse.sepel2.spce.componentes.navegacao.PnlNavegacaoTabela pnlNavegacaoTabela;
    private javax.swing.JPanel pnlTabela;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
