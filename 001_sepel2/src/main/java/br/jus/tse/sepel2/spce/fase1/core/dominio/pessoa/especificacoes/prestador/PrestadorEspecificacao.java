/*
 * Validates a prestador record: fields specific to its type, name, party, electoral unit,
 * duplicate registration and, for the current account holder, address and second-round rules.
 * validar resets the result and runs validacoesEspecificasPrestador. That method first calls
 * tratarPrestador, which picks a field-key suffix and a label by type for every later message. The
 * duplicate lookup runs only while no error has been recorded, and the record it finds is kept for
 * getPrestadorRecuperado. getInstance returns one shared instance and resets its repository, flag
 * and found record on each call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Verifica se um prestador de contas é válido.
 *
 */
public final class PrestadorEspecificacao extends AbstractEspecificacao<Prestador> {

	private static final long serialVersionUID = 9122099550235200907L;

	private static PrestadorEspecificacao prestadorEspecificacao;

	private RepositorioPessoa repositorioPessoa;
	/**
	 * Set by the duplicate check; stays null when that check did not run.
	 */
	private Prestador prestadorRecuperado;
	private boolean permitirMensagemConfirmativa;

	/**
	 * Obtém a instância compartilhada da especificação.
	 *
	 * @param repositorioPessoa    repositório da pessoa.
	 * @param permitirMensagemConfirmativa se mensagens confirmativas são permitidas.
	 * @return instancia do objeto.
	 */
	public static PrestadorEspecificacao getInstance(final RepositorioPessoa repositorioPessoa, boolean permitirMensagemConfirmativa) {
		if (prestadorEspecificacao == null) {
			prestadorEspecificacao = new PrestadorEspecificacao();
		}
		prestadorEspecificacao.repositorioPessoa = repositorioPessoa;
		// Clears the previous lookup so a new validation never reports a record found for an
		// earlier prestador.
		prestadorEspecificacao.prestadorRecuperado = null;
		prestadorEspecificacao.permitirMensagemConfirmativa = permitirMensagemConfirmativa;
		return prestadorEspecificacao;
	}

	private PrestadorEspecificacao() {

	}

	public Prestador getPrestadorRecuperado() {
		return prestadorRecuperado;
	}

	@Override
	public ResultadoValidacao validar(Prestador prestador) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		validacoesEspecificasPrestador(prestador);

