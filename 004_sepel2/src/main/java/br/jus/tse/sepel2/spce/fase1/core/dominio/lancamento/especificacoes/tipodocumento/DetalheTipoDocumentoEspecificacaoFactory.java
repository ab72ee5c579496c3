package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Factory de especificações para outros tipos de detalhes de tipos de documentos.<br/>
 * 
 */
public final class DetalheTipoDocumentoEspecificacaoFactory {

	/** O prefixo das classes com DetalheTipoDocumentoNomeDaEspecificacao. */
	private static final String PREFIXO_ESPECIFICACAO = "br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento.";

	/** O sufixo das classes com DetalheTipoDocumentoNomeDaEspecificacao para lookup. */
	private static final String SUFIXO_ESPECIFICACAO = "Especificacao";

	/** Construtor padrão. */
	private DetalheTipoDocumentoEspecificacaoFactory() { }

	/**
	 * Método genérico de validação de DetalheTipoDocumentoNomeDaEspecificacao.
	 * 
	 * @param detalheTipoDocumento O objeto a ser validado.
	 * @return O resultado da validação.
	 */
	public static ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {

		if (detalheTipoDocumento != null) {
			// The specification is found by name: the detail's simple class name plus
			// "Especificacao", in this package. For example, DetalheTipoDocumentoRecibo maps to
			// DetalheTipoDocumentoReciboEspecificacao, so renaming either class breaks the lookup.
			String nomeClasse = PREFIXO_ESPECIFICACAO
					+ detalheTipoDocumento.getClass().getSimpleName()
					+ SUFIXO_ESPECIFICACAO;
	
			try {
				// A new instance per call means the resultadoValidacao field is never shared
				// between validations. It requires an accessible no-argument constructor.
				Object especificacao = Class.forName(nomeClasse).newInstance();
	
				if (especificacao instanceof AbstractDetalheTipoDocumentoEspecificacao) {
					return ((AbstractDetalheTipoDocumentoEspecificacao) especificacao)
							.validar(detalheTipoDocumento);
				} else {
					// A class with the expected name that does not extend the abstract
					// specification fails here instead of being used.
					throw new Sepel2RuntimeException(
							"A Especificação para o DetalheTipoDocumento informado deve herdar de AbstractDetalheTipoDocumentoEspecificacao.");
				}
			} catch (ClassNotFoundException e) {
				// Every detail type needs a matching class, even one with no extra rules, as
				// DetalheTipoDocumentoNuloEspecificacao shows.
				throw new Sepel2RuntimeException(
						"Não existe Especificação para o DetalheTipoDocumento informado.", e);
			} catch (InstantiationException e) {
				throw new Sepel2RuntimeException(
						"Erro a inicializar a Especificação para o DetalheTipoDocumento informado.", e);
			} catch (IllegalAccessException e) {
				throw new Sepel2RuntimeException(
						"Não existe acesso ao construtor padrão da Especificação para o DetalheTipoDocumento informado.", e);
			}
		}
		
		// A null detail yields null rather than an empty result, so callers must handle null.
		return null;
	}

}
