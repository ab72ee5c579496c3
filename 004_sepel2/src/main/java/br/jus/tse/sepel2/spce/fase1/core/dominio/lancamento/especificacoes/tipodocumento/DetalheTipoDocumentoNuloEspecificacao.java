package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

/**
 * Especificação para detalhes de documentos que não tem regra de validação.<br/>
 * 
 */
public class DetalheTipoDocumentoNuloEspecificacao extends AbstractDetalheTipoDocumentoEspecificacao {

	/**
	 * Only the base rules apply here: the detail, its type and its lancamento must be present.
	 */
	private static final long serialVersionUID = -3572236011046810613L;
}
