package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.SituacaoNFeValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * O valor deve ser uma situação de nota fiscal eletrônica: A (ativa) ou C (cancelada). Campo vazio é aceito.
 *
 * @see SituacaoNFeValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = SituacaoNFeValidator.class)
public @interface SituacaoNFe
{

	String message() default "Situação da NF-e inválida.";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
