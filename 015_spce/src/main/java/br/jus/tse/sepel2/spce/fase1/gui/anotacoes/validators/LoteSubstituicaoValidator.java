/*
 * Compares a remessa-plus-lote pair with its correction pair read from the bean and rejects the
 * bean when the two are the same. Values are fetched through BeanUtils by the property names given
 * in the annotation. A missing or empty value in any property lets the bean pass. On failure, the
 * default violation is replaced by one attached to the nrLoteCorrecao property.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.LoteSubstituicao;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;

public class LoteSubstituicaoValidator implements ConstraintValidator<LoteSubstituicao, Object>
{

	/**
	 * Property names set from the annotation in initialize; isValid depends on that call having
	 * happened first.
	 */
	private String nrRemessa;

	private String nrLote;

	private String nrRemessaCorrecao;

	private String nrLoteCorrecao;


	@Override
	public void initialize(final LoteSubstituicao constraintAnnotation)
	{
		this.nrRemessa = constraintAnnotation.nrRemessa();
		this.nrRemessaCorrecao = constraintAnnotation.nrRemessaCorrecao();
		this.nrLote = constraintAnnotation.nrLote();
		this.nrLoteCorrecao = constraintAnnotation.nrLoteCorrecao();
	}

	@Override
	public boolean isValid(final Object object, final ConstraintValidatorContext context)
	{
		boolean valido = false;

		try
		{
			final Object valorNrRemessa = BeanUtils.getProperty(object, this.nrRemessa);
			final Object valorNrRemessaCorrecao = BeanUtils.getProperty(object, this.nrRemessaCorrecao);
			final Object valorNrLote = BeanUtils.getProperty(object, this.nrLote);
			final Object valorNrLoteCorrecao = BeanUtils.getProperty(object, this.nrLoteCorrecao);

			// With no correction pair there is nothing to compare, so the bean passes.
			if ((valorNrRemessaCorrecao == null) || (valorNrLoteCorrecao == null))
			{
				return true;
			}

			if ((valorNrRemessa == null) || (valorNrLote == null) || valorNrRemessa.toString().isEmpty() || valorNrRemessaCorrecao.toString().isEmpty() || valorNrLote.toString().isEmpty() || valorNrLoteCorrecao.toString().isEmpty())
			{
				return true;
			}

			// The joined strings are compared as text; for example, remessa "12" with lote "3" and
			// correction "1" with "23" both give "123" and count as equal.
			final String remessa = valorNrRemessa.toString().concat(valorNrLote.toString());
			final String remessaCorrecao = valorNrRemessaCorrecao.toString().concat(valorNrLoteCorrecao.toString());

			valido = this.substituicaoIsNull(remessaCorrecao) || this.ambosSaoDiferentes(remessa, remessaCorrecao);
		}
		catch (final Exception e)
		{
			// Reflection failures become an unchecked exception instead of a false result.
			throw new RuntimeException("Erro recuperando valores dos atributos", e);
		}

		if (!valido)
		{
			// The default violation is suppressed so that the message lands on the nrLoteCorrecao
			// property node.
			context.disableDefaultConstraintViolation();
			final String mensagem = context.getDefaultConstraintMessageTemplate();
			final ConstraintValidatorContext.ConstraintViolationBuilder violationBuilder = context.buildConstraintViolationWithTemplate(mensagem);
			violationBuilder.addNode(this.nrLoteCorrecao).addConstraintViolation();
		}
		return valido;
	}

	private boolean ambosSaoDiferentes(final Object valorAtributo, final Object valorAtributoConfirmacao)
	{
		// A null first value counts as not different, and otherwise String equality decides.
		return (valorAtributo != null) && !valorAtributo.equals(valorAtributoConfirmacao);
	}

	private boolean substituicaoIsNull(final Object valorAtributoConfirmacao)
	{
		return (valorAtributoConfirmacao == null) ? true : false;
	}

}
