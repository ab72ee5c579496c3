/*
 * Checks that a candidate is the current account provider and is not also one of that provider's
 * vices or alternates, adding errors to a fresh result. getInstance configures the shared instance
 * with the delivery service and the provider. validar then requires both provider and candidate
 * and compares them. Only when no error has been recorded does it load the provider's vices and
 * alternates through the service and compare voter titles.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

public final class PrestadorContaAtualIgualViceSuplenteEspecificacao extends AbstractEspecificacao<PessoaCandidato> {

	private static final long serialVersionUID = -4778070166594628155L;

	private static final String MENSAGEM_RN = "Um candidato não pode ser vice ou suplente dele próprio. Isso pode ser verificado através do CPF, CNPJ de campanha e/ou título eleitoral.";

	/**
	 * Single shared instance. Its provider and service belong to whichever getInstance call came
	 * last.
	 */
	private static PrestadorContaAtualIgualViceSuplenteEspecificacao especificacao;

	private Prestador prestador;

	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	private PrestadorContaAtualIgualViceSuplenteEspecificacao() {

	}

	public static PrestadorContaAtualIgualViceSuplenteEspecificacao getInstance(
			final ServicoEntregaPrestacao servicoEntregaPrestacao, final Prestador prestador) {
		if (especificacao == null) {
			especificacao = new PrestadorContaAtualIgualViceSuplenteEspecificacao();
		}
		// Overwritten on every call, including with null values.
		especificacao.prestador = prestador;
		especificacao.servicoEntregaPrestacao = servicoEntregaPrestacao;
		return especificacao;
	}

	/**
	 * Caso seja um vice ou suplente, não poderá ser o prestador atual.
	 */
	@Override
	public ResultadoValidacao validar(final PessoaCandidato pessoaCandidato) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(prestador, "Prestador")
				&& validarObjetoObrigatorio(pessoaCandidato, "Candidato")) {

			// Compares the two with equals; a candidate that is not equal to the provider gets
			// this error.
			adicionarMensagemErro(!pessoaCandidato.equals(prestador),
					"O candidato informado não é o prestador de conta atual.");
			verificarViceSuplentes(pessoaCandidato);
		}

		return resultadoValidacao;
	}

	private void verificarViceSuplentes(final PessoaCandidato pessoaCandidato) {
		// Skips the repository lookup when any error already exists, including the mismatch error
		// just recorded in validar.
		if (resultadoValidacao.isValido()) {

			boolean isMesmoCPF;
			boolean isMesmoTitulo;
			try {
				// The provider is passed to the lookup; a null list means there is nothing to
				// compare.
				List<ViceSuplente> viceSuplentes = servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
				if (viceSuplentes != null) {
					for (ViceSuplente viceSuplente : viceSuplentes) {
						isMesmoCPF = false;
						// The vice's title is dereferenced directly, so each listed entry needs a
						// title. The CPF flag is set to false just above, so only titles decide a
						// match here.
						isMesmoTitulo = viceSuplente.getNumeroTituloEleitor()
								.equals(pessoaCandidato.getNumeroTituloEleitor());

						if (isMesmoCPF || isMesmoTitulo) {
							adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M13"));

							// The first match records M13 once and ends the loop.
							break;
						}
					}
				}
			} catch (RepositorioException e) {
				// The repository failure is rethrown with the original exception kept as its
				// cause.
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar os vices ou suplentes", e);
			}
		}
	}

	@Override
	public String getCodigo() {
		return "SPCE.FASE1.UC001.RN05";
	}

	@Override
	public String getDescricao() {
		return MENSAGEM_RN;
	}

}
