/*
 * Accepts null or blank values, and otherwise requires the value converted by NumeroUtil.getDouble
 * to be greater than zero.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.ValorObrigatorio;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.NumeroUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValorObrigatorioValidator implements ConstraintValidator<ValorObrigatorio, Object>
{

	public ValorObrigatorioValidator()
	{
	}

	@Override
	public void initialize(final ValorObrigatorio constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{
			// Zero and negative numbers fail, and any non-blank value has to pass through
			// NumeroUtil's conversion first.
			return NumeroUtil.getDouble(valor) > 0;
		}

		return true;
	}

}
