/*
 * Exposes the accountability statements (demonstrativos) and CSV exports to callers as a Spring
 * bean. Nearly every method opens a read-only Spring transaction and returns whatever
 * ServicoDemonstrativos builds for the given prestador. The exceptions are the delivery receipt,
 * built from a file, and the electoral-unit lookup, served by RepositorioUe. The CSV exports pass
 * the service a constant from ConsultasCSVConstates alongside the output file and prestador, and
 * return the service's long result unchanged. Several methods here call a service method with a
 * different name, so searching by this class's method name alone will not find the service side.
 * No state is kept beyond the two injected components.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioUe;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.exportacao.csv.ConsultasCSVConstates;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name aplicacaoDemonstrativos; any lookup by that name depends on this
 * exact string.
 */
@Service("aplicacaoDemonstrativos")
public class AplicacaoDemonstrativos {

	/**
	 * Componentes de domínio
	 */
	@Autowired
	private RepositorioUe repositorioUe;

	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	/**
	 * Statements are only read and assembled, so each call runs in a read-only transaction, with
	 * the flag passed to the transaction manager as a hint.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoReceitasDespesas calcularDemonstrativoReceitasDespesas(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas calcularDemonstrativoDespesasEfetuadas(final Prestador prestador)
			throws RepositorioException {

		return servicoDemonstrativos.calcularDemonstrativoDespesasEfetuadas(prestador);
	}

	/**
	 * The diverse-expenses variant returns the same DemonstrativoDespesasEfetuadas type as the
	 * full expense statement but is built by a separate service method.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoRecursosArrecadados calcularDemonstrativoRecursosArrecadados(final Prestador prestador)
			throws RepositorioException {

		return servicoDemonstrativos.calcularDemonstrativoRecursosArrecadados(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoQualificacao gerarDemonstrativoQualificacao(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoQualificacao(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoRecursosEstimados gerarDemonstrativoRecursosEstimados(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoRecursosEstimados(prestador);
	}

	/**
	 * The RONI variant returns the same DemonstrativoRecursosArrecadados type as
	 * calcularDemonstrativoRecursosArrecadados but comes from its own service method.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoRecursosArrecadados gerarDemonstrativoRecursosArrecadadosRONI(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoRecursosArrecadadosRONI(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDeclaracaoSobraBemPermanente gerarDemonstrativoDeclaracaoSobraBemPermanente(
			final Prestador prestador) throws RepositorioException {
		// The service method is named gerarDeclaracaoSobraBemPermanente, without the Demonstrativo
		// prefix this method has.
		return servicoDemonstrativos.gerarDeclaracaoSobraBemPermanente(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoResultadoComercializacaoBensEventos gerarResultadoComercializacaoBensEventos(
			final Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.gerarResultadoComercializacaoBensEventos(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDespesasEfetuadasNaoPagas(final Prestador prestador)
			throws RepositorioException {
		// The service method for unpaid expenses is gerarDemonstrativoDespesasENaoPagas, not a
		// name matching this method.
		return servicoDemonstrativos.gerarDemonstrativoDespesasENaoPagas(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesasEfetuadas gerarDespesasPagasAposEleicao(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDespesasPagasAposEleicao(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDoacaoReferenteComercializacao gerarDoacaoReferenteComercializacao(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDoacaoReferenteComercializacao(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoDespesaDoacaoTerceiro gerarDemonstrativoDespesasDoacaoTerceiros(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoDespesasDoacaoTerceiros(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoConciliacaoBancaria gerarDemonstrativoConciliacaoBancaria(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoConciliacaoBancaria(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoMovimentacaoRecurso gerarFundoCaixa(final Prestador prestador) throws RepositorioException {
		// The service method behind gerarFundoCaixa is gerarDemonstrativoFundoCaixa; it shares the
		// DemonstrativoMovimentacaoRecurso type with the transfer-between-accounts statement.
		return servicoDemonstrativos.gerarDemonstrativoFundoCaixa(prestador);
	}

	@Transactional(readOnly = true)
	public DemonstrativoMovimentacaoRecurso gerarDemonstrativoTransferenciaEntreContas(final Prestador prestador)
			throws RepositorioException {
		return servicoDemonstrativos.gerarDemonstrativoTransferenciaEntreContas(prestador);
	}

	/**
	 * Unlike the other statements, the delivery receipt is built from a file, not a prestador, and
	 * this is the only method here that also declares ArquivoLoteException.
	 */
	@Transactional(readOnly = true)
	public DemonstrativoReciboEntrega gerarDemonstrativoReciboEntrega(final File arquivo) throws RepositorioException,
			ArquivoLoteException {

		return servicoDemonstrativos.gerarDemonstrativoReciboEntrega(arquivo);
	}

	@Transactional(readOnly = true)
	public long exportarCsvDepesasEfetuadas(final File file, Prestador prestador) throws RepositorioException {
		// Each export passes the string form of a ConsultasCSVConstates constant to the service,
		// so changing that constant's toString changes what the service receives. The service
		// method here is exportarCsvDepesas.
		return servicoDemonstrativos.exportarCsvDepesas(file, ConsultasCSVConstates.DESPESAS.toString(), prestador);
	}

	@Transactional(readOnly = true)
	public long exportarCsvDepesasNaoPagas(final File file, Prestador prestador) throws RepositorioException {
		// The unpaid-expenses export uses the DESPESAS_NAO_PAGAS constant with its own service
		// method, separate from the full expense export above.
		return servicoDemonstrativos.exportarCsvDespesasNaoPagas(file,
				ConsultasCSVConstates.DESPESAS_NAO_PAGAS.toString(), prestador);
	}

	@Transactional(readOnly = true)
	public long exportarCsvReceitas(final File file, Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos.exportarCsvReceitas(file, ConsultasCSVConstates.RECEITAS.toString(), prestador);
	}

	@Transactional(readOnly = true)
	public long exportarCsvFundoCaixa(final File file, Prestador prestador) throws RepositorioException {
		return servicoDemonstrativos
				.exportarCsvFundoCaixa(file, ConsultasCSVConstates.FUNDOCAIXA.toString(), prestador);
	}

	@Transactional(readOnly = true)
	public long exportarCsvDoacaoTerceiro(final File file, Prestador prestador) throws RepositorioException {
		// The third-party donation export pairs the DESPESAS_DOACOES_TERCEIROS constant with
		// exportarCsvDoacaoTerceiro.
		return servicoDemonstrativos.exportarCsvDoacaoTerceiro(file,
				ConsultasCSVConstates.DESPESAS_DOACOES_TERCEIROS.toString(), prestador);
	}

	/**
	 * Gera o EXTRATO DE PRESTAÇÃO DE CONTAS
	 */
	@Transactional(readOnly = true)
	public DemonstrativoExtratoPrestacaoContas gerarExtatroPrestacao(final Prestador prestador)
			throws RepositorioException {

		// The service method keeps the same spelling, gerarExtatroPrestacao, so searches must use
		// that form.
		return servicoDemonstrativos.gerarExtatroPrestacao(prestador);

	}

	/**
	 * Recuperar UE por código
	 */
	@Transactional
	public Ue recuperarUE(final String codigo) {

		// The electoral-unit code string is used directly as the repository id.
		return this.repositorioUe.recuperarPorId(codigo);
	}

}
