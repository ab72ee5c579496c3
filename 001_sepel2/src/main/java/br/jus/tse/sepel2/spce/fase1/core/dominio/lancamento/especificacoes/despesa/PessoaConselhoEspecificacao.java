/*
 * Validates council-registered professionals (lawyers or accountants) on legal-service and
 * accounting-service expenses. A single shared instance gets its prestador and servicoPessoa from
 * getInstance. validar creates a fresh result and passes that same result to PessoaConselhoHelper,
 * which writes into it. The supplier is validated first. For legal-entity suppliers that are not
 * candidates, at least one detailed professional is then required, and each must differ from the
 * supplier's registration number and pass the same helper validation.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaConselhoHelper;

/**
 * Especificações para validar pessoa conselho se e somente se o DRD
 * correspondente a despesa for Advocatícias ou Contábeis.
 * 
 *
 */
public final class PessoaConselhoEspecificacao extends AbstractEspecificacao <Despesa>{

	private static PessoaConselhoEspecificacao pessoaConselhoEspecificacao;
	
	private ServicoPessoa servicoPessoa;
	
	private Prestador prestador;
	
	private PessoaConselhoEspecificacao() {}
	
	/**
	 * Overwrites both collaborators on the one shared instance, so it must be called with the
	 * right values before each validar.
	 */
	public static PessoaConselhoEspecificacao getInstance(Prestador prestador, ServicoPessoa servicoPessoa) {
		if (pessoaConselhoEspecificacao == null) {
			pessoaConselhoEspecificacao = new PessoaConselhoEspecificacao();
		}
		pessoaConselhoEspecificacao.servicoPessoa = servicoPessoa;
		pessoaConselhoEspecificacao.prestador = prestador;
		return pessoaConselhoEspecificacao;
	}
	
	@Override
	public ResultadoValidacao validar(Despesa despesa) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		// The helper shares resultadoValidacao, so its validarAdvogado and validarContador
		// messages end up in the returned result.
		PessoaConselhoHelper pessoaConselhoHelper = PessoaConselhoHelper.getInstance(prestador, servicoPessoa, resultadoValidacao);
		
		if (this.isDespesaValida(despesa)) {

			if(despesa.getFavorecido() instanceof PessoaConselho){
				PessoaConselho favorecido = (PessoaConselho)despesa.getFavorecido();

				// isDespesaValida already ensured a non-null DRD that is legal or accounting, so
				// false here means accounting services.
				boolean ehAdvogado =  despesa.getDrd().isDRDDespesaServicosAdvocaticios();

				// Field name chosen by the helper from the professional type. It is reused for the
				// duplicate-number messages in the loop below.
				String nomeCampo = pessoaConselhoHelper.tratarNomeCampo(ehAdvogado);
				if(ehAdvogado){
					pessoaConselhoHelper.validarAdvogado(favorecido, " do fornecedor");						
				}else{
					pessoaConselhoHelper.validarContador(favorecido, " do fornecedor");
				}
								
				// Se for pessoa física continua salvando...
				if((Object) favorecido instanceof PessoaCandidato || !((Object) favorecido instanceof PessoaJuridica)){
					// Candidates and suppliers that are not PessoaJuridica stop here, after only
					// the supplier checks, so the detailed list is never demanded from them.
					return resultadoValidacao;
				}
				

				// validar pessoasConselho
				boolean condicao = despesa.getPessoasConselho() == null || despesa.getPessoasConselho().isEmpty();
				// When the list is null or empty, the message is recorded and the per-person
				// checks below are skipped.
				this.adicionarMensagemCampo(condicao, "pessoasConselho",
						"Informe pelo menos um " + (ehAdvogado ? "advogado" : "contador") + " na opção detalhar.");					
				if (!condicao) {
					// For example, a supplier with OAB "123" and a listed lawyer with "123" gets a
					// message. A supplier with an empty number never matches. Each person is still
					// validated by the helper with an empty suffix.
					despesa.getPessoasConselho().forEach(pessoa -> {
						if (ehAdvogado) {
							boolean isNumeroOABIgual = StringUtils.isNotEmpty(favorecido.getNumeroOAB())
								&& favorecido.getNumeroOAB().equals(pessoa.getNumeroOAB());
							this.adicionarMensagemCampo(isNumeroOABIgual, nomeCampo,
								"O UF e Nº OAB '" + pessoa.getNumeroOAB() + "'  do " + pessoa.getNome() + " não pode ser igual ao do fornecedor da despesa!");
							pessoaConselhoHelper.validarAdvogado(pessoa, "");
						} else {
							boolean isNumeroCRCIgual = StringUtils.isNotEmpty(favorecido.getNumeroCRC())
								&& favorecido.getNumeroCRC().equals(pessoa.getNumeroCRC());
							this.adicionarMensagemCampo(isNumeroCRCIgual, nomeCampo,
								"O UF e Nº CRC '" + pessoa.getNumeroCRC() + "'  do " + pessoa.getNome() + " não pode ser igual ao do fornecedor da despesa!");
								pessoaConselhoHelper.validarContador(pessoa, "");
						}
					});
				}
			}
		}
		
		// Reached for other DRDs, for suppliers that are not PessoaConselho, and after the list
		// checks. Messages accumulate in the result rather than ending validation early.
		return resultadoValidacao;
	}
	
	/**
	 * Responsável por verificar se a despesa é válida para este tipo de
	 * especificação. Para ser valida a despesa deve ser do DRD Despesa serviço
	 * advocatícios ou Despesa serviço contábeis, caso contrário a validação não deve ser
	 * executada.
	 * 
	 * @param despesa Despesa.
	 * @return <code>boolean</code>, é valida.
	 */
	public boolean isDespesaValida(Despesa despesa) {
		// A null expense or a null DRD records a required message on "despesa". A DRD of another
		// type returns false silently, meaning the rule simply does not apply.
		if (despesa == null) {
			resultadoValidacao.adicionarMensagemCampo("despesa", "A despesa é obrigatória!");
			return false;
		}

		DRD drd = despesa.getDrd();
		
		if (drd == null) {
			resultadoValidacao.adicionarMensagemCampo("despesa", "A despesa é obrigatória!");
			return false;
		}
		
		return (drd.isDRDDespesaServicosAdvocaticios() || drd.isDRDDespesaServicosContabeis());
	}
	
}
