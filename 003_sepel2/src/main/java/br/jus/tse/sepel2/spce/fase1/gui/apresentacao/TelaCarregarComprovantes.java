/*
 * Builds a Swing panel for attaching supporting files to the Prestador held in PrestadorSession:
 * five fixed slots (ASSUNCAO_DIVIDAS_DECLARACAO, ASSUNCAO_DIVIDAS_AUTORIZACAO,
 * SOBRAS_CAMPANHA_DECLARACAO, GUIA_FEFC, NOTAS_EXPLICATIVAS) and two table sections for
 * AVULSOS_SPCE and SIGILOSO_SPCE files. The constructor runs initComponents, hides unused strip
 * buttons, then builds one BotaoAdicionarComprovanteConfig per slot, binding each to its buttons
 * and ArquivosComprovantesEnum type. It then fills both TabelaTSE tables through
 * GerenciadorArquivosComprovantes. The Avulsos and Sigiloso configs stay in fields and hold the
 * selected row for their remove and open buttons. callbackCadastrarComprovante and the recalibrar
 * methods clear that selection before reloading, and both configs must exist before any selecionar
 * method runs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SelecionarItemArquivoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

/**
 * Implements GerenciarComprovantes through two overrides, configurarBotaoAddComprovante and
 * callbackCadastrarComprovante, and every BotaoAdicionarComprovanteConfig built here receives this
 * panel as its first constructor argument. Every component field below is null until
 * initComponents has run, which is why the constructor calls it before touching any of them.
 */
public class TelaCarregarComprovantes extends javax.swing.JPanel implements GerenciarComprovantes {

	/**
	 * Created lazily by getTblAvulsos on its first call and reused for the panel's lifetime; later
	 * loads only replace its rows through setDadosTabela, so the mouse listener attached at
	 * creation stays in place across refreshes.
	 */
	private TabelaTSE<ItemArquivoComprovante> tblAvulsos;
	/**
	 * Created lazily by getTblSigilosos and reused in the same way as tblAvulsos; its rows come
	 * from retornarSigilosoPorPrestacao instead of retornarAvulsosPorPrestacao.
	 */
	private TabelaTSE<ItemArquivoComprovante> tblSigiloso;
	/**
	 * Kept in fields, unlike the five configs of the fixed slots, because selecionarItemArquivo
	 * and selecionarItemArquivoSigiloso reach them after configuration to set the item their
	 * remove and open buttons act on. Both stay null until configurarBotaoAddComprovante runs, so
	 * calling either selecionar method earlier throws NullPointerException.
	 */
	private BotaoAdicionarComprovanteConfig botaoConfigAvulsos;
	private BotaoAdicionarComprovanteConfig botaoConfigSigiloso;
    /**
     * The five bordered sections stacked inside jPanel2: abaOutros2 holds the two ASSUNCAO_DIVIDAS
     * slots, abaOutros4 the SOBRAS_CAMPANHA_DECLARACAO and GUIA_FEFC slots, abaOutros5 the
     * NOTAS_EXPLICATIVAS slot, abaOutros3 the Avulsos table and abaOutros6 the Sigiloso table.
     */
    private javax.swing.JPanel abaOutros2;
    private javax.swing.JPanel abaOutros3;
    private javax.swing.JPanel abaOutros4;
    private javax.swing.JPanel abaOutros5;
    private javax.swing.JPanel abaOutros6;
    /**
     * The two open buttons exist only in the table sections; each reaches its config through
     * setBotaoAbrir, not through the config constructor, and starts disabled.
     */
    private javax.swing.JButton btAbrirComprovanteAvulso;
    private javax.swing.JButton btAbrirComprovanteSigiloso;
    private javax.swing.JButton btRemoverComprovanteAssuncaoAutorizacao;
    private javax.swing.JButton btRemoverComprovanteAssuncaoDeclaracao;
    private javax.swing.JButton btRemoverComprovanteAvulso;
    private javax.swing.JButton btRemoverComprovanteGuiaFEFC;
    private javax.swing.JButton btRemoverComprovanteNotasExplicativas;
    private javax.swing.JButton btRemoverComprovanteSigiloso;
    private javax.swing.JButton btRemoverComprovanteSobrasNaoFinanceiras;
    /**
     * Attach buttons, one per slot or table section; each is the second constructor argument of
     * its BotaoAdicionarComprovanteConfig, paired with the remove button of the same name suffix.
     */
    private BtnPadrao btnComprovanteAssuncaoAutorizacao;
    private BtnPadrao btnComprovanteAssuncaoDeclaracao;
    private BtnPadrao btnComprovanteAvulsos;
    private BtnPadrao btnComprovanteGuiaFEFC;
    private BtnPadrao btnComprovanteNotasExplicativas;
    private BtnPadrao btnComprovanteSigiloso;
    private BtnPadrao btnComprovanteSobrasNaoFinanceiras;
    /**
     * Status labels for the five fixed slots, each passed as the fourth constructor argument of
     * its config; the two table sections use the three-argument constructor and have no such
     * label. All start with the papel_inativo.png image.
     */
    private javax.swing.JLabel iconeBotaoAssuncaoAutorizacao;
    private javax.swing.JLabel iconeBotaoAssuncaoDeclaracao;
    private javax.swing.JLabel iconeBotaoGuiaFEFC;
    private javax.swing.JLabel iconeBotaoNotasExplicativas;
    private javax.swing.JLabel iconeBotaoSobrasNaoFinanceiras;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JLabel lblTituloDadosDespesa;
    private javax.swing.JLabel lblTituloDadosDespesa1;
    private javax.swing.JLabel lblTituloDadosSigilosos;
    private br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta pnlBarraTitulo;
    private br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Hosts for the two tables; initTblAvulsos and initTblSigilosos empty and refill them on every
     * load, so any other child added to these panels would be removed on the next refresh.
     */
    private javax.swing.JPanel pnlTabelaAvulsos;
    private javax.swing.JPanel pnlTabelaSigilosa;
    
