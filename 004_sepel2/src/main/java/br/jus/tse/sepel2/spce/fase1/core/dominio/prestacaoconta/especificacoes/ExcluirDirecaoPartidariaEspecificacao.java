/*
 * Validates the deletion of a party directorate filer. For a directorate, it loads the financial
 * committees linked to it. When any are found and the excluirComites field has not yet been
 * confirmed, it asks for a confirmation. Other filer types get only a null check. The loaded list
 * stays on the single shared instance and can be read through getComitesFinanceiros after validar,
 * so callers read it before another validation replaces it.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

/**
 * Especificacao de {@link Prestador} para exclusao de direcao partidaria.
 *
 */
public final class ExcluirDirecaoPartidariaEspecificacao extends AbstractEspecificacao<Prestador> {

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * The single shared instance, replaced only when null.
	 */
	private static ExcluirDirecaoPartidariaEspecificacao viceSuplentesEspecificacao;

	/**
	 * Filled only by validar for directorates and not reset otherwise, so it can still hold a
	 * previous call's list.
	 */
	private List<PessoaComiteFinanceiro> comitesFinanceiros;

	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	/**
	 * Construtor padrao.
	 */
	private ExcluirDirecaoPartidariaEspecificacao() {
		super();
	}

	/**
	 * Obtem a instancia da especificacao.
	 *
	 * @param servicoEntregaPrestacao            servicoEntregaPrestacao
	 * @return ExcluirDirecaoPartidariaEspecificacao
	 */
	public static  ExcluirDirecaoPartidariaEspecificacao getInstance(ServicoEntregaPrestacao servicoEntregaPrestacao) {
		if (viceSuplentesEspecificacao == null) {
			viceSuplentesEspecificacao= new ExcluirDirecaoPartidariaEspecificacao();
		}

		viceSuplentesEspecificacao.servicoEntregaPrestacao = servicoEntregaPrestacao;


		return viceSuplentesEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Prestador prestador) {//NOSONAR

		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(prestador, "Prestador")) {

			// Somente prestador do tipo direcao partidaria
			if(EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)){
				try {
					// The cast relies on the helper check above, which places this branch only for
					// directorate filers.
					comitesFinanceiros = servicoEntregaPrestacao.recuperarComitesFinanceiros((PessoaDiretorioPartidario)prestador);
					// Confirmacao da exclusao dos comites financeiros vinculados
					boolean condicao = !prestador.isCampoConfirmado("excluirComites") && comitesFinanceiros != null && !comitesFinanceiros.isEmpty();
					// The message text comes from key spce.fase1.uc01.M20 through
					// MensagemFase1Reader.
					adicionarMensagemCampoConfirmacao("excluirComites", condicao, MensagemFase1Reader.getString("spce.fase1.uc01.M20"));

				} catch (RepositorioException ex) {
					// A repository failure is rethrown unchecked with a consultation message.
					throw new ImpossibilidadeDeConsultaException("Não foi possível consultar os comitês financeiros.", ex);
				}
			}


		}

		return resultadoValidacao;
	}

	/**
	 * Gives the list from the most recent qualifying validar on the shared instance, or null if
	 * none has run.
	 */
	public List<PessoaComiteFinanceiro> getComitesFinanceiros() {
		return comitesFinanceiros;
	}

}
