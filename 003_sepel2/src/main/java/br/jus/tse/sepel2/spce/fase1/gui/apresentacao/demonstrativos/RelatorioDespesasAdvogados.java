/*
 * Puts the lawyers' expenses statement behind the report interface used by the statements screen.
 * Viewing and printing each build a fresh DemonstrativoDespesaEfetuadaAction for the lawyers'
 * report type and differ only in the print target. CSV export is delegated to the
 * AplicacaoDemonstrativos service, and the title is taken from the matching entry of the CSV popup
 * type enum.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas.DemonstrativoDespesaEfetuadaAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoPopupCSVEnum;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.event.ActionEvent;
import java.io.File;

public class RelatorioDespesasAdvogados implements IRelatorio {

	@Override
	public void visualizar(Prestador prestador, ActionEvent evt) throws Sepel2Exception {
		// Forwards the caller's event so the action runs as if its own button had been pressed.
		new DemonstrativoDespesaEfetuadaAction(prestador,TipoImpressao.PARA_VISUALIZACAO,TipoRelatorioEnum.DESPESAS_ADVOGADOS).actionPerformed(evt);
	}

	@Override
	public void imprimir(Prestador prestador, ActionEvent evt) throws Sepel2Exception {
		new DemonstrativoDespesaEfetuadaAction(prestador,TipoImpressao.PARA_IMPRESSORA,TipoRelatorioEnum.DESPESAS_ADVOGADOS).actionPerformed(evt);
	}

    @Override
    public void exportarCSV(final File arquivo, final Prestador prestador) throws Sepel2Exception {
        // The service is looked up on every export, so nothing is kept between calls.
        AplicacaoDemonstrativos ape = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
        // The file is written with the provider currently held in PrestadorSession.
        ape.exportarCsvDepesasAdvogados(arquivo, PrestadorSession.getPrestadorContaAtual());
    }
    
    @Override
    public void exportarXLS(File arquivo, Prestador prestador) throws Sepel2Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
	public String getTitulo() {
		return TipoPopupCSVEnum.DESPESAS_ADVOGADOS.getTitulo();
	}
}
