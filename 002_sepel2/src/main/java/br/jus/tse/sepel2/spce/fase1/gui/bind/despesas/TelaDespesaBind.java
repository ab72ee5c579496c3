/*
 * Fills the expense screen from an existing Despesa so the record can be viewed, edited or
 * deleted. bindTelaDespesas is the entry point: it selects the expense type, then fills the
 * supplier, electoral receipt and document panels, opens the goods/services detail, loads the
 * installment table and the permanent-goods panel. Each sub-panel is read as child 0 of its
 * container and handled according to its runtime class. Fields that identify the expense or
 * counterpart are disabled once filled.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento.SelecionarParcelamentoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlBensPermanentes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.documento.PnlDocumentoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.Component;

/**
 * Classe para bind dos dados da tela de Despesas
 * @see TelaDespesas
 */
public class TelaDespesaBind {

    /**
     * Single shared instance, created lazily by getInstance and reused afterwards.
     */
    private static TelaDespesaBind telaDespesaBind;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TelaDespesaBind getInstance() {
        if (telaDespesaBind == null) {
            telaDespesaBind = new TelaDespesaBind();
        }
        return telaDespesaBind;
    }

    /**
     * Order matters: bindDadosDespesa selects the DRD in the type combo first, because the
     * installment check at the end reads the DRD back from that combo, not from the Despesa.
     */
    public void bindTelaDespesas(TelaDespesas telaDespesas, Despesa despesa) {
        this.bindDadosDespesa(telaDespesas, despesa);
        this.bindDadosFornecedor(telaDespesas, despesa);
        this.bindDadosReciboEleitoral(telaDespesas, despesa);
        this.bindDadosDocumento(telaDespesas, despesa);
        // Editing an existing expense enables deletion and locks the expense type, so the DRD
        // chosen above cannot be changed.
        telaDespesas.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
        telaDespesas.getCbxTipoDespesa().setEnabled(false);

        // The detail screen is opened before the payment and permanent-goods binds, and
        // bindPnlBensPermanentes reads the detail container's first child.
        telaDespesas.abrirTelaDetalharBensServico();
        this.bindDadosPagamento(telaDespesas);
        this.bindPnlBensPermanentes(telaDespesas, despesa);

        /* Se for parcelamento deve-se bindar o primeiro parcelamento da lista */
        if (telaDespesas.getCbxTipoDespesa().getSelectedItem() instanceof DRD) {
            DRD drd = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();
            // When the selected DRD has this fixed code, the first row of the installment table is
            // bound through the same action used for table clicks, and the date field and its
            // label are hidden.
            if ("20240000".equals(drd.getCodigo())) {
                new SelecionarParcelamentoTabelaMouseClicked(telaDespesas)
                    .bindParcelamento((Parcelamento) telaDespesas.getTblParcelamentos()
                        .getPrimeiraLinha());
            }
            if ("20240000".equals(drd.getCodigo())) {
                telaDespesas.getTxtData().setVisible(false);
                telaDespesas.getLblDataContratacao().setVisible(false);
            }
        }
    }

    /**
     * Bind dos dados de bens permanentes
     * @param telaDespesas
     * @param despesa
     */
    private void bindPnlBensPermanentes(TelaDespesas telaDespesas, Despesa despesa) {
        // getComponent(0) throws ArrayIndexOutOfBoundsException on an empty container, so the
        // detail container must already hold a child; other panel types are ignored.
        Component component = telaDespesas.getConteinerDetalharDespesa().getComponent(0);
        if (component instanceof PnlBensPermanentes) {
            PnlBensPermanentes pnlBensPermanentes = (PnlBensPermanentes) component;
            // Only the first BemServico of the list is shown; an expense without goods leaves the
            // panel as it is.
            if (despesa.hasBemServico()) {
                BemServico bemServico = despesa.getBemServicos().get(0);

                pnlBensPermanentes.getTxtQuantidadeDisponivel().setText(bemServico.getQuantidadeDisponivel());
                pnlBensPermanentes.getTxtQuantidade().setText(bemServico.getQuantidade());
                pnlBensPermanentes.getTxtValor().setText(bemServico.getValorUnitario());

                // The description combo is locked before the stored item is selected, so the user
                // cannot swap the good.
                pnlBensPermanentes.getCbxDescricaoBemDoado().setEnabled(false);
                pnlBensPermanentes.getCbxDescricaoBemDoado().setSelectedItem(bemServico.getBemServicoImobilizado());

                // If the selection did not take, the selected item is still not a BemServico, so
                // the stored item is appended to the combo and selected again.
                if (!(pnlBensPermanentes.getCbxDescricaoBemDoado().getSelectedItem() instanceof BemServico)) {
                    pnlBensPermanentes.getCbxDescricaoBemDoado().addItem(bemServico.getBemServicoImobilizado());
                    pnlBensPermanentes.getCbxDescricaoBemDoado().setSelectedItem(bemServico.getBemServicoImobilizado());
                }

                // Keeps a reference to the bound BemServico on the panel along with the displayed
                // text.
                pnlBensPermanentes.setBemServico(bemServico);
            }
        }
    }

