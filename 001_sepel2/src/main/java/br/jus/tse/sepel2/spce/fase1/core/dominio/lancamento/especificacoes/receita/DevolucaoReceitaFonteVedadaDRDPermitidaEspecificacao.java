/*
 * Rejects the refund of a receipt when its DRD kind does not allow a refund, or, for own-resource
 * DRDs, when its resource species does not. One shared instance comes from getInstance, and
 * validar rebuilds resultadoValidacao before adding field messages.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;

public class DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao extends AbstractEspecificacao<Receita> {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao devolucaoReceitaFonteVedadaDRDPermitidaEspecificacao;
    private static final long serialVersionUID = -40494145122084318L;
    private static final String MSG_ERRO_INICIO = "Não é possível a devolução de doação de ";

    private DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao() {
        super();
    }

    public static DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao getInstance() {
        if (devolucaoReceitaFonteVedadaDRDPermitidaEspecificacao == null) {
            devolucaoReceitaFonteVedadaDRDPermitidaEspecificacao = new DevolucaoReceitaFonteVedadaDRDPermitidaEspecificacao();
        }
        return devolucaoReceitaFonteVedadaDRDPermitidaEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Receita entidade) {
        // A fresh result on each call keeps messages from an earlier receita out of this one,
        // because the instance is shared.
        this.resultadoValidacao = new ResultadoValidacaoImpl();
        // Without a receita nothing else can be read, so the result is returned at once.
        if (!validarCampoObrigatorio(entidade, "receita", "Receita é obritatória para validar a devolução!")) {
            return resultadoValidacao;
        }

        DRD drd = entidade.getDrd();

        if (validarCampoComboBeanObrigatorio(drd, "drd", "DRD é obritatória para validar a devolução!")) {
           // True for any of four DRD kinds: other candidates or committees, collective financing,
           // political party, or RONI.
           boolean drdNaoPermitida = drd.isDRDRecursoOutrosCandidatosComites()
                    || drd.isDRDRecursosFinanciamentoColetivo() || drd.isDRDRecursoPartidoPolitico() || drd.isDRDRoni();
           
           monstarMsgErro(entidade, drdNaoPermitida);
            
            // Only own-resource DRDs with a species present get these checks. Code "1" yields the
            // transfer message and "0" the cheque message, and a single code can match at most one
            // of them.
            if (drd.isDRDRecursoProprios() && validarObjetoObrigatorio(entidade.getEspecieRecurso(), "Espécie do Recurso da receita para devolução")) {
                adicionarMensagemCampo("1".equals(entidade.getEspecieRecurso().getCodigo()), "especieRecurso",  "Não é possível a devolução de Transferência eletrônica ao doador.");
                adicionarMensagemCampo("0".equals(entidade.getEspecieRecurso().getCodigo()), "especieRecurso",  "Não é possível a devolução de Cheque ao doador.");
            }
        }

        return resultadoValidacao;
    }

    private void monstarMsgErro(Receita entidade, boolean drdNaoPermitida) {
        // Collective financing gets a longer text that sends individual refunds to an explanatory
        // note. Other kinds get the prefix plus the DRD description. In both cases drdNaoPermitida
        // is the message condition.
        if (entidade.getDrd().isDRDRecursosFinanciamentoColetivo()) {
            adicionarMensagemCampo(drdNaoPermitida, "drd", MSG_ERRO_INICIO + entidade.getDrd().getDescricao() + ". "
                    + "Caso haja a necessidade de devolução individual de um ou mais doadores, o registro desta devolução deverá ser feito em nota explicativa na prestação de contas.");
        
        } else {
            adicionarMensagemCampo(drdNaoPermitida, "drd", MSG_ERRO_INICIO + entidade.getDrd().getDescricao() + ".");
        }

    }

}
