package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

import java.io.File;

/**
 *
 * Classe que estende {@link AbstractEspecificacao} implementando o método validar que valida de acordo com as regras existentes para o caminho que se deseja gerar o arquivo.
 *
 */
public class CaminhoGeracaoArquivoEntregaPrestacaoEspecificacao extends AbstractEspecificacao<File> {

    /**
     * {@inheritDoc}
     * @param caminhoGeracao caminho para gerar o arquivo
     * @return ResultadoValidacao - mensagens de erros
     */
    @Override
    public ResultadoValidacao validar(File caminhoGeracao) {
        // A new result is created on each call, so messages from an earlier validation don't carry
        // over. The checks are chained, so only the first failing rule is reported: null, then
        // missing, then not a directory.
        resultadoValidacao = new ResultadoValidacaoImpl();

        if (caminhoGeracao == null) {
            adicionarMensagemErro(
                    "Informe um diretório para a criação do arquivo!");
        } else if (!caminhoGeracao.exists()) {
            adicionarMensagemErro("Diretório informado não existe!");
        } else if (!caminhoGeracao.isDirectory()) {
            adicionarMensagemErro("Informe um diretório válido!");
        }

        return resultadoValidacao;
    }
}
