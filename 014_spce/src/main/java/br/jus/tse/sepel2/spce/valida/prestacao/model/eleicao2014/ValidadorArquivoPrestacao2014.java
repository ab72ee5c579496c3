/*
 * Checks a 2014 delivery archive and extracts the filer's data from it, using ConfigEleicao2014
 * for the key and the entry names. execute runs two independent passes, and each one opens the
 * encrypted archive again. validarEntregaPrestacao checks the CRC list and the version and extract
 * entries. retornaInfos then reads the version and the qualifications lines into an
 * EntregaPrestacaoInfo. The first qualifications record becomes prestadorInfo. Every failure in
 * either pass is rethrown as an ArquivoException.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2014;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.model.AbstractValidadorPrestacao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.EntregaPrestacaoInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

/**
 * Padrao de arquivo da eleicao 2014.
 * 
 */
public class ValidadorArquivoPrestacao2014 extends AbstractValidadorPrestacao{

	/**
	 * Construtor default.
	 */
	public ValidadorArquivoPrestacao2014() {
		// Registers the default version in a shared registry, where retornaInfos reads it back;
		// this happens in the constructor, so that value is only set up once an instance has been
		// created.
		RegistroConstante.registrarConstante("ARQUIVO_VERSAO_EXPERADA", "0.0.1");
		config = new ConfigEleicao2014();
	}

	/**
	 * Validation runs before extraction, so a corrupt archive fails before any data is read. The
	 * catch logs the full exception but rethrows a plain Exception that carries only the message.
	 */
	public void execute(File arquivo) throws Exception {
		try {
			//validar os arquivos da entrega
			validarEntregaPrestacao(arquivo);
			EntregaPrestacaoInfo infoEntrega = retornaInfos(arquivo);
			
			//atribuir informacoes do prestador a classe
			prestadorInfo = infoEntrega.getPrestador();
		} catch (Exception ex) {
			Logger.getLogger(ValidadorArquivoPrestacao2014.class.getName()).log(Level.SEVERE, null, ex);
			throw new Exception(ex.getMessage());
		} 
	}

