/*
 * MyBatis handler for an untyped origin-entity column. On writes, a String parameter is stored as
 * is, and any other object is converted by passing its toString to
 * EntregaPrestacaoHelper.converterObjectToClasseNomeId. Both reads turn the stored text back into
 * an object with converterStringClasseNomeIdToObject. Each method also prints its own name to
 * standard output.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * <p>Converte a entidade de origem entre objeto e texto no formato classe/nome/id.</p>
 * 
 * @see {@link BaseTypeHandler}
 */
public class EntidadeOrigemTypeHandler extends BaseTypeHandler<Object> {

	public final void setNonNullParameter(PreparedStatement ps, int i, Object parameter, JdbcType jdbcType)
			throws SQLException {
		
		System.out.println("setNonNullParameter");
		// A String is written unchanged, without conversion; any other object is converted from
		// its toString text.
		if (parameter instanceof String) {
			ps.setString(i, parameter.toString());
		} else {
			ps.setString(i, EntregaPrestacaoHelper.converterObjectToClasseNomeId(parameter.toString()));
		}
	}

	@Override
	public final Object getNullableResult(ResultSet rs, String columnName) throws SQLException {
		System.out.println("getNullableResult");
		return EntregaPrestacaoHelper.converterStringClasseNomeIdToObject(rs.getString(columnName));
	}

	@Override
	public final Object getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		System.out.println("getNullableResult");
		return EntregaPrestacaoHelper.converterStringClasseNomeIdToObject(cs.getString(columnIndex));
	}
}
