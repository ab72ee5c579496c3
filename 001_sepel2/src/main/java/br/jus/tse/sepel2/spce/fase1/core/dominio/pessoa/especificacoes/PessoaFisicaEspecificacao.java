/*
 * Validates a natural person's CPF, name and optional voter title, writing to a new result on each
 * call. There is a single shared instance, and getInstance reconfigures it on every call. It sets
 * the field key, the person wording, the message complement and whether an invalid CPF asks for
 * confirmation instead of failing. The no-argument getInstance restores the defaults. After
 * validar, isMensagemConfirmada tells whether the person had already confirmed the CPF field.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;

/**
 * Classe que contem validações para pessoa física
 */
public final class PessoaFisicaEspecificacao extends AbstractEspecificacao<Pessoa> {

	private static final String NUMERO_CPF = "numeroCpf";

	private static final String NUMERO_TITULO_ELEITOR = "numeroTituloEleitor";

	private static final int QTD_DIGITOS_CPF = 11;
	
	private static final long serialVersionUID = -6529679932778912680L;

	private static PessoaFisicaEspecificacao pessoaFisicaEspecificacao = null;
	
	/** Define se deve exibir mensagem de confirmação ao usuário. */
	private boolean permitirMensagemConfirmativa;
	
	/**
	 * Read from the person in validar. True means the CPF field was already confirmed, which
	 * suppresses the validity message.
	 */
	private boolean mensagemConfirmada;

	/**
	 * The field key for CPF messages. When it is null, tratarNome falls back to "numeroCpf".
	 */
	private String nomeCampo;
	
	/**
	 * Wording inserted into the CPF messages. validar overwrites it when the person is a
	 * DoacaoOculta.
	 */
	private String nomePessoa = "";
	
	private String complementoMensagemConfirmativa = "";

	/**
	 * Construtor private da classe.
	 */
	private PessoaFisicaEspecificacao()
	{
		//Não faz nada.
	}

	/**
	 * Retorna a instância única do PessoaFisicaEspecificacao.
	 * @return PessoaFisicaEspecificacao
	 */
	public static PessoaFisicaEspecificacao getInstance(boolean mensagemConfirmativa, String nomeCampo, String nomePessoa, String complementoMensagemConfirmativa) {

		
		// The instance is created once and reconfigured on every call, so the settings from the
		// most recent getInstance apply to every holder of the instance.
		if (pessoaFisicaEspecificacao==null)
		{
			pessoaFisicaEspecificacao = new PessoaFisicaEspecificacao();
		}
		
		pessoaFisicaEspecificacao.nomeCampo				  = nomeCampo;
		pessoaFisicaEspecificacao.complementoMensagemConfirmativa = complementoMensagemConfirmativa;
		pessoaFisicaEspecificacao.nomePessoa			  = nomePessoa;
		pessoaFisicaEspecificacao.permitirMensagemConfirmativa    = mensagemConfirmativa;
		
		return pessoaFisicaEspecificacao;
	}

	/**
	 * Retorna a instância única do PessoaFisicaEspecificacao.
	 * @return PessoaFisicaEspecificacao
	 */
	public static PessoaFisicaEspecificacao getInstance() {

		// A null nomeCampo makes tratarNome fall back to "numeroCpf".
		return getInstance(false, null, "", "");
	}
	
	/**
	 * Trata o nome do campo
	 * @return o nome do campo informado ou "numeroCpf"
	 */
	private String tratarNome() {

		return StringUtils.nvl(nomeCampo, "numeroCpf");
	}
	
	/**
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(Pessoa pessoa)
	{
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(pessoa, "Pessoa física")) {
			if (pessoa instanceof DoacaoOculta) {
				// This value stays on the shared instance until the next getInstance call sets
				// nomePessoa again.
				nomePessoa = "do doador originário";
			}
			
			// A person who is not a PessoaFisica stops here with a single error, so no CPF, name
			// or title checks run.
			if (! (pessoa instanceof PessoaFisica)) {
				adicionarMensagemErro("A pessoa informada não é pessoa física.");
				return resultadoValidacao;
			}
			
			PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
			
			String numeroCpf = pessoaFisica.getNumeroCpf();
			
			mensagemConfirmada = pessoaFisica.isCampoConfirmado(tratarNome());
			
			// The validity check runs only when the CPF is filled and not already confirmed. With
			// permitirMensagemConfirmativa it becomes a confirmation prompt; otherwise it is a
			// field error.
			if (validarCampoObrigatorio(numeroCpf, tratarNome(), TipoCampoEnum.CPF, "CPF") && !mensagemConfirmada) {
				if (permitirMensagemConfirmativa) {
					// Emitir Mensagem para CPF invalido.
					adicionarMensagemCampoConfirmacao(tratarNome(), !ValidadorUtils.isCPFValido(numeroCpf), 
							"CPF " + nomePessoa + " Inválido! " + complementoMensagemConfirmativa);
				}
				else {
					// Emitir Mensagem para CPF invalido.
					adicionarMensagemCampo(!ValidadorUtils.isCPFValido(numeroCpf), tratarNome(), TipoCampoEnum.CPF,  
							"CPF " + nomePessoa + " Inválido! " + complementoMensagemConfirmativa);
				}
			}
			
			// This check applies whether or not the CPF was confirmed. A filled CPF must have
			// exactly 11 characters, so a masked value such as "123.456.789-09" (14 characters) is
			// flagged. The isNotEmpty test also prevents calling length() on null.
			adicionarMensagemCampo(StringUtils.isNotEmpty(numeroCpf) && numeroCpf.length() != QTD_DIGITOS_CPF, 
						tratarNome(), TipoCampoEnum.CPF, "Quantidade de dígitos do CPF " + nomePessoa + "inválida!"); 
			
			validarCampoObrigatorio(pessoaFisica.getNome(), "nome", TipoCampoEnum.STRING, "Nome da pessoa física");
			
			// Called with obrigatorio set to false, so the voter title is checked only when it is
			// filled.
			validarNumeroTitulo(pessoaFisica, false);
		}
		return resultadoValidacao;
	}
	
	/**
	 * @return the mensagemConfirmada
	 */
	public boolean isMensagemConfirmada() {
		return mensagemConfirmada;
	}

	private void validarNumeroTitulo(PessoaFisica pessoaFisica, boolean obrigatorio)
	{
		if (pessoaFisica != null)
		{
			String numeroTituloEleitor = pessoaFisica.getNumeroTituloEleitor();
			// When the title is not mandatory, its presence alone decides whether the validity
			// check applies, so an empty title produces no message.
			boolean validado = obrigatorio ? validarCampoObrigatorio(numeroTituloEleitor, 
						NUMERO_TITULO_ELEITOR, "Título Eleitoral do membro") : StringUtils.isNotEmpty(numeroTituloEleitor);
			
			adicionarMensagemCampo(validado && !ValidadorUtils.isTituloEleitoralValido(numeroTituloEleitor), 
						NUMERO_TITULO_ELEITOR, TipoCampoEnum.NUMERICO,
						"Título Eleitoral inválido!");
		}
	}
}
