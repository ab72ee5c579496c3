package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeTabelaStrategy;
import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQLUtils;

import java.sql.Connection;

/**
 * Classe básica generica com funcionalidades representando-a com um DAO.
 * Possui atributos e métodos usados em todos DAO.
 */
public abstract class AgileBasicDAO {

    /**
     * Gerador do valor da chave primária.
     */
    private AgileGeradorChavePrimariaStrategy agileGeradorChavePrimaria;

    /**
     * Gerador do nome da chave primária.
     */
    private AgileGeradorNomeChavePrimariaStrategy agileGeradorNomeChavePrimaria;

    /**
     * Gerador do nome da tabela.
     */
    private AgileGeradorNomeTabelaStrategy agileGeradorNomeTabela;

    /**
     * Utilidade para SQL's.
     */
    private AgileSQLUtils agileSQLUtils;

    /**
     * Cria o nome da chave primária pelo Gerador do nome da chave primaria.
     * 
     * @param entity
     *            Entidade a ser gravada ou alterada.
     * @return Nome da chave primária.
     * @throws PersistenciaException
     *             Quando ocorrer alguma falha na criação do nome da chave
     *             primária.
     */
    protected String criarNomeChavePrimaria(Object entity)
	    throws PersistenciaException {

	// The generator must have been injected. Otherwise the getter throws PersistenciaException
	// rather than a NullPointerException.
	return getAgileGeradorNomeChavePrimaria().criarNomeChavePrimaria(entity);
    }

    /**
     * Cria o nome da tabela pelo Gerador do nome da tabela.
     * 
     * @param entity
     *            Entidade.
     * @return Nome da tabela associado a entidade.
     * @throws PersistenciaException
     *             Quando ocorrer alguma falha na criação do nome da tabela.
     */
    protected String criarNomeTabela(Object entity)
	    throws PersistenciaException {

	return getAgileGeradorNomeTabela().criarNomeTabela(entity);
    }

    /**
     * Gera o valor da chave primária para a entidade pelo Gerador da chave
     * primária.
     * 
     * @param entity
     *            Entidade a ser criada.
     * @throws PersistenciaException
     *             Quando ocorrer alguma falha na geração da chave primária.
     */
    protected void gerarChavePrimaria(Object entity)
	    throws PersistenciaException {

	// Both generators must be set. Java evaluates the call target before its arguments, so a
	// missing value generator is reported before the key name is looked up.
	getAgileGeradorChavePrimaria().gerarChavePrimaria(entity,
		criarNomeChavePrimaria(entity));
    }

    /**
     * Created on first use with the connection from getConnection, then reused. Every later
     * operation on this instance shares that connection unless setAgileSQLUtils replaces it.
     */
    public AgileSQLUtils getAgileSQLUtils() {

	if (agileSQLUtils == null) {

	    agileSQLUtils = new AgileSQLUtils(getConnection());
	}
	return agileSQLUtils;
    }

    /**
     * Supplies the connection that AgileSQLUtils is built with on first use.
     */
    public abstract Connection getConnection();

    /**
     * Turns a missing collaborator into a PersistenciaException carrying message.
     */
    private void isNotNull(Object object, String message)
	    throws PersistenciaException {

	if (object == null) {

	    throw new PersistenciaException(message);
	}
    }

    /**
     * The setters accept null without checking, so the check happens here, on each read.
     */
    public AgileGeradorChavePrimariaStrategy getAgileGeradorChavePrimaria()
	    throws PersistenciaException {

	isNotNull(agileGeradorChavePrimaria,
		"Gerador de chave primária não informado!");

	return agileGeradorChavePrimaria;
    }

    public void setAgileGeradorChavePrimaria(
	    AgileGeradorChavePrimariaStrategy agileGeneradorChavePrimaria) {

	agileGeradorChavePrimaria = agileGeneradorChavePrimaria;
    }

    public AgileGeradorNomeChavePrimariaStrategy getAgileGeradorNomeChavePrimaria()
	    throws PersistenciaException {

	isNotNull(agileGeradorNomeChavePrimaria,
		"Gerador de nome de chave primária não informado!");
	
	return agileGeradorNomeChavePrimaria;
    }

    public void setAgileGeradorNomeChavePrimaria(
	    AgileGeradorNomeChavePrimariaStrategy agileNomePrimaria) {

	agileGeradorNomeChavePrimaria = agileNomePrimaria;
    }

    public AgileGeradorNomeTabelaStrategy getAgileGeradorNomeTabela()
	    throws PersistenciaException {

	isNotNull(agileGeradorNomeTabela,
		"Gerador de nome de tabela não informado!");
	
	return agileGeradorNomeTabela;
    }

    public void setAgileGeradorNomeTabela(
	    AgileGeradorNomeTabelaStrategy agileNomeTabela) {

	agileGeradorNomeTabela = agileNomeTabela;
    }

    public void setAgileSQLUtils(AgileSQLUtils agileSQLUtils) {

	this.agileSQLUtils = agileSQLUtils;
    }
}
