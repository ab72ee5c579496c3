/*
 * Builds a Swing panel that offers the report screens for the prestador held in PrestadorSession,
 * arranged as three tabs ("Diversos", "Receitas", "Despesas") of icon buttons. The constructor
 * first creates and lays out every component in initComponents. It then trims the shared bottom
 * bar down to Fechar plus a print-all button and sets the title from the session's provider type.
 * Last, it attaches one report action per button, each built around the same Prestador read once
 * from the session. A second group of buttons is served by private click handlers that open a
 * PopupExportarCSVGenerico around a report object, and several buttons swap between a plain and a
 * shadowed icon on hover. Call order in the constructor matters: components must exist before they
 * are configured, and the print-all button must be assigned before a listener is attached to it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.ImprimirTodosDemonstrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria.DemonstrativoConciliacaoBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes.DemonstrativoDeclaracaoSobraBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao.DemonstrativoDoacaoReferenteComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao.DemonstrativoQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais.DemonstrativoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados.DemonstrativoRecursoArrecadadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados.DemonstrativoRecursoEstimadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos.DemonstrativoResultadoComercializacaoBensEventosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas.DemonstrativoTransferenciaEntreContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.HeadlessException;

import javax.swing.JOptionPane;

/**
 * A JPanel that keeps no reference to the TelaPrincipal it receives; that object reaches only the
 * FecharAction built in the constructor. All button behaviour is wired once, at construction, and
 * never rewired afterwards.
 */
public class TelaDemonstrativos extends javax.swing.JPanel {

    /**
     * Not a separate component: configuraBotaoImprimir points this field at the Excluir button of
     * pnlBotoesSalvarFechar. It stays null until that method runs, so any use before then throws a
     * NullPointerException.
     */
    private javax.swing.JButton btnImprimir;
    /**
     * Created together with the panel and read only in btnReceitasActionPerformed, where
     * isCliente() decides whether a notice about the CSV export is shown before the popup opens.
     */
    private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

    /**
     * Creates new form TelaDemonstrativos.
     * 
     * @param telaPrincipal
     *            tela principal da aplicacao.
     */
    public TelaDemonstrativos(final TelaPrincipal telaPrincipal) {
        // Must run first: every component field below is null until initComponents assigns it, and
        // each later call in this constructor works on those fields.
        initComponents();
        
        // The title bar's search button has no role on this screen, so only the title label of
        // PnlBarraPreta stays visible.
        pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        // Excluir is hidden here together with Limpar and Salvar. configuraBotaoImprimir later
        // makes it visible again with new text and a new icon, so in the end only Limpar and
        // Salvar stay hidden.
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
        
        // Fechar is the one bar button that keeps its usual role. FecharAction receives the
        // TelaPrincipal, and this is the only place the constructor argument is used.
        pnlBotoesSalvarFechar.getBtnFechar()
                .addActionListener(new FecharAction(telaPrincipal));

        // The title text depends only on the session's provider type, not on any other setup step,
        // so this call needs nothing but initComponents before it.
        configuraNavegacao();

        // Has to come before addActionListener, which attaches the print-all action to
        // btnImprimir. Swapping these two calls leaves btnImprimir null at that point and the
        // constructor fails with a NullPointerException.
        configuraBotaoImprimir();

        // Runs last, after every button exists and btnImprimir is set. The listeners added there
        // sit alongside any action listener initComponents already registered on the same button,
        // and all of them fire on a click.
        addActionListener();
    }

