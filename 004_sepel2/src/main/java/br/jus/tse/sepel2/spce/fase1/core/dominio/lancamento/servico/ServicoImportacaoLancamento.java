/*
 * Imports a file of internet donations as revenue entries (Receita) for a Prestador. The public
 * entry point reads the file with LancamentoProcessador, then resolves the destination bank
 * account from the header before walking the detail lines, because each entry's resource detail
 * points at that account. Errors are gathered in one ResultadoValidacao: header problems abort the
 * import through an exception, while a failure on one detail line is recorded with its line number
 * and the loop moves on to the next line. The collected messages are handed to
 * ErroUtils.tratarErro at the end.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoBoletoCobranca;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoDebito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoTransferenciaEletronica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoCabecalho;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoProcessador;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under an explicit bean name, so injection by name must use
 * "servicoImportacaoLancamento".
 */
@Service("servicoImportacaoLancamento")
public class ServicoImportacaoLancamento implements Servico {

	/**
	 * Width to which an individual donor's document number is left-padded with zeros before
	 * lookup.
	 */
	private static final int QTD_DIGITOS_CPF = 11;

	/**
	 * Separator prefixed to debug messages that mark the start of each stage.
	 */
	private static final String TRACO = "----------------------------------";

	/**
	 * Width to which a company donor's document number is left-padded with zeros before lookup.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;

	private static final byte CODIGO_TRANSFERENCIA = Byte.parseByte("1");
	private static final byte CODIGO_CARTAO_CREDITO = Byte.parseByte("7");
	private static final byte CODIGO_BOLETO_BANCARIO = Byte.parseByte("6");

	private static Logger logger = Logger.getLogger(ServicoImportacaoLancamento.class);

	/**
	 * Persists each built Receita; its validation failures come back as Sepel2RuntimeException and
	 * are turned into per-line messages.
	 */
	@Autowired
	private ServicoReceita servicoReceita;

	/**
	 * Resolves the bank by compensation code and the registered account that donations are
	 * credited to.
	 */
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	/**
	 * Looks up already registered donors so an existing person is reused instead of a new one
	 * being attached to the entry.
	 */
	@Autowired
	private ServicoPessoa servicoPessoa;

	/**
	 * Importa o arquivo de doações pela internet como receitas do prestador.
	 *
	 * @param arquivo
	 */
	public void importarDoacoesInternet(File arquivo, Prestador prestador) {

		// Both checks run before the try block, so their failures are not wrapped in the generic
		// import error below.
		ErroUtils.verificarObjetoObrigatorio(arquivo, "Arquivo");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		LancamentoDocumento documento;

		ContaBancaria contaBancaria;

		// Collects every message of this import, from header checks and from each detail line, for
		// the single report at the end.
		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		try {
			// A missing path or a directory is not read at all and only yields an error message.
			if (!arquivo.isDirectory() && arquivo.exists()) {
				String nomeArquivo = arquivo.getName();

				logger.debug(nomeArquivo);

				LancamentoProcessador processador = new LancamentoProcessador();
				documento = processador.ler(arquivo);

				// When the parser flags the document, nothing is imported and its own validation
				// messages are copied into the result.
				if (documento.isValido()) {
					logger.debug("Tudo certo!");

					logger.debug("  Cabeçalho:");
					logger.debug("    ");
					// Must come first: it either returns the account or throws, so an unknown
					// bank, a foreign CNPJ or a missing account stops the import before any line
					// is saved.
					contaBancaria = prepararContaBancariaEleitoral(documento, resultadoValidacao, prestador);
					importarLancamentos(documento, contaBancaria, resultadoValidacao, prestador);

					logger.debug("    ");
					logger.debug(documento.getRodape().getNumeroLinha());
					logger.debug(documento.getRodape().getTipoLinha());
					logger.debug(documento.getRodape().getTotalDetalhes());
					logger.debug(documento.getRodape().getTotalLinhas());

				} else {
					resultadoValidacao.adicionarResultadoValidacao(documento.getResultadoValidacao());
				}
			} else {
				resultadoValidacao.adicionarMensagemErro("Deve-se informar um arquivo válido para importação!");
			}
		} catch (Exception e) {
			// The Sepel2Exception thrown by the header check carries the printed messages as its
			// text, so they reach the user through this wrapper; an empty message falls back to
			// printing the accumulated result instead.
			String complemento = StringUtils.isEmpty(e.getMessage()) ? resultadoValidacao.imprimirMensagens() : e.getMessage();
			throw new Sepel2RuntimeException("Erro desconhecido ao importar o arquivo de Doações pela Internet. \n\n Erro técnico: " + complemento, e);
		}

		// Reached only when no exception escaped, and after every line was tried, so all line
		// errors are reported together.
		ErroUtils.tratarErro(resultadoValidacao);
	}

