/*
 * Validates one goods-or-service item attached to a lancamento (receita or despesa) and collects
 * every message in a result. getInstance hands out one shared instance whose prestador and service
 * are replaced on each call. validar runs the checks in order: required item and lancamento, load
 * of the stored version, quantity, description, unit value, nature (DRD) with delegation to the
 * receita or despesa permanent-goods specification, patrimony confirmation for receitas, available
 * balance of a linked immobilized item, and valuation source. The stored version, loaded once,
 * feeds both the quantity floor and the balance calculation. verificarBemServico applies the same
 * validation to a list and merges the results.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Especificacao para validar os bem e servico de lancamento
 * 
 */
public final class BemServicoEspecificacao extends AbstractEspecificacao<BemServico> {

    /** serial version uid */
    private static final long serialVersionUID = -5914994299314249913L;
    private static final String CAMPO_VALOR = "valorUnitario";
    private static final String DRD_BEM_SERVICO = "drdBemServico";
    public static final String DS_BEM_OU_SERVICO = "Descrição do bem ou serviço";
    public static final String BEM_SERVICO_DESCRICAO = "bemServico.descricao";
    private static final String INTEGRA_PATRIMONIO_BENS_PERMANENTES = "integraPatrimonioBensPermanentes";
    public static final String NOME_BEM_OU_SERVICO = "Bem ou serviço";
    public static final String NOME_BEM_PERMANENTE_IMOBILIZADO = "Bem ou serviço a ser imobilizado ";
    /**
     * Single shared instance created lazily by getInstance; the two fields below are overwritten
     * on each getInstance call, so a validation uses the prestador and service passed most
     * recently.
     */
    private static BemServicoEspecificacao especificacao;
    private Prestador prestador;
    private ServicoBemServico servicoBemServico;

    private BemServicoEspecificacao() {
        super();
    }

    public static BemServicoEspecificacao getInstance(Prestador prestador, ServicoBemServico servicoBemServico) {
        if (especificacao == null) {
            especificacao = new BemServicoEspecificacao();
        }
        especificacao.prestador = prestador;
        especificacao.servicoBemServico = servicoBemServico;
        return especificacao;
    }

    @Override
    public ResultadoValidacao validar(BemServico bemServico) {
        resultadoValidacao = new ResultadoValidacaoImpl();

        // Both must be present; validarObjetoObrigatorio records a message and returns false
        // otherwise, and then no other check runs, so a null item yields only that message.
        if (validarObjetoObrigatorio(bemServico, "Bem ou serviço a ser doado e/ou imobilizado")
                && validarObjetoObrigatorio(bemServico.getLancamento(), "Lançamento do bem ou serviço")) {
            
            // Loaded once, before any field check, because both the quantity floor and the balance
            // calculation compare against the stored state of this same item.
            BemServico bemServicoAnterior = recuperarBemServicoAnterior(bemServico);
            
            // A quantity at or below zero (compareTo < 1) gets the field message; these checks run
            // only once a quantity exists, so a missing quantity yields just the required-field
            // message.
            if (validarCampoObrigatorio(bemServico.getQuantidade(), "bemServico.quantidade", "Quantidade")) {
                //      5.1.1.1. quantidade não informada ou igual a zero:
                //          5.1.1.1.1. exibe a mensagem (M20): “Quantidade do bem ou serviço deve ser maior que zero!”
                //          5.1.1.1.2. retorna para a tela para correção do(s) erro(s)
                adicionarMensagemCampo(bemServico.getQuantidade().compareTo(BigDecimal.ZERO) < 1,
                        "bemServico.quantidade", "Quantidade do bem ou serviço deve ser maior que zero!");

                // a quantidade nao pode ficar menor que a quantidade ja doada e/ou imobilizada
                verificarSeQuantidadeMenorQueQuantidadeImobilizada(bemServico, bemServicoAnterior);
            }
            
            // The description is length-checked only when present, with 100 characters as the
            // limit.
            if (validarCampoObrigatorio(bemServico.getDescricao(), BEM_SERVICO_DESCRICAO, DS_BEM_OU_SERVICO)) {
                validarTamanhoMaximoCampo(bemServico.getDescricao(), 100, BEM_SERVICO_DESCRICAO, DS_BEM_OU_SERVICO);

            }

            // 5.1.1.2. quantidade informada ou maior que zero:
            //      5.1.1.2.1. valor unitário não informado ou igual a zero:
            //          5.1.1.2.1.1. exibe a mensagem (M25): "Valor unitário deve ser diferente de zero!"
            //          5.1.1.2.1.2. retorna para a tela para correção dos erros
            tratarValorUnitarioIgualAZero(bemServico);
            // Runs after the field checks because it delegates to the permanent-goods
            // specifications only while the result is still valid.
            tratarDrdBemServico(bemServico);
            
            // For receitas the lancamento's confirmations are copied onto the item before the
            // patrimony question is checked.
            if (bemServico.getLancamento() instanceof Receita) {
                Receita receita = (Receita) bemServico.getLancamento();
                bemServico.adicionarTodasConfirmacoes(receita);
                verificarBemPermanenteIntegraPatrimonio(receita, bemServico);
            } 
            // The balance check runs only when every earlier check passed and the item draws on an
            // immobilized item; the label used in its message depends on whether the lancamento's
            // DRD is a donation of permanent goods from other prestadores.
            if (resultadoValidacao.isValido() && bemServico.getBemServicoImobilizado() != null) {
                BemServico bemServicoImobilizado = bemServico.getBemServicoImobilizado();
                String nomeBemServico = verficarDRDBemPermanente(bemServico) ? NOME_BEM_PERMANENTE_IMOBILIZADO : NOME_BEM_OU_SERVICO;
                calcularSaldoBemServico(bemServicoImobilizado, nomeBemServico, bemServico, bemServicoAnterior);
            } 
            
            // 4.2.5.4. Validação do campo “Fonte de avaliação” do “Detalhe da receita estimada”
            verificarFonteAvaliacao(bemServico);
        }
        return resultadoValidacao;
    }

