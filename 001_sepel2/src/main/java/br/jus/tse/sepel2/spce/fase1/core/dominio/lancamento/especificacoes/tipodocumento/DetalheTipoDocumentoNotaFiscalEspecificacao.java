/*
 * Validates paper invoice details: after the base checks pass and the detail is of this type, a
 * present invoice number is checked for being all zeros and for the maximum length supplied by the
 * detail.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

final class DetalheTipoDocumentoNotaFiscalEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

    private static final long serialVersionUID = 1700492732017771427L;

    @Override
    public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {

        this.resultadoValidacao = super.validar(detalheTipoDocumento);

        if (resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoNotaFiscal) {
            DetalheTipoDocumentoNotaFiscal tipoDocumento = (DetalheTipoDocumentoNotaFiscal) detalheTipoDocumento;

            // The nested checks need a present number; a missing one produces only the
            // required-field message.
            if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), "numeroDocumento", "Nº da nota fiscal")) {
                validarSomenteZero(tipoDocumento.getNumeroDocumento(), "numeroDocumento", "Nº da nota fiscal");
                // The limit comes from the detail rather than from a constant, so each detail sets
                // its own maximum.
                validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(),
                        "numeroDocumento", "Nº da nota fiscal");
            }
        }

        return this.resultadoValidacao;

    }
}
