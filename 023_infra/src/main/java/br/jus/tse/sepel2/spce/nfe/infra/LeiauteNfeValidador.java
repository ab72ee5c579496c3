/*
 * Checks an NFe delivery file read from an InputStream in ISO-8859-1, and keeps the parsed
 * document, the Sefaz CNPJ from its header and a receipt built from that header. Each validar call
 * starts a fresh result and reads the file with NfeProcessador. Header date checks and per-line
 * checks run only if parsing succeeded, and the parser's own result is merged in after them. The
 * getters reflect the latest call, so read them after validar or isValido.
 */
package br.jus.tse.sepel2.spce.nfe.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.NfeDetalhe;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.NfeDocumento;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.NfeProcessador;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.NfeReciboDocumento;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.ReciboCabecalho;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

/**
 * <p>Validador para o leiaute da Nfe.</p>
 * 
 *
 */
public class LeiauteNfeValidador implements ConvenioValidador{

    /**
     * Replaced on every validar call and null before the first one.
     */
    private ResultadoValidacao resultadoValidacao;
	
    /** Limite máximo para validação de linhas de detalhe. */
    public static final int LIMITE_LINHAS_DETALHE = 100000;
	
	/**
	 * CNPJ Sefaz informado no arquivo.
	 */
	private String numeroCnpjSefaz;

	/**
	 * Documento nfe válido.
	 */
	private NfeDocumento documento;

	/**
	 * Objeto do recibo de documento.
	 */
	private NfeReciboDocumento reciboDocumento;

	/**
	 * Charset usado na leitura do arquivo.
	 */
	private static final String CHARSET = "ISO-8859-1";

	/**
	 * Retorna o resultado da última validação.
	 *
	 * @return resultado da validação
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return resultadoValidacao;
	}
	
	@Override
	public ResultadoValidacao validar(InputStream inputStream) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		// A null stream records an error and makes the result invalid, so parsing is skipped and
		// only that message is returned.
		this.resultadoValidacao
				.adicionarMensagemErro(inputStream == null,
						"InputStream do NFE nulo!");
		if (this.resultadoValidacao.isValido()) {
			NfeProcessador nfeProcessador = new NfeProcessador();
			try {
				this.documento = nfeProcessador.ler(inputStream, CHARSET);
				// The remessa, CNPJ, receipt and detail steps run only when the parser reported no
				// errors; otherwise numeroCnpjSefaz and reciboDocumento keep whatever an earlier
				// call left.
				if (this.documento.getResultadoValidacao().isValido()) {
					Date numeroRemessaCabecalho = this.getDocumento().getCabecalho().getNumeroRemessa();
					if (numeroRemessaCabecalho == null) {
						this.resultadoValidacao.adicionarMensagemErro(
		    					"O campo Nº Remessa é obrigatório.");
					} else {
						// Both dates are truncated to the day, so a Nº Remessa of today passes and
						// one dated the following day fails the after test.
						Date numeroRemessa = DateUtils.truncarHorario(numeroRemessaCabecalho);
						Date dataAtual = DateUtils.truncarHorario(new Date());
						if (numeroRemessa.after(dataAtual)) {
		                    this.resultadoValidacao.adicionarMensagemErro(
		    					"O campo Nº Remessa é inválido. Nº Remessa correponde ao ano/mês de 1900/01 ao ano/mês atual.");
						}
						
						if (this.getDocumento().getCabecalho().getNumeroRemessaCorrecao() != null) {
							Date numeroRemessaCorrecao = DateUtils.truncarHorario(this.getDocumento().getCabecalho().getNumeroRemessaCorrecao());
							if (numeroRemessaCorrecao.after(dataAtual)) {
		                        this.resultadoValidacao.adicionarMensagemErro(
		        					"O campo Nº Remessa Correção é inválido. Nº Remessa Correção correponde ao ano/mês de 1900/01 ao ano/mês atual.");
						
							}
						}
						// Set even when the date checks above added errors, so the CNPJ and
						// receipt can still be read for a rejected file.
						this.numeroCnpjSefaz = this.documento.getCabecalho().getNumeroCnpj();
						this.reciboDocumento = criarReciboDocumento(this.documento);
						if (this.documento.getDetalhes() != null) {
							// Per-line checks run before the size test, so a file over the limit
							// still gets every line checked.
							this.validarDetalhe(this.resultadoValidacao);
							int totalLinhas = this.documento.getDetalhes().size();
							// Strictly greater: 100000 detail lines pass, and 100001 add the limit
							// error with the actual count.
							if (totalLinhas > LIMITE_LINHAS_DETALHE) {
								this.resultadoValidacao.adicionarMensagemErro(
										"O limite máximo de " + LIMITE_LINHAS_DETALHE + " (cem mil) "
												+ "linhas foi ultrapassado. Total atual de linhas: "
												+ totalLinhas);
							}
						}
					}
						

				}
				// Parser messages are merged whether or not the checks above ran, so reading
				// errors end up in the same result.
				this.resultadoValidacao
						.adicionarResultadoValidacao(this.documento
								.getResultadoValidacao());
			}catch (ArquivoLoteException e) {
				// A reading failure becomes one error message instead of propagating, and
				// documento keeps its earlier value because the assignment never happened.
				this.resultadoValidacao.adicionarMensagemErro(e.getMessage());
			}
		}
		return this.resultadoValidacao;
	}

	/**
	 * Adds an error to the given result for each detail whose NFe number equals its substituted or
	 * cancelled NFe number.
	 */
	private List<NfeDetalhe> validarDetalhe(ResultadoValidacao resultadoValidacao) {
		List<NfeDetalhe> detalhes = this.documento.getDetalhes();
		if (detalhes != null) {
			int linha = 2;
			for (NfeDetalhe detalhe : detalhes) {
				if (detalhe.getNumeroNotaFiscal() == detalhe.getNumeroNotaFiscalSubstituidaCancelada()) {
					resultadoValidacao.adicionarMensagemErro(
		    				"O Nº da NFe não pode ser igual ao N° da NFe Substituída. Erro na linha " + linha);
				}
				linha ++;
			}
		}
		return this.documento.getDetalhes();
	}

	@Override
	public boolean isValido(InputStream inputStream) {
		return validar(inputStream).isValido();
	}

	@Override
	public String getNumeroCnpjSefaz() {
		return numeroCnpjSefaz;
	}

	/**
	 * Getter para nfeDocumento.
	 *
	 * @return the nfeDocumento
	 */
	public NfeDocumento getDocumento() {
		return documento;
	}

	/**
	 * Getter para reciboDocumento.
	 *
	 * @return the reciboDocumento
	 */
	public NfeReciboDocumento getReciboDocumento() {
		return reciboDocumento;
	}
	
	/**
	 * CriarReciboDocumento
	 * 
	 * @return ReciboDocumento
	 */
	private NfeReciboDocumento criarReciboDocumento(NfeDocumento documento) {
		// Assigns the field as well as returning it; with a null document the receipt has no
		// header.
		this.reciboDocumento = new NfeReciboDocumento();
		if (documento != null) {
			ReciboCabecalho nfeReciboCabecalho = new ReciboCabecalho(documento.getCabecalho());
			nfeReciboCabecalho.setVersao(Integer.parseInt("100"));
			nfeReciboCabecalho.setNomeLeiaute("ATSENFE02");
			this.reciboDocumento.setCabecalho(nfeReciboCabecalho);
		}
		return this.reciboDocumento;
	}

}
