/*
 * Wires a Swing add button, plus optional remove and open buttons and an optional icon label, to
 * the receipt-file (comprovante) service for one record. Each tipificarArquivoEIndicarValor
 * overload stores the owning record and the file type, resets the buttons, and attaches new add
 * and remove actions. It then asks the service whether a file already exists and switches the
 * icon, remove button and open button between an "exists" and a "missing" state. The remove
 * button's enabled flag also serves as the existence flag that isArquivoExiste reads. The service
 * is looked up once in the constructor, and the current provider is read from the session at the
 * same time.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes.RetornoArquivoExiste;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes.RetornoValidacaoArquivo;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.AdicionarComprovantesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.RemoverComprovantesAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class BotaoAdicionarComprovanteConfig {

	private final JButton botaoAdicionar;
	private final GerenciarComprovantes telaComComprovante;
	private JButton botaoRemover;
	/**
	 * Assigned only through setBotaoAbrir; until then, all open-button handling is skipped.
	 */
	private JButton botaoAbrir;
	/**
	 * Null when the three-argument constructor is used, in which case every icon update is
	 * skipped.
	 */
	private JLabel icone;
	private ArquivosComprovantesEnum tipo;
	private MouseAdapter eventoIcone;

	/**
	 * Non-null once setItemAbrir has attached an opener; indicarIconeArquivoNaoExiste checks it
	 * before clearing the open button's listeners.
	 */
	private ActionListener actionAbrir;

	/**
	 * Read only by configurarBotao, so it must be set before tipificarArquivoEIndicarValor for the
	 * label to use it.
	 */
	private String nomeBotaoDefault;

	private RemoverComprovantesAction remAction;

	private AdicionarComprovantesAction addAction;
	/**
	 * Each overload sets one of these four fields but does not clear the others;
	 * verificarArquivoJaExiste uses the first one with a non-null id, in the order account,
	 * revenue, expense, member.
	 */
	private ContaBancaria conta;
	private Despesa despesa;
	private Receita receita;
	private Membro membro;
	private Prestador prestador;
	private GerenciadorArquivosComprovantes geradorArquivo;

	/**
	 * @param telaComComprovante
	 * @param botaoAdicionar
	 * @param botaoRemover
	 * @param icone
	 */
	public BotaoAdicionarComprovanteConfig(GerenciarComprovantes telaComComprovante,
			JButton botaoAdicionar, JButton botaoRemover, JLabel icone) {
		this(telaComComprovante, botaoAdicionar, botaoRemover);
		this.icone = icone;
	}

	/**
	 * @param telaComComprovante
	 * @param botaoAdicionar
	 * @param botaoRemover
	 */
	public BotaoAdicionarComprovanteConfig(GerenciarComprovantes telaComComprovante,
			JButton botaoAdicionar, JButton botaoRemover) {
		this.telaComComprovante = telaComComprovante;
		this.botaoAdicionar = botaoAdicionar;
		this.botaoRemover = botaoRemover;
		tipo = null;
		conta = null;
		despesa = null;
		receita = null;
		membro = null;
		// If the lookup fails, the error is only logged and geradorArquivo stays null, although
		// most methods below call it.
		try {
			geradorArquivo = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton.getInstance()
					.getServico(GerenciadorArquivosComprovantes.class);
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(BotaoAdicionarComprovanteConfig.class, null, ex);
		}
		// The provider is captured once here; later checks use this value, except
		// isManterTelaParaAdicionarComprovante, which reads the session again.
		prestador = PrestadorSession.getPrestadorContaAtual();
	}

	/**
	 * @param tipo
	 */
	public void tipificarArquivoEIndicarValor(ArquivosComprovantesEnum tipo) {
		// tipo is set before configurarBotao so the button name can use it.
		this.tipo = tipo;
		configurarBotao();
		remAction= new RemoverComprovantesAction(telaComComprovante, this);
		addAction= new AdicionarComprovantesAction(telaComComprovante, this);
		
		// Existing listeners are cleared first, so repeated calls leave exactly one add action on
		// the button instead of stacking them.
		removerListeners(botaoAdicionar);
		botaoAdicionar.addActionListener(addAction);
		
		if (botaoRemover != null) {
			removerListeners(botaoRemover);
			botaoRemover.addActionListener(remAction);
		}
		// The existence check runs last so that it can replace the "missing" state that
		// configurarBotao just applied.
		verificarArquivoJaExiste();
	}

	public void forcarAcaoRemover() {
		// Does nothing before tipificarArquivoEIndicarValor has run. The force flag is on only
		// during this single direct call, which passes a null event.
		if (remAction!=null) {
			remAction.setForcar(true);
			remAction.actionPerformed(null);
			remAction.setForcar(false);
		}
	}
	
	public void forcarAcaoAbrir() {
		if (addAction!=null) {
			// Despite the method name, this fires the add action with a null event.
			addAction.actionPerformed(null);
		}
		
	}
	
	
	/**
	 * @param tipo
	 * @param membro
	 */
	public void tipificarArquivoEIndicarValor(ArquivosComprovantesEnum tipo, Membro membro) {
		this.membro = membro;
		tipificarArquivoEIndicarValor(tipo);
	}

	/**
	 * @param tipo
	 * @param contaBancaria
	 */
	public void tipificarArquivoEIndicarValor(ArquivosComprovantesEnum tipo,
			ContaBancaria contaBancaria) {
		this.conta = contaBancaria;
		tipificarArquivoEIndicarValor(tipo);

	}

	/**
	 * @param tipo
	 * @param despesa
	 */
	public void tipificarArquivoEIndicarValor(ArquivosComprovantesEnum tipo, Despesa despesa) {
		this.despesa = despesa;
		tipificarArquivoEIndicarValor(tipo);
	}

	/**
	 * @param tipo
	 * @param receita
	 */
	public void tipificarArquivoEIndicarValor(ArquivosComprovantesEnum tipo, Receita receita) {
		this.receita = receita;
		tipificarArquivoEIndicarValor(tipo);

	}
	

	/**
	 * Only ever enables the button, and only when the service reports that the feature is valid
	 * for the provider; it never disables it.
	 */
	public void habilitar() {
		
		if (geradorArquivo.isHabilitarFuncionalidadeComprovantes(prestador, PrestadorSession.getH2ServerPropertyReader()).isValido()) {
			botaoAdicionar.setEnabled(true);
		}
		
	}
	
	
	public void habilitarAdicionandoPrefixoNome(String texto) {
		
		if (geradorArquivo.isHabilitarFuncionalidadeComprovantes(prestador, PrestadorSession.getH2ServerPropertyReader()).isValido()) {
			habilitar();
			// For example, texto "Extrato" gives the label "Adicionar: Extrato" and the tooltip
			// "Remover comprovante: Extrato".
			botaoAdicionar.setText("Adicionar: "+texto);
			if (botaoRemover != null) {
				botaoRemover.setToolTipText("Remover comprovante: "+texto);
			}
		}
		
	}
	

	public void configurarBotao() {

		// The add button starts disabled and stays so until habilitar succeeds. With
		// nomeBotaoDefault null the label is "Adicionar comprovante".
		botaoAdicionar.setEnabled(false);
		botaoAdicionar.setText(nomeBotaoDefault == null ? "Adicionar comprovante"
				: ("Adicionar: " + nomeBotaoDefault));
		if (botaoRemover != null) {
			botaoRemover.setToolTipText("Remover comprovante");
		}
		indicarIconeArquivoNaoExiste();
		if(tipo!=null){
			// The button name becomes the enum constant's name, so the button can be identified by
			// the file type.
			botaoAdicionar.setName(tipo.name());
		}
	}

	public RetornoArquivoExiste verificarArquivoJaExiste() {

		RetornoArquivoExiste retornoExiste=null;
		// Chooses the id passed to the service. For example, a Despesa with id 42 and no account
		// or revenue set calls arquivoJaExiste(tipo, prestador, 42); if no record applies, the
		// provider's delivery id is used.
		if ((getConta() != null) && (getConta().getIdContaBancaria() != null)) {
			retornoExiste = geradorArquivo.arquivoJaExiste(tipo, prestador,
					getConta().getIdContaBancaria());
		} else if ((getReceita() != null) && (getReceita().getId() != null)) {
			retornoExiste = geradorArquivo.arquivoJaExiste(tipo, prestador, getReceita().getId());
		} else if ((getDespesa() != null) && (getDespesa().getId() != null)) {
			retornoExiste = geradorArquivo.arquivoJaExiste(tipo, prestador, getDespesa().getId());
		} else if ((getMembro() != null) && (getMembro().getIdMembro() != null) ) {
			retornoExiste = geradorArquivo.arquivoJaExiste(tipo, prestador,
					getMembro().getIdMembro());
		} else {
			retornoExiste = geradorArquivo.arquivoJaExiste(tipo, prestador,
					prestador.getIdEntregaPrestacao());
		}
		// A null result is treated the same as a missing file.
		if (retornoExiste != null && retornoExiste.isExiste()) {
			indicarIconeArquivoExiste(retornoExiste);
		} else {
			indicarIconeArquivoNaoExiste();
		}
		
		return retornoExiste;
	}

	/**
	 * @param retornoExiste
	 * 
	 */
	private void indicarIconeArquivoExiste(RetornoArquivoExiste retornoExiste) {

		if (botaoRemover != null) {
			botaoRemover.setEnabled(true);
			// The remove button's name carries the existing item's id as text; for example, id 7
			// becomes "7".
			botaoRemover.setName(""+retornoExiste.getIdItem());
		}
		if (icone != null) {
			icone.setIcon(new ImageIcon(getClass().getResource(
					"/imagens/papel_ativo.png")));
			icone.setToolTipText("Nome: '" + retornoExiste.getNomeNovo()
					);
			eventoIcone = new EventoAbrirDocumentoIcone(icone, retornoExiste);
			// Old mouse listeners are removed so that only one opener, holding this result's path,
			// stays on the icon.
			removerListeners(icone);
			icone.addMouseListener(eventoIcone);
		}

	}

	/**
	 * @param comp
	 */
	private void removerListeners(JComponent comp) {

		// Null components are ignored. Buttons lose every action listener and labels lose every
		// mouse listener, including any added elsewhere; other component types are left untouched.
		if (comp != null) {
			if (comp instanceof AbstractButton) {
				ActionListener[] actionListeners = ((AbstractButton) comp)
						.getActionListeners();
				for (ActionListener actionListener : actionListeners) {
					((AbstractButton) comp)
							.removeActionListener(actionListener);
				}

			} else if (comp instanceof JLabel) {
				MouseListener[] mouseListeners = comp.getMouseListeners();
				for (MouseListener mouseListener : mouseListeners) {
					comp.removeMouseListener(mouseListener);
				}
			}
		}

	}
	

	/**
	 * @param item
	 */
	public void setItemRemover(ItemArquivoComprovante item) {
		// Sets only the remove button's state; a null item disables it and blanks its name.
		if (botaoRemover != null) {
			if (item != null) {
				botaoRemover.setEnabled(true);
				botaoRemover.setName("" + item.getIdItem());
			}else{
				botaoRemover.setEnabled(false);
				botaoRemover.setName("");
			}
		}

	}

	/**
	 * @param item
	 */
	public void setItemAbrir(ItemArquivoComprovante item) {
		if (botaoAbrir != null) {
			// Listeners are cleared first, so the button has at most one opener; with a null item
			// it is left disabled with no listener.
			removerListeners(botaoAbrir);
			if (item != null) {
				botaoAbrir.setEnabled(true);
				actionAbrir = new EventoAbrirDocumentoBotao(botaoAbrir, item);
				botaoAbrir.addActionListener(actionAbrir);
				
				
			}else{
				botaoAbrir.setEnabled(false);

			}
		}
		
	}
	
	/**
	 * @param path
	 */
	public void abrirDocumento(String path) {

		// Silently does nothing on platforms without Desktop support.
		if (Desktop.isDesktopSupported()) {
			File myFile = null;
			try {
				
				myFile = new File(path);
				Desktop.getDesktop().open(myFile);
			} catch (IOException ex) {
				ex.printStackTrace();
				// myFile is set by this point because only the open call throws IOException. A
				// path longer than 200 characters adds a hint to the message; for example, a
				// length of 250 shows "Tamanho atual: 250".
				int tamanho = myFile.getAbsolutePath().length();
				JOptionPane
						.showMessageDialog(
								null,
								"Houve um problema ao tentar abrir o arquivo. Tente novamente."
										+ ((tamanho > 200 ? "\nO nome arquivo anexado extrapola o tamanho permitido. Reduza o tamanho do nome do arquivo e tente novamente!"
												+ "\nTamanho atual: " + tamanho
												: "")));
			}
		}

	}


	/**
	 * In the "missing" state, both buttons are disabled with blank names and the icon loses its
	 * click listener.
	 */
	private void indicarIconeArquivoNaoExiste() {
		if (botaoRemover != null) {
			botaoRemover.setEnabled(false);
			botaoRemover.setName("");
		}
		if (botaoAbrir != null) {
			
			botaoAbrir.setEnabled(false);
			botaoAbrir.setName("");
			// The open button's listeners are cleared only if an open action was ever created by
			// setItemAbrir.
			if (actionAbrir!=null) {
				removerListeners(botaoAbrir);
			}
			
		}
		if (icone != null) {
			icone.setIcon(new ImageIcon(getClass().getResource(
					"/imagens/papel_inativo.png")));
			removerListeners(icone);
			
			RetornoValidacaoArquivo retornoValidacao = geradorArquivo.isHabilitarFuncionalidadeComprovantes(prestador, PrestadorSession.getH2ServerPropertyReader());
			// When the feature is unavailable, the icon tooltip shows the service's explanation
			// instead of the generic "not inserted" text.
			if (retornoValidacao.isValido()) {
				icone.setToolTipText("Arquivo de comprovante não inserido.");
			}else{
				icone.setToolTipText(retornoValidacao.getMensagem());
			}
		
		}

	}

	/**
	 * Returns true only when no file exists, the feature is valid and the user answers yes; the
	 * screen callback runs before the add action is fired.
	 */
	public boolean isManterTelaParaAdicionarComprovante() {
		//Se não tem
		if (!isArquivoExiste() && geradorArquivo.isHabilitarFuncionalidadeComprovantes(PrestadorSession.getPrestadorContaAtual(), PrestadorSession.getH2ServerPropertyReader()).isValido()) {

			// The screen object is cast to Container to serve as the dialog parent, so it must be
			// a Swing container at runtime.
			int selecao = JOptionPane
					.showConfirmDialog(
							(Container) telaComComprovante,
							"Deseja inserir o comprovante?\n"
									+ "Caso haja mais de um comprovante, devem ser juntados em um único documento digitalizado em formato PDF.", 
							"Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon(getClass().getResource("/imagens/comprovantes.png")));
			
			if (selecao == JOptionPane.YES_OPTION) {
				telaComComprovante.callbackInicializarComprovante();
				forcarAcaoAbrir();
				return true;
			} 
		} 
		return false;


	}

	/**
	 * @param nomeBotaoDefault
	 */
	public void setNomeBotaoDefault(String nomeBotaoDefault) {
		this.nomeBotaoDefault = nomeBotaoDefault;

	}

	public boolean isArquivoExiste() {
		// Requires tipo to have been set. For types not flagged as avulso, existence is read from
		// the remove button's enabled flag, or false if there is no remove button; avulso types
		// always return false here, and isAvulsoExiste checks them instead.
		if (!tipo.isAvulsoSpce()) {
			return botaoRemover != null ? botaoRemover.isEnabled() : false;//SE NÃO É AVULSO SPCE, VALIDA SÓ PELO BOTÃO REMOVER
		}
		
		return false;
	}

	/**
	 * @param file
	 * @return
	 */
	public boolean isAvulsoExiste(File file) {
		
		// Any non-null record returned by the service for this file and provider counts as
		// existing; isSigilosoExiste works the same way.
		return geradorArquivo.retornarAvulsoPorPrestacao(file, prestador)!=null;
	}
	/**
	 * @param file
	 * @return
	 */
	public boolean isSigilosoExiste(File file) {
		
		return geradorArquivo.retornarSigilosoPorPrestacao(file, prestador)!=null;
	}

	public ContaBancaria getConta() {
		return conta;
	}

	public Despesa getDespesa() {
		return despesa;
	}

	public Receita getReceita() {
		return receita;
	}

	public Membro getMembro() {
		return membro;
	}

	/**
	 * @return Returns the tipo.
	 */
	public ArquivosComprovantesEnum getTipo() {
		return tipo;
	}

	/**
	 * @return the botaoAdicionar
	 */
	public JButton getBotaoAdicionar() {
		return botaoAdicionar;
	}

	/**
	 * @return the botaoRemover
	 */
	public JButton getBotaoRemover() {
		return botaoRemover;
	}

	/**
	 * @param botaoAbrir the botaoAbrir to set
	 */
	public void setBotaoAbrir(JButton botaoAbrir) {
		this.botaoAbrir = botaoAbrir;
	}
	
	/**
	 * Opens the item through a path that the service builds at click time, not at creation time.
	 */
	private class EventoAbrirDocumentoBotao implements ActionListener{

		private ItemArquivoComprovante item;
		private JButton botaoAbrir;

		/**
		 * @param botaoAbrir
		 * @param item
		 */
		public EventoAbrirDocumentoBotao(JButton botaoAbrir, ItemArquivoComprovante item) {
			this.botaoAbrir= botaoAbrir;
			this.item= item;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			abrirDocumento(geradorArquivo.gerarPathArquivo(item, prestador));
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			
			// Equality and hash depend only on the button, so two openers on the same button
			// compare equal even if they hold different items.
			return botaoAbrir.hashCode();
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			EventoAbrirDocumentoBotao other = (EventoAbrirDocumentoBotao) obj;
			if (!Objects.equals(botaoAbrir.hashCode(), other.botaoAbrir.hashCode())) {
				return false;
			}
			return true;
		}
		
		
		
	}
	
	/**
	 * @return the geradorArquivo
	 */
	public GerenciadorArquivosComprovantes getGeradorArquivo() {
		return geradorArquivo;
	}
	
	/**
	 * Opens the file when the icon is clicked and shows a hand cursor while the mouse is over it.
	 */
	private class EventoAbrirDocumentoIcone extends MouseAdapter{

		private JLabel icone;
		private RetornoArquivoExiste retornoExiste;

		/**
		 * @param icone
		 * @param retornoExiste
		 */
		public EventoAbrirDocumentoIcone(JLabel icone, RetornoArquivoExiste retornoExiste) {

			this.icone= icone;
			this.retornoExiste= retornoExiste;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// The path was fixed when this listener was created; after the file changes,
			// verificarArquivoJaExiste must run again to replace the listener.
			abrirDocumento(retornoExiste.getPathArquivo());
			
		}
		@Override
		public void mouseEntered(MouseEvent e) {
	        icone.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
		@Override
		public void mouseExited(MouseEvent e) {
	        icone.setCursor(Cursor.getDefaultCursor());
        }

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			
			return icone.hashCode();
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			EventoAbrirDocumentoIcone other = (EventoAbrirDocumentoIcone) obj;
			// As with the button listener, only the label's hash is compared, so the stored result
			// plays no part in equality.
			if (!Objects.equals(icone.hashCode(), other.icone.hashCode())) {
				return false;
			}
			return true;
		}
		
		
		
	}
}
