/*
 * Checks whether a vice or suplente may be removed from the chapa of a prestador de contas.
 * validar first runs RequerViceSuplentesEspecificacao over the list and prestador stored by
 * getInstance. Only when that result is valid and the item is present does it look at the item's
 * situacao. getInstance must be called with the current list and prestador before validar, since
 * both live on one shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.List;

/**
 * Valida a exclusão de um vice ou suplente: um vice ou suplente ativo não pode
 * ser excluído.
 */

public final class ExcluirViceSuplentesEspecificacao extends AbstractEspecificacao<ViceSuplente> {

    // -------------------------------------
    // INSTANCE
    // -------------------------------------

    private static final long serialVersionUID = -40494145122084318L;

    private static ExcluirViceSuplentesEspecificacao viceSuplentesEspecificacao;

    private PessoaCandidato prestador;

    private List<ViceSuplente> viceSuplentes;

    public static final String DEVE_HAVER_PELO_MENOS_UM_VICE_OU_SUPLENTE = "Deve haver pelo menos um vice ou suplente ativo. Não é possível excluir! \n "
	    + "Pode-se alterar o lançamento ao invés de excluí-lo ou informar-se novo vice ou suplente, situação que "
	    + "inativa o anterior que poderá ser excluído.";

    private ExcluirViceSuplentesEspecificacao() {
    }

    // -------------------------------------
    // AS SPECIFICATION
    // -------------------------------------

    public static ExcluirViceSuplentesEspecificacao getInstance(final List<ViceSuplente> viceSuplentes, final PessoaCandidato prestador) {
	if (viceSuplentesEspecificacao == null) {
	    viceSuplentesEspecificacao = new ExcluirViceSuplentesEspecificacao();
	}

	// Each call replaces the list and prestador on the shared instance, so validar works with the
	// values from the latest getInstance call.
	viceSuplentesEspecificacao.viceSuplentes = viceSuplentes;
	viceSuplentesEspecificacao.prestador = prestador;

	return viceSuplentesEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final ViceSuplente viceSuplente) {
	// The result object comes from the delegated rule, so its messages, such as a missing chapa,
	// are kept, and the check below adds to that same result.
	this.resultadoValidacao = RequerViceSuplentesEspecificacao.getInstance(viceSuplentes).validar(prestador);

	if (this.resultadoValidacao.isValido() && validarObjetoObrigatorio(viceSuplente, "Vice ou suplente")) {

	    // The condition is true only for a vice or suplente whose situacao equals ATIVO. An
	    // inactive one leaves it false, so no message is attached for it.
	    adicionarMensagemCampoConfirmacao("situacao", SituacaoPessoaEnum.ATIVO.equals(viceSuplente.getSituacao()),
		    ExcluirViceSuplentesEspecificacao.DEVE_HAVER_PELO_MENOS_UM_VICE_OU_SUPLENTE);
	}

	return this.resultadoValidacao;
    }

}
