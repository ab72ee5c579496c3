package br.jus.tse.sepel2.arquitetura.core.infra.servicelocator;

import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;

import java.io.Serializable;

/**
 * Localizador de serviços (padrão Service Locator): devolve a instância de um
 * serviço a partir do seu tipo (e, opcionalmente, do seu nome). A
 * implementação concreta (por exemplo, sobre um contexto do Spring) se
 * registra como instância corrente ao ser criada.
 */
public abstract class ServiceLocator implements Serializable {

    private static final long serialVersionUID = -3862281853457232127L;

    /** Última instância registrada. */
    private static ServiceLocator instancia;

    /**
     * Registra a instância corrente do localizador.
     * 
     * @param serviceLocator localizador
     */
    protected static void registrarInstancia(final ServiceLocator serviceLocator) {
        instancia = serviceLocator;
    }

    /**
     * @return a instância corrente do localizador (null se nenhuma foi criada)
     */
    public static ServiceLocator getInstancia() {
        return instancia;
    }

    /**
     * Localiza o serviço pelo tipo.
     * 
     * @param <T> tipo do serviço
     * @param tipo classe ou interface do serviço
     * @return serviço
     * @throws ServicoNaoLocalizadoException quando não há serviço do tipo
     */
    public abstract <T> T getServico(Class<T> tipo) throws ServicoNaoLocalizadoException;

    /**
     * Localiza o serviço pelo tipo e nome.
     * 
     * @param <T> tipo do serviço
     * @param tipo classe ou interface do serviço
     * @param nomeServico nome do serviço
     * @return serviço
     * @throws ServicoNaoLocalizadoException quando não há serviço com o nome
     */
    public abstract <T> T getServico(Class<T> tipo, String nomeServico) throws ServicoNaoLocalizadoException;
}
