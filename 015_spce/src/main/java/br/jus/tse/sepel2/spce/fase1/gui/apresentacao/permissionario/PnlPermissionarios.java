/*
 * Plugs the permissionário specifics into PnlCadastroArquivo. It supplies a header that starts
 * with an empty permissionário list, six entry components (one combo and five text fields, two of
 * them masked dates), their placement, and the table columns. PermissionarioBinder, given the
 * panel, converts between components, beans and file lines. preencherListas and
 * limparCamposRegistro use the component fields and so depend on criarCamposRegistro having run
 * first. Saving goes to SalvarArquivoPermissionariosAction and row clicks go to
 * SelecionarPermissionarioTabelaMouseClicked.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerararquivo.SalvarArquivoPermissionariosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.permissionario.SelecionarPermissionarioTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.PnlCadastroArquivo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.binder.PermissionarioBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderPermissionario;
import br.jus.tse.sepel2.spce.fase1.gui.bean.Permissionario;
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
 * Painel de cadastro do arquivo de informações de permissionários: dados do arquivo (remessa e lote, com a
 * remessa e o lote corrigidos) e os permissionários, um por registro. Os permissionários informados são
 * mantidos no {@link HeaderPermissionario} e gravados no arquivo pela {@link SalvarArquivoPermissionariosAction}.
 */
public class PnlPermissionarios extends PnlCadastroArquivo<HeaderPermissionario, Permissionario> {

    private static final long serialVersionUID = 1L;

    // criados pelo construtor da superclasse (criarCamposRegistro): sem inicializador
    private JComboBox cbxTipoPessoa;
    /**
     * Formatted field created without a mask; only the two date fields receive one.
     */
    private JFormattedTextField txtCpfCnpjPermissionario;
    private JTextField txtNomePermissionario;
    private JTextField txtTipoPermissionario;
    private JFormattedTextField txtDataPermissao;
    private JFormattedTextField txtDataValidade;

    /**
     * Cria o painel exibido no contêiner da tela principal.
     */
    public PnlPermissionarios(TelaPrincipal telaPrincipal) {
        // A static helper builds the header because nothing that uses the instance may run before
        // the superclass constructor call.
        super(telaPrincipal, criarHeader());
    }

    /**
     * Gives the header a new, empty, mutable list, so the permissionário list exists before any
     * file is read.
     */
    private static HeaderPermissionario criarHeader() {
        HeaderPermissionario header = new HeaderPermissionario();
        header.setPermissionarioList(new ArrayList<Permissionario>());
        return header;
    }

    @Override
    protected String getTitulo() {
        return "Cadastro de Arquivos de Permissionários";
    }

    @Override
    protected String getTituloSelecaoArquivo() {
        return "Selecione o arquivo de permissionários";
    }

    @Override
    protected String getTituloRegistro() {
        return "Permissionário";
    }

    @Override
    protected String getMensagemRegistroIncompleto() {
        return "Preencha os dados do permissionário.";
    }

    /**
     * Looks the list up in the header on every call, so a list replaced there is picked up.
     */
    @Override
    protected List<Permissionario> getRegistros() {
        return getHeader().getPermissionarioList();
    }

    /**
     * Only the person-type combo has fixed choices. It gets TipoPessoaEnum descriptions in
     * values() order, appended without clearing, so a repeated call would duplicate them.
     */
    @Override
    protected void preencherListas() {
        for (TipoPessoaEnum tipoPessoa : TipoPessoaEnum.values()) {
            cbxTipoPessoa.addItem(tipoPessoa.getDescricao());
        }
    }

    /**
     * Both flags pass through unchanged to a new action bound to this panel.
     */
    @Override
    protected ActionListener criarAcaoSalvar(boolean compress, boolean salvaAntesGerar) {
        return new SalvarArquivoPermissionariosAction(this, compress, salvaAntesGerar);
    }

    /**
     * Raw file lines go to the binder with this panel; exceptions propagate to the caller.
     */
    @Override
    protected void carregarArquivo(List<String> registros) throws Exception {
        PermissionarioBinder.bindToPanel(this, registros);
    }

    /**
     * The binder reads the private components through the public getters below to build the bean.
     */
    @Override
    protected Permissionario lerRegistro() {
        return PermissionarioBinder.bindToObject(this);
    }