		return resultadoValidacao;
	}
	
	/**
	 * Returns true when the text has no ASCII punctuation matched by \p{Punct}: "Maria da Silva"
	 * passes, while "Maria-Silva" fails on the hyphen. A null argument throws in the StringBuilder
	 * constructor, so callers check for null first.
	 */
	public boolean isValid(String fornecedor) {
	       StringBuilder normalized = new StringBuilder(fornecedor);
	        String trimmed = normalized.toString();
	        String regex = "\\p{Punct}";
			Pattern p = Pattern.compile(regex);
	        Matcher m = p.matcher(trimmed);
	        return !m.find();
	}

	private void validacoesEspecificasPrestador(Prestador prestador) {
		// tratarPrestador must run first because its suffix and label feed every message below;
		// for a titular candidate the name key becomes "nomeCandidato" with the label "Nome do
		// titular".
		if (validarObjetoObrigatorio(prestador, "Prestador")) {
			final MensagemAuxiliar mensagemAuxiliar = tratarPrestador(prestador);

			if (prestador instanceof PessoaCandidato) {
				validarCampoObrigatorio(prestador.getNome(), "nome" + mensagemAuxiliar.getSufixo(),
						"Nome" + mensagemAuxiliar.getMensagemComplementar());
				
				  if (prestador.getNome() != null && !prestador.getNome().isEmpty() && !isValid(prestador.getNome())) {
					  resultadoValidacao.adicionarMensagemCampo("Nome do Titular",
							  "Nome do Titular Inválido. Evite usar carcateres especiais no Nome do Titular.");
				  }
			}

			// Only candidate types add the M44 text to the party message; committees and
			// directories pass an empty string.
			String mensagem = "";
			if (mensagemAuxiliar.isCandidato()) {
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M44");
			}
			validarCampoComboBeanObrigatorio(prestador.getPartido(), "partido" + mensagemAuxiliar.getSufixo(),
					"Partido" + mensagemAuxiliar.getMensagemComplementar(), mensagem);

			// Without a UE, the message names the Zona Eleitoral when the office has ZONAL scope
			// and the Município Eleitoral otherwise; PrestadorEspecificacaoValidador runs only
			// when a UE is present.
			if (prestador.getUe() == null) {
				String msgMunicipio = (prestador.getCargoOrgao() != null) && (AbrangenciaCargoOrgao.ZONAL.equals(prestador.getCargoOrgao().getAbrangencia()))
						? "a Zona Eleitoral!" : "o Munic\u00edpio Eleitoral!";
				resultadoValidacao.adicionarMensagemCampo("ue" + mensagemAuxiliar.getSufixo(),
						"Preencha a Unidade Eleitoral e/ou " + msgMunicipio);
			} else {
				ResultadoValidacao resultadoSubValidacao = PrestadorEspecificacaoValidador.validar(prestador,
						mensagemAuxiliar.getMensagemComplementar(), permitirMensagemConfirmativa);
				resultadoValidacao.adicionarResultadoValidacao(resultadoSubValidacao);
			}

			// Comes after the field checks because it queries the repository only when nothing has
			// failed so far.
			verificarPrestadorJaCadastrado(prestador);

			if (prestador.isPrestadorContaAtual()) {
				resultadoValidacao.adicionarResultadoValidacao(EnderecoQualificacaoEspecificacao.getInstance()
						.validar(prestador));
				resultadoValidacao.adicionarResultadoValidacao(ConcorrerSegundoTurnoEleicaoEspecificacao.getInstance()
						.validar(prestador));
			}
		}
	}
	
	/**
	 * Accepts only uppercase A–Z and digits with at least one of each: "AB12" passes, "ABCD" and
	 * "ab12" fail, and null or empty return false.
	 */
	private static boolean isStringOnlyAlphabet(String str) {
	    return ((str != null)
	            && (!str.equals(""))
	            && (str.matches("^(?=.*[A-Z])(?=.*[0-9])[A-Z0-9]+$")));
	}

	/*
	 * Define os textos auxiliares conforme o tipo do prestador e valida os campos próprios de cada tipo.
	 *
	 * @param prestador prestador de contas.
	 */
	private MensagemAuxiliar tratarPrestador(Prestador prestador) {
		// candidato starts true, so a type not matched below keeps an empty suffix and label and
		// is treated as a candidate. ViceSuplente is tested first, so it never reaches the CPF
		// checks in the candidate branch.
		final MensagemAuxiliar mensagemAuxiliar = new MensagemAuxiliar();
		mensagemAuxiliar.setCandidato(Boolean.TRUE);
		if (prestador instanceof ViceSuplente) {
			mensagemAuxiliar.setMensagemComplementar(" do vice ou suplente");
			mensagemAuxiliar.setSufixo("ViceSuplente");
		} else if (prestador instanceof PessoaCandidato) {
			if (prestador.isPrestadorContaAtual()) {
				mensagemAuxiliar.setMensagemComplementar(" do titular");
			}
			mensagemAuxiliar.setSufixo("Candidato");

			// valida CPF para Titular e Vice/Suplente
			if (prestador.isPrestadorContaAtual() || prestador instanceof ViceSuplente) {
				final String numeroCpf = ((PessoaCandidato) prestador).getNumeroCpf();
				// The format check runs only if the required check passed, so a missing CPF yields
				// one message rather than two.
				final boolean existeCpf = validarCampoObrigatorio(numeroCpf, "numeroCpfCandidato", TipoCampoEnum.CPF,
						"CPF");
				adicionarMensagemCampo( existeCpf && !ValidadorUtils.isCPFValido(numeroCpf),
						"numeroCpfCandidato", TipoCampoEnum.CPF,
						"CPF" + mensagemAuxiliar.getMensagemComplementar() + " inválido!");
			}
		} else if (prestador instanceof PessoaComiteFinanceiro) {
			mensagemAuxiliar.setSufixo("ComiteFinanceiro");
			mensagemAuxiliar.setCandidato(Boolean.FALSE);
			// Committees and party directories both require an Orgao chosen in the combo; only the
			// label differs.
			final Orgao orgao = ((PessoaComiteFinanceiro) prestador).getOrgao();
			validarCampoComboBeanObrigatorio(orgao, "orgao", "Tipo do comit\u00ea ");
		} else if (prestador instanceof PessoaDiretorioPartidario) {
			mensagemAuxiliar.setSufixo("DiretorioPartidario");
			mensagemAuxiliar.setCandidato(Boolean.FALSE);
			final Orgao orgao = ((PessoaDiretorioPartidario) prestador).getOrgao();
			validarCampoComboBeanObrigatorio(orgao, "orgao", "Esfera partid\u00e1ria ");
		}
		return mensagemAuxiliar;
	}

	/**
	 * Verifica se o prestador de contas já se encontra cadastrado.
	 *
	 * @param prestador prestador para verificação.
	 */
	private void verificarPrestadorJaCadastrado(Prestador prestador) {
		// Skipped when an earlier message made the result invalid, which leaves
		// prestadorRecuperado null.
		if (resultadoValidacao.isValido()) {
			final PrestadorJaCadastradoEspecificacao prestadorJaCadastradoEspecificacao = PrestadorJaCadastradoEspecificacao
					.getInstance(repositorioPessoa);
			final ResultadoValidacao resultadoValidacaoPrestador = prestadorJaCadastradoEspecificacao.validar(prestador);
			prestadorRecuperado = prestadorJaCadastradoEspecificacao.getPrestadorRecuperado();
			resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoPrestador);
		}
	}

	public String getCodigo() {
		return "SPCE.FASE1.UC01.CJ01";
	}

	/**
	 * Empty-string defaults keep concatenations such as "partido" + sufixo valid for prestadores
	 * of any other type.
	 */
	static class MensagemAuxiliar {
		private String mensagemComplementar = "";
		private String sufixo = "";
		private boolean candidato;

		public MensagemAuxiliar() {
			super();
		}

		public String getMensagemComplementar() {
			return mensagemComplementar;
		}

		public void setMensagemComplementar(String mensagemComplementar) {
			this.mensagemComplementar = mensagemComplementar;
		}

		public String getSufixo() {
			return sufixo;
		}

		public void setSufixo(String sufixo) {
			this.sufixo = sufixo;
		}

		public boolean isCandidato() {
			return candidato;
		}

		public void setCandidato(boolean candidato) {
			this.candidato = candidato;
		}
	}

}
