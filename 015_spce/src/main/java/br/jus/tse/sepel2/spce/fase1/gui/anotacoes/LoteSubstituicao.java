/*
 * Class-level constraint naming four bean properties. Its validator joins remessa and lote, joins
 * the two correction values the same way, and rejects the bean when both results are equal,
 * reporting on nrLoteCorrecao.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.LoteSubstituicaoValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.OverridesAttribute;
import javax.validation.Payload;
import javax.validation.constraints.Pattern;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = LoteSubstituicaoValidator.class)
public @interface LoteSubstituicao
{

	@OverridesAttribute(constraint = Pattern.class, name = "message")
	String message() default "Atributos não podem ser iguais";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	// Each attribute is a property name resolved on the validated bean; a name without a matching
	// property makes validation throw.
	public abstract String nrLote();

	public abstract String nrLoteCorrecao();

	public abstract String nrRemessa();

	public abstract String nrRemessaCorrecao();

}
