/*
 * Produces one demonstrativo in four forms for IRelatorio. Screen and printer both run a fresh
 * DemonstrativoRecursoArrecadadoAction with the caller's event, and the printer variant adds
 * TipoImpressao.PARA_IMPRESSORA. CSV export is handed whole to AplicacaoDemonstrativos.
 * exportarXLS is the only method that builds output itself: it fetches three XlsReceitasPO lists
 * from the same service, lays each out on its own sheet of an HSSFWorkbook with a header row and
 * one row per element, and writes the workbook to the file last.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.XlsReceitasPO;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados.DemonstrativoRecursoArrecadadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupCSVEnum;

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

public class RelatorioReceitaFinanceira implements IRelatorio {

    @Override
    public void visualizar(Prestador prestador, ActionEvent evt) throws Sepel2Exception {
        new DemonstrativoRecursoArrecadadoAction(prestador).actionPerformed(evt);
    }

    /**
     * Each call creates its own action, so a view and a later print share nothing.
     */
    @Override
    public void imprimir(Prestador prestador, ActionEvent evt) throws Sepel2Exception {
        new DemonstrativoRecursoArrecadadoAction(prestador, TipoImpressao.PARA_IMPRESSORA).actionPerformed(evt);
    }

    /**
     * Unlike the other demonstrativos here, this CSV is built from the prestador argument itself,
     * not from the session account.
     */
    @Override
    public void exportarCSV(File arquivo, Prestador prestador) throws Sepel2Exception {
        AplicacaoDemonstrativos ape = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
        ape.exportarCsvReceitas(arquivo, prestador);
    }

    /**
     * Builds an Excel 97-2003 (.xls) workbook through Apache POI HSSF with three sheets, created
     * in tab order. Each sheet's header row and its data loop must list columns in the same order,
     * because the loop places cells by a running coluna counter and not by name. Adding a column
     * means changing both.
     */
    @Override
    public void exportarXLS(File arquivo, Prestador prestador) throws Sepel2Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet1 = wb.createSheet("ReceitasFinanceiras");
        HSSFSheet sheet2 = wb.createSheet("DoadoresFinanciamentoColetivo");
        HSSFSheet sheet3 = wb.createSheet("DoadoresOriginarios");

        AplicacaoDemonstrativos ape = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);

        // All three lists are fetched before anything touches the disk, so a failing service call
        // throws before the target file is opened or truncated.
        List<XlsReceitasPO> exportarXlsReceitas = ape.exportarXlsReceitas(prestador);
        List<XlsReceitasPO> exportarXlsReceitasDetalhamentoColetivo = ape.exportarXlsReceitasDetalhamentoColetivo(prestador);
        List<XlsReceitasPO> exportarXlsReceitasDetalhamentoOutros = ape.exportarXlsReceitasDetalhamentoOutros(prestador);

        // row0 is reused for the header of each sheet, and linha is reset to 1 before each loop.
        // Every sheet therefore starts its data right under its own header, at row index 1.
        HSSFRow row0 = null;
        int linha = 0;

        // First sheet: 18 header columns, index 0 to 17, matched one to one by the getters in the
        // loop below. This sheet has no DETALHE numbering.
        row0 = sheet1.createRow(0);
        row0.createCell(0).setCellValue("DATA_DA_RECEITA");
        row0.createCell(1).setCellValue("NUMERO_REGISTRO");
        row0.createCell(2).setCellValue("NUMERO_RECIBO_ELEITORAL");
        row0.createCell(3).setCellValue("TITULO_CONTA_DRD");
        row0.createCell(4).setCellValue("NOME_DO_DOADOR");
        row0.createCell(5).setCellValue("NUMEROCPFCNPJ");
        row0.createCell(6).setCellValue("GENERO");
        row0.createCell(7).setCellValue("RACA");
        row0.createCell(8).setCellValue("VALOR_RECEITA");
        row0.createCell(9).setCellValue("ESPECIE_RECURSO");
        row0.createCell(10).setCellValue("ORIGEM_RECURSO");
        row0.createCell(11).setCellValue("NUMERO_BANCO");
        row0.createCell(12).setCellValue("NUMERO_AGENCIA");
        row0.createCell(13).setCellValue("DV_AGENCIA");
        row0.createCell(14).setCellValue("NUMERO_CONTA_BANCARIA");
        row0.createCell(15).setCellValue("DV_CONTA_BANCARIA");
        row0.createCell(16).setCellValue("NUMERO_DOCUMENTO");
        row0.createCell(17).setCellValue("ARQUIVO_ANEXADO");

        linha = 1;
        for (XlsReceitasPO xls : exportarXlsReceitas) {
            // Row indices follow list order: the first element lands on row 1 and the tenth on row
            // 10. An HSSF sheet holds at most 65,536 rows, so at most 65,535 elements fit under
            // the header.
            Row row = sheet1.createRow(linha++);

            int coluna = 0;
            row.createCell(coluna++).setCellValue(xls.getDataDaReceita());
            row.createCell(coluna++).setCellValue(xls.getNumeroRegistro());
            row.createCell(coluna++).setCellValue(xls.getNumeroReciboEleitoral());
            row.createCell(coluna++).setCellValue(xls.getTituloContaDrd());
            row.createCell(coluna++).setCellValue(xls.getNomeDoDoador());
            row.createCell(coluna++).setCellValue(xls.getNumeroCpfCnpj());
            row.createCell(coluna++).setCellValue(xls.getGenero());
            row.createCell(coluna++).setCellValue(xls.getRaca());
            row.createCell(coluna++).setCellValue(xls.getValorReceita());
            row.createCell(coluna++).setCellValue(xls.getEspecieRecurso());
            row.createCell(coluna++).setCellValue(xls.getOrigemRecurso());
            row.createCell(coluna++).setCellValue(xls.getNumeroBanco());
            row.createCell(coluna++).setCellValue(xls.getNumeroAgencia());
            row.createCell(coluna++).setCellValue(xls.getDvAgencia());
            row.createCell(coluna++).setCellValue(xls.getNumeroContaBancaria());
            row.createCell(coluna++).setCellValue(xls.getDvContaBancaria());
            row.createCell(coluna++).setCellValue(xls.getNumeroDocumento());
            row.createCell(coluna++).setCellValue(xls.getArquivoAnexado());
        }

        // The second sheet has 14 columns and adds TAXA_DE_ADMINISTRACAO, DETALHE and the *_FCC
        // columns, filled from getters in the same order in the loop below.
        row0 = sheet2.createRow(0);
        row0.createCell(0).setCellValue("DATA_DA_RECEITA");
        row0.createCell(1).setCellValue("NUMERO_REGISTRO");
        row0.createCell(2).setCellValue("NUMERO_RECIBO_ELEITORAL");
        row0.createCell(3).setCellValue("TITULO_CONTA_DRD");
        row0.createCell(4).setCellValue("NOME_DO_DOADOR");
        row0.createCell(5).setCellValue("NUMEROCPFCNPJ");
        row0.createCell(6).setCellValue("VALOR_RECEITA");
        row0.createCell(7).setCellValue("TAXA_DE_ADMINISTRACAO");
        row0.createCell(8).setCellValue("ESPECIE_RECURSO");
        row0.createCell(9).setCellValue("DETALHE");
        row0.createCell(10).setCellValue("NOME_DO_DOADOR_FCC");
        row0.createCell(11).setCellValue("CPF_CNPJ_DOADOR_FCC");
        row0.createCell(12).setCellValue("VALOR_DOADOR_FCC");
        row0.createCell(13).setCellValue("ESPECIE_RECURSO_FCC");

        linha = 1;
        // numera os detalhes de cada receita como "item/total", reiniciando ao fim de cada grupo
        int itemDetalhe = 1;
        for (XlsReceitasPO xls : exportarXlsReceitasDetalhamentoColetivo) {
            Row row = sheet2.createRow(linha++);

            int coluna = 0;
            row.createCell(coluna++).setCellValue(xls.getDataDaReceita());
            row.createCell(coluna++).setCellValue(xls.getNumeroRegistro());
            row.createCell(coluna++).setCellValue(xls.getNumeroReciboEleitoral());
            row.createCell(coluna++).setCellValue(xls.getTituloContaDrd());
            row.createCell(coluna++).setCellValue(xls.getNomeDoDoador());
            row.createCell(coluna++).setCellValue(xls.getNumeroCpfCnpj());
            row.createCell(coluna++).setCellValue(xls.getValorReceita());
            row.createCell(coluna++).setCellValue(xls.getTaxaDeAdministracao());
            row.createCell(coluna++).setCellValue(xls.getEspecieRecurso());
            // The counter takes each row's getDetalhe() as its group's size and never checks which
            // receita a row belongs to, so the list must deliver each group's rows together. With
            // totals of 3 then 2, DETALHE reads 1/3, 2/3, 3/3, 1/2, 2/2. A total of 1 or 0 gives
            // 1/1 or 1/0 and resets at once.
            Long totalDetalhe = xls.getDetalhe();
            String detalhe = itemDetalhe + "/" + totalDetalhe;
            // Comparing the Long unboxes it, so a null getDetalhe() builds the text above but then
            // throws NullPointerException here.
            if (itemDetalhe < totalDetalhe) {
                itemDetalhe++;
            } else {
                itemDetalhe = 1;
            }
            row.createCell(coluna++).setCellValue(detalhe);
            row.createCell(coluna++).setCellValue(xls.getNomeDoDoadorFcc());
            row.createCell(coluna++).setCellValue(xls.getCpfCnpjDoadorFcc());
            row.createCell(coluna++).setCellValue(xls.getValorDoadorFcc());
            row.createCell(coluna++).setCellValue(xls.getEspecieRecursoFcc());
        }

        // The third sheet follows the same pattern with 12 columns. It has no
        // TAXA_DE_ADMINISTRACAO and ends in three originário columns instead of the FCC ones.
        row0 = sheet3.createRow(0);
        row0.createCell(0).setCellValue("DATA_DA_RECEITA");
        row0.createCell(1).setCellValue("NUMERO_REGISTRO");
        row0.createCell(2).setCellValue("NUMERO_RECIBO_ELEITORAL");
        row0.createCell(3).setCellValue("TITULO_CONTA_DRD");
        row0.createCell(4).setCellValue("NOME_DO_DOADOR");
        row0.createCell(5).setCellValue("NUMEROCPFCNPJ");
        row0.createCell(6).setCellValue("VALOR_RECEITA");
        row0.createCell(7).setCellValue("ESPECIE_RECURSO");
        row0.createCell(8).setCellValue("DETALHE");
        row0.createCell(9).setCellValue("NOME_DO_DOADOR_ORIGINARIO");
        row0.createCell(10).setCellValue("CPF_CNPJ_DOADOR_ORIGINARIO");
        row0.createCell(11).setCellValue("VALOR_DOADOR");

        linha = 1;
        // itemDetalhe must restart at 1 here, because the previous loop may have ended inside a
        // group whose total did not match its row count.
        itemDetalhe = 1;
        for (XlsReceitasPO xls : exportarXlsReceitasDetalhamentoOutros) {
            Row row = sheet3.createRow(linha++);

            int coluna = 0;
            row.createCell(coluna++).setCellValue(xls.getDataDaReceita());
            row.createCell(coluna++).setCellValue(xls.getNumeroRegistro());
            row.createCell(coluna++).setCellValue(xls.getNumeroReciboEleitoral());
            row.createCell(coluna++).setCellValue(xls.getTituloContaDrd());
            row.createCell(coluna++).setCellValue(xls.getNomeDoDoador());
            row.createCell(coluna++).setCellValue(xls.getNumeroCpfCnpj());
            row.createCell(coluna++).setCellValue(xls.getValorReceita());
            row.createCell(coluna++).setCellValue(xls.getEspecieRecurso());

            // Uses the same item/total numbering as the second sheet, with the same reliance on
            // grouped rows and a non-null getDetalhe().
            Long totalDetalhe = xls.getDetalhe();
            String detalhe = itemDetalhe + "/" + totalDetalhe;
            if (itemDetalhe < totalDetalhe) {
                itemDetalhe++;
            } else {
                itemDetalhe = 1;
            }
            row.createCell(coluna++).setCellValue(detalhe);
            row.createCell(coluna++).setCellValue(xls.getNomeDoDoadorOriginario());
            row.createCell(coluna++).setCellValue(xls.getCpfCnpjDoadorOriginario());
            row.createCell(coluna++).setCellValue(xls.getValorDoador());
        }

        // try-with-resources closes the stream whether or not write succeeds. Only at this point
        // is the file created or truncated.
        try (FileOutputStream stream = new FileOutputStream(arquivo)) {
            wb.write(stream);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(RelatorioDespesasEfetuadas.class.getName()).log(Level.SEVERE, null, ex);
            throw new Sepel2Exception(ex);
        } catch (IOException ex) {
            Logger.getLogger(RelatorioDespesasEfetuadas.class.getName()).log(Level.SEVERE, null, ex);
            throw new Sepel2Exception(ex);
        }
    }

    @Override
    public String getTitulo() {
        return TipoPopupCSVEnum.RECEITAS_FINANCEIRAS.getTitulo();
    }
}
