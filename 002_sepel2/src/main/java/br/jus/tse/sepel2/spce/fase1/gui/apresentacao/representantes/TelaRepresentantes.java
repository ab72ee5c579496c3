/*
 * Swing form for entering one representative (member) of the current filer: CPF, name, voter
 * title, function, a CNPJ or function description, an OAB or CRC number, an address and a
 * management period. The constructor builds and lays out the widgets, wires the button panel and
 * search button to action classes that get this panel and read the fields through the getters,
 * then sets the starting state from PrestadorSession. The function combo then drives what is
 * shown: each change resets the optional fields and turns on only those its code needs. Two fields
 * are shared between modes, the CNPJ/description field and the OAB/CRC field, with isOAB recording
 * the mode of the latter.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes;

import static javax.swing.GroupLayout.DEFAULT_SIZE;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharKeyReleasedAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.AbrirTelaPesquisaRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.ExcluirRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.ExcluirRepresentanteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.LimpaCamposKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.PopulaComboFuncaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.SalvarRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.SalvarRepresentanteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * 
 * Nome do Sistema: Módulo de prestação de Contas
 *
 * Tela : Representantes
 */
public class TelaRepresentantes extends JPanel {

	/**
	 * Given to the close actions and to the person list dialog; it must be assigned before
	 * addActionListener runs, or those objects would get null.
	 */
	private final TelaPrincipal telaPrincipal;
	/**
	 * Member being edited; null until setAdmFinanceiro or getAdmFinanceiro assigns it, and
	 * configuraTela reads the field directly to decide whether delete starts enabled.
	 */
	private Membro admFinanceiro;
	/**
	 * True while txtNumeroOAB carries the OAB mask, false in CRC mode; only the focus-lost padding
	 * reads it. It ends construction true, because addLimiteCampos calls aplicaMascaraOAB.
	 */
	private boolean isOAB   = false;
	private JButton btnSelecaoPessoa;
	/**
	 * Any selection that is not a Funcao, null included, is treated by the handlers as no function
	 * chosen.
	 */
	private JComboBox cbxFuncao;
	/**
	 * Shown only while the selected Funcao has code 0, 1 or 2; configuraPeriodoGestao is the
	 * single place that decides this.
	 */
	private JPanel conteinerPeriodoGestao;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel3;
	private JLabel lblCnpjPresidente;
	private JLabel lblEndereco1;
	private JLabel lblEndereco3;
	private JLabel lblFuncao;
	private JLabel lblNumeroOAB;
	private PnlBarraPreta pnlBarraPreta1;
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private PnlEndereco pnlEndereco;
	private JSeparator separadorEndereco1;
	private JSeparator separadorEndereco3;
	/**
	 * One field with two uses: the CNPJ mask under function code 0, or free text of up to 150
	 * characters under code 9; both getters at the end return it.
	 */
	private TxtCnpj txtCnpjPresidenteOuDescFuncOut;
	private TxtData txtDataFim;
	private TxtData txtDataInicio;
	private JTextArea txtHelpAdmCandidato;
	private JTextField txtNome;
	private TxtCpf txtNumeroCpf;
	/**
	 * Holds either an OAB number under the UU###### mask or a CRC number as filtered free text,
	 * switched by aplicaMascaraOAB and aplicaMascaraCRC.
	 */
	private JFormattedTextField txtNumeroOAB;
	private TxtTituloEleitor txtNumeroTituloEleitor;

	/**
	 * Creates new form TelaRepresentantes
	 * @param telaPrincipal 
	 */
	public TelaRepresentantes(TelaPrincipal telaPrincipal) {
		// Must come first: every later step dereferences the widgets it creates.
		initComponents();
		this.telaPrincipal = telaPrincipal;
		// Runs after telaPrincipal is set because the close actions are built with it.
		addActionListener();
		// Runs after the combo is filled, so the hidden and disabled states it sets are the ones
		// the user first sees.
		configuraTela();
	}

