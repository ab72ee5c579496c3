/*
 * Reads a BigDecimal amount as a digit string and, based on its length, passes it to the CNPJ,
 * voter-title or CPF validator, feeding that validator's boolean into a confirmation message on
 * the field. getInstance reconfigures one shared instance with the entity and field name. validar
 * builds a new result on each call and skips every check when the amount is null or the field is
 * already confirmed.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.math.BigDecimal;

/**
 * Especificação para verificar se o valor do lançamento é igual ao CPF/CNPJ/Titulo de eleitor.
 * 
 */
public final class ValorLancamentoIgualCPFCNPJEspecificacao extends AbstractEspecificacao<BigDecimal> {

	private static final long serialVersionUID = 5293898091638089026L;
	/**
	 * Shared instance; each getInstance call replaces its entity and field name.
	 */
	private static ValorLancamentoIgualCPFCNPJEspecificacao valorLancamentoIgualCPFCNPJEspecificacao;
	private String nomeCampo;
	private EntidadeConfirmativa entidadeConfirmativa;

	/**
	 * Construtor do ValorLancamentoIgualCPFCNPJEspecificacao.
	 */
	private ValorLancamentoIgualCPFCNPJEspecificacao() {
		super();
	}

	/**
	 * @param entidadeConfirmativa entidadeConfirmativa
	 * @param nomeCampo nomeCampo
	 * @return instancia de ValorLancamentoIgualCPFCNPJEspecificacao
	 */
	public static ValorLancamentoIgualCPFCNPJEspecificacao getInstance(
			EntidadeConfirmativa entidadeConfirmativa, String nomeCampo) {
		// A null entity is rejected up front, because validar calls isCampoConfirmado on it.
		if(entidadeConfirmativa == null) {
			throw new Sepel2RuntimeException("EntidadeConfirmativa é obriagtória");
		}
		
		if (valorLancamentoIgualCPFCNPJEspecificacao == null) {
			valorLancamentoIgualCPFCNPJEspecificacao = new ValorLancamentoIgualCPFCNPJEspecificacao();
		}
		valorLancamentoIgualCPFCNPJEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
		// A null field name falls back to "valor".
		valorLancamentoIgualCPFCNPJEspecificacao.nomeCampo = nomeCampo == null ? "valor" : nomeCampo;
		return valorLancamentoIgualCPFCNPJEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(BigDecimal valor) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		if(valor != null) {
			// Only the decimal point is removed. For example, 123456789.01 becomes "12345678901",
			// 11 characters, which leads to the CPF check. A minus sign or exponent form from
			// toString stays in the string and counts toward the length.
			String numeroCpfCnpjTitulo = valor.toString().replace(".", "");
			if(!this.entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
				// Lengths 14, 12 and 11 exclude each other, so at most one validator runs, and any
				// other length adds nothing.
				if (numeroCpfCnpjTitulo.length() == 14) {
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, ValidadorUtils.isCNPJValido(StringUtils.completarAEsquerda(numeroCpfCnpjTitulo, '0', 14)),
							MensagemFase1Reader.getString("spce.fase1.lancamento.M2"));
				}
		
				// Also runs only if the result is still valid after the previous step.
				if (this.resultadoValidacao.isValido() && numeroCpfCnpjTitulo.length() == 12) {
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, ValidadorUtils.isTituloEleitoralValido(numeroCpfCnpjTitulo),
							MensagemFase1Reader.getString("spce.fase1.lancamento.M3"));
				}
		
				if (this.resultadoValidacao.isValido() && numeroCpfCnpjTitulo.length() == 11) {
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, ValidadorUtils.isCPFValido(StringUtils.completarAEsquerda(numeroCpfCnpjTitulo, '0', 11)), 
							MensagemFase1Reader.getString("spce.fase1.lancamento.M1"));
				}
			}
		}

		return this.resultadoValidacao;
	}
}
