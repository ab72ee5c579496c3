/*
 * Validates an invoice detail. Once the base checks pass and the detail is a
 * DetalheTipoDocumentoNotaFiscal, it requires the invoice number within the detail's maximum
 * length and also requires the series number.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação para detalhes de documentos de notas fiscais.<br/>
 * 
 */
final class DetalheTipoDocumentoNotaFiscalEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

	private static final long serialVersionUID = 1700492732017771427L;
	
	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {
		
		this.resultadoValidacao = super.validar(detalheTipoDocumento);
		
		if (this.resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoNotaFiscal) {
			DetalheTipoDocumentoNotaFiscal tipoDocumento = (DetalheTipoDocumentoNotaFiscal) detalheTipoDocumento;
			
			// The length check runs only when the number is present, so a missing number yields
			// one message, not two.
			if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), 
					"numeroDocumento", "Nº da nota fiscal")) {
				validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(), 
						"numeroDocumento", "Nº da nota fiscal");
			}
			
			// The series is required but has no length limit here, and it is checked even when the
			// invoice number failed.
			validarCampoObrigatorio(((DetalheTipoDocumentoNotaFiscal) detalheTipoDocumento).getNumeroSerie(), 
					"numeroSerie", "Nº de série nota fiscal");
		}
		
		return resultadoValidacao;
	}
	
}
