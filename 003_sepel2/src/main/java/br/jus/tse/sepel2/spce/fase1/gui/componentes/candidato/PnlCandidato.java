/*
 * A Swing panel for entering a candidate: CNPJ, name, number, the office applied for, the
 * electoral unit (state-level or municipal) and, optionally, an address sub-panel. Each change to
 * the office, unit, municipality, number or CNPJ calls createNumeroReciboEleitoral, which builds a
 * temporary PessoaCandidato from the fields. If the fields are complete enough, that method stores
 * a receipt prefix in PrestadorSession and asks the receipt panel held in that session to refresh.
 * The constructor's order matters: components are created first, then their documents are
 * replaced, then the combos are filled, and only then are the extra listeners attached.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.PopulaComboCargo;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Componente de candidato.
 *
 */
public class PnlCandidato extends JPanel {

	/**
	 * Candidate held for callers through getCandidato/setCandidato; createNumeroReciboEleitoral
	 * never reads or writes it and builds its own instance instead.
	 */
	private PessoaCandidato candidato;

	/**
	 * Converts combo items to Cargo in createNumeroReciboEleitoral; casUe does the same for Ue
	 * from either the UF or the municipality combo.
	 */
	private final CastUtil<Cargo> castCargo = new CastUtil<>(Cargo.class);
	private final CastUtil<Ue> casUe = new CastUtil<>(Ue.class);

	private JButton btnSelecaoPessoa;
	private JComboBox cbxCandidaturaCandidato;
	private JComboBox cbxMunicipioCandidato;
	private JComboBox cbxUfCandidato;
	private JPanel jPanel1;
	private JLabel lblCandidaturaCandidato;
	private JLabel lblCnpjCandidato;
	private JLabel lblMunicipioCandidato;
	private JLabel lblNomeCandidato;
	private JLabel lblNumeroCandidato;
	private JLabel lblUfCandidato;
	private PnlEndereco pnlEndereco;
	private TxtPadrao txtNomeCandidato;
	private JFormattedTextField txtNumeroCandidato;
	private TxtCnpj txtNumeroCnpj;

	/**
	 * Creates new form PnlCandidato.
	 * 
	 * @param enabledEndereco
	 *            Habilita o componente de endereço do candidato.
	 */
	public PnlCandidato(final boolean enabledEndereco) {
		// Must run first: every component field is null until initComponents creates it, and the
		// steps below all dereference those fields.
		initComponents();
		// Replaces the documents of the name and number fields that initComponents created, so the
		// length and character limits apply from the start.
		addLimiteCampos();
		// Hides the municipality label and combo for national elections; later office changes set
		// only the combo's visibility, not the label's.
		hiddenMumincipio();
		configuraPnlEndereco();
		// The address panel is always built and populated; the flag only controls whether it is
		// shown.
		pnlEndereco.setVisible(enabledEndereco);
		// The office combo is filled after initComponents has attached its item listener, so
		// filling it may already fire cbxCandidaturaCandidatoItemStateChanged and the receipt
		// recalculation.
		new PopulaComboCargo().populate(cbxCandidaturaCandidato, true);
		// Runs last, so the lookup and UF-to-municipality listeners are not active while the
		// combos are first filled above.
		addActionListener();
	}

