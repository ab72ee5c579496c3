/*
 * Spring service bean "aplicacaoEntregaPrestacao" that backs registration of a prestador (filer)
 * for a prestação de contas delivery. Create, change and delete of prestadores and vice/suplentes,
 * control-number handling and candidate/committee searches go to ServicoEntregaPrestacao; the
 * campaign-surplus account check goes to ServicoDemonstrativos. Party, cargo and organ lists are
 * read from the static ConfiguradorEleicao and filtered in memory. Electoral unit (Ue) lookups go
 * through RepositorioUe, with both recuperarUEs overloads funnelling into recuperarUEsGenerico. No
 * state is held beyond the injected references.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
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
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Aplicacao que implementa as regras de negocio para tratar sobre uma entrega de prestacao de contas.
 * 
 */
@Service("aplicacaoEntregaPrestacao")
public class AplicacaoEntregaPrestacao implements AplicacaoEndereco {

	/**
	 * Receives most delegated calls, covering prestadores, vice/suplentes, searches, control
	 * numbers and database initialisation.
	 */
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;
	
	/**
	 * Used only for the campaign-surplus bank account obligation check.
	 */
	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;
	
	/**
	 * Source of every Ue and TipoLogradouro list in this class.
	 */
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
	public void alterarPrestador(Prestador prestador, ViceSuplente viceSuplente) throws RepositorioException, AplicacaoException  {
		servicoEntregaPrestacao.alterarPrestador(prestador, viceSuplente);
	}

	/**
	 * Runs read-write, so whatever the service does to produce the control number is committed
	 * with the call.
	 */
	@Transactional
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException, AplicacaoException  {
		return servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
	}

