/*
 * MyBatis handler that stores a DRD as its code and, on reads, asks FlyweightFactory for the DRD
 * instance that matches the code in the column.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.core.infra.padraoprojeto.estrutura.flyweight.FlyweightFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class DRDTypeHandler extends BaseTypeHandler<DRD> {

	@Override
	public final void setNonNullParameter(PreparedStatement ps, int i, DRD parameter, JdbcType jdbcType)
			throws SQLException {
		ps.setString(i, parameter.getCodigo());
	}

	@Override
	public final DRD getNullableResult(ResultSet rs, String columnName) throws SQLException {
		// Unlike the Cargo, Orgao and Partido handlers, there is no empty check here: whatever
		// string the column holds, null included, goes straight to FlyweightFactory.
		return (DRD) FlyweightFactory.criarFlyweight(DRD.class, rs.getString(columnName));
	}

	@Override
	public final DRD getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return (DRD) FlyweightFactory.criarFlyweight(DRD.class, cs.getString(columnIndex));
	}
}
