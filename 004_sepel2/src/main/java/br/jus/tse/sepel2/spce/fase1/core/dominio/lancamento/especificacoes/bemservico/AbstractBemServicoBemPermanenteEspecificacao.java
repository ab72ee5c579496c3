/*
 * Validates a goods-or-service item whose nature (DRD) is permanent goods, as a template for
 * subclasses. validar starts a fresh result and checks nothing unless the item and its DRD exist
 * and the DRD is permanent goods. It then takes one of two paths. An item with no linked
 * immobilized item gets the required bem type check, the subclass hook doValidacaoLancamento and,
 * if already saved, confirmation prompts. An item linked to an immobilized item goes only to
 * doValidacaoBemImobilizado. The hooks write into the same inherited resultadoValidacao, so their
 * messages end up in the result validar returns.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificacao para validar os bem e servico de lancamento
 * 
 */
abstract class AbstractBemServicoBemPermanenteEspecificacao extends AbstractEspecificacao<BemServico> {

    /** serial version uid */
    private static final long serialVersionUID = -5914994299314249913L;
    private static final String DRD_BEM_SERVICO = "drdBemServico";
    
    private final Prestador prestador;
    
    /**
     * Visible to subclasses so they can build nested specifications with the same service, as the
     * despesa subclass does for the immobilization check.
     */
    protected final ServicoBemServico servicoBemServico;
    
    AbstractBemServicoBemPermanenteEspecificacao(Prestador prestador, ServicoBemServico servicoBemServico) {
        this.prestador = prestador;
        this.servicoBemServico = servicoBemServico;
    }

    @Override
    public ResultadoValidacao validar(BemServico bemServico) {
        // A new result per call keeps messages from an earlier item out of this one; the subclass
        // hooks called below add to this same field.
        resultadoValidacao = new ResultadoValidacaoImpl();
        
        if (bemServico != null && bemServico.getDrdBemServico() != null) {
            
            boolean isDrdEstimadoBemPermanente = bemServico.getDrdBemServico().isDRDBensPermanentes();
            if (isDrdEstimadoBemPermanente) {
                if (bemServico.getBemServicoImobilizado() == null) {
                    validarCampoComboBeanObrigatorio(bemServico.getTipoBem(), "tipoBem", "Tipo do bem ou serviço");
                    
                    doValidacaoLancamento(bemServico);

                    // The flag is true on this path, so the prompt built there uses the M35 text.
                    informarAlteracaoBemPermanente(bemServico, isDrdEstimadoBemPermanente);
                } else {
                    doValidacaoBemImobilizado(bemServico);                    
                }
            }
        }
        return resultadoValidacao;
    }

    private void informarAlteracaoBemPermanente(BemServico bemServico, boolean isDrdEstimadoBemPermanente) {
        // Only saved items (non-null id) get prompts; the lancamento's confirmations are copied
        // onto the item first so isCampoConfirmado sees answers the user already gave.
        if (bemServico.getIdBemServico() != null) {
            bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());
            
            verificarAlteracaoBemPermananteImobilizado(bemServico);

            // M35 se bem permanente e M36 se nao e bem permanente
            String mensagem = isDrdEstimadoBemPermanente ? MensagemFase1Reader
                    .getString("spce.fase1.uc05.M35") : MensagemFase1Reader.getString("spce.fase1.uc05.M36");

            // The DRD confirmation is asked only for an item marked as immobilized whose DRD field
            // is not yet confirmed; once confirmed, the prompt is no longer added.
            if (!bemServico.isCampoConfirmado(DRD_BEM_SERVICO) && bemServico.isBemImobilizado()) {
                resultadoValidacao.adicionarMensagemCampoConfirmacao(DRD_BEM_SERVICO, TipoCampoEnum.COMBO_BOX, mensagem);
            }
        }
    }

    private void verificarAlteracaoBemPermananteImobilizado(BemServico bemServico) {
        if (bemServico.getIdBemServico() != null) {
            bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());
            
            // Asks for confirmation under the key drdBemServico.propagarAlteracao when a saved
            // permanent-goods item is neither immobilized nor available and that key has not been
            // confirmed.
            if (!bemServico.isCampoConfirmado(DRD_BEM_SERVICO + ".propagarAlteracao") && bemServico.getDrdBemServico().isDRDBensPermanentes() && !bemServico.isBemImobilizado() && !bemServico.isDisponivel()) {
                resultadoValidacao.adicionarMensagemCampoConfirmacao(DRD_BEM_SERVICO + ".propagarAlteracao", TipoCampoEnum.COMBO_BOX, MensagemFase1Reader.getString("spce.fase1.uc09.M27"));
            }
        }
    }

    /**
     * Realiza as validacoes necessárias so lancamento para bem permanente 
     *
     * @param bemServico dados a serem validados
     */
    public abstract void doValidacaoLancamento(BemServico bemServico);
    
    /**
     * Realiza as validacoes necessárias que necessitam do bem permanente imobilizado
     * 
     * @param bemServico dados a serem validados
     */
    public abstract void doValidacaoBemImobilizado(BemServico bemServico);

    public Prestador getPrestador() {
        return prestador;
    }

}
