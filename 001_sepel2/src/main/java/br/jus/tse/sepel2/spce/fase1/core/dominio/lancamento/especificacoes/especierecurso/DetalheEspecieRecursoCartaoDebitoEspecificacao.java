/*
 * Applies the credit-card rules unchanged to debit-card details by delegating to the parent
 * specification, so the inherited validarNumeroAutorizacao flag also applies.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

final class DetalheEspecieRecursoCartaoDebitoEspecificacao extends DetalheEspecieRecursoCartaoCreditoEspecificacao {
    
    private static final long serialVersionUID = -7356074735763862629L;

    public DetalheEspecieRecursoCartaoDebitoEspecificacao(ServicoContaBancaria servicoContaBancaria,
	    final Prestador prestador) {
	super(servicoContaBancaria, prestador);
    }
    
    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalhe) {
	// The parent's type test still names DetalheEspecieRecursoCartaoCredito, so validation runs
	// only if verificarTipo accepts this detail against that class.
	super.doValidacao(detalhe);
    }
}
