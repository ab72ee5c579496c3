/*
 * Receipt File that displays as the initial message, the name without .zip.RECIBO and the
 * last-modified date, so abc.zip.RECIBO shows as message, abc, " as " and date; it equals any File
 * with the same absolute path.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.File;
import java.util.Date;

public class ReciboInfo extends File {

	private static final long serialVersionUID = 1916147285120429442L;

	private String mensagemInicial;

	public ReciboInfo(File file, String mensagemInicial) {
		super(file.getAbsolutePath());
		this.mensagemInicial = mensagemInicial;
	}

	@Override
	public String toString() {
		return mensagemInicial + getName().replaceFirst(".zip.RECIBO", "") + " as "
		+ DateUtils.formatarDataHoraBr(new Date(lastModified()));
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (obj instanceof File) {
				return ((File) obj).getAbsolutePath().equals(this.getAbsolutePath());
			}
		}
		return false;
	}

}
