package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

/**
 * Especificação para verificar se a data de abertura de uma {@link ContaBancaria} está dentro do período eleitoral
 * ou, se permitida a data de início, se não é posterior ao fim desse período.
 * <p>
 * Heranças:<br>
 *  AbstractEspecificacao
 *  
 *
 */
public final class DataLimiteContaBancariaEspecificacao extends AbstractEspecificacao<ContaBancaria> {

    /** Id de compatibilidade de serializacao */
    private static final long serialVersionUID = 5293898091638089026L;

    /** Instância do objeto singleton */
    private static DataLimiteContaBancariaEspecificacao dataLimiteContaBancariaEspecificacao;

    /**
     * This is set by every getInstance call on the shared instance, and getInstance() resets it to
     * false.
     */
    private boolean permitirDataInicio;

    /**
     * Construtor padrão.
     */
    private DataLimiteContaBancariaEspecificacao() {
        super();
    }

    /**
     * Obtém uma instância singleton da classe <code>DataLimiteContaBancariaEspecificacao<code>.
     * 
     * @return uma instância singleton desta classe.
     */
    public static DataLimiteContaBancariaEspecificacao getInstance() {
        return getInstance(false);
    }

    /**
     * Obtém uma instância singleton da classe <code>DataLimiteContaBancariaEspecificacao<code>.
     * 
     * @param permitirDataInicio parâmetro que define se a data de início é válida
     * 
     * @return uma instância singleton desta classe.
     */
    public static DataLimiteContaBancariaEspecificacao getInstance(boolean permitirDataInicio) {
        if (dataLimiteContaBancariaEspecificacao == null) {
            dataLimiteContaBancariaEspecificacao = new DataLimiteContaBancariaEspecificacao();
        }
        dataLimiteContaBancariaEspecificacao.permitirDataInicio = permitirDataInicio;

        return dataLimiteContaBancariaEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(ContaBancaria contaBancaria) {
        resultadoValidacao = new ResultadoValidacaoImpl();

        // Short-circuit order matters: getDataAbertura is not called when the conta is null.
        if (validarCampoObrigatorio(contaBancaria, "contaBancaria", "Conta bancária")
            && validarCampoObrigatorio(contaBancaria.getDataAbertura(), "dataAbertura", TipoCampoEnum.DATA, "Data abertura")) {

            DataPeriodo periodo = ConfiguradorEleicao.getPeriodoEleicao();
            String mensagemNormal = "Data abertura inválida! Informe uma data dentro do período eleitoral " + periodo.toString().toLowerCase();
            String mensagemPermiteInicio = "Data inválida! A data não pode ser posterior a " + DateUtils.formatarDataBr(periodo.getDataFim());

            // In permitirDataInicio mode this choice is overwritten below by a text that starts
            // with "Data abertura" and ends with a full stop.
            String mensagem = permitirDataInicio ? mensagemPermiteInicio : mensagemNormal;

            // In permitirDataInicio mode the test is periodo.compareTo(date) > 0 instead of
            // membership in the period. The message names only the end date.
            boolean isDataForaIntervalo = permitirDataInicio ? periodo.compareTo(contaBancaria.getDataAbertura()) > 0 : !periodo
                    .hasData(contaBancaria.getDataAbertura());

            mensagem = permitirDataInicio ? "Data abertura inválida! A data não pode ser posterior a " + DateUtils.formatarDataBr(periodo.getDataFim()) + "."
                    : mensagem;

            // The message is added only when isDataForaIntervalo is true.
            adicionarMensagemCampo(isDataForaIntervalo, "dataAbertura", TipoCampoEnum.DATA, mensagem);
        }

        return resultadoValidacao;
    }
}