    /**
     * A null DRD counts as false, so the generic label is used.
     */
    private boolean verficarDRDBemPermanente(BemServico bemServico) {
        return bemServico.getLancamento().getDrd() != null
                && bemServico.getLancamento().getDrd().isDRDDoacoesBensPermanentesOutrosPrestadores(); 
    }

    /**
     * Applies only to receitas whose DRD is set and is not the commercialization-for-events kind;
     * the && chain stops before the required check otherwise, so despesas get no source message.
     * When the source is the "outra" option, a free-text description becomes required too.
     */
    private void verificarFonteAvaliacao(BemServico bemServico) {
         if (bemServico.getLancamento() instanceof Receita
                 && bemServico.getLancamento().getDrd() != null
                 && !bemServico.getLancamento().getDrd().isDRDComercializacaoBensRealizacaoEventos()
                 && validarCampoComboBeanObrigatorio(bemServico.getFonteAvaliacao(), "detalheReceitaEstimada.fonteAvaliacao",
                         "Fonte de avaliação")
                         && bemServico.getFonteAvaliacao().isOutra()) {
                                 validarCampoObrigatorio(bemServico.getFonteAvaliacaoDescricaoOutro(), "detalheReceitaEstimada.fonteAvaliacaoDescricaoOutro", "Descrição da fonte de avaliação do detalhe");
         }
    }

    /**
     * Stops the quantity from dropping below what the stored version already has immobilized;
     * skipped for new items and when that stored amount is null or zero. Example: stored
     * immobilized 3 and new quantity 2 gives 3 > 2, so the message naming 3 is added; a quantity
     * of 3 passes.
     */
    public void verificarSeQuantidadeMenorQueQuantidadeImobilizada(BemServico bemServico, BemServico bemServicoAnterior) {
        if (bemServicoAnterior != null) {
            if (bemServicoAnterior.getQuantidadeImobilizada() != null
                    && bemServicoAnterior.getQuantidadeImobilizada().compareTo(BigDecimal.ZERO) > 0) {
                boolean condicao = bemServicoAnterior.getQuantidadeImobilizada().compareTo(bemServico.getQuantidade()) > 0;
                String mensagem = StringUtils
                        .concatenar("Quantidade do bem ou serviço deve ser maior ou igual a quantidade doada e/ou imobilizada que é de ",
                                bemServicoAnterior.getQuantidadeImobilizada().toString(), "!");
                adicionarMensagemCampo(condicao, "bemServico.quantidade", mensagem);
            }
        }
    }

