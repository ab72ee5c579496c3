/*
 * Deletes the expense shown on a TelaDespesas after the user confirms. It looks up the
 * AplicacaoDespesa service and passes it the expense, the current account provider from the
 * session and a receipt-file category. On success it clears the screen and, if the screen
 * implements GerenciarComprovantes, tells it the object was removed. A Sepel2RuntimeException goes
 * to TratarSepel2Exception.tratar, while lookup, repository and headless errors are shown and
 * logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.Mensagens;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirDespesaAction implements ActionListener {

	private final TelaDespesas telaDespesas;

	public ExcluirDespesaAction(final TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}
	
	/**
	 * Chooses the receipt category from what is persisted. A saved expense (non-null id) gives
	 * DESPESAS_TERCEIRO for third-party types and DESPESAS otherwise. Failing that, a saved
	 * revenue return gives DEVOLUCAO_RECEITAS. With neither, null is passed to excluir.
	 */
	private ArquivosComprovantesEnum getTipoComprovante(){
	    Despesa despesa = telaDespesas.getDespesa();
        if (despesa != null && despesa.getId() != null) {
            if (telaDespesas.getTipoDRDEstimavelEnum().isDespesaTerceiros()) {
                return ArquivosComprovantesEnum.DESPESAS_TERCEIRO;
            } else {
                return ArquivosComprovantesEnum.DESPESAS;
            }
        } else if(telaDespesas.getReceitaDevolucao() != null && telaDespesas.getReceitaDevolucao().getId() != null){
            return ArquivosComprovantesEnum.DEVOLUCAO_RECEITAS;
        } 
        return null;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final int resposta = JOptionPane.showConfirmDialog(this.telaDespesas, Mensagens.DESPESA_CONFIRMA_EXCLUSAO, "Confirmação", JOptionPane.YES_NO_OPTION);
		// 0 is JOptionPane.YES_OPTION. Choosing No or closing the dialog only moves focus back to
		// the expense type combo.
		if (resposta == 0) {
			try {
				final AplicacaoDespesa aplicacaoReceita = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
				aplicacaoReceita.excluir(this.telaDespesas.getDespesa(), PrestadorSession.getPrestadorContaAtual(), getTipoComprovante());
				// sucesso runs before the success dialog opens, so the form is already cleared
				// when the message appears.
				this.sucesso(e);
				JOptionPane.showMessageDialog(this.telaDespesas, this.getMensagem(), "Sucesso", JOptionPane.INFORMATION_MESSAGE);
			} catch (Sepel2RuntimeException ex) {
				TratarSepel2Exception.tratar(this.telaDespesas, null, this.telaDespesas.getDespesa(), ex, this);
			} catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
			    TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaDespesas, null);
				PrestadorSession.getSpceLogger().errorLog(ExcluirDespesaAction.class, null, ex);
			}
		} else {
			this.telaDespesas.getCbxTipoDespesa().grabFocus();
		}
	}

	/**
	 * Any type other than DESPESA, including a revenue return, is reported as a deleted donation.
	 */
	private String getMensagem(){
		return TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum()) ? "Despesa excluída com sucesso." : "Doação excluída com sucesso.";
	}

	private void sucesso(final ActionEvent e) {
	    new LimpaCamposAction(this.telaDespesas).actionPerformed(e);	    
		if(telaDespesas instanceof GerenciarComprovantes){
		    GerenciarComprovantes tela = (GerenciarComprovantes) telaDespesas;
		    tela.callbackRemoverObjeto();
		}
	}
}
