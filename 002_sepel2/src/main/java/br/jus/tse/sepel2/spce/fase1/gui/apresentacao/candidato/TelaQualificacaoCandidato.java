/*
 * Swing panel for entering and editing a candidate's qualification data across tabs for the
 * holder's data, the address and the running mate or substitute. The constructor builds the
 * widgets, then configuraTela fills the combos, attaches action listeners, builds the candidate
 * number mask and shows or hides the running-mate tab for the chosen cargo, and finally loads the
 * running-mate table. Changing the cargo combo rebuilds both the number mask and the tab layout.
 * Changing the partido combo rebuilds only the mask. Whether the third tab is shown is tracked
 * only by the tab count of abasQualificacao. The action classes read and write the form through
 * the public getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.painel.PnlConcorreSegundoTurno;
import br.jus.tse.sepel2.spce.componentes.painel.PnlPrestacaoRetificadora;
import br.jus.tse.sepel2.spce.componentes.painel.PnlTipoEntrega;
import br.jus.tse.sepel2.spce.componentes.radio.NaoSimOption;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.AtivarViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.LimpaCamposViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.PopulaComboCargo;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.PopularMunicipiosCandidatoItemChange;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarModuloCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.SelecionarViceSuplenteTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.ExcluirQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.SalvarQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Screen panel hosted by TelaPrincipal. Its public getters are the way the save, delete, clear and
 * selection actions reach the form fields.
 */
public class TelaQualificacaoCandidato extends JPanel {

	/**
	 * Main window. It is handed to the close, delete and select-module actions in
	 * addActionListener, so it must be assigned before configuraTela runs.
	 */
	private TelaPrincipal telaPrincipal;
	/**
	 * Running-mate table. It stays null until getTblViceSuplentes first builds it, and is reused
	 * on later calls. setTblVice can replace it from outside.
	 */
	private TabelaTSE<ViceSuplente> tblVice;

	public TelaQualificacaoCandidato(TelaPrincipal telaPrincipal) {
		// Any exception while building or configuring the screen is shown to the user and logged,
		// not rethrown. The panel is still returned, but it may be only partly configured.
		try {
			this.initComponents();
			// Assigned after initComponents and before configuraTela, because configuraTela passes
			// this field to the action listeners it creates.
			this.telaPrincipal = telaPrincipal;
			configuraTela();
		} catch (Exception ex) {
			// Uses the constructor parameter rather than the field, so the dialog has its parent
			// window even when initComponents fails before the field is set.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaPrincipal, null);
			PrestadorSession.getSpceLogger().errorLog(TelaQualificacaoCandidato.class, null, ex);
		}
	}

	/**
	 * Configura a tela com base na candidatura do candidato
	 */
	private void configuraTelaConformeCargo() {
		// An ArrayIndexOutOfBoundsException raised anywhere in this block is caught and ignored.
		// In that case the steps after the failing call are skipped.
		try {
			Object itemCargo = this.cbxCargoCandidato.getSelectedItem();

			// A selection that is not a Cargo, such as an empty combo or a non-Cargo entry, goes
			// to the else branch and only hides the running-mate tab.
			if (itemCargo instanceof Cargo) {
				Cargo cargo = (Cargo) itemCargo;
				// Tab 1 always exists, because tabs 0 and 1 are added in initComponents and
				// hiddeAbaChapa only removes index 2.
				this.abasQualificacao.setTitleAt(1, "Endereço do Candidato");
				// The electoral-unit combo is refilled with the units fetched for this cargo's
				// abrangência for a candidate. Selecting a different cargo therefore replaces the
				// previous list.
				new PopulaComboUEs().populate(this.cbxUeCandidato, PrestadorSession.getEpa().recuperarUEs(cargo.getAbrangencia(), TipoPessoaEnum.CANDIDATO));

				// For a presidential cargo, or one whose code is "2", the second entry of the
				// freshly filled unit list is selected automatically. This relies on that list
				// having at least two entries.
				if (cargo.isPresidente() || cargo.getCodigo().equals("2")) {
					this.cbxUeCandidato.setSelectedIndex(1);
				}

				// A cargo without a chapa hides the running-mate tab. A cargo with one shows it
				// and refreshes its cargo combo.
				if (!cargo.hasChapa()) {
					this.hiddeAbaChapa();

					// Delivery type is enabled only when the cargo has no superior-cargo code. For
					// example, an empty code passes true and leaves the three options free with
					// nothing selected. A non-empty code disables them and forces Final.
					this.enabledTipoEntrega(StringUtils.isEmpty(cargo.getCodigoCargoSuperior()));
				} else {
					this.showAbaChapa();
					this.enabledTipoEntrega(true);
				}
                
                // Runs after enabledTipoEntrega so the second-round options follow the cargo.
                // enabledTipoEntrega selects Final programmatically, and that does not fire the
                // Final button's action listener, so this call is what sets them.
                this.enabledConcorreSegundoTurno(cargo.verificarConcorreSegundoTurno());
				this.abasQualificacao.updateUI();

			} else {
				this.hiddeAbaChapa();
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
		}
	}

	/**
	 * Enables or disables the two partial options and the final option together. When disabled,
	 * Final is forced selected so that a delivery type always exists. When enabled, the group
	 * selection is cleared so the user has to choose again.
	 */
	private void enabledTipoEntrega(boolean enable) {
		this.pnlTipoEntrega.getRb1Parcial().setEnabled(enable);
		this.pnlTipoEntrega.getRb2Parcial().setEnabled(enable);
		this.pnlTipoEntrega.getRbFinal().setEnabled(enable);

		if (!enable) {
			this.pnlTipoEntrega.getRbFinal().setSelected(true);
		} else {
			this.pnlTipoEntrega.getButtonGroup().clearSelection();
		}
	}

	/**
	 * Monta a mascara do numero do candidato: codigo do partido seguido de
	 * (digitos do cargo - 2) posicoes numericas.
	 */
	private void configuraNumeroCandidato() {
		// Only a Partido selection gets an editable, masked field. Any other selection goes to the
		// else branch, which empties the field and makes it read-only.
		Object itemPartido = this.cbxPartidoCandidato.getSelectedItem();

		if (itemPartido instanceof Partido) {
			Partido partido = (Partido) itemPartido;

			try {
				// Stays 0 when no Cargo is selected, so the mask is then just the party code.
				int digitos = 0;
				Object itemCargo = this.cbxCargoCandidato.getSelectedItem();

				if (itemCargo instanceof Cargo) {
					Cargo cargo = (Cargo) itemCargo;
					// Example: a cargo with 5 digits gives 3 free positions. A cargo with 2 or
					// fewer digits gives 0 or a negative number, and the loop below then adds
					// nothing.
					digitos = (cargo.getNumeroDigitos() - 2);
				}

				String cerquilha = "";
				for (int i = 0; i < digitos; i++) {
					cerquilha += "#";
				}

				// The party code goes into the mask as literal characters, so those leading
				// positions are fixed. Example: party code "13" with 3 free positions builds the
				// mask "13###", where each # accepts one digit.
				String formato = partido.getCodigo();
				if (!cerquilha.isEmpty()) {
					formato += cerquilha;
				}

				// MaskFormatter throws ParseException for a mask it cannot parse. That case is
				// logged in the catch below, and the field keeps its previous formatter.
				MaskFormatter mascara = new MaskFormatter(formato);
				DefaultFormatterFactory factory = new DefaultFormatterFactory(mascara);

				this.txtNumeroCandidato.setEditable(true);
				// When focus is lost, text that matches the mask is committed and anything else is
				// reverted to the last valid value.
				this.txtNumeroCandidato.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
				this.txtNumeroCandidato.setFormatterFactory(factory);
				// updateUI and revalidate make the new formatter and editable state take effect on
				// screen immediately.
				this.txtNumeroCandidato.updateUI();
				this.txtNumeroCandidato.revalidate();

			} catch (ParseException e) {
				PrestadorSession.getSpceLogger().errorLog(TelaQualificacaoCandidato.class, null, e);
			}
		} else {
			// With no party there is nothing to build a mask from. The number is cleared and the
			// field is locked until a party is chosen.
			this.txtNumeroCandidato.setEditable(false);
			this.txtNumeroCandidato.setText("");
			this.txtNumeroCandidato.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
			// Removes the previous party's mask so that stale fixed digits do not remain.
			this.txtNumeroCandidato.setFormatterFactory(null);
			this.txtNumeroCandidato.updateUI();
			this.txtNumeroCandidato.revalidate();
		}
	}

	private void configuraTela() throws Exception {
		// The municipality label and combo are hidden when the election's abrangência is national,
		// and shown otherwise.
		this.lblMunicipioCandidato.setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());
		this.cbxMunicipioCandidato.setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());

