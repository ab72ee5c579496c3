/*
 * Checks whether a person being registered is the current account provider, and records field
 * messages on the CNPJ, CPF or voter-title fields when it is. One shared instance is configured by
 * getInstance with the message, the person service and the provider, so getInstance must run
 * before validar, and the arguments of the latest call are the ones used. validar first compares
 * the person with the provider. If they differ, it asks PessoaJaCadastradaEspecificacao for people
 * already on record and runs the same comparison on each of them. Every message is built by
 * replacing "o lançamento" in the configured message with the field label.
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

public final class PessoaIgualPrestadorContaAtualEspecificacao extends AbstractEspecificacao<Pessoa> {
	private static final long serialVersionUID = 9205054921505004368L;

	/**
	 * Created lazily and then reused, so every caller shares this object and the per-call fields
	 * below.
	 */
	private static PessoaIgualPrestadorContaAtualEspecificacao especificacao;
	private Prestador prestador;
	private ServicoPessoa servicoPessoa;
	private String mensagem;

	private PessoaIgualPrestadorContaAtualEspecificacao() {
	}

	/**
	 * @param mensagem
	 *            String
	 * @param servicoPessoa
	 *            ServicoPessoa
	 * @param prestador
	 *            Prestador
	 * @return PessoaIgualPrestadorContaAtualEspecificacao
	 */
	public static PessoaIgualPrestadorContaAtualEspecificacao getInstance(String mensagem,
			ServicoPessoa servicoPessoa, Prestador prestador) {
		if (especificacao == null) {
			especificacao = new PessoaIgualPrestadorContaAtualEspecificacao();
		}

		// These are overwritten on every call, even when the instance already existed, so a null
		// argument replaces whatever the previous caller set.
		especificacao.mensagem = mensagem;
		especificacao.prestador = prestador;
		especificacao.servicoPessoa = servicoPessoa;
		return especificacao;
	}

	/**
	 * @param pessoa
	 *            Pessoa
	 * @return ResultadoValidacao
	 * @see ServicoPessoa
	 */
	@Override
	public ResultadoValidacao validar(final Pessoa pessoa) {
		// A fresh result on each call keeps messages from an earlier validation out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The && short-circuits, so the comparison runs only when the service is present. The
		// lookup of people on record happens only when that comparison returns true, meaning the
		// person is not the provider.
		if (validarObjetoObrigatorio(servicoPessoa, "ServicoPessoa")
				&& verificarPessoaDiferentePrestadorContaAtual(pessoa, prestador)) {
			PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao
					.getInstance(servicoPessoa, prestador);

			// Recovered people are examined only when the already-registered check does not pass.
			if (!pessoaJaCadastradaEspecificacao.isValido(pessoa)) {
				List<Pessoa> pessoas = pessoaJaCadastradaEspecificacao.getPessoas();
				if (pessoas != null) {
					// Each recovered person is compared with the provider and then with the
					// person; any match adds a message. Because the helper returns true on a
					// difference, the loop stops at the first recovered person who differs from
					// the provider, or from the person when the first check found a match.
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
	 * Returns true when the two differ. They count as equal by equals, or by a shared non-null
	 * idPessoa. When either argument is null, it returns true and adds no message.
	 */
	private boolean verificarPessoaDiferentePrestadorContaAtual(final Pessoa pessoa, final Pessoa prestador) {
		boolean pessoaIgualPrestador = Boolean.FALSE;

		if (pessoa != null && prestador != null) {
			pessoaIgualPrestador = pessoa.equals(prestador)
					|| (pessoa.getIdPessoa() != null && pessoa.getIdPessoa().equals(prestador.getIdPessoa()));

			// Only a candidate provider gets the extra title, CPF and CNPJ comparisons. Each one
			// runs only while no match has been found by equals or id.
			if (prestador instanceof PessoaCandidato) {
				pessoaIgualPrestador = verificarTituloEleitor(pessoaIgualPrestador, (PessoaCandidato) prestador, pessoa);
				pessoaIgualPrestador = verificarCpf(pessoaIgualPrestador, (PessoaCandidato) prestador, pessoa);
				pessoaIgualPrestador = verificarCnpj(pessoaIgualPrestador, (PessoaCandidato) prestador, pessoa);
			}
			// This CNPJ-field message covers the equals-or-id match. The document comparisons add
			// their own messages inside the helpers.
			if (pessoaIgualPrestador) {
				this.adicionarMensagemCampo("numeroCnpj", mensagem.replace("o lançamento", " CNPJ"));
			}
		}

		return !pessoaIgualPrestador;
	}

	/**
	 * @param pessoaIgualPrestador
	 *            boolean
	 * @param prestador
	 *            PessoaCandidato
	 * @param pessoa
	 *            Pessoa
	 * @return boolean
	 * @see PessoaCandidato
	 */
	private boolean verificarTituloEleitor(final boolean pessoaIgualPrestador, final PessoaCandidato prestador,
			final Pessoa pessoa) {
		// The flag is returned exactly as received; a title match only adds a field message. When
		// the person is both a candidate and a PessoaFisica, the PessoaFisica title wins because
		// it is read second.
		boolean pessoaIgual = pessoaIgualPrestador;

		if (!pessoaIgual) {
			String tituloEleitoraPessoa = null;
			if (pessoa instanceof PessoaCandidato) {
				tituloEleitoraPessoa = ((PessoaCandidato) pessoa).getNumeroTituloEleitor();
			}

			if (pessoa instanceof PessoaFisica) {
				tituloEleitoraPessoa = ((PessoaFisica) pessoa).getNumeroTituloEleitor();
			}

			// The message is considered only when both titles are present. String equals needs the
			// exact same text, so "123" and "0123" count as different.
			if (prestador.getNumeroTituloEleitor() != null && tituloEleitoraPessoa != null) {
				this.adicionarMensagemCampo(prestador.getNumeroTituloEleitor().equals(tituloEleitoraPessoa),
						"numeroTituloEleitor",
						mensagem.replace("o lançamento", " Título Eleitor"));
			}
		}

		return pessoaIgual;
	}

	/**
	 * @param pessoaIgualPrestador
	 *            boolean
	 * @param prestador
	 *            PessoaCandidato
	 * @param pessoa
	 *            Pessoa
	 * @return boolean
	 * @see PessoaCandidato
	 */
	private boolean verificarCpf(final boolean pessoaIgualPrestador, final PessoaCandidato prestador,
			final Pessoa pessoa) {
		// Same pattern as the title check, applied to the CPF, which is read from a candidate or a
		// PessoaFisica.
		boolean pessoaIgual = pessoaIgualPrestador;

		if (!pessoaIgual) {
			String numeroCpf = null;
			if (pessoa instanceof PessoaCandidato) {
				numeroCpf = ((PessoaCandidato) pessoa).getNumeroCpf();
			}

			if (pessoa instanceof PessoaFisica) {
				numeroCpf = ((PessoaFisica) pessoa).getNumeroCpf();
			}

			// A null CPF on either side skips the comparison, so a missing document never causes a
			// message.
			if (prestador.getNumeroCpf() != null && numeroCpf != null) {
				this.adicionarMensagemCampo(prestador.getNumeroCpf().equals(numeroCpf), "numeroCpf",
						mensagem.replace("o lançamento", " CPF"));
			}
		}

		return pessoaIgual;
	}

	/**
	 * @param pessoaIgualPrestador
	 *            boolean
	 * @param prestador
	 *            PessoaCandidato
	 * @param pessoa
	 *            Pessoa
	 * @return boolean
	 * @see PessoaCandidato
	 */
	private boolean verificarCnpj(final boolean pessoaIgualPrestador, final PessoaCandidato prestador,
			final Pessoa pessoa) {
		// Same pattern for the CNPJ, read from a candidate or a PessoaJuridica; the PessoaJuridica
		// value wins when both apply.
		boolean pessoaIgual = pessoaIgualPrestador;

		if (!pessoaIgual) {
			String numeroCnpj = null;
			if (pessoa instanceof PessoaCandidato) {
				numeroCnpj = ((PessoaCandidato) pessoa).getNumeroCnpj();
			}

			if (pessoa instanceof PessoaJuridica) {
				numeroCnpj = ((PessoaJuridica) pessoa).getNumeroCnpj();
			}

			// The CNPJ message uses the same field name as the equals-or-id match above.
			if (prestador.getNumeroCnpj() != null && numeroCnpj != null) {
				this.adicionarMensagemCampo(prestador.getNumeroCnpj().equals(numeroCnpj), "numeroCnpj",
						mensagem.replace("o lançamento", " CNPJ"));
			}
		}

		return pessoaIgual;
	}

	/**
	 * @return String
	 */
	@Override
	public String getCodigo() {
		return "SPCE.FASE1.UC001.RNF01";
	}

	/**
	 * @return String
	 */
	@Override
	public String getDescricao() {
		return "Verifica se uma pessoa é o prestador de contas atual.";
	}
}
