package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.DemonstrativoHelper;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe serializable que encapsulara as informacoes relevantes para a 
 * impressao e visualizacao de membro de diretorio partidario.
 * 
 *
 */
public class MembroDTO implements Serializable {

	/**
	 * Changing this value stops instances serialized under the current value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 7513228537343758021L;
	
	/** Nome do membro */
	private String nomeMembro;
	/** Nome da funcao */
	private String nomeFuncao;
	/** Numero de CPF */
	private String numeroCPF;
	/** Numero de Titulo de Eleitor */
	private String numeroTituloEleitor;
	/** Numero de CNPJ */
	private String numeroCNPJ;
	/** Endereco do membro */
	private Endereco endereco;
	/** Data de inicio da gestao, pode ser nulo. */
	private Date dataInicioGestao;
	/** Data de fim da gestao, pode ser nulo. */
	private Date dataFimGestao;

	/**
	 * Construtor sem parametros da classe; muito utilizado para criar objetos 
	 * dessa classe com os metodos de setter.
	 */
	public MembroDTO() {
		
		super();
	}

	/**
	 * Este construtor cria o objeto {@link MembroDTO} a partir de um
	 * objeto {@link Membro}.
	 * 
	 * @param membro Membro contendo as informacoes.
	 * 
	 * @throws Sepel2RuntimeException Quando o membro ou sua pessoa fisica sao nulos. 
	 * */
	public MembroDTO(Membro membro) {
		
		super();
		
		// The membro and its pessoa fisica are required because CPF and titulo are read from the
		// pessoa fisica. Each check throws before any field is set.
		if (membro == null) {
			
			throw new Sepel2RuntimeException(
				"O membro é obrigatório para a geração do membro DTO.");
		}
		
		if (membro.getPessoaFisica() == null) {
			
			throw new Sepel2RuntimeException(
				"A pessoa fisica é obrigatória para a geração do membro DTO.");
		}
		
		// The address goes through DemonstrativoHelper instead of being taken from the membro as
		// it is.
		this.endereco = DemonstrativoHelper.
			copiarEnderecoAplicarFormatacao(membro.getEndereco());
		this.nomeMembro = membro.getNome();
		// CPF and titulo come from the pessoa fisica, but CNPJ comes from the membro itself. All
		// three are stored as their masked getters return them.
		this.numeroCPF = membro.getPessoaFisica().getNumeroCpfComMascara();
		this.numeroCNPJ = membro.getNumeroCnpjComMascara();
		this.numeroTituloEleitor = membro.getPessoaFisica().
			getNumeroTituloEleitorComMascara();
		this.nomeFuncao = membro.getDescricaoFuncao();
		// Either management date may be null and is copied as given.
		this.dataInicioGestao = membro.getDataGestaoInicio();
		this.dataFimGestao = membro.getDataGestaoFim();
	}

	/**
	 * Retorna o atributo {@link #endereco}.
	 * 
	 * @return {@link #endereco}
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * Altera o atributo {@link #endereco}.
	 * 
	 * @param endereco Endereco novo valor
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	/**
	 * Retorna o atributo {@link #nomeFuncao}.
	 * 
	 * @return {@link #nomeFuncao}
	 */
	public String getNomeFuncao() {
		return nomeFuncao;
	}

	/**
	 * Altera o atributo {@link #nomeFuncao}.
	 * 
	 * @param nomeFuncao Nome da funcao novo valor
	 */
	public void setNomeFuncao(String nomeFuncao) {
		this.nomeFuncao = nomeFuncao;
	}

	/**
	 * Retorna o atributo {@link #nomeMembro}.
	 * 
	 * @return {@link #nomeMembro}
	 */
	public String getNomeMembro() {
		return nomeMembro;
	}

	/**
	 * Altera o atributo {@link #nomeMembro}.
	 * 
	 * @param nomeMembro Nome do membro novo valor
	 */
	public void setNomeMembro(String nomeMembro) {
		this.nomeMembro = nomeMembro;
	}

	/**
	 * Retorna o atributo {@link #numeroCNPJ}.
	 * 
	 * @return {@link #numeroCNPJ}
	 */
	public String getNumeroCNPJ() {
		return numeroCNPJ;
	}

	/**
	 * Altera o atributo {@link #numeroCNPJ}.
	 * 
	 * @param numeroCNPJ Numero do CNPJ novo valor
	 */
	public void setNumeroCNPJ(String numeroCNPJ) {
		this.numeroCNPJ = numeroCNPJ;
	}

	/**
	 * Retorna o atributo {@link #numeroCPF}.
	 * 
	 * @return {@link #numeroCPF}
	 */
	public String getNumeroCPF() {
		return numeroCPF;
	}

	/**
	 * Altera o atributo {@link #numeroCPF}.
	 * 
	 * @param numeroCPF Numero do CPF novo valor
	 */
	public void setNumeroCPF(String numeroCPF) {
		this.numeroCPF = numeroCPF;
	}

	/**
	 * Retorna o atributo {@link #numeroTituloEleitor}.
	 * 
	 * @return {@link #numeroTituloEleitor}
	 */
	public String getNumeroTituloEleitor() {
		return numeroTituloEleitor;
	}

	/**
	 * Altera o atributo {@link #numeroTituloEleitor}.
	 * 
	 * @param numeroTituloEleitor Numero de Titulo de Eleitor novo valor
	 */
	public void setNumeroTituloEleitor(String numeroTituloEleitor) {
		this.numeroTituloEleitor = numeroTituloEleitor;
	}

	/**
	 * Retorna o atributo {@link #dataInicioGestao}.
	 * 
	 * @return {@link #dataInicioGestao}
	 */
	public Date getDataInicioGestao() {
		return dataInicioGestao;
	}

	/**
	 * Altera o atributo {@link #dataInicioGestao}.
	 * 
	 * @param dataInicioGestao Data de inicio da gestao novo valor
	 */
	public void setDataInicioGestao(Date dataInicioGestao) {
		this.dataInicioGestao = dataInicioGestao;
	}

	/**
	 * Retorna o atributo {@link #dataFimGestao}.
	 * 
	 * @return {@link #dataFimGestao}
	 */
	public Date getDataFimGestao() {
		return dataFimGestao;
	}

	/**
	 * Altera o atributo {@link #dataFimGestao}.
	 * 
	 * @param dataFimGestao Data de fim da gestao novo valor
	 */
	public void setDataFimGestao(Date dataFimGestao) {
		this.dataFimGestao = dataFimGestao;
	}
}
