/*
 * Validates a revenue entry against the kind of donor its DRD allows. validar starts a fresh
 * result and, only when the revenue, its donor and its DRD are all non-null, runs six checks in a
 * fixed order. Each check is guarded by its own DRD predicate, so more than one can fire for the
 * same DRD; a DRD for sale of goods or events, for example, passes both the candidate/committee
 * check and the CPF/CNPJ check. The CPF and CNPJ helpers also set the entry's launch type: a valid
 * number gives RECEITA, an invalid confirmed number gives RONI, and an invalid unconfirmed number
 * gives a confirmation request. One shared instance holds the prestador used when registering
 * data-conference errors.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

public final class DRDPorTipoDoadorValidaEspecificacao extends AbstractEspecificacao<Receita> {

	private static final String INTEGRA_PATRIMONIO = "integraPatrimonio";
	private static final String MSG_DOADOR_PF = "O doador deve ser uma Pessoa Física.";
	private static final String MSG_DOADOR_PJ = "O doador deve ser uma Pessoa Júridica.";
	private static final String MSG_DOADOR_DIRECAO_PARTIDARIA = "O doador deve ser uma Direção Partidária.";
	private static final String CAMPO_DOADOR = "doador";
	private static final String MSG_PRESTADOR = "O doador deve ser um Candidato, Comitê Financeiro ou uma Direção Partidária";

	private static final String CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String MSG_CPF_INVALIDO = MensagemFase1Reader
			.getString("spce.fase1.uc05.M27");

	private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj";
	private static final String MSG_CNPJ_INVALIDO = MensagemFase1Reader
			.getString("spce.fase1.uc05.M28");
	private static final String MSG_DOADOR_CAND_COMI = "O doador deve ser um Candidato ou um Comitê Financeiro.";

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * Single shared instance, created on the first getInstance call and reused by every caller
	 * after that.
	 */
	private static DRDPorTipoDoadorValidaEspecificacao drdPorTipoDoadorValidaEspecificacao;

	/**
	 * Prestador passed to ConferirDadosHandler.registar when a municipal party direction without
	 * CNPJ is found; getInstance overwrites it on every call.
	 */
	private Prestador prestador;

	private DRDPorTipoDoadorValidaEspecificacao() {
		super();
	}

	/**
	 * Creates the instance lazily and always replaces its prestador, so whichever caller called
	 * getInstance last decides the prestador used by later validar calls.
	 */
	public static DRDPorTipoDoadorValidaEspecificacao getInstance(Prestador prestador) {
		if (drdPorTipoDoadorValidaEspecificacao == null) {
			drdPorTipoDoadorValidaEspecificacao = new DRDPorTipoDoadorValidaEspecificacao();
		}

		drdPorTipoDoadorValidaEspecificacao.prestador = prestador;

		return drdPorTipoDoadorValidaEspecificacao;
	}

	public String getCodigo() {
		return "spce.fase.uc05";
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		// A new result on each call keeps messages from an earlier validation out of this one,
		// because the inherited field is reused across calls.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// With a null revenue, donor or DRD, none of the checks run and the empty result is
		// returned.
		Pessoa doador = receita != null ? receita.getDoador() : null;

		if(receita != null && doador != null && receita.getDrd() != null){
			DRD drd = receita.getDrd();

			this.verificarRecursoProprios(receita, doador);
			this.verificarRecursoPessoaFisica(doador, drd, receita);
			this.verificarRecursoPessoaJuridica(doador, drd, receita);
			this.varificarCandidatoComiteDirecaoPartidaria(receita, doador, drd);
			this.verificarDoacoesPelaInternet(doador, drd, receita);
			this.verificarComercializacaoBensRealizacaoEventos(doador, drd, receita);
		}
		return resultadoValidacao;
	}

	/**
	 * Valida se o doador é do mesmo prestador da entrega
	 * de prestação ou se o doador é o Vice/Suplente deste.
	 * @param receita
	 * @param doador
	 */
	private void verificarRecursoProprios(Receita receita, Pessoa doador) {
		// Applies only to own-resources DRDs; any other DRD skips both the donor test and the
		// integraPatrimonio handling.
		if (receita.getDrd().isDRDRecursoProprios()) {

			boolean naoEhViceSuplente = !(doador instanceof ViceSuplente);

			// A donor that is neither a Prestador nor a ViceSuplente is rejected; a Prestador
			// passes only if it is the prestador of the current account, and a vice/suplente is
			// exempt from that test.
			if(!(doador instanceof Prestador) && naoEhViceSuplente){
				adicionarMensagemCampo(CAMPO_DOADOR, "O doador deve ser o prestador da entrega prestação atual ou vice/suplente!");
			}else{
				if(!((Prestador) doador).isPrestadorContaAtual() && naoEhViceSuplente){
					adicionarMensagemCampo(CAMPO_DOADOR, "O doador deve ser o prestador da entrega prestação atual ou vice/suplente!");
				}
			}

			EspecieRecurso especieRecurso = receita.getEspecieRecurso();

			// For species code "2", integraPatrimonio is set to true only after the user has
			// confirmed that field; until then a hidden confirmation request carrying M55 is added
			// instead.
			if (especieRecurso != null && "2".equals(especieRecurso.getCodigo())){
				if(receita.isCampoConfirmado(INTEGRA_PATRIMONIO)){
					receita.setIntegraPatrimonio(Boolean.TRUE);
				}else{
					resultadoValidacao.adicionarMensagemCampoConfirmacao(INTEGRA_PATRIMONIO, TipoCampoEnum.OCULTO, MensagemFase1Reader.getString("spce.fase1.uc05.M55"));
				}
			}
		}
	}

	/**
	 * Verifica se o doador é uma pessoa física ou jurídica
	 * caso seja Pessoa Física valida o CPF, caso seja Pessoa Jurídica
	 * valida o CNPJ através da validação do número se for verdadeiro
	 * o tipo de lançamento será 'Receita', caso for falso o
	 * tipo de lançamento será 'RONI'.
	 * @param doador
	 */
	private void verificarDoacoesPelaInternet(Pessoa doador, DRD drd, Receita receita) {
		// Prestador donors are kept out of the legal-person branch; a donor that matches neither
		// branch gets no message here, unlike in the plain CPF and CNPJ checks.
		if (drd.isDRDDoacoesPelaInternet()) {

			boolean isPessoaJuridica = doador instanceof PessoaJuridica && !(doador instanceof Prestador);
			boolean isPessoaFisica = doador instanceof PessoaFisica;

			if (isPessoaJuridica) {
				this.validarCnpjPessoaJuridica(doador, receita);
			} else if (isPessoaFisica) {
				this.validarCpfPessoaFisica(doador, receita);
			}
		}
	}

	/**
	 * (UC005)
	 *
	 * Se o doador for Pessoa Física, deverá ser validado o CPF.
	 * Se o doador for Pessoa Jurídica, deverá ser validado o CNPJ.
	 *
	 * @param doador
	 * @param drd
	 * @param receita
	 */
	private void verificarComercializacaoBensRealizacaoEventos(Pessoa doador, DRD drd, Receita receita) {
		// This DRD is also checked in varificarCandidatoComiteDirecaoPartidaria, which covers
		// Prestador donors, while this method covers natural and legal persons.
		if (drd.isDRDComercializacaoBensRealizacaoEventos()) {

			boolean isPessoaJuridica = doador instanceof PessoaJuridica && !(doador instanceof Prestador);
			boolean isPessoaFisica = doador instanceof PessoaFisica;


			if (isPessoaJuridica) {
				this.validarCnpjPessoaJuridica(doador, receita);
			} else if (isPessoaFisica) {
				this.validarCpfPessoaFisica(doador, receita);
			}
		}
	}

	/**
	 * Any donor that is not a PessoaJuridica gets the legal-person message from
	 * validarCnpjPessoaJuridica.
	 */
	private void verificarRecursoPessoaJuridica(Pessoa doador, DRD drd, Receita receita) {
		if (drd.isDRDRecursoPessoaJuridica()) {
			this.validarCnpjPessoaJuridica(doador, receita);
		}
	}

	/**
	 * Unlike the CPF check, a Prestador that is a PessoaJuridica is accepted here. The donor's
	 * name is checked against restricted words before the CNPJ number.
	 */
	private void validarCnpjPessoaJuridica(Pessoa doador, Receita receita) {
		if(doador instanceof PessoaJuridica){
			this.verificarNomeDoador(doador);

			String numeroCnpj = ((PessoaJuridica)doador).getNumeroCnpj();
			if(!ValidadorUtils.isCNPJValido(numeroCnpj)){
				// An invalid CNPJ either turns the entry into RONI, once confirmed, or asks the
				// user to confirm the number; a valid CNPJ resets the entry to RECEITA.
				if(receita.isCampoConfirmado(CAMPO_NUMERO_CNPJ)){
					receita.setTipoLancamento(TipoLancamentoEnum.RONI);
				}else{
					resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, MSG_CNPJ_INVALIDO);
				}
			}else{
				receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
			}
		}else{
			adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_PJ);
		}

	}

	private void verificarRecursoPessoaFisica(Pessoa doador, DRD drd, Receita receita) {
		if (drd.isDRDRecursoPessoaFisica()) {
			this.validarCpfPessoaFisica(doador, receita);
		}
	}

	/**
	 * Adds the M2 message on the "nome" field when the election configuration finds a restricted
	 * word or phrase in the donor's name.
	 */
	private void verificarNomeDoador(Pessoa doador) {
		if ( ConfiguradorEleicao.hasFrasePalavraRestrita(doador.getNome()) ) {
			this.resultadoValidacao.adicionarMensagemCampo("nome",
					MensagemFase1Reader.getString("spce.fase1.uc05.M2"));
		}

	}
	private void validarCpfPessoaFisica(Pessoa doador, Receita receita) {
		// A Prestador is rejected even when it is a PessoaFisica, so it gets the natural-person
		// message.
		if (doador instanceof PessoaFisica && !(doador instanceof Prestador)) {
			this.verificarNomeDoador(doador);

			String numeroCpf = ((PessoaFisica)doador).getNumeroCpf();
			// Invalid CPF handling matches the CNPJ case: a confirmed invalid number gives RONI,
			// an unconfirmed one gives a confirmation request, and a valid number gives RECEITA.
			if (!ValidadorUtils.isCPFValido(numeroCpf)){
				if ( receita.isCampoConfirmado(CAMPO_NUMERO_CPF) ) {
					receita.setTipoLancamento(TipoLancamentoEnum.RONI);
				} else {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CPF,
							TipoCampoEnum.CPF, MSG_CPF_INVALIDO);
				}
			} else {
				receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
			}

		} else {
			adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_PF);
		}
	}

	/**
	 * Handles the three DRDs whose donor may be a Prestador (party resources, other
	 * candidates/committees, and sale of goods or events).
	 */
	private void varificarCandidatoComiteDirecaoPartidaria(Receita receita, Pessoa doador, DRD drd) {
		if (drd.isDRDRecursoPartidoPolitico()
				|| drd.isDRDRecursoOutrosCandidatosComites()
				|| drd.isDRDComercializacaoBensRealizacaoEventos()) {

			if (doador instanceof Prestador) {

				String numeroCnpj = ((Prestador) doador).getNumeroCnpj();

				// An empty CNPJ is not checked here; only a non-empty invalid CNPJ leads to RONI
				// or to a confirmation request.
				if (StringUtils.isNotEmpty(numeroCnpj) && !ValidadorUtils.isCNPJValido(numeroCnpj)) {

					if ( receita.isCampoConfirmado(CAMPO_NUMERO_CNPJ) ) {
						receita.setTipoLancamento(TipoLancamentoEnum.RONI);
					} else {
						resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, MSG_CNPJ_INVALIDO);
					}
				}

				// remove a confirmação do CNPJ do doador
				doador.removerConfirmacao(CAMPO_NUMERO_CNPJ);

				Prestador doadorPrestador = (Prestador) doador;

				boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(doadorPrestador);

				if (drd.isDRDRecursoPartidoPolitico()) {
					// validar pessoa direção partidário.
					if (isDirecaoPartidaria) {
						// The cast requires every prestador that EntregaPrestacaoHelper reports as
						// a party direction to be a PessoaDiretorioPartidario.
						AbrangenciaCargoOrgao abrangencia = ((PessoaDiretorioPartidario)doadorPrestador).getOrgao().getAbrangencia();
						// A municipal direction with no CNPJ is not rejected through a field
						// message; it is registered as a donation error against this.prestador.
						if ( AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia) &&
						     StringUtils.isEmpty( doadorPrestador.getNumeroCnpj() ) ) {

							ConferirDadosHandler.registar(receita,
									MensagemFase1Reader.getString("spce.fase1.uc12.M8"),
									this.prestador,
									Erro.ERRO_DOACOES );
						}
					} else {
						adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_DIRECAO_PARTIDARIA);
					}
				} else if (drd.isDRDRecursoOutrosCandidatosComites()) {
					// The candidate/committee message depends on isDirecaoPartidaria, so for this
					// DRD a party direction is the donor that gets flagged.
					adicionarMensagemCampo(isDirecaoPartidaria, CAMPO_DOADOR, MSG_DOADOR_CAND_COMI);
				}
			} else if (!drd.isDRDComercializacaoBensRealizacaoEventos()) {
				adicionarMensagemCampo(CAMPO_DOADOR, MSG_PRESTADOR);
			}
		}
	}
}
