/*
 * Copies what the user entered on a qualification screen into the prestador objects held by
 * PrestadorSession. An instance is built for either the candidate screen or the party
 * direction/committee screen, and only the matching public bind method can run on it, because the
 * other screen field stays null. bindCandidato fills the session candidate's identity fields, then
 * its Qualificacao (vice and address), then its EntregaPrestacao. bindDirecaoPartidariaOuComite
 * does the same for a directory or committee and reports whether its qualification changed. The
 * getters expose the bound objects afterwards.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.CandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QualificacaoBind {

    /**
     * Exactly one of these two screen fields is set, chosen by the constructor used.
     */
    private TelaQualificacaoCandidato telaQualificacaoCandidato;
    private TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao;
    private PessoaCandidato candidato;
    private PessoaDiretorioPartidario direcaoPartidariaOuComite;
    private List<ViceSuplente> viceSuplenteList;

    public QualificacaoBind(TelaQualificacaoCandidato telaQualificacao) {
	this.telaQualificacaoCandidato = telaQualificacao;
    }

    public QualificacaoBind(final TelaQualificacaoDirecaoPartidaria telaQualificacaoDirecaoPartidaria) {
	this.telaQualificacaoOrgao = telaQualificacaoDirecaoPartidaria;
    }

    /**
     * Order matters here: the cargo and the candidate number are bound before
     * bindQualificacaoCandidato, because bindDadosVice reads the cargo to decide whether a vice
     * exists and copies the candidate number into it.
     */
    public void bindCandidato() throws NumberFormatException {
	candidato = PrestadorSession.getCandidato();
	candidato.setPrestadorContaAtual(true);

	CandidatoBind candidatoBind = new CandidatoBind(candidato);
	candidatoBind.bindCargo(this.telaQualificacaoCandidato
		.getCbxCargoCandidato());

	candidato.setNome(this.telaQualificacaoCandidato
		.getTxtNomeCandidato().getText());

	candidatoBind.bindNumeroCandidato(this.telaQualificacaoCandidato
		.getTxtNumeroCandidato());

	// CPF, CNPJ and título are stored with the mask characters removed by retiraMascara.
	candidato.setNumeroCpf(FormataTextoString
		.retiraMascara(this.telaQualificacaoCandidato
			.getTxtNumeroCpfCandidato().getText()));
	candidato.setNumeroCnpj(FormataTextoString
		.retiraMascara(this.telaQualificacaoCandidato
			.getTxtNumeroCnpjCandidato().getText()));

	candidato.setNumeroTituloEleitor(FormataTextoString
		.retiraMascara(this.telaQualificacaoCandidato
			.getTxtNumeroTituloEleitorCandidato().getText()));

	candidatoBind.bindUeCandidato(
		telaQualificacaoCandidato.getCbxUeCandidato(),
		telaQualificacaoCandidato
			.getCbxMunicipioCandidato());

	candidatoBind.bindPartidoCandidato(this.telaQualificacaoCandidato
		.getCbxPartidoCandidato());

	// The Qualificacao is bound before the delivery data, and the vice is built inside it.
	bindQualificacaoCandidato();

	// Bindando Entrega Prestacao
	this.bindEntregaPrestacaoCandidato();
    }

    /**
     * Returns true when an orgão already set is replaced by a different one, or when OrgaoBind
     * reports that the UE or party changed. The session prestador type must be directory or
     * committee; otherwise the field keeps whatever this instance held before.
     */
    public boolean bindDirecaoPartidariaOuComite() throws NumberFormatException {
	boolean alterouQualificacao = false;

	if (TipoPessoaEnum.DIRETORIO_PARTIDARIO
		.equals(PrestadorSession.getTipoPrestador())) {
	    this.direcaoPartidariaOuComite = PrestadorSession
		    .getDiretorioPartidario();
	    // Only the directory takes its CNPJ from the screen, as typed; the committee keeps the
	    // CNPJ it already has.
	    this.direcaoPartidariaOuComite.setNumeroCnpj(telaQualificacaoOrgao
		    .getPnlOrgao().getTxtNumeroCnpj().getText());
	} else if (TipoPessoaEnum.COMITE_FINANCEIRO
		.equals(PrestadorSession.getTipoPrestador())) {
	    this.direcaoPartidariaOuComite = PrestadorSession
		    .getComiteFinanceiro();
	}

	Object objOrgao = this.telaQualificacaoOrgao.getPnlOrgao()
		.getCbxOrgao().getSelectedItem();

	if (objOrgao instanceof Orgao) {
	    Orgao orgao = (Orgao) objOrgao;

	    // A first choice is not a change: a null orgão becoming X leaves the flag false, while X
	    // becoming Y sets it true.
	    if ((direcaoPartidariaOuComite.getOrgao() != null)
		    && (!direcaoPartidariaOuComite.getOrgao().equals(orgao))) {
		alterouQualificacao = true;
	    }

	    this.direcaoPartidariaOuComite.setNome(orgao.getDescricao());
	    this.direcaoPartidariaOuComite.setOrgao(orgao);
	} else {
	    // Any selection that is not an Orgao, such as an empty combo, clears both the name and the
	    // orgão.
	    this.direcaoPartidariaOuComite.setNome(null);
	    this.direcaoPartidariaOuComite.setOrgao(null);
	}

	this.direcaoPartidariaOuComite.setPrestadorContaAtual(true);

	OrgaoBind pnlOrgaoBind = new OrgaoBind(
		this.telaQualificacaoOrgao.getPnlOrgao(),
		this.direcaoPartidariaOuComite);

	// The UE and party binds are separate ifs, so both always run, even when the first one already
	// reports a change.
	if (pnlOrgaoBind
		.bindUeOrgao()) {
	    alterouQualificacao = true;
	}

	if (pnlOrgaoBind
		.bindPartidoOrgao()) {
	    alterouQualificacao = true;
	}

	this.bindQualificacaoDirecaoPartidaria();

	this.bindEntregaPrestacaoDirecaoPartidaria();

	return alterouQualificacao;
    }

    /**
     * Leaves the vice with a null party when the vice party combo holds no Partido.
     */
    private void bindPartidoViceSuplente(final ViceSuplente viceSuplente) {
	Object obj = this.telaQualificacaoCandidato.getCbxPartidoVice()
		.getSelectedItem();

	if (obj instanceof Partido) {
	    Partido partido = (Partido) obj;

	    viceSuplente.setPartido(partido);
	} else {
	    viceSuplente.setPartido(null);
	}
    }

    /**
     * Reuses the candidate's Qualificacao or creates one, and sets it on the candidate before
     * bindViceSuplente, which reads it back through candidato.getQualificacao().
     */
    private void bindQualificacaoCandidato() {
	Qualificacao qualificacao = candidato.getQualificacao();

	if (qualificacao == null) {
	    qualificacao = new Qualificacao();
	}

	this.candidato.setQualificacao(qualificacao);

	// Bindando VicePrefeito ou Suplente
	this.bindViceSuplente();

	qualificacao.setEndereco(EnderecoBind.getInstance().bindEndereco(
		this.telaQualificacaoCandidato.getPnlEndereco()));
    }

    /**
     * Same reuse-or-create pattern as the candidate version, but with no vice; it only rebinds the
     * address.
     */
    private void bindQualificacaoDirecaoPartidaria() {
	Qualificacao qualificacao = this.direcaoPartidariaOuComite
		.getQualificacao();

	if (qualificacao == null) {
	    qualificacao = new Qualificacao();
	}

	this.direcaoPartidariaOuComite.setQualificacao(qualificacao);

	qualificacao.setEndereco(EnderecoBind.getInstance().bindEndereco(
		this.telaQualificacaoOrgao.getPnlEndereco()));
    }

    private void bindViceSuplente() {
	// Passes on whatever bindDadosVice returns, which is null when the cargo is not code 11.
	this.candidato.getQualificacao().addViceSuplente(
		this.bindDadosVice());
    }

    /**
     * Returns null unless the candidate's cargo has code "11"; in that case it returns a vice with
     * cargo "12" filled from the vice fields of the screen.
     */
    private ViceSuplente bindDadosVice() {
	ViceSuplente viceSuplente = null;
	// Somente o cargo de codigo "11" tem vice, com cargo de codigo "12"
	if ((this.candidato.getCargo() != null)
		&& this.candidato.getCargo().getCodigo().equals("11")) {

	    if ((this.candidato.getQualificacao().getViceSuplentes() != null)
		    && (!this.candidato.getQualificacao().getViceSuplentes()
			    .isEmpty())) {
		// Only the first existing vice is reused; the list is then cleared, so any further entries
		// are dropped.
		viceSuplente = this.candidato.getQualificacao()
			.getViceSuplentes().get(0);
		this.candidato.getQualificacao().getViceSuplentes().clear();
	    } else {
		viceSuplente = new ViceSuplente();
	    }

	    // If cargo "12" cannot be found, the error is logged and binding goes on; the vice keeps
	    // its earlier cargo, or none if it is new.
	    try {
		viceSuplente.setCargo(ConfiguradorEleicao.getCargo("12"));
	    } catch (ObjetoNaoLocalizadoException ex) {
		Logger.getLogger(QualificacaoBind.class.getName()).log(
			Level.SEVERE, null, ex);
	    }

	    viceSuplente.setNome(this.telaQualificacaoCandidato
		    .getTxtNomeViceSuplente().getText());

	    // The vice has no number field of its own on the screen; it takes the candidate's number.
	    viceSuplente.setNumeroCandidato(this.candidato.getNumeroCandidato());

	    viceSuplente.setNumeroCnpj(FormataTextoString
		    .retiraMascara(this.telaQualificacaoCandidato
			    .getTxtNumeroCnpjViceSuplente().getText()));

	    viceSuplente.setNumeroCpf(FormataTextoString
		    .retiraMascara(this.telaQualificacaoCandidato
			    .getTxtNumeroCpfViceSuplente().getText()));

	    viceSuplente.setNumeroTituloEleitor(this.telaQualificacaoCandidato
		    .getTxtNumeroTituloEleitorViceSuplente().getText());

	    this.bindPartidoViceSuplente(viceSuplente);
	}
	
	return viceSuplente;
    }

    /**
     * Reuses or creates the candidate's EntregaPrestacao and sets it back on the candidate at the
     * end.
     */
    private void bindEntregaPrestacaoCandidato() {
	EntregaPrestacao entregaPrestacao = this.candidato
		.getEntregaPrestacao();

	if (entregaPrestacao == null) {
	    entregaPrestacao = new EntregaPrestacao();
	}

	// Each yes/no option is true only when its "Sim" button is selected; if neither button is
	// selected, the value is false.
	entregaPrestacao
		.setConcorreSegundoTurno(this.telaQualificacaoCandidato
			.getNaoSimOptionConcorre2Turno().getRbSim()
			.isSelected());

	entregaPrestacao
		.setRetificadora(this.telaQualificacaoCandidato
			.getNaoSimOptionRetificadora().getRbSim().isSelected());

	entregaPrestacao.setTipoEntrega(TipoEntregaEnum.NENHUMA);
	// The radios are tested in order: first partial, second partial, final. If none is selected,
	// the delivery type ends up null.
	if (this.telaQualificacaoCandidato.getRb1Parcial().isSelected()) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
	} else if (this.telaQualificacaoCandidato.getRb2Parcial().isSelected()) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.SEGUNDA_PARCIAL);
	} else if (this.telaQualificacaoCandidato.getPnlTipoEntrega()
		.getRbFinal().isSelected()) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.FINAL);
	} else {
	    entregaPrestacao.setTipoEntrega(null);
	}

	this.candidato.setEntregaPrestacao(entregaPrestacao);
    }

    /**
     * Unlike the candidate version, this one also binds the complementar flag and reads every
     * delivery type radio from the pnlTipoEntrega panel.
     */
    private void bindEntregaPrestacaoDirecaoPartidaria() {
	EntregaPrestacao entregaPrestacao = this.direcaoPartidariaOuComite
		.getEntregaPrestacao();

	if (entregaPrestacao == null) {
	    entregaPrestacao = new EntregaPrestacao();
	}

	entregaPrestacao
		.setConcorreSegundoTurno(this.telaQualificacaoOrgao
			.getNaoSimOptionCandConcorre2Turno().getRbSim()
			.isSelected());

	entregaPrestacao
		.setRetificadora(this.telaQualificacaoOrgao
			.getPnlPrestacaoRetificadora()
			.getNaoSimOptionRetificadora().getRbSim().isSelected());

	entregaPrestacao.setComplementar(this.telaQualificacaoOrgao
		.getNaoSimOptionComplementar().getRbSim().isSelected());

	if (this.telaQualificacaoOrgao.getPnlTipoEntrega().getRb1Parcial()
		.isSelected()) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
	} else if (this.telaQualificacaoOrgao.getPnlTipoEntrega().getRb2Parcial()
		.isSelected()) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.SEGUNDA_PARCIAL);
	} else if (this.telaQualificacaoOrgao.getPnlTipoEntrega().getRbFinal()
		.isSelected()) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.FINAL);
	} else if (!PrestadorSession.SPCE) {
	    entregaPrestacao.setTipoEntrega(TipoEntregaEnum.FINAL);
	} else {
	    entregaPrestacao.setTipoEntrega(null);
	}

	this.direcaoPartidariaOuComite.setEntregaPrestacao(entregaPrestacao);
    }

    /**
     * Return the objects bound by the last bind call; each is null before its bind method has run.
     */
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