	/**
	 * Builds one Receita per detail line and inserts it; any failure is caught per line and
	 * recorded with a prefix, so the remaining lines are still processed.
	 */
	private void importarLancamentos(LancamentoDocumento documento, ContaBancaria contaBancariaEleitoral,
			ResultadoValidacao resultadoValidacao, Prestador prestador) {
		Pessoa doador = null;
		Pessoa doadorRecuperado;
		Receita receita = null;

		for (LancamentoDetalhe detalhe : documento.getDetalhes()) {
			logger.debug(TRACO + " IMPORTANDO LINHA ");
			long numeroLinha = detalhe.getNumeroLinha();
			logger.debug(numeroLinha);
			String prefixoMensagem = "Erro na linha Nº " + numeroLinha + ", tipo "
					+ detalhe.getTipoLinha() + ": ";
			try {
				Date drdDataUso = detalhe.getDataDoacao();
				logger.debug(drdDataUso);
				String numeroCpfCnpjDoador = detalhe.getNumeroCpfCnpjDoador();
				logger.debug(numeroCpfCnpjDoador);
				// A null field from the parser throws here and is caught by the outer handler as
				// an error for this line only.
				String nomeDoador = detalhe.getNomeDoador().trim();
				logger.debug(nomeDoador);
				String numeroRecIdo = detalhe.getNumeroRecido().trim();
				logger.debug(numeroRecIdo);
				byte tipoDoacao = detalhe.getTipoDoacao();
				logger.debug(tipoDoacao);
				char tipoPessoa = detalhe.getTipoPessoa();
				logger.debug(tipoPessoa);
				logger.debug(detalhe.getTipoLinha());
				BigDecimal drdValorUso = detalhe.getValorDoacao();
				logger.debug(drdValorUso);
				// A fresh Receita per line, so no value from a previous line can leak into the
				// next one.
				receita = new Receita();

				receita.setData(drdDataUso);
				receita.setValor(drdValorUso);

				// Every imported donation gets the same DRD code, marked as revenue.
				DRD drd = new DRD("10010400");

				drd.setTipo(TipoDRDEnum.RECEITA);

				receita.setDrd(drd);

				// Reset at each iteration so a donor found on an earlier line is not reused when
				// the current lookup finds nothing.
				doador = null;
				doadorRecuperado = null;

				// Only 'F' selects an individual; any other value, including an unexpected one, is
				// treated as a company.
				if ('F' == tipoPessoa) {
					doador = new PessoaFisica();
					// Short numbers are left-padded with '0', so "123" becomes "00000000123" and
					// matches the stored 11-digit form.
					numeroCpfCnpjDoador = StringUtils.completarAEsquerda(numeroCpfCnpjDoador, '0', QTD_DIGITOS_CPF);
					((PessoaFisica) doador).setNumeroCpf(numeroCpfCnpjDoador);
					doador.setNome(nomeDoador);
					List<Pessoa> pessoasFisicas = servicoPessoa.recuperarPorCpf(numeroCpfCnpjDoador, prestador);
					if (pessoasFisicas != null && !pessoasFisicas.isEmpty()) {
						// If several people share the number, the first one returned is used.
						doadorRecuperado = pessoasFisicas.get(0);
					}
				} else {
					doador = new PessoaJuridica();
					numeroCpfCnpjDoador = StringUtils.completarAEsquerda(numeroCpfCnpjDoador, '0', QTD_DIGITOS_CNPJ);
					((PessoaJuridica) doador).setNumeroCnpj(numeroCpfCnpjDoador);
					doador.setNome(nomeDoador);
					doadorRecuperado = servicoPessoa.recuperarPorCnpj(numeroCpfCnpjDoador, prestador);
				}

				// The registered person wins; the freshly built donor is used only when the lookup
				// found nothing.
				receita.setDoador(doadorRecuperado == null ? doador : doadorRecuperado);

				// Throws for an unknown resource code, which the outer catch turns into an error
				// for this line.
				receita.setDetalheEspecieRecurso(criarDetalheEspecieRecurso(detalhe, contaBancariaEleitoral));
				receita.setNumeroReciboEleitoral(numeroRecIdo);

				EntregaPrestacaoHelper.confirmarTodosCampos(receita);
				EntregaPrestacaoHelper.confirmarTodosCamposDePara(doador, receita, "");

				try {
					servicoReceita.inserirReceita(receita, prestador);
				} catch (Sepel2RuntimeException e) {
					Object objetoRetorno = e.getObjetoRetorno();

					// Validation failures carry a ResultadoValidacao, and each of its messages is
					// recorded separately with the line prefix; any other failure contributes only
					// its message text.
					if (objetoRetorno instanceof ResultadoValidacao) {
						for (MensagemValidacao mensagemValidacao : (ResultadoValidacao) objetoRetorno) {
							resultadoValidacao.adicionarMensagemErro(prefixoMensagem + mensagemValidacao.toString());
						}
					} else {
						resultadoValidacao.adicionarMensagemErro(prefixoMensagem + e.getMessage());
					}
				}

			} catch (Exception e) {
				// Catches everything raised while building the entry, so a malformed line never
				// aborts the other lines.
				resultadoValidacao.adicionarMensagemErro(prefixoMensagem + e.getMessage());
			}
		}
	}

