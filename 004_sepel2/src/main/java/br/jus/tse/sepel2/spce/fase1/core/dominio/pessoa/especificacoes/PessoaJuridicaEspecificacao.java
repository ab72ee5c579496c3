/*
 * Validates a legal entity's CNPJ and name. Input that is not a PessoaJuridica gets an error, and
 * a missing CNPJ is reported as required. An invalid CNPJ is reported either as a normal field
 * error or, when permitirMensagemConfirmativa is set, as a confirmation message. Once the person
 * marks the field as confirmed, the validity check is skipped. getInstance reuses one shared
 * instance and overwrites its settings on each call, so the settings must be given right before
 * validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;

public final class PessoaJuridicaEspecificacao extends AbstractEspecificacao<Pessoa> {

	private static final String NUMERO_CNPJ = "numeroCnpj";
	private static final long serialVersionUID = -6529679932778912680L;

	private static PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao;

	private boolean permitirMensagemConfirmativa;

	private boolean mensagemConfirmada;

	/**
	 * Name used for messages and for the confirmation lookup; null falls back to numeroCnpj
	 * through tratarNome.
	 */
	private String nomeCampo;

	private String nomePessoa = "";

	private String mensagemComplementoConfirmativa = "";

	public static PessoaJuridicaEspecificacao getInstance(
		boolean mensagemConfirmativa, String nomeCampo, String nomePessoa, String mensagemComplementoConfirmativa) {
		if (pessoaJuridicaEspecificacao == null) {
			pessoaJuridicaEspecificacao = new PessoaJuridicaEspecificacao();
		}
		pessoaJuridicaEspecificacao.permitirMensagemConfirmativa = mensagemConfirmativa;
		pessoaJuridicaEspecificacao.nomeCampo = nomeCampo;
		pessoaJuridicaEspecificacao.nomePessoa = nomePessoa;
		pessoaJuridicaEspecificacao.mensagemComplementoConfirmativa = mensagemComplementoConfirmativa;
		return pessoaJuridicaEspecificacao;
	}
	/**
	 * Defaults: no confirmation message, default field name, empty person label and no complement
	 * text.
	 */
	public static PessoaJuridicaEspecificacao getInstance() {
		return getInstance(false, null, "", "");
	}

	private PessoaJuridicaEspecificacao() {}

	@Override
	public String getCodigo() {
		throw new NaoImplementadoException();
	}
	
	private String tratarNome() {
	  return StringUtils.nvl(nomeCampo, NUMERO_CNPJ);
	}

	@Override
	public ResultadoValidacao validar(Pessoa pessoaJuridica) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		if (validarObjetoObrigatorio(pessoaJuridica, "Pessoa jurídica")) {
			if (pessoaJuridica instanceof PessoaJuridica) {
				String numeroCnpj = ((PessoaJuridica) pessoaJuridica).getNumeroCnpj();

				// Kept so the caller can read it through isMensagemConfirmada after validar.
				mensagemConfirmada = pessoaJuridica.isCampoConfirmado(tratarNome());
				if (validarCampoObrigatorio(numeroCnpj, tratarNome(), TipoCampoEnum.CNPJ, "CNPJ") && !mensagemConfirmada) {
					if (permitirMensagemConfirmativa) {						
						adicionarMensagemCampoConfirmacao(tratarNome(),
							!ValidadorUtils.isCNPJValido(numeroCnpj), "CNPJ do(a) " + nomePessoa + " inválido! " + mensagemComplementoConfirmativa);
					} else {
					adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), tratarNome(), TipoCampoEnum.CNPJ,
									"CNPJ do(a) " + nomePessoa + " inválido!");
					}
				}

	      // The name is required whatever the CNPJ outcome.
	      validarCampoObrigatorio(pessoaJuridica.getNome(), "nome", "Nome da pessoa jurídica");
			} else {
				adicionarMensagemErro("A pessoa informada não é uma pessoa jurídica.");
			}
		}
		return resultadoValidacao;
	}
	public boolean isMensagemConfirmada() {
		return mensagemConfirmada;
	}

}
