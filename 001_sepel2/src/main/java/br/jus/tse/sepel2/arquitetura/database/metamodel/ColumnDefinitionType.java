package br.jus.tse.sepel2.arquitetura.database.metamodel;

import java.sql.Types;

/**
 * Definições de tipos de colunas do esquema da base.
 *
 * Valores baseados nas constantes de tipos genéricos SQL da classe {@link java.sql.Types}.
 */
public enum ColumnDefinitionType {
	BIT(Types.BIT),
	TINYINT(Types.TINYINT),
	SMALLINT(Types.SMALLINT),
	INTEGER(Types.INTEGER),
	BIGINT(Types.BIGINT),
	FLOAT(Types.FLOAT),
	REAL(Types.REAL),
	DOUBLE(Types.DOUBLE),
	NUMERIC(Types.NUMERIC),
	DECIMAL(Types.DECIMAL),
	CHAR(Types.CHAR),
	VARCHAR(Types.VARCHAR),
	LONGVARCHAR(Types.LONGVARCHAR),
	DATE(Types.DATE),
	TIME(Types.TIME),
	TIMESTAMP(Types.TIMESTAMP),
	BINARY(Types.BINARY),
	VARBINARY(Types.VARBINARY),
	LONGVARBINARY(Types.LONGVARBINARY),
	NULL(Types.NULL),
	OTHER(Types.OTHER),
	JAVA_OBJECT(Types.JAVA_OBJECT),
	DISTINCT(Types.DISTINCT),
	STRUCT(Types.STRUCT),
	ARRAY(Types.ARRAY),
	BLOB(Types.BLOB),
	CLOB(Types.CLOB),
	REF(Types.REF),
	DATALINK(Types.DATALINK),
	BOOLEAN(Types.BOOLEAN),
	ROWID(Types.ROWID),
	NCHAR(Types.NCHAR),
	NVARCHAR(Types.NVARCHAR),
	LONGNVARCHAR(Types.LONGNVARCHAR),
	NCLOB(Types.NCLOB),
	SQLXML(Types.SQLXML);

	/** Código do tipo em {@link java.sql.Types}. */
	private final int jdbcType;

	private ColumnDefinitionType(int jdbcType) {
		this.jdbcType = jdbcType;
	}

	public int getJdbcType() {
		return jdbcType;
	}

	/**
	 * Recupera o tipo da coluna a partir do código JDBC (coluna DATA_TYPE do DatabaseMetaData).
	 * 
	 * @param jdbcType código de {@link java.sql.Types}
	 * @return o tipo correspondente, ou {@link #OTHER} quando o código não é conhecido
	 */
	public static ColumnDefinitionType fromJdbcType(int jdbcType) {
		for (ColumnDefinitionType tipo : values()) {
			if (tipo.jdbcType == jdbcType) {
				return tipo;
			}
		}
		return OTHER;
	}
}
