/*
 * Raises a confirmable message for a parcelamento paid from the fundo partidário whose despesa has
 * an electoral-fine DRD, unless the field pagamentoMultaFundoPartidario was already confirmed. The
 * single instance is created lazily and keeps only the result that validar resets.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

final class DespesaMultaEleitoralFundoPartidarioEspecificacao extends AbstractEspecificacao<Parcelamento> {

    /**
     * Constante para identificar a classe.
     */
    private static final long serialVersionUID = 5293898091638089355L;

    public static final String NOME_CAMPO = "pagamentoMultaFundoPartidario";
    public static final String MENSAGEM = "Pagamento de Multa Eleitoral com recursos do Fundo Partidário.";

    /**
     * Instância única para essa classe.
     */
    private static DespesaMultaEleitoralFundoPartidarioEspecificacao despesaMultaEleitoralFundoPartidarioEspecificacao;

    /**
     * Construtor da classe.
     * Evitar a instaciação da classe
     */
    private DespesaMultaEleitoralFundoPartidarioEspecificacao() {

    }

    /**
     * Método estático usado para recuperar a instância da classe.
     * @return instância única dessa classe
     */
    public static DespesaMultaEleitoralFundoPartidarioEspecificacao getInstance() {
        // Created on the first call and reused afterward.
        if (despesaMultaEleitoralFundoPartidarioEspecificacao == null) {
            despesaMultaEleitoralFundoPartidarioEspecificacao = new DespesaMultaEleitoralFundoPartidarioEspecificacao();
        }
        return despesaMultaEleitoralFundoPartidarioEspecificacao;
    }

    /**
     * @see AbstractEspecificacao#validar(Object)
     */
    @Override
    public  ResultadoValidacao validar(Parcelamento parcelamento) {
    	// A new result on every call keeps messages from earlier parcelamentos out.
    	resultadoValidacao = new ResultadoValidacaoImpl();

    	// The confirmation is checked only after the null-safe test, so a null parcelamento never
    	// reaches isCampoConfirmado.
    	if (validarParcelamento(parcelamento)
    			&& !parcelamento.isCampoConfirmado(NOME_CAMPO)) {

    		this.resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO, TipoCampoEnum.DATA,
                    MENSAGEM);

        }
    	return this.resultadoValidacao;
    }

	public boolean validarParcelamento(Parcelamento parcelamento) {
		// A missing parcelamento, despesa or DRD yields false rather than an exception.
		if (parcelamento != null && parcelamento.getDespesa() != null && parcelamento.getDespesa().getDrd() != null) {
			// The constant is the receiver of equals, so a null tipoFonteOrigem gives false; both
			// the fundo partidário origin and the fine DRD are required.
			return TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())
	        		&& parcelamento.getDespesa().getDrd().isDRDMultasEleitorais();
		} else {
			return Boolean.FALSE;
		}
	}

}
