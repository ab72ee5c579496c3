package br.jus.tse.sepel2.arquitetura.util.string;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.ArrayUtils;

/**
 * Classe de manipulação de Strings contendo métodos utilitários.
 */
public final class StringUtils {
    /** Constante com máscara que representa um CPF. */
    public static final String MASCARA_CPF = "###.###.###-##";
    /** Constante com máscara que representa um CNPJ. */
    public static final String MASCARA_CNPJ = "##.###.###/####-##";
    /** Constante com máscara que representa um título eleitoral. */
    public static final String MASCARA_TITULO_ELEITORAL = "#### #### ####";
    /** Constante com máscara que representa um número de telefone de 10 dígitos. */
    public static final String MASCARA_TELEFONE_10 = "(##) ####-####";
    /** Constante com máscara que representa um número de telefone de 11 dígitos. */
    public static final String MASCARA_TELEFONE_11 = "(##) #####-####";
    /** Constante com máscara que representa um CEP. */
    public static final String MASCARA_CEP = "##.###-###";
  
    /** Caracteres numéricos. */
    public static final String CARACTERES_NUMERICOS = "0123456789";

    /** Caracteres não acentuados. */
    public static final String CARACTERES_NAO_ACENTUADOS
    = "aeiouAEIOUaoAOaeiouAEIOUeoEOuUcC";

    /** Caracteres acentuados. */
    public static final String CARACTERES_ACENTUADOS
    = "áéíóúÁÉÍÓÚãõÃÕàèìòùÀÈÌÒÙêôÊÔüÜçÇ";

    /** String vazia. */
    public static final String EMPTY = "";

    /** String com espaço em branco. */
    public static final String ESPACO = " ";

    /** String com vírgula. **/
    private static final String VIRGULA = ",";

    /** Caracteres extras para máscara de cpf/cnpj. */
    private static final String CARACTERES_MASCARA_CPF_CNPJ = "./-";
    
    /** Cochete esquerdo. */
    public static final String COCHETE_ESQUERDO = "[";
    
    /** Cochete direito. */
    public static final String COCHETE_DIREITO = "]";
  
    /**
     * Construtor privado da classe.
     */
    private StringUtils() {
        // Throwing here also stops instantiation through reflection, not only through normal code.
        throw new UnsupportedOperationException("Método construtor privado "
                + "não pode ser utilizado! Classe não pode ser instanciada!");
    }

    /**
     * Completa a string passada com o caracter especificado à esquerda, até
     * resultar em uma string do tamanho especificado.<br>
     *
     * Se a string passada for nula o resultado do método é uma string completa
     * com o caracter especificado e tamanho igual ao valor passado.
     *
     * @param string
     *            string a ser completada.
     * @param caracter
     *            caracter a ser utilizado para completar string.
     * @param tamanho
     *            tamanho da string final.
     * @return string completada à esquerda com o caracter especificado, até
     *         resultar em uma string do tamanho passado.
     * @throws IllegalArgumentException
     *             Caso o tamanho passado seja menor ao tamanho da string
     *             passada.
     */
    public static String completarAEsquerda(final String string,
            final char caracter, final int tamanho) {
        // A null string skips the length check and goes straight to leftPad. A size equal to the
        // length returns the string unchanged. For example, ("42", '0', 5) gives "00042".
        if (string != null && tamanho < string.length()) {
            throw new IllegalArgumentException(
                    "Tamanho final para a string deve ser maior ou igual ao tamanho da string passada.");
        }
        return org.apache.commons.lang.StringUtils.leftPad(string, tamanho,
                caracter);
    }

    /**
     * Completa a string passada com o caracter especificado à esquerda, até
     * resultar em uma string do tamanho especificado.<br>
     *
     * Se a string passada for nula ou vazia e o parâmetro
     * <code>naoPreencherSeNulo</code> for verdadeiro, é retornada a própria
     * string passada, vazia ou nula.
     *
     * @param string
     *            string a ser completada.
     * @param caracter
     *            caracter a ser utilizado para completar string.
     * @param tamanho
     *            tamanho da string final.
     * @param naoPreencherSeNulo
     *            se verdadeiro, não realiza o preenchimento se a string for
     *            vazia ou nula.
     * @return string completada à esquerda com o caracter especificado, até
     *         resultar em uma string do tamanho passado.
     * @throws IllegalArgumentException
     *             Caso o tamanho passado seja menor ao tamanho da string
     *             passada.
     */
    public static String completarAEsquerda(final String string,
            final char caracter, final int tamanho,
            final boolean naoPreencherSeNulo) {
        // With the flag set, "" and null come back unpadded. Without it, "" is padded in full,
        // e.g. ("", '0', 3) gives "000".
        if (naoPreencherSeNulo
                && org.apache.commons.lang.StringUtils.isEmpty(string)) {
            return string;
        }
        return completarAEsquerda(string, caracter, tamanho);
    }

