/*
 * Validates despesas whose DRD is a withdrawal to compensate the fundo de caixa. Using the first
 * parcelamento, it checks the espécie do recurso and the cheque number. For a candidate prestador,
 * it also checks the sign of the value against the espécie and whether a negative value exceeds
 * the available fund balance, querying ServicoDespesa for the stored despesa and the fund total. A
 * candidate whose cargo is vice or suplente also gets a confirmable message. One static instance
 * is shared; getInstance rebinds prestador and servicoDespesa, so it must be called before
 * validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;

/**
 * Especificação das despesas de saque para compensação do Fundo de Caixa.
 */
public final class DespesaFundoCaixaEspecificacao extends AbstractEspecificacao<Despesa> {

    /**
     * Constante para identificar a classe.
     */
    private static final long serialVersionUID = -8089626103988169454L;

    /**
     * Instância única para essa classe.
     */
    private static DespesaFundoCaixaEspecificacao despesaFundoCaixaEspecificacao;

    private static final String NOME_CAMPO_VALOR = "valor";

    /**
     * Bound by the latest getInstance call; it decides whether the candidate-only checks run and
     * is passed to the fund total query.
     */
    private Prestador prestador;

    /**
     * Used only by the balance check, to reload the stored despesa and to sum the fund.
     */
    private ServicoDespesa servicoDespesa;

    /**
     * Retorna a instância da classe
     * @param servicoDespesa
     */
    public static DespesaFundoCaixaEspecificacao getInstance(Prestador prestador, ServicoDespesa servicoDespesa) {

    	if (despesaFundoCaixaEspecificacao == null) {
    		despesaFundoCaixaEspecificacao = new DespesaFundoCaixaEspecificacao();
    	}

    	// Because these fields are rebound on every call, any earlier holder of the instance now
    	// validates for this prestador.
    	despesaFundoCaixaEspecificacao.prestador = prestador;
        despesaFundoCaixaEspecificacao.servicoDespesa = servicoDespesa;

        return despesaFundoCaixaEspecificacao;

    }

    /**
     * Construtor da classe
     * Evitar a instanciação da classe
     */
    private DespesaFundoCaixaEspecificacao() {

    }

    /**
     * @see AbstractEspecificacao#validar(Object)
     */
    @Override
    public ResultadoValidacao validar(Despesa despesa) {
    	resultadoValidacao = new ResultadoValidacaoImpl();


       // Every check below, including the vice/suplente one, requires this DRD; any other despesa
       // returns an empty result.
       if (despesa != null && despesa.getDrd() != null && despesa.getDrd().isDRDSaqueCompensacaoFuncoCaixa()) {

    	   if (despesa.hasParcelamento()) {
    		   // Only the first parcelamento is examined.
    		   Parcelamento parcelamento = despesa.getParcelamentos().get(0);

    		   EspecieRecurso especieRecurso = parcelamento.getEspecieRecurso();

    		   // The cheque and sign checks run only when an espécie has been chosen.
    		   if ( this.validarCampoComboBeanObrigatorio(especieRecurso, "especieRecurso", "Espécie do recurso")){

               validarNumeroCheque(especieRecurso, parcelamento);

			        if (this.prestador instanceof PessoaCandidato) {

				           boolean isDepositoEmEspecie =  "4".equals(especieRecurso.getCodigo());
				 		   // compareTo above zero means the value is below zero; zero itself
				 		   // counts as not negative.
				 		   boolean isNegativo = BigDecimal.ZERO.compareTo(parcelamento.getValorParcelamento()) > 0;

						   // Runs for every espécie, before the sign messages; it acts only when
						   // the value is negative.
						   verificarDevolucaoAoFundoDeCaixa(parcelamento, isNegativo);
						 		   if(isDepositoEmEspecie){
						 		    	// For the espécie treated as a cash deposit, the flag is
						 		    	// true when the value is zero or positive: 50.00 gives
						 		    	// true, -50.00 gives false.
						 		    	adicionarMensagemCampo( !isNegativo, NOME_CAMPO_VALOR, "A ENTRADA de recursos na conta corrente de campanha deve ser NEGATIVA!");
						 		    } else {
	                                    // For any other espécie the flag is reversed: -50.00 gives
	                                    // true, because negative values are reserved for returns
	                                    // to the account.
	                                    adicionarMensagemCampo( isNegativo, NOME_CAMPO_VALOR, "O lançamento de valores negativos representa a devolução de recursos do fundo de caixa para a conta-corrente de campanha, portanto somente é possivel o registro \"depósito em espécie\" no combo espécie do recurso.!");
						 		    }
					}
    		   }
    	   }

		   if (this.prestador instanceof PessoaCandidato  ){
			   // This confirmation gates only the vice/suplente check; the earlier checks ignore
			   // it.
			   if (!despesa.isCampoConfirmado("fundoCaixaViceSuplente"))
				   if(  ((PessoaCandidato) this.prestador).getCargo() != null && (((PessoaCandidato) this.prestador).getCargo().isViceSuplente())) {
				   	adicionarMensagemCampoConfirmacao("fundoCaixaViceSuplente", "Candidato a vice e/ou suplente não deveria constituir Fundo de Caixa. Art. 31, § 8º, da Resolução TSE 23.406/2014");
			   }
		   }
       }


        return resultadoValidacao;
    }

