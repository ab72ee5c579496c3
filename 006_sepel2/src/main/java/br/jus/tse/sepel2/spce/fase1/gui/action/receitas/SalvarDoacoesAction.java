/*
 * Saves the donation typed into TelaDoacoes and reports the result to the user. actionPerformed
 * binds the screen into a Receita, marks new records as available, then inserts or updates it
 * through the AplicacaoReceita service and shows success. Sepel2RuntimeException carrying a
 * ResultadoValidacao is turned into field errors and confirmation dialogs on the active donor and
 * resource panels. The receita field is shared by these steps, so binding must come before saving
 * and success handling. When a TelaLancamentoDoacoes is given, the saved donation is also attached
 * to that screen's event and added to its receipts table.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.DoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Action executada para salvar as informações presentes na Tela
 * TelaDoacoes.
 */
public class SalvarDoacoesAction implements ActionListener {

    private TelaDoacoes telaDoacoes;
    /**
     * Stays null when built with the one-argument constructor; when set, the save links the
     * receita to the event of its TelaComercializacaoEvento and refreshes that screen's table and
     * total.
     */
    private TelaLancamentoDoacoes telaLancamentoDoacoes;
    /**
     * Receita bound by the last actionPerformed call, read afterwards by salvarReceita and
     * sucesso.
     */
    private Receita receita;

    public SalvarDoacoesAction(TelaDoacoes telaDoacoes) {
        this.telaDoacoes = telaDoacoes;
    }

