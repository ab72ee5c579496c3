/*
 * Builds a white information panel showing the system name and version, institutional headings and
 * the configured election milestones: the year, the party-convention period, the start of
 * candidate registration and bank-account opening, and the first- and second-round start dates.
 * The constructor first calls initComponents, which creates every label and nested panel and
 * arranges them with GroupLayout. It then overwrites the label texts with values read from
 * PrestadorSession and ConfiguradorEleicao, and hides the Excluir, Limpar and Salvar buttons of
 * the button bar. Finally it wires the Fechar button to a FecharAction bound to the main screen.
 * Every value is read once, so later changes in those sources are not reflected.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.ajuda;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Read-only screen: nothing here writes back to the configuration, and its only public entry
 * points are the constructor and the accessor for the button bar.
 */
public class TelaMarcosSistema extends javax.swing.JPanel {

	/**
	 * Value label for the election year, filled by the constructor from
	 * ConfiguradorEleicao.getAnoEleicao().
	 */
	private javax.swing.JLabel lblAnoExercicio;
	/**
	 * Value label for the party-convention period; it shows whatever toString of the period object
	 * returns.
	 */
	private javax.swing.JLabel lblDataConvencoes;
	/**
	 * Value label for the first-round start date, formatted through DateUtils.formatarDataBr.
	 */
	private javax.swing.JLabel lblDataPrimeiroTurno;
	/**
	 * Value label for the row captioned for candidate registration and bank-account opening; it is
	 * filled from the start date of the bank-account-opening period.
	 */
	private javax.swing.JLabel lblDataRegistroCandidatura;
	/**
	 * Value label for the second-round start date, formatted the same way as the first round.
	 */
	private javax.swing.JLabel lblDataSegundoTurno;
	/**
	 * Caption labels whose text is set only in initComponents and never changed afterwards; the
	 * numeric suffix ties each caption to the row panel with the same suffix.
	 */
	private javax.swing.JLabel lblDescTotalDebito;
	private javax.swing.JLabel lblDescTotalDebito1;
	private javax.swing.JLabel lblDescTotalDebito4;
	private javax.swing.JLabel lblDescTotalDebito5;
	private javax.swing.JLabel lblDescTotalDebito6;
	private javax.swing.JLabel lblDescTotalDebito8;
	private javax.swing.JLabel lblNomeSistema1;
	private javax.swing.JLabel lblSTI;
	private javax.swing.JLabel lblTSE;
	private javax.swing.JLabel lblVersaoSistema;
	/**
	 * Shared button bar; the constructor hides all its buttons except Fechar, and
	 * getPnlBotoesSalvarFechar exposes this same instance.
	 */
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private javax.swing.JPanel pnlNomeSistema;
	private javax.swing.JPanel pnlSTI;
	private javax.swing.JPanel pnlTSE;
	/**
	 * Container for all milestone rows, laid out by its own GroupLayout inside the outer layout.
	 */
	private javax.swing.JPanel pnlTotais;
	/**
	 * Row panels, each holding a caption, an optional value label and a separator; 12 and 13
	 * contain no components and only take up space.
	 */
	private javax.swing.JPanel pnlTotalDebitos;
	private javax.swing.JPanel pnlTotalDebitos1;
	private javax.swing.JPanel pnlTotalDebitos12;
	private javax.swing.JPanel pnlTotalDebitos13;
	private javax.swing.JPanel pnlTotalDebitos14;
	private javax.swing.JPanel pnlTotalDebitos2;
	private javax.swing.JPanel pnlTotalDebitos4;
	private javax.swing.JPanel pnlTotalDebitos5;
	private javax.swing.JPanel pnlTotalDebitos6;
	private javax.swing.JPanel pnlTotalDebitos8;
	private javax.swing.JPanel pnlVersao;
	/**
	 * Horizontal rules drawn under each row; the alignment values set on them do not affect their
	 * position under GroupLayout, which places them explicitly.
	 */
	private javax.swing.JSeparator separadorTotalDebito;
	private javax.swing.JSeparator separadorTotalDebito1;
	private javax.swing.JSeparator separadorTotalDebito14;
	private javax.swing.JSeparator separadorTotalDebito2;
	private javax.swing.JSeparator separadorTotalDebito4;
	private javax.swing.JSeparator separadorTotalDebito5;
	private javax.swing.JSeparator separadorTotalDebito6;
	private javax.swing.JSeparator separadorTotalDebito8;
	
