/*
 * Builds the reports screen that TelaPrincipal shows. It has a black title bar, a JTabbedPane with
 * three tabs (Diversos, Receitas, Despesas) full of large icon buttons, and the shared save/close
 * bar at the bottom. The constructor lets initComponents create and lay out every widget, then
 * adapts the title and the bottom bar to the prestador held in PrestadorSession, and last attaches
 * the report actions, most of them built with the session's current Prestador. A click reaches a
 * report by one of two routes: action objects registered in addActionListener, or private
 * ...ActionPerformed handlers wired in initComponents that open CSV or XLS export popups. Hover
 * handlers swap a button's icon between a plain image and its shadow variant. The
 * ConfiguracoesPropertyReader singleton decides, through isCliente, whether the Extrato button is
 * enabled and whether two export handlers show a hint first.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirDialogoImpressaoRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.ImprimirTodosDemonstrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria.DemonstrativoConciliacaoBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes.DemonstrativoDeclaracaoSobraBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesacombustivelsemanal.DemonstrativoDespesaCombustivelSemanalAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao.DemonstrativoDoacaoReferenteComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao.DemonstrativoQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais.DemonstrativoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados.DemonstrativoRecursoArrecadadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados.DemonstrativoRecursoEstimadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos.DemonstrativoResultadoComercializacaoBensEventosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaocarreata.DemonstrativoResultadoComercializacaoCarreataAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas.DemonstrativoTransferenciaEntreContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;

/**
 * The title text, the visibility of the receipt buttons and the Prestador given to the actions are
 * all read from PrestadorSession once, during construction. A later change in the session
 * therefore does not reach an instance that already exists, and the session must be filled before
 * this panel is created.
 */
public class TelaDemonstrativos extends JPanel {

    /**
     * Fixed serialization id for this Serializable Swing panel; changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 6180503976071939261L;

    /**
     * Alias of the bottom bar's Excluir button, assigned by configuraBotaoImprimir. It stays null
     * until then, so any code that uses it, addActionListener above all, must run after that
     * method.
     */
    private JButton btnImprimir;
    /**
     * Field initializers run before the constructor body, so this singleton is ready for the
     * isCliente check at the end of the constructor and for the export handlers that consult it on
     * each click.
     */
    private final ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();
    
    public TelaDemonstrativos( TelaPrincipal telaPrincipal ) {
        initComponents();

        // The title bar's search button has no role on this screen, so it is hidden right after
        // the bar is created.
        pnlBarraTitulo.getBtnPesquisar().setVisible( false );
        
        // Excluir is hidden here but then reused and made visible again as the print-all button;
        // Limpar and Salvar stay hidden for the life of the panel.
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible( false );
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible( false );
        pnlBotoesSalvarFechar.getBtnSalvar().setVisible( false );
        // Closing is delegated to FecharAction, which receives the main window that hosts this
        // panel.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener( new FecharAction( telaPrincipal ) );

        configuraNavegacao();
        configuraBotaoImprimir();
        addActionListener();

        // The Extrato da Prestação de Contas button is enabled only when isCliente() returns
        // false. For example, isCliente() true gives ativar false, and the button stays greyed
        // out; a disabled button fires no action, so its dialog can't open.
        boolean ativar = ! h2ServerPropertyReader.isCliente();
        btnReciboEntrega.setEnabled( ativar );
    }

    /**
     * Sets the breadcrumb title from the session's prestador type by checking three enum constants
     * in turn. equals is called on the constant, so a null type does not throw. A type that
     * matches none of the three, null included, leaves the label as PnlBarraPreta created it.
     */
    private void configuraNavegacao() {
        if ( TipoPessoaEnum.CANDIDATO.equals( PrestadorSession.getTipoPrestador() ) )
            pnlBarraTitulo.getLblTitulo().setText( "Candidato > Relatórios" );
        else if ( TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals( PrestadorSession.getTipoPrestador() ) )
            pnlBarraTitulo.getLblTitulo().setText( "Direção Partidária > Relatórios" );
        else if ( TipoPessoaEnum.COMITE_FINANCEIRO.equals( PrestadorSession.getTipoPrestador() ) )
            pnlBarraTitulo.getLblTitulo().setText( "Comitê Financeiro > Relatórios" );
    }

    /**
     * Turns the bottom bar's Excluir button into the print-all button, with new text and a printer
     * icon, and keeps the reference in btnImprimir. It then decides which receipt button to show.
     * Both need conferirNumeroReciboEleitoral to be true for the current account, and the direção
     * partidária check picks one of them, so at most one is visible. Example: conferir true and
     * isPrestadorDirecaoPartidaria true shows only Recibos Doações, while conferir false hides
     * both whatever the account type.
     */
    private void configuraBotaoImprimir() {
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible( true );
        pnlBotoesSalvarFechar.getBtnExcluir().setText( "Imprimir Todos" );
        // The leading slash resolves the image from the classpath root. A missing file makes
        // getResource return null and the ImageIcon constructor fail, which aborts building the
        // whole screen; the same holds for every icon load in this class.
        pnlBotoesSalvarFechar.getBtnExcluir().setIcon( new ImageIcon(getClass().getResource( "/imagens/imprimir.png" ) ) );
        btnImprimir = pnlBotoesSalvarFechar.getBtnExcluir();

        // Evaluated once for the current account and reused for both receipt buttons below, so the
        // two visibility decisions always agree on this flag.
        boolean conferirNumeroReciboEleitoral = EntregaPrestacaoHelper.conferirNumeroReciboEleitoral( PrestadorSession.getPrestadorContaAtual() );

        // Recibos Eleitorais (SPCE origin) is shown for accounts that are not direção partidária;
        // line below is its complement for direção partidária accounts.
        btnDemostrativoRecibo1.setVisible( conferirNumeroReciboEleitoral && !EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria( PrestadorSession.getPrestadorContaAtual() ) );            
        btnDemostrativoRecibo2.setVisible( conferirNumeroReciboEleitoral && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria( PrestadorSession.getPrestadorContaAtual() ) );            
    }

    /**
     * Attaches the report actions. Every action that takes a Prestador receives the same object,
     * read from the session once at the start. Several buttons also carry an ActionListener added
     * in initComponents, and a click runs both. Where that handler's body is empty (Conciliação,
     * Transferência, Sobras, Estimáveis, Comercialização, Diversas, Pagas após a Eleição,
     * Combustível Semanal), the report comes only from the action added here.
     */
    private void addActionListener() {
        // Single snapshot shared by all actions below; if the session holds no current account,
        // each of them receives null.
        Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();

        // The two receipt buttons use the same action class and differ only in the
        // ReciboOrigemEnum value. Which of them the user can see was already settled by
        // configuraBotaoImprimir.
        btnDemostrativoRecibo1.addActionListener( new DemonstrativoReciboAction( prestadorContaAtual, ReciboOrigemEnum.SPCE ) );
        btnDemostrativoRecibo2.addActionListener( new DemonstrativoReciboAction( prestadorContaAtual, ReciboOrigemEnum.SPCA ) );
        btnFichaQualificacao.addActionListener( new DemonstrativoQualificacaoAction( prestadorContaAtual ) );
        // The receitas/despesas report is constructed with TipoImpressao.PARA_VISUALIZACAO rather
        // than another print type.
        btnDemostrativoDRD.addActionListener( new DemonstrativoReceitaDespesaAction( prestadorContaAtual, TipoImpressao.PARA_VISUALIZACAO ) );
        btnReceitaEstimadas.addActionListener( new DemonstrativoRecursoEstimadoAction( prestadorContaAtual ) );
        btnRoni.addActionListener( new DemonstrativoRecursoArrecadadoAction( prestadorContaAtual, true ) );
        // The same action class serves two buttons. The TipoRelatorioEnum value selects the
        // report: DESPESAS_DIVERSAS_ESPECIFICAR here, DESPESAS_PAGAS_APOS_ELEICAO for
        // btnPagasAposEleicao further down.
        btnDiversasEspecificar.addActionListener( new DemonstrativoDespesaEfetuadaAction( prestadorContaAtual, TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR ) );
        btnDespesaCombustivel.addActionListener( new DemonstrativoDespesaCombustivelSemanalAction( prestadorContaAtual, TipoRelatorioEnum.DESPESAS_COMBUSTIVEL_SEMANAL ) );
        btnRecebimentoSobras.addActionListener( new DemonstrativoDeclaracaoSobraBemPermanenteAction( prestadorContaAtual ) );
        btnResultadoComercializacaoBensEventos.addActionListener( new DemonstrativoResultadoComercializacaoBensEventosAction( prestadorContaAtual ) );
        btnResultadoComercializacaoCarreata.addActionListener( new DemonstrativoResultadoComercializacaoCarreataAction( prestadorContaAtual ));
        btnPagasAposEleicao.addActionListener( new DemonstrativoDespesaEfetuadaAction( prestadorContaAtual, TipoRelatorioEnum.DESPESAS_PAGAS_APOS_ELEICAO ) );
        btnDoacoesReferentesComercializacao.addActionListener( new DemonstrativoDoacaoReferenteComercializacaoAction( prestadorContaAtual ) );
        // btnImprimir is the repurposed Excluir button. This line throws NullPointerException if
        // configuraBotaoImprimir has not run first, which the constructor's call order guarantees.
        btnImprimir.addActionListener( new ImprimirTodosDemonstrativosAction() );
        btnConciliacaoBancaria.addActionListener( new DemonstrativoConciliacaoBancariaAction( prestadorContaAtual ) );
        btnTransEntreContas.addActionListener( new DemonstrativoTransferenciaEntreContaAction( prestadorContaAtual ) );
        // Registered even when the constructor disables the button. Since a disabled button fires
        // no action events, the receipt dialog opens only when isCliente() is false.
        btnReciboEntrega.addActionListener( new AbrirDialogoImpressaoRecibo() );
    }

