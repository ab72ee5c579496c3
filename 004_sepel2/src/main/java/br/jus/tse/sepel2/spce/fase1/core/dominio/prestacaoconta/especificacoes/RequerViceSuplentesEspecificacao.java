/*
 * Decides whether the current prestador de contas must have a chapa of vices or suplentes, and
 * whether that chapa is missing. getInstance stores the list to test on a single shared instance.
 * validar then requires the candidate to be present and to be the current prestador, and asks
 * exigirViceSuplentes whether a required chapa is empty. exigirViceSuplentes also records in
 * viceSuplenteObrigatorio whether the cargo requires a chapa, which isViceSuplenteObrigatorio
 * reports afterwards. Other specifications in this package call getInstance and validar to reuse
 * this check, and each call replaces the stored list.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * RI13 - Se a prestação de contas for de Presidente da República, Governador ou
 * Senador da República, permitir-se-á qualificar o(s) vice(s) ou suplente (s),
 * mesmo os substituídos e substitutos, sendo necessário informar nome, CPF,
 * CNPJ, título eleitoral, bem como a legenda partidária e candidatura;
 */
public final class RequerViceSuplentesEspecificacao extends AbstractEspecificacao<PessoaCandidato> {

    // -------------------------------------
    // INSTANCE
    // -------------------------------------

    /**
     * Código da regra.
     */
    private static final String CODIGO_REGRA = "SPCE.FASE1.RI13";

    /**
     * Mensagem da regra.
     */
    private static final String MSG_REGRA = "RI13 - Se a prestação de contas for de Presidente da República, Governador ou Senador da República, permitir-se-á qualificar o(s) vice(s) "
	    + "ou suplente (s), mesmo os substituídos e substitutos, sendo necessário informar nome, CPF, CNPJ, título eleitoral, bem como a legenda partidária e candidatura;";

    private static final long serialVersionUID = 903268361918762629L;

    private static RequerViceSuplentesEspecificacao viceSuplentesEspecificacao;

    /**
     * <code>viceSuplenteObrigatorio</code> de uso interno.
     */
    private boolean viceSuplenteObrigatorio;

    /**
     * Lista de objetos Vice ou Suplentes {@link List<ViceSuplente>}
     */
    private List<ViceSuplente> viceSuplentes;

    private RequerViceSuplentesEspecificacao() {
    }

    // -------------------------------------
    // AS SPECIFICATION
    // -------------------------------------

    public static RequerViceSuplentesEspecificacao getInstance(final List<ViceSuplente> viceSuplentes) {
	if (viceSuplentesEspecificacao == null) {
	    viceSuplentesEspecificacao = new RequerViceSuplentesEspecificacao();
	}

	viceSuplentesEspecificacao.viceSuplentes = viceSuplentes;

	return viceSuplentesEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final PessoaCandidato pessoaCandidato) {
	this.resultadoValidacao = new ResultadoValidacaoImpl();

	if (validarObjetoObrigatorio(pessoaCandidato, "Candidato")) {

	    // The condition is true when the candidate is not the current prestador. The chapa check
	    // below still runs in that case.
	    adicionarMensagemErro(!pessoaCandidato.isPrestadorContaAtual(), "O candidato deve ser o Prestador de Contas atual!");

	    try {
		// A RepositorioException from the check is wrapped in ImpossibilidadeDeConsultaException,
		// with the original as its cause, so callers of validar need not handle the checked
		// exception.
		adicionarMensagemCampo(this.exigirViceSuplentes(pessoaCandidato), "viceSuplente", "O preenchimento da chapa é obrigatório.");
	    } catch (final RepositorioException e) {
		throw new ImpossibilidadeDeConsultaException("Não foi possível consultar os vices ou suplentes.", e);
	    }

	}

	return this.resultadoValidacao;
    }

    /**
     * Returns true only when the candidate is the current prestador, the cargo is not null, the
     * cargo has a chapa, and the stored list is null or empty. For example, a cargo with a chapa
     * and an empty list gives true, so validar marks viceSuplente as required. A null candidate
     * raises InvalidParameterException instead.
     */
    public boolean exigirViceSuplentes(final PessoaCandidato candidato) throws RepositorioException {

	if (candidato == null) {
	    throw new InvalidParameterException("O parâmetro candidato é obrigatório!");
	}

	final Cargo cargo = candidato.getCargo();
	// Stored as a side effect so that isViceSuplenteObrigatorio returns the value from the latest
	// call.
	this.viceSuplenteObrigatorio = candidato.isPrestadorContaAtual() && cargo != null && cargo.hasChapa();

	return this.viceSuplenteObrigatorio && !hasViceSuplente();
    }

    /**
     * Get do parâmetro viceSuplenteObrigatorio do objeto
     * {@link RequerViceSuplentesEspecificacao}.
     * 
     * @return {@link boolean}
     */
    public boolean isViceSuplenteObrigatorio() {
	return this.viceSuplenteObrigatorio;
    }

    /**
     * A null list counts the same as an empty one.
     */
    public boolean hasViceSuplente() {
	return this.viceSuplentes != null && !this.viceSuplentes.isEmpty();
    }

    // -------------------------------------
    // AS SPECIFICATION ABSTRACT METHODS
    // -------------------------------------

    public String getCodigo() {
	return RequerViceSuplentesEspecificacao.CODIGO_REGRA;
    }

    public String getDescricao() {
	return RequerViceSuplentesEspecificacao.MSG_REGRA;
    }

}
