/*
 * Copies what the user entered on a qualification screen into the prestador obtained from
 * PrestadorSession. One instance serves either the candidate screen or the party direction or
 * committee screen, depending on the constructor used. bindCandidato or
 * bindDirecaoPartidariaOuComite then writes name, documents, UE, party, address and the
 * EntregaPrestacao into that object, which the getters return afterwards. Cargo, number, UE and
 * party binding is delegated to CandidatoBind and OrgaoBind, and addresses to EnderecoBind. Each
 * bind also marks its object as the current prestador.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.CandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QualificacaoBind {

    /**
     * Only one of the two screen fields is set, by whichever constructor was used. The bind method
     * for the other screen would find its field null, so call the method that matches the
     * constructor.
     */
    private TelaQualificacaoCandidato telaQualificacaoCandidato;
    private TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao;
    private PessoaCandidato candidato;
    private PessoaDiretorioPartidario direcaoPartidariaOuComite;
    private List<ViceSuplente> viceSuplenteList;

    public QualificacaoBind(TelaQualificacaoCandidato telaQualificacao) {
        this.telaQualificacaoCandidato = telaQualificacao;
    }

    public QualificacaoBind(
            TelaQualificacaoDirecaoPartidaria telaQualificacaoDirecaoPartidaria) {
        this.telaQualificacaoOrgao = telaQualificacaoDirecaoPartidaria;
    }

    public void bindCandidato() throws NumberFormatException {

        // The candidate comes from the session and is flagged as the current prestador before any
        // screen value is copied into it.
        candidato = PrestadorSession.getCandidato();
        candidato.setPrestadorContaAtual(true);
        CandidatoBind candidatoBind = new CandidatoBind(candidato);

        // Cargo
        candidatoBind.bindCargo(telaQualificacaoCandidato
                .getCbxCargoCandidato());
        // Nome candidato
        candidato.setNome(telaQualificacaoCandidato.getTxtNomeCandidato()
                .getText());
        // Número candidato
        candidatoBind.bindNumeroCandidato(telaQualificacaoCandidato
                .getTxtNumeroCandidato());
        // CPF candidato
        candidato.setNumeroCpf(FormataTextoString
                .retiraMascara(telaQualificacaoCandidato.getTxtNumeroCpfCandidato()
                        .getText()));
        // CNPJ candidato
        candidato.setNumeroCnpj(FormataTextoString
                .retiraMascara(telaQualificacaoCandidato
                        .getTxtNumeroCnpjCandidato().getText()));
        // Título eleitor candidato
        candidato.setNumeroTituloEleitor(FormataTextoString
                .retiraMascara(telaQualificacaoCandidato.getTxtNumeroTituloEleitorCandidato()
                        .getText()));

        // Abrangência e UF candidato
        if(candidato.getCargo() != null) {
        	// This check reads the cargo on the candidate after bindCargo has run on the same
        	// object. A municipal cargo binds the UE from both the UF and municipality combos; any
        	// other abrangencia uses the UF combo alone.
        	if (AbrangenciaCargoOrgao.MUNICIPAL.equals(candidato.getCargo()
        			.getAbrangencia())) {
        		candidatoBind.bindUeCandidato(
        				telaQualificacaoCandidato.getCbxUeCandidato(),
        				telaQualificacaoCandidato.getCbxMunicipioCandidato());
        	} else {
        		candidatoBind.bindUeCandidato(telaQualificacaoCandidato
        				.getCbxUeCandidato());
        	}
        }
        
        // Partido candidato
        candidatoBind.bindPartidoCandidato(telaQualificacaoCandidato
                .getCbxPartidoCandidato());

        // Qualificação do candidato
        bindQualificacaoCandidato();

        // Entrega da prestação
        bindEntregaPrestacaoCandidato();

    }

    public void bindDirecaoPartidariaOuComite() throws NumberFormatException {

        // The session's prestador type decides which object is edited. Only for a party directory
        // is the CNPJ copied from the organ panel, and it is taken as typed, without
        // retiraMascara.
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession
                .getTipoPrestador())) {
            direcaoPartidariaOuComite = PrestadorSession.getDiretorioPartidario();
            direcaoPartidariaOuComite.setNumeroCnpj(telaQualificacaoOrgao
                    .getPnlOrgao().getTxtNumeroCnpj().getText());
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession
                .getTipoPrestador())) {
            direcaoPartidariaOuComite = PrestadorSession.getComiteFinanceiro();
        }

        // Nome direção partidária ou comitê financeiro
        Object objOrgao = telaQualificacaoOrgao.getPnlOrgao().getCbxOrgao()
                .getSelectedItem();
        // Anything other than an Orgao in the combo, null included, clears both name and organ.
        // Otherwise the name is the organ's description.
        if (objOrgao instanceof Orgao) {
            Orgao orgao = (Orgao) objOrgao;
            if (direcaoPartidariaOuComite.getOrgao() != null
                    && !direcaoPartidariaOuComite.getOrgao().equals(orgao)) {
            }

            direcaoPartidariaOuComite.setNome(orgao.getDescricao());
            // The organ must be set before bindEntregaPrestacaoDirecaoPartidaria runs, since that
            // method reads its abrangencia.
            direcaoPartidariaOuComite.setOrgao(orgao);
        } else {
            direcaoPartidariaOuComite.setNome(null);
            direcaoPartidariaOuComite.setOrgao(null);
        }

        direcaoPartidariaOuComite.setPrestadorContaAtual(true);

        // Bind abrangência, UF, partido
        OrgaoBind pnlOrgaoBind = new OrgaoBind(
                telaQualificacaoOrgao.getPnlOrgao(),
                direcaoPartidariaOuComite);
        if (pnlOrgaoBind.bindUeOrgao()) {
        }

        if (pnlOrgaoBind.bindPartidoOrgao()) {
        }

        // Qualificação da direção partidária ou comitê financeiro
        bindQualificacaoDirecaoPartidaria();

        // Entrega da prestação
        bindEntregaPrestacaoDirecaoPartidaria();

        if (PrestadorSession.getPrestadorContaAtual() == null) {
        }
        // The committee lookup runs only for an entity that already has an id. Repository and
        // application errors are logged at SEVERE and not rethrown, so binding still completes.
        if (direcaoPartidariaOuComite.getIdPessoa() != null) {
            try {
                List<PessoaComiteFinanceiro> comiteListList = PrestadorSession
                        .getAplicacaoEntregaPrestacao()
                        .recuperarComitesFinanceiros(
                                PrestadorSession
                                        .getDiretorioPartidarioPaiComite());
                if (comiteListList.isEmpty()) {
                }
            } catch (RepositorioException | AplicacaoException ex) {
                Logger.getLogger(QualificacaoBind.class.getName()).log(
                        Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Bind da qualificação do candidato.
     */
    private void bindQualificacaoCandidato() {

        // Endereço candidato
        candidato.setEndereco(EnderecoBind.getInstance().bindEndereco(
                telaQualificacaoCandidato.getPnlEndereco()));
    }

    /**
     * Bind da qualificação da direção partidária.
     */
    private void bindQualificacaoDirecaoPartidaria() {

        // Endereço da direção partidária
        direcaoPartidariaOuComite.setEndereco(EnderecoBind.getInstance()
                .bindEndereco(telaQualificacaoOrgao.getPnlEndereco()));

    }

    private void bindEntregaPrestacaoCandidato() {
        // An existing delivery record is reused and updated. A new one is created only when the
        // candidate has none.
        EntregaPrestacao entregaPrestacao = candidato.getEntregaPrestacao();
        if (entregaPrestacao == null) {
            entregaPrestacao = new EntregaPrestacao();

        }

        // The second-round flag is read from the Sim button of the complementar yes/no option.
        entregaPrestacao.setConcorreSegundoTurno(telaQualificacaoCandidato
                .getNaoSimOptionComplementar().getRbSim().isSelected());
        entregaPrestacao.setRetificadora(telaQualificacaoCandidato
                .getNaoSimOptionRetificadora().getRbSim().isSelected());

        entregaPrestacao.setTipoEntrega(TipoEntregaEnum.NENHUMA);
        // The order of precedence is first partial, then second partial, then final. With none of
        // the three selected, the type ends as null; for example, a screen with only retificadora
        // marked yields a null delivery type.
        if (telaQualificacaoCandidato.getRb1Parcial().isSelected()) {
            entregaPrestacao.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
        } else if (telaQualificacaoCandidato.getRb2Parcial().isSelected()) {
            entregaPrestacao.setTipoEntrega(TipoEntregaEnum.SEGUNDA_PARCIAL);
        } else if (telaQualificacaoCandidato.getPnlTipoEntrega().getRbFinal()
                .isSelected()) {
            entregaPrestacao.setTipoEntrega(TipoEntregaEnum.FINAL);
        } else {
            entregaPrestacao.setTipoEntrega(null);
        }

        // Stored back so that a newly created record is attached to the candidate.
        candidato.setEntregaPrestacao(entregaPrestacao);
    }

    private void bindEntregaPrestacaoDirecaoPartidaria() {
        EntregaPrestacao entregaPrestacao = direcaoPartidariaOuComite
                .getEntregaPrestacao();
        if (entregaPrestacao == null) {
            entregaPrestacao = new EntregaPrestacao();
        }

        Orgao orgao = direcaoPartidariaOuComite.getOrgao();

        // With no organ, or an organ without abrangencia, the second-round and complementar flags
        // keep their previous values. A municipal organ forces second round true and complementar
        // false; any other abrangencia copies the complementar option's Sim button into both.
        if (orgao != null && orgao.getAbrangencia() != null) {
            if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)) {
                // Se for diretório municipal
                entregaPrestacao.setConcorreSegundoTurno(true);
                entregaPrestacao.setComplementar(false);
            } else {
                entregaPrestacao
                        .setConcorreSegundoTurno(telaQualificacaoOrgao
                                .getNaoSimOptionComplementar().getRbSim()
                                .isSelected());
                entregaPrestacao.setComplementar(telaQualificacaoOrgao
                        .getNaoSimOptionComplementar().getRbSim().isSelected());
            }
        }

        entregaPrestacao.setRetificadora(telaQualificacaoOrgao
                .getNaoSimOptionRetificadora()
                .getRbSim().isSelected());

        if (telaQualificacaoOrgao.getPnlTipoEntrega().getRb1Parcial()
                .isSelected()) {
            entregaPrestacao.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
        } else if (telaQualificacaoOrgao.getPnlTipoEntrega().getRb2Parcial()
                .isSelected()) {
            entregaPrestacao.setTipoEntrega(TipoEntregaEnum.SEGUNDA_PARCIAL);
        } else if (telaQualificacaoOrgao.getPnlTipoEntrega().getRbFinal()
                .isSelected()) {
            entregaPrestacao.setTipoEntrega(TipoEntregaEnum.FINAL);
        } else {
            // The order of precedence is the same as for candidates. With nothing selected,
            // however, the type defaults to FINAL unless PrestadorSession.SPCE is set, in which
            // case it is null.
            if(!PrestadorSession.SPCE){
                entregaPrestacao.setTipoEntrega(TipoEntregaEnum.FINAL);
            } else {
                entregaPrestacao.setTipoEntrega(null);
            }
        }

        // Stored back so that a newly created record is attached to the direction or committee.
        direcaoPartidariaOuComite.setEntregaPrestacao(entregaPrestacao);
    }

    public PessoaCandidato getCandidato() {
        return candidato;
    }

    public List<ViceSuplente> getViceSuplenteList() {
        return viceSuplenteList;
    }

    public PessoaDiretorioPartidario getDirecaoPartidariaOuComite() {
        return direcaoPartidariaOuComite;
    }

}
