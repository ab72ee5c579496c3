/*
 * Null object returned by the factory for a missing or unknown document code. Each getter returns
 * null, 0, false or an empty string, and each setter or confirmation method does nothing. It
 * implements the confirmable contract directly instead of extending the base class, so it carries
 * no state at all.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

import java.util.Map;

public class DetalheTipoDocumentoNulo implements DetalheTipoDocumentoStrategy, EntidadeConfirmativa {

	private static final long serialVersionUID = 6515570583769646330L;

	@Override
	public TipoDocumento getTipoDocumento() {
		return null;
	}

	@Override
	public ModeloDocumento getModeloDocumento() {
		return null;
	}

	@Override
	public AbstractLancamento getLancamento() {
		return null;
	}

	@Override
	public void setLancamento(AbstractLancamento lancamento) {
		// vazio
	}
    
    @Override
    public String toString() {
    	// Returns "" rather than null, so concatenating this object adds nothing visible, while
    	// getConfirmacoes and toStringConferirDados still return null.
    	return "";
    }
    
    @Override
	public Map<String, Boolean> getConfirmacoes() {
		return null;
	}

	public void adicionarConfirmacao(String nomeCampo) {
		// vazio
	}

	public void removerConfirmacao(String nomeCampo) {
		// vazio
	}

	public boolean isCampoConfirmado(String nomeCampo) {
		return false;
	}

	public void adicionarTodasConfirmacoes(EntidadeConfirmativa entidadeConfirmativa) {
		// vazio
	}

	public String toStringConferirDados() {
		return null;
	}

	@Override
	public TipoCampoEnum getTipoCampo() {
		return null;
	}

	@Override
	public int getTamanhoNumeroDocumento() {
		// A length of 0 together with the null field kind marks that no document number is
		// configured.
		return 0;
	}
}
