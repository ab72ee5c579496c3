/*
 * Validates electronic invoice details: once the base checks pass, the access key is checked for
 * being all zeros and then for an exact length equal to getTamanhoNumeroDocumento, so a key that
 * is shorter or longer is rejected, not only a longer one.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscalEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Valida a chave de acesso da NF-e.
 */
final class DetalheTipoDocumentoNotaFiscalEletronicaEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

    private static final long serialVersionUID = -8120797770701694098L;

    private static final String MSG_CHAVE_DE_ACESSO = "Chave de acesso da NF-e";

    @Override
    public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {

        this.resultadoValidacao = super.validar(detalheTipoDocumento);

        if (resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoNotaFiscalEletronica) {
            DetalheTipoDocumentoNotaFiscalEletronica tipoDocumento = (DetalheTipoDocumentoNotaFiscalEletronica) detalheTipoDocumento;

            // Presence is checked inside validarTamanhoFixo below, which records the
            // required-field message before any length comparison.
            validarSomenteZero(tipoDocumento.getNumeroDocumento(), "numeroDocumento",
                    MSG_CHAVE_DE_ACESSO);

            validarTamanhoFixo(tipoDocumento.getNumeroDocumento(), "numeroDocumento",
                    tipoDocumento.getTamanhoNumeroDocumento(), MSG_CHAVE_DE_ACESSO);

        }

        return this.resultadoValidacao;

    }

}
