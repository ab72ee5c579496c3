/*
 * Builds and drives the main window of the accounts application. It lays out a banner showing the
 * current account holder, a scrollable side menu panel on the left, a content panel on the right
 * and a menu bar whose items open screens through action objects. The constructor runs
 * initComponents and then configuraTela, which reads PrestadorSession and an
 * H2ServerPropertyReader to decide which menus are shown or enabled, opens the qualification
 * screen and registers the frame with PrestadorSession. Each action receives this frame, and
 * getConteinerTela exposes the right-hand panel after closing the goods-sale screen. Any component
 * added to that panel starts a qualification rollback unless the panel's first component is the
 * qualification screen. The public configuraTitulo methods fill the banner from the session's
 * candidate, party directorate or committee.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.painel.ImagePanel;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.ajuda.AbrirAjudaAction;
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
import br.jus.tse.sepel2.spce.fase1.gui.action.modulo.AbrirTelaSelecionarModuloAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.AbrirTelaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.AbrirTelaPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.AbrirTelaQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.RollBackQualificacaoCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.AbrirTelaReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.AbrirTelaRepresentanteAction;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu.Separator;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Main frame of the application. The session reads it back through
 * PrestadorSession.setTelaPrincipal, and the action objects receive it to reach its content panel
 * and menus.
 */
public class TelaPrincipal extends JFrame {

    /**
     * Label prefixes that the configuraTitulo methods put before session values in the banner.
     * They are instance constants, so each frame holds its own copy.
     */
    private final String TITULO_NOME_CANDIDATO = "Candidato: ";
    private final String TITULO_NUMERO_CANDIDATO = "Nº: ";
    private final String TITULO_PARTIDO = "Partido: ";
    private final String TITULO_CANDIDATURA = "Candidatura: ";
    private final String TITULO_DIRECAO_PARTIDARIA = "Direção Partidária: ";
    private final String TITULO_COMITE_FINANCEIRO = "Comitê Financeiro: ";
    private final String TITULO_CNPJ = "CNPJ: ";
    private final String TITULO_MUNICIPIO = "Unidade Eleitoral: ";

    /**
     * Side menu panel, created in addMenuLateral with this frame as its argument. It stays null
     * until configuraTela has run.
     */
    private PnlMenu pnlMenu;
    /**
     * Serves as the initial size, the minimum size and the maximum size in configuraTela. It
     * replaces the 941x641 minimum that initComponents sets.
     */
    private final Dimension minimumDimension = new Dimension(1024, 758);
    /**
     * Created with the frame and read only in configuraTela. Its isCliente and isServidor answers
     * decide whether the generate, send and export items are shown.
     */
    private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

    /**
     * The order matters: initComponents creates every widget field, and configuraTela dereferences
     * them. Swapping the two calls would fail on null fields.
     */
    public TelaPrincipal() {
        initComponents();
        configuraTela();
    }

    /**
     * Puts the frame into its starting state from the session. Several steps overwrite the
     * visibility that earlier steps set on the same items, so the order of the statements below
     * decides the final menu state.
     */
    private void configuraTela() {
        // Sets the initial size before maximising. pack() in initComponents had sized the frame to
        // its preferred layout.
        this.setSize(this.minimumDimension);
        // Keeps the frame on top while setup opens the first screen and centres the window. The
        // last line of this method turns this off again.
        this.setAlwaysOnTop(true);

        // Wires the menu items to their actions before anything else. The side menu and the first
        // screen depend on the frame's fields already existing.
        addActionListener();
        addMenuLateral();
        addImagemTopo();

        // Loads the icon as a classpath resource. ImageIcon is built from the URL that getResource
        // returns, so the image must be on the classpath under /imagens.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/icone_brasao_brasil.gif")).getImage());

        // Asks for a maximised window. setMaximumSize further down uses the same 1024x758
        // dimension as the minimum.
        this.setExtendedState(MAXIMIZED_BOTH);

        // Opens the qualification screen as the first content, with a null event. Because it goes
        // into conteinerTela, the container listener runs, and its first component is that screen,
        // so no rollback is triggered.
        abrirTelaQualificacao();

        // Hides the banner's holder labels until a configuraTitulo method fills and shows them.
        // lblTreinamento is not among them and is handled on its own below.
        enabledInfoPrestador(false);

        mudaNomeAplicacao();

        // Shows or hides the eight main menus and items in one step, depending on the session's
        // SPCE flag. habilitaEmitirRecibosEleitorais later overrides the Recibos Eleitorais menu
        // from this result.
        this.todosMenus(PrestadorSession.SPCE);
        // With the minimum and maximum both at 1024x758, the frame reports one fixed size range
        // through these getters.
        this.setMinimumSize(this.minimumDimension);
        this.setMaximumSize(this.minimumDimension);
        // The orange TREINAMENTO label in the banner is visible only when the session is in
        // training mode.
        this.lblTreinamento.setVisible(PrestadorSession.isTreinamento);
        // Registers this frame in the session so that other code can reach it, for example to
        // refresh the banner.
        PrestadorSession.setTelaPrincipal(this);
        // Hides the send item for now. The enableMenuGerarEnviarPrestacao call below shows it
        // again when this machine is not a client.
        this.menuItemEnviarPrestacaoContas.setVisible(false);
        CentralizarTela.execute(this);
        // Hides the generate item for a financial committee. getTipoPrestador must be non-null
        // here, since equals is called on it.
        this.menuItemGerarPrestacaoContas.setVisible(!PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO));

