/*
 * Checks whether an expense may be deleted and returns the confirmations the user must give first.
 * Each validar call starts a new result, requires the expense and its DRD, then adds prompts for a
 * permanent-goods expense that is not available and for an expense linked to an event. A confirmed
 * field suppresses its prompt. getInstance returns one shared instance and replaces its repository
 * on every call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

public final class ExcluirDespesaEspecificacao extends
		AbstractEspecificacao<Despesa> {

	private static final String DESPESA_EM_EVENTO = "despesaEmEvento";
	
	private static final long serialVersionUID = -8089626103988169742L;
	
	/**
	 * Shared instance; the repository it holds is whatever the latest getInstance call passed in.
	 */
	private static ExcluirDespesaEspecificacao despesaValidaEspecificacao;
	
	private RepositorioEvento repositorioEvento;

	/**
	 * Construtor.
	 */
	private ExcluirDespesaEspecificacao() {
	}

	public static ExcluirDespesaEspecificacao getInstance(RepositorioEvento repositorioEvento) {
		if(despesaValidaEspecificacao == null) {
			despesaValidaEspecificacao = new ExcluirDespesaEspecificacao();
		}
		despesaValidaEspecificacao.repositorioEvento = repositorioEvento;
		return despesaValidaEspecificacao;
	}
	
	@Override
	public ResultadoValidacao validar(Despesa despesa) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		// Neither rule runs without both the expense and its DRD; failing either check adds a
		// required-object message instead.
		if(validarObjetoObrigatorio(despesa, "Despesa") && validarObjetoObrigatorio(despesa.getDrd(), "Tipo da despesa")){
			
			DRD drd = despesa.getDrd();
			
			// Despesa de bens permanentes não disponível exige confirmação
			if ((drd != null) && drd.isDRDBensPermanentes()
					&& !despesa.isCampoConfirmado("drdEstimado") && !despesa.isDisponivel()) {
				
				resultadoValidacao.adicionarMensagemCampoConfirmacao("drdEstimado", TipoCampoEnum.COMBO_BOX,
						MensagemFase1Reader.getString("spce.fase1.uc09.M22"));
				
			}			
		
			// Despesa associada a um evento exige confirmação
			try {
				// The repository lookup runs before the confirmation flag is checked, so a
				// repository failure is raised as ImposibilidadeDeConsultaException even when the
				// field is already confirmed.
				if (repositorioEvento.isDespesaEmEvento(despesa) && 
						!despesa.isCampoConfirmado(DESPESA_EM_EVENTO)) {
					 resultadoValidacao.adicionarMensagemCampoConfirmacao(DESPESA_EM_EVENTO,
					  	TipoCampoEnum.OCULTO, "A despesa está associada a um evento.");
				}
			} catch (RepositorioException e) {
				throw new ImposibilidadeDeConsultaException("Não foi possível consultar se a despesa está em um evento!", e);
			}
		}
		
		return resultadoValidacao;
	}
}
