/*
 * Validates a favourite entry (LancamentoFavorito) for saving and for deletion, using one lazily
 * created shared instance. Both validar and validarExcluir start a new result and check the entry
 * id and the delivery id. validar also requires a description and a DRD code. The methods are
 * synchronized, so concurrent calls on the shared instance cannot interleave writes to the result
 * field.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavorito;

/**
 * Especificacao de domínio de LancamentoFavoritoEspecificacao.
 * 
 *
 */
public final class LancamentoFavoritoEspecificacao extends AbstractEspecificacao<LancamentoFavorito> {
	
	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * Ids below this value, e.g. 0 or -5, are reported as invalid.
	 */
	private static final int ID_MINIMO = 1;
	
	private static LancamentoFavoritoEspecificacao lancamentoComIDEspecificacao;
	
	private LancamentoFavoritoEspecificacao() {
		// Construtor vazio.
	}
	
	public static synchronized LancamentoFavoritoEspecificacao getInstance() {
		if (lancamentoComIDEspecificacao == null) {
			lancamentoComIDEspecificacao = new LancamentoFavoritoEspecificacao();
		}

		return lancamentoComIDEspecificacao;
	}

	/**
	 * Valida se um Lancamento  esta nos padroes exigidos
	 * para ser inserida no sistema.
	 * 
	 * @param lancamento
	 *            - Lancamento a ser validado
	 * 
	 * @return ResultadoValidacao - informações importantes sobre a validação
	 */
	@Override
	public synchronized ResultadoValidacao validar(LancamentoFavorito lancamento) {
		
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		if(validarObjetoObrigatorio(lancamento,"Favorito obrigatório")) {
			validacaoIDs(lancamento);

			validarCampoObrigatorio(lancamento.getDescricao(), "descricao", "Descrição");
			validarCampoObrigatorio(lancamento.getCdDrd(), "cdDrd", "Código da DRD");
		}
		
		return this.resultadoValidacao;
	}
	
	private void validacaoIDs(LancamentoFavorito lancamento) {
		// The range check runs only when the id is present, so a missing id adds just the
		// required-field message and not the invalid-id error. Both ids report under the field key
		// "id".
		boolean isIdentificadorNAOValido = validarCampoObrigatorio(lancamento.getId(), "id", "Identificador do lançamento")
				&& lancamento.getId() < ID_MINIMO;
		
		boolean isIdentificadorNAOValidoPC = validarCampoObrigatorio(lancamento.getIdEntregaPrestacao(), "id", "Identificador do prestação de contas")
				&& lancamento.getIdEntregaPrestacao() < ID_MINIMO;
		
		adicionarMensagemErro(isIdentificadorNAOValido, "O identificador é inválido.");
		adicionarMensagemErro(isIdentificadorNAOValidoPC, "O identificador da perstação de conta é inválido.");
	}
	
	/**
	 * Validar exclusão 
	 */
	public synchronized ResultadoValidacao validarExcluir(LancamentoFavorito lancamento) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(lancamento, "Favorito obrigatório")) {
			validacaoIDs(lancamento);
		}
		
		return this.resultadoValidacao;
	}
}
