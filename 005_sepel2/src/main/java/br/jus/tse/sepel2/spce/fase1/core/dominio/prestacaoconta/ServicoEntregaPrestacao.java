/*
 * Manages the life of a Prestador and its EntregaPrestacao. Insertion builds a delivery from the
 * election default, validates it and stores it, then stores the person and its qualification.
 * Changes validate and store the person, qualification and delivery, then block the receipt
 * ranges. Deletion removes dependent data before the delivery row. When the prestador is a
 * diretório partidário, changes and deletions also reach every comitê financeiro that
 * repositorioPessoa returns for it, and each comitê's delivery copies its flags from the party's
 * delivery. The CSV export, UE change and schema update methods only delegate to the repository or
 * the DataSource.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes.EntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao.ServicoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serviço de Prestação de Contas
 * 
 */
@Service("servicoEntregaPrestacao")
public class ServicoEntregaPrestacao implements Servico {

	@Autowired
	private ServicoQualificacao servicoQualificacao;
	@Autowired
	private RepositorioPessoa repositorioPessoa;
	@Autowired
	private ServicoPessoa servicoPessoa;
	@Autowired
	private RepositorioEntregaPrestacao repositorioEntregaPrestacao;
	@Autowired
	private RepositorioFaixaRecibo repositorioFaixaRecibo;
	@Autowired
	private DataSource dataSource;
	
	/**
	 * AplicacaoEntregaPrestacaoHelper has no fields, so a single instance can be shared by every
	 * call made on this service.
	 */
	private final AplicacaoEntregaPrestacaoHelper helper = new AplicacaoEntregaPrestacaoHelper();

	// --------------------------
	// Operações CRUD para Entrega Prestação
	// --------------------------
	/**
	 * Inserir Entrega de prestação
	 * 
	 * @param prestador
	 * @return EntregaPrestacao
	 * @throws RepositorioException
	 */
	private EntregaPrestacao inserirEntregaPrestacao(Prestador prestador) throws RepositorioException {
		// Starts from the election default and overwrites only the flags and tipoEntrega that the
		// prestador's own delivery carries; a prestador with no delivery keeps every default
		// value.
		EntregaPrestacao entregaPrestacaoPadrao = ConfiguradorEleicao.criarEntregaPrestacao();
		helper.prepararInsercaoEntregaPrestacao(entregaPrestacaoPadrao, prestador.getEntregaPrestacao());
		
		/*
		 * Quando Gravar o comite financeiro, recuperar a sequencia da direção partidária e gravar relacionado
		 */
		if (prestador instanceof PessoaComiteFinanceiro) {
			// A comitê's delivery is linked to its party through idEntregaPrestacaoPartido, so the
			// diretório is checked as mandatory before its delivery id is read.
			PessoaDiretorioPartidario pessoaDiretorioPartidario = 
					((PessoaComiteFinanceiro)prestador).getPessoaDiretorioPartidario();

			ErroUtils.verificarObjetoObrigatorio(pessoaDiretorioPartidario, "Direção partidária obrigatória para comitê financeiro!");
			entregaPrestacaoPadrao.setIdEntregaPrestacaoPartido(pessoaDiretorioPartidario.getIdEntregaPrestacao());
		}
		
		// The specification is chosen by the prestador's type. The boolean from isValido is not
		// used here: tratarErro receives the specification object itself and reads the outcome
		// from it.
		EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao = EntregaPrestacaoEspecificacao.getInstance(prestador);
		entregaPrestacaoEspecificacao.isValido(entregaPrestacaoPadrao);
		ErroUtils.tratarErro(entregaPrestacaoEspecificacao);
		
		// The delivery is stored before the caller attaches it to the prestador and inserts the
		// person.
		repositorioEntregaPrestacao.inserir(entregaPrestacaoPadrao);
		return entregaPrestacaoPadrao;
	}


