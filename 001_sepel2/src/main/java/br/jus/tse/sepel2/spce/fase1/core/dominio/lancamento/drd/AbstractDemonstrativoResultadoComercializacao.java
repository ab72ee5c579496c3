package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Base dos demonstrativos de resultado por evento (comercialização de bens, realização de eventos, carreatas): o
 * prestador e os eventos, cada um com suas receitas, despesas e resultado.
 */
public abstract class AbstractDemonstrativoResultadoComercializacao {

	private Prestador prestador;
	private List<EventoDTO> evento;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<EventoDTO> getEvento() {
		return evento;
	}

	public void setEvento(List<EventoDTO> evento) {
		this.evento = evento;
	}

}
