/*
 * Checks a Permissionario delivery file in ISO-8859-1, and keeps the parsed document, the Sefaz
 * CNPJ from its header and a receipt built from that header. Each validar call starts a fresh
 * result, reads the file with PermissionarioProcessador, checks the remessa dates and the detail
 * count, then merges the parser's own result. The header checks run right after reading, whatever
 * the parser reported, and there is no per-line check.
 */
package br.jus.tse.sepel2.spce.nfe.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.PermissionarioDocumento;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.PermissionarioProcessador;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.reciboentrega.PermissionarioReciboDocumento;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.ReciboCabecalho;

import java.io.InputStream;
import java.util.Date;

/**
 * <p>
 * Validador para o leiaute do Permissionario.
 * </p>
 */
public class LeiautePermissionarioValidador implements ConvenioValidador{
	/**
	 * Replaced on every validar call and null before the first one.
	 */
	private ResultadoValidacao resultadoValidacao;

	/** Limite máximo para validação de linhas de detalhe. */
	public static final int LIMITE_LINHAS_DETALHE = 500000;

	/**
	 * CNPJ Sefaz informado no
	 * arquivo.
	 */
	private String numeroCnpjSefaz;

	/**
	 * Documento Permissionario válido.
	 */
	private PermissionarioDocumento documento;

	/**
	 * Objeto do recibo de documento.
	 */
	private PermissionarioReciboDocumento reciboDocumento;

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

	/**
	 * {@inheritDoc}
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(InputStream inputStream) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		this.resultadoValidacao
				.adicionarMensagemErro(inputStream == null,
						"InputStream do PER nulo!");
		// A null stream leaves the result invalid, and the method returns without reading.
		if (this.resultadoValidacao.isValido()) {
			PermissionarioProcessador permissionarioProcessor = new PermissionarioProcessador();
			try {
				this.documento = permissionarioProcessor
						.ler(inputStream, CHARSET);
				
				// Header dates are checked without looking at the parser's result first. Both
				// sides are truncated to the day, so a remessa of today passes and one of the next
				// day is flagged.
				Date numeroRemessa = DateUtils.truncarHorario(this.getDocumento().getCabecalho().getNumeroRemessa());
				Date dataAtual = DateUtils.truncarHorario(new Date());
				if (numeroRemessa.after(dataAtual)) {
                    this.resultadoValidacao.adicionarMensagemErro(
					"O campo Nº Remessa é inválido. Nº Remessa correponde ao ano/mês de 1900/01 ao ano/mês atual.");
				}
				
				// The correction number is optional and is compared with the same dataAtual only
				// when present.
				if (this.getDocumento().getCabecalho().getNumeroRemessaCorrecao() != null) {
					Date numeroRemessaCorrecao = DateUtils.truncarHorario(this.getDocumento().getCabecalho().getNumeroRemessaCorrecao());
					if (numeroRemessaCorrecao.after(dataAtual)) {
                        this.resultadoValidacao.adicionarMensagemErro(
        					"O campo Nº Remessa Correção é inválido. Nº Remessa Correção correponde ao ano/mês de 1900/01 ao ano/mês atual.");
				
					}
				}
				
				// CNPJ and receipt are stored even when the date checks added errors, so callers
				// can still read them for a rejected file.
				this.numeroCnpjSefaz = this.documento
						.getCabecalho().getNumeroCnpj();
				this.reciboDocumento = this
						.criarReciboDocumento(this.documento);
				if (this.documento.getDetalhes() != null) {
					int totalLinhas = this.documento.getDetalhes().size();
					// Strictly greater: 500000 lines pass, and 500001 add the limit error with the
					// actual count.
					if (totalLinhas > LIMITE_LINHAS_DETALHE) {
						this.resultadoValidacao
								.adicionarMensagemErro("O limite máximo de "
										+ LIMITE_LINHAS_DETALHE + " (quinhentos mil) "
										+ "linhas foi ultrapassado. Total atual de linhas: "
										+ totalLinhas);
					}
				}
				// Parser messages are merged last, so the returned result holds both these checks
				// and the reading errors.
				this.resultadoValidacao
						.adicionarResultadoValidacao(this.documento
								.getResultadoValidacao());
			} catch (ArquivoLoteException e) {
				// If reading throws, only the exception message is recorded, and documento, CNPJ
				// and receipt keep the values from any earlier call.
				this.resultadoValidacao.adicionarMensagemErro(e.getMessage());
			}
		}
		return this.resultadoValidacao;
	}

	/**
	 * {@inheritDoc}
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(InputStream inputStream) {
		// Delegates to validar, so calling it also replaces the stored result, document, CNPJ and
		// receipt.
		return validar(inputStream).isValido();
	}

	/**
	 * {@inheritDoc}
	 * @see br.jus.tse.sepel2.spce.nfe.infra.ConvenioValidador#getNumeroCnpjSefaz()
	 */
	@Override
	public String getNumeroCnpjSefaz() {
		return numeroCnpjSefaz;
	}

	/**
	 * Getter para permissionarioDocumento.
	 *
	 * @return the permissionarioDocumento
	 */
	public PermissionarioDocumento getDocumento() {
		return documento;
	}

	/**
	 * Getter para reciboDocumento.
	 *
	 * @return the reciboDocumento
	 */
	public PermissionarioReciboDocumento getReciboDocumento() {
		return reciboDocumento;
	}

	/**
	 * Criar recibo do documento.
	 * 
	 * @return ReciboDocumento
	 */
	private PermissionarioReciboDocumento criarReciboDocumento(
			PermissionarioDocumento documento) {
		// Assigns the field as well as returning it, and a null document gives a receipt with no
		// header. The header copies the file header and gets version 100 and this layout's own
		// name.
		this.reciboDocumento = new PermissionarioReciboDocumento();
		if (documento != null) {
			ReciboCabecalho cabecalho = new ReciboCabecalho(documento.getCabecalho());
			cabecalho.setVersao(Integer.parseInt("100"));
			cabecalho.setNomeLeiaute("ATSEPER02");
			this.reciboDocumento.setCabecalho(cabecalho);
			
		}
		return this.reciboDocumento;
	}

}
