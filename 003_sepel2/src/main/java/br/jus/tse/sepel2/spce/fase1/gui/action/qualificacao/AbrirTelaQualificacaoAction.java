/*
 * Opens the qualification screen that matches the provider type stored in PrestadorSession:
 * candidate, financial committee or party directorate. Each branch builds the screen, binds data
 * into it through its binder, swaps it into the main window's content area, relabels the menu's
 * generate/send button from the current delivery, stores the menu panel in the session and moves
 * focus to a first field. The committee and directorate branches first load the state, municipal
 * and national UE lists into the session. Repository or application errors from any branch are
 * shown in an error dialog and logged through the session logger.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro.TelaQualificacaoComiteBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Classe responsável por abrir a Tela de Qualificação de acordo com o tipo de
 * Prestador.
 */
public class AbrirTelaQualificacaoAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    public AbrirTelaQualificacaoAction(final TelaPrincipal tela) {
        this.telaPrincipal = tela;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        try {
            // A null provider type does nothing, and types other than the three listed fall to the
            // empty default.
            if (null != PrestadorSession.getTipoPrestador()) {
                switch (PrestadorSession.getTipoPrestador()) {
                    case CANDIDATO:
                        abrirQualificacaoCandidato();
                        break;
                    case COMITE_FINANCEIRO:
                        abrirQualificacaoComite();
                        break;
                    case DIRETORIO_PARTIDARIO:
                        abrirQualificacaoDiretorioPartidario();
                        break;
                    default:
                        break;
                }
            }
        } catch (RepositorioException | AplicacaoException e1) {
            // The dialog text comes from the exception's own toString and is shown over the main
            // window.
            JOptionPane.showMessageDialog(telaPrincipal, ((Sepel2Exception) e1).toString(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(AbrirTelaQualificacaoAction.class, null, e1);
        }
    }

    /**
     * Abrindo a Tela de Qualificação do Prestador Candidato.
     *
     * @throws RepositorioException
     * @throws AplicacaoException
     */
    private void abrirQualificacaoCandidato() throws RepositorioException, AplicacaoException {

        // Binding runs before the swap, so if bindCandidato throws, the content area is left as it
        // was and only the error dialog appears.
        TelaQualificacaoCandidato telaQualificacao = new TelaQualificacaoCandidato(this.telaPrincipal);
        TelaQualificacaoBind telaQualificacaoBind = new TelaQualificacaoBind(telaQualificacao);
        telaQualificacaoBind.bindCandidato();

        telaQualificacao.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);

        configuraLabelMenuEnvio();

        telaPrincipal.getConteinerTela().updateUI();
        // Records the main window's menu panel in the session each time a qualification screen
        // opens.
        PrestadorSession.setPnlMenu(telaPrincipal.getPnlMenu());
        telaQualificacao.getTxtNumeroCpfCandidato().grabFocus();
    }

    /**
     * Método responsável em alterar o texto(escrita) dos botões e tooltips 
     * válidos para as telas de prestação de contas, regularização
     * da omissão e informações de entrega somente do relatório financeiro.
     * 
     */
    private void configuraLabelMenuEnvio() {
        // Changes nothing when there is no current provider account or it has no delivery, so the
        // button keeps whatever text it already had. Worked cases: a final or partial delivery
        // gets the Prestação de Contas label. One that is neither gets the omission-regularization
        // label when its type is REGULARIZACAO_OMISSAO, and the financial report label otherwise.
        if (PrestadorSession.getPrestadorContaAtual() != null
                && PrestadorSession.getPrestadorContaAtual()
                .getEntregaPrestacao() != null) {
            if (!PrestadorSession.getPrestadorContaAtual()
                    .getEntregaPrestacao().isFinal()
                    && !PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isParcial()) {

                // Calling equals on the enum constant means a null delivery type does not throw
                // and falls to the financial report label.
                if (TipoEntregaEnum.REGULARIZACAO_OMISSAO.equals(PrestadorSession.getPrestadorContaAtual().
                        getEntregaPrestacao().getTipoEntrega())) {
                    telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Regularização da Omissão");
                    telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Regularização da Omissão");
                } else {
                    telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Relatório Financeiro");
                    telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Enviar Relatório Financeiro");
                }
            } else {
                telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setText("Gerar/Enviar Prestação de Contas");
                telaPrincipal.getPnlMenu().getBtnGerarPrestacaoConta().setToolTipText("Gerar/Enviar Prestação de Contas");
            }
        }
    }

