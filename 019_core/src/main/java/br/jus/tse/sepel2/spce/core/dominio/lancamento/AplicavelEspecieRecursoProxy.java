/*
 * Wraps a DetalheEspecieRecursoStrategy and mirrors its fields as flat properties, so callers can
 * edit them without knowing the detail's concrete subtype. Data moves in two directions at two
 * fixed moments. The constructor copies the detail's fields into the proxy, and every
 * getDetalheEspecieRecurso call copies the proxy's current fields back onto the same detail
 * instance before returning it. Which fields move in either direction depends on instanceof checks
 * against the detail's concrete type. Setters on the proxy never touch the detail, so the detail
 * stays stale until it is next fetched through getDetalheEspecieRecurso.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.AbstratDetalheEspecieRecursoComContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNulo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoOutroTituloCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoSaqueEmEspecie;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;

import java.util.Map;

/**
 * Proxy para propagar os dados do Aplicavel para a detalheEspecieRecurso
 *
 * @see AplicavelEspecieRecurso
 */
public final class AplicavelEspecieRecursoProxy implements AplicavelEspecieRecurso {

	private static final long serialVersionUID = 3042376833195365235L;
	
	/**
	 * Mirror fields: each is loaded from the detail in the constructor when the detail's type
	 * carries it, and is written back by atualizarDetalheEspecieRecurso.
	 */
	private TipoFonteOrigemEnum tipoFonteOrigem;
    private String numeroAutorizacao;
    private String numeroDocumento;
    private String especieRecursoDescricaoOutros;
    private ContaBancaria contaBancariaOrigem;
    private ContaBancaria contaBancariaDestino;
    /**
     * drdEstimado and tipoBem live only on the proxy. Neither sync method reads them from the
     * detail or writes them to it.
     */
    private DRD drdEstimado;
    private TipoBem tipoBem;
    
    /**
     * Fixed at construction and never null. The same instance is mutated on each
     * getDetalheEspecieRecurso call, so any holder of this reference sees the proxy's values after
     * the next fetch.
     */
    private final DetalheEspecieRecursoStrategy detalheEspecieRecurso;

    public TipoBem getTipoBem() {
		return tipoBem;
	}

	public void setTipoBem(TipoBem tipoBem) {
		this.tipoBem = tipoBem;
	}
    
    @Override
	public DetalheEspecieRecursoStrategy getDetalheEspecieRecurso() {
		// Pushes the proxy's values before returning, so the caller gets the detail with the
		// latest setter values; without this step, edits made on the proxy would never reach the
		// detail.
		atualizarDetalheEspecieRecurso();
		return detalheEspecieRecurso;
	}    


	public AplicavelEspecieRecursoProxy(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // A null argument becomes a DetalheEspecieRecursoNulo, so getEspecieRecurso can delegate
        // without a null check.
        this.detalheEspecieRecurso = detalheEspecieRecurso == null ? new DetalheEspecieRecursoNulo() : detalheEspecieRecurso;
        // Receives the original argument, not the field. With null nothing is loaded, and every
        // mirror field starts null.
        this.atualizarDoDetalheEspecieRecurso(detalheEspecieRecurso);
    }    

