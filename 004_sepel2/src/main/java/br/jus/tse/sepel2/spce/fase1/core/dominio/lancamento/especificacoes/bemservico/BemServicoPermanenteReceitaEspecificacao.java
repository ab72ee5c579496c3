/*
 * Validates a bem/serviço whose lançamento is a Receita by filling the parent's two hooks. One
 * hook copies the receita's confirmations onto the bem. The other runs the imobilizar
 * specification and merges its messages into this result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;

/**
 * É responsável por fazer as validações referentes à especificação do Bem Permanente
 *
 */
final class BemServicoPermanenteReceitaEspecificacao extends AbstractBemServicoBemPermanenteEspecificacao {

    /**
     * Identificador da classe
     */
    private static final long serialVersionUID = 7695172784254223397L;

    /**
     * Construtor da Classe
     */
    public BemServicoPermanenteReceitaEspecificacao(Prestador prestador, ServicoBemServico servicoBemServico) {
        super(prestador, servicoBemServico);
    }

    @Override
    public void doValidacaoLancamento(BemServico bemServico) {
        // instanceof is false for a null or non-Receita lançamento, so in that case no
        // confirmations are copied.
        if (bemServico.getLancamento() instanceof Receita) {
            Receita receita = (Receita) bemServico.getLancamento();
            bemServico.adicionarTodasConfirmacoes(receita);
        }
    }

    @Override
    public void doValidacaoBemImobilizado(BemServico bemServico) {
       // A new imobilizar specification is built on every call; it checks that the donation date
       // is not before the date of the imobilized bem's lançamento.
       resultadoValidacao.adicionarResultadoValidacao(	     new BemServicoPermanenteImobilizarEspecificacao(getPrestador(), this.servicoBemServico) .validar(bemServico));
    }

}
