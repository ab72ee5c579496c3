/*
 * Swing listener that, each time it fires, builds a new donations panel and makes it the only
 * content of the main window's container. When a revenue was given at construction, it also fills
 * that panel from the revenue through the binding singleton.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaDoacoesBind;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaDoacoesAction implements ActionListener {
	
	private final TelaPrincipal telaPrincipal;

	/**
	 * Replaced on every action, and null until the first one, so getTelaDoacoes returns null
	 * before then.
	 */
	private TelaDoacoes telaDoacoes;
	
	/**
	 * Stays null with the one-argument constructor, and in that case the panel opens empty.
	 */
	private Receita receita;
	
	public AbrirTelaDoacoesAction(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	public AbrirTelaDoacoesAction(TelaPrincipal telaPrincipal, Receita receita) {
		this.telaPrincipal = telaPrincipal;
		this.receita = receita;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		telaDoacoes = new TelaDoacoes(telaPrincipal);
		telaDoacoes.setVisible(true);

		// Clearing the container first makes the new panel its only child in the center.
		telaPrincipal.getConteinerTela().removeAll();
		telaPrincipal.getConteinerTela().add(telaDoacoes, BorderLayout.CENTER);
		telaPrincipal.getConteinerTela().updateUI();
		telaDoacoes.getComboDrd().grabFocus();
		
		if (receita != null) {
			TelaDoacoesBind.getInstance().bindTelaDoacoes(telaDoacoes, receita);
			TelaDoacoesBind.getInstance().bindTelaDoacoes(telaDoacoes, receita);
		}
	
	}
	
	public TelaDoacoes getTelaDoacoes() {
		return telaDoacoes;
	}

}
