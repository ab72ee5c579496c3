/*
 * Builds the fixed-width permissionário delivery text file: a header record, one record per
 * Permissionario and a closing trailer that carries a record count and a CRC. execute validates
 * the header bean, names the file through gerarNomeArquivo, then has preencheHeader,
 * preenchePermissionarios and preencheTrailer append to one StringBuilder in that order. The
 * result is optionally compressed and written in ISO-8859-1. Each record's layout comes from
 * PosicaoReader descriptors on the bean class: every descriptor names a property whose getter is
 * called by reflection, and the value is padded by fill character, orientation and size. The
 * static fields pass execute's arguments to gerarNomeArquivo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.negocio;

import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto.PosicaoDTO;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.reader.PosicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.PnlPermissionarios;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderPermissionario;
import br.jus.tse.sepel2.spce.fase1.gui.bean.Permissionario;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.util.BeanValidatorUtil;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gera o arquivo de permissionários.
 *
 */
public class SalvarArquivoPermissionarios {

    /**
     * Overwritten by every execute call; it switches both the file name style (timestamped .PER
     * against .txt) and the compression of the content.
     */
    private static boolean compreess;
    /**
     * "2" replaces whatever NrRegistro holds in each permissionário record, and "9" starts the
     * trailer.
     */
    private static final String NR_REGISTRO_PERMISSIONARIO = "2";
    private static final String NR_REGISTRO_TRAILER = "9";
    /**
     * Kept so that gerarNomeArquivo can reuse the name of the file currently loaded in the panel.
     */
    private static PnlPermissionarios pnlPermissionarios;

    /**
     * Salva o arquivo de Permissionário no diretório de destino.
     *
     * @param pnlPermissionarios o painel de permissionários
     * @param header o documento de permissionários criado na tela de popular os permissionários
     * @param destino o diretório de destino
     * @param _compreess indica se o conteúdo do arquivo será comprimido
     * @return o arquivo gerado
     * @throws Exception
     */
    public static File execute(
            final PnlPermissionarios pnlPermissionarios,
            final HeaderPermissionario header,
            final File destino,
            final boolean _compreess) throws Exception {
        // Both statics must be assigned here, before gerarNomeArquivo is called below, because
        // that method reads them directly.
        compreess = _compreess;
        SalvarArquivoPermissionarios.pnlPermissionarios = pnlPermissionarios;

        // All validation messages are joined with newlines so one exception lists every problem in
        // the header.
        final BeanValidatorUtil<HeaderPermissionario> beanValidatorUtil =
                new BeanValidatorUtil<>(HeaderPermissionario.class);
        String mensagens = "";
        for (final String mensagem : beanValidatorUtil.validate(header)) {
            mensagens = mensagens + mensagem + "\n";
        }

        // Checked only when validation found nothing, and its message then stands alone. Lot and
        // remittance are concatenated as text, so lot 7 with remittance 1 against correction lot 7
        // with remittance 1 yields "71" twice and is refused.
        if (mensagens.isEmpty()) {
            final String loteAtual = header.getNrLote() + header.getNrRemessa();
            final String loteAtualCorrecao = header.getNrLoteCorrecao() + header.getNrRemessaCorrecao();

            if (loteAtual.equals(loteAtualCorrecao)) {
                mensagens = "O número do lote de correção não pode ser o mesmo número de lote da remessa atual.";
            }
        }

        // Failing here keeps the output file from being created at all.
        if (!mensagens.isEmpty()) {
            throw new Exception(mensagens);
        }

        // The file goes directly into destino, joined with a forward slash, under the name chosen
        // by gerarNomeArquivo.
        final File arquivo = new File(destino.getAbsolutePath().concat("/").concat(gerarNomeArquivo(header)));
        // Opening the writer creates or truncates the file before the content exists, so an
        // exception in the fill methods leaves it empty; the CRLF below closes the header record.
        try (final PrintWriter printWriter = new PrintWriter(arquivo, "ISO-8859-1")) {
            final StringBuilder retorno = new StringBuilder();
            preencheHeader(header, retorno);
            retorno.append("\r\n");
            // Header, records, trailer must be filled in this order because the trailer embeds the
            // CRC returned here.
            final String crc = preenchePermissionarios(header.getPermissionarioList(), retorno);
            preencheTrailer(header, retorno, crc);
            String conteudoArquivo = retorno.toString();

            // The text is re-encoded through ISO-8859-1 before compressString, so characters that
            // charset lacks become '?'.
            if (SalvarArquivoPermissionarios.compreess) {
                conteudoArquivo =
                        ZipEntregaPrestacaoUtils.compressString(
                                new String(conteudoArquivo.getBytes("ISO-8859-1"), "ISO-8859-1"), "ISO-8859-1");
            }

            printWriter.write(conteudoArquivo);
            printWriter.flush();
        }

        return arquivo;
    }

