// STAND-IN (substituto) da impressora da máquina, para os relatórios que o JasperUtil.print manda direto a ela.
// Registrado em META-INF/services/javax.print.PrintServiceLookup, oferece uma só impressora, que grava cada trabalho,
// em PostScript (escrito pelo próprio JDK), num arquivo novo da pasta "impressoes" (sob a pasta de trabalho).
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;

/**
 * Localizador de impressoras (substituto): oferece a impressora substituta, que atende como o serviço PostScript
 * do JDK, com nome próprio, aceitando trabalhos, e grava cada trabalho em {@link #PASTA}.
 */
public class ImpressoraSubstituta extends PrintServiceLookup {

	/**
	 * Pasta, sob a pasta de trabalho do programa, que recebe um arquivo PostScript por trabalho de impressão.
	 */
	public static final File PASTA = new File("impressoes");

	/**
	 * Fábrica do JDK que escreve em PostScript o Pageable que o PrinterJob do Java manda à impressora.
	 */
	private static final StreamPrintServiceFactory POSTSCRIPT = StreamPrintServiceFactory
			.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0];

	/**
	 * O serviço PostScript do JDK (sem saída), que responde pela impressora no que não é imprimir.
	 */
	private static final PrintService MODELO = POSTSCRIPT.getPrintService(null);

	/**
	 * A impressora oferecida; o trabalho que ela cria só imprime ({@link #imprimir}), o resto é o do JDK.
	 */
	private final PrintService impressora = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {PrintService.class}, (servico, metodo, args) -> {
				switch (metodo.getName()) {
				case "getName":
					return "Impressora substituta (pasta impressoes)";
				case "equals":
					return servico == args[0];
				case "hashCode":
					return System.identityHashCode(servico);
				case "getAttributes":
					return new HashPrintServiceAttributeSet(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
				case "createPrintJob":
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DocPrintJob.class},
							(trabalho, acao, dados) -> "print".equals(acao.getName())
									? imprimir((Doc) dados[0], (PrintRequestAttributeSet) dados[1])
									: acao.invoke(MODELO.createPrintJob(), dados));
				default:
					return metodo.invoke(MODELO, args);
				}
			});

	/**
	 * Grava o documento, em PostScript, num arquivo novo da pasta.
	 */
	private static Object imprimir(Doc documento, PrintRequestAttributeSet atributos) throws Exception {
		PASTA.mkdirs();
		try (OutputStream arquivo = new FileOutputStream(
				File.createTempFile("impressao-" + System.currentTimeMillis() + "-", ".ps", PASTA))) {
			POSTSCRIPT.getPrintService(arquivo).createPrintJob().print(documento, atributos);
		}
		return null;
	}

	@Override
	public PrintService[] getPrintServices(DocFlavor sabor, AttributeSet atributos) {
		// The requested attributes are ignored here and only the flavor filters.
		// PrintServiceLookup expects every service it returns to support the non-null attributes
		// it is given.
		return sabor == null || impressora.isDocFlavorSupported(sabor) ? getPrintServices() : new PrintService[0];
	}

	@Override
	public PrintService[] getPrintServices() {
		return new PrintService[] {impressora};
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] sabores, AttributeSet atributos) {
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService() {
		return impressora;
	}
}
