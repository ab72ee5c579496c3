/*
 * Lets the user split one expense, held by the TelaDespesas given to the constructor, into
 * goods-and-services items. The user types a description, a quantity and a total, and the panel
 * derives a unit price from them. Adicionar validates the item through AplicacaoDespesa, obtained
 * from ServiceLocatorSingleton, and then puts it into the expense's item list. After each add or
 * remove, the table and the totals on this panel and on the parent screen are refreshed, and the
 * form is reset through limpaCampos. The bemServico and benServicoJaCriado pair decides whether
 * Adicionar edits the selected row or a new item. The expense type selected on the parent screen
 * controls the plate field, the quantity lock and the goods-type subpanel, so the parent must have
 * a DRD selected whenever the form is set up or cleared.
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
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SalvarDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.SelecionarDetalhamentoEstimadoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem.PnlTipoBem;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Keeps no item list of its own: every action reads and writes the current Despesa of the
 * TelaDespesas passed in, and the table is always reloaded from that expense's list.
 */
public class PnlDetalhamentoDespesa extends javax.swing.JPanel {

    /**
     * Set back to null and rebuilt by initTblDoacoes on every clear, which drops any row
     * selection, so code must fetch it through this field each time rather than keep an older
     * instance.
     */
    private TabelaTSE<BemServico> tblDetalheReceitaEstimada;
    private final TelaDespesas telaDespesas;
    /**
     * True only while bemServico is a new item made by Adicionar that has not been stored yet. If
     * validation fails, the flag stays set, so a retried Adicionar reuses that same object instead
     * of building another. limpaCampos sets it back to false.
     */
    private boolean benServicoJaCriado = false;
    /**
     * The item being filled in: the selected table row, a freshly created item, or whatever
     * setBemServico placed here. Remover sets it to null after a removal.
     */
    private BemServico bemServico;
    private javax.swing.JButton btnAdicionar;
    private javax.swing.JButton btnNovo;
    private javax.swing.JButton btnRemover;
    private javax.swing.JComboBox cbxFonteAvaliacao;
    private javax.swing.JPanel conteinerBotoes;
    private javax.swing.JPanel conteinerDadosBem;
    private javax.swing.JPanel conteinerTipoBem;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblDadosBasicosTitular;
    private javax.swing.JLabel lblDadosBasicosTitular1;
    private javax.swing.JLabel lblDescricaoOutro;
    private javax.swing.JLabel lblFonteAvaliacao;
    private javax.swing.JLabel lblInformativo;
    private javax.swing.JLabel lblNomeCandidato;
    private javax.swing.JLabel lblNomeCandidato1;
    private javax.swing.JLabel lblPlacaVeiculo;
    private javax.swing.JLabel lblValorTotal;
    private javax.swing.JLabel lblValorUnitario;
    private javax.swing.JPanel pnlTabela;
    private javax.swing.JSeparator separadorDadosBasicos;
    private TxtPadrao txtDescricao;
    private TxtPadrao txtFonteAvaliacaoDescricaoOutro;
    private TxtValor txtPlacaVeiculo;
    private TxtQuantidadeTresCasasDecimais txtQuantidade;
    private TxtValor txtValorTotal;

    /**
     * initTela calls initComponents a second time, after telaDespesas has been assigned, so the
     * widgets that remain in use are the ones built by that second call.
     */
    public PnlDetalhamentoDespesa(TelaDespesas telaDespesas) {
        initComponents();
        this.telaDespesas = telaDespesas;
        initTela();
    }

