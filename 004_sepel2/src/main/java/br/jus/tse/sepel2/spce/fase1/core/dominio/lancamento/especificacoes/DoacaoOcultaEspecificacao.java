/*
 * Validates a hidden-donation entry (DoacaoOculta) and, when its resource source is
 * OUTROS_RECURSOS, checks its original donor. validar starts a fresh result and runs only when the
 * flag given to getInstance is true and the entry is present. tratarDoadorOriginario then picks
 * one of two paths: a confirmation path for a missing or number-less donor, or a full check of a
 * given one. The full check validates the CPF or CNPJ through the person specifications and
 * compares the number with the receita's donor or the parcelamento's favorecido. It may also mark
 * a Receita as RONI and insert the original donor through LancamentoEspecificacaoHelper.
 * getInstance must run before validar, because the services, prestador and flags live on one
 * shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Especificacao de domínio de DoacaoOculta.
 *
 */
public final class DoacaoOcultaEspecificacao extends AbstractEspecificacao<DoacaoOculta> {

	private static final String NM_DOADOR_ORIGINARIO = "do doador originário";

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * One instance shared by every caller, and each getInstance call overwrites the fields below,
	 * so validar uses whatever the latest getInstance call set.
	 */
	private static DoacaoOcultaEspecificacao doacaoOcultaEspecificacao;

	private static final String FONTE_DO_RECURSO = "Fonte do recurso";

	private static final String TIPO_FONTE_ORIGEM = "tipoFonteOrigem";
	
	private String nomeLancamento;

	/**
	 * When false, validar returns an empty result without inspecting the entry at all.
	 */
	private boolean condicao;
	
	private ServicoPessoa servicoPessoa;
	
	private Prestador prestador;
	
	/**
	 * Creates the shared instance on first use and then replaces all four fields on every call, so
	 * a later call with other arguments also changes the configuration seen by earlier holders of
	 * the reference.
	 */
	public static DoacaoOcultaEspecificacao getInstance(ServicoPessoa servicoPessoa, String nomeLancamento, boolean condicao, Prestador prestador){

		if(doacaoOcultaEspecificacao==null){
			doacaoOcultaEspecificacao = new DoacaoOcultaEspecificacao();
		}
		
		doacaoOcultaEspecificacao.nomeLancamento = nomeLancamento;
		doacaoOcultaEspecificacao.condicao = condicao;
		doacaoOcultaEspecificacao.prestador = prestador;
		doacaoOcultaEspecificacao.servicoPessoa = servicoPessoa;
		
		return doacaoOcultaEspecificacao;
	}

	private DoacaoOcultaEspecificacao() {
		// Construtor vazio.
	}

	/**
	 * Valida se uma DoacaoOculta  está nos padrões exigidos
	 * para ser inserida no sistema.
	 * 
	 * @param lancamento
	 *            - Lançamento a ser validado
	 * 
	 * @return ResultadoValidacao - informações importantes sobre a validação
	 */
	@Override
	public ResultadoValidacao validar(DoacaoOculta lancamento) {
		// A new result per call keeps messages from an earlier validation out of this one.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		if(this.condicao && validarObjetoObrigatorio(lancamento, this.nomeLancamento)){
			
			TipoFonteOrigemEnum tipoFonteOrigem = lancamento.getTipoFonteOrigem();

			// The second argument is the field key used in messages and the third is the label
			// shown to the user.
			boolean existeTipoFonte = validarCampoObrigatorio(tipoFonteOrigem, TIPO_FONTE_ORIGEM, FONTE_DO_RECURSO);

			// Only OUTROS_RECURSOS leads to the original-donor checks; any other source, or a
			// missing one, ends here with at most the required-field message.
			if(existeTipoFonte && TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(tipoFonteOrigem)){
				tratarDoadorOriginario(lancamento);	
			}
		}

