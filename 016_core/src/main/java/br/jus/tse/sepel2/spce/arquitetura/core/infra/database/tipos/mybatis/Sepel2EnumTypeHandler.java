package br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis;

import br.jus.tse.sepel2.arquitetura.api.lang.EnumPropertiesMapperInvalidoException;
import br.jus.tse.sepel2.arquitetura.core.infra.database.EnumPropertyReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * This class provides support to TypeHandler for MyBatis and Enuns classes.
 * 
 * @see {@link org.apache.ibatis.type.TypeHandler}
 * 
 * @param <E>
 *            - Enum class
 */
public abstract class Sepel2EnumTypeHandler<E extends Enum<E>> extends BaseTypeHandler<E> {

	/**
	 * Length of the "class " prefix that Type.toString() puts before the name of a plain class,
	 * e.g. "class a.B" becomes "a.B".
	 */
	private static final int TAMANHO_NOME_CLASSE = 6;

	private Class<E> classe;
	private Map<String, String> mapInvertido;

	/**
	 * Create a new instance of EnumTypeHandler.
	 */
	public Sepel2EnumTypeHandler() {
		try {
			// Resolution works only when the concrete subclass names the enum directly, as
			// TipoSexoTypeHandler does; otherwise the cast or the lookup fails and the constructor
			// throws.
			setClasse((Class<E>) recuperarClasseGenerica());
			setMapInvertido(EnumPropertyReader.getEnumMapInvertido(getClasse()));
        } catch (Exception e) {
			// If the class itself could not be resolved, getClasse() is still null here and the
			// message shows "null".
			throw new EnumPropertiesMapperInvalidoException("Erro ao carregar os valores mapeados do Enum [" + getClasse() + "]", e);
        }
    }

	private Class<?> recuperarClasseGenerica() throws ClassNotFoundException {
		ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
		Type type = superclass.getActualTypeArguments()[0];
		// strips the "class " prefix from the type's string form
		String nomeClasse = type.toString().substring(TAMANHO_NOME_CLASSE);
		return Class.forName(nomeClasse);
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
	public final void setNonNullParameter(final PreparedStatement ps, final int i, final E parameter, final JdbcType jdbcType)
			throws SQLException {
		// Lookup is keyed by toString(), not name(), so an enum that overrides toString changes
		// which stored value is written.
		ps.setString(i, EnumPropertyReader.getValor(getClasse(), parameter.toString()));
    }

	private E converterValorToEnum(String valor) throws SQLException {
		String nomeEnum = getMapInvertido().get(valor);
    	// A database value absent from the inverted map, including SQL NULL, becomes null rather
    	// than an error.
    	return nomeEnum == null ? null : Enum.valueOf(getClasse(), nomeEnum);
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
	public final E getNullableResult(ResultSet rs, String columnName) throws SQLException {
    	return converterValorToEnum(rs.getString(columnName));
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
	public final E getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
    	return converterValorToEnum(cs.getString(columnIndex));
    }

    /**
	 * Set the enum class.
	 * 
	 * @param classe - Enum class.
     */
	public final void setClasse(Class<E> classe) {
		this.classe = classe;
    }

	/**
	 * Returns the enum class.
     * 
	 * @return Enum class.
     */
	public final Class<E> getClasse() {
    	return classe;
    }

	/**
	 * Set the inverted map.
	 * 
	 * @param mapInvertido - inverted map.
     */
	public final void setMapInvertido(Map<String, String> mapInvertido) {
		this.mapInvertido = mapInvertido;
    }

	/**
	 * Return the inverted map.
     * 
	 * @return the inverted map.
     */
	public final Map<String, String> getMapInvertido() {
    	return mapInvertido;
    }
    
	@Override
	public E getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		return null;
	}
}