	/**
	 * Inserir Prestador
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void inserirPrestador(Prestador prestador) throws RepositorioException {
		// The message text is passed exactly as written.
		ErroUtils.verificarObjetoObrigatorio(prestador, "Presatdor");
		
		// Any incoming person id is discarded, so the person is always inserted as new.
		prestador.setIdPessoa(null);
		
		try {
			// Order matters here: the delivery must exist before inserirPessoaGeral, and the
			// qualification must be prepared before servicoQualificacao.inserir, which would
			// otherwise receive a possible null.
			prestador.setEntregaPrestacao(inserirEntregaPrestacao(prestador));
			prestador.setPrestadorContaAtual(true);
			
			servicoPessoa.inserirPessoaGeral(prestador,prestador);

			helper.prepararQualificacaoPrestador(prestador);
			
			// For a comitê this copies the party's flags, control number and system version onto
			// its delivery. No later step in this method writes the delivery again through
			// repositorioEntregaPrestacao.
			tratarEntregaPrestacaoComiteFinanceiro(prestador);
			
			servicoQualificacao.inserir(prestador.getQualificacao(),prestador);
		}catch(RuntimeException e) {
			// Only a RuntimeException triggers this reset. It clears the person id and the
			// delivery id that a partial insertion may have left on the object, so a retry starts
			// clean; the exception is then rethrown unchanged.
			if (prestador != null) {
				prestador.setIdPessoa(null);
				if (prestador.getEntregaPrestacao() != null) {
					prestador.getEntregaPrestacao().setIdEntregaPrestacao(null);
				}
			}
			throw e;
		}
	}

	/**
	 * Método usado para configurar a entrega prestação do comitê financeiro a partir da direção partidária
	 * @param prestador
	 */
	public void tratarEntregaPrestacaoComiteFinanceiro(Prestador prestador) {
		// This does nothing for prestadores that are not comitês, and nothing for a comitê with no
		// diretório.
		if (prestador instanceof PessoaComiteFinanceiro){
			PessoaComiteFinanceiro pessoaComiteFinanceiro = ((PessoaComiteFinanceiro)prestador);
			PessoaDiretorioPartidario pessoaDiretorioPartidario = pessoaComiteFinanceiro.getPessoaDiretorioPartidario(); 
			if(pessoaDiretorioPartidario!=null){
				configurarEntregaPrestacaoComiteFinanceiro(
						pessoaDiretorioPartidario.getEntregaPrestacao(), 
						pessoaComiteFinanceiro);
			}
		}
	}
	
	/**
	 * alterar Prestador
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void alterarPrestador(Prestador prestador) throws RepositorioException {
		
		// The diretório itself is validated and saved first; its delivery is then the source for
		// each comitê.
		alterarPrestadorGeral(prestador);
		
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			List<PessoaComiteFinanceiro> listaComitesFinanceiros = 
					repositorioPessoa.recuperarComitesFinanceiros((PessoaDiretorioPartidario)prestador);
			if (listaComitesFinanceiros != null) {
				EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
					// Setting the diretório here means the copy that alterarPrestadorGeral makes
					// through tratarEntregaPrestacaoComiteFinanceiro reads this same party
					// delivery.
					pessoaComiteFinanceiro.setPessoaDiretorioPartidario((PessoaDiretorioPartidario) prestador);
					
					configurarEntregaPrestacaoComiteFinanceiro(entregaPrestacao, pessoaComiteFinanceiro);
					
					// The confirmation is added before alterarPrestadorGeral, which runs the
					// PrestadorEspecificacao validation on the comitê.
					pessoaComiteFinanceiro.adicionarConfirmacao("endereco.cep");
					alterarPrestadorGeral(pessoaComiteFinanceiro);
				}
			}
		}
	}

	/**
	 * Configura a priori as entregas do comitê financeiro vindas do partido
	 * @param entregaPrestacaoPartido
	 * @param pessoaComiteFinanceiro
	 */
	public void configurarEntregaPrestacaoComiteFinanceiro(EntregaPrestacao entregaPrestacaoPartido, PessoaComiteFinanceiro pessoaComiteFinanceiro) {
		// This copies eight values, two more than prepararInsercaoEntregaPrestacao: numeroControle
		// and versaoSistema. A comitê without a delivery is skipped. entregaPrestacaoPartido must
		// be non-null whenever the comitê has a delivery.
		EntregaPrestacao entregaPrestacaoCF = pessoaComiteFinanceiro.getEntregaPrestacao();
		if (entregaPrestacaoCF != null) {
			entregaPrestacaoCF.setComplementar(entregaPrestacaoPartido.isComplementar());

			entregaPrestacaoCF.setConcorreSegundoTurno(entregaPrestacaoPartido.isConcorreSegundoTurno());
			entregaPrestacaoCF.setEleicaoSuplementar(entregaPrestacaoPartido.isEleicaoSuplementar());
			entregaPrestacaoCF.setEntregaConjunto(entregaPrestacaoPartido.isEntregaConjunto());
			entregaPrestacaoCF.setRetificadora(entregaPrestacaoPartido.isRetificadora());
			entregaPrestacaoCF.setTipoEntrega(entregaPrestacaoPartido.getTipoEntrega());
			entregaPrestacaoCF.setNumeroControle(entregaPrestacaoPartido.getNumeroControle());
			entregaPrestacaoCF.setVersaoSistema(entregaPrestacaoPartido.getVersaoSistema());
		}
	}
	
