package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

/**
 * Realiza a validação de conta bancária do perfil de sobra de campanha e valida
 * o CNPJ informado no titular da conta.
 */
public final class ContaBancariaSobraCampanhaCNPJValidoEspecificacao extends AbstractEspecificacao<ContaBancaria> {

    private static final long serialVersionUID = 7712456343129384564L;

    /**
     * This spec holds no per-call state besides the result, so one shared instance serves all
     * callers.
     */
    private static ContaBancariaSobraCampanhaCNPJValidoEspecificacao contaBancariaEspecificacao;

    /**
     * Recupera a instância da classe.
     *
     * @return instância do objeto
     */
    public static ContaBancariaSobraCampanhaCNPJValidoEspecificacao getInstance() {
        if (contaBancariaEspecificacao == null) {
            contaBancariaEspecificacao = new ContaBancariaSobraCampanhaCNPJValidoEspecificacao();
        }
        return contaBancariaEspecificacao;
    }

    /**
     * Construtor.
     */
    private ContaBancariaSobraCampanhaCNPJValidoEspecificacao() {
        super();
    }


    /** {@inheritDoc}. */
    @Override
    public ResultadoValidacao validar(final ContaBancaria contaBancaria) {
        // The result is reset each call. A null account yields an empty result.
        resultadoValidacao = new ResultadoValidacaoImpl();
        if (contaBancaria != null) {
            // Only SOBRA_CAMPANHA accounts whose titular has a non-empty document are checked. A
            // missing titular or an empty document passes here. The document is validated as a
            // CNPJ, although the field holds either CPF or CNPJ.
            final boolean deveInserirTitular = TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(
                    contaBancaria.getTipoContaBancaria()) && validarTitular(contaBancaria.getTitular());
            if (deveInserirTitular) {
                resultadoValidacao.adicionarResultadoValidacao(ValidadorUtils.validarCNPJ(
                        contaBancaria.getTitular().getNumeroCpfCnpj()));
            }
        }
        return resultadoValidacao;
    }

    /**
     * Valida os dados do titular da conta bancária.
     *
     * @param titular dados do titular.
     * @return validação do objeto
     */
    private boolean validarTitular(final Pessoa titular) {
        return titular != null && StringUtils.isNotEmpty(titular.getNumeroCpfCnpj());
    }

}
