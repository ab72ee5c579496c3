package br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Formulário resposável pelo bind da tela de {@link TelaQualificacaoComite}.
 */
public class TelaQualificacaoComiteBind {

    /**
     * Objeto de controle da tela trabalhada nesse formulário.
     */
    private final TelaQualificacaoComite telaQualificacaoComite;
    /**
     * Objeto que será utilizado no bind da tela.
     */
    private PessoaComiteFinanceiro comiteFinanceiro;

    /**
     * Construtor padrão.
     *
     * @param telaQualificacaoComite tela que será utilizada no bind.
     */
    public TelaQualificacaoComiteBind(TelaQualificacaoComite telaQualificacaoComite) {
        this.telaQualificacaoComite = telaQualificacaoComite;
    }

    /**
     * Cria o bind da tela de qualificações gerais do comitê financeiro.
     *
     * @throws RepositorioException
     */
    public void bindComite() throws RepositorioException {
        // pega o comite da session
        this.comiteFinanceiro = PrestadorSession.getComiteFinanceiro();
        // The parent diretório from the session is attached before binding, so the panel and the
        // later steps work on the same parent.
        this.comiteFinanceiro.setPessoaDiretorioPartidario(PrestadorSession.getDiretorioPartidarioPaiComite());

        // popula campos.
        PnlOrgaoBind.bind(this.telaQualificacaoComite.getPnlOrgao(), this.comiteFinanceiro);
        // The address is bound after the órgão panel. The partido step runs last so that it
        // overrides the partido chosen by PnlOrgaoBind.bind and then locks the combo.
        bindEndereco();
        configuraUfMunicipioPartidoIgualDirecaoPartidaria();

    }

    /**
     * Seleciona no campo Partido o partido do Diretório Partidário pai do comitê
     * e desabilita o campo.
     */
    private void configuraUfMunicipioPartidoIgualDirecaoPartidaria() {

        PessoaDiretorioPartidario diretorioPartidario = PrestadorSession.getDiretorioPartidarioPaiComite();
        this.telaQualificacaoComite.getPnlOrgao().getCbxPartido().getItemCount();
        // The partido always comes from the parent diretório in the session, not from the comitê,
        // and the combo is disabled so the user cannot change it.
        this.telaQualificacaoComite.getPnlOrgao().getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        this.telaQualificacaoComite.getPnlOrgao().getCbxPartido().setEnabled(false);

    }

    /**
     * Realiza o bind da tela de Endereço.
     */
    private void bindEndereco() {

        Endereco endereco = this.comiteFinanceiro.getEndereco();

        // With no address, the address panel keeps whatever it already shows.
        if (endereco != null) {
            PnlEnderecoBind.getInstance().bindPnlEndereco(this.telaQualificacaoComite.getPnlEndereco(), endereco);
        }
    }
}
