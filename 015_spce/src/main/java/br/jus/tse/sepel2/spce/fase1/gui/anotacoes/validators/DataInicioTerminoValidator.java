/*
 * Reads two properties named by the annotation from the bean through BeanUtils. A null or empty
 * value in either passes. Otherwise both must be valid Brazilian dates with the start not after
 * the end. On failure, the default violation is replaced by one attached to the termino property.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.DataInicioTermino;

import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;

/**
 *
 * @see DataInicioTermino
 */
public class DataInicioTerminoValidator implements ConstraintValidator<DataInicioTermino, Object>
{

	/**
	 * Property names copied from the annotation in initialize, which must run before isValid.
	 */
	private String inicio;

	private String termino;


	@Override
	public void initialize(final DataInicioTermino constraintAnnotation)
	{
		this.inicio = constraintAnnotation.inicio();
		this.termino = constraintAnnotation.termino();
	}

	@Override
	public boolean isValid(final Object object, final ConstraintValidatorContext context)
	{
		boolean valido = false;

		try
		{
			final Object valorInicio = BeanUtils.getProperty(object, this.inicio);
			final Object valorTermino = BeanUtils.getProperty(object, this.termino);

			// Without both values there is no pair to compare.
			if (valorInicio == null || valorTermino == null || valorInicio.toString().isEmpty() || valorTermino.toString().isEmpty())
			{
				return true;
			}

			valido = this.terminoIsNull(valorTermino) || this.inicioAntesTermino(valorInicio, valorTermino);
		}
		catch (final Exception e)
		{
			// Reflection failures, such as a missing getter, become an unchecked exception rather
			// than a false result.
			throw new RuntimeException("Erro recuperando valores dos atributos", e);
		}

		if (!valido)
		{
			// The default violation is suppressed so that the message is reported on the termino
			// property node instead of the whole bean.
			context.disableDefaultConstraintViolation();
			final String mensagem = context.getDefaultConstraintMessageTemplate();
			final ConstraintValidatorContext.ConstraintViolationBuilder violationBuilder = context.buildConstraintViolationWithTemplate(mensagem);
			violationBuilder.addNode(this.termino).addConstraintViolation();
		}
		return valido;
	}

	private boolean inicioAntesTermino(final Object valorInicio, final Object valorTermino)
	{
		// If either value is not a valid date, the pair is accepted here.
		if (DateUtils.isDataBrValida(valorInicio.toString()) && DateUtils.isDataBrValida(valorTermino.toString()))
		{

			final Date dataInicio = DateUtils.converterDataBr(StringUtils.aplicarMascara(valorInicio.toString(), "##/##/####"));
			final Date dataTermino = DateUtils.converterDataBr(StringUtils.aplicarMascara(valorTermino.toString(), "##/##/####"));

			// Equal dates pass because only a strictly later start fails; for example, start
			// 10/03/2020 and end 09/03/2020 makes after() true and the result false.
			return !dataInicio.after(dataTermino);
		}
		return true;
	}

	private boolean terminoIsNull(final Object valorAtributoConfirmacao)
	{
		return (valorAtributoConfirmacao == null) ? true : false;
	}

}
