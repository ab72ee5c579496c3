/*
 * Extends the expense entry with the receiving party, estimate and goods descriptions, and a
 * receipt number. The favorecido is held as a generic Pessoa, and typed getters expose it as a
 * candidate or a party directory depending on its runtime class. The receipt number is returned
 * through a mask, while the inherited getters keep their own formatting.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * DTO com as informacoes necessarias para geracao de doacao para outros candidatos nos Demonstrativos dos Relatorios de Doacao.
 *
 */
public class DoacoesTerceirosDTO extends DespesaEfetuadaDTO {

	private Pessoa favorecido;
	private String descricaoEstimado;
	private String descricaoBem;
	private String numeroRecibo;

	public String getNumeroRecibo() {
		if (StringUtils.isNotEmpty(this.numeroRecibo)) {
			// Null or empty numbers are returned as stored, and any other number goes through
			// StringUtils.aplicarMascara with this pattern.
			return StringUtils.aplicarMascara(this.numeroRecibo, "A####.##.#####.AA.######");
		}
		return this.numeroRecibo;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public Pessoa getFavorecido() {
		return this.favorecido;
	}
	
	/**
	 * Returns null unless favorecido is a PessoaCandidato, which includes the case where
	 * favorecido is null.
	 */
	public PessoaCandidato getPessoaCandidato() {
		if(isFavorecidoCandidato()) {
			return (PessoaCandidato) this.favorecido;
		}
		return null;
	}
	
	public PessoaDiretorioPartidario getPessoaDiretorioPartidario() {
		// Returns null when favorecido is null, is a PessoaCandidato, or is not a Prestador.
		if(!isFavorecidoCandidato() && this.favorecido instanceof Prestador) {
			return (PessoaDiretorioPartidario) this.favorecido;
		}
		return null;
	}

	public boolean isFavorecidoCandidato() {
		return this.favorecido instanceof PessoaCandidato;
	}
	
	public void setFavorecido(Pessoa favorecido) {
		this.favorecido = favorecido;
	}

	public String getDescricaoEstimado() {
		return this.descricaoEstimado;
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
