/*
 * Validates card payment details. The document number is always limited to TAMANHO characters.
 * Then the path depends on the lancamento: a Parcelamento (an expense installment) gets only the
 * origin bank account check. Any other lancamento gets the authorization-number check, while
 * validarNumeroAutorizacao is true, and then the destination account check.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

class DetalheEspecieRecursoCartaoCreditoEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = -353678194187340232L;

    /**
     * Shared maximum of 23 characters for both the document number and the authorization number.
     */
    private static final int TAMANHO = 23;

    /**
     * Defaults to true and gates only the authorization-number check in the non-Parcelamento
     * branch; it is protected, so package subclasses can change it.
     */
    protected boolean validarNumeroAutorizacao = true;

    public DetalheEspecieRecursoCartaoCreditoEspecificacao(ServicoContaBancaria servicoContaBancaria,
					final Prestador prestador) {
	super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
	if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoCartaoCredito.class)) {
            
            String numeroDocumento = ((DetalheEspecieRecursoCartaoCredito) detalheEspecieRecurso).getNumeroDocumento();
	    validarNumeroDocumentoComTamanhoMaximo(numeroDocumento, "numeroDocumento", TAMANHO,
		    "N° do documento");
	    
	    // A Parcelamento-backed lancamento is treated as an expense; a receita or any other type
	    // takes the else branch.
	    boolean isDespesa = detalheEspecieRecurso != null
			    && detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Parcelamento;
	    if (isDespesa) {
		// Expense payments are checked against the origin account only, with no
		// authorization-number check.
		verificarContaBancariaOrigem(detalheEspecieRecurso);
	    } else {
                
		if (validarNumeroAutorizacao) {
		    String numeroAutorizacao = ((DetalheEspecieRecursoCartaoCredito) detalheEspecieRecurso).getNumeroAutorizacao();
		    validarNumeroDocumentoComTamanhoMaximo(numeroAutorizacao, "numeroAutorizacao", TAMANHO,
			    "N° da autorização");
		}
                
		// Runs whether or not the authorization check was enabled.
		verificarContaBancariaDestino(detalheEspecieRecurso);
            }
	}
    }
}
