/*
 * Finds and runs the validation specification that matches a species-of-resource detail, using
 * reflection. The class name is built from the detail's runtime class, and that class is loaded
 * and built with the bank-account service and the provider. It is then told whether the entry is a
 * receipt and asked to validate the detail. Each reflective failure is rethrown as a
 * Sepel2RuntimeException that carries the class name tried, and a null detail gives a null result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The class has only static helpers, and its private constructor stops anyone from creating an
 * instance.
 */
public final class DetalheEspecieRecursoEspecificacaoFactory {

    /**
     * Specification classes must live in this package, because a class placed anywhere else is
     * never found.
     */
    private static final String PREFIXO_ESPECIFICACAO = "br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso.";
    
    private static final String SUFIXO_ESPECIFICACAO = "Especificacao";

    private DetalheEspecieRecursoEspecificacaoFactory() {
	super();
    }

    /**
     * Método responsável por retornar e aplicar as regras de validação do
     * {@link DetalheEspecieRecursoStrategy} informado
     * 
     * @param detalheEspecieRecurso
     * @return resultado da validação do
     *         {@link AbstractDetalheEspecieRecursoEspecificacao} informado
     */
    @SuppressWarnings("unchecked")
    public static ResultadoValidacao validar(DetalheEspecieRecursoStrategy detalheEspecieRecurso, ServicoContaBancaria servicoContaBancaria,
	    Prestador prestador, boolean receita) {

	if (detalheEspecieRecurso != null) {
	    // A detail of class DetalheEspecieRecursoEstimado gives
	    // DetalheEspecieRecursoEstimadoEspecificacao in this package. Only the simple name is
	    // used, so the detail's own package makes no difference.
	    String nomeClasse = PREFIXO_ESPECIFICACAO + detalheEspecieRecurso.getClass().getSimpleName() + SUFIXO_ESPECIFICACAO;

	    try {
		Class classeEspecificacao = Class.forName(nomeClasse);
		// Each specification needs a public constructor taking exactly these two types, or
		// NoSuchMethodException is raised.
		Constructor construtor = classeEspecificacao.getConstructor(ServicoContaBancaria.class, Prestador.class);
		Object especificacao = construtor.newInstance(servicoContaBancaria, prestador);
		
		if(!(especificacao instanceof AbstractDetalheEspecieRecursoEspecificacao)) {
		    throw new Sepel2RuntimeException("A Especificação para o DetalheEspecieRecurso informado deve herdar de AbstractDetalheEspecieRecursoEspecificacao.");
		}
		
		AbstractDetalheEspecieRecursoEspecificacao abstractDetalheEspecieRecursoEspecificacao = (AbstractDetalheEspecieRecursoEspecificacao) especificacao;
		// The receipt flag is set after construction and before validation, because the
		// constructor signature has no slot for it.
		abstractDetalheEspecieRecursoEspecificacao.setReceita(receita);
		
		return abstractDetalheEspecieRecursoEspecificacao.validar(detalheEspecieRecurso);
	    } catch (ClassNotFoundException e) {
		throw new Sepel2RuntimeException("Não existe Especificação para o DetalheEspecieRecurso informado:" + nomeClasse, e);
	    } catch (InstantiationException e) {
		throw new Sepel2RuntimeException("Erro a inicializar a Especificação para o DetalheEspecieRecurso informado:" + nomeClasse, e);
	    } catch (IllegalAccessException e) {
		throw new Sepel2RuntimeException("Não existe acesso ao construtor da Especificação para o DetalheEspecieRecurso informado:" + nomeClasse,
			e);
	    } catch (IllegalArgumentException e) {
		throw new Sepel2RuntimeException(
			"Argumento inválido para o construtor da Especificação para o DetalheEspecieRecurso informado:" + nomeClasse, e);
	    } catch (InvocationTargetException e) {
		throw new Sepel2RuntimeException(
			"Erro ao atribuir os atributod do Construtor DetalheEspecieRecursoXXX(servicoContaBancaria, prestador) não encontrado para o DetalheEspecieRecurso informado:"
				+ nomeClasse, e);
	    } catch (NoSuchMethodException e) {
		throw new Sepel2RuntimeException(
			"Construtor DetalheEspecieRecursoXXX(servicoContaBancaria, prestador) não encontrado para o DetalheEspecieRecurso informado:"
				+ nomeClasse, e);
	    } catch (SecurityException e) {
		throw new Sepel2RuntimeException("Erro de segurança na construção Especificação para o DetalheEspecieRecurso informado:" + nomeClasse, e);
	    }
	}

	// This is reached only for a null detail, so callers must handle a null result.
	return null;
    }

}
