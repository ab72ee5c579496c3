package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Demonstrativo das receitas (doações) referentes à comercialização de bens ou realização de eventos.
 */
public class DemonstrativoDoacaoReferenteComercializacao {

	private Prestador prestador;
	private List<EventoDTO> eventos;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<EventoDTO> getEventos() {
		return eventos;
	}

	public void setEventos(List<EventoDTO> eventos) {
		this.eventos = eventos;
	}

}
