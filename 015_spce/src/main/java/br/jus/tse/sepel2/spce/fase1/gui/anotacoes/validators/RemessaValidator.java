/*
 * Treats the value as a year-month in yyyyMM form. It must be a valid date and must not be later
 * than the first day of the current month. Null, blank or "000000" values pass, and any exception
 * during parsing makes the value invalid.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Remessa;

import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class RemessaValidator implements ConstraintValidator<Remessa, Object>
{

	/**
	 * Format used both to parse and to validate the value after the day is appended.
	 */
	private static final String YYYY_MM_DD = "yyyyMMdd";


	public RemessaValidator()
	{
	}

	@Override
	public void initialize(final Remessa constraintAnnotation)
	{
	}

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext context)
	{
		if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim()))
		{
			// caso seja campo acréscimo com zeros à esquerda então ok
			if (valor.equals("000000"))
			{
				return true;
			}

			try
			{

				final Date dataAtual = new Date();

				final int mesAtual = DateUtils.getMes(dataAtual);
				final int anoAtual = DateUtils.getAno(dataAtual);

				// The first day of the current month is the upper bound, so any day of the current
				// month compares equal to it.
				final Date dataBase = DateUtils.criarDateSimples(1, mesAtual, anoAtual);

				// Appending day 01 turns a yyyyMM value into a full yyyyMMdd string.
				final String strData = valor + "" + "01";
				final Date dataRecebida = DateUtils.converterData(strData, RemessaValidator.YYYY_MM_DD);

				// The result accepts the current month and earlier months, while any later month
				// or invalid date fails.
				return (DateUtils.isDataValida(strData, RemessaValidator.YYYY_MM_DD) & ((dataRecebida.before(dataBase)) || (dataRecebida.equals(dataBase))));

			}
			catch (final Exception e)
			{
				// Parse failures are treated as invalid instead of being passed on.
				return false;
			}

		}
		return true;
	}

}
