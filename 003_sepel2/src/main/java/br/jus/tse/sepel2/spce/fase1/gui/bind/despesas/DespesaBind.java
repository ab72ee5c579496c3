/*
 * Copies what the user entered on the expense screen into the Despesa object that the screen
 * already holds, and returns that same object. bind runs the steps in a fixed order: DRD type, air
 * ticket details through PassagemAereaBind, date and value, document detail, supplier or
 * beneficiary, and electoral receipt number. Most steps read the first component of a screen
 * container and branch on its runtime type, so a container that is empty or holds another panel
 * type leaves that part of the Despesa unchanged. For the DRD code 20240000, the value and date
 * are then taken from the installment fields of the payment form panel and copied into the first
 * Parcelamento. A single shared instance is reached through getInstance; its only other state is
 * the two CastUtil converters used when building a candidate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlBoletoBancario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlCartaoDebito;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlChequeSemContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlComum;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlDebitoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento.PnlTransferencia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import java.awt.Component;

/**
 * <p>
 * Bind no qual será efetuado o bind do objeto com interface visual e vice-versa.
 * </p>
 *
 */
public final class DespesaBind {

    /** A instancia de DespesaBind. */
    private static DespesaBind despesaBind;

    /** O cast ue. */
    private final CastUtil<Ue> castUe = new CastUtil<Ue>(Ue.class);

    /**
     * Cast cargo.
     */
    private final CastUtil<Cargo> castCargo = new CastUtil<Cargo>(Cargo.class);

    /**
     * <p>
     * Método responsável por obter a instancia de DespesaBind (singleton).
     * </p>
     *
     * @return A instancia de DespesaBind.
     */
    public static DespesaBind getInstance() {
        // The instance is created lazily on the first call, and later calls return that same
        // object.
        if (despesaBind == null) {
            despesaBind = new DespesaBind();
        }
        return despesaBind;
    }

    /**
     * Instancia um novo DespesaBind.
     */
    private DespesaBind() {

    }

