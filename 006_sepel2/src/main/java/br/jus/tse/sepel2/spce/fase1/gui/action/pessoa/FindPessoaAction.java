package br.jus.tse.sepel2.spce.fase1.gui.action.pessoa;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Recupera uma pessoa no determinado momento que o registro do campo de texto.
 * Tambem pode recuperar um pessoa candidato ou um diretório partidário.
 *
 */
public class FindPessoaAction extends FocusAdapter {

	/**
	 * Each constructor sets only one of txtNumeroCpf, txtNumeroCnpj, pnlCandidato and pnlOrgao.
	 * focusLost tests them in this order and acts on the first that is non-null.
	 */
	private TxtCpf txtNumeroCpf;
	private TxtCnpj txtNumeroCnpj;
	private JTextField txtNome;
	private TxtTituloEleitor txtTituloEleitor;
	private PnlCandidato pnlCandidato;
	private PnlOrgao pnlOrgao;
	private String tipoOrgao;
	/**
	 * Defaults to false for constructors without it. When false, a failed candidate or órgão
	 * lookup clears or resets the fields. When true, the fields keep their values.
	 */
	private boolean ativo;

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param txtNumeroCpf o CPF da pessoa física
	 * @param txtNome o nome da pessoa
	 */
	public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome) {
		this.txtNumeroCpf = txtNumeroCpf;
		this.txtNome = txtNome;
	}

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param txtNumeroCpf o CPF da pesoa física
	 * @param txtNome o nome da pessoa
	 * @param txtTituloEleitor o título de eleitor da pessoa física
	 */
	public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome, TxtTituloEleitor txtTituloEleitor) {
		this.txtNumeroCpf = txtNumeroCpf;
		this.txtNome = txtNome;
		this.txtTituloEleitor = txtTituloEleitor;
	}

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param txtNumeroCnpj o CNPJ da pesoa jurídica
	 * @param txtNome o nome da pessoa jurídica
	 */
	public FindPessoaAction(TxtCnpj txtNumeroCnpj, JTextField txtNome) {
		this.txtNumeroCnpj = txtNumeroCnpj;
		this.txtNome = txtNome;
	}

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param pnlCandidato o painel com os dados do candidato
	 */
	public FindPessoaAction(PnlCandidato pnlCandidato) {
		this.pnlCandidato = pnlCandidato;
	}

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param pnlCandidato o painel com os dados do candidato
	 * @param ativo indica se o campo está ativo
	 */
	public FindPessoaAction(PnlCandidato pnlCandidato, boolean ativo) {
		this.pnlCandidato = pnlCandidato;
		this.ativo = ativo;
	}

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param pnlOrgao o painel com os dados do orgão
	 * @param tipoOrgao o tipo do orgão
	 */
	public FindPessoaAction(PnlOrgao pnlOrgao, String tipoOrgao) {
		this.pnlOrgao = pnlOrgao;
		this.tipoOrgao = tipoOrgao;
	}

	/**
	 * Constrói uma instância de <code>FindPessoaAction</code>.
	 *
	 * @param pnlOrgao o painel com os dados do orgão
	 * @param tipoOrgao o tipo do orgão
	 * @param ativo indica se o campo está ativo
	 */
	public FindPessoaAction(PnlOrgao pnlOrgao, String tipoOrgao, boolean ativo) {
		this.pnlOrgao = pnlOrgao;
		this.tipoOrgao = tipoOrgao;
		this.ativo = ativo;
	}

	/**
	 * Recupera a pessoa correspondente ao registro digitado.
	 *
	 * @param evt o evento ao gerado no momento da saída do foco do campo de texto
	 */
	@Override
	public void focusLost(FocusEvent evt) {
		try {
			if (txtNumeroCpf != null) {
				processaPessoaFisica();
			} else if (txtNumeroCnpj != null) {
				processaPessoaJuridica();
			} else if (pnlCandidato != null) {
				processaPessoaCandidato();
			} else if (pnlOrgao != null) {
				// A tipoOrgao other than COMITE or DIRETORIO makes focusLost do nothing.
				if (tipoOrgao.equals(PnlDoadorCandComite.COMITE)) {
					bindOrgao(pnlOrgao.getComiteFinanceiro());

				} else if (tipoOrgao.equals(PnlDoadorCandComite.DIRETORIO)) {
					// An empty CNPJ discards the previously bound diretório, so bindOrgao gets
					// null and leaves the fields unchanged.
					if (pnlOrgao.getTxtNumeroCnpj() == null ||
							pnlOrgao.getTxtNumeroCnpj().getText().isEmpty()) {
						pnlOrgao.setDiretorioPartidario(null);
					}
					bindOrgao(pnlOrgao.getDiretorioPartidario());
				}
			}
		} catch (Exception ex) {
			// Any exception, checked or not, is shown and logged. The field that triggered the
			// lookup is cleared and focused again so the value must be re-entered.
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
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

			Logger.getLogger(FindPessoaAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Preenche os campos do orgão de acordo com o diretório partidário recuperado.
	 *
	 * @param diretorioPartidario a instância de <code>PessoaDiretorioPartidario</code>
	 */
	private void bindOrgao(PessoaDiretorioPartidario diretorioPartidario){
		if (diretorioPartidario != null) {
			// A diretório without idPessoa is handled as not found.
			if (diretorioPartidario.getIdPessoa() != null) {
				pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
				pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());

				// A UE whose text is exactly two characters goes straight into the UF combo, and
				// the list loaded there depends on the órgão's abrangência. With any other
				// abrangência neither combo is set. Any other length fills the UF combo with
				// getUeSuperior and the municipality combo with the UE itself.
				if (diretorioPartidario.getUe().toString().length() == 2) {
					if (diretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.ESTADUAL)) {
						new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUfList());
						pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
					} else if (diretorioPartidario.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL)) {
						new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUeNacionalList());
						pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
					}
				} else {
					new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUfList());
					pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
					pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
				}

				// A found órgão is editable only in active mode.
				pnlOrgao.setAtivo(ativo);
				pnlOrgao.enableCampos(ativo);
				pnlOrgao.createNumeroReciboEleitoral();
			} else {
				// UF and municipality are checked for items before being reset. Órgão and partido
				// must hold at least one item, or setSelectedIndex(0) throws
				// IllegalArgumentException.
				if (!ativo) {
					if (pnlOrgao.getCbxUf().getItemCount() > 0) {
						pnlOrgao.getCbxUf().setSelectedIndex(0);
					}

					if (pnlOrgao.getCbxMunicipio().getItemCount() > 0) {
						pnlOrgao.getCbxMunicipio().setSelectedIndex(0);
					}

					pnlOrgao.getCbxOrgao().setSelectedIndex(0);
					pnlOrgao.getCbxPartido().setSelectedIndex(0);
				}
			}
		}
	}

	/**
	 * Identifica a pessoa jurídica de acordo com o CNPJ informado e
	 * preenche o nome no formulário contido na interface.
	 * 
	 * @throws RepositorioException se ocorrer algum erro de acesso ao repositório 
	 * @throws AplicacaoException se ocorrer um erro de negócio durante a função
	 * @throws ServicoNaoLocalizadoException se ocorrer algum erro durante a localização do serviço
	 */
	private void processaPessoaJuridica() throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException{
		PessoaJuridica pessoaJuridica = FindPessoaUtil.recuperarPessoaJuridica(txtNumeroCnpj.getText());
		if (pessoaJuridica != null) {
			txtNome.setText(pessoaJuridica.getNome());
			// The name from the record is locked. When nothing is found, the name is cleared,
			// enabled and focused for manual entry.
			txtNome.setEnabled(false);
		} else {
			txtNome.setText("");
			txtNome.setEnabled(true);
			txtNome.grabFocus();
		}
	}

	/**
	 * Identifica a pessoa candidato de acordo com o CNPJ informado e 
	 * preenche os dados no formulário contido na interface.
	 * 
	 * @throws RepositorioException se ocorrer algum erro de acesso ao repositório 
	 * @throws AplicacaoException se ocorrer um erro de negócio durante a função
	 * @throws ServicoNaoLocalizadoException se ocorrer algum erro durante a localização do serviço
	 */
	private void processaPessoaCandidato() throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException{
		PessoaCandidato candidato = FindPessoaUtil.recuperarPessoaCandidato(pnlCandidato.getTxtNumeroCnpj().getText());
		if (candidato != null) {
			pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
			pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());
			pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
			pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
			pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));

			// A found candidate's fields stay editable only in active mode.
			pnlCandidato.enableCampos(ativo);
			pnlCandidato.createNumeroReciboEleitoral();
			pnlCandidato.setCandidato(candidato);
		} else {
			// In active mode a missing candidate leaves the typed values and the enabled state
			// untouched.
			if (!ativo) {
				pnlCandidato.getTxtNomeCandidato().setText("");
				pnlCandidato.getTxtNumeroCandidato().setText("");
				pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem("");
				pnlCandidato.getCbxUfCandidato().setSelectedItem("");
				pnlCandidato.getCbxMunicipioCandidato().setSelectedItem("");
				pnlCandidato.enableCampos(true);
			}
		}
	}

	/**
	 * Identifica a pessoa física de acordo com o CPF informado e
	 * preenche o nome no formulário contido na interface.
	 *
	 * @throws AplicacaoException se ocorrer um erro de negócio durante a função
	 * @throws RepositorioException se ocorrer algum erro de acesso ao repositório
	 * @throws ServicoNaoLocalizadoException se ocorrer algum erro durante a localização do servico
	 */
	private void processaPessoaFisica() throws AplicacaoException, RepositorioException, ServicoNaoLocalizadoException{
		PessoaFisica pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(txtNumeroCpf.getText());
		if (pessoaFisica != null) {
			txtNome.setText(pessoaFisica.getNome());
			txtNome.setEnabled(false);
			if (txtTituloEleitor != null){
				if (pessoaFisica.getNumeroTituloEleitor() != null){
					txtTituloEleitor.setText(pessoaFisica.getNumeroTituloEleitor());
					// A título that is present but empty stays editable; a filled one is locked.
					txtTituloEleitor.setEnabled(pessoaFisica.getNumeroTituloEleitor().isEmpty());
				}else {
					txtTituloEleitor.setEnabled(true);
				}
			}
		} else {
			txtNome.setText("");
			txtNome.setEnabled(true);

			// Only screens built with the título constructor have this field; for the others it
			// stays null and is skipped.
			if (txtTituloEleitor != null){
				txtTituloEleitor.setText("");
				txtTituloEleitor.setEnabled(true);
			}
		}
	}
}
