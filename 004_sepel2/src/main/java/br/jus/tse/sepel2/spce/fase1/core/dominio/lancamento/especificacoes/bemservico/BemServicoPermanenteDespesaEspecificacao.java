/*
 * Permanent-goods checks for items of a despesa: there is no lancamento-specific check, and an
 * item linked to an immobilized item is passed to BemServicoPermanenteImobilizarEspecificacao,
 * whose result is merged into this one.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;

final class BemServicoPermanenteDespesaEspecificacao
    extends AbstractBemServicoBemPermanenteEspecificacao {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -7832790502183615467L;
    
    public BemServicoPermanenteDespesaEspecificacao(Prestador prestador, 
            ServicoBemServico servicoBemServico) {
        super(prestador, servicoBemServico);
    }

    @Override
    public void doValidacaoLancamento(BemServico bemServico) {
        // despesa nao tem validacao especifica do lancamento
    }

    @Override
    public void doValidacaoBemImobilizado(BemServico bemServico) {
        // A new specification per call, given the same prestador and service; its messages land in
        // the result this validar returns.
        resultadoValidacao.adicionarResultadoValidacao(new BemServicoPermanenteImobilizarEspecificacao(getPrestador(), servicoBemServico).validar(bemServico));        
    }

}
