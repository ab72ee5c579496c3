/*
 * Common contract for entries: it exposes identity, classification, amount and date read-only, and
 * the linked Evento is the one property callers can set. It extends EntidadeConfirmativa, so every
 * entry also carries the confirmation methods.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;

import java.math.BigDecimal;
import java.util.Date;

public interface Lancamento
	extends EntidadeConfirmativa {

	Long getId();

	Long getIdEntregaPrestacao();

	DRD getDrd();

	BigDecimal getValor();

	String getDescricao();

	TipoLancamentoEnum getTipoLancamento();

	Date getData();

	Evento getEvento();

	void setEvento(Evento evento);

}
