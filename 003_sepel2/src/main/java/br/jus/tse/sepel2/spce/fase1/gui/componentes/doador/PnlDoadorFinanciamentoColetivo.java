/*
 * Shows the collective-funding summary for a donation: the number of apportionment entries on the
 * screen's receita, their summed value (VA), an editable administration fee (TA), and the
 * transferred value VT, which is the receita value minus TA. Two events drive it. The Detalhar
 * button validates the receita on telaDoacoes, opens TelaListaDoadorOriginario and then refreshes
 * everything through configurarTotais. Each key release in the TA field recomputes only VT. Both
 * paths end in atualizarCalculosFinanciamentoColetivo, and every figure is read from
 * telaDoacoes.getReceita() at call time, so the panel keeps no totals of its own.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaDoadorOriginario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

public class PnlDoadorFinanciamentoColetivo extends JPanel {

	/**
	 * Owning donation screen whose receita supplies every figure shown; only the Detalhar handler
	 * checks it for null, turning that case into an error message.
	 */
	TelaDoacoes telaDoacoes;
	
	public PnlDoadorFinanciamentoColetivo(TelaDoacoes telaDoacoes) {
		// The components are built before telaDoacoes is stored, and the listeners added there
		// read the field only when an event fires, by which time the assignment below has run.
		initComponents();
		
		this.telaDoacoes = telaDoacoes;
	}

	

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// Every child must exist before the GroupLayout below is built, because the layout groups
		// refer to these fields.
		lblDescQuantidadeDoadores = new JLabel();
		separadorTotalDebito1 = new JSeparator();
		lblTotalRecursosProprios = new JLabel();
		lblValorArrecadado = new JLabel();
		separadorTotalDebito2 = new JSeparator();
		lblValorTotal = new JLabel();
		jButton1 = new JButton();
		lblDescTaxaAdministracao = new JLabel();
		txtValorTaxaAdministracao = new TxtValor();
		lblDescValorTransferido = new JLabel();
		lblValorTransferido = new JLabel();
		lblFormula = new JLabel();

		setBackground(new Color(255, 255, 255));


		lblDescQuantidadeDoadores.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblDescQuantidadeDoadores.setText("Quantidade de Doadores:");

		separadorTotalDebito1.setAlignmentX(0.2F);
		separadorTotalDebito1.setAlignmentY(0.2F);

		// Despite its name, this label shows the number of apportionment entries as an integer,
		// written by configurarTotais; it reads 0 until the first refresh.
		lblTotalRecursosProprios.setFont(new Font("SansSerif", 0, 10)); // NOI18N
		lblTotalRecursosProprios.setHorizontalAlignment(SwingConstants.TRAILING);
		lblTotalRecursosProprios.setText("0");

		lblValorArrecadado.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblValorArrecadado.setText("Valor doações realizadas (VA):");

		separadorTotalDebito2.setAlignmentX(0.2F);
		separadorTotalDebito2.setAlignmentY(0.2F);

		// Displays VA, the receita's calcularTotalRateio result, formatted by configurarTotais.
		lblValorTotal.setFont(new Font("SansSerif", 0, 10)); // NOI18N
		lblValorTotal.setHorizontalAlignment(SwingConstants.TRAILING);
		lblValorTotal.setText("R$ 0,00");

		jButton1.setText("Detalhar");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		lblDescTaxaAdministracao.setText("Valor da Taxa de administração R$ (TA):");

		// Recomputes VT on each key release so the label follows the fee as it is typed; text set
		// without a key event does not trigger this.
		txtValorTaxaAdministracao.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				txtValorTaxaAdministracaoKeyReleased(evt);
			}
		});

		lblDescValorTransferido.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblDescValorTransferido.setForeground(new Color(0, 0, 153));
		lblDescValorTransferido.setText("Valor transferido (VT):");

		lblValorTransferido.setFont(new Font("SansSerif", 0, 10)); // NOI18N
		lblValorTransferido.setForeground(new Color(0, 0, 153));
		lblValorTransferido.setHorizontalAlignment(SwingConstants.TRAILING);
		lblValorTransferido.setText("R$ 0,00");

		lblFormula.setFont(new Font("DejaVu Sans", 1, 12)); // NOI18N
		lblFormula.setForeground(new Color(255, 51, 51));
		lblFormula.setText("VT (Valor da transferência eletrônica na conta bancária) = Valor (R$) - TA");


		// Horizontal layout: the formula text with the Detalhar button pushed to the right, then
		// two rows in four columns (description, value or TA field, second description, value),
		// all spanned by both separators, with a 35 px left margin and 25 px right margin.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(35, 35, 35)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(lblFormula, GroupLayout.PREFERRED_SIZE, 553, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(lblDescTaxaAdministracao)
							.addComponent(lblDescQuantidadeDoadores))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(txtValorTaxaAdministracao, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblTotalRecursosProprios, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(lblValorArrecadado, GroupLayout.Alignment.TRAILING)
							.addComponent(lblDescValorTransferido, GroupLayout.Alignment.TRAILING))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(lblValorTransferido, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblValorTotal, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)))
					.addComponent(separadorTotalDebito2, GroupLayout.Alignment.TRAILING)
					.addComponent(separadorTotalDebito1, GroupLayout.Alignment.TRAILING))
				.addGap(25, 25, 25))
		);
		// Vertical order: count/VA row, first separator, TA/VT row, second separator, then the
		// button and formula side by side; the flexible top container gap pushes the content down
		// when the panel is taller than needed.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lblDescQuantidadeDoadores)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblValorTotal)
						.addComponent(lblValorArrecadado)
						.addComponent(lblTotalRecursosProprios)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(separadorTotalDebito1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(6, 6, 6)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblDescTaxaAdministracao)
						.addComponent(txtValorTaxaAdministracao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblValorTransferido)
						.addComponent(lblDescValorTransferido)))
				.addGap(6, 6, 6)
				.addComponent(separadorTotalDebito2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addGap(4, 4, 4).addComponent(jButton1))
					.addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblFormula)))
				.addContainerGap()
			)
		);
	}

	private void jButton1ActionPerformed(ActionEvent evt) {                                         
		
		try {
			
			if(telaDoacoes == null){
				throw new InvalidParameterException("A tela é obrigatória!");
			}
			
			// bindReceita runs before any getReceita check, so the checks below read whatever
			// state this call leaves on the screen.
			this.telaDoacoes.bindReceita();
			
			// Each missing piece (receita, its date, its doador) aborts with an
			// InvalidParameterException whose message becomes the on-screen error; the doador case
			// names the CNPJ and company-name fields.
			if(telaDoacoes.getReceita() == null){
				throw new InvalidParameterException("A Receita é obrigatória!");
			}
			
			if(telaDoacoes.getReceita().getData() == null){
				throw new InvalidParameterException("A Data da Receita é obrigatória!");
			}
			
			if(telaDoacoes.getReceita().getDoador() == null){
				throw new InvalidParameterException("* O campo CNPJ é obrigatório!\nO campo Nome da pessoa jurídica é obrigatório!");
			}
			
			// Totals are refreshed only after setVisible returns, reading the receita's
			// apportionments as the list screen left them.
			new TelaListaDoadorOriginario(null, true, telaDoacoes, false)
					.setVisible(true);

			// Atualiza os totalizadores de acordo com os valores informados na
			// tela.
			configurarTotais();
			
		} catch (Exception e) {
			// Any exception, from the checks or from the list screen, is shown with telaDoacoes as
			// parent and logged, and the totals are left as they were.
			TratarSepel2Exception.mostraMensagemErro(e.getMessage(), this.telaDoacoes,
					null);
			PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
		}
	}                                        

	private void txtValorTaxaAdministracaoKeyReleased(KeyEvent evt) {                                                      
		
		atualizarCalculosFinanciamentoColetivo();
		
	}                                                     

	/**
	 * Computes VT as receita value minus TA: for example, a value of 1000.00 with a TA of 50.00
	 * gives 950.00 before formatting. A missing receita or value counts as zero, so a TA of 50.00
	 * alone gives -50.00.
	 */
	private void atualizarCalculosFinanciamentoColetivo() {
		BigDecimal valorTaxa = this.txtValorTaxaAdministracao.getBigDecimal();
		
		BigDecimal calcularTotalFinanciamento = BigDecimal.ZERO;
		Receita receita = this.telaDoacoes.getReceita();
		if(receita != null && receita.getValor() != null){
			BigDecimal valor = receita.getValor();
			calcularTotalFinanciamento = valor;
		}
		
		// When the field yields no number, the VT label keeps its previous text instead of being
		// reset.
		if(valorTaxa != null){
			lblValorTransferido.setText("R$ " +MoedaUtils.converterMoedaBR(calcularTotalFinanciamento.subtract(valorTaxa)));
		}
	}

	/**
	 * Refreshes the count and VA from the receita's apportionments, then VT; when the list is null
	 * both labels keep their old values, but VT is still recomputed.
	 */
	public void configurarTotais(){
		List<PessoaRateio> pessoasRateios = telaDoacoes.getReceita().getPessoasRateios();
		
		if(pessoasRateios != null){
			this.lblTotalRecursosProprios.setText(Integer.toString(pessoasRateios.size()));
			
			BigDecimal calcularTotalRateio = telaDoacoes.getReceita().calcularTotalRateio();
			this.lblValorTotal.setText("R$ " +MoedaUtils.converterMoedaBR(calcularTotalRateio));

		}
		atualizarCalculosFinanciamentoColetivo();
	}
	
    // Variables declaration
    private JButton jButton1;
    private JLabel lblDescQuantidadeDoadores;
    private JLabel lblDescTaxaAdministracao;
    private JLabel lblDescValorTransferido;
    private JLabel lblFormula;
    private JLabel lblTotalRecursosProprios;
    private JLabel lblValorArrecadado;
    private JLabel lblValorTotal;
    private JLabel lblValorTransferido;
    private JSeparator separadorTotalDebito1;
    private JSeparator separadorTotalDebito2;
    private TxtValor txtValorTaxaAdministracao;
    // End of variables declaration




	public TxtValor getTxtValorTaxaAdministracao() {
		// Exposes the TA field to the owner; filling it with setText fires no key event, so VT
		// stays stale until configurarTotais is called.
		return txtValorTaxaAdministracao;
	}

	



}