    /**
     * Bind dos dados de pagamentos(parcelas/prazo)
     * @param telaDespesas
     */
    private void bindDadosPagamento(TelaDespesas telaDespesas) {
        // Reads installments from the screen's own Despesa, not from the parameter, then
        // recalculates the paid amount from them.
        telaDespesas.getTblParcelamentos().setDadosTabela(telaDespesas.getDespesa().getParcelamentos());
        telaDespesas.calculaValorPago();
        telaDespesas.setVisibleValorDespesa(true);
    }

    /**
     * Bind dos dados do Recibo eleitoral
     * @param telaDespesas
     * @param despesa
     */
    private void bindDadosReciboEleitoral(TelaDespesas telaDespesas, Despesa despesa) {
        // The receipt container may be empty when no receipt panel applies; then nothing is bound.
        if (telaDespesas.getConteinerReciboEleitoral().getComponentCount() > 0) {
            Component conteinerAuxiliar = telaDespesas.getConteinerReciboEleitoral().getComponent(0);
            if (conteinerAuxiliar instanceof PnlReciboEleitoral) {
                PnlReciboEleitoral pnlReciboEleitoral = (PnlReciboEleitoral) conteinerAuxiliar;
                // The stored receipt number is split into prefix and suffix by
                // ReciboEleitoralUtil, one per text field.
                pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().setText(
                    ReciboEleitoralUtil.getPrefixo(despesa.getNumeroReciboEleitoral()));
                pnlReciboEleitoral.getTxtNrReciboEleitoral().setText(
                    ReciboEleitoralUtil.getSufixo(despesa.getNumeroReciboEleitoral()));
            }
        }
    }

