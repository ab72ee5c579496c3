/*
 * Swing action that saves or generates the permit-holders file from the panel's current data. The
 * first time, when the panel holds no file, it binds and validates the header, asks for a
 * destination folder and remembers the written file on the panel. Later clicks write into that
 * file's folder, or into the configured generated-files folder when compress is set, with no
 * chooser or validation. Exceptions from either path are logged and reported in a dialog titled
 * with the error heading.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.gerararquivo;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.PnlPermissionarios;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.binder.HeaderBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderPermissionario;
import br.jus.tse.sepel2.spce.fase1.gui.negocio.SalvarArquivoPermissionarios;
import br.jus.tse.sepel2.spce.fase1.gui.util.BeanValidatorUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SalvarArquivoPermissionariosAction implements ActionListener {

    private final PnlPermissionarios pnlPermissionarios;
    private static final String ARQUIVO_SALVO_COM_SUCESSO = "Arquivo salvo com sucesso.";
    private static final String ARQUIVO_GERADO_COM_SUCESSO = "Arquivo gerado com sucesso.";
    private static final String ARQUIVO_SALVO_GERADO_COM_SUCESSO = "Arquivo salvo com sucesso. O salvamento do arquivo é necessário para a geração do arquivo de entrega.";
    /**
     * Selects the generated-files folder and the "generated" message, and stops the written file
     * from replacing the one stored on the panel.
     */
    private final boolean compress;
    /**
     * Read only when choosing the success message on the repeat-save path.
     */
    private final boolean salvaAntesGerar;

    public SalvarArquivoPermissionariosAction(PnlPermissionarios pnlPermissionarios, boolean compress, boolean salvaAntesGerar) {
        this.pnlPermissionarios = pnlPermissionarios;
        this.compress = compress;
        this.salvaAntesGerar = salvaAntesGerar;       
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        try {

            // A null file marks the first save; this is the only route that shows the chooser and
            // runs validation.
            if (pnlPermissionarios.getArquivo() == null) {
                abrirFileChooser();
            } else {
                // The directory comes from the stored file's parent, so the user is never asked
                // again once a file exists.
                File diretorio = new File(pnlPermissionarios.getArquivo().getParent());
                if (compress) {
                    ConfigPropertyReader config = new ConfigPropertyReader();
                    diretorio = new File(config.getDiretorioPadraoGerados());
                }
                // Copies the panel state into the header before it is passed to execute.
                HeaderBinder.bindToObject(pnlPermissionarios);
                File arquivo = SalvarArquivoPermissionarios.execute(pnlPermissionarios, pnlPermissionarios.getHeader(), diretorio, compress);
                
                // Generated output must not become the remembered file, or later saves would land
                // in the generated-files folder.
                if (!compress){
                    pnlPermissionarios.setArquivo(arquivo);
                }
                
                // Example: compress=true always shows "Arquivo gerado com sucesso." whatever
                // salvaAntesGerar is, followed by the path of the file returned by execute.
                JOptionPane.showMessageDialog(pnlPermissionarios, (compress ? ARQUIVO_GERADO_COM_SUCESSO : (salvaAntesGerar ? ARQUIVO_SALVO_GERADO_COM_SUCESSO : ARQUIVO_SALVO_COM_SUCESSO)) + "\n\n" + arquivo.getAbsolutePath());
            }
        } catch (Exception ex) {
            Logger.getLogger(SalvarArquivoPermissionariosAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(pnlPermissionarios, ex.getMessage(), "Foram encontrados os seguintes erros:", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Any validation message blocks the save and is shown in one error dialog instead of opening
     * the chooser.
     */
    private void abrirFileChooser() throws InstantiationException, IllegalAccessException {
        HeaderBinder.bindToObject(pnlPermissionarios);
        BeanValidatorUtil<HeaderPermissionario> beanValidatorUtil = new BeanValidatorUtil<HeaderPermissionario>(HeaderPermissionario.class);
        String mensagens = "";
        for (String mensagem : beanValidatorUtil.validate(pnlPermissionarios.getHeader())) {
            mensagens += mensagem + "\n";
        }
        if (mensagens.isEmpty()) {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setCurrentDirectory(new File(new ConfigPropertyReader().getDiretorioPadraoValidacao()));
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setDialogTitle("Selecione o destino do arquivo");
            fileChooser.setVisible(true);
            // The chooser is restricted to directories, so getSelectedFile below yields the target
            // folder rather than a file name.
            int option = fileChooser.showOpenDialog(pnlPermissionarios);
            if (option == JFileChooser.APPROVE_OPTION) {
                // This inner catch handles write failures here, so they never reach the outer
                // handler in actionPerformed.
                try {
                    File diretorio = fileChooser.getSelectedFile();
                    File arquivo = SalvarArquivoPermissionarios.execute(pnlPermissionarios, pnlPermissionarios.getHeader(), diretorio, compress);
                    pnlPermissionarios.setArquivo(arquivo);
                    // Updates the title bar with the expected file name: fixed prefix plus the
                    // CNPJ, with the mask removed by retirarMascaraCpfCnpj, then .txt.
                    pnlPermissionarios.getPnlBarraTitulo().getLblTitulo().setText("Cadastro de Arquivos de Permissionários - " + StringUtils.retirarMascaraCpfCnpj("ATSEPER100" + pnlPermissionarios.getHeader().getCnpj()).concat(".txt"));
                    JOptionPane.showMessageDialog(pnlPermissionarios, ARQUIVO_SALVO_COM_SUCESSO);

                } catch (Exception ex) {
                    Logger.getLogger(SalvarArquivoPermissionariosAction.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(pnlPermissionarios, ex.getMessage(), "Foram encontrados os seguintes erros:", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            JOptionPane.showMessageDialog(pnlPermissionarios, mensagens, "Foram encontrados os seguintes erros:", JOptionPane.ERROR_MESSAGE);
        }
    }
}
