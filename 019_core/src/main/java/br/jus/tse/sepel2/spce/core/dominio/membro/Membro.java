package br.jus.tse.sepel2.spce.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;

import java.util.Date;

/**
 * Both funcao and gestao start as empty objects, so a new Membro can use the function and date
 * accessors without a null check.
 */
@SuppressWarnings("javadoc")
public class Membro extends EntidadeConfirmativaBase {

	private static final long serialVersionUID = -3581907950164401941L;
	private Long idMembro;
	/**
	 * setFuncao(null) breaks this default, and getDescricaoFuncao then throws
	 * NullPointerException.
	 */
	private Funcao funcao = new Funcao();
	private String funcaoDescricaoOutra;
	/**
	 * The management date accessors all delegate to this object, so it must never be null.
	 */
	private DataPeriodo gestao = new DataPeriodo();
	private String numeroCnpj;
	private String numeroRegistroConselho;
	private PessoaFisica pessoaFisica;
	private Long idEntregaPrestacao;

	/**
	 * Para a função "outros", retorna a descrição informada à parte.
	 */
	public String getDescricaoFuncao() {
		// Any code other than OUTROS, including a null code, uses the function's own description.
		// Only OUTROS returns funcaoDescricaoOutra, which may be null.
		if (!Funcao.OUTROS.equals(funcao.getCodigo())) {
			return funcao.getDescricao();
		}

		return funcaoDescricaoOutra;
	}

	/**
	 * Obtém o valor do atributo {@code idMembro} no estado atual.
	 *
	 * @return O atributo {@code idMembro} no estado atual.
	 */
	public final Long getIdMembro() {

		return idMembro;
	}

	/**
	 * Atribui um valor ao atributo {@code idMembro}.
	 *
	 * @param idMembro
	 *            O valor para o atributo {@code idMembro}.
	 */
	public final void setIdMembro(Long idMembro) {

		this.idMembro = idMembro;
	}

	/**
	 * Obtém o valor do atributo {@code dataGestaoInicio} no estado atual.
	 *
	 * @return O atributo {@code dataGestaoInicio} no estado atual.
	 */
	public final Date getDataGestaoInicio() {

		return gestao.getDataInicio();
	}

	/**
	 * Atribui um valor ao atributo {@code dataGestaoInicio}.
	 *
	 * @param dataGestaoInicio
	 *            O valor para o atributo {@code dataGestaoInicio}.
	 */
	public final void setDataGestaoInicio(Date dataGestaoInicio) {

		this.gestao.setDataInicio(dataGestaoInicio);
	}

	/**
	 * Obtém o valor do atributo {@code dataGestaoFim} no estado atual.
	 *
	 * @return O atributo {@code dataGestaoFim} no estado atual.
	 */
	public final Date getDataGestaoFim() {

		return gestao.getDataFim();
	}

	/**
	 * Atribui um valor ao atributo {@code dataGestaoFim}.
	 *
	 * @param dataGestaoFim
	 *            O valor para o atributo {@code dataGestaoFim}.
	 */
	public final void setDataGestaoFim(Date dataGestaoFim) {

		this.gestao.setDataFim(dataGestaoFim);
	}

	/**
	 * Atribui um valor ao atributo {@code funcao}.
	 *
	 * @param funcao
	 *            O valor para o atributo {@code funcao}.
	 */
	public final void setFuncao(Funcao funcao) {

		this.funcao = funcao;
	}

	/**
	 * Obtém o valor do atributo {@code funcao} no estado atual.
	 *
	 * @return O atributo {@code funcao} no estado atual.
	 */
	public final Funcao getFuncao() {

		return funcao;
	}

	/**
	 * Obtém o valor do atributo {@code numeroCnpj} no estado atual.
	 *
	 * @return O atributo {@code numeroCnpj} no estado atual.
	 */
	public final String getNumeroCnpj() {

		// An empty stored CNPJ is reported as null, so callers need only one check.
		return StringUtils.isEmpty(numeroCnpj) ? null : numeroCnpj;
	}

