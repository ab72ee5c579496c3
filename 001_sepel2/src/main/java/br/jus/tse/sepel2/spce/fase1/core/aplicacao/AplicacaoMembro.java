/*
 * Application service for a prestador's members, mostly delegating create, change, delete and
 * lawyer-party links to ServicoMembro inside Spring transactions.
 * recuperarTodosMembrosQualificacao wraps each member, then gathers the parts: bank account
 * holders for a candidate, or representatives plus the party directorate for a party. It then
 * attaches to each member with function code "3" every part to which that member is linked as a
 * lawyer. Deletion also removes the member's proof-file record and the file itself.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.MembroDemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Classe de aplicação de membro.
 *
 */
@Service("aplicacaoMembro")
public class AplicacaoMembro implements Aplicacao {

	@Autowired
	private ServicoMembro servicoMembro;

	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	@Autowired
	private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;
	
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	
	/**
	 * Returns the functions for the given prestador, unlike the no-argument overload that returns
	 * all registered functions.
	 */
	public List<Funcao> recuperarFuncoes(Prestador prestador) throws RepositorioException {
		return servicoMembro.recuperarFuncoes(prestador);
	}

	/**
	 * Recupera todas as funções de membro cadastradas.
	 */
	public List<Funcao> recuperarFuncoes() throws RepositorioException {
		return servicoMembro.recuperarFuncoes();
	}
	
	@Transactional
	public void inserir(Membro membro, Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoMembro.inserir(membro, prestador);
	}
	@Transactional
	public void inserirVinculacaoMembroParte(ParteDTO parte, List<Membro> vinculados) throws RepositorioException, AplicacaoException {
		servicoMembro.inserirVinculacao(parte,vinculados);
	}

	@Transactional
	public void alterar(Membro membro, Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoMembro.alterar(membro, prestador);
	}

	@Transactional
	public void excluir(Membro membro, Prestador prestador, ArquivosComprovantesEnum tipoComprovante) throws RepositorioException {
		// The proof item is removed by type and member id before the member is deleted. The
		// returned item is then used to delete the file on disk as the last step, which the
		// database transaction does not undo.
		ItemArquivoComprovante item = servicoArquivoComprovante.removerItemPorTipo(prestador, tipoComprovante, membro.getIdMembro());
		servicoMembro.excluir(membro, prestador);
		gerenciadorArquivosComprovantes.removerArquivoNoDiretorio(item, prestador);
	}

	@Transactional
	public boolean verificarAdvogadoEstaVinculado(Membro membro) throws RepositorioException {
		return servicoMembro.isPossuiVinculacaoParte(membro);
	}
	
	@Transactional
	public boolean verificarVinculacao(Prestador prestador) throws RepositorioException {
		return servicoMembro.isPossuiVinculacaoGeral(prestador);
	}
	
	@Transactional
	public void excluirVinculacaoAdvogado(ParteDTO parte) throws RepositorioException {
		// The presence of a president member id on the part selects which unlink operation the
		// service runs.
		if (parte.getIdMembroPresidente() != null) {
			servicoMembro.excluirVinculacaoAdvogadoMembro(parte);
		} else {		
			servicoMembro.excluirVinculacaoAdvogado(parte);
		}
	}

	@Transactional(readOnly = true)
	public Membro recuperarPorId(Long idMembro) throws RepositorioException {
		return servicoMembro.recuperarPorId(idMembro);
	}	
	
	@Transactional(readOnly = true)
	public List<Membro> recuperarTodos(Prestador prestador) throws RepositorioException {
		return servicoMembro.recuperarTodos(prestador);
	}	

