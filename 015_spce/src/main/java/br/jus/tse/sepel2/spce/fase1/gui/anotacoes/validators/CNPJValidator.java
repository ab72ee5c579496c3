/*
 * Accepts null or blank values and otherwise passes the value's string form to ValidadorUtils for
 * the CNPJ check.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.CNPJ;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CNPJValidator implements ConstraintValidator<CNPJ, Object>
{

	@Override
	public void initialize(final CNPJ constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		// The blank check trims the value, but the untrimmed string is what gets validated.
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{
			return ValidadorUtils.isCNPJValido(valor.toString());
		}

		return true;
	}

}
