package br.jus.tse.sepel2.spce.core.infra.mybatis;

import br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis.Sepel2EnumTypeHandler;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;

/**
 * Definindo o tipo para encapsular o ReciboOrigemEnum e ser utilizados nas queries
 *
 */
public class ReciboOrigemEnumTypeHandler extends Sepel2EnumTypeHandler<ReciboOrigemEnum> {

}
