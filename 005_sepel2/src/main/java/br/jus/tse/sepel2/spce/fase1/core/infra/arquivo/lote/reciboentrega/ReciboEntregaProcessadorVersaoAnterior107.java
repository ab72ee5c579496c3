/*
 * Reads TSEREP01 delivery-receipt files into ReciboEntregaDocumento objects by declaring their
 * fixed-width layout for the inherited LoteProcessador. Construction does all the setup: it names
 * the document and record classes, appends header, detail and footer fields in the order they sit
 * on the line, sets the 646-character line length and installs the base file and line validators.
 * After that, ler can be called on any file whose content follows the layout. main runs that path
 * over every .RECIBO file in the working directory, decoding each into a temporary copy first and
 * printing the result or the error.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiauteFormatadorEscritor;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataHoraSegundo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoLogico;
import br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils;
import br.jus.tse.sepel2.spce.fase1.utils.Codificador;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

/**
 * Produces the same ReciboEntregaDocumento, ReciboEntregaCabecalho and ReciboEntregaDetalhe types
 * as ReciboEntregaProcessador, with identical field names, widths and order, so code consuming the
 * parsed document does not depend on which of the two read it.
 */
public class ReciboEntregaProcessadorVersaoAnterior107
        extends
        LoteProcessador<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape, ReciboEntregaDocumento, LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape>, LoteValidadorArquivo, LoteValidadorLinha> {

    public ReciboEntregaProcessadorVersaoAnterior107() {
        // Registered by name from the class literal, so the string follows any rename of
        // ReciboEntregaDocumento.
        setNomeClasseDocumento(ReciboEntregaDocumento.class.getName());
        
        //Leitura do arquivo
        LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape> layout = new LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape>();
        layout.setNomeClasseCabecalho(ReciboEntregaCabecalho.class.getName());
        // The detail record is bound to the Detalhe2 slot, which is why its identifier field below
        // is LoteCampoIdentificadorDetalhe2.
        layout.setNomeClasseDetalhe2(ReciboEntregaDetalhe.class.getName());
        layout.setNomeClasseRodape(LoteDocumentoRodape.class.getName());
        
        //Cabecalho
        layout.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
        // dataTransmissao fills the Date property of ReciboEntregaCabecalho from a 14-character
        // day, month, year, hour, minute, second value.
        layout.adicionarCampoCabecalho(new LoteCampoDataHoraSegundo("dataTransmissao", "Data, hora e segundos da transmiss\u00c3\u00a3o", "Data, hora e segundos da transmiss\u00c3\u00a3o do arquivo a Justi\u00c3\u00a7a Eleitoral. M\u00c3\u00a1scara DDMMAAAAHHMMSS;"));
        // Read as a 12-digit integer field into the String property ipMaquinaTransmissao of
        // ReciboEntregaCabecalho.
        layout.adicionarCampoCabecalho(new LoteCampoInteiro(12, "ipMaquinaTransmissao", "IP da m\u00c3\u00a1quina", "IP que identifica a m\u00c3\u00a1quina de envio dos arquivos, exemplo: 'AAA.BBB.CCC.DDD'. M\u00c3\u00a1scara AAAABBBCCCDDD. Preencher com zeros \u00c3\u00a0 esquerda os blocos com menos de tr\u00c3\u00aas d\u00c3\u00adgitos;"));
        // The last argument is the fixed content '100'; versao has no field of its own in
        // ReciboEntregaCabecalho.
        layout.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Vers\u00c3\u00a3o do Leiaute", "Vers\u00c3\u00a3o do arquivo de doa\u00c3\u00a7\u00c3\u00b5es pela internet. Fixo '100'.", "100"));
        layout.adicionarCampoCabecalho(new LoteCampoAlfa(8, "nomeLeiaute", "Nome do Leiaute", "Nome do leiaute. Fixo 'TSEREP01'.", "TSEREP01"));
        // 12 + 3 + 8 + 608 = 631 explicit header columns plus the identifier and the 14-character
        // timestamp reach the 646 set below; any width change elsewhere in the header must be
        // offset here.
        layout.adicionarCampoCabecalho(new LoteCampoBranco(608));
        
        //Detalhe
        layout.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
        // Detail fields start here in column order; codigoMensagem takes two digits.
        layout.adicionarCampoDetalhe2(new LoteCampoInteiro(2, "codigoMensagem", "C\u00c3\u00b3digo da mensagem", "C\u00c3\u00b3digo da mensagem de retorno da transmiss\u00c3\u00a3o."));
        layout.adicionarCampoDetalhe2(new LoteCampoAlfa(32, "numeroProtocolo", "N\u00c3\u00bamero do protocolo", "N\u00c3\u00bamero do protocolo gerado na recep\u00c3\u00a7\u00c3\u00a3o do arquivo pelo TSE."));
        // Nineteen characters, of which ReciboEntregaDetalhe.getPrestador uses the first 12 to
        // look up the Prestador; a shorter value there would make that substring fail.
        layout.adicionarCampoDetalhe2(new LoteCampoAlfa(19, "numeroControle", "N\u00c3\u00bamero de controle da entrega presta\u00c3\u00a7\u00c3\u00a3o", "N\u00c3\u00bamero de controle da presta\u00c3\u00a7\u00c3\u00a3o de contas."));
        // Kept as ten characters in a String property, zero-padded on the left per the
        // description.
        layout.adicionarCampoDetalhe2(new LoteCampoAlfa(10, "crcArquivo", "CRC do arquivo transmitido", "Verifica\u00c3\u00a7\u00c3\u00a3o de redund\u00c3\u00a2ncia c\u00c3\u00adclica do arquivo. Preencher com zeros \u00c3\u00a0 esquerda."));
        // Up to ten digits, so the byte count can exceed the int range; it lands in a long
        // property.
        layout.adicionarCampoDetalhe2(new LoteCampoInteiro(10, "tamanhoArquivo", "Tamanho do arquivo", "Tamanho do arquivo transmitido em bytes. Preencher com zeros \u00c3\u00a0 esquerda."));
        // Single digit taking 1, 2 or 3 per the description, for the first partial, second partial
        // and final delivery.
        layout.adicionarCampoDetalhe2(new LoteCampoInteiro(1, "tipoEntrega", "Tipo da entrega presta\u00c3\u00a7\u00c3\u00a3o", "Tipo da entrega presta\u00c3\u00a7\u00c3\u00a3o: 1 - primeira parcial, 2 - segunda parcial e 3 - final."));
        // Logical field mapped to the boolean retificadora; S means true, N false.
        layout.adicionarCampoDetalhe2(new LoteCampoLogico("retificadora", "Retificadora", "Indica se \u00c3\u00a1 entrega presta\u00c3\u00a7\u00c3\u00a3o \u00c3\u00a9 retificadora: S - sim ou N - n\u00c3\u00a3o."));
        layout.adicionarCampoDetalhe2(new LoteCampoAlfa(500, "nomePrestador", "Nome do prestador", "Nome do prestador de contas. Preencher o restante com espa\u00c3\u00a7o em branco."));
        // 2 + 32 + 19 + 10 + 10 + 1 + 500 + 70 = 644, leaving two of the 646 columns for the
        // identifier and the S/N flag.
        layout.adicionarCampoDetalhe2(new LoteCampoAlfa(70, "nomeArquivo", "Nome do arquivo transmitido", "Nome do arquivo transmitido. Preencher o restante com espa\u00c3\u00a7o em branco."));
        
        //Rodape
        layout.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
        // The fixed content 000000001 limits a valid receipt to one detail record.
        layout.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de doa\u00c3\u00a7\u00c3\u00b5es", "Quantidade total de arquivos de presta\u00c3\u00a7\u00c3\u00a3o de contas transmitidos. Fixo em \u00e2\u0080\u009c000000001\u00e2\u0080\u009d.", "000000001"));
        // 9 + 636 = 645, leaving one column for the footer identifier.
        layout.adicionarCampoRodape(new LoteCampoBranco(636));
        
        // All three record types must add up to this width.
        layout.setTamanhoLinha(646);
        setLeiaute(layout);
        
        //Validador do arquivo e da linha
        setValidadorArquivo(new LoteValidadorArquivo());
        // Base validators are installed without receipt-specific rules.
        setValidadorLinha(new LoteValidadorLinha());

    }

    public static void main(String[] args) throws IOException, ArquivoLoteException {
        File dir = new File("./");
        
        //lista todos os arquivos com a extensao ".RECIBO" para a leitura
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Only names ending exactly in .RECIBO are read; matching is case-sensitive.
                return pathname.getName().endsWith(".RECIBO");
            }
        });
        
        // A single processor is reused for every file, and its layout is printed once up front.
        ReciboEntregaProcessadorVersaoAnterior107 reciboEntregaProcessador = new ReciboEntregaProcessadorVersaoAnterior107();
        //Imprime leiaute
        LoteLeiauteFormatadorEscritor.imprimir(reciboEntregaProcessador.getLeiaute(), System.out);
        
        for (File file : files) {
            // The try wraps each file separately, so one unreadable or malformed receipt does not
            // stop the others.
            try {
                
                //Decodifica o protocolo
                File arquivo = FileUtils.criarArquivoTemporario(file.getName() + ".decode", Codificador.decodeProtocolo(FileUtils.lerArquivoParaString(file)));
                
                // The decoded temporary file, not the original, is what gets parsed.
                ReciboEntregaDocumento ler = reciboEntregaProcessador.ler(arquivo);
                // Output is the temporary file followed by true or false.
                System.out.println(arquivo + " - " + ler.isValido());
                
                //Imprime erros de validação
                if (!ler.isValido()) {
                    // Validation messages are listed only when the document is invalid.
                    for (MensagemValidacao string : ler.getResultadoValidacao().getMensagens()) {
                        System.out.println(string);
                    }
                }
                
            } catch (Exception e) {
                // Any exception prints the original file name with ERRO, then the stack trace.
                System.out.println(file + " - ERRO");
                e.printStackTrace();
            }
            
        }
        
    }

}
