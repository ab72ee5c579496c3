/*
 * Builds the two DRDs whose code constants are package-private, each with tipo set to DESPESA. The
 * private constructor prevents instantiation.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

public class DRDFactory  {
	
	private DRDFactory() {}
	
	public static DRD criarDRDSaqueCompensacaoFundoCaixa() {
		DRD drd = new DRD(DRD.SAQUE_COMPENSACAO_FUNDO_CAIXA);
		drd.setTipo(TipoDRDEnum.DESPESA);
		return drd;
	}

	public static DRD criarDRDTransferenciaEntreContas() {
		DRD drd = new DRD(DRD.TRANSFERENCIA_ENTRE_CONTAS);
		drd.setTipo(TipoDRDEnum.DESPESA);
		return drd;
	}
}
