package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.ValorObrigatorioValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * O valor, quando informado, deve ser maior que zero. Campo vazio é aceito.
 *
 * @see ValorObrigatorioValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValorObrigatorioValidator.class)
public @interface ValorObrigatorio
{

	String message() default "O valor deve ser maior que zero.";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
