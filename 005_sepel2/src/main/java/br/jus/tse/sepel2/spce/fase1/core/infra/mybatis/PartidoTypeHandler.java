/*
 * MyBatis handler for Partido that writes the party's code. On reads from a ResultSet column or a
 * CallableStatement index, it rebuilds the Partido through ConfiguradorEleicao via criarPartido.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class PartidoTypeHandler extends BaseTypeHandler<Partido> {

	@Override
	public final void setNonNullParameter(PreparedStatement ps, int index, Partido parameter, JdbcType jdbcType)
			throws SQLException {
		// Only reached for non-null values; BaseTypeHandler handles null parameters itself before
		// calling this.
		ps.setString(index, parameter.getCodigo());
	}

	@Override
	public final Partido getNullableResult(ResultSet rs, String columnName) throws SQLException {
		return criarPartido(rs.getString(columnName));
	}

	@Override
	public final Partido getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return criarPartido(cs.getString(columnIndex));
	}

	/**
	 * For example, a column holding an empty value gives null, while a code that
	 * ConfiguradorEleicao does not know makes the read fail with SQLException whose cause is
	 * ObjetoNaoLocalizadoException.
	 */
	private Partido criarPartido(final String codigo) throws SQLException {
		if (StringUtils.isEmpty(codigo)) {
			return null;
		}

		try {
			return ConfiguradorEleicao.getPartido(codigo);
		} catch (final ObjetoNaoLocalizadoException e) {
			throw new SQLException(e);
		}
	}
}
