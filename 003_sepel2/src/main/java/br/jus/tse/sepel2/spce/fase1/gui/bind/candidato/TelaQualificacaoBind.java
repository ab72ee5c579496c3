/*
 * Loads the candidate held in PrestadorSession onto the qualification screen. bindCandidato is the
 * entry point: it stores the candidate in a field, fills the identity fields and combos, and picks
 * the electoral unit combos by the cargo's reach. It then loads the address and the delivery
 * options, and finally the candidate number. The private helpers all read that stored candidate,
 * so they work only after bindCandidato has set it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Classe concreta responsavel pelo binding da Tela Qualificacao do Candidato.
 */
public class TelaQualificacaoBind {

    /**
     * Tela de Qualificacao.
     */
    private final TelaQualificacaoCandidato telaQualificacao;

    /**
     * PessoaCandidato.
     */
    private PessoaCandidato candidato;

    /**
     * Construtor da classe TelaQualificacaoBind.
     * @param telaQualificacao - a tela
     */
    public TelaQualificacaoBind( final TelaQualificacaoCandidato telaQualificacao ) {
        this.telaQualificacao = telaQualificacao;
    }

    /**
     * dados do candidato.
     * 
     * @throws RepositorioException
     *             - se ocorrer repositório exception
     * @throws AplicacaoException
     *             - se ocorrer aplicação exception
     */
    public void bindCandidato() throws RepositorioException, AplicacaoException {
        // The session candidate is read again on every call and kept in the field that the helper
        // methods below depend on.
        this.candidato = PrestadorSession.getCandidato();
        this.telaQualificacao.getTxtNomeCandidato().setText( this.candidato.getNome() );
        this.telaQualificacao.getTxtNumeroCpfCandidato().setText( this.candidato.getNumeroCpf() );
        this.telaQualificacao.getTxtNumeroCnpjCandidato().setText( this.candidato.getNumeroCnpj() );
        this.telaQualificacao.getTxtNumeroTituloEleitorCandidato().setText(
                this.candidato.getNumeroTituloEleitor() );
        this.telaQualificacao.getCbxCargoCandidato().setSelectedItem( this.candidato.getCargo() );
        this.telaQualificacao.getCbxPartidoCandidato().setSelectedItem( this.candidato.getPartido() );
        // Without a cargo neither UE combo is touched. A MUNICIPAL cargo fills both state and
        // municipality; any other reach fills only the state-level combo.
        if ( this.candidato.getCargo() != null ) {
            if ( AbrangenciaCargoOrgao.MUNICIPAL.equals( this.candidato.getCargo().getAbrangencia() ) ) {
                this.bindUeMunicipalCandidato();
            } else {
                this.bindUeNacionalEstadualCandidato();
            }
        }
        this.bindQualificacao();
        this.bindEntregaPrestacao();
        // A null or zero number shows an empty field; for example, 15 shows "15" and 0 shows "".
        if ( candidato.getNumeroCandidato() != null && candidato.getNumeroCandidato().intValue() != 0 ) {
            this.telaQualificacao.getTxtNumeroCandidato().setText(String.valueOf(
                candidato.getNumeroCandidato() ));
        } else {
            this.telaQualificacao.getTxtNumeroCandidato().setText( "" );
        }
    }

    /**
     * Método bindUeMunicipalCandidato.
     */
    private void bindUeMunicipalCandidato() {
        // Both combos are set even when the candidate has no UE, which selects null in each.
        // Otherwise the candidate's UE is the municipality and its superior UE is the state.
        Ue uf = null;
        Ue municipio = null;
        if ( candidato.getUe() != null ) {
            uf = candidato.getUe().getUeSuperior();
            municipio = candidato.getUe();
        }
        telaQualificacao.getCbxUeCandidato().setSelectedItem( uf );
        telaQualificacao.getCbxMunicipioCandidato().setSelectedItem( municipio );
    }

