/*
 * Validates an Arquivo before an FCC file is imported for the current Prestador, and prepares it
 * for saving. validar checks the argument and the prestador, then that the chosen file exists and
 * is not a directory. Only when all of that passes does it hash the file and fill in the date,
 * delivery id and name, and then look for an earlier import with the same hash. A match either
 * asks the user to confirm or, once the field is confirmed, deletes the earlier revenue entries
 * and file record. One shared instance holds the prestador and both services, so getInstance must
 * be called with the current values before each validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.arquivo.util.HashUtils;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.especificacoes.SalvarArquivoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Especificação associada ao serviço de arquivos FCC.
 */
public class ImportacaoArquivoFCCEspecificacao extends AbstractEspecificacao<Arquivo> {

    private static final String NOME_CAMPO_ARQUIVO_FCC = "arquivoFCC";
    private Prestador prestador;
	/**
	 * Single shared instance, created on the first getInstance call and reused by every later
	 * call.
	 */
	private static ImportacaoArquivoFCCEspecificacao importacaoArquivoFCCEspecificacao;
    private ServicoArquivo servicoArquivo;
    private ServicoReceita servicoReceita;

    private ImportacaoArquivoFCCEspecificacao() {
    }

    /**
     * Each call overwrites all three fields on the shared instance, so validar always works with
     * the arguments of the most recent getInstance call.
     */
    public static ImportacaoArquivoFCCEspecificacao getInstance(
    		final Prestador prestador, final ServicoArquivo servicoArquivo, final ServicoReceita servicoReceita
    ) {
        if (importacaoArquivoFCCEspecificacao == null) {
        	importacaoArquivoFCCEspecificacao = new ImportacaoArquivoFCCEspecificacao();
        }
        importacaoArquivoFCCEspecificacao.prestador = prestador;
        importacaoArquivoFCCEspecificacao.servicoArquivo = servicoArquivo;
        importacaoArquivoFCCEspecificacao.servicoReceita = servicoReceita;
        return importacaoArquivoFCCEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final Arquivo arquivo) {
        // A new result on each call, so messages from an earlier validation do not carry over.
        resultadoValidacao = new ResultadoValidacaoImpl();

        validarObjetoObrigatorio(arquivo, "arquivo");

        resultadoValidacao.adicionarResultadoValidacao(
        		PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador));

        // The file checks, hashing and duplicate lookup run only when both the arquivo and the
        // prestador checks passed.
        if (resultadoValidacao.isValido()) {
	        // Both checks run only when the field is filled; a directory path and a missing path
	        // get the same message.
	        if (validarCampoObrigatorio(arquivo.getArquivoFCC(), NOME_CAMPO_ARQUIVO_FCC, "Arquivo FCC")) {
	            adicionarMensagemCampo(
	            		arquivo.getArquivoFCC().isDirectory(),
	                    NOME_CAMPO_ARQUIVO_FCC,
	                    "Deve-se informar um arquivo v\u00e1lido para importa\u00e7\u00e3o!"
	            );

	            adicionarMensagemCampo(
	            		!arquivo.getArquivoFCC().exists(),
	            		NOME_CAMPO_ARQUIVO_FCC,
	                    "Deve-se informar um arquivo v\u00e1lido para importa\u00e7\u00e3o!"
	             );
	        }

	        // Hashing reads the file, so it runs only after every check above has passed.
	        if (resultadoValidacao.isValido()) {
	            montarObjetoArquivo(arquivo);
	        }

	        // Must come after montarObjetoArquivo, because the duplicate lookup uses the hash set
	        // there.
	        excluirArquivoCasoConfirmado(arquivo);
        }

        return resultadoValidacao;
    }

	/**
	 * Two-step flow: the first submission with an already-imported hash only adds a confirmation
	 * request; resubmitting with the field confirmed deletes the revenue entries tied to the
	 * earlier file, then the earlier file record.
	 */
	private void excluirArquivoCasoConfirmado(final Arquivo arquivo) {
		if (resultadoValidacao.isValido()) {
            Arquivo arquivoRecuperado;
			try {
				arquivoRecuperado = servicoArquivo.recuperarPorHash(arquivo.getHash(), prestador);
				if (arquivoRecuperado != null) {

			        if (!arquivo.isCampoConfirmado(NOME_CAMPO_ARQUIVO_FCC)) {
			            adicionarMensagemCampoConfirmacao(
			                NOME_CAMPO_ARQUIVO_FCC,
			                "O arquivo já foi importado anteriormente. "
			                    + "Deseja deletar os lançamentos anteriores e importar o conteúdo do arquivo atual?"
			            );
			        } else {
			            servicoReceita.excluirPorArquivo(arquivoRecuperado, prestador);
			            servicoArquivo.excluir(arquivoRecuperado);
			        }
			    }
			} catch (RepositorioException ex) {
				// A repository failure becomes a general error message and a log entry instead of
				// propagating to the caller.
				adicionarMensagemErro("Erro ao acessar a tabela Arquivo.");
	            Logger.getLogger(SalvarArquivoEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
			}
        }
	}

	/**
	 * If reading or hashing fails, a field message is added, but the date, delivery id and name
	 * below are still set.
	 */
	private void montarObjetoArquivo(final Arquivo arquivo) {
		try {
            arquivo.setHash(HashUtils.gerarHashArquivo(arquivo.getArquivoFCC()));
        } catch (IOException ex) {
            adicionarMensagemCampo(NOME_CAMPO_ARQUIVO_FCC, "Erro na leitura do Arquivo FCC.");
            Logger.getLogger(SalvarArquivoEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchAlgorithmException ex) {
            adicionarMensagemCampo(NOME_CAMPO_ARQUIVO_FCC, "Erro na geração do HASH do Arquivo FCC.");
            Logger.getLogger(SalvarArquivoEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
        }

		arquivo.setDataInclusao(new Date());
		arquivo.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		arquivo.setNome(arquivo.getArquivoFCC().getName());
	}

}
