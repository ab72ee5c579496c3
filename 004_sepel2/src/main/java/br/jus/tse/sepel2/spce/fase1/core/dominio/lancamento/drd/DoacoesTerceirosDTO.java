/*
 * Extends the despesa line with the favorecido as a Pessoa, plus estimated-value and item
 * descriptions and a receipt number. Typed views of favorecido come from runtime type checks: a
 * candidate view when it is a PessoaCandidato, and a directory view only for a non-candidate
 * Prestador; each view is null when its check fails.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

public class DoacoesTerceirosDTO extends DespesaEfetuadaDTO {

	private static final long serialVersionUID = 8941542662546317435L;
	
	private Pessoa favorecido;
	private String descricaoEstimado;
	private String descricaoBem;
	private String numeroRecibo;
	
	
	
	public String getNumeroRecibo() {
		// Applies the fixed mask pattern on each read, leaving the stored number as set; values
		// that isNotEmpty rejects are returned as they are.
		if(StringUtils.isNotEmpty(numeroRecibo)){
			return StringUtils.aplicarMascara(numeroRecibo, "A####.##.#####.AA.######");
		}
		return this.numeroRecibo;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public Pessoa getFavorecido() {
		return favorecido;
	}
	
	public PessoaCandidato getPessoaCandidato(){
		if (isFavorecidoCandidato()){
			return (PessoaCandidato) favorecido;
		}
		return null;
	}
	
	public PessoaDiretorioPartidario getPessoaDiretorioPartidario(){
		// Returns a value only for a favorecido that is not a PessoaCandidato and is a Prestador;
		// a null favorecido fails both instanceof tests and yields null.
		if (!isFavorecidoCandidato()){
			if(favorecido instanceof Prestador){
				return (PessoaDiretorioPartidario) favorecido;
			}
			
		}
		return null;
	}
	
	
	public boolean isFavorecidoCandidato(){
		// instanceof is false for null, so an unset favorecido never counts as a candidate.
		return favorecido instanceof PessoaCandidato;
	}

	public void setFavorecido(Pessoa favorecido) {
		this.favorecido = favorecido;
	}

	public String getDescricaoEstimado() {
		return descricaoEstimado;
	}

	public void setDescricaoEstimado(String descricaoEstimado) {
		this.descricaoEstimado = descricaoEstimado;
	}

	public String getDescricaoBem() {
		return descricaoBem;
	}

	public void setDescricaoBem(String descricaoBem) {
		this.descricaoBem = descricaoBem;
	}
	
	
	

}
