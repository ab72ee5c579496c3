/*
 * Runs one committee-file import off the chooser that AbrirDialogoImportarComite passes in. The
 * selected file goes through ValidaPrestacaoConta.load, and the result goes to the service fetched
 * from ServiceLocatorSingleton under the session's parent party directory. On success it fills the
 * progress bar, closes the dialog, confirms with a message and asks the list screen to reload. On
 * failure it closes the dialog, shows the exception message and logs it. Both paths end with a
 * two-second pause.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;
import br.jus.tse.sepel2.spce.fase1.gui.util.ValidaPrestacaoConta;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Thread que importa o arquivo de comitê financeiro selecionado <br>
 */
class ImportarComiteFinanceiro extends Thread
{
	/**
	 * Must be set through setDialogoProgressBar before the thread runs; left null, run fails on
	 * its first use of it.
	 */
	private DialogoProgressBar dialogoProgressBar;

	private final JFileChooser fileChooser;

	private final TelaListaComiteFinanceiro telaListaDirecaoPartidaria;

	public ImportarComiteFinanceiro(TelaListaComiteFinanceiro telaListaDirecaoPartidaria, JFileChooser fileChooser)
	{
		this.fileChooser = fileChooser;
		this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;
	}

	@Override
	public void run()
	{
		final ValidaPrestacaoConta validaPrestacaoConta = new ValidaPrestacaoConta();
		try
		{
			final AplicacaoGeracaoEntregaPrestacao aplicacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoGeracaoEntregaPrestacao.class);

			fileChooser.getSelectedFile();
			// The returned File, not the chooser's selection itself, is what gets imported; the
			// file name is passed alongside it.
			final File prestacaoConta = validaPrestacaoConta.load(fileChooser.getSelectedFile(), fileChooser.getSelectedFile().getName());

			aplicacao.importarEntregaPrestacao(prestacaoConta, PrestadorSession.getDiretorioPartidarioPaiComite(), false);

			// The bar is set to 100 only after the import call returns without throwing.
			this.dialogoProgressBar.getProgressBar().setValue(100);
			this.dialogoProgressBar.dispose();
			JOptionPane.showMessageDialog(null, "Comitê Financeiro importado com sucesso.");
			// configuraTela rebuilds the table and so reloads the list with the newly imported
			// committee.
			if (this.telaListaDirecaoPartidaria != null)
			{
				this.telaListaDirecaoPartidaria.configuraTela();
			}

		}
		catch (Exception ex)
		{
			try
			{
				// The dialog is closed before the error message so the message is not left behind
				// it.
				this.dialogoProgressBar.dispose();

				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
				// Together with the pause in finally, a failed import waits about four seconds
				// before this thread ends, against two seconds on success.
				Thread.sleep(2000);

				PrestadorSession.getSpceLogger().errorLog(TelaListaComiteFinanceiro.class, null, ex);
			}
			catch (Exception ex1)
			{
				PrestadorSession.getSpceLogger().errorLog(TelaListaComiteFinanceiro.class, null, ex);
			}

		}
		finally
		{
			try
			{
				// Runs on both paths; an interruption here is only logged.
				Thread.sleep(2000);
			}
			catch (Exception ex1)
			{
				PrestadorSession.getSpceLogger().errorLog(TelaListaComiteFinanceiro.class, null, ex1);
			}
		}
	}

	/**
	 * @return the dialogoProgressBar
	 */
	public DialogoProgressBar getDialogoProgressBar()
	{
		return dialogoProgressBar;
	}

	/**
	 * @param dialogoProgressBar the dialogoProgressBar to set
	 */
	public void setDialogoProgressBar(DialogoProgressBar dialogoProgressBar)
	{
		this.dialogoProgressBar = dialogoProgressBar;
	}
}
