/*
 * Field annotation giving a fixed-width position, with padding, orientation and size;
 * PosicaoReader copies these into DTOs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.anotacoes;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Posicao
{

	// Counts from 1; PosicaoReader subtracts one, while fim is copied unchanged.
	int inicio();

	int fim();

	String preenchimento() default "";

	Orientacao orientacao() default Orientacao.NENHUMA;

	int tamanho() default 0;

}