    /**
     * Creates every widget, then builds the panel tree bottom-up. Each row panel gets its buttons
     * through a GroupLayout, rows are stacked in a container, two containers go into scroll panes
     * that become tabs, and the Despesas content becomes a tab directly. Last, the title bar, the
     * tabs and the bottom bar are stacked in this panel. All fields are null until this runs, so
     * it must come before any other setup. Tabs appear in addTab order: Diversos, Receitas,
     * Despesas.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are instantiated before any layout code, so each GroupLayout below can
        // refer to any button or panel regardless of where its block sits.
        pnlBarraTitulo = new PnlBarraPreta();
        abasDemonstrativos = new JTabbedPane();
        scrollDemonstrativos = new JScrollPane();
        conteinerOutros = new JPanel();
        abaOutros = new JPanel();
        btnFichaQualificacao = new BtnPadrao();
        btnDemostrativoDRD = new BtnPadrao();
        abaOutros2 = new JPanel();
        btnConciliacaoBancaria = new BtnPadrao();
        btnFundoCaixa = new BtnPadrao();
        btnTransEntreContas = new BtnPadrao();
        abaOutros1 = new JPanel();
        btnRecebimentoSobras = new BtnPadrao();
        btnReciboEntrega = new BtnPadrao();
        scrollDRD = new JScrollPane();
        conteinerReceitas = new JPanel();
        abaReceitas = new JPanel();
        btnReceitaEstimadas = new BtnPadrao();
        btnReceitas = new BtnPadrao();
        abaDespesas1 = new JPanel();
        btnRoni = new BtnPadrao();
        btnDoacoesReferentesComercializacao = new BtnPadrao();
        btnResultadoComercializacaoBensEventos = new BtnPadrao();
        btnReceitasColetivo = new BtnPadrao();
        abaReceitas1 = new JPanel();
        btnDemostrativoRecibo1 = new BtnPadrao();
        btnDemostrativoRecibo2 = new BtnPadrao();
        btnDevolucoes = new BtnPadrao();
        jPanel1 = new JPanel();
        abaOutros3 = new JPanel();
        btnDoacoesEfetuadasOutrosPrestadores = new BtnPadrao();
        btnEfetuadasNaoPagas = new BtnPadrao();
        abaDespesas = new JPanel();
        btnDiversasEspecificar = new BtnPadrao();
        btnPagasAposEleicao = new BtnPadrao();
        btnDespesasEfetuadas = new BtnPadrao();
        btnDespesaAdvogado = new BtnPadrao();
        btnDespesaContador = new BtnPadrao();
        btnDespesaGeradorEnergia = new BtnPadrao();
        btnDespesaCombustivel = new BtnPadrao();
        btnResultadoComercializacaoCarreata = new BtnPadrao();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();

        setBackground( new Color(255, 255, 255) );

        // With the vertical bar always shown, its width is always reserved, so the tab's content
        // width does not jump when the content starts or stops overflowing.
        scrollDemonstrativos.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );

        conteinerOutros.setBackground( new Color(255, 255, 255) );
        // This container and the row panels below use the same border color; only the rows get the
        // tinted background, which separates each row from the white container.
        conteinerOutros.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        // A fixed preferred size replaces the one this container's GroupLayout would otherwise
        // report, including to the scroll pane that will hold it.
        conteinerOutros.setPreferredSize( new Dimension(700, 125) );

        abaOutros.setBackground( new Color(234, 234, 251) );
        abaOutros.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        // Same fixed preferred size (746 by 127) as most other row panels; abaReceitas and
        // abaReceitas1 are the rows that do not set one.
        abaOutros.setPreferredSize( new Dimension(746, 127) );

        btnFichaQualificacao.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_qualificacao.png" ) ) );
        btnFichaQualificacao.setText( "Qualificação" );
        // Hover listener: entering swaps to the shadow icon and leaving restores the plain one,
        // through the private handlers near the end of the class. This button has no
        // ActionListener here; its report comes from DemonstrativoQualificacaoAction in
        // addActionListener.
        btnFichaQualificacao.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnFichaQualificacaoMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnFichaQualificacaoMouseEntered( evt );
            }
        } );

        btnDemostrativoDRD.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
        btnDemostrativoDRD.setText( "Demonstrativo de Receitas e Despesas" );
        // Hover pair for the DRD button; its click is served only by
        // DemonstrativoReceitaDespesaAction from addActionListener.
        btnDemostrativoDRD.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDemostrativoDRDMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDemostrativoDRDMouseExited( evt );
            }
        } );

        GroupLayout abaOutrosLayout = new GroupLayout( abaOutros );
        abaOutros.setLayout( abaOutrosLayout );
        // Row of two: a fixed 36-pixel left gap, Qualificação fixed at 190 wide, a related gap,
        // the DRD button at its preferred width, and a trailing gap that can stretch to absorb
        // extra width. The DRD button therefore sits at 36 + 190 + related gap from the left edge.
        abaOutrosLayout.setHorizontalGroup( abaOutrosLayout.createParallelGroup( Alignment.LEADING ).addGroup( abaOutrosLayout.createSequentialGroup().addGap( 36, 36, 36 ).addComponent( btnFichaQualificacao, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnDemostrativoDRD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
        // Vertically the DRD button prefers 119 and may grow. Qualificação prefers 103 after a
        // container gap. The two are bottom-aligned in a trailing group, so the shorter one's top
        // edge sits lower.
        abaOutrosLayout.setVerticalGroup( abaOutrosLayout.createParallelGroup( Alignment.LEADING ).addGroup( Alignment.TRAILING, abaOutrosLayout.createSequentialGroup().addGroup( abaOutrosLayout.createParallelGroup( Alignment.TRAILING ).addGroup( abaOutrosLayout.createSequentialGroup().addContainerGap().addComponent( btnFichaQualificacao, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE ) ).addComponent( btnDemostrativoDRD, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE ) ).addContainerGap() ) );

        abaOutros2.setBackground( new Color(234, 234, 251) );
        abaOutros2.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        abaOutros2.setPreferredSize( new Dimension(746, 127) );

        btnConciliacaoBancaria.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_conciliacao.png" ) ) );
        btnConciliacaoBancaria.setText( "Conciliação Bancária" );
        // The selected icon is painted only while the button model is selected, not on hover.
        btnConciliacaoBancaria.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_conciliacao_shadown.png" ) ) );
        btnConciliacaoBancaria.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnConciliacaoBancariaMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnConciliacaoBancariaMouseEntered( evt );
            }
        } );
        // addActionListener also registers DemonstrativoConciliacaoBancariaAction on this button.
        // A click runs both listeners, and since the handler wired here has an empty body, the
        // report comes from that action.
        btnConciliacaoBancaria.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnConciliacaoBancariaActionPerformed( evt );
            }
        } );

        btnFundoCaixa.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_fluxo_caixa.png" ) ) );
        btnFundoCaixa.setText( "Fundo de Caixa" );
        btnFundoCaixa.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_fluxo_caixa_shadown.png" ) ) );
        btnFundoCaixa.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnFundoCaixaMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnFundoCaixaMouseExited( evt );
            }
        } );
        // The only action listener on Fundo de Caixa; its handler opens the generic CSV export
        // popup for RelatorioFundoCaixa.
        btnFundoCaixa.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnFundoCaixaActionPerformed( evt );
            }
        } );

        btnTransEntreContas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_transf_contas.png" ) ) );
        btnTransEntreContas.setText( "Transferência entre Contas" );
        btnTransEntreContas.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_transf_contas_shadown.png" ) ) );
        btnTransEntreContas.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnTransEntreContasMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnTransEntreContasMouseEntered( evt );
            }
        } );
        // DemonstrativoTransferenciaEntreContaAction is also attached in addActionListener. The
        // handler wired here has an empty body, so the report comes from that action.
        btnTransEntreContas.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnTransEntreContasActionPerformed( evt );
            }
        } );

        GroupLayout abaOutros2Layout = new GroupLayout( abaOutros2 );
        abaOutros2.setLayout( abaOutros2Layout );
        // Three buttons left to right: Fundo de Caixa fixed at 142 after a 58 gap, Transferência
        // at its preferred width after 77, and Conciliação fixed at 186 after 33, then a trailing
        // gap preferring 381. The fixed parts alone add up to 58 + 142 + 77 + 33 + 186 = 496
        // pixels before the transfer button's own width and that trailing gap.
        abaOutros2Layout.setHorizontalGroup( abaOutros2Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaOutros2Layout.createSequentialGroup().addGap( 58, 58, 58 ).addComponent( btnFundoCaixa, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE ).addGap( 77, 77, 77 ).addComponent( btnTransEntreContas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addGap( 33, 33, 33 ).addComponent( btnConciliacaoBancaria, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE ).addContainerGap( 381, Short.MAX_VALUE ) ) );

        // All three buttons are fixed at 117 high and bottom-aligned. The gap below them may
        // shrink to 0, prefers 8 and can grow without limit, so the row absorbs extra height under
        // the buttons.
        abaOutros2Layout.setVerticalGroup( abaOutros2Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaOutros2Layout.createSequentialGroup().addGroup( abaOutros2Layout.createParallelGroup( GroupLayout.Alignment.TRAILING ).addComponent( btnConciliacaoBancaria, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE ).addComponent( btnTransEntreContas, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE ).addComponent( btnFundoCaixa, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE ) ).addGap( 0, 8, Short.MAX_VALUE ) ) );

        abaOutros1.setBackground( new Color( 234, 234, 251) );
        abaOutros1.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        abaOutros1.setPreferredSize( new Dimension(746, 127) );

        btnRecebimentoSobras.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_sobra.png") ) );
        btnRecebimentoSobras.setText( "Sobras de Bens Móveis ou Imóveis" );
        btnRecebimentoSobras.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_sobra_shadown.png" ) ) );
        // Hover pair for Sobras; both handlers have empty bodies, so the icon does not change on
        // hover.
        btnRecebimentoSobras.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnRecebimentoSobrasMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnRecebimentoSobrasMouseEntered( evt );
            }
        } );
        // DemonstrativoDeclaracaoSobraBemPermanenteAction from addActionListener produces the
        // report; the handler wired here has an empty body.
        btnRecebimentoSobras.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnRecebimentoSobrasActionPerformed( evt );
            }
        } );

        // Uses the same image as the receipt buttons, with a shadow file that is shown only in the
        // selected state.
        btnReciboEntrega.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_recibo_eleitoral.png" ) ) );
        btnReciboEntrega.setText( "Extrato da Prestação de Contas" );
        btnReciboEntrega.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png" ) ) );
        // Clicks, enters and exits all go to empty handlers. The dialog is opened by
        // AbrirDialogoImpressaoRecibo, registered in addActionListener, and only while the button
        // is enabled.
        btnReciboEntrega.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseClicked( MouseEvent evt ) {
                btnReciboEntregaMouseClicked( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnReciboEntregaMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnReciboEntregaMouseEntered( evt );
            }
        } );

        GroupLayout abaOutros1Layout = new GroupLayout( abaOutros1 );
        abaOutros1.setLayout( abaOutros1Layout );
        // Sobras is fixed at 236 wide and Extrato at 231, after a container gap and separated by a
        // related gap; the trailing gap stretches with the row.
        abaOutros1Layout.setHorizontalGroup( abaOutros1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaOutros1Layout.createSequentialGroup().addContainerGap().addComponent( btnRecebimentoSobras, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnReciboEntrega, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        // The false argument makes this parallel group non-resizable, so it stays at its preferred
        // height. Both buttons have Short.MAX_VALUE as their maximum, so they fill that height and
        // end up equally tall; Sobras prefers 107.
        abaOutros1Layout.setVerticalGroup( abaOutros1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaOutros1Layout.createSequentialGroup().addContainerGap().addGroup( abaOutros1Layout.createParallelGroup( GroupLayout.Alignment.LEADING, false ).addComponent( btnReciboEntrega, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( btnRecebimentoSobras, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE ) ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        GroupLayout conteinerOutrosLayout = new GroupLayout( conteinerOutros );
        conteinerOutros.setLayout( conteinerOutrosLayout );
        // The three rows share one column between container gaps. Each prefers 1044 wide and may
        // stretch, so all three stay as wide as the container.
        conteinerOutrosLayout.setHorizontalGroup( conteinerOutrosLayout.createParallelGroup( Alignment.LEADING ).addGroup( conteinerOutrosLayout.createSequentialGroup().addContainerGap().addGroup( conteinerOutrosLayout.createParallelGroup( Alignment.LEADING ).addComponent( abaOutros, GroupLayout.DEFAULT_SIZE, 1044, Short.MAX_VALUE ).addComponent( abaOutros2, GroupLayout.DEFAULT_SIZE, 1044, Short.MAX_VALUE ).addComponent( abaOutros1, GroupLayout.DEFAULT_SIZE, 1044, Short.MAX_VALUE ) ).addContainerGap() ) );
        // Rows are stacked at preferred height: abaOutros, an 18 gap, abaOutros2, an 18 gap,
        // abaOutros1, then a trailing gap preferring 37. With each row at 127 tall, the content
        // needs about 3 × 127 + 2 × 18 + 37 = 454 pixels plus the top container gap.
        conteinerOutrosLayout.setVerticalGroup( conteinerOutrosLayout.createParallelGroup( Alignment.LEADING ).addGroup( conteinerOutrosLayout.createSequentialGroup().addContainerGap().addComponent( abaOutros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addGap( 18, 18, 18 ).addComponent( abaOutros2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addGap( 18, 18, 18 ).addComponent( abaOutros1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addContainerGap( 37, Short.MAX_VALUE ) ) );

        // The container becomes the scroll pane's view, and the scroll pane becomes the first tab,
        // Diversos.
        scrollDemonstrativos.setViewportView( conteinerOutros );

        abasDemonstrativos.addTab( "Diversos", scrollDemonstrativos );

        scrollDRD.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );

        conteinerReceitas.setBackground( new Color(255, 255, 255) );
        conteinerReceitas.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        // Same fixed preferred size as the Diversos container, so both scroll panes are given 700
        // by 125 as the view's preferred size.
        conteinerReceitas.setPreferredSize( new Dimension(700, 125) );

        abaReceitas.setBackground( new Color( 234, 234, 251) );
        abaReceitas.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );

        btnReceitaEstimadas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_estimavel.png" ) ) );
        btnReceitaEstimadas.setText( "Receitas Estimáveis em Dinheiro" );
        // The shadow image serves as the disabled icon here and again as the hover icon in
        // btnReceitaEstimadasMouseEntered.
        btnReceitaEstimadas.setDisabledIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_estimavel_shadow.png" ) ) );
        btnReceitaEstimadas.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnReceitaEstimadasMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnReceitaEstimadasMouseExited( evt );
            }
        } );
        // DemonstrativoRecursoEstimadoAction from addActionListener produces the report; the
        // handler wired here has an empty body.
        btnReceitaEstimadas.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnReceitaEstimadasActionPerformed( evt );
            }
        } );

        btnReceitas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_receita.png" ) ) );
        btnReceitas.setText( "Demonstrativo de Receitas Financeiras" );
        btnReceitas.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_receita_shadow.png" ) ) );
        btnReceitas.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnReceitasMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnReceitasMouseExited( evt );
            }
        } );
        // The only action listener on Receitas Financeiras. Its handler may show an export hint
        // before opening the XLS popup.
        btnReceitas.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnReceitasActionPerformed( evt );
            }
        } );

        GroupLayout abaReceitasLayout = new GroupLayout( abaReceitas );
        abaReceitas.setLayout( abaReceitasLayout );
        // Receitas Financeiras is fixed at 281 wide, then an 18 gap, then Estimáveis at its
        // preferred width, and a stretchable trailing gap.
        abaReceitasLayout.setHorizontalGroup( abaReceitasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaReceitasLayout.createSequentialGroup().addContainerGap().addComponent( btnReceitas, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE ).addGap( 18, 18, 18 ).addComponent( btnReceitaEstimadas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        // Both buttons are fixed at 117 high and bottom-aligned. The top gap prefers 16 but can
        // grow, and the bottom gap is a fixed 20, so extra height collects above the buttons.
        abaReceitasLayout.setVerticalGroup( abaReceitasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( Alignment.TRAILING, abaReceitasLayout.createSequentialGroup().addContainerGap( 16, Short.MAX_VALUE ).addGroup( abaReceitasLayout.createParallelGroup( Alignment.TRAILING ).addComponent( btnReceitaEstimadas, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE ).addComponent( btnReceitas, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE ) ).addGap( 20, 20, 20 ) ) );

        abaDespesas1.setBackground( new Color(234, 234, 251) );
        abaDespesas1.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        abaDespesas1.setPreferredSize( new Dimension(746, 127) );

        btnRoni.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_roni.png" ) ) );
        btnRoni.setText( "Recursos de Origem não Identificada" );
        // Hover pair for the Recursos de Origem não Identificada button. Its click is served by
        // DemonstrativoRecursoArrecadadoAction from addActionListener, which is the only action
        // listener it has.
        btnRoni.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnRoniMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnRoniMouseEntered( evt );
            }
        } );

        btnDoacoesReferentesComercializacao.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_doa_ref_comerc.png") ) );
        btnDoacoesReferentesComercializacao.setText( "Receitas com Comercialização ou Evento" );
        btnDoacoesReferentesComercializacao.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_doa_ref_comerc_shadown.png" ) ) );
        // Hover handlers for this button have empty bodies; its report comes from
        // DemonstrativoDoacaoReferenteComercializacaoAction.
        btnDoacoesReferentesComercializacao.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDoacoesReferentesComercializacaoMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDoacoesReferentesComercializacaoMouseExited( evt );
            }
        } );
        // The handler wired here has an empty body; the action added in addActionListener does the
        // work.
        btnDoacoesReferentesComercializacao.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDoacoesReferentesComercializacaoActionPerformed( evt );
            }
        } );

        btnResultadoComercializacaoBensEventos.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_result_comerc.png") ) );
        btnResultadoComercializacaoBensEventos.setText( "Resultado de Comercialização de Evento" );
        btnResultadoComercializacaoBensEventos.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_result_comerc_shadown.png" ) ) );

        // Only hover listeners here, with empty handlers. The click is served solely by
        // DemonstrativoResultadoComercializacaoBensEventosAction.
        btnResultadoComercializacaoBensEventos.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnResultadoComercializacaoBensEventosMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnResultadoComercializacaoBensEventosMouseExited( evt );
            }
        } );

        // The collective financing button reuses the direção partidária images for both its normal
        // and selected icons.
        btnReceitasColetivo.setIcon(new ImageIcon(
            getClass().getResource("/imagens/direcao_partidaria.png")));
        btnReceitasColetivo.setText("Receitas de Financiamento Coletivo de Campanha");
        btnReceitasColetivo.setSelectedIcon(new ImageIcon(
            getClass().getResource("/imagens/direcao_partidaria_shadown.png")));
        btnReceitasColetivo.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                btnReceitasColetivoMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                btnReceitasColetivoMouseExited(evt);
            }
        });
        // The only action listener on this button; its handler opens the CSV popup for
        // RelatorioReceitaColetivo.
        btnReceitasColetivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnReceitasColetivoActionPerformed(evt);
            }
        });

        GroupLayout abaDespesas1Layout = new GroupLayout( abaDespesas1 );
        abaDespesas1.setLayout( abaDespesas1Layout );
        // Four buttons in a row: Receitas com Comercialização, a fixed 28 gap, Resultado de
        // Comercialização, a related gap, Recursos de Origem não Identificada, a related gap,
        // Financiamento Coletivo, then a trailing gap preferring 73. Each button takes its
        // preferred width.
        abaDespesas1Layout.setHorizontalGroup( abaDespesas1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaDespesas1Layout.createSequentialGroup().addContainerGap().addComponent( btnDoacoesReferentesComercializacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addGap( 28, 28, 28 ).addComponent( btnResultadoComercializacaoBensEventos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnRoni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnReceitasColetivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).addContainerGap( 73, Short.MAX_VALUE ) ) );
        // Coletivo is fixed at 117 high and the other three at 107, inside a nested leading group.
        // The outer trailing alignment bottom-aligns the 117 button with the 107 group, so the
        // three shorter buttons start 117 − 107 = 10 pixels lower.
        abaDespesas1Layout.setVerticalGroup( abaDespesas1Layout.createParallelGroup( Alignment.LEADING ).addGroup( abaDespesas1Layout.createSequentialGroup().addContainerGap().addGroup( abaDespesas1Layout.createParallelGroup( Alignment.TRAILING ).addComponent(btnReceitasColetivo, GroupLayout.PREFERRED_SIZE, 117,GroupLayout.PREFERRED_SIZE).addGroup( abaDespesas1Layout.createParallelGroup( Alignment.LEADING ).addComponent( btnRoni, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE ).addComponent( btnResultadoComercializacaoBensEventos, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE ).addComponent( btnDoacoesReferentesComercializacao, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE ) ) ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        abaReceitas1.setBackground( new Color(234, 234, 251) );
        abaReceitas1.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );

        btnDemostrativoRecibo1.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_recibo_eleitoral.png" ) ) );
        btnDemostrativoRecibo1.setText( "Recibos Eleitorais" );
        // Hover handlers for both receipt buttons have empty bodies. Their clicks are handled by
        // the DemonstrativoReciboAction instances added in addActionListener.
        btnDemostrativoRecibo1.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDemostrativoRecibo1MouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDemostrativoRecibo1MouseExited( evt );
            }
        } );

        btnDemostrativoRecibo2.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_recibo_eleitoral.png" ) ) );
        btnDemostrativoRecibo2.setText( "Recibos Doações" );
        btnDemostrativoRecibo2.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDemostrativoRecibo2MouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDemostrativoRecibo2MouseExited( evt );
            }
        } );

        btnDevolucoes.setIcon(new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
        btnDevolucoes.setText( "Devolução de Receitas" );
        btnDevolucoes.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd_shadow.png" ) ) );
        // Devolução reuses the DRD images; its shadow file is used only as the selected icon, and
        // its hover handlers have empty bodies.
        btnDevolucoes.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDevolucoesMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDevolucoesMouseExited( evt );
            }
        } );
        // The only action listener on Devolução de Receitas; its handler opens the CSV popup for
        // RelatorioDevolucoes.
        btnDevolucoes.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDevolucoesActionPerformed( evt );
            }
        } );

        GroupLayout abaReceitas1Layout = new GroupLayout( abaReceitas1 );
        abaReceitas1.setLayout( abaReceitas1Layout );
        // Recibo1 and Recibo2 are each fixed at 244 wide with 31 between them, then come an 82 gap
        // and Devoluções fixed at 219. GroupLayout by default leaves invisible components out, so
        // the receipt button hidden by configuraBotaoImprimir takes no width.
        abaReceitas1Layout.setHorizontalGroup( abaReceitas1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaReceitas1Layout.createSequentialGroup().addContainerGap().addComponent( btnDemostrativoRecibo1, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE ).addGap( 31, 31, 31 ).addComponent( btnDemostrativoRecibo2, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE ).addGap( 82, 82, 82 ).addComponent(btnDevolucoes, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
        // Devoluções is 123 high and both receipt buttons 108, all bottom-aligned. The trailing
        // gap prefers 26 and can grow.
        abaReceitas1Layout.setVerticalGroup( abaReceitas1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaReceitas1Layout.createSequentialGroup().addContainerGap().addGroup( abaReceitas1Layout.createParallelGroup( GroupLayout.Alignment.TRAILING ).addComponent( btnDevolucoes, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE ).addComponent( btnDemostrativoRecibo2, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE ).addComponent( btnDemostrativoRecibo1, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE ) ).addContainerGap( 26, Short.MAX_VALUE ) ) );

        GroupLayout conteinerReceitasLayout = new GroupLayout( conteinerReceitas );
        conteinerReceitas.setLayout( conteinerReceitasLayout );
        // abaDespesas1 (preferring 1064) and abaReceitas span the full width with no side gaps.
        // abaReceitas1 sits between container gaps, so it is inset from the other two on both
        // sides.
        conteinerReceitasLayout.setHorizontalGroup( conteinerReceitasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( abaDespesas1, GroupLayout.DEFAULT_SIZE, 1064, Short.MAX_VALUE ).addComponent( abaReceitas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addGroup( conteinerReceitasLayout.createSequentialGroup().addContainerGap().addComponent( abaReceitas1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addContainerGap() ) );

        // Top to bottom: abaDespesas1 fixed at 137 high, a related gap, abaReceitas at its
        // preferred height, a wider unrelated gap, abaReceitas1, and a stretchable trailing gap.
        conteinerReceitasLayout.setVerticalGroup( conteinerReceitasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( conteinerReceitasLayout.createSequentialGroup().addContainerGap().addComponent( abaDespesas1, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( abaReceitas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.UNRELATED ).addComponent( abaReceitas1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );


        // This container becomes the view of the second scroll pane, which becomes the Receitas
        // tab.
        scrollDRD.setViewportView( conteinerReceitas );

        abasDemonstrativos.addTab( "Receitas", scrollDRD );

        jPanel1.setBackground( new Color(255, 255, 255) );

        abaOutros3.setBackground( new Color(234, 234, 251) );
        abaOutros3.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        abaOutros3.setPreferredSize( new Dimension(746, 127) );

        btnDoacoesEfetuadasOutrosPrestadores.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_doa_out_prestadores.png") ) );
        btnDoacoesEfetuadasOutrosPrestadores.setText( "Doações a Candidatos/Partidos" );
        btnDoacoesEfetuadasOutrosPrestadores.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_doa_out_prestadores_shadown.png" ) ) );
        // Hover handlers for Doações have empty bodies, so its icon stays fixed.
        btnDoacoesEfetuadasOutrosPrestadores.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDoacoesEfetuadasOutrosPrestadoresMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDoacoesEfetuadasOutrosPrestadoresMouseExited( evt );
            }
        } );
        // The only action listener on Doações a Candidatos/Partidos; its handler may show a CSV
        // hint before the popup opens.
        btnDoacoesEfetuadasOutrosPrestadores.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDoacoesEfetuadasOutrosPrestadoresActionPerformed( evt );
            }
        } );

        btnEfetuadasNaoPagas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_despesas_eft_nao_paga.png" ) ) );
        btnEfetuadasNaoPagas.setText( "Despesas Efetuadas e não Pagas" );
        btnEfetuadasNaoPagas.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnEfetuadasNaoPagasMouseExited( evt );
            }

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnEfetuadasNaoPagasMouseEntered( evt );
            }
        } );
        // The only action listener on Despesas Efetuadas e não Pagas; its handler opens the CSV
        // popup for RelatorioDespesasNaoPagas.
        btnEfetuadasNaoPagas.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnEfetuadasNaoPagasActionPerformed( evt );
            }
        } );

        GroupLayout abaOutros3Layout = new GroupLayout( abaOutros3 );
        abaOutros3.setLayout( abaOutros3Layout );
        // The whole sequence is trailing-aligned within the row. Efetuadas e não Pagas takes its
        // preferred width, then a related gap, then Doações fixed at 292.
        abaOutros3Layout.setHorizontalGroup( abaOutros3Layout.createParallelGroup( Alignment.LEADING ).addGroup( Alignment.TRAILING, abaOutros3Layout.createSequentialGroup().addContainerGap().addComponent( btnEfetuadasNaoPagas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnDoacoesEfetuadasOutrosPrestadores, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
        // Efetuadas e não Pagas prefers 112 high and Doações its default height. Both may grow,
        // and they are bottom-aligned between container gaps.
        abaOutros3Layout.setVerticalGroup( abaOutros3Layout.createParallelGroup( Alignment.LEADING ).addGroup( Alignment.TRAILING, abaOutros3Layout.createSequentialGroup().addContainerGap().addGroup( abaOutros3Layout.createParallelGroup( Alignment.TRAILING ).addComponent( btnEfetuadasNaoPagas, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE ).addComponent( btnDoacoesEfetuadasOutrosPrestadores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ).addContainerGap() ) );

        abaDespesas.setBackground( new Color( 234, 234, 251) );
        abaDespesas.setBorder( BorderFactory.createLineBorder( new Color(204, 204, 255)) );
        abaDespesas.setPreferredSize( new Dimension(746, 127) );

        btnDiversasEspecificar.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_diversas.png" ) ) );
        btnDiversasEspecificar.setText( "Despesas Diversas a Especificar" );
        btnDiversasEspecificar.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDiversasEspecificarMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDiversasEspecificarMouseExited( evt );
            }
        } );
        // DemonstrativoDespesaEfetuadaAction with DESPESAS_DIVERSAS_ESPECIFICAR produces the
        // report; the handler wired here has an empty body.
        btnDiversasEspecificar.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDiversasEspecificarActionPerformed( evt );
            }
        } );

        btnPagasAposEleicao.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_pagas_pos_eleicao.png" ) ) );
        btnPagasAposEleicao.setText( "Despesas Pagas após a Eleição" );
        btnPagasAposEleicao.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnPagasAposEleicaoMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnPagasAposEleicaoMouseExited( evt );
            }
        } );
        // Same action class as Diversas but with DESPESAS_PAGAS_APOS_ELEICAO, added in
        // addActionListener; the handler wired here has an empty body.
        btnPagasAposEleicao.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnPagasAposEleicaoActionPerformed( evt );
            }
        } );

        btnDespesasEfetuadas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_despesas.png" ) ) );
        btnDespesasEfetuadas.setText( "Despesas Efetuadas" );
        btnDespesasEfetuadas.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDespesasEfetuadasMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDespesasEfetuadasMouseExited( evt );
            }
        } );
        // The only action listener on Despesas Efetuadas; its handler opens the XLS export popup
        // rather than a CSV one.
        btnDespesasEfetuadas.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDespesasEfetuadasActionPerformed( evt );
            }
        } );

        // Uses the round party icon; its shadow twin is applied on hover by
        // btnDespesaAdvogadoMouseEntered.
        btnDespesaAdvogado.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_partido_redondo.png" ) ) );
        btnDespesaAdvogado.setText( "Despesas com Advogados" );
        btnDespesaAdvogado.addMouseListener( new MouseAdapter() {
            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDespesaAdvogadoMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDespesaAdvogadoMouseExited( evt );
            }
        } );
        // The only action listener on Despesas com Advogados; its handler opens the CSV popup for
        // RelatorioDespesasAdvogados.
        btnDespesaAdvogado.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDespesaAdvogadoActionPerformed( evt );
            }
        } );

        // Contador, Gerador de Energia and Combustível Semanal all reuse the DRD image pair; their
        // hover handlers swap between the same two files.
        btnDespesaContador.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
        btnDespesaContador.setText( "Despesas com Contador" );
        btnDespesaContador.addMouseListener( new MouseAdapter() {
            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDespesaContadorMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDespesaContadorMouseExited( evt );
            }
        } );
        // The only action listener on Despesas com Contador; each click creates a new
        // RelatorioDespesasContador for the popup.
        btnDespesaContador.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDespesaContadorActionPerformed( evt );
            }
        } );

        btnDespesaGeradorEnergia.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
        btnDespesaGeradorEnergia.setText( "Despesas com Gerador de Energia" );
        btnDespesaGeradorEnergia.addMouseListener( new MouseAdapter() {
            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDespesaGeradorEnergiaMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDespesaGeradorEnergiaMouseExited( evt );
            }
        } );
        // The only action listener on Gerador de Energia; each click creates a new
        // RelatorioDespesasGeradorEnergia for the popup.
        btnDespesaGeradorEnergia.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDespesaGeradorEnergiaActionPerformed( evt );
            }
        } );

        btnDespesaCombustivel.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
        btnDespesaCombustivel.setText( "Despesas Combustível Semanal" );
        btnDespesaCombustivel.addMouseListener( new MouseAdapter() {
            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnDespesaCombustivelMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnDespesaCombustivelMouseExited( evt );
            }
        } );
        // DemonstrativoDespesaCombustivelSemanalAction from addActionListener produces the report;
        // the handler wired here has an empty body.
        btnDespesaCombustivel.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnDespesaCombustivelActionPerformed( evt );
            }
        } );


        // The carreata fuel button reuses the Resultado de Comercialização image pair. Its only
        // action listener is DemonstrativoResultadoComercializacaoCarreataAction.
        btnResultadoComercializacaoCarreata.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_result_comerc.png" ) ) );
        btnResultadoComercializacaoCarreata.setText( "Despesas Combustível Carreata" );
        btnResultadoComercializacaoCarreata.setSelectedIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_result_comerc_shadown.png" ) ) );

        btnResultadoComercializacaoCarreata.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseEntered( MouseEvent evt ) {
                btnResultadoComercializacaoCarreataMouseEntered( evt );
            }

            @Override
            public void mouseExited( MouseEvent evt ) {
                btnResultadoComercializacaoCarreataMouseExited( evt );
            }
        } );

        GroupLayout abaDespesasLayout = new GroupLayout( abaDespesas );
        abaDespesas.setLayout( abaDespesasLayout );
        // Two-by-four grid built from nested groups. The left column group holds one row of
        // Despesas Efetuadas (fixed 182) and Pagas após a Eleição (fixed 261) after a container
        // gap, and another row of Diversas and Gerador (both 219). After a fixed 18 gap, a
        // non-resizable group holds Advogado and Contador (both 219) in one row, and Combustível
        // Semanal (219) plus the carreata button, which stretches to the group's width, in the
        // other.
        abaDespesasLayout.setHorizontalGroup( abaDespesasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaDespesasLayout.createSequentialGroup().addGroup( abaDespesasLayout.createParallelGroup(Alignment.LEADING).addGroup( abaDespesasLayout.createSequentialGroup().addContainerGap().addComponent( btnDespesasEfetuadas, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE ).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnPagasAposEleicao, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE ) ).addGroup(abaDespesasLayout.createSequentialGroup().addComponent(
                                    btnDiversasEspecificar, GroupLayout.PREFERRED_SIZE, 219,GroupLayout.PREFERRED_SIZE).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnDespesaGeradorEnergia, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE ))).addGap( 18, 18, 18 ).addGroup(  abaDespesasLayout.createParallelGroup( GroupLayout.Alignment.LEADING, false ).addGroup(abaDespesasLayout.createSequentialGroup().addComponent(
                                    btnDespesaAdvogado, GroupLayout.PREFERRED_SIZE, 219,GroupLayout.PREFERRED_SIZE).addPreferredGap( ComponentPlacement.RELATED ).addComponent( btnDespesaContador, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE )).addGroup(abaDespesasLayout.createSequentialGroup().addComponent(
                        btnDespesaCombustivel, GroupLayout.PREFERRED_SIZE, 219,GroupLayout.PREFERRED_SIZE).addPreferredGap( ComponentPlacement.RELATED ).addComponent(btnResultadoComercializacaoCarreata, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))) .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        // Top row: Pagas após a Eleição and Despesas Efetuadas share a non-resizable trailing
        // group (Efetuadas prefers 117), and Advogado and Contador are fixed at 123. After an
        // unrelated gap, the bottom row has Diversas, Gerador and Combustível at 123 and the
        // carreata button at 107, bottom-aligned, so the carreata button starts 123 − 107 = 16
        // pixels lower.
        abaDespesasLayout.setVerticalGroup( abaDespesasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaDespesasLayout.createSequentialGroup().addContainerGap().addGroup( abaDespesasLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( abaDespesasLayout.createParallelGroup( Alignment.TRAILING, false ).addComponent( btnPagasAposEleicao, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( btnDespesasEfetuadas, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE ) ).addComponent( btnDespesaAdvogado, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE ).addComponent( btnDespesaContador, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE ) ).addPreferredGap( ComponentPlacement.UNRELATED ).addGroup( abaDespesasLayout.createParallelGroup( Alignment.TRAILING ).addGroup(abaDespesasLayout.createParallelGroup( Alignment.LEADING ).addComponent(
                            btnDiversasEspecificar, GroupLayout.PREFERRED_SIZE,123,GroupLayout.PREFERRED_SIZE ).addComponent( btnDespesaGeradorEnergia, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE ).addComponent(
                            btnDespesaCombustivel, GroupLayout.PREFERRED_SIZE,123,GroupLayout.PREFERRED_SIZE) ).addComponent( btnResultadoComercializacaoCarreata, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE ) ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Both rows prefer 1048 wide and stretch between container gaps; abaOutros3 is
        // trailing-aligned, although with stretching allowed it fills the column like abaDespesas.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(abaDespesas, GroupLayout.DEFAULT_SIZE, 1048, Short.MAX_VALUE).addComponent(abaOutros3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1048, Short.MAX_VALUE)).addContainerGap()));
        // abaDespesas is fixed at 276 high, followed by an unrelated gap, abaOutros3 fixed at 136,
        // and a trailing gap preferring 35. The content therefore needs at least 276 + 136 = 412
        // pixels plus the gaps.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(abaDespesas, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(abaOutros3, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE).addContainerGap(35, Short.MAX_VALUE)));

        // Unlike the other two tabs, the Despesas content is added directly, without a scroll
        // pane.
        abasDemonstrativos.addTab("Despesas", jPanel1);

        // The bottom bar is 27 high, with a minimum width of 334 and a preferred width of 420.
        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        // The title and bottom bars stretch across the full width of this panel, while the tabs
        // sit between container gaps and follow the panel's width.
        layout.setHorizontalGroup( layout.createParallelGroup( Alignment.LEADING ).addComponent( pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE ).addComponent( pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addGroup( Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent( abasDemonstrativos ).addContainerGap() ) );

        // Vertically: title bar fixed at 25, an 18 gap, the tabs taking whatever height remains,
        // an unrelated gap, and the bottom bar fixed at 27. Example: in a 600-pixel-high panel the
        // tabs get 600 − 25 − 18 − 27 = 530 pixels minus the unrelated gap.
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(pnlBarraTitulo,
                        GroupLayout.PREFERRED_SIZE, 25,
                        GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(abasDemonstrativos).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)));
    }


    /**
     * Hover pair for Despesas Efetuadas: entering loads the shadow image and leaving reloads the
     * plain one. Each call builds a fresh ImageIcon from the classpath, so a missing file fails at
     * hover time as well as at construction.
     */
    private void btnDespesasEfetuadasMouseEntered( MouseEvent evt ) {
        btnDespesasEfetuadas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_despesas_shadow.png" ) ) );
    }