	/**
	 * Maps the line's resource code to the matching detail type; every branch credits the header's
	 * electoral account, and only the two card types also record the authorization number.
	 */
	private DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(LancamentoDetalhe doacaoDetalhe, ContaBancaria contaBancariaEleitoral) {

		logger.debug(doacaoDetalhe.getTipoLinha());

		byte codigoEspecieRecurso = doacaoDetalhe.getCodigoEspecieRecurso();
		logger.debug(codigoEspecieRecurso);
		// Both numbers are trimmed before the switch, so each must be present even for types that
		// ignore the authorization number.
		String numeroDocumento = doacaoDetalhe.getNumeroDocumento().trim();
		logger.debug(numeroDocumento);
		String numeroAutorizacao = doacaoDetalhe.getNumeroAutorizacao().trim();
		logger.debug(numeroAutorizacao);

		switch (codigoEspecieRecurso) {
			case 1:
				DetalheEspecieRecursoTransferenciaEletronica detalheEspecieRecursoTransferenciaEletronica = new DetalheEspecieRecursoTransferenciaEletronica();
				detalheEspecieRecursoTransferenciaEletronica.setNumeroDocumento(numeroDocumento);
				detalheEspecieRecursoTransferenciaEletronica.setContaBancariaDestino(contaBancariaEleitoral);

				return detalheEspecieRecursoTransferenciaEletronica;

			case 2:
				DetalheEspecieRecursoCartaoCredito detalheEspecieRecursoCartaoCredito = new DetalheEspecieRecursoCartaoCredito();
				detalheEspecieRecursoCartaoCredito.setNumeroAutorizacao(numeroAutorizacao);
				detalheEspecieRecursoCartaoCredito.setNumeroDocumento(numeroDocumento);
				detalheEspecieRecursoCartaoCredito.setContaBancariaDestino(contaBancariaEleitoral);

				return detalheEspecieRecursoCartaoCredito;

			case 3:
				DetalheEspecieRecursoBoletoCobranca detalheEspecieRecursoBoletoCobranca = new DetalheEspecieRecursoBoletoCobranca();
				detalheEspecieRecursoBoletoCobranca.setNumeroDocumento(numeroDocumento);
				detalheEspecieRecursoBoletoCobranca.setContaBancariaDestino(contaBancariaEleitoral);

				return detalheEspecieRecursoBoletoCobranca;

			case 4:
				DetalheEspecieRecursoCartaoDebito detalheEspecieRecursoCartaoDebito = new DetalheEspecieRecursoCartaoDebito();
				detalheEspecieRecursoCartaoDebito.setNumeroAutorizacao(numeroAutorizacao);
				detalheEspecieRecursoCartaoDebito.setNumeroDocumento(numeroDocumento);
				detalheEspecieRecursoCartaoDebito.setContaBancariaDestino(contaBancariaEleitoral);

				return detalheEspecieRecursoCartaoDebito;

			// Codes outside 1 to 4 are rejected with a message listing the accepted codes, for
			// example code 9 reports "Espécie do recurso inválida: 9".
			default:
				String mensagem = StringUtils.concatenar("Espécie de recurso permitidas: \n ", "01 - ", "Transferência eletrônica", ", \n");
				mensagem = StringUtils.concatenar(mensagem, "02 - ", "Cartão de crédito", ", \n");
				mensagem = StringUtils.concatenar(mensagem, "03 - ", "Boleto de cobrança", ",\n");
				mensagem = StringUtils.concatenar(mensagem, "04 - ", "Cartão de débito", ".");

				throw new Sepel2RuntimeException(
						StringUtils.concatenar("Espécie do recurso inválida: ", Byte.toString(codigoEspecieRecurso), "\n\n", mensagem), new Exception());
		}
	}

