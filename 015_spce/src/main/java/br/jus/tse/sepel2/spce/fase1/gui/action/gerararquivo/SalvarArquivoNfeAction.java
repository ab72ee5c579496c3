/*
 * Swing action that writes the panel's NF-e data to a file, either as a plain save or, when
 * compress is set, as a generated file placed in the configured generated-files folder. When the
 * panel has no file yet, the header is bound and validated and a directory chooser asks where to
 * save. The resulting file is stored on the panel, so later clicks reuse its folder without
 * asking. Failures are logged and shown in an error dialog instead of being thrown to the caller.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.gerararquivo;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.PnlNFe;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.binder.HeaderBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderNFe;
import br.jus.tse.sepel2.spce.fase1.gui.negocio.SalvarArquivoNFe;
import br.jus.tse.sepel2.spce.fase1.gui.util.BeanValidatorUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SalvarArquivoNfeAction implements ActionListener {

    private final PnlNFe pnlNFe;
    private static final String ARQUIVO_SALVO_COM_SUCESSO = "Arquivo salvo com sucesso.";
    private static final String ARQUIVO_GERADO_COM_SUCESSO = "Arquivo gerado com sucesso.";
    private static final String ARQUIVO_SALVO_GERADO_COM_SUCESSO = "Arquivo salvo com sucesso. O salvamento do arquivo é necessário para a geração do arquivo de entrega.";
    /**
     * When true, output goes to the configured generated-files folder, the panel's stored file is
     * left as it was, and the "generated" success message is chosen.
     */
    private final boolean compress;
    /**
     * Only changes the success message on the repeat-save path, adding that saving is required
     * before the delivery file can be generated.
     */
    private final boolean salvaAntesGerar;

    public SalvarArquivoNfeAction(PnlNFe pnlNFe, boolean compress, boolean salvaAntesGerar) {
        this.pnlNFe = pnlNFe;
        this.compress = compress;
        this.salvaAntesGerar = salvaAntesGerar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        try {

            if (pnlNFe.getArquivo() == null) {
                abrirFileChooser();
            } else {
                // Reuses the folder of the previously saved file, so a repeat save writes next to
                // the first one.
                File diretorio = new File(pnlNFe.getArquivo().getParent());
                if (compress) {
                    ConfigPropertyReader config = new ConfigPropertyReader();
                    diretorio = new File(config.getDiretorioPadraoGerados());
                }
                // Binding must come before execute reads pnlNFe.getHeader(); unlike the first-save
                // path, no bean validation is run here.
                HeaderBinder.bindToObject(pnlNFe);
                File arquivo = SalvarArquivoNFe.execute(pnlNFe, pnlNFe.getHeader(), diretorio, compress);
                
                // Keeping the earlier file when compressing means the next plain save still
                // targets the user's chosen folder, not the generated-files folder.
                if (!compress){
                    pnlNFe.setArquivo(arquivo);
                }

                // compress takes priority over salvaAntesGerar: compress=false with
                // salvaAntesGerar=true yields the longer save message, then a blank line and the
                // absolute path.
                JOptionPane.showMessageDialog(pnlNFe, (compress ? ARQUIVO_GERADO_COM_SUCESSO : (salvaAntesGerar ? ARQUIVO_SALVO_GERADO_COM_SUCESSO : ARQUIVO_SALVO_COM_SUCESSO)) + "\n\n" + arquivo.getAbsolutePath());
            }
        } catch (Exception ex) {
            Logger.getLogger(SalvarArquivoNfeAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(pnlNFe, ex.getMessage(), "Foram encontrados os seguintes erros:", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Its declared reflective exceptions propagate to the catch in actionPerformed, which logs
     * them and shows them in the error dialog.
     */
    private void abrirFileChooser() throws InstantiationException, IllegalAccessException {
        HeaderBinder.bindToObject(pnlNFe);
        BeanValidatorUtil<HeaderNFe> beanValidatorUtil = new BeanValidatorUtil<HeaderNFe>(HeaderNFe.class);
        // Every validation message is appended with a trailing newline, so an empty string after
        // the loop means the header passed.
        String mensagens = "";
        for (String mensagem : beanValidatorUtil.validate(pnlNFe.getHeader())) {
            mensagens += mensagem + "\n";
        }
        if (mensagens.isEmpty()) {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setCurrentDirectory(new File(new ConfigPropertyReader().getDiretorioPadraoValidacao()));
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setDialogTitle("Selecione o destino do arquivo");
            fileChooser.setVisible(true);
            // Cancelling or closing the chooser returns something other than APPROVE_OPTION, and
            // nothing is written.
            int option = fileChooser.showOpenDialog(pnlNFe);
            if (option == JFileChooser.APPROVE_OPTION) {
                try {
                    File diretorio = fileChooser.getSelectedFile();
                    File arquivo = SalvarArquivoNFe.execute(pnlNFe, pnlNFe.getHeader(), diretorio, compress);
                    pnlNFe.setArquivo(arquivo);
                    // The title shows the file name built from the fixed prefix plus the CNPJ with
                    // its mask stripped, followed by .txt.
                    pnlNFe.getPnlBarraTitulo().getLblTitulo().setText("Cadastro de Notas Fiscais Eletrônica - " + StringUtils.retirarMascaraCpfCnpj("ATSENFE120" + pnlNFe.getHeader().getCnpj()).concat(".txt"));
                    JOptionPane.showMessageDialog(pnlNFe, ARQUIVO_SALVO_COM_SUCESSO);

                } catch (Exception ex) {
                    Logger.getLogger(SalvarArquivoNfeAction.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(pnlNFe, ex.getMessage(), "Foram encontrados os seguintes erros:", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            JOptionPane.showMessageDialog(pnlNFe, mensagens, "Foram encontrados os seguintes erros:", JOptionPane.ERROR_MESSAGE);
        }
    }
}
