package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.RemessaValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * O valor deve ser uma remessa (ano e mês, AAAAMM) não posterior ao mês atual, ou "000000". Campo vazio é aceito.
 *
 * @see RemessaValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = RemessaValidator.class)
public @interface Remessa
{

	String message() default "Número da remessa inválido.";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