    /**
     * Completa a string passada com o caracter especificado à direita, até
     * resultar em uma string do tamanho especificado.<br>
     *
     * Se a string passada for nula o resultado do método é uma string completa
     * com o caracter especificado e tamanho igual ao valor passado.
     *
     * @param string
     *            string a ser completada.
     * @param caracter
     *            caracter a ser utilizado para completar string.
     * @param tamanho
     *            tamanho da string final.
     * @return string completada à direita com o caracter especificado, até
     *         resultar em uma string do tamanho passado.
     * @throws IllegalArgumentException
     *             Caso o tamanho passado seja menor ao tamanho da string
     *             passada.
     */
    public static String completarADireita(final String string,
            final char caracter, final int tamanho) {
        // Same rule as the left-padding variant: a shorter target size throws, and an equal size
        // returns the string unchanged.
        if (string != null && tamanho < string.length()) {
            throw new IllegalArgumentException(
                    "Tamanho final para a string deve ser maior ou igual ao tamanho da string passada.");
        }
        return org.apache.commons.lang.StringUtils.rightPad(string, tamanho,
                caracter);
    }

    /**
     * Completa a string passada com zeros à esquerda, até resultar em uma string
     * do tamanho especificado.
     *
     * @param string
     *            string a ser completada.
     * @param tamanho
     *            tamanho da string final.
     * @return string completada à esquerda com zeros, até
     *         resultar em uma string do tamanho passado.
     * @throws IllegalArgumentException
     *             Caso o tamanho passado seja menor ao tamanho da string
     *             passada.
     */
    public static String completarAEsquerdaComZeros(final String string,
            final int tamanho) {
        // For example, ("7", 3) gives "007", and ("1234", 3) throws.
        if (string != null && tamanho < string.length()) {
            throw new IllegalArgumentException(
                    "Tamanho final para a string deve ser maior ou igual ao tamanho da string passada.");
        }
        return org.apache.commons.lang.StringUtils.leftPad(string, tamanho, '0');
    }

    /**
     * Retira os zeros à esquerda da string passada.
     *
     * Se a string estiver vazia ("") ou nula, é retornada a própria string.
     * Se contiver apenas zeros (e.g. "0", "0000", etc), o método
     * retorna somente um zero ("0").
     *
     * @param string String para retirar zeros à esquerda.
     * @return String passada sem zeros à esquerda.
     */
    public static String retirarZerosAEsquerda(final String string) {
        if (isEmpty(string)) {
            return string;
        }
        final String valor = org.apache.commons.lang.StringUtils.stripStart(
                string, "0");
        // stripStart leaves "" when the input is only zeros, so this returns a single "0". For
        // example, "0000" gives "0" and "00120" gives "120".
        return isEmpty(valor) ? "0" : valor;
    }

    /**
     * Retira o caracter passado da string especificada.
     *
     * Se string especificada for nula, o resultado
     * do método será nulo.
     *
     * Caso a string especificada não tenha caractere para remover, a string
     * resultante, será igual a string especificada(a operação não tem efeito sobre
     * a string).
     *
     * @param string
     *            string contendo caracter a ser removido.
     * @param caracter
     *            caracter a ser removido/substituído.
     *
     * @return a string especificada sem o caractere passado.
     */
    public static String retirarCaracter(final String string,
            final char caracter) {
        // Removes every occurrence, not only the first.
        return org.apache.commons.lang.StringUtils.remove(string, caracter);
    }

    /**
     * Retira os caracteres, que compõem o array, da string especificada.
     *
     * Se string especificada for nula ou vazia, o resultado do método será nulo
     * ou vazio, respectivamente.
     *
     * Caso a string especificada não tenha caracteres para serem removidos, a string
     * resultante será igual a string especificada (a operação não tem efeito sobre
     * a string).
     *
     * @param string
     *            string contendo caracteres a serem removidos.
     * @param caracteres
     *            array de caracteres a serem removidos/substituídos.
     *
     * @return a string especificada sem os caracteres passados.
     *
     * @throws IllegalArgumentException
     *             caso o array de caracteres seja nulo ou vazio.
     */
    public static String retirarCaracteres(final String string, final char[] caracteres) {
        // The array is checked before the string, so a null or empty array throws even when the
        // string is null or empty.
        if (ArrayUtils.isEmpty(caracteres)) {
            throw new IllegalArgumentException(
                    "Array de caracteres a serem retirados da string não deve ser vazia ou nula.");
        }

        String stringEditada = string;

        if (org.apache.commons.lang.StringUtils.isNotEmpty(stringEditada)) {
            // Each character is removed in turn, all occurrences. For example, "123.456.789-09"
            // with "./-" gives "12345678909".
            for (char caracter : caracteres) {
                stringEditada = org.apache.commons.lang.StringUtils.remove(stringEditada, caracter);
            }
        }
        return stringEditada;
    }

