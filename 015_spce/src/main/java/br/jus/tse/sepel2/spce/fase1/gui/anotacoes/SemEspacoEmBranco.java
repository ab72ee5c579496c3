/*
 * Declares a Bean Validation constraint, kept at runtime on fields and getters, whose check runs
 * in SemEspacoEmBrancoValidator and whose violation reports the message below.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.SemEspacoEmBrancoValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * O valor não pode conter espaços em branco. Campo vazio é aceito.
 *
 * @see SemEspacoEmBrancoValidator
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = SemEspacoEmBrancoValidator.class)
public @interface SemEspacoEmBranco
{

	String message() default "O campo não pode conter espaços em branco.";

	// Groups and payload are members the javax.validation Constraint contract requires; the empty
	// default puts the check in the default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
