/*
 * Swing panel used inside the expense screen to pick a previously recorded good or service from a
 * combo, enter how much of it goes into the current expense, and see its unit value, available
 * quantity and line total. The combo is filled by one of two population actions, chosen by whether
 * the expense type selected on the owning screen is a DRD flagged as a donation of other goods or
 * services. Key releases in the quantity field only refresh the total label, while losing focus
 * commits the quantity. The commit writes it into a BemServico that becomes the expense's only
 * item and pushes the recomputed expense value back to the owning screen. The fields bemServico
 * and quantidadeAlienadaOriginal are shared state: setBemServico fills both together, limpaCampos
 * clears both, and the quantity verifier reads the original quantity so re-editing an item credits
 * back what it already took.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboBemDoadoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboClassificacaoDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.textos.TxtQuantidadeTresCasasDecimais;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

/**
 * Reads and writes the owning TelaDespesas throughout: its type combo, its expense, its value
 * field and its own BemServico, so that screen must be fully usable before this panel is built.
 */
public class PnlBensPermanentes extends JPanel {

	/**
	 * busca seleciona tabela referente as receitas estimadas
	 */
	@SuppressWarnings("unused")
    private TabelaTSE<BemServico> tblDetalheReceitaEstimada;

	/**
	 * Owning screen, also used as the parent window for the quantity warning dialog.
	 */
	private final TelaDespesas telaDespesas;

	/**
	 * Item selecionado na tabela
	 */
    private BemServico bemServico = null;
    /**
     * Quantity the edited item had when it was loaded through setBemServico; null for a new item,
     * which the verifier treats as zero already taken.
     */
    private BigDecimal quantidadeAlienadaOriginal = null;
	private JComboBox cbxDescricaoBemDoado;
	private JPanel conteiner;
	private JLabel jLabel10;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JLabel lblDescricaoBemDoado;
	private JLabel lblQuantidade;
	private JLabel lblValorTotal;
	private JLabel lblValorUnitario;
	private JSeparator separadorEndereco3;
	private TxtQuantidadeTresCasasDecimais txtQuantidade;
	/**
	 * Display-only field, disabled in initComponents and filled only from the selected combo item.
	 */
	private TxtQuantidadeTresCasasDecimais txtQuantidadeDisponivel;
    private JLabel lblTituloDadosDespesa;
    /**
	 * Creates new form PnlBensPermanentes
	 */
	public PnlBensPermanentes(final TelaDespesas telaDespesas) {
		// The screen reference must be assigned before configuraTela runs, since the type check
		// and combo population read it; initComponents must come before configuraTela because it
		// creates the combo and text fields that configuraTela touches.
		this.telaDespesas = telaDespesas;
		initComponents();
		configuraTela();
	}

