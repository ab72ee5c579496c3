/*
 * When focus leaves the CNPJ field of an organ panel, looks up a party directorate or a finance
 * committee with that CNPJ, chosen by tipoPessoaEnum. A match fills the organ, party and location
 * combos. No match on an inactive panel resets them. The panel's fields are then enabled or
 * disabled.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FindOrgaoByCnpjAction extends FocusAdapter {
    
    private PnlOrgao pnlOrgao;
    /**
     * Only DIRETORIO_PARTIDARIO and COMITE_FINANCEIRO trigger a lookup. Any other value leaves the
     * result null and is handled as not found.
     */
    private TipoPessoaEnum tipoPessoaEnum;

    public FindOrgaoByCnpjAction(PnlOrgao pnlOrgao, TipoPessoaEnum tipoPessoaEnum) {
        this.pnlOrgao = pnlOrgao;
        this.tipoPessoaEnum = tipoPessoaEnum;
    }

    @Override
    public void focusLost(FocusEvent evt) {
        try {
            
            
            PessoaDiretorioPartidario pessoaDiretorioPartidario = null;
            
            if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)){
                pessoaDiretorioPartidario = FindPessoaUtil.recuperarPessoaDirecaoPartidaria(pnlOrgao.getTxtNumeroCnpj().getText());
            }else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)){
                pessoaDiretorioPartidario = FindPessoaUtil.recuperarPessoaComite(pnlOrgao.getTxtNumeroCnpj().getText());
            }
                
           
            boolean achouDiretorioPartidario = (pessoaDiretorioPartidario != null);
            
            if (achouDiretorioPartidario) {

                this.pnlOrgao.getCbxOrgao().setSelectedItem(pessoaDiretorioPartidario.getOrgao());
                pnlOrgao.getCbxPartido().setSelectedItem(pessoaDiretorioPartidario.getPartido());
                                
                // For a municipal organ the UE is the municipality: its superior UE goes into the
                // UF combo and the UE itself into the municipality combo. For any other scope the
                // UE goes straight into the UF combo.
                if(pessoaDiretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)){
                    this.pnlOrgao.getCbxUf().setSelectedItem(pessoaDiretorioPartidario.getUe().getUeSuperior());
                    this.pnlOrgao.getCbxMunicipio().setSelectedItem(pessoaDiretorioPartidario.getUe());
                    
                }else{
                    this.pnlOrgao.getCbxUf().setSelectedItem(pessoaDiretorioPartidario.getUe());
                }
    
            } else if (!pnlOrgao.isAtivo()) {
                // Not found on an inactive panel resets organ and party to their first item. The
                // UF combo is reset only if it has items, because JComboBox.setSelectedIndex(0) on
                // an empty combo throws IllegalArgumentException.
                this.pnlOrgao.getCbxOrgao().setSelectedIndex(0);
                pnlOrgao.getCbxPartido().setSelectedIndex(0);
                if(pnlOrgao.getCbxUf() != null && pnlOrgao.getCbxUf().getItemCount() > 0){
                    this.pnlOrgao.getCbxUf().setSelectedIndex(0);
                }
                this.pnlOrgao.getCbxMunicipio().removeAllItems();
            }

            // On an inactive panel, fields are enabled only when nothing was found, so the user
            // can type the data (found gives false, not found gives true). On an active panel they
            // are always enabled.
            if (!pnlOrgao.isAtivo()) {
                pnlOrgao.enableCampos(!achouDiretorioPartidario);
            }else{
                pnlOrgao.enableCampos(pnlOrgao.isAtivo());
            }

        } catch (Exception ex) {
            // Any exception is only logged, so the combos may be left partly updated.
            Logger.getLogger(FindOrgaoByCnpjAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
