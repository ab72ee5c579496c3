/*
 * A ComboBean for the kind of money movement, whose codes "0" to "17" each have a DS_ display text
 * constant. The three constructors set nothing, the code, or the code and description. Identity
 * depends only on the code: equals compares codes, and hashCode returns the same constant for
 * every instance, so the two stay consistent whatever the descricao.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class EspecieRecurso extends ComboBean {

	/**
	 * Codes and their DS_ texts are only paired by name; to get both on one instance, pass them
	 * together to the two-argument constructor.
	 */
	public static final String	CHEQUE								= "0";
	public static final String	DS_CHEQUE							= "Cheque";

	public static final String	TRANSFERENCIA						= "1";
	public static final String	DS_TRANSFERENCIA					= "Transferência eletrônica";
	
	public static final String	ESTIMADO							= "2";
	public static final String	DS_ESTIMADO							= "Estimado";

	public static final String	OUTRO_TITULOS						= "3";
	public static final String	DS_OUTRO_TITULOS					= "Outros títulos de crédito";

	public static final String	DEPOSITO_EM_ESPECIE					= "4";
	public static final String	DS_DEPOSITO_EM_ESPECIE				= "Depósito em espécie";

	public static final String	EM_ESPECIE							= "5";
	public static final String	DS_EM_ESPECIE						= "Em espécie";

	public static final String	BOLETO								= "6";
	public static final String	DS_BOLETO							= "Boleto de cobrança";

	public static final String	CARTAO_CREDITO						= "7";
	public static final String	DS_CARTAO_CREDITO					= "Cartão de crédito";

	public static final String	DEBITO_EM_CONTA						= "8";
	public static final String	DS_DEBITO_EM_CONTA					= "Débito em conta";

	public static final String 	NAO_INFORMADO 						= "9";
	public static final String	DS_NAO_INFORMADO					= "Não informado";

	public static final String 	DESPESA_NAO_QUITADA 				= "10";
	public static final String	DS_DESPESA_NAO_QUITADA				= "Despesa não quitada";

	public static final String 	APLICACAO_FUNDO_PARTIDARIO 			= "11";
	public static final String	DS_APLICACAO_FUNDO_PARTIDARIO		= "Aplicação de fundo partidário";

	public static final String 	ESTORNO 							= "12";
	public static final String	DS_ESTORNO							= "Estorno";

	public static final String 	CARTAO_DEBITO 						= "13";
	public static final String	DS_CARTAO_DEBITO					= "Cartão de débito";

	public static final String	CHEQUE_AVULSO						= "14";
	public static final String	DS_CHEQUE_AVULSO					= "Cheque avulso";

	public static final String	SAQUE_EM_ESPECIE					= "15";
	public static final String	DS_SAQUE_EM_ESPECIE					= "Saque em espécie";

	public static final String	INVESTIMENTO						= "16";
	public static final String	DS_INVESTIMENTO						= "Investimento";

	public static final String	MOVIMENTACAO_ENTRE_CONTAS			= "17";
	public static final String	DS_MOVIMENTACAO_ENTRE_CONTAS		= "Movimentação de recurso entre contas";

	/**
	 * Used as the entire hash value, not as a seed combined with fields.
	 */
	private static final int	VALOR_HASH_INICIAL					= 7;
	
	private static final long serialVersionUID = -3025539730468221220L; 
	
	public EspecieRecurso() {
		super();
	}
	
	public EspecieRecurso(final String codigo) {
		super();
		this.setCodigo(codigo);
	}
	
	public EspecieRecurso(final String codigo, final String descricao){
		super();
		this.setCodigo(codigo);
		this.setDescricao(descricao);
	}
	
	/**
	 * Checks run in order: the same instance gives true, then a null argument gives false. A null
	 * own code gives false, so two distinct instances without codes are never equal. A different
	 * class gives false; otherwise the codes are compared. For example, new EspecieRecurso("5")
	 * equals new EspecieRecurso("5", "Em espécie"), because descricao is ignored.
	 */
	@Override
    public boolean equals(final Object obj) {
		
        if (this == obj) {
			return true;
		}
        if (obj == null) {
			return false;
		}
        if (this.getCodigo() == null) {
			return false;
		}
        if (this.getClass() != obj.getClass()) {
			return false;
		}
        final EspecieRecurso other = (EspecieRecurso) obj;
    	if (this.getCodigo().equals(other.getCodigo())) {
			return true;
		}
        return false;
    }


	/**
	 * Every instance hashes to 7, so equal objects always share a hash. Hash-based collections
	 * place all instances in one bucket and tell them apart by equals.
	 */
	@Override
	public int hashCode() {
		return VALOR_HASH_INICIAL;
	}
	
}
