/*
 * Generates and restores copies of the H2 database in three kinds: plain backup, contingency and
 * daily. Each kind lives in its own subfolder (getPasta) under a chosen directory. Every public
 * entry point ends in gerarRestaurarBackup. That method checks client mode and the path and
 * collects errors in a ResultadoValidacao. It then stops the H2 server, pauses, runs H2Backup or
 * H2Restore under a class lock, and restarts the server and pauses again. Finally it raises all
 * collected errors at once through Assertion. After a contingency or daily copy is generated,
 * removerArquivosAcimaQuantidade keeps only the newest files in that folder. The newest files are
 * found by sorting names in descending order, with daily dates rewritten to year-first.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2Backup;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2Restore;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;

import java.io.File;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CopiaSegurancaHelper {

    /**
     * Added when H2Restore returns 0.
     */
    private static final String MSG_BASE_DE_DADOS_NAO_LOCALIZADA_PARA_RESTAURACAO = "Base de dados não localizada para restauração. "
            + "O arquivo informado não está no padrão de backup do SPCE!";
    private static final String MSG_ERRO_AO_ATIVAR_O_SLEEP = "Erro ao ativar o SLEEP!";
    private static final String MSG_ERRO_TECNICO = "\n\n ERRO TÉCNICO: ";
    private static final String MSG_NAO_E_PERMITIDA_EM_MODO_CLIENTE = "Geração/restauração de cópia de segurança da BASE DE DADOS não é permitida em modo CLIENTE!";
    private static final String MSG_DIRETORIO_PARA_GERACAO_DO_BACKUP_DA_BASE_DE_DADOS =
            "Diretório para geração do cópia de Segurança da BASE DE DADOS";
    private static final String MSG_ARQUIVO_PARA_RESTAURACAO_DO_BACKUP_DA_BASE_DE_DADOS =
            "Arquivo para restauração da Cópia de Segurança da BASE DE DADOS";
    private static final String MSG_ARQUIVO_INVALIDO = MSG_ARQUIVO_PARA_RESTAURACAO_DO_BACKUP_DA_BASE_DE_DADOS + " inválido ou de versão anterior!";
    private static final String MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE = MSG_ARQUIVO_PARA_RESTAURACAO_DO_BACKUP_DA_BASE_DE_DADOS +
            " inválido ou de versão anterior! Este arquivo pode ser de prestação de contas, tente utilizar a opção \"Importar Prestação de Contas\".";
    /**
     * Captures day, month and year plus a literal ".DAY" suffix at the end of a file name. Names
     * without this suffix are left unchanged by the rewrite.
     */
    private static final String DATA_COPIA_DIARIA = "_(\\d{2})(\\d{2})(\\d{4})(\\.DAY)$";
    /**
     * Reorders the captured groups, so "_DDMMYYYY.DAY" becomes "_YYYYMMDD.DAY". A later year then
     * sorts higher even when its day and month are smaller.
     */
    private static final String ANO_MES_DIA = "_$3$2$1$4";

    /**
     * O parâmetro <code>caminhoBackup</code> precisa ser o diretório onde o
     * arquivo de backup será gerado.
     *
     * @param caminhoBackup - Diretório onde será gerado o backup
     * @throws Sepel2Exception
     */
    public static void gerarBackup(File caminhoBackup) throws Sepel2Exception {
        // Plain backups are never pruned here, so every call adds another time-stamped file.
        TipoBackupEnum tipoBackup = TipoBackupEnum.BACKUP;
        gerarRestaurarBackup(caminhoBackup, tipoBackup, Boolean.TRUE);
    }

    public static void gerarBackupContigencia(File caminhoBackup) throws Sepel2Exception {
        TipoBackupEnum tipoBackup = TipoBackupEnum.CONTIGENCIA;
        gerarRestaurarBackup(caminhoBackup, tipoBackup, Boolean.TRUE);
        // Built the same way as the folder inside gerarRestaurarBackup, so the pruning reaches the
        // file just written. A quantity of 1 leaves only the newest contingency copy.
        File diretorioBackup = new File(caminhoBackup.getAbsolutePath() + tipoBackup.getPasta());
        removerArquivosAcimaQuantidade(diretorioBackup, 1);
    }

    /**
     * The order matters. A fresh contingency copy exists first, so the database stays covered
     * while all daily copies are deleted and a new one is made. The contingency folder is then
     * pruned to one file. Any exception, including a Sepel2Exception, is wrapped in a new
     * Sepel2Exception.
     */
    public static void gerarBackupGerarPrestacao(File caminhoBackup, final Notificacao notificacao) throws Sepel2Exception {
        try{
            notificacao.notificar("Gerando cópia de contingência...", null);
            gerarBackupContigencia(caminhoBackup);

            File diretorioBackupDiario = new File(caminhoBackup.getAbsolutePath() + TipoBackupEnum.DIARIO.getPasta());
            notificacao.notificar("Removendo cópias diárias antigas...", null);
            // A quantity of 0 deletes every daily file, including today's. Because of that, the
            // "already generated today" skip in gerarRestaurarBackup cannot stop the new daily
            // copy below.
            removerArquivosAcimaQuantidade(diretorioBackupDiario, 0);

            notificacao.notificar("Gerando nova cópia diária...", null);
            gerarBackupDiario(caminhoBackup);

            File diretorioBackupContigencia = new File(caminhoBackup.getAbsolutePath() + TipoBackupEnum.CONTIGENCIA.getPasta());
            notificacao.notificar("Removendo cópia de contingência...", null);
            removerArquivosAcimaQuantidade(diretorioBackupContigencia, 1);
        } catch (Exception e) {
            throw new Sepel2Exception(e);
        }
    }

    public static void gerarBackupDiario(File caminhoBackup) throws Sepel2Exception {
        TipoBackupEnum tipoBackup = TipoBackupEnum.DIARIO;
        gerarRestaurarBackup(caminhoBackup, tipoBackup, Boolean.TRUE);
        // The configured quantity is parsed only after the copy has been written. A non-numeric
        // value throws NumberFormatException, so the new file stays and no pruning happens.
        int quantidadeBackup = Integer.valueOf(ConfiguracoesPropertyReader.getInstance().getQuantidadeBackup());
        File diretorioBackup = new File(caminhoBackup.getAbsolutePath() + tipoBackup.getPasta());
        removerArquivosAcimaQuantidade(diretorioBackup, quantidadeBackup);
    }

    /**
     * @param diretorioBackup
     * @param quantidadeBackup
     */
    private static void removerArquivosAcimaQuantidade(File diretorioBackup, int quantidadeBackup) {

        // A null directory, or one that listFiles cannot read (it returns null), is silently
        // ignored.
        if(diretorioBackup != null){
            File[] listFiles = diretorioBackup.listFiles();
            if(listFiles != null){
                // Arrays.asList is backed by the array, so sorting it in place works even though
                // the list has a fixed size.
                List<File> files = Arrays.asList(listFiles);
                ordenarArquivos(files);
                if(files != null && files.size() > quantidadeBackup){
                    int arquivosDiretorio = files.size() - 1;
                    // Deletes from the end of the descending list down to the index
                    // quantidadeBackup, so indexes 0 to quantidadeBackup-1 (the newest) survive.
                    // For example, 5 files with a quantity of 2 lose indexes 4, 3 and 2. The
                    // boolean from delete is not checked, so a file that cannot be removed stays
                    // without any error.
                    for (int i = arquivosDiretorio ; i >= quantidadeBackup ; i--) {
                        files.get(i).delete();
                    }
                }
            }
        }
    }

    /**
     * Listar as numero mais alto para o numero mais baixo (a data ddMMyyyy do nome da cópia diária é comparada
     * como yyyyMMdd)
     *
     * @param files
     */
    private static void ordenarArquivos(List<File> files) {
        if(files != null){
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Arguments are swapped (o2 before o1) to get descending order. Names are
                    // compared as plain strings after the date rewrite, so time-stamped names
                    // order by their stamp text.
                    return o2.getName().replaceAll(DATA_COPIA_DIARIA, ANO_MES_DIA).compareTo(o1.getName().replaceAll(DATA_COPIA_DIARIA, ANO_MES_DIA));
                }
            });
        }

    }

    /**
     * @param caminhoBackup
     * @throws Sepel2Exception
     */
    public static void restaurarBackup(File caminhoBackup) throws Sepel2Exception {
        // The three restore variants differ only in the kind passed, which decides the
        // isExtencaoValida check.
        gerarRestaurarBackup(caminhoBackup, TipoBackupEnum.BACKUP, Boolean.FALSE);
    }

    /**
     * @param caminhoBackup
     * @throws Sepel2Exception
     */
    public static void restaurarBackupContigencia(File caminhoBackup) throws Sepel2Exception {
        gerarRestaurarBackup(caminhoBackup, TipoBackupEnum.CONTIGENCIA, Boolean.FALSE);
    }
    /**
     * @param caminhoBackup
     * @throws Sepel2Exception
     */
    public static void restaurarBackupDiario(File caminhoBackup) throws Sepel2Exception {
        gerarRestaurarBackup(caminhoBackup, TipoBackupEnum.DIARIO, Boolean.FALSE);
    }

    /**
     * Gera uma copia de segurança ou restaura a base de dados do SPCE
     *
     * @param caminhoBackup
     * @param tipoBackup
     * @param isGeracao
     * @throws Sepel2Exception
     */
    private static void gerarRestaurarBackup(File caminhoBackup, TipoBackupEnum tipoBackup, boolean isGeracao) throws Sepel2Exception {
        ConfiguracoesPropertyReader spceH2ServerReader = ConfiguracoesPropertyReader.getInstance();

        // This guard and the mandatory-path check run before the try block, so their failures
        // propagate directly instead of being collected.
        Assertion.assertion(spceH2ServerReader.isCliente(), MSG_NAO_E_PERMITIDA_EM_MODO_CLIENTE);

        ErroUtils.verificarObjetoObrigatorio(caminhoBackup, "Caminho para o backup/restauração");

        ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

        // For generation this is replaced by the path of the new file. For restore, the given path
        // is the backup file itself.
        String pathDestinoArquivoBackup = caminhoBackup.getAbsolutePath();
        String messageErro = isGeracao ? "Erro ao gerar o backup." : "Erro ao restaurar o backup.";
        try {
            // Errors are only accumulated here, not thrown, so several problems can be reported
            // together by the final assertion.
            resultadoValidacao.adicionarMensagemErro(!caminhoBackup.exists(), "Diretório para geração do cópia de Segurança da BASE DE DADOS não existe!");
            // Being a directory is required only for generation; a restore receives a file.
            resultadoValidacao.adicionarMensagemErro(isGeracao && !caminhoBackup.isDirectory(), "Diretório para geração do cópia de Segurança da BASE DE DADOS inválido!");
            if (isGeracao) {
                File diretorioBackup = new File(pathDestinoArquivoBackup + tipoBackup.getPasta());
                if(!diretorioBackup.exists()){
                    // mkdir creates only this last folder level, and its result is not checked.
                    diretorioBackup.mkdir();
                }
                pathDestinoArquivoBackup = gerarPathBackup(tipoBackup, diretorioBackup.getAbsolutePath());

                // Backup diário já gerado hoje não é gerado novamente
                if(tipoBackup.equals(TipoBackupEnum.DIARIO)){
                    File arquivo = new File(pathDestinoArquivoBackup);
                    // An existing but empty file does not count, so it is overwritten. This return
                    // also skips the final assertion, so a skipped daily copy raises no error.
                    if(arquivo.exists() && arquivo.length() > 0){
                        return;
                    }
                }
            } else if (!TipoBackupEnum.isExtencaoValida(tipoBackup)){
                resultadoValidacao.adicionarMensagemErro("Tipo de arquivo de backup inválido.");
            }

            // The server is touched only when no validation error was collected.
            if(resultadoValidacao.isValido()){
                // The server is closed before the database files are copied or replaced. The
                // finally block below restarts it even when H2Backup or H2Restore fails. Each
                // aguardar pause can throw an InterruptedException, which is reported with the
                // SLEEP message.
                Sepel2H2Server.fecharServidorBancoDados();
                try {
                TransporteEntregaHelper.aguardar();

                String pathBancoDadosOrigem = ConfiguradorEleicao.getCaminhoOrigemBancoDados();
                try {
                    if (isGeracao) {
                        // The two operations lock different classes. Backups are serialised with
                        // each other and restores with each other, but a backup and a restore do
                        // not exclude each other through these locks.
                        synchronized (H2Backup.class) {
                            H2Backup.execute(pathDestinoArquivoBackup, pathBancoDadosOrigem, ConfiguradorEleicao.getNomeBancoDados(), false);
                        }
                    } else {
                        synchronized (H2Restore.class) {
                            // A result of 0 is treated as "nothing found to restore" and turned
                            // into the "not in SPCE backup format" message.
                            int resultado = H2Restore.execute(pathDestinoArquivoBackup, pathBancoDadosOrigem, ConfiguradorEleicao.getNomeBancoDados(), true);
                            if (resultado == 0){
                                resultadoValidacao.adicionarMensagemErro(MSG_BASE_DE_DADOS_NAO_LOCALIZADA_PARA_RESTAURACAO);
                            }
                        }
                    }
                } catch (SQLException e) {
                    resultadoValidacao.adicionarMensagemErro(messageErro + MSG_ERRO_TECNICO + e.getMessage());
                }

                } finally {
                    Sepel2H2Server.iniciarServidorBancoDados();
                    TransporteEntregaHelper.aguardar();
                }
            }

        } catch (InterruptedException e) {
            resultadoValidacao.adicionarMensagemErro(MSG_ERRO_AO_ATIVAR_O_SLEEP + MSG_ERRO_TECNICO + e.getMessage());
        } catch (Exception e) {
            // Any other exception from inside the try block is reported with the "invalid file,
            // try Importar Prestação de Contas" hint, whatever its cause and even during
            // generation.
            resultadoValidacao.adicionarMensagemErro(MSG_ARQUIVO_INVALIDO_TENTE_DIFERENTE);
        }
        // All messages collected above surface only at this point, prefixed with the generation or
        // restore error text.
        Assertion.assertion(resultadoValidacao, messageErro + "\n");

    }

    /**
     * @param tipoBackup
     * @param absolutePath
     * @return
     */
    private static String gerarPathBackup(TipoBackupEnum tipoBackup, String absolutePath) {
        // Builds the path as folder + separator + "SPCE" + election year + "_" + label + "_" +
        // stamp + extension. Daily copies use a ddMMyyyy date, so the same day always gives the
        // same name, which the existence skip and the DATA_COPIA_DIARIA sort rely on. Other kinds
        // use a timestamp down to milliseconds, so each call normally gets a new name.
        StringBuilder spceBackup = new StringBuilder();
        spceBackup.append(absolutePath);
        spceBackup.append(File.separator+"SPCE");
        spceBackup.append(ConfiguradorEleicao.getAnoEleicao());
        spceBackup.append("_"+tipoBackup.getLabel()+"_");
        if(tipoBackup.equals(TipoBackupEnum.DIARIO)){
            spceBackup.append(DateUtils.formatarData(Calendar.getInstance().getTime(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
            spceBackup.append(tipoBackup.getExtencao());
        } else {
            spceBackup.append(DateUtils.getDataHoraSegundoMilisegundosAtual());
            spceBackup.append(tipoBackup.getExtencao());
        }
        return spceBackup.toString();
    }

}
