package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;

import java.util.Date;

/**
 * Classe que representa a especificacao de data limite da eleicao: verifica se o lancamento esta
 * dentro do periodo da eleicao.<br>
 * <br>
 * 
 */
public final class DataLimiteEleicaoEspecificacao extends
        AbstractEspecificacao<Date> {

	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = 5293898091638089026L;

	/**
	 * The one shared instance. Each getInstance call overwrites nomeCampo, nomeCampoUsuario and
	 * permitirDataInicio, so validar uses the values of the last call.
	 */
	private static DataLimiteEleicaoEspecificacao dataLimiteEleicaoEspecificacao;
	
    private String nomeCampo;

    private String nomeCampoUsuario;
    
	private boolean permitirDataInicio;

    /**
     * Construtor privado, para implementar o padrao singleton.
     */
    private DataLimiteEleicaoEspecificacao() {
    }

    /**
     * Fabrica de instancia de especificacao, com o nome de campo padrao.
     * 
     * @return a instancia requerida.
     */
    public static DataLimiteEleicaoEspecificacao getInstance() {
    	// Default field names "data" and "Data", and the full election period is enforced.
    	return getInstance(null, null, false);
    }
    
    /**
     * Fabrica de instancia de especificacao, com o nome de campo padrao.
     * 
     * @param permitirDataInicio
     *            se verdadeiro, apenas datas posteriores ao fim do periodo eleitoral sao rejeitadas.
     * @return a instancia requerida.
     */
    public static DataLimiteEleicaoEspecificacao getInstance(boolean permitirDataInicio) {
    	return getInstance(null, null, permitirDataInicio);
    }

    /**
     * Fabrica de instancia de especificacao.
     * 
     * @param nomeCampo
     *            campo correspondente
     * @param nomeCampoUsuario
     *            nome do campo apresentado ao usuario.
     * @param permitirDataInicio
     *            se verdadeiro, apenas datas posteriores ao fim do periodo eleitoral sao rejeitadas.
     * @return a instancia requerida, de acordo com o nome do campo fornecido.
     */
    public static DataLimiteEleicaoEspecificacao getInstance(String nomeCampo, String nomeCampoUsuario, boolean permitirDataInicio) {
        if (dataLimiteEleicaoEspecificacao == null) {
        	dataLimiteEleicaoEspecificacao = new DataLimiteEleicaoEspecificacao();
        }
        dataLimiteEleicaoEspecificacao.nomeCampo = nomeCampo == null ? "data"
                : nomeCampo;
        dataLimiteEleicaoEspecificacao.nomeCampoUsuario = nomeCampoUsuario == null ? "Data"
                : nomeCampoUsuario;
        dataLimiteEleicaoEspecificacao.permitirDataInicio = permitirDataInicio;
        return dataLimiteEleicaoEspecificacao;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultadoValidacao validar(Date data) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        // The period checks run only when a date is present. An empty date yields only the
        // required-field message.
        if (validarCampoObrigatorio(data, nomeCampo, TipoCampoEnum.DATA,
                nomeCampoUsuario)) {
        	
            // Read on every validation, so a change in ConfiguradorEleicao takes effect without a
            // new instance.
            DataPeriodo periodo = ConfiguradorEleicao
                    .getPeriodoEleicao();
            String mensagemNormal = nomeCampoUsuario
                    + " inv\u00E1lida! Informe uma data dentro do per\u00EDodo eleitoral "
                    + periodo.toString().toLowerCase();
            
            String mensagemPermiteInicio = "Data inv\u00E1lida! A data n\u00e3o pode ser posterior a 31/12/2012.";
            
            String mensagem = permitirDataInicio ? mensagemPermiteInicio: mensagemNormal;
            
            // With permitirDataInicio, the containment test is replaced by periodo.compareTo(data)
            // > 0. Without it, any date outside the election period is flagged.
            boolean isDataForaIntervalo = permitirDataInicio ? periodo.compareTo(data) > 0 : !periodo.hasData(data);
            
            // With permitirDataInicio, the message uses nomeCampoUsuario and the period end date
            // formatted by DateUtils.formatarDataBr.
            mensagem = permitirDataInicio ? nomeCampoUsuario
                    + " inv\u00E1lida! A data n\u00e3o pode ser posterior a "
                    + DateUtils.formatarDataBr(periodo.getDataFim()) + "." : mensagem;
            
            // The message is added only when isDataForaIntervalo holds.
            adicionarMensagemCampo(isDataForaIntervalo, nomeCampo,
                    TipoCampoEnum.DATA, mensagem);
        }
        return resultadoValidacao;
    }
}
