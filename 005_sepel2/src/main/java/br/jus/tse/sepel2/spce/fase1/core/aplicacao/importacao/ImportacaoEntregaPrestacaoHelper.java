/*
 * Copies an accountability submission from a source provider (Prestador) into a destination
 * provider, with one public method per kind of record: people, bank accounts, members, receipt
 * ranges, revenues, expenses, event sales and the provider itself. Each method reads records from
 * an origin application service and marks their fields as confirmed through
 * EntregaPrestacaoHelper. It then maps referenced ids through the shared ContextoImportacao,
 * inserts the records through the destination service and, where later steps need it, records the
 * old-to-new id pair in that context. Later methods resolve references through pairs that earlier
 * ones registered. Importing people and bank accounts before the revenues and expenses that point
 * to them therefore lets configurarId find a mapping. Otherwise a person falls back to a CPF/CNPJ
 * lookup in the destination, and an account's id may be cleared.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao.importacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.ContextoImportacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsavel por realizar a importacao de dados.
 *
 */
public class ImportacaoEntregaPrestacaoHelper {

	/**
	 * Repassa os dados da origem confirmando-os.
	 * 
	 * Comercializacoes.
	 * 
	 * @param contextoImportacao
	 * @param aplicacaoComercializacaoEventoDestino
	 * @param aplicacaoComercializacaoEventoOrigem
	 * @param prestadorDestino
	 * @param prestadorOrigem
	 * @throws RepositorioException
	 */
	@SuppressWarnings("deprecation")
	public void importarComercializacao(
			ContextoImportacao contextoImportacao,
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEventoDestino,
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEventoOrigem,
			Prestador prestadorDestino, Prestador prestadorOrigem)
			throws RepositorioException {

		// Events are read from the origin provider, and a null list imports nothing. Each event is
		// inserted first, and then its permanent-asset sales, its revenues and its existing
		// expenses are attached to it.
		List<Evento> eventos = aplicacaoComercializacaoEventoOrigem
				.recuperarTodos(prestadorOrigem);

		if (eventos != null) {
			for (Evento evento : eventos) {
				EntregaPrestacaoHelper.confirmarTodosCampos(evento);

				// The helper's three arguments are a source object, a target object and a
				// field-name prefix. Here the event's date period is the source, the event itself
				// is the target, and there is no prefix.
				EntregaPrestacaoHelper.confirmarTodosCamposDePara(
						evento.getDataPeriodo(), evento, "");

				evento.adicionarConfirmacao("dataDoacaoParaEvento");

				// The event has to be inserted before its child records, because each child
				// insertion or association below receives this event as an argument.
				aplicacaoComercializacaoEventoDestino.inserir(evento,
						prestadorDestino);

				// Bens duraveis
				List<ReceitaAlienacaoBemPermanente> bens = evento.getBensPermanentes();
				if (bens != null) {
					for (ReceitaAlienacaoBemPermanente receita : bens) {
						Pessoa doador = receita.getDoador();
						EntregaPrestacaoHelper.confirmarTodosCampos(receita);
						// The donor is confirmed as a whole, because its fields are then passed on
						// to the revenue and to both of its accounts.
						EntregaPrestacaoHelper.confirmarTodosCampos(doador);

						ContaBancaria contaBancariaOrigem = receita
								.getContaBancariaOrigem();
						ContaBancaria contaBancariaDestino = receita
								.getContaBancariaDestino();

						// Passando dados de pessoa para contas
						EntregaPrestacaoHelper
								.confirmarTodosCamposDePara(doador, receita, "");
						// The two account calls use different prefixes, so the donor's data
						// reaches each account under its own path, for example
						// "contaBancariaOrigem." for the source account.
						EntregaPrestacaoHelper.confirmarTodosCamposDePara(
								doador, contaBancariaDestino,
								"contaBancariaDestino.");
						EntregaPrestacaoHelper.confirmarTodosCamposDePara(
								doador, contaBancariaOrigem,
								"contaBancariaOrigem.");

						// Ids are mapped to destination values: the asset launch under "id", the
						// donor under "idPessoa" and each account under "idContaBancaria". The
						// boolean results are ignored here, so, unlike the other importers, these
						// references get no CPF/CNPJ fallback.
						contextoImportacao.configurarId(
								receita.getLancamentoBemImobilizado(), "id");
						contextoImportacao.configurarId(doador, "idPessoa");
						contextoImportacao.configurarId(
								contaBancariaDestino, "idContaBancaria");
						contextoImportacao.configurarId(
								contaBancariaOrigem, "idContaBancaria");

						// These confirmations are added to the asset launch itself, which is a
						// separate object from the revenue, after its id has been mapped.
						receita.getLancamentoBemImobilizado()
								.adicionarConfirmacao("lancamento.data");
						
						receita.getLancamentoBemImobilizado().adicionarConfirmacao("numeroReciboEleitoral");
						
						aplicacaoComercializacaoEventoDestino
								.inserirAlienacaoBemPermanente(receita,
										evento, prestadorDestino);
					}
				}

				// Receitas
				List<Receita> receitas = evento.getReceitas();
				if (receitas != null) {
					for (Receita receita : receitas) {
						EntregaPrestacaoHelper.confirmarTodosCampos(receita);
						
						Pessoa doador = receita.getDoador();
						ContaBancaria contaBancariaOrigem = receita.getContaBancariaOrigem();
						ContaBancaria contaBancariaDestino = receita.getContaBancariaDestino();

						// Passando dados de pessoa para contas
						EntregaPrestacaoHelper
								.confirmarTodosCamposDePara(doador, receita, "");
						EntregaPrestacaoHelper.confirmarTodosCamposDePara(
								doador, contaBancariaDestino,
								"contaBancariaDestino.");
						EntregaPrestacaoHelper.confirmarTodosCamposDePara(
								doador, contaBancariaOrigem,
								"contaBancariaOrigem.");

						// This uses the same id mapping as the asset sales above, minus the asset
						// launch, which plain revenues do not carry.
						contextoImportacao.configurarId(
								contaBancariaDestino, "idContaBancaria");
						contextoImportacao.configurarId(
								contaBancariaOrigem, "idContaBancaria");
						contextoImportacao.configurarId(doador, "idPessoa");

						aplicacaoComercializacaoEventoDestino
								.inserirReceita(receita,
										evento, prestadorDestino);
					}
				}

				// Despesas
				if (evento.getDespesas() != null) {
					// The expenses are copied into a new list, so the loop walks a snapshot. Any
					// change that associarDespesaAoEvento makes to the event's own list cannot
					// disturb the iteration.
					List<Despesa> despesas = new ArrayList<Despesa>();
					for (Despesa despesa : evento.getDespesas()) {
						despesas.add(despesa);
					}
					for (Despesa despesa : despesas) {
						EntregaPrestacaoHelper.confirmarTodosCampos(despesa);
						despesa.adicionarConfirmacao("despesa.data");

						// An expense is only linked here, not inserted. Its id is mapped first, so
						// the link points to the copy that importarDespesas already registered.
						contextoImportacao.configurarId(despesa, "id");
						aplicacaoComercializacaoEventoDestino
								.associarDespesaAoEvento(despesa, evento,
										prestadorDestino);
					}
				}
			}

		}

	}

