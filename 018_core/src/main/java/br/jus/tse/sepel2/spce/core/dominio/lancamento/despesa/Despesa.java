/*
 * Models an expense entry whose amount may be split into Parcelamento installments, each holding a
 * back-reference to it. The constructor fixes the entry type as DESPESA. Every installment,
 * whether added singly or through setParcelamentos, goes through adicionarParcelamento, which
 * links it, replaces an equal entry and copies its confirmation field names onto the expense. The
 * two calcular methods sum the installment values, either all of them or only the party-fund ones,
 * and round up to two decimals. equals and hashCode rest on the inherited id alone.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Representa uma despesa no sistema
 *
 */
public class Despesa extends AbstractLancamento {
    private static final long serialVersionUID = 7781394871565934762L;
    private Pessoa favorecido;
    private TipoDocumento tipoDocumento;
    private String tipoDocumentoNumero;
    private String tipoDocumentoDescricaoOutros;
    /**
     * Kept as entered; nothing here derives it from the size of parcelamentos or checks it against
     * that size.
     */
    private int quantidadeParcela;
    /**
     * Stays null until the first adicionarParcelamento or setParcelamentos call; after that the
     * same list instance is reused and only ever cleared.
     */
    private List<Parcelamento> parcelamentos;
    private TipoPessoaEnum tipoPessoaFavorecido;

    /**
     * Construtor
     */
    public Despesa() {
        setTipoLancamento(TipoLancamentoEnum.DESPESA);
    }

    /**
     *
     * @param favorecido
     */
    public void setFavorecido(Pessoa favorecido) {
        this.favorecido = favorecido;
    }

    /**
     *
     * @return Pessoa
     */
    public Pessoa getFavorecido() {
        return favorecido;
    }

    /**
     *
     * @param tipoDocumentoDescricaoOutros
     */
    public void setTipoDocumentoDescricaoOutros(String tipoDocumentoDescricaoOutros) {
        this.tipoDocumentoDescricaoOutros = tipoDocumentoDescricaoOutros;
    }

    /**
     *
     * @return String
     */
    public String getTipoDocumentoDescricaoOutros() {
        return tipoDocumentoDescricaoOutros;
    }

