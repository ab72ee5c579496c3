/*
 * Builds a PessoaCandidato from the candidate panel. The static bindCandidato looks up an existing
 * candidate by the CNPJ field, or starts a fresh one, then wraps it in an instance whose helpers
 * copy a number field or a combo into that shared candidate. The party comes from the first two
 * characters of the candidate number, not from a party combo. bindPartidoCandidato exists for that
 * purpose but bindCandidato does not call it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.DoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

/**
 *
 * Classe responsável por gerenciar o bind da entidade Candidato.
 *
 */
public class CandidatoBind {

    private PessoaCandidato candidato;

    public CandidatoBind(PessoaCandidato candidato) {
        this.candidato = candidato;
    }

    /**
     * Método bind da entidade Candidato.
     *
     * @param pnlCandidato
     * @return
     * @throws ServicoNaoLocalizadoException
     * @throws RepositorioException
     * @throws AplicacaoException
     */
    public static PessoaCandidato bindCandidato(PnlCandidato pnlCandidato) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        // The lookup gets the raw field text, mask included, while the CNPJ stored on the
        // candidate further down is passed through FormataTextoString.retiraMascara first.
        PessoaCandidato candidato = FindPessoaUtil.recuperarPessoaCandidato(pnlCandidato.getTxtNumeroCnpj().getText());
        if (candidato == null) {
            candidato = new PessoaCandidato();
        }
        CandidatoBind candidatoBind = new CandidatoBind(candidato);
        candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());
        // NumberFormatException is unchecked and not caught here, so a bad number aborts
        // bindCandidato before the party, CNPJ, UE and cargo are set.
        candidatoBind.bindNumeroCandidato(pnlCandidato.getTxtNumeroCandidato());
        try{
             // For example "4512" looks up party "45". A number shorter than two characters leaves
             // the party as it was. Any exception from the lookup is logged and clears the party
             // instead of aborting the bind.
             if(pnlCandidato.getTxtNumeroCandidato().getText().trim().length() >= 2) {
                 Partido partido = ConfiguradorEleicao.getPartido(pnlCandidato.getTxtNumeroCandidato().getText().trim().substring(0, 2));
                 candidato.setPartido(partido);
             }
        }catch(Exception ex){
            Logger.getLogger(DoacoesBind.class.getName()).log(Level.SEVERE, null, ex);
            candidato.setPartido(null);
        }

        candidato.setNumeroCnpj(FormataTextoString.retiraMascara(pnlCandidato.getTxtNumeroCnpj().getText()));

        candidatoBind.bindUeCandidato(pnlCandidato.getCbxUfCandidato(), pnlCandidato.getCbxMunicipioCandidato());

        candidatoBind.bindCargo(pnlCandidato.getCbxCandidaturaCandidato());

        return candidato;
    }

    /**
     * Clears the party whenever the selection is not a Partido, including when nothing is
     * selected.
     */
    public void bindPartidoCandidato(JComboBox cbxPartido) {
        Object obj = cbxPartido.getSelectedItem();
        if (obj instanceof Partido) {
            Partido partido = (Partido) obj;
            candidato.setPartido(partido);
        } else {
            candidato.setPartido(null);
        }
    }

    /**
     * A blank field keeps the previous number. Spaces are removed before parsing, so "12 345"
     * becomes 12345. Any other non-digit makes Integer.valueOf throw.
     */
    public void bindNumeroCandidato(JFormattedTextField txtNumeroCandidato) throws NumberFormatException {
        if (!txtNumeroCandidato.getText().trim().isEmpty()) {
            candidato.setNumeroCandidato(Integer.valueOf(txtNumeroCandidato.getText().replaceAll(" ", "")));
        }
    }

    /**
     * A selection that is not a Cargo, including null, clears the candidate's cargo.
     */
    public void bindCargo(JComboBox cbxCandidatura) {
        Object object = cbxCandidatura.getSelectedItem();
        if (object instanceof Cargo) {
            Cargo cargo = (Cargo) cbxCandidatura.getSelectedItem();
            candidato.setCargo(cargo);
        } else {
            candidato.setCargo(null);
        }
    }

    /**
     * Only a Ue selected as municipality is kept. That combo item itself gets the selected UF as
     * its parent before being stored. Otherwise the UE is cleared. The UF selection is cast
     * unchecked, so a non-Ue there throws ClassCastException.
     */
    public void bindUeCandidato(JComboBox cbxUf, JComboBox cbxMunicipio) {
        if(cbxMunicipio.getSelectedItem() instanceof Ue) {
            Object objMunic = cbxMunicipio.getSelectedItem();
            if(objMunic instanceof Ue) {
                Ue municipio = (Ue) objMunic;
                municipio.setUeSuperior((Ue) cbxUf.getSelectedItem());
                candidato.setUe(municipio);
            }

        } else {
            candidato.setUe(null);
        }
    }
}
