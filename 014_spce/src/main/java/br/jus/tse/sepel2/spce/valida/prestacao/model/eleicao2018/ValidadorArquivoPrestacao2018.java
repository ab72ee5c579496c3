/*
 * Validates an encrypted 2018 accounts delivery archive and extracts its filer data.
 * validarEntregaPrestacao streams the entries once and checks the version, qualification, person
 * and receipt-extract entries as they pass. It then compares each line of the CRC entry with the
 * name and CRC of the entries seen before it, and cross-checks the CNPJ values it found.
 * retornaInfos reopens the archive to read the version and turn each qualification line into
 * Properties. execute runs the two in that order and keeps the filer, and both take their file
 * names, key and minimum count from ConfigEleicao2018.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2018;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.model.AbstractValidadorPrestacao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.EntregaPrestacaoInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

public class ValidadorArquivoPrestacao2018 extends AbstractValidadorPrestacao {

    /**
     * Registers the expected version 2.0.0, which retornaInfos uses as its default version, and
     * sets the inherited config so every lookup in this class goes to the 2018 table.
     */
    public ValidadorArquivoPrestacao2018() {
        RegistroConstante.registrarConstante(
                "ARQUIVO_VERSAO_EXPERADA", "2.0.0");

        this.config = new ConfigEleicao2018();

    }

    /**
     * Validation runs first, so infos are read only from an archive that passed. Any failure is
     * logged at SEVERE and rethrown as a plain Exception carrying only the message, so callers
     * lose the original type and cause.
     */
    public void execute(File arquivo) throws Exception {
        try {
            validarEntregaPrestacao(arquivo);
            EntregaPrestacaoInfo infoEntrega = retornaInfos(arquivo);
            this.prestadorInfo = infoEntrega.getPrestador();
        } catch (Exception ex) {
            Logger.getLogger(ValidadorArquivoPrestacao2018.class.getName()).log(Level.SEVERE, null, ex);
            throw new Exception(ex.getMessage());
        }

    }

    @Override
    public void validarEntregaPrestacao(File arquivo) throws ArquivoException {
        // ENTREGA
        ZipCiphedInputStream zipIn = null;
        ZipEntry zipEntry = null;
        BufferedReader reader = null;
        // These stay empty or null when the matching entry is absent and are passed that way to
        // cruzarInformacoes.
        String nrCnpjPrestadorQualificacao = "";
        String nrCnpjPrestadorExtrato = "";

        List<String> nrCnpjPrestadorExtratoPessoas = null;
        // Counts the CRC lines matched so far, and is also the position in zipEntries of the entry
        // the next CRC line must describe.
        int index = 0;
        String linhaCalculada;

        // Uses the same key as retornaInfos, so both open the archive the same way.
        String chave = this.config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString();

        try {
            // A missing file makes FileInputStream throw FileNotFoundException, which the outer
            // catch wraps in ArquivoException.
            zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), chave);
            Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");
            // Ordenando informações dos CRCs para validação fora da entrada do zip
            List<ZipEntry> zipEntries = new ArrayList<ZipEntry>();
            // The inner try only guarantees the stream is closed; checks thrown inside still reach
            // the outer catch.
            try {
                while ((zipEntry = zipIn.getNextEntry()) != null) {
                    // The CRC entry is recognised case-insensitively, while the other named
                    // entries must match exactly.
                    if (!zipEntry.getName().toLowerCase().equals(this.config.getProperty("ARQUIVO_CRCS").toString())) {

                        if (zipEntry.getName().equals(this.config.getProperty("ARQUIVO_INFOS").toString())) {
                            validarVersaoArquivoEntregaPrestacao(zipIn);
                            zipEntries.add(zipEntry);

                        } else if (zipEntry.getName().equals(this.config.getProperty("ARQUIVO_QUALIFICACOES").toString())) {
                            nrCnpjPrestadorQualificacao = validarArquivoQualificacao(zipIn);
                            zipEntries.add(zipEntry);

                        } else if (zipEntry.getName().equals(this.config.getProperty("ARQUIVO_PESSOA").toString())) {
                            nrCnpjPrestadorExtratoPessoas = validarArquivoPessoa(zipIn);
                            zipEntries.add(zipEntry);

                        } else if (zipEntry.getName().equals(this.config.getProperty("ARQUIVO_EXTRATO").toString())) {
                            // Faz a validação do arquivo de extrato de recibo
                            nrCnpjPrestadorExtrato = validarArquivoExtrato(zipIn);
                            zipEntries.add(zipEntry);
                        } else if (!zipEntry.getName().endsWith("/")) {
                            // Any other entry that is not a directory is recorded too, so the CRC
                            // file must list it; directories are skipped and need no CRC line.
                            zipEntries.add(zipEntry);
                        }
                    } else {
                        /* Validação dos itens informados no arquivo de CRC */
                        reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
                        try {
                            String linha = null;
                            while ((linha = reader.readLine()) != null) {
                                // Lines are matched by position: the first CRC line must describe
                                // the first recorded entry, the second the second, and so on.
                                zipEntry = zipEntries.get(index);

                                // For an entry named in.fos whose CRC is 305419896, the expected
                                // line is in.fos, a tab, then 305419896, after the committee-name
                                // correction below. Any other text on that line fails the check.
                                long crc = zipEntry.getCrc();
                                //Valida os arquivos obrigatórios
                                validarCrcObrigatorios(zipEntry.getCrc(), zipEntry.getName(), this.config.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());
                                //Fim da Validação dos arquivos obrigatórios
                                linhaCalculada = zipEntry.getName() + '\t' + String.valueOf(crc);
                                //Corrige o nome do comitê financeiro na linha calculada
                                linhaCalculada = corrigirErroNomeComiteFinanceiro(linhaCalculada);

                                if (!linhaCalculada.equals(linha)) {
                                    throw new Sepel2Exception(
                                            "Arquivo inconsistente. Conteúdo do arquivo não confere com o CRC. Favor gerar arquivo novamente.");
                                }
                                index++;
                            }

                            // Checked after all lines are read: with the minimum of 19, a CRC file
                            // listing only 18 entries is rejected even if each line matched.
                            if (index < (int) this.config.getProperty("QUANTIDADE_MINIMA_ARQUIVOS_EPC")) {
                                throw new Sepel2Exception("Arquivo inconsistente. Conteúdo do arquivo não possui a quantidade mínima de informações. Favor gerar arquivo novamente.");
                            }
                            //O arquivo de CRC lista todas as entradas e é a última delas
                            if (index != zipEntries.size() || zipIn.getNextEntry() != null) {
                                // Reached when the CRC file listed fewer entries than were
                                // recorded, or when another entry follows it.
                                throw new Sepel2Exception("Arquivo inconsistente. Arquivo de CRC não encontrado ou incompleto. Favor gerar arquivo novamente.");
                            }
                        } finally {
                            reader.close();
                        }
                        // Leaves the entry loop once the CRC entry has been processed, so nothing
                        // after it is read.
                        break;
                    }

                }

                // Covers the case where no CRC entry was found, since index is still 0 then, below
                // the minimum.
                if (index < (int) this.config.getProperty("QUANTIDADE_MINIMA_ARQUIVOS_EPC")) {
                    throw new Sepel2Exception("Arquivo inconsistente. Arquivo de CRC não encontrado ou incompleto. Favor gerar arquivo novamente.");
                }

                // Runs only after every CRC line matched; the person list is still null if that
                // entry was never seen.
                cruzarInformacoes(nrCnpjPrestadorExtratoPessoas, nrCnpjPrestadorQualificacao, nrCnpjPrestadorExtrato);

            } finally {
                if (zipIn != null) {
                    zipIn.close();
                }
            }

            // FIM ENTREGA
        } catch (FileNotFoundException e) {
            // Every checked failure, including each Sepel2Exception thrown by the checks above,
            // leaves as ArquivoException.
            throw new ArquivoException(e);

        } catch (IOException e) {
            throw new ArquivoException(e);

        } catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);

        }

    }

    /**
     * Reads the archive a second time, independently of validarEntregaPrestacao, and returns as
     * soon as the qualification entry has been read. If the entries end before that entry, it
     * raises ArquivoException.
     */
    @Override
    public EntregaPrestacaoInfo retornaInfos(File arquivo) throws ArquivoException {
        Assertion.assertion(!arquivo.exists(), "Arquivo informado não existe.");

        ZipCiphedInputStream zipIn = null;
        BufferedReader reader = null;

        try {
            zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo),
                    this.config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString());
            ZipEntry zipEntry;
            EntregaPrestacaoInfo entregaPrestacaoInfo = new EntregaPrestacaoInfo();
            String linha = null;
            String[] valores;
            // Defaults to the version registered by the constructor. It is replaced by the first
            // field of the first line of the first entry that is not the qualification file.
            String versao = RegistroConstante.recuperarConstante("ARQUIVO_VERSAO_EXPERADA");
            boolean primeiraLinha = true;
            while (true) {
                if ((zipEntry = zipIn.getNextEntry()) != null) {
                    // A new reader wraps the same stream for each entry; it is not closed per
                    // entry because closing it would also close zipIn.
                    reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
                    if (zipEntry.getName().equals(this.config.getProperty("ARQUIVO_QUALIFICACOES").toString())) {
                        /* Cada linha traz os campos separados por tab, na ordem de ConfigEleicao2018.CHAVES;
                         * a primeira linha é a do prestador, as demais são adicionadas à entrega.
                         */

                        int idx = 1;
                        while ((linha = reader.readLine()) != null) {
                            valores = linha.split("\t");
                            // Lines are counted from 1 in the error message.
                            Assertion.assertion(valores.length > ConfigEleicao2018.CHAVES.length,
                                    "Arquivo de entrega inválido. \n\nMotivo: \n\tQuantidade de campos inválido na linha". concat(String.valueOf(idx)).concat(
                                            "."));
                            Properties props = new Properties();
                            props.put("spce.versao", versao);
                            // Takes the smaller count: a line with 10 fields fills only the first
                            // 10 keys, and any field beyond the 23rd is ignored.
                            int contador = ConfigEleicao2018.CHAVES.length > valores.length ? valores.length : ConfigEleicao2018.CHAVES.length;
                            for (int i = 0; i < contador; i++) {
                                props.put(ConfigEleicao2018.CHAVES[i], valores[i]);
                            }
                            // The first qualification line is the filer, and each later line is
                            // added as a further record.
                            if (idx == 1) {
                                entregaPrestacaoInfo.setPrestador(props);
                            } else {
                                entregaPrestacaoInfo.adicionar(props);

                            }
                            idx++;
                        }
                        break;

                    } else {
                        // Only the first entry that is not the qualification file is read,
                        // whichever entry that is. If qualificações comes first, versao keeps its
                        // default.
                        if (primeiraLinha) {
                            // Pega a versão do arquivo de entrega
                            linha = reader.readLine();

                            Assertion.assertion(StringUtils.isEmpty(linha), "Arquivo de entrega inválido. \n\nMotivo: \n\tSem conteúdo. Favor gerar arquivo novamente.");
                            // The version line is expected to hold 14 tab-separated fields, of
                            // which only the first, the version, is kept.
                            String[] campos = linha.split("\t");
                            Assertion.assertion(campos.length != 14,
                                    "Arquivo de entrega inválido. \n\nMotivo: \n\tQuantidade de campos inválido.");

                            versao = campos[0];

                            primeiraLinha = false;
                        }
                    }
                } else {
                    throw new ArquivoException("Arquivo de entrega inválido. \n\nMotivo: \n\tArquivo de qualificação não encontrado.");
                }
            }
            return entregaPrestacaoInfo;
        } catch (FileNotFoundException e) {
            throw new ArquivoException(e);

        } catch (IOException e) {
            throw new ArquivoException(e);

        } catch (Sepel2Exception | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new ArquivoException(e);
        } finally {
            // Close failures are wrapped too, and an exception thrown here replaces any exception
            // already leaving the try.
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

    @Override
    protected List<String> getArquivosObrigatorios() {
        // Builds a new list on every call, with five names from the 2018 configuration and two
        // fixed dump entry names, seven in all.
        List<String> crcObrigatorios = new ArrayList<String>();
        crcObrigatorios.add(this.config.getProperty("ARQUIVO_INFOS").toString());
        crcObrigatorios.add(this.config.getProperty("ARQUIVO_QUALIFICACOES").toString());
        crcObrigatorios.add(this.config.getProperty("ARQUIVO_EXTRATO").toString());
        crcObrigatorios.add(this.config.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());
        crcObrigatorios.add("dump.EPC_ENTREGA_PRESTACAO");
        crcObrigatorios.add(this.config.getProperty("ARQUIVO_PESSOA").toString());
        crcObrigatorios.add("dump.EPC_ENDERECO");
        return crcObrigatorios;
    }

}
