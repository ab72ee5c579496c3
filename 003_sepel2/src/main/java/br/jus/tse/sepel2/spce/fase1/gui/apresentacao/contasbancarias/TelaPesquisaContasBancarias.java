/*
 * Shows the current prestador's bank accounts in a TabelaTSE inside a dialog, from which the user
 * picks one to return to the parent TelaContasBancarias screen. The constructor builds the Swing
 * widgets first, then wires the buttons, places the table in pnlTabela, hides the filter field and
 * centers the dialog. Which accounts are loaded depends on the parent's tipoContaBancariaEnum:
 * electoral accounts without the SOBRA_CAMPANHA ones, or the non-electoral accounts. A choice is
 * made through the Selecionar button or a mouse click on the table, and both handlers get the
 * parent screen and this dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharTelaListaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SelecionarContaBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SelecionarContaBancariaTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Exibe uma tabela com as contas bancárias do prestador atual.
 */

public class TelaPesquisaContasBancarias extends JDialog {

	/**
	 * Parent screen: its tipoContaBancariaEnum picks the account query, and it is handed to both
	 * selection handlers so they can send the chosen account back.
	 */
	private final TelaContasBancarias telaContasBancarias;
	
	/**
	 * Constructor
	 * 
	 * @param telaContasBancarias
	 * @param parent
	 * @param modal
	 */
	public TelaPesquisaContasBancarias(TelaContasBancarias telaContasBancarias, Frame parent, boolean modal) {
		super(parent, modal);
		this.telaContasBancarias = telaContasBancarias;
		// initComponents must run before configuraTela, because configuraTela uses btnFechar,
		// btnSelecionar, pnlTabela and the filter widgets, which are still null until
		// initComponents creates them.
		initComponents();
		configuraTela();
	}

	/**
	 * Método responsável por configurar os dados da tela.
	 */
	private void configuraTela() {
		addActionListener();
		// This is where the table is first built and filled from the service, so the accounts are
		// loaded while the dialog is being constructed.
		initTblContasBancarias();
		setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());

		// The filter label and field are built in initComponents but hidden here, so the dialog
		// offers no filtering.
		lblFiltrar.setVisible(false);
		txtFiltrar.setVisible(false);

		setTitle("Lista de Contas Bancárias");

