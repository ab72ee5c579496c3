/*
 * Loads an Evento into the event screen: it stores the event, copies its dates, place and name,
 * and fills the receipts, goods and expenses tables. It then sums the values of disposed assets,
 * expenses and receipts into three labels, each prefixed by a screen constant and formatted with
 * MoedaUtils.converterMoedaBR. Finally it calls enabledExcluirEvento.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.util.Collection;
import java.util.Iterator;

public class TelaComercializacaoEventoBind {
	
	/**
	 * evento and its date period must be non-null, and every summed item must have a non-null
	 * value. An empty collection gives a total of 0.
	 */
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento, Evento evento) {
		telaComercializacaoEvento.setEvento(evento);
		telaComercializacaoEvento.getTxtDataFim().setText(evento.getDataPeriodo().getDataFim());
		telaComercializacaoEvento.getTxtDataInicio().setText(evento.getDataPeriodo().getDataInicio());
		telaComercializacaoEvento.getTxtDescricaoLocal().setText(evento.getDescricaoLocal());
		telaComercializacaoEvento.getTxtNome().setText(evento.getNome());
		
		telaComercializacaoEvento.getTblReceitas().setDadosTabela(evento.getReceitas());
		telaComercializacaoEvento.getTblBens().setDadosTabela(evento.getBensPermanentes());
		telaComercializacaoEvento.getTblDespesas().setDadosTabela(evento.getDespesas());
		
		//obtem e calcula o total dos bens alienados
		Collection<ReceitaAlienacaoBemPermanente> c = telaComercializacaoEvento.getEvento().getBensPermanentes();
		Iterator<ReceitaAlienacaoBemPermanente> it = c.iterator();
		// Totals add each value's doubleValue(); values 10.50 and 4.25 give 14.75 before
		// formatting.
		double valor = 0;
		while(it.hasNext()) {
			ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente = it.next();
			valor += receitaAlienacaoBemPermanente.getValor().doubleValue();	
		}
		telaComercializacaoEvento.getLblTotalBensAlienados()
			.setText(TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS + MoedaUtils.converterMoedaBR(valor));
		
		//obtem e calcula o total das despesas realizadas
		Collection<Despesa> despesas = telaComercializacaoEvento.getTblDespesas().getTodasLinhas();
		Iterator<Despesa> itDespesas = despesas.iterator();
		double valorDespesas = 0;
		while(itDespesas.hasNext()) {
			Despesa d = itDespesas.next();
			valorDespesas += d.getValor().doubleValue();	
		}
		telaComercializacaoEvento.getLblTotalDespesasRealizadas()
			.setText(TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS + MoedaUtils.converterMoedaBR(valorDespesas));	
		
		//obtem e calcula o total das receitas
		Collection<Receita> receitas = evento.getReceitas();
		Iterator<Receita> itReceita = receitas.iterator();
		double valorReceitas = 0;
		while(itReceita.hasNext()) {
			Receita receita = itReceita.next();
			valorReceitas += receita.getValor().doubleValue();	
		}
		telaComercializacaoEvento.getLblTotalDoacoesRecebidas()
			.setText(TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS + MoedaUtils.converterMoedaBR(valorReceitas));	
		
		// Called last, once the screen holds the event and its totals.
		telaComercializacaoEvento.enabledExcluirEvento();
		}
}