	/**
	 * Imports every bank account of the origin provider together with its bank reconciliation. It
	 * registers each account's old and new id, so that later "idContaBancaria" lookups made by
	 * revenues, expenses and installments can find them.
	 */
	public void importarContasBancarias(
			ContextoImportacao contextoImportacao, AplicacaoPessoa aplicacaoPessoaDestino,
			AplicacaoContaBancaria aplicacaoContaBancariaDestino,
			AplicacaoContaBancaria aplicacaoContaBancariaOrigem,
			Prestador prestadorDestino, Prestador prestadorOrigem)
			throws RepositorioException {

		List<ContaBancaria> contaBancarias = aplicacaoContaBancariaOrigem
				.recuperarTodos(prestadorOrigem);

		if (contaBancarias != null) {
			for (ContaBancaria contaBancaria : contaBancarias) {
				// The reconciliation is read from the origin before the insert, because the
				// destination service stores it together with the account.
				ConciliacaoBancaria conciliacaoBancaria = aplicacaoContaBancariaOrigem
						.recuperarConciliacaoBancaria(contaBancaria,
								prestadorOrigem);

				// The origin id is captured before the insert, because registrarId pairs it with
				// the id the account holds after insertion.
				Long idOld = contaBancaria.getIdContaBancaria();

				// When the account holder has no registered mapping, the holder is matched by CPF
				// or CNPJ in the destination instead.
				if (!contextoImportacao.configurarId(
						contaBancaria.getTitular(), "idPessoa")) {
					verificarPessoaCpfCnpj(aplicacaoPessoaDestino,
							prestadorDestino, contaBancaria.getTitular());
				}

				contaBancaria.adicionarConfirmacao("numeroCnpj");
								
				EntregaPrestacaoHelper
						.confirmarTodosCampos(contaBancaria);
				// The holder's data reaches the account under the "titular." prefix.
				EntregaPrestacaoHelper.confirmarTodosCamposDePara(contaBancaria.getTitular(),
						contaBancaria, "titular.");

				aplicacaoContaBancariaDestino.inserir(contaBancaria,
						conciliacaoBancaria, prestadorDestino);

				contextoImportacao.registrarId(contaBancaria.getClass(),
						idOld, contaBancaria.getIdContaBancaria());

			}
		}
	}

