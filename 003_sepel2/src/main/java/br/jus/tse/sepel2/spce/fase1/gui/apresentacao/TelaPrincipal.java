/*
 * Builds and configures the application's main window: a menu bar, a left-hand side menu panel, a
 * title bar and a right-hand container in which the current work screen is swapped in and out. The
 * constructor runs initComponents first, to create the widgets and wire the generated listeners.
 * It then runs configuraTela, which binds menu items to action objects, opens the Qualificação
 * screen and sets menu visibility from PrestadorSession and ConfiguracoesPropertyReader. The frame
 * registers itself in PrestadorSession so it can be reached globally. Other classes call the
 * public methods to refresh the title bar and the enabled menus after the session's prestador
 * changes.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.UeHelper;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirTelaMarcosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirTelaSobreAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.atualizador.AtualizaVersao;
import br.jus.tse.sepel2.spce.fase1.gui.action.atualizador.AtualizarViaArquivoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.SairSistemaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados.AbrirTelaConferirDadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.TelaEnvioPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta.AbrirTelaGerarPrestacaoContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.importacao.AbrirTelaImportacaoFCCAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.modulo.AbrirTelaSelecionarModuloAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.AbrirTelaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.AbrirTelaPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.AbrirTelaQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.RollBackQualificacaoCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.AbrirTelaReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.AbrirTelaRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados.AbrirTelaVinculacaoAdvogadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta.TelaGerarPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

/**
 * Main window of the application; owns the menus and the screen container, and keeps its menu
 * state in step with the prestador held in PrestadorSession.
 */
public class TelaPrincipal extends JFrame {

	/** O serial version UID. */
	private static final long serialVersionUID = -428460914446914601L;
	
	private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
	
	/**
	 * Prefix written before the formatted CNPJ in both title bar texts.
	 */
	private final String TITULO_CNPJ = "CNPJ: ";

	/**
	 * Side menu panel; created in addMenuLateral with this frame as its owner and exposed through
	 * getPnlMenu.
	 */
	private PnlMenu pnlMenu;

	/**
	 * Single size of 1024x650 used by configuraTela as the initial, minimum and maximum size,
	 * overriding the 941x641 minimum set in initComponents.
	 */
	private final Dimension minimumDimension = new Dimension(1024, 650);

	/**
	 * Singleton configuration reader; its isCliente and isServidor flags decide in configuraTela
	 * whether the generate, send and export items are shown.
	 */
	private final ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();

	/**
	 * Label that replaces the Recibos Eleitorais menu and item texts when the prestador is a
	 * DIRETORIO_PARTIDARIO.
	 */
	final String eREleitoraisDoacao = "Emissão de Recibos Eleitorais/Doação";

	/**
	 * Root panel with a BorderLayout: pnlBarraTitulo at PAGE_START and jSplitPane1 in the CENTER.
	 */
	private JPanel conteiner;
	/**
	 * Left side of the split pane; holds pnlMenu.
	 */
	private JPanel conteinerMenu;
	/**
	 * Right side of the split pane; holds the current work screen, which is replaced through
	 * removeAll and add, and it fires a container listener on each add.
	 */
	private JPanel conteinerTela;
	/**
	 * Black title bar whose label shows the prestador summary built by the configuraTitulo
	 * methods; the label is hidden until one of them runs.
	 */
	private PnlBarraPreta pnlBarraTitulo;
	private JPopupMenu.Separator jSeparator1;
	private JPopupMenu.Separator jSeparator2;
	private JPopupMenu.Separator jSeparator4;
	private JSplitPane jSplitPane1;
	private JMenuBar menuBar;
	private JMenu menuAjuda;
	private JMenu menuCandidato;
	private JMenu menuDespesas;
	private JMenuItem menuItemAdmFinanceiro;
	private JMenuItem menuItemAtualizarDeArquivo;
	private JMenuItem menuItemComercBensRealEven;
	private JMenuItem menuItemConferirDados;
	private JMenuItem menuItemContaBancariaTerceiro;
	private JMenuItem menuItemContasBancarias;
	private JMenuItem menuItemDemonstrativos;
	private JMenuItem menuItemDespesas;
	private JMenuItem menuItemDespesasDoacoes;
	private JMenuItem menuItemDoacoes;
	private JMenuItem menuItemEnviarPrestacaoContas;
	private JMenuItem menuItemExportarPrestacaoConta;
	private JMenuItem menuItemFechar;
	private JMenuItem menuItemFundoCaixa;
	private JMenuItem menuItemGerarPrestacaoContas;
	private JMenuItem menuItemImportarDoacoesInternet;
	private JMenuItem menuItemImportarRecursosFCC;
	private JMenuItem menuItemImpressaoRecibos;
	private JMenuItem menuItemLayoutDoacoesInternet;
	private JMenuItem menuItemLayoutFCC;
	private JMenuItem menuItemManual;
	private JMenuItem menuItemMarcos;
	private JMenuItem menuItemQualificacao;
	private JMenuItem menuItemRendAppFinanc;
	private JMenuItem menuItemSairSistema;
	private JMenuItem menuItemSobre;
	private JMenuItem menuItemTransferenciaContas;
	private JMenuItem menuItemTrocarModulo;
	private JMenuItem menuItemVerificarAtualizacao;
	private JMenuItem menuItemVincularAdvPartes;
	private JMenu menuManutencao;
	private JMenuItem menuManutencaoCadastroPessoa;
	private JMenu menuOutrasOpcoes;
	private JMenu menuReceitas;
	private JMenu menuRecibosEleitorais;
	private JPopupMenu.Separator separadorImportarDoacoesInternet;
	private JPopupMenu.Separator separadorOutrasOpcoes;
	private JPopupMenu.Separator separadorPrestacaoConta;

