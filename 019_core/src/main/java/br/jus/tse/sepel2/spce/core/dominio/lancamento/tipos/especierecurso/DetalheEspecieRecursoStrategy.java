/*
 * Contract for a resource-kind detail: its species, its origin type and the entry it applies to.
 * Extending EntidadeConfirmativa makes each detail a confirmative entity. Each implementation
 * shown here goes through AbstratDetalheEspecieRecurso, whose setter for the entry passes it to
 * adicionarTodasConfirmacoes.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

public interface DetalheEspecieRecursoStrategy extends EntidadeConfirmativa {
	
	TipoFonteOrigemEnum getTipoFonteOrigem();
	
	void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem);
	
	EspecieRecurso getEspecieRecurso();
	
	AplicavelEspecieRecurso getAplicavelEspecieRecurso();
	
	void setAplicavelEspecieRecurso(AplicavelEspecieRecurso lancamento);
	
}
