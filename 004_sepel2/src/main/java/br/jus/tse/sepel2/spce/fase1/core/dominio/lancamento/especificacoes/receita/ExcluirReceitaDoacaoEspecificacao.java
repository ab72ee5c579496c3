package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;

/**
 * <code>ExcluirReceitaDoacaoEspecificacao</code> é a
 * especificação responsável por validar uma Doação e os campos para a exclusão
 * da mesma.
 */
public final class ExcluirReceitaDoacaoEspecificacao extends
		AbstractEspecificacao<Receita> {

	/** <code>serialVersionUID</code> é o atributo que representa a <code>long</code> serialVersionUID **/
	private static final long serialVersionUID = 1667820969198477262L;

	/** <code>DS_RECEITA</code> é o atributo que representa a <code>String</code> DS_RECEITA **/
	public static final String DS_RECEITA = "Receita";

	/** <code>receitaDoacaoValidaEspecificacao</code> é o atributo que representa a <code>ExcluirReceitaDoacaoEspecificacao</code> receitaDoacaoValidaEspecificacao **/
	private static ExcluirReceitaDoacaoEspecificacao receitaDoacaoValidaEspecificacao;
	
	/**
	 * Cria uma instância de <code>ExcluirReceitaDoacaoEspecificacao</code>.
	 * 
	 * @return representa o <code>ExcluirReceitaDoacaoEspecificacao</code>
	 */
	public static ExcluirReceitaDoacaoEspecificacao getInstance() {
		// The shared instance holds no per-call state besides the result, which validar resets.
		if (receitaDoacaoValidaEspecificacao == null) {
			receitaDoacaoValidaEspecificacao = new ExcluirReceitaDoacaoEspecificacao();
		}

		return receitaDoacaoValidaEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		// If the receita fails LancamentoComIDEspecificacao, it only gets the not-found error and
		// the field checks are skipped.
		if (LancamentoComIDEspecificacao.getInstance(DS_RECEITA).isValido(receita)) {
			
			// The checks short-circuit, so only the first missing item (receita, DRD, espécie) is
			// reported.
			if (validarObjetoObrigatorio(receita, DS_RECEITA) &&
					validarCampoObrigatorio(receita.getDrd(), "drd", "DRD") &&
					validarCampoComboBeanObrigatorio(receita.getEspecieRecurso(),
							"especieRecurso", "Espécie recurso")) {
				
				verificarCamposEstimado(receita);
			}
		} else {
			adicionarMensagemErro("Lançamento não localizado na base de dados, verifique se já foi gravado.");
		}

		return resultadoValidacao;
	}

	/**
	 * Verificar campos para a opção de serviços estimados.
	 * 
	 * @param receita
	 *            representa os dados da doação.
	 */
	private void verificarCamposEstimado(Receita receita) {
		if (receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado) {
			//do nothing
		}
	}

}
