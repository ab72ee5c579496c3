package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Classe que verifica e realiza o cast de um objeto para a classe passada no construtor
 *
 * @param <T> classe a ser verificada
 */
public class CastUtil<T> {
    private final Class<T> classe;

    public CastUtil(final Class<T> classe) {
        this.classe = classe;
    }

    /**
     * Verifica se o cast pode ser realizado e o executa.
     *
     * @param objeto a ser convertido
     * @return objeto tipado, null se nao possivel o cast
     */
    public T cast(final Object objeto) {
        try {
            // A mismatch makes cast throw, so null means either a null input or an incompatible
            // type.
            return this.classe.cast(objeto);
        } catch (final Exception e) {
            return null;
        }
    }

}
