/*
 * Validates a Despesa whose DRD marks it as a fundo de caixa withdrawal or compensation; any other
 * despesa gets an empty result. Only the first parcelamento is examined. It must have an espécie,
 * and the cheque espécies also need a unique number. For a candidate, the espécie sets the sign
 * the value must have, and a negative value must fit within the fundo de caixa balance. A
 * candidate for vice or suplente gets a warning to confirm. getInstance returns one shared
 * instance and overwrites its prestador and servicoDespesa on each call, so validar uses whatever
 * was passed to the latest getInstance. Repository failures become
 * ImpossibilidadeDeConsultaException.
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
import java.util.List;

public final class DespesaFundoCaixaEspecificacao extends AbstractEspecificacao<Despesa> {

    private static final long serialVersionUID = -8089626103988169454L;
	private static DespesaFundoCaixaEspecificacao despesaFundoCaixaEspecificacao;
	private static final String NOME_CAMPO_VALOR = "valor";
	/**
	 * Upper bound on the length of the cheque number, applied in validarNumeroCheque.
	 */
	public static final int TAMANHO_MAXIMO_CAMPO = 23;

	private Prestador prestador;
    private ServicoDespesa servicoDespesa;

	/**
	 * Both fields are replaced even when the instance already exists.
	 */
	public static DespesaFundoCaixaEspecificacao getInstance(final Prestador prestador, final ServicoDespesa servicoDespesa) {
    	if (despesaFundoCaixaEspecificacao == null) {
    	    despesaFundoCaixaEspecificacao = new DespesaFundoCaixaEspecificacao();
    	}
    	despesaFundoCaixaEspecificacao.prestador = prestador;
    	despesaFundoCaixaEspecificacao.servicoDespesa = servicoDespesa;
    	return despesaFundoCaixaEspecificacao;
    }

    private DespesaFundoCaixaEspecificacao() {
    }

    @Override
    public ResultadoValidacao validar(final Despesa despesa) {

		this.resultadoValidacao = new ResultadoValidacaoImpl();

		if (despesa != null && despesa.getDrd() != null && despesa.getDrd().isDRDSaqueCompensacaoFuncoCaixa()) {
    		if (despesa.hasParcelamento()) {
    			// Later parcelamentos are not validated.
    			Parcelamento parcelamento = despesa.getParcelamentos().get(0);
				EspecieRecurso especieRecurso = parcelamento.getEspecieRecurso();
				// The cheque check and the candidate checks run only once an espécie is chosen.
				if (validarCampoComboBeanObrigatorio(especieRecurso, "especieRecurso", "Espécie do recurso")) {
				    validarNumeroCheque(especieRecurso, parcelamento);
	    			// The sign and balance rules apply only when the prestador is a candidate.
	    			if(prestador instanceof PessoaCandidato){
	    				boolean isDepositoEmEspecie = "4".equals(especieRecurso.getCodigo());
	    				// Zero is not negative. So with espécie "4", a value of 0 gets the
	    				// message, and a value of -100 passes. With any other espécie, -50 gets
	    				// the message, and 0 or a positive value passes.
	    				boolean isNegativo = BigDecimal.ZERO.compareTo(parcelamento.getValorParcelamento()) > 0;
	    				// Runs for every espécie, but it acts only on negative values.
	    				verificarDevolucaoAoFundoDeCaixa(parcelamento, isNegativo);
	    				if(isDepositoEmEspecie){
	    					adicionarMensagemCampo(!isNegativo, "valor","A ENTRADA de recursos na conta corrente de campanha deve ser NEGATIVA!");
	    				}else{
	    					adicionarMensagemCampo(isNegativo, "valor","O lançamento de valores negativos representa a devolução de recursos do fundo de caixa para a conta-corrente de campanha, portanto somente é possível o registro \"depósito em espécie\" no combo espécie do recurso.!");
	    				}
	    			}
				}

    		}

    		// This runs even when the despesa has no parcelamento. It is skipped once
    		// "fundoCaixaViceSuplente" is confirmed or the candidate has no cargo.
    		if(prestador instanceof PessoaCandidato && !despesa.isCampoConfirmado("fundoCaixaViceSuplente") && ((PessoaCandidato)prestador).getCargo() != null && ((PessoaCandidato)prestador).getCargo().isViceSuplente()){
    			adicionarMensagemCampoConfirmacao("fundoCaixaViceSuplente", "Candidato a vice e/ou suplente não deveria constituir Fundo de Caixa. Art. 31, § 8º, da Resolução TSE 23.406/2014");
    		}



    	}

		return resultadoValidacao;
    }

    private void validarNumeroCheque(final EspecieRecurso especieRecurso, final Parcelamento parcelamento) throws NumberFormatException {
        // Only the two espécie codes compared here require a cheque number.
        boolean isCheque = "0".equals(especieRecurso.getCodigo()) || "14".equals(especieRecurso.getCodigo());
        if(isCheque){
			String numeroDocumento = parcelamento.getNumeroDocumento();
			// The duplicate lookup runs only after the number is present and within
			// TAMANHO_MAXIMO_CAMPO.
			if(validarCampoObrigatorio(numeroDocumento, "numeroDocumento", "Número do cheque") &&
					validarTamanhoMaximoCampo(parcelamento.getNumeroDocumento(), TAMANHO_MAXIMO_CAMPO, "numeroDocumento", "Número do cheque")){
			    verificarChequeJaCadastrado(parcelamento);
			}
		}
    }

	/**
	 * Checks whether a negative parcel, which returns money to the account, exceeds the fundo de
	 * caixa balance. It is skipped when the parcel has no despesa or "saldoFundoCaixa" is already
	 * confirmed.
	 */
	private void verificarDevolucaoAoFundoDeCaixa(final Parcelamento parcelamento, final boolean isNegativo) {
		Despesa despesa = parcelamento.getDespesa();
		if(despesa != null){
			// Adds the despesa's confirmations first, so that a "saldoFundoCaixa" confirmation
			// held on the despesa is seen here.
			parcelamento.adicionarTodasConfirmacoes(despesa);
			if(isNegativo && !parcelamento.isCampoConfirmado("saldoFundoCaixa")){
			    try {
    				BigDecimal valorParcelamentoAnterior = BigDecimal.ZERO;
    				// When editing a saved despesa, the absolute value of its stored first parcel
    				// is added back to the balance. A null stored value adds nothing.
    				if(parcelamento.getDespesa().getId() != null){
    				    Despesa despesaAnterior = servicoDespesa.recuperarDespesaPorId(
    				            parcelamento.getDespesa().getId());
    					if(despesaAnterior != null && despesaAnterior.hasParcelamento()){
    						valorParcelamentoAnterior = despesaAnterior.getParcelamentos().get(0).getValorParcelamento();
        					if(valorParcelamentoAnterior == null){
        						valorParcelamentoAnterior = BigDecimal.ZERO;
        					}else{
        						valorParcelamentoAnterior = valorParcelamentoAnterior.abs();
        					}
    					}
    				}
    				// With a null balance, no message is added.
    				BigDecimal saldo = servicoDespesa.calcularTotalFundoCaixa(parcelamento, prestador);
    				if(saldo != null){
	    				BigDecimal valorParcelamento = parcelamento.getValorParcelamento();
						saldo = saldo.add(valorParcelamentoAnterior);
	    				// For example, a balance of 100 with a stored -30 becomes 130. A new value
	    				// of -120 leaves 10 and passes, while -140 leaves -10 and asks for
	    				// confirmation.
	    				boolean naoTemSaldoFundoPartidario = BigDecimal.ZERO.compareTo(saldo.add(valorParcelamento)) > 0;
	    				resultadoValidacao.adicionarMensagemCampoConfirmacao("saldoFundoCaixa", naoTemSaldoFundoPartidario , "O valor informado para ser devolvido à conta bancária é superior ao total do fundo de caixa disponível.");
    				}
			    } catch (RepositorioException ex) {
			        throw new ImpossibilidadeDeConsultaException("Não foi possível calcular o saldo financeiro de fundo de caixa.", ex);
			    }
			}
		}
	}

    private void verificarChequeJaCadastrado(final Parcelamento parcelamento) {
        try {
            // A non-empty list means the same cheque already exists; a null or empty list passes.
            List<Parcelamento> lista = servicoDespesa.recuperarParcelamentoComChequeIguais(
                    parcelamento, prestador);
            adicionarMensagemErro(lista != null && lista.size() > 0,
                "Cheque já cadastrado. Não é possível inserir.");
        } catch (RepositorioException ex) {
            throw new ImpossibilidadeDeConsultaException(
                "Não foi possível calcular o saldo financeiro de fundo de caixa.", ex);
        }
    }

}
