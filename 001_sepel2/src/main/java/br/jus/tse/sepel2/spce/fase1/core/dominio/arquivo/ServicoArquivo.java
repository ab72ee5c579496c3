package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.especificacoes.SalvarArquivoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serviço para o objeto Arquivo
 * 
 */
@Service("servicoArquivo")
public class ServicoArquivo implements Servico {

  @Autowired
  private RepositorioArquivo repositorioArquivo;
  
  /**
   * Insere um arquivo no BD
   * 
   * @param arquivo - Entidade Arquivo preenchida
   * @param prestador - Prestador para verificar id da entrga da prestacao do responsavel
   * @throws RepositorioException
   */
  public void inserir(Arquivo arquivo, Prestador prestador) throws RepositorioException {
    // The specification writes the prestador's idEntregaPrestacao into arquivo when the prestador
    // check passes, so it must run before inserir.
    ErroUtils.tratarErro(SalvarArquivoEspecificacao.getInstance(prestador).validar(arquivo));
    repositorioArquivo.inserir(arquivo);
  }
  
  /**
   * Excluir um Arquivo do BD
   * 
   * @param arquivo - Entidade Arquivo preenchida com id
   * @throws RepositorioException
   */
  public void excluir(Arquivo arquivo) throws RepositorioException {
    // Only arquivo is required here. Unlike the other operations, no prestador or entrega is
    // checked before deleting.
    ErroUtils.verificarObjetoObrigatorio(arquivo, "arquivo");
    repositorioArquivo.excluir(arquivo);
  }

  /**
   * Recupera um arquivo pelo codigo MD5.
   * 
   * @param hash - Hash MD5 do arquivo
   * @param prestador - Prestador para verificar id da entrga da prestacao do responsavel
   * @return Arquivo
   * @throws RepositorioException
   */
  public Arquivo recuperarPorHash(String hash, Prestador prestador) throws RepositorioException {
    ErroUtils.verificarObjetoObrigatorio(hash, "O campo hash");
    // The prestador must carry an idEntregaPrestacao. The search is limited to that entrega, so
    // the same hash under another entrega is not found.
    ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
    return repositorioArquivo.recuperarPorHash(hash, prestador.getIdEntregaPrestacao());
  }
  
  /**
   * Recupera um arquivo pelo nome.
   * 
   * @param nome - Nome do arquivo
   * @param prestador - Prestador para verificar id da entrga da prestacao do responsavel
   * @return Arquivo
   * @throws RepositorioException
   */
  public Arquivo recuperarPorNome(String nome, Prestador prestador) throws RepositorioException {
    ErroUtils.verificarObjetoObrigatorio(nome, "O campo nome");
    // The same scoping applies: a name is looked up only within the prestador's entrega.
    ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
    return repositorioArquivo.recuperarPorNome(nome, prestador.getIdEntregaPrestacao());
  }
  
}
