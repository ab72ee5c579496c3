/*
 * Validates the vice or suplente entries linked to a prestador de contas and collects the problems
 * in a ResultadoValidacao. Callers get the single shared instance through getInstance, which binds
 * the prestador and ServicoPessoa. For each entry, validar copies data from the prestador into the
 * entry, then checks CPF/CNPJ and cargo, and merges in the results of
 * PessoaJaCadastradaEspecificacao and ViceSuplenteIgualPrestadorContaAtualEspecificacao.
 * isSatisfeitoPor applies the inherited isValido to each entry of a list.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.List;

/** 
 * Objetivo: valida a lista de Vices dos prestadores de conta 
 */
public final class ViceSuplentesEspecificacao extends AbstractEspecificacao<ViceSuplente> {

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * One static instance is shared by every caller, and it holds the prestador and servicoPessoa
	 * as mutable fields, so a validation uses whatever the latest getInstance call stored.
	 */
	private static ViceSuplentesEspecificacao viceSuplentesEspecificacao;
	private Prestador prestador;
	
	private ServicoPessoa servicoPessoa;
	
	/** 
	 * Cria uma instancia da classe ViceSuplentesEspecificacao. 
	 *  
	 * @param servicoPessoa 
	 * @param prestador
	 *  
	 * @return ViceSuplentesEspecificacao 
	 */
	public static ViceSuplentesEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {

		if (viceSuplentesEspecificacao == null) {
			viceSuplentesEspecificacao = new ViceSuplentesEspecificacao();
		}

		// These fields are overwritten on every call, including on the first call just after
		// creation, so a null prestador passed here reaches validar and fails its "Prestador"
		// required check.
		viceSuplentesEspecificacao.prestador = prestador;
		viceSuplentesEspecificacao.servicoPessoa = servicoPessoa;

		return viceSuplentesEspecificacao;
	}

	/**
	 * Método resposável por inicializar a classe
	 */
	private ViceSuplentesEspecificacao() {
	}