    /**
     * Retira os espaços em branco da string especificada.
     *
     * Se string especificada for nula ou vazia, o resultado do método será o
     * mesmo valor da string passada.
     *
     * Caso a string especificada não tenha espaços em branco para ser removido, a
     * string resultante, será igual a string especificada(a operação não tem
     * efeito sobre a string).
     *
     * @param string
     *            string contendo espaços em branco a serem removidos.
     *
     * @return a string especificada sem os espaços em branco.
     */
    public static String retirarEspacosEmBranco(final String string) {
        // Removes every whitespace character, tabs and line breaks included, at any position, e.g.
        // "12 34\t5" gives "12345".
        return org.apache.commons.lang.StringUtils.deleteWhitespace(string);
    }

    /**
     * Substitui o caracter passado na string especificada.
     *
     * Se string especificada for nula, o resultado
     * do método será nulo.
     *
     * Caso a string especificada não tenha caractere para substituir, a string
     * resultante, será igual a string especificada(a operação não tem efeito sobre
     * a string).
     *
     * @param string
     *            string contendo caracter a ser substituído.
     * @param caracterSubstituido
     *            caracter a ser substituído.
     * @param caracterInserido
     *            caracter a ser inserido.
     *
     * @return a string especificada com o caractere substituído.
     */
    public static String substituirCaracter(final String string,
            final char caracterSubstituido, final char caracterInserido) {
        // Replaces every occurrence of the character.
        return org.apache.commons.lang.StringUtils.replaceChars(string,
                caracterSubstituido, caracterInserido);
    }

    /**
     * Substitui os caracteres na string especificada.<br>
     *
     * Se string especificada for nula ou vazia, o resultado do método será o
     * mesmo valor da string passada.<br>
     *
     * Caso a string especificada não tenha caracteres para substituir, a
     * string resultante será igual a string especificada(a operação não tem
     * efeito sobre a string).<br>
     *
     * Caracteres na string em {@code caracteresSubstituidos} são mapeados para
     * caracteres na string em {@code caracteresInseridos}.
     *
     * @param string
     *            string contendo caracteres a serem substituídos.
     * @param caracteresSubstituidos
     *            string com caracteres a serem substituídos.
     * @param caracteresInseridos
     *            string com caracteres a serem inseridos.
     *
     * @return a string especificada com os caracteres substituídos.
     *
     * @throws IllegalArgumentException
     *             Caso string com caracteres a serem substituídos seja vazia ou
     *             nula.
     * @throws IllegalArgumentException
     *             Caso string com caracteres a serem inseridos seja vazia ou
     *             nula.
     * @throws IllegalArgumentException
     *             Caso string com caracteres a serem substituídos não tenha mesmo
     *             tamanho da string com caracteres a serem inseridos.
     */
    public static String substituirCaracteres(final String string,
            final String caracteresSubstituidos, final String caracteresInseridos) {
        if (isEmpty(caracteresSubstituidos)) {
            throw new IllegalArgumentException(
                    "Strings de caracteres substituidos não deve ser vazia ou nula.");
        }
        if (isEmpty(caracteresInseridos)) {
            throw new IllegalArgumentException(
                    "Strings de caracteres inseridos não deve ser vazia ou nula.");
        }
        // replaceChars pairs characters by position, and extra search characters would be deleted
        // instead of replaced. Requiring equal lengths keeps the mapping one-to-one with no
        // deletions, e.g. ("a-b", "-", "_") gives "a_b".
        if (caracteresSubstituidos.length() != caracteresInseridos.length()) {
            throw new IllegalArgumentException(
                    "Strings de caracteres substituidos e inseridos devem ter o mesmo tamanho.");
        }
        return org.apache.commons.lang.StringUtils.replaceChars(string,
                caracteresSubstituidos, caracteresInseridos);
    }

    /**
     * Retira a acentuação da string passada.
     *
     * @param string
     *            string contendo caracteres acentuados.
     * @return String passada sem acentuação.
     */
    public static String retirarAcentuacao(final String string) {
        if (isNotEmpty(string)) {
            // Both accent constants are read by position: the character at index i of
            // CARACTERES_ACENTUADOS becomes the character at index i of CARACTERES_NAO_ACENTUADOS.
            // Both hold 32 characters, so any edit must keep them the same length and in the same
            // order. Characters not in the list pass through unchanged, e.g. "Ação" becomes
            // "Acao".
            return org.apache.commons.lang.StringUtils.replaceChars(string,
                    CARACTERES_ACENTUADOS, CARACTERES_NAO_ACENTUADOS);
        }
        return string;
    }

