/*
 * Validates a party directorate. It requires an organ and its abrangência, checks the electoral
 * unit against that abrangência through PessoaEspecificacaoHelper, and then checks the CNPJ when
 * the filer rules call for it. The single shared instance holds a complement text that each
 * getInstance call overwrites and that is appended to the field labels, so getInstance must be
 * called with the wanted complement right before validar. Each validar call starts a new result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificação relativa a pessoa da direção partidária.
 * 
 */
final class PessoaDiretorioPartidarioEspecificacao
	extends AbstractEspecificacao<PessoaDiretorioPartidario> {

	/**
	 * Serial UID 
	 */
	private static final long serialVersionUID = 579868824716740164L;
	/**
	 * Created lazily on the first call and reused afterwards.
	 */
	private static PessoaDiretorioPartidarioEspecificacao pessoaPessoaDiretorioPartidarioEspecificacao;
	/**
	 * Suffix appended to the messages; the committee specification sets it to an empty string.
	 */
	private String mensagemComplementar;
	
	private PessoaDiretorioPartidarioEspecificacao() {
		// nada a fazer.
	}

	/**
	 * @return instancia dessa classe (singleton).
	 */
	public static PessoaDiretorioPartidarioEspecificacao getInstance(
			String mensagemComplementar) {
		
		if (PessoaDiretorioPartidarioEspecificacao.pessoaPessoaDiretorioPartidarioEspecificacao == null) {
			PessoaDiretorioPartidarioEspecificacao.pessoaPessoaDiretorioPartidarioEspecificacao = 
					new PessoaDiretorioPartidarioEspecificacao();
		}
		
		// Set on every call, including when the instance already exists.
		PessoaDiretorioPartidarioEspecificacao.pessoaPessoaDiretorioPartidarioEspecificacao.mensagemComplementar = 
				mensagemComplementar;
		
		return PessoaDiretorioPartidarioEspecificacao.pessoaPessoaDiretorioPartidarioEspecificacao;
	}

	/**
	 * Pra começar, valida todos os campos dessa classe.
	 * 
	 * @param pessoaDiretorioPartidario é o objeto de negócio.
	 * 
	 * @return um {@link ResultadoValidacao} com os erros encontrados ou não.
	 */
	@Override
	public ResultadoValidacao validar(final PessoaDiretorioPartidario pessoaDiretorioPartidario) {
		// A fresh result per call keeps errors from an earlier validation from carrying over.
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		if (this.resultadoValidacao.isValido()) {

			final Orgao orgao = pessoaDiretorioPartidario.getOrgao();
			if (validarCampoComboBeanObrigatorio(orgao, "orgao", 
					"Esfera partidária " + this.mensagemComplementar )) {

				final String mensagem = "Abrangência da esfera partidária " + this.mensagemComplementar;
				final AbrangenciaCargoOrgao abrangencia = orgao.getAbrangencia();
				if (validarCampoObrigatorio(abrangencia,
						"orgao.Abrangencia", mensagem)) {

					// The helper adds its messages through this specification, so they end up in
					// this result.
					PessoaEspecificacaoHelper.tratarAbrangencia(this, abrangencia,
							pessoaDiretorioPartidario.getUe());

					this.verificarCnpjObrigatorio(pessoaDiretorioPartidario);

				}
			}
		}

		return this.resultadoValidacao;
	}

	/**
	 * Verifica se o CNPJ é obrigatório.
	 * 
	 * @param pessoaDiretorioPartidario
	 */
	private void verificarCnpjObrigatorio(
			final PessoaDiretorioPartidario pessoaDiretorioPartidario) {
		// The CNPJ is skipped only when the directorate is the current filer but the helper does
		// not report it as a directorate filer.
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(pessoaDiretorioPartidario)) {
			this.validarCNPJ(pessoaDiretorioPartidario);
		}
		else if (!pessoaDiretorioPartidario.isPrestadorContaAtual()){
			this.validarCNPJ(pessoaDiretorioPartidario);
		}
	}

	/**
	 * Valida o CNPJ.
	 * 
	 * @param pessoaDiretorioPartidario
	 */
	public void validarCNPJ(final PessoaDiretorioPartidario pessoaDiretorioPartidario) {

		final String numeroCnpj = pessoaDiretorioPartidario.getNumeroCnpj();
		// An empty number gets only the "required" message, because the format check below
		// requires a non-empty value.
		boolean isNumeroCnpjNulo = StringUtils.isEmpty(numeroCnpj);

		this.adicionarMensagemCampo(
			isNumeroCnpjNulo,
			"numeroCnpj",
			TipoCampoEnum.CNPJ,
			"Cnpj " + this.mensagemComplementar + " é obrigatório.");

		// A number with an invalid format is reported only when the user has not confirmed the
		// numeroCnpj field; a confirmed field suppresses the message.
		boolean condicao = !isNumeroCnpjNulo
			&& !ValidadorUtils.isCNPJValido(numeroCnpj)
			&& !pessoaDiretorioPartidario.isCampoConfirmado("numeroCnpj");
		this.adicionarMensagemCampo(condicao, "numeroCnpj", TipoCampoEnum.CNPJ,
			MensagemFase1Reader.getString("spce.fase1.uc11.M2"));
	}

	@Override
	public String toString() {
		return "SPCE.FASE1.UC01.CJ02";
	}
}
