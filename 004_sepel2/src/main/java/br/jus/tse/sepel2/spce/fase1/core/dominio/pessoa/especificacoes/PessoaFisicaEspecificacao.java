/*
 * Validates a natural person. The CPF must be present, pass the validity check and have 11 digits;
 * the name is required; and a voter title, if given, must be valid. getInstance configures the
 * shared instance with the field key, a person label and a message suffix used in the CPF
 * messages, and with whether an invalid CPF is reported as a confirmation message or as a field
 * error. After validar, isMensagemConfirmada tells whether that CPF field was already confirmed on
 * the person.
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

public final class PessoaFisicaEspecificacao extends AbstractEspecificacao<Pessoa> {

    private static final String NUMERO_CPF = "numeroCpf";
	private static final String NUMERO_TITULO_ELEITOR = "numeroTituloEleitor";
	private static final long serialVersionUID = -6529679932778912680L;
	private static final int QTD_DIGITOS_CPF = 11;
	/**
	 * A single shared instance, whose settings are replaced by each getInstance call.
	 */
	private static PessoaFisicaEspecificacao pessoaFisicaEspecificacao;
    
    private boolean permitirMensagemConfirmativa;
    private boolean mensagemConfirmada;
    private String nomeCampo;
    /**
     * Inserted into the CPF messages. The DoacaoOculta case in validar overwrites it until
     * getInstance sets it again.
     */
    private String nomePessoa = "";
    private String complementoMensagemConfirmativa = "";

    private PessoaFisicaEspecificacao() {
    }

    public static PessoaFisicaEspecificacao getInstance( boolean mensagemConfirmativa, String nomeCampo, String nomePessoa, String complementoMensagemConfirmativa ) {
        if ( pessoaFisicaEspecificacao == null ) {
        	pessoaFisicaEspecificacao = new PessoaFisicaEspecificacao();
        }
        pessoaFisicaEspecificacao.nomeCampo = nomeCampo;
        pessoaFisicaEspecificacao.complementoMensagemConfirmativa = complementoMensagemConfirmativa;
        pessoaFisicaEspecificacao.nomePessoa = nomePessoa;
        pessoaFisicaEspecificacao.permitirMensagemConfirmativa = mensagemConfirmativa;
        return pessoaFisicaEspecificacao;
    }

    public static PessoaFisicaEspecificacao getInstance(  ) {
        // A null field key makes tratarNome fall back to numeroCpf, and the empty label and suffix
        // leave the messages generic.
        return getInstance( false , null, "", "");
    }

    private String tratarNome() {
        // For example, a nomeCampo of null gives "numeroCpf", while a custom key such as one set
        // by a caller is used as given.
        return StringUtils.nvl(nomeCampo, NUMERO_CPF);
    }

    @Override
    public ResultadoValidacao validar(Pessoa pessoa) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        if( validarObjetoObrigatorio(pessoa, "Pessoa física") ){
            // This runs before the PessoaFisica type check and changes the shared label, so later
            // validations reuse it until the next getInstance.
            if( pessoa instanceof DoacaoOculta ){
                nomePessoa = "do doador originário";
            }
            if( !(pessoa instanceof PessoaFisica) ) {
               adicionarMensagemErro("A pessoa informada não é pessoa física.");
               return resultadoValidacao;
            }
            PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
            String numeroCpf = pessoaFisica.getNumeroCpf();
            // Confirmation is read under the configured key, so it must match the key the messages
            // are attached to.
            mensagemConfirmada = pessoaFisica.isCampoConfirmado( tratarNome() );
            //Valida obrigatoriedade
            if( validarCampoObrigatorio( numeroCpf, tratarNome(), TipoCampoEnum.CPF, "CPF" ) && !mensagemConfirmada ){
               	// The CPF check runs only for a present CPF that was not confirmed. For example,
               	// with label "do doador originário" and an empty suffix, the text is "CPF do
               	// doador originário Inválido! ".
               	if( permitirMensagemConfirmativa ){
               		adicionarMensagemCampoConfirmacao(tratarNome(),!ValidadorUtils.isCPFValido(numeroCpf),"CPF "+ nomePessoa + " Inválido! " + complementoMensagemConfirmativa);
               	}else {
               		adicionarMensagemCampo(!ValidadorUtils.isCPFValido(numeroCpf), tratarNome(), TipoCampoEnum.CPF, "CPF " + nomePessoa + " Inválido! " + complementoMensagemConfirmativa);
               	}
    		}
    		// Runs even when the CPF was confirmed. For example, "123" has length 3, not 11, so
    		// the message is added; an empty CPF is skipped.
    		adicionarMensagemCampo ( StringUtils.isNotEmpty(numeroCpf) &&  numeroCpf.length() != QTD_DIGITOS_CPF, tratarNome(),  TipoCampoEnum.CPF, "Quantidade de dígitos do CPF "+nomePessoa+"inválida!");
            validarCampoObrigatorio( pessoaFisica.getNome(), "nome", TipoCampoEnum.STRING, "Nome da pessoa física" );
            // Passing false makes the title optional, so it is checked only when filled in.
            validarNumeroTitulo(pessoaFisica, false);
        }

        return resultadoValidacao;
    }

	/**
	 * Meaningful only after validar has run on a PessoaFisica, and reflects the most recent call.
	 */
	public boolean isMensagemConfirmada() {
		return mensagemConfirmada;
	}
	
	/**
	 * With obrigatorio true, a missing title adds a required-field message and skips the validity
	 * check. With false, only a non-empty title is tested, and an invalid one adds "Título
	 * Eleitoral inválido!".
	 */
	private void validarNumeroTitulo(PessoaFisica pessoaFisica, boolean obrigatorio){
		if(pessoaFisica != null){
			String numeroTituloEleitor = pessoaFisica.getNumeroTituloEleitor();
			boolean validado = obrigatorio 
					? validarCampoObrigatorio(numeroTituloEleitor, NUMERO_TITULO_ELEITOR, "Título Eleitoral do membro")
					: StringUtils.isNotEmpty(numeroTituloEleitor);
			adicionarMensagemCampo(validado && ! ValidadorUtils.isTituloEleitoralValido(numeroTituloEleitor), NUMERO_TITULO_ELEITOR,	TipoCampoEnum.NUMERICO, "Título Eleitoral inválido!");
		}
	}
}