	/**
	 * telaPrincipal is used only to build the FecharAction of the close button. The order of the
	 * calls below matters: initComponents creates every component the later steps touch,
	 * configurarBotaoAddComprovante (reached through addActionListener) assigns botaoConfigAvulsos
	 * and botaoConfigSigiloso, and the two table loads come last.
	 */
	public TelaCarregarComprovantes(TelaPrincipal telaPrincipal) {
		
		this.initComponents();
		
		// Only the title text of the bar is used on this panel; its search button is hidden.
		this.pnlBarraTitulo.getBtnPesquisar().setVisible(false);

        // Of the save/close strip only the close button stays visible; exclude, clear and save are
        // hidden, so this panel offers no separate save step and file changes happen only through
        // the slot buttons.
        this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
        this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        this.pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
        // Closing is delegated to FecharAction built with the main screen received by the
        // constructor; no other listener is added to the strip here.
        this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		
		// Sets the title bar label; lblTituloDadosDespesa inside jPanel1 shows the same text but
		// is set separately in initComponents, so changing one leaves the other as it was.
		this.configuraNavegacao();
		
		// This is the step where botaoConfigAvulsos and botaoConfigSigiloso are assigned, so it
		// must precede anything that calls selecionarItemArquivo or selecionarItemArquivoSigiloso.
		this.addActionListener();
		
		// Each load creates its table on first use, reads the current Prestador from
		// PrestadorSession and fills the rows; if GerenciadorArquivosComprovantes cannot be found,
		// a RuntimeException escapes here and construction fails.
		this.initTblAvulsos();
		
		this.initTblSigilosos();
	}

	private void configuraNavegacao(){
		
		this.pnlBarraTitulo.getLblTitulo().setText("Outras Comprovações");
	}
	
	/**
	 * Calls configurarBotaoAddComprovante and drops the BotaoAdicionarComprovanteConfig it
	 * returns.
	 */
	private void addActionListener(){
		this.configurarBotaoAddComprovante();
	}
	
	/**
	 * Metodo de controle para configurar o Botao para anexar arquivo Comprovantes do demonstrativo.<br>
	 * 
	 * @return
	 * BotaoAdicionarComprovanteConfig
	 */
	@Override
	public BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante(){
		
		// Each fixed slot follows the same three steps: a config is built from the attach button,
		// the remove button and the status label of that slot, tipificarArquivoEIndicarValor binds
		// it to one ArquivosComprovantesEnum value, and habilitarAdicionandoPrefixoNome receives
		// the display prefix. These five configs live only in local variables; after this method
		// the panel keeps no reference to any of them apart from the returned one.
		BotaoAdicionarComprovanteConfig botaoConfigAssuncaoDeclaracao = 
				new BotaoAdicionarComprovanteConfig(this, btnComprovanteAssuncaoDeclaracao, btRemoverComprovanteAssuncaoDeclaracao, iconeBotaoAssuncaoDeclaracao);
		botaoConfigAssuncaoDeclaracao.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.ASSUNCAO_DIVIDAS_DECLARACAO);
		botaoConfigAssuncaoDeclaracao.habilitarAdicionandoPrefixoNome("Declaração de Assunção de Dívidas");
		
