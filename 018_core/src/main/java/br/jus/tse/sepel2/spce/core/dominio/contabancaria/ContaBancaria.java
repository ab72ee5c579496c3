package br.jus.tse.sepel2.spce.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;

import java.util.Date;
import java.util.Map;

/**
 * A classe ContaBancaria está relacionada com 
 * a entrega de prestação de contas.
 * 
 */
public final class ContaBancaria extends ComboBean implements EntidadeConfirmativa {
	/**
	 * Serializable through ComboBean. A change to the fields that breaks compatibility with stored
	 * or transmitted instances needs a new value here.
	 */
	private static final long serialVersionUID = 4432803793082259084L;
	private Long idContaBancaria;
	private Long idEntregaPrestacao;
	private Date dataAbertura;
	private Long numeroAgencia;
	private String numeroAgenciaDV;
	private Banco banco;
	private Long numeroConta;
	private String numeroContaDV;
	private Pessoa titular;
	/**
	 * Each account owns its own confirmation store. Every EntidadeConfirmativa method below
	 * delegates to it, so confirmations are never shared between accounts.
	 */
	private EntidadeConfirmativaBase entidadeConfirmativaBase = new EntidadeConfirmativaBase();
	/**
	 * New accounts start as NORMAL, so the type is never null unless a caller sets null
	 * explicitly.
	 */
	private TipoContaBancariaEnum tipoContaBancaria = TipoContaBancariaEnum.NORMAL;
	private TipoFonteOrigemEnum tipoFonteOrigem;	

    /**
     * @return dataAbertura
     */
    public Date getDataAbertura() {
        return this.dataAbertura;
    }

    /**
     * @param dtAbertura
     */
    public void setDataAbertura(Date dtAbertura) {
        this.dataAbertura = dtAbertura;
    }

    /**
     * @return numeroAgencia
     */
    public Long getNumeroAgencia() {
        return this.numeroAgencia;
    }

    /**
     * @param numeroAgencia
     */
    public void setNumeroAgencia(Long numeroAgencia) {
        this.numeroAgencia = numeroAgencia;
    }

    /**
     * @return numeroConta
     */
    public Long getNumeroConta() {
        return this.numeroConta;
    }

    /**
     * @param numeroConta
     */
    public void setNumeroConta(Long numeroConta) {
        this.numeroConta = numeroConta;
    }


    /**
     * 
     * Atribui a identificação da entrega de prestação de contas
     * do candidato à conta bancária.
     * 
     * @param sqEntregaPrestacao
     */
    public void setIdEntregaPrestacao(Long sqEntregaPrestacao) {
    	this.idEntregaPrestacao = sqEntregaPrestacao;
    }

    /**
     * 
     * Retorna a identificação da entrega de prestação de contas
     * do candidato à conta bancária. 
     * 
     * @return
     */
    public Long getIdEntregaPrestacao() {
    	return this.idEntregaPrestacao;
    }

    /**
     * Atribui a identificação de uma conta bancária e, se informada,
     * também o código do combo.
     * 
     * @param idContaBancaria
     */
    public void setIdContaBancaria(Long idContaBancaria) {
        // The combo code is updated only for a non-null id. Setting null keeps the previous
        // codigo, so the combo can still show an old id. Example: id 123 gives codigo "123".
        this.idContaBancaria = idContaBancaria;
        if(this.idContaBancaria != null) {
            super.setCodigo(Long.toString(this.idContaBancaria));
        }
    }

    /**
     * Retorna o valor da identificação da conta bancária.
     * 
     * @return
     */
    public Long getIdContaBancaria() {
        return this.idContaBancaria;
    }

    /**
     * @param numeroContaDV Número Conta DV a ser definido.
     */
    public void setNumeroContaDV(String numeroContaDV) {
        this.numeroContaDV = numeroContaDV;
    }

    /**
     * @return Número Conta DV.
     */
    public String getNumeroContaDV() {
        return this.numeroContaDV;
    }

    /**
     * @param numeroAgenciaDV Número Agencia DV a ser definido.
     */
    public void setNumeroAgenciaDV(String numeroAgenciaDV) {
        this.numeroAgenciaDV = numeroAgenciaDV;
    }

    /**
     * @return Número Agencia DV.
     */
    public String getNumeroAgenciaDV() {
        return this.numeroAgenciaDV;
    }

    /**
     * Atribui o banco da conta bancária.
     * 
     * @param banco
     */
    public void setBanco(Banco banco) {
        this.banco = banco;
    }

    /**
     * Retorna o banco da conta bancária.
     * 
     * @return
     */
    public Banco getBanco() {
        return this.banco;
    }
    
