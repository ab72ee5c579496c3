/*
 * Checks that a Lancamento is present and that its id, when given, is at least ID_MINIMO (1),
 * collecting the outcome in a ResultadoValidacao. One shared instance is created lazily, and every
 * getInstance call overwrites its nomeLancamento, which validar puts into its messages, so the
 * name used is the one passed by the latest caller.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;

/**
 * Especificação de validação para um {@link Lancamento}.<br>
 * Responsavel por verificar se o Lançamento possui identificador válido.
 * 
 */

public final class LancamentoComIDEspecificacao extends AbstractEspecificacao<Lancamento> {

    private static final int ID_MINIMO = 1;
    private static final long serialVersionUID = -40494145122084318L;
    private static LancamentoComIDEspecificacao lancamentoComIDEspecificacao;

    private String nomeLancamento;

    /**
     * Construtor privado de LancamentoComIDEspecificacao.
     */
    private LancamentoComIDEspecificacao() {

	super();
    }

    /**
     * Método que obtem uma instancia de LancamentoComIDEspecificacao (Singleton).
     * 
     * @param nomeLancamento
     *            Nome usuário do Lançamento.
     * 
     * @return LancamentoComIDEspecificacao
     */
    public static LancamentoComIDEspecificacao getInstance(final String nomeLancamento) {

	if (lancamentoComIDEspecificacao == null) {
	    lancamentoComIDEspecificacao = new LancamentoComIDEspecificacao();
	}
	// The name is replaced even when the instance already exists, so two callers interleaving
	// getInstance and validar would see each other's name.
	lancamentoComIDEspecificacao.nomeLancamento = nomeLancamento;

	return lancamentoComIDEspecificacao;
    }

    /**
     * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Especificacao#validar
     *      (java.lang.Object).
     */
    @Override
    public ResultadoValidacao validar(final Lancamento lancamento) {

	// A new result on each call keeps messages from an earlier validation out of this one.
	resultadoValidacao = new ResultadoValidacaoImpl();

	if (validarObjetoObrigatorio(lancamento, nomeLancamento)) {

	    // The id comparison runs only when validarCampoObrigatorio returns true; for example an id
	    // of 0 is below ID_MINIMO and sets the flag, while an id of 5 leaves it false.
	    boolean isIdentificadorNAOValido = validarCampoObrigatorio(lancamento.getId(), "id", "Identificador do lançamento de " + nomeLancamento) && lancamento.getId() < ID_MINIMO;
	    adicionarMensagemErro(isIdentificadorNAOValido, "O identificador para " + nomeLancamento + " é obrigatório.");
	}

	return resultadoValidacao;
    }
}