	@Override
	public void validarEntregaPrestacao(File arquivo) throws ArquivoException {
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		
		try {
			Assertion.assertion(!arquivo.exists(), 
			"Arquivo informado no existe.");
			
			zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString());
			ZipEntry zipEntry;
			List<ZipEntry> zipEntries = new ArrayList<ZipEntry>();
			// Starts at -1, so when the archive has no CRC file, the count check after the loop
			// can never match a list size, which is at least 0.
			int crcsValidados = -1;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				
				// The entry name is lowercased before this comparison only, so the CRC file
				// matches regardless of case, while the other names must match exactly.
				if (zipEntry.getName().toLowerCase().equals(config.getProperty("ARQUIVO_CRCS"))) {
					reader= new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1"))); 
					
					// Cada linha do arquivo de CRCs corresponde, em ordem, a uma entrada lida anteriormente.
					int index = 0;
					String linha = null;
					
					while ((linha = reader.readLine()) != null) {
						// The n-th CRC line is paired with the n-th entry collected so far. The
						// CRC file must therefore come after every entry it lists.
						ZipEntry entrada = zipEntries.get(index);
						
						long crc = entrada.getCrc();
						validarCrcObrigatorios(entrada.getCrc(), entrada.getName(), config.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());
						
						// Rebuilds the expected line as name, a tab, then the CRC as a decimal
						// number; an entry "in.fos" with CRC 12345 gives "in.fos\t12345". The line
						// is adjusted by corrigirErroNomeComiteFinanceiro before it is compared.
						String linhaCalculada = entrada.getName() + '\t' + String.valueOf(crc);
						linhaCalculada = corrigirErroNomeComiteFinanceiro(linhaCalculada);
						
						if (!linhaCalculada.equals(linha)) {
							throw new Sepel2Exception("Arquivo inconsistente. Contedo do arquivo no confere com o CRC.");
						}
						
						index++;
					}
					crcsValidados = index;
				} else if (zipEntry.getName().equals(config.getProperty("ARQUIVO_INFOS"))) {
					
					validarVersaoArquivoEntregaPrestacao(zipIn);
					zipEntries.add(zipEntry);
					
				} else if (zipEntry.getName().equals(config.getProperty("ARQUIVO_EXTRATO"))) {
					validarArquivoExtrato(zipIn);					
					zipEntries.add(zipEntry);
				} else {
					// Names ending in "/" are directory entries; they are left out so they need no
					// CRC line.
					if (!zipEntry.getName().endsWith("/")) {
						zipEntries.add(zipEntry);
					}
				}
			}
			// Fails when the CRC file is absent, or when entries read after it left the list
			// longer than the number of lines checked.
			if (crcsValidados != zipEntries.size()) {
				throw new Sepel2Exception("Arquivo inconsistente. Arquivo de CRCs ausente ou incompleto.");
			}
		} catch(FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch(IOException e) {
			throw new ArquivoException(e);
		}catch (Sepel2Exception | InvalidKeyException
				| NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
			// The reader wraps zipIn, so both close calls reach the same stream.
			try {
				if (zipIn != null) {
					zipIn.close();
				}
				if (reader != null) {
					reader.close();
				}
				
			} catch(IOException e) {
				throw new ArquivoException(e);
			}
		}
	}

	@Override
	public EntregaPrestacaoInfo retornaInfos(File arquivo) throws ArquivoException {
		Assertion.assertion(!arquivo.exists(), 
		"Arquivo informado n\u00c3\u00a3o existe.");
		
		EntregaPrestacaoInfo infoEntrega = null;
		
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		
		try {
			zipIn = new ZipCiphedInputStream(new FileInputStream(arquivo), config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString());
			ZipEntry zipEntry;
			
			EntregaPrestacaoInfo novaInfo = new EntregaPrestacaoInfo();
			
			// The version defaults to the registered constant and is replaced by the first field
			// of the first entry's first line, as long as that entry is not the qualifications
			// file.
			String versao = RegistroConstante.recuperarConstante("ARQUIVO_VERSAO_EXPERADA");
			boolean primeiraLinha = true;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
				// A new reader wraps the same archive stream for each entry; only the entry just
				// opened is read through it.
				if (zipEntry.getName().equals(config.getProperty("ARQUIVO_QUALIFICACOES"))) {
					
					String linha = null;
					int idx = 1;
					while ((linha = reader.readLine()) != null) {
						String [] valores = linha.split("\t");
						
						Assertion.assertion(valores.length > ConfigEleicao2014.CHAVES.length, 
								"Arquivo de entrega inv\u00e1lido. \n\n"
												+ "Motivo: \n"
												+ "\t" + "Quantidade de campos inv\u00c3\u00a1lido na linha"+ idx + ".");
						
						Properties props = new Properties();
						props.put("spce.versao", versao);
						
						// Fields are copied only up to the smaller of the two counts: a line with
						// 3 fields fills spce.prestador.tipo, nome and cnpj, plus spce.versao.
						int contador = ConfigEleicao2014.CHAVES.length > valores.length ? valores.length : ConfigEleicao2014.CHAVES.length; 								
						for (int i = 0; i < contador; i++) {
							props.put(ConfigEleicao2014.CHAVES[i], valores[i]);
						}
						
						if (idx == 1) {
							novaInfo.setPrestador(props);
						} else {
							novaInfo.adicionar(props);
						}
						idx++;
					}
					infoEntrega = novaInfo;
					// The loop stops once the qualifications file has been read, so entries after
					// it are never opened.
					break;
				}
				
				// That first line must split into exactly 14 tab-separated fields; only field 0,
				// the version, is kept.
				if (primeiraLinha) {
					String linha = reader.readLine();
					Assertion.assertion(StringUtils.isEmpty(linha), 
					"Arquivo de entrega inv\u00e1lido. \n\n"
									+ "Motivo: \n"
									+ "\t" + "Sem conte\u00c3\u00bado.");
						
					String campos [] = linha.split("\t");
					Assertion.assertion(campos.length != 14, 
					"Arquivo de entrega inv\u00e1lido. \n\n"
									+ "Motivo: \n"
									+ "\t" + "Quantidade de campos inv\u00c3\u00a1lido.");
					versao = campos[0];
					primeiraLinha = false;
				}
			}
			
			// Reached when the archive ended without a qualifications entry, because infoEntrega
			// is only set inside that branch.
			if (infoEntrega == null) {
				throw new ArquivoException("Arquivo de entrega inv\u00e1lido. \n\n"
									+ "Motivo: \n"
									+ "\t" + "Arquivo de qualifica\u00c3\u00a7\u00c3\u00a3o n\u00c3\u00a3o encontrado.");
			}
		} catch(FileNotFoundException e) {
			throw new ArquivoException(e);
		} catch(IOException e) {
			throw new ArquivoException(e);
		}catch (Sepel2Exception | InvalidKeyException
				| NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new ArquivoException(e);
		} finally {
			try {
				if (zipIn != null) {
					zipIn.close();
				}
				if (reader != null) {
					reader.close();
				}
				
			} catch(IOException e) {
				throw new ArquivoException(e);
			}
		}
		
		return infoEntrega;
	}

	/**
	 * Seven names, five taken from config and two written inline, which the parent class receives
	 * as the entries that must be present in the delivery.
	 */
	@Override
	protected List<String> getArquivosObrigatorios() {
		/*
		 *  Lista os arquivos obrigatórios da entrega.
		 */
		List<String> crcObrigatorios = new ArrayList<String>();
		crcObrigatorios.add(config.getProperty("ARQUIVO_INFOS").toString());
		crcObrigatorios.add(config.getProperty("ARQUIVO_QUALIFICACOES").toString());
		crcObrigatorios.add(config.getProperty("ARQUIVO_EXTRATO").toString());
		crcObrigatorios.add(config.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());
		crcObrigatorios.add("dump.EPC_ENTREGA_PRESTACAO");
		crcObrigatorios.add(config.getProperty("ARQUIVO_PESSOA").toString());
		crcObrigatorios.add("dump.EPC_ENDERECO");
		
		return crcObrigatorios;
	}
}
