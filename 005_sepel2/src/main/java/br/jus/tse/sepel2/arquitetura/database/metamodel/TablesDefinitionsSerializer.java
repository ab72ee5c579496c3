/*
 * Writes a list of table definitions to a file or stream with Java serialization and reads it
 * back. The file variants open the stream, delegate to the stream variants and close the stream in
 * a finally block. Reading goes through an ObjectInputStream that checks each class name in the
 * stream against isClassePermitida before resolving it and rejects every proxy class outright.
 */
package br.jus.tse.sepel2.arquitetura.database.metamodel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.List;

public class TablesDefinitionsSerializer {
	public static void serialize(String filename, List<TableDefinition> tables) throws IOException{

		// Serialize data object to a file
		FileOutputStream fos = null;
		try {
			try {
				fos = new FileOutputStream(filename);
				serialize(fos, tables);
			} catch (IOException e) {
				throw e;
			}
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
	}

	public static void serialize(OutputStream fos, List<TableDefinition> tables) throws IOException {
		// Closing the underlying stream is left to the caller; the file variant above does it in
		// its finally block.
		ObjectOutputStream out = new ObjectOutputStream(fos);
		out.writeObject(tables);
	}

	public static List<TableDefinition> deserialize(File file) throws IOException, ClassNotFoundException{
		// Deserialize data object from a file
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			return deserialize(fis);
		} catch (IOException e) {
			throw e;
		} catch (ClassNotFoundException e) {
			throw e;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static List<TableDefinition> deserialize(InputStream fis) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(fis) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// A class outside the allowed set stops the read with InvalidClassException before
				// super.resolveClass loads it.
				if (!isClassePermitida(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Classe não permitida na leitura do metamodelo");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				// Proxy descriptors carry only interface names, so they are refused as a whole
				// rather than checked name by name.
				throw new InvalidClassException("Proxy", "Classe não permitida na leitura do metamodelo");
			}
		};
		return (List<TableDefinition>) in.readObject();
	}

	/**
	 * Takes a JVM class name and strips array brackets first: "[[Ljava.lang.String;" loses both
	 * brackets and the L...; wrapper, leaving "java.lang.String", which passes the java.lang.
	 * prefix. "[I" reduces to "I", one character, so primitive arrays always pass. Any other name
	 * must start with this class's own package, derived at run time from its name up to the last
	 * dot, or with java.lang., java.util. or java.math.
	 */
	private static boolean isClassePermitida(String nome) {
		String componente = nome;
		boolean array = false;
		while (componente.startsWith("[")) {
			componente = componente.substring(1);
			array = true;
		}
		if (array) {
			if (componente.length() == 1) {
				return true;
			}
			if (componente.startsWith("L") && componente.endsWith(";")) {
				componente = componente.substring(1, componente.length() - 1);
			}
		}
		String nomeSerializador = TablesDefinitionsSerializer.class.getName();
		String pacote = nomeSerializador.substring(0, nomeSerializador.lastIndexOf('.') + 1);
		return componente.startsWith(pacote)
				|| componente.startsWith("java.lang.")
				|| componente.startsWith("java.util.")
				|| componente.startsWith("java.math.");
	}
}
