/*
 * Fills the directorate qualification screen from the prestador held in `PrestadorSession`.
 * `bindOrgao` picks the directorate or the finance committee by the session's prestador type. It
 * hands the chosen entity to `PnlOrgaoBind`, then fills the address panel and the delivery options
 * from it. The two private steps read the field that `bindOrgao` sets, so they only work after it
 * has run.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public class TelaQualificacaoBind {

    
    private final TelaQualificacaoDirecaoPartidaria telaQualificacao;
    /**
     * Set only in `bindOrgao` and read by `bindEndereco` and `bindEntregaPrestacao`.
     */
    private PessoaDiretorioPartidario diretorioComite;

    public TelaQualificacaoBind(TelaQualificacaoDirecaoPartidaria telaQualificacao) {
        super();
        this.telaQualificacao = telaQualificacao;
    }

    public void bindOrgao() throws RepositorioException {

        // If the session type is neither DIRETORIO_PARTIDARIO nor COMITE_FINANCEIRO, the field
        // keeps its previous value, which is null on the first call.
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            diretorioComite = PrestadorSession.getDiretorioPartidario();
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            diretorioComite = PrestadorSession.getComiteFinanceiro();
        }
        PnlOrgaoBind.bind(telaQualificacao.getPnlOrgao(), diretorioComite);
        bindEndereco();
        bindEntregaPrestacao();
    }

    private void bindEndereco() {
        Endereco endereco = diretorioComite.getEndereco();
        // With no stored address the address panel is left as it is.
        if (endereco != null) {
            PnlEnderecoBind.getInstance().bindPnlEndereco(telaQualificacao.getPnlEndereco(), endereco);
        }
    }

    private void bindEntregaPrestacao() {

        EntregaPrestacao entregaPrestacao = diretorioComite.getEntregaPrestacao();

        // When no delivery is stored, a new `EntregaPrestacao` supplies the flag values, so the
        // radio pairs below are still set.
        if (entregaPrestacao == null) {
            entregaPrestacao = new EntregaPrestacao();
        }

        // Both buttons of each Sim/Não pair are set to opposite values, so the pair always
        // reflects the flag whatever the buttons held before.
        telaQualificacao.getNaoSimOptionComplementar().getRbSim().setSelected(entregaPrestacao.isComplementar());
        telaQualificacao.getNaoSimOptionComplementar().getRbNao().setSelected(!entregaPrestacao.isComplementar());

        telaQualificacao.getNaoSimOptionRetificadora().getRbSim().setSelected(entregaPrestacao.isRetificadora());
        telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setSelected(!entregaPrestacao.isRetificadora());

        // A null delivery type leaves the delivery-type radios untouched.
        if (entregaPrestacao.getTipoEntrega() != null) {
            switch (entregaPrestacao.getTipoEntrega()) {

            case PRIMEIRA_PARCIAL:
                telaQualificacao.getPnlTipoEntrega().getRb1Parcial().setSelected(true);
                // `doClick` fires the button's listeners as a user click would, while
                // `setSelected` alone only changes its state.
                telaQualificacao.getPnlTipoEntrega().getRb1Parcial().doClick();

                // fixa "Não" e desabilita as opções de retificadora e complementar
                telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setSelected(true);
                // These lines run after the flags were copied above, so for a first partial
                // delivery they override a stored true with Não and lock both pairs.
                telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setEnabled(false);                
                telaQualificacao.getNaoSimOptionRetificadora().getRbSim().setEnabled(false);

                telaQualificacao.getNaoSimOptionComplementar().getRbNao().setSelected(true);
                telaQualificacao.getNaoSimOptionComplementar().getRbNao().setEnabled(false);
                telaQualificacao.getNaoSimOptionComplementar().getRbSim().setSelected(false);                
                telaQualificacao.getNaoSimOptionComplementar().getRbSim().setEnabled(false);
                
                break;

            case SEGUNDA_PARCIAL:
                telaQualificacao.getPnlTipoEntrega().getRb2Parcial().setSelected(true);
                telaQualificacao.getPnlTipoEntrega().getRb2Parcial().doClick();
                break;

            case FINAL:
                telaQualificacao.getPnlTipoEntrega().getRbFinal().setSelected(true);
                telaQualificacao.getPnlTipoEntrega().getRbFinal().doClick();
                break;

            case REGULARIZACAO_OMISSAO:
                telaQualificacao.getPnlTipoEntrega().getRbRegularizacaoOmissao().setSelected(true);
                telaQualificacao.getPnlTipoEntrega().getRbRegularizacaoOmissao().doClick();
                break;
            // Other delivery types leave the delivery-type radios unchanged.
            default:
                break;
            }

        }

    }

}
