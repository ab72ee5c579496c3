package br.jus.tse.sepel2.arquitetura.envioarquivo.util;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TipoCliente;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Propriedades configuráveis do cliente de envio de arquivos (ver
 * {@link PropriedadesConfiguraveis}). A chave de cada propriedade, no arquivo
 * de propriedades, é o próprio nome da constante.
 */
public enum Propriedade {

	/** Host do servidor de recepção. */
	SERVER_HOST("Servidor", TipoCliente.ENVIO_IMEDIATO, TipoCliente.MONITORACAO_DIRETORIO),
	/** Porta do servidor de recepção. */
	SERVER_PORT("Porta", TipoCliente.ENVIO_IMEDIATO, TipoCliente.MONITORACAO_DIRETORIO),
	/** Código do tipo de arquivo enviado. */
	TIPO_ARQUIVO("Tipo de arquivo", TipoCliente.ENVIO_IMEDIATO, TipoCliente.MONITORACAO_DIRETORIO),
	/** Tamanho, em bytes, do buffer usado para enviar o arquivo. */
	TAMANHO_BUFFER_ENVIO_ARQUIVO("Buffer de envio (bytes)", TipoCliente.ENVIO_IMEDIATO, TipoCliente.MONITORACAO_DIRETORIO),
	/** Diretório monitorado: os arquivos que nele aparecem são enviados. */
	DIR_MONITORED("Diretório monitorado", TipoCliente.MONITORACAO_DIRETORIO),
	/** Diretório das transmissões pendentes (uma pasta por sessão). */
	DIR_PENDING("Diretório de pendentes", TipoCliente.MONITORACAO_DIRETORIO),
	/** Diretório das transmissões concluídas. */
	DIR_CONCLUDED("Diretório de concluídos", TipoCliente.MONITORACAO_DIRETORIO),
	/** Intervalo, em segundos, entre duas verificações do diretório monitorado. */
	FREQUENCIA_VERIFICACAO_DIRETORIO_EM_SEGUNDOS("Frequência de verificação (s)", TipoCliente.MONITORACAO_DIRETORIO),
	/** Quantidade de threads que abrem novas sessões de transmissão. */
	TAMANHO_POOL_NOVAS_SESSOES("Threads de novas sessões", TipoCliente.MONITORACAO_DIRETORIO),
	/** Quantidade de threads que enviam arquivos. */
	TAMANHO_POOL_ENVIO_ARQUIVOS("Threads de envio", TipoCliente.MONITORACAO_DIRETORIO);

	private final String descricao;
	private final List<TipoCliente> tiposCliente;

	private Propriedade(String descricao, TipoCliente... tiposCliente) {
		this.descricao = descricao;
		this.tiposCliente = Arrays.asList(tiposCliente);
	}

	/**
	 * @return chave da propriedade no arquivo de propriedades.
	 */
	public String getChave() {
		return name();
	}

	/**
	 * @return as propriedades que o tipo de cliente usa, na ordem de declaração.
	 */
	public static List<Propriedade> getPropriedadesAplicaveis(TipoCliente tipoCliente) {
		List<Propriedade> aplicaveis = new ArrayList<Propriedade>();
		for (Propriedade propriedade : values()) {
			if (propriedade.tiposCliente.contains(tipoCliente)) {
				aplicaveis.add(propriedade);
			}
		}
		return aplicaveis;
	}

	@Override
	public String toString() {
		return descricao;
	}
}
