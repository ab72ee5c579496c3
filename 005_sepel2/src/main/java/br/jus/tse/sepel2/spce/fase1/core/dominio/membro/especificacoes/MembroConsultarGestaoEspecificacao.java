/*
 * Checks that a Membro carries the data needed to query its management period, collecting messages
 * into the inherited ResultadoValidacao. Callers get the single shared instance through
 * getInstance and then call validar, which builds a new result on each call. Nested fields are
 * examined only when their parent object passes its own check, so the getters are never called on
 * a missing object.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;

import java.util.Date;

/**
 * <pre>
 * Classe que tem os métodos referentes a validação dos campos da entidade {@link Membro}, referentes ao período de gestão. 
 * </pre>
 */
public final class MembroConsultarGestaoEspecificacao extends AbstractEspecificacao<Membro> {

	private static final String ID_PF = "pessoaFisica.idPessoa";

	private static final String MSG_ID_PF = "Identificador da pessoa física";

	private static final String MSG_DATA_INICIO = "Data início do período de gestão";

	private static final String MSG_DATA_FIM = "Data fim do período de gestão";
	
	/** Constate private static final long serialVersionUID */
	private static final long serialVersionUID = -3366325541332532630L;

	/**
	 * Lazily created shared instance; the constructor is private, so getInstance is the only way
	 * to obtain one.
	 */
	private static MembroConsultarGestaoEspecificacao membroEspecificacao;
	
	private MembroConsultarGestaoEspecificacao() {
		// construtor padrão.
	}
	
	/**
	 * @return
	 *     MembroConsultarGestaoEspecificacao
	 */
	public static MembroConsultarGestaoEspecificacao getInstance() {
		if (membroEspecificacao==null){
			membroEspecificacao = new MembroConsultarGestaoEspecificacao();
		}
		return membroEspecificacao;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.
	 * 		Especificacao#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(Membro membro) {
		// Starts a new result on every call so that messages from a member checked earlier are not
		// carried over.
		resultadoValidacao = new ResultadoValidacaoImpl();
				
		// The && stops at the first failure: a null member is never dereferenced, and a missing
		// idEntregaPrestacao skips every later check, so no field-level messages are produced for
		// that member.
		if ( validarObjetoObrigatorio(membro, "Membro") 
				&& validarCampoObrigatorio(membro.getIdEntregaPrestacao(), "idEntregaPrestacao", "ID da entrega prestação")) {		
			
			validarCampoComboBeanObrigatorio(membro.getFuncao(), "funcao", "Função");
			PessoaFisica pessoaFisica = membro.getPessoaFisica();
			
			// The id and CPF checks run only when pessoaFisica passes, which keeps their getters
			// from being called on null.
			if (validarCampoObrigatorio(pessoaFisica, "pessoaFisica", "Pessoa física")) {
				validarObjetoObrigatorio(pessoaFisica.getIdPessoa(), ID_PF, MSG_ID_PF);
				validarCampoObrigatorio(pessoaFisica.getNumeroCpf(), "pessoaFisica.numeroCpf", "CPF");			
			}
			
			DataPeriodo gestao = membro.getGestao();
			
			// Once the period exists, both dates are checked independently, so a period with
			// neither date can report both. Here the start date is never compared with the end
			// date.
			if(validarCampoObrigatorio(gestao, "gestao", "Período de gestão")){
				Date dataInicio = gestao.getDataInicio();
				Date dataFim = gestao.getDataFim();
				validarCampoObrigatorio(dataInicio,"gestao.dataInicio",MSG_DATA_INICIO);
				validarCampoObrigatorio(dataFim, "gestao.dataFim",MSG_DATA_FIM);
			}
		}		
		
		return resultadoValidacao;
	}	

}