	/**
	 * Imports all expenses for one DRD type. It reads the DRDs of that type, then each DRD's
	 * expenses, and resolves the payee, the asset launch and the installment accounts to
	 * destination ids. It inserts each expense under the same type and registers its old and new
	 * id.
	 */
	public void importarDesepsasPorTipo(
				ContextoImportacao contextoImportacao, AplicacaoDespesa aplicacaoDespesaDestino,
				AplicacaoDespesa aplicacaoDespesaOrigem, Prestador prestadorOrigem,
				Prestador prestadorDestino, AplicacaoPessoa aplicacaoPessoaDestino,
				TipoDRDEstimavelEnum tipo)
			throws RepositorioException {
		
		List<DRD> drds = aplicacaoDespesaOrigem.recuperarDRDDespesas(tipo, prestadorOrigem);
		
		for (DRD drd : drds) {
			
			List<Despesa> despesas = aplicacaoDespesaOrigem.recuperarDespesasTodosPorDRD(drd, prestadorOrigem);
			
			if (despesas != null) {
				
				for (Despesa despesa : despesas) {
					
					Pessoa favorecido = despesa.getFavorecido();
					
					EntregaPrestacaoHelper
							.confirmarTodosCamposDePara(favorecido, despesa, "");

					// If the payee's id cannot be mapped, a lookup by CPF/CNPJ in the destination
					// sets it, or clears it when nothing is found.
					if (!contextoImportacao.configurarId(
							favorecido, "idPessoa")) {
						verificarPessoaCpfCnpj(aplicacaoPessoaDestino,
								prestadorDestino, favorecido);
					}

					contextoImportacao.configurarId(despesa.getLancamentoBemImobilizado(), "id");
					
					// These fields are confirmed by name, some through dotted paths into the
					// linked accounts, in addition to the bulk confirmation done further down.
					despesa.adicionarConfirmacao("contaBancariaDestino.RN36");
					despesa.adicionarConfirmacao("contaBancariaDestino.RN37");
					despesa.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
					despesa.adicionarConfirmacao("dataParcelamento");
					despesa.adicionarConfirmacao("dataParcelamento1");
					despesa.adicionarConfirmacao("valorParcelamento1");
					despesa.adicionarConfirmacao("valorParcelamento");
					despesa.adicionarConfirmacao("numeroCnpj");
					despesa.adicionarConfirmacao("valor");
					despesa.adicionarConfirmacao("dataPosse");
					despesa.adicionarConfirmacao("tipoFonteOrigem");
					despesa.adicionarConfirmacao("numeroReciboEleitoral");
					
					if (despesa.hasParcelamento()) {
						for (Parcelamento parcelamento : despesa.getParcelamentos()) {
							// Confirmations flow in both directions between each installment and
							// its expense, both times under the "contaBancariaDestino." prefix.
							EntregaPrestacaoHelper
								.confirmarTodosCamposDePara(parcelamento, despesa, "contaBancariaDestino.");
							
							EntregaPrestacaoHelper
							.confirmarTodosCamposDePara(despesa, parcelamento, "contaBancariaDestino.");
							
							ContaBancaria contaBancariaDestino = parcelamento.getContaBancariaDestino();
							if (contaBancariaDestino != null) {
								EntregaPrestacaoHelper
								.confirmarTodosCamposDePara(contaBancariaDestino, parcelamento, "contaBancariaDestino.");
								// An account id is kept only if it maps to a destination id or
								// jaRegistrado reports it. Otherwise it is set to null. For
								// example, an origin account with id 15 that is in neither case
								// ends up with a null id, so it carries no origin id into the
								// destination.
								if (!contextoImportacao.configurarId(
										contaBancariaDestino, "idContaBancaria")
										&& !contextoImportacao.jaRegistrado(contaBancariaDestino, contaBancariaDestino.getIdContaBancaria())) {
									contaBancariaDestino.setIdContaBancaria(null);
								}
							}
							ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();
							if (contaBancariaOrigem != null) {
								EntregaPrestacaoHelper
								.confirmarTodosCamposDePara(contaBancariaOrigem, parcelamento, "contaBancariaOrigem.");
								// The source account gets the same id rule as the destination
								// account above.
								if (!contextoImportacao.configurarId(
										contaBancariaOrigem, "idContaBancaria")
										&& !contextoImportacao.jaRegistrado(contaBancariaOrigem, contaBancariaOrigem.getIdContaBancaria())) {
									contaBancariaOrigem.setIdContaBancaria(null);
								}
								
							} 
						}
					}
					
					// The full confirmation runs after the installments are handled. The payee's
					// data then reaches the expense under the "favorecido." prefix.
					EntregaPrestacaoHelper
							.confirmarTodosCampos(despesa);
					EntregaPrestacaoHelper
					.confirmarTodosCamposDePara(favorecido, despesa, "favorecido.");
					
					Long idOld = despesa.getId();
					
					// The old id is read before this insert and the new one after it, and
					// registrarId stores the pair for the expense's concrete class.
					aplicacaoDespesaDestino.inserirDespesa(despesa, prestadorDestino, tipo);
					
					contextoImportacao.registrarId(despesa.getClass(),
							idOld, despesa.getId());
				}
			}
		}
		
	}
	
