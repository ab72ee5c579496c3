/*
 * Keeps an in-memory, process-wide record of check messages, grouped first by Prestador and then
 * by the runtime class of the object that produced them, alongside a factory for RegistroErro
 * entries. registar adds a message to the list for its object's class, getRegistrosErros reads
 * that list, and the two limpar methods reset lists to null. The methods that touch the map are
 * static synchronized, so they share one lock on the class.
 */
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

public class ConferirDadosHandler {
	
	/**
	 * Outer keys are Prestador objects, so lookups depend on Prestador's equals and hashCode;
	 * inner keys are Class objects.
	 */
	private static Map<Prestador, Map<Object, List<String>>> mapeamentoPorPrestador = new HashMap<Prestador, Map<Object, List<String>>>();
	
	private ConferirDadosHandler() {
	}

	/**
	 * Builds an ATIVO entry stamped with the current time, the prestador's delivery id and an
	 * origin derived from object. The entry is returned to the caller, not stored anywhere here.
	 */
	public static RegistroErro criarRegistroErro(Object object, String mensagem,
			Prestador prestador, Erro erro){

		ErroUtils.verificarObjetoObrigatorio(object, "Objeto para inserir um registro de conferir dados");		
		ErroUtils.verificarObjetoObrigatorio(mensagem, "Mensagem para inserir um registro de conferir dados");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		RegistroErro registroErro = new RegistroErro();
		registroErro.setErro(erro);
		registroErro.setDescricao(mensagem);			
		registroErro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		registroErro.setEntidadeOrigem(EntregaPrestacaoHelper.converterObjectToClasseNomeId(object));
		registroErro.setData(new Date());			
		registroErro.setSituacao(SituacaoErroEnum.ATIVO);
		
		return registroErro;
	}
	
	public static synchronized void registar(Object object, String mensagem,
			Prestador prestador, Erro erro) {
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
		
		Class<? extends Object> klass = object.getClass();
		List<String> lista = mapeamentoPorPrestador.get(prestador).get(klass);
		// This also covers a list that a limpar method has nulled: the next registar call starts a
		// fresh list for that class.
		if (lista == null) {
			lista = new ArrayList<String>();
			mapeamentoPorPrestador.get(prestador).put(klass, lista);
		}
		// Duplicates are skipped per class. For example, registering the same text for two objects
		// of one class leaves a single entry.
		if (!lista.contains(mensagem)) {		
			lista.add(mensagem);
		}
	}
	
	public static synchronized List<String> getRegistrosErros(Prestador prestador, Object key) {
		Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
		if (map == null) {
			return null;
		}
		// Matches by the key's class, so any instance of that class reads the same list. Returns
		// null when nothing was registered for the prestador or class, or when the list was
		// cleared.
		return map.get(key.getClass());
	}
	
	public static synchronized void limparRegistrosErros(Prestador prestador, Object key) {
		Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
		if (map != null) {
			map.put(key.getClass(), null);
		}
	}
	
	public static synchronized void limparTodosRegistrosErros(Prestador prestador) {
		Map<Object, List<String>> map = mapeamentoPorPrestador.get(prestador);
		if (map != null) {
			Set<Object> keySet = map.keySet();
			if (keySet != null) {
				// Only values are replaced and no keys are added or removed, so writing during the
				// keySet loop is not a structural change to the HashMap.
				for (Object object : keySet) {
					map.put(object, null);
				}
			}	
		}
	}
	
}
