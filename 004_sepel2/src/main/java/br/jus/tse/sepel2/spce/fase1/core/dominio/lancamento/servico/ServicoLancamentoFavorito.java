package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavoritoFactory;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoFavoritoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * Serviço para envolvendo a classe {@link LancamentoFavorito}.
 *
 */
@Service
public class ServicoLancamentoFavorito implements Servico {

	/** Favorito de lançamento repository. */
	@Autowired
	private RepositorioLancamentoFavorito repositorioLancamentoFavorito;

	/**
	 * Inserir favorito.
	 *
	 * @param lacamento the lacamento
	 * @param prestador the prestador
	 * @param descricao the descricao
	 * @throws RepositorioException the repositorio exception
	 */
	public void inserir(Lancamento lacamento, Prestador prestador, String descricao) throws RepositorioException {

		// Only the presence of the prestador is checked; the favorite is built from the lancamento
		// and descricao.
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador de contas");

		LancamentoFavoritoEspecificacao especificacao = LancamentoFavoritoEspecificacao.getInstance();
		LancamentoFavorito lancamentoFavorito = LancamentoFavoritoFactory.criar(lacamento, descricao);

		// The specification's result goes through ErroUtils.tratarErro before the repository call,
		// so that outcome decides whether the insert is reached.
		especificacao.validar(lancamentoFavorito);
		ErroUtils.tratarErro(especificacao);

		repositorioLancamentoFavorito.inserir(lancamentoFavorito);
	}

	/**
	 * Excluir favorito.
	 *
	 * @param lacamentoFavorito the lacamento
	 * @throws RepositorioException the repositorio exception
	 */
	public void excluir(LancamentoFavorito lacamentoFavorito) throws RepositorioException {

		// Unlike inserir, there is no separate presence check; the argument goes straight to
		// validarExcluir.
		LancamentoFavoritoEspecificacao especificacao = LancamentoFavoritoEspecificacao.getInstance();
		especificacao.validarExcluir(lacamentoFavorito);
		ErroUtils.tratarErro(especificacao);

		repositorioLancamentoFavorito.excluir(lacamentoFavorito);
	}

	/**
	 * Recuperar todos por drd.
	 *
	 * @param drd the drd
	 * @param entregaPrestacao the entrega prestacao
	 * @return the list
	 * @throws RepositorioException the repositorio exception
	 */
	public List<LancamentoFavorito> recuperarTodosPorDRD(DRD drd, EntregaPrestacao entregaPrestacao) throws RepositorioException {

		// Both arguments are required before the repository is queried.
		ErroUtils.verificarObjetoObrigatorio(entregaPrestacao, "Prestação de contas");
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");

		return repositorioLancamentoFavorito.recuperarTodosPorDrd(drd, entregaPrestacao);
	}

}
