/*
 * Validates a vice or alternate (ViceSuplente) before it is activated. It first runs the general
 * ViceSuplentesEspecificacao rules. When those pass, it checks the slate for an existing
 * candidacy, voter title or CPF, and asks for a confirmation on each field not yet confirmed. One
 * static instance is shared by every caller, and getInstance overwrites its filer and service each
 * time it is called. A caller should therefore run validar right after getInstance, before any
 * other call replaces that state.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.Iterator;
import java.util.List;

/**
 * Especificacao de {@link ViceSuplente} para ativar vice e suplentes.
 *
 */
public final class AtivarViceSuplentesEspecificacao extends AbstractEspecificacao<ViceSuplente> {

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * The single shared instance, created lazily by getInstance.
	 */
	private static AtivarViceSuplentesEspecificacao viceSuplentesEspecificacao;

	/**
	 * Set again on every getInstance call and used by all the lookups in validar.
	 */
	private Prestador prestador;

	private ServicoPessoa servicoPessoa;

	/**
	 * Construtor padrao.
	 */
	private AtivarViceSuplentesEspecificacao() {
		super();
	}

	/**
	 * Obtem a instancia da especificacao.
	 *
	 * @param servicoPessoa
	 *            servicoPessoa
	 * @param prestador
	 *            prestador
	 * @return AtivarViceSuplentesEspecificacao
	 */
	public static AtivarViceSuplentesEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {
		if (viceSuplentesEspecificacao == null) {
			viceSuplentesEspecificacao = new AtivarViceSuplentesEspecificacao();
		}
		// These overwrite whatever an earlier caller stored.
		viceSuplentesEspecificacao.prestador = prestador;
		viceSuplentesEspecificacao.servicoPessoa = servicoPessoa;
		return viceSuplentesEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(ViceSuplente viceSuplente) {
		// The inherited result field is set to the base validation result, and the confirmations
		// below are added to that same object.
		resultadoValidacao = ViceSuplentesEspecificacao.getInstance(servicoPessoa, prestador).validar(viceSuplente);

		// Confirmacoes de duplicidade na chapa
		if (resultadoValidacao.isValido()) {
			try {
				// Runs before the isCampoConfirmado checks below.
				viceSuplente.adicionarTodasConfirmacoes(prestador);

				// Candidatura ja existente na chapa
				if (!viceSuplente.isCampoConfirmado("situacao")) {
					List<PessoaCandidato> lista = servicoPessoa.getRepositorioPessoa().recuperarPessoaPorCandidatura(viceSuplente);
					// An empty or null list gives false. A list holding only this same person
					// gives false. Any other non-empty list, such as [self, other] or [other],
					// gives true.
					boolean condicao = lista != null && !lista.isEmpty();
					if (condicao && lista.size() == 1) {
						condicao = !lista.get(0).equals(viceSuplente);
					}
					adicionarMensagemCampoConfirmacao("situacao", condicao, "A candidatura informada já existe na Chapa. Essa operação tornará  inativo o cadastramento anterior.");
				}

				// Titulo de eleitor ja existente na chapa
				if (!viceSuplente.isCampoConfirmado("situacaoTituloChapa")) {
					// Only the first ViceSuplente found is compared, because the loop breaks after
					// it, so any later matches are never examined.
					List<Pessoa> pessoas = servicoPessoa.recuperarPorTituloEleitor(viceSuplente.getNumeroTituloEleitor(), prestador);
					Iterator<Pessoa> iterator = pessoas.iterator();
					Pessoa pessoa;
					while (iterator.hasNext()) {
						pessoa = iterator.next();
						if ((pessoa instanceof ViceSuplente)) {
							// Asks for a confirmation only when that person is a different record
							// with an equal title number.
							adicionarMensagemCampoConfirmacao("situacaoTituloChapa", !viceSuplente.equals((ViceSuplente) pessoa) && viceSuplente.getNumeroTituloEleitor().equals(((ViceSuplente) pessoa).getNumeroTituloEleitor()), "O número do Título Eleitor informado já existe na Chapa. Essa operação tornará  inativo o cadastramento anterior.");
							break;
						}
					}
				}

				// CPF ja existente na chapa
				if (!viceSuplente.isCampoConfirmado("situacaoCpfChapa")) {
					List<Pessoa> pessoas = servicoPessoa.recuperarTodosPorCpf(viceSuplente.getNumeroCpf(), prestador);
					Iterator<Pessoa> iterator;
					Pessoa pessoa;
					// A null CPF result skips this check. The title lookup above has no such
					// guard.
					if (pessoas != null) {
						iterator = pessoas.iterator();
						while (iterator.hasNext()) {
							pessoa = iterator.next();
							if ((pessoa instanceof ViceSuplente)) {
								adicionarMensagemCampoConfirmacao("situacaoCpfChapa", !viceSuplente.equals((ViceSuplente) pessoa) && viceSuplente.getNumeroCpf().equals(((ViceSuplente) pessoa).getNumeroCpf()), "O número do CPF informado já existe na Chapa. Essa operação tornará  inativo o cadastramento anterior.");
								break;
							}
						}
					}
				}
			} catch (RepositorioException e) {
				// A repository failure from any of the three lookups is rethrown unchecked with a
				// consultation message.
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a chapa.", e);
			}
		}

		// When the base validation fails, this holds only its messages, because no duplicate
		// checks were run.
		return resultadoValidacao;
	}

}