		return this.resultadoValidacao;
	}

	/**
	 * Faz a validcaçãoo do doador originário
	 * 
	 * @param lancamento - lancameno a ser validado
	 */
	private void tratarDoadorOriginario(DoacaoOculta lancamento) {
		
		if(lancamento!=null){
			boolean isReceita = lancamento instanceof Receita;
			Pessoa doadorOriginario = lancamento.getDoadorOriginario();
			// A donor with an empty CPF/CNPJ is handled like no donor at all, e.g. a PessoaFisica
			// with a blank number takes the non-mandatory path.
			boolean doadorOriginarioFacultativo = doadorOriginario == null || StringUtils.isEmpty(doadorOriginario.getNumeroCpfCnpj()) ;
	
			if(isReceita){
				Receita receita = (Receita) lancamento;
				receita.getEspecieRecurso();
			}
	
			if(doadorOriginarioFacultativo){
				tratarDoadorOcultoNAOObrigatorio(doadorOriginario, lancamento);
			}else{
				tratarDoadorOcultoObrigatorio(doadorOriginario, lancamento, isReceita);
				
				// In this branch the donor is non-null and has a number; only a Receita goes on to
				// the helper, which inserts the original donor when it has no id and is not yet
				// registered.
				if(isReceita && doadorOriginario != null) {
					try {
		                LancamentoEspecificacaoHelper.verificarNecessidaInserirDoador(servicoPessoa, (Receita) lancamento, prestador, Boolean.TRUE);
	                    } catch (RepositorioException ex) {
		                // A repository failure during the donor lookup is rethrown as
		                // ImpossibilidadeDeConsultaException with the original cause attached.
		                throw new ImpossibilidadeDeConsultaException("Não foi possível consultar informações sobre o doador originário!", ex);
                    }
				}
			}
		}
	}

	private void tratarDoadorOcultoNAOObrigatorio(Pessoa doadorOriginario, DoacaoOculta lancamento) {
		if(doadorOriginario == null || StringUtils.isEmpty(doadorOriginario.getNumeroCpfCnpj())){
			// The cast requires the DoacaoOculta to also be an EntidadeConfirmativa, otherwise a
			// ClassCastException is thrown; the confirmation is read under the key
			// doadorOriginario.naoObrigatorio.
			boolean confirmado = ((EntidadeConfirmativa)lancamento).isCampoConfirmado("doadorOriginario.naoObrigatorio"); 
			// After the user confirms, a blank donor is cleared so the entry is kept without one;
			// before that, the confirmation message is raised because its flag is !confirmado.
			if(confirmado){ 
				lancamento.setDoadorOriginario(null);
			}
			this.adicionarMensagemCampoConfirmacao("doadorOriginario.naoObrigatorio", !confirmado , "Doador originário não informado.");
		}
	}

	private void tratarDoadorOcultoObrigatorio(Pessoa doadorOriginario, DoacaoOculta lancamento, boolean isReceita) {
		
		// Adds the required-field message and skips every check below when the donor is absent.
		if(validarCampoObrigatorio(doadorOriginario, "doadorOriginario", "doador originário")){
			
			// Copies the entry's confirmations onto the donor so the person specifications below
			// see what the user already confirmed.
			doadorOriginario.adicionarTodasConfirmacoes((EntidadeConfirmativa)lancamento);
			
			boolean isPessoaFisica = doadorOriginario instanceof PessoaFisica;
			boolean isPessoaJuridica = doadorOriginario instanceof PessoaJuridica;

			// A Prestador is excluded even when it is a PessoaFisica or PessoaJuridica, so such a
			// donor goes through the own-resources check below.
			boolean isPessoaFisicaOrJuridica = (isPessoaFisica || isPessoaJuridica) && !(doadorOriginario instanceof Prestador);
			
			// A temporary Receita carrying the donor as doador is checked with
			// VerificarLancamentoRecursosPropriosEspecificacao, and a failed check reports the
			// donor as the prestador itself.
			if(!isPessoaFisicaOrJuridica){
				Receita receita = new Receita();
				receita.setDrd(new DRD("10010400"));
				receita.setDoador(doadorOriginario);
				
				VerificarLancamentoRecursosPropriosEspecificacao especificacaoRP = 
						VerificarLancamentoRecursosPropriosEspecificacao.getInstance(
								this.servicoPessoa, 
								this.prestador, 
								Boolean.TRUE.booleanValue());
				
				boolean isValido = especificacaoRP.isValido(receita);
				
				this.adicionarMensagemCampo(!isValido, "doadorOriginario", "O doador originário não pode ser o próprio prestador de contas!");
			}
			
			// Stays false for donors that are neither PessoaFisica nor PessoaJuridica, so such
			// entries never become RONI.
			boolean vaiParaRONI = false; 
			
			Pessoa doador = tratarDoadorFavorecido(lancamento);
			
			String nomeCampo = "numeroCpfDoadorOriginario";
			String nomeDoadorFavorecido = isReceita?"doador":"favorecido";
			// Defaults are for a CPF; the PessoaJuridica branch swaps in the CNPJ field and
			// message. For a Receita the message ends in "do doador.", for other entries in "do
			// favorecido.".
			String mensagemCampo = StringUtils.concatenar("O CPF do doador originário não deve ser igual ao CPF/CNPJ do ", nomeDoadorFavorecido, ".");
			
			if(isPessoaFisica){
				
				// For a Receita, the M27 text with its leading invalid-CPF sentence removed
				// becomes the extra message passed to the specification; other entries pass an
				// empty string.
				String mensagemRONICpf = isReceita
						? MensagemFase1Reader.getString("spce.fase1.uc05.M27").replace("O número do CPF não é válido. ", "")
						: "";
				
				PessoaFisicaEspecificacao especificacao = 
						PessoaFisicaEspecificacao.getInstance(Boolean.TRUE, "numeroCpfDoadorOriginario", NM_DOADOR_ORIGINARIO, mensagemRONICpf);
				
				adicionarResultadoValidacao(especificacao.validar(doadorOriginario));
				// Whether the specification's message was confirmed decides below whether a
				// Receita is turned into RONI.
				vaiParaRONI = especificacao.isMensagemConfirmada();
				
			}else if(isPessoaJuridica){
				
				String mensagemRONICnpj = isReceita
						? MensagemFase1Reader.getString("spce.fase1.uc05.M28").replace("O número do CNPJ não é válido. ", "")
						: "";
				
				PessoaJuridicaEspecificacao especificacao =
						PessoaJuridicaEspecificacao.getInstance(Boolean.TRUE, "numeroCnpjDoadorOriginario", NM_DOADOR_ORIGINARIO, mensagemRONICnpj);
				
				adicionarResultadoValidacao(especificacao.validar(doadorOriginario));
				vaiParaRONI = especificacao.isMensagemConfirmada();
				nomeCampo = "numeroCnpjDoadorOriginario";
				mensagemCampo = StringUtils.concatenar("O CNPJ do doador originário não deve ser igual ao CPF/CNPJ do ", nomeDoadorFavorecido, ".");
				
			}
			
			if(doador != null){
				
				String numeroCpfCnpj = doadorOriginario.getNumeroCpfCnpj();
				
				// Numbers are compared only when both are filled, and an exact match adds the
				// message under nomeCampo.
				if(StringUtils.isNotEmpty(numeroCpfCnpj) && StringUtils.isNotEmpty(doador.getNumeroCpfCnpj())){
					boolean isCPFIgual = numeroCpfCnpj.equals(doador.getNumeroCpfCnpj());	
					this.adicionarMensagemCampo(isCPFIgual, nomeCampo, mensagemCampo);	
				}
			}
			
			// Only a Receita changes type, and a false vaiParaRONI leaves the current type
			// untouched.
			if(isReceita){
				if(vaiParaRONI){
					((Receita)lancamento).setTipoLancamento(TipoLancamentoEnum.RONI);
				}
			}
		}
	}
	
	/**
	 * Returns the counterparty used in the number comparison: the doador of a Receita, the
	 * favorecido of a Parcelamento's despesa, or null for other types or for a Parcelamento
	 * without a despesa.
	 */
	public Pessoa tratarDoadorFavorecido(DoacaoOculta lancamento) {
		
		
		Pessoa doador = null;
		
		if(lancamento instanceof Receita){
			
			doador = ((Receita)lancamento).getDoador();
			
		}else if(lancamento instanceof Parcelamento){
			
			if(((Parcelamento)lancamento).getDespesa()!=null){
				
				doador = ((Parcelamento)lancamento).getDespesa().getFavorecido();
				
			}
		}
		
		return doador;
	}
}