    /**
     * Abrindo a Tela de Qualificação do Prestador de Diretório Partidário.
     *
     * @throws RepositorioException
     */
    private void abrirQualificacaoDiretorioPartidario() throws RepositorioException {

        // The three UE lists, one per scope, are stored in the session before the screen and its
        // binder are created. A RepositorioException here stops the opening before the content
        // area is touched.
        PrestadorSession.setUeEstadualList(
                PrestadorSession.getEpa().recuperarUEs(
                AbrangenciaCargoOrgao.ESTADUAL,
                PrestadorSession.getDiretorioPartidario()));

        PrestadorSession.setUeMunicipalList(
                PrestadorSession.getEpa().recuperarUEs(
                AbrangenciaCargoOrgao.MUNICIPAL,
                PrestadorSession.getDiretorioPartidario()));
        
        PrestadorSession.setUeNacionalList(
                PrestadorSession.getEpa().recuperarUEs(
                AbrangenciaCargoOrgao.NACIONAL,
                PrestadorSession.getDiretorioPartidario()));
        
        TelaQualificacaoDirecaoPartidaria telaQualificacao = new TelaQualificacaoDirecaoPartidaria(this.telaPrincipal);
        // Fully qualified because this binder shares its simple name with the candidate binder
        // imported above.
        br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind telaQualificacaoBind =
                new br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind(telaQualificacao);
        telaQualificacaoBind.bindOrgao();

        telaQualificacao.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
        configuraLabelMenuEnvio();
        telaPrincipal.getConteinerTela().updateUI();
        PrestadorSession.setPnlMenu(telaPrincipal.getPnlMenu());
        // The directorate screen starts with focus on the CNPJ field of its organ panel.
        telaQualificacao.getPnlOrgao().getTxtNumeroCnpj().grabFocus();
        //Após recuperado o prestador, habilitar os campos de qualificação
        telaQualificacao.getPnlOrgao().enableCampos(true);
    }

    /**
     * Método responsável para abrir tela de Qualificação do Comitê Financeiro
     *
     * @throws RepositorioException
     */
    private void abrirQualificacaoComite() throws RepositorioException {

        // Same loading as in the directorate branch, but keyed by the committee held in the
        // session.
        PrestadorSession.setUeEstadualList(
                PrestadorSession.getEpa().recuperarUEs(
                AbrangenciaCargoOrgao.ESTADUAL,
                PrestadorSession.getComiteFinanceiro()));

        PrestadorSession.setUeMunicipalList(
                PrestadorSession.getEpa().recuperarUEs(
                AbrangenciaCargoOrgao.MUNICIPAL,
                PrestadorSession.getComiteFinanceiro()));
        
        //Adicionando as UEs de abrangência nacional.
        PrestadorSession.setUeNacionalList(
                PrestadorSession.getEpa().recuperarUEs(
                AbrangenciaCargoOrgao.NACIONAL,
                PrestadorSession.getComiteFinanceiro()));
        
        TelaQualificacaoComite telaQualificacao = new TelaQualificacaoComite(this.telaPrincipal);
        TelaQualificacaoComiteBind telaQualificacaoBind =
                new TelaQualificacaoComiteBind(telaQualificacao);
        telaQualificacaoBind.bindComite();

        telaQualificacao.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaQualificacao, BorderLayout.CENTER);
        configuraLabelMenuEnvio();
        telaPrincipal.getConteinerTela().updateUI();
        PrestadorSession.setPnlMenu(telaPrincipal.getPnlMenu());
        // Focus goes to the organ combo here, where the directorate branch focuses the CNPJ field.
        telaQualificacao.getPnlOrgao().getCbxOrgao().grabFocus();
        //Após recuperado o prestador, habilitar os campos de qualificação
        telaQualificacao.getPnlOrgao().enableCampos(true);
        // These two settings come after enableCampos(true), so they are the final state of the
        // party and UF combos. The party combo is always locked, and the UF combo is unlocked only
        // when the parent directorate's cargo scope is NACIONAL. For example, a national parent
        // leaves UF selectable, while a state or municipal parent disables it.
        telaQualificacao.getPnlOrgao().getCbxPartido().setEnabled(false);
        boolean liberar = PrestadorSession.getDiretorioPartidarioPaiComite().getCargoOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL);
        telaQualificacao.getPnlOrgao().getCbxUf().setEnabled(liberar);
    }
}
