/*
 * Holds the cash-kind rules shared by the deposit and investment specifications, with doValidacao
 * splitting on the entry the detail applies to. For a Receita it checks party-fund transfers. For
 * any other entry, which is cast to Parcelamento, it checks party-fund spending on donations to
 * other filers and, for in-cash details, the election spending limit. The party-fund rules ask for
 * confirmation until the field is confirmed, then record the case through ConferirDadosHandler.
 * The limit rule only asks for confirmation and stays silent once confirmed.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEmEspecie;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.math.BigDecimal;

class DetalheEspecieRecursoEmEspecieEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

	private static final String ESPECIE_RECURSO_CODIGO = "especieRecurso";
	private static final String VALOR_PARCELAMENTO = "valorParcelamento";
	private static final long serialVersionUID = 890485576670492004L;

	/**
	 * Construtor da Classe Inteligente
	 * @param servicoContaBancaria content ServicoContaBancaria
	 * @param prestador Prestador
	 */
	public DetalheEspecieRecursoEmEspecieEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador ) {
		super(servicoContaBancaria, prestador);
	}

	/**
	 * Only revenues whose DRD marks a transfer from other candidates, committees or a political
	 * party, with the party fund as source, are flagged. The receita must carry a DRD, since
	 * getDrd() is dereferenced without a check.
	 */
	protected void verificarTransferenciaRecursosFundoPartidario(Receita receita) {
		DRD drd = receita.getDrd();
		boolean isOutrosCandidatoComitePartidos = drd.isDRDRecursoOutrosCandidatosComites() || drd.isDRDRecursoPartidoPolitico();
		if (isOutrosCandidatoComitePartidos && (receita.getTipoFonteOrigem() != null && TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(receita.getTipoFonteOrigem()))) {
			if (receita.isCampoConfirmado(ESPECIE_RECURSO_CODIGO)) {
				ConferirDadosHandler.registar(receita, MensagemFase1Reader.getString("spce.fase1.uc12.M6"), getPrestador(), Erro.ERRO_DOACOES);
			} else {
				this.resultadoValidacao.adicionarMensagemCampoConfirmacao(ESPECIE_RECURSO_CODIGO, TipoCampoEnum.OCULTO, true, MensagemFase1Reader.getString("spce.fase1.uc05.M10"));
			}
		}
	}

	private void verificarValorMaiorLimiteGastosEmEspecie(Parcelamento parcelamento, DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		// The limit check applies only when the installment has a despesa with a DRD that is not a
		// third-party donation, and the configured election has a spending limit.
		boolean validar = parcelamento.getDespesa() != null && parcelamento.getDespesa().getDrd() != null && !parcelamento.getDespesa().getDrd().isDRDDespesaDoacaoTerceiros();
		if (validar && ConfiguradorEleicao.hasEleicaoLimiteGastos()) {
			// Concatenating a String with an int, so the key is "valorParcelamento1".
			String nomeCampo = VALOR_PARCELAMENTO + 1;
			boolean isConfirmado = parcelamento.isCampoConfirmado(nomeCampo) || 
					parcelamento.getDespesa().isCampoConfirmado(nomeCampo) ||
					detalheEspecieRecurso.isCampoConfirmado(nomeCampo);
			if (parcelamento.getValorParcelamento() != null && !isConfirmado) {
				BigDecimal valorEleicaoLimiteGastos = ConfiguradorEleicao.getValorEleicaoLimiteGastos();
				// The comparison is strictly greater. With a limit of 1000.00, an installment of
				// 1000.00 gives compareTo 0 and false, while 1000.01 gives true.
				boolean isMaiorOrIgualQueLimiteGastos = parcelamento.getValorParcelamento().compareTo(valorEleicaoLimiteGastos) > 0;
				// The message is added whenever the value is set and unconfirmed, with the
				// comparison as its flag and the limit formatted as Brazilian currency.
				this.resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.OCULTO, isMaiorOrIgualQueLimiteGastos, MensagemFase1Reader.getString("spce.fase1.uc09.M39", new String[] {MoedaUtils.converterMoedaBR(valorEleicaoLimiteGastos)}));
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		AplicavelEspecieRecurso lancamento = detalheEspecieRecurso.getAplicavelEspecieRecurso();
		
		if (lancamento instanceof Receita) {
			this.verificarTransferenciaRecursosFundoPartidario((Receita)lancamento);
		} else {
			// Any entry that is not a Receita must be a Parcelamento, or this cast throws
			// ClassCastException.
			Parcelamento parcelamento = (Parcelamento) lancamento;
			
			boolean despesaComDRDValida = this.despesaComDRDValida(parcelamento);
			
			// Short-circuit order matters: the source must be filled and be the party fund, and
			// despesaComDRDValida must hold before getDrd() is called on the despesa.
			if (validarCampoObrigatorio(detalheEspecieRecurso.getTipoFonteOrigem(), "tipoFonteOrigem", TipoCampoEnum.OCULTO, "Fonte do Recurso") 
					&& TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(detalheEspecieRecurso.getTipoFonteOrigem()) 
					&& despesaComDRDValida 
					&& parcelamento.getDespesa().getDrd().isDRDDoacoesFinanceirasOutrosPrestadores()) {
				boolean isConfirmado = 
						parcelamento.isCampoConfirmado(ESPECIE_RECURSO_CODIGO) || 
						parcelamento.getDespesa().isCampoConfirmado(ESPECIE_RECURSO_CODIGO) || 
						detalheEspecieRecurso.isCampoConfirmado(ESPECIE_RECURSO_CODIGO);
				
				if (isConfirmado) {
					ConferirDadosHandler.registar(parcelamento.getDespesa(), MensagemFase1Reader.getString("spce.fase1.uc12.M34"), getPrestador(), Erro.ERRO_DESPESAS);
				} else {
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(ESPECIE_RECURSO_CODIGO, TipoCampoEnum.OCULTO, MensagemFase1Reader.getString("spce.fase1.uc11.M39"));
				}
			}
			
			// The spending-limit check runs only for details of the DetalheEspecieRecursoEmEspecie
			// type, independently of the party-fund check above.
			if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEmEspecie) {
				this.verificarValorMaiorLimiteGastosEmEspecie(parcelamento, detalheEspecieRecurso);
			}
		}
	}
	
	/**
	 * Returns true when the installment has a despesa and that despesa has a DRD. It guards the
	 * getDrd() call in doValidacao.
	 */
	public boolean despesaComDRDValida(Parcelamento parcelamento) {
		return parcelamento.getDespesa() != null && parcelamento.getDespesa().getDrd() != null;
	}
	
}
