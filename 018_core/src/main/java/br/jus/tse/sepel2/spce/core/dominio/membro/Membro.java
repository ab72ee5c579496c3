/*
 * Member record that links a role, a management period, a CNPJ, an address and a natural person.
 * It also inherits confirmation handling from EntidadeConfirmativaBase. The role text is chosen
 * between the Funcao description and a user-typed text, depending on the role code. The start and
 * end dates are read and written through the shared gestao DataPeriodo, so replacing that object
 * changes what the date accessors act on. The CPF and name are read from the linked PessoaFisica,
 * and an empty string is returned when no person is linked.
 */
package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;

import java.util.Date;

public class Membro extends EntidadeConfirmativaBase {

    private static final long serialVersionUID = -3581907950164401941L;

    private Long idMembro;
    private Long idEntregaPrestacao;
    /**
     * Starts as an empty Funcao so that getDescricaoFuncao can be called on a new member. Passing
     * null to setFuncao makes that method throw a NullPointerException.
     */
    private Funcao funcao = new Funcao();
    private String funcaoDescricaoOutra;
    /**
     * Starts as an empty period so the date getters and setters work at once. After
     * setGestao(null), they throw a NullPointerException.
     */
    private DataPeriodo gestao = new DataPeriodo();
    private String numeroCnpj;
    private Endereco endereco;
    private PessoaFisica pessoaFisica;

    public Membro() {
    }

    /**
     * Recupera a descrição da função que é exercida pelo membro. Se o código da
     * função retornar diferente de "Outros" retorna a descrição da função, se
     * não retornar a descrição que o próprio usuário colocou.
     * 
     * @return função em forma de texto.
     */
    public String getDescricaoFuncao() {
	// With code "9" (OUTROS), the method returns funcaoDescricaoOutra. With code "0", it returns
	// the Funcao's own description. A null code also takes the first branch, because
	// OUTROS.equals(null) is false.
	if (!Funcao.OUTROS.equals(funcao.getCodigo())) {
	    return funcao.getDescricao();
	}
	return funcaoDescricaoOutra;
    }

    public final Long getIdMembro() {
	return idMembro;
    }

    public final void setIdMembro(Long idMembro) {
	this.idMembro = idMembro;
    }

    public final Date getDataGestaoInicio() {
	return gestao.getDataInicio();
    }

    public final void setDataGestaoInicio(Date dataGestaoInicio) {
	this.gestao.setDataInicio(dataGestaoInicio);
    }

    public final Date getDataGestaoFim() {
	return gestao.getDataFim();
    }

    public final void setDataGestaoFim(Date dataGestaoFim) {
	this.gestao.setDataFim(dataGestaoFim);
    }

    public final void setFuncao(Funcao funcao) {
	this.funcao = funcao;
    }

    public final Funcao getFuncao() {
	return funcao;
    }

    public final String getNumeroCnpj() {
	// Whatever StringUtils.isEmpty accepts is reported as null, so callers never receive an empty
	// CNPJ.
	return StringUtils.isEmpty(numeroCnpj) ? null : numeroCnpj;
    }

    public final void setNumeroCnpj(String numeroCnpj) {
	// Stores the value as returned by retirarMascaraDeNumero, not the raw input.
	this.numeroCnpj = StringUtils.retirarMascaraDeNumero(numeroCnpj);
    }

    public final Endereco getEndereco() {
	return endereco;
    }

    public final void setEndereco(Endereco endereco) {
	this.endereco = endereco;
    }

    public final void setFuncaoDescricaoOutra(String funcaoDescricaoOutra) {
	this.funcaoDescricaoOutra = funcaoDescricaoOutra;
    }

    public final String getFuncaoDescricaoOutra() {
	return funcaoDescricaoOutra;
    }

    /**
     * Replaces the period object itself. Later calls to setDataGestaoInicio and setDataGestaoFim
     * write into this new instance.
     */
    public final void setGestao(DataPeriodo gestao) {
	this.gestao = gestao;
    }

    public final DataPeriodo getGestao() {
	return gestao;
    }

    public void setPessoaFisica(final PessoaFisica pessoaFisica) {
	this.pessoaFisica = pessoaFisica;
    }

    public PessoaFisica getPessoaFisica() {
	return pessoaFisica;
    }

    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
	this.idEntregaPrestacao = idEntregaPrestacao;
    }

    public Long getIdEntregaPrestacao() {
	return idEntregaPrestacao;
    }

    /**
     * Returns "" with no linked person. Note that getNumeroCnpj returns null for a missing value
     * instead.
     */
    public String getNumeroCpf() {
	if (pessoaFisica != null) {
	    return pessoaFisica.getNumeroCpf();
	}
	return "";
    }

    public String getNome() {
	if (pessoaFisica != null) {
	    return pessoaFisica.getNome();
	}
	return "";
    }
    
	public String getNumeroCnpjComMascara() {
		// Reads the raw field rather than getNumeroCnpj, so an empty value is not turned into null
		// before masking.
		return StringUtils.aplicarMascaraCNPJ(numeroCnpj);
	}

}
