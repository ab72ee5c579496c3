/*
 * Builds a Swing panel that sorts report buttons into three tabs and wires each button to a report
 * action for the account holder kept in PrestadorSession. The constructor runs in a fixed order.
 * initComponents creates every component and layout. The title bar and bottom button bar are then
 * trimmed, and the title text is set from the session's holder type. The bar's Excluir button is
 * turned into the print-all button, action listeners are attached, and finally the Sobras button
 * is shown or hidden. The session is read during construction, and mouse enter and exit handlers
 * swap several button icons between a plain and a shadow image.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.ImprimirTodosDemonstrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria.DemonstrativoConciliacaoBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes.DemonstrativoDeclaracaoSobraBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesadoacoesterceiros.DemonstrativoDespesaDoacoesTerceirosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao.DemonstrativoDoacaoReferenteComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.fundocaixa.DemonstrativoFundoCaixaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao.DemonstrativoQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais.DemonstrativoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados.DemonstrativoRecursoArrecadadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados.DemonstrativoRecursoEstimadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos.DemonstrativoResultadoComercializacaoBensEventosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resumofinanceiro.DemonstrativoResumoFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas.DemonstrativoTransferenciaEntreContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.HeadlessException;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Janela para demonstrativos.
 *
 */
public class TelaDemonstrativos extends JPanel {

    /**
     * Not created by initComponents. configuraBotaoImprimir points it at the bottom bar's Excluir
     * button, so it is null until that call, which must come before addActionListener attaches
     * ImprimirTodosDemonstrativosAction to it.
     */
    private JButton btnImprimir;
    /**
     * abaDespesas and abaDespesas1 are the second and third rows of the "Demonstrativos
     * Complementares" tab inside conteinerReceitas. The first holds the four expense buttons and
     * the second holds Fundo de Caixa and Transferência entre Contas.
     */
    private JPanel abaDespesas;
    private JPanel abaDespesas1;
    /**
     * abaOutros, abaOutros1 and abaOutros2 are the three rows of the "Demonstrativos Principais"
     * tab inside conteinerOutros. abaOutros3 is the only row of the "Comprovantes" tab inside
     * jPanel1, so the names do not follow the tab titles.
     */
    private JPanel abaOutros;
    private JPanel abaOutros1;
    private JPanel abaOutros2;
    private JPanel abaOutros3;
    /**
     * Top row of the "Demonstrativos Complementares" tab. It is the only row panel given no
     * explicit preferred size, so its height comes from its own GroupLayout.
     */
    private JPanel abaReceitas;
    /**
     * Holds three tabs in the order initComponents adds them: "Demonstrativos Principais",
     * "Demonstrativos Complementares" and "Comprovantes".
     */
    private JTabbedPane abasDemonstrativos;
    private BtnPadrao btnConciliacaoBancaria;
    private BtnPadrao btnDemostrativoDRD;
    private BtnPadrao btnDemostrativoRecibo;
    private BtnPadrao btnDespesasEfetuadas;
    private BtnPadrao btnDiversasEspecificar;
    private BtnPadrao btnDoacoesEfetuadasOutrosPrestadores;
    private BtnPadrao btnDoacoesReferentesComercializacao;
    private BtnPadrao btnEfetuadasNaoPagas;
    private BtnPadrao btnFichaQualificacao;
    private BtnPadrao btnFundoCaixa;
    private BtnPadrao btnPagasAposEleicao;
    /**
     * Its visibility is decided after construction by enabledBtnRecebimentoSobras from the current
     * holder's type, not by initComponents.
     */
    private BtnPadrao btnRecebimentoSobras;
    private BtnPadrao btnReceitaEstimadas;
    private BtnPadrao btnReceitas;
    private BtnPadrao btnReciboEntrega;
    private BtnPadrao btnResultadoComercializacaoBensEventos;
    private BtnPadrao btnResumoFinanceiro;
    /**
     * Shares DemonstrativoRecursoArrecadadoAction with btnReceitas; the two differ only in the
     * third constructor argument passed in addActionListener.
     */
    private BtnPadrao btnRoni;
    private BtnPadrao btnTransEntreContas;
    /**
     * conteinerOutros and conteinerReceitas are the viewport views of the first two tabs' scroll
     * panes. Each has an explicit preferred size of 700x125.
     */
    private JPanel conteinerOutros;   
    private JPanel conteinerReceitas;   
    private JPanel jPanel1;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Despite its name, this is the scroll pane of the "Demonstrativos Complementares" tab and
     * shows conteinerReceitas.
     */
    private JScrollPane scrollDRD;
    private JScrollPane scrollDemonstrativos;

    /**
     * Creates new form TelaDemonstrativos
     *
     * @param telaPrincipal
     */
    public TelaDemonstrativos(TelaPrincipal telaPrincipal) {
        // Must run first, because every later step dereferences fields it creates, such as
        // pnlBarraTitulo, pnlBotoesSalvarFechar and each BtnPadrao. Calling any configuration
        // method before it would throw a NullPointerException.
        initComponents();

        //--- Seta visabilidades ---
        //pnlBarraTitulo
        pnlBarraTitulo.getBtnPesquisar().setVisible(false);

        //pnlBotoesSalvarFechar
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
        // Limpar and Salvar stay hidden for good. Excluir, hidden just above, is made visible
        // again by configuraBotaoImprimir, so that call must stay after this block or the
        // print-all button would end up hidden.
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
        pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
        // The TelaPrincipal argument is used only here, handed to the Fechar listener; it is not
        // kept in a field.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));

        //--- Seta a navegação ---
        configuraNavegacao();

        //--- Botão imprimir todos ---
        configuraBotaoImprimir();

        //--- Eventos ---
        addActionListener();

        //--- btnRecebimentoSobras ---
        enabledBtnRecebimentoSobras();
    }

