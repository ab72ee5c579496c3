/*
 * Reads a chosen text file as ISO-8859-1, keeps its lines in a list and also builds an in-memory
 * byte copy, then gives that copy to the validator held by the TipoArquivoSession and reports the
 * result. validarCarregarArquivo drives the flow. doCarregarArquivo reads the file and logs
 * progress, validarArquivoPreencherResultadoNaAreaSaida validates and writes the outcome or the
 * error messages to the shared JTextArea, and then a dialog tells the user whether the file
 * passed. Validator messages are rewritten so that their line numbers drop by one and are labelled
 * as records.
 */
package br.jus.tse.sepel2.spce.fase1.gui.negocio;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaValidarArquivo;
import br.jus.tse.sepel2.spce.fase1.gui.session.TipoArquivoSession;
import br.jus.tse.sepel2.spce.nfe.infra.ConvenioValidador;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class ValidarArquivo {

    /**
     * Output area shared by every step: read markers, validation results and errors are all
     * appended here, and this class never clears it.
     */
    private final JTextArea jTextArea;
    /**
     * Supplies the line limit, the validator, and the file type and layout version used in
     * messages.
     */
    private final TipoArquivoSession tipoArquivoSession;
    /**
     * Used both to decode the file and to re-encode each line into the byte copy. In this
     * single-byte charset each character maps back to its original byte, so only line endings
     * change, and they become CRLF.
     */
    private static final String CHARSET = "ISO-8859-1";
    /**
     * Filled by doCarregarArquivo and returned by validarCarregarArquivo. The shown code only
     * appends to it, so a second call on the same instance returns the lines of both files.
     */
    private final List<String> linhas = new ArrayList<String>();

    public ValidarArquivo(JTextArea _jTextArea, TipoArquivoSession _tipoArquivoSession) {
        jTextArea = _jTextArea;
        tipoArquivoSession = _tipoArquivoSession;
    }

    /**
     * Método chamado pelo validador para validar um arquivo.
     *
     * @return as linhas carregadas do arquivo
     */
    public List<String> validarCarregarArquivo(File selectedFile, boolean carregar) throws HeadlessException {
        if (selectedFile.exists()) {	//Verifica se o arquivo existe

            ByteArrayOutputStream outputStream = null;
            try {
                // A null here means the line limit was exceeded or reading failed;
                // doCarregarArquivo has already logged or shown that.
                outputStream = doCarregarArquivo(selectedFile, carregar);

                // Stays empty unless validation succeeds. An empty value after this block selects
                // the malformed-file dialog, and that includes the null-stream case where
                // validation is skipped.
                String numeroCnpjSefaz = "";
                if (outputStream != null) {
                    numeroCnpjSefaz = validarArquivoPreencherResultadoNaAreaSaida(outputStream, selectedFile, true);
                }
                if (!"".equals(numeroCnpjSefaz)) {
                    JOptionPane.showMessageDialog(null, criarMensagemValidacaoSucesso());
                } else {
                    JOptionPane.showMessageDialog(null, "O arquivo está mal formatado.\n"
                            + "Para identificar o problema verifique a aba Saída de Validação.");
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
                // Any exception, including the wrapped FileNotFoundException thrown from
                // validation, is shown only by its message. The return below still runs, so
                // callers get whatever lines were loaded.
                JOptionPane.showMessageDialog(null, ex.getMessage());
            }
        } else {
            JOptionPane.showMessageDialog(null, "Arquivo não encontrado.");

        }

        return linhas;
    }

    /**
     * Efetua a leitura do arquivo, carregando as linhas lidas.
     *
     * @return o conteúdo lido do arquivo, ou null se o limite de linhas for
     * ultrapassado ou a leitura falhar.
     */
    private ByteArrayOutputStream doCarregarArquivo(File selectedFile, boolean carregar) throws HeadlessException {
        // Logs a start marker with the current time and the file's absolute path before reading
        // begins.
        jTextArea.append(StringUtils.concatenar("\n==> # Início da leitura ", " -- ", DateUtils.formatarDataHoraBr(new Date()), " -- "));
        jTextArea.append("\r\n");
        jTextArea.append(StringUtils.concatenar("# Arquivo -- ", selectedFile.getAbsolutePath(), " -- "));

        InputStreamReader inputStreamReader = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            inputStreamReader = new InputStreamReader(new FileInputStream(selectedFile), CHARSET);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            // Each line is re-terminated with CRLF in the copy, whatever line ending the file
            // used.
            String quebraLinha = "\r\n";
            String linha = bufferedReader.readLine();
            String linhaTemp = "";
            int totalLinhas = 0;
            boolean carregarEnquantoQuantidade = true;
            // An empty file skips this block, leaving the copy empty and the list unchanged.
            if (linha != null) {
                totalLinhas++;
                // Only the first line depends on carregar. Lines inside the loop are appended
                // whenever the limit has not yet been reached.
                if (carregar) {
                    linhas.add(linha);
                }
                byte[] bytes = (linha + quebraLinha).getBytes(CHARSET);
                outputStream.write(bytes);
                linha = bufferedReader.readLine();
                while (linha != null) {
                    if (carregarEnquantoQuantidade) {
                        // The count is checked before adding. With a limit of 3, lines one to four
                        // are kept, and reading a fifth triggers the error and stops the loop.
                        if (totalLinhas > tipoArquivoSession.getLimiteLinhasDetalhe()) {
                            jTextArea.append(StringUtils.concatenar("\n\nERRO DE LIMITE DE LINHAS ==> ",
                                    "O limite máximo de " + tipoArquivoSession.getLimiteLinhasDetalhe()
                                    + " (cem mil) linhas foi ultrapassado. A próximas linhas não serão carregas... "));
                            carregarEnquantoQuantidade = false;
                            break;
                        }
                        linhas.add(linha);
                        totalLinhas++;
                    }
                    // A line is written only once the next read proves it is not the last, so the
                    // last line can be written below without a trailing CRLF. For example, lines
                    // a, b, c become a CRLF b CRLF c.
                    linhaTemp = linha;
                    linha = bufferedReader.readLine();
                    if (linha != null) {
                        bytes = (linhaTemp + quebraLinha).getBytes(CHARSET);
                        outputStream.write(bytes);
                    }
                }
                // For a one-line file linhaTemp is still empty here, so the copy ends with the
                // first line's CRLF.
                bytes = linhaTemp.getBytes(CHARSET);
                outputStream.write(bytes);
            }
            jTextArea.append(StringUtils.concatenar("\n==> # Fim da leitura ", " -- ", DateUtils.formatarDataHoraBr(new Date()), " -- "));

            // Once the limit has stopped reading, the partial copy is discarded so that the caller
            // skips validation.
            if (!carregarEnquantoQuantidade) {
                outputStream = null;
            }
            return outputStream;

        } catch (IOException ex) {
            // Read errors are shown and logged, and null tells the caller that no copy exists.
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo 1: \n" + ex.getMessage());
            Logger.getLogger(ValidarArquivo.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(TelaValidarArquivo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Returns the CNPJ that the validator exposes after a valid result, or an empty string when
     * the file is invalid. imprimirSair controls only the output to the text area; validation runs
     * the same either way.
     */
    private String validarArquivoPreencherResultadoNaAreaSaida(ByteArrayOutputStream byteArrayOutputStream, File selectedFile, boolean imprimirSair) throws HeadlessException, Exception {
        if (imprimirSair) {
            jTextArea.append("VALIDANDO O ARQUIVO " + tipoArquivoSession.getTipoArquivoEnum().toString());
            jTextArea.append(StringUtils.concatenar("\n==> # Início ", " -- ", DateUtils.formatarDataHoraBr(new Date()), " -- "));
            jTextArea.append("\r\n");
            jTextArea.append(StringUtils.concatenar("# Arquivo -- ", selectedFile.getAbsolutePath(), " -- "));
        }
        InputStream inputStream = null;
        try {
            ConvenioValidador validador = tipoArquivoSession.getValidador();
            // Sem conteúdo já carregado, valida diretamente a partir do arquivo.
            if (byteArrayOutputStream == null) {
                inputStream = new FileInputStream(selectedFile);
            } else {
                inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            }
            // The validator consumes the stream, and the finally block below closes it whichever
            // branch ran.
            ResultadoValidacao resultado = validador.validar(inputStream);

            if (resultado.isValido()) {	//Verifica o resultado da validação
                if (imprimirSair) {
                    jTextArea.append(criarMensagemValidacaoSucesso());
                    jTextArea.append("\r\n");
                    jTextArea.append("\r\n");
                    finalizarLog();
                }
                // The value comes from the validator instance after validar has run. The caller
                // treats any non-empty value as success.
                return validador.getNumeroCnpjSefaz();
            } else {
                if (imprimirSair) {
                    // Messages are renumbered first. Then "dever" becomes "deve", brackets are
                    // removed, and the date masks YYYY and YY become AAAA and AA.
                    String imprimirMensagens = traduzirMensagemDecrementandoNumeroLinha(resultado.imprimirMensagens());
                    jTextArea.append(imprimirMensagens.replace("dever", "deve").replace("[", "").replace("]", "").replace("YYYY", "AAAA").replace("YY", "AA"));
                    jTextArea.append("\r\n");
                    finalizarLog();
                }
                return "";
            }
        } catch (FileNotFoundException ex) {
            if (imprimirSair) {
                jTextArea.append(StringUtils.concatenar("# ERRO: ", " -- ", "Erro ao tentar validar o arquivo. Erros: ", ex.getMessage(), " -- "));
                jTextArea.append("\r\n");
                finalizarLog();
            }
            throw new Exception("Erro ao tentar validar o arquivo.\nErro técnico: \n\n" + ex.getMessage(), ex);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Logger.getLogger(TelaValidarArquivo.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Used both in the dialog and in the output area, so both show the same file type and layout
     * version.
     */
    private String criarMensagemValidacaoSucesso() {
        return "O arquivo está bem formatado e válido para o leiaute " + tipoArquivoSession.getTipoArquivoEnum() + " " + tipoArquivoSession.getVersaoLeiaute() + "!";
    }

    /**
     * Closes a validation block in the log with a timestamp. Every branch that writes to the area
     * ends by calling it.
     */
    private void finalizarLog() {
        jTextArea.append(StringUtils.concatenar("# Fim ", " -- ", DateUtils.formatarDataHoraBr(new Date()), " -- "));
        jTextArea.append("\r\n");
    }

    /**
     * Prints a translated sample of two validator messages: "Linha N° 7" and "Linha N° 15" come
     * out as "Registro Nº 6" and "Registro Nº 14".
     */
    public static void main(String[] args) {
        System.err.println(traduzirMensagemDecrementandoNumeroLinha("ERROR - Erro de conteúdo. Linha N° 7. Campo Número NFe. O formato numérico deve conter apenas valores inteiros preenchidos com 0 (zeros) à esquerda. \n ERROR - Erro de conteúdo. Linha N° 15. Campo Número NFe. O formato numérico deve conter apenas valores inteiros preenchidos com 0 (zeros) à esquerda."));
    }

    private static String traduzirMensagemDecrementandoNumeroLinha(String mensagem) throws NumberFormatException {
        String linha = "(Linha N° ";
        String padrao = linha + "\\d+)";
        String padraoNumero = "\\d+";
        Pattern pattern = Pattern.compile(padrao);
        Matcher matcher = pattern.matcher(mensagem);
        while (matcher.find()) {
            String valor = matcher.group();
            Pattern patternNumero = Pattern.compile(padraoNumero);
            Matcher numero = patternNumero.matcher(valor);
            if (numero.find()) {
                // replaceFirst treats the matched text as a regex. It holds only letters, the
                // degree sign, spaces and digits, so it matches literally.
                mensagem = mensagem.replaceFirst(valor, "Registro Nº " + (Integer.parseInt(numero.group()) - 1));
            }
        }
        return mensagem;
    }

}
