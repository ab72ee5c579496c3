/*
 * Blocks turning an already saved donation into a RONI entry once any of its goods or services has
 * an immobilized quantity. The donation counts as RONI when its DRD is the RONI DRD or its
 * tipoLancamento is RONI. validar builds a new result on each call, checks that the receita exists
 * and has a positive id, and then flags message M57 when bloquearAlteracaoIndisponibilidade finds
 * an immobilized item.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.math.BigDecimal;

public final class BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao extends AbstractEspecificacao<Receita> {

	private static final long serialVersionUID = 934254188324182547L;

	/**
	 * Lazily created shared instance that getInstance returns; the class keeps no per-call input,
	 * so every caller can use the same object.
	 */
	private static BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao especificacao;

	private BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao() {

	}

	public static BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao getInstance() {
		if (especificacao == null) {
			especificacao = new BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao();
		}
		return especificacao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(Receita receita) {
		// A fresh result per call keeps messages from an earlier validation out of this one,
		// because the instance is shared.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// Only receitas with a positive id, that is, already persisted ones, are checked, so a
		// donation first created as RONI is not blocked. A null or zero id skips the rule.
		if (validarObjetoObrigatorio(receita, "Doação") && receita.getId() != null && receita.getId() > 0l) {
			if (receita.getDrd().isDRDRoni()
					|| TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento())) {
				// The flag is passed with message M57 to adicionarMensagemErro, so the error
				// depends on the item scan below.
				boolean bloquearAlteracaoIndisponibilidade = bloquearAlteracaoIndisponibilidade(receita);
				adicionarMensagemErro(bloquearAlteracaoIndisponibilidade,
						MensagemFase1Reader.getString("spce.fase1.uc05.M57"));
			}
		}
		return resultadoValidacao;
	}

	/**
	 * Bloquear alteração de doação estimável para justificativa indisponibilidade
	 * Uma vez que o doador tenha qualificado volumes e quantidades como indisponíveis
	 * @param receita
	 * @return - True: Não é permitido trocar por DRD RONI
	 */
	private boolean bloquearAlteracaoIndisponibilidade(Receita receita) {
		if (receita == null) {
			return false;
		}
		// With no goods or services there is nothing immobilized, so the change is allowed.
		if (!receita.hasBemServico()) {
			return false;
		}
		// One positive item is enough. For example, quantities 0 and 3 give true, and all zeros
		// give false.
		return receita.getBemServicos().stream().anyMatch(bemServico -> {
			return bemServico.getQuantidadeImobilizada().compareTo(BigDecimal.ZERO) > 0;
		});
	}

}
