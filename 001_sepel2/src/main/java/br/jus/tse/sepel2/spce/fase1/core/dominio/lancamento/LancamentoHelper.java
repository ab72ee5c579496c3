/*
 * Builds or updates expense entries (Despesa) from an income entry (Receita): a refund expense,
 * and an administrative-fee expense whose amounts follow the receita's fee. Each conversion method
 * either reloads a Despesa through ServicoDespesa by an id held on the receita, takes one from the
 * caller, or creates a new one. It then fills the DRD, value, payee and instalment.
 * confirmarCamposTaxa is the shared step, run on a fee expense and on its Parcelamento so both
 * carry the same confirmation keys. No state is kept between calls.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNaoInformado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;

import java.math.BigDecimal;
import java.util.List;

public final class LancamentoHelper {

    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private LancamentoHelper() {
    }

    /**
     * Converte uma receita na sua respectiva devolução.
     *
     * @param receita
     *            Receita de referência
     * @param servicoDespesa
     *            Serviço de despesa para busca em Repositório
     * @return Devolução gerada a partir da receita
     */
    public static Despesa converterParaDevolucacao(Receita receita, ServicoDespesa servicoDespesa)
            throws RepositorioException {

        // When receita is null, this empty Despesa is returned as is, so callers get a non-null
        // object with nothing filled in.
        Despesa despesa = new Despesa();
        String codigoDespesaTransferenciaEntreCNPJsMatriz = "20390000";
        if (receita != null) {
            if (receita.getIdDespesaDevolucao() != null) {
                // A refund already linked to this receita is reloaded and returned unchanged, and
                // every step below is skipped; the result is whatever the service returns for that
                // id.
                return servicoDespesa.recuperarDespesaPorId(receita.getIdDespesaDevolucao());
            }
            despesa.setDrd(DRDFactory.criarDRDDespesa(codigoDespesaTransferenciaEntreCNPJsMatriz));
            // For a RONI receita, the DRD built just above is replaced with another code, so the
            // default code applies only to other launch types.
            if (TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento())) {
                despesa.setDrd(DRDFactory.criarDRDDespesa("20370000"));
            }

            // The payee is copied from the donor only when isDRDDespesaSemFornecedor is false;
            // otherwise favorecido stays unset.
            if (!despesa.getDrd().isDRDDespesaSemFornecedor()) {
                despesa.setFavorecido(receita.getDoador());
            }

            // The refund takes the full receita value: a receita of 100.00 yields a refund of
            // 100.00. Date and instalments are not set here.
            BigDecimal valor = receita.getValor();
            despesa.setValor(valor);
        }
        return despesa;
    }

    public static Despesa converterParaTaxaAdministrativa(Receita receita, ServicoDespesa servicoDespesa)
            throws RepositorioException {
        Despesa despesa = new Despesa();
        if (receita != null) {
            if (receita.getIdDespesaTaxa() != null) {
                Despesa despesaExistente = servicoDespesa.recuperarDespesaPorId(receita.getIdDespesaTaxa());
                // A null lookup falls back to the new Despesa instead of failing, so a stale
                // idDespesaTaxa still produces a fee expense.
                despesa = despesaExistente != null ? despesaExistente : despesa;
            }
            String codigoTaxaAdministrativaFinanciamentoColetivo = "20410000";
            // DRD, description, value, date and payee are overwritten even on a reloaded Despesa,
            // so they reflect the current receita.
            despesa.setDrd(DRDFactory.criarDRDDespesa(codigoTaxaAdministrativaFinanciamentoColetivo));
            despesa.getDrd().setDescricao("Taxa Administração Financiamento Coletivo");
            BigDecimal valorTaxaAdministrativa = receita.getValorTaxaAdministracao();
            // The fee amount, not the receita value, drives both this value and the instalment
            // below; a fee of 5.00 gives valor 5.00 and valorParcelamento 5.00.
            despesa.setValor(valorTaxaAdministrativa);
            despesa.setData(receita.getData());
            despesa.setFavorecido(receita.getDoador());
            despesa.setDescricao("Taxa Administração Financiamento Coletivo");
            // Keys go on the expense here and separately on the Parcelamento below, since each is
            // its own EntidadeConfirmativa.
            LancamentoHelper.confirmarCamposTaxa(despesa);

            DetalheTipoDocumentoNotaFiscal detalheTipoDocumentoOutro = new DetalheTipoDocumentoNotaFiscal();
            detalheTipoDocumentoOutro.setNumeroDocumento("SN");
            despesa.setDetalheTipoDocumento(detalheTipoDocumentoOutro);

            Parcelamento parcelamento = new Parcelamento();
            parcelamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
            // The instalment is drawn from the account that received the receita, dated on the
            // receita date.
            parcelamento.setContaBancariaOrigem(receita.getContaBancariaDestino());
            parcelamento.setDetalheEspecieRecurso(new DetalheEspecieRecursoNaoInformado());
            parcelamento.setDataParcelamento(receita.getData());
            parcelamento.setValorParcelamento(valorTaxaAdministrativa);
            LancamentoHelper.confirmarCamposTaxa(parcelamento);
            // A new Parcelamento is passed to adicionarParcelamento for a reloaded Despesa as
            // well, not only for a new one.
            despesa.adicionarParcelamento(parcelamento);

        }
        return despesa;
    }

    public static Despesa tratarDespesaTaxaAdministracao(Receita receita, ServicoDespesa servicoDespesa)
            throws RepositorioException {
        // Requires a non-null receita, since it is dereferenced before any check.
        Despesa despesaTaxaAdministracao = servicoDespesa.recuperarDespesaPorId(receita.getIdDespesaTaxa());
        if (despesaTaxaAdministracao == null) {
            // A missing fee expense clears the link on the receita and yields null, so callers
            // must handle a null result.
            receita.setIdDespesaTaxa(null);
            return null;
        }
        // Only the value is refreshed here; the stored expense keeps its DRD, date and payee.
        despesaTaxaAdministracao.setValor(receita.getValorTaxaAdministracao());

        // Confirmations are first copied from the receita, then the fixed fee keys are added on
        // top.
        despesaTaxaAdministracao.adicionarTodasConfirmacoes(receita);
        LancamentoHelper.confirmarCamposTaxa(despesaTaxaAdministracao);

        List<Parcelamento> parcelamentos = despesaTaxaAdministracao.getParcelamentos();
        if (parcelamentos != null && !parcelamentos.isEmpty()) {
            // Only the first instalment gets the new fee amount and species; any further
            // instalments keep their values.
            Parcelamento parcelamento = parcelamentos.get(0);
            parcelamento.setDetalheEspecieRecurso(new DetalheEspecieRecursoNaoInformado());
            parcelamento.setValorParcelamento(receita.getValorTaxaAdministracao());
            LancamentoHelper.confirmarCamposTaxa(parcelamento);
        }

        List<BemServico> bemServicos = despesaTaxaAdministracao.getBemServicos();
        if (bemServicos != null && !bemServicos.isEmpty()) {
            // Likewise, only the first BemServico gets the fee as its unit value.
            bemServicos.get(0).setValorUnitario(receita.getValorTaxaAdministracao());
        }
        return despesaTaxaAdministracao;
    }

    public static Despesa tratarDespesaTaxaAdministracao(Despesa despesa) throws RepositorioException {
        // Null in, null out; a non-null despesa has only its first instalment touched, and its
        // value is left as is.
        if (despesa == null) {
            return null;
        }
        List<Parcelamento> parcelamentos = despesa.getParcelamentos();

        if (parcelamentos != null && !parcelamentos.isEmpty()) {
            Parcelamento parcelamento = parcelamentos.get(0);
            parcelamento.setDetalheEspecieRecurso(new DetalheEspecieRecursoNaoInformado());
            LancamentoHelper.confirmarCamposTaxa(parcelamento);
        }
        return despesa;
    }

    /**
     * Takes any EntidadeConfirmativa, so the same key set serves both Despesa and Parcelamento; it
     * only adds keys and removes none.
     */
    public static void confirmarCamposTaxa(EntidadeConfirmativa despesaTaxaAdministracao) {
        despesaTaxaAdministracao.adicionarConfirmacao("data");
        despesaTaxaAdministracao.adicionarConfirmacao("parcelamentos");
        despesaTaxaAdministracao.adicionarConfirmacao("dataParcelamento");
        despesaTaxaAdministracao.adicionarConfirmacao("dataParcelamento1");
        despesaTaxaAdministracao.adicionarConfirmacao("valorParcelamento");
        despesaTaxaAdministracao.adicionarConfirmacao("valorParcelamento1");
        despesaTaxaAdministracao.adicionarConfirmacao("drdBemServico");
        despesaTaxaAdministracao.adicionarConfirmacao("fundo.caixa.constituido");
        despesaTaxaAdministracao.adicionarConfirmacao("verificarExistenciaContaBancaria");
        despesaTaxaAdministracao.adicionarConfirmacao("dataPosse");
        despesaTaxaAdministracao.adicionarConfirmacao("tipoFonteOrigem");
        despesaTaxaAdministracao.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
        despesaTaxaAdministracao.adicionarConfirmacao("numeroReciboEleitoral.prefixo");
        despesaTaxaAdministracao.adicionarConfirmacao("fundoCaixaViceSuplente");
        despesaTaxaAdministracao.adicionarConfirmacao("saldoFundoCaixa");
        despesaTaxaAdministracao.adicionarConfirmacao("doacao.pessoaDiretorioPartidario");
        despesaTaxaAdministracao.adicionarConfirmacao("data.anterior.convencao");
        despesaTaxaAdministracao.adicionarConfirmacao("despesa.numeroCpf");
        despesaTaxaAdministracao.adicionarConfirmacao("despesa.numeroCnpj");
        despesaTaxaAdministracao.adicionarConfirmacao("valor.maior");
        despesaTaxaAdministracao.adicionarConfirmacao("spce.fase1.uc09.M41");
        despesaTaxaAdministracao.adicionarConfirmacao("dataLimitePreInstalacao");
        despesaTaxaAdministracao.adicionarConfirmacao("pagamentoMultaFundoPartidario");
        despesaTaxaAdministracao.adicionarConfirmacao("contaBancariaOrigem.tipoFonteOrigem");
        despesaTaxaAdministracao.adicionarConfirmacao("quantidadeMenorQueUm");
        despesaTaxaAdministracao.adicionarConfirmacao("doadorOriginario.naoObrigatorio");
        despesaTaxaAdministracao.adicionarConfirmacao("especieRecurso");
        despesaTaxaAdministracao.adicionarConfirmacao("numeroCpfDoadorOriginario");
        despesaTaxaAdministracao.adicionarConfirmacao("numeroReciboEleitoral.prefixo.diferente");
        despesaTaxaAdministracao.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
    }

}
