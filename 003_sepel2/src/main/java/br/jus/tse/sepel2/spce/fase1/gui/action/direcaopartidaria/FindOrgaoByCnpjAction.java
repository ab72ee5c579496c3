/*
 * Runs when the CNPJ field of a PnlOrgao loses focus. It looks up a party directorate or a finance
 * committee with that number through FindPessoaUtil, choosing by tipoPessoaEnum, and copies the
 * result into the panel: organ, party, UF/municipality and address. When nothing is found and the
 * panel is not active, the selectors are reset. The panel's fields are then enabled or locked
 * according to the outcome. Any error is shown in a dialog, the CNPJ field is cleared and
 * refocused, and the error is logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

public class FindOrgaoByCnpjAction extends FocusAdapter {

	private final PnlOrgao pnlOrgao;

	private final TipoPessoaEnum tipoPessoaEnum;

	/**
	 * When true, a found directorate must share the party of the session's current provider, and a
	 * reset selects that provider's party instead of the first item.
	 */
	private boolean combinarPartidoCandidato = false; 
	
	public FindOrgaoByCnpjAction(final PnlOrgao pnlOrgao, final TipoPessoaEnum tipoPessoaEnum) {
		this.pnlOrgao = pnlOrgao;
		this.tipoPessoaEnum = tipoPessoaEnum;
	}

	public FindOrgaoByCnpjAction(final PnlOrgao pnlOrgao, final TipoPessoaEnum tipoPessoaEnum, final boolean combinarPartidoCandidato) {
		this.pnlOrgao = pnlOrgao;
		this.tipoPessoaEnum = tipoPessoaEnum;
		this.combinarPartidoCandidato = combinarPartidoCandidato;
	}

	@Override
	public void focusLost(FocusEvent evt) {
		PessoaDiretorioPartidario pessoaDiretorioPartidario = null;
		try {
			// For any other tipoPessoaEnum no lookup runs, the record stays null and the not-found
			// branch is taken.
			if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {
				pessoaDiretorioPartidario = FindPessoaUtil.recuperarPessoaDirecaoPartidaria(pnlOrgao.getTxtNumeroCnpj().getText());
			} else if(TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {
				pessoaDiretorioPartidario = FindPessoaUtil.recuperarPessoaComite(pnlOrgao.getTxtNumeroCnpj().getText());
			}
			final boolean achouDiretorioPartidario = pessoaDiretorioPartidario != null;

			if (achouDiretorioPartidario) {
				// The record is stored on the panel before the party check, so it stays set on the
				// panel even when the check below rejects it.
				pnlOrgao.setDiretorioPartidario(pessoaDiretorioPartidario);
				
				if(combinarPartidoCandidato && 
					!PrestadorSession.getPrestadorContaAtual().getPartido().equals(pessoaDiretorioPartidario.getPartido())) {
					// Thrown as a RuntimeException so that the catch below shows this message and
					// clears the CNPJ field.
					throw new RuntimeException("A Direção Partidária encontrada não pertence ao mesmo partido do Prestador de Contas.");
				}
				pnlOrgao.getCbxOrgao().setSelectedItem(pessoaDiretorioPartidario.getOrgao());
				pnlOrgao.getCbxPartido().setSelectedItem(pessoaDiretorioPartidario.getPartido());
				
				// For municipal or zonal organs the record's UE goes into the municipality combo
				// and its superior UE into the UF combo; any other scope puts the UE itself into
				// the UF combo.
				if (pessoaDiretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL) 
							|| pessoaDiretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.ZONAL)) {
					pnlOrgao.getCbxUf().setSelectedItem(pessoaDiretorioPartidario.getUe().getUeSuperior());
					pnlOrgao.getCbxMunicipio().setSelectedItem(pessoaDiretorioPartidario.getUe());					
				} else {
					pnlOrgao.getCbxUf().setSelectedItem(pessoaDiretorioPartidario.getUe());
				}

				if(pessoaDiretorioPartidario.getEndereco() != null) {
					PnlEnderecoBind.getInstance().bindPnlEndereco(pnlOrgao.getPnlEndereco(),
							pessoaDiretorioPartidario.getEndereco());
				}
			} else { // Limpa o formulario DiretorioPartidario
				// Only an inactive panel is reset; an active panel keeps what the user selected.
				if (!pnlOrgao.isAtivo()) {
					pnlOrgao.getCbxOrgao().setSelectedIndex(0);
					
					if(combinarPartidoCandidato) {
						pnlOrgao.getCbxPartido().setSelectedItem(PrestadorSession.getPrestadorContaAtual().getPartido());
					} else {
						pnlOrgao.getCbxPartido().setSelectedIndex(0);
					}
					
					// JComboBox.setSelectedIndex(0) throws IllegalArgumentException on an empty
					// combo, hence the count check.
					if (pnlOrgao.getCbxUf() != null && pnlOrgao.getCbxUf().getItemCount() > 0) {
						pnlOrgao.getCbxUf().setSelectedIndex(0);
					}
					pnlOrgao.getCbxMunicipio().removeAllItems();		
				}
			}
			
			// On an inactive panel, a found record locks the fields and a miss unlocks them for
			// manual entry; an active panel always stays enabled.
			if (!pnlOrgao.isAtivo()) {
				pnlOrgao.enableCampos(!achouDiretorioPartidario);
			} else {
				pnlOrgao.enableCampos(pnlOrgao.isAtivo());
			}
			
		} catch(ServicoNaoLocalizadoException | RepositorioException | AplicacaoException | RuntimeException ex) {
			// RuntimeException is caught here as well, so the party-mismatch error and any runtime
			// error raised while filling the combos end in this dialog.
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro",  JOptionPane.ERROR_MESSAGE);
			pnlOrgao.getTxtNumeroCnpj().setText(null);
			pnlOrgao.getTxtNumeroCnpj().grabFocus();
			PrestadorSession.getSpceLogger().errorLog(FindOrgaoByCnpjAction.class, null, ex);
		} 
	}
}