    /**
     * <p>
     * Método responsável por popular o objeto despesa com os dados da tela.
     * </p>
     *
     * @param telaDespesas
     *            uma dada TelaDespesas, isto é, um conjunto de dados.
     * @param validarValorParcelamento
     *            validar o valor do parcelamento é a soma do valor dos parcelamentos.
     * @return A despesa por meio de bind.
     * @throws Exception
     *             Se algum parâmetro ocorrer.
     */
    public Despesa bind(final TelaDespesas telaDespesas, final boolean validarValorParcelamento) throws Exception {

        // The Despesa is not created here. It is the one the screen holds, so every step below
        // changes that object in place, and fields that a step skips keep their earlier values.
        Despesa despesa = telaDespesas.getDespesa();
        if (despesa == null) {
            throw new Exception("A despesa está nula.");
        }

        // This must run first, because the installment branch below decides what to do from the
        // DRD set here.
        addDRD(telaDespesas, despesa);
        // The air ticket step may write a computed total into the screen's value field, so it has
        // to run before the next line reads that field into the Despesa.
        PassagemAereaBind.getInstance().bind(despesa, telaDespesas, telaDespesas.getPnlDetalhamentoPassagens());

        // This sets only a provisional date and value. For DRD code 20240000 the installment
        // branch below replaces both with the values from the payment form panel.
        addData(despesa, telaDespesas);
        despesa.setValor(telaDespesas.getTxtValor().getBigDecimal());

        addDadosDocumento(telaDespesas, despesa);

        addFornecedor(telaDespesas, despesa);

        addDadosReciboEleitoral(telaDespesas, despesa);

        // This branch runs only when the selected DRD has the fixed code 20240000. A null DRD,
        // which addDRD sets for a non-DRD selection, skips it entirely.
        if (despesa.getDrd() != null && "20240000".equals(despesa.getDrd().getCodigo())) {
            // If the Despesa already has installments, the first one is handed to the screen
            // before addDadosParcelamento is called with the validation flag. When the list is
            // null or empty, nothing is handed over.
            if (despesa.getParcelamentos() != null && !despesa.getParcelamentos().isEmpty()) {
                telaDespesas.setParcelamento(despesa.getParcelamentos().get(0));
            }
            telaDespesas.addDadosParcelamento(validarValorParcelamento);
            // If no payment form panel is shown, the value and date keep what was read from the
            // main fields above.
            if (telaDespesas.getConteinerFormaPagamento().getComponentCount() > 0) {
                Component component = telaDespesas.getConteinerFormaPagamento().getComponent(0);
                // Each supported payment panel exposes its own installment value and date fields,
                // so the panel is matched by type. If none of the listed types matches, value and
                // date stay as they were, but they are still copied into the first installment
                // below.
                if (component instanceof PnlComum) {
                    PnlComum pnlComum = (PnlComum) component;
                    despesa.setValor(pnlComum.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlComum.getTxtDataParcelamento().getDate());
                }
                else if (component instanceof PnlChequeContaBancaria) {
                    PnlChequeContaBancaria pnlChequeContaBancaria = (PnlChequeContaBancaria) component;
                    despesa.setValor(pnlChequeContaBancaria.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlChequeContaBancaria.getTxtDataParcelamento().getDate());
                }
                else if (component instanceof PnlChequeSemContaBancaria) {
                    PnlChequeSemContaBancaria pnlChequeSemContaBancaria = (PnlChequeSemContaBancaria) component;
                    despesa.setValor(pnlChequeSemContaBancaria.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlChequeSemContaBancaria.getTxtDataParcelamento().getDate());
                }
                else if (component instanceof PnlTransferencia) {
                    PnlTransferencia pnlTransferencia = (PnlTransferencia) component;
                    despesa.setValor(pnlTransferencia.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlTransferencia.getTxtDataParcelamento().getDate());
                }
                else if (component instanceof PnlDebitoConta) {
                    PnlDebitoConta pnlDebitoConta = (PnlDebitoConta) component;
                    despesa.setValor(pnlDebitoConta.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlDebitoConta.getTxtDataParcelamento().getDate());
                }
                else if (component instanceof PnlBoletoBancario) {
                    PnlBoletoBancario pnlBoletoBancario = (PnlBoletoBancario) component;
                    despesa.setValor(pnlBoletoBancario.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlBoletoBancario.getTxtDataParcelamento().getDate());
                }
                else if (component instanceof PnlCartaoDebito) {
                    PnlCartaoDebito pnlCartaoDebito = (PnlCartaoDebito) component;
                    despesa.setValor(pnlCartaoDebito.getTxtValorParcelamento().getBigDecimal());
                    despesa.setData(pnlCartaoDebito.getTxtDataParcelamento().getDate());
                }

                // This mirrors the final value and date into the first installment, so the Despesa
                // and that installment agree. Any further installments are not touched.
                if (despesa.getParcelamentos() != null && !despesa.getParcelamentos().isEmpty()) {
                    despesa.getParcelamentos().get(0).setValorParcelamento(despesa.getValor());
                    despesa.getParcelamentos().get(0).setDataParcelamento(despesa.getData());
                }
            }
        }

        return despesa;
    }

    /**
     * Adds the dados doador cand comite.
     *
     * @param objPnl
     *            the obj pnl
     * @param despesa
     *            the despesa
     * @throws Exception
     *             the exception
     */
    private void addDadosDoadorCandComite(final Component objPnl, final Despesa despesa) throws Exception {
        // The caller has already checked the type, so the cast cannot fail here.
        PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) objPnl;

