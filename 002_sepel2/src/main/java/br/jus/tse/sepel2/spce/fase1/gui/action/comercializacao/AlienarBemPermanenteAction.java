/*
 * Handles the button that records the disposal of a permanent asset. The flow runs in order: it
 * validates the value field, binds the event screen, sets the receiver from the dialog's panel,
 * persists the disposal, then shows success and clears fields. Persistence happens only when the
 * event already has an id. After saving, it reloads the event, recomputes the total shown in the
 * label and refills the assets table. Sepel2RuntimeException is routed to
 * TratarSepel2Exception.tratar, and any other exception to a plain error message.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.AlienacaoBensBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Ação do botão Alienar Bem Permanente
 */
public class AlienarBemPermanenteAction implements ActionListener {
	/**
	 * This is the parent screen. It holds the event, the sale revenue (getReceitaVenda), the
	 * receiver, the assets table and the total label that this action reads and updates.
	 */
	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	/**
	 * Construtor
	 * @param telaComercializacaoEvento
	 * @param telaAlienacaoBens
	 */
	public AlienarBemPermanenteAction(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		try{
			// Verifica se o valor possui no maximo seis casas decimais apos o separador decimal
			MoedaUtil.isTamanhoSatisfatorioSeisCasasDecimais(this.telaAlienacaoBens.getTxtValor());
			
			// Atribui as informacoes da tela no bind
			ComercializacaoEventoBind.bind(this.telaComercializacaoEvento);
			
			// Responsavel por popular o receptor do bem doado
			this.setReceptor();
				
			// Realiza a alienacao do bem
			this.alienar();
			
			// alienação bem sucedida
			this.sucesso();
		
		}catch(Sepel2RuntimeException ex){
			// Trata exception
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getReceitaVenda(), ex, this);
			// Handling comes before logging here, while the generic branch below shows the message
			// and then logs.
			PrestadorSession.getSpceLogger().errorLog(TelaComercializacaoEvento.class,null,ex);			
		} catch (Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
			PrestadorSession.getSpceLogger().errorLog(TelaComercializacaoEvento.class,null,ex);			
		}
	}

	/**
	 * Mensagem que informa que a alienacao do bem permanente foi efetuado com sucesso
	 */
	private void sucesso() {
		// A null parent centers the message dialog on screen rather than over the event screen.
		JOptionPane.showMessageDialog(null, "Alienação realizada com sucesso.");
		LimpaCamposUtil.limpar(telaComercializacaoEvento, this.telaAlienacaoBens);
	}

	/**
	 * Processo de alienacao de bem permanente
	 * @throws Exception
	 */
	private void alienar() throws Exception {
		
		// The dialog's data is bound into the event screen before the id checks below read
		// getEvento and getReceitaVenda.
		AlienacaoBensBind.bind(this.telaComercializacaoEvento, this.telaAlienacaoBens);
		
		// If the event has no id, nothing is persisted, and control returns to actionPerformed,
		// which still calls sucesso.
		if ( this.telaComercializacaoEvento.getEvento().getIdEvento() != null ) { // Algum evento foi salvo
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) 
			ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			// Insere ou atualiza o bem alienado
			if ( this.telaComercializacaoEvento.getReceitaVenda().getId() == null ) {
				// A null revenue id means a new disposal, so it is inserted; otherwise the
				// existing one is altered.
				aplicacaoComercializacaoEvento.inserirAlienacaoBemPermanente(
						this.telaComercializacaoEvento.getReceitaVenda(), 
						this.telaComercializacaoEvento.getEvento(), 
						PrestadorSession.getPrestadorContaAtual());	
			} else {
				aplicacaoComercializacaoEvento.alterarAlienacaoBemPermanente(
						this.telaComercializacaoEvento.getReceitaVenda(), 
						this.telaComercializacaoEvento.getEvento(), 
						PrestadorSession.getPrestadorContaAtual());
			}
			
			// Recupera o evento
			Evento evento = aplicacaoComercializacaoEvento.recuperarPorId(this.telaComercializacaoEvento.getEvento().getIdEvento());
			// Atualiza evento na tela
			this.telaComercializacaoEvento.setEvento(evento);
			
			// Recarga dos bens definitivamente alienados
			this.telaComercializacaoEvento.getTblBens().getTodasLinhas().clear();
			
			// Atualiza o label Total Bens Alienados
			Collection<ReceitaAlienacaoBemPermanente> c = this.telaComercializacaoEvento.getEvento().getBensPermanentes();
			// The total is summed as a double over every asset of the reloaded event. For example,
			// values 100.50 and 200.00 give 300.5, which is then formatted by converterMoedaBR
			// after the TOTAL_BENS_ALIENADOS prefix.
			Iterator<ReceitaAlienacaoBemPermanente> it = c.iterator();
			double valor = 0d;
			while(it.hasNext()) {
				ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente = it.next();
				valor+=receitaAlienacaoBemPermanente.getValor().doubleValue();				
			}
			this.telaComercializacaoEvento.getLblTotalBensAlienados().setText(TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS + MoedaUtils.converterMoedaBR(valor));
			
			
			// Carrega bens permanentes
			this.telaComercializacaoEvento.getTblBens().setDadosTabela(this.telaComercializacaoEvento.getEvento().getBensPermanentes());
			
		}				
	}

	/**
	 * Método para popular o Receptor do bem doado
	 * @throws Exception
	 */
	private void setReceptor() throws Exception {
		
		// The receiver type comes from the combo. The matching donor panel must be the first
		// component of the receiver container, or the cast below fails.
		Object tipoPessoa = (Object) this.telaAlienacaoBens.getCbxTipoReceptor().getSelectedItem();
		
		// A null or empty selection clears the receiver. A value that matches neither the FISICA
		// nor the JURIDICA description leaves the current receiver unchanged.
		if (tipoPessoa != null && !tipoPessoa.equals("")) {
			//Pessoa Fisica
			if (TipoPessoaEnum.FISICA.getDescricao().equals(tipoPessoa.toString())) {
				PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) this.telaAlienacaoBens.getConteinerReceptor().getComponent(0);
				this.telaComercializacaoEvento.setReceptor(pnlDoadorPessoaFisica.getPessoaFisica());
			} 
			//Pessoa Juridica
			else if (TipoPessoaEnum.JURIDICA.getDescricao().equals(tipoPessoa.toString())) {
				PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) this.telaAlienacaoBens.getConteinerReceptor().getComponent(0);
				this.telaComercializacaoEvento.setReceptor(pnlDoadorPessoaJuridica.getPessoaJuridica());
			}
		} else {
			this.telaComercializacaoEvento.setReceptor(null);
		}
	}	
}
