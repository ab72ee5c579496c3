/*
 * Checks a money amount given as text against the characters in separadorMilhar and
 * separadorDecimais. It collects every problem found as an error message instead of stopping at
 * the first. validar takes one of three paths: too many decimal separators, a value that is not
 * numeric once unmasked, or the detailed checks. The detailed checks run separator order, then the
 * decimal part, then the integer groups, all writing to the same stored result.
 */
package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.MensagemValidacaoFactory;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Validador abstrato de valores monetários informados como String.
 * 
 */
abstract class ValidadorStringMoeda implements Validador<String> {

    /**
     * Replaced by a fresh result on every validar call, so it holds only the latest outcome.
     */
    private ResultadoValidacao resultadoValidacao;

    /** Caracter que separa a parte inteira da parte decimal. */
    protected char separadorDecimais;

    /** Caracter que separa os grupos de milhar. */
    protected char separadorMilhar;

    /**
     * @return resultado da última validação realizada
     */
    public ResultadoValidacao getResultadoValidacao() {
        return resultadoValidacao;
    }

    /**
     * @param valor valor monetário a ser validado
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(String valor) {
        // Format hint appended to every error, built from the current separators; with '.' for
        // thousands and ',' for decimals it reads [#.###,##] ou [#.###.###].
        String mensagem = " [#" + separadorMilhar + "###" + separadorDecimais + "##] ou  [#" + separadorMilhar + "###" + separadorMilhar
                + "###]";

        resultadoValidacao = new ResultadoValidacaoImpl();

        int ocorrencias = StringUtils.contarOcorrenciasDeCaracter(valor, String.valueOf(separadorDecimais));
        // More than one decimal separator fails at once and skips all other checks.
        if (ocorrencias > 1) {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro("String valor [" + valor
                    + "] não está num formato de moeda válido! Formato esperado: " + mensagem));
        } else if (StringUtils.isNumerico(StringUtils.retirarMascaraDeNumero(valor))) {
            // The helpers only add messages, so one call can collect several errors.
            validarOrdemDosSeparadores(valor, mensagem);
            String[] valorEDecimais = valor.split(String.valueOf(separadorDecimais));

            String valorInteiro = valorEDecimais[0];

            validarCasasDecimais(valor, mensagem, valorEDecimais);

            validarParteInteira(valor, mensagem, valorInteiro);
        } else {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro("String valor [" + valor
                    + "] não está num formato de moeda válido! Formato esperado: " + mensagem));
        }

        return resultadoValidacao;
    }

    private void validarParteInteira(String valor, String mensagem, String valorInteiro) {

        int posicaoAtual = 0;

        // The thousands separator is escaped because split takes a regular expression. The first
        // group may hold one to three characters and each later group exactly three: with '.' as
        // separator 1.234 passes, while 12.34 fails on 34, and each bad group adds its own
        // message.
        for (String string : valorInteiro.split("\\" + String.valueOf(separadorMilhar))) {
            boolean possuiDeUmATresDigitos = string.length() > 0 && string.length() < 4;

            if (posicaoAtual > 0) {
                possuiDeUmATresDigitos = string.length() == 3;
            }

            if (!possuiDeUmATresDigitos) {
                resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory
                        .criarMensagemErro("String valor [" + valor + "] a parte inteira está mal formatada! Formato esperado:" + mensagem));
            }

            posicaoAtual++;
        }
    }

    private void validarCasasDecimais(String valor, String mensagem, String[] valorEDecimais) {
        String valorDecimal = null;
        // The decimal part is checked only when the split produced a second piece, which must then
        // be non-empty.
        boolean possuiDecimais = (valorEDecimais.length > 1);
        if (possuiDecimais) {
            valorDecimal = valorEDecimais[1];
            boolean possuiPeloMenosUmaDigito = valorDecimal.length() > 0;
            if (!possuiPeloMenosUmaDigito) {
                resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro("String valor [" + valor
                        + "] não possui casa decimais.: " + mensagem));
            }
        }
    }

    private void validarOrdemDosSeparadores(String valor, String mensagem) {
        // Validar separadores
        int posicaoSeparadorDecimal = valor.lastIndexOf(separadorDecimais);
        int posicaoSeparadorMilhar = valor.lastIndexOf(separadorMilhar);
        // A thousands separator at index 0 is not counted.
        boolean temMilhar = posicaoSeparadorMilhar > 0;

        if (temMilhar && posicaoSeparadorDecimal < 0) {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro("Separador de milhar sem separador decimal. "
                    + mensagem));
        }

        // Compares last positions: 1.234,5 passes since 5 > 1, while 1,234.5 fails. With no
        // decimal separator the position is -1, so 1.234 gets both messages.
        if (posicaoSeparadorDecimal < posicaoSeparadorMilhar) {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro("Posição inválida dos separador de milhar e decimais. "
                    + mensagem));
        }
    }

    @Override
    public boolean isValido(String valor) {
        // Runs a full validar, so it also replaces the stored result.
        return validar(valor).isValido();
    }
}
