/*
 * Validates that the detail is the campaign-fund application type, and for a receita whose DRD is
 * a party resource requires the fonte to be FUNDO_ESPECIAL. It relies on the base validar, which
 * has already set drd before calling doValidacao.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanha;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificacao de validacoes para o detalhe da especie de recurso
 * Aplicacao do Fundo Especial de Financiamento de Campanha.
 *
 */
class DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanhaEspecificacao extends
		AbstractDetalheEspecieRecursoEspecificacao {

	private static final long serialVersionUID = -204144107900415608L;

	/**
	 * The same field name is used for the required message and the M58 message, so both attach to
	 * one field.
	 */
	private static final String TIPO_FONTE_ORIGEM = "tipoFonteOrigem";

	public DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanhaEspecificacao(
			ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
		super(servicoContaBancaria, prestador);
	}

	@Override
	void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		// A detail of another type gets the base "inválida" message and no further checks.
		if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanha.class)) {
			AplicavelEspecieRecurso lancamento = detalheEspecieRecurso.getAplicavelEspecieRecurso();
			// Se for recurso de partido, deve ser do tipo FEFC.
			if (lancamento instanceof Receita && getDrd() != null && getDrd().isDRDRecursoPartidoPolitico()) {
				final TipoFonteOrigemEnum tipoFonteOrigem = ((Receita) lancamento).getTipoFonteOrigem();
				// A missing fonte yields only the required-field message, because the && stops
				// before the comparison. For example, a null fonte gives naoEhFEFC false,
				// FUNDO_ESPECIAL gives false, and any other fonte gives true, which adds M58.
				boolean naoEhFEFC = validarCampoObrigatorio(tipoFonteOrigem, TIPO_FONTE_ORIGEM, "Fonte do recurso") 
										&& !TipoFonteOrigemEnum.FUNDO_ESPECIAL.equals(tipoFonteOrigem);
				
				adicionarMensagemCampo(naoEhFEFC, TIPO_FONTE_ORIGEM, MensagemFase1Reader.getString("spce.fase1.uc05.M58"));
			}
		}
	}
}
