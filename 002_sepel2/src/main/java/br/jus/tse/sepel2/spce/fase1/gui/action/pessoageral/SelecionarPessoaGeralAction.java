/*
 * Takes the row selected in a person list and hands it to the screen or panel the action was built
 * for. Each constructor stores the list and at most one target. actionPerformed checks the targets
 * in a fixed order: person screen, candidate panel, organ panel, bank accounts screen,
 * representatives screen. When none is set, it stores the selection on the list and fills the
 * list's own number and name fields. Every branch except the two early returns ends by disposing
 * the list. configurarPessoaSelecionada is public, so a save can push a freshly saved person into
 * the list without going through its table.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.CNPJInputVerifier;
import br.jus.tse.sepel2.spce.componentes.textos.inputverifier.CPFInputVerifier;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.PnlCandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral.TelaPessoaGeralBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

/**
 * Action de selecionar pessoa.
 * 
 */
public class SelecionarPessoaGeralAction implements ActionListener {

    /**
     * Not final because only one constructor assigns it; when null, actionPerformed moves on to
     * the next target check.
     */
    private TelaPessoaGeral telaPessoaGeral;
    private final TelaListaPessoaGeral telaListaPessoaGeral;

    /**
     * Alternative targets: each is set only by its own constructor, and the first non-null one in
     * actionPerformed's order picks the branch.
     */
    private TelaContasBancarias telaContasBancarias;
    private PnlCandidato pnlCandidato;
    private PnlOrgao pnlOrgao;
    private TelaRepresentantes telaRepresentantes;

