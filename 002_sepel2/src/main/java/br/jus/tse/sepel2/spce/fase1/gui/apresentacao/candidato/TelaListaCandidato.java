/*
 * Shows the candidates of the current session in a sortable, filterable table inside a fixed-size
 * window, and hands button presses and table clicks to separate action classes that receive this
 * frame. The constructor builds the Swing layout first, then configuraTela wires listeners,
 * creates the table, looks up the person service, fills the sort combo and selects the name field
 * as the default sort. After the first load with a null search object, each reload goes through
 * ordenarOuFiltrar. It packs the filter text and chosen sort code into a PrestadorPO, and
 * populaTableCandidato asks the session's delivery service for the list and updates the row count.
 * Sort changes, Enter in the filter field and an emptied filter field trigger reloads.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.AbrirTelaNovoCandiatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaListaCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.GerarCandidatosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarCandidatoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

/**
 * Frame that owns the candidate table and the filter controls; the action classes created in
 * addActionListener and getTblCandidatos receive this instance as their context, which is why
 * getTblCandidatos is public.
 */
public class TelaListaCandidato extends JFrame {
    
    /* Nomes dos campos exibidos nas colunas da tabela */
    private static final String GET_NUMERO_CNPJ = "numeroCnpjComMascara";
    /**
     * Together with the CNPJ constant above, these strings are handed to the table as column field
     * names in getTblCandidatos, in the same order as the titles; GET_NOME also serves as the code
     * of the default sort entry selected in configuraTela.
     */
    private static final String GET_NUMERO_CONTROLE = "numeroControle";
    private static final String GET_CARGO = "cargo";
    private static final String GET_NOME = "nome";
    private static final String GET_NUMERO_CANDIDATO = "numeroCandidato";
    private static final String GET_PARTIDO = "partido";
    private static final String GET_UE = "ue";

    /**
     * Format codes passed by position to setFormatosColunas, one per column, and interpreted by
     * TabelaTSE; getTblCandidatos refers to them only by constant name, so the value each constant
     * holds is what reaches the table.
     */
    private static final String C140 = "C140";
    private static final String C100 = "C100";
    private static final String L100 = "L100";
    private static final String L260 = "L220";
    
    
    /**
     * Column header texts; index i of the title array, the field-name array and the format array
     * in getTblCandidatos all describe the same column, so reordering one array without the others
     * puts headers over the wrong data.
     */
    private static final String TITULO_TABELA_CARGO = "Cargo";
    private static final String TITULO_TABELA_CNPJ = "CNPJ";
    private static final String TITULO_TABELA_CANDIDATO = "Candidato";
    private static final String TITULO_TABELA_NR_CANDIDATO = "Nº do Candidato";
    private static final String TITULO_TABELA_PARTIDO = "Partido";
    private static final String TITULO_MUNICIPIO = "Unidade Eleitoral";
    private static final String TITULO_NUMERO_CONTROLE = "Nº Controle";
    
    
    /**
     * Created lazily by getTblCandidatos and reused afterwards; populaTableCandidato does nothing
     * while it is still null.
     */
    private TabelaTSE<PessoaCandidato> tblCandidatos;
    /**
     * Fetched from the service locator in configuraTela and used only to get the sort options, so
     * it must be assigned before populaComboOrdenacao runs.
     */
    private AplicacaoPessoaGeral aplicacaoPessoa;
   
    /**
     * Creates new form TelaListaCandidato
     */
    public TelaListaCandidato() {
        // The generated components must exist before configuraTela, which attaches listeners to
        // them and reads their state.
        initComponents();
        configuraTela();
    }