	/** Creates new form TelaPrincipal */
	public TelaPrincipal() {
		// Must run before configuraTela, because every field that configuraTela touches is created
		// here; reversing the order would raise NullPointerException.
		initComponents();
		configuraTela();
	}

	/**
	 * Finishes the window setup after the widgets exist. The order matters: listeners and the side
	 * menu come first, then the first screen is opened, then menu visibility is decided, and later
	 * steps override earlier ones.
	 */
	private void configuraTela() {
		setSize(minimumDimension);
		// Keeps the frame above other windows while the setup steps run, including the screen
		// opened by abrirTelaQualificacao; released at the end of this method.
		setAlwaysOnTop(true);
		addActionListener();
		addMenuLateral();
		addImagemTopo();

		// Icone
		URL url = this.getClass().getResource("/imagens/icone_brasao_brasil.gif");
		Image image = new ImageIcon(url).getImage();
		setIconImage(image);

		setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);

		// Opens the Qualificação screen at startup by invoking its action directly with a null
		// event.
		abrirTelaQualificacao();

		// Hides the title label until configuraTituloCandidato, configuraTituloDirecaoPartidaria
		// or configuraTituloComiteFinanceiro fill it in.
		enabledInfoPrestador(false);

		mudaNomeAplicacao();

		// Shows or hides the main business menus as a group according to the PrestadorSession.SPCE
		// constant.
		todosMenus(PrestadorSession.SPCE);

		setMinimumSize(minimumDimension);
		// Minimum and maximum are both set to 1024x650, after the extended state was set to
		// MAXIMIZED_BOTH above.
		setMaximumSize(minimumDimension);

		// Publishes this frame in the session; from here on, code that goes through
		// PrestadorSession can reach the main window.
		PrestadorSession.setTelaPrincipal(this);

		// Hidden here, but enableMenuGerarEnviarPrestacao below may make it visible again, because
		// it sets this item along with the others.
		menuItemEnviarPrestacaoContas.setVisible(false);

		CentralizarTela.execute(this);

