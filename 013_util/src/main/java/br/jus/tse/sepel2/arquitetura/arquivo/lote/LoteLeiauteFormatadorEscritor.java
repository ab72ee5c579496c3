package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteCampo;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampo;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.util.List;

/**
 * Escritor de leiautes e documentos de lote: imprime a descrição de um leiaute (posição, tamanho e descrição de cada
 * campo) e formata um documento nas linhas de tamanho fixo do leiaute, que o {@link LoteProcessador} lê de volta.
 */
public final class LoteLeiauteFormatadorEscritor {

	/**
	 * Quebra de linha dos arquivos de lote gerados.
	 */
	public static final String QUEBRA_LINHA = "\r\n";

	private LoteLeiauteFormatadorEscritor() {
		// Classe utilitária
	}

	/**
	 * Imprime a descrição do leiaute: para cada tipo de linha, a posição, o tamanho, o título e a descrição dos campos.
	 * 
	 * @param leiaute leiaute
	 * @param saida destino da impressão
	 */
	public static void imprimir(final ILoteLeiaute leiaute, final PrintStream saida) {
		saida.println("Tamanho da linha: " + leiaute.getTamanhoLinha());
		imprimirCampos("CABEÇALHO", leiaute.getCamposCabecalho(), saida);
		imprimirCampos("DETALHE", leiaute.getCamposDetalhe2(), saida);
		imprimirCampos("RODAPÉ", leiaute.getCamposRodape(), saida);
	}

	private static void imprimirCampos(final String tipoLinha, final List<ILoteCampo> campos, final PrintStream saida) {
		saida.println();
		saida.println(tipoLinha);
		saida.println(String.format("%-4s %-7s %-7s %-8s %-40s %s", "Nº", "Início", "Fim", "Tamanho", "Campo", "Descrição"));
		int numero = 1;
		for (final ILoteCampo campo : campos) {
			saida.println(String.format("%-4d %-7d %-7d %-8d %-40s %s", numero++, campo.getInicio(), campo.getFim(), campo.getTamanho(),
					campo.getTitulo(), campo.getDescricao()));
		}
	}

	/**
	 * Formata o objeto da linha nos campos informados: cada campo recebe o valor da propriedade de mesmo nome (ou o
	 * seu valor fixo).
	 * 
	 * @param campos campos da linha
	 * @param linha objeto da linha (cabeçalho, detalhe ou rodapé)
	 * @return a linha de tamanho fixo
	 */
	public static String formatarLinha(final List<ILoteCampo> campos, final Object linha) {
		final StringBuilder sb = new StringBuilder();
		for (final ILoteCampo campo : campos) {
			if (!(campo instanceof LoteCampo)) {
				throw new IllegalArgumentException("Campo sem formatação: " + campo.getTitulo());
			}
			Object valor = null;
			final PropertyDescriptor descritor = linha == null ? null : LotePropriedades.getDescritor(linha.getClass(), campo.getNome());
			if (descritor != null && descritor.getReadMethod() != null) {
				try {
					valor = descritor.getReadMethod().invoke(linha);
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException("Erro ao ler a propriedade '" + campo.getNome() + "' de " + linha.getClass().getName() + ".", e);
				}
			}
			sb.append(((LoteCampo) campo).formatar(valor));
		}
		return sb.toString();
	}

	/**
	 * Escreve o documento no leiaute: a linha de cabeçalho, as de detalhe e a de rodapé, cada uma seguida da quebra de
	 * linha.
	 * 
	 * @param documento documento
	 * @param leiaute leiaute
	 * @param saida destino
	 * @throws IOException em caso de erro de gravação
	 */
	public static void escrever(final LoteDocumento<?, ?, ?> documento, final ILoteLeiaute leiaute, final Writer saida) throws IOException {
		saida.write(formatarLinha(leiaute.getCamposCabecalho(), documento.getCabecalho()));
		saida.write(QUEBRA_LINHA);
		for (final Object detalhe : documento.getDetalhes()) {
			saida.write(formatarLinha(leiaute.getCamposDetalhe2(), detalhe));
			saida.write(QUEBRA_LINHA);
		}
		saida.write(formatarLinha(leiaute.getCamposRodape(), documento.getRodape()));
		saida.write(QUEBRA_LINHA);
		saida.flush();
	}
}
