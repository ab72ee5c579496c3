/*
 * Manages the bank accounts of a rendering of accounts. It validates, inserts, alters and deletes
 * them, and keeps their holder rows and an optional bank reconciliation in step. Insert and alter
 * run ContaBancariaEspecificacao first. They then register holders that have no id through
 * ServicoPessoa, persist the account, rewrite its holder rows, and pass the account's
 * confirmations on to the reconciliation saved through ServicoConciliacaoBancaria. Repository
 * failures are translated into field messages by matching constraint names in the exception text,
 * and ErroUtils.tratarErro reports them in each finally block. The foiInseridoTitular field
 * carries state from holder registration to the finally cleanup of the same call. The query
 * methods mostly check that the prestador has an entrega id and then delegate to the repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes.ContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes.ContaBancariaTitularComReceitasDespesasEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DespesaEfetuadaDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaNaoPossuiTitularException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaParaDirecaoPartidariaException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Contém as regras de negócio para a entidade Conta Bancária.
 */
@Service("servicoContaBancaria")
public final class ServicoContaBancaria implements Servico {

	/**
	 * Every translated database message is attached to this one field, shown as a combo box.
	 */
	private static final String CAMPO_BANCO = "banco";
	private static final String MSG_BANCO_INFORMADO_INVALIDO = "Código do banco informado é inválido!";
	private static final String MSG_CONTA_JA_CADASTRADA = "Conta bancária já cadastrada!";
	/**
	 * Constraint names that tratarExcecao looks for as substrings of the exception message.
	 */
	private static final String FK_CONTA_BANCARIA_BANCO = "FK_CONTA_BANCARIA_BANCO";
	private static final String FK_CONTA_RECEITA = "FK_RECEITA_CONTA";
	private static final String FK_CONTA_DESPESA = "FK_DESPESA_CONTA";
	private static final String MSG_CONTA_RECEITA = "Conta bancária está associada à receita.";
	private static final String MSG_CONTA_DESPESA = "Conta bancária está associada à despesa.";
	private static final String UK_CONTA_BANCARIA = "UK_CONTA_BANCARIA";
	/**
	 * Prefix of the generic message used when no known constraint name appears in the exception
	 * text.
	 */
	private static final String MSG_DESCONHECIDO = "Erro de banco desconhecido!";

	@Autowired
	private ServicoPessoa servicoPessoa;

	@Autowired
	private ServicoBemServico servicoBemServico;

	@Autowired
	private ServicoConciliacaoBancaria servicoConciliacaoBancaria;

	/**
	 * Holds the accounts, their holder rows and the bank list; nearly every method delegates to
	 * it.
	 */
	@Autowired
	private RepositorioContaBancaria repositorioContaBancaria;

	// somente para recuperar as despesas e receitas associada ao titular e
	// contas
	@Autowired
	private RepositorioLancamento repositorioLancamento;

	@Autowired
	private ServicoRegistroErro servicoRegistroErro;
	/**
	 * Set to true only when verificarNecessidaInserirDoador really inserts a new person, and reset
	 * to false at the start of inserir, alterar and each holder check. limparIdTitularConta reads
	 * it to decide whether the holder id must be cleared.
	 */
	private boolean foiInseridoTitular;

	/**
	 * Lets callers replace the injected repository; the rest of the class reads it only through
	 * the field or getRepositorioContaBancaria.
	 */
	public void setRepositorioContaBancaria(RepositorioContaBancaria repositorioContaBancaria) {
		this.repositorioContaBancaria = repositorioContaBancaria;
	}

	private RepositorioContaBancaria getRepositorioContaBancaria() {
		return this.repositorioContaBancaria;
	}

	/**
	 * The repository result is cast to ContaBancaria; a missing id gives whatever the repository
	 * returns for it.
	 */
	public ContaBancaria recuperarPorId(Long idContaBancaria) throws RepositorioException {
		return (ContaBancaria) this.repositorioContaBancaria.recuperarPorId(idContaBancaria);
	}

