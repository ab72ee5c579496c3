/*
 * Validates the CPF, council number and name typed into a TelaListaPessoaConselho and builds a
 * PessoaConselho for the expense open in its linked expense screen. When the lawyer flag is true,
 * the council number follows the OAB rules; otherwise it follows the CRC rules. getInstance always
 * hands out one shared object and overwrites the flag on every call, so bind uses the flag from
 * the latest getInstance call. bind runs its checks in a fixed order, and the first failure shows
 * an error dialog, usually focuses the bad field and returns null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Classe utilitária de bind da interface {@link PessoaConselho} com a interface gráfica. Use
 * {@link #bind(TelaListaPessoaConselho)} para obter uma instância de {@link PessoaConselho}
 * monatada com os dados da Interface gráfica.
 */
public final class PessoaConselhoBind {
    /**
     * Created on the first getInstance call and reused by every caller afterwards.
     */
    private static PessoaConselhoBind pessoaRateioBind;
    /**
     * Because the instance is shared, a caller that gets it in lawyer mode and then sees another
     * caller pass false will find bind applying the CRC rules.
     */
    private boolean ehAdvogado;

    /**
     * For example, getInstance(true) followed by getInstance(false) returns the same object twice,
     * and it is left in CRC mode.
     */
    public static PessoaConselhoBind getInstance(boolean ehAdvogado) {
        if (pessoaRateioBind == null) {
            pessoaRateioBind = new PessoaConselhoBind();
        }
        pessoaRateioBind.ehAdvogado = ehAdvogado;
        return pessoaRateioBind;
    }

    private PessoaConselhoBind() {
    }