    /**
     * Aplica a máscara à string passada, retornando a mesma com a máscara solicitada.<br>
     * <table border="1">
     * <tr>
     * <td>Caracter</td>
     * <td>Descrição</td>
     * </tr>
     * <tr>
     * <td>#</td>
     * <td>Qualquer número</td>
     * </tr>
     * <tr>
     * <td>U</td>
     * <td>Qualquer caracter. Caso seja uma letra, será convertida para caixa alta</td>
     * </tr>
     * <tr>
     * <td>L</td>
     * <td>Qualquer caracter. Caso seja uma letra, será convertida para caixa baixa</td>
     * </tr>
     * <tr>
     * <td>A</td>
     * <td>Qualquer caracter alfanumérico</td>
     * </tr>
     * <tr>
     * <td>?</td>
     * <td>Qualquer letra</td>
     * </tr>
     * <tr>
     * <td>*</td>
     * <td>Qualquer caracter</td>
     * </tr>
     * <tr>
     * <td>H</td>
     * <td>Caracteres hexadecimal (0-9, a-f, A-F)</td>
     * </tr>
     * </table>
     *
     * @param string
     *            string a receber máscara.
     * @param mascara
     *            máscara a ser aplicada.
     * @return String com máscara solicitada.
     *
     * @throws IllegalArgumentException
     *             Caso a máscara seja nula ou vazia ou não aplicável a string
     *             passada.
     */
    public static String aplicarMascara(final String string, final String mascara) {
        // The mask is checked before the string, so an empty mask throws even when the string is
        // null or empty.
        if (isEmpty(mascara)) {
            throw new IllegalArgumentException("Máscara não deve ser nula ou vazia.");
        }
        if (isEmpty(string)) {
            return string;
        }
        try {
            // A new formatter is built on every call, so no formatter state is shared between
            // calls.
            final MaskFormatter formatador = new MaskFormatter(mascara);
            // The value holds only the raw characters and the formatter inserts the mask literals
            // itself. For example, "12345678909" with MASCARA_CPF gives "123.456.789-09".
            formatador.setValueContainsLiteralCharacters(false);
            return formatador.valueToString(string);
        } catch (final ParseException excecaoParse) {
            throw new IllegalArgumentException("Máscara " + mascara
                    + " não é aplicável à string: " + string + ".", excecaoParse);
        }
    }

    /**
     * Retira máscara da string.<br>
     * <table border="1">
     * <tr>
     * <td>Caracter</td>
     * <td>Descrição</td>
     * </tr>
     * <tr>
     * <td>#</td>
     * <td>Qualquer número</td>
     * </tr>
     * <tr>
     * <td>U</td>
     * <td>Qualquer caracter. Caso seja uma letra, será convertida para caixa alta</td>
     * </tr>
     * <tr>
     * <td>L</td>
     * <td>Qualquer caracter. Caso seja uma letra, será convertida para caixa baixa</td>
     * </tr>
     * <tr>
     * <td>A</td>
     * <td>Qualquer caracter alfanumérico</td>
     * </tr>
     * <tr>
     * <td>?</td>
     * <td>Qualquer letra</td>
     * </tr>
     * <tr>
     * <td>*</td>
     * <td>Qualquer caracter</td>
     * </tr>
     * <tr>
     * <td>H</td>
     * <td>Caracteres hexadecimal (0-9, a-f, A-F)</td>
     * </tr>
     * </table>
     *
     * @param string
     *            string a perder máscara.
     * @param mascara
     *            máscara a ser retirada.
     * @return String sem máscara.
     *
     * @throws IllegalArgumentException
     *             Caso a máscara seja nula ou vazia ou não puder retirá-la de
     *             string passada.
     */
    public static String retirarMascara(final String string, final String mascara) {
        // The mask is checked first here too, so an empty mask throws even for empty input.
        if (isEmpty(mascara)) {
            throw new IllegalArgumentException("Máscara não deve ser nula ou vazia.");
        }
        if (isEmpty(string)) {
            return string;
        }
        try {
            final MaskFormatter formatador = new MaskFormatter(mascara);
            // The input must carry the literals in the mask's positions, and the returned value
            // has them stripped. For example, "123.456.789-09" gives "12345678909". Input that
            // does not fit the layout raises ParseException, rethrown below as
            // IllegalArgumentException.
            formatador.setValueContainsLiteralCharacters(false);
            return formatador.stringToValue(string).toString();
        } catch (final ParseException excecaoParse) {
            throw new IllegalArgumentException("String " + string
                    + " não contém a máscara : " + mascara + ".", excecaoParse);
        }
    }

