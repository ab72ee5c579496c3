/*
 * Checks that the chapa keeps at most one active suplente of each of two kinds, for a prestador
 * whose cargo has code "5". validar first runs RequerViceSuplentesEspecificacao over the list. It
 * then counts active entries by cargo code across the given vice or suplente and every item of the
 * list, and raises a confirmation for each kind whose count passes one. For other cargos it
 * returns an empty result. getInstance must come before validar, because it sets the list and
 * prestador on one shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.List;

/**
 * Quando a prestação de contas for de Senador, apenas um suplente poderá
 * ser do 1º tipo e outro do 2º tipo;
 */

final class QuantidadeSuplentesPorCargoEspecificacao extends AbstractEspecificacao<ViceSuplente> {

    // -------------------------------------
    // INSTANCE
    // -------------------------------------

    private static final long serialVersionUID = -40494145122084318L;

    private static QuantidadeSuplentesPorCargoEspecificacao viceSuplentesEspecificacao;

    private PessoaCandidato prestador;

    private List<ViceSuplente> viceSuplentes;

    private int contadorPrimeiroSuplente;

    private int contadorSegundoSuplente;

    private QuantidadeSuplentesPorCargoEspecificacao() {
    }

    // -------------------------------------
    // AS SPECIFICATION
    // -------------------------------------

    public static QuantidadeSuplentesPorCargoEspecificacao getInstance(final List<ViceSuplente> viceSuplentes, final PessoaCandidato prestador) {
	if (viceSuplentesEspecificacao == null) {
	    viceSuplentesEspecificacao = new QuantidadeSuplentesPorCargoEspecificacao();
	}

	viceSuplentesEspecificacao.viceSuplentes = viceSuplentes;
	viceSuplentesEspecificacao.prestador = prestador;

	return viceSuplentesEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final ViceSuplente viceSuplente) {
	this.resultadoValidacao = new ResultadoValidacaoImpl();
	
	// The counters live on the shared instance, so they are reset here. Without this, counts from
	// an earlier call would add to this one.
	this.contadorPrimeiroSuplente = 0;
	this.contadorSegundoSuplente = 0;
	
	// "5": código do cargo de Senador
	if (validarObjetoObrigatorio(this.prestador, "Prestador de conta atual") 
		&& this.validarCampoComboBeanObrigatorio(this.prestador.getCargoOrgao(), "cargo", "Candidatura do Prestador de conta atual")
		&& "5".equals(this.prestador.getCargoOrgao().getCodigo())) {
	    
	    final RequerViceSuplentesEspecificacao especificacao = RequerViceSuplentesEspecificacao.getInstance(viceSuplentes);
	    
	    // The delegated result replaces the fresh one, so its messages are kept and the checks
	    // below add to it.
	    this.resultadoValidacao = especificacao.validar(this.prestador);
	    
	    if (this.resultadoValidacao.isValido() && validarObjetoObrigatorio(viceSuplente, "Vice ou suplente")) {
		
		// The item under validation is counted separately from the list. For example, with one
		// active code "9" suplente in the list and a new active code "9" item,
		// contadorPrimeiroSuplente ends at 2 and the first condition below is true.
		this.totalizarSuplentes(viceSuplente);
		
		if (this.viceSuplentes != null) {
		    for (final ViceSuplente suplente : this.viceSuplentes) {
			this.totalizarSuplentes(suplente);
		    }
		}
		
		// A field already confirmed on the item skips its check, so no confirmation message is
		// added for it.
		if (!viceSuplente.isCampoConfirmado("primeiroSuplente")) {
		    adicionarMensagemCampoConfirmacao("primeiroSuplente", contadorPrimeiroSuplente > 1, "Informe UM 1º Suplente ativo para o Senador!");
		}
		
		if (!viceSuplente.isCampoConfirmado("segundoSuplente")) {
		    adicionarMensagemCampoConfirmacao("segundoSuplente", contadorSegundoSuplente > 1, "Informe UM 2º Suplente ativo para o Senador!");
		}
		
	    }
	}
	return this.resultadoValidacao;
    }
    
    /**
     * Adds one to the first counter for cargo code "9" and to the second for code "10". Only
     * entries whose situacao is ATIVO count; other codes and inactive entries change nothing.
     */
    private void totalizarSuplentes(final ViceSuplente suplente) {
	boolean ativo = SituacaoPessoaEnum.ATIVO.equals(suplente.getSituacao());
	
	if (ativo) {
	    if ("9".equals(suplente.getCargo().getCodigo())) {
		this.contadorPrimeiroSuplente = contadorPrimeiroSuplente + 1;
	    }

	    if ("10".equals(suplente.getCargo().getCodigo())) {
		this.contadorSegundoSuplente = contadorSegundoSuplente + 1;
	    }
	}
    }

}
