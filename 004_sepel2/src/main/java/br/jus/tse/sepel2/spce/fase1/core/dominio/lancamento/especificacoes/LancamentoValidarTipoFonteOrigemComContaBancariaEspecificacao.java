/*
 * Checks that a launch's tipoFonteOrigem matches the one on a given bank account. The rule applies
 * only to providers accepted by EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria. getInstance
 * builds a specification holding the account and the provider. validar first requires the launch,
 * the provider and the account, then compares the two fonte values. A mismatch is either
 * registered as a data-conference error, if the user already confirmed the field, or returned as a
 * hidden confirmation prompt.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

public final class LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao extends
        AbstractEspecificacao<AplicavelEspecieRecurso> {

    private static final long serialVersionUID = -968491609263160910L;


    private Prestador prestador;

    private ContaBancaria contaBancaria;

    private LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao() {
        super();
    }

    /**
     * Each call returns a new, independent instance, so separate validations do not share the
     * account or provider.
     */
    public static LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao getInstance(
            ContaBancaria contaBancaria, Prestador prestador) {
        LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao especificacao =
                new LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao();

        especificacao.prestador = prestador;
        especificacao.contaBancaria = contaBancaria;

        return especificacao;
    }

    @Override
    public ResultadoValidacao validar(AplicavelEspecieRecurso lancamento) {
        // Resets the inherited result so messages from an earlier call on this instance are not
        // carried into this one.
        resultadoValidacao = new ResultadoValidacaoImpl();

        validarObjetoObrigatorio(lancamento, "Prestador");
        validarObjetoObrigatorio(prestador, "Prestador");
        validarObjetoObrigatorio(contaBancaria, "Conta bancária");

        verificarTipoFonteOrigemContaBancaria(lancamento);

        return resultadoValidacao;
    }

    private void verificarTipoFonteOrigemContaBancaria(AplicavelEspecieRecurso lancamento) {
        // The rule runs only if the mandatory checks above recorded no error. A null
        // tipoFonteOrigem on either side skips the comparison rather than failing it.
        boolean parametrosMinimoParaRegra = resultadoValidacao.isValido()
                && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)
                && lancamento.getTipoFonteOrigem() != null && contaBancaria.getTipoFonteOrigem() != null;

        if (parametrosMinimoParaRegra) {
            boolean diferentes = !lancamento.getTipoFonteOrigem().equals(contaBancaria.getTipoFonteOrigem());

            if (diferentes) {
                // Once the user has confirmed the field, the mismatch no longer blocks the form;
                // it is recorded for the provider as an ERRO_DOACOES entry instead.
                if (lancamento.isCampoConfirmado("tipoFonteOrigem")) {
                    ConferirDadosHandler
                            .registar(
                                    lancamento,
                                    "A fonte do recurso da conta bancária de destino difere da fonte de recurso do lançamento.",
                                    prestador, Erro.ERRO_DOACOES);
                } else {
                    // Not yet confirmed: asks the user to confirm through a hidden tipoFonteOrigem
                    // field. diferentes is always true at this point.
                    resultadoValidacao
                            .adicionarMensagemCampoConfirmacao(
                                    "tipoFonteOrigem",
                                    TipoCampoEnum.OCULTO,
                                    diferentes,
                                    "A fonte do recurso da conta bancária de destino difere da fonte de recurso do lançamento.");
                }
            }
        }
    }

}