	/**
	 * Retorna o número de controle do prestador, gerando e gravando um novo se ainda não houver
	 * 
	 * @param prestador
	 * @return número de controle da entrega prestação
	 * @throws RepositorioException
	 */
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException {
		// The confirmation is added before the early return, so it is present on the prestador in
		// both paths.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		prestador.adicionarConfirmacao("endereco.cep");
		EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
		// An existing non-empty number is returned without writing anything. An empty or missing
		// number leads to generation.
		if (entregaPrestacao != null && !StringUtils.isEmpty(entregaPrestacao.getNumeroControle())) {
			return entregaPrestacao.getNumeroControle();
		}
		String numeroControleEntregaPrestacao = ConfiguradorEleicao.gerarNumeroControleEntregaPrestacao(prestador);
		
		// The new number is persisted through the full alterarPrestador. For a diretório, its
		// comitês then receive the same number through configurarEntregaPrestacaoComiteFinanceiro.
		entregaPrestacao.setNumeroControle(numeroControleEntregaPrestacao);
		alterarPrestador(prestador);

		return numeroControleEntregaPrestacao;
	}
	
	/**
	 * Alterar Prestador Geral
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	private void alterarPrestadorGeral(Prestador prestador) throws RepositorioException {
		// Validation and tratarErro run before any write, so a failed check leaves the stored
		// person, qualification and delivery as they were.
		PrestadorEspecificacao alterarPrestadorEspecificacao = PrestadorEspecificacao.getInstance(repositorioPessoa);
		alterarPrestadorEspecificacao.validar(prestador);
		
		ErroUtils.tratarErro(alterarPrestadorEspecificacao);

		servicoPessoa.alterarPessoaGeral(prestador, prestador);
		
		tratarEntregaPrestacaoComiteFinanceiro(prestador);
		servicoQualificacao.alterar(prestador.getQualificacao(), prestador);
		
		if (prestador.getEntregaPrestacao() != null) {
			// Each change stamps the delivery with the current system version from
			// ConfiguradorEleicao.
			prestador.getEntregaPrestacao().setVersaoSistema(ConfiguradorEleicao.getVersaoSistema());
		}
		repositorioEntregaPrestacao.alterar(prestador.getEntregaPrestacao());
		
		// The receipt ranges are blocked for this delivery id, using the prefix that
		// ConfiguradorEleicao derives from the prestador.
		repositorioFaixaRecibo.bloquearFaixas(prestador.getIdEntregaPrestacao(), ConfiguradorEleicao.gerarPrefixoRecibo(prestador));
	}

	
	/**
	 * Excluir Prestador
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void excluirPrestador(Prestador prestador) throws RepositorioException {
		// The comitês are removed before the diretório, while their link to it can still be looked
		// up through repositorioPessoa.
		excluirComitesFinanceiros(prestador);

		excluirPrestadorGeral(prestador);
	}
	
	/**
	 * Excluir Comitês Financeiros para Diretório Partidário
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void excluirComitesFinanceiros(Prestador prestador) throws RepositorioException {
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			List<PessoaComiteFinanceiro> listaComitesFinanceiros = 
					repositorioPessoa.recuperarComitesFinanceiros((PessoaDiretorioPartidario)prestador);
			if (listaComitesFinanceiros != null) {
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
					// Each comitê goes through the same full deletion as its diretório.
					excluirPrestadorGeral(pessoaComiteFinanceiro);
				}
			}
		}
	}
	
	/**
	 * Excluir Prestador Geral
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	private void excluirPrestadorGeral(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// Every repository call below receives the EntregaPrestacao built from the prestador by
		// EntregaPrestacaoHelper.
		EntregaPrestacao entregaPrestacao = EntregaPrestacaoHelper.criarEntregaPrestacao(prestador);

		// Keep this order. Dependent rows go before the rows they may point to, for example
		// relações despesa-evento and parcelamentos before despesas and eventos. The delivery row
		// itself is deleted last.
		repositorioEntregaPrestacao.excluirDebitoCredito(entregaPrestacao);
		repositorioEntregaPrestacao.excluirConciliacaoBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirMembros(entregaPrestacao);
		repositorioEntregaPrestacao.excluirQualificacao(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRelacaoDespesaEvento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirParcelamentoDespesa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaBemImobilizado(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaBemImobilizado(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceita(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEvento(entregaPrestacao);
		repositorioEntregaPrestacao.excluirContaBancaria(entregaPrestacao);
		repositorioEntregaPrestacao.excluirFaixaRecibo(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoa(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRegistroErro(entregaPrestacao);
		repositorioEntregaPrestacao.excluir(entregaPrestacao);
	}


	/**
	 * Regra especial. Excluir Diferente do Atual do Entrega prestacao
	 * 
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void excluirPrestadoresDiferenteAtual(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		EntregaPrestacao entregaPrestacao = EntregaPrestacaoHelper.criarEntregaPrestacao(prestador);

		// This runs the same sequence as excluirPrestadorGeral, using the DiferenteAtual variant
		// of each repository call, and ends with the delivery rows through excluirDiferenteAtual.
		repositorioEntregaPrestacao.excluirDebitoCreditoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirConciliacaoBancariaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirMembrosDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirQualificacaoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRelacaoDespesaEventoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirParcelamentoDespesaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaBemImobilizadoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaBemImobilizadoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDespesaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirReceitaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirEventoDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirContaBancariaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirFaixaReciboDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirPessoaDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirRegistroErroDiferenteAtual(entregaPrestacao);
		repositorioEntregaPrestacao.excluirDiferenteAtual(entregaPrestacao);
	}

	/**
	 * recuperarPrestadores. Sempre recupera os candidatos, independente dos parâmetros.
	 * 
	 * @param tipoPrestador
	 * @param classePessoaCandidato
	 * @return List<PessoaCandidato>
	 * @throws RepositorioException
	 */
	public List<PessoaCandidato> recuperarPrestadores(final TipoPessoaEnum tipoPrestador, final Class<PessoaCandidato> classePessoaCandidato)
			throws RepositorioException {
		// Passing TipoPessoaEnum.COMITE_FINANCEIRO still returns candidates; recuperarComites
		// returns the comitês.
		return repositorioPessoa.recuperarPrestadores(TipoPessoaEnum.CANDIDATO, PessoaCandidato.class);
	}

