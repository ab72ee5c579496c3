package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Demonstrativo do resultado de comercialização de bens ou realização de eventos: receitas, despesas e resultado de cada evento.
 */
public class DemonstrativoResultadoComercializacaoBensEventos {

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