	/**
	 * Resolves one holder to a stored person. Because the flag is reset here, after a loop over
	 * several holders it reflects only the last holder handled.
	 */
	private Pessoa verificarNecessidaInserirDoador(Pessoa pessoa, Prestador prestador) {
		this.foiInseridoTitular = Boolean.FALSE;
		try {
			// Only a person without an id is looked up or inserted; a person that already has an
			// id, or null, is returned unchanged.
			if (pessoa != null && pessoa.getIdPessoa() == null) {
				// A temporary Receita carries the person as doador, with all its confirmations,
				// because the lookup helper works on a lancamento.
				Receita lancamento = new Receita();
				lancamento.setDoador(pessoa);
				lancamento.adicionarTodasConfirmacoes(pessoa);

				// The person is inserted only when the helper reports it is not yet registered for
				// this prestador.
				if (!ServicoLancamentoHelper.verificarPessoaJaCadastrada(this.servicoPessoa, lancamento, prestador,
						pessoa)) {
					this.foiInseridoTitular = Boolean.TRUE;
					this.servicoPessoa.inserirPessoaGeral(pessoa, prestador);
				}
				// The caller copies only the id of this returned person back onto its own holder
				// object.
				return lancamento.getDoador();
			}
			return pessoa;
		} catch (RepositorioException e) {
			throw new Sepel2RuntimeException("Não foi possível inserir o titular da conta bancária.", e);
		}
	}

	/**
	 * Verifica os titulares removidos da conta bancária e regrava os titulares
	 * atuais da conta.
	 * 
	 * @param contaBancaria
	 */
	private void inserirTitulares(ContaBancaria contaBancaria, Prestador prestador) throws RepositorioException {
		// Rewrites the holder rows of the account. For an account that already has an id, it first
		// loads the stored version. Each stored holder that is missing from the new list, or every
		// stored holder when the new list is null, must pass verificarAntesExcluirTitular before
		// any row is removed.
		if (contaBancaria != null) {
			Long idContaBancaria = contaBancaria.getIdContaBancaria();
			if (idContaBancaria != null) {
				ContaBancaria contaBancariaAnterior = (ContaBancaria) getRepositorioContaBancaria().recuperarPorId(
						idContaBancaria);
				if (contaBancariaAnterior.getTitulares() != null) { // antes tinha
																	// titulares,
																	// tem que excluir
					if (contaBancaria.getTitulares() != null) {
						for (Pessoa titularAnterior : contaBancariaAnterior.getTitulares()) {
							// Membership is tested with List.contains, so it depends on how Pessoa
							// defines equals.
							if (!contaBancaria.getTitulares().contains(titularAnterior)) {
								verificarAntesExcluirTitular(titularAnterior, contaBancaria, prestador);
							}
						}
					} else {
						for (Pessoa titularAnterior : contaBancariaAnterior.getTitulares()) {
							verificarAntesExcluirTitular(titularAnterior, contaBancaria, prestador);
						}
					}
				}
			}

			// All holder rows are deleted and the current ones inserted again, instead of
			// computing a difference.
			getRepositorioContaBancaria().excluirTitulares(contaBancaria);
			if (contaBancaria.getTitulares() != null) {
				for (Pessoa titular : contaBancaria.getTitulares()) {
					// Each holder is tagged with the entrega of the prestador, so prestador must
					// not be null here.
					titular.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
					getRepositorioContaBancaria().inserirTitular(contaBancaria, titular);
				}
			}
		}
	}

