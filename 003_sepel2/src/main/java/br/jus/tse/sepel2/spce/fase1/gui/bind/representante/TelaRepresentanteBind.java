/*
 * Copies a Membro into a TelaRepresentantes screen: it stores the member on the screen, fills the
 * identity fields from its PessoaFisica and formats the management dates. It then selects the
 * function and fills the extra field that function uses, and hands the address to PnlEnderecoBind.
 * Date fields and function-specific fields are written only when their source applies, so
 * otherwise they keep any earlier content. The delete button ends enabled only for a member that
 * already has an id.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.representante;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

/**
 * Classe para realizar o Bind de representantes
 *
 */
public final class TelaRepresentanteBind {

    /**
     * Lazily created shared instance; the class holds no other state, so one instance serves every
     * screen.
     */
    private static TelaRepresentanteBind telaAdmFinanceiroBind;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TelaRepresentanteBind getInstance() {
        if (telaAdmFinanceiroBind == null) {
            telaAdmFinanceiroBind = new TelaRepresentanteBind();
        }
        return telaAdmFinanceiroBind;
    }

    private TelaRepresentanteBind() {
    }

    public void bindTelaRepresentantes(TelaRepresentantes telaAdmFinanceiro, Membro admFinanceiro) {
        telaAdmFinanceiro.setAdmFinanceiro(admFinanceiro);
        //Pessoa Fisica        
        if (admFinanceiro.getPessoaFisica() != null) {
            telaAdmFinanceiro.getTxtNumeroCpf().setText(admFinanceiro.getPessoaFisica().getNumeroCpf());
            telaAdmFinanceiro.getTxtNome().setText(admFinanceiro.getPessoaFisica().getNome());
            telaAdmFinanceiro.getTxtNumeroTituloEleitor().setText(admFinanceiro.getPessoaFisica().getNumeroTituloEleitor());
            // The name always comes from the PessoaFisica record, so the field is locked whenever
            // one exists.
            telaAdmFinanceiro.getTxtNome().setEnabled(Boolean.FALSE);
            // The voter title stays editable only when it is missing: an empty string or null
            // enables the field, while a filled value such as "123" locks it.
            if (admFinanceiro.getPessoaFisica().getNumeroTituloEleitor() != null) {
                telaAdmFinanceiro.getTxtNumeroTituloEleitor().setEnabled(admFinanceiro.getPessoaFisica().getNumeroTituloEleitor().isEmpty());
            } else {
                telaAdmFinanceiro.getTxtNumeroTituloEleitor().setEnabled(Boolean.TRUE);
            }
        }

        //Gestão
        if (admFinanceiro.getDataGestaoFim() != null) {
            telaAdmFinanceiro.getTxtDataFim().setText(DateUtils.formatarDataBr(admFinanceiro.getDataGestaoFim()));
        }
        if (admFinanceiro.getDataGestaoInicio() != null) {
            telaAdmFinanceiro.getTxtDataInicio().setText(DateUtils.formatarDataBr(admFinanceiro.getDataGestaoInicio()));
        }       
        telaAdmFinanceiro.getCbxFuncao().setSelectedItem(admFinanceiro.getFuncao());
        final PessoaFisica pessoaFisica = admFinanceiro.getPessoaFisica();
        if (pessoaFisica != null) {
            // Assumes the member has a function whenever a PessoaFisica is present, since
            // getFuncao() is dereferenced here; codes other than the four cases leave the extra
            // fields untouched.
            switch (admFinanceiro.getFuncao().getCodigo()) {
                case "0": // Presidente
                    telaAdmFinanceiro.getTxtCnpjPresidente().setText(admFinanceiro.getNumeroCnpj());
                    break;
                case "3": // Advogado
                    // Null-safe comparison in which two nulls count as equal. When the person's
                    // OAB matches the member's council registration, the OAB is shown; otherwise
                    // the member-level registration is shown.
                    if (pessoaFisica.getNumeroOAB() == null ? admFinanceiro.getNumeroRegistroConselho() == null :
                            pessoaFisica.getNumeroOAB().equals(admFinanceiro.getNumeroRegistroConselho())) {
                        telaAdmFinanceiro.getTxtNumeroOAB().setText(pessoaFisica.getNumeroOAB());
                    } else {
                        telaAdmFinanceiro.getTxtNumeroOAB().setText(admFinanceiro.getNumeroRegistroConselho());
                    }
                    break;
                case "4": // Contador
                    if (pessoaFisica.getNumeroOAB() == null ? admFinanceiro.getNumeroRegistroConselho() == null :
                            pessoaFisica.getNumeroOAB().equals(admFinanceiro.getNumeroRegistroConselho())) {
                        telaAdmFinanceiro.getTxtNumeroOAB().setText(pessoaFisica.getNumeroCRC());
                    } else {
                        telaAdmFinanceiro.getTxtNumeroOAB().setText(admFinanceiro.getNumeroRegistroConselho());
                    }
                    break;
                case "9": // outros
                    telaAdmFinanceiro.getTxtFuncaoDescricaoOutra().setText(admFinanceiro.getFuncaoDescricaoOutra());
                    break;
            }
        }
        //Endereco
        PnlEnderecoBind.getInstance().bindPnlEndereco(telaAdmFinanceiro.getPnlEndereco(), admFinanceiro.getEndereco());
        // A member without an id has not been saved yet, so there is nothing to delete.
        telaAdmFinanceiro.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(admFinanceiro.getIdMembro() != null);
    }

}
