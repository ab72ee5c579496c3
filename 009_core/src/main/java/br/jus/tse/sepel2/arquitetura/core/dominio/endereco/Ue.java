package br.jus.tse.sepel2.arquitetura.core.dominio.endereco;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Unidade Eleitoral: o país (código "BR"), uma Unidade Federativa (código é a
 * sigla, UE superior "BR") ou um município (código de 5 dígitos, UE superior
 * é a UF).
 */
public class Ue extends ComboBean {

    /** Classe Serializável. */
    private static final long serialVersionUID = 1969217213562637961L;

    /** Código da UE que representa o país. */
    public static final String CODIGO_BRASIL = "BR";

    /** Quantidade de eleitores acima da qual o município é considerado de grande porte. */
    private static final long VINTE_MIL = 20000L;

    private Ue ueSuperior;

    private String faixasCep;

    private Long quantidadeTotalEleitores;

    public Ue() {
        super();
    }

    /** @return UE superior (a UF de um município, o país de uma UF) */
    public Ue getUeSuperior() {
        return ueSuperior;
    }

    /** @param ueSuperior the ueSuperior to set */
    public void setUeSuperior(final Ue ueSuperior) {
        this.ueSuperior = ueSuperior;
    }

    /**
     * @return faixas de CEP da UE no formato "inicio,fim;inicio,fim"
     */
    public String getFaixasCep() {
        return faixasCep;
    }

    /** @param faixasCep the faixasCep to set */
    public void setFaixasCep(final String faixasCep) {
        this.faixasCep = faixasCep;
    }

    /** @return quantidade total de eleitores da UE */
    public Long getQuantidadeTotalEleitores() {
        return quantidadeTotalEleitores;
    }

    /** @param quantidadeTotalEleitores the quantidadeTotalEleitores to set */
    public void setQuantidadeTotalEleitores(final Long quantidadeTotalEleitores) {
        this.quantidadeTotalEleitores = quantidadeTotalEleitores;
    }

    /**
     * @return true se a UE é um município (sua UE superior é uma UF)
     */
    public boolean isMunicipio() {
        return ueSuperior != null && ueSuperior.getCodigo() != null && !CODIGO_BRASIL.equals(ueSuperior.getCodigo());
    }

    /**
     * Verifica se a UE tem mais de vinte mil eleitores.
     * 
     * @return true se a quantidade total de eleitores é maior que 20.000
     */
    public boolean isMaiorQueVinteMilHabitantes() {
        return quantidadeTotalEleitores != null && quantidadeTotalEleitores.longValue() > VINTE_MIL;
    }

    /**
     * Descrição da UE usada junto ao cargo (recibos, relatórios): o município
     * acompanhado da sigla da UF ("NOME - UF"); a UF ou o país apenas pelo nome.
     * 
     * @return descrição para o cargo
     */
    public String getDescricaoParaCargo() {
        String descricao = getDescricao() == null ? "" : getDescricao();
        if (isMunicipio()) {
            return descricao + " - " + ueSuperior.getCodigo();
        }
        return descricao;
    }
}
