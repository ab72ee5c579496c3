/*
 * Opens the main screen for the directorate selected in the list. With a row selected, it writes
 * the directorate and the DIRETORIO_PARTIDARIO type into PrestadorSession and clears the comitê
 * and candidate. It then shows a new TelaPrincipal titled for the directorate and disposes the
 * list. With no row selected, it shows a message and leaves the list open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Ação após selecionar a direção partidária.
 *
 */
public class SelecionarDirecaoPartidariaAction implements ActionListener {

    private TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;

    public SelecionarDirecaoPartidariaAction(TelaListaDirecaoPartidaria telaListaDirecaoPartidaria) {
        this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast expects directorate rows. The event argument is not read, so
        // SelecionarOrgaoTabelaMouseClicked can call this with null.
        PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) telaListaDirecaoPartidaria.getTblDirecaoPartidaria().getLinhaSelecionada();
        if(diretorioPartidario != null){
            // Armazena o diretorio na sessão.
            PrestadorSession.setDiretorioPartidario(diretorioPartidario);
            // PopulaComboOrgaoAction picks its órgão list from these session values, so they are
            // set before any screen is opened.
            PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
            PrestadorSession.setComiteFinanceiro(null);
            PrestadorSession.setCandidato(null);

            // Abre a tela principal.
            TelaPrincipal telaPrincipal = new TelaPrincipal();
            telaPrincipal.configuraTituloDirecaoPartidaria();
            telaPrincipal.setVisible(true);
            telaListaDirecaoPartidaria.dispose();
        }else{
            JOptionPane.showMessageDialog(telaListaDirecaoPartidaria, "Selecione uma Direção Partidária para abrir a prestação de contas.");
        }
    }
}
