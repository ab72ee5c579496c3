package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Classe utilitária que abstrai o cast de um Objeto para outro Tipo, encapsulando em seu método
 * a verificação de compatibilidade. 
 * @param <T> Tipo de destino da conversão. 
 */
public class CastUtil<T>{
	
	private Class<T> classe;

	/**
	 * Construtor padrão.
	 * @param aClasse Classe para a qual os objetos serão convertidos.
	 */
	public CastUtil(Class<T> aClasse){
		classe = aClasse;
	}
	
	/**
	 * Converte o objeto informado para o tipo T.
	 * @param aO Objeto a ser convertido para o tipo informado na construção.
	 * @return T Objeto convertido. Será null caso não seja possível realizar a operação.
	 */
	public T cast(Object aO){
		try{
			// Class.cast returns null for null and throws ClassCastException for an incompatible
			// object. Both cases return null here, so callers cannot tell them apart.
			return classe.cast(aO);
			
		} catch (Exception e){
			return null;
		}
	}
}
