package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import javax.swing.JOptionPane;

class MensagemContaBancaria extends Thread {

	public void run() {
		JOptionPane.showMessageDialog(null, MensagemFase1Reader.getString("spce.fase1.uc02.M33"));
	}
}
