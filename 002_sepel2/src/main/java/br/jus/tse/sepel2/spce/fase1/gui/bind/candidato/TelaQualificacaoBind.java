/*
 * Fills the candidate qualification screen from the candidate held in PrestadorSession.
 * bindCandidato is the entry point and must run first: it stores that candidate in a field that
 * the private helpers then read, and it calls the helpers for the UE combos, the address and the
 * delivery options. Nothing is read back from the screen here.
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
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.List;

public class TelaQualificacaoBind  {

	private final TelaQualificacaoCandidato telaQualificacao;
	/**
	 * Set by bindCandidato and null until then, so the private helpers depend on it having run.
	 */
	private PessoaCandidato candidato;
	
	public TelaQualificacaoBind(TelaQualificacaoCandidato telaQualificacao){
		this.telaQualificacao = telaQualificacao;
	}
	
	public void bindCandidato() throws RepositorioException, AplicacaoException{
		
		candidato = PrestadorSession.getCandidato();
		telaQualificacao.getTxtNomeCandidato().setText(candidato.getNome());
		telaQualificacao.getTxtNumeroCpfCandidato().setText(candidato.getNumeroCpf());
		telaQualificacao.getTxtNumeroCnpjCandidato().setText(candidato.getNumeroCnpj());
		telaQualificacao.getTxtNumeroTituloEleitorCandidato().setText(candidato.getNumeroTituloEleitor());
		telaQualificacao.getCbxCargoCandidato().setSelectedItem(candidato.getCargo());
		telaQualificacao.getCbxPartidoCandidato().setSelectedItem(candidato.getPartido());
		// The cargo's scope picks the UE layout: MUNICIPAL fills the UF and municipality combos,
		// and any other scope fills the single UE combo. With no cargo the UE combos are left as
		// they were.
		if (candidato.getCargo() != null){
			if (AbrangenciaCargoOrgao.MUNICIPAL.equals(candidato.getCargo().getAbrangencia())) {		
				bindUeMunicipalCandidato();
			} else {
				bindUeNacionalEstadualCandidato();
			}
		}
		// The second-round option is enabled only for a final delivery whose cargo can go to a
		// second round; without a delivery record its enabled state is not touched.
		if (candidato.getEntregaPrestacao() != null) {
		    telaQualificacao.enabledConcorreSegundoTurno(candidato.getEntregaPrestacao().isFinal()
		    		&& (candidato.getCargo() != null && candidato.getCargo().verficarConcorreSegundoTurno()));
		}
		
		bindQualificacao();
		bindEntregaPrestacao();
		
		// Null and zero both mean no number yet, so the field is left empty instead of showing 0.
		if (candidato.getNumeroCandidato() == null || candidato.getNumeroCandidato().intValue() == 0) {
		    telaQualificacao.getTxtNumeroCandidato().setText("");
		} else {
		    telaQualificacao.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
		}

	}
	
	private void bindUeMunicipalCandidato() {
		Ue uf = null;
		Ue municipio = null;

		if (candidato.getUe() != null) {
			// The stored UE is the municipality and its superior UE is the UF; a null UE sets both
			// combos to null.
			uf = candidato.getUe().getUeSuperior();
			municipio = candidato.getUe();
		}
		telaQualificacao.getCbxUeCandidato().setSelectedItem(uf);
		telaQualificacao.getCbxMunicipioCandidato().setSelectedItem(municipio);
	}

	private void bindUeNacionalEstadualCandidato() {
		// A null UE sets the combo selection to null.
		Ue ue = null;
		if (candidato.getUe() != null) {
			ue = candidato.getUe();
		}
		telaQualificacao.getCbxUeCandidato().setSelectedItem(ue);
	}

	private void bindQualificacao() throws RepositorioException, AplicacaoException{
		bindEndereco();
	}
	
	private void bindViceSuplente() throws RepositorioException, AplicacaoException{
		List<ViceSuplente> viceSuplenteList = PrestadorSession.getAplicacaoEntregaPrestacao()
				.recuperarViceSuplentes(candidato);
		if (viceSuplenteList != null && !viceSuplenteList.isEmpty()){ 
			ViceSuplente viceSuplente = viceSuplenteList.get(0);
			telaQualificacao.getCbxCargoViceSuplente().setSelectedItem(viceSuplente.getCargo());
			telaQualificacao.getTxtNumeroCnpjViceSuplente().setText(viceSuplente.getNumeroCnpj());
			telaQualificacao.getTxtNumeroCpfViceSuplente().setText(viceSuplente.getNumeroCpf());
			telaQualificacao.getTxtNomeViceSuplente().setText(viceSuplente.getNome());
			telaQualificacao.getTxtNumeroTituloEleitorViceSuplente().setText(viceSuplente.getNumeroTituloEleitor());
			telaQualificacao.getCbxPartidoVice().setSelectedItem(viceSuplente.getPartido());
		}
	}
	
	private void bindEndereco(){
		Endereco endereco = candidato.getEndereco();
		// With no address, the address panel keeps whatever it showed.
		if (endereco != null){
			PnlEnderecoBind.getInstance().bindPnlEndereco(telaQualificacao.getPnlEndereco(), endereco);
		}
	}
	
	private void bindEntregaPrestacao() {
		EntregaPrestacao entregaPrestacao = candidato.getEntregaPrestacao();
		
		// A missing delivery record is replaced by a fresh one only so the radio buttons below
		// take its default values; it is not stored on the candidate.
		if (entregaPrestacao == null){
		    entregaPrestacao = new EntregaPrestacao();
		}
		
		// Each yes/no pair is set on both buttons from one flag, so exactly one of the pair is
		// selected whatever the previous state.
		telaQualificacao.getNaoSimOptionConcorre2Turno().getRbSim().setSelected(
				entregaPrestacao.isConcorreSegundoTurno());
		telaQualificacao.getNaoSimOptionConcorre2Turno().getRbNao().setSelected(
				!entregaPrestacao.isConcorreSegundoTurno());
		
		telaQualificacao.getNaoSimOptionRetificadora().getRbSim().setSelected(
		        entregaPrestacao.isRetificadora());
		telaQualificacao.getNaoSimOptionRetificadora().getRbNao().setSelected(
		        !entregaPrestacao.isRetificadora());	
		
		// Only the three known delivery types select a radio button; a null or any other type
		// leaves them as they were.
		if (entregaPrestacao.getTipoEntrega() != null) {
		    if (entregaPrestacao.getTipoEntrega().equals(TipoEntregaEnum.PRIMEIRA_PARCIAL)) {
		        telaQualificacao.getRb1Parcial().setSelected(true);
            } else if (entregaPrestacao.getTipoEntrega().equals(TipoEntregaEnum.SEGUNDA_PARCIAL)) {
                telaQualificacao.getRb2Parcial().setSelected(true);
            } else if (entregaPrestacao.getTipoEntrega().equals(TipoEntregaEnum.FINAL)) {
                telaQualificacao.getRbFinal().setSelected(true);
            }
		}		
	}

}
