package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BigDecimalTypeHandler;

/**
 * Para os valores do tipo <code>BigDecimal</code> mudando o <code>scale</code> para 9 casas decimais.
 */
public class BigDecimalNoveCasasDecimaisTypeHandler extends BigDecimalTypeHandler {
	
	/**
	 * Only the read by column name is rescaled. Example: 0.1234567895 becomes 0.123456790, and 2
	 * becomes 2.000000000.
	 */
	@Override
	public BigDecimal getNullableResult(ResultSet rs, String columnName)
			throws SQLException {
		return rs.getBigDecimal(columnName) != null ? rs.getBigDecimal(columnName).setScale(9, RoundingMode.HALF_EVEN) : null;
	}

}
