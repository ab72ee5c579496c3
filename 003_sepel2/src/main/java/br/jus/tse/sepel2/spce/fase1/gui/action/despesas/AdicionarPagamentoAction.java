/*
 * Adds a payment installment to the expense on TelaDespesas. It binds the screen into the despesa,
 * validates the date field, then calls addDadosParcelamento and clears the fields. A
 * Sepel2RuntimeException goes to TratarSepel2Exception.tratar along with the parcelamento and a
 * new instance of this action. Other exceptions, including the Sepel2Exception for an invalid
 * date, show their message and are logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação que adiciona os dados de pagamento (parcelamento) à despesa
 *
 */
public class AdicionarPagamentoAction implements ActionListener {

	private TelaDespesas telaDespesas;

	public AdicionarPagamentoAction(TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}

	/**
	 * Valida a data e adiciona os dados do parcelamento
	 *
	 * @param e gerencia os eventos
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Thrown before the try block, so it reaches the caller instead of being shown here.
		if (telaDespesas == null) {
			throw new Sepel2RuntimeException("Tela de Despesa é obrigatória!");
		}

		try {
			telaDespesas.bindDespesa(true);

			String txtData = telaDespesas.getTxtData().getText();
			// Text starting with "  /" is taken as an unfilled masked field and skips validation.
			// Any other text must pass isDataBrValida. The error message depends on whether the
			// type is DESPESA_DEVOLUCAO.
			if (!txtData.startsWith("  /") && !DateUtils.isDataBrValida(txtData)) {
				throw new Sepel2Exception((TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO.equals(telaDespesas.getTipoDRDEstimavelEnum()) ? "Data da Devolução Inválida." : "Data da Contratação Inválida."));
			}
			// Runs before limpaCampos so the installment is read from the fields before they are
			// cleared.
			telaDespesas.addDadosParcelamento(true);
			telaDespesas.limpaCampos();
		} catch (Sepel2RuntimeException ex) {
			TratarSepel2Exception.tratar(telaDespesas, null, telaDespesas.getParcelamento(), ex, new AdicionarPagamentoAction(telaDespesas));
		} catch (Exception ex) {
			// The invalid-date Sepel2Exception ends up here, with its message shown to the user.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
			PrestadorSession.getSpceLogger().errorLog(TelaDespesas.class,  null, ex);
		}
	}
}
