/*
 * Copies a PessoaRateio back into the original-donor form (bind) and resets that form (clear),
 * which is the reverse of PessoaRateioBind.bindDoacoes. bind fills CPF, name and value, then
 * either date and resource type or the receipt number depending on the flag. It then runs the
 * person lookup on the CPF field and rewrites the name only if the lookup left that field
 * editable.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

public class TelaPessoaRateoBind {
    
    public static void bind(TelaListaDoadorOriginario tela, PessoaRateio pessoaRateio,boolean doadorOriginario) {
        // A null screen or entry leaves the form unchanged.
        if (tela == null || pessoaRateio == null) {
            return;
        }
        
        if(pessoaRateio.getPessoa() != null){
            // The CPF is read according to the person's type; any other type leaves the CPF field
            // as it was.
            if(pessoaRateio.getPessoa() instanceof PessoaFisica){
                tela.getTxtNumeroCpfDoadorOriginario().setText(pessoaRateio.getPessoa().getNumeroCpfCnpj());
            }else if(pessoaRateio.getPessoa() instanceof PessoaCandidato || pessoaRateio.getPessoa() instanceof ViceSuplente){
                tela.getTxtNumeroCpfDoadorOriginario().setText(((PessoaCandidato) pessoaRateio.getPessoa()).getNumeroCpf());
            }
        
            tela.getTxtNome().setText(pessoaRateio.getNome());    
        }
          
        tela.getTxtValor().setText(pessoaRateio.getValor());
        
        if(!doadorOriginario){
            tela.getTxtData().setText(pessoaRateio.getData());
           
            tela.getCbxEspecieRecurso().setSelectedItem(pessoaRateio.getEspecieRecurso());
        }else{
            addDadosReciboEleitoral(tela,pessoaRateio);
        }
           
        // Calls the lookup's focus-lost handler directly with a null event, as if the CPF field
        // had lost focus. The found person may then overwrite or lock the name field.
        new FindPessoaAction(TipoPessoaEnum.FISICA, tela.getTxtNumeroCpfDoadorOriginario(), tela.getTxtNome()).focusLost(null);
        
        // The stored name is restored only while the field is still editable, so a name supplied
        // by the lookup stays.
        if(tela.getTxtNome().isEnabled())
            tela.getTxtNome().setText(pessoaRateio.getNome());
    }
    
    /**
     * Splits the stored receipt number into its suffix (number field) and prefix (combo); the
     * origin field is not filled.
     */
    private static void addDadosReciboEleitoral(TelaListaDoadorOriginario tela, PessoaRateio pessoaRateio){
        tela.getTxtNrReciboEleitoral().setText(ReciboEleitoralUtil.getSufixo(pessoaRateio.getNumeroReciboEleitoral()));
        tela.getCbxPrefixoReciboEleitoral().setSelectedItem(ReciboEleitoralUtil.getPrefixo(pessoaRateio.getNumeroReciboEleitoral()));
    }

    public static void clear(TelaListaDoadorOriginario tela) {
        if (tela == null) {
            return;
        }   
        
        // A blank PessoaRateio becomes the selected entry, so the next bindDoacoes fills this
        // fresh object rather than the one edited before.
        tela.setPessoaRateioSelecionada(new PessoaRateio());
        
        tela.getTxtNumeroCpfDoadorOriginario().setText("");
        tela.getTxtData().setText("");
        tela.getTxtNome().setText("");
        tela.getTxtValor().setText("");
        tela.getTxtNrReciboEleitoral().setText("");
        
        // Index 0 is selected only when the combo has items, so empty combos are left untouched.
        if(tela.getCbxEspecieRecurso().getItemCount() > 0){
            tela.getCbxEspecieRecurso().setSelectedIndex(0);
        }
        if(tela.getCbxPrefixoReciboEleitoral().getItemCount() > 0){
            tela.getCbxPrefixoReciboEleitoral().setSelectedIndex(0);
        }
    }
}