    /**
     * Instancia a action.
     * 
     * @param telaPessoaGeral
     *            tela que recebe a pessoa selecionada.
     * @param telaListaPessoaGeral
     *            tela de lista de onde a pessoa é selecionada.
     */
    public SelecionarPessoaGeralAction(TelaPessoaGeral telaPessoaGeral, TelaListaPessoaGeral telaListaPessoaGeral) {
        this.telaPessoaGeral = telaPessoaGeral;
        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    /**
     * With no target set, actionPerformed takes its last branch, which works on the list alone.
     */
    public SelecionarPessoaGeralAction(TelaListaPessoaGeral telaListaPessoaGeral) {
        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    public SelecionarPessoaGeralAction(TelaContasBancarias telaContasBancarias,
            TelaListaPessoaGeral telaListaPessoaGeral) {
        this.telaContasBancarias = telaContasBancarias;

        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    public SelecionarPessoaGeralAction(TelaRepresentantes telaRepresentantes, TelaListaPessoaGeral telaListaPessoaGeral) {
        this.telaRepresentantes = telaRepresentantes;

        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    public SelecionarPessoaGeralAction(PnlCandidato pnlCandidato, TelaListaPessoaGeral telaListaPessoaGeral) {
        this.pnlCandidato = pnlCandidato;

        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    public SelecionarPessoaGeralAction(PnlOrgao pnlOrgao, TelaListaPessoaGeral telaListaPessoaGeral) {
        this.pnlOrgao = pnlOrgao;

        this.telaListaPessoaGeral = telaListaPessoaGeral;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (telaPessoaGeral != null) {
            // The selected row is cast to Pessoa and written onto the person screen by the shared
            // TelaPessoaGeralBind instance.
            Pessoa pessoa = (Pessoa) telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
            TelaPessoaGeralBind.getInstance().bindTelaPessoaGeral(telaPessoaGeral, pessoa);

        } else if (pnlCandidato != null) {
            // The cast to PessoaCandidato throws ClassCastException if the selected row is another
            // Pessoa subtype; the panel stores the candidate, binds it and only then builds its
            // receipt number.
            PessoaCandidato candidato = (PessoaCandidato) telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();
            pnlCandidato.setCandidato(candidato);
            PnlCandidatoBind.bind(pnlCandidato, candidato);
            pnlCandidato.createNumeroReciboEleitoral();
        } else if (pnlOrgao != null) {
            Pessoa orgao = (Pessoa) telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();

            // Only comite financeiro and diretorio partidario rows are handled, each bound and
            // then shown with its fields disabled; any other row, or no selection, leaves the
            // panel unchanged, and the list is still closed.
            if (orgao instanceof PessoaComiteFinanceiro) {
                PessoaComiteFinanceiro comite = (PessoaComiteFinanceiro) orgao;
                pnlOrgao.setComiteFinanceiro(comite);
                PnlOrgaoBind.bind(pnlOrgao, comite);
                pnlOrgao.enableCampos(false);
            } else if (orgao instanceof PessoaDiretorioPartidario) {
                PessoaDiretorioPartidario diretorioPartidario =
                        (PessoaDiretorioPartidario) orgao;
                pnlOrgao.setDiretorioPartidario(diretorioPartidario);
                PnlOrgaoBind.bind(pnlOrgao, diretorioPartidario);
                pnlOrgao.enableCampos(false);
            }
        } else if (telaContasBancarias != null) {
            Pessoa pessoa = (Pessoa) telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();

            // telaPessoaGeral is always null in this branch, so the message has no parent
            // component; returning before dispose keeps the list open for another pick.
            if (pessoa == null) {
                JOptionPane.showMessageDialog(telaPessoaGeral, "Selecione um registro!");
                return;
            }

            // The table is reloaded with a new ArrayList made from its current rows plus the
            // chosen person, then repainted.
            Collection<Pessoa> pessoaCollection = telaContasBancarias.getTblPessoa().getTodasLinhas();
            pessoaCollection.add(pessoa);

            telaContasBancarias.getTblPessoa().setDadosTabela(new ArrayList<Pessoa>(pessoaCollection));
            telaContasBancarias.getTblPessoa().updateUI();
        } else if (telaRepresentantes != null) {
            Pessoa pessoa = (Pessoa) telaListaPessoaGeral.getTblPessoa().getLinhaSelecionada();

            // As above, an empty selection shows a message and leaves the list open.
            if (pessoa == null) {
                JOptionPane.showMessageDialog(telaPessoaGeral, "Selecione um registro!");
                return;
            }

            // Only the CPF/CNPJ number is copied; focusLost is then called directly with no event
            // on a FindPessoaAction over the CPF, name and voter title fields, as if the CPF field
            // had lost focus.
            telaRepresentantes.getTxtNumeroCpf().setText(pessoa.getNumeroCpfCnpj());
            new FindPessoaAction(telaRepresentantes.getTxtNumeroCpf(),
                    telaRepresentantes.getTxtNome(),
                    telaRepresentantes.getTxtNumeroTituloEleitor()).focusLost(null);

        } else {
            // Fallback: the row is kept on the list as its selected person and read back for
            // configurarPessoaSelecionada.
            telaListaPessoaGeral.setPessoaSelecionada((Pessoa) telaListaPessoaGeral.getTblPessoa()
                .getLinhaSelecionada());
            configurarPessoaSelecionada(telaListaPessoaGeral.getPessoaSelecionada());
        }

        // Reached by every branch except the two that return on an empty selection.
        telaListaPessoaGeral.dispose();

    }

    /**
     * Configura os dados na tela de detalhamento
     * 
     * @param pessoaSelecionadaAtual
     *            pessoa atual
     */
    public void configurarPessoaSelecionada(Pessoa pessoaSelecionadaAtual) {
        // Does nothing when the person is null or the list has no number field. Otherwise it
        // writes the person's CPF/CNPJ into that field and runs one FindPessoaAction chosen from
        // the field's type or input verifier. It then gives the person to the donor panel if there
        // is one and moves focus.
        if (pessoaSelecionadaAtual != null && telaListaPessoaGeral.getTxtNumeroCpfCnpj() != null) {
            JFormattedTextField txtNumeroCpfCnpj = telaListaPessoaGeral.getTxtNumeroCpfCnpj();
            txtNumeroCpfCnpj.setText(pessoaSelecionadaAtual.getNumeroCpfCnpj());

            // Field types are checked before verifiers; a plain field with a CPF or CNPJ verifier
            // needs FISICA or JURIDICA passed explicitly. A field matching none of the four keeps
            // the text but gets no lookup.
            if (txtNumeroCpfCnpj instanceof TxtCpf) {
                new FindPessoaAction((TxtCpf) txtNumeroCpfCnpj, telaListaPessoaGeral.getTxtNome()).focusLost(null);
            } else if (txtNumeroCpfCnpj.getInputVerifier() instanceof CPFInputVerifier) {
                new FindPessoaAction(TipoPessoaEnum.FISICA, txtNumeroCpfCnpj, telaListaPessoaGeral.getTxtNome())
                        .focusLost(null);
            } else if (txtNumeroCpfCnpj instanceof TxtCnpj) {
                new FindPessoaAction((TxtCnpj) txtNumeroCpfCnpj, telaListaPessoaGeral.getTxtNome()).focusLost(null);
            } else if (txtNumeroCpfCnpj.getInputVerifier() instanceof CNPJInputVerifier) {

                new FindPessoaAction(TipoPessoaEnum.JURIDICA, txtNumeroCpfCnpj, telaListaPessoaGeral.getTxtNome())
                        .focusLost(null);
            }

            PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica =
                    telaListaPessoaGeral.getPnlDoadorPessoaFisicaJuridica();

            // The donor panel is optional on the list; when it exists it also receives the person.
            if (pnlDoadorPessoaFisicaJuridica != null) {
                pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(pessoaSelecionadaAtual);
            }

            // The number field grabs focus first and the selection button second, so the button is
            // the one left holding focus.
            telaListaPessoaGeral.getTxtNumeroCpfCnpj().grabFocus();
            telaListaPessoaGeral.getBtnSelecaoPessoa().grabFocus();

        }
    }

}