    /**
     * Valida o número do cheque quando a espécie do recurso é cheque (0) ou
     * cheque eletrônico (14): o número é obrigatório e tem no máximo 20 caracteres.
     *
     * @param parcelamento
     */
    private void validarNumeroCheque(EspecieRecurso especieRecurso, Parcelamento parcelamento) throws NumberFormatException {
    	// Any other code leaves the cheque number unchecked.
    	boolean isCheque =  "0".equals(especieRecurso.getCodigo()) || "14".equals(especieRecurso.getCodigo());
    	if (isCheque){

            String numeroDocumento = parcelamento.getNumeroDocumento();

            if (this.validarCampoObrigatorio(numeroDocumento, "numeroDocumento", "Número do cheque")) {
                // Length is checked only when the required check passes, so an empty number
                // produces one message, not two.
                if (this.validarTamanhoMaximoCampo(parcelamento.getNumeroDocumento(), 20, "numeroDocumento", "Número do cheque")) {
                }
            }
       }
    }

    /**
     *
     * Verifica se há saldo disponível no F.Caixa para devolução.
     * @param parcelamento
     */
        private void verificarDevolucaoAoFundoDeCaixa(Parcelamento parcelamento, boolean isNegativo) {
        	if ( parcelamento.getDespesa() != null) {

        			Despesa despesa = parcelamento.getDespesa();
                    // Confirmations are copied from the despesa first, so a saldoFundoCaixa
                    // confirmation made on the despesa suppresses the balance check.
                    parcelamento.adicionarTodasConfirmacoes(despesa);
                    boolean erro;
                    if (isNegativo && !parcelamento.isCampoConfirmado("saldoFundoCaixa")) {
                        try {

                        	BigDecimal valorParcelamentoAnterior = BigDecimal.ZERO;

                            // A despesa without an id has no stored version, so nothing is added
                            // back.
                            if (despesa.getId() != null) {
                            	Despesa despesaAnterior = servicoDespesa.recuperarDespesaPorId(despesa.getId());
                                if (despesaAnterior != null && despesaAnterior.hasParcelamento()) {
                                    valorParcelamentoAnterior = despesaAnterior.getParcelamentos().get(0).getValorParcelamento();
                                    if (valorParcelamentoAnterior == null) {
                                        valorParcelamentoAnterior = BigDecimal.ZERO;
                                    } else {
                                        // The stored value is taken as positive: a stored -30.00
                                        // becomes 30.00.
                                        valorParcelamentoAnterior = valorParcelamentoAnterior.abs();
                                    }
                                }

                            }

                            BigDecimal saldo = servicoDespesa.calcularTotalFundoCaixa(parcelamento, this.prestador);

                            // A null total skips the message entirely.
                            if (saldo != null) {

                                BigDecimal valorParcelamento = parcelamento.getValorParcelamento();
                                saldo = saldo.add(valorParcelamentoAnterior);
                                // Example: a saldo of 100.00 plus a stored -30.00 gives 130.00. A
                                // new value of -150.00 leaves -20.00, below zero, so erro is true.
                                // A new value of -120.00 leaves 10.00, so erro is false.
                                erro = BigDecimal.ZERO.compareTo(saldo.add(valorParcelamento)) > 0;

                                this.resultadoValidacao.adicionarMensagemCampoConfirmacao("saldoFundoCaixa", erro,
                                        "O valor informado para ser devolvido à conta bancária é superior ao total" +
                                        " do fundo de caixa disponível.");
                            }
                        } catch (RepositorioException ex) {
                            // Repository failures are rethrown as unchecked exceptions with the
                            // cause kept, so validation stops instead of returning a partial
                            // result.
                            throw new ImpossibilidadeDeConsultaException(
                                    "Não foi possível calcular o saldo financeiro de fundo de caixa.", ex);
                        }
                    }
        	}
    }

}
