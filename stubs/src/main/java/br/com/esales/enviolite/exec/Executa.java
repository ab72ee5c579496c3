// STAND-IN (substituto) da biblioteca de envio br.com.esales.enviolite de 2012, que não está no Maven Central. Não é o código original.
package br.com.esales.enviolite.exec;

import br.com.esales.enviolite.PropertyLoader;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TransportadorClienteRapido;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * STAND-IN de br.com.esales.enviolite.exec.Executa (biblioteca de envio de
 * 2012, fora do Maven Central). Não fala o protocolo original: envia o arquivo
 * pelo cliente de <code>arquitetura.envioarquivo</code> ao host/porta
 * SERVERHOST/SERVERPORT carregados em {@link PropertyLoader} (ex.: o servidor
 * stand-in local) e grava o recibo devolvido em
 * <code>PROTOCOLODIR/&lt;nome do arquivo&gt;.RECIBO</code> (ou, sem
 * PROTOCOLODIR, no diretório de destino do recibo).
 */
public final class Executa {

	private Executa() {
	}

	/**
	 * @param caminhoArquivo arquivo a enviar
	 * @param listener recebe o progresso do envio
	 * @param dirDestinoRecibo diretório do recibo, quando PROTOCOLODIR não está definido
	 * @param versao versão do sistema que envia
	 * @param tipo tipo do envio
	 * @throws TSEException se o servidor não aceitar o arquivo ou não puder ser alcançado
	 */
	public static void enviaArquivo(String caminhoArquivo, ExecutaListener listener, String dirDestinoRecibo, String versao,
			String tipo) throws Exception {
		File file = new File(caminhoArquivo);
		Properties properties = new Properties();
		properties.setProperty(Propriedade.SERVER_HOST.getChave(), PropertyLoader.get("SERVERHOST"));
		properties.setProperty(Propriedade.SERVER_PORT.getChave(), PropertyLoader.get("SERVERPORT"));
		PropriedadesConfiguraveis.setPropertiesAlternativas(properties);

		Message resposta = new TransportadorClienteRapido().enviarSincronizado(file,
				PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO), Charset.forName("UTF-8"));
		if (resposta.getType() != MessageType.FAST_TRANSFER_SUCCESS) {
			throw new TSEException(String.format("Arquivo %s não enviado (versão %s, tipo %s): %s", file.getName(), versao, tipo,
					resposta));
		}
		listener.listen(file, (int) file.length(), file.length(), file.length());

		String protocoloDir = PropertyLoader.get("PROTOCOLODIR");
		File diretorioRecibo = new File(protocoloDir != null ? protocoloDir : dirDestinoRecibo);
		diretorioRecibo.mkdirs();
		OutputStream out = new FileOutputStream(new File(diretorioRecibo, file.getName() + ".RECIBO"));
		try {
			out.write(String.valueOf(resposta.get(Parameter.VALIDATION_RESULT)).getBytes(Charset.forName("UTF-8")));
		} catch (IOException e) {
			throw new TSEException(e.getMessage());
		} finally {
			out.close();
		}
	}
}
