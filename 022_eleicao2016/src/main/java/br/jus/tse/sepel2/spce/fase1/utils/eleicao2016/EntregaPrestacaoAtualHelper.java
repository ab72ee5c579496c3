/*
 * Validates, reads and unpacks encrypted zip archives of account submissions, each opened through
 * ZipCiphedInputStream with one of the key constants. validarArquivoEntregaPrestacao walks the
 * entries once: it checks the control file's version, takes an identifier from the qualification
 * and extract files, and collects the lines of the people file. It then compares the cr.cs listing
 * of names and CRCs with the entries read before it, and finally cross-checks the identifiers.
 * retornaInfos, retornaExtrato, extrairPDF and extrairTodosArquivos stream the same kind of
 * archive to return parsed properties or the extract's first line, or to write entries to disk
 * after a path check. The class holds only constants, and most failures leave it wrapped in
 * ArquivoException.
 */
package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.exception.ArquivoPrestacaoInvalidoException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.IOUtils;

public final class EntregaPrestacaoAtualHelper {

    /**
     * Key passed to ZipCiphedInputStream by the validation and reading methods; the extraction
     * methods use CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA instead.
     */
    public static final String CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA = "<chave-secreta>_VERSAO_2016_1_0_0";
    public static final String CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA = "<chave-secreta>_VERSAO_2016_1_0_0";
    public static final String CHAVE_ARQUIVO_UPDATER = "<chave-secreta>_VERSAO_UPDATER_2016_002";

    /**
     * Resolved once, when the class loads, from RegistroConstante; it is both the minimum version
     * accepted in the control file and the default version in retornaInfos.
     */
    public static final String ARQUIVO_VERSAO_EXPERADA = RegistroConstante.recuperarConstante("ARQUIVO_VERSAO_EXPERADA");

    /**
     * Entry holding one "name TAB crc" line for each earlier entry; it is matched
     * case-insensitively, while the other names below are matched exactly.
     */
    public static final String ARQUIVO_CRCS = "cr.cs";
    public static final String ARQUIVO_INFOS = "in.fos";
    public static final String ARQUIVO_EXTRATO = "extrato_epc.rec";
    public static final String ARQUIVO_QUALIFICACOES = "qualificacoes.csv";
    public static final String ARQUIVO_PESSOA = "dump.EPC_PESSOA";
    /**
     * Common prefix of the messages that reject a submission archive in the reading methods.
     */
    private static final String ARQUIVO_ENTREGA_INVALIDO_MOTIVO = "Arquivo de entrega inválido. \n\nMotivo: \n\t";

    /**
     * Property keys in the order of the tab-separated fields of each qualification line: field i
     * is stored under CHAVES[i], and a line may have at most these 23 fields.
     */
    private static final String[] CHAVES = new String[] {
        "spce.prestador.tipo",// 0
        "spce.prestador.nome",// 1
        "spce.prestador.cnpj",// 2
        "spce.prestador.partido.codigo",// 3
        "spce.prestador.partido.descricao",// 4
        "spce.prestador.ue.codigo",// 5
        "spce.prestador.ueSuperior",// 6
        "spce.prestador.ue.descricao",// 7
        "spce.candidato.numero",// 8
        "spce.candidato.cpf",// 9
        "spce.candidato.cargo.codigo",// 10
        "spce.candidato.cargo.descricao",// 11
        "spce.candidato.tituloEleitoral",// 12
        "spce.direcao.orgao.codigo",// 13
        "spce.direcao.orgao.descricao",// 14
        "spce.direcao.totalComites",// 15
        "spce.prestacao.tipoEntrega",// 16
        "spce.prestacao.numeroControle",// 17
        "spce.prestacao.retificadora",// 18
        "spce.prestacao.concorreSegundoTurno",// 19
        "spce.prestacao.complementar",// 20
        "spce.prestacao.eleicaoSuplementar",// 21
        "spce.codigoEleicao"};// 22

