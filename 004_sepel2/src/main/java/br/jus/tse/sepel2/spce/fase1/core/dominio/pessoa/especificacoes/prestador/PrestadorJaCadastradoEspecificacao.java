/*
 * Checks whether a prestador (candidate, party directorate or financial committee) being validated
 * matches a person already registered, and records a field message when it does. validar resets
 * the result, checks that the prestador and its party are present, then tratarPrestador picks a
 * branch by prestador kind. Each branch looks the person up in RepositorioPessoa and may look
 * again in other deliveries and by CNPJ. Each lookup overwrites the shared prestadorRecuperado,
 * and the last result is compared with the informed prestador by isPessoaDiferente. Callers get
 * the instance from getInstance, call validar, then may read getPrestadorRecuperado and the
 * isLocalizado flags.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

public final class PrestadorJaCadastradoEspecificacao extends AbstractEspecificacao<Prestador> {

	private static final long serialVersionUID = 9030867343253807171L;
	/**
	 * One shared instance that getInstance reuses, so the per-validation fields below belong to
	 * whichever call ran last.
	 */
	private static PrestadorJaCadastradoEspecificacao prestadorJaCadastradoEspecificacao;
	
	/**
	 * Result of the latest repository lookup; later lookups in the same validation replace earlier
	 * ones.
	 */
	private Prestador prestadorRecuperado = null;
	private Prestador prestadorInformado = null;
	private RepositorioPessoa repositorioPessoa;
	
	/**
	 * These four flags are overwritten at the end of every validar call from the recorded
	 * TipoErro, so at most one is true.
	 */
	private boolean localizadoChaveJustica;
	
	private boolean localizadoCnpj;

	private boolean localizadoCpf;
	
	private boolean localizadoTitulo;
	
	
	public boolean isLocalizadoChaveJustica() {
		return localizadoChaveJustica;
	}

	public void setLocalizadoChaveJustica(boolean localizadoChaveJustica) {
		this.localizadoChaveJustica = localizadoChaveJustica;
	}

	public boolean isLocalizadoCnpj() {
		return localizadoCnpj;
	}

	public void setLocalizadoCnpj(boolean localizadoCnpj) {
		this.localizadoCnpj = localizadoCnpj;
	}

	public boolean isLocalizadoCpf() {
		return localizadoCpf;
	}

	public void setLocalizadoCpf(boolean localizadoCpf) {
		this.localizadoCpf = localizadoCpf;
	}
	
	public boolean isLocalizadoTitulo() {
		return localizadoTitulo;
	}

	public void setLocalizadoTitulo(boolean localizadoTitulo) {
		this.localizadoTitulo = localizadoTitulo;
	}

	
	
	
		/**
		 * Per-call holder for the message code, the suffix appended to it, the kind of match found
		 * and the prestador kind.
		 */
		static class MensagemAuxiliar {
		private String codigoMensagem = "";
		private String chave = "";
		private TipoErro tipoErro;
		private TipoPessoaEnum tipoPrestador;
		
		public MensagemAuxiliar() {
		}
		
		public String getCodigoMensagem( ) {
			return codigoMensagem;
		}
		
		public void setCodigoMensagem( String mensagemComplementar ) {
			this.codigoMensagem = mensagemComplementar;
		}
		
		public String getChave( ) {
			return chave;
		}
		
		public void setChave( String sufixo ) {
			this.chave = sufixo;
		}
		
		public TipoErro getTipoErro( ) {
			return tipoErro;
		}

		public void setTipoErro( TipoErro tipoErro ) {
			this.tipoErro = tipoErro;
		}
		
		public TipoPessoaEnum getTipoPrestador( ) {
			return tipoPrestador;
		}

		public void setTipoPrestador( TipoPessoaEnum tipoPrestador ) {
			this.tipoPrestador = tipoPrestador;
		}
	}
	
	protected PrestadorJaCadastradoEspecificacao() {
	}

	/**
	 * Rebinds the repository and clears the recovered and informed prestadores on every call, so a
	 * caller must fetch the instance before each validar.
	 */
	public static PrestadorJaCadastradoEspecificacao getInstance(RepositorioPessoa repositorioPessoa) {
		if (prestadorJaCadastradoEspecificacao == null) {
			prestadorJaCadastradoEspecificacao = new PrestadorJaCadastradoEspecificacao();
		}
		prestadorJaCadastradoEspecificacao.repositorioPessoa = repositorioPessoa;
		prestadorJaCadastradoEspecificacao.prestadorRecuperado = null;
		prestadorJaCadastradoEspecificacao.prestadorInformado = null;
		return prestadorJaCadastradoEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Prestador prestador) {
		// A fresh result per call, so messages from an earlier validation never carry over.
		resultadoValidacao = new ResultadoValidacaoImpl();
		MensagemAuxiliar mensagemAuxiliar = new MensagemAuxiliar();
		// Default message for candidates; the directorate and committee branches replace it with
		// M8 or M7.
		mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M6");

		boolean temObjetosObrigatorios = validarObjetoObrigatorio(prestador, "Prestador");
		// The && short-circuit means the party is only checked once the prestador check has
		// passed.
		temObjetosObrigatorios = temObjetosObrigatorios && validarObjetoObrigatorio(prestador.getPartido(), "Partido");

		if (temObjetosObrigatorios) {
			this.prestadorInformado = prestador;
			tratarPrestador(prestador, mensagemAuxiliar);

			// A message is added only when a lookup found someone, a code is set and the found
			// person is not the one being informed, so editing an existing record does not flag
			// itself.
			if (prestadorRecuperado != null && StringUtils.isNotEmpty(mensagemAuxiliar.getCodigoMensagem())
					&& isPessoaDiferente(prestadorRecuperado)) {
				
				adicionarMensagemCampo("prestador", MensagemFase1Reader.getString(mensagemAuxiliar.getCodigoMensagem()) 
								+ mensagemAuxiliar.getChave());
			}
		}

		// If the mandatory checks fail, no TipoErro is set and all four flags become false.
		localizadoChaveJustica = TipoErro.CHAVE_JUSTICA.equals(mensagemAuxiliar.getTipoErro());
		localizadoCnpj = TipoErro.CNPJ.equals(mensagemAuxiliar.getTipoErro());
		localizadoCpf = TipoErro.CPF.equals(mensagemAuxiliar.getTipoErro());
		localizadoTitulo = TipoErro.TITULO_ELEITORAL.equals(mensagemAuxiliar.getTipoErro());
		
		return resultadoValidacao;
	}

	private void tratarPrestador(Prestador prestador, MensagemAuxiliar mensagemAuxiliar) {
		Partido partido = prestador.getPartido();
		try {
			// The returned party is not kept; the call only serves as a lookup by party code.
			ConfiguradorEleicao.getPartido(partido.getCodigo());

			if (prestador instanceof PessoaCandidato) {
				mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.CANDIDATO);
				PessoaCandidato candidato = (PessoaCandidato) prestador;
				Cargo cargo = candidato.getCargo();

				// Candidates without a cargo skip the lookups entirely, leaving
				// prestadorRecuperado null.
				if (validarCampoObrigatorio(cargo, "cargo", "Cargo")) {
					// The candidate match is marked as a CHAVE_JUSTICA match unless the CNPJ check
					// below replaces it.
					mensagemAuxiliar.setTipoErro(TipoErro.CHAVE_JUSTICA);
					prestadorRecuperado = repositorioPessoa.recuperarPessoaCandidato(candidato);
					verificarPrestadorCandidatoEmOutraEntregaPrestacao(prestador, candidato, mensagemAuxiliar);
				}

			} else if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
				mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
				mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M8");
				verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(prestador, mensagemAuxiliar);

			} else if (prestador instanceof PessoaComiteFinanceiro) {
				mensagemAuxiliar.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);
				mensagemAuxiliar.setCodigoMensagem("spce.fase1.uc01.M7");
				verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(prestador, mensagemAuxiliar);
			}

		} catch (ObjetoNaoLocalizadoException e) {
			// A not-found lookup becomes a general error message rather than a field message.
			adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc01.M23"));

		} catch (RepositorioException e) {
			// Repository failures are not turned into messages; the wrapped exception escapes
			// validar.
			throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o prestador.", e);
		}		
	}

	private void verificarPrestadorDiretorioPartidarioEmOutraEntregaPrestacao(Prestador prestador, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
		PessoaDiretorioPartidario prestadorDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
		prestadorRecuperado = repositorioPessoa.recuperarPessoaDiretorioPartidario(prestadorDiretorioPartidario);

		// Only when the first lookup found nobody, or found the same person, or the informed
		// prestador already has an id, is the search widened to other deliveries.
		if (isEmOutrasEntregas(prestador)) {
			
			PessoaPO po = new PessoaPO();
			// Directorate and committee searches use only the CNPJ, unlike the candidate branch,
			// which also fills CPF and voter title.
			po.setNumeroCnpj(prestadorDiretorioPartidario.getNumeroCnpj());
			prestadorRecuperado = repositorioPessoa.recuperarPrestadorDiretorioPartidarioEmOutrasEntregasPrestacoes(prestadorDiretorioPartidario);
			verificarPretadorOutrasEntregasPrestacoesPorCnpj(po, prestador, mensagemAuxiliar);
		}
	}

	/**
	 * True only for the current account's prestador, and then when nothing was recovered, the
	 * informed prestador has an id, or the recovered person is the same one.
	 */
	private boolean isEmOutrasEntregas(Prestador prestador) {
		return prestador.isPrestadorContaAtual() && (prestadorRecuperado == null || prestador.getIdPessoa() != null || !isPessoaDiferente(prestadorRecuperado));
	}

	private void verificarPrestadorCandidatoEmOutraEntregaPrestacao(Prestador prestador, PessoaCandidato candidato, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
		if (isEmOutrasEntregas(prestador)) {
			
			PessoaPO po = new PessoaPO();
			po.setNumeroCnpj(candidato.getNumeroCnpj());
			po.setNumeroCpf(candidato.getNumeroCpf());
			po.setNumeroTituloEleitor(candidato.getNumeroTituloEleitor());
			prestadorRecuperado = repositorioPessoa.recuperarPrestadorCandidatoEmOutrasEntregasPrestacoes(candidato);
			verificarPretadorOutrasEntregasPrestacoesPorCnpj(po, prestador, mensagemAuxiliar);
		}
	}

	private void verificarPretadorOutrasEntregasPrestacoesPorCnpj(PessoaPO po, Prestador prestador, MensagemAuxiliar mensagemAuxiliar) throws RepositorioException {
		// Re-evaluated against the prestador from other deliveries; isPessoaDiferente(null) is
		// false, so an empty result still goes on to the CNPJ query.
		if (isEmOutrasEntregas(prestador) && !isPessoaDiferente(prestadorRecuperado)) {
			
			// consulta apenas pelo CNPJ; o CPF é restaurado ao final
			String cpf = po.getNumeroCpf();
			po.setNumeroCpf(null);
			List<Prestador> lista = repositorioPessoa.recuperarPrestadorEntregasPorCpfCnpj(po);

			// The first entry of the list wins. For example, if the other-deliveries lookup
			// returned null and the CNPJ query returns two prestadores, the first becomes
			// prestadorRecuperado with TipoErro CNPJ, and validar then compares it with the
			// informed one.
			if (lista != null && !lista.isEmpty()) {
				mensagemAuxiliar.setTipoErro(TipoErro.CNPJ);
				prestadorRecuperado = lista.get(0);
			}			
			po.setNumeroCpf(cpf);
		}
	}

	/**
	 * Returns false for null. An informed prestador without an id always counts as different.
	 * Otherwise both must share id, concrete class and tipoPessoa to count as the same: informed
	 * id 5 as candidate versus recovered id 5 as committee is different.
	 */
	public boolean isPessoaDiferente(Pessoa pessoa) {
		if (pessoa != null) {
			if (prestadorInformado.getIdPessoa() == null) {
				return true;
			}
			
			long idPessoa = prestadorInformado.getIdPessoa();
			long idPessoaRecuperada = pessoa.getIdPessoa();
			boolean isMesmoID = idPessoa == idPessoaRecuperada;
			boolean isDaMesmaClasse = pessoa.getClass().equals(prestadorInformado.getClass());
			boolean isDoMesmoTipo = pessoa.getTipoPessoa().equals(prestadorInformado.getTipoPessoa());
						
			return (!(isMesmoID && isDaMesmaClasse && isDoMesmoTipo));
		}
		return false;
	}

	/**
	 * Identifier of the rule this specification enforces.
	 */
	public String getCodigo() {
		return "SPCE.FASE1.UC01.RN08";
	}

	public Prestador getPrestadorRecuperado() {
		return prestadorRecuperado;
	}

	/**
	 * Kind of match that produced the message, read back through the isLocalizado flags.
	 */
	enum TipoErro {
		CNPJ,
		CPF,
		TITULO_ELEITORAL,
		CHAVE_JUSTICA };
}
