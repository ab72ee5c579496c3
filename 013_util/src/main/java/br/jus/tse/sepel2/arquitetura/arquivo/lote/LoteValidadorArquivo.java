package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteMensagemValidacao;

import java.util.ArrayList;
import java.util.List;

/**
 * Validador da estrutura de um arquivo de lote: uma linha de cabeçalho no início, uma linha de rodapé no fim, as
 * linhas de detalhe entre elas, e o total de detalhes informado no rodapé igual ao total lido.
 */
public class LoteValidadorArquivo {

	/**
	 * Valida a estrutura do arquivo.
	 * 
	 * @param documento documento lido
	 * @param tiposLinhas identificador de cada linha do arquivo, na ordem (linhas vazias no fim não contam)
	 * @return mensagens de erro; vazia quando a estrutura for válida
	 */
	public List<ILoteMensagemValidacao> validar(final LoteDocumento<?, ?, ?> documento, final List<Character> tiposLinhas) {
		final List<ILoteMensagemValidacao> mensagens = new ArrayList<ILoteMensagemValidacao>();
		if (tiposLinhas.isEmpty()) {
			mensagens.add(new LoteMensagemValidacao(0, null, "Arquivo vazio."));
			return mensagens;
		}
		final int ultima = tiposLinhas.size();
		if (tiposLinhas.get(0).charValue() != LoteValidadorLinha.TIPO_CABECALHO) {
			mensagens.add(new LoteMensagemValidacao(1, null, "A primeira linha do arquivo deve ser o cabeçalho (tipo "
					+ LoteValidadorLinha.TIPO_CABECALHO + ")."));
		}
		if (tiposLinhas.get(ultima - 1).charValue() != LoteValidadorLinha.TIPO_RODAPE) {
			mensagens.add(new LoteMensagemValidacao(ultima, null, "A última linha do arquivo deve ser o rodapé (tipo "
					+ LoteValidadorLinha.TIPO_RODAPE + ")."));
		}
		long totalDetalhes = 0;
		for (int i = 0; i < ultima; i++) {
			final char tipo = tiposLinhas.get(i).charValue();
			if (tipo == LoteValidadorLinha.TIPO_CABECALHO && i > 0) {
				mensagens.add(new LoteMensagemValidacao(i + 1, null, "O cabeçalho deve ser apenas a primeira linha do arquivo."));
			} else if (tipo == LoteValidadorLinha.TIPO_RODAPE && i < ultima - 1) {
				mensagens.add(new LoteMensagemValidacao(i + 1, null, "O rodapé deve ser apenas a última linha do arquivo."));
			} else if (tipo == LoteValidadorLinha.TIPO_DETALHE) {
				totalDetalhes++;
			}
		}
		final Object rodape = documento.getRodape();
		if (rodape instanceof LoteDocumentoRodape) {
			final Long informado = ((LoteDocumentoRodape) rodape).getTotalDetalhes();
			if (informado != null && informado.longValue() != totalDetalhes) {
				mensagens.add(new LoteMensagemValidacao(((LoteDocumentoRodape) rodape).getNumeroLinha(), null,
						"O total de detalhes informado no rodapé (" + informado + ") é diferente do total de linhas de detalhe do arquivo ("
								+ totalDetalhes + ")."));
			}
		}
		return mensagens;
	}
}
