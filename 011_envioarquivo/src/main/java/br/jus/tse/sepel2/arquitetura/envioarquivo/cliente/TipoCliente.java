package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

/**
 * Modos de uso do cliente de envio de arquivos.
 */
public enum TipoCliente {

	/** Envia, na hora, o arquivo escolhido ({@link TransportadorClienteRapido}). */
	ENVIO_IMEDIATO,
	/** Monitora um diretório e envia os arquivos que nele aparecem ({@link TransportadorClienteWatchDirSincrono}). */
	MONITORACAO_DIRETORIO;
}