	/**
	 * Este método efetua uma configuração na tela para alterar dados comuns a todas as telas de seus respectivos Prestadores.
	 */
	private void configuraTela () {
		// Hidden first so that configuraTituloNavegacao can show it only when the filer is a
		// candidate.
		txtHelpAdmCandidato.setVisible(false);
		configuraTituloNavegacao();
		configuraPanelEndereco();
		addLimiteCampos();
		// Starts with the OAB/CRC label and field hidden until a function with code 3 or 4 is
		// chosen.
		enabledOAB(false);
		// admFinanceiro is read as a field, not through the getter, because the getter would
		// create a member and make this always true.
		pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(admFinanceiro != null);
		// Besides hiding the field, this installs the CNPJ mask, so the shared field starts in
		// CNPJ mode.
		enabledCnpjPresidente(false);
		txtDataFim.lockYear();
		txtDataInicio.lockYear();
		txtHelpAdmCandidato.setVisible(false);
		// Puts the cursor in the name field once the screen is set up.
		txtNome.grabFocus();
	}
	
	/**
	 * Shows the management period block only for Funcao codes 0, 1 and 2; every other case,
	 * including a null code or a non-Funcao selection, hides it.
	 */
	private void configuraPeriodoGestao() {
		final Object obj = cbxFuncao.getSelectedItem();
		if (obj instanceof Funcao) {
			final Funcao funcao = (Funcao) obj;
			// Example: code "1" makes the block visible, "9" hides it; a null code fails all three
			// equals calls and also hides it.
			if("0".equals(funcao.getCodigo())
			|| "1".equals(funcao.getCodigo())
			|| "2".equals(funcao.getCodigo())) {
				conteinerPeriodoGestao.setVisible(true);
			}else {
				conteinerPeriodoGestao.setVisible(false);
			}
		}else {
			conteinerPeriodoGestao.setVisible(false);
		}
	}
	
	/**
	 * Configura o título no topo da tela.
	 */
	private void configuraTituloNavegacao () {
		// Only these three filer types change the title; any other type leaves the label text as
		// it was.
		if(TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			pnlBarraPreta1.getLblTitulo().setText("Candidato > Representantes");
			// The help text about the administrator being the candidate is shown only for
			// candidate filers.
			this.txtHelpAdmCandidato.setVisible(true);
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			pnlBarraPreta1.getLblTitulo().setText("Direção Partidária > Representantes");
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			pnlBarraPreta1.getLblTitulo().setText("Comitê Financeiro > Representantes");
		}
	}

	/**
	 * Método que configura o painel de endereço.
	 */
	private void configuraPanelEndereco () {
		// The panel gets the delivery application before its address type and state lists are
		// filled.
		pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
		pnlEndereco.popularTipoEndereco();
		pnlEndereco.popularUF();
	}

	/**
	 * Método responsável por filtrar alguns caracteres inválidos para um dado preenchido em um campo de texto.
	 */
	private void addLimiteCampos () {
		// Name field limited to 150 characters and to the listed set of upper-case letters,
		// digits, space and punctuation; the same pair is reused for the function description, and
		// the CRC field uses that character set with a limit of 30.
		txtNome.setDocument(new FormataTextoString(150,"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		// The number field starts in OAB mode even though it is hidden.
		aplicaMascaraOAB();
	}

	private void aplicaMascaraOAB(){
		try {
			// Set before the mask is built, so the flag reads OAB even if the MaskFormatter
			// constructor throws.
			isOAB = true;
			lblNumeroOAB.setText("Nº OAB");
		    // Clearing the text keeps a number typed in CRC mode from being carried into OAB mode.
		    txtNumeroOAB.setText(null);
		    // PERSIST keeps whatever was typed when focus leaves, even if the mask is not
		    // complete, instead of reverting to the last valid value.
		    txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.PERSIST);
		    ((JFormattedTextField) txtNumeroOAB).setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU######")));
		} catch (ParseException ex) {
		 	// A bad mask pattern is only logged; the field keeps its previous formatter.
		 	PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);
		 }
	}
	