    private void btnDespesasEfetuadasMouseExited( MouseEvent evt ) {
        btnDespesasEfetuadas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_despesas.png"  ) ) );
    }

    /**
     * The DRD shadow file loaded here is also the selected icon of Devoluções and the hover image
     * of the Contador, Gerador and Combustível buttons.
     */
    private void btnDemostrativoDRDMouseEntered( MouseEvent evt ) {
        btnDemostrativoDRD.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd_shadow.png"  ) ) );
    }

    private void btnDemostrativoDRDMouseExited( MouseEvent evt ) {
        btnDemostrativoDRD.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png"  ) ) );
    }

    /**
     * Qualificação's shadow image is set only through hover; no selected or disabled icon is
     * configured for it.
     */
    private void btnFichaQualificacaoMouseEntered( MouseEvent evt ) {
        btnFichaQualificacao.setIcon( new ImageIcon( getClass().getResource( "/imagens/icone_demonstrativo_qualificacao_shadow.png"  ) ) );
    }

    private void btnFichaQualificacaoMouseExited( MouseEvent evt ) {
        btnFichaQualificacao.setIcon( new ImageIcon( getClass().getResource( "/imagens/icone_demonstrativo_qualificacao.png"  ) ) );
    }

    /**
     * Entering shows the same file that initComponents registers as this button's disabled icon,
     * so hovered and disabled look alike.
     */
    private void btnReceitaEstimadasMouseEntered( MouseEvent evt ) {
        btnReceitaEstimadas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_estimavel_shadow.png"  ) ) );
    }

