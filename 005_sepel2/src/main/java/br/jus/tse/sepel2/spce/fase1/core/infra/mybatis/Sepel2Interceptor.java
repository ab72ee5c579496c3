/*
 * MyBatis plugin that does all its work in plugin. MyBatis hands it each object offered for
 * wrapping, and it logs at debug level what that object is. For parameter and statement handlers
 * it also logs the parameter object, the bound SQL text and the parameter class. It returns every
 * target unwrapped, so calls go straight to the target, and intercept, which throws
 * NaoImplementadoException, is not entered through this plugin.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;

import java.util.Properties;

import org.apache.ibatis.executor.parameter.ParameterHandler;
import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Invocation;
import org.apache.log4j.Logger;

public final class Sepel2Interceptor implements Interceptor {
    //Plugin do MyBatis que registra em log os comandos SQL e seus parâmetros

    private static Logger logger = Logger.getLogger(Sepel2Interceptor.class);

    public Object intercept(Invocation invocation) {
        throw new NaoImplementadoException();
    }

    public Object plugin(Object target) {
        logger.debug("target: " + target);

        // A ParameterHandler gives only its parameter object to log.
        if (target instanceof ParameterHandler) {
            logger.debug("ParameterHandler: " + target);
            ParameterHandler handler = (ParameterHandler) target;

            if (handler != null) {
                logger.debug(handler.getParameterObject());
            }
        }

        // For a StatementHandler, the SQL comes from getBoundSql and the parameter from its own
        // ParameterHandler; only the parameter's class is logged, not its value.
        if (target instanceof StatementHandler) {
            logger.debug("StatementHandler: " + target);

            if (target != null) {
                StatementHandler handler = (StatementHandler) target;
                BoundSql boundSql = handler.getBoundSql();

                if (boundSql != null) {
                    logger.debug("BoundSQL: " + boundSql);
                    logger.debug("BoundSQL.sql: " + boundSql.getSql());
                }

                ParameterHandler parameterHandler = handler.getParameterHandler();

                if (parameterHandler != null) {
                    logger.debug("ParameterHandler:" + parameterHandler);
                    Object parameterObject = parameterHandler.getParameterObject();

                    if (parameterObject != null) {
                        logger.debug("getParameterObject:" + parameterObject.getClass());
                    }
                }
            }
        }
        // Returning the target itself rather than a proxy leaves MyBatis behaviour unchanged apart
        // from the log lines.
        return target;
    }


    /**
     * Configured properties are only logged, not stored.
     */
    public void setProperties(Properties properties) {
        logger.debug("Properties: " + properties);
    }

}
