/*
 * Sends this package's log calls to one java.util.logging logger; debug maps to FINE, which the
 * default INFO level hides.
 */
package br.jus.tse.sepel2.arquitetura.atualizador;

import java.util.logging.Logger;

public class LOG {

    private static final Logger LOGGER = Logger.getLogger(LOG.class.getName());

    static void info(final String message) {
        LOGGER.info(message);
    }

    static void error(final String message) {
        LOGGER.severe(message);
    }

    static void warning(final String message) {
        LOGGER.warning(message);
    }

    static void debug(final String message) {
        LOGGER.fine(message);
    }

}
