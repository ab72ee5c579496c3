/*
 * Shows a read-only campaign financial summary as fourteen rows, each a description label, a
 * right-aligned "R$ " amount and a thin separator, set between a title bar and a button strip. The
 * constructor builds every widget and GroupLayout in initComponents, turns the strip's delete
 * button into a print button, hides the search, clear and save buttons, wires the close and print
 * actions, fills the amounts from a ResumoFinanceiroDTO and writes a breadcrumb title.
 * initComponents must run first, and configuraBotaoImprimir must run before addActionListener,
 * because later steps dereference the fields those calls assign. The print action and the title
 * both read the static PrestadorSession state once, while the panel is being constructed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.resumofinanceiro;

import static javax.swing.GroupLayout.DEFAULT_SIZE;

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
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Classe que representa o painel principal do modulo demonstrativo resumo
 * financeiro
 * 
 */
@SuppressWarnings("serial")
public class TelaResumoFinanceiro extends JPanel {

	/**
	 * Black title bar. configuraNavegacao writes the breadcrumb into its title label and
	 * desabilitaBotoes hides its search button, so both of those calls depend on initComponents
	 * having created it first.
	 */
	private PnlBarraPreta pnlBarraTitulo;
	/**
	 * Shared button strip. Its close button receives the FecharAction, its delete button is
	 * relabelled and reused as the print button, and its clear and save buttons are hidden, which
	 * leaves close and print as the actions this panel sets up.
	 */
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	/**
	 * This is not a separate widget. After configuraBotaoImprimir it refers to the same JButton
	 * the strip returns from getBtnExcluir, so a change through either reference affects the
	 * single button on screen. It is null before that call, which is why addActionListener has to
	 * run later.
	 */
	private javax.swing.JButton btnImprimir;
	/**
	 * Description labels, one per row, with text and font fixed in initComponents. The numeric
	 * suffix follows the row panel and separator with the same suffix, not the printed item
	 * number. There is no suffix 7, so lblDescTotalDebito8 carries "1.7", and lblDescTotalDebito11
	 * and lblDescTotalDebito12 carry items 3 and 2 respectively.
	 */
	private javax.swing.JLabel lblDescTotalDebito;
	private javax.swing.JLabel lblDescTotalDebito1;
	private javax.swing.JLabel lblDescTotalDebito10;
	private javax.swing.JLabel lblDescTotalDebito11;
	private javax.swing.JLabel lblDescTotalDebito12;
	private javax.swing.JLabel lblDescTotalDebito13;
	private javax.swing.JLabel lblDescTotalDebito14;
	private javax.swing.JLabel lblDescTotalDebito2;
	private javax.swing.JLabel lblDescTotalDebito3;
	private javax.swing.JLabel lblDescTotalDebito4;
	private javax.swing.JLabel lblDescTotalDebito5;
	private javax.swing.JLabel lblDescTotalDebito6;
	private javax.swing.JLabel lblDescTotalDebito8;
	private javax.swing.JLabel lblDescTotalDebito9;
	/**
	 * Amount labels all start as "R$ 0,00" in initComponents and are overwritten only by
	 * populaDados. This one is the bold total for "4 - Apuração do saldo financeiro (DRD)", held
	 * in pnlTotalDebitos13 and filled from getValorSaldoApuracaoFinanceira.
	 */
	private javax.swing.JLabel lblTotalApuracaoSaldoFinanceiroDRD;
	/**
	 * Amount for "1.7 - Comercialização de bens/eventos", held in pnlTotalDebitos8 (the suffix
	 * skips 7) and filled from getValorTotalComercializacaoBensEventos.
	 */
	private javax.swing.JLabel lblTotalComercializacao;
	/**
	 * Bold amount for "2 - Despesas", held in pnlTotalDebitos12 and filled from
	 * getValorTotalDespesas. pnlTotais stacks that panel above pnlTotalDebitos11 even though its
	 * suffix is larger.
	 */
	private javax.swing.JLabel lblTotalDespesas;
	/**
	 * Amount for "1.9 - Recursos de origem não identificada", held in pnlTotalDebitos10 and filled
	 * from getValorTotalRONI.
	 */
	private javax.swing.JLabel lblTotalRONI;
	/**
	 * Bold amount for "1 - Receitas", held in the first row panel, pnlTotalDebitos, and filled
	 * from getValorTotalReceitas.
	 */
	private javax.swing.JLabel lblTotalReceitas;
	/**
	 * Amount for "1.6 - Doações pela Internet", held in pnlTotalDebitos6 and filled from
	 * getValorTotalDoacoesInternet.
	 */
	private javax.swing.JLabel lblTotalRecursosDoacaoInternet;
	/**
	 * Amount for "1.4 - Recursos de outros candidatos/comitês", held in pnlTotalDebitos4 and
	 * filled from getValorTotalRecursosCandidadosComites. It is the only amount label whose row
	 * layout gives it an explicit preferred width (412).
	 */
	private javax.swing.JLabel lblTotalRecursosOutrosCandidatoComite;
	/**
	 * Amount for "1.2 - Recursos de pessoas físicas", held in pnlTotalDebitos2 and filled from
	 * getValorTotalRecursosPessoaFisica.
	 */
	private javax.swing.JLabel lblTotalRecursosPF;
	/**
	 * Amount for "1.3 - Recursos de pessoas jurídicas", held in pnlTotalDebitos3 and filled from
	 * getValorTotalRecursosPessoaJuridica.
	 */
	private javax.swing.JLabel lblTotalRecursosPJ;
	/**
	 * Amount for "1.5 - Recursos de partidos políticos", held in pnlTotalDebitos5 and filled from
	 * getValorTotalRecursosPartidos.
	 */
	private javax.swing.JLabel lblTotalRecursosPartidos;
	/**
	 * Amount for "1.1 - Recursos próprios", held in pnlTotalDebitos1 and filled from
	 * getValorTotalRecursosProprios.
	 */
	private javax.swing.JLabel lblTotalRecursosProprios;
	/**
	 * Amount for "1.8 - Rendimentos de aplicações financeiras", held in pnlTotalDebitos9 and
	 * filled from getValorTotalRendimentosAplicacoesFinanceiras.
	 */
	private javax.swing.JLabel lblTotalRendimentos;
	/**
	 * Bold amount for "5 - Saldo financeiro após conciliação bancária", held in the last row
	 * panel, pnlTotalDebitos14, and filled from getValorSaldoFinanceiroAposConciliacaoBancaria.
	 */
	private javax.swing.JLabel lblTotalSaldoFinanceiroAposConciliacaoBancaria;
	/**
	 * Bold amount for "3 - Sobras financeiras de campanha", held in pnlTotalDebitos11 and filled
	 * from getValorSaldoSobraFinanceiraCampanha.
	 */
	private javax.swing.JLabel lblTotalSobrasFinanceirasCampanha;
	/**
	 * Row panels. Each has its own GroupLayout holding one description, one amount and one
	 * separator, and a white background that blends with pnlTotais. The vertical order on screen
	 * runs through suffixes 0–6, 8–10, then 12, 11, 13, 14, so the suffix is not a position.
	 */
	private javax.swing.JPanel pnlTotalDebitos;
	private javax.swing.JPanel pnlTotalDebitos1;
	private javax.swing.JPanel pnlTotalDebitos10;
	private javax.swing.JPanel pnlTotalDebitos11;
	private javax.swing.JPanel pnlTotalDebitos12;
	private javax.swing.JPanel pnlTotalDebitos13;
	private javax.swing.JPanel pnlTotalDebitos14;
	private javax.swing.JPanel pnlTotalDebitos2;
	private javax.swing.JPanel pnlTotalDebitos3;
	private javax.swing.JPanel pnlTotalDebitos4;
	private javax.swing.JPanel pnlTotalDebitos5;
	private javax.swing.JPanel pnlTotalDebitos6;
	private javax.swing.JPanel pnlTotalDebitos8;
	private javax.swing.JPanel pnlTotalDebitos9;
	/**
	 * Container for the fourteen row panels. It forms the middle band of this screen and is the
	 * only component the outer vertical layout lets grow.
	 */
	private javax.swing.JPanel pnlTotais;
	/**
	 * One separator sits under each row's labels. Top-level rows fix its height at 5 pixels in the
	 * row layout, while most sub-item rows leave it at its default height.
	 */
	private javax.swing.JSeparator separadorTotalDebito;
	private javax.swing.JSeparator separadorTotalDebito1;
	private javax.swing.JSeparator separadorTotalDebito10;
	private javax.swing.JSeparator separadorTotalDebito11;
	private javax.swing.JSeparator separadorTotalDebito12;
	private javax.swing.JSeparator separadorTotalDebito13;
	private javax.swing.JSeparator separadorTotalDebito14;
	private javax.swing.JSeparator separadorTotalDebito2;
	private javax.swing.JSeparator separadorTotalDebito3;
	private javax.swing.JSeparator separadorTotalDebito4;
	private javax.swing.JSeparator separadorTotalDebito5;
	private javax.swing.JSeparator separadorTotalDebito6;
	private javax.swing.JSeparator separadorTotalDebito8;
	private javax.swing.JSeparator separadorTotalDebito9;

