/*
 * Accepts null or blank values, and otherwise requires the whole value to match the pattern A|C.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.SituacaoNFe;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class SituacaoNFeValidator implements ConstraintValidator<SituacaoNFe, Object>
{

	// Apenas os caracteres A e C são válidos

	public SituacaoNFeValidator()
	{
	}

	@Override
	public void initialize(final SituacaoNFe constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{
			// matches checks the whole string, so lowercase letters, longer values or untrimmed
			// spaces around the letter all fail.
			return valor.toString().matches("A|C");
		}

		return true;
	}

}