	@Transactional
	public void excluirPrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirPrestador(prestador);
	}
	
	/**
	 * Excluir os prestadores diferente do Atual
	 * @param prestador
	 * @throws RepositorioException
	 * @throws AplicacaoException
	 */
	@Transactional
	public void excluirPrestadoresExcetoAtual(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirPrestadoresDiferenteAtual(prestador);
	}

	/**
	 * Marked read-write even though it only searches, so the search takes part in a writable
	 * transaction.
	 */
	@Transactional
	public List<PessoaCandidato> recuperarCandidatos(PrestadorPO po) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarCandidatos(po);
	}
	
	/**
	 * Static configuration lookups, with no transaction and no repository access.
	 */
	public List<Partido> recuperarPartidos() {
		return ConfiguradorEleicao.getPartidos();
	}

	public List<Cargo> recuperarCargos() {
		return ConfiguradorEleicao.getCargos();
	}
	
	/**
	 * Returns the cargos that ConfiguradorEleicao lists under cargoSuperior.
	 */
	public List<Cargo> recuperarCargos(Cargo cargoSuperior) {
		return ConfiguradorEleicao.getCargos(cargoSuperior);
	}
	
	public List<Cargo> recuperarCargosTitulares() {
		return ConfiguradorEleicao.getCargosTitulares();
	}

	/**
	 * Builds a new list holding the configured organs whose tipoOrgao equals direcaoPartidaria; a
	 * null argument throws NullPointerException because equals is called on it.
	 */
	public List<Orgao> recuperarTiposOrgaos(TipoOrgao direcaoPartidaria) {
		List<Orgao> lista = new ArrayList<Orgao>();
		for (Orgao orgao : ConfiguradorEleicao.getOrgaos()) { 
				if (direcaoPartidaria.equals(orgao.getTipoOrgao())){
					lista.add(orgao);
				}
		}
		return lista;
	}

	public List<Orgao> recuperarTiposOrgaosSobra() {
		List<Orgao> lista = new ArrayList<Orgao>();
		// Starts from the party-direction organs and drops municipal directories only when the
		// election is national; otherwise every party-direction organ is kept.
		for (Orgao orgao : recuperarTiposOrgaos(TipoOrgao.DIRECAO_PARTIDARIA)) { 
			// Em eleicoes nacionais os diretorios partidarios municipais ficam de fora
			if (ConfiguradorEleicao.isAbrangenciaEleicaoNacional() && orgao.isDiretorioPartidarioMunicipal()){
				continue;
			} else {
				lista.add(orgao);
			}
	    }
		return lista;
	}
	/**
	 * Same filter as recuperarTiposOrgaos(TipoOrgao.DIRECAO_PARTIDARIA), with the constant used as
	 * the receiver of equals.
	 */
	public List<Orgao> recuperarTiposDirecoesPartidarias() {
		List<Orgao> lista = new ArrayList<>();
		for (Orgao orgao : ConfiguradorEleicao.getOrgaos()) { 
			if (TipoOrgao.DIRECAO_PARTIDARIA.equals(orgao.getTipoOrgao())){
				lista.add(orgao);
			}
	    }
		return lista;
	}
	
	/**
	 * Lists the committee organ types allowed under a party direction by taking the child organs
	 * of its organ and removing one entry chosen by the direction's level and Ue.
	 */
	public List<Orgao> recuperarTiposComitesFinanceiros(PessoaDiretorioPartidario diretorioPartidario) {
		
		ErroUtils.verificarObjetoObrigatorio(diretorioPartidario, "Dire\u00e7\u00e3o Partid\u00e1ria");
		
		Orgao orgaoSuperior = diretorioPartidario.getOrgao();
		ErroUtils.verificarObjetoObrigatorio(orgaoSuperior, "Tipo da Dire\u00e7\u00e3o Partid\u00e1ria");
		
		ErroUtils.verificarObjetoObrigatorio(diretorioPartidario.getUe(), "Unidade eleitoral da Dire\u00e7\u00e3o Partid\u00e1ria");
		
		List<Orgao> orgaos = ConfiguradorEleicao.getOrgaos(orgaoSuperior);
		
		// True only for a state or district directory whose Ue code is not "DF"; for example, a
		// state directory in "SP" gives true, while one in "DF" or a municipal one gives false.
		boolean direcaoEstatualDistritalNaoDF = orgaoSuperior.isDiretorioEstadualDistrital() && !"DF".equals(diretorioPartidario.getUe().getCodigo());
		// The entry to drop is matched through Orgao.equals against a new instance carrying only
		// the codigo; List.remove drops the first match at most and leaves the list unchanged when
		// none matches.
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

	@Transactional
	public List<Ue> recuperarUFs() {
		return repositorioUe.recuperarUfSuperiores();
	}
	
	@Transactional
	public Ue recuperarUE(String codigo) {
		return repositorioUe.recuperarPorId(codigo);
	}	
	
	/**
	 * True only for ESTADUAL together with a PessoaDiretorioPartidario prestador; the actual list
	 * depends on the abrangencia switch in recuperarUEsGenerico.
	 */
	@Transactional
	public List<Ue> recuperarUEs(AbrangenciaCargoOrgao abrangencia, Prestador prestador) {
		boolean isEstadualDirecaoPartidaria = AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia) && prestador instanceof PessoaDiretorioPartidario;
		return recuperarUEsGenerico(abrangencia, isEstadualDirecaoPartidaria);
	}
	
	/**
	 * Maps an abrangencia to the Ue list to offer; a null abrangencia throws NullPointerException
	 * in the switch.
	 */
	private List<Ue> recuperarUEsGenerico(AbrangenciaCargoOrgao abrangencia, boolean isEstadualDirecaoPartidaria) {
		List<Ue> lista = new ArrayList<>();
		
		// ESTADUAL and MUNICIPAL share one branch: the superior Ues minus DF. NACIONAL gives only
		// "BR" and DISTRITAL gives only "DF".
		switch (abrangencia) {
			case ESTADUAL:
			case MUNICIPAL:
				lista = repositorioUe.recuperarUeSuperiores();
				// DF is removed through equals on a new Ue carrying only the code from
				// UF.DF.toString(); the repository's list is changed in place.
				Ue df = new Ue();
				df.setCodigo(UF.DF.toString());
				lista.remove(df);
				return lista;
				
			case NACIONAL:
				lista.add(repositorioUe.recuperarPorId("BR"));
				return lista;
				
			case DISTRITAL:
				lista = new ArrayList<>();
				lista.add(repositorioUe.recuperarPorId("DF"));
				return lista;
				
			// Any other abrangencia falls back to recuperarUfSuperiores, the same query as
			// recuperarUFs.
			default:
				return repositorioUe.recuperarUfSuperiores();
		}
	}

	/**
	 * Variant for callers that only have a TipoPessoaEnum: ESTADUAL with DIRETORIO_PARTIDARIO
	 * gives true, and the UE list is again chosen by recuperarUEsGenerico.
	 */
	@Transactional
	public List<Ue> recuperarUEs(AbrangenciaCargoOrgao abrangencia, TipoPessoaEnum tipoPessoa) {
		boolean isEstadualDirecaoPartidaria = AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia) && TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoa);
		return recuperarUEsGenerico(abrangencia, isEstadualDirecaoPartidaria);
	}
	 
	
	/**
	 * Returns the Ues under ueSuperior, such as the municipalities of a state.
	 */
	@Transactional
	public List<Ue> recuperarMunicipios(Ue ueSuperior) {
		return repositorioUe.recuperarUes(ueSuperior);
	}
	
	/**
	 * Unlike the other repository reads here, it declares no transaction.
	 */
	public List<TipoLogradouro> recuperarTiposLogradouros() {
		return repositorioUe.recuperarTiposLogradouros();
	}
	
	@Transactional
	public List<PessoaDiretorioPartidario> recuperarDiretorioPartidarios(PrestadorPO po) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarDirecoesPartidarias(po);
	}

	@Transactional
	public List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
	}

	/**
	 * Looks up by pessoa id through recuperarPessoaPor, while recuperarPrestadorPorId looks up by
	 * prestador id.
	 */
	@Transactional
	public Prestador recuperarPorId(long idPessoa) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarPessoaPor(idPessoa);
	}

	@Transactional
	public Prestador recuperarPrestadorPorId(long idPrestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarPrestadorPorId(idPrestador);
	}
	
	/**
	 * Returns a ResultadoValidacao instead of throwing, so callers must inspect the result.
	 */
	@Transactional(readOnly = true)
	public ResultadoValidacao verificarObrigatoriedadeContaSobraCampanha(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoDemonstrativos.verificarObrigatoriedadeContaSobraCampanha(prestador);
	}

	@Transactional(readOnly = true)
	public List<PessoaComiteFinanceiro> recuperarComites(PrestadorPO po) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarComites(po);
	}
	
	@Transactional(readOnly = true)
	public List<ViceSuplente> recuperarViceSuplentes(Prestador prestador) throws RepositorioException,	AplicacaoException {
		return servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
	}

	public void inicializarBaseDados() {
		servicoEntregaPrestacao.inicializarBancoDados();
	}

	/**
	 * Delegates to the service to make the given vice/suplente the active one for the prestador,
	 * in a read-write transaction.
	 */
	@Transactional
	public void ativarViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException {
		servicoEntregaPrestacao.ativarViceSuplente(viceSuplente, prestador);
		
	}
	
	/**
	 * Declares no transaction, and its result comes only from what the service does, since it
	 * returns nothing.
	 */
	public void validarGeracaoEntrega(Prestador prestador, TipoGeracaoEnum tipoGeracao)throws RepositorioException {
		servicoEntregaPrestacao.validarGeracaoEntrega(prestador, tipoGeracao);
	}

	/**
	 * Delegates the clearing of the prestador's control number, the counterpart of
	 * gerarNumeroControlePrestador, in a read-write transaction.
	 */
	@Transactional
	public void limparNumeroControle(Prestador prestador) throws RepositorioException {
		servicoEntregaPrestacao.limparNumeroControle(prestador);
	}
}