		// Same three steps for the ASSUNCAO_DIVIDAS_AUTORIZACAO slot, the second button of
		// abaOutros2; its prefix text is independent of the caption that initComponents gives the
		// button.
		BotaoAdicionarComprovanteConfig botaoConfigAssuncaoAutorizacao = 
				new BotaoAdicionarComprovanteConfig(this, btnComprovanteAssuncaoAutorizacao, btRemoverComprovanteAssuncaoAutorizacao, iconeBotaoAssuncaoAutorizacao);
		botaoConfigAssuncaoAutorizacao.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.ASSUNCAO_DIVIDAS_AUTORIZACAO);
		botaoConfigAssuncaoAutorizacao.habilitarAdicionandoPrefixoNome("Autorização do Órgão Nacional para Assunção de Dívida");
		
		// NOTAS_EXPLICATIVAS slot, the only slot in abaOutros5.
		BotaoAdicionarComprovanteConfig botaoConfigNotas = 
				new BotaoAdicionarComprovanteConfig(this, btnComprovanteNotasExplicativas, btRemoverComprovanteNotasExplicativas, iconeBotaoNotasExplicativas);
		botaoConfigNotas.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.NOTAS_EXPLICATIVAS);
		botaoConfigNotas.habilitarAdicionandoPrefixoNome("Notas Explicativas");
		
		// SOBRAS_CAMPANHA_DECLARACAO slot, the left half of abaOutros4.
		BotaoAdicionarComprovanteConfig botaoConfigSobrasNaoFinanc = 
				new BotaoAdicionarComprovanteConfig(this, btnComprovanteSobrasNaoFinanceiras, btRemoverComprovanteSobrasNaoFinanceiras, iconeBotaoSobrasNaoFinanceiras);
		botaoConfigSobrasNaoFinanc.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_DECLARACAO);
		botaoConfigSobrasNaoFinanc.habilitarAdicionandoPrefixoNome("Declaração Direção Partidária (sobra não financeira)");
		
		// GUIA_FEFC slot, the right half of abaOutros4, whose status label and remove button are
		// trailing-aligned in that section's layout.
		BotaoAdicionarComprovanteConfig botaoConfigGuiaFEFC = 
				new BotaoAdicionarComprovanteConfig(this, btnComprovanteGuiaFEFC, btRemoverComprovanteGuiaFEFC, iconeBotaoGuiaFEFC);
		botaoConfigGuiaFEFC.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.GUIA_FEFC);
		botaoConfigGuiaFEFC.habilitarAdicionandoPrefixoNome("Guia de Recolhimento de Sobra do FEFC");
		
		
		// Definição do botão Avulsos 
		botaoConfigAvulsos = new BotaoAdicionarComprovanteConfig(this, btnComprovanteAvulsos, btRemoverComprovanteAvulso);
		
		// The Avulsos config was built with the three-argument constructor, so it has no status
		// label; the open button is attached here instead. It is kept in botaoConfigAvulsos
		// because selecionarItemArquivo later passes it the row the user chose.
		botaoConfigAvulsos.setBotaoAbrir(btAbrirComprovanteAvulso);
		
		// Typed as AVULSOS_SPCE; the table beside it is filled independently by initTblAvulsos,
		// which callbackCadastrarComprovante reruns.
		botaoConfigAvulsos.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.AVULSOS_SPCE);
		
		botaoConfigAvulsos.habilitarAdicionandoPrefixoNome("Avulsos");
		
		// Set after the config calls, so both Avulsos buttons end configuration disabled whatever
		// the constructor, setBotaoAbrir or habilitarAdicionandoPrefixoNome did to them;
		// initComponents had already disabled them as well, and no code in this class enables them
		// again.
		btRemoverComprovanteAvulso.setEnabled(false);
		
		btAbrirComprovanteAvulso.setEnabled(false);
		
		// Definição do botão Sigiloso 
		
		botaoConfigSigiloso = new BotaoAdicionarComprovanteConfig(this, btnComprovanteSigiloso, btRemoverComprovanteSigiloso);
		
		// Same shape as the Avulsos block: open button attached separately, kept in
		// botaoConfigSigiloso so selecionarItemArquivoSigiloso can reach it.
		botaoConfigSigiloso.setBotaoAbrir(btAbrirComprovanteSigiloso);
		
		// Typed as SIGILOSO_SPCE, the same enum value that getTblSigilosos passes to the table's
		// mouse listener.
		botaoConfigSigiloso.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.SIGILOSO_SPCE);
		
		botaoConfigSigiloso.habilitarAdicionandoPrefixoNome("Sigilosos");
		
		// Disabled after the config calls for the same reason as the Avulsos pair, so the Sigiloso
		// remove and open buttons end configuration disabled.
		btRemoverComprovanteSigiloso.setEnabled(false);
		
		btAbrirComprovanteSigiloso.setEnabled(false);
		
		// Only the ASSUNCAO_DIVIDAS_DECLARACAO config is returned, since the overridden signature
		// returns a single config; addActionListener, the only caller in this class, discards it.
		return botaoConfigAssuncaoDeclaracao;
	}
	
	/**
	 * Override from GerenciarComprovantes that resets both table sections: each selection is
	 * cleared with null before its table reloads, so remove and open no longer refer to a row that
	 * the reload may have replaced. Avulsos is refreshed first; a ServicoNaoLocalizadoException
	 * there stops before the Sigiloso section is touched.
	 */
	@Override
	public void callbackCadastrarComprovante() {
			
		this.selecionarItemArquivo(null);
		
		this.initTblAvulsos();
		
		this.selecionarItemArquivoSigiloso(null);
		
		this.initTblSigilosos();
	}
	
	/**
	 * Selecinar o objeto ItemArquivoComprovante selecionado pelo usuario
	 * 
	 * @param itemArquivoSelecionado
	 */
	public void selecionarItemArquivo(ItemArquivoComprovante itemArquivoSelecionado){
		
	  // Hands the same item to both the remove and the open side of the Avulsos config; null
	  // clears both, which is how recalibrarTbAvulsos and callbackCadastrarComprovante reset the
	  // selection.
	  botaoConfigAvulsos.setItemRemover(itemArquivoSelecionado);
	  botaoConfigAvulsos.setItemAbrir(itemArquivoSelecionado);
	}
	
	/**
	 * Counterpart of selecionarItemArquivo for the Sigiloso config; the two configs hold separate
	 * items, so choosing a row in one table leaves the other section's selection unchanged.
	 */
	public void selecionarItemArquivoSigiloso(ItemArquivoComprovante itemArquivoSelecionado) {
		botaoConfigSigiloso.setItemRemover(itemArquivoSelecionado);
		botaoConfigSigiloso.setItemAbrir(itemArquivoSelecionado);
	}
	
	/**
	 * Carrega os arquivos na Tabela
	 */
	public void initTblAvulsos() {
		
		// Empties the host first so repeated loads do not stack copies of the table; after the
		// first call getTblAvulsos returns the same cached instance, so this removes and re-adds
		// one table rather than building a new one.
		pnlTabelaAvulsos.removeAll();
		
		// BorderLayout with the table at CENTER makes it fill the host panel, whose height
		// abaOutros3's vertical group fixes at 115 pixels.
		pnlTabelaAvulsos.setLayout(new BorderLayout());
		
		pnlTabelaAvulsos.add(getTblAvulsos(), BorderLayout.CENTER);
		
		// The service is looked up through ServiceLocatorSingleton on each load rather than held
		// in a field, and the list it returns for the session's Prestador replaces every row of
		// the table.
		try {
			Prestador prestador = PrestadorSession.getPrestadorContaAtual();
			
			GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes) 
					ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);
				
				tblAvulsos.setDadosTabela(
						
						geradorArquivo.retornarAvulsosPorPrestacao(prestador)
						
				);
			
		} catch (ServicoNaoLocalizadoException ex) {
			// ServicoNaoLocalizadoException is rethrown unchecked, so the method declares no
			// checked exception; when this happens the table is already re-added but still shows
			// its previous rows, and updateUI below is skipped.
			throw new RuntimeException(ex);
		}
		
		// updateUI reinstalls the panel's look-and-feel delegate, which also makes Swing
		// revalidate and repaint it with the re-added table.
		pnlTabelaAvulsos.updateUI();
		
	}

	/**
	 * Carrega os arquivos na Tabela Documentos Sigilosos
	 */
	public void initTblSigilosos() {
		
		// Same sequence as initTblAvulsos on pnlTabelaSigilosa, with the cached tblSigiloso; the
		// two loads share only the session Prestador and the service lookup.
		pnlTabelaSigilosa.removeAll();
		
		pnlTabelaSigilosa.setLayout(new BorderLayout());
		
		pnlTabelaSigilosa.add(getTblSigilosos(), BorderLayout.CENTER);
		
		try {
			Prestador prestador = PrestadorSession.getPrestadorContaAtual();
			
			// Looked up again here rather than shared with initTblAvulsos, so each section loads
			// on its own.
			GerenciadorArquivosComprovantes geradorArquivo = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton.getInstance().getServico(GerenciadorArquivosComprovantes.class);

			// Rows come from retornarSigilosoPorPrestacao and replace everything the table held
			// before.
			tblSigiloso.setDadosTabela(
					
					geradorArquivo.retornarSigilosoPorPrestacao(prestador)
					
					
					);
			
		} catch (ServicoNaoLocalizadoException ex) {
			// Same unchecked rethrow as in initTblAvulsos; the Sigiloso table keeps its earlier
			// rows when the lookup fails.
			throw new RuntimeException(ex);
		}		
		
		// Revalidates and repaints the host after its child was replaced, as in initTblAvulsos.
		pnlTabelaSigilosa.updateUI();
		
	}
	
	/**
	 * Resets only the Sigiloso section: the config's item is cleared before the reload so its
	 * remove and open actions do not keep a row from the old list. The Avulsos section and its
	 * selection are left as they are.
	 */
	public void recalibrarTbSigilosos() {
		
		this.selecionarItemArquivoSigiloso(null);
		this.initTblSigilosos();
	}
	
	/**
	 * Avulsos counterpart of recalibrarTbSigilosos: clears botaoConfigAvulsos's item, then reloads
	 * tblAvulsos, leaving the Sigiloso section untouched.
	 */
	public void recalibrarTbAvulsos() {
		this.selecionarItemArquivo(null);
		this.initTblAvulsos();
	}
	
	/**
	 * Metodo para retonar a tabela de Arquivo confirme
	 * 
	 * @return
	 * TabelaTSE<ItemArquivoComprovante>
	 */
	public TabelaTSE<ItemArquivoComprovante> getTblAvulsos(){
		
		// The first call builds and configures the table and attaches the mouse listener; later
		// calls return the same instance, so the listener is attached once only.
		if (this.tblAvulsos == null) {
			
			this.tblAvulsos = new TabelaTSE<ItemArquivoComprovante>();
			
			// The row class is ItemArquivoComprovante; the titles, field names and formats below
			// are given in matching order and length, two entries each.
			tblAvulsos.setClasse(ItemArquivoComprovante.class);
			
			tblAvulsos.setTilulosColunas(new String[] { "Nome do Arquivo", "Data de Inclusão" });
			tblAvulsos.setCamposColunas(new String[] { "nomeArquivo", "dataAdicao" });
			tblAvulsos.setFormatosColunas(new String[] { "L100", "C20" });
			
			// setSelecionaLinha, mostra and updateUI run only at creation; reloads change rows,
			// not this setup.
			tblAvulsos.setSelecionaLinha(true);
			tblAvulsos.mostra();
			tblAvulsos.updateUI();
			
			// The listener receives this panel; here it is built without a file type, while the
			// Sigiloso table passes SIGILOSO_SPCE, the only argument that distinguishes the two
			// listeners.
			tblAvulsos.getJTable().addMouseListener(new SelecionarItemArquivoTabelaMouseClicked(this));
			
		}
		
		// Runs on every call, outside the creation branch; SINGLE_SELECTION limits the table to
		// one chosen row, matching the single item each config holds.
		ListSelectionModel listMod = tblAvulsos.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblAvulsos.getJTable());
		
		
		return tblAvulsos;
	}
	
	/**
	 * Metodo para retonar a tabela de Arquivo confirme sigilosos
	 * 
	 * @return TabelaTSE<ItemArquivoComprovante>
	 */
	public TabelaTSE<ItemArquivoComprovante> getTblSigilosos() {
		
		// Same lazy creation as getTblAvulsos, with identical columns, field names and formats.
		if (this.tblSigiloso == null) {
			this.tblSigiloso = new TabelaTSE<ItemArquivoComprovante>();
			
			tblSigiloso.setClasse(ItemArquivoComprovante.class);
			
			tblSigiloso.setTilulosColunas(new String[] { "Nome do Arquivo", "Data de Inclusão" });
			tblSigiloso.setCamposColunas(new String[] { "nomeArquivo", "dataAdicao"});
			tblSigiloso.setFormatosColunas(new String[] {"L100", "C20" });
	        
			tblSigiloso.setSelecionaLinha(true);
			tblSigiloso.mostra();
			tblSigiloso.updateUI();

			// The listener is told SIGILOSO_SPCE, unlike the Avulsos table's listener, which is
			// built with this panel only.
			tblSigiloso.getJTable().addMouseListener(new SelecionarItemArquivoTabelaMouseClicked(this, ArquivosComprovantesEnum.SIGILOSO_SPCE ));
		}
		
		// Runs on every call, as in getTblAvulsos, and keeps the Sigiloso table at one selected
		// row at a time.
		ListSelectionModel listMod = tblSigiloso.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblSigiloso.getJTable());
		
		return tblSigiloso;
	}
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is instantiated before any property or layout is set, because the group
        // layouts below refer to components created across several sections.
        pnlBarraTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
        pnlBotoesSalvarFechar = new br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        abaOutros2 = new javax.swing.JPanel();
        btnComprovanteAssuncaoAutorizacao = new BtnPadrao();
        iconeBotaoAssuncaoDeclaracao = new javax.swing.JLabel();
        iconeBotaoAssuncaoAutorizacao = new javax.swing.JLabel();
        btRemoverComprovanteAssuncaoDeclaracao = new javax.swing.JButton();
        btRemoverComprovanteAssuncaoAutorizacao = new javax.swing.JButton();
        btnComprovanteAssuncaoDeclaracao = new BtnPadrao();
        abaOutros4 = new javax.swing.JPanel();
        btnComprovanteGuiaFEFC = new BtnPadrao();
        iconeBotaoGuiaFEFC = new javax.swing.JLabel();
        btRemoverComprovanteGuiaFEFC = new javax.swing.JButton();
        btnComprovanteSobrasNaoFinanceiras = new BtnPadrao();
        btRemoverComprovanteSobrasNaoFinanceiras = new javax.swing.JButton();
        iconeBotaoSobrasNaoFinanceiras = new javax.swing.JLabel();
        abaOutros5 = new javax.swing.JPanel();
        btnComprovanteNotasExplicativas = new BtnPadrao();
        iconeBotaoNotasExplicativas = new javax.swing.JLabel();
        btRemoverComprovanteNotasExplicativas = new javax.swing.JButton();
        abaOutros3 = new javax.swing.JPanel();
        btnComprovanteAvulsos = new BtnPadrao();
        pnlTabelaAvulsos = new javax.swing.JPanel();
        btAbrirComprovanteAvulso = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        lblTituloDadosDespesa1 = new javax.swing.JLabel();
        btRemoverComprovanteAvulso = new javax.swing.JButton();
        abaOutros6 = new javax.swing.JPanel();
        btnComprovanteSigiloso = new BtnPadrao();
        pnlTabelaSigilosa = new javax.swing.JPanel();
        btAbrirComprovanteSigiloso = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        jSeparator5 = new javax.swing.JSeparator();
        lblTituloDadosSigilosos = new javax.swing.JLabel();
        btRemoverComprovanteSigiloso = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        lblTituloDadosDespesa = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();

        // White background for the whole panel; setMaximumSize(null) clears any explicit maximum,
        // so Swing computes it from the layout again.
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(null);

        // Minimum and preferred sizes of the button strip; the main vertical group at the end pins
        // its height to 27.
        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        // abaOutros2 and the other four sections share this light background, line border and
        // preferred size; jPanel2's vertical group then gives them explicit heights of 177, 169,
        // 169, 301 and 301.
        abaOutros2.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros2.setPreferredSize(new java.awt.Dimension(746, 127));

        // getResource with a leading slash resolves from the classpath root; a missing image
        // returns null and the ImageIcon constructor then fails, so renaming a file under /imagens
        // breaks the panel at construction.
        btnComprovanteAssuncaoAutorizacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_conciliacao.png"))); // NOI18N
        btnComprovanteAssuncaoAutorizacao.setText("Assuncao Autorizacao");
        // Size limits set on the component itself; the layout groups below also give this button
        // explicit sizes, 384 wide and 109 high.
        btnComprovanteAssuncaoAutorizacao.setMaximumSize(new java.awt.Dimension(230, 84));
        btnComprovanteAssuncaoAutorizacao.setMinimumSize(new java.awt.Dimension(230, 84));
        // The selected icon replaces the normal one while the button is in its selected state.
        btnComprovanteAssuncaoAutorizacao.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_conciliacao_shadown.png"))); // NOI18N

        iconeBotaoAssuncaoDeclaracao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

        iconeBotaoAssuncaoAutorizacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

        // Every remove button shares this style: white background, bold 12-point DejaVu Sans
        // (style 1 is Font.BOLD), grey text, the delete.png icon, and disabled at start.
        btRemoverComprovanteAssuncaoDeclaracao.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteAssuncaoDeclaracao.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteAssuncaoDeclaracao.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteAssuncaoDeclaracao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteAssuncaoDeclaracao.setText("Remover");
        btRemoverComprovanteAssuncaoDeclaracao.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteAssuncaoDeclaracao.setEnabled(false);
        // The click is routed to a private handler method of this panel; the same button is also
        // the third constructor argument of botaoConfigAssuncaoDeclaracao in
        // configurarBotaoAddComprovante.
        btRemoverComprovanteAssuncaoDeclaracao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteAssuncaoDeclaracaoActionPerformed(evt);
            }
        });

        btRemoverComprovanteAssuncaoAutorizacao.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteAssuncaoAutorizacao.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteAssuncaoAutorizacao.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteAssuncaoAutorizacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteAssuncaoAutorizacao.setText("Remover");
        btRemoverComprovanteAssuncaoAutorizacao.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteAssuncaoAutorizacao.setEnabled(false);
        btRemoverComprovanteAssuncaoAutorizacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteAssuncaoAutorizacaoActionPerformed(evt);
            }
        });

        // Attach button for the ASSUNCAO_DIVIDAS_DECLARACAO slot, placed first in abaOutros2.
        btnComprovanteAssuncaoDeclaracao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_drd.png"))); // NOI18N
        btnComprovanteAssuncaoDeclaracao.setText("Declaração de assunção de dívidas");
        btnComprovanteAssuncaoDeclaracao.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_drd_shadow.png"))); // NOI18N

        // abaOutros2 sets the two ASSUNCAO_DIVIDAS buttons side by side at 384 pixels each, with
        // each status label and remove button on a row beneath: a fixed 86-pixel gap indents the
        // first pair, and a fixed 284-pixel gap moves the second pair under the second button.
        javax.swing.GroupLayout abaOutros2Layout = new javax.swing.GroupLayout(abaOutros2);
        abaOutros2.setLayout(abaOutros2Layout);
        abaOutros2Layout.setHorizontalGroup(
            abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros2Layout.createSequentialGroup()
                .addGroup(abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(abaOutros2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btnComprovanteAssuncaoDeclaracao, javax.swing.GroupLayout.PREFERRED_SIZE, 384, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnComprovanteAssuncaoAutorizacao, javax.swing.GroupLayout.PREFERRED_SIZE, 384, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(abaOutros2Layout.createSequentialGroup()
                        .addGap(86, 86, 86)
                        .addComponent(iconeBotaoAssuncaoDeclaracao, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btRemoverComprovanteAssuncaoDeclaracao)
                        .addGap(284, 284, 284)
                        .addComponent(iconeBotaoAssuncaoAutorizacao)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btRemoverComprovanteAssuncaoAutorizacao)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically both buttons take 109 pixels, an 18-pixel gap separates them from the
        // label/remove row, and 14 pixels follow it.
        abaOutros2Layout.setVerticalGroup(
            abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnComprovanteAssuncaoDeclaracao, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnComprovanteAssuncaoAutorizacao, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(iconeBotaoAssuncaoDeclaracao, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btRemoverComprovanteAssuncaoDeclaracao)
                    .addComponent(iconeBotaoAssuncaoAutorizacao, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btRemoverComprovanteAssuncaoAutorizacao))
                .addGap(14, 14, 14))
        );

        // Same background, border and preferred size as abaOutros2.
        abaOutros4.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros4.setPreferredSize(new java.awt.Dimension(746, 127));

        // Unlike the other fixed slots, the GUIA_FEFC button gets no selected icon.
        btnComprovanteGuiaFEFC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark.png"))); // NOI18N
        btnComprovanteGuiaFEFC.setText("Guia de recolhimento de sobra do FEFC");

        iconeBotaoGuiaFEFC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

        btRemoverComprovanteGuiaFEFC.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteGuiaFEFC.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteGuiaFEFC.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteGuiaFEFC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteGuiaFEFC.setText("Remover");
        btRemoverComprovanteGuiaFEFC.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteGuiaFEFC.setEnabled(false);
        btRemoverComprovanteGuiaFEFC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteGuiaFEFCActionPerformed(evt);
            }
        });

        btnComprovanteSobrasNaoFinanceiras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra.png"))); // NOI18N
        btnComprovanteSobrasNaoFinanceiras.setText("Assuncao Autorizacao");
        btnComprovanteSobrasNaoFinanceiras.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra_shadown.png"))); // NOI18N

        btRemoverComprovanteSobrasNaoFinanceiras.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteSobrasNaoFinanceiras.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteSobrasNaoFinanceiras.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteSobrasNaoFinanceiras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteSobrasNaoFinanceiras.setText("Remover");
        btRemoverComprovanteSobrasNaoFinanceiras.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteSobrasNaoFinanceiras.setEnabled(false);
        btRemoverComprovanteSobrasNaoFinanceiras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteSobrasNaoFinanceirasActionPerformed(evt);
            }
        });

        iconeBotaoSobrasNaoFinanceiras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

        // abaOutros4 puts the SOBRAS_CAMPANHA_DECLARACAO button on the left at 340 wide and the
        // GUIA_FEFC button 67 pixels further right at 349 wide; the GUIA_FEFC label and remove
        // button are trailing-aligned with a fixed 123-pixel right gap, so they follow the
        // column's right edge rather than the button's left edge.
        javax.swing.GroupLayout abaOutros4Layout = new javax.swing.GroupLayout(abaOutros4);
        abaOutros4.setLayout(abaOutros4Layout);
        abaOutros4Layout.setHorizontalGroup(
            abaOutros4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros4Layout.createSequentialGroup()
                .addGroup(abaOutros4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(abaOutros4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btnComprovanteSobrasNaoFinanceiras, javax.swing.GroupLayout.PREFERRED_SIZE, 340, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(abaOutros4Layout.createSequentialGroup()
                        .addGap(86, 86, 86)
                        .addComponent(iconeBotaoSobrasNaoFinanceiras)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btRemoverComprovanteSobrasNaoFinanceiras)))
                .addGroup(abaOutros4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(abaOutros4Layout.createSequentialGroup()
                        .addGap(67, 67, 67)
                        .addComponent(btnComprovanteGuiaFEFC, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, abaOutros4Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(iconeBotaoGuiaFEFC, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btRemoverComprovanteGuiaFEFC)
                        .addGap(123, 123, 123)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both buttons are 109 high, starting 8 pixels from the top, with the label/remove row
        // after a related gap and 16 pixels below it.
        abaOutros4Layout.setVerticalGroup(
            abaOutros4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros4Layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(abaOutros4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnComprovanteGuiaFEFC, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnComprovanteSobrasNaoFinanceiras, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(abaOutros4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(iconeBotaoGuiaFEFC, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btRemoverComprovanteGuiaFEFC)
                    .addComponent(btRemoverComprovanteSobrasNaoFinanceiras)
                    .addComponent(iconeBotaoSobrasNaoFinanceiras, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(16, 16, 16))
        );

        // abaOutros5 holds a single slot, so its layout is simpler than the two-slot sections.
        abaOutros5.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros5.setPreferredSize(new java.awt.Dimension(746, 127));

        btnComprovanteNotasExplicativas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png"))); // NOI18N
        btnComprovanteNotasExplicativas.setText("Notas Explicativas");
        btnComprovanteNotasExplicativas.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png"))); // NOI18N

        iconeBotaoNotasExplicativas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N

        btRemoverComprovanteNotasExplicativas.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteNotasExplicativas.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteNotasExplicativas.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteNotasExplicativas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteNotasExplicativas.setText("Remover");
        btRemoverComprovanteNotasExplicativas.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteNotasExplicativas.setEnabled(false);
        btRemoverComprovanteNotasExplicativas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteNotasExplicativasActionPerformed(evt);
            }
        });

        // The NOTAS_EXPLICATIVAS button sits at 340 wide with an unbounded gap to its right; the
        // label and remove button start after a fixed 85-pixel indent.
        javax.swing.GroupLayout abaOutros5Layout = new javax.swing.GroupLayout(abaOutros5);
        abaOutros5.setLayout(abaOutros5Layout);
        abaOutros5Layout.setHorizontalGroup(
            abaOutros5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros5Layout.createSequentialGroup()
                .addComponent(btnComprovanteNotasExplicativas, javax.swing.GroupLayout.PREFERRED_SIZE, 340, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(abaOutros5Layout.createSequentialGroup()
                .addGap(85, 85, 85)
                .addComponent(iconeBotaoNotasExplicativas, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btRemoverComprovanteNotasExplicativas)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // 12 pixels above the 109-pixel button, then an unrelated gap before the label/remove row.
        abaOutros5Layout.setVerticalGroup(
            abaOutros5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros5Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(btnComprovanteNotasExplicativas, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(abaOutros5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(iconeBotaoNotasExplicativas, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btRemoverComprovanteNotasExplicativas))
                .addContainerGap())
        );

        // abaOutros3 is the Avulsos table section; pnlTabelaAvulsos starts with BorderLayout here,
        // which initTblAvulsos sets again on every load.
        abaOutros3.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros3.setPreferredSize(new java.awt.Dimension(746, 127));

        btnComprovanteAvulsos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/importar.png"))); // NOI18N
        btnComprovanteAvulsos.setText("Avulsos");
        btnComprovanteAvulsos.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/importar_shadown.png"))); // NOI18N

        pnlTabelaAvulsos.setLayout(new java.awt.BorderLayout());

        // The open button uses the papel_inativo.png image, the same one shown by the status
        // labels of the fixed slots.
        btAbrirComprovanteAvulso.setBackground(new java.awt.Color(255, 255, 255));
        btAbrirComprovanteAvulso.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btAbrirComprovanteAvulso.setForeground(new java.awt.Color(102, 102, 102));
        btAbrirComprovanteAvulso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N
        btAbrirComprovanteAvulso.setText("Abrir Documento");
        btAbrirComprovanteAvulso.setToolTipText("Abrir documento");
        btAbrirComprovanteAvulso.setEnabled(false);
        btAbrirComprovanteAvulso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAbrirComprovanteAvulsoActionPerformed(evt);
            }
        });

        lblTituloDadosDespesa1.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosDespesa1.setText("Documentos Avulsos");

        // The caption "Remover Avulso" distinguishes this remove button from the plain "Remover"
        // buttons of the fixed slots.
        btRemoverComprovanteAvulso.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteAvulso.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteAvulso.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteAvulso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteAvulso.setText("Remover Avulso");
        btRemoverComprovanteAvulso.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteAvulso.setEnabled(false);
        btRemoverComprovanteAvulso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteAvulsoActionPerformed(evt);
            }
        });

        // Horizontally the table, the Avulsos button and the top separator stretch to the section
        // width; a zero-minimum, unbounded gap pushes the remove and open buttons to the right
        // edge with 28 pixels after them, and the title label keeps a fixed 646-pixel gap to its
        // right.
        javax.swing.GroupLayout abaOutros3Layout = new javax.swing.GroupLayout(abaOutros3);
        abaOutros3.setLayout(abaOutros3Layout);
        abaOutros3Layout.setHorizontalGroup(
            abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(abaOutros3Layout.createSequentialGroup()
                        .addComponent(pnlTabelaAvulsos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(abaOutros3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btRemoverComprovanteAvulso)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btAbrirComprovanteAvulso)
                        .addGap(28, 28, 28))
                    .addComponent(btnComprovanteAvulsos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSeparator3)
                    .addGroup(abaOutros3Layout.createSequentialGroup()
                        .addComponent(lblTituloDadosDespesa1, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                        .addGap(646, 646, 646))
                    .addGroup(abaOutros3Layout.createSequentialGroup()
                        .addComponent(jSeparator1)
                        .addGap(25, 25, 25)))
                )
        );
        // Top to bottom: label 14, separator 10, button 86, separator 2, table 115, then remove
        // and open on a shared baseline; 14+10+86+2+115 gives 227 pixels plus gaps, within the 301
        // that jPanel2 assigns to this section.
        abaOutros3Layout.setVerticalGroup(
            abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTituloDadosDespesa1, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnComprovanteAvulsos, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabelaAvulsos, javax.swing.GroupLayout.PREFERRED_SIZE, 115, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btRemoverComprovanteAvulso)
                    .addComponent(btAbrirComprovanteAvulso))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // abaOutros6 repeats abaOutros3's structure for the Sigiloso table.
        abaOutros6.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros6.setPreferredSize(new java.awt.Dimension(746, 127));

        btnComprovanteSigiloso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/importar.png"))); // NOI18N
        btnComprovanteSigiloso.setText("Sigilosos");
        // The action command is set explicitly to the same text as the caption.
        btnComprovanteSigiloso.setActionCommand("Sigilosos");
        btnComprovanteSigiloso.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/importar_shadown.png"))); // NOI18N

        pnlTabelaSigilosa.setLayout(new java.awt.BorderLayout());

        btAbrirComprovanteSigiloso.setBackground(new java.awt.Color(255, 255, 255));
        btAbrirComprovanteSigiloso.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btAbrirComprovanteSigiloso.setForeground(new java.awt.Color(102, 102, 102));
        btAbrirComprovanteSigiloso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/papel_inativo.png"))); // NOI18N
        btAbrirComprovanteSigiloso.setText("Abrir Documento");
        btAbrirComprovanteSigiloso.setToolTipText("Abrir documento");
        btAbrirComprovanteSigiloso.setEnabled(false);
        btAbrirComprovanteSigiloso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAbrirComprovanteSigilosoActionPerformed(evt);
            }
        });

        lblTituloDadosSigilosos.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosSigilosos.setText("Documentos Sigilosos");

        btRemoverComprovanteSigiloso.setBackground(new java.awt.Color(255, 255, 255));
        btRemoverComprovanteSigiloso.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        btRemoverComprovanteSigiloso.setForeground(new java.awt.Color(102, 102, 102));
        btRemoverComprovanteSigiloso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/delete.png"))); // NOI18N
        btRemoverComprovanteSigiloso.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovanteSigiloso.setEnabled(false);
        // setLabel is the older AbstractButton alias of setText, so this sets the caption that the
        // Avulsos counterpart sets with setText.
        btRemoverComprovanteSigiloso.setLabel("Remover Sigiloso");
		btRemoverComprovanteSigiloso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRemoverComprovanteSigilosoActionPerformed(evt);
            }
        });

        // Same arrangement as abaOutros3, except that the title label here has a default minimum
        // width instead of 175.
        javax.swing.GroupLayout abaOutros6Layout = new javax.swing.GroupLayout(abaOutros6);
        abaOutros6.setLayout(abaOutros6Layout);
        abaOutros6Layout.setHorizontalGroup(
            abaOutros6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaOutros6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(abaOutros6Layout.createSequentialGroup()
                        .addComponent(pnlTabelaSigilosa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(abaOutros6Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btRemoverComprovanteSigiloso)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btAbrirComprovanteSigiloso)
                        .addGap(28, 28, 28))
                    .addComponent(btnComprovanteSigiloso, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSeparator5)
                    .addGroup(abaOutros6Layout.createSequentialGroup()
                        .addComponent(lblTituloDadosSigilosos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(646, 646, 646))
                    .addGroup(abaOutros6Layout.createSequentialGroup()
                        .addComponent(jSeparator4)
                        .addGap(25, 25, 25))))
        );
        // Same vertical stacking and sizes as abaOutros3: 14, 10, 86, 2 and 115 pixels before the
        // button row.
        abaOutros6Layout.setVerticalGroup(
            abaOutros6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTituloDadosSigilosos, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator5, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnComprovanteSigiloso, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator4, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabelaSigilosa, javax.swing.GroupLayout.PREFERRED_SIZE, 115, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(abaOutros6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btRemoverComprovanteSigiloso)
                    .addComponent(btAbrirComprovanteSigiloso))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names matching the visible texts of the Sigiloso title label and remove
        // button.
        lblTituloDadosSigilosos.getAccessibleContext().setAccessibleName("Documentos Sigilosos");
        btRemoverComprovanteSigiloso.getAccessibleContext().setAccessibleName("Remover Sigiloso");
    
        // jPanel2 stacks the five sections top to bottom in the order abaOutros2, 4, 5, 3, 6;
        // horizontally each defaults to 833 pixels wide and may grow, with a fixed 8-pixel right
        // margin.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(abaOutros6, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE)
                    .addComponent(abaOutros2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE)
                    .addComponent(abaOutros4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE)
                    .addComponent(abaOutros5, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE)
                    .addComponent(abaOutros3, javax.swing.GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE))
                .addGap(8, 8, 8))
        );
        // Heights 177, 169, 169, 301 and 301 plus the 18-pixel gap before abaOutros6 add up to
        // 1135 pixels before the three related gaps; the trailing zero-minimum gap absorbs any
        // extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(abaOutros2, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(abaOutros4, javax.swing.GroupLayout.PREFERRED_SIZE, 169, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(abaOutros5, javax.swing.GroupLayout.PREFERRED_SIZE, 169, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(abaOutros3, javax.swing.GroupLayout.PREFERRED_SIZE, 301, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(abaOutros6, javax.swing.GroupLayout.PREFERRED_SIZE, 301, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // jPanel2 becomes the viewport of jScrollPane1, so sections below the visible area are
        // reached by scrolling rather than by shrinking them.
        jScrollPane1.setViewportView(jPanel2);

        // jPanel1 is the white header strip holding the section title and the separator under it.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        lblTituloDadosDespesa.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosDespesa.setText("Outras Comprovações");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The separator spans the header's width while the title label keeps its preferred width,
        // with the remaining space taken by an unbounded gap.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator2)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblTituloDadosDespesa)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTituloDadosDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The panel itself stacks the title bar (25), the header jPanel1 (30), the scroll pane and
        // the button strip (27); only the scroll pane can grow vertically, from a preferred 1170
        // up to Short.MAX_VALUE, so resizing the window changes how much of jPanel2 is visible.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane1)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 1170, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)));
    }// </editor-fold>//GEN-END:initComponents

    private void btRemoverComprovanteAssuncaoDeclaracaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteAssuncaoDeclaracaoActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteAssuncaoDeclaracaoActionPerformed

    private void btRemoverComprovanteAssuncaoAutorizacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteAssuncaoAutorizacaoActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteAssuncaoAutorizacaoActionPerformed

    private void btAbrirComprovanteAvulsoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btAbrirComprovanteAvulsoActionPerformed
    }//GEN-LAST:event_btAbrirComprovanteAvulsoActionPerformed

    private void btRemoverComprovanteAvulsoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteAvulsoActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteAvulsoActionPerformed

    private void btRemoverComprovanteNotasExplicativasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteNotasExplicativasActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteNotasExplicativasActionPerformed

    private void btRemoverComprovanteGuiaFEFCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteGuiaFEFCActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteGuiaFEFCActionPerformed

    private void btRemoverComprovanteSobrasNaoFinanceirasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteSobrasNaoFinanceirasActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteSobrasNaoFinanceirasActionPerformed

    private void btAbrirComprovanteSigilosoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btAbrirComprovanteSigilosoActionPerformed
    }//GEN-LAST:event_btAbrirComprovanteSigilosoActionPerformed

    private void btRemoverComprovanteSigilosoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRemoverComprovanteSigilosoActionPerformed
    }//GEN-LAST:event_btRemoverComprovanteSigilosoActionPerformed

}
