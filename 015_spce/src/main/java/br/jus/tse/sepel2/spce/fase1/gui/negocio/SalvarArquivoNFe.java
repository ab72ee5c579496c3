/*
 * Builds the fixed-width NF-e delivery text file. execute validates the header bean and picks the
 * file name. It then fills a StringBuilder with one header record, one record per note and a
 * trailer, optionally compresses the text and writes it in ISO-8859-1. The fields of each record
 * come from PosicaoReader descriptors read off the bean's declared fields; each descriptor names a
 * property whose getter is called by reflection and whose value is padded to the descriptor's
 * size. preencheNFe returns the CRC that preencheTrailer writes, and the static fields carry
 * execute's arguments to gerarNomeArquivo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.negocio;

import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto.PosicaoDTO;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.reader.PosicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.PnlNFe;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderNFe;
import br.jus.tse.sepel2.spce.fase1.gui.bean.NotaFiscalEletronica;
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
 * Gera o arquivo de notas fiscais eletrônicas.
 *
 */
public class SalvarArquivoNFe {

    /**
     * Set by each execute call and read by gerarNomeArquivo and by the compression step; true
     * selects the timestamped .NFE name and compressed content.
     */
    private static boolean compreess;
    /**
     * Record type codes: "2" overrides the NrRegistro field of every note record and "9" opens the
     * trailer record.
     */
    private static final String NR_REGISTRO_NFE = "2";
    private static final String NR_REGISTRO_TRAILER = "9";
    /**
     * Panel from the latest execute call; gerarNomeArquivo reuses the name of the file loaded in
     * it when output is not compressed.
     */
    private static PnlNFe pnlNFe;

