/*
 * A focus listener that, when an identifier field loses focus, looks up the matching person,
 * candidate or party organ through FindPessoaUtil and fills the related Swing fields, locking or
 * unlocking them. The constructor used decides which lookup runs: focusLost picks the first
 * non-null among the CPF field, the CNPJ field, the candidate panel and the organ panel. If a
 * lookup throws one of the four application exception types, an error dialog is shown, the
 * identifier fields are cleared, focus returns to the identifier and the error is logged. The
 * organ branch reads and fills lists cached in PrestadorSession.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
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

    private JFormattedTextField txtNumeroOAB;
    private JFormattedTextField txtNumeroCRC;
    private JFormattedTextField txtNumeroCpf;
    private JFormattedTextField txtNumeroCnpj;
    private JTextField txtNome;
    private TxtTituloEleitor txtTituloEleitor;
    private PnlCandidato pnlCandidato;
    private PnlOrgao pnlOrgao;
    /**
     * Compared against PnlDadosDoadorCandComite.COMITE or DIRETORIO in focusLost, so it must be
     * set whenever pnlOrgao is set; any other value makes the organ branch do nothing.
     */
    private String tipoOrgao;
    private PnlEndereco pnlEndereco;
    /**
     * Passed to the panels' enableCampos and setAtivo; when false, a lookup that finds nothing
     * resets the candidate or organ panel.
     */
    private boolean ativo;
    /**
     * Chooses what the OAB field shows for a found person: the OAB number when true, the CRC
     * number when false.
     */
    private boolean ativoOAB;

	/**
	 * When true, the CPF lookup uses recuperarPessoaFisicaMembro instead of recuperarPessoaFisica.
	 */
	private boolean telaRepresentantes = false;

    public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome) {
        super();
        this.txtNumeroCpf = txtNumeroCpf;
        this.txtNome = txtNome;
    }
    
    /**
     * FISICA puts the field in the CPF slot; any other type, null included, puts it in the CNPJ
     * slot, because equals is called on the constant.
     */
    public FindPessoaAction(TipoPessoaEnum pessoaEnum, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) {
        super();
        if (TipoPessoaEnum.FISICA.equals(pessoaEnum)) {
        	this.txtNumeroCpf = txtNumeroCpfCnpj;
        } else {
        	this.txtNumeroCnpj = txtNumeroCpfCnpj;
        }
        this.txtNome = txtNome;
    }

    /**
     * The same OAB field serves for both OAB and CRC numbers; ativoOAB decides which one is filled
     * in.
     */
    public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome, TxtTituloEleitor txtTituloEleitor, JFormattedTextField txtNumeroOAB, boolean ativoOAB, PnlEndereco pnlEndereco) {
        super();
        this.txtNumeroCpf = txtNumeroCpf;
        this.txtNome = txtNome;
        this.txtTituloEleitor = txtTituloEleitor;
        this.txtNumeroOAB = txtNumeroOAB;
        this.ativoOAB = ativoOAB;
        this.pnlEndereco = pnlEndereco;
    }

    public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome, TxtTituloEleitor txtTituloEleitor, JFormattedTextField txtNumeroOAB, boolean ativoOAB, PnlEndereco pnlEndereco,boolean isTelaRepresentantes) {
        super();
        this.txtNumeroCpf = txtNumeroCpf;
        this.txtNome = txtNome;
        this.txtTituloEleitor = txtTituloEleitor;
        this.txtNumeroOAB = txtNumeroOAB;
        this.ativoOAB = ativoOAB;
        this.pnlEndereco = pnlEndereco;
        telaRepresentantes=isTelaRepresentantes;
    }
    
    public FindPessoaAction(TxtCpf txtNumeroCpf, JTextField txtNome, TxtTituloEleitor txtTituloEleitor, PnlEndereco pnlEndereco) {
        super();
        this.txtNumeroCpf = txtNumeroCpf;
        this.txtNome = txtNome;
        this.txtTituloEleitor = txtTituloEleitor;
        this.pnlEndereco = pnlEndereco;
    }

    public FindPessoaAction(TxtCnpj txtNumeroCnpj, JTextField txtNome) {
        super();
        this.txtNumeroCnpj = txtNumeroCnpj;
        this.txtNome = txtNome;
    }

    public FindPessoaAction(PnlCandidato pnlCandidato) {
        super();
        this.pnlCandidato = pnlCandidato;
    }

    public FindPessoaAction(PnlCandidato pnlCandidato, boolean ativo) {
        super();
        this.pnlCandidato = pnlCandidato;
        this.ativo = ativo;
    }

    public FindPessoaAction(PnlOrgao pnlOrgao, String tipoOrgao) {
        super();
        this.pnlOrgao = pnlOrgao;
        this.tipoOrgao = tipoOrgao;
    }

    public FindPessoaAction(PnlOrgao pnlOrgao, String tipoOrgao, boolean ativo) {
        super();
        this.pnlOrgao = pnlOrgao;
        this.tipoOrgao = tipoOrgao;
        this.ativo = ativo;
    }

    /**
     * Only one branch runs per event, so an instance built with a CPF field never reaches the
     * CNPJ, candidate or organ branches.
     */
    @Override
    public void focusLost(FocusEvent evt) {
        try {
            if (this.txtNumeroCpf != null) {
                this.processaPessoaFisica();
            } else if (this.txtNumeroCnpj != null) {
                this.processaPessoaJuridica();
            } else if (this.pnlCandidato != null) {
                this.processaPessoaCandidato();
            } else if (this.pnlOrgao != null) {
                if (this.tipoOrgao.equals(PnlDadosDoadorCandComite.COMITE)) {
                    this.bindOrgao(this.pnlOrgao.getComiteFinanceiro());
                } else if (this.tipoOrgao.equals(PnlDadosDoadorCandComite.DIRETORIO)) {
                    // The lookup runs before the emptiness check; with an empty CNPJ the panel's
                    // stored diretorio is first set to null and then replaced by whatever the
                    // lookup returned.
                    PessoaDiretorioPartidario recuperarPessoaDirecaoPartidaria = FindPessoaUtil.recuperarPessoaDirecaoPartidaria(this.pnlOrgao.getTxtNumeroCnpj().getText());
                    if (pnlOrgao.getTxtNumeroCnpj() == null || pnlOrgao.getTxtNumeroCnpj().getText().isEmpty()) {
                        pnlOrgao.setDiretorioPartidario(null);
                    }
                    this.bindOrgao(recuperarPessoaDirecaoPartidaria);
                }
            }

        } catch (Sepel2RuntimeException | AplicacaoException | RepositorioException | ServicoNaoLocalizadoException ex) {
            // The identifier is cleared and refocused in the same precedence order as the dispatch
            // above, so the user is sent back to the field that triggered the failed lookup.
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            if (this.txtNumeroCRC != null) {
                this.txtNumeroCRC.setText(null);
            }
            if (this.txtNumeroOAB != null) {
                this.txtNumeroOAB.setText(null);
            }
            if (this.txtNumeroCpf != null) {
                this.txtNumeroCpf.setText(null);
                this.txtNumeroCpf.grabFocus();
            } else if (this.txtNumeroCnpj != null) {
                this.txtNumeroCnpj.setText(null);
                this.txtNumeroCnpj.grabFocus();
            } else if (this.pnlCandidato != null) {
                this.pnlCandidato.getTxtNumeroCnpj().setText(null);
                this.pnlCandidato.getTxtNumeroCnpj().grabFocus();
            } else if (this.pnlOrgao != null) {
                this.pnlOrgao.getTxtNumeroCnpj().setText(null);
                this.pnlOrgao.getTxtNumeroCnpj().grabFocus();
            }
            PrestadorSession.getSpceLogger().errorLog(FindPessoaAction.class, null, ex);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro desconhecido.", "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A null result changes the panel only when ativo is false, resetting the combos to their
     * first entry; a record with a null id skips the combo selection but still gets the enable,
     * receipt and store steps.
     */
    private void bindOrgao(PessoaDiretorioPartidario diretorioPartidario) {
        if (diretorioPartidario != null) {
            if (diretorioPartidario.getIdPessoa() != null) {
                this.pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
                this.pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
                Ue ue = diretorioPartidario.getUe();
                if (ue != null) {
                    // The organ's scope decides which list fills the UF combo and where the UE is
                    // selected.
                    AbrangenciaCargoOrgao abrangencia = diretorioPartidario.getOrgao().getAbrangencia();
                    switch (abrangencia) {
                        case NACIONAL:
                            // The national UE list is fetched once for the current account holder
                            // and cached in the session; later national organs reuse it.
                            if (PrestadorSession.getUeNacionalList() == null) {
                                PrestadorSession.setUeNacionalList(PrestadorSession.getEpa().recuperarUEs(AbrangenciaCargoOrgao.NACIONAL, PrestadorSession
                                        .getPrestadorContaAtual()));
                            }
                            new PopulaComboUEs().populate(this.pnlOrgao.getCbxUf(), PrestadorSession.getUeNacionalList());
                            this.pnlOrgao.getCbxUf().setSelectedItem(ue);
                            break;

                        // Here the UE is a municipality-level unit: for a municipal directorate
                        // whose UE is a city, the UF combo gets the city's superior UE (its state)
                        // and the municipality combo gets the city.
                        case ZONAL:
                        case MUNICIPAL:
                            new PopulaComboUEs().populate(this.pnlOrgao.getCbxUf(), PrestadorSession.getUfList());
                            this.pnlOrgao.getCbxUf().setSelectedItem(ue.getUeSuperior());
                            this.pnlOrgao.getCbxMunicipio().setSelectedItem(ue);
                            break;

                        // Any other scope treats the UE itself as the state and selects it in the
                        // UF combo.
                        default:
                            new PopulaComboUEs().populate(this.pnlOrgao.getCbxUf(), PrestadorSession.getUfList());
                            this.pnlOrgao.getCbxUf().setSelectedItem(ue);
                            break;
                    }
                }
            }
            // Enabling, receipt creation and storing the record happen in this order after the
            // combos are set, so the panel holds the found directorate last.
            this.pnlOrgao.setAtivo(this.ativo);
            this.pnlOrgao.enableCampos(this.ativo);
            this.pnlOrgao.createNumeroReciboEleitoral();
            this.pnlOrgao.setDiretorioPartidario(diretorioPartidario);
        } else if (!ativo) {
            // UF and municipality combos are checked for items before resetting; organ and party
            // combos are reset to index 0 directly.
            if (this.pnlOrgao.getCbxUf().getItemCount() > 0) {
                this.pnlOrgao.getCbxUf().setSelectedIndex(0);
            }
            if (this.pnlOrgao.getCbxMunicipio().getItemCount() > 0) {
                this.pnlOrgao.getCbxMunicipio().setSelectedIndex(0);
            }
            this.pnlOrgao.getCbxOrgao().setSelectedIndex(0);
            this.pnlOrgao.getCbxPartido().setSelectedIndex(0);
        }
    }

    /**
     * Found: the name is copied and locked. Not found: the name is cleared and made editable. With
     * no name field nothing changes.
     */
    private void processaPessoaJuridica() throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
        PessoaJuridica pessoaJuridica = FindPessoaUtil.recuperarPessoaJuridica(this.txtNumeroCnpj.getText());
        if (pessoaJuridica != null) {
            if (this.txtNome != null) {
                this.txtNome.setText(pessoaJuridica.getNome());
                this.txtNome.setEnabled(false);
            }
        } else {
            if (this.txtNome != null) {
                this.txtNome.setText("");
                this.txtNome.setEnabled(true);
            }
        }
    }

    /**
     * A found candidate fills name, office, UE and number, then enables the fields according to
     * ativo and stores the candidate in the panel.
     */
    private void processaPessoaCandidato() throws RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
        PessoaCandidato candidato = FindPessoaUtil.recuperarPessoaCandidato(this.pnlCandidato.getTxtNumeroCnpj().getText());
        if (candidato != null) {
            this.pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
            this.pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());

            // The UE's level decides placement: code BR or a UE directly under BR is selected in
            // the UF combo alone; any deeper UE puts its superior in the UF combo and itself in
            // the municipality combo.
            if("BR".equals(candidato.getUe().getCodigo())){
                this.pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
            } else if("BR".equals(candidato.getUe().getUeSuperior().getCodigo())){
                this.pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
            } else {
                this.pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
                this.pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
            }

            // The candidate number is turned into text with String.valueOf before being shown.
            this.pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
            this.pnlCandidato.enableCampos(this.ativo);
            this.pnlCandidato.createNumeroReciboEleitoral();
            this.pnlCandidato.setCandidato(candidato);
        } else if (!ativo && !(!this.pnlCandidato.getTxtNomeCandidato().getText().isEmpty()
                & this.pnlCandidato.getCbxCandidaturaCandidato().getSelectedIndex() > 0
                & !this.pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()
                & this.pnlCandidato.getCbxUfCandidato().getSelectedIndex() > 0
                & this.pnlCandidato.getCbxMunicipioCandidato().getSelectedIndex() > 0 & this.pnlCandidato.getTxtNomeCandidato().isEnabled()
                & this.pnlCandidato.getTxtNumeroCandidato().isEnabled() & this.pnlCandidato.getCbxCandidaturaCandidato().isEnabled()
                & this.pnlCandidato.getCbxUfCandidato().isEnabled() & this.pnlCandidato.getCbxMunicipioCandidato().isEnabled())) {
            // candidate not found: clear the fields unless they are all filled in and editable already
            this.pnlCandidato.setCandidato(null);
            // This reset runs only when ativo is false; with ativo true a missing candidate leaves
            // the panel as it was. The single & operators in the condition evaluate every check,
            // without short-circuiting.
            this.pnlCandidato.getTxtNomeCandidato().setText("");
            this.pnlCandidato.getTxtNumeroCandidato().setText("");
            this.pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem("");
            this.pnlCandidato.getCbxUfCandidato().setSelectedItem("");
            this.pnlCandidato.getCbxMunicipioCandidato().setSelectedItem("");
            // All fields are unlocked and focus moves to the name so the candidate can be typed in
            // by hand.
            this.pnlCandidato.enableCampos(true);
            this.pnlCandidato.getTxtNomeCandidato().grabFocus();
        }
    }

    /**
     * Every constructor that sets the CPF field also takes a name field; unlike the juridical
     * branch, this method does not check the name field for null.
     */
    private void processaPessoaFisica() throws AplicacaoException, RepositorioException, ServicoNaoLocalizadoException {
    	PessoaFisica pessoaFisica = null;
    	if(telaRepresentantes){
    		pessoaFisica=FindPessoaUtil.recuperarPessoaFisicaMembro(this.txtNumeroCpf.getText());
    	}else{
    		pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(this.txtNumeroCpf.getText());
    	}

        if (pessoaFisica != null) {
            this.txtNome.setText(pessoaFisica.getNome());
            this.txtNome.setEnabled(false);
            if (this.pnlEndereco != null) {
                PnlEnderecoBind.getInstance().bindPnlEndereco(this.pnlEndereco, pessoaFisica.getEndereco());
            }
            if (this.txtTituloEleitor != null) {
                if (pessoaFisica.getNumeroTituloEleitor() != null) {
                    this.txtTituloEleitor.setText(pessoaFisica.getNumeroTituloEleitor());
                    // The voter title stays editable only if the stored title is empty: an empty
                    // value leaves the field enabled, a filled one locks it. A null title enables
                    // the field and keeps its current text.
                    this.txtTituloEleitor.setEnabled(pessoaFisica.getNumeroTituloEleitor().isEmpty());
                } else {
                    this.txtTituloEleitor.setEnabled(true);
                }
            }

            // A hidden OAB field is left untouched. When the chosen number (OAB or CRC) is
            // missing, the field is enabled but its text is kept.
            if (this.txtNumeroOAB != null && this.txtNumeroOAB.isVisible()) {
                if (ativoOAB && pessoaFisica.getNumeroOAB() != null) {
                    this.txtNumeroOAB.setText(pessoaFisica.getNumeroOAB());
                } else {
                    if (!ativoOAB && pessoaFisica.getNumeroCRC() != null) {
                        this.txtNumeroOAB.setText(pessoaFisica.getNumeroCRC());
                    } else {
                        this.txtNumeroOAB.setEnabled(true);
                    }
                }
            }

        } else {
            // Not found: the name and title are cleared and made editable; the address panel and
            // the OAB field keep their contents.
            this.txtNome.setText("");
            this.txtNome.setEnabled(true);
            if (this.txtTituloEleitor != null) {
                this.txtTituloEleitor.setText("");
                this.txtTituloEleitor.setEnabled(true);
            }
        }
    }

    /**
     * Switches the OAB field between OAB and CRC numbers for later focus-lost events; it does not
     * refill the field now.
     */
    public void setAtivoOAB(boolean ativoOAB) {
        this.ativoOAB = ativoOAB;
    }
}
