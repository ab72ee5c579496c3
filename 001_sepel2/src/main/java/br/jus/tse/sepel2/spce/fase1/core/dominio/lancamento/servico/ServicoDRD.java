package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe para prover os servi&ccedil;os relacionados a entidade DRD
 */
@Service("servicoDRD")
public final class ServicoDRD {

	/** Repositorio para acesso aos dados do DRD */
	@Autowired
	private RepositorioDRD repositorioDRD;

	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/**
	 * Only the DRD repository can be replaced through a setter. The other two dependencies come
	 * only from field injection.
	 */
	public void setRepositorioDRD(RepositorioDRD repositorioDRD) {
		this.repositorioDRD = repositorioDRD;
	}

	/**
	 * @return List<DRD>
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD#recuperarTodas()
	 */
	public List<DRD> recuperarTodasDRD() throws RepositorioException {
		return repositorioDRD.recuperarTodas();
	}

	/**
	 * Recupera todos os DRDs referentes as despesas.
	 * 
	 * @return List<DRD>
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD#recuperarDRDDespesas()
	 * @throws RepositorioException
	 */
	@SuppressWarnings("deprecation")
	public List<DRD> recuperarDRDDespesas(TipoDRDEstimavelEnum tipo,
			Prestador prestador) throws RepositorioException {

		// A null tipo makes the switch throw NullPointerException. Unlisted types fall to the
		// unfiltered despesas list.
		switch (tipo) {
		case DESPESA_DEVOLUCAO:
			return repositorioDRD.recuperarDRDDespesasDevolucoes();
		case DESPESA_DOACOES:
			return repositorioDRD.recuperarDRDDespesasDoacoes();
		case DESPESA_EVENTO:
			List<DRD> listaDRDDespesasEvento = repositorioDRD
					.recuperarDRDDespesas();

			if (listaDRDDespesasEvento != null) {
				// List.remove uses equals, so this drops an entry only where DRD equality matches
				// an instance built from the code alone. Only the first match is removed, and the
				// repository's list is changed in place.
				DRD drd = new DRD("20280000");
				listaDRDDespesasEvento.remove(drd);
			}
			return listaDRDDespesasEvento;
		case DESPESA_MOVIMENTACAO_RECURSO:
			return repositorioDRD.recuperarDRDDespesaMovimentacaoRecursos();
		case DESPESA_ESTIMA:
			return repositorioDRD.recuperarDRDDespesasEstimadas(prestador);
		case RECEITA_ESTIMA:
			List<DRD> listaDRDDespesas = repositorioDRD
					.recuperarDRDDespesasReceitasEstimadas(prestador);
			return listaDRDDespesas;

		default:
			return repositorioDRD.recuperarDRDDespesas();
		}
		
		
		
		
		
	}

	/**
	 * Recupera todos os DRDs referentes as receitas.
	 * 
	 * @param prestador
	 * @return List<DRD>
	 */
	public List<DRD> recuperarDRDReceitas(Prestador prestador,
			boolean removerDoacoesInternet) throws RepositorioException {
		List<DRD> lista = repositorioDRD.recuperarDRDReceitas();
		if (lista != null) {
			if (prestador instanceof PessoaDiretorioPartidario
					&& !lista.isEmpty()) {
				// The isEmpty guard only skips a removal that could find nothing. A null list is
				// returned as is.
				DRD drdRecursosProprios = new DRD();
				drdRecursosProprios.setCodigo("10010100");
				lista.remove(drdRecursosProprios);
			}

			// Applies to any prestador, independently of the directory check above.
			if (removerDoacoesInternet) {
				DRD drd = new DRD();
				drd.setCodigo("10010400");
				lista.remove(drd);
			}

		}

		return lista;
	}

