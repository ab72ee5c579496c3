package br.jus.tse.sepel2.spce.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoEleicao;
import br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis.Sepel2EnumTypeHandler;

/**
 * TypeHandler para a interação entre o MyBatis e o tipo
 * {@link TipoEleicao}
 * 
 */
public class TipoEleicaoTypeHandler extends Sepel2EnumTypeHandler<TipoEleicao> {

}
