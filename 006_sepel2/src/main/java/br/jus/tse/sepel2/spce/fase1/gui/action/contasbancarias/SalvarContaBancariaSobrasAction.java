/*
 * Saves a campaign-surplus bank account from its own screen, with no reconciliation involved. A
 * click runs salvar: the screen fields are bound into a ContaBancaria typed SOBRA_CAMPANHA, the
 * account service is looked up, and the account is inserted when it has no id or altered
 * otherwise. On success a dialog is shown and the form is cleared. A Sepel2RuntimeException goes
 * to the shared handler with the screen's account, any other exception shows its message, and both
 * are logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.ContaBancariaSobrasBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Adiciona uma nova conta bancária ao banco.
 * 
 */
public class SalvarContaBancariaSobrasAction implements ActionListener {

	/**
	 * Surplus screen whose fields are bound and which receives the bound account.
	 */
	private TelaContasBancariasSobras telaContasBancarias;

	/**
	 * Looked up in salvar before insertOrUpdate runs, so it is null before the first save.
	 */
	private AplicacaoContaBancaria aplicacaoContaBancaria;

	public SalvarContaBancariaSobrasAction(
			TelaContasBancariasSobras telaContasBancarias) {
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
			contaBancaria = ContaBancariaSobrasBind
					.bindContaBancaria(telaContasBancarias);
			// The type is always forced to SOBRA_CAMPANHA. The account is set on the screen so
			// that the error handler reports this same object.
			contaBancaria
					.setTipoContaBancaria(TipoContaBancariaEnum.SOBRA_CAMPANHA);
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
		// A null id leads to insert, any other id to alter. This class always passes a null
		// reconciliation.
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
		// Unlike the electoral screen, the form is always cleared after a successful save.
		new LimpaCamposAction(this.telaContasBancarias).actionPerformed(null);
	}

	/**
	 * Método principal da classe que efetua a inserção nova conta bancária
	 */
	private void salvar() {
		try {
			// Binding comes before the service lookup, so bad input stops before any service is
			// reached.
			ContaBancaria contaBancaria = bindContaBancaria();

			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoContaBancaria.class);

			// Salva somente a conta bancaria
			insertOrUpdate(contaBancaria, null);

			sucesso();
		} catch (Sepel2RuntimeException ex) {
			// The panel array argument is null here, unlike the electoral save, which passes its
			// reconciliation panel.
			TratarSepel2Exception.tratar(this.telaContasBancarias, null,
					this.telaContasBancarias.getContaBancaria(), ex, this);

			Logger.getLogger(SalvarContaBancariaSobrasAction.class.getName())
					.log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			// Other exceptions show only their message in an error dialog.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaContasBancarias, null);
            
			Logger.getLogger(SalvarContaBancariaSobrasAction.class.getName())
					.log(Level.SEVERE, null, ex);
		}
	}
}