	public List<DRD> recuperarDRDReceitasEvento(Prestador prestador)
			throws RepositorioException {
		List<DRD> lista = repositorioDRD.recuperarDRDReceitasEvento();

		if (lista != null && !lista.isEmpty()
				&& prestador instanceof PessoaDiretorioPartidario) {
			// Built through DRDFactory rather than the DRD constructor; removal still depends on
			// equals matching this instance.
			DRD drdRemover = DRDFactory
					.criarDRDReceita("10010100");
			lista.remove(drdRemover);
		}

		return lista;

	}

	public List<DRD> recuperarDRDReceitasNaoConsolidadoras()
			throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitasNaoConsolidadoras();
	}

	/**
	 * Recuperar o DRD através do codigo.
	 * 
	 * @param codigo
	 * @return DRD
	 * @see RepositorioDRD#recuperarPorId(String)
	 */
	public DRD recuperarPorId(final String codigo) throws RepositorioException {
		return repositorioDRD.recuperarPorId(codigo);
	}

	public List<EspecieRecurso> recuperarEspecieRecursos(DRD drd,
			Prestador prestador, BigDecimal valor) throws RepositorioException {

		// Fonte de origem and tipo de pessoa are passed as null, so tratarDRD sees neither fund
		// and always removes codes 11 and 18 on this path.
		List<EspecieRecurso> lista = recuperarEspecieRecursos(drd, null, null,
				prestador);

		// Para saque/compensação de fundo de caixa, as espécies dependem do
		// sinal do valor informado
		if (drd.isDRDSaqueCompensacaoFuncoCaixa() && lista != null
				&& valor != null) {

			// A positive value drops species code 4 and a negative one leaves only code 4; zero
			// keeps the list unchanged. For example, 150.00 removes code 4, while -150.00 yields
			// just the "Depósito em espécie" entry.
			if (BigDecimal.ZERO.compareTo(valor) < 0) {
				EspecieRecurso especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("4");
				lista.remove(especieRecurso);
			} else if (BigDecimal.ZERO.compareTo(valor) > 0) {
				lista.clear();
				EspecieRecurso especieRecurso = new EspecieRecurso("4",
						"Depósito em espécie");
				lista.add(especieRecurso);
			}

		}

		return lista;
	}

	public List<EspecieRecurso> recuperarEspecieRecursos(DRD drd,
			TipoFonteOrigemEnum tipoFonteOrigemEnum, TipoPessoaEnum tipoPessoa,
			Prestador prestador) throws RepositorioException {

		// Both checks run before any repository or account lookup, so a missing prestador or DRD
		// fails before any query is made.
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador de contas");
		ErroUtils.verificarObjetoObrigatorio(drd,
				"DRD para recuperar as espécies recursos");

		List<EspecieRecurso> lista = repositorioLancamento
				.recuperarEspecieRecursos(drd);

		boolean hasContaBancaria = servicoContaBancaria
				.hasContaBancariaEleitoral(prestador, tipoFonteOrigemEnum);

		// Without an electoral bank account the first query's result is discarded and replaced.
		// With an account, only movimentação de recursos DRDs get a different list.
		if (!hasContaBancaria) {
			lista = repositorioLancamento
					.recuperarEspecieRecursosSemContaBancaria(drd);
		} else if (drd.isDRDMovimentacaoRecursos()) {
			// Tratamento para movimentação de recursos com conta bancária
			lista = repositorioLancamento
					.recuperarEspecieRecursosMovimentacaoRecursos();
		}


		return tratarDRD(drd, lista, hasContaBancaria, tipoFonteOrigemEnum,
				tipoPessoa, prestador);

	}

	/**
	 * Remove da lista as espécies de recurso que não se aplicam ao DRD, à
	 * fonte de origem, ao tipo de pessoa e ao prestador informados.
	 * 
	 * @param drd
	 * @param lista
	 * @param hasContaBancaria
	 * @param tipoFonteOrigemEnum
	 * @param tipoPessoa
	 * @param prestador
	 * @return a lista de espécies de recurso filtrada
	 */
	private List<EspecieRecurso> tratarDRD(DRD drd,
			List<EspecieRecurso> lista, boolean hasContaBancaria,
			TipoFonteOrigemEnum tipoFonteOrigemEnum, TipoPessoaEnum tipoPessoa, 
			Prestador prestador) {

		if (drd != null) {

			boolean naoTemContaBancaria = !hasContaBancaria;

			// Returns a new empty list, skipping every later filter, so internet donations offer
			// no species without a bank account.
			if (drd.isDRDDoacoesPelaInternet() && naoTemContaBancaria) {
				return new ArrayList<EspecieRecurso>();
			}

			boolean isFundoPartidario = TipoFonteOrigemEnum.FUNDO_PARTIDARIO
					.equals(tipoFonteOrigemEnum);
			boolean isFundoEspecial = TipoFonteOrigemEnum.FUNDO_ESPECIAL
					.equals(tipoFonteOrigemEnum);
			boolean isDrdRecursoPartidoPolitico = drd
					.isDRDRecursoPartidoPolitico();
			boolean prestadorDirecaoPartidaria = EntregaPrestacaoHelper
					.isPrestadorDirecaoPartidaria(prestador);

			// Codes 11 and 18 survive only for a party-direction prestador using a party-resource
			// DRD. In every other case both are removed.
			if (prestadorDirecaoPartidaria && isDrdRecursoPartidoPolitico) {

				// Só pode usar esta se for o fundo partidário
				if (!isFundoPartidario) {
					EspecieRecurso especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("11");
					lista.remove(especieRecurso);
				}

				// A prestador without a cargo/órgão counts as not national, so code 18 is removed
				// for it.
				boolean isNacional = 
					prestador.getCargoOrgao()!= null &&
					AbrangenciaCargoOrgao.NACIONAL.equals(prestador.getCargoOrgao()
						.getAbrangencia());
				
				
				// Só pode usar esta espécie se for fundo especial e nacional
				if (!isFundoEspecial || !isNacional) {
					EspecieRecurso especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("18");
					lista.remove(especieRecurso);
				}

			} else {
				// Não pode estar em nenhuma das listas
				EspecieRecurso especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("11");
				lista.remove(especieRecurso);

				especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("18");
				lista.remove(especieRecurso);
			}
			// Quando for partido político/outros candidatos ou comitês o valor cartão de crédito não ser listado no campo Espécie.

			if (isDrdRecursoPartidoPolitico
					|| drd.isDRDRecursoOutrosCandidatosComites()) {
				EspecieRecurso especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("3");
				lista.remove(especieRecurso);
			}

			// DRD Campanha Eleitoral deve desativar/remover a Espécie
			// Identificação do Doador
			boolean isCandidatoComitePartido = drd
					.isDRDRecursoPartidoPolitico()
					|| drd.isDRDRecursoOutrosCandidatosComites();

			if (drd.isDRDRecursoPessoaJuridica() || isCandidatoComitePartido
					|| TipoPessoaEnum.JURIDICA.equals(tipoPessoa)) {

				// Code 7 is removed only for party or other candidate/committee DRDs. The other
				// two conditions of the enclosing test change nothing here.
				if (isCandidatoComitePartido) {
					EspecieRecurso especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("7");
					lista.remove(especieRecurso);

				}

			}

			// não deverá aparecer as opções de depósito em espécie e cartão de crédito do partido/comitê.
			if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
				EspecieRecurso especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("2");
				lista.remove(especieRecurso);

				especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("3");
				lista.remove(especieRecurso);
			}

		}

		return lista;

	}

	public List<DRD> recuperarDRDBemServico(Prestador prestador)
			throws RepositorioException {
		return repositorioDRD.recuperarDRDBemServico(prestador);
	}
	
	public List<DRD> recuperarDRDDespesasDevolucoes()
			throws RepositorioException {
		return repositorioDRD.recuperarDRDDespesasDevolucoes();
	}

}
