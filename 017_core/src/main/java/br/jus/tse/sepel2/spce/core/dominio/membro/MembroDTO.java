package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.demonstrativo.DemonstrativoHelper;

import java.util.Date;

/**
 * Este DTO representa os membros que serao exibidos no demonstrativo.
 */
public class MembroDTO {
	
	private String nomeMembro;
	private String nomeFuncao;
	private String numeroCPF;
	private String numeroOAB;
	private String numeroTituloEleitor;
	private String numeroCNPJ;
	private Endereco endereco;
	private Date dataInicioGestao;
	private Date dataFimGestao;
	
	
	/**
	 * Retorna o valor de numeroOAB.
	 * @return o numeroOAB.
	 */
	public String getNumeroOAB() {
		return numeroOAB;
	}

	/**
	 * Altera o valor de numeroOAB.
	 * @param numeroOAB o numeroOAB a ser setado.
	 */
	public void setNumeroOAB(String numeroOAB) {
		this.numeroOAB = numeroOAB;
	}

	/**
	 * Leaves every field null; used when the DTO is filled through setters.
	 */
	public MembroDTO() {
		super();
	}
	
	/**
	 * Both membro and its pessoa física are required. Either one being null throws
	 * Sepel2RuntimeException before any field is assigned, so no half-filled DTO is produced. The
	 * address is passed through DemonstrativoHelper formatting rather than taken as is.
	 */
	public MembroDTO(Membro membro) {
		if(membro == null) {
			throw new Sepel2RuntimeException("O membro é obrigatório para a geração do membro DTO.");
		}
		if(membro.getPessoaFisica() == null) {
			throw new Sepel2RuntimeException("A pessoa fisica é obrigatória para a geração do membro DTO.");
		}
		this.endereco = DemonstrativoHelper.copiarEnderecoAplicarFormatacao(membro.getEndereco());
		this.nomeMembro = membro.getNome();
		this.numeroCPF = membro.getPessoaFisica().getNumeroCpfComMascara();
		this.numeroCNPJ = membro.getNumeroCnpjComMascara();
		// Por padrao usa o registro CRC; para advogados usa o numero da OAB
		this.numeroOAB = membro.getPessoaFisica().getNumeroCRC();
		// The literal "3" is the same code as Funcao.ADVOGADO. Changing either one alone silently
		// sends advogados back to the CRC number. A member with no funcao keeps the CRC value.
		if(membro.getFuncao() != null && "3".equals(membro.getFuncao().getCodigo())) {
			this.numeroOAB = membro.getPessoaFisica().getNumeroOAB();
		}		
		this.numeroTituloEleitor = membro.getPessoaFisica().getNumeroTituloEleitorComMascara();
		// The function name comes from getDescricaoFuncao, independently of the null check on
		// getFuncao above.
		this.nomeFuncao = membro.getDescricaoFuncao();
		this.dataInicioGestao = membro.getDataGestaoInicio();
		this.dataFimGestao = membro.getDataGestaoFim();
	}
	
	/**
	 * Retorna o valor de endereco.
	 * @return o endereco.
	 */
	public Endereco getEndereco() {
		return this.endereco;
	}
	/**
	 * Altera o valor de endereco.
	 * @param endereco o endereco a ser setado.
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}
	
	/**
	 * Retorna o valor de nomeFuncao.
	 * @return o nomeFuncao.
	 */
	public String getNomeFuncao() {
		return this.nomeFuncao;
	}
	/**
	 * Altera o valor de nomeFuncao.
	 * @param nomeFuncao o nomeFuncao a ser setado.
	 */
	public void setNomeFuncao(String nomeFuncao) {
		this.nomeFuncao = nomeFuncao;
	}
	/**
	 * Retorna o valor de nomeMembro.
	 * @return o nomeMembro.
	 */
	public String getNomeMembro() {
		return this.nomeMembro;
	}
	/**
	 * Altera o valor de nomeMembro.
	 * @param nomeMembro o nomeMembro a ser setado.
	 */
	public void setNomeMembro(String nomeMembro) {
		this.nomeMembro = nomeMembro;
	}
	/**
	 * Retorna o valor de numeroCNPJ.
	 * @return o numeroCNPJ.
	 */
	public String getNumeroCNPJ() {
		return this.numeroCNPJ;
	}
	/**
	 * Altera o valor de numeroCNPJ.
	 * @param numeroCNPJ o numeroCNPJ a ser setado.
	 */
	public void setNumeroCNPJ(String numeroCNPJ) {
		this.numeroCNPJ = numeroCNPJ;
	}
	/**
	 * Retorna o valor de numeroCPF.
	 * @return o numeroCPF.
	 */
	public String getNumeroCPF() {
		return this.numeroCPF;
	}
	/**
	 * Altera o valor de numeroCPF.
	 * @param numeroCPF o numeroCPF a ser setado.
	 */
	public void setNumeroCPF(String numeroCPF) {
		this.numeroCPF = numeroCPF;
	}
	/**
	 * Retorna o valor de numeroTituloEleitor.
	 * @return o numeroTituloEleitor.
	 */
	public String getNumeroTituloEleitor() {
		return this.numeroTituloEleitor;
	}
	/**
	 * Altera o valor de numeroTituloEleitor.
	 * @param numeroTituloEleitor o numeroTituloEleitor a ser setado.
	 */
	public void setNumeroTituloEleitor(String numeroTituloEleitor) {
		this.numeroTituloEleitor = numeroTituloEleitor;
	}
	

	/**
	 * Retorna o valor de dataInicioGestao.
	 * @return o dataInicioGestao.
	 */
	public Date getDataInicioGestao() {
		return this.dataInicioGestao;
	}

	/**
	 * Altera o valor de dataInicioGestao.
	 * @param dataInicioGestao o dataInicioGestao a ser setado.
	 */
	public void setDataInicioGestao(Date dataInicioGestao) {
		this.dataInicioGestao = dataInicioGestao;
	}

	/**
	 * Retorna o valor de dataFimGestao.
	 * @return o dataFimGestao.
	 */
	public Date getDataFimGestao() {
		return this.dataFimGestao;
	}

	/**
	 * Altera o valor de dataFimGestao.
	 * @param dataFimGestao o dataFimGestao a ser setado.
	 */
	public void setDataFimGestao(Date dataFimGestao) {
		this.dataFimGestao = dataFimGestao;
	}
	
	

}
