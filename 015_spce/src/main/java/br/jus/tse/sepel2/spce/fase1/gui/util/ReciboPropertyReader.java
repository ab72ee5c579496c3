/*
 * Saves and reads the receipt details of a collecting unit as a properties file whose values are
 * Base64-encoded. Writing goes through salvarInformacoesRecibo, which loads any existing file into
 * the shared Properties, overwrites the receipt keys and stores the table. Reading goes through
 * the four-argument constructor or carregaReciboNadaConsta, which load a file into that same
 * static field, after which getUnidadeArrecadadora decodes each key into a new bean. Because the
 * table is static, every load replaces the data seen by all instances, so a read must follow its
 * own load with no other load in between.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Properties;

/**
 * Leitora de arquivo .properties dos recibos.
 */
public class ReciboPropertyReader {

	/**
	 * Thirteen key names; each key holds the Base64 of one UnidadeArrecadadora field, written by
	 * salvarInformacoesRecibo and read back by the private getters.
	 */
	private static final String CNPJ                = "cnpj";
	private static final String UNID_ARRECADADORA   = "unidade.arrecadadora";
	private static final String SG_UE               = "sg.ue";
	private static final String NM_UE               = "nm.ue";
	private static final String ABRANGENCIA         = "abrangencia";
	private static final String RESPONSAVEL			= "responsavel";
	private static final String DDD 				= "ddd";
	private static final String TELEFONE 	        = "telefone";
	private static final String EMAIL 		        = "email";
	private static final String RECIBO 		        = "recibo";
	private static final String REMESSA  		    = "remessa";
	private static final String DATA  		        = "data";
	private static final String HORA 		        = "hora";
	/**
	 * Shared by all instances and reassigned by the constructor, carregaArquivoProperties and
	 * carregaReciboNadaConsta; while it is still null, every getter catches the resulting
	 * exception and returns null.
	 */
	private static Properties properties;
	
	/**
	 * Fallback for the constructor: saves a freshly constructed UnidadeArrecadadora under the
	 * given tipo, which resets the shared table before writing.
	 */
	private static void configurar(final String tipo) throws IOException {
		salvarInformacoesRecibo(tipo, new UnidadeArrecadadora());
	}
	
	/**
	 * Leaves the shared table as it is; pair it with carregaReciboNadaConsta before reading.
	 */
	public ReciboPropertyReader() {}
	
	/**
	 * Loads the file named by gerarNomeProperties; on an IOException such as a missing file it
	 * falls back to configurar, and an IOException raised by that fallback is swallowed, so
	 * construction never fails with IOException.
	 */
	public ReciboPropertyReader(final String tipo, final String cnpj, final String nrRemessa, final String nrRecibo) {
		
		FileInputStream fileInputStream = null;
	
		try {
	
			// A new table is assigned before the file is opened, so a failed open never leaves the
			// previous receipt's values in place.
			properties = new Properties();				
			fileInputStream = new FileInputStream(gerarNomeProperties(tipo, cnpj, nrRemessa, nrRecibo));
			properties.load(fileInputStream);
	
		} catch (final IOException e) {
			try {
				configurar(tipo);
				if (fileInputStream != null) {					
					fileInputStream.close();
				}
			
			} catch (IOException ex) {
			}
		}
	}
	
	/**
	 * For example, tipo "A", cnpj "123", remessa "7" and recibo "9" give "A_123_7_9".
	 */
	private static String gerarNomeArquivo(String tipo, String cnpj, String nrRemessa, String nrRecibo){
		return tipo + "_" + cnpj + "_" + nrRemessa + "_" + nrRecibo;
	}
	
	/**
	 * Passes StringUtils.concatenar the default receipts directory, a separator plus the name from
	 * gerarNomeArquivo with the CNPJ mask removed, and the suffix "_NC.REC"; each call creates a
	 * new ConfigPropertyReader to get the directory.
	 */
	public static String gerarNomeProperties(String tipo, String cnpj, String nrRemessa, String nrRecibo) { 
		ConfigPropertyReader config = new ConfigPropertyReader();		
		return StringUtils.concatenar(new String[]{config.getDiretorioPadraoRecibos(), File.separator+gerarNomeArquivo(tipo, StringUtils.retirarMascaraCpfCnpj(cnpj), nrRemessa, nrRecibo),"_NC.REC"});
	}
	
