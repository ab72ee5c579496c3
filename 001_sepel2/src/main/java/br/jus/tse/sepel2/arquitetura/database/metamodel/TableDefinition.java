package br.jus.tse.sepel2.arquitetura.database.metamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Definição de uma tabela (ou outro objeto do esquema) do metamodelo do banco de dados,
 * com suas colunas na ordem em que foram carregadas pelo {@link Loader}.
 */
public class TableDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	private String catalog;

	private String schema;

	private ObjectDefinitionType type;

	private String name;

	private String comment;

	private List<ColumnDefinition> columns = new ArrayList<>();

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public ObjectDefinitionType getType() {
		return type;
	}

	public void setType(ObjectDefinitionType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<ColumnDefinition> getColumns() {
		return columns;
	}

	public void setColumns(List<ColumnDefinition> columns) {
		this.columns = columns;
	}

	/**
	 * Adiciona uma coluna ao final da definição da tabela.
	 */
	public void addColumn(ColumnDefinition column) {
		columns.add(column);
	}

	@Override
	public String toString() {
		return schema == null ? name : schema + "." + name;
	}
}