    private void btnReceitaEstimadasMouseExited( MouseEvent evt ) {
        btnReceitaEstimadas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_estimavel.png"  ) ) );
    }

    /**
     * Hover pair for Recursos de Origem não Identificada, swapping between the roni image and its
     * shadow.
     */
    private void btnRoniMouseEntered( MouseEvent evt ) {
        btnRoni.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_roni_shadow.png"  ) ) );
    }

    private void btnRoniMouseExited( MouseEvent evt ) {
        btnRoni.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_roni.png"  ) ) );
    }

    /**
     * Hover pair for Pagas após a Eleição; initComponents sets only the plain icon, so the shadow
     * appears solely through this handler.
     */
    private void btnPagasAposEleicaoMouseEntered( MouseEvent evt ) {
        btnPagasAposEleicao.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_pagas_pos_eleicao_shadow.png"  ) ) );
    }

    private void btnPagasAposEleicaoMouseExited( MouseEvent evt ) {
        btnPagasAposEleicao.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_pagas_pos_eleicao.png"  ) ) );
    }

    /**
     * Hover pair for Diversas a Especificar, restoring the plain image on exit.
     */
    private void btnDiversasEspecificarMouseEntered( MouseEvent evt ) {
        btnDiversasEspecificar.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_diversas_shadow.png"  ) ) );
    }

