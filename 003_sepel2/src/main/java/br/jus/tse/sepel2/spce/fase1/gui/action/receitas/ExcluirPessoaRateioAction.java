/*
 * Removes the selected PessoaRateio from the hidden donation's list on the originating-donor
 * screen after a yes/no confirmation. It then rebuilds and repaints the table and clears the entry
 * fields through TelaPessoaRateoBind.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaPessoaRateoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirPessoaRateioAction implements ActionListener
{

    private final TelaListaDoadorOriginario telaListaDoadorOriginario;

    public ExcluirPessoaRateioAction(final TelaListaDoadorOriginario telaListaDoadorOriginario)
    {
        this.telaListaDoadorOriginario = telaListaDoadorOriginario;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        final int resposta = JOptionPane.showConfirmDialog(this.telaListaDoadorOriginario, "Confirma a exclusão?",
                "Confirmação", JOptionPane.YES_NO_OPTION);

        if (resposta == 0)
        {
            final PessoaRateio pessoaRateio = this.telaListaDoadorOriginario.configurarTblPessoa()
                    .getLinhaSelecionada();
            final DoacaoOculta doacaoOculta = this.telaListaDoadorOriginario.getDoacaoOculta();

            // Without a hidden donation or its list, nothing is removed, but the entry fields are
            // still cleared below.
            if (doacaoOculta != null && doacaoOculta.getPessoasRateios() != null)
            {
                doacaoOculta.getPessoasRateios().remove(pessoaRateio);

                // The table is rebuilt from the modified list before repainting so the removed row
                // disappears.
                this.telaListaDoadorOriginario.initTblPessoa();

                this.telaListaDoadorOriginario.configurarTblPessoa().updateUI();
            }

            TelaPessoaRateoBind.clear(this.telaListaDoadorOriginario);

        }
    }
}
