/*
 * Asks the user to confirm when a bank reconciliation is done for a prestador whose delivery type
 * is not FINAL. The rule is applied through one shared instance, so getInstance must be called
 * with the prestador before validar. Each validation starts from a fresh result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;

/**
 * Especificação de ConciliacaoBancaria para entrega parcial.
 */
public class ConciliacaoBancariaParaParcialEspecificacao extends AbstractEspecificacao<ConciliacaoBancaria> {

	private static final long serialVersionUID = 7840239479577610192L;
	
	private static final String MSG_CONCILIACAO_ENTREGA_PARCIAL = "A conciliação bancária deverá ser efetuada "
		+ "apenas na prestação de contas final e não nas parciais. \n\n" 
		+ "Tem certeza que deseja continuar a fazer uma conciliação bancária para esta prestação de contas parcial. ";
	
	/**
	 * There is only one shared instance. Each getInstance call overwrites its prestador, so
	 * validar uses the prestador from the most recent getInstance call.
	 */
	private static ConciliacaoBancariaParaParcialEspecificacao conciliacaoBancariaParaParcialEspecificacao;

	private Prestador prestador;

	/**
	 * Recupera a instancia.
	 * 
	 * @param prestador
	 * 
	 * @return conciliacaoBancariaParaParcialEspecificacao
	 */
	public static ConciliacaoBancariaParaParcialEspecificacao getInstance(Prestador prestador) {
		if (conciliacaoBancariaParaParcialEspecificacao == null) {
			conciliacaoBancariaParaParcialEspecificacao = new ConciliacaoBancariaParaParcialEspecificacao();
		}
		conciliacaoBancariaParaParcialEspecificacao.prestador = prestador;
		return conciliacaoBancariaParaParcialEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(ConciliacaoBancaria conciliacaoBancaria) {
		// Replaces the previous result, so messages from an earlier call do not carry over.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// The checks short-circuit: with a null reconciliation, a null prestador or a missing
		// delivery, the confirmation check below is skipped.
		if (conciliacaoBancaria != null && this.validarObjetoObrigatorio(prestador, "Prestador de contas")
				&& this.validarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação do prestador")) {
			EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
			// Once the user has confirmed the "conciliacaoBancariaEntregaParcial" field, no
			// confirmation message is added.
			if (!conciliacaoBancaria.isCampoConfirmado("conciliacaoBancariaEntregaParcial")) {
				// The condition is true only when the delivery type differs from FINAL. For
				// example, a partial delivery adds the message, while a FINAL delivery does not.
				this.adicionarMensagemCampoConfirmacao("conciliacaoBancariaEntregaParcial", entregaPrestacao != null
						&& !TipoEntregaEnum.FINAL.equals(entregaPrestacao.getTipoEntrega()),
						MSG_CONCILIACAO_ENTREGA_PARCIAL);
			}
		}
		return resultadoValidacao;
	}
}