    /**
     * Finishes setup in a fixed order: listeners and table first, then window decoration, service
     * lookup, sort options, the filter-field document, the default sort and centering. A
     * Sepel2RuntimeException or ServicoNaoLocalizadoException is logged and the remaining steps
     * are skipped, so the frame can still appear with an empty combo or without the custom filter
     * document.
     */
    private void configuraTela() {
    	try {
    		addActionListener();
    		initTblCandidatos();
    		
    		setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
    		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
    		
    		// The training banner and the button that generates all accounts are shown only when
    		// the session is in training mode.
    		lblTreinamento.setVisible(PrestadorSession.isTreinamento);
    		btnGerarTodasPrestacaoConta.setVisible(PrestadorSession.isTreinamento);
    		setTitle("Versão Candidato");
    		
    		// The cast relies on the locator returning an AplicacaoPessoaGeral for that class;
    		// populaComboOrdenacao below depends on this assignment.
    		aplicacaoPessoa = (AplicacaoPessoaGeral) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoaGeral.class);
    		
    		// If filling the combo changes its selection, the item listener calls
    		// ordenarOuFiltrar; the table already exists at this point from initTblCandidatos, so
    		// such a reload reaches it.
    		populaComboOrdenacao();
    		
    		addLimiteCampos();
    		
    		// If this bean matches a combo item and changes the selection, the item listener
    		// reloads the table sorted by name; focus then moves to the filter field so typing can
    		// start at once.
    		cbxOrdenarPor.setSelectedItem(new ComboBean(GET_NOME));
    		txtFiltrar.grabFocus();
    		CentralizarTela.execute(this);
		} catch (Sepel2RuntimeException | ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class, null, ex);
		}
    }
    
    /**
     * Each action receives this frame as its context; they are attached once here, so calling this
     * again would add duplicate listeners to the buttons.
     */
    private void addActionListener() {
    	btnSelecionar.addActionListener(new SelecionarCandidatoAction(this));
    	btnFechar.addActionListener(new FecharTelaListaCandidatoAction(this));
    	btnNovo.addActionListener(new AbrirTelaNovoCandiatoAction(this));
    	btnGerarTodasPrestacaoConta.addActionListener(new GerarCandidatosAction(this));
    }
    
    /**
     * Clears the panel before installing the table in its center so repeated calls never stack
     * tables, then loads the first rows with a null PrestadorPO, that is with no filter text or
     * sort field.
     */
    private void initTblCandidatos() {
    	pnlTabela.removeAll();
    	pnlTabela.setLayout(new BorderLayout());
    	pnlTabela.add(getTblCandidatos(), BorderLayout.CENTER);
    	// Refreshes the panel's look after its content was swapped.
    	pnlTabela.updateUI();
    	populaTableCandidato(null);
    }
    
    @SuppressWarnings("unchecked")
	private void populaComboOrdenacao() {
    	// The sort options are requested for the prestador currently held in the session, so the
    	// combo reflects that account.
    	new PopulaCombo().populate(aplicacaoPessoa.recuperarCampoOrdenacaoParaPrestador(PrestadorSession.getPrestadorContaAtual()), cbxOrdenarPor);
    }
    
    /**
     * Replaces the table rows and the record-count label with the list returned for po; with 3
     * candidates returned the label reads "Total de Registros: 3". On RepositorioException or
     * AplicacaoException the error is logged and both keep their previous content.
     */
    private  void populaTableCandidato(PrestadorPO po) {
    	try {
			// Guards against calls that arrive before getTblCandidatos has built the table, such
			// as events fired during setup.
			if (tblCandidatos != null) {
    			List<PessoaCandidato> pessoaCandidatos = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarCandidatos(po);
    			lblTotalRegistros.setText ("Total de Registros: " + pessoaCandidatos.size());
				tblCandidatos.setDadosTabela(pessoaCandidatos);
    		}
		} catch (RepositorioException | AplicacaoException e) {
			PrestadorSession.getSpceLogger().errorLog(TelaListaCandidato.class, null, e);
		}
    }

    /**
     * Builds the table once: it is told the row class, the column titles, the field names read
     * from each PessoaCandidato and one format per column, is set to select whole rows, and gets
     * the mouse listener that handles clicks on candidates.
     */
    public TabelaTSE<PessoaCandidato> getTblCandidatos() {
        if(tblCandidatos == null) {
        	tblCandidatos = new TabelaTSE<>();
        	tblCandidatos.setClasse(PessoaCandidato.class);
        	
        	tblCandidatos.setTilulosColunas(new String[] { TITULO_TABELA_CNPJ, TITULO_TABELA_CANDIDATO, TITULO_TABELA_NR_CANDIDATO,
        													TITULO_TABELA_PARTIDO , TITULO_TABELA_CARGO, TITULO_MUNICIPIO, TITULO_NUMERO_CONTROLE });
        	tblCandidatos.setCamposColunas(new String[] { GET_NUMERO_CNPJ, GET_NOME, GET_NUMERO_CANDIDATO,
        													GET_PARTIDO, GET_CARGO, GET_UE, GET_NUMERO_CONTROLE});
        	// Seven codes for seven columns; a missing or extra entry breaks the position match
        	// with titles and field names.
        	tblCandidatos.setFormatosColunas(new String[] { C100, L260, C100, L100, L100, L100, C140 });

        	tblCandidatos.setSelecionaLinha(true);
        	tblCandidatos.mostra();
        	tblCandidatos.updateUI();
        	
        	tblCandidatos.getJTable().addMouseListener(new SelecionarCandidatoTabelaMouseClicked(this));
        }
        /*Deixando somente seleção de uma linha.*/
        ListSelectionModel listMod = tblCandidatos.getJTable().getSelectionModel();
        // These selection lines run on every call, not only when the table is first created, so
        // each call sets single-row selection again and registers the JTable as a selection
        // listener once more.
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblCandidatos.getJTable());
        return tblCandidatos;
    }
    
    /**
     * Reads the sort choice and the filter text and reloads the table. When the selected item is
     * not a ComboBean, as when getSelectedItem returns null on an empty combo, the sort field name
     * "%" is sent instead; with filter text "ANA" that gives a PrestadorPO with textoBusca "ANA"
     * and nomeCampoOrdenacao "%".
     */
    private void ordenarOuFiltrar() {
    	PrestadorPO po;
    	Object order = cbxOrdenarPor.getSelectedItem();
    	
    	if(order instanceof ComboBean) {
    		ComboBean comboBean = (ComboBean) order;
			po = getPrestadorPO(comboBean.getCodigo());
    	} else {
    		po = getPrestadorPO("%");
    	}
    	
    	populaTableCandidato(po);
    }
    
    /**
     * Builds a fresh search object on each call from the current filter text, passed as typed,
     * including an empty string.
     */
    private PrestadorPO getPrestadorPO(String nomeCampoOrdenacao) {
    	PrestadorPO po = new PrestadorPO();
    	po.setTextoBusca(txtFiltrar.getText());
		po.setNomeCampoOrdenacao(nomeCampoOrdenacao);
		return po;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: a white container holding a top banner, a row with the sort combo and
        // filter field, the table panel, the record count and a bottom button bar.
        conteiner = new javax.swing.JPanel();
        pnlBotoes = new javax.swing.JPanel();
        btnSelecionar = new javax.swing.JButton();
        btnNovo = new javax.swing.JButton();
        btnGerarTodasPrestacaoConta = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();
        pnltopo = new javax.swing.JPanel();
        lblLogoVersaoCandidato = new javax.swing.JLabel();
        lblTreinamento = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        lblFiltrar = new javax.swing.JLabel();
        pnlTabela = new javax.swing.JPanel();
        lblTotalRegistros = new javax.swing.JLabel();
        lblNomeCandidato2 = new javax.swing.JLabel();
        cbxOrdenarPor = new javax.swing.JComboBox<>();

        // Closing the window does nothing by itself; the window listener below routes the close to
        // formWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // configuraTela sets the title again afterwards, so this value does not stay.
        setTitle("SPCE 2012 - Sistema de Prestação de Contas Eleitorais");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        conteiner.setBackground(java.awt.Color.white);
        conteiner.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The container is pinned to 1024 by 700 through minimum, maximum and preferred sizes, and
        // pack sizes the frame around it.
        conteiner.setMaximumSize(new java.awt.Dimension(1024, 700));
        conteiner.setMinimumSize(new java.awt.Dimension(1024, 700));
        conteiner.setPreferredSize(new java.awt.Dimension(1024, 700));

        // pnlBotoes keeps JPanel's default FlowLayout, so the buttons appear centered in the order
        // they are added: Selecionar, Novo, Gerar, Fechar.
        pnlBotoes.setBackground(new java.awt.Color(90, 90, 90));

        btnSelecionar.setBackground(java.awt.Color.white);
        btnSelecionar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        // White text on the dark bar; with the content area not filled, the white background set
        // above is not painted behind the icon.
        btnSelecionar.setForeground(java.awt.Color.white);
        btnSelecionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok.png"))); // NOI18N
        btnSelecionar.setMnemonic('S');
        btnSelecionar.setText("Selecionar");
        btnSelecionar.setBorder(null);
        btnSelecionar.setBorderPainted(false);
        btnSelecionar.setContentAreaFilled(false);
        btnSelecionar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSelecionar.setFocusPainted(false);
        btnSelecionar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSelecionar.setPreferredSize(new java.awt.Dimension(150, 80));
        btnSelecionar.setRequestFocusEnabled(false);
        btnSelecionar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gtk-ok-shadow.png"))); // NOI18N
        btnSelecionar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSelecionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnSelecionar);

        btnNovo.setBackground(java.awt.Color.white);
        btnNovo.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnNovo.setForeground(java.awt.Color.white);
        btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo.png"))); // NOI18N
        btnNovo.setMnemonic('N');
        btnNovo.setText("Novo");
        btnNovo.setBorder(null);
        btnNovo.setBorderPainted(false);
        btnNovo.setContentAreaFilled(false);
        btnNovo.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnNovo.setFocusPainted(false);
        btnNovo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNovo.setPreferredSize(new java.awt.Dimension(150, 80));
        btnNovo.setRequestFocusEnabled(false);
        btnNovo.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novo_shadown.png"))); // NOI18N
        btnNovo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnNovo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnNovo);

        btnGerarTodasPrestacaoConta.setBackground(java.awt.Color.white);
        btnGerarTodasPrestacaoConta.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnGerarTodasPrestacaoConta.setForeground(java.awt.Color.white);
        btnGerarTodasPrestacaoConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/execute.png"))); // NOI18N
        btnGerarTodasPrestacaoConta.setMnemonic('E');
        btnGerarTodasPrestacaoConta.setText("Gerar Todas as Prestações");
        btnGerarTodasPrestacaoConta.setBorder(null);
        btnGerarTodasPrestacaoConta.setBorderPainted(false);
        btnGerarTodasPrestacaoConta.setContentAreaFilled(false);
        btnGerarTodasPrestacaoConta.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnGerarTodasPrestacaoConta.setFocusPainted(false);
        btnGerarTodasPrestacaoConta.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // FlowLayout sizes components by their preferred size, so this button takes 210 by 80 to
        // fit its longer label and the 46 by 64 limits do not constrain it there.
        btnGerarTodasPrestacaoConta.setMaximumSize(new java.awt.Dimension(46, 64));
        btnGerarTodasPrestacaoConta.setMinimumSize(new java.awt.Dimension(46, 64));
        btnGerarTodasPrestacaoConta.setPreferredSize(new java.awt.Dimension(210, 80));
        btnGerarTodasPrestacaoConta.setRequestFocusEnabled(false);
        btnGerarTodasPrestacaoConta.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/execute-shadown.png"))); // NOI18N
        btnGerarTodasPrestacaoConta.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnGerarTodasPrestacaoConta.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnGerarTodasPrestacaoConta);

        btnFechar.setBackground(java.awt.Color.white);
        btnFechar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        btnFechar.setForeground(java.awt.Color.white);
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close.png"))); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.setBorder(null);
        btnFechar.setBorderPainted(false);
        btnFechar.setContentAreaFilled(false);
        btnFechar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnFechar.setFocusPainted(false);
        btnFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFechar.setPreferredSize(new java.awt.Dimension(150, 80));
        btnFechar.setRequestFocusEnabled(false);
        btnFechar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/close-shadow.png"))); // NOI18N
        btnFechar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pnlBotoes.add(btnFechar);

        pnltopo.setBackground(new java.awt.Color(90, 90, 90));

        lblLogoVersaoCandidato.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/titulo_versao_candidato.png"))); // NOI18N

        // The banner starts visible here; configuraTela hides it outside training mode.
        lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
        lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 36)); // NOI18N
        lblTreinamento.setForeground(new java.awt.Color(255, 115, 8));
        lblTreinamento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTreinamento.setText("TREINAMENTO");
        lblTreinamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        // Top bar: logo on the left, the training banner stretching over the remaining width.
        javax.swing.GroupLayout pnltopoLayout = new javax.swing.GroupLayout(pnltopo);
        pnltopo.setLayout(pnltopoLayout);
        pnltopoLayout.setHorizontalGroup(
            pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnltopoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblLogoVersaoCandidato)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTreinamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnltopoLayout.setVerticalGroup(
            pnltopoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblTreinamento, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblLogoVersaoCandidato, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        txtFiltrar.setFont(new java.awt.Font("Droid Sans", 0, 11)); // NOI18N
        txtFiltrar.setPreferredSize(new java.awt.Dimension(10, 25));
        // Caret events fire on every caret move or edit; the handler reloads only when the field
        // is empty.
        txtFiltrar.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtFiltrarCaretUpdate(evt);
            }
        });
        // Key releases are checked for Enter, which applies the filter.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyReleased(evt);
            }
        });

        lblFiltrar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblFiltrar.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblFiltrar.setText("Filtrar");

        pnlTabela.setLayout(new java.awt.BorderLayout());

        lblTotalRegistros.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTotalRegistros.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblTotalRegistros.setText("Total de Registros:");

        lblNomeCandidato2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNomeCandidato2.setText("Ordenar Por:");

        cbxOrdenarPor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // A choice change produces both a deselection and a selection event, and each reaches
        // cbxOrdenarPorItemStateChanged.
        cbxOrdenarPor.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxOrdenarPorItemStateChanged(evt);
            }
        });

        // Vertical stack: banner, the sort and filter row, the table panel taking spare height,
        // the record count and the buttons; the sort combo and filter field have fixed widths of
        // 275 and 525.
        javax.swing.GroupLayout conteinerLayout = new javax.swing.GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
            .addComponent(pnltopo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerLayout.createSequentialGroup()
                        .addComponent(lblNomeCandidato2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbxOrdenarPor, javax.swing.GroupLayout.PREFERRED_SIZE, 275, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, 525, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
                    .addGroup(conteinerLayout.createSequentialGroup()
                        .addComponent(lblTotalRegistros, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(14, 14, 14)))
                .addContainerGap())
        );
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(pnltopo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cbxOrdenarPor, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblNomeCandidato2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(conteinerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(txtFiltrar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblFiltrar)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotalRegistros)
                .addGap(7, 7, 7)
                .addComponent(pnlBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The content pane keeps its default BorderLayout, with the container in the center.
        getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the container's fixed preferred size before configuraTela centers it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * Every item event, selected or deselected, goes straight to ordenarOuFiltrar without checking the
 * event type.
 */
private void cbxOrdenarPorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbxOrdenarPorItemStateChanged
	ordenarOuFiltrar();
}//GEN-LAST:event_cbxOrdenarPorItemStateChanged

/**
 * Only Enter triggers a reload; other keys just edit the filter text.
 */
private void txtFiltrarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyReleased
	if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
		ordenarOuFiltrar();
	}
}//GEN-LAST:event_txtFiltrarKeyReleased

