package br.jus.tse.sepel2.arquitetura.core.infra.validador;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lê o parâmetro que define se as mensagens confirmativas de um resultado de
 * validação são apresentadas mesmo quando já há mensagens de erro. O parâmetro
 * fica no arquivo "validacao.properties" (chave
 * "validacao.permitir_confirmativas_com_erros"); sem o arquivo ou a chave, vale
 * false: primeiro se corrigem os erros, depois se confirmam os campos.
 */
public final class PermitirMensagensConfirmativasComErrosReader {

    private static final String BUNDLE_NAME = "validacao";

    private static final String CHAVE = "validacao.permitir_confirmativas_com_erros";

    private static PermitirMensagensConfirmativasComErrosReader instancia;

    private final boolean permitirConfirmativasComErros;

    private PermitirMensagensConfirmativasComErrosReader() {
        boolean valor = false;
        try {
            valor = Boolean.parseBoolean(ResourceBundle.getBundle(BUNDLE_NAME).getString(CHAVE).trim());
        } catch (MissingResourceException e) {
            valor = false;
        }
        permitirConfirmativasComErros = valor;
    }

    /**
     * @return instância única do leitor
     */
    public static synchronized PermitirMensagensConfirmativasComErrosReader getInstance() {
        if (instancia == null) {
            instancia = new PermitirMensagensConfirmativasComErrosReader();
        }
        return instancia;
    }

    /**
     * @return true se as confirmativas devem ser apresentadas mesmo havendo erros
     */
    public boolean getPermitirConfirmativasComErros() {
        return permitirConfirmativasComErros;
    }
}
