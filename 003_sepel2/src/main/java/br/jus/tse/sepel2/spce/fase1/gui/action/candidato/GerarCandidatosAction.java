/*
 * Generates prestação deliveries in one batch for every candidate in the list table. The user
 * chooses a destination folder. All table rows are then copied into a list and passed, with the
 * folder and PrestadorSession.VERSAO_SISTEMA_SPCE, to AplicacaoGeracaoEntregaPrestacao, which is
 * obtained from ServiceLocatorSingleton. The outcome is shown in a dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Action que responsável por criar algumas prestações em Lote
 */
public class GerarCandidatosAction implements ActionListener {

    private final TelaListaCandidato telaListarCandidato;
    /**
     * One chooser per action instance, so the folder it last showed is kept between clicks.
     */
    private final JFileChooser fileChooser = new JFileChooser();

    public GerarCandidatosAction(TelaListaCandidato telaListaCandidato) {
        this.telaListarCandidato = telaListaCandidato;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        TabelaTSE<PessoaCandidato> tblCandidatos = telaListarCandidato.getTblCandidatos();
        // The mode is set on every click because the chooser is shared across calls.
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogTitle("Selecione a pasta de destino");
        fileChooser.setVisible(true);
        int option = fileChooser.showOpenDialog(telaListarCandidato);
        if (option == JFileChooser.APPROVE_OPTION) {
            File arquivo = new File(fileChooser.getSelectedFile().getAbsolutePath());

            // This check is on the table object, not on its rows. A table with zero rows still
            // reaches the batch call with an empty list.
            if (tblCandidatos != null) {
                try {
                    AplicacaoGeracaoEntregaPrestacao aplicacaoGeracaoEntregaPrestacao
                            = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().
                                    getServico(AplicacaoGeracaoEntregaPrestacao.class);
                    // Takes every row from getTodasLinhas, not just the selected one, and copies
                    // them into a new list.
                    List<Prestador> prestadores = new ArrayList<Prestador>(tblCandidatos.getTodasLinhas());
                    aplicacaoGeracaoEntregaPrestacao.gerarEntregaPrestacaoEmLote(prestadores, arquivo, PrestadorSession.VERSAO_SISTEMA_SPCE);
                    JOptionPane.showMessageDialog(telaListarCandidato, "Prestações geradas com sucesso!");
                } catch (Sepel2Exception | HeadlessException ex) {
                    // Failures from the generation service, or HeadlessException from the dialog,
                    // are shown through TratarSepel2Exception.
                    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
                }
            } else {
                JOptionPane.showMessageDialog(telaListarCandidato, "Selecione um candidato para abrir a prestação de contas.");
            }
        }
    }

}
