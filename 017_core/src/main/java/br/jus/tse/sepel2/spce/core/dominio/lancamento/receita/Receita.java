/*
 * Models a receita entry whose resource-species details are held by a
 * DetalheEspecieRecursoStrategy wrapped in an AplicavelEspecieRecursoProxy; many getters and
 * setters here only forward to that proxy. Construction installs a DetalheEspecieRecursoNulo
 * strategy first, so the proxy is never null afterwards and forwarding calls work on a fresh
 * instance. The class also keeps donor, application, devolution and tax data, and a lazily created
 * list of PessoaRateio shares with a summed total. Its identity rests on the persisted id.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.receita;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecursoProxy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNulo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Receita extends AbstractLancamento implements DoacaoOculta, AplicavelEspecieRecurso {

    private static final long serialVersionUID = 7821359536415824116L;

    private Pessoa doador;
    private Date dataAplicacao;
    private BigDecimal valorAplicado;
    private boolean emprestimo;
    private String nrHash;

    /**
     * Replaced by a new proxy on every setDetalheEspecieRecurso call. All forwarding methods read
     * it without a null check.
     */
    private AplicavelEspecieRecursoProxy aplicavelEspecieRecursoProxy;
    private List<PessoaRateio> pessoasRateios;

    private Long idDespesaDevolucao;
    private Long idDespesaTaxa;
    private Date dataDevolucao;
    private BigDecimal valorTaxaAdministracao;
    private Arquivo arquivo;

    public Receita() {
        this(TipoLancamentoEnum.RECEITA);
    }

    public Receita(TipoLancamentoEnum tipoLancamentoEnum) {
        // Runs before the type is set, so the proxy exists from the start.
        // ReceitaAlienacaoBemPermanente, which declares no constructor, reaches this through
        // Receita() and so also gets TipoLancamentoEnum.RECEITA.
        this.setDetalheEspecieRecurso(new DetalheEspecieRecursoNulo());
        this.setTipoLancamento(tipoLancamentoEnum);
    }

    public Date getDataAplicacao() {
        return dataAplicacao;
    }

    public void setDataAplicacao(Date dataAplicacao) {
        this.dataAplicacao = dataAplicacao;
    }

    public BigDecimal getValorAplicado() {
        return valorAplicado;
    }

    /**
     * Formats valorAplicado for display through MoedaUtils.converterMoedaBR; the stored BigDecimal
     * is unchanged.
     */
    public String getValorAplicadoFormatado() {
        return MoedaUtils.converterMoedaBR(valorAplicado);
    }

    public void setValorAplicado(BigDecimal valorAplicado) {
        this.valorAplicado = valorAplicado;
    }

    public void setDoador(Pessoa doador) {
        this.doador = doador;
    }

    public Pessoa getDoador() {
        return doador;
    }

    public String getEspecieRecursoDescricaoOutros() {
        return this.aplicavelEspecieRecursoProxy.getEspecieRecursoDescricaoOutros();
    }

    public String getEspecieRecursoDescricaoEstimada() {
        return this.aplicavelEspecieRecursoProxy.getEspecieRecursoDescricaoEstimado();
    }

    @Override
    public String getNumeroAutorizacao() {
        return aplicavelEspecieRecursoProxy.getNumeroAutorizacao();
    }

    @Override
    public ContaBancaria getContaBancariaDestino() {
        return aplicavelEspecieRecursoProxy.getContaBancariaDestino();
    }

    @Override
    public ContaBancaria getContaBancariaOrigem() {
        return aplicavelEspecieRecursoProxy.getContaBancariaOrigem();
    }

    @Override
    public TipoFonteOrigemEnum getTipoFonteOrigem() {
        return aplicavelEspecieRecursoProxy.getTipoFonteOrigem();
    }

    @Override
    public String getNumeroDocumento() {
        return aplicavelEspecieRecursoProxy.getNumeroDocumento();
    }

    public void setNumeroDocumento(String numeroDocumento) {
        aplicavelEspecieRecursoProxy.setNumeroDocumento(numeroDocumento);
    }

    public void setNumeroAutorizacao(String numeroAutorizacao) {
        aplicavelEspecieRecursoProxy.setNumeroAutorizacao(numeroAutorizacao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An unsaved receita (null id) equals only itself, so two new instances with the same
        // content stay distinct in sets and lists.
        if (this.getId() == null) {
            return false;
        }
        // Requires an exact class match: a Receita and a ReceitaAlienacaoBemPermanente with the
        // same id are not equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Receita other = (Receita) obj;
        if (this.getId().equals(other.getId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Uses only the id, matching equals. For example, a null id always gives 47 * 7 + 0 = 329.
        hash = 47 * hash + (getId() != null ? getId().hashCode() : 0);
        return hash;
    }

    @Override
    public void setDetalheEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // Links the strategy back to this receita before wrapping it. A null argument skips the
        // link but is still passed to a new proxy.
        if (detalheEspecieRecurso != null) {
            detalheEspecieRecurso.setAplicavelEspecieRecurso(this);
        }

        this.aplicavelEspecieRecursoProxy = new AplicavelEspecieRecursoProxy(detalheEspecieRecurso);
    }

    @Override
    public DetalheEspecieRecursoStrategy getDetalheEspecieRecurso() {
        return aplicavelEspecieRecursoProxy.getDetalheEspecieRecurso();
    }

    @Override
    public EspecieRecurso getEspecieRecurso() {
        return aplicavelEspecieRecursoProxy.getEspecieRecurso();
    }

    @Override
    public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
        aplicavelEspecieRecursoProxy.setTipoFonteOrigem(tipoFonteOrigem);
    }

    @Override
    public DRD getDrdEstimado() {
        return aplicavelEspecieRecursoProxy.getDrdEstimado();
    }

    public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
        aplicavelEspecieRecursoProxy.setContaBancariaDestino(contaBancariaDestino);
    }

    public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
        aplicavelEspecieRecursoProxy.setContaBancariaOrigem(contaBancariaOrigem);
    }

    /**
     * Returns the inherited valor unchanged; nothing here recomputes it from bens.
     */
    @Override
    public BigDecimal getValor() {
        return super.getValor();
    }

    private void sincronizarValorReceitaPelosBens() {

        // Recomputes valor from calcularValorTotalBemServico only when the detail is a
        // DetalheEspecieRecursoEstimado whose getSomenteDescricao is not TRUE. Any other strategy,
        // or that flag set to TRUE, leaves valor untouched.
        if (aplicavelEspecieRecursoProxy != null
                && aplicavelEspecieRecursoProxy.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado
                && !(((DetalheEspecieRecursoEstimado) aplicavelEspecieRecursoProxy.getDetalheEspecieRecurso()).getSomenteDescricao()).equals(Boolean.TRUE)) {

            setValor(calcularValorTotalBemServico());
        }

    }

    public String getTipoFonteOrigemDescricao() {
        TipoFonteOrigemEnum tipo = aplicavelEspecieRecursoProxy.getTipoFonteOrigem();
        // Returns an empty string rather than null when no fonte origem type is set, so callers
        // can print the result directly.
        if (tipo != null) {
            return tipo.getDescricao();
        }
        return "";
    }

    public boolean isEmprestimo() {
        return emprestimo;
    }

    public void setEmprestimo(boolean emprestimo) {
        this.emprestimo = emprestimo;
    }

    public String getNrHash() {
        return nrHash;
    }

    public void setNrHash(String nrHash) {
        this.nrHash = nrHash;
    }

    @Override
    public List<PessoaRateio> getPessoasRateios() {
        // Created on first read and stored, so the returned list is the live one and additions
        // made through it are kept.
        if (pessoasRateios == null) {
            pessoasRateios = new ArrayList<>();
        }
        return pessoasRateios;
    }

    public void setPessoasRateios(List<PessoaRateio> pessoasRateios) {
        // Stores the given reference as is, null included. A later getPessoasRateios call would
        // replace null with a new empty list.
        this.pessoasRateios = pessoasRateios;
    }

    @Override
    public void adicionarPessoaRateio(PessoaRateio pessoaRateio) {
        if (pessoaRateio == null) {
            throw new Sepel2RuntimeException("Não é possível adicionar uma Pessoa Rateio nula à receita!");
        }

        final List<PessoaRateio> pessoasRateio = this.getPessoasRateios();
        // contains and remove rely on PessoaRateio.equals, so an equal entry is replaced and the
        // new one moves to the end. For example, adding B again to [A, B, C] gives [A, C, B].
        if (pessoasRateio.contains(pessoaRateio)) {
            pessoasRateio.remove(pessoaRateio);
        }
        pessoasRateio.add(pessoaRateio);

    }

    @Override
    public BigDecimal calcularTotalRateio() {
        // Reads the field directly rather than through the getter, so no list is created, and a
        // null or empty list yields zero. Example: shares of 10.00 and 5.50 sum to 15.50.
        if (pessoasRateios != null) {
            return pessoasRateios.stream().map(p -> p.getValor()).reduce(BigDecimal.ZERO, BigDecimal::add);
        }
        return BigDecimal.ZERO;
    }

    /**
     * Bean-style accessor over calcularTotalRateio; the total is recomputed on each call, not
     * cached.
     */
    public BigDecimal getTotalRateio() {
        return calcularTotalRateio();
    }

    public Long getIdDespesaDevolucao() {
        return idDespesaDevolucao;
    }

    public void setIdDespesaDevolucao(Long idDespesaDevolucao) {
        this.idDespesaDevolucao = idDespesaDevolucao;
    }

    public Date getDataDevolucao() {
        return dataDevolucao;
    }

    public void setDataDevolucao(Date dataDevolucao) {
        this.dataDevolucao = dataDevolucao;
    }

    public BigDecimal getValorTaxaAdministracao() {
        return valorTaxaAdministracao;
    }

    public void setValorTaxaAdministracao(BigDecimal valorTaxaAdministracao) {
        this.valorTaxaAdministracao = valorTaxaAdministracao;
    }

    public Long getIdDespesaTaxa() {
        return idDespesaTaxa;
    }

    public void setIdDespesaTaxa(Long idDespesaTaxa) {
        this.idDespesaTaxa = idDespesaTaxa;
    }

    public Arquivo getArquivo() {
        return arquivo;
    }

    public void setArquivo(Arquivo arquivo) {
        this.arquivo = arquivo;
    }

}
