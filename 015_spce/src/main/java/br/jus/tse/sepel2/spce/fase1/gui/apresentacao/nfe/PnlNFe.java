/*
 * Supplies the NF-e specifics to the generic PnlCadastroArquivo screen. It creates a header
 * holding an empty note list, which getRegistros hands back as the working record list. It builds,
 * places and fills the fourteen entry components, and leaves conversion between components, beans
 * and file lines to NFeBinder, which receives the panel itself. preencherListas and
 * limparCamposRegistro dereference the component fields, so they work only after
 * criarCamposRegistro has assigned them. Saving goes to a new SalvarArquivoNfeAction and table
 * clicks go to SelecionarNFeTabelaMouseClicked.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerararquivo.SalvarArquivoNfeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.nfe.SelecionarNFeTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.PnlCadastroArquivo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.binder.NFeBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderNFe;
import br.jus.tse.sepel2.spce.fase1.gui.bean.NotaFiscalEletronica;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.NaturezaOperacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.SituacaoNFeEnum;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Painel de cadastro do arquivo de Notas Fiscais Eletrônicas (NFE): dados do arquivo (remessa e lote, com a
 * remessa e o lote corrigidos) e as notas fiscais, uma por registro. As notas informadas são mantidas no
 * {@link HeaderNFe} e gravadas no arquivo pela {@link SalvarArquivoNfeAction}.
 */
public class PnlNFe extends PnlCadastroArquivo<HeaderNFe, NotaFiscalEletronica> {

    private static final long serialVersionUID = 1L;

    /** Unidades da federação aceitas na nota fiscal. */
    private static final String[] UFS = { "AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA", "MG", "MS", "MT",
        "PA", "PB", "PE", "PI", "PR", "RJ", "RN", "RO", "RR", "RS", "SC", "SE", "SP", "TO" };

    // criados pelo construtor da superclasse (criarCamposRegistro): sem inicializador
    private JComboBox cbxUfNFe;
    private JComboBox cbxTipoEmitente;
    /**
     * Formatted field created without a mask or formatter; only the emission date below gets one.
     */
    private JFormattedTextField txtCpfCnpjEmitente;
    private JFormattedTextField txtCnpjDestinatario;
    private JComboBox cbxNaturezaOperacao;
    private JTextField txtModeloNFe;
    private JFormattedTextField txtDataEmissao;
    private JTextField txtSerieNFe;
    private JTextField txtNumeroNFe;
    private JTextField txtNumeroNFeSubstituida;
    private TxtValor txtValorTotal;
    private JTextField txtChaveAcesso;
    private JComboBox cbxSituacaoNFe;
    private JTextField txtUrlNfe;

    /**
     * Cria o painel exibido no contêiner da tela principal.
     */
    public PnlNFe(TelaPrincipal telaPrincipal) {
        // The header comes from a static helper because only static code may run before the
        // superclass constructor call, so the superclass receives a header that already holds an
        // empty list.
        super(telaPrincipal, criarHeader());
    }

    /**
     * Starts the header with a new, mutable, empty list, so the note list exists before any file
     * is loaded.
     */
    private static HeaderNFe criarHeader() {
        HeaderNFe header = new HeaderNFe();
        header.setNotasFiscaisEletronica(new ArrayList<NotaFiscalEletronica>());
        return header;
    }

    @Override
    protected String getTitulo() {
        return "Cadastro de Notas Fiscais Eletrônica";
    }

    @Override
    protected String getTituloSelecaoArquivo() {
        return "Selecione o arquivo de Notas Fiscais Eletrônicas";
    }

    @Override
    protected String getTituloRegistro() {
        return "Nota Fiscal Eletrônica";
    }

    @Override
    protected String getMensagemRegistroIncompleto() {
        return "Preencha os dados da nota fiscal.";
    }

    /**
     * Reads the list from the header on every call instead of caching it, so a list later replaced
     * in the header is the one used.
     */
    @Override
    protected List<NotaFiscalEletronica> getRegistros() {
        return getHeader().getNotasFiscaisEletronica();
    }