	/**
	 * Runs the per-type import three times, in a fixed order: plain expenses, donation expenses
	 * and then resource-movement expenses. The context is shared across the runs, so ids
	 * registered in an earlier run are visible to the later ones.
	 */
	public void importarDespesas(
			ContextoImportacao contextoImportacao, AplicacaoDespesa aplicacaoDespesaDestino,
			AplicacaoDespesa aplicacaoDespesaOrigem, Prestador prestadorOrigem,
			Prestador prestadorDestino, AplicacaoPessoa aplicacaoPessoaDestino)
			throws RepositorioException {
		
		importarDesepsasPorTipo(contextoImportacao, aplicacaoDespesaDestino, aplicacaoDespesaOrigem, prestadorOrigem,
				prestadorDestino, aplicacaoPessoaDestino, TipoDRDEstimavelEnum.DESPESA);
		
		importarDesepsasPorTipo(contextoImportacao, aplicacaoDespesaDestino, aplicacaoDespesaOrigem, prestadorOrigem,
				prestadorDestino, aplicacaoPessoaDestino, TipoDRDEstimavelEnum.DESPESA_DOACOES);
		
		importarDesepsasPorTipo(contextoImportacao, aplicacaoDespesaDestino, aplicacaoDespesaOrigem, prestadorOrigem,
				prestadorDestino, aplicacaoPessoaDestino, TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);
		
	}
	

