/*
 * Writes an extract with two items through toJSONZip and parses the text back with parseZip.
 * configureDRDs then fills each item's code and description, and an item it does not know keeps
 * its stored code.
 */
package br.jus.tse.sepel2.spce.demonstrativo.extrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Extrato gravado comprimido e lido de volta, com as descrições dos itens vindas do
 * DemonstrativoExtratoReader.
 */
public class DemonstrativoExtratoPrestacaoContasTest {

	/**
	 * The same charset is passed to both toJSONZip and parseZip.
	 */
	private static final String CHARSET = "ISO-8859-1";

	@Test
	public void extratoZipadoLidoDeVoltaRecebeDescricoesDosItens() throws Exception {
		DemonstrativoExtratoPrestacaoContas extrato = new DemonstrativoExtratoPrestacaoContas();
		List<ExtratoPrestacaoContaDTO> totais = new ArrayList<ExtratoPrestacaoContaDTO>();
		totais.add(item("60000000", "1500.25"));
		totais.add(item("99999998", "1"));
		extrato.setT(totais);

		String gravado = extrato.toJSONZip(CHARSET);
		assertFalse(gravado.contains("="));

		DemonstrativoExtratoPrestacaoContas lido = DemonstrativoExtratoPrestacaoContas.parseZip(gravado, CHARSET);
		// The items still hold the stored codes until this call, which turns 60000000 into III and
		// adds its description.
		lido.configureDRDs();

		ExtratoPrestacaoContaDTO sobra = lido.getT().get(0);
		assertEquals("III", sobra.getCd());
		assertEquals("Sobra financeira de campanha", sobra.getDsc());
		assertEquals(new BigDecimal("1500.25"), sobra.getVr());
		// item sem descrição no arquivo mantém o código gravado
		assertEquals("99999998", lido.getT().get(1).getCd());
	}

	/**
	 * Sets only the code and value. The description is left for configureDRDs after reading.
	 */
	private static ExtratoPrestacaoContaDTO item(String codigo, String valor) {
		ExtratoPrestacaoContaDTO dto = new ExtratoPrestacaoContaDTO();
		dto.setCd(codigo);
		dto.setVr(new BigDecimal(valor));
		return dto;
	}
}
