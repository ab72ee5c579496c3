/*
 * Checks a date field against the election period returned by ConfiguradorEleicao. Every
 * getInstance overload funnels into the three-argument one. That method reuses one static instance
 * and overwrites its field names and mode on each call. validar runs the mandatory-field check and
 * then picks one of two tests. With permitirDataInicio set, it only rejects dates past the period
 * end; otherwise it rejects dates outside the whole period. It then adds a field message flagged
 * by the result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.util.Date;

/**
 * Especificação para verificar se uma data está no período eleitoral.
 * 
 * Heranças:<br>
 *  AbstractEspecificacao
 *  
 *
 */
public final class DataLimiteEleicaoEspecificacao extends AbstractEspecificacao<Date> {

    /** Id de compatibilidade de serializacao */
    private static final long serialVersionUID = 5293898091638089026L;

    /** Instância do objeto singleton */
    private static DataLimiteEleicaoEspecificacao dataLimiteEleicaoEspecificacao;

    private String nomeCampo;

    private String nomeCampoUsuario;

    /**
     * When true, only the period end bounds the date; when false, both period boundaries apply.
     */
    private boolean permitirDataInicio;

    private DataLimiteEleicaoEspecificacao() {
        super();
    }

    /**
     * Obtém uma instância singleton da classe <code>DataLimiteEleicaoEspecificacao<code>.
     *
     * @return uma instância singleton desta classe.
     */
    public static DataLimiteEleicaoEspecificacao getInstance() {
        // Default names "data" and "Data", with the whole-period check.
        return getInstance(null, null, false);
    }

    /**
     * Obtém uma instância singleton da classe <code>DataLimiteEleicaoEspecificacao<code>.
     *
     * @param permitirDataInicio parâmetro que define se a data de início é válida
     *     
     * @return uma instância singleton desta classe.
     */
    public static DataLimiteEleicaoEspecificacao getInstance(boolean permitirDataInicio) {
        return getInstance(null, null, permitirDataInicio);
    }

    public static DataLimiteEleicaoEspecificacao getInstance(String nomeCampo, String nomeCampoUsuario, boolean permitirDataInicio) {
        if (dataLimiteEleicaoEspecificacao == null) {
            dataLimiteEleicaoEspecificacao = new DataLimiteEleicaoEspecificacao();
        }

        // Null names fall back to "data" and "Data", because the user label also starts the
        // message.
        dataLimiteEleicaoEspecificacao.nomeCampo = nomeCampo == null ? "data" : nomeCampo;
        dataLimiteEleicaoEspecificacao.nomeCampoUsuario = nomeCampoUsuario == null ? "Data" : nomeCampoUsuario;
        dataLimiteEleicaoEspecificacao.permitirDataInicio = permitirDataInicio;

        return dataLimiteEleicaoEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Date data) {
        resultadoValidacao = new ResultadoValidacaoImpl();

        // The range tests run only when the mandatory check passes, so a missing date never
        // reaches the period methods.
        if (validarCampoObrigatorio(data, this.nomeCampo, TipoCampoEnum.DATA, this.nomeCampoUsuario)) {
            DataPeriodo periodo = ConfiguradorEleicao.getPeriodoEleicao();
            // The message starts with the user label, e.g. "Data inválida! A data não pode ser
            // posterior a " followed by the formatted end date.
            StringBuilder mensagem = new StringBuilder(this.nomeCampoUsuario);
            boolean isDataForaIntervalo;

            if (this.permitirDataInicio) {
                mensagem.append(" inválida! A data não pode ser posterior a ");
                mensagem.append(DateUtils.formatarDataBr(periodo.getDataFim()));
                mensagem.append(".");
                // A positive compareTo result flags the date, matching the message that it may not
                // be after the period end.
                isDataForaIntervalo = periodo.compareTo(data) > 0;
            } else {
                mensagem.append(" inválida! Informe uma data dentro do período eleitoral ");
                mensagem.append(periodo.toString().toLowerCase());
                isDataForaIntervalo = !periodo.hasData(data);
            }

            // The message is passed along with the flag; it is not added conditionally here.
            adicionarMensagemCampo(isDataForaIntervalo, this.nomeCampo, TipoCampoEnum.DATA, mensagem.toString());
        }

        return resultadoValidacao;
    }
}
