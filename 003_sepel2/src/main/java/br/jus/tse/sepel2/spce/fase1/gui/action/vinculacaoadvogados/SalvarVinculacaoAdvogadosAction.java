/*
 * Saves the lawyer links of the party selected on the linking screen. On each event it reads the
 * linked members and the selected party through VinculacaoAdvogadosBind. It then deletes the
 * party's existing lawyer links and inserts the new list through the member service, so the saved
 * set replaces the old one rather than merging with it. On success an information dialog is shown.
 * If any exception occurs, its message is shown over the screen and it is also logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.vinculacaoadvogados.TelaVinculacaoAdvogados;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Action que realiza o salvamento da tela de vinculações de advogados
 */
public class SalvarVinculacaoAdvogadosAction implements ActionListener {

	private final TelaVinculacaoAdvogados telaVinculacaoAdvogados;
	/**
	 * This is built once from the same screen, so each save reads that screen's state at the time
	 * of the click.
	 */
	private final VinculacaoAdvogadosBind vinculacaoAdvogadosBind;
	private List<Membro> vinculadosNovos;
	private ParteDTO parte;

	public SalvarVinculacaoAdvogadosAction(final TelaVinculacaoAdvogados telaVinculacaoAdvogados) {
		this.telaVinculacaoAdvogados = telaVinculacaoAdvogados;
		this.vinculacaoAdvogadosBind = new VinculacaoAdvogadosBind(telaVinculacaoAdvogados);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			// The bind returns a new ArrayList, so later edits to the screen's list do not change
			// the list being saved.
			this.vinculadosNovos = this.vinculacaoAdvogadosBind.bindVinculacaoAdvogadosVinculados();
			this.parte = this.vinculacaoAdvogadosBind.bindVinculacaoAdvogadosPrestador();

			excluirVincAntigaSalvarNova(this.parte, this.vinculadosNovos);
			sucesso();
		} catch (final Exception ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaVinculacaoAdvogados, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarVinculacaoAdvogadosAction.class, null, ex);
		}
	}

	private void sucesso() throws HeadlessException, RepositorioException, AplicacaoException {
		JOptionPane.showMessageDialog(this.telaVinculacaoAdvogados,
				"Dados gravados com sucesso.", "Sucesso",
				JOptionPane.INFORMATION_MESSAGE);
	}

	private void excluirVincAntigaSalvarNova(final ParteDTO parte, final List<Membro> vinculadosNovos)
			throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {

		// The service is looked up on every save. If the lookup fails, the error reaches the catch
		// in actionPerformed before anything is deleted.
		AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(
				AplicacaoMembro.class);

		aplicacaoMembro.excluirVinculacaoAdvogado(parte);
		aplicacaoMembro.inserirVinculacaoMembroParte(parte, vinculadosNovos);
	}
}
