/*
 * Holds a bank account's bank, agency and account numbers with check digits, holders, account type
 * and source type, and turns them into a one-line label. Holders go into titulares through
 * addTitular, and getTitular, getDetentorCargo and toString all read the first holder, so list
 * order decides what the label shows. Field-confirmation calls go to one EntidadeConfirmativaBase
 * per account, and setIdContaBancaria keeps the inherited combo code in step with the id.
 */
package br.jus.tse.sepel2.spce.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ContaBancaria extends ComboBean implements EntidadeConfirmativa {

	private static final long serialVersionUID = 4432803793082259084L;
	private Long idContaBancaria;
	private Long idEntregaPrestacao;
	private Date dataAbertura;
	private Long numeroAgencia;
	
	private String numeroAgenciaDV;
	private Banco banco;
	private Long numeroConta;
	private String numeroContaDV;
	private boolean conjunta;
	private List<Pessoa> titulares;
	/**
	 * One per account and final, so confirmations added through the methods below stay with this
	 * instance.
	 */
	private final EntidadeConfirmativaBase entidadeConfirmativaBase = new EntidadeConfirmativaBase();
	/**
	 * Starts as NORMAL, the only value that lets addTitular keep several holders; any other value,
	 * null included, makes addTitular keep only the latest one.
	 */
	private TipoContaBancariaEnum tipoContaBancaria = TipoContaBancariaEnum.NORMAL;

	private TipoFonteOrigemEnum tipoFonteOrigem;	

    /**
     * Returns an empty string instead of failing when no source type is set.
     */
    public String getTipoFonteOrigemDescricao() {
    	if (this.tipoFonteOrigem == null){
    		return "";
    	}
		return this.tipoFonteOrigem.getDescricao();
	}
	
	public Date getDataAbertura() {
		return dataAbertura;
	}
	public void setDataAbertura(Date dtAbertura) {
		this.dataAbertura = dtAbertura;
	}
	public Long getNumeroAgencia() {
		return numeroAgencia;
	}
	public void setNumeroAgencia(Long numeroAgencia) {
		this.numeroAgencia = numeroAgencia;
	}
	public Long getNumeroConta() {
		return numeroConta;
	}
	public void setNumeroConta(Long numeroConta) {
		this.numeroConta = numeroConta;
	}
	public void setIdEntregaPrestacao(Long sqEntregaPrestacao) {
		this.idEntregaPrestacao = sqEntregaPrestacao;
	}
	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}
	/**
	 * Copies a non-null id into the inherited combo code as its decimal text, so 42 becomes "42";
	 * a null id leaves the previous code as it was.
	 */
	public void setIdContaBancaria(Long idContaBancaria) {
		this.idContaBancaria = idContaBancaria;
		if (this.idContaBancaria != null)
			setCodigo(Long.toString(this.idContaBancaria));
	}
	public Long getIdContaBancaria() {
		return idContaBancaria;
	}
	public void setNumeroContaDV(String numeroContaDV) {
		this.numeroContaDV = numeroContaDV;
	}
	public String getNumeroContaDV() {
		return numeroContaDV;
	}
	public void setNumeroAgenciaDV(String numeroAgenciaDV) {
		this.numeroAgenciaDV = numeroAgenciaDV;
	}
	public String getNumeroAgenciaDV() {
		return numeroAgenciaDV;
	}
	public void setBanco(Banco banco) {
		this.banco = banco;
	}
	public Banco getBanco() {
		return banco;
	}

	/**
	 * Ignores null. For any type other than NORMAL the list is emptied before the add, so such
	 * accounts hold at most one holder, the last one added. A holder already in the list by equals
	 * is not added again.
	 */
	public void addTitular(Pessoa titular) {
		if (titular != null) {
			if (titulares == null){
				titulares = new ArrayList<Pessoa>();
			}
			if (!TipoContaBancariaEnum.NORMAL.equals(tipoContaBancaria)){
				titulares.clear();
			}
			if (!titulares.contains(titular)){
				titulares.add(titular);	
			}
			
		}
	}

	/**
	 * Returns the first holder, or null when the list is null or empty. If that holder is a
	 * PessoaCandidato that is the current prestador or a ViceSuplente, this getter also flags it
	 * to treat its CPF/CNPJ as a CPF, so reading it changes the returned object.
	 */
	public Pessoa getTitular() {

		if (titulares != null && !titulares.isEmpty()){

			if (titulares.get(0) instanceof PessoaCandidato){
				PessoaCandidato candidato = (PessoaCandidato) titulares.get(0);
				if (candidato.isPrestadorContaAtual() || candidato instanceof ViceSuplente) {
					candidato.setTratarCpfCnpjComoCpf(Boolean.TRUE);
				}
			}

			return titulares.get(0);
		}
		return null;
	}
	
	/**
	 * Joins agency and check digit with a hyphen: 1234 and "5" give "1234-5", a null digit gives
	 * "1234", and a null agency prints as "null".
	 */
	public String getNumeroAgenciaComDV() {
		return (numeroAgenciaDV != null ? (numeroAgencia+"-"+numeroAgenciaDV) : (numeroAgencia+""));
	}
	
	public String getNumeroContaComDV() {
		return (numeroContaDV != null ? (numeroConta+"-"+numeroContaDV) : (numeroConta+""));
	}
	
	@Override
	public String toString() {
		// A null type or bank becomes an empty string, so the label is still built.
		String tipoConta = tipoContaBancaria != null ? tipoContaBancaria.getSigla():"";
		String codigoBanco = banco != null ? banco.getCodigo () : "";
		String codigoAgenciaDV = numeroAgenciaDV != null ? (numeroAgencia+"-"+numeroAgenciaDV) : (numeroAgencia+"");
		String codigoContaDV = numeroContaDV != null ? (numeroConta+"-"+numeroContaDV) : (numeroConta+"");
		String nomeCargo = getDetentorCargo();
	
		StringBuilder retorno=new StringBuilder();
		// The prefix depends on the source type: FUNDO_PARTIDARIO gives "FP - ", OUTROS_RECURSOS
		// gives "OR - ", any other value "NI - ", and there is none when unset. For example, an
		// ELEITORAL account with FUNDO_PARTIDARIO, bank code "1", agency 1234-5, account 678
		// without a digit and no holder yields "FP - CBC - Banco: 1 Ag.: 1234-5 Cta.: 678".
		if(tipoFonteOrigem!=null) {
			switch(tipoFonteOrigem) {
			case FUNDO_PARTIDARIO:retorno.append("FP - ");break;
			case OUTROS_RECURSOS:retorno.append("OR - ");break;
			default:retorno.append("NI - ");break;
			}
		}
		retorno.append(tipoConta)
			.append(" - ")
			.append("Banco: ")
			.append(codigoBanco)

			.append(" Ag.: ")
			.append(codigoAgenciaDV)

			.append(" Cta.: ")
			.append(codigoContaDV)
			.append((("".equals(nomeCargo)?"":" - "+nomeCargo)));

		return retorno.toString();
	}
	
	/**
	 * Returns "cargo - nome" for any PessoaCandidato holder, because the condition holds whatever
	 * isPrestadorContaAtual returns. Other holders get just the name, and the result is empty when
	 * there is no holder. Each getTitular call here can also set the candidate's CPF flag.
	 */
	public String getDetentorCargo() {
		String nomeTitular = "";
		if(getTitular() != null) {
			if(getTitular() instanceof PessoaCandidato && ((PessoaCandidato)getTitular()).isPrestadorContaAtual() || getTitular() instanceof PessoaCandidato) {
				nomeTitular = ((PessoaCandidato)getTitular()).getCargo() +" - "+ getTitular().getNome();
			} else {
				nomeTitular = getTitular().getNome();
			}
		}
		return nomeTitular;
	}

	public void setTipoContaBancaria(TipoContaBancariaEnum tipoContaBancaria) {
		this.tipoContaBancaria = tipoContaBancaria;
	}
	public TipoContaBancariaEnum getTipoContaBancaria() {
		return tipoContaBancaria;
	}

	@Override
	public Map<String, Boolean> getConfirmacoes() {
		return entidadeConfirmativaBase.getConfirmacoes();
	}
	
	public void adicionarConfirmacao(String nomeCampo) {
		entidadeConfirmativaBase.adicionarConfirmacao(nomeCampo);
	}

	public boolean isCampoConfirmado(String nomeCampo) {
		return entidadeConfirmativaBase.isCampoConfirmado(nomeCampo);
	}

	public void removerConfirmacao(String nomeCampo) {
		entidadeConfirmativaBase.removerConfirmacao(nomeCampo);
	}

	public void adicionarTodasConfirmacoes( final EntidadeConfirmativa entidadeConfirmativa) {
		entidadeConfirmativaBase.adicionarTodasConfirmacoes(entidadeConfirmativa);
	}

	/**
	 * The label shown for data confirmation is exactly toString.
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

    public List<Pessoa> getTitulares()
    {
		return titulares;
	}

	public void setTitulares(List<Pessoa> titulares) {
		this.titulares = titulares;
	}

	public boolean isConjunta() {
		return conjunta;
	}

	public void setConjunta(boolean conjunta) {
		this.conjunta = conjunta;
	}
}
