/*
 * Validates a detail of the "other" document kind. After the base checks pass and the detail is a
 * DetalheTipoDocumentoOutro, it requires a document number no longer than the detail's maximum and
 * also requires a description.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoOutro;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação para detalhes de documentos de outros.<br/>
 * 
 */
final class DetalheTipoDocumentoOutroEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {
	
	private static final long serialVersionUID = -6630263797056744795L;
	
	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {

		this.resultadoValidacao = super.validar(detalheTipoDocumento);

		if (this.resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoOutro) {
			DetalheTipoDocumentoOutro tipoDocumento = (DetalheTipoDocumentoOutro) detalheTipoDocumento;

			// The maximum-length check sits under the required check, so an absent number produces
			// only the required-field message.
			if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), 
					"numeroDocumento", "Nº do documento")) {
				validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(), 
						"numeroDocumento", "Nº do documento");
			}
			
			// The description is checked whatever the number's outcome, so both messages can
			// appear together.
			validarCampoObrigatorio(((DetalheTipoDocumentoOutro) detalheTipoDocumento).getDescricaoDocumento(), 
					"descricaoDocumento", "Descrição do documentos outros");

		}

		return this.resultadoValidacao;
	}
	
}