    private void btnDiversasEspecificarMouseExited( MouseEvent evt ) {
        btnDiversasEspecificar.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_diversas.png"  ) ) );
    }

    /**
     * Hover pair for Efetuadas e não Pagas, whose shadow file carries the _shadow suffix.
     */
    private void btnEfetuadasNaoPagasMouseEntered( MouseEvent evt ) {
        btnEfetuadasNaoPagas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_despesas_eft_nao_paga_shadow.png"  ) ) );
    }

    private void btnEfetuadasNaoPagasMouseExited( MouseEvent evt ) {
        btnEfetuadasNaoPagas.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_despesas_eft_nao_paga.png"  ) ) );
    }

    /**
     * The hover handlers from here to btnFundoCaixaMouseExited have empty bodies, so those buttons
     * keep the icon set in initComponents while the pointer is over them.
     */
    private void btnResultadoComercializacaoBensEventosMouseEntered( MouseEvent evt ) {
    }

    private void btnResultadoComercializacaoBensEventosMouseExited( MouseEvent evt ) {
    }

    private void btnDoacoesReferentesComercializacaoMouseEntered( MouseEvent evt ) {
    }

    private void btnDoacoesReferentesComercializacaoMouseExited( MouseEvent evt ) {
    }

    private void btnConciliacaoBancariaMouseEntered( MouseEvent evt ) {
    }

