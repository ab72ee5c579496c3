package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

/**
 * Especificação genérica para todas as outras especificações de detalhes de documentos.<br/>
 * 
 */
abstract class AbstractDetalheTipoDocumentoEspecificacao extends AbstractEspecificacao<DetalheTipoDocumentoStrategy> {

	/** {@inheritDoc} */
	@Override
	public ResultadoValidacao validar(DetalheTipoDocumentoStrategy detalheTipoDocumento) {

		// A new result on every call keeps messages from an earlier validation on this instance
		// from carrying over. Subclasses call super first and append to this result.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// Type and lancamento are checked only when the detail itself is present, so the getters
		// are never called on null.
		if (validarObjetoObrigatorio(detalheTipoDocumento, "detalheTipoDocumento", "Detalhamento da espécie de documento")) {
			validarCampoComboBeanObrigatorio(detalheTipoDocumento.getTipoDocumento(), "tipoDocumento", "Espécie de documento");
			validarCampoObrigatorio(detalheTipoDocumento.getLancamento(), "lancamento","Receita ou despesa para validar espécie de documento");
		}

		return resultadoValidacao;
	}

	/**
	 * Valida se um campo de texto obrigatório possui exatamente o tamanho fixo informado.
	 * 
	 * @param campo O conteúdo do campo não formatado.
	 * @param nomeCampo O nome do campo.
	 * @param tamanhoFixo O tamanho fixo do campo.
	 * @param prefixoMensagem O prefixo para construção da mensagem.
	 */
	protected void validarTamanhoFixo(String campo, String nomeCampo, int tamanhoFixo, String prefixoMensagem) {
	
		// The length is read only after the required check passes, so campo is not null here. For
		// example, with tamanhoFixo 5 and "abcd", the message becomes "<prefixo> deve possuir 5
		// caracteres".
		if (validarCampoObrigatorio(campo, nomeCampo, prefixoMensagem)) {
			adicionarMensagemCampo(campo.length() != tamanhoFixo,
					nomeCampo, 
					prefixoMensagem + 
					" deve possuir " + Integer.toString(tamanhoFixo)+ 
					" caracteres");
		}
	}

	private static final long serialVersionUID = -7550327099731780653L;

}
