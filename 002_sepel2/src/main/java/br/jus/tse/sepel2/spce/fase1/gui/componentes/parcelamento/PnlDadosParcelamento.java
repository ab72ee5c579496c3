/*
 * A deprecated panel with one button that opens the payment or transfer detail screen for the
 * expense being edited in a TelaDespesas. The button's caption, the prompt shown when the date is
 * missing, and the title of the TelaParcelamento it opens all depend on
 * TelaDespesas.getTipoDRDEstimavelEnum(): DESPESA gives payment wording and DESPESA_DOACOES gives
 * donation or transfer wording. A click or, on Windows, an ENTER key release does something only
 * when the expense-type combo holds a DRD. The screen opens only after the date field has been
 * filled in.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.parcelamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.parcelamento.TelaParcelamento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ButtonUtils;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

/**
 * Painel com o botão {@link #btnParcelamentos} para acionar a tela de {@link TelaParcelamento}.
 */
@Deprecated
public class PnlDadosParcelamento extends JPanel {

	/**
	 * Used in messages for the DESPESA type; DA_DOACAO covers every other type.
	 */
	public static final String DA_DESPESA = "da despesa";
	private static final String DA_DOACAO = "da doação";

	private final TelaDespesas telaDespesas;
	private final TelaPrincipal telaPrincipal;

	private JButton btnParcelamentos;
	private JPanel conteinerParcelamento;
	private JLabel lblTitulo;
	private JSeparator separador;

	/**
	 * Instancia um novo Pnl dados parcelamento.
	 *
	 * @param telaPrincipal the tela principal
	 * @param telaDespesas the tela despesas
	 */
	public PnlDadosParcelamento(TelaPrincipal telaPrincipal, TelaDespesas telaDespesas) {
		// The components must be created first, because changeLabelBtnParcelamentos below reads
		// telaDespesas and writes to the button, so it must run after both the fields and the
		// button exist.
		initComponents();

		this.telaPrincipal = telaPrincipal;
		this.telaDespesas = telaDespesas;
		changeLabelBtnParcelamentos();
		ButtonUtils.configurarENTER(this.btnParcelamentos);
	}

	/**
	 * Any type other than DESPESA or DESPESA_DOACOES keeps the caption that initComponents set,
	 * which is the payment caption.
	 */
	private void changeLabelBtnParcelamentos() {
		//Se for despesa muda o nome do botão
		if (TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
			getBtnParcelamentos().setText("Cadastrar Pagamento (s)");
		} else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
			getBtnParcelamentos().setText("Cadastrar Doação (ões)");
		} 
	}
	
	/**
	 * Any type other than DESPESA, including null, yields DA_DOACAO.
	 */
	private String getDoacaoOuDespesa() {
		return TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum()) ? DA_DESPESA : DA_DOACAO;
	}

	/**
	 * This method is called from within the constructor to 
	 * initialize the form.
	 */
	private void initComponents() {
		conteinerParcelamento = new JPanel();
		lblTitulo = new JLabel();
		separador = new JSeparator();
		btnParcelamentos = new JButton();

		// The separator stretches with the width, and the button keeps a trailing gap of at least
		// 636 pixels. The outer layout fills the width but holds the container at its preferred
		// height.
		setBackground(new java.awt.Color(255, 255, 255));

		conteinerParcelamento.setBackground(Color.white);

		lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11));
		lblTitulo.setText("Dados do Pagamento");

		btnParcelamentos.setFont(new java.awt.Font("SansSerif", 0, 11));
		btnParcelamentos.setText("Cadastrar Pagamento (s)");
		btnParcelamentos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnParcelamentosActionPerformed(evt);
			}
		});
		btnParcelamentos.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				btnParcelamentosKeyReleased(evt);
			}
		});

		GroupLayout conteinerParcelamentoLayout = new GroupLayout(conteinerParcelamento);
		conteinerParcelamento.setLayout(conteinerParcelamentoLayout);
		conteinerParcelamentoLayout.setHorizontalGroup(
				conteinerParcelamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(conteinerParcelamentoLayout.createSequentialGroup()
						.addGap(6, 6, 6)
						.addGroup(conteinerParcelamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblTitulo)
								.addComponent(separador, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)))
								.addGroup(conteinerParcelamentoLayout.createSequentialGroup()
										.addContainerGap()
										.addComponent(btnParcelamentos)
										.addContainerGap(636, Short.MAX_VALUE))
				);
		conteinerParcelamentoLayout.setVerticalGroup(
				conteinerParcelamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(conteinerParcelamentoLayout.createSequentialGroup()
						.addComponent(lblTitulo)
						.addGap(2, 2, 2)
						.addComponent(separador, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(btnParcelamentos)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(conteinerParcelamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(conteinerParcelamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				);
	}

	/**
	 * Nothing happens unless the selected item of the type combo is a DRD.
	 */
	private void btnParcelamentosActionPerformed(ActionEvent evt) {
		if (this.telaDespesas.getCbxTipoDespesa().getSelectedItem() instanceof DRD) {
			// A date text that starts with two spaces and a slash is treated as not filled in. The
			// user gets a type-specific prompt and focus returns to the date field. A type that is
			// neither DESPESA nor DESPESA_DOACOES gets no message, but it still gets the focus
			// change.
			if (this.telaDespesas.getTxtData().getText().startsWith("  /")) {
				if (TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
					JOptionPane.showMessageDialog(this, "Informe a data " + getDoacaoOuDespesa() + ", antes de preencher o detalhamento do pagamento.");
				} else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
					JOptionPane.showMessageDialog(this, "Informe a data " + getDoacaoOuDespesa() + ", antes de preencher os dados da transferência.");
				} 
				this.telaDespesas.getTxtData().grabFocus();
			} else {
				// The title is set only for the two known types; any other type keeps whatever
				// default title TelaParcelamento has.
				TelaParcelamento telaParcelamento = new TelaParcelamento(this.telaDespesas, this.telaPrincipal, true);
				if (TipoDRDEstimavelEnum.DESPESA.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
					telaParcelamento.setTitle("Cadastro de Pagamentos");
				} else if (TipoDRDEstimavelEnum.DESPESA_DOACOES.equals(this.telaDespesas.getTipoDRDEstimavelEnum())) {
					telaParcelamento.setTitle("Cadastro de Transferências de Despesas/Doações a Terceiros");
				} 
				telaParcelamento.setVisible(true);
			}
		}
	}                                                

	private void btnParcelamentosKeyReleased(KeyEvent evt) {                                             
		// Only when the session's OS string is a substring of "Windows": "Windows" matches, while
		// "Windows 10" does not.
		if ("Windows".contains(PrestadorSession.getSistemaOperacional())) {
			if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
				if (((JButton) evt.getSource()).hasFocus()) {
					// evt is passed as null, which works because the action handler never reads
					// its argument. Focus then moves to the date field once the call returns.
					btnParcelamentosActionPerformed(null);
					this.telaDespesas.getTxtData().grabFocus();
				}
			}
		}
	}                                            

	public JButton getBtnParcelamentos() {
		return btnParcelamentos;
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}
}
