/*
 * Looks up a person when a document field loses focus and fills the related form fields from the
 * result. The constructor used decides which fields are set, and focusLost picks one path by the
 * first non-null of the CPF field, CNPJ field, candidate panel or organ panel, in that order.
 * Lookups go through FindPessoaUtil. A found record fills the fields and usually locks them, while
 * a missing one clears them and reopens them for typing. A lookup failure shows an error dialog,
 * clears the number field, returns focus to it and logs the exception.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FindPessoaAction extends FocusAdapter {

	private JFormattedTextField txtNumeroCpf;
	private JFormattedTextField txtNumeroCnpj;
	private JTextField txtNome;
	private TxtTituloEleitor txtTituloEleitor;
	private PnlCandidato pnlCandidato;
	private PnlOrgao pnlOrgao;
	private String tipoOrgao;
	private PnlEndereco pnlEndereco;
	/**
	 * Stays false unless a constructor sets it. It is passed to setAtivo and enableCampos, and
	 * when false the not-found branches reset the panel fields.
	 */
	private boolean ativo;

	public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome) {
		this.txtNumeroCpf = txtNumeroCpf;
		this.txtNome = txtNome;
	}

	/**
	 * Only FISICA routes the field to the CPF path. Any other value, including null, routes it to
	 * the CNPJ path.
	 */
	public FindPessoaAction(TipoPessoaEnum pessoaEnum, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) {
		if (TipoPessoaEnum.FISICA.equals(pessoaEnum)) {
			txtNumeroCpf = txtNumeroCpfCnpj;
		} else {
			txtNumeroCnpj = txtNumeroCpfCnpj;
		}
		this.txtNome = txtNome;
	}

	public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome, TxtTituloEleitor txtTituloEleitor) {
		this.txtNumeroCpf = txtNumeroCpf;
		this.txtNome = txtNome;
		this.txtTituloEleitor = txtTituloEleitor;
	}

	public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome, TxtTituloEleitor txtTituloEleitor,
			PnlEndereco pnlEndereco) {
		this.txtNumeroCpf = txtNumeroCpf;
		this.txtNome = txtNome;
		this.txtTituloEleitor = txtTituloEleitor;
		this.pnlEndereco = pnlEndereco;
	}
	
	public FindPessoaAction(TxtCnpj txtNumeroCnpj, JTextField txtNome) {
		this.txtNumeroCnpj = txtNumeroCnpj;
		this.txtNome = txtNome;
	}

	/**
	 * With ativo left false, a found candidate is bound with enableCampos(false), and a missing
	 * one clears the panel.
	 */
	public FindPessoaAction(PnlCandidato pnlCandidato) {
		this.pnlCandidato = pnlCandidato;
	}

	public FindPessoaAction(PnlCandidato pnlCandidato, boolean ativo) {
		this.pnlCandidato = pnlCandidato;
		this.ativo = ativo;
	}

	/**
	 * tipoOrgao must be non-null because focusLost calls equals on it. Only the COMITE and
	 * DIRETORIO values lead to any binding.
	 */
	public FindPessoaAction(PnlOrgao pnlOrgao, String tipoOrgao) {
		this.pnlOrgao = pnlOrgao;
		this.tipoOrgao = tipoOrgao;
	}

	public FindPessoaAction(PnlOrgao pnlOrgao, String tipoOrgao, boolean ativo) {
		this.pnlOrgao = pnlOrgao;
		this.tipoOrgao = tipoOrgao;
		this.ativo = ativo;
	}

	@Override
	public void focusLost(FocusEvent evt) {
		try {
			// Only one branch runs even if several fields were set, so the CPF field takes
			// precedence over all the others.
			if (txtNumeroCpf != null)
				this.processaPessoaFisica();
			else if (txtNumeroCnpj != null)
				this.processaPessoaJuridica();
			else if (pnlCandidato != null)
				this.processaPessoaCandidato();
			else if (pnlOrgao != null) {
				if (tipoOrgao.equals(PnlDadosDoadorCandComite.COMITE)) {
					bindOrgao(pnlOrgao.getComiteFinanceiro());
				} else if (tipoOrgao.equals(PnlDadosDoadorCandComite.DIRETORIO)) {
					// An absent or empty CNPJ field discards the stored diretorio, so bindOrgao
					// receives null and leaves the panel unchanged.
					if (pnlOrgao.getTxtNumeroCnpj() == null || pnlOrgao.getTxtNumeroCnpj().getText().isEmpty())
						pnlOrgao.setDiretorioPartidario(null);
					bindOrgao(pnlOrgao.getDiretorioPartidario());
				}
			}
				
		} catch (AplicacaoException | RepositorioException | ServicoNaoLocalizadoException e) {
			JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			// The same precedence as the try block picks the number field to clear, so focus
			// returns to the field whose lookup failed.
			if (txtNumeroCpf != null) {
				txtNumeroCpf.setText(null);
				txtNumeroCpf.grabFocus();
			} else if (txtNumeroCnpj != null) {
				txtNumeroCnpj.setText(null);
				txtNumeroCnpj.grabFocus();				
			} else if (pnlCandidato != null) {
				pnlCandidato.getTxtNumeroCnpj().setText(null);
				pnlCandidato.getTxtNumeroCnpj().grabFocus();
			} else if (pnlOrgao != null) {
				pnlOrgao.getTxtNumeroCnpj().setText(null);				
				pnlOrgao.getTxtNumeroCnpj().grabFocus();
			}
			// showMessageDialog is modal, so logging happens only after the user closes the
			// dialog.
			PrestadorSession.getSpceLogger().errorLog(FindPessoaAction.class, null, e);
		}
	}

	private void bindOrgao(PessoaDiretorioPartidario diretorioPartidario) {
		// A null diretorio leaves the panel untouched. One with a null idPessoa is treated as not
		// stored and goes to the else branch.
		if (diretorioPartidario != null) {
			if (diretorioPartidario.getIdPessoa() != null) {
				pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
				pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
				// UE com codigo de duas letras: orgao estadual ou nacional
				if (diretorioPartidario.getUe().getCodigo().length() == 2) {					
					if(diretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.ESTADUAL)){
						new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUfList());
						pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
					}else if(diretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL)){
						// The national UE list is fetched once through the Epa service for the
						// current prestador and cached in the session, so later binds reuse it.
						if(PrestadorSession.getUeNacionalList()==null)
							PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession.getPrestadorContaAtual()));
						new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUeNacionalList());
						pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
					}
					
				} else {
					// Longer codes are municipal: the UF combo gets the parent UE and the
					// municipality combo gets the UE itself.
					new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUfList());
					pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
					pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
				}
				// This runs only for a stored diretorio, after the combos have been set from its
				// data.
				pnlOrgao.setAtivo(ativo);
				pnlOrgao.enableCampos(ativo);
				pnlOrgao.createNumeroReciboEleitoral();
			} else {
				if (!ativo) {
					// The UF and municipality combos are checked for items because
					// setSelectedIndex(0) on an empty combo throws IllegalArgumentException. The
					// orgao and partido combos are assumed to hold at least one item.
					if (pnlOrgao.getCbxUf().getItemCount() > 0)
						pnlOrgao.getCbxUf().setSelectedIndex(0);
					if (pnlOrgao.getCbxMunicipio().getItemCount() > 0)
						pnlOrgao.getCbxMunicipio().setSelectedIndex(0);
					pnlOrgao.getCbxOrgao().setSelectedIndex(0);
					pnlOrgao.getCbxPartido().setSelectedIndex(0);
				}
			}
		}

	}

	private void processaPessoaJuridica() throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
		// txtNome may be null here, in which case only the lookup runs. When it is non-null, a
		// found company's name is copied into it and locked, and a missing one leaves it empty,
		// editable and focused so the user can type the name.
		PessoaJuridica pessoaJuridica = FindPessoaUtil.recuperarPessoaJuridica(txtNumeroCnpj.getText());
		if (pessoaJuridica != null) {
			if (txtNome != null) {
				txtNome.setText(pessoaJuridica.getNome());
				txtNome.setEnabled(false);
			}
		} else {
			if (txtNome != null) {
				txtNome.setText("");
				txtNome.setEnabled(true);
				txtNome.grabFocus();
			}
		}	
	}
	
	private void processaPessoaCandidato() 
					throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
		PessoaCandidato candidato = FindPessoaUtil.recuperarPessoaCandidato(pnlCandidato.getTxtNumeroCnpj().getText());
		if (candidato != null) {
			pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
			pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());
			
			// A UE whose code, or whose parent's code, is "BR" goes alone into the UF combo. Any
			// other UE is municipal, so its parent fills the UF combo and the UE fills the
			// municipality combo. That path needs a non-null parent whenever the code is not "BR".
			if("BR".equals(candidato.getUe().getCodigo())){
				pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
			}else if("BR".equals(candidato.getUe().getUeSuperior().getCodigo())){
				pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
			}else{
				pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
				pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
			}
			
			// The numeric candidate number is shown through String.valueOf.
			pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
			pnlCandidato.enableCampos(ativo);
			pnlCandidato.createNumeroReciboEleitoral();
			// The candidate object is stored on the panel only after all fields are filled.
			pnlCandidato.setCandidato(candidato);
		} else {
			// When ativo is true, an unknown number leaves the panel's previous data and candidate
			// in place.
			if(!ativo) {
				pnlCandidato.setCandidato(null);
				pnlCandidato.getTxtNomeCandidato().setText("");
				pnlCandidato.getTxtNumeroCandidato().setText("");
				pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem("");
				pnlCandidato.getCbxUfCandidato().setSelectedItem("");
				pnlCandidato.getCbxMunicipioCandidato().setSelectedItem("");
				pnlCandidato.enableCampos(true);
			}			
		}			
	}
	
	private void processaPessoaFisica() throws AplicacaoException, RepositorioException, ServicoNaoLocalizadoException {
		// Unlike the CNPJ path, txtNome must be non-null here, since both branches write to it.
		PessoaFisica pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(txtNumeroCpf.getText());
		if (pessoaFisica != null) {
			txtNome.setText(pessoaFisica.getNome());
			txtNome.setEnabled(false);
			if(pnlEndereco != null){
				PnlEnderecoBind.getInstance().bindPnlEndereco(pnlEndereco, pessoaFisica.getEndereco());
			}
			if (txtTituloEleitor != null) {
				if (pessoaFisica.getNumeroTituloEleitor() != null) {
					txtTituloEleitor.setText(pessoaFisica.getNumeroTituloEleitor());
					// The title field stays editable only when the stored title is empty, so an
					// existing title is locked against changes.
					txtTituloEleitor.setEnabled(pessoaFisica.getNumeroTituloEleitor().isEmpty());
				} else {
					txtTituloEleitor.setEnabled(true);
				}
			}
		} else {
			// The address panel is not cleared when no person is found; only the name and title
			// fields are emptied and reopened.
			txtNome.setText("");
			txtNome.setEnabled(true);
			if (txtTituloEleitor != null) {
				txtTituloEleitor.setText("");
				txtTituloEleitor.setEnabled(true);
			}
		}
	}

	
}