    /**
     * Retira máscara da string de cpf/cnpj.
     * 
     * @param string
     *            String com máscara de cpf/cnpj.
     * @return String sem máscara.
     */
    public static String retirarMascaraCpfCnpj(final String string) {
        // Only '.', '/' and '-' are removed. Spaces or other characters stay in the result.
        return retirarCaracteres(string, CARACTERES_MASCARA_CPF_CNPJ.toCharArray());
    }

    /**
     * Verdadeiro se a string passada contém apenas números, falso caso contrário.
     * 
     * @param string
     *            string contendo apenas números.
     * @return Verdadeiro se a string passada contém apenas números, falso caso contrário.
     */
    public static boolean isNumerico(final String string) {
        if (isNotEmpty(string)) {
            // The empty check comes first because commons-lang isNumeric returns true for "". With
            // it, null and "" give false. Signs and decimal points make the result false, e.g.
            // "-1".
            return org.apache.commons.lang.StringUtils.isNumeric(string);
        }
        return false;
    }

    /**
     * Verdadeiro se a string contém o substring passado, falso caso contrário.
     * 
     * @param string
     *            string a ser verificado.
     * @param substring
     *            substring a ser procurada.
     * @return Verdadeiro se a string contém o substring passado, falso caso contrário.
     * 
     * @throws IllegalArgumentException
     *             Caso substring passada seja nula ou vazia.
     */
    public static boolean hasSubstring(final String string, final String substring) {
        if (isEmpty(substring)) {
            throw new IllegalArgumentException("A substring a ser procurada não deve ser nula ou vazia.");
        }
        // Only the substring is validated. A null string is passed on and commons-lang contains
        // returns false for it.
        return org.apache.commons.lang.StringUtils.contains(string, substring);
    }

    /**
     * Verdadeiro quando a string passada é vazia ou nula.<br>
     * Esta é uma cópia de {@link org.apache.commons.lang.StringUtils#isEmpty(String)} para facilitar o uso.
     *
     * @param string
     *            string a ser testada.
     * @return Verdadeiro se a string é vazia ou nula, falso caso contrário.
     */
    public static boolean isEmpty(final String string) {
        return org.apache.commons.lang.StringUtils.isEmpty(string);
    }
    
    /**
     * Se o valor for nulo o retorno será vazio, senão será o próprio valor.
     * 
     * @param valor
     *            Valor a ser verificado.
     * @return o retorno será vazio, senão o próprio valor.
     */
    public static String nvl(final String valor) {
        return nvl(valor, EMPTY);
    }

    /**
     * Se o valor for nulo o retorno será o valor <code>retornoQuandoForNulo</code>,
     * senão o retorno será o próprio valor.
     * 
     * @param valor
     *            Valor a ser verificado.
     * @param retornoQuandoForNulo
     *            Valor a ser retornado quando for nulo.
     * @return o retorno será o valor <code>retornoQuandoForNulo</code>, senão o retorno será o próprio valor.
     */
    public static String nvl(final String valor, final String retornoQuandoForNulo) {
        // Passes valor as its own non-null result, so a non-empty value is returned as is and null
        // or "" yield the fallback.
        return nvl(valor, valor, retornoQuandoForNulo);
    }

    /**
     * Se o valor for nulo o retorno será o valor <code>retornoQuandoForNulo</code>,
     * senão o retorno será o valor <code>retornoQuandoNaoForNulo</code>.
     * 
     * @param valor
     *            Valor a ser verificado.
     * @param retornoQuandoNaoForNulo
     *            Valor a ser retornado quando o valor não for nulo.
     * @param retornoQuandoForNulo
     *            Valor a ser retornado quando for nulo.
     * @return Se o valor for nulo o retorno será o valor <code>retornoQuandoForNulo</code>, senão o retorno será o
     *         valor <code>retornoQuandoNaoForNulo</code>.
     */
    public static String nvl(final String valor, final String retornoQuandoNaoForNulo, final String retornoQuandoForNulo) {
        // Uses isEmpty, not a null test, so an empty string is treated like null here: nvl("",
        // "x") returns "x", not "".
        return !isEmpty(valor) ? retornoQuandoNaoForNulo : retornoQuandoForNulo;
    }

    /**
     * Verdadeiro se a string não é vazia ou nula, falso caso contrário.<br>
     * Esta é uma cópia de {@link org.apache.commons.lang.StringUtils#isNotEmpty(String)} para facilitar o uso.
     *
     * @param string
     *            string a ser testada.
     * @return Verdadeiro se a string não é vazia ou nula, falso caso contrário.
     */
    public static boolean isNotEmpty(final String string) {
        return org.apache.commons.lang.StringUtils.isNotEmpty(string);
    }

