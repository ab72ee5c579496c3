package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.vinculacaoadvogados.TelaVinculacaoAdvogados;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tratador de clique na tabela de advogados não vinculados; o clique não
 * executa nenhuma ação.
 */
public class SelecionarAdvogadoNaoVinculadoTabelaMouseClicked extends MouseAdapter {

    private final TelaVinculacaoAdvogados telaVinculacaoAdvogados;

    public SelecionarAdvogadoNaoVinculadoTabelaMouseClicked(TelaVinculacaoAdvogados telaVinculacaoAdvogados) {
        this.telaVinculacaoAdvogados = telaVinculacaoAdvogados;
    }

    /**
     * Empty on purpose, as are the other MouseAdapter methods, so clicks on this table trigger
     * nothing.
     */
    @Override
    public void mouseClicked(MouseEvent e) {

    }

}
