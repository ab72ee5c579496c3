/*
 * Reads a fixed-length file of header, credit, donor and trailer records into an ArquivoDoacao,
 * collecting every problem as a message instead of stopping at the first one. The File and
 * file-name entry points check the name first. The private ler then installs an error handler that
 * turns BeanIO record errors into messages and attaches each donor to the most recent credit. It
 * then checks donor and credit counts, allowed codes and the header's layout values. Any message,
 * or a file with no credit at all, ends in ArquivoFCCInvalidoException carrying the full list;
 * otherwise the built object is returned.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo;

import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.ArquivoDoacao;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Cabecalho;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.CreditoDoacao;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Doador;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Rodape;
import br.jus.tse.sepel2.spce.core.infra.lang.ArquivoFCCInvalidoException;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.beanio.BeanReader;
import org.beanio.BeanReaderErrorHandlerSupport;
import org.beanio.InvalidRecordException;
import org.beanio.StreamFactory;
import org.beanio.UnexpectedRecordException;
import org.beanio.UnidentifiedRecordException;
import org.beanio.builder.StreamBuilder;
import org.beanio.stream.fixedlength.FixedLengthRecordParserFactory;

public class LeitorArquivoFinanciamentoColetivo {
	
	private static final String PREFIXO = "ATSEFCC";
	private static final String EXTENSAO = "FCC";
	/**
	 * Appears only in error messages, and its 28 characters match the length validarNomeFCC
	 * demands.
	 */
	private static final String PADRAO_ARQUIVO = "ATSEFCCNNNAAAAMMDDSSSSSS.FCC";

	private StreamFactory factory = StreamFactory.newInstance();
	private StreamBuilder builder = new StreamBuilder("financiamento")
	        .format("fixedlength")
	        .parser(new FixedLengthRecordParserFactory())
	        .resourceBundle("messages_financiamento_coletivo")
	        .readOnly()
	        .addRecord(Cabecalho.class)
	        .addRecord(CreditoDoacao.class)
	        .addRecord(Doador.class)
	        .addRecord(Rodape.class);
	 
	public LeitorArquivoFinanciamentoColetivo() {
	    this.factory.define(builder);
	}
	 
	/**
	 * There is no file name here, so validarNomeFCC is skipped for this entry point.
	 */
	public ArquivoDoacao ler(Reader reader) {
	    return ler(factory.createReader("financiamento", reader));
	}
	
	public ArquivoDoacao ler(String fileName) {
	    return ler(new File(fileName));
	}
	
	public ArquivoDoacao ler(File file) {
		// Runs before the file is opened, so a bad name throws before anything is read.
		validarNomeFCC(file.getName());
	    return ler(factory.createReader("financiamento", file));
	}
	
	@SuppressWarnings("unchecked")
	private ArquivoDoacao ler(BeanReader in) {
	    List<String> rejects = new ArrayList<String>();
	    ArquivoDoacao arquivo = new ArquivoDoacao();
	    
	    try {
	        // Each handler method records messages and returns instead of rethrowing, so reading
	        // goes on with the next record and the single exception at the end can report every
	        // problem.
	        in.setErrorHandler(new BeanReaderErrorHandlerSupport() {
	            @SuppressWarnings("rawtypes")
				@Override
	            public void invalidRecord(InvalidRecordException ex) throws Exception {
	            	
	            	// When there are field errors, each error of each field becomes one message.
	            	// "filler" errors get only the text and a period, contaBancaria and dataDoacao
	            	// get fixed texts, and any other field gets the text followed by its name, so
	            	// error E on cpf gives "E: cpf". When there are no field errors, only the
	            	// first record-level error is kept.
	            	if(ex.getRecordContext().getFieldErrors() != null && !ex.getRecordContext().getFieldErrors().isEmpty()){
	            		for(String campo : ex.getRecordContext().getFieldErrors().keySet()){
		                	for(String fieldError : ex.getRecordContext().getFieldErrors().get(campo)){
		                		if(!campo.equals("filler")){
		                			if(campo.equals("contaBancaria")){
		                				rejects.add("O campo Conta Bancária deve ser preenchido apenas com valores Numéricos.");
			                		}
		                			else if (campo.equals("dataDoacao")){
		                				rejects.add("O campo Data da Doação é inválido.");
		                			}
		                			else{
		                				rejects.add(fieldError + ": " + campo);
		                			}
		                		}
		                		else{
		                			rejects.add(fieldError + ".");
		                		}
		                	}
		                }
	            	}
	            	else {
	            		rejects.add((ex.getRecordContext().getRecordErrors().iterator().next()));
	            	}
	            }
	            
	            @Override
	            public void unexpectedRecord(UnexpectedRecordException ex) throws Exception {
	            	rejects.addAll(ex.getRecordContext().getRecordErrors());
	            }
	            
	            @Override
	            public void unidentifiedRecord(UnidentifiedRecordException ex) throws Exception {
	            	rejects.addAll(ex.getRecordContext().getRecordErrors());
	            }
	        });
	        
	        Object record = null;
	        // Holds the most recent credit record, and each donor record is attached to it; a
	        // donor read before any credit is not stored.
	        CreditoDoacao atual = null;
	        
	        while ((record = in.read()) != null) {
	        	
	            if (record instanceof Cabecalho){
	            	arquivo.setCabecalho((Cabecalho)record);
	            }
	            else if(record instanceof CreditoDoacao){
	            	atual = (CreditoDoacao)record;
	            	arquivo.getCreditos().add(atual);
	            }
	            else if(record instanceof Doador){
	            	if(atual != null){
	            		atual.getDoadores().add((Doador) record);
	            	}
	            }
	            else if (record instanceof Rodape){
	            	arquivo.setRodape((Rodape)record);
	            }
	        }
	        
	        if(arquivo != null){
	        	// For each credit, a message is added if it has no donors or if its donor count
	        	// differs from totalDoadores (for example, 3 declared but 2 donor lines). Then
	        	// especieRecurso must be 01 or 19, and each donor's meioPagamento must be one of
	        	// the listed codes.
	        	for(CreditoDoacao cd : arquivo.getCreditos()){
	        		if(cd.getDoadores().isEmpty()){
	        			rejects.add("Nenhuma doação foi informada no arquivo.");
	        		}else if(cd.getDoadores().size() != cd.getTotalDoadores().intValue()){
	        			rejects.add("Total de doadores no arquivo diferente do total de doadores individuais informados no detalhe 1 do arquivo.");
	        		}
	        		
	        		//Validar Selecoes
	        		validarDominio(rejects, "Espécie do Recurso", cd.getEspecieRecurso(), "01", "19");
	        		
	        		for(Doador doador : cd.getDoadores()){
	        			validarDominio(rejects, "Meio de pagamento", doador.getMeioPagamento(), "00", "01", "04", "06", "07", "08", "19");
	        		}
	        	}
	        }
	        
	        // These layout checks run only when a header was read, and the expected values equal
	        // the Cabecalho field defaults.
	        if(arquivo.getCabecalho() != null && !arquivo.getCabecalho().getVersaoLayout().equals("100")){
	        	rejects.add("Versão do layout do arquivo informado diferente do esperado: 100");
	        }
	        
	        if(arquivo.getCabecalho() != null && !arquivo.getCabecalho().getNomeLayout().equals("ATSEFCC")){
	        	rejects.add("Layout do arquivo informado diferente do esperado: ATSEFCC");
	        }
	        
	        // The trailer counts credit records, not donors: 2 credit lines need totalDoacoes 2,
	        // whatever the number of donors.
	        if(arquivo.getRodape() != null && (arquivo.getRodape().getTotalDoacoes().intValue() != arquivo.getCreditos().size())){
	        	rejects.add("Total de doações no arquivo diferente do total de doações informado no trailer do arquivo.");
	        }
	    	
	    } finally {
	        in.close();
	    }
	    
	    // Thrown after close; a file with no credit record fails even when no message was
	    // collected.
	    if(arquivo.getCreditos().isEmpty() || !rejects.isEmpty())
			throw new ArquivoFCCInvalidoException("Arquivo inválido", rejects);
	    
	    return arquivo;
	}
	
	/**
	 * Returns at the first exact match. Otherwise it lists the allowed values: for 01 and 19 the
	 * text builds up as "01,19," and cutting at the last comma leaves "01,19". Callers must pass
	 * at least one allowed value for that cut to work.
	 */
	private void validarDominio(List<String> rejects, String nomeCampo, String valorCampo, String... valoresPossiveis){
		String valoresPermitidos = "";
		for(String s : valoresPossiveis){
    		if(valorCampo.equals(s)){
    			return;
    		}
    		
    		valoresPermitidos += s + ",";
    	}
		
		rejects.add(nomeCampo + " inválido. Somente os seguintes valores são permitidos: " + valoresPermitidos.substring(0, valoresPermitidos.lastIndexOf(",")));
	}
	
	/**
	 * Collects every naming problem before throwing: length 28, prefix ATSEFCC in any case, only
	 * digits between the prefix and the first dot, and an FCC ending in any case. For example,
	 * "ATSEFCC1234567890123456X.FCC" has the right length, prefix and ending but fails the digit
	 * check on "1234567890123456X"; isDigits also rejects an empty part.
	 */
	private void validarNomeFCC (final String fileName) {
		List<String> reject = new ArrayList<String>();
		
		if(fileName.length() != 28){
			reject.add("O nome do arquivo não está de acordo com o layout: " + PADRAO_ARQUIVO);
		}
		
		if(!fileName.toUpperCase().startsWith(PREFIXO)){
			reject.add("O prefixo do arquivo não está de acordo com o layout: " + PADRAO_ARQUIVO);
		}else{
			if(fileName.indexOf(".") != -1){
				String digits = fileName.substring(PREFIXO.length(), fileName.indexOf("."));
				
				if(!NumberUtils.isDigits(digits)){
					reject.add("O nome do arquivo não está de acordo com o layout: " + PADRAO_ARQUIVO);
				}
			}
		}
		
		if(!fileName.toUpperCase().endsWith(EXTENSAO)){
			reject.add("A extensão do arquivo é diferente do layout.");
		}
		
		if(!reject.isEmpty()){
			throw new ArquivoFCCInvalidoException("Arquivo inválido", reject);
		}
	}
}
