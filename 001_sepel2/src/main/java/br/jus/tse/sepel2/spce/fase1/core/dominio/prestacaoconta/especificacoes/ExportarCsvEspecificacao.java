/*
 * Checks a CsvPO before it is exported and rewrites its SQL so that each #NUMEROENTREGA#
 * placeholder becomes the id of the prestador's current delivery. Like the other specifications,
 * getInstance returns one shared static instance and stores the given prestador on it for the next
 * validar call. Validation changes csvPO as a side effect when the SQL is present.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.CsvPO;

public final class ExportarCsvEspecificacao extends AbstractEspecificacao<CsvPO> {

	private static final long serialVersionUID = 1655885826916751347L;
	
	private static final String CODIGO_REGRA = "SPCE.FASE1.CSV";

	private static final String MSG_REGRA = "CSV - Valida a exportação de SQL para CSV.";
	
	private static ExportarCsvEspecificacao exportarCsvEspecificacao; // NOSONAR

	private Prestador prestador;
	
	/**
	 * Construtor privado, ver o metodo getInstance(...)
	 */		
	private ExportarCsvEspecificacao() {

	}

	/**
	 * Instanciar a esta Especificacao.
	 * 
	 * @return Especificacao
	 */
	public static ExportarCsvEspecificacao getInstance(Prestador prestador) {

		if (exportarCsvEspecificacao == null) {
			exportarCsvEspecificacao = new ExportarCsvEspecificacao();
		}
		exportarCsvEspecificacao.prestador = prestador;

		return exportarCsvEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(CsvPO csvPO) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		// Short-circuit order matters: prestador.getEntregaPrestacao() is reached only when both
		// csvPO and prestador are present.
		if (validarObjetoObrigatorio(csvPO, "CsvPO") && validarObjetoObrigatorio(prestador, "Prestador")) {
			if (validarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação") && 
					validarObjetoObrigatorio(prestador.getEntregaPrestacao().getIdEntregaPrestacao(), "ID Entrega prestação")) {
 
				// A missing file name only adds a message; it does not stop the SQL substitution
				// below.
				validarObjetoObrigatorio(csvPO.getNomeArquivo(), "Nome do arquivo");
				if (validarObjetoObrigatorio(csvPO.getSqlConsulta(), "SQL de consulta")) {
					String cod = prestador.getEntregaPrestacao().getIdEntregaPrestacao().toString();
					// replaceAll takes a regex, but this pattern has no special characters, so
					// every literal occurrence is replaced. For example, "WHERE id =
					// #NUMEROENTREGA#" with id 42 becomes "WHERE id = 42".
					csvPO.setSqlConsulta(csvPO.getSqlConsulta().replaceAll("#NUMEROENTREGA#", cod));
				}
			}
		}
		return resultadoValidacao;
	}
	
	public String getCodigo() {
		return CODIGO_REGRA;
	}

	public String getDescricao() {
		return MSG_REGRA;
	}	
}
