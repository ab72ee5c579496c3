/*
 * Static creators for DRD instances that fix the tipo to DESPESA or RECEITA, plus a mapping from a
 * DRD code to a TipoFonteOrigemEnum. The three named creators pass package-private or shared
 * constants to criarDRDDespesa.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DRDFactory {

	/**
	 * Classe utilitária.
	 */
	private DRDFactory() {
		super();
	}
	
	public static DRD criarDRDSaqueCompensacaoFundoCaixa() {
		return criarDRDDespesa(DRD.SAQUE_COMPENSACAO_FUNDO_CAIXA);
	}

	public static DRD criarDRDTransferenciaEntreContas() {
		return criarDRDDespesa(DRD.TRANSFERENCIA_ENTRE_CONTAS);
	}
	
	public static DRD criarDRDBaixaRecursosEstimaveisDinheiro() {
		return criarDRDDespesa(DRD.BAIXA_RECURSOS_ESTIMAVEIS_DINHEIRO);
	}

	/**
	 * The code is not checked, so null or unknown codes produce a DRD with that code and tipo
	 * DESPESA; criarDRDReceita behaves the same with RECEITA.
	 */
	public static DRD criarDRDDespesa(final String codigo){
		DRD drd = new DRD(codigo);
		drd.setTipo(TipoDRDEnum.DESPESA);
		return drd;
	}

	public static DRD criarDRDReceita(final String codigo){
		DRD drd = new DRD(codigo);
		drd.setTipo(TipoDRDEnum.RECEITA);
		return drd;
	}

	/**
	 * Throws Sepel2RuntimeException when drd is null or its code is empty. Returns OUTROS_RECURSOS
	 * for the four codes listed and null for every other code. For example,
	 * RECURSOS_PARTIDO_POLITICO returns null, so callers must handle a null result.
	 */
	public static TipoFonteOrigemEnum criarTipoFonteOrigem(final DRD drd){
		if(drd == null){
			throw new Sepel2RuntimeException("DRD obrigat\u00f3ria!");
		}
		if (StringUtils.isEmpty(drd.getCodigo())) {
			throw new Sepel2RuntimeException("C\u00f3digo da DRD obrigat\u00f3ria!");
		}
		List<String> drdOutroRecurso = new ArrayList<String>();
		drdOutroRecurso.add(DRD.DOACOES_PELA_INTERNET);
		drdOutroRecurso.add(DRD.RECURSOS_PROPRIOS);
		drdOutroRecurso.add(DRD.RECURSOS_PESSOA_FISICA);
		drdOutroRecurso.add(DRD.RECURSOS_PESSOA_JURIDICA);		
		if(drdOutroRecurso.contains(drd.getCodigo()))
			return TipoFonteOrigemEnum.OUTROS_RECURSOS;
		return null;
	}

}
