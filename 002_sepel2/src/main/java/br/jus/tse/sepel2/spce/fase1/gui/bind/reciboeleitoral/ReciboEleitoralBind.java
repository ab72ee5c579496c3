/*
 * Copies the receipt-range fields typed on the receipts screen into a FaixaRecibo and stores it
 * back on the screen, so a later call edits that same object instead of creating another.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;

/**
*
* <b>Classe:</b> ReciboEleitoralBind
*
*/
public final class ReciboEleitoralBind {
	
	/**
	 * 
	 * <b> Metodo: </b> bind
	 *
	 * @param telaPrestaContas
	 * @return
	 *
	 */
	public static FaixaRecibo bind(TelaRecibosEleitorais telaPrestaContas) {
		FaixaRecibo faixaRecibo = telaPrestaContas.getFaixaRecibo();
				
		// Only a range the screen does not hold yet is created and marked active; an existing
		// range keeps whatever active flag it already has.
		if(faixaRecibo == null) {
			faixaRecibo = new FaixaRecibo();
			faixaRecibo.setAtivo(true);
		}
		
		faixaRecibo.setNumeroPrefixo(telaPrestaContas.getTxtPrefixo().getText());
		faixaRecibo.setInicio(telaPrestaContas.getTxtInicio().getText());
		faixaRecibo.setFim(telaPrestaContas.getTxtFim().getText());
			
		telaPrestaContas.setFaixaRecibo(faixaRecibo);

		return faixaRecibo;
	}
	
	/**
	 * 
	 * <b> Construtor: </b> Cria uma nova instancia de ReciboEleitoralBind
	 *
	 */
	private ReciboEleitoralBind(){
	}
	
}
