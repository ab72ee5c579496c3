package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Contém as operações provenientes da manipulação das DRDs e das espécies de recursos.
 * 
 *
 */
@Service("servicoDRD")
public final class ServicoDRD {
	
	/**
	 * Dependencies are field-injected. Only repositorioDRD also has a setter.
	 */
	@Autowired
	private RepositorioDRD repositorioDRD;
	
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;
	
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	/**
	 * @param repositorioDRD the repositorioDRD to set
	 */
	public void setRepositorioDRD(RepositorioDRD repositorioDRD) {
		this.repositorioDRD = repositorioDRD;
	}

	/**
	 * Recupera todas as DRDs.
	 * 
	 * @return lista de DRD
	 * 
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarTodasDRD() throws RepositorioException {
		return repositorioDRD.recuperarTodas();
	}
	
	/**
	 * Recupera todas as DRDs de despesa, de acordo com o tipo de drd de despesa,
	 * e com o prestador de contas.
	 * 
	 * 
	 * @param tipo do drd de despesa.
	 * @param prestador de contas.
	 * @return lista de DRD
	 * 
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDDespesas(TipoDRDEstimavelEnum tipo,
			Prestador prestador) throws RepositorioException {
		// A null tipo makes the switch throw NullPointerException. Any enum value without its own
		// case falls to the full expense list.
		switch (tipo) {
		case DESPESA_DOACOES:
			return repositorioDRD.recuperarDRDDespesasDoacoes();

		case DESPESA_MOVIMENTACAO_RECURSO:
			return repositorioDRD.recuperarDRDDespesaMovimentacaoRecursos();

		case DESPESA_ESTIMA:
			return repositorioDRD.recuperarDRDDespesasEstimadas(prestador);

		default: {
			List<DRD> listaDRDDespesas = repositorioDRD
					.recuperarDRDDespesas();

			// A null list from the repository is returned unchanged.
			if (listaDRDDespesas != null) {
				DRD drd;
				// List.remove uses equals, so a probe DRD built from the code alone removes an
				// entry only if DRD equality matches on that code. The removal changes the list
				// the repository returned.
				if (prestador instanceof PessoaCandidato) {
					drd = new DRD("20400000");
					listaDRDDespesas.remove(drd);
				} else {
					drd = new DRD("20500000");
					listaDRDDespesas.remove(drd);
				}
			}

			return listaDRDDespesas;
		}
		}
	}
	
	/**
	 * Recupera todas as DRDs de receitas
	 * 
	 * @return lista de DRD
	 * 
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDReceitas(Prestador prestador, boolean removerDoacoesInternet) throws RepositorioException {
		List<DRD> lista = repositorioDRD.recuperarDRDReceitas();
		
		// Removendo DRD de Recursos Próprios para o prestador Diretório Partidário
		if (prestador instanceof PessoaDiretorioPartidario
				&& lista != null && !lista.isEmpty()) {

			DRD drdRecursosProprios = new DRD();
			drdRecursosProprios.setCodigo("10010100");
			lista.remove(drdRecursosProprios);
		}
		
		if (removerDoacoesInternet) {
			DRD drd = new DRD();
			drd.setCodigo("10010400");
			lista.remove(drd);
		}
		
		return lista;
	}
	
	/**
	 * Recupera as DRDs de receitas de evento.
	 * 
	 * @return lista de DRD
	 * 
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDReceitasEvento() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitasEvento();
	}
	
	/**
	 * Recupera todas as DRDs de receitas nao consolidadoras
	 * 
	 * @return lista de DRD
	 * 
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitasNaoConsolidadoras();
	}
	
	/**
	 * Recuperar um Objeto DRD através do seu código.
	 * 
	 * @param codigo
	 * @return objeto DRD
	 * 
	 * @throws RepositorioException
	 */
	public DRD recuperarPorId(String codigo) throws RepositorioException {
		return repositorioDRD.recuperarPorId(codigo);
	}
	
	/**
	 * Recupera todas as espécies de recursos para o tipo de DRD.
	 * 
	 * @param drd uma DRD de receita.
	 * @return uma lista de espécies de recursos referente ao tipo da DRD.
	 * @throws RepositorioException se houver erro.
	 */
	public List<EspecieRecurso> recuperarEspecieRecursos(DRD drd, Prestador prestador) throws RepositorioException {
		return recuperarEspecieRecursos(drd, null, null, prestador);
	}
	
	/**
	 * Recupera todas as espécies de recursos para o tipo de DRD.
	 * 
	 * @param drd uma DRD de receita.
	 * @param tipoFonteOrigemEnum tipo da fonte de origem.
	 * @param tipoPessoa tipo de pessoa.
	 * @param prestador de contas.
	 * @return uma lista de espécies de recursos referente ao tipo da DRD.
	 * @throws RepositorioException se houver erro.
	 */
	public List<EspecieRecurso> recuperarEspecieRecursos(DRD drd,
			TipoFonteOrigemEnum tipoFonteOrigemEnum, TipoPessoaEnum tipoPessoa,
			Prestador prestador) throws RepositorioException {

		// Both prestador and drd are mandatory and are checked before any query runs.
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador de contas");
		ErroUtils.verificarObjetoObrigatorio(drd,
				"DRD para recuperar as esp\u00e9cies recursos");

		// This list is replaced when the prestador has no electoral account, or when the DRD is
		// resource movement. Having no account takes precedence.
		List<EspecieRecurso> lista = repositorioLancamento
				.recuperarEspecieRecursos(drd);
		final boolean hasContaBancaria = hasContaBancariaEleitoral(prestador);

		if (!hasContaBancaria) {
			lista = repositorioLancamento
					.recuperarEspecieRecursosSemContaBancaria(drd);
		} else if (drd.isDRDMovimentacaoRecursos()) {
			lista = repositorioLancamento
					.recuperarEspecieRecursosMovimentacaoRecursos();
		}
		lista = tratarDRD(drd, lista, hasContaBancaria, tipoFonteOrigemEnum,
				tipoPessoa, prestador);

		return lista;
	}

