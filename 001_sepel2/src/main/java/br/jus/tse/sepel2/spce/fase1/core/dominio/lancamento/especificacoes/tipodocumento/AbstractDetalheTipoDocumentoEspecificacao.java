/*
 * Base validation for document-type details. validar resets the shared result, checks that the
 * detail, its document type and its entry are filled in, and returns that result for subclasses to
 * extend. Subclasses call super.validar first and add their own field checks to the same result
 * only while it is still valid. validarTamanhoFixo and validarSomenteZero are helpers that record
 * their messages on that result instead of returning them.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.math.BigDecimal;

abstract class AbstractDetalheTipoDocumentoEspecificacao extends AbstractEspecificacao<DetalheTipoDocumentoStrategy> {

    private static final long serialVersionUID = -7550327099731780653L;
    /**
     * Set by the factory before validar runs; each factory call builds a new instance, so this
     * value does not carry over between validations.
     */
    private Prestador prestador;

    @Override
    public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {

        // A fresh result on every call, so messages from an earlier validation on this instance
        // never leak into this one.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        // The document-type and entry checks run only when the detail itself is present, which
        // keeps their getters off a null reference.
        if (validarObjetoObrigatorio(detalheTipoDocumento, "detalheTipoDocumento", "Detalhamento da espécie de documento")) {
            validarCampoComboBeanObrigatorio(detalheTipoDocumento.getTipoDocumento(), "tipoDocumento", "Espécie de documento");
            validarCampoObrigatorio(detalheTipoDocumento.getLancamento(), "lancamento",
                    "Receita ou despesa para validar espécie de documento");
        }

        return this.resultadoValidacao;

    }

    protected void validarTamanhoFixo(final String valor, final String nomeCampo, final int tamanhoFixo, final String prefixoMensagem) {
        // Length is compared only after the required check passes, so a null value gets the
        // required-field message and never reaches length(); with tamanhoFixo 10 and a 9-character
        // value, the message is "... deve possuir 10 caracteres".
        if (validarCampoObrigatorio(valor, nomeCampo, prefixoMensagem)) {
            adicionarMensagemCampo(valor.length() != tamanhoFixo, nomeCampo, prefixoMensagem + " deve possuir "
                    + Integer.toString(tamanhoFixo) + " caracteres");
        }
    }

    protected boolean validarSomenteZero(final String valor, final String nomeCampo, final String prefixoMensagem)
        throws NumberFormatException {
        // Valida se a variável é numérica.
        final boolean retorno = StringUtils.isNumerico(valor);

        // compareTo ignores scale, so "000" and "0.00" both compare equal to zero and add the
        // zeros message.
        if (retorno) {
            // Verifica se é somente ZEROS.
            if (new BigDecimal(valor).compareTo(BigDecimal.ZERO) == 0) {
                adicionarMensagemCampo(nomeCampo, TipoCampoEnum.STRING, prefixoMensagem + " possui apenas ZEROS!");
            }
        }
        // The return value reports only whether the text is numeric, not whether it was all zeros;
        // the zeros outcome exists only as a message on the result.
        return retorno;
    }

    public Prestador getPrestador() {
        return prestador;
    }

    public void setPrestador(Prestador prestador) {
        this.prestador = prestador;
    }

}
