/*
 * Unchecked exception that, when built, stamps itself with the current date-time text from the
 * shared DateUtils and an eight-digit random code, then folds both, with the cause's message, into
 * getMessage so a logged error can be matched to what a user reports.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.exception;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.util.Random;

public class ExcecaoErroSistema extends RuntimeException {

	private static final long serialVersionUID = -1629922193840137385L;
	private static final Random GERADOR = new Random();
	/**
	 * Together these give eight draws of nextInt(9 + 1), each a digit from 0 to 9.
	 */
	private static final int TAMANHO_IDENTIFICADOR = 8; 
	private static final int MAIOR_INTEIRO_COM_APENAS_UM_DIGITO = 9; 
	private final String dataHora;
	private final String identificador;
	
	public ExcecaoErroSistema(String mensagem, Throwable cause) {
		super(mensagem, cause);
		
		this.dataHora = gerarDataHoraExcecao();
		this.identificador = gerarIdentificadorAleatorio();
	}

	public ExcecaoErroSistema(String mensagem) {
		super(mensagem);
		
		this.dataHora = gerarDataHoraExcecao();
		this.identificador = gerarIdentificadorAleatorio();
	}

	public ExcecaoErroSistema(Throwable cause) {
		super(cause);
		
		this.dataHora = gerarDataHoraExcecao();
		this.identificador = gerarIdentificadorAleatorio();
	}
	
	private String gerarDataHoraExcecao() {
		return DateUtils.getDataHoraAtualCompleta();
	}
	
	/**
	 * Built as text so that leading zeros survive: draws 0,4,7,1,8,2,0,3 give "04718203".
	 */
	private String gerarIdentificadorAleatorio() {		
		StringBuilder sb = new StringBuilder();
		for(int i =0; i < TAMANHO_IDENTIFICADOR; i++) {
			sb.append(getDigitoAleatorio());	
		}
		return sb.toString();
	}
	
	private int getDigitoAleatorio() {
		return GERADOR.nextInt(MAIOR_INTEIRO_COM_APENAS_UM_DIGITO +1);
	}
	
	public String getDataHora() {
		return dataHora;
	}

	public String getIdentificador() {
		return identificador;
	}
	
	@Override
	public String getMessage() {
		String mensagem = String.format("Erro de Sistema. Código do erro: %s. Hora do erro: %s. Mensagem: %s", identificador, dataHora, super.getMessage());
		
		// With the cause-only constructor, super.getMessage() is the cause's toString(). When the
		// cause has no message, its class name is used instead.
		if (getCause() != null) {
			String mensagemCausa = getCause().getMessage();
			if(mensagemCausa != null) {
				mensagem += "Causa: " + mensagemCausa;
			}else {
				mensagem += "Causa: " + getCause().getClass();
			}
		}
		
		return mensagem;
	}
}
