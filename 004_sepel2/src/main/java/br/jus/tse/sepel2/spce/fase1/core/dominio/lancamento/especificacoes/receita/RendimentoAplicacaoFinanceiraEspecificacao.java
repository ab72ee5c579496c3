package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Specification for financial investment yield revenue. getInstance always returns one shared
 * instance and overwrites its prestador and servicoContaBancaria, so validar uses whatever the
 * latest getInstance call supplied.
 */
public final class RendimentoAplicacaoFinanceiraEspecificacao extends AbstractEspecificacao<Receita> {

    private static final long serialVersionUID = -1827420572568363479L;
    private static RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = null;
    private Prestador prestador;
    private ServicoContaBancaria servicoContaBancaria;

    private RendimentoAplicacaoFinanceiraEspecificacao() {

    }

    public static RendimentoAplicacaoFinanceiraEspecificacao getInstance(Prestador prestador,
            ServicoContaBancaria servicoContaBancaria) {
        if (rendimentoAplicacaoFinanceiraEspecificacao == null) {
            rendimentoAplicacaoFinanceiraEspecificacao = new RendimentoAplicacaoFinanceiraEspecificacao();
        }

        rendimentoAplicacaoFinanceiraEspecificacao.prestador = prestador;
        rendimentoAplicacaoFinanceiraEspecificacao.servicoContaBancaria = servicoContaBancaria;

        return rendimentoAplicacaoFinanceiraEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final Receita receita) {
        // reutiliza a especificação LancamentoValidoEspecificacao, informando
        // os rótulos próprios do rendimento de aplicação financeira.
        LancamentoValidoEspecificacao lancamentoValidoEspecificacao = LancamentoValidoEspecificacao.getInstance(
                prestador, "Rendimento de aplicação financeira", "data final", "rendimento", servicoContaBancaria);
        // This replaces the inherited result, so every message added below is appended to the
        // general lancamento result.
        resultadoValidacao = lancamentoValidoEspecificacao.validar(receita);

        // With a null receita or no DRD, only the general lancamento result is returned.
        if (receita != null && receita.getDrd() != null) {
            // Adiciona mensagem de erro se DRD não corresponder ao tipo
            // "Rendimento de aplicação financeira".
            if (!receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
                adicionarMensagemErro("A DRD deve ser do tipo Rendimento de aplicação financeira!");
            }

            // Date and period checks run only when both the resource detail and the destination
            // account are present.
            if (verificarDetalheEspecieRecurso(receita)) {

                // Data inicial (dataAplicacao) e descrição do tipo de
                // aplicação (descricao) são obrigatórias.
                boolean hasCampoObrigatorio = validarCampoObrigatorio(receita.getDataAplicacao(), "dataAplicacao",
                        TipoCampoEnum.DATA, "data inicial")
                        && validarCampoObrigatorio(receita.getDescricao(), "descricao", TipoCampoEnum.STRING,
                                "descrição do tipo de aplicação");
                // Com data inicial e data final informadas, valida as datas
                // e o período.
                if (hasCampoObrigatorio && receita.getData() != null) {
                    // Data válida eleição.
                    resultadoValidacao.adicionarResultadoValidacao(
                            DataLimiteEleicaoEspecificacao.getInstance("dataAplicacao", "data inicial", false)
                                    .validar(receita.getDataAplicacao()));
                    // Verifica se data de início da aplicação é válida para
                    // abertura da conta e validação de turno.
                    lancamentoValidoEspecificacao.validarDataAberturaContaBancariaPrimeiroSegundoTurno(
                            resultadoValidacao, receita, receita.getDataAplicacao(), "dataAplicacao", "data inicial");
                    // Verifica se data de fim da aplicação é válida para
                    // abertura da conta e validação de turno.
                    lancamentoValidoEspecificacao.validarDataAberturaContaBancariaPrimeiroSegundoTurno(
                            resultadoValidacao, receita, receita.getData(), "data", "data final");

                    // Data de inicio da aplicação não deve ser superior à data
                    // final.
                    validarPeriodo(receita);

                }
            }

            // The amount checks run for any receita with a DRD, even when the detail or account
            // checks failed.
            validarValorAplicacao(receita);

        }

        return resultadoValidacao;
    }

    /**
     * Verifica se detalhe da espécie do recurso (detalheEspecieRecurso) e conta
     * bancária de destino foram informados.
     */
    private boolean verificarDetalheEspecieRecurso(Receita receita) {
        boolean contaValida;
        boolean detalheEspecValida = validarObjetoObrigatorio(receita.getDetalheEspecieRecurso(),
                "Detalhe da espécie do recurso");

        if (detalheEspecValida) {
            ContaBancaria contaBancariaDestino = receita.getContaBancariaDestino();
            contaValida = validarCampoObrigatorio(contaBancariaDestino, "contaBancariaDestino",
                    "conta bancária de destino");

            if (contaValida) {
                // Validation mutates the receita here, copying the destination account's source
                // type into it.
                receita.setTipoFonteOrigem(contaBancariaDestino.getTipoFonteOrigem());
            }
        } else {
            // Without the resource detail, the destination account is not checked at all, so no
            // account message is produced.
            return Boolean.FALSE;
        }

        return contaValida;
    }

    /*
     * Método valida período informado, verifica se data inicial é superior à
     * final, exibe mensagem de erro ou mensagem de confirmação.
     */
    private void validarPeriodo(final Receita receita) {
        DataPeriodo periodo = new DataPeriodo();
        periodo.setDataInicio(receita.getDataAplicacao());
        periodo.setDataFim(receita.getData());

        String mensagem = "";
        // Equal start and end dates need a confirmation on "data" unless it was already confirmed.
        // An end before the start is a hard error. A start before the end passes silently.
        if (periodo.isDataIguais()) {
            if (!receita.isCampoConfirmado("data")) {
                mensagem = MensagemFase1Reader.getString("spce.fase1.uc07.M10");
                resultadoValidacao.adicionarMensagemCampoConfirmacao("data", TipoCampoEnum.DATA, mensagem);
            }
        } else if (periodo.isDataFimMenorQueDataInicio()) {
            mensagem = MensagemFase1Reader.getString("spce.fase1.uc07.M7");
            resultadoValidacao.adicionarMensagemCampo("data", TipoCampoEnum.DATA, mensagem);
        }

    }

    private void validarValorAplicacao(final Receita receita) {
        // The yield checks run only when valorAplicado passes the greater-than-zero check.
        if (validarValorMaiorQueZero(receita.getValorAplicado(), "valorAplicado", "Valor aplicação", true)) {
            resultadoValidacao.adicionarResultadoValidacao(
                    ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(receita, "valorAplicado").validar(receita.getValor()));

            // This is true only when the applied amount is strictly below the yield. For example,
            // an applied amount of 1000.00 with a yield of 1500.00 asks for confirmation, while
            // equal amounts do not.
            boolean valorRendimentoMaiorQueValorAplicado = receita.getValorAplicado().compareTo(receita.getValor()) == -1;

            if (valorRendimentoMaiorQueValorAplicado) {
                // Rendimento maior que o valor da aplicação exige confirmação.
                if (!receita.isCampoConfirmado("valor")) {
                    String mensagem = MensagemFase1Reader.getString("spce.fase1.uc07.M6");
                    resultadoValidacao.adicionarMensagemCampoConfirmacao("valor", TipoCampoEnum.MOEDA, mensagem);
                }
            }
        }

    }

}
