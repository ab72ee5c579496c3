/*
 * Thin entry point for database backup and restore that forwards the given file to the static
 * gerarBackup and restaurarBackup methods of CopiaSegurancaHelper and keeps no state of its own.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.copiaseguranca.CopiaSegurancaHelper;

import java.io.File;

/**
 * Aplicação da cópia de segurança do banco de dados.
 *
 */
public class AplicacaoCopiaSegurancaBancoDados {
    public void gerarBackup(File caminhoBackup) throws Sepel2Exception {
        CopiaSegurancaHelper.gerarBackup(caminhoBackup);
    }
    public void restaurarBackup(File caminhoBackup) throws Sepel2Exception {
        CopiaSegurancaHelper.restaurarBackup(caminhoBackup);
    }
}
