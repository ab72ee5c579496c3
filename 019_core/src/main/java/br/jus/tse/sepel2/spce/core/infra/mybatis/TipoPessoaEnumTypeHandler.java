package br.jus.tse.sepel2.spce.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis.Sepel2EnumTypeHandler;

/**
 * TypeHandler para a interação entre o MyBatis e o tipo
 * {@link TipoPessoaEnum}
 *
 */
public class TipoPessoaEnumTypeHandler extends Sepel2EnumTypeHandler<TipoPessoaEnum> {

}