    /**
     * Appends items without clearing first, so each combo expects a single call; a second call
     * would list every choice twice. The three enum combos receive getDescricao strings in
     * values() order, not the constants, so reading a selection yields a description or an index.
     */
    @Override
    protected void preencherListas() {
        for (String uf : UFS) {
            cbxUfNFe.addItem(uf);
        }
        for (TipoPessoaEnum tipoPessoa : TipoPessoaEnum.values()) {
            cbxTipoEmitente.addItem(tipoPessoa.getDescricao());
        }
        for (NaturezaOperacaoEnum naturezaOperacao : NaturezaOperacaoEnum.values()) {
            cbxNaturezaOperacao.addItem(naturezaOperacao.getDescricao());
        }
        for (SituacaoNFeEnum situacao : SituacaoNFeEnum.values()) {
            cbxSituacaoNFe.addItem(situacao.getDescricao());
        }
    }

    /**
     * Passes both flags through unchanged and builds a new action, bound to this panel, on each
     * call.
     */
    @Override
    protected ActionListener criarAcaoSalvar(boolean compress, boolean salvaAntesGerar) {
        return new SalvarArquivoNfeAction(this, compress, salvaAntesGerar);
    }

    /**
     * Hands the raw file lines to the binder together with this panel; any exception the binder
     * throws reaches the caller unchanged.
     */
    @Override
    protected void carregarArquivo(List<String> registros) throws Exception {
        NFeBinder.bindToPanel(this, registros);
    }

    /**
     * Builds a bean from the current component values; the binder can read them only through the
     * public getters below, because the fields are private.
     */
    @Override
    protected NotaFiscalEletronica lerRegistro() {
        return NFeBinder.bindToObject(this);
    }

    /**
     * Reverse of lerRegistro, copying an existing note into the components; this binder overload
     * takes the bean first, while the one in carregarArquivo takes the panel first.
     */
    @Override
    protected void exibirRegistro(NotaFiscalEletronica nfe) {
        NFeBinder.bindToPanel(nfe, this);
    }

    /**
     * With renumerarRegistro, exposes nrRegistro, the note's order number, which also fills the
     * Registro column of the table.
     */
    @Override
    protected Integer numeroDoRegistro(NotaFiscalEletronica nfe) {
        return nfe.getNrRegistro();
    }

    @Override
    protected void renumerarRegistro(NotaFiscalEletronica nfe, Integer nrRegistro) {
        nfe.setNrRegistro(nrRegistro);
    }

    /**
     * Clears the ten text components but leaves the four combos untouched, so a new note starts
     * with the previous UF, emitter type, operation nature and situation still selected.
     */
    @Override
    protected void limparCamposRegistro() {
        txtCpfCnpjEmitente.setText("");
        txtCnpjDestinatario.setText("");
        txtModeloNFe.setText("");
        txtDataEmissao.setText("");
        txtSerieNFe.setText("");
        txtNumeroNFe.setText("");
        txtNumeroNFeSubstituida.setText("");
        txtValorTotal.setText("");
        txtChaveAcesso.setText("");
        txtUrlNfe.setText("");
    }

    /**
     * Returns the UF combo, the first component placed by adicionarCamposRegistro, at (0,1).
     */
    @Override
    protected JComponent getCampoInicialRegistro() {
        return cbxUfNFe;
    }

    /**
     * Each component is assigned exactly once here; only the emission date uses criarCampoMascara,
     * and the value field is a TxtValor rather than a plain text field.
     */
    @Override
    protected void criarCamposRegistro() {
        cbxUfNFe = new JComboBox();
        cbxTipoEmitente = new JComboBox();
        txtCpfCnpjEmitente = new JFormattedTextField();
        txtCnpjDestinatario = new JFormattedTextField();
        cbxNaturezaOperacao = new JComboBox();
        txtModeloNFe = new JTextField();
        txtDataEmissao = criarCampoMascara("##/##/####");
        txtSerieNFe = new JTextField();
        txtNumeroNFe = new JTextField();
        txtNumeroNFeSubstituida = new JTextField();
        txtValorTotal = new TxtValor();
        txtChaveAcesso = new JTextField();
        cbxSituacaoNFe = new JComboBox();
        txtUrlNfe = new JTextField();
    }