	@Transactional(readOnly = true)
	public List<ParteDTO> recuperarRepresentantesPartes(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException {
		// Keeps only members whose function code is "1" or "0", dropping members without a
		// function. A null list yields an empty result. The result is a new ArrayList, so
		// carregarPartes can append to it.
		List<Membro> lista = servicoMembro.recuperarTodos(pessoaDiretorioPartidario);
		List<ParteDTO> listaParteDTOs = new ArrayList<ParteDTO>();
		if(lista != null) {
			lista.stream().filter(t -> {
				if(t.getFuncao() == null) {
					return false;
				}
				return "1".equals(t.getFuncao().getCodigo()) || "0".equals(t.getFuncao().getCodigo());
			}).forEach(t -> listaParteDTOs.add(new ParteDTO(t)));
		}
		return listaParteDTOs;
	}
	
	@Transactional(readOnly = true)
	public List<Membro> recuperarTodosPresidentes(Prestador prestador) throws RepositorioException {
		return servicoMembro.recuperarTodosPresidentes(prestador);
	}
	
	@Transactional(readOnly = true)
	public List<Membro> recuperarTodosAdvogadosNaoVinculadosPorPrestador(ParteDTO parte) throws RepositorioException {
		return servicoMembro.recuperarTodosAdvogadosNaoVinculadosPorPrestador(parte);
	}


	@Transactional(readOnly = true)
	public List<Membro> recuperarTodosAdvogadosVinculadosPorPrestador(ParteDTO parte) throws RepositorioException {
		return servicoMembro.recuperarTodosAdvogadosVinculadosPorPrestador(parte);
	}

	@Transactional(readOnly = true)
	public List<MembroDemonstrativoQualificacao> recuperarTodosMembrosQualificacao(Prestador prestador, boolean isCandidato) throws RepositorioException {
		List<MembroDemonstrativoQualificacao> lista = new ArrayList<>(); 
		// This call and the later ones to methods of this class bypass the Spring proxy, so they
		// run inside this method's read-only transaction rather than their own.
		List<Membro> listaMembros = recuperarTodos(prestador);
		
		//preenche a lista de membros
		for(Membro membro : listaMembros) {
			MembroDemonstrativoQualificacao membroDemonstrativoQualificacao = new MembroDemonstrativoQualificacao(membro);
			lista.add(membroDemonstrativoQualificacao);
		}
		
		//recupera as partes: detentores da conta bancária (candidato) ou representantes e a direção partidária
		List<ParteDTO> listaPartes = carregarPartes(prestador, isCandidato);
		
		return vincularMembroPartes(lista, listaPartes);
	}
	
	/**
	 * Carrega a lista de partes 
	 * @param prestador
	 * @param isCandidato
	 * @return
	 * @throws RepositorioException
	 */
	private List<ParteDTO> carregarPartes(Prestador prestador, boolean isCandidato) throws RepositorioException{
		List<ParteDTO> listaPartes;
		// For a candidate, the parts are the bank account holders found through an entrega built
		// from the prestador.
		if(isCandidato) {			
			listaPartes = ParteDTO.toParteDTOs(repositorioContaBancaria.recuperarDetentores(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador)));
		} else {
			
			// A non-candidate prestador must be a PessoaDiretorioPartidario, or this cast throws
			// ClassCastException.
			PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) prestador;
			String esferaPartidaria = "";
			
			//Conforme a abrangência, a esfera partidária é mostrada como:
			//nacional, estadual/distrital, municipal ou zonal.
			switch(diretorioPartidario.getOrgao().getAbrangencia()) {
			case NACIONAL:
				esferaPartidaria = AbrangenciaCargoOrgao.NACIONAL.toString().toLowerCase();
				break;
			case FEDERAL:
			case ESTADUAL:
			case DISTRITAL:
				esferaPartidaria = AbrangenciaCargoOrgao.ESTADUAL.toString().toLowerCase() + "/" +
										AbrangenciaCargoOrgao.DISTRITAL.toString().toLowerCase();
				break;
			case MUNICIPAL:
				esferaPartidaria = AbrangenciaCargoOrgao.MUNICIPAL.toString().toLowerCase();
				break;
			case ZONAL:
				esferaPartidaria = AbrangenciaCargoOrgao.ZONAL.toString().toLowerCase();
				break;
			default:
				break;
			}
			
			// a direção partidária é adicionada à lista de partes com cargoNome = "Partido: Partido [esfera] [sigla]".
			String cargoNome = "Partido: Partido " + esferaPartidaria + " "+  diretorioPartidario.getPartido().getSigla();
			// With MUNICIPAL scope and acronym "ABC", and the enum's default toString, the label
			// becomes "Partido: Partido municipal ABC".
			ParteDTO direcaoParteDTO = ParteDTO.prestadorToParteDTOs(diretorioPartidario);
			direcaoParteDTO.setCargoNome(cargoNome);
			
			listaPartes = recuperarRepresentantesPartes(diretorioPartidario);
			// The directorate is appended after the representatives, so it is always the last part
			// in the list.
			listaPartes.add(direcaoParteDTO);
		}
		return listaPartes;
		
	}
	
	/**
	 * Preenche a lista de membros vinculados a partes (advogados).
	 * @param listaMembros
	 * @param listaPartes
	 * @return
	 * @throws RepositorioException
	 */
	private List<MembroDemonstrativoQualificacao>vincularMembroPartes (List<MembroDemonstrativoQualificacao> listaMembros, List<ParteDTO> listaPartes) throws RepositorioException{
		// para cada parte, adiciona a parte aos membros advogados (função "3") vinculados a ela
		for(ParteDTO parte : listaPartes) {
			// One repository query runs per part. A lawyer linked to several parts collects them
			// in listaPartes order, and matching is by equal idMembro values.
			List<Membro> listaAdvogados = recuperarTodosAdvogadosVinculadosPorPrestador(parte);
			for(MembroDemonstrativoQualificacao membro : listaMembros) {
				// Only members with function code "3" receive parts; all other members are
				// returned with their part lists untouched.
				if("3".equals(membro.getCodigoFuncao())) {
					for(Membro advogado : listaAdvogados) {
						if(advogado.getIdMembro().equals(membro.getIdMembro())) {
							membro.getListaPartes().add(parte);
						}
					}
				}
			}
		}
		return listaMembros;
	}

}