    private void btnConciliacaoBancariaMouseExited( MouseEvent evt ) {
    }

    private void btnTransEntreContasMouseEntered( MouseEvent evt ) {
    }

    private void btnTransEntreContasMouseExited( MouseEvent evt ) {
    }

    private void btnDoacoesEfetuadasOutrosPrestadoresMouseEntered( MouseEvent evt ) {
    }

    private void btnDoacoesEfetuadasOutrosPrestadoresMouseExited( MouseEvent evt ) {
    }

    private void btnFundoCaixaMouseEntered( MouseEvent evt ) {
    }

    private void btnFundoCaixaMouseExited( MouseEvent evt ) {
    }

    /**
     * Conciliação's report is opened by DemonstrativoConciliacaoBancariaAction, registered on the
     * same button in addActionListener.
     */
    private void btnConciliacaoBancariaActionPerformed( ActionEvent evt ) {
    }

    private void btnDoacoesReferentesComercializacaoActionPerformed( ActionEvent evt ) {
    }

    /**
     * When isCliente() is false, a modal message first tells the user to export to CSV to get the
     * originating donor. showMessageDialog blocks until it is dismissed, so the popup appears only
     * after that, and it opens in both cases. A new RelatorioDoacoesTerceiros is built on each
     * click and handed to the popup with a null owner.
     */
    private void btnDoacoesEfetuadasOutrosPrestadoresActionPerformed( ActionEvent evt ) {
        if ( ! h2ServerPropertyReader.isCliente() ) {
            JOptionPane.showMessageDialog( null,  "Para obter a informação do doador originário, usar Exportar para CSV" );
        }
        new PopupExportarCSVGenerico( null, false, new RelatorioDoacoesTerceiros() ).setVisible( true );
    }

