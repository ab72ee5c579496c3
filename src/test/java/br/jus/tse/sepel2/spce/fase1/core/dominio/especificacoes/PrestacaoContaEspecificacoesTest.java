/*
 * Runs the CSV export and bank reconciliation specifications directly on plain domain objects,
 * with no database. Each specification is obtained through getInstance for a candidate built by
 * the candidato helper, whose delivery id and delivery type drive the results.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.especificacoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes.ConciliacaoBancariaParaParcialEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.CsvPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.ExportarCsvEspecificacao;

import org.junit.Test;

/**
 * Regras da prestação de contas que não dependem do banco de dados:
 * exportação dos relatórios em CSV e conciliação bancária em entrega parcial.
 */
public class PrestacaoContaEspecificacoesTest {

	/**
	 * The entrega id 15 is the value that the CSV test expects to be written into the SQL.
	 */
	private PessoaCandidato candidato(TipoEntregaEnum tipoEntrega) {
		EntregaPrestacao entrega = new EntregaPrestacao();
		entrega.setIdEntregaPrestacao(15L);
		entrega.setTipoEntrega(tipoEntrega);
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setEntregaPrestacao(entrega);
		return candidato;
	}

	@Test
	public void exportacaoCsvFiltraPelaEntregaDoPrestador() {
		// The query ends with the CsvPO.SEQUENCIAL_ENTREGA placeholder rather than with a literal
		// id.
		CsvPO po = new CsvPO("/tmp/despesas.csv", "SELECT * FROM EPC_DESPESA WHERE SQ_ENTREGA_PRESTACAO = " + CsvPO.SEQUENCIAL_ENTREGA);

		ResultadoValidacao resultado = ExportarCsvEspecificacao.getInstance(candidato(TipoEntregaEnum.FINAL)).validar(po);

		assertTrue(resultado.isValido());
		// Validation rewrites the query held by the same CsvPO, replacing the placeholder with 15,
		// the prestador's entrega id.
		assertEquals("SELECT * FROM EPC_DESPESA WHERE SQ_ENTREGA_PRESTACAO = 15", po.getSqlConsulta());
	}

	@Test
	public void exportacaoCsvExigeNomeDoArquivo() {
		// A null file name must make validation fail, whatever the query is.
		CsvPO po = new CsvPO(null, "SELECT 1");

		assertFalse(ExportarCsvEspecificacao.getInstance(candidato(TipoEntregaEnum.FINAL)).validar(po).isValido());
	}

	@Test
	public void conciliacaoEmEntregaParcialPedeConfirmacao() {
		ResultadoValidacao parcial = ConciliacaoBancariaParaParcialEspecificacao
				.getInstance(candidato(TipoEntregaEnum.PRIMEIRA_PARCIAL)).validar(new ConciliacaoBancaria());
		assertEquals(1, parcial.getMensagensCampoConfirmativas().size());

		ResultadoValidacao entregaFinal = ConciliacaoBancariaParaParcialEspecificacao
				.getInstance(candidato(TipoEntregaEnum.FINAL)).validar(new ConciliacaoBancaria());
		assertTrue(entregaFinal.getMensagensCampoConfirmativas().isEmpty());
	}
}
