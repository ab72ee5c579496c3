/*
 * Flattens a ConciliacaoBancaria into a DTO holding the bank code, agência and conta with check
 * digits, the statement date and value, the saldo apurado, and the DebitoCredito entries split
 * into two lists. All population happens in the constructor; the setters only overwrite fields
 * afterwards and recompute nothing. Each DebitoCredito goes to debitos when its tipo is DESPESA
 * and to creditos when it is RECEITA, keeping input order within each list.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConciliacaoBancariaDTO {

    private String codigoBanco;
    private String numeroAgencia;
    private String numeroConta;
    private Date dataExtrato;
    private BigDecimal valorSaldoExtrato;

    private BigDecimal saldoApurado;

    private List<DebitoCredito> creditos;
    private List<DebitoCredito> debitos;

    /**
     * A null conciliacao yields a DTO whose fields are all null, so readers must handle nulls
     * rather than empty values.
     */
    public ConciliacaoBancariaDTO(final ConciliacaoBancaria conciliacaoBancaria) {
        if (conciliacaoBancaria != null) {

            this.saldoApurado = conciliacaoBancaria.getSaldoApurado();

            final ContaBancaria contaBancaria = conciliacaoBancaria.getContaBancaria();
            // With no ContaBancaria, the three bank fields stay null while the saldo, date and
            // value are still copied.
            if (contaBancaria != null) {
                this.codigoBanco = contaBancaria.getBanco().getCodigo();
                this.numeroAgencia = contaBancaria.getNumeroAgenciaComDV();
                this.numeroConta = contaBancaria.getNumeroContaComDV();
            }

            this.dataExtrato = conciliacaoBancaria.getData();
            this.valorSaldoExtrato = conciliacaoBancaria.getValor();

            final List<DebitoCredito> debitoCreditos = conciliacaoBancaria.getDebitoCreditos();
            // The lists are created only when debitoCreditos is non-null. A null source leaves
            // creditos and debitos null, whereas an empty source gives two empty lists.
            if (debitoCreditos != null) {
                this.creditos = new ArrayList<>();
                this.debitos = new ArrayList<>();

                // despesas viram debitos e receitas viram creditos
                for (final DebitoCredito debitoCredito : debitoCreditos) {
                    // Example: entries typed RECEITA, DESPESA, RECEITA give two creditos and one
                    // debito. A null tipo makes the enum switch throw NullPointerException before
                    // any case is tested.
                    switch (debitoCredito.getTipoLancamento()) {
                        case DESPESA:
                            debitos.add(debitoCredito);
                            break;
                        case RECEITA:
                            creditos.add(debitoCredito);
                            break;
                        default:
                            // Any other constant aborts construction with Sepel2RuntimeException,
                            // so no partially split DTO is returned.
                            throw new Sepel2RuntimeException("Tipo do lançamento deve ser RECEITA ou DESPESA.");
                    }
                }
            }
        }
    }

    public BigDecimal getSaldoApurado() {
        return saldoApurado;
    }


    public void setSaldoApurado(BigDecimal saldoApurado) {
        this.saldoApurado = saldoApurado;
    }

    public String getCodigoBanco() {
        return codigoBanco;
    }

    public void setCodigoBanco(String codigoBanco) {
        this.codigoBanco = codigoBanco;
    }

    public String getNumeroAgencia() {
        return numeroAgencia;
    }

    public void setNumeroAgencia(String numeroAgencia) {
        this.numeroAgencia = numeroAgencia;
    }

    public String getNumeroConta() {
        return numeroConta;
    }

    public void setNumeroConta(String numeroConta) {
        this.numeroConta = numeroConta;
    }

    public Date getDataExtrato() {
        return dataExtrato;
    }

    public void setDataExtrato(Date dataExtrato) {
        this.dataExtrato = dataExtrato;
    }

    public BigDecimal getValorSaldoExtrato() {
        return valorSaldoExtrato;
    }

    public void setValorSaldoExtrato(BigDecimal valorSaldoExtrato) {
        this.valorSaldoExtrato = valorSaldoExtrato;
    }

    /**
     * Returns the internal list itself, so caller changes show up in the DTO.
     */
    public List<DebitoCredito> getCreditos() {
        return creditos;
    }

    public void setCreditos(List<DebitoCredito> creditos) {
        this.creditos = creditos;
    }

    public List<DebitoCredito> getDebitos() {
        return debitos;
    }

    public void setDebitos(List<DebitoCredito> debitos) {
        this.debitos = debitos;
    }
}
