package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;

/**
 * Item de Detalhe do arquivo RECIBO de entrega, que possui os dados de 
 * recebimento da entrega.
 * <br><br>
 * Conforme Leiaute TSEREP01 v1.00.
 * 
 */
public class ReciboEntregaDetalhe extends LoteDocumentoDetalhe {

	/**
	 * Field names here match the names given in the processor layouts, so renaming one side breaks
	 * the match.
	 */
	private String numeroProtocolo;

	private String numeroControle;

	private String codigoMensagem;

	/**
	 * Ten digits in the layout allow up to 9999999999 bytes, which is beyond int range.
	 */
	private long tamanhoArquivo;

	private String nomePrestador;

	private String nomeArquivo;

	private String crcArquivo;

	/**
	 * The layout gives 1 as first partial, 2 as second partial and 3 as final.
	 */
	private int tipoEntrega;

	private boolean retificadora;

	/**
	 * @see {@link #numeroProtocolo}
	 */
	public String getNumeroProtocolo() {
		return numeroProtocolo;
	}

	public void setNumeroProtocolo(String numeroRecido) {
		this.numeroProtocolo = numeroRecido;
	}

	/**
	 * @see {@link #numeroControle}
	 */
	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroDocumento) {
		this.numeroControle = numeroDocumento;
	}

	/**
	 * @see {@link #codigoMensagem}
	 */
	public String getCodigoMensagem() {
		return codigoMensagem;
	}

	public void setCodigoMensagem(String codigoMensagem) {
		this.codigoMensagem = codigoMensagem;
	}

	/**
	 * @see {@link #nomeArquivo}
	 */
	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	/**
	 * @see {@link #tamanhoArquivo}
	 */
	public long getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(long tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	/**
	 * @see {@link #crcArquivo}
	 */
	public String getCrcArquivo() {
		return crcArquivo;
	}

	public void setCrcArquivo(String crcArquivo) {
		this.crcArquivo = crcArquivo;
	}

	/**
	 * @see {@link #nomePrestador}
	 */
	public String getNomePrestador() {
		return nomePrestador;
	}

	public void setNomePrestador(String nomePrestador) {
		this.nomePrestador = nomePrestador;
	}

	/**
	 * Obtem o prestador a partir dos 12 primeiros caracteres do numero
	 * de controle do recibo.
	 */
	public Prestador getPrestador() {
		// A null or empty numeroControle yields no prestador. A non-empty value shorter than 12
		// characters makes substring throw StringIndexOutOfBoundsException. The layout reads 19
		// characters, of which only the first 12 are used here.
		if (StringUtils.isNotEmpty(this.numeroControle)) {
			return ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(this.numeroControle.substring(0, 12));
		} else {
			return null;
		}
	}

	/**
	 * Obtem o cargo, orgao partidario do Prestador
	 */
	public AbstractCargoOrgao getCargoOrgao() {
		// Returns null whenever getPrestador does.
		if (getPrestador() != null) {
			return getPrestador().getCargoOrgao();
		} else {
			return null;
		}
	}

	/**
	 * @see {@link #tipoEntrega}
	 */
	public int getTipoEntrega() {
		return tipoEntrega;
	}

	public void setTipoEntrega(int tipoEntrega) {
		this.tipoEntrega = tipoEntrega;
	}

	/**
	 * @see {@link #retificadora}
	 */
	public boolean isRetificadora() {
		return retificadora;
	}

	public void setRetificadora(boolean retificadora) {
		this.retificadora = retificadora;
	}

}
