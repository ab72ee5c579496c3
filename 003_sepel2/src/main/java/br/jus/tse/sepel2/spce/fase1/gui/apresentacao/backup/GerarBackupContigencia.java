/*
 * Background thread that writes a backup into the configured backup directory and then hides the
 * progress dialog. The gerarPrestacao flag selects one of two helper calls:
 * gerarBackupGerarPrestacao, which also receives the progress dialog, or gerarBackupContigencia.
 * The optional Notificacao receives the success message for the branch taken; when it is null, no
 * notification is sent.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.backup;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import java.io.File;

public class GerarBackupContigencia extends Thread {

    private DialogoProgressBar dialogoProgressBar;
    /**
     * Must not be null when run() executes, because it is unboxed in the if test.
     */
    private Boolean gerarPrestacao = false;
    private Notificacao notificacao;

    public GerarBackupContigencia(Boolean gerarPrestacao, DialogoProgressBar dialogoProgressBar, Notificacao notificacao) {
        this.dialogoProgressBar = dialogoProgressBar;
        this.gerarPrestacao = gerarPrestacao;
        this.notificacao = notificacao;
    }

    @Override
    public void run() {
        try {
        	String mensagem = "Cópia de contingência gerada com sucesso.";
        	if(gerarPrestacao) {
        		CopiaSegurancaHelper.gerarBackupGerarPrestacao(new File(ConfiguracoesPropertyReader.getInstance().getDiretorioBackup()), dialogoProgressBar);
        		mensagem = "Cópia de segurança gerada com sucesso.";
        	} else {
        		CopiaSegurancaHelper.gerarBackupContigencia(new File(ConfiguracoesPropertyReader.getInstance().getDiretorioBackup()));	            
        	}
            if (notificacao != null) {
                notificacao.notificar(mensagem, null);
            }
        } catch (Sepel2Exception e) {
            // A checked failure is rethrown as unchecked, so it leaves run() and no notification
            // is sent; the finally block still hides the dialog.
            throw new Sepel2RuntimeException(e);
        } finally {
            dialogoProgressBar.setVisible(false);
        }
    }
}
