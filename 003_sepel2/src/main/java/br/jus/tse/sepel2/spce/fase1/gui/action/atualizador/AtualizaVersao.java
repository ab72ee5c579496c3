package br.jus.tse.sepel2.spce.fase1.gui.action.atualizador;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.atualizador.AtualizadorUtils;
import br.jus.tse.sepel2.arquitetura.core.net.ProxyConfigurador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.atualizador.DialogoAtualizacao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe responsável por executar o módulo de automatização do software. Antes
 * de chamar a rotina para efetuação da atualização do sistema, configuramos os
 * valores do component de proxy com o valor válido para o ambiente de execuçâo
 * do sistema.
 */
public class AtualizaVersao {

    /**
     * Responsável por executar o módulo de automatização do software
     *
     * @throws Sepel2RuntimeException
     */
    public static void executar() throws Sepel2RuntimeException {
        // The proxy is configured before anything else so that the update check below goes out
        // through it. The comma-separated list is passed as the hosts that are not to be proxied.
        final ConfiguracoesPropertyReader prop = ConfiguracoesPropertyReader
                .getInstance();
        final String servidoresNaoProxados = "localhost, 10.30.38.38";
        ProxyConfigurador.configurar(prop.getProxyHost(),
                prop.getProxyPorta(), servidoresNaoProxados, prop.getProxyUser(), prop.getProxyPass());
        final DialogoAtualizacao telaAtualizacao = new DialogoAtualizacao(PrestadorSession.getTelaPrincipal(), false);
        // The properties file stays open until verificarAtualizacoes returns, and
        // try-with-resources closes it even on failure.
        try (FileInputStream fileInputStream = new FileInputStream(prop.gerarNomeProperties())) {
            if (fileInputStream != null) {
                // monta o trecho da URL do atualizador com o ano da eleição
                String anoEleEPasta = "" + ConfiguradorEleicao.getAnoEleicao();

                // no modo de treinamento a atualização é buscada na pasta hmg
                if (PrestadorSession.isTreinamento) {
                    anoEleEPasta = "hmg/" + anoEleEPasta;
                }

                Properties prop2 = new Properties();
                prop2.load(fileInputStream);
                String valorProp = prop2.getProperty("atualizador.url");
                // MessageFormat replaces {0} in atualizador.url with the year part. For example, a
                // value ending in /{0}/ becomes /2020/, or /hmg/2020/ in training. The key must
                // exist, and ASCII apostrophes in the URL are read as quoting.
                valorProp = MessageFormat.format(valorProp, anoEleEPasta);
                prop2.setProperty("atualizador.url", valorProp);

                // Repassa ao atualizador as propriedades ajustadas por meio de streams em memória
                ByteArrayOutputStream configEmMemoria = new ByteArrayOutputStream();
                // The edited properties go to the updater from memory, so the file on disk keeps
                // its original {0} template for the next run.
                prop2.store(configEmMemoria, "");
                ByteArrayInputStream inputStreamEmMemoria = new ByteArrayInputStream(configEmMemoria.toByteArray());
                AtualizadorUtils.verificarAtualizacoes(VersaoSistemaReader.getVersaoSistema(), inputStreamEmMemoria,
                        telaAtualizacao, telaAtualizacao);
            }
        } catch (ArquivoException | IOException ex) {
            // Failures are only logged, and the application goes on running the current version.
            Logger.getLogger(AtualizaVersao.class.getName()).log(Level.SEVERE, null, ex);

        }
    }
}
