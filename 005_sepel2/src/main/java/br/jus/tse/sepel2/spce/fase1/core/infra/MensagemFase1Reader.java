package br.jus.tse.sepel2.spce.fase1.core.infra;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe responsável por pegar a mensagem exribida na interface do usuário com base no key e definir parâmetros atravã©s do retorno do key
 * de ConfiguradorEleicaoReader 
 */
public final class MensagemFase1Reader {
	/**
	 * Matches placeholders made only of letters and dots inside brackets, e.g. "[prazo.entrega]";
	 * digits, underscores or spaces stop a match.
	 */
	private static final String PADRAO_DA_VARIAVEL = "(\\[([a-zA-Z\\.])+\\])";
    private static final String BUNDLE_NAME = "spce_fase1_mensagem";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Construtor Padrão
	 */
	private MensagemFase1Reader() {
	}

	/**
	 * Busca o "key" no arquivo de mensagem e busca os conteúdo de suas variã¡veis.
	 * O retorno dele ã© uma mensagem que será mostrada ao usuário na inteface
	 * 
	 * @param key
	 * @return mensagem a ser exibida na interface
	 */
	public static String getString(String key) {
        // Missing keys come back as "!key!" instead of failing, so a bad key shows up visibly in
        // the interface.
        try {
        	String mensagem = MensagemFase1Reader.RESOURCE_BUNDLE.getString(key);
            // criando o padrão da string para identificar no contúdo possíveis variáveis para pegar do ConfiguradorEleicaoReader
            Pattern pattern = Pattern.compile(PADRAO_DA_VARIAVEL);
            // The matcher scans the original text, so replacing into mensagem inside the loop does
            // not shift or disturb later matches.
            Matcher matcher = pattern.matcher(mensagem);
            while (matcher.find()) {
	            // String.replace swaps every occurrence of this placeholder at once, so a repeated
	            // placeholder is resolved in one pass.
	            String nomeVariavel = matcher.group();
		        // remove o [] e obtem somente o nome da variável
	            nomeVariavel = nomeVariavel.substring(1, nomeVariavel.length() - 1);
		        // obtem o valor da variavel a partir da classe que lê o arquivo de configuraã§ãµes do sistema
		        String valorVariavel = ConfiguradorEleicaoReader.getString(nomeVariavel).trim();
		        // atualiza a variavel pelo seu respectivo valor
		        mensagem = mensagem.replace(matcher.group(), valorVariavel);
            }
        	return mensagem;
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

	/**
	 * Busca o "key" no arquivo de mensagem e substitui, na ordem em que aparecem,
	 * suas variáveis pelos valores informados (nulo vira vazio).
	 * 
	 * @param key
	 * @param valores
	 * @return mensagem a ser exibida na interface
	 */
	public static String getString(String key, String[] valores) {
        // Placeholders are filled positionally. valores needs one entry per placeholder
        // occurrence, or an ArrayIndexOutOfBoundsException is thrown; a null array fails only if
        // the text has a placeholder.
        try {
        	String mensagem = MensagemFase1Reader.RESOURCE_BUNDLE.getString(key);
            // criando o padrão da string para identificar no contúdo possíveis variáveis
            Pattern pattern = Pattern.compile(PADRAO_DA_VARIAVEL);
            Matcher matcher = pattern.matcher(mensagem);
            int i = 0;
         // enquanto houver variáveis na mensagem, substitui cada uma pelo próximo valor informado
            while (matcher.find()) {
		        // obtem o valor da variavel a partir do parâmetro passado para a função
		        String valor = valores[i++];
		        // A null value becomes an empty string so the message never shows the word "null".
		        valor = (valor == null) ? "" : valor; 
		        mensagem = mensagem.replace(matcher.group(), valor);
            }
        	return mensagem;
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