    /**
     * Builds every widget, wires its listeners and lays it out. It assigns every component field,
     * so calling it again replaces all of them with fresh widgets, which initTela does.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        separadorDadosBasicos = new javax.swing.JSeparator();
        lblDadosBasicosTitular = new javax.swing.JLabel();
        conteinerBotoes = new javax.swing.JPanel();
        btnAdicionar = new javax.swing.JButton();
        btnRemover = new javax.swing.JButton();
        btnNovo = new javax.swing.JButton();
        pnlTabela = new javax.swing.JPanel();
        conteinerDadosBem = new javax.swing.JPanel();
        lblNomeCandidato1 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        cbxFonteAvaliacao = new javax.swing.JComboBox<>();
        lblNomeCandidato = new javax.swing.JLabel();
        txtFonteAvaliacaoDescricaoOutro = new TxtPadrao();
        lblDescricaoOutro = new javax.swing.JLabel();
        lblFonteAvaliacao = new javax.swing.JLabel();
        txtDescricao = new TxtPadrao();
        conteinerTipoBem = new javax.swing.JPanel();
        txtQuantidade = new TxtQuantidadeTresCasasDecimais();
        jLabel9 = new javax.swing.JLabel();
        txtValorTotal = new TxtValor();
        lblValorUnitario = new javax.swing.JLabel();
        txtPlacaVeiculo = new TxtValor();
        lblPlacaVeiculo = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        lblDadosBasicosTitular1 = new javax.swing.JLabel();
        lblValorTotal = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        lblInformativo = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        lblDadosBasicosTitular.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular.setText("Detalhamento da Despesa");

        conteinerBotoes.setBackground(new java.awt.Color(255, 255, 255));

        btnAdicionar.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnAdicionar.setMnemonic('A');
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        conteinerBotoes.add(btnAdicionar);

        btnRemover.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnRemover.setMnemonic('R');
        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        conteinerBotoes.add(btnRemover);

        btnNovo.setFont(new java.awt.Font("DejaVu Sans", 0, 11)); // NOI18N
        btnNovo.setMnemonic('A');
        btnNovo.setText("   Novo   ");
        btnNovo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        conteinerBotoes.add(btnNovo);

        pnlTabela.setLayout(new java.awt.BorderLayout());

        conteinerDadosBem.setBackground(new java.awt.Color(255, 255, 255));

        lblNomeCandidato1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblNomeCandidato1.setText("Quantidade");

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jLabel8.setText("Valor Unitário (R$)");

        cbxFonteAvaliacao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Changing the valuation source shows or hides the "Descrição Outro" label and field
        // through cbxFonteAvaliacaoActionPerformed.
        cbxFonteAvaliacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxFonteAvaliacaoActionPerformed(evt);
            }
        });

        lblNomeCandidato.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblNomeCandidato.setText("Descrição");

        lblDescricaoOutro.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblDescricaoOutro.setText("Descrição Outro");

        lblFonteAvaliacao.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblFonteAvaliacao.setText("Fonte de Avaliação");

        conteinerTipoBem.setBackground(new java.awt.Color(255, 255, 255));
        conteinerTipoBem.setLayout(new java.awt.BorderLayout());

        // Placeholder only; configurarPlacaVeiculo, run from initTela and limpaCampos, overwrites
        // it with 1 or 0 before the user types anything.
        txtQuantidade.setText("txtQuantidadeTresCasasDecimais1");
        // Quantity and total both recompute the unit price on every key release, so the label
        // follows the typing without a separate button.
        txtQuantidade.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtQuantidadeKeyReleased(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel9.setText("Valor Total (R$)");

        txtValorTotal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtValorTotalFocusGained(evt);
            }
        });
        txtValorTotal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtValorTotalKeyReleased(evt);
            }
        });

        // The unit price is a read-only label, not an input. It is set only by
        // calcularValorUnitario or by a reset to zero, and Adicionar parses the stored price back
        // from this text.
        lblValorUnitario.setBackground(new java.awt.Color(204, 204, 204));
        lblValorUnitario.setForeground(new java.awt.Color(102, 102, 102));
        lblValorUnitario.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorUnitario.setText("0,00");
        lblValorUnitario.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        lblPlacaVeiculo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblPlacaVeiculo.setText("Placa do Veículo");

        // In GroupLayout every component must appear in both the horizontal and the vertical
        // group. When a widget is moved or added here, both groups below have to be changed
        // together.
        GroupLayout conteinerDadosBemLayout = new GroupLayout(conteinerDadosBem);
        conteinerDadosBem.setLayout(conteinerDadosBemLayout);
        conteinerDadosBemLayout.setHorizontalGroup(
            conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(conteinerTipoBem, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(txtDescricao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                            .addComponent(lblNomeCandidato)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addComponent(lblFonteAvaliacao)
                                    .addGap(62, 62, 62))
                                .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                        .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING, false)
                                            .addComponent(lblNomeCandidato1)
                                            .addComponent(txtQuantidade, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING, false)
                                            .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                                .addComponent(jLabel8)
                                                .addGap(78, 78, 78))
                                            .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                                .addComponent(lblValorUnitario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(6, 6, 6))))
                                    .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                        .addComponent(cbxFonteAvaliacao, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(ComponentPlacement.RELATED))))
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addComponent(lblDescricaoOutro)
                                    .addGap(138, 228, Short.MAX_VALUE))
                                .addComponent(txtFonteAvaliacaoDescricaoOutro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(txtValorTotal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel9))
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                            .addPreferredGap(ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                                            .addComponent(lblPlacaVeiculo)
                                            .addGap(72, 72, 72))
                                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(txtPlacaVeiculo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))))
                    .addContainerGap())
        );
        conteinerDadosBemLayout.setVerticalGroup(
            conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                    .addComponent(lblNomeCandidato, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addGap(10, 10, 10)
                    .addComponent(txtDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addGap(21, 21, 21)
                                    .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(txtValorTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtPlacaVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jLabel9)
                                    .addComponent(lblPlacaVeiculo)))
                            .addGap(0, 81, Short.MAX_VALUE))
                        .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel8, Alignment.TRAILING)
                                .addComponent(lblNomeCandidato1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(txtQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblValorUnitario))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(conteinerDadosBemLayout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addComponent(lblDescricaoOutro, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                    .addGap(2, 2, 2)
                                    .addComponent(txtFonteAvaliacaoDescricaoOutro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(conteinerDadosBemLayout.createSequentialGroup()
                                    .addComponent(lblFonteAvaliacao, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cbxFonteAvaliacao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(conteinerTipoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
        );

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        lblDadosBasicosTitular1.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular1.setText("Total: R$");

        lblValorTotal.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblValorTotal.setText("0,00");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addContainerGap(492, Short.MAX_VALUE)
                    .addComponent(lblDadosBasicosTitular1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblValorTotal)
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblDadosBasicosTitular1)
                        .addComponent(lblValorTotal))
                    .addGap(16, 16, 16))
        );

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));

        lblInformativo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // Made visible only in the vehicle cases, where quantity is locked at 1: by
        // configurarPlacaVeiculo for vehicle expense types, and by the goods-type listener for
        // land motor vehicles.
        lblInformativo.setText("Para esse tipo de conta só é permitido o lançamento de 1 veículo por vez para que seja possível identificar a placa do automóvel. Caso precise lançar mais de um efetue novos lançamentos.");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblInformativo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(lblInformativo, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
        );

        // Stacks, from top to bottom: the title, the separator, the item form, the buttons, the
        // notice, the table (fixed at 132 high) and the total strip. The bottom gap stretches,
        // which keeps the total strip pinned near the panel's lower edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separadorDadosBasicos, GroupLayout.PREFERRED_SIZE, 542, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(conteinerBotoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblDadosBasicosTitular, Alignment.LEADING)
                            .addComponent(conteinerDadosBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap(94, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblDadosBasicosTitular)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(separadorDadosBasicos, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(conteinerDadosBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(conteinerBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18))
        );
    }// </editor-fold>                        

    // <editor-fold defaultstate="collapsed" desc="Acoes">
    private void btnAdicionarActionPerformed(ActionEvent evt) {    
        // Looks for an item only when none is pending. With the flag set, an earlier click already
        // created a new item that failed validation, and it is reused here so its fields are
        // overwritten instead of a second object being made.
        if (!benServicoJaCriado) {
            // A selected row means this click edits that existing item in place. The flag stays
            // false, so the next click reads the selection again.
            bemServico = tblDetalheReceitaEstimada.getLinhaSelecionada();
            if (bemServico == null) {
                if(telaDespesas == null) {
                    throw new RuntimeException("A tela de detalhamento precisa " +
                            "conhecer ou a tela de despesa ou a tela de receita.");
                }
                // New items are bound to the parent screen's current expense from the moment they
                // are created, and the flag marks them as pending until they are stored.
                bemServico = new BemServico(telaDespesas.getDespesa());
                benServicoJaCriado = true;
            }
        }
        
        // The expense type comes from the parent's combo. A selection that is not a DRD leaves the
        // item's earlier type untouched.
        Object objDRDEstimado = telaDespesas.getCbxTipoDespesa().getSelectedItem();
        if(objDRDEstimado instanceof DRD) {
            bemServico.setDrdBemServico((DRD) objDRDEstimado);
        }
        
        // The goods-type subpanel is present only after enabledTipoBem(true), which happens for
        // permanent-goods expense types. Otherwise no goods type is copied to the item.
        if(conteinerTipoBem.getComponentCount() > 0) {
            PnlTipoBem pnlTipoBem = (PnlTipoBem) conteinerTipoBem.getComponent(0);
            Object objTipoBem = pnlTipoBem.getCbxTipoBem().getSelectedItem();
            if (objTipoBem instanceof TipoBem) {
                bemServico.setTipoBem((TipoBem) objTipoBem);
            }
        }
        
        bemServico.setDescricao(txtDescricao.getText());
        
        Object objFonteAvaliacao = cbxFonteAvaliacao.getSelectedItem();
        if (objFonteAvaliacao instanceof FonteAvaliacao) {
            FonteAvaliacao fonteAvaliacao = (FonteAvaliacao) objFonteAvaliacao;
            bemServico.setFonteAvaliacao(fonteAvaliacao);
            // The free-text description is copied only when the chosen source is the "other"
            // option. For any other source, earlier text on the item is not overwritten.
            if (fonteAvaliacao.isOutra()) {
                bemServico.setFonteAvaliacaoDescricaoOutro(
                        txtFonteAvaliacaoDescricaoOutro.getText());
            }
        }
        bemServico.setQuantidade(txtQuantidade.getBigDecimal());
        // Parses the unit price from the label rather than recomputing it, so the stored value is
        // the formatted figure the user sees. For example, a total of 10,00 over a quantity of 3
        // stores whatever the label shows for 3.33333333333333, not the raw quotient.
        bemServico.setValorUnitario(MoedaUtils.converterStringValor(
                lblValorUnitario.getText()));
        // Copied even when the plate field is hidden for non-vehicle items.
        bemServico.setPlacaVeiculo(txtPlacaVeiculo.getText());
        
        if (telaDespesas != null) {
            try {
                Despesa despesa = telaDespesas.getDespesa();
                AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa)
                        ServiceLocatorSingleton.getInstance().getServico(
                        AplicacaoDespesa.class);
                // Validation runs before the expense's list is touched. If it throws, the expense
                // and the table stay as they were, and the item and its flag stay pending for a
                // retry.
                aplicacaoDespesa.validarBemServico(bemServico,
                        PrestadorSession.getPrestadorContaAtual());
                // Removing first means an edited item already in the list ends up in it once, not
                // twice. Collection.remove matches by equals, and for a new item it finds nothing
                // to remove.
                if(despesa.getBemServicos() != null) {
                    despesa.getBemServicos().remove(bemServico);
                }
                despesa.adicionarBemServico(bemServico);
                // The table and both totals are rebuilt from the expense after the add, so they
                // show the list as stored and not the form's contents.
                tblDetalheReceitaEstimada.setDadosTabela(despesa.getBemServicos());
                telaDespesas.getTxtValor().setText(despesa.calcularValorTotalBemServico());
                lblValorTotal.setText(MoedaUtils.converterMoedaBR(despesa.
                        calcularValorTotalBemServico()));
                // limpaCampos rebuilds the table and clears the flag, so the next Adicionar starts
                // from the selection or from a new item. Only then is the parent's value field
                // shown.
                limpaCampos();
                telaDespesas.setVisibleValorDespesa(true);
            } catch (Sepel2RuntimeException ex) {
                // The listener calls this handler again, which lets the error handler rerun the
                // whole add. Because the flag is still set on that rerun, the pending item is
                // reused rather than created again.
                TratarSepel2Exception.tratar(PnlDetalhamentoDespesa.this, null,
                        bemServico, ex, new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                btnAdicionarActionPerformed(evt);
                            }
                        });
            } catch (ServicoNaoLocalizadoException | RepositorioException e) {
                // A lookup or repository failure only shows its message. The form keeps what the
                // user typed, and the item is not added.
                TratarSepel2Exception.mostraMensagemErro(e.getMessage(),
                        PnlDetalhamentoDespesa.this, null);
            }
        }
    }

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        // With no row selected, nothing is removed and the form is not cleared; only the
        // empty-table check at the end runs.
        if (tblDetalheReceitaEstimada.getLinhaSelecionada() != null) {
            if (telaDespesas != null) {
                try {
                    AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.
                            getInstance().getServico(AplicacaoDespesa.class);
                    // The item is taken from the selection first, so the validation and the
                    // removal act on exactly the row the user picked.
                    bemServico = tblDetalheReceitaEstimada.getLinhaSelecionada();
                    // Validation can refuse the removal by throwing. In that case the item stays
                    // in both the expense and the table.
                    aplicacaoDespesa.validarExcluirBemServico(bemServico);                
                    telaDespesas.getDespesa().getBemServicos().remove(bemServico);
                    tblDetalheReceitaEstimada.setDadosTabela(telaDespesas.
                            getDespesa().getBemServicos());
                    // Clearing the reference stops a later Adicionar with the flag set from
                    // editing the item that was just removed.
                    bemServico = null;
                } catch (MaisDeUmaPessoaJaCadastradaException | 
                         PrestadorJaCadastradoException |
                         ServicoNaoLocalizadoException | RepositorioException ex) {
                    // Checked failures are shown next to the parent screen and written to the
                    // session logger. Processing then continues to the total refresh below.
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), 
                            telaDespesas, null);
                    PrestadorSession.getSpceLogger().errorLog(SalvarDoacoesAction.class, 
                            null, ex);
                } catch (Sepel2RuntimeException ex) {
                    // Same rerun mechanism as Adicionar: the listener repeats the whole removal.
                    TratarSepel2Exception.tratar(this, null, bemServico, ex, 
                            new ActionListener() {
                                @Override
                                public void actionPerformed(ActionEvent evt) {
                                    btnRemoverActionPerformed(evt);
                                }
                            });
                }
            }

            // The totals and the form are refreshed even when the removal failed, so the figures
            // shown still match the expense's current list.
            Despesa despesa = telaDespesas.getDespesa();
            if (despesa != null) {
                telaDespesas.getTxtValor().setText(despesa.calcularValorTotalBemServico());
                lblValorTotal.setText(StringUtils.retirarZerosAEsquerda(
                        MoedaUtil.bigDecimalToString(
                        despesa.calcularValorTotalBemServico())));
            }
            
            // Limpar o painel de detalhamento dos dados
            limpaCampos();
        }
        
        // Reads the table that limpaCampos has just rebuilt from the expense's list. Once no items
        // are left, the parent's value field is hidden again.
        if(tblDetalheReceitaEstimada.getTodasLinhas().isEmpty()) {
            telaDespesas.setVisibleValorDespesa(false);
        }
        
    }

    private void btnNovoActionPerformed(java.awt.event.ActionEvent evt) {
        // Only resets the form: the expense's list is untouched, and any pending new item is
        // dropped because limpaCampos clears the flag.
        limpaCampos();
    }

    private void cbxFonteAvaliacaoActionPerformed(java.awt.event.ActionEvent evt) {
        // A selection that is not a FonteAvaliacao, such as an empty combo, leaves the visibility
        // of the "other" pair as it is.
        Object objFonteAvaliacao = cbxFonteAvaliacao.getSelectedItem();
        if (objFonteAvaliacao instanceof FonteAvaliacao) {
            FonteAvaliacao fonteAvaliacao = (FonteAvaliacao) objFonteAvaliacao;
            enabledDescricaoOutro(fonteAvaliacao.isOutra());
        }
    }

    private void txtQuantidadeKeyReleased(KeyEvent evt) {
        calcularValorUnitario();
    }

    private void txtValorTotalKeyReleased(KeyEvent evt) {
        calcularValorUnitario();
    }

    /**
     * Selecting the whole text on focus makes typing replace the previous total instead of being
     * inserted into it.
     */
    private void txtValorTotalFocusGained(FocusEvent evt) {
        txtValorTotal.selectAll();
    }
    // </editor-fold>

