/*
 * Answers every Decisor question so that an update goes ahead with no one asked. It accepts the
 * download, applies the new version and keeps checking, but refuses a descriptor that was already
 * downloaded. It ends the process when the updated application is to run.
 */
package br.jus.tse.sepel2.arquitetura.atualizador;

/**
 * Contém a implementação automática da interface Decisor
 *
 */
public class DecisorAutomatico implements Decisor {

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
        return Boolean.TRUE;
    }

    @Override
    public void executarAplicativoAtualizado() {
        // Ends the JVM with status 0, so no code after this call runs.
        System.exit(0);
    }

    @Override
    public boolean aplicarAtualizacaoVersao() {
        return true;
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
