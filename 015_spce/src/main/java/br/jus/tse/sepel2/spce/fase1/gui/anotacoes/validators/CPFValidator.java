/*
 * Accepts null or blank values and otherwise passes the value's string form to ValidadorUtils for
 * the CPF check.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.CPF;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CPFValidator implements ConstraintValidator<CPF, Object>
{

	public CPFValidator()
	{
	}

	@Override
	public void initialize(final CPF constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		// A value with surrounding spaces passes the blank check and still reaches isCPFValido
		// untrimmed.
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{
			return ValidadorUtils.isCPFValido(valor.toString());
		}

		return true;
	}

}
