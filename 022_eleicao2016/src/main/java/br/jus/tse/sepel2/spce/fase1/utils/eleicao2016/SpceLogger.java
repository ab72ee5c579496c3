package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SpceLogger
{

    private boolean debug;

    public SpceLogger(boolean debug)
    {
        this.debug = debug;
    }

    /**
     * Se o sistema estiver em debug apenas seta o logger para a classe.
     */
    public void errorLog(Class classe, String mensagem, Exception ex)
    {
        // Error messages are dropped unless debug was true at construction. infoLog always writes.
        if (debug)
        {
            Logger.getLogger(classe.getName()).log(Level.SEVERE, mensagem, ex);
        }
    }

    /**
     * Apenas seta o log para a classe com a mensagem informada.
     */
    public void infoLog(Class classe, String mensagem)
    {
        Logger.getLogger(classe.getName()).log(Level.INFO, mensagem);
    }

}
