/*
 * Manages receitas through their whole life: insert, update, delete and data checking, plus the
 * lookups that callers need. Each public write validates the receita and then picks one of four
 * paths from its DRD: RONI, financial-investment yield, crowdfunding donation, or ordinary
 * donation. Each path validates through a specification and saves through RepositorioLancamento,
 * and inserts also stamp a hash. After the main write, the records that hang off a receita are
 * brought in line: rateio persons, goods/services with their document detail, the
 * administration-fee despesa of crowdfunding, and proof files. Deletion and conferir both end by
 * writing an error-registry entry for the prestador.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.hash.HashUtils;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.RepositorioEleicao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNaoInformado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDetalheTipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioFonteAvaliacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.FinanciamentoColetivoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.PessoaRateioEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.ExcluirReceitaDoacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.RONIEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.ReceitaDoacaoValidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.RendimentoAplicacaoFinanceiraEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton with no per-request fields, so each method works only on the Receita and
 * Prestador it is given.
 */
@Service("servicoReceita")
public final class ServicoReceita {

	@Autowired
	private ServicoBemServico servicoBemServico;

	@Autowired
	private RepositorioLancamento repositorioLancamento;

	@Autowired
	private RepositorioFonteAvaliacao repositorioFonteAvaliacao;

	@Autowired
	private RepositorioDetalheTipoDocumento repositorioDetalheTipoDocumento;

	@Autowired
	private ServicoPessoa servicoPessoa;

	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	@Autowired
	private ServicoFaixaRecibo servicoFaixaRecibo;

	@Autowired
	private ServicoRegistroErro servicoRegistroErro;

	@Autowired
	private RepositorioEleicao repositorioEleicao;

	/**
	 * Keeps the receita's rateio persons in step with the receita; the write paths either
	 * synchronize them or delete them.
	 */
	@Autowired
	private ServicoPessoaRateio servicoPessoaRateio;

	/**
	 * Owns the despesas linked to a receita: the administration-fee despesa of crowdfunding
	 * receitas and the devolution despesa that excluirReceita deletes.
	 */
	@Autowired
	private ServicoDespesa servicoDespesa;

	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	/**
	 * Removes proof files from disk; removerItem uses it together with servicoArquivoComprovante,
	 * which finds the item records.
	 */
	@Autowired
	private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;

	public ServicoPessoa getServicoPessoa() {
		return servicoPessoa;
	}

	/**
	 * Replaces the injected collaborator, for example when the service is built outside the Spring
	 * container.
	 */
	public void setServicoPessoa(ServicoPessoa servicoPessoa) {
		this.servicoPessoa = servicoPessoa;
	}

	public void setRepositorioLancamento(RepositorioLancamento repositorioLancamento) {
		this.repositorioLancamento = repositorioLancamento;
	}

	/**
	 * Runs the id specification labelled "Doação". The DRD is required to be a chosen combo value
	 * with a code only when that specification accepts the receita. Any errors the specification
	 * collected are then passed to ErroUtils.tratarErro. The update and delete paths call this
	 * before any write.
	 */
	private void validarReceitaComID(Receita receita) {
		LancamentoComIDEspecificacao lancamentoComIDEspecificacao = LancamentoComIDEspecificacao.getInstance("Doação");
		if (lancamentoComIDEspecificacao.isValido(receita)) {
			lancamentoComIDEspecificacao.validarCampoComboBeanObrigatorio(receita.getDrd(), "drd",
					"DRD com código é obrigatória!");
		}

		ErroUtils.tratarErro(lancamentoComIDEspecificacao);
	}

	/**
	 * Ordinary donation insert: validate and normalize, stamp a fresh hash, save the receita, then
	 * sync rateio persons and goods/services. The sync steps run only after the receita has been
	 * saved.
	 */
	private void inserirDoacao(Receita receita, Prestador prestador) throws RepositorioException {
		try {
			prepararAntesInserirAlterar(prestador, receita);
			gerarHASH(receita, prestador);
			repositorioLancamento.inserirReceita(receita);
			verificarNecessiadeInserirDoadoresOcultos(receita, prestador);
			verificarNecessidadeInserirBemServicos(receita, prestador);

		} catch (RuntimeException e) {
			// On any runtime failure the id the repository assigned is dropped, so the caller's
			// object no longer carries it. The helper then clears the dependent ids and rethrows
			// the same exception.
			if (receita != null && receita.getId() != null) {
				receita.setId(null);
			}

			// false is passed as seNaoExistirBemServico on insert and true on update; the flag
			// goes on to servicoBemServico.limparIdsBemServico.
			limparIdsDoadorEDoadorOriginario(receita, e, false);
		}
	}

	/**
	 * Crowdfunding insert. Unlike inserirDoacao, failures are not caught here. The fonte is forced
	 * to OUTROS_RECURSOS before the crowdfunding specification runs, so the specification always
	 * sees that value.
	 */
	private void inserirDoacaoFinanciamentoColetivo(Receita receita, Prestador prestador) throws RepositorioException {
		prepararAntesInserirAlterar(prestador, receita);
		gerarHASH(receita, prestador);
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);

