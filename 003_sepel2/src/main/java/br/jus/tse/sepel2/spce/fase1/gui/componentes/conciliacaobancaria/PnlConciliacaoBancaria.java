/*
 * Swing panel for building a list of bank statement entries (descriptions with a value, launched
 * as debit or credit) and showing running totals of credits and debits. The constructor lays out
 * the widgets, then swaps the table placeholder for a TabelaTSE bound to the shared list
 * lancamentos. The two launch buttons and the delete button edit that list, reload the table from
 * it and recompute the totals. The field debitoCredito can hold an entry taken from outside
 * through its setter, so the next launch rewrites that entry instead of creating a new one.
 * Getters expose the inner fields, labels and list so other classes can read or fill them.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.conciliacaobancaria.SelecionarLancamentoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Must be built before use: the constructor has to run initComponents before configuraTela,
 * because configuraTela uses widgets that initComponents creates.
 */
public class PnlConciliacaoBancaria extends JPanel {

	/**
	 * Stored and returned by its accessors only; no method in this class reads it.
	 */
	private ConciliacaoBancaria conciliacaoBancaria;
	/**
	 * Created lazily by gettblLancamentos; it keeps a reference to lancamentos, so the list and
	 * the table must be reloaded together after each change.
	 */
	private TabelaTSE<DebitoCredito> tblLancamentos;
	/**
	 * The single list behind the table and the totals; addLancamento, the delete handler and
	 * calculaParcialLancamentosCreditoDebitos all work on this same reference.
	 */
	private List<DebitoCredito> lancamentos;
	
	/**
	 * Entry being edited: when non-null, addLancamento fills this object instead of a new one,
	 * then sets the field back to null.
	 */
	private DebitoCredito debitoCredito;
	private JButton btnExcluirLancamento;
	private JButton btnLancarCredito;
	private JButton btnLancarDebito;
	private JPanel conteinerLancamentos;
	private JLabel lblDadosBasicosTitular2;
	private JLabel lblData;
	private JLabel lblDescLancamento;
	private JLabel lblDescSaldoBancApuradoAcum;
	private JLabel lblDescSaldoBancarioApurado;
	private JLabel lblDescTotalCreditos;
	private JLabel lblDescTotalDebito;
	private JLabel lblSaldoBancarioApurado;
	private JLabel lblSaldoBancarioApuradoAcumulado;
	private JLabel lblSaldoFinal;
	private JLabel lblTotalCreditos;
	private JLabel lblTotalDebitos;
	private JLabel lblValor;
	private JPanel pnlBtnDebitoCredito;
	private JPanel pnlDescricaoValorLancamento;
	private JPanel pnlSaldoBancarioApurado;
	private JPanel pnlSaldoBancarioApuradoAcum;
	private JPanel pnlTabela;
	private JPanel pnlTotais;
	private JPanel pnlTotalCreditos;
	private JPanel pnlTotalDebitos;
	private JSeparator separadorDadosBasicos2;
	private JSeparator separadorSaldoBancApuradoAcum;
	private JSeparator separadorSaldoBancarioApurado;
	private JSeparator separadorTotalCreditos;
	private JSeparator separadorTotalDebito;
	/**
	 * Date field; its only behaviour here is the select-all on focus in txtDataFocusGained.
	 */
	private TxtData txtData;
	private JTextField txtDescricao;
	/**
	 * Statement final balance field, placed next to the date and shown only.
	 */
	private TxtValor txtValor;
	/**
	 * Value typed for a new entry; addLancamento reads it as a BigDecimal and clears it after each
	 * launch or deletion.
	 */
	private TxtValor txtValorLancamento;

    /**
     * Creates new form PnlConciliacaoBancaria
     */
    public PnlConciliacaoBancaria() {
        // Order matters: configuraTela replaces pnlTabela's layout and installs the description
        // document, so the widgets must already exist.
        initComponents();
        configuraTela();
    }

