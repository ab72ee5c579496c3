/*
 * Loads a class by name from one JAR file through a new class loader whose parent is the system
 * class loader.
 */
package br.jus.tse.sepel2.arquitetura.api.lang;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.InvalidParameterException;

public final class ClassLoadFromJar {
	
	private ClassLoadFromJar() { }

	public static Class<?> forName(final File jarFile, final String className)
			throws ClassNotFoundException, MalformedURLException,
			InvalidParameterException {

		if (jarFile == null) {
			throw new InvalidParameterException("Parâmetro jarFile obrigatório!");
		}

		// Only the lowercased file name suffix is checked, so "LIB.JAR" passes.
		if (!jarFile.getName().toLowerCase().endsWith("jar")) {
			throw new InvalidParameterException("Não é um arquivo JAR válido!");
		}

		URL[] urls = { jarFile.toURI().toURL() };
		// Parent-first delegation means a class also visible to the system loader is taken from
		// there.
		URLClassLoader classLoader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader());
		// Passing true runs the class's static initializers immediately.
		return Class.forName(className, true, classLoader);
	}
}
