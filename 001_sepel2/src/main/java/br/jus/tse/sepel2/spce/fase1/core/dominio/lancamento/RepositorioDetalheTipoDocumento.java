/*
 * Declares persistence for the document details of expenses and receipts. It offers one insert per
 * concrete detail type, lookups of document types and models, and deletes keyed by the owning
 * Despesa or Receita. Every method declares RepositorioException. The inserts are not overloads
 * sharing one name, so the caller must choose the method that matches the detail's concrete class.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoContaAguaEnergia;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoCupomFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoDuplicata;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoFatura;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscalEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoOutro;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRPA;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRecibo;

import java.util.List;

public interface RepositorioDetalheTipoDocumento extends Repositorio {

    /**
     * Each insert accepts exactly one detail subclass. A new detail type needs its own matching
     * method here, and a caller holding only a general detail type has to branch on its class
     * first.
     */
    void inserirDetalheTipoDocumentoContaAguaEnergia(DetalheTipoDocumentoContaAguaEnergia detalheTipoDocumentoContaAguaEnergia) throws RepositorioException;

    void inserirDetalheTipoDocumentoCupomFiscal(DetalheTipoDocumentoCupomFiscal detalheTipoDocumentoCupomFiscal) throws RepositorioException;

    void inserirDetalheTipoDocumentoNotaFiscal(DetalheTipoDocumentoNotaFiscal detalheTipoDocumentoNotaFiscal) throws RepositorioException;

    void inserirDetalheTipoDocumentoNotaFiscalEletronica(DetalheTipoDocumentoNotaFiscalEletronica detalheTipoDocumentoNotaFiscalEletronica) throws RepositorioException;

    void inserirDetalheTipoDocumentoOutro(DetalheTipoDocumentoOutro detalheTipoDocumentoOutro) throws RepositorioException;

    void inserirDetalheTipoDocumentoRecibo(DetalheTipoDocumentoRecibo detalheTipoDocumentoRecibo) throws RepositorioException;

    void inserirDetalheTipoDocumentoRPA(DetalheTipoDocumentoRPA detalheTipoDocumentoRPA) throws RepositorioException;

    void inserirDetalheTipoDocumentoDuplicata(DetalheTipoDocumentoDuplicata detalheTipoDocumentoDuplicata) throws RepositorioException;

    void inserirDetalheTipoDocumentoFatura(DetalheTipoDocumentoFatura detalheTipoDocumentoFatura) throws RepositorioException;

    /**
     * Takes no filter argument, unlike the TipoBem lookup below.
     */
    List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException;

    List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException;

    /**
     * Shares the name of the method above, but returns TipoBem entries for the given TipoDocumento
     * rather than ModeloDocumento. Which list comes back depends on whether an argument is passed,
     * so check the return type when calling either one.
     */
    List<TipoBem> recuperarModeloDocumentos(TipoDocumento tipoDocumento) throws RepositorioException;

    /**
     * Deletion is keyed by the owning expense rather than by a detail object; the Receita variant
     * below works the same way for income entries.
     */
    void excluirDetalheTipoDocumentoDespesa(Despesa despesa) throws RepositorioException;

    void excluirDetalheTipoDocumentoReceita(Receita receita) throws RepositorioException;
}
