/*
 * Validates a cheque resource detail. The cheque number is mandatory and limited in length, and
 * both the destination and origin bank accounts are checked through the inherited helpers. The
 * factory reaches this class by appending Especificacao to the detail's simple class name. The
 * loose-cheque specification extends this class to reuse these rules.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

class DetalheEspecieRecursoChequeEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

	private static final long serialVersionUID = -5594920800680066955L;

	public static final String CAMPO_NUMERO_DOCUMENTO = "numeroDocumento";
	/**
	 * Inclusive limit on the cheque number length in characters: a 20-character number passes, and
	 * a 21-character one adds a message.
	 */
	public static final int TAMANHO_MAXIMO_CAMPO = 20;
	public static final int VALOR_MINIMO_CAMPO = 1;

	/**
	 * Construtor da Classe Inteligente
	 * @param servicoContaBancaria content ServicoContaBancaria
	 * @param prestador Prestador
	 */
	public DetalheEspecieRecursoChequeEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador ) {
		super(servicoContaBancaria, prestador);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		if(verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoCheque.class)) {
			String numeroDocumento = ((DetalheEspecieRecursoCheque)detalheEspecieRecurso).getNumeroDocumento();
			// The length check runs only when validarCampoObrigatorio returns true, while the two
			// account checks below run either way.
			if (validarCampoObrigatorio(numeroDocumento, CAMPO_NUMERO_DOCUMENTO, TipoCampoEnum.STRING, "N° do cheque")) {
				this.verificarTamanhoMaximo(numeroDocumento);
			}
			this.verificarContaBancariaDestino(detalheEspecieRecurso);
			this.verificarContaBancariaOrigem(detalheEspecieRecurso);
		}
	}

	/**
	 * Verificar tamanho maximo do campo
	 * @param numeroDocumento String
	 * @throws NumberFormatException exceção - NumberFormatException
	 */
	private void verificarTamanhoMaximo(String numeroDocumento) throws NumberFormatException {
		// Counts characters rather than digits, so letters or spaces count toward the limit too.
		boolean maiorQueTamanhoMaximo = numeroDocumento.length() > TAMANHO_MAXIMO_CAMPO;
		if (maiorQueTamanhoMaximo) {
			adicionarMensagemCampo(CAMPO_NUMERO_DOCUMENTO, "N° do cheque deve possuir no máximo "+TAMANHO_MAXIMO_CAMPO+" dígitos!");
		}
	}
}
