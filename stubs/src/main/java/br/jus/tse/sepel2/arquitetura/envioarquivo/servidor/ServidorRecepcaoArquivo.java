// STAND-IN (substituto) do servidor de recepção de arquivos do TSE, para uso local (127.0.0.1). Não é o servidor real.
package br.jus.tse.sepel2.arquitetura.envioarquivo.servidor;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.envioarquivo.exception.ExcecaoErroSistema;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.TransmissionType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.tipo.ErroNegocial;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.IOUtils;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.recepcaoarquivo.pojo.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.valida.prestacao.ValidadorFactory;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * STAND-IN do servidor de recepção de arquivos do TSE (não é o servidor real).
 * <p>
 * Servidor pequeno, só em loopback (127.0.0.1), que fala o protocolo do
 * cliente de <code>arquitetura.envioarquivo</code>: cada conexão é uma troca de
 * {@link Message}s; quando a requisição anuncia bytes
 * (<code>FAST_TRANSFER_REQUEST</code>, <code>TRANSFER_BYTES_REQUEST</code>),
 * responde <code>READY_TO_RECEIVE_BYTES</code>, lê os bytes anunciados,
 * confere tamanho e MD5, grava o arquivo em
 * <code>&lt;diretório&gt;/&lt;sessão&gt;/&lt;nome do arquivo&gt;</code> e
 * responde com um recibo em <code>VALIDATION_RESULT</code>. Para o tipo da
 * prestação de contas (<code>jet.file</code>), o recibo traz depois de
 * "Extrato " o extrato que o arquivo recebido carrega, completado com o
 * cabeçalho da recepção, como o cliente o lê; para os demais tipos, o início
 * do MD5. Sempre autoriza transmissão completa (<code>FULL</code>). As sessões
 * ficam só em memória.
 * <p>
 * Uso: <code>java ... ServidorRecepcaoArquivo [porta=1100] [diretório=recepcao] [tipos aceitos, ex.: 8792,3838]</code>.
 * O cliente é apontado para ele pelas propriedades <code>SERVER_HOST</code> e
 * <code>SERVER_PORT</code> (arquivo <code>envioarquivo.properties</code>).
 */
public class ServidorRecepcaoArquivo {

	private static final Logger LOGGER = LoggerFactory.getLogger(ServidorRecepcaoArquivo.class);
	private static final Charset CHARSET_RESPOSTA = Charset.forName("UTF-8");
	private static final int PORTA_PADRAO = 1100;
	private static final int TAMANHO_RECIBO = 16;
	private static final int TAMANHO_BUFFER = 8192;
	private static final String SITUACAO_RECEPCIONADO = "11";
	private static final String MENSAGEM_RECEPCIONADO = "Arquivo recepcionado pelo servidor de recepcao (stand-in)";

	private final int porta;
	private final File diretorio;
	private final Set<String> tiposAceitos;
	private final Map<String, Sessao> sessoes = new ConcurrentHashMap<String, Sessao>();
	private ServerSocket serverSocket;

	/**
	 * @param porta porta em 127.0.0.1 (0: uma porta livre qualquer)
	 * @param diretorio onde os arquivos recebidos são gravados
	 * @param tiposAceitos códigos de tipo de arquivo aceitos (vazio: qualquer código numérico)
	 */
	public ServidorRecepcaoArquivo(int porta, File diretorio, Set<String> tiposAceitos) {
		this.porta = porta;
		this.diretorio = diretorio;
		this.tiposAceitos = tiposAceitos;
	}

	/**
	 * Abre a porta e passa a atender conexões numa thread própria.
	 */
	public void iniciar() throws IOException {
		serverSocket = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(new Runnable() {
			public void run() {
				atenderConexoes();
			}
		}, "servidor-recepcao-arquivo");
		thread.setDaemon(true);
		thread.start();
		LOGGER.info(String.format("Servidor de recepção (stand-in) em 127.0.0.1:%d, gravando em %s", getPorta(),
				diretorio.getAbsolutePath()));
	}

	/**
	 * @return porta em que o servidor atende
	 */
	public int getPorta() {
		return serverSocket.getLocalPort();
	}

