/*
 * Maps an Orgao to and from its code for MyBatis. Writes store getCodigo, and both read overloads
 * delegate to criarOrgao, which resolves the code through ConfiguradorEleicao.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class OrgaoTypeHandler extends BaseTypeHandler<Orgao> {

	@Override
	public final void setNonNullParameter(PreparedStatement ps, int index, Orgao parameter, JdbcType jdbcType)
			throws SQLException {
		ps.setString(index, parameter.getCodigo());
	}

	@Override
	public final Orgao getNullableResult(ResultSet rs, String columnName) throws SQLException {
		return criarOrgao(rs.getString(columnName));
	}

	@Override
	public final Orgao getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return criarOrgao(cs.getString(columnIndex));
	}

	/**
	 * Null or empty codes, as judged by StringUtils.isEmpty, yield null without a lookup. A failed
	 * lookup becomes SQLException with the ObjetoNaoLocalizadoException as its cause, so the
	 * failure surfaces through MyBatis like a database error.
	 */
	private Orgao criarOrgao(final String codigo) throws SQLException {
		if (StringUtils.isEmpty(codigo)) {
			return null;
		}
		try {
			return ConfiguradorEleicao.getOrgao(codigo);
		} catch (final ObjetoNaoLocalizadoException e) {
			throw new SQLException(e);
		}
	}
}