    /**
     * This overload takes the bean first, the one in carregarArquivo the panel first.
     */
    @Override
    protected void exibirRegistro(Permissionario permissionario) {
        PermissionarioBinder.bindToPanel(permissionario, this);
    }

    /**
     * nrRegistro is the order number shown in the Registro column; renumerarRegistro rewrites it.
     */
    @Override
    protected Integer numeroDoRegistro(Permissionario permissionario) {
        return permissionario.getNrRegistro();
    }

    @Override
    protected void renumerarRegistro(Permissionario permissionario, Integer nrRegistro) {
        permissionario.setNrRegistro(nrRegistro);
    }

    /**
     * Clears the five text fields while the person-type combo keeps its current selection.
     */
    @Override
    protected void limparCamposRegistro() {
        txtCpfCnpjPermissionario.setText("");
        txtNomePermissionario.setText("");
        txtTipoPermissionario.setText("");
        txtDataPermissao.setText("");
        txtDataValidade.setText("");
    }

    /**
     * The person-type combo is the first component placed, at (0,1).
     */
    @Override
    protected JComponent getCampoInicialRegistro() {
        return cbxTipoPessoa;
    }

    /**
     * Both dates share the same ##/##/#### mask through criarCampoMascara.
     */
    @Override
    protected void criarCamposRegistro() {
        cbxTipoPessoa = new JComboBox();
        txtCpfCnpjPermissionario = new JFormattedTextField();
        txtNomePermissionario = new JTextField();
        txtTipoPermissionario = new JTextField();
        txtDataPermissao = criarCampoMascara("##/##/####");
        txtDataValidade = criarCampoMascara("##/##/####");
    }

    /**
     * Six position pairs, each used once: (0,1), (0,2), (1,0), (1,1), (2,0), (2,1). Column 2 is
     * used only in row 0, and (0,0) stays empty.
     */
    @Override
    protected void adicionarCamposRegistro(JPanel pnlPermissionario) {
        adicionarCampo(pnlPermissionario, "Tipo de Pessoa", cbxTipoPessoa, 0, 1);
        adicionarCampo(pnlPermissionario, "CPF/CNPJ", txtCpfCnpjPermissionario, 0, 2);
        adicionarCampo(pnlPermissionario, "Nome", txtNomePermissionario, 1, 0);
        adicionarCampo(pnlPermissionario, "Tipo de Permissionário", txtTipoPermissionario, 1, 1);
        adicionarCampo(pnlPermissionario, "Data da Permissão", txtDataPermissao, 2, 0);
        adicionarCampo(pnlPermissionario, "Data de Validade", txtDataValidade, 2, 1);
    }

    /**
     * Titles, property names and formats are parallel by index, six each. Every property name
     * matches a getter of Permissionario, so renaming a bean property means updating this array
     * too.
     */
    @Override
    protected void configurarColunas(TabelaTSE<Permissionario> tblPermissionarios) {
        tblPermissionarios.setClasse(Permissionario.class);
        tblPermissionarios.setTilulosColunas(new String[] { "Registro", "CPF/CNPJ", "Nome", "Tipo", "Data da Permissão", "Data de Validade" });
        tblPermissionarios.setCamposColunas(new String[] { "nrRegistro", "cpfCnpj", "nomePermissionario", "tipoPermissionario", "dataPermissao", "dataValidade" });
        tblPermissionarios.setFormatosColunas(new String[] { "C60", "C120", "L220", "L120", "C100", "C100" });
    }

    /**
     * Builds a new click listener bound to this panel on each call.
     */
    @Override
    protected MouseListener criarSelecaoTabela() {
        return new SelecionarPermissionarioTabelaMouseClicked(this);
    }

    /**
     * Returns the superclass table typed to Permissionario; the accessors below let outside
     * classes such as the binder reach the private components.
     */
    public TabelaTSE<Permissionario> getTblPermissionarios() {
        return getTabela();
    }

    public JComboBox getCbxTipoPessoa() {
        return cbxTipoPessoa;
    }

    public JFormattedTextField getTxtCpfCnpjPermissionario() {
        return txtCpfCnpjPermissionario;
    }

    public JTextField getTxtNomePermissionario() {
        return txtNomePermissionario;
    }

    public JTextField getTxtTipoPermissionario() {
        return txtTipoPermissionario;
    }

    public JFormattedTextField getTxtDataPermissao() {
        return txtDataPermissao;
    }

    public JFormattedTextField getTxtDataValidade() {
        return txtDataValidade;
    }
}
