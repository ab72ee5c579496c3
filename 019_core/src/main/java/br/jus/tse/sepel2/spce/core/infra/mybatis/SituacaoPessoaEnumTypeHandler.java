/*
 * Maps SituacaoPessoaEnum for MyBatis, inheriting all conversion unchanged from
 * Sepel2EnumTypeHandler.
 */
package br.jus.tse.sepel2.spce.core.infra.mybatis;

import br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis.Sepel2EnumTypeHandler;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;

public class SituacaoPessoaEnumTypeHandler extends Sepel2EnumTypeHandler<SituacaoPessoaEnum> {

}
