/*
 * Adds a cost-sharing person (PessoaRateio) to the hidden donation or parcel held by a donor-list
 * screen, serving the revenue or the expense path depending on a flag. It goes on only when the
 * screen has a donor or favored person and that person is a PessoaJuridica. It then binds the form
 * into a new PessoaRateio and stores the person when a CPF/CNPJ lookup for the current prestador
 * finds none. It carries over earlier confirmations, validates through the service, appends the
 * entry, totals the values, refreshes the table and clears the form. Validation failures either
 * show an error or open confirmation dialogs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.MaisDeUmaPessoaJaCadastradaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.PessoaRateioBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaPessoaRateoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class AdicionarPessoaRateioAction implements ActionListener {

	private final TelaListaDoadorOriginario telaListaDoadorOriginario;
	
	/**
	 * Passed to the binding as is, and negated when passed to the validation.
	 */
	private final boolean doadorOriginario;
	
	/**
	 * True selects TelaDoacoes, Receita.getDoador and Receita.getData; false selects TelaDespesas,
	 * getFavorecido and Parcelamento.getDataParcelamento.
	 */
	private final boolean ehReceita;
	
	public AdicionarPessoaRateioAction(
			TelaListaDoadorOriginario telaListaDoadorOriginario, 
			boolean doadorOriginario,
			boolean ehReceita) {
		this.telaListaDoadorOriginario = telaListaDoadorOriginario;
		this.doadorOriginario = doadorOriginario;
		this.ehReceita = ehReceita;
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (validarDoador()) {
		
			Pessoa pessoaDoador = ehReceita ? telaListaDoadorOriginario.getTelaDoacoes().getReceita().getDoador() : telaListaDoadorOriginario.getTelaDespesas().getDespesa().getFavorecido();  
			JPanel tela = ehReceita ? telaListaDoadorOriginario.getTelaDoacoes() : telaListaDoadorOriginario.getTelaDespesas();
			// For any other person type the action ends with no message.
			if (pessoaDoador instanceof PessoaJuridica) {
				
				try {
					
					AplicacaoReceita aplicacaoReceita =  ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
					AplicacaoPessoa pessoaAplicacao =  ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
					
					// Keeps the confirmations already given for the previously selected person
					Map<String, Boolean> confirmacoes = new HashMap<>();
					// Read before the next step replaces the selection, otherwise the earlier
					// confirmations would be lost.
					if (telaListaDoadorOriginario.getPessoaRateioSelecionada() != null) {
						confirmacoes = telaListaDoadorOriginario.getPessoaRateioSelecionada().getConfirmacoes();
					}
					
					telaListaDoadorOriginario.setPessoaRateioSelecionada(PessoaRateioBind.getInstance(doadorOriginario).bindDoacoes(telaListaDoadorOriginario));
					
					// Looked up within the current prestador; when none is found the person is
					// inserted so it exists before validation runs.
					Pessoa p = pessoaAplicacao.recuperarPorCpf(telaListaDoadorOriginario.getPessoaRateioSelecionada().getPessoa().getNumeroCpfCnpj(), PrestadorSession.getPrestadorContaAtual());
					
					if (p == null) {
						
						pessoaAplicacao.inserirPessoa(telaListaDoadorOriginario.getPessoaRateioSelecionada().getPessoa(), PrestadorSession.getPrestadorContaAtual());
						
					}
					
					if (confirmacoes != null) {
						
						// Only the keys are copied, so each confirmation is re-added whatever its
						// Boolean value was.
						for (Map.Entry<String, Boolean>  entry : confirmacoes.entrySet()) {
							String key = entry.getKey();
							telaListaDoadorOriginario.getPessoaRateioSelecionada().adicionarConfirmacao(key);	
						}
						
					}
					
					
					if (telaListaDoadorOriginario.getPessoaRateioSelecionada() != null) {

						// The hidden donation must be a Receita when ehReceita is true and a
						// Parcelamento otherwise; a mismatch throws ClassCastException, which the
						// last catch reports.
						Date data = ehReceita ? ((Receita) telaListaDoadorOriginario.getDoacaoOculta()).getData() : ((Parcelamento) telaListaDoadorOriginario.getDoacaoOculta()).getDataParcelamento();
						
						// A failed validation throws and skips everything below, so the entry is
						// added only after it passes.
						aplicacaoReceita.validarPessoaRateioDoadorOriginario(PrestadorSession.getPrestadorContaAtual(), (PessoaJuridica) pessoaDoador,
								telaListaDoadorOriginario.getPessoaRateioSelecionada(),
								!doadorOriginario,
								data);

						
						telaListaDoadorOriginario.getDoacaoOculta().adicionarPessoaRateio(telaListaDoadorOriginario.getPessoaRateioSelecionada());
						
						List<PessoaRateio> pessoasRateios = telaListaDoadorOriginario.getDoacaoOculta().getPessoasRateios();
						
						// Sums every entry, not just the new one: values 100.00 and 50.50 give
						// 150.50.
						BigDecimal valorTotal = BigDecimal.ZERO;
						for (PessoaRateio pessoa : pessoasRateios) {
							
							valorTotal = valorTotal.add(pessoa.getValor());
							
						}
						
						TelaDoacoes telaDoacoes = 	telaListaDoadorOriginario.getTelaDoacoes();
						// On the expense path there is no donations screen, so the total is not
						// written anywhere.
						if (telaDoacoes != null) {
							telaDoacoes.getTxtValor().setText(valorTotal);
						}
						
						telaListaDoadorOriginario.getTblPessoa().setDadosTabela(pessoasRateios);
						
						TelaPessoaRateoBind.clear(telaListaDoadorOriginario);
						
						telaListaDoadorOriginario.atualizarTela();
						
						
					}
				
				} catch (MaisDeUmaPessoaJaCadastradaException ex) {
					TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), tela, null);
					PrestadorSession.getSpceLogger().errorLog(
							TelaListaDoadorOriginario.class, null, ex);
				} catch (PrestadorJaCadastradoException ex) {
					TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), tela, null);
					PrestadorSession.getSpceLogger().errorLog(
							TelaListaDoadorOriginario.class, null, ex);					
				} catch (Sepel2RuntimeException ex) {
					this.trataSepel2Exception(ex);
				} catch (Exception ex) {
					TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), tela, null);
					PrestadorSession.getSpceLogger().errorLog(
							TelaListaDoadorOriginario.class, null, ex);	
				}	
				
			
		}
			
		}	
	}

	/**
	 * Checks the donations screen first and falls back to the expenses screen; returns false when
	 * neither screen is present.
	 */
	private boolean validarDoador() {
		
		TelaDoacoes telaDoacoes =	telaListaDoadorOriginario.getTelaDoacoes();
		
		if (telaDoacoes != null) {
			return telaDoacoes.getReceita() != null && telaDoacoes.getReceita().getDoador() != null;
		} else {
			
			TelaDespesas telaDespesas = telaListaDoadorOriginario.getTelaDespesas();
			
			return telaDespesas != null && telaDespesas.getDespesa() != null && telaDespesas.getDespesa().getFavorecido() != null;
		}
		
	}
	
	/**
	 * Does nothing unless the exception carries a ResultadoValidacao.
	 */
	private void trataSepel2Exception(final Sepel2RuntimeException ex) {
		if (ex != null
				&& ex.getObjetoRetorno() instanceof ResultadoValidacao) {
			final ResultadoValidacao validacao = (ResultadoValidacao) ex
					.getObjetoRetorno();
			// A non-empty list or a null list takes the dialog branch; only a non-null empty list
			// shows a plain error.
			if (validacao.getMensagensCampoConfirmativas() != null && validacao.getMensagensCampoConfirmativas().isEmpty()) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
						telaListaDoadorOriginario.getPnlPessoaRateio(), null);
			} else {
				// The selected PessoaRateio and this listener are handed to the controller along
				// with the messages.
				ControladorMensagensConfirmativa
						.execute(telaListaDoadorOriginario.getPnlPessoaRateio(),
								validacao.getMensagensCampoConfirmativas(),
								telaListaDoadorOriginario.getPessoaRateioSelecionada(), this);
				// Opens the dialogs that execute has just set up.
				ControladorMensagensConfirmativa.abrirDialogos();
			}
		}
	}
	
}
