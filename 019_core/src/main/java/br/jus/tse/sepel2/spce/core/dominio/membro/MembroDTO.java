/*
 * Turns a Membro into flat, display-ready fields. The constructor rejects a null member or one
 * without a natural person, then fills every field from the member: the address goes through the
 * demonstrativo helper, and CPF, CNPJ and voter title are taken in their masked forms, along with
 * the function description and the management dates. The no-argument constructor leaves every
 * field null, so callers fill it through the setters.
 */
package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.DemonstrativoHelper;

import java.util.Date;

public class MembroDTO {

	private String nomeMembro;

	private String nomeFuncao;

	private String numeroCPF;

	private String numeroOAB;

	public String getNumeroOAB() {
		return numeroOAB;
	}

	public void setNumeroOAB(String numeroOAB) {
		this.numeroOAB = numeroOAB;
	}

	private String numeroTituloEleitor;

	private String numeroCNPJ;

	private Endereco endereco;

	private Date dataInicioGestao;

	private Date dataFimGestao;

	public MembroDTO() {
	}

	/**
	 * Both checks run before any field is assigned, so a failure throws Sepel2RuntimeException
	 * without leaving a half-filled object. The second check matters because the CPF and
	 * voter-title getters below are called directly on getPessoaFisica().
	 */
	public MembroDTO(Membro membro) {
		if (membro == null) {
			throw new Sepel2RuntimeException(
					"O membro é obrigatório para a geração do membro DTO.");
		}

		if (membro.getPessoaFisica() == null) {
			throw new Sepel2RuntimeException(
					"A pessoa fisica é obrigatória para a geração do membro DTO.");
		}

		// The address is read through Membro.getEndereco, which takes it from the natural person.
		// The field holds whatever copiarEnderecoAplicarFormatacao returns for it.
		endereco = DemonstrativoHelper.copiarEnderecoAplicarFormatacao(membro
				.getEndereco());

		nomeMembro = membro.getNome();
		numeroCPF = membro.getPessoaFisica().getNumeroCpfComMascara();
		numeroCNPJ = membro.getNumeroCnpjComMascara();
		// numeroOAB gets the member's council registration number as stored, with no mask, unlike
		// the CPF, CNPJ and title fields.
		numeroOAB = membro.getNumeroRegistroConselho();
		numeroTituloEleitor = membro.getPessoaFisica()
				.getNumeroTituloEleitorComMascara();
		// Through getDescricaoFuncao, a member whose function code is OUTROS gets the free-text
		// description it was given separately. Any other code gets the Funcao description.
		nomeFuncao = membro.getDescricaoFuncao();
		dataInicioGestao = membro.getDataGestaoInicio();
		dataFimGestao = membro.getDataGestaoFim();
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public String getNomeFuncao() {
		return nomeFuncao;
	}

	public void setNomeFuncao(String nomeFuncao) {
		this.nomeFuncao = nomeFuncao;
	}

	public String getNomeMembro() {
		return nomeMembro;
	}

	public void setNomeMembro(String nomeMembro) {
		this.nomeMembro = nomeMembro;
	}

	public String getNumeroCNPJ() {
		return numeroCNPJ;
	}

	public void setNumeroCNPJ(String numeroCNPJ) {
		this.numeroCNPJ = numeroCNPJ;
	}

	public String getNumeroCPF() {
		return numeroCPF;
	}

	public void setNumeroCPF(String numeroCPF) {
		this.numeroCPF = numeroCPF;
	}

	public String getNumeroTituloEleitor() {
		return numeroTituloEleitor;
	}

	public void setNumeroTituloEleitor(String numeroTituloEleitor) {
		this.numeroTituloEleitor = numeroTituloEleitor;
	}

	public Date getDataInicioGestao() {
		return dataInicioGestao;
	}

	public void setDataInicioGestao(Date dataInicioGestao) {
		this.dataInicioGestao = dataInicioGestao;
	}

	public Date getDataFimGestao() {
		return dataFimGestao;
	}

	public void setDataFimGestao(Date dataFimGestao) {
		this.dataFimGestao = dataFimGestao;
	}
}
