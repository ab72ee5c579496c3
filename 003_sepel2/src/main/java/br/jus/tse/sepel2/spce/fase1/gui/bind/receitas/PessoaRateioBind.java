/*
 * Validates the original-donor form on a TelaListaDoadorOriginario screen and turns it into a
 * PessoaRateio linked to the screen's hidden Receita or Parcelamento. Callers obtain one shared
 * instance through getInstance, and its flag picks the mode. In original-donor mode the receipt
 * number is checked for duplicates and stored. In the other mode the date and resource type are
 * required and stored. Each failed check shows an error dialog, focuses the offending field and
 * returns null, so callers must treat null as "nothing bound".
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.util.List;
import java.util.function.Predicate;

import javax.swing.JOptionPane;

public final class PessoaRateioBind {

    /**
     * Single shared instance, created lazily by the first getInstance call and reused afterwards.
     */
    private static PessoaRateioBind pessoaRateioBind;

    /**
     * Mode flag: true means original-donor mode. It lives on the shared instance, so every holder
     * sees the value from the latest getInstance call.
     */
    private boolean doadorOriginario;
    
    /**
     * Overwrites the flag on each call; e.g. getInstance(true) followed by getInstance(false)
     * leaves both returned references in the second mode.
     */
    public static PessoaRateioBind getInstance(boolean doadorOriginario){
        if(pessoaRateioBind == null ){
            pessoaRateioBind = new PessoaRateioBind();
        }

        pessoaRateioBind.doadorOriginario = doadorOriginario;
        return pessoaRateioBind;
    }
    
    private PessoaRateioBind(){}
    
    /**
     * Checks run in a fixed order (screen, hidden donation, CPF, name, value, mode fields,
     * duplicate receipt) and the first failure wins. On success the selected entry is updated in
     * place, or a new one is created when none is selected.
     */
    public PessoaRateio bindDoacoes(final TelaListaDoadorOriginario tela) throws Exception {

        if (tela == null) {
            JOptionPane.showMessageDialog(tela, "Tela n\u00e3o informada!", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        
        if(tela.getDoacaoOculta() == null){
            JOptionPane.showMessageDialog(tela, "Receita/Parcelamento n\u00e3o informada!", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // The mask is removed before the emptiness test, so a field holding only mask characters
        // counts as empty.
        if (StringUtils.isEmpty(StringUtils.retirarMascaraCpfCnpj(tela.getTxtNumeroCpfDoadorOriginario().getText()).trim())) {
            JOptionPane.showMessageDialog(tela, "O campo CPF \u00e9 obrigat\u00f3rio!", "Erro", JOptionPane.ERROR_MESSAGE);
            tela.getTxtNumeroCpfDoadorOriginario().grabFocus();
            return null;
        }

        String cpfCnpjSemMascara = StringUtils.retirarMascaraCpfCnpj(tela.getTxtNumeroCpfDoadorOriginario().getText());

        // A null list skips the duplicate-receipt check further down.
        List<PessoaRateio> pessoasRateios = tela.getDoacaoOculta().getPessoasRateios();
        
        if (StringUtils.isEmpty(tela.getTxtNome().getText())) {
            JOptionPane.showMessageDialog(tela, "O campo nome \u00e9 obrigat\u00f3rio!", "Erro", JOptionPane.ERROR_MESSAGE);
            tela.getTxtNome().grabFocus();
            return null;
        }

        if (tela.getTxtValor().getBigDecimal() == null) {
            JOptionPane.showMessageDialog(tela, "O campo valor \u00e9 obrigat\u00f3rio!", "Erro", JOptionPane.ERROR_MESSAGE);
            tela.getTxtValor().grabFocus();
            return null;
        }

        // Date and resource type are required only outside original-donor mode, and only that mode
        // copies them into the entry.
        if(!doadorOriginario){
            if (tela.getTxtData().getDate() == null) {
                JOptionPane.showMessageDialog(tela, "O campo data \u00e9 obrigat\u00f3rio!", "Erro", JOptionPane.ERROR_MESSAGE);
                tela.getTxtData().grabFocus();
                return null;
            }
            
            Object objEspecieRecurso = tela.getCbxEspecieRecurso().getSelectedItem();
            // The instanceof test also rejects a null selection or any item that is not an
            // EspecieRecurso.
            if (!(objEspecieRecurso  instanceof EspecieRecurso)) {
                JOptionPane.showMessageDialog(tela, "O campo Esp\u00e9cie do Recurso \u00e9 obrigat\u00f3rio!", "Erro", JOptionPane.ERROR_MESSAGE);
                tela.getCbxEspecieRecurso().grabFocus();
                return null;
            }     
        }
        
        // A matching receipt blocks binding unless it belongs to the entry being edited. E.g.
        // entry A holds receipt X1: editing A with X1 passes, but adding a new entry with X1
        // fails.
        if (pessoasRateios != null && doadorOriginario){
            final String numeroReciboEleitoral = recuperarNumeroRecibo(tela);
            
            PessoaRateio pessoaRateioJaAdicionada = pessoasRateios.stream().filter(new Predicate<PessoaRateio>() {
                
                @Override
                public boolean test(PessoaRateio p) {
                    // An empty receipt number never matches, so donors without a receipt are never
                    // reported as duplicates.
                    return StringUtils.isNotEmpty(numeroReciboEleitoral) 
                            && numeroReciboEleitoral.equals(p.getNumeroReciboEleitoral());                }
            }).findAny().orElse(null);

            if(pessoaRateioJaAdicionada != null && !pessoaRateioJaAdicionada.equals(tela.getPessoaRateioSelecionada())){
                JOptionPane.showMessageDialog(tela, "O n\u00famero do Recibo Eleitoral j\u00e1 consta na lista!", "Erro", JOptionPane.ERROR_MESSAGE);
                tela.getTxtNumeroCpfDoadorOriginario().grabFocus();
                return null;
            }
        }
        
        // Reuses the screen's person or starts a new PessoaFisica, then writes the typed CPF
        // (unmasked) and name into it.
        Pessoa pessoaFisicaJuridica = tela.getPessoaFisicaJuridica();
        if (pessoaFisicaJuridica == null) {
            pessoaFisicaJuridica = new PessoaFisica();
        }            
        
        PessoaFisica pessoaFisica = (PessoaFisica) pessoaFisicaJuridica;
        pessoaFisica.setNumeroCpf(cpfCnpjSemMascara);
        pessoaFisica.setNome(tela.getTxtNome().getText());

        // If the lookup finds a stored person for this CPF, that object replaces the one just
        // filled, and the typed name is not applied to it.
        PessoaFisica pessoaFisicaRecuperada = FindPessoaUtil.recuperarPessoaFisica(cpfCnpjSemMascara);
        if (pessoaFisicaRecuperada != null) {
            pessoaFisica = pessoaFisicaRecuperada;
        }        

        PessoaRateio pessoaRateio = tela.getPessoaRateioSelecionada();

        if (pessoaRateio == null) {
            pessoaRateio = new PessoaRateio();
        }

        pessoaRateio.setPessoa(pessoaFisica);
        
        if(doadorOriginario){
            // The receipt is set only when its field has text, so an edited entry whose field was
            // cleared keeps its earlier number.
            if(StringUtils.isNotEmpty(tela.getTxtNrReciboEleitoral().getText())){
                String numeroReciboEleitoral = recuperarNumeroRecibo(tela);
                pessoaRateio.setNumeroReciboEleitoral(numeroReciboEleitoral);
            }
        }else{
            pessoaRateio.setEspecieRecurso((EspecieRecurso) tela.getCbxEspecieRecurso().getSelectedItem());
            pessoaRateio.setData(tela.getTxtData().getDate());
        }
        
        // Links by id. A Receita sets idReceita; any other hidden donation is treated as a
        // Parcelamento and sets idParcelamento.
        if (tela.getDoacaoOculta() instanceof Receita) {
            pessoaRateio.setIdReceita(((Receita) tela.getDoacaoOculta()).getId());
        } else {
            pessoaRateio.setIdParcelamento(((Parcelamento) tela.getDoacaoOculta()).getIdParcelamento());
        }

        // bindData sets the date in both modes; outside original-donor mode this repeats the
        // earlier setData.
        this.bindData(pessoaRateio, tela);
        pessoaRateio.setValor(tela.getTxtValor().getBigDecimal());

        return pessoaRateio;
    }
    
    /**
     * Joins the prefix combo, the number field and the origin field into one receipt number
     * through ReciboEleitoralUtil; returns "" when the number field is empty.
     */
    private String recuperarNumeroRecibo(TelaListaDoadorOriginario tela) {
        if (StringUtils.isNotEmpty(tela.getTxtNrReciboEleitoral().getText())) {
            return ReciboEleitoralUtil.getNumeroReciboEleitoral(tela.getCbxPrefixoReciboEleitoral(), tela.getTxtNrReciboEleitoral(), tela.getTxtNrReciboEleitoralOrigem());
        }
        return "";
    }

    private void addDoadorPessoaFisica(PessoaRateio pessoaRateio, TelaListaDoadorOriginario tela) {
    }

    private void addDoadorPessoaJuridica(PessoaRateio pessoaRateio, TelaListaDoadorOriginario tela) {
    }

    /**
     * Any exception while reading the date focuses the date field and is rethrown as
     * Sepel2RuntimeException with the same message, instead of returning null.
     */
    private void bindData( PessoaRateio pessoaRateio,  TelaListaDoadorOriginario tela) throws Sepel2RuntimeException {
        try {
            pessoaRateio.setData(tela.getTxtData().getDate());
        } catch (Exception e) {
            tela.getTxtData().grabFocus();
            throw new Sepel2RuntimeException(e.getMessage());
        }
    }
}
