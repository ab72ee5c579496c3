/*
 * Validates a delivery record (EntregaPrestacao) against the filer set through getInstance.
 * Election year, election code and system version are required. The filer is required too. For
 * filers that are not financial committees, the delivery type is checked, and for candidates the
 * RI82 rule from EntregarPrimeiraSegundaParcialEspecificacao is added. For committees, only the
 * presence of the party directorate is checked. A single static instance is shared, so the filer
 * stored by getInstance belongs to the latest caller.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

/**
 * Representa a especificacao das opcoes de entrega de prestacao de contas.
 * 
 */
public final class EntregaPrestacaoEspecificacao extends AbstractEspecificacao<EntregaPrestacao> {

	/**
	 * SerialUID.
	 */
	private static final long serialVersionUID = 2542313567437924108L;

	/**
	 * Shared lazily created instance; prestador is overwritten on each getInstance call.
	 */
	private static EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao;

	private Prestador prestador;

	/**
	 * Construtor padrao.
	 */
	private EntregaPrestacaoEspecificacao() {
		super();
	}

	/**
	 * Retorna a instancia da especificacao.
	 * 
	 * @param prestador
	 *            prestador
	 * @return EntregaPrestacaoEspecificacao
	 */
	public static EntregaPrestacaoEspecificacao getInstance(Prestador prestador) {
		if (entregaPrestacaoEspecificacao == null) {
			entregaPrestacaoEspecificacao = new EntregaPrestacaoEspecificacao();
		}
		entregaPrestacaoEspecificacao.prestador = prestador;
		return entregaPrestacaoEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(EntregaPrestacao entregaPrestacao) {

		// A fresh result on each call, so messages from earlier validations do not carry over.
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarObjetoObrigatorio(entregaPrestacao, "EntregaPrestacao")) {

			// These three checks run one after another, so every missing field is reported, not
			// just the first.
			validarCampoObrigatorio(entregaPrestacao.getAnoEleicao(), "anoEleicao", "Ano da eleição");
			validarCampoObrigatorio(entregaPrestacao.getCodigoEleicao(), "codigoEleicao", "Código da eleição");
			validarCampoObrigatorio(entregaPrestacao.getVersaoSistema(), "versaoSistema", "Versão do sistema");

			// The type-specific rules run only when the filer is present.
			if (validarCampoObrigatorio(prestador,"prestador","Prestador")) {
				tratarPrestador(entregaPrestacao);
			}

		}
		return resultadoValidacao;
	}
	
	/**
	 * Trata prestador.
	 * 
	 * @param entregaPrestacao
	 */
	private void tratarPrestador(EntregaPrestacao entregaPrestacao) {
		if(!(prestador instanceof PessoaComiteFinanceiro)){
			
			// Prestador que nao e comite financeiro
			if (validarCampoObrigatorio(entregaPrestacao.getTipoEntrega(), "tipoEntrega", "Tipo entrega")) {
				// NENHUMA is rejected outright. Either partial type with complementar set is
				// flagged. Other types need nothing more here.
				switch (entregaPrestacao.getTipoEntrega()) {
					case NENHUMA:
						adicionarMensagemErro("O tipo de entrega é obrigatório");
						break;
					case PRIMEIRA_PARCIAL:
					case SEGUNDA_PARCIAL:
						adicionarMensagemCampo(entregaPrestacao.isComplementar(), "complementar", "Prestações de contas parciais não devem ser complementar.");
						break;
					default:
						break;
				}

				// Excecao para Vice e Suplente
				// RI82
				// Nas candidaturas de vice e suplente(s) não deve haver a opção de prestação de contas de 1ª ou 2ª parciais.
				if(prestador instanceof PessoaCandidato){
					// The nested call stores the same filer in the RI82 spec, and its messages are
					// merged into this result.
					resultadoValidacao.adicionarResultadoValidacao(EntregarPrimeiraSegundaParcialEspecificacao.getInstance(prestador).validar(((PessoaCandidato)prestador).getCargo()));
				}
			}
		}else{
			// Prestador é do tipo Comite Financeiro
			// A entregaPrestacao vem da PessoaDiretorioPartidario
			validarCampoObrigatorio(((PessoaComiteFinanceiro)prestador).getPessoaDiretorioPartidario(), "pessoaDiretorioPartidario(", "Direção partidária");
			// Committees are not checked for tipoEntrega, because their delivery settings come
			// from the directorate.
			PessoaDiretorioPartidario pessoaDiretorioPartidario = ((PessoaComiteFinanceiro)prestador).getPessoaDiretorioPartidario();
			validarCampoObrigatorio(pessoaDiretorioPartidario, "pessoaDiretorioPartidario", "Direção Partidária obriagtória para entrega de prestação de Comitê Financeiro");
		}
	}

}
