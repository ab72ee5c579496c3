/*
 * Validates a receipt detail. After the base checks pass and the detail is a
 * DetalheTipoDocumentoRecibo, it requires the receipt number and bounds it by the detail's maximum
 * length.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação para detalhes de documentos de recibo.<br/>
 * 
 */
final class DetalheTipoDocumentoReciboEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {
	
	private static final long serialVersionUID = -6630263797056744795L;
	
	/** Nome para o campo numeroDocumento */
	public static final String NUMERO_DOCUMENTO = "numeroDocumento";
	
	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {

		// The base validar replaces resultadoValidacao with a new result, so messages do not carry
		// over between calls on this instance.
		this.resultadoValidacao = super.validar(detalheTipoDocumento);

		if (this.resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoRecibo) {
			DetalheTipoDocumentoRecibo tipoDocumento = (DetalheTipoDocumentoRecibo) detalheTipoDocumento;

			// Both checks report under the field name in NUMERO_DOCUMENTO. The length check runs
			// only when the number is present, so a blank number yields a single required-field
			// message.
			if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), 
					NUMERO_DOCUMENTO, "Nº do recibo")) {
				validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(), 
						NUMERO_DOCUMENTO, "Nº do recibo");
			}

		}

		return this.resultadoValidacao;
	}
}