    private void calcularValorUnitario() {
        // A null quantity leaves the label exactly as it was.
        if (txtQuantidade.getBigDecimal() != null) {
            // A zero or negative quantity shows zero instead of dividing, since BigDecimal.divide
            // by zero would throw ArithmeticException.
            if (txtQuantidade.getBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
                // A null total also leaves the label unchanged, so it keeps the last computed
                // price.
                BigDecimal valorTotal = txtValorTotal.getBigDecimal();
                if (valorTotal != null) {
                    // Keeps 14 decimal places with half-even rounding. For example, a total of 10
                    // over a quantity of 3 gives 3.33333333333333, and a total of 10 over 2.5
                    // gives exactly 4. The label then shows MoedaUtil's formatting of that number.
                    BigDecimal divide = valorTotal.divide(txtQuantidade.
                            getBigDecimal(), 14, BigDecimal.ROUND_HALF_EVEN);
                    lblValorUnitario.setText(MoedaUtil.bigDecimalToString(divide));
                }
            } else {
                lblValorUnitario.setText(MoedaUtil.bigDecimalToString(BigDecimal.ZERO));
            }
        }
    }
    
    private void limpaCampos() {
        // Runs the shared clearing helper first, so the values set in the following steps are not
        // wiped out by it.
        LimpaCamposUtil.limpaCampos(this);
        // The unit price is reset explicitly here and is not left to the clearing helper.
        lblValorUnitario.setText(MoedaUtil.bigDecimalToString(BigDecimal.ZERO));
        // Rebuilds the goods-type subpanel only for permanent-goods expense types. Either way, any
        // goods type chosen earlier is discarded, because a fresh subpanel is created.
        if(telaDespesas != null) {
            Despesa despesa = telaDespesas.getDespesa();
            enabledTipoBem(despesa.getDrd() != null && 
                    despesa.getDrd().isDRDBensPermanentes());
        } else {
            enabledTipoBem(false);
        }
        // A fresh table has no selection, so the next Adicionar cannot pick up the row that was
        // being edited.
        initTblDoacoes();
        // Runs after enabledTipoBem, so the expense type's plate rule wins over the hiding done by
        // enabledTipoBem(false). It also resets the quantity to 1 or 0.
        configurarPlacaVeiculo();
        // Clearing the flag ends any pending new item, so the next Adicionar again starts from the
        // table selection.
        benServicoJaCriado = false;
        txtDescricao.grabFocus();
    }
    