		this.pnlBarraTitulo.getLblTitulo().setText("Candidato > Qualificação");
		this.pnlBarraTitulo.getBtnPesquisar().setText("Selecionar outro prestador");
		this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		// Delete is enabled only when the current account already has a saved delivery, since
		// there is nothing to delete before that.
		this.pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null);

		// The name documents are installed first, before any data or listener touches those
		// fields.
		this.addLimiteCampos();
		// The cargo and partido item listeners were attached in initComponents. If filling these
		// combos changes their selection, the number and tab setup already run here.
		this.popularCombos();
		this.addActionListener();
		// These explicit calls make the mask and the tabs match the final combo selections,
		// whether or not any item event fired while the combos were being filled.
		this.configuraNumeroCandidato();
		this.configuraTelaConformeCargo();
		// Loads the running-mate table only after the tabs have been arranged for the selected
		// cargo.
		this.initTblViceSuplementes();

		// The Ativar checkbox gets a listener in addActionListener but is hidden here.
		this.chkAtivo.setVisible(false);
	}

	private void popularCombos() {
		// The address panel is given the delivery application before it fills its UF and
		// address-type lists.
		this.pnlEnderecoCandidato.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
		this.pnlEnderecoCandidato.popularUF();
		this.pnlEnderecoCandidato.popularTipoEndereco();

		// Fills the candidate cargo combo. Because its item listener is already attached, a change
		// of selection here reconfigures the screen.
		new PopulaComboCargo().populate(this.cbxCargoCandidato, false);

		// A single action instance fills both the candidate and the running-mate party combos.
		PopularComboPartidoAction populaComboPartido = new PopularComboPartidoAction();
		populaComboPartido.populate(this.cbxPartidoCandidato);
		populaComboPartido.populate(this.cbxPartidoVice);
	}

	private void addActionListener() {
		this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharTelaPrincipalCandidatoAction(this.telaPrincipal));
		this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarQualificacaoAction(this));
		// The candidate object is read from the session once, when the listener is created, and
		// that object is the one the delete action receives.
		this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirQualificacaoAction(this.telaPrincipal, this, PrestadorSession.getCandidato()));
		this.pnlBarraTitulo.getBtnPesquisar().addActionListener(new SelecionarModuloCandidatoAction(this.telaPrincipal));
		// Choosing an electoral unit drives the municipality combo. This listener is attached only
		// after popularCombos.
		this.cbxUeCandidato.addItemListener(new PopularMunicipiosCandidatoItemChange(this));
		this.chkAtivo.addActionListener(new AtivarViceSuplenteAction(this));
		// Choosing Final recomputes second-round eligibility from the current cargo. Choosing
		// either partial delivery disables second round and selects Não.
		this.pnlTipoEntrega.getRbFinal().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				Object itemCargo = cbxCargoCandidato.getSelectedItem();

				if (itemCargo instanceof Cargo) {
					Cargo cargo = (Cargo) itemCargo;
					enabledConcorreSegundoTurno(cargo.verificarConcorreSegundoTurno());
				}
			}
		});
		this.pnlTipoEntrega.getRb1Parcial().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				enabledConcorreSegundoTurno(false);
			}
		});
		this.pnlTipoEntrega.getRb2Parcial().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				enabledConcorreSegundoTurno(false);
			}
		});
	}

    /**
     * Enables or disables both second-round options together. Disabling forces Não to be selected,
     * and enabling asks for Não to be unselected. Called from the cargo setup, from the
     * delivery-type listeners and from outside the class.
     */
    public void enabledConcorreSegundoTurno(boolean enable){
        this.pnlConcorreSegundoTurno.getNaoSimOptionConcorre2Turno().getRbNao().setEnabled(enable);
        this.pnlConcorreSegundoTurno.getNaoSimOptionConcorre2Turno().getRbNao().setSelected(!enable);
        this.pnlConcorreSegundoTurno.getNaoSimOptionConcorre2Turno().getRbSim().setEnabled(enable);
                        
		// Repaints the whole tab pane so the changed option states show at once.
		this.abasQualificacao.updateUI();
	}

	/**
	 * Adiciona uma máscara de caracteres aos campos
	 */
	private void addLimiteCampos() {
		// Candidate and running-mate names get documents built with the same arguments, so both
		// name fields accept exactly the same input.
		this.txtNomeCandidato.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
		this.txtNomeViceSuplente.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	}

	/**
	 * Inicializar e configurar a tabela (JTable) de vice/suplentes.
	 * 
	 * @throws Exception
	 */
	public void initTblViceSuplementes() throws Exception {
		// Empties the container before adding the table, so repeated calls leave only one table in
		// the centre. The table object itself is reused.
		this.pnlTabela.removeAll();
		this.pnlTabela.setLayout(new BorderLayout());
		this.pnlTabela.add(this.getTblViceSuplentes(), BorderLayout.CENTER);
		// updateUI forces the container to redraw after its child was replaced.
		this.pnlTabela.updateUI();
	}

	/**
	 * Cria a tabela de vice/suplentes, configurando-a para nao permitir
	 * multipla selecao, e a popula com os vice/suplentes do prestador atual.
	 * 
	 * @return Devolve a tabela de vice/suplentes ja populada.
	 */
	public TabelaTSE<ViceSuplente> getTblViceSuplentes() throws Exception {
		// The table is built and its listeners attached only on the first call. Later calls reuse
		// the same instance and skip this block.
		if (this.tblVice == null) {
			this.tblVice = new TabelaTSE<ViceSuplente>();
			this.tblVice.setClasse(ViceSuplente.class);
			// The titles, field names and formats are parallel arrays of seven entries. Position i
			// of each describes column i.
			this.tblVice.setTilulosColunas(new String[] { "Candidatura", "Nome", "Partido", "CPF", "CNPJ", "Titulo Eleitor", "Situação" });
			this.tblVice.setCamposColunas(new String[] { "cargo", "nome", "partido", "numeroCpf", "numeroCnpj", "numeroTituloEleitor", "situacao" });
			this.tblVice.setFormatosColunas(new String[] { "L35", "L100", "L50", "L50", "L50", "L50", "L50" });
			// Row selection is turned on here, and single selection is set on the model further
			// below.
			this.tblVice.setSelecionaLinha(true);
			this.tblVice.mostra();
			this.tblVice.updateUI();
			// Clicking a row is handled by the selection action, which receives this screen and so
			// can reach its fields.
			this.tblVice.getJTable().addMouseListener(new SelecionarViceSuplenteTabelaMouseClicked(this));
			this.tblVice.getJTable().addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent evt) {
					// Registered for key release, so when this runs the arrow key has already
					// moved the selected row.
					tblViceKeyPressed(evt);
				}
			});
		}

		// This runs on every call, including later calls that reuse the cached table, not only
		// when the table is first created.
		ListSelectionModel listMod = this.tblVice.getJTable().getSelectionModel();
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(this.tblVice.getJTable());

		// Rows are loaded only when the current account has a saved delivery id. Otherwise the
		// table keeps whatever data it already had.
		if (PrestadorSession.getPrestadorContaAtual().getIdEntregaPrestacao() != null) {
			this.tblVice.setDadosTabela(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarViceSuplentes(PrestadorSession.getPrestadorContaAtual()));
		}

		return this.tblVice;
	}

	/**
	 * Ao navegar pela tabela com as setas, seleciona o vice/suplente da linha atual.
	 */
	private void tblViceKeyPressed(KeyEvent evt) {
		// Only the up and down arrows trigger selection. Other keys leave the form as it is.
		if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
			// Reuses the mouse-click handler and passes null as the event, so that handler must
			// work without a mouse event.
			new SelecionarViceSuplenteTabelaMouseClicked(this).mouseClicked(null);
		}
	}

	/**
	 * Builds the component tree and layouts. The tabs are added in the order Prestador de Contas,
	 * Endereço, running mate, so the running-mate tab is index 2. hiddeAbaChapa and
	 * abasQualificacaoMouseClicked both rely on that index.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initComponents() {

		// This group is created here but is not given any button in this class. Delivery-type
		// selection goes through the group returned by pnlTipoEntrega.
		this.btnGroupTipoEntrega = new ButtonGroup();
		this.pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		this.pnlBarraTitulo = new PnlBarraPreta();
		this.abasQualificacao = new JTabbedPane();
		this.abaTitular = new JPanel();
		this.conteinerOpcoes = new JPanel();
		this.pnlTipoEntrega = new PnlTipoEntrega();
		this.pnlPrestacaoRetificadora = new PnlPrestacaoRetificadora();
		this.pnlConcorreSegundoTurno = new PnlConcorreSegundoTurno();
		this.separadorDadosBasicos2 = new JSeparator();
		this.lblDadosBasicosTitular2 = new JLabel();
		this.jPanel2 = new JPanel();
		this.txtNumeroCpfCandidato = new TxtCpf();
		this.txtNomeCandidato = new TxtPadrao();
		this.lblCpfCandidato = new JLabel();
		this.lblTituloEleitorCandidato = new JLabel();
		this.txtNumeroTituloEleitorCandidato = new TxtTituloEleitor();
		this.lblNomeCandidato = new JLabel();
		this.separadorDadosBasicos = new JSeparator();
		this.lblDadosBasicosTitular = new JLabel();
		this.jPanel3 = new JPanel();
		this.lblCnpjCandidato = new JLabel();
		this.txtNumeroCnpjCandidato = new TxtCnpj();
		this.lblCandidaturaCandidato = new JLabel();
		this.cbxCargoCandidato = new JComboBox();
		this.cbxPartidoCandidato = new JComboBox();
		this.lblPartidoCandidato = new JLabel();
		this.txtNumeroCandidato = new JFormattedTextField();
		this.lblNumeroCandidato = new JLabel();
		this.cbxUeCandidato = new JComboBox();
		this.lblUfCandidato = new JLabel();
		this.cbxMunicipioCandidato = new JComboBox();
		this.lblMunicipioCandidato = new JLabel();
		this.lblDadosBasicosTitular1 = new JLabel();
		this.separadorDadosBasicos1 = new JSeparator();
		this.abaEndereco = new JPanel();
		this.pnlEnderecoCandidato = new PnlEndereco();
		this.abaVice = new JPanel();
		this.pnlDadosBasicosVice = new JPanel();
		this.lblDadosBasicosVice = new JLabel();
		this.separadorDadosBasicosVice = new JSeparator();
		this.lblCpfVice = new JLabel();
		this.lblNomeVice = new JLabel();
		this.txtNomeViceSuplente = new JTextField();
		this.txtNumeroCpfViceSuplente = new TxtCpf();
		this.lblCnpjVice = new JLabel();
		this.txtNumeroCnpjViceSuplente = new TxtCnpj();
		this.lblCandidaturaVice = new JLabel();
		this.cbxPartidoVice = new JComboBox();
		this.lblPartidoVice1 = new JLabel();
		this.lblTituloEleitorCandidato1 = new JLabel();
		this.txtNumeroTituloEleitorViceSuplente = new TxtTituloEleitor();
		this.cbxCargoViceSuplente = new JComboBox();
		this.pnlTabela = new JPanel();
		this.chkAtivo = new JCheckBox();
		this.jLabel1 = new JLabel();
		this.jLabel2 = new JLabel();

		this.setBackground(new Color(255, 255, 255));
		this.setMinimumSize(new Dimension(808, 587));
		this.setPreferredSize(new Dimension(808, 587));

		this.pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		this.pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

		this.abasQualificacao.setBackground(new Color(255, 255, 255));
		this.abasQualificacao.setFont(new Font("SansSerif", 0, 11));
		// Clicks on the tab strip decide whether the Limpar button is shown.
		this.abasQualificacao.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				abasQualificacaoMouseClicked(evt);
			}
		});

		this.abaTitular.setBackground(new Color(255, 255, 255));

		this.conteinerOpcoes.setBackground(new Color(255, 255, 255));

		this.lblDadosBasicosTitular2.setFont(new Font("SansSerif", 1, 11));
		this.lblDadosBasicosTitular2.setText("Dados da Prestação de Contas");

		GroupLayout conteinerOpcoesLayout = new GroupLayout(this.conteinerOpcoes);
		this.conteinerOpcoes.setLayout(conteinerOpcoesLayout);
		conteinerOpcoesLayout.setHorizontalGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				conteinerOpcoesLayout.createSequentialGroup().addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						conteinerOpcoesLayout.createSequentialGroup().addComponent(this.pnlPrestacaoRetificadora, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.pnlTipoEntrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.pnlConcorreSegundoTurno, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(conteinerOpcoesLayout.createSequentialGroup().addContainerGap().addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(conteinerOpcoesLayout.createSequentialGroup().addComponent(this.lblDadosBasicosTitular2).addGap(45, 45, 45)).addComponent(this.separadorDadosBasicos2, GroupLayout.Alignment.TRAILING)))).addContainerGap()));
		conteinerOpcoesLayout.setVerticalGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, conteinerOpcoesLayout.createSequentialGroup().addContainerGap().addComponent(this.lblDadosBasicosTitular2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.separadorDadosBasicos2, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE).addGroup(conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				conteinerOpcoesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.pnlConcorreSegundoTurno, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.pnlTipoEntrega, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.pnlPrestacaoRetificadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		this.jPanel2.setBackground(new Color(255, 255, 255));

		this.txtNumeroCpfCandidato.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtNumeroCpfCandidatoFocusGained(evt);
			}
		});

		this.lblCpfCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblCpfCandidato.setText("CPF");

		this.lblTituloEleitorCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblTituloEleitorCandidato.setText("Título de Eleitor");

		this.lblNomeCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeCandidato.setText("Nome");

		this.lblDadosBasicosTitular.setFont(new Font("SansSerif", 1, 11));
		this.lblDadosBasicosTitular.setText("Dados Básicos");

		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.separadorDadosBasicos).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblTituloEleitorCandidato).addComponent(this.lblDadosBasicosTitular).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.lblCpfCandidato, GroupLayout.Alignment.LEADING).addComponent(this.txtNumeroCpfCandidato, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblNomeCandidato).addComponent(this.txtNomeCandidato, GroupLayout.PREFERRED_SIZE, 594, GroupLayout.PREFERRED_SIZE)))).addGap(0, 0, Short.MAX_VALUE))).addGap(11, 11, 11)).addGroup(jPanel2Layout.createSequentialGroup().addComponent(this.txtNumeroTituloEleitorCandidato, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(this.lblDadosBasicosTitular).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.separadorDadosBasicos, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(this.lblCpfCandidato).addGap(6, 6, 6).addComponent(this.txtNumeroCpfCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel2Layout.createSequentialGroup().addComponent(this.lblNomeCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(this.txtNomeCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lblTituloEleitorCandidato).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.txtNumeroTituloEleitorCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(19, Short.MAX_VALUE)));

		// Linking sizes gives the name and CPF fields the same height, whatever their own
		// preferred sizes are.
		jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] { this.txtNomeCandidato, this.txtNumeroCpfCandidato });

		this.jPanel3.setBackground(new Color(255, 255, 255));

		this.lblCnpjCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblCnpjCandidato.setText("CNPJ");

		this.txtNumeroCnpjCandidato.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtNumeroCnpjCandidatoFocusGained(evt);
			}

			@Override
			public void focusLost(FocusEvent evt) {
				txtNumeroCnpjCandidatoFocusLost(evt);
			}
		});

		this.lblCandidaturaCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblCandidaturaCandidato.setText("Candidatura");

        this.cbxCargoCandidato.setFont(new Font("Droid Sans", 0, 11));
		this.cbxCargoCandidato.setPreferredSize(new Dimension(37, 20));
		// The handler runs for every item event without checking its state, so one change of
		// selection, which fires deselect and select events, reconfigures the screen once per
		// event.
		this.cbxCargoCandidato.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				cbxCargoCandidatoItemStateChanged(evt);
			}
		});

        this.cbxPartidoCandidato.setFont(new Font("Droid Sans", 0, 11));
		this.cbxPartidoCandidato.setPreferredSize(new Dimension(37, 20));
		// A party change rebuilds only the number mask, because the party code is the fixed prefix
		// of that mask.
		this.cbxPartidoCandidato.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				cbxPartidoCandidatoItemStateChanged(evt);
			}
		});

		this.lblPartidoCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblPartidoCandidato.setText("Partido");

		// The number field gets the same line border colour as the running-mate name field.
		this.txtNumeroCandidato.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		this.txtNumeroCandidato.setFont(new Font("SansSerif", 0, 11));

		this.lblNumeroCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblNumeroCandidato.setText("Número");

		this.cbxUeCandidato.setFont(new Font("Droid Sans", 0, 11));
		this.cbxUeCandidato.setPreferredSize(new Dimension(37, 20));

		this.lblUfCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblUfCandidato.setText("Unidade Eleitoral");

		this.cbxMunicipioCandidato.setFont(new Font("Droid Sans", 0, 11));
		this.cbxMunicipioCandidato.setPreferredSize(new Dimension(37, 20));

		this.lblMunicipioCandidato.setFont(new Font("SansSerif", 0, 11));
		this.lblMunicipioCandidato.setText("Município Eleitoral");

		this.lblDadosBasicosTitular1.setFont(new Font("SansSerif", 1, 11));
		this.lblDadosBasicosTitular1.setText("Dados Eleitorais");

		GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
		this.jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(
						jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addComponent(this.lblDadosBasicosTitular1).addGap(45, 45, 45)).addGroup(
								jPanel3Layout.createSequentialGroup().addGroup(
										jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.separadorDadosBasicos1).addGroup(jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
												jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblCnpjCandidato).addComponent(this.txtNumeroCnpjCandidato, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.lblCandidaturaCandidato).addComponent(this.lblUfCandidato).addComponent(this.cbxUeCandidato, 0, 189, Short.MAX_VALUE).addComponent(this.cbxCargoCandidato, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.cbxPartidoCandidato, GroupLayout.PREFERRED_SIZE, 414, GroupLayout.PREFERRED_SIZE).addComponent(this.lblPartidoCandidato))).addGroup(
														jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblNumeroCandidato).addComponent(this.txtNumeroCandidato, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)).addGap(203, 203, 203).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblMunicipioCandidato).addComponent(this.cbxMunicipioCandidato,
																GroupLayout.PREFERRED_SIZE, 412, GroupLayout.PREFERRED_SIZE)))).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()))));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addComponent(this.lblDadosBasicosTitular1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.separadorDadosBasicos1, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4).addGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.lblCandidaturaCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addComponent(this.lblPartidoCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)).addComponent(this.lblCnpjCandidato)).addGap(4, 4, 4).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.txtNumeroCnpjCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.cbxPartidoCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.cbxCargoCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
								jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblMunicipioCandidato).addComponent(this.lblUfCandidato, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE).addComponent(this.lblNumeroCandidato, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.cbxMunicipioCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.cbxUeCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.txtNumeroCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		GroupLayout abaTitularLayout = new GroupLayout(this.abaTitular);
		this.abaTitular.setLayout(abaTitularLayout);
		abaTitularLayout.setHorizontalGroup(abaTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				abaTitularLayout.createSequentialGroup().addContainerGap().addGroup(abaTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.conteinerOpcoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, abaTitularLayout.createSequentialGroup().addGroup(abaTitularLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()))));
		abaTitularLayout.setVerticalGroup(abaTitularLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				abaTitularLayout.createSequentialGroup().addContainerGap().addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(9, 9, 9).addComponent(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.conteinerOpcoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(77, Short.MAX_VALUE)));

		// Tab index 0.
		this.abasQualificacao.addTab("Prestador de Contas", this.abaTitular);

		this.abaEndereco.setBackground(new Color(255, 255, 255));

		GroupLayout abaEnderecoLayout = new GroupLayout(this.abaEndereco);
		this.abaEndereco.setLayout(abaEnderecoLayout);
		abaEnderecoLayout.setHorizontalGroup(abaEnderecoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(abaEnderecoLayout.createSequentialGroup().addContainerGap().addComponent(this.pnlEnderecoCandidato, GroupLayout.DEFAULT_SIZE, 784, Short.MAX_VALUE).addContainerGap()));
		abaEnderecoLayout.setVerticalGroup(abaEnderecoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(abaEnderecoLayout.createSequentialGroup().addContainerGap().addComponent(this.pnlEnderecoCandidato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(257, Short.MAX_VALUE)));

		// Tab index 1. configuraTelaConformeCargo renames it for the candidate.
		this.abasQualificacao.addTab("Endereço", this.abaEndereco);

		this.abaVice.setBackground(Color.white);

		this.pnlDadosBasicosVice.setBackground(Color.white);

		this.lblDadosBasicosVice.setFont(new Font("SansSerif", 1, 11));
		this.lblDadosBasicosVice.setText("Dados Básicos");

		this.lblCpfVice.setFont(new Font("SansSerif", 0, 11));
		this.lblCpfVice.setText("CPF");

		this.lblNomeVice.setFont(new Font("SansSerif", 0, 11));
		this.lblNomeVice.setText("Nome");

		this.txtNomeViceSuplente.setFont(new Font("SansSerif", 0, 11));
		this.txtNomeViceSuplente.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

		this.txtNumeroCpfViceSuplente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtNumeroCpfViceSuplenteFocusGained(evt);
			}
		});

		this.lblCnpjVice.setFont(new Font("SansSerif", 0, 11));
		this.lblCnpjVice.setText("CNPJ");

		this.txtNumeroCnpjViceSuplente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtNumeroCnpjViceSuplenteFocusGained(evt);
			}
		});

		this.lblCandidaturaVice.setFont(new Font("SansSerif", 0, 11));
		this.lblCandidaturaVice.setText("Candidatura");

        this.cbxPartidoVice.setFont(new Font("Droid Sans", 0, 11));
		this.cbxPartidoVice.setPreferredSize(new Dimension(37, 20));

		this.lblPartidoVice1.setFont(new Font("SansSerif", 0, 11));
		this.lblPartidoVice1.setText("Partido");

		this.lblTituloEleitorCandidato1.setFont(new Font("SansSerif", 0, 11));
		this.lblTituloEleitorCandidato1.setText("Título de Eleitor");

        this.cbxCargoViceSuplente.setFont(new Font("Droid Sans", 0, 11));
		this.cbxCargoViceSuplente.setPreferredSize(new Dimension(37, 20));
		this.cbxCargoViceSuplente.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				cbxCargoViceSuplenteItemStateChanged(evt);
			}
		});

		GroupLayout pnlDadosBasicosViceLayout = new GroupLayout(this.pnlDadosBasicosVice);
		this.pnlDadosBasicosVice.setLayout(pnlDadosBasicosViceLayout);
		pnlDadosBasicosViceLayout.setHorizontalGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				pnlDadosBasicosViceLayout.createSequentialGroup().addGroup(
						pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addGap(12, 12, 12).addComponent(this.lblDadosBasicosVice)).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addContainerGap().addComponent(this.separadorDadosBasicosVice)).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addContainerGap().addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.cbxPartidoVice, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.lblNomeVice, GroupLayout.Alignment.LEADING).addComponent(this.txtNomeViceSuplente, GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING, pnlDadosBasicosViceLayout.createSequentialGroup().addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.lblCpfVice).addComponent(this.lblCandidaturaVice).addComponent(this.cbxCargoViceSuplente, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.txtNumeroCpfViceSuplente, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)).addGap(18, 18, 18).addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.txtNumeroCnpjViceSuplente, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE).addComponent(this.txtNumeroTituloEleitorViceSuplente, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE).addComponent(this.lblTituloEleitorCandidato1).addComponent(this.lblCnpjVice)))))).addContainerGap()).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addContainerGap().addComponent(this.lblPartidoVice1, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addGap(677, 677, 677)));
		pnlDadosBasicosViceLayout.setVerticalGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addComponent(this.lblDadosBasicosVice).addGap(2, 2, 2).addComponent(this.separadorDadosBasicosVice, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.lblNomeVice).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.txtNomeViceSuplente, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
				pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addGroup(pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addComponent(this.lblCpfVice).addGap(23, 23, 23)).addComponent(this.txtNumeroCpfViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.lblCandidaturaVice).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cbxCargoViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addComponent(this.lblCnpjVice).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.txtNumeroCnpjViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
						pnlDadosBasicosViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlDadosBasicosViceLayout.createSequentialGroup().addGap(20, 20, 20).addComponent(this.txtNumeroTituloEleitorViceSuplente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.lblTituloEleitorCandidato1)))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lblPartidoVice1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cbxPartidoVice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// A placeholder layout. initTblViceSuplentes sets a new BorderLayout and puts the table in
		// the centre.
		this.pnlTabela.setLayout(new BorderLayout());

		this.chkAtivo.setFont(new Font("DejaVu Sans", 0, 11));
		this.chkAtivo.setText("Ativar");

		this.jLabel1.setFont(new Font("DejaVu Sans", 0, 11));
		this.jLabel1.setText("Ativo – “Candidato que compõe a chapa no presente momento.”");

		this.jLabel2.setFont(new Font("DejaVu Sans", 0, 11));
		this.jLabel2.setText("Inativo – “Candidato substituído.”");

		GroupLayout abaViceLayout = new GroupLayout(this.abaVice);
		this.abaVice.setLayout(abaViceLayout);
		abaViceLayout.setHorizontalGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(abaViceLayout.createSequentialGroup().addContainerGap().addGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.pnlDadosBasicosVice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.pnlTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(abaViceLayout.createSequentialGroup().addGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.chkAtivo).addComponent(this.jLabel1).addComponent(this.jLabel2)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
		abaViceLayout.setVerticalGroup(abaViceLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(abaViceLayout.createSequentialGroup().addContainerGap().addComponent(this.pnlDadosBasicosVice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.chkAtivo).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.pnlTabela, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jLabel2)));

		// Tab index 2. It is removed and re-added by hiddeAbaChapa and showAbaChapa depending on
		// whether the cargo has a chapa.
		this.abasQualificacao.addTab("Dados do Candidato a Vice ou Suplente", this.abaVice);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The title bar and button bar stretch to the full width, and the tab pane is inset by the
		// container gaps.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addComponent(this.pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.abasQualificacao, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.abasQualificacao).addGap(11, 11, 11).addComponent(this.pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)));
	}

	/**
	 * The mask is rebuilt before the tabs because the free digit count comes from the selected
	 * cargo.
	 */
	private void cbxCargoCandidatoItemStateChanged(ItemEvent evt) {
		this.configuraNumeroCandidato();
		this.configuraTelaConformeCargo();
	}

	private void cbxPartidoCandidatoItemStateChanged(ItemEvent evt) {
		this.configuraNumeroCandidato();
	}

	private void txtNumeroCpfCandidatoFocusGained(FocusEvent evt) {
		// Text that starts with a space means nothing has been typed at the start of the masked
		// field. Selecting everything lets the next keystrokes replace the blanks instead of
		// landing in the middle.
		if (this.txtNumeroCpfCandidato.getText().startsWith(" ")) {
			this.txtNumeroCpfCandidato.selectAll();
		}
	}

	private void txtNumeroCnpjCandidatoFocusGained(FocusEvent evt) {
		if (this.txtNumeroCnpjCandidato.getText().startsWith(" ")) {
			this.txtNumeroCnpjCandidato.selectAll();
		}
	}

	private void txtNumeroCpfViceSuplenteFocusGained(FocusEvent evt) {
		if (this.txtNumeroCpfViceSuplente.getText().startsWith(" ")) {
			this.txtNumeroCpfViceSuplente.selectAll();
		}
	}

	private void txtNumeroCnpjViceSuplenteFocusGained(FocusEvent evt) {
		if (this.txtNumeroCnpjViceSuplente.getText().startsWith(" ")) {
			this.txtNumeroCnpjViceSuplente.selectAll();
		}
	}

	private void cbxCargoViceSuplenteItemStateChanged(ItemEvent evt) {
	}

	private void abasQualificacaoMouseClicked(MouseEvent evt) {
		// Index 2 exists only while the running-mate tab is shown. There, the Limpar button is
		// shown and given the action that clears the running-mate fields. On any other tab it is
		// hidden.
		if (this.abasQualificacao.getSelectedIndex() == 2) {
			this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(true);
			this.pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposViceSuplenteAction(this));
		} else {
			this.pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		}
	}

	private void txtNumeroCnpjCandidatoFocusLost(FocusEvent evt) {
		if (StringUtils.isNotEmpty(this.txtNumeroCnpjCandidato.getText()) && PrestadorSession.getPrestadorContaAtual()!=null && PrestadorSession.getPrestadorContaAtual().getIdPessoa()==null) {
		}
	}

	// GETTERS
	public TelaPrincipal getTelaPrincipal() {
		return this.telaPrincipal;
	}

	public JComboBox getCbxCargoCandidato() {
		return this.cbxCargoCandidato;
	}

	public JComboBox getCbxMunicipioCandidato() {
		return this.cbxMunicipioCandidato;
	}

	public JComboBox getCbxPartidoCandidato() {
		return this.cbxPartidoCandidato;
	}

	public JComboBox getCbxUeCandidato() {
		return this.cbxUeCandidato;
	}

	public PnlEndereco getPnlEndereco() {
		return this.pnlEnderecoCandidato;
	}

	public TxtCnpj getTxtNumeroCnpjViceSuplente() {
		return this.txtNumeroCnpjViceSuplente;
	}

	public TxtCnpj getTxtNumeroCnpjCandidato() {
		return this.txtNumeroCnpjCandidato;
	}

	public TxtCpf getTxtNumeroCpfViceSuplente() {
		return this.txtNumeroCpfViceSuplente;
	}

	public TxtCpf getTxtNumeroCpfCandidato() {
		return this.txtNumeroCpfCandidato;
	}

	public JTextField getTxtNomeViceSuplente() {
		return this.txtNomeViceSuplente;
	}

	public TxtPadrao getTxtNomeCandidato() {
		return this.txtNomeCandidato;
	}

	public JFormattedTextField getTxtNumeroCandidato() {
		return this.txtNumeroCandidato;
	}

	public TxtTituloEleitor getTxtNumeroTituloEleitorCandidato() {
		return this.txtNumeroTituloEleitorCandidato;
	}

	/**
	 * Delegates to the inner panels, so the actions read the second-round, correction and
	 * delivery-type choices without knowing the panel structure.
	 */
	public NaoSimOption getNaoSimOptionConcorre2Turno() {
		return this.pnlConcorreSegundoTurno.getNaoSimOptionConcorre2Turno();
	}

	public NaoSimOption getNaoSimOptionRetificadora() {
		return this.pnlPrestacaoRetificadora.getNaoSimOptionRetificadora();
	}

	public JRadioButton getRb1Parcial() {
		return this.pnlTipoEntrega.getRb1Parcial();
	}

	public JRadioButton getRb2Parcial() {
		return this.pnlTipoEntrega.getRb2Parcial();
	}

	public JRadioButton getRbFinal() {
		return this.pnlTipoEntrega.getRbFinal();
	}

	public JComboBox getCbxPartidoVice() {
		return this.cbxPartidoVice;
	}

	public PnlPrestacaoRetificadora getPnlPrestacaoRetificadora() {
		return this.pnlPrestacaoRetificadora;
	}

	public PnlTipoEntrega getPnlTipoEntrega() {
		return this.pnlTipoEntrega;
	}

	public PnlConcorreSegundoTurno getPnlConcorreSegundoTurno() {
		return this.pnlConcorreSegundoTurno;
	}

	public TxtTituloEleitor getTxtNumeroTituloEleitorViceSuplente() {
		return this.txtNumeroTituloEleitorViceSuplente;
	}

	public JPanel getPnlDadosBasicosVice() {
		return this.pnlDadosBasicosVice;
	}

	public JTabbedPane getAbasQualificacao() {
		return this.abasQualificacao;
	}

	public JComboBox getCbxCargoViceSuplente() {
		return this.cbxCargoViceSuplente;
	}

	private void hiddeAbaChapa() {
		// Removes the running-mate tab only when it is present, so repeated calls have no further
		// effect.
		if (this.abasQualificacao.getTabCount() > 2) {
			this.abasQualificacao.removeTabAt(2);
		}
	}

	public void showAbaChapa() {
		// Converts the selected candidate cargo so the running-mate cargo combo can be filled from
		// it.
		CastUtil<Cargo> cargoCast = new CastUtil<Cargo>(Cargo.class);
		// With two tabs, the running-mate tab is appended again as index 2. Its title after
		// re-adding differs from the one set in initComponents. The second-round panel is also
		// made visible.
		if (this.abasQualificacao.getTabCount() == 2) {
			this.abasQualificacao.addTab("Dados do Vice-Candidato ou Suplente", this.abaVice);
			new PopulaComboCargo().populate(this.cbxCargoViceSuplente, cargoCast.cast(this.cbxCargoCandidato.getSelectedItem()));

            this.pnlConcorreSegundoTurno.setVisible(true);
		} else if (this.abasQualificacao.getTabCount() == 3) {
			new PopulaComboCargo().populate(this.cbxCargoViceSuplente, cargoCast.cast(this.cbxCargoCandidato.getSelectedItem()));
		}
	}

	public TabelaTSE<ViceSuplente> getTblVice() {
		return this.tblVice;
	}

	public void setTblVice(TabelaTSE<ViceSuplente> tblVice) {
		this.tblVice = tblVice;
	}

	public JCheckBox getChkAtivo() {
		return this.chkAtivo;
	}

	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return this.pnlBotoesSalvarFechar;
	}

	private ButtonGroup btnGroupTipoEntrega;

	/**
	 * The selected item drives the number mask, the electoral-unit list, the running-mate tab and
	 * the delivery and second-round options.
	 */
	private JComboBox cbxCargoCandidato;
	private JComboBox cbxCargoViceSuplente;
    private JComboBox cbxMunicipioCandidato;
	private JComboBox cbxPartidoCandidato;
	private JComboBox cbxPartidoVice;
	private JComboBox cbxUeCandidato;
	private JCheckBox chkAtivo;
	private JPanel conteinerOpcoes;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JLabel lblCandidaturaCandidato;
	private JLabel lblCandidaturaVice;
	private JLabel lblCnpjCandidato;
	private JLabel lblCnpjVice;
	private JLabel lblCpfCandidato;
	private JLabel lblCpfVice;
	private JLabel lblDadosBasicosTitular;
	private JLabel lblDadosBasicosTitular1;
	private JLabel lblDadosBasicosTitular2;
	private JLabel lblDadosBasicosVice;
	private JLabel lblMunicipioCandidato;
	private JLabel lblNomeCandidato;
	private JLabel lblNomeVice;
	private JLabel lblNumeroCandidato;
	private JLabel lblPartidoCandidato;
	private JLabel lblPartidoVice1;
	private JLabel lblTituloEleitorCandidato;
	private JLabel lblTituloEleitorCandidato1;
	private JLabel lblUfCandidato;
	private PnlBarraPreta pnlBarraTitulo;
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private PnlConcorreSegundoTurno pnlConcorreSegundoTurno;
	private JPanel pnlDadosBasicosVice;
	private PnlEndereco pnlEnderecoCandidato;
	private PnlPrestacaoRetificadora pnlPrestacaoRetificadora;
	private JPanel pnlTabela;
	private PnlTipoEntrega pnlTipoEntrega;
	private JSeparator separadorDadosBasicos;
	private JSeparator separadorDadosBasicos1;
	private JSeparator separadorDadosBasicos2;
	private JPanel abaEndereco;
	private JPanel abaTitular;
	private JSeparator separadorDadosBasicosVice;
	private TxtPadrao txtNomeCandidato;
	private JTextField txtNomeViceSuplente;
	/**
	 * Its formatter factory is replaced whenever the party or the cargo changes. It is read-only
	 * while no party is selected.
	 */
	private JFormattedTextField txtNumeroCandidato;
	private TxtCnpj txtNumeroCnpjCandidato;
	private TxtCnpj txtNumeroCnpjViceSuplente;
	private TxtCpf txtNumeroCpfCandidato;
	private TxtCpf txtNumeroCpfViceSuplente;
	private TxtTituloEleitor txtNumeroTituloEleitorCandidato;
	private TxtTituloEleitor txtNumeroTituloEleitorViceSuplente;
	/**
	 * Its tab count, 2 or 3, is the only record of whether the running-mate tab is currently
	 * shown.
	 */
	private JTabbedPane abasQualificacao;
	/**
	 * Kept as a field so the same panel, and the values typed into it, can be added back after the
	 * tab has been removed.
	 */
	private JPanel abaVice;

}
