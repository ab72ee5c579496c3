/*
 * Turns the Posicao annotations of the given fields into one DTO per annotated field, kept in
 * array order. Fields without the annotation are skipped.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.reader;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Posicao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto.PosicaoDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PosicaoReader
{

	public static List<PosicaoDTO> getPosicoes(final Field[] fields)
	{
		final List<PosicaoDTO> posicaoDTOs = new ArrayList<PosicaoDTO>();

		for (final Field f : fields)
		{
			final Posicao posicao = f.getAnnotation(Posicao.class);

			if (posicao != null)
			{
				final PosicaoDTO posicaoDTO = new PosicaoDTO();
				posicaoDTO.setAtributo(f.getName());
				// inicio na anotacao comeca em 1; no DTO o indice comeca em 0
				posicaoDTO.setInicio(posicao.inicio() - 1);
				// fim is kept as given, so with a 0-based inicio the pair becomes a half-open
				// range. For example, inicio 1 and fim 5 become 0 and 5, which covers five
				// characters.
				posicaoDTO.setFim(posicao.fim());
				posicaoDTO.setOrientacao(posicao.orientacao());
				posicaoDTO.setPreenchimento(posicao.preenchimento());
				posicaoDTO.setTamanho(posicao.tamanho());
				posicaoDTOs.add(posicaoDTO);
			}
		}
		// Empty when the array is empty or no field carries the annotation.
		return posicaoDTOs;
	}
}