	/**
	 * Oculta o município eleitoral em eleições de abrangência nacional.
	 */
	private void hiddenMumincipio() {
		// Visibility follows the election-wide scope from ConfiguradorEleicao, not the selected
		// office. It is read once for the label and once for the combo.
		lblMunicipioCandidato.setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());
		cbxMunicipioCandidato.setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());
	}

	/**
	 * Configura os limites de tamanho dos campos.
	 */
	private void addLimiteCampos() {
		// Name input is built with a limit of 150 and a list of accepted characters. The list
		// holds uppercase letters (including accented ones and Ç), space, digits and punctuation,
		// but no lowercase letters.
		txtNomeCandidato.setDocument(new FormataTextoString(150,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		// Initial limit of 5 digits; cbxCandidaturaCandidatoItemStateChanged swaps in a document
		// sized to the chosen office's digit count whenever a Cargo is selected.
		txtNumeroCandidato.setDocument(new FormataTextoString(5, "0123456789"));
	}

	/**
	 * Enable/Disable nos campos.
	 *
	 * @param flag
	 *            flag.
	 */
	public void enableCampos(final boolean flag) {
		// Disables or enables the identifying fields and the three combos together. The CNPJ
		// field, the selection button and the address panel are left as they are.
		this.getTxtNomeCandidato().setEnabled(flag);
		this.getTxtNumeroCandidato().setEnabled(flag);
		this.getCbxCandidaturaCandidato().setEnabled(flag);
		this.getCbxUfCandidato().setEnabled(flag);
		this.getCbxMunicipioCandidato().setEnabled(flag);
	}

	/**
	 * Cria o numero do recibo eleitoral.
	 */
	public void createNumeroReciboEleitoral() {
		try {
			// Cleared first so that any early return or exception leaves no prefix from an
			// earlier, different set of fields in the session.
			PrestadorSession.setNumeroReciboEleitoralGerado(null);
			// Generates only when an office other than the first combo entry is selected, a name
			// is typed, the CNPJ mask no longer starts with its blank "  ." placeholder, and the
			// number has at least two characters. Because & rather than && is used, every operand
			// is evaluated each time.
			if (cbxCandidaturaCandidato.getSelectedIndex() > 0 & !txtNomeCandidato.getText().isEmpty()
					& !txtNumeroCnpj.getText().startsWith("  .") & txtNumeroCandidato.getText().length() >= 2) {
				
				PessoaCandidato candidatoSelecionado=new PessoaCandidato();
				candidatoSelecionado.setCargo(castCargo.cast(cbxCandidaturaCandidato.getSelectedItem()));
				// A non-numeric number text makes Integer.valueOf throw; the catch below then
				// leaves the session prefix null.
				candidatoSelecionado.setNumeroCandidato(Integer.valueOf(txtNumeroCandidato.getText()));
				// Stores the CNPJ digits only, with the mask characters removed according to the
				// given pattern.
				candidatoSelecionado.setNumeroCnpj(StringUtils.retirarMascara(txtNumeroCnpj.getText(), "##.###.###/####-##"));
				// Municipal offices take their unit from the municipality combo; every other scope
				// takes it from the UF combo, which cbxCandidaturaCandidatoItemStateChanged fills
				// with the UEs for that scope.
				if (AbrangenciaCargoOrgao.MUNICIPAL.equals(candidatoSelecionado.getCargo().getAbrangencia())) {
					candidatoSelecionado.setUe(casUe.cast(cbxMunicipioCandidato.getSelectedItem()));
				} else {
					candidatoSelecionado.setUe(casUe.cast(cbxUfCandidato.getSelectedItem()));
				}

				
				Partido partido=new Partido();
				// The party code comes from the candidate number itself: for number text "4512",
				// substring(0, 2) gives "45". The length guard always holds here, since the outer
				// condition already requires two or more characters.
				String numeroPartido=txtNumeroCandidato.getText();
				if(StringUtils.isNotEmpty(numeroPartido)&& numeroPartido.length() > 1){
					
					partido.setCodigo(numeroPartido.substring(0, 2));
					candidatoSelecionado.setPartido(partido);
				}
				// When no unit was resolved, no prefix is generated and the session value stays
				// null from the reset above.
				if (candidatoSelecionado.getUe() != null) {
					PrestadorSession.setNumeroReciboEleitoralGerado(ConfiguradorEleicao.gerarPrefixoRecibo(candidatoSelecionado,new RepositorioEleicaoImpl()));
				}

				// The receipt panel is refreshed even when no prefix was generated, so it sees the
				// null value; nothing happens if no panel is registered in the session.
				final PnlReciboEleitoral pnlReciboEleitoral = PrestadorSession.getPnlReciboEleitoral();
				if (pnlReciboEleitoral != null) {
					pnlReciboEleitoral.atualizaPrefixoRecibo();
				}

			}
		} catch (final Exception e) {
			// Any failure, such as a bad number or a null office abrangência, is only printed; the
			// prefix stays null and no error reaches the user.
			e.printStackTrace();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form. WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new JPanel();
        lblNumeroCandidato = new JLabel();
        cbxCandidaturaCandidato = new JComboBox();
        txtNumeroCnpj = new TxtCnpj();
        lblCandidaturaCandidato = new JLabel();
        lblCnpjCandidato = new JLabel();
        txtNomeCandidato = new TxtPadrao();
        lblNomeCandidato = new JLabel();
        lblUfCandidato = new JLabel();
        cbxUfCandidato = new JComboBox();
        lblMunicipioCandidato = new JLabel();
        cbxMunicipioCandidato = new JComboBox();
        txtNumeroCandidato = new JFormattedTextField();
        btnSelecaoPessoa = new JButton();
        pnlEndereco = new PnlEndereco();

        setBackground(new Color(255, 255, 255));

        jPanel1.setBackground(new Color(255, 255, 255));

        lblNumeroCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNumeroCandidato.setText("Número");

        cbxCandidaturaCandidato.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        cbxCandidaturaCandidato.setPreferredSize(new Dimension(37, 20));
        // Each generated listener forwards to a private handler below; most of those handlers end
        // by recomputing the receipt prefix.
        cbxCandidaturaCandidato.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxCandidaturaCandidatoItemStateChanged(evt);
            }
        });

        // Focus gain selects the blank mask for overwriting, and focus loss recomputes the prefix.
        // FindPessoaAction, added later in addActionListener, is a second focus listener on this
        // same field.
        txtNumeroCnpj.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumeroCnpjFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtNumeroCnpjFocusLost(evt);
            }
        });

        lblCandidaturaCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCandidaturaCandidato.setText("Candidatura");

        lblCnpjCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCnpjCandidato.setText("CNPJ");

        lblNomeCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNomeCandidato.setText("Nome");

        lblUfCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblUfCandidato.setText("Unidade Eleitoral");

        cbxUfCandidato.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        cbxUfCandidato.setPreferredSize(new Dimension(37, 20));
        cbxUfCandidato.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxUfCandidatoItemStateChanged(evt);
            }
        });

        lblMunicipioCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblMunicipioCandidato.setText("Município Eleitoral");

        cbxMunicipioCandidato.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        cbxMunicipioCandidato.setPreferredSize(new Dimension(37, 20));
        cbxMunicipioCandidato.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbxMunicipioCandidatoItemStateChanged(evt);
            }
        });

        txtNumeroCandidato.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        txtNumeroCandidato.setFont(new Font("SansSerif", 0, 11));
        txtNumeroCandidato.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNumeroCandidatoFocusLost(evt);
            }
        });

        btnSelecaoPessoa.setFont(new Font("DejaVu Sans", 1, 12)); // NOI18N
        btnSelecaoPessoa.setText("...");
        btnSelecaoPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelecaoPessoaActionPerformed(evt);
            }
        });

        // Inner panel: CNPJ and number in the first column; name and office in the top row; unit,
        // municipality and the selection button in the second row.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblCnpjCandidato)
                    .addComponent(lblNumeroCandidato)
                    .addComponent(txtNumeroCnpj, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtNumeroCandidato, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtNomeCandidato, GroupLayout.PREFERRED_SIZE, 398, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblNomeCandidato))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCandidaturaCandidato)
                            .addComponent(cbxCandidaturaCandidato, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblUfCandidato)
                            .addComponent(cbxUfCandidato, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblMunicipioCandidato)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(cbxMunicipioCandidato, GroupLayout.PREFERRED_SIZE, 419, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnSelecaoPessoa, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(156, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCandidaturaCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblNomeCandidato, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(txtNomeCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cbxCandidaturaCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtNumeroCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(lblCnpjCandidato))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblNumeroCandidato, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblUfCandidato, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblMunicipioCandidato, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(txtNumeroCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxUfCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxMunicipioCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelecaoPessoa))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout stacks the inner panel above the address panel; both stretch to the panel's
        // width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlEndereco, GroupLayout.DEFAULT_SIZE, 884, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Seleciona todo o texto quando o CNPJ ainda não foi preenchido.
	 */
	private void txtNumeroCnpjFocusGained(final FocusEvent evt) {// GEN-FIRST:event_txtNumeroCnpjFocusGained
		// A mask with no digits typed begins with a space, so the whole placeholder is selected
		// and the first keystroke replaces it. Once a digit is typed, the caret is left as it is.
		if (txtNumeroCnpj.getText().startsWith(" ")) {
			txtNumeroCnpj.selectAll();
		}
	}// GEN-LAST:event_txtNumeroCnpjFocusGained

	/**
	 * Ajusta o número de dígitos, o município e as UEs conforme o cargo selecionado.
	 */
	private void cbxCandidaturaCandidatoItemStateChanged(final ItemEvent evt) {// GEN-FIRST:event_cbxCandidaturaCandidatoItemStateChanged
		// Any selected item that is not a Cargo, such as a placeholder entry, skips the
		// reconfiguration but still triggers the recomputation below. That recomputation then
		// clears the prefix.
		final Object obj = cbxCandidaturaCandidato.getSelectedItem();
		if (obj instanceof Cargo) {
			final Cargo cargo = (Cargo) obj;
			// Installing a new document discards whatever number was already typed, so changing
			// the office empties the number field.
			txtNumeroCandidato
					.setDocument(new FormataTextoString(cargo.getNumeroDigitos(), "0123456789"));
			// The municipality combo is shown only for municipal offices, whatever the visibility
			// set at construction.
			cbxMunicipioCandidato.setVisible(AbrangenciaCargoOrgao.MUNICIPAL
					.equals(cargo.getAbrangencia()));

			// Refills the UF combo with the UEs for the office's scope for candidates. Refilling
			// may fire the UF combo's listeners, including the municipality reload and another
			// recomputation.
			new PopulaComboUEs().populate(this.getCbxUfCandidato(),
							PrestadorSession.getEpa().recuperarUEs(cargo.getAbrangencia(),
									TipoPessoaEnum.CANDIDATO));
		}
		// Runs for every item event, both deselection and selection, so a single change can
		// recompute the prefix twice.
		createNumeroReciboEleitoral();
	}// GEN-LAST:event_cbxCandidaturaCandidatoItemStateChanged

	private void cbxMunicipioCandidatoItemStateChanged(final ItemEvent evt) {// GEN-FIRST:event_cbxMunicipioCandidatoItemStateChanged
		createNumeroReciboEleitoral();
	}// GEN-LAST:event_cbxMunicipioCandidatoItemStateChanged

	private void txtNumeroCandidatoFocusLost(final FocusEvent evt) {// GEN-FIRST:event_txtNumeroCandidatoFocusLost
		createNumeroReciboEleitoral();
	}// GEN-LAST:event_txtNumeroCandidatoFocusLost

	private void txtNumeroCnpjFocusLost(final FocusEvent evt) {// GEN-FIRST:event_txtNumeroCnpjFocusLost
		createNumeroReciboEleitoral();

	}// GEN-LAST:event_txtNumeroCnpjFocusLost

	private void cbxUfCandidatoItemStateChanged(final ItemEvent evt) {// GEN-FIRST:event_cbxUfCandidatoItemStateChanged
		createNumeroReciboEleitoral();
	}// GEN-LAST:event_cbxUfCandidatoItemStateChanged

	private void btnSelecaoPessoaActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_btnSelecaoPessoaActionPerformed
		// The prefix is recomputed from the current fields before the candidate list dialog opens.
		// The dialog receives this panel and the triggering event.
		createNumeroReciboEleitoral();
		new TelaListaPessoaGeral(TipoPessoaEnum.CANDIDATO, this, null, true, evt).setVisible(true);
	}// GEN-LAST:event_btnSelecaoPessoaActionPerformed

	/**
	 * Get para o CbxCandidatura Candidato.
	 * 
	 * @return CbxCandidatura Candidato.
	 */
	public JComboBox getCbxCandidaturaCandidato() {
		return cbxCandidaturaCandidato;
	}

	/**
	 * Get para o CbxMunicipio Candidato.
	 * 
	 * @return CbxMunicipio Candidato.
	 */
	public JComboBox getCbxMunicipioCandidato() {
		return cbxMunicipioCandidato;
	}

	/**
	 * Get para o CbxUf Candidato.
	 * 
	 * @return CbxUf Candidato.
	 */
	public JComboBox getCbxUfCandidato() {
		return cbxUfCandidato;
	}

	/**
	 * Get para o TxtNome Candidato.
	 * 
	 * @return TxtNome Candidato.
	 */
	public TxtPadrao getTxtNomeCandidato() {
		return txtNomeCandidato;
	}

	/**
	 * Get para o TxtNumero Candidato.
	 * 
	 * @return TxtNumero Candidato.
	 */
	public JFormattedTextField getTxtNumeroCandidato() {
		return txtNumeroCandidato;
	}

	/**
	 * Get para o TxtNumeroCnpj.
	 * 
	 * @return TxtNumeroCnpj.
	 */
	public TxtCnpj getTxtNumeroCnpj() {
		return txtNumeroCnpj;
	}

	/**
	 * Get para o Candidato.
	 * 
	 * @return Candidato.
	 */
	public PessoaCandidato getCandidato() {
		// Created lazily, so this getter never returns null, even after setCandidato(null); a
		// fresh empty candidate then replaces the null.
		if (candidato == null) {
			candidato = new PessoaCandidato();
		}
		return candidato;
	}

	/**
	 * Set para o Candidato.
	 * 
	 * @param candidato Candidato.
	 */
	public void setCandidato(final PessoaCandidato candidato) {
		this.candidato = candidato;
	}

	/**
	 * Get para o Endereço de Candidato.
	 * 
	 * @return Endereço de Candidato.
	 */
	public PnlEndereco getPnlEndereco() {
		return pnlEndereco;
	}

	/**
	 * Configura o componente de endereço.
	 */
	private void configuraPnlEndereco() {
		// The application service has to be set before the type and UF lists are populated, since
		// the sub-panel is given nothing else to load them from.
		pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
		pnlEndereco.popularTipoEndereco();
		pnlEndereco.popularUF();
	}

	/** Adiciona os listeners à combo de UF e ao campo de CNPJ. */
	private void addActionListener() {
		// A second item listener on the UF combo, built with both combos, so a UF change can drive
		// the municipality combo alongside the recomputation wired in initComponents.
		cbxUfCandidato.addItemListener(new ComboUfOrgaoItemChangeAction(cbxUfCandidato,
				cbxMunicipioCandidato));
		// Looks up a person when the CNPJ field loses focus, in addition to the recomputation
		// already wired for that event.
		txtNumeroCnpj.addFocusListener(new FindPessoaAction(this, true));
	}
	
	/**
	 * Exposed so callers can enable, disable or hide the person selection button, which
	 * enableCampos leaves untouched.
	 */
	public JButton getBtnSelecaoPessoa(){
		return btnSelecaoPessoa;
	}

}
