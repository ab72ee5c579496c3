/*
 * Checks that the position annotations on each fixed-width record class tile its line exactly.
 * Positions are read in declaration order, each must start where the previous one ended, and the
 * last must end at the line width, so a gap, an overlap or a wrong width fails with the record and
 * attribute name.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bean;

import static org.junit.Assert.assertEquals;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto.PosicaoDTO;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.reader.PosicaoReader;

import java.util.List;

import org.junit.Test;

/**
 * As posições anotadas nos registros cobrem a linha inteira, sem lacunas nem
 * sobreposições, na ordem dos atributos.
 */
public class LeiautePosicaoTest {

	/**
	 * Positions are zero-based with an exclusive end. For example, a first field at 0 with size 2
	 * must end at 2, and the next field must start at 2.
	 */
	private static void assertLinhaContigua(final Class<?> registro, final int tamanhoLinha) {
		final List<PosicaoDTO> posicoes = PosicaoReader.getPosicoes(registro.getDeclaredFields());
		int proximo = 0;
		for (final PosicaoDTO posicao : posicoes) {
			assertEquals(registro.getSimpleName() + "." + posicao.getAtributo(), proximo, posicao.getInicio());
			// Fields with size zero and the "espacoBranco" filler skip the size-versus-span check,
			// but they must still be contiguous.
			if (posicao.getTamanho() > 0 && !"espacoBranco".equals(posicao.getAtributo())) {
				assertEquals(registro.getSimpleName() + "." + posicao.getAtributo(), posicao.getTamanho(),
						posicao.getFim() - posicao.getInicio());
			}
			proximo = posicao.getFim();
		}
		// After the loop, proximo is the end of the last position, which must equal the whole line
		// width.
		assertEquals(tamanhoLinha, proximo);
	}

	@Test
	public void leiauteNfeTem397Caracteres() {
		assertLinhaContigua(HeaderNFe.class, 397);
		assertLinhaContigua(NotaFiscalEletronica.class, 397);
	}

	@Test
	public void leiautePermissionarioTem232Caracteres() {
		assertLinhaContigua(HeaderPermissionario.class, 232);
		assertLinhaContigua(Permissionario.class, 232);
	}
}
