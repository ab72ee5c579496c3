package br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoEleicao;

/**
 * Classe que usa um typeHandler para converter/adaptar o tipo TipoEleicao para ser
 * entendido pelo banco de dados e por nossas DTO's.
 *
 * 
 */
public class TipoEleicaoTypeHandler extends Sepel2EnumTypeHandler<TipoEleicao> {

}
