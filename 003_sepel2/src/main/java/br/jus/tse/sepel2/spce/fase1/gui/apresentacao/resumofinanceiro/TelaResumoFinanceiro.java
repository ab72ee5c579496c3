/*
 * Builds a read-only Swing screen that lists a campaign's financial summary totals as labelled
 * currency rows, with a print button and a close button. The constructor first creates every
 * component and its GroupLayout in initComponents. It then turns the button panel's delete button
 * into a print button, hides the search, clear and save buttons, and wires close to the main
 * window. Next it copies each total from the ResumoFinanceiroDTO into its value label, attaches
 * the print action and sets the title bar text from the session's provider type. The component
 * fields created once in initComponents are shared by every later step, and PrestadorSession is
 * read both for the title and for the account given to the print action. That call order is
 * required, because each later step dereferences fields that exist only after initComponents, and
 * the print listener needs btnImprimir, which only configuraBotaoImprimir assigns.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.resumofinanceiro;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.ResumoFinanceiroDTO;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resumofinanceiro.DemonstrativoResumoFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * A white panel with a fixed size, holding one title bar, one block of total rows and one button
 * strip, and offering no editing. JPanel is Serializable and the class declares no
 * serialVersionUID, so the serial warning is suppressed here instead.
 */
@SuppressWarnings("serial")
public class TelaResumoFinanceiro extends JPanel {

    /**
     * Holds no button of its own: configuraBotaoImprimir stores the button panel's delete button
     * here after relabelling it. It stays null until that method runs, so addActionListener must
     * run after it.
     */
    private JButton btnImprimir;
    /**
     * Description labels on the left of each row. The numeric suffixes do not follow the item
     * numbers shown: for example lblDescTotalDebito4 shows "1.3", lblDescTotalDebito8 shows "1.6"
     * and lblDescTotalDebito12 shows "2". Find a row by the text set in initComponents, not by its
     * suffix.
     */
    private JLabel lblDescTotalDebito;
    private JLabel lblDescTotalDebito1;
    private JLabel lblDescTotalDebito10;
    private JLabel lblDescTotalDebito11;
    private JLabel lblDescTotalDebito12;
    private JLabel lblDescTotalDebito13;
    private JLabel lblDescTotalDebito14;
    private JLabel lblDescTotalDebito15;
    private JLabel lblDescTotalDebito2;
    private JLabel lblDescTotalDebito4;
    private JLabel lblDescTotalDebito5;
    private JLabel lblDescTotalDebito6;
    private JLabel lblDescTotalDebito8;
    private JLabel lblDescTotalDebito9;
    /**
     * Description label for item 1.10. Like the 1.9 row, it is placed directly in pnlTotais rather
     * than in a sub-panel of its own.
     */
    private JLabel lblDescTotalDevolucaoReceita110;
    /**
     * Value labels, one per total. initComponents fills each with a zero placeholder, and
     * populaDados overwrites each from the DTO when one is supplied.
     */
    private JLabel lblTotalApuracaoSaldoFinanceiroDRD;
    private JLabel lblTotalComercializacao;
    private JLabel lblTotalDespesas;
    private JLabel lblTotalDevolucaoReceita;
    private JLabel lblTotalFCC;
    private JLabel lblTotalRONI;
    private JLabel lblTotalReceitas;
    private JLabel lblTotalRecursosDoacaoInternet;
    private JLabel lblTotalRecursosOutrosCandidatoComite;
    private JLabel lblTotalRecursosPF;
    private JLabel lblTotalRecursosPartidos;
    private JLabel lblTotalRecursosProprios;
    private JLabel lblTotalRendimentos;
    private JLabel lblTotalSaldoFinanceiroAposConciliacaoBancaria;
    private JLabel lblTotalSobrasFinanceirasCampanha;
    /**
     * Top title bar. Its search button is hidden, and configuraNavegacao writes its title label.
     */
    private PnlBarraPreta pnlBarraTitulo;
    /**
     * Shared button strip. This screen keeps only close visible, plus the delete button, which it
     * repurposes as print.
     */
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Container for every total row. Its vertical GroupLayout fixes the row order that the user
     * sees.
     */
    private JPanel pnlTotais;
    /**
     * One sub-panel per standard row, each pairing a description label, a right-aligned value
     * label and a separator under them. The 1.9 and 1.10 rows have no sub-panel.
     */
    private JPanel pnlTotalDebitos;
    private JPanel pnlTotalDebitos1;
    private JPanel pnlTotalDebitos10;
    private JPanel pnlTotalDebitos11;
    private JPanel pnlTotalDebitos12;
    private JPanel pnlTotalDebitos13;
    private JPanel pnlTotalDebitos14;
    private JPanel pnlTotalDebitos2;
    private JPanel pnlTotalDebitos4;
    private JPanel pnlTotalDebitos5;
    private JPanel pnlTotalDebitos6;
    private JPanel pnlTotalDebitos8;
    private JPanel pnlTotalDebitos9;
    /**
     * Thin rules drawn under each row. Their alignment of 0.2 is set here, but the GroupLayout in
     * use positions them by its own groups.
     */
    private JSeparator separadorTotalDebito;
    private JSeparator separadorTotalDebito1;
    private JSeparator separadorTotalDebito10;
    private JSeparator separadorTotalDebito11;
    private JSeparator separadorTotalDebito12;
    private JSeparator separadorTotalDebito13;
    private JSeparator separadorTotalDebito14;
    private JSeparator separadorTotalDebito15;
    private JSeparator separadorTotalDebito2;
    private JSeparator separadorTotalDebito4;
    private JSeparator separadorTotalDebito5;
    private JSeparator separadorTotalDebito6;
    private JSeparator separadorTotalDebito8;
    private JSeparator separadorTotalDebito9;
    private JSeparator separadorTotalDevolucaoReceita110;

