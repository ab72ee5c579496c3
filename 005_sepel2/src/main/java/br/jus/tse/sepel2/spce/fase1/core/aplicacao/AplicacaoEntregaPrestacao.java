/*
 * Serves as the Spring facade between the control layer and the prestação de contas services for
 * prestadores, committees, diretórios, election lists and UEs. Most methods pass straight through
 * to ServicoEntregaPrestacao, ServicoDemonstrativos, RepositorioUe or RepositorioPessoa, and
 * @Transactional sets the transaction boundary around each call. Party, office and organ lists
 * come from the static ConfiguradorEleicao and never touch the repositories. The two UE lookups
 * follow a fixed order. They first probe the repository and run
 * EntregaPrestacaoHelper.inicializacao if the probe throws. They then run the one-time
 * updateDataBase and finally query again for the returned value.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.apresentacao.AplicacaoEndereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Classe de aplicação juntada dentre as camadas de aplicação para servir de fachada para camada de controle.
 */
@Service("aplicacaoEntregaPrestacao")
public class AplicacaoEntregaPrestacao implements AplicacaoEndereco {

	/**
	 * Stays null until updateDataBase loads UE "04863", and any non-null value makes every later
	 * updateDataBase call on this instance do nothing. If the lookup returns null, the field stays
	 * null and the next call tries again. If a later step throws, the field is already set and the
	 * update is not retried.
	 */
	private Ue ueRecuperada = null;
	
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	@Autowired
	private RepositorioUe repositorioUe;

	@Autowired
	private RepositorioPessoa repositorioPessoa;