	/**
	 * The telaPrincipal argument is used only to build the close action; every other value shown
	 * comes from static sources.
	 */
	public TelaMarcosSistema(TelaPrincipal telaPrincipal) {
	    // Must run first, because every field used below is still null until initComponents
	    // assigns it, and any setText before this would throw NullPointerException.
	    initComponents();
	    this.lblNomeSistema1.setText(PrestadorSession.NOME_SISTEMA_SPCE);
	    // The two values are concatenated with no separator, so any spacing between the system
	    // version and the database version must already be part of those values.
	    this.lblVersaoSistema.setText(PrestadorSession.VERSAO_SISTEMA_SPCE + PrestadorSession.getVersaoBanco());
	    // Called after the SPCE name and version are set so that, in the non-SPCE case, its texts
	    // replace them; swapping this call with the two lines above would leave the SPCE values on
	    // screen.
	    mudaNomeVersao();
	    
	    // Only the close button stays visible, because this screen has nothing to save, clear or
	    // delete.
	    this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(false);
	    this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);	    
	    this.pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
	    // Adds a listener to the button created by the bar; any listener the bar may already
	    // register itself is kept, and this one runs as well.
	    this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
	    	    
	    // Integer.toString yields plain decimal digits with no grouping separators, which replaces
	    // the initial text set in initComponents.
	    this.lblAnoExercicio.setText(Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
	    // The whole convention period is rendered through its toString, whereas the other rows
	    // show only a start date, so this row's format is decided by the period class.
	    this.lblDataConvencoes.setText(ConfiguradorEleicao.getPeriodoConvencaoPartidaria().toString());
	    // Only getDataInicio of the period is shown, so the end date is never displayed. Each
	    // getter's result is dereferenced directly, so these periods must be configured before the
	    // screen is built.
	    this.lblDataPrimeiroTurno.setText(DateUtils.formatarDataBr(ConfiguradorEleicao.getPeriodoPrimeiroTurno().getDataInicio()));
	    this.lblDataSegundoTurno.setText(DateUtils.formatarDataBr(ConfiguradorEleicao.getPeriodoSegundoTurno().getDataInicio()));
	    // The caption for this row names candidate registration, but the date shown is the start
	    // of the bank-account-opening period.
	    this.lblDataRegistroCandidatura.setText(DateUtils.formatarDataBr(ConfiguradorEleicao.getPeriodoAberturaContaBancaria().getDataInicio()));
	}
	
