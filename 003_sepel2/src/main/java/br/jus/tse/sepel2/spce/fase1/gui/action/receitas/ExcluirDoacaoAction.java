/*
 * Deletes the receipt shown on a donation screen after a yes/no confirmation, through the
 * AplicacaoReceita service from the service locator for the current prestador. On success it
 * refreshes the screen in one of two ways. If built with a TelaLancamentoDoacoes, it drops the
 * receipt from the parent event screen's table, recomputes that screen's donation total and closes
 * the launch window. Otherwise it clears the donation form for a new entry. Domain and lookup
 * failures are reported to the user and handled here.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ExcluirDoacaoAction implements ActionListener
{
    private final TelaDoacoes telaDoacoes;
    /**
     * Null when built with the one-argument constructor; sucesso uses that to choose between
     * closing a launch window and clearing the donation form.
     */
    private TelaLancamentoDoacoes telaLancamentoDoacoes;

    public ExcluirDoacaoAction(final TelaDoacoes telaDoacoes)
    {
        this.telaDoacoes = telaDoacoes;
    }

    public ExcluirDoacaoAction(final TelaDoacoes telaDoacoes, final TelaLancamentoDoacoes telaLancamentoDoacoes)
    {
        this.telaDoacoes = telaDoacoes;
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {

        int resposta = JOptionPane.showConfirmDialog(this.telaDoacoes,
                "A exclusão do lançamento implica a exclusão automática de qualquer documento vinculado ao mesmo. Confirma a exclusão do lançamento?",
                "Confirmação", JOptionPane.YES_NO_OPTION);

        // Zero is JOptionPane.YES_OPTION. Choosing "No" or closing the dialog returns focus to the
        // DRD combo without deleting anything.
        if (resposta == 0)
        {
            try
            {
                final AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(
                        AplicacaoReceita.class);

                // The receipt is read from the screen here and again in sucesso, so it must stay
                // set until the refresh has removed it from the table.
                aplicacaoReceita.excluir(this.telaDoacoes.getReceita(), PrestadorSession.getPrestadorContaAtual());

                JOptionPane.showMessageDialog(this.telaDoacoes, "Receita excluída com sucesso.", "Sucesso",
                        JOptionPane.INFORMATION_MESSAGE);

                sucesso(e);
            }
            catch (final Sepel2RuntimeException ex)
            {
                // Domain errors go to the shared handler, which also receives the receipt and this
                // listener. The lookup, repository and headless errors below only show their
                // message and are logged.
                TratarSepel2Exception.tratar(this.telaDoacoes, null, this.telaDoacoes.getReceita(), ex, this);
            }
            catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex)
            {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDoacoes, null);

                PrestadorSession.getSpceLogger().errorLog(ExcluirDoacaoAction.class, null, ex);
            }
        }
        else
        {
            this.telaDoacoes.getComboDrd().grabFocus();
        }
    }

    private void sucesso(final ActionEvent e)
    {

        if (this.telaLancamentoDoacoes != null)
        {
            // Copies the event table's rows into a new list, removes the deleted receipt from it
            // (matched by Receita.equals) and reloads the table with the result.
            final List<Receita> receitas = new ArrayList<>(this.telaLancamentoDoacoes.getTelaComercializacaoEvento()
                    .getTblReceitas().getTodasLinhas());

            receitas.remove(this.telaDoacoes.getReceita());

            this.telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().setDadosTabela(receitas);

            // The total is rebuilt from the remaining rows. For example, rows of 100.00 and 50.50
            // give 150.5, which MoedaUtils.converterMoedaBR formats after the label prefix.
            double valorReceita = 0;

            for (final Receita receita : receitas)
            {
                valorReceita += receita.getValor().doubleValue();
            }

            this.telaLancamentoDoacoes
                    .getTelaComercializacaoEvento()
                    .getLblTotalDoacoesRecebidas()
                    .setText(
                            TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS
                                    + MoedaUtils.converterMoedaBR(Double.valueOf(valorReceita)));

            this.telaLancamentoDoacoes.dispose();

            if (this.telaLancamentoDoacoes instanceof GerenciarComprovantes)
            {
                final GerenciarComprovantes tela = (GerenciarComprovantes) this.telaLancamentoDoacoes;

                tela.callbackRemoverObjeto();
            }
        }
        else
        {
            // LimpaCamposAction only resets the receipt when a DRD is selected, so the explicit
            // setReceita(null) after it also covers an unselected combo.
            new LimpaCamposAction(this.telaDoacoes, true).actionPerformed(null);
            this.telaDoacoes.setReceita(null);
            this.telaDoacoes.getComboDrd().grabFocus();
            if (this.telaDoacoes instanceof GerenciarComprovantes)
            {
                final GerenciarComprovantes tela = this.telaDoacoes;

                tela.callbackRemoverObjeto();
            }
        }
    }

}