    /**
     * Verdadeiro se a string passada possui pelo menos 1 número, falso caso contrário.<br>
     *
     * @param string
     *            string a ser testada.
     * @return Verdadeiro se a string possui pelo menos 1 número, falso caso contrário.
     */
    public static boolean hasNumero(final String string) {
        // Only the ASCII digits 0 to 9 count. A null or empty string gives false.
        return org.apache.commons.lang.StringUtils.containsAny(string,
                CARACTERES_NUMERICOS);
    }

    /**
     * Separa a string especificada por caracter especificado.
     * 
     * @param string
     *            string a ser separada.
     * @param separador
     *            caracter que separa string.
     * @return Lista de Strings separados pelo caracter passado.
     * @throws IllegalArgumentException
     *             caso a string passada seja nula ou vazia.
     */
    public static List<String> split(final String string,
            final char separador) {
        if (isEmpty(string)) {
            throw new IllegalArgumentException(
                    "String passada não deve ser nula ou vazia.");
        }
        // Adjacent separators yield no empty tokens, e.g. "a,,b" split on ',' gives [a, b]. The
        // list from Arrays.asList is fixed-size, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(org.apache.commons.lang.StringUtils.split(string,
                separador));
    }

    /**
     * Remove os espaços no início e fim da String especificada.
     * 
     * @param string As string a ser removida os espaços no inícios e fim.
     * @return string especificada com espaços no inícios e fim removidos.
     */
    public static String trim(final String string) {
        return org.apache.commons.lang.StringUtils.trim(string);
    }
    /**
     * Retorna a string especificada com letras maiúsculas.
     * 
     * @param string As string a ser convertida para maiúscula.
     * @return string especificada com letras maiúsculas.
     */
    public static String toUpperCase(String string) {
        return org.apache.commons.lang.StringUtils.upperCase(string);
    }
    /**
     * Retorna a string especificada com letras minúsculas.
     * 
     * @param string As string a ser convertida para minúscula.
     * @return string especificada com letras minúsculas.
     */
    public static String toLowerCase(String string) {
        return org.apache.commons.lang.StringUtils.lowerCase(string);
    }

    /**
     * Aplica a máscara {@link StringUtils#MASCARA_CPF} no CPF passado.
     * 
     * @param cpf
     *            CPF a receber máscara.
     * @return CPF com máscara aplicada.
     */
    public static String aplicarMascaraCPF(String cpf) {
        if (isEmpty(cpf)) {
            return cpf;
        }
        // Left-pads to the 11 '#' slots of MASCARA_CPF so CPFs that lost leading zeros still fit.
        // For example, "1234567890" becomes "01234567890" and then "012.345.678-90". More than 11
        // characters throws IllegalArgumentException from the padding step.
        String cpfRetorno = completarAEsquerdaComZeros(cpf, 11);
        return aplicarMascara(cpfRetorno, MASCARA_CPF);
    }

    /**
     * Aplica a máscara {@link StringUtils#MASCARA_CNPJ} no CNPJ passado.
     * 
     * @param cnpj
     *            CNPJ a receber máscara.
     * @return CNPJ com máscara aplicada.
     */
    public static String aplicarMascaraCNPJ(String cnpj) {
        if (isEmpty(cnpj)) {
            return cnpj;
        }
        // Pads to the 14 '#' slots of MASCARA_CNPJ; longer input throws IllegalArgumentException.
        String cnpjRetorno = completarAEsquerdaComZeros(cnpj, 14);
        return aplicarMascara(cnpjRetorno, MASCARA_CNPJ);
    }

    /**
     * Aplica a máscara {@link StringUtils#MASCARA_TITULO_ELEITORAL} no título eleitoral passado.
     * 
     * @param titulo
     *            Título eleitoral a receber máscara.
     * @return Título eleitoral com máscara aplicada.
     */
    public static String aplicarMascaraTituloEleitoral(String titulo) {
        if (isEmpty(titulo)) {
            return titulo;
        }
        // Pads to the 12 '#' slots of MASCARA_TITULO_ELEITORAL; longer input throws
        // IllegalArgumentException.
        String tituloRetorno = completarAEsquerdaComZeros(titulo, 12);
        return aplicarMascara(tituloRetorno, MASCARA_TITULO_ELEITORAL);
    }

    /**
     * Aplica a máscara {@link StringUtils#MASCARA_TELEFONE_10} ou {@link StringUtils#MASCARA_TELEFONE_11}, dependendo
     * do tamanho, no telefone passado.
     * 
     * @param telefone
     *            Telefone a receber máscara.
     * @return telefone com máscara aplicada.
     */
    public static String aplicarMascaraTelefone(String telefone) {
        if (isEmpty(telefone)) {
            return telefone;
        }
        // No zero padding here, unlike the other mask helpers. Anything shorter than 11 characters
        // gets the 10-digit mask and anything 11 or longer gets the 11-digit mask. For example,
        // "6130301234" gives "(61) 3030-1234".
        if (telefone.length() < 11) {
            return aplicarMascara(telefone, MASCARA_TELEFONE_10);
        }
        return aplicarMascara(telefone, MASCARA_TELEFONE_11);
    }

    /**
     * Aplica a máscara {@link StringUtils#MASCARA_CEP} na string passada.
     * 
     * @param cep
     *            String a receber máscara.
     * @return String com máscara aplicada.
     */
    public static String aplicarMascaraCEP(String cep) {
        if (isEmpty(cep)) {
            return cep;
        }
        // Pads to the 8 '#' slots of MASCARA_CEP, e.g. "1234567" becomes "01234567" and then
        // "01.234-567".
        return aplicarMascara(completarAEsquerdaComZeros(cep,8), MASCARA_CEP);
    }
    
    /**
     * Remove a máscara Númerica (e.g. retira todos os caracteres e deixa somente dígitos).
     *  
     * @param string
     *            String a ter sua máscara retirada.
     * @return String sem nenhuma máscara.
     */
    public static String retirarMascaraDeNumero(String string) {
        if (isEmpty(string)) {
            return string;
        } else {
            // "\\D" removes every non-digit, a minus sign included, e.g. "(61) 3030-1234" gives
            // "6130301234".
            return string.replaceAll("\\D", "");
        }
    }
    
    /**
     * Remove a máscara de valores numéricos negativos (e.g. retira os pontos e vinrgula).
     * 
     * @param string
     *            String a ter sua máscara retirada.
     * @return String sem nenhuma máscara.
     */
    public static String retirarMascaraDeNumeroNegativo(String string) {
        if (isEmpty(string)) {
            return string;
        } else {
            // The dot is escaped because a bare "." in a regex matches any character. The comma
            // has no regex meaning and needs no escape. The minus sign is kept, e.g. "-1.234,56"
            // gives "-123456".
            return string.replaceAll("\\.", "").replaceAll(VIRGULA, "");
        }
    }

    /**
     * Conta a qtd de ocorrências do(s) caracter(es) na string especificada.
     *
     * Se string especificada for nula ou vazia, será lançada uma exception.
     *
     * Caso a string a ser procurada não tenha nenhuma ocorrência na string
     * especificada, será retornado 0.
     *
     * @param string
     *              string contendo os caracteres a serem contados.
     * @param caracteres
     *              string com os caracteres a serem procurados.
     *
     * @return quantidade de ocorrências da string a ser procurada na string especifica.
     *
     * @throws IllegalArgumentException
     *             Caso a string a ser procurada seja nula ou vazia.
     */
    public static int contarOcorrenciasDeCaracter(final String string,
            final String caracteres) {
        if (isEmpty(string)) {
            throw new IllegalArgumentException(
                    "String não deve ser nula ou vazia.");
        }

        if (isEmpty(caracteres)) {
            throw new IllegalArgumentException(
                    "A string de caracteres a ser procurada não deve ser nula ou vazia.");
        }

        // Counts non-overlapping occurrences of the whole string caracteres, not of each character
        // in it. For example, ("aaaa", "aa") gives 2 and ("abc", "ca") gives 0.
        return org.apache.commons.lang.StringUtils.countMatches(string, caracteres);
    }

    /**
     * Retorna o tamanho da string especificada.
     *
     * @param string
     *            contendo os caracteres a serem contados.
     *
     * @return o tamanho da string especificada.
     */
    public static int length(final String string) {
        // Returns 0 for null instead of throwing.
        return org.apache.commons.lang.StringUtils.length(string);
    }
    
    /**
     * Compara dois nomes e retorna a taxa de semelhança entre eles.
     * 
     * @param nome1 Nome relativo a primeira opção de comparação
     * @param nome2 Nome relativo a segunda opção de comparação
     * @return Double com o valor calculado de semelhança dos nomes
     */
    public static Double comparar(String nome1, String nome2) {
        return ComparadorDeNomesUtil.comparar(nome1, nome2);
    }

    /**
     * Converte um array para string.
     * 
     * @param features
     *            Array a ser convertido para string.
     * @return string do array passado.
     */
    public static String toStringArray(String... features) {
        StringBuilder buffer = new StringBuilder();
        // Elements are joined with a comma and no space, e.g. ("a", "b") gives "[a,b]". A null
        // element is appended as the text "null".
        if (features == null || features.length == 0) {
            throw new IllegalArgumentException("Parâmetro 'features' obrigatórios!");
        } else {
            buffer.append(StringUtils.COCHETE_ESQUERDO);
            for (int i = 0; i < features.length; i++) {
                if (i > 0) {
                    buffer.append(StringUtils.VIRGULA);
                }
                buffer.append(features[i]);
            }
            buffer.append(StringUtils.COCHETE_DIREITO);
            return buffer.toString();
        }
    }
    
    /**
     * Verdadeiro se a string passada possui apenas o caractere passado, falso caso contrário.<br>
     *
     * @param string
     *            string a ser testada.
     * 
     * @param caracter
     *            Caractere a ser verificado.
     * @return Verdadeiro se a string possui apenas o caractere passado, falso caso contrário.
     * @throws IllegalArgumentException
     *             Caso a string a ser procurada seja nula ou vazia.
     */
    public static boolean hasApenasCaractere(final String string, final char caracter) {
        if (isEmpty(string)) {
            throw new IllegalArgumentException("String não deve ser nula ou vazia.");
        }
        // matches() must cover the whole string, so any other character gives false, e.g. ("000",
        // '0') is true and ("010", '0') is false. The character is placed inside a regex character
        // class as is.
        return string.matches("[" + caracter + "]*");
    }

    /**
     * Substitui os substrings na string passada.
     * 
     * @param string
     *            String onde serão substituídos os substrings.
     * @param subStringSubstituida
     *            substring a ser retirado.
     * @param subStringInserida
     *            substring a ser inserido.
     * @return String com os substring substituídos.
     * @throws IllegalArgumentException
     *             Caso substring substituída seja nula/vazia ou substring inserida seja nula/vazia.
     */
    public static String substituirSubString(final String string, final String subStringSubstituida,
            final String subStringInserida) {
        if (isEmpty(subStringSubstituida)) {
            throw new IllegalArgumentException("Substring substituída não deve ser vazia ou nula.");
        }
        // An empty replacement is rejected, so this method cannot be used to delete a substring.
        // All occurrences are replaced.
        if (isEmpty(subStringInserida)) {
            throw new IllegalArgumentException("Substring inserida não deve ser vazia ou nula.");
        }
        return org.apache.commons.lang.StringUtils.replace(string, subStringSubstituida, subStringInserida);
    }

    /**
     * Concatena as Strings passadas via vararg.
     * Se o array ou alguma das strings for null retorna null.
     * @param string
     *            Strings a serem concatenadas.
     * @return Nova String com a concatenação de todas as anteriores, ou null se alguma delas for null.
     */
    public static String concatenar(String... string) {
        if (string == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String valor : string) {
            // A single null element discards what was appended so far and returns null. An empty
            // vararg returns "".
            if (valor == null) {
                return null;
            } else {
                builder.append(valor);
            }
        }
        return builder.toString();
    }

    /**
     * Aplica a máscara {@link #MASCARA_CPF} ou {@link #MASCARA_CNPJ} dependendo do tamanho 
     * na string passada
     * @param cpfCnpj String a receber máscara.
     * @return String com máscara aplicada.
     */
    public static String aplicarMascaraCpfCnpj(String cpfCnpj) {
        if (isEmpty(cpfCnpj)) {
            return cpfCnpj;
        }
        // No padding and no range: only lengths of exactly 11 or 14 are accepted, and every other
        // length throws IllegalArgumentException.
        if (cpfCnpj.length() == 11) {
            return aplicarMascara(cpfCnpj, MASCARA_CPF);
        } else if (cpfCnpj.length() == 14){
            return aplicarMascara(cpfCnpj, MASCARA_CNPJ);
        } else {
            throw new IllegalArgumentException("Inform um CPF com 11 dígitos ou um CNPJ com 14 dígitos.");
        }
    }
    
    /**
     * Converte uma string UTF-8 para ISO-8859-1.
     * @param str  A string UTF-8 a ser convertida.
     * @return A string convertida para ISO-8859-1.
     */
	public static String UTF8toISO(String str){
    	
    	// Conversion chain: the bytes come from getBytes() in the platform default charset, are
    	// decoded as UTF-8, encoded as ISO-8859-1, then turned back into a String with the
    	// platform default charset again. The result therefore depends on the JVM default charset
    	// at both ends. Charset.encode replaces characters ISO-8859-1 cannot represent with its
    	// replacement byte instead of throwing. A null str throws NullPointerException at
    	// getBytes().
    	Charset	utf8charset		= Charset.forName("UTF-8");
    	Charset iso88591charset = Charset.forName("ISO-8859-1");
    	ByteBuffer inputBuffer 	= ByteBuffer.wrap(str.getBytes());
    	CharBuffer data			= utf8charset.decode(inputBuffer);
    	ByteBuffer outputBuffer	= iso88591charset.encode(data);
    	byte[] outputData 		= outputBuffer.array();
    	
    	return new String(outputData);
    	
    }
}