        // With an empty doador container nothing is bound. The Despesa keeps any favorecido it
        // already had.
        if (pnlDadosDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
            Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
            // The selected doador type decides how the inner panel is read: as a candidate panel,
            // or as an organ panel for a committee or a party directory. A selection matching none
            // of the three constants leaves the favorecido unchanged.
            if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedItem().equals(PnlDadosDoadorCandComite.CANDIDATO)) {
                PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;
                addFavorecidoCandidato(pnlCandidato, despesa);
            }
            else if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedItem().equals(PnlDadosDoadorCandComite.COMITE)) {
                addFavorecidoComiteFinanceiro(conteinerDoador, despesa);
            }
            else if (pnlDadosDoadorCandComite.getCbxTipoDoador().getSelectedItem().equals(PnlDadosDoadorCandComite.DIRETORIO)) {
                addFavorecidoDiretorioPartidario(conteinerDoador, despesa);
            }
        }
    }

    /**
     * Adds the dados fornecedor pessoa fisica juridica.
     *
     * @param objPnl
     *            the obj pnl
     * @param despesa
     *            the despesa
     */
    private void addDadosFornecedorPessoaFisicaJuridica(final Component objPnl, final Despesa despesa) {

        // The panel is known to be of this type because addFornecedor checks it with instanceof
        // before calling.
        PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica = (PnlFornecedorPessoaFisicaJuridica) objPnl;

        // The selected item must be a non-null String, because a switch on a String dereferences
        // it. Any text other than the two labels below falls to default and leaves the favorecido
        // unchanged.
        String tipoDoador = (String) pnlFornecedorPessoaFisicaJuridica.getCbxTipoDoador().getSelectedItem();
        switch (tipoDoador) {
            case "Pessoa física":
                addFavorecidoPessoaFisica(pnlFornecedorPessoaFisicaJuridica, despesa);
                break;

            case "Pessoa jurídica":
                addFavorecidoPessoaJuridica(pnlFornecedorPessoaFisicaJuridica, despesa);
                break;

            default:
                break;
        }
    }

    /**
     * <p>
     * Método responsável por adicionar a data.
     * </p>
     *
     * @param despesa
     *            uma dada Despesa.
     * @param telaDespesas
     *            uma dada TelaDespesas, isto é, um conjunto de dados.
     * @throws Sepel2RuntimeException
     *             Se algum parâmetro ocorrer.
     */
    private void addData(final Despesa despesa, final TelaDespesas telaDespesas) throws Sepel2RuntimeException {
        // Any exception while reading the date field is swallowed. The Despesa then keeps whatever
        // date it had before, for example null on a new expense.
        try {
            despesa.setData(telaDespesas.getTxtData().getDate());
        }
        catch (Exception e) {
            // SEM DATA
        }
    }

    /**
     * <p>
     * Método responsável por adicionar os dados de Recibo Eleitoral.
     * </p>
     *
     * @param telaDespesas
     *            uma dada TelaDespesas, isto é, um conjunto de dados.
     * @param lancamento
     *            uma dada Despesa.
     */
    private void addDadosReciboEleitoral(final TelaDespesas telaDespesas, final Despesa lancamento) {
        // Nothing happens unless the receipt container holds a PnlReciboEleitoral, so an absent
        // panel leaves the receipt number as it was.
        if (telaDespesas.getConteinerReciboEleitoral().getComponentCount() > 0) {
            Component conteinerReciboEleitoral = telaDespesas.getConteinerReciboEleitoral().getComponent(0);
            if (conteinerReciboEleitoral instanceof PnlReciboEleitoral) {
                PnlReciboEleitoral pnlReciboEleitoral = (PnlReciboEleitoral) conteinerReciboEleitoral;
                // When either the prefix or the number is blank, the receipt number is cleared to
                // null rather than partly built.
                if (pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().getText().isEmpty()
                        || pnlReciboEleitoral.getTxtNrReciboEleitoral().getText().isEmpty()) {
                    lancamento.setNumeroReciboEleitoral(null);
                }
                else {
                    // Otherwise the three fields are joined as prefix + number + origin with no
                    // separator. For example, prefix "12", number "345" and an empty origin give
                    // "12345".
                    lancamento.setNumeroReciboEleitoral(pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().getText()
                            + pnlReciboEleitoral.getTxtNrReciboEleitoral().getText() + pnlReciboEleitoral.getTxtNrReciboEleitoralOrigem().getText());
                }
            }
        }
    }

    /**
     * <p>
     * Método responsável por adicionar o tipo do DRD.
     * </p>
     *
     * @param telaDespesas
     *            uma dada TelaDespesas, isto é, um conjunto de dados.
     * @param despesa
     *            uma dada Despesa.
     */
    private void addDRD(final TelaDespesas telaDespesas, final Despesa despesa) {
        // The combo can hold items that are not a DRD. Anything else, including a null selection,
        // fails the instanceof check and clears the DRD.
        Object objFromCbxTipoDespesa = telaDespesas.getCbxTipoDespesa().getSelectedItem();
        if (objFromCbxTipoDespesa instanceof DRD) {
            DRD tipoDespesa = (DRD) objFromCbxTipoDespesa;
            despesa.setDrd(tipoDespesa);
        }
        else {
            despesa.setDrd(null);
        }
    }

    /**
     * <p>
     * Método responsável por adicionar o fornecedor.
     * </p>
     *
     * @param telaDespesas
     *            uma dada TelaDespesas, isto é, um conjunto de dados.
     * @param despesa
     *            uma dada Despesa.
     * @throws Exception
     *             algum parâmetro ocorra.
     */
    public void addFornecedor(final TelaDespesas telaDespesas, final Despesa despesa) throws Exception {
        // Only the first component of the supplier container is read. It is dispatched by panel
        // type, and any other type is ignored.
        if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
            Component objPnl = telaDespesas.getConteinerFornecedor().getComponent(0);
            if (objPnl instanceof PnlFornecedorPessoaFisicaJuridica) {
                addDadosFornecedorPessoaFisicaJuridica(objPnl, despesa);
            }
            else if (objPnl instanceof PnlDadosDoadorCandComite) {
                addDadosDoadorCandComite(objPnl, despesa);
            }
        }
    }

    /**
     * Adds the favorecido candidato.
     *
     * @param pnlCandidato
     *            the pnl candidato
     * @param despesa
     *            the despesa
     * @throws NumberFormatException
     *             the number format exception
     */
    private void addFavorecidoCandidato(final PnlCandidato pnlCandidato, final Despesa despesa) throws NumberFormatException {
        // @formatter:off
        PessoaCandidato candidato = pnlCandidato.getCandidato();
        // CastUtil converts the raw combo selection into a Cargo. The result decides, further
        // down, which combo the Ue is read from.
        candidato.setCargo(castCargo.cast((pnlCandidato.getCbxCandidaturaCandidato().getSelectedItem())));
        candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());

        if (!pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()) {
            // The number field must hold only digits when it is not empty. Otherwise
            // Integer.parseInt throws NumberFormatException, which this method declares.
            candidato.setNumeroCandidato(Integer.parseInt(pnlCandidato.getTxtNumeroCandidato().getText()));

            Partido partido = new Partido();
            String numeroPartido = pnlCandidato.getTxtNumeroCandidato().getText();
            // The party code is the first two characters of the candidate number. For example,
            // "4512" gives party "45". A one-character number sets no party, and the candidate
            // keeps any party it had.
            if (StringUtils.isNotEmpty(numeroPartido) && numeroPartido.length() > 1) {
                partido.setCodigo(numeroPartido.substring(0, 2));
                candidato.setPartido(partido);
            }
        }

        candidato.setNumeroCnpj(pnlCandidato.getTxtNumeroCnpj().getText());
        // With a municipal cargo the Ue comes from the municipality combo, and otherwise from the
        // UF combo. When no cargo is selected the Ue is left untouched.
        if (candidato.getCargo() != null) {
            if (AbrangenciaCargoOrgao.MUNICIPAL.equals(candidato.getCargo().getAbrangencia())) {
                candidato.setUe(castUe.cast(pnlCandidato.getCbxMunicipioCandidato().getSelectedItem()));
            }
            else {
                candidato.setUe(castUe.cast(pnlCandidato.getCbxUfCandidato().getSelectedItem()));
            }
        }
        // The candidate object comes from the panel and is updated in place, so the panel and the
        // Despesa end up sharing the same instance.
        despesa.setFavorecido(candidato);
        // @formatter:on
    }

    /**
     * Adds the favorecido pessoa juridica.
     *
     * @param pnlFornecedorPessoaFisicaJuridica
     *            the pnl fornecedor pessoa fisica juridica
     * @param despesa
     *            the despesa
     */
    private void addFavorecidoPessoaJuridica(final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica, final Despesa despesa) {
        // The person the panel already holds is reused when present. A new PessoaJuridica is
        // created only when the panel has none.
        Pessoa pessoa = (PessoaJuridica) pnlFornecedorPessoaFisicaJuridica.getPessoaFisicaJuridica();
        PessoaJuridica fornecedor = (PessoaJuridica) (pessoa == null ? new PessoaJuridica() : pessoa);

        fornecedor.setNome(pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText());
        // The CPF/CNPJ field is shared by both person types, so here its text is stored as the
        // CNPJ.
        fornecedor.setNumeroCnpj(pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().getText());
        // Council numbers are applied before the person type is set. This method and the
        // physical-person variant differ only in which document setter and which TipoPessoaEnum
        // they use.
        tratarPessoaConselho(pnlFornecedorPessoaFisicaJuridica, fornecedor);

        fornecedor.setTipoPessoa(TipoPessoaEnum.JURIDICA);
        despesa.setFavorecido(fornecedor);
    }

    /**
     * Adds the favorecido pessoa fisica.
     *
     * @param pnlFornecedorPessoaFisicaJuridica
     *            the pnl fornecedor pessoa fisica juridica
     * @param despesa
     *            the despesa
     */
    private void addFavorecidoPessoaFisica(final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica, final Despesa despesa) {
        Pessoa pessoa = (PessoaFisica) pnlFornecedorPessoaFisicaJuridica.getPessoaFisicaJuridica();
        // As in the legal-person variant, the panel's existing person is reused or a new
        // PessoaFisica is created, and the shared CPF/CNPJ field is stored as the CPF below.
        PessoaFisica fornecedor = (PessoaFisica) (pessoa == null ? new PessoaFisica() : pessoa);

        fornecedor.setNome(pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText());
        fornecedor.setNumeroCpf(pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().getText());
        tratarPessoaConselho(pnlFornecedorPessoaFisicaJuridica, fornecedor);

        fornecedor.setTipoPessoa(TipoPessoaEnum.FISICA);
        despesa.setFavorecido(fornecedor);
    }

    /**
     * Tratar pessoa conselho.
     *
     * @param pnlFornecedorPessoaFisicaJuridica
     *            the pnl fornecedor pessoa fisica juridica
     * @param fornecedor
     *            the fornecedor
     */
    private void tratarPessoaConselho(final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica, final PessoaConselho fornecedor) {
        // Council numbers are handled only when the panel reports a council DRD. Otherwise the OAB
        // and CRC fields of the person are left as they were.
        if (pnlFornecedorPessoaFisicaJuridica.isDrdConselho()) {
            // The text is trimmed first. Advocates then get it as their OAB number, and any other
            // council DRD stores it as the CRC number.
            String numeroConselho = pnlFornecedorPessoaFisicaJuridica.getTxtNumeroOAB().getText().trim();
            if (pnlFornecedorPessoaFisicaJuridica.isDrdAdvogado()) {
                fornecedor.setNumeroOAB(numeroConselho);
            }
            else {
                fornecedor.setNumeroCRC(numeroConselho);
            }
        }
    }

    /**
     * Adds the favorecido diretorio partidario.
     *
     * @param conteinerDoador
     *            the conteiner doador
     * @param despesa
     *            the despesa
     * @throws Exception
     *             the exception
     */
    private void addFavorecidoDiretorioPartidario(final Component conteinerDoador, final Despesa despesa) throws Exception {
        // The panel's own directory object is given to OrgaoBind, and the three bind calls run in
        // this order before that same object is attached as the favorecido.
        PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
        PessoaDiretorioPartidario diretorioPartidario = pnlOrgao.getDiretorioPartidario();

        // @formatter:off
        OrgaoBind orgaoBind = new OrgaoBind(pnlOrgao, diretorioPartidario);
        orgaoBind.bindDirecaoPartidariaOuComite(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
        orgaoBind.bindPartidoOrgao();
        orgaoBind.bindUeOrgao();

        despesa.setFavorecido(diretorioPartidario);
        // @formatter:on
    }

    /**
     * Adds the favorecido comite financeiro.
     *
     * @param conteinerDoador
     *            the conteiner doador
     * @param despesa
     *            the despesa
     * @throws Exception
     *             the exception
     */
    private void addFavorecidoComiteFinanceiro(final Component conteinerDoador, final Despesa despesa) throws Exception {
        // This mirrors the directory case, but uses the panel's committee object and the
        // COMITE_FINANCEIRO person type.
        PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
        PessoaComiteFinanceiro comiteFinanceiro = pnlOrgao.getComiteFinanceiro();

        // @formatter:off
        OrgaoBind orgaoBind = new OrgaoBind(pnlOrgao, comiteFinanceiro);
        orgaoBind.bindDirecaoPartidariaOuComite(TipoPessoaEnum.COMITE_FINANCEIRO);
        orgaoBind.bindPartidoOrgao();
        orgaoBind.bindUeOrgao();

        despesa.setFavorecido(comiteFinanceiro);
        // @formatter:on
    }

    /**
     * Adds the dados documento.
     *
     * @param telaDespesas
     *            the tela despesas
     * @param despesa
     *            the despesa
     */
    private void addDadosDocumento(final TelaDespesas telaDespesas, final Despesa despesa) {
        // Only a PnlDadosDocumentos in the document container supplies the document detail type.
        // An empty container or another panel type leaves the Despesa unchanged.
        if (telaDespesas.getConteinerDocumento().getComponentCount() > 0) {
            Component component = telaDespesas.getConteinerDocumento().getComponent(0);
            if (component instanceof PnlDadosDocumentos) {
                PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) component;
                despesa.setDetalheTipoDocumento(pnlDadosDocumentos.getDetalheTipoDocumento());
            }
        }
    }
}
