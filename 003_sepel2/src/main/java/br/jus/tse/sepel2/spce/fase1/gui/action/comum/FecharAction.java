/*
 * Closes the open screens for the logged provider. It first disposes the donation entry window
 * opened from the expenses screen, if there is one, and closes the asset-sale screen. It then
 * hands the same event to an action chosen by provider type: candidate, party directorate or
 * finance committee. For any other type, or when no type is set, nothing more happens.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaPrincipalOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe responsável pelo fechamento das telas abertas, conforme o tipo de prestador.
 */
public class FecharAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;

    /**
     * Only the two-argument constructor sets this; with the one-argument constructor it stays null
     * and the first step is skipped.
     */
    private TelaDespesas telaDespesas;

	public FecharAction(TelaDespesas telaDespesas, TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
        this.telaDespesas = telaDespesas;
	}

	/**
     * Construtor padrão
     * @param telaPrincipal Janela principal
     */
	public FecharAction(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
        // Disposed only when an expenses screen was given and it has a donation entry window open.
        if (telaDespesas != null && telaDespesas.getTelaLancamentoDoacoes() != null) {
            telaDespesas.getTelaLancamentoDoacoes().dispose();
        }

		TelaAlienacaoBens.fecharTelaAlienacaoBens();

		if (null != PrestadorSession.getTipoPrestador()) {
			switch (PrestadorSession.getTipoPrestador()) {
				case CANDIDATO:
					new FecharTelaPrincipalCandidatoAction(telaPrincipal).actionPerformed(e);
					break;

				case DIRETORIO_PARTIDARIO:
					new FecharTelaPrincipalOrgaoAction(telaPrincipal, TipoPessoaEnum.DIRETORIO_PARTIDARIO).actionPerformed(e);
					break;

				// Finance committees go to module selection rather than to a closing action.
				case COMITE_FINANCEIRO:
					new SelecionarModuloComiteFinanceiroAction(telaPrincipal).actionPerformed(e);
					break;

				default:
					break;
			}
		}
	}
}
