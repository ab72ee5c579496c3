/*
 * Exposes report ("demonstrativo") generation and CSV/XLS export operations as a Spring service,
 * wrapping each call in a transaction. Nearly every method takes a Prestador, opens a read-only
 * transaction and hands the argument unchanged to ServicoDemonstrativos, returning its result as
 * is. The only choice made here is which ConsultasCSVConstantes entry names the query for each CSV
 * export. Two members break the pattern: the receipt method works from a File rather than a
 * Prestador, and the UE lookup goes to RepositorioUe in a transaction that is not marked
 * read-only. The class keeps no state between calls beyond its two injected collaborators, so its
 * methods need no particular call order.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.exportacao.csv.ConsultasCSVConstantes;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoCarreata;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.ResultadoDespesasCombustivelSemanal;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.XlsDespesaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.XlsReceitasPO;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The explicit bean name lets callers look this service up by name, so renaming the class does not
 * change that lookup key.
 */
@Service("aplicacaoDemonstrativos")
public class AplicacaoDemonstrativos {

	/**
	 * Used only by recuperarUE; every other method goes through servicoDemonstrativos.
	 */
	@Autowired
	private RepositorioUe repositorioUe;

	/**
	 * Receives the Prestador, File or query key from each public method and does all of the report
	 * and export work.
	 */
	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	/**
	 * Like the other annotated methods, the transaction only applies when the call comes through
	 * the Spring proxy, not when the method is called from inside this class. It is one of two
	 * methods that also pass nomeVersaoSistema through.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesas(
			final Prestador prestador, final String nomeVersaoSistema)
			throws RepositorioException {
		return servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(
				prestador, nomeVersaoSistema);
	}

	/**
	 * The result has the same type as the despesas reports below, so callers must tell the results
	 * apart by which method produced them, not by type.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas calcularDemonstrativoDevolucoes(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.calcularDemonstrativoDevolucoes(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas calcularDemonstrativoDespesasEfetuadas(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.calcularDemonstrativoDespesasEfetuadas(
				prestador);
	}

	/**
	 * The result type differs from the other despesas methods, which return
	 * DemonstrativoDespesasEfetuadas.
	 */
	@Transactional(readOnly = true)
	public ResultadoDespesasCombustivelSemanal calcularDemonstrativoDespesasCombustivelSemanal(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.calcularDemonstrativoDespesasCombustivelSemanal(prestador);
	}

	/**
	 * This and the next three methods return DemonstrativoDespesasEfetuadas for different subsets,
	 * each chosen by the service method it calls.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasAdvogados(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDespesasAdvogados(
				prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasContador(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDespesasContador(
				prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasGeradorEnergia(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDespesasGeradorEnergia(
				prestador);
	}

	/**
	 * Shares its return type with gerarDemonstrativoRecursosArrecadadosRONI; only the delegated
	 * service method differs.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoRecursosArrecadados calcularDemonstrativoRecursosArrecadados(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.calcularDemonstrativoRecursosArrecadados(prestador);
	}

	/**
	 * Delegates to the service method of the same name.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoQualificacao gerarDemonstrativoQualificacao(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoQualificacao(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoRecursosEstimados gerarDemonstrativoRecursosEstimados(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoRecursosEstimados(prestador);
	}

	/**
	 * Same result type as calcularDemonstrativoRecursosArrecadados, so a caller receives the same
	 * structure with different content.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoRecursosArrecadados gerarDemonstrativoRecursosArrecadadosRONI(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoRecursosArrecadadosRONI(prestador);
	}

	/**
	 * The service method it calls is named gerarDeclaracaoSobraBemPermanente, without the
	 * Demonstrativo prefix, so a search for the public name will not find the delegate.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoDeclaracaoSobraBemPermanente gerarDemonstrativoDeclaracaoSobraBemPermanente(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDeclaracaoSobraBemPermanente(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoResultadoComercializacaoBensEventos gerarResultadoComercializacaoBensEventos(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarResultadoComercializacaoBensEventos(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoResultadoComercializacaoCarreata gerarResultadoComercializacaoCarreata(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarResultadoComercializacaoCarreata(prestador);
	}

	/**
	 * Delegates to gerarDemonstrativoDespesasENaoPagas, whose name differs from this method's
	 * name; keep both in mind when renaming either one.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDespesasEfetuadasNaoPagas(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoDespesasENaoPagas(prestador);
	}

	/**
	 * Shares DemonstrativoDespesasEfetuadas with the other despesas reports; the delegate selects
	 * the rows.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDespesasPagasAposEleicao(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoDespesasPagasAposEleicao(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDoacaoReferenteComercializacao gerarDoacaoReferenteComercializacao(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoDoacaoReferenteComercializacao(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesaDoacaoTerceiro gerarDemonstrativoDespesasDoacaoTerceiros(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoDespesasDoacaoTerceiros(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoReceitasFinanciamentoColetivo gerarDemonstrativoReceitasFinanciamentoColetivo(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoReceitasFinanciamentoColetivo(prestador);
	}

	/**
	 * Plain delegation; no extra argument beyond the Prestador.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoConciliacaoBancaria gerarDemonstrativoConciliacaoBancaria(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoConciliacaoBancaria(prestador);
	}

	/**
	 * The public name drops the Demonstrativo prefix that the delegate
	 * gerarDemonstrativoFundoCaixa carries. Its result type is shared with the transfer report
	 * below.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoMovimentacaoRecurso gerarFundoCaixa(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoFundoCaixa(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoMovimentacaoRecurso gerarDemonstrativoTransferenciaEntreContas(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.gerarDemonstrativoTransferenciaEntreContas(prestador);
	}

	/**
	 * The only report built from a file instead of a Prestador, and the only one that can also
	 * raise ArquivoLoteException from the service.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoReciboEntrega gerarDemonstrativoReciboEntrega(
			final File arquivo) throws RepositorioException,
			ArquivoLoteException {
		return servicoDemonstrativos.gerarDemonstrativoReciboEntrega(arquivo);
	}

	/**
	 * Writes to the given file through the service and returns the service's long value unchanged.
	 * The string form of ConsultasCSVConstantes.DESPESAS tells the service which query to export.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvDepesasEfetuadas(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDepesas(file,
				ConsultasCSVConstantes.DESPESAS.toString(), prestador);
	}

	/**
	 * Returns rows in memory rather than writing a file; this and the next method differ only in
	 * the service call.
	 */
	@Transactional(readOnly = true)
	public List<XlsDespesaPO> exportarXlsDespesasEfetuadasItems(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarXlsDespesasItens(prestador);
	}

