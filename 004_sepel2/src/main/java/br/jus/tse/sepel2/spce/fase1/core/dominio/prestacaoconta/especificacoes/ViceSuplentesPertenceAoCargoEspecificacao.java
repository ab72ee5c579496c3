package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.List;

/**
 * Objetivo: valida se o cargo do Vice ou do suplente pertence ao cargo atual do prestador de contas.
 */
public final class ViceSuplentesPertenceAoCargoEspecificacao extends AbstractEspecificacao<ViceSuplente> {

	private static final long serialVersionUID = -40494145122084318L;

	private PessoaCandidato prestador;
	private List<ViceSuplente> viceSuplentes;

	/**
	 * Método resposável por inicializar a classe
	 */
	private ViceSuplentesPertenceAoCargoEspecificacao() {
	}

	/**
	 * <p>
	 * 
	 * Cria uma instancia da classe <code>ViceSuplentesPertenceAoCargoEspecificacao</code>
	 * </p>
	 * 
	 * @param viceSuplentes
	 * @param prestador
	 * @return <code>ViceSuplentesPertenceAoCargoEspecificacao</code>.
	 */
	public static ViceSuplentesPertenceAoCargoEspecificacao getInstance(List<ViceSuplente> viceSuplentes, PessoaCandidato prestador) {

		// A new instance is created on every call, so no state is shared between callers.
		ViceSuplentesPertenceAoCargoEspecificacao especificacao = new ViceSuplentesPertenceAoCargoEspecificacao();

		especificacao.prestador = prestador;
		especificacao.viceSuplentes = viceSuplentes;
		return especificacao;
	}

	/**
	 * Método resposável por validar se os vices ou suplentes já cadastrados pertencem ao cargo atual do prestador.
	 */
	@Override
	public ResultadoValidacao validar(ViceSuplente viceSuplente) {

		resultadoValidacao = new ResultadoValidacaoImpl();
		if (validarObjetoObrigatorio(prestador, "Prestador de conta atual") && validarCampoComboBeanObrigatorio(prestador.getCargoOrgao(), "cargo", "Candidatura do Prestador de conta atual")) {

			// With a null list, or a prestador cargo without chapa, nothing is checked and the
			// result stays empty.
			boolean temVice = viceSuplentes != null && prestador.getCargo().hasChapa();
			if (temVice) {
				for (ViceSuplente viceSuplenteRecuperado : viceSuplentes) {

					// The vice/suplente being validated is skipped by equals. Entries without a
					// cargo are ignored.
					if (!viceSuplenteRecuperado.equals(viceSuplente) && // Verifica se não é ele mesmo
							viceSuplenteRecuperado.getCargo() != null && // Ignora os que não têm cargo
							pertenceNaoAoPrestador(viceSuplenteRecuperado)) { // Para no primeiro que não pertence ao cargo do titular

						// The loop stops at the first mismatch, so at most one error message is
						// added.
						break;
					}
				}
			}
		}

		return resultadoValidacao;
	}

	/**
	 * Adiciona uma mensagem de erro caso o vice ou suplente não pertença ao cargo do prestador.
	 * 
	 * @param viceSuplenteRecuperado
	 * @return true, caso não pertença ao cargo do prestador.
	 */
	private boolean pertenceNaoAoPrestador(ViceSuplente viceSuplenteRecuperado) {

		// A vice/suplente belongs to the prestador when its cargo's codigoCargoSuperior equals the
		// codigo of the prestador's cargoOrgao. For example, 3 and 3 belong, while 3 and 5 add the
		// error.
		boolean pertenceNaoAoPrestador = !prestador.getCargoOrgao().getCodigo().equals(viceSuplenteRecuperado.getCargo().getCodigoCargoSuperior());
		adicionarMensagemErro(pertenceNaoAoPrestador, "O vice ou suplente cadastrado anteriormente para este prestador não pertence ao cargo atual! [" + viceSuplenteRecuperado + "]");
		return pertenceNaoAoPrestador;
	}
}