	/**
	 * Verifica se o prestador possui uma conta bancaria eleitoral.
	 * 
	 * @param prestador de contas a ser verificada a existecia de conta bancaria.
	 * @return true se possuir contas bancarias e false se nao possuir.
	 */
	public boolean hasContaBancariaEleitoral(Prestador prestador) {
		return this.hasContaBancariaEleitoralRetornarPrimeira(prestador) != null;
	}

	/**
	 * Verifica se o prestador possui uma conta bancaria eleitoral.
	 * 
	 * @param prestador a ser verificada a existecia de conta bancaria.
	 * @return a primeira se possuir contas bancarias.
	 */
	public ContaBancaria hasContaBancariaEleitoralRetornarPrimeira(Prestador prestador) {

		// The prestador must carry a delivery id. The first account is taken in repository order,
		// and null means there is none.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		List<ContaBancaria> contasEleitorais = repositorioContaBancaria
				.recuperarContasEleitorais(prestador.getIdEntregaPrestacao());

		if (contasEleitorais != null && !contasEleitorais.isEmpty()) {

			return contasEleitorais.get(0);
		}

		return null;
	}

	/**
	 * Filtra a lista de espécies de recursos de acordo com a DRD.
	 * 
	 * @param drd a ser validada.
	 * @param lista de espécies de recursos a ser verificada.
	 * @param hasContaBancaria do prestador.
	 * @param tipoFonteOrigemEnum tipo da fonte de origem.
	 * @param tipoPessoa tipo de pessoa.
	 * @param prestador de contas.
	 * @return a lista de espécies de recursos filtrada.
	 */
	private List<EspecieRecurso> tratarDRD(DRD drd, List<EspecieRecurso> lista,
			boolean hasContaBancaria, TipoFonteOrigemEnum tipoFonteOrigemEnum,
			TipoPessoaEnum tipoPessoa, Prestador prestador) {

		// The public caller has already rejected a null drd. A null here would return the list
		// untouched. The list is filtered in place.
		if (drd != null) {
			EspecieRecurso especieRecurso = new EspecieRecurso();
			final boolean naoTemContaBancaria = !hasContaBancaria;
			
			// An internet-donation DRD without an electoral account gets a new empty list and no
			// species at all.
			if (drd.isDRDDoacoesPelaInternet() && naoTemContaBancaria) {
				return new ArrayList<EspecieRecurso>();
			}
			
			final boolean isFundoPartidario = TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(tipoFonteOrigemEnum);
			
			// Code "11" stays only for a party direction prestador with a party-resource DRD and a
			// fundo partidário origin. In every other case it is removed.
			if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)
					&& drd.isDRDRecursoPartidoPolitico()) {

				if (!isFundoPartidario) {
					especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("11");
					lista.remove(especieRecurso);
				}
			} else {
				especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("11");
				lista.remove(especieRecurso);
			}

			// Code "8" stays only for the encargos financeiros, impostos/contribuições/taxas and
			// multas eleitorais DRDs.
			especieRecurso = new EspecieRecurso();
			especieRecurso.setCodigo("8");
			if (!drd.isDRDEncargosFinanceiros()
					&& !drd.isDRDImpostosContribuicaoTaxas()
					&& !drd.isDRDMultasEleitorais()) {

				lista.remove(especieRecurso);
			}
			
			final boolean isCandidatoComitePartido = drd.isDRDRecursoPartidoPolitico()
					|| drd.isDRDRecursoOutrosCandidatosComites();

			if (drd.isDRDRecursoPessoaJuridica() || isCandidatoComitePartido
					|| TipoPessoaEnum.JURIDICA.equals(tipoPessoa)) {
				
				// Fundo partidário without an account for a candidate, committee or party DRD
				// discards the repository list. It returns a fixed list with cheque and estimado,
				// so the removals below never reach it.
				if (isFundoPartidario && naoTemContaBancaria
						&& isCandidatoComitePartido) {
					
					List<EspecieRecurso> listaCheque = new ArrayList<EspecieRecurso>();
					especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("0");// cheque
					especieRecurso.setDescricao("Cheque");
					listaCheque.add(especieRecurso);
					
					especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("2");
					especieRecurso.setDescricao("Estimado");
					listaCheque.add(especieRecurso);

					return listaCheque;
				}

				// Codes "7" and "13" are removed only for candidate, committee or party DRDs, not
				// for a DRD that qualifies only as a legal person.
				if(isCandidatoComitePartido) {
					especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("7");
					lista.remove(especieRecurso);

					especieRecurso = new EspecieRecurso();
					especieRecurso.setCodigo("13");
					lista.remove(especieRecurso);
				}
			}

			// Code "2" is removed for the commercialisation and events DRD.
			if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
				especieRecurso = new EspecieRecurso();
				especieRecurso.setCodigo("2");
				lista.remove(especieRecurso);
			}
		}

		return lista;
	}
}
