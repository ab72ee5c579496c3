/*
 * Mouse listener for the receipt tables on a TelaCarregarComprovantes. On each click it reads the
 * selected row of a table and passes it to the screen's selection method for that table. The
 * optional type picks the table: a confidential type uses the confidential table, while a
 * standalone type, or no type at all, uses the standalone table.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaCarregarComprovantes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarItemArquivoTabelaMouseClicked extends MouseAdapter{

    private final TelaCarregarComprovantes telaCarregarComprovantes;
    private final ArquivosComprovantesEnum tipo;

    public SelecionarItemArquivoTabelaMouseClicked(TelaCarregarComprovantes telaCarregarComprovantes) {
        this.telaCarregarComprovantes = telaCarregarComprovantes;
        // With no type, every click is routed to the standalone table.
        this.tipo = null;
    }

    public SelecionarItemArquivoTabelaMouseClicked(TelaCarregarComprovantes telaCarregarComprovantes, ArquivosComprovantesEnum tipo) {
        this.telaCarregarComprovantes = telaCarregarComprovantes;
        this.tipo = tipo;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        if(tipo != null){

            // The two checks are independent. A type matching both would handle both tables, and a
            // type matching neither does nothing.
            if(tipo.isSigilosoSpce()){
                // The cast assumes the table's rows are ItemArquivoComprovante objects.
                ItemArquivoComprovante itemArquivo = (ItemArquivoComprovante) telaCarregarComprovantes.getTblSigilosos().getLinhaSelecionada();
                telaCarregarComprovantes.selecionarItemArquivoSigiloso(itemArquivo);
            }

            if(tipo.isAvulsoSpce()){
                ItemArquivoComprovante itemArquivo = (ItemArquivoComprovante) telaCarregarComprovantes.getTblAvulsos().getLinhaSelecionada();
                telaCarregarComprovantes.selecionarItemArquivo(itemArquivo);
            }
        }else{
            ItemArquivoComprovante itemArquivo = (ItemArquivoComprovante) telaCarregarComprovantes.getTblAvulsos().getLinhaSelecionada();
            telaCarregarComprovantes.selecionarItemArquivo(itemArquivo);
        }
    }

}
