package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean is registered under an explicit name. Every method forwards its arguments unchanged to
 * ServicoArquivoComprovante, and none declares a transaction here.
 */
@Service("aplicacaoArquivosComprovantes")
public class AplicacaoArquivosComprovantes implements Aplicacao {

	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	/**
	 * Inserir Log do Upload de um Arquivo para um Prestador.
	 * 
	 * @param tipo
	 * @param nomeOriginal
	 * @param arquivoAdicionado
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
			Prestador prestador) throws RepositorioException {

		// The five overloads differ only in their last parameter, and the compiler picks one from
		// that argument's static type. A bare null there does not compile, because it matches the
		// Membro, ContaBancaria, Despesa and Receita versions alike.
		servicoArquivoComprovante.inserirLogArquivo(tipo, nomeOriginal, arquivoAdicionado, prestador);
	}

	/**
	 * Inserir Log do Upload de um Arquivo para um Membro Partidario.
	 * 
	 * @param tipo
	 * @param nomeOriginal
	 * @param arquivoAdicionado
	 * @param prestador
	 * @param membro
	 * @throws RepositorioException
	 */
	public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
			Prestador prestador, Membro membro) throws RepositorioException {

		servicoArquivoComprovante.inserirLogArquivo(tipo, nomeOriginal, arquivoAdicionado, prestador, membro);
	}

	/**
	 * Inserir Log do Upload de um Arquivo para uma Conta Bancaria.
	 * 
	 * @param tipo
	 * @param nomeOriginal
	 * @param arquivoAdicionado
	 * @param prestador
	 * @param contaBancaria
	 * @throws RepositorioException
	 */
	public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
			Prestador prestador, ContaBancaria contaBancaria) throws RepositorioException {

		servicoArquivoComprovante.inserirLogArquivo(tipo, nomeOriginal, arquivoAdicionado, prestador, contaBancaria);
	}

	/**
	 * Inserir Log do Upload de um Arquivo para uma Despesa.
	 * 
	 * @param tipo
	 * @param nomeOriginal
	 * @param arquivoAdicionado
	 * @param prestador
	 * @param despesa
	 * @throws RepositorioException
	 */
	public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
			Prestador prestador, Despesa despesa) throws RepositorioException {

		servicoArquivoComprovante.inserirLogArquivo(tipo, nomeOriginal, arquivoAdicionado, prestador, despesa);
	}

	/**
	 * Inserir Log do Upload de um Arquivo para uma Receita.
	 * 
	 * @param tipo
	 * @param nomeOriginal
	 * @param arquivoAdicionado
	 * @param prestador
	 * @param receita
	 * @throws RepositorioException
	 */
	public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
			Prestador prestador, Receita receita) throws RepositorioException {

		servicoArquivoComprovante.inserirLogArquivo(tipo, nomeOriginal, arquivoAdicionado, prestador, receita);
	}

	/**
	 * Remove um Item do Log do Upload, retornando se o arquivo deve ser excluido.
	 * 
	 * @param itemLogArquivoComprovante
	 * @return se o arquivo deve ser excluido
	 * @throws RepositorioException
	 */
	public boolean excluirItemRetornandoSeDeveExcluirArquivo(ItemArquivoComprovante itemLogArquivoComprovante)
			throws RepositorioException {

		// This removes only the log item. The returned boolean tells the caller whether to delete
		// the file, which this method does not do itself.
		return servicoArquivoComprovante.removerItemRetornandoSeDeveExcluirArquivo(itemLogArquivoComprovante);
	}

	/**
	 * Retorna o Item do Log de acordo com o {@code prestador}, {@code ArquivosComprovantesEnum} e o {@code identificador}
	 * @param prestador
	 * @param tipo
	 * @param identificadorDado
	 * @return item do log
	 */
	public ItemArquivoComprovante recuperarItemPorPrestacaoTipoEIdentificador(Prestador prestador, ArquivosComprovantesEnum tipo,
			Long identificadorDado) {

		// Unlike the other lookups, this declares no RepositorioException.
		return servicoArquivoComprovante.recuperarItemPorPrestacaoTipoEIdentificador(prestador, tipo, identificadorDado);
	}

	/**
	 * Recupera o Item pelo Id.
	 * 
	 * @param id
	 * @return itemLogArquivo
	 * @throws RepositorioException
	 */
	public ItemArquivoComprovante recupararItemPorId(final Long id) throws RepositorioException {
		return servicoArquivoComprovante.recupararItemPorId(id);
	}

	/**
	 * Recupera o Item pela {@code entregaPrestacao} e o {@code tipo}
	 * @return lista de itens
	 */
	public List<ItemArquivoComprovante> retornarItemPorTipoEPrestacao(EntregaPrestacao entregaPrestacao,
			ArquivosComprovantesEnum tipo) {

		// The result is a list, so one delivery may hold several items of the same tipo.
		return servicoArquivoComprovante.retornarItemPorTipoEPrestacao(entregaPrestacao, tipo);
	}

	/**
	 * Retorna o Item pelo {@code nomeArquivo} do documento e pela {@code entregaPrestacao}
	 * que o documento faz parte.
	 * 
	 * @param entregaPrestacao
	 * @param nomeArquivo
	 * @return itemLogArquivo
	 */
	public List<ItemArquivoComprovante> retornarItemPorPrestacaoENomeArquivo(EntregaPrestacao entregaPrestacao,
			String nomeArquivo) {

		// The result is a list, so one file name may match several items within the same delivery.
		return servicoArquivoComprovante.retornarItemPorPrestacaoENomeArquivo(entregaPrestacao, nomeArquivo);
	}

}