    /**
     * Método responsável por monatar uma instância de PessoaConselho com os dados da tela
     * @return PessoaConselho preenchida com as informações da interface gráfica, ou null se os dados forem inválidos.
     */
    public PessoaConselho bind(TelaListaPessoaConselho tela) throws Exception {
        // When tela is null, the dialog has a null parent, so JOptionPane falls back to its
        // default frame.
        if (tela == null) {
            JOptionPane.showMessageDialog(tela, "Tela não informada!", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        if (tela.getTelaDespesas() == null) {
            JOptionPane.showMessageDialog(tela, "Tela de Despesas não informada!", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        final Despesa despesa = tela.getTelaDespesas().getDespesa();
        if (despesa == null) {
            JOptionPane.showMessageDialog(tela, "Despesa não informada!", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        if (despesa.getFavorecido() == null) {
            JOptionPane.showMessageDialog(tela, "Fornecedor da despesa não informado!", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // Emptiness is tested after the mask is removed, so a field holding only mask characters
        // counts as empty.
        if (StringUtils.isEmpty(StringUtils.retirarMascaraCpfCnpj(tela.getTxtNumeroCpf().getText()).trim())) {
            JOptionPane.showMessageDialog(tela, "O campo CPF é obrigatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            tela.getTxtNumeroCpf().grabFocus();
            return null;
        }

        // The CPF must also pass ValidadorUtils.isCPFValido; this text is trimmed before the mask
        // is removed.
        String numeroCPF = StringUtils.retirarMascaraCpfCnpj(tela.getTxtNumeroCpf().getText().trim());
        boolean isCpfValido = ValidadorUtils.isCPFValido(numeroCPF);
        if (!isCpfValido) {
            JOptionPane.showMessageDialog(tela, "O campo CPF inválido! Verifique se existe espaço no campo.", "Erro", JOptionPane.ERROR_MESSAGE);
            tela.getTxtNumeroCpf().grabFocus();
            return null;
        }

        String numeroConselho = tela.getTxtNumeroOAB().getText().trim();

        // For OAB, the raw text must be exactly as long as "UU######" (8 characters), hold no
        // space and keep some content once that mask is removed. For example, "SP123456" passes
        // the length test, while "SP12345" fails it.
        if (ehAdvogado) {
            if (numeroConselho.contains(" ") || numeroConselho.length() != "UU######".length() ||
                    StringUtils.isEmpty(StringUtils.retirarMascara(numeroConselho, "UU######").trim())) {
                JOptionPane.showMessageDialog(tela, "O campo UF e Nº OAB é obrigatório! Verifique se existe espaço no campo.", "Erro", JOptionPane.ERROR_MESSAGE);
                tela.getTxtNumeroOAB().grabFocus();
                return null;
            }
        } else {
            // For CRC there is no fixed length: the text must not start with '-', must hold no
            // space and must keep some character other than '-' and '/' once those are removed
            // from the untrimmed field text.
            if (numeroConselho.startsWith("-") || numeroConselho.contains(" ") || StringUtils.isEmpty(StringUtils.retirarCaracteres(tela.getTxtNumeroOAB().getText(), new char[]{'-', '/'}).trim())) {
                JOptionPane.showMessageDialog(tela, "O campo UF e Nº CRC é obrigatório! Verifique se existe espaço no campo.", "Erro", JOptionPane.ERROR_MESSAGE);
                tela.getTxtNumeroOAB().grabFocus();
                return null;
            }
        }

        // The CPF that is stored is unmasked from the untrimmed field text.
        String cpfCnpjSemMascara = StringUtils.retirarMascaraCpfCnpj(tela.getTxtNumeroCpf().getText());

        if (StringUtils.isEmpty(tela.getTxtNome().getText())) {
            JOptionPane.showMessageDialog(tela, "O campo nome é obrigatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            tela.getTxtNome().grabFocus();
            return null;
        }

        // When a row is selected on the screen, that object is updated in place; otherwise a new
        // PessoaFisica is created, and the cast below expects a PessoaFisica.
        PessoaConselho pessoaConselho = tela.getPessoaConselhoSelecionada();
        if (pessoaConselho == null) {
            pessoaConselho = new PessoaFisica();
        }

        final PessoaFisica pessoaFisica = (PessoaFisica) pessoaConselho;
        pessoaFisica.setNumeroCpf(cpfCnpjSemMascara);
        pessoaFisica.setNome(tela.getTxtNome().getText());

        // If FindPessoaUtil finds a person with this CPF, that object replaces pessoaConselho and
        // receives the council number. The typed CPF and name were already set on the selected or
        // new object, not on the one found.
        PessoaFisica pessoaFisicaRecuperada = FindPessoaUtil.recuperarPessoaFisica(cpfCnpjSemMascara);
        if (pessoaFisicaRecuperada != null) {
            pessoaConselho = pessoaFisicaRecuperada;
        }

        // The expense's supplier is cast to PessoaConselho so its number for the same council can
        // be compared.
        final PessoaConselho favorecidoConselho = (PessoaConselho) despesa.getFavorecido();
        String numeroConselhoFavorecido;
        if (ehAdvogado) {
            pessoaConselho.setNumeroOAB(numeroConselho);
            numeroConselhoFavorecido = favorecidoConselho.getNumeroOAB();
        } else {
            pessoaConselho.setNumeroCRC(numeroConselho);
            numeroConselhoFavorecido = favorecidoConselho.getNumeroCRC();
        }

        // A number equal to the supplier's own number is rejected; the test is skipped when the
        // supplier has none.
        if (StringUtils.isNotEmpty(numeroConselhoFavorecido)) {
            if (numeroConselhoFavorecido.equals(numeroConselho)) {
                JOptionPane.showMessageDialog(tela, "A UF e Nº " + (ehAdvogado ? "OAB" : "CRC") + " é igual a UF e Nº " + (ehAdvogado ? "OAB" : "CRC") + " do fornecedor!", "Erro",
                        JOptionPane.ERROR_MESSAGE);
                tela.getTxtNumeroOAB().grabFocus();
                return null;
            }
        }

        final List<PessoaConselho> pessoasConselho = despesa.getPessoasConselho();

        if (pessoasConselho != null) {
            // Looks for an entry already on the expense with the same OAB or CRC number, depending
            // on the flag.
            final PessoaConselho pessoasConselhoJaAdicionada = pessoasConselho.stream()
                    .filter(p -> StringUtils.isNotEmpty(numeroConselho) && numeroConselho.equals(ehAdvogado ? p.getNumeroOAB() : p.getNumeroCRC())).findAny().orElse(null);

            // Looks for an entry already on the expense whose CPF/CNPJ equals the typed CPF.
            final PessoaConselho pessoasConselhoJaAdicionadaCPF = pessoasConselho.stream()
                    .filter(p -> StringUtils.isNotEmpty(pessoaFisica.getNumeroCpf()) && pessoaFisica.getNumeroCpf().equals(p.getNumeroCpfCnpj())).findAny().orElse(null);

            // The number match is checked before the CPF match, so an entry matching both gets
            // only the number message. A match equal to the selected row is ignored, so editing a
            // row does not collide with itself.
            if (pessoasConselhoJaAdicionada != null && !pessoasConselhoJaAdicionada.equals(tela.getPessoaConselhoSelecionada())) {
                JOptionPane.showMessageDialog(tela, "A UF e Nº " + (ehAdvogado ? "OAB" : "CRC") + "  já consta na lista!", "Erro",
                        JOptionPane.ERROR_MESSAGE);
                tela.getTxtNumeroOAB().grabFocus();
                return null;
            } else if (pessoasConselhoJaAdicionadaCPF != null && !pessoasConselhoJaAdicionadaCPF.equals(tela.getPessoaConselhoSelecionada())) {
                JOptionPane.showMessageDialog(tela, "A CPF já consta na lista!", "Erro",
                        JOptionPane.ERROR_MESSAGE);
                tela.getTxtNumeroOAB().grabFocus();
                return null;
            }
        }

        // bind only builds and checks the person; it does not add the result to
        // despesa.getPessoasConselho().
        return pessoaConselho;
    }
}