    /**
     * Método bindUeNacionalEstadualCandidato.
     */
    private void bindUeNacionalEstadualCandidato() {
        // The candidate's UE goes straight into the state combo; a missing UE selects null.
        Ue ue = null;
        if ( candidato.getUe() != null ) {
            ue = candidato.getUe();
        }
        telaQualificacao.getCbxUeCandidato().setSelectedItem( ue );
    }

    /**
     * dados da qualificacao.
     * 
     * @throws RepositorioException
     *             - se ocorrer repositório exception
     * @throws AplicacaoException
     *             - se ocorrer aplicação exception
     */
    private void bindQualificacao() throws RepositorioException, AplicacaoException {
        this.bindEndereco();
    }

    /**
     * dados do endereco.
     */
    private void bindEndereco() {
        // A null address leaves the address panel unchanged.
        final Endereco endereco = this.candidato.getEndereco();
        if ( endereco != null ) {
            PnlEnderecoBind.getInstance().bindPnlEndereco( this.telaQualificacao.getPnlEndereco(),
                    endereco );
        }
    }

    /**
     * Ajusta a entrega ao tipo de prestacao do contexto atual
     */
    private void bindEntregaPrestacao() {
		// A missing delivery is replaced by a default EntregaPrestacao, so the retificadora
		// buttons are always set. The type-specific part below runs only when that object has a
		// tipoEntrega.
		EntregaPrestacao entregaPrestacao = candidato.getEntregaPrestacao();

		if (entregaPrestacao == null) {
			entregaPrestacao = new EntregaPrestacao();
		}

		telaQualificacao.getNaoSimOptionRetificadora().getRbSim().setSelected(entregaPrestacao.isRetificadora());
		telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setSelected(!entregaPrestacao.isRetificadora());

		if (entregaPrestacao.getTipoEntrega() != null) {

			switch (entregaPrestacao.getTipoEntrega()) {
			case PRIMEIRA_PARCIAL:
				telaQualificacao.getPnlTipoEntrega().getRb1Parcial().setSelected(true);
				// doClick runs the button's action listeners as a user click would, so whatever
				// the screen does on a type change also happens here.
				telaQualificacao.getPnlTipoEntrega().getRb1Parcial().doClick();

				// For the first partial delivery, both retificadora and complementar are forced to
				// Não and their buttons are disabled, so the user cannot change them.
				telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setSelected(true);
				telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setEnabled(false);
				telaQualificacao.getNaoSimOptionRetificadora().getRbSim().setEnabled(false);

				telaQualificacao.getNaoSimOptionComplementar().getRbNao().setSelected(true);
				telaQualificacao.getNaoSimOptionComplementar().getRbNao().setEnabled(false);
				telaQualificacao.getNaoSimOptionComplementar().getRbSim().setSelected(false);
				telaQualificacao.getNaoSimOptionComplementar().getRbSim().setEnabled(false);
				break;
			case SEGUNDA_PARCIAL:
				telaQualificacao.getRb2Parcial().setSelected(true);
				telaQualificacao.getRb2Parcial().doClick();
				break;
			case FINAL:
				telaQualificacao.getRbFinal().setSelected(true);
				telaQualificacao.getRbFinal().doClick();
				break;
			case REGULARIZACAO_OMISSAO:
				telaQualificacao.getRbRegularizacaoOmissao().setSelected(true);
				telaQualificacao.getRbRegularizacaoOmissao().doClick();
				break;
			default:
				break;
			}

			// This runs after the switch for any non-null type, so the final complementar
			// selection always follows isComplementar, while any enabled state set in the case
			// above stays as it is.
			if (entregaPrestacao.isComplementar()) {
				telaQualificacao.getNaoSimOptionComplementar().getRbSim().setSelected(true);
				telaQualificacao.getNaoSimOptionComplementar().getRbNao().setSelected(false);
			} else {
				telaQualificacao.getNaoSimOptionComplementar().getRbSim().setSelected(false);
				telaQualificacao.getNaoSimOptionComplementar().getRbNao().setSelected(true);
			}

		}
	}

}
