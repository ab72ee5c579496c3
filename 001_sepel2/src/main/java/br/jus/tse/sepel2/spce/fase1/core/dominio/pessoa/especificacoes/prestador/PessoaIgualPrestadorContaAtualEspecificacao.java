/*
 * Checks that a person being registered is not the current account holder (the prestador) under
 * another identity, and adds a field message when they match. getInstance returns one shared
 * instance and overwrites its message, service and prestador on every call, so configure it right
 * before calling validar. validar compares the person with the prestador first. It then asks
 * PessoaJaCadastradaEspecificacao for stored records, and if that reports the person as already
 * registered, it compares each record found. A match is tested by equals or id, then by voter
 * title, CPF and CNPJ when the prestador is a candidate.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;

import java.util.List;

/**
 * Verifica se uma pessoa é o prestador de contas atual.
 * 
 */
public final class PessoaIgualPrestadorContaAtualEspecificacao extends AbstractEspecificacao<Pessoa> {
	
	private static final long serialVersionUID = 9205054921505004368L;

	/**
	 * Shared by all callers; its fields keep whatever the most recent getInstance call set.
	 */
	private static PessoaIgualPrestadorContaAtualEspecificacao especificacao;

	private Prestador prestador;
	private ServicoPessoa servicoPessoa;
	/**
	 * Template whose phrase "o lançamento" is replaced by a field label such as " CPF" when a
	 * match is reported, so it must be non-null whenever a match is found.
	 */
	private String mensagem;

	private PessoaIgualPrestadorContaAtualEspecificacao() {
	}

	/**
	 * Obtém a instância compartilhada da especificação.
	 * 
	 * @param mensagem da especificacao.
	 * @param servicoPessoa serviço de pessoa.
	 * @param prestador prestador de contas atual.
	 * @return instancia do objeto.
	 */
	public static PessoaIgualPrestadorContaAtualEspecificacao getInstance(final String mensagem,
			final ServicoPessoa servicoPessoa, final Prestador prestador) {
		if (especificacao == null) {
			especificacao = new PessoaIgualPrestadorContaAtualEspecificacao();
		}

		especificacao.mensagem = mensagem;
		especificacao.prestador = prestador;
		especificacao.servicoPessoa = servicoPessoa;

		return especificacao;
	}

