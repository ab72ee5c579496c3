/*
 * Saves an electoral bank account from the accounts screen, optionally together with its bank
 * reconciliation. A click runs salvar, which binds the screen fields into a ContaBancaria, looks
 * up the account service, then inserts or alters the account depending on whether it has an id.
 * When the reconcile checkbox is ticked, the reconciliation panel is bound, saved with the account
 * and read back into the panel. Otherwise any reconciliation the panel still holds is deleted.
 * Success shows a dialog, and failures go to the shared error handler and are logged.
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
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Adiciona uma nova conta bancária ao banco.
 * 
 */
public class SalvarContaBancaria implements ActionListener {

	/**
	 * Screen that supplies the input fields, the reconcile checkbox and the reconciliation panel,
	 * and that receives the bound account.
	 */
	private TelaContasBancarias telaContasBancarias;

	/**
	 * Assigned in salvar before insertOrUpdate or any other service call uses it, so it is null
	 * until the first save.
	 */
	private AplicacaoContaBancaria aplicacaoContaBancaria;

	public SalvarContaBancaria(TelaContasBancarias telaContasBancarias) {
		super();
		this.telaContasBancarias = telaContasBancarias;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		this.salvar();
	}

	/**
	 * Método que popula o dominio com os dados da tela.
	 * 
	 * @return Objeto do tipo {@link ContaBancaria}
	 * @throws Exception
	 */
	private ContaBancaria bindContaBancaria() throws Exception {
		ContaBancaria contaBancaria = null;
		try {
			// The bound account is always typed ELEITORAL, whatever the screen holds. It is stored
			// back on the screen so that the error handler in salvar reports this same object.
			contaBancaria = ContaBancariaBind
					.bindContaBancaria(telaContasBancarias);
			contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.ELEITORAL);
			telaContasBancarias.setContaBancaria(contaBancaria);
		} catch (Exception ex) {
			throw ex;
		}

		return contaBancaria;
	}

	/**
	 * Método que decide se irá salvar ou atualizar a conta bancária
	 * 
	 * @throws RepositorioException
	 */
	private void insertOrUpdate(ContaBancaria contaBancaria,
			ConciliacaoBancaria conciliacaoBancaria) throws RepositorioException {
		// A null id means the account was never stored, so it is inserted; otherwise it is
		// altered. The reconciliation argument is null when reconciliation is not selected.
		if (contaBancaria.getIdContaBancaria() == null) {
			aplicacaoContaBancaria.inserir(contaBancaria,
					conciliacaoBancaria, PrestadorSession.getPrestadorContaAtual());
		} else {
			aplicacaoContaBancaria.alterar(contaBancaria,
					conciliacaoBancaria, PrestadorSession.getPrestadorContaAtual());
		}
	}

	/**
	 * Método que exibe as mensagens após o acesso à camada de serviço
	 */
	private void sucesso() {
		JOptionPane.showMessageDialog(this.telaContasBancarias,
				"Dados gravados com sucesso.", "Sucesso",
				JOptionPane.INFORMATION_MESSAGE);

		// The form is cleared only when reconciliation is unchecked. With it checked, the screen
		// keeps the account and the reconciliation just read back into the panel.
		if (!this.telaContasBancarias.getChkConciliar().isSelected()) {
			new LimpaCamposAction(this.telaContasBancarias)
					.actionPerformed(null);
		}
	}

	/**
	 * Método principal da classe que efetua a inserção nova conta bancária
	 */
	private void salvar() {
		try {
			// Binding runs before the service lookup, so a binding failure reaches the generic
			// catch before anything is persisted.
			ContaBancaria contaBancaria = bindContaBancaria();

			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoContaBancaria.class);

			// Verifica se conciliacao bancária está selecionada
			if (telaContasBancarias.getChkConciliar().isSelected()) {
				PnlConciliacaoBancaria pnlConciliacaoBancaria = telaContasBancarias
						.getPnlConciliacaoBancaria();

				// Both money fields of the panel are checked by MoedaUtil before the
				// reconciliation is bound from them.
				MoedaUtil.isTamanhoSatisfatorio(pnlConciliacaoBancaria
						.getTxtValor());
				MoedaUtil
						.isTamanhoSatisfatorio(pnlConciliacaoBancaria
								.getTxtValorLancamento());

				// The reconciliation is built from the account just bound and the panel's fields.
				ConciliacaoBancaria conciliacaoBancaria = ConciliacaoBancariaBind
						.bind(contaBancaria, pnlConciliacaoBancaria);
				// It is stored on the panel before saving. After the save, the reconciliation is
				// read back from the service and bound into the panel, so the panel shows the
				// stored version.
				pnlConciliacaoBancaria
						.setConciliacaoBancaria(conciliacaoBancaria);

				// Salva conta e conciliacao bancaria
				insertOrUpdate(contaBancaria, conciliacaoBancaria);

				// Recupera conciliacao bancaria
				PnlConciliacaoBancariaBind.bind(pnlConciliacaoBancaria,
						aplicacaoContaBancaria.recuperarConciliacaoBancaria(
								contaBancaria, PrestadorSession.getPrestadorContaAtual()));
			} else {
				// Salva somente a conta bancaria
				insertOrUpdate(contaBancaria, null);

				// Caso exista uma conciliacao já concilhada, ela precisa ser
				// excluída
				PnlConciliacaoBancaria pnlConciliacaoBancaria = telaContasBancarias
						.getPnlConciliacaoBancaria();
				// The panel may be null or may hold no reconciliation, and in either case nothing
				// is deleted. A reconciliation left on the panel, from a selection or an earlier
				// save, is deleted once the account alone has been saved.
				if (pnlConciliacaoBancaria != null
						&& pnlConciliacaoBancaria.getConciliacaoBancaria() != null) {
					ConciliacaoBancaria conciliacaoBancaria = pnlConciliacaoBancaria
							.getConciliacaoBancaria();

					aplicacaoContaBancaria.excluirConciliacaoBancaria(
							conciliacaoBancaria, PrestadorSession.getPrestadorContaAtual());
				}
			}

			// Reached only if every service call above returned without throwing.
			sucesso();
		} catch (Sepel2RuntimeException ex) {
			// A Sepel2RuntimeException is passed to the handler together with the reconciliation
			// panel and the account last set on the screen.
			JPanel[] panel = new JPanel[] { this.telaContasBancarias
					.getPnlConciliacaoBancaria() };
			TratarSepel2Exception.tratar(telaContasBancarias, panel,
					this.telaContasBancarias.getContaBancaria(), ex, this);

			Logger.getLogger(SalvarContaBancaria.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (Exception ex) {
			// Any other exception shows only its message in an error dialog before being logged.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancarias, null);
            
			Logger.getLogger(SalvarContaBancaria.class.getName()).log(
					Level.SEVERE, null, ex);
		}
	}
}
