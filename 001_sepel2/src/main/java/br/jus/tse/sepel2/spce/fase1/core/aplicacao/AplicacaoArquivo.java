package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean is registered under an explicit name, so lookups by name depend on it. Every method
 * only forwards to ServicoArquivo and declares no transaction of its own.
 */
@Service("aplicacaoArquivo")
public class AplicacaoArquivo implements Aplicacao {

	@Autowired
	private ServicoArquivo servicoArquivo;

	/**
	 * Insere o arquivo.
	 * 
	 * @param arquivo
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void inserir(final Arquivo arquivo, final Prestador prestador) throws RepositorioException {

		servicoArquivo.inserir(arquivo, prestador);
	}

	/**
	 * Excluir Arquivo.
	 * 
	 * @param arquivo
	 * @throws RepositorioException
	 */
	public void excluir(final Arquivo arquivo) throws RepositorioException {

		servicoArquivo.excluir(arquivo);
	}

	/**
	 * Recupera por Hash.
	 * 
	 * @param hash
	 * @param prestador
	 * @return arquivo
	 * @throws RepositorioException
	 */
	public Arquivo recuperarPorHash(final String hash, final Prestador prestador) throws RepositorioException {

		// Both lookups take the prestador together with the key, so a hash or a name is always
		// looked up within one prestador.
		return servicoArquivo.recuperarPorHash(hash, prestador);
	}

	/**
	 * Retorna o Arquivo através do {@code nome} e do {@code prestador}.
	 * 
	 * @param nome
	 * @param prestador
	 * @return Arquivo
	 * @throws RepositorioException
	 */
	public Arquivo recuperarPorNome(final String nome, final Prestador prestador) throws RepositorioException {

		return servicoArquivo.recuperarPorNome(nome, prestador);
	}

}
