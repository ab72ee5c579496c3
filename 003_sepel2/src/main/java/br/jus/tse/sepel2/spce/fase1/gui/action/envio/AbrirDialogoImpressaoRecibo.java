/*
 * Lets the user pick an extract file and opens it as a receipts-and-expenses statement for
 * on-screen viewing. The chooser shows directories and files whose names end in ".EXTRATO",
 * starting in the configured receipt folder. The chosen file is read whole and parsed. The parsed
 * extract then gets a description for each DRD code, is converted into a
 * DemonstrativoReceitasDespesas and is handed to the viewing action. The telaEnvio field is used
 * only as the parent of the dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.converter.ConversorDemonstrativoReceitasToDemonstrativoExtrato;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

class AbrirDialogoImpressaoRecibo implements ActionListener {

    TelaEnvioPrestacaoConta telaEnvio;

    @Override
    public void actionPerformed(ActionEvent e) {

        // Directories stay visible so the user can navigate. The suffix test is case-sensitive, so
        // a file named "x.extrato" is hidden.
        FileFilter ff = new FileFilter() {
            @Override
            public boolean accept(File arquivo) {

                if (arquivo.isDirectory()) {
                    return true;
                }

                return (arquivo.getName().endsWith(".EXTRATO"));
            }

            @Override
            public String getDescription() {
                return "Extrato da prestação de contas";
            }
        };

        // Abrir o seletor de arquivo
        File dirDestinoRecibo = new File("./" + ConfiguradorEleicao.getCaminhoDestinoComprovante());
        // The configured path is taken relative to the working directory, so the dialog opens
        // wherever the application was started from.
        JFileChooser fileChooser = new JFileChooser(dirDestinoRecibo.getAbsolutePath());
        fileChooser.setFileFilter(ff);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Selecione o arquivo de extrato");
        fileChooser.setVisible(true);

        // Aguardando resultado
        int option = fileChooser.showOpenDialog(telaEnvio);

        // Cancel or a dialog error ends the action without doing anything.
        if (option == JFileChooser.APPROVE_OPTION) {

            try (BufferedReader leitor = new BufferedReader(new FileReader(fileChooser.getSelectedFile().getAbsoluteFile()))) {

                StringBuilder sb = new StringBuilder();
                String sCurrentLine;
                // Lines are joined with no separator, so line breaks never reach parseZip.
                while ((sCurrentLine = leitor.readLine()) != null) {
                    sb.append(sCurrentLine);
                }

                DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = DemonstrativoExtratoPrestacaoContas.parseZip(sb.toString(), "UTF-8");

                // Buscar todos os DRD para resolver as descrições do extrato
                AplicacaoDemonstrativos aplicacaoDemonstrativos = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
                List<DRD> listaDrd = aplicacaoDemonstrativos.listarDRD();
                Function<DRD, String> func = d -> d.getCodigoImpressao() + " - " + d.getDescricao();
                // Keys each DRD by its code and shows its print code and description, e.g. print
                // code "1.1" and description "Receitas" give "1.1 - Receitas". Collectors.toMap
                // throws IllegalStateException on a duplicate code, and that exception is not
                // caught here.
                Map<String, String> mapaDRD = listaDrd.stream().collect(Collectors.toMap(ComboBean::getCodigo, func));

                demonstrativoExtratoPrestacaoContas.configureDRDs(mapaDRD);

                /*
                 * Converter Demonstrativo de extrato para DemonstrativoReceitasDespesas
                 */
                DemonstrativoReceitasDespesas recDespesa = ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertFrom(demonstrativoExtratoPrestacaoContas);

                // The action runs directly with a null event, opening the statement for viewing
                // instead of printing.
                new DemonstrativoReceitaDespesaAction(null, recDespesa, TipoImpressao.PARA_VISUALIZACAO, null).actionPerformed(null);

            } catch (IOException | Sepel2Exception ioex) {
                // Read and parse failures only go to standard error, so the user sees nothing
                // happen.
                ioex.printStackTrace();
            }

        }

    }

}
