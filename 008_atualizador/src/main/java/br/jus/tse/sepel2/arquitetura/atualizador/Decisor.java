package br.jus.tse.sepel2.arquitetura.atualizador;

/**
 * Serve como meio de informação para o componente Atualizador sobre o que
 * fazer, caso novas atualizações foram detectadas.
 *
 */
public interface Decisor {

    /**
     * Define a versão do aplicativo que pode ser feito o download.
     *
     * @param novaVersao
     */
    public void setNovaVersao(String novaVersao);

    /**
     * Confirma se é possível o aplicativo baixar a nova atualização
     *
     * @return true ou false.
     */
    public boolean confirmarBaixarAtualizacao();

    /**
     * Aplica a nova versão do aplicativo após o download.
     *
     * @return sim ou não.
     */
    public boolean aplicarAtualizacaoVersao();

    /**
     * Poderá ser executado no caso do aplicativo atualizado.
     */
    public void executarAplicativoAtualizado();

    /**
     * Informa se deve continuar verificando novas atualizações.
     *
     * @return sim ou não.
     */
    public boolean continuarVerificandoNovaAtualizacao();

    /**
     * Informa se é permitido utilizar o arquivo descritor da nova atualização
     * já baixado.
     *
     * @return sim ou não.
     */
    public boolean permitirUtilizarArquivoDescritorDaNovaAtualizacaoJaBaixado();
}
