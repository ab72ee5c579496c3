/*
 * Lets the user pick a saved extract file for the filer in the session and shows its
 * revenue-and-expense statement on screen. actionPerformed builds a file filter from the filer's
 * delivery file name and opens a chooser in the receipt destination folder. It reads the chosen
 * file into one string and parses it into an extract. It then labels the extract's DRD entries
 * with codes and descriptions from the application service, converts it, and hands it to
 * DemonstrativoReceitaDespesaAction for viewing. I/O and Sepel2Exception failures are logged, not
 * shown to the user.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.converter.ConversorDemonstrativoReceitasToDemonstrativoExtrato;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos.TelaDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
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

public class AbrirDialogoImpressaoRecibo implements ActionListener {
	/**
	 * Parent component for the chooser; nothing in this class assigns it, and while it is null
	 * Swing centers the dialog on the screen.
	 */
	TelaDemonstrativos telaDemonstrativos;
	
	@Override
	public void actionPerformed(final ActionEvent e) {
			FileFilter ff = new FileFilter() {
				@Override
				public boolean accept(File arquivo) {
						// The name is rebuilt on every accept call, so once for each entry the
						// chooser lists, from whichever filer is current in the session at that
						// moment.
						String nomeArquivo = criaNomeArquivo();
						// Directories stay visible so the user can navigate. A file must end in
						// ".EXTRATO" and share the first 30 characters of the generated ".EPC"
						// name, so the generated name must be at least 30 characters long or
						// substring throws StringIndexOutOfBoundsException.
						return arquivo.isDirectory() || arquivo.getName().endsWith(".EXTRATO") & arquivo.getName().startsWith(nomeArquivo.substring(0,30));
				}
				
				@Override
				public String getDescription() {
					return "Extrato da prestação de contas";
				}
				
				protected String criaNomeArquivo(){
					String tipoEntrega = TransporteEntregaHelper.gerarSiglaTipoEntrega(PrestadorSession.getPrestadorContaAtual());
					return	ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(PrestadorSession.getPrestadorContaAtual(), null, new RepositorioEleicaoImpl()) + "_" + tipoEntrega + ".EPC";			

				}
			};
			// The path is relative to the working directory of the process.
			File dirDestinoRecibo = new File("./"+ConfiguradorEleicao.getCaminhoDestinoComprovante());
			JFileChooser fileChooser = new JFileChooser(dirDestinoRecibo);
			fileChooser.setFileFilter(ff);
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setDialogTitle("Selecione o arquivo de extrato");
			fileChooser.setVisible(true);
			int option = fileChooser.showOpenDialog(telaDemonstrativos);
			if (option ==JFileChooser.APPROVE_OPTION){
	
			try (BufferedReader reader = 
					new BufferedReader(new FileReader(fileChooser.getSelectedFile().getAbsoluteFile()))) {

				StringBuilder sb = new StringBuilder();
				String sCurrentLine;
				// readLine drops line terminators, so multi-line content reaches parseZip joined
				// with no separators.
				while ((sCurrentLine = reader.readLine()) != null) {
					sb.append(sCurrentLine);
				}
				
				DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = 
						DemonstrativoExtratoPrestacaoContas.parseZip(sb.toString(), "UTF-8");
				AplicacaoDemonstrativos aplicacaoDemonstrativos =
						(AplicacaoDemonstrativos) ServiceLocatorSingleton.
						getInstance().getServico(AplicacaoDemonstrativos.class);
				List<DRD> listaDrd = aplicacaoDemonstrativos.listarDRD();
				Function<DRD,String> func = d -> d.getCodigoImpressao()+" - "+d.getDescricao();
				// toMap throws IllegalStateException if two DRDs share a code; each value reads
				// like "code - description".
				Map<String,String> mapaDRD = listaDrd.stream()
				.collect(Collectors.toMap(ComboBean::getCodigo, func));
	
				demonstrativoExtratoPrestacaoContas.configureDRDs(mapaDRD);
				DemonstrativoReceitasDespesas recDespesa = 
						ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertFrom(demonstrativoExtratoPrestacaoContas);
				(new DemonstrativoReceitaDespesaAction(null, recDespesa, TipoImpressao.PARA_VISUALIZACAO,null)).actionPerformed(null);
	
			} catch (IOException ex) {
				// Only these two exception types are logged; any other runtime exception
				// propagates to the caller.
				PrestadorSession.getSpceLogger().errorLog(
						TelaDemonstrativos.class, null, ex);
			} catch (Sepel2Exception sepel2Exception) {
				PrestadorSession.getSpceLogger().errorLog(
						TelaDemonstrativos.class, null, sepel2Exception);
			}
		}
	}
}