    /**
     * Gerar o nome do arquivo.
     *
     * @param header o documento de permissionários criado na tela de popular os permissionários
     * @return uma string representando o nome do arquivo
     */
    private static String gerarNomeArquivo(final HeaderPermissionario header) {
        String nomeArquivo;
        // The prefix, CNPJ, remittance and lot form the base name; the mask removal below runs
        // over the whole string, not only the CNPJ.
        final String novoNome =
                "ATSEPER_100_" + header.getCnpj() + "_" + header.getNrRemessa()
                        + "_" + header.getNrLote();

        // Compressed files get the current YYYYMMDDHHMM timestamp and the .PER extension, so saves
        // in different minutes produce distinct names.
        if (SalvarArquivoPermissionarios.compreess) {
            final String dataAtual = DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_YYYYMMDDHHMM);
            nomeArquivo =
                    StringUtils.retirarMascaraCpfCnpj(novoNome).concat("_").concat(dataAtual).concat(".PER");
        } else {
            // Without compression, the name of the file loaded in the panel is reused, replacing
            // it if destino is its folder; if none is loaded, the base name plus .txt is used.
            if (pnlPermissionarios.getArquivo() == null) {
                nomeArquivo = StringUtils.retirarMascaraCpfCnpj(novoNome).concat(".txt");
            } else {
                nomeArquivo = pnlPermissionarios.getArquivo().getName();
            }
        }
        return nomeArquivo;
    }

    /**
     * Preenche o header (documento) de permissionário.
     *
     * @param header o documento de permissionários criado na tela de popular os permissionários
     * @param retorno um StringBuilder para a concatenação de retornos de inserção
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws IOException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     */
    private static void preencheHeader(final HeaderPermissionario header, final StringBuilder retorno)
            throws SecurityException, NoSuchMethodException, IllegalAccessException, IOException,
            InvocationTargetException, IllegalArgumentException {

        // Descriptors are derived from HeaderPermissionario's declared fields, and their returned
        // order fixes the field order of the header record.
        final List<PosicaoDTO> posicaoDTOs = PosicaoReader
                .getPosicoes(HeaderPermissionario.class.getDeclaredFields());
        for (final PosicaoDTO posicaoDTO : posicaoDTOs) {
            final Method[] methods = HeaderPermissionario.class.getDeclaredMethods();
            for (final Method method : methods) {
                // Capitalising the first letter maps attribute nrRemessa to getNrRemessa. The
                // getter runs only when a declared method has that exact name, otherwise the
                // descriptor contributes nothing.
                final String atributo = posicaoDTO.getAtributo().substring(0, 1).toUpperCase()
                        + posicaoDTO.getAtributo().substring(1);
                final String metodo = "get".concat(atributo);
                if (method.getName().equals(metodo)) {
                    final Object obj = header.getClass().getMethod(metodo).invoke(header);
                    String conteudo = "";
                    // String values lose CPF/CNPJ masks and slashes and are trimmed, and Integer
                    // values become decimal text. Anything else, including null, becomes empty and
                    // is filled entirely by the padding.
                    if (obj instanceof String) {
                        conteudo = (String) obj;
                        conteudo = StringUtils.retirarMascaraCpfCnpj(conteudo);
                        conteudo = StringUtils.retirarCaracter(conteudo, '/');
                        conteudo = conteudo.trim();
                    } else if (obj instanceof Integer) {
                        conteudo = ((Integer) obj).toString();
                    }

                    // With no fill character the value is appended as is, so that field has no
                    // fixed width.
                    if (posicaoDTO.getPreenchimento().isEmpty()) {
                        retorno.append(conteudo);
                    } else {
                        // The first character of the fill string is the pad. DIREITA pads on the
                        // right and ESQUERDA on the left up to getTamanho; other orientations
                        // append nothing.
                        final Character preenchimento = posicaoDTO.getPreenchimento().charAt(0);
                        if (posicaoDTO.getOrientacao().equals(Orientacao.DIREITA)) {
                            final String completarADireita = StringUtils
                                    .completarADireita(conteudo, preenchimento, posicaoDTO.getTamanho());
                            retorno.append(completarADireita);
                        } else if (posicaoDTO.getOrientacao().equals(Orientacao.ESQUERDA)) {
                            // EspacoBranco is written after the literal 100ATSEPER, placing that
                            // text in the header immediately before the padded field.
                            if (atributo.equals("EspacoBranco")) {
                                final String completarEsquerda = "100ATSEPER"
                                        + StringUtils.completarAEsquerda(conteudo, preenchimento,
                                                posicaoDTO.getTamanho());
                                retorno.append(completarEsquerda);
                            } else {
                                final String completarEsquerda = StringUtils.completarAEsquerda(conteudo,
                                        preenchimento,
                                        posicaoDTO.getTamanho());
                                retorno.append(completarEsquerda);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Preenche os permissionários.
     *
     * @param permissionarios uma lista que aglutina permissionarios
     * @param retorno um StringBuilder para a concatenação de retornos de inserção
     * @return o CRC das linhas geradas
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws IOException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     */
    private static String preenchePermissionarios(final List<Permissionario> permissionarios,
            final StringBuilder retorno) throws SecurityException, NoSuchMethodException, IllegalAccessException,
        IOException, InvocationTargetException, IllegalArgumentException {
        // The descriptor list is built once for all records; linhas keeps every emitted field for
        // CRC32.gerar.
        final List<PosicaoDTO> posicaoDTOs = PosicaoReader
                .getPosicoes(Permissionario.class.getDeclaredFields());
        final List<String> linhas = new ArrayList<>();
        for (final Permissionario permissionario : permissionarios) {
            for (final PosicaoDTO posicaoDTO : posicaoDTOs) {
                final Method[] methods = Permissionario.class.getDeclaredMethods();
                for (final Method method : methods) {
                    final String atributo = posicaoDTO.getAtributo().substring(0, 1).toUpperCase()
                            + posicaoDTO.getAtributo().substring(1);
                    final String metodo = "get".concat(atributo);
                    if (method.getName().equals(metodo)) {
                        // Null or other types leave conteudo empty; TipoPessoaEnum is written via
                        // toString.
                        final Object obj = permissionario.getClass().getMethod(metodo).invoke(permissionario);
                        String conteudo = "";
                        if (obj instanceof String) {
                            conteudo = (String) obj;
                        } else if (obj instanceof Integer) {
                            conteudo = ((Integer) obj).toString();
                        } else if (obj instanceof TipoPessoaEnum) {
                            conteudo = ((TipoPessoaEnum) obj).toString();
                        }

                        // NrRegistro is forced to "2". Every other field, without exception, loses
                        // masks and slashes, and no dots or commas are removed before left
                        // padding.
                        if (atributo.equals("NrRegistro")) {
                            conteudo = NR_REGISTRO_PERMISSIONARIO;
                        } else {
                            conteudo = StringUtils.retirarMascaraCpfCnpj(conteudo);
                            conteudo = StringUtils.retirarCaracter(conteudo, '/');
                        }

                        // Trimming before padding keeps leading and trailing blanks out of the
                        // field size.
                        conteudo = conteudo.trim();
                        // linhas receives exactly what retorno receives, so the CRC matches the
                        // record text apart from the CRLF line ends.
                        if (posicaoDTO.getPreenchimento().isEmpty()) {
                            linhas.add(conteudo);
                            retorno.append(conteudo);

                        } else {
                            final Character preenchimento = posicaoDTO.getPreenchimento().charAt(0);
                            if (posicaoDTO.getOrientacao().equals(Orientacao.DIREITA)) {
                                final String completarADireita = StringUtils.completarADireita(conteudo,
                                        preenchimento, posicaoDTO.getTamanho());
                                linhas.add(completarADireita);
                                retorno.append(completarADireita);
                            } else if (posicaoDTO.getOrientacao().equals(Orientacao.ESQUERDA)) {
                                // Left padding fills up to getTamanho with the descriptor's fill
                                // character; for example, a value "15" with fill '0' and size 5 is
                                // expected to become "00015".
                                final String completarAEsquerda = StringUtils.completarAEsquerda(conteudo,
                                        preenchimento, posicaoDTO.getTamanho());
                                linhas.add(completarAEsquerda);
                                retorno.append(completarAEsquerda);
                            }
                        }
                    }
                }
            }

            // Each record ends with CRLF, the last one too, so the trailer starts on a fresh line.
            retorno.append("\r\n");
        }
        // Because CRC32.update is incremental, the CRC equals that of all records' fields
        // concatenated without separators. With no permissionários the list is empty and the
        // padded form of 0 results.
        return CRC32.gerar(linhas);
    }

    /**
     * Preenche o trailler.
     *
     * @param header o documento de permissionários criado na tela de popular os permissionários
     * @param retorno um StringBuilder para a concatenação de retornos de inserção
     * @param crc um código de verificação
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private static void preencheTrailer(final HeaderPermissionario header, final StringBuilder retorno,
            final String crc) throws UnsupportedEncodingException, IOException {
        final String registro = NR_REGISTRO_TRAILER;
        // The trailer is "9", the record count padded with zeros to 9 digits, the CRC and 190
        // blanks; for example, 12 records gives 9 followed by 000000012. It gets no trailing CRLF.
        final String totalPermissionarios = StringUtils.completarAEsquerda(String.valueOf(header
                .getPermissionarioList().size()), '0', 9);
        // An empty string padded with spaces to size 190 fills the rest of the trailer record.
        final String espaco = StringUtils.completarADireita("", ' ', 190);
        final String conteudo = registro.concat(totalPermissionarios)
                .concat(crc).concat(espaco);

        retorno.append(conteudo);
    }

}
