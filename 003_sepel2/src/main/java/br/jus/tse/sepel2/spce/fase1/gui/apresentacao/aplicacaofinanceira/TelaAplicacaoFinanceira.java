/*
 * Swing panel where the user records income from financial investments: a bank account, initial
 * and final dates, amount invested, income and investment type, plus a box showing the running
 * totals. The constructor builds the components, keeps the main window and then configures the
 * panel. Configuring sets the title by the prestador type held in PrestadorSession, wires the
 * buttons to action classes that receive this panel, fills the bank-account combo, restricts the
 * type field and loads the totals. Those actions reach the inputs and the current Receita through
 * the public getters and setReceita, and calculaTotais is public so the totals can be reloaded.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaPesquisaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.ExcluirAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.ExcluirAplicacaoFinanceiraKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.LimpaCamposKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.SalvarAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.SalvarAplicacaoFinanceiraKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaPrincipalOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaPrincipalOrgaoKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Tela que realiza o cadastramento dos rendimentos de aplicações financeiras.
 */
public class TelaAplicacaoFinanceira extends javax.swing.JPanel
{

	/**
	 * Main window passed to the close actions picked in addActionListener; it is only read while
	 * the constructor runs.
	 */
	private final TelaPrincipal telaPrincipal;

	/**
	 * Record shown on the panel, null until setReceita is called; its null or non-null state
	 * decides whether the excluir button starts enabled.
	 */
	private Receita receita;

	/**
	 * Construtor Padrão
	 * 
	 * @param telaPrincipal
	 */
	public TelaAplicacaoFinanceira(final TelaPrincipal telaPrincipal)
	{
		// Must run first, because every later step uses pnlTitulo, pnlBotoesSalvarFechar and the
		// text fields, which stay null until this call creates them.
		initComponents();
		// Assigned before configuraTela because addActionListener hands this field to the close
		// actions; reading it earlier would give them null even though the field is final.
		this.telaPrincipal = telaPrincipal;
		// Runs inside the constructor, when receita is still null, so the excluir button always
		// starts disabled here.
		configuraTela();
	}

