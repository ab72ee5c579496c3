package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis.Sepel2EnumTypeHandler;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.TipoFavoritoEnum;

/**
 * TypeHandler para o enum {@link TipoFavoritoEnum}.
 *
 */
public class TipoFavoritoEnumTypeHandler extends Sepel2EnumTypeHandler<TipoFavoritoEnum> {

}