    private void initTela() {
        try {
            // Rebuilds every widget before configuring them. The steps after this depend on that
            // order: the combos, the table and the field limits are all applied to the widgets
            // built here.
            initComponents();
            populaCombos();
            initTblDoacoes();
            enabledDescricaoOutro(false);
            this.addLimiteCampos();
            // Replaces the document that addLimiteCampos installed just before, so the arguments
            // given here are the ones that stay in effect for the description field.
            txtDescricao.setDocument(new FormataTextoString(50, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
            if (telaDespesas != null) {
                Despesa despesa = telaDespesas.getDespesa();
                // Uses the same permanent-goods test as limpaCampos, so the goods-type subpanel is
                // shown on first display under the same rule.
                enabledTipoBem(despesa.getDrd() != null && despesa.getDrd().isDRDBensPermanentes());
                lblValorTotal.setText(StringUtils.retirarZerosAEsquerda(MoedaUtils.converterMoedaBR(despesa.calcularValorTotalBemServico())));
                // Stripping leading zeros from a zero total can leave ",00"; in that case this
                // line puts back "0,00".
                if(lblValorTotal.getText().equals(",00")) lblValorTotal.setText("0,00");
                configurarPlacaVeiculo();
            }
        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            PrestadorSession.getSpceLogger().errorLog(TelaDetalhamentoEstimado.class,
                    null, e);
        }
    }
    
    private void configurarPlacaVeiculo(){
        // Casts the parent's selected item without a type check, so that item must be a non-null
        // DRD whenever this method runs.
        DRD drdSelecionada = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();
        // Both vehicle-related expense types take one vehicle per item: the plate is shown, the
        // quantity is fixed at 1 and greyed out, and the notice is displayed.
        if (drdSelecionada.isDRDCessaoLocacaoVeiculos() || drdSelecionada.isDRDDespesaPublicidadeCarroSom()) {
            lblPlacaVeiculo.setVisible(true);
            txtPlacaVeiculo.setVisible(true);
            txtQuantidade.setText(BigDecimal.ONE);
            txtQuantidade.setBackground(new Color(204, 204, 204));
            txtQuantidade.setForeground(new Color(102, 102, 102));
            txtQuantidade.setEditable(false);
            lblInformativo.setVisible(true);
        } else {
            lblPlacaVeiculo.setVisible(false);
            txtPlacaVeiculo.setVisible(false);
            // Outside the vehicle types the quantity goes back to 0 and becomes editable, so the
            // unit price shows zero until a positive quantity is typed.
            txtQuantidade.setText(BigDecimal.ZERO);
            txtQuantidade.setBackground(new Color(255, 255, 255));
            txtQuantidade.setForeground(new Color(0, 0, 0));
            txtQuantidade.setEditable(true);
            lblInformativo.setVisible(false);
        }
        // The affected widgets are refreshed so that the changes in visibility and colour take
        // effect immediately.
        txtPlacaVeiculo.updateUI();
        txtQuantidade.updateUI();
        lblInformativo.updateUI();
        txtValorTotal.updateUI();
        // Recomputes the unit price from the new quantity: with 1 it equals the total (a total of
        // 250,00 gives a unit price of 250,00), and with 0 it shows zero.
        calcularValorUnitario();
    }
    
    private void enabledFonteAvaliacao(boolean flag) {
        // Hides or shows the label together with its combo.
        cbxFonteAvaliacao.setVisible(flag);
        lblFonteAvaliacao.setVisible(flag);
    }

    /**
     * Recria a tabela de bens e serviços da despesa, descartando a seleção
     * atual.
     */
    private void initTblDoacoes() {
        // Setting the field to null makes getTblDoacoes build a new table instead of returning the
        // existing one.
        tblDetalheReceitaEstimada = null;
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        // getTblDoacoes also loads the expense's current items into the table it returns.
        pnlTabela.add(getTblDoacoes(), BorderLayout.CENTER);
        pnlTabela.updateUI();
    }

    private void enabledTipoBem(boolean flag) {
        // The container is emptied first, so it never holds more than one PnlTipoBem. Adicionar
        // reads that subpanel as component 0.
        conteinerTipoBem.removeAll();
        if (flag) {
            PnlTipoBem pnlTipoBem = new PnlTipoBem();
            // Picking a goods type re-evaluates the plate rule, in addition to the expense-type
            // rule applied by configurarPlacaVeiculo.
            pnlTipoBem.getCbxTipoBem().addActionListener(e -> {
                Object objetoTipoBem = pnlTipoBem.getCbxTipoBem().getSelectedItem();
                if (objetoTipoBem instanceof TipoBem) {
                    TipoBem tipoBem = (TipoBem) pnlTipoBem.getCbxTipoBem().getSelectedItem();
                    // A land motor vehicle gets the same lock as the vehicle expense types: the
                    // plate is shown and the quantity is fixed at 1.
                    if(tipoBem != null && tipoBem.isTipoBemVeiculoAutomotorTerrestre()){
                        lblPlacaVeiculo.setVisible(true);
                        txtPlacaVeiculo.setVisible(true);
                        txtQuantidade.setText(BigDecimal.ONE);
                        txtQuantidade.setBackground(new Color(204, 204, 204));
                        txtQuantidade.setForeground(new Color(102, 102, 102));
                        txtQuantidade.setEditable(false);
                        lblInformativo.setVisible(true);
                    }else {
                        // Unlike configurarPlacaVeiculo, this branch does not reset the quantity.
                        // A 1 left over from an earlier vehicle choice stays until the user edits
                        // it.
                        lblPlacaVeiculo.setVisible(false);
                        txtPlacaVeiculo.setVisible(false);
                        txtQuantidade.setBackground(new Color(255, 255, 255));
                        txtQuantidade.setForeground(new Color(0, 0, 0));
                        txtQuantidade.setEditable(true);
                        lblInformativo.setVisible(false);
                    }
                    txtPlacaVeiculo.updateUI();
                    txtQuantidade.updateUI();
                    lblInformativo.updateUI();
                    txtValorTotal.updateUI();
                    calcularValorUnitario();
                }
            });
            conteinerTipoBem.add(pnlTipoBem, BorderLayout.CENTER);
        } else {
            PnlTipoBem pnlTipoBem = new PnlTipoBem();
            // Hides the plate pair. The container stays empty, so Adicionar copies no goods type
            // to the item.
            lblPlacaVeiculo.setVisible(false);
            txtPlacaVeiculo.setVisible(false);
            txtPlacaVeiculo.updateUI();
            conteinerTipoBem.remove(pnlTipoBem);
        }
        conteinerTipoBem.updateUI();
    }

    /**
     * Public, so code outside this panel can also show or hide the "other description" pair.
     */
    public void enabledDescricaoOutro(boolean flag) {
        lblDescricaoOutro.setVisible(flag);
        txtFonteAvaliacaoDescricaoOutro.setVisible(flag);
    }
    
    private void addLimiteCampos() {
        // Each field gets its own FormataTextoString document. The allowed-character list is the
        // same for all three fields, and only the first argument differs.
        txtDescricao.setDocument(new FormataTextoString(100,
                "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        txtFonteAvaliacaoDescricaoOutro.setDocument(new FormataTextoString(100,
                "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        txtPlacaVeiculo.setDocument(new FormataTextoString(7,
                "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
    }
    
    private void populaCombos() throws
            ServicoNaoLocalizadoException, RepositorioException {
        // Only hides the valuation-source pair. No items are loaded into the combo here.
        if (telaDespesas != null) {
            enabledFonteAvaliacao(false);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="GetsSeters">                          
    public TabelaTSE<BemServico> getTblDoacoes() {
        // Builds the table only when the field is null, which happens at most once per
        // initTblDoacoes. Column titles, bean property names and formats are matched by their
        // position in the arrays.
        if (tblDetalheReceitaEstimada == null) {
            tblDetalheReceitaEstimada = new TabelaTSE<>();
            tblDetalheReceitaEstimada.setClasse(BemServico.class);
            tblDetalheReceitaEstimada.setTilulosColunas(new String[]{"Descrição", "Qtd.",
                "Qtd. Disponível", "Valor Unitário"});
            tblDetalheReceitaEstimada.setCamposColunas(new String[]{"descricao", "strQuantidade",
                "strQuantidadeDisponivel", "strValorUnitario"});
            tblDetalheReceitaEstimada.setFormatosColunas(new String[]{"L100", "C10", "C10", "R50"});
            tblDetalheReceitaEstimada.setSelecionaLinha(true);
            tblDetalheReceitaEstimada.mostra();
            tblDetalheReceitaEstimada.updateUI();
            // The click listener is given this panel.
            tblDetalheReceitaEstimada.getJTable().addMouseListener(
                    new SelecionarDetalhamentoEstimadoTabelaMouseClicked(this));
        }

        // Runs on every call, not only when the table is first built. Single selection keeps
        // getLinhaSelecionada to one item.
        ListSelectionModel listMod = tblDetalheReceitaEstimada.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblDetalheReceitaEstimada.getJTable());

        // The rows are reloaded from the expense on every call, so the table always reflects the
        // list as it is right now.
        if(telaDespesas != null) {
            tblDetalheReceitaEstimada.setDadosTabela(
                    telaDespesas.getDespesa().getBemServicos());
        }
        
        return tblDetalheReceitaEstimada;
    }

    public JComboBox getCbxFonteAvaliacao() {
        return cbxFonteAvaliacao;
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

    public javax.swing.JPanel getConteinerTipoBem() {
        return conteinerTipoBem;
    }

    /**
     * An item placed here by setBemServico survives only while the flag is set. When the flag is
     * false, the next Adicionar replaces it with the selected row or with a new item.
     */
    public BemServico getBemServico() {
        return bemServico;
    }

    public void setBemServico(BemServico bemServico) {
        this.bemServico = bemServico;
    }

    public javax.swing.JLabel getLblValorTotal() {
        return lblValorTotal;
    }

    public JLabel getLblValorUnitario() {
        return lblValorUnitario;
    }

    public TxtValor getTxtValorTotal() {
        return txtValorTotal;
    }

    public TxtValor getTxtPlacaVeiculo() {
        return txtPlacaVeiculo;
    }

    /**
     * Only the field is replaced. The widget placed in the layout stays the one built by
     * initComponents, while later reads, such as the plate copy in Adicionar, use the new
     * reference.
     */
    public void setTxtPlacaVeiculo(TxtValor txtPlacaVeiculo) {
        this.txtPlacaVeiculo = txtPlacaVeiculo;
    }

    // </editor-fold>
    
}
