/*
 * Validates a cheque detail. The cheque number is required. When validarCampoObrigatorio accepts
 * it, the number is checked against an all-zero value and against a 23-character maximum. Both the
 * destination and the origin bank account checks then run whatever the number's outcome. The
 * length check is local and adds a fixed-text message on numeroDocumento.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

class DetalheEspecieRecursoChequeEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = -5594920800680066955L;

    /** Nome do campo {@code numeroDocumento} */
    public static final String CAMPO_NUMERO_DOCUMENTO = "numeroDocumento";

    /** Tamanho máximo do campo {@code numeroDocumento} */
    public static final int TAMANHO_MAXIMO_CAMPO = 23;

    /** Valor mínimo do campo {@code numeroDocumento} */
    public static final int VALOR_MINIMO_CAMPO = 1;

    public DetalheEspecieRecursoChequeEspecificacao(ServicoContaBancaria servicoContaBancaria,
					final Prestador prestador) {
	super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalhe) {
	if (verificarTipo(detalhe, DetalheEspecieRecursoCheque.class)) {

		String numeroDocumento = ((DetalheEspecieRecursoCheque) detalhe).getNumeroDocumento();

		// The format and length checks are nested under the required-field check, so an absent
		// number is never measured by length() below.
		if (validarCampoObrigatorio(numeroDocumento, CAMPO_NUMERO_DOCUMENTO, TipoCampoEnum.STRING,
			"N° do cheque")) {
			// The label "N° do cheque" is reused in every message, so the user sees the cheque
			// wording rather than the generic document one.
			validarSomenteZero(numeroDocumento, CAMPO_NUMERO_DOCUMENTO, "N° do cheque");

			verificarTamanhoMaximo(numeroDocumento);
		}
		
		// Both account checks run even when the cheque number failed; the destination check comes
		// first, then the origin check.
		verificarContaBancariaDestino(detalhe);
		verificarContaBancariaOrigem(detalhe);
	}
    }

	/**
	 * @param numeroDocumento
	 * @throws NumberFormatException
	 */
	private void verificarTamanhoMaximo(String numeroDocumento) throws NumberFormatException {
		// Counts characters with String.length(). A 23-character number passes; a 24-character
		// number is flagged.
		boolean maiorQueTamanhoMaximo = numeroDocumento.length() > TAMANHO_MAXIMO_CAMPO;

		if (maiorQueTamanhoMaximo) {
			// The literal 23 in the message text is not tied to TAMANHO_MAXIMO_CAMPO, so changing
			// the constant means editing this text too.
			adicionarMensagemCampo(CAMPO_NUMERO_DOCUMENTO, "N° do cheque deve possuir no máximo 23 dígitos!");
		}
	}
}
