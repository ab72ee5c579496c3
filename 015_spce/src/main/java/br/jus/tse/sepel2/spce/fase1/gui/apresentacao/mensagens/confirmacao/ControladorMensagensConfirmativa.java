package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.spce.fase1.gui.util.CampoReflexion;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Controlador das mensagens confirmativas.
 * <p>
 * Uma mensagem confirmativa é devolvida pela validação quando um campo tem um valor permitido, porém
 * incomum, que o usuário precisa confirmar. As telas chamam {@link #execute} com a tela e com cada painel
 * que pode conter o campo, e depois {@link #abrirDialogos()}: para cada campo é perguntado ao usuário se
 * confirma o valor informado. Confirmados todos os campos, a confirmação é registrada na entidade e o
 * evento de salvar é executado novamente.
 */
public final class ControladorMensagensConfirmativa {

    private static final String TITULO = "Confirmação";

    /** Mensagens pendentes de confirmação, por nome do campo. */
    private static final Map<String, MensagemPendente> MENSAGENS_PENDENTES = new LinkedHashMap<>();

    private static EntidadeConfirmativa entidadePendente;

    private static ActionListener eventoSalvarPendente;

    private static boolean btnSimClicked;

    private ControladorMensagensConfirmativa() {
        super();
    }

    /**
     * Registra as mensagens confirmativas de uma tela (ou painel) para posterior abertura dos diálogos.
     * 
     * @param tela tela ou painel que contém os campos das mensagens.
     * @param mensagens mensagens devolvidas pela validação; apenas as de confirmação são consideradas.
     * @param entidadeConfirmativa entidade na qual as confirmações do usuário são registradas.
     * @param eventoSalvar evento executado novamente quando o usuário confirma todos os campos.
     */
    public static void execute(Object tela, List<? extends MensagemValidacao> mensagens,
            EntidadeConfirmativa entidadeConfirmativa, ActionListener eventoSalvar) {

        if (mensagens == null) {
            return;
        }

        entidadePendente = entidadeConfirmativa;
        eventoSalvarPendente = eventoSalvar;

        for (MensagemValidacao mensagem : mensagens) {
            if (TipoMensagemValidacao.CONFIRMACAO.equals(mensagem.getTipoMensagemValidacao())) {
                String nomeCampo = getNomeCampo(mensagem);
                MensagemPendente pendente = MENSAGENS_PENDENTES.get(nomeCampo);
                if (pendente == null) {
                    pendente = new MensagemPendente(nomeCampo, mensagem.getMensagem());
                    MENSAGENS_PENDENTES.put(nomeCampo, pendente);
                }
                if (pendente.componente == null) {
                    pendente.componente = localizarComponente(tela, getNomeComponente(nomeCampo));
                }
                if (pendente.pai == null && tela instanceof Component) {
                    pendente.pai = (Component) tela;
                }
            }
        }
    }

    /**
     * Abre um diálogo para cada mensagem confirmativa registrada. Se o usuário confirma todas, as
     * confirmações são adicionadas à entidade e o evento de salvar é executado novamente; se o usuário não
     * confirma alguma, o foco vai para o campo correspondente.
     */
    public static void abrirDialogos() {

        List<MensagemPendente> pendentes = new ArrayList<>(MENSAGENS_PENDENTES.values());
        EntidadeConfirmativa entidade = entidadePendente;
        ActionListener eventoSalvar = eventoSalvarPendente;
        limpar();

        if (pendentes.isEmpty()) {
            return;
        }

        btnSimClicked = false;
        List<String> camposConfirmados = new ArrayList<>();
        for (MensagemPendente pendente : pendentes) {
            Component pai = pendente.pai != null ? SwingUtilities.getWindowAncestor(pendente.pai) : null;
            int resposta = JOptionPane.showConfirmDialog(pai, pendente.mensagem + "\n\nConfirma o valor informado?",
                    TITULO, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (resposta != JOptionPane.YES_OPTION) {
                if (pendente.componente != null) {
                    pendente.componente.grabFocus();
                }
                return;
            }
            camposConfirmados.add(pendente.nomeCampo);
        }

        btnSimClicked = true;
        if (entidade != null) {
            for (String nomeCampo : camposConfirmados) {
                entidade.adicionarConfirmacao(nomeCampo);
            }
            if (eventoSalvar != null) {
                Object origem = pendentes.get(0).pai != null ? pendentes.get(0).pai : entidade;
                eventoSalvar.actionPerformed(new ActionEvent(origem, ActionEvent.ACTION_PERFORMED, TITULO));
            }
        }
    }

    /**
     * @return {@code true} se o usuário confirmou (botão Sim) todas as mensagens do último diálogo.
     */
    public static boolean isBtnSimClicked() {
        return btnSimClicked;
    }

    public static void setBtnSimClicked(boolean aBtnSimClicked) {
        btnSimClicked = aBtnSimClicked;
    }

    private static void limpar() {
        MENSAGENS_PENDENTES.clear();
        entidadePendente = null;
        eventoSalvarPendente = null;
    }

    private static JComponent localizarComponente(Object tela, String nomeCampo) {
        if (tela == null || nomeCampo == null || nomeCampo.isEmpty()) {
            return null;
        }
        JComponent componente = CampoReflexion.getJFormattedTextField(tela, nomeCampo);
        if (componente == null) {
            componente = CampoReflexion.getJtextField(tela, nomeCampo);
        }
        if (componente == null) {
            componente = CampoReflexion.getJComboBox(tela, nomeCampo);
        }
        return componente;
    }

    /** Nome do campo como a validação o informa (ex.: {@code endereco.cep}); é a chave da confirmação. */
    private static String getNomeCampo(MensagemValidacao mensagem) {
        if (!(mensagem instanceof MensagemCampoValidacao) || ((MensagemCampoValidacao) mensagem).getNomeCampo() == null) {
            return "";
        }
        return ((MensagemCampoValidacao) mensagem).getNomeCampo();
    }

    /** Nome do componente na tela: o nome do campo sem o prefixo do objeto (ex.: {@code cep}). */
    private static String getNomeComponente(String nomeCampoCompleto) {
        return nomeCampoCompleto.substring(nomeCampoCompleto.indexOf('.') + 1);
    }

    /** Mensagem confirmativa aguardando a resposta do usuário. */
    private static final class MensagemPendente {

        private final String nomeCampo;
        private final String mensagem;
        private JComponent componente;
        private Component pai;

        private MensagemPendente(String nomeCampo, String mensagem) {
            this.nomeCampo = nomeCampo;
            this.mensagem = mensagem;
        }
    }
}
