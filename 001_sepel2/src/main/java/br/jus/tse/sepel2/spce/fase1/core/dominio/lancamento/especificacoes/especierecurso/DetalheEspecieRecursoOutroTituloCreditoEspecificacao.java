/*
 * Validates the 'other credit title' species-of-resource detail. Its free-text description is
 * required and limited to 100 characters, and the bank-account existence check depends on whether
 * the provider has an electoral account.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoOutroTituloCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

final class DetalheEspecieRecursoOutroTituloCreditoEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = -5594920800680066955L;

    /**
     * Contrutor
     * 
     * @param servicoContaBancaria
     * @param prestador
     */
    public DetalheEspecieRecursoOutroTituloCreditoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
	super(servicoContaBancaria, prestador);
	// The account-existence check is switched on exactly when the provider has an electoral bank
	// account.
	setValidarExistenciaContaBancaria(servicoContaBancaria.hasContaBancariaEleitoral(prestador));
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.
     * especierecurso.AbstractDetalheEspecieRecursoEspecificacao#doValidacao(br.jus.
     * tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.
     * DetalheEspecieRecursoStrategy)
     */
    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy) {
		// When verificarTipo rejects the detail's type, nothing is validated here.
		if (verificarTipo(detalheEspecieRecursoStrategy, DetalheEspecieRecursoOutroTituloCredito.class)) {
	
	    	String especieRecursoDescricaoOutros = ((DetalheEspecieRecursoOutroTituloCredito) detalheEspecieRecursoStrategy).getEspecieRecursoDescricaoOutros();
	        // The 100-character limit is checked only after the required check returns true, so a
	        // missing description gives a single message.
	        if (validarCampoObrigatorio(especieRecursoDescricaoOutros, "especieRecursoDescricaoOutros", TipoCampoEnum.STRING, "Descrição de Outro Títulos de Crédito")) {
	            validarTamanhoMaximoCampo(especieRecursoDescricaoOutros, 100, "especieRecursoDescricaoOutros", "Descrição de Outro Títulos de Crédito");
	        }
		}
    }

}
