/*
 * Panel for entering the company that collects the donation: a CNPJ field, a name field and a
 * button that opens a person list. When the CNPJ field loses focus, findPessoaJuridica looks the
 * CNPJ up through FindPessoaUtil and either fills and locks the name or clears and unlocks it.
 * getPessoaJuridica repeats the lookup and builds the entity from the current field texts, so
 * callers get a PessoaJuridica that reflects what is on screen. The pessoaJuridica field keeps the
 * result of whichever of the two methods ran last.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.doador;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PnlDoadorPessoaJuridica extends JPanel {

	/**
	 * Result of the most recent lookup, or a new PessoaJuridica when the CNPJ was not found; null
	 * until a lookup runs, and left unchanged when a lookup throws.
	 */
	private PessoaJuridica pessoaJuridica;

	private JButton btnSelecaoPessoa;
	private JPanel conteinerPagamento;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel lblTitulo;
	private JSeparator separador;
	private JTextField txtNome;
	private TxtCnpj txtNumeroCnpj;

	/**
	 * initComponents must run first, because addLimiteCampos works on the name field that it
	 * creates.
	 */
	public PnlDoadorPessoaJuridica() {
		this.initComponents();
		this.addLimiteCampos();
	}
	
	/**
	 * Unlike findPessoaJuridica, this lets lookup errors reach the caller instead of showing them.
	 * A record that is found is reused, but its CNPJ and name are overwritten with the field
	 * contents. The CNPJ has its mask removed by FormataTextoString.retiraMascara, and the type is
	 * forced to JURIDICA. When nothing is found, a new entity gets the same three values.
	 */
	public PessoaJuridica getPessoaJuridica() throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
		this.pessoaJuridica=FindPessoaUtil.recuperarPessoaJuridica(this.txtNumeroCnpj.getText());
		if (pessoaJuridica==null) {
			this.pessoaJuridica = new PessoaJuridica();
		}
		this.pessoaJuridica.setNumeroCnpj(FormataTextoString.retiraMascara(this.txtNumeroCnpj.getText()));
		this.pessoaJuridica.setNome(this.txtNome.getText());
		this.pessoaJuridica.setTipoPessoa(TipoPessoaEnum.JURIDICA);
		return this.pessoaJuridica;
	}

	/**
	 * Replaces the name field's document with a FormataTextoString built from a limit of 150 and a
	 * list of accepted characters; any text the field held is dropped with the old document.
	 */
	private void addLimiteCampos() {
		this.txtNome.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"\'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	}

	/**
	 * Runs when the CNPJ field loses focus. A match fills in the stored name and disables the
	 * field, so that name is shown as is. No match clears the name and enables the field for
	 * typing. A lookup failure shows an error dialog with the exception message and is logged, and
	 * the fields and pessoaJuridica keep their previous state.
	 */
	public final void findPessoaJuridica() throws HeadlessException {
		try {
			this.pessoaJuridica=FindPessoaUtil.recuperarPessoaJuridica(this.txtNumeroCnpj.getText());
			if (this.pessoaJuridica != null) {
				this.txtNome.setText(this.pessoaJuridica.getNome());
				this.txtNome.setEnabled(false);
			} else {
				this.pessoaJuridica = new PessoaJuridica();
				this.txtNome.setText("");
				this.txtNome.setEnabled(true);
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException ex) {
			JOptionPane.showMessageDialog(null, ((Sepel2Exception) ex).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(this.getClass(), null, ex);
		} catch (AplicacaoException e) {
			JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(this.getClass(), null, e);
		}

	}

	private void initComponents() {

		this.conteinerPagamento = new JPanel();
		this.lblTitulo = new JLabel();
		this.separador = new JSeparator();
		this.jLabel1 = new JLabel();
		this.jLabel2 = new JLabel();
		this.txtNome = new JTextField();
		this.txtNumeroCnpj = new TxtCnpj();
		this.btnSelecaoPessoa = new JButton();

		this.setBackground(new Color(255, 255, 255));

		this.conteinerPagamento.setBackground(Color.white);

		this.lblTitulo.setFont(new Font("SansSerif", 1, 11));
		this.lblTitulo.setText("Dados da Empresa Arrecadadora");

		this.jLabel1.setFont(new Font("SansSerif", 0, 11));
		this.jLabel1.setText("Nome");

		this.jLabel2.setFont(new Font("SansSerif", 0, 11));
		this.jLabel2.setText("CNPJ");

		this.txtNome.setFont(new Font("SansSerif", 0, 11));
		this.txtNome.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

		// Leaving the CNPJ field triggers the lookup; entering it may select its text.
		this.txtNumeroCnpj.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				PnlDoadorPessoaJuridica.this.txtNumeroCnpjFocusGained(evt);
			}

			@Override
			public void focusLost(FocusEvent evt) {
				PnlDoadorPessoaJuridica.this.txtNumeroCnpjFocusLost(evt);
			}
		});

		this.btnSelecaoPessoa.setFont(new Font("DejaVu Sans", 1, 12));
		this.btnSelecaoPessoa.setText("...");
		this.btnSelecaoPessoa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				PnlDoadorPessoaJuridica.this.btnSelecaoPessoaActionPerformed(evt);
			}
		});

		// In these GroupLayout sizes, -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
		// Short.MAX_VALUE. So the CNPJ field is fixed at 130 px, the name field at 593 and the
		// button at 32, and only the trailing gap stretches.
		GroupLayout conteinerPagamentoLayout = new GroupLayout(this.conteinerPagamento);
		this.conteinerPagamento.setLayout(conteinerPagamentoLayout);
		conteinerPagamentoLayout.setHorizontalGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(conteinerPagamentoLayout.createSequentialGroup().addGap(6, 6, 6).addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblTitulo).addComponent(this.separador))).addGroup(conteinerPagamentoLayout.createSequentialGroup().addContainerGap().addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel2).addComponent(this.txtNumeroCnpj, -2, 130, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel1).addGroup(conteinerPagamentoLayout.createSequentialGroup().addComponent(this.txtNome, -2, 593, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnSelecaoPessoa, -2, 32, -2))).addContainerGap(-1, 32767)));
		conteinerPagamentoLayout.setVerticalGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(conteinerPagamentoLayout.createSequentialGroup().addComponent(this.lblTitulo).addGap(2, 2, 2).addComponent(this.separador, -2, 10, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel2).addComponent(this.jLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.txtNome, -2, 18, -2).addComponent(this.txtNumeroCnpj, -2, -1, -2).addComponent(this.btnSelecaoPessoa)).addContainerGap(16, 32767)));
		// Axis 1 is SwingConstants.VERTICAL, so the name and CNPJ fields share one height.
		conteinerPagamentoLayout.linkSize(1, new Component[] { this.txtNome, this.txtNumeroCnpj });

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.conteinerPagamento, -1, -1, 32767));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.conteinerPagamento, -2, -1, -2));
	}

	private void txtNumeroCnpjFocusLost(FocusEvent evt) {
		this.findPessoaJuridica();
	}

	/**
	 * When the text starts with a space, selecting all of it makes the next keystroke replace the
	 * whole content instead of inserting among the spaces.
	 */
	private void txtNumeroCnpjFocusGained(FocusEvent evt) {

		if (this.txtNumeroCnpj.getText().startsWith(" ")) {
			this.txtNumeroCnpj.selectAll();
		}
	}

	/**
	 * Opens TelaListaPessoaGeral for JURIDICA persons and shows it at once. It receives the CNPJ
	 * field, the name field, the button, this panel and the triggering event.
	 */
	private void btnSelecaoPessoaActionPerformed(ActionEvent evt) {
		new TelaListaPessoaGeral(br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum.JURIDICA, this.txtNumeroCnpj, this.txtNome, this.btnSelecaoPessoa, true, this, evt).setVisible(true);
	}
	
	

	/**
	 * These getters return the live components, so callers can change their text, enabling or
	 * visibility directly.
	 */
	public TxtCnpj getTxtNumeroCnpj () {
		return this.txtNumeroCnpj;
	}


	public JTextField getTxtNome () {
		return this.txtNome;
	}
	
	public JLabel getLblTitulo () {
		return this.lblTitulo;
	}

	public JSeparator getSeparador () {
		return this.separador;
	}

	public JButton getBtnSelecaoPessoa () {
		return this.btnSelecaoPessoa;
	}
}
