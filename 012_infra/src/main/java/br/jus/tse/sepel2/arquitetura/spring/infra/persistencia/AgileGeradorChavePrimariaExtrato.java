package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileDAO;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQLUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Extraia o nome da SEQUENCE de um mapa e vincula com a chave primária da
 * tabela correspondente através da consulta 'SELECT [NAMESEQUENCE].NEXTVAL id
 * FROM DUAL'.
 */
public class AgileGeradorChavePrimariaExtrato implements
	AgileGeradorChavePrimariaStrategy {

    /**
     * Mapa que contém o nome das Sequences por Entidades correspondentes.
     */
    private Map<String, String> mapSequence = new HashMap<String, String>();

    /**
     * Caso não seja possível identificar a Sequence por entidade não
     * preencherá a chave primária.
     */
    private boolean naoPreencherSeNaoEncontrado;

    /**
     * Objeto DAO correspondente.
     */
    private AgileDAO agileDAO;

    private static final long serialVersionUID = -1201346207737582720L;

    /**
     * A null entity is ignored. Any failure, including an unmapped sequence, is rewrapped with the
     * key name and the entity class in the message.
     */
    public void gerarChavePrimaria(Object entity, String nomeChavePrimaria)
	    throws PersistenciaException {

	if (entity != null) {

	    try {

		// gero a chave primaria na instancia entity passada
		Map<String, Long> properties = getValorParaChavePrimaria(entity,
			nomeChavePrimaria);

		// Sets the bean property named nomeChavePrimaria. An empty map leaves the entity
		// unchanged.
		BeanUtils.populate(entity, properties);

	    } catch (Exception e) {

		throw new PersistenciaException("Chave primaria ["
			+ nomeChavePrimaria + "] não encontrada para "
			+ entity.getClass(), e);
	    }
	}
    }

    /**
     * Opens a separate connection from the DAO's DataSource on every call. The DAO's own cached
     * connection is not used. This connection is closed on every path.
     */
    private Map<String, Long> getValorParaChavePrimaria(Object entity,
	    String nomeChavePrimaria) throws PersistenciaException {

	Map<String, Long> properties = new HashMap<String, Long>();

	// Obtém conexão
	AgileSQLUtils agileSQLUtils;
	Connection conexao;
	try {

	    conexao = getAgileDAO().getDataSource().getConnection();
	    agileSQLUtils = new AgileSQLUtils(conexao);
	} catch (SQLException e) {

	    throw new PersistenciaException("Erro ao obter conexão.", e);
	}

	// Recupera o nome da Sequence
	String sequenceName = getNameSequence(entity);

	// A null or empty sequence name is an error unless naoPreencherSeNaoEncontrado is set. This
	// throw is outside the finally block below, so the connection must be closed here.
	if (StringUtils.isEmpty(sequenceName) && !isNaoPreencherSeNaoEncontrado()) {

	    fecharConexao(conexao);
	    throw new PersistenciaException(
		    "Sequence não mapeada para a entidade: " + entity.getClass().getName());
	}

	try {

	    // recupero o próximo valor na sequence
	    if (sequenceName != null) {

		// The column aliased id is read and parsed. For example, a result of "42" puts 42L under
		// the key nomeChavePrimaria. A non-numeric result gets its own message.
		Long id = new Long(agileSQLUtils.loadValueSQL("select "
			+ sequenceName + ".nextval id from dual", "id"));

		properties.put(nomeChavePrimaria, id);
	    }

	    return properties;

	} catch (NumberFormatException e) {

	    throw new PersistenciaException("Valor para a chave primária inválido!", e);

	} catch (Exception e) {

	    throw new PersistenciaException("Erro ao gerar o valor da chave primária!", e);
	} finally {

	    fecharConexao(conexao);
	}
    }

    /**
     * Close errors are swallowed so they never replace the original exception or the returned
     * value.
     */
    private void fecharConexao(Connection conexao) {

	try {

	    conexao.close();
	} catch (SQLException e) {

	    // conexão já indisponível; nada a fazer
	}
    }

    /**
     * Recupera o nome da Sequence a partir do mapa.
     * 
     * @param entity
     *            Entidade a ser gravada ou alterada.
     * @return Nome da Sequence.
     */
    public String getNameSequence(Object entity) {

	// Keys of mapSequence must be fully qualified class names, and a subclass does not match its
	// parent's entry. entity must not be null here.
	String nomeEntidade = entity.getClass().getName();
	return getMapSequence().get(nomeEntidade);
    }

    /**
     * Injeta o Mapa contendo o Entity e sua respectiva Sequence.
     * 
     * @param mapSequence
     *            Referencia para o mapa.
     */
    public void setMapSequence(Map<String, String> mapSequence) {

	this.mapSequence = mapSequence;
    }

    /**
     * @return Mapa de Sequences.
     */
    public Map<String, String> getMapSequence() {

	return mapSequence;
    }

    public void setNaoPreencherSeNaoEncontrado(boolean naoPreencherSeNaoEncontrado) {

	this.naoPreencherSeNaoEncontrado = naoPreencherSeNaoEncontrado;
    }

    public boolean isNaoPreencherSeNaoEncontrado() {

	return naoPreencherSeNaoEncontrado;
    }

    /**
     * Fails with PersistenciaException while no DAO has been injected.
     */
    public AgileDAO getAgileDAO() throws PersistenciaException {

	if (agileDAO == null) {

	    throw new PersistenciaException("GenericDAO não localizado.");
	}
	return agileDAO;
    }

    public void setAgileDAO(AgileDAO agileDAO) {

	this.agileDAO = agileDAO;
    }
}
