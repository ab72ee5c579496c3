package br.jus.tse.sepel2.spce.fase1.utils;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.util.cipher.CipherAES;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Verifica se o arquivo zip corresponde a versão atual ou antiga do sistema desta utilidade.
 * Para isso ela verifica o header hexadecimal do arquivo. Se este for {@link #CABECALHO_ZIP} o
 * arquivo é antigo, caso contrário é atual.
 */

public final class ZipEntregaPrestacaoUtils {

  /**
   * Classe utilitária.
   */
  private ZipEntregaPrestacaoUtils() {
  }

  private static final String CABECALHO_ZIP = "504B03041400";

  /**
   * Verifica se o arquivo zip corresponde a versão atual ou antiga do sistema desta utilidade.
   * Para isso ela verifica o header hexadecimal do arquivo. Se este for {@link #CABECALHO_ZIP} o
   * arquivo é antigo, caso contrário é atual.
   * 
   * @param arquivo
   *          O arquivo Zip
   * @return Se o arquivo é antigo ou atual
   * @throws IOException
   *           Caso não seja possível ler o arquivo
   * @throws Sepel2Exception
   *           Caso o arquivo seja pequeno demais
   */
  public static TipoArquivoEntrega verificarVersaoArquivo(final File arquivo)
      throws IOException, Sepel2Exception {

    // The stream starts as null so the finally block closes it only when it was actually opened.
    FileInputStream in = null;
    try {
      in = new FileInputStream(arquivo);

      // A missing file fails earlier, when the stream is opened, with an IOException. Only an
      // existing file shorter than six bytes reaches this exception.
      if (arquivo.length() < 6L) {
        throw new Sepel2Exception("Conteúdo do arquivo inválido. Pequeno demais");
      }

      // The array is zero-filled and only five bytes are read, so the sixth byte stays 0. The
      // result depends only on the first five bytes matching the start of CABECALHO_ZIP.
      byte[] data = new byte[6];

      // Ler somente 5 bytes da origem → destino
      in.read(data, 0, 5);

      return (CABECALHO_ZIP.equals(CipherAES.toHex(data))
          ? TipoArquivoEntrega.ANTIGA
          : TipoArquivoEntrega.ATUAL);
    } finally {
      if (in != null) {
        in.close();
      }
    }
  }

  /**
   * Verifica se o arquivo zip corresponde a versão atual ou antiga do sistema desta utilidade.
   * Para isso ela verifica o header hexadecimal do arquivo. Se este for {@link #CABECALHO_ZIP} o
   * arquivo é antigo, caso contrário é atual.
   * 
   * @param in
   *          O stream do arquivo Zip
   * @return Se o arquivo é antigo ou atual
   * @throws IOException
   *           Caso não seja possível ler o stream
   * @throws Sepel2Exception
   *           Caso o stream seja nulo
   */
  public static TipoArquivoEntrega verificarVersaoArquivo(final InputStream in)
      throws IOException, Sepel2Exception {

    if (in == null) {
      throw new Sepel2Exception("Stream nulo inválido.");
    }

    // The array is zero-filled and only five bytes are read, so the sixth byte stays 0 and the
    // comparison uses only the first five bytes.
    byte[] data = new byte[6];

    // Ler somente 5 bytes da origem → destino
    in.read(data, 0, 5);

    // The stream is neither marked nor reset, so a caller that keeps using it will start after the
    // bytes consumed here.
    return (CABECALHO_ZIP.equals(CipherAES.toHex(data))
        ? TipoArquivoEntrega.ANTIGA
        : TipoArquivoEntrega.ATUAL);
  }

  /**
   * Valida o zip de entrega, detectando que tipo (versão) de entrega é, e chama a validação
   * correta.
   * 
   * @param novoArquivo
   *          O zip de entrega
   * @return O tipo de entrega detectado (ATUAL ou ANTIGA)
   * @throws ArquivoException
   *           Caso não passe na avaliação de conformidade desta entrega de prestação
   */
  public static TipoArquivoEntrega validarArquivoEntregaPrestacao(final File novoArquivo)
      throws ArquivoException {
    // IOException and Sepel2Exception are both wrapped in ArquivoException, so callers handle a
    // single exception type. A file shorter than six bytes ends up here as an ArquivoException.
    try {
      final TipoArquivoEntrega versaoArquivo = verificarVersaoArquivo(novoArquivo);

      if (versaoArquivo == TipoArquivoEntrega.ANTIGA) {
        EntregaPrestacaoAntigoHelper.validarArquivoEntregaPrestacao(novoArquivo);
      } else {
        EntregaPrestacaoAtualHelper.validarArquivoEntregaPrestacao(novoArquivo);
      }

      return versaoArquivo;
    } catch (IOException e) {
      throw new ArquivoException(e);
    } catch (Sepel2Exception e) {
      throw new ArquivoException(e);
    }

  }

  /**
   * Retorna objecto com as informações do zip de entrega, detectando que tipo (versão) de entrega
   * é, e chamando correctamente o método correto para obter as informações.
   * 
   * @param arquivoAnterior
   *          O zip de entrega
   * @return Objecto de informações do zip de entrega
   * @throws ArquivoException
   *           Caso não seja possível ler o zip de entrega
   */
  public static EntregaPrestacaoInfo retornaInfos(final File arquivoAnterior) throws ArquivoException {
    try {
      // Each call opens and closes the file once more just to read its header before the helper
      // reads it again.
      if (verificarVersaoArquivo(arquivoAnterior) == TipoArquivoEntrega.ANTIGA) {
        return EntregaPrestacaoAntigoHelper.retornaInfos(arquivoAnterior);
      } else {
        return EntregaPrestacaoAtualHelper.retornaInfos(arquivoAnterior);
      }
    } catch (IOException e) {
      throw new ArquivoException(e);
    } catch (Sepel2Exception e) {
      throw new ArquivoException(e);
    }
  }

  /**
   * Extrair o banco de dados da entrega. Esse método detecta se se trata de uma entrega do tipo
   * antigo ou atual e chama o método correto para extrair o banco de dados.
   * 
   * @param in
   *          O stream de leitura do zip
   * @param arquivo
   *          O arquivo usado para detectar a versão da entrega
   * @throws ArquivoException
   *           Caso não consiga extrair o banco de dados.
   */
  public static void extrairBancoDados(InputStream in, final File arquivo)
      throws ArquivoException {

    try {
      // The version is detected by reopening the file and reading its header. The stream is passed
      // to the helper without being read, so it keeps its position.
      if (verificarVersaoArquivo(arquivo) == TipoArquivoEntrega.ANTIGA) {
        EntregaPrestacaoAntigoHelper.extrairBancoDados(in, arquivo);
      } else {
        EntregaPrestacaoAtualHelper.extrairBancoDados(in, arquivo);
      }
    } catch (IOException e) {
      throw new ArquivoException(e);
    } catch (Sepel2Exception e) {
      throw new ArquivoException(e);
    }
  }

  /**
   * Extrair o PDF do prestador. Esse método detecta se se trata de uma entrega do tipo antigo ou
   * atual e chama o método correto para extrair o PDF.
   * 
   * @param in
   *          O stream de leitura do zip
   * @param arquivo
   *          O arquivo usado para detectar a versão da entrega
   * @param prefixoPrestador
   *          O prefixo do prestador
   * @throws ArquivoException
   *           Caso não consiga extrair o PDF.
   */
  public static void extrairPDF(InputStream in, final File arquivo,
      final String prefixoPrestador) throws ArquivoException {

    try {
      // The version comes from the file, not from the stream, so both must refer to the same
      // delivery.
      if (verificarVersaoArquivo(arquivo) == TipoArquivoEntrega.ANTIGA) {
        EntregaPrestacaoAntigoHelper.extrairPDF(in, arquivo, prefixoPrestador);
      } else {
        EntregaPrestacaoAtualHelper.extrairPDF(in, arquivo, prefixoPrestador);
      }
    } catch (IOException e) {
      throw new ArquivoException(e);
    } catch (Sepel2Exception e) {
      throw new ArquivoException(e);
    }
  }

  public static void main(final String args[]) throws ArquivoException {

    System.out.println("Aqui");

    final File arquivo = new File(
        "/home/usuario/Downloads/entrega_exemplo.zip");

    // Validation runs first, so an invalid file stops here with an ArquivoException before its
    // information is read.
    validarArquivoEntregaPrestacao(arquivo);

    EntregaPrestacaoInfo info = retornaInfos(arquivo);

    System.out.println(info);

    final Set<Object> keySet = info.getPrestador().keySet();
    for (Object key : keySet) {
      System.out.println(key.toString() + "=" + info.getPrestador().getProperty(key.toString()));
    }
  }
}
