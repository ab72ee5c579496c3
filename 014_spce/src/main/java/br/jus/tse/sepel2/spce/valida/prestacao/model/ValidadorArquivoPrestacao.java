/*
 * Contract for the per-year validators built by ValidadorFactory; AbstractValidadorPrestacao
 * supplies validarEntregaPrestacaoComInfos as validarEntregaPrestacao followed by retornaInfos,
 * and reads every text file with DEFAULT_CHARSET.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;

import java.io.File;

public interface ValidadorArquivoPrestacao {

	String DEFAULT_CHARSET = "ISO-8859-1";
	/**
	 * The value, not the constant name, is the registry key looked up for the expected version.
	 */
	public static final String ARQUIVO_VERSAO_ESPERADA = "ARQUIVO_VERSAO_EXPERADA";
	
	public static final String ARQUIVO_ENTREGA_INVALIDO_MOTIVO = "Arquivo de entrega inválido. \n\nMotivo: \n\t";

	void validarEntregaPrestacao(final File file) throws ArquivoException;

	EntregaPrestacaoInfo retornaInfos(File file) throws ArquivoException;
	
	EntregaPrestacaoInfo validarEntregaPrestacaoComInfos(File file) throws ArquivoException;

	void validarCrcObrigatorios(final long crc, final String nomeArquivo, final String nomeArquivoAtivacao) throws Sepel2Exception;
}
