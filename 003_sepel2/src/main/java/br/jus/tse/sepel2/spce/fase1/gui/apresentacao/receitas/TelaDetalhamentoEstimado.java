/*
 * Lets the user build the list of estimated goods and services (BemServico) attached to a
 * lancamento owned by the screen that opened the dialog, which is either a Receita from
 * TelaDoacoes or a despesa from TelaDespesas. Each constructor stores its parent screen and then
 * runs initTela, which builds the widgets, fills the combos, builds the table and starts a fresh
 * BemServico. The Adicionar button copies the form into that shared bemServico, validates it
 * through AplicacaoDespesa, replaces it in the lancamento's list and pushes the new total back to
 * the parent's value field. The Remover button validates and removes the selected row. Changes to
 * the natureza combo reshape the form by showing or hiding the type-of-good panel, the quantity
 * fields and the spouse checkbox.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadraoFormatado;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboTipoBensServicoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.naturezarecurso.PopularComboNaturezaRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboFonteAvaliacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SalvarDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarDetalhamentoEstimadoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem.PnlTipoBem;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaLocalizadorPlacaVeiculoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Dialog whose behaviour branches on which parent screen it got. Exactly one of telaDoacoes and
 * telaDespesas is set by the constructor used, and getLancamento throws when neither is set.
 */
@SuppressWarnings("serial")
public class TelaDetalhamentoEstimado extends JDialog {
    /**
     * Created lazily by getTblDoacoes. initTblDoacoes sets it back to null on every limpaCampos,
     * so a new table is built from the current list each time.
     */
    private TabelaTSE<BemServico> tblDetalheReceitaEstimada;
    /**
     * Set only by the receita constructor. When it is non-null, the dialog fills the fonte de
     * avaliação combo, shows the extra table column and offers a retry after a validation error.
     */
    private TelaDoacoes telaDoacoes;
    /**
     * Set only by the despesa constructor. getLancamento checks it before telaDoacoes, so it takes
     * precedence if both were ever set.
     */
    private TelaDespesas telaDespesas;
    /**
     * The item being edited, shared by the add, remove and clear paths. Adicionar mutates it in
     * place. After a successful add, a remove or a clear, it is replaced by a new BemServico bound
     * to the current lancamento.
     */
    private BemServico bemServico;
    /**
     * Computed only in the receita constructor, so it is false for despesas.
     * cbxNaturezaRecursoItemStateChanged shows chkConjuge only when this flag and the
     * vehicle-rental DRD check are both true.
     */
    private boolean isExibirChkConjuge;

	private JButton btnAdicionar;
    private JButton btnFechar;
    private JButton btnNovo;
    private JButton btnRemover;

    /**
     * Raw combo holding FonteAvaliacao entries. Readers test instanceof before casting, so any
     * other selected object is ignored.
     */
    private JComboBox cbxFonteAvaliacao;
    /**
     * Raw combo holding DRD entries. It is filled by a different populate action for receitas and
     * for despesas, and every reader tests instanceof DRD before casting.
     */
    private JComboBox cbxNaturezaRecurso;

    private JCheckBox chkConjuge;

    private JPanel conteinerBotoes;
    private JPanel conteinerDadosBem;
    private JPanel conteinerTipoBem;
    private JLabel jLabel12;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lbQuantidade;
    private JLabel lbValorUnit;
    private JLabel lblDadosBasicosTitular;
    private JLabel lblDadosBasicosTitular1;
    private JLabel lblDescricaoOutro;
    private JLabel lblFonteAvaliacao;
    private JLabel lblInformativo;
    private JLabel lblLocalizadorPlaca;
    private JLabel lblNomeCandidato;
    private JLabel lblValorTotal;
    private JLabel lblValorUnitario;
    private JPanel pnlTabela;
    private JPanel pnlTabela1;
    private JSeparator separadorDadosBasicos;
    private JSeparator separadorDadosBasicos1;
    private TxtPadrao txtDescricao;
    private TxtPadrao txtFonteAvaliacaoDescricaoOutro;
    /**
     * One field serves three purposes, depending on the DRD: flight locator, vehicle plate, or
     * professional council registration number. See addLocalizadorPlacaVeiculo, and note that
     * getTxtLocalizador and getTxtOab both return it.
     */
    private TxtPadraoFormatado txtLocalizadorPlaca;
    /**
     * Quantity input. Every key release recalculates the unit value shown in lblValorUnitario.
     */
    private TxtQuantidadeTresCasasDecimais txtQuantidade;
    private TxtValor txtValorTotal;
    // End of variables declaration
    