	/**
	 * Recupera os comitês financeiros
	 * 
	 * @return List<PessoaComiteFinanceiro>
	 * @throws RepositorioException
	 */
	public List<PessoaComiteFinanceiro> recuperarComites() throws RepositorioException {
		return repositorioPessoa.recuperarPrestadores(TipoPessoaEnum.COMITE_FINANCEIRO, PessoaComiteFinanceiro.class);
	}
	
	/**
	 * Método usado para recuperar todos os comitês financeiros vinculados ao diretório partidário
	 * 
	 * @param pessoaDiretorioPartidario
	 * @return List<PessoaComiteFinanceiro>
	 * @throws RepositorioException
	 */
	public List<PessoaComiteFinanceiro> recuperarComitesFinanceiros(PessoaDiretorioPartidario pessoaDiretorioPartidario) throws RepositorioException {
		return repositorioPessoa.recuperarComitesFinanceiros(pessoaDiretorioPartidario);
	}
	
	
	
	/**
	 * Método usado para exportar a consulta para um arquivo CSV
	 * @param po
	 * @return resultado da exportação
	 * @throws RepositorioException
	 */
	public long exportarCsv(final CsvPO po) throws RepositorioException {
		// The long returned is whatever the repository reports for the export described by the
		// CsvPO.
		return repositorioEntregaPrestacao.exportarCsv(po);
	}
	

	
	/**
	 * Atualizando a estrutura do Banco de Dados
	 */
	public void updateEstruturaBancoDados() {
		// Try-with-resources closes the Statement and then the Connection, even when executeUpdate
		// fails.
		try (Connection connection = dataSource.getConnection();
				Statement createStatement = connection.createStatement()) {
			// IF NOT EXISTS lets this run repeatedly without failing once the sequence exists.
			createStatement.executeUpdate("CREATE SEQUENCE IF NOT EXISTS admspce12.sq_epc_receita");
		} catch (SQLException e) {
			// A SQLException is only printed and is not rethrown, so the caller cannot tell
			// whether the sequence was created.
			e.printStackTrace();
		}
	}

	/**
	 * Altera o código da UE
	 * 
	 * @param ue
	 * @throws RepositorioException
	 */
	public void alterarUe(Ue ue) throws RepositorioException {
		// The UE change is handed straight to the repository without any validation here.
		repositorioEntregaPrestacao.alterarUe(ue);
	}
}
