/*
 * Holds the property key names used by the SPCE client, all under the "spce." prefix. The keys are
 * grouped by sub-prefix: direcao for the directing organ, prestador for the account provider,
 * candidato for the candidate and prestacao for the submission, plus one version key. Only the
 * string constants are declared here; reading their values is left to whatever Properties source
 * the caller uses.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

public class Info {

	/**
	 * The three direcao keys name the organ code, its description and the committee total.
	 */
	public static final String PROPRIEDADE_DIRETORIO_CODIGO_ORGAO   = "spce.direcao.orgao.codigo";
	public static final String PROPRIEDADE_DIRETORIO_CODIGO_NOME    = "spce.direcao.orgao.descricao";
	public static final String PROPRIEDADE_DIRETORIO_QTD_COMITES    = "spce.direcao.totalComites";
	public static final String PROPRIEDADE_TIPO_PRESTADOR           = "spce.prestador.tipo";
	/** Dados do prestador de contas */
	public static final String PROPRIEDADE_NOME                     = "spce.prestador.nome";
	public static final String PROPRIEDADE_CNPJ                     = "spce.prestador.cnpj";
	public static final String PROPRIEDADE_PARTIDO_CODIGO           = "spce.prestador.partido.codigo";
	public static final String PROPRIEDADE_CODIGO_UE                = "spce.prestador.ue.codigo";
	/**
	 * Unlike the key above, this one has no .codigo suffix: the literal is exactly
	 * spce.prestador.ueSuperior.
	 */
	public static final String PROPRIEDADE_CODIGO_UE_SUPERIOR       = "spce.prestador.ueSuperior";
	/** Dados do candidato*/
	public static final String PROPRIEDADE_CANDIDATO_NUMERO        = "spce.candidato.numero";
	public static final String PROPRIEDADE_CANDIDATO_CPF            = "spce.candidato.cpf";
	public static final String PROPRIEDADE_CANDIDATO_CODIGO_CARGO   = "spce.candidato.cargo.codigo";
	public static final String PROPRIEDADE_CANDIDATO_TITULO_ELEITORAL = "spce.candidato.tituloEleitoral";
	/** Dados da prestação de contas */
	public static final String PROPRIEDADE_TIPO_ENTREGA             = "spce.prestacao.tipoEntrega";
	public static final String PROPRIEDADE_RETIFICADORA             = "spce.prestacao.retificadora";
	public static final String PROPRIEDADE_SEGUNDO_TURNO            = "spce.prestacao.concorreSegundoTurno";
	public static final String PROPRIEDADE_COMPLEMENTAR             = "spce.prestacao.complementar";
	public static final String PROPRIEDADE_ELEICAO_SUPLEMENTAR      = "spce.prestacao.eleicaoSuplementar";
	public static final String PROPRIEDADE_NUMERO_CONTROLE          = "spce.prestacao.numeroControle";
	
	/**
	 * This is the only key placed directly under spce. with no group sub-prefix.
	 */
	public static final String PROPRIEDADE_VERSAO_SISTEMA			= "spce.versao";

}
