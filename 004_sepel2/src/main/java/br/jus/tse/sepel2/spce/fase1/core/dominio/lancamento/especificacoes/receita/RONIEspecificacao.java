package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;

/**
 * <code>RONIEspecificacao</code> é a especificação responsável
 * por validar uma receita RONI. Inclui as regras de validação
 * específicas do RONI, assim como as regras genéricas de validação de receita.
 */
public final class RONIEspecificacao extends ReceitaValidaEspecificacao {

	/** <code>serialVersionUID</code> é o atributo que representa a <code>long</code> serialVersionUID **/
	private static final long serialVersionUID = -1827420572568363479L;
	
	/** <code>roniEspecificacao</code> é o atributo que representa a <code>RONIEspecificacao</code> instancia de controle **/
	private static RONIEspecificacao roniEspecificacao;
	
	/**
	 * Constroi uma nova <code>RONIEspecificacao</code>.
	 * 
	 * @param prestador {@link Prestador}
	 * @param servicoReceita {@link ServicoReceita}
	 */
	private RONIEspecificacao(final Prestador prestador, final ServicoReceita servicoReceita) {
		// The prestador is not passed to the parent constructor. getInstance sets it through
		// setPrestador.
		super("RONI", servicoReceita);
	}
	
	/**
	 * Cria uma instância de <code>RONIEspecificacao</code>.
	 * @param prestador  {@link Prestador}
	 * @param servicoReceita {@link ServicoReceita}
	 * @return representa o <code>RONIEspecificacao</code>
	 */
	public static RONIEspecificacao getInstance(final Prestador prestador, final ServicoReceita servicoReceita) {
		if (roniEspecificacao == null) {
			roniEspecificacao = new RONIEspecificacao(prestador, servicoReceita);
		}
		// The shared instance is reused, and each call replaces the prestador it validates
		// against.
		roniEspecificacao.setPrestador(prestador);
		return roniEspecificacao;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(final Receita receita) {
		// The generic receita rules run first. The recibo check then runs even when they already
		// failed.
		resultadoValidacao = super.validar(receita);
		verificarNumeroReciboEleitoral(receita);
		// If the result is already invalid, the && stops before getDrd is called. So the RONI-type
		// error only appears on a receita that passed everything else.
		adicionarMensagemErro(resultadoValidacao.isValido() && !receita.getDrd().isDRDRoni(), "A DRD deve ser do tipo RONI!");
		return resultadoValidacao;
	}
}
