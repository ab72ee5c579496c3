/*
 * Fills a bank combo box with the list of banks. The list comes from the AplicacaoContaBancaria
 * service, looked up through ServiceLocatorSingleton. The class is a lazily created single
 * instance reached through getInstance. Filling the combo is delegated to the inherited
 * PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.banco;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;

public final class PopularComboBancoAction extends PopulaCombo {

    private static PopularComboBancoAction populaComboBancoAction;

    private PopularComboBancoAction() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * constructor is private, so this is the only way to get one.
     */
    public static PopularComboBancoAction getInstance() {

        if (populaComboBancoAction == null) {
            populaComboBancoAction = new PopularComboBancoAction();
        }
        return populaComboBancoAction;
    }

    /**
     * Each call fetches the bank list afresh instead of caching it. If the lookup or the
     * repository fails, the error is logged at SEVERE and the combo is left unchanged, because
     * super.populate is never reached.
     */
    public void populate(JComboBox comboBanco) {

        try {
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoContaBancaria.class);
            List<Banco> bancos = aplicacaoContaBancaria.recuperarBancos();
            super.populate(bancos, comboBanco);
        } catch (RepositorioException ex) {
            Logger.getLogger(PopularComboBancoAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(PopularComboBancoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