/**
 * Restores the list as soon as the field is emptied, without Enter; each further caret event while
 * the field stays empty reloads again.
 */
private void txtFiltrarCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtFiltrarCaretUpdate
	if(txtFiltrar.getText().isEmpty()) {
		ordenarOuFiltrar();
	}
}//GEN-LAST:event_txtFiltrarCaretUpdate

/**
 * Because the default close is disabled, closing this frame runs SairSistemaAction with a null
 * event instead of disposing the window.
 */
private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
	new SairSistemaAction().actionPerformed(null);
}//GEN-LAST:event_formWindowClosing

/**
 * Replaces the filter field's document with a FormataTextoString built from 150 and the character
 * list shown; the caret and key listeners stay attached because they were registered on the text
 * field, not on its document.
 */
private void addLimiteCampos() {
	txtFiltrar.setDocument(new FormataTextoString(150,
			"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
}

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    /**
     * Hidden in configuraTela unless the session is in training mode.
     */
    private javax.swing.JButton btnGerarTodasPrestacaoConta;
    private javax.swing.JButton btnNovo;
    private javax.swing.JButton btnSelecionar;
    /**
     * Raw-typed combo; ordenarOuFiltrar checks the selected item for ComboBean before reading its
     * code.
     */
    private javax.swing.JComboBox cbxOrdenarPor;
    private javax.swing.JPanel conteiner;
    private javax.swing.JLabel lblFiltrar;
    private javax.swing.JLabel lblLogoVersaoCandidato;
    private javax.swing.JLabel lblNomeCandidato2;
    /**
     * Rewritten on each successful load with the size of the returned list.
     */
    private javax.swing.JLabel lblTotalRegistros;
    private javax.swing.JLabel lblTreinamento;
    private javax.swing.JPanel pnlBotoes;
    /**
     * Emptied and refilled with the candidate table by initTblCandidatos.
     */
    private javax.swing.JPanel pnlTabela;
    private javax.swing.JPanel pnltopo;
    /**
     * Its text becomes textoBusca in getPrestadorPO; its document is replaced in addLimiteCampos.
     */
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables

   
}
