/*
 * Validates an electronic invoice detail. Once the base checks pass and the detail is a
 * DetalheTipoDocumentoNotaFiscalEletronica, the access key held in numeroDocumento must be present
 * and have exactly the length the detail reports.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscalEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação de nota fiscal eletrônica
 * 
 */
final class DetalheTipoDocumentoNotaFiscalEletronicaEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

	/** Serial Version UID */
	private static final long serialVersionUID = -8120797770701694098L;

	/** Chave de acesso da NF-e */
	private static final String MSG_CHAVE_DE_ACESSO = "Chave de acesso da NF-e";

	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {
		
		// Chamando método super
		resultadoValidacao = super.validar(detalheTipoDocumento);
		
		// Executando validações para notas fiscais eletrônicas
		if (resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoNotaFiscalEletronica) {
			DetalheTipoDocumentoNotaFiscalEletronica tipoDocumento = (DetalheTipoDocumentoNotaFiscalEletronica)detalheTipoDocumento;
			
			tipoDocumento.getNumeroDocumento();
			// validarTamanhoFixo first requires the key and then compares its exact length. For
			// example, with a reported size of 10 and a 9-character key, the message reads "Chave
			// de acesso da NF-e deve possuir 10 caracteres".
			validarTamanhoFixo(tipoDocumento.getNumeroDocumento(), "numeroDocumento", tipoDocumento.getTamanhoNumeroDocumento(),MSG_CHAVE_DE_ACESSO);
		}
		
		return resultadoValidacao;
	}

}
