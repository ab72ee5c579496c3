/*
 * Validates a party directorate: its party body, the body's scope against the UE, and its CNPJ.
 * For a finance committee that is the current account provider, it also checks the parent
 * directorate. getInstance lazily creates one shared instance and overwrites the label suffix each
 * time, so it must be called right before validar. validar resets the result, then runs its checks
 * in order. Each stage runs only if the required-field check before it passed, so a missing body
 * or scope stops the dependent checks without extra messages. Scope checks go through
 * PessoaEspecificacaoHelper.tratarAbrangencia, and CNPJ checks through verificarCnpjObrigatorio.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.ArrayList;
import java.util.List;

/**
 * Especificacao para validacoes de {@link PessoaDiretorioPartidario}
 */
final class PessoaDiretorioPartidarioEspecificacao extends AbstractEspecificacao<PessoaDiretorioPartidario> {

	private static final long serialVersionUID = 579868824716740164L;
	/**
	 * The single shared instance, created on the first getInstance call.
	 */
	private static PessoaDiretorioPartidarioEspecificacao pessoaPessoaDiretorioPartidarioEspecificacao;
	
	/**
	 * Suffix appended to the labels. It is shared by all callers and holds the value from the last
	 * getInstance call.
	 */
	private String mensagemComplementar;
	
	/**
	 * Construtor padrão
	 */
	private PessoaDiretorioPartidarioEspecificacao() {
		super();
	}
	
	/**
	 * Método estático para obter a única instancia
	 * 
	 * @return PessoaDiretorioPartidarioEspecificacao
	 */
	public static PessoaDiretorioPartidarioEspecificacao getInstance(String mensagemComplementar) {
		if (pessoaPessoaDiretorioPartidarioEspecificacao == null) {
			pessoaPessoaDiretorioPartidarioEspecificacao = new PessoaDiretorioPartidarioEspecificacao();
		}
		pessoaPessoaDiretorioPartidarioEspecificacao.mensagemComplementar = mensagemComplementar;
		return pessoaPessoaDiretorioPartidarioEspecificacao;
	}
	
	@Override
	public ResultadoValidacao validar(PessoaDiretorioPartidario pessoaDiretorioPartidario) {
		// A new result per call keeps earlier messages out of this validation.
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		if (resultadoValidacao.isValido()) {
			Orgao orgao = pessoaDiretorioPartidario.getOrgao();
		
			// Every later check, including the CNPJ and finance-committee checks, runs only when
			// the party body is filled.
			if (validarCampoComboBeanObrigatorio(orgao, "orgao", "Esfera partidária " + mensagemComplementar)) {
				String mensagem = "Abrangência da esfera partidária "+mensagemComplementar;
				AbrangenciaCargoOrgao abrangencia = orgao.getAbrangencia();
				
				if (validarCampoObrigatorio(abrangencia, "cargo.Abrangencia", mensagem)) {
					PessoaEspecificacaoHelper.tratarAbrangencia(this, abrangencia, pessoaDiretorioPartidario.getUe());
					// The CNPJ is checked only after the scope is present and the UE has been
					// compared with it.
					verificarCnpjObrigatorio(pessoaDiretorioPartidario);
				}
				
				//se a prestação for para comite financeiro, verificar se a diretoria é específica
				if (pessoaDiretorioPartidario instanceof PessoaComiteFinanceiro && pessoaDiretorioPartidario.isPrestadorContaAtual()) {
					PessoaDiretorioPartidario pessoaDiretorioPartidarioPai = ((PessoaComiteFinanceiro)pessoaDiretorioPartidario).getPessoaDiretorioPartidario();                    
	                // Parent directorate, then its body, must be filled before the municipal or
	                // provisional-commission test; each missing level stops the chain with its
	                // required-field message.
	                if (validarObjetoObrigatorio(pessoaDiretorioPartidarioPai, "Direção Partidária para o Comitê Financeiro")) {
	                    Orgao orgao2 = pessoaDiretorioPartidarioPai.getOrgao();
	                    if (validarCampoComboBeanObrigatorio(orgao2, "pessoaDiretorioPartidario.orgao", "A esfera partidária da Direção Partidária Municipal ou Comissão Provisória")) {
	                    	if (!(orgao2.isDiretorioPartidarioMunicipal() || orgao2.isComissaoProvisoria() )) {
	                    		// The message is attached to the parent-directorate field, not to
	                    		// the committee's own body.
	                    		adicionarMensagemCampo("pessoaDiretorioPartidario", "Comitê financeiro deve pertencer a uma Direção Partidária Municipal ou Comissão Provisória!");
	                    	}
	                    }
	                }
				}
			}
		}
		return resultadoValidacao;
	}

	/**
	 * Verifica a obrigatoriedade e a validade do CNPJ do prestador de direção partidária.
	 */
	private void verificarCnpjObrigatorio(PessoaDiretorioPartidario pessoaDiretorioPartidario) {
		// Only directorates that EntregaPrestacaoHelper classifies as party-directorate providers
		// get CNPJ checks.
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(pessoaDiretorioPartidario)) {
			List<AbrangenciaCargoOrgao> abrangencias = new ArrayList<AbrangenciaCargoOrgao>();
			abrangencias.add(AbrangenciaCargoOrgao.MUNICIPAL);
			// The list holds only MUNICIPAL, so this is true only for a municipal scope. Example:
			// a STATE scope with an empty CNPJ gets the required message, while a MUNICIPAL scope
			// with an empty CNPJ gets none.
			boolean isDiretorioMunicipal = abrangencias.contains(pessoaDiretorioPartidario.getOrgao().getAbrangencia());
			String numeroCnpj = pessoaDiretorioPartidario.getNumeroCnpj();
			boolean isNumeroCnpjNulo = StringUtils.isEmpty(numeroCnpj);
			adicionarMensagemCampo(!(isDiretorioMunicipal) && isNumeroCnpjNulo, "numeroCnpj", TipoCampoEnum.CNPJ, "Cnpj"+mensagemComplementar+" é obrigatório.");

			//validar com digito verificador somente o que vem do prestador
            boolean condicao = !isNumeroCnpjNulo && !ValidadorUtils.isCNPJValido(numeroCnpj)
                    //se ele não faz parte dos campos que foram confirmado pelo usuario, ele precisa ser validado
                    && !pessoaDiretorioPartidario.isCampoConfirmado("numeroCnpj");
            // The check-digit error needs a filled CNPJ that fails validation and has not been
            // confirmed by the user.
            adicionarMensagemCampo(condicao, "numeroCnpj",
                    TipoCampoEnum.CNPJ, MensagemFase1Reader.getString("spce.fase1.uc11.M2"));
		
		}
	}
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// Same code string as PessoaCandidatoEspecificacao.
		return "SPCE.FASE1.UC01.CJ02";
	}
}
