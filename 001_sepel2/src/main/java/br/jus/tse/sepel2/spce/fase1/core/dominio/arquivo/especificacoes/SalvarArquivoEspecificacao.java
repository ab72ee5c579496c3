/*
 * Validates an Arquivo before it is stored: it requires the arquivo and a prestador that passes
 * the entrega-prestação check, and only then copies the prestador's idEntregaPrestacao onto the
 * arquivo and requires nome, hash and dataInclusao. One shared instance is reused, and getInstance
 * overwrites its prestador on every call. getInstance must therefore be called right before
 * validar, as ServicoArquivo.inserir does.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;

/**
 * Especificacao referente a salvar um arquivo 
 * 
 */
public class SalvarArquivoEspecificacao extends AbstractEspecificacao<Arquivo> {

  /**
   * Created on the first getInstance call and returned by every later one.
   */
  private static SalvarArquivoEspecificacao salvarArquivoEspecificacao;
 
  /**
   * Prestador from the latest getInstance call; validar reads it.
   */
  private Prestador prestador;
  
  private SalvarArquivoEspecificacao() {
  }
  
  /**
   * Obter instancia do objeto.
   * @param prestador - Prestador para verificar id da entrega prestacao.
   * @return SalvarArquivoEspecificacao
   */
  public static SalvarArquivoEspecificacao getInstance(Prestador prestador) {
    if (salvarArquivoEspecificacao == null) {
      salvarArquivoEspecificacao = new SalvarArquivoEspecificacao();
    }
    // Runs on every call, replacing the prestador left by the previous caller.
    salvarArquivoEspecificacao.prestador = prestador;
    return salvarArquivoEspecificacao;
  }
  
  @Override
  public ResultadoValidacao validar(Arquivo arquivo) {
    // A fresh result per call, so failures from an earlier validation do not carry over.
    resultadoValidacao = new ResultadoValidacaoImpl();
    validarObjetoObrigatorio(arquivo, "arquivo");
    resultadoValidacao.adicionarResultadoValidacao(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador));
    
    // The id copy and the field checks run only if the checks above recorded no failure.
    if (resultadoValidacao.isValido()) {
      // validar changes the arquivo itself; ServicoArquivo.inserir then stores it with this id.
      arquivo.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
      validarCampoObrigatorio(arquivo.getNome(), "nome", "nome");
      validarCampoObrigatorio(arquivo.getHash(), "hash", "hash");
      validarCampoObrigatorio(arquivo.getDataInclusao(), "dataInclusao", "Data inclusão");
    }
    
    return resultadoValidacao;
  }
}
