package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Data;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class DataValidator implements ConstraintValidator<Data, Object>
{

	public DataValidator()
	{
	}

	@Override
	public void initialize(final Data constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		// Null, empty or whitespace-only values are accepted.
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{

			// Unlike DataAteAtualValidator, a value containing any space fails.
			if (String.valueOf(valor).contains(" "))
			{
				// se exitir espaço em branco retorna falso
				return false;
			}

			final String strData = StringUtils.aplicarMascara(valor.toString(), "##/##/####");

			return DateUtils.isDataBrValida(strData);
		}
		return true;
	}
}
