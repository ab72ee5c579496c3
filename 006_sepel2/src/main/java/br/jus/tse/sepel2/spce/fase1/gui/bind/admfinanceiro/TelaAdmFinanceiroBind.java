/*
 * Copies a Membro into the fields of TelaAdmFinanceiro, the reverse of
 * AdministradorFinanceiroBind, through a lazily created shared instance. The member is stored on
 * the screen first. A later bindAdministradorFinanceiro call starts from getAdmFinanceiro, so it
 * updates this same object rather than creating a new one. Only the parts present on the member
 * are written, and function fields are filled only for party directory and financial committee
 * providers.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.admfinanceiro;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Classe de conversão de dados do modelo de domínio na bean gráfica
 * "Tela Administrador Financeiro".
 */
public final class TelaAdmFinanceiroBind {
    
    private static TelaAdmFinanceiroBind telaAdmFinanceiroBind;

    private TelaAdmFinanceiroBind() {
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static TelaAdmFinanceiroBind getInstance() {
        if (telaAdmFinanceiroBind == null) {
            telaAdmFinanceiroBind = new TelaAdmFinanceiroBind();
        }
        return telaAdmFinanceiroBind;
    }

    public void bindTelaAdmFinanceiro(
            TelaAdmFinanceiro telaAdmFinanceiro, Membro admFinanceiro ) {

        telaAdmFinanceiro.setAdmFinanceiro(admFinanceiro);
        // Without a PessoaFisica, the CPF, name and voter title fields keep whatever text they
        // already had.
        if (admFinanceiro.getPessoaFisica() != null) {
            telaAdmFinanceiro.getTxtNumeroCpf().setText(
                    admFinanceiro.getPessoaFisica().getNumeroCpf());
            telaAdmFinanceiro.getTxtNome().setText(
                    admFinanceiro.getPessoaFisica().getNome());
            telaAdmFinanceiro.getTxtNumeroTituloEleitor().setText(
                    admFinanceiro.getPessoaFisica().getNumeroTituloEleitor());
            // The name is locked once a person is loaded. The voter title stays editable only when
            // null or empty: "" enables the field, while a filled number disables it.
            telaAdmFinanceiro.getTxtNome().setEnabled(false);
            if (admFinanceiro.getPessoaFisica().getNumeroTituloEleitor() != null) {
                telaAdmFinanceiro.getTxtNumeroTituloEleitor().setEnabled(
                        admFinanceiro.getPessoaFisica().getNumeroTituloEleitor().
                        isEmpty());
            } else {
                telaAdmFinanceiro.getTxtNumeroTituloEleitor().setEnabled(true);
            }
        }
        // Null dates leave the date fields as they were instead of clearing them.
        if (admFinanceiro.getDataGestaoFim() != null) {
            telaAdmFinanceiro.getTxtDataFim().setText(
                    DateUtils.formatarDataBr(admFinanceiro.getDataGestaoFim()));
        }
        if (admFinanceiro.getDataGestaoInicio() != null) {
            telaAdmFinanceiro.getTxtDataInicio().setText(
                    DateUtils.formatarDataBr(admFinanceiro.getDataGestaoInicio()));
        }
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(
                PrestadorSession.getTipoPrestador())
                || TipoPessoaEnum.COMITE_FINANCEIRO.equals(
                PrestadorSession.getTipoPrestador())) {
            telaAdmFinanceiro.getCbxFuncao().setSelectedItem(admFinanceiro.
                    getFuncao());
            // Code "0" shows the president's CNPJ and code "9" the free-text description of
            // another function. These are the same codes that AdministradorFinanceiroBind checks
            // when reading the screen back.
            if (admFinanceiro.getFuncao().getCodigo().equals("0")) {
                telaAdmFinanceiro.getTxtCnpjPresidente().
                        setText(admFinanceiro.getNumeroCnpj());
            } else if (admFinanceiro.getFuncao().getCodigo().equals("9")) {
                telaAdmFinanceiro.getTxtFuncaoDescricaoOutra().setText(
                        admFinanceiro.getFuncaoDescricaoOutra());
            }
        }
        PnlEnderecoBind.getInstance().bindPnlEndereco(telaAdmFinanceiro.
                getPnlEndereco(), admFinanceiro.getEndereco());
        // The delete button is enabled only when the member already has an id.
        telaAdmFinanceiro.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(
                admFinanceiro.getIdMembro() != null);
    }
}