    /**
     * The last two numbers place each component: the fourteen pairs run from (0,1) to (4,2), each
     * pair used once and (0,0) left unused, so a new field needs a free pair.
     */
    @Override
    protected void adicionarCamposRegistro(JPanel pnlNota) {
        adicionarCampo(pnlNota, "UF", cbxUfNFe, 0, 1);
        adicionarCampo(pnlNota, "Situação", cbxSituacaoNFe, 0, 2);
        adicionarCampo(pnlNota, "Tipo do Emitente", cbxTipoEmitente, 1, 0);
        adicionarCampo(pnlNota, "CPF/CNPJ do Emitente", txtCpfCnpjEmitente, 1, 1);
        adicionarCampo(pnlNota, "CNPJ do Destinatário", txtCnpjDestinatario, 1, 2);
        adicionarCampo(pnlNota, "Natureza da Operação", cbxNaturezaOperacao, 2, 0);
        adicionarCampo(pnlNota, "Modelo", txtModeloNFe, 2, 1);
        adicionarCampo(pnlNota, "Data de Emissão", txtDataEmissao, 2, 2);
        adicionarCampo(pnlNota, "Série", txtSerieNFe, 3, 0);
        adicionarCampo(pnlNota, "Número", txtNumeroNFe, 3, 1);
        adicionarCampo(pnlNota, "Número da NFe Substituída", txtNumeroNFeSubstituida, 3, 2);
        adicionarCampo(pnlNota, "Valor Total", txtValorTotal, 4, 0);
        adicionarCampo(pnlNota, "Chave de Acesso", txtChaveAcesso, 4, 1);
        adicionarCampo(pnlNota, "URL de Acesso", txtUrlNfe, 4, 2);
    }

    /**
     * The three arrays are parallel by index and must keep the same length, seven here. Each
     * property name matches a getter of NotaFiscalEletronica, and the Emitente column shows
     * cpfCnpjEmitente.
     */
    @Override
    protected void configurarColunas(TabelaTSE<NotaFiscalEletronica> tblNFe) {
        tblNFe.setClasse(NotaFiscalEletronica.class);
        tblNFe.setTilulosColunas(new String[] { "Registro", "UF", "Número", "Série", "Data de Emissão", "Emitente", "Valor Total" });
        tblNFe.setCamposColunas(new String[] { "nrRegistro", "uf", "numeroNFe", "serieNFe", "dataEmissao", "cpfCnpjEmitente", "valorTotalNFe" });
        tblNFe.setFormatosColunas(new String[] { "C60", "C40", "C90", "C60", "C90", "C130", "R100" });
    }

    /**
     * Builds a new listener bound to this panel on each call.
     */
    @Override
    protected MouseListener criarSelecaoTabela() {
        return new SelecionarNFeTabelaMouseClicked(this);
    }

    /**
     * These public accessors are the only way classes outside this one, such as NFeBinder, which
     * receives the panel, can reach the private components; this first one exposes the superclass
     * table typed to NotaFiscalEletronica.
     */
    public TabelaTSE<NotaFiscalEletronica> getTblNFe() {
        return getTabela();
    }

    public JComboBox getCbxUfNFe() {
        return cbxUfNFe;
    }

    public JComboBox getCbxTipoEmitente() {
        return cbxTipoEmitente;
    }

    public JFormattedTextField getTxtCpfCnpjEmitente() {
        return txtCpfCnpjEmitente;
    }

    public JFormattedTextField getTxtCnpjDestinatario() {
        return txtCnpjDestinatario;
    }

    public JComboBox getCbxNaturezaOperacao() {
        return cbxNaturezaOperacao;
    }

    public JTextField getTxtModeloNFe() {
        return txtModeloNFe;
    }

    public JFormattedTextField getTxtDataEmissao() {
        return txtDataEmissao;
    }

    public JTextField getTxtSerieNFe() {
        return txtSerieNFe;
    }

    public JTextField getTxtNumeroNFe() {
        return txtNumeroNFe;
    }

    public JTextField getTxtNumeroNFeSubstituida() {
        return txtNumeroNFeSubstituida;
    }

    public TxtValor getTxtValorTotal() {
        return txtValorTotal;
    }

    public JTextField getTxtChaveAcesso() {
        return txtChaveAcesso;
    }

    public JComboBox getCbxSituacaoNFe() {
        return cbxSituacaoNFe;
    }

    public JTextField getTxtUrlNfe() {
        return txtUrlNfe;
    }
}
