/*
 * Runs a modal dialog for recording the sale (alienation) of a permanent asset: the user picks an
 * asset, quantity, date, total value, electoral receipt number, buyer type and the kind of
 * resource received. getInstance creates a single static instance, and fecharTelaAlienacaoBens
 * tears it down after clearing the asset, sale receipt and receiver held by the commercialization
 * screen. State is shared with that screen: the sale receipt read through getReceitaVenda decides
 * between create and edit mode, and the listeners on the two main buttons receive both screens.
 * Combo listeners rebuild the receiver and payment panels on each change, then repack and recentre
 * the window. Key and focus listeners keep the unit-value label and the total label in step with
 * the typed values.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AlienarBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AlienarBemPermanenteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.DesalienarBemPermanenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.DesalienarBemPermanenteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.PopulaComboTipoReceptor;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboBemDoadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.PopularComboPrefixoReciboAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComChavePix;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtValorSeisCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * - Descrição:<b> Tela de alienação de bens. </b>
 * 
 */

public final class TelaAlienacaoBens extends JDialog implements GerenciarComprovantes {

    /**
     * Rótulo do documento genérico.
     */
    private static final String N_DOCUMENTO = "Nº Documento";

    /**
     * Rótulo do documento de TED/DOC.
     */
    private static final String N_TEDDOC = "Nº TED/DOC";

    /**
     * Rótulo do documento de PIX.
     */
    private static final String N_CHAVE_PIX = "Nº do documento (Extrato bancário)";

    /**
     * Referência para a tela de comercialização de evento.
     */
    private final TelaComercializacaoEvento telaComercializacaoEvento;

    /**
     * Instância atual da tela de alienação de bens.
     */
    private static TelaAlienacaoBens telaAlienacaoBens;

    /**
     * Bem associado a alienação.
     */
    private BemServico bemAlienado;

    /**
     * Contador de seleções do combo de bem permanente.
     */
    private int controle = 0;

    /**
     * DRD.
     */
    DRD drd = new DRD("10030100");

    /**
     * Retorna uma instância de Alienação de Bens.
     * 
     * @param telaComercializacaoEvento
     *            Referência para a tela de comercialização de evento.
     * @return Instância atual de Alienação de Bens.
     */
    public static TelaAlienacaoBens getInstance(final TelaComercializacaoEvento telaComercializacaoEvento) {
        // Every call builds a fresh dialog and overwrites the static reference, so a dialog from
        // an earlier call can no longer be reached through fecharTelaAlienacaoBens. The parent
        // frame comes from PrestadorSession and the dialog is modal. This method does not show it,
        // so making it visible is left to the caller after any further setup.
        telaAlienacaoBens = new TelaAlienacaoBens(PrestadorSession.getTelaPrincipal(), telaComercializacaoEvento, true);
        // The constructor already ran alterarLabelBtnAlienar. Running it again reads the
        // commercialization screen's sale receipt once more, so the button caption and enabled
        // flags match that screen when the instance is handed out.
        telaAlienacaoBens.alterarLabelBtnAlienar();
        // Resets the bold total label at the bottom of the asset section. It keeps this value
        // until calculaValorTotal writes one when the quantity or total field loses focus.
        telaAlienacaoBens.lblValorTotal.setText("0,00");

        return telaAlienacaoBens;
    }

    /**
     * Fecha a tela de Alienação de Bens.
     */
    public static void fecharTelaAlienacaoBens() {
        // The null guard makes repeated calls harmless. After the first call the static reference
        // is null, so later calls do nothing.
        if (telaAlienacaoBens != null) {
            // The three references on the commercialization screen are cleared before disposing.
            // The next dialog opened through getInstance then finds a null sale receipt, and
            // alterarLabelBtnAlienar puts it in create mode.
            telaAlienacaoBens.getTelaComercializacaoEvento().setBemImobilizado(null);
            telaAlienacaoBens.getTelaComercializacaoEvento().setReceitaVenda(null);
            telaAlienacaoBens.getTelaComercializacaoEvento().setReceptor(null);

            // Disposing releases the native window, and nulling the static field afterwards
            // records that no dialog is open. Closing through the window button or Fechar only
            // disposes, leaving the static field and the three references set.
            telaAlienacaoBens.dispose();
            telaAlienacaoBens = null;
        }
    }

    /**
     * Contrutor Padrão.
     * 
     * @param parent
     *            Janela pai que dará origem da nova janela.
     * @param telaComercializacaoEvento
     *            Referência para a tela de comercialização de evento.
     * @param modal
     *            Indica se tem caracteristica modal.
     */
    private TelaAlienacaoBens(final Frame parent, final TelaComercializacaoEvento telaComercializacaoEvento,
            final boolean modal) {
        super(parent, modal);

        // Assigned before configuraTela, which reaches getReceitaVenda through addActionListener
        // and configurarBotaoAddComprovante and passes this reference to the button listeners.
        // Assigning it later would make those calls dereference null.
        this.telaComercializacaoEvento = telaComercializacaoEvento;

        // initComponents creates every Swing field. It must run before configuraTela, which fills
        // combos and installs document filters, the verifier and listeners on those fields and
        // would otherwise hit null references.
        initComponents();

        configuraTela();
        // Sets the main button caption and the enabled state of the delete button and resource
        // combo from whether the commercialization screen already holds a sale receipt.
        alterarLabelBtnAlienar();
    }

