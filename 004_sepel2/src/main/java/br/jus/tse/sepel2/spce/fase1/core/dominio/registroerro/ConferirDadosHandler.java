package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.SituacaoErroEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConferirDadosHandler {

	/**
	 * This static map is shared by all callers. Its outer key relies on Prestador's equals and
	 * hashCode, and its inner key is the Class of the originating object. This class never removes
	 * a prestador entry.
	 */
	private static Map<Prestador, Map<Object, List<String>>> mapeamentoPorPrestador = new HashMap<Prestador, Map<Object, List<String>>>();

	private ConferirDadosHandler() {
	}

	/**
	 * Método responsável por criar um registro de erro do conferir dados.
	 * 
	 * @param object
	 *            Objeto que originou o registro de erro.
	 * @param mensagem
	 *            mensagem a ser exibida para o erro.
	 * @param prestador
	 *            prestador em questão.
	 * @param erro
	 *            enumerador do tipo de erro em questão.
	 * @return RegistroErro o registro de erro em questão.
	 */
	public static RegistroErro criarRegistroErro(Object object, String mensagem, Prestador prestador, Erro erro) {

		// Object, message and prestador (with its entrega id) are checked before anything is
		// built.
		ErroUtils.verificarObjetoObrigatorio(object, "Objeto para inserir um registro de conferir dados");
		ErroUtils.verificarObjetoObrigatorio(mensagem, "Mensagem para inserir um registro de conferir dados");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		RegistroErro registroErro = new RegistroErro();
		registroErro.setErro(erro);
		registroErro.setDescricao(mensagem);
		registroErro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		// The origin entity is derived from the object, so the record points back to the instance
		// that produced it.
		registroErro.setEntidadeOrigem(EntregaPrestacaoHelper.converterObjectToClasseNomeId(object));
		registroErro.setData(new Date());
		registroErro.setSituacao(SituacaoErroEnum.ATIVO);

		return registroErro;
	}

	/**
	 * Método responsável por registrar o erro gerado nas inclusões / atualizações feitas pelo usuário. Estes registros poderão ser acessados através dos métodos "get" dessa classe.
	 * 
	 * A chave desse mapa é o prestador de contas atual e a chave dele é a classe do objeto que deu origem ao registro.
	 * 
	 * @param object
	 *            objeto que deu origem ao registro.
	 * @param mensagem
	 *            mensagem do erro.
	 * @param prestador
	 *            (Principal chave)
	 * @param erro
	 *            tipo do erro.
	 */
	public static void registar(Object object, String mensagem, Prestador prestador, Erro erro) {

		ErroUtils.verificarObjetoObrigatorio(object, "Objeto para inserir um registro de conferir dados");
		ErroUtils.verificarObjetoObrigatorio(mensagem, "Mensagem para inserir um registro de conferir dados");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		RegistroErro registroErro = new RegistroErro();
		registroErro.setErro(erro);
		registroErro.setDescricao(mensagem);
		registroErro.setData(new Date());
		registroErro.setSituacao(SituacaoErroEnum.ATIVO);

		Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
		if (map == null) {
			map = new HashMap<Object, List<String>>();
			mapeamentoPorPrestador.put(prestador, map);
		}

		// Messages are grouped by class, so all objects of the same class share one message list.
		Class<? extends Object> klass = object.getClass();

		List<String> lista = mapeamentoPorPrestador.get(prestador).get(klass);
		if (lista == null) {
			lista = new ArrayList<String>();
			mapeamentoPorPrestador.get(prestador).put(klass, lista);
		}

		// A repeated message is ignored. The first occurrence keeps its place in insertion order.
		if (!lista.contains(mensagem)) {
			lista.add(mensagem);
		}
	}

	/**
	 * Recupera as mensagens de erro do prestador para a classe do objeto informado. <br>
	 * 
	 * @param prestador
	 *            (Principal chave)
	 * @param object
	 *            objeto que deu origem ao registro.
	 * @return List<String> lista de mensagens de erros do conferir dados.
	 */
	public static List<String> getRegistrosErros(Prestador prestador, Object object) {

		Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
		if (map == null) {
			// This returns null, not an empty list, for an unknown prestador. It also returns null
			// when the class has no entry or was cleared.
			return null;
		}

		return map.get(object.getClass());
	}

	/**
	 * Remove os registros de erros do prestador para a classe do objeto em questão. <br>
	 * 
	 * @param prestador
	 *            (Principal chave)
	 * @param object
	 *            objeto que deu origem ao registro.
	 */
	public static void limparRegistrosErros(Prestador prestador, Object object) {

		Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
		if (map != null) {
			// The entry is set to null rather than removed. registar treats a null list as missing
			// and creates a new one.
			map.put(object.getClass(), null);
		}
	}

	/**
     * Remove os registros de erros do prestador, para todos os objetos relacionados ao conferir dados.
     * 
     * @param prestador
     */
    public static void limparTodosRegistrosErros(Prestador prestador) {

        Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
        if (map != null) {

            Set<Object> keySet = map.keySet();
            if (keySet != null) {
                // Replacing the value of an existing key is not a structural change to the
                // HashMap, so writing during this keySet iteration does not throw
                // ConcurrentModificationException.
                for (Object object : keySet) {
                    map.put(object, null);
                }
            }
        }
    }
}