		// Runs after initComponents has called pack(), so the dialog already has its packed size
		// when it is positioned.
		CentralizarTela.execute(this);
	}
	
	/**
	 * Created lazily by gettblContasBancarias and null until its first call.
	 */
	private TabelaTSE<ContaBancaria> tblContasBancarias;

	private void initTblContasBancarias() {
		// Clears pnlTabela first, so calling this again replaces the table instead of adding a
		// second one; the getter also reloads the data on each call.
		pnlTabela.removeAll();
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(gettblContasBancarias(), BorderLayout.CENTER);
		pnlTabela.updateUI();
	}
	
	/**
	 * Adiciona ActionListener aos componentes.
	 */
	private void addActionListener() {
		btnFechar.addActionListener(new FecharTelaListaAction(this));
		// Gets both the parent screen and this dialog, so the action can pass the chosen account
		// back and close the list.
		btnSelecionar.addActionListener(new SelecionarContaBancariaAction(telaContasBancarias, this));
	}

	
	/**
	 * <p>
	 * Cria a tabela na primeira chamada e carrega nela as contas bancárias do prestador atual.
	 * </p>
	 * 
	 * @return Instância da tabela
	 */
	public TabelaTSE<ContaBancaria> gettblContasBancarias() {
		// Setting up the columns, calling mostra and adding the mouse listener happen only when
		// the table is first created, so repeated calls do not add a second click handler.
		if(tblContasBancarias == null) {
			tblContasBancarias = new TabelaTSE<ContaBancaria>();

			tblContasBancarias.setClasse(ContaBancaria.class);
			// The title, field and format arrays are matched by index and each holds 8 entries, so
			// they must stay the same length and in the same order; column 0, for example, is
			// titled "Banco", shows property "banco" and uses format "L150". The two "DV" titles
			// are told apart by their fields, numeroAgenciaDV and numeroContaDV.
			tblContasBancarias.setTilulosColunas(new String[] { "Banco", "Agência", "DV", "Conta", "DV", "Abertura", "Detentor", "Fonte do Recurso" });
			tblContasBancarias.setCamposColunas(new String[] { "banco", "numeroAgencia", "numeroAgenciaDV", "numeroConta", "numeroContaDV", "dataAbertura", "detentorCargo", "tipoFonteOrigemDescricao" });
			tblContasBancarias.setFormatosColunas(new String[] { "L150", "C10", "C10", "C10", "C10", "C20", "L60", "L60"});

			tblContasBancarias.setSelecionaLinha(true);

			// mostra is called only after the class, columns and row selection have been set.
			tblContasBancarias.mostra();
			tblContasBancarias.updateUI();

			tblContasBancarias.getJTable().addMouseListener(new SelecionarContaBancariaTabelaMouseClicked(telaContasBancarias, this));
		}

		// From here on the code runs on every call, not only the first; single selection lets at
		// most one row be chosen at a time.
		ListSelectionModel listMod = tblContasBancarias.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(tblContasBancarias.getJTable());
		
		try {
			// If the service cannot be found, the ServicoNaoLocalizadoException is caught below,
			// and the table keeps whatever data it had before.
			AplicacaoContaBancaria aplicacaoContaBancaria = ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
			List<ContaBancaria> contaBancariaList;
			
			// equals is called on the constant, so when the parent's tipoContaBancariaEnum is null
			// the else branch runs and non-electoral accounts are loaded.
			if (TipoContaBancariaEnum.ELEITORAL.equals(telaContasBancarias.tipoContaBancariaEnum)) {
				contaBancariaList = aplicacaoContaBancaria.recuperarContasEleitorais(PrestadorSession.getPrestadorContaAtual(), null);
				
				// Remove da lista de contas eleitorais as contas do tipo 'SOBRA_CAMPANHA'
				Predicate<ContaBancaria> condition = contaBancaria -> contaBancaria.getTipoContaBancaria().equals(TipoContaBancariaEnum.SOBRA_CAMPANHA);
				// removeIf changes the returned list in place; for example, 3 electoral accounts
				// with 1 of type SOBRA_CAMPANHA leave 2 rows.
				contaBancariaList.removeIf(condition);
			} else {
				contaBancariaList = aplicacaoContaBancaria.recuperarContasNaoEleitorais(PrestadorSession.getPrestadorContaAtual());
			}
			
			tblContasBancarias.setDadosTabela(contaBancariaList);
			// The count shows the size after filtering, so the example above displays "2".
			lblTotalRegistros.setText(String.valueOf(contaBancariaList.size()));
		} catch (RepositorioException | ServicoNaoLocalizadoException e) {
			// On failure the error is only logged: the count label keeps its earlier value ("0" on
			// first load) and the table is still returned.
			PrestadorSession.getSpceLogger().errorLog(TelaPesquisaContasBancarias.class, null, e);
		}

		return tblContasBancarias;
	}

	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		conteiner = new JPanel();
		lblFiltrar = new JLabel();
		txtFiltrar = new JTextField();
		jPanel4 = new JPanel();
		btnSelecionar = new JButton();
		btnFechar = new JButton();
		jLabel1 = new JLabel();
		lblTotalRegistros = new JLabel();
		pnlTabela = new JPanel();

		// Closing the window disposes the dialog instead of only hiding it.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		conteiner.setBackground(new Color(90, 90, 90));
		conteiner.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		// Style 0 is Font.PLAIN.
		lblFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
		lblFiltrar.setForeground(Color.white);
		lblFiltrar.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFiltrar.setText("Filtrar");

		txtFiltrar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
		txtFiltrar.setPreferredSize(new Dimension(10, 25));

		jPanel4.setBackground(Color.darkGray);

		btnSelecionar.setBackground(Color.white);
		btnSelecionar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
		btnSelecionar.setForeground(Color.white);
		btnSelecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30.png"))); // NOI18N
		// Alt+S triggers Selecionar, and Alt+F on btnFechar triggers Fechar.
		btnSelecionar.setMnemonic('S');
		btnSelecionar.setText("Selecionar");
		btnSelecionar.setBorder(null);
		btnSelecionar.setBorderPainted(false);
		btnSelecionar.setContentAreaFilled(false);
		btnSelecionar.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnSelecionar.setFocusPainted(false);
		btnSelecionar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecionar.setRequestFocusEnabled(false);
		// The shadow icon is the one drawn while the button is in its selected state.
		btnSelecionar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/gtk-ok_30x30_shadow.png"))); // NOI18N
		btnSelecionar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnSelecionar.setVerticalTextPosition(SwingConstants.BOTTOM);

		btnFechar.setBackground(Color.white);
		btnFechar.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
		btnFechar.setForeground(Color.white);
		btnFechar.setIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30.png"))); // NOI18N
		btnFechar.setMnemonic('F');
		btnFechar.setText("Fechar");
		btnFechar.setBorder(null);
		btnFechar.setBorderPainted(false);
		btnFechar.setContentAreaFilled(false);
		btnFechar.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnFechar.setFocusPainted(false);
		btnFechar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFechar.setPreferredSize(new Dimension(80, 80));
		btnFechar.setRequestFocusEnabled(false);
		btnFechar.setSelectedIcon(new ImageIcon(getClass().getResource("/imagens/close-30x30-shadown.png"))); // NOI18N
		btnFechar.setVerticalAlignment(SwingConstants.BOTTOM);
		btnFechar.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel1.setForeground(new Color(255, 255, 255));
		jLabel1.setText("Total de registros:");

		lblTotalRegistros.setForeground(new Color(255, 255, 255));
		// Shows "0" until gettblContasBancarias sets the real count.
		lblTotalRegistros.setText("0");

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// In the bottom bar, the gap before the buttons is at least 475 and can grow, which keeps
		// both buttons at the right edge with fixed widths of 74 and 59.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblTotalRegistros).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 475, Short.MAX_VALUE).addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(17, Short.MAX_VALUE).addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(lblTotalRegistros)).addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE).addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		pnlTabela.setBackground(Color.lightGray);
		// This layout is set again by initTblContasBancarias before the table is added.
		pnlTabela.setLayout(new BorderLayout());

		GroupLayout conteinerLayout = new GroupLayout(conteiner);
		conteiner.setLayout(conteinerLayout);
		// pnlTabela starts at 743 wide and 388 high (set in the vertical group below) and takes up
		// any extra space when the dialog is resized.
		conteinerLayout.setHorizontalGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(conteinerLayout.createSequentialGroup().addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(conteinerLayout.createSequentialGroup().addGap(254, 254, 254).addComponent(lblFiltrar, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtFiltrar, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)).addGroup(conteinerLayout.createSequentialGroup().addContainerGap().addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 743, Short.MAX_VALUE))).addContainerGap()));
		conteinerLayout.setVerticalGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(conteinerLayout.createSequentialGroup().addContainerGap().addGroup(conteinerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblFiltrar)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlTabela, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		getContentPane().add(conteiner, BorderLayout.CENTER);

		// Sizes the dialog to the preferred sizes of the layout above.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JPanel conteiner;
	private JLabel jLabel1;
	private JPanel jPanel4;
	private JLabel lblFiltrar;
	/**
	 * Written by gettblContasBancarias after each successful load.
	 */
	private JLabel lblTotalRegistros;
	/**
	 * Holds only the table, which initTblContasBancarias places in its center.
	 */
	private JPanel pnlTabela;
	private JTextField txtFiltrar;
	// End of variables declaration//GEN-END:variables

}