    /**
     * Trata o valor unitario do bem ou servico para nao ser igual zero
     * 
     * @param bemServico
     */
    private void tratarValorUnitarioIgualAZero(BemServico bemServico) {
        //          4.2.5.2. Valor não informado ou igual a zero:
        //              4.2.5.2.1. exibe a mensagem (M26) "Valor unitário deve ser diferente de zero!"
        //              4.2.5.2.2. retorna para a etapa 3 para correção do(s) erro(s)
        if (validarCampoObrigatorio(bemServico.getValorUnitario(), CAMPO_VALOR, "Valor")) {
            // compareTo rather than equals, so a zero with another scale such as 0.00 also counts
            // as zero.
            boolean isValorZero = BigDecimal.ZERO.compareTo(bemServico.getValorUnitario()) == 0;
            // Values above 99999999 raise a general error showing the value and the limit in
            // Brazilian currency format; 99999999 itself passes since the test is strictly
            // greater.
            BigDecimal bigDecimal = new BigDecimal("99999999");
            adicionarMensagemErro(bigDecimal.compareTo(bemServico.getValorUnitario()) < 0, "Valor ["
                    + MoedaUtils.converterMoedaBR(bemServico.getValorUnitario()) + "] maior que o máximo permitido: "
                    + MoedaUtils.converterMoedaBR(bigDecimal));
            adicionarMensagemCampo(isValorZero, CAMPO_VALOR, "Valor unitário deve ser diferente de zero!");
        }
    }

    /**
     * Verifica o bem servico de acordo com a especificacao
     * 
     * @param resultadoValidacao
     * @param bemServicos
     * @param prestador
     * @param servicoBemServico
     */
    public static void verificarBemServico(ResultadoValidacao resultadoValidacao, List<BemServico> bemServicos,
            Prestador prestador, ServicoBemServico servicoBemServico) {
        // A missing collector is a caller error and throws, while problems in the items become
        // messages.
        if (resultadoValidacao == null) {
            throw new InvalidParameterException(
                    "O parâmetro resultadoValidacao é obrigatório para a validação dos Bens ou Serviços.");
        }
        // Each item's result is merged into the caller's collector; all items go through the same
        // shared instance, which starts a fresh internal result on every validar call.
        if (bemServicos != null && !bemServicos.isEmpty()) {
            for (BemServico bemServico : bemServicos) {
                resultadoValidacao.adicionarResultadoValidacao(getInstance(prestador, servicoBemServico).validar(
                        bemServico));
            }
        } else {
            // A null or empty list is still validated as a null item, so the caller gets the
            // required-item message.
            resultadoValidacao.adicionarResultadoValidacao(getInstance(prestador, servicoBemServico).validar(null));
        }
    }

    /**
     * The DRD is required; delegation happens only if it is present and no earlier check in this
     * validation failed.
     */
    private void tratarDrdBemServico(BemServico bemServico) {
        DRD drdBemServico = bemServico.getDrdBemServico();
        if (validarCampoComboBeanObrigatorio(drdBemServico, DRD_BEM_SERVICO, "Natureza do bem ou serviço")
                && resultadoValidacao.isValido()) {
            if (bemServico.getLancamento() instanceof Receita) {
                resultadoValidacao.adicionarResultadoValidacao(new BemServicoPermanenteReceitaEspecificacao(prestador, servicoBemServico)
                        .validar(bemServico));
            } else {
                // For despesas the item's DRD is replaced by the lancamento's DRD when they
                // differ, unless the lancamento's DRD is a third-party donation. A null lancamento
                // DRD also counts as different, so the item's DRD becomes null and the despesa
                // specification then adds nothing, since it needs a DRD.
                boolean condicao = !drdBemServico.equals(bemServico.getLancamento().getDrd())
                        && (bemServico.getLancamento().getDrd() == null || !bemServico.getLancamento()
                                .getDrd().isDRDDespesaDoacaoTerceiros());
                if (condicao) {
                    // 7.5. Natureza do bem ou serviço do ítem 7.1 a, b, c, d, e ou do item 2 a, b, c, segue a mesma natureza do bem ou serviço do detalhe da despesa.
                    bemServico.setDrdBemServico(bemServico.getLancamento().getDrd());
                }
                // The despesa specification reads the DRD set just above, so that assignment has
                // to come first.
                resultadoValidacao.adicionarResultadoValidacao(new BemServicoPermanenteDespesaEspecificacao(prestador, servicoBemServico)
                        .validar(bemServico));
            }
        }
    }

