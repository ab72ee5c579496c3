/*
 * Answers the Decisor questions so that the newest version is only learned. Download and apply are
 * refused, checking continues, and the version reported through setNovaVersao can be read back
 * with getNovaVersao.
 */
package br.jus.tse.sepel2.arquitetura.atualizador;

public class DecisorUltimaVersao implements Decisor {

    /**
     * Versão nova informada pelo atualizador.
     *
     */
    private String novaVersao;

    public String getNovaVersao() {
        return novaVersao;
    }

    @Override
    public boolean confirmarBaixarAtualizacao() {
        return Boolean.FALSE;
    }

    /**
     * Empty: no action is taken when the updated application would be run.
     */
    @Override
    public void executarAplicativoAtualizado() {
    }

    @Override
    public boolean aplicarAtualizacaoVersao() {
        return Boolean.FALSE;
    }

    @Override
    public boolean continuarVerificandoNovaAtualizacao() {
        return Boolean.TRUE;
    }

    @Override
    public void setNovaVersao(String versao) {
        this.novaVersao = versao;
    }

    @Override
    public boolean permitirUtilizarArquivoDescritorDaNovaAtualizacaoJaBaixado() {
        return Boolean.FALSE;
    }
}
