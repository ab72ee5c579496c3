package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.DataValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * O valor deve ser uma data válida no formato DDMMAAAA, sem espaços. Campo vazio é aceito.
 *
 * @see DataValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DataValidator.class)
public @interface Data
{

	String message() default "Data inválida.";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