    /**
     * Opens the generic CSV export popup with a new RelatorioFundoCaixa on each click; no
     * isCliente check applies here.
     */
    private void btnFundoCaixaActionPerformed( ActionEvent evt ) {
        new PopupExportarCSVGenerico( null, false, new RelatorioFundoCaixa() ).setVisible( true );
    }

    /**
     * The transfer report comes from DemonstrativoTransferenciaEntreContaAction, registered in
     * addActionListener.
     */
    private void btnTransEntreContasActionPerformed( ActionEvent evt ) {
    }

    /**
     * Hover and click handlers for Sobras and Extrato have empty bodies; those buttons get their
     * behaviour from the actions in addActionListener.
     */
    private void btnRecebimentoSobrasMouseEntered( MouseEvent evt ) {
    }

    private void btnRecebimentoSobrasMouseExited( MouseEvent evt ) {
    }

    private void btnReciboEntregaMouseEntered( MouseEvent evt ) {
    }

    private void btnReciboEntregaMouseExited( MouseEvent evt ) {
    }

    private void btnReciboEntregaMouseClicked( MouseEvent evt ) {
    }

    /**
     * Opens the XLS variant of the export popup with a new RelatorioDespesasEfetuadas, without any
     * isCliente hint.
     */
    private void btnDespesasEfetuadasActionPerformed( ActionEvent evt ) {
        new PopupExportarXLSGenerico( null, false, new RelatorioDespesasEfetuadas() ).setVisible( true );
    }

    private void btnRecebimentoSobrasActionPerformed( ActionEvent evt ) {
    }

    /**
     * Opens the CSV export popup with a new RelatorioDespesasNaoPagas on each click.
     */
    private void btnEfetuadasNaoPagasActionPerformed( ActionEvent evt ) {
        new PopupExportarCSVGenerico( null, false, new RelatorioDespesasNaoPagas() ).setVisible( true );
    }

    /**
     * Hover handlers for the receipt and Devolução buttons have empty bodies; the receipt buttons'
     * clicks go to their DemonstrativoReciboAction instances.
     */
    private void btnDemostrativoRecibo1MouseEntered( MouseEvent evt ) {
    }

    private void btnDemostrativoRecibo1MouseExited( MouseEvent evt ) {
    }

    private void btnDemostrativoRecibo2MouseEntered( MouseEvent evt ) {
    }

    private void btnDemostrativoRecibo2MouseExited( MouseEvent evt ) {
    }

    private void btnDevolucoesMouseEntered( MouseEvent evt ) {
    }

    private void btnDevolucoesMouseExited( MouseEvent evt ) {
    }

    /**
     * Opens the CSV export popup with a new RelatorioDevolucoes on each click.
     */
    private void btnDevolucoesActionPerformed( ActionEvent evt ) {
        new PopupExportarCSVGenerico( null, false, new RelatorioDevolucoes() ).setVisible( true );
    }

    /**
     * This report comes from DemonstrativoDespesaEfetuadaAction with DESPESAS_PAGAS_APOS_ELEICAO,
     * registered in addActionListener.
     */
    private void btnPagasAposEleicaoActionPerformed( ActionEvent evt ) {
    }

