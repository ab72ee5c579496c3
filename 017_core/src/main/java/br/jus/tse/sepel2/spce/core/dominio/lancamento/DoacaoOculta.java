package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import java.math.BigDecimal;
import java.util.List;

/**
 * Interface definida para identificar se um DRD é do tipo doação oculta.
 */
public interface DoacaoOculta {

    /**
     * Lets callers read and set the origin, the DRD and the apportionment among people for any
     * implementing entry in the same way.
     */
    TipoFonteOrigemEnum getTipoFonteOrigem();

    void setTipoFonteOrigem(TipoFonteOrigemEnum origem);

    public DRD getDrd();

    void adicionarPessoaRateio(PessoaRateio pessoaRateio);

    List<PessoaRateio> getPessoasRateios();

    BigDecimal calcularTotalRateio();
}
