/*
 * Starts generating the accounts delivery for the current account provider. A click first
 * validates generation through the session's AplicacaoEntregaPrestacao; if a control number
 * already exists it offers to send the saved file, otherwise it offers to close and open the
 * generation screen. A data check is also present: confereDados runs conferirDados on a
 * DialogoProgressBarThread while a progress dialog shows, and when pending errors are found it can
 * divert to the data-check screen before validating. The session's current provider is rolled back
 * after each successful validation.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoConferirDados;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados.AbrirTelaConferirDadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados.TelaConferirDados;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta.TelaGerarPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

public class AbrirTelaGerarPrestacaoContaAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    public AbrirTelaGerarPrestacaoContaAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The click goes straight to validation; the data check is reached only through
        // confereDados.
        validarGeracaoEntrega();
    }

    /**
     * Chama a função de conferir dados, e montar a thread para mostrar a
     * conferência dos dados
     */
    @SuppressWarnings("unused")
    private void confereDados() {
        final Component component = this.telaPrincipal.getConteinerTela().getComponent(0);
        // Does nothing when the data-check screen is already the main screen's first component, so
        // it is never opened twice.
        if (!(component instanceof TelaConferirDados)) {
            final DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(this.telaPrincipal, true,
                    "Conferindo os Dados da Prestação de Contas");

            final DialogoProgressBarThread dialogoProgressBarThread = new DialogoProgressBarThread(
                    this.telaPrincipal) {
                @Override
                public void executar() {
                    conferirDados(getDialogoProgressBar());
                }
            };

            // The dialog and the thread hold references to each other: the thread disposes the
            // dialog when executar ends, and executar hands that dialog to conferirDados.
            dialogoProgressBarThread.setDialogoProgressBar(dialogoProgressBar);
            dialogoProgressBar.setThread(dialogoProgressBarThread);
            dialogoProgressBar.execute();
            dialogoProgressBar.setVisible(true);
        }
    }

    /**
     * Confere os dados da prestação de contas e, havendo pendências, oferece
     * abrir a tela de conferência; caso contrário valida a geração da entrega
     *
     * @param dialogoProgressBar
     * @throws HeadlessException
     */
    private void conferirDados(final DialogoProgressBar dialogoProgressBar) throws HeadlessException {
        // The dialog both shows progress and is disposed here, so a null one cannot be used.
        if (dialogoProgressBar == null) {
            throw new RuntimeException("O parâmetro DialogoProgressBar é obrigatório!");
        }
        try {
            final AplicacaoConferirDados aplicacaoConferirDados = (AplicacaoConferirDados) ServiceLocatorSingleton
                    .getInstance().getServico(AplicacaoConferirDados.class);
            // The bar jumps to 75 before the lookup and to 100 after it; the dialog is passed to
            // recuperarConferirDados as well.
            dialogoProgressBar.getProgressBar().setValue(75);
            final ConferirDadosDTO conferirDadosDTO = aplicacaoConferirDados
                    .recuperarConferirDados(PrestadorSession.getPrestadorContaAtual(), dialogoProgressBar);
            dialogoProgressBar.getProgressBar().setValue(100);
            dialogoProgressBar.dispose();
            // A null result or zero errors skips the question and goes straight to validation;
            // answering no also validates.
            if ((conferirDadosDTO != null) && (conferirDadosDTO.calcularTotalErros() > 0)) {
                final int resposta = JOptionPane.showConfirmDialog(null,
                        "Existem pendências na prestação de contas, deseja abrir a tela de conferência de dados?",
                        "Confirmação", JOptionPane.YES_NO_OPTION);
                if (resposta == JOptionPane.YES_OPTION) {
                    /* Abre a tela de conferencia de dados */
                    new AbrirTelaConferirDadosAction(this.telaPrincipal, conferirDadosDTO).actionPerformed(null);
                    return;
                }
            }
            validarGeracaoEntrega();
        } catch (ServicoNaoLocalizadoException | RepositorioException e) {
            PrestadorSession.getSpceLogger().errorLog(TelaConferirDados.class, null, e);
            dialogoProgressBar.dispose();
            // The cast relies on both caught types being Sepel2Exception, and the dialog is
            // disposed first so the message is not left behind it.
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage());
        }
    }

    private void validarGeracaoEntrega() {
        try {
            EntregaPrestacao entregaPrestacao = PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao();
            AplicacaoEntregaPrestacao aep = PrestadorSession.getEpa();

            // Any failure here, or in the dialogs that follow, ends in the catch block below, so
            // the rollback is skipped on that path.
            aep.validarGeracaoEntrega(PrestadorSession.getPrestadorContaAtual(), TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);

            // A non-empty control number means the delivery was already generated, so the user is
            // offered sending instead of a new generation.
            if (StringUtils.isNotEmpty(entregaPrestacao.getNumeroControle())) {
                mostraMensagemConfirmativaPrestacaoGerada(entregaPrestacao);
            } else {
                mostraMensagemConfirmativaFecharApp();
            }
            // Runs after whichever dialog flow returns, undoing pending changes to the session's
            // current provider.
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
            PrestadorSession.getSpceLogger().errorLog(AbrirTelaGerarPrestacaoContaAction.class, null, ex);
            // The main screen is shown again so the user is not left without a window after an
            // error in a flow that may have hidden it.
            telaPrincipal.setVisible(Boolean.TRUE);
        }
    }

    private void mostraMensagemConfirmativaFecharApp() throws HeadlessException {
        final int resposta = JOptionPane.showConfirmDialog(null,
                "Para gerar a entrega, é necessário fechar esta prestação de contas.\n\nDeseja fechar?",
                "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {
            // The main screen is hidden, not disposed, and passed as owner to the generation
            // screen.
            telaPrincipal.setVisible(false);
            final TelaGerarPrestacaoConta telaGerarPrestacaoConta = new TelaGerarPrestacaoConta(this.telaPrincipal, false, TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);
            telaGerarPrestacaoConta.setVisible(true);
        }
    }

    private void mostraMensagemConfirmativaPrestacaoGerada(EntregaPrestacao entregaPrestacao) throws HeadlessException {
        final int resposta = JOptionPane.showConfirmDialog(null,
                "A prestação de contas já foi gerada com o número de controle " + entregaPrestacao.getNumeroControle() + ".\n"
                + "Deseja enviar para Justiça Eleitoral ?",
                "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {

//ABRE TELA ENVIO PC
            String tipoEntrega = TransporteEntregaHelper.gerarSiglaTipoEntrega(PrestadorSession.getPrestadorContaAtual());
            // The name is the generated file name plus "_", the delivery-type code and ".EPC"; for
            // a generated name N and code S the file sought is N_S.EPC.
            String nomeArquivo = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(PrestadorSession.getPrestadorContaAtual(), entregaPrestacao.getNumeroControle(), new RepositorioEleicaoImpl()) + "_" + tipoEntrega + ".EPC";

            // The absolute path of an empty File is the working directory, and the relative file
            // name below is resolved against that same directory.
            String localDefault = new File("").getAbsolutePath();
            File filePC = new File(nomeArquivo);

            // The file must exist as a regular file; otherwise the user is told to generate it
            // again and the main screen stays open.
            if (filePC.exists() && !filePC.isDirectory()) {
                // The main screen is disposed before the send screen opens, with its path
                // prefilled and file selection disabled so that only this file can be sent.
                telaPrincipal.dispose();
                TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(null, true, false);
                telaEnvioPrestacaoConta.getLblNomeArquivo().setText("Arquivo: " + nomeArquivo);
                telaEnvioPrestacaoConta.getTxtLocal().setText(localDefault + "/" + nomeArquivo);
                telaEnvioPrestacaoConta.getBtnSelecionar().setEnabled(false);
                telaEnvioPrestacaoConta.setVisible(true);

            } else {
                JOptionPane.showMessageDialog(null, "O arquivo da Prestação de Contas com nº " + entregaPrestacao.getNumeroControle() + " não foi encontrado na pasta padrão do sistema.\nGere nova Prestação de Contas na funcionalidade GERAR/ENVIAR", "Erro 404", JOptionPane.INFORMATION_MESSAGE);
            }

        } else {
            // Declining to send falls back to the offer to close and generate a new delivery.
            mostraMensagemConfirmativaFecharApp();
        }
    }
}