    /**
     * Shows the "Sobras de Bens Permanentes" button only when the current holder's type is
     * CANDIDATO or COMITE_FINANCEIRO. For DIRETORIO_PARTIDARIO, any other value or a null type, it
     * is hidden. The constant-first equals keeps a null type from throwing, but a null current
     * holder in PrestadorSession would throw here. Its listener was already attached earlier, and
     * hiding the button only keeps it from being clicked.
     */
    private void enabledBtnRecebimentoSobras() {
        TipoPessoaEnum tipoPessoa = PrestadorSession.getPrestadorContaAtual().getTipoPessoa();
        btnRecebimentoSobras.setVisible((TipoPessoaEnum.CANDIDATO.equals(tipoPessoa) || TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoa)));
    }

    /**
     * Sets the title bar's breadcrumb text from PrestadorSession.getTipoPrestador(), a different
     * getter from the one enabledBtnRecebimentoSobras uses. Constant-first equals lets a null type
     * fall through without throwing. For null or any type other than the three tested, the label
     * keeps whatever text PnlBarraPreta gave it.
     */
    private void configuraNavegacao() {
        //--- Seta a navegação ---
        //Para Candidato
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Candidato > Demonstrativos");
            //Para Direção Partidária
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Demonstrativos");
            //Para Comitê
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Demonstrativos");
        }
    }

    private void configuraBotaoImprimir() {
        pnlBotoesSalvarFechar.getBtnExcluir().setVisible(true);
        pnlBotoesSalvarFechar.getBtnExcluir().setText("Imprimir Todos");
        // The leading slash makes getResource look from the classpath root. If the image is
        // missing it returns null and the ImageIcon URL constructor throws, so the panel cannot be
        // built. The same rule holds for every icon path in this class, including those loaded
        // again on each mouse enter and exit.
        pnlBotoesSalvarFechar.getBtnExcluir().setIcon(new ImageIcon(getClass().getResource("/imagens/imprimir.png")));

        btnImprimir = pnlBotoesSalvarFechar.getBtnExcluir();
    }

    /**
     * Attaches one report action to each button. The current holder is read from the session once
     * and the same Prestador is passed to every action that takes one;
     * ImprimirTodosDemonstrativosAction and AbrirDialogoImpressaoRecibo get no arguments. It must
     * run after initComponents and configuraBotaoImprimir, since it uses the buttons and
     * btnImprimir that those two set up.
     */
    private void addActionListener() {
        Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
        
        btnDemostrativoRecibo.addActionListener(new DemonstrativoReciboAction(prestadorContaAtual));              
        btnFichaQualificacao.addActionListener(new DemonstrativoQualificacaoAction(prestadorContaAtual));        
        // The DRD action is the only one here given a TipoImpressao, PARA_VISUALIZACAO.
        btnDemostrativoDRD.addActionListener(new DemonstrativoReceitaDespesaAction(prestadorContaAtual, TipoImpressao.PARA_VISUALIZACAO));        
        // btnReceitas and btnRoni both use DemonstrativoRecursoArrecadadoAction with the same
        // holder and false as the second argument. They differ only in the third argument: false
        // here and true for btnRoni.
        btnReceitas.addActionListener(new DemonstrativoRecursoArrecadadoAction(prestadorContaAtual, false, false));        
        // DemonstrativoDespesaEfetuadaAction serves four buttons: Despesas Efetuadas, Diversas a
        // Especificar, Efetuadas e não Pagas and Pagas após a Eleição. Each passes a different
        // TipoRelatorioEnum value, which is the only thing that tells their reports apart at this
        // level.
        btnDespesasEfetuadas.addActionListener(new DemonstrativoDespesaEfetuadaAction(prestadorContaAtual, TipoRelatorioEnum.DESPESAS_EFETUADAS));
        btnResumoFinanceiro.addActionListener(new DemonstrativoResumoFinanceiroAction(prestadorContaAtual));
        btnReceitaEstimadas.addActionListener(new DemonstrativoRecursoEstimadoAction(prestadorContaAtual));
        btnRoni.addActionListener(new DemonstrativoRecursoArrecadadoAction(prestadorContaAtual, false, true));  
        btnDiversasEspecificar.addActionListener(new DemonstrativoDespesaEfetuadaAction(prestadorContaAtual, TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR));
        // Attached whether or not the button later turns out hidden, because
        // enabledBtnRecebimentoSobras runs after this method.
        btnRecebimentoSobras.addActionListener(new DemonstrativoDeclaracaoSobraBemPermanenteAction(prestadorContaAtual));
        btnResultadoComercializacaoBensEventos.addActionListener(new DemonstrativoResultadoComercializacaoBensEventosAction(prestadorContaAtual));
        btnEfetuadasNaoPagas.addActionListener(new DemonstrativoDespesaEfetuadaAction(prestadorContaAtual, TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS));
        btnPagasAposEleicao.addActionListener(new DemonstrativoDespesaEfetuadaAction(prestadorContaAtual, TipoRelatorioEnum.DESPESAS_PAGAS_APOS_ELEICAO));
        // This button, btnDoacoesEfetuadasOutrosPrestadores, btnConciliacaoBancaria, btnFundoCaixa
        // and btnTransEntreContas each already carry an ActionListener added in initComponents. A
        // click on any of these five notifies both listeners.
        btnDoacoesReferentesComercializacao.addActionListener(new DemonstrativoDoacaoReferenteComercializacaoAction(prestadorContaAtual));
        // btnImprimir is the bar's Excluir button, set by configuraBotaoImprimir; this line
        // depends on that call having run first.
        btnImprimir.addActionListener(new ImprimirTodosDemonstrativosAction());
        // The four calls from here through the Transferência button all pass false as the second
        // argument alongside the holder.
        btnDoacoesEfetuadasOutrosPrestadores.addActionListener(new DemonstrativoDespesaDoacoesTerceirosAction(prestadorContaAtual, false));
        btnConciliacaoBancaria.addActionListener(new DemonstrativoConciliacaoBancariaAction(prestadorContaAtual, false));
        btnFundoCaixa.addActionListener(new DemonstrativoFundoCaixaAction(prestadorContaAtual, false));
        btnTransEntreContas.addActionListener(new DemonstrativoTransferenciaEntreContaAction(prestadorContaAtual, false));
        // The "Recibo de Entrega" button gets an AbrirDialogoImpressaoRecibo built with no holder
        // argument. It also has a mouseClicked handler registered in initComponents, so a mouse
        // click reaches both.
        btnReciboEntrega.addActionListener(new AbrirDialogoImpressaoRecibo());
        
    }

    private void emManutencao() throws HeadlessException {
        JOptionPane.showMessageDialog(null, "Em manutenção");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any of them is configured, because the GroupLayouts
        // built below refer to buttons and panels across rows and tabs.
        pnlBarraTitulo = new PnlBarraPreta();
        abasDemonstrativos = new JTabbedPane();
        scrollDemonstrativos = new JScrollPane();
        conteinerOutros = new JPanel();
        abaOutros = new JPanel();
        btnFichaQualificacao = new BtnPadrao();
        btnDemostrativoRecibo = new BtnPadrao();
        btnResumoFinanceiro = new BtnPadrao();
        btnDemostrativoDRD = new BtnPadrao();
        abaOutros1 = new JPanel();
        btnResultadoComercializacaoBensEventos = new BtnPadrao();
        btnDoacoesReferentesComercializacao = new BtnPadrao();
        abaOutros2 = new JPanel();
        btnConciliacaoBancaria = new BtnPadrao();
        scrollDRD = new JScrollPane();
        conteinerReceitas = new JPanel();
        abaReceitas = new JPanel();
        btnReceitas = new BtnPadrao();
        btnReceitaEstimadas = new BtnPadrao();
        btnRoni = new BtnPadrao();
        btnDoacoesEfetuadasOutrosPrestadores = new BtnPadrao();
        abaDespesas = new JPanel();
        btnEfetuadasNaoPagas = new BtnPadrao();
        btnDiversasEspecificar = new BtnPadrao();
        btnPagasAposEleicao = new BtnPadrao();
        btnDespesasEfetuadas = new BtnPadrao();
        abaDespesas1 = new JPanel();
        btnTransEntreContas = new BtnPadrao();
        btnFundoCaixa = new BtnPadrao();
        jPanel1 = new JPanel();
        abaOutros3 = new JPanel();
        btnRecebimentoSobras = new BtnPadrao();
        btnReciboEntrega = new BtnPadrao();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();

        // The outer panel, the two tab containers and jPanel1 are white (255,255,255). Each row
        // panel uses a light lavender fill (234,234,251) with a line border in (204,204,255).
        setBackground(new Color(255, 255, 255));

        // With the vertical scrollbar disabled, content taller than the viewport is cut off rather
        // than scrolled. The horizontal policy keeps the JScrollPane default of showing a bar only
        // when needed.
        scrollDemonstrativos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        conteinerOutros.setBackground(new Color(255, 255, 255));
        conteinerOutros.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        // An explicit preferred size replaces what the GroupLayout below would compute, so the
        // scroll pane is given 700x125 for this view, whatever the three rows ask for.
        conteinerOutros.setPreferredSize(new Dimension(700, 125));

        abaOutros.setBackground(new Color(234, 234, 251));
        abaOutros.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        // Preferred width 746 fits the row's fixed widths: 190 + 53 + 167 + 18 + 149 + 18 + 140 =
        // 735 pixels of buttons and gaps, plus the two container gaps at the ends.
        abaOutros.setPreferredSize(new Dimension(746, 127));

        // This is the plain icon; btnFichaQualificacaoMouseEntered replaces it with the shadow
        // image on hover, and MouseExited puts this file back.
        btnFichaQualificacao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_qualificacao.png")));
        btnFichaQualificacao.setText("Qualificação");
        // The anonymous MouseAdapter forwards only enter and exit to named methods of this class.
        // Clicks go through the action listener attached later in addActionListener.
        btnFichaQualificacao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnFichaQualificacaoMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnFichaQualificacaoMouseExited(evt);
            }
        });

        btnDemostrativoRecibo.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png")));
        btnDemostrativoRecibo.setText("Recibos Eleitorais");
        btnDemostrativoRecibo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnDemostrativoReciboMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnDemostrativoReciboMouseExited(evt);
            }
        });

        btnResumoFinanceiro.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_resumo_financ.png")));
        btnResumoFinanceiro.setText("Resumo Financeiro");
        btnResumoFinanceiro.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnResumoFinanceiroMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnResumoFinanceiroMouseExited(evt);
            }
        });

        btnDemostrativoDRD.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_drd.png")));
        btnDemostrativoDRD.setText("DRD");
        btnDemostrativoDRD.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnDemostrativoDRDMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnDemostrativoDRDMouseExited(evt);
            }
        });

        // Lays the four main buttons out left to right at fixed widths, with a 53 pixel gap after
        // Qualificação and 18 pixel gaps between the rest. The trailing container gap can grow
        // without limit, so extra width collects on the right.
        GroupLayout abaOutrosLayout = new GroupLayout(abaOutros);
        abaOutros.setLayout(abaOutrosLayout);
        abaOutrosLayout.setHorizontalGroup(
            abaOutrosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaOutrosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnFichaQualificacao, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                    .addGap(53, 53, 53)
                    .addComponent(btnDemostrativoRecibo, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(btnResumoFinanceiro, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(btnDemostrativoDRD, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Resumo Financeiro sits alone in a trailing-aligned branch with a preferred height of 119
        // and can stretch. The other three sit below a container gap in a nested group, where DRD
        // prefers 103 and the other two use their own sizes. Each can grow, so the row's height
        // follows the taller branch.
        abaOutrosLayout.setVerticalGroup(
            abaOutrosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, abaOutrosLayout.createSequentialGroup()
                    .addGroup(abaOutrosLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btnResumoFinanceiro, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                        .addGroup(abaOutrosLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(abaOutrosLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(btnDemostrativoDRD, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                                .addComponent(btnDemostrativoRecibo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnFichaQualificacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addContainerGap())
        );

        // Second row of the main tab, with the same colors and the same 746x127 preferred size as
        // abaOutros.
        abaOutros1.setBackground(new Color(234, 234, 251));
        abaOutros1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        abaOutros1.setPreferredSize(new Dimension(746, 127));

        btnResultadoComercializacaoBensEventos.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_result_comerc.png")));
        btnResultadoComercializacaoBensEventos.setText("Resultado da Comercialização");
        // The selected icon replaces the normal one only while the button's model is in the
        // selected state. This button does not get the plain and shadow icon swap on hover that
        // the first-row buttons get.
        btnResultadoComercializacaoBensEventos.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_result_comerc_shadown.png")));
        btnResultadoComercializacaoBensEventos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnResultadoComercializacaoBensEventosMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnResultadoComercializacaoBensEventosMouseExited(evt);
            }
        });

        btnDoacoesReferentesComercializacao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_ref_comerc.png")));
        btnDoacoesReferentesComercializacao.setText("Doações Referentes à Comercialização");
        btnDoacoesReferentesComercializacao.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_ref_comerc_shadown.png")));
        btnDoacoesReferentesComercializacao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnDoacoesReferentesComercializacaoMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnDoacoesReferentesComercializacaoMouseExited(evt);
            }
        });
        // Registered here in initComponents; addActionListener later adds
        // DemonstrativoDoacaoReferenteComercializacaoAction to the same button.
        btnDoacoesReferentesComercializacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDoacoesReferentesComercializacaoActionPerformed(evt);
            }
        });

        GroupLayout abaOutros1Layout = new GroupLayout(abaOutros1);
        abaOutros1.setLayout(abaOutros1Layout);
        // Resultado da Comercialização takes its own preferred width, then a related gap, then
        // Doações Referentes at a fixed 266 pixels. Any spare width goes to the trailing gap.
        abaOutros1Layout.setHorizontalGroup(
            abaOutros1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaOutros1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnResultadoComercializacaoBensEventos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnDoacoesReferentesComercializacao, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both buttons are fixed at 107 pixels high. The LEADING override on Doações inside a
        // TRAILING group has no visible effect, since the two heights are equal.
        abaOutros1Layout.setVerticalGroup(
            abaOutros1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaOutros1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(abaOutros1Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btnDoacoesReferentesComercializacao, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnResultadoComercializacaoBensEventos, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Third row of the main tab, holding only the Conciliação Bancária button.
        abaOutros2.setBackground(new Color(234, 234, 251));
        abaOutros2.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        abaOutros2.setPreferredSize(new Dimension(746, 127));

        btnConciliacaoBancaria.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_conciliacao.png")));
        btnConciliacaoBancaria.setText("Conciliação Bancária");
        btnConciliacaoBancaria.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_conciliacao_shadown.png")));
        btnConciliacaoBancaria.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnConciliacaoBancariaMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnConciliacaoBancariaMouseExited(evt);
            }
        });
        // Registered here in initComponents; addActionListener later adds
        // DemonstrativoConciliacaoBancariaAction as a second listener.
        btnConciliacaoBancaria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConciliacaoBancariaActionPerformed(evt);
            }
        });

        GroupLayout abaOutros2Layout = new GroupLayout(abaOutros2);
        abaOutros2.setLayout(abaOutros2Layout);
        // The single button is fixed at 186 pixels wide with a growing gap to its right, so it
        // stays at the left edge.
        abaOutros2Layout.setHorizontalGroup(
            abaOutros2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaOutros2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnConciliacaoBancaria, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Fixed at 107 pixels high below a container gap, with a growing gap beneath it, so it
        // stays at the top of the row.
        abaOutros2Layout.setVerticalGroup(
            abaOutros2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaOutros2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnConciliacaoBancaria, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout conteinerOutrosLayout = new GroupLayout(conteinerOutros);
        conteinerOutros.setLayout(conteinerOutrosLayout);
        // The three rows share one column. Each prefers its default width, capped at a preferred
        // 750 in the group and free to stretch to the container's width between container gaps.
        conteinerOutrosLayout.setHorizontalGroup(
            conteinerOutrosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerOutrosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(conteinerOutrosLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(abaOutros, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
                        .addComponent(abaOutros1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
                        .addComponent(abaOutros2, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // The rows keep their preferred heights with unrelated gaps between them and a growing gap
        // of at least 51 at the bottom. At 127 each, the rows alone take 3 x 127 = 381 pixels,
        // while the container's preferred height set above is 125.
        conteinerOutrosLayout.setVerticalGroup(
            conteinerOutrosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerOutrosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(abaOutros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(abaOutros1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(abaOutros2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(51, Short.MAX_VALUE))
        );

        // conteinerOutros becomes the scroll pane's view, so the pane, not the tab, holds the
        // container.
        scrollDemonstrativos.setViewportView(conteinerOutros);

        // Added first, so this scroll pane is the tab at index 0.
        abasDemonstrativos.addTab("Demonstrativos Principais", scrollDemonstrativos);

        // Same rule as the first tab: no vertical scrolling, and content taller than the view is
        // cut off.
        scrollDRD.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        conteinerReceitas.setBackground(new Color(255, 255, 255));
        conteinerReceitas.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        // As with conteinerOutros, the explicit 700x125 replaces the size the layout below would
        // compute.
        conteinerReceitas.setPreferredSize(new Dimension(700, 125));

        abaReceitas.setBackground(new Color(234, 234, 251));
        // No preferred size is set here, unlike the other row panels, so conteinerReceitasLayout
        // uses the height its buttons produce.
        abaReceitas.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));

        // Labelled "Doações Recebidas" and bound later to DemonstrativoRecursoArrecadadoAction
        // with both flags false.
        btnReceitas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_receita.png")));
        btnReceitas.setText("Doações Recebidas");
        btnReceitas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnReceitasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnReceitasMouseExited(evt);
            }
        });

        btnReceitaEstimadas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_estimavel.png")));
        btnReceitaEstimadas.setText("Receitas Estimadas");
        btnReceitaEstimadas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnReceitaEstimadasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnReceitaEstimadasMouseExited(evt);
            }
        });

        // Label and icon are set as shown; the button's action, set in addActionListener, is
        // DemonstrativoRecursoArrecadadoAction with its third argument true.
        btnRoni.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_roni.png")));
        btnRoni.setText("R.O.N.I.");
        btnRoni.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnRoniMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnRoniMouseExited(evt);
            }
        });


        // This fourth button of the income row is the only one in that row with a selected icon
        // and a listener added in initComponents.
        btnDoacoesEfetuadasOutrosPrestadores.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_out_prestadores.png")));
        btnDoacoesEfetuadasOutrosPrestadores.setText("Doações a Candidatos, Comitês e Partidos");
        btnDoacoesEfetuadasOutrosPrestadores.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_doa_out_prestadores_shadown.png")));
        btnDoacoesEfetuadasOutrosPrestadores.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnDoacoesEfetuadasOutrosPrestadoresMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnDoacoesEfetuadasOutrosPrestadoresMouseExited(evt);
            }
        });
        btnDoacoesEfetuadasOutrosPrestadores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDoacoesEfetuadasOutrosPrestadoresActionPerformed(evt);
            }
        });

        GroupLayout abaReceitasLayout = new GroupLayout(abaReceitas);
        abaReceitas.setLayout(abaReceitasLayout);
        // Order from left: Doações Recebidas at its own width, an unrelated gap, Receitas
        // Estimadas at 145, Roni at 160 and the donations button at its own width, with related
        // gaps between the last three. A trailing gap of at least 30 can grow.
        abaReceitasLayout.setHorizontalGroup(
            abaReceitasLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaReceitasLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnReceitas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(btnReceitaEstimadas, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnRoni, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnDoacoesEfetuadasOutrosPrestadores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(30, Short.MAX_VALUE))
        );

        // linkSize gives both buttons the same width, the larger of their preferred sizes. Because
        // Receitas Estimadas asks for 145, btnReceitas is never narrower than 145 even if its own
        // preferred width is smaller.
        abaReceitasLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnReceitaEstimadas, btnReceitas});

        // The parallel group is built non-resizable, so it takes the largest preferred height
        // among its members and each member, able to grow to Short.MAX_VALUE, stretches to it. For
        // example, three buttons preferring 108 and a fourth preferring 120 all end up 120 high.
        abaReceitasLayout.setVerticalGroup(
            abaReceitasLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaReceitasLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(abaReceitasLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(btnReceitas, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                        .addComponent(btnReceitaEstimadas, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                        .addComponent(btnRoni, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                        .addComponent(btnDoacoesEfetuadasOutrosPrestadores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(17, Short.MAX_VALUE))
        );

        abaDespesas.setBackground(new Color(234, 234, 251));
        abaDespesas.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        // Same colors and 746x127 preferred size as the main tab's rows. Its parent layout later
        // overrides the height with 137.
        abaDespesas.setPreferredSize(new Dimension(746, 127));

        // The four expense buttons below get the same hover swap to a "_shadow" file as the main
        // row, through their own Entered and Exited methods.
        btnEfetuadasNaoPagas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas_eft_nao_paga.png")));
        btnEfetuadasNaoPagas.setText("Efetuadas e não Pagas");
        btnEfetuadasNaoPagas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnEfetuadasNaoPagasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnEfetuadasNaoPagasMouseExited(evt);
            }
        });

        btnDiversasEspecificar.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_diversas.png")));
        btnDiversasEspecificar.setText("Diversas a Especificar");
        btnDiversasEspecificar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnDiversasEspecificarMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnDiversasEspecificarMouseExited(evt);
            }
        });

        btnPagasAposEleicao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_pagas_pos_eleicao.png")));
        btnPagasAposEleicao.setText("Pagas após a Eleição");
        btnPagasAposEleicao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnPagasAposEleicaoMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnPagasAposEleicaoMouseExited(evt);
            }
        });

        btnDespesasEfetuadas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas.png")));
        btnDespesasEfetuadas.setText("Despesas Efetuadas");
        btnDespesasEfetuadas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnDespesasEfetuadasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnDespesasEfetuadasMouseExited(evt);
            }
        });

        GroupLayout abaDespesasLayout = new GroupLayout(abaDespesas);
        abaDespesas.setLayout(abaDespesasLayout);
        // Despesas Efetuadas at 151, Pagas após a Eleição at 159 and Diversas a Especificar at its
        // own width come first, joined by related gaps. A fixed 33 pixel gap follows, then
        // Efetuadas e não Pagas at 210, with a trailing gap of at least 29.
        abaDespesasLayout.setHorizontalGroup(
            abaDespesasLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaDespesasLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnDespesasEfetuadas, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnPagasAposEleicao, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnDiversasEspecificar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(33, 33, 33)
                    .addComponent(btnEfetuadasNaoPagas, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(29, Short.MAX_VALUE))
        );
        // Diversas a Especificar sits in the outer non-resizable group with no top container gap.
        // The other three sit below a container gap, where Despesas Efetuadas is fixed at 117 and
        // the other two stretch to the tallest preferred height of their group.
        abaDespesasLayout.setVerticalGroup(
            abaDespesasLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaDespesasLayout.createSequentialGroup()
                    .addGroup(abaDespesasLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(btnDiversasEspecificar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(Alignment.LEADING, abaDespesasLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(abaDespesasLayout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(btnEfetuadasNaoPagas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnPagasAposEleicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnDespesasEfetuadas, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        abaDespesas1.setBackground(new Color(234, 234, 251));
        abaDespesas1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        abaDespesas1.setPreferredSize(new Dimension(746, 127));

        // Transferência entre Contas and Fundo de Caixa below have a selected icon, an
        // ActionListener added here and a later DemonstrativoXxxAction added in addActionListener.
        btnTransEntreContas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_transf_contas.png")));
        btnTransEntreContas.setText("Transferência entre Contas");
        btnTransEntreContas.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_transf_contas_shadown.png")));
        btnTransEntreContas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnTransEntreContasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnTransEntreContasMouseExited(evt);
            }
        });
        btnTransEntreContas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTransEntreContasActionPerformed(evt);
            }
        });

        btnFundoCaixa.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_fluxo_caixa.png")));
        btnFundoCaixa.setText("Fundo de Caixa");
        btnFundoCaixa.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_fluxo_caixa_shadown.png")));
        btnFundoCaixa.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnFundoCaixaMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnFundoCaixaMouseExited(evt);
            }
        });
        btnFundoCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFundoCaixaActionPerformed(evt);
            }
        });

        GroupLayout abaDespesas1Layout = new GroupLayout(abaDespesas1);
        abaDespesas1.setLayout(abaDespesas1Layout);
        // The sequence is trailing-aligned with a growing gap at its end, so Fundo de Caixa at 142
        // and Transferência at its own width stay at the left.
        abaDespesas1Layout.setHorizontalGroup(
            abaDespesas1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, abaDespesas1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnFundoCaixa, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnTransEntreContas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A growing gap at the top and a fixed container gap at the bottom push both 117-pixel
        // buttons to the bottom edge of the row.
        abaDespesas1Layout.setVerticalGroup(
            abaDespesas1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, abaDespesas1Layout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(abaDespesas1Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btnTransEntreContas, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnFundoCaixa, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );

        GroupLayout conteinerReceitasLayout = new GroupLayout(conteinerReceitas);
        conteinerReceitas.setLayout(conteinerReceitasLayout);
        // The three rows share one column. abaReceitas uses fully default sizes and the two
        // expense rows prefer 750, all stretching to the container's width.
        conteinerReceitasLayout.setHorizontalGroup(
            conteinerReceitasLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerReceitasLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(conteinerReceitasLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(abaReceitas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(abaDespesas, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
                        .addComponent(abaDespesas1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // abaReceitas keeps its computed height, while the two expense rows are forced to 137
        // instead of the 127 set on them. Unrelated gaps sit between the rows and a growing gap of
        // at least 20 sits at the bottom.
        conteinerReceitasLayout.setVerticalGroup(
            conteinerReceitasLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerReceitasLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(abaReceitas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(abaDespesas, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(abaDespesas1, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(20, Short.MAX_VALUE))
        );

        // conteinerReceitas becomes the view of scrollDRD, and that scroll pane becomes the second
        // tab.
        scrollDRD.setViewportView(conteinerReceitas);

        abasDemonstrativos.addTab("Demonstrativos Complementares", scrollDRD);

        // jPanel1 is added as the third tab directly, without a scroll pane, unlike the first two
        // tabs.
        jPanel1.setBackground(new Color(255, 255, 255));

        abaOutros3.setBackground(new Color(234, 234, 251));
        abaOutros3.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        abaOutros3.setPreferredSize(new Dimension(746, 127));

        // This button's visibility is reset after construction by enabledBtnRecebimentoSobras;
        // here it is only labelled and given its icons.
        btnRecebimentoSobras.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra.png")));
        btnRecebimentoSobras.setText("Sobras de Bens Permanentes");
        btnRecebimentoSobras.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra_shadown.png")));
        btnRecebimentoSobras.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnRecebimentoSobrasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnRecebimentoSobrasMouseExited(evt);
            }
        });

        // Uses the same plain icon file as btnDemostrativoRecibo. Its selected icon is the file
        // that btnDemostrativoReciboMouseEntered shows on hover.
        btnReciboEntrega.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png")));
        btnReciboEntrega.setText("Recibo de Entrega");
        btnReciboEntrega.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png")));
        // This adapter also overrides mouseClicked, so a click here reaches
        // btnReciboEntregaMouseClicked as well as the AbrirDialogoImpressaoRecibo listener
        // attached in addActionListener.
        btnReciboEntrega.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                btnReciboEntregaMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnReciboEntregaMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                btnReciboEntregaMouseExited(evt);
            }
        });

        GroupLayout abaOutros3Layout = new GroupLayout(abaOutros3);
        abaOutros3.setLayout(abaOutros3Layout);
        // Widths sum to 236 + 44 + 167 = 447, and the trailing gap prefers 295 and can grow,
        // giving 742 plus the leading container gap. That is close to the row's 746 preferred
        // width.
        abaOutros3Layout.setHorizontalGroup(
            abaOutros3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(abaOutros3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnRecebimentoSobras, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                    .addGap(44, 44, 44)
                    .addComponent(btnReciboEntrega, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(295, Short.MAX_VALUE))
        );
        // Recibo de Entrega fills the row's height. Sobras is fixed at 107 and pushed down by a
        // gap that can grow from zero, so both bottoms line up on the trailing edge.
        abaOutros3Layout.setVerticalGroup(
            abaOutros3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, abaOutros3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(abaOutros3Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btnReciboEntrega, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(abaOutros3Layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(btnRecebimentoSobras, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The single row spans the tab's width between container gaps, preferring 754.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(abaOutros3, GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // The row keeps its preferred height at the top. A gap of at least 331 below it takes the
        // rest of the tab's height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(abaOutros3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(331, Short.MAX_VALUE))
        );

        // Third and last tab, at index 2.
        abasDemonstrativos.addTab("Comprovantes", jPanel1);

        // The bar may shrink to 334 pixels wide but prefers 420. Its height of 27 matches the
        // fixed height the root layout gives it below.
        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title bar and button bar span the panel's full width, with the title allowed to
        // shrink to zero. The tabbed pane sits between container gaps at its default sizes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(abasDemonstrativos)
                    .addContainerGap())
        );
        // Top to bottom: the title at a fixed 25, an 18 pixel gap, the tabbed pane, an unrelated
        // gap and the bar at a fixed 27. Since the title, bar and 18 gap cannot change height, a
        // change in the panel's height falls on the tabbed pane's row.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(abasDemonstrativos)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each hover pair builds a new ImageIcon from the classpath on every enter and exit. Entering
     * loads the file with a "_shadow" suffix and exiting reloads the plain file that
     * initComponents set. Both files must exist, or the event throws instead of changing the icon.
     */
    private void btnReceitasMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnReceitasMouseEntered
        btnReceitas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_receita_shadow.png")));
    }//GEN-LAST:event_btnReceitasMouseEntered

    private void btnReceitasMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnReceitasMouseExited
        btnReceitas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_receita.png")));
    }//GEN-LAST:event_btnReceitasMouseExited

    /**
     * Same plain and shadow swap for Despesas Efetuadas. Its exit file must match the one set in
     * initComponents, or the icon will differ after the first hover.
     */
    private void btnDespesasEfetuadasMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnDespesasEfetuadasMouseEntered
        btnDespesasEfetuadas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas_shadow.png")));
    }//GEN-LAST:event_btnDespesasEfetuadasMouseEntered

    private void btnDespesasEfetuadasMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnDespesasEfetuadasMouseExited
        btnDespesasEfetuadas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas.png")));
    }//GEN-LAST:event_btnDespesasEfetuadasMouseExited

    /**
     * The DRD button swaps between icone_demonstrativo_drd and its shadow variant, following the
     * same enter and exit rule.
     */
    private void btnDemostrativoDRDMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoDRDMouseEntered
        btnDemostrativoDRD.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_drd_shadow.png")));
    }//GEN-LAST:event_btnDemostrativoDRDMouseEntered

    private void btnDemostrativoDRDMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoDRDMouseExited
        btnDemostrativoDRD.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_drd.png")));
    }//GEN-LAST:event_btnDemostrativoDRDMouseExited

    /**
     * Resumo Financeiro swaps icons on hover; its layout height of 119 is not affected by the icon
     * change.
     */
    private void btnResumoFinanceiroMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnResumoFinanceiroMouseEntered
        btnResumoFinanceiro.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_resumo_financ_shadow.png")));
    }//GEN-LAST:event_btnResumoFinanceiroMouseEntered

    private void btnResumoFinanceiroMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnResumoFinanceiroMouseExited
        btnResumoFinanceiro.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_resumo_financ.png")));
    }//GEN-LAST:event_btnResumoFinanceiroMouseExited

    /**
     * Qualificação swaps between its plain and shadow icons on enter and exit.
     */
    private void btnFichaQualificacaoMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnFichaQualificacaoMouseEntered
        btnFichaQualificacao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_qualificacao_shadow.png")));
    }//GEN-LAST:event_btnFichaQualificacaoMouseEntered

    private void btnFichaQualificacaoMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnFichaQualificacaoMouseExited
        btnFichaQualificacao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_qualificacao.png")));
    }//GEN-LAST:event_btnFichaQualificacaoMouseExited

    /**
     * The shadow file loaded here is the same file btnReciboEntrega uses as its selected icon.
     */
    private void btnDemostrativoReciboMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoReciboMouseEntered
        btnDemostrativoRecibo.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral_shadow.png")));
    }//GEN-LAST:event_btnDemostrativoReciboMouseEntered

    private void btnDemostrativoReciboMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnDemostrativoReciboMouseExited
        btnDemostrativoRecibo.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_recibo_eleitoral.png")));
    }//GEN-LAST:event_btnDemostrativoReciboMouseExited

    /**
     * Receitas Estimadas swaps icons on hover. Its width stays linked to btnReceitas through
     * linkSize whatever icon is shown.
     */
    private void btnReceitaEstimadasMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnReceitaEstimadasMouseEntered
        btnReceitaEstimadas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_estimavel_shadow.png")));
    }//GEN-LAST:event_btnReceitaEstimadasMouseEntered

    private void btnReceitaEstimadasMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnReceitaEstimadasMouseExited
        btnReceitaEstimadas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_estimavel.png")));
    }//GEN-LAST:event_btnReceitaEstimadasMouseExited

    /**
     * The Roni button swaps between icone_demonstrativo_roni and its shadow variant.
     */
    private void btnRoniMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnRoniMouseEntered
        btnRoni.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_roni_shadow.png")));
    }//GEN-LAST:event_btnRoniMouseEntered

    private void btnRoniMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnRoniMouseExited
        btnRoni.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_roni.png")));
    }//GEN-LAST:event_btnRoniMouseExited

    /**
     * Pagas após a Eleição keeps its fixed 159 pixel width while its icon changes on hover.
     */
    private void btnPagasAposEleicaoMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnPagasAposEleicaoMouseEntered
        btnPagasAposEleicao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_pagas_pos_eleicao_shadow.png")));
    }//GEN-LAST:event_btnPagasAposEleicaoMouseEntered

    private void btnPagasAposEleicaoMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnPagasAposEleicaoMouseExited
        btnPagasAposEleicao.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_pagas_pos_eleicao.png")));
    }//GEN-LAST:event_btnPagasAposEleicaoMouseExited

    /**
     * Diversas a Especificar swaps icons on hover. Its width comes from its own preferred size, so
     * an icon of a different size could change the row's layout.
     */
    private void btnDiversasEspecificarMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnDiversasEspecificarMouseEntered
        btnDiversasEspecificar.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_diversas_shadow.png")));
    }//GEN-LAST:event_btnDiversasEspecificarMouseEntered

    private void btnDiversasEspecificarMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnDiversasEspecificarMouseExited
        btnDiversasEspecificar.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_diversas.png")));
    }//GEN-LAST:event_btnDiversasEspecificarMouseExited

    /**
     * Efetuadas e não Pagas swaps between its plain and shadow icons; its width stays fixed at
     * 210.
     */
    private void btnEfetuadasNaoPagasMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnEfetuadasNaoPagasMouseEntered
        btnEfetuadasNaoPagas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas_eft_nao_paga_shadow.png")));
    }//GEN-LAST:event_btnEfetuadasNaoPagasMouseEntered

    private void btnEfetuadasNaoPagasMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnEfetuadasNaoPagasMouseExited
        btnEfetuadasNaoPagas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_despesas_eft_nao_paga.png")));
    }//GEN-LAST:event_btnEfetuadasNaoPagasMouseExited

    private void btnResultadoComercializacaoBensEventosMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnResultadoComercializacaoBensEventosMouseEntered
    }//GEN-LAST:event_btnResultadoComercializacaoBensEventosMouseEntered

    private void btnResultadoComercializacaoBensEventosMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnResultadoComercializacaoBensEventosMouseExited
    }//GEN-LAST:event_btnResultadoComercializacaoBensEventosMouseExited

    private void btnDoacoesReferentesComercializacaoMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnDoacoesReferentesComercializacaoMouseEntered
    }//GEN-LAST:event_btnDoacoesReferentesComercializacaoMouseEntered

    private void btnDoacoesReferentesComercializacaoMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnDoacoesReferentesComercializacaoMouseExited
    }//GEN-LAST:event_btnDoacoesReferentesComercializacaoMouseExited

    private void btnConciliacaoBancariaMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnConciliacaoBancariaMouseEntered
    }//GEN-LAST:event_btnConciliacaoBancariaMouseEntered

    private void btnConciliacaoBancariaMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnConciliacaoBancariaMouseExited
    }//GEN-LAST:event_btnConciliacaoBancariaMouseExited

    private void btnTransEntreContasMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnTransEntreContasMouseEntered
    }//GEN-LAST:event_btnTransEntreContasMouseEntered

    private void btnTransEntreContasMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnTransEntreContasMouseExited
    }//GEN-LAST:event_btnTransEntreContasMouseExited

    private void btnDoacoesEfetuadasOutrosPrestadoresMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseEntered
    }//GEN-LAST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseEntered

    private void btnDoacoesEfetuadasOutrosPrestadoresMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseExited
    }//GEN-LAST:event_btnDoacoesEfetuadasOutrosPrestadoresMouseExited

    private void btnFundoCaixaMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnFundoCaixaMouseEntered
    }//GEN-LAST:event_btnFundoCaixaMouseEntered

    private void btnFundoCaixaMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnFundoCaixaMouseExited
    }//GEN-LAST:event_btnFundoCaixaMouseExited

    private void btnConciliacaoBancariaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConciliacaoBancariaActionPerformed
    }//GEN-LAST:event_btnConciliacaoBancariaActionPerformed

    private void btnDoacoesReferentesComercializacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDoacoesReferentesComercializacaoActionPerformed
    }//GEN-LAST:event_btnDoacoesReferentesComercializacaoActionPerformed

    private void btnDoacoesEfetuadasOutrosPrestadoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDoacoesEfetuadasOutrosPrestadoresActionPerformed
    }//GEN-LAST:event_btnDoacoesEfetuadasOutrosPrestadoresActionPerformed

    private void btnFundoCaixaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFundoCaixaActionPerformed
    }//GEN-LAST:event_btnFundoCaixaActionPerformed

    private void btnTransEntreContasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTransEntreContasActionPerformed
    }//GEN-LAST:event_btnTransEntreContasActionPerformed

    private void btnRecebimentoSobrasMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnRecebimentoSobrasMouseEntered
    }//GEN-LAST:event_btnRecebimentoSobrasMouseEntered

    private void btnRecebimentoSobrasMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnRecebimentoSobrasMouseExited
    }//GEN-LAST:event_btnRecebimentoSobrasMouseExited

    private void btnReciboEntregaMouseEntered(MouseEvent evt) {//GEN-FIRST:event_btnReciboEntregaMouseEntered
    }//GEN-LAST:event_btnReciboEntregaMouseEntered

    private void btnReciboEntregaMouseExited(MouseEvent evt) {//GEN-FIRST:event_btnReciboEntregaMouseExited
    }//GEN-LAST:event_btnReciboEntregaMouseExited

    private void btnReciboEntregaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnReciboEntregaMouseClicked
    }//GEN-LAST:event_btnReciboEntregaMouseClicked
}