	/**
	 * Copies the receipt ranges with their period data, under the "periodo." prefix. Nothing is
	 * registered in the context, so no other step can map references to these ranges.
	 */
	public void importarFaixaRecibos(
			AplicacaoFaixaRecibo aplicacaoFaixaReciboDestino,
			AplicacaoFaixaRecibo aplicacaoFaixaReciboOrigem,
			Prestador prestadorOrigem, Prestador prestadorDestino)
			throws RepositorioException {

		List<FaixaRecibo> faixasRecibos = aplicacaoFaixaReciboOrigem
				.recuperarTodos(prestadorOrigem);

		if (faixasRecibos != null) {
			for (FaixaRecibo faixaRecibo : faixasRecibos) {
				EntregaPrestacaoHelper
						.confirmarTodosCampos(faixaRecibo);
					EntregaPrestacaoHelper.confirmarTodosCamposDePara(faixaRecibo.getPeriodo(), faixaRecibo, "periodo.");
				aplicacaoFaixaReciboDestino.inserir(faixaRecibo,
						prestadorDestino);
			}
		}

	}

	/**
	 * Imports the members the caller passes in, rather than ones read from an origin service. It
	 * maps each member's natural person, or matches it by CPF, and registers the member's old and
	 * new id.
	 */
	public void importarMembros(
			AplicacaoMembro aplicacaoMembroDestino, AplicacaoPessoa aplicacaoPessoaDestino,
			List<Membro> membrosOrigem, Prestador prestadorDestino,
			ContextoImportacao contextoImportacao) throws RepositorioException,
			AplicacaoException {

		for (Membro membro : membrosOrigem) {
			EntregaPrestacaoHelper
					.confirmarTodosCampos(membro);
			// The address and management data reach the member under the "endereco." and "gestao."
			// prefixes.
			EntregaPrestacaoHelper.confirmarTodosCamposDePara(membro.getEndereco(), membro, "endereco.");
			EntregaPrestacaoHelper.confirmarTodosCamposDePara(membro.getGestao(), membro, "gestao.");
			
			if(!contextoImportacao.configurarId(
					membro.getPessoaFisica(), "idPessoa")){
				verificarPessoaCpfCnpj(aplicacaoPessoaDestino, prestadorDestino, membro.getPessoaFisica());
			}
			
			Long idOld = membro.getIdMembro();
			
			aplicacaoMembroDestino.inserir(membro, prestadorDestino);
			
			contextoImportacao.registrarId(membro.getClass(),
					idOld, membro.getIdMembro());
		}
	}