    private void btnReceitasMouseEntered( MouseEvent evt ) {
    }

    private void btnReceitasMouseExited( MouseEvent evt ) {
    }

    /**
     * Same pattern as the Doações handler, but the hint points to XLS export and the popup is the
     * XLS variant. When isCliente() is true the popup opens without the message.
     */
    private void btnReceitasActionPerformed( ActionEvent evt ) {
        if ( ! h2ServerPropertyReader.isCliente() ) {
            JOptionPane.showMessageDialog( null,  "Para obter a informação do doador originário, usar Exportar para XLS" );
        } 
        new PopupExportarXLSGenerico( null, false, new RelatorioReceitaFinanceira() ).setVisible( true );
    }

    private void btnReceitasColetivoMouseEntered(MouseEvent evt) {
    }

    private void btnReceitasColetivoMouseExited(MouseEvent evt) {
    }

    /**
     * The Estimáveis report is produced by DemonstrativoRecursoEstimadoAction from
     * addActionListener.
     */
    private void btnReceitaEstimadasActionPerformed( ActionEvent evt ) {
    }

    /**
     * Opens the CSV export popup with a new RelatorioReceitaColetivo on each click.
     */
    private void btnReceitasColetivoActionPerformed(ActionEvent evt) {
        new PopupExportarCSVGenerico( null, false, new RelatorioReceitaColetivo() ).setVisible( true );
    }

    /**
     * Opens the CSV export popup with a new RelatorioDespesasAdvogados on each click.
     */
    private void btnDespesaAdvogadoActionPerformed( ActionEvent evt ) {
        new PopupExportarCSVGenerico( null, false, new RelatorioDespesasAdvogados() ).setVisible( true );
    }

    /**
     * Hover pair for Advogados, swapping between the round party images instead of the
     * demonstrativo ones.
     */
    private void btnDespesaAdvogadoMouseEntered( MouseEvent evt ) {
        btnDespesaAdvogado.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_partido_redondo_shadown.png" ) ) );
    }

    private void btnDespesaAdvogadoMouseExited( MouseEvent evt ) {
        btnDespesaAdvogado.setIcon( new ImageIcon( getClass().getResource( "/imagens/icone_partido_redondo.png" ) ) );
    }

    /**
     * The Diversas report is produced by DemonstrativoDespesaEfetuadaAction with
     * DESPESAS_DIVERSAS_ESPECIFICAR.
     */
    private void btnDiversasEspecificarActionPerformed( ActionEvent evt ) {
    }

    /**
     * Hover pair for Contador, using the shared DRD image pair.
     */
    private void btnDespesaContadorMouseEntered( MouseEvent evt ) {
        btnDespesaContador.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd_shadow.png" ) ) );
    }

    private void btnDespesaContadorMouseExited( MouseEvent evt ) {
        btnDespesaContador.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
    }

    /**
     * Opens the CSV export popup with a new RelatorioDespesasContador on each click.
     */
    private void btnDespesaContadorActionPerformed( ActionEvent evt ) {
        new PopupExportarCSVGenerico( null, false, new RelatorioDespesasContador() ).setVisible( true );
    }

    /**
     * Hover pair for Gerador de Energia, using the shared DRD image pair.
     */
    private void btnDespesaGeradorEnergiaMouseEntered( MouseEvent evt ) {
        btnDespesaGeradorEnergia.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd_shadow.png" ) ) );
    }

    private void btnDespesaGeradorEnergiaMouseExited( MouseEvent evt ) {
        btnDespesaGeradorEnergia.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
    }

    /**
     * Opens the CSV export popup with a new RelatorioDespesasGeradorEnergia on each click.
     */
    private void btnDespesaGeradorEnergiaActionPerformed( ActionEvent evt ) {
        new PopupExportarCSVGenerico( null, false, new RelatorioDespesasGeradorEnergia() ).setVisible( true );
    }

    /**
     * Hover pair for Combustível Semanal, using the shared DRD image pair.
     */
    private void btnDespesaCombustivelMouseEntered( MouseEvent evt ) {
        btnDespesaCombustivel.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd_shadow.png" ) ) );
    }

    private void btnDespesaCombustivelMouseExited( MouseEvent evt ) {
        btnDespesaCombustivel.setIcon( new ImageIcon(getClass().getResource( "/imagens/icone_demonstrativo_drd.png" ) ) );
    }

    /**
     * The weekly fuel report comes from DemonstrativoDespesaCombustivelSemanalAction, registered
     * in addActionListener.
     */
    private void btnDespesaCombustivelActionPerformed( ActionEvent evt ) {
    }

    /**
     * Hover handlers for the carreata button have empty bodies, so its icon changes only if its
     * selected state is set.
     */
    private void btnResultadoComercializacaoCarreataMouseEntered( MouseEvent evt ) {
    }

    private void btnResultadoComercializacaoCarreataMouseExited( MouseEvent evt ) {
    }

    /**
     * The aba* panels are the tinted, bordered button rows; initComponents places abaOutros,
     * abaOutros2 and abaOutros1 in Diversos, abaDespesas1, abaReceitas and abaReceitas1 in
     * Receitas, and abaDespesas and abaOutros3 in Despesas.
     */
    private JPanel abaDespesas;
    private JPanel abaDespesas1;
    private JPanel abaOutros;
    private JPanel abaOutros1;
    private JPanel abaOutros2;
    private JPanel abaOutros3;
    private JPanel abaReceitas;
    private JPanel abaReceitas1;
    /**
     * Holds three tabs, in the order they are added: Diversos, Receitas, Despesas.
     */
    private JTabbedPane abasDemonstrativos;
    private BtnPadrao btnConciliacaoBancaria;
    private BtnPadrao btnDemostrativoDRD;
    /**
     * Visible only when the receipt-number check passes and the account is not direção partidária;
     * fires DemonstrativoReciboAction with SPCE origin.
     */
    private BtnPadrao btnDemostrativoRecibo1;
    /**
     * Visible only when the receipt-number check passes and the account is direção partidária;
     * fires DemonstrativoReciboAction with SPCA origin.
     */
    private BtnPadrao btnDemostrativoRecibo2;
    private BtnPadrao btnDespesaAdvogado;
    private BtnPadrao btnDespesaCombustivel;
    private BtnPadrao btnDespesaContador;
    private BtnPadrao btnDespesaGeradorEnergia;
    private BtnPadrao btnDespesasEfetuadas;
    private BtnPadrao btnDevolucoes;
    private BtnPadrao btnDiversasEspecificar;
    private BtnPadrao btnDoacoesEfetuadasOutrosPrestadores;
    private BtnPadrao btnDoacoesReferentesComercializacao;
    private BtnPadrao btnEfetuadasNaoPagas;
    private BtnPadrao btnFichaQualificacao;
    private BtnPadrao btnFundoCaixa;
    private BtnPadrao btnPagasAposEleicao;
    private BtnPadrao btnRecebimentoSobras;
    private BtnPadrao btnReceitaEstimadas;
    private BtnPadrao btnReceitas;
    private BtnPadrao btnReceitasColetivo;
    /**
     * Labelled Extrato da Prestação de Contas and enabled only when isCliente() returns false.
     */
    private BtnPadrao btnReciboEntrega;
    private BtnPadrao btnResultadoComercializacaoBensEventos;
    /**
     * Labelled Despesas Combustível Carreata; its click runs
     * DemonstrativoResultadoComercializacaoCarreataAction.
     */
    private BtnPadrao btnResultadoComercializacaoCarreata;
    private BtnPadrao btnRoni;
    private BtnPadrao btnTransEntreContas;
    /**
     * View of the Diversos tab's scroll pane.
     */
    private JPanel conteinerOutros;
    /**
     * View of the Receitas tab's scroll pane.
     */
    private JPanel conteinerReceitas;
    /**
     * Content of the Despesas tab, placed in the tabbed pane without a scroll pane.
     */
    private JPanel jPanel1;
    /**
     * Title bar whose label configuraNavegacao sets and whose search button the constructor hides.
     */
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Scroll pane of the Receitas tab.
     */
    private JScrollPane scrollDRD;
    /**
     * Scroll pane of the Diversos tab; its vertical bar is always shown.
     */
    private JScrollPane scrollDemonstrativos;
}
