package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteCampo;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteConteudoException;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampo;

import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Processador de arquivos de lote de tamanho fixo: lê as linhas do arquivo, valida cada uma pelo leiaute (validador
 * de linha) e a estrutura do arquivo (validador de arquivo), e monta o documento com o cabeçalho, os detalhes e o
 * rodapé. Os erros encontrados ficam no resultado de validação do documento ({@link LoteDocumento#isValido()}).
 * <p>
 * As subclasses definem, no construtor, a classe do documento, o leiaute e os validadores.
 * 
 * @param <C> cabeçalho
 * @param <D> detalhe
 * @param <R> rodapé
 * @param <DOC> documento
 * @param <L> leiaute
 * @param <VA> validador do arquivo
 * @param <VL> validador da linha
 */
public class LoteProcessador<C extends LoteDocumentoCabecalho, D, R, DOC extends LoteDocumento<C, D, R>, L extends LoteLeiaute<C, D, R>, VA extends LoteValidadorArquivo, VL extends LoteValidadorLinha> {

	/**
	 * Codificação padrão dos arquivos de lote.
	 */
	public static final String CHARSET_PADRAO = "ISO-8859-1";

	private String nomeClasseDocumento;

	private L leiaute;

	private VA validadorArquivo;

	private VL validadorLinha;

	/**
	 * Lê o arquivo na codificação padrão (ISO-8859-1).
	 * 
	 * @param arquivo arquivo de lote
	 * @return o documento lido, com o resultado da validação
	 * @throws ArquivoLoteException quando o arquivo não puder ser lido
	 */
	public DOC ler(final File arquivo) throws ArquivoLoteException {
		return ler(arquivo, CHARSET_PADRAO);
	}

	/**
	 * Lê o arquivo na codificação informada.
	 * 
	 * @param arquivo arquivo de lote
	 * @param charset codificação do arquivo
	 * @return o documento lido, com o resultado da validação
	 * @throws ArquivoLoteException quando o arquivo não puder ser lido
	 */
	public DOC ler(final File arquivo, final String charset) throws ArquivoLoteException {
		if (arquivo == null || !arquivo.isFile()) {
			throw new ArquivoLoteException("Arquivo de lote não encontrado: " + arquivo);
		}
		try (InputStream entrada = new BufferedInputStream(new FileInputStream(arquivo))) {
			return ler(entrada, charset);
		} catch (IOException e) {
			throw new ArquivoLoteException("Erro ao ler o arquivo de lote " + arquivo + ".", e);
		}
	}

	/**
	 * Lê o conteúdo de lote do fluxo, na codificação informada. O fluxo não é fechado.
	 * 
	 * @param entrada fluxo com o conteúdo
	 * @param charset codificação do conteúdo
	 * @return o documento lido, com o resultado da validação
	 * @throws ArquivoLoteException quando o conteúdo não puder ser lido ou o processador não estiver configurado
	 */
	public DOC ler(final InputStream entrada, final String charset) throws ArquivoLoteException {
		if (entrada == null) {
			throw new ArquivoLoteException("Conteúdo do arquivo de lote não informado.");
		}
		if (this.leiaute == null || this.validadorLinha == null || this.validadorArquivo == null) {
			throw new ArquivoLoteException("Processador de lote sem leiaute ou validadores definidos.");
		}
		final DOC documento = criarDocumento();
		final ResultadoValidacao resultado = documento.getResultadoValidacao();
		final List<Character> tiposLinhas = new ArrayList<Character>();
		final List<Long> linhasVazias = new ArrayList<Long>();
		final BufferedReader leitor;
		try {
			leitor = new BufferedReader(new InputStreamReader(entrada, charset));
		} catch (UnsupportedEncodingException e) {
			throw new ArquivoLoteException("Codificação inválida para o arquivo de lote: " + charset, e);
		}
		try {
			String linha;
			long numeroLinha = 0;
			while ((linha = leitor.readLine()) != null) {
				numeroLinha++;
				if (linha.isEmpty()) {
					// Linhas vazias só são aceitas no fim do arquivo
					linhasVazias.add(Long.valueOf(numeroLinha));
					continue;
				}
				for (final Long vazia : linhasVazias) {
					resultado.adicionarMensagemValidacao(new LoteMensagemValidacao(vazia.longValue(), null, "Linha vazia."));
					tiposLinhas.add(Character.valueOf(' '));
				}
				linhasVazias.clear();
				tiposLinhas.add(Character.valueOf(linha.charAt(0)));
				processarLinha(documento, linha, numeroLinha);
			}
		} catch (IOException e) {
			throw new ArquivoLoteException("Erro ao ler o conteúdo do arquivo de lote.", e);
		}
		final Object rodape = documento.getRodape();
		if (rodape instanceof LoteDocumentoRodape) {
			((LoteDocumentoRodape) rodape).setTotalLinhas(tiposLinhas.size());
		}
		for (final ILoteMensagemValidacao mensagem : this.validadorArquivo.validar(documento, tiposLinhas)) {
			resultado.adicionarMensagemValidacao(mensagem);
		}
		return documento;
	}

	/**
	 * Valida a linha e a acrescenta ao documento conforme o seu tipo.
	 */
	@SuppressWarnings("unchecked")
	private void processarLinha(final DOC documento, final String linha, final long numeroLinha) throws ArquivoLoteException {
		final List<ILoteMensagemValidacao> mensagens = this.validadorLinha.validar(linha, numeroLinha, this.leiaute);
		final Set<ILoteCampo> camposInvalidos = new HashSet<ILoteCampo>();
		for (final ILoteMensagemValidacao mensagem : mensagens) {
			documento.getResultadoValidacao().adicionarMensagemValidacao(mensagem);
			if (mensagem.getCampo() != null) {
				camposInvalidos.add(mensagem.getCampo());
			}
		}
		final char tipo = linha.charAt(0);
		final List<ILoteCampo> campos = this.validadorLinha.getCampos(tipo, this.leiaute);
		if (campos == null) {
			return;
		}
		if (tipo == LoteValidadorLinha.TIPO_CABECALHO) {
			if (documento.getCabecalho() == null) {
				documento.setCabecalho((C) criarLinha(this.leiaute.getNomeClasseCabecalho(), linha, numeroLinha, campos, camposInvalidos));
			}
		} else if (tipo == LoteValidadorLinha.TIPO_DETALHE) {
			documento.adicionarDetalhe((D) criarLinha(this.leiaute.getNomeClasseDetalhe2(), linha, numeroLinha, campos, camposInvalidos));
		} else if (documento.getRodape() == null) {
			documento.setRodape((R) criarLinha(this.leiaute.getNomeClasseRodape(), linha, numeroLinha, campos, camposInvalidos));
		}
	}

	/**
	 * Cria o objeto da linha e atribui às suas propriedades o valor de cada campo válido.
	 */
	private Object criarLinha(final String nomeClasse, final String linha, final long numeroLinha, final List<ILoteCampo> campos,
			final Set<ILoteCampo> camposInvalidos) throws ArquivoLoteException {
		final Object objeto = instanciar(nomeClasse);
		if (objeto instanceof LoteDocumentoLinha) {
			((LoteDocumentoLinha) objeto).setNumeroLinha(numeroLinha);
		}
		final char[] caracteres = linha.toCharArray();
		for (final ILoteCampo campo : campos) {
			if (camposInvalidos.contains(campo) || !(campo instanceof LoteCampo)) {
				continue;
			}
			final PropertyDescriptor descritor = LotePropriedades.getDescritor(objeto.getClass(), campo.getNome());
			if (descritor == null || descritor.getWriteMethod() == null) {
				continue;
			}
			try {
				final Object valor = ((LoteCampo) campo).converter(((LoteCampo) campo).extrair(caracteres), descritor.getPropertyType());
				if (valor != null || !descritor.getPropertyType().isPrimitive()) {
					descritor.getWriteMethod().invoke(objeto, valor);
				}
			} catch (ArquivoLoteConteudoException e) {
				// Campo além do fim da linha: já informado pelo validador da linha
				continue;
			} catch (ReflectiveOperationException | IllegalArgumentException e) {
				throw new ArquivoLoteException("Erro ao atribuir o campo '" + campo.getTitulo() + "' da linha " + numeroLinha + " à propriedade '"
						+ campo.getNome() + "' de " + nomeClasse + ".", e);
			}
		}
		return objeto;
	}

	/**
	 * Cria o documento da classe definida no processador.
	 */
	@SuppressWarnings("unchecked")
	private DOC criarDocumento() throws ArquivoLoteException {
		return (DOC) instanciar(this.nomeClasseDocumento);
	}

	private static Object instanciar(final String nomeClasse) throws ArquivoLoteException {
		if (nomeClasse == null) {
			throw new ArquivoLoteException("Classe não definida no processador de lote.");
		}
		try {
			return Class.forName(nomeClasse).newInstance();
		} catch (ReflectiveOperationException | LinkageError e) {
			throw new ArquivoLoteException("Não foi possível criar um objeto da classe " + nomeClasse + ".", e);
		}
	}

	public String getNomeClasseDocumento() {
		return this.nomeClasseDocumento;
	}

	public void setNomeClasseDocumento(String nomeClasseDocumento) {
		this.nomeClasseDocumento = nomeClasseDocumento;
	}

	public L getLeiaute() {
		return this.leiaute;
	}

	public void setLeiaute(L leiaute) {
		this.leiaute = leiaute;
	}

	public VA getValidadorArquivo() {
		return this.validadorArquivo;
	}

	public void setValidadorArquivo(VA validadorArquivo) {
		this.validadorArquivo = validadorArquivo;
	}

	public VL getValidadorLinha() {
		return this.validadorLinha;
	}

	public void setValidadorLinha(VL validadorLinha) {
		this.validadorLinha = validadorLinha;
	}
}
