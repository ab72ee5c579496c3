/*
 * Validates a fiscal coupon detail. When the base checks pass and the detail is a
 * DetalheTipoDocumentoCupomFiscal, only the COO number is checked, against the maximum length the
 * detail itself reports. Any other detail type, or a failed base check, returns the base result
 * unchanged.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoCupomFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação para detalhes de documentos de cupom fiscal.<br/>
 * 
 */
final class DetalheTipoDocumentoCupomFiscalEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

	private static final long serialVersionUID = -6630263797056744795L;

	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {
		
		this.resultadoValidacao = super.validar(detalheTipoDocumento);
		
		if (this.resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoCupomFiscal) {
			DetalheTipoDocumentoCupomFiscal tipoDocumento = (DetalheTipoDocumentoCupomFiscal) detalheTipoDocumento;
			
			
			String numeroCOO = tipoDocumento.getNumeroCOO();
			
			// No required-field check comes before this one, unlike the number checks in the
			// sibling specifications.
			validarTamanhoMaximoCampo(numeroCOO, tipoDocumento.getTamanhoNumeroCOO(), "numeroCOO", "Nº do documento (COO)");
				
		}
		
		return this.resultadoValidacao;
	}

}
