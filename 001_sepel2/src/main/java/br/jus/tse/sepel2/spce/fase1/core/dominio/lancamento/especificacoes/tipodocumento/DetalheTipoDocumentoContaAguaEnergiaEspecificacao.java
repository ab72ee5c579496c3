/*
 * Validates water and energy bill details. After the base checks pass, the month/year field is
 * checked for length and for the MMyyyy date format, and it is flagged when it falls outside the
 * election period unless it was already confirmed. The customer number is then checked for being
 * all zeros, for being present and for having at most 10 characters. Every message lands on the
 * result created by the base validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoContaAguaEnergia;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;

import java.util.Date;

final class DetalheTipoDocumentoContaAguaEnergiaEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

    private static final String DS_MES_ANO = "Mês/Ano";

    private static final String CAMPO_MES_ANO = "mesAno";

    private static final long serialVersionUID = -6630263797056744795L;

    @Override
    public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {

        // The base call creates the result this method keeps adding to, and its isValido gate
        // keeps the casts below away from a missing or incomplete detail.
        this.resultadoValidacao = super.validar(detalheTipoDocumento);

        if (resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoContaAguaEnergia) {

            DetalheTipoDocumentoContaAguaEnergia tipoDocumento = (DetalheTipoDocumentoContaAguaEnergia) detalheTipoDocumento;

            String mesAno = tipoDocumento.getMesAno();

            // The format and period checks run only when the length check passes; the limit comes
            // from getTamanhoNumeroDocumento rather than a fixed value.
            if (validarTamanhoMaximoCampo(mesAno, tipoDocumento.getTamanhoNumeroDocumento(), CAMPO_MES_ANO, DS_MES_ANO)) {

                adicionarMensagemCampo(!DateUtils.isDataValida(mesAno, "MMyyyy"), CAMPO_MES_ANO, DS_MES_ANO + " inválido!");
                // The period check runs after the format message has been recorded, whatever its
                // outcome.
                tratarMesAnoConta(detalheTipoDocumento, mesAno);
            }

            String numeroDocumento = ((DetalheTipoDocumentoContaAguaEnergia) detalheTipoDocumento).getNumeroDocumento();

            // The zero check comes before the required check, and its boolean result is not used;
            // only the message it may record matters here.
            validarSomenteZero(numeroDocumento, "numeroDocumento", "Nº do inscrição/código cliente");
            if (validarCampoObrigatorio(numeroDocumento, "numeroDocumento", "Nº do inscrição/código cliente")) {
                validarTamanhoMaximoCampo(numeroDocumento, 10, "numeroDocumento", "Nº do inscrição/código cliente");
            }
        }

        return this.resultadoValidacao;

    }

    /**
     * Verifica se o Mês/Ano está fora do período eleitoral.
     * @param detalheTipoDocumento
     * @param mesAno
     */
    private void tratarMesAnoConta(final DetalheTipoDocumentoStrategy detalheTipoDocumento, final String mesAno) {

        Date dataDetalhe = DateUtils.converterData(mesAno, "MMyyyy");

        // Loads the confirmations recorded on the entry into the detail before asking whether this
        // field was confirmed.
        detalheTipoDocumento.adicionarTodasConfirmacoes(detalheTipoDocumento.getLancamento());
        // A confirmed month/year skips the period check, so a confirmed value outside the period
        // is accepted without a new confirmation message.
        if (!detalheTipoDocumento.isCampoConfirmado(CAMPO_MES_ANO)) {
            adicionarMensagemCampoConfirmacao(CAMPO_MES_ANO,
                    !DataLimiteEleicaoEspecificacao.getInstance().validar(dataDetalhe).isValido(), "O campo "
                            + DS_MES_ANO + " está fora do período eleitoral que é "
                            + ConfiguradorEleicao.getPeriodoEleicao().toString().toLowerCase() + ".");
        }

    }

}