    private void configuraTela() {
    			
    	// A fresh empty list, so on start the table has no rows and both totals stay at R$ 0,00.
    	lancamentos = new ArrayList<DebitoCredito>();
    	
    	// The list was just created, so this leaves the delete button disabled until the first
    	// launch.
    	btnExcluirLancamento.setEnabled(!lancamentos.isEmpty());
    	
    	//Inicia a tabela de dados
    	initTblAdmFinanceiros();
    	
    	//Define limite/formatação de dados inputados
    	addLimiteCampos();
    }
    
    /**
     * Clears the placeholder layout that initComponents set on pnlTabela and fills the whole panel
     * with the table through a BorderLayout; updateUI makes the panel show the new child.
     */
    private void initTblAdmFinanceiros() {
    	
		pnlTabela.removeAll();		
		pnlTabela.setLayout(new BorderLayout());		
		pnlTabela.add(gettblLancamentos(), BorderLayout.CENTER);
		pnlTabela.updateUI();
	}
	
	/**
	 * The description field gets a FormataTextoString document built from a length of 100 and the
	 * listed characters, so what the user may type is decided by that class.
	 */
	private void addLimiteCampos() {
		
		txtDescricao.setDocument(new FormataTextoString(100,
				"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	}

	/**
	 * Creates and configures the table only on the first call; the lines after the if run on every
	 * call, setting single-row selection again and reloading the rows from the current
	 * lancamentos.
	 */
	public TabelaTSE<DebitoCredito> gettblLancamentos() {
		
		if (this.tblLancamentos == null) {
			
			this.tblLancamentos = new TabelaTSE<DebitoCredito>();
			// The table is told the row class and then, in matching order, the titles, the
			// DebitoCredito property names and the column formats; all three arrays must keep the
			// same length and order.
			this.tblLancamentos.setClasse(DebitoCredito.class);
			this.tblLancamentos.setTilulosColunas(new String[] { "Descrição", "Valor (R$)", "Tipo" });
			this.tblLancamentos.setCamposColunas(new String[] {
					"descricao",
					"valorFormatado",
					"descricaoTipoLancamento"
					});
			// Format codes are passed as given; they must stay in step with the three columns
			// above.
			this.tblLancamentos.setFormatosColunas(new String[] { "L100", "R50", "C20" });
			this.tblLancamentos.setSelecionaLinha(true);
			this.tblLancamentos.mostra();
			this.tblLancamentos.updateUI();
			// The click listener receives this panel, giving it access to the public getters and
			// setters such as setDebitoCredito and getTxtDescricao.
			this.tblLancamentos.getJTable().addMouseListener(new SelecionarLancamentoTabelaMouseClicked(this));
		}

		ListSelectionModel listMod = tblLancamentos.getJTable().getSelectionModel();
		// Single selection keeps one entry at a time as the target of the delete button.
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(this.tblLancamentos.getJTable());
		// Binds the table to the current list, so a list set through setLancamentos appears the
		// next time this method runs.
		this.tblLancamentos.setDadosTabela(lancamentos);

		return this.tblLancamentos;
	}
	
    /**
     * Shared by both launch buttons, which pass DESPESA for a debit and RECEITA for a credit;
     * validation stops at the first failed check, and nothing in the list changes in that case.
     */
    private void addLancamento(TipoLancamentoEnum tipoLancamentoEnum) {
    	
    	BigDecimal valorLancamento = txtValorLancamento.getBigDecimal();
    	
		// Compared through doubleValue, so 0, 0.00 and -0.0 all count as zero; for example a value
		// of 0,00 shows the message and returns before the description is checked.
		if(valorLancamento.doubleValue() == 0d){	
			
			JOptionPane.showMessageDialog(null, "O valor não pode ser igual a zero.");
			return;
		} else if(txtDescricao.getText().isEmpty()){
			
			JOptionPane.showMessageDialog(null, "Favor preencher o campo de descriçao do lançamento.");
			return;
			
		} else {

			// With no entry chosen for editing a new DebitoCredito is made; otherwise the chosen
			// one is changed in place, type included, so an edited credit can become a debit.
			if(debitoCredito == null){
				
				debitoCredito = new DebitoCredito();
			}
			
			debitoCredito.setDescricao(txtDescricao.getText());
			debitoCredito.setValor(valorLancamento);
			debitoCredito.setTipoDebitoCredido(tipoLancamentoEnum);
			
			// contains and remove use DebitoCredito's equals; dropping the entry first stops an
			// edited object from appearing twice and moves it to the end of the list.
			if(lancamentos.contains(debitoCredito)){
				lancamentos.remove(debitoCredito);					
			}
			
			lancamentos.add(debitoCredito);
			// Reload the table after each change to the list so the rows match it.
			tblLancamentos.setDadosTabela(lancamentos);
			txtValorLancamento.setText("");;
			txtDescricao.setText(null);
			// Cleared so the next launch creates a new entry instead of overwriting the one just
			// added.
			debitoCredito = null;
			
			// Once something has been added the list is non-empty, which turns the delete button
			// on.
			btnExcluirLancamento.setEnabled(!lancamentos.isEmpty());
			
			// Totals are always recalculated from the whole list, not adjusted by the new value.
			this.calculaParcialLancamentosCreditoDebitos();
			txtDescricao.grabFocus();
		}
	}
	
	/**
	 * Soma os lançamentos de débito (despesa) e de crédito (receita) e atualiza os totais exibidos.
	 */
	private void calculaParcialLancamentosCreditoDebitos() {
		
		// Starts from zero each time, so an empty list gives R$ 0,00 for both labels.
		BigDecimal valorDebito = BigDecimal.ZERO;
		BigDecimal valorCredito = BigDecimal.ZERO;
		
		// Worked example: credits of 100 and 20 plus a debit of 30 give valorCredito 120 and
		// valorDebito 30; entries whose type is neither DESPESA nor RECEITA, or null, are left out
		// of both sums.
		for(DebitoCredito dc : lancamentos){
									
			// The constant is on the left of equals, so an entry with a null type is skipped
			// without an exception.
			if(TipoLancamentoEnum.DESPESA.equals(dc.getTipoLancamento())){
				valorDebito = valorDebito.add(dc.getValor());
				
			} else if(TipoLancamentoEnum.RECEITA.equals(dc.getTipoLancamento())){						
				valorCredito = valorCredito.add(dc.getValor());
			}
			
		}
		
		// Only the two total labels are set here; the bank balance labels keep whatever text they
		// had.
		lblTotalCreditos.setText("R$ " + MoedaUtils.converterMoedaBR(valorCredito));
		lblTotalDebitos.setText("R$ " + MoedaUtils.converterMoedaBR(valorDebito));
	}

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlDescricaoValorLancamento = new JPanel();
        txtDescricao = new JTextField();
        lblDescLancamento = new JLabel();
        lblValor = new JLabel();
        txtData = new TxtData();
        lblData = new JLabel();
        lblSaldoFinal = new JLabel();
        txtValorLancamento = new TxtValor();
        txtValor = new TxtValor();
        lblDadosBasicosTitular2 = new JLabel();
        separadorDadosBasicos2 = new JSeparator();
        conteinerLancamentos = new JPanel();
        pnlBtnDebitoCredito = new JPanel();
        btnLancarDebito = new JButton();
        btnLancarCredito = new JButton();
        pnlTabela = new JPanel();
        btnExcluirLancamento = new JButton();
        pnlTotais = new JPanel();
        pnlSaldoBancarioApuradoAcum = new JPanel();
        lblDescSaldoBancApuradoAcum = new JLabel();
        separadorSaldoBancApuradoAcum = new JSeparator();
        lblSaldoBancarioApuradoAcumulado = new JLabel();
        pnlSaldoBancarioApurado = new JPanel();
        lblDescSaldoBancarioApurado = new JLabel();
        separadorSaldoBancarioApurado = new JSeparator();
        lblSaldoBancarioApurado = new JLabel();
        pnlTotalCreditos = new JPanel();
        lblDescTotalCreditos = new JLabel();
        separadorTotalCreditos = new JSeparator();
        lblTotalCreditos = new JLabel();
        pnlTotalDebitos = new JPanel();
        lblDescTotalDebito = new JLabel();
        separadorTotalDebito = new JSeparator();
        lblTotalDebitos = new JLabel();

        // White backgrounds on this panel and its children keep one colour across the screen.
        setBackground(new Color(255, 255, 255));

        pnlDescricaoValorLancamento.setBackground(new Color(255, 255, 255));

        txtDescricao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        txtDescricao.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        lblDescLancamento.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblDescLancamento.setText("Descri\u00e7\u00e3o do lan\u00e7amento ainda n\u00e3o efetuado pelo banco");

        lblValor.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblValor.setText("Valor R$");

        // Routes focus on the date field to txtDataFocusGained.
        txtData.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });

        lblData.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblData.setText("Data");

        lblSaldoFinal.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblSaldoFinal.setText("Saldo final - SF (Extrato)");

        // Initial text for both value fields; addLancamento and the delete handler later clear
        // txtValorLancamento.
        txtValorLancamento.setText("txtValor1");

        txtValor.setText("txtValor1");

        lblDadosBasicosTitular2.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDadosBasicosTitular2.setText("Lan\u00e7amentos do Extrato Banc\u00e1rio");

        GroupLayout pnlDescricaoValorLancamentoLayout = new GroupLayout(pnlDescricaoValorLancamento);
        pnlDescricaoValorLancamento.setLayout(pnlDescricaoValorLancamentoLayout);
        pnlDescricaoValorLancamentoLayout.setHorizontalGroup(
            pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                            .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(txtDescricao, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblDescLancamento))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                                    .addComponent(lblValor)
                                    .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(txtValorLancamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addComponent(separadorDadosBasicos2)
                        .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                            .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                                    .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblData)
                                        .addComponent(txtData, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(lblSaldoFinal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(txtValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addComponent(lblDadosBasicosTitular2))
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        pnlDescricaoValorLancamentoLayout.setVerticalGroup(
            pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(pnlDescricaoValorLancamentoLayout.createSequentialGroup()
                            .addComponent(lblData)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(txtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(lblSaldoFinal))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblDadosBasicosTitular2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(separadorDadosBasicos2, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblDescLancamento)
                        .addComponent(lblValor))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(pnlDescricaoValorLancamentoLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(txtDescricao, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtValorLancamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Makes the description and value fields the same height so they line up on one row.
        pnlDescricaoValorLancamentoLayout.linkSize(SwingConstants.VERTICAL, new Component[] {txtDescricao, txtValorLancamento});

        conteinerLancamentos.setBackground(new Color(255, 255, 255));

        pnlBtnDebitoCredito.setBackground(new Color(255, 255, 255));

        btnLancarDebito.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        btnLancarDebito.setText("Lan\u00e7ar a d\u00e9bito");
        // Clicks on the debit button reach addLancamento through btnLancarDebitoActionPerformed.
        btnLancarDebito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLancarDebitoActionPerformed(evt);
            }
        });
        // Key release is handled as well, so Enter on a focused button can fire the same action on
        // the systems checked in the key handlers.
        btnLancarDebito.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                btnLancarDebitoKeyReleased(evt);
            }
        });
        pnlBtnDebitoCredito.add(btnLancarDebito);