	/**
	 * Construtor
	 * 
	 * @param telaPrincipal
	 *            - tela principal do SPCe
	 * @param resumoFinanceiroDTO
	 *            - dto com os valores do resumo financeiro de campanha
	 */
	public TelaResumoFinanceiro(TelaPrincipal telaPrincipal,
			ResumoFinanceiroDTO resumoFinanceiroDTO) {
		// Creates every field and every layout. All later steps in the constructor dereference
		// fields it assigns, so it must remain the first call.
		initComponents();
		// Assigns btnImprimir as a side effect. It has to precede addActionListener, which would
		// otherwise dereference a null field.
		configuraBotaoImprimir();
		// Hides the buttons this read-only screen does not use. Only visibility changes; nothing
		// here removes listeners from those buttons.
		desabilitaBotoes();
		// The main-window reference is used only here, passed to the close action. The panel keeps
		// no field for it.
		this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(
				new FecharAction(telaPrincipal));
		// With a null DTO, every amount keeps the "R$ 0,00" placeholder written in initComponents.
		this.populaDados(resumoFinanceiroDTO);
		// The print action receives the account the session returns at this moment. The panel
		// never hands it a newer value, so if the session's current account changes later, this
		// listener still holds the one passed here.
		this.addActionListener();
		// Runs last but only rewrites the title label, so the only thing it needs is that
		// pnlBarraTitulo already exists.
		this.configuraNavegacao();
	}

	/**
	 * popula os dados dos totais na tela
	 * 
	 * @param resumoFinanceiroDTO
	 */
	private void populaDados(ResumoFinanceiroDTO resumoFinanceiroDTO) {
		// A null DTO skips every assignment and leaves the placeholders. Each amount is built the
		// same way: the literal "R$ " followed by MoedaUtils.converterMoedaBR applied to one DTO
		// getter. If that helper's output already included a currency symbol, the symbol would
		// appear twice. The first assignment fills the bold "1 - Receitas" total.
		if (resumoFinanceiroDTO != null) {
			/* Totais das Receitas */
			this.lblTotalReceitas.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalReceitas()));