    /**
     * @param titular Titular conta bancária
     */
    public void setTitular(Pessoa titular) {
    	this.titular = titular;
    }

    /**
     * @return Titular conta bancária.
     */
    public Pessoa getTitular() {
        return this.titular;
    }
    
    /**
     * @return Número agência formatado.
     */
    public String getNumeroAgenciaComDV() {
    	// Appends "-DV" only when a DV is present. Agency 1234 with DV "5" gives "1234-5", and
    	// without a DV gives "1234". A null agency number prints as "null" through string
    	// concatenation.
    	return this.numeroAgenciaDV != null ? this.numeroAgencia + "-" + this.numeroAgenciaDV : this.numeroAgencia + "";
    }
    
    /**
     * @return Número conta formatado.
     */
    public String getNumeroContaComDV() {
    	// Same format as the agency. Account 98765 with DV "0" gives "98765-0".
    	return this.numeroContaDV != null ? this.numeroConta + "-" + this.numeroContaDV : this.numeroConta + "";
    }
    
    /**
     * Example output: "Banco: 001 Ag.: 1234-5 Cta.: 98765-0 - <cargo>". The cargo suffix is left
     * out when getDetentorCargo returns an empty string.
     */
    @Override
    public String toString() {
		 
    	// Verificações de nulo para não gerar NullPointerException.
		String codigoBanco = this.banco != null ? this.banco.getCodigo() : null; 
		// Repeats getNumeroAgenciaComDV and getNumeroContaComDV. Keep these in step with those
		// getters if the format changes.
		String codigoAgenciaDV = this.numeroAgenciaDV != null ? this.numeroAgencia + "-" + this.numeroAgenciaDV : this.numeroAgencia + "";
		String codigoContaDV = this.numeroContaDV != null ? this.numeroConta + "-" + this.numeroContaDV : this.numeroConta + "";
		String nomeCarga = this.getDetentorCargo();
		
		return "Banco: " + codigoBanco
			   + " Ag.: " + codigoAgenciaDV
			   + " Cta.: " + codigoContaDV
			   + ( "".equals(nomeCarga) ? "" : " - " + nomeCarga );
    }
    
    /**
     * @return Nome do cargo do detentor da conta bancária.
     */
    public String getDetentorCargo() {

    	// The empty string is the "no cargo" value. toString tests for exactly "" to decide
    	// whether to omit the suffix, so do not return null here.
    	String nomeTitular = "";
    	// A cargo is produced only when the titular is a PessoaCandidato. A null titular or any
    	// other Pessoa subtype gives "".
    	if( titular != null && 
    		( titular instanceof PessoaCandidato && ((PessoaCandidato) titular).isPrestadorContaAtual() ||
    		   titular instanceof PessoaCandidato) ) {
    		nomeTitular = ((PessoaCandidato) titular).getCargo() + "";
    	}
    	
    	return nomeTitular;
    }
    
	/**
	 * @param tipoContaBancaria Tipo Conta Bancária a ser definido.
	 */
	public void setTipoContaBancaria(TipoContaBancariaEnum tipoContaBancaria) {
		this.tipoContaBancaria = tipoContaBancaria;
	}

	/**
	 * @return Tipo Conta Bancária.
	 */
	public TipoContaBancariaEnum getTipoContaBancaria() {
		return this.tipoContaBancaria;
	}

	@Override
	public Map<String, Boolean> getConfirmacoes() {
		return this.entidadeConfirmativaBase.getConfirmacoes();
	}

	public void adicionarConfirmacao(String nomeCampo) {
		this.entidadeConfirmativaBase.adicionarConfirmacao(nomeCampo);
	}

	public boolean isCampoConfirmado(String nomeCampo) {
		return this.entidadeConfirmativaBase.isCampoConfirmado(nomeCampo);
	}

	public void removerConfirmacao(String nomeCampo) {
		this.entidadeConfirmativaBase.removerConfirmacao(nomeCampo);
	}

	public void adicionarTodasConfirmacoes(EntidadeConfirmativa entidadeConfirmativa) {
		this.entidadeConfirmativaBase.adicionarTodasConfirmacoes(entidadeConfirmativa);
	}

	/**
	 * Confirmation screens show the same text as toString.
	 */
	public String toStringConferirDados() {
		return this.toString();
	}

	public TipoFonteOrigemEnum getTipoFonteOrigem() {
		return tipoFonteOrigem;
	}

	public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
		this.tipoFonteOrigem = tipoFonteOrigem;
	}
	
	
	
}
