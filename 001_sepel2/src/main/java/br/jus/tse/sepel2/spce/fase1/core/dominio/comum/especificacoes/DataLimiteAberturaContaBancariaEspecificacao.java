/*
 * Checks a date against the configured account-opening period and, for an unconfirmed
 * ContaBancaria field, adds a confirmation message when the date falls outside it. getInstance
 * fills one shared instance with the entity, prestador, field names and period, choosing the
 * party-account period for direção partidária prestadores. validar reads those fields, so
 * getInstance must come first. configurarMensagem picks the message text from the entity's type,
 * and the first matching type wins.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.security.InvalidParameterException;
import java.util.Date;

/**
 * Classe com as validações referentes a Data Limite de Abertura de uma conta bancária.
 * 
 */
final class DataLimiteAberturaContaBancariaEspecificacao extends AbstractEspecificacao<Date> {
  private static final long serialVersionUID = 5293898091638089026L;
  /**
   * Created on the first getInstance call and reused after that; each call overwrites every field
   * below.
   */
  private static DataLimiteAberturaContaBancariaEspecificacao dataLimiteAberturaContaBancariaEspecificacao;
  
  /**
   * Key used for the confirmation check and for spotting "dataFim" fields when the message is
   * built.
   */
  private String nomeCampo;
  
  /**
   * Field label the user sees in the required-field message.
   */
  private String nomeCampoUsuario;
  
  /**
   * Period the date must fall in.
   */
  private DataPeriodo periodo;

  private EntidadeConfirmativa entidadeConfirmativa;
  
  private Prestador prestador;
  
  /**
   * @param entidadeConfirmativa Entidade confirmativa que contém a data
   * @param prestador Prestador do Spce
   * @param nomeCampo Nome do campo do valor
   * @param nomeCampoUsuario Nome do campo do valor (usado no usuário)
   * @return DataLimiteAberturaContaBancariaEspecificacao
   */
  public static DataLimiteAberturaContaBancariaEspecificacao getInstance(EntidadeConfirmativa entidadeConfirmativa, 
      Prestador prestador, String nomeCampo, String nomeCampoUsuario) {   

    // The prestador is needed both here, to choose the period, and later in validar.
    if(prestador == null){
      throw new InvalidParameterException("Prestador obrigatório para verificar limite da data de abertura da conta bancária!");
    }

    if (dataLimiteAberturaContaBancariaEspecificacao == null) {
      dataLimiteAberturaContaBancariaEspecificacao = new DataLimiteAberturaContaBancariaEspecificacao();
    }
    dataLimiteAberturaContaBancariaEspecificacao.prestador = prestador;
    dataLimiteAberturaContaBancariaEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
    // Missing names fall back to "data" and "Data".
    dataLimiteAberturaContaBancariaEspecificacao.nomeCampo = nomeCampo == null ? "data" : nomeCampo;
    dataLimiteAberturaContaBancariaEspecificacao.nomeCampoUsuario = nomeCampoUsuario == null ? "Data" : nomeCampoUsuario;
    dataLimiteAberturaContaBancariaEspecificacao.periodo = ConfiguradorEleicao.getPeriodoAberturaContaBancaria();

    // For direção partidária prestadores, the party-account period replaces the bank-account
    // default.
    if(EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
      dataLimiteAberturaContaBancariaEspecificacao.periodo = ConfiguradorEleicao.getPeriodoAberturaContaPartidaria();      
    }
    
    return dataLimiteAberturaContaBancariaEspecificacao;
  }
  
  private DataLimiteAberturaContaBancariaEspecificacao() {
  }
  
  /**
   * Configurar a mensageme de acordo a entidade confirmativa.
   * 
   * @return mensagem.
   */
  private String configurarMensagem() {
    // Checks run in this order, and the first type that matches returns its message.
    if (entidadeConfirmativa instanceof ContaBancaria) {
      return MensagemFase1Reader.getString("spce.fase1.uc03.M9");
    }
    
    if(entidadeConfirmativa instanceof Receita) {
      // A Receita gets a message only when it has no DRD or its DRD is not rendimentos de
      // aplicação financeira; otherwise the checks below continue.
      if(((Receita) entidadeConfirmativa).getDrd() == null
          || !((Receita) entidadeConfirmativa).getDrd().isDRDRendimentosAplicacaoFinanceira()) {
        return MensagemFase1Reader.getString("spce.fase1.uc11.M1");        
      }
    }
    
    if(entidadeConfirmativa instanceof Evento) {
      String mensagemAux = MensagemFase1Reader.getString("spce.fase1.uc10.M2");
      // An Evento keeps only the wording for the end being checked: for "dataFim" the "início ou"
      // text is removed, and for any other field the "ou fim" text is removed.
      if("dataFim".equals(nomeCampo)){
        mensagemAux = mensagemAux.replace("início ou", "");
      }
      else{
        mensagemAux = mensagemAux.replace("ou fim", "");
      }
      return mensagemAux;
    }
    
    if(entidadeConfirmativa instanceof Membro){
      String mensagem = MensagemFase1Reader.getString("spce.fase1.uc06.M14");
      // Field names containing "dataFim" swap every "início" in the text for "fim".
      if(nomeCampo != null && nomeCampo.contains("dataFim")){
        mensagem = mensagem.replaceAll("início", "fim");
      }      
      return mensagem;
    }
    
    if (entidadeConfirmativa instanceof Despesa){
      return MensagemFase1Reader.getString("spce.fase1.uc11.M1");
    }

    // No matching type gives null, and validar then adds no confirmation message.
    return null;
  }

  @Override
  public ResultadoValidacao validar(Date data) {
    resultadoValidacao = new ResultadoValidacaoImpl();
    validarCampoObrigatorio(data, nomeCampo, TipoCampoEnum.DATA, nomeCampoUsuario);

    String mensagem = configurarMensagem();

    boolean isPrestadorDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador); 
    // Membro dates of direção partidária prestadores are never flagged as out of period.
    boolean isPrestadorDirecaoPartidariaEDataMembro = isPrestadorDirecaoPartidaria && entidadeConfirmativa instanceof Membro;
    
    // True when the date lies outside the chosen period, with the Membro case above excluded.
    boolean isExibirMensagem = !periodo.hasData(data) && !isPrestadorDirecaoPartidariaEDataMembro;
    // Set only for direção partidária prestadores, when the party-account period compares greater
    // than the date.
    boolean isExibirMensagemDP = ConfiguradorEleicao.getPeriodoAberturaContaPartidaria().compareTo(data) > 0 && isPrestadorDirecaoPartidaria;
    
    // Only a ContaBancaria whose field is not yet confirmed reaches a message; configurarMensagem
    // always returns text for that type.
    if (mensagem != null && entidadeConfirmativa instanceof ContaBancaria && !entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
      // Here periodo is the party-account period, because getInstance chose it for these
      // prestadores, so the message shows that period's end date.
      if(isExibirMensagemDP) {
        resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, "A data de abertura da conta de campanha está fora do prazo previsto em Resolução do TSE que dispõe sobre a prestação de contas nesta eleição.\n\nData limite: " + DateUtils.formatarDataBr(periodo.getDataFim()));   
      }else if(isExibirMensagem && !isPrestadorDirecaoPartidaria) {
        // Prestadores outside direção partidária whose date falls outside the period get the
        // entity-specific text.
        resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem); 
      }
    }
    
    return resultadoValidacao;
  }
}
