/*
 * Writes an ArquivoDoacao as a fixed-length flat file with BeanIO. The constructor registers one
 * write-only stream named "financiamento" that holds the four record layouts. Each public overload
 * opens a BeanWriter on that stream for its target and passes it to the private method. That
 * method writes the header, then each credit followed at once by its donors, then the trailer. It
 * closes the writer whether or not a write fails.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo;

import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.ArquivoDoacao;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Cabecalho;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.CreditoDoacao;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Doador;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Rodape;

import java.io.File;
import java.io.Writer;

import org.beanio.BeanWriter;
import org.beanio.StreamFactory;
import org.beanio.builder.StreamBuilder;
import org.beanio.stream.fixedlength.FixedLengthRecordParserFactory;

public class EscritorArquivoFinanciamentoColetivo {
    private StreamFactory factory = StreamFactory.newInstance();
    private StreamBuilder builder = new StreamBuilder("financiamento")
        .format("fixedlength")
        .parser(new FixedLengthRecordParserFactory()).writeOnly()
        .addRecord(Cabecalho.class)
        .addRecord(CreditoDoacao.class)
        .addRecord(Doador.class)
        .addRecord(Rodape.class);
 
    public EscritorArquivoFinanciamentoColetivo() {
        // Must run before any createWriter call, because those calls look the stream up by the
        // name "financiamento".
        this.factory.define(builder);
    }
 
    public void escrever(ArquivoDoacao bean, Writer writer) {
        escrever(bean, factory.createWriter("financiamento", writer));
    }
 
    public void escrever(ArquivoDoacao bean, String fileName) {
        escrever(bean, factory.createWriter("financiamento", new File(fileName)));
    }
    
    public void escrever(ArquivoDoacao bean, File file) {
    	escrever(bean, factory.createWriter("financiamento", file));
	}
 
	/**
	 * The write order follows the record order values: the header is 1, credits and donors share 2
	 * so they can interleave, and the trailer is 3.
	 */
	private void escrever(ArquivoDoacao bean, BeanWriter out) {
        try {
        	out.write(bean.getCabecalho());
        	
        	for(CreditoDoacao cred : bean.getCreditos()){
        		out.write(cred);
        		
        		for(Doador dd : cred.getDoadores()){
        			out.write(dd);
        		}
        	}
        	
        	out.write(bean.getRodape());
        	
        } finally {
            out.close();
        }
    }
}
