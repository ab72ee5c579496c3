/*
 * Validates a CSV export request and prepares its SQL. validar checks in turn that the CsvPO, the
 * Prestador set by getInstance, its entrega de prestação and that entrega's id are all present.
 * Only then does it check the file name and, when SQL is given, put the entrega id into the SQL
 * text in place of the #NUMEROENTREGA# marker. getInstance must be called with the prestador
 * before validar, since the prestador lives on one shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.CsvPO;

/**
 * CSV - Valida a exportação de SQL para CSV.
 */

public final class ExportarCsvEspecificacao extends AbstractEspecificacao<CsvPO> {

    // -------------------------------------
    // INSTANCE
    // -------------------------------------

    /**
     * Código da regra.
     */
    private static final String CODIGO_REGRA = "SPCE.FASE1.CSV";

    /**
     * Mensagem da regra.
     */
    private static final String MSG_REGRA = "CSV - Valida a exportação de SQL para CSV.";

    private static ExportarCsvEspecificacao exportarCsvEspecificacao;

    private Prestador prestador;

    private ExportarCsvEspecificacao() {
    }
    
    // -------------------------------------
    // AS SPECIFICATION
    // -------------------------------------

    public static ExportarCsvEspecificacao getInstance(final Prestador prestador) {
	if (exportarCsvEspecificacao == null) {
	    exportarCsvEspecificacao = new ExportarCsvEspecificacao();
	}
	exportarCsvEspecificacao.prestador = prestador;

	return exportarCsvEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final CsvPO po) {
	this.resultadoValidacao = new ResultadoValidacaoImpl();

	// The && short-circuits, so when po is null the prestador is not checked and only the CsvPO
	// message is recorded.
	final boolean poPrestadorValido = validarObjetoObrigatorio(po, "CsvPO") && validarObjetoObrigatorio(prestador, "Prestador");
	
	if (poPrestadorValido && validarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação")
		&& validarObjetoObrigatorio(prestador.getEntregaPrestacao().getIdEntregaPrestacao(), "ID Entrega prestação")) {

	    // A missing file name is recorded, but it does not stop the SQL substitution below.
	    validarObjetoObrigatorio(po.getNomeArquivo(), "Nome do arquivo");
	    
	    if (validarObjetoObrigatorio(po.getSqlConsulta(), "SQL de consulta")) {
		final String idEntrega = prestador.getEntregaPrestacao().getIdEntregaPrestacao().toString();
		// replaceAll changes every occurrence and writes the result back into the po, so the
		// caller sees the edited SQL. For example, "... where id = #NUMEROENTREGA#" with id 42
		// becomes "... where id = 42".
		po.setSqlConsulta(po.getSqlConsulta().replaceAll("#NUMEROENTREGA#", idEntrega));
	    }
	}

	return this.resultadoValidacao;
    }

    // -------------------------------------
    // AS SPECIFICATION ABSTRACT METHODS
    // -------------------------------------

    public String getCodigo() {
	return ExportarCsvEspecificacao.CODIGO_REGRA;
    }

    public String getDescricao() {
	return ExportarCsvEspecificacao.MSG_REGRA;
    }
}
