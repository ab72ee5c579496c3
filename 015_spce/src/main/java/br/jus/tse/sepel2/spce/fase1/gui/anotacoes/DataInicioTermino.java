/*
 * Class-level constraint that names two date properties of the annotated bean.
 * DataInicioTerminoValidator rejects the bean when the start date falls after the end date, and
 * attaches that error to the end property.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators.DataInicioTerminoValidator;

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
@Constraint(validatedBy = DataInicioTerminoValidator.class)
public @interface DataInicioTermino
{

	@OverridesAttribute(constraint = Pattern.class, name = "message")
	String message() default "A data início não pode ser posterior à data término.";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	// Holds property names, not values; the validator reads them from the bean by name, so they
	// must match readable properties.
	public abstract String inicio();

	public abstract String termino();

}