    /**
     * Shows the sobras button for a candidate or a comitê financeiro and hides it for every other
     * type. Example: a prestador whose getTipoPessoa() returns DIRETORIO_PARTIDARIO makes both
     * equals checks false, so setVisible(false) is called and the button disappears from the
     * Diversos tab.
     */
    private void enabledBtnRecebimentoSobras() {
        // Reads the type from the current prestador object, whereas configuraNavegacao asks
        // PrestadorSession.getTipoPrestador(). getTipoPessoa is called directly on the returned
        // object, so the session must already hold a current prestador when this runs.
        final TipoPessoaEnum tipoPessoa = PrestadorSession.getPrestadorContaAtual().getTipoPessoa();
        
        // The enum constant sits on the left of equals, so a null tipoPessoa makes both tests
        // false and hides the button instead of throwing.
        btnRecebimentoSobras.setVisible(TipoPessoaEnum.CANDIDATO.equals(tipoPessoa) ||
                                        TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoa));
    }

    /**
     * Configura o titulo da tela.
     */
    private void configuraNavegacao() {

        // Each branch compares a constant with the session type, so a null or any fourth type
        // matches none of them and the label keeps whatever text PnlBarraPreta started with.
        // Example: COMITE_FINANCEIRO fails the first two tests and reaches the third branch, which
        // sets "Comitê Financeiro > Relatórios".
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Candidato > Relatórios");
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Relatórios");
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Relatórios");
        }

    }

    /**
     * Turns the bar's Excluir button into the print-all trigger instead of adding a new button, so
     * it keeps its place and size inside PnlBotoesSalvarFechar. The same method also decides
     * whether the electoral receipts report is offered.
     */
    private void configuraBotaoImprimir() {
        // Needed because the constructor hid this very button a few lines earlier.
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible(true);
        pnlBotoesSalvarFechar.getBtnExcluir().setText("Imprimir Todos");
        // getResource resolves the leading slash from the classpath root. If the image is missing
        // it returns null and the ImageIcon constructor throws, which aborts construction of the
        // whole panel; the same holds for every icon path in this class.
        pnlBotoesSalvarFechar.getBtnExcluir().setIcon(
                new javax.swing.ImageIcon(getClass().getResource(
                        "/imagens/imprimir.png")));
        // From here on btnImprimir and pnlBotoesSalvarFechar.getBtnExcluir() are the same object,
        // so a listener added through either reference fires on the same clicks.
        btnImprimir = pnlBotoesSalvarFechar.getBtnExcluir();
        
        // The recibos button is shown only when
        // EntregaPrestacaoHelper.conferirNumeroReciboEleitoral returns true for the current
        // prestador. When it is false the button is hidden; the listener addActionListener still
        // attaches to it cannot be reached by a click.
        btnDemostrativoRecibo.setVisible(EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(
                PrestadorSession.getPrestadorContaAtual()));
        
    }

    /**
     * Connects the report buttons to their action objects. Every action receives the same
     * Prestador, read from the session once here, so reports for a different prestador need a new
     * TelaDemonstrativos before these actions can be given it.
     */
    private void addActionListener() {
        // Read once and shared by all actions below; none of them reads the session again through
        // this panel.
        final Prestador prestador = PrestadorSession.getPrestadorContaAtual();

        // Attached whether or not configuraBotaoImprimir has hidden this button.
        btnDemostrativoRecibo
                .addActionListener(new DemonstrativoReciboAction(prestador));

        // Qualificação has no click handler in initComponents, so this action is its only response
        // to a click.
        btnFichaQualificacao
                .addActionListener(new DemonstrativoQualificacaoAction(prestador));

        // TipoImpressao.PARA_VISUALIZACAO is passed explicitly; of the actions created here, this
        // is the only one given a TipoImpressao.
        btnDemostrativoDRD
                .addActionListener(new DemonstrativoReceitaDespesaAction(
                        prestador, TipoImpressao.PARA_VISUALIZACAO));

        // Estimáveis also has no click handler of its own in initComponents; this action alone
        // answers it.
        btnReceitaEstimadas
                .addActionListener(new DemonstrativoRecursoEstimadoAction(
                        prestador));

        // The two boolean arguments go straight to DemonstrativoRecursoArrecadadoAction; nothing
        // else in this panel depends on them.
        btnRoni.addActionListener(new DemonstrativoRecursoArrecadadoAction(
                prestador, false, true));

        // DemonstrativoDespesaEfetuadaAction serves two buttons, and the TipoRelatorioEnum value
        // alone tells them apart: DESPESAS_DIVERSAS_ESPECIFICAR here, DESPESAS_PAGAS_APOS_ELEICAO
        // for btnPagasAposEleicao below.
        btnDiversasEspecificar
                .addActionListener(new DemonstrativoDespesaEfetuadaAction(
                        prestador, TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR));

        // This button also carries btnRecebimentoSobrasActionPerformed from initComponents, whose
        // body is empty, so the report comes from this action alone.
        btnRecebimentoSobras
                .addActionListener(new DemonstrativoDeclaracaoSobraBemPermanenteAction(
                        prestador));

        // Only mouse listeners were added to this button in initComponents, so this action is the
        // only response to a click.
        btnResultadoComercializacaoBensEventos
                .addActionListener(new DemonstrativoResultadoComercializacaoBensEventosAction(
                        prestador));

        // Same action class as the diversas button, with only the report type changed.
        btnPagasAposEleicao
                .addActionListener(new DemonstrativoDespesaEfetuadaAction(
                        prestador, TipoRelatorioEnum.DESPESAS_PAGAS_APOS_ELEICAO));

        // As with sobras, an empty click handler from initComponents is also registered here, and
        // this action does the work.
        btnDoacoesReferentesComercializacao
                .addActionListener(new DemonstrativoDoacaoReferenteComercializacaoAction(
                        prestador));
        
        // ImprimirTodosDemonstrativosAction is built with no prestador, unlike every other action
        // here, so it receives none from this panel.
        btnImprimir.addActionListener(new ImprimirTodosDemonstrativosAction());

        // The false argument is passed unchanged to the action.
        // btnConciliacaoBancariaActionPerformed, registered earlier in initComponents, is empty,
        // so this action is what a click actually does.
        btnConciliacaoBancaria
                .addActionListener(new DemonstrativoConciliacaoBancariaAction(
                        prestador, false));
        
        // Same pattern as conciliação: an empty handler from initComponents plus this action,
        // which receives false as its second argument.
        btnTransEntreContas
                .addActionListener(new DemonstrativoTransferenciaEntreContaAction(
                        prestador, false));

        // btnReciboEntrega also has a mouse listener whose mouseClicked handler is empty; clicks
        // are answered by this AbrirDialogoImpressaoRecibo, which is built without arguments.
        btnReciboEntrega
                .addActionListener(new AbrirDialogoImpressaoRecibo());

    }

    /**
     * Exibe o aviso de funcionalidade em manutencao.
     */
    private void emManutencao() throws HeadlessException {
        // A null parent makes JOptionPane place the message over a shared default frame instead of
        // over this panel. In a headless environment the call throws the HeadlessException this
        // method declares.
        JOptionPane.showMessageDialog(null, "Em manutenção");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component object is created before any is configured, because the layouts further
        // down refer to several of them at once.
        pnlBarraTitulo = new PnlBarraPreta();
        // Three tabs are added to this pane in order: Diversos, Receitas, Despesas. Tab index 0 is
        // therefore Diversos.
        abasDemonstrativos = new javax.swing.JTabbedPane();
        scrollDemonstrativos = new javax.swing.JScrollPane();
        conteinerOutros = new javax.swing.JPanel();
        abaOutros = new javax.swing.JPanel();
        btnFichaQualificacao = new BtnPadrao();
        btnDemostrativoDRD = new BtnPadrao();
        abaOutros2 = new javax.swing.JPanel();
        btnConciliacaoBancaria = new BtnPadrao();
        btnFundoCaixa = new BtnPadrao();
        btnTransEntreContas = new BtnPadrao();
        abaOutros1 = new javax.swing.JPanel();
        btnRecebimentoSobras = new BtnPadrao();
        btnReciboEntrega = new BtnPadrao();
        scrollDRD = new javax.swing.JScrollPane();
        conteinerReceitas = new javax.swing.JPanel();
        abaReceitas = new javax.swing.JPanel();
        btnReceitas = new BtnPadrao();
        btnReceitaEstimadas = new BtnPadrao();
        btnDemostrativoRecibo = new BtnPadrao();
        abaDespesas1 = new javax.swing.JPanel();
        btnRoni = new BtnPadrao();
        btnDoacoesReferentesComercializacao = new BtnPadrao();
        btnResultadoComercializacaoBensEventos = new BtnPadrao();
        jPanel1 = new javax.swing.JPanel();
        abaOutros3 = new javax.swing.JPanel();
        btnDoacoesEfetuadasOutrosPrestadores = new BtnPadrao();
        btnEfetuadasNaoPagas = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        abaDespesas = new javax.swing.JPanel();
        btnDiversasEspecificar = new BtnPadrao();
        btnPagasAposEleicao = new BtnPadrao();
        btnDespesasEfetuadas = new BtnPadrao();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();

        // White background for the whole panel; the row panels inside the tabs use a light
        // lavender (234, 234, 251) with a (204, 204, 255) border to stand out against it.
        setBackground(new java.awt.Color(255, 255, 255));

        // Only vertical scrolling is switched off. The horizontal bar keeps the JScrollPane
        // default of appearing when needed, so a narrow window lets the Diversos rows scroll
        // sideways.
        scrollDemonstrativos.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        conteinerOutros.setBackground(new java.awt.Color(255, 255, 255));
        conteinerOutros.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        // A fixed preferred size makes getPreferredSize return 700x125 for this container instead
        // of the size its GroupLayout would compute, and that is the size the scroll pane's
        // viewport reads for its view.
        conteinerOutros.setPreferredSize(new java.awt.Dimension(700, 125));

        abaOutros.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        // Each row panel's preferred size is fixed at 746x127, and the parent layout places the
        // rows at PREFERRED_SIZE, so every such row is 127 pixels high whatever buttons it holds.
        abaOutros.setPreferredSize(new java.awt.Dimension(746, 127));

        // Qualificação and the DRD button share the first Diversos row; both swap icons on hover
        // through the handlers further down.
        btnFichaQualificacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_qualificacao.png"))); // NOI18N
        btnFichaQualificacao.setText("Qualificação");
        // MouseAdapter lets only entered and exited be overridden here; other mouse events on this
        // button reach no code in this class.
        btnFichaQualificacao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnFichaQualificacaoMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnFichaQualificacaoMouseEntered(evt);
            }
        });

        // The DRD button's click is handled only by DemonstrativoReceitaDespesaAction from
        // addActionListener.
        btnDemostrativoDRD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_drd.png"))); // NOI18N
        btnDemostrativoDRD.setText("Demonstrativo de Receitas e Despesas");
        btnDemostrativoDRD.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDemostrativoDRDMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDemostrativoDRDMouseExited(evt);
            }
        });

        // First Diversos row: a 36-pixel gap, Qualificação at a fixed width of 190, a
        // related-component gap, then the DRD button at its own preferred width. The trailing
        // container gap absorbs any extra width.
        javax.swing.GroupLayout abaOutrosLayout = new javax.swing.GroupLayout(abaOutros);
        abaOutros.setLayout(abaOutrosLayout);
        abaOutrosLayout.setHorizontalGroup(
            abaOutrosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutrosLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(btnFichaQualificacao, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDemostrativoDRD, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The two buttons are trailing-aligned: Qualificação has a top container gap and prefers
        // 103 high, DRD prefers 119 with no top gap, so both end on the same bottom line.
        abaOutrosLayout.setVerticalGroup(
            abaOutrosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, abaOutrosLayout.createSequentialGroup()
                .addGroup(abaOutrosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(abaOutrosLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btnFichaQualificacao, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE))
                    .addComponent(btnDemostrativoDRD, javax.swing.GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Second Diversos row, holding Fundo de Caixa, Transferência entre Contas and Conciliação
        // Bancária.
        abaOutros2.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros2.setPreferredSize(new java.awt.Dimension(746, 127));

        btnConciliacaoBancaria.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_conciliacao.png"))); // NOI18N
        btnConciliacaoBancaria.setText("Conciliação Bancária");
        // setSelectedIcon is shown only while the button model reports selected; hover does
        // nothing for this button because its hover handlers are empty.
        btnConciliacaoBancaria.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_conciliacao_shadown.png"))); // NOI18N
        btnConciliacaoBancaria.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnConciliacaoBancariaMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnConciliacaoBancariaMouseEntered(evt);
            }
        });
        // Registered before addActionListener adds DemonstrativoConciliacaoBancariaAction, so this
        // button carries two action listeners and both run on each click.
        btnConciliacaoBancaria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConciliacaoBancariaActionPerformed(evt);
            }
        });

        // Fundo de Caixa gets nothing in addActionListener; its only click behaviour is
        // btnFundoCaixaActionPerformed, which opens the CSV export popup.
        btnFundoCaixa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_fluxo_caixa.png"))); // NOI18N
        btnFundoCaixa.setText("Fundo de Caixa");
        btnFundoCaixa.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_fluxo_caixa_shadown.png"))); // NOI18N
        btnFundoCaixa.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnFundoCaixaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnFundoCaixaMouseExited(evt);
            }
        });
        // Through this listener a click opens PopupExportarCSVGenerico around a
        // RelatorioFundoCaixa.
        btnFundoCaixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFundoCaixaActionPerformed(evt);
            }
        });

        // Like conciliação, this button ends up with two action listeners: this empty one and the
        // DemonstrativoTransferenciaEntreContaAction added later.
        btnTransEntreContas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_transf_contas.png"))); // NOI18N
        btnTransEntreContas.setText("Transferência entre Contas");
        btnTransEntreContas.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_transf_contas_shadown.png"))); // NOI18N
        btnTransEntreContas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnTransEntreContasMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnTransEntreContasMouseEntered(evt);
            }
        });
        btnTransEntreContas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTransEntreContasActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout abaOutros2Layout = new javax.swing.GroupLayout(abaOutros2);
        abaOutros2.setLayout(abaOutros2Layout);
        // Fixed widths along the row: gaps of 58, 77 and 33, buttons of 142 and 186, and a
        // trailing gap of at least 113 add up to 609 pixels, plus the transfer button's own
        // preferred width.
        abaOutros2Layout.setHorizontalGroup(
            abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros2Layout.createSequentialGroup()
                .addGap(58, 58, 58)
                .addComponent(btnFundoCaixa, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(77, 77, 77)
                .addComponent(btnTransEntreContas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33)
                .addComponent(btnConciliacaoBancaria, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(113, Short.MAX_VALUE))
        );
        // All three buttons are 117 high; the bottom gap prefers 8 pixels and may stretch without
        // limit, taking any spare height.
        abaOutros2Layout.setVerticalGroup(
            abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros2Layout.createSequentialGroup()
                .addGroup(abaOutros2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(btnConciliacaoBancaria, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnTransEntreContas, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnFundoCaixa, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 8, Short.MAX_VALUE))
        );

        // Third Diversos row, holding Sobras and Extrato da Prestação de Contas.
        abaOutros1.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros1.setPreferredSize(new java.awt.Dimension(746, 127));

        // initComponents leaves this button visible; enabledBtnRecebimentoSobras is where its
        // visibility depends on the prestador type.
        btnRecebimentoSobras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra.png"))); // NOI18N
        btnRecebimentoSobras.setText("Sobras de Bens Móveis ou Imóveis");
        btnRecebimentoSobras.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra_shadown.png"))); // NOI18N
        btnRecebimentoSobras.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnRecebimentoSobrasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnRecebimentoSobrasMouseExited(evt);
            }
        });
        // The handler behind this listener has an empty body; the sobras report comes from the
        // action added in addActionListener.
        btnRecebimentoSobras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecebimentoSobrasActionPerformed(evt);
            }
        });

        // The extrato button reuses the recibo eleitoral images, so it looks like
        // btnDemostrativoRecibo, although its hover handlers are empty.
        btnReciboEntrega.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png"))); // NOI18N
        btnReciboEntrega.setText("Extrato da Prestação de Contas");
        btnReciboEntrega.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png"))); // NOI18N
        // Three mouse callbacks are overridden here, including mouseClicked, whose handler is
        // empty; the click itself is answered by the listener added in addActionListener.
        btnReciboEntrega.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnReciboEntregaMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnReciboEntregaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnReciboEntregaMouseExited(evt);
            }
        });

        javax.swing.GroupLayout abaOutros1Layout = new javax.swing.GroupLayout(abaOutros1);
        abaOutros1.setLayout(abaOutros1Layout);
        // Sobras at 236 and extrato at 231 wide, separated by a related gap, with container gaps
        // at both ends.
        abaOutros1Layout.setHorizontalGroup(
            abaOutros1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnRecebimentoSobras, javax.swing.GroupLayout.PREFERRED_SIZE, 236, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnReciboEntrega, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The false argument makes this parallel group non-resizable, so it stays at its preferred
        // height: the larger of sobras' 107 and extrato's own preferred height. Both buttons
        // stretch to that height.
        abaOutros1Layout.setVerticalGroup(
            abaOutros1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaOutros1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaOutros1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(btnReciboEntrega, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnRecebimentoSobras, javax.swing.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the three Diversos rows; each prefers 800 wide, has no upper limit, and fills the
        // width between the container gaps.
        javax.swing.GroupLayout conteinerOutrosLayout = new javax.swing.GroupLayout(conteinerOutros);
        conteinerOutros.setLayout(conteinerOutrosLayout);
        conteinerOutrosLayout.setHorizontalGroup(
            conteinerOutrosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerOutrosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerOutrosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(abaOutros, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                    .addComponent(abaOutros2, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                    .addComponent(abaOutros1, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical stack: top gap, three rows of 127 each with 18 pixels between them, then a
        // bottom gap of at least 33. That is 3×127 + 2×18 + 33 = 450 pixels plus the top gap.
        conteinerOutrosLayout.setVerticalGroup(
            conteinerOutrosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerOutrosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(abaOutros, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(abaOutros2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(abaOutros1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );

        // The Diversos container becomes the scroll pane's view; the scroll pane, not the
        // container, is what the tab holds.
        scrollDemonstrativos.setViewportView(conteinerOutros);

        abasDemonstrativos.addTab("Diversos", scrollDemonstrativos);

        // Same vertical-scroll rule as the Diversos tab.
        scrollDRD.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        conteinerReceitas.setBackground(new java.awt.Color(255, 255, 255));
        conteinerReceitas.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        // Receitas content is pinned to 700x125, just like the Diversos container.
        conteinerReceitas.setPreferredSize(new java.awt.Dimension(700, 125));

        // Unlike the other row panels, abaReceitas gets no fixed preferred size, so its height
        // comes from its own layout: top gap, a row of buttons 108 high and a bottom gap of at
        // least 17.
        abaReceitas.setBackground(new java.awt.Color(234, 234, 251));
        abaReceitas.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));

        // Receitas financeiras gets nothing in addActionListener; btnReceitasActionPerformed
        // handles it by opening the CSV export popup.
        btnReceitas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_receita.png"))); // NOI18N
        btnReceitas.setText("Demonstrativo de Receitas Financeiras");
        btnReceitas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnReceitasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnReceitasMouseExited(evt);
            }
        });
        // Routes clicks to btnReceitasActionPerformed, which may show a notice before the popup.
        btnReceitas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReceitasActionPerformed(evt);
            }
        });

        // Hover swaps its icon, and DemonstrativoRecursoEstimadoAction from addActionListener
        // handles clicks.
        btnReceitaEstimadas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_estimavel.png"))); // NOI18N
        btnReceitaEstimadas.setText("Receitas Estimáveis em Dinheiro");
        btnReceitaEstimadas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnReceitaEstimadasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnReceitaEstimadasMouseExited(evt);
            }
        });

        // Its visibility is decided later, in configuraBotaoImprimir, by the recibo number check.
        btnDemostrativoRecibo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png"))); // NOI18N
        btnDemostrativoRecibo.setText("Recibos Eleitorais");
        btnDemostrativoRecibo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDemostrativoReciboMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDemostrativoReciboMouseExited(evt);
            }
        });

        javax.swing.GroupLayout abaReceitasLayout = new javax.swing.GroupLayout(abaReceitas);
        abaReceitas.setLayout(abaReceitasLayout);
        // Widths along the row: 281 + 245 + 244 = 770 pixels of buttons, plus two related gaps and
        // two container gaps.
        abaReceitasLayout.setHorizontalGroup(
            abaReceitasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaReceitasLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnReceitas, javax.swing.GroupLayout.PREFERRED_SIZE, 281, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnReceitaEstimadas, javax.swing.GroupLayout.PREFERRED_SIZE, 245, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDemostrativoRecibo, javax.swing.GroupLayout.PREFERRED_SIZE, 244, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Non-resizable group again: receitas and estimáveis prefer 108 high, while the recibos
        // button uses its own preferred height and aligns to the trailing edge.
        abaReceitasLayout.setVerticalGroup(
            abaReceitasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaReceitasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaReceitasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(btnReceitas, javax.swing.GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                    .addComponent(btnReceitaEstimadas, javax.swing.GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                    .addComponent(btnDemostrativoRecibo, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        // Second Receitas row, for donations tied to comercialização, the comercialização result
        // and recursos de origem não identificada.
        abaDespesas1.setBackground(new java.awt.Color(234, 234, 251));
        abaDespesas1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaDespesas1.setPreferredSize(new java.awt.Dimension(746, 127));

        // RONI swaps icons on hover and gets DemonstrativoRecursoArrecadadoAction in
        // addActionListener.
        btnRoni.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_roni.png"))); // NOI18N
        btnRoni.setText("Recursos de Origem não Identificada");
        btnRoni.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnRoniMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnRoniMouseExited(evt);
            }
        });

        // Placed first in this row even though btnRoni is configured before it; the horizontal
        // group below sets the left-to-right order.
        btnDoacoesReferentesComercializacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_ref_comerc.png"))); // NOI18N
        btnDoacoesReferentesComercializacao.setText("Valores Resultantes da Comercialização ou Evento");
        btnDoacoesReferentesComercializacao.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_ref_comerc_shadown.png"))); // NOI18N
        btnDoacoesReferentesComercializacao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDoacoesReferentesComercializacaoMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDoacoesReferentesComercializacaoMouseExited(evt);
            }
        });
        // The handler behind this listener is empty;
        // DemonstrativoDoacaoReferenteComercializacaoAction from addActionListener does the work.
        btnDoacoesReferentesComercializacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDoacoesReferentesComercializacaoActionPerformed(evt);
            }
        });

        // Only mouse listeners are added here, both with empty bodies; the click action comes from
        // addActionListener.
        btnResultadoComercializacaoBensEventos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_result_comerc.png"))); // NOI18N
        btnResultadoComercializacaoBensEventos.setText("Resultado da Comercialização");
        btnResultadoComercializacaoBensEventos.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_result_comerc_shadown.png"))); // NOI18N
        btnResultadoComercializacaoBensEventos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnResultadoComercializacaoBensEventosMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnResultadoComercializacaoBensEventosMouseExited(evt);
            }
        });

        javax.swing.GroupLayout abaDespesas1Layout = new javax.swing.GroupLayout(abaDespesas1);
        abaDespesas1.setLayout(abaDespesas1Layout);
        // Left to right: doações referentes at its preferred width, resultado at 226, then RONI at
        // its preferred width.
        abaDespesas1Layout.setHorizontalGroup(
            abaDespesas1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDespesas1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnDoacoesReferentesComercializacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnResultadoComercializacaoBensEventos, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnRoni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All three buttons are 107 high with a bottom gap of at least 17; the parent layout then
        // fixes the whole row at 137.
        abaDespesas1Layout.setVerticalGroup(
            abaDespesas1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDespesas1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaDespesas1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnRoni, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnResultadoComercializacaoBensEventos, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnDoacoesReferentesComercializacao, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout conteinerReceitasLayout = new javax.swing.GroupLayout(conteinerReceitas);
        conteinerReceitas.setLayout(conteinerReceitasLayout);
        // abaReceitas fills the full width between the gaps; abaDespesas1 prefers 804 and is
        // trailing-aligned, and neither has an upper limit.
        conteinerReceitasLayout.setHorizontalGroup(
            conteinerReceitasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerReceitasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerReceitasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(abaReceitas, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(abaDespesas1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 804, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top gap, abaReceitas at its computed preferred height, 18 pixels, abaDespesas1 at a
        // fixed 137, then a bottom gap of at least 168 that can grow.
        conteinerReceitasLayout.setVerticalGroup(
            conteinerReceitasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerReceitasLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(abaReceitas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(abaDespesas1, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(168, Short.MAX_VALUE))
        );

        // The Receitas tab shows scrollDRD, whose view is conteinerReceitas.
        scrollDRD.setViewportView(conteinerReceitas);

        abasDemonstrativos.addTab("Receitas", scrollDRD);

        // The Despesas tab holds this panel directly, without a scroll pane, unlike the other two
        // tabs.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        // Lower Despesas row: despesas efetuadas e não pagas and doações a
        // candidatos/comitês/partidos.
        abaOutros3.setBackground(new java.awt.Color(234, 234, 251));
        abaOutros3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaOutros3.setPreferredSize(new java.awt.Dimension(746, 127));

        // Handled only by btnDoacoesEfetuadasOutrosPrestadoresActionPerformed, which opens the CSV
        // export popup around a RelatorioDoacoesTerceiros.
        btnDoacoesEfetuadasOutrosPrestadores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_out_prestadores.png"))); // NOI18N
        btnDoacoesEfetuadasOutrosPrestadores.setText("Doações a Candidatos/Comitês/Partidos");
        btnDoacoesEfetuadasOutrosPrestadores.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_out_prestadores_shadown.png"))); // NOI18N
        btnDoacoesEfetuadasOutrosPrestadores.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDoacoesEfetuadasOutrosPrestadoresMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDoacoesEfetuadasOutrosPrestadoresMouseExited(evt);
            }
        });
        btnDoacoesEfetuadasOutrosPrestadores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDoacoesEfetuadasOutrosPrestadoresActionPerformed(evt);
            }
        });

        // Written with its full package name, but this is the same BtnPadrao class the other
        // buttons use through the import.
        btnEfetuadasNaoPagas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas_eft_nao_paga.png"))); // NOI18N
        btnEfetuadasNaoPagas.setText("Despesas Efetuadas e não Pagas");
        btnEfetuadasNaoPagas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnEfetuadasNaoPagasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnEfetuadasNaoPagasMouseExited(evt);
            }
        });
        // Opens the CSV popup for RelatorioDespesasNaoPagas through
        // btnEfetuadasNaoPagasActionPerformed; addActionListener adds nothing for this button.
        btnEfetuadasNaoPagas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEfetuadasNaoPagasActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout abaOutros3Layout = new javax.swing.GroupLayout(abaOutros3);
        abaOutros3.setLayout(abaOutros3Layout);
        // Trailing-aligned row: não pagas at its preferred width, a related gap, doações at 292,
        // and container gaps on both sides.
        abaOutros3Layout.setHorizontalGroup(
            abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, abaOutros3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnEfetuadasNaoPagas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDoacoesEfetuadasOutrosPrestadores, javax.swing.GroupLayout.PREFERRED_SIZE, 292, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Não pagas prefers 112 high and doações uses its own preferred height; both may stretch
        // to the row's height.
        abaOutros3Layout.setVerticalGroup(
            abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, abaOutros3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaOutros3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(btnEfetuadasNaoPagas, javax.swing.GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                    .addComponent(btnDoacoesEfetuadasOutrosPrestadores, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Upper Despesas row: efetuadas, pagas após a eleição and diversas a especificar.
        abaDespesas.setBackground(new java.awt.Color(234, 234, 251));
        abaDespesas.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255)));
        abaDespesas.setPreferredSize(new java.awt.Dimension(746, 127));

        // Gets DemonstrativoDespesaEfetuadaAction with DESPESAS_DIVERSAS_ESPECIFICAR in
        // addActionListener.
        btnDiversasEspecificar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_diversas.png"))); // NOI18N
        btnDiversasEspecificar.setText("Despesas Diversas a Especificar");
        btnDiversasEspecificar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDiversasEspecificarMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDiversasEspecificarMouseEntered(evt);
            }
        });

        // Shares DemonstrativoDespesaEfetuadaAction with the diversas button, but with
        // DESPESAS_PAGAS_APOS_ELEICAO.
        btnPagasAposEleicao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_pagas_pos_eleicao.png"))); // NOI18N
        btnPagasAposEleicao.setText("Despesas Pagas após a Eleição");
        btnPagasAposEleicao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnPagasAposEleicaoMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnPagasAposEleicaoMouseEntered(evt);
            }
        });

        // Despesas efetuadas gets nothing in addActionListener; its click opens the CSV export
        // popup around a RelatorioDespesasEfetuadas.
        btnDespesasEfetuadas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas.png"))); // NOI18N
        btnDespesasEfetuadas.setText("Despesas Efetuadas");
        btnDespesasEfetuadas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDespesasEfetuadasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDespesasEfetuadasMouseExited(evt);
            }
        });
        btnDespesasEfetuadas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDespesasEfetuadasActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout abaDespesasLayout = new javax.swing.GroupLayout(abaDespesas);
        abaDespesas.setLayout(abaDespesasLayout);
        // Fixed parts of the row: 25 + 182 + 36 + 261 + 219 plus a trailing gap of at least 73
        // make 796 pixels, plus one related gap between pagas and diversas.
        abaDespesasLayout.setHorizontalGroup(
            abaDespesasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDespesasLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(btnDespesasEfetuadas, javax.swing.GroupLayout.PREFERRED_SIZE, 182, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36)
                .addComponent(btnPagasAposEleicao, javax.swing.GroupLayout.PREFERRED_SIZE, 261, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDiversasEspecificar, javax.swing.GroupLayout.PREFERRED_SIZE, 219, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(73, Short.MAX_VALUE))
        );
        // Heights differ: efetuadas is 117, diversas 123, and pagas stretches. All three are
        // trailing-aligned, so their bottoms line up.
        abaDespesasLayout.setVerticalGroup(
            abaDespesasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(abaDespesasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(abaDespesasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnDespesasEfetuadas, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnPagasAposEleicao, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDiversasEspecificar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Both Despesas rows prefer 804 wide and stretch with the panel.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(abaDespesas, javax.swing.GroupLayout.DEFAULT_SIZE, 804, Short.MAX_VALUE)
                    .addComponent(abaOutros3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 804, Short.MAX_VALUE))
                .addContainerGap())
        );
        // abaDespesas at 137, 18 pixels, abaOutros3 at 136, then a bottom gap of at least 167; the
        // whole sequence is trailing-aligned within the panel.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(abaDespesas, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(abaOutros3, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(167, Short.MAX_VALUE))
        );

        // Last tab added, so Despesas is at index 2.
        abasDemonstrativos.addTab("Despesas", jPanel1);

        // The bar's minimum of 334x27 and preferred size of 420x27 match the 27-pixel height the
        // main layout reserves for it.
        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Title bar and button bar span the whole width; the tab pane is inset by container gaps
        // on both sides.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(abasDemonstrativos)
                .addContainerGap())
        );
        // Top to bottom: title bar fixed at 25, an 18-pixel gap, the tabs taking all remaining
        // height, an unrelated-component gap, and the button bar fixed at 27.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(abasDemonstrativos)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }//GEN-END:initComponents

    /**
     * Hover swaps in the _shadow image and the exit handler restores the plain one, so each pair
     * must use the same base name. A new ImageIcon is loaded from the classpath on every event.
     */
    private void btnReceitasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReceitasMouseEntered
        btnReceitas.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/imagens/icone_demonstrativo_receita_shadow.png")));
    }//GEN-LAST:event_btnReceitasMouseEntered

    /**
     * Restores the icon set in initComponents; if that path changes there it has to change here
     * too.
     */
    private void btnReceitasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReceitasMouseExited
        btnReceitas.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/imagens/icone_demonstrativo_receita.png")));
    }//GEN-LAST:event_btnReceitasMouseExited

    /**
     * Same enter/exit pattern for despesas efetuadas, using the _shadow variant of its icon.
     */
    private void btnDespesasEfetuadasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDespesasEfetuadasMouseEntered
        btnDespesasEfetuadas
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/imagens/icone_demonstrativo_despesas_shadow.png")));
    }//GEN-LAST:event_btnDespesasEfetuadasMouseEntered

    /**
     * Must match the icon path given to this button in initComponents.
     */
    private void btnDespesasEfetuadasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDespesasEfetuadasMouseExited
        btnDespesasEfetuadas.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_despesas.png")));
    }//GEN-LAST:event_btnDespesasEfetuadasMouseExited

    /**
     * Shadowed DRD icon while the pointer is over the button.
     */
    private void btnDemostrativoDRDMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoDRDMouseEntered
        btnDemostrativoDRD
                .setIcon(new javax.swing.ImageIcon(getClass().getResource(
                        "/imagens/icone_demonstrativo_drd_shadow.png")));
    }//GEN-LAST:event_btnDemostrativoDRDMouseEntered

    /**
     * Puts back the plain DRD icon from initComponents.
     */
    private void btnDemostrativoDRDMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoDRDMouseExited
        btnDemostrativoDRD.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_drd.png")));
    }//GEN-LAST:event_btnDemostrativoDRDMouseExited

    /**
     * Shadowed qualificação icon on hover.
     */
    private void btnFichaQualificacaoMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnFichaQualificacaoMouseEntered
        btnFichaQualificacao.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource(
                        "/imagens/icone_demonstrativo_qualificacao_shadow.png")));
    }//GEN-LAST:event_btnFichaQualificacaoMouseEntered

    /**
     * Puts back the plain qualificação icon.
     */
    private void btnFichaQualificacaoMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnFichaQualificacaoMouseExited
        btnFichaQualificacao.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_qualificacao.png")));
    }//GEN-LAST:event_btnFichaQualificacaoMouseExited

    /**
     * The recibo eleitoral shadow image used here is also the selected icon of btnReciboEntrega.
     */
    private void btnDemostrativoReciboMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoReciboMouseEntered
        btnDemostrativoRecibo
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png")));
    }//GEN-LAST:event_btnDemostrativoReciboMouseEntered

    /**
     * Restores the plain recibo eleitoral icon, the same file btnReciboEntrega shows.
     */
    private void btnDemostrativoReciboMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoReciboMouseExited
        btnDemostrativoRecibo.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource(
                        "/imagens/icone_demonstrativo_recibo_eleitoral.png")));
    }//GEN-LAST:event_btnDemostrativoReciboMouseExited

    /**
     * Shadowed estimável icon on hover.
     */
    private void btnReceitaEstimadasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReceitaEstimadasMouseEntered
        btnReceitaEstimadas.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_estimavel_shadow.png")));
    }//GEN-LAST:event_btnReceitaEstimadasMouseEntered

    /**
     * Puts back the plain estimável icon.
     */
    private void btnReceitaEstimadasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReceitaEstimadasMouseExited
        btnReceitaEstimadas.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_estimavel.png")));
    }//GEN-LAST:event_btnReceitaEstimadasMouseExited

    /**
     * Shadowed RONI icon on hover.
     */
    private void btnRoniMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnRoniMouseEntered
        btnRoni.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/imagens/icone_demonstrativo_roni_shadow.png")));
    }//GEN-LAST:event_btnRoniMouseEntered

    /**
     * Puts back the plain RONI icon.
     */
    private void btnRoniMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnRoniMouseExited
        btnRoni.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/imagens/icone_demonstrativo_roni.png")));
    }//GEN-LAST:event_btnRoniMouseExited

    /**
     * Shadowed icon for despesas pagas após a eleição.
     */
    private void btnPagasAposEleicaoMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnPagasAposEleicaoMouseEntered
        btnPagasAposEleicao
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/imagens/icone_demonstrativo_pagas_pos_eleicao_shadow.png")));
    }//GEN-LAST:event_btnPagasAposEleicaoMouseEntered

    /**
     * Puts back the plain pagas-após-eleição icon.
     */
    private void btnPagasAposEleicaoMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnPagasAposEleicaoMouseExited
        btnPagasAposEleicao.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource(
                        "/imagens/icone_demonstrativo_pagas_pos_eleicao.png")));
    }//GEN-LAST:event_btnPagasAposEleicaoMouseExited

    /**
     * Shadowed diversas icon on hover.
     */
    private void btnDiversasEspecificarMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDiversasEspecificarMouseEntered
        btnDiversasEspecificar.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource(
                        "/imagens/icone_demonstrativo_diversas_shadow.png")));
    }//GEN-LAST:event_btnDiversasEspecificarMouseEntered

    /**
     * Puts back the plain diversas icon.
     */
    private void btnDiversasEspecificarMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDiversasEspecificarMouseExited
        btnDiversasEspecificar.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_diversas.png")));
    }//GEN-LAST:event_btnDiversasEspecificarMouseExited

    /**
     * Shadowed icon for despesas efetuadas e não pagas.
     */
    private void btnEfetuadasNaoPagasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnEfetuadasNaoPagasMouseEntered
        btnEfetuadasNaoPagas.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource(
                        "/imagens/icone_demonstrativo_despesas_eft_nao_paga_shadow.png")));
    }//GEN-LAST:event_btnEfetuadasNaoPagasMouseEntered

    /**
     * Puts back the plain não-pagas icon from initComponents.
     */
    private void btnEfetuadasNaoPagasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnEfetuadasNaoPagasMouseExited
        btnEfetuadasNaoPagas.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/imagens/icone_demonstrativo_despesas_eft_nao_paga.png")));
    }//GEN-LAST:event_btnEfetuadasNaoPagasMouseExited

    /**
     * Empty: this button keeps one icon while hovered.
     */
    private void btnResultadoComercializacaoBensEventosMouseEntered(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnResultadoComercializacaoBensEventosMouseEntered
        
    }//GEN-LAST:event_btnResultadoComercializacaoBensEventosMouseEntered

    private void btnResultadoComercializacaoBensEventosMouseExited(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnResultadoComercializacaoBensEventosMouseExited
        
    }//GEN-LAST:event_btnResultadoComercializacaoBensEventosMouseExited

    /**
     * Empty, so the doações referentes button keeps one icon on hover as well.
     */
    private void btnDoacoesReferentesComercializacaoMouseEntered(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDoacoesReferentesComercializacaoMouseEntered
        
    }//GEN-LAST:event_btnDoacoesReferentesComercializacaoMouseEntered

    private void btnDoacoesReferentesComercializacaoMouseExited(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDoacoesReferentesComercializacaoMouseExited
        
    }//GEN-LAST:event_btnDoacoesReferentesComercializacaoMouseExited

    /**
     * Empty; the conciliação hover handlers change nothing on screen.
     */
    private void btnConciliacaoBancariaMouseEntered(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnConciliacaoBancariaMouseEntered
    }//GEN-LAST:event_btnConciliacaoBancariaMouseEntered

    private void btnConciliacaoBancariaMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnConciliacaoBancariaMouseExited
    }//GEN-LAST:event_btnConciliacaoBancariaMouseExited

    private void btnTransEntreContasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnTransEntreContasMouseEntered
    }//GEN-LAST:event_btnTransEntreContasMouseEntered

    private void btnTransEntreContasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnTransEntreContasMouseExited
    }//GEN-LAST:event_btnTransEntreContasMouseExited

    private void btnDoacoesEfetuadasOutrosPrestadoresMouseEntered(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseEntered
    }//GEN-LAST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseEntered

    private void btnDoacoesEfetuadasOutrosPrestadoresMouseExited(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseExited
    }//GEN-LAST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseExited

    /**
     * Empty, like the other hover handlers from here down to the sobras and extrato pairs.
     */
    private void btnFundoCaixaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnFundoCaixaMouseEntered
    }//GEN-LAST:event_btnFundoCaixaMouseEntered

    private void btnFundoCaixaMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnFundoCaixaMouseExited
    }//GEN-LAST:event_btnFundoCaixaMouseExited

    /**
     * Empty; clicks on conciliação are served by DemonstrativoConciliacaoBancariaAction instead.
     */
    private void btnConciliacaoBancariaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConciliacaoBancariaActionPerformed
        
    }//GEN-LAST:event_btnConciliacaoBancariaActionPerformed

    private void btnDoacoesReferentesComercializacaoActionPerformed(
            java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDoacoesReferentesComercializacaoActionPerformed
        
    }//GEN-LAST:event_btnDoacoesReferentesComercializacaoActionPerformed

    /**
     * Opens the generic CSV export popup with a new RelatorioDoacoesTerceiros on each click,
     * passing null and false as the first two arguments, as every popup handler here does.
     */
    private void btnDoacoesEfetuadasOutrosPrestadoresActionPerformed(
            java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDoacoesEfetuadasOutrosPrestadoresActionPerformed
        new PopupExportarCSVGenerico(null, false, new RelatorioDoacoesTerceiros()).setVisible(true);
    }//GEN-LAST:event_btnDoacoesEfetuadasOutrosPrestadoresActionPerformed

    /**
     * Same popup, built around a new RelatorioFundoCaixa on each click.
     */
    private void btnFundoCaixaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFundoCaixaActionPerformed
        new PopupExportarCSVGenerico(null, false, new RelatorioFundoCaixa()).setVisible(true);
    }//GEN-LAST:event_btnFundoCaixaActionPerformed

    /**
     * Empty; the transferência report comes from DemonstrativoTransferenciaEntreContaAction.
     */
    private void btnTransEntreContasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnTransEntreContasActionPerformed

    }//GEN-LAST:event_btnTransEntreContasActionPerformed

    /**
     * Empty sobras hover handler; the icon stays as set in initComponents.
     */
    private void btnRecebimentoSobrasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnRecebimentoSobrasMouseEntered
        
    }//GEN-LAST:event_btnRecebimentoSobrasMouseEntered

    private void btnRecebimentoSobrasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnRecebimentoSobrasMouseExited
        
    }//GEN-LAST:event_btnRecebimentoSobrasMouseExited

    /**
     * Empty extrato hover handlers: unlike btnDemostrativoRecibo, this button does not swap to the
     * shadowed recibo image.
     */
    private void btnReciboEntregaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReciboEntregaMouseEntered
        
    }//GEN-LAST:event_btnReciboEntregaMouseEntered

    private void btnReciboEntregaMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReciboEntregaMouseExited
        
    }//GEN-LAST:event_btnReciboEntregaMouseExited

    /**
     * Empty; the extrato click is answered by the AbrirDialogoImpressaoRecibo listener.
     */
    private void btnReciboEntregaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnReciboEntregaMouseClicked

    }//GEN-LAST:event_btnReciboEntregaMouseClicked

    /**
     * Opens the CSV export popup around a new RelatorioDespesasEfetuadas.
     */
    private void btnDespesasEfetuadasActionPerformed(
            java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDespesasEfetuadasActionPerformed
        new PopupExportarCSVGenerico(null, false, new RelatorioDespesasEfetuadas()).setVisible(true);
    }//GEN-LAST:event_btnDespesasEfetuadasActionPerformed

    /**
     * Opens the receitas financeiras CSV popup, possibly after a notice. The message dialog is
     * modal, so the popup appears only once the user closes it.
     */
    private void btnReceitasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReceitasActionPerformed
        // isCliente() returning false shows the notice about the doador originário; true skips
        // straight to the popup.
        if (!h2ServerPropertyReader.isCliente()){
            JOptionPane.showMessageDialog(null, "Para obter a informação do doador originário, usar Exportar para CSV");
        }
        // Runs in both cases; the notice only comes first.
        new PopupExportarCSVGenerico(null, false, new RelatorioReceitaFinanceira()).setVisible(true);
    }//GEN-LAST:event_btnReceitasActionPerformed

    /**
     * Empty; the sobras report is produced by DemonstrativoDeclaracaoSobraBemPermanenteAction.
     */
    private void btnRecebimentoSobrasActionPerformed(
            java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecebimentoSobrasActionPerformed
        
    }//GEN-LAST:event_btnRecebimentoSobrasActionPerformed

    /**
     * Opens the CSV export popup around a new RelatorioDespesasNaoPagas.
     */
    private void btnEfetuadasNaoPagasActionPerformed(
            java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEfetuadasNaoPagasActionPerformed
        new PopupExportarCSVGenerico(null, false, new RelatorioDespesasNaoPagas()).setVisible(true);
    }//GEN-LAST:event_btnEfetuadasNaoPagasActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel abaDespesas;
    /**
     * Second row of the Receitas tab, despite its name: comercialização and RONI buttons.
     */
    private javax.swing.JPanel abaDespesas1;
    private javax.swing.JPanel abaOutros;
    /**
     * Third Diversos row: sobras and extrato.
     */
    private javax.swing.JPanel abaOutros1;
    /**
     * Second Diversos row: fundo de caixa, transferência and conciliação.
     */
    private javax.swing.JPanel abaOutros2;
    /**
     * Lower row of the Despesas tab.
     */
    private javax.swing.JPanel abaOutros3;
    /**
     * First Receitas row: receitas financeiras, estimáveis and recibos.
     */
    private javax.swing.JPanel abaReceitas;
    /**
     * Holds the three tabs in order Diversos, Receitas, Despesas.
     */
    private javax.swing.JTabbedPane abasDemonstrativos;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnConciliacaoBancaria;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDemostrativoDRD;
    /**
     * Hidden by configuraBotaoImprimir when the recibo number check fails.
     */
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDemostrativoRecibo;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDespesasEfetuadas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDiversasEspecificar;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDoacoesEfetuadasOutrosPrestadores;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDoacoesReferentesComercializacao;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnEfetuadasNaoPagas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnFichaQualificacao;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnFundoCaixa;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnPagasAposEleicao;
    /**
     * Hidden for types other than candidato and comitê financeiro when enabledBtnRecebimentoSobras
     * runs.
     */
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnRecebimentoSobras;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnReceitaEstimadas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnReceitas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnReciboEntrega;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnResultadoComercializacaoBensEventos;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnRoni;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnTransEntreContas;
    /**
     * View of the Diversos scroll pane, pinned to 700x125 preferred.
     */
    private javax.swing.JPanel conteinerOutros;
    /**
     * View of the Receitas scroll pane, pinned to 700x125 preferred.
     */
    private javax.swing.JPanel conteinerReceitas;
    /**
     * Content panel of the Despesas tab, added without a scroll pane.
     */
    private javax.swing.JPanel jPanel1;
    /**
     * Its search button is hidden and its label is set by configuraNavegacao.
     */
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Scroll pane of the Receitas tab.
     */
    private javax.swing.JScrollPane scrollDRD;
    /**
     * Scroll pane of the Diversos tab.
     */
    private javax.swing.JScrollPane scrollDemonstrativos;
    // End of variables declaration//GEN-END:variables
}