    /**
     * Zero-based index, in a comma-split people line, of the field that must read "1" for the
     * provider's own row.
     */
    private static final int CAMPO_EH_PRESTADOR_CONTA = 13;
    private static final String SEPARADOR_CAMPO = ",";
    /**
     * Fewest lines cr.cs must hold for validarArquivoEntregaPrestacao to accept the archive.
     */
    private static final int QUANTIDADE_MINIMA_ARQUIVOS_EPC = 19;

    /**
     * Normaliza o nome do arquivo de comitê financeiro na linha calculada do CRC, substituindo os caracteres
     * acentuados gravados incorretamente por '?'.
     * 
     * @param linhaCalculada Linha Calculada com erro
     * @return linha correta.
     */
    private static String corrigirErroNomeComiteFinanceiro(String linhaCalculada) {
        // Only lines for committee entries are rewritten, and only when the character after
        // "COMIT" is not already "Ê". Example: "HSHCOMI_COMIT" + "X" + "FINANCEIRO\t123" becomes
        // "HSHCOMI_COMIT?FINANCEIRO\t123", because substring(14) drops the one character after the
        // 13-character prefix.
        if (linhaCalculada.startsWith("HSHCOMI_COMIT")) {
            if (!linhaCalculada.startsWith("HSHCOMI_COMITÊ")) {
                String cache = "HSHCOMI_COMIT";
                linhaCalculada = "HSHCOMI_COMIT?" + linhaCalculada.substring(cache.length() + 1);
                // Second pass for names holding "NICO" without "ÚNICO": the prefix is 33
                // characters long, so substring(34) replaces exactly the character at index 33,
                // after "MUNICIPAL", with '?'. The expected cr.cs line must carry the same '?' for
                // the comparison to pass.
                if (linhaCalculada.contains("NICO") && !linhaCalculada.contains("ÚNICO")) {
                    cache = "HSHCOMI_COMIT?FINANCEIROMUNICIPAL";
                    linhaCalculada = "HSHCOMI_COMIT?FINANCEIROMUNICIPAL?" + linhaCalculada.substring(cache.length() + 1);
                }
            }
        }

        return linhaCalculada;
    }

    /**
     * Reads only the first line of the current entry, in ISO-8859-1, rejects it when it is null or
     * empty, and returns the identifier extracted from it (possibly "").
     */
    private static String validarArquivoQualificacao(ZipCiphedInputStream zipIn) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
        String linha = reader.readLine();

        Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de extrato inválido. Sem conteúdo.");

