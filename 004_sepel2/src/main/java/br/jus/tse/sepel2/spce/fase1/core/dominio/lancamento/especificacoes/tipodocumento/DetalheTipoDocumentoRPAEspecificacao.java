/*
 * Validates an RPA detail. When the base checks pass and the detail is a DetalheTipoDocumentoRPA,
 * the only extra rule is a required number bounded by the detail's maximum length. Any other
 * detail type gets just the base result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRPA;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação para detalhes de documentos de RPA.<br/>
 * 
 */
final class DetalheTipoDocumentoRPAEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {
	
	private static final long serialVersionUID = 928078237086071761L;

	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {

		this.resultadoValidacao = super.validar(detalheTipoDocumento);

		if (this.resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoRPA) {
			DetalheTipoDocumentoRPA tipoDocumento = (DetalheTipoDocumentoRPA) detalheTipoDocumento;

			// Length is checked only once the number is known to be present, which avoids a second
			// message for an empty field.
			if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), 
					"numeroDocumento", "Nº da RPA")) {
				validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(), 
						"numeroDocumento", "Nº da RPA");
			}

		}

		return this.resultadoValidacao;
	}
	
}
