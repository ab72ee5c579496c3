/*
 * Flags a lançamento value whose digits could form a CNPJ, título eleitoral or CPF. The value is
 * rounded to two decimals and its decimal point dropped. The length of the digit string then picks
 * one validator, whose verdict goes to adicionarMensagemCampoConfirmacao with the matching
 * message. One shared instance is reused, and getInstance sets its entity and field name on each
 * call before validar runs.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Classe que verifica se o valor de um lançamento coincide com um CPF, CNPJ ou título eleitoral válido.
 * 
 */
public final class ValorLancamentoIgualCPFCNPJEspecificacao extends AbstractEspecificacao<BigDecimal> {
  
  /**
   * Lengths of the digit string, counting the two decimal places, that pick each validator.
   */
  private static final int QTD_DIGITOS_CNPJ = 14;
  
  private static final int QTD_DIGITOS_CPF = 11;
  
  private static final int QTD_DIGITOS_TITULO = 12;
  
  private static final long serialVersionUID = 5293898091638089026L;
  /**
   * Created on the first getInstance call; each call overwrites the entity and nomeCampo.
   */
  private static ValorLancamentoIgualCPFCNPJEspecificacao valorLancamentoIgualCPFCNPJEspecificacao;
  
  private String nomeCampo;
  
  private EntidadeConfirmativa entidadeConfirmativa;
  
  private ValorLancamentoIgualCPFCNPJEspecificacao() {
    
  }
  
  /**
   * @param entidadeConfirmativa Entidade confirmativa da despesa.
   * @param nomeCampo Nome do campo do valor.
   * @return ValorLancamentoIgualCPFCNPJEspecificacao
   */
  public static ValorLancamentoIgualCPFCNPJEspecificacao getInstance(EntidadeConfirmativa entidadeConfirmativa, String nomeCampo) {
    
    if(entidadeConfirmativa == null) {
      throw new Sepel2RuntimeException("EntidadeConfirmativa é obriagtória");
    }
        
    if (valorLancamentoIgualCPFCNPJEspecificacao == null) {
      valorLancamentoIgualCPFCNPJEspecificacao = new ValorLancamentoIgualCPFCNPJEspecificacao();
    }
    
    valorLancamentoIgualCPFCNPJEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
    // A null field name falls back to "valor".
    valorLancamentoIgualCPFCNPJEspecificacao.nomeCampo = nomeCampo == null ? "valor" : nomeCampo ;
    
    return valorLancamentoIgualCPFCNPJEspecificacao;
  }
  
  @Override
  public ResultadoValidacao validar(BigDecimal valor) {
    resultadoValidacao = new ResultadoValidacaoImpl();
    
    if(valor != null){
      // Always gives two decimals, rounding up: for example, 123456789.005 becomes 123456789.01.
      BigDecimal valorArredondado = valor.setScale(2, RoundingMode.CEILING);
      
      // Drops the point, so 123456789.01 becomes "12345678901" (11 digits) and is checked as a
      // CPF.
      String numeroCpfCnpjTitulo = valorArredondado.toString().replace(".", "");
      
      // Once the user has confirmed the field, no check runs and the result stays empty.
      if (!entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
        if(numeroCpfCnpjTitulo.length() == QTD_DIGITOS_CNPJ) {
          resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo
              , ValidadorUtils.isCNPJValido(StringUtils.completarAEsquerda(numeroCpfCnpjTitulo, '0', QTD_DIGITOS_CNPJ))
              , MensagemFase1Reader.getString("spce.fase1.lancamento.M2"));
        }
        
        // The three lengths differ, so at most one of these branches can run for a given value.
        if(resultadoValidacao.isValido() && numeroCpfCnpjTitulo.length() == QTD_DIGITOS_TITULO) {
          resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo
              , ValidadorUtils.isTituloEleitoralValido(numeroCpfCnpjTitulo)
              , MensagemFase1Reader.getString("spce.fase1.lancamento.M3"));
        }
        
        if(resultadoValidacao.isValido() && numeroCpfCnpjTitulo.length() == QTD_DIGITOS_CPF) {
          resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo
              , ValidadorUtils.isCPFValido(StringUtils.completarAEsquerda(numeroCpfCnpjTitulo, '0', QTD_DIGITOS_CPF))
              , MensagemFase1Reader.getString("spce.fase1.lancamento.M1"));
        }
      }
      
    }
    
    // A null valor returns an empty result.
    return resultadoValidacao;
  }
}