	/**
	 * Quando o sistema nao for SPCE (SRE), altera o nome e a versao exibidos.
	 */
	private void mudaNomeVersao() {
	    // PrestadorSession.SPCE is read once here at construction; toggling it afterwards does not
	    // relabel an existing screen.
	    if (!PrestadorSession.SPCE) {
	        lblNomeSistema1.setText(PrestadorSession.NOME_SISTEMA_SRE);
	        // Replaces the version text built in the constructor, so the database version is not
	        // shown in this branch.
	        lblVersaoSistema.setText("Versão: 1.01");
	    }  
	}
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    private void initComponents() {

        // All components are created before any is configured or laid out, because each
        // GroupLayout below refers to children that must already exist.
        pnlTSE = new javax.swing.JPanel();
        lblTSE = new javax.swing.JLabel();
        pnlSTI = new javax.swing.JPanel();
        lblSTI = new javax.swing.JLabel();
        pnlVersao = new javax.swing.JPanel();
        lblVersaoSistema = new javax.swing.JLabel();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        pnlNomeSistema = new javax.swing.JPanel();
        lblNomeSistema1 = new javax.swing.JLabel();
        pnlTotais = new javax.swing.JPanel();
        pnlTotalDebitos = new javax.swing.JPanel();
        lblDescTotalDebito = new javax.swing.JLabel();
        separadorTotalDebito = new javax.swing.JSeparator();
        pnlTotalDebitos1 = new javax.swing.JPanel();
        lblDescTotalDebito1 = new javax.swing.JLabel();
        separadorTotalDebito1 = new javax.swing.JSeparator();
        lblAnoExercicio = new javax.swing.JLabel();
        pnlTotalDebitos2 = new javax.swing.JPanel();
        separadorTotalDebito2 = new javax.swing.JSeparator();
        pnlTotalDebitos4 = new javax.swing.JPanel();
        lblDescTotalDebito4 = new javax.swing.JLabel();
        separadorTotalDebito4 = new javax.swing.JSeparator();
        lblDataConvencoes = new javax.swing.JLabel();
        pnlTotalDebitos5 = new javax.swing.JPanel();
        lblDescTotalDebito5 = new javax.swing.JLabel();
        separadorTotalDebito5 = new javax.swing.JSeparator();
        lblDataRegistroCandidatura = new javax.swing.JLabel();
        pnlTotalDebitos6 = new javax.swing.JPanel();
        lblDescTotalDebito6 = new javax.swing.JLabel();
        separadorTotalDebito6 = new javax.swing.JSeparator();
        lblDataPrimeiroTurno = new javax.swing.JLabel();
        pnlTotalDebitos8 = new javax.swing.JPanel();
        lblDescTotalDebito8 = new javax.swing.JLabel();
        separadorTotalDebito8 = new javax.swing.JSeparator();
        lblDataSegundoTurno = new javax.swing.JLabel();
        pnlTotalDebitos12 = new javax.swing.JPanel();
        pnlTotalDebitos13 = new javax.swing.JPanel();
        pnlTotalDebitos14 = new javax.swing.JPanel();
        separadorTotalDebito14 = new javax.swing.JSeparator();

        // The outer panel and every nested panel use the same white background, so the nested
        // panels blend into one surface.
        setBackground(new java.awt.Color(255, 255, 255));

        pnlTSE.setBackground(new java.awt.Color(255, 255, 255));

        // The Font style argument follows java.awt.Font constants: 1 is BOLD and 0 is PLAIN, as
        // used throughout this method.
        lblTSE.setFont(new java.awt.Font("Droid Sans", 1, 24)); // NOI18N
        lblTSE.setForeground(new java.awt.Color(107, 79, 163));
        lblTSE.setText("TRIBUNAL SUPERIOR ELEITORAL");
        pnlTSE.add(lblTSE);

        pnlSTI.setBackground(new java.awt.Color(255, 255, 255));

        lblSTI.setFont(new java.awt.Font("Droid Sans", 0, 14)); // NOI18N
        lblSTI.setText("Secretaria de Tecnologia da Informação");
        pnlSTI.add(lblSTI);

        pnlVersao.setBackground(new java.awt.Color(255, 255, 255));

        lblVersaoSistema.setFont(new java.awt.Font("Droid Sans", 0, 14)); // NOI18N
        // This text is replaced in the constructor, either by the SPCE version plus the database
        // version or by the fixed text from mudaNomeVersao.
        lblVersaoSistema.setText("Versão: X.X.X");
        pnlVersao.add(lblVersaoSistema);

        // The bar's height of 27 matches the fixed 27-pixel height it is given in the outer
        // vertical layout.
        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        pnlNomeSistema.setBackground(new java.awt.Color(255, 255, 255));

        lblNomeSistema1.setFont(new java.awt.Font("Droid Sans", 0, 14)); // NOI18N
        // Overwritten by the constructor with PrestadorSession.NOME_SISTEMA_SPCE, or by the other
        // system's name from mudaNomeVersao.
        lblNomeSistema1.setText("SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleição 2012");
        pnlNomeSistema.add(lblNomeSistema1);

        // The alignment, maximum and preferred sizes set here do not decide its bounds, because
        // the outer layout pins the panel to exactly 768 by 357 pixels using PREFERRED_SIZE
        // minimum and maximum.
        pnlTotais.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotais.setAlignmentX(0.0F);
        pnlTotais.setAlignmentY(0.0F);
        pnlTotais.setMaximumSize(new java.awt.Dimension(223, 286));
        pnlTotais.setPreferredSize(new java.awt.Dimension(780, 512));

        // Heading row: a bold caption with a separator beneath it and no value label.
        pnlTotalDebitos.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos.setAlignmentX(0.0F);
        pnlTotalDebitos.setAlignmentY(0.0F);

        lblDescTotalDebito.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDescTotalDebito.setText("Configurações da Eleição");

        separadorTotalDebito.setAlignmentX(0.2F);
        separadorTotalDebito.setAlignmentY(0.2F);

        // Each nested panel gets its own GroupLayout instance, and a GroupLayout may manage only
        // the container it was built with.
        GroupLayout pnlTotalDebitosLayout = new GroupLayout(pnlTotalDebitos);
        pnlTotalDebitos.setLayout(pnlTotalDebitosLayout);
        // The caption is followed by a gap of 0 to Short.MAX_VALUE, so extra width goes to empty
        // space and the caption stays at the left while the separator spans the full row.
        pnlTotalDebitosLayout.setHorizontalGroup(
            pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito)
                    .addGroup(pnlTotalDebitosLayout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The separator is fixed at 5 pixels tall (PREFERRED_SIZE min and max around 5) beneath
        // the caption.
        pnlTotalDebitosLayout.setVerticalGroup(
            pnlTotalDebitosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitosLayout.createSequentialGroup()
                .addComponent(lblDescTotalDebito)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Year row: the same caption, value and separator pattern that rows 4, 5, 6 and 8 repeat.
        pnlTotalDebitos1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos1.setAlignmentX(0.0F);
        pnlTotalDebitos1.setAlignmentY(0.0F);

        lblDescTotalDebito1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito1.setText("Ano Exercício");

        separadorTotalDebito1.setAlignmentX(0.2F);
        separadorTotalDebito1.setAlignmentY(0.2F);

        lblAnoExercicio.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        // TRAILING text alignment combined with a label that stretches to the row's right edge
        // keeps the value right-justified no matter how long it is.
        lblAnoExercicio.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblAnoExercicio.setText("R$ 0,00");

        // Row layout: container gap, caption, a fixed 41-pixel gap, then the value label
        // stretching to Short.MAX_VALUE, so any extra width goes to the value and pushes its text
        // to the right.
        GroupLayout pnlTotalDebitos1Layout = new GroupLayout(pnlTotalDebitos1);
        pnlTotalDebitos1.setLayout(pnlTotalDebitos1Layout);
        pnlTotalDebitos1Layout.setHorizontalGroup(
            pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(separadorTotalDebito1)
                    .addGroup(pnlTotalDebitos1Layout.createSequentialGroup()
                        .addComponent(lblDescTotalDebito1)
                        .addGap(41, 41, 41)
                        .addComponent(lblAnoExercicio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // BASELINE grouping aligns the text baselines of the caption and the value, which use
        // different font sizes (11 and 10).
        pnlTotalDebitos1Layout.setVerticalGroup(
            pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos1Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAnoExercicio)
                    .addComponent(lblDescTotalDebito1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito1, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Row holding only a separator, pushed down by a 19-pixel gap above it and followed by a
        // 3-pixel gap below it.
        pnlTotalDebitos2.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos2.setAlignmentX(0.0F);
        pnlTotalDebitos2.setAlignmentY(0.0F);

        separadorTotalDebito2.setAlignmentX(0.2F);
        separadorTotalDebito2.setAlignmentY(0.2F);

        GroupLayout pnlTotalDebitos2Layout = new GroupLayout(pnlTotalDebitos2);
        pnlTotalDebitos2.setLayout(pnlTotalDebitos2Layout);
        // The separator prefers 685 pixels but can shrink to its own minimum or grow to
        // Short.MAX_VALUE with the row.
        pnlTotalDebitos2Layout.setHorizontalGroup(
            pnlTotalDebitos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(separadorTotalDebito2, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlTotalDebitos2Layout.setVerticalGroup(
            pnlTotalDebitos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos2Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(separadorTotalDebito2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Party-convention row; its value label prefers 509 pixels, wider than the other value
        // labels, to leave room for a full period text.
        pnlTotalDebitos4.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos4.setAlignmentX(0.0F);
        pnlTotalDebitos4.setAlignmentY(0.0F);

        lblDescTotalDebito4.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito4.setText("Convenções Partidárias");

        separadorTotalDebito4.setAlignmentX(0.2F);
        separadorTotalDebito4.setAlignmentY(0.2F);

        lblDataConvencoes.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblDataConvencoes.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblDataConvencoes.setText("R$ 0,00");

        // Same row pattern as the year row, differing only in the value label's preferred width
        // and a fixed 3-pixel gap under the separator.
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
                        .addComponent(lblDataConvencoes, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos4Layout.setVerticalGroup(
            pnlTotalDebitos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos4Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDataConvencoes)
                    .addComponent(lblDescTotalDebito4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Registration and bank-account row; its long caption leaves the value label a preferred
        // width of only 302 pixels.
        pnlTotalDebitos5.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos5.setAlignmentX(0.0F);
        pnlTotalDebitos5.setAlignmentY(0.0F);

        lblDescTotalDebito5.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito5.setText("Registro de Candidaturas e Abertura de Conta Bancária");

        separadorTotalDebito5.setAlignmentX(0.2F);
        separadorTotalDebito5.setAlignmentY(0.2F);

        lblDataRegistroCandidatura.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblDataRegistroCandidatura.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblDataRegistroCandidatura.setText("R$ 0,00");

        // Same row pattern again; if the caption text grows, the value label's share of the row
        // width is what shrinks.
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
                        .addComponent(lblDataRegistroCandidatura, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos5Layout.setVerticalGroup(
            pnlTotalDebitos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos5Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDataRegistroCandidatura)
                    .addComponent(lblDescTotalDebito5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // First-round row; its value label uses DEFAULT_SIZE, so its preferred width is simply the
        // width of its text.
        pnlTotalDebitos6.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos6.setAlignmentX(0.0F);
        pnlTotalDebitos6.setAlignmentY(0.0F);

        lblDescTotalDebito6.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito6.setText("Primeiro Turno");

        separadorTotalDebito6.setAlignmentX(0.2F);
        separadorTotalDebito6.setAlignmentY(0.2F);

        lblDataPrimeiroTurno.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblDataPrimeiroTurno.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblDataPrimeiroTurno.setText("R$ 0,00");

        // Same row pattern as the year row.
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
                        .addComponent(lblDataPrimeiroTurno, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos6Layout.setVerticalGroup(
            pnlTotalDebitos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos6Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDataPrimeiroTurno)
                    .addComponent(lblDescTotalDebito6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Second-round row, built identically to the first-round row.
        pnlTotalDebitos8.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos8.setAlignmentX(0.0F);
        pnlTotalDebitos8.setAlignmentY(0.0F);

        lblDescTotalDebito8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito8.setText("Segundo Turno");

        separadorTotalDebito8.setAlignmentX(0.2F);
        separadorTotalDebito8.setAlignmentY(0.2F);

        lblDataSegundoTurno.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        lblDataSegundoTurno.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblDataSegundoTurno.setText("R$ 0,00");

        // Same row pattern as the year row.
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
                        .addComponent(lblDataSegundoTurno, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlTotalDebitos8Layout.setVerticalGroup(
            pnlTotalDebitos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos8Layout.createSequentialGroup()
                .addGroup(pnlTotalDebitos8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDataSegundoTurno)
                    .addComponent(lblDescTotalDebito8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separadorTotalDebito8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // Panel with no children; its layout is only a gap, so it contributes empty height and
        // width to the totals panel.
        pnlTotalDebitos12.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos12.setAlignmentX(0.0F);
        pnlTotalDebitos12.setAlignmentY(0.0F);

        GroupLayout pnlTotalDebitos12Layout = new GroupLayout(pnlTotalDebitos12);
        pnlTotalDebitos12.setLayout(pnlTotalDebitos12Layout);
        // The gap's minimum is 0, so this empty panel can collapse horizontally while preferring
        // 756 pixels.
        pnlTotalDebitos12Layout.setHorizontalGroup(
            pnlTotalDebitos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 756, Short.MAX_VALUE)
        );
        // It prefers 25 pixels of height, but the totals layout fixes it at that preferred height
        // through PREFERRED_SIZE bounds.
        pnlTotalDebitos12Layout.setVerticalGroup(
            pnlTotalDebitos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        // A second empty panel built the same way as pnlTotalDebitos12.
        pnlTotalDebitos13.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos13.setAlignmentX(0.0F);
        pnlTotalDebitos13.setAlignmentY(0.0F);

        GroupLayout pnlTotalDebitos13Layout = new GroupLayout(pnlTotalDebitos13);
        pnlTotalDebitos13.setLayout(pnlTotalDebitos13Layout);
        pnlTotalDebitos13Layout.setHorizontalGroup(
            pnlTotalDebitos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 756, Short.MAX_VALUE)
        );
        pnlTotalDebitos13Layout.setVerticalGroup(
            pnlTotalDebitos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        // Bottom row holding only a separator, placed 20 pixels below the top of its panel.
        pnlTotalDebitos14.setBackground(new java.awt.Color(255, 255, 255));
        pnlTotalDebitos14.setAlignmentX(0.0F);
        pnlTotalDebitos14.setAlignmentY(0.0F);

        separadorTotalDebito14.setAlignmentX(0.2F);
        separadorTotalDebito14.setAlignmentY(0.2F);

        GroupLayout pnlTotalDebitos14Layout = new GroupLayout(pnlTotalDebitos14);
        pnlTotalDebitos14.setLayout(pnlTotalDebitos14Layout);
        // The separator prefers 744 pixels and stretches with the panel between the two container
        // gaps.
        pnlTotalDebitos14Layout.setHorizontalGroup(
            pnlTotalDebitos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlTotalDebitos14Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(separadorTotalDebito14, GroupLayout.DEFAULT_SIZE, 744, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The separator is fixed at 5 pixels tall, and the totals layout gives this whole panel
        // exactly 25 pixels.
        pnlTotalDebitos14Layout.setVerticalGroup(
            pnlTotalDebitos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotalDebitos14Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(separadorTotalDebito14, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Totals layout horizontally: the heading sits at the container gap, the year and
        // separator rows are indented by a fixed 65 pixels, and the four date rows are indented by
        // the container gap plus 59 pixels. That makes the milestone rows appear nested under the
        // heading.
        GroupLayout pnlTotaisLayout = new GroupLayout(pnlTotais);
        pnlTotais.setLayout(pnlTotaisLayout);
        // All rows share one parallel group and stretch to Short.MAX_VALUE, so they end at the
        // same right edge and their right-aligned values form a single column.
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
                            .addComponent(pnlTotalDebitos13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTotalDebitos14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlTotaisLayout.createSequentialGroup()
                                .addGap(59, 59, 59)
                                .addGroup(pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(pnlTotalDebitos4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pnlTotalDebitos8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                .addContainerGap())
        );
        // Vertically the rows stack in order: heading and year at a fixed 25 pixels each, then the
        // separator row, the four date rows, a fixed 109-pixel gap, an empty panel, a 37-pixel
        // gap, another empty panel and the bottom separator at 25 pixels. Any leftover height
        // falls into the final flexible container gap.
        pnlTotaisLayout.setVerticalGroup(
            pnlTotaisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTotaisLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlTotalDebitos, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(109, 109, 109)
                .addComponent(pnlTotalDebitos12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(37, 37, 37)
                .addComponent(pnlTotalDebitos13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTotalDebitos14, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout places the headings, version and button bar in one vertical sequence
        // and overlays the name panel and the totals panel as separate parallel sequences, so they
        // share the same screen area.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Headings, version and buttons prefer 780 pixels and stretch, while the totals panel is
        // fixed at 768 pixels, so widening the window stretches everything except the totals
        // block.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlTSE, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addComponent(pnlSTI, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addComponent(pnlVersao, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(pnlNomeSistema, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
                    .addContainerGap()))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(pnlTotais, GroupLayout.PREFERRED_SIZE, 768, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // In the main sequence a fixed 490-pixel gap after the second heading leaves room for the
        // overlaid parts: the name panel starts 88 pixels from the top and the totals panel runs
        // from 132 to 489 (132 + 357). The button bar is held at the bottom by a flexible gap
        // above it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlTSE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSTI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(490, 490, 490)
                .addComponent(pnlVersao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(88, 88, 88)
                    .addComponent(pnlNomeSistema, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(507, Short.MAX_VALUE)))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(132, 132, 132)
                    .addComponent(pnlTotais, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(133, Short.MAX_VALUE)))
        );
    }

    /**
     * @return the pnlBotoesSalvarFechar
     */
    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        // Returns the same bar created in initComponents, so callers that change its buttons
        // affect what this screen shows, including the visibility the constructor set.
        return pnlBotoesSalvarFechar;
    }
}
