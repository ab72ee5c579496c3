/*
 * Panel for entering a candidate's name, CNPJ, number, candidacy (cargo), UF and municipality,
 * which recomputes a receipt prefix whenever those inputs change. A change in the candidacy or
 * municipality combo, or leaving the number or CNPJ field, calls createNumeroReciboEleitoral. That
 * method checks that the fields are filled, builds a fresh PessoaCandidato from the widgets and
 * stores the result of ConfiguradorEleicao.gerarPrefixoRecibo in the static PrestadorSession,
 * which is the state it shares with the rest of the program. The candidacy combo also rebuilds the
 * number field's document using the chosen cargo's digit count.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PnlCandidato extends JPanel {

	/**
	 * Not read by the prefix calculation; it is reached only through getCandidato and
	 * setCandidato.
	 */
	private PessoaCandidato candidato;
	/**
	 * Helpers that turn the combos' selected items into Cargo and Ue when the temporary candidate
	 * is built.
	 */
	private CastUtil<Cargo> castCargo = new CastUtil<Cargo>(Cargo.class);
	private CastUtil<Ue> casUe = new CastUtil<Ue>(Ue.class);

	public PnlCandidato() {
		initComponents();
		// Installs the field documents only after initComponents has created the fields they
		// attach to.
		addLimiteCampos();
	}

	/**
	 * Called once, from the constructor; the candidacy handler later replaces the number field's
	 * document again.
	 */
	private void addLimiteCampos() {

		// Replaces the name field's document with a FormataTextoString built from 70 and a fixed
		// character list, so that document decides the field's content from the start.
		txtNomeCandidato.setDocument(new FormataTextoString(70,
				"A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
		// Initial document for the number field, built from 5 and the digits; the candidacy
		// handler swaps it for one built from the chosen cargo's digit count.
		txtNumeroCandidato.setDocument(new FormataTextoString(5, "0123456789"));
	}

	/**
	 * Seta o bloqueio ou não nos elementos do painel.
	 */
	public void enableCampos(boolean flag) {
		// The CNPJ field is not part of this toggle and keeps its current state.
		this.getTxtNomeCandidato().setEnabled(flag);
		this.getTxtNumeroCandidato().setEnabled(flag);
		this.getCbxCandidaturaCandidato().setEnabled(flag);
		this.getCbxUfCandidato().setEnabled(flag);
		this.getCbxMunicipioCandidato().setEnabled(flag);
	}

	public void createNumeroReciboEleitoral() {

		// The prefix is generated only when a candidacy and a municipality past index 0 are
		// selected, the name is not empty, the CNPJ text does not start with two spaces and a dot,
		// and the number has at least two characters, which substring(0, 2) below needs. The
		// non-short-circuit & evaluates every test, and each test only reads a widget. The UF
		// combo is not checked.
		boolean isExistsNumeroEleitoral = cbxCandidaturaCandidato.getSelectedIndex() > 0
				& !txtNomeCandidato.getText().isEmpty() & !txtNumeroCnpj.getText().startsWith("  .")
				& cbxMunicipioCandidato.getSelectedIndex() > 0 & txtNumeroCandidato.getText().length() >= 2;

		// When any check fails nothing is written, so the session keeps whatever prefix was stored
		// before.
		if (isExistsNumeroEleitoral) {
			// A new candidate is built on each call, so nothing from an earlier attempt reaches
			// the prefix, and the panel's candidato field is left untouched.
			PessoaCandidato candidatoSelecionado = new PessoaCandidato();
			candidatoSelecionado.setCargo(castCargo.cast(cbxCandidaturaCandidato.getSelectedItem()));
			candidatoSelecionado.setNumeroCandidato(Integer.valueOf(txtNumeroCandidato.getText()));
			// Passes the masked CNPJ text and its pattern to StringUtils.retirarMascara and stores
			// the result.
			candidatoSelecionado.setNumeroCnpj(StringUtils.retirarMascara(txtNumeroCnpj.getText(), "##.###.###/####-##"));
			candidatoSelecionado.setUe(casUe.cast(cbxMunicipioCandidato.getSelectedItem()));
			Partido partido = new Partido();
			// The party code is the first two characters of the candidate number: for the number
			// 13123 the code is "13" and numeroCandidato is 13123.
			partido.setCodigo(txtNumeroCandidato.getText().substring(0, 2));
			candidatoSelecionado.setPartido(partido);
			// The generated prefix is written into the static PrestadorSession, so it outlives
			// both this call and the temporary candidate built above.
			PrestadorSession.setNumeroReciboEleitoralGerado(ConfiguradorEleicao.gerarPrefixoRecibo(candidatoSelecionado));
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jPanel1 = new JPanel();
		lblNumeroCandidato = new JLabel();
		cbxCandidaturaCandidato = new JComboBox<>();
		txtNumeroCnpj = new TxtCnpj();
		lblCandidaturaCandidato = new JLabel();
		lblCnpjCandidato = new JLabel();
		txtNomeCandidato = new TxtPadrao();
		lblNomeCandidato = new JLabel();
		lblUfCandidato = new JLabel();
		cbxUfCandidato = new JComboBox<>();
		lblMunicipioCandidato = new JLabel();
		cbxMunicipioCandidato = new JComboBox<>();
		// Plain JFormattedTextField with no formatter set here; its length and characters come
		// from the document installed in addLimiteCampos or by the candidacy handler.
		txtNumeroCandidato = new JFormattedTextField();

		setBackground(new Color(255, 255, 255));

		jPanel1.setBackground(new Color(255, 255, 255));

		lblNumeroCandidato.setFont(new Font("SansSerif", 0, 11));
		lblNumeroCandidato.setText("N\u00famero");

		cbxCandidaturaCandidato.setFont(new Font("Droid Sans", 0, 11));
		cbxCandidaturaCandidato.setPreferredSize(new Dimension(37, 20));
		// Swing fires itemStateChanged for the deselected item and then for the selected one, so
		// the handler runs twice per change, and getSelectedItem returns the new choice both
		// times.
		cbxCandidaturaCandidato.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				cbxCandidaturaCandidatoItemStateChanged(evt);
			}
		});

		// Gaining focus selects a CNPJ that still starts with a blank, so typing replaces it;
		// losing focus recomputes the prefix.
		txtNumeroCnpj.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				txtNumeroCnpjFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				txtNumeroCnpjFocusLost(evt);
			}
		});

		lblCandidaturaCandidato.setFont(new Font("SansSerif", 0, 11));
		lblCandidaturaCandidato.setText("Candidatura");

		lblCnpjCandidato.setFont(new Font("SansSerif", 0, 11));
		lblCnpjCandidato.setText("CNPJ");

		lblNomeCandidato.setFont(new Font("SansSerif", 0, 11));
		lblNomeCandidato.setText("Nome");

		lblUfCandidato.setFont(new Font("SansSerif", 0, 11));
		lblUfCandidato.setText("UF");

		cbxUfCandidato.setFont(new Font("Droid Sans", 0, 11));
		cbxUfCandidato.setPreferredSize(new Dimension(37, 20));

		lblMunicipioCandidato.setFont(new Font("SansSerif", 0, 11));
		lblMunicipioCandidato.setText("Munic\u00edpio");

		cbxMunicipioCandidato.setFont(new Font("Droid Sans", 0, 11));
		cbxMunicipioCandidato.setPreferredSize(new Dimension(37, 20));
		// Fires twice per change, like the candidacy combo; each run only recomputes the prefix.
		cbxMunicipioCandidato.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				cbxMunicipioCandidatoItemStateChanged(evt);
			}
		});

		txtNumeroCandidato.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtNumeroCandidato.setFont(new Font("SansSerif", 0, 11));
		// Only losing focus triggers the recomputation, so typing a number has no effect on the
		// prefix until the user leaves the field.
		txtNumeroCandidato.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				txtNumeroCandidatoFocusLost(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING, false)
														.addComponent(lblCnpjCandidato).addComponent(lblNumeroCandidato)
														.addComponent(txtNumeroCnpj, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
														.addComponent(txtNumeroCandidato))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addGroup(
																GroupLayout.Alignment.LEADING,
																jPanel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(txtNomeCandidato, GroupLayout.PREFERRED_SIZE,
																								398, GroupLayout.PREFERRED_SIZE)
																						.addComponent(lblNomeCandidato))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(lblCandidaturaCandidato)
																						.addComponent(cbxCandidaturaCandidato,
																								GroupLayout.PREFERRED_SIZE, 194,
																								GroupLayout.PREFERRED_SIZE)))
														.addGroup(
																GroupLayout.Alignment.LEADING,
																jPanel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(cbxUfCandidato, GroupLayout.PREFERRED_SIZE,
																								93, GroupLayout.PREFERRED_SIZE)
																						.addComponent(lblUfCandidato))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(cbxMunicipioCandidato, 0,
																								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.addComponent(lblMunicipioCandidato))))
										.addGap(34, 34, 34)));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(lblCandidaturaCandidato, GroupLayout.PREFERRED_SIZE,
																								10, GroupLayout.PREFERRED_SIZE)
																						.addComponent(lblNomeCandidato,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.CENTER)
																						.addComponent(txtNomeCandidato, GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																						.addComponent(cbxCandidaturaCandidato,
																								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(txtNumeroCnpj,
																								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)))
														.addComponent(lblCnpjCandidato))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.TRAILING)
																						.addGroup(
																								jPanel1Layout
																										.createSequentialGroup()
																										.addComponent(lblNumeroCandidato,
																												GroupLayout.PREFERRED_SIZE, 10,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED))
																						.addGroup(
																								GroupLayout.Alignment.LEADING,
																								jPanel1Layout
																										.createSequentialGroup()
																										.addComponent(lblUfCandidato,
																												GroupLayout.PREFERRED_SIZE, 14,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED,
																												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(GroupLayout.Alignment.BASELINE)
																						.addComponent(txtNumeroCandidato,
																								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(cbxUfCandidato,
																								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)))
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(lblMunicipioCandidato)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(cbxMunicipioCandidato, GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The outer layout keeps the inner panel at its preferred size and leaves a gap of at
		// least 112 pixels to its right.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addContainerGap(112, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
	}// </editor-fold>//GEN-END:initComponents

	private void txtNumeroCnpjFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtNumeroCnpjFocusGained

		// When the text starts with a space, the whole text is selected, so the first keystrokes
		// replace it instead of being inserted among the blanks.
		if (txtNumeroCnpj.getText().startsWith(" "))
			txtNumeroCnpj.selectAll();
	}//GEN-LAST:event_txtNumeroCnpjFocusGained

	private void cbxCandidaturaCandidatoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxCandidaturaCandidatoItemStateChanged

		Object obj = cbxCandidaturaCandidato.getSelectedItem();

		// Only a Cargo changes the number field's document; any other selected item, or null,
		// keeps the current one.
		if (obj instanceof Cargo) {
			Cargo cargo = (Cargo) obj;
			// A new document starts empty, so switching candidacy clears the typed number. The
			// call below then fails the two-character check, and no new prefix is generated until
			// a number is typed and the field loses focus.
			txtNumeroCandidato.setDocument(new FormataTextoString(cargo.getNumeroDigitos(), "0123456789"));
		}
		// Runs even when the item is not a Cargo, in which case the number keeps its text and only
		// the checks decide.
		createNumeroReciboEleitoral();
	}//GEN-LAST:event_cbxCandidaturaCandidatoItemStateChanged

	private void cbxMunicipioCandidatoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxMunicipioCandidatoItemStateChanged

		// The municipality is part of the checks and becomes the candidate's Ue, so every change
		// recomputes the prefix.
		createNumeroReciboEleitoral();
	}//GEN-LAST:event_cbxMunicipioCandidatoItemStateChanged

	private void txtNumeroCandidatoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNumeroCandidatoFocusLost
		createNumeroReciboEleitoral();
	}//GEN-LAST:event_txtNumeroCandidatoFocusLost

	private void txtNumeroCnpjFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNumeroCnpjFocusLost
		// Leaving the CNPJ field recomputes the prefix with the value just entered.
		createNumeroReciboEleitoral();
	}//GEN-LAST:event_txtNumeroCnpjFocusLost

	// Variables declaration - do not modify//GEN-BEGIN:variables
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
	private TxtPadrao txtNomeCandidato;
	private JFormattedTextField txtNumeroCandidato;
	private TxtCnpj txtNumeroCnpj;

	// End of variables declaration//GEN-END:variables

	public JComboBox getCbxCandidaturaCandidato() {

		return cbxCandidaturaCandidato;
	}

	public JComboBox getCbxMunicipioCandidato() {

		return cbxMunicipioCandidato;
	}

	public JComboBox getCbxUfCandidato() {
		return cbxUfCandidato;
	}

	public TxtPadrao getTxtNomeCandidato() {

		return txtNomeCandidato;
	}

	public JFormattedTextField getTxtNumeroCandidato() {

		return txtNumeroCandidato;
	}

	public TxtCnpj getTxtNumeroCnpj() {
		return txtNumeroCnpj;
	}

	public PessoaCandidato getCandidato() {
		// Creates an empty candidate on first access, so this getter does not return null even
		// before setCandidato or after setCandidato(null).
		if (this.candidato == null) {
			this.candidato = new PessoaCandidato();
		}
		return this.candidato;
	}

	public void setCandidato(PessoaCandidato candidato) {

		this.candidato = candidato;
	}

}