	/**
	 * Configura padrões da tela, como título, ações, combos, filtro de caracteres e totais.
	 */
	private void configuraTela()
	{
		// Atualiza o título da Tela
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador()))
		{
			// Each title is picked by comparing the session's prestador type with the enum
			// constant; for a type outside these three the label keeps its earlier text.
			this.pnlTitulo.getLblTitulo()
					.setText("Candidato > Rendimentos de Aplicações Financeiras");
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession
				.getTipoPrestador()))
		{
			this.pnlTitulo.getLblTitulo().setText(
					"Direção Partidária > Rendimentos de Aplicações Financeiras");
		} else
			if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador()))
			{
				this.pnlTitulo.getLblTitulo().setText(
						"Comitê Financeiro > Rendimentos de Aplicações Financeiras");
			}

		// Habilita ou desabilita o botão excluir
		this.pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(this.receita != null);

		// Action Listener
		addActionListener();
		// Order matters only in that every call needs the components built by initComponents; none
		// of these steps depends on another.
		populaCombos();
		// The character limit is installed at construction, while txtTipoAplicacao is still empty,
		// so no typed text is replaced along with the document.
		addLimiteCampos();
		// Loads the totals once on opening; until this replaces them, the labels show the zero
		// placeholder text set in initComponents.
		calculaTotais();
	}

	/**
	 * Adiciona Action Listener nos componentes de tela.
	 */
	private void addActionListener()
	{
		// Same three-way test as the title: the prestador type picks the close action class and
		// the enum value passed to it, and a type outside these three gets no Fechar listener.
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador()))
		{
			// Each button gets both an action listener and a key-released listener, so it answers
			// the mouse and the keyboard through two separate classes.
			this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(
					new FecharTelaPrincipalCandidatoAction(this.telaPrincipal));
			this.pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(
					new FecharTelaPrincipalCandidatoKeyReleased(this.telaPrincipal));
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession
				.getTipoPrestador()))
		{
			this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(
					new FecharTelaPrincipalOrgaoAction(this.telaPrincipal,
							TipoPessoaEnum.DIRETORIO_PARTIDARIO));
			this.pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(
					new FecharTelaPrincipalOrgaoKeyReleased(this.telaPrincipal,
							TipoPessoaEnum.DIRETORIO_PARTIDARIO));
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession
				.getTipoPrestador()))
		{
			this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(
					new FecharTelaPrincipalOrgaoAction(this.telaPrincipal,
							TipoPessoaEnum.COMITE_FINANCEIRO));
			this.pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(
					new FecharTelaPrincipalOrgaoKeyReleased(this.telaPrincipal,
							TipoPessoaEnum.COMITE_FINANCEIRO));
		}
		// These actions receive the panel itself rather than values, so they read the fields at
		// the moment of the event through the getters below.
		this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(
				new SalvarAplicacaoFinanceiraAction(this));
		this.pnlBotoesSalvarFechar.getBtnSalvar().addKeyListener(
				new SalvarAplicacaoFinanceiraKeyReleased(this));

		this.pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
		this.pnlBotoesSalvarFechar.getBtnLimpar().addKeyListener(new LimpaCamposKeyReleased(this));
		this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(
				new ExcluirAplicacaoFinanceiraAction(this));
		this.pnlBotoesSalvarFechar.getBtnExcluir().addKeyListener(
				new ExcluirAplicacaoFinanceiraKeyReleased(this));
		// The search button sits in the black title bar rather than in the bottom button panel,
		// which is why it is reached through pnlTitulo.
		this.pnlTitulo.getBtnPesquisar().addActionListener(
				new AbrirTelaPesquisaAplicacaoFinanceiraAction(this));
	}

	/**
	 * Popula Combos
	 */
	private void populaCombos()
	{
		// Delegates to the shared singleton action, which fills cbxDadosBancario; the second
		// argument is passed as null here.
		PopularComboContasBancariasAction.getInstance().populate(this.cbxDadosBancario, null);
	}

	/**
	 * Adiciona os limites para os campos de texto.
	 */
	private void addLimiteCampos()
	{
		// Replaces the field's document with one built from a length of 255 and a character list.
		// The list holds uppercase A to Z, the accented capitals Ã Á À Â É Ê Í Õ Ó Ô Ü Ú, Ç,
		// space, the punctuation shown, ª, º and the digits 0 to 9; lowercase letters are not in
		// it.
		this.txtTipoAplicacao.setDocument(new FormataTextoString(255, "A" + "Ã" + "Á" + "À" + "Â"
				+ "BCDE" + "É" + "Ê" + "FGHI" + "Í" + "JKLMNO" + "Õ" + "Ó" + "Ô" + "PQRSTU" + "Ü"
				+ "Ú" + "VWXYZ" + "Ç" + " \"'!@#$&*()-_=+{[]}|<>,.;:/?" + "ª" + "º"
				+ "0123456789"));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
	private void initComponents() {//GEN-BEGIN:initComponents

        // Builds all the components and lays them out with GroupLayout; the fields created here
        // are the ones the getters expose to the actions.
        pnlTitulo = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        conteinerDadosFinanceiros = new javax.swing.JPanel();
        lblDadosBasicosTitular = new javax.swing.JLabel();
        separadorDadosBasicos = new javax.swing.JSeparator();
        cbxDadosBancario = new javax.swing.JComboBox();
        lblBanco = new javax.swing.JLabel();
        lblDataInicial = new javax.swing.JLabel();
        // txtDataAplicacao sits under the "Data Inicial" label and txtData under "Data Final", as
        // the layout pairs them below.
        txtDataAplicacao = new br.jus.tse.sepel2.spce.componentes.textos.TxtData();
        txtData = new br.jus.tse.sepel2.spce.componentes.textos.TxtData();
        lblDataFinal = new javax.swing.JLabel();
        lblValorAplicado = new javax.swing.JLabel();
        // txtValorAplicado is the field under "Valor Aplicado em R$", and txtValor, created next,
        // is the one under "Rendimento em R$".
        txtValorAplicado = new br.jus.tse.sepel2.spce.componentes.textos.TxtValor();
        lblRendimento = new javax.swing.JLabel();
        txtValor = new br.jus.tse.sepel2.spce.componentes.textos.TxtValor();
        lblTipoAplicacao = new javax.swing.JLabel();
        txtTipoAplicacao = new br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao();
        conteinerTotais = new javax.swing.JPanel();
        lblEndereco2 = new javax.swing.JLabel();
        separadorEndereco2 = new javax.swing.JSeparator();
        lblTotalParcial = new javax.swing.JLabel();
        lblTotalGeral = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        conteinerDadosFinanceiros.setBackground(new java.awt.Color(255, 255, 255));

        lblDadosBasicosTitular.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular.setText("Dados Financeiros");

        cbxDadosBancario.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N

        lblBanco.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblBanco.setText("Conta Bancária");

        lblDataInicial.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDataInicial.setText("Data Inicial");

        // Both date fields get a focus handler that may select their text when they gain focus,
        // see txtDataAplicacaoFocusGained and txtDataFocusGained.
        txtDataAplicacao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataAplicacaoFocusGained(evt);
            }
        });

        txtData.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        lblDataFinal.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblDataFinal.setText("Data Final");

        lblValorAplicado.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblValorAplicado.setText("Valor Aplicado em R$");

        lblRendimento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblRendimento.setText("Rendimento em R$");

        lblTipoAplicacao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipoAplicacao.setText("Tipo de Aplicação");

        javax.swing.GroupLayout conteinerDadosFinanceirosLayout = new javax.swing.GroupLayout(conteinerDadosFinanceiros);
        conteinerDadosFinanceiros.setLayout(conteinerDadosFinanceirosLayout);
        // Horizontally the panel has one left-aligned column: title, bank label and 323-pixel
        // combo, then pairs of fields side by side, initial and final date, invested amount and
        // income, then the type field across the full width, and a separator at least 716 wide.
        conteinerDadosFinanceirosLayout.setHorizontalGroup(
            conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosFinanceirosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblDadosBasicosTitular)
                    .addComponent(lblTipoAplicacao)
                    .addComponent(lblValorAplicado)
                    .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addGroup(conteinerDadosFinanceirosLayout.createSequentialGroup()
                            .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(txtValorAplicado, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(txtDataAplicacao, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 141, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addComponent(lblDataInicial))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lblDataFinal)
                                .addComponent(lblRendimento)
                                .addComponent(txtData, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addComponent(txtTipoAplicacao, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, conteinerDadosFinanceirosLayout.createSequentialGroup()
                            .addGap(2, 2, 2)
                            .addComponent(lblBanco))
                        .addComponent(cbxDadosBancario, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 323, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(separadorDadosBasicos, javax.swing.GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the rows run top to bottom: heading, separator, bank label and combo, date
        // labels and fields, value labels and fields, then type label and field, with the last gap
        // taking any spare height.
        conteinerDadosFinanceirosLayout.setVerticalGroup(
            conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerDadosFinanceirosLayout.createSequentialGroup()
                .addComponent(lblDadosBasicosTitular)
                .addGap(8, 8, 8)
                .addComponent(separadorDadosBasicos, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblBanco)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbxDadosBancario, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDataInicial)
                    .addComponent(lblDataFinal))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtDataAplicacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorAplicado)
                    .addComponent(lblRendimento))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerDadosFinanceirosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtValorAplicado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtValor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblTipoAplicacao)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtTipoAplicacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Light-blue line border marks off the totals box from the data area above it.
        conteinerTotais.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 255)));
        conteinerTotais.setAlignmentX(0.0F);
        conteinerTotais.setAlignmentY(0.0F);

        lblEndereco2.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco2.setText("Totais");

        lblTotalParcial.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Placeholder text, overwritten by calculaTotais only when it gets a non-null total;
        // otherwise it stays on screen.
        lblTotalParcial.setText("Total : R$ 000.000,00");

        lblTotalGeral.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Same as the partial label: replaced only when calculaTotais finds a total.
        lblTotalGeral.setText("Total Geral: R$ 000.000,00");

        javax.swing.GroupLayout conteinerTotaisLayout = new javax.swing.GroupLayout(conteinerTotais);
        conteinerTotais.setLayout(conteinerTotaisLayout);
        conteinerTotaisLayout.setHorizontalGroup(
            conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addComponent(lblTotalGeral)
                        .addGap(18, 18, 18)
                        .addComponent(lblTotalParcial)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(conteinerTotaisLayout.createSequentialGroup()
                        .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(separadorEndereco2)
                            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                                .addComponent(lblEndereco2)
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())))
        );
        conteinerTotaisLayout.setVerticalGroup(
            conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerTotaisLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco2)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerTotaisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTotalGeral)
                    .addComponent(lblTotalParcial))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout: title bar and button panel stretch the full width, at least 740, and the
        // two content boxes sit between them with container margins.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
            .addComponent(pnlTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerDadosFinanceiros, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(conteinerTotais, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The gap before the totals box prefers 210 pixels and may grow, which keeps the totals
        // and the 27-pixel button row pinned to the bottom when the panel is taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(conteinerDadosFinanceiros, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 210, Short.MAX_VALUE)
                .addComponent(conteinerTotais, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents
    /**
     * The event argument is not used; the handler only looks at the field's current text.
     */
    private void txtDataAplicacaoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataAplicacaoFocusGained
		// Text that begins with a space is selected in full, so the first keystroke replaces it;
		// text that begins with any other character keeps the caret where focus put it.
		if (this.txtDataAplicacao.getText().startsWith(" "))
		{
			this.txtDataAplicacao.selectAll();
		}
	}//GEN-LAST:event_txtDataAplicacaoFocusGained

    private void txtDataFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFocusGained
		// Same rule as the initial date field, applied to the final date field.
		if (this.txtData.getText().startsWith(" "))
		{
			this.txtData.selectAll();
		}
	}//GEN-LAST:event_txtDataFocusGained


	/**
	 * Read by the actions bound in addActionListener, which receive the whole panel.
	 */
	public javax.swing.JComboBox getCbxDadosBancario()
	{
		return this.cbxDadosBancario;
	}

	/**
	 * Final date field, labelled "Data Final".
	 */
	public TxtData getTxtData()
	{
		return this.txtData;
	}

	/**
	 * Initial date field, labelled "Data Inicial".
	 */
	public TxtData getTxtDataAplicacao()
	{
		return this.txtDataAplicacao;
	}

	public TxtPadrao getTxtTipoAplicacao()
	{
		return this.txtTipoAplicacao;
	}

	/**
	 * Invested amount field, labelled "Valor Aplicado em R$".
	 */
	public TxtValor getTxtValorAplicado()
	{
		return this.txtValorAplicado;
	}

	/**
	 * Income field, labelled "Rendimento em R$".
	 */
	public TxtValor getTxtValor()
	{
		return this.txtValor;
	}

	/**
	 * Returns null until setReceita has been called.
	 */
	public Receita getReceita()
	{
		return this.receita;
	}

	/**
	 * Only stores the reference; it does not change the enabled state of the excluir button, which
	 * was set once during configuraTela.
	 */
	public void setReceita(final Receita receita)
	{
		this.receita = receita;
	}

	/**
	 * @return the pnlBotoesSalvarFechar
	 */
	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar()
	{
		// Gives outside code access to the Salvar, Limpar, Excluir and Fechar buttons.
		return this.pnlBotoesSalvarFechar;
	}

	/**
	 * Recupera os totais da DRD de aplicações financeiras e os popula respectivamente.
	 */
	public void calculaTotais()
	{
		// Every call looks up the service again through the service locator, then fetches the DRD
		// and the totals for the account currently in the session.
		try {
			final AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoReceita.class);
			// The DRD is fetched by a fixed identifier string, and its description is reused below
			// in the partial-total label.
			final DRD drd = aplicacaoReceita.recuperarDrdPorId("10030200");
			// Totals are scoped to PrestadorSession.getPrestadorContaAtual(), so they follow
			// whichever account the session holds at the moment of the call.
			final TotalParcialLancamento totalParcialLancamento = aplicacaoReceita
					.recuperarTotalParcialReceitaPorDrd(drd,
							PrestadorSession.getPrestadorContaAtual());
			// A null result leaves both labels as they were, either the placeholders or the values
			// from an earlier call.
			if (totalParcialLancamento != null)
			{
				// Total geral comes from getValorTotal and the partial total from
				// getValorTotalParcial, each formatted by MoedaUtils.converterMoedaBR. With a
				// description of "XYZ", the second label reads "Total de xyz: R$ " followed by the
				// formatted partial value.
				this.lblTotalGeral.setText("Total Geral: R$ "
						+ MoedaUtils.converterMoedaBR(totalParcialLancamento.getValorTotal()));
				this.lblTotalParcial.setText("Total de "
						+ drd.getDescricao().toLowerCase()
						+ ": R$ "
						+ MoedaUtils.converterMoedaBR(totalParcialLancamento
								.getValorTotalParcial()));
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			// A failed service lookup or repository read is only logged; the labels keep their
			// previous text and the user sees no message.
			PrestadorSession.getSpceLogger().errorLog(TelaDoacoes.class, null, e);
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cbxDadosBancario;
    /**
     * Holds the heading, the bank combo, the two date fields, the two value fields and the type
     * field.
     */
    private javax.swing.JPanel conteinerDadosFinanceiros;
    /**
     * Totals box under the data area, holding the "Totais" heading and the two total labels.
     */
    private javax.swing.JPanel conteinerTotais;
    private javax.swing.JLabel lblBanco;
    private javax.swing.JLabel lblDadosBasicosTitular;
    private javax.swing.JLabel lblDataFinal;
    private javax.swing.JLabel lblDataInicial;
    /**
     * Carries the "Totais" heading of the totals box.
     */
    private javax.swing.JLabel lblEndereco2;
    private javax.swing.JLabel lblRendimento;
    private javax.swing.JLabel lblTipoAplicacao;
    /**
     * Written by calculaTotais with the overall total.
     */
    private javax.swing.JLabel lblTotalGeral;
    /**
     * Written by calculaTotais with the partial total for the DRD's description.
     */
    private javax.swing.JLabel lblTotalParcial;
    private javax.swing.JLabel lblValorAplicado;
    /**
     * Bottom button panel; its buttons get their listeners in addActionListener.
     */
    private br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    /**
     * Title bar whose label is set by prestador type and whose search button opens the search
     * action.
     */
    private br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta pnlTitulo;
    private javax.swing.JSeparator separadorDadosBasicos;
    private javax.swing.JSeparator separadorEndereco2;
    /**
     * Final date field, under "Data Final".
     */
    private br.jus.tse.sepel2.spce.componentes.textos.TxtData txtData;
    /**
     * Initial date field, under "Data Inicial".
     */
    private br.jus.tse.sepel2.spce.componentes.textos.TxtData txtDataAplicacao;
    /**
     * Investment type field, limited by the document installed in addLimiteCampos.
     */
    private br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao txtTipoAplicacao;
    /**
     * Income value field, under "Rendimento em R$".
     */
    private br.jus.tse.sepel2.spce.componentes.textos.TxtValor txtValor;
    /**
     * Invested amount field, under "Valor Aplicado em R$".
     */
    private br.jus.tse.sepel2.spce.componentes.textos.TxtValor txtValorAplicado;
    // End of variables declaration//GEN-END:variables

}
