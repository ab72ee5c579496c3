/*
 * Validates the professional registration numbers of a PessoaConselho: the OAB number of lawyers
 * and the CRC number of accountants. getInstance returns one shared instance and overwrites its
 * ServicoPessoa, Prestador and result object on every call. As a result, messages go into the
 * ResultadoValidacao the caller passes in, and lookups use the most recently supplied service and
 * prestador. validar runs validarContador and validarAdvogado only for the numbers that are
 * filled. Each of these ends by asking ServicoPessoa whether another person of the same prestador
 * already holds that number. For a PessoaJuridica the numbers are optional; for other kinds of
 * person they are required.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

public class PessoaConselhoHelper extends AbstractEspecificacao<PessoaConselho> {
	
	private static PessoaConselhoHelper pessoaConselhoHelper;
	/**
	 * Both fields are set by getInstance before use and are read only by the duplicate-number
	 * lookups.
	 */
	private ServicoPessoa servicoPessoa;
	private Prestador prestador;

	private PessoaConselhoHelper(){
		//porque é um singleton
	}
	
	public static PessoaConselhoHelper getInstance(Prestador prestador, ServicoPessoa servicoPessoa, ResultadoValidacao resultadoValidacao){
		if(pessoaConselhoHelper == null){
			pessoaConselhoHelper = new PessoaConselhoHelper();
		}
		pessoaConselhoHelper.servicoPessoa = servicoPessoa;
		pessoaConselhoHelper.prestador = prestador;
		// validar does not create a new result, so messages from successive calls accumulate in
		// this injected object.
		pessoaConselhoHelper.resultadoValidacao = resultadoValidacao;
		return pessoaConselhoHelper;
	}
	
	
  public void validarAdvogado(PessoaConselho pessoaConselho, String complemento) {
		String numeroOAB = pessoaConselho.getNumeroOAB();
		// Every message of this method, including the CPF and CNPJ ones, is attached to the
		// "numeroOAB" field key.
		String campo = tratarCampo(true);
		// An empty complement becomes " do(a) " followed by the person's name, so a message reads
		// "CPF '...' do(a) <name> é inválido!".
		if(StringUtils.isEmpty(complemento)){
			complemento = " do(a) " + pessoaConselho.getNome();
		}
		// The document number is checked according to the concrete subtype. A PessoaConselho that
		// is neither subtype gets no document check.
		if(pessoaConselho instanceof PessoaFisica){
			String numeroCpf = ((PessoaFisica)pessoaConselho).getNumeroCpf();
			adicionarMensagemCampo(!ValidadorUtils.isCPFValido(numeroCpf), campo,
					TipoCampoEnum.CPF, "CPF '"+numeroCpf+"'" + complemento +" é inválido!");
		} else if(pessoaConselho instanceof PessoaJuridica){
			String numeroCnpj = ((PessoaJuridica)pessoaConselho).getNumeroCnpj();
			adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), campo,
					TipoCampoEnum.CPF, "CNPJ '"+numeroCnpj+"'" + complemento +" é inválido!");
		}
		boolean existeNumero;
		// A PessoaJuridica may omit the OAB number, so only its presence is tested. For other
		// persons, validarCampoObrigatorio records a missing-number message and returns false.
		if(pessoaConselho instanceof PessoaJuridica){
			existeNumero = StringUtils.isNotEmpty(numeroOAB);
		} else{
			existeNumero = validarCampoObrigatorio(numeroOAB, campo, "UF e Nº OAB "+complemento);
		}
		
		if(existeNumero){
		    // ValidadorUtils returns its own result. The failure message is added here, and the
		    // detailed messages of that result are also merged into the shared one before the
		    // duplicate lookup.
		    ResultadoValidacao resulatdoNumeroOAB = ValidadorUtils.validarNumeroOAB(numeroOAB);
			adicionarMensagemCampo(!resulatdoNumeroOAB.isValido(), campo,
					TipoCampoEnum.NUMERO_OAB, "UF e Nº OAB '"+numeroOAB+"'" + complemento +" é inválido!"+
	                                        " Formato esperado UFNNNNNN, onde UF  é a sigla do estado e NNNNNN é um número com 6 dígitos.\n" +
	                                        " * Verifique se existe um espaço em branco no início do número.");
			resultadoValidacao.adicionarResultadoValidacao(resulatdoNumeroOAB);
			
			validarChoqueNumeroOAB(pessoaConselho);
		}
	}

	public void validarContador(PessoaConselho pessoaConselho, String complemento) {
		String numeroCRC = pessoaConselho.getNumeroCRC();
		String campo = tratarCampo(false);

		if(StringUtils.isEmpty(complemento)){
			complemento = " do(a) " + pessoaConselho.getNome();
		}
		boolean existeNumero;
		if(pessoaConselho instanceof PessoaJuridica){
			existeNumero = StringUtils.isNotEmpty(numeroCRC);
		} else{
			existeNumero = validarCampoObrigatorio(numeroCRC, campo, "UF e Nº CRC"+complemento);
		}
		
		if(existeNumero){
			//formato esperado: AA-NNNNNN/?
			if(numeroCRC.length() > 1){
				String uf = numeroCRC.substring(0, 2);
				adicionarMensagemErro(!UF.isValida(uf), "UF e Nº CRC '"+numeroCRC+"'" + complemento +" é inválido!");
				
				if(numeroCRC.length() < 3){
					adicionarMensagemErro(!UF.isValida(uf), "UF e Nº CRC '"+numeroCRC+"'" + complemento +" é inválido! Número incompleto.");
				}
				
				boolean numeroValido = false;
				// The character at index 2 is treated as the separator and skipped. The rest is
				// split on "/", and its first part, trimmed, must be exactly six digits. For
				// example, "DF-123456/O" gives "123456/O", then ["123456", "O"], which passes;
				// "DF-12345" gives "12345", which fails.
				if(numeroCRC.length() > 3){
					String[] numeros = numeroCRC.substring(3).split("/");
					// split drops trailing empty strings, so a remainder of just "/" gives an
					// empty array and the number stays invalid.
					if(numeros.length > 0){
						if(numeros[0].trim().length() == 6 && StringUtils.isNumerico(numeros[0].trim())){
							numeroValido = true; //Está OK
						} 
					}
				}
				
				adicionarMensagemErro(!numeroValido, "UF e Nº CRC '"+numeroCRC+"'" + complemento +" é inválido! Número incompleto, informe o número no formato AA-NNNNNN/?.");
			}			
			
			// The 30-character limit applies to any filled CRC, including values too short for the
			// format checks.
			validarTamanhoMaximoCampo(numeroCRC, 30, campo,
					"UF e Nº CRC '"+numeroCRC+"'" + complemento +" maior que 30 caracteres!");
			
			validarChoqueNumeroCRC(pessoaConselho);
		}
	}
	
	private void validarChoqueNumeroCRC(PessoaConselho pessoaConselho) {
		Pessoa pessoaRecuperada = null;
		if(pessoaConselho == null){
			return;
		}
		// A Sepel2RuntimeException passes through unchanged. Any other lookup failure is wrapped
		// in ImpossibilidadeDeConsultaException, which ends the validation instead of adding a
		// message.
		try {
			pessoaRecuperada = servicoPessoa.recuperarPorCRC(pessoaConselho.getNumeroCRC(), prestador);
		} catch (Sepel2RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o UF e Nº CRC informado! \nO banco de dados está indisponível. Favor reiniciar o sistema.", e);
		}
		
		// A match with a different idPessoa means another person of this prestador already holds
		// the CRC. A match with the same id is the person itself and is accepted.
		if(pessoaRecuperada != null && !(pessoaRecuperada.getIdPessoa().equals(pessoaConselho.getIdPessoa())) ){
			String mensagem = StringUtils.concatenar(new String[]{"O UF e Nº CRC já cadastrado para ", pessoaRecuperada.getNome(),
					" de CPF/CNPJ", pessoaRecuperada.getNumeroCpfCnpjComMascara()});
			adicionarMensagemCampo(tratarCampo(false), TipoCampoEnum.STRING, mensagem);
		}
	}

	/**
	 * tratarNomeCampo returns the label shown to the user and tratarCampo the field key; both are
	 * chosen by the same flag.
	 */
	public String tratarNomeCampo(boolean ehAdvogado){
		return ehAdvogado ? "UF e Nº OAB" : "UF e Nº CRC";
	}
	
	public String tratarCampo(boolean ehAdvogado){
		return ehAdvogado ? "numeroOAB" : "numeroCRC";
	}

	private void validarChoqueNumeroOAB(PessoaConselho pessoaConselho) {
		Pessoa pessoaRecuperada = null;
		if(pessoaConselho == null){
			return;
		}
		try {
			pessoaRecuperada = servicoPessoa.recuperarPorOAB(pessoaConselho.getNumeroOAB(), prestador);
		} catch (Sepel2RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o UF e Nº OAB informado! \nO banco de dados está indisponível. Favor reiniciar o sistema.", e);
		}
		
		// Same rule as for the CRC: comparing ids keeps the person's own record from counting as a
		// duplicate.
		if(pessoaRecuperada != null && !(pessoaConselho.getIdPessoa().equals(pessoaRecuperada.getIdPessoa())) ){
			String mensagem = StringUtils.concatenar(new String[]{"O UF e Nº OAB já cadastrado para ", pessoaRecuperada.getNome(),
					" de CPF/CNPJ", pessoaRecuperada.getNumeroCpfCnpjComMascara()});
			adicionarMensagemCampo(tratarCampo(true), TipoCampoEnum.STRING, mensagem);
		}
	}
	
	/* (non-Javadoc)
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(PessoaConselho t) {
		// Each number is validated only when it is filled. The empty complement makes both methods
		// use the person's name in their messages.
		if(validarObjetoObrigatorio(t, "PessoaConselho conselho é obrigatória!")){
			if(StringUtils.isNotEmpty(t.getNumeroCRC())){
				validarContador(t, "");
			}
			
			if(StringUtils.isNotEmpty(t.getNumeroOAB())){
				validarAdvogado(t, "");
			}
		}
		return resultadoValidacao;
	}
}
