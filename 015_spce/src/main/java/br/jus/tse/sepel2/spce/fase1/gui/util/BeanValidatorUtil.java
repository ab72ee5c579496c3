/*
 * Runs Bean Validation on an object and returns the message templates of its constraint violations
 * as a sorted list, which is empty when there are no violations.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

public class BeanValidatorUtil<T> {
	 final Class<T> classToValidate;

	    public BeanValidatorUtil(final Class<T> classToValidate) {
	        this.classToValidate = classToValidate;

	    }

	    public List<String> validate(final Object obj) throws InstantiationException, IllegalAccessException {

	        final ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
	        final Validator validator = factory.getValidator();
	        // An empty group array makes the validator check only the Default group.
	        final Set<ConstraintViolation<T>> constraintViolations = validator.validate((T) obj, new Class[0]);

	        List<String> mensagens  = new ArrayList<>();

	        constraintViolations.forEach((constraintViolation) ->{
	        														// Collects the raw message templates, not the
	        														// interpolated messages.
	        														mensagens.add(constraintViolation.getMessageTemplate());
	        });



	        // Sorting gives a stable order, since the violation Set has no defined order.
	        Collections.sort(mensagens);
	        return mensagens;
	    }
}
