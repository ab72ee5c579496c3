package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils;

/**
 * SQL text with positional parameters; null params means there is nothing to bind.
 */
public class AgileSQL {
	
	private String sql;
	private Object[] params;
	
	public AgileSQL(){
		
	}
	
	/**
	 * @param sql
	 * @param params
	 */
	public AgileSQL(String sql, Object[] params) {
		this.sql = sql;
		this.setParams(params);
	}
	
	/**
	 * @return the sql
	 */
	public String getSql() {
		return sql;
	}
	/**
	 * @param sql the sql to set
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}
	/**
	 * @return the params
	 */
	public Object[] getParams() {
		return params;
	}
	/**
	 * @param params the params to set
	 */
	public void setParams(Object[] params) {
		if (params != null){
			this.params = new Object[params.length];
			int i = 0;
			for (Object object : params) {
				this.params[i++] = object;
			}
		}
		this.params = params;
	}
	
	@Override
	public String toString() {
		String parametros = "";
		
		for (int i=0; this.params != null && i<this.params.length;i++){
			parametros += params[i] + ",";	
		}
		
		// Drops the trailing comma: params {1, "a"} print as "sql [1,a]", and null or empty params
		// print "sql []".
		if (parametros.length() > 0) parametros= parametros.substring(0, parametros.length()-1);
		
		return this.sql + 
			   " [" + 
		       parametros +  
		       "]";
	}

}
