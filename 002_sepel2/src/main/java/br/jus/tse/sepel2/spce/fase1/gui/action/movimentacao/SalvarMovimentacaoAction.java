/*
 * Saves the resource movement being edited in the movement screen. For each container that holds a
 * panel, the value field is first checked with MoedaUtil. MovimentacaoBind then builds a
 * MovimentacaoRecurso from the panel, and salvarMovimentacao inserts or updates it through
 * AplicacaoDespesa for the session's current provider. After a save, the panel's tables are
 * reloaded, a success message is shown and NovaMovimentacaoAction clears the form. A
 * Sepel2RuntimeException goes to TratarSepel2Exception.tratar with the panel's movement, other
 * exceptions show their message, and both are logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao.MovimentacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Classe responsável por fazer a ação de Salvar Movimentacao.
 * 
 */
public class SalvarMovimentacaoAction implements ActionListener {

	private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;

	/**
	 * Construtor.
	 * 
	 * @param telaMovimentacaoRecurso autal
	 */
	public SalvarMovimentacaoAction(TelaMovimentacaoRecurso telaMovimentacaoRecurso) {
		this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// The two containers are checked separately, so a panel present in each is saved in turn.
		if (telaMovimentacaoRecurso.getConteinerFundoCaixa().getComponentCount() > 0) {
			// Fetched before the try so the catch blocks can show messages over it and read its
			// current movement.
			PnlFundoCaixa pnlFundoCaixa = (PnlFundoCaixa) telaMovimentacaoRecurso.getConteinerFundoCaixa()
					.getComponent(0);
			try {
				// Runs before binding, so an exception from it skips the save and goes to the
				// catch blocks below.
				MoedaUtil.isTamanhoSatisfatorio(pnlFundoCaixa.getTxtValor());
				
				salvarMovimentacao(MovimentacaoBind.bind(pnlFundoCaixa));
				// The tables are reloaded before the reset, so the saved record is already listed
				// when the form is cleared.
				pnlFundoCaixa.atualizaTabelaFundoCaixa();
				JOptionPane.showMessageDialog(pnlFundoCaixa, "Dados gravados com sucesso.");
				new NovaMovimentacaoAction(telaMovimentacaoRecurso).actionPerformed(ae);
			} catch (Sepel2RuntimeException ex) {
				TratarSepel2Exception.tratar(pnlFundoCaixa, null, pnlFundoCaixa.getMovimentacaoRecurso(), ex, this);
				PrestadorSession.getSpceLogger().errorLog(SalvarMovimentacaoAction.class, null, ex);			
			} catch (Exception ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlFundoCaixa, null);
				PrestadorSession.getSpceLogger().errorLog(SalvarMovimentacaoAction.class, null, ex);			
			}
		}
		if (telaMovimentacaoRecurso.getConteinerTransferenciaEntreContas().getComponentCount() > 0) {
			PnlTransferenciaEntreContas pnlTransferenciaEntreContas = (PnlTransferenciaEntreContas) 
					telaMovimentacaoRecurso.getConteinerTransferenciaEntreContas().getComponent(0);
			try {
				MoedaUtil.isTamanhoSatisfatorio(pnlTransferenciaEntreContas.getTxtValor());
				salvarMovimentacao(MovimentacaoBind.bind(pnlTransferenciaEntreContas));
				pnlTransferenciaEntreContas.atualizaTabelaTransferenciaEntreContas();
				// The transfer panel also refreshes its summary table after saving.
				pnlTransferenciaEntreContas.atualizaTabelaResumoMovimentacao();
				JOptionPane.showMessageDialog(pnlTransferenciaEntreContas, "Dados gravados com sucesso.");
				new NovaMovimentacaoAction(telaMovimentacaoRecurso).actionPerformed(ae);
			} catch (Sepel2RuntimeException ex) {
				TratarSepel2Exception.tratar(pnlTransferenciaEntreContas , null,
						pnlTransferenciaEntreContas.getMovimentacaoRecurso(), ex, this);
				PrestadorSession.getSpceLogger().errorLog(SalvarMovimentacaoAction.class, null, ex);			
			} catch (Exception ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlTransferenciaEntreContas, null);
				PrestadorSession.getSpceLogger().errorLog(SalvarMovimentacaoAction.class, null, ex);			
			}
		}
	}

	/**
	 * Insere ou altera a movimentação de recurso.
	 * 
	 * @param movimentacaoRecurso
	 * @throws RepositorioException
	 * @throws AplicacaoException
	 * @throws ServicoNaoLocalizadoException
	 */
	private void salvarMovimentacao(MovimentacaoRecurso movimentacaoRecurso) throws RepositorioException,
			AplicacaoException, ServicoNaoLocalizadoException {

		AplicacaoDespesa aplicacaoDespesa = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);

		// The DRD bound from the panel is replaced by the instance the service returns for its
		// code, and that instance is what gets saved with the movement.
		DRD drd = aplicacaoDespesa.recuperarDrd(movimentacaoRecurso.getDrd().getCodigo());
		movimentacaoRecurso.setDrd(drd);
		// A null id is treated as a new record and inserted; any other id updates the existing
		// one. Both use DESPESA_MOVIMENTACAO_RECURSO.
		if ((movimentacaoRecurso.getId()) == null) {
			aplicacaoDespesa.inserirDespesa(movimentacaoRecurso, PrestadorSession.getPrestadorContaAtual(),
					TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);
		} else {
			aplicacaoDespesa.alterarDespesa(movimentacaoRecurso, PrestadorSession.getPrestadorContaAtual(),
					TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);
		}
	}
}