    /**
     * Configura parâmetros iniciais da tela.
     */
    private void configuraTela() {

        // Preenche os combos
        new PopulaComboTipoReceptor().populate(cbxTipoReceptor);
        // Each combo is filled by its own action class. Filling the buyer type combo may fire its
        // item listener, which rebuilds the receiver panel and the resource combo as soon as a
        // selection exists.
        new PopularComboPrefixoReciboAction().populate(cbxPrefixoReciboEleitoral);

        // Coloca o filtro para os números e letras a serem utilizados nos
        // campos
        txtNumeroReciboEleitoral.setDocument(new FormataTextoString(6, "0123456789"));
        // The receipt number field gets a FormataTextoString document built from 6 and the ten
        // digits, and the origin field one built from 1 and the letters E and A. Replacing a
        // field's document also discards any text it held.
        txtNumeroReciboEleitoralOrigem.setDocument(new FormataTextoString(1, "EA"));
        // The origin letter can be edited only when the current account holder is of type
        // DIRETORIO_PARTIDARIO. For every other type the field is disabled and pre-filled with E,
        // which txtNumeroReciboEleitoralFocusLost restores if it becomes empty.
        txtNumeroReciboEleitoralOrigem.setEnabled(TipoPessoaEnum.DIRETORIO_PARTIDARIO
                .equals(PrestadorSession.getPrestadorContaAtual().getTipoPessoa()));
        if (!txtNumeroReciboEleitoralOrigem.isEnabled()) {
            txtNumeroReciboEleitoralOrigem.setText("E");
        }

        // Adiciona o verify no campo de quantidade alienada
        txtQtdAlienacao.setInputVerifier(new InputVerifier() {
            // The verifier runs when focus tries to leave the quantity field. It never blocks that
            // move, since every path returns true, so its only effect is to lower an excessive
            // quantity to the largest accepted one.
            @Override
            public boolean verify(final JComponent input) {
                // Nothing is checked when StringUtils.isNumerico rejects the text, so an empty or
                // malformed entry passes through unchanged.
                if (StringUtils.isNumerico(txtQtdAlienacao.getText())) {
                    Double quantidadeAlienada = Double.parseDouble(txtQtdAlienacao.getText());
                    // The available quantity is read from the read-only field that
                    // cbxBemPermanenteItemStateChanged fills from the selected asset. Its text
                    // must parse as a double, otherwise parseDouble throws NumberFormatException.
                    Double quantidadeDisponivel = Double.parseDouble(txtQtdDisponivel.getText());
                    Double quantidadeAlienadaAnterior = Double.parseDouble("0");
                    // When an alienation is being edited, the quantity already recorded in
                    // bemAlienado is credited back. The saldo formula then charges only the
                    // increase over that previous quantity against the available amount. For a
                    // null bemAlienado the credit stays zero.
                    if (bemAlienado != null) {
                        quantidadeAlienadaAnterior = bemAlienado.getQuantidade().doubleValue();
                    }
                    // Worked example: available 5, typed 8 and previously alienated 2 give saldo =
                    // 5 - (8 - 2) = -1, so the quantity is reduced. Available 5, typed 7 and
                    // previous 2 give saldo 0, which is accepted unchanged.
                    Double saldo = quantidadeDisponivel - (quantidadeAlienada - quantidadeAlienadaAnterior);
                    boolean naoHaQuantidadeSuficiente = saldo < 0;

                    if (naoHaQuantidadeSuficiente) {
                        JOptionPane
                                .showMessageDialog(
                                    input,
                                    "A quantidade informada é maior do que a disponível! A quantidade informada será alterada para a disponivel.");
                        // quantidadeAlienada + saldo is the largest accepted quantity. In the
                        // example above 8 + (-1) = 7, which equals the previous 2 plus the
                        // available 5. The sum is wrapped in a BigDecimal for the field's setter.
                        txtQtdAlienacao.setText(new BigDecimal(quantidadeAlienada + saldo));
                    }
                }
                // Returning true lets focus move on even after the correction, so the user sees
                // the lowered value in the field instead of being held there.
                return Boolean.TRUE;
            }
        });

        // Adiciona os ActionListener dos botões
        addActionListener();

        // Seta o ícone da tela
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());
        habilitaEnter();
        // Centring runs last, after initComponents has packed the dialog, so the position comes
        // from its final size. The combo handlers repack and recentre whenever they swap panels.
        CentralizarTela.execute(this);

    }

    /**
     * Método que concentra a chamada ao método de popular o combo de bem
     * doado/doação.
     * 
     * @param isAlienacao
     *            Valor verdadeiro para alienação, falso para usar o bem da
     *            receita de venda atual.
     */
    public void populaComboBemDoado(final boolean isAlienacao) {
        // With true the combo is filled with no preselected asset, for a new alienation. With
        // false the asset stored on the current sale receipt is passed to the populating action.
        // That branch requires getReceitaVenda to be non-null, or the call throws
        // NullPointerException.
        if (isAlienacao) {
            PopularComboBemDoadoAction.getInstance().populate(cbxBemPermanente, null);
        } else {
            PopularComboBemDoadoAction.getInstance().populate(cbxBemPermanente, getReceitaVenda().getBemPermanente());
        }
    }

    /**
     * Retorna a instância atual da receita de venda.
     * 
     * @return ReceitaVenda atual.
     */
    private ReceitaAlienacaoBemPermanente getReceitaVenda() {
        // Reads through to the commercialization screen on every call instead of caching, so the
        // mode always follows that screen's current receipt. alterarLabelBtnAlienar and
        // configurarBotaoAddComprovante treat a null result as no recorded sale.
        return telaComercializacaoEvento.getReceitaVenda();
    }

    /**
     * Método responsável por habilitar o botao pressionar Enter.
     */
    private void habilitaEnter() {
        // Only these three buttons get Enter handling from ButtonUtils. The comprovante add and
        // remove buttons are not passed to it.
        ButtonUtils.configurarENTER(btnFechar);
        ButtonUtils.configurarENTER(btnAlienarBem);
        ButtonUtils.configurarENTER(btnExcluirAlienacao);
    }

    /**
     * Altera a nomenclatura do botao baseado na ação que será realizada.
     */
    public final void alterarLabelBtnAlienar() {
        // A sale receipt on the commercialization screen means an alienation is being edited. The
        // main button switches to the edit caption, and deleting and choosing a resource kind are
        // enabled.
        if (getReceitaVenda() != null) {
            btnAlienarBem.setText("Alterar Alienação");
            btnExcluirAlienacao.setEnabled(true);
            cbxEspecieRecurso.setEnabled(true);
        } else {
            // Without a receipt both controls start disabled. cbxBemPermanenteItemStateChanged
            // later re-enables the resource combo once an item other than the empty string is
            // selected.
            btnAlienarBem.setText("Alienar Bem");
            btnExcluirAlienacao.setEnabled(false);
            cbxEspecieRecurso.setEnabled(false);
        }
    }

    /**
     * Adicionando os ActionListener dos botões utilizados pela classe.
     */
    private void addActionListener() {
        // Each button has separate click and key-release listener classes. Each gets the
        // commercialization screen and this dialog, so it can read the form through the public
        // getters below.
        btnAlienarBem.addActionListener(new AlienarBemPermanenteAction(telaComercializacaoEvento, this));
        btnAlienarBem.addKeyListener(new AlienarBemPermanenteKeyReleased(telaComercializacaoEvento, this));
        btnExcluirAlienacao.addActionListener(new DesalienarBemPermanenteAction(telaComercializacaoEvento, this));
        btnExcluirAlienacao.addKeyListener(new DesalienarBemPermanenteKeyReleased(telaComercializacaoEvento, this));

        // The comprovante button is configured once the other listeners exist. setBemAlienado
        // repeats this step whenever the alienated asset is replaced.
        configurarBotaoAddComprovante();
    }

    @Override
    public BotaoAdicionarComprovanteConfig configurarBotaoAddComprovante() {
        // Each call builds a new BotaoAdicionarComprovanteConfig over the same add and remove
        // buttons and status icon. It then tags saved files as BEM_SERVICO tied to the current
        // sale receipt, which is null for a new alienation.
        BotaoAdicionarComprovanteConfig botaoConfig =
                new BotaoAdicionarComprovanteConfig(this, btAdicionarComprovante, btRemoverComprovante,
                    iconeBotaoComprovantes);

        // Tipifica o arquivo que será salvo
        botaoConfig.tipificarArquivoEIndicarValor(ArquivosComprovantesEnum.BEM_SERVICO, getReceitaVenda());

        // The naming prefix alienação is enabled only for a sale receipt that already carries an
        // id. For an absent receipt, or one without an id, this step is skipped.
        if (getReceitaVenda() != null && getReceitaVenda().getId() != null) {
            botaoConfig.habilitarAdicionandoPrefixoNome("alienação");
        }

        // The config is returned to satisfy GerenciarComprovantes. The callers inside this class
        // ignore the returned value.
        return botaoConfig;
    }

    /**
     * Configura o conteiner de pessoa física.
     */
    private void configuraConteinerPessoaFisica() {
        // The individual receiver panel is reused from the donor components with its title and
        // separator hidden, leaving the Adquirente label above it as the only heading.
        PnlDoadorPessoaFisica pnlPessoaFisica = new PnlDoadorPessoaFisica();
        pnlPessoaFisica.getLblTitulo().setVisible(false);
        pnlPessoaFisica.getSeparador().setVisible(false);
        // conteinerReceptor uses BorderLayout, which lays out only the last component added at
        // CENTER. cbxTipoReceptorItemStateChanged calls removeAll first so that earlier panels do
        // not stay in the container.
        conteinerReceptor.add(pnlPessoaFisica, BorderLayout.CENTER);
    }

    /**
     * Configura o conteiner de pessoa jurídica.
     */
    private void configuraConteinerPessoaJuridica() {
        // Company counterpart of the individual panel setup. It is used when the buyer type text
        // matches the JURIDICA description.
        PnlDoadorPessoaJuridica pnlPessoaJuridica = new PnlDoadorPessoaJuridica();
        pnlPessoaJuridica.getLblTitulo().setVisible(false);
        pnlPessoaJuridica.getSeparador().setVisible(false);
        conteinerReceptor.add(pnlPessoaJuridica, BorderLayout.CENTER);
    }

    /**
     * Adiciona o painel de espécie recurso com documento.
     * 
     */
    private void addPnlEspecieRecursoComDoc(final Despesa despesa, final String texto) {
        // Two overloads exist because PnlEspecieRecursoComDoc is built from either the expense or
        // the revenue that originated the asset, and the caller picks by what
        // obterDespesaBemServico returns. The label passed in is N_TEDDOC or N_DOCUMENTO depending
        // on the resource code.
        PnlEspecieRecursoComDoc pnlTransferencia = new PnlEspecieRecursoComDoc(despesa);
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);

    }

    /**
     * Adiciona o painel de espécie recurso com documento.
     * 
     */
    private void addPnlEspecieRecursoComDoc(final Receita receita, final String texto) {
        // Revenue counterpart. Here receita is null when the selected item is not a BemServico or
        // its lancamento is not a Receita, and that null is handed to the panel constructor.
        PnlEspecieRecursoComDoc pnlTransferencia = new PnlEspecieRecursoComDoc(receita);
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);

    }

    /**
     * Adiciona o painel de espécie recurso com chave PIX.
     * 
     */
    private void addPnlEspecieRecursoComChavePix(final Despesa despesa, final String texto) {
        // PIX panel overloads mirror the document ones. Only resource code 19 routes here, always
        // with the N_CHAVE_PIX label.
        PnlEspecieRecursoComChavePix pnlTransferencia = new PnlEspecieRecursoComChavePix(despesa);
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);

    }

    /**
     * Adiciona o painel de espécie recurso com chave PIX.
     * 
     */
    private void addPnlEspecieRecursoComChavePix(final Receita receita, final String texto) {
        // Revenue counterpart of the PIX panel, reached when the selected asset did not come from
        // an expense.
        PnlEspecieRecursoComChavePix pnlTransferencia = new PnlEspecieRecursoComChavePix(receita);
        pnlTransferencia.getLblDocumento().setText(texto);
        conteinerEspecieRecurso.add(pnlTransferencia, BorderLayout.CENTER);

    }

    /**
     * Adiciona o painel de espécie recurso com cheque.
     * 
     */
    private void addPnlCheque(final Despesa despesa) {
        // Cheque details go to the auxiliary container below the resource row, not next to the
        // combo. The container is made visible again because limparDadosRecebimento hides it on
        // every resource change.
        PnlCheque pnlCheque = new PnlCheque(despesa);
        // The container takes the new panel's size, then updateUI and validate refresh its look
        // and layout before the handler repacks the whole dialog.
        conteinerAuxiliarDadosRecebimento.setSize(pnlCheque.getSize());
        conteinerAuxiliarDadosRecebimento.add(pnlCheque, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Adiciona o painel de espécie recurso com cheque.
     * 
     */
    private void addPnlCheque(final Receita receita) {
        // Revenue counterpart of the cheque panel, with the same sizing, visibility and refresh
        // steps.
        PnlCheque pnlCheque = new PnlCheque(receita);
        conteinerAuxiliarDadosRecebimento.setSize(pnlCheque.getSize());
        conteinerAuxiliarDadosRecebimento.add(pnlCheque, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Adiciona o painel de espécie recurso com cartão.
     * 
     */
    private void addPnlCartao(final Despesa despesa) {
        // Same as the cheque path except that no size is copied, so the later pack in
        // cbxEspecieRecursoItemStateChanged sizes everything from preferred sizes. Resource codes
        // 7 and 13 both land here.
        PnlCartao pnlCartao = new PnlCartao(despesa);
        conteinerAuxiliarDadosRecebimento.add(pnlCartao, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Adiciona o painel de espécie recurso com cartão.
     * 
     */
    private void addPnlCartao(final Receita receita) {
        // Revenue counterpart of the card panel, reached for codes 7 and 13 when the asset did not
        // come from an expense.
        PnlCartao pnlCartao = new PnlCartao(receita);
        conteinerAuxiliarDadosRecebimento.add(pnlCartao, BorderLayout.CENTER);
        conteinerAuxiliarDadosRecebimento.setVisible(true);
        conteinerAuxiliarDadosRecebimento.updateUI();
        conteinerAuxiliarDadosRecebimento.validate();
    }

    /**
     * Método responsável por recalcular o valor Total sempre quando existe
     * alteração direta no campo.
     */
    public void calculaValorTotal() {
        BigDecimal valorTotal;
        // Mirrors the typed total into the bold label. An empty field becomes BigDecimal.ZERO
        // instead of null, so the label shows zero. Nothing is derived from quantity or unit
        // value.
        valorTotal = (txtValorTotal.getBigDecimal() == null) ? BigDecimal.ZERO : txtValorTotal.getBigDecimal();

        // MoedaUtil formats the amount for display. The label changes only when the quantity or
        // total field loses focus, not on each keystroke.
        lblValorTotal.setText(MoedaUtil.bigDecimalToString(valorTotal));
    }

    /**
     * Obtém a despesa que originou o bem selecionado.
     * 
     * @return a despesa do bem selecionado, ou null se não houver.
     */
    public Despesa obterDespesaBemServico() {
        // Reads the origin of the asset currently selected in the combo. Items that are not
        // BemServico, such as the empty string this class checks for, yield null.
        Object obj = cbxBemPermanente.getSelectedItem();

        if (obj instanceof BemServico) {
            BemServico bemServico = (BemServico) obj;

            // Only an expense origin is returned. A revenue origin or a missing lancamento gives
            // null, and that null makes cbxEspecieRecursoItemStateChanged fall back to
            // obterReceitaBemServico.
            if (bemServico.getLancamento() != null && bemServico.getLancamento() instanceof Despesa) {
                return (Despesa) bemServico.getLancamento();
            }
        }

        return null;
    }

    /**
     * Obtém a receita que originou o bem selecionado.
     * 
     * @return a receita do bem selecionado, ou null se não houver.
     */
    public Receita obterReceitaBemServico() {
        // Revenue counterpart of the lookup. cbxEspecieRecursoItemStateChanged calls it only after
        // the expense lookup has returned null.
        Object obj = cbxBemPermanente.getSelectedItem();

        if (obj instanceof BemServico) {
            BemServico bemServico = (BemServico) obj;

            if (bemServico.getLancamento() != null && bemServico.getLancamento() instanceof Receita) {
                return (Receita) bemServico.getLancamento();
            }
        }

        return null;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form-building code: every component is created first, then configured, then placed by
        // the GroupLayout blocks. The field declarations at the end of the class belong to the
        // same region.
        abaAlienacao = new JPanel();
        conteinerBemSerAlienado = new JPanel();
        lblBemPermanente = new JLabel();
        lblValorAlienacao = new JLabel();
        lblNrReciboEleitoral = new JLabel();
        cbxPrefixoReciboEleitoral = new JComboBox<>();
        lblTituloDadosBemAlienado = new JLabel();
        separadorEndereco5 = new JSeparator();
        cbxBemPermanente = new JComboBox<>();
        lblQdtDisponivel = new JLabel();
        lblValorUnitario = new JLabel();
        txtNumeroReciboEleitoral = new JFormattedTextField();
        lblQtdAlienacao = new JLabel();
        separadorEndereco6 = new JSeparator();
        lblTotal = new JLabel();
        lblValorTotal = new JLabel();
        txtData = new TxtData();
        jLabel7 = new JLabel();
        txtQtdDisponivel = new TxtQuantidadeTresCasasDecimais();
        txtQtdAlienacao = new TxtQuantidadeTresCasasDecimais();
        txtValorUnitario = new TxtValorSeisCasasDecimais();
        txtNumeroReciboEleitoralOrigem = new JFormattedTextField();
        lblValorUnitarioAlienado = new JLabel();
        jLabel9 = new JLabel();
        txtValorTotal = new TxtValor();
        btAdicionarComprovante = new JButton();
        iconeBotaoComprovantes = new JLabel();
        btRemoverComprovante = new JButton();
        conteinerDadosRecebimento = new JPanel();
        lblTituloDadosRecebimento = new JLabel();
        separadorEndereco4 = new JSeparator();
        conteinerComboEspecieRecurso = new JPanel();
        cbxEspecieRecurso = new JComboBox<>();
        lblEspecieRecurso = new JLabel();
        conteinerEspecieRecurso = new JPanel();
        conteinerAuxiliarDadosRecebimento = new JPanel();
        conteinerTipoReceptor = new JPanel();
        conteinerReceptor = new JPanel();
        cbxTipoReceptor = new JComboBox<>();
        lblTipoReceptor = new JLabel();
        pnlBotaoAlienacao = new JPanel();
        btnAlienarBem = new JButton();
        btnExcluirAlienacao = new JButton();
        btnFechar = new JButton();

        // DISPOSE_ON_CLOSE makes the window close button dispose the dialog, as btnFechar does.
        // Neither clears the static instance or the commercialization screen's references; only
        // fecharTelaAlienacaoBens does that.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Alienação de Bens");
        setResizable(false);

        abaAlienacao.setBackground(new Color(255, 255, 255));

        conteinerBemSerAlienado.setBackground(new Color(255, 255, 255));

        // Font style 0 is Font.PLAIN and 1 is Font.BOLD. Bold is used for the section titles and
        // the total line.
        lblBemPermanente.setFont(new Font("SansSerif", 0, 11));
        lblBemPermanente.setText("Bem Móvel/Imóvel");

        lblValorAlienacao.setFont(new Font("SansSerif", 0, 11));
        lblValorAlienacao.setText("Vlr Unit. da Alienação R$");

        lblNrReciboEleitoral.setFont(new Font("SansSerif", 0, 11));
        lblNrReciboEleitoral.setHorizontalAlignment(SwingConstants.CENTER);
        lblNrReciboEleitoral.setText("Prefixo, Número do Recibo Eleitoral e Origem");

        cbxPrefixoReciboEleitoral.setFont(new Font("SansSerif", 0, 11));

        lblTituloDadosBemAlienado.setFont(new Font("SansSerif", 1, 11));
        lblTituloDadosBemAlienado.setText("Dados do Bem a Ser Alienado");

        cbxBemPermanente.setFont(new Font("SansSerif", 0, 11));
        // Selecting an asset fills the available quantity and unit value fields and may reset the
        // payment details. Swing delivers both the deselect and the select event of a change to
        // this listener.
        cbxBemPermanente.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                cbxBemPermanenteItemStateChanged(evt);
            }
        });

        lblQdtDisponivel.setFont(new Font("SansSerif", 0, 11));
        lblQdtDisponivel.setText("Qtd. Disponível");

        lblValorUnitario.setFont(new Font("SansSerif", 0, 11));
        lblValorUnitario.setText("Valor Unitário R$");

        txtNumeroReciboEleitoral.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        txtNumeroReciboEleitoral.setFont(new Font("SansSerif", 0, 11));
        // On focus loss the receipt number is zero-padded and the origin letter restored. Padding
        // happens only then, never while typing.
        txtNumeroReciboEleitoral.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent evt) {
                txtNumeroReciboEleitoralFocusLost(evt);
            }
        });

        lblQtdAlienacao.setFont(new Font("SansSerif", 0, 11));
        lblQtdAlienacao.setText("Quantidade");

        lblTotal.setFont(new Font("SansSerif", 1, 11));
        lblTotal.setText("Valor Total Alienado:");

        lblValorTotal.setFont(new Font("SansSerif", 1, 11));
        lblValorTotal.setText("0,00");

        // On focus the date field selects its whole content when the text begins with a space.
        txtData.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(final FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        jLabel7.setFont(new Font("SansSerif", 0, 11));
        jLabel7.setText("Data");

        txtQtdDisponivel.setText("txtQuantidadeTresCasasDecimais1");
        // Available quantity and unit value are display-only. cbxBemPermanenteItemStateChanged
        // fills them from the selected BemServico, and the quantity verifier reads the available
        // quantity back.
        txtQtdDisponivel.setEnabled(false);

        txtQtdAlienacao.setText("txtQuantidadeTresCasasDecimais1");
        // Quantity edits drive two updates: every key release recomputes the unit value label, and
        // focus loss refreshes the total label.
        txtQtdAlienacao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent evt) {
                txtQtdAlienacaoFocusLost(evt);
            }
        });
        txtQtdAlienacao.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                txtQtdAlienacaoKeyReleased(evt);
            }
        });

        txtValorUnitario.setText("txtValorSeisCasasDecimais1");
        // Disabled like the available quantity: the asset's unit value is shown for reference,
        // while the sale's unit value goes to lblValorUnitarioAlienado.
        txtValorUnitario.setEnabled(false);

        txtNumeroReciboEleitoralOrigem.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        txtNumeroReciboEleitoralOrigem.setFont(new Font("SansSerif", 0, 11));

        lblValorUnitarioAlienado.setBackground(new Color(204, 204, 204));
        lblValorUnitarioAlienado.setForeground(new Color(102, 102, 102));
        lblValorUnitarioAlienado.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorUnitarioAlienado.setText("0,00");
        lblValorUnitarioAlienado.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

        jLabel9.setFont(new Font("SansSerif", 0, 11));
        jLabel9.setText("Valor Total (R$)");

        // The total field selects all text on focus so typing replaces it. It recomputes the unit
        // value on each key release and refreshes the total label on focus loss.
        txtValorTotal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(final FocusEvent evt) {
                txtValorTotalFocusGained(evt);
            }

            @Override
            public void focusLost(final FocusEvent evt) {
                txtValorTotalFocusLost(evt);
            }
        });
        txtValorTotal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                txtValorTotalKeyReleased(evt);
            }
        });

        btAdicionarComprovante.setBackground(new Color(255, 255, 255));
        btAdicionarComprovante.setFont(new Font("DejaVu Sans", 1, 12));
        btAdicionarComprovante.setForeground(new Color(102, 102, 102));
        btAdicionarComprovante.setIcon(new ImageIcon(getClass().getResource("/imagens/arquivo.png")));
        btAdicionarComprovante.setText("Adicionar comprovante");
        // Both comprovante buttons start disabled. This class passes them to
        // BotaoAdicionarComprovanteConfig and never enables them itself.
        btAdicionarComprovante.setEnabled(false);

        iconeBotaoComprovantes.setIcon(new ImageIcon(getClass().getResource("/imagens/papel_inativo.png")));

        btRemoverComprovante.setBackground(new Color(255, 255, 255));
        btRemoverComprovante.setFont(new Font("DejaVu Sans", 1, 12));
        btRemoverComprovante.setForeground(new Color(102, 102, 102));
        btRemoverComprovante.setIcon(new ImageIcon(getClass().getResource("/imagens/delete.png")));
        btRemoverComprovante.setText("Remover");
        btRemoverComprovante.setToolTipText("Remover arquivo comprovante");
        btRemoverComprovante.setEnabled(false);
        btRemoverComprovante.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                btRemoverComprovanteActionPerformed(evt);
            }
        });

        // In these GroupLayout calls the size arguments -1 and -2 are GroupLayout.DEFAULT_SIZE and
        // GroupLayout.PREFERRED_SIZE, and Short.MAX_VALUE lets a component stretch. A triple such
        // as -2, 72, -2 pins a component to 72 pixels.
        GroupLayout conteinerBemSerAlienadoLayout = new GroupLayout(conteinerBemSerAlienado);
        conteinerBemSerAlienado.setLayout(conteinerBemSerAlienadoLayout);
        conteinerBemSerAlienadoLayout
                .setHorizontalGroup(conteinerBemSerAlienadoLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                conteinerBemSerAlienadoLayout.createSequentialGroup().addContainerGap().addGroup(
                                        conteinerBemSerAlienadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(separadorEndereco6)
                                                .addGroup(
                                                        conteinerBemSerAlienadoLayout
                                                                .createSequentialGroup()
                                                                .addGroup(
                                                                        conteinerBemSerAlienadoLayout
                                                                                .createParallelGroup(
                                                                                    GroupLayout.Alignment.TRAILING,
                                                                                    false)
                                                                                .addComponent(
                                                                                    cbxBemPermanente,
                                                                                    GroupLayout.Alignment.LEADING,
                                                                                    0, -1, Short.MAX_VALUE)
                                                                                .addGroup(
                                                                                    conteinerBemSerAlienadoLayout
                                                                                            .createSequentialGroup()
                                                                                            .addComponent(
                                                                                                lblBemPermanente, -2,
                                                                                                264, -2).addGap(270,
                                                                                                270, 270))
                                                                                .addGroup(
                                                                                    GroupLayout.Alignment.LEADING,
                                                                                    conteinerBemSerAlienadoLayout
                                                                                            .createSequentialGroup()
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createParallelGroup(
                                                                                                            GroupLayout.Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                            jLabel7)
                                                                                                        .addComponent(
                                                                                                            txtData,
                                                                                                            -2, 72, -2))
                                                                                            .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createParallelGroup(
                                                                                                            GroupLayout.Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                            lblQtdAlienacao,
                                                                                                            -2, 68, -2)
                                                                                                        .addComponent(
                                                                                                            txtQtdAlienacao,
                                                                                                            -2, 81, -2))
                                                                                            .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createParallelGroup(
                                                                                                            GroupLayout.Alignment.LEADING)
                                                                                                        .addGroup(
                                                                                                            conteinerBemSerAlienadoLayout
                                                                                                                    .createSequentialGroup()
                                                                                                                    .addComponent(
                                                                                                                        lblValorAlienacao)
                                                                                                                    .addGap(
                                                                                                                        0,
                                                                                                                        0,
                                                                                                                        Short.MAX_VALUE))
                                                                                                        .addComponent(
                                                                                                            lblValorUnitarioAlienado,
                                                                                                            -1, -1,
                                                                                                            Short.MAX_VALUE))
                                                                                            .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createParallelGroup(
                                                                                                            GroupLayout.Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                            jLabel9)
                                                                                                        .addComponent(
                                                                                                            txtValorTotal,
                                                                                                            -2, 146, -2))))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(
                                                                        conteinerBemSerAlienadoLayout
                                                                                .createParallelGroup(
                                                                                    GroupLayout.Alignment.TRAILING)
                                                                                .addGroup(
                                                                                    conteinerBemSerAlienadoLayout
                                                                                            .createSequentialGroup()
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createParallelGroup(
                                                                                                            GroupLayout.Alignment.LEADING,
                                                                                                            false)
                                                                                                        .addComponent(
                                                                                                            lblQdtDisponivel,
                                                                                                            -1, -1,
                                                                                                            Short.MAX_VALUE)
                                                                                                        .addComponent(
                                                                                                            txtQtdDisponivel,
                                                                                                            -2, 86, -2))
                                                                                            .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createParallelGroup(
                                                                                                            GroupLayout.Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                            txtValorUnitario,
                                                                                                            -1, -1,
                                                                                                            Short.MAX_VALUE)
                                                                                                        .addGroup(
                                                                                                            conteinerBemSerAlienadoLayout
                                                                                                                    .createSequentialGroup()
                                                                                                                    .addComponent(
                                                                                                                        lblValorUnitario)
                                                                                                                    .addGap(
                                                                                                                        0,
                                                                                                                        0,
                                                                                                                        Short.MAX_VALUE))))
                                                                                .addGroup(
                                                                                    conteinerBemSerAlienadoLayout
                                                                                            .createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING,
                                                                                                false)
                                                                                            .addComponent(
                                                                                                lblNrReciboEleitoral,
                                                                                                -1, -1, Short.MAX_VALUE)
                                                                                            .addGroup(
                                                                                                conteinerBemSerAlienadoLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .addComponent(
                                                                                                            cbxPrefixoReciboEleitoral,
                                                                                                            -2, 150, -2)
                                                                                                        .addPreferredGap(
                                                                                                            LayoutStyle.ComponentPlacement.RELATED)
                                                                                                        .addComponent(
                                                                                                            txtNumeroReciboEleitoral,
                                                                                                            -2, 99, -2)
                                                                                                        .addPreferredGap(
                                                                                                            LayoutStyle.ComponentPlacement.RELATED)
                                                                                                        .addComponent(
                                                                                                            txtNumeroReciboEleitoralOrigem,
                                                                                                            -2, 18, -2))))
                                                                .addGap(8, 8, 8))).addContainerGap()).addGroup(
                                conteinerBemSerAlienadoLayout.createSequentialGroup().addGap(8, 8, 8).addComponent(
                                    lblTituloDadosBemAlienado).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(btAdicionarComprovante).addPreferredGap(
                                            LayoutStyle.ComponentPlacement.RELATED).addComponent(iconeBotaoComprovantes,
                                            -2, 22, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(btRemoverComprovante).addGap(0, 0, Short.MAX_VALUE)).addGroup(
                                GroupLayout.Alignment.TRAILING,
                                conteinerBemSerAlienadoLayout.createSequentialGroup().addContainerGap(-1,
                                    Short.MAX_VALUE).addComponent(lblTotal).addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED).addComponent(lblValorTotal).addGap(34, 34,
                                    34)).addComponent(separadorEndereco5, GroupLayout.Alignment.TRAILING));
        // The vertical group stacks the title row, separator, asset and availability row, date and
        // receipt row with quantity and values, then the total line and closing separator. Heights
        // of 10, 16 and 20 pin labels and separators, text fields and combos.
        conteinerBemSerAlienadoLayout
                .setVerticalGroup(conteinerBemSerAlienadoLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                conteinerBemSerAlienadoLayout
                                        .createSequentialGroup()
                                        .addGap(7, 7, 7)
                                        .addGroup(
                                                conteinerBemSerAlienadoLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING, false).addGroup(
                                                    conteinerBemSerAlienadoLayout.createParallelGroup(
                                                        GroupLayout.Alignment.BASELINE).addComponent(
                                                        btAdicionarComprovante).addComponent(lblTituloDadosBemAlienado))
                                                    .addComponent(iconeBotaoComprovantes, -2, 22, -2).addComponent(
                                                        btRemoverComprovante))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                            separadorEndereco5, -2, 10, -2)
                                        .addGroup(
                                                conteinerBemSerAlienadoLayout
                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(
                                                                conteinerBemSerAlienadoLayout
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                conteinerBemSerAlienadoLayout
                                                                                        .createParallelGroup(
                                                                                            GroupLayout.Alignment.TRAILING)
                                                                                        .addGroup(
                                                                                            conteinerBemSerAlienadoLayout
                                                                                                    .createSequentialGroup()
                                                                                                    .addComponent(
                                                                                                        lblBemPermanente,
                                                                                                        -2, 10, -2)
                                                                                                    .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                                                                    .addComponent(
                                                                                                        cbxBemPermanente,
                                                                                                        -2, 20, -2))
                                                                                        .addGroup(
                                                                                            conteinerBemSerAlienadoLayout
                                                                                                    .createSequentialGroup()
                                                                                                    .addGroup(
                                                                                                        conteinerBemSerAlienadoLayout
                                                                                                                .createParallelGroup(
                                                                                                                    GroupLayout.Alignment.BASELINE)
                                                                                                                .addComponent(
                                                                                                                    lblQdtDisponivel)
                                                                                                                .addComponent(
                                                                                                                    lblValorUnitario))
                                                                                                    .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                                                                    .addComponent(
                                                                                                        txtQtdDisponivel,
                                                                                                        -2, -1, -2)))
                                                                        .addPreferredGap(
                                                                            LayoutStyle.ComponentPlacement.RELATED, -1,
                                                                            Short.MAX_VALUE)
                                                                        .addGroup(
                                                                                conteinerBemSerAlienadoLayout
                                                                                        .createParallelGroup(
                                                                                            GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(
                                                                                            conteinerBemSerAlienadoLayout
                                                                                                    .createSequentialGroup()
                                                                                                    .addGroup(
                                                                                                        conteinerBemSerAlienadoLayout
                                                                                                                .createParallelGroup(
                                                                                                                    GroupLayout.Alignment.LEADING)
                                                                                                                .addComponent(
                                                                                                                    jLabel7)
                                                                                                                .addComponent(
                                                                                                                    lblNrReciboEleitoral))
                                                                                                    .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                                                                    .addGroup(
                                                                                                        conteinerBemSerAlienadoLayout
                                                                                                                .createParallelGroup(
                                                                                                                    GroupLayout.Alignment.CENTER)
                                                                                                                .addComponent(
                                                                                                                    cbxPrefixoReciboEleitoral,
                                                                                                                    -2,
                                                                                                                    20, -2)
                                                                                                                .addComponent(
                                                                                                                    txtNumeroReciboEleitoral,
                                                                                                                    -2,
                                                                                                                    16, -2)
                                                                                                                .addComponent(
                                                                                                                    txtNumeroReciboEleitoralOrigem,
                                                                                                                    -2,
                                                                                                                    16, -2)))
                                                                                        .addGroup(
                                                                                            conteinerBemSerAlienadoLayout
                                                                                                    .createSequentialGroup()
                                                                                                    .addGroup(
                                                                                                        conteinerBemSerAlienadoLayout
                                                                                                                .createParallelGroup(
                                                                                                                    GroupLayout.Alignment.BASELINE)
                                                                                                                .addComponent(
                                                                                                                    lblValorAlienacao)
                                                                                                                .addComponent(
                                                                                                                    lblQtdAlienacao))
                                                                                                    .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                                                                    .addGroup(
                                                                                                        conteinerBemSerAlienadoLayout
                                                                                                                .createParallelGroup(
                                                                                                                    GroupLayout.Alignment.BASELINE)
                                                                                                                .addComponent(
                                                                                                                    txtQtdAlienacao,
                                                                                                                    -2,
                                                                                                                    -1, -2)
                                                                                                                .addComponent(
                                                                                                                    lblValorUnitarioAlienado)
                                                                                                                .addComponent(
                                                                                                                    txtData,
                                                                                                                    -2,
                                                                                                                    -1, -2)))
                                                                                        .addGroup(
                                                                                            conteinerBemSerAlienadoLayout
                                                                                                    .createSequentialGroup()
                                                                                                    .addGap(20, 20, 20)
                                                                                                    .addComponent(
                                                                                                        txtValorTotal,
                                                                                                        -2, -1, -2))
                                                                                        .addComponent(jLabel9)))
                                                        .addGroup(
                                                                conteinerBemSerAlienadoLayout.createSequentialGroup()
                                                                        .addGap(20, 20, 20).addComponent(
                                                                            txtValorUnitario, -2, -1, -2)
                                                                        .addPreferredGap(
                                                                            LayoutStyle.ComponentPlacement.RELATED, 54,
                                                                            -2))).addPreferredGap(
                                            LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                            conteinerBemSerAlienadoLayout.createParallelGroup(
                                                GroupLayout.Alignment.BASELINE).addComponent(lblTotal).addComponent(
                                                lblValorTotal)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(separadorEndereco6, -2, 8, -2)));

        // Receipt section: the resource combo with its swappable document panel on one row, and a
        // second swappable area below for cheque or card details.
        conteinerDadosRecebimento.setBackground(new Color(255, 255, 255));

        lblTituloDadosRecebimento.setFont(new Font("SansSerif", 1, 11));
        lblTituloDadosRecebimento.setText("Dados do Recebimento");

        conteinerComboEspecieRecurso.setBackground(new Color(255, 255, 255));

        cbxEspecieRecurso.setFont(new Font("SansSerif", 0, 11));
        // Changing the resource kind rebuilds the payment detail panels for the new kind and
        // repacks the dialog.
        cbxEspecieRecurso.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                cbxEspecieRecursoItemStateChanged(evt);
            }
        });

        lblEspecieRecurso.setFont(new Font("SansSerif", 0, 11));
        lblEspecieRecurso.setText("Espécie do Recurso");

        GroupLayout conteinerComboEspecieRecursoLayout = new GroupLayout(conteinerComboEspecieRecurso);
        conteinerComboEspecieRecurso.setLayout(conteinerComboEspecieRecursoLayout);
        conteinerComboEspecieRecursoLayout.setHorizontalGroup(conteinerComboEspecieRecursoLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            conteinerComboEspecieRecursoLayout.createSequentialGroup().addGroup(
                conteinerComboEspecieRecursoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                    lblEspecieRecurso).addComponent(cbxEspecieRecurso, -2, 264, -2)).addContainerGap(-1,
                Short.MAX_VALUE)));
        conteinerComboEspecieRecursoLayout.setVerticalGroup(conteinerComboEspecieRecursoLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            conteinerComboEspecieRecursoLayout.createSequentialGroup().addComponent(lblEspecieRecurso).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(cbxEspecieRecurso, -2, 20, -2).addContainerGap(
                -1, Short.MAX_VALUE)));

        conteinerEspecieRecurso.setBackground(new Color(255, 255, 255));
        // Both containers use BorderLayout because their content is swapped at runtime. Document
        // and PIX panels go in conteinerEspecieRecurso, and cheque and card panels in the
        // auxiliary one.
        conteinerEspecieRecurso.setLayout(new BorderLayout());

        conteinerAuxiliarDadosRecebimento.setBackground(new Color(255, 255, 255));
        conteinerAuxiliarDadosRecebimento.setLayout(new BorderLayout());

        GroupLayout conteinerDadosRecebimentoLayout = new GroupLayout(conteinerDadosRecebimento);
        conteinerDadosRecebimento.setLayout(conteinerDadosRecebimentoLayout);
        // The document panel container is fixed at 557 pixels wide beside the combo block. The
        // auxiliary container spans the full width below both.
        conteinerDadosRecebimentoLayout
                .setHorizontalGroup(conteinerDadosRecebimentoLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                conteinerDadosRecebimentoLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                conteinerDadosRecebimentoLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING).addGroup(
                                                    GroupLayout.Alignment.TRAILING,
                                                    conteinerDadosRecebimentoLayout.createSequentialGroup()
                                                            .addContainerGap().addComponent(separadorEndereco4)).addGroup(
                                                    conteinerDadosRecebimentoLayout.createSequentialGroup().addGap(6, 6,
                                                        6).addComponent(lblTituloDadosRecebimento)).addGroup(
                                                    conteinerDadosRecebimentoLayout.createSequentialGroup()
                                                            .addContainerGap().addComponent(
                                                                conteinerComboEspecieRecurso, -2, -1, -2)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(conteinerEspecieRecurso, -2, 557, -2))
                                                    .addComponent(conteinerAuxiliarDadosRecebimento, -1, -1,
                                                        Short.MAX_VALUE)).addContainerGap()));
        // The auxiliary container has a preferred height of 15 and no maximum, so it grows when a
        // cheque or card panel is added and takes little space when emptied.
        conteinerDadosRecebimentoLayout
                .setVerticalGroup(conteinerDadosRecebimentoLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                conteinerDadosRecebimentoLayout
                                        .createSequentialGroup()
                                        .addComponent(lblTituloDadosRecebimento)
                                        .addGap(2, 2, 2)
                                        .addComponent(separadorEndereco4, -2, 10, -2)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                                conteinerDadosRecebimentoLayout.createParallelGroup(
                                                    GroupLayout.Alignment.LEADING, false).addComponent(
                                                    conteinerEspecieRecurso, -1, -1, Short.MAX_VALUE).addComponent(
                                                    conteinerComboEspecieRecurso, -1, -1, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                            conteinerAuxiliarDadosRecebimento, -1, 15, Short.MAX_VALUE)
                                        .addContainerGap()));

        conteinerTipoReceptor.setBackground(new Color(255, 255, 255));

        conteinerReceptor.setBackground(new Color(255, 255, 255));
        // BorderLayout again, because cbxTipoReceptorItemStateChanged empties this container and
        // adds one receiver panel at CENTER on each change.
        conteinerReceptor.setLayout(new BorderLayout());

        cbxTipoReceptor.setFont(new Font("SansSerif", 0, 11));
        // Changing the buyer type swaps the receiver panel and refills the resource combo for that
        // type.
        cbxTipoReceptor.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                cbxTipoReceptorItemStateChanged(evt);
            }
        });

        lblTipoReceptor.setFont(new Font("SansSerif", 0, 11));
        lblTipoReceptor.setText("Adquirente");

        GroupLayout conteinerTipoReceptorLayout = new GroupLayout(conteinerTipoReceptor);
        conteinerTipoReceptor.setLayout(conteinerTipoReceptorLayout);
        conteinerTipoReceptorLayout.setHorizontalGroup(conteinerTipoReceptorLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            conteinerTipoReceptorLayout.createSequentialGroup().addContainerGap().addGroup(
                conteinerTipoReceptorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    conteinerTipoReceptorLayout.createSequentialGroup().addComponent(lblTipoReceptor).addGap(0, 0,
                        Short.MAX_VALUE)).addComponent(conteinerReceptor, -1, -1, Short.MAX_VALUE).addComponent(
                    cbxTipoReceptor, 0, -1, Short.MAX_VALUE)).addContainerGap()));
        conteinerTipoReceptorLayout.setVerticalGroup(conteinerTipoReceptorLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            conteinerTipoReceptorLayout.createSequentialGroup().addContainerGap().addComponent(lblTipoReceptor)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cbxTipoReceptor, -2, 20, -2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(conteinerReceptor, -1, 39,
                        Short.MAX_VALUE).addGap(9, 9, 9)));

        // The button row keeps the panel's default FlowLayout, so the three buttons sit side by
        // side in the order they are added.
        pnlBotaoAlienacao.setBackground(new Color(255, 255, 255));

        btnAlienarBem.setFont(new Font("DejaVu Sans", 0, 11));
        btnAlienarBem.setText("Alienar Bem");
        pnlBotaoAlienacao.add(btnAlienarBem);

        btnExcluirAlienacao.setFont(new Font("DejaVu Sans", 0, 11));
        btnExcluirAlienacao.setText("Excluir Alienação");
        pnlBotaoAlienacao.add(btnExcluirAlienacao);

        btnFechar.setFont(new Font("DejaVu Sans", 0, 11));
        btnFechar.setText("Fechar");
        // Only the close button gets a fixed preferred size. The other two size to their text,
        // which alterarLabelBtnAlienar switches between two captions.
        btnFechar.setPreferredSize(new Dimension(100, 26));
        btnFechar.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        pnlBotaoAlienacao.add(btnFechar);

        GroupLayout abaAlienacaoLayout = new GroupLayout(abaAlienacao);
        abaAlienacao.setLayout(abaAlienacaoLayout);
        // The tab stacks the asset section, buyer section, receipt section and button row.
        // Vertically, only the receipt section may grow beyond its preferred height.
        abaAlienacaoLayout.setHorizontalGroup(abaAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        abaAlienacaoLayout.createSequentialGroup().addContainerGap().addGroup(
                            abaAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                conteinerBemSerAlienado, -1, -1, Short.MAX_VALUE).addComponent(
                                conteinerDadosRecebimento, -2, -1, -2).addComponent(conteinerTipoReceptor, -1, -1,
                                Short.MAX_VALUE)).addContainerGap()).addComponent(pnlBotaoAlienacao, -1, -1,
                        Short.MAX_VALUE));
        abaAlienacaoLayout.setVerticalGroup(abaAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        abaAlienacaoLayout.createSequentialGroup().addContainerGap().addComponent(
                            conteinerBemSerAlienado, -2, -1, -2).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(conteinerTipoReceptor, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                    conteinerDadosRecebimento, -1, -1, Short.MAX_VALUE).addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlBotaoAlienacao, -2, -1, -2)));

        // The content pane holds only abaAlienacao, fixed vertically at its preferred height, so
        // each pack makes the dialog height follow the content.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(abaAlienacao,
            -1, -1, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(abaAlienacao, -2,
            -1, -2));

        // pack sizes the non-resizable dialog from preferred sizes. The combo handlers call pack
        // again after swapping panels.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Evento disparado após alterar o combo de tipo de receptor.
     * 
     * @param evt
     *            o evento .
     */
    private void cbxTipoReceptorItemStateChanged(final ItemEvent evt) { // GEN-FIRST:event_cbxTipoReceptorItemStateChanged
        // Each selection change rebuilds the receiver area from scratch. removeAll runs before the
        // null check, so a null selection leaves the area empty.
        Object tipoPessoa = cbxTipoReceptor.getSelectedItem();

        conteinerReceptor.removeAll();
        // The shared drd is set to RECEITA on every change before it goes to the resource combo
        // populator. The list is therefore built for a revenue entry whatever type an earlier
        // setDrd left on it.
        drd.setTipo(TipoDRDEnum.RECEITA);
        if (tipoPessoa != null) {
            // The match is by text: the selected item's toString must equal the enum description
            // exactly. A FISICA match installs the individual panel and fills resources for
            // FISICA.
            if (TipoPessoaEnum.FISICA.getDescricao().equals(tipoPessoa.toString())) {
                configuraConteinerPessoaFisica();
                PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd, TipoPessoaEnum.FISICA);
            } else if (TipoPessoaEnum.JURIDICA.getDescricao().equals(tipoPessoa.toString())) {
                configuraConteinerPessoaJuridica();
                PopularComboEspecieRecursoAction.getInstance().populate(cbxEspecieRecurso, drd,
                    TipoPessoaEnum.JURIDICA);
            } else {
                // Any other non-null item empties the resource combo. That may fire the resource
                // listener, which then clears the payment panels.
                cbxEspecieRecurso.removeAllItems();
            }
        }

        // updateUI refreshes the container, pack resizes the dialog for the new panel, and
        // recentring keeps the window in place after the size change.
        conteinerReceptor.updateUI();
        pack();
        CentralizarTela.execute(this);
    }// GEN-LAST:event_cbxTipoReceptorItemStateChanged

    /**
     * Limpa os campos referente aos dados do Recebimento.
     */
    private void limparDadosRecebimento() {
        // Empties both swappable payment areas and hides the auxiliary one. The cheque and card
        // paths make it visible again, while the document and PIX paths do not use it.
        conteinerEspecieRecurso.removeAll();
        conteinerAuxiliarDadosRecebimento.removeAll();
        conteinerAuxiliarDadosRecebimento.setVisible(false);

    }

    /**
     * Evento disparado após alterar o combo da espécie de recurso.
     * 
     * @param evt
     *            o evento.
     */
    private void cbxEspecieRecursoItemStateChanged(final ItemEvent evt) { // GEN-FIRST:event_cbxEspecieRecursoItemStateChanged
        // Clearing comes first so that only the panel for the new resource kind remains. An
        // unknown code or null kind leaves the area empty.
        limparDadosRecebimento();

        // EspecieRecursoUtil extracts the EspecieRecurso from the combo. A null result skips panel
        // creation, but the dialog is still repacked and recentred.
        EspecieRecurso especieRecurso = EspecieRecursoUtil.getEspecieRecurso(cbxEspecieRecurso);

        if (especieRecurso != null) {
            // The asset's origin picks the overload: an asset from an expense builds panels from
            // its Despesa, otherwise from the Receita lookup, even when that lookup returns null.
            Despesa despesa = obterDespesaBemServico();

            if (despesa != null) {
                // Codes are compared as strings: 1 uses the TED/DOC label, 4 and 6 the generic
                // document label, 0 the cheque panel, 7 and 13 the card panel, and 19 the PIX
                // panel. Any other code adds nothing.
                switch (especieRecurso.getCodigo()) {
                    case "1":
                        addPnlEspecieRecursoComDoc(despesa, N_TEDDOC);
                        break;
                    case "4":
                        addPnlEspecieRecursoComDoc(despesa, N_DOCUMENTO);
                        break;
                    case "6":
                        addPnlEspecieRecursoComDoc(despesa, N_DOCUMENTO);
                        break;
                    case "0":
                        addPnlCheque(despesa);
                        break;
                    case "13":
                        addPnlCartao(despesa);
                        break;
                    case "7":
                        addPnlCartao(despesa);
                        break;
                    case "19":
                        addPnlEspecieRecursoComChavePix(despesa, N_CHAVE_PIX);
                        break;
                    default:
                        break;
                }
            } else {
                Receita receita = obterReceitaBemServico();

                // Same mapping as the expense branch, applied to the revenue origin. The two
                // switches must change together for both origins to show the same panels.
                switch (especieRecurso.getCodigo()) {
                    case "1":
                        addPnlEspecieRecursoComDoc(receita, N_TEDDOC);
                        break;
                    case "4":
                        addPnlEspecieRecursoComDoc(receita, N_DOCUMENTO);
                        break;
                    case "6":
                        addPnlEspecieRecursoComDoc(receita, N_DOCUMENTO);
                        break;
                    case "0":
                        addPnlCheque(receita);
                        break;
                    case "13":
                        addPnlCartao(receita);
                        break;
                    case "7":
                        addPnlCartao(receita);
                        break;
                    case "19":
                        addPnlEspecieRecursoComChavePix(receita, N_CHAVE_PIX);
                        break;
                    default:
                        break;
                }
            }
        }

        // Refresh, repack and recentre, in the same order as the buyer type handler.
        conteinerEspecieRecurso.updateUI();
        pack();
        CentralizarTela.execute(this);
    }// GEN-LAST:event_cbxEspecieRecursoItemStateChanged

    /**
     * Evento disparado pelo botao Fechar.
     * 
     * @param evt
     *            o evento.
     */
    private void btnFecharActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnFecharActionPerformed

        // Only disposes. The static instance and the commercialization references stay set, unlike
        // with fecharTelaAlienacaoBens.
        dispose();

    }// GEN-LAST:event_btnFecharActionPerformed

    /**
     * Evento de mudanca de item do combo de bem permanente.
     * 
     * @param evt
     *            o evento.
     */
    private void cbxBemPermanenteItemStateChanged(final ItemEvent evt) { // GEN-FIRST:event_cbxBemPermanenteItemStateChanged

        // The handler reads the combo's selected item instead of evt.getItem, so both the deselect
        // and the select event of a change see the newly selected asset.
        Object obj = cbxBemPermanente.getSelectedItem();

        if (obj instanceof BemServico) {
            BemServico bemServico = (BemServico) obj;
            // The quantity and unit value come from the chosen asset. The quantity verifier later
            // parses the available quantity written here.
            txtQtdDisponivel.setText(bemServico.getQuantidadeDisponivel());
            txtValorUnitario.setText(bemServico.getValorUnitario());
            // controle counts events that find a BemServico selected, and this handler never
            // resets it. Payment details are cleared only from the third counted event on. The
            // first two counted events leave them intact, and setControle lets callers reset the
            // count.
            if (getControle() > 1) {
                limparDadosRecebimento();
                // Selecting the empty string takes effect only if the resource combo contains such
                // an item. Any resulting item event runs cbxEspecieRecursoItemStateChanged.
                cbxEspecieRecurso.setSelectedItem("");
            }
            setControle(getControle() + 1);
        }
        // The resource combo is disabled only while the empty string is selected. A null selection
        // or any other item enables it, overriding the disabled state alterarLabelBtnAlienar sets
        // for a new alienation.
        cbxEspecieRecurso.setEnabled(!"".equals(obj));

    }// GEN-LAST:event_cbxBemPermanenteItemStateChanged

    /**
     * txtNumeroReciboEleitoralFocusLost.
     * 
     * @param evt
     *            evento foco.
     */
    private void txtNumeroReciboEleitoralFocusLost(final FocusEvent evt) {// GEN-FIRST:event_txtNumeroReciboEleitoralFocusLost
        // A non-empty number is left-padded with zeros to six characters through StringUtils. An
        // empty field stays empty.
        if (!txtNumeroReciboEleitoral.getText().isEmpty()) {
            txtNumeroReciboEleitoral.setText(StringUtils.completarAEsquerdaComZeros(txtNumeroReciboEleitoral.getText(),
                6));
        }
        // For holders who cannot edit the origin, an emptied origin is reset to E on every focus
        // loss of the number field.
        if (!txtNumeroReciboEleitoralOrigem.isEnabled() && txtNumeroReciboEleitoralOrigem.getText().isEmpty()) {
            txtNumeroReciboEleitoralOrigem.setText("E");
        }
    }// GEN-LAST:event_txtNumeroReciboEleitoralFocusLost

    /**
     * txtDataFocusGained.
     * 
     * @param evt
     *            evento foco.
     */
    private void txtDataFocusGained(final FocusEvent evt) {// GEN-FIRST:event_txtDataFocusGained
        // Text beginning with a space is selected whole so that typing overwrites it from the
        // start. Otherwise the caret is left where focus placed it.
        if (txtData.getText().startsWith(" ")) {
            txtData.selectAll();
        }
    }// GEN-LAST:event_txtDataFocusGained

    /**
     * txtQtdAlienacaoFocusLost.
     * 
     * @param evt
     *            evento foco.
     */
    private void txtQtdAlienacaoFocusLost(final FocusEvent evt) {// GEN-FIRST:event_txtQtdAlienacaoFocusLost
        // Leaving the quantity field refreshes the total label. The unit value was already updated
        // by the key-release handler.
        calculaValorTotal();
    }// GEN-LAST:event_txtQtdAlienacaoFocusLost

    /**
     * txtValorTotalFocusGained.
     * 
     * @param evt
     *            evento foco.
     */
    private void txtValorTotalFocusGained(final FocusEvent evt) {// GEN-FIRST:event_txtValorTotalFocusGained
        // Selecting everything on focus makes the next keystroke replace the old total instead of
        // appending to it.
        txtValorTotal.selectAll();
    }// GEN-LAST:event_txtValorTotalFocusGained

    /**
     * txtValorTotalKeyReleased.
     * 
     * @param evt
     *            a tecla.
     */
    private void txtValorTotalKeyReleased(final KeyEvent evt) {// GEN-FIRST:event_txtValorTotalKeyReleased
        // Each key release in the total recomputes the unit value as total divided by quantity.
        calcularValorUnitario();
    }// GEN-LAST:event_txtValorTotalKeyReleased

    /**
     * txtQtdAlienacaoKeyReleased.
     * 
     * @param evt
     *            a tecla.
     */
    private void txtQtdAlienacaoKeyReleased(final KeyEvent evt) {// GEN-FIRST:event_txtQtdAlienacaoKeyReleased
        // Quantity key releases recompute the same division with the new quantity.
        calcularValorUnitario();
    }// GEN-LAST:event_txtQtdAlienacaoKeyReleased

    /**
     * txtValorTotalFocusLost.
     * 
     * @param evt
     *            evento foco.
     */
    private void txtValorTotalFocusLost(final FocusEvent evt) {// GEN-FIRST:event_txtValorTotalFocusLost
        // Leaving the total field copies its value into the bold total label.
        calculaValorTotal();
    }// GEN-LAST:event_txtValorTotalFocusLost

    private void btRemoverComprovanteActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btRemoverComprovanteActionPerformed
    }// GEN-LAST:event_btRemoverComprovanteActionPerformed

    /**
     * Calcula o valor unitário.
     */
    private void calcularValorUnitario() {

        // Nothing is computed unless the quantity is present and strictly positive, which rules
        // out dividing by zero. Otherwise the label keeps its previous value.
        if (txtQtdAlienacao.getBigDecimal() != null
                && txtQtdAlienacao.getBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
            // An empty total is first set to zero, so the division yields a zero unit value
            // instead of dereferencing null.
            if (txtValorTotal.getBigDecimal() == null) {
                txtValorTotal.setText(BigDecimal.ZERO);
            }
            // Scale 14 with HALF_EVEN: a total of 100.00 over quantity 3 gives 33.33333333333333,
            // and 10.00 over 4 gives 2.50000000000000. MoedaUtil then formats the quotient for the
            // label.
            BigDecimal divide = txtValorTotal.getBigDecimal().divide(txtQtdAlienacao.getBigDecimal(), 14,
                RoundingMode.HALF_EVEN);
            lblValorUnitarioAlienado.setText(MoedaUtil.bigDecimalToString(divide));
        }
    }

    /**
     * The raw JComboBox getters expose the form to the action classes. Items are typed as Object,
     * so callers must cast or test with instanceof.
     */
    public JComboBox getCbxEspecieRecurso() {
        return this.cbxEspecieRecurso;
    }

    public JComboBox getCbxPrefixoReciboEleitoral() {
        return this.cbxPrefixoReciboEleitoral;
    }

    public JComboBox getCbxTipoReceptor() {
        return this.cbxTipoReceptor;
    }

    /**
     * The text fields themselves are returned, so callers read the receipt number and origin
     * letter exactly as the focus handlers left them.
     */
    public JFormattedTextField getTxtNumeroReciboEleitoral() {
        return this.txtNumeroReciboEleitoral;
    }

    public JFormattedTextField getTxtNumeroReciboEleitoralOrigem() {
        return this.txtNumeroReciboEleitoralOrigem;
    }

    /**
     * Exposed so the listeners can reach the main button, whose caption alterarLabelBtnAlienar
     * switches between create and edit.
     */
    public JButton getBtnAlienarBem() {
        return this.btnAlienarBem;
    }

    /**
     * The containers are returned live. Code that adds panels to them should call removeAll first,
     * as the handlers here do, because BorderLayout lays out only one CENTER component.
     */
    public JPanel getConteinerAuxiliarDadosRecebimento() {
        return this.conteinerAuxiliarDadosRecebimento;
    }

    public JPanel getConteinerDadosRecebimento() {
        return this.conteinerDadosRecebimento;
    }

    public JPanel getConteinerEspecieRecurso() {
        return this.conteinerEspecieRecurso;
    }

    public JPanel getConteinerReceptor() {
        return this.conteinerReceptor;
    }

    /**
     * Used by the static close method to clear the shared sale receipt, asset and receiver on the
     * commercialization screen.
     */
    public TelaComercializacaoEvento getTelaComercializacaoEvento() {
        return this.telaComercializacaoEvento;
    }

    /**
     * Returns the asset combo whose selection drives the available quantity, unit value and
     * payment panel origin.
     */
    public JComboBox getCbxBemPermanente() {
        return this.cbxBemPermanente;
    }

    /**
     * Quantity field guarded by the InputVerifier installed in configuraTela.
     */
    public TxtQuantidadeTresCasasDecimais getTxtQtdAlienacao() {
        return this.txtQtdAlienacao;
    }

    /**
     * Read-only field holding the selected asset's available quantity, which the verifier parses
     * as a double.
     */
    public TxtQuantidadeTresCasasDecimais getTxtQtdDisponivel() {
        return this.txtQtdDisponivel;
    }

    public TxtValorSeisCasasDecimais getTxtValorUnitario() {
        return this.txtValorUnitario;
    }

    public JLabel getLblValorAlienacao() {
        return this.lblValorAlienacao;
    }

    /**
     * lblValorTotal mirrors txtValorTotal only after a focus loss. txtValorTotal holds the latest
     * typed value.
     */
    public JLabel getLblValorTotal() {
        return this.lblValorTotal;
    }

    public TxtData getTxtData() {

        return this.txtData;
    }

    /**
     * Null until setBemAlienado is called. The quantity verifier treats null as nothing previously
     * alienated.
     */
    public BemServico getBemAlienado() {
        return this.bemAlienado;
    }

    public void setBemAlienado(final BemServico bemAlienado) {
        // Replacing the asset rebuilds the comprovante configuration. The new config still ties
        // files to the sale receipt, not to this asset.
        this.bemAlienado = bemAlienado;
        configurarBotaoAddComprovante();
    }

    /**
     * Holds the formatted result of calcularValorUnitario. It is a label, so only that division
     * ever updates it.
     */
    public JLabel getLblValorUnitarioAlienado() {
        return this.lblValorUnitarioAlienado;
    }

    public TxtValor getTxtValorTotal() {
        return this.txtValorTotal;
    }

    /**
     * Counter read by cbxBemPermanenteItemStateChanged to decide when a new asset selection clears
     * the payment details.
     */
    public int getControle() {
        return this.controle;
    }

    /**
     * Setting it back to 0 or 1 restores the behaviour where the next asset selections keep the
     * payment details.
     */
    public void setControle(final int controle) {
        this.controle = controle;
    }

    /**
     * The same DRD object is reused across buyer type changes. Its type is forced to RECEITA
     * before every resource combo population.
     */
    public DRD getDrd() {
        return this.drd;
    }

    /**
     * A replacement set here is used by later buyer type changes, which still overwrite its type
     * with RECEITA.
     */
    public void setDrd(final DRD drd) {
        this.drd = drd;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel abaAlienacao;
    /**
     * Comprovante buttons handed, together with iconeBotaoComprovantes, to each
     * BotaoAdicionarComprovanteConfig built in configurarBotaoAddComprovante.
     */
    private JButton btAdicionarComprovante;
    private JButton btRemoverComprovante;
    /**
     * Caption toggles between create and edit text, and the button carries the
     * AlienarBemPermanente click and key listeners.
     */
    private JButton btnAlienarBem;
    /**
     * Enabled only while the commercialization screen holds a sale receipt, and carries the
     * DesalienarBemPermanente listeners.
     */
    private JButton btnExcluirAlienacao;
    private JButton btnFechar;
    /**
     * Holds BemServico items and possibly other objects such as the empty string. The item handler
     * and both origin lookups skip those other objects.
     */
    private JComboBox cbxBemPermanente;
    /**
     * Filled per buyer type by PopularComboEspecieRecursoAction and read through
     * EspecieRecursoUtil. Its item events swap the payment panels.
     */
    private JComboBox cbxEspecieRecurso;
    private JComboBox cbxPrefixoReciboEleitoral;
    private JComboBox cbxTipoReceptor;
    /**
     * Receives the cheque and card panels and is hidden whenever limparDadosRecebimento runs.
     */
    private JPanel conteinerAuxiliarDadosRecebimento;
    private JPanel conteinerBemSerAlienado;
    private JPanel conteinerComboEspecieRecurso;
    private JPanel conteinerDadosRecebimento;
    /**
     * Receives the document and PIX panels and is emptied on every resource change.
     */
    private JPanel conteinerEspecieRecurso;
    /**
     * Receives the individual or company receiver panel chosen by cbxTipoReceptor.
     */
    private JPanel conteinerReceptor;
    private JPanel conteinerTipoReceptor;
    private JLabel iconeBotaoComprovantes;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JLabel lblBemPermanente;
    private JLabel lblEspecieRecurso;
    private JLabel lblNrReciboEleitoral;
    private JLabel lblQdtDisponivel;
    private JLabel lblQtdAlienacao;
    private JLabel lblTipoReceptor;
    private JLabel lblTituloDadosBemAlienado;
    private JLabel lblTituloDadosRecebimento;
    private JLabel lblTotal;
    private JLabel lblValorAlienacao;
    /**
     * Bold total label, written only by calculaValorTotal and by getInstance's reset.
     */
    private JLabel lblValorTotal;
    private JLabel lblValorUnitario;
    /**
     * Grey label showing the computed unit value of the sale, scaled to 14 decimals before
     * formatting.
     */
    private JLabel lblValorUnitarioAlienado;
    private JPanel pnlBotaoAlienacao;
    private JSeparator separadorEndereco4;
    private JSeparator separadorEndereco5;
    private JSeparator separadorEndereco6;
    private TxtData txtData;
    private JFormattedTextField txtNumeroReciboEleitoral;
    private JFormattedTextField txtNumeroReciboEleitoralOrigem;
    /**
     * Quantity typed by the user, limited by the verifier to the available quantity plus any
     * quantity already alienated.
     */
    private TxtQuantidadeTresCasasDecimais txtQtdAlienacao;
    private TxtQuantidadeTresCasasDecimais txtQtdDisponivel;
    /**
     * Total sale value typed by the user. Both the unit value division and the total label read
     * from it.
     */
    private TxtValor txtValorTotal;
    private TxtValorSeisCasasDecimais txtValorUnitario;
    // End of variables declaration//GEN-END:variables
}