    /**
     * telaPrincipal is used only to build the close action. resumoFinanceiroDTO may be null, in
     * which case every value keeps its placeholder text.
     */
    public TelaResumoFinanceiro(TelaPrincipal telaPrincipal, ResumoFinanceiroDTO resumoFinanceiroDTO) {

        // Must come first: each following call dereferences fields that are still null until this
        // method has created them.
        initComponents();

        // Must run before addActionListener, because it is the only place btnImprimir is assigned.
        // Swapping the two would register the listener on a null reference and throw a
        // NullPointerException.
        configuraBotaoImprimir();

        // Leaves only close and print visible in the button strip, and removes search from the
        // title bar, since this screen edits nothing.
        desabilitaBotoes();
        // Close gets its behaviour from FecharAction, which receives the main window. This screen
        // keeps no other reference to telaPrincipal.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        // Runs once, at construction. The labels are not refreshed later, so showing new totals
        // needs a new instance.
        populaDados(resumoFinanceiroDTO);

        // The print action is created here, so whatever account the session holds at this moment
        // is the one it receives.
        addActionListener();
        // Runs last. It only changes the title text, so its position relative to the other setup
        // steps does not matter once initComponents has run.
        configuraNavegacao();
    }

    /**
     * Writes each DTO total into its matching value label as "R$ " followed by whatever string
     * MoedaUtils.converterMoedaBR returns for that value. Each label is paired with exactly one
     * getter, so adding a total means a new label in initComponents, a new row in the pnlTotais
     * layout and a new line here.
     */
    private void populaDados(ResumoFinanceiroDTO resumoFinanceiroDTO) {
        // With a null DTO nothing is written and every label keeps its initComponents placeholder,
        // so the screen still opens and shows zeros.
        if (resumoFinanceiroDTO != null) {

            // Headline item 1, the total of receipts, shown in bold in the first row.
            lblTotalReceitas.setText("R$ " + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalReceitas()));
            // Items 1.1 to 1.8 follow in display order. Each one gets the same prefix and
            // formatting call as the headline.
            lblTotalRecursosProprios.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalRecursosProprios()));
            lblTotalRecursosPF.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalRecursosPessoaFisica()));
            lblTotalRecursosOutrosCandidatoComite.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalRecursosCandidadosComites()));
            lblTotalRecursosPartidos.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalRecursosPartidos()));
            lblTotalRecursosDoacaoInternet.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalDoacoesInternet()));
            lblTotalComercializacao.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalComercializacaoBensEventos()));
            lblTotalRendimentos.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalRendimentosAplicacoesFinanceiras()));
            // Item 1.8. Its getter uses the same abbreviation as the label field, with no
            // expansion elsewhere in this file.
            lblTotalRONI.setText("R$ " + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalRONI()));
            // Item 1.9. This label is laid out directly in pnlTotais with a fixed width of 400
            // rather than stretching like the others.
            lblTotalFCC.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalFinanciamentoColetivo()));
            // Item 1.10. The placeholder text carries a leading minus, but this call replaces the
            // whole text, so after population any sign shown comes only from the formatted value.
            lblTotalDevolucaoReceita.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalReceitasDevolvidas()));

            // Headline item 2, shown in bold in the first of the four summary rows at the bottom.
            lblTotalDespesas.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorTotalDespesas()));

            // Headline item 3. The label and the getter both use the sobras name, while the getter
            // reads a saldo value.
            lblTotalSobrasFinanceirasCampanha.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorSaldoSobraFinanceiraCampanha()));

            // Headline item 4, read from the apuração balance getter.
            lblTotalApuracaoSaldoFinanceiroDRD.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorSaldoApuracaoFinanceira()));

            // Headline item 5, the last row before the bottom gap.
            lblTotalSaldoFinanceiroAposConciliacaoBancaria.setText("R$ "
                    + MoedaUtils.converterMoedaBR(resumoFinanceiroDTO.getValorSaldoFinanceiroAposConciliacaoBancaria()));

        }
    }

    /**
     * Hides the buttons rather than disabling them, so they take no visible space and cannot be
     * clicked. Close and the print button stay visible.
     */
    private void desabilitaBotoes() {
    	 pnlBarraTitulo.getBtnPesquisar().setVisible(false);
         pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
         pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
	}
    
    /**
     * Reuses the strip's delete button as the print button instead of adding a new one, so this
     * screen has no delete action. The button is made visible explicitly because it may start
     * hidden in PnlBotoesSalvarFechar.
     */
    private void configuraBotaoImprimir() {
    	pnlBotoesSalvarFechar.getBtnExcluir().setVisible(true);
        pnlBotoesSalvarFechar.getBtnExcluir().setText("Imprimir");
        // getResource looks the icon up on the classpath relative to the root, and returns null if
        // "/imagens/imprimir.png" is not packaged. That null would then go straight to the
        // ImageIcon constructor.
        pnlBotoesSalvarFechar.getBtnExcluir().setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/imprimir.png")));
        // Keeps a direct reference so addActionListener does not have to go back through the
        // panel's getter.
        btnImprimir = pnlBotoesSalvarFechar.getBtnExcluir();
	}
    
    /**
     * Prefixes the title with the kind of account holder stored in the session. Only three
     * TipoPessoaEnum values are matched: any other value, or null, leaves the title bar with
     * whatever text PnlBarraPreta had by default.
     */
    private void configuraNavegacao() {

		// The comparison is written as constant.equals(value), so a null provider type gives false
		// rather than a NullPointerException, and it falls through every branch.
		if (TipoPessoaEnum.CANDIDATO
				.equals(PrestadorSession.getTipoPrestador())) {
			pnlBarraTitulo.getLblTitulo().setText("Candidato > Resumo Financeiro");
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession
				.getTipoPrestador())) {
			// Directório partidário maps to the "Direção Partidária" wording in the title.
			pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Resumo Financeiro");
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession
				.getTipoPrestador())) {
			// Last matched case. No else follows, so unknown types get no title.
			pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Resumo Financeiro");
		}
	}

    /**
     * Registers one listener on the print button. Calling this a second time would add a second
     * listener, and one click would then start two reports.
     */
    private void addActionListener(){
        // getPrestadorContaAtual() is evaluated once here. If the session's current account
        // changes later, this button still prints for the account captured at construction.
        btnImprimir.addActionListener(new DemonstrativoResumoFinanceiroAction(PrestadorSession.getPrestadorContaAtual()));
    }

    /**
     * Creates every component, sets its fonts, texts and placeholders, then builds one GroupLayout
     * per row sub-panel, one for pnlTotais and one for this panel. Components must exist before
     * the layouts reference them, which is why all the constructors run first.
     */
    private void initComponents() {

        pnlBarraTitulo = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        pnlTotais = new JPanel();
        pnlTotalDebitos = new JPanel();
        lblDescTotalDebito = new JLabel();
        separadorTotalDebito = new JSeparator();
        lblTotalReceitas = new JLabel();
        pnlTotalDebitos1 = new JPanel();
        lblDescTotalDebito1 = new JLabel();
        separadorTotalDebito1 = new JSeparator();
        lblTotalRecursosProprios = new JLabel();
        pnlTotalDebitos2 = new JPanel();
        lblDescTotalDebito2 = new JLabel();
        separadorTotalDebito2 = new JSeparator();
        lblTotalRecursosPF = new JLabel();
        pnlTotalDebitos4 = new JPanel();
        lblDescTotalDebito4 = new JLabel();
        separadorTotalDebito4 = new JSeparator();
        lblTotalRecursosOutrosCandidatoComite = new JLabel();
        pnlTotalDebitos5 = new JPanel();
        lblDescTotalDebito5 = new JLabel();
        separadorTotalDebito5 = new JSeparator();
        lblTotalRecursosPartidos = new JLabel();
        pnlTotalDebitos6 = new JPanel();
        lblDescTotalDebito6 = new JLabel();
        separadorTotalDebito6 = new JSeparator();
        lblTotalRecursosDoacaoInternet = new JLabel();
        pnlTotalDebitos8 = new JPanel();
        lblDescTotalDebito8 = new JLabel();
        separadorTotalDebito8 = new JSeparator();
        lblTotalComercializacao = new JLabel();
        pnlTotalDebitos9 = new JPanel();
        lblDescTotalDebito9 = new JLabel();
        separadorTotalDebito9 = new JSeparator();
        lblTotalRendimentos = new JLabel();
        pnlTotalDebitos10 = new JPanel();
        lblDescTotalDebito10 = new JLabel();
        separadorTotalDebito10 = new JSeparator();
        lblTotalRONI = new JLabel();
        pnlTotalDebitos11 = new JPanel();
        lblDescTotalDebito11 = new JLabel();
        separadorTotalDebito11 = new JSeparator();
        lblTotalSobrasFinanceirasCampanha = new JLabel();
        pnlTotalDebitos12 = new JPanel();
        lblDescTotalDebito12 = new JLabel();
        separadorTotalDebito12 = new JSeparator();
        lblTotalDespesas = new JLabel();
        pnlTotalDebitos13 = new JPanel();
        lblDescTotalDebito13 = new JLabel();
        separadorTotalDebito13 = new JSeparator();
        lblTotalApuracaoSaldoFinanceiroDRD = new JLabel();
        pnlTotalDebitos14 = new JPanel();
        lblDescTotalDebito14 = new JLabel();
        separadorTotalDebito14 = new JSeparator();
        lblTotalSaldoFinanceiroAposConciliacaoBancaria = new JLabel();
        lblDescTotalDebito15 = new JLabel();
        lblTotalFCC = new JLabel();
        separadorTotalDebito15 = new JSeparator();
        lblDescTotalDevolucaoReceita110 = new JLabel();
        separadorTotalDevolucaoReceita110 = new JSeparator();
        lblTotalDevolucaoReceita = new JLabel();

        // White background for the whole screen. Each sub-panel sets the same colour so no grey
        // shows between rows.
        setBackground(new java.awt.Color(255, 255, 255));
        // Width 780 and height 630 are both the maximum and the preferred size, so the screen does
        // not grow beyond that in a container that respects maximum sizes.
        setMaximumSize(new java.awt.Dimension(780, 630));
        setPreferredSize(new java.awt.Dimension(780, 630));

        // Title bar height 26. The outer vertical layout uses this preferred height unchanged.
        pnlBarraTitulo.setPreferredSize(new java.awt.Dimension(780, 26));

        // A minimum width of 334 lets the strip shrink, while the preferred width of 780 matches
        // the screen width.
        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(780, 27));

        // Alignment 0.0 on both axes asks for top-left placement in layouts that read alignment.
        // The outer GroupLayout places pnlTotais by its groups and passes its own sizes for it
        // (760 wide, 508 high).
        pnlTotais.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotais.setAlignmentX(0.0F);
        pnlTotais.setAlignmentY(0.0F);
        pnlTotais.setMaximumSize(new java.awt.Dimension(223, 286));
        pnlTotais.setPreferredSize(new java.awt.Dimension(780, 512));

        // Each row sub-panel repeats this block: a white background and top-left alignment.
        pnlTotalDebitos.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos.setAlignmentX(0.0F);
        pnlTotalDebitos.setAlignmentY(0.0F);

        // Font style 1 is bold and style 0 is plain. Headline rows 1 to 5 use bold at size 11,
        // while sub-items 1.1 to 1.10 use plain.
        lblDescTotalDebito.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        // The row numbers in these texts are the only order key the user sees. The vertical layout
        // of pnlTotais must keep them in sequence.
        lblDescTotalDebito.setText("1 - Receitas");

        separadorTotalDebito.setAlignmentX(0.2F);
        separadorTotalDebito.setAlignmentY(0.2F);

        // Value labels use size 10, one point smaller than their descriptions, in the same style
        // as their row.
        lblTotalReceitas.setFont(new java.awt.Font("SansSerif", 1, 10)); // NOI18N
        // Trailing alignment, combined with the label stretching to fill the row, keeps the digits
        // flush with the right edge. This makes amounts of different lengths line up in one
        // column.
        lblTotalReceitas.setHorizontalAlignment(SwingConstants.TRAILING);
        // Placeholder that stays when populaDados receives a null DTO.
        lblTotalReceitas.setText("R$ 0,00");

        // Standard row pattern: the description sits on the left, the value label takes all the
        // remaining width, and a full-width separator lies underneath.
        GroupLayout pnlTotalDebitosLayout = new GroupLayout(pnlTotalDebitos);
        pnlTotalDebitos.setLayout(pnlTotalDebitosLayout);
        // Giving the value label DEFAULT_SIZE to Short.MAX_VALUE lets it absorb any spare width.
        // The description keeps its natural width and the value text ends at the right container
        // gap.
        pnlTotalDebitosLayout.setHorizontalGroup(
            pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito)
                    .addGroup(pnlTotalDebitosLayout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblTotalReceitas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Baseline alignment puts the description and the value on the same text line even though
        // their font sizes differ (11 and 10). The separator below is held at 5 px, followed by a
        // container gap.
        pnlTotalDebitosLayout.setVerticalGroup(
            pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitosLayout.createSequentialGroup()
                .addGroup(pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalReceitas)
                    .addComponent(lblDescTotalDebito))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sub-item 1.1 starts the indented group of rows. Its own layout matches the headline
        // pattern except for the gap.
        pnlTotalDebitos1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos1.setAlignmentX(0.0F);
        pnlTotalDebitos1.setAlignmentY(0.0F);

        // Plain style at size 11, which marks this as a sub-item under headline 1.
        lblDescTotalDebito1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito1.setText("1.1 - Recursos próprios");

        separadorTotalDebito1.setAlignmentX(0.2F);
        separadorTotalDebito1.setAlignmentY(0.2F);

        lblTotalRecursosProprios.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRecursosProprios.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRecursosProprios.setText("R$ 0,00");

        // Sub-item rows replace the related preferred gap with a fixed 41 px between description
        // and value.
        GroupLayout pnlTotalDebitos1Layout = new GroupLayout(pnlTotalDebitos1);
        pnlTotalDebitos1.setLayout(pnlTotalDebitos1Layout);
        // The gap of 41 is the minimum, preferred and maximum, so the distance never changes. For
        // a long description the value label is the part that shrinks.
        pnlTotalDebitos1Layout.setHorizontalGroup(
            pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito1)
                    .addGroup(pnlTotalDebitos1Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito1)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRecursosProprios, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Same vertical pattern as the headline row, with a 5 px separator and a closing container
        // gap.
        pnlTotalDebitos1Layout.setVerticalGroup(
            pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos1Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRecursosProprios)
                    .addComponent(lblDescTotalDebito1))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito1, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Row 1.2. From here through 1.8 each row uses the variant that ends in a fixed 3 px gap.
        pnlTotalDebitos2.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos2.setAlignmentX(0.0F);
        pnlTotalDebitos2.setAlignmentY(0.0F);

        lblDescTotalDebito2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // The text has two spaces after the dash, as do the other sub-item texts from 1.2 onward.
        lblDescTotalDebito2.setText("1.2 -  Recursos de pessoas físicas");

        separadorTotalDebito2.setAlignmentX(0.2F);
        separadorTotalDebito2.setAlignmentY(0.2F);

        lblTotalRecursosPF.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRecursosPF.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRecursosPF.setText("R$ 0,00");

        // Horizontal rules are identical to row 1.1.
        GroupLayout pnlTotalDebitos2Layout = new GroupLayout(pnlTotalDebitos2);
        pnlTotalDebitos2.setLayout(pnlTotalDebitos2Layout);
        pnlTotalDebitos2Layout.setHorizontalGroup(
            pnlTotalDebitos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito2)
                    .addGroup(pnlTotalDebitos2Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito2)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRecursosPF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The separator uses its default preferred height and is followed by a fixed 3 px gap
        // instead of a container gap. That makes these rows slightly tighter than rows 1 and 1.1.
        pnlTotalDebitos2Layout.setVerticalGroup(
            pnlTotalDebitos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos2Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRecursosPF)
                    .addComponent(lblDescTotalDebito2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Row 1.3, the first of the rows placed in the deeper nested group of pnlTotais.
        pnlTotalDebitos4.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos4.setAlignmentX(0.0F);
        pnlTotalDebitos4.setAlignmentY(0.0F);

        lblDescTotalDebito4.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito4.setText("1.3 -  Recursos de outros candidatos");

        separadorTotalDebito4.setAlignmentX(0.2F);
        separadorTotalDebito4.setAlignmentY(0.2F);

        lblTotalRecursosOutrosCandidatoComite.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRecursosOutrosCandidatoComite.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRecursosOutrosCandidatoComite.setText("R$ 0,00");

        // Layout identical to row 1.2. Only the components differ.
        GroupLayout pnlTotalDebitos4Layout = new GroupLayout(pnlTotalDebitos4);
        pnlTotalDebitos4.setLayout(pnlTotalDebitos4Layout);
        pnlTotalDebitos4Layout.setHorizontalGroup(
            pnlTotalDebitos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito4)
                    .addGroup(pnlTotalDebitos4Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito4)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRecursosOutrosCandidatoComite, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos4Layout.setVerticalGroup(
            pnlTotalDebitos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos4Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRecursosOutrosCandidatoComite)
                    .addComponent(lblDescTotalDebito4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Row 1.4, built the same way as row 1.3.
        pnlTotalDebitos5.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos5.setAlignmentX(0.0F);
        pnlTotalDebitos5.setAlignmentY(0.0F);

        lblDescTotalDebito5.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito5.setText("1.4 -  Recursos de partidos políticos");

        separadorTotalDebito5.setAlignmentX(0.2F);
        separadorTotalDebito5.setAlignmentY(0.2F);

        lblTotalRecursosPartidos.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRecursosPartidos.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRecursosPartidos.setText("R$ 0,00");

        // Identical horizontal and vertical layouts. Changing one sub-item row's spacing means
        // editing each of these blocks separately.
        GroupLayout pnlTotalDebitos5Layout = new GroupLayout(pnlTotalDebitos5);
        pnlTotalDebitos5.setLayout(pnlTotalDebitos5Layout);
        pnlTotalDebitos5Layout.setHorizontalGroup(
            pnlTotalDebitos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito5)
                    .addGroup(pnlTotalDebitos5Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito5)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRecursosPartidos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos5Layout.setVerticalGroup(
            pnlTotalDebitos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos5Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRecursosPartidos)
                    .addComponent(lblDescTotalDebito5))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Row 1.5.
        pnlTotalDebitos6.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos6.setAlignmentX(0.0F);
        pnlTotalDebitos6.setAlignmentY(0.0F);

        lblDescTotalDebito6.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito6.setText("1.5 -  Doações pela Internet");

        separadorTotalDebito6.setAlignmentX(0.2F);
        separadorTotalDebito6.setAlignmentY(0.2F);

        lblTotalRecursosDoacaoInternet.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRecursosDoacaoInternet.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRecursosDoacaoInternet.setText("R$ 0,00");

        GroupLayout pnlTotalDebitos6Layout = new GroupLayout(pnlTotalDebitos6);
        pnlTotalDebitos6.setLayout(pnlTotalDebitos6Layout);
        pnlTotalDebitos6Layout.setHorizontalGroup(
            pnlTotalDebitos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito6)
                    .addGroup(pnlTotalDebitos6Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito6)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRecursosDoacaoInternet, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos6Layout.setVerticalGroup(
            pnlTotalDebitos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos6Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRecursosDoacaoInternet)
                    .addComponent(lblDescTotalDebito6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Row 1.6. In the horizontal group of pnlTotais it is listed after 1.7, but the
        // top-to-bottom position comes only from the vertical group, which puts 1.6 first.
        pnlTotalDebitos8.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos8.setAlignmentX(0.0F);
        pnlTotalDebitos8.setAlignmentY(0.0F);

        lblDescTotalDebito8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito8.setText("1.6 -  Comercialização de bens/eventos");

        separadorTotalDebito8.setAlignmentX(0.2F);
        separadorTotalDebito8.setAlignmentY(0.2F);

        lblTotalComercializacao.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalComercializacao.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalComercializacao.setText("R$ 0,00");

        GroupLayout pnlTotalDebitos8Layout = new GroupLayout(pnlTotalDebitos8);
        pnlTotalDebitos8.setLayout(pnlTotalDebitos8Layout);
        pnlTotalDebitos8Layout.setHorizontalGroup(
            pnlTotalDebitos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito8)
                    .addGroup(pnlTotalDebitos8Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito8)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalComercializacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos8Layout.setVerticalGroup(
            pnlTotalDebitos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos8Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalComercializacao)
                    .addComponent(lblDescTotalDebito8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Row 1.7.
        pnlTotalDebitos9.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos9.setAlignmentX(0.0F);
        pnlTotalDebitos9.setAlignmentY(0.0F);

        lblDescTotalDebito9.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito9.setText("1.7 -  Rendimentos de aplicações financeiras");

        separadorTotalDebito9.setAlignmentX(0.2F);
        separadorTotalDebito9.setAlignmentY(0.2F);

        lblTotalRendimentos.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRendimentos.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRendimentos.setText("R$ 0,00");

        GroupLayout pnlTotalDebitos9Layout = new GroupLayout(pnlTotalDebitos9);
        pnlTotalDebitos9.setLayout(pnlTotalDebitos9Layout);
        pnlTotalDebitos9Layout.setHorizontalGroup(
            pnlTotalDebitos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos9Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito9)
                    .addGroup(pnlTotalDebitos9Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito9)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRendimentos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos9Layout.setVerticalGroup(
            pnlTotalDebitos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos9Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRendimentos)
                    .addComponent(lblDescTotalDebito9))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Row 1.8, the last sub-item that has its own sub-panel.
        pnlTotalDebitos10.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos10.setAlignmentX(0.0F);
        pnlTotalDebitos10.setAlignmentY(0.0F);

        lblDescTotalDebito10.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito10.setText("1.8 -  Recursos de origem não identificada");

        separadorTotalDebito10.setAlignmentX(0.2F);
        separadorTotalDebito10.setAlignmentY(0.2F);

        lblTotalRONI.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalRONI.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalRONI.setText("R$ 0,00");

        // After this row, the 1.9 and 1.10 rows are laid out directly in pnlTotais.
        GroupLayout pnlTotalDebitos10Layout = new GroupLayout(pnlTotalDebitos10);
        pnlTotalDebitos10.setLayout(pnlTotalDebitos10Layout);
        pnlTotalDebitos10Layout.setHorizontalGroup(
            pnlTotalDebitos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos10Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos10Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito10)
                    .addGroup(pnlTotalDebitos10Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito10)
                        .addGap(41, 41, 41)
                        .addComponent(lblTotalRONI, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos10Layout.setVerticalGroup(
            pnlTotalDebitos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos10Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalRONI)
                    .addComponent(lblDescTotalDebito10))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Panel for headline item 3. In the vertical group of pnlTotais it sits below the item 2
        // panel, pnlTotalDebitos12, so the shown numbering reads 2 then 3 even though the suffixes
        // read 12 then 11.
        pnlTotalDebitos11.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos11.setAlignmentX(0.0F);
        pnlTotalDebitos11.setAlignmentY(0.0F);

        // Bold, size 11, like every headline.
        lblDescTotalDebito11.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDescTotalDebito11.setText("3 - Sobras financeiras de campanha");

        separadorTotalDebito11.setAlignmentX(0.2F);
        separadorTotalDebito11.setAlignmentY(0.2F);

        lblTotalSobrasFinanceirasCampanha.setFont(new java.awt.Font("SansSerif", 1, 10)); // NOI18N
        lblTotalSobrasFinanceirasCampanha.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalSobrasFinanceirasCampanha.setText("R$ 0,00");

        // Headline pattern: a related preferred gap between description and value rather than the
        // fixed 41 px gap of the sub-items.
        GroupLayout pnlTotalDebitos11Layout = new GroupLayout(pnlTotalDebitos11);
        pnlTotalDebitos11.setLayout(pnlTotalDebitos11Layout);
        pnlTotalDebitos11Layout.setHorizontalGroup(
            pnlTotalDebitos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos11Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito11)
                    .addGroup(pnlTotalDebitos11Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito11)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblTotalSobrasFinanceirasCampanha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // A 5 px separator and a closing container gap, the same as row 1.
        pnlTotalDebitos11Layout.setVerticalGroup(
            pnlTotalDebitos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos11Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalSobrasFinanceirasCampanha)
                    .addComponent(lblDescTotalDebito11))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito11, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Panel for headline item 2. It is the first of the four summary rows pushed to the bottom
        // of pnlTotais.
        pnlTotalDebitos12.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos12.setAlignmentX(0.0F);
        pnlTotalDebitos12.setAlignmentY(0.0F);

        lblDescTotalDebito12.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        // "Efetivamente Pagas" is capitalised differently from the other headline texts. The
        // string is shown exactly as written.
        lblDescTotalDebito12.setText("2 - Despesas Efetivamente Pagas");

        separadorTotalDebito12.setAlignmentX(0.2F);
        separadorTotalDebito12.setAlignmentY(0.2F);

        lblTotalDespesas.setFont(new java.awt.Font("SansSerif", 1, 10)); // NOI18N
        lblTotalDespesas.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalDespesas.setText("R$ 0,00");

        // Same headline layout as rows 1 and 3.
        GroupLayout pnlTotalDebitos12Layout = new GroupLayout(pnlTotalDebitos12);
        pnlTotalDebitos12.setLayout(pnlTotalDebitos12Layout);
        pnlTotalDebitos12Layout.setHorizontalGroup(
            pnlTotalDebitos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos12Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos12Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito12)
                    .addGroup(pnlTotalDebitos12Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito12)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblTotalDespesas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos12Layout.setVerticalGroup(
            pnlTotalDebitos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos12Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos12Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalDespesas)
                    .addComponent(lblDescTotalDebito12))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito12, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Panel for headline item 4.
        pnlTotalDebitos13.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos13.setAlignmentX(0.0F);
        pnlTotalDebitos13.setAlignmentY(0.0F);

        lblDescTotalDebito13.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        // The parenthetical abbreviation is shown as part of the label text.
        lblDescTotalDebito13.setText("4 - Apuração do saldo financeiro (DRD)");

        separadorTotalDebito13.setAlignmentX(0.2F);
        separadorTotalDebito13.setAlignmentY(0.2F);

        lblTotalApuracaoSaldoFinanceiroDRD.setFont(new java.awt.Font("SansSerif", 1, 10)); // NOI18N
        lblTotalApuracaoSaldoFinanceiroDRD.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalApuracaoSaldoFinanceiroDRD.setText("R$ 0,00");

        // Headline layout again: the value stretches, and a 5 px separator follows.
        GroupLayout pnlTotalDebitos13Layout = new GroupLayout(pnlTotalDebitos13);
        pnlTotalDebitos13.setLayout(pnlTotalDebitos13Layout);
        pnlTotalDebitos13Layout.setHorizontalGroup(
            pnlTotalDebitos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos13Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito13)
                    .addGroup(pnlTotalDebitos13Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito13)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblTotalApuracaoSaldoFinanceiroDRD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos13Layout.setVerticalGroup(
            pnlTotalDebitos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos13Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalApuracaoSaldoFinanceiroDRD)
                    .addComponent(lblDescTotalDebito13))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito13, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Panel for headline item 5, the last row of pnlTotais.
        pnlTotalDebitos14.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos14.setAlignmentX(0.0F);
        pnlTotalDebitos14.setAlignmentY(0.0F);

        lblDescTotalDebito14.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        // The longest headline text. Because the value label stretches, a long description only
        // narrows the space left for the value.
        lblDescTotalDebito14.setText("5 - Saldo financeiro após conciliação bancária");

        separadorTotalDebito14.setAlignmentX(0.2F);
        separadorTotalDebito14.setAlignmentY(0.2F);

        lblTotalSaldoFinanceiroAposConciliacaoBancaria.setFont(new java.awt.Font("SansSerif", 1, 10)); // NOI18N
        lblTotalSaldoFinanceiroAposConciliacaoBancaria.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalSaldoFinanceiroAposConciliacaoBancaria.setText("R$ 0,00");

        // Headline layout, identical to the other headline panels.
        GroupLayout pnlTotalDebitos14Layout = new GroupLayout(pnlTotalDebitos14);
        pnlTotalDebitos14.setLayout(pnlTotalDebitos14Layout);
        pnlTotalDebitos14Layout.setHorizontalGroup(
            pnlTotalDebitos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos14Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos14Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito14)
                    .addGroup(pnlTotalDebitos14Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito14)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblTotalSaldoFinanceiroAposConciliacaoBancaria, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos14Layout.setVerticalGroup(
            pnlTotalDebitos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos14Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos14Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalSaldoFinanceiroAposConciliacaoBancaria)
                    .addComponent(lblDescTotalDebito14))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito14, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Row 1.9 has no sub-panel: its description, value and separator are positioned directly
        // by the pnlTotais layout.
        lblDescTotalDebito15.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito15.setText("1.9 -  Recursos de Financiamento Coletivo");

        // Same plain size-10 right-aligned style as the other sub-item values. Its width, however,
        // is fixed at 400 by the pnlTotais layout, not stretched.
        lblTotalFCC.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalFCC.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalFCC.setText("R$ 0,00");

        // Separator under row 1.9. The pnlTotais vertical group sets its height to 2 px.
        separadorTotalDebito15.setAlignmentX(0.2F);
        separadorTotalDebito15.setAlignmentY(0.2F);

        // Row 1.10 is also placed directly in pnlTotais, under row 1.9.
        lblDescTotalDevolucaoReceita110.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDevolucaoReceita110.setText("1.10 -  Devolução de Receitas");

        // Separator under row 1.10. It takes its default height in the vertical group.
        separadorTotalDevolucaoReceita110.setAlignmentX(0.2F);
        separadorTotalDevolucaoReceita110.setAlignmentY(0.2F);

        // Same style as the other sub-item values. In the pnlTotais layout it stretches after a
        // fixed 41 px gap, like the sub-panel rows.
        lblTotalDevolucaoReceita.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblTotalDevolucaoReceita.setHorizontalAlignment(SwingConstants.TRAILING);
        // The placeholder starts with a minus sign. It is shown only until populaDados replaces
        // the full text, or permanently when the DTO is null.
        lblTotalDevolucaoReceita.setText("- R$ 0,00");

        // Stacks every row of the summary. The nesting sets three indentation levels: headlines,
        // rows 1.1–1.2, and rows 1.3–1.10.
        GroupLayout pnlTotaisLayout = new GroupLayout(pnlTotais);
        pnlTotais.setLayout(pnlTotaisLayout);
        // The horizontal groups set indentation only. Headlines start after one container gap.
        // Rows 1.1 and 1.2 start at a fixed 65 px. Rows 1.3 to 1.8 start at a container gap plus
        // 59 px. Rows 1.9 and 1.10 add a further 10 px on each side. The order inside each
        // parallel group has no effect on vertical position.
        pnlTotaisLayout.setHorizontalGroup(
            pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotaisLayout.createSequentialGroup()
                .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlTotaisLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(pnlTotalDebitos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(pnlTotaisLayout.createSequentialGroup()
                        .addGap(65, 65, 65)
                        .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pnlTotalDebitos1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTotalDebitos2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(pnlTotaisLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pnlTotalDebitos12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTotalDebitos11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTotalDebitos13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTotalDebitos14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlTotaisLayout.createSequentialGroup()
                                .addGap(59, 59, 59)
                                .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(pnlTotalDebitos4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos9, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos10, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(GroupLayout.Alignment.TRAILING, pnlTotaisLayout.createSequentialGroup()
                                        .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(pnlTotaisLayout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(separadorTotalDebito15, GroupLayout.Alignment.TRAILING)
                                                    .addComponent(separadorTotalDevolucaoReceita110, GroupLayout.Alignment.TRAILING)
                                                    .addGroup(GroupLayout.Alignment.TRAILING, pnlTotaisLayout.createSequentialGroup()
                                                        .addComponent(lblDescTotalDevolucaoReceita110)
                                                        .addGap(41, 41, 41)
                                                        .addComponent(lblTotalDevolucaoReceita, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                    .addGroup(pnlTotaisLayout.createSequentialGroup()
                                                        .addComponent(lblDescTotalDebito15)
                                                        .addGap(0, 0, Short.MAX_VALUE))))
                                            .addGroup(pnlTotaisLayout.createSequentialGroup()
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(lblTotalFCC, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)))
                                        .addGap(10, 10, 10)))))))
                        .addContainerGap())
        );
        // The vertical group fixes the order shown. It runs headline 1, then 1.1 to 1.8 as
        // sub-panels, then the 1.9 and 1.10 rows built here, then a flexible gap, then the four
        // summary headlines, then a 35 px bottom gap.
        pnlTotaisLayout.setVerticalGroup(
            pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotaisLayout.createSequentialGroup()
            	.addContainerGap()
            	.addComponent(pnlTotalDebitos, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblDescTotalDebito15)
        	        .addGroup(pnlTotaisLayout.createSequentialGroup()
        	    		.addGap(1,1,1)
                    	.addComponent(lblTotalFCC, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
    	    		)
                )
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito15, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalDevolucaoReceita)
                    .addComponent(lblDescTotalDevolucaoReceita110))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separadorTotalDevolucaoReceita110, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlTotalDebitos12, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos11, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos13, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos14, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(35, 35, 35))
        );

        // Outer layout of the screen: the title bar on top, pnlTotais in the middle and the button
        // strip at the bottom, each spanning the width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // pnlTotais prefers 760 px with a container gap on each side, close to the 780 px screen
        // width. The trailing gap can grow, so extra width collects on the right instead of
        // widening the rows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlTotais, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(pnlBotoesSalvarFechar, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // pnlTotais is held at exactly 508 px high, and the gap before the button strip is at
        // least 63 px and can grow. With a 26 px title bar and a 27 px strip, that gives 26 + 508
        // + 63 + 27 = 624 px plus one related gap, close to the 630 px preferred height, and any
        // extra height pushes the buttons to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlTotais, GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 63, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }
}
