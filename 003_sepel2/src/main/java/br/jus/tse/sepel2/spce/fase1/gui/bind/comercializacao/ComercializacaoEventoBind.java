/*
 * Copies the event fields from the event-sales screen into the screen's existing Evento, filling
 * the vehicle data and date period according to whether the carreata box is ticked. A bad date
 * raises a Sepel2RuntimeException with a fixed message.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class ComercializacaoEventoBind {

	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento) throws Sepel2RuntimeException {
		
		Evento evento = telaComercializacaoEvento.getEvento();

		evento.setNome(telaComercializacaoEvento.getTxtNome().getText());
		evento.setDescricaoLocal(telaComercializacaoEvento.getTxtDescricaoLocal().getText());
		
		boolean selected = telaComercializacaoEvento.getCkbCarreta().isSelected();
		evento.setCarreata(selected);
		// Fuel and vehicle count are read only when the box is ticked; otherwise earlier values on
		// the Evento remain.
		if (selected) {
			
			evento.setQuantidadeCombustivel(telaComercializacaoEvento.getTxtQuantidadeCombustivel().getBigDecimal());
			
			String strValor = telaComercializacaoEvento.getTxtQuantidadeVeiculo().getText();
			if (StringUtils.isNotEmpty(strValor)) {
				// An empty text leaves the previous count in place; non-numeric text throws
				// NumberFormatException, which is not caught here.
				evento.setQuantidadeVeiculo(Integer.parseInt(strValor));
			}
			
		}

		DataPeriodo dataPeriodo = new DataPeriodo();
		try{
			// For a carreata the end-date field is not read at all, and the period becomes a
			// single day whose end equals the start.
			Date dataFim = selected ? null : telaComercializacaoEvento.getTxtDataFim().getDate();
			Date dataInicio = telaComercializacaoEvento.getTxtDataInicio().getDate();
			dataPeriodo.setDataFim(selected ? dataInicio : dataFim);
			dataPeriodo.setDataInicio(dataInicio);
			evento.setDataPeriodo(dataPeriodo);
		}catch (Exception e) {
			// Any failure while reading either date is reported with this same fixed message, and
			// the original cause is dropped.
			throw new Sepel2RuntimeException("Data inválida. Formato esperado DD/MM/AAAA.");
		}
		telaComercializacaoEvento.setEvento(evento);
	}

}
