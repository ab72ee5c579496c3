package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BigDecimalTypeHandler;

/**
 * Aplicação do arredondamento {@link BigDecimal#ROUND_HALF_EVEN}, com seis casas decimais, na recuperação do valor
 * do campo BigDecimal do banco de dados.
 * 
 */
public class BigDecimalSeisCasasDecimaisTypeHandler extends BigDecimalTypeHandler {

    @Override
    public BigDecimal getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // A null column stays null. Otherwise the value always has scale 6: 1.2345675 becomes
        // 1.234568 under half-even rounding, and 3 becomes 3.000000.
        return rs.getBigDecimal(columnName) != null ? rs.getBigDecimal(columnName).setScale(6, BigDecimal.ROUND_HALF_EVEN) : null;
    }
}
