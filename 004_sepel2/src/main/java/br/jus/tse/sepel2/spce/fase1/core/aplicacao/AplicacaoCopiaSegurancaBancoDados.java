/*
 * Creates and restores a database backup at a given file by delegating to static
 * CopiaSegurancaHelper methods; the class is not annotated as a Spring bean and keeps no state.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;

import java.io.File;

/**
 * Implementação da cópia de segurança (backup) de banco de dados.
 */

public class AplicacaoCopiaSegurancaBancoDados {

	public void gerarBackup(final File caminhoBackup) throws Sepel2Exception {
		CopiaSegurancaHelper.gerarBackup(caminhoBackup);
	}

	public void restaurarBackup(final File caminhoBackup) throws Sepel2Exception {
		CopiaSegurancaHelper.restaurarBackup(caminhoBackup);
	}

}