		// Requires PrestadorSession.getTipoPrestador() to be non-null before the frame is built; a
		// COMITE_FINANCEIRO prestador never sees the Gerar item.
		menuItemGerarPrestacaoContas
				.setVisible(!PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO));

		// Enables the prestador menus only if the session prestador already has an address.
		enabledDropDownMenu();

		/** O usuário não pode gerar arquivo */
		if (h2ServerPropertyReader.isCliente()) {
			enableMenuGerarEnviarPrestacao(false);
		} else {
			// Only reached when isCliente() is false, so the conjunction is false, its negation is
			// true, and the items are shown (including Enviar, which was hidden above).
			enableMenuGerarEnviarPrestacao(!(h2ServerPropertyReader.isCliente() && h2ServerPropertyReader.isServidor()));
		}

		// As opções de atualização ficam sempre visíveis.
		menuItemAtualizarDeArquivo.setVisible(true);
		menuItemVerificarAtualizacao.setVisible(true);

		/** Caso seja Comite */
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
			enableMenuGerarEnviarPrestacao(false);
			menuItemExportarPrestacaoConta.setVisible(true);
		}

		// A diretório partidário uses the "Recibos Eleitorais/Doação" wording on both the menu and
		// its single item, including tooltips.
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {
			menuRecibosEleitorais.setText(eREleitoraisDoacao);
			menuRecibosEleitorais.setToolTipText(eREleitoraisDoacao);
			menuItemImpressaoRecibos.setText(eREleitoraisDoacao);
			menuItemImpressaoRecibos.setToolTipText(eREleitoraisDoacao);
		}

		/** Verifica se permite emitir recibos eleitorais */
		habilitaEmitirRecibosEleitorais();
		// The title bar's search button is never used on the main window.
		pnlBarraTitulo.getBtnPesquisar().setVisible(false);

		setAlwaysOnTop(false);
	}

	/**
	 * Exibe o menu de Recibos Eleitorais somente se o prestador atual puder emiti-los.
	 * 
	 */
	public void habilitaEmitirRecibosEleitorais() {
		boolean emiteRecibo = EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(PrestadorSession.getPrestadorContaAtual());
		menuRecibosEleitorais.setVisible(emiteRecibo);
	}

	/**
	 * Enables or disables the menus that edit prestador data, depending on whether the active
	 * prestador has an address. Only the first non-null prestador is checked, in the order
	 * candidato, comitê financeiro, diretório partidário. For example, a candidato without an
	 * address disables the menus even if a comitê in the session has one. When all three are null,
	 * everything is disabled.
	 */
	public void enabledDropDownMenu() {
		boolean enabled = false;

		if (PrestadorSession.getCandidato() != null) {
			if (PrestadorSession.getCandidato().getEndereco() != null) {
				enabled = true;
			}
		} else if (PrestadorSession.getComiteFinanceiro() != null) {
			if (PrestadorSession.getComiteFinanceiro().getEndereco() != null) {
				enabled = true;
			}
		} else {
			if (PrestadorSession.getDiretorioPartidario() != null) {
				if (PrestadorSession.getDiretorioPartidario().getEndereco() != null) {
					enabled = true;
				}
			}
		}

		menuItemAdmFinanceiro.setEnabled(enabled);
		menuItemVincularAdvPartes.setEnabled(enabled);
		menuItemContasBancarias.setEnabled(enabled);
		menuRecibosEleitorais.setEnabled(enabled);
		menuReceitas.setEnabled(enabled);
		menuDespesas.setEnabled(enabled);
		menuOutrasOpcoes.setEnabled(enabled);
		menuManutencao.setEnabled(enabled);
	}

	/**
	 * Called on every component added to conteinerTela. Index 0 is the first child, which after
	 * the removeAll-then-add pattern used for screen swaps is the new screen. Any screen other
	 * than TelaQualificacaoCandidato therefore triggers RollBackQualificacaoCandidatoAction. An
	 * empty container does nothing.
	 */
	private void rollbackQualificacaoCandidato() {
		if (conteinerTela.getComponentCount() > 0) {
			Component component = conteinerTela.getComponent(0);

			if (!(component instanceof TelaQualificacaoCandidato)) {
				RollBackQualificacaoCandidatoAction.execute();
			}
		}
	}

	/**
	 * Toggles the generate/send/export/import items together with their separators, so the menus
	 * never show a separator next to hidden items.
	 */
	private void enableMenuGerarEnviarPrestacao(boolean flag) {
		menuItemGerarPrestacaoContas.setVisible(flag);
		menuItemEnviarPrestacaoContas.setVisible(flag);
		separadorOutrasOpcoes.setVisible(flag);
		menuItemExportarPrestacaoConta.setVisible(flag);
		separadorPrestacaoConta.setVisible(flag);
		separadorImportarDoacoesInternet.setVisible(flag);
		menuItemImportarDoacoesInternet.setVisible(flag);
	}

	/**
	 * Controls visibility of the main business menus and items as a block; it does not touch the
	 * Ajuda menu or the Fechar, Trocar Módulo and Sair items.
	 */
	private void todosMenus(boolean flag) {
		menuRecibosEleitorais.setVisible(flag);
		menuReceitas.setVisible(flag);
		menuDespesas.setVisible(flag);
		menuOutrasOpcoes.setVisible(flag);
		menuItemAdmFinanceiro.setVisible(flag);
		menuItemVincularAdvPartes.setVisible(flag);
		menuItemQualificacao.setVisible(flag);
		menuItemContasBancarias.setVisible(flag);
		menuManutencao.setVisible(flag);
	}

	private void mudaNomeAplicacao() {
		if (!PrestadorSession.SPCE) {
			setTitle(PrestadorSession.NOME_SISTEMA_SRE + " - " + "Versão: 1.01");
		} else {
			setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		}
	}

	/**
	 * Shows or hides only the title label; the text stays whatever was last set.
	 */
	private void enabledInfoPrestador(boolean b) {
		pnlBarraTitulo.getLblTitulo().setVisible(b);
	}

	private void addImagemTopo() {
	}

	/**
	 * Builds the title bar text for a candidato as "name - number - party acronym - cargo - [CNPJ:
	 * masked -] Ue code - Nº Processo PJE: n - Ue". It requires the session candidato, its
	 * partido, its Ue and the current prestador to be non-null.
	 */
	public void configuraTituloCandidato() {
		enabledInfoPrestador(true);

		StringBuilder titulo = new StringBuilder();

		String nomeCandidato = PrestadorSession.getCandidato().getNome();

		// Long names are cut so the bar stays readable; for example, a 50-character name becomes
		// its first 40 characters plus " ...", which is 44 characters.
		if (StringUtils.isNotEmpty(nomeCandidato) && nomeCandidato.length() > 40) {
			nomeCandidato = org.apache.commons.lang.StringUtils.left(nomeCandidato, 40) + " ...";
		}

		titulo.append(nomeCandidato);
		titulo.append(" - ").append(PrestadorSession.getCandidato().getNumeroCandidato());
		titulo.append(" - ").append(PrestadorSession.getCandidato().getPartido().getSigla());
		titulo.append(" - ").append(PrestadorSession.getCandidato().getCargo());
		titulo.append(" - ");

		// The CNPJ segment is added only when the number is non-empty; because a " - " separator
		// was already added, it starts with an extra space.
		if (StringUtils.isNotEmpty(PrestadorSession.getCandidato().getNumeroCnpj())) {
			titulo.append(" ").append(TITULO_CNPJ).append(PrestadorSession.getCandidato().getNumeroCnpjComMascara());
			titulo.append(" - ");
		}

		Ue ue = PrestadorSession.getCandidato().getUe();

		// The code shown is that of the Ue returned by UeHelper.tratarUeSuperiorOrBR, while the
		// last segment uses the candidato's own Ue through toString.
		titulo.append(UeHelper.tratarUeSuperiorOrBR(ue).getCodigo());
		titulo.append(" - Nº Processo PJE: ");
		titulo.append(PrestadorSession.getPrestadorContaAtual().getNumeroProcessoPJE());
		titulo.append(" - ").append(ue.toString());

		pnlBarraTitulo.getLblTitulo().setText(titulo.toString());
	}

	/**
	 * Builds the title for a diretório partidário as "name - party number/acronym - Ue code -
	 * CNPJ: value - Nº Processo PJE: n - Ue". Unlike the candidato title, the CNPJ segment is
	 * always present and falls back through getCnpj.
	 */
	public void configuraTituloDirecaoPartidaria() {
		enabledInfoPrestador(true);

		StringBuilder titulo = new StringBuilder();
		titulo.append(PrestadorSession.getDiretorioPartidario().getNome());
		titulo.append(" - ").append(PrestadorSession.getDiretorioPartidario().getPartido().getNumeroSigla());

		Ue ue = PrestadorSession.getDiretorioPartidario().getUe();
		titulo.append(" - ").append(UeHelper.tratarUeSuperiorOrBR(ue).getCodigo());

		titulo.append(" - ").append(TITULO_CNPJ).append(getCnpj());
		titulo.append(" - Nº Processo PJE: ");
		titulo.append(PrestadorSession.getPrestadorContaAtual().getNumeroProcessoPJE());
		titulo.append(" - ").append(ue.toString());

		pnlBarraTitulo.getLblTitulo().setText(titulo.toString());

	}

	/**
	 * For a comitê financeiro only the label is made visible; its text is left as it was.
	 */
	public void configuraTituloComiteFinanceiro() {
		enabledInfoPrestador(true);
	}

	/**
	 * Pega o cnpj do Prestador, ou Ñ Informado caso o valor seja nulo
	 *
	 * @return o cnpj
	 */
	private String getCnpj() {
		// Only a null CNPJ yields the "Não informado" text; any other value goes through the CNPJ
		// mask.
		return (PrestadorSession.getPrestadorContaAtual().getNumeroCnpj() == null) ? "Não informado"
				: StringUtils.aplicarMascaraCNPJ(PrestadorSession.getPrestadorContaAtual().getNumeroCnpj());
	}

	/**
	 * Reuses the same action type bound to the Qualificação menu item; the null event is passed
	 * as-is to actionPerformed.
	 */
	private void abrirTelaQualificacao() {
		AbrirTelaQualificacaoAction abrirTelaQualificacaoAction = new AbrirTelaQualificacaoAction(this);
		abrirTelaQualificacaoAction.actionPerformed(null);
	}

	/**
	 * The side menu is built after initComponents so that conteinerMenu already exists with its
	 * BorderLayout.
	 */
	private void addMenuLateral() {
		pnlMenu = new PnlMenu(this);
		pnlMenu.setVisible(true);
		conteinerMenu.add(pnlMenu, BorderLayout.CENTER);
	}

	/**
	 * Adiciona os Actions Listeners do Menu
	 */
	private void addActionListener() {

		/** Qualificação Candidato */
		menuItemQualificacao.addActionListener(new AbrirTelaQualificacaoAction(this));

		/** Fechar */
		menuItemFechar.addActionListener(new FecharAction(this));

		/** Sair do Sistema */
		menuItemSairSistema.addActionListener(new SairSistemaAction());

		/** Representantes */
		menuItemAdmFinanceiro.addActionListener(new AbrirTelaRepresentanteAction(this));

		/** Vincular os advogados as partes */
		menuItemVincularAdvPartes.addActionListener(new AbrirTelaVinculacaoAdvogadosAction(this));

		/** Conta Bancária */
		menuItemContasBancarias.addActionListener(new AbrirTelaContasBancariasAction(this));

		/** Sobre do sistema */
		menuItemSobre.addActionListener(new AbrirTelaSobreAction(this));

		/** Marcos Importantes */
		menuItemMarcos.addActionListener(new AbrirTelaMarcosAction(this));

		/** Despesas */
		menuItemDespesas.addActionListener(new AbrirTelaDespesaAction(this, TipoDRDEstimavelEnum.DESPESA));

		/** Despesas Doações */
		menuItemDespesasDoacoes.addActionListener(new AbrirTelaDespesaAction(this, TipoDRDEstimavelEnum.DESPESA_DOACOES));

		/** Rendimentos de Aplicações Financeiras */
		menuItemRendAppFinanc.addActionListener(new AbrirTelaAplicacaoFinanceiraAction(this));

		/** Doações Recebidas */
		menuItemDoacoes.addActionListener(new AbrirTelaDoacoesAction(this));

		/** Emissão de Recibos Eleitorais ou de Doação */
		menuItemImpressaoRecibos.addActionListener(new AbrirTelaReciboEleitoralAction(this));

		/** Cadastro Pessoa Avulsa */
		menuManutencaoCadastroPessoa.addActionListener(new AbrirTelaPessoaGeralAction(this));

		/** Troca de Módulo */
		menuItemTrocarModulo.addActionListener(new AbrirTelaSelecionarModuloAction(this));

		/** Comercialização de bens ou Realização de eventos */
		menuItemComercBensRealEven.addActionListener(new AbrirTelaComercializacaoAction(this));

		/** Conferir Dados */
		menuItemConferirDados.addActionListener(new AbrirTelaConferirDadosAction(this, null));

		/** Transferência entre contas */
		menuItemTransferenciaContas.addActionListener(new AbrirTelaMovimentacaoAction(this, TipoMovimentacaoEnum.TRANSFERENCIA_CONTAS));

		/** Fundo de caixa */
		menuItemFundoCaixa.addActionListener(new AbrirTelaMovimentacaoAction(this, TipoMovimentacaoEnum.FUNDO_CAIXA));

		/** Gerar Prestação de Contas */
		menuItemGerarPrestacaoContas.addActionListener(new AbrirTelaGerarPrestacaoContaAction(this));

		/* Demonstrativos */
		menuItemDemonstrativos.addActionListener(new AbrirTelaDemostrativosAction(this));

		/** AbrirAjudaAction */
		menuItemManual.addActionListener(new AbrirAjudaAction());
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	// //GEN-BEGIN:initComponents
	private void initComponents() {

		conteiner = new javax.swing.JPanel();
		jSplitPane1 = new javax.swing.JSplitPane();
		conteinerMenu = new javax.swing.JPanel();
		conteinerTela = new javax.swing.JPanel();
		pnlBarraTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
		menuBar = new javax.swing.JMenuBar();
		menuCandidato = new javax.swing.JMenu();
		menuItemQualificacao = new javax.swing.JMenuItem();
		menuItemAdmFinanceiro = new javax.swing.JMenuItem();
		menuItemVincularAdvPartes = new javax.swing.JMenuItem();
		menuItemContasBancarias = new javax.swing.JMenuItem();
		jSeparator1 = new javax.swing.JPopupMenu.Separator();
		menuItemFechar = new javax.swing.JMenuItem();
		menuItemTrocarModulo = new javax.swing.JMenuItem();
		jSeparator2 = new javax.swing.JPopupMenu.Separator();
		menuItemSairSistema = new javax.swing.JMenuItem();
		menuRecibosEleitorais = new javax.swing.JMenu();
		menuItemImpressaoRecibos = new javax.swing.JMenuItem();
		menuReceitas = new javax.swing.JMenu();
		menuItemDoacoes = new javax.swing.JMenuItem();
		menuItemComercBensRealEven = new javax.swing.JMenuItem();
		menuItemRendAppFinanc = new javax.swing.JMenuItem();
		menuDespesas = new javax.swing.JMenu();
		menuItemDespesas = new javax.swing.JMenuItem();
		menuItemDespesasDoacoes = new javax.swing.JMenuItem();
		menuOutrasOpcoes = new javax.swing.JMenu();
		menuItemFundoCaixa = new javax.swing.JMenuItem();
		menuItemTransferenciaContas = new javax.swing.JMenuItem();
		menuItemConferirDados = new javax.swing.JMenuItem();
		separadorOutrasOpcoes = new javax.swing.JPopupMenu.Separator();
		menuItemGerarPrestacaoContas = new javax.swing.JMenuItem();
		menuItemEnviarPrestacaoContas = new javax.swing.JMenuItem();
		menuItemDemonstrativos = new javax.swing.JMenuItem();
		menuManutencao = new javax.swing.JMenu();
		menuManutencaoCadastroPessoa = new javax.swing.JMenuItem();
		menuItemContaBancariaTerceiro = new javax.swing.JMenuItem();
		separadorImportarDoacoesInternet = new javax.swing.JPopupMenu.Separator();
		menuItemImportarDoacoesInternet = new javax.swing.JMenuItem();
		menuItemImportarRecursosFCC = new javax.swing.JMenuItem();
		separadorPrestacaoConta = new javax.swing.JPopupMenu.Separator();
		menuItemExportarPrestacaoConta = new javax.swing.JMenuItem();
		menuAjuda = new javax.swing.JMenu();
		menuItemManual = new javax.swing.JMenuItem();
		menuItemSobre = new javax.swing.JMenuItem();
		menuItemMarcos = new javax.swing.JMenuItem();
		menuItemLayoutDoacoesInternet = new javax.swing.JMenuItem();
		menuItemLayoutFCC = new javax.swing.JMenuItem();
		jSeparator4 = new javax.swing.JPopupMenu.Separator();
		menuItemAtualizarDeArquivo = new javax.swing.JMenuItem();
		menuItemVerificarAtualizacao = new javax.swing.JMenuItem();

		// The window's close button does nothing by itself; closing is routed through
		// formWindowClosing, which runs the same exit action as the Sair do Sistema item.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setMinimumSize(new java.awt.Dimension(941, 641));
		setPreferredSize(new java.awt.Dimension(941, 600));
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		conteiner.setBackground(new java.awt.Color(255, 255, 255));
		conteiner.setAlignmentX(0.1F);
		conteiner.setAlignmentY(0.1F);
		conteiner.setLayout(new java.awt.BorderLayout());

		jSplitPane1.setDividerSize(3);

		// The left pane starts at 250 pixels wide and cannot be dragged narrower than that.
		conteinerMenu.setMinimumSize(new java.awt.Dimension(250, 100));
		conteinerMenu.setPreferredSize(new java.awt.Dimension(250, 100));
		conteinerMenu.setLayout(new java.awt.BorderLayout());
		jSplitPane1.setLeftComponent(conteinerMenu);

		conteinerTela.setBackground(java.awt.Color.white);
		// This listener is what ties screen swaps to rollbackQualificacaoCandidato: every add to
		// conteinerTela fires it.
		conteinerTela.addContainerListener(new java.awt.event.ContainerAdapter() {
			public void componentAdded(java.awt.event.ContainerEvent evt) {
				conteinerTelaComponentAdded(evt);
			}
		});
		conteinerTela.addAncestorListener(new javax.swing.event.AncestorListener() {
			public void ancestorMoved(javax.swing.event.AncestorEvent evt) {}
			public void ancestorAdded(javax.swing.event.AncestorEvent evt) {}
			public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
				conteinerTelaAncestorRemoved(evt);
			}
		});
		conteinerTela.setLayout(new java.awt.BorderLayout());
		jSplitPane1.setRightComponent(conteinerTela);

		conteiner.add(jSplitPane1, java.awt.BorderLayout.CENTER);
		conteiner.add(pnlBarraTitulo, java.awt.BorderLayout.PAGE_START);

		getContentPane().add(conteiner, java.awt.BorderLayout.CENTER);

		menuCandidato.setText("Prestador de Contas");

		menuItemQualificacao.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemQualificacao.setText("Qualificação");
		menuCandidato.add(menuItemQualificacao);

		menuItemAdmFinanceiro.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemAdmFinanceiro.setText("Representantes");
		menuCandidato.add(menuItemAdmFinanceiro);

		menuItemVincularAdvPartes.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemVincularAdvPartes.setText("Vinculação de Advogados as Partes");
		menuCandidato.add(menuItemVincularAdvPartes);

		menuItemContasBancarias.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemContasBancarias.setText("Contas Bancárias de Campanha");
		menuCandidato.add(menuItemContasBancarias);
		menuCandidato.add(jSeparator1);

		menuItemFechar.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemFechar.setText("Fechar");
		menuCandidato.add(menuItemFechar);

		menuItemTrocarModulo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T,
				java.awt.event.InputEvent.ALT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemTrocarModulo.setText("Trocar Módulo");
		menuCandidato.add(menuItemTrocarModulo);
		menuCandidato.add(jSeparator2);

		menuItemSairSistema.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemSairSistema.setText("Sair do Sistema");
		menuCandidato.add(menuItemSairSistema);

		menuBar.add(menuCandidato);

		menuRecibosEleitorais.setText("Recibos Eleitorais");

		menuItemImpressaoRecibos.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemImpressaoRecibos.setText("Emissão de Recibos Eleitorais");
		menuRecibosEleitorais.add(menuItemImpressaoRecibos);

		menuBar.add(menuRecibosEleitorais);

		menuReceitas.setText("Receitas");

		menuItemDoacoes.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemDoacoes.setText("Doações Recebidas");
		menuReceitas.add(menuItemDoacoes);

		menuItemComercBensRealEven.setText("Comercialização de Bens ou Realização de Eventos");
		menuReceitas.add(menuItemComercBensRealEven);

		menuItemRendAppFinanc.setText("Rendimentos de Aplicações Financeiras");
		menuReceitas.add(menuItemRendAppFinanc);

		menuBar.add(menuReceitas);

		menuDespesas.setText("Despesas");

		menuItemDespesas.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_D, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemDespesas.setText("Despesas");
		menuDespesas.add(menuItemDespesas);

		menuItemDespesasDoacoes.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_3, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemDespesasDoacoes.setText("Doações a Terceiros");
		menuDespesas.add(menuItemDespesasDoacoes);

		menuBar.add(menuDespesas);

		menuOutrasOpcoes.setText("Outras Opções");

		menuItemFundoCaixa.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_U, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemFundoCaixa.setText("Fundo de Caixa");
		menuOutrasOpcoes.add(menuItemFundoCaixa);

		menuItemTransferenciaContas.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemTransferenciaContas.setText("Transferência entre Contas");
		menuItemTransferenciaContas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemTransferenciaContasActionPerformed(evt);
			}
		});
		menuOutrasOpcoes.add(menuItemTransferenciaContas);

		menuItemConferirDados.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemConferirDados.setText("Conferir Dados");
		menuOutrasOpcoes.add(menuItemConferirDados);
		menuOutrasOpcoes.add(separadorOutrasOpcoes);

		menuItemGerarPrestacaoContas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G,
				java.awt.event.InputEvent.SHIFT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemGerarPrestacaoContas.setText("Gerar Prestação de Contas");
		menuOutrasOpcoes.add(menuItemGerarPrestacaoContas);

		menuItemEnviarPrestacaoContas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E,
				java.awt.event.InputEvent.SHIFT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemEnviarPrestacaoContas.setText("Enviar Prestação de Contas");
		menuItemEnviarPrestacaoContas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemEnviarPrestacaoContasActionPerformed(evt);
			}
		});
		menuOutrasOpcoes.add(menuItemEnviarPrestacaoContas);

		menuItemDemonstrativos.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemDemonstrativos.setText("Relatórios");
		menuOutrasOpcoes.add(menuItemDemonstrativos);

		menuBar.add(menuOutrasOpcoes);

		menuManutencao.setText("Manutenção");

		menuManutencaoCadastroPessoa.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P,
				java.awt.event.InputEvent.SHIFT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuManutencaoCadastroPessoa.setText("Cadastro de Pessoas");
		menuManutencao.add(menuManutencaoCadastroPessoa);

		menuItemContaBancariaTerceiro.setText("Conta Bancária de Terceiros");
		menuItemContaBancariaTerceiro.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemContaBancariaTerceiroActionPerformed(evt);
			}
		});
		menuManutencao.add(menuItemContaBancariaTerceiro);
		menuManutencao.add(separadorImportarDoacoesInternet);

		menuItemImportarDoacoesInternet.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I,
				java.awt.event.InputEvent.ALT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemImportarDoacoesInternet.setText("Importar Doações Pela Internet");
		menuItemImportarDoacoesInternet.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemImportarDoacoesInternetActionPerformed(evt);
			}
		});
		menuManutencao.add(menuItemImportarDoacoesInternet);

		menuItemImportarRecursosFCC.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F,
				java.awt.event.InputEvent.ALT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemImportarRecursosFCC.setText("Importar Recursos de Financiamento Coletivo de Campanha");
		menuItemImportarRecursosFCC.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemImportarRecursosFCCActionPerformed(evt);
			}
		});
		menuManutencao.add(menuItemImportarRecursosFCC);
		menuManutencao.add(separadorPrestacaoConta);

		menuItemExportarPrestacaoConta.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X,
				java.awt.event.InputEvent.SHIFT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK));
		menuItemExportarPrestacaoConta.setText("Exportar Prestação de Contas");
		menuItemExportarPrestacaoConta.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemExportarPrestacaoContaActionPerformed(evt);
			}
		});
		menuManutencao.add(menuItemExportarPrestacaoConta);

		menuBar.add(menuManutencao);

		menuAjuda.setText("Ajuda");

		menuItemManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
		menuItemManual.setText("Manual do Sistema");
		menuAjuda.add(menuItemManual);

		menuItemSobre.setAccelerator(
				javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, java.awt.event.InputEvent.ALT_DOWN_MASK));
		menuItemSobre.setText("Sobre o Sistema");
		menuAjuda.add(menuItemSobre);

		menuItemMarcos.setText("Informações sobre a Eleição");
		menuAjuda.add(menuItemMarcos);

		menuItemLayoutDoacoesInternet.setText("Layout Doações Pela Internet");
		menuItemLayoutDoacoesInternet.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemLayoutDoacoesInternetActionPerformed(evt);
			}
		});
		menuAjuda.add(menuItemLayoutDoacoesInternet);

		menuItemLayoutFCC.setText("Layout Financiamento Coletivo");
		menuItemLayoutFCC.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemLayoutFCCActionPerformed(evt);
			}
		});
		menuAjuda.add(menuItemLayoutFCC);
		menuAjuda.add(jSeparator4);

		menuItemAtualizarDeArquivo.setText("Atualizar Versão via Arquivo");
		menuItemAtualizarDeArquivo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemAtualizarDeArquivoActionPerformed(evt);
			}
		});
		menuAjuda.add(menuItemAtualizarDeArquivo);

		menuItemVerificarAtualizacao.setText("Verificar Atualizações");
		menuItemVerificarAtualizacao.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemVerificarAtualizacaoActionPerformed(evt);
			}
		});
		menuAjuda.add(menuItemVerificarAtualizacao);

		menuBar.add(menuAjuda);

		setJMenuBar(menuBar);

		// pack sizes the frame from the preferred sizes; configuraTela later replaces that size
		// with 1024x650.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Closing the window goes through SairSistemaAction with a null event, like the Sair do
	 * Sistema menu item.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
		new SairSistemaAction().actionPerformed(null);
	}//GEN-LAST:event_formWindowClosing

	/**
	 * Opens the sending screen owned by this frame; the item is reachable only when
	 * enableMenuGerarEnviarPrestacao has made it visible.
	 */
	private void menuItemEnviarPrestacaoContasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemEnviarPrestacaoContasActionPerformed
		TelaEnvioPrestacaoConta telaEnvioPrestacaoConta = new TelaEnvioPrestacaoConta(this, true, false);

		telaEnvioPrestacaoConta.setVisible(true);
	}//GEN-LAST:event_menuItemEnviarPrestacaoContasActionPerformed

	private void menuItemImportarDoacoesInternetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemImportarDoacoesInternetActionPerformed
		// The import dialog runs through its own run method, with this frame passed as owner.
		new AbrirDialogoImportacaoDoacaoInternet(this).run();
	}//GEN-LAST:event_menuItemImportarDoacoesInternetActionPerformed

	private void menuItemLayoutDoacoesInternetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemLayoutDoacoesInternetActionPerformed
		try {
			// The relative path is resolved against the process working directory, so the PDF must
			// sit in a docs folder there.
			File pdf = new File("docs/LeiauteDOCINT_v3.0.0.pdf");
			// Only IOException is caught here; Desktop.open signals a missing file with
			// IllegalArgumentException and an unsupported platform with
			// UnsupportedOperationException, and those propagate instead.
			Desktop.getDesktop().open(pdf);
		} catch (IOException ex) {
			// Erro no Desktop
			JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
		}
	}//GEN-LAST:event_menuItemLayoutDoacoesInternetActionPerformed

	/**
	 * Exports a backup copy only after the user confirms a warning about copying the
	 * 'comprovantes' folder, since that folder holds the scanned documents referenced by the
	 * entries.
	 */
	private void menuItemExportarPrestacaoContaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemExportarPrestacaoContaActionPerformed
		StringBuilder mensagem = new StringBuilder();

		mensagem.append(
				"Para exportar a prestação de contas faz-se necessário fechá-la.\n\n Ao realizar este procedimento, atentar-se para copiar o diretório de pastas\n que contem os documentos digitalizados, pois ao não fazê-lo, perde-se toda a\n referência entre os lançamentos e os documentos inseridos.\n\nA pasta contendo os documentos digitalizados encontra-se no diretório\nde instalação do sistema, na pasta 'comprovantes' e deve ser copiada para\no destino respeitando-se a mesma estrutura de diretórios.\n\nConfirma?");

		int resposta = JOptionPane.showConfirmDialog(null, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION);

		// Zero is JOptionPane.YES_OPTION; No or closing the dialog leaves everything unchanged.
		if (resposta == 0) {

			// The main window is disposed before the generation screen opens, so the open
			// prestação is closed for the export, and the new screen still receives this frame as
			// its owner.
			dispose();
			TelaGerarPrestacaoConta telaGerarPrestacaoConta = new TelaGerarPrestacaoConta(this, false,
					TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA);

			telaGerarPrestacaoConta.setVisible(true);
		}
	}//GEN-LAST:event_menuItemExportarPrestacaoContaActionPerformed

	private void conteinerTelaAncestorRemoved(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_conteinerTelaAncestorRemoved

	}//GEN-LAST:event_conteinerTelaAncestorRemoved

	private void conteinerTelaComponentAdded(java.awt.event.ContainerEvent evt) {//GEN-FIRST:event_conteinerTelaComponentAdded
		rollbackQualificacaoCandidato();
	}//GEN-LAST:event_conteinerTelaComponentAdded

	/**
	 * Places a bank-account screen of type NORMAL in the work area. The removeAll-then-add order
	 * makes the new screen index 0, so the container listener runs the qualificação rollback for
	 * it. updateUI refreshes the area before focus moves to the bank combo box.
	 */
	private void menuItemContaBancariaTerceiroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemContaBancariaTerceiroActionPerformed
		TelaContasBancarias telaContasBancarias = new TelaContasBancarias(this, TipoContaBancariaEnum.NORMAL);
		telaContasBancarias.setVisible(true);
		// Each getConteinerTela call also closes any open alienação de bens screen, so this
		// sequence triggers that call three times.
		getConteinerTela().removeAll();
		getConteinerTela().add(telaContasBancarias, BorderLayout.CENTER);
		getConteinerTela().updateUI();
		telaContasBancarias.getCbxBanco().grabFocus();
	}//GEN-LAST:event_menuItemContaBancariaTerceiroActionPerformed

	/**
	 * After AtualizaVersao.executar runs, the session flag tells whether an update screen was
	 * shown; if not, the user is told that no update is available.
	 */
	private void menuItemVerificarAtualizacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemVerificarAtualizacaoActionPerformed
		AtualizaVersao.executar();
		if (!PrestadorSession.isChamouTelaAtualizacao()) {
			JOptionPane.showMessageDialog(null, "Não existe atualizações disponíveis para o SPCE-Cadastro.");
		}
	}//GEN-LAST:event_menuItemVerificarAtualizacaoActionPerformed

	private void menuItemTransferenciaContasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemTransferenciaContasActionPerformed
	}//GEN-LAST:event_menuItemTransferenciaContasActionPerformed

	/**
	 * Delegates to the file-based update action, passing the menu event through.
	 */
	private void menuItemAtualizarDeArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemAtualizarDeArquivoActionPerformed
		new AtualizarViaArquivoAction(this).actionPerformed(evt);
	}//GEN-LAST:event_menuItemAtualizarDeArquivoActionPerformed

	/**
	 * Delegates to the FCC import action, passing the menu event through.
	 */
	private void menuItemImportarRecursosFCCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemImportarRecursosFCCActionPerformed
		new AbrirTelaImportacaoFCCAction(this).actionPerformed(evt);
	}//GEN-LAST:event_menuItemImportarRecursosFCCActionPerformed

	/**
	 * Same pattern as the donations layout: a relative docs path opened with the desktop's default
	 * viewer, and only IOException shown to the user.
	 */
	private void menuItemLayoutFCCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemLayoutFCCActionPerformed
		try {
			File pdf = new File("docs/Layout-Financiamento-Coletivo.pdf");
			Desktop.getDesktop().open(pdf);
		} catch (IOException ex) {
			// Erro no Desktop
			JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
		}
	}//GEN-LAST:event_menuItemLayoutFCCActionPerformed

	public javax.swing.JMenuItem getMenuItemQualificacao() {
		return menuItemQualificacao;
	}

	/**
	 * Not a plain getter: it first closes any open alienação de bens screen through a static call,
	 * so callers that swap screens through this method never leave that screen open behind the new
	 * one.
	 */
	public JPanel getConteinerTela() {
		TelaAlienacaoBens.fecharTelaAlienacaoBens();
		return conteinerTela;
	}

	/**
	 * Lets other screens reach the side menu created in addMenuLateral; it is null before
	 * configuraTela runs.
	 */
	public PnlMenu getPnlMenu() {
		return pnlMenu;
	}

	/**
	 * Gives outside code direct access to the menu whose text and visibility configuraTela and
	 * habilitaEmitirRecibosEleitorais manage.
	 */
	public javax.swing.JMenu getMenuRecibosEleitorais() {
		return menuRecibosEleitorais;
	}
}