    /**
     * The receita's DRD is required; for own-resource receitas the item's integraPatrimonio flag
     * mirrors whether the hidden confirmation was given, and until it is given a confirmation
     * request with the M32 text is added.
     */
    private void verificarBemPermanenteIntegraPatrimonio(Receita receita, BemServico bemServico) {
        // em recursos proprios, pede confirmacao se o bem passa a integrar o patrimonio
        if (validarObjetoObrigatorio(receita.getDrd(), "DRD do lancamento") && receita.getDrd().isDRDRecursoProprios()) {
            bemServico.adicionarTodasConfirmacoes(receita);

            boolean campoConfirmado = bemServico.isCampoConfirmado(INTEGRA_PATRIMONIO_BENS_PERMANENTES);
            bemServico.setIntegraPatrimonio(campoConfirmado);
            if (!campoConfirmado) {
                String mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M32");
                resultadoValidacao.adicionarMensagemCampoConfirmacao(
                        INTEGRA_PATRIMONIO_BENS_PERMANENTES, TipoCampoEnum.OCULTO, mensagem);
            }
        }
    }

    /**
     * Checks that the new quantity fits within what the immobilized item still has available,
     * skipped once the user has confirmed the saldo field. The item's stored quantity is credited
     * back, so only the increase over the stored version is drawn. Example: available 10, stored
     * 5, new 8 gives 10 - (8 - 5) = 7, accepted; with no stored version and new 15, 10 - 15 = -5,
     * and the message shows 10 with three decimals.
     */
    private void calcularSaldoBemServico(BemServico bemServicoImobilizado, String nomeBemServico,
            BemServico bemServico, BemServico bemServicoAnterior) {
        if (validarCampoObrigatorio(bemServicoImobilizado, "bemServicoImobilizado", nomeBemServico)
                && validarCampoObrigatorio(bemServicoImobilizado.getIdBemServico(), "bemServicoImobilizado",
                        nomeBemServico + " com identificador")
                && !bemServico.isCampoConfirmado("bemServicoImobilizado.saldo")
                && validarCampoObrigatorio(bemServicoImobilizado.getQuantidadeImobilizada(),
                        "bemServicoImobilizado.quantidadeImobilizada",
                        "Quantidade imobilizada do bem a ser doada e/ou imobilizada")) {
            BigDecimal quantidadeAnteriorDoBemServico = calcularQuantidadeAnteriorDoBem(
                    bemServicoAnterior);
            BigDecimal quantidadeDisponivel = bemServicoImobilizado.calcularQuantidadeDisponivel();
            BigDecimal saldo = quantidadeDisponivel.subtract(bemServico.getQuantidade()
                    .subtract(quantidadeAnteriorDoBemServico));
            boolean naoHaQuantidadeSuficiente = saldo.compareTo(BigDecimal.ZERO) < 0;
            if (naoHaQuantidadeSuficiente) {
                // se não há quantidade suficiente do bem ou serviço, exibe a mensagem
                // com a quantidade disponível (3 casas decimais) no campo saldo
                String mensagem = StringUtils.concatenar("Não há quantidade suficiente do ",
                        nomeBemServico.toLowerCase(), ". ", "A quantidade disponível é de ",
                        BemServico.getApplicationDecimalFormatTresCasas().format(
                                quantidadeDisponivel.doubleValue()), ".");
                resultadoValidacao.adicionarMensagemCampo("bemServicoImobilizado.saldo", mensagem);
            }
        }
    }

    /**
     * Calcula a quantidade anterior do bem para o saldo do detalhe
     * 
     * @param bemServicoAnterior
     * @return quantidade anterior, ou zero se nao houver bem anterior
     * @throws ImpossibilidadeDeConsultaException
     * @throws NumberFormatException
     */
    private BigDecimal calcularQuantidadeAnteriorDoBem(BemServico bemServicoAnterior)
            throws ImpossibilidadeDeConsultaException, NumberFormatException {
        // No stored version means nothing to credit back, so the result is zero.
        BigDecimal saldoAnteriorDoBemServico = BigDecimal.ZERO;
        if (bemServicoAnterior != null) {
            saldoAnteriorDoBemServico = bemServicoAnterior.getQuantidade();
        }
        return saldoAnteriorDoBemServico;
    }

    private BemServico recuperarBemServicoAnterior(BemServico bemServico)
            throws ImpossibilidadeDeConsultaException {
        BemServico bemServicoAnterior = null;
        // Only ids above zero are looked up; new items have no stored version and get null.
        if (bemServico.getIdBemServico() != null && bemServico.getIdBemServico() > 0) {
            try {
                bemServicoAnterior = servicoBemServico.recuperarPorId(bemServico.getIdBemServico());
            } catch (RepositorioException ex) {
                // Repository failures are rewrapped with a message about the balance check,
                // keeping the original cause.
                throw new ImpossibilidadeDeConsultaException(
                        "Não foi possível consultar os bens e serviçõs para verificar o saldo disponível.",
                        ex);
            }
        }
        return bemServicoAnterior;
    }

}