    public SalvarDoacoesAction(TelaDoacoes telaDoacoes, TelaLancamentoDoacoes telaLancamentoDoacoes) {
        this.telaDoacoes = telaDoacoes;
        this.telaLancamentoDoacoes = telaLancamentoDoacoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {

            MoedaUtil.isTamanhoSatisfatorio(telaDoacoes.getTxtValor());

            // Binding also stores the new receita in telaDoacoes, so the confirmation handlers
            // that read telaDoacoes.getReceita() see the same object.
            receita = bindDoacoes();

            // A receita with no id has never been saved, so it is marked available; this makes the
            // availability check below block only existing records already flagged unavailable.
            if (receita.getId() == null) {
                receita.setDisponivel(true);
            }

            if (receita.isDisponivel()) {
                salvarReceita();

                sucesso();
            } else {
                // Nothing is saved and the form is left as it is.
                JOptionPane.showMessageDialog(null, "Este bem permanente já foi alienado ou doado a outro prestador de contas.\nNão é possível a sua exclusão ou alteração.");
            }

        } catch (MaisDeUmaPessoaJaCadastradaException ex) {
            // Duplicate-person and duplicate-provider errors only show their message and are
            // logged, with no field highlighting.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);
            Logger.getLogger(SalvarDoacoesAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (PrestadorJaCadastradoException ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);
            Logger.getLogger(SalvarDoacoesAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Sepel2RuntimeException ex) {
            // Runtime errors go through the validation path, which may highlight fields and open
            // confirmation dialogs instead of a plain message.
            trataSepel2Exception(ex);
        } catch (Exception ex) {
            // Any other failure, including checked repository or service-lookup errors from
            // salvarReceita, is shown with its message and logged.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDoacoes, null);
            Logger.getLogger(SalvarDoacoesAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Moves focus to the candidate number field when the exception text contains
     * "partidoCandidato" after its first character. It expects the first component of the donor
     * container to be a PnlDoadorCandComite, and acts only when CANDIDATO is the selected donor
     * type.
     */
    private void numeroCandidatoGrabFocus(Sepel2RuntimeException ex) {
        if (ex.toString().indexOf("partidoCandidato") > 0) {
            PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador().getComponent(0);

            if (pnlDoadorCandComite.getCbxTipoDoador().getSelectedItem().equals(PnlDoadorCandComite.CANDIDATO)) {
                PnlCandidato pnlCandidato = (PnlCandidato) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
                pnlCandidato.getTxtNumeroCandidato().grabFocus();
            }
        }
    }

    private void sucesso() throws HeadlessException {
        if (telaLancamentoDoacoes != null) {
            // The rows are copied into a new list, so the table's own list is not edited in place.
            List<Receita> receitas = new ArrayList<Receita>(telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().getTodasLinhas());
            // Removing before adding keeps an edited receita from being listed twice (removal
            // matches by equals) and places it at the end.
            receitas.remove(receita);
            receitas.add(receita);
            telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().setDadosTabela(receitas);
            // The label is rebuilt from the row count after the update; for example three rows
            // before and one new donation gives the constant text followed by 4.
            telaLancamentoDoacoes.getTelaComercializacaoEvento().getLblTotalDoacoesRecebidas().setText(TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS + telaLancamentoDoacoes.getTelaComercializacaoEvento().getTblReceitas().getTodasLinhas().size());
            JOptionPane.showMessageDialog(telaDoacoes, "Doação lançada com sucesso.",
                    "Sucesso", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(telaDoacoes, "Dados gravados com sucesso.",
                    "Sucesso", JOptionPane.INFORMATION_MESSAGE);
        }
        // After either success message the screen is passed to LimpaCamposAction with the flag
        // true.
        new LimpaCamposAction(telaDoacoes, true).actionPerformed(null);
    }

    private void salvarReceita() throws RepositorioException, ServicoNaoLocalizadoException {
        AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);

        if (telaLancamentoDoacoes != null) {
            // Only in the event launch flow does the receita get the event from the
            // commercialization screen.
            receita.setEvento(telaLancamentoDoacoes.getTelaComercializacaoEvento().getEvento());
        }

        // Id null means insert, otherwise update; both use the provider of the current session.
        if (receita.getId() == null) {
            aplicacaoReceita.inserirReceita(receita, PrestadorSession.getPrestadorContaAtual());
        } else {
            aplicacaoReceita.alterarReceita(receita, PrestadorSession.getPrestadorContaAtual());
        }
    }

    private Receita bindDoacoes() throws Exception {

        Receita novaReceita = DoacoesBind.getInstance().bindDoacoes(telaDoacoes);

        telaDoacoes.setReceita(novaReceita);

        return novaReceita;
    }

    private void trataSepel2Exception(Sepel2RuntimeException ex) throws HeadlessException {
        // Only a ResultadoValidacao return object gets field-level handling; any other object, or
        // null, falls to the plain error dialog.
        Object retorno = ex.getObjetoRetorno();
        if (retorno instanceof ResultadoValidacao) {
            ResultadoValidacao validacao = (ResultadoValidacao) retorno;
            // Errors are handled before confirmations, and the confirmation dialogs are opened
            // only after every panel has registered its messages.
            trataErros(validacao, ex);
            trataConfirmacao(validacao);
            ControladorMensagensConfirmativa.abrirDialogos();

            // When the exception text contains "20.000" after its first character, focus goes to
            // the resource species combo.
            if (ex.toString().indexOf("20.000") > 0) {
                telaDoacoes.getCbxEspecieRecurso().grabFocus();
            }

        } else {
            JOptionPane.showMessageDialog(telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SalvarDoacoesAction.class.getName()).log(Level.SEVERE, null, ex);

            numeroCandidatoGrabFocus(ex);

        }
    }

    private void trataConfirmacao(ResultadoValidacao validacao) {
        // Confirmation messages are first applied to the main screen, then again to the donor
        // panel that matches the selected DRD code.
        ControladorMensagensConfirmativa.execute(telaDoacoes, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);

        Object objDRD = telaDoacoes.getComboDrd().getSelectedItem();
        // If no DRD is selected, or the item is not a DRD, only the main screen gets
        // confirmations.
        if (objDRD instanceof DRD) {
            DRD drd = (DRD) objDRD;
            if (drd.getCodigo().equals("10010200")) {
                // Each of these branches casts the first donor container component to the panel
                // type tied to the code.
                PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes.getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisica, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
            } else if (drd.getCodigo().equals("10010300")) {
                PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaDoacoes.getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorPessoaJuridica, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
            } else if (drd.getCodigo().equals("10010400")) {
                PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) telaDoacoes.getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorPessoaFisicaJuridica, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
            } else if (drd.getCodigo().equals("10010100")) {
                PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes.getConteinerDoador().getComponent(0);
                ControladorMensagensConfirmativa.execute(pnlDoadorRecursosProprios, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
            } else if (drd.getCodigo().equals("10040000")) {
                // For this code the donor panel holds a sub-panel that can be a candidate or an
                // organ panel, so counts and types are checked before casting; an empty container
                // or other type skips confirmations.
                if (telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
                    PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador().getComponent(0);
                    if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
                        Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
                        if (component instanceof PnlCandidato) {
                            PnlCandidato pnlCandidato = (PnlCandidato) component;
                            ControladorMensagensConfirmativa.execute(pnlCandidato, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
                        } else if (component instanceof PnlOrgao) {
                            PnlOrgao pnlOrgao = (PnlOrgao) component;
                            ControladorMensagensConfirmativa.execute(pnlOrgao, validacao.getMensagensCampoConfirmativas(), telaDoacoes.getReceita(), this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the same validation it was given; the caller ignores the value.
     */
    private ResultadoValidacao trataErros(ResultadoValidacao validacao, Sepel2RuntimeException ex) throws HeadlessException {
        // An empty field-error list means there is nothing to highlight, so only the exception
        // message is shown.
        if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
            // Despite its name, this variable holds whichever of the known donor panel types is
            // shown, or null if the container is empty or holds another type.
            JPanel pnlDoadorPessoaFisica = null;
            if (telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
                Component component = telaDoacoes.getConteinerDoador().getComponent(0);
                if (component instanceof PnlDoadorPessoaFisica) {
                    pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) component;
                } else if (component instanceof PnlDoadorPessoaJuridica) {
                    pnlDoadorPessoaFisica = (PnlDoadorPessoaJuridica) component;
                } else if (component instanceof PnlDoadorPessoaFisicaJuridica) {
                    pnlDoadorPessoaFisica = (PnlDoadorPessoaFisicaJuridica) component;
                } else if (component instanceof PnlDoadorRecursosProprios) {
                    pnlDoadorPessoaFisica = (PnlDoadorRecursosProprios) component;
                } else if (component instanceof PnlDoadorDirecaoPartidaria) {
                    pnlDoadorPessoaFisica = (PnlDoadorDirecaoPartidaria) component;
                } else if (component instanceof PnlDoadorCandComite) {
                    pnlDoadorPessoaFisica = (PnlDoadorCandComite) component;
                }
            }

            // Likewise holds whichever known resource species panel is shown, or null.
            JPanel pnlEspecieRecursoComDoc = null;
            if (telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0) {
                Component component = telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
                if (component instanceof PnlEspecieRecursoComDoc) {
                    pnlEspecieRecursoComDoc = (PnlEspecieRecursoComDoc) component;
                } else if (component instanceof PnlOutrosTitulosCreditos) {
                    pnlEspecieRecursoComDoc = (PnlOutrosTitulosCreditos) component;
                } else if (component instanceof PnlEstimado) {
                    pnlEspecieRecursoComDoc = (PnlEstimado) component;
                } else if (component instanceof PnlCheque) {
                    pnlEspecieRecursoComDoc = (PnlCheque) component;
                } else if (component instanceof PnlCartao) {
                    pnlEspecieRecursoComDoc = (PnlCartao) component;
                }
            }

            // Either entry may be null; both are handed to the error controller with the field
            // messages.
            JPanel[] panel = new JPanel[]{pnlDoadorPessoaFisica, pnlEspecieRecursoComDoc};
            ControladorMensagensErro.execute(telaDoacoes, panel, validacao.getMensagensCampoValidacaoList());

            // After marking errors, focus may move to the candidate number field.
            numeroCandidatoGrabFocus(ex);

        } else {
            JOptionPane.showMessageDialog(telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
        return validacao;
    }
}
