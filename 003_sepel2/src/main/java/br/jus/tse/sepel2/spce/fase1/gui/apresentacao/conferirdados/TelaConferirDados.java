/*
 * Shows a screen that lists the data-check errors held in a ConferirDadosDTO, grouped by section,
 * with a title bar and a bottom button bar. The constructor runs a fixed sequence. It builds the
 * components, hides the unused buttons, turns the delete button into a print button, sets the
 * title from the session's prestador type, then fills the scrollable content. Each section with
 * errors becomes one PnlConferirDados row in a one-column grid. When the DTO reports no errors, a
 * single PnlSemPendencias panel is shown instead. Errors while building the content are logged and
 * shown in a dialog, so the screen is still created.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conferirdados.DemonstrativoConferirDadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

public class TelaConferirDados extends JPanel {

	private final TelaPrincipal telaPrincipal;
	
	private JButton btnImprimir;
	private ConferirDadosDTO conferirDadosDTO;
	
    private JPanel conteinerConferirDados;
    private JScrollPane jScrollPane1;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;

	public TelaConferirDados(final TelaPrincipal telaPrincipal, final ConferirDadosDTO conferirDadosDTO) {
		// Must run first, because every later step dereferences the panels and buttons created
		// here.
		this.initComponents();
		this.telaPrincipal = telaPrincipal;
		this.conferirDadosDTO = conferirDadosDTO;
		// Order matters: disableBotoes hides the delete button and configuraBotaoImprimir makes it
		// visible again; swapping the two would leave the print button hidden.
		this.disableBotoes();
		this.configuraBotaoImprimir();
		this.configuraTituloNavegacao();
		// Runs after configuraBotaoImprimir because the listener added in the error branch needs
		// btnImprimir to be set.
		this.addPnlConferirDados();
		this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
	}
	
	/**
	 * Reuses the bar's delete button rather than adding a new one, so btnImprimir and
	 * getBtnExcluir() refer to the same button.
	 */
	private void configuraBotaoImprimir() {
    	this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(Boolean.TRUE);
    	this.pnlBotoesSalvarFechar.getBtnExcluir().setText("Imprimir");
    	this.pnlBotoesSalvarFechar.getBtnExcluir().setIcon(new ImageIcon(getClass().getResource("/imagens/imprimir.png")));
    	this.btnImprimir = this.pnlBotoesSalvarFechar.getBtnExcluir();
	}
	
	private void addPnlConferirDados() {
		try {
			if (this.conferirDadosDTO == null) {
				throw new Sepel2RuntimeException("O objeto Conferir Dados é obrigatório!");
			}
			// The value from calcularTotalErros becomes the grid's row count. With one column,
			// each section panel added takes one row.
			final int linhas = this.conferirDadosDTO.calcularTotalErros();
			if (linhas > 0) {
				this.conteinerConferirDados.setLayout(new GridLayout(linhas, 1));
	        	this.configuraPnlConferirDados("Qualificação", this.conferirDadosDTO.getRegistroErroQualificacaoList());
	        	this.configuraPnlConferirDados("Representantes", this.conferirDadosDTO.getRegistroErroMembroList());
	        	this.configuraPnlConferirDados("Faixa de Recibos", this.conferirDadosDTO.getRegistroErroFaixaReciboList());
	        	this.configuraPnlConferirDados("Doações Recebidas", this.conferirDadosDTO.getRegistroErroReceitaList());
	        	this.configuraPnlConferirDados("Comercialização de Bens ou Realização de Eventos", this.conferirDadosDTO.getRegistroErroComercializacaoList());
	        	this.configuraPnlConferirDados("Rendimento de Aplicação Financeira", this.conferirDadosDTO.getRegistroErroRendimentoAplicacaoFinanceiraList());
	        	this.configuraPnlConferirDados("Despesa", this.conferirDadosDTO.getRegistroErroDespesaList());
	        	this.configuraPnlConferirDados("Doações a Terceiros", this.conferirDadosDTO.getRegistroErroDoacoesTerceirosList());
	        	this.configuraPnlConferirDados("Conta Bancária", this.conferirDadosDTO.getRegistroErroContaBancariaList());
	        	this.configuraPnlConferirDados("Fundo de Caixa / Transferência entre Contas", this.conferirDadosDTO.getRegistroErroMovimentacaoList());
	        	// The print action is attached only in this branch, so with no pending errors the
	        	// button has no listener.
	        	this.addActionListener();
			} else {
				this.conteinerConferirDados.setLayout(new GridLayout(1, 1));
				this.conteinerConferirDados.add(new PnlSemPendencias());
			}
			// Re-applies the look-and-feel delegate to the container after its children were
			// replaced.
			this.conteinerConferirDados.updateUI();
		} catch (Exception ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaConferirDados.class, null, ex);
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
	}
	
	/**
	 * Null or empty lists add nothing, so only sections with errors appear. A list of 3 items
	 * under "Despesa" gets the title "Despesa [3]".
	 */
	private void configuraPnlConferirDados(final String titulo, final List<RegistroErro> registroErros) {
		if (registroErros != null) {
			final int size = registroErros.size();
			if (size > 0) {
				final PnlConferirDados pnlConferirDados = new PnlConferirDados(this.telaPrincipal, registroErros);
				pnlConferirDados.getLblTitulo().setText(titulo + " [" + size + "]");
				
				this.conteinerConferirDados.add(pnlConferirDados);
			}
		}
	}
	
	/**
	 * Hides the title bar's search button and the delete, clear and save buttons, leaving only
	 * Fechar visible at this point.
	 */
	private void disableBotoes() {
    	this.pnlBarraTitulo.getBtnPesquisar().setVisible(Boolean.FALSE);
    	
    	this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(Boolean.FALSE);
        this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(Boolean.FALSE);
        this.pnlBotoesSalvarFechar.getBtnSalvar().setVisible(Boolean.FALSE);
	}
    
	/**
	 * For any other prestador type, the title label keeps whatever text PnlBarraPreta gives it.
	 */
	private void configuraTituloNavegacao() {
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Conferir Dados");
			
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Conferir Dados");
			
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			this.pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Conferir Dados");
			
		}
	}
	
	private void addActionListener() {
		// The current account is read from the session when the listener is attached, not when the
		// button is clicked.
		this.btnImprimir.addActionListener(new DemonstrativoConferirDadosAction(PrestadorSession.getPrestadorContaAtual(), this.conferirDadosDTO));
	}
	
    @SuppressWarnings("unchecked")
    private void initComponents() {

    	this.pnlBarraTitulo = new PnlBarraPreta();
        this.pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        this.jScrollPane1 = new JScrollPane();
        this.conteinerConferirDados = new JPanel();

        this.setBackground(new Color(255, 255, 255));
        this.setMinimumSize(new Dimension(808, 587));

        this.pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        this.pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        this.jScrollPane1.setBorder(null);
        this.jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        this.conteinerConferirDados.setBackground(new Color(255, 255, 255));
        this.conteinerConferirDados.setBorder(null);
        // Zero rows means one column with as many rows as needed; addPnlConferirDados replaces
        // this layout.
        this.conteinerConferirDados.setLayout(new GridLayout(0, 1));
        this.jScrollPane1.setViewportView(this.conteinerConferirDados);

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
            .addComponent(this.pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jScrollPane1)
                .addContainerGap())
        );
        // The title bar is fixed at 24 pixels and the button bar at 27; only the scroll pane
        // stretches vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(this.pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }
}
