/*
 * Carries the filter for listing a prestador's lançamentos: the entrega prestação id, an optional
 * source-origin type and DRD, plus the sort field, direction and search text inherited from
 * BuscaOrdenadaPO. Values are only stored; no constructor or setter validates them.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import java.io.Serializable;

/**
 * Value Object com dados para recuperar a lista completa de lançamentos de um
 * prestador.
 */
public class LancamentoPO extends BuscaOrdenadaPO implements Serializable {

	private static final long serialVersionUID = -3119824210630792165L;

	/**
	 * Primitive long, so a PO built with the no-argument constructor reports 0 here, never null.
	 */
	private long idEntregaPrestacao;

    private TipoFonteOrigemEnum tipoFonteOrigem;
    
    private DRD drd;

	public LancamentoPO() {
		// Construtor vazio
	}

	public LancamentoPO(long idEntregaPrestacao, TipoFonteOrigemEnum tipoFonteOrigem) {
		this.idEntregaPrestacao = idEntregaPrestacao;
		this.tipoFonteOrigem = tipoFonteOrigem;
	}

	/**
	 * Leaves tipoFonteOrigem and drd null, so those filters stay unset until their setters are
	 * called.
	 */
	public LancamentoPO(long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the idEntregaPrestacao
	 */
	public long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	/**
	 * @param idEntregaPrestacao
	 *            the idEntregaPrestacao to set
	 */
	public void setIdEntregaPrestacao(long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

    public TipoFonteOrigemEnum getTipoFonteOrigem() {
         return tipoFonteOrigem;
     }

     public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
         this.tipoFonteOrigem = tipoFonteOrigem;
    }

    public DRD getDrd() {
        return drd;
    }

    public void setDrd(DRD drd) {
        this.drd = drd;
    }

}
