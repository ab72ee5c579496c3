/*
 * Checks that a vice or suplente is not the same person as the titular prestador de contas.
 * validar reads message M13 and runs PessoaIgualPrestadorContaAtualEspecificacao with that
 * message, the ServicoPessoa and the prestador. Only if that passes and the prestador is a
 * PessoaCandidato does it compare the titulo de eleitor of both. getInstance stores the service
 * and prestador on one shared instance, so it must be called before validar, and each call
 * replaces the values of the previous one.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PessoaIgualPrestadorContaAtualEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * RI14- Um candidato qualificado como titular não pode figurar como vice ou
 * suplente. O contrário também não é permitido. Para tal o sistema deve validar
 * as informações de CPF, CNPJ ou Título de Eleitor. Havendo qualquer uma dessas
 * informações conflitantes, o sistema, no ato do usuário tentar gravar o
 * lançamento, deve emitir a mensagem [M13]
 */

public final class ViceSuplenteIgualPrestadorContaAtualEspecificacao extends AbstractEspecificacao<ViceSuplente> {

    // -------------------------------------
    // INSTANCE
    // -------------------------------------

    private static final long serialVersionUID = 9205054921505004368L;

    private static final String MENSAGEM_RN = "Um candidato qualificado como titular não pode figurar como vice ou suplente. "
	    + "O contrário também não é permitido. Para tal o sistema deve validar as informações de CPF, "
	    + "CNPJ ou Título de Eleitor. Havendo qualquer uma dessas informações conflitantes, o sistema, "
	    + "no ato do usuário tentar gravar o lançamento, deve emitir a mensagem [M13]";

    private static ViceSuplenteIgualPrestadorContaAtualEspecificacao especificacao;

    private Prestador prestador;

    private ServicoPessoa servicoPessoa;

    private ViceSuplenteIgualPrestadorContaAtualEspecificacao() {
    }

    public static ViceSuplenteIgualPrestadorContaAtualEspecificacao getInstance(final ServicoPessoa servicoPessoa, final Prestador prestador) {
	if (ViceSuplenteIgualPrestadorContaAtualEspecificacao.especificacao == null) {
	    ViceSuplenteIgualPrestadorContaAtualEspecificacao.especificacao = new ViceSuplenteIgualPrestadorContaAtualEspecificacao();
	}

	ViceSuplenteIgualPrestadorContaAtualEspecificacao.especificacao.prestador = prestador;
	ViceSuplenteIgualPrestadorContaAtualEspecificacao.especificacao.servicoPessoa = servicoPessoa;

	return ViceSuplenteIgualPrestadorContaAtualEspecificacao.especificacao;
    }

    // -------------------------------------
    // AS SPECIFICATION
    // -------------------------------------

    @Override
    public ResultadoValidacao validar(final ViceSuplente viceSuplente) {

	// The same M13 text is used both by the delegated check and by the titulo check below, so both
	// kinds of conflict show one message.
	final String mensagem = MensagemFase1Reader.getString("spce.fase1.uc01.M13");

	// The delegated result becomes this rule's result, and any titulo message is added to it.
	this.resultadoValidacao = PessoaIgualPrestadorContaAtualEspecificacao.getInstance(mensagem, servicoPessoa, prestador).validar(viceSuplente);

	// The instanceof test also fails for a null prestador, so no titulo comparison is made in that
	// case.
	if (this.resultadoValidacao.isValido() && (prestador instanceof PessoaCandidato)) {
	    final PessoaCandidato titular = (PessoaCandidato) prestador;

	    if (titular.getNumeroTituloEleitor() != null && viceSuplente.getNumeroTituloEleitor() != null) {
		// Both titulos must be present to get here. The condition is true when the two numbers are
		// equal, and the message is tied to the numeroTituloEleitor field.
		adicionarMensagemCampo(titular.getNumeroTituloEleitor().equals(viceSuplente.getNumeroTituloEleitor()), "numeroTituloEleitor", mensagem);
	    }
	}

	return this.resultadoValidacao;
    }

    // -------------------------------------
    // AS SPECIFICATION ABSTRACT METHODS
    // -------------------------------------

    public String getCodigo() {
	return "SPCE.FASE1.UC001.RI14";
    }

    public String getDescricao() {
	return ViceSuplenteIgualPrestadorContaAtualEspecificacao.MENSAGEM_RN;
    }

}
