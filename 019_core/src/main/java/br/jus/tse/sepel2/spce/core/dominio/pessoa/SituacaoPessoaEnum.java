package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import java.util.ArrayList;
import java.util.List;

/**
 * lista de designações para a situação da Pessoa
 * 
 */
public enum SituacaoPessoaEnum
{

	ATIVO ("Ativo"),
	/**
	 * The descriptions differ in case ("Ativo" and "INATIVO"), so any match on descricao must use
	 * these exact strings.
	 */
	INATIVO ("INATIVO");

	/** Descricao da situação para uso da aplicação */
	private String descricao;

	SituacaoPessoaEnum(final String descricao)
	{
		this.descricao = descricao;
	}

	/**
	 * Retorna a descrição da situação da Pessoa
	 * 
	 * @return a descrição da situação da Pessoa
	 */
	public String getDescricao()
	{
		return descricao;
	}

	/**
	 * Retorna as descrições de todas as situações da Pessoa
	 * 
	 * @return a lista das descrições das situações da Pessoa
	 */
	public static List<String> getDescricoes()
	{
		// Builds a new list on each call, in declaration order: ATIVO, then INATIVO.
		List<String> descricoes = new ArrayList<String>(); 
		
		for(SituacaoPessoaEnum tipoPessoaEnum : values())
		{
			descricoes.add(tipoPessoaEnum.getDescricao());
		}
		
		return descricoes;
	}

}
