package br.jus.tse.sepel2.spce.fase1.gui.bind.admfinanceiro;

import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.componentes.tabela.DataUtil;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

/**
 * Classe de conversão da bean gráfica {@link TelaAdmFinanceiro} em dados do
 * modelo de domínio.
 */
public class AdministradorFinanceiroBind {

    /**
     * Administrador Financeiro que sera copiado da tela para o Banco
     * Recebe o tipo Membro, administrador financeiro.
     */
    private Membro membro;
    /**
     * Pessoa Fisica do administrador Financeiro que sera copiada da tela para o banco
     * Recebe o tipo PessoaFisica, 
     */
    private PessoaFisica pessoaFisica;
    private TelaAdmFinanceiro telaAdmFinanceiro;

    /**
     * Metodo contrutor da classe
     * Recebe o tipo TelaAdmFinanceiro, que contem o objeto administrador
     * financeiro para ser convertido depois
     * @param telaAdmFinanceiro TelaAdmFinanceiro, contem o adminsitrador financeiro
     *          da tela
     */
    public AdministradorFinanceiroBind(TelaAdmFinanceiro telaAdmFinanceiro) {

        this.telaAdmFinanceiro = telaAdmFinanceiro;
    }

    /**
     * Metodo responsavel por realizar o bind, pegando os dados vindos da tela e
     * setar nas variaveis criadas pessoa fisica , membro para depois realizar o
     * bind
     * @return membro (administrador financeiro) com os dados dos campos da tela
     * preenchidos.
     * @throws Exception
     */
    public Membro bindAdministradorFinanceiro() throws Exception {

        // Reuses the Membro the screen was loaded with, so an edit updates that same object. A new
        // one is created only when none was set.
        membro = telaAdmFinanceiro.getAdmFinanceiro();
        if (membro == null) {
            membro = new Membro();
        }
        // A person already found by this CPF is updated in place with the screen values. The CPF
        // is stored as typed; only the president's CNPJ goes through retiraMascara.
        pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(
                telaAdmFinanceiro.getTxtNumeroCpf().getText());
        if (pessoaFisica == null) {
            pessoaFisica = new PessoaFisica();
        }
        membro.setDataGestaoFim(DataUtil.getDateFormat(
                telaAdmFinanceiro.getTxtDataFim().getText()));
        membro.setDataGestaoInicio(DataUtil.getDateFormat(
                telaAdmFinanceiro.getTxtDataInicio().getText()));
        membro.setEndereco(EnderecoBind.getInstance().bindEndereco(
                telaAdmFinanceiro.getPnlEndereco()));
        pessoaFisica.setNumeroCpf(telaAdmFinanceiro.getTxtNumeroCpf().getText());
        pessoaFisica.setNome(telaAdmFinanceiro.getTxtNome().getText());
        pessoaFisica.setNumeroTituloEleitor(
                telaAdmFinanceiro.getTxtNumeroTituloEleitor().getText());
        membro.setPessoaFisica(pessoaFisica);
        // The function depends on the session's prestador type. Party directory and financial
        // committee take it from the combo, a candidate always gets code "2", and any other type
        // gets none.
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(
                PrestadorSession.getTipoPrestador())
                || TipoPessoaEnum.COMITE_FINANCEIRO.equals(
                PrestadorSession.getTipoPrestador())) {
            Object obj = telaAdmFinanceiro.getCbxFuncao().getSelectedItem();
            // A combo item that is not a Funcao leaves the member without a function.
            if (obj instanceof Funcao) {
                Funcao funcao = (Funcao) obj;
                membro.setFuncao(funcao);
                // Cleared first so that a CNPJ from an earlier code "0" is not kept. For a
                // financial committee, the CNPJ of the current prestador in the session is also
                // cleared.
                membro.setNumeroCnpj(null);
                if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(
                        PrestadorSession.getTipoPrestador())) {
                    PrestadorSession.getPrestadorContaAtual().setNumeroCnpj(null);
                }
                // Code "0" takes the president's CNPJ, and code "9" takes the free-text
                // description.
                if (funcao.getCodigo().equals("0")) {
                    membro.setNumeroCnpj(FormataTextoString
                            .retiraMascara(telaAdmFinanceiro
                            .getTxtCnpjPresidente().getText()));
                } else if (funcao.getCodigo().equals("9")) {
                    membro.setFuncaoDescricaoOutra(telaAdmFinanceiro
                            .getTxtFuncaoDescricaoOutra().getText());
                }
            } else {
                membro.setFuncao(null);
            }
        } else if (TipoPessoaEnum.CANDIDATO.equals(
                PrestadorSession.getTipoPrestador())) {
            membro.setFuncao(
                    EntregaPrestacaoHelper.criarFuncao("2"));
        } else {
            membro.setFuncao(null);
        }
        return membro;
    }
}
