/*
 * Save action for the campaign-surplus bank-account screen. It binds the form into a ContaBancaria
 * typed SOBRA_CAMPANHA and fetches the application service. It then inserts or updates the account
 * only if the current prestador has no other surplus account with the same source of funds. When a
 * duplicate is found, it builds a validation result and passes it to ErroUtils.tratarErro instead
 * of saving. A success dialog follows, and errors go to the exception handler and the logger.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.ContaBancariaSobrasBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

public class SalvarContaBancariaSobrasAction implements ActionListener {

	private final TelaContasBancariasSobras telaContasBancarias;
	
	/**
	 * Filled in salvar before insertOrUpdate runs; both insertOrUpdate and podeInserir call
	 * through it.
	 */
	private AplicacaoContaBancaria aplicacaoContaBancaria;

	public SalvarContaBancariaSobrasAction(TelaContasBancariasSobras telaContasBancarias) {
		this.telaContasBancarias = telaContasBancarias;
	}

	public void actionPerformed(ActionEvent e) {
		salvar();
	}

	private ContaBancaria bindContaBancaria() throws Exception {
		ContaBancaria contaBancaria = ContaBancariaSobrasBind.bindContaBancaria(telaContasBancarias);
		// The account type is fixed to SOBRA_CAMPANHA, and the account is kept on the screen for
		// the error handler.
		contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.SOBRA_CAMPANHA);
		telaContasBancarias.setContaBancaria(contaBancaria);
		
		return contaBancaria;
	}
	
	private void insertOrUpdate(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria) 
		throws RepositorioException {
		
		if (contaBancaria.getIdContaBancaria() == null) {
			// New accounts pass false, so the duplicate check always queries the existing surplus
			// accounts.
			if (this.podeInserir(contaBancaria, Boolean.FALSE)) {
				aplicacaoContaBancaria.inserir(contaBancaria, conciliacaoBancaria, 
						PrestadorSession.getPrestadorContaAtual());	
			} else {
				ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
				// The message names the clashing source through getTipoFonteOrigemDescricao. It is
				// collected into a fresh validation result and handed to ErroUtils instead of
				// being saved.
				resultadoValidacao.adicionarMensagemErro(" Só é permitido efetuar um registro de lançamento para cada Fonte de Recurso.  Já existe um registro de lançamento registrado para " + contaBancaria.getTipoFonteOrigemDescricao());
				ErroUtils.tratarErro(resultadoValidacao);
			}
			
		} else {
			// Updates pass true, which lets podeInserir skip the query entirely for prestadores
			// that are not candidates.
			if (this.podeInserir(contaBancaria, Boolean.TRUE)) {
				aplicacaoContaBancaria.alterar(contaBancaria, conciliacaoBancaria,
						PrestadorSession.getPrestadorContaAtual());
			} else {
				ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
				resultadoValidacao.adicionarMensagemErro(" Só é permitido efetuar um registro de lançamento para cada Fonte de Recurso.  Já existe um registro de lançamento registrado para " + contaBancaria.getTipoFonteOrigemDescricao());
				ErroUtils.tratarErro(resultadoValidacao);
			}
		}
	}
	
	/**
	 * Regra utilizada para validar se já existe um registro de conta
	 * bancária para o tipo de fonte de origem. 
	 * 
	 * Só é permitido efetuar um registro de lançamento para cada Fonte de Recurso.
	 */
	private boolean podeInserir(ContaBancaria contaBancaria, final boolean alterar) throws RepositorioException {
		
		// For an update by a prestador whose type is anything but CANDIDATO, the check returns
		// true without reading the stored accounts.
		if (alterar && !TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			return Boolean.TRUE;
		}
		
		List<ContaBancaria> contaBancarias = aplicacaoContaBancaria
				.recuperarContasSobraCampanha(PrestadorSession.getPrestadorContaAtual());
		
		if (contaBancarias.isEmpty()) {
			return Boolean.TRUE;
		} else {
			// Example: the stored list holds account id 5 with source X. Saving a new account
			// (null id) with source X gives equal sources and 5 not equal to null, so it returns
			// false. Re-saving account 5 itself matches its own id and is let through. The loop
			// calls equals on each stored account's source and id, so it expects both to be set.
			for (ContaBancaria cb : contaBancarias) {
				if (cb.getTipoFonteOrigem().equals(contaBancaria.getTipoFonteOrigem())
						&& !cb.getIdContaBancaria().equals(contaBancaria.getIdContaBancaria())) {
					return Boolean.FALSE;
				}
			}
			
			return Boolean.TRUE;
		}
	}
	
	private void salvar() {
		try {
			
			ContaBancaria contaBancaria = bindContaBancaria();
			
			// The service is located after binding, so a binding failure never touches it.
			aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
			
			// This screen saves no reconciliation, so null is passed along with the account.
			insertOrUpdate(contaBancaria, null);
			
			sucesso();
			
		} catch (Sepel2RuntimeException ex) {
			// Unlike the bank-account screen, no panel array is given to the handler; null is
			// passed in its place.
			TratarSepel2Exception.tratar(telaContasBancarias,
					null, telaContasBancarias.getContaBancaria(), ex,
					this);
			PrestadorSession.getSpceLogger().errorLog(SalvarContaBancariaSobrasAction.class, null, ex);
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
					telaContasBancarias, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarContaBancariaSobrasAction.class, null, ex);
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
		
		if (!configComprovante.isManterTelaParaAdicionarComprovante()) {
			new LimpaCamposAction(telaContasBancarias).actionPerformed(null);
		}
	}
}