	/**
	 * Verifica se já existe o doador e se está inserir. Isso para que não
	 * quebre a regra de negócio.
	 * 
	 * @param contaBancaria
	 */
	public void verificarNecessidadeDeInserirTitulares(ContaBancaria contaBancaria, Prestador prestador) {
		// Resolves every holder to a stored person and writes the resolved id onto the caller's
		// holder object; a null list is skipped.
		List<Pessoa> titulares = contaBancaria.getTitulares();
		if (titulares != null) {
			for (Pessoa titular : titulares) {
				Pessoa titularEncontrado = verificarNecessidaInserirDoador(titular, prestador);
				titular.setIdPessoa(titularEncontrado.getIdPessoa());
			}
		}
	}

	/**
	 * Insere uma conta bancária e copia os campos com confirmações.
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void inserir(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador)
			throws RepositorioException {
		// Order matters: holders are resolved first so they have ids, the account is inserted
		// before its holder rows, and the reconciliation is saved last because it points to the
		// account.
		this.foiInseridoTitular = Boolean.FALSE;
		final ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(this,
				prestador);
		final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		boolean erro = Boolean.FALSE;
		try {
			// When the specification fails, nothing is persisted, and the next tratarErro call
			// reports what the specification found.
			if (contaBancariaEspecificacao.isValido(contaBancaria)) {
				verificarNecessidadeDeInserirTitulares(contaBancaria, prestador);
				contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

				getRepositorioContaBancaria().inserir(contaBancaria);
				inserirTitulares(contaBancaria, prestador);

				if (conciliacaoBancaria != null) {
					// The reconciliation receives every confirmation from the account, is tied to
					// the same entrega, and is linked to the account before it is inserted.
					conciliacaoBancaria.adicionarTodasConfirmacoes(contaBancaria);
					conciliacaoBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
					copiarConfirmacoesDaContaBancaria(contaBancaria, conciliacaoBancaria);
					this.servicoConciliacaoBancaria.inserir(conciliacaoBancaria, prestador);
				}
			}
			ErroUtils.tratarErro(contaBancariaEspecificacao);
		} catch (Sepel2RuntimeException | ContaBancariaJaCadastradaNaoPossuiTitularException e) {
			erro = Boolean.TRUE;
			throw e;
		} catch (Exception e) {

			boolean tratou = tratarContaBancariaJaCadastradaNaoPossuiTitular(contaBancaria, e);
			if (!tratou) {
				// When the account is already registered for the party direction, the stored
				// account is updated instead. The call then counts as a success and the object
				// keeps the stored id.
				tratou = tratarContaBancariaJaCadastradaParaDirecaoPartidaria(contaBancaria, e);
			}

			if (!tratou) {
				// Any other exception is translated into a validation message, which the finally
				// block reports.
				tratarExcecao(resultadoValidacao, e);
			}
			// erro is true only when neither handler applied; a handled exception leaves
			// resultadoValidacao empty.
			erro = !tratou;

		} finally {
			// Runs on every path, but ids are cleared only when erro is true.
			limparIDs(contaBancaria, erro);
			ErroUtils.tratarErro(resultadoValidacao);
		}
	}

	/**
	 * Clears the account id, and the holder id when this call inserted that holder, so the
	 * caller's object carries no identifiers from the failed insert.
	 */
	private void limparIDs(ContaBancaria contaBancaria, boolean limpar) {
		if (limpar && contaBancaria != null) {
			limparIdTitularConta(contaBancaria);
			contaBancaria.setIdContaBancaria(null);
		}

	}

	private void limparIdTitularConta(ContaBancaria contaBancaria) {
		// Only the single holder returned by getTitular is cleared, not each entry of
		// getTitulares.
		if (this.foiInseridoTitular && contaBancaria != null && contaBancaria.getTitular() != null) {
			contaBancaria.getTitular().setIdPessoa(null);
		}
	}

