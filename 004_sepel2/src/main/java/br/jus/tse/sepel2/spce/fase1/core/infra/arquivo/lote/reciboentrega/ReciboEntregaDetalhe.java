/*
 * Holds one detail line of the delivery receipt batch file, with one field per detail column of
 * the receipt layout. It also derives the filer and its getCargoOrgao value from the control
 * number on demand; nothing is cached, so each call repeats the lookup.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;

/**
 * Linha de Detalhe do arquivo de Recibo de Entrega
 */
public class ReciboEntregaDetalhe extends LoteDocumentoDetalhe {

	/**
	 * Length of the control-number prefix passed to ConfiguradorEleicao. The layout gives
	 * numeroControle 21 characters, so the prefix is its first 12. A value shorter than 12 makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	private static final int QTD_DIGITOS_PREFIXO_NUMERO_CONTROLE = 12;

	private String numeroProtocolo;
	private String numeroControle;
	private String codigoMensagem;
	private long tamanhoArquivo;
	private String nomePrestador;
	private String nomeArquivo;
	private String crcArquivo;
	/**
	 * Holds 1 for first partial, 2 for second partial or 3 for final, as the receipt layout
	 * describes this one-digit column.
	 */
	private int tipoEntrega;
	private boolean retificadora;

	public String getNumeroProtocolo() {
		return numeroProtocolo;
	}

	public void setNumeroProtocolo(String numeroRecido) {
		this.numeroProtocolo = numeroRecido;
	}

	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroDocumento) {
		this.numeroControle = numeroDocumento;
	}

	public String getCodigoMensagem() {
		return codigoMensagem;
	}

	public void setCodigoMensagem(String codigoMensagem) {
		this.codigoMensagem = codigoMensagem;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public long getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(long tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	public String getCrcArquivo() {
		return crcArquivo;
	}

	public void setCrcArquivo(String crcArquivo) {
		this.crcArquivo = crcArquivo;
	}

	public String getNomePrestador() {
		return nomePrestador;
	}

	public void setNomePrestador(String nomePrestador) {
		this.nomePrestador = nomePrestador;
	}

	/**
	 * Builds a new Prestador on every call, from the 12-character control prefix and a fresh
	 * RepositorioEleicaoImpl. Returns null when StringUtils.isNotEmpty rejects numeroControle.
	 */
	public Prestador getPrestador() {
		if (StringUtils.isNotEmpty(numeroControle)) {
			return ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(numeroControle.substring(0, QTD_DIGITOS_PREFIXO_NUMERO_CONTROLE), new RepositorioEleicaoImpl());
		}
		return null;
	}

	/**
	 * Resolves the filer twice, once for the null check and once to read getCargoOrgao, so each
	 * call performs two lookups. Returns null when no control number yields a filer.
	 */
	public AbstractCargoOrgao getCargoOrgao() {
		if (getPrestador() != null) {
			return getPrestador().getCargoOrgao();
		} else {
			return null;
		}
	}

	public int getTipoEntrega() {
		return tipoEntrega;
	}

	public void setTipoEntrega(int tipoEntrega) {
		this.tipoEntrega = tipoEntrega;
	}

	public boolean isRetificadora() {
		return retificadora;
	}

	public void setRetificadora(boolean retificadora) {
		this.retificadora = retificadora;
	}

}
