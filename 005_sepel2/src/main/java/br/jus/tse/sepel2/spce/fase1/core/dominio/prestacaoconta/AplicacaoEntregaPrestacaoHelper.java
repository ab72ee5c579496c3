package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

/**
 * Classe utilitária para ajudar na aplicação do entrega prestação
 * 
 */
final class AplicacaoEntregaPrestacaoHelper {

	/**
	 * Método para preparar a inserção da entrega prestação padrão do TSE
	 * 
	 * @param entregaPrestacaoPadrao
	 * @param entregaPrestacao
	 */
	public void prepararInsercaoEntregaPrestacao(EntregaPrestacao entregaPrestacaoPadrao, EntregaPrestacao entregaPrestacao) {
		// With a null entregaPrestacao the default is left untouched. Otherwise only these five
		// flags and the tipo de entrega are copied onto it, and every other field keeps its
		// default value.
		if (entregaPrestacao != null) {
			entregaPrestacaoPadrao.setComplementar(entregaPrestacao.isComplementar());
			entregaPrestacaoPadrao.setConcorreSegundoTurno(entregaPrestacao.isConcorreSegundoTurno());
			entregaPrestacaoPadrao.setEleicaoSuplementar(entregaPrestacao.isEleicaoSuplementar());
			entregaPrestacaoPadrao.setEntregaConjunto(entregaPrestacao.isEntregaConjunto());
			entregaPrestacaoPadrao.setRetificadora(entregaPrestacao.isRetificadora());
			entregaPrestacaoPadrao.setTipoEntrega(entregaPrestacao.getTipoEntrega());
		}
	}

	/**
	 * Garante que o prestador tenha uma qualificação vinculada a ele
	 * 
	 * @param prestador
	 */
	public void prepararQualificacaoPrestador(Prestador prestador) {
		// This check runs before the qualification is touched, so nothing is changed on a
		// prestador that fails it.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		if (prestador.getQualificacao() == null) {
			prestador.setQualificacao(new Qualificacao(prestador));
		}

		// A qualification with no owner is linked back to this prestador, and the person id is
		// cleared whenever that happens.
		if (prestador.getQualificacao().getPrestador() == null) {
			prestador.setIdPessoa(null);
			prestador.getQualificacao().setPrestador(prestador);
		}
	}
}
