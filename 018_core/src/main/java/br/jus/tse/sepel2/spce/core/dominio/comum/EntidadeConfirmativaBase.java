package br.jus.tse.sepel2.spce.core.dominio.comum;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.spce.core.infra.EntidadeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Entidades confirmativas básicas
 * 
 */
public class EntidadeConfirmativaBase implements EntidadeConfirmativa {
    
    private static final long serialVersionUID = -4179174647192951790L;
    
    private Map<String, Boolean> confirmacoes = new HashMap<String, Boolean>();
    
    /**
     * @return the confirmacoes
     */
    @Override
    public Map<String, Boolean> getConfirmacoes() {
        // Returns the live map, not a copy, so changes made by callers alter this entity's
        // confirmations directly.
        return confirmacoes;
    }
    
    /**
     * Adiciona uma confirmação para o campo pelo nome
     * 
     * @param nomeCampo nome do campo a ser adiciona a confirmação
     */
    public void adicionarConfirmacao(final String nomeCampo) {
        confirmacoes.put(nomeCampo, true);
    }
    
    /**
     * Adiciona todas as confirmações contidas na entidade informada a entidade atual
     * 
     * @param entidadeConfirmativa entidade a ser extraída as informações de confirmação.
     */
    public void adicionarTodasConfirmacoes(final EntidadeConfirmativa entidadeConfirmativa) {
        if (entidadeConfirmativa != null && entidadeConfirmativa.getConfirmacoes() != null) {
            for (String confirmacao : entidadeConfirmativa.getConfirmacoes().keySet()) {
                // Only the keys are copied and each is stored as true, so a source entry holding
                // false still becomes confirmed here. Existing entries are kept.
                this.confirmacoes.put(confirmacao, true);
            }
        }
    }
    
    /**
     * Retorna se o campo foi confirmado.
     * 
     * @param nomeCampo nome do campo
     * @return True caso o campo esteja confirmado, false do contrário.
     */
    public boolean isCampoConfirmado(final String nomeCampo) {
        Boolean isConfirmado = confirmacoes.get(nomeCampo);
        // A field that was never confirmed, or was removed, has no entry and so reads as false.
        return isConfirmado == null ? false : isConfirmado;
    }
    
    /**
     * Remove confirmação anteriomente adicionada.
     * 
     * @param nomeCampo nome do campo a ser removido da lista de campos confirmados.
     */
    public void removerConfirmacao(final String nomeCampo) {
        confirmacoes.remove(nomeCampo);
    }
    
    public String toStringConferirDados(){
        return EntidadeFactory.toStringConferirDados(this);
    }

}
