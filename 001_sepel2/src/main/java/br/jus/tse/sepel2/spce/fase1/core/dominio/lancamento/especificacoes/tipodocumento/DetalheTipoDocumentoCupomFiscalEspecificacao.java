/*
 * Validates fiscal receipt details: once the base checks pass and the detail is a receipt, the COO
 * number must be present and no longer than the size the detail itself reports.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoCupomFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

final class DetalheTipoDocumentoCupomFiscalEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

    private static final long serialVersionUID = -6630263797056744795L;

    @Override
    public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {

        this.resultadoValidacao = super.validar(detalheTipoDocumento);

        if (resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoCupomFiscal) {
            DetalheTipoDocumentoCupomFiscal tipoDocumento = (DetalheTipoDocumentoCupomFiscal) detalheTipoDocumento;

            String numeroCOO = tipoDocumento.getNumeroCOO();

            // The length check runs only for a present value, so a missing COO yields just the
            // required-field message.
            if (validarCampoObrigatorio(numeroCOO, "numeroCOO", "Nº do documento (COO)")) {
                validarTamanhoMaximoCampo(numeroCOO, tipoDocumento.getTamanhoNumeroCOO(), "numeroCOO", "Nº do documento (COO)");
            }
        }

        return this.resultadoValidacao;

    }
}
