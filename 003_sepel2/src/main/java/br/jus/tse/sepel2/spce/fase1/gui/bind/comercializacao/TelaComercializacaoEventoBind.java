/*
 * Loads an Evento into the event screen: text fields, the receipts, goods and expenses tables, the
 * carreata checkbox, and three total labels. Each total is summed as a double from getValor and
 * shown after its label prefix in Brazilian currency format. The alienated-goods total comes from
 * the event's goods, the expenses total from the rows of the expenses table, and the donations
 * total from the event's receitas. The method ends by letting the screen decide whether the event
 * may be deleted.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

/**
 * Telas relacionadas a evento
 */
public class TelaComercializacaoEventoBind {

	/**
	 * @param atualizarAbas
	 *            permite que as abas das telas sejam ou não atualizadas,
	 *            principalmente associado a uma mudança na situação da Checkbox
	 */
	public static void bind(TelaComercializacaoEvento telaComercializacaoEvento, Evento evento, boolean atualizarAbas) {

		// The event is set first because the goods total below reads it back through getEvento.
		telaComercializacaoEvento.setEvento(evento);
		telaComercializacaoEvento.getTxtDataFim().setText(evento.getDataPeriodo().getDataFim());
		telaComercializacaoEvento.getTxtDataInicio().setText(evento.getDataPeriodo().getDataInicio());
		telaComercializacaoEvento.getTxtDescricaoLocal().setText(evento.getDescricaoLocal());
		telaComercializacaoEvento.getTxtNome().setText(evento.getNome());

		telaComercializacaoEvento.getTblReceitas().setDadosTabela(evento.getReceitas());
		telaComercializacaoEvento.getTblBens().setDadosTabela(evento.getBensPermanentes());
		telaComercializacaoEvento.getTblDespesas().setDadosTabela(evento.getDespesas());
		telaComercializacaoEvento.getTxtQuantidadeVeiculo().setText(Integer.toString(evento.getQuantidadeVeiculo()));
		telaComercializacaoEvento.getTxtQuantidadeCombustivel().setText(evento.getQuantidadeCombustivel());
		telaComercializacaoEvento.getCkbCarreta().setSelected(evento.isCarreata());

		// The checkbox state is always set, but the carreata tabs are updated only when
		// atualizarAbas is true.
		if(atualizarAbas)
			telaComercializacaoEvento.habilitarCarreata(evento.isCarreata());		

		// An event with an id has already been saved, so its carreata checkbox is disabled, greyed
		// and relabelled as not editable. For a new event the label and blue colour are reset, but
		// its enabled state is not touched here.
		boolean alteracao = evento.getIdEvento() != null;
		telaComercializacaoEvento.getCkbCarreta().setText("É um evento de carreata?");
		Color corAzul = new Color(0, 102, 204);
		telaComercializacaoEvento.getCkbCarreta().setForeground(corAzul);
		if( alteracao ){
			telaComercializacaoEvento.getCkbCarreta().setEnabled(!alteracao);
			telaComercializacaoEvento.getCkbCarreta().setForeground(Color.GRAY);
			telaComercializacaoEvento.getCkbCarreta().setText("É um evento de carreata? (Campo não editável)");
		}
		
		Collection<ReceitaAlienacaoBemPermanente> c = telaComercializacaoEvento.getEvento().getBensPermanentes();
		Iterator<ReceitaAlienacaoBemPermanente> it;
		double valor = 0;

		// A null goods collection leaves the total at 0, shown as a zero currency value.
		if (c != null) {

			it = c.iterator();

			while (it.hasNext()) {
				ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente = it.next();
				valor += receitaAlienacaoBemPermanente.getValor().doubleValue();
			}
		}
		telaComercializacaoEvento.getLblTotalBensAlienados().setText(TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS
				+ MoedaUtils.converterMoedaBR(valor));

		// This total is taken from the table rows loaded from evento.getDespesas above, and
		// getTodasLinhas is iterated with no null check.
		Collection<Despesa> despesas = telaComercializacaoEvento.getTblDespesas().getTodasLinhas();
		Iterator<Despesa> itDespesas;

		itDespesas = despesas.iterator();
		double valorDespesas = 0;

		while (itDespesas.hasNext()) {
			Despesa d = itDespesas.next();
			valorDespesas += d.getValor().doubleValue();
		}
		telaComercializacaoEvento.getLblTotalDespesasRealizadas()
				.setText(TelaComercializacaoEvento.TOTAL_DESPESAS_REALIZADAS + MoedaUtils.converterMoedaBR(valorDespesas));

		Collection<Receita> receitas = evento.getReceitas();
		double valorReceitas = 0;

		// Null receitas also give a zero total. For example, two revenues of 100 and 50 give 150,
		// which is formatted after the donations label.
		if (receitas != null) {
			Iterator<Receita> itReceita = receitas.iterator();

			while (itReceita.hasNext()) {
				Receita receita = itReceita.next();
				valorReceitas += receita.getValor().doubleValue();
			}
		}
		telaComercializacaoEvento.getLblTotalDoacoesRecebidas()
				.setText(TelaComercializacaoEvento.TOTAL_DOACOES_RECEBIDAS + MoedaUtils.converterMoedaBR(valorReceitas));

		// Verificação se permite a exclusão de um evento em edição
		telaComercializacaoEvento.enabledExcluirEvento();
	}

}
