/*
 * Validates a twelve-digit Título Eleitoral number after removing its mask and left-padding short
 * input with zeros. The length and repeated-digit checks run first, and both may add messages.
 * Only when neither has failed are the two check digits recomputed through DigitoVerificadorUtils
 * and compared with the digits in the value. The result of the latest validar call stays in a
 * field that getResultadoValidacao returns.
 */
package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.MensagemValidacaoFactory;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.digitoverificador.DigitoVerificadorUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

public final class ValidadorTituloEleitoral implements Validador<String> {

    private static final int TAMANHO_TITULO = 12;

    private static final int DENOMINADOR_DIVISAO_MODULO = 10;

    private static final int INDICE_DECIMO_PRIMEIRO_DIGITO_TITULO = 10;

    private static final int INDICE_NONO_DIGITO_TITULO = 8;
    
    private static final int INDICE_DECIMO_SEGUNDO_DIGITO_TITULO = 11;

    private static final String CODIGO_UF_SP = "01";

    private static final String CODIGO_UF_MG = "02";

    private ResultadoValidacao resultadoValidacao;

    public static final String MSG_INVALIDACAO_TAMANHO_INVALIDO = "Título Eleitoral com tamanho diferente de 12 dígitos.";

    public static final String MSG_INVALIDACAO_DIGITO_VERIFICADOR_INVALIDO = "Dígito verificador do Título Eleitoral inválido.";

    public static final String MSG_INVALIDACAO_TODOS_DIGITOS_IGUAIS = "Título Eleitoral com todos os números iguais.";

    @Override
    public ResultadoValidacao validar(String tituloEleitoral) {

        // Empty input throws before a new result is created, so the previous result stays in the
        // field.
        if (StringUtils.isEmpty(tituloEleitoral)) {
            throw new IllegalArgumentException("Título Eleitoral não pode ser vazio ou nulo.");
        }

        resultadoValidacao = new ResultadoValidacaoImpl();
        String tituloEleitoralLimpo = tituloEleitoral;

        tituloEleitoralLimpo = StringUtils.retirarMascaraDeNumero(tituloEleitoralLimpo);

        // Padding applies only up to twelve characters, so validarTamanho can fail only for a
        // longer value; 123 becomes 000000000123.
        if (tituloEleitoralLimpo.length() <= TAMANHO_TITULO) {
            tituloEleitoralLimpo = StringUtils.completarAEsquerdaComZeros(tituloEleitoralLimpo, TAMANHO_TITULO);
        }

        if (!validarTamanho(tituloEleitoralLimpo)) {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro(MSG_INVALIDACAO_TAMANHO_INVALIDO));
        }

        if (!validarNumerosDiferentes(tituloEleitoralLimpo)) {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro(MSG_INVALIDACAO_TODOS_DIGITOS_IGUAIS));
        }

        // Caso contenha mensagens, retornar imediatamente sem validar o digito
        if (resultadoValidacao.hasMensagens())
            return resultadoValidacao;
        
        // Reached only with exactly twelve characters that are not all one digit, which the fixed
        // indices in validarDigitoVerificador rely on.
        if (!validarDigitoVerificador(tituloEleitoralLimpo)) {
            resultadoValidacao.adicionarMensagemValidacao(MensagemValidacaoFactory
                    .criarMensagemErro(MSG_INVALIDACAO_DIGITO_VERIFICADOR_INVALIDO));
        }

        return resultadoValidacao;
    }

    /**
     * Verifica se tem o dígito verificador correto
     * 
     * @param tituloEleitoralLimpo
     * @return true ou false
     */
    private boolean validarDigitoVerificador(String tituloEleitoralLimpo) {
        
        // The characters at indices 8 and 9 form the UF code, and the codes 01 and 02 turn on the
        // generator's exception flag for both digits.
        String codigoUf = tituloEleitoralLimpo.substring(INDICE_NONO_DIGITO_TITULO, INDICE_DECIMO_PRIMEIRO_DIGITO_TITULO);
        boolean excecao = codigoUf.equals(CODIGO_UF_SP) || codigoUf.equals(CODIGO_UF_MG);
        
        // digito1 is generated from the first eight characters and must match index 10. digito2 is
        // generated from indices 8 to 10, the UF code plus the stored first check digit, and must
        // match index 11. For XXXXXXXX0135 the UF is 01, so excecao is true and digito2 comes from
        // 013.
        char digito1 = DigitoVerificadorUtils.gerarDigitoVerificador(
                    tituloEleitoralLimpo.substring(0, INDICE_NONO_DIGITO_TITULO), DENOMINADOR_DIVISAO_MODULO, excecao);
        char digito2 = DigitoVerificadorUtils.gerarDigitoVerificador(
                tituloEleitoralLimpo.substring(INDICE_NONO_DIGITO_TITULO,INDICE_DECIMO_SEGUNDO_DIGITO_TITULO), DENOMINADOR_DIVISAO_MODULO,
                excecao);
        
        return tituloEleitoralLimpo.charAt(INDICE_DECIMO_PRIMEIRO_DIGITO_TITULO) == digito1
                    && tituloEleitoralLimpo.charAt(INDICE_DECIMO_SEGUNDO_DIGITO_TITULO) == digito2;
    }

    /**
     * Valida se o título não é composto por um único dígito repetido
     * 
     * @param tituloEleitoralLimpo
     * @return true se houver dígitos diferentes
     */
    private boolean validarNumerosDiferentes(String tituloEleitoralLimpo) {
        // Returns false only when the whole value is a single digit repeated, such as
        // 111111111111. A mix of digits, or any non-digit character, makes every containsOnly test
        // false, so the method returns true.
        for (Character digito : "0123456789".toCharArray()) {
            if (org.apache.commons.lang.StringUtils.containsOnly(tituloEleitoralLimpo, digito.toString())) { return false; }
        }
        return true;
    }

    /**
     * Valida o tamanho
     * 
     * @param tituloEleitoralLimpo
     * @return true se o título tiver 12 dígitos
     */
    private boolean validarTamanho(String tituloEleitoralLimpo) {
        return tituloEleitoralLimpo.length() == TAMANHO_TITULO;
    }

    @Override
    public boolean isValido(String tituloEleitoral) {
        // Runs a full validar, so empty input throws here too and the stored result is replaced.
        return validar(tituloEleitoral).isValido();
    }

    /**
     * Returns the result of the latest validar or isValido call, or null if neither has run yet.
     */
    public ResultadoValidacao getResultadoValidacao() {
        return resultadoValidacao;
    }

}