	/**
	 * Inserts every person of the origin provider into the destination without any id mapping. It
	 * registers each old and new id pair that the other importers later resolve through
	 * "idPessoa".
	 */
	public void importarPessoas(ContextoImportacao contextoImportacao, AplicacaoPessoa aplicacaoPessoaOrigem,
			AplicacaoPessoa aplicacaoPessoaDestino, Prestador prestadorOrigem, Prestador prestadorDestino)
			throws RepositorioException, AplicacaoException {

		List<Pessoa> pessoas = aplicacaoPessoaOrigem.recuperarTodos(prestadorOrigem);

		if (pessoas != null) {
			for (Pessoa pessoa : pessoas) {
				
				// The origin id is captured before confirming and inserting, so the registered
				// pair keeps the value from before the insert.
				Long idOld = pessoa.getIdPessoa();
				EntregaPrestacaoHelper.confirmarTodosCampos(pessoa);
				
				aplicacaoPessoaDestino.inserirPessoa(pessoa, prestadorDestino);
				
				contextoImportacao.registrarId(pessoa.getClass(),
						idOld, pessoa.getIdPessoa());
				
			}
		}

	}

	/**
	 * Inserts the destination provider and registers the candidate's origin id against the
	 * provider's new id, for example 10 mapped to 55. When the provider's qualification has a
	 * vice, the vice's id from before the insert is also paired with the value it holds
	 * afterwards.
	 */
	public void importarQualificacao(ContextoImportacao contextoImportacao,
			AplicacaoEntregaPrestacao aplicacaoEntregaPrestacaoDestino,
			Prestador prestadorDestino, Prestador pessoaCandidato)
			throws RepositorioException, AplicacaoException {

		Qualificacao qualificacao = prestadorDestino.getQualificacao();
		
		Long idOldVice = null;
		
		if (qualificacao != null && qualificacao.getVice() != null) {
			// The vice's id is read before inserting the provider, because after the insert the
			// same object is read again to get the new id.
			idOldVice = qualificacao.getVice().getIdPessoa();
		}
		
		prestadorDestino.adicionarConfirmacao("endereco.cep");
		
		// The second argument is passed as null, and the insert is what assigns the provider the
		// id registered below.
		aplicacaoEntregaPrestacaoDestino.inserirPrestador(prestadorDestino, null);
		
		
		contextoImportacao.registrarId(prestadorDestino.getClass(),
				pessoaCandidato.getIdPessoa(), prestadorDestino.getIdPessoa());
		
		if (idOldVice != null) {
			contextoImportacao.registrarId(qualificacao.getVice().getClass(), idOldVice,
					qualificacao.getVice().getIdPessoa());
		}
	}

