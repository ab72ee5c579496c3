package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

public class PnlChavePixComTransferencia extends PnlTransferencia {

	public PnlChavePixComTransferencia(TipoFonteOrigemEnum tipoFonteOrigemEnum, Despesa despesa) {
		super(tipoFonteOrigemEnum, despesa);
	}

}
