/*
 * Validates a vice or alternate (ViceSuplente) against the prestador it belongs to, first filling
 * the record with data copied from that prestador. getInstance returns one shared instance and
 * rebinds its prestador and servicoPessoa on every call, so validar and isSatisfeitoPor use
 * whatever the most recent getInstance call supplied. validar resets the inherited result and
 * checks that both objects exist. It then runs the CPF/CNPJ, cargo and voter-title checks, each
 * adding messages to that result. The address and same-as-prestador specifications run only if
 * those checks left the result valid.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.EnderecoQualificacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.List;

public final class ViceSuplentesEspecificacao extends AbstractEspecificacao<ViceSuplente> {

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * Single shared instance, created lazily by the first getInstance call and reused by every
	 * later call.
	 */
	private static ViceSuplentesEspecificacao viceSuplentesEspecificacao;

	/**
	 * Context for the next validation, replaced by each getInstance call; obtain the instance
	 * again before validating for a different prestador.
	 */
	private Prestador prestador;

	private ServicoPessoa servicoPessoa;

	public static ViceSuplentesEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {
		if (viceSuplentesEspecificacao == null) {
			viceSuplentesEspecificacao = new ViceSuplentesEspecificacao();
		}
		// Assigned on every call, not only at creation, so a previously returned reference now
		// also sees this prestador and servicoPessoa.
		viceSuplentesEspecificacao.prestador = prestador;
		viceSuplentesEspecificacao.servicoPessoa = servicoPessoa;
		return viceSuplentesEspecificacao;
	}
	private ViceSuplentesEspecificacao() {
	}

	/**
	 * Checks each item with the inherited isValido and returns false at the first one that fails.
	 * A null or empty list is not treated as satisfied: it throws Sepel2RuntimeException with
	 * message M18.
	 */
	public boolean isSatisfeitoPor(final List<ViceSuplente> viceSuplentes) {
		if ((viceSuplentes != null) && !viceSuplentes.isEmpty()) {
			for (ViceSuplente viceSuplente : viceSuplentes) {
				if (!isValido(viceSuplente)) {
					return false;
				}
			}
			return true;
		}
		throw new Sepel2RuntimeException(MensagemFase1Reader.getString("spce.fase1.uc02.M18"));
	}

	@Override
	public ResultadoValidacao validar(final ViceSuplente viceSuplente) {

		// A fresh result for each call, so messages from an earlier validation never carry into
		// this one.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The inner steps run only when both the record and the prestador are present; otherwise
		// the result holds only the messages from these two presence checks.
		if (validarObjetoObrigatorio(viceSuplente, "Vice ou Suplente")
				&& validarObjetoObrigatorio(this.prestador, "Prestador")) {

			Class<?> classe = viceSuplente.getClass();
			viceSuplente.setIdPessoaPrestador(this.prestador.getIdPessoa());
			// The cast requires the prestador to be a PessoaCandidato; any other Prestador type
			// makes this line throw ClassCastException.
			viceSuplente.setNumeroCandidato(((PessoaCandidato) this.prestador).getNumeroCandidato());
			viceSuplente.adicionarTodasConfirmacoes(this.prestador);
			validarCampoObrigatorio(classe, viceSuplente.getIdPessoaPrestador(), "idPessoaPrestador", "O identificador do prestador");
			prepararViceSuplente(viceSuplente);
			verificarNumeroCpfCnpj(viceSuplente, classe);
			verificarCargo(viceSuplente, classe);
			verificarNumeroTitulo(viceSuplente, classe);

			// The address and prestador-comparison specifications are skipped while any earlier
			// field check has failed.
			if (resultadoValidacao.isValido()) {
				resultadoValidacao.adicionarResultadoValidacao(EnderecoQualificacaoEspecificacao.getInstance(" do Vice ou Suplente").validar(viceSuplente));
				adicionarResultadoValidacao(ViceSuplenteIgualPrestadorContaAtualEspecificacao.getInstance(this.servicoPessoa , this.prestador).validar(viceSuplente));				
			}
		}
		return resultadoValidacao;
	}

	private void verificarCargo(final ViceSuplente viceSuplente, final Class<?> classe) {

		Cargo cargo = viceSuplente.getCargo();
		boolean validarCampoComboBeanObrigatorio = validarCampoComboBeanObrigatorio(classe, cargo, "cargoViceSuplente",
				MensagemFase1Reader.getString("spce.fase1.uc02.M23"));
		
		if (validarCampoComboBeanObrigatorio) {
			PessoaJaCadastradaEspecificacao especificacao = PessoaJaCadastradaEspecificacao.getInstance(servicoPessoa, prestador, Boolean.TRUE);
			ResultadoValidacao resultado = especificacao.validar(viceSuplente);
			// The already-registered check's result is merged only when exactly one matching
			// person was found and that person is not itself a ViceSuplente. Zero matches, several
			// matches or a ViceSuplente match add nothing.
			if (especificacao.getPessoas() != null && especificacao.getPessoas().size() == 1
					&& !( especificacao.getPessoas().get(0) instanceof ViceSuplente)) {
				resultadoValidacao.adicionarResultadoValidacao(resultado);
			} 
		}

		validarCampoObrigatorio(classe, viceSuplente.getNumeroCandidato(), "numeroViceSuplente",
				MensagemFase1Reader.getString("spce.fase1.uc02.M25"));

		// A null cargo or a prestador that is not a PessoaCandidato falls to the else branch,
		// which adds general error M29 on top of any message from the required-cargo check above.
		if ((cargo != null) && (prestador instanceof PessoaCandidato)) {

			PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;

			if (validarObjetoObrigatorio(pessoaCandidato.getCargo(),
					MensagemFase1Reader.getString("spce.fase1.uc02.M26"))) {
				
				boolean isNumeroViceDiferenteTitular = !viceSuplente.getNumeroCandidato().equals(pessoaCandidato.getNumeroCandidato());
				adicionarMensagemCampo(isNumeroViceDiferenteTitular, "numeroViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M27"));

				// Cargos are compared by code; equal codes add M28 on the cargoViceSuplente field.
				boolean isCargoViceIgualTitular = cargo.getCodigo().equals(pessoaCandidato.getCargo().getCodigo());
				if (isCargoViceIgualTitular) {
					resultadoValidacao.adicionarMensagemCampo(classe, "cargoViceSuplente", TipoCampoEnum.STRING,
							MensagemFase1Reader.getString("spce.fase1.uc02.M28"));
				}
			}

		} else {
			adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc02.M29"));
		}
	}

	/**
	 * The CPF is mandatory, and its validity check runs only after the required check passes, so
	 * an empty CPF reports the required-field message but not also M20.
	 */
	private void verificarNumeroCpfCnpj(final ViceSuplente viceSuplente, final Class<?> classe) {

		String numeroCpf = viceSuplente.getNumeroCpf();

		if (validarCampoObrigatorio(classe, numeroCpf, TipoCampoEnum.CPF, "numeroCpfViceSuplente",
				MensagemFase1Reader.getString("spce.fase1.uc02.M19"))) {
			adicionarMensagemCampo(!ValidadorUtils.isCPFValido(numeroCpf),
					"numeroCpfViceSuplente", TipoCampoEnum.CPF, MensagemFase1Reader.getString("spce.fase1.uc02.M20"));
		}

		String numeroCnpj = viceSuplente.getNumeroCnpj();
		
		// The CNPJ is optional: an empty value adds nothing, and a non-empty one is flagged with
		// M21 when ValidadorUtils rejects it.
		if (StringUtils.isNotEmpty(numeroCnpj)) {
			adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj),
					"numeroCnpjViceSuplente", TipoCampoEnum.CNPJ,
					MensagemFase1Reader.getString("spce.fase1.uc02.M21"));
		}
	}

	private void verificarNumeroTitulo(final ViceSuplente viceSuplente, final Class<?> classe) {

		String titulo = viceSuplente.getNumeroTituloEleitor();

		// The title is mandatory; the validity check runs only once a value is present.
		if (validarCampoObrigatorio(classe, titulo, TipoCampoEnum.TITULO_ELEITORAL, "numeroTituloEleitorViceSuplente",
				MensagemFase1Reader.getString("spce.fase1.uc02.M24"))) {
			adicionarMensagemCampo(!ValidadorUtils.isTituloEleitoralValido(titulo), "numeroTituloEleitorViceSuplente",
					TipoCampoEnum.TITULO_ELEITORAL, "Título Eleitoral do Vice/Suplente inválido!");
		}
	}

	/**
	 * Copies UE, prestador id and entregaPrestacao from the current prestador. The id was already
	 * set in validar, so this assigns the same value again.
	 */
	private void prepararViceSuplente(final ViceSuplente viceSuplente) {
		viceSuplente.setUe(this.prestador.getUe());
		viceSuplente.setIdPessoaPrestador(this.prestador.getIdPessoa());
		viceSuplente.setEntregaPrestacao(this.prestador.getEntregaPrestacao());
	}

}
