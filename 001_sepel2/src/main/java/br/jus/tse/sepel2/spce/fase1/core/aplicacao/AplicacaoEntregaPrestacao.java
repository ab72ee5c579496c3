/*
 * Spring service that fronts ServicoEntregaPrestacao for registering prestadores and their
 * vice/suplentes, election codes, control numbers and PJE process numbers, and for setting up the
 * local database. Most methods pass their arguments straight to that service inside a Spring
 * transaction. The lookup methods read parties, offices and organs from the static
 * ConfiguradorEleicao, and electoral units from RepositorioUe. A few of them filter those results:
 * organs by type and election scope, committee types by the directorate's organ and unit, and unit
 * lists by scope, with special handling for the DF unit. The two injected collaborators are the
 * only state, so the bean holds nothing between calls.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.apresentacao.AplicacaoEndereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoEntregaPrestacao")
public class AplicacaoEntregaPrestacao implements AplicacaoEndereco {

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	@Autowired
	private RepositorioUe repositorioUe;

	@Transactional
	public void inserirPrestador(Prestador prestador, ViceSuplente viceSuplente) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.inserirPrestador(prestador, viceSuplente);
	}

	@Transactional
	public void excluirViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirViceSuplente(viceSuplente, prestador);
	}
	
	@Transactional
	public void inserirCdEleicao(Integer cdEleicao, String versao) throws RepositorioException {
		servicoEntregaPrestacao.inserirCdEleicao(cdEleicao, versao);
	}

	@Transactional
	public boolean hasCdEleicao(Integer cdEleicao) throws RepositorioException {
		return servicoEntregaPrestacao.hasCdEleicao(cdEleicao);
	}

	@Transactional
	public void alterarPrestador(Prestador prestador, ViceSuplente viceSuplente) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.alterarPrestador(prestador, viceSuplente);
	}

	@Transactional
	public void excluirPrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirPrestador(prestador);
	}

	@Transactional
	public void excluirPrestadoresExcetoAtual(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirPrestadoresDiferenteAtual(prestador);
	}

	@Transactional
	public List<PessoaCandidato> recuperarCandidatos(PrestadorPO po) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarCandidatos(po);
	}

	/**
	 * Expects the service to return exactly one candidate or party directorate. A null list raises
	 * a RuntimeException, and so does a list of two or more. Otherwise the first element is
	 * returned.
	 */
	@Transactional
	public Object recuperarPrestadorContaUnico() throws RepositorioException, AplicacaoException {
		List<Object> listaRetorno = servicoEntregaPrestacao.recuperarCandidatosDirecaoPartidaria();
		if(listaRetorno == null) {
			throw new RuntimeException("Nenhhum Prestador Conta encontrado.");
		}
		if(!listaRetorno.isEmpty() && listaRetorno.size() > 1) {
			throw new RuntimeException("Mais de 1 Prestador Conta encontrado.");
		} else {
			return listaRetorno.get(0);
		}
	}
	
	@Transactional
	public Pessoa recuperarPrestadorPorNumeroControle(String numeroControle) throws RepositorioException{
		return servicoEntregaPrestacao.recuperarCandidatoDirecaoPartidariaPorNumeroControle(numeroControle);
	}

	public List<Partido> recuperarPartidos() {
		return ConfiguradorEleicao.getPartidos();
	}

	public List<Cargo> recuperarCargos() {
		return ConfiguradorEleicao.getCargos();
	}

	public List<Cargo> recuperarCargos(Cargo cargoSuperior) {
		return ConfiguradorEleicao.getCargos(cargoSuperior);
	}
	
	public List<Cargo> recuperarCargosTitulares() {
		return ConfiguradorEleicao.getCargosTitulares();
	}

	/**
	 * Keeps the configured organs whose type equals the argument, in configuration order. The
	 * argument must not be null because equals is called on it.
	 */
	public List<Orgao> recuperarTiposOrgaos(TipoOrgao direcaoPartidaria) {
		List<Orgao> lista = new ArrayList<>();
		for (Orgao orgao : ConfiguradorEleicao.getOrgaos()) {
			if (direcaoPartidaria.equals(orgao.getTipoOrgao())) {
				lista.add(orgao);
			}
		}
		return lista;
	}

	/**
	 * Starts from the party-direction organs and leaves out municipal directorates only when the
	 * election scope is national. Every directorate type is kept in non-national elections.
	 */
	public List<Orgao> recuperarTiposOrgaosSobra() {
		List<Orgao> lista = new ArrayList<>();
		for(Orgao orgao : recuperarTiposOrgaos(TipoOrgao.DIRECAO_PARTIDARIA)) {
			if(ConfiguradorEleicao.isAbrangenciaEleicaoNacional() && orgao.isDiretorioPartidarioMunicipal()) {
				continue;
			}
			lista.add(orgao);
		}
		return lista;
	}

	/**
	 * Gives the same result as recuperarTiposOrgaos(TipoOrgao.DIRECAO_PARTIDARIA).
	 */
	public List<Orgao> recuperarTiposDirecoesPartidarias() {
		List<Orgao> lista = new ArrayList<>();
		for (Orgao orgao : ConfiguradorEleicao.getOrgaos()) {
			if (TipoOrgao.DIRECAO_PARTIDARIA.equals(orgao.getTipoOrgao())) {
				lista.add(orgao);
			}
		}
		return lista;
	}

	/**
	 * Checks that the directorate, its organ and its unit are present, then takes the child organs
	 * configured under that organ and removes one code. The code "14" is removed for a
	 * state/district directorate whose unit is not DF. Otherwise "13" is removed. For example, an
	 * estadual-distrital directorate with unit "SP" loses "14", while one with unit "DF", or a
	 * directorate of any other type, loses "13". The removal only takes effect if Orgao.equals
	 * treats a bare instance with only the code set as equal to the listed one.
	 */
	public List<Orgao> recuperarTiposComitesFinanceiros(PessoaDiretorioPartidario diretorioPartidario) {
		ErroUtils.verificarObjetoObrigatorio(diretorioPartidario, "Direção Partidária");

		Orgao orgaoSuperior = diretorioPartidario.getOrgao();
		ErroUtils.verificarObjetoObrigatorio(orgaoSuperior, "Tipo da Direção Partidária");
		ErroUtils.verificarObjetoObrigatorio(diretorioPartidario.getUe(), "Unidade eleitoral da Direção Partidária");

		List<Orgao> orgaos = ConfiguradorEleicao.getOrgaos(orgaoSuperior);
		boolean direcaoEstatualDistritalNaoDF = orgaoSuperior.isDiretorioEstadualDistrital()
				&& !"DF".equals(diretorioPartidario.getUe().getCodigo());
		Orgao orgao = new Orgao();

		if (direcaoEstatualDistritalNaoDF) {
			orgao.setCodigo("14");
			orgaos.remove(orgao);
		} else {
			orgao.setCodigo("13");
			orgaos.remove(orgao);
		}

		return orgaos;
	}

	/**
	 * Returns the same list as the default branch of recuperarUESuperioresGenerico.
	 */
	@Transactional
	public List<Ue> recuperarUFs() {
		return repositorioUe.recuperarUfSuperiores();
	}

	@Transactional
	public Ue recuperarUE(String codigo) {
		return repositorioUe.recuperarPorId(codigo);
	}

	/**
	 * Both overloads compute the flag and then delegate. The unit list is chosen by the scope
	 * alone, following the switch below.
	 */
	@Transactional
	public List<Ue> recuperarUEs(AbrangenciaCargoOrgao abrangencia, Prestador prestador) {
		boolean isEstadualDirecaoPartidaria =
				AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia) && prestador instanceof PessoaDiretorioPartidario;
		return recuperarUESuperioresGenerico(abrangencia, isEstadualDirecaoPartidaria);
	}

	/**
	 * Maps a scope to candidate units. NACIONAL gives only "BR". ESTADUAL and MUNICIPAL give the
	 * superior units without DF. ZONAL and DISTRITAL give only "DF". Any other value gives
	 * recuperarUfSuperiores. A null scope throws NullPointerException from the switch. DF is
	 * removed through a new Ue holding only its code, which relies on Ue equality matching by
	 * code.
	 */
	private List<Ue> recuperarUESuperioresGenerico(AbrangenciaCargoOrgao abrangencia, boolean isEstadualDirecaoPartidaria) {
		List<Ue> lista = new ArrayList<>();
		switch (abrangencia) {
		case NACIONAL:
			lista.add(repositorioUe.recuperarPorId("BR"));
			return lista;
		case ESTADUAL:
		case MUNICIPAL:
			lista = repositorioUe.recuperarUeSuperiores();
			// remove o DF da lista
			Ue df = new Ue(); df.setCodigo(UF.DF.toString());
			lista.remove(df);
			return lista;
		case ZONAL:
			lista = new ArrayList<>(); lista.add(repositorioUe.recuperarPorId("DF"));
			return lista;
		case DISTRITAL:
			lista = new ArrayList<>(); lista.add(repositorioUe.recuperarPorId("DF"));
			return lista;
		default:
			return repositorioUe.recuperarUfSuperiores();
		}
	}

	@Transactional
	public List<Ue> recuperarUEs(AbrangenciaCargoOrgao abrangencia, TipoPessoaEnum tipoPessoa) {
		boolean isEstadualDirecaoPartidaria =
				AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia) && TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoa);
		return recuperarUESuperioresGenerico(abrangencia, isEstadualDirecaoPartidaria);
	}

	/**
	 * Treats the caller as a non-organ, so for DF only the capital is returned.
	 */
	@Transactional
	public List<Ue> recuperarMunicipios(Ue ueSuperior) {
		return recuperarMunicipios(ueSuperior, Boolean.FALSE.booleanValue());
	}

	/**
	 * Units under ueSuperior pass through unfiltered unless ueSuperior is DF, and its code is read
	 * without a null check. For DF organs, the capital is dropped and the remaining units are
	 * sorted. For non-organs, only the capital is kept.
	 */
	@Transactional
	public List<Ue> recuperarMunicipios(Ue ueSuperior, boolean isOrgao) {
		List<Ue> lista = repositorioUe.recuperarUes(ueSuperior);

		if (isOrgao) {
			if(ueSuperior.getCodigo().equals(UF.DF.name())) {
				// Neste caso os DFs são apenas os Distritais.
				lista.removeIf(ue -> ue.getCodigo().equals(UF.getCodigoCapital(UF.DF)));

				// Sorts numerically, so each remaining code must parse as an integer or a
				// NumberFormatException follows. For example, "9" comes before "10", where string
				// order would put "10" first.
				Collections.sort(lista, (ue1, ue2) -> new Integer(ue1.getCodigo()).compareTo(new Integer(ue2.getCodigo())));
			}
		} else {
			if(ueSuperior.getCodigo().equals(UF.DF.name())) {
				// Neste caso o único município é a capital.
				lista.removeIf(ue -> !ue.getCodigo().equals(UF.getCodigoCapital(UF.DF)));
			}
		}
		
		return lista;
	}

	public List<TipoLogradouro> recuperarTiposLogradouros() {
		return repositorioUe.recuperarTiposLogradouros();
	}

	/**
	 * The po filter is handed to the service unchanged, and the no-argument overload below passes
	 * null here.
	 */
	@Transactional
	public List<PessoaDiretorioPartidario> recuperarDiretorioPartidarios(PrestadorPO po)
			throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarDirecoesPartidarias(po);
	}

	/**
	 * Recupera todas as direções partidárias cadastradas.
	 */
	@Transactional
	public List<PessoaDiretorioPartidario> recuperarDiretorioPartidarios() throws RepositorioException, AplicacaoException {
		return recuperarDiretorioPartidarios(null);
	}

	/**
	 * Exclui os comitês financeiros vinculados à direção partidária.
	 */
	@Transactional
	public void excluirComitesFinanceiros(PessoaDiretorioPartidario prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirComitesFinanceiros(prestador);
	}

	@Transactional
	public List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario)
			throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
	}

	@Transactional
	public Prestador recuperarPorId(long idPessoa) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarPessoaPor(idPessoa);
	}

	@Transactional
	public Prestador recuperarPrestadorPorId(long idPrestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarPrestadorPorId(idPrestador);
	}

	/**
	 * Read-only transactions here and below mark the queries as not writing, which lets Spring and
	 * the persistence layer skip flushing.
	 */
	@Transactional(readOnly = true)
	public List<PessoaComiteFinanceiro> recuperarComites(PrestadorPO po) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarComites(po);
	}

	@Transactional(readOnly = true)
	public List<ViceSuplente> recuperarViceSuplentes(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
	}

	/**
	 * Runs without a transaction. It initializes the database first and then returns the service's
	 * check of the database version against the application, so the check always sees an
	 * initialized schema.
	 */
	public String inicializarBaseDados() throws RepositorioException {
		servicoEntregaPrestacao.inicializarBancoDados();
		return servicoEntregaPrestacao.checarVersaoBancoAplicacao();
	}

	@Transactional
	public void ativarViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException {
		servicoEntregaPrestacao.ativarViceSuplente(viceSuplente, prestador);		
	}

	/**
	 * Not transactional, unlike its neighbours, so it runs inside the caller's transaction or
	 * without one.
	 */
	public void validarGeracaoEntrega(Prestador prestador, TipoGeracaoEnum tipoGeracao) throws RepositorioException {
		servicoEntregaPrestacao.validarGeracaoEntrega(prestador, tipoGeracao);
	}

	@Transactional
	public void limparNumeroControle(Prestador prestador) throws RepositorioException {
		servicoEntregaPrestacao.limparNumeroControle(prestador);
	}

	@Transactional
	public void incluirNumeroProcessoPJE(Prestador prestador, String numeroProcessoPJE) throws RepositorioException {
		servicoEntregaPrestacao.alterarNumeroProcessoPJE(prestador, numeroProcessoPJE);
	}

	@Transactional
	public long contarEntregasPrestacoesBaseDados() throws RepositorioException {
		return servicoEntregaPrestacao.contarEntregasPrestacoesBaseDados();
	}

}