	/**
	 * Builds a new resultadoValidacao on each call, so messages never carry over between
	 * validations. The lookup runs only when the service is present and the person differs from
	 * the prestador.
	 */
	@Override
	public ResultadoValidacao validar(Pessoa pessoa) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(servicoPessoa, "ServicoPessoa")
				&& verificarPessoaDiferentePrestadorContaAtual(pessoa, prestador)) {

			PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao
					.getInstance(servicoPessoa, prestador, false);
			ResultadoValidacao resultado = pessoaJaCadastradaEspecificacao.validar(pessoa);
			resultadoValidacao.adicionarResultadoValidacao(resultado);

			// Stored records are examined only when the sub-validation failed; the loop stops at
			// the first record reported as different from the prestador or from the person.
			if (!resultado.isValido()) {
				final List<Pessoa> pessoas = pessoaJaCadastradaEspecificacao.getPessoas();

				if (pessoas != null) {
					for (Pessoa pessoaRecuperada : pessoas) {
						if (verificarPessoaDiferentePrestadorContaAtual(pessoaRecuperada, prestador)
								|| verificarPessoaDiferentePrestadorContaAtual(pessoaRecuperada, pessoa)) {
							break;
						}
					}
				}
			}
		}

		return resultadoValidacao;
	}
	
	/**
	 * Verifica se trata-se do mesmo prestador.
	 * 
	 * @param pessoa
	 *            pessoa recuperada.
	 * @param prestador
	 *            prestador atual.
	 * @return boolean se a pessoa recuperada é diferente do prestador atual.
	 */
	private boolean verificarPessoaDiferentePrestadorContaAtual(Pessoa pessoa, final Pessoa prestador) {
		// A null on either side counts as different and adds no message.
		boolean pessoaIgualPrestador = Boolean.FALSE;
		if (pessoa == null || prestador == null) {
			return !pessoaIgualPrestador;
		}
		// Equal objects, or equal non-null ids, count as the same person.
		pessoaIgualPrestador = pessoa.equals(prestador)
				|| (pessoa.getIdPessoa() != null && pessoa.getIdPessoa().equals(prestador.getIdPessoa()));
		// Each helper compares only while the flag is false and returns the flag it received, so a
		// document comparison reaches adicionarMensagemCampo but does not change the returned
		// value.
		if (prestador instanceof PessoaCandidato) {
			pessoaIgualPrestador = verificarTituloEleitor(pessoaIgualPrestador, (PessoaCandidato) prestador, pessoa);
			pessoaIgualPrestador = verificarCpf(pessoaIgualPrestador, (PessoaCandidato) prestador, pessoa);
			pessoaIgualPrestador = verificarCnpj(pessoaIgualPrestador, (PessoaCandidato) prestador, pessoa);
		}
		// The return is negated: true means the person differs from the prestador.
		if (pessoaIgualPrestador) {
				adicionarMensagemCampo("numeroCnpj", mensagem.replace("o lan\u00e7amento", " CNPJ"));
		}
		return !pessoaIgualPrestador;
	}

	/**
	 * For example, with equal voter titles on both sides, adicionarMensagemCampo receives true for
	 * numeroTituloEleitor; if either title is null, no comparison is made.
	 */
	private boolean verificarTituloEleitor(boolean pessoaIgualPrestador, final PessoaCandidato prestador,
			Pessoa pessoa) {
		if (!pessoaIgualPrestador) {

			// Obtém o Título de Eleitor
			String tituloEleitoraPessoa = null;
			// For an object of both types, the PessoaFisica value wins because it is read second.
			if (pessoa instanceof PessoaCandidato) {
				tituloEleitoraPessoa = ((PessoaCandidato) pessoa).getNumeroTituloEleitor();
			}
			if (pessoa instanceof PessoaFisica) {
				tituloEleitoraPessoa = ((PessoaFisica) pessoa).getNumeroTituloEleitor();
			}

			// Verifica se a pessoa é igual ao prestador atual através de seu
			// Título de Eleitor
			if (prestador.getNumeroTituloEleitor() != null && tituloEleitoraPessoa != null) {
				adicionarMensagemCampo(prestador.getNumeroTituloEleitor().equals(tituloEleitoraPessoa),
						"numeroTituloEleitor", mensagem.replace("o lan\u00e7amento", " T\u00edtulo Eleitor"));
			}
		}
		return pessoaIgualPrestador;
	}

	/**
	 * Same pattern as the voter title check, applied to CPF under the numeroCpf field.
	 */
	private boolean verificarCpf(boolean pessoaIgualPrestador, final PessoaCandidato prestador, Pessoa pessoa) {
		if (!pessoaIgualPrestador) {

			// Obtém o Cpf
			String numeroCpf = null;
			if (pessoa instanceof PessoaCandidato) {
				numeroCpf = ((PessoaCandidato) pessoa).getNumeroCpf();
			}
			if (pessoa instanceof PessoaFisica) {
				numeroCpf = ((PessoaFisica) pessoa).getNumeroCpf();
			}

			// Verifica se a pessoa é igual ao prestador atual através de seu
			// Cpf
			if (prestador.getNumeroCpf() != null && numeroCpf != null) {
				adicionarMensagemCampo(prestador.getNumeroCpf().equals(numeroCpf), "numeroCpf",
						mensagem.replace("o lan\u00e7amento", " CPF"));
			}
		}
		return pessoaIgualPrestador;
	}

	/**
	 * Same pattern for CNPJ, read from PessoaCandidato or PessoaJuridica.
	 */
	private boolean verificarCnpj(boolean pessoaIgualPrestador, final PessoaCandidato prestador, Pessoa pessoa) {
		if (!pessoaIgualPrestador) {
			// Obtém o CNPJ
			String numeroCnpj = null;
			if (pessoa instanceof PessoaCandidato) {
				numeroCnpj = ((PessoaCandidato) pessoa).getNumeroCnpj();
			}
			if (pessoa instanceof PessoaJuridica) {
				numeroCnpj = ((PessoaJuridica) pessoa).getNumeroCnpj();
			}
			// Verifica se a pessoa é igual ao prestador atual através de seu CNPJ
			if (prestador.getNumeroCnpj() != null && numeroCnpj != null) {
				adicionarMensagemCampo(prestador.getNumeroCnpj().equals(numeroCnpj), "numeroCnpj",
						mensagem.replace("o lan\u00e7amento", " CNPJ"));
			}
		}
		return pessoaIgualPrestador;
	}

	public String getCodigo() {
		return "SPCE.FASE1.UC001.RNF01";
	}

	public String getDescricao() {
		return "Verifica se uma pessoa \u00e9 o prestador de contas atual.";
	}
}
