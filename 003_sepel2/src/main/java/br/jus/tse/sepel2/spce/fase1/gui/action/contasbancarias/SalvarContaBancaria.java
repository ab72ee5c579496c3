/*
 * Save action for the bank-account screen. It reads the form into a ContaBancaria and uses the
 * screen's account type to choose the electoral or non-electoral path. It then inserts or updates
 * the account through the application service, which it fetches from the service locator at save
 * time. The electoral path can also build, save and reload a bank reconciliation when the
 * reconcile checkbox is ticked. If the box is unticked, or on the non-electoral path, any
 * reconciliation the panel still holds is deleted after the save. A success dialog follows, and
 * error cases are handed to the exception handler and the logger.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria.ConciliacaoBancariaBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria.PnlConciliacaoBancariaBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.ContaBancariaBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SalvarContaBancaria implements ActionListener {

	private final TelaContasBancarias telaContasBancarias;
	
	/**
	 * Null until a save path fills it from the service locator, so that lookup must run before
	 * insertOrUpdate is called.
	 */
	private AplicacaoContaBancaria aplicacaoContaBancaria;

	public SalvarContaBancaria(TelaContasBancarias telaContasBancarias) {
		this.telaContasBancarias = telaContasBancarias;
	}

	public void actionPerformed(ActionEvent e) {
		// The constant comes first in the comparison, so a null account type on the screen does
		// not throw and goes to the non-electoral path.
		if (TipoContaBancariaEnum.ELEITORAL.equals(telaContasBancarias.tipoContaBancariaEnum)) {
			salvarContaBancariaEleitoral();
		} else {
			salvarContaBancariaNaoEleitoral();
		}
	}

	private ContaBancaria bindContaBancaria() throws Exception {
		ContaBancaria contaBancaria = ContaBancariaBind.bindContaBancaria(telaContasBancarias);
		// The account type is set to ELEITORAL whatever the form holds. The account is also stored
		// on the screen so the exception handler can read it back through getContaBancaria.
		contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.ELEITORAL);
		telaContasBancarias.setContaBancaria(contaBancaria);
		
		return contaBancaria;
	}
	
	private ContaBancaria bindContaBancariaNaoEleitoral() throws Exception {
		ContaBancaria contaBancaria = ContaBancariaBind.bindContaBancariaNaoEleitoral(telaContasBancarias);
		// Same binding pattern as above, but the account is forced to NORMAL and bound with the
		// non-electoral rules.
		contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
		telaContasBancarias.setContaBancaria(contaBancaria);
		
		return contaBancaria;
	}
	
	private void insertOrUpdate(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria) 
		throws RepositorioException {
		
		// A null id means the account has never been persisted, so it is inserted; any other id
		// updates it. Both calls use the current prestador from the session.
		if (contaBancaria.getIdContaBancaria() == null) {
			aplicacaoContaBancaria.inserir(contaBancaria, conciliacaoBancaria, 
					PrestadorSession.getPrestadorContaAtual());
		} else {
			aplicacaoContaBancaria.alterar(contaBancaria, conciliacaoBancaria,
					PrestadorSession.getPrestadorContaAtual());
		}
	}
	
	private void sucesso() {
		JOptionPane.showMessageDialog(telaContasBancarias,"Dados gravados com sucesso.",
				"Sucesso",JOptionPane.INFORMATION_MESSAGE);
		perguntaComprovante();
	}
	
	private void perguntaComprovante() {
		BotaoAdicionarComprovanteConfig configComprovante =
			telaContasBancarias.configurarBotaoAddComprovante();
		
		// The flag from configurarBotaoAddComprovante decides this: if the screen is not kept open
		// for adding a receipt, the form is reset with LimpaCamposAction.
		if (!configComprovante.isManterTelaParaAdicionarComprovante()) {
			new LimpaCamposAction(telaContasBancarias).actionPerformed(null);
		}
	}

	private void salvarContaBancariaEleitoral() {
		try {
			ContaBancaria contaBancaria = bindContaBancaria();
			// The service is looked up only after binding succeeds, so a binding error never
			// reaches it.
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
			if (telaContasBancarias.getChkConciliar().isSelected()) {
				PnlConciliacaoBancaria pnlConciliacaoBancaria = telaContasBancarias.getPnlConciliacaoBancaria();
				
				// Both amount fields of the reconciliation panel go through the size check before
				// the reconciliation is bound from them.
				MoedaUtil.isTamanhoSatisfatorio(pnlConciliacaoBancaria.getTxtValor());
				MoedaUtil.isTamanhoSatisfatorio(pnlConciliacaoBancaria.getTxtValorLancamento());
				
				ConciliacaoBancaria conciliacaoBancaria = ConciliacaoBancariaBind.bind(contaBancaria,
						pnlConciliacaoBancaria);
				// The panel keeps the newly bound reconciliation before saving, so the error
				// handler and later saves see the same object.
				pnlConciliacaoBancaria.setConciliacaoBancaria(conciliacaoBancaria);
				
				insertOrUpdate(contaBancaria, conciliacaoBancaria);
				
				// After saving, the reconciliation is read back from the service and bound into
				// the panel, so the panel shows the persisted state.
				PnlConciliacaoBancariaBind.bind(
						pnlConciliacaoBancaria,
						aplicacaoContaBancaria.recuperarConciliacaoBancaria(contaBancaria,
								PrestadorSession.getPrestadorContaAtual()));

			} else {
				insertOrUpdate(contaBancaria, null);
				
				PnlConciliacaoBancaria pnlConciliacaoBancaria = telaContasBancarias.getPnlConciliacaoBancaria();
				
				// With the box unticked, the account is saved first and then any reconciliation
				// still in the panel is deleted. The null checks cover a screen without a panel
				// and an account that was never reconciled.
				if (pnlConciliacaoBancaria != null && pnlConciliacaoBancaria.getConciliacaoBancaria() != null) {
					aplicacaoContaBancaria.excluirConciliacaoBancaria(pnlConciliacaoBancaria.getConciliacaoBancaria(), 
							PrestadorSession.getPrestadorContaAtual());
				}
			}
			
			sucesso();
			
		} catch (Sepel2RuntimeException ex) {
			// The handler receives the reconciliation panel inside an array, together with the
			// account last bound on the screen.
			JPanel[] panel = {telaContasBancarias.getPnlConciliacaoBancaria()};
			TratarSepel2Exception.tratar(telaContasBancarias,
					panel, telaContasBancarias.getContaBancaria(), ex,
					this);
			PrestadorSession.getSpceLogger().errorLog(SalvarContaBancaria.class, null, ex);
		} catch (Exception ex) {
			// Any other failure, including the missing-holder check below, is shown only by its
			// message.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
					telaContasBancarias, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarContaBancaria.class, null, ex);
		}		
	}
	
	private void salvarContaBancariaNaoEleitoral() {
		try {
			// At least one row must exist in the person table before anything is bound or saved.
			// The RuntimeException thrown here is caught by the generic handler below, which
			// displays its text.
			if (telaContasBancarias.getTblPessoa().getTodasLinhas().isEmpty()) {
				throw new RuntimeException("É obrigatório o cadastramento de pelo menos um titular para conta bancária de terceiros.");
			}
			
			ContaBancaria contaBancaria = bindContaBancariaNaoEleitoral();
			
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
			
			insertOrUpdate(contaBancaria, null);
			
			PnlConciliacaoBancaria pnlConciliacaoBancaria = telaContasBancarias.getPnlConciliacaoBancaria();
			
			if (pnlConciliacaoBancaria != null && pnlConciliacaoBancaria.getConciliacaoBancaria() != null) {
				aplicacaoContaBancaria.excluirConciliacaoBancaria(pnlConciliacaoBancaria.getConciliacaoBancaria(), 
						PrestadorSession.getPrestadorContaAtual());
			}
			
			sucesso();
			
		} catch (Sepel2RuntimeException ex) {
			JPanel[] panel = {telaContasBancarias.getPnlConciliacaoBancaria()};
			TratarSepel2Exception.tratar(telaContasBancarias,
					panel, telaContasBancarias.getContaBancaria(), ex,
					this);
			PrestadorSession.getSpceLogger().errorLog(SalvarContaBancaria.class, null, ex);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
					telaContasBancarias, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarContaBancaria.class, null, ex);
		}
	}
}