	/**
	 * Returns the registered electoral account described by the header, or throws; it never
	 * returns null.
	 */
	private ContaBancaria prepararContaBancariaEleitoral(LancamentoDocumento documento, ResultadoValidacao resultadoValidacao, Prestador prestador)
																																																			throws Sepel2Exception {

		logger.debug(TRACO + "PREPARANDO CONTA BANCARIA");

		LancamentoCabecalho lancamentoCabecalho = documento.getCabecalho();
		String numeroCnpj = lancamentoCabecalho.getNumeroCnpj();

		logger.debug(numeroCnpj);

		// verifica o cnpj da linha de cabeçalho com o cnpj do usuário atual, quando informado
		if (StringUtils.isNotEmpty(numeroCnpj) && !numeroCnpj.equals(prestador.getNumeroCnpj())) {
			resultadoValidacao.adicionarMensagemErro("O arquivo informado não pertence ao prestador de contas atual!");
		} else {

			// Built only as a lookup probe from the header fields; the instance returned is the
			// one loaded by the repository.
			ContaBancaria contaBancaria = new ContaBancaria();

			/* ######### INSTITUICAO FINANCEIRA ############# */

			logger.debug(TRACO + "Instituição Financeira");
			String codigoBanco = lancamentoCabecalho.getCodigoBanco();
			logger.debug(codigoBanco);

			// verifica se o banco é válido
			logger.debug(TRACO + "Validando o banco...");

			Banco banco = repositorioContaBancaria.recuperarBancoPorCodigoCompensacao(codigoBanco);

			// An unknown bank code falls through to the error message added after this block.
			if (banco != null) {

				contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
				logger.debug(banco);
				contaBancaria.setBanco(banco);

				Long numeroAgencia = lancamentoCabecalho.getNumeroAgencia();
				logger.debug("Numero agencia: " + numeroAgencia);
				contaBancaria.setNumeroAgencia(numeroAgencia);

				String numeroAgenciaDV = lancamentoCabecalho.getNumeroAgenciaDV();
				logger.debug("DV agencia: " + numeroAgenciaDV);
				contaBancaria.setNumeroAgenciaDV(numeroAgenciaDV);

				Long numeroContaBancaria = lancamentoCabecalho.getNumeroContaBancaria();
				logger.debug("Nr conta: " + numeroContaBancaria);
				contaBancaria.setNumeroConta(numeroContaBancaria);

				String numeroContaBancariaDV = lancamentoCabecalho.getNumeroContaBancariaDV();
				logger.debug("DV conta: " + numeroContaBancariaDV);
				contaBancaria.setNumeroContaDV(numeroContaBancariaDV);

				logger.debug(TRACO + "Validando a conta bancaria...");

				// Matched using the prestador's delivery id together with bank, agency and account
				// numbers and their check digits.
				ContaBancaria contaBancariaRecuperada = repositorioContaBancaria.recuperarPorContaBancariaOutrosRecursos(contaBancaria);

				// The account must exist and be of the electoral type; otherwise a plain exception
				// with its own message is thrown, without adding it to the result.
				if (contaBancariaRecuperada != null && TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {
					logger.debug(TRACO + " Dados do leiaute");
					logger.debug(lancamentoCabecalho.getTipoLinha());
					logger.debug(lancamentoCabecalho.getVersao());
					logger.debug(lancamentoCabecalho.getNomeLeiaute());
					logger.debug(lancamentoCabecalho.getDataMovimentacao());

					return contaBancariaRecuperada;
				} else {
					throw new Sepel2Exception("Conta bancária eleitoral de OUTROS RECURSOS não cadastada!");
				}

			}

			// The bank code is echoed in the message so the user can see which value was rejected.
			resultadoValidacao.adicionarMensagemErro("Instituição financeira informada inválida: " + codigoBanco);
		}

		// Shared exit for a CNPJ mismatch and an unknown bank: the printed messages become the
		// exception text and the result is attached as its return object.
		Sepel2Exception sepel2Exception = new Sepel2Exception(resultadoValidacao.imprimirMensagens());
		sepel2Exception.setObjetoRetorno(resultadoValidacao);
		throw sepel2Exception;

	}

}
