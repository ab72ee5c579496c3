/*
 * Fills a combo box with the parties (ParteDTO) that fit the account provider held in
 * PrestadorSession. The session's provider type picks the source. A candidate gets the account
 * holders from AplicacaoContaBancaria. A party directorate gets the representatives from
 * AplicacaoMembro plus the current provider itself. Services are looked up through
 * ServiceLocatorSingleton on every call, and repository or lookup failures are logged instead of
 * thrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.detentores;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;

import javax.swing.JComboBox;

public final class PopularComboPartesAction extends PopulaCombo<ParteDTO>{
	private static PopularComboPartesAction popularComboPartesAction = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static PopularComboPartesAction getInstace() {
		if(popularComboPartesAction == null) {
			popularComboPartesAction = new PopularComboPartesAction();
		}
		return popularComboPartesAction;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void populate(JComboBox comboDetentores) {
		
		AplicacaoContaBancaria aplicacaoContaBancaria;
		try {
			// With no provider type in the session, or with a type other than the two handled
			// below, the combo is not repopulated.
			if (null != PrestadorSession.getTipoPrestador()) {
				switch (PrestadorSession.getTipoPrestador()) {
				case CANDIDATO:
					aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
					super.populate(ParteDTO.toParteDTOs(aplicacaoContaBancaria.recuperarDetentores(PrestadorSession.getCandidato())), comboDetentores);
					break;
				case DIRETORIO_PARTIDARIO:
					AplicacaoMembro aplicacaoMembro = ((AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class));
					List<ParteDTO> listaPresidente = aplicacaoMembro.recuperarRepresentantesPartes(PrestadorSession.getDiretorioPartidario());
					// The current provider is appended after the representatives, so it shows last
					// in the combo; the list returned by recuperarRepresentantesPartes must accept
					// additions.
					listaPresidente.add(ParteDTO.prestadorToParteDTOs(PrestadorSession.getPrestadorContaAtual()));
					super.populate(listaPresidente, comboDetentores);
					break;
				default:
					break;
				}
			}
		} catch (RepositorioException | ServicoNaoLocalizadoException e) {
			// Errors are logged and not rethrown, so the caller gets no failure signal.
			PrestadorSession.getSpceLogger().errorLog(PopularComboDetentoresAction.class, null, e);
		}
	}
}