	private void aplicaMascaraCRC(){
		// Turns off the focus-lost padding, which only makes sense for the OAB layout.
		isOAB = false;
		lblNumeroOAB.setText("Nº CRC");
	    txtNumeroOAB.setText(null);
	    // Removing the formatter factory takes the OAB mask off, so the CRC is plain text kept in
	    // check only by the document installed below.
	    txtNumeroOAB.setFormatterFactory(null);
	    txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.PERSIST);
	    txtNumeroOAB.setDocument(new FormataTextoString(30,"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	}
	
	/**
	 * Este método atrela as ações dos botões aos métodos pro aqui criados.
	 */
	private void addActionListener () {
		// Each button reacts both to a click, through the action listener, and to a key release,
		// through the key listener.
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(new FecharKeyReleasedAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarRepresentanteAction(this));
		pnlBotoesSalvarFechar.getBtnSalvar().addKeyListener(new SalvarRepresentanteKeyReleased(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addKeyListener(new LimpaCamposKeyReleased(this));
		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirRepresentanteAction(this));
		pnlBotoesSalvarFechar.getBtnExcluir().addKeyListener(new ExcluirRepresentanteKeyReleased(this));
		pnlBarraPreta1.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaRepresentanteAction(this));
		// Fills the function combo with its items; the item listener registered in initComponents
		// is already attached by now.
		new PopulaComboFuncaoAction().populate(cbxFuncao);
		// A second focus listener on the CPF field, next to the select-all one from
		// initComponents; it is given the name and voter title fields as well.
		txtNumeroCpf.addFocusListener(new FindPessoaAction(txtNumeroCpf,txtNome,txtNumeroTituloEleitor));
	}

	/**
	 * Shows or hides the shared field in CNPJ mode, and always puts the CNPJ label and mask back
	 * whatever the flag, which undoes what enabledOutraFuncao(true) changed.
	 */
	public void enabledCnpjPresidente(boolean flag) {
		lblCnpjPresidente.setVisible(flag);
		try {
			// Label and mask are reset before visibility is applied, so a hidden field is already
			// in CNPJ mode the next time it is shown.
			lblCnpjPresidente.setText("CNPJ do Comitê Financeiro");
			((JFormattedTextField) txtCnpjPresidenteOuDescFuncOut).setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
		} catch (ParseException ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);
		}
		// Field visibility follows the label's, so both appear or vanish together.
		txtCnpjPresidenteOuDescFuncOut.setVisible(flag);
	}
	/**
	 * Shows or hides the shared field; only when the flag is true does it switch the field to
	 * free-text mode, so hiding it leaves the CNPJ mask to be restored by enabledCnpjPresidente.
	 */
	public void enabledOutraFuncao(boolean flag) {
		lblCnpjPresidente.setVisible(flag);
		txtCnpjPresidenteOuDescFuncOut.setVisible(flag);
		if(flag) {
			lblCnpjPresidente.setText("Especificar função");
			// The CNPJ formatter is removed first, or the mask would still limit what can be typed
			// as a description.
			txtCnpjPresidenteOuDescFuncOut.setFormatterFactory(null);
			txtCnpjPresidenteOuDescFuncOut.setDocument(new FormataTextoString(150,"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
			// After the document and formatter are swapped, the field is refreshed and laid out
			// again before its text is cleared.
			txtCnpjPresidenteOuDescFuncOut.updateUI();
			txtCnpjPresidenteOuDescFuncOut.revalidate();
			txtCnpjPresidenteOuDescFuncOut.setText("");
		}
	}
	
	/**
	 * Creates all widgets, sets fonts, borders and sizes, registers the event handlers below, and
	 * builds the GroupLayouts of the basic data panel, the period panel and the whole screen.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jPanel3 = new JPanel();
    lblEndereco1 = new JLabel();
    separadorEndereco1 = new JSeparator();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    txtNome = new JTextField();
    txtNumeroCpf = new TxtCpf();
    lblFuncao = new JLabel();
    cbxFuncao = new JComboBox<Object>();
    txtCnpjPresidenteOuDescFuncOut = new TxtCnpj();
    lblCnpjPresidente = new JLabel();
    txtNumeroTituloEleitor = new TxtTituloEleitor();
    jLabel3 = new JLabel();
    lblNumeroOAB = new JLabel();
    txtNumeroOAB = new JFormattedTextField();
    btnSelecaoPessoa = new JButton();
    conteinerPeriodoGestao = new JPanel();
    lblEndereco3 = new JLabel();
    separadorEndereco3 = new JSeparator();
    txtDataInicio = new TxtData();
    jLabel4 = new JLabel();
    txtDataFim = new TxtData();
    pnlEndereco = new PnlEndereco();
    pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
    pnlBarraPreta1 = new PnlBarraPreta();
    txtHelpAdmCandidato = new JTextArea();

    // The whole screen prefers 890 by 648 pixels; the title bar below is laid out with the same
    // 890 width.
    setBackground(Color.white);
    setPreferredSize(new Dimension(890, 648));

    jPanel3.setBackground(Color.white);

    lblEndereco1.setFont(new Font("SansSerif", 1, 11)); // NOI18N
    lblEndereco1.setText("Dados Básicos");

    jLabel1.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
    jLabel1.setText("CPF");

    jLabel2.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
    jLabel2.setText("Nome");

    txtNome.setFont(new Font("SansSerif", 0, 10)); // NOI18N
    txtNome.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

    // Select-all on focus for the CPF field; see txtNumeroCpfFocusGained.
    txtNumeroCpf.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        txtNumeroCpfFocusGained(evt);
      }
    });

    lblFuncao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
    lblFuncao.setText("Função");

    cbxFuncao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
    cbxFuncao.setMinimumSize(new Dimension(71, 20));
    cbxFuncao.setPreferredSize(new Dimension(71, 20));
    // Swing fires this for both the deselected and the selected item; since the handler resets
    // everything and reads the current selection, both runs end in the same state.
    cbxFuncao.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cbxFuncaoItemStateChanged(evt);
      }
    });

    // Select-all on focus for the shared CNPJ/description field.
    txtCnpjPresidenteOuDescFuncOut.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        txtCnpjPresidenteOuDescFuncOutFocusGained(evt);
      }
    });

    lblCnpjPresidente.setFont(new Font("SansSerif", 0, 11)); // NOI18N
    lblCnpjPresidente.setText("CNPJ do Comitê Financeiro");

    txtNumeroTituloEleitor.setText("txtTituloEleitor1");

    jLabel3.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
    jLabel3.setText("Título de Eleitor");

    lblNumeroOAB.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
    lblNumeroOAB.setText("Nº OAB");

    txtNumeroOAB.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
    // COMMIT is only the starting value; aplicaMascaraOAB in configuraTela replaces it with
    // PERSIST.
    txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.COMMIT);
    txtNumeroOAB.setFont(new Font("SansSerif", 0, 11)); // NOI18N
    // Focus loss drives the OAB zero padding in txtNumeroOABFocusLost.
    txtNumeroOAB.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        txtNumeroOABFocusLost(evt);
      }
    });

    btnSelecaoPessoa.setFont(new Font("DejaVu Sans", 1, 12)); // NOI18N
    btnSelecaoPessoa.setText("...");
    // The "..." button opens the person list dialog.
    btnSelecaoPessoa.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnSelecaoPessoaActionPerformed(evt);
      }
    });

    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    // Horizontally, the first row holds CPF, name and function, the second holds voter title,
    // CNPJ/description, the OAB/CRC field and the "..." button, all under the section header and
    // its separator.
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addGap(6, 6, 6)
        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
          .addComponent(separadorEndereco1)
          .addComponent(lblEndereco1)))
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
          .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
            .addComponent(txtNumeroTituloEleitor, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(txtNumeroCpf, DEFAULT_SIZE, 128, Short.MAX_VALUE)
            .addComponent(jLabel1))
          .addComponent(jLabel3))
        .addPreferredGap(ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
              .addComponent(lblCnpjPresidente)
              .addComponent(txtCnpjPresidenteOuDescFuncOut, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
              .addComponent(lblNumeroOAB)
              .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(txtNumeroOAB, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnSelecaoPessoa, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))))
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
              .addComponent(jLabel2)
              .addComponent(txtNome, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
              .addComponent(lblFuncao)
              .addComponent(cbxFuncao, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE))))
        .addContainerGap(150, Short.MAX_VALUE))
    );
    // Vertically, the labels of the first row sit above their fields, centred; the OAB/CRC label
    // sits in its own column, 22 pixels above the bottom.
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addComponent(lblEndereco1)
        .addGap(2, 2, 2)
        .addComponent(separadorEndereco1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
              .addComponent(lblFuncao)
              .addComponent(jLabel2)
              .addComponent(jLabel1))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
              .addComponent(cbxFuncao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(txtNumeroCpf, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(txtNome, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
              .addComponent(lblCnpjPresidente)
              .addComponent(jLabel3))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
              .addComponent(txtCnpjPresidenteOuDescFuncOut, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(txtNumeroTituloEleitor, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(txtNumeroOAB, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(btnSelecaoPessoa)))
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addComponent(lblNumeroOAB)
            .addGap(22, 22, 22)))
        .addContainerGap(16, Short.MAX_VALUE))
    );

    // Name and CPF fields are given the same height.
    jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtNome, txtNumeroCpf});

    conteinerPeriodoGestao.setBackground(Color.white);

    lblEndereco3.setFont(new Font("SansSerif", 1, 11)); // NOI18N
    lblEndereco3.setText("Período de Gestão");

    jLabel4.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
    jLabel4.setText("a");

    GroupLayout conteinerPeriodoGestaoLayout = new GroupLayout(conteinerPeriodoGestao);
    conteinerPeriodoGestao.setLayout(conteinerPeriodoGestaoLayout);
    conteinerPeriodoGestaoLayout.setHorizontalGroup(
      conteinerPeriodoGestaoLayout.createParallelGroup(Alignment.LEADING)
      .addGroup(conteinerPeriodoGestaoLayout.createSequentialGroup()
        .addGroup(conteinerPeriodoGestaoLayout.createParallelGroup(Alignment.LEADING)
          .addComponent(separadorEndereco3)
          .addGroup(conteinerPeriodoGestaoLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(conteinerPeriodoGestaoLayout.createParallelGroup(Alignment.LEADING)
              .addComponent(lblEndereco3)
              .addGroup(conteinerPeriodoGestaoLayout.createSequentialGroup()
                .addComponent(txtDataInicio, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addGap(5, 5, 5)
                .addComponent(txtDataFim, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)))
            .addGap(0, 0, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Start and end dates are linked to one width, the larger of their preferred widths, so both
    // are drawn 82 pixels wide.
    conteinerPeriodoGestaoLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {txtDataFim, txtDataInicio});

    conteinerPeriodoGestaoLayout.setVerticalGroup(
      conteinerPeriodoGestaoLayout.createParallelGroup(Alignment.LEADING)
      .addGroup(conteinerPeriodoGestaoLayout.createSequentialGroup()
        .addComponent(separadorEndereco3, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(lblEndereco3)
        .addPreferredGap(ComponentPlacement.UNRELATED)
        .addGroup(conteinerPeriodoGestaoLayout.createParallelGroup(Alignment.LEADING)
          .addComponent(txtDataInicio, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4)
          .addComponent(txtDataFim, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(18, Short.MAX_VALUE))
    );

    pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
    pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

    txtHelpAdmCandidato.setEditable(false);
    txtHelpAdmCandidato.setColumns(20);
    txtHelpAdmCandidato.setFont(new Font("SansSerif", 0, 11)); // NOI18N
    txtHelpAdmCandidato.setRows(5);
    // Help text shown only for candidate filers, placed by the main layout 252 pixels from the
    // left and 397 wide.
    txtHelpAdmCandidato.setText("  \n  Preenchimento não obrigatório quando o Administrador financeiro\n  for o próprio Candidato.\n");
    txtHelpAdmCandidato.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    txtHelpAdmCandidato.setFocusable(false);
    txtHelpAdmCandidato.setRequestFocusEnabled(false);

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // Button bar and title bar span the full width; the three content panels fill it between
    // container gaps.
    layout.setHorizontalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addComponent(pnlBotoesSalvarFechar, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(pnlBarraPreta1, Alignment.TRAILING, DEFAULT_SIZE, 890, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(Alignment.LEADING)
          .addComponent(conteinerPeriodoGestao, 0, DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(pnlEndereco, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jPanel3, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
      .addGroup(layout.createSequentialGroup()
        .addGap(252, 252, 252)
        .addComponent(txtHelpAdmCandidato, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // Top to bottom: title bar 25 pixels high, basic data, address, period, help text 56 high,
    // then a gap of at least 38 that stretches to push the 27 pixel button bar to the bottom.
    layout.setVerticalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(pnlBarraPreta1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.UNRELATED)
        .addComponent(conteinerPeriodoGestao, GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(txtHelpAdmCandidato, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
        .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Applies a function selection in two steps: reset all optional fields to their default hidden
   * state, then turn on those the selected code needs, and finally let configuraPeriodoGestao
   * decide on the period block.
   */
  private void cbxFuncaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbxFuncaoItemStateChanged
	    final Object obj = cbxFuncao.getSelectedItem();
	    // Order matters: enabledOutraFuncao(false) only hides, and the later
	    // enabledCnpjPresidente(false) restores the CNPJ label and mask on the shared field.
	    enabledOAB(false);
	    enabledOutraFuncao(false);
		enabledCnpjPresidente(false);
		txtHelpAdmCandidato.setVisible(false);
		// The person selection button is visible for every selection except code 9.
		btnSelecaoPessoa.setVisible(true);
		if(obj instanceof Funcao) {
			final Funcao funcao = (Funcao) obj;
			// getCodigo must not be null here, as a switch on a null String throws
			// NullPointerException.
			switch (funcao.getCodigo()){
				case "0": 
					 // Code 0 shows the CNPJ field only when the filer is a financial committee;
					 // for other filers it stays hidden.
					 enabledCnpjPresidente(TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador()));
				break;
				case "9": 
					// Code 9 swaps person selection for a free-text function description.
					btnSelecaoPessoa.setVisible(false);
					enabledOutraFuncao(true);
				break;
				case "3": 
					enabledOAB(true);
					// Code 3 shows the number field with the OAB label and mask; code 4 below
					// shows it as CRC text instead.
					aplicaMascaraOAB();
				break;
				case "4": 
					enabledOAB(true);
					aplicaMascaraCRC();
				break;
				// Code 2, and any code not listed, keeps everything hidden; codes 1 and 2 still
				// show the period block through configuraPeriodoGestao.
				case "2": 
				default: break;
			}
		}
		// Runs for every selection, including non-Funcao ones, so the period block never keeps the
		// state of a previous function.
		configuraPeriodoGestao();
	}//GEN-LAST:event_cbxFuncaoItemStateChanged

	private void txtNumeroCpfFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtNumeroCpfFocusGained
		// When the text starts with a space, the whole text is selected so typing replaces it
		// rather than going after it.
		if (txtNumeroCpf.getText().startsWith(" ")) {
			txtNumeroCpf.selectAll();
		}
	}//GEN-LAST:event_txtNumeroCpfFocusGained

