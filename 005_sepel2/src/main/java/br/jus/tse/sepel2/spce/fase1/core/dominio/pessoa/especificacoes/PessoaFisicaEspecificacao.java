/*
 * Validates that a person is a natural person, with a required, check-digit-valid CPF and a
 * required name, adding all failures to one result. getInstance lazily returns one shared instance
 * that has no per-call state of its own, and validar resets the inherited result on each call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;

/**
 * Especificacao referente a Pessoa Fisica
 */
public final class PessoaFisicaEspecificacao extends AbstractEspecificacao<Pessoa> {

	private static final long serialVersionUID = -6529679932778912680L;
	/**
	 * The single shared instance, created on the first getInstance call.
	 */
	private static PessoaFisicaEspecificacao pessoaFisicaEspecificacao;
	
	/**
	 * Construtor padrão
	 */
	private PessoaFisicaEspecificacao() {
		super();
	}
	
	/**
	 * Método estático para obter a única instancia
	 * 
	 * @return PessoaFisicaEspecificacao
	 */
	public static PessoaFisicaEspecificacao getInstance() {
		if (pessoaFisicaEspecificacao == null) {
			pessoaFisicaEspecificacao = new PessoaFisicaEspecificacao();
		}
		return pessoaFisicaEspecificacao;
	}
	
	
	@Override
	public ResultadoValidacao validar(Pessoa pessoaFisica) {
		// A fresh result per call keeps messages from earlier validations out.
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		if (validarObjetoObrigatorio(pessoaFisica, "Pessoa física")) {
			// Se a pessoa não for uma instancia de pessoa fisica
			if (!(pessoaFisica instanceof PessoaFisica)) {
				adicionarMensagemErro("A pessoa informada não é pessoa física.");
				// The early return skips the CPF and name checks, so a wrong subtype yields only
				// this message.
				return resultadoValidacao;
			}
			
			String numeroCpf = ((PessoaFisica)pessoaFisica).getNumeroCpf();
			if (validarCampoObrigatorio(numeroCpf, "numeroCpf", TipoCampoEnum.CPF, "CPF")) {
				// Se ja não estiver confirmado
				if (!(pessoaFisica.isCampoConfirmado("numeroCpf"))) { 
					adicionarMensagemCampo(!ValidadorUtils.isCPFValido(numeroCpf), "numeroCpf", TipoCampoEnum.CPF, "CPF Inválido!");
				}
			}
			
			String nome = pessoaFisica.getNome();
			// The name is checked even when the CPF failed, so both messages can appear together.
			validarCampoObrigatorio(nome, "nome", TipoCampoEnum.STRING, "Nome da pessoa física");
			
		}
		return resultadoValidacao;
	}
}
