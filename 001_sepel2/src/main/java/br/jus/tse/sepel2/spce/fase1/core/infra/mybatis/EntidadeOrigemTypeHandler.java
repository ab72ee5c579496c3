/*
 * Keeps an origin entity in one text column and rebuilds it on read through
 * EntregaPrestacaoHelper, so what is written must follow the helper's class-name-and-id text form.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class EntidadeOrigemTypeHandler extends BaseTypeHandler<Object> {
	
	@Override
	public final void setNonNullParameter(final PreparedStatement ps, final int i, final Object parameter, final JdbcType jdbcType)
			throws SQLException {
		
		// A String is taken as already in stored form and written unchanged; any other object is
		// passed as its toString() text to the helper, which converts it.
		if(parameter instanceof String) {
			ps.setString(i, parameter.toString());
		}else{
			ps.setString(i, EntregaPrestacaoHelper.converterObjectToClasseNomeId(parameter.toString()));
		}
	}

	@Override
	public final Object getNullableResult(final ResultSet rs, final String columnName) throws SQLException {
		// The result is whatever the helper builds from the column text, typed only as Object.
		return EntregaPrestacaoHelper.converterStringClasseNomeIdToObject(rs.getString(columnName));
	}

	@Override
	public final Object getNullableResult(final CallableStatement cs, final int columnIndex) throws SQLException {
		return EntregaPrestacaoHelper.converterStringClasseNomeIdToObject(cs.getString(columnIndex));
	}

	@Override
	public Object getNullableResult(ResultSet rs, int columnIndex)
			throws SQLException {
		return null;
	}

}
