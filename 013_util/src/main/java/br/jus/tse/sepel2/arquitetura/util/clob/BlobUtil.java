/*
 * Converts between strings, byte arrays, input streams and JDBC Blob values, building Blobs in
 * memory as SerialBlob copies. Checked SQL and IO failures are rethrown wrapped in
 * Sepel2RuntimeException, except in blobToInputStream, which lets SQLException through.
 */
package br.jus.tse.sepel2.arquitetura.util.clob;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialException;

public class BlobUtil {

	public static Blob stringToBlob(String string) {
		Blob descricaoBlob = null;
		try {
			// Encodes with the platform default charset, which is also what blobToString decodes
			// with, so text round-trips only when both run under the same default.
			descricaoBlob = new SerialBlob(string.getBytes());
		} catch (SQLException e) {
			throw new Sepel2RuntimeException("Erro converção", e);
		}
		return descricaoBlob;
	}

	public static byte[] blobToByteArray(Blob data) {
		byte[] retorno = null;
		try {
			// Blob positions start at 1, so reading length bytes from position 1 copies the whole
			// value; a 3-byte Blob yields a 3-element array.
			retorno = data.getBytes(1, (int) data.length());
		} catch (SQLException e) {
			throw new Sepel2RuntimeException("Erro converção", e);
		}
		return retorno;
	}

	public static byte[] inputStreamToByteArray(InputStream data) {
		byte[] retorno = null;
		try {
			retorno = org.apache.commons.io.IOUtils.toByteArray(data);
		} catch (IOException e) {
			throw new Sepel2RuntimeException("Erro converção", e);
		}
		return retorno;
	}

	public static Blob byteArrayToBlob(byte[] data) {
		Blob blob = null;
		try {
			blob = new SerialBlob(data);
		} catch (SerialException e) {
			throw new Sepel2RuntimeException("Erro converção", e);
		} catch (SQLException e) {
			throw new Sepel2RuntimeException("Erro converção", e);
		}
		return blob;
	}

	public static Blob inputStreamToBlob(InputStream data) {
		byte[] bytes = inputStreamToByteArray(data);
		Blob blob = byteArrayToBlob(bytes);
		return blob;
	}

	public static InputStream blobToInputStream(Object o) throws SQLException {
		if (o == null) {
			return null;
		} else if (o instanceof Blob) {
			return ((Blob) o).getBinaryStream();
		} else {
			// Any other non-null value is treated as a stream already, and a value of another type
			// fails with ClassCastException.
			return (InputStream) o;
		}
	}

	public static String blobToString(Blob data) {
		String retorno = new String(blobToByteArray(data));
		return retorno;
	}
	
}
