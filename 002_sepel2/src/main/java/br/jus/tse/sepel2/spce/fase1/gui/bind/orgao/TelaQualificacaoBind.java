/*
 * Fills the qualification screen from the party directorate or finance committee held in the
 * prestador session. bindOrgao picks the record by the session's prestador type, hands the organ
 * panel to PnlOrgaoBind, then fills the address and delivery options. The two private helpers read
 * the diretorioComite field that bindOrgao sets, so they only work after it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public class TelaQualificacaoBind {
	
	private final TelaQualificacaoDirecaoPartidaria telaQualificacao;

	/**
	 * Set only by bindOrgao. It keeps its earlier value (null on the first call) when the session
	 * type is neither directorate nor committee.
	 */
	private PessoaDiretorioPartidario diretorioComite;
	
	/**
	 * Construtor TelaQualificacaoBind
	 * 
	 * @param telaQualificacao
	 */
	public TelaQualificacaoBind(TelaQualificacaoDirecaoPartidaria telaQualificacao) {
		this.telaQualificacao = telaQualificacao;
	}

	public void bindOrgao () throws RepositorioException {
		 
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			diretorioComite = PrestadorSession.getDiretorioPartidario();
		}
		else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			diretorioComite = PrestadorSession.getComiteFinanceiro();
		}
		
		PnlOrgaoBind.bind(telaQualificacao.getPnlOrgao(), diretorioComite);
		
		bindEndereco();
		bindEntregaPrestacao();
	}

	private void bindEndereco() {
		// The address panel is left untouched when the record has no address.
		Endereco endereco = diretorioComite.getEndereco();
		if (endereco != null) {
			PnlEnderecoBind.getInstance().bindPnlEndereco(telaQualificacao.getPnlEndereco(), endereco);
		}
	}

	private void bindEntregaPrestacao() {
		// A missing EntregaPrestacao is replaced by a new instance, so every radio pair below
		// still gets a defined state from that instance's flags.
		EntregaPrestacao entregaPrestacao = diretorioComite.getEntregaPrestacao();
		if (entregaPrestacao == null) {
			entregaPrestacao = new EntregaPrestacao();
		}
		
		telaQualificacao.getNaoSimOptionCandConcorre2Turno().getRbSim().setSelected(entregaPrestacao.isConcorreSegundoTurno());
		telaQualificacao.getNaoSimOptionCandConcorre2Turno().getRbNao().setSelected(!entregaPrestacao.isConcorreSegundoTurno());
		
		telaQualificacao.getNaoSimOptionComplementar().getRbSim().setSelected(entregaPrestacao.isComplementar());
		telaQualificacao.getNaoSimOptionComplementar().getRbNao().setSelected(!entregaPrestacao.isComplementar());
		
		// The complementar choice is editable only when the second-round flag is true.
		telaQualificacao.getNaoSimOptionComplementar().getRbSim().setEnabled(entregaPrestacao.isConcorreSegundoTurno());
		telaQualificacao.getNaoSimOptionComplementar().getRbNao().setEnabled(entregaPrestacao.isConcorreSegundoTurno());
		
		telaQualificacao.getPnlPrestacaoRetificadora().getNaoSimOptionRetificadora().getRbSim().setSelected(entregaPrestacao.isRetificadora());
		telaQualificacao.getPnlPrestacaoRetificadora().getNaoSimOptionRetificadora().getRbNao().setSelected(!entregaPrestacao.isRetificadora());
		
		// The delivery type decides which radio is selected and whether the second-round option is
		// enabled: both partial types disable it and FINAL enables it; a null or other type
		// changes neither.
		if (entregaPrestacao.getTipoEntrega() != null) {
			if (entregaPrestacao.getTipoEntrega().equals(TipoEntregaEnum.PRIMEIRA_PARCIAL)) {
				telaQualificacao.getPnlTipoEntrega().getRb1Parcial().setSelected(true);
				telaQualificacao.habilitaOpcaoCandidatoSegundoTurno(false);
			} else if (entregaPrestacao.getTipoEntrega().equals(TipoEntregaEnum.SEGUNDA_PARCIAL)) {
				telaQualificacao.getPnlTipoEntrega().getRb2Parcial().setSelected(true);
				telaQualificacao.habilitaOpcaoCandidatoSegundoTurno(false);
			} else if (entregaPrestacao.getTipoEntrega().equals(TipoEntregaEnum.FINAL)) {
				telaQualificacao.getPnlTipoEntrega().getRbFinal().setSelected(true);
				telaQualificacao.habilitaOpcaoCandidatoSegundoTurno(true);
			}
		}
	}	

}
