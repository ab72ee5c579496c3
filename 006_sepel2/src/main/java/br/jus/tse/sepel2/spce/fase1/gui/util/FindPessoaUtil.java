/*
 * Looks up people by CPF or CNPJ through the AplicacaoPessoa service and mirrors the result into
 * Swing form fields. Each lookup is passed the current PrestadorSession account. The static
 * recuperar* methods return a typed result, or null for a blank number, and let service errors
 * propagate. The instance find* methods store the found or newly created person in
 * pessoaFisicaJuridica, fill and lock the name field, and show errors in a dialog. addUe then
 * reads that same field to set and lock the UF and municipality combos, so a search must run
 * before addUe.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.HeadlessException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FindPessoaUtil {

    /**
     * Person from the last findPessoaFisica or findPessoaJuridica call, shared with addUe and
     * getPessoaFisicaJuridica; null until a search assigns it.
     */
    private Pessoa pessoaFisicaJuridica;

    /**
     * If the unmasked text is empty it returns null without calling the service. Otherwise it
     * looks the CNPJ up for the current account, passes the hit through
     * PessoaUtils.verificarTipoPessoa against PessoaJuridica, and casts the result.
     */
    public static PessoaJuridica recuperarPessoaJuridica(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            return (PessoaJuridica) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaJuridica.class);
        } else {
            return null;
        }
    }

    /**
     * Same flow as recuperarPessoaJuridica, but it searches by CPF and checks the result against
     * PessoaFisica.
     */
    public static PessoaFisica recuperarPessoaFisica(String numeroCpf) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCpf).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            return (PessoaFisica) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCpf(FormataTextoString.retiraMascara(numeroCpf), PrestadorSession.getPrestadorContaAtual()), PessoaFisica.class);
        } else {
            return null;
        }
    }

    /**
     * Same CNPJ search as recuperarPessoaJuridica, but it expects a PessoaCandidato, so the same
     * number is checked against a different type depending on which method is called.
     */
    public static PessoaCandidato recuperarPessoaCandidato(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            return (PessoaCandidato) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaCandidato.class);
        } else {
            return null;
        }
    }

    /**
     * CNPJ lookup that checks and casts the result as PessoaComiteFinanceiro.
     */
    public static PessoaComiteFinanceiro recuperarPessoaComite(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            return (PessoaComiteFinanceiro) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaComiteFinanceiro.class);
        } else {
            return null;
        }
    }

    /**
     * CNPJ lookup that checks and casts the result as PessoaDiretorioPartidario.
     */
    public static PessoaDiretorioPartidario recuperarPessoaDirecaoPartidaria(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            return (PessoaDiretorioPartidario) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaDiretorioPartidario.class);
        } else {
            return null;
        }
    }

    /**
     * Dispatches on the exact text of the selected item. "Pessoa jurídica" runs the CNPJ search
     * and "Pessoa física" the CPF search, each followed by addUe. Any other selection, including
     * null, does nothing and leaves pessoaFisicaJuridica unchanged.
     */
    public void findPessoaFisicaJuridica(JComboBox cbxTipoPessoa, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome, JComboBox cbxUf, JComboBox cbxMunicipio) throws HeadlessException {
        String selecao = (String) cbxTipoPessoa.getSelectedItem();
        if ("Pessoa jur\u00eddica".equals(selecao)) {
            findPessoaJuridica(txtNumeroCpfCnpj, txtNome, cbxUf, cbxMunicipio);
        } else if ("Pessoa f\u00edsica".equals(selecao)) {
            findPessoaFisica(txtNumeroCpfCnpj, txtNome, cbxUf, cbxMunicipio);
        }
    }

    /**
     * Searches by the unmasked CPF in the field. A hit is checked as PessoaFisica, its name is
     * shown and the name field is locked. No hit stores a new empty PessoaFisica and reopens the
     * name field for typing. Unlike recuperarPessoaFisica there is no blank check, so the service
     * receives the unmasked text as is.
     */
    public final void findPessoaFisica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) throws HeadlessException {
        try {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            Pessoa pessoa = aplicacaoPessoa.recuperarPorCpf(FormataTextoString.retiraMascara(txtNumeroCpfCnpj.getText()), PrestadorSession.getPrestadorContaAtual());
            if (pessoa != null) {
                pessoaFisicaJuridica = PessoaUtils.verificarTipoPessoa(pessoa, PessoaFisica.class);
                txtNome.setText(pessoaFisicaJuridica.getNome());
                txtNome.setEnabled(false);
            } else {
                pessoaFisicaJuridica = new PessoaFisica();
                limpaParaNovaDigitacao(txtNome);
            }
        } catch (Exception ex) {
            // Any exception, including one from the service locator, ends up here.
            // pessoaFisicaJuridica is not reset, and the four-argument overload still goes on to
            // addUe with whatever value it holds.
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(PnlDoadorPessoaFisicaJuridica.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * The search must store pessoaFisicaJuridica first, because addUe decides how to set the
     * combos from it.
     */
    public final void findPessoaFisica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome, JComboBox cbxUf, JComboBox cbxMunicipio) throws HeadlessException {
        findPessoaFisica(txtNumeroCpfCnpj, txtNome);
        addUe(cbxUf, cbxMunicipio);
    }

    public final void findPessoaJuridica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome, JComboBox cbxUf, JComboBox cbxMunicipio) throws HeadlessException {
        findPessoaJuridica(txtNumeroCpfCnpj, txtNome);
        addUe(cbxUf, cbxMunicipio);
    }

    /**
     * CNPJ counterpart of the two-argument findPessoaFisica. A hit is checked as PessoaJuridica
     * and locks the name field. No hit stores a new empty PessoaJuridica and clears the name field
     * for typing.
     */
    public final void findPessoaJuridica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) throws HeadlessException {
        try {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
            Pessoa pessoa = aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(txtNumeroCpfCnpj.getText()), PrestadorSession.getPrestadorContaAtual());
            if (pessoa != null) {
                pessoaFisicaJuridica = PessoaUtils.verificarTipoPessoa(pessoa, PessoaJuridica.class);
                txtNome.setText(pessoaFisicaJuridica.getNome());
                txtNome.setEnabled(false);
            } else if (pessoa == null) {
                pessoaFisicaJuridica = new PessoaJuridica();
                limpaParaNovaDigitacao(txtNome);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(PnlDoadorPessoaFisica.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Copies the stored person's UE into the combos and locks them. With no stored person, or a
     * person whose UE is null, both combos are reset and left enabled. A null cbxUf skips the UE
     * branch entirely, so cbxMunicipio is then left untouched even when given.
     */
    private void addUe(JComboBox cbxUf, JComboBox cbxMunicipio) {
        if (pessoaFisicaJuridica != null) {
            //se o pessoaFisicaJuridica.ue for nulo, os combos não serão desabilitados
            if (pessoaFisicaJuridica.getUe() != null) {
                //verifica se é possível setar o campo UF para não permitir alteração
                if (cbxUf != null) {
                    // Records whether the UE is the UF itself, which decides below whether the
                    // municipality combo stays editable.
                    boolean sohTemUF = false;
                    //uma UE do tipo UF é representada pela sigla, por isso length==2
                    if (pessoaFisicaJuridica.getUe().toString().length() == 2) {
                        cbxUf.setSelectedItem(pessoaFisicaJuridica.getUe());
                        sohTemUF = true;
                    } else {
                        // For a UE string longer than two characters, the UF combo gets its parent
                        // from getUeSuperior, and the municipality combo later gets the UE itself.
                        cbxUf.setSelectedItem(pessoaFisicaJuridica.getUe().getUeSuperior());
                    }
                    // The UF combo is locked in both cases, since either the UE or its parent
                    // fixes it.
                    cbxUf.setEnabled(false);
                    //verifica se é possível setar o campo Município para não permitir alteração
                    if (cbxMunicipio != null) {
                        //se só veio a UF, deixa o combo habilitado
                        //senão, coloca o município que veio no combo e o desabilita
                        if (sohTemUF) {
                            // The combo is only enabled here, not cleared, so any municipality
                            // already selected stays selected.
                            cbxMunicipio.setEnabled(true);
                        } else {
                            cbxMunicipio.setSelectedItem(pessoaFisicaJuridica.getUe());
                            cbxMunicipio.setEnabled(false);
                        }
                    }
                }
            } else {
                //limpa os combos deixando eles habilitados
                limpaParaNovaDigitacao(cbxUf, cbxMunicipio);
            }
        } else { //limpa os combos deixando eles habilitados
            limpaParaNovaDigitacao(cbxUf, cbxMunicipio);
        }
    }

    /**
     * Empties the name field, re-enables it and moves focus there so the user can type the name of
     * a person that was not found.
     */
    private void limpaParaNovaDigitacao(JTextField txtNome) {
        txtNome.setText("");
        txtNome.setEnabled(true);
        txtNome.grabFocus();
    }

    /**
     * Always re-enables the UF combo, but re-enables and resets the municipality combo only when
     * it is given. Both reset to their first item only if the UF combo has items, and the
     * municipality is reset only if it has items too.
     */
    private void limpaParaNovaDigitacao(JComboBox cbxUf, JComboBox cbxMunicipio) {
        if (cbxUf != null) {
            cbxUf.setEnabled(true);
            if (cbxMunicipio != null) {
                cbxMunicipio.setEnabled(true);
                if (cbxUf.getItemCount() > 0) {
                    cbxUf.setSelectedIndex(0);
                    if (cbxMunicipio.getItemCount() > 0) {
                        cbxMunicipio.setSelectedIndex(0);
                    }
                }
            }
        }
    }

    /**
     * Null before any search, a new empty PessoaFisica or PessoaJuridica when nothing was found,
     * or otherwise the person found.
     */
    public Pessoa getPessoaFisicaJuridica() {
        return pessoaFisicaJuridica;
    }
}