        // Sets the enabled state of the data menus from whether the current holder already has an
        // address.
        enabledDropDownMenu();

        // A client machine hides generate, send, export and their separators. In the else branch
        // isCliente is false, so the flag is true || anything, which is true, and all six are
        // shown. This overrides the visibility set at the two lines above.
        if (h2ServerPropertyReader.isCliente()) {
            this.enableMenuGerarEnviarPrestacao(false);
        } else {
            // Example: isCliente false and isServidor true gives !false || !true, which is true,
            // so the menus appear.
            this.enableMenuGerarEnviarPrestacao(!h2ServerPropertyReader.isCliente() || !h2ServerPropertyReader.isServidor());
        }
        
        // Both update items are shown in every case, whatever the role or mode.
        menuItemAtualizarDeArquivo.setVisible(true);

        menuItemVerificarAtualizacao.setVisible(true);

        // Runs after the H2 branch so that a committee ends with generate, send and both
        // separators hidden, and only Exportar Prestação de Contas shown, whichever way the branch
        // went.
        if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
            this.enableMenuGerarEnviarPrestacao(false);
            this.menuItemExportarPrestacaoConta.setVisible(true);
        }
        
        habilitaEmitirRecibosEleitorais();
        
        // Ends the always-on-top window that was opened at the start of this method.
        setAlwaysOnTop(false);
    }

    /**
     * Public so that other screens can re-evaluate it. The menu is shown only when
     * EntregaPrestacaoHelper.conferirNumeroReciboEleitoral returns true for the current holder of
     * the accounts.
     */
    public void habilitaEmitirRecibosEleitorais() {
        boolean emiteRecibo = EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(PrestadorSession.getPrestadorContaAtual());
        this.menuRecibosEleitorais.setVisible(emiteRecibo);
    }
    
    /**
     * The holder types are checked in a fixed order: candidate, then committee, then party
     * directorate. Only the first non-null one is examined. A candidate without an address yields
     * false even if a committee with an address is also in the session.
     */
    public void enabledDropDownMenu() {
        boolean enabled = false;
        // Example: candidate is non-null with a null endereço, so enabled stays false and the
        // committee branch is never reached.
        if (PrestadorSession.getCandidato() != null) {
            if (PrestadorSession.getCandidato().getEndereco() != null) {
                enabled = true;
            }
        } else if (PrestadorSession.getComiteFinanceiro() != null) {
            if (PrestadorSession.getComiteFinanceiro().getEndereco() != null) {
                enabled = true;
            }
        } else if (PrestadorSession.getDiretorioPartidario() != null
                && PrestadorSession.getDiretorioPartidario().getEndereco() != null) {
            enabled = true;
        }
        // Enables or disables these seven menus and items together. Prestador de Contas,
        // Qualificação and Ajuda are not touched, so the user can still complete the
        // qualification.
        this.menuItemAdmFinanceiro.setEnabled(enabled);
        this.menuItemContasBancarias.setEnabled(enabled);
        this.menuRecibosEleitorais.setEnabled(enabled);
        this.menuReceitas.setEnabled(enabled);
        this.menuDespesas.setEnabled(enabled);
        this.menuOutrasOpcoes.setEnabled(enabled);
        this.menuManutencao.setEnabled(enabled);

    }

    /**
     * Runs on every component added to conteinerTela. It looks only at index 0. When callers clear
     * the panel before adding, as the third-party account handler does, index 0 is the screen just
     * added.
     */
    private void rollbackQualificacaoCandidato() {
        // An empty panel gives no component to inspect, so nothing is rolled back.
        if (this.conteinerTela.getComponentCount() > 0) {
            Component component = this.conteinerTela.getComponent(0);
            // Leaving qualification for any other screen discards the pending qualification data
            // through RollBackQualificacaoCandidatoAction. Adding the qualification screen itself
            // keeps it.
            if (!(component instanceof TelaQualificacaoCandidato)) {
                RollBackQualificacaoCandidatoAction.execute();
            }
        }
    }

    /**
     * Shows or hides six components as a group: generate, send and export items plus the three
     * separators around them. Keeping the separators in step avoids empty divider lines in the
     * menus.
     */
    private void enableMenuGerarEnviarPrestacao(boolean flag) {
        this.menuItemGerarPrestacaoContas.setVisible(flag);
        this.menuItemEnviarPrestacaoContas.setVisible(flag);
        this.separadorOutrasOpcoes.setVisible(flag);
        this.menuItemExportarPrestacaoConta.setVisible(flag);
        this.separadorPrestacaoConta.setVisible(flag);
        this.separadorImportarDoacoesInternet.setVisible(flag);
    }

    /**
     * Covers eight components. Ajuda and the Fechar, Trocar Módulo and Sair items stay visible
     * whatever the flag.
     */
    private void todosMenus(boolean flag) {
        this.menuRecibosEleitorais.setVisible(flag);
        this.menuReceitas.setVisible(flag);
        this.menuDespesas.setVisible(flag);
        this.menuOutrasOpcoes.setVisible(flag);
        this.menuItemAdmFinanceiro.setVisible(flag);
        this.menuItemQualificacao.setVisible(flag);
        this.menuItemContasBancarias.setVisible(flag);
        this.menuManutencao.setVisible(flag);
    }

    /**
     * The window title depends on the session's SPCE flag. The non-SPCE branch writes a fixed
     * version text, and the SPCE branch uses the session's version constant.
     */
    private void mudaNomeAplicacao() {
        if (!PrestadorSession.SPCE) {
            this.setTitle(PrestadorSession.NOME_SISTEMA_SRE + " - " + "Versão: " + "1.01");
        } else {
            this.setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
        }
    }

    /**
     * Covers the five holder labels of the banner. The training label is excluded because its
     * visibility follows training mode instead.
     */
    private void enabledInfoPrestador(boolean flag) {
        lblNomePrestador.setVisible(flag);
        lblNum_Partido.setVisible(flag);
        lblGeral.setVisible(flag);
        lblImagemPrestador.setVisible(flag);
        lblMunicipio.setVisible(flag);
    }

    /**
     * The banner image is painted by ImagePanel itself, with the holder info panel laid over it.
     */
    private void addImagemTopo() {
        ImageIcon image = new ImageIcon(getClass().getResource("/imagens/topo.png"));
        this.conteinerTopo.setImage(image.getImage());
    }

    /**
     * The session candidate, its partido and ue must all be non-null, since each is dereferenced.
     * It shows the labels first, so a call made before any other setup still makes the banner
     * visible.
     */
    public void configuraTituloCandidato() {
        enabledInfoPrestador(true);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato.png")));
        lblNomePrestador.setText(TITULO_NOME_CANDIDATO + PrestadorSession.getCandidato().getNome());
        // Example: candidate number 12345 with party acronym ABC gives "Nº: 12345 Partido: ABC".
        lblNum_Partido.setText(TITULO_NUMERO_CANDIDATO + PrestadorSession.getCandidato().getNumeroCandidato() + " " + TITULO_PARTIDO + PrestadorSession.getCandidato().getPartido().getSigla());
        // The CNPJ here comes from the candidate's own masked getter, while the other two holder
        // types go through getCnpj.
        lblGeral.setText(TITULO_CANDIDATURA + PrestadorSession.getCandidato().getCargo() + ", " + TITULO_CNPJ + PrestadorSession.getCandidato().getNumeroCnpjComMascara());
        lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getCandidato().getUe().toString());
    }

    /**
     * The session's diretório partidário, its partido and its ue must be non-null. The party line
     * is built from the party code and acronym, not from a candidate number.
     */
    public void configuraTituloDirecaoPartidaria() {
        enabledInfoPrestador(true);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/direcao_partidaria.png")));
        lblNomePrestador.setText(TITULO_DIRECAO_PARTIDARIA + PrestadorSession.getDiretorioPartidario().getNome());
        lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getDiretorioPartidario().getPartido().getCodigo() + " - " + PrestadorSession.getDiretorioPartidario().getPartido().getSigla());
        // Uses getCnpj, so a holder with no CNPJ shows "Não informado" instead of failing.
        lblGeral.setText(TITULO_CNPJ + this.getCnpj());
        lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getDiretorioPartidario().getUe().toString());
    }

    /**
     * Mirrors configuraTituloDirecaoPartidaria but reads the session's comitê financeiro, which
     * must be non-null along with its partido and ue.
     */
    public void configuraTituloComiteFinanceiro() {
        enabledInfoPrestador(true);
        // Uses the same direção partidária image as the party directorate banner.
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/direcao_partidaria.png")));
        lblNomePrestador.setText(TITULO_COMITE_FINANCEIRO + PrestadorSession.getComiteFinanceiro().getNome());
        lblNum_Partido.setText(TITULO_PARTIDO + PrestadorSession.getComiteFinanceiro().getPartido().getCodigo() + " - " + PrestadorSession.getComiteFinanceiro().getPartido().getSigla());
        lblGeral.setText(TITULO_CNPJ + this.getCnpj());
        lblMunicipio.setText(TITULO_MUNICIPIO + PrestadorSession.getComiteFinanceiro().getUe().toString());
    }
    
    /**
     * Reads the CNPJ from the current holder of the accounts, not from the typed session object. A
     * null number yields "Não informado", and any other value is formatted by
     * StringUtils.aplicarMascaraCNPJ.
     */
    private String getCnpj() {
        return PrestadorSession.getPrestadorContaAtual().getNumeroCnpj() == null ? "Não informado"
                : StringUtils.aplicarMascaraCNPJ(PrestadorSession.getPrestadorContaAtual().getNumeroCnpj());
    }

    /**
     * Opens the first screen by calling the action directly instead of through a menu click.
     */
    private void abrirTelaQualificacao() {
        AbrirTelaQualificacaoAction abrirTelaQualificacaoAction = new AbrirTelaQualificacaoAction(this);
        // The event is null here, so AbrirTelaQualificacaoAction must not depend on the event it
        // receives.
        abrirTelaQualificacaoAction.actionPerformed(null);
    }

    /**
     * conteinerMenu sits inside the scroll pane on the left of the split pane, so the side menu
     * scrolls when it exceeds the visible area.
     */
    private void addMenuLateral() {
        this.pnlMenu = new PnlMenu(this);
        this.pnlMenu.setVisible(true);

        // conteinerMenu uses BorderLayout, set in initComponents, so CENTER makes the panel fill
        // it.
        this.conteinerMenu.add(this.pnlMenu, BorderLayout.CENTER);
    }

    /**
     * Each item gets its own new action instance that holds this frame. Items not wired here
     * (third-party account, import, export, send, layout and the two update items) get their
     * listeners in initComponents.
     */
    private void addActionListener() {
        this.menuItemQualificacao.addActionListener(new AbrirTelaQualificacaoAction(this));
        this.menuItemFechar.addActionListener(new FecharAction(this));
        this.menuItemSairSistema.addActionListener(new SairSistemaAction());
        this.menuItemAdmFinanceiro.addActionListener(new AbrirTelaRepresentanteAction(this));
        this.menuItemContasBancarias.addActionListener(new AbrirTelaContasBancariasAction(this));
        this.menuItemSobre.addActionListener(new AbrirTelaSobreAction(this));
        // One action class serves both expense items, and the TipoDRDEstimavelEnum value chooses
        // between ordinary expenses and donations to third parties.
        this.menuItemDespesas.addActionListener(new AbrirTelaDespesaAction(this, TipoDRDEstimavelEnum.DESPESA));
        this.menuItemDespesasDoacoes.addActionListener(new AbrirTelaDespesaAction(this, TipoDRDEstimavelEnum.DESPESA_DOACOES));
        this.menuItemRendAppFinanc.addActionListener(new AbrirTelaAplicacaoFinanceiraAction(this));
        this.menuItemDoacoes.addActionListener(new AbrirTelaDoacoesAction(this));
        this.menuItemImpressaoRecibos.addActionListener(new AbrirTelaReciboEleitoralAction(this));
        this.menuManutencaoCadastroPessoa.addActionListener(new AbrirTelaPessoaGeralAction(this));
        this.menuItemTrocarModulo.addActionListener(new AbrirTelaSelecionarModuloAction(this));
        this.menuItemComercBensRealEven.addActionListener(new AbrirTelaComercializacaoAction(this));
        this.menuItemConferirDados.addActionListener(new AbrirTelaConferirDadosAction(this));
        // This item also has the listener added in initComponents, whose handler body is empty, so
        // only this action does any work. Fundo de Caixa shares the same action class with a
        // different TipoMovimentacaoEnum.
        this.menuItemTransferenciaContas.addActionListener(new AbrirTelaMovimentacaoAction(this, TipoMovimentacaoEnum.TRANSFERENCIA_CONTAS));
        this.menuItemFundoCaixa.addActionListener(new AbrirTelaMovimentacaoAction(this, TipoMovimentacaoEnum.FUNDO_CAIXA));
        this.menuItemGerarPrestacaoContas.addActionListener(new AbrirTelaGerarPrestacaoContaAction(this));
        this.menuItemDemonstrativos.addActionListener(new AbrirTelaDemostrativosAction(this));
        this.menuItemManual.addActionListener(new AbrirAjudaAction());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any layout or menu is built. The layout and menu code below
        // assume all fields are already non-null.
        conteiner = new JPanel();
        conteinerTopo = new ImagePanel();
        jPanel1 = new JPanel();
        lblImagemPrestador = new JLabel();
        lblNomePrestador = new JLabel();
        lblNum_Partido = new JLabel();
        lblGeral = new JLabel();
        lblMunicipio = new JLabel();
        lblTreinamento = new JLabel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        conteinerMenu = new JPanel();
        conteinerTela = new JPanel();
        menuBar = new JMenuBar();
        menuCandidato = new JMenu();
        menuItemQualificacao = new JMenuItem();
        menuItemAdmFinanceiro = new JMenuItem();
        menuItemContasBancarias = new JMenuItem();
        jSeparator1 = new Separator();
        menuItemFechar = new JMenuItem();
        menuItemTrocarModulo = new JMenuItem();
        jSeparator2 = new Separator();
        menuItemSairSistema = new JMenuItem();
        menuRecibosEleitorais = new JMenu();
        menuItemImpressaoRecibos = new JMenuItem();
        menuReceitas = new JMenu();
        menuItemDoacoes = new JMenuItem();
        menuItemComercBensRealEven = new JMenuItem();
        menuItemRendAppFinanc = new JMenuItem();
        menuDespesas = new JMenu();
        menuItemDespesas = new JMenuItem();
        menuItemDespesasDoacoes = new JMenuItem();
        menuOutrasOpcoes = new JMenu();
        menuItemFundoCaixa = new JMenuItem();
        menuItemTransferenciaContas = new JMenuItem();
        menuItemConferirDados = new JMenuItem();
        separadorOutrasOpcoes = new Separator();
        menuItemGerarPrestacaoContas = new JMenuItem();
        menuItemEnviarPrestacaoContas = new JMenuItem();
        menuItemDemonstrativos = new JMenuItem();
        menuManutencao = new JMenu();
        menuManutencaoCadastroPessoa = new JMenuItem();
        menuItemContaBancariaTerceiro = new JMenuItem();
        separadorImportarDoacoesInternet = new Separator();
        menuItemImportarDoacoesInternet = new JMenuItem();
        separadorPrestacaoConta = new Separator();
        menuItemExportarPrestacaoConta = new JMenuItem();
        menuAjuda = new JMenu();
        menuItemManual = new JMenuItem();
        menuItemSobre = new JMenuItem();
        menuItemLayoutDoacoesInternet = new JMenuItem();
        jSeparator4 = new Separator();
        menuItemAtualizarDeArquivo = new JMenuItem();
        menuItemVerificarAtualizacao = new JMenuItem();

        // Closing the window does nothing by itself. The window listener below routes the close
        // through SairSistemaAction, the same path as the Sair do Sistema menu item.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // This minimum is replaced by the 1024x758 dimension when configuraTela runs.
        setMinimumSize(new java.awt.Dimension(941, 641));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        conteiner.setBackground(new java.awt.Color(255, 255, 255));
        conteiner.setAlignmentX(0.1F);
        conteiner.setAlignmentY(0.1F);

        // The banner's preferred height of 87 sits inside the 90-pixel row that the outer layout
        // gives it.
        conteinerTopo.setPreferredSize(new java.awt.Dimension(1072, 87));

        jPanel1.setBackground(new java.awt.Color(90, 90, 90));
        // Non-opaque, so the banner image painted by conteinerTopo shows behind the labels. The
        // background colour therefore is not painted.
        jPanel1.setOpaque(false);

        lblImagemPrestador.setHorizontalAlignment(SwingConstants.CENTER);
        lblImagemPrestador.setIcon(new ImageIcon(getClass().getResource("/imagens/candidato.png")));
        lblImagemPrestador.setHorizontalTextPosition(SwingConstants.CENTER);

        lblNomePrestador.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblNomePrestador.setForeground(new java.awt.Color(255, 255, 255));
        lblNomePrestador.setText("Candidato:");

        lblNum_Partido.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblNum_Partido.setForeground(new java.awt.Color(255, 255, 255));
        lblNum_Partido.setText("Nº: Partido:");

        lblGeral.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblGeral.setForeground(new java.awt.Color(255, 255, 255));
        lblGeral.setText("Candidatura:");

        lblMunicipio.setFont(new java.awt.Font("Droid Sans", 0, 11));
        lblMunicipio.setForeground(new java.awt.Color(255, 255, 255));
        lblMunicipio.setText("Unidade Eleitoral:");

        lblTreinamento.setBackground(new java.awt.Color(51, 153, 0));
        lblTreinamento.setFont(new java.awt.Font("DejaVu Sans", 1, 36));
        lblTreinamento.setForeground(new java.awt.Color(255, 115, 8));
        lblTreinamento.setHorizontalAlignment(SwingConstants.CENTER);
        lblTreinamento.setText("TREINAMENTO");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // From left to right: training label fixed at 405, a related gap, the holder image at 88,
        // a 12-pixel gap, then a column of text labels that stretch to the remaining width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(lblTreinamento, GroupLayout.PREFERRED_SIZE, 405, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblImagemPrestador, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblMunicipio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblNomePrestador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(11, 11, 11))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblNum_Partido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(9, 9, 9))
                    .addComponent(lblGeral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // Two independent stacks: the four text lines with the image beside them, and the training
        // label 15 pixels from the top at a fixed height of 54.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblNomePrestador)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblNum_Partido)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblGeral)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblMunicipio))
                    .addComponent(lblImagemPrestador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(lblTreinamento, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout conteinerTopoLayout = new GroupLayout(conteinerTopo);
        conteinerTopo.setLayout(conteinerTopoLayout);
        // A leading container gap of at least 338 pixels grows with the width, so the info panel
        // stays pinned to the right edge of the banner.
        conteinerTopoLayout.setHorizontalGroup(
            conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, conteinerTopoLayout.createSequentialGroup()
                .addContainerGap(338, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        conteinerTopoLayout.setVerticalGroup(
            conteinerTopoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerTopoLayout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // A thin 3-pixel divider between the side menu and the content area.
        jSplitPane1.setDividerSize(3);

        // Keeps the left side at least 200 pixels wide when the divider is moved.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(200, 24));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 100));

        conteinerMenu.setPreferredSize(new java.awt.Dimension(650, 476));
        conteinerMenu.setLayout(new BorderLayout());
        jScrollPane1.setViewportView(conteinerMenu);

        jSplitPane1.setLeftComponent(jScrollPane1);

        conteinerTela.setBackground(new java.awt.Color(255, 255, 255));
        // Every add to the content panel runs rollbackQualificacaoCandidato. Code that puts
        // screens here therefore triggers the rollback check with each add.
        conteinerTela.addContainerListener(new java.awt.event.ContainerAdapter() {
            public void componentAdded(java.awt.event.ContainerEvent evt) {
                conteinerTelaComponentAdded(evt);
            }
        });
        // Only ancestorRemoved is forwarded, to a handler with an empty body. The other two
        // callbacks are no-ops.
        conteinerTela.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
            }
            public void ancestorRemoved(AncestorEvent evt) {
                conteinerTelaAncestorRemoved(evt);
            }
        });
        conteinerTela.setLayout(new BorderLayout());
        jSplitPane1.setRightComponent(conteinerTela);

        GroupLayout conteinerLayout = new GroupLayout(conteiner);
        conteiner.setLayout(conteinerLayout);
        conteinerLayout.setHorizontalGroup(
            conteinerLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(conteinerTopo, GroupLayout.DEFAULT_SIZE, 941, Short.MAX_VALUE)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 941, Short.MAX_VALUE)
        );
        // The banner and the split pane are in a parallel group, so each is placed on its own: the
        // banner takes rows 0 to 90, and the split pane starts at 89 and takes the rest.
        conteinerLayout.setVerticalGroup(
            conteinerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(conteinerLayout.createSequentialGroup()
                .addComponent(conteinerTopo, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(553, Short.MAX_VALUE))
            .addGroup(conteinerLayout.createSequentialGroup()
                .addGap(89, 89, 89)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE))
        );

        // The whole layout goes into the content pane centre, and the menu bar is attached
        // separately at the end.
        getContentPane().add(conteiner, BorderLayout.CENTER);

        menuCandidato.setText("Prestador de Contas");

        // Most shortcuts use Alt with a letter. The generate, send, people and export items use
        // Ctrl+Shift, and Trocar Módulo and the import item use Ctrl+Alt.
        menuItemQualificacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK));
        menuItemQualificacao.setText("Qualificação");
        menuCandidato.add(menuItemQualificacao);

        menuItemAdmFinanceiro.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK));
        menuItemAdmFinanceiro.setText("Representantes");
        menuCandidato.add(menuItemAdmFinanceiro);

        menuItemContasBancarias.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK));
        menuItemContasBancarias.setText("Contas Bancárias de Campanha");
        menuCandidato.add(menuItemContasBancarias);
        menuCandidato.add(jSeparator1);

        menuItemFechar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.ALT_MASK));
        menuItemFechar.setText("Fechar");
        menuCandidato.add(menuItemFechar);

        menuItemTrocarModulo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
        menuItemTrocarModulo.setText("Trocar Módulo");
        menuCandidato.add(menuItemTrocarModulo);
        menuCandidato.add(jSeparator2);

        menuItemSairSistema.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        menuItemSairSistema.setText("Sair do Sistema");
        menuCandidato.add(menuItemSairSistema);

        menuBar.add(menuCandidato);

        menuRecibosEleitorais.setText("Recibos Eleitorais");

        menuItemImpressaoRecibos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK));
        menuItemImpressaoRecibos.setText("Emissão de Recibo Eleitoral");
        menuRecibosEleitorais.add(menuItemImpressaoRecibos);

        menuBar.add(menuRecibosEleitorais);

        menuReceitas.setText("Receitas");

        menuItemDoacoes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK));
        menuItemDoacoes.setText("Doações Recebidas");
        menuReceitas.add(menuItemDoacoes);

        menuItemComercBensRealEven.setText("Comercialização de Bens ou Realização de Eventos");
        menuReceitas.add(menuItemComercBensRealEven);

        menuItemRendAppFinanc.setText("Rendimentos de Aplicações Financeiras");
        menuReceitas.add(menuItemRendAppFinanc);

        menuBar.add(menuReceitas);

        menuDespesas.setText("Despesas");

        menuItemDespesas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.ALT_MASK));
        menuItemDespesas.setText("Despesas");
        menuDespesas.add(menuItemDespesas);

        menuItemDespesasDoacoes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.ALT_MASK));
        menuItemDespesasDoacoes.setText("Doações a Terceiros");
        menuDespesas.add(menuItemDespesasDoacoes);

        menuBar.add(menuDespesas);

        menuOutrasOpcoes.setText("Outras Opções");

        menuItemFundoCaixa.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK));
        menuItemFundoCaixa.setText("Fundo de Caixa");
        menuOutrasOpcoes.add(menuItemFundoCaixa);

        menuItemTransferenciaContas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.ALT_MASK));
        menuItemTransferenciaContas.setText("Transferência entre Contas");
        // This generated listener runs alongside the action added in addActionListener. The
        // handler it calls has an empty body.
        menuItemTransferenciaContas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemTransferenciaContasActionPerformed(evt);
            }
        });
        menuOutrasOpcoes.add(menuItemTransferenciaContas);

        menuItemConferirDados.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK));
        menuItemConferirDados.setText("Conferir Dados");
        menuOutrasOpcoes.add(menuItemConferirDados);
        menuOutrasOpcoes.add(separadorOutrasOpcoes);

        // Ctrl+Shift+G, while Ctrl+Shift+E below is the send item. Alt+E is used by Conferir
        // Dados, so each combination is distinct.
        menuItemGerarPrestacaoContas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menuItemGerarPrestacaoContas.setText("Gerar Prestação de Contas");
        menuOutrasOpcoes.add(menuItemGerarPrestacaoContas);

        menuItemEnviarPrestacaoContas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menuItemEnviarPrestacaoContas.setText("Enviar Prestação de Contas");
        // The send item is wired here rather than in addActionListener, and opens
        // TelaEnvioPrestacaoConta through its handler.
        menuItemEnviarPrestacaoContas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemEnviarPrestacaoContasActionPerformed(evt);
            }
        });
        menuOutrasOpcoes.add(menuItemEnviarPrestacaoContas);

        menuItemDemonstrativos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_MASK));
        menuItemDemonstrativos.setText("Relatórios");
        menuOutrasOpcoes.add(menuItemDemonstrativos);

        menuBar.add(menuOutrasOpcoes);

        menuManutencao.setText("Manutenção");

        menuManutencaoCadastroPessoa.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menuManutencaoCadastroPessoa.setText("Cadastro de Pessoas");
        menuManutencao.add(menuManutencaoCadastroPessoa);

        menuItemContaBancariaTerceiro.setText("Conta Bancária de Terceiros");
        // Opens the bank account screen in the content panel through its handler rather than
        // through an action class.
        menuItemContaBancariaTerceiro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemContaBancariaTerceiroActionPerformed(evt);
            }
        });
        menuManutencao.add(menuItemContaBancariaTerceiro);
        menuManutencao.add(separadorImportarDoacoesInternet);

        menuItemImportarDoacoesInternet.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
        menuItemImportarDoacoesInternet.setText("Importar Doações Pela Internet");
        menuItemImportarDoacoesInternet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemImportarDoacoesInternetActionPerformed(evt);
            }
        });
        menuManutencao.add(menuItemImportarDoacoesInternet);
        menuManutencao.add(separadorPrestacaoConta);

        menuItemExportarPrestacaoConta.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menuItemExportarPrestacaoConta.setText("Exportar Prestação de Contas");
        menuItemExportarPrestacaoConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemExportarPrestacaoContaActionPerformed(evt);
            }
        });
        menuManutencao.add(menuItemExportarPrestacaoConta);

        menuBar.add(menuManutencao);

        menuAjuda.setText("Ajuda");

        menuItemManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        menuItemManual.setText("Manual do Sistema");
        menuAjuda.add(menuItemManual);

        menuItemSobre.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.ALT_MASK));
        menuItemSobre.setText("Sobre o Sistema");
        menuAjuda.add(menuItemSobre);

        menuItemLayoutDoacoesInternet.setText("Layout Doações Pela Internet");
        menuItemLayoutDoacoesInternet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemLayoutDoacoesInternetActionPerformed(evt);
            }
        });
        menuAjuda.add(menuItemLayoutDoacoesInternet);
        menuAjuda.add(jSeparator4);

        menuItemAtualizarDeArquivo.setText("Atualizar Versão via Arquivo");
        menuItemAtualizarDeArquivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemAtualizarDeArquivoActionPerformed(evt);
            }
        });
        menuAjuda.add(menuItemAtualizarDeArquivo);

        menuItemVerificarAtualizacao.setText("Verificar Atualizações");
        menuItemVerificarAtualizacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemVerificarAtualizacaoActionPerformed(evt);
            }
        });
        menuAjuda.add(menuItemVerificarAtualizacao);

        menuBar.add(menuAjuda);

        setJMenuBar(menuBar);

        // Sizes the frame to the preferred sizes above. configuraTela then sets the size
        // explicitly and maximises the frame.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reached only through the window listener, because the default close operation does nothing.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Passes a null event, so the exit action must not rely on its event argument.
        new SairSistemaAction().actionPerformed(null);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Creates a new dialog on each click, with this frame and the flags true and false.
     */
    private void menuItemEnviarPrestacaoContasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemEnviarPrestacaoContasActionPerformed
        TelaEnvioPrestacaoConta telaEnvioPrestacaoConta
                = new TelaEnvioPrestacaoConta(TelaPrincipal.this, true, false);
        telaEnvioPrestacaoConta.setVisible(true);
    }//GEN-LAST:event_menuItemEnviarPrestacaoContasActionPerformed

    /**
     * run() is called directly, so the import dialog's work happens on the thread handling the
     * menu event.
     */
    private void menuItemImportarDoacoesInternetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemImportarDoacoesInternetActionPerformed
        new AbrirDialogoImportacaoDoacaoInternet(this).run();
    }//GEN-LAST:event_menuItemImportarDoacoesInternetActionPerformed

    /**
     * Opens the import layout document in the desktop's default viewer.
     */
    private void menuItemLayoutDoacoesInternetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemLayoutDoacoesInternetActionPerformed
        try {
            // A relative path, resolved by java.io.File against the process working directory, so
            // it depends on where the application was started.
            File pdf = new File("docs/LeiauteDOCINT_v3.0.0.pdf");
            Desktop.getDesktop().open(pdf);
        } catch (IOException ex) {
            // An IOException from the desktop viewer is reported in a message dialog that has no
            // owner window.
            JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
        }
    }//GEN-LAST:event_menuItemLayoutDoacoesInternetActionPerformed

    /**
     * Exporting requires closing the main window first. The user confirms, and only a Yes answer
     * proceeds. No or closing the dialog leaves everything unchanged.
     */
    private void menuItemExportarPrestacaoContaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemExportarPrestacaoContaActionPerformed
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("Para exportar a prestação de contas faz-se necessário fechá-la.\nConfirma?.");
        int resposta = JOptionPane.showConfirmDialog(null, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION) {
            // The frame is disposed before the export screen opens, so that screen gets a null
            // owner instead of this disposed frame.
            dispose();
            // Opens TelaGerarPrestacaoConta in backup export mode (EXPORTAR_COPIA_SEGURANCA).
            TelaGerarPrestacaoConta telaGerarPrestacaoConta
                    = new TelaGerarPrestacaoConta(null, false, TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA);
            telaGerarPrestacaoConta.setVisible(true);
        }
    }//GEN-LAST:event_menuItemExportarPrestacaoContaActionPerformed

    /**
     * Registered by the ancestor listener in initComponents. Its body is empty, so removing the
     * content panel from its ancestors has no effect here.
     */
    private void conteinerTelaAncestorRemoved(AncestorEvent evt) {//GEN-FIRST:event_conteinerTelaAncestorRemoved
    }//GEN-LAST:event_conteinerTelaAncestorRemoved

    /**
     * Links the content panel's add event to the qualification rollback check.
     */
    private void conteinerTelaComponentAdded(java.awt.event.ContainerEvent evt) {//GEN-FIRST:event_conteinerTelaComponentAdded
        this.rollbackQualificacaoCandidato(); 
    }//GEN-LAST:event_conteinerTelaComponentAdded

    /**
     * Shows the bank account screen with TipoContaBancariaEnum.NORMAL as the content. The menu
     * label is about third-party accounts.
     */
    private void menuItemContaBancariaTerceiroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemContaBancariaTerceiroActionPerformed
        TelaContasBancarias telaContasBancarias = new TelaContasBancarias(this, TipoContaBancariaEnum.NORMAL);
        telaContasBancarias.setVisible(true);
        // Each getConteinerTela call also closes the goods-sale screen, so this handler triggers
        // that close three times.
        this.getConteinerTela().removeAll();
        // Clearing the panel first makes the new screen component 0. That add fires the container
        // listener, and because the new screen is not the qualification screen, the rollback runs.
        this.getConteinerTela().add(telaContasBancarias, BorderLayout.CENTER);
        // Refreshes the panel so the swapped content is painted.
        this.getConteinerTela().updateUI();
        // Focus moves to the bank combo box only after the screen has been added to the visible
        // panel.
        telaContasBancarias.getCbxBanco().grabFocus();
    }//GEN-LAST:event_menuItemContaBancariaTerceiroActionPerformed

    /**
     * Runs the update check and then reads the session flag. If the flag is still false, the user
     * is told that no update is available.
     */
    private void menuItemVerificarAtualizacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemVerificarAtualizacaoActionPerformed
        AtualizaVersao.executar();
        if (!PrestadorSession.isChamouTelaAtualizacao()) {
            JOptionPane.showMessageDialog(null, "Não existe atualizações disponíveis para o SPCE-Cadastro.");
        }
    }//GEN-LAST:event_menuItemVerificarAtualizacaoActionPerformed

    /**
     * Empty body. The transfer screen is opened by the AbrirTelaMovimentacaoAction added in
     * addActionListener.
     */
    private void menuItemTransferenciaContasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemTransferenciaContasActionPerformed

    }//GEN-LAST:event_menuItemTransferenciaContasActionPerformed

    /**
     * Forwards the real menu event to a new AtualizarViaArquivoAction built with this frame.
     */
    private void menuItemAtualizarDeArquivoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemAtualizarDeArquivoActionPerformed
        new AtualizarViaArquivoAction(this).actionPerformed(evt); 
    }//GEN-LAST:event_menuItemAtualizarDeArquivoActionPerformed

    /**
     * Exposes the qualification item, for example so that other code can trigger or adjust it.
     */
    public JMenuItem getMenuItemQualificacao() {
        return this.menuItemQualificacao;
    }

    /**
     * Callers get the right-hand content panel. Each call first runs
     * TelaAlienacaoBens.fecharTelaAlienacaoBens, so any screen swapped in through this getter
     * closes the goods-sale screen first.
     */
    public JPanel getConteinerTela() {
        TelaAlienacaoBens.fecharTelaAlienacaoBens();
        return conteinerTela;
    }

    /**
     * Returns null if called before configuraTela has run addMenuLateral.
     */
    public PnlMenu getPnlMenu() {
        return pnlMenu;
    }

    /**
     * Exposes the receipt menu so that its visibility or enabled state can be changed outside this
     * class.
     */
    public JMenu getMenuRecibosEleitorais() {
        return menuRecibosEleitorais;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel conteiner;
    /**
     * Left-hand BorderLayout panel inside the scroll pane that holds the side menu panel.
     */
    private JPanel conteinerMenu;
    /**
     * Right-hand BorderLayout panel where screens are shown. Its container listener runs the
     * qualification rollback check.
     */
    private JPanel conteinerTela;
    /**
     * Banner panel that paints the top image and holds the holder info panel.
     */
    private ImagePanel conteinerTopo;
    /**
     * Transparent panel in the banner with the training label, holder image and four text lines.
     */
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private Separator jSeparator1;
    private Separator jSeparator2;
    private Separator jSeparator4;
    private JSplitPane jSplitPane1;
    private JLabel lblGeral;
    private JLabel lblImagemPrestador;
    private JLabel lblMunicipio;
    private JLabel lblNomePrestador;
    private JLabel lblNum_Partido;
    /**
     * Large orange TREINAMENTO text, shown only when the session is in training mode.
     */
    private JLabel lblTreinamento;
    private JMenu menuAjuda;
    private JMenuBar menuBar;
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
    private JMenuItem menuItemImpressaoRecibos;
    private JMenuItem menuItemLayoutDoacoesInternet;
    private JMenuItem menuItemManual;
    private JMenuItem menuItemQualificacao;
    private JMenuItem menuItemRendAppFinanc;
    private JMenuItem menuItemSairSistema;
    private JMenuItem menuItemSobre;
    private JMenuItem menuItemTransferenciaContas;
    private JMenuItem menuItemTrocarModulo;
    private JMenuItem menuItemVerificarAtualizacao;
    private JMenu menuManutencao;
    private JMenuItem menuManutencaoCadastroPessoa;
    private JMenu menuOutrasOpcoes;
    private JMenu menuReceitas;
    private JMenu menuRecibosEleitorais;
    /**
     * These three separators are shown and hidden together with the generate, send and export
     * items in enableMenuGerarEnviarPrestacao.
     */
    private Separator separadorImportarDoacoesInternet;
    private Separator separadorOutrasOpcoes;
    private Separator separadorPrestacaoConta;
    // End of variables declaration//GEN-END:variables

}