    /**
     *
     * @param tipoDocumento
     */
    public void setTipoDocumento(TipoDocumento tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    /**
     *
     * @return TipoDocumento
     */
    public TipoDocumento getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     *
     * @param quantidadeParcela
     */
    public void setQuantidadeParcela(int quantidadeParcela) {
        this.quantidadeParcela = quantidadeParcela;
    }

    /**
     *
     * @return int
     */
    public int getQuantidadeParcela() {
        return quantidadeParcela;
    }

    /**
     *
     * @return String
     */
    public String getTipoDocumentoNumero() {
        return tipoDocumentoNumero;
    }

    /**
     *
     * @param tipoDocumentoNumero
     */
    public void setTipoDocumentoNumero(String tipoDocumentoNumero) {
        this.tipoDocumentoNumero = tipoDocumentoNumero;
    }

    /**
     *
     * @return List<Parcelamento>
     */
    public List<Parcelamento> getParcelamentos() {
        // Returns the live list, not a copy, and null if nothing was ever added or set; editing it
        // directly skips the linking and confirmation steps of adicionarParcelamento.
        return parcelamentos;
    }

    /**
     *
     * @param parcelamento
     */
    public void adicionarParcelamento(Parcelamento parcelamento) {
        if (parcelamento == null)
            throw new Sepel2RuntimeException("Não é possível adicionar um parcelamento nulo à despesa!");

        if (parcelamentos == null) {
            parcelamentos = new ArrayList<Parcelamento>();
        }

        // Links the installment back to this expense before the equality check, so the stored
        // entry always points here.
        parcelamento.setDespesa(this);

        // Relies on the equality Parcelamento inherits: an equal entry is removed and the new one
        // appended, so re-adding moves it to the end instead of duplicating it.
        if (parcelamentos.contains(parcelamento)) {
            parcelamentos.remove(parcelamento);
        }

        parcelamentos.add(parcelamento);

        // Each confirmation key of the installment becomes a confirmation on the expense; keys are
        // only added here, never removed.
        if (parcelamento.getConfirmacoes() != null) {
            for (String nomeCampo : parcelamento.getConfirmacoes().keySet()) {
                this.adicionarConfirmacao(nomeCampo);
            }
        }
    }

    /**
     *
     * @param parcelamentos
     */
    public void setParcelamentos(List<Parcelamento> parcelamentos) {
        if (this.parcelamentos == null) {
            this.parcelamentos = new ArrayList<Parcelamento>();
        }

        if (parcelamentos != null) {
            // Copies the argument first because it may be this very list, as in
            // setParcelamentos(getParcelamentos()); clearing before copying would lose every
            // entry.
            List<Parcelamento> novosParcelamentos = new ArrayList<Parcelamento>(parcelamentos);
            this.parcelamentos.clear();
            for (Parcelamento parcelamento : novosParcelamentos) {
                adicionarParcelamento(parcelamento);
            }
        } else {
        	// A null argument empties the list rather than nulling it, so hasParcelamento returns
        	// false and getParcelamentos returns an empty list.
        	this.parcelamentos.clear();
        }
    }
    
    /**
     *
     * @return boolean
     */
    public boolean hasParcelamento() {
        return  this.parcelamentos != null && !this.parcelamentos.isEmpty();
    }    
    
    /**
     * Calcula o valor total dos parcelamentos
     * 
     * @return
     */
    public BigDecimal calcularValorTotalParcelamento() {
    	
    	BigDecimal valorTotalParcelamento = BigDecimal.ZERO;
    	
    	if(hasParcelamento()) {
     		
    		for(Parcelamento parcelamento : parcelamentos) {    
    		
    			BigDecimal valorParcelamento = parcelamento.getValorParcelamento() == null ? BigDecimal.ZERO : parcelamento.getValorParcelamento();
        		
    			valorTotalParcelamento = valorTotalParcelamento.add(valorParcelamento);
    		}    		
    	}
    	    	
    	// Rounds toward positive infinity at two decimals: 100.50 plus 49.999 gives 150.499,
    	// returned as 150.50; an expense with no installments returns 0.00.
    	return valorTotalParcelamento.setScale(2, BigDecimal.ROUND_CEILING);
    }
     
    /**
     * Calcula o valor total dos parcelamentos Fundo Partidario
     * 
     * @return
     */
    public BigDecimal calcularValorTotalParcelamentoFundoPartidario() {
    	
    	BigDecimal valorTotalParcelamento = BigDecimal.ZERO;
    	
    	if(hasParcelamento()) {
     		
    		for(Parcelamento parcelamento : parcelamentos) {
    			
    			// Only FUNDO_PARTIDARIO installments count; one with a null or any other source is
    			// skipped.
    			if(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {
	    			BigDecimal valorParcelamento = parcelamento.getValorParcelamento() == null ? BigDecimal.ZERO : parcelamento.getValorParcelamento();
	        		valorTotalParcelamento = valorTotalParcelamento.add(valorParcelamento);
    			}    			
    		}    		
    	}
    	    	
    	return valorTotalParcelamento.setScale(2, BigDecimal.ROUND_CEILING);
    }
      
    /**
     *
     * @param obj
     * @return boolean
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An expense without an id equals only itself (caught above), so two unsaved expenses are
        // never equal.
        if (this.getId() == null) {
            return false;
        }
        // Exact class match: a MovimentacaoRecurso and a plain Despesa with the same id are not
        // equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final Despesa other = (Despesa) obj;

        if (this.getId().equals(other.getId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @return int
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // Built from the id only, matching equals: with a null id the result is 47 * 7 = 329,
        // otherwise 329 plus the id's hash.
        hash = 47 * hash + ((this.getId() != null) ? this.getId().hashCode() : 0);

        return hash;
    }

	/**
	 * @return the tipoPessoaFavorecido
	 */
	public TipoPessoaEnum getTipoPessoaFavorecido() {
		return tipoPessoaFavorecido;
	}

	/**
	 * @param tipoPessoaFavorecido the tipoPessoaFavorecido to set
	 */
	public void setTipoPessoaFavorecido(TipoPessoaEnum tipoPessoaFavorecido) {
		this.tipoPessoaFavorecido = tipoPessoaFavorecido;
	}
}
