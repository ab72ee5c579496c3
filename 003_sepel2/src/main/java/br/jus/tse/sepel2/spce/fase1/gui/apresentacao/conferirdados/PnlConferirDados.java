/*
 * Shows a list of RegistroErro records and, when an entry is clicked, opens the screen where that
 * record's object is edited. abrirTelaOrigem checks the runtime type of the clicked record's
 * object and hands it to one abrirTela* method. For most types that method reloads the entity by
 * id through ServiceLocatorSingleton, runs an Abrir*Action with a null event to show the screen on
 * telaPrincipal, then binds the reloaded entity into it. Any exception along this path rises to
 * jlistMouseClicked, which logs it and shows its message. The constructor depends on
 * initComponents having created jlist before it swaps the list model.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.AbrirTelaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.AbrirTelaQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.AbrirTelaReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.AbrirTelaRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados.AbrirTelaVinculacaoAdvogadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira.TelaAplicacaoFinanceiraBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria.PnlConciliacaoBancariaBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.TelaContasBancariasBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.TelaDespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.receitas.TelaDoacoesBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.representante.TelaRepresentanteBind;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public class PnlConferirDados extends javax.swing.JPanel {
    /**
     * Main window passed to every Abrir*Action so each screen opens inside it; set once in the
     * constructor.
     */
    private TelaPrincipal telaPrincipal;

    public PnlConferirDados(TelaPrincipal telaPrincipal, final List<RegistroErro> registroErros) {
        // Must run before the setModel call below, because jlist is only created inside
        // initComponents.
        initComponents();
        this.telaPrincipal = telaPrincipal;
        // Replaces the placeholder model from initComponents. The model keeps the array returned
        // by toArray, so records added to registroErros later do not appear, and a null list fails
        // here. Items are RegistroErro objects, so the default renderer shows each one's toString
        // text.
        jlist.setModel(new javax.swing.AbstractListModel() {
            Object[] strings = registroErros.toArray();

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
    }

    /**
     * Abre a tela de origem que foi gerada a pendência
     */
    private void abrirTelaOrigem(java.awt.event.MouseEvent evt) throws Exception {
        //Definindo o objeto que originará a pendência
        RegistroErro registroErro = (RegistroErro) jlist.getModel().getElementAt(jlist.locationToIndex(evt.getPoint()));
        // The cast relies on the constructor's model holding only RegistroErro. locationToIndex
        // gives the nearest cell, so a click below the last entry selects the last one. On an
        // empty list it gives -1, and the exception from getElementAt reaches the handler in
        // jlistMouseClicked.
        Object obj = registroErro.getObjeto();

        // Exactly one branch runs, chosen by the object's runtime type. An object of any type not
        // listed here is ignored and no screen opens.
        if (obj instanceof Evento) {
            this.abrirTelaEvento(obj);
        } else if (obj instanceof ContaBancaria) {
            this.abrirTelaContaBancaria(obj);
        } else if (obj instanceof Despesa) {
            this.abrirTelaDespesa(obj);
        } else if (obj instanceof Receita) {
            this.abrirTelaReceita(obj);
        } else if (obj instanceof Membro) {
            this.abrirTelaMembros(obj);
        } else if (obj instanceof FaixaRecibo) {
            // The FaixaRecibo, ViceSuplente and ParteDTO branches do not pass obj on, so their
            // screens open without showing the specific record.
            this.abrirTelaFaixaRecibo();
        } else if (obj instanceof ViceSuplente) {
            this.abrirTelaQualificacaoCandidato();
        } else if (obj instanceof ParteDTO) {
        	this.abrirTelaVinculacaoAdvogados();
        }
    }

    /**
     * Abre a tela Faixa Recibo
     */
    private void abrirTelaFaixaRecibo() {
        // The action is run with a null event; it only opens the receipt range screen and loads no
        // record.
        new AbrirTelaReciboEleitoralAction(telaPrincipal).actionPerformed(null);
    }

    /**
     * Abre tela de Despesa, Fundo de Caixa ou Transferencias Entre Contas
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private void abrirTelaDespesa(Object obj) throws RepositorioException, ServicoNaoLocalizadoException {
        Despesa despesa = (Despesa) obj;
        // The service is looked up on every click. A lookup failure throws
        // ServicoNaoLocalizadoException, which is shown to the user by jlistMouseClicked.
        AplicacaoDespesa aplicacaoDespesa = (AplicacaoDespesa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDespesa.class);
        // Reloads by id so the screen is filled from the repository record rather than the copy
        // stored in the RegistroErro.
        Despesa despesaRecuperada = aplicacaoDespesa.recuperarPorId(despesa.getId());
        // The DRD of the reloaded expense picks the screen. Third-party donation opens the expense
        // screen in DESPESA_DOACOES mode, cash fund and transfer open the movement screen, and
        // anything else opens the plain DESPESA screen.
        if (despesaRecuperada.getDrd().isDRDDespesaDoacaoTerceiros()) {
            AbrirTelaDespesaAction abrirTelaDespesaAction = new AbrirTelaDespesaAction(telaPrincipal, TipoDRDEstimavelEnum.DESPESA_DOACOES);
            abrirTelaDespesaAction.actionPerformed(null);
            // The flag is set on the screen the action just opened, before the bind call fills it
            // with the reloaded expense.
            abrirTelaDespesaAction.getTelaDespesas().setDespesaVeioConferirDados(Boolean.TRUE);
            TelaDespesaBind.getInstance().bindTelaDespesas(abrirTelaDespesaAction.getTelaDespesas(), despesaRecuperada);
            
        } else if (despesaRecuperada.getDrd().isDRDSaqueCompensacaoFuncoCaixa()) {
            //Abrindo a Tela de Manter valores
            AbrirTelaMovimentacaoAction abrirTelaMovimentacaoAction = new AbrirTelaMovimentacaoAction(telaPrincipal, TipoMovimentacaoEnum.FUNDO_CAIXA);
            // In the fund and transfer branches only the movement screen opens, in FUNDO_CAIXA or
            // TRANSFERENCIA_CONTAS mode, and the expense is not bound into it.
            abrirTelaMovimentacaoAction.actionPerformed(null);             
        } else if (despesaRecuperada.getDrd().isDRDTransferenciaEntreContas()) {
            //Abrindo a Tela de Transferência entre contas
            AbrirTelaMovimentacaoAction abrirTelaMovimentacaoAction = new AbrirTelaMovimentacaoAction(telaPrincipal, TipoMovimentacaoEnum.TRANSFERENCIA_CONTAS);
            abrirTelaMovimentacaoAction.actionPerformed(null); 

        } else {
	        // Default branch: the same steps as the donation branch, but the action is built with
	        // TipoDRDEstimavelEnum.DESPESA.
	        AbrirTelaDespesaAction abrirTelaDespesaAction = new AbrirTelaDespesaAction(telaPrincipal, TipoDRDEstimavelEnum.DESPESA);            
	        abrirTelaDespesaAction.actionPerformed(null);
            abrirTelaDespesaAction.getTelaDespesas().setDespesaVeioConferirDados(Boolean.TRUE);
	        TelaDespesaBind.getInstance().bindTelaDespesas(abrirTelaDespesaAction.getTelaDespesas(), despesaRecuperada);
	    }
    }

    /**
     * Abre a Tela de Aplicacao financeira ou Doações
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private void abrirTelaReceita(Object obj) throws RepositorioException, ServicoNaoLocalizadoException {
        Receita receita = (Receita) obj;
        AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
        // Reloads the revenue by id; its DRD then decides between the financial-investment screen
        // and the donations screen.
        Receita receitaRecuperada = aplicacaoReceita.recuperarPorId(receita.getId());
        // Only revenues whose DRD is financial-investment income go to the investment screen;
        // every other revenue kind goes to donations.
        if (receitaRecuperada.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
            // Aplicacao Financeira
            AbrirTelaAplicacaoFinanceiraAction abrirTelaAplicacaoFinanceiraAction = new AbrirTelaAplicacaoFinanceiraAction(telaPrincipal);
            abrirTelaAplicacaoFinanceiraAction.actionPerformed(null);
            // The reloaded revenue is set on the screen and then passed to the bind helper, so
            // both the screen field and its form refer to the same object.
            abrirTelaAplicacaoFinanceiraAction.getTelaAplicFinanceira().setReceita(receitaRecuperada);
            TelaAplicacaoFinanceiraBind.execute(abrirTelaAplicacaoFinanceiraAction.getTelaAplicFinanceira(), receitaRecuperada);
        } else {
	        //Doacoes
            AbrirTelaDoacoesAction abrirTelaDoacoesAction = new AbrirTelaDoacoesAction(telaPrincipal);
            abrirTelaDoacoesAction.actionPerformed(null);
            // Same order as the investment branch: show the screen, set the revenue, then bind it.
            abrirTelaDoacoesAction.getTelaDoacoes().setReceita(receitaRecuperada);
            TelaDoacoesBind.getInstance().bindTelaDoacoes(abrirTelaDoacoesAction.getTelaDoacoes(), receitaRecuperada);
            TelaDoacoesBind.getInstance().bindTelaDoacoes(abrirTelaDoacoesAction.getTelaDoacoes(), receitaRecuperada);
        }
    }

    /**
     * Abre a Tela de Comercialiação de Eventos
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private void abrirTelaEvento(Object obj) throws RepositorioException, ServicoNaoLocalizadoException {
        Evento evento = (Evento) obj;
        // An event with a null id is not reloaded; the sales screen opens without a selected
        // event.
        if (evento.getIdEvento() != null) {
            AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
            Evento eventoRecuperado = aplicacaoComercializacaoEvento.recuperarPorId(evento.getIdEvento());
            AbrirTelaComercializacaoAction abrirTelaComercializacaoAction = new AbrirTelaComercializacaoAction(telaPrincipal);
            abrirTelaComercializacaoAction.actionPerformed(null);
            abrirTelaComercializacaoAction.getTelaComercializacaoEvento().setEvento(eventoRecuperado);
            // The third argument true is passed through to the bind helper together with the
            // reloaded event.
            TelaComercializacaoEventoBind.bind(abrirTelaComercializacaoAction.getTelaComercializacaoEvento(), eventoRecuperado, true);
        } else {
            AbrirTelaComercializacaoAction abrirTelaComercializacaoAction = new AbrirTelaComercializacaoAction(telaPrincipal);
            abrirTelaComercializacaoAction.actionPerformed(null);
        }
    }

    /**
     * Abre a Tela de Conta Bancária
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private void abrirTelaContaBancaria(Object obj) throws RepositorioException, ServicoNaoLocalizadoException {
        ContaBancaria contaBancaria = (ContaBancaria) obj;
        // A null id or one of zero or less is treated as not saved. For example, an id of 0L skips
        // the reload and opens the account screen empty.
        if (contaBancaria.getIdContaBancaria() != null && contaBancaria.getIdContaBancaria() > 0L) {
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
            ContaBancaria contaBancariaRecuperada = aplicacaoContaBancaria.recuperarPorId(contaBancaria.getIdContaBancaria());
            AbrirTelaContasBancariasAction abrirTelaContasBancariasAction = new AbrirTelaContasBancariasAction(telaPrincipal);
            abrirTelaContasBancariasAction.actionPerformed(null);
            abrirTelaContasBancariasAction.getTelaContasBancarias().setContaBancaria(contaBancariaRecuperada);
            TelaContasBancariasBind.bindContaBancariaEleitoral(abrirTelaContasBancariasAction.getTelaContasBancarias(), contaBancariaRecuperada);
            // Conciliation is looked up with the original account from the record, not the
            // reloaded one, and with the current prestador taken from PrestadorSession.
            ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancaria.recuperarConciliacaoBancaria(contaBancaria, PrestadorSession.getPrestadorContaAtual());
            // When a conciliation exists, the conciliar checkbox is ticked, the conciliation panel
            // is added and then bound, in that order, since the bind uses the panel returned by
            // the getter. Otherwise the panel is removed.
            if (conciliacaoBancaria != null) {
                abrirTelaContasBancariasAction.getTelaContasBancarias().getChkConciliar().setSelected(true);
                abrirTelaContasBancariasAction.getTelaContasBancarias().addPnlConciliacaoBancaria();
                PnlConciliacaoBancariaBind.bind(abrirTelaContasBancariasAction.getTelaContasBancarias().getPnlConciliacaoBancaria(), conciliacaoBancaria);
            } else {
                abrirTelaContasBancariasAction.getTelaContasBancarias().removePnlConciliacaoBancaria();
            }
        } else {
            AbrirTelaContasBancariasAction abrirTelaContasBancariasAction = new AbrirTelaContasBancariasAction(telaPrincipal);
            abrirTelaContasBancariasAction.actionPerformed(null);
        }
    }

    /**
     * Abre a Tela Administrador Financeiro(Representante)
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private void abrirTelaMembros(Object obj) throws RepositorioException, ServicoNaoLocalizadoException {
        Membro membro = (Membro) obj;
        // Same rule as for bank accounts: only a positive, non-null id makes the member be
        // reloaded and bound into the representative screen.
        if (membro.getIdMembro() != null && membro.getIdMembro() > 0L) {
            AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
            Membro membroRecuperado = aplicacaoMembro.recuperarPorId(membro.getIdMembro());
            AbrirTelaRepresentanteAction abrirTelaAdmFinanceiroAction = new AbrirTelaRepresentanteAction(telaPrincipal);
            abrirTelaAdmFinanceiroAction.actionPerformed(null);
            abrirTelaAdmFinanceiroAction.getTelaAdmFinanceiro().setAdmFinanceiro(membroRecuperado);
            // The reloaded member is both set as the screen's admFinanceiro and bound into its
            // fields.
            TelaRepresentanteBind.getInstance().bindTelaRepresentantes(abrirTelaAdmFinanceiroAction.getTelaAdmFinanceiro(),membroRecuperado);
        } else {
            AbrirTelaRepresentanteAction abrirTelaAdmFinanceiroAction = new AbrirTelaRepresentanteAction(telaPrincipal);
            abrirTelaAdmFinanceiroAction.actionPerformed(null);
        }
    }

    /**
     * The clicked ParteDTO is not received here; the lawyer-link screen opens with no party
     * selected.
     */
    private void abrirTelaVinculacaoAdvogados() throws RepositorioException, ServicoNaoLocalizadoException {
		AbrirTelaVinculacaoAdvogadosAction abrirTelaVinculacaoAdvogadosAction = new AbrirTelaVinculacaoAdvogadosAction(telaPrincipal);
		abrirTelaVinculacaoAdvogadosAction.actionPerformed(null);
	}

	/**
	 * Abre a tela qualificação do candidato
	 */
    private void abrirTelaQualificacaoCandidato() {
        // Opens the candidate qualification screen for ViceSuplente records without passing the
        // record.
        new AbrirTelaQualificacaoAction(telaPrincipal).actionPerformed(null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // jLabel1 is a JSeparator despite its name; it draws the line under the title.
        jLblTitulo = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JSeparator();
        jScrollPane1 = new javax.swing.JScrollPane();
        jlist = new javax.swing.JList();

        setBackground(new java.awt.Color(255, 255, 255));
        setPreferredSize(new java.awt.Dimension(608, 145));
        // setSize is given a smaller height than the preferred size; under a layout manager the
        // parent normally sizes the panel from its preferred size.
        setSize(new java.awt.Dimension(608, 92));

        jLblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11));
        // Placeholder text; callers change it through getLblTitulo.
        jLblTitulo.setText("titulo");

        jlist.setFont(new java.awt.Font("sansserif", 0, 11));
        // Placeholder items only; the constructor replaces this model with the error records.
        jlist.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Only one entry can be selected at a time, matching the single record that
        // abrirTelaOrigem reads per click.
        jlist.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jlist.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // mouseClicked fires for each click, including each click of a double-click, so a
        // double-click runs abrirTelaOrigem twice.
        jlist.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jlistMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(jlist);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the title, separator and scroll pane share one column inside container
        // gaps; the scroll pane starts at 596 wide and may stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLblTitulo)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically: title, a 2-pixel gap, a separator fixed at 4 pixels, then the list fixed at
        // 104 pixels high, with a gap of at least 9 below.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLblTitulo)
                .addGap(2, 2, 2)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(9, Short.MAX_VALUE))
        );
    }

    private void jlistMouseClicked(java.awt.event.MouseEvent evt) {

        // Every exception from dispatching, reloading or binding ends here, so a failed click
        // never leaves this listener.
        try {
            abrirTelaOrigem(evt);
        } catch (Exception ex) {
            // The exception is logged first and then shown; getMessage may be null, and that null
            // is passed on as the message text.
            PrestadorSession.getSpceLogger().errorLog(PnlConferirDados.class, null, ex);
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this, null);
        }
    }

    private javax.swing.JLabel jLblTitulo;
    private javax.swing.JSeparator jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList jlist;


	/**
	 * Gives the owner access to the title label so it can set the heading, which otherwise reads
	 * "titulo".
	 */
	public JLabel getLblTitulo() {
		return jLblTitulo;
	}
    
    

}
