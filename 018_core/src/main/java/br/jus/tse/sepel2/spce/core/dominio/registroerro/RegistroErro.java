/*
 * Records one error occurrence: which Erro, for which delivery id, when, with what description and
 * whether it is ATIVO or CORRIGIDO. entidadeOrigem optionally names the object that caused it as
 * class name, underscore, id, and getObjeto turns that text back into an instance through
 * EntidadeFactory.
 */
package br.jus.tse.sepel2.spce.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.infra.EntidadeFactory;

import java.util.Date;

public class RegistroErro {

    private Erro erro;

    private Long idRegistroErro;

    private Long idEntregaPrestacao;

    private Date data;

    private String descricao;

    /**
     * Example: "br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao_7" yields a new
     * Qualificacao whose idQualificacao is 7.
     */
    private String entidadeOrigem;

    private SituacaoErroEnum situacao;

    /**
     * @return the erro
     */
    public Erro getErro() {
        return erro;
    }

    /**
     * @param erro the erro to set
     */
    public void setErro(Erro erro) {
        this.erro = erro;
    }

    public Long getIdRegistroErro() {
        return idRegistroErro;
    }

    public void setIdRegistroErro(Long idRegistroErro) {
        this.idRegistroErro = idRegistroErro;
    }

    /**
     * @param idEntregaPrestacao the idEntregaPrestacao to set
     */
    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    /**
     * @return the idEntregaPrestacao
     */
    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEntidadeOrigem() {
        return entidadeOrigem;
    }

    public void setEntidadeOrigem(String entidadeOrigem) {
        this.entidadeOrigem = entidadeOrigem;
    }

    public Object getObjeto() {
        // Returns null for a null or empty reference; otherwise each call builds a fresh instance,
        // and factory errors propagate as exceptions.
        if (StringUtils.isNotEmpty(this.entidadeOrigem)) {
            return EntidadeFactory.criarEntidade(this);
        }

        return null;
    }

    public SituacaoErroEnum getSituacao() {
        return situacao;
    }

    public void setSituacao(SituacaoErroEnum situacao) {
        this.situacao = situacao;
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return this.descricao;
    }
}
