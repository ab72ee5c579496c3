/*
 * Swing controller for a file-sending client panel with two property tables, one for immediate
 * sends and one for directory monitoring. Each action first copies one table's values into
 * PropriedadesConfiguraveis. It then either sends the chosen file, or every entry of a chosen
 * folder, synchronously and logs each result to the panel console, or it starts or stops a
 * TransportadorClienteWatchDirSincrono thread. Two fields are shared between actions: lastFile
 * sets the chooser's starting folder, and the thread reference blocks manual sends while that
 * thread is alive.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.apresentacao;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TipoCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TransportadorClienteRapido;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TransportadorClienteWatchDirSincrono;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.gui.ModeloDadosDaTabela;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.gui.PnlClienteMonitoramentoDiretorio;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControladorCliente {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ControladorCliente.class);

    private final PnlClienteMonitoramentoDiretorio panel;
    /**
     * Last approved file or folder, used only to pick the chooser's starting directory; stays null
     * until the first approved selection.
     */
    private File lastFile = null;
    /**
     * Kept after the thread ends, so activity is judged by isAlive rather than by null.
     */
    private TransportadorClienteWatchDirSincrono threadMonitoracaoDiretorio;

    /**
     * The tables are filled before the panel is used, because the reflecting method reads rows
     * back from these same models.
     */
    public ControladorCliente(PnlClienteMonitoramentoDiretorio panel) {
        this.panel = panel;
        configurarTabela(panel.getJTable1(), TipoCliente.ENVIO_IMEDIATO);
        configurarTabela(panel.getjTable2(), TipoCliente.MONITORACAO_DIRETORIO);
        logarInformacaoSobreThread();
    }
    
    private void logarInformacaoSobreThread() {
        LOGGER.info(String.format("Thread: %d. Processo gráfico swing iniciado.", Thread.currentThread().getId()));
    }

    /**
     * Ação do botão de enviar arquivo: seleciona um arquivo e o envia.
     */
    public void selecionarEnviarArquivo() {

        // Checked before the tables are copied into the property singleton, so a refused send
        // leaves the properties unchanged.
        if (isMonitoracaoDiretorioAtiva()) {
            exibirAlerta("Pare a monitoração de diretórios antes de enviar arquivos.");
            return;

        }

        // Properties are replaced before the dialog opens, so cancelling still leaves the
        // on-screen values applied.
        String codigoTipoArquivo = refletirPropriedadesDefinidasEmTelaNoSingletonRetornarCodigoTipoArquivo(panel.getJTable1());
        JFileChooser jFileChooser = criarFileChooserApontandoParaUltimoDiretorioAcessado();

        int retorno = jFileChooser.showOpenDialog(panel);

        File file = jFileChooser.getSelectedFile();
        // A cancelled dialog keeps the console text and lastFile as they were.
        if (retorno == JFileChooser.APPROVE_OPTION && file != null) {

            limparConsole();

            lastFile = file;
            enviarArquivo(file, codigoTipoArquivo);
        }

    }

    /**
     * Envia os arquivos de forma síncrona
     *
     * @param file
     * @param codigoTipoArquivo Tipo de arquivo
     */
    private void enviarArquivo(File file, String codigoTipoArquivo) {

        // Each call builds a new client and waits for its Message, so a folder send processes
        // files one after another.
        if (file != null) {
            TransportadorClienteRapido cliente = new TransportadorClienteRapido();
            Message message = cliente.enviarSincronizado(file, codigoTipoArquivo);
            escreverNaConsole(String.format("Arquivo '%s' - %s", file.getName(), message.toString()));
        }

    }

    /**
     * Reflete as configurações escolhidas em tela no singleton de propriedades
     * configuráveis.
     */
    private String refletirPropriedadesDefinidasEmTelaNoSingletonRetornarCodigoTipoArquivo(JTable jTable) {

        // A fresh Properties is built from the whole table, so it carries only this table's rows.
        // Column 0 must hold a Propriedade and column 1 a String, as configurarTabela sets them. A
        // null value cell makes setProperty throw.
        Properties properties = new Properties();
        String codigoTipoArquivo = null;

        for (int i = 0; i < jTable.getRowCount(); i++) {
            Propriedade propriedadeTipoArquivo = (Propriedade) jTable.getValueAt(i, 0);
            String valor = (String) jTable.getValueAt(i, 1);
            properties.setProperty(propriedadeTipoArquivo.name(), valor);
            
            // With no TIPO_ARQUIVO row the result is null; with several rows, the last one wins.
            if(propriedadeTipoArquivo == Propriedade.TIPO_ARQUIVO){
                codigoTipoArquivo = valor;
            }
        }

        PropriedadesConfiguraveis.setPropertiesAlternativas(properties);
        
        return codigoTipoArquivo;
    }

    /**
     * Utiliza o diretório do último arquivo acessado para evitar que o usuario
     * tenha de recomeçar a navegar.
     */
    private JFileChooser criarFileChooserApontandoParaUltimoDiretorioAcessado() {
        
        JFileChooser jFileChooser;
        
        // A folder remembered from a folder send is not reused; the chooser opens at its default
        // location. A remembered file opens the chooser at its parent folder.
        if (lastFile != null) {
            if (lastFile.isDirectory()) {
                jFileChooser = new JFileChooser();
            } else {
                jFileChooser = new JFileChooser(lastFile.getParentFile());
            }
        } else {
            jFileChooser = new JFileChooser();
        }
        
        return jFileChooser;
    }

    private void limparConsole() {
        panel.getTxtConsole().setText("");
    }

    private void escreverNaConsole(String mensagem) {
        // Every console line has the form "<timestamp> - <message>" and ends with a newline.
        panel.getTxtConsole().append(DateUtils.formatarDataHoraBr(new Date()));
        panel.getTxtConsole().append(" - ");
        panel.getTxtConsole().append(mensagem);
        panel.getTxtConsole().append("\n");
    }

    private boolean isMonitoracaoDiretorioAtiva() {
        // A thread that has finished counts as inactive, so monitoring can be started again.
        return threadMonitoracaoDiretorio != null && threadMonitoracaoDiretorio.isAlive();
    }

    private void exibirAlerta(String mensagem) {
        JOptionPane.showMessageDialog(panel, mensagem);
    }

    /**
     * Ação para este controlador iniciar monitoracoes de diretório.
     */
    public void iniciarMonitoracaoDiretorio() {
        // Uses the second table's values; the returned type code is not needed here.
        refletirPropriedadesDefinidasEmTelaNoSingletonRetornarCodigoTipoArquivo(panel.getjTable2());
        
        threadMonitoracaoDiretorio = new TransportadorClienteWatchDirSincrono();
        threadMonitoracaoDiretorio.start();
    }
    
    /**
     * Ação para este controlador parar monitoracoes de diretório.
     */
    public void pararMonitoracaoDiretorio() {
        
        // finalizar is called only while the thread is alive; stopping twice does nothing.
        if(isMonitoracaoDiretorioAtiva()) {
            threadMonitoracaoDiretorio.finalizar();
        }
    }
    
    /**
     * Caminha por um diretório enviando todos os arquivos.
     */
    public void selecionarDiretorioEnviarTodosArquivos() {
        
        if (isMonitoracaoDiretorioAtiva()) {
            exibirAlerta("Pare a monitoração de diretórios antes de enviar arquivos.");
            return;

        }
        
        // Definindo configuração
        String codigoTipoArquivo = refletirPropriedadesDefinidasEmTelaNoSingletonRetornarCodigoTipoArquivo(panel.getJTable1());
        JFileChooser jFileChooser = criarFileChooserApontandoParaUltimoDiretorioAcessado();
        // Restricts selection to folders, which is why lastFile can later be a directory.
        jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int retorno = jFileChooser.showOpenDialog(panel);

        if (retorno == JFileChooser.APPROVE_OPTION) {

            limparConsole();

            File dir = jFileChooser.getSelectedFile();
            if (dir != null && dir.isDirectory()) {
                lastFile = dir;
                // Entries are not filtered or recursed into, so subdirectories also reach
                // enviarArquivo. For a folder holding a.txt and b.txt, the console gets two lines.
                for (File file : dir.listFiles()) {
                    enviarArquivo(file, codigoTipoArquivo);
                }
            }
        }
    }

    /**
     * Rows follow the order of getPropriedadesAplicaveis, and column 0 holds the Propriedade
     * itself so it can be cast back when reflecting.
     */
    private void configurarTabela(JTable jTable, TipoCliente tipoCliente) {

        List<String> colunas = Arrays.asList("Label", "Valor");
        List<Propriedade> props = Propriedade.getPropriedadesAplicaveis(tipoCliente);
        Object[][] linhas = new Object[props.size()][2];

        for (int i = 0; i < props.size(); i++) {
            Propriedade propriedade = props.get(i);
            linhas[i][0] = propriedade;
            linhas[i][1] = PropriedadesConfiguraveis.get(propriedade);
        }
        ModeloDadosDaTabela modelo = new ModeloDadosDaTabela(colunas, linhas);
        jTable.setModel(modelo);

    }

}
