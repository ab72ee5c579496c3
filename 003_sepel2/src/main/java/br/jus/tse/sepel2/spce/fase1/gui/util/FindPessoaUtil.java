/*
 * Looks up registered persons by CPF or CNPJ through the AplicacaoPessoa service, always scoped to
 * the prestador held in PrestadorSession. The static recuperar methods unmask the input, return
 * null when nothing remains, and otherwise fetch the person and type it to the requested class
 * through PessoaUtils.verificarTipoPessoa. The instance find methods serve Swing forms: they read
 * the number from a formatted field, fill and lock the name field when a person is found, or
 * unlock it for typing when none is. They record the outcome in pessoaFisicaJuridica, which a
 * caller reads through getPessoaFisicaJuridica after a find call.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUFs;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.HeadlessException;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Componente utilitário para a funcionalidade FindPessoa.
 *
 */
public class FindPessoaUtil {

    /**
     * Result of the last find call: the person found, or a new empty PessoaFisica or
     * PessoaJuridica when the service returned null. It is null until a find completes, and it
     * keeps its previous value when the lookup throws.
     */
    private Pessoa pessoaFisicaJuridica;

    /**
     * Looks up a person by CNPJ for the current prestador and returns it typed as PessoaJuridica,
     * or null when the unmasked CNPJ is empty.
     */
    public static PessoaJuridica recuperarPessoaJuridica(
            String numeroCnpj)
            throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        // Input that is empty once unmasked skips the service call entirely.
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            return PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj),
                    PrestadorSession.getPrestadorContaAtual()), PessoaJuridica.class);
        } else {
            return null;
        }
    }

    /**
     * When the current prestador is a candidate and the CPF is the candidate's own, the service's
     * member lookup is used; any other CPF goes through the plain CPF lookup.
     */
    public static PessoaFisica recuperarPessoaFisicaMembro(
            String numeroCpf)
            throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {

        // The parameter is replaced by its unmasked text, so the comparison with the candidate's
        // stored CPF and both lookups use the same value.
        numeroCpf = FormataTextoString.retiraMascara(numeroCpf);

        if (!numeroCpf.isEmpty()) {
            Prestador prestador = PrestadorSession.getPrestadorContaAtual();

            // The instanceof test runs first, so the cast is reached only for a PessoaCandidato
            // prestador.
            if (prestador instanceof PessoaCandidato && numeroCpf.equals(((PessoaCandidato) prestador).getNumeroCpf())) {
                AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                        .getServico(AplicacaoPessoa.class);
                return PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarMembroPorCpf(numeroCpf,
                        PrestadorSession.getPrestadorContaAtual()), PessoaFisica.class);
            } else {
                return recuperarPessoaFisica(numeroCpf);
            }

        } else {
            return null;
        }
    }

    /**
     * Same pattern as the CNPJ lookups, but it queries recuperarPorCpf and types the result as
     * PessoaFisica.
     */
    public static PessoaFisica recuperarPessoaFisica(
            String numeroCpf)
            throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {

        if (!FormataTextoString.retiraMascara(numeroCpf).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            return PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCpf(FormataTextoString.retiraMascara(numeroCpf),
                    PrestadorSession.getPrestadorContaAtual()), PessoaFisica.class);
        } else {
            return null;
        }
    }

    /**
     * A candidate is found here by CNPJ, not by CPF, with the result typed as PessoaCandidato.
     */
    public static PessoaCandidato recuperarPessoaCandidato(
            String numeroCnpj)
            throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            return PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj),
                    PrestadorSession.getPrestadorContaAtual()), PessoaCandidato.class);
        } else {
            return null;
        }
    }

    /**
     * CNPJ lookup typed as PessoaComiteFinanceiro.
     */
    public static PessoaComiteFinanceiro recuperarPessoaComite(
            String numeroCnpj)
            throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            return PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj),
                    PrestadorSession.getPrestadorContaAtual()), PessoaComiteFinanceiro.class);
        } else {
            return null;
        }
    }

    /**
     * CNPJ lookup typed as PessoaDiretorioPartidario; apart from the target class it matches
     * recuperarPessoaJuridica step for step.
     */
    public static PessoaDiretorioPartidario recuperarPessoaDirecaoPartidaria(
            String numeroCnpj)
            throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
        if (!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()) {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            return PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj),
                    PrestadorSession.getPrestadorContaAtual()), PessoaDiretorioPartidario.class);
        } else {
            return null;
        }
    }

    /**
     * Busca a pessoa conforme o tipo de pessoa selecionado
     */
    public void findPessoaFisicaJuridica(JComboBox cbxTipoPessoa, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) throws HeadlessException {
        String selecao = (String) cbxTipoPessoa.getSelectedItem();
        // The case labels must match the combo items exactly, accents included; MudaCpfCnpjUtil
        // uses the same strings to choose the CPF or CNPJ mask.
        switch (selecao) {
            case "Pessoa jurídica":
                findPessoaJuridica(txtNumeroCpfCnpj, txtNome);
                break;
            case "Pessoa física":
                findPessoaFisica(txtNumeroCpfCnpj, txtNome);
                break;
            // Any other selection leaves the fields and pessoaFisicaJuridica untouched.
            default:
                break;
        }
    }

    /**
     * Busca pessoa fisica
     */
    public final void findPessoaFisica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) throws HeadlessException {
        Pessoa pessoa;

        try {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            // Unlike the static lookups, there is no emptiness check here, so an empty field is
            // still sent to the service.
            pessoa = aplicacaoPessoa.recuperarPorCpf(FormataTextoString.retiraMascara(txtNumeroCpfCnpj.getText()),
                    PrestadorSession.getPrestadorContaAtual());

            if (pessoa != null) {
                // A person who is found fills the name field with the stored name, which is then
                // locked against editing.
                pessoaFisicaJuridica = (PessoaUtils.verificarTipoPessoa(pessoa, PessoaFisica.class));
                txtNome.setText(pessoaFisicaJuridica.getNome());
                txtNome.setEnabled(false);
            } else {
                // When nobody is found, an empty PessoaFisica becomes the result, and the name
                // field is cleared and enabled so a new name can be typed.
                pessoaFisicaJuridica = new PessoaFisica();
                limpaParaNovaDigitacao(txtNome);
            }

        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            // Lookup failures are shown in an error dialog and logged, and pessoaFisicaJuridica
            // and the name field keep their previous state.
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(this.getClass(), null, e);
        }
    }

    /**
     * Busca pessoa Juridica
     */
    public final void findPessoaJuridica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) throws HeadlessException {
        Pessoa pessoa;

        try {
            AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoPessoa.class);
            // This mirrors findPessoaFisica for CNPJ: the result is typed as PessoaJuridica, or a
            // new empty PessoaJuridica is stored when the service returns null.
            pessoa = aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(txtNumeroCpfCnpj.getText()),
                    PrestadorSession.getPrestadorContaAtual());

            if (pessoa != null) {
                pessoaFisicaJuridica = (PessoaUtils.verificarTipoPessoa(pessoa, PessoaJuridica.class));
                txtNome.setText(pessoaFisicaJuridica.getNome());
                txtNome.setEnabled(false);

            } else if (pessoa == null) {
                pessoaFisicaJuridica = new PessoaJuridica();
                limpaParaNovaDigitacao(txtNome);
            }

        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(this.getClass(), null, e);
        }
    }

    /**
     * Leaves the name field empty and editable, ready for a new person's name.
     */
    private void limpaParaNovaDigitacao(JTextField txtNome) {
        txtNome.setText("");
        txtNome.setEnabled(true);
    }

    /**
     * Enables and repopulates the UF combo from the session's UF list, then shows the município
     * combo and its label. A null UF combo skips everything, and a null município combo skips
     * everything after the repopulation.
     */
    private void limpaParaNovaDigitacao(JComboBox cbxUf, JComboBox cbxMunicipio, JLabel lblMunicipio) {
        // Limpa para nova digitação
        if (cbxUf != null) {
            cbxUf.setEnabled(true);
            new PopulaComboUFs(PrestadorSession.getUfList()).populate(cbxUf, cbxMunicipio);
            if (cbxMunicipio != null) {
                cbxMunicipio.setVisible(true);
                cbxMunicipio.setEnabled(true);
                if (lblMunicipio != null) {
                    lblMunicipio.setVisible(true);
                }
                // setSelectedIndex throws IllegalArgumentException for an out-of-range index, so
                // index 0 is selected only when the combo has items.
                if (cbxUf.getItemCount() > 0) {
                    // Seleciona a primeira UF e o primeiro município.
                    cbxUf.setSelectedIndex(0);
                    if (cbxMunicipio.getItemCount() > 0) {
                        cbxMunicipio.setSelectedIndex(0);
                    }
                }
            }
        }
    }

    /**
     * Returns the outcome of the latest find call, or null if none has completed.
     */
    public Pessoa getPessoaFisicaJuridica() {
        return pessoaFisicaJuridica;
    }
}