        return extrairCNPJQualificacao(linha);
    }

    /**
     * Returns the first run of 14 digits anywhere in the line (a longer run yields its first 14
     * digits). Failing that, and unless the line mentions DIRETORIO_PARTIDARIO, it returns the 11
     * digits that follow the text cpf":". Otherwise it returns "", which cruzarInformacoes treats
     * as nothing to compare.
     */
    private static String extrairCNPJQualificacao(String linha) {
        String pattern = "([0-9]{14})";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(linha);
        if (m.find()) {
            return m.group(0);
        }

        if (!linha.contains("DIRETORIO_PARTIDARIO")) {

            // Example: a line containing "cpf":"12345678901" yields "12345678901" once the prefix
            // is removed.
            pattern = "(cpf\":\"[0-9]{11})";
            r = Pattern.compile(pattern);

            m = r.matcher(linha);
            if (m.find()) {
                return m.group(0).replace("cpf\":\"", "");
            }
        }

        return "";
    }

    /**
     * Any run of 11 or more digits already satisfies the second pattern, so the result is true
     * exactly when the line holds at least 11 consecutive digits.
     */
    private static boolean hasCNPJQualificacao(String linha) {
        String pattern = "([0-9]{14})";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(linha);
        if (m.find()) {
            return true;
        }

        pattern = "([0-9]{11})";
        r = Pattern.compile(pattern);

        m = r.matcher(linha);
        if (m.find()) {
            return true;
        }

        return false;
    }

    /**
     * Keeps only the lines of the people entry that hold a long digit run and rejects the entry
     * when none qualify; the list returned is later searched by cruzarInformacoes.
     */
    private static List<String> validarArquivoPessoa(ZipCiphedInputStream zipIn) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
        List<String> lista = new ArrayList<String>();
        String linha = null;

        while ((linha = reader.readLine()) != null) {
            if (hasCNPJQualificacao(linha)) {
                lista.add(linha);
            }
        }

        Assertion.assertion(lista.isEmpty(), "Arquivo de pessoa inválido. Sem conteúdo.");

        return lista;
    }

    /**
     * Runs only when the qualification file gave an identifier. An empty identifier from the
     * extract skips the equality test, but the people list is still required.
     */
    private static void cruzarInformacoes(List<String> nrCnpjPrestadorExtratoPessoas, String nrCnpjPrestadorQualificacao,
            String nrCnpjPrestadorExtrato) {
        if (StringUtils.isNotEmpty(nrCnpjPrestadorQualificacao)) {
            if (StringUtils.isNotEmpty(nrCnpjPrestadorExtrato) && !nrCnpjPrestadorQualificacao.equals(nrCnpjPrestadorExtrato)) {
                throw new ArquivoPrestacaoInvalidoException(
                        "Dados inconsistentes entre a Qualificação e o Extrato. Favor gerar arquivo novamente.");
            }

            if (nrCnpjPrestadorExtratoPessoas == null || nrCnpjPrestadorExtratoPessoas.isEmpty()) {
                throw new ArquivoPrestacaoInvalidoException("Listagem de pessoas vazia. Favor gerar arquivo novamente.");
            }

            boolean encontrouCnpj = false;
            // Every matching line is examined, and one whose flag field is "1" is enough. Example:
            // a line whose fourteenth comma field is " '1'" is reduced to "1" after quotes and
            // spaces are removed, so it counts. Lines with 13 or fewer fields are ignored.
            for (String linha : nrCnpjPrestadorExtratoPessoas) {
                if (linha.contains(nrCnpjPrestadorQualificacao)) {
                    String[] campos = linha.split(SEPARADOR_CAMPO);
                    if (campos.length > CAMPO_EH_PRESTADOR_CONTA) {
                        String campo = StringUtils.retirarCaracteres(campos[CAMPO_EH_PRESTADOR_CONTA], new char[] {'\'', ' '});
                        encontrouCnpj = encontrouCnpj || "1".equals(campo);
                    }
                }
            }
            if (!encontrouCnpj) {
                throw new ArquivoPrestacaoInvalidoException("Dados inconsistentes na listagem de pessoas. Favor gerar arquivo novamente.");
            }
        }
    }
    private static final String ATIVACAO_RECIBO = "dump.ATIVACAO_RECIBO";

    private EntregaPrestacaoAtualHelper() {
    }

    /**
     * Método que valida:<br />
     * crc; versao; cnpj dos 3 arquivos; listagem de pessoas.
     */
    public static void validarArquivoEntregaPrestacao(File arquivo) throws ArquivoException {

        // Reader over the cr.cs entry, kept outside the try so the finally block can close it.
        ZipCiphedInputStream zipIn = null;
        BufferedReader reader = null;
        String nrCnpjPrestadorQualificacao = "";
        String nrCnpjPrestadorExtrato = "";
        List<String> nrCnpjPrestadorExtratoPessoas = null;

        try {

            // The condition passed is the invalid case, the same convention followed by every
            // Assertion.assertion call in this class.
            Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");
            zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

            ZipEntry zipEntry = null;
            List<ZipEntry> zipEntries = new ArrayList<ZipEntry>();
            // Starts at -1 so that an archive without cr.cs can never match the entry count
            // checked after the loop.
            int crcsValidados = -1;

            // Entries are read strictly in order, so each validator reads the stream of the
            // current entry before getNextEntry moves on.
            while ((zipEntry = zipIn.getNextEntry()) != null) {
                if (zipEntry.getName().toLowerCase().equals(ARQUIVO_CRCS)) {
                    reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
                    String linha = null;
                    int index = 0;

                    while ((linha = reader.readLine()) != null) {
                        // Line n of cr.cs is compared with the n-th entry collected so far, so
                        // cr.cs has to come after every file it lists, and in the same order.
                        ZipEntry zipEntry2 = zipEntries.get(index);
                        long crc = zipEntry2.getCrc();

                        // A required file whose CRC is zero fails here before the line comparison
                        // is made.
                        validarCrcObrigatorios(zipEntry2.getCrc(), zipEntry2.getName());

                        // Rebuilds the line cr.cs is expected to hold: entry name, a tab, then the
                        // CRC in decimal, e.g. "in.fos\t123456".
                        String linhaCalculada = zipEntry2.getName() + '\t' + String.valueOf(crc);

                        linhaCalculada = corrigirErroNomeComiteFinanceiro(linhaCalculada);

                        if (!linhaCalculada.equals(linha)) {
                            throw new Sepel2Exception(
                                    "Arquivo inconsistente. Conteúdo do arquivo não confere com o CRC. "
                                            + "Favor gerar arquivo novamente.");
                        }

                        index++;
                    }
                    // Records how many entries were matched; the check after the loop needs this
                    // to equal the total number of non-directory entries, so extra entries after
                    // cr.cs also fail.
                    crcsValidados = index;

                    if (index < QUANTIDADE_MINIMA_ARQUIVOS_EPC) {
                        throw new Sepel2Exception("Arquivo inconsistente. Conteúdo do arquivo não possui a quantidade mínima de informações. "
                                + "Favor gerar arquivo novamente.");
                    }

                } else if (zipEntry.getName().equals(ARQUIVO_INFOS)) {
                    // contem informações especificas
                    validarVersaoArquivoEntregaPrestacao(zipIn);

                    // Each specialised entry is still added so it takes its place in the CRC
                    // sequence.
                    zipEntries.add(zipEntry);
                } else if (zipEntry.getName().equals(ARQUIVO_QUALIFICACOES)) {
                    // contem cnpj
                    nrCnpjPrestadorQualificacao = validarArquivoQualificacao(zipIn);

                    zipEntries.add(zipEntry);
                } else if (zipEntry.getName().equals(ARQUIVO_PESSOA)) {
                    // contem cnpj
                    nrCnpjPrestadorExtratoPessoas = validarArquivoPessoa(zipIn);

                    zipEntries.add(zipEntry);
                } else if (zipEntry.getName().equals(ARQUIVO_EXTRATO)) {
                    // contem cnpj
                    nrCnpjPrestadorExtrato = validarArquivoExtrato(zipIn);

                    zipEntries.add(zipEntry);
                } else if (!zipEntry.getName().endsWith("/")) {
                    zipEntries.add(zipEntry);
                }
            }

            if (crcsValidados != zipEntries.size()) {
                throw new Sepel2Exception("Arquivo inconsistente. Arquivo de CRC não encontrado ou incompleto. Favor gerar arquivo novamente.");
            }

            // Runs only after every entry has been read, because the three identifiers come from
            // different entries in any order.
            cruzarInformacoes(nrCnpjPrestadorExtratoPessoas, nrCnpjPrestadorQualificacao, nrCnpjPrestadorExtrato);

        } catch (final FileNotFoundException e) {
            throw new ArquivoException(e);
        } catch (final IOException e) {
            throw new ArquivoException(e);
        } catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);
        } finally {
            try {

                // zipIn is closed before the reader that wraps it; each close failure is rethrown
                // as ArquivoException.
                if (zipIn != null) {
                    zipIn.close();
                }

                if (reader != null) {
                    reader.close();
                }

            } catch (IOException e) {
                throw new ArquivoException(e);
            }
        }
    }

    /**
     * Example: "dump.EPC_PESSOA" with CRC 0 is rejected, while "dump.ATIVACAO_RECIBO" with CRC 0
     * passes; a name outside the required list passes whatever its CRC.
     */
    public static void validarCrcObrigatorios(long crc, String nomeArquivo) throws Sepel2Exception {

        if (getArquivosObrigatorios().contains(nomeArquivo) && crc == 0L) {
            if (!nomeArquivo.equals(ATIVACAO_RECIBO)) {
                throw new Sepel2Exception("Arquivo inconsistente. Há ausência de arquivos obrigatórios.");
            }
        }
    }

    /**
     * Builds a new list of the seven required entry names on each call.
     */
    private static List<String> getArquivosObrigatorios() {
        List<String> crcObrigatorios = new ArrayList<String>();
        crcObrigatorios.add("in.fos");
        crcObrigatorios.add("qualificacoes.csv");
        crcObrigatorios.add("extrato_epc.rec");
        crcObrigatorios.add("dump.ATIVACAO_RECIBO");
        crcObrigatorios.add("dump.EPC_ENTREGA_PRESTACAO");
        crcObrigatorios.add("dump.EPC_PESSOA");
        crcObrigatorios.add("dump.EPC_ENDERECO");
        return crcObrigatorios;
    }

    private static void validarVersaoArquivoEntregaPrestacao(ZipCiphedInputStream zipIn) throws IOException, Sepel2Exception {

        // Reads only the control file's first line, which must split on tabs into exactly 14
        // fields.
        BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

        String linha = reader.readLine();

        Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de controle inválido. Sem conteúdo.");

        String[] campos = linha.split("\t");

        Assertion.assertion(campos.length != 14, "Arquivo de controle inválido. Quantidade de campos inválido.");

        String versao = campos[0];

        // Versions are compared as integers after the dots are removed. Example: "1.0.3" becomes
        // 103, which is rejected when the expected constant is "1.0.4" (104). A field that is not
        // numeric after this step makes parseInt throw NumberFormatException.
        int versaoAtual = Integer.parseInt(versao.replace(".", ""));
        int versaoLimite = Integer.parseInt(ARQUIVO_VERSAO_EXPERADA.replace(".", ""));

        Assertion.assertion(versaoAtual < versaoLimite, "Arquivo de controle inválido."
                + " Versão não confere. Esperada a vesão " + ARQUIVO_VERSAO_EXPERADA + ".");
    }

    /**
     * Works like validarArquivoQualificacao on the extract entry: only its first line is used, to
     * obtain the provider identifier.
     */
    private static String validarArquivoExtrato(ZipCiphedInputStream zipIn) throws IOException, Sepel2Exception {

        BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

        String linha = reader.readLine();

        Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de extrato inválido. Sem conteúdo.");

        return extrairCNPJQualificacao(linha);
    }

    /**
     * Scans the entries until it reaches the qualification file, turning each of its lines into a
     * Properties object; the first line describes the provider and the lines after it are added
     * with adicionar.
     */
    public static EntregaPrestacaoInfo retornaInfos(File arquivo) throws ArquivoException {
        Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

        ZipCiphedInputStream zipIn = null;
        BufferedReader reader = null;
        try {
            zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

            ZipEntry zipEntry = null;
            EntregaPrestacaoInfo entregaPrestacaoInfo = new EntregaPrestacaoInfo();
            // Falls back to the expected version when the qualification entry comes before any
            // other entry.
            String versao = ARQUIVO_VERSAO_EXPERADA;
            boolean primeiraLinha = true;
            while (true) {
                // Reaching the end of the archive without meeting the qualification entry ends the
                // loop with an exception.
                if ((zipEntry = zipIn.getNextEntry()) != null) {
                    reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

                    if (zipEntry.getName().equals(ARQUIVO_QUALIFICACOES)) {
                        String linha = null;
                        int idx = 1;
                        while ((linha = reader.readLine()) != null) {
                            String[] valores = linha.split("\t");
                            Assertion.assertion(valores.length > CHAVES.length,
                                    ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Quantidade de campos inválido na linha"
                                            + idx + ".");

                            Properties props = new Properties();
                            props.put("spce.versao", versao);

                            // Copies min(CHAVES.length, field count) values. Example: a 20-field
                            // line fills keys 0 through 19 and leaves
                            // "spce.prestador.complementar" onward unset.
                            int contador = (CHAVES.length > valores.length ? valores.length : CHAVES.length);
                            for (int i = 0; i < contador; i++) {
                                props.put(CHAVES[i], valores[i]);
                            }

                            if (idx == 1) {
                                entregaPrestacaoInfo.setPrestador(props);
                            } else {
                                entregaPrestacaoInfo.adicionar(props);
                            }

                            idx++;
                        }
                        // Returns as soon as the qualification entry is done, so entries after it
                        // are never read.
                        return entregaPrestacaoInfo;
                    } else {
                        // Only the first entry that is not the qualification file supplies the
                        // version, taken from field 0 of its 14-field first line, whichever entry
                        // that is.
                        if (primeiraLinha) {
                            String linha = reader.readLine();
                            Assertion.assertion(StringUtils.isEmpty(linha), ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Sem conteúdo.");

                            String[] campos = linha.split("\t");
                            Assertion.assertion(campos.length != 14, ARQUIVO_ENTREGA_INVALIDO_MOTIVO
                                    + "Quantidade de campos inválido.");

                            versao = campos[0];
                            primeiraLinha = false;
                        }
                    }

                } else {
                    throw new ArquivoException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Arquivo de qualificação não encontrado.");
                }
            }
        } catch (final FileNotFoundException e) {
            throw new ArquivoException(e);
        } catch (final IOException e) {
            throw new ArquivoException(e);
        } catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);
        } finally {
            try {

                if (zipIn != null) {
                    zipIn.close();
                }

                if (reader != null) {
                    reader.close();
                }

            } catch (IOException e) {
                throw new ArquivoException(e);
            }
        }
    }

    /**
     * Checks the file exists, then hands an opened stream to the InputStream overload.
     */
    public static String retornaExtrato(File arquivo) throws ArquivoException {

        Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");
        try {
            return retornaExtrato(new FileInputStream(arquivo));

        } catch (final FileNotFoundException e) {
            throw new ArquivoException(e);
        }

    }

    /**
     * Returns the first line of the extract entry. If that entry is empty the scan goes on, and
     * the method throws when the archive ends without a line to return.
     */
    public static String retornaExtrato(InputStream fileInputStream) throws ArquivoException {

        Assertion.assertion(fileInputStream == null, "InputStream informado não existe.");

        ZipCiphedInputStream zipIn = null;
        BufferedReader reader = null;

        try {
            zipIn = new ZipCiphedInputStream(fileInputStream, CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA);

            ZipEntry zipEntry = null;

            while ((zipEntry = zipIn.getNextEntry()) != null) {
                if (zipEntry.getName().equals(ARQUIVO_EXTRATO)) {
                    reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));

                    String linha = null;
                    if ((linha = reader.readLine()) != null) {

                        Assertion.assertion(StringUtils.isEmpty(linha), StringUtils.concatenar(
                                new String[] {ARQUIVO_ENTREGA_INVALIDO_MOTIVO, "Arquivo de Extrato não encontrado."}));

                        return linha;
                    }
                }
            }

            throw new ArquivoException(ARQUIVO_ENTREGA_INVALIDO_MOTIVO + "Arquivo de Extrato não encontrado.");

        } catch (final FileNotFoundException e) {
            throw new ArquivoException(e);
        } catch (final IOException e) {
            throw new ArquivoException(e);
        } catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);
        } finally {
            try {

                if (zipIn != null) {
                    zipIn.close();
                }

                if (reader != null) {
                    reader.close();
                }

            } catch (IOException e) {
                throw new ArquivoException(e);
            }
        }
    }

    /**
     * Always throws: archives read by this class have no database to extract.
     */
    public static void extrairBancoDados(InputStream is, File arquivo) throws ArquivoException {
        throw new ArquivoException("Arquivos no formato novo não necessitam extrair o banco.");
    }

    /**
     * Decrypts with the backup key and writes out only the entries whose names, compared in lower
     * case, end in ".pdf" and begin with the provider prefix.
     */
    public static void extrairPDF(InputStream is, File diretorioDestino, String prefixoPrestador) throws ArquivoException {

        ZipCiphedInputStream zin = null;
        try {

            zin = new ZipCiphedInputStream(is, CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA);

            ZipEntry zipEntry = null;
            while ((zipEntry = zin.getNextEntry()) != null) {
                String nomeArquivo = zipEntry.getName().toLowerCase();
                if (nomeArquivo.endsWith(".pdf") && nomeArquivo.startsWith(prefixoPrestador.toLowerCase())) {
                    FileOutputStream fileOutputStream = null;

                    try {

                        // Files go to the parent of diretorioDestino, under the entry's original
                        // name, after the resolverDestino containment check.
                        fileOutputStream = new FileOutputStream(resolverDestino(diretorioDestino.getParent(), zipEntry.getName()));

                        // Copies until the end of the current entry, then the next getNextEntry
                        // call continues the scan.
                        IOUtils.copy(zin, fileOutputStream);

                    } finally {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    }
                }
            }
        } catch (final FileNotFoundException e) {
            throw new ArquivoException(e);
        } catch (final IOException e) {
            throw new ArquivoException(e);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);
        } finally {
            try {
                if (zin != null) {
                    zin.close();
                }
            } catch (IOException e) {
                throw new ArquivoException(e);
            }
        }
    }

    /**
     * Rejects entry names that resolve, once canonicalised, outside the base directory. A trailing
     * separator is added first, so "/base" does not also accept "/base2/x". Example: base
     * "/tmp/out" with entry "../x" resolves to "/tmp/x" and throws IOException.
     */
    private static File resolverDestino(String diretorioBase, String nomeEntrada) throws IOException {
        File destino = new File(diretorioBase + "/" + nomeEntrada);
        String caminhoBase = new File(diretorioBase + "/").getCanonicalPath();
        if (!caminhoBase.endsWith(File.separator)) {
            caminhoBase = caminhoBase + File.separator;
        }
        if (!destino.getCanonicalPath().startsWith(caminhoBase)) {
            throw new IOException("Entrada de arquivo fora do diretório de destino: " + nomeEntrada);
        }
        return destino;
    }

    /**
     * Decrypts every entry with the backup key into diretorioDestino, keeping the relative paths
     * held in the archive.
     */
    public static void extrairTodosArquivos(File file, File diretorioDestino) throws ArquivoException {

        ZipCiphedInputStream zin = null;
        FileInputStream fileInputStream = null;
        try {

            fileInputStream = new FileInputStream(file);

            zin = new ZipCiphedInputStream(fileInputStream, CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA);

            ZipEntry zipEntry = null;
            while ((zipEntry = zin.getNextEntry()) != null) {

                FileOutputStream fileOutputStream = null;
                try {

                    // The path check runs before any directory or file is created, so a rejected
                    // name writes nothing.
                    File destino = resolverDestino(String.valueOf(diretorioDestino), zipEntry.getName());
                    if (zipEntry.isDirectory()) {
                        destino.mkdirs();
                        continue;
                    }
                    // Parent directories are created because file entries can arrive before, or
                    // without, entries for their directories.
                    destino.getParentFile().mkdirs();
                    fileOutputStream = new FileOutputStream(destino);

                    IOUtils.copy(zin, fileOutputStream);

                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            }
        } catch (final FileNotFoundException e) {
            throw new ArquivoException(e);
        } catch (final IOException e) {
            throw new ArquivoException(e);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);
        } finally {

            // A failure to close the file stream is only logged, so the closing of zin below still
            // runs; a failure there is rethrown.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ex) {
                    Logger.getLogger(EntregaPrestacaoAtualHelper.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            try {
                if (zin != null) {
                    zin.close();
                }
            } catch (IOException e) {
                throw new ArquivoException(e);
            }

        }
    }
}
