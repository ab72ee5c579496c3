/*
 * Validates a bank reconciliation before it is saved, gathering messages into a fresh result on
 * each call instead of stopping at the first problem. The account checks are chained, so each
 * later one runs only after the earlier required values have passed. Only then are the electoral
 * account type, the reconciliation date against the account's opening date, and the amount
 * checked. The rule that at least one entry must exist is checked apart from that chain.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Validacao para Conciliação Bancaria.
 */
public final class ConciliacaoBancariaEspecificacao extends AbstractEspecificacao<ConciliacaoBancaria> {
    
    private static final long serialVersionUID = 5293898091638089026L;

    /**
     * A single shared instance, created lazily by getInstance; validar replaces its result on
     * every call, so the result always reflects the latest validation.
     */
    private static ConciliacaoBancariaEspecificacao conciliacaoBancariaEspecificacao;
    
    private ConciliacaoBancariaEspecificacao() {
        super();
    }

    public static ConciliacaoBancariaEspecificacao getInstance(){
        if (conciliacaoBancariaEspecificacao == null) {
            conciliacaoBancariaEspecificacao = new ConciliacaoBancariaEspecificacao();
        }
        return conciliacaoBancariaEspecificacao;
    }
    
    /**
     * True only when the account holder is a filer and that filer reports being the current one;
     * any other kind of holder yields false.
     */
    public static boolean hasPrestadorConta(ContaBancaria contaBancaria){
        return contaBancaria.getTitular() instanceof Prestador && 
        ((Prestador)contaBancaria.getTitular()).isPrestadorContaAtual();       
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultadoValidacao validar(ConciliacaoBancaria conciliacaoBancaria) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        ContaBancaria contaBancaria = conciliacaoBancaria.getContaBancaria();
        // The && chain short-circuits. For example, when there is no account, the id, opening date
        // and type getters are never called on it, and the flag stays false.
        boolean isVerificarDataAbertura = validarObjetoObrigatorio(conciliacaoBancaria, "Conciliacão Bancária") &&
            validarCampoObrigatorio(contaBancaria, "contaBancaria", "Conta bancária") && 
            validarCampoObrigatorio(contaBancaria.getIdContaBancaria(), "contaBancaria", "Conta bancária") && 
            validarCampoObrigatorio(contaBancaria.getDataAbertura(), "dataAbertura", "Data de abertura da conta bancária") &&
            validarCampoObrigatorio(contaBancaria.getTipoContaBancaria(), "contaBancaria.tipoContaBancaria", "Tipo da conta bancária");
        if(isVerificarDataAbertura) {
            // The type was already required by the chain above, and the comparison is made through
            // the enum constant.
            boolean isContaEleitoral = TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria());
            adicionarMensagemCampoConfirmacao("contaBancaria", !isContaEleitoral, "Conta bancária deve ser to tipo eleitoral." );
            // The date comparison runs only after the reconciliation date itself has passed its
            // required check.
            if (validarCampoObrigatorio(conciliacaoBancaria.getData(), "data", TipoCampoEnum.DATA, "Data da conciliação bancária")) {
                validarDataConciliacaoMenorContaBancaria(conciliacaoBancaria, contaBancaria);
            }
            // The amount is also checked by the shared CPF/CNPJ amount specification, whose result
            // is merged into this one.
            if (validarCampoObrigatorio(conciliacaoBancaria.getValor(), "valor", "valor")) {
                resultadoValidacao.adicionarResultadoValidacao(
                        ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(conciliacaoBancaria, "valor").validar(conciliacaoBancaria.getValor()));
            }
        }
        // Runs even when the chain above failed, flagging a null or empty entry list.
        adicionarMensagemErro(conciliacaoBancaria.getDebitoCreditos() == null || conciliacaoBancaria.getDebitoCreditos().size() == 0 , "Informe pelo menos um lançamento débito e crédito.");
        return resultadoValidacao;
    }
    
    /**
     * Validar se data concilição menor que data abertura.
     * @param conciliacaoBancaria ConciliacaoBancaria
     * @param contaBancaria ContaBancaria
     */
    private void validarDataConciliacaoMenorContaBancaria(ConciliacaoBancaria conciliacaoBancaria,
            ContaBancaria contaBancaria){
        // Treats the account's opening date as the start and the reconciliation date as the end.
        // An account opened on the 10th and reconciled on the 5th gives an end before the start,
        // which adds a message under a hidden field.
        DataPeriodo dataPeriodo = new DataPeriodo();
        dataPeriodo.setDataInicio(contaBancaria.getDataAbertura());
        dataPeriodo.setDataFim(conciliacaoBancaria.getData());
        if(dataPeriodo.isDataFimMenorQueDataInicio()){
            resultadoValidacao.adicionarMensagemCampo("dataAberturaDataConciliacao", TipoCampoEnum.OCULTO, 
                    MensagemFase1Reader.getString("spce.fase1.uc04.M4"));
        }
        
    }
}
