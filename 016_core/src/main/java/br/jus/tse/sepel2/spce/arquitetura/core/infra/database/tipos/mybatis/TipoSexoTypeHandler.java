package br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoSexo;

/**
 * Classe que usa um typeHandler para converter/adaptar o tipo TipoSexo para ser
 * entendido pelo banco de dados e por nossas DTO's.
 *
 *
 */
public class TipoSexoTypeHandler extends Sepel2EnumTypeHandler<TipoSexo> {

}