	private void configuraTela() {
	    // At construction bemServico is still null, so the classification action is given null
	    // here.
	    if(isDespesaDoacaoBensEServicos()) {
	        PopularComboClassificacaoDespesaAction.getInstance().populate(cbxDescricaoBemDoado, bemServico);
	    } else {
	        PopularComboBemDoadoAction.getInstance().populate(cbxDescricaoBemDoado, telaDespesas.getBemServico());
        }
		// Impede que a quantidade informada ultrapasse a quantidade disponível,
		// ajustando-a para o máximo disponível
		txtQuantidade.setInputVerifier(new InputVerifier() {
			@Override
			public boolean verify(final JComponent input) {
				// When either field does not hold a number the balance check is skipped and the
				// verifier still accepts the input.
				if (StringUtils.isNumerico(txtQuantidade.getText()) & StringUtils.isNumerico(txtQuantidadeDisponivel.getText())) {
					final Double quantidadeAlienada = NumeroUtil.getDouble(txtQuantidade.getText());
					final Double quantidadeDisponivel = NumeroUtil.getDouble(txtQuantidadeDisponivel.getText());

					Double quantidadeAlienadaAnterior = 0D;
					if(quantidadeAlienadaOriginal != null) {
					    quantidadeAlienadaAnterior = quantidadeAlienadaOriginal.doubleValue();
					}

					// Only the increase over the original quantity consumes stock: with 10
					// available, an item first loaded with 4 and now typed as 16, saldo is 10 -
					// (16 - 4) = -2; for a new item typed as 12 with 10 available, saldo is 10 -
					// 12 = -2.
					final Double saldo = quantidadeDisponivel - (quantidadeAlienada - quantidadeAlienadaAnterior);
    				final boolean naoHaQuantidadeSuficiente = saldo < 0;
                    if (naoHaQuantidadeSuficiente) {
                        JOptionPane.showMessageDialog(telaDespesas,
                                "A quantidade informada \u00e9 maior do que a dispon\u00edvel! A quantidade informada ser\u00e1 alterada para a disponivel.");
                        // quantidadeAlienada + saldo equals available plus the original quantity,
                        // the largest allowed value: 16 + (-2) = 14 and 12 + (-2) = 10 in the
                        // examples above.
                        txtQuantidade.setText(Double.toString(quantidadeAlienada + saldo));
                    }
				}

				// Always returns true, so focus is never held in the field; an excessive quantity
				// is corrected in place rather than rejected.
				return Boolean.TRUE;
			}

		});
		// Clearing runs the same combo population again and resets the edited item, so the panel
		// starts with a filled combo and nothing being edited.
		limpaCampos();
	}
	/**
	 * Identifica se o tipo de despesa &eacute; Doação de Outros Bens ou Serviços
	 *
	 * @return true se o tipo da despesa for Doação de Outros Bens ou Serviços,
	 *         false caso contrário
	 */
	private boolean isDespesaDoacaoBensEServicos() {
		// False when the screen has no type combo, when nothing or a non-DRD object is selected,
		// or when the DRD is not the donation-of-other-goods-or-services kind.
		return telaDespesas.getCbxTipoDespesa() != null && telaDespesas.getCbxTipoDespesa().getSelectedItem() instanceof DRD && ((DRD)telaDespesas.getCbxTipoDespesa().getSelectedItem()).isDRDDoacoesOutrosBensServicos();
	}

