/*
 * Shows how many originating-donor apportionment entries exist for a donation or an expense, and
 * their total, with a Detalhar button that opens TelaListaDoadorOriginario. The constructor that
 * runs decides the mode: it stores one owning screen and fixes ehReceita, while the other screen
 * field stays null. The button dispatches on whether telaDoacoes is set, validates the owner's
 * bound entity, opens the list screen and then calls configurarTotais. That method reads the
 * apportionments from the receita in donation mode or from the parcelamento in expense mode.
 * Totals that are zero or negative are displayed as zero.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PnlDoadorOriginarioPessoaFisicaJuridica extends JPanel {

	/**
	 * Each constructor sets just one of these two screens; ehReceita records which one, and
	 * configurarTotais branches on it.
	 */
	private TelaDoacoes telaDoacoes;
	private TelaDespesas telaDespesas;
	private final boolean ehReceita;

	// construtor para tela de doações
	public PnlDoadorOriginarioPessoaFisicaJuridica(TelaDoacoes telaDoacoes) {
		// The components exist before the owner is stored, and the handlers read the owner only
		// when events fire.
		initComponents();

		this.telaDoacoes = telaDoacoes;

		this.ehReceita = true;
	}

	public PnlDoadorOriginarioPessoaFisicaJuridica(
			TelaDespesas telaDespesas) {
		initComponents();

		this.telaDespesas = telaDespesas;

		this.ehReceita = false;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Every child is created here because the GroupLayout below refers to each of these
		// fields.
		lblDescTotalDebito1 = new JLabel();
		separadorTotalDebito1 = new JSeparator();
		lblTotalRecursosProprios = new JLabel();
		lblDescTotalDebito2 = new JLabel();
		separadorTotalDebito2 = new JSeparator();
		lblValorTotal = new JLabel();
		jButton1 = new JButton();
		lblDadosDoador = new JLabel();
		separadorDadosDoador = new JSeparator();

		setBackground(new Color(255, 255, 255));

		this.lblDescTotalDebito1.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		this.lblDescTotalDebito1.setText("Quantidade de Doadores:");

		this.separadorTotalDebito1.setAlignmentX(0.2F);
		this.separadorTotalDebito1.setAlignmentY(0.2F);

		// Despite its name, this label shows the number of apportionment entries as an integer; it
		// reads 0 until configurarTotais runs.
		this.lblTotalRecursosProprios
				.setFont(new Font("SansSerif", 0, 10)); // NOI18N
		this.lblTotalRecursosProprios
				.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblTotalRecursosProprios.setText("0");

		this.lblDescTotalDebito2.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		this.lblDescTotalDebito2.setText("Valor total doado:");

		this.separadorTotalDebito2.setAlignmentX(0.2F);
		this.separadorTotalDebito2.setAlignmentY(0.2F);

		// Shows the apportionment total as set by configurarTotais, with zero in place of any
		// non-positive sum.
		this.lblValorTotal.setFont(new Font("SansSerif", 0, 10)); // NOI18N
		this.lblValorTotal.setHorizontalAlignment(SwingConstants.TRAILING);
		this.lblValorTotal.setText("R$ 0,00");

		this.jButton1.setText("Detalhar");
		this.jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		this.lblDadosDoador.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		this.lblDadosDoador.setText("Dados do Doador Originário");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontal layout: the header label over a full-width separator, then, from a 35 px
		// indent, a non-resizable column holding the count row, the separators, the total row and
		// the Detalhar button aligned to the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addComponent(this.separadorDadosDoador)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(
																this.lblDadosDoador)
														.addGap(0, 0,
																Short.MAX_VALUE)))
						.addContainerGap()).addGroup(

				layout.createSequentialGroup()
						.addGap(35, 35, 35)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING, false)
										.addComponent(
												this.separadorTotalDebito1)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(
																this.lblDescTotalDebito1)
														.addGap(18, 18, 18)
														.addComponent(
																this.lblTotalRecursosProprios,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addComponent(this.separadorTotalDebito2)
										.addGroup(
												layout.createParallelGroup(
														GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jButton1,
																GroupLayout.PREFERRED_SIZE,
																82,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																layout.createSequentialGroup()
																		.addComponent(
																				this.lblDescTotalDebito2)
																		.addGap(18,
																				18,
																				18)
																		.addComponent(
																				this.lblValorTotal,
																				GroupLayout.PREFERRED_SIZE,
																				570,
																				GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(26, Short.MAX_VALUE)));
		// Vertical order: header, its separator, count row, separator, total row, separator,
		// button; the value labels are shifted down 1 px and fixed at 13 px high to line up with
		// their captions.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.lblDadosDoador)
								.addGap(2, 2, 2)
								.addComponent(this.separadorDadosDoador,
										GroupLayout.PREFERRED_SIZE, 10,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED,
										7, Short.MAX_VALUE)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addGap(1, 1, 1)
																.addComponent(
																		this.lblTotalRecursosProprios,
																		GroupLayout.PREFERRED_SIZE,
																		13,
																		GroupLayout.PREFERRED_SIZE))
												.addComponent(
														this.lblDescTotalDebito1))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.separadorTotalDebito1,
										GroupLayout.PREFERRED_SIZE, 5,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(
														this.lblDescTotalDebito2)
												.addGroup(
														layout.createSequentialGroup()
																.addGap(1, 1, 1)
																.addComponent(
																		this.lblValorTotal,
																		GroupLayout.PREFERRED_SIZE,
																		13,
																		GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.separadorTotalDebito2,
										GroupLayout.PREFERRED_SIZE, 2,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.jButton1).addGap(4, 4, 4)));
	}

	/**
	 * Dispatches on telaDoacoes rather than on ehReceita; after the despesas constructor
	 * telaDoacoes is null, so the expense path is taken.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		if (this.telaDoacoes != null) {
			tratarTelaDoacoes();
		} else {
			tratarTelaDespesas();
		}
	}

	private void tratarTelaDespesas() {
		try {

			// Reached with both owners null only if a constructor received null; this check turns
			// that case into an error message.
			if (this.telaDespesas == null) {
				throw new InvalidParameterException(
						"A tela de despesas é obrigatória!");
			}

			// bindDespesa(false) runs before the checks, which then read the despesa as that call
			// leaves it.
			telaDespesas.bindDespesa(false);

			if (telaDespesas.getDespesa() == null) {
				throw new InvalidParameterException("A Despesa é obrigatória!");
			}

			if (this.telaDespesas.getDespesa().getFavorecido() == null) {
				throw new InvalidParameterException(
						"O favorecido da despesa é obrigatória!");
			}

			// Opens the list screen for the expense, then recounts from the parcelamento once
			// setVisible returns.
			new TelaListaDoadorOriginario(null, true, telaDespesas)
					.setVisible(true);

			// Atualiza os totalizadores de acordo com os valores informados na
			// tela.
			configurarTotais();

		} catch (Exception e) {
			// Any exception, including one from the list screen, is shown to the user and logged,
			// and the totals stay unchanged.
			TratarSepel2Exception.mostraMensagemErro(e.getMessage(),
					this.telaDoacoes, null);

			PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
		}
	}

	private void tratarTelaDoacoes() {
		try {

			if (this.telaDoacoes == null) {
				throw new InvalidParameterException(
						"A tela de receitas é obrigatória!");
			}

			// The checks after bindReceita require only a receita and its doador; each failure
			// becomes the message shown to the user.
			this.telaDoacoes.bindReceita();

			if (this.telaDoacoes.getReceita() == null) {
				throw new InvalidParameterException("A Receita é obrigatória!");
			}

			if (this.telaDoacoes.getReceita().getDoador() == null) {
				throw new InvalidParameterException(
						"O doador da receita é obrigatória!");
			}

			// Totals are refreshed after the list screen's setVisible call returns.
			new TelaListaDoadorOriginario(null, true, telaDoacoes, true)
					.setVisible(true);

			// Atualiza os totalizadores de acordo com os valores informados na
			// tela.
			configurarTotais();

		} catch (Exception e) {
			TratarSepel2Exception.mostraMensagemErro(e.getMessage(),
					this.telaDoacoes, null);
			PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
		}
	}

	/**
	 * Fills the count and total labels from the owner's apportionment list, choosing the receita
	 * or the parcelamento by ehReceita; a null entity or list shows a zero total but leaves the
	 * count label as it was.
	 */
	public void configurarTotais() {
		List<PessoaRateio> pessoasRateios = null;

		if (this.ehReceita) {
			if (this.telaDoacoes.getReceita() != null) {
				pessoasRateios = telaDoacoes.getReceita().getPessoasRateios();
			}
		} else {
			if (this.telaDespesas.getParcelamento() != null) {
				
				pessoasRateios = telaDespesas.getParcelamento()
						.getPessoasRateios();
			}
		}

		if (pessoasRateios != null) {
			if (this.ehReceita) {
				this.lblTotalRecursosProprios.setText(Integer
						.toString(pessoasRateios.size()));

				// pessoasRateios is non-null here only if getReceita returned non-null above, so
				// the receita is read again without a check.
				BigDecimal calcularTotalRateio = telaDoacoes.getReceita()
						.calcularTotalRateio();

				// valor zero ou negativo é tratado como zerado
				boolean valorZerado = (calcularTotalRateio.compareTo(BigDecimal.ZERO) < 1) ? true
						: false;

				// compareTo below 1 means the total is zero or negative: for example, -10.00 gives
				// -1 and 0.00 gives 0, and both are shown as zero, while 5.00 gives 1 and is shown
				// as it is.
				if (!valorZerado) {
					this.lblValorTotal.setText("R$ " + MoedaUtils
							.converterMoedaBR(calcularTotalRateio));
				} else {
					this.lblValorTotal.setText("R$ "
							+ MoedaUtils.converterMoedaBR(BigDecimal.ZERO));
				}

			} else {

				// The count is set even when no total can be computed below.
				this.lblTotalRecursosProprios.setText(Integer
						.toString(pessoasRateios.size()));
				
				// Without both a despesa and a parcelamento, the total label keeps its previous
				// text.
				if (telaDespesas.getDespesa() != null && telaDespesas.getParcelamento() != null) {

					BigDecimal calcularTotalRateio = telaDespesas.getParcelamento().calcularTotalRateio();

					// valor zero ou negativo é tratado como zerado
					boolean valorZerado = (calcularTotalRateio
							.compareTo(BigDecimal.ZERO) < 1) ? true : false;

					if (!valorZerado) {
						
						// A positive total is also written into the expense screen's value field
						// as the parcelamento's getValorParcelamento result, so that field follows
						// the apportionment.
						this.lblValorTotal.setText("R$ " + MoedaUtils
								.converterMoedaBR(calcularTotalRateio));
						
						//atualiza o txtValor com o valor do parcelamento
						this.telaDespesas.getTxtValor().setText(telaDespesas.getParcelamento().getValorParcelamento());



					} else {
						
						// A zero or negative total shows zero and leaves the expense value field
						// untouched.
						this.lblValorTotal.setText("R$ "
								+ MoedaUtils.converterMoedaBR(BigDecimal.ZERO));
						
					}
				}

			}

		} else {
			// With no apportionment list, the total is reset to zero and the count label is not
			// touched.
			this.lblValorTotal.setText("R$ "
					+ MoedaUtils.converterMoedaBR(BigDecimal.ZERO));

		}

	}

	// Variables declaration
	private JButton jButton1;
	private JLabel lblDadosDoador;
	private JLabel lblDescTotalDebito1;
	private JLabel lblDescTotalDebito2;
	private JLabel lblTotalRecursosProprios;
	private JLabel lblValorTotal;
	private JSeparator separadorDadosDoador;
	private JSeparator separadorTotalDebito1;
	private JSeparator separadorTotalDebito2;

	// End of variables declaration

}
