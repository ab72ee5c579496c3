package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;

/**
 * RI46 - Ao alterar a candidatura do prestador de contas que requeira um vice
 * ou suplente para uma candidatura que não requeira, havendo lançamentos
 * concernentes à chapa, estes devem ser apagados, desde que não haja
 * lançamentos de contas bancárias, doações, rendimentos de aplicações
 * financeiras ou despesas para o vice ou suplente, situação que deve ser
 * alertada pelo sistema que deve emitir mensagem [M10] e abortar operação;
 */

public final class ExcluirTodosViceSuplentesEspecificacao extends AbstractEspecificacao<PessoaCandidato> {

    // -------------------------------------
    // INSTANCE
    // -------------------------------------

    /**
     * Código da regra.
     */
    private static final String CODIGO_REGRA = "SPCE.FASE1.UC001.RI46";

    /**
     * Mensagem da regra.
     */
    private static final String MSG_REGRA = "RI46 - Ao alterar a candidatura do prestador de contas que requeira um vice ou suplente para uma candidatura que não requeira, "
	    + "havendo lançamentos concernentes à chapa, estes devem ser apagados, desde que nÃ£o haja lanÃ§amentos de contas bancÃ¡rias, doaÃ§Ãµes, rendimentos de aplicaÃ§Ãµes "
	    + "financeiras ou despesas para o vice ou suplente, situaÃ§Ã£o que deve ser alertada pelo sistema que deve emitir mensagem [M10] e abortar operação;";

    /**
     * Nome campo.
     */
    private static final String NOME_CAMPO_PODE_EXCLUIR_TODOS_VICE_SUPLENTES = "podeExcluirTodosViceSuplentes";

    private static final long serialVersionUID = -1260836729169632965L;

    /**
     * Private, so the only instance is the one returned by getInstance.
     */
    private ExcluirTodosViceSuplentesEspecificacao() {
    }

    // -------------------------------------
    // AS SPECIFICATION
    // -------------------------------------

    private static ExcluirTodosViceSuplentesEspecificacao viceSuplentesEspecificacao;

    /**
     * Creates one shared instance on first use and returns it on every later call. Each validar
     * call replaces resultadoValidacao, so read a result before this instance validates again.
     */
    public static ExcluirTodosViceSuplentesEspecificacao getInstance() {
	if (viceSuplentesEspecificacao == null) {
	    viceSuplentesEspecificacao = new ExcluirTodosViceSuplentesEspecificacao();
	}
	return viceSuplentesEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final PessoaCandidato candidato) {
	// A fresh result on every call keeps messages from an earlier candidate on the shared instance
	// from carrying over.
	this.resultadoValidacao = new ResultadoValidacaoImpl();

	if (validarObjetoObrigatorio(candidato, "Candidato")) {
	    // The warning is raised until the candidate has confirmed the
	    // podeExcluirTodosViceSuplentes field. Once it is confirmed, validation passes with no
	    // message. A null candidate gets only the required-object message.
	    adicionarMensagemCampoConfirmacao(ExcluirTodosViceSuplentesEspecificacao.NOME_CAMPO_PODE_EXCLUIR_TODOS_VICE_SUPLENTES, !candidato
		    .isCampoConfirmado(ExcluirTodosViceSuplentesEspecificacao.NOME_CAMPO_PODE_EXCLUIR_TODOS_VICE_SUPLENTES),
		    "Vice ou suplente cadastrado na chapa serão excluí\u00addos.");
	}

	return this.resultadoValidacao;
    }

    // -------------------------------------
    // AS SPECIFICATION ABSTRACT METHODS
    // -------------------------------------

    public String getCodigo() {
	return ExcluirTodosViceSuplentesEspecificacao.CODIGO_REGRA;
    }

    public String getDescricao() {
	return ExcluirTodosViceSuplentesEspecificacao.MSG_REGRA;
    }

}
