/*
 * Specialises the revenue validation for RONI entries by building the base specification with the
 * label "RONI". validar runs the inherited checks and the receipt-number check, then requires a
 * RONI DRD only while the result is still valid. The cached instance is rebuilt whenever a
 * different prestador or service object is passed in.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;

/**
 * Especificação de validação de uma receita em particular.
 */
public final class RONIEspecificacao extends ReceitaValidaEspecificacao {

	private static final long serialVersionUID = -1827420572568363479L;

	private static RONIEspecificacao roniEspecificacao;

	/**
	 * Together with servicoReceitaAtual, records the arguments the cached instance was built with,
	 * so getInstance can tell when to rebuild it.
	 */
	private static Prestador prestadorAtual;

	private static ServicoReceita servicoReceitaAtual;

	private RONIEspecificacao(Prestador prestador, ServicoReceita servicoReceita) {
		super(prestador, "RONI", servicoReceita);
	}

	/**
	 * <code>getInstance</code> recupera a instancia do objeto utilizado para validar
	 * a receita.
	 *
	 * @return instancia do objeto utilizado para validar a receita
	 */
	public static RONIEspecificacao getInstance(Prestador prestador, ServicoReceita servicoReceita) {
		// Compares by reference, so an equal but distinct Prestador or ServicoReceita object still
		// causes a new instance.
		if (roniEspecificacao == null || prestadorAtual != prestador || servicoReceitaAtual != servicoReceita) {
			roniEspecificacao = new RONIEspecificacao(prestador, servicoReceita);
			prestadorAtual = prestador;
			servicoReceitaAtual = servicoReceita;
		}

		return roniEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		// The base result is kept in the inherited field so that the messages added next are added
		// to it.
		resultadoValidacao = super.validar(receita);
		this.verificarNumeroReciboEleitoral(receita);
		// The DRD type error is added only when no earlier message made the result invalid, which
		// avoids piling on a type complaint on top of other failures.
		this.adicionarMensagemErro( resultadoValidacao.isValido()
				&& !receita.getDrd().isDRDRoni(), "A DRD deve ser do tipo RONI!");

		return resultadoValidacao;
	}
}