	/**
	 * Caso a exceção seja do tipo
	 * ContaBancariaJaCadastradaParaDirecaoPartidariaException, será alterado a
	 * que está no banco com a nova.
	 * 
	 * @param contaBancaria
	 * @param e
	 * @throws RepositorioException
	 */
	private boolean tratarContaBancariaJaCadastradaParaDirecaoPartidaria(ContaBancaria contaBancaria, Exception e)
			throws RepositorioException {
		// The stored account carried by the exception takes the new type and source origin and is
		// saved. Its id is then given to the caller's object, so inserir goes on as if the insert
		// had worked.
		if (e instanceof ContaBancariaJaCadastradaParaDirecaoPartidariaException) {
			ContaBancariaJaCadastradaParaDirecaoPartidariaException eb = (ContaBancariaJaCadastradaParaDirecaoPartidariaException) e;

			eb.getContaBancaria().setTipoContaBancaria(contaBancaria.getTipoContaBancaria());
			eb.getContaBancaria().setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
			getRepositorioContaBancaria().alterar(eb.getContaBancaria());

			contaBancaria.setIdContaBancaria(eb.getContaBancaria().getIdContaBancaria());
			return true;
		}
		return false;
	}

	/**
	 * Caso a exceção seja do tipo
	 * ContaBancariaJaCadastradaNaoPossuiTitularException e a conta seja do tipo
	 * normal, será alterada a que está no banco com a nova, incluindo o
	 * titular.
	 * 
	 * @param contaBancaria
	 * @param e
	 * @throws RepositorioException
	 */
	private boolean tratarContaBancariaJaCadastradaNaoPossuiTitular(ContaBancaria contaBancaria, Exception e)
			throws RepositorioException {
		// Applies only to NORMAL accounts; for any other type the exception falls through to the
		// next handler.
		if (e instanceof ContaBancariaJaCadastradaNaoPossuiTitularException
				&& TipoContaBancariaEnum.NORMAL.equals(contaBancaria.getTipoContaBancaria())) {
			ContaBancariaJaCadastradaNaoPossuiTitularException eb = (ContaBancariaJaCadastradaNaoPossuiTitularException) e;

			// Besides type and source origin, the stored account gains the new holder and the
			// opening date before it is saved.
			eb.getContaBancaria().setTipoContaBancaria(contaBancaria.getTipoContaBancaria());
			eb.getContaBancaria().setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
			eb.getContaBancaria().addTitular(contaBancaria.getTitular());
			eb.getContaBancaria().setDataAbertura(contaBancaria.getDataAbertura());
			getRepositorioContaBancaria().alterar(eb.getContaBancaria());

			contaBancaria.setIdContaBancaria(eb.getContaBancaria().getIdContaBancaria());
			return true;
		}
		return false;
	}

