package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteCampo;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteLeiaute;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteConteudoException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;

import java.util.ArrayList;
import java.util.List;

/**
 * Validador de uma linha de arquivo de lote: o tipo da linha (primeiro caractere), o tamanho da linha e cada campo do
 * leiaute do tipo.
 */
public class LoteValidadorLinha {

	/**
	 * Identificador da linha de cabeçalho.
	 */
	public static final char TIPO_CABECALHO = LoteCampoIdentificadorCabecalho.IDENTIFICADOR.charAt(0);

	/**
	 * Identificador da linha de detalhe.
	 */
	public static final char TIPO_DETALHE = LoteCampoIdentificadorDetalhe2.IDENTIFICADOR.charAt(0);

	/**
	 * Identificador da linha de rodapé.
	 */
	public static final char TIPO_RODAPE = LoteCampoIdentificadorRodape.IDENTIFICADOR.charAt(0);

	/**
	 * Retorna os campos do leiaute para o tipo da linha.
	 * 
	 * @param tipoLinha identificador da linha
	 * @param leiaute leiaute
	 * @return campos do tipo, ou nulo quando o tipo não existir
	 */
	public List<ILoteCampo> getCampos(final char tipoLinha, final ILoteLeiaute leiaute) {
		if (tipoLinha == TIPO_CABECALHO) {
			return leiaute.getCamposCabecalho();
		} else if (tipoLinha == TIPO_DETALHE) {
			return leiaute.getCamposDetalhe2();
		} else if (tipoLinha == TIPO_RODAPE) {
			return leiaute.getCamposRodape();
		}
		return null;
	}

	/**
	 * Valida a linha conforme o leiaute.
	 * 
	 * @param linha texto da linha, sem a quebra de linha
	 * @param numeroLinha número da linha no arquivo
	 * @param leiaute leiaute do arquivo
	 * @return mensagens de erro; vazia quando a linha for válida
	 */
	public List<ILoteMensagemValidacao> validar(final String linha, final long numeroLinha, final ILoteLeiaute leiaute) {
		final List<ILoteMensagemValidacao> mensagens = new ArrayList<ILoteMensagemValidacao>();
		if (linha == null || linha.isEmpty()) {
			mensagens.add(new LoteMensagemValidacao(numeroLinha, null, "Linha vazia."));
			return mensagens;
		}
		final List<ILoteCampo> campos = getCampos(linha.charAt(0), leiaute);
		if (campos == null) {
			mensagens.add(new LoteMensagemValidacao(numeroLinha, null, "Tipo de linha '" + linha.charAt(0) + "' inválido. Esperado "
					+ TIPO_CABECALHO + " (cabeçalho), " + TIPO_DETALHE + " (detalhe) ou " + TIPO_RODAPE + " (rodapé)."));
			return mensagens;
		}
		if (leiaute.getTamanhoLinha() > 0 && linha.length() != leiaute.getTamanhoLinha()) {
			mensagens.add(new LoteMensagemValidacao(numeroLinha, null, "Tamanho da linha (" + linha.length()
					+ ") diferente do tamanho esperado (" + leiaute.getTamanhoLinha() + ")."));
		}
		final char[] caracteres = linha.toCharArray();
		for (final ILoteCampo campo : campos) {
			try {
				mensagens.addAll(campo.validar(caracteres, numeroLinha));
			} catch (ArquivoLoteConteudoException e) {
				mensagens.add(new LoteMensagemValidacao(numeroLinha, campo, e.getMessage()));
			}
		}
		return mensagens;
	}
}
