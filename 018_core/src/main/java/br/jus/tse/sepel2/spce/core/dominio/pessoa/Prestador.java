/*
 * Contract for account providers on top of Pessoa. It covers the cargo or organ, the
 * current-provider flag, checks for a control number and for vice or substitute members, the CNPJ,
 * the qualification, the delivery and the party.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;

public interface Prestador extends Pessoa {

    AbstractCargoOrgao getCargoOrgao();

    boolean isPrestadorContaAtual();

    boolean hasNumeroControle();

    boolean hasViceSuplente();

    String getNumeroCnpj();

    void setNumeroCnpj(String numeroCnpj);

    void setPrestadorContaAtual(boolean prestadorContaAtual);

    Qualificacao getQualificacao();

    void setQualificacao(Qualificacao qualificacao);

    EntregaPrestacao getEntregaPrestacao();

    void setEntregaPrestacao(EntregaPrestacao entregaPrestacao);

    Partido getPartido();

    void setPartido(Partido partido);

}
