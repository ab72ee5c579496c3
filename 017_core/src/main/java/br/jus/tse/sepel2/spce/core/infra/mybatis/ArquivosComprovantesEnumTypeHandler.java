package br.jus.tse.sepel2.spce.core.infra.mybatis;

import br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis.Sepel2EnumTypeHandler;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;

/**
 * Definindo o tipo para encapsular o ArquivosComprovantesEnum e ser utilizados nas queries
 *
 */
public class ArquivosComprovantesEnumTypeHandler extends Sepel2EnumTypeHandler<ArquivosComprovantesEnum> {

}
