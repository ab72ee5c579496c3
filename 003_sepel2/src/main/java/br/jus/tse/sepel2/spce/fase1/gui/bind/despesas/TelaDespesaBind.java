/*
 * Fills an expense-editing screen from a saved Despesa. It checks the input, adjusts the
 * expense-type combo for two DRD codes, then copies the expense data, receipt number, supplier or
 * candidate/committee/party-body details, document, payments, permanent goods and air-ticket
 * details into the screen's panels. Each panel helper reads the first component of one of the
 * screen's containers and acts only when that container is not empty, and usually only when the
 * component is of the expected panel type. Many bound fields are then disabled. Call order inside
 * bindTelaDespesas matters: the type combo is locked in bindDadosDespesa and its final state is
 * set later, and the installment table is filled before its first row is read.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboTipoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.parcelamento.SelecionarParcelamentoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlBensPermanentes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.documento.PnlDocumentoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.Component;
import java.security.InvalidParameterException;

public class TelaDespesaBind {

  /**
   * Shared instance handed out by getInstance; the class keeps no other state, so callers share
   * one binder.
   */
  private static TelaDespesaBind telaDespesaBind;

  /**
   * Creates the shared instance on the first call and returns that same object on later calls.
   */
  public static TelaDespesaBind getInstance() {
    if(telaDespesaBind == null) {
      telaDespesaBind = new TelaDespesaBind();
    }
    return telaDespesaBind;
  }

  /**
   * Loads a saved expense into the screen. Throws InvalidParameterException when the expense or
   * its DRD is null, before any component is touched.
   */
  public void bindTelaDespesas(TelaDespesas telaDespesas, Despesa despesa) {
    if(despesa == null) {
      throw new InvalidParameterException("Informe a despesa para carregar a tela!");
    }

    if(despesa.getDrd() == null) {
      throw new InvalidParameterException("Informe a DRD da despesa para carregar a tela!");
    }

    // Starts editable unless the screen's refund revenue has an own-resources DRD; a null refund
    // revenue makes the check false, so the combo starts editable.
    boolean ativarTipoDespesa = !verificarDevolucaoRecursosProprios(telaDespesas.getReceitaDevolucao());
    boolean ativarDataDespesa = true;

    // For these two codes the type combo is repopulated from the screen's estimable-DRD enum and
    // kept read-only; the second code also leaves the date field disabled. The two populate
    // overloads take the boolean in different argument positions.
    switch(despesa.getDrd().getCodigo()) {
      case "20370000":
        ativarTipoDespesa = false;
        PopularComboTipoDespesaAction.getInstance().populate(telaDespesas.getCbxTipoDespesa(), telaDespesas.getTipoDRDEstimavelEnum(), true);
        break;
      case "20410000":
        ativarTipoDespesa = false;
        ativarDataDespesa = false;
        PopularComboTipoDespesaAction.getInstance().populate(telaDespesas.getCbxTipoDespesa(), true, telaDespesas.getTipoDRDEstimavelEnum());
        break;
      default:
        break;
    }

    // Runs before the helpers below, which read panels out of the screen's containers and skip any
    // container that is empty.
    telaDespesas.configurarDespesa(despesa);

    // Guarded so that an empty source-origin combo is left untouched.
    if(telaDespesas.getCbxTipoFonteOrigem().getItemCount() > 0) {
      telaDespesas.getCbxTipoFonteOrigem().setSelectedIndex(0);
    }

    bindDadosDespesa(telaDespesas, despesa, ativarDataDespesa);
    bindDadosReciboEleitoral(telaDespesas, despesa);
    bindDadosFornecedor(telaDespesas, despesa);
    bindDadosDocumento(telaDespesas, despesa);

    // The delete button is enabled so the loaded expense can be removed.
    telaDespesas.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
    // Comes after bindDadosDespesa, which disabled the combo, so this line decides the combo's
    // final state.
    telaDespesas.getCbxTipoDespesa().setEnabled(ativarTipoDespesa);
    telaDespesas.abrirTelaDetalharBensServico();
    // Payments are bound after the detail view is opened and before the installment check below,
    // which reads the table's first row.
    bindDadosPagamento(telaDespesas, despesa);
    bindPnlBensPermanentes(telaDespesas, despesa);

    // For this DRD code the first installment row is bound as if it had been clicked. The date
    // field and its label are shown only when the screen reports the other-resources case.
    if(telaDespesas.getCbxTipoDespesa().getSelectedItem() instanceof DRD) {
      DRD drd = (DRD) telaDespesas.getCbxTipoDespesa().getSelectedItem();
      if("20240000".equals(drd.getCodigo())) {
        new SelecionarParcelamentoTabelaMouseClicked(telaDespesas).
            bindParcelamento((Parcelamento) telaDespesas.getTblParcelamentos().getPrimeiraLinha());
        telaDespesas.getTxtData().setVisible(telaDespesas.isOutrosRecursos());
        telaDespesas.getLblDataContratacao().setVisible(telaDespesas.isOutrosRecursos());
      }
    }

    telaDespesas.setCarregouDevolucao(true);

    // Air-ticket details are bound only when the screen has that panel; TelaPassagemAereaBind then
    // also checks the panel's own DRD.
    if(telaDespesas.getPnlDetalhamentoPassagens() != null) {
      TelaPassagemAereaBind.getInstance().bind(despesa, telaDespesas.getPnlDetalhamentoPassagens());
    }
  }

  /**
   * Fills the permanent-goods panel from the expense's first BemServico only; later items are not
   * read. The description combo is disabled. If setting the stored good does not leave a
   * BemServico selected, the good is added to the combo and selected again, so it still shows when
   * it is not among the combo's entries. The panel receives the BemServico last.
   */
  private void bindPnlBensPermanentes(TelaDespesas telaDespesas, Despesa despesa) {
    if(telaDespesas.getConteinerDetalharDespesa() != null && telaDespesas.getConteinerDetalharDespesa().getComponentCount() > 0) {
      Component component = telaDespesas.getConteinerDetalharDespesa().getComponent(0);
      if(component instanceof PnlBensPermanentes) {
        PnlBensPermanentes pnlBensPermanentes = (PnlBensPermanentes) component;
        if(despesa.hasBemServico()) {
          BemServico bemServico = despesa.getBemServicos().get(0);

          pnlBensPermanentes.getCbxDescricaoBemDoado().setEnabled(false);
          pnlBensPermanentes.getCbxDescricaoBemDoado().setSelectedItem(bemServico.getBemServicoImobilizado());
          pnlBensPermanentes.getTxtQuantidadeDisponivel().setText(bemServico.getQuantidadeDisponivel());
          pnlBensPermanentes.getLblValorUnitario().setText(MoedaUtil.bigDecimalToString(bemServico.getValorUnitario()));

          if(!(pnlBensPermanentes.getCbxDescricaoBemDoado().getSelectedItem() instanceof BemServico)) {
            pnlBensPermanentes.getCbxDescricaoBemDoado().addItem(bemServico.getBemServicoImobilizado());
            pnlBensPermanentes.getCbxDescricaoBemDoado().setSelectedItem(bemServico.getBemServicoImobilizado());
          }

          pnlBensPermanentes.getTxtQuantidade().setText(bemServico.getQuantidade());
          pnlBensPermanentes.getLblValorTotal().setText(MoedaUtil.bigDecimalToString(bemServico.getValorTotal()));

          pnlBensPermanentes.setBemServico(bemServico);
        }
      }
    }
  }

  /**
   * Loads the installments into the table and recomputes the paid total from them. It then
   * refreshes totals on the original-donor panel when that container holds one, and shows the
   * expense value field last.
   */
  private void bindDadosPagamento(TelaDespesas telaDespesas, Despesa despesa) {
    telaDespesas.getTblParcelamentos().setDadosTabela(despesa.getParcelamentos());
    telaDespesas.calculaValorPago();
    if(telaDespesas.getConteinerDoadorOriginario().getComponentCount() > 0) {
      Component component = telaDespesas.getConteinerDoadorOriginario().getComponent(0);
      if(component instanceof PnlDoadorOriginarioPessoaFisicaJuridica) {
        ((PnlDoadorOriginarioPessoaFisicaJuridica) component).configurarTotais();

      }
    }
    telaDespesas.setVisibleValorDespesa(true);
  }

  /**
   * Splits the stored receipt number into prefix, suffix and origin with ReciboEleitoralUtil and
   * puts each part into its own field. The prefix is also saved in PrestadorSession as the
   * generated receipt number, so loading an expense changes session state.
   */
  private void bindDadosReciboEleitoral(TelaDespesas telaDespesas, Despesa despesa) {
    if(telaDespesas.getConteinerReciboEleitoral().getComponentCount() > 0) {
      Component conteinerAuxiliar = telaDespesas.getConteinerReciboEleitoral().getComponent(0);
      if(conteinerAuxiliar instanceof PnlReciboEleitoral) {
        PnlReciboEleitoral pnlReciboEleitoral = (PnlReciboEleitoral) conteinerAuxiliar;

        String prefixo = ReciboEleitoralUtil.getPrefixo(despesa.getNumeroReciboEleitoral());

        pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().setText(prefixo);
        PrestadorSession.setNumeroReciboEleitoralGerado(prefixo);

        pnlReciboEleitoral.getTxtNrReciboEleitoral().
            setText(ReciboEleitoralUtil.getSufixo(despesa.getNumeroReciboEleitoral()));

        pnlReciboEleitoral.getTxtNrReciboEleitoralOrigem().setText(ReciboEleitoralUtil.
            getOrigem(despesa.getNumeroReciboEleitoral()));
      }
    }
  }

  /**
   * Passes whatever component the document container holds first to PnlDocumentoBind, without a
   * type check here.
   */
  private void bindDadosDocumento(TelaDespesas telaDespesas, Despesa despesa) {
    if(telaDespesas.getConteinerDocumento().getComponentCount() > 0) {
      Component component = telaDespesas.getConteinerDocumento().getComponent(0);
      PnlDocumentoBind.bind(component, despesa.getDetalheTipoDocumento());
    }
  }

  /**
   * Selects the expense's DRD and locks the type combo. The date is written in Brazilian format
   * only when present, and blockData goes straight to setEnabled, so true leaves the date
   * editable. The value is set even when there is no date.
   */
  private void bindDadosDespesa(TelaDespesas telaDespesas, Despesa despesa, boolean blockData) {
    telaDespesas.getCbxTipoDespesa().setSelectedItem(despesa.getDrd());
    telaDespesas.getCbxTipoDespesa().setEnabled(false);

    if(despesa.getData() != null) {
      telaDespesas.getTxtData().setText(DateUtils.formatarDataBr(despesa.getData()));
      telaDespesas.getTxtData().setEnabled(blockData);
    }

    telaDespesas.getTxtValor().setText(despesa.getValor());
  }

  /**
   * Binds the supplier container's first panel, using person-or-company binding or
   * candidate/committee binding depending on the panel's type, then disables that panel component
   * as a whole. Any other panel type is left untouched.
   */
  public void bindDadosFornecedor(TelaDespesas telaDespesas, Despesa despesa) {
    if(telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
      Component component = telaDespesas.getConteinerFornecedor().getComponent(0);
      if(component instanceof PnlFornecedorPessoaFisicaJuridica) {

        bindPessoaFisicaJuridica(component, despesa, telaDespesas);
        component.setEnabled(false);
      } else if(component instanceof PnlDadosDoadorCandComite) {
        bindCandidatoComite(component, despesa);
        component.setEnabled(false);
      }
    }
  }

  /**
   * Fills the party-body panel and then locks its UF, municipality, body and party combos. The UE
   * code picks the level: a two-character code is selected directly as the UF. Any other length is
   * treated as a municipality, so its parent UE is selected as the UF before the municipality. The
   * receipt number is created once all selections are in place.
   */
  private void bindOrgao(Component component, PessoaDiretorioPartidario diretorioPartidario) {
    PnlOrgao pnlOrgao = (PnlOrgao) component;

    pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
    pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
    pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());
    pnlOrgao.setDiretorioPartidario(diretorioPartidario);
    
    //Caso não tenha municipio será uma sigla uf, se tiver nivel municipal deverá setar uf antes
    //setando municipio.
    if(diretorioPartidario.getUe().getCodigo().length() == 2) {
      pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
    } else {
      pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());      
      pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
    }
    
    pnlOrgao.createNumeroReciboEleitoral();

    pnlOrgao.getCbxUf().setEnabled(false);
    pnlOrgao.getCbxMunicipio().setEnabled(false);
    pnlOrgao.getCbxOrgao().setEnabled(false);
    pnlOrgao.getCbxPartido().setEnabled(false);
  }

  /**
   * Chooses the supplier type from the favorecido's kind. For FISICA and JURIDICA, the type,
   * CPF/CNPJ and selection button are locked when bloquearFornecedor holds. CANDIDATO shows as a
   * physical person, and only the button follows the lock. Party body and committee show as a
   * legal person with no change to enabled state. A null favorecido leaves the panel unchanged.
   */
  private void bindPessoaFisicaJuridica(Component component, Despesa despesa, TelaDespesas telaDespesas) {
    PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) component;

    Pessoa favorecido = despesa.getFavorecido();

    boolean bloquearFornecedor = bloquearFornecedor(despesa);

    if(favorecido != null) {
      switch(favorecido.getTipoPessoa()) {
        case FISICA:
          pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
          pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setEnabled(!bloquearFornecedor);
          pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setEnabled(!bloquearFornecedor);
          pnlFornecedorPessoaFisicaJuridica.getBtnSelecaoPessoa().setEnabled(!bloquearFornecedor);
          bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido, telaDespesas);
          break;
        case JURIDICA:
          pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
          pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setEnabled(!bloquearFornecedor);
          pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setEnabled(!bloquearFornecedor);
          pnlFornecedorPessoaFisicaJuridica.getBtnSelecaoPessoa().setEnabled(!bloquearFornecedor);
          bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido, telaDespesas);
          break;
        case CANDIDATO:
          pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
          bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido, telaDespesas);
          pnlFornecedorPessoaFisicaJuridica.getBtnSelecaoPessoa().setEnabled(!bloquearFornecedor);
          break;
        case DIRETORIO_PARTIDARIO:
        case COMITE_FINANCEIRO:
          pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
          bindPessoaFisicaJuridicaCampos(pnlFornecedorPessoaFisicaJuridica, favorecido, telaDespesas);
          break;
        default:
          break;
      }
    }
  }

  /**
   * True only for a refund DRD or the collective-financing admin-fee DRD; false when the expense
   * has no DRD.
   */
  private boolean bloquearFornecedor(Despesa despesa) {
    return (despesa.getDrd() != null)
        && (despesa.getDrd().isDRDDevolucao() || despesa.getDrd().isDRDDespesaTaxaAdministracaoFinanciamentoColetivo());
  }

  /**
   * Copies the favorecido's CPF/CNPJ and name into the panel and locks the name. DRD-specific
   * handling runs only when the screen and its expense both have a DRD. Legal-services and
   * accounting DRDs put the OAB or CRC council number into the OAB field and show a candidate's
   * masked CPF. Refund DRDs may lock the type and CPF fields. Any other DRD sets the OAB field to
   * null.
   */
  public void bindPessoaFisicaJuridicaCampos(PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica,
      Pessoa favorecido, TelaDespesas telaDespesas) {
    if(favorecido instanceof PessoaCandidato) {
      PessoaCandidato candidato = (PessoaCandidato) favorecido;

      if(candidato.isPrestadorContaAtual()) {
        // Set before setPessoaFisicaJuridica and getNumeroCpfCnpj below, so both already see the
        // flag.
        candidato.setTratarCpfCnpjComoCpf(Boolean.TRUE);
      }
    }

    pnlFornecedorPessoaFisicaJuridica.setPessoaFisicaJuridica(favorecido);
    pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setText(favorecido.getNumeroCpfCnpj());
    pnlFornecedorPessoaFisicaJuridica.getTxtNome().setText(favorecido.getNome());
    pnlFornecedorPessoaFisicaJuridica.getTxtNome().setEnabled(false);

    if(telaDespesas != null && telaDespesas.getDespesa() != null && telaDespesas.getDespesa().getDrd() != null) {

      DRD drd = telaDespesas.getDespesa().getDrd();
      String numeroConselho = null;

      if(drd.isDRDDespesaServicosAdvocaticios()) {
        if(favorecido instanceof PessoaCandidato) {
          PessoaCandidato candidato = (PessoaCandidato) favorecido;
          // Replaces the plain CPF/CNPJ text written above with the candidate's masked CPF.
          pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setText(candidato.getNumeroCpfComMascara());
        }
        numeroConselho = ((PessoaConselho) favorecido).getNumeroOAB();

      } else if(drd.isDRDDespesaServicosContabeis()) {

        if(favorecido instanceof PessoaCandidato) {
          PessoaCandidato candidato = (PessoaCandidato) favorecido;
          pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setText(candidato.getNumeroCpfComMascara());
        }
        numeroConselho = ((PessoaConselho) favorecido).getNumeroCRC();

      } else if(drd.isDRDDevolucao()) {
        verificarBloqueioTipoDoadorParaDevolucao(telaDespesas, pnlFornecedorPessoaFisicaJuridica);
      }

      pnlFornecedorPessoaFisicaJuridica.getTxtNumeroOAB().setText(numeroConselho);
    }
  }

  /**
   * Locks the type combo and the CPF field only when the screen's refund revenue has an
   * own-resources DRD.
   */
  private void verificarBloqueioTipoDoadorParaDevolucao(TelaDespesas telaDespesas, PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica) {
    Receita receitaDevolucao = telaDespesas.getReceitaDevolucao();

    if(verificarDevolucaoRecursosProprios(receitaDevolucao)) {
      pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().setEnabled(false);
      pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpf().setEnabled(false);
    }
  }

  /**
   * Returns false for a missing revenue or a missing DRD. Both bindTelaDespesas and the refund
   * lock use this same rule.
   */
  private static boolean verificarDevolucaoRecursosProprios(Receita receitaDevolucao) {
    return receitaDevolucao != null && receitaDevolucao.getDrd() != null && receitaDevolucao.getDrd().isDRDRecursoProprios();
  }

  /**
   * Sets the donor kind in the candidate/committee panel and binds the first component of its
   * donor container, cast to the panel that kind needs. For a candidate, code "BR" or any
   * two-character UE goes to the UF combo; other codes select the parent UE as the UF and then the
   * municipality. The candidate fields are then locked and the receipt number is created. Kinds
   * other than those listed leave the panel unchanged.
   */
  private void bindCandidatoComite(Component component, Despesa despesa) {
    PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;

    switch(despesa.getFavorecido().getTipoPessoa()) {
      case CANDIDATO:
        pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.CANDIDATO);
        PnlCandidato pnlCandidato = (PnlCandidato)pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
        PessoaCandidato candidato = (PessoaCandidato) despesa.getFavorecido();

        pnlCandidato.setCandidato(candidato);
        pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());

        if(candidato.getUe().getCodigo().equals("BR")) {
          pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
        }
        //Caso não tenha municipio será uma sigla uf, se tiver nivel municipal deverá setar uf antes
        //setando municipio.
        else if(candidato.getUe().getCodigo().length() == 2) {
          pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
        } else {
          pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
          pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
        }

        pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
        pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
        pnlCandidato.getTxtNumeroCnpj().setText(candidato.getNumeroCnpj());

        pnlCandidato.getCbxCandidaturaCandidato().setEnabled(false);
        pnlCandidato.getCbxUfCandidato().setEnabled(false);
        pnlCandidato.getCbxMunicipioCandidato().setEnabled(false);
        pnlCandidato.getTxtNomeCandidato().setEnabled(false);
        pnlCandidato.getTxtNumeroCandidato().setEnabled(false);
        pnlCandidato.createNumeroReciboEleitoral();
        break;
      case DIRETORIO_PARTIDARIO:
        pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.DIRETORIO);
        PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) despesa.getFavorecido();
        bindOrgao(pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0), diretorioPartidario);
        break;
      case COMITE_FINANCEIRO:
        pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.COMITE);
        PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) despesa.getFavorecido();
        // This call compiles only because PessoaComiteFinanceiro is a PessoaDiretorioPartidario,
        // so committees reuse the party-body binding.
        bindOrgao(pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0), comiteFinanceiro);
        break;
      default:
        break;
    }
  }

}
