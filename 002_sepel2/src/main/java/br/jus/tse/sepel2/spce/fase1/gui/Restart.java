/*
 * Restarts the application: after telling the user, it builds a command that runs this JVM's java
 * executable with -jar on the application jar, starts that as a new process and exits the current
 * one. An IOException or HeadlessException raised inside the try is logged at SEVERE, and the
 * method then returns without exiting.
 */
package br.jus.tse.sepel2.spce.fase1.gui;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class Restart {

	private static final String O_SISTEMA_NAO_PODE_SER_REINICIADO = "O sistema não pôde ser reiniciado e será encerrado por segurança.\nOs dados inseridos estarão íntegros.";
	
	public static void execute() {
		JOptionPane.showMessageDialog(null, "SPCE Cadastro será reiniciado.");
		try {
			String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			// The jar is looked for first under the working directory's target/deploy folder, then
			// as spce2014.jar directly in the working directory.
			File currentJar = new File(System.getProperty("user.dir") + "/target/deploy/spce2014.jar");
			if (!currentJar.exists()) {
				currentJar = new File("./spce2014.jar");
			}
			/* is it a jar file? */
			if (!currentJar.getName().endsWith(".jar")) {
				JOptionPane.showMessageDialog(null, O_SISTEMA_NAO_PODE_SER_REINICIADO);
				System.exit(0);
			}

			/* Build command: java -jar application.jar */
			ArrayList<String> command = new ArrayList<String>();
			command.add(javaBin);
			command.add("-jar");
			command.add(currentJar.getPath());
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.start();
			// Exits right after start without waiting on the child, so the new instance goes on
			// running by itself.
			System.exit(0);
		} catch (HeadlessException | IOException ex) {
            Logger.getLogger(Restart.class.getName()).log(Level.SEVERE, null, ex);
        }
	}
}