	/**
	 * Builds the widgets and two GroupLayouts: the inner panel puts the 550-pixel description
	 * combo above a row of available quantity (96), quantity (stretching), unit value (171) and
	 * total (168), each under its label; the outer container stacks the bold title, a separator
	 * and the inner panel. It also wires the combo selection, quantity focus-loss and quantity
	 * key-release handlers.
	 */
	@SuppressWarnings ("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		conteiner = new JPanel();
		jPanel1 = new JPanel();
		lblDescricaoBemDoado = new JLabel();
		cbxDescricaoBemDoado = new JComboBox<>();
		jLabel8 = new JLabel();
		lblQuantidade = new JLabel();
		jLabel10 = new JLabel();
		txtQuantidade = new TxtQuantidadeTresCasasDecimais();
		txtQuantidadeDisponivel = new TxtQuantidadeTresCasasDecimais();
		lblValorUnitario = new JLabel();
		lblValorTotal = new JLabel();
		jLabel9 = new JLabel();
		separadorEndereco3 = new JSeparator();
		lblTituloDadosDespesa = new JLabel();

		setLayout(new BorderLayout());

		conteiner.setBackground(new Color(255, 255, 255));

		jPanel1.setBackground(new Color(255, 255, 255));

		lblDescricaoBemDoado.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblDescricaoBemDoado.setText("Descrição do bem a ser doado");

		cbxDescricaoBemDoado.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		cbxDescricaoBemDoado.setMinimumSize(new Dimension(71, 20));
		cbxDescricaoBemDoado.setPreferredSize(new Dimension(71, 20));
		// A JComboBox reports both the deselected and the selected item on a change; the handler
		// ignores the event kind and reads the current selection, so it may run twice per change.
		cbxDescricaoBemDoado.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent evt) {
				cbxDescricaoBemDoadoItemStateChanged(evt);
			}
		});

		jLabel8.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		jLabel8.setText("Valor Unitário (R$)");

		lblQuantidade.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblQuantidade.setText("Quantidade");

		jLabel10.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		jLabel10.setText("Qtd. Disponível");

		txtQuantidade.setText("txtQuantidadeTresCasasDecimais1");
		// Leaving the quantity field is what commits it to the expense; typing alone does not.
		txtQuantidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent evt) {
				txtQuantidadeFocusLost(evt);
			}
		});
		// Every key release refreshes the total label so it follows the typed quantity.
		txtQuantidade.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(final KeyEvent evt) {
				txtQuantidadeKeyReleased(evt);
			}
		});

		txtQuantidadeDisponivel.setText("txtQuantidadeTresCasasDecimais1");
		txtQuantidadeDisponivel.setEnabled(false);

		lblValorUnitario.setBackground(new Color(204, 204, 204));
		lblValorUnitario.setForeground(new Color(102, 102, 102));
		// Right-aligns the amount, as for the total label below.
		lblValorUnitario.setHorizontalAlignment(4);
		lblValorUnitario.setText("0,00");
		lblValorUnitario.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

		lblValorTotal.setBackground(new Color(204, 204, 204));
		lblValorTotal.setForeground(new Color(102, 102, 102));
		lblValorTotal.setHorizontalAlignment(4);
		lblValorTotal.setText("0,00");
		lblValorTotal.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

		jLabel9.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		jLabel9.setText("Valor Total (R$)");

		final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel1Layout
								.createSequentialGroup()
								.addGroup(
										jPanel1Layout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addGroup(
														jPanel1Layout
																.createSequentialGroup()
																.addContainerGap()
																.addGroup(
																		jPanel1Layout
																				.createParallelGroup(
																						GroupLayout.Alignment.LEADING)
																				.addComponent(
																						cbxDescricaoBemDoado,
																						GroupLayout.PREFERRED_SIZE,
																						550,
																						GroupLayout.PREFERRED_SIZE)
																				.addGroup(
																						jPanel1Layout
																								.createSequentialGroup()
																								.addGroup(
																										jPanel1Layout
																												.createParallelGroup(
																														GroupLayout.Alignment.LEADING)
																												.addComponent(
																														jLabel10)
																												.addComponent(
																														txtQuantidadeDisponivel,
																														GroupLayout.PREFERRED_SIZE,
																														96,
																														GroupLayout.PREFERRED_SIZE))
																								.addGap(18,
																										18,
																										18)
																								.addGroup(
																										jPanel1Layout
																												.createParallelGroup(
																														GroupLayout.Alignment.LEADING,
																														false)
																												.addComponent(
																														lblQuantidade,
																														GroupLayout.DEFAULT_SIZE,
																														GroupLayout.DEFAULT_SIZE,
																														Short.MAX_VALUE)
																												.addComponent(
																														txtQuantidade,
																														GroupLayout.DEFAULT_SIZE,
																														GroupLayout.DEFAULT_SIZE,
																														Short.MAX_VALUE))
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.UNRELATED)
																								.addGroup(
																										jPanel1Layout
																												.createParallelGroup(
																														GroupLayout.Alignment.LEADING)
																												.addComponent(
																														jLabel8)
																												.addComponent(
																														lblValorUnitario,
																														GroupLayout.PREFERRED_SIZE,
																														171,
																														GroupLayout.PREFERRED_SIZE))
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.UNRELATED)
																								.addGroup(
																										jPanel1Layout
																												.createParallelGroup(
																														GroupLayout.Alignment.LEADING)
																												.addComponent(
																														jLabel9)
																												.addComponent(
																														lblValorTotal,
																														GroupLayout.PREFERRED_SIZE,
																														168,
																														GroupLayout.PREFERRED_SIZE)))))
												.addGroup(
														jPanel1Layout
																.createSequentialGroup()
																.addGap(6, 6, 6)
																.addComponent(
																		lblDescricaoBemDoado)))
								.addGap(18, 424, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblDescricaoBemDoado)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cbxDescricaoBemDoado,
								GroupLayout.PREFERRED_SIZE, 20,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addComponent(jLabel10)
										.addComponent(lblQuantidade)
										.addComponent(jLabel9).addComponent(jLabel8))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addComponent(txtQuantidadeDisponivel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(txtQuantidade,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblValorUnitario)
										.addComponent(lblValorTotal))
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));

        lblTituloDadosDespesa.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblTituloDadosDespesa.setText("Detalhamento do bem ou serviço");

		final GroupLayout conteinerLayout = new GroupLayout(conteiner);
		conteiner.setLayout(conteinerLayout);
		conteinerLayout.setHorizontalGroup(conteinerLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				conteinerLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								conteinerLayout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addComponent(jPanel1,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(separadorEndereco3)
										.addComponent(lblTituloDadosDespesa))
						.addContainerGap()));
		conteinerLayout.setVerticalGroup(conteinerLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
				conteinerLayout
						.createSequentialGroup()
                        .addContainerGap()
						.addComponent(lblTituloDadosDespesa)
						.addGap(2, 2, 2)
						.addComponent(separadorEndereco3,
								GroupLayout.PREFERRED_SIZE, 4,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap(7, Short.MAX_VALUE)));

		add(conteiner, BorderLayout.CENTER);
	}// </editor-fold>

	/**
	 * Acts only when the selection is a BemServico; any other selection leaves the fields as they
	 * were. It shows the source item's unit value and available quantity, empties the quantity,
	 * then refreshes the total, which calcularValorUnitario updates only when the quantity field
	 * yields a number.
	 */
	private void cbxDescricaoBemDoadoItemStateChanged(final ItemEvent evt) {
		final Object obj = cbxDescricaoBemDoado.getSelectedItem();

		if (obj instanceof  BemServico) {
			final BemServico bemServicoLocal = (BemServico) obj;
			lblValorUnitario.setText(MoedaUtil.bigDecimalToString(bemServicoLocal.getValorUnitario()));
			txtQuantidadeDisponivel.setText(bemServicoLocal.getQuantidadeDisponivel());
			txtQuantidade.setText("");

			// Buscando o DetalheTipoDocumento do lançamento do bem selecionado
			DetalheTipoDocumentoStrategy detalheTipoDocumento = null;

			if(bemServicoLocal.getLancamento() instanceof Despesa){
				final Despesa despesa = (Despesa) bemServicoLocal.getLancamento();
				detalheTipoDocumento = despesa.getDetalheTipoDocumento();
			} else if(bemServicoLocal.getLancamento() instanceof Receita) {
				final Receita receita = (Receita) bemServicoLocal.getLancamento();
				if(receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado){
					detalheTipoDocumento = ((DetalheEspecieRecursoEstimado)receita.getDetalheEspecieRecurso()).getDetalheTipoDocumento();
				}
			}
			calcularValorUnitario();
		}
	}

	private void txtQuantidadeFocusLost(final FocusEvent evt) {
		try {
			// Failures from the commit are logged at SEVERE and not shown to the user, so the
			// expense may keep its previous items.
			addBemPermanente();
		} catch (final ServicoNaoLocalizadoException | RepositorioException ex) {
			Logger.getLogger(PnlBensPermanentes.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void txtQuantidadeKeyReleased(final KeyEvent evt) {
		calcularValorUnitario();
	}

	/**
	 * Adiciona o bem permanente à despesa.
	 *
	 * @throws ServicoNaoLocalizadoException
	 * @throws RepositorioException
	 */
	private void addBemPermanente() throws ServicoNaoLocalizadoException, RepositorioException {
	    // The item is created lazily on the first commit and reused on later focus losses until
	    // limpaCampos nulls it, so repeated edits update the same object.
	    if (bemServico == null) {
            bemServico = new BemServico();
        }

		final Object objBemServico = cbxDescricaoBemDoado.getSelectedItem();
		// With no BemServico selected nothing is written to the expense, though an empty item may
		// already have been created above.
		if(objBemServico instanceof BemServico){
			final BemServico bemServicoImobilizado = (BemServico) objBemServico;
			bemServico.setQuantidade(txtQuantidade.getBigDecimal());

			// The new item points to the selected source item, belongs to the expense from the
			// owning screen, and copies the source's unit value and vehicle plate.
			bemServico.setBemServicoImobilizado(bemServicoImobilizado);
			bemServico.setLancamento(telaDespesas.getDespesa());
			bemServico.setValorUnitario(bemServicoImobilizado.getValorUnitario());
			bemServico.setPlacaVeiculo(bemServicoImobilizado.getPlacaVeiculo());

			// * verificar se já tem bens/serviços
			if (telaDespesas.getDespesa().hasBemServico()) {
				// Removing every existing item first means the expense ends up holding only this
				// one; because the same instance is reused, re-adding it after the clear never
				// leaves duplicates.
				telaDespesas.getDespesa().getBemServicos().clear();
			}

			telaDespesas.getDespesa().adicionarBemServico(bemServico);
			// The expense recomputes its total from its goods and services, and that text replaces
			// the value on the owning screen.
			telaDespesas.getTxtValor().setText(telaDespesas.getDespesa().calcularValorTotalBemServico());
		}
	}

	/**
	 * Limpa os campos
	 */
	private void limpaCampos() {
		// Clears the panel's fields, then re-enables the combo and quantity, focuses the combo and
		// repopulates it.
		LimpaCamposUtil.limpaCampos(this);

		cbxDescricaoBemDoado.setEnabled(true);
		cbxDescricaoBemDoado.grabFocus();
		getTxtQuantidade().setEnabled(true);

		// Population happens before bemServico is reset, so the classification action still
		// receives the item being edited at this point.
		if(isDespesaDoacaoBensEServicos()) {
	        PopularComboClassificacaoDespesaAction.getInstance().populate(cbxDescricaoBemDoado, bemServico);
	    } else {
	        PopularComboBemDoadoAction.getInstance().populate(cbxDescricaoBemDoado, telaDespesas.getBemServico());
	    }

		// After the reset, the next commit creates a fresh item and the verifier counts the
		// previous quantity as zero.
		bemServico = null;
		quantidadeAlienadaOriginal = null;
	}

	public JComboBox getCbxDescricaoBemDoado() {
		return cbxDescricaoBemDoado;
	}

	public TxtQuantidadeTresCasasDecimais getTxtQuantidade() {
		return txtQuantidade;
	}

	/**
	 * @return BigDecimal referente ao valor informado na tela de despesa/receita.
	 */
	@SuppressWarnings ("unused")
	private BigDecimal getValorTelaDespesa() {
		// An empty value field is read as zero with scale 0, so callers never receive null.
		final BigDecimal valorTelaDespesa = telaDespesas.getTxtValor().getBigDecimal() == null ? new BigDecimal(BigInteger.ZERO) : telaDespesas.getTxtValor().getBigDecimal();
		return valorTelaDespesa;
	}

	public TxtQuantidadeTresCasasDecimais getTxtQuantidadeDisponivel() {
		return txtQuantidadeDisponivel;
	}

	public JPanel getConteiner() {
		return conteiner;
	}

    public BemServico getBemServico() {
        return bemServico;
    }

    /**
     * Loading an item also records its current quantity as the original for the verifier; passing
     * null clears both fields.
     */
    public void setBemServico(BemServico bemServico) {
        this.bemServico = bemServico;
        this.quantidadeAlienadaOriginal = bemServico != null ? bemServico.getQuantidade() : null;
    }

    public JLabel getLblDescricaoBemDoado() {
        return lblDescricaoBemDoado;
    }

    public JLabel getLblQuantidade() {
        return lblQuantidade;
    }

    public JLabel getLblValorUnitario() {
        return lblValorUnitario;
    }

    public JLabel getLblValorTotal() {
        return lblValorTotal;
    }

	/**
	 * Writes unit value times typed quantity into the total label, formatted by MoedaUtil: a unit
	 * value of 2.50 and a quantity of 3 give 7.50. Nothing changes when the quantity field yields
	 * no number or no BemServico is selected.
	 */
	private void calcularValorUnitario() {
		if(txtQuantidade.getBigDecimal() != null){
			final Object objBemServico = cbxDescricaoBemDoado.getSelectedItem();
			if(objBemServico instanceof BemServico){
				final BemServico bemServicoImobilizado = (BemServico) objBemServico;

				final BigDecimal valorUnitario = bemServicoImobilizado.getValorUnitario();
				lblValorTotal.setText(MoedaUtil.bigDecimalToString(valorUnitario.multiply(txtQuantidade.getBigDecimal())));
			}
		}
	}
}