	private void txtCnpjPresidenteOuDescFuncOutFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtCnpjPresidenteOuDescFuncOutFocusGained
		// Same select-all rule for the shared CNPJ/description field.
		if(txtCnpjPresidenteOuDescFuncOut.getText().startsWith(" ")){
			txtCnpjPresidenteOuDescFuncOut.selectAll();
		}
	}//GEN-LAST:event_txtCnpjPresidenteOuDescFuncOutFocusGained

	private void txtDataInicioFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtDataInicioFocusGained
		// Same select-all rule for the start date.
		if (txtDataInicio.getText().startsWith(" ")) {
			txtDataInicio.selectAll();
		}
	}//GEN-LAST:event_txtDataInicioFocusGained

	private void txtDataFimFocusGained(FocusEvent evt) {//GEN-FIRST:event_txtDataFimFocusGained
		// Same select-all rule for the end date.
		if (txtDataFim.getText().startsWith(" ")) {
			txtDataFim.selectAll();
		}
	}//GEN-LAST:event_txtDataFimFocusGained

	private void txtNumeroOABFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNumeroOABFocusLost
		// Padding applies only in OAB mode; CRC text is left as typed.
		if(isOAB){
			final String nrOAB = txtNumeroOAB.getText().trim();
			// Texts of two characters or fewer are left alone, so an empty field or bare letters
			// are not touched. Example: "SP1234" splits into "SP" and "1234".
			if(nrOAB.length() > 2){
				final String parteNumerica = nrOAB.substring(2);
				final String parteUf = nrOAB.substring(0, 2);
				// Puts the two letters back in front of the numeric part after it is passed to
				// completarAEsquerda with '0' and width 6, matching the six digits of the UU######
				// mask.
				txtNumeroOAB.setText(parteUf + StringUtils.completarAEsquerda(parteNumerica, '0', 6));
			}
		}
	}//GEN-LAST:event_txtNumeroOABFocusLost

	private void btnSelecaoPessoaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelecaoPessoaActionPerformed
		// Opens the person list for individuals, passing this screen and the main window, modal by
		// the last argument.
		new TelaListaPessoaGeral(TipoPessoaEnum.FISICA, this, telaPrincipal,true).setVisible(true);
	}//GEN-LAST:event_btnSelecaoPessoaActionPerformed

	/**
	 * @return the pnlBotoesSalvarFechar
	 */
	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}

	/**
	 * @return the pnlEndereco
	 */
	public PnlEndereco getPnlEndereco() {
		return pnlEndereco;
	}

	/**
	 * @return the txtNumeroCpf
	 */
	public TxtCpf getTxtNumeroCpf() {
		return txtNumeroCpf;
	}

	/**
	 * @return the txtDataFim
	 */
	public TxtData getTxtDataFim() {
		return txtDataFim;
	}

	/**
	 * @return the txtDataInicio
	 */
	public TxtData getTxtDataInicio() {
		return txtDataInicio;
	}

	/**
	 * @return the txtNome
	 */
	public JTextField getTxtNome() {
		return txtNome;
	}

	/**
	 * @return the admFinanceiro
	 */
	public Membro getAdmFinanceiro() {
		// Lazily creates an empty Membro and keeps it, so this never returns null and repeated
		// calls return the same instance until setAdmFinanceiro replaces it.
		admFinanceiro = admFinanceiro == null ? new Membro() : admFinanceiro;
		return admFinanceiro;
	}

	/**
	 * @param admFinanceiro the admFinanceiro to set
	 */
	public void setAdmFinanceiro(Membro admFinanceiro) {
		// Passing null makes the next getAdmFinanceiro create a fresh member.
		this.admFinanceiro = admFinanceiro;
	}

	/**
	 * @return the cbxFuncao
	 */
	public JComboBox getCbxFuncao() {
		return cbxFuncao;
	}

	/**
	 * @return the txtCnpjPresidenteOuDescFuncOut
	 */
	public TxtCnpj getTxtCnpjPresidente() {
		// Returns the shared field; its content is a CNPJ only while function code 0 is in effect.
		return txtCnpjPresidenteOuDescFuncOut;
	}
	
	
	/**
	 * @return JFormattedTextField
	 */
	public JFormattedTextField getTxtFuncaoDescricaoOutra() {
		// Same field as getTxtCnpjPresidente, meant to be read as the description when function
		// code 9 is selected.
		return txtCnpjPresidenteOuDescFuncOut;
	}

	/**
	 * @return the telaPrincipal
	 */
	public TelaPrincipal getTelaPrincipal() {
		return telaPrincipal;
	}

	/**
	 * @return the txtNumeroTituloEleitor
	 */
	public TxtTituloEleitor getTxtNumeroTituloEleitor() {
		return txtNumeroTituloEleitor;
	}
	
	/**
	 * Toggles only visibility; the mask, label and isOAB are set separately by aplicaMascaraOAB or
	 * aplicaMascaraCRC.
	 */
	private void enabledOAB(boolean flag){
		lblNumeroOAB.setVisible(flag);
		txtNumeroOAB.setVisible(flag);
	}
	
	/**
	 * @return the txtNumeroOAB
	 */
	public JFormattedTextField getTxtNumeroOAB() {
		// The field holds an OAB or a CRC number depending on the selected function; the label
		// text shows which.
		return txtNumeroOAB;
	}

	/**
	 * Callers get the "..." button, which the function handler hides for code 9.
	 */
	public JButton getBtnSelecaoPessoa() {
		return btnSelecaoPessoa;
	}
}