	/**
	 * The file is loaded using the unit's own type but stored under the tipo argument, so both
	 * name the same file only when the two match. Keys outside the thirteen survive from the
	 * loaded file. Each value is the platform-charset bytes in Base64, so "abc" is stored as
	 * "YWJj". A null field throws NullPointerException before store, leaving the file unchanged.
	 */
	public static void salvarInformacoesRecibo(String tipo, UnidadeArrecadadora unidadeArrecadadora)
			throws FileNotFoundException, IOException {
		carregaArquivoProperties(unidadeArrecadadora.getTpUnidadeArrecadadora(), unidadeArrecadadora.getNrCnpj(), unidadeArrecadadora.getNrRemessa(), unidadeArrecadadora.getNrRecibo());

		properties.setProperty(CNPJ, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNrCnpj().getBytes()));
		properties.setProperty(UNID_ARRECADADORA, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNmUnidadeArrecadadora().getBytes()));
		properties.setProperty(SG_UE, Base64.getEncoder().encodeToString(unidadeArrecadadora.getSgUe().getBytes()));
		properties.setProperty(NM_UE, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNmUe().getBytes()));
		properties.setProperty(ABRANGENCIA, Base64.getEncoder().encodeToString(unidadeArrecadadora.getTpAbrangencia().getBytes()));
		properties.setProperty(RESPONSAVEL, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNmResponsavel().getBytes()));
		properties.setProperty(DDD, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNrDddTelefone().getBytes()));
		properties.setProperty(TELEFONE, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNrTelefone().getBytes()));
		properties.setProperty(EMAIL, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNmEmail().getBytes()));
		properties.setProperty(RECIBO, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNrRecibo().getBytes()));
		properties.setProperty(REMESSA, Base64.getEncoder().encodeToString(unidadeArrecadadora.getNrRemessa().getBytes()));
		properties.setProperty(DATA, Base64.getEncoder().encodeToString(unidadeArrecadadora.getDtNadaConsta().getBytes()));
		properties.setProperty(HORA, Base64.getEncoder().encodeToString(unidadeArrecadadora.getHrNadaConsta().getBytes()));		

		// Replaces the file's content; with null comments only the timestamp line that
		// Properties.store always writes comes before the entries.
		properties.store(new FileOutputStream(gerarNomeProperties(tipo, unidadeArrecadadora.getNrCnpj(), unidadeArrecadadora.getNrRemessa(), unidadeArrecadadora.getNrRecibo())), null);
	}

	/**
	 * A missing or unreadable file is not reported: the table stays empty, or holds whatever was
	 * read, and only a failure while closing becomes a RuntimeException.
	 */
	private static void carregaArquivoProperties(String tipo, final String cnpj, final String nrRemessa, final String nrRecibo) throws RuntimeException {

		properties = new Properties();
		FileInputStream fileInputStream = null;

		try {
			fileInputStream = new FileInputStream(gerarNomeProperties(tipo, cnpj, nrRemessa, nrRecibo));
			properties.load(fileInputStream);

		} catch (IOException e) {

			try {

				if (fileInputStream != null) {
					fileInputStream.close();
				}

			} catch (IOException ex) {
				throw new RuntimeException("Erro inesperado.", ex);

			}

		}

	}	

	/**
	 * Same loading rules as carregaArquivoProperties for a file chosen by the caller; though an
	 * instance method, it replaces the static table, and getUnidadeArrecadadora should be called
	 * next.
	 */
	public void carregaReciboNadaConsta(final File file) throws RuntimeException {

		properties = new Properties();
		FileInputStream fileInputStream = null;

		try {
			fileInputStream = new FileInputStream(file);
			properties.load(fileInputStream);

		} catch (final IOException e) {

			try {

				if (fileInputStream != null) {
					fileInputStream.close();
				}

			} catch (final IOException ex) {
				throw new RuntimeException("Erro inesperado.", ex);

			}

		}

	}
	
	/**
	 * Builds a new bean from the current shared table without throwing on absent keys; each field
	 * is null when its key is missing or is not valid Base64.
	 */
	public UnidadeArrecadadora getUnidadeArrecadadora() {
		
		UnidadeArrecadadora unidadeArrecadadora = new UnidadeArrecadadora();
		unidadeArrecadadora.setNmEmail(getAutenticacaoEmail());
		unidadeArrecadadora.setNmResponsavel(getAutenticacaoResponsavel());
		unidadeArrecadadora.setNmUe(getAutenticacaoNmUe());
		unidadeArrecadadora.setNmUnidadeArrecadadora(getAutenticacaoUnidArrecadadora());
		unidadeArrecadadora.setNrCnpj(getAutenticacaoCnpj());
		unidadeArrecadadora.setNrDddTelefone(getAutenticacaoDdd());
		unidadeArrecadadora.setNrTelefone(getAutenticacaoTelefone());
		unidadeArrecadadora.setSgUe(getAutenticacaoSgUe());
		unidadeArrecadadora.setTpAbrangencia(getAutenticacaoAbrangencia());
		unidadeArrecadadora.setNrRecibo(this.getRecibo());
		unidadeArrecadadora.setNrRemessa(this.getRemessa());
		unidadeArrecadadora.setDtNadaConsta(this.getData());
		unidadeArrecadadora.setHrNadaConsta(this.getHora());
		return unidadeArrecadadora;
	}
	
	/**
	 * An absent key makes getProperty return null and getBytes throw NullPointerException, and
	 * malformed text makes the decoder throw IllegalArgumentException; both are caught and yield
	 * null. The bytes are turned back into text with the platform charset, so "YWJj" gives "abc".
	 * The getters below follow the same rule.
	 */
	private String getAutenticacaoCnpj() {
		String cnpj = null;
		try {
			cnpj = new String(Base64.getDecoder().decode(properties.getProperty(CNPJ).getBytes()));
		} catch (Exception e) {
			cnpj = null;
		}
		return cnpj;
	}
	
	private String getAutenticacaoAbrangencia() {
		String abrangencia = null;
		try {
			abrangencia =  new String(Base64.getDecoder().decode(properties.getProperty(ABRANGENCIA).getBytes()));
		} catch (Exception e) {
			abrangencia = null;
		}
		return abrangencia;
	}

	
	private String getAutenticacaoDdd() {
		String ddd = null;
		try {
			ddd = new String(Base64.getDecoder().decode(properties.getProperty(DDD).getBytes()));
		} catch (Exception e) {
			ddd = null;
		}
		return ddd;
	}

	
	private String getAutenticacaoEmail() {
		String email = null;
		try {
			email = new String(Base64.getDecoder().decode(properties.getProperty(EMAIL).getBytes()));
		} catch (Exception e) {
			email = null;
		}
		return email;
	}

	
	private String getAutenticacaoNmUe() {
		String nmUe = null;
		try {
			nmUe = new String(Base64.getDecoder().decode(properties.getProperty(NM_UE).getBytes()));
		} catch (Exception e) {
			nmUe = null;
		}
		return nmUe;
	}

	
	private String getAutenticacaoResponsavel() {
		String responsavel = null;
		try {
			responsavel = new String(Base64.getDecoder().decode(properties.getProperty(RESPONSAVEL).getBytes()));
		} catch (Exception e) {
			responsavel = null;
		}
		return responsavel;
	}

	
	private String getAutenticacaoSgUe() {
		String sgUe = null;
		try {
			sgUe = new String(Base64.getDecoder().decode(properties.getProperty(SG_UE).getBytes()));
		} catch (Exception e) {
			sgUe = null;
		}
		return sgUe;
	}

	
	private String getAutenticacaoTelefone() {
		String telefone = null;
		try {
			telefone = new String(Base64.getDecoder().decode(properties.getProperty(TELEFONE).getBytes()));
		} catch (Exception e) {
			telefone = null;
		}
		return telefone;
	}

	
	private String getAutenticacaoUnidArrecadadora() {
		String unidArrecadadora = null;
		try {
			unidArrecadadora = new String(Base64.getDecoder().decode(properties.getProperty(UNID_ARRECADADORA).getBytes()));
		} catch (Exception e) {
			unidArrecadadora = null;
		}
		return unidArrecadadora;
	}
	
	private String getRecibo() {
		String recibo = null;
		try {
			recibo = new String(Base64.getDecoder().decode(properties.getProperty(RECIBO).getBytes()));
		} catch (Exception e) {
			recibo = null;
		}
		return recibo;
	}
	
	private String getRemessa() {
		String remessa = null;
		try {
			remessa = new String(Base64.getDecoder().decode(properties.getProperty(REMESSA).getBytes()));
		} catch (Exception e) {
			remessa = null;
		}
		return remessa;
	}
	
	private String getData() {
		String data = null;
		try {
			data = new String(Base64.getDecoder().decode(properties.getProperty(DATA).getBytes()));
		} catch (Exception e) {
			data = null;
		}
		return data;
	}
	
	private String getHora() {
		String hora = null;
		try {
			hora = new String(Base64.getDecoder().decode(properties.getProperty(HORA).getBytes()));
		} catch (Exception e) {
			hora = null;
		}
		return hora;
	}		
	
}
