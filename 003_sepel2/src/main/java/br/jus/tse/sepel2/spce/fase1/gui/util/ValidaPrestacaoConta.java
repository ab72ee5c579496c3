/*
 * Prepares an accounts-delivery package for import and removes the files it leaves beside it. load
 * first asks ZipEntregaPrestacaoUtils for the package version and returns the file unchanged for
 * the ATUAL format. Otherwise getPrestacaoZip extracts the package into bancodados/importacao/temp
 * and picks the inner EPC*.zip, ZipUtil2 unzips that, and load returns its path with EPC swapped
 * for H2. removeFiles derives five sibling file names from an HSH-prefixed name and deletes them.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.arquivo.util.ZipUtils;
import br.jus.tse.sepel2.spce.valida.prestacao.model.TipoArquivoEntrega;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class ValidaPrestacaoConta {

    private static final String BARRA = "/";
    private static final String EXTENSAO_HSH = ".hsh";
    private static final String EXTENSAO_ZIP_HSH = ".zip.hsh";
    private static final String EXTENSAO_INFO = ".info";
    private static final String EXTENSAO_ZIP = ".zip";
    private static final String PREFIXO_ARQUIVO_EXTERNO = "HSH";
    private static final String PREFIXO_ARQUIVO_H2 = "H2";
    private static final String PREFIXO_ARQUIVO_INTERNO = "EPC";
    private static final String REMOVENDO = "Removendo ";
    protected static final String NR_CANDI = "NR_CANDI";
    protected static final String NR_CONTROLE = "NR_CONTROLE";
    protected static final String NR_PARTIDO = "NR_PARTIDO";
    protected static final String PREST_CONTAS_COMPLEM = "PREST_CONTAS_COMPLEM";
    protected static final String PREST_CONTAS_RETIF = "PREST_CONTAS_RETIF";
    protected static final String QUALIFICACAO = "QUALIFICACAO";
    protected static final String SG_UE = "SG_UE";
    protected static final String TIPO_ENTREGA = "TIPO_ENTREGA";
    protected static final String TITULO_ELEITOR = "TITULO_ELEITOR";
    protected static final String CABECALHO = "CABECALHO";
    protected static final String CD_ORGAO = "CD_ORGAO";
    protected static final String CNPJ = "CNPJ";
    protected static final String CPF_CANDI = "CPF_CANDI";
    private static final String ERRO_VIOLACAO_PRESTACAO_CONTA = "O arquivo da prestação de contas sofreu alteração após sua geração do SPCE fase 1.";

    private final Logger log = Logger.getLogger(ValidaPrestacaoConta.class);
    @SuppressWarnings("unused")
    protected InfoLoader infoLoader;

    public File load(File arquivoZip, String nomeArquivoHSH) throws IOException, ParserConfigurationException, SAXException, Sepel2RuntimeException, Exception {
        
        /**
         * Validar o tipo de arquivo da prestação de contas; o formato atual é usado diretamente.
         */
        try{
            // Any exception thrown by the version check is reported as the tampering message
            // followed by the underlying message.
            TipoArquivoEntrega tipoArquivo = ZipEntregaPrestacaoUtils.verificarVersaoArquivo(arquivoZip);
            if(tipoArquivo == TipoArquivoEntrega.ATUAL)
                return arquivoZip;
        }catch(Exception e){
            throw new Sepel2RuntimeException(ERRO_VIOLACAO_PRESTACAO_CONTA + "\n" + e.getMessage());
        }
        
        
        /**
         * Descompactar o arquivo raiz
         */
        String nomeArquivoEPC = nomeArquivoHSH.replaceAll(PREFIXO_ARQUIVO_EXTERNO, PREFIXO_ARQUIVO_INTERNO);
        File prestacaoZip = getPrestacaoZip(arquivoZip, nomeArquivoEPC);
        ZipUtil2 zipUtil = new ZipUtil2();
        zipUtil.unzip(prestacaoZip.getAbsolutePath());
        
        // Every EPC in the absolute path is replaced by H2, e.g. .../temp/EPC1.zip becomes
        // .../temp/H21.zip; the returned file is not checked for existence here.
        return new File(prestacaoZip.getAbsolutePath().replaceAll(PREFIXO_ARQUIVO_INTERNO, PREFIXO_ARQUIVO_H2));
        

    }

    private File getPrestacaoZip(File arquivo, String nomeArquivo) throws Sepel2RuntimeException, Exception{
        // The paths are relative, so they resolve against the process working directory; mkdir
        // creates only the last level, so bancodados must already exist.
        File dirImportacao = new File("bancodados/importacao");
        if(!dirImportacao.exists()){
            dirImportacao.mkdir();
        }
        File dirImportacaoTemp = new File("bancodados/importacao/temp");
        // Leftovers from an earlier import are deleted before extraction, so the filter below sees
        // only this package's entries.
        if(dirImportacaoTemp.exists()){
            ZipUtils.deletarArquivosDoDiretorio(dirImportacaoTemp.getAbsolutePath());
        }else{
            dirImportacaoTemp.mkdir();
        }
        
        ZipUtils.descompactar(arquivo.getAbsolutePath(), dirImportacaoTemp.getAbsolutePath());
        File[] lista = dirImportacaoTemp.listFiles(new FilenameFilter() {
            
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(PREFIXO_ARQUIVO_INTERNO) &&
                        name.endsWith(EXTENSAO_ZIP);
            }
        });
        // A package with no EPC*.zip inside lacks the expected layout and is reported as tampered.
        // If several files match, the first one listFiles returns is used, and File does not
        // specify that order.
        if(lista.length == 0){
            throw new Sepel2RuntimeException(ERRO_VIOLACAO_PRESTACAO_CONTA + " Arquivo não localizado");
        }
        File epcZipFile = lista[0];
        return epcZipFile;
    }
    
    public void removeFiles(File arquivoZip, String nomeArquivo) {
        // Names come from string replacement on the HSH name, e.g. HSH1.zip in dir gives
        // dir/EPC1.zip, EPC1.info, EPC1.hsh, H21.zip and EPC1.zip.hsh.
        String diretorio = arquivoZip.getParent() + BARRA;
        String nomeArquivoInterno = nomeArquivo.replaceAll(PREFIXO_ARQUIVO_EXTERNO, PREFIXO_ARQUIVO_INTERNO);
        
        String nomeZIP = diretorio + nomeArquivoInterno;
        String nomeINFO = diretorio + nomeArquivoInterno.replaceAll(EXTENSAO_ZIP, EXTENSAO_INFO);
        String nomeHSH = diretorio + nomeArquivoInterno.replaceAll(EXTENSAO_ZIP, EXTENSAO_HSH);
        String nomeH2 = diretorio + nomeArquivoInterno.replaceAll(PREFIXO_ARQUIVO_INTERNO, PREFIXO_ARQUIVO_H2);
        String nomeZipHsh = diretorio + nomeArquivoInterno.replaceAll(EXTENSAO_ZIP, EXTENSAO_ZIP_HSH);

        log.info(REMOVENDO + nomeZIP);
        File arquivoZIP = new File(nomeZIP);
        // File.delete returns false instead of throwing when a file is missing, and each result is
        // ignored, so absent files are skipped silently.
        arquivoZIP.delete();

        log.info(REMOVENDO + nomeINFO);
        File arquivoInfo = new File(nomeINFO);
        arquivoInfo.delete();

        log.info(REMOVENDO + nomeHSH);
        File arquivoHSH = new File(nomeHSH);
        arquivoHSH.delete();

        log.info(REMOVENDO + nomeH2);
        File arquivoH2 = new File(nomeH2);
        arquivoH2.delete();
        
        log.info(REMOVENDO + nomeZipHsh);
        File arquivoEPC = new File(nomeZipHsh);
        arquivoEPC.delete();

    }
}