	/**
	 * Altera uma conta bancária e copia os campos com confirmações.
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void alterar(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria, Prestador prestador)
			throws RepositorioException {
		// Follows the same sequence as inserir, except that the stored account is updated and the
		// reconciliation is inserted or altered as needed.
		this.foiInseridoTitular = Boolean.FALSE;
		final ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(this,
				prestador);
		final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

		try {
			if (contaBancariaEspecificacao.isValido(contaBancaria)) {
				verificarNecessidadeDeInserirTitulares(contaBancaria, prestador);
				final ContaBancaria contaBancariaRecuperada = (ContaBancaria) getRepositorioContaBancaria()
						.recuperarPorId(contaBancaria.getIdContaBancaria());

				// quando já for sobra de campanha, mantém esse tipo
				if (contaBancariaRecuperada != null
						&& TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancariaRecuperada.getTipoContaBancaria())) {
					contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.SOBRA_CAMPANHA);
				}

				getRepositorioContaBancaria().alterar(contaBancaria);

				// Runs after the update, so removed holders are checked against the stored account
				// before their rows are rewritten.
				inserirTitulares(contaBancaria, prestador);

				if (conciliacaoBancaria != null) {
					conciliacaoBancaria.adicionarTodasConfirmacoes(contaBancaria);
					conciliacaoBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
					copiarConfirmacoesDaContaBancaria(contaBancaria, conciliacaoBancaria);
					// A reconciliation without an id is inserted; one that already has an id is
					// altered.
					if (conciliacaoBancaria != null && conciliacaoBancaria.getIdConciliacaoBancaria() == null) {
						this.servicoConciliacaoBancaria.inserir(conciliacaoBancaria, prestador);
					} else {
						this.servicoConciliacaoBancaria.alterar(conciliacaoBancaria, prestador);
					}
				}
			}
			ErroUtils.tratarErro(contaBancariaEspecificacao);
		} catch (Sepel2RuntimeException e) {
			throw e;
		} catch (Exception e) {
			tratarExcecao(resultadoValidacao, e);
		} finally {
			// Runs on success as well, so when this call inserted the holder, that holder's id is
			// cleared from the caller's object either way. Unlike inserir, the account id is kept.
			limparIdTitularConta(contaBancaria);
			ErroUtils.tratarErro(resultadoValidacao);
		}
	}

	/**
	 * Copia as confirmações do objeto contaBancaria para o objeto
	 * conciliacaoBancaria.
	 * 
	 * @param contaBancaria
	 * @param conciliacaoBancaria
	 */
	private void copiarConfirmacoesDaContaBancaria(ContaBancaria contaBancaria, ConciliacaoBancaria conciliacaoBancaria) {
		// Links the reconciliation to the account and adds, by field name, each key of the
		// account's confirmations map.
		conciliacaoBancaria.setContaBancaria(contaBancaria);
		for (String nomeCampo : contaBancaria.getConfirmacoes().keySet()) {
			conciliacaoBancaria.adicionarConfirmacao(nomeCampo);
		}
	}

