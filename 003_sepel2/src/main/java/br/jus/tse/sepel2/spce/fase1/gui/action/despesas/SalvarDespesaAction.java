/*
 * Saves an expense entered on the expenses screen, whether a new one or an edit, when the user
 * presses save. The handler first runs the required-field checks, the detail-panel check and the
 * air-ticket check, then binds the screen into a Despesa. It then routes the Despesa to one of
 * four AplicacaoDespesa operations, depending on whether it already has an id and whether it
 * refunds a revenue. On success it shows a dialog and either keeps the screen open to add a
 * receipt, clears it, or opens the donations screen. Failures are turned into dialogs, field focus
 * and log entries by the catch blocks.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlBensPermanentes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlDetalhamentoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoAguaEnergia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoCuponFiscal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlNumeroDocumento;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.MensagensUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SalvarDespesaAction implements ActionListener {

    /**
     * The screen shared by every method here: its combos, containers and tabs are read for
     * validation, and its Despesa is bound, saved and used for error handling.
     */
    private final TelaDespesas telaDespesas;

    public SalvarDespesaAction(TelaDespesas telaDespesas) {
        this.telaDespesas = telaDespesas;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Validation runs before binding, so nothing is bound or persisted until every check
        // passes. Any failed check leaves the method through one of the catch blocks.
        try {

            validaObrigatorio();
            validaPnlDetalhamentoDespesa();

            // Passagens validation gets the air-ticket detail panel and the tab container, so it
            // can work on the tab holding the tickets.
            ValidarPassagemAereaAction.getInstance(telaDespesas.getPnlDetalhamentoPassagens(), telaDespesas.getConteinerAbas()).validaPassagens();

            // The boolean returned for the value field is discarded, so this call can affect the
            // flow only by throwing.
            MoedaUtil.isTamanhoSatisfatorio(telaDespesas.getTxtValor());

            // Builds the Despesa from the screen's fields; the true flag is passed through to
            // DespesaBind unchanged.
            Despesa despesa = DespesaBind.getInstance().bind(telaDespesas, true);
            // Hands the freshly bound Despesa back to the screen before it is saved.
            telaDespesas.configurarDespesa(despesa);

            AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

            // Refund mode is decided by the screen's TipoDRDEstimavelEnum, not by the selected
            // DRD. It chooses between the revenue-refund service calls and the ordinary expense
            // calls.
            boolean isDevolucaoReceita = TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(telaDespesas.getTipoDRDEstimavelEnum());

            // Read once here and used only in the refund branches and by perguntaComprovante.
            Receita receitaDevolucao = telaDespesas.getReceitaDevolucao();

            // A null id means the Despesa has never been persisted, so it is inserted. Otherwise
            // the existing record is altered. Each case splits again on refund mode, giving four
            // service calls, all for the current prestador from the session.
            if (despesa.getId() == null) {

                if (isDevolucaoReceita) {

                    aplicacaoDespesa.devolverReceita(receitaDevolucao, despesa, PrestadorSession.getPrestadorContaAtual());

                } else {

                    aplicacaoDespesa.inserirDespesa(despesa, PrestadorSession.getPrestadorContaAtual(), telaDespesas.getTipoDRDEstimavelEnum());
                }

            } else {

                if (isDevolucaoReceita) {

                    aplicacaoDespesa.alterarDevolucaoReceita(receitaDevolucao, despesa, PrestadorSession.getPrestadorContaAtual());

                } else {

                    aplicacaoDespesa.alterarDespesa(despesa, PrestadorSession.getPrestadorContaAtual(), telaDespesas.getTipoDRDEstimavelEnum());

                }
            }

            // The success dialog is modal, so the follow-up in perguntaComprovante runs only after
            // the user dismisses it.
            JOptionPane.showMessageDialog(telaDespesas, getMensagem(), "Sucesso", JOptionPane.INFORMATION_MESSAGE);

            perguntaComprovante(e, isDevolucaoReceita, receitaDevolucao);

        } catch (PrestadorJaCadastradoException ex) {

            // Shown with its own message in an error dialog and then logged. Unlike the
            // Sepel2RuntimeException path, no panel is inspected or focused.
            JOptionPane.showMessageDialog(telaDespesas, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(SalvarDespesaAction.class, null, ex);

        } catch (Sepel2RuntimeException ex) {

            // Runtime errors from the service or from the permanent-goods checks are handed to the
            // panel-aware handler, which can point the user at the field involved.
            tratarSepel2Exception(ex);

        } catch (Exception ex) {
            // Everything else lands here, including the plain Exception raised when detail fields
            // were typed but not added. The message is shown through TratarSepel2Exception and the
            // exception is logged.
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaDespesas, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarDespesaAction.class, null, ex);
        }
    }

    /**
     * Decides what the screen does after a successful save, based on the receipt-button
     * configuration the screen computes.
     */
    private void perguntaComprovante(ActionEvent e, boolean isDevolucaoReceita, Receita receitaDevolucao) {
        BotaoAdicionarComprovanteConfig configComprovante = telaDespesas.configurarBotaoAddComprovante();

        // When the configuration asks to keep the screen open for a receipt, nothing else happens,
        // so the saved data stays visible.
        if (!configComprovante.isManterTelaParaAdicionarComprovante()) {
            if (isDevolucaoReceita) {
                // A non-null donations-entry screen means that screen is already open, so only
                // this form is cleared. Otherwise the donations screen is opened on the main
                // window with the refunded revenue.
                if (telaDespesas.getTelaLancamentoDoacoes() != null) {
                    new LimpaCamposAction(telaDespesas).actionPerformed(e);
                } else {
                    new AbrirTelaDoacoesAction(PrestadorSession.getTelaPrincipal(), receitaDevolucao).actionPerformed(e);
                }
            } else {
                // Totals are recalculated only when the selected item is a DRD, because the first
                // entry of the combo may be a placeholder. The fields are cleared afterwards.
                Object obj = telaDespesas.getCbxTipoDespesa().getSelectedItem();
                if (obj instanceof DRD) {
                    telaDespesas.calculaTotais((DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem());
                }
                new LimpaCamposAction(telaDespesas).actionPerformed(e);
            }
        }
    }

    /**
     * Required-field checks, run in a fixed order: expense type, date, supplier or donor panel,
     * document panel, then the tab-specific value checks. The first missing field throws with a
     * message naming it.
     */
    private void validaObrigatorio() throws Sepel2Exception {

        /**
         * Aba Despesas
         */
        if (telaDespesas.getCbxTipoDespesa().getSelectedIndex() == 0) {
            throw new Sepel2Exception(MensagensUtil.campoObrigatorio(telaDespesas.getLblTipo().getText()));
        }
        // The date is checked only when its field is visible. The error text depends on refund
        // mode, reporting a bad refund date or a bad contract date.
        if (telaDespesas.getTxtData().isVisible()) {
            if (!DateUtils.isDataBrValida(telaDespesas.getTxtData().getText())) {
                throw new Sepel2Exception(TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(telaDespesas.getTipoDRDEstimavelEnum()) ? "Data da Devolução Inválida." : "Data da Contratação Inválida.");
            }
        }

        // Reached only after the index-0 check above, so a real entry is selected. That entry is
        // then treated as a DRD for the rest of the checks.
        DRD drd = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();

        // Only the first component of the supplier container is inspected, since the screen swaps
        // whole panels in and out of that slot.
        if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {

            Component componenteConteinerFornecedor = telaDespesas.getConteinerFornecedor().getComponent(0);

            if (componenteConteinerFornecedor instanceof PnlDadosDoadorCandComite) {

                PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) componenteConteinerFornecedor;

                // The destination combo is required, at a non-zero index, only for the three DRD
                // kinds that are donations to other filers. For other DRDs index 0 is accepted.
                if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedIndex() == 0 && (drd.isDRDDoacoesBensPermanentesOutrosPrestadores() || drd.isDRDDoacoesOutrosBensServicos() || drd.isDRDDoacoesFinanceirasOutrosPrestadores())) {
                    throw new Sepel2Exception("Favor selecionar o Destino da Doação!");
                }

                // The donor slot holds either a candidate panel or a party-organ panel, and each
                // kind has its own list of required fields.
                Component componentDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);

                if (componentDoador instanceof PnlCandidato) {

                    PnlCandidato pnlCandidato = (PnlCandidato) componentDoador;
                    // The mask is stripped before the emptiness check, so a field showing only
                    // mask punctuation still counts as empty.
                    if (StringUtils.retirarMascaraCpfCnpj(pnlCandidato.getTxtNumeroCnpj().getText()).trim().isEmpty()) {
                        throw new Sepel2Exception("O campo CNPJ é obrigatório!");
                    }
                    if (pnlCandidato.getTxtNomeCandidato().getText().isEmpty()) {
                        throw new Sepel2Exception("O campo Nome do Candidato é obrigatório!");
                    }
                    if (pnlCandidato.getCbxCandidaturaCandidato().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Candidatura é obrigatório!");
                    }
                    if (pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()) {
                        throw new Sepel2Exception("O campo Número do Candidato é obrigatório!");
                    }
                    if (pnlCandidato.getCbxUfCandidato().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Unidade Eleitoral é obrigatório!");
                    }
                    // The municipality is required only when its combo is visible, so the
                    // visibility set by the UF selection decides the rule.
                    if (pnlCandidato.getCbxMunicipioCandidato().isVisible() && pnlCandidato.getCbxMunicipioCandidato().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Município Eleitoral é obrigatório!");
                    }

                } else if (componentDoador instanceof PnlOrgao) {

                    PnlOrgao pnlOrgao = (PnlOrgao) componentDoador;
                    if (StringUtils.retirarMascaraCpfCnpj(pnlOrgao.getTxtNumeroCnpj().getText()).trim().isEmpty()) {
                        throw new Sepel2Exception("O campo CNPJ é obrigatório!");
                    }
                    if (pnlOrgao.getCbxOrgao().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Tipo do Órgão é obrigatório!");
                    }
                    if (pnlOrgao.getCbxPartido().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Partido é obrigatório!");
                    }
                    if (pnlOrgao.getCbxUf().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Unidade Eleitoral é obrigatório!");
                    }
                    // Same visibility rule as the candidate panel: the organ's municipality is
                    // required only while its combo is shown.
                    if (pnlOrgao.getCbxMunicipio().isVisible() && pnlOrgao.getCbxMunicipio().getSelectedIndex() == 0) {
                        throw new Sepel2Exception("O campo Município Eleitoral é obrigatório!");
                    }
                }
            } else if (componenteConteinerFornecedor instanceof PnlFornecedorPessoaFisicaJuridica) {

                PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) componenteConteinerFornecedor;

                // When the DRD code equals 20370000, the CPF, CNPJ and name checks are all
                // skipped.
                if (!"20370000".equals(drd.getCodigo())) {

                    // The supplier type is matched by its displayed text. A selected item other
                    // than these two labels skips the identity checks entirely.
                    if (pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().getSelectedItem().equals("Pessoa física")) {
                        if (StringUtils.retirarMascaraCpfCnpj(pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpf().getText()).trim().isEmpty()) {
                            throw new Sepel2Exception("O campo CPF é obrigatório!");
                        }
                        if (pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText().isEmpty()) {
                            throw new Sepel2Exception("O campo Nome é obrigatório!");
                        }
                    } else if (pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().getSelectedItem().equals("Pessoa jurídica")) {
                        if (StringUtils.retirarMascaraCpfCnpj(pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCnpj().getText()).trim().isEmpty()) {
                            throw new Sepel2Exception("O campo CNPJ é obrigatório!");
                        }
                        if (pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText().isEmpty()) {
                            throw new Sepel2Exception("O campo Nome é obrigatório!");
                        }
                    }
                }

            }

        }

        // Only the first component of the document container is inspected. A recibo eleitoral
        // panel there falls through without checks.
        if (telaDespesas.getConteinerDocumento().getComponentCount() > 0) {
            Component conteinerDocumento = telaDespesas.getConteinerDocumento().getComponent(0);

            if (conteinerDocumento instanceof PnlDadosDocumentos) {
                PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) conteinerDocumento;

                @SuppressWarnings("rawtypes")
                JComboBox cbxEspecieDocumento = pnlDadosDocumentos.getCbxEspecieDocumento();
                // Stays null when the selected item is not a TipoDocumento, for example a
                // placeholder. The OUTRO-description rule below is then skipped.
                TipoDocumento tipoDocumento = null;
                if (cbxEspecieDocumento.getSelectedItem() instanceof TipoDocumento) {
                    tipoDocumento = (TipoDocumento) cbxEspecieDocumento.getSelectedItem();
                }

                if (cbxEspecieDocumento.getSelectedIndex() == 0) {
                    throw new Sepel2Exception("O campo Espécie do Documento é obrigatório!");
                }

                if (pnlDadosDocumentos.getPnlDocumentos().getComponentCount() > 0) {
                    Component componentPnlDocumentos = pnlDadosDocumentos.getPnlDocumentos().getComponent(0);

                    if (componentPnlDocumentos instanceof PnlNumeroDocumento) {
                        PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) componentPnlDocumentos;
                        // An empty description counts only while its field is visible. For
                        // example, an empty number with a visible empty description gives the
                        // combined message. An empty number alone gives the number message. A
                        // filled number with a visible empty description fails only for the OUTRO
                        // document type.
                        boolean numeroDocumentoEmpty = (pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText().trim().isEmpty());
                        boolean descricaoEmpty = (pnlNumeroDocumento.getTxtTipoDocumentoDescricao().getText().trim().isEmpty());
                        descricaoEmpty = descricaoEmpty & pnlNumeroDocumento.getTxtTipoDocumentoDescricao().isVisible();

                        if (numeroDocumentoEmpty && descricaoEmpty) {
                            throw new Sepel2Exception("O campo Nº Documento é obrigatório!\n" + " * O campo Descrição é obrigatório!");
                        }
                        if (numeroDocumentoEmpty) {
                            throw new Sepel2Exception("O campo Nº Documento é obrigatório!");
                        }

                        if (tipoDocumento != null && TipoDocumento.TIPO_DOCUMENTO_OUTRO.equals(tipoDocumento.getCodigo())) {
                            if (descricaoEmpty) {
                                throw new Sepel2Exception("O campo Descrição é obrigatório!");
                            }
                        }
                    }

                    // Each document panel type has its own required fields. Utility bills need a
                    // number and a month/year, fiscal coupons need the COO, and invoices need a
                    // number.
                    if (componentPnlDocumentos instanceof PnlDocumentoAguaEnergia) {

                        PnlDocumentoAguaEnergia pnlDocumentoAguaEnergia = (PnlDocumentoAguaEnergia) componentPnlDocumentos;

                        if (pnlDocumentoAguaEnergia.getTxtTipoDocumentoNumero().getText().trim().isEmpty()) {
                            throw new Sepel2Exception("O campo Nº Documento é obrigatório!");
                        }

                        if (pnlDocumentoAguaEnergia.getTxtMesAno().getText().trim().isEmpty()) {
                            throw new Sepel2Exception("O campo Mês/Ano é obrigatório!");
                        }

                    }

                    if (componentPnlDocumentos instanceof PnlDocumentoCuponFiscal) {

                        PnlDocumentoCuponFiscal pnlDocumentoCuponFiscal = (PnlDocumentoCuponFiscal) componentPnlDocumentos;

                        if (pnlDocumentoCuponFiscal.getTxtNumeroCOO().getText().trim().isEmpty()) {
                            throw new Sepel2Exception("O campo Nº Documento (COO) é obrigatório!");
                        }
                    }

                    if (componentPnlDocumentos instanceof PnlDocumentoNotaFiscal) {

                        PnlDocumentoNotaFiscal pnlDocumentoNotaFiscal = (PnlDocumentoNotaFiscal) componentPnlDocumentos;

                        if (pnlDocumentoNotaFiscal.getTxtTipoDocumentoNumero().getText().trim().isEmpty()) {
                            throw new Sepel2Exception("O campo Nº Documento é obrigatório!");
                        }
                    }
                }
            }
        }

        // The value checked is the one already held by the screen's Despesa, not the value text
        // field. Index 1 of the tab container is selected before throwing, so the user lands on
        // the detail tab to complete it.
        if (drd.isDRDDoacoesBensPermanentesOutrosPrestadores() || drd.isDRDDoacoesOutrosBensServicos()) {
            if (telaDespesas.getDespesa().getValor() == null || BigDecimal.ZERO.equals(telaDespesas.getDespesa().getValor())) {
                telaDespesas.getConteinerAbas().setSelectedIndex(1);
                throw new Sepel2Exception("Favor preencher todos os campos da aba Detalhamento do Bem ou Serviço!");
            }
        } else if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {

            // Financial donations to other filers instead need the source-origin and payment-form
            // combos away from their first entry.
            if (telaDespesas.getCbxTipoFonteOrigem().getSelectedIndex() == 0 || telaDespesas.getCbxFormaPagamento().getSelectedIndex() == 0) {
                telaDespesas.getConteinerAbas().setSelectedIndex(1);
                throw new Sepel2Exception("Favor preencher a aba Dados da Transferência!");
            }

        } else {

            // A null or zero value fails for every other DRD, except for refunds and air-ticket
            // DRDs. Air tickets are checked separately by the passagens validation.
            if (!telaDespesas.getTipoDRDEstimavelEnum().isDespesaDevolucao() && (telaDespesas.getDespesa().getValor() == null || BigDecimal.ZERO.equals(telaDespesas.getDespesa().getValor())) && !drd.isDRDPassagensAereas()) {
                telaDespesas.getConteinerAbas().setSelectedIndex(1);
                throw new Sepel2Exception("Favor preencher a aba Detalhamento da Despesa!");
            }

        }

    }

    /**
     * Catches detail data typed but not yet added to the list, and the required fields of the
     * permanent-goods panel. It looks only at the first component of the detail container.
     */
    private void validaPnlDetalhamentoDespesa() throws Exception {

        if (telaDespesas.getConteinerDetalharDespesa().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerDetalharDespesa().getComponent(0);
            if (component instanceof PnlDetalhamentoDespesa) {

                PnlDetalhamentoDespesa pnlDetalhamentoDespesa = (PnlDetalhamentoDespesa) component;

                // The non-short-circuit & makes this true only when the description, the quantity
                // and the unit-value label are all non-empty. Pending data is flagged only when
                // all three hold something.
                boolean camposDetalhamentoDespesaPreenchidos =
                        !pnlDetalhamentoDespesa.getTxtDescricao().getText().isEmpty()
                                & !pnlDetalhamentoDespesa.getTxtQuantidade().getText().isEmpty()
                                & !pnlDetalhamentoDespesa.getLblValorUnitario().getText().isEmpty();

                if (camposDetalhamentoDespesaPreenchidos) {
                    throw new Exception("Existem dados editados no(s) campo(s) de detalhamento da despesa que não foram adicionados.\n" +
                            "Clique no botão \"Adicionar\" se desejar salvar as alterações efetuadas no \"Detalhamento da despesa\",\n" +
                            "e posteriormente, clique no botão \"Gravar\".");
                }

            } else if (component instanceof PnlBensPermanentes && (
                    !"20240000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
                            && !"30020000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
                            && !"20320000".equals(telaDespesas.getDespesa().getDrd().getCodigo())
            )) {

                // This branch runs only when the Despesa's DRD code is none of 20240000, 30020000
                // and 20320000. It then requires a bem selection other than index 0 and a
                // non-blank quantity, reporting each by its label text.
                PnlBensPermanentes pnlBensPermanentes = (PnlBensPermanentes) component;

                if (pnlBensPermanentes.getCbxDescricaoBemDoado().getSelectedIndex() == 0) {
                    throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio(pnlBensPermanentes.getLblDescricaoBemDoado().getText()));
                }
                if (pnlBensPermanentes.getTxtQuantidade().getText().trim().isEmpty()) {
                    throw new Sepel2RuntimeException(MensagensUtil.campoObrigatorio(pnlBensPermanentes.getLblQuantidade().getText()));
                }
            }
        }
    }

    /**
     * Finds which input panels are currently on screen, so the shared handler can relate the error
     * to one of them. Panels that are absent stay null in the array.
     */
    private void tratarSepel2Exception(Sepel2RuntimeException ex) throws HeadlessException {
        PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = null;
        PnlCandidato pnlCandidato = null;
        PnlOrgao pnlOrgao = null;
        PnlDadosDocumentos pnlDadosDocumentos = null;
        PnlReciboEleitoral pnlReciboEleitoral = null;

        if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerFornecedor().getComponent(0);

            // The supplier slot may hold a supplier panel or one of two donor-panel types, and
            // each donor panel nests a candidate or organ panel in its own slot.
            if (component instanceof PnlFornecedorPessoaFisicaJuridica) {
                pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;
            } else if (component instanceof PnlDoadorCandComite) {
                PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) component;
                if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
                    Component component1 = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
                    if (component1 instanceof PnlCandidato) {
                        pnlCandidato = (PnlCandidato) component1;
                    } else if (component1 instanceof PnlOrgao) {
                        pnlOrgao = (PnlOrgao) component1;
                    }
                }
            } else if (component instanceof PnlDadosDoadorCandComite) {
                PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
                if (pnlDadosDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
                    Component component1 = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
                    if (component1 instanceof PnlCandidato) {
                        pnlCandidato = (PnlCandidato) component1;
                    } else if (component1 instanceof PnlOrgao) {
                        pnlOrgao = (PnlOrgao) component1;
                    }
                }
            }
        }

        // The document slot holds either the document panel or the recibo eleitoral panel, and
        // each is recorded for the handler.
        if (telaDespesas.getConteinerDocumento().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerDocumento().getComponent(0);

            if (component instanceof PnlDadosDocumentos) {
                pnlDadosDocumentos = (PnlDadosDocumentos) component;
            } else if (component instanceof PnlReciboEleitoral) {
                pnlReciboEleitoral = (PnlReciboEleitoral) component;
            }
        }

        // The array has a fixed order of five panels: supplier, candidate, organ, documents,
        // receipt. Any of them may be null. It is passed with the screen's Despesa and this action
        // to the shared handler.
        JPanel[] panels = new JPanel[]{pnlFornecedorPessoaFisicaJuridica, pnlCandidato, pnlOrgao, pnlDadosDocumentos,
                pnlReciboEleitoral};
        TratarSepel2Exception.tratar(telaDespesas, panels, telaDespesas.getDespesa(), ex, this);

        // When the exception text contains CNPJ after its first character, focus moves to the CNPJ
        // field. The organ panel takes precedence over the candidate panel.
        if (ex.toString().indexOf("CNPJ") > 0) {

            if (pnlOrgao != null) {
                pnlOrgao.getTxtNumeroCnpj().grabFocus();
            } else if (pnlCandidato != null) {
                pnlCandidato.getTxtNumeroCnpj().grabFocus();
            }
        }
    }

    /**
     * Supplies the text of the success dialog shown after a save.
     */
    private String getMensagem() {
        return TipoDRDEstimavelEnum.DESPESA.equals(telaDespesas.getTipoDRDEstimavelEnum()) ? "Dados gravados com sucesso." : "Dados gravados com sucesso.";
    }

}
