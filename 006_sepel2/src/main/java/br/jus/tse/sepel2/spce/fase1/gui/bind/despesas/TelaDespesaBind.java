/*
 * Copies an existing Despesa into the fields of a TelaDespesas screen so it can be edited.
 * bindTelaDespesas is the entry point: it fills the screen's own fields, then probes each
 * swappable container (fornecedor, top, middle, bottom). Each container is bound only when its
 * first child is a panel type the helper recognises. The payee (favorecido) is routed by its
 * TipoPessoaEnum either to a person/company panel or to a candidate/committee/directorate panel,
 * and identifying fields are locked after filling. The single shared instance keeps no data
 * between calls.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboBemDoadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlClassificacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoBemDoado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.Component;

public class TelaDespesaBind {

    /**
     * Lazily created shared instance. The class has no other fields, so every result depends only
     * on the arguments passed in.
     */
    private static TelaDespesaBind telaDespesaBind;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static TelaDespesaBind getInstance() {
        if (telaDespesaBind == null) {
            telaDespesaBind = new TelaDespesaBind();
        }
        return telaDespesaBind;
    }

    /**
     * Realiza "bind" dos dados na tela para edicao.
     *
     * @param telaDespesas
     * @param despesa
     */
    public void bindTelaDespesas(TelaDespesas telaDespesas, Despesa despesa) {
        // Every helper checks which panel is mounted before writing. Calling them all is therefore
        // fine for any screen layout, and helpers whose panel is absent do nothing. The fornecedor
        // binding runs before the auxiliary panels, and the delete button is enabled last because
        // a saved despesa is now on screen.
        bindDadosDespesa(telaDespesas, despesa);
        bindDadosFornecedor(telaDespesas, despesa);
        bindDadosBem(telaDespesas, despesa);
        bindDescricaoBemDoado(telaDespesas, despesa);
        bindDadosDescricao(telaDespesas, despesa);
        bindDadosReciboEleitoralDoacoesFinanceiras(telaDespesas, despesa);
        bindDadosClassificacaoDespesa(telaDespesas, despesa);
        bindDadosDocumento(telaDespesas, despesa);
        telaDespesas.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
    }

    /**
     * Writes the description only when the first child of the top container is a
     * PnlDescricaoDespesa. bindDadosClassificacaoDespesa and bindDescricaoBemDoado probe the same
     * slot for other panel types, so the mounted panel decides which of the three writes.
     */
    private void bindDadosBem(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerAuxiliarTopo().getComponentCount() > 0) {
            Component conteinerAuxiliar = telaDespesas.getConteinerAuxiliarTopo().getComponent(0);
            if (conteinerAuxiliar instanceof PnlDescricaoDespesa) {
                PnlDescricaoDespesa pnlDescricaoDespesa = (PnlDescricaoDespesa) conteinerAuxiliar;
                pnlDescricaoDespesa.getTxtDescBem().setText(despesa.getDescricao());
            }
        }
    }

    private void bindDadosClassificacaoDespesa(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerAuxiliarTopo().getComponentCount() > 0) {
            Component conteinerAuxiliar = telaDespesas.getConteinerAuxiliarTopo().getComponent(0);
            if (conteinerAuxiliar instanceof PnlClassificacaoDespesa) {
                PnlClassificacaoDespesa pnlClassificacaoDespesa = (PnlClassificacaoDespesa) conteinerAuxiliar;
                // The natureza combo is selected from getDrdEstimado, not from getDrd, which goes
                // to the tipo despesa combo on the main screen.
                pnlClassificacaoDespesa.getCbxNaturezaRecurso().setSelectedItem(despesa.getDrdEstimado());
                // The stored receipt number is split by ReciboEleitoralUtil into a prefix field
                // and a number field. The same split is repeated by the recibo and bem doado
                // helpers.
                pnlClassificacaoDespesa.getTxtNrPrefixoReciboEleitoral().setText(
                        ReciboEleitoralUtil.getPrefixo(despesa.getNumeroReciboEleitoral()));
                pnlClassificacaoDespesa.getTxtNumeroReciboEleitoral().setText(
                        ReciboEleitoralUtil.getSufixo(despesa.getNumeroReciboEleitoral()));
            }
        }
    }

    /**
     * Shares the middle container slot with bindDadosReciboEleitoralDoacoesFinanceiras; only the
     * one matching the mounted panel type writes.
     */
    private void bindDadosDocumento(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerAuxiliarMeio().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerAuxiliarMeio().getComponent(0);
            if (component instanceof PnlDadosDocumentos) {
                PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) component;
                pnlDadosDocumentos.getCbxEspecieDocumento().setSelectedItem(despesa.getTipoDocumento());
                pnlDadosDocumentos.getTxtTipoDocumentoNumero().setText(despesa.getTipoDocumentoNumero());
                // The 'outros' description is filled regardless of which document kind was
                // selected above.
                pnlDadosDocumentos.getTxtTipoDocumentoDescricao().setText(despesa.getTipoDocumentoDescricaoOutros());
            }
        }
    }

    private void bindDadosReciboEleitoralDoacoesFinanceiras(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerAuxiliarMeio().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerAuxiliarMeio().getComponent(0);
            if (component instanceof PnlReciboEleitoral) {
                PnlReciboEleitoral pnlReciboEleitoral = (PnlReciboEleitoral) component;
                pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().setText(
                        ReciboEleitoralUtil.getPrefixo(despesa.getNumeroReciboEleitoral()));
                pnlReciboEleitoral.getTxtNrReciboEleitoral().setText(
                        ReciboEleitoralUtil.getSufixo(despesa.getNumeroReciboEleitoral()));
            }
        }
    }

    /**
     * These fields sit directly on the screen, so they are filled with no container check. The
     * date is formatted for display by DateUtils.formatarDataBr.
     */
    private void bindDadosDespesa(TelaDespesas telaDespesas, Despesa despesa) {
        telaDespesas.getCbxTipoDespesa().setSelectedItem(despesa.getDrd());
        telaDespesas.getTxtData().setText(DateUtils.formatarDataBr(despesa.getData()));
        telaDespesas.getTxtValor().setText(despesa.getValor());
    }

    /**
     * Nothing happens when the fornecedor container is empty or holds any other panel type.
     */
    private void bindDadosFornecedor(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerFornecedor().getComponent(0);
            if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
                bindPessoaFisicaJuridica(component, despesa);
            } else if (component instanceof PnlDoadorCandComite) {
                bindCandidatoComite(component, despesa);
                // For the candidate/committee layout the bem doado panel is bound here as well.
                // bindTelaDespesas also calls it directly, so in this layout its combo is
                // populated and selected twice with the same data.
                bindDescricaoBemDoado(telaDespesas, despesa);
            }
        }
    }

    /**
     * Reads the bottom container, unlike bindDadosBem, which writes the same description into a
     * top-container panel.
     */
    private void bindDadosDescricao(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerAuxiliarBaixo().getComponentCount() > 0) {
            Component conteinerDescricao = telaDespesas.getConteinerAuxiliarBaixo().getComponent(0);
            if (conteinerDescricao instanceof PnlDescricaoDespesa) {
                PnlDescricaoDespesa pnlDescricaoDespesa = (PnlDescricaoDespesa) conteinerDescricao;
                pnlDescricaoDespesa.getTxtDescBem().setText(despesa.getDescricao());
            }
        }
    }

    private void bindDescricaoBemDoado(TelaDespesas telaDespesas, Despesa despesa) {
        if (telaDespesas.getConteinerAuxiliarTopo().getComponentCount() > 0) {
            Component conteinerAuxiliar = telaDespesas.getConteinerAuxiliarTopo().getComponent(0);
            if (conteinerAuxiliar instanceof PnlDescricaoBemDoado) {
                PnlDescricaoBemDoado pnlDescricaoBemDoado = (PnlDescricaoBemDoado) conteinerAuxiliar;
                // The combo is populated from the despesa before the linked bem imobilizado is
                // selected, so the list is filled first and the next line selects within it.
                PopularComboBemDoadoAction.getInstance().populate(pnlDescricaoBemDoado.getCbxDescricaoBemDoado(), despesa);
                pnlDescricaoBemDoado.getCbxDescricaoBemDoado().setSelectedItem(despesa.getLancamentoBemImobilizado());
                pnlDescricaoBemDoado.getTxtNrPrefixoReciboEleitoral().setText(
                        ReciboEleitoralUtil.getPrefixo(despesa.getNumeroReciboEleitoral()));
                pnlDescricaoBemDoado.getTxtNumeroReciboEleitoral().setText(
                        ReciboEleitoralUtil.getSufixo(despesa.getNumeroReciboEleitoral()));
            }
        }
    }

    /**
     * The component is cast to PnlOrgao without a check, so callers must pass the doador
     * container's child for committee or directorate payees. The diretorio is stored on the panel
     * before its combos and CNPJ are filled.
     */
    private void bindOrgao(Component component, PessoaDiretorioPartidario diretorioPartidario) {
        PnlOrgao pnlOrgao = (PnlOrgao) component;
        pnlOrgao.setDiretorioPartidario(diretorioPartidario);
        pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
        pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());

        /* SELECIONO O UF E MUNICIPIO COM BASE NO UE DO DIRETORIO */
        if (diretorioPartidario.getUe().toString().length() == 2) {
            // A Ue whose toString has exactly 2 characters goes straight into the UF combo, and
            // the municipio combo is not touched.
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
        } else {
            // Any other Ue is put in the municipio combo, and its getUeSuperior is put in the UF
            // combo first.
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
            pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
        }
        // Runs after the diretorio and all combos are set. Afterwards the four identifying combos
        // are disabled, so only the remaining fields stay editable.
        pnlOrgao.createNumeroReciboEleitoral();
        pnlOrgao.getCbxUf().setEnabled(false);
        pnlOrgao.getCbxMunicipio().setEnabled(false);
        pnlOrgao.getCbxOrgao().setEnabled(false);
        pnlOrgao.getCbxPartido().setEnabled(false);
    }

    /**
     * Realiza o bind do componente de Pessoa Fisica/Juridica.
     *
     * @param component
     * @param despesa
     */
    private void bindPessoaFisicaJuridica(Component component, Despesa despesa) {
        PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
        Pessoa favorecido = despesa.getFavorecido();
        // A null favorecido, or a TipoPessoaEnum outside the four branches below, leaves the panel
        // unchanged.
        if (favorecido != null) {
            if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.FISICA)) {
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
                bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido);
            } else if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.JURIDICA)) {
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
                bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido);
            } else if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.CANDIDATO)) {
                // A candidate payee is shown under 'Pessoa física'. Its fields are filled from the
                // result of PessoaUtils.verificarTipoPessoa with PessoaFisica.class rather than
                // from the candidate object itself.
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
                bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, PessoaUtils
                        .verificarTipoPessoa(favorecido, PessoaFisica.class));
            } else if (favorecido.getTipoPessoa().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO) || favorecido.getTipoPessoa().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
                pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
                bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido);
            }
        }
    }

    /**
     * Bind dos campos de pessoa fisica/juridica.
     *
     * @param pnlFornecedorPessoaFisicaJuridica
     * @param favorecido
     */
    public void bindPessoaFisicaJuridicaCampos(PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica, Pessoa favorecido) {
        // Public, so other screens can reuse it. The favorecido is stored on the panel before any
        // visible field is filled.
        pnlFornecedorPessoaFisicaJuridica.setPessoaFisicaJuridica(favorecido);
        Ue ue = favorecido.getUe();
        // With a null Ue, both the UF and municipio combos keep their current values and enabled
        // states.
        if (ue != null) {
            // A 2-character Ue selects and locks the UF but leaves municipio enabled, so a
            // municipality can still be chosen. A longer Ue fills both combos and locks both.
            if (ue.toString().length() == 2) {
                pnlFornecedorPessoaFisicaJuridica.getCbxUf().setSelectedItem(ue);
                pnlFornecedorPessoaFisicaJuridica.getCbxUf().setEnabled(false);
                pnlFornecedorPessoaFisicaJuridica.getCbxMunicipio().setEnabled(true);
            } else {
                pnlFornecedorPessoaFisicaJuridica.getCbxUf().setSelectedItem(ue.getUeSuperior());
                pnlFornecedorPessoaFisicaJuridica.getCbxMunicipio().setSelectedItem(ue);
                pnlFornecedorPessoaFisicaJuridica.getCbxUf().setEnabled(false);
                pnlFornecedorPessoaFisicaJuridica.getCbxMunicipio().setEnabled(false);
            }
        }
        // The CPF/CNPJ field stays editable, but the name is disabled once filled.
        pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setText(favorecido.getNumeroCpfCnpj());
        pnlFornecedorPessoaFisicaJuridica.getTxtNome().setText(favorecido.getNome());
        pnlFornecedorPessoaFisicaJuridica.getTxtNome().setEnabled(false);
    }

    /**
     * Realiza o bind do componente de candidato/comite.
     *
     * @param component
     * @param despesa
     */
    private void bindCandidatoComite(Component component, Despesa despesa) {
        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
        // candidato
        if (despesa.getFavorecido().getTipoPessoa().equals(TipoPessoaEnum.CANDIDATO)) {
            pnlDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDoadorCandComite.CANDIDATO);
            PnlCandidato pnlCandidato = (PnlCandidato) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
            PessoaCandidato candidato = (PessoaCandidato) despesa.getFavorecido();
            pnlCandidato.setCandidato(candidato);
            pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());
            // Unlike the fornecedor and órgão bindings, the candidate's Ue is always treated as a
            // municipality: its superior goes to UF, and the Ue itself goes to municipio, with no
            // 2-character check.
            pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
            pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
            pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
            // String.valueOf turns the candidate number into text; for example, 12345 becomes
            // "12345".
            pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
            pnlCandidato.getTxtNumeroCnpj().setText(candidato.getNumeroCnpj());

            // Candidature, UF, municipio, name and number are locked, while the CNPJ field stays
            // editable. createNumeroReciboEleitoral runs only after the candidate and all fields
            // are set.
            pnlCandidato.getCbxCandidaturaCandidato().setEnabled(false);
            pnlCandidato.getCbxUfCandidato().setEnabled(false);
            pnlCandidato.getCbxMunicipioCandidato().setEnabled(false);
            pnlCandidato.getTxtNomeCandidato().setEnabled(false);
            pnlCandidato.getTxtNumeroCandidato().setEnabled(false);
            pnlCandidato.createNumeroReciboEleitoral();
        } else {
            // comite
            if (despesa.getFavorecido().getTipoPessoa().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
                pnlDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDoadorCandComite.COMITE);
                // The committee is passed to bindOrgao, which takes a PessoaDiretorioPartidario,
                // so committees and directorates share the same panel filling and locking logic.
                PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) despesa.getFavorecido();
                bindOrgao(pnlDoadorCandComite.getConteinerDoador().getComponent(0), comiteFinanceiro);
            } else {// diretorio
                // A favorecido of any other type selects nothing and leaves the
                // candidate/committee panel unchanged.
                if (despesa.getFavorecido().getTipoPessoa().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {
                    pnlDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDoadorCandComite.DIRETORIO);
                    PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) despesa.getFavorecido();
                    bindOrgao(pnlDoadorCandComite.getConteinerDoador().getComponent(0), diretorioPartidario);
                }
            }
        }
    }
}
