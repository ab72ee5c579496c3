/*
 * Maps a Cargo to and from a text column for MyBatis: writes store only the object's code, and
 * reads look the code up in ConfiguradorEleicao to return the configured Cargo instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class CargoTypeHandler extends BaseTypeHandler<Cargo> {
	
	@Override
	public final void setNonNullParameter(final PreparedStatement ps, final int i, final Cargo parameter, final JdbcType jdbcType)
			throws SQLException {
		// BaseTypeHandler sends null parameters elsewhere, so parameter is not null here and
		// getCodigo is safe to call.
		ps.setString(i, parameter.getCodigo());
	}

	@Override
	public final Cargo getNullableResult(final ResultSet rs, final String columnName) throws SQLException {
		return criarCargo(rs.getString(columnName));
	}

	@Override
	public final Cargo getNullableResult(final CallableStatement cs, final int columnIndex) throws SQLException {
		return criarCargo(cs.getString(columnIndex));
	}
	
	/**
	 * A null or empty code reads as null; a code missing from the configuration is rethrown as a
	 * checked SQLException, so the read fails instead of mapping a null.
	 */
	private Cargo criarCargo(final String codigo) throws SQLException {
		if (StringUtils.isEmpty(codigo)) {
			return null;
		}
		try {
			return ConfiguradorEleicao.getCargo(codigo);
		} catch (ObjetoNaoLocalizadoException e) {
			throw new SQLException(e);
		}
	}

	@Override
	public Cargo getNullableResult(ResultSet rs, int columnIndex)
			throws SQLException {
		return null;
	}

}
