/*
 * Watches a configured directory and sends each new file to a file-transport server, first by
 * asking for a transfer session and then by sending the bytes in a separate loop. A scanning
 * thread hands each file to a pool that opens a session, stages the file under the pending
 * directory in a folder named after the session id, and queues that id. The calling thread then
 * runs a send loop that takes queued ids and gives them to a second pool. After each send attempt
 * the server's status decides whether the id is queued again or the staged file moves to the
 * concluded directory. The shared queue and the on/off flag link the two loops.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils;
import br.jus.tse.sepel2.arquitetura.arquivo.util.md5.MD5Checksum;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl.CriacaoNovaSessaoDeTransmissaoCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl.TransferenciaBytesArquivoClienteAbstrato;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl.TransferenciaBytesArquivoSessaoPreExistenteCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl.TransferenciaStatusCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.exception.ExcecaoErroSistema;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Arquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.IntegerList;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.TransmissionType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.protocol.LoggedUser;
import br.jus.tse.sepel2.arquitetura.envioarquivo.protocol.VirtualMachineHost;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransportadorClienteWatchDirSincrono extends TransportadorClienteWatchDir {

    /**
     * Converts the configured scan interval from seconds to the milliseconds that Thread.sleep
     * expects.
     */
    private static final int TOTAL_MILISSEGUNDOS_EM_CADA_SEGUNDO = 1000;
    private static final String SUBDIRETORIO_COM_PARTES_DO_ARQUIVO = "partes";
    private static final String SUBDIRETORIO_COM_ORIGINAL_DO_ARQUIVO = "original";

    private static final Logger LOGGER = LoggerFactory.getLogger(TransportadorClienteWatchDirSincrono.class);

    /**
     * Queue of session ids waiting to be sent. Several threads touch it: the scanning pool adds to
     * it, the send loop reads and removes its head, and send tasks add ids back. The copy-on-write
     * list lets each of them do this without extra locking.
     */
    private final List<String> sessoesAtivas = new CopyOnWriteArrayList<String>();
    /**
     * Pause between directory scans. A configured value of 5 seconds becomes 5 * 1000 = 5000 ms.
     */
    private final long totalMilissegundosEsperarAntesDeVerificarDiretorioPorNovosArquivos;
    /**
     * Both loops test this flag. Setting it to false stops the scanner after its current pass, and
     * stops the send loop once the queue is empty.
     */
    private boolean ligado = true;

    public TransportadorClienteWatchDirSincrono(Path dir, boolean recursive) {
        super(dir, recursive);
        // Reloads sessions left from an earlier run before any new file is seen, so their
        // transfers resume when the send loop starts.
        carregarSessoesPendentes();
        totalMilissegundosEsperarAntesDeVerificarDiretorioPorNovosArquivos =
                Long.valueOf(PropriedadesConfiguraveis.get(Propriedade.FREQUENCIA_VERIFICACAO_DIRETORIO_EM_SEGUNDOS))
                        * TOTAL_MILISSEGUNDOS_EM_CADA_SEGUNDO;
    }

    /**
     * Uses the monitored directory from configuration, without recursion.
     */
    public TransportadorClienteWatchDirSincrono() {
        this(Paths.get(new File(PropriedadesConfiguraveis.get(Propriedade.DIR_MONITORED)).toURI()), false);
    }

    /**
     * Treats the name of each entry in the pending directory as a session id and queues it. The
     * pending directory must exist and be readable, because listFiles returns null otherwise and
     * the loop would fail.
     */
    private void carregarSessoesPendentes() {
        File diretorioTranmissoesPendentes = new File(PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING));
        for (File subdiretorio : diretorioTranmissoesPendentes.listFiles()) {
            sessoesAtivas.add(subdiretorio.getName());
        }
    }

    @Override
    public void run() {
        // The superclass run comes first. init then starts the scanner thread and blocks this
        // thread in the send loop.
        super.run();
        init();
    }

    /**
     * Opens a server session for one file and stages it on disk for sending; the actual byte
     * transfer happens later in the send loop. Connection failures are logged and then rethrown
     * wrapped, like other IO errors, so the scanning task sees the failure. When that happens the
     * file stays in the monitored directory.
     */
    @Override
    public void processarArquivo(File file) {

        TransmissionType transmissionType;
        String sessionId;

        try {
            Message newSessionResponse = criarNovaSessaoDeTransmissaoDeArquivo(file);

            // Any response other than a session-creation response is treated as a refusal, and the
            // file is left in place.
            if (newSessionResponse.getType() != MessageType.CREATE_NEW_SESSION_RESPONSE) {
                throw new ExcecaoErroSistema(String.format("Thread (%s). Erro ao solicitar nova transmissão de arquivo (%s)",
						Thread.currentThread().getId(), newSessionResponse.toString()));
            }

            sessionId = (String) newSessionResponse.get(Parameter.SESSION_ID);
            transmissionType = (TransmissionType) newSessionResponse.get(Parameter.TRANSMISSION_TYPE_ALLOWED);
            LOGGER.info(String.format("Thread (%s). Server autorizou transmissão de novo arquivo. Session id: %s, Transmission type: %s",
					Thread.currentThread().getId(), sessionId, transmissionType.toString()));
            // The server chooses the mode. FULL stages the whole file; any other type is staged as
            // parts, using the segment count the server returned.
            if (transmissionType == TransmissionType.FULL) {
                prepararTransmissaoArquivoCompleto(file, sessionId);
                LOGGER.info(String.format("Thread (%s). Arquivo preparado com sucesso. Sessão: %s. Arquivo: %s.",
						Thread.currentThread().getId(), sessionId, file.getAbsolutePath()));

            } else {
                prepararTransmissaoArquivoSegmentado(file, sessionId, (Integer)newSessionResponse.get(Parameter.NUMBER_OF_SEGMENTS),
                        (Integer)newSessionResponse.get(Parameter.MAX_SEGMENT_LENGTH));
            }

            // The id is queued only after staging succeeds, so the send loop never sees a session
            // whose folder is incomplete.
            adicionarListaSessoesPendentesDeTransmissao(sessionId);

        } catch (ConnectException e) {
            LOGGER.error(String.format("Thread (%s). Erro ao tentar conectar no servidor do transportador de arquivos (%s)",
                    Thread.currentThread().getId(), e.getMessage()));
            throw new ExcecaoErroSistema(e);
        } catch (IOException e) {
            throw new ExcecaoErroSistema(e);
        }
    }

    /**
     * Appends without checking for duplicates. The same id can be queued twice if it is added from
     * several places.
     */
    private void adicionarListaSessoesPendentesDeTransmissao(String sessionId) {
        if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("Thread %d. Adicionado sessão %s na lista de sessões com transmissão pendente.",
					Thread.currentThread().getId(), sessionId));
		}
        sessoesAtivas.add(sessionId);
    }

    /**
     * Runs the session-creation exchange synchronously on the calling thread and returns the
     * server's last response.
     */
    private Message criarNovaSessaoDeTransmissaoDeArquivo(File file) throws IOException {

        Message requestNewTransferSessionMessage = getRequestNewTransferSession(file);
        CriacaoNovaSessaoDeTransmissaoCliente transferenciaNova = new CriacaoNovaSessaoDeTransmissaoCliente(requestNewTransferSessionMessage);
        transferenciaNova.run();
        return transferenciaNova.getCurrentResponseMessage();

    }

    /**
     * Moves the file to PENDING/<sessionId>/original/<name>. The full-send path later expects this
     * folder to hold exactly that one file.
     */
    private void prepararTransmissaoArquivoCompleto(File file, String sessionId) throws IOException {

        File diretorioDaSessao = new File(String.format("%s%s%s", PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING),
                File.separator, sessionId));
        File diretorioComArquivoOriginal = new File(diretorioDaSessao, SUBDIRETORIO_COM_ORIGINAL_DO_ARQUIVO);
        mover(file, diretorioComArquivoOriginal);

    }

    /**
     * Builds PENDING/<sessionId>/partes with the split pieces and PENDING/<sessionId>/original
     * with the source file.
     */
    private void prepararTransmissaoArquivoSegmentado(File file, String sessionId, Integer totalDePartes, Integer tamanhoMaximoDaParte)
            throws IOException {

        File diretorioDaSessao = new File(String.format("%s%s%s", PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING),
                File.separator, sessionId));
        File diretorioPartes = new File(diretorioDaSessao, SUBDIRETORIO_COM_PARTES_DO_ARQUIVO);
        File diretorioComArquivoOriginal = new File(diretorioDaSessao, SUBDIRETORIO_COM_ORIGINAL_DO_ARQUIVO);
        // Splitting reads the file at its current location, so it must happen before the move
        // below.
        fragmentarArquivoOriginal(file, diretorioPartes, totalDePartes);
        mover(file, diretorioComArquivoOriginal);

    }

    /**
     * Creates the target directory if needed and keeps the file's name. Any failure is logged and
     * rethrown as ExcecaoErroSistema.
     */
    private void mover(File file, File diretorioDestino) {

        diretorioDestino.mkdirs();
        Path source = Paths.get(file.getAbsolutePath());
        Path target = Paths.get(new File(diretorioDestino, file.getName()).getAbsolutePath());

        try {
            // Tries an atomic rename first, so the file never appears half-moved in the target
            // folder.
            try {
                Files.move(source, target, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                // Used when the file system cannot move atomically. Without REPLACE_EXISTING,
                // Files.move fails if a file with the same name is already in the target.
                Files.move(source, target);
            }

        } catch (IOException e) {
            String mensagemErro = String.format("Não foi possível mover o arquivo %s para o diretório %s.",
					file.getAbsolutePath(), diretorioDestino.getAbsolutePath());
            LOGGER.warn(mensagemErro, e);
            throw new ExcecaoErroSistema(mensagemErro, e);
        }

    }

    /**
     * Creates the parts directory and asks FileSplitter to write the given number of pieces into
     * it. Any failure is wrapped as ExcecaoErroSistema.
     */
    private static void fragmentarArquivoOriginal(File file, File diretorioDestino, Integer totalDeFragmentos) {

        LOGGER.info(String.format("Criando diretório temporário %s", diretorioDestino.getAbsolutePath()));
        diretorioDestino.mkdirs();
        FileSplitter fileSplitter = new FileSplitter(file, diretorioDestino.getAbsolutePath());
        try {
            fileSplitter.splitInNParts(totalDeFragmentos);
        } catch (Exception e) {
            throw new ExcecaoErroSistema(e);
        }

    }

    /**
     * Returns the length from File.length, which is 0 when the path does not exist.
     */
    private static Long getFileLengthInBytes(String filePartPath) {
        return new File(filePartPath).length();
    }

    /**
     * Wraps the checked exceptions of the MD5 helper so the method can be used inside expressions.
     */
    private static String getMD5Checksum(String fileName) {
        try {
            return MD5Checksum.getMD5Checksum(fileName);
        } catch (Exception e) {
            throw new ExcecaoErroSistema(e);
        }
    }

    /**
     * Builds the session request: the whole file's size, MD5 and name, the configured file type,
     * and details of the host and user.
     */
    private static Message getRequestNewTransferSession(File file) {

        String filePath = file.getAbsolutePath();
        String md5Checksum;

        try {
            // Hashes the entire file before the request is sent, so large files delay session
            // creation by the time it takes to read them.
            md5Checksum = MD5Checksum.getMD5Checksum(filePath);
        } catch (Exception e) {
            throw new ExcecaoErroSistema(String.format("Erro ao tentar gerar o checksum do arquivo %s", filePath), e);
        }

        LoggedUser loggedUser = LoggedUser.getInstance();
        VirtualMachineHost host = VirtualMachineHost.getInstance();
        Message message = new Message(MessageType.CREATE_NEW_SESSION_REQUEST);

        // The file type must be numeric. If it is not, an IllegalArgumentException is thrown,
        // after the hash has already been computed.
        String tipoArquivo = PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO);
        if (!StringUtils.isNumerico(tipoArquivo)) {
            throw new IllegalArgumentException(Propriedade.TIPO_ARQUIVO.toString() + "=" + tipoArquivo);
        }

        message.addParameter(Parameter.FILE_TYPE, tipoArquivo);
        message.addParameter(Parameter.FILE_FULL_SIZE, file.length());
        message.addParameter(Parameter.FILE_FULL_HASH, md5Checksum);
        message.addParameter(Parameter.FILE_NAME, file.getName());
        message.addParameter(Parameter.HOST_ENCODING, host.getEncoding());
        message.addParameter(Parameter.HOST_IP, host.getIp());
        message.addParameter(Parameter.HOST_JAVA_VERSION, host.getJavaVersion());
        message.addParameter(Parameter.HOST_JAVA_VM, host.getJavaVM());
        message.addParameter(Parameter.HOST_OPERATING_SYSTEM, host.getOperatingSystemName());
        message.addParameter(Parameter.USER_COUNTRY, loggedUser.getCountry());
        message.addParameter(Parameter.USER_LANGUAGE, loggedUser.getLanguage());
        // The client always asks for one segment. The server's response decides whether the file
        // is sent whole or in parts.
        message.addParameter(Parameter.NUMBER_OF_SEGMENTS, 1);

        return message;
    }

    /**
     * processEvents starts its own thread and returns at once. enviarArquivos then keeps this
     * thread until shutdown.
     */
    private void init() {
        processEvents();
        enviarArquivos();
    }

    /**
     * Starts a background scanner that, every interval, submits each not-yet-claimed file in the
     * monitored directory to a fixed pool. The pool size comes from configuration.
     */
    @Override
	void processEvents() {

        final ExecutorService poolCriacaoNovasSessoes =
                Executors.newFixedThreadPool(Integer.valueOf(PropriedadesConfiguraveis.get(Propriedade.TAMANHO_POOL_NOVAS_SESSOES)));
        final File directory = new File(PropriedadesConfiguraveis.get(Propriedade.DIR_MONITORED));
        // Concurrent set of files that currently have a task queued or running. It keeps a slow
        // file from being submitted again on the next scan.
        final Set<File> arquivosEmProcessamento = Collections.newSetFromMap(new ConcurrentHashMap<File, Boolean>());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                while (isLigado()) {

                    LOGGER.info(String.format("Thread: %d. Verificando novos arquivos no diretório %s.",
							Thread.currentThread().getId(), directory.getAbsolutePath()));

                    // Lists only the top level of the directory. A file that is processed
                    // successfully is moved into the pending folder, so later scans no longer see
                    // it.
                    for (final File file : directory.listFiles()) {

                        if (!arquivosEmProcessamento.contains(file)) {

                            arquivosEmProcessamento.add(file);

                            // Each task waits until no other process is using the file, and then
                            // opens the session. An exception is logged and turns into FALSE.
                            Callable<Boolean> task = new Callable<Boolean>() {

                                @Override
                                public Boolean call() throws Exception {

                                    try {
                                        // Keeps a file that is still being written from being
                                        // hashed or moved too early.
                                        aguardarAteQueOArquivoNaoEstejaMaisSendoAcessadoPorNenhumOutroProcesso(file);
                                        processarArquivo(file);
                                        return Boolean.TRUE;

                                    } catch (Exception e) {
                                        LOGGER.warn(null, e);
                                        return Boolean.FALSE;

                                    } finally {
                                        // removendo o arquivo da lista de arquivos sendo processados
										arquivosEmProcessamento.remove(file);
                                    }
                                }
                            };

                            // The Future is dropped; the task's outcome is visible only through
                            // the log.
                            poolCriacaoNovasSessoes.submit(task);
                        }
                    }

                    try {
                        LOGGER.info(String.format("Thread: %d. Esperando %d milissegundos antes de varrer novamente o diretório %s.",
								Thread.currentThread().getId(), totalMilissegundosEsperarAntesDeVerificarDiretorioPorNovosArquivos,
								directory.getAbsolutePath()));
                        // An interrupt is logged and ignored, and the loop continues while the
                        // flag stays on.
                        Thread.sleep(totalMilissegundosEsperarAntesDeVerificarDiretorioPorNovosArquivos);

                    } catch (InterruptedException e) {
                        LOGGER.warn("Erro na tentativa de invocar Thread.sleep.", e);
                    }
                }
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Dispatches queued sessions to a fixed send pool until the flag is off and the queue is
     * empty. It does not sleep between checks of the queue.
     */
    private void enviarArquivos() {
        final ExecutorService poolEnvioArquivos =
                Executors.newFixedThreadPool(Integer.valueOf(PropriedadesConfiguraveis.get(Propriedade.TAMANHO_POOL_ENVIO_ARQUIVOS)));
        LOGGER.info("Iniciando o loop de envio de arquivos.");

        while (true) {

            if (sessoesAtivas.size() > 0) {

                if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Thread: %d. Loop de envio de arquivos. Sessões pendentes de transmissão: %d.",
							Thread.currentThread().getId(), sessoesAtivas.size()));
				}

                // Takes the oldest id and removes it before submitting the task. The id then
                // returns to the queue only through the requeue step after the attempt.
                final String sessao = sessoesAtivas.get(0);
                if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Thread: %d. Removendo sessao %s da lista de sessões pendentes.",
							Thread.currentThread().getId(), sessao));
				}
                sessoesAtivas.remove(sessao);

                if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Thread: %d. Preparando uma Thread para enviar sessão %s. "
							+ "Sessões pendentes de transmissão: %d.", Thread.currentThread().getId(), sessao, sessoesAtivas.size()));
				}

                // The task sends the session. Whatever the outcome, it then asks the server for
                // the status and either requeues the id or archives the files.
                Callable<Boolean> task = new Callable<Boolean>() {

                    @Override
                    public Boolean call() throws Exception {

                        try {
                            if (LOGGER.isDebugEnabled()) {
								LOGGER.debug(String.format("Thread: %d. Executando thread.... Transmissão de arquivo da sessão %s",
										Thread.currentThread().getId(), sessao));
							}
                            transmitirArquivo(sessao);
                            return Boolean.TRUE;

                        } catch (Exception e) {
                            LOGGER.error(null, e);
                            return Boolean.FALSE;

                        } finally {
                            // o próprio método restabelecerSessaoAtivaCasoTransmissaoInsucesso verifica se deve ou não
							// recolocar a sessão na lista de pendentes
							restabelecerSessaoAtivaCasoTransmissaoInsucesso(sessao);
                        }
                    }
                };

                poolEnvioArquivos.submit(task);

            } else {

                // Exits only when the queue is empty, so sessions already queued are dispatched
                // before shutdown.
                if (!isLigado()) {
                    LOGGER.info("Finalizando loop de enviarArquivos");
                    return;

                }

            }
        }
    }

    /**
     * Runs after every send attempt. On a connection failure it queues the session again. If the
     * session exists on the server but is unfinished, it queues it again. If the session is
     * finished, it moves the files into the concluded folder. If the server reports no such
     * session, nothing happens and the pending folder stays.
     */
    private void restabelecerSessaoAtivaCasoTransmissaoInsucesso(String sessao) {

        Message statusTransferencia = getStatusTransferencia(sessao);

        // A CONNECT_EXCEPTION message carries no SESSION_EXISTS value, so the checks below are
        // skipped for it.
        if (statusTransferencia.getType() == MessageType.CONNECT_EXCEPTION) {
            LOGGER.warn(String.format("Não foi possível prosseguir com a transmissão na sessão %s. Motivo: %s", sessao,
                    statusTransferencia.get(Parameter.ERROR_MESSAGE)));
            adicionarListaSessoesPendentesDeTransmissao(sessao);
        }

        if (Boolean.TRUE.equals(statusTransferencia.get(Parameter.SESSION_EXISTS))) {

            if (Boolean.FALSE.equals(statusTransferencia.get(Parameter.TRANSMISSION_IS_CONCLUDED))) {
                LOGGER.warn(String.format("Voltando a sessão %s para a fila de sessões pendentes. Por motivo desconhecido a "
                        + "tentativa de transmissão anterior não foi bem sucedida.", sessao));
                adicionarListaSessoesPendentesDeTransmissao(sessao);
            } else {
                moverArquivosDaPastaPendenteParaPastaConcluida(sessao);
            }
        }
    }

    private void moverArquivosDaPastaPendenteParaPastaConcluida(String sessao) {

        File diretorioPendentes = new File(String.format("%s%s%s", PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING),
                File.separator, sessao));
        File diretorioPendentesArquivoOriginal = new File(diretorioPendentes, SUBDIRETORIO_COM_ORIGINAL_DO_ARQUIVO);
        File diretorioConcluidos = new File(String.format("%s%s%s", PropriedadesConfiguraveis.get(Propriedade.DIR_CONCLUDED),
                File.separator, sessao));

        for (File file : diretorioPendentesArquivoOriginal.listFiles()) {
            mover(file, diretorioConcluidos);
        }

        // The delete comes last, so the original is already in the concluded folder before its
        // staging copy goes.
        FileUtils.deletarDiretorioRecursivamente(diretorioPendentes);

    }

    /**
     * Asks the server for the session state and sends only what is still missing. It returns
     * quietly on a connection failure or an unknown session, and leaves the requeue decision to
     * the caller's finally step.
     */
    private void transmitirArquivo(String sessao) {

        Message statusTransferencia = getStatusTransferencia(sessao);
        if (statusTransferencia.getType() == MessageType.CONNECT_EXCEPTION) {
            LOGGER.warn(String.format("Não foi possível prosseguir com a transmissão na sessão %s. Motivo: %s", sessao,
                    statusTransferencia.get(Parameter.ERROR_MESSAGE)));
            return;
        }

        TransmissionType transmissionType = (TransmissionType) statusTransferencia.get(Parameter.TRANSMISSION_TYPE_ALLOWED);
        Boolean isSessaoExistente = (Boolean) statusTransferencia.get(Parameter.SESSION_EXISTS);

        // The value comes from the server response. It must be present here, because unboxing a
        // null would throw.
        if (!isSessaoExistente) {
            LOGGER.warn(String.format("Ignorando sessão %s que está no diretório de transmissões pendentes do cliente. "
					+ "Motivo: sessão não existe no servidor.", sessao));

        } else {
            Boolean isTransmissionConcluded = (Boolean) statusTransferencia.get(Parameter.TRANSMISSION_IS_CONCLUDED);

            // A missing TRANSMISSION_IS_CONCLUDED value counts as not concluded, so the send is
            // attempted.
            if (!Boolean.TRUE.equals(isTransmissionConcluded)) {

                // Any type other than SEGMENTED is sent as a single whole file.
                if (transmissionType == TransmissionType.SEGMENTED) {
                    IntegerList listaSegmentosPedentes = (IntegerList) statusTransferencia.get(Parameter.PENDING_SEGMENTS);
                    if (listaSegmentosPedentes != null) {
                        transmitirArquivoSegmentado(sessao, listaSegmentosPedentes.asList());
                    } else {
                        transmitirArquivoSegmentado(sessao);
                    }
                } else {
                    transmitirArquivoCompleto(sessao);
                }

            } else {
                // The id was already removed by the send loop, so this removal only matters if it
                // was queued again in the meantime.
                if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Thread: %d. Removendo sessao %s da lista de sessões pendentes.",
							Thread.currentThread().getId(), sessao));
				}

                // transmissão concluída: a sessão sai da lista de pendentes
				// OBS: a função 'restabelecerSessaoAtivaCasoTransmissaoInsucesso' irá mover
				// os arquivos da pasta de pendentes para a pasta de concluidos
				sessoesAtivas.remove(sessao);
            }
        }
    }

    /**
     * Hashes the staged original again and sends it as one transfer in the existing session.
     * Errors are only logged, so the server status decides afterwards whether it is retried.
     */
    private void transmitirArquivoCompleto(String sessionId) {

        TransferenciaBytesArquivoClienteAbstrato transferencia;

        try {

            File diretorioTemporario = new File(String.format("%s%s%s%s%s", PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING),
                    File.separator, sessionId, File.separator, SUBDIRETORIO_COM_ORIGINAL_DO_ARQUIVO));

            String filePath;
            File file = null;
            long length;
            String checksum;
            Arquivo arquivo;

            File[] arquivosParaTransmitir = diretorioTemporario.listFiles();
            // Staging puts exactly one file here. Any other count stops this attempt, and the
            // requeue step still runs afterwards.
            if (arquivosParaTransmitir.length != 1) {
                throw new ExcecaoErroSistema(String.format("Esperava encontrar 1 arquivo em %s, no entanto encontrado(s) %d.",
						diretorioTemporario.getAbsolutePath(), arquivosParaTransmitir.length));
            } else {
                file = arquivosParaTransmitir[0];
                filePath = file.getAbsolutePath();
                length = file.length();
                checksum = MD5Checksum.getMD5Checksum(filePath);
                arquivo = new Arquivo(filePath, checksum, length);
                transferencia = TransferenciaBytesArquivoSessaoPreExistenteCliente.criarTransferenciaArquivoCompleto(sessionId, arquivo);
                transferencia.run();
            }

        } catch (Exception e) {
            LOGGER.warn(null, e);
        }
    }

    /**
     * A null list means every segment is sent.
     */
    private void transmitirArquivoSegmentado(String sessionId) {
        transmitirArquivoSegmentado(sessionId, null);
    }

    /**
     * Sends the parts in the order of the directory listing, with the part at position i sent as
     * segment i. If the pending list is [1, 3] and there are 4 parts, parts 0 and 2 are only
     * logged, and parts 1 and 3 are sent.
     */
    private void transmitirArquivoSegmentado(String sessionId, List<Integer> segmentosPendentes) {

        TransferenciaBytesArquivoClienteAbstrato transferencia = null;
        if (segmentosPendentes != null && segmentosPendentes.size() > 0) {
            LOGGER.info(String.format("Retomando transmissão da sessão %s. Segmentos pendentes: %s", sessionId, segmentosPendentes));
        }

        File diretorioTemporario =
                new File(String.format("%s%s%s%s%s", PropriedadesConfiguraveis.get(Propriedade.DIR_PENDING), File.separator, sessionId,
                        File.separator, SUBDIRETORIO_COM_PARTES_DO_ARQUIVO));

        String filePartPath;

        // obter as informações da sessão no servidor
        Message currentResponseMessage = getStatusTransferencia(sessionId);

        // obter a quantidade total de partes deste arquivo
        int totalDePartes = (Integer) currentResponseMessage.get(Parameter.NUMBER_OF_SEGMENTS);

        // contar quantos arquivos existem no diretório temporário
        String[] parts = diretorioTemporario.list();

        // The number of files on disk must match the server's segment count. A mismatch throws
        // before anything is sent.
        if (totalDePartes != parts.length) {
            throw new IllegalArgumentException(String.format("Partes esperadas: %d, partes encontradas no diretório %s: %d",
					totalDePartes, diretorioTemporario.getAbsolutePath(), parts.length));
        }

        Arquivo arquivo = null;

        for (int i = 0; i < totalDePartes; i++) {

            // With a pending list given, any index not in it is treated as already received by the
            // server.
            if (segmentosPendentes == null || segmentosPendentes.contains(i)) {
                // pegar um arquivo da lista
                filePartPath = String.format("%s%s%s", diretorioTemporario, File.separator, parts[i]);
                // Criar objeto 'Arquivo'
                arquivo = new Arquivo(filePartPath, getMD5Checksum(filePartPath), getFileLengthInBytes(filePartPath));

                // transferir arquivo criado para o server
                transferencia = TransferenciaBytesArquivoSessaoPreExistenteCliente
						.criarTransferenciaSegmentoDeArquivo(sessionId, arquivo, i);
                // The first failed segment stops the loop. The remaining segments are picked up on
                // the retry, through the server's pending list.
                try {
                    transferencia.run();
                } catch (Exception e) {
                    throw new ExcecaoErroSistema(e);
                }
            } else {
                LOGGER.info(String.format("Sessão %s. Segmento %d não precisa ser enviado pois já foi recebido pelo servidor.",
						sessionId, i));
            }
        }
    }

    /**
     * Any failure in the status exchange becomes a CONNECT_EXCEPTION message rather than an
     * exception, so callers can branch on the message type. A reply of any other unexpected type
     * throws IllegalArgumentException.
     */
    private Message getStatusTransferencia(String sessionId) {

        TransferenciaStatusCliente transStatusCliente = TransferenciaStatusCliente.criar(sessionId);

        try {
            // All exceptions are caught here, not only connection errors, and each one is reported
            // as a connection failure.
            transStatusCliente.run();
        } catch (Exception e) {
            LOGGER.warn(null, e);
            return criarMensagemConnectException(e.getMessage());
        }

        Message response = transStatusCliente.getCurrentResponseMessage();

        // Only a transfer-status response is accepted; anything else is rejected.
        if (response.getType() != MessageType.TRANSFER_STATUS_RESPONSE) {
            throw new IllegalArgumentException(response.toString());
        }

        return response;
    }

    /**
     * Builds a local message that no server sent. The error text is its only parameter.
     */
    private Message criarMensagemConnectException(String mensagem) {
        Message message = new Message(MessageType.CONNECT_EXCEPTION);
        message.addParameter(Parameter.ERROR_MESSAGE, mensagem);
        return message;
    }

    /**
     * Asks both loops to stop. It does not shut down the pools or wait for tasks that are already
     * running.
     */
    public void finalizar() {
        setLigado(false);
    }

    public final boolean isLigado() {
        return ligado;
    }

    public final void setLigado(boolean ligado) {
        this.ligado = ligado;
    }

    /**
     * Stand-alone launch. It registers alternative properties for the server host and port, file
     * type and monitored directory, then starts the transporter with the default constructor.
     */
    public static void main(String[] args) throws IOException {
        Properties properties = new Properties();
        properties.setProperty(Propriedade.SERVER_HOST.getChave(), "10.30.38.7");
        properties.setProperty(Propriedade.SERVER_PORT.getChave(), "1100");
        properties.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), "200");
        properties.setProperty(Propriedade.DIR_MONITORED.getChave(), "C:\\temp\\estatisticas\\log");

        PropriedadesConfiguraveis.setPropertiesAlternativas(properties);
        new TransportadorClienteWatchDirSincrono().start();
    }
}
