package br.jus.tse.sepel2.spce.fase1.gui;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class Restart {
	
	private static final String O_SISTEMA_NAO_PODE_SER_REINICIADO = "O sistema não pôde ser reiniciado e será encerrado por segurança.\nOs dados inseridos estarão íntegros.";

	public static void execute() {
		execute(null);
	}
	
	public static void execute(Component pai) {
		// Se a aplicacao termina, ela pode ser restartada
		// Criando um subprocesso com uma jvm nova
		JOptionPane.showMessageDialog(pai, "SPCE Cadastro será reiniciado.");
		try {
			// The restart uses the java executable of the running JVM, so the new process runs on
			// the same Java installation.
			final String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			
			// The jar under target/deploy, relative to user.dir, is tried first. Otherwise
			// spce2022.jar in the working directory is used.
			File currentJar = new File(System.getProperty("user.dir")  + "/target/deploy/spce2022.jar");
			// Se o jar não foi encontrado na pasta de deploy, usa o jar do diretório corrente
			if(!currentJar.exists()) {
				currentJar = new File("./spce2022.jar");
			}
			
			//Garantindo que o arquivo seja um jar
			if(!currentJar.getName().endsWith(".jar")) {
				JOptionPane.showMessageDialog(pai, O_SISTEMA_NAO_PODE_SER_REINICIADO);
				System.exit(0);
			}
			
			
			if(System.getProperty("java.home") == null || System.getProperty("java.home").isEmpty()) {
				JOptionPane.showMessageDialog(pai, "A variável de ambiente JAVA_HOME não foi configurada.\nO sistema não pôde ser reiniciado e será encerrado por segurança.\nOs dados inseridos estarão íntegros.");
				System.exit(0);
			}
			
			Runtime runtime = Runtime.getRuntime();
			// The child JVM gets a fixed 512m to 1024m heap and the start argument. exec does not
			// wait for it, so it keeps running after this process exits.
			runtime.exec(new String[] { javaBin, "-Xms512m", "-Xmx1024m", "-jar", currentJar.getPath(), Main.ARGUMENTO_INICIAR });
			
			// E então encerra o programa atual
			System.exit(0);
		} catch (HeadlessException | IOException ex) {
			// If launching fails, nothing exits and the current session stays open.
			ex.printStackTrace();
			Logger.getLogger(Restart.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