    /**
     * Bind dos dados do Documento
     * @param telaDespesas
     * @param despesa
     */
    private void bindDadosDocumento(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerDocumento().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerDocumento().getComponent(0);
            // The document panel is handed to PnlDocumentoBind together with the expense's
            // document detail.
            PnlDocumentoBind.bind(component, despesa.getDetalheTipoDocumento());
        }
    }

    /**
     * Bind dos dados da Despesa
     * @param telaDespesas
     * @param despesa
     */
    private void bindDadosDespesa(TelaDespesas telaDespesas, Despesa despesa) {
        // Selecting the DRD here is what bindTelaDespesas relies on later for the installment
        // check.
        telaDespesas.getCbxTipoDespesa().setSelectedItem(despesa.getDrd());
        // A null date leaves the date field with whatever text it already had.
        if (despesa.getData() != null) {
            telaDespesas.getTxtData().setText(DateUtils.formatarDataBr(despesa.getData()));
        }
        telaDespesas.getTxtValor().setText(despesa.getValor());

    }

    /**
     * Bind dos dados do Fornecedor
     * @param telaDespesas
     * @param despesa
     */
    private void bindDadosFornecedor(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
            // Only child 0 is inspected; its class decides which supplier bind runs, and any other
            // class is skipped.
            Component component = telaDespesas.getConteinerFornecedor().getComponent(0);

            // PF ou PJ
            if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
                this.bindPessoaFisicaJuridica(component, despesa);
            } else if (component instanceof PnlDadosDoadorCandComite) { // Candidato
                // ou
                // Comitê
                this.bindCandidatoComite(component, despesa);
            }
        }
    }

    /**
     * Shared by the committee and directory branches; the committee object can be passed because
     * PessoaComiteFinanceiro is assignable to PessoaDiretorioPartidario.
     */
    private void bindOrgao(final Component component, final PessoaDiretorioPartidario diretorioPartidario) {
        PnlOrgao pnlOrgao = (PnlOrgao) component;
        pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
        pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());
        pnlOrgao.setDiretorioPartidario(diretorioPartidario);

        // A two-character UE code selects that UE directly as the UF; a longer code selects its
        // parent UE as the UF and the UE itself as the municipality.
        if (diretorioPartidario.getUe().getCodigo().length() == 2) {
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
        } else {
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
            pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
        }

        // The receipt number is generated after the fields are filled, then location, body and
        // party are locked.
        pnlOrgao.createNumeroReciboEleitoral();
        pnlOrgao.getCbxUf().setEnabled(false);
        pnlOrgao.getCbxMunicipio().setEnabled(false);
        pnlOrgao.getCbxOrgao().setEnabled(false);
        pnlOrgao.getCbxPartido().setEnabled(false);
    }

    /**
     * Bind para informação de Pessoa Física ou Jurídica
     * @param component
     * @param despesa
     */
    private void bindPessoaFisicaJuridica(Component component, Despesa despesa) {
        // The caller has already checked that the component is this panel type.
        PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
        Pessoa favorecido = despesa.getFavorecido();
        // A null favorecido leaves the panel unchanged, as does any person type not matched below.
        if (favorecido != null) {
            // The type combo is set by its display text, so these strings must match the combo's
            // items exactly.
            if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.FISICA)) {
                // Bind Pessoa Física
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
                this.bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido);
            } else if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.JURIDICA)) {
                // Bind Pessoa Jurídica
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
                this.bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido);
            } else if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.CANDIDATO)) {
                // Bind Pessoa Física referente a Candidato
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
                // A candidate is shown as a natural person, with the object passed through
                // PessoaUtils.verificarTipoPessoa for PessoaFisica.
                this.bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica,
                    PessoaUtils.verificarTipoPessoa(favorecido, PessoaFisica.class));
            } else if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)
                    || favorecido.getTipoPessoa().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
                // Bind Pessoa Jurídica
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
                // Directories and finance committees are shown as legal entities with their own
                // fields.
                this.bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido);
            }
        }
    }

    /**
     * Bind dos dados do Fornecedor.
     * @param pnlFornecedorPessoaFisicaJuridica
     * @param favorecido
     */
    public void bindPessoaFisicaJuridicaCampos(final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica,
            final Pessoa favorecido) {
        // Stores the person on the panel, fills CPF/CNPJ and name, and locks only the name field.
        pnlFornecedorPessoaFisicaJuridica.setPessoaFisicaJuridica(favorecido);
        pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setText(favorecido.getNumeroCpfCnpj());
        pnlFornecedorPessoaFisicaJuridica.getTxtNome().setText(favorecido.getNome());
        pnlFornecedorPessoaFisicaJuridica.getTxtNome().setEnabled(false);
    }

    /**
     * Bind para informação de Candidato, Comitê ou Diretório
     * @param component
     * @param despesa
     */
    private void bindCandidatoComite(Component component, Despesa despesa) {
        // Unlike bindPessoaFisicaJuridica there is no null check, so despesa.getFavorecido() must
        // not be null here.
        PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
        if (despesa.getFavorecido().getTipoPessoa().equals(TipoPessoaEnum.CANDIDATO)) {
            // Bind Candidato
            pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.CANDIDATO);
            // The candidate panel is assumed to be child 0 of the donor container; a different
            // class there throws ClassCastException.
            PnlCandidato pnlCandidato = (PnlCandidato) pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
            PessoaCandidato candidato = (PessoaCandidato) despesa.getFavorecido();

            pnlCandidato.setCandidato(candidato);
            pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());
            // "BR" and any two-character code both select the UE itself as the UF; only longer
            // codes fill UF with the parent UE plus the municipality.
            if (candidato.getUe().getCodigo().equals("BR")) {
                pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
            } else if (candidato.getUe().getCodigo().length() == 2) {
                pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
            } else {
                pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
                pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
            }

            pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
            // The candidate number is converted with String.valueOf before display.
            pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
            pnlCandidato.getTxtNumeroCnpj().setText(candidato.getNumeroCnpj());

            // Everything identifying the candidate is locked except the CNPJ field.
            pnlCandidato.getCbxCandidaturaCandidato().setEnabled(false);
            pnlCandidato.getCbxUfCandidato().setEnabled(false);
            pnlCandidato.getCbxMunicipioCandidato().setEnabled(false);
            pnlCandidato.getTxtNomeCandidato().setEnabled(false);
            pnlCandidato.getTxtNumeroCandidato().setEnabled(false);

            // Generates the receipt number after the candidate data has been set on the panel.
            pnlCandidato.createNumeroReciboEleitoral();

        } else if (despesa.getFavorecido().getTipoPessoa().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
            // Bind Comitê
            pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.COMITE);
            PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) despesa.getFavorecido();

            // The organ panel is read as child 0 of the donor container and cast inside bindOrgao.
            this.bindOrgao(pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0), comiteFinanceiro);

        } else if (despesa.getFavorecido().getTipoPessoa().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {
            // Bind Diretório
            pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.DIRETORIO);
            // The directory uses the same organ binding as the committee, after its own combo
            // label is selected.
            PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) despesa.getFavorecido();

            this.bindOrgao(pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0), diretorioPartidario);
        }
    }

}
