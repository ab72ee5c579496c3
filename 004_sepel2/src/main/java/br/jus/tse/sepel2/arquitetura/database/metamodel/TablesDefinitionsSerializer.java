/*
 * Saves and loads the table list using Java object serialization. The file variants open the file,
 * delegate to the stream variants and close the file in finally. The stream variants leave the
 * caller's stream open. Deserialization resolves only classes from the metamodel package and its
 * subpackages, or from java.lang, java.util and java.math. Any other class is refused with
 * InvalidClassException.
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

/**
 * Funcionalidade para serializar / deserializar
 * o metamodelo com todas as tabelas, views, objetos, colunas, etc. para arquivos binários.<br>
 *  
 * Por exemplo, isso pode ser usado para arquivo de configuração, diferenciar metamodelos 
 * de versões do software, etc.
 */
public class TablesDefinitionsSerializer {

	/**
	 * The package is taken from TableDefinition's name by cutting it at the last dot.
	 */
	private static final String METAMODEL_PACKAGE = 
			TableDefinition.class.getName().substring(0, TableDefinition.class.getName().lastIndexOf('.'));

	/**
	 * For array descriptors such as [[Lpkg.Cls;, the leading brackets are stripped to leave
	 * Lpkg.Cls;, then the L and ; are dropped. A single remaining letter, as in [I, is a primitive
	 * array and is allowed. Classes in the default package get an empty package and are refused.
	 */
	private static boolean isPermittedClass(String name) {
		String className = name;
		if (className.startsWith("[")) {
			className = className.substring(className.lastIndexOf('[') + 1);
			if (className.length() == 1) {
				return true;
			}
			className = className.substring(1, className.length() - 1);
		}
		int dot = className.lastIndexOf('.');
		String pkg = dot < 0 ? "" : className.substring(0, dot);
		// The trailing dot stops a sibling package that merely starts with the same text from
		// matching. The java.* entries are exact, so their subpackages are refused.
		return METAMODEL_PACKAGE.equals(pkg) || pkg.startsWith(METAMODEL_PACKAGE + ".")
				|| "java.lang".equals(pkg) || "java.util".equals(pkg) || "java.math".equals(pkg);
	}

	public static void serialize(String filename, List<TableDefinition> tables) throws IOException {
		
		FileOutputStream fos = null;
		
		try{
			
			fos = new FileOutputStream(filename);
			
			serialize(fos, tables);
		}
		finally{
			if(fos != null){
				fos.close();
			}
		}
	}
	
	
	public static void serialize(OutputStream fos, List<TableDefinition> tables) throws IOException {
      
		ObjectOutputStream out = new ObjectOutputStream(fos);
		
        out.writeObject(tables);
	}

	public static List<TableDefinition> deserialize(File file) throws IOException, ClassNotFoundException {
		
		FileInputStream fis = null;
	   
		try{
			
			fis = new FileInputStream(file);
			
			return deserialize(fis);
			
		}finally{
			if(fis != null){
				fis.close();
			}
		}
	}
	
public static List<TableDefinition> deserialize(InputStream fis) throws IOException, ClassNotFoundException {
		
		// Each class or proxy interface name is checked before super resolves it, so a refused
		// name is never loaded.
		ObjectInputStream in = new ObjectInputStream(fis) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!isPermittedClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Classe não permitida no metamodelo");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				for (String iface : interfaces) {
					if (!isPermittedClass(iface)) {
						throw new InvalidClassException(iface, "Classe não permitida no metamodelo");
					}
				}
				return super.resolveProxyClass(interfaces);
			}
		};
        // The cast checks only that the root object is a List; the element types are not verified
        // here.
        return (List<TableDefinition>) in.readObject();
 
	}
}
