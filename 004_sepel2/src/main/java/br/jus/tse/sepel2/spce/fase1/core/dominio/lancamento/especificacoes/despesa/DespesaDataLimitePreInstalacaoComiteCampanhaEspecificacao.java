/*
 * Checks the date of a despesa whose DRD is pre-installation of campaign committees against an
 * election period, and raises a confirmable message when the date falls outside it. One shared
 * instance is kept in a static field. getInstance reloads the period on every call, so it must be
 * called before validar for validar to use the current configuration.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

/**
 * Especificação para o campo "Data limite para Gastos com Pré-Instalação dos Comitês de Campanha".
 *
 */
final class DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao extends AbstractEspecificacao<Despesa> {

    /**
     * Constante para identificar a classe.
     */
    private static final long serialVersionUID = 5293898091638089333L;


    /**
     * Field key used both for the required check and for the confirmation looked up on the
     * despesa.
     */
    public static final String NOME_CAMPO_DATA = "dataLimitePreInstalacao";
	public static final String MSG_DATA = "A data limite para os Gastos com Pré Instalação de Comitês de Campanha deve estar no período ";

	/**
     * Instância única para essa classe
     */
    private static DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao despesaDataLimitePreInstalacaoComiteCampanhaEspecificacao;

    /**
     * Set by every getInstance call; validar reads it without a null check.
     */
    private DataPeriodo periodo;

    /**
     * Construtor da classe
     * Evitar a instanciação da classe
     */
    private DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao() {

    }

    /**
     * Retorna a única instância da classe
     * @return DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao
     */
    public static DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao getInstance(Prestador prestador) {
        // Created on the first call; later calls reuse the same object.
        if (despesaDataLimitePreInstalacaoComiteCampanhaEspecificacao == null) {
            despesaDataLimitePreInstalacaoComiteCampanhaEspecificacao = new DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao();
        }

        // Overwritten on every call, even when the instance already existed, so every holder of
        // the shared instance sees the latest period.
        despesaDataLimitePreInstalacaoComiteCampanhaEspecificacao.periodo = ConfiguradorEleicao.getPeriodoAberturaContaBancaria();
	    return despesaDataLimitePreInstalacaoComiteCampanhaEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Despesa despesa) {
    	// A fresh result on every call, so messages from an earlier despesa do not carry over.
    	resultadoValidacao = new ResultadoValidacaoImpl();

        // A despesa with another DRD, or with no date, returns an empty result.
        if (despesaEhPreInstalacao(despesa) && despesa.getData() != null) {
            if (this.validarCampoObrigatorio(despesa.getData(), NOME_CAMPO_DATA, TipoCampoEnum.DATA, "data")) {
                // The confirmable message is requested only when hasData is false; its flag is the
                // negation of whether the field was already confirmed on the despesa.
                if (!this.periodo.hasData(despesa.getData())) {
                	adicionarMensagemCampoConfirmacao(NOME_CAMPO_DATA,  !despesa.isCampoConfirmado(NOME_CAMPO_DATA), "A data da contratação da despesa é anterior a 10.06.2014, contrariando o § 13 do Art. 31 da Resolução 23.406/2014." );
                }
            }
        }

        return resultadoValidacao;
    }

    /**
     * Verifica se a  despesa está associada ao DRD "Gastos com Pré-Instalação Física dos Comitês de Campanha".
     * @param despesa
     */
    public boolean despesaEhPreInstalacao(Despesa despesa){
        // A null despesa or a null DRD yields false rather than an exception.
        return despesa != null && despesa.getDrd() != null && despesa.getDrd().isDRDPreInstalacaoFisicaComiteCampanha();
    }

}
