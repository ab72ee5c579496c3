/*
 * Imports campaign donation records as Receita entries for a Prestador from two inputs: a
 * fixed-layout lançamento file read by LancamentoProcessador, and a financiamento coletivo (FCC)
 * file read by LeitorArquivoFinanciamentoColetivo. Both public entry points first resolve the
 * destination ContaBancaria. It must be a stored account of type ELEITORAL, and when the file
 * names a CNPJ other than the prestador's, that CNPJ must belong to a ViceSuplente. Each detail
 * line or credit then becomes a Receita with a donor Pessoa and a DetalheEspecieRecursoStrategy
 * chosen from the resource-kind code, saved through ServicoReceita. Per-record failures are
 * collected into one ResultadoValidacao that is handed to ErroUtils.tratarErro at the end, so one
 * bad record does not stop the rest.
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
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoBoletoCobranca;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoDebito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoChavePix;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoTransferenciaEletronica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.LeitorArquivoFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.ArquivoDoacao;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Cabecalho;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.CreditoDoacao;
import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model.Doador;
import br.jus.tse.sepel2.spce.core.infra.lang.ArquivoFCCInvalidoException;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.especificacoes.ImportacaoArquivoFCCEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoCabecalho;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoProcessador;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoImportacaoLancamento")
public class ServicoImportacaoLancamento implements Servico {

	/**
	 * Target widths for padding document numbers: CPFs are widened to 11 characters, and CNPJs
	 * (file donors and the FCC collecting company) to 14.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;
	private static final int QTD_DIGITOS_CPF = 11;
	/**
	 * Separator prefixed to debug log lines to mark the start of each processing stage.
	 */
	private static final String TRACO = "----------------------------------";

	private static Logger logger = Logger.getLogger(ServicoImportacaoLancamento.class);

	/**
	 * Persists each built Receita; it is also handed to the FCC validation specification.
	 */
	@Autowired
	private ServicoReceita servicoReceita;

	/**
	 * Looks up banks by compensation code and stored accounts of outros recursos.
	 */
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	/**
	 * Resolves existing donors by CPF or CNPJ and inserts FCC individual donors when absent.
	 */
	@Autowired
	private ServicoPessoa servicoPessoa;

	/**
	 * Supplies the DRD classification that is loaded by a fixed id for every Receita.
	 */
	@Autowired
	private ServicoDRD servicoDRD;

        /**
         * Persists the FCC Arquivo record and feeds the validation specification.
         */
        @Autowired
        private ServicoArquivo servicoArquivo;
        
	/**
	 * Imports the line-based file. It requires a non-null file and a prestador with an entrega
	 * prestação id, reads the file as ISO-8859-1, resolves the account from the header and imports
	 * each detail line. Any exception raised along the way, account errors included, is rethrown
	 * as Sepel2RuntimeException. The accumulated messages reach ErroUtils.tratarErro only when no
	 * exception escaped.
	 */
	public void importarDoacoesInternet(File arquivo, Prestador prestador) {

		ErroUtils.verificarObjetoObrigatorio(arquivo, "Arquivo");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

		try {
			// A missing path or a directory is not read; it only yields the validation message
			// below.
			if (!arquivo.isDirectory() && arquivo.exists()) {

				String nomeArquivo = arquivo.getName();
				logger.debug(nomeArquivo);

				// The reader returns a generic document, so the result is cast through Object to
				// LancamentoDocumento; the header and footer use the same double cast.
				LancamentoDocumento documento = (LancamentoDocumento) (Object) new LancamentoProcessador().ler(arquivo,
						"ISO-8859-1");
				// Account preparation is evaluated as an argument before any line is imported. A
				// header with an unknown bank, a foreign CNPJ or a non-eleitoral account therefore
				// aborts the whole file with no Receita saved.
				if (documento.isValido()) {
					logger.debug("Tudo certo!");
					logger.debug("  Cabeçalho:");
					logger.debug("    ");
					
					importarLancamentos(documento, prepararContaBancariaEleitoral(documento, resultadoValidacao, prestador),
							resultadoValidacao, prestador);

					logger.debug("    ");
					logger.debug(((LoteDocumentoRodape) (Object) documento.getRodape()).getNumeroLinha());
					logger.debug(((LoteDocumentoRodape) (Object) documento.getRodape()).getTipoLinha());
					logger.debug(((LoteDocumentoRodape) (Object) documento.getRodape()).getTotalDetalhes());
					logger.debug(((LoteDocumentoRodape) (Object) documento.getRodape()).getTotalLinhas());
				} else {
					// An invalid document contributes only its own validation messages; no line is
					// imported.
					resultadoValidacao.adicionarResultadoValidacao(documento.getResultadoValidacao());
				}
			} else {
				resultadoValidacao.adicionarMensagemErro("Deve-se informar um arquivo válido para importação!");
			}
		} catch (Exception e) {
			// When the exception has no message, the messages gathered so far become the technical
			// detail. A Sepel2Exception from account preparation already carries those messages as
			// its text.
			String complemento = StringUtils.isEmpty(e.getMessage()) ? resultadoValidacao.imprimirMensagens() : e
					.getMessage();

			throw new Sepel2RuntimeException(
					"Erro desconhecido ao importar o arquivo de Doações pela Internet. \n\n Erro técnico: "
							+ complemento, e);
		}
		// Reached only on the non-exceptional paths; it hands over every per-line message
		// collected.
		ErroUtils.tratarErro(resultadoValidacao);
	}

	/**
	 * Turns each detail line into a Receita and saves it. Each line runs in its own try block, so
	 * a failure adds one message prefixed with the line number and type, e.g. "Erro na linha Nº
	 * 12, tipo 2: ...", and the loop moves on to the next line.
	 */
	private void importarLancamentos(LancamentoDocumento documento, ContaBancaria contaBancaria,
			ResultadoValidacao resultadoValidacao, Prestador prestador) {

		Receita receita = null;

		for (LancamentoDetalhe detalhe : documento.getDetalhes()) {
			logger.debug(TRACO + " IMPORTANDO LINHA ");
			long numeroLinha = detalhe.getNumeroLinha();
			logger.debug(numeroLinha);
			String prefixoMensagem = "Erro na linha Nº " + numeroLinha + ", tipo " + detalhe.getTipoLinha() + ": ";
			try {

				Date dataDoacao = detalhe.getDataDoacao();
				logger.debug(dataDoacao);

				String numeroCpfCnpjDoador = detalhe.getNumeroCpfCnpjDoador();
				logger.debug(numeroCpfCnpjDoador);

				String nomeDoador = detalhe.getNomeDoador().trim();
				logger.debug(nomeDoador);

				String numeroRecido = detalhe.getNumeroRecido().trim();
				logger.debug(numeroRecido);

				byte tipoDoacao = detalhe.getTipoDoacao();
				logger.debug(tipoDoacao);

				char tipoPessoa = detalhe.getTipoPessoa();
				logger.debug(tipoPessoa);
				
				logger.debug(detalhe.getTipoLinha());

				BigDecimal valorDoacao = detalhe.getValorDoacao();
				logger.debug(valorDoacao);

				// A fresh Receita is built for each line; the variable declared outside the loop
				// is only reassigned.
				receita = new Receita();
				receita.setData(dataDoacao);
				receita.setValor(valorDoacao);

				// Every line uses the same DRD id, loaded anew for each line and marked as RECEITA
				// before being attached.
				DRD drd = servicoDRD.recuperarPorId("10010400");
				drd.setTipo(TipoDRDEnum.RECEITA);
				receita.setDrd(drd);

				// Doador
				Pessoa doador = null;
				Pessoa doadorRecuperado = null;
				// Only 'F' selects an individual; any other type character, blank included, is
				// treated as a legal entity.
				if ('F' == tipoPessoa) {
					doador = new PessoaFisica();

					// The number from the file is padded with '0' to the CPF width, and both the
					// new object and the lookup use the padded value.
					numeroCpfCnpjDoador = StringUtils.completarAEsquerda(numeroCpfCnpjDoador, '0', QTD_DIGITOS_CPF);
					((PessoaFisica) doador).setNumeroCpf(numeroCpfCnpjDoador);
					doador.setNome(nomeDoador);

					List<Pessoa> pessoasFisicas = servicoPessoa.recuperarPorCpf(numeroCpfCnpjDoador, prestador);
					// When several stored people share the CPF, the first in the list is used; a
					// null or empty list keeps the PessoaFisica built above.
					if (pessoasFisicas != null && !pessoasFisicas.isEmpty()) {
						doadorRecuperado = pessoasFisicas.get(0);
					}

				} else {
					doador = new PessoaJuridica();
					numeroCpfCnpjDoador = StringUtils.completarAEsquerda(numeroCpfCnpjDoador, '0', QTD_DIGITOS_CNPJ);
					((PessoaJuridica) doador).setNumeroCnpj(numeroCpfCnpjDoador);
					doador.setNome(nomeDoador);

					// A null lookup result keeps the newly built PessoaJuridica.
					doadorRecuperado = servicoPessoa.recuperarPorCnpj(numeroCpfCnpjDoador, prestador);
				}
				// A stored donor takes precedence over the one built from the file.
				receita.setDoador(doadorRecuperado == null ? doador : doadorRecuperado);

				// Tipos de documento
				receita.setDetalheEspecieRecurso(criarDetalheEspecieRecurso(detalhe, contaBancaria));

				receita.setNumeroReciboEleitoral(numeroRecido);

				// Field confirmations are applied after all values are set. The de-para
				// confirmation receives the doador built from the file, even when a stored donor
				// was attached to the Receita.
				EntregaPrestacaoHelper.confirmarTodosCampos(receita);

				EntregaPrestacaoHelper.confirmarTodosCamposDePara(doador, receita, "");

				// Insertion failures arrive as Sepel2RuntimeException. When it carries a
				// ResultadoValidacao, each of its messages is copied with the line prefix;
				// otherwise the exception message is used.
				try {
					servicoReceita.inserirReceita(receita, prestador);
				} catch (Sepel2RuntimeException e) {
					Object objetoRetorno = e.getObjetoRetorno();

					if (objetoRetorno instanceof ResultadoValidacao) {
						for (MensagemValidacao mensagemValidacao : ((ResultadoValidacao) objetoRetorno)) {
							resultadoValidacao.adicionarMensagemErro(prefixoMensagem
									+ mensagemValidacao.toString());
						}
					} else {
						resultadoValidacao.adicionarMensagemErro(prefixoMensagem + e.getMessage());
					}
				}
			} catch (Exception e) {
				// Any other failure on this line is recorded with the same prefix, such as an
				// unknown espécie code thrown by criarDetalheEspecieRecurso.
				resultadoValidacao.adicionarMensagemErro(prefixoMensagem + e.getMessage());
			}
		}
	}

	/**
	 * Builds one Receita for one FCC credit. The donor is the collecting company from the file
	 * header, and each individual donor listed in the credit becomes a PessoaRateio on that
	 * Receita. Errors here are recorded without a line prefix and do not stop the caller's loop
	 * over credits.
	 */
	private void importarLancamentos(Arquivo arquivo, Cabecalho empresaArrecadadora, CreditoDoacao documento,
			ContaBancaria contaBancaria, ResultadoValidacao resultadoValidacao, Prestador prestador) {

		Receita receita = null;
                // The layout version is stamped on the shared Arquivo each time a credit is
                // imported, before any step that can fail.
                arquivo.setVersaoLeiaute(empresaArrecadadora.getVersaoLayout());
		try {

                        Date dataDoacao = documento.getDataCredito();
			logger.debug(dataDoacao);
			// tipoPessoa is fixed to 'J' and only logged; the donor built below is always a
			// PessoaJuridica.
			char tipoPessoa = 'J';
			logger.debug(tipoPessoa);
                                    
			receita = new Receita();
			receita.setData(dataDoacao);
			// Three amounts are kept apart: the total collected becomes the Receita value, the
			// credited amount becomes its applied value, and the administration fee goes in its
			// own field.
			receita.setValor(documento.getValorTotalArrecadado());
                        receita.setValorAplicado(documento.getValorCredito());
                        receita.setValorTaxaAdministracao(documento.getValorTaxaAdministracao());
                        
                        // Financiamento coletivo credits use a different fixed DRD id from the
                        // line-based import.
                        DRD drd = servicoDRD.recuperarPorId("10020500");
               	drd.setTipo(TipoDRDEnum.RECEITA);
                        receita.setDrd(drd);

			// Doador
			Pessoa doador = null;
			Pessoa doadorRecuperado = null;

			doador = new PessoaJuridica();
			// The collecting company's CNPJ is padded to the CNPJ width before lookup, and its
			// nome fantasia becomes the donor name.
			String numeroCpfCnpjDoador = StringUtils.completarAEsquerda(empresaArrecadadora.getCnpj(), '0', QTD_DIGITOS_CNPJ);
			String nomeDoador = empresaArrecadadora.getNomeFantasia();
			((PessoaJuridica) doador).setNumeroCnpj(numeroCpfCnpjDoador);
			doador.setNome(nomeDoador);

			doadorRecuperado = servicoPessoa.recuperarPorCnpj(numeroCpfCnpjDoador, prestador);

			receita.setDoador(doadorRecuperado == null ? doador : doadorRecuperado);

                        // dataAbertura is confirmed explicitly before the bulk confirmation, and
                        // valorTotalRateio after it. The espécie detail for the credit is built
                        // with no authorization number, so card kinds get a null
                        // numeroAutorizacao. A code outside 1, 2, 3, 4 and 19 throws and lands in
                        // the outer catch.
                        receita.adicionarConfirmacao("dataAbertura");
                        
			// Tipos de documento
                        receita.setDetalheEspecieRecurso(criarDetalheEspecieRecurso(Byte.valueOf(documento.getEspecieRecurso()), documento.getNumeroDocumento(), null, contaBancaria));                        

			EntregaPrestacaoHelper.confirmarTodosCampos(receita);

                        receita.adicionarConfirmacao("valorTotalRateio");
		
                        EntregaPrestacaoHelper.confirmarTodosCamposDePara(doador, receita, "");
                        
                        // Each originating donor is inserted as a PessoaFisica if not yet present,
                        // using the CPF exactly as given in the file without padding. It is then
                        // linked through a PessoaRateio that carries its own payment kind, value
                        // and date.
                        for (Doador d : documento.getDoadores()) {
                            
                            PessoaFisica doadorOriginario = new PessoaFisica();
                            doadorOriginario.setNome(d.getNome());
                            doadorOriginario.setNumeroCpf(d.getCpf());
                            
                            servicoPessoa.inserirPessoaSeNaoExistir(doadorOriginario, prestador);
                            
                            PessoaRateio pessoaRateio = new PessoaRateio();
                            pessoaRateio.setEspecieRecurso(EspecieRecurso.fromValue(d.getMeioPagamento()));
                            pessoaRateio.setValor(d.getValorDoacao());
                            pessoaRateio.setData(d.getDataDoacao());
                            pessoaRateio.setPessoa(doadorOriginario);                            
                            
                            receita.adicionarPessoaRateio(pessoaRateio);
                        }
                        
			try {
                                // The Arquivo is attached just before saving, so the Receita
                                // references the record the caller has already inserted.
                                receita.setArquivo(arquivo);
				servicoReceita.inserirReceita(receita, prestador);
			} catch (Sepel2RuntimeException e) {
				Object objetoRetorno = e.getObjetoRetorno();

				// The validation results are unpacked as in the line-based import, but the
				// messages carry no line prefix.
				if (objetoRetorno instanceof ResultadoValidacao) {
					for (MensagemValidacao mensagemValidacao : ((ResultadoValidacao) objetoRetorno)) {
						resultadoValidacao.adicionarMensagemErro(mensagemValidacao.toString());
					}
				} else {
					resultadoValidacao.adicionarMensagemErro(e.getMessage());
				}
			}
		} catch (Exception e) {
			// Catches failures before insertion, such as an invalid espécie code or payment kind,
			// and records the bare exception message.
			resultadoValidacao.adicionarMensagemErro(e.getMessage());
		}
	}

	/**
	 * Maps the resource-kind code to its detail strategy and links it to the destination account:
	 * 1 transfer, 2 credit card, 3 boleto, 4 debit card, 19 PIX. Only the two card kinds store
	 * numeroAutorizacao; the others keep just numeroDocumento. Any other code, e.g. 7, throws
	 * Sepel2RuntimeException with "Espécie do recurso inválida: 7" followed by the list of allowed
	 * codes.
	 */
	private DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(byte codigoEspecieRecurso, String numeroDocumento,
			String numeroAutorizacao, ContaBancaria contaBancaria) {
		String mensagem = "";

		DetalheEspecieRecursoStrategy detalheEspecieRecurso;

		switch (codigoEspecieRecurso) {

		case 1:
			DetalheEspecieRecursoTransferenciaEletronica detalheEspecieRecursoTransferenciaEletronica = new DetalheEspecieRecursoTransferenciaEletronica();
			detalheEspecieRecursoTransferenciaEletronica.setNumeroDocumento(numeroDocumento);
			detalheEspecieRecursoTransferenciaEletronica.setContaBancariaDestino(contaBancaria);
			detalheEspecieRecurso = detalheEspecieRecursoTransferenciaEletronica;
			break;
		case 2:
			DetalheEspecieRecursoCartaoCredito detalheEspecieRecursoCartaoCredito = new DetalheEspecieRecursoCartaoCredito();
			detalheEspecieRecursoCartaoCredito.setNumeroAutorizacao(numeroAutorizacao);
			detalheEspecieRecursoCartaoCredito.setNumeroDocumento(numeroDocumento);
			detalheEspecieRecursoCartaoCredito.setContaBancariaDestino(contaBancaria);
			detalheEspecieRecurso = detalheEspecieRecursoCartaoCredito;
			break;
		case 3:
			DetalheEspecieRecursoBoletoCobranca detalheEspecieRecursoBoletoCobranca = new DetalheEspecieRecursoBoletoCobranca();
			detalheEspecieRecursoBoletoCobranca.setNumeroDocumento(numeroDocumento);
			detalheEspecieRecursoBoletoCobranca.setContaBancariaDestino(contaBancaria);
			detalheEspecieRecurso = detalheEspecieRecursoBoletoCobranca;
			break;
		case 4:
			DetalheEspecieRecursoCartaoDebito detalheEspecieRecursoCartaoDebito = new DetalheEspecieRecursoCartaoDebito();
			detalheEspecieRecursoCartaoDebito.setNumeroAutorizacao(numeroAutorizacao);
			detalheEspecieRecursoCartaoDebito.setNumeroDocumento(numeroDocumento);
			detalheEspecieRecursoCartaoDebito.setContaBancariaDestino(contaBancaria);
			detalheEspecieRecurso = detalheEspecieRecursoCartaoDebito;
			break;
                case 19:
			DetalheEspecieRecursoChavePix detalheEspecieRecursoPix = new DetalheEspecieRecursoChavePix();
			detalheEspecieRecursoPix.setNumeroDocumento(numeroDocumento);
			detalheEspecieRecursoPix.setContaBancariaDestino(contaBancaria);
			detalheEspecieRecurso = detalheEspecieRecursoPix;
			break;    
		default:
			// The list of allowed codes is assembled only on this error path, so it must be kept
			// in step with the cases above.
			mensagem = StringUtils.concatenar("Espécie de recurso permitidas: \n 01 - ",
					"Transferência eletrônica", ", \n");

			mensagem = StringUtils.concatenar(mensagem, "02 - ", "Cartão de crédito", ", \n");

			mensagem = StringUtils.concatenar(mensagem, "03 - ", "Boleto de cobrança", ",\n");

			mensagem = StringUtils.concatenar(mensagem, "04 - ", "Cartão de débito", ", \n");
                        
			mensagem = StringUtils.concatenar(mensagem, "19 - ", "PIX", ".");
                        
			throw new Sepel2RuntimeException(StringUtils.concatenar("Espécie do recurso inválida: ", Byte
					.toString(codigoEspecieRecurso), "\n\n", mensagem), new Exception());
		}

		return detalheEspecieRecurso;
	}

	/**
	 * Reads the espécie code, document number and authorization number from a detail line, trims
	 * surrounding spaces from both strings, and delegates to the code-based overload.
	 */
	private DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(LancamentoDetalhe detalhe,
			ContaBancaria contaBancaria) {

		logger.debug(detalhe.getTipoLinha());
		// Tipos de documento
		byte codigoEspecieRecurso = detalhe.getCodigoEspecieRecurso();
		logger.debug(codigoEspecieRecurso);

		String numeroDocumento = detalhe.getNumeroDocumento().trim();
		logger.debug(numeroDocumento);

		String numeroAutorizacao = detalhe.getNumeroAutorizacao().trim();
		logger.debug(numeroAutorizacao);

		return criarDetalheEspecieRecurso(codigoEspecieRecurso, numeroDocumento, numeroAutorizacao, contaBancaria);
	}

	/**
	 * True only when the CNPJ resolves to a stored person that is a ViceSuplente; a null lookup
	 * gives false.
	 */
	private boolean verificarViceSuplente(String numeroCnpj, Prestador prestador) throws Sepel2Exception {
		Pessoa pessoaRecuperada = servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador);

		return pessoaRecuperada != null && (pessoaRecuperada instanceof ViceSuplente) ? true : false;
	}

	/**
	 * Resolves the stored eleitoral account matching the given bank and agency/account numbers for
	 * the prestador's entrega prestação. An unknown bank throws a checked Sepel2Exception that
	 * carries the validation result. An account that is not found, or is not of type ELEITORAL,
	 * raises Sepel2RuntimeException after an optional notification.
	 */
	private ContaBancaria criarContaBancaria(String numeroCnpj, String codigoBanco, Long agencia, String dvAgencia,
                                                                                Long nrContaBancaria, String dvContaBancaria, 
                                                                                ResultadoValidacao resultadoValidacao, 
                                                                                Prestador prestador, 
                                                                                Notificacao notificacao) throws Sepel2Exception, Sepel2RuntimeException {

		ContaBancaria contaBancaria = new ContaBancaria();
		ContaBancaria contaBancariaRecuperada;

		logger.debug(TRACO + "Instituição Financeira");
		logger.debug(codigoBanco);

		logger.debug(TRACO + "Validando o banco...");
		Banco banco = repositorioContaBancaria.recuperarBancoPorCodigoCompensacao(codigoBanco);

		// The error message is added to the shared result before throwing, so callers that only
		// log the exception still see the message in tratarErro.
		if (banco == null) {
			resultadoValidacao.adicionarMensagemErro("Instituição financeira informada inválida: " + codigoBanco);
			Sepel2Exception sepel2Exception = new Sepel2Exception(resultadoValidacao.imprimirMensagens());
			sepel2Exception.setObjetoRetorno(resultadoValidacao);
			throw sepel2Exception;
		}

		// The probe account carries the prestador's entrega prestação id, the bank, and the agency
		// and account with their check digits. It serves only as a search key and is not saved in
		// this method.
		contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		logger.debug(banco);
		contaBancaria.setBanco(banco);

 		logger.debug("Numero agencia: " + agencia);
		contaBancaria.setNumeroAgencia(agencia);

		logger.debug("DV agencia: " + dvAgencia);
		contaBancaria.setNumeroAgenciaDV(dvAgencia);

		logger.debug("Nr conta: " + nrContaBancaria);
		contaBancaria.setNumeroConta(nrContaBancaria);

		logger.debug("DV conta: " + dvContaBancaria);
		contaBancaria.setNumeroContaDV(dvContaBancaria);		
		
		logger.debug(TRACO + "Validando a conta bancaria...");

		contaBancariaRecuperada = repositorioContaBancaria.recuperarPorContaBancariaOutrosRecursos(contaBancaria);
                
                // Nova tentativa sem o zero à esquerda nos dígitos verificadores
                if ((contaBancariaRecuperada == null) && ((dvContaBancaria.startsWith("0")) || (dvAgencia.startsWith("0")))) {
                    
                    // A second lookup runs only when the first fails and either check digit starts
                    // with '0'. Only one leading character is removed, so "05" becomes "5" and
                    // "005" becomes "05"; a digit that does not start with '0' is left as it was.
                    if (dvContaBancaria.startsWith("0")) {
                        contaBancaria.setNumeroContaDV(dvContaBancaria.substring(1));
                    }
                    if (dvAgencia.startsWith("0")) {
                        contaBancaria.setNumeroAgenciaDV(dvAgencia.substring(1));
                    }
                    
                    contaBancariaRecuperada = repositorioContaBancaria.recuperarPorContaBancariaOutrosRecursos(contaBancaria);
                }
                
		if (contaBancariaRecuperada != null) {
                    // A match of any other account type is not accepted and falls through to the
                    // same error as no match.
                    if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {
                               return contaBancariaRecuperada;
                    }
		}

		final String CONTA_OUTROS_RECURSOS_NAO_CAD = "Conta bancária eleitoral de OUTROS RECURSOS não cadastada!";
		if (notificacao != null) {
           notificacao.notificar("Erro: " + CONTA_OUTROS_RECURSOS_NAO_CAD, "");
        }
		throw new Sepel2RuntimeException(CONTA_OUTROS_RECURSOS_NAO_CAD);
      
	}

	/**
	 * Checks that the account in the file belongs to the prestador before resolving it. An empty
	 * CNPJ, or one equal to the prestador's, goes straight to criarContaBancaria. A different CNPJ
	 * is accepted only when it belongs to a ViceSuplente; otherwise the message is recorded,
	 * optionally notified, and a Sepel2Exception carrying the result is thrown.
	 */
	private ContaBancaria prepararContaBancariaEleitoral(String numeroCnpj, String codigoBanco, Long agencia, String dvAgencia,
                                                                                             Long nrContaBancaria, String dvContaBancaria, 
																							 ResultadoValidacao resultadoValidacao, 
																							 Prestador prestador, 
																							 Notificacao notificacao)
			throws Sepel2Exception {

		boolean viceSuplente = false;
		logger.debug(TRACO + "PREPARANDO CONTA BANCARIA");
		logger.debug(numeroCnpj);

		if (StringUtils.isNotEmpty(numeroCnpj) && !numeroCnpj.equals(prestador.getNumeroCnpj())) {

			viceSuplente = verificarViceSuplente(numeroCnpj, prestador);

			if (!viceSuplente) {
				final String ARQUIVO_NAO_PERTENCE_PRESTADOR = "O arquivo informado não pertence ao prestador de contas atual!";
				if (notificacao != null) {
                    notificacao.notificar("Erro: " + ARQUIVO_NAO_PERTENCE_PRESTADOR, "");
                }
				resultadoValidacao.adicionarMensagemErro("O arquivo informado não pertence ao prestador de contas atual!");
				Sepel2Exception sepel2Exception = new Sepel2Exception(resultadoValidacao.imprimirMensagens());
				sepel2Exception.setObjetoRetorno(resultadoValidacao);
				throw sepel2Exception;
			} else {
				return criarContaBancaria(numeroCnpj, codigoBanco, agencia,	dvAgencia, nrContaBancaria, dvContaBancaria, resultadoValidacao, prestador, notificacao);
			}
		} else {
			return criarContaBancaria(numeroCnpj, codigoBanco, agencia,	dvAgencia, nrContaBancaria, dvContaBancaria, resultadoValidacao, prestador, notificacao);
		}
	}

	/**
	 * Feeds the header's CNPJ, bank and agency/account fields to the shared preparation, with no
	 * notification, then logs the layout data.
	 */
	private ContaBancaria prepararContaBancariaEleitoral(LancamentoDocumento documento, ResultadoValidacao resultadoValidacao, Prestador prestador) throws Sepel2Exception {
           
                LancamentoCabecalho cabecalho = (LancamentoCabecalho) (Object) documento.getCabecalho();
		String numeroCnpj = cabecalho.getNumeroCnpj();

		ContaBancaria conta = prepararContaBancariaEleitoral(numeroCnpj, cabecalho.getCodigoBanco(),
                            cabecalho.getNumeroAgencia(),cabecalho.getNumeroAgenciaDV(), cabecalho.getNumeroContaBancaria(),
                            cabecalho.getNumeroContaBancariaDV(), resultadoValidacao, prestador, null);

		logger.debug(TRACO + " Dados do leiaute");
		logger.debug(cabecalho.getTipoLinha());
		logger.debug(cabecalho.getVersao());
		logger.debug(cabecalho.getNomeLeiaute());
		logger.debug(cabecalho.getDataMovimentacao());

		return conta;
	}
        
        /**
         * Adapts an FCC credit to the shared preparation by converting the agency and the account
         * number to Long. The notification is passed along so that account errors are reported to
         * the user.
         */
        private ContaBancaria prepararContaBancariaEleitoral(CreditoDoacao credito, ResultadoValidacao resultadoValidacao, Prestador prestador, Notificacao notificacao) throws Sepel2Exception {
		
		ContaBancaria conta = prepararContaBancariaEleitoral(credito.getCnpj(), credito.getBanco(),
                            Long.valueOf(credito.getAgencia()), credito.getDvAgencia(), Long.valueOf(credito.getContaBancaria().longValue()), credito.getDvContaBancaria(), resultadoValidacao, prestador, notificacao);

		return conta;
	}
        
        /**
         * Imports a financiamento coletivo file. It validates the file against the specification,
         * parses it, inserts the Arquivo record, and then, for each credit, resolves the account
         * and imports the credit as one Receita. Progress goes through the optional notification,
         * first at 40 and then at 55.
         */
        public void importarDoacoesFinanciamentoColetivo(Arquivo arquivo, Prestador prestador,  Notificacao notificacao) {

            ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
            
            // The specification is obtained per call with the prestador and the services it needs.
            ImportacaoArquivoFCCEspecificacao especificacao = ImportacaoArquivoFCCEspecificacao.getInstance(prestador, servicoArquivo, servicoReceita);
            
            String mensagemNotificacao = "Validando do arquivo...";
            
            boolean existeNotificacao = notificacao != null;
            if (existeNotificacao) {
                notificacao.notificar(mensagemNotificacao, "");
                notificacao.notificarBarraProgresso(40);
            }
            
            // Specification errors are handled before the file is parsed or anything is stored.
            ErroUtils.tratarErro(especificacao.validar(arquivo));

            try {

                mensagemNotificacao = "Validando a estrutura do arquivo...";
                if (existeNotificacao) {
                    notificacao.notificar(mensagemNotificacao, "");
                }

                ArquivoDoacao doacao = new LeitorArquivoFinanciamentoColetivo().ler(arquivo.getArquivoFCC());
                // The Arquivo is stored once, before any credit, so every Receita from this file
                // can reference it.
                servicoArquivo.inserir(arquivo, prestador);
                
                for (CreditoDoacao credito : doacao.getCreditos()) {

                    mensagemNotificacao = "Importando os lançamento do arquivo...";
                    if (existeNotificacao) {
                        notificacao.notificar(mensagemNotificacao, "");
                        notificacao.notificarBarraProgresso(55);
                    }
                    // The account is prepared again for each credit, because each credit names its
                    // own CNPJ and bank account.
                    importarLancamentos(arquivo, doacao.getCabecalho(), credito, prepararContaBancariaEleitoral(credito, resultadoValidacao, prestador, notificacao), resultadoValidacao, prestador);
                }
                
            } catch (ArquivoFCCInvalidoException inv) {
                // A structurally invalid file is reported through the notification and rethrown
                // unchecked.
                if (existeNotificacao) {
                    notificacao.notificar("Erro:", "");
                    notificacao.notificar(inv.getMensagemErro(), "");
                }
                throw new Sepel2RuntimeException("Erro ao validar o arquivo! Verifique o resultado de validação.", inv);
            
            } catch (Sepel2Exception ex) {
                // A Sepel2Exception is only logged here; the loop ends at that credit and later
                // credits are not imported. Account preparation records its message before
                // throwing, so that message still reaches tratarErro below.
                java.util.logging.Logger.getLogger(ServicoImportacaoLancamento.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Hands over every message collected from all imported credits.
            ErroUtils.tratarErro(resultadoValidacao);
        }

}
