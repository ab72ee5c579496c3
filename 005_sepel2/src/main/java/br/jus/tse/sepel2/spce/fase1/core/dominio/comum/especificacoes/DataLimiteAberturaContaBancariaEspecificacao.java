/*
 * Checks whether a date falls inside the configured period for opening the campaign bank account,
 * choosing the period and the warning text by the kind of entity being checked and whether the
 * Prestador is a party directorate. getInstance fills one shared static instance with the entity,
 * Prestador, field names and period, so it must run right before validar, and each call replaces
 * the previous setup. validar checks that the date is present, gets a message from
 * configurarMensagem and records either a plain field message or a confirmation message in a fresh
 * result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.security.InvalidParameterException;
import java.util.Date;

/**
 * Classe que representa a especificacao de data limite de abertura da conta bancaria:
 * verifica se o lancamento esta dentro do periodo de abertura da conta bancaria.<br>
 * <br>
 * 
 */
final class DataLimiteAberturaContaBancariaEspecificacao extends
        AbstractEspecificacao<Date> {

	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = 5293898091638089026L;

	/**
	 * The one shared instance; every field below is overwritten by each getInstance call, so
	 * validar always works with the most recent configuration.
	 */
	private static DataLimiteAberturaContaBancariaEspecificacao dataLimiteAberturaContaBancariaEspecificacao;
	
    private String nomeCampo;

    private String nomeCampoUsuario;

    private DataPeriodo periodo;
    
    private EntidadeConfirmativa entidadeConfirmativa;
    
    private Prestador prestador;

    /**
     * Construtor privado, para implementar o padrao singleton.
     */
    private DataLimiteAberturaContaBancariaEspecificacao() {
    }
    
    /**
     * Picks the message by the runtime type of the entity, tested in order with ContaBancaria
     * first; any other type yields null, and validar then adds no period message.
     */
    private String configurarMensagem() {
    	
        if (entidadeConfirmativa instanceof ContaBancaria) {
            return MensagemFase1Reader
                    .getString("spce.fase1.uc03.M9");
        } else {
            // A Receita whose Drd reports isDRDRendimentosAplicacaoFinanceira as true skips this
            // branch and ends at null unless it also matches one of the later types.
            if (entidadeConfirmativa instanceof Receita
                    && (((Receita) entidadeConfirmativa).getDrd() == null
                        || !((Receita) entidadeConfirmativa).getDrd()
                        .isDRDRendimentosAplicacaoFinanceira())) {
                return MensagemFase1Reader
                        .getString("spce.fase1.uc11.M1");
            } else if (entidadeConfirmativa instanceof Evento) {
                return MensagemFase1Reader
                        .getString("spce.fase1.uc10.M2");
            } else if (entidadeConfirmativa instanceof Membro) {
            	return MensagemFase1Reader
                        .getString("spce.fase1.uc06.M14");
            } else if (entidadeConfirmativa instanceof Despesa) {
            	return MensagemFase1Reader
                        .getString("spce.fase1.uc11.M1");
            } else if (entidadeConfirmativa instanceof Parcelamento) {            	
            	// Reuses the uc09.M10 text with the word "despesa" replaced by "pagamento /
            	// parcelamento".
            	return MensagemFase1Reader
				        .getString("spce.fase1.uc09.M10").replace("despesa", "pagamento / parcelamento");
			}
        }
        return null;
    }

    /**
     * Fabrica de instancia de especificacao.
     * 
     * @param entidadeConfirmativa
     *            {@link ContaBancaria}, {@link Receita}, {@link Despesa}, {@link Parcelamento},
     *            {@link Membro} ou {@link Evento}
     * @param prestador
     *            prestador de contas, obrigatorio.
     * @param nomeCampo
     *            campo correspondente
     * @param nomeCampoUsuario
     *            nome do campo apresentado ao usuario.
     * @return a instancia requerida, de acordo com o parametro fornecido.
     */
    public static DataLimiteAberturaContaBancariaEspecificacao getInstance(EntidadeConfirmativa entidadeConfirmativa,
    		Prestador prestador, String nomeCampo, String nomeCampoUsuario) {
    	
    	// The Prestador is needed both here and in validar, where EntregaPrestacaoHelper is asked
    	// whether it is a party directorate.
    	if (prestador == null) {
    		throw new InvalidParameterException(
    		        "Prestador obrigat\u00f3rio para verificar limite da data de abertura da conta banc\u00e1ria!");
    	}
    	
        if (dataLimiteAberturaContaBancariaEspecificacao == null) {
        	dataLimiteAberturaContaBancariaEspecificacao = new DataLimiteAberturaContaBancariaEspecificacao();
        }
        dataLimiteAberturaContaBancariaEspecificacao.prestador = prestador;
        dataLimiteAberturaContaBancariaEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
        // Null field names fall back to "data" for the internal name and "Data" for the name shown
        // to the user.
        dataLimiteAberturaContaBancariaEspecificacao.nomeCampo = nomeCampo == null ? "data"
                : nomeCampo;
        dataLimiteAberturaContaBancariaEspecificacao.nomeCampoUsuario = nomeCampoUsuario == null ? "Data"
                : nomeCampoUsuario;
        dataLimiteAberturaContaBancariaEspecificacao.periodo = ConfiguradorEleicao
                .getPeriodoAberturaContaBancaria();
        
        // For a party directorate the party account period replaces the bank account period set
        // just above.
        if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
            dataLimiteAberturaContaBancariaEspecificacao.periodo = ConfiguradorEleicao
                    .getPeriodoAberturaContaPartidaria();
        }
        
        return dataLimiteAberturaContaBancariaEspecificacao;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultadoValidacao validar(Date data) {
        // A new result per call keeps messages from an earlier validation out of this one.
        resultadoValidacao = new ResultadoValidacaoImpl();
        boolean dataExiste = validarCampoObrigatorio(data, nomeCampo,
                TipoCampoEnum.DATA, nomeCampoUsuario);
        String mensagem = configurarMensagem();
        
        boolean isPrestadorDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);        
        // For a directorate validating a Membro, the ordinary out-of-period message is suppressed.
        boolean isPrestadorDirecaoPartidariaEDataMembro = isPrestadorDirecaoPartidaria && (entidadeConfirmativa instanceof Membro); 
               
        boolean isExibirMensagem = !periodo.hasData(data) && !isPrestadorDirecaoPartidariaEDataMembro;
        // Always tests the party account period directly, whatever is held in periodo, and only
        // counts for a directorate.
        boolean isExibirMensagemDP = !ConfiguradorEleicao.getPeriodoAberturaContaPartidaria().hasData(data) 
        									&& isPrestadorDirecaoPartidaria;

		if (mensagem != null) {
			// Example: a directorate with a date inside the party period gives isExibirMensagemDP
			// false, so the else branch runs; periodo is then the party period, so
			// isExibirMensagem is false and adicionarMensagemCampo receives a false condition.
			if (entidadeConfirmativa instanceof ContaBancaria) {
				
				if(isExibirMensagemDP){
					// An already confirmed field gets no confirmation message; the text is built
					// from the party period instead of the configured message.
					if(!entidadeConfirmativa.isCampoConfirmado(nomeCampo)){
						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA,
								"A data de abertura da conta de campanha deve estar no per\u00edodo " + ConfiguradorEleicao
										.getPeriodoAberturaContaPartidaria().toString().toLowerCase() + ".");
					}
				} else {
					adicionarMensagemCampo(isExibirMensagem, nomeCampo, TipoCampoEnum.DATA, mensagem);
				}
			} else if (!isPrestadorDirecaoPartidaria) {
		            if (dataExiste && !entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
		                resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, isExibirMensagem,
		                        mensagem);
		            }
		        }
		}
		return resultadoValidacao;
   }
}
