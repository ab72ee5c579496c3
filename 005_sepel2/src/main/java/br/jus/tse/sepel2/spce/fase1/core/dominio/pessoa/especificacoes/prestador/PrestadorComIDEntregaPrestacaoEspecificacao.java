/*
 * Checks that a Prestador carries an IdEntregaPrestacao of at least 1, and adds a general error
 * otherwise. One lazily created instance is shared, and validar replaces resultadoValidacao on
 * each call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * Validaçao de um prestador que tenha o ID da Entrega de Prestação. Caso seja codigo 1 ou maior, está correto.
 * 
 */
public final class PrestadorComIDEntregaPrestacaoEspecificacao extends AbstractEspecificacao<Prestador> {

    /**
     * Inclusive lower bound: 1 passes and 0 fails.
     */
    private static final int ID_MINIMO = 1;
    // Classe Singleton
    private static PrestadorComIDEntregaPrestacaoEspecificacao prestadorComIDEntregaPrestacaoEspecificacao;
    private static final long serialVersionUID = -40494145122084318L;

    private PrestadorComIDEntregaPrestacaoEspecificacao() {
        super();
    }

    /**
     * Recupera a instância única dessa classe
     * 
     * @return Instância única dessa classe
     */
    public static PrestadorComIDEntregaPrestacaoEspecificacao getInstance() {
        // Created lazily on first request and reused afterwards.
        if (prestadorComIDEntregaPrestacaoEspecificacao == null) {
            prestadorComIDEntregaPrestacaoEspecificacao = new PrestadorComIDEntregaPrestacaoEspecificacao();
        }
        return prestadorComIDEntregaPrestacaoEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Prestador prestador) {
        // A new result per call, so earlier errors do not carry over.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(prestador, "prestador")) {

            // A null id fails the same way as a small one. The null test comes first and ||
            // short-circuits, so null is never unboxed. For example, 0 gives true and an error,
            // while 5 gives false.
            boolean identificadorMenorQueUm = (prestador.getIdEntregaPrestacao() == null || prestador.getIdEntregaPrestacao() < ID_MINIMO);

            if (identificadorMenorQueUm) {
                adicionarMensagemErro("A ID da Entrega Prestação do Prestador é obrigatório.");
            }
        }

        return resultadoValidacao;
    }
}
