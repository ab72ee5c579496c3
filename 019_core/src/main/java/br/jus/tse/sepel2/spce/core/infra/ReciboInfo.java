/*
 * A File for a receipt archive that carries a leading message, displays as that message plus its
 * name and last-modified time, and equals any File with the same absolute path.
 */
package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.File;
import java.util.Date;

public class ReciboInfo extends File{

    private static final long serialVersionUID = 1916147285120429442L;
    
    private final String mensagemInicial;

    public ReciboInfo(File arquivoRecibo, String mensagemInicial) {
        super(arquivoRecibo.getAbsolutePath());
        this.mensagemInicial = mensagemInicial;
    }
    
    @Override
    public String toString() {
        // Removes the first .zip.RECIBO match from the name, so x.zip.RECIBO shows as the message,
        // x, " as " and its timestamp.
        return mensagemInicial + this.getName().replaceFirst(".zip.RECIBO", "") + " as " + DateUtils.formatarDataHoraBr(new Date(this.lastModified()));
    }
    
    @Override
    public int hashCode() {
        // Hashes the absolute path, keeping hashCode consistent with equals.
        return this.getAbsolutePath().hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof File){
            return ((File)obj).getAbsolutePath().equals(this.getAbsolutePath());
        }
        return false;
    }

}