    /**
     * Salva o arquivo de Nota Fiscal Eletrônica no diretório de destino.
     *
     * @param pnlNFe o painel de notas fiscais eletrônicas
     * @param header o documento criado na tela de preenchimento do Documento Notas Fiscais Eletrônicas
     * @param destino o diretório de destino
     * @param _compreess indica se o conteúdo do arquivo será comprimido
     * @return o arquivo gerado
     * @throws Exception
     */
    public static File execute(final PnlNFe pnlNFe, final HeaderNFe header, final File destino, final boolean _compreess)
            throws Exception {

        // These static assignments must come before gerarNomeArquivo below, which reads them
        // instead of taking parameters.
        compreess = _compreess;
        SalvarArquivoNFe.pnlNFe = pnlNFe;

        // Every bean-validation message is collected, one per line, so a single exception reports
        // all problems at once.
        final BeanValidatorUtil<HeaderNFe> beanValidatorUtil = new BeanValidatorUtil<>(HeaderNFe.class);
        String mensagens = "";
        for (final String mensagem : beanValidatorUtil.validate(header)) {
            mensagens = mensagens + mensagem + "\n";
        }

        // The lot comparison only runs when the bean is otherwise valid, and its message replaces
        // the empty list. Lot and remittance are joined as text: lot 5 with remittance 2 against
        // correction lot 5 with remittance 2 gives "52" on both sides and is rejected.
        if (mensagens.isEmpty()) {
            final String loteAtual = header.getNrLote() + header.getNrRemessa();
            final String loteAtualCorrecao = header.getNrLoteCorrecao() + header.getNrRemessaCorrecao();

            if (loteAtual.equals(loteAtualCorrecao)) {
                mensagens = "O número do lote de correção não pode ser o mesmo número de lote da remessa atual.";
            }
        }

        // Any message aborts before the output file is opened, so an invalid header writes nothing
        // to disk.
        if (!mensagens.isEmpty()) {
            throw new Exception(mensagens);
        }

        // The name from gerarNomeArquivo is appended to the destination's absolute path after a
        // forward slash.
        final File arquivo = new File(destino.getAbsolutePath().concat("/").concat(gerarNomeArquivo(header)));
        // The writer creates or truncates the file as it opens, before any record is built, so an
        // exception while filling leaves an empty file.
        try (final PrintWriter printWriter = new PrintWriter(arquivo, "ISO-8859-1")) {
            final StringBuilder retorno = new StringBuilder();
            preencheHeader(header, retorno);
            retorno.append("\r\n");
            // The order header, notes, trailer is required because the trailer needs the CRC
            // returned by preencheNFe; the CRLF above ends the header record.
            final String crc = preencheNFe(header.getNotasFiscaisEletronica(), retorno);
            preencheTrailer(header, retorno, crc);
            String conteudoArquivo = retorno.toString();

            // The text is first round-tripped through ISO-8859-1 bytes, so any character outside
            // that charset becomes '?' before compressString runs.
            if (SalvarArquivoNFe.compreess) {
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
     * Gera o nome do arquivo.
     *
     * @param header o documento de notas fiscais eletrônicas
     * @return uma string representando o nome do arquivo
     */
    private static String gerarNomeArquivo(final HeaderNFe header) {
        String nomeArquivo;
        // The base name joins the literal prefix with CNPJ, remittance and lot, and
        // retirarMascaraCpfCnpj is then applied to the whole string.
        final String novoNome =
                "ATSENFE_120_" + header.getCnpj() + "_" + header.getNrRemessa() + "_"
                        + header.getNrLote();

        // Compressed output gets the current date and time in the YYYYMMDDHHMM pattern and the
        // .NFE extension, so saves in different minutes get different names.
        if (SalvarArquivoNFe.compreess) {
            final String dataAtual = DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_YYYYMMDDHHMM);
            nomeArquivo =
                    StringUtils.retirarMascaraCpfCnpj(novoNome).concat("_").concat(dataAtual).concat(".NFE");
        } else {
            // Uncompressed output reuses the name of the file loaded in the panel, overwriting it
            // if destino is that file's folder; with no loaded file it gets the base name plus
            // .txt.
            if (pnlNFe.getArquivo() == null) {
                nomeArquivo = StringUtils.retirarMascaraCpfCnpj(novoNome).concat(".txt");
            } else {
                nomeArquivo = pnlNFe.getArquivo().getName();
            }
        }
        return nomeArquivo;
    }

    /**
     * Preenche o header (documento) de notas fiscais eletrônicas.
     *
     * @param header o documento de notas fiscais eletrônicas
     * @param retorno um StringBuilder para a concatenação de retornos de inserção
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws IOException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     */
    private static void preencheHeader(final HeaderNFe header, final StringBuilder retorno) throws SecurityException,
            NoSuchMethodException, IllegalAccessException, IOException, InvocationTargetException,
            IllegalArgumentException {

        // Descriptors come from HeaderNFe's declared fields and are written in the order
        // PosicaoReader returns them.
        final List<PosicaoDTO> posicaoDTOs = PosicaoReader.getPosicoes(HeaderNFe.class.getDeclaredFields());
        for (final PosicaoDTO posicaoDTO : posicaoDTOs) {
            final Method[] methods = HeaderNFe.class.getDeclaredMethods();
            for (final Method method : methods) {
                // The getter name is built by upper-casing the first letter, so nrLote becomes
                // getNrLote. The value is read only when a declared method has that name, so a
                // descriptor without a getter writes nothing.
                final String atributo = posicaoDTO.getAtributo().substring(0, 1).toUpperCase()
                        + posicaoDTO.getAtributo().substring(1);
                final String metodo = "get".concat(atributo);
                if (method.getName().equals(metodo)) {
                    final Object obj = header.getClass().getMethod(metodo).invoke(header);
                    String conteudo = "";
                    // Strings lose CPF/CNPJ masks and slashes and are trimmed, and Integers become
                    // decimal text. Null or any other type yields an empty value, which the
                    // padding then fills completely.
                    if (obj instanceof String) {
                        conteudo = (String) obj;
                        conteudo = StringUtils.retirarMascaraCpfCnpj(conteudo);
                        conteudo = StringUtils.retirarCaracter(conteudo, '/');
                        conteudo = conteudo.trim();
                    } else if (obj instanceof Integer) {
                        conteudo = ((Integer) obj).toString();
                    }

                    // A descriptor with no fill character writes the value unpadded, so the
                    // field's width is just the value's length.
                    if (posicaoDTO.getPreenchimento().isEmpty()) {
                        retorno.append(conteudo);
                    } else {
                        // Only the first character of the fill string is used. DIREITA pads on the
                        // right and ESQUERDA pads on the left, up to getTamanho; any other
                        // orientation writes nothing for the field.
                        final Character preenchimento = posicaoDTO.getPreenchimento().charAt(0);
                        if (posicaoDTO.getOrientacao().equals(Orientacao.DIREITA)) {
                            final String completarADireita = StringUtils.completarADireita(conteudo, preenchimento, posicaoDTO.getTamanho());
                            retorno.append(completarADireita);
                        } else if (posicaoDTO.getOrientacao().equals(Orientacao.ESQUERDA)) {
                            // The EspacoBranco field is preceded by the literal 120ATSENFE, so
                            // that text sits in the header record just before the padded field.
                            if (atributo.equals("EspacoBranco")) {
                                final String completarEsquerda = "120ATSENFE"
                                        + StringUtils.completarAEsquerda(conteudo, preenchimento,posicaoDTO.getTamanho());
                                retorno.append(completarEsquerda);
                            } else {
                                final String completarEsquerda = StringUtils.completarAEsquerda(conteudo, preenchimento,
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
     * Preenche as notas fiscais eletrônicas.
     *
     * @param notaFiscalEletronicas uma lista que aglutina as notas fiscais eletrônicas
     * @param retorno um StringBuilder para a concatenação de retornos de inserção
     * @return o CRC das linhas geradas
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws IOException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     */
    private static String preencheNFe(final List<NotaFiscalEletronica> notaFiscalEletronicas, final StringBuilder retorno)
            throws SecurityException, NoSuchMethodException, IllegalAccessException, IOException, InvocationTargetException,
            IllegalArgumentException {
        // Descriptors are read once and reused for every note; linhas collects every written
        // field, in order, for the CRC.
        final List<PosicaoDTO> posicaoDTOs = PosicaoReader.getPosicoes(NotaFiscalEletronica.class.getDeclaredFields());
        final List<String> linhas = new ArrayList<>();
        for (final NotaFiscalEletronica notaFiscalEletronica : notaFiscalEletronicas) {
            for (final PosicaoDTO posicaoDTO : posicaoDTOs) {
                final Method[] methods = NotaFiscalEletronica.class.getDeclaredMethods();
                for (final Method method : methods) {
                    final String atributo = posicaoDTO.getAtributo().substring(0, 1).toUpperCase()
                            + posicaoDTO.getAtributo().substring(1);
                    final String metodo = "get".concat(atributo);
                    if (method.getName().equals(metodo)) {
                        // A null or unsupported getter result leaves conteudo empty; a
                        // TipoPessoaEnum value is written through its toString.
                        final Object obj = notaFiscalEletronica.getClass().getMethod(metodo).invoke(notaFiscalEletronica);
                        String conteudo = "";
                        if (obj instanceof String) {
                            conteudo = (String) obj;
                        } else if (obj instanceof Integer) {
                            conteudo = ((Integer) obj).toString();
                        } else if (obj instanceof TipoPessoaEnum) {
                            conteudo = ((TipoPessoaEnum) obj).toString();
                        }

                        // NrRegistro is always written as "2", whatever the bean holds. The access
                        // URL and access key keep their masks and slashes, so slashes in a URL
                        // survive, while every other field has them stripped.
                        if (atributo.equals("NrRegistro")) {
                            conteudo = NR_REGISTRO_NFE;
                        } else if (!atributo.equals("UrlAcessoNFe") && !atributo.equals("ChaveAcessoNFe")) {
                            conteudo = StringUtils.retirarMascaraCpfCnpj(conteudo);
                            conteudo = StringUtils.retirarCaracter(conteudo, '/');
                        }

                        // Trimming happens after the substitutions and before padding, so
                        // surrounding blanks never count toward the field size.
                        conteudo = conteudo.trim();
                        // Each field goes into linhas exactly as it is appended to retorno, so the
                        // CRC covers the note text but not the header or the CRLF separators.
                        if (posicaoDTO.getPreenchimento().isEmpty()) {
                            linhas.add(conteudo);
                            retorno.append(conteudo);
                        } else {
                            final Character preenchimento = posicaoDTO.getPreenchimento().charAt(0);
                            if (posicaoDTO.getOrientacao().equals(Orientacao.DIREITA)) {
                                final String completarADireita = StringUtils.completarADireita(conteudo, preenchimento,
                                        posicaoDTO.getTamanho());
                                linhas.add(completarADireita);
                                retorno.append(completarADireita);
                            } else if (posicaoDTO.getOrientacao().equals(Orientacao.ESQUERDA)) {
                                // Left-padded fields also lose dots and commas before padding:
                                // "1.234,56" becomes "123456" and is then filled on the left to
                                // the descriptor's size.
                                final char[] c = {'.', ','};
                                final String completarAEsquerda = StringUtils.completarAEsquerda(
                                        StringUtils.retirarCaracteres(conteudo, c),
                                        preenchimento, posicaoDTO.getTamanho());
                                linhas.add(completarAEsquerda);
                                retorno.append(completarAEsquerda);
                            }
                        }
                    }
                }
            }

            // Every note record, including the last one, ends with CRLF, so the trailer starts on
            // its own line.
            retorno.append("\r\n");
        }
        // java.util.zip.CRC32 updates incrementally, so feeding the fields one by one gives the
        // CRC of all note records concatenated without line breaks. An empty list gives the padded
        // form of 0.
        return CRC32.gerar(linhas);
    }

    /**
     * Preenche o trailler.
     *
     * @param header o documento de notas fiscais eletrônicas
     * @param retorno um StringBuilder para a concatenação de retornos de inserção
     * @param crc um código de verificação
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private static void preencheTrailer(final HeaderNFe header, final StringBuilder retorno, final String crc)
            throws UnsupportedEncodingException, IOException {
        final String registro = NR_REGISTRO_TRAILER;
        // The trailer is "9", then the note count padded with zeros to 9 digits, the CRC and a
        // blank filler; for example, 3 notes gives 9 followed by 000000003. No CRLF follows, so
        // the trailer ends the file.
        final String totalNFe = StringUtils.completarAEsquerda(String.valueOf(header.getNotasFiscaisEletronica().size()), '0', 9);
        // Pads an empty string with spaces to size 355 to fill the rest of the trailer record.
        final String espaco = StringUtils.completarADireita("", ' ', 355);
        final String conteudo = registro.concat(totalNFe).concat(crc).concat(espaco);

        retorno.append(conteudo);
    }

}