			// From here through RONI, the targets are plain-font sub-item labels that pnlTotais
			// indents by 65 pixels under "1 - Receitas".
			this.lblTotalRecursosProprios.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalRecursosProprios()));

			// Fills row 1.2 (pnlTotalDebitos2) with the individual donors' total.
			this.lblTotalRecursosPF.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalRecursosPessoaFisica()));

			// Fills row 1.3 (pnlTotalDebitos3) with the legal entities' total.
			this.lblTotalRecursosPJ.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalRecursosPessoaJuridica()));

			// Fills row 1.4. The getter name is spelled as the DTO declares it, and the label sits
			// in the only row whose amount has a 412-pixel preferred width.
			this.lblTotalRecursosOutrosCandidatoComite.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalRecursosCandidadosComites()));

			// Fills row 1.5 (pnlTotalDebitos5) with the parties' total.
			this.lblTotalRecursosPartidos.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalRecursosPartidos()));

			// Fills row 1.6 (pnlTotalDebitos6) with the internet donations' total.
			this.lblTotalRecursosDoacaoInternet.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalDoacoesInternet()));

			// Fills row 1.7, whose label lives in pnlTotalDebitos8 because the panel numbering has
			// no 7.
			this.lblTotalComercializacao.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalComercializacaoBensEventos()));

			// Fills row 1.8, which lives in pnlTotalDebitos9.
			this.lblTotalRendimentos
					.setText("R$ "
							+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
									.getValorTotalRendimentosAplicacoesFinanceiras()));

			// Fills row 1.9 (pnlTotalDebitos10). The two assignments that follow fill the bold
			// totals for "2 - Despesas" and "3 - Sobras financeiras de campanha", which live in
			// panels 12 and 11.
			this.lblTotalRONI.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalRONI()));

			/* Total de despesas */
			this.lblTotalDespesas.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorTotalDespesas()));

			/* Total de sobras e apuração do saldo financeiro */
			this.lblTotalSobrasFinanceirasCampanha.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorSaldoSobraFinanceiraCampanha()));

			// Fills item 4 from getValorSaldoApuracaoFinanceira. The label name adds a "DRD"
			// suffix that the getter name does not carry.
			this.lblTotalApuracaoSaldoFinanceiroDRD.setText("R$ "
					+ MoedaUtils.converterMoedaBR(resumoFinanceiroDTO
							.getValorSaldoApuracaoFinanceira()));

			// Fills the last row, item 5. This is the final write, and nothing later in the
			// constructor touches the amount labels again.
			this.lblTotalSaldoFinanceiroAposConciliacaoBancaria
					.setText("R$ "
							+ MoedaUtils
									.converterMoedaBR(resumoFinanceiroDTO
											.getValorSaldoFinanceiroAposConciliacaoBancaria()));
		}
	}

	/**
	 * método que desabilita os botoes de salvar, limpar e pesquisar da barra de
	 * titulo
	 */
	private void desabilitaBotoes() {
		// setVisible(false) hides the title bar's search button rather than disabling it, and any
		// listeners it already has stay attached.
		this.pnlBarraTitulo.getBtnPesquisar().setVisible(false);
		// Hides the strip's clear button. Since this screen has no input fields, a clear action
		// would have nothing to reset.
		this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		// Hides the strip's save button, because nothing on this screen is editable.
		this.pnlBotoesSalvarFechar.getBtnSalvar().setVisible(false);
	}

	/**
	 * Método para configurar o botão de imprimir
	 */
	private void configuraBotaoImprimir() {
		// The print button is the strip's delete button put to a new use. Visibility is forced on
		// here so that it shows whatever the strip's own default is.
		this.pnlBotoesSalvarFechar.getBtnExcluir().setVisible(true);
		// Only the caption changes. Listeners the strip may already have on this button are not
		// removed, and addActionListener later adds the print action alongside them.
		this.pnlBotoesSalvarFechar.getBtnExcluir().setText("Imprimir");
		// The icon is loaded from the classpath. If "/imagens/imprimir.png" is missing,
		// getResource returns null, the ImageIcon constructor throws, and construction of the
		// whole panel fails.
		this.pnlBotoesSalvarFechar.getBtnExcluir().setIcon(
				new javax.swing.ImageIcon(getClass().getResource(
						"/imagens/imprimir.png"))); // NOI18N
		// Keeps a second reference to the same button so addActionListener can reach it without
		// going through the strip again.
		this.btnImprimir = this.pnlBotoesSalvarFechar.getBtnExcluir();
	}

	/**
	 * metodo que configura o label do painel com o endereco de navegacao de
	 * acordo com o tipo de prestador da sessão
	 */
	private void configuraNavegacao() {
		// Compares with the constant first, so a null prestador type matches no branch and causes
		// no exception. Each test calls getTipoPrestador again. With no else branch, an unmatched
		// type leaves the title label with whatever text the bar already had.
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession
				.getTipoPrestador())) {
			// Candidate accounts get the "Candidato" prefix in the breadcrumb.
			this.pnlBarraTitulo.getLblTitulo().setText(
					"Candidato > Resumo Financeiro");
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession
				.getTipoPrestador())) {
			// Party directorate accounts get the "Direção Partidária" prefix.
			this.pnlBarraTitulo.getLblTitulo().setText(
					"Direção Partidária > Resumo Financeiro");
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession
				.getTipoPrestador())) {
			// Financial committee accounts get the "Comitê Financeiro" prefix. Any other enum
			// value falls through with no title set here.
			this.pnlBarraTitulo.getLblTitulo().setText(
					"Comitê Financeiro > Resumo Financeiro");
		}
	}

	/**
	 * Attaches the print action to btnImprimir, which is the strip's delete button. It relies on
	 * configuraBotaoImprimir having assigned that field first.
	 */
	private void addActionListener() {
		// Each call would add another listener, so calling this method twice would print twice per
		// click. The constructor calls it exactly once.
		btnImprimir.addActionListener(new DemonstrativoResumoFinanceiroAction(
				PrestadorSession.getPrestadorContaAtual()));

	}

	/**
	 * Creates every component first, because the layouts below reference them. For each of the
	 * fourteen rows it then sets the fonts and placeholder text and gives the row panel its own
	 * GroupLayout. Next it stacks the rows inside pnlTotais, and finally it lays out the title
	 * bar, pnlTotais and the button strip inside this panel.
	 */
	private void initComponents() {
		// Each triple of row panel, description label and separator is followed by its amount
		// label, in the same block order used for styling below. No suffix 7 is ever created.
		this.pnlBarraTitulo = new PnlBarraPreta();
		this.pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		this.pnlTotais = new javax.swing.JPanel();
		this.pnlTotalDebitos = new javax.swing.JPanel();
		this.lblDescTotalDebito = new javax.swing.JLabel();
		this.separadorTotalDebito = new javax.swing.JSeparator();
		this.lblTotalReceitas = new javax.swing.JLabel();
		this.pnlTotalDebitos1 = new javax.swing.JPanel();
		this.lblDescTotalDebito1 = new javax.swing.JLabel();
		this.separadorTotalDebito1 = new javax.swing.JSeparator();
		this.lblTotalRecursosProprios = new javax.swing.JLabel();
		this.pnlTotalDebitos2 = new javax.swing.JPanel();
		this.lblDescTotalDebito2 = new javax.swing.JLabel();
		this.separadorTotalDebito2 = new javax.swing.JSeparator();
		this.lblTotalRecursosPF = new javax.swing.JLabel();
		this.pnlTotalDebitos3 = new javax.swing.JPanel();
		this.lblDescTotalDebito3 = new javax.swing.JLabel();
		this.separadorTotalDebito3 = new javax.swing.JSeparator();
		this.lblTotalRecursosPJ = new javax.swing.JLabel();
		this.pnlTotalDebitos4 = new javax.swing.JPanel();
		this.lblDescTotalDebito4 = new javax.swing.JLabel();
		this.separadorTotalDebito4 = new javax.swing.JSeparator();
		this.lblTotalRecursosOutrosCandidatoComite = new javax.swing.JLabel();
		this.pnlTotalDebitos5 = new javax.swing.JPanel();
		this.lblDescTotalDebito5 = new javax.swing.JLabel();
		this.separadorTotalDebito5 = new javax.swing.JSeparator();
		this.lblTotalRecursosPartidos = new javax.swing.JLabel();
		this.pnlTotalDebitos6 = new javax.swing.JPanel();
		this.lblDescTotalDebito6 = new javax.swing.JLabel();
		this.separadorTotalDebito6 = new javax.swing.JSeparator();
		this.lblTotalRecursosDoacaoInternet = new javax.swing.JLabel();
		this.pnlTotalDebitos8 = new javax.swing.JPanel();
		this.lblDescTotalDebito8 = new javax.swing.JLabel();
		this.separadorTotalDebito8 = new javax.swing.JSeparator();
		this.lblTotalComercializacao = new javax.swing.JLabel();
		this.pnlTotalDebitos9 = new javax.swing.JPanel();
		this.lblDescTotalDebito9 = new javax.swing.JLabel();
		this.separadorTotalDebito9 = new javax.swing.JSeparator();
		this.lblTotalRendimentos = new javax.swing.JLabel();
		this.pnlTotalDebitos10 = new javax.swing.JPanel();
		this.lblDescTotalDebito10 = new javax.swing.JLabel();
		this.separadorTotalDebito10 = new javax.swing.JSeparator();
		this.lblTotalRONI = new javax.swing.JLabel();
		this.pnlTotalDebitos11 = new javax.swing.JPanel();
		this.lblDescTotalDebito11 = new javax.swing.JLabel();
		this.separadorTotalDebito11 = new javax.swing.JSeparator();
		this.lblTotalSobrasFinanceirasCampanha = new javax.swing.JLabel();
		this.pnlTotalDebitos12 = new javax.swing.JPanel();
		this.lblDescTotalDebito12 = new javax.swing.JLabel();
		this.separadorTotalDebito12 = new javax.swing.JSeparator();
		this.lblTotalDespesas = new javax.swing.JLabel();
		this.pnlTotalDebitos13 = new javax.swing.JPanel();
		this.lblDescTotalDebito13 = new javax.swing.JLabel();
		this.separadorTotalDebito13 = new javax.swing.JSeparator();
		this.lblTotalApuracaoSaldoFinanceiroDRD = new javax.swing.JLabel();
		this.pnlTotalDebitos14 = new javax.swing.JPanel();
		this.lblDescTotalDebito14 = new javax.swing.JLabel();
		this.separadorTotalDebito14 = new javax.swing.JSeparator();
		this.lblTotalSaldoFinanceiroAposConciliacaoBancaria = new javax.swing.JLabel();
		// White background for the panel itself. pnlTotais and every row panel also set white, so
		// no default gray shows between the rows.
		setBackground(new java.awt.Color(255, 255, 255));
		// Both the maximum and the preferred size are 780×630. The 780 width matches the preferred
		// width given to the title bar and the button strip.
		setMaximumSize(new java.awt.Dimension(780, 630));
		setPreferredSize(new java.awt.Dimension(780, 630));
		// The title bar prefers a height of 26. The outer vertical layout uses the component's own
		// preferred height for it, so this value is the one that applies.
		this.pnlBarraTitulo.setPreferredSize(new java.awt.Dimension(780, 26));
		this.pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334,
				27));
		this.pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(780,
				27));
		// pnlTotais is styled like the rows: white, with zero alignment on both axes.
		this.pnlTotais.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotais.setAlignmentX(0.0F);
		this.pnlTotais.setAlignmentY(0.0F);
		// The outer layout passes explicit sizes for pnlTotais on both axes: its width is fixed at
		// 768, and its height prefers 507 and can grow without limit. So neither this maximum nor
		// the preferred size on the next line decides its size inside this panel.
		this.pnlTotais.setMaximumSize(new java.awt.Dimension(223, 286));
		this.pnlTotais.setPreferredSize(new java.awt.Dimension(780, 512));
		// Row 0, the bold top-level "1 - Receitas" row.
		this.pnlTotalDebitos.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos.setAlignmentX(0.0F);
		this.pnlTotalDebitos.setAlignmentY(0.0F);
		// Font style 1 is Font.BOLD. Top-level rows use an 11-point bold description and a
		// 10-point bold amount, while sub-items use style 0 (plain) at the same sizes.
		this.lblDescTotalDebito.setFont(new java.awt.Font("SansSerif", 1, 11));
		this.lblDescTotalDebito.setText("1 - Receitas");
		this.separadorTotalDebito.setAlignmentX(0.2F);
		this.separadorTotalDebito.setAlignmentY(0.2F);
		this.lblTotalReceitas.setFont(new java.awt.Font("SansSerif", 1, 10));
		// Trailing alignment, combined with the label stretching to Short.MAX_VALUE in the row
		// layout, pushes the amount text against the right edge, so amounts line up across rows
		// even though the descriptions differ in length.
		this.lblTotalReceitas.setHorizontalAlignment(SwingConstants.TRAILING);
		// Placeholder that stays on screen whenever populaDados receives a null DTO.
		this.lblTotalReceitas.setText("R$ 0,00");

		// Horizontally, the row is a container gap, then a trailing-aligned parallel group in
		// which the separator spans the full width and the description plus the stretchable amount
		// sit side by side, then a closing container gap.
		GroupLayout pnlTotalDebitosLayout = new GroupLayout(
				this.pnlTotalDebitos);
		this.pnlTotalDebitos.setLayout(pnlTotalDebitosLayout);
		pnlTotalDebitosLayout
				.setHorizontalGroup(pnlTotalDebitosLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitosLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitosLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito)
														.addGroup(
																pnlTotalDebitosLayout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.lblTotalReceitas,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// Vertically, the description and amount share a baseline, followed by a related gap, the
		// separator fixed at 5 pixels, and a container gap.
		pnlTotalDebitosLayout
				.setVerticalGroup(pnlTotalDebitosLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitosLayout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitosLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalReceitas)
														.addComponent(
																this.lblDescTotalDebito))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito,
												GroupLayout.PREFERRED_SIZE, 5,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Row 1, the first plain-font sub-item, "1.1 - Recursos próprios".
		this.pnlTotalDebitos1.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos1.setAlignmentX(0.0F);
		this.pnlTotalDebitos1.setAlignmentY(0.0F);
		this.lblDescTotalDebito1
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito1.setText("1.1 - Recursos próprios");
		this.separadorTotalDebito1.setAlignmentX(0.2F);
		this.separadorTotalDebito1.setAlignmentY(0.2F);
		this.lblTotalRecursosProprios.setFont(new java.awt.Font("SansSerif", 0,
				10));
		this.lblTotalRecursosProprios
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosProprios.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos1Layout = new GroupLayout(
				this.pnlTotalDebitos1);
		this.pnlTotalDebitos1.setLayout(pnlTotalDebitos1Layout);
		// Sub-item rows use a fixed 41-pixel gap between the description and the amount, where
		// top-level rows use a related preferred gap. The right edges still align because the
		// amount label stretches and is trailing-aligned.
		pnlTotalDebitos1Layout
				.setHorizontalGroup(pnlTotalDebitos1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos1Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito1)
														.addGroup(
																pnlTotalDebitos1Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito1)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRecursosProprios,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// This vertical layout matches row 0: a 5-pixel separator and a closing container gap,
		// unlike the sub-item rows that follow.
		pnlTotalDebitos1Layout
				.setVerticalGroup(pnlTotalDebitos1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos1Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRecursosProprios)
														.addComponent(
																this.lblDescTotalDebito1))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito1,
												GroupLayout.PREFERRED_SIZE, 5,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Row 2, "1.2 - Recursos de pessoas físicas".
		this.pnlTotalDebitos2.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos2.setAlignmentX(0.0F);
		this.pnlTotalDebitos2.setAlignmentY(0.0F);
		this.lblDescTotalDebito2
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito2
				.setText("1.2 -  Recursos de pessoas físicas");
		this.separadorTotalDebito2.setAlignmentX(0.2F);
		this.separadorTotalDebito2.setAlignmentY(0.2F);
		this.lblTotalRecursosPF.setFont(new java.awt.Font("SansSerif", 0, 10));
		this.lblTotalRecursosPF.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosPF.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos2Layout = new GroupLayout(
				this.pnlTotalDebitos2);
		this.pnlTotalDebitos2.setLayout(pnlTotalDebitos2Layout);
		pnlTotalDebitos2Layout
				.setHorizontalGroup(pnlTotalDebitos2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos2Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito2)
														.addGroup(
																pnlTotalDebitos2Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito2)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRecursosPF,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// From this row through row 10, the separator keeps its default height and the row ends
		// with a fixed 3-pixel gap instead of a container gap, which makes these rows slightly
		// shorter than rows 0 and 1.
		pnlTotalDebitos2Layout
				.setVerticalGroup(pnlTotalDebitos2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos2Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRecursosPF)
														.addComponent(
																this.lblDescTotalDebito2))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito2,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// Row 3, "1.3 - Recursos de pessoas jurídicas", laid out the same way as row 2.
		this.pnlTotalDebitos3.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos3.setAlignmentX(0.0F);
		this.pnlTotalDebitos3.setAlignmentY(0.0F);
		this.lblDescTotalDebito3
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito3
				.setText("1.3 -  Recursos de pessoas jurídicas");
		this.separadorTotalDebito3.setAlignmentX(0.2F);
		this.separadorTotalDebito3.setAlignmentY(0.2F);
		this.lblTotalRecursosPJ.setFont(new java.awt.Font("SansSerif", 0, 10));
		this.lblTotalRecursosPJ.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosPJ.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos3Layout = new GroupLayout(
				this.pnlTotalDebitos3);
		this.pnlTotalDebitos3.setLayout(pnlTotalDebitos3Layout);
		pnlTotalDebitos3Layout
				.setHorizontalGroup(pnlTotalDebitos3Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos3Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos3Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito3)
														.addGroup(
																pnlTotalDebitos3Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito3)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRecursosPJ,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos3Layout
				.setVerticalGroup(pnlTotalDebitos3Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos3Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos3Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRecursosPJ)
														.addComponent(
																this.lblDescTotalDebito3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito3,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// Row 4, "1.4 - Recursos de outros candidatos/comitês".
		this.pnlTotalDebitos4.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos4.setAlignmentX(0.0F);
		this.pnlTotalDebitos4.setAlignmentY(0.0F);
		this.lblDescTotalDebito4
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito4
				.setText("1.4 -  Recursos de outros candidatos/comitês");
		this.separadorTotalDebito4.setAlignmentX(0.2F);
		this.separadorTotalDebito4.setAlignmentY(0.2F);
		this.lblTotalRecursosOutrosCandidatoComite.setFont(new java.awt.Font(
				"SansSerif", 0, 10));
		this.lblTotalRecursosOutrosCandidatoComite
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosOutrosCandidatoComite.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos4Layout = new GroupLayout(
				this.pnlTotalDebitos4);
		this.pnlTotalDebitos4.setLayout(pnlTotalDebitos4Layout);
		// This row differs from its siblings only in giving the amount label a preferred width of
		// 412. Its minimum is still the label's own, and its maximum is still Short.MAX_VALUE.
		pnlTotalDebitos4Layout
				.setHorizontalGroup(pnlTotalDebitos4Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos4Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos4Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito4)
														.addGroup(
																pnlTotalDebitos4Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito4)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRecursosOutrosCandidatoComite,
																				DEFAULT_SIZE,
																				412,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos4Layout
				.setVerticalGroup(pnlTotalDebitos4Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos4Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos4Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRecursosOutrosCandidatoComite)
														.addComponent(
																this.lblDescTotalDebito4))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito4,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// Row 5, "1.5 - Recursos de partidos políticos".
		this.pnlTotalDebitos5.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos5.setAlignmentX(0.0F);
		this.pnlTotalDebitos5.setAlignmentY(0.0F);
		this.lblDescTotalDebito5
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito5.setText("1.5 -  Recursos de partidos políticos");
		this.separadorTotalDebito5.setAlignmentX(0.2F);
		this.separadorTotalDebito5.setAlignmentY(0.2F);
		this.lblTotalRecursosPartidos.setFont(new java.awt.Font("SansSerif", 0,
				10));
		this.lblTotalRecursosPartidos
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosPartidos.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos5Layout = new GroupLayout(
				this.pnlTotalDebitos5);
		this.pnlTotalDebitos5.setLayout(pnlTotalDebitos5Layout);
		pnlTotalDebitos5Layout
				.setHorizontalGroup(pnlTotalDebitos5Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos5Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos5Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito5)
														.addGroup(
																pnlTotalDebitos5Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito5)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRecursosPartidos,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos5Layout
				.setVerticalGroup(pnlTotalDebitos5Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos5Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos5Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRecursosPartidos)
														.addComponent(
																this.lblDescTotalDebito5))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito5,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// Row 6, "1.6 - Doações pela Internet".
		this.pnlTotalDebitos6.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos6.setAlignmentX(0.0F);
		this.pnlTotalDebitos6.setAlignmentY(0.0F);
		this.lblDescTotalDebito6
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito6.setText("1.6 -  Doações pela Internet");
		this.separadorTotalDebito6.setAlignmentX(0.2F);
		this.separadorTotalDebito6.setAlignmentY(0.2F);
		this.lblTotalRecursosDoacaoInternet.setFont(new java.awt.Font(
				"SansSerif", 0, 10));
		this.lblTotalRecursosDoacaoInternet
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosDoacaoInternet.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos6Layout = new GroupLayout(
				this.pnlTotalDebitos6);
		this.pnlTotalDebitos6.setLayout(pnlTotalDebitos6Layout);
		pnlTotalDebitos6Layout
				.setHorizontalGroup(pnlTotalDebitos6Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos6Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito6)
														.addGroup(
																pnlTotalDebitos6Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito6)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRecursosDoacaoInternet,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos6Layout
				.setVerticalGroup(pnlTotalDebitos6Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos6Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos6Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRecursosDoacaoInternet)
														.addComponent(
																this.lblDescTotalDebito6))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito6,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// The row printed as "1.7" uses the suffix 8 components, since no suffix 7 components
		// exist.
		this.pnlTotalDebitos8.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos8.setAlignmentX(0.0F);
		this.pnlTotalDebitos8.setAlignmentY(0.0F);
		this.lblDescTotalDebito8
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito8.setText("1.7 -  Comercialização de bens/eventos");
		this.separadorTotalDebito8.setAlignmentX(0.2F);
		this.separadorTotalDebito8.setAlignmentY(0.2F);
		this.lblTotalComercializacao.setFont(new java.awt.Font("SansSerif", 0,
				10));
		this.lblTotalComercializacao.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalComercializacao.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos8Layout = new GroupLayout(
				this.pnlTotalDebitos8);
		this.pnlTotalDebitos8.setLayout(pnlTotalDebitos8Layout);
		pnlTotalDebitos8Layout
				.setHorizontalGroup(pnlTotalDebitos8Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos8Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos8Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito8)
														.addGroup(
																pnlTotalDebitos8Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito8)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalComercializacao,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos8Layout
				.setVerticalGroup(pnlTotalDebitos8Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos8Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos8Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalComercializacao)
														.addComponent(
																this.lblDescTotalDebito8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito8,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// The row printed as "1.8" uses the suffix 9 components.
		this.pnlTotalDebitos9.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos9.setAlignmentX(0.0F);
		this.pnlTotalDebitos9.setAlignmentY(0.0F);
		this.lblDescTotalDebito9
				.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito9.setText("1.8 -  Rendimentos de aplicações financeiras");
		this.separadorTotalDebito9.setAlignmentX(0.2F);
		this.separadorTotalDebito9.setAlignmentY(0.2F);
		this.lblTotalRendimentos.setFont(new java.awt.Font("SansSerif", 0, 10));
		this.lblTotalRendimentos.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRendimentos.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos9Layout = new GroupLayout(
				this.pnlTotalDebitos9);
		this.pnlTotalDebitos9.setLayout(pnlTotalDebitos9Layout);
		pnlTotalDebitos9Layout
				.setHorizontalGroup(pnlTotalDebitos9Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos9Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos9Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito9)
														.addGroup(
																pnlTotalDebitos9Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito9)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRendimentos,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos9Layout
				.setVerticalGroup(pnlTotalDebitos9Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos9Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos9Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRendimentos)
														.addComponent(
																this.lblDescTotalDebito9))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito9,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// The row printed as "1.9", the last sub-item, uses the suffix 10 components.
		this.pnlTotalDebitos10
				.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos10.setAlignmentX(0.0F);
		this.pnlTotalDebitos10.setAlignmentY(0.0F);
		this.lblDescTotalDebito10.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.lblDescTotalDebito10
				.setText("1.9 -  Recursos de origem não identificada");
		this.separadorTotalDebito10.setAlignmentX(0.2F);
		this.separadorTotalDebito10.setAlignmentY(0.2F);
		this.lblTotalRONI.setFont(new java.awt.Font("SansSerif", 0, 10));
		this.lblTotalRONI.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRONI.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos10Layout = new GroupLayout(
				this.pnlTotalDebitos10);
		this.pnlTotalDebitos10.setLayout(pnlTotalDebitos10Layout);
		pnlTotalDebitos10Layout
				.setHorizontalGroup(pnlTotalDebitos10Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos10Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos10Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito10)
														.addGroup(
																pnlTotalDebitos10Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito10)
																		.addGap(41,
																				41,
																				41)
																		.addComponent(
																				this.lblTotalRONI,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos10Layout
				.setVerticalGroup(pnlTotalDebitos10Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos10Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos10Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalRONI)
														.addComponent(
																this.lblDescTotalDebito10))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito10,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(3, 3, 3)));
		// Panel 11 carries the bold "3 - Sobras financeiras de campanha" row. pnlTotais places it
		// below panel 12, "2 - Despesas".
		this.pnlTotalDebitos11
				.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos11.setAlignmentX(0.0F);
		this.pnlTotalDebitos11.setAlignmentY(0.0F);
		this.lblDescTotalDebito11
				.setFont(new java.awt.Font("SansSerif", 1, 11));
		this.lblDescTotalDebito11.setText("3 - Sobras financeiras de campanha");
		this.separadorTotalDebito11.setAlignmentX(0.2F);
		this.separadorTotalDebito11.setAlignmentY(0.2F);
		this.lblTotalSobrasFinanceirasCampanha.setFont(new java.awt.Font(
				"SansSerif", 1, 10));
		this.lblTotalSobrasFinanceirasCampanha
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalSobrasFinanceirasCampanha.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos11Layout = new GroupLayout(
				this.pnlTotalDebitos11);
		this.pnlTotalDebitos11.setLayout(pnlTotalDebitos11Layout);
		// Like row 0, this top-level row uses a related preferred gap between the description and
		// the amount, not the 41-pixel gap of the sub-items.
		pnlTotalDebitos11Layout
				.setHorizontalGroup(pnlTotalDebitos11Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos11Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos11Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito11)
														.addGroup(
																pnlTotalDebitos11Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito11)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.lblTotalSobrasFinanceirasCampanha,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos11Layout
				.setVerticalGroup(pnlTotalDebitos11Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos11Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos11Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalSobrasFinanceirasCampanha)
														.addComponent(
																this.lblDescTotalDebito11))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito11,
												GroupLayout.PREFERRED_SIZE, 5,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Panel 12 carries the bold "2 - Despesas" row, which appears right after the last income
		// sub-item.
		this.pnlTotalDebitos12
				.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos12.setAlignmentX(0.0F);
		this.pnlTotalDebitos12.setAlignmentY(0.0F);
		this.lblDescTotalDebito12.setFont(new java.awt.Font("SansSerif", 1, 11));
		this.lblDescTotalDebito12.setText("2 - Despesas");
		this.separadorTotalDebito12.setAlignmentX(0.2F);
		this.separadorTotalDebito12.setAlignmentY(0.2F);
		this.lblTotalDespesas.setFont(new java.awt.Font("SansSerif", 1, 10));
		this.lblTotalDespesas.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalDespesas.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos12Layout = new GroupLayout(
				this.pnlTotalDebitos12);
		this.pnlTotalDebitos12.setLayout(pnlTotalDebitos12Layout);
		pnlTotalDebitos12Layout
				.setHorizontalGroup(pnlTotalDebitos12Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos12Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos12Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito12)
														.addGroup(
																pnlTotalDebitos12Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito12)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.lblTotalDespesas,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos12Layout
				.setVerticalGroup(pnlTotalDebitos12Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos12Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos12Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalDespesas)
														.addComponent(
																this.lblDescTotalDebito12))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito12,
												GroupLayout.PREFERRED_SIZE, 5,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Panel 13 carries the bold "4 - Apuração do saldo financeiro (DRD)" row.
		this.pnlTotalDebitos13
				.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos13.setAlignmentX(0.0F);
		this.pnlTotalDebitos13.setAlignmentY(0.0F);
		this.lblDescTotalDebito13.setFont(new java.awt.Font("SansSerif", 1, 11));
		this.lblDescTotalDebito13
				.setText("4 - Apuração do saldo financeiro (DRD)");
		this.separadorTotalDebito13.setAlignmentX(0.2F);
		this.separadorTotalDebito13.setAlignmentY(0.2F);
		this.lblTotalApuracaoSaldoFinanceiroDRD.setFont(new java.awt.Font(
				"SansSerif", 1, 10));
		this.lblTotalApuracaoSaldoFinanceiroDRD
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalApuracaoSaldoFinanceiroDRD.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos13Layout = new GroupLayout(
				this.pnlTotalDebitos13);
		this.pnlTotalDebitos13.setLayout(pnlTotalDebitos13Layout);
		pnlTotalDebitos13Layout
				.setHorizontalGroup(pnlTotalDebitos13Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos13Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos13Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito13)
														.addGroup(
																pnlTotalDebitos13Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito13)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.lblTotalApuracaoSaldoFinanceiroDRD,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos13Layout
				.setVerticalGroup(pnlTotalDebitos13Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos13Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos13Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalApuracaoSaldoFinanceiroDRD)
														.addComponent(
																this.lblDescTotalDebito13))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito13,
												GroupLayout.PREFERRED_SIZE, 5,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Panel 14 carries the bold "5 - Saldo financeiro após conciliação bancária" row, the last
		// one on screen.
		this.pnlTotalDebitos14
				.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlTotalDebitos14.setAlignmentX(0.0F);
		this.pnlTotalDebitos14.setAlignmentY(0.0F);
		this.lblDescTotalDebito14.setFont(new java.awt.Font("SansSerif", 1, 11));
		this.lblDescTotalDebito14.setText("5 - Saldo financeiro após conciliação bancária");
		this.separadorTotalDebito14.setAlignmentX(0.2F);
		this.separadorTotalDebito14.setAlignmentY(0.2F);
		this.lblTotalSaldoFinanceiroAposConciliacaoBancaria.setFont(new java.awt.Font(
				"SansSerif", 1, 10));
		this.lblTotalSaldoFinanceiroAposConciliacaoBancaria
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalSaldoFinanceiroAposConciliacaoBancaria.setText("R$ 0,00");

		GroupLayout pnlTotalDebitos14Layout = new GroupLayout(
				this.pnlTotalDebitos14);
		this.pnlTotalDebitos14.setLayout(pnlTotalDebitos14Layout);
		pnlTotalDebitos14Layout
				.setHorizontalGroup(pnlTotalDebitos14Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								pnlTotalDebitos14Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pnlTotalDebitos14Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.separadorTotalDebito14)
														.addGroup(
																pnlTotalDebitos14Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito14)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.lblTotalSaldoFinanceiroAposConciliacaoBancaria,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		pnlTotalDebitos14Layout
				.setVerticalGroup(pnlTotalDebitos14Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotalDebitos14Layout
										.createSequentialGroup()
										.addGroup(
												pnlTotalDebitos14Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.lblTotalSaldoFinanceiroAposConciliacaoBancaria)
														.addComponent(
																this.lblDescTotalDebito14))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.separadorTotalDebito14,
												GroupLayout.PREFERRED_SIZE, 5,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Stacks the fourteen row panels. Position comes only from the vertical group below, so
		// the order in the horizontal group is irrelevant.
		GroupLayout pnlTotaisLayout = new GroupLayout(this.pnlTotais);
		this.pnlTotais.setLayout(pnlTotaisLayout);
		// Every row sits in one parallel group, so all rows share a right edge. Top-level rows
		// start after a container gap, and sub-items start after a fixed 65-pixel gap, which is
		// what produces the visible indentation under "1 - Receitas".
		pnlTotaisLayout
				.setHorizontalGroup(pnlTotaisLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotaisLayout
										.createSequentialGroup()
										.addGroup(
												pnlTotaisLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				this.pnlTotalDebitos,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addGap(65,
																				65,
																				65)
																		.addComponent(
																				this.pnlTotalDebitos4,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addGap(65,
																				65,
																				65)
																		.addComponent(
																				this.pnlTotalDebitos5,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addGap(65,
																				65,
																				65)
																		.addComponent(
																				this.pnlTotalDebitos6,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addGap(65,
																				65,
																				65)
																		.addGroup(
																				pnlTotaisLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								this.pnlTotalDebitos1,
																								GroupLayout.Alignment.TRAILING,
																								DEFAULT_SIZE,
																								DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								this.pnlTotalDebitos2,
																								GroupLayout.Alignment.TRAILING,
																								DEFAULT_SIZE,
																								DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								this.pnlTotalDebitos3,
																								DEFAULT_SIZE,
																								DEFAULT_SIZE,
																								Short.MAX_VALUE)))
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				this.pnlTotalDebitos12,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				this.pnlTotalDebitos11,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				this.pnlTotalDebitos13,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				this.pnlTotalDebitos14,
																				DEFAULT_SIZE,
																				DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																pnlTotaisLayout
																		.createSequentialGroup()
																		.addGap(65,
																				65,
																				65)
																		.addGroup(
																				pnlTotaisLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								this.pnlTotalDebitos9,
																								GroupLayout.Alignment.TRAILING,
																								DEFAULT_SIZE,
																								DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								this.pnlTotalDebitos8,
																								GroupLayout.Alignment.TRAILING,
																								DEFAULT_SIZE,
																								DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								this.pnlTotalDebitos10,
																								GroupLayout.Alignment.TRAILING,
																								DEFAULT_SIZE,
																								DEFAULT_SIZE,
																								Short.MAX_VALUE))))
										.addContainerGap()));
		// The vertical sequence sets the on-screen order: 0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 12, 11,
		// 13, 14. Rows 0, 1, 12, 11, 13 and 14 are fixed at 25 pixels, and the rest take their
		// preferred height. The trailing gap starts at 60 pixels and can grow without limit, so
		// extra height collects at the bottom and the rows stay packed at the top.
		pnlTotaisLayout
				.setVerticalGroup(pnlTotaisLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlTotaisLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.pnlTotalDebitos,
												GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos1,
												GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos2,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos3,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos4,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos5,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos6,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos8,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos9,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos10,
												GroupLayout.PREFERRED_SIZE,
												DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos12,
												GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos11,
												GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos13,
												GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.pnlTotalDebitos14,
												GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(60, Short.MAX_VALUE)));
		// The panel's own layout places the three bands: title bar, pnlTotais and button strip.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, the title bar stretches across the full width, and the strip is
		// trailing-aligned. pnlTotais is fixed at 768 pixels plus a container gap on each side,
		// compared with the 780-pixel preferred width of the panel.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.pnlBarraTitulo, DEFAULT_SIZE, DEFAULT_SIZE,
						Short.MAX_VALUE)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(
														this.pnlBotoesSalvarFechar,
														GroupLayout.Alignment.TRAILING,
														GroupLayout.PREFERRED_SIZE,
														0,
														32767)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		this.pnlTotais,
																		GroupLayout.PREFERRED_SIZE,
																		768,
																		GroupLayout.PREFERRED_SIZE)
																.addContainerGap()))));
		// Vertically, the title bar takes its preferred height, then a related gap, then pnlTotais
		// preferring 507 pixels and free to grow, a fixed 64-pixel gap, and the strip at its
		// preferred height. That gives 26 + 507 + 64 + 27 = 624 pixels plus the related gap, close
		// to the 630-pixel preferred height.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(this.pnlBarraTitulo,
										GroupLayout.PREFERRED_SIZE,
										DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.pnlTotais, DEFAULT_SIZE,
										507, Short.MAX_VALUE).addGap(64, 64,
										64)
								.addComponent(this.pnlBotoesSalvarFechar,
										GroupLayout.PREFERRED_SIZE,
										DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)));
	}
}
