/*
 * Exposes the report typed DESPESAS_EFETUADAS through IRelatorio. Viewing and printing run a
 * DemonstrativoDespesaEfetuadaAction, and CSV export goes to AplicacaoDemonstrativos. Unlike its
 * sibling classes, this one builds an XLS workbook itself. For that, it fetches two lists from the
 * service for the session's current account, expense items and payments, and writes each to its
 * own sheet under a fixed header row. Cells are filled by position, so in each sheet the header
 * labels and the getter calls must stay in the same order.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.XlsDespesaPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupCSVEnum;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;

public class RelatorioDespesasEfetuadas implements IRelatorio {
    
    @Override
    public void visualizar(Prestador prestador, ActionEvent evt) throws Sepel2Exception {
        new DemonstrativoDespesaEfetuadaAction(prestador, TipoImpressao.PARA_VISUALIZACAO, TipoRelatorioEnum.DESPESAS_EFETUADAS).actionPerformed(evt);
    }
    
    @Override
    public void imprimir(Prestador prestador, ActionEvent evt) throws Sepel2Exception {
        new DemonstrativoDespesaEfetuadaAction(prestador, TipoImpressao.PARA_IMPRESSORA, TipoRelatorioEnum.DESPESAS_EFETUADAS).actionPerformed(evt);
    }
    
    @Override
    public void exportarCSV(final File arquivo, final Prestador prestador) throws Sepel2Exception {
        AplicacaoDemonstrativos ape = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
        ape.exportarCsvDepesasEfetuadas(arquivo, PrestadorSession.getPrestadorContaAtual());
    }
    
    @Override
    public void exportarXLS(File arquivo, Prestador prestador) throws Sepel2Exception {
        
        // The whole workbook is built in memory in the binary .xls (HSSF) format, and the target
        // file is opened only at the end. If anything fails while the sheets are filled, arquivo
        // is left untouched.
        HSSFWorkbook wb = new HSSFWorkbook();
        
        //Creating the relevant work sheets
        HSSFSheet sheet1 = wb.createSheet("DescriçãoDasDespesas");
        // The first sheet receives the item rows and the second the payment rows; sheet names must
        // be unique within a workbook.
        HSSFSheet sheet2 = wb.createSheet("Pagamentos");
        
        AplicacaoDemonstrativos ape = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
        // Both lists are fetched for the session's current account, not for the prestador
        // argument, before any row is written. An empty list yields a sheet holding only its
        // header row.
        List<XlsDespesaPO> exportarXlsDespesasEfetuadasItems = ape.exportarXlsDespesasEfetuadasItems(PrestadorSession.getPrestadorContaAtual());
        List<XlsDespesaPO> exportarXlsDespesasEfetuadasPagamentos = ape.exportarXlsDespesasEfetuadasPagamentos(PrestadorSession.getPrestadorContaAtual());
        
        // Items header: 16 labels in columns 0 to 15, in the order the loop below writes the
        // getters.
        HSSFRow row0 = sheet1.createRow(0);
        row0.createCell(0).setCellValue("DATA_DA_DESPESA");
        row0.createCell(1).setCellValue("TIPO_DESPESA");
        row0.createCell(2).setCellValue("CPF_CNPJ_FORNECEDOR");
        row0.createCell(3).setCellValue("NOME_DO_FORNECEDOR");
        row0.createCell(4).setCellValue("NR_OAB");
        row0.createCell(5).setCellValue("NR_CRC");
        row0.createCell(6).setCellValue("ESPECIE_DOCUMENTO");
        row0.createCell(7).setCellValue("NUMERO_DOCUMENTO_COMPROVANTE");
        row0.createCell(8).setCellValue("DESCRICAO");
        row0.createCell(9).setCellValue("PLACA");
        row0.createCell(10).setCellValue("QUANTIDADE");
        row0.createCell(11).setCellValue("VALOR_UNITARIO");
        row0.createCell(12).setCellValue("VALOR_ITEM_DESPESA");
        row0.createCell(13).setCellValue("VALOR_DESPESA");
        row0.createCell(14).setCellValue("NUMERO_REGISTRO");
        row0.createCell(15).setCellValue("ARQUIVO_ANEXADO");
        
        
        
        
        // Counting starts at 1 because row 0 holds the header, so the element at index k goes to
        // row k+1. For example, the third item (k=2) goes to row 3.
        int linha=1;
        for (XlsDespesaPO xls : exportarXlsDespesasEfetuadasItems) {
            Row row = sheet1.createRow(linha++);
            
            // coluna is post-incremented on every cell, so the sixteen calls fill columns 0 to 15.
            // Adding or removing a getter shifts every later value away from its header.
            int coluna=0;
            row.createCell(coluna++).setCellValue(xls.getDataDaDespesa());
            row.createCell(coluna++).setCellValue(xls.getTipoDespesa());
            row.createCell(coluna++).setCellValue(xls.getCpfCnpjFornecedor());
            row.createCell(coluna++).setCellValue(xls.getNomeDoFornecedor());
            row.createCell(coluna++).setCellValue(xls.getNrOab());
            row.createCell(coluna++).setCellValue(xls.getNrCrc());
            row.createCell(coluna++).setCellValue(xls.getEspecieDocumento());
            row.createCell(coluna++).setCellValue(xls.getNumeroDocumentoComprovante());
            row.createCell(coluna++).setCellValue(xls.getDescricao());
            row.createCell(coluna++).setCellValue(xls.getPlaca());
            row.createCell(coluna++).setCellValue(xls.getQuantidade());
            row.createCell(coluna++).setCellValue(xls.getValorUnitario());
            row.createCell(coluna++).setCellValue(xls.getValorItemDespesa());
            row.createCell(coluna++).setCellValue(xls.getValorDespesa());
            row.createCell(coluna++).setCellValue(xls.getNumeroRegistro());
            row.createCell(coluna++).setCellValue(xls.getArquivoAnexado());
        }
        
        // row0 is reused for the payments header, which has 18 columns (0 to 17). It keeps the
        // first four labels but drops NR_OAB, NR_CRC, PLACA, QUANTIDADE, VALOR_UNITARIO and
        // VALOR_ITEM_DESPESA, so one label can sit at different indices in the two sheets.
        // VALOR_DESPESA, for example, is column 13 on the items sheet and column 7 here.
        row0 = sheet2.createRow(0);
        row0.createCell(0).setCellValue("DATA_DA_DESPESA");
        row0.createCell(1).setCellValue("TIPO_DESPESA");
        row0.createCell(2).setCellValue("CPF_CNPJ_FORNECEDOR");
        row0.createCell(3).setCellValue("NOME_DO_FORNECEDOR");
        row0.createCell(4).setCellValue("ESPECIE_DOCUMENTO");
        row0.createCell(5).setCellValue("NUMERO_DOCUMENTO_COMPROVANTE");
        row0.createCell(6).setCellValue("DESCRICAO");
        row0.createCell(7).setCellValue("VALOR_DESPESA");
        row0.createCell(8).setCellValue("NUMERO_REGISTRO");
        row0.createCell(9).setCellValue("DATA_PAGAMENTO");
        row0.createCell(10).setCellValue("VALOR_PAGO");
        row0.createCell(11).setCellValue("ORIGEM_RECURSO");
        row0.createCell(12).setCellValue("FORMA_PAGAMENTO");
        row0.createCell(13).setCellValue("NUMERO_BANCO");
        row0.createCell(14).setCellValue("NUMERO_AGENCIA");
        row0.createCell(15).setCellValue("NUMERO_CONTA_BANCARIA");
        row0.createCell(16).setCellValue("NUMERO_DOCUMENTO_PAGAMENTO");
        row0.createCell(17).setCellValue("ARQUIVO_ANEXADO");
        
        // The row counter restarts below the second sheet's own header.
        linha=1;
        for (XlsDespesaPO xls : exportarXlsDespesasEfetuadasPagamentos) {
            Row row = sheet2.createRow(linha++);
            
            
            // Eighteen post-incremented cells fill columns 0 to 17, in the same order as this
            // sheet's header.
            int coluna=0;
            
            row.createCell(coluna++).setCellValue(xls.getDataDaDespesa());
            row.createCell(coluna++).setCellValue(xls.getTipoDespesa());
            row.createCell(coluna++).setCellValue(xls.getCpfCnpjFornecedor());
            row.createCell(coluna++).setCellValue(xls.getNomeDoFornecedor());
            row.createCell(coluna++).setCellValue(xls.getEspecieDocumento());
            row.createCell(coluna++).setCellValue(xls.getNumeroDocumentoComprovante());
            row.createCell(coluna++).setCellValue(xls.getDescricao());
            row.createCell(coluna++).setCellValue(xls.getValorDespesa());
            row.createCell(coluna++).setCellValue(xls.getNumeroRegistro());
            row.createCell(coluna++).setCellValue(xls.getDataPagamento());
            row.createCell(coluna++).setCellValue(xls.getValorPago());
            row.createCell(coluna++).setCellValue(xls.getOrigemRecurso());
            row.createCell(coluna++).setCellValue(xls.getFormaPagamento());
            row.createCell(coluna++).setCellValue(xls.getNumeroBanco());
            row.createCell(coluna++).setCellValue(xls.getNumeroAgencia());
            row.createCell(coluna++).setCellValue(xls.getNumeroContaBancaria());
            row.createCell(coluna++).setCellValue(xls.getNumeroDocumentoPagamento());
            row.createCell(coluna++).setCellValue(xls.getArquivoAnexado());            
        }
        
        // FileOutputStream creates arquivo or truncates an existing one. try-with-resources closes
        // the stream whether or not the write succeeds.
        try (FileOutputStream stream = new FileOutputStream(arquivo)) {
            wb.write(stream);
        } catch (FileNotFoundException ex) {
            // FileNotFoundException, a subclass of IOException, is raised when the path cannot be
            // opened for writing, for example when its directory does not exist. Both handlers log
            // at SEVERE with no message and rethrow the error wrapped in Sepel2Exception, so
            // callers see only that checked type.
            Logger.getLogger(RelatorioDespesasEfetuadas.class.getName()).log(Level.SEVERE, null, ex);
            throw new Sepel2Exception(ex);
        } catch (IOException ex) {
            // Any other I/O failure during the write takes the same log-and-wrap path.
            Logger.getLogger(RelatorioDespesasEfetuadas.class.getName()).log(Level.SEVERE, null, ex);
            throw new Sepel2Exception(ex);
        }
        
    }
    
    @Override
    public String getTitulo() {
        // The title is read from the DESPESAS_EFETUADAS entry of TipoPopupCSVEnum.
        return TipoPopupCSVEnum.DESPESAS_EFETUADAS.getTitulo();
    }
}
