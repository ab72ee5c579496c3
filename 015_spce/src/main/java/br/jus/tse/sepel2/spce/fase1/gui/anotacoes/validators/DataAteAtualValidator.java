/*
 * Accepts null or blank values. Otherwise it formats the value with the dd/MM/yyyy mask and
 * requires a valid date that is not later than today's date.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes.validators;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.DataAteAtual;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class DataAteAtualValidator implements ConstraintValidator<DataAteAtual, Object> {

    
    @Override
    public void initialize(DataAteAtual constraintAnnotation) {
    }

    @Override
    public boolean isValid(Object valor, ConstraintValidatorContext context) {
        if ((valor != null) && !StringUtils.isEmpty(String.valueOf(valor).trim())) {

            // A value containing any space is accepted without date checks, whereas DataValidator
            // rejects such a value.
            if (String.valueOf(valor).contains(" ")) {
                return true;
            }

            // Both the validity check and the later parse read this masked string.
            String strData = StringUtils.aplicarMascara(valor.toString(), "##/##/####");

            return DateUtils.isDataBrValida(strData) && isDataIgualOuAnteriorDataAtual(strData);
        }
        return true;
    }

    /**
     * Called only after isDataBrValida returned true, because && short-circuits.
     */
    private boolean isDataIgualOuAnteriorDataAtual(String strData) {
        LocalDate data = LocalDate.parse(strData, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // Compared with the date from the system clock, and equal dates pass, so today is
        // accepted.
        LocalDate dataAtual = LocalDate.now();

        return data.isEqual(dataAtual) || data.isBefore(dataAtual);

    }

}
