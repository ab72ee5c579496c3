package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Action para limpar os campos da tela de candidato. Desabilita a opção do botão
 * 'Excluir' caso a entrega da prestação agregado ao candidato não exista.
 *
 */
public class LimpaCamposQualificacaoCandidatoAction implements ActionListener {

    private final TelaQualificacaoCandidato tela;

    /**
     * Instancia um novo LimpaCamposQualificacaoCandidatoAction.
     *
     * @param tela a ser relacionada a este Action.
     */
    public LimpaCamposQualificacaoCandidatoAction(TelaQualificacaoCandidato tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LimpaCamposUtil.limpaCampos(tela);
        LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
        // Restores the defaults: not a retificadora, and no delivery type selected.
        tela.getNaoSimOptionRetificadora().getRbNao().setSelected(true);
        tela.getPnlTipoEntrega().getRb1Parcial().setSelected(false);
        tela.getPnlTipoEntrega().getRb2Parcial().setSelected(false);
        tela.getPnlTipoEntrega().getRbFinal().setSelected(false);
        //verifica se a entrega da prestação já está associada
        tela.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);

        // An empty MaskFormatter replaces whatever mask the number field had. After updateUI,
        // setText(null) leaves the field blank instead of showing mask placeholders.
        MaskFormatter mascara = new MaskFormatter();
        DefaultFormatterFactory factory = new DefaultFormatterFactory(mascara);
        tela.getTxtNumeroCandidato().setFormatterFactory(factory);
        tela.getTxtNumeroCandidato().updateUI();
        tela.getTxtNumeroCandidato().setText(null);

        // Focus returns to the first field so the user can start typing again.
        tela.getTxtNomeCandidato().grabFocus();
    }
}
