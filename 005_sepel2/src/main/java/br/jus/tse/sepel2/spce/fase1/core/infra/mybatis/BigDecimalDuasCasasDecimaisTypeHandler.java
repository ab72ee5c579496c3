/*
 * MyBatis handler that reads decimal columns by name and fixes them to two decimal places.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BigDecimalTypeHandler;

public class BigDecimalDuasCasasDecimaisTypeHandler extends BigDecimalTypeHandler {

	@Override
	public BigDecimal getNullableResult(ResultSet rs, String columnName) throws SQLException {
		// ROUND_CEILING rounds toward positive infinity: 10.231 becomes 10.24, -10.239 becomes
		// -10.23, and 5 becomes 5.00. A null column stays null. Reads by column index or from a
		// CallableStatement use the inherited behaviour and are not rescaled.
		return rs.getBigDecimal(columnName) != null
				? rs.getBigDecimal(columnName).setScale(2, BigDecimal.ROUND_CEILING) : null;
	}

}
