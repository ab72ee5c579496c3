/*
 * Validates a receipt document-type detail. It first runs the shared checks of the base class.
 * Only when those pass and the detail really is a DetalheTipoDocumentoRecibo does it check the
 * receipt number. For an expense paid to a legal entity, it then either records message M41 as a
 * data-check entry or asks for that confirmation. All outcomes go into the inherited
 * resultadoValidacao, which the method also returns.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

final class DetalheTipoDocumentoReciboEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

	private static final long serialVersionUID = -6630263797056744795L;

	/**
	 * Field key under which the receipt-number messages are filed, paired with the label "Nº do
	 * recibo".
	 */
	public static final String NUMERO_DOCUMENTO = "numeroDocumento";

	@Override
	public ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {
		// Stores the base result in the inherited field, so the helper checks below add their
		// messages to this same result.
		this.resultadoValidacao = super.validar(detalheTipoDocumento);

		// A detail of another subtype, or one that already failed the base checks, is returned
		// with only the base result.
		if (this.resultadoValidacao.isValido() && detalheTipoDocumento instanceof DetalheTipoDocumentoRecibo) {
			DetalheTipoDocumentoRecibo tipoDocumento = (DetalheTipoDocumentoRecibo) detalheTipoDocumento;

			// The zero-only and maximum-length checks run only when the required-field check
			// returns true, so an absent number yields a single message.
			if (validarCampoObrigatorio(tipoDocumento.getNumeroDocumento(), NUMERO_DOCUMENTO, "Nº do recibo")) {
				validarSomenteZero(tipoDocumento.getNumeroDocumento(), NUMERO_DOCUMENTO, "Nº do recibo");
				validarTamanhoMaximoCampo(tipoDocumento.getNumeroDocumento(), tipoDocumento.getTamanhoNumeroDocumento(), NUMERO_DOCUMENTO, "Nº do recibo");
			}

			/**
			 * Despesa com favorecido pessoa jurídica: exige confirmação do recibo.
			 */
			if (detalheTipoDocumento.getLancamento() instanceof Despesa) {
				Despesa despesa = (Despesa) detalheTipoDocumento.getLancamento();

				// The expense must have a favorecido here, since its person type is read without a
				// null check.
				if (TipoPessoaEnum.JURIDICA.equals(despesa.getFavorecido().getTipoPessoa())) {
					// Once the user has confirmed M41, it is logged through ConferirDadosHandler
					// under ERRO_DESPESAS; until then a confirmation request flagged true is added
					// to the result.
					if (despesa.isCampoConfirmado("spce.fase1.uc09.M41")) {
						ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc09.M41"), this.getPrestador(),
								Erro.ERRO_DESPESAS);
					}

					else {
						this.adicionarMensagemCampoConfirmacao("spce.fase1.uc09.M41", true, MensagemFase1Reader.getString("spce.fase1.uc09.M41"));
					}
				}
			}
		}

		return this.resultadoValidacao;
	}
}
