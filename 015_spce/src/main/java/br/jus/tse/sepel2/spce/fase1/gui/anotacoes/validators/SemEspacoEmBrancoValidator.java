/*
 * Rejects values whose trimmed string still contains a space. Leading and trailing spaces are
 * trimmed first, so they pass, and null or blank values pass too.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.SemEspacoEmBranco;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class SemEspacoEmBrancoValidator implements ConstraintValidator<SemEspacoEmBranco, Object>
{

	public SemEspacoEmBrancoValidator()
	{
	}

	@Override
	public void initialize(final SemEspacoEmBranco constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{
			// Because of the trim, " 123 " passes while "12 3" fails.
			final String valorAux = String.valueOf(valor).trim();

			if (valorAux.contains(" "))
			{
				// se exitir espaço em branco retorna falso
				return false;
			}
		}

		return true;
	}

}