	public void parar() {
		IOUtils.closeGently(serverSocket);
	}

	private void atenderConexoes() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket socket = serverSocket.accept();
				new Thread(new Runnable() {
					public void run() {
						atender(socket);
					}
				}).start();
			} catch (IOException e) {
				if (!serverSocket.isClosed()) {
					LOGGER.warn(null, e);
				}
			}
		}
	}

	private void atender(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			byte[] bytes = new byte[Message.TAMANHO_MAXIMO_MENSAGEM];
			int lidos = in.read(bytes);
			Message resposta;
			try {
				Message requisicao = Message.fromString(new String(bytes, 0, Math.max(lidos, 0), Charset.defaultCharset()));
				resposta = responder(requisicao, in, out);
			} catch (Exception e) {
				ExcecaoErroSistema erro = new ExcecaoErroSistema(e);
				LOGGER.error(erro.getMessage(), e);
				resposta = new Message(MessageType.INTERNAL_SERVER_ERROR);
				resposta.addParameter(Parameter.ERROR_CODE, erro.getIdentificador());
			}
			enviar(out, resposta);
		} catch (IOException e) {
			LOGGER.warn(null, e);
		} finally {
			IOUtils.closeGently(socket);
		}
	}

	private Message responder(Message requisicao, InputStream in, OutputStream out) throws IOException, ArquivoException {
		switch (requisicao.getType()) {
		case FAST_TRANSFER_REQUEST:
		case CREATE_NEW_SESSION_REQUEST: {
			ErroNegocial erro = validarArquivo(requisicao);
			if (erro != null) {
				return criarErroNegocial(erro, String.format("Tipo de arquivo %s. Tamanho %s bytes",
						requisicao.get(Parameter.FILE_TYPE), requisicao.get(Parameter.FILE_FULL_SIZE)));
			}
			Sessao sessao = new Sessao(UUID.randomUUID().toString(), new File((String) requisicao.get(Parameter.FILE_NAME)).getName(),
					(String) requisicao.get(Parameter.FILE_TYPE));
			sessoes.put(sessao.id, sessao);
			if (requisicao.getType() == MessageType.CREATE_NEW_SESSION_REQUEST) {
				Message resposta = new Message(MessageType.CREATE_NEW_SESSION_RESPONSE);
				resposta.addParameter(Parameter.SESSION_ID, sessao.id);
				resposta.addParameter(Parameter.TRANSMISSION_TYPE_ALLOWED, TransmissionType.FULL);
				resposta.addParameter(Parameter.NUMBER_OF_SEGMENTS, 1);
				return resposta;
			}
			Message resposta = receberBytes(sessao, (Long) requisicao.get(Parameter.FILE_FULL_SIZE),
					(String) requisicao.get(Parameter.FILE_FULL_HASH), in, out);
			if (resposta != null) {
				return resposta;
			}
			resposta = new Message(MessageType.FAST_TRANSFER_SUCCESS);
			resposta.addParameter(Parameter.SESSION_ID, sessao.id);
			resposta.addParameter(Parameter.TRANSMISSION_IS_CONCLUDED, Boolean.TRUE);
			resposta.addParameter(Parameter.VALIDATION_RESULT, sessao.recibo);
			return resposta;
		}
		case TRANSFER_BYTES_REQUEST: {
			Sessao sessao = sessoes.get(requisicao.get(Parameter.SESSION_ID));
			if (sessao == null) {
				return criarErroNegocial(ErroNegocial.SESSAO_INEXISTENTE, String.format("Sessão %s", requisicao.get(Parameter.SESSION_ID)));
			}
			Message resposta = receberBytes(sessao, (Long) requisicao.get(Parameter.SEGMENT_SIZE),
					(String) requisicao.get(Parameter.SEGMENT_HASH), in, out);
			return resposta != null ? resposta : criarStatus((String) requisicao.get(Parameter.SESSION_ID));
		}
		case TRANSFER_STATUS_REQUEST:
			return criarStatus((String) requisicao.get(Parameter.SESSION_ID));
		default:
			throw new IllegalArgumentException(String.format("Mensagem não esperada pelo servidor: %s", requisicao));
		}
	}

	private ErroNegocial validarArquivo(Message requisicao) {
		String tipo = (String) requisicao.get(Parameter.FILE_TYPE);
		if (!tipo.matches("[0-9]+") || (!tiposAceitos.isEmpty() && !tiposAceitos.contains(tipo))) {
			return ErroNegocial.TIPO_ARQUIVO_NAO_ACEITO;
		}
		if ((Long) requisicao.get(Parameter.FILE_FULL_SIZE) <= 0) {
			return ErroNegocial.TAMANHO_ARQUIVO_INVALIDO;
		}
		return null;
	}

	/**
	 * Responde READY_TO_RECEIVE_BYTES, lê os bytes anunciados para o arquivo da
	 * sessão e confere tamanho e MD5.
	 * 
	 * @return <code>null</code> se o arquivo foi recebido íntegro; senão, o erro negocial
	 */
	private Message receberBytes(Sessao sessao, long tamanho, String hash, InputStream in, OutputStream out)
			throws IOException, ArquivoException {
		Message pronto = new Message(MessageType.READY_TO_RECEIVE_BYTES);
		pronto.addParameter(Parameter.SESSION_ID, sessao.id);
		enviar(out, pronto);

		File diretorioSessao = new File(diretorio, sessao.id);
		diretorioSessao.mkdirs();
		File arquivo = new File(diretorioSessao, sessao.nomeArquivo);
		MessageDigest md5 = criarMd5();
		long recebidos = 0;
		FileOutputStream fos = new FileOutputStream(arquivo);
		try {
			byte[] buffer = new byte[TAMANHO_BUFFER];
			while (recebidos < tamanho) {
				int lidos = in.read(buffer, 0, (int) Math.min(buffer.length, tamanho - recebidos));
				if (lidos < 0) {
					break;
				}
				fos.write(buffer, 0, lidos);
				md5.update(buffer, 0, lidos);
				recebidos += lidos;
			}
		} finally {
			IOUtils.closeGently(fos);
		}
		String hashRecebido = String.format("%032x", new BigInteger(1, md5.digest()));
		ErroNegocial erro = recebidos != tamanho ? ErroNegocial.TAMANHO_ARQUIVO_INVALIDO
				: !hashRecebido.equalsIgnoreCase(hash) ? ErroNegocial.CHECKSUM_DIVERGENTE : null;
		if (erro != null) {
			arquivo.delete();
			return criarErroNegocial(erro, String.format("Recebidos %d de %d bytes. MD5 recebido %s. MD5 anunciado %s",
					recebidos, tamanho, hashRecebido, hash));
		}
		String extrato = ConfiguradorEleicao.getJetFile().equals(sessao.tipo) ? gerarExtrato(arquivo)
				: hashRecebido.substring(0, TAMANHO_RECIBO).toUpperCase();
		sessao.recibo = String.format("SITUACAO:%s|%s|Extrato %s|", SITUACAO_RECEPCIONADO, MENSAGEM_RECEPCIONADO, extrato);
		LOGGER.info(String.format("Sessão %s: arquivo %s recebido (%d bytes).", sessao.id, arquivo.getAbsolutePath(), recebidos));
		return null;
	}

	/**
	 * Extrato da prestação de contas recebida: o que o arquivo traz (lido como a validação o lê), com o cabeçalho
	 * da recepção (situação, número de controle, data e hora, tipo, retificadora, prestador, partido e UE tirados
	 * da qualificação do arquivo), em JSON comprimido (GZIP e Base64), como o cliente o lê.
	 */
	private static String gerarExtrato(File arquivo) throws IOException, ArquivoException {
		ConfiguracaoEleicao config = ValidadorFactory.createConfiguracao(ConfiguradorEleicao.getAnoEleicao());
		DemonstrativoExtratoPrestacaoContas extrato = DemonstrativoExtratoPrestacaoContas.parse(EntregaPrestacaoHelper.retornaExtrato(
				arquivo, config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString(), config.getProperty("ARQUIVO_EXTRATO").toString()));
		Properties prestador = ValidadorFactory.create(ConfiguradorEleicao.getAnoEleicao()).retornaInfos(arquivo).getPrestador();
		EntregaPrestacao entrega = new EntregaPrestacao();
		entrega.setPrestacaoContaRetificadora(prestador.getProperty("spce.prestacao.retificadora"));
		Date recepcao = new Date();
		ExtratoCabecalhoRelatorioDTO cabecalho = new ExtratoCabecalhoRelatorioDTO();
		cabecalho.setCdMsg(SITUACAO_RECEPCIONADO);
		cabecalho.setMsg(MENSAGEM_RECEPCIONADO);
		cabecalho.setNCtl(prestador.getProperty("spce.prestacao.numeroControle"));
		cabecalho.setDtEpc(DateUtils.formatarDataBr(recepcao));
		cabecalho.setHrEpc(DateUtils.formatarData(recepcao, DataPadraoEnum.HORA_MINUTO));
		cabecalho.setTpEpc(prestador.getProperty("spce.prestacao.tipoEntrega"));
		cabecalho.setRetif(entrega.getDescricaoPrestacaoContaRetificadora());
		cabecalho.setNmPc(prestador.getProperty("spce.prestador.nome"));
		cabecalho.setNrPar(prestador.getProperty("spce.prestador.partido.codigo"));
		cabecalho.setSgUe(prestador.getProperty("spce.prestador.ue.codigo"));
		extrato.setC(cabecalho);
		return extrato.toJSONZip("UTF-8");
	}

	private Message criarStatus(String sessionId) {
		Sessao sessao = sessoes.get(sessionId);
		Message status = new Message(MessageType.TRANSFER_STATUS_RESPONSE);
		status.addParameter(Parameter.SESSION_ID, sessionId);
		status.addParameter(Parameter.SESSION_EXISTS, Boolean.valueOf(sessao != null));
		if (sessao != null) {
			status.addParameter(Parameter.TRANSMISSION_TYPE_ALLOWED, TransmissionType.FULL);
			status.addParameter(Parameter.NUMBER_OF_SEGMENTS, 1);
			status.addParameter(Parameter.TRANSMISSION_IS_CONCLUDED, Boolean.valueOf(sessao.recibo != null));
			if (sessao.recibo != null) {
				status.addParameter(Parameter.VALIDATION_RESULT, sessao.recibo);
			}
		}
		return status;
	}

	private static Message criarErroNegocial(ErroNegocial erro, String observacao) {
		Message message = new Message(MessageType.BUSINESS_ERROR);
		message.addParameter(Parameter.ERROR_CODE, String.valueOf(erro.getCodigo()));
		message.addParameter(Parameter.OBSERVATION, observacao);
		return message;
	}

	private static void enviar(OutputStream out, Message message) throws IOException {
		out.write(message.toStringWithValidation().getBytes(CHARSET_RESPOSTA));
		out.flush();
	}

	private static MessageDigest criarMd5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new ExcecaoErroSistema(e);
		}
	}

	/** Sessão de transmissão: arquivo e tipo esperados e, quando recebido, o recibo. */
	private static final class Sessao {
		private final String id;
		private final String nomeArquivo;
		private final String tipo;
		private volatile String recibo;

		private Sessao(String id, String nomeArquivo, String tipo) {
			this.id = id;
			this.nomeArquivo = nomeArquivo;
			this.tipo = tipo;
		}
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA_PADRAO;
		File diretorio = new File(args.length > 1 ? args[1] : "recepcao");
		Set<String> tipos = new HashSet<String>();
		if (args.length > 2) {
			tipos.addAll(Arrays.asList(args[2].split(",")));
		}
		ServidorRecepcaoArquivo servidor = new ServidorRecepcaoArquivo(porta, diretorio, tipos);
		servidor.iniciar();
		System.out.println(String.format("Servidor de recepção (stand-in) ouvindo em 127.0.0.1:%d. Arquivos em %s",
				servidor.getPorta(), diretorio.getAbsolutePath()));
		while (true) {
			try {
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
				servidor.parar();
				return;
			}
		}
	}
}