	public void importarReceitas(
			ContextoImportacao contextoImportacao, AplicacaoReceita aplicacaoReceitaDestino,
			AplicacaoReceita aplicacaoReceitaOrigem, Prestador prestadorOrigem,
			Prestador prestadorDestino, AplicacaoPessoa aplicacaoPessoaDestino)
			throws RepositorioException {
		
		// The list returned by the origin service is appended to below, so it must be modifiable.
		List<DRD> drds = aplicacaoReceitaOrigem.recuperarDRDReceitas(prestadorOrigem);
		
		// Inclui tambem o DRD de rendimento de aplicacao financeira
		DRD drdRAF = new DRD("10030200");
		drdRAF.setDescricao("Rendimento aplicalção financeira");
		
		drds.add(drdRAF);
		
		for (DRD drd : drds) {
			
			List<Receita> receitas = aplicacaoReceitaOrigem.recuperarReceitaTodasPorDRD(drd, prestadorOrigem);
			
			if (receitas != null) {
				
				for (Receita receita : receitas) {
					Pessoa doador = receita.getDoador();
					EntregaPrestacaoHelper
							.confirmarTodosCamposDePara(doador, receita, "");

					// If the donor's id cannot be mapped, it is matched by CPF/CNPJ in the
					// destination, or cleared when nothing is found.
					if (!contextoImportacao.configurarId(
							doador, "idPessoa")) {
						verificarPessoaCpfCnpj(aplicacaoPessoaDestino,
								prestadorDestino, doador);
					}

					// These fields are confirmed by name before the account handling and the bulk
					// confirmation.
					receita.adicionarConfirmacao("contaBancariaDestino.RN36");
					receita.adicionarConfirmacao("contaBancariaDestino.RN37");
					receita.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
					receita.adicionarConfirmacao("numeroReciboEleitoral");
					receita.adicionarConfirmacao("tipoFonteOrigem");
					
					ContaBancaria contaBancariaDestino = receita
							.getContaBancariaDestino();
					
					if (contaBancariaDestino != null) {
					
					EntregaPrestacaoHelper
					.confirmarTodosCamposDePara(contaBancariaDestino, receita, "contaBancariaDestino.");
					
					// This applies the same account id rule as for expenses: the id is kept only
					// when it maps or is already registered, and is nulled otherwise.
					if (!contextoImportacao.configurarId(
							contaBancariaDestino, "idContaBancaria")
							&& !contextoImportacao.jaRegistrado(contaBancariaDestino, contaBancariaDestino.getIdContaBancaria())) {
							contaBancariaDestino.setIdContaBancaria(null);
						}
					}
					
					ContaBancaria contaBancariaOrigem = receita
							.getContaBancariaOrigem();
					
					if (contaBancariaOrigem != null) {
						
						EntregaPrestacaoHelper
						.confirmarTodosCamposDePara(contaBancariaOrigem, receita, "contaBancariaOrigem.");
					
						if (!contextoImportacao.configurarId(
								contaBancariaOrigem, "idContaBancaria")
								&& !contextoImportacao.jaRegistrado(contaBancariaOrigem, contaBancariaOrigem.getIdContaBancaria())) {
							contaBancariaOrigem.setIdContaBancaria(null);
						}
					}
					
					// The bulk confirmation runs after the accounts are resolved, and then the
					// donor's data reaches the revenue under the "doador." prefix.
					EntregaPrestacaoHelper
							.confirmarTodosCampos(receita);
					EntregaPrestacaoHelper
					.confirmarTodosCamposDePara(doador, receita, "doador.");
					
					Long idOld = receita.getId();
					
					// This single confirmation is added just before the insert, after all the bulk
					// confirmations.
					receita.adicionarConfirmacao("integraPatrimonioBensPermanentes");
					
					aplicacaoReceitaDestino.inserirReceita(receita, prestadorDestino);
					
					// Registering the pair keyed by the revenue's concrete class lets later
					// lookups map references to this revenue.
					contextoImportacao.registrarId(receita.getClass(),
							idOld, receita.getId());
				}
			}
		}
		
	}
	
	/**
	 * Sets a person's id from the destination by matching the document number. A natural person is
	 * matched by CPF. A legal person or vice is cast to PessoaJuridica and matched by CNPJ. Any
	 * other type finds nothing. When no match is found the id becomes null, and a null person is
	 * left untouched. For example, a natural person whose CPF is absent from the destination ends
	 * up with a null id.
	 */
	private void verificarPessoaCpfCnpj(AplicacaoPessoa aplicacaoPessoaDestino, Prestador prestador,
			Pessoa pessoa) throws RepositorioException {

		if (pessoa != null) {
			Pessoa pessoaRecuperada = null;
			
			if (pessoa instanceof PessoaFisica) {
				
				PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
				
				pessoaRecuperada = aplicacaoPessoaDestino.recuperarPorCpf(pessoaFisica.getNumeroCpf(), prestador);
			
			} else if (pessoa instanceof PessoaJuridica || pessoa instanceof ViceSuplente) {
				
				PessoaJuridica pessoaJuridica = (PessoaJuridica) pessoa;
				
				pessoaRecuperada = aplicacaoPessoaDestino.recuperarPorCnpj(pessoaJuridica.getNumeroCnpj(), prestador);
			}

			// Tem alguns lugares onde nao configuramos o Id... Para estes
			// casos, pegar comparando CPF/CNPJ
			if (pessoaRecuperada != null) {
				pessoa.setIdPessoa(pessoaRecuperada.getIdPessoa());
			} else {
				pessoa.setIdPessoa(null);
			}
		}
	}
}
