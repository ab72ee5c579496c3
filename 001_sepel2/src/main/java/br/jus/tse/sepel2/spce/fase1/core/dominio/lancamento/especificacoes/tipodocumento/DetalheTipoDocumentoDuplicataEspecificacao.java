/*
 * Validates trade bill details: after the base checks, a present document number is checked for
 * being all zeros and for its maximum length, with both outcomes recorded on the result the base
 * method created.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoDuplicata;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

final class DetalheTipoDocumentoDuplicataEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

    private static final long serialVersionUID = -6630263797056744795L;

    /**
     * Field key shared by all three checks, so their messages attach to the same field.
     */
    public static final String NUMERO_DOCUMENTO = "numeroDocumento";

    @Override
    public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {

        this.resultadoValidacao = super.validar(detalheTipoDocumento);

        if (resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoDuplicata) {
            DetalheTipoDocumentoDuplicata tipoDocumento = (DetalheTipoDocumentoDuplicata) detalheTipoDocumento;

            // The zero and length checks need a present value; a missing number produces only the
            // required-field message.
            if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), NUMERO_DOCUMENTO, "Nº da duplicata")) {
                validarSomenteZero(tipoDocumento.getNumeroDocumento(), NUMERO_DOCUMENTO, "Nº do duplicata");
                validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(),
                        NUMERO_DOCUMENTO, "Nº do duplicata");
            }
        }

        return this.resultadoValidacao;
    }
}
