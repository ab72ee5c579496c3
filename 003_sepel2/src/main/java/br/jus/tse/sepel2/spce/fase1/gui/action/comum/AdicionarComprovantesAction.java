/*
 * Adds a PDF receipt when a button is pressed. The button press runs on the caller's thread: it
 * asks to replace an existing file, lets the user pick one, stores it, and hands this object to
 * the splash loader. The splash loader then calls executar, which validates the file, rejects
 * duplicates for loose and confidential receipts, and copies the file under the record that the
 * config points to. Last, it refreshes the owning screen. The selected file is the state shared
 * between the two phases, so actionPerformed must set it before executar reads it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaCarregarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash.ExecutarComLoading;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash.ExecutarComTelaSplashLoading;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.BotaoAdicionarComprovanteConfig;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class AdicionarComprovantesAction implements ActionListener, ExecutarComLoading {

    /**
     * The owning screen is cast to Component for dialog parents, so it must be a Swing component
     * as well as a GerenciarComprovantes.
     */
    private final GerenciarComprovantes telaComComprovante;
    private BotaoAdicionarComprovanteConfig config;
    private final JFileChooser fileChooser;
    /**
     * Written only in actionPerformed, right before the splash starts, and read by executar.
     */
    private File arquivoSelecionado;

    /**
     * The filter accepts names ending in ".pdf" in any case, so "Nota.PDF" passes. The accept-all
     * filter stays available, so other files can still be picked, and arquivoValido checks the
     * extension again.
     */
    public static JFileChooser criarJFileChooser(String titulo) {
        FileFilter filter = new FileFilter() {

            @Override
            public boolean accept(File arquivo) {
                return arquivo.getName().toLowerCase().endsWith(".pdf");
            }

            @Override
            public String getDescription() {
                return "Arquivo de comprovante PDF";
            }

        };
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(true);
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle(titulo);
        return fileChooser;
    }

    /**
     * Runs three checks in order: extension, name length, then size for the given type and current
     * account. Extension and size failures hide the splash, show the manager's message and return
     * false. A name longer than 70 characters throws a RuntimeException instead. For example, 67
     * characters plus ".pdf" is 71 and throws.
     */
    public static boolean arquivoValido(GerenciadorArquivosComprovantes gerenciador,
            File arquivoSelecionado, ArquivosComprovantesEnum tipo) {

        GerenciadorArquivosComprovantes.RetornoValidacaoArquivo validacaoExtensao
                = gerenciador.isExtensaoArquivoValido(arquivoSelecionado);
        // The loading screen is hidden before the modal message, so the message is not left behind
        // it.
        if (validacaoExtensao.isNaoValido()) {
            ExecutarComTelaSplashLoading.esconder();
            JOptionPane.showMessageDialog(PrestadorSession.getTelaPrincipal(),
                    validacaoExtensao.getMensagem()
            );
            return false;
        }

        if (arquivoSelecionado != null) {
            if (arquivoSelecionado.getName().length() > 70) {
                throw new RuntimeException("O nome do arquivo está muito longo. O nome com a extensão (.pdf) "
                        + "não pode ultrapassar 70 caracteres."
                        + " \nNome: " + arquivoSelecionado.getName()
                        + "\nTamanho atual: " + arquivoSelecionado.getName().length());
            }
        }
        GerenciadorArquivosComprovantes.RetornoValidacaoArquivo validacaoTamanho
                = gerenciador.isTamanhoArquivoValido(arquivoSelecionado, tipo, PrestadorSession.getPrestadorContaAtual());

        if (validacaoTamanho.isNaoValido()) {
            ExecutarComTelaSplashLoading.esconder();
            JOptionPane.showMessageDialog(PrestadorSession.getTelaPrincipal(),
                    validacaoTamanho.getMensagem()
            );
            return false;
        }
        return true;
    }

    public AdicionarComprovantesAction(GerenciarComprovantes telaComComprovante, BotaoAdicionarComprovanteConfig config) {
        this.telaComComprovante = telaComComprovante;
        this.config = config;
        this.fileChooser = criarJFileChooser("Selecione o arquivo de comprovante");
    }

    private Component getTelaPanel() {
        return (Component) this.telaComComprovante;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // -2: no confirmation was asked
        int resposta = -2;
        // JOptionPane returns 0 for yes, 1 for no and -1 for a closed dialog, so -2 cannot
        // collide. Any answer other than yes stops here.
        if (this.config.isArquivoExiste()) {
            resposta = JOptionPane.showConfirmDialog(null, "O comprovante será substituído. Deseja continuar?",
                    "Adicionar arquivo comprovante", JOptionPane.YES_NO_OPTION);
        }
        if (resposta == -2 || resposta == JOptionPane.YES_OPTION) {
            int option = fileChooser.showOpenDialog(getTelaPanel());
            // On cancel nothing changes, and arquivoSelecionado keeps its earlier value.
            if (option == JFileChooser.APPROVE_OPTION) {
                this.arquivoSelecionado = fileChooser.getSelectedFile();
                ExecutarComTelaSplashLoading.exibir("Adicionando arquivo comprovante", this);
            }
        }
    }

    @Override
    public void executar(ExecutarComTelaSplashLoading splash) {
        try {

            Thread.sleep(1000);

            splash.alterarTexto("Validando arquivo...");
            Thread.sleep(2000);

            if (!arquivoValido(this.config.getGeradorArquivo(),
                    arquivoSelecionado, this.config.getTipo())) {
                return;
            }
            // Duplicate checks apply only to loose (avulso) and confidential (sigiloso) types.
            // Other types are single-slot receipts that get replaced instead.
            if (this.config.getTipo().isAvulsoSpce() && this.config.isAvulsoExiste(arquivoSelecionado)) {
                ExecutarComTelaSplashLoading.esconder();
                JOptionPane.showMessageDialog(getTelaPanel(), "O arquivo ou comprovante já existe. Selecione outro.");
                return;
            }
            if (this.config.getTipo().isSigilosoSpce() && this.config.isSigilosoExiste(arquivoSelecionado)) {
                ExecutarComTelaSplashLoading.esconder();
                JOptionPane.showMessageDialog(getTelaPanel(), "O arquivo ou comprovante já existe. Selecione outro.");
                return;
            }
            Prestador prestador = PrestadorSession.getPrestadorContaAtual();
            // The copy uses the manager from the service locator, while validation used the one
            // held by the config.
            GerenciadorArquivosComprovantes geradorArquivo
                    = (GerenciadorArquivosComprovantes) ServiceLocatorSingleton.getInstance()
                    .getServico(GerenciadorArquivosComprovantes.class);

            JButton botao = this.config.getBotaoAdicionar();

            // For single-slot types the button is switched to its remove action before the copy,
            // matching the replacement confirmed in actionPerformed.
            if (!this.config.getTipo().isAvulsoSpce() && !this.config.getTipo().isSigilosoSpce()) {
                this.config.forcarAcaoRemover();
            }

            splash.alterarTexto("Adicionando arquivo no diretorio...");
            Thread.sleep(2000);
            // The first non-null target wins, in the order account, revenue, expense, member. A
            // config with both a revenue and an expense set files under the revenue. With no
            // target, the file belongs to the provider alone. The button's name must exactly match
            // an ArquivosComprovantesEnum constant, or valueOf throws IllegalArgumentException.
            if (config.getConta() != null) {
                geradorArquivo.adicionarArquivoNoDiretorio(arquivoSelecionado,
                        ArquivosComprovantesEnum.valueOf(botao.getName()), prestador,
                        config.getConta());
            } else if (config.getReceita() != null) {
                geradorArquivo.adicionarArquivoNoDiretorio(arquivoSelecionado,
                        ArquivosComprovantesEnum.valueOf(botao.getName()), prestador,
                        config.getReceita());
            } else if (config.getDespesa() != null) {
                geradorArquivo.adicionarArquivoNoDiretorio(arquivoSelecionado,
                        ArquivosComprovantesEnum.valueOf(botao.getName()), prestador,
                        config.getDespesa());
            } else if (config.getMembro() != null) {
                geradorArquivo.adicionarArquivoNoDiretorio(arquivoSelecionado,
                        ArquivosComprovantesEnum.valueOf(botao.getName()), prestador,
                        config.getMembro());
            } else {
                geradorArquivo.adicionarArquivoNoDiretorio(arquivoSelecionado,
                        ArquivosComprovantesEnum.valueOf(botao.getName()), prestador);
            }
            ExecutarComTelaSplashLoading.esconder();
            JOptionPane.showMessageDialog(getTelaPanel(), "Arquivo adicionado com sucesso!");
            // Rechecks the existence state for single-slot types, so the button reflects the file
            // just added.
            if (!this.config.getTipo().isAvulsoSpce() && !this.config.getTipo().isSigilosoSpce()) {
                this.config.verificarArquivoJaExiste();
            }
            // The receipt-loading screen reloads the confidential or loose table that matches the
            // type. Any other screen is notified through its callback instead.
            if (this.telaComComprovante instanceof TelaCarregarComprovantes) {
                TelaCarregarComprovantes telaComprovante = (TelaCarregarComprovantes) telaComComprovante;
                if (this.config.getTipo().isSigilosoSpce()) {
                    telaComprovante.recalibrarTbSigilosos();
                } else {
                    telaComprovante.recalibrarTbAvulsos();
                }
            } else {
                telaComComprovante.callbackCadastrarComprovante();
            }
        } catch (InterruptedException | ServicoNaoLocalizadoException | RepositorioException ex) {
            ExecutarComTelaSplashLoading.esconder();
            PrestadorSession.getSpceLogger().errorLog(telaComComprovante.getClass(), null, ex);
        }
    }

    /**
     * The hash is taken from the add button, so actions bound to the same button hash alike.
     */
    @Override
    public int hashCode() {
        return this.config.getBotaoAdicionar().hashCode();
    }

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
        final AdicionarComprovantesAction other = (AdicionarComprovantesAction) obj;
        // Equality is decided by comparing the add buttons' hash codes, which keeps it consistent
        // with hashCode.
        if (!Objects.equals(this.config.getBotaoAdicionar().hashCode(),
                other.config.getBotaoAdicionar().hashCode())) {
            return false;
        }
        return true;
    }

}