	/**
	 * Exclui uma conta com todos seus relacionamentos.
	 * 
	 * @param contaBancaria
	 * @throws RepositorioException
	 */
	public void excluir(ContaBancaria contaBancaria) throws RepositorioException {

		// Both the account and its id are required before anything is changed.
		ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");
		ErroUtils.verificarObjetoObrigatorio(contaBancaria.getIdContaBancaria(), "Identificador da conta bancária");

		TipoContaBancariaEnum tipoOriginal = contaBancaria.getTipoContaBancaria();
		try {
			// A SOBRA_CAMPANHA account is not deleted. It goes back to ELEITORAL when its holder
			// is the current prestador, and to NORMAL otherwise, and is saved with that type.
			if (TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())) {
				// se for prestador, retorna para eleitoral
				if (EntregaPrestacaoHelper.isPrestadorContaAtual(contaBancaria.getTitular())) {
					contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.ELEITORAL);
				} else {
					// se não for potencial prestador
					contaBancaria.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
				}

				// When the account has no holder list, its single holder is written as a holder
				// row before the update.
				if (contaBancaria.getTitulares() == null || contaBancaria.getTitulares().isEmpty()) {
					getRepositorioContaBancaria().inserirTitular(contaBancaria, contaBancaria.getTitular());
				}

				getRepositorioContaBancaria().alterar(contaBancaria);
			} else {
				// Other account types lose their holder rows first and are then deleted.
				getRepositorioContaBancaria().excluirTitulares(contaBancaria);
				getRepositorioContaBancaria().excluir(contaBancaria);
			}
		} catch (RuntimeException e) {
			// On failure, the caller's object gets its original type back before
			// ErroUtils.tratarPessoaComLancamentos handles the exception.
			contaBancaria.setTipoContaBancaria(tipoOriginal);
			ErroUtils.tratarPessoaComLancamentos(contaBancaria, e);
		}
	}

	/**
	 * Exclui todas as contas de uma pessoa.
	 * 
	 * @param titular
	 * @throws RepositorioException
	 */
	public void excluirPorPessoa(Pessoa titular) throws RepositorioException {

		// Deletes each account of the holder through excluir, so SOBRA_CAMPANHA accounts are
		// converted rather than deleted. Any exception that leaves excluir stops the remaining
		// deletions.
		ErroUtils.verificarObjetoObrigatorio(titular, "Titular da conta bancária");

		List<ContaBancaria> contas = getRepositorioContaBancaria().recuperarPorPessoa(titular);
		if (contas != null) {
			for (ContaBancaria contaBancariaExcluir : contas) {
				excluir(contaBancariaExcluir);
			}
		}
	}

	/**
	 * Trata as exceções para esse cadastro.
	 * 
	 * @param e
	 */
	private void tratarExcecao(ResultadoValidacao resultadoValidacao, Exception e) {
		// Constraint names are checked in this order and the first match wins. For example, a
		// message containing UK_CONTA_BANCARIA yields "Conta bancária já cadastrada!" on the banco
		// field.
		String message = e.getMessage();
		if (StringUtils.isNotEmpty(message)) {
			if (message.contains(FK_CONTA_BANCARIA_BANCO)) {
				resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX,
						MSG_BANCO_INFORMADO_INVALIDO);
				return;
			}

			if (message.contains(UK_CONTA_BANCARIA)) {
				resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_JA_CADASTRADA);
				return;
			}

			if (message.contains(FK_CONTA_DESPESA)) {
				resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_DESPESA);
				return;
			}

			if (message.contains(FK_CONTA_RECEITA)) {
				resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO, TipoCampoEnum.COMBO_BOX, MSG_CONTA_RECEITA);
				return;
			}
		}

		// An empty message, or one with no known constraint name, becomes a generic error with the
		// raw message appended; a null message appends the text "null".
		resultadoValidacao.adicionarMensagemErro(MSG_DESCONHECIDO + "\n " + message);

	}

	/**
	 * Coloca todas as confirmações de tela.
	 * 
	 * @param contaBancaria
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void confeir(ContaBancaria contaBancaria, Prestador prestador) throws RepositorioException {
		// Marks every field as confirmed, plus two field paths by name, before validating.
		ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária para o conferir dados");
		final ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(this,
				prestador);

		EntregaPrestacaoHelper.confirmarTodosCampos(contaBancaria);
		contaBancaria.adicionarConfirmacao("numeroCnpj");
		contaBancaria.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");

		// The boolean result is not used; the error registration below runs whether validation
		// passed or not.
		contaBancariaEspecificacao.isValido(contaBancaria);

		// Records the errors for this account under the bank account error category of the
		// prestador.
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(contaBancaria, prestador, Erro.ERRO_CONTAS_BANCARIAS);
	}

	/**
	 * Recupera todas as contas bancárias de uma emntrega.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// The repository is queried with an EntregaPrestacao built from the prestador instead of
		// the prestador itself.
		return getRepositorioContaBancaria().recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	/**
	 * Recupera todas as contas bancárias de uma entrega podendo alienar uma
	 * despesa.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarContasPorDespesaParaAlienacao(Prestador prestador, Despesa despesa)
			throws RepositorioException {
		// The prestador is only checked; the repository query uses the despesa alone.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		return getRepositorioContaBancaria().recuperarContasPorDespesaParaAlienacao(despesa);
	}

	/**
	 * Recupera todas as contas bancárias de uma entrega podendo alienar uma
	 * receita.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarContasPorReceitaParaAlienacao(Prestador prestador, Receita receita)
			throws RepositorioException {
		// As in the despesa variant, only the receita goes to the repository.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		return getRepositorioContaBancaria().recuperarContasPorReceitaParaAlienacao(receita);
	}

	/**
	 * Verifica se há contas bancárias eleitorais de uma entrega para o tipo de
	 * fonte informado.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public boolean hasContaBancariaEleitoral(Prestador prestador, TipoFonteOrigemEnum tipoFonteOrigemEnum)
			throws RepositorioException {

		// Returns false for both a null list and an empty list.
		List<ContaBancaria> lista = recuperarContasEleitorais(prestador, tipoFonteOrigemEnum);

		if (lista == null) {
			return false;
		}
		return !lista.isEmpty();
	}

	/**
	 * Recupera todas as contas bancárias eleitorais de uma entrega.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarContasEleitorais(Prestador prestador, TipoFonteOrigemEnum tipoFonteOrigemEnum)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		List<ContaBancaria> contasEleitorais = getRepositorioContaBancaria().recuperarContasEleitorais(
				prestador.getIdEntregaPrestacao());

		// With no source type, the repository list is returned as is and may be null. With a
		// source type, the result is always a new list, possibly empty.
		if (tipoFonteOrigemEnum == null) {
			return contasEleitorais;
		} else {
			List<ContaBancaria> contasEleitoraisPorTipoFonte = new ArrayList<>();
			if (contasEleitorais != null) {
				for (ContaBancaria contaBancaria : contasEleitorais) {
					// o tipo de fonte da conta pode ser nulo
					TipoFonteOrigemEnum tipo = contaBancaria.getTipoFonteOrigem();
					// Accounts with no source origin never match. For example, with the filter set
					// to a given type, accounts whose source is null or another type are left out.
					if (tipo != null && tipo.equals(tipoFonteOrigemEnum)) {
						contasEleitoraisPorTipoFonte.add(contaBancaria);
					}
				}
			}

			return contasEleitoraisPorTipoFonte;
		}
	}

	/**
	 * Recupera todas as contas bancárias não eleitorais de uma entrega.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarContasNaoEleitorais(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Requires a prestador with an entrega id, like the other queries keyed by entrega.
		return getRepositorioContaBancaria().recuperarContasNaoEleitorais(prestador.getIdEntregaPrestacao());
	}

	/**
	 * Recupera todas as contas bancárias de uma entrega e tipo sobra de
	 * campanha.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarContasSobraCampanha(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Returns the SOBRA_CAMPANHA accounts of the entrega as the repository gives them.
		return getRepositorioContaBancaria().recuperarContasSobraCampanha(prestador.getIdEntregaPrestacao());
	}

	/**
	 * Recupera todas as contas bancárias eleitorais de fundo de caixa de uma
	 * entrega.
	 * 
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Delegates directly once the prestador has been checked.
		return getRepositorioContaBancaria().recuperarContasEleitoraisFundoCaixa(prestador.getIdEntregaPrestacao());
	}

	/**
	 * Requires both a person and its id; recuperarPorPessoa depends on this.
	 */
	private void verificarPessoa(Pessoa pessoa) {
		ErroUtils.verificarPessoaObrigatorio(pessoa);
		ErroUtils.verificarObjetoObrigatorio(pessoa.getIdPessoa(), "O identificador da pessoa");
	}

	/**
	 * Recupera todas contas bancárias de um titular.
	 * 
	 * @param pessoa
	 * @return
	 * @throws RepositorioException
	 */
	public List<ContaBancaria> recuperarPorPessoa(Pessoa pessoa) throws RepositorioException {

		verificarPessoa(pessoa);

		return getRepositorioContaBancaria().recuperarPorPessoa(pessoa);
	}

	/**
	 * Recuperar por conta bancária.
	 * 
	 * @param contaBancaria
	 * @return
	 * @throws RepositorioException
	 */
	public ContaBancaria recuperarPorContaBancaria(ContaBancaria contaBancaria) throws RepositorioException {
		// Only the presence of the account is checked; how it is matched is up to the repository.
		ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");

		return getRepositorioContaBancaria().recuperarPorContaBancaria(contaBancaria);
	}

	/**
	 * Recupera os titulares de uma entrega.
	 * 
	 * @param entregaPrestacao
	 * @return
	 * @throws RepositorioException
	 */
	public List<PessoaCandidato> recuperarDetentores(EntregaPrestacao entregaPrestacao) throws RepositorioException {
		// No argument check is made before delegating.
		return getRepositorioContaBancaria().recuperarDetentores(entregaPrestacao);
	}

	/**
	 * Recupera todas as contas bancárias eleitorais de uma entrega.
	 * 
	 * @param idEntregaPrestacao
	 * @return
	 */
	public List<ContaBancaria> recuperarContasEleitorais(Long idEntregaPrestacao) {
		// Unlike the prestador overload, this one neither checks its argument nor filters by
		// source type.
		return getRepositorioContaBancaria().recuperarContasEleitorais(idEntregaPrestacao);
	}

	/**
	 * Recupera todos os bancos.
	 * 
	 * @return
	 * @throws RepositorioException
	 */
	public List<Banco> recuperarBancos() throws RepositorioException {
		// Returns every bank registered in the repository.
		return getRepositorioContaBancaria().recuperarBancos();
	}

	/**
	 * The specifications receive this service instance, and getters such as this one expose its
	 * collaborators to them.
	 */
	public ServicoPessoa getServicoPessoa() {
		return this.servicoPessoa;
	}

	public boolean hasContaBancariaEleitoral(Prestador prestador) {
		// True when at least one electoral account exists, whatever its source type.
		return hasContaBancariaEleitoralRetornarPrimeira(prestador) != null;
	}

	/**
	 * Returns the first electoral account in repository order, or null when there are none.
	 */
	public ContaBancaria hasContaBancariaEleitoralRetornarPrimeira(Prestador prestador) {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		List<ContaBancaria> contasEleitorais = this.repositorioContaBancaria.recuperarContasEleitorais(prestador
				.getIdEntregaPrestacao());

		if (contasEleitorais != null && !contasEleitorais.isEmpty()) {
			return contasEleitorais.get(0);
		}
		return null;
	}

	/**
	 * Recupera as receitas por pessoa e conta bancária.
	 * 
	 * @param pessoa
	 * @param contaBancaria
	 * @return
	 * @throws RepositorioException
	 */
	public List<Receita> recuperarReceitasPorPessoaContaBancaria(Pessoa pessoa, ContaBancaria contaBancaria)
			throws RepositorioException {

		// Both the holder and the account are required; the query goes to the lancamento
		// repository.
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Titular");
		ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");

		return repositorioLancamento.recuperarReceitasPorPessoaContaBancaria(pessoa, contaBancaria);

	}

	/**
	 * Recupera as despesas por pessoa e conta bancária.
	 * 
	 * @param pessoa
	 * @param contaBancaria
	 * @return
	 * @throws RepositorioException
	 */
	public List<DespesaEfetuadaDTO> recuperarDespesasPorPessoaContaBancaria(Pessoa pessoa, ContaBancaria contaBancaria)
			throws RepositorioException {

		// Uses the same checks as the receita variant and returns despesa DTOs instead of
		// entities.
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Titular");
		ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");

		return repositorioLancamento.recuperarDespesasPorPessoaContaBancaria(pessoa, contaBancaria);
	}

	/**
	 * Verifica a necessidade de excluir de tiulares, deve ser chamado antes de
	 * excluir.
	 * 
	 * @param titular
	 * @param contaBancaria
	 * @throws RepositorioException
	 */
	public void verificarAntesExcluirTitular(Pessoa titular, ContaBancaria contaBancaria, Prestador prestador)
			throws RepositorioException {
		// Builds the holder-with-receitas-and-despesas specification for this account, validates
		// the holder, and lets ErroUtils.tratarErro report the result. inserirTitulares calls it
		// before dropping any holder row.
		ErroUtils.tratarErro(ContaBancariaTitularComReceitasDespesasEspecificacao.getInstance(this, contaBancaria)
				.validar(titular));

	}

	/**
	 * Exposes the bem/servico service, which no method of this class uses itself.
	 */
	public ServicoBemServico getServicoBemServico() {
		return servicoBemServico;
	}

}
