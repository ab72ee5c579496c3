/*
 * MyBatis type handler that maps Boolean to a text column holding "S" or "N". It writes one of
 * those two letters and reads back true only for an exact "S".
 */
package br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class Sepel2BooleanSNTypeHandler extends BaseTypeHandler<Boolean> {

    @Override
    public final void setNonNullParameter(PreparedStatement ps, int indice, Boolean parameter, JdbcType jdbcType) throws SQLException {
        // Unboxing is safe here because BaseTypeHandler calls this method only for non-null
        // parameters; it handles null parameters itself.
        ps.setString(indice, parameter ? "S" : "N");
    }

    @Override
    public final Boolean getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // Calling equals on the literal gives false for a SQL NULL, for "N", and also for
        // lower-case "s", since the comparison is case-sensitive.
        return criarBoolean("S".equals(rs.getString(columnName)));
    }

    @Override
    public final Boolean getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return criarBoolean("S".equals(cs.getString(columnIndex)));
    }

    private Boolean criarBoolean(boolean valor) {
        return valor;
    }

    @Override
	public Boolean getNullableResult(ResultSet rs, int columnIndex)
			throws SQLException {
		return Boolean.FALSE;
	}
}
