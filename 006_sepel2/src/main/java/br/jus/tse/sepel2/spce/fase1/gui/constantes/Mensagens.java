/*
 * Holds the fixed Portuguese texts that screens show in success, error and confirmation dialogs,
 * grouped by the kind of record they concern. Most are string literals, but three are fetched
 * through MensagemFase1Reader.getString while the class initializes. That lookup happens once, on
 * first use of any member, and if it throws, the language reports an initialization error for the
 * whole class.
 */
package br.jus.tse.sepel2.spce.fase1.gui.constantes;

import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Final with a private constructor, so it is never instantiated or extended and serves only as a
 * static holder.
 */
public final class Mensagens {

	private static final String SALVO_SUCESSO = "salvo com sucesso!";
	private static final String SALVA_SUCESSO = "salva com sucesso!";

	/**
	 * Literal static final Strings are compile-time constants that the compiler copies into every
	 * class using them, so an edited text takes effect there only after those classes are
	 * recompiled.
	 */
	public static final String DADOS_GRAVADOS = "Dados gravados com sucesso.";
	public static final String REGISTRO_EXCLUIDO = "Registro excluído com sucesso.";
	public static final String CONFIRMA_EXCLUSAO = "Confirma a exclusão?";
	public static final String TITULO_SUCESSO = "Sucesso";
	public static final String TITULO_ERRO = "Erro";
	public static final String TITULO_CONFIRMACAO = "Confirmação";

	/**
	 * Many per-record save messages repeat the text of DADOS_GRAVADOS, yet each is its own field,
	 * so rewording one leaves the rest unchanged.
	 */
	public static final String CANDIDATO_SALVO = "Dados gravados com sucesso.";
	public static final String CANDIDATO_JA_CADASTRADO = "Candidato já cadastrado - Deseja rever os lançamentos?";

	public static final String SAIR_SISTEMA = "Confirma saída do sistema?";

	public static final String ADM_FINANCEIRO_SALVO = "Dados gravados com sucesso.";
	public static final String ADM_FINANCEIRO_CONFIRMA_EXCLUSAO = "Confirma a exclusão deste registro?";
	public static final String ADM_FINANCEIRO_EXCLUIDO = "Registro excluído com sucesso.";

	public static final String CONTA_BANCARIA_SALVO = "Dados gravados com sucesso.";
	public static final String CONTA_BANCARIA_CONFIRMA_EXCLUSAO = "Confirma a exclusão desta conta bancária?";
	public static final String CONTA_BANCARIA_EXCLUIDO = "Conta bancária excluída com sucesso.";

	public static final String RECEITA_SALVA = "Dados gravados com sucesso.";
	public static final String RECEITA_CONFIRMA_EXCLUSAO = "Confirma a exclusão desta receita? ";
	public static final String RECEITA_EXCLUIDA = "Receita excluída com sucesso.";

	public static final String DESPESA_SALVA = "Dados gravados com sucesso.";
	/**
	 * Not a compile-time constant: the text is looked up by key at class initialization and read
	 * at run time, not copied into callers.
	 */
	public static final String DESPESA_CONFIRMA_EXCLUSAO = MensagemFase1Reader.getString("spce.fase1.uc11.M18");
	public static final String DESPESA_EXCLUIDA = "Despesa excluída com sucesso.";

	public static final String DOACAO_LANCADA = "Doação lançada com sucesso.";
	public static final String DOACAO_SALVA = "Dados gravados com sucesso.";
	/**
	 * Uses the same key as DESPESA_CONFIRMA_EXCLUSAO, so both confirmations show identical text.
	 */
	public static final String DOACAO_CONFIRMA_EXCLUSAO = MensagemFase1Reader.getString("spce.fase1.uc11.M18");
	public static final String DOACAO_EXCLUIDA = "Doação excluída com sucesso.";

	public static final String DIRECAO_PARTIDARIA_SALVA_SUCESSO = "Dados gravados com sucesso.";
	public static final String DIRECAO_PARTIDARIA_JA_CADASTRADA = "Direção Partidária já cadastrada - Deseja rever os lançamentos?";

	public static final String COMITE_FINANCEIRO_SALVA_SUCESSO = "Dados gravados com sucesso.";
	public static final String COMITE_FINANCEIRO_JA_CADASTRADA = "Comitê Financeiro já cadastrada - Deseja rever os lançamentos?";

	/**
	 * The embedded newlines split the dialog text into lines. The text says that unchecking the
	 * option removes the linked bank reconciliation, and that this removal must still be confirmed
	 * with the save button.
	 */
	public static final String CONCILIACAO_BANCARIA_EXCLUSAO = "Ao desmarcar esta opção o sistema excluirá a "
			+ "conciliação bancária vinculada a esta conta bancária.\nSendo necessário confirmar no " + "botão gravar.\n" + "Confirma a exclusão?";

	public static final String RECIBO_ELEITORAL_SALVO = "Dados gravados com sucesso.";
	public static final String RECIBO_ELEITORAL_EXCLUIDO = "Faixa do recibo eleitoral excluída com sucesso.";
	public static final String RECIBO_ELEITORAL_CONFIRMA = MensagemFase1Reader.getString("spce.fase1.uc14.M1");

	/**
	 * Wrapped in HTML with a font size of 3, so it reads correctly only in a component that
	 * renders HTML; shown as plain text, the tags would appear literally.
	 */
	public static final String INFORMACAO_CNPJ_VINC_PRESIDENTE = "<html><font size=3>A informação do CNPJ está "
			+ "vinculada ao CPF do presidente do Comitê Financeiro informado na tela " + "de \"Membros\".</font></html>";
	
	public static final String VALOR_NAO_ZERO = "O valor não pode ser igual a zero."; 

	public static final String BEM_PERMANENTE_JA_ALIENADO = "Este bem permanente já foi alienado ou doado a outro prestador de contas.\nNão é possível a sua exclusão ou alteração."; 	
	
	public static final String CERTIFIQUE_TIPO_ENTREGA = "Certifique-se de que foi selecionada a opção correta para o tipo de entrega\n" +  
	                                                       "(Final, 1ª Parcial ou 2ª Parcial) na tela de Qualificação do Candidato / Partido.\nConfirma a geração?";

	public static final String PRESTACAO_RETIFICADORA_CONFIRMA = "Prestação de contas retificadora! \nConfirma?";
	private Mensagens() {
		// construtor privado para evitar instanciação
	}
}
