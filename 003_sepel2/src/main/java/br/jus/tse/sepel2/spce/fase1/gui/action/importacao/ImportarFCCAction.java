/*
 * Lets the user pick a .fcc file and hands it to the revenue service for import under the current
 * provider account, reporting the result on the import screen. The chosen file is kept in a field
 * between the file dialog and the import call. Every path out of the import step clears that
 * field, so the next click opens the dialog again. The progress bar is set to 0 when a file is
 * selected, 20 once the service is found and 100 after a successful import.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.importacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SalvarReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.importacao.TelaImportacaoFCC;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class ImportarFCCAction implements ActionListener {

    /**
     * The import screen that supplies the path field, result area and progress bar and receives
     * the notifications.
     */
    private final TelaImportacaoFCC telaImportacaoFCC;
    /**
     * One chooser per action, so it reopens in the last folder browsed.
     */
    private final JFileChooser fileChooser = new JFileChooser();
    /**
     * Holds the selected file, and stays null until the user approves a selection.
     */
    private Arquivo arquivo = null;

    public ImportarFCCAction(final TelaImportacaoFCC telaImportacaoFCC) {
        this.telaImportacaoFCC = telaImportacaoFCC;
        final FileFilter filtro = new FileFilter() {
            @Override
            public boolean accept(final File arquivo) {
                // Directories are accepted so the user can browse into them, and lowercasing the
                // name means "DADOS.FCC" matches as well as "dados.fcc".
                return arquivo.isDirectory() || arquivo.getName().toLowerCase().endsWith(".fcc");
            }

            @Override
            public String getDescription() {
                return "Arquivo de Financiamento Coletivo de Campanha (.FCC)";
            }
        };

        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setFileFilter(filtro);
        fileChooser.setDialogTitle("Selecione o arquivo FCC a importar");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        importarFCC(this.telaImportacaoFCC, e);
    }

    private void importarFCC(final TelaImportacaoFCC telaImportacaoFCC, final ActionEvent e) {

        // With a file already set, the dialog is skipped and that same file is imported.
        if (arquivo == null) {
            this.fileChooser.setVisible(true);
            final int option = this.fileChooser.showOpenDialog(telaImportacaoFCC);
            // Cancel or closing the dialog returns without touching the screen, and the field
            // stays null.
            if (option != JFileChooser.APPROVE_OPTION) {
                return;
            }

            // The previous validation output is cleared before a new file is taken, so that
            // results from two imports do not mix.
            telaImportacaoFCC.getTxtAreaResultadoValidacao().setText("");
            final File selectedFile = this.fileChooser.getSelectedFile();
            this.arquivo = new Arquivo(selectedFile);
            this.telaImportacaoFCC.getTxtCaminhoArquivo().setText(selectedFile.getAbsolutePath());
            telaImportacaoFCC.getProgressBar().setValue(0);

        }
        try {
            AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
            telaImportacaoFCC.getProgressBar().setValue(20);
            // The import screen is passed in as well, so the service can report on it while
            // importing.
            aplicacaoReceita.importarDoacoesFinanciamentoColetivo(arquivo, PrestadorSession.getPrestadorContaAtual(), telaImportacaoFCC);
            telaImportacaoFCC.getProgressBar().setValue(100);
            telaImportacaoFCC.notificar("O Arquivo " + arquivo.getNome() + " foi importado com sucesso.", arquivo);
            // The field is cleared after success so that the following click asks for a new file.
            this.arquivo = null;
        } catch (Sepel2RuntimeException ex) {
            // The file and this action are handed to the handler before the field is cleared.
            TratarSepel2Exception.tratar(telaImportacaoFCC, null, this.arquivo, ex, this);
            this.arquivo = null;
        } catch (ServicoNaoLocalizadoException | HeadlessException ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaImportacaoFCC, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarReciboEleitoralAction.class, null, ex);
            this.arquivo = null;
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaImportacaoFCC, null);
            PrestadorSession.getSpceLogger().errorLog(SalvarReciboEleitoralAction.class, null, ex);
            this.arquivo = null;
        }

    }

}
