/*
 * Flat copy of a Membro's qualification data for a statement. The constructor reads the member's
 * id, name, role, documents, address and management dates once, and starts with an empty list of
 * parties. After that, the getters and setters work only on these copied fields.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MembroDemonstrativoQualificacao {

    private Long idMembro;
    private String nomeMembro;
    private String nomeFuncao;
    private String codigoFuncao;
    private String numeroCPF;
    /**
     * Holds the council registration number taken from getNumeroRegistroConselho.
     */
    private String numeroOAB;
    private String numeroTituloEleitor;
    private String numeroCNPJ;
    private Endereco endereco;
    private Date dataInicioGestao;
    private Date dataFimGestao;
    /**
     * Starts empty in the constructor; callers add parties through getListaPartes or replace the
     * list with setListaPartes.
     */
    private List<ParteDTO> listaPartes;

    /**
     * The membro, its getFuncao() and its getPessoaFisica() must all be non-null, or this
     * constructor throws NullPointerException.
     */
    public MembroDemonstrativoQualificacao(Membro membro) {
        this.idMembro = membro.getIdMembro();
        this.nomeMembro = membro.getNome();
        this.nomeFuncao = membro.getFuncao().getDescricao();
        this.codigoFuncao = membro.getFuncao().getCodigo();
        this.numeroCPF = membro.getPessoaFisica().getNumeroCpfComMascara();
        this.numeroOAB = membro.getNumeroRegistroConselho();
        this.numeroTituloEleitor = membro.getPessoaFisica().getNumeroTituloEleitorComMascara();
        // Filled from the masked CPF/CNPJ value of the pessoa física, not from a separate company
        // record.
        this.numeroCNPJ = membro.getPessoaFisica().getNumeroCpfCnpjComMascara();
        this.endereco = membro.getEndereco();
        this.dataInicioGestao = membro.getDataGestaoInicio();
        this.dataFimGestao = membro.getDataGestaoFim();
        this.listaPartes = new ArrayList<>();
    }

    public Long getIdMembro() {
        return idMembro;
    }

    /**
     * This overload takes a Long and writes idMembro; the String overload below writes nomeMembro.
     */
    public void setNomeMembro(Long idMembro) {
        this.idMembro = idMembro;
    }

    public String getNomeMembro() {
        return nomeMembro;
    }

    public void setNomeMembro(String nomeMembro) {
        this.nomeMembro = nomeMembro;
    }

    public String getNomeFuncao() {
        return nomeFuncao;
    }

    public void setNomeFuncao(String nomeFuncao) {
        this.nomeFuncao = nomeFuncao;
    }

    public String getCodigoFuncao() {
        return codigoFuncao;
    }

    public void setCodigoFuncao(String codigoFuncao) {
        this.codigoFuncao = codigoFuncao;
    }

    public String getNumeroCPF() {
        return numeroCPF;
    }

    public void setNumeroCPF(String numeroCPF) {
        this.numeroCPF = numeroCPF;
    }

    public String getNumeroOAB() {
        return numeroOAB;
    }

    public void setNumeroOAB(String numeroOAB) {
        this.numeroOAB = numeroOAB;
    }

    public String getNumeroTituloEleitor() {
        return numeroTituloEleitor;
    }

    public void setNumeroTituloEleitor(String numeroTituloEleitor) {
        this.numeroTituloEleitor = numeroTituloEleitor;
    }

    public String getNumeroCNPJ() {
        return numeroCNPJ;
    }

    public void setNumeroCNPJ(String numeroCNPJ) {
        this.numeroCNPJ = numeroCNPJ;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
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

	public List<ParteDTO> getListaPartes() {
		return listaPartes;
	}

	/**
	 * Replaces the list reference outright; passing null makes getListaPartes return null.
	 */
	public void setListaPartes(List<ParteDTO> listaPartes) {
		this.listaPartes = listaPartes;
	}
}