	/**
	 * Same row type as the items export, filled by a different service method.
	 */
	@Transactional(readOnly = true)
	public List<XlsDespesaPO> exportarXlsDespesasEfetuadasPagamentos(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarXlsDespesasPagamentos(prestador);
	}

	/**
	 * Each CSV export pairs a dedicated service method with its own constant; the key must match
	 * the service method it is passed to.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvDepesasAdvogados(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDepesasAdvogados(file,
				ConsultasCSVConstantes.DESPESAS_ADVOGADOS.toString(), prestador);
	}

	@Transactional(readOnly = true)
	public long exportarCsvDepesasGeradorEnergia(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDepesasGeradorEnergia(file,
				ConsultasCSVConstantes.DESPESAS_GERADOR_ENERGIA.toString(),
				prestador);
	}

	@Transactional(readOnly = true)
	public long exportarCsvDepesasContador(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDepesasContador(file,
				ConsultasCSVConstantes.DESPESAS_CONTADOR.toString(), prestador);
	}

	/**
	 * Uses DEVOLUCOES as the query key with the matching service method exportarCsvDevolucoes.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvDevolucoes(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDevolucoes(file,
				ConsultasCSVConstantes.DEVOLUCOES.toString(), prestador);
	}

	/**
	 * Delegates to exportarCsvDespesasNaoPagas, spelled differently from this method's name.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvDepesasNaoPagas(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDespesasNaoPagas(file,
				ConsultasCSVConstantes.DESPESAS_NAO_PAGAS.toString(), prestador);
	}

	/**
	 * Shares exportarCsvReceitas with exportarCsvReceitasColetivo. For example, this call passes
	 * RECEITAS and that one passes RECEITAS_COLETIVO, so the key string alone decides which data
	 * goes into the file.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvReceitas(final File file, final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.exportarCsvReceitas(file,
				ConsultasCSVConstantes.RECEITAS.toString(), prestador);
	}

	/**
	 * Returns XlsReceitasPO rows; the two detail exports below use the same row type.
	 */
	@Transactional(readOnly = true)
	public List<XlsReceitasPO> exportarXlsReceitas(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.exportarXlsReceitas(prestador);
	}

	/**
	 * Collective-financing detail rows, same structure as exportarXlsReceitas.
	 */
	@Transactional(readOnly = true)
	public List<XlsReceitasPO> exportarXlsReceitasDetalhamentoColetivo(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.exportarXlsReceitasDetalhamentoColetivo(prestador);
	}

	@Transactional(readOnly = true)
	public List<XlsReceitasPO> exportarXlsReceitasDetalhamentoOutros(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.exportarXlsReceitasDetalhamentoOutros(prestador);
	}

	/**
	 * Reuses the general receitas export with a different key, so changes to exportarCsvReceitas
	 * in the service affect both exports.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvReceitasColetivo(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvReceitas(file,
				ConsultasCSVConstantes.RECEITAS_COLETIVO.toString(), prestador);
	}

	/**
	 * The key is FUNDOCAIXA, passed to the dedicated fund-box export.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvFundoCaixa(final File file, final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.exportarCsvFundoCaixa(file,
				ConsultasCSVConstantes.FUNDOCAIXA.toString(), prestador);
	}

	/**
	 * The query key is DESPESAS_DOACOES_TERCEIROS, paired with exportarCsvDoacaoTerceiro.
	 */
	@Transactional(readOnly = true)
	public long exportarCsvDoacaoTerceiro(final File file,
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvDoacaoTerceiro(file,
				ConsultasCSVConstantes.DESPESAS_DOACOES_TERCEIROS.toString(),
				prestador);
	}

	/**
	 * Passes nomeVersaoSistema along with the Prestador, like
	 * calcularDemonstrativoReceitasDespesas. The name spelling matches the delegate exactly.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoExtratoPrestacaoContas gerarExtatroPrestacao(
			final Prestador prestador, final String nomeVersaoSistema)
			throws RepositorioException {
		return servicoDemonstrativos.gerarExtatroPrestacao(prestador,
				nomeVersaoSistema);
	}

	/**
	 * Unlike the rest, this transaction is not marked read-only and declares no
	 * RepositorioException. The result is whatever recuperarPorId returns for the code.
	 */
	@Transactional
	public Ue recuperarUE(final String codigo) {
		return repositorioUe.recuperarPorId(codigo);
	}

	/**
	 * Takes no input and delegates to listarTodasDRD, so it returns the full DRD list rather than
	 * one filtered by Prestador.
	 */
	@Transactional(readOnly = true)
	public List<DRD> listarDRD() throws RepositorioException {
		return servicoDemonstrativos.listarTodasDRD();
	}
}
