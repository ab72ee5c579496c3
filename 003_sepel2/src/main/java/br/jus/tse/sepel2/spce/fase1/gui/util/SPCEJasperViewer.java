/*
 * Subclasses the JasperReports viewer window. Each constructor passes its arguments unchanged to
 * the matching JasperViewer constructor. The one addition, getViewer, returns the inherited
 * protected viewer field, which gives callers the embedded JRViewer panel that the window itself
 * does not expose.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.view.JRViewer;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Extensão do JasperViewer de forma a recuperar seu viewer.
 */
public class SPCEJasperViewer extends JasperViewer {

	/**
	 * sourceFile names a report file. isXMLFile says whether it holds XML or a serialized
	 * JasperPrint.
	 */
	public SPCEJasperViewer(String sourceFile, boolean isXMLFile)
			throws JRException {
		super(sourceFile, isXMLFile);
	}

	/**
	 * Same as the file form, but the report is read from the given stream.
	 */
	public SPCEJasperViewer(InputStream is, boolean isXMLFile)
			throws JRException {
		super(is, isXMLFile);
	}

	/**
	 * Takes a report that is already filled, so no loading can fail and no JRException is
	 * declared.
	 */
	public SPCEJasperViewer(JasperPrint jasperPrint) {
		super(jasperPrint);
	}

	/**
	 * isExitOnClose true makes closing the window end the whole JVM. Pass false when the viewer is
	 * opened from a running application.
	 */
	public SPCEJasperViewer(String sourceFile, boolean isXMLFile,
			boolean isExitOnClose) throws JRException {
		super(sourceFile, isXMLFile, isExitOnClose);
	}

	public SPCEJasperViewer(InputStream is, boolean isXMLFile,
			boolean isExitOnClose) throws JRException {
		super(is, isXMLFile, isExitOnClose);
	}

	public SPCEJasperViewer(JasperPrint jasperPrint, boolean isExitOnClose) {
		super(jasperPrint, isExitOnClose);
	}

	/**
	 * locale sets the language of the viewer's own toolbar and messages.
	 */
	public SPCEJasperViewer(String sourceFile, boolean isXMLFile,
			boolean isExitOnClose, Locale locale) throws JRException {
		super(sourceFile, isXMLFile, isExitOnClose, locale);
	}

	public SPCEJasperViewer(InputStream is, boolean isXMLFile,
			boolean isExitOnClose, Locale locale) throws JRException {
		super(is, isXMLFile, isExitOnClose, locale);
	}

	public SPCEJasperViewer(JasperPrint jasperPrint, boolean isExitOnClose,
			Locale locale) {
		super(jasperPrint, isExitOnClose, locale);
	}

	/**
	 * The JasperReportsContext supplies configuration and extensions. resBundle overrides the
	 * viewer's built-in UI texts.
	 */
	public SPCEJasperViewer(JasperReportsContext jasperReportsContext,
			String sourceFile, boolean isXMLFile, boolean isExitOnClose,
			Locale locale, ResourceBundle resBundle) throws JRException {
		super(jasperReportsContext, sourceFile, isXMLFile, isExitOnClose,
				locale, resBundle);
	}

	public SPCEJasperViewer(JasperReportsContext jasperReportsContext,
			InputStream is, boolean isXMLFile, boolean isExitOnClose,
			Locale locale, ResourceBundle resBundle) throws JRException {
		super(jasperReportsContext, is, isXMLFile, isExitOnClose, locale,
				resBundle);
	}

	public SPCEJasperViewer(JasperReportsContext jasperReportsContext,
			JasperPrint jasperPrint, boolean isExitOnClose, Locale locale,
			ResourceBundle resBundle) {
		super(jasperReportsContext, jasperPrint, isExitOnClose, locale,
				resBundle);
	}

	/**
	 * Context variants without locale or bundle rely on the superclass defaults.
	 */
	public SPCEJasperViewer(JasperReportsContext jasperReportsContext,
			String sourceFile, boolean isXMLFile, boolean isExitOnClose)
			throws JRException {
		super(jasperReportsContext, sourceFile, isXMLFile, isExitOnClose);
	}

	public SPCEJasperViewer(JasperReportsContext jasperReportsContext,
			InputStream is, boolean isXMLFile, boolean isExitOnClose)
			throws JRException {
		super(jasperReportsContext, is, isXMLFile, isExitOnClose);
	}

	public SPCEJasperViewer(JasperReportsContext jasperReportsContext,
			JasperPrint jasperPrint, boolean isExitOnClose) {
		super(jasperReportsContext, jasperPrint, isExitOnClose);
	}

	/**
	 * The field is set by the superclass constructors. It is read only after one of them has
	 * finished, so it reflects the panel built for this window.
	 */
	public JRViewer getViewer() {
		return viewer;
	}
}
