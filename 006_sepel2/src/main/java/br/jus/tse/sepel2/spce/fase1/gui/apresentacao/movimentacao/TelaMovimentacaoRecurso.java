/*
 * Screen for resource movements: a title bar, a tab pane with a Fundo de Caixa tab and a transfer
 * tab, and a button bar wired to save, clear, delete and close actions. The one-argument
 * constructor builds both tabs, each with its own panel; the two-argument constructor then removes
 * the tab that was not chosen. The title text depends on the provider type stored in
 * PrestadorSession.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao;

import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.ExcluirMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.NovaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.SalvarMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public class TelaMovimentacaoRecurso extends JPanel {

    /**
     * Main window passed to FecharAction for the close button.
     */
    private TelaPrincipal telaPrincipal;
    private JTabbedPane abas;
    private JPanel conteinerFundoCaixa;
    private JPanel conteinerTransferenciaEntreContas;
    private PnlBarraPreta pnlBarraTitulo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;

    /**
     * initComponents must run before configuraTela, which uses the widgets. telaPrincipal must be
     * set before configuraTela, because addActionListener passes it to FecharAction; swapping
     * these lines would give FecharAction null.
     */
    public TelaMovimentacaoRecurso(TelaPrincipal telaPrincipal) {
        initComponents();
        this.telaPrincipal = telaPrincipal;
        configuraTela();
    }

    /**
     * Cria a tela com apenas a aba do tipo de movimentação escolhido no menu (Fundo de Caixa ou
     * Transferência entre Contas).
     */
    public TelaMovimentacaoRecurso(TelaPrincipal telaPrincipal, TipoMovimentacaoEnum tipoMovimentacaoEnum) {
        this(telaPrincipal);
        // FUNDO_CAIXA keeps the Fundo de Caixa tab and drops the transfer tab; any other value,
        // null included, drops the Fundo de Caixa tab and keeps the transfer tab.
        final JPanel conteinerOutroTipo = TipoMovimentacaoEnum.FUNDO_CAIXA.equals(tipoMovimentacaoEnum)
                ? conteinerTransferenciaEntreContas : conteinerFundoCaixa;
        // as ações de salvar, excluir e limpar tratam apenas o painel presente no contêiner
        conteinerOutroTipo.removeAll();
        // Removing the container from abas also removes its tab title, leaving one tab; the
        // emptied container stays reachable through its getter.
        abas.remove(conteinerOutroTipo);
    }

    /**
     * Sets the title, wires the buttons, hides the search button, then builds both tab panels.
     */
    private void configuraTela() {
        configuraNavegacao();
        addActionListener();
        // The title bar's search button has no use on this screen, so it is hidden.
        pnlBarraTitulo.getBtnPesquisar().setVisible(false);
        addPnlFundoCaixa();
        addPnlTransferenciaRecurso();
    }

    /**
     * removeAll runs first, so a repeated call replaces the panel instead of adding a second one;
     * the new panel receives this screen.
     */
    private void addPnlFundoCaixa() {
        conteinerFundoCaixa.removeAll();
        conteinerFundoCaixa.add(new PnlFundoCaixa(this), BorderLayout.CENTER);
        conteinerFundoCaixa.updateUI();
    }

    /**
     * Same replace pattern as addPnlFundoCaixa, for the transfer tab.
     */
    private void addPnlTransferenciaRecurso() {
        conteinerTransferenciaEntreContas.removeAll();
        conteinerTransferenciaEntreContas.add(new PnlTransferenciaEntreContas(this), BorderLayout.CENTER);
        conteinerTransferenciaEntreContas.updateUI();
    }

    /**
     * Called only from configuraTela, once per instance; a second call would register every action
     * twice on its button. Save, clear and delete receive this screen, while close receives the
     * main window.
     */
    private void addActionListener() {
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarMovimentacaoAction(TelaMovimentacaoRecurso.this));
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(this.telaPrincipal));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new NovaMovimentacaoAction(TelaMovimentacaoRecurso.this));
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirMovimentacaoAction(TelaMovimentacaoRecurso.this));
    }

    /**
     * Provider types other than the three checked here leave the title bar text unchanged.
     */
    private void configuraNavegacao() {
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Candidato > Movimentação de Recursos");
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Movimentação de Recursos");
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Movimentação de Recursos");
        }
    }

    /**
     * Layout: title bar fixed at 24 px, buttons fixed at 27 px, and the tab pane takes the
     * remaining height from a preferred 518 px; the minimum size of the screen is 808 by 587.
     */
    private void initComponents() {
        pnlBarraTitulo = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        abas = new JTabbedPane();
        conteinerFundoCaixa = new JPanel();
        conteinerTransferenciaEntreContas = new JPanel();

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(808, 587));

        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        abas.setFont(new Font("sansserif", 0, 11)); // NOI18N

        conteinerFundoCaixa.setBackground(new Color(255, 255, 255));
        conteinerFundoCaixa.setLayout(new BorderLayout());
        abas.addTab("Fundo de Caixa", conteinerFundoCaixa);

        conteinerTransferenciaEntreContas.setBackground(new Color(255, 255, 255));
        conteinerTransferenciaEntreContas.setLayout(new BorderLayout());
        abas.addTab("Transferência Entre Contas", conteinerTransferenciaEntreContas);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(abas)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(abas, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * After the two-argument constructor, one of the two containers returned below is empty and no
     * longer part of abas.
     */
    public JTabbedPane getAbas() {
        return abas;
    }

    public JPanel getConteinerFundoCaixa() {
        return conteinerFundoCaixa;
    }

    public JPanel getConteinerTransferenciaEntreContas() {
        return conteinerTransferenciaEntreContas;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }
}
