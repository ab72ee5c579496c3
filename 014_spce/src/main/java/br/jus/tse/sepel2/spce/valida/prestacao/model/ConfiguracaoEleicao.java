package br.jus.tse.sepel2.spce.valida.prestacao.model;

/**
 * Classe responsável por reter as informações que são variantes de um ano de
 * eleição para outro. Ex:. qtd dos arquivos
 *
 */
public interface ConfiguracaoEleicao
{
	/**
	 * Keys for getProperty. Its result is Object, so callers cast it to the type each key stores.
	 */
	String CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA = "CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA";

	String CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA = "CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA";

	String CHAVE_ARQUIVO_UPDATER = "CHAVE_ARQUIVO_UPDATER";
	String ARQUIVO_CRCS = "ARQUIVO_CRCS";
	String ARQUIVO_INFOS = "ARQUIVO_INFOS";
	String ARQUIVO_EXTRATO = "ARQUIVO_EXTRATO";
	String ARQUIVO_QUALIFICACOES = "ARQUIVO_QUALIFICACOES";
	String ARQUIVO_PESSOA = "ARQUIVO_PESSOA";
	String ARQUIVO_ATIVACAO_RECIBO = "ARQUIVO_ATIVACAO_RECIBO";
	String QUANTIDADE_MINIMA_ARQUIVOS_EPC = "QUANTIDADE_MINIMA_ARQUIVOS_EPC";

	Object getProperty(String chave);

}