	/**
	 * Atribui um valor ao atributo {@code numeroCnpj}.
	 *
	 * @param numeroCnpj
	 *            O valor para o atributo {@code numeroCnpj}.
	 */
	public final void setNumeroCnpj(String numeroCnpj) {

		// The value is stored without its mask. getNumeroCnpjComMascara applies the mask again on
		// read.
		this.numeroCnpj = StringUtils.retirarMascaraDeNumero(numeroCnpj);
	}

	/**
	 * Obtém o valor do atributo {@code endereco} no estado atual.
	 *
	 * @return O atributo {@code endereco} no estado atual.
	 */
	public final Endereco getEndereco() {

		// The address belongs to the pessoaFisica, so there is none without it.
		return pessoaFisica != null ? pessoaFisica.getEndereco() : null;
	}

	/**
	 * Atribui um valor ao atributo {@code endereco}.
	 *
	 * @param endereco
	 *            O valor para o atributo {@code endereco}.
	 */
	public final void setEndereco(Endereco endereco) {
		// Without a pessoaFisica the address is dropped without notice, so set pessoaFisica first.
		// With one, endereco must not be null, or setTipo throws.
		if (pessoaFisica != null) {
			// This changes the caller's Endereco, tagging it as a member address before it is
			// stored.
			endereco.setTipo(TipoEnderecoEnum.MEMBRO.toString());
			this.pessoaFisica.setEndereco(endereco);
		}
	}

	/**
	 * Atribui um valor ao atributo {@code funcaoDescricaoOutra}.
	 *
	 * @param funcaoDescricaoOutra
	 *            O valor para o atributo {@code funcaoDescricaoOutra}.
	 */
	public final void setFuncaoDescricaoOutra(String funcaoDescricaoOutra) {

		this.funcaoDescricaoOutra = funcaoDescricaoOutra;
	}

	/**
	 * Obtém o valor do atributo {@code funcaoDescricaoOutra} no estado atual.
	 *
	 * @return O atributo {@code funcaoDescricaoOutra} no estado atual.
	 */
	public final String getFuncaoDescricaoOutra() {

		return this.funcaoDescricaoOutra;
	}

	/**
	 * @param gestao
	 *            the gestao to set
	 */
	public final void setGestao(DataPeriodo gestao) {
		// Passing null here makes the four date accessors throw NullPointerException.
		this.gestao = gestao;
	}

	/**
	 * @return the gestao
	 */
	public final DataPeriodo getGestao() {
		return gestao;
	}

	/**
	 * @param pessoaFisica
	 *            the pessoaFisica to set
	 */
	public void setPessoaFisica(PessoaFisica pessoaFisica) {
		this.pessoaFisica = pessoaFisica;
	}

	/**
	 * @return the pessoaFisica
	 */
	public PessoaFisica getPessoaFisica() {
		return pessoaFisica;
	}

	/**
	 * @param idEntregaPrestacao
	 *            the idEntregaPrestacao to set
	 */
	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the idEntregaPrestacao
	 */
	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	/**
	 * Returns an empty string rather than null when there is no pessoaFisica, unlike getEndereco.
	 */
	public String getNumeroCpf() {
		return pessoaFisica != null ? pessoaFisica.getNumeroCpf() : "";
	}

	public String getNome() {
		return pessoaFisica != null ? pessoaFisica.getNome() : "";
	}

	public String getNumeroCnpjComMascara() {
		// This masks the raw field, not getNumeroCnpj(), so an empty value reaches the mask as it
		// is.
		return StringUtils.aplicarMascaraCNPJ(numeroCnpj);
	}

	/**
	 * @return the numeroRegistroConselho
	 */
	public String getNumeroRegistroConselho() {
		return numeroRegistroConselho;
	}

	/**
	 * @param numeroRegistroConselho
	 *            the numeroRegistroConselho to set
	 */
	public void setNumeroRegistroConselho(String numeroRegistroConselho) {
		this.numeroRegistroConselho = numeroRegistroConselho;
	}
}
