package br.jus.tse.sepel2.spce.componentes.util;

/*
 * Campo candidato
 */
public class TamanhoCampos {

	/**
	 * Nome do candidato.
	 */
	public static final int NOME_LENGTH = 150;

	/**
	 * Numero do candidato.
	 */
	public static final int NR_CAND_LENGTH = 5;

	/*
	 * Campo eleitor
	 */
	/**
	 * Titulo de eleitor.
	 */
	public static final int TITULO_ELEITOR_LENGTH = 12;

	/*
	 * Campos Endereco
	 */
	/**
	 * Logradouro.
	 */
	public static final int LOGRADOURO_LENGTH = 150;

	/**
	 * Numero do Logradouro.
	 */
	public static final int NR_LOGRADOURO_LENGTH = 10;

	/**
	 * Complemento.
	 */
	public static final int COMPLEMENTO_LENGTH = 100;

	/**
	 * Bairro.
	 */
	public static final int BAIRRO_LENGTH = 100;

	/**
	 * Email candidato.
	 */
	public static final int EMAIL_LENGTH = 80;

	/**
	 * Digito verificador conta bancaria.
	 */
	public static final int DV_LENGTH = 2;

	/**
	 * Numero agencia bancaria.
	 */
	public static final int AGENCIA_LENGTH = 10;

	/**
	 * Numero conta bancaria.
	 */
	public static final int CONTA_LENGTH = 15;

	/**
	 * Tipo de lançamento.
	 */
	public static final int TIPO_LANCAMENTO_LENGTH = 255;

	/*
	 * Campos recibo
	 */
	/**
	 * Numero do Recibo eleitoral.
	 */
	public static final int NR_RECIBO_ELEITORAL_LENGTH = 6;

	/**
	 * Prefixo do recibo eleitoral.
	 */
	public static final int PREFIXO_RECIBO_ELEITORAL_LENGTH = 14;

	/*
	 * Campos Documento Fiscal
	 */
	/**
	 * Número do documento.
	 */
	public static final int NUMERO_DOCUMENTO_LENGTH = 23;

	/**
	 * Número do documento para Lançamento de Cheque.
	 */
	public static final int NUMERO_DOCUMENTO_CHEQUE_LENGTH = NUMERO_DOCUMENTO_LENGTH;

	/**
	 * Número do documento para Lançamento de TED/DOC.
	 */
	public static final int NUMERO_DOCUMENTO_TED_DOC_LENGTH = NUMERO_DOCUMENTO_LENGTH;

	/**
	 * Número do documento para Lançamento de ECF.
	 */
	public static final int NUMERO_DOCUMENTO_ECF_LENGTH = NUMERO_DOCUMENTO_LENGTH;

	/**
	 * Número do documento para Lançamento de COO.
	 */
	public static final int NUMERO_DOCUMENTO_COO_LENGTH = NUMERO_DOCUMENTO_LENGTH;

	/**
	 * Número do documento para Lançamento de CCF.
	 */
	public static final int NUMERO_DOCUMENTO_CCF_LENGTH = NUMERO_DOCUMENTO_LENGTH;

	/**
	 * Número do documento para Lançamento de NFE.
	 */
	public static final int NUMERO_DOCUMENTO_NFE_LENGTH = 44;

	/**
	 * Número de série da nota fiscal para Lançamento de NF.
	 */
	public static final int NUMERO_SERIE_NF_LENGTH = NUMERO_DOCUMENTO_LENGTH;

	/**
	 * Descrição do lançamento Cheque.
	 */
	public static final int DESCRICAO_LENGTH = 100;

	/**
	 * Descrição outros documentos (não ECF/COO/CCF/NF/DOCUMENTO/CHEQUE/NFE).
	 */
	public static final int DESCRICAO_OUTROS_DOCUMENTO_LENGTH = 100;

	/**
	 * Número de autorização de impressão do Documento Fiscal.
	 */
	public static final int NR_AUTORIZACAO_LENGTH = 23;

	/**
	 * Quantidade do Lançamento.
	 */
	public static final int QUANTIDADE_LENGTH = 9;
}