	@Transactional
	public void inserirPrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.inserirPrestador(prestador);
	}

	@Transactional
	public void alterarPrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.alterarPrestador(prestador);
	}
	
	@Transactional
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
	}
	
	@Transactional
	public void excluirPrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirPrestador(prestador);
	}
	
	/**
	 * Delegates to excluirPrestadoresDiferenteAtual, which is the service method behind this
	 * differently named facade method.
	 */
	@Transactional
	public void excluirPrestadoresExcetoAtual(Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirPrestadoresDiferenteAtual(prestador);
	}

	/**
	 * The enum picks which prestadores to load, and the class literal types the returned list as
	 * PessoaCandidato.
	 */
	@Transactional
	public List<PessoaCandidato> recuperarCandidatos() throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarPrestadores(TipoPessoaEnum.CANDIDATO, PessoaCandidato.class);
	}

	/**
	 * Reads the static election configuration, so it needs no transaction or repository.
	 */
	public List<Partido> recuperarPartidos() {
		return ConfiguradorEleicao.getPartidos();
	}

	public List<Cargo> recuperarCargos() {
		return ConfiguradorEleicao.getCargos();
	}

	public List<Cargo> recuperarCargosTitulares() {
		return ConfiguradorEleicao.getCargosTitulares();
	}

	/**
	 * Filters the configured organs by type into a new list, which is empty when none match. The
	 * argument must not be null, because equals is called on it.
	 */
	public List<Orgao> recuperarTiposOrgaos(TipoOrgao direcaoPartidaria) {
		List<Orgao> lista = new ArrayList<Orgao>();
		
		for (Orgao orgao : ConfiguradorEleicao.getOrgaos()) {
			if (direcaoPartidaria.equals(orgao.getTipoOrgao())) {
				lista.add(orgao);
			}
		}
		
		return lista;
	}

	@Transactional
	public List<Ue> recuperarUFs() {
		// The result of this first call is thrown away. It only detects a database that cannot
		// answer yet, and in that case it triggers initialization before the real query.
		try {
			repositorioUe.recuperarUfSuperiores();
		} catch (Exception e) {
			EntregaPrestacaoHelper.inicializacao();
		}
		
		// Runs after any initialization so that the structure update and the UE data fix find the
		// tables in place.
		updateDataBase();
		
		return repositorioUe.recuperarUfSuperiores();
	}
	
	@Transactional
	public Ue recuperarUE(String codigo) {
		// Uses the same probe, initialize, update and query sequence as recuperarUFs, here for a
		// single UE by code.
		try {
			repositorioUe.recuperarPorId(codigo);
		} catch (Exception e) {
			EntregaPrestacaoHelper.inicializacao();
		}
		
		updateDataBase();
		
		return repositorioUe.recuperarPorId(codigo);
	}
	
	@SuppressWarnings("unchecked")
	@Transactional
	public List<Ue> recuperarUEs(AbrangenciaCargoOrgao abrangencia, Prestador prestador) {
		// For example, ESTADUAL with a PessoaDiretorioPartidario gives true and so returns UFs,
		// while ESTADUAL with a PessoaCandidato gives false and returns the superior UEs.
		boolean isEstadualDirecaoPartidaria = AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia) && prestador instanceof PessoaDiretorioPartidario;
		return recuperarUEsGenerico(abrangencia,
				isEstadualDirecaoPartidaria);
	}

	@SuppressWarnings("unchecked")
	private List<Ue> recuperarUEsGenerico(AbrangenciaCargoOrgao abrangencia,
			boolean isEstadualDirecaoPartidaria) {
		// NACIONAL is checked first, so it wins whatever the flag says and yields a one-element
		// list holding UE "BR".
		if (AbrangenciaCargoOrgao.NACIONAL.equals(abrangencia)) {
			List<Ue> lista = new ArrayList<Ue>();
			lista.add(repositorioUe.recuperarPorId("BR"));
			return lista;
		} else if (isEstadualDirecaoPartidaria) {
			return repositorioUe.recuperarUfSuperiores();
		} else {
			return repositorioUe.recuperarUeSuperiores();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Transactional
	public List<Ue> recuperarUEs(AbrangenciaCargoOrgao abrangencia, TipoPessoaEnum tipoPessoa) {
		// Makes the same decision as the Prestador overload, but from the person-type enum, for
		// callers that have no Prestador instance yet.
		boolean isEstadualDirecaoPartidaria = AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia) && TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoa);
		return recuperarUEsGenerico(abrangencia,
				isEstadualDirecaoPartidaria);
	}

	@SuppressWarnings("unchecked")
	@Transactional
	public List<Ue> recuperarMunicipios(Ue ueSuperior) {
		return repositorioUe.recuperarUes(ueSuperior);
	}

	public List<TipoLogradouro> recuperarTiposLogradouros() {
		return repositorioUe.recuperarTiposLogradouros();
	}

	@Transactional
	public List<PessoaDiretorioPartidario> recuperarDiretorioPartidarios() throws RepositorioException, AplicacaoException {
		// Reads straight from RepositorioPessoa instead of going through ServicoEntregaPrestacao
		// as recuperarCandidatos does.
		return repositorioPessoa.recuperarPrestadores(TipoPessoaEnum.DIRETORIO_PARTIDARIO, PessoaDiretorioPartidario.class);
	}

	@Transactional
	public List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
	}

	@Transactional
	public Prestador recuperarPorId(long idPessoa) throws RepositorioException, AplicacaoException {
		// The cast throws ClassCastException if the stored person is not a Prestador.
		return (Prestador) repositorioPessoa.recuperarPessoa(idPessoa);
	}

	@Transactional
	public void excluirComitesFinanceiros(PessoaDiretorioPartidario prestador) throws RepositorioException, AplicacaoException {
		servicoEntregaPrestacao.excluirComitesFinanceiros(prestador);
	}
	
	@Transactional(readOnly = true)
	public ResultadoValidacao verificarObrigatoriedadeContaSobraCampanha(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoDemonstrativos.verificarObrigatoriedadeContaSobraCampanha(prestador);
	}
	
	@Transactional(readOnly = true)
	public List<PessoaComiteFinanceiro> recuperarComites() throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.recuperarComites();
	}
	
	/**
	 * Atualiza, uma única vez por instância, a estrutura do banco de dados e as UEs
	 * cujas faixas de CEP ainda não foram preenchidas.
	 */
	private void updateDataBase(){
		
		// Every exception is caught and printed here, so recuperarUFs and recuperarUE still go on
		// to their final query when the update fails.
		try {
			
			if (ueRecuperada == null) {
				
				// Loaded before the structure update, and the value read here decides below
				// whether the UE rows are rewritten.
				ueRecuperada = repositorioUe.recuperarPorId("04863");
				
				servicoEntregaPrestacao.updateEstruturaBancoDados();
				
				// Runs only while UE "04863" has no faixas de CEP, so once the rows are saved with
				// ranges, later runs skip this block.
				if(StringUtils.isEmpty(ueRecuperada.getFaixasCep())){
					
					System.out.println("SPCE atualizado");
					
					List<Ue> lista = new ArrayList<Ue>();
					
					Ue ue_04863 = new Ue();
					ue_04863.setCodigo("04863");
					ue_04863.setDescricao("MOJUÍ DOS CAMPOS");
					ue_04863.setQuantidadeTotalEleitores(16916L);
					ue_04863.setFaixasCep("66000000,68899999");
					lista.add(ue_04863);

					Ue ue_55050 = new Ue();
					ue_55050.setCodigo("55050");
					ue_55050.setDescricao("PARAÍSO DAS ÁGUAS");
					ue_55050.setQuantidadeTotalEleitores(3437L);
					ue_55050.setFaixasCep("79000000,79999999");
					lista.add(ue_55050);

					Ue ue_83909 = new Ue();
					ue_83909.setCodigo("83909");
					ue_83909.setDescricao("BALNEÁRIO RINCÃO");
					ue_83909.setQuantidadeTotalEleitores(9811L);
					ue_83909.setFaixasCep("88000000,89999999");
					lista.add(ue_83909);

					Ue ue_83925 = new Ue();
					ue_83925.setCodigo("83925");
					ue_83925.setDescricao("PESCARIA BRAVA");
					ue_83925.setQuantidadeTotalEleitores(7062L);
					ue_83925.setFaixasCep("88000000,89999999");
					lista.add(ue_83925);

					Ue ue_89540 = new Ue();
					ue_89540.setCodigo("89540");
					ue_89540.setDescricao("PINTO BANDEIRA");
					ue_89540.setQuantidadeTotalEleitores(2293L);
					ue_89540.setFaixasCep("90000000,99999999");
					lista.add(ue_89540);

					Ue ue_91065 = new Ue();
					ue_91065.setCodigo("91065");
					ue_91065.setDescricao("BOA ESPERANÇA DO NORTE");
					ue_91065.setQuantidadeTotalEleitores(2293L);
					ue_91065.setFaixasCep("78000001,78899998");
					lista.add(ue_91065);

					// Each hardcoded UE is saved one at a time through the service, inside the
					// caller's transaction.
					for (Ue ue : lista) {
						servicoEntregaPrestacao.alterarUe(ue);
					}
					
				}
				
			}

		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
}
