/*
 * Collects the ERROR-type validation messages into one bulleted text and shows it in a modal error
 * dialog whose parent is the main window from NFESession. Before the dialog opens, the code looks
 * for the input component that the first message names. The field name has everything up to its
 * first dot removed. CampoReflexion then resolves it, first on the screen object and then on each
 * non-null panel, trying a formatted text field, then a plain text field, then a combo box. The
 * component found is handed to the dialog, which focuses it when OK is pressed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CampoReflexion;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ControladorMensagensErro {

    /**
     * Field names looked up on the panels in place of "doador" or "fornecedor", CNPJ first and CPF
     * second.
     */
    private static final String NUMERO_CNPJ = "numeroCnpj";
    private static final String NUMERO_CPF = "numeroCpf";

    /**
     * Warning and other non-ERROR messages are left out of the text. If no message is ERROR, which
     * includes an empty list, no dialog is built at all.
     */
    public static void execute(Object tela, JPanel[] panel, List<MensagemCampoValidacao> mensagensErro) {

        StringBuilder pilhaMsgs = new StringBuilder();
        boolean isMsgErro = false;

        for (MensagemCampoValidacao mensagemCampoValidacao : mensagensErro) {
            if (mensagemCampoValidacao.getTipoMensagemValidacao().equals(TipoMensagemValidacao.ERROR)) {
                isMsgErro = true;
                // Each error adds " * ", its text and a blank line, so errors "A" and "B" give " *
                // A\n\n * B\n\n".
                pilhaMsgs.append(" * ");
                pilhaMsgs.append(mensagemCampoValidacao.getMensagem());
                pilhaMsgs.append("\n\n");
            }
        }

        if (isMsgErro) {
            // The target component is taken from the first message of the list, whatever its type.
            // All three lookups run even when an earlier one succeeds.
            JFormattedTextField formattedTextField = getJFormattedTextField(tela, panel, mensagensErro.get(0));

            JTextField textField = getJTextField(tela, panel, mensagensErro.get(0));

            JComboBox comboBox = getJComboBox(tela, panel, mensagensErro.get(0));

            DialogoMensagemErro dialogoMensagemErro;

            // The precedence is formatted text field, then text field, then combo box. With none
            // found, the dialog has nothing to focus after OK.
            if (formattedTextField != null) {
                dialogoMensagemErro = new DialogoMensagemErro(formattedTextField, NFESession.getTelaPrincipal(), true);
            } else if (textField != null) {
                dialogoMensagemErro = new DialogoMensagemErro(textField, NFESession.getTelaPrincipal(), true);
            } else if (comboBox != null) {
                dialogoMensagemErro = new DialogoMensagemErro(comboBox, NFESession.getTelaPrincipal(), true);
            } else {
                dialogoMensagemErro = new DialogoMensagemErro(NFESession.getTelaPrincipal(), true);
            }
            dialogoMensagemErro.getTxtMsg().setText(pilhaMsgs.toString());
            // The dialog is built as modal, so this call blocks until the user closes it.
            dialogoMensagemErro.setVisible(true);
        }
    }

    /**
     * The screen object is searched with the stripped name first, and the panels are searched in
     * array order only when that fails; the first hit is returned. The "doador" and "fornecedor"
     * substitution applies only to the panel search.
     */
    private static JFormattedTextField getJFormattedTextField(Object tela, JPanel[] panel, MensagemCampoValidacao mensagemCampoValidacao)
            throws SecurityException {

        JFormattedTextField componenteTexto = CampoReflexion.getJFormattedTextField(tela, getNomeCampo(mensagemCampoValidacao));

        if (componenteTexto == null && panel != null) {
            for (JPanel panel1 : panel) {
                if (panel1 != null) {
                    String nomeCampo = getNomeCampo(mensagemCampoValidacao);

                    if ("doador".equals(nomeCampo)) {
                        componenteTexto = CampoReflexion.getJFormattedTextField(panel1, NUMERO_CNPJ);
                        if (componenteTexto == null) {
                            componenteTexto = CampoReflexion.getJFormattedTextField(panel1, NUMERO_CPF);
                        }
                    } else if ("fornecedor".equals(nomeCampo)) {
                        componenteTexto = CampoReflexion.getJFormattedTextField(panel1, NUMERO_CNPJ);
                        if (componenteTexto == null) {
                            componenteTexto = CampoReflexion.getJFormattedTextField(panel1, NUMERO_CPF);
                        }
                    } else {
                        componenteTexto = CampoReflexion.getJFormattedTextField(panel1, getNomeCampo(mensagemCampoValidacao));
                    }

                    if (componenteTexto != null) {
                        return componenteTexto;
                    }
                }
            }
        }

        return componenteTexto;
    }

    /**
     * Uses the same screen-then-panels order as the formatted-field lookup, with no name
     * substitution.
     */
    private static JComboBox getJComboBox(Object tela, JPanel[] panel, MensagemCampoValidacao mensagemCampoValidacao)
            throws SecurityException {

        JComboBox componenteCombo = CampoReflexion.getJComboBox(tela, getNomeCampo(mensagemCampoValidacao));

        if (componenteCombo == null && panel != null) {
            for (JPanel panel1 : panel) {
                if (panel1 != null) {
                    componenteCombo = CampoReflexion.getJComboBox(panel1, getNomeCampo(mensagemCampoValidacao));
                    if (componenteCombo != null) {
                        return componenteCombo;
                    }
                }
            }
        }

        return componenteCombo;
    }

    /**
     * Uses the same screen-then-panels order, through CampoReflexion.getJtextField.
     */
    private static JTextField getJTextField(Object tela, JPanel[] panel, MensagemCampoValidacao mensagemCampoValidacao)
            throws SecurityException {

        JTextField componenteTexto = CampoReflexion.getJtextField(tela, getNomeCampo(mensagemCampoValidacao));

        if (componenteTexto == null && panel != null) {
            for (JPanel panel1 : panel) {
                if (panel1 != null) {
                    componenteTexto = CampoReflexion.getJtextField(panel1, getNomeCampo(mensagemCampoValidacao));
                    if (componenteTexto != null) {
                        return componenteTexto;
                    }
                }
            }
        }

        return componenteTexto;
    }

    private static String getNomeCampo(MensagemCampoValidacao mensagemCampoValidacao) {

        String nomeCampoCompleto = mensagemCampoValidacao.getNomeCampo();

        // Gives "despesa.valor" -> "valor" and "a.b.c" -> "b.c". A name without a dot has indexOf
        // -1, so the whole name is returned.
        return nomeCampoCompleto.substring(nomeCampoCompleto.indexOf('.') + 1);
    }

}
