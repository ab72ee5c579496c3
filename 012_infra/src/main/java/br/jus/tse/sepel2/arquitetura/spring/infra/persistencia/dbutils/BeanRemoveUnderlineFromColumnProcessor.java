package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils;

import java.beans.PropertyDescriptor;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;

import org.apache.commons.dbutils.BeanProcessor;

/**
 * Processador de linhas que associa colunas no padrão SQL (ex.: ID_PESSOA) às
 * propriedades do Bean (ex.: idPessoa), comparando os nomes sem os sublinhados
 * e sem diferenciar maiúsculas de minúsculas.
 */
public class BeanRemoveUnderlineFromColumnProcessor extends BeanProcessor {

	@Override
	protected int[] mapColumnsToProperties(ResultSetMetaData rsmd, PropertyDescriptor[] props) throws SQLException {
		int cols = rsmd.getColumnCount();
		int[] columnToProperty = new int[cols + 1];
		Arrays.fill(columnToProperty, PROPERTY_NOT_FOUND);

		for (int col = 1; col <= cols; col++) {
			String columnName = rsmd.getColumnLabel(col);
			if (columnName == null || columnName.length() == 0) {
				columnName = rsmd.getColumnName(col);
			}
			String semSublinhado = columnName.replace("_", "");

			for (int i = 0; i < props.length; i++) {
				if (semSublinhado.equalsIgnoreCase(props[i].getName())) {
					columnToProperty[col] = i;
					break;
				}
			}
		}

		return columnToProperty;
	}
}