	/**
	 * @param viceSuplentes
	 * @return true, caso o parâmetro for válido.
	 */
	public boolean isSatisfeitoPor(List<ViceSuplente> viceSuplentes) {

		// A null or empty list is treated as an error and throws with message M18; it does not
		// return false.
		if (viceSuplentes == null || viceSuplentes.isEmpty()) {
			throw new Sepel2RuntimeException(MensagemFase1Reader.getString("spce.fase1.uc02.M18"));
		}

		// The loop stops at the first entry that isValido rejects, so later entries are not
		// checked.
		for (ViceSuplente viceSuplente : viceSuplentes) {
			if (!isValido(viceSuplente)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Método resposável por validar uma especificação de vice ou suplente.
	 */
	@Override
	public ResultadoValidacao validar(ViceSuplente viceSuplente) {

		// A new result is created on each call, so messages from a previously validated entry
		// never carry over.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// The && short-circuits, so the prestador is checked only when the entry itself is
		// present.
		if (this.validarObjetoObrigatorio(viceSuplente, "Vice ou Suplente") && this.validarObjetoObrigatorio(prestador, "Prestador")) {

			Class<?> classe = viceSuplente.getClass();
			
			viceSuplente.setIdPessoaPrestador(prestador.getIdPessoa());
			// The prestador must be a PessoaCandidato here, otherwise the cast throws
			// ClassCastException before any field is validated.
			viceSuplente.setNumeroCandidato(((PessoaCandidato) prestador).getNumeroCandidato());

			validarCampoObrigatorio(classe, viceSuplente.getIdPessoaPrestador(), "idPessoaPrestador", "O identificador do prestador");
			prepararViceSuplente(viceSuplente);
			verificarNumeroCpfCnpj(viceSuplente, classe);
			verificarCargo(viceSuplente, classe);
			// The check that the entry is not the prestador itself is delegated, and its messages
			// are merged into this result.
			this.adicionarResultadoValidacao(ViceSuplenteIgualPrestadorContaAtualEspecificacao.getInstance(servicoPessoa, prestador).validar(viceSuplente));
		}

		return resultadoValidacao;
	}

	/**
	 * Valida o cargo-cadastrado.
	 */
	private void verificarCargo(ViceSuplente viceSuplente, Class<?> classe) {

		// Cargo
		Cargo cargo = viceSuplente.getCargo();
		// The lookup for an already registered person runs only when a cargo has been chosen.
		if (validarCampoComboBeanObrigatorio(classe, cargo, "cargoViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M23"))) {

			PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(servicoPessoa, prestador);
			ResultadoValidacao resultadoValidacao = pessoaJaCadastradaEspecificacao.validar(viceSuplente);
			// The lookup result is kept only when exactly one person is found and that person is
			// not a ViceSuplente. For example, a single match that is a ViceSuplente, no match, or
			// two matches all discard it.
			if(pessoaJaCadastradaEspecificacao.getPessoas() != null && pessoaJaCadastradaEspecificacao.getPessoas().size() == 1 && !(pessoaJaCadastradaEspecificacao.getPessoas().get(0) instanceof ViceSuplente)){
				this.resultadoValidacao.adicionarResultadoValidacao(resultadoValidacao);	
			}
			
		}
		
		// Título de eleitor
		validarCampoObrigatorio(classe, viceSuplente.getNumeroTituloEleitor(), "numeroTituloEleitorViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M24"));

		// Número do VS
		validarCampoObrigatorio(classe, viceSuplente.getNumeroCandidato(), "numeroViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M25"));

		// A missing cargo or a prestador that is not a candidate leads to the general error M29
		// instead of the titular comparisons.
		if (cargo != null && (prestador instanceof PessoaCandidato)) {

			PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
			// The comparisons below need the titular's cargo, so they run only when it is present,
			// with M26 reported otherwise.
			if (validarObjetoObrigatorio(pessoaCandidato.getCargo(), MensagemFase1Reader.getString("spce.fase1.uc02.M26"))) {

				// Validação para NÃO permitir que o vice ou suplente seja o
				// número do titular
				boolean isNumeroViceDiferenteTitular = !viceSuplente.getNumeroCandidato().equals(pessoaCandidato.getNumeroCandidato());
				adicionarMensagemCampo(isNumeroViceDiferenteTitular, "numeroViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M27"));

				// Validação para NÃO permitir que o cargo do vice ou suplente
				// seja o mesmo cargo do titular
				boolean isCargoViceIgualTitular = cargo.getCodigo().equals(pessoaCandidato.getCargo().getCodigo());
				// The vice's cargo and the titular's cargo are matched by codigo. For example,
				// equal codes add M28 to the cargoViceSuplente field.
				if (isCargoViceIgualTitular) {
					this.resultadoValidacao.adicionarMensagemCampo(classe, "cargoViceSuplente", TipoCampoEnum.STRING, MensagemFase1Reader.getString("spce.fase1.uc02.M28"));
				}
			}

		} else {
			this.adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc02.M29"));
		}
	}

	/**
	 * Valida o CPF e CNPJ
	 */
	private void verificarNumeroCpfCnpj(ViceSuplente viceSuplente, Class<?> classe) {

		// CPF
		String numeroCpf = viceSuplente.getNumeroCpf();
		// The CPF is required, and the digit check runs only when a value is present, so an empty
		// CPF yields only M19, not M20 as well.
		if (validarCampoObrigatorio(classe, numeroCpf, TipoCampoEnum.CPF, "numeroCpfViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M19"))) {
			adicionarMensagemCampo(!ValidadorUtils.isCPFValido(numeroCpf), "numeroCpfViceSuplente", TipoCampoEnum.CPF, MensagemFase1Reader.getString("spce.fase1.uc02.M20"));
		}

		// CNPJ
		String numeroCnpj = viceSuplente.getNumeroCnpj();
		// The CNPJ is optional and is validated only when non-empty, so its required-field message
		// M22 can fire only on values that StringUtils treats as non-empty.
		if (StringUtils.isNotEmpty(numeroCnpj)) {
			if (validarCampoObrigatorio(classe, numeroCnpj, TipoCampoEnum.CNPJ, "numeroCnpjViceSuplente", MensagemFase1Reader.getString("spce.fase1.uc02.M22"))) {
				adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), "numeroCnpjViceSuplente", TipoCampoEnum.CNPJ, MensagemFase1Reader.getString("spce.fase1.uc02.M21"));
			}
		}
	}

	/**
	 * Prepara o objeto com as informações do prestador para executar as validações.
	 */
	private void prepararViceSuplente(ViceSuplente viceSuplente) {
		// This changes the entry passed in, so the caller's object keeps the prestador's ue, id
		// and entrega after validation.
		viceSuplente.setUe(prestador.getUe());
		viceSuplente.setIdPessoaPrestador(prestador.getIdPessoa());
		viceSuplente.setEntregaPrestacao(prestador.getEntregaPrestacao());
	}
}
