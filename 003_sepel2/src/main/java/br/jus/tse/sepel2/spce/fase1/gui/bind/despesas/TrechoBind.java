/*
 * Turns the flight-leg inputs of a PnlDetalhamentoPassagens into the panel's own Trecho and
 * attaches that leg to the panel's BemServico. bind checks its inputs in a fixed order, copies the
 * values onto the Trecho, and adds it only after every step succeeds, so a failed check never
 * attaches anything.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Trecho;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlDetalhamentoPassagens;

import org.apache.commons.lang.StringUtils;

public final class TrechoBind {

	private static TrechoBind trechoBind;

	/**
	 * Creates the single instance lazily on the first call and returns that same instance
	 * afterwards.
	 */
	public static TrechoBind getInstance() {

		if (trechoBind == null) {
			trechoBind = new TrechoBind();
		}

		return trechoBind;
	}

	private TrechoBind() {
		// empty
	}

	/**
	 * A missing Trecho or BemServico raises a checked Exception. A missing form value raises a
	 * RuntimeException naming the first empty field, checked in this order: flight number, date,
	 * hour, origin, destination.
	 */
	public Trecho bind(PnlDetalhamentoPassagens telaDetalhamentoPassagens) throws Exception {
		Trecho trecho = telaDetalhamentoPassagens.getTrecho();
		BemServico bemServico = telaDetalhamentoPassagens.getBemServico();

		// Trecho
		if (trecho == null) {
			throw new Exception("O trecho está nulo.");
		}

		// BemServico
		if (bemServico == null) {
			throw new Exception("O bemServico está nulo.");
		}

		// Validações Básicas.
		// numero do voo
		if (StringUtils.isEmpty(telaDetalhamentoPassagens.getTxtNumeroVoo())) {

			throw new RuntimeException("O campo Número do Vôo é obrigatório.");
		}
		// Data
		if (telaDetalhamentoPassagens.getTxtData() == null) {

			throw new RuntimeException("O campo Data é obrigatório.");
		}
		// Hora
		if (telaDetalhamentoPassagens.getTxtHora() == null) {

			throw new RuntimeException("O campo Hora é obrigatório.");
		}
		// Aeroporto de Origem
		if (telaDetalhamentoPassagens.getAeroportoOrigem() == null) {

			throw new RuntimeException("O campo Aeroporto de Origem é obrigatório.");
		}
		// Aeroporto de Destino
		if (telaDetalhamentoPassagens.getAeroportoDestino() == null) {

			throw new RuntimeException("O campo Aeroporto de Destino é obrigatório.");
		}

		// Origem e destino não podem ser iguais.
		if (telaDetalhamentoPassagens.getAeroportoOrigem() != null
				&& telaDetalhamentoPassagens.getAeroportoDestino() != null
				&& telaDetalhamentoPassagens.getAeroportoOrigem().getCodigo()
						.equalsIgnoreCase(telaDetalhamentoPassagens.getAeroportoDestino().getCodigo())) {
			throw new RuntimeException("Aeroporto de Origem e Destino não podem ser iguais.");
		}

		// set aeroportos
		trecho.setAeroportoOrigem(telaDetalhamentoPassagens.getAeroportoOrigem());
		trecho.setAeroportoDestino(telaDetalhamentoPassagens.getAeroportoDestino());
		// set outros
		trecho.setNumeroVoo(telaDetalhamentoPassagens.getTxtNumeroVoo());
		trecho.setData(telaDetalhamentoPassagens.getTxtData());
		// A failing setHora is rethrown as Sepel2Exception. By then origin, destination, flight
		// number and date are already set on the Trecho, but it is not added to the BemServico.
		try {
			trecho.setHora(telaDetalhamentoPassagens.getTxtHora());
		} catch (Exception e) {
			throw new Sepel2Exception("Hora inválida!", e);
		}

		bemServico.addTrecho(trecho);

		return trecho;
	}

}
