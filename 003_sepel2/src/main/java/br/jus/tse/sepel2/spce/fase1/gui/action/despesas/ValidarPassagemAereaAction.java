/*
 * Checks the required fields of the air-ticket detail panel and raises Sepel2RuntimeException with
 * a required-field message for the first one missing. Checks run only when the panel's DRD is an
 * air-ticket DRD; otherwise validaPassagens returns without checking. Instances are kept in one
 * static field. The one-argument getInstance reuses it while the same panel is passed, so a tab
 * container set earlier survives. The two-argument getInstance always replaces it. When a
 * container is known, a failed check selects tab index 1 before the exception is rethrown to the
 * caller.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.collections.ListUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlDetalhamentoPassagens;
import br.jus.tse.sepel2.spce.fase1.gui.util.MensagensUtil;

import javax.swing.JTabbedPane;

public class ValidarPassagemAereaAction {

    private final PnlDetalhamentoPassagens pnlDetalhamentoPassagens;
    private JTabbedPane conteinerAbas;

    /**
     * Last created instance, shared by every caller of getInstance.
     */
    private static ValidarPassagemAereaAction instancia;

    private ValidarPassagemAereaAction(final PnlDetalhamentoPassagens pnlDetalhamentoPassagens){
        this.pnlDetalhamentoPassagens = pnlDetalhamentoPassagens;
    }

    private ValidarPassagemAereaAction(final PnlDetalhamentoPassagens pnlDetalhamentoPassagens,
                                       final JTabbedPane conteinerAbas){
        this.pnlDetalhamentoPassagens = pnlDetalhamentoPassagens;
        this.conteinerAbas = conteinerAbas;
    }

    public static ValidarPassagemAereaAction getInstance(
            final PnlDetalhamentoPassagens pnlDetalhamentoPassagens) {
        // The panel is compared by identity: passing the same panel object returns the cached
        // instance, and any other panel creates a new one without a tab container.
        if (instancia == null || instancia.pnlDetalhamentoPassagens != pnlDetalhamentoPassagens) {
            instancia = new ValidarPassagemAereaAction(pnlDetalhamentoPassagens);
        }
        return instancia;
    }

    public static ValidarPassagemAereaAction getInstance(
            final PnlDetalhamentoPassagens pnlDetalhamentoPassagens,
            final JTabbedPane conteinerAbas) {
        // Always builds a new instance, so the container passed here replaces any earlier one.
        instancia = new ValidarPassagemAereaAction(pnlDetalhamentoPassagens, conteinerAbas);
        return instancia;
    }

    public void validaPassagens() throws Exception {
        if (this.pnlDetalhamentoPassagens != null && this.pnlDetalhamentoPassagens.getDrd() != null
                && this.pnlDetalhamentoPassagens.getDrd().isDRDPassagensAereas()) {
                try {
                    // Fields are checked in a fixed order (description, locator, fare, fee, total,
                    // route legs, passengers), and only the first missing one is reported. Text
                    // fields must be non-empty, the three money fields only non-null, and the two
                    // lists non-empty.
                    if (StringUtils.isEmpty(this.pnlDetalhamentoPassagens.getTxtDescricao())) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Descrição"));
                    }

                    if (StringUtils.isEmpty(this.pnlDetalhamentoPassagens.getTxtLocalizador())) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Localizador"));
                    }

                    if (this.pnlDetalhamentoPassagens.getTxtValorTarifa() == null) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Valor da Tarifa"));
                    }

                    if (this.pnlDetalhamentoPassagens.getTxtValorTaxa() == null) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Valor da Taxa"));
                    }

                    if (this.pnlDetalhamentoPassagens.getTxtValorTotal() == null) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Valor Total"));
                    }

                    if (ListUtils.isEmpty(this.pnlDetalhamentoPassagens.getBemServico().getTrechos())) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Trechos"));
                    }

                    if (ListUtils.isEmpty(this.pnlDetalhamentoPassagens.getBemServico().getPassageiros())) {
                        throw new Sepel2RuntimeException(
                                MensagensUtil.campoObrigatorio("Passageiros"));
                    }
                }
                catch (final Sepel2RuntimeException ex) {
                	// Switches the container to the tab at index 1 when one was given, then
                	// rethrows, so the caller still receives the exception.
                	if (this.conteinerAbas != null) {
                		this.conteinerAbas.setSelectedIndex(1);
                	}
                	throw ex;
                }
        }
    }
}