		FinanciamentoColetivoEspecificacao especificacao = FinanciamentoColetivoEspecificacao.getInstance(servicoPessoa, prestador);

		especificacao.validar(receita);
		ErroUtils.tratarErro(especificacao);

		// Only a positive fee needs its own despesa; null or zero means none. Example: a fee of
		// 0.00 gives compareTo 0, so no despesa is made; 5.00 gives 1 and one despesa is inserted.
		boolean valorTaxaMaiorQueZero = receita.getValorTaxaAdministracao() != null
				&& receita.getValorTaxaAdministracao().compareTo(BigDecimal.ZERO) > 0;

		if (valorTaxaMaiorQueZero) {
			// The fee despesa is inserted before the receita, so its id is already on the receita
			// when inserirReceita saves it.
			inserirDespesaTaxa(receita, prestador);
		}

		repositorioLancamento.inserirReceita(receita);
		verificarNecessiadeInserirDoadoresOcultos(receita, prestador);

		if (valorTaxaMaiorQueZero) {
			// Final guard: with a positive fee, the saved receita must reference the fee despesa.
			ErroUtils.verificarObjetoObrigatorio(receita.getIdDespesaTaxa(), "Despesa da taxa de administração");
		}
	}

	/**
	 * Builds the fee despesa from the receita and inserts it through ServicoDespesa under the
	 * DESPESA DRD type. It then copies the new id back onto the receita. The caller still has to
	 * save the receita for the link to be stored.
	 */
	private void inserirDespesaTaxa(Receita receita, Prestador prestador) throws RepositorioException {
		Despesa despesaTaxaAdministracao = LancamentoHelper.converterParaTaxaAdministrativa(receita, servicoDespesa);

		servicoDespesa.inserirDespesa(despesaTaxaAdministracao, prestador, TipoDRDEstimavelEnum.DESPESA);
		receita.setIdDespesaTaxa(despesaTaxaAdministracao.getId());
	}

	/**
	 * Crowdfunding update that keeps the fee despesa in line with the fee value, in four cases. A
	 * positive fee with an existing link updates that despesa. A positive fee without a link
	 * inserts one. No fee with a link unlinks and deletes the despesa. No fee and no link just
	 * saves the receita.
	 */
	private void alterarDoacaoFinanciamentoColetivo(Receita receita, Prestador prestador) throws RepositorioException {
		prepararAntesInserirAlterar(prestador, receita);
		gerarHASH(receita, prestador);
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);

		FinanciamentoColetivoEspecificacao especificacao = FinanciamentoColetivoEspecificacao.getInstance(servicoPessoa, prestador);

		especificacao.validar(receita);
		ErroUtils.tratarErro(especificacao);

		boolean valorTaxaMaiorQueZero = receita.getValorTaxaAdministracao() != null
				&& receita.getValorTaxaAdministracao().compareTo(BigDecimal.ZERO) > 0;

		if (valorTaxaMaiorQueZero) {
			if (receita.getIdDespesaTaxa() != null) {
				// The helper may return null; then the existing link stays as it is and only the
				// receita is saved.
				Despesa despesaTaxaAdministracao = LancamentoHelper.tratarDespesaTaxaAdministracao(receita, servicoDespesa);

				if (despesaTaxaAdministracao != null) {
					servicoDespesa.alterarDepesa(despesaTaxaAdministracao, prestador, TipoDRDEstimavelEnum.DESPESA);
					receita.setIdDespesaTaxa(despesaTaxaAdministracao.getId());
				}
			} else {
				inserirDespesaTaxa(receita, prestador);
			}

			repositorioLancamento.alterarReceita(receita);
		} else {
			if (receita.getIdDespesaTaxa() != null) {
				// The despesa object is built while the receita still carries the id. The receita
				// is then saved without the link before the despesa is deleted. As in
				// excluirReceita, the "taxa" confirmation is added to the despesa before
				// excluirDespesa.
				Despesa despesaTaxaAdministracao = LancamentoHelper.converterParaTaxaAdministrativa(receita, servicoDespesa);
				receita.setIdDespesaTaxa(null);
				repositorioLancamento.alterarReceita(receita);

				despesaTaxaAdministracao.adicionarConfirmacao("taxa");
				servicoDespesa.excluirDespesa(despesaTaxaAdministracao, prestador);
				receita.setIdDespesaTaxa(null);
			} else {
				repositorioLancamento.alterarReceita(receita);
			}
		}

		// Rateio sync runs only after the fee despesa and the receita have been written.
		verificarNecessiadeInserirDoadoresOcultos(receita, prestador);

		if (valorTaxaMaiorQueZero) {
			ErroUtils.verificarObjetoObrigatorio(receita.getIdDespesaTaxa(), "Despesa da taxa de administração");
		}
	}

	/**
	 * Rateio persons are kept only for OUTROS_RECURSOS receitas whose DRD is other
	 * candidates/committees, political party or crowdfunding, and whose especie code is not "2".
	 * Every other receita with a DRD has its rateios deleted. Example: OUTROS_RECURSOS with a
	 * party DRD and especie "1" synchronizes; the same receita with especie "2" deletes them. A
	 * null receita or a null DRD does nothing.
	 */
	private void verificarNecessiadeInserirDoadoresOcultos(Receita receita, Prestador prestador) throws RepositorioException {
		if (receita != null && receita.getDrd() != null) {
			DRD drd = receita.getDrd();

			if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem())) {
				boolean outrosPrestadores = drd.isDRDRecursoOutrosCandidatosComites() || drd.isDRDRecursoPartidoPolitico() || drd.isDRDRecursosFinanciamentoColetivo();

				if (!outrosPrestadores || "2".equals(receita.getEspecieRecurso().getCodigo())) {
					servicoPessoaRateio.excluirPorReceita(receita);
				} else {
					servicoPessoaRateio.sincronizarPessoaRateio(receita, prestador);
				}
			} else {
				servicoPessoaRateio.excluirPorReceita(receita);
			}
		}
	}

	/**
	 * The hash text is the receipt prefix, then the receita's conferir-data string, then the
	 * current date-time down to milliseconds. The SHA-1 of that text, converted to a string,
	 * becomes nrHash. Because of the time part, two calls on identical data give different hashes.
	 */
	private void gerarHASH(Receita receita, Prestador prestador) {
		String texto = gerarPrefixoRecibo(prestador);
		texto += receita.toStringConferirDados() + DateUtils.getDataHoraSegundoMilisegundosAtual();
		receita.setNrHash(HashUtils.converterByteToString(HashUtils.gerarHashSHA1(texto)));
	}

	/**
	 * Delegates to ConfiguradorEleicao with the election repository; gerarHASH also uses it as the
	 * first part of every hash.
	 */
	public String gerarPrefixoRecibo(Prestador prestador) {
		return ConfiguradorEleicao.gerarPrefixoRecibo(prestador, repositorioEleicao);
	}

	/**
	 * Ordinary donation update. Unlike the crowdfunding update, it generates no new hash, so
	 * nrHash keeps whatever value the receita already carries.
	 */
	private void alterarDoacao(Receita receita, Prestador prestador) throws RepositorioException {
		try {
			prepararParaAlterar(receita, prestador);
			repositorioLancamento.alterarReceita(receita);
			verificarNecessiadeInserirDoadoresOcultos(receita, prestador);
			verificarNecessidadeInserirBemServicos(receita, prestador);

		} catch (RuntimeException e) {
			// Only the dependent ids are cleared here; the receita's own id is kept, since the
			// update targets an entry that already exists.
			limparIdsDoadorEDoadorOriginario(receita, e, true);
		}
	}

	/**
	 * The update adds the id-and-DRD check in front of the shared normalization and validation
	 * that insert also uses.
	 */
	private void prepararParaAlterar(Receita receita, Prestador prestador) throws RepositorioException {
		validarReceitaComID(receita);
		prepararAntesInserirAlterar(prestador, receita);
	}

	/**
	 * Deletes the goods/services tied to the receita before the receita itself is removed. For
	 * estimated-resource receitas, every confirmation is set on each bem before bulk deletion, and
	 * the document detail is deleted too. Alienation receitas also remove their alienation link.
	 * The two checks are independent, so one receita can go through both.
	 */
	private void verificarNecessidadeExcluirBemImobilizado(Receita receita, Prestador prestador) throws RepositorioException {
		DetalheEspecieRecursoStrategy detalheEspecieRecurso = receita.getDetalheEspecieRecurso();

		if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {

			if (receita.getBemServicos() != null) {
				for (BemServico bem : receita.getBemServicos()) {
					bem.adicionarTodasConfirmacoes(receita);
				}
			}

			servicoBemServico.excluirBemServicos(receita.getBemServicos(), prestador);
			repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoReceita(receita);
		}

		if (receita instanceof ReceitaAlienacaoBemPermanente) {
			servicoBemServico.excluirReceitaAlienacao(receita);
		}
	}

	/**
	 * The two codes skipped here are the ones alterarReceita sends to the RONI and financial-yield
	 * paths. Only the other receitas must pass the donation-deletion specification. The DRD is
	 * read without a null check, so callers must pass a receita that has one.
	 */
	private void prepararParaExcluir(Receita receita) throws RepositorioException {
		validarReceitaComID(receita);

		if (!"10030300".equals(receita.getDrd().getCodigo()) && !"10030200".equals(receita.getDrd().getCodigo())) {
			ExcluirReceitaDoacaoEspecificacao excluirReceitaDoacaoEspecificacao = ExcluirReceitaDoacaoEspecificacao
					.getInstance();
			// The boolean result is not used; only the errors the specification collects reach
			// tratarErro.
			excluirReceitaDoacaoEspecificacao.isValido(receita);
			ErroUtils.tratarErro(excluirReceitaDoacaoEspecificacao);
		}
	}

	/**
	 * Deletes a receita and everything hanging off it. The order is: goods/services, proof files,
	 * rateios, the receita row, the linked devolution and fee despesas, an attempt to drop the
	 * origin bank account, and finally an error-registry entry. The despesa ids and the origin
	 * account are read before any deletion step runs.
	 */
	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		prepararParaExcluir(receita);

		if (receita != null) {
			ContaBancaria contaBancariaOrigem = null;

			Long idDespesaDevolucao = receita.getIdDespesaDevolucao();
			Long idDespesaTaxa = receita.getIdDespesaTaxa();

			if (receita.getContaBancariaOrigem() != null) {
				contaBancariaOrigem = receita.getContaBancariaOrigem();
			}

			receita.adicionarConfirmacao("excluirBemServico");
			verificarNecessidadeExcluirBemImobilizado(receita, prestador);

			// Proof files are removed for both the receita list and the goods/services list, each
			// looked up by the receita id.
			removerItem(prestador, receita, ArquivosComprovantesEnum.RECEITAS);
			removerItem(prestador, receita, ArquivosComprovantesEnum.BEM_SERVICO);

			servicoPessoaRateio.excluirPorReceita(receita);
			repositorioLancamento.excluirReceita(receita);

			if (idDespesaDevolucao != null) {
				servicoDespesa.excluirDespesa(servicoDespesa.recuperarDespesaPorId(idDespesaDevolucao), prestador);
			}

			if (idDespesaTaxa != null) {
				Despesa despesaTaxa = servicoDespesa.recuperarDespesaPorId(idDespesaTaxa);

				// The "taxa" confirmation is set only when the despesa is found, but
				// excluirDespesa is called either way.
				if (despesaTaxa != null) {
					despesaTaxa.adicionarConfirmacao("taxa");
				}

				servicoDespesa.excluirDespesa(despesaTaxa, prestador);
			}

			// null is passed for the destination account, so only the origin account is offered
			// for deletion.
			ServicoLancamentoHelper.tentarExcluirContaBancaria(getServicoContaBancaria(), null, contaBancariaOrigem);
			// Yield receitas are recorded under ERRO_RENDIMENTO_APLICACAO; all others under
			// ERRO_DOACOES.
			Erro erro = Erro.ERRO_DOACOES;

			if (receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
				erro = Erro.ERRO_RENDIMENTO_APLICACAO;
			}

			servicoRegistroErro.inserirRegistroErroPorEntidade(receita, prestador, erro);
		}
	}

	/**
	 * Looks up one proof item by prestador, type and receita id, removes its file, and then calls
	 * itself again. The recursion continues while the lookup keeps returning an item with a
	 * non-null idItem, and stops at the first null item or null idItem.
	 */
	public void removerItem(Prestador prestador, Receita receita, ArquivosComprovantesEnum tipo) throws RepositorioException {
		ItemArquivoComprovante item = servicoArquivoComprovante.recuperarItemPorPrestacaoTipoEIdentificador(prestador, tipo, receita.getId());

		if (item != null && item.getIdItem() != null) {
			gerenciadorArquivosComprovantes.removerArquivoNoDiretorio(item, prestador);
			removerItem(prestador, receita, tipo);
		}
	}

	/**
	 * RONI insert. It binds the receita to the prestador's delivery and marks its resource species
	 * as not informed before validation. After tratarErro it forces tipoLancamento to RONI, then
	 * hashes and saves. This path does no rateio or goods/services sync.
	 */
	private void inserirRoni(Receita receita, Prestador prestador) throws RepositorioException {
		RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		receita.setDetalheEspecieRecurso(new DetalheEspecieRecursoNaoInformado());
		roniEspecificacao.isValido(receita);
		ErroUtils.tratarErro(roniEspecificacao);
		receita.setTipoLancamento(TipoLancamentoEnum.RONI);
		gerarHASH(receita, prestador);
		repositorioLancamento.inserirReceita(receita);
	}

	/**
	 * RONI update. It clears the doador before validation and deletes any rateios before saving. A
	 * null receita is skipped without error, and no new hash is generated.
	 */
	private void alterarRoni(Receita receita, Prestador prestador) throws RepositorioException {
		RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);

		if (receita != null) {
			receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			receita.setTipoLancamento(TipoLancamentoEnum.RONI);
			receita.setDoador(null);
			roniEspecificacao.isValido(receita);
			ErroUtils.tratarErro(roniEspecificacao);
			servicoPessoaRateio.excluirPorReceita(receita);
			repositorioLancamento.alterarReceita(receita);
		}
	}

	/**
	 * Financial-yield insert: validated against the bank account service, then hashed and saved,
	 * with no rateio or goods/services sync.
	 */
	private void inserirRendimentosAplicacaoFinanceira(Receita receita, Prestador prestador) throws RepositorioException {
		final RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, servicoContaBancaria);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
		ErroUtils.tratarErro(rendimentoAplicacaoFinanceiraEspecificacao);
		gerarHASH(receita, prestador);
		repositorioLancamento.inserirReceita(receita);
	}

	/**
	 * Same validation as the insert, but no new hash is generated.
	 */
	private void alterarRendimentosAplicacaoFinanceira(Receita receita, Prestador prestador) throws RepositorioException {
		RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, servicoContaBancaria);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
		ErroUtils.tratarErro(rendimentoAplicacaoFinanceiraEspecificacao);
		repositorioLancamento.alterarReceita(receita);
	}

	/**
	 * Totals come from the RONI-specific query when the DRD reports RONI, and from the per-DRD
	 * query otherwise; both use the prestador's delivery id.
	 */
	public TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		RecuperarTodosPO po = new RecuperarTodosPO(prestador.getIdEntregaPrestacao(), drd);

		if (drd.isDRDRoni()) {
			return repositorioLancamento.recuperarTotalParcialReceitaRONI(po);
		}

		return repositorioLancamento.recuperarTotalParcialReceitaPorDrd(po);
	}

	/**
	 * Only candidate prestadores are accepted; any other type raises IllegalAccessError. The list
	 * comes from the bank account holders of a delivery built from the prestador.
	 */
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		if (!(prestador instanceof PessoaCandidato)) {
			throw new IllegalAccessError("Tipo de prestador inválido! Informe uma PessoaCandidato.");
		}

		return servicoContaBancaria.recuperarDetentores(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	/**
	 * Returns one partido per candidate, in order and with duplicates kept; the list is empty when
	 * there are no candidates.
	 */
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		List<Partido> lista = new ArrayList<Partido>();
		List<PessoaCandidato> canditatos = recuperarCandidatoViceSuplentes(prestador);

		if (canditatos != null && !canditatos.isEmpty()) {
			for (PessoaCandidato pessoaCandidato : canditatos) {
				lista.add(pessoaCandidato.getPartido());
			}
		}

		return lista;
	}

	/**
	 * Requires the prestador to carry a delivery id before asking the receipt-range service for
	 * prefixes.
	 */
	public List<String> recuperarPrefixosRecibos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		return servicoFaixaRecibo.recuperarPrefixos(prestador);
	}

	public boolean isReciboEleitoralDisponivel(Receita receita) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita para verificar o número recibo eleitoral");

		return repositorioLancamento.isReciboEleitoralDisponivelParaReceita(receita);
	}

	/**
	 * Requires the receita, its DRD, the DRD code and the receita id, then dispatches on the code.
	 * Three fixed codes go to the RONI, financial-yield and crowdfunding updates; every other code
	 * goes to the ordinary donation update. Insert dispatches on DRD predicates rather than codes.
	 */
	public void alterarReceita(Receita receita, Prestador prestador) throws RepositorioException {
		validarParametros(receita);
		ErroUtils.verificarObjetoObrigatorio(receita.getId(), "Identificador da receita");

		if (null != receita.getDrd().getCodigo()) {
			switch (receita.getDrd().getCodigo()) {
			case "10030300":
				alterarRoni(receita, prestador);
				break;

			case "10030200":
				alterarRendimentosAplicacaoFinanceira(receita, prestador);
				break;

			case "10020500":
				alterarDoacaoFinanciamentoColetivo(receita, prestador);
				break;

			default:
				alterarDoacao(receita, prestador);
				break;
			}
		}
	}

	/**
	 * Reloads the receitas found by the DRD built from that code and the person's CPF/CNPJ,
	 * confirms all their fields, and runs each through alterarReceita. A RepositorioException on
	 * one receita is logged and the rest still run; any runtime exception stops the loop.
	 */
	public void alterarTodosRONIPorPessoa(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		DRD drd = DRDFactory.criarDRDReceita("10030300");
		RecuperarTodosPO recuperarTodosPO = new RecuperarTodosPO(1, pessoa.getNumeroCpfCnpj());

		ListaPaginada<Receita> listaPaginada = recuperarReceitasPorDRD(drd, prestador, recuperarTodosPO);

		if (listaPaginada != null && listaPaginada.getLista() != null) {
			listaPaginada.getLista().stream().forEach((roni) -> {
				try {
					confirmarTamposReceita(roni);
					alterarReceita(roni, prestador);
				} catch (RepositorioException ex) {
					Logger.getLogger(ServicoPessoa.class.getName()).log(Level.SEVERE, null, ex);
				}
			});
		}
	}

	/**
	 * Re-runs validation on a saved receita and records the outcome in the error registry. All
	 * fields are confirmed first. A specification and an error category are then chosen by DRD
	 * code, and the results are recorded against either the receita or its evento.
	 */
	public void conferir(Receita receita, Prestador prestador) throws RepositorioException {
		validarParametros(receita);
		ErroUtils.verificarObjetoObrigatorio(receita.getId(), "Identificador da receita");
		Erro erro = Erro.ERRO_DOACOES;

		confirmarTamposReceita(receita);
		boolean isReceitaComercializacao = false;

		if (null != receita.getDrd().getCodigo()) {
			switch (receita.getDrd().getCodigo()) {
			case "10030300":
				RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
				// The isValido results in this switch are not used by this method.
				roniEspecificacao.isValido(receita);
				break;

			case "10030200":
				erro = Erro.ERRO_RENDIMENTO_APLICACAO;
				RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, servicoContaBancaria);
				rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
				break;

			// The four commercialization codes run no specification here. They only switch the
			// error category and send the outcome to the evento branch below. Example: code
			// 10030102 sets ERRO_COMERCIALIZACAO and isReceitaComercializacao to true.
			case "10030100":
				isReceitaComercializacao = true;
				erro = Erro.ERRO_COMERCIALIZACAO;
				break;

			case "10030101":
				isReceitaComercializacao = true;
				erro = Erro.ERRO_COMERCIALIZACAO;
				break;

			case "10030102":
				isReceitaComercializacao = true;
				erro = Erro.ERRO_COMERCIALIZACAO;
				break;

			case "10030103":
				isReceitaComercializacao = true;
				erro = Erro.ERRO_COMERCIALIZACAO;
				break;

			default:
				ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao.getInstance(prestador, this);
				receitaDoacaoValidaEspecificacao.isValido(receita);
				break;
			}
		}
		
		// RONI entries get an extra message. It goes to the evento when there is one, which also
		// routes the receita to the evento branch. Otherwise it goes to the receita when the
		// receita has no devolution despesa. A RONI with a devolution despesa and no evento gets
		// no extra message.
		if (TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento())) {
			if (receita.getEvento() != null) {
				isReceitaComercializacao = true;
				ConferirDadosHandler.registar(receita.getEvento(), "Recurso de Origem Não Identificada.", prestador, Erro.ERRO_COMERCIALIZACAO);
			}

			else if (receita.getIdDespesaDevolucao() == null) {
				ConferirDadosHandler.registar(receita, "Recurso de Origem Não Identificada.", prestador, Erro.ERRO_DOACOES);
			}

		}

		// A receita that is not commercialization and has no evento records errors on itself under
		// the chosen category. Otherwise the evento must have an id: the receita's recorded
		// messages are copied onto the evento, and the evento's errors are recorded as
		// commercialization.
		if (!isReceitaComercializacao && receita.getEvento() == null) {
			servicoRegistroErro.inserirRegistroErroPorEntidade(receita, prestador, erro);
		} else {
			ErroUtils.verificarObjetoObrigatorio(receita.getEvento().getIdEvento(), "Identificador da receita");

			List<String> mensagens = ConferirDadosHandler.getRegistrosErros(prestador, receita);

			if (mensagens != null) {
				mensagens.stream().forEach((mensagem) -> {
					ConferirDadosHandler.registar(receita.getEvento(), mensagem, prestador, Erro.ERRO_COMERCIALIZACAO);
				});
			}

			servicoRegistroErro.inserirRegistroErroPorEntidade(receita.getEvento(), prestador, Erro.ERRO_COMERCIALIZACAO, "");
		}
	}

	/**
	 * Marks every field as confirmed through EntregaPrestacaoHelper, then adds the named
	 * confirmations one by one. conferir and alterarTodosRONIPorPessoa call it before validating.
	 */
	private void confirmarTamposReceita(Receita receita) {
		EntregaPrestacaoHelper.confirmarTodosCampos(receita);
		receita.adicionarConfirmacao("tipoFonteOrigem");
		receita.adicionarConfirmacao("numeroCpf.roni");
		receita.adicionarConfirmacao("numeroCnpj.roni");
		receita.adicionarConfirmacao("contaBancariaDestino.RN36");
		receita.adicionarConfirmacao("contaBancariaDestino.RN37");
		receita.adicionarConfirmacao("quantidadeMenorQueUm");
		receita.adicionarConfirmacao("valor");
		receita.adicionarConfirmacao("valorDoacaoFinanceira");
		receita.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");
		receita.adicionarConfirmacao("valorDirerenteOriginario");
		receita.adicionarConfirmacao("doadorOriginario.naoObrigatorio");
		receita.adicionarConfirmacao("valorTotalRateio");
		receita.adicionarConfirmacao("valorDoacaoFinanceira");
		receita.adicionarConfirmacao("verificarExistenciaContaBancaria");
		receita.adicionarConfirmacao("fundo.caixa.constituido");
		receita.adicionarConfirmacao("parcelamentos");
		receita.adicionarConfirmacao("data");
	}

	/**
	 * Fails fast on a null receita, a missing DRD or a DRD without a code. The later checks
	 * dereference what the earlier ones verified, so this order must be kept.
	 */
	private void validarParametros(Receita receita) {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarCampoObrigatorio(receita.getDrd(), "drd", "Tipo de doação");
		ErroUtils.verificarCampoObrigatorio(receita.getDrd().getCodigo(), "drd", "Tipo de doação com código");
	}

	/**
	 * Checks the DRD predicates in the order RONI, financial yield, crowdfunding, and the first
	 * match wins; anything else is an ordinary donation.
	 */
	public void inserirReceita(Receita receita, Prestador prestador) throws RepositorioException {

		validarParametros(receita);

		if (receita.getDrd().isDRDRoni()) {
			inserirRoni(receita, prestador);
		} else if (receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
			inserirRendimentosAplicacaoFinanceira(receita, prestador);
		} else if (receita.getDrd().isDRDRecursosFinanciamentoColetivo()) {
			inserirDoacaoFinanciamentoColetivo(receita, prestador);
		} else {
			inserirDoacao(receita, prestador);
		}
	}

	public List<Receita> recuperarReceitasPorPessoa(Pessoa pessoa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Doador");

		return repositorioLancamento.recuperarReceitasPorPessoa(pessoa);
	}

	/**
	 * Returns every receita of the DRD for the prestador's delivery through the repository's
	 * unpaged query.
	 */
	public List<Receita> recuperarReceitaTodasPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "Tipo de doação");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		RecuperarTodosPO po = new RecuperarTodosPO();
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return repositorioLancamento.recuperarReceitaTodosPorDRD(po);
	}

	/**
	 * A null page object becomes a new one set to page 1. The given or new object is then mutated
	 * with the DRD and delivery id, so a caller's object keeps those values afterwards. RONI DRDs
	 * use the dedicated RONI query.
	 */
	public ListaPaginada<Receita> recuperarReceitasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "Tipo de doação");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		if (po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}

		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		if (drd.isDRDRoni()) {
			return repositorioLancamento.recuperarReceitasRONI(po);
		}

		return repositorioLancamento.recuperarReceitasPorDRD(po);

	}

	public ServicoContaBancaria getServicoContaBancaria() {
		return servicoContaBancaria;
	}

	public List<FonteAvaliacao> recuperarFonteAvaliacoes() throws RepositorioException {
		return repositorioFonteAvaliacao.recuperarTodos();
	}

	public List<TipoBem> recuperarTipoBens() throws RepositorioException {
		return repositorioLancamento.recuperarTipoBens();
	}

	public Receita recuperarReceitaPorId(long id) throws RepositorioException {
		return repositorioLancamento.recuperarReceitaPorId(id);
	}

	public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
		return repositorioDetalheTipoDocumento.recuperarTipoDocumentos();
	}

	/**
	 * Requires the prestador to carry a delivery id, then returns all receitas of that delivery.
	 */
	public List<Receita> recuperarReceitaTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return repositorioLancamento.recuperarReceitaTodos(entregaPrestacao);
	}

	/**
	 * Undoes the ids set during a failed insert or update, then always rethrows the original
	 * exception. The doador id is cleared only when the receita carries the foiInseridoDoador
	 * confirmation, and that confirmation is removed at the same time.
	 */
	private void limparIdsDoadorEDoadorOriginario(Receita receita, RuntimeException e, boolean seNaoExistirBemServico) throws RuntimeException, RepositorioException {
		if (receita != null) {
			if (receita.getDoador() != null && receita.isCampoConfirmado("foiInseridoDoador")) {
				receita.removerConfirmacao("foiInseridoDoador");
				receita.getDoador().setIdPessoa(null);
			}

			servicoBemServico.limparIdsBemServico(receita.getBemServicos(), seNaoExistirBemServico);

			// Every rateio loses its own id. A person id is cleared only for the first rateio that
			// has a person while foiInseridoDoadorOriginario is confirmed, because the flag is
			// removed at that first match.
			if (receita.getPessoasRateios() != null) {
				for (PessoaRateio pessoaRateio : receita.getPessoasRateios()) {
					if (pessoaRateio.getPessoa() != null && receita.isCampoConfirmado("foiInseridoDoadorOriginario")) {
						receita.removerConfirmacao("foiInseridoDoadorOriginario");
						pessoaRateio.getPessoa().setIdPessoa(null);
					}

					pessoaRateio.setIdPessoaRateio(null);
				}
			}

		}

		throw e;
	}

	/**
	 * Shared normalization before insert or update. It binds the receita to the delivery, adds the
	 * verificarExistenciaContaBancaria confirmation, and drops rateio persons that do not apply.
	 * Rateios are kept when the DRD is party, other candidates/committees or crowdfunding, or when
	 * the fonte is OUTROS_RECURSOS; otherwise the list is emptied. The donation specification runs
	 * afterwards.
	 */
	private void prepararAntesInserirAlterar(Prestador prestador, Receita receita) throws RepositorioException {
		if (receita != null && prestador != null) {
			receita.adicionarConfirmacao("verificarExistenciaContaBancaria");
			receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

			DRD drd = receita.getDrd();

			if (drd != null) {
				boolean recursoCandidatoPartido = drd.isDRDRecursoPartidoPolitico() || drd.isDRDRecursoOutrosCandidatosComites() || drd.isDRDRecursosFinanciamentoColetivo();

				if (receita.getPessoasRateios() != null && !recursoCandidatoPartido && !TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem())) {
					receita.getPessoasRateios().clear();
				}
			}

		}

		ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao.getInstance(prestador, this);
		receitaDoacaoValidaEspecificacao.isValido(receita);

		ErroUtils.tratarErro(receitaDoacaoValidaEspecificacao);
	}

	/**
	 * Brings the stored goods/services in line after the receita is saved, in four cases.
	 * Estimated receitas with a document detail get that detail prepared, their bens synchronized,
	 * and valor overwritten with the total computed from the bens. Estimated receitas without a
	 * detail are left alone. Alienation receitas synchronize only their single permanent bem. Any
	 * other receita has all its stored bens and its document detail deleted.
	 */
	private void verificarNecessidadeInserirBemServicos(Receita receita, Prestador prestador) throws RepositorioException {
		if (receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado) {
			DetalheEspecieRecursoEstimado detalheEspecieRecursoEstimado = (DetalheEspecieRecursoEstimado) receita.getDetalheEspecieRecurso();

			if (detalheEspecieRecursoEstimado.getDetalheTipoDocumento() != null) {
				detalheEspecieRecursoEstimado.setAplicavelEspecieRecurso(receita);
				DetalheTipoDocumentoStrategy detalheTipoDocumento = detalheEspecieRecursoEstimado.getDetalheTipoDocumento();
				ServicoLancamentoHelper.prepararParaInserirDetalheTipoDocumento(repositorioDetalheTipoDocumento, detalheTipoDocumento);

				servicoBemServico.sincronizarBemServicos(receita.getBemServicos(), receita, prestador);
				receita.setValor(receita.calcularValorTotalBemServico());
			}
		} else if (receita instanceof ReceitaAlienacaoBemPermanente) {
			ReceitaAlienacaoBemPermanente alienacaoBemPermanente = (ReceitaAlienacaoBemPermanente) receita;

			List<BemServico> bens = new ArrayList<>();

			BemServico bemPermanente = alienacaoBemPermanente.getBemPermanente();
			bens.add(bemPermanente);

			bemPermanente.adicionarConfirmacao("excluirBemServico");
			bemPermanente.removerConfirmacao("excluirBemServico");

			servicoBemServico.sincronizarBemServicos(bens, receita, prestador);
		} else {
			servicoBemServico.excluirBemServicos(servicoBemServico.recuperarTodosPorLancamento(receita), prestador);
			repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoReceita(receita);
		}
	}

	public List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException {
		return repositorioDetalheTipoDocumento.recuperarModeloDocumentos();
	}

	/**
	 * Thin delegations to ServicoBemServico for validating and deleting a single bem.
	 */
	public void validarBemServico(BemServico bemServico, Prestador prestador) throws RepositorioException {
		servicoBemServico.validarBemServico(bemServico, prestador);
	}

	public void excluirBemServico(BemServico bemServico, Prestador prestador) throws RepositorioException {
		servicoBemServico.excluir(bemServico, prestador);
	}

	public void validarExcluirBemServico(BemServico bemServico) throws RepositorioException {
		servicoBemServico.validarExcluir(bemServico);
	}

	public ServicoBemServico getServicoBemServico() {
		return servicoBemServico;
	}

	/**
	 * Both receipt-range checks delegate to ServicoFaixaRecibo with the receipt number and
	 * delivery id.
	 */
	public boolean hasFaixaReciboAtivaPorNumeroRecibo(String numeroReciboEleitoral, Long idEntregaPrestacao) throws RepositorioException {
		return servicoFaixaRecibo.hasFaixaReciboAtivaPorNumeroRecibo(numeroReciboEleitoral, idEntregaPrestacao);
	}

	public boolean hasFaixaReciboComPrefixo(String numeroReciboEleitoral, Long idEntregaPrestacao) throws RepositorioException {
		return servicoFaixaRecibo.hasFaixaReciboComPrefixo(numeroReciboEleitoral, idEntregaPrestacao);
	}

	/**
	 * Builds a PessoaRateioEspecificacao for one rateio, with the last flag set to true, and
	 * passes its validation result straight to tratarErro.
	 */
	public void validarPessoaRateioDoadorOriginario(Prestador prestador, PessoaJuridica doadorTerceiro, PessoaRateio pessoaRateio, boolean financiamento, Date dataReceita) {
		ErroUtils.tratarErro(PessoaRateioEspecificacao.getInstance(prestador, doadorTerceiro, financiamento, servicoPessoaRateio, dataReceita, true).validar(pessoaRateio));
	}

	/**
	 * Calls the bank account service's OUTROS_RECURSOS electoral account check for the prestador
	 * before returning the crowdfunding species list.
	 */
	public List<EspecieRecurso> recuperarEspecieRecursosFinanciamentoColetivo(Prestador prestador) throws RepositorioException {
		servicoContaBancaria.hasContaBancariaEleitoral(prestador, TipoFonteOrigemEnum.OUTROS_RECURSOS);

		return repositorioLancamento.recuperarEspecieRecursosFinanciamentoColetivo();
	}

	public List<EspecieRecurso> recuperarEspecieRecursosFinanciamentoColetivoDoacoes(Prestador prestador) throws RepositorioException {
		servicoContaBancaria.hasContaBancariaEleitoral(prestador, TipoFonteOrigemEnum.OUTROS_RECURSOS);

		return repositorioLancamento.recuperarEspecieRecursosFinanciamentoColetivoDoacoes();
	}

	/**
	 * Requires the arquivo and its id, then deletes each receita linked to it through the full
	 * excluirReceita path. An exception stops at that receita and leaves the later ones in place.
	 */
	public void excluirPorArquivo(Arquivo arquivo, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(arquivo, "O arquivo");
		ErroUtils.verificarObjetoObrigatorio(arquivo.getId(), "O ID do arquivo");

		final List<Receita> receitas = repositorioLancamento.recuperarPorArquivo(arquivo);

		if (receitas != null) {
			for (Receita receita : receitas) {
				excluirReceita(receita, prestador);
			}
		}
	}

}