    @Override
	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}


    public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

    @Override
	public String getNumeroDocumento() {
		return numeroDocumento;
	}


    public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

    
    @Override
    public EspecieRecurso getEspecieRecurso() {
        // Read live from the detail on each call; the proxy keeps no copy of the species.
        return this.detalheEspecieRecurso.getEspecieRecurso();
    }

    
    @Override
	public ContaBancaria getContaBancariaOrigem() {
		return contaBancariaOrigem;
	}


    public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
		this.contaBancariaOrigem = contaBancariaOrigem;
	}

	
	@Override
	public ContaBancaria getContaBancariaDestino() {
		return contaBancariaDestino;
	}


	public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
		this.contaBancariaDestino = contaBancariaDestino;
	}


	
	@Override
    public void setDetalheEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		// The detail is final and bound in the constructor, so any attempt to replace it is
		// refused at runtime.
		throw new Sepel2RuntimeException("M\u00e9todo n\u00e3o pode ser executado, utilize o construtor da classe!");
    }


    /*****************************************************************************
     * Implementacao dos metodos de EntidadeConfirmativa
     *****************************************************************************/

    public void adicionarConfirmacao(String confirmacao) {
        // Sem implementacao.
    }

    /**
     * Together with the neighbouring methods, the proxy keeps no confirmation state: confirmations
     * passed in are discarded, and no field ever reads as confirmed.
     */
    public void adicionarTodasConfirmacoes(EntidadeConfirmativa entidade) {
        // Sem implementacao.
        
    }

    @Override
    public Map<String, Boolean> getConfirmacoes() {
        // Retorna sempre nulo.
        return null;
    }

    public boolean isCampoConfirmado(String campo) {
        // Retorna sempre FALSE.
        return false;
    }

    public void removerConfirmacao(String confirmacao) {
        // Sem implementacao.
        
    }

    public String toStringConferirDados() {
        // Retorna sempre nulo.
        return null;
    }    

    
	@Override
	public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
		this.tipoFonteOrigem = tipoFonteOrigem;
	}
	
	@Override
	public TipoFonteOrigemEnum getTipoFonteOrigem() {
		return tipoFonteOrigem;
	}


    
    /**
     * Copies the proxy's fields onto the detail. A Nulo detail is skipped entirely. The type
     * checks are independent ifs, not else-ifs, so a detail matching several types receives the
     * fields of every matching branch.
     */
    private void atualizarDetalheEspecieRecurso() {
        
        if (this.detalheEspecieRecurso != null && !(this.detalheEspecieRecurso instanceof DetalheEspecieRecursoNulo)) {
            // tipoFonteOrigem is pushed to every non-Nulo detail, before any type-specific field.
            this.detalheEspecieRecurso.setTipoFonteOrigem(this.tipoFonteOrigem);
            if (this.detalheEspecieRecurso instanceof AbstratDetalheEspecieRecursoComContaBancaria) {
                AbstratDetalheEspecieRecursoComContaBancaria detalhe ;
                detalhe = (AbstratDetalheEspecieRecursoComContaBancaria) this.detalheEspecieRecurso; 
                detalhe.setContaBancariaDestino(this.getContaBancariaDestino());
                detalhe.setContaBancariaOrigem(this.getContaBancariaOrigem());
                detalhe.setNumeroDocumento(this.getNumeroDocumento());
            }
            
            if (this.detalheEspecieRecurso instanceof DetalheEspecieRecursoCartaoCredito) {
                ((DetalheEspecieRecursoCartaoCredito) this.detalheEspecieRecurso).setNumeroAutorizacao(this.getNumeroAutorizacao());
            }
            
            if (this.detalheEspecieRecurso instanceof DetalheEspecieRecursoOutroTituloCredito) {
                ((DetalheEspecieRecursoOutroTituloCredito) this.detalheEspecieRecurso).setEspecieRecursoDescricaoOutros(this.getEspecieRecursoDescricaoOutros());
            }
            
            if (this.detalheEspecieRecurso instanceof DetalheEspecieRecursoSaqueEmEspecie) {
                ((DetalheEspecieRecursoSaqueEmEspecie) this.detalheEspecieRecurso).setContaBancariaOrigem(this.getContaBancariaOrigem());
            }
        }
        
    }
    
    
    /**
     * Inverse of atualizarDetalheEspecieRecurso, called only from the constructor. It reads the
     * detail's fields into the proxy through the setters, using the same type checks.
     */
    private void atualizarDoDetalheEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        
        if (detalheEspecieRecurso != null) {
            // Read from any non-null detail, including an explicitly passed Nulo instance, because
            // only null is filtered here.
            this.setTipoFonteOrigem(detalheEspecieRecurso.getTipoFonteOrigem());

            if (detalheEspecieRecurso instanceof AbstratDetalheEspecieRecursoComContaBancaria) {
                AbstratDetalheEspecieRecursoComContaBancaria detalhe ;
                detalhe = (AbstratDetalheEspecieRecursoComContaBancaria) detalheEspecieRecurso; 
                this.setContaBancariaDestino(detalhe.getContaBancariaDestino());
                this.setContaBancariaOrigem(detalhe.getContaBancariaOrigem());
                this.setNumeroDocumento(detalhe.getNumeroDocumento());
            }
            
            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoCartaoCredito) {
                this.setNumeroAutorizacao(((DetalheEspecieRecursoCartaoCredito) detalheEspecieRecurso).getNumeroAutorizacao());
            }                    
            
            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoOutroTituloCredito) {
                this.setEspecieRecursoDescricaoOutros(((DetalheEspecieRecursoOutroTituloCredito) detalheEspecieRecurso).getEspecieRecursoDescricaoOutros());
            }            
            
            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
            }            
            
            
            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoSaqueEmEspecie) {
                this.setContaBancariaOrigem(((DetalheEspecieRecursoSaqueEmEspecie) detalheEspecieRecurso).getContaBancariaOrigem());
            }
           
        }
        
    }

    public String getEspecieRecursoDescricaoOutros() {
        return especieRecursoDescricaoOutros;
    }

    /**
     * @return a descrição da espécie do recurso estimado, quando o detalhe for estimado
     */
    public String getEspecieRecursoDescricaoEstimado() {
        // Read straight from the detail on each call, with no mirror field, so this value is never
        // written back by atualizarDetalheEspecieRecurso.
        if (this.detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
            return ((DetalheEspecieRecursoEstimado) this.detalheEspecieRecurso).getEspecieRecursoDescricao();
        }
        return null;
    }


    public void setEspecieRecursoDescricaoOutros(String especieRecursoDescricaoOutros) {
        this.especieRecursoDescricaoOutros = especieRecursoDescricaoOutros;
    }


    @Override
	public DRD getDrdEstimado() {
		return drdEstimado;
	}

	public void setDrdEstimado(DRD drdEstimado) {
		this.drdEstimado = drdEstimado;
	}


    
	
}