        btnLancarCredito.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        btnLancarCredito.setText("Lan\u00e7ar a cr\u00e9dito");
        btnLancarCredito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLancarCreditoActionPerformed(evt);
            }
        });
        btnLancarCredito.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                btnLancarCreditoKeyReleased(evt);
            }
        });
        pnlBtnDebitoCredito.add(btnLancarCredito);

        // Placeholder layout for the table area; configuraTela removes it and puts the table in a
        // BorderLayout after this method ends.
        GroupLayout pnlTabelaLayout = new GroupLayout(pnlTabela);
        pnlTabela.setLayout(pnlTabelaLayout);
        pnlTabelaLayout.setHorizontalGroup(
            pnlTabelaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 450, Short.MAX_VALUE)
        );
        pnlTabelaLayout.setVerticalGroup(
            pnlTabelaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );

        btnExcluirLancamento.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        btnExcluirLancamento.setText("Excluir lan\u00e7amento");
        // Delete button; it starts disabled through configuraTela and is enabled by addLancamento.
        btnExcluirLancamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirLancamentoActionPerformed(evt);
            }
        });
        btnExcluirLancamento.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                btnExcluirLancamentoKeyReleased(evt);
            }
        });

        GroupLayout conteinerLancamentosLayout = new GroupLayout(conteinerLancamentos);
        conteinerLancamentos.setLayout(conteinerLancamentosLayout);
        conteinerLancamentosLayout.setHorizontalGroup(
            conteinerLancamentosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerLancamentosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(conteinerLancamentosLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conteinerLancamentosLayout.createSequentialGroup()
                            .addComponent(pnlBtnDebitoCredito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnExcluirLancamento))
                        .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        conteinerLancamentosLayout.setVerticalGroup(
            conteinerLancamentosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(conteinerLancamentosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(conteinerLancamentosLayout.createParallelGroup(Alignment.CENTER)
                        .addComponent(btnExcluirLancamento)
                        .addComponent(pnlBtnDebitoCredito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlTotais.setBackground(new Color(255, 255, 255));
        // A grey line border sets the totals block apart from the entry area.
        pnlTotais.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));

        pnlSaldoBancarioApuradoAcum.setBackground(new Color(255, 255, 255));

        lblDescSaldoBancApuradoAcum.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        lblDescSaldoBancApuradoAcum.setText("Saldo banc\u00e1rio apurado acumulado");

        lblSaldoBancarioApuradoAcumulado.setFont(new Font("SansSerif", 1, 10)); // NOI18N
        lblSaldoBancarioApuradoAcumulado.setHorizontalAlignment(SwingConstants.TRAILING);
        lblSaldoBancarioApuradoAcumulado.setText("R$ 0,00");

        GroupLayout pnlSaldoBancarioApuradoAcumLayout = new GroupLayout(pnlSaldoBancarioApuradoAcum);
        pnlSaldoBancarioApuradoAcum.setLayout(pnlSaldoBancarioApuradoAcumLayout);
        pnlSaldoBancarioApuradoAcumLayout.setHorizontalGroup(
            pnlSaldoBancarioApuradoAcumLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlSaldoBancarioApuradoAcumLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlSaldoBancarioApuradoAcumLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblDescSaldoBancApuradoAcum)
                        .addComponent(separadorSaldoBancApuradoAcum, Alignment.TRAILING)
                        .addComponent(lblSaldoBancarioApuradoAcumulado, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        pnlSaldoBancarioApuradoAcumLayout.setVerticalGroup(
            pnlSaldoBancarioApuradoAcumLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlSaldoBancarioApuradoAcumLayout.createSequentialGroup()
                    .addComponent(lblDescSaldoBancApuradoAcum)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblSaldoBancarioApuradoAcumulado)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(separadorSaldoBancApuradoAcum, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        pnlSaldoBancarioApurado.setBackground(new Color(255, 255, 255));

        lblDescSaldoBancarioApurado.setFont(new Font("SansSerif", 1, 11)); // NOI18N
        // Shows the formula SBA = SF + (TC - TD); the value label under it starts at R$ 0,00, and
        // other classes reach it through getLblSaldoBancarioApurado.
        lblDescSaldoBancarioApurado.setText("Saldo banc\u00e1rio apurado: SBA = SF + (TC - TD) ");

        lblSaldoBancarioApurado.setFont(new Font("SansSerif", 1, 10)); // NOI18N
        lblSaldoBancarioApurado.setHorizontalAlignment(SwingConstants.TRAILING);
        lblSaldoBancarioApurado.setText("R$ 0,00");

        GroupLayout pnlSaldoBancarioApuradoLayout = new GroupLayout(pnlSaldoBancarioApurado);
        pnlSaldoBancarioApurado.setLayout(pnlSaldoBancarioApuradoLayout);
        pnlSaldoBancarioApuradoLayout.setHorizontalGroup(
            pnlSaldoBancarioApuradoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlSaldoBancarioApuradoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlSaldoBancarioApuradoLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblDescSaldoBancarioApurado)
                        .addComponent(lblSaldoBancarioApurado, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(separadorSaldoBancarioApurado, Alignment.TRAILING))
                    .addContainerGap())
        );
        pnlSaldoBancarioApuradoLayout.setVerticalGroup(
            pnlSaldoBancarioApuradoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlSaldoBancarioApuradoLayout.createSequentialGroup()
                    .addComponent(lblDescSaldoBancarioApurado)
                    .addGap(3, 3, 3)
                    .addComponent(lblSaldoBancarioApurado)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(separadorSaldoBancarioApurado, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
        );

        pnlTotalCreditos.setBackground(new Color(255, 255, 255));

        lblDescTotalCreditos.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalCreditos.setText("Total de cr\u00e9ditos (TC)");

        // Starts at R$ 0,00 and is rewritten by calculaParcialLancamentosCreditoDebitos with the
        // sum of RECEITA entries.
        lblTotalCreditos.setFont(new Font("SansSerif", 0, 10)); // NOI18N
        lblTotalCreditos.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalCreditos.setText("R$ 0,00");

        GroupLayout pnlTotalCreditosLayout = new GroupLayout(pnlTotalCreditos);
        pnlTotalCreditos.setLayout(pnlTotalCreditosLayout);
        pnlTotalCreditosLayout.setHorizontalGroup(
            pnlTotalCreditosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalCreditosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlTotalCreditosLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblDescTotalCreditos)
                        .addComponent(separadorTotalCreditos, Alignment.TRAILING)
                        .addComponent(lblTotalCreditos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        pnlTotalCreditosLayout.setVerticalGroup(
            pnlTotalCreditosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalCreditosLayout.createSequentialGroup()
                    .addComponent(lblDescTotalCreditos)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblTotalCreditos)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(separadorTotalCreditos, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        pnlTotalDebitos.setBackground(new Color(255, 255, 255));

        lblDescTotalDebito.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblDescTotalDebito.setText("Total de d\u00e9bitos (TD)");

        // Starts at R$ 0,00 and is rewritten by calculaParcialLancamentosCreditoDebitos with the
        // sum of DESPESA entries.
        lblTotalDebitos.setFont(new Font("SansSerif", 0, 10)); // NOI18N
        lblTotalDebitos.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTotalDebitos.setText("R$ 0,00");

        GroupLayout pnlTotalDebitosLayout = new GroupLayout(pnlTotalDebitos);
        pnlTotalDebitos.setLayout(pnlTotalDebitosLayout);
        pnlTotalDebitosLayout.setHorizontalGroup(
            pnlTotalDebitosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalDebitosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlTotalDebitosLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblDescTotalDebito)
                        .addComponent(separadorTotalDebito, Alignment.TRAILING)
                        .addComponent(lblTotalDebitos, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE))
                    .addContainerGap())
        );
        pnlTotalDebitosLayout.setVerticalGroup(
            pnlTotalDebitosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalDebitosLayout.createSequentialGroup()
                    .addComponent(lblDescTotalDebito)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblTotalDebitos)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(separadorTotalDebito, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        GroupLayout pnlTotaisLayout = new GroupLayout(pnlTotais);
        pnlTotais.setLayout(pnlTotaisLayout);
        pnlTotaisLayout.setHorizontalGroup(
            pnlTotaisLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotaisLayout.createSequentialGroup()
                    .addGroup(pnlTotaisLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(pnlSaldoBancarioApurado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(pnlTotalCreditos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(pnlSaldoBancarioApuradoAcum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, pnlTotaisLayout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(pnlTotalDebitos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Fixed heights and a bottom gap of 53 keep the four totals blocks stacked at the lower
        // part of the totals panel.
        pnlTotaisLayout.setVerticalGroup(
            pnlTotaisLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, pnlTotaisLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlTotalCreditos, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(pnlTotalDebitos, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(pnlSaldoBancarioApurado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pnlSaldoBancarioApuradoAcum, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                    .addGap(53, 53, 53))
        );

        // Top level: the entry area and the list sit in a left column, and the totals panel is to
        // their right with a fixed height of 222.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(pnlDescricaoValorLancamento, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(conteinerLancamentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pnlTotais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 8, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(0, 50, Short.MAX_VALUE)
                            .addComponent(pnlTotais, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(pnlDescricaoValorLancamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(conteinerLancamentos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The event is not used, which lets the key handler call this method with null.
     */
    private void btnLancarDebitoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLancarDebitoActionPerformed
    	
    	addLancamento(TipoLancamentoEnum.DESPESA);
    }//GEN-LAST:event_btnLancarDebitoActionPerformed

    private void btnLancarCreditoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLancarCreditoActionPerformed

    	addLancamento(TipoLancamentoEnum.RECEITA);
    }//GEN-LAST:event_btnLancarCreditoActionPerformed

    /**
     * Does nothing on an empty list; otherwise it drops what the table reports as the selected
     * row, clears the inputs, reloads the table and recalculates both totals.
     */
    private void btnExcluirLancamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirLancamentoActionPerformed

		if (!lancamentos.isEmpty()){
			
			// The argument comes from tblLancamentos, so the table must have been reloaded from
			// this same list, as every change above does, for the row to match the right entry.
			lancamentos.remove(tblLancamentos.getLinhaSelecionada());
			txtValorLancamento.setText("");
			txtDescricao.setText(null);
			tblLancamentos.setDadosTabela(lancamentos);
			this.calculaParcialLancamentosCreditoDebitos();
			txtDescricao.grabFocus();
		}
    }//GEN-LAST:event_btnExcluirLancamentoActionPerformed

    private void txtDataFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtDataFocusGained
        
    	// Text that begins with a blank is selected as a whole, so the first key typed replaces it
    	// instead of being inserted among it.
    	if(txtData.getText().startsWith(" ")) {
    		
    		txtData.selectAll();
    	}
    }//GEN-LAST:event_txtDataFocusGained

    // No Windows, a tecla Enter sobre o botão focado dispara a mesma ação do clique
    private void btnLancarDebitoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_btnLancarDebitoKeyReleased
    	
        // The test asks whether the system name is contained in "Windows", not the reverse: a name
        // of exactly "Windows" passes, while a longer name such as "Windows 10" fails; the key
        // must be Enter and the button must still hold focus.
        if( "Windows".contains(
        					PrestadorSession.getSistemaOperacional()) && 
        						evt.getKeyCode() == KeyEvent.VK_ENTER && (
        									(JButton) evt.getSource()).hasFocus()) {
        	
            // Null is safe here because the action handler never reads its event.
            this.btnLancarDebitoActionPerformed(null);
        }

    }//GEN-LAST:event_btnLancarDebitoKeyReleased

    private void btnLancarCreditoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_btnLancarCreditoKeyReleased
    	
        // Same condition as the debit handler; a pass triggers a credit launch.
        if( "Windows".contains(
				PrestadorSession.getSistemaOperacional()) && 
					evt.getKeyCode() == KeyEvent.VK_ENTER && (
							(JButton) evt.getSource()).hasFocus()) {
        	
            this.btnLancarCreditoActionPerformed(null);
        }
    }//GEN-LAST:event_btnLancarCreditoKeyReleased

    private void btnExcluirLancamentoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_btnExcluirLancamentoKeyReleased

        // Same condition as the other two key handlers; a pass runs the deletion with a null
        // event, which that handler does not read.
        if( "Windows".contains(
				PrestadorSession.getSistemaOperacional()) && 
					evt.getKeyCode() == KeyEvent.VK_ENTER && (
							(JButton) evt.getSource()).hasFocus()) {
        	
            this.btnExcluirLancamentoActionPerformed(null);
        }
    }//GEN-LAST:event_btnExcluirLancamentoKeyReleased


	/**
	 * @return the conciliacaoBancaria
	 */
	public ConciliacaoBancaria getConciliacaoBancaria() {
	
		// Returns whatever was last set, or null if the setter has not been called.
		return conciliacaoBancaria;
	}

	/**
	 * @param conciliacaoBancaria the conciliacaoBancaria to set
	 */
	public void setConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria) {
	
		this.conciliacaoBancaria = conciliacaoBancaria;
	}

	/**
	 * @return the txtData
	 */
	public TxtData getTxtData() {
	
		// Exposes the date field so other classes can read or fill it.
		return txtData;
	}


	/**
	 * @return the txtDescricao
	 */
	public JTextField getTxtDescricao() {
	
		// Returns the live field, so text set through it is what addLancamento checks and stores.
		return txtDescricao;
	}


	/**
	 * @return the txtValor
	 */
	public TxtValor getTxtValor() {
	
		// Exposes the final balance field for other classes to read or fill.
		return txtValor;
	}

	/**
	 * @return the txtValorLancamento
	 */
	public TxtValor getTxtValorLancamento() {
	
		// Returns the live field, so a value written through it is what the next launch reads.
		return txtValorLancamento;
	}
	

	/**
	 * @param lancamentos the lancamentos to set
	 */
	public void setLancamentos(List<DebitoCredito> lancamentos) {
	
		// Replaces the list reference only; the table and totals show the new list after the next
		// gettblLancamentos, launch or deletion, and later changes act on this list.
		this.lancamentos = lancamentos;
	}

	/**
	 * @return the lblSaldoBancarioApurado
	 */
	public JLabel getLblSaldoBancarioApurado() {
	
		// Label reached only through this getter; the class itself leaves it at its initial text.
		return lblSaldoBancarioApurado;
	}

	/**
	 * @return the lblSaldoBancarioApuradoAcumulado
	 */
	public JLabel getLblSaldoBancarioApuradoAcumulado() {
	
		// Label left at R$ 0,00 by this class; callers set its text through this getter.
		return lblSaldoBancarioApuradoAcumulado;
	}

	/**
	 * @return the lblTotalCreditos
	 */
	public JLabel getLblTotalCreditos() {
	
		// Callers writing here will be overwritten by the next launch or deletion, which recompute
		// the total.
		return lblTotalCreditos;
	}

	/**
	 * @return the lblTotalDebitos
	 */
	public JLabel getLblTotalDebitos() {
	
		// Same as the credit label: launches and deletions rewrite this text from the list.
		return lblTotalDebitos;
	}

	/**
	 * @return the lancamentos
	 */
	public List<DebitoCredito> getLancamentos() {
	
		// Returns the same list the table and totals use, so changes made through it affect both
		// once they are reloaded.
		return lancamentos;
	}

	
	/**
	 * @return the debitoCredito
	 */
	public DebitoCredito getDebitoCredito() {
	
		// Non-null only while an entry has been chosen for editing and not yet launched.
		return debitoCredito;
	}

	
	/**
	 * @param debitoCredito the debitoCredito to set
	 */
	public void setDebitoCredito(DebitoCredito debitoCredito) {
	
		// Setting an entry here makes the next launch overwrite its description, value and type
		// and move it to the end of the list.
		this.debitoCredito = debitoCredito;
	}
	
	/**
	 * @return the btnExcluirLancamento
	 */
	public JButton getBtnExcluirLancamento() {
	
		// Lets callers change the delete button's enabled state, which otherwise changes only in
		// configuraTela and addLancamento.
		return btnExcluirLancamento;
	}
}
