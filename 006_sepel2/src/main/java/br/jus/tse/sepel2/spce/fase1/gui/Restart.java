/*
 * Shows a notice, then tries to relaunch the application jar as a new JVM process and exits the
 * current one. It looks first for a development build under the working directory's target/deploy
 * folder, then for a jar in the working directory itself. If neither exists, it only shows a
 * warning. System.exit(0) is then called whether or not a jar was launched.
 */
package br.jus.tse.sepel2.spce.fase1.gui;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

public class Restart{

    /**
     * Must not be called on the event dispatch thread, because invokeAndWait throws an Error
     * there.
     */
    public static void execute() throws InterruptedException, InvocationTargetException {

        JOptionPane.showMessageDialog(null, "SPCE Cadastro será reiniciado.");

        EventQueue.invokeAndWait(new Runnable() {
            public void run() {            
                try {        
                    
                    File devFile = new File(System.getProperty("user.dir") + "/target/deploy/spce2012.jar");

                    if(devFile.exists() == true){
                        Runtime.getRuntime().exec(new String[] { "java", "-jar", System.getProperty("user.dir") + "/target/deploy/spce2012.jar" });    
                    }else{

                        File prodFile = new File("./spce2012.jar");                      
                        if(prodFile.exists() == true){    
                            Runtime.getRuntime().exec("java -jar ./spce2012.jar");
                        }else{                            
                            JOptionPane.showMessageDialog(null, "O sistema não pôde ser reiniciado e será encerrado por segurança.\n" +
                                                                "Os dados inseridos estarão íntegros.");                        
                        }                                             
                    }
                   
                } catch (Exception ex) {
                    // Launch failures are only printed, and the exit below still follows.
                    ex.printStackTrace();
                }
            }
        });
       
        System.exit(0);
    }
}