    private void initComponents() {
        jPanel1 = new JPanel();
        separadorDadosBasicos = new JSeparator();
        lblDadosBasicosTitular = new JLabel();
        conteinerBotoes = new JPanel();
        btnAdicionar = new JButton();
        btnRemover = new JButton();
        btnNovo = new JButton();
        btnFechar = new JButton();
        cbxNaturezaRecurso = new JComboBox<>();
        jLabel12 = new JLabel();
        conteinerTipoBem = new JPanel();
        conteinerDadosBem = new JPanel();
        lbQuantidade = new JLabel();
        lbValorUnit = new JLabel();
        cbxFonteAvaliacao = new JComboBox<>();
        lblNomeCandidato = new JLabel();
        txtFonteAvaliacaoDescricaoOutro = new TxtPadrao();
        lblDescricaoOutro = new JLabel();
        lblFonteAvaliacao = new JLabel();
        txtDescricao = new TxtPadrao();
        txtQuantidade = new TxtQuantidadeTresCasasDecimais();
        lblValorUnitario = new JLabel();
        txtValorTotal = new TxtValor();
        jLabel9 = new JLabel();
        lblLocalizadorPlaca = new JLabel();
        txtLocalizadorPlaca = new TxtPadraoFormatado();
        chkConjuge = new JCheckBox();
        separadorDadosBasicos1 = new JSeparator();
        lblDadosBasicosTitular1 = new JLabel();
        lblValorTotal = new JLabel();
        jPanel2 = new JPanel();
        lblInformativo = new JLabel();
        pnlTabela = new JPanel();
        pnlTabela1 = new JPanel();

        // Closing through the window frame disposes the dialog, the same as the Fechar button
        // does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detalhamento dos Bens Estimáveis");
        setBackground(new Color(255, 255, 255));
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));

        lblDadosBasicosTitular.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular.setText("Detalhamento dos Bens Estimáveis");

        conteinerBotoes.setBackground(new Color(255, 255, 255));

        btnAdicionar.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        btnAdicionar.setMnemonic('A');
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        conteinerBotoes.add(btnAdicionar);

        btnRemover.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        btnRemover.setMnemonic('R');
        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        conteinerBotoes.add(btnRemover);

        btnNovo.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        btnNovo.setMnemonic('A');
        btnNovo.setText("   Novo   ");
        btnNovo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        conteinerBotoes.add(btnNovo);

        btnFechar.setFont(new Font("DejaVu Sans", 0, 11)); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        cbxNaturezaRecurso.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // ItemListener fires for both the deselected and the selected item. The handler reads the
        // current selection rather than the event, so both events reapply the same state. The
        // setSelectedItem calls in the despesa constructor and in limpaCampos also reach this
        // handler.
        cbxNaturezaRecurso.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cbxNaturezaRecursoItemStateChanged(evt);
            }
        });

        jLabel12.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel12.setText("Natureza do Recurso");

        conteinerTipoBem.setLayout(new BorderLayout());

        conteinerDadosBem.setBackground(new Color(255, 255, 255));

        lbQuantidade.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lbQuantidade.setText("Quantidade");

        lbValorUnit.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lbValorUnit.setText("Valor Unitário (R$)");

        cbxFonteAvaliacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Re-evaluates whether the "Descrição Outro" field is visible whenever the fonte de
        // avaliação selection changes.
        cbxFonteAvaliacao.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cbxFonteAvaliacaoActionPerformed(evt);
            }
        });

        lblNomeCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNomeCandidato.setText("Descrição");

        lblDescricaoOutro.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblDescricaoOutro.setText("Descrição Outro");

        lblFonteAvaliacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblFonteAvaliacao.setText("Fonte de Avaliação");

        txtDescricao.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });

        txtQuantidade.setText("txtQuantidadeTresCasasDecimais1");
        // Recalculates on key release, so the unit value follows each keystroke rather than
        // waiting for focus loss.
        txtQuantidade.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                txtQuantidadeKeyReleased(evt);
            }
        });

        // The unit value is a read-only label, not an input. It is derived from total ÷ quantity
        // by calcularValorUnitario, and btnAdicionarActionPerformed parses its text back into a
        // number.
        lblValorUnitario.setBackground(new Color(204, 204, 204));
        lblValorUnitario.setForeground(new Color(102, 102, 102));
        lblValorUnitario.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorUnitario.setText("0,00");
        lblValorUnitario.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

        // Selecting all text on focus means that typing replaces the whole previous total instead
        // of being inserted into it.
        txtValorTotal.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                txtValorTotalFocusGained(evt);
            }
        });
        txtValorTotal.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                txtValorTotalKeyReleased(evt);
            }
        });

        jLabel9.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLabel9.setText("Valor Total (R$)");

        lblLocalizadorPlaca.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblLocalizadorPlaca.setText("Localizador");

        chkConjuge.setText("Cessão de automóvel do cônjuge e de seus parentes até o terceiro grau.");
        chkConjuge.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkConjugeActionPerformed(evt);
            }
        });

        // Vertical order inside the data panel: spouse checkbox, description, a row with quantity,
        // unit value, total and locator, then fonte de avaliação, then its "outro" text. Several
        // of these are hidden or shown later, and pack is called after each change.
        GroupLayout conteinerDadosBemLayout = new GroupLayout(conteinerDadosBem);
        conteinerDadosBem.setLayout(conteinerDadosBemLayout);
        conteinerDadosBemLayout.setHorizontalGroup(
            conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(txtDescricao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cbxFonteAvaliacao, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(lblFonteAvaliacao)
                                .addComponent(lblDescricaoOutro)
                                .addComponent(lblNomeCandidato)
                                .addComponent(chkConjuge)
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(txtQuantidade, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lbQuantidade))
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblValorUnitario, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lbValorUnit))
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(txtValorTotal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel9))
                                    .addGap(16, 16, 16)
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblLocalizadorPlaca)
                                        .addComponent(txtLocalizadorPlaca, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)))
                            )
                            .addPreferredGap(ComponentPlacement.RELATED, 455, Short.MAX_VALUE))
                        .addComponent(txtFonteAvaliacaoDescricaoOutro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        conteinerDadosBemLayout.setVerticalGroup(
            conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(chkConjuge)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblNomeCandidato, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(txtDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lblLocalizadorPlaca)
                            .addComponent(jLabel9))
                        .addGroup(Alignment.TRAILING, conteinerDadosBemLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lbValorUnit)
                            .addComponent(lbQuantidade, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(txtQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblValorUnitario)
                        .addComponent(txtValorTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtLocalizadorPlaca, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblFonteAvaliacao, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbxFonteAvaliacao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblDescricaoOutro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                    .addGap(10, 10, 10)
                    .addComponent(txtFonteAvaliacaoDescricaoOutro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        lblDadosBasicosTitular1.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular1.setText("Total: R$");

        lblValorTotal.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblValorTotal.setText("0,00");

        jPanel2.setBackground(new Color(255, 255, 255));

        lblInformativo.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // Starts visible here, but initTela hides it. Its visibility afterwards is controlled
        // outside this class through MudaLocalizadorPlacaVeiculoUtil.
        lblInformativo.setText("Para esse tipo de conta só é permitido o lançamento de 1 veículo por vez para que seja possível identificar a placa do automóvel. Caso precise lançar mais de um efetue novos lançamentos.");

        pnlTabela.setLayout(new BorderLayout());

        pnlTabela1.setLayout(new BorderLayout());
        // This inner panel does not survive. initTblDoacoes calls removeAll on pnlTabela and puts
        // the table alone in its CENTER.
        pnlTabela.add(pnlTabela1, BorderLayout.PAGE_START);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblInformativo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
                .addComponent(pnlTabela, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The table area has a fixed preferred height of 66 pixels, so only a few rows are visible
        // before scrolling.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addComponent(lblInformativo, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(separadorDadosBasicos)
                        .addComponent(conteinerBotoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(conteinerTipoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(conteinerDadosBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(separadorDadosBasicos1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnFechar))
                        .addComponent(cbxNaturezaRecurso, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(lblDadosBasicosTitular1)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(lblValorTotal))
                                .addComponent(lblDadosBasicosTitular)
                                .addComponent(jLabel12))
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblDadosBasicosTitular)
                    .addGap(2, 2, 2)
                    .addComponent(separadorDadosBasicos, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel12)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbxNaturezaRecurso, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(conteinerTipoBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(conteinerDadosBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(conteinerBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 42, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(lblDadosBasicosTitular1)
                                .addComponent(lblValorTotal))
                            .addGap(14, 14, 14)
                            .addComponent(separadorDadosBasicos1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                        .addComponent(btnFechar))
                    .addContainerGap())
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    /**
     * When the chosen fonte reports isOutra, the free-text description is shown; otherwise it is
     * hidden. A selection that is not a FonteAvaliacao leaves visibility unchanged.
     */
    private void cbxFonteAvaliacaoActionPerformed(ActionEvent evt) {
        Object objFonteAvaliacao = cbxFonteAvaliacao.getSelectedItem();

        if (objFonteAvaliacao instanceof FonteAvaliacao) {
            FonteAvaliacao fonteAvaliacao = (FonteAvaliacao) objFonteAvaliacao;

            this.enabledDescricaoOutro(fonteAvaliacao.isOutra());
        }
    }

    /**
     * Handler for Adicionar. It rejects a zero total. Otherwise it fills bemServico from the form
     * and hands it to validarEIncluirDetalhamentoNoLancamento, which adds it to the lancamento and
     * clears the form on success.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        BigDecimal total = txtValorTotal.getBigDecimal();

        // The total is rounded to two decimals with HALF_DOWN before the zero test. For example,
        // 0.004 becomes 0.00 and 0.005 also becomes 0.00, so both are rejected, while 0.006
        // becomes 0.01 and is accepted.
        Double d = total.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();

        if (d == 0) {
            JOptionPane.showMessageDialog(null, "O valor unitário x quantidade não pode ser igual a zero.");

        } else {

            // Order matters here. The DRD is set first because addLocalizadorPlacaVeiculo and the
            // branch below read getDrdBemServico. The type of good is set before the locator
            // because addLocalizadorPlacaVeiculo reads getTipoBem for permanent goods.
            this.addDrdBemServico();
            this.addTipoBem();
            this.addFonteAvaliacao();
            this.addLocalizadorPlacaVeiculo();
            bemServico.setDescricao(txtDescricao.getText());

            // For flight tickets the quantity is forced to 1 and the unit value equals the typed
            // total. For example, a total of 850,00 stores quantity 1 and unit value 850,00,
            // whatever the quantity field holds.
            if (bemServico.getDrdBemServico().isDRDPassagensAereas()) {
                bemServico.setQuantidade(BigDecimal.ONE);
                bemServico.setValorUnitario(total);
                bemServico.setNumeroLocalizador(this.getTxtLocalizador().getText());
            } else {
                // For every other DRD the unit value is parsed back from the label's display text.
                // The stored unit value therefore has only the precision that
                // MoedaUtil.bigDecimalToString kept, not the 14-place quotient computed by
                // calcularValorUnitario.
                bemServico.setQuantidade(txtQuantidade.getBigDecimal());
                bemServico.setValorUnitario(MoedaUtils.converterStringValor(lblValorUnitario.getText()));

                // The spouse flag is written only for vehicle-rental DRDs. For other DRDs,
                // bemServico keeps whatever conjuge value it already had.
                if (bemServico.getDrdBemServico().isDRDCessaoLocacaoVeiculos()) {
                    bemServico.setConjuge(chkConjuge.isSelected());
                }
            }

            this.validarEIncluirDetalhamentoNoLancamento();

            // Reads a static flag kept by ControladorMensagensConfirmativa from a confirmation
            // message. When the flag is set, the item just edited is detached from the form by
            // starting a new BemServico for the current lancamento.
            if (ControladorMensagensConfirmativa.isBtnSimClicked()) {
                bemServico = new BemServico(this.getLancamento());
            }
        }
    }

    /**
     * Routes the single locator/plate text into one BemServico property chosen by DRD kind. The
     * first matching branch wins, so flight tickets are tested before the vehicle cases. A DRD
     * that matches no branch stores nothing from that field.
     */
    private void addLocalizadorPlacaVeiculo() {
        if (bemServico.getDrdBemServico().isDRDPassagensAereas()) {
            bemServico.setNumeroLocalizador(txtLocalizadorPlaca.getText());
        } else if (bemServico.getDrdBemServico().isDRDCessaoLocacaoVeiculos()
            || bemServico.getDrdBemServico().isDRDDespesaPublicidadeCarroSom()
            || (bemServico.getDrdBemServico().isDRDBensPermanentes() && bemServico.getTipoBem() != null
            && bemServico.getTipoBem().equals("21"))) {
            // The permanent-goods case applies only when a type of good is set and
            // getTipoBem().equals("21") holds. Its outcome therefore depends on TipoBem.equals
            // when it is given that string.
            bemServico.setPlacaVeiculo(txtLocalizadorPlaca.getText());
        } else if (bemServico.getDrdBemServico().isDRDDespesaServicosAdvocaticios()) {
            // The advocacy case stores the text as a council registration number and marks the
            // item as having an estimated OAB.
            boolean isOabEstimado = Boolean.TRUE;
            bemServico.setNumeroRegistroConselho(txtLocalizadorPlaca.getText());
            bemServico.setOabEstimado(isOabEstimado);
        } else if (bemServico.getDrdBemServico().isDRDDespesaServicosContabeis()) {
            // The accounting case stores the same text as a council registration number, but sets
            // the CRC flag instead of the OAB flag.
            boolean isCrcEstimado = Boolean.TRUE;
            bemServico.setNumeroRegistroConselho(txtLocalizadorPlaca.getText());
            bemServico.setCrcEstimado(isCrcEstimado);
        }
    }

    /**
     * Derives unit value = total ÷ quantity, but only when quantity is present and greater than
     * zero. With quantity empty or 0, the label keeps its previous text. A null total is first
     * written back to the field as zero, so the division never sees null.
     */
    private void calcularValorUnitario() {
        if (txtQuantidade.getBigDecimal() != null && txtQuantidade.getBigDecimal().compareTo(BigDecimal.ZERO) > 0) {

            if (txtValorTotal.getBigDecimal() == null) {
                txtValorTotal.setText(BigDecimal.ZERO);
            }

            // The quotient uses 14 decimal places with HALF_EVEN. For example, a total of 10 with
            // quantity 3 gives 3.33333333333333, which is then formatted for the label.
            BigDecimal divide = txtValorTotal.getBigDecimal().divide(txtQuantidade.getBigDecimal(), 14, BigDecimal.ROUND_HALF_EVEN);
            lblValorUnitario.setText(MoedaUtil.bigDecimalToString(divide));
        }
    }

    /**
     * Resolves the lancamento being detailed: the despesa if telaDespesas is set, else the
     * receita. Every path that creates a new BemServico calls this method, so a dialog with
     * neither parent fails there with this RuntimeException.
     */
    private AbstractLancamento getLancamento() {
        if (telaDespesas != null) {
            return telaDespesas.getDespesa();
        }

        if (telaDoacoes != null) {
            return telaDoacoes.getReceita();
        }

        throw new RuntimeException("A tela de detalhamento precisa conhecer ou a tela de despesa ou a tela de receita.");
    }

    /**
     * Validates and stores the current item. Validation always goes through AplicacaoDespesa with
     * the current prestador, for receitas as well. The item is removed before it is added, so an
     * item that was picked from the table and edited is replaced rather than listed twice.
     */
    private void validarEIncluirDetalhamentoNoLancamento() throws HeadlessException {
        try {

            AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance()
                .getServico(AplicacaoDespesa.class);

            aplicacaoDespesa.validarBemServico(bemServico, PrestadorSession.getPrestadorContaAtual());

            AbstractLancamento lancamento = this.getLancamento();

            if (lancamento.getBemServicos() != null) {
                lancamento.getBemServicos().remove(bemServico);
            }

            lancamento.adicionarBemServico(bemServico);

            // The table, the dialog's total label and the parent's value field are all refreshed
            // from the same list after the add, so all three show the same total.
            tblDetalheReceitaEstimada.setDadosTabela(lancamento.getBemServicos());

            exibirValorTotal(lancamento);

            if (telaDespesas != null) {
                telaDespesas.getTxtValor().setText(lancamento.calcularValorTotalBemServico());
            } else if (telaDoacoes != null) {

                Receita receita = (Receita) lancamento;
                DetalheEspecieRecursoStrategy detalheEspecieRecurso = receita.getDetalheEspecieRecurso();

                // Adding an estimated item to a receita whose espécie detail is not
                // DetalheEspecieRecursoEstimado switches it to a new estimated detail, discarding
                // the previous strategy object.
                if (!(detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado)) {
                    detalheEspecieRecurso = new DetalheEspecieRecursoEstimado();
                    receita.setDetalheEspecieRecurso(detalheEspecieRecurso);
                }

                DetalheEspecieRecursoEstimado recursoEstimado = (DetalheEspecieRecursoEstimado) receita.getDetalheEspecieRecurso();
                receita.setDetalheEspecieRecurso(recursoEstimado);

                telaDoacoes.getTxtValor().setText(receita.calcularValorTotalBemServico());
            }

            // Clearing happens only on success. On a validation error the user's input stays in
            // the form so it can be corrected.
            this.limpaCampos();
        } catch (Sepel2RuntimeException ex) {
            // Only the receita path builds a retry action, which reruns Adicionar. For despesas,
            // null is passed to TratarSepel2Exception.tratar as the action.
            ActionListener eventoSalvar = null;
            if (telaDoacoes != null) {
                eventoSalvar = new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        btnAdicionarActionPerformed(evt);
                    }
                };
            }
            TratarSepel2Exception.tratar(this, null, bemServico, ex, eventoSalvar);
        } catch (RepositorioException | ServicoNaoLocalizadoException e) {
            // Repository and service-lookup failures only show their message, with this dialog as
            // the parent window.
            TratarSepel2Exception.mostraMensagemErro(e.getMessage(), this, null);
        }
    }

    public void ifTelaDoacoesIsNotNull() throws HeadlessException {
    }

    /**
     * Copies the chosen FonteAvaliacao into bemServico. The free-text description is copied only
     * when the fonte isOutra. A selection that is not a FonteAvaliacao, which includes the despesa
     * case where the combo is never filled, leaves the item's previous values unchanged.
     */
    private void addFonteAvaliacao() {
        Object objFonteAvaliacao = cbxFonteAvaliacao.getSelectedItem();

        if (objFonteAvaliacao instanceof FonteAvaliacao) {
            FonteAvaliacao fonteAvaliacao = (FonteAvaliacao) objFonteAvaliacao;
            bemServico.setFonteAvaliacao(fonteAvaliacao);

            if (fonteAvaliacao.isOutra()) {
                bemServico.setFonteAvaliacaoDescricaoOutro(txtFonteAvaliacaoDescricaoOutro.getText());
            }
        }
    }

    /**
     * The container holds a PnlTipoBem only when enabledTipoBem was called with a permanent-goods
     * DRD, so a non-empty container means component 0 is that panel. For a land motor vehicle the
     * plate is taken from the locator field here; addLocalizadorPlacaVeiculo may write it again.
     */
    private void addTipoBem() {
        if (conteinerTipoBem.getComponentCount() > 0) {
            PnlTipoBem pnlTipoBem = (PnlTipoBem) conteinerTipoBem.getComponent(0);
            Object objTipoBem = pnlTipoBem.getCbxTipoBem().getSelectedItem();

            if (objTipoBem instanceof TipoBem) {
                TipoBem tipoBem = (TipoBem) objTipoBem;
                bemServico.setTipoBem(tipoBem);

                if (tipoBem.isTipoBemVeiculoAutomotorTerrestre()) {
                    bemServico.setPlacaVeiculo(this.getTxtLocalizador().getText());
                }
            }
        }
    }

    /**
     * Copies the selected DRD into the item. With no DRD selected, the item keeps the DRD it
     * already had.
     */
    private void addDrdBemServico() {
        Object objDRDEstimado = cbxNaturezaRecurso.getSelectedItem();

        if (objDRDEstimado instanceof DRD) {
            bemServico.setDrdBemServico((DRD) objDRDEstimado);
        }
    }

    /**
     * Does nothing unless a table row is selected. Otherwise it validates and removes that row
     * through the application service matching the parent screen, then refreshes the table and
     * both totals. limpaCampos runs after either branch, whatever the outcome.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        if (this.tblDetalheReceitaEstimada.getLinhaSelecionada() != null) {

            if (telaDoacoes != null) {
                DetalheEspecieRecursoStrategy detalheEspecieRecurso = telaDoacoes.getReceita().getDetalheEspecieRecurso();

                // For receitas, removal happens only when the espécie detail is already estimated.
                // Otherwise nothing is removed, and the form is still cleared below.
                if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
                    DetalheEspecieRecursoEstimado recursoEstimado = (DetalheEspecieRecursoEstimado) detalheEspecieRecurso;

                    try {

                        AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance()
                            .getServico(AplicacaoReceita.class);

                        // bemServico points at the selected row before validation. If validation
                        // fails, the shared field still refers to the listed item when the
                        // exception handler receives it.
                        bemServico = this.tblDetalheReceitaEstimada.getLinhaSelecionada();

                        aplicacaoReceita.validarExcluirBemServico(bemServico);

                        Receita receita = telaDoacoes.getReceita();
                        receita.getBemServicos().remove(bemServico);
                        tblDetalheReceitaEstimada.setDadosTabela(receita.getBemServicos());
                        telaDoacoes.getTxtValor().setText(receita.calcularValorTotalBemServico());
                        exibirValorTotal(receita);

                        // After a removal, the form starts over with a new empty item bound to the
                        // same lancamento.
                        bemServico = new BemServico(this.getLancamento());

                    } catch (MaisDeUmaPessoaJaCadastradaException | PrestadorJaCadastradoException
                             | RepositorioException | ServicoNaoLocalizadoException ex) {

                        TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

                        PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
                    } catch (Sepel2RuntimeException ex) {
                        // Passes a retry action that reruns Remover, so the user can repeat the
                        // removal after answering the error dialog.
                        TratarSepel2Exception.tratar(this, null, bemServico, ex,
                            new ActionListener() {

                                public void actionPerformed(ActionEvent evt) {
                                    btnRemoverActionPerformed(evt);
                                }
                            });
                    }

                }
            } else if (telaDespesas != null) {

                try {

                    AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance()
                        .getServico(AplicacaoDespesa.class);

                    bemServico = this.tblDetalheReceitaEstimada.getLinhaSelecionada();

                    aplicacaoDespesa.validarExcluirBemServico(bemServico);

                    // Despesa items marked as imobilizado are refused after service validation.
                    // The plain RuntimeException thrown here is reported by the last catch, which
                    // shows its message and logs it.
                    if (bemServico.isBemImobilizado()) {
                        throw new RuntimeException("O bem móvel ou imóvel não pode ser removido, porque foi imobilizado. ");
                    }

                    telaDespesas.getDespesa().getBemServicos().remove(bemServico);

                    tblDetalheReceitaEstimada.setDadosTabela(telaDespesas.getDespesa().getBemServicos());
                    telaDespesas.getTxtValor().setText(telaDespesas.getDespesa().calcularValorTotalBemServico());
                    exibirValorTotal(telaDespesas.getDespesa());
                    bemServico = new BemServico(this.getLancamento());
                } catch (MaisDeUmaPessoaJaCadastradaException ex) {
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

                    PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
                } catch (PrestadorJaCadastradoException ex) {
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

                    PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
                } catch (Sepel2RuntimeException ex) {
                    TratarSepel2Exception.tratar(this, null, bemServico, ex,
                        new ActionListener() {

                            public void actionPerformed(ActionEvent evt) {
                                btnRemoverActionPerformed(evt);
                            }
                        });
                } catch (RepositorioException | ServicoNaoLocalizadoException | RuntimeException ex) {
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);

                    PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, null, ex);
                }

            }

            // Resetting here rebuilds the table and starts a new item, even when the removal above
            // failed or was skipped.
            this.limpaCampos();
        }
    }

    /**
     * Reshapes the form for the newly selected DRD. It rebuilds the type-of-good panel, re-shows
     * the quantity and unit-value fields through the three verificar methods, and decides whether
     * the spouse checkbox is visible.
     */
    private void cbxNaturezaRecursoItemStateChanged(ItemEvent evt) {
        Object objDRD = cbxNaturezaRecurso.getSelectedItem();

        if (objDRD instanceof DRD) {
            DRD drd = (DRD) objDRD;
            this.enabledTipoBem(drd);
            // Each verificar method can only make the quantity and unit-value fields visible. None
            // of them hides anything.
            this.verificarPassagemAerea(drd);
            chkConjuge.setVisible(isExibirChkConjuge && drd.isDRDCessaoLocacaoVeiculos());
            this.verificarAdvogado(drd);
            this.verificarContador(drd);
        }
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void btnNovoActionPerformed(ActionEvent evt) {
        this.limpaCampos();
    }

    /**
     * Shows the sum of the lancamento's items in Brazilian currency format, with leading zeros
     * removed by StringUtils.retirarZerosAEsquerda.
     */
    private void exibirValorTotal(AbstractLancamento lancamento) {
        lblValorTotal.setText(StringUtils.retirarZerosAEsquerda(MoedaUtils.converterMoedaBR(lancamento.calcularValorTotalBemServico())));
    }

    private void txtValorTotalFocusGained(FocusEvent evt) {
        txtValorTotal.selectAll();
    }

    /**
     * Total and quantity both feed the same recalculation, so whichever field was edited last
     * determines the unit value shown.
     */
    private void txtValorTotalKeyReleased(KeyEvent evt) {
        this.calcularValorUnitario();
    }

    private void txtQuantidadeKeyReleased(KeyEvent evt) {
        this.calcularValorUnitario();
    }

    private void chkConjugeActionPerformed(ActionEvent evt) {
    }

    private void txtDescricaoActionPerformed(ActionEvent evt) {
    }

    /**
     * Cria a tela de detalhamento a partir da tela de doações.
     */
    public TelaDetalhamentoEstimado(Frame parent, boolean modal, TelaDoacoes telaDoacoes) {
        super(parent, modal);
        this.telaDoacoes = telaDoacoes;
        Object selectedItem = telaDoacoes.getCbxDrd().getSelectedItem();
        isExibirChkConjuge = PrestadorSession.getPrestadorContaAtual() instanceof PessoaCandidato
            && selectedItem instanceof DRD && ((DRD)selectedItem).isDRDRecursoPessoaFisica();
        initTela();
    }

    /**
     * Cria a tela de detalhamento a partir da tela de despesas.
     */
    public TelaDetalhamentoEstimado(Frame parent, boolean modal, TelaDespesas telaDespesas) {
        super(parent, modal);
        this.telaDespesas = telaDespesas;
        initTela();
        DRD drd = (DRD)telaDespesas.getCbxTipoDespesa().getSelectedItem();
        cbxNaturezaRecurso.setSelectedItem(drd);
        cbxNaturezaRecurso.setEnabled(drd.isDRDDespesaDoacaoTerceiros());
    }

    /**
     * Builds the table on first call. The receita layout has six columns (with Fonte de Avaliação)
     * and the despesa layout has five, and the titles, fields and formats arrays must stay the
     * same length. The code after the null check runs on every call, so each call registers the
     * JTable as a selection listener again.
     */
    public TabelaTSE<BemServico> getTblDoacoes() {
        if (tblDetalheReceitaEstimada == null) {
            tblDetalheReceitaEstimada = new TabelaTSE<BemServico>();
            tblDetalheReceitaEstimada.setClasse(BemServico.class);

            if (telaDoacoes != null) {
                tblDetalheReceitaEstimada.setTilulosColunas(new String[] { "Natureza do Recurso", "Descrição", "Qtd.", "Qtd. Disponível",
                    "Valor Unitário", "Fonte de Avaliação" });
                tblDetalheReceitaEstimada
                    .setCamposColunas(new String[] { "drdBemServico", "descricao", "strQuantidade", "strQuantidadeDisponivel", "strValorUnitario",
                    "fonteAvaliacao" });
                tblDetalheReceitaEstimada.setFormatosColunas(new String[] { "L100", "L100", "C10", "C50", "R50", "L100" });
            } else if (telaDespesas != null) {
                tblDetalheReceitaEstimada.setTilulosColunas(new String[] { "Natureza do Recurso", "Descrição", "Qtd.", "Qtd. Disponível",
                    "Valor Unitário" });
                tblDetalheReceitaEstimada.setCamposColunas(new String[] { "drdBemServico", "descricao", "strQuantidade", "strQuantidadeDisponivel",
                    "strValorUnitario" });
                tblDetalheReceitaEstimada.setFormatosColunas(new String[] { "L100", "L100", "C10", "C50", "R50" });
            }

            tblDetalheReceitaEstimada.setSelecionaLinha(true);
            tblDetalheReceitaEstimada.mostra();
            tblDetalheReceitaEstimada.updateUI();

            // A row click is handled by SelecionarDetalhamentoEstimadoTabelaMouseClicked, which
            // receives this dialog so it can reach the public getters and setters.
            tblDetalheReceitaEstimada.getJTable().addMouseListener(new SelecionarDetalhamentoEstimadoTabelaMouseClicked(this));

        }

        ListSelectionModel listMod = tblDetalheReceitaEstimada.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblDetalheReceitaEstimada.getJTable());

        // A receita's items are loaded only when its espécie detail is already estimated.
        // Otherwise the table is shown empty. A despesa's items are always loaded.
        if (telaDoacoes != null) {
            Receita receita = telaDoacoes.getReceita();
            DetalheEspecieRecursoStrategy detalheEspecieRecurso = receita.getDetalheEspecieRecurso();

            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
                tblDetalheReceitaEstimada.setDadosTabela(receita.getBemServicos());
            }
        } else if (telaDespesas != null) {
            tblDetalheReceitaEstimada.setDadosTabela(telaDespesas.getDespesa().getBemServicos());
        }

        return tblDetalheReceitaEstimada;
    }

    /**
     * Discards the current table and builds a new one, so the panel always reflects the
     * lancamento's current list.
     */
    private void initTblDoacoes() {
        tblDetalheReceitaEstimada = null;
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblDoacoes(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    /**
     * For permanent-goods DRDs, a PnlTipoBem is added, and each change in its combo lets
     * MudaLocalizadorPlacaVeiculoUtil adjust the locator, quantity, unit and info widgets. For any
     * other DRD, including null, a throwaway panel is used only to call that utility once with the
     * DRD and the panel's current selection. That panel is never added to the container. The
     * dialog is repacked so its size follows the panel change.
     */
    private void enabledTipoBem(DRD drd) {
        conteinerTipoBem.removeAll();

        if (drd != null && drd.isDRDBensPermanentes()) {
            PnlTipoBem pnlTipoBem = new PnlTipoBem();
            pnlTipoBem.getCbxTipoBem().addActionListener((event) -> {
                MudaLocalizadorPlacaVeiculoUtil.execute(pnlTipoBem, drd, lblLocalizadorPlaca, txtLocalizadorPlaca, lblValorUnitario, lbValorUnit,
                    txtQuantidade, lbQuantidade, lblInformativo, pnlTipoBem.getCbxTipoBem().getSelectedItem());
            });
            conteinerTipoBem.add(pnlTipoBem, BorderLayout.CENTER);
        } else {
            PnlTipoBem pnlTipoBem = new PnlTipoBem();

            MudaLocalizadorPlacaVeiculoUtil.execute(pnlTipoBem, drd, lblLocalizadorPlaca, txtLocalizadorPlaca, lblValorUnitario, lbValorUnit,
                txtQuantidade, lbQuantidade, lblInformativo, pnlTipoBem.getCbxTipoBem().getSelectedItem());

            conteinerTipoBem.remove(pnlTipoBem);
        }

        conteinerTipoBem.updateUI();
        this.pack();
    }

    private void verificarPassagemAerea(DRD drd) {
        if (drd != null && !drd.isDRDPassagensAereas()) {
            lblValorUnitario.setVisible(true);
            lbValorUnit.setVisible(true);
            txtQuantidade.setVisible(true);
            lbQuantidade.setVisible(true);
        }
    }

    private void verificarAdvogado(DRD drd) {
        if (drd != null && !drd.isDRDDespesaServicosAdvocaticios()) {
            lblValorUnitario.setVisible(true);
            lbValorUnit.setVisible(true);
            txtQuantidade.setVisible(true);
            lbQuantidade.setVisible(true);
        }
    }

    private void verificarContador(DRD drd) {
        if (drd != null && !drd.isDRDDespesaServicosContabeis()) {
            lblValorUnitario.setVisible(true);
            lbValorUnit.setVisible(true);
            txtQuantidade.setVisible(true);
            lbQuantidade.setVisible(true);
        }
    }

    /**
     * Shows or hides the "Descrição Outro" label and field together, and repacks the dialog so the
     * layout closes or opens the gap.
     */
    public void enabledDescricaoOutro(boolean flag) {
        lblDescricaoOutro.setVisible(flag);
        txtFonteAvaliacaoDescricaoOutro.setVisible(flag);

        this.pack();
    }

    /**
     * Installs FormataTextoString documents after initComponents has created the fields. Both
     * description fields get a length of 100, and the locator field gets 6, each with its own
     * character list.
     */
    private void addLimiteCampos() {
        txtDescricao.setDocument(new FormataTextoString(100,
            "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));

        txtFonteAvaliacaoDescricaoOutro.setDocument(new FormataTextoString(100,
            "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));

        txtLocalizadorPlaca.setDocument(
            new FormataTextoString(6, "aãáàâbcdeéêfghiíjklmnoõóôpqrstuüúvwxyzç \"'!@#$&*()-_=+{[]}|<>,.;:/?ªºAÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
    }

    /**
     * Receitas get the natureza-de-recurso and fonte-de-avaliação lists. Despesas get the
     * goods/services expense types, and the fonte combo stays empty and hidden. Either populate
     * call may throw, which initTela catches.
     */
    private void populaCombos() throws ServicoNaoLocalizadoException, RepositorioException {
        if (telaDoacoes != null) {
            PopularComboNaturezaRecursoAction.getInstance().populate(cbxNaturezaRecurso);
            PopularComboFonteAvaliacaoAction.getInstance().populate(cbxFonteAvaliacao);

            // Deixa os campos visíveis para as contas de receita estimada, mas não para as de despesa estimada.
            this.enabledFonteAvaliacao(true);
        } else if (telaDespesas != null) {
            PopularComboTipoBensServicoDespesaAction.getInstance().populate(cbxNaturezaRecurso);

            // Deixa os campos visíveis para as contas de receita estimada, mas não para as de despesa estimada.
            this.enabledFonteAvaliacao(false);
        }
    }

    public JComboBox getCbxFonteAvaliacao() {
        return cbxFonteAvaliacao;
    }

    public JComboBox getCbxNaturezaRecurso() {
        return cbxNaturezaRecurso;
    }

    public TxtPadrao getTxtDescricao() {
        return txtDescricao;
    }

    public TxtPadrao getTxtFonteAvaliacaoDescricaoOutro() {
        return txtFonteAvaliacaoDescricaoOutro;
    }

    public TxtQuantidadeTresCasasDecimais getTxtQuantidade() {
        return txtQuantidade;
    }

    public JPanel getConteinerTipoBem() {
        return conteinerTipoBem;
    }

    /**
     * Resets the form in dependency order. Fields are cleared first, then the type-of-good panel
     * and the table are rebuilt. For despesas the parent's type is reselected, which reruns the
     * DRD handler. Finally a new item is started, focus returns to the combo and the unit value is
     * set to zero.
     */
    private void limpaCampos() {
        LimpaCamposUtil.limpaCampos(this);
        this.chkConjuge.setSelected(false);
        this.enabledTipoBem(null);
        this.initTblDoacoes();
        if (telaDespesas != null) {
            this.cbxNaturezaRecurso.setSelectedItem(telaDespesas.getCbxTipoDespesa().getSelectedItem());
        }
        bemServico = new BemServico(this.getLancamento());
        cbxNaturezaRecurso.grabFocus();
        lblValorUnitario.setText(MoedaUtil.bigDecimalToString(BigDecimal.ZERO));
    }

    /**
     * Initialisation order: widgets, then combos, table, hidden optional fields, input limits,
     * total label and a new item, then pack and centering. An exception from populaCombos is only
     * logged, and every later step is skipped, including the creation of bemServico.
     */
    private void initTela() {
        try {

            this.initComponents();
            this.populaCombos();
            this.initTblDoacoes();
            this.enabledTipoBem(null);
            this.enabledDescricaoOutro(false);

            this.txtLocalizadorPlaca.setVisible(false);
            this.lblLocalizadorPlaca.setVisible(false);
            this.lblInformativo.setVisible(false);
            this.addLimiteCampos();
            this.chkConjuge.setVisible(false);
            AbstractLancamento lancamento = this.getLancamento();
            this.exibirValorTotal(lancamento);
            this.bemServico = new BemServico(lancamento);
            this.pack();

            CentralizarTela.execute(this);

        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            PrestadorSession.getSpceLogger().errorLog(TelaDetalhamentoEstimado.class, null, e);
        }
    }

    /**
     * Hides the fonte combo and its label as a pair. Used only by populaCombos, with true for
     * receitas and false for despesas.
     */
    private void enabledFonteAvaliacao(boolean flag) {
        this.cbxFonteAvaliacao.setVisible(flag);
        this.lblFonteAvaliacao.setVisible(flag);
    }

    public BemServico getBemServico() {
        return bemServico;
    }

    /**
     * Lets code outside the dialog replace the item under edit. The next Adicionar mutates the
     * object given here and then replaces it in the lancamento's list.
     */
    public void setBemServico(BemServico bemServico) {
        this.bemServico = bemServico;
    }

    public TxtValor getTxtValorTotal() {
        return this.txtValorTotal;
    }

    public JLabel getLblValorUnitario() {
        return lblValorUnitario;
    }

    /**
     * Both this getter and getTxtOab return the same shared locator/plate/registration field.
     */
    public TxtPadraoFormatado getTxtLocalizador() {
        return this.txtLocalizadorPlaca;
    }

    public TxtPadraoFormatado getTxtOab() {
        return this.txtLocalizadorPlaca;
    }

    public JCheckBox getChkConjuge() {
        return chkConjuge;
    }

}
