/*
 * Builds a read-only Swing screen that lists the validation error records of the current account
 * holder, grouped into one sub-panel per category that has errors. The constructor creates the
 * components, hides every button except Close, sets the breadcrumb title from the account holder's
 * type, and then fills the scrolling container. To fill it, a ConferirDadosDTO is fetched through
 * the service locator, and each of its ten error lists is passed to configuraPnlConferirDados. If
 * all ten lists are empty, a single PnlSemPendencias panel is shown instead. A failed service
 * lookup or repository read is logged and reported in a message dialog, which leaves the container
 * empty.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoConferirDados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class TelaConferirDados extends JPanel 
{
	/**
	 * Kept so that each PnlConferirDados built later receives the same main screen.
	 */
	private final TelaPrincipal telaPrincipal;
		
	private JPanel conteinerConferirDados;
    private JScrollPane jScrollPane1;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;

    public TelaConferirDados(TelaPrincipal telaPrincipal) 
    {
        // Must run first, because disableBotoes, configuraTituloNavegacao and addPnlConferirDados
        // all use panels that are only created here; calling them earlier would throw
        // NullPointerException.
        initComponents();      
        this.telaPrincipal = telaPrincipal;
        disableBotoes();
        configuraTituloNavegacao();
        addPnlConferirDados();             
        // Close is the only button still visible after disableBotoes, so it is the one action this
        // screen offers.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));                              
    }
    
    private void addPnlConferirDados()
    {
        try {        	        	
        	AplicacaoConferirDados aplicacaoConferirDados = (AplicacaoConferirDados) ServiceLocatorSingleton.getInstance().getServico(AplicacaoConferirDados.class);
        	ConferirDadosDTO conferirDadosDTO = aplicacaoConferirDados.recuperarConferirDados(PrestadorSession.getPrestadorContaAtual());          
        	// linhas is the total count of error records across the ten lists, not the number of
        	// category panels. For example, 3 qualification errors plus 2 expense errors give 5,
        	// so the grid gets 5 rows but only two panels.
        	int linhas = conferirDadosDTO.getRegistroErroQualificacaoList().size() 
        				+ conferirDadosDTO.getRegistroErroComercializacaoList().size()
        				+ conferirDadosDTO.getRegistroErroContaBancariaList().size()
        				+ conferirDadosDTO.getRegistroErroDespesaList().size()
        				+ conferirDadosDTO.getRegistroErroDoacoesTerceirosList().size()
        				+ conferirDadosDTO.getRegistroErroMembroList().size()
        				+ conferirDadosDTO.getRegistroErroFaixaReciboList().size()
        				+ conferirDadosDTO.getRegistroErroReceitaList().size()
        				+ conferirDadosDTO.getRegistroErroRendimentoAplicacaoFinanceiraList().size()
        				+ conferirDadosDTO.getRegistroErroMovimentacaoList().size();
        	if(linhas > 0){
        		// With a fixed row count, GridLayout splits the height into linhas equal cells and
        		// fills them with the panels added below in call order.
        		conteinerConferirDados.setLayout(new GridLayout(linhas, 1));
        		// The display order comes from these calls, not from the order of the sum above;
        		// configuraPnlConferirDados skips any empty list.
        		configuraPnlConferirDados("Qualificação", conferirDadosDTO.getRegistroErroQualificacaoList());
        		configuraPnlConferirDados("Representantes", conferirDadosDTO.getRegistroErroMembroList());
        		configuraPnlConferirDados("Faixa de Recibos", conferirDadosDTO.getRegistroErroFaixaReciboList());
        		configuraPnlConferirDados("Doações Recebidas", conferirDadosDTO.getRegistroErroReceitaList());
        		configuraPnlConferirDados("Comercialização de Bens ou Realização de Eventos", conferirDadosDTO.getRegistroErroComercializacaoList());
        		configuraPnlConferirDados("Rendimento de Aplicação Financeira", conferirDadosDTO.getRegistroErroRendimentoAplicacaoFinanceiraList());
        		configuraPnlConferirDados("Despesa", conferirDadosDTO.getRegistroErroDespesaList());
        		configuraPnlConferirDados("Doações a Terceiros", conferirDadosDTO.getRegistroErroDoacoesTerceirosList());
        		configuraPnlConferirDados("Conta Bancária", conferirDadosDTO.getRegistroErroContaBancariaList());
        		configuraPnlConferirDados("Fundo de Caixa / Transferência entre Contas", conferirDadosDTO.getRegistroErroMovimentacaoList());
        	}else{
        		// Every list is empty here, so a single cell holds the panel that shows there are
        		// no pending items.
        		conteinerConferirDados.setLayout(new GridLayout(1, 1));
        		conteinerConferirDados.add(new PnlSemPendencias());        		
        		
        	}
        	// Runs once after either branch has added its children, so the container is refreshed
        	// with its final contents.
        	conteinerConferirDados.updateUI();            
        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
        	
        	// On failure the container keeps the GridLayout(0, 1) from initComponents and no child
        	// panels; the dialog has no parent window.
        	PrestadorSession.getSpceLogger().errorLog(TelaConferirDados.class, null, e);
        	JOptionPane.showMessageDialog(null, e.getMessage());
        }        
    } 
    
	/**
	 * Adds a panel only when the list has at least one record, and labels it with the caller's
	 * category title; the list must not be null because size() is called on it.
	 */
	private void configuraPnlConferirDados(String titulo, List<RegistroErro> registroErros) {
		if(registroErros.size() > 0){
			PnlConferirDados pnlConferirDados = new PnlConferirDados(telaPrincipal, registroErros);            
			pnlConferirDados.getLblTitulo().setText(titulo);						
			conteinerConferirDados.add(pnlConferirDados);
		}
	}
	
	/**
	 * Hides search, delete, clear and save, since this screen only shows data.
	 */
	private void disableBotoes(){
    	pnlBarraTitulo.getBtnPesquisar().setVisible(false);
    	pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
    	pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
    	pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);    	
    }

    /**
     * Any other account holder type leaves the title label as PnlBarraPreta set it.
     */
    private void configuraTituloNavegacao(){    	
    	if(TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())){
    		pnlBarraTitulo.getLblTitulo().setText("Candidato > Conferir Dados");
    	}else if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
    		pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Conferir Dados");    		
    	}else if(TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())){
    		pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Conferir Dados");
    	}
    }
    
    private void initComponents() 
    {
        pnlBarraTitulo = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        jScrollPane1 = new JScrollPane();
        conteinerConferirDados = new JPanel();

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(808, 587));

        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        jScrollPane1.setBorder(null);
        // With horizontal scrolling turned off, the grid is laid out to the viewport width and
        // only scrolls vertically.
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        conteinerConferirDados.setBackground(new Color(255, 255, 255));
        conteinerConferirDados.setBorder(null);
        // Zero rows lets the grid grow with the number of children; addPnlConferirDados later
        // replaces this layout on success.
        conteinerConferirDados.setLayout(new GridLayout(0, 1));
        jScrollPane1.setViewportView(conteinerConferirDados);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title bar and button bar span the full width, and the scroll pane is inset by the
        // container gaps on both sides.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1)
                    .addContainerGap())
        );
        // The title bar (24) and button bar (27) have fixed heights, so the scroll pane, starting
        // at 524, takes up any extra vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }         
}
