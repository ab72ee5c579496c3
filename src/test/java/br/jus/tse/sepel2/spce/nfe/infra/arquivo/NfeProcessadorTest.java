package br.jus.tse.sepel2.spce.nfe.infra.arquivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

/**
 * Leitura do arquivo de Notas Fiscais Eletrônicas (leiaute ATSENFE 1.2.0, linhas de 397 caracteres): um arquivo
 * no leiaute é lido com os valores de cada campo; um campo inválido é informado com a linha e a posição.
 */
public class NfeProcessadorTest {

	/**
	 * Returns a run of spaces of the given size; zero or a negative size gives an empty string.
	 */
	private static String brancos(int tamanho) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < tamanho) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * The situation argument is the only part that varies between tests.
	 */
	private static String arquivo(String situacao) {
		String cabecalho = "1" + "DF" + "11222333000181" + "15092022" + "0000000000" + "202209" + "0001" + brancos(6)
				+ "0000" + "120" + "ATSENFE" + brancos(332);
		// Field widths add up to 397: the prefix through the note number ends at column 64, so the
		// one-character situation falls at column 65.
		String detalhe = "2" + "DF" + "11222333000181" + "F" + "00052998224725" + "VEND" + "55" + "20092022" + "1  "
				+ "000000000000123" + situacao + "000000000000000" + "00000000000123456" + brancos(50)
				+ "http://nfe.exemplo/123" + brancos(228);
		// The footer's count of nine digits declares one detail line, matching the single detail
		// above.
		String rodape = "9" + "000000001" + "0123456789ABCDEF0123456789ABCDEF" + brancos(355);
		return cabecalho + "\r\n" + detalhe + "\r\n" + rodape + "\r\n";
	}

	/**
	 * The text is encoded as ISO-8859-1 and the same charset name is passed, so the bytes and the
	 * declared encoding agree.
	 */
	private static NfeDocumento ler(String conteudo) throws Exception {
		return new NfeProcessador().ler(new ByteArrayInputStream(conteudo.getBytes(StandardCharsets.ISO_8859_1)),
				"ISO-8859-1");
	}

	@Test
	public void arquivoNoLeiauteEhLidoComOsCampos() throws Exception {
		NfeDocumento documento = ler(arquivo("A"));
		// If the reader rejects the file, the failure text shows the validation messages.
		assertTrue(documento.getResultadoValidacao().imprimirMensagens(), documento.isValido());
		NfeCabecalho cabecalho = documento.getCabecalho();
		assertEquals("DF", cabecalho.getUf());
		assertEquals("11222333000181", cabecalho.getNumeroCnpj());
		assertEquals("15/09/2022", DateUtils.formatarDataBr(cabecalho.getDataProcessamento()));
		// A year-month field "202209" is read as the first day of that month.
		assertEquals("01/09/2022", DateUtils.formatarDataBr(cabecalho.getNumeroRemessa()));
		assertEquals(1, cabecalho.getNumeroLoteRemessa());
		assertEquals(Integer.valueOf(120), cabecalho.getVersao());
		assertEquals(1, documento.getDetalhes().size());
		NfeDetalhe detalhe = documento.getDetalhes().get(0);
		assertEquals("00052998224725", detalhe.getNumeroCpfCnpjEmitente());
		assertEquals("20/09/2022", DateUtils.formatarDataBr(detalhe.getDataEmissao()));
		assertEquals(123L, detalhe.getNumeroNotaFiscal());
		assertEquals("A", detalhe.getSituacao());
		// The 17-digit value "00000000000123456" has two implied decimal places, giving 1234.56.
		assertEquals(new BigDecimal("1234.56"), detalhe.getValorTotalNotaFiscal());
		assertEquals("http://nfe.exemplo/123", detalhe.getUrlAcessoNotaFiscal().trim());
		assertEquals(Long.valueOf(1), documento.getRodape().getTotalDetalhes());
		assertEquals("0123456789ABCDEF0123456789ABCDEF", documento.getRodape().getChecksum());
	}

	@Test
	public void situacaoForaDeAtivaOuCanceladaEhInformada() throws Exception {
		NfeDocumento documento = ler(arquivo("X"));
		assertFalse(documento.isValido());
		List<MensagemValidacao> mensagens = documento.getResultadoValidacao().getMensagens();
		assertEquals(documento.getResultadoValidacao().imprimirMensagens(), 1, mensagens.size());
		// Column 65 is reported as "posição 65 a 65" because the field is one character wide.
		assertTrue(mensagens.get(0).getMensagem(),
				mensagens.get(0).getMensagem().startsWith("Linha 2, campo 'Situação NFe' (posição 65 a 65)"));
	}
}
