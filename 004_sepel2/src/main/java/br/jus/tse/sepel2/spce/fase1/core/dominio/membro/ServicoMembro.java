package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes.MembroConsultarGestaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes.MembroEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.endereco.RepositorioEndereco;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoMembro")
public final class ServicoMembro {
	
	private static final String NOME_MEMBRO = "Representante";
	@Autowired
	private RepositorioEndereco repositorioEndereco;
	@Autowired
	private RepositorioMembro repositorioMembro;
	@Autowired
	private ServicoPessoa servicoPessoa;
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;
	/**
	 * Both fields live on the shared service instance and carry the prestador's previous CNPJ from
	 * the change to the catch blocks that restore it.
	 */
	private String numeroCnpjPrestadorAtual;
	private boolean alteradadoCnpjPrestador;
	
	public ServicoPessoa getServicoPessoa() {
		return servicoPessoa;
	}
	
	public void alterar(Membro membro, Prestador prestador) throws RepositorioException {
		// Reset per call so a flag left by an earlier call never triggers a rollback here.
		this.alteradadoCnpjPrestador = false;
		try {
			validarAntesDeInserirAlterar(membro, prestador);
			repositorioMembro.alterar(membro);
			verificarNecessidadeAtualizarCnpjPrestador(membro, prestador, false);
		} catch (RuntimeException e) {
			if (membro != null) {
				PessoaFisica pessoaFisica = membro.getPessoaFisica();
				if (pessoaFisica != null) {
					pessoaFisica.setIdPessoa(null);
				}
				if (this.alteradadoCnpjPrestador) {
					prestador.setNumeroCnpj(this.numeroCnpjPrestadorAtual);
				}
			}
			throw e;
		}
	}
	
	public void inserir(Membro membro, Prestador prestador) throws RepositorioException, AplicacaoException {
		this.alteradadoCnpjPrestador = false;
		try {
			validarAntesDeInserirAlterar(membro, prestador);
			repositorioMembro.inserir(membro);
			verificarNecessidadeAtualizarCnpjPrestador(membro, prestador, false);
		} catch (RuntimeException e) {
			if (membro != null) {
				// Drops the id a failed insert may have assigned, so the same object can be
				// inserted again.
				membro.setIdMembro(null);
				if (this.alteradadoCnpjPrestador) {
					prestador.setNumeroCnpj(this.numeroCnpjPrestadorAtual);
				}
				PessoaFisica pessoaFisica = membro.getPessoaFisica();
				if (pessoaFisica != null) {
					pessoaFisica.setIdPessoa(null);
				}
			}
			throw e;
		}
	}
	
	private void validarAntesDeInserirAlterar(Membro membro, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
		
		// Empty objects keep the specification and the address-type assignment below from hitting
		// null.
		if (membro.getPessoaFisica() == null) {
			membro.setPessoaFisica(new PessoaFisica());
		}
		if (membro.getEndereco() == null) {
			membro.setEndereco(new Endereco());
		}
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		MembroEspecificacao membroEspecificacao = MembroEspecificacao.getInstance(this, prestador);
		// Set before validation so the specification sees the prestador's submission.
		membro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		membroEspecificacao.isValido(membro);
		ErroUtils.tratarErro(membroEspecificacao);
		membro.getEndereco().setTipo(TipoEnderecoEnum.MEMBRO.toString());
		
		// Runs last, only after validation passed.
		this.salvarPessoaFisica(membro, prestador);
	}
	
	/**
	 * Salva os dados da pessoa física do membro: insere a pessoa quando ainda não
	 * possui identificador, salva apenas o endereço quando é a própria pessoa do
	 * prestador candidato e, nos demais casos, altera a pessoa.
	 * 
	 * @param membro
	 * @param prestador
	 * @return true quando a pessoa física foi inserida
	 * @throws RepositorioException
	 */
	private boolean salvarPessoaFisica(Membro membro, Prestador prestador) throws RepositorioException {
		boolean retorno = Boolean.FALSE;
		PessoaFisica pessoaFisica = membro.getPessoaFisica();
		pessoaFisica.adicionarTodasConfirmacoes(membro);
		// No id yet means the person is new and is inserted under the prestador's submission.
		if (pessoaFisica.getIdPessoa() == null) {
			pessoaFisica.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			servicoPessoa.inserirPessoaGeral(pessoaFisica, prestador);
			retorno = Boolean.TRUE;
		} else {
			// O membro é a mesma pessoa do prestador do tipo PessoaCandidato
			if (prestador instanceof PessoaCandidato && pessoaFisica.getIdPessoa().equals(prestador.getIdPessoa())) {
				pessoaFisica.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
				servicoPessoa.salvarEndereco(pessoaFisica, prestador);
			} else {
				servicoPessoa.alterarPessoaGeral(pessoaFisica, prestador);
			}
		}
		return retorno;
	}
	
	public List<Pessoa> recuperarPessoaPorCpf(Membro dado, Prestador prestador) throws RepositorioException {
		// Requires a non-null membro and PessoaFisica.
		return servicoPessoa.recuperarPorCpf(dado.getPessoaFisica().getNumeroCpf(), prestador);
	}
	
	public List<Membro> recuperarPorCpf(Membro membro, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
		// The argument itself carries the submission filter, so the passed membro is changed.
		membro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return repositorioMembro.recuperarPorCpf(membro);
	}
	
	/**
	 * Verifica a necessidade de atualizar o Cnpj do Prestador a partir do Membro.
	 * Atualiza o cnpj somente quando o Prestador é um {@code PessoaComiteFinanceiro}
	 * e o {@code Membro} for o {@code Presidente} da gestão atual.
	 * @param membro
	 * @param prestador
	 * @param isLimparCnpj
	 * @throws RepositorioException
	 */
	private void verificarNecessidadeAtualizarCnpjPrestador(Membro membro, Prestador prestador, boolean isLimparCnpj) throws RepositorioException {
		if (prestador instanceof PessoaComiteFinanceiro) {
			PessoaComiteFinanceiro pessoaComiteFinanceiro = (PessoaComiteFinanceiro) prestador;
			// Fetched after the member was saved, so the list includes this member when it is a
			// president.
			List<Membro> presidentes = repositorioMembro.
					recuperarTodosPorFuncao(pessoaComiteFinanceiro.getEntregaPrestacao(), "0");
			
			if ("0".equals(membro.getFuncao().getCodigo())) {
				String numeroCnpjMembro = membro.getNumeroCnpj();
				if (StringUtils.isNotEmpty(numeroCnpjMembro)) {
					boolean isCnpjDiferente = !numeroCnpjMembro.equals(pessoaComiteFinanceiro.getNumeroCnpj());
					if (isCnpjDiferente && hasPresidenteGestaoAtual(prestador, membro, presidentes)) {
						alterarCnpjQualificacao(pessoaComiteFinanceiro, isLimparCnpj, numeroCnpjMembro);
					}
				}
			}
			// Runs whatever the member's function is, so saving any member clears the CNPJ once no
			// president remains.
			limparCnpjQuandoNaoExistirMembroPresidente(pessoaComiteFinanceiro, presidentes);
		}
	}

	/**
	 * Altera o Cnpj na Qualificação, sendo PessoaComiteFinanceiro
	 * @param pessoaComiteFinanceiro
	 * @param isLimparCnpj
	 * @param numeroCnpjMembro
	 * @throws RepositorioException
	 */
	private void alterarCnpjQualificacao(PessoaComiteFinanceiro pessoaComiteFinanceiro, boolean isLimparCnpj, String numeroCnpjMembro) throws RepositorioException {
		// Old value and flag are recorded before the change so the caller's catch can put the CNPJ
		// back.
		setNumeroCnpjPrestadorAtual(pessoaComiteFinanceiro.getNumeroCnpj());
		setAlteradadoCnpjPrestador(true);
		// With isLimparCnpj the CNPJ becomes null, even when numeroCnpjMembro is "".
		pessoaComiteFinanceiro.setNumeroCnpj(isLimparCnpj ? null : numeroCnpjMembro);
		pessoaComiteFinanceiro.adicionarConfirmacao("endereco.cep");
		pessoaComiteFinanceiro.adicionarConfirmacao("endereco.telefone");
		pessoaComiteFinanceiro.adicionarConfirmacao("endereco.celular");
		pessoaComiteFinanceiro.adicionarConfirmacao("endereco.fax");
		servicoEntregaPrestacao.alterarPrestador(pessoaComiteFinanceiro, null);
	}
	
	/**
	 * Limpa o Cnpj da qualificação do comitê quando não houver membros com a função presidente
	 * @param pessoaComiteFinanceiro
	 * @param presidentes
	 * @throws RepositorioException 
	 */
	public void limparCnpjQuandoNaoExistirMembroPresidente(PessoaComiteFinanceiro pessoaComiteFinanceiro, List<Membro> presidentes) throws RepositorioException {
		// A null list counts as no presidents.
		if (presidentes == null || presidentes.isEmpty()) {
			alterarCnpjQualificacao(pessoaComiteFinanceiro, true, "");
		}
	}
	
	/**
	 * Verifica se o membro com a função de presidente passado é do atual comitê
	 * @param prestador
	 * @param presidenteAtual
	 * @param presidentes
	 * @return
	 * @throws RepositorioException
	 */
	public boolean hasPresidenteGestaoAtual(Prestador prestador, Membro presidenteAtual, List<Membro> presidentes) throws RepositorioException {
		boolean isGestaoAtualMaiorQueAnteriores = false;
		// True for exactly one president, or when every other president's getGestao() is after
		// presidenteAtual's start date. For example, B with gestao 2020 against current start 2018
		// gives true. A single failure stops the loop, and an empty or null list gives false.
		if (presidentes != null && presidentes.size() > 1) {
			//Compara a gestão de cada um dos demais presidentes com o início da gestão do membro atual
			for (Membro membro: presidentes) {
				// The member's own entry is skipped. Every entry needs a non-null idMembro.
				if (!membro.getIdMembro().equals(presidenteAtual.getIdMembro())) {
					isGestaoAtualMaiorQueAnteriores = membro.getGestao().compareTo(presidenteAtual.getDataGestaoInicio()) > 0;
					if (!isGestaoAtualMaiorQueAnteriores) {
						break;
					}
				}
			}
		}
		return (isGestaoAtualMaiorQueAnteriores) || (presidentes != null && presidentes.size() == 1 );
	}
	
	/**
	 * Quando o prestador é um comitê e o membro tem a função de presidente, altera o cnpj do
	 * prestador para o cnpj do primeiro membro presidente recuperado, ou o limpa caso não exista nenhum.
	 * @param prestador
	 * @param membro
	 * @throws RepositorioException
	 */
	public void alterarCnpjPrestadorParaMembroPresidenteGestaoAtual(Prestador prestador, Membro membro) throws RepositorioException {
		boolean isComiteAMembroPresidente = prestador instanceof PessoaComiteFinanceiro && "0".equals(membro.getFuncao().getCodigo());
		if (isComiteAMembroPresidente) {
			// Called after the deletion, so the deleted member is absent. The first remaining
			// president in repository order supplies the CNPJ.
			List<Membro> presidentes = repositorioMembro.recuperarTodosPorFuncao(prestador.getEntregaPrestacao(), "0");
			setNumeroCnpjPrestadorAtual(prestador.getNumeroCnpj());
			//Depois da exclusão do membro presidente, o cnpj do prestador passa a ser o do primeiro presidente restante
			if (presidentes != null && presidentes.size() > 0) {
				prestador.setNumeroCnpj(presidentes.get(0).getNumeroCnpj());
			} else {
				// No president left clears the prestador's CNPJ.
				prestador.setNumeroCnpj(null);
			}
			setAlteradadoCnpjPrestador(true);
			prestador.adicionarConfirmacao("endereco.cep");
			servicoEntregaPrestacao.alterarPrestador(prestador, null);
		}
	}
	
	/**
	 * Guarda o cnpj atual do prestador antes que ele seja alterado
	 * @param numeroCnpj
	 */
	private void setNumeroCnpjPrestadorAtual(String numeroCnpj) {
		this.numeroCnpjPrestadorAtual = numeroCnpj;
	}
	
	public void excluir(Membro dado, Prestador prestador) throws RepositorioException {
		this.alteradadoCnpjPrestador = false;
		try {
			ErroUtils.verificarObjetoObrigatorio(dado, NOME_MEMBRO);
			// The member's address goes before the member itself. The CNPJ is recomputed only
			// after both are removed.
			repositorioEndereco.excluir(dado.getPessoaFisica(), TipoEnderecoEnum.MEMBRO.toString());
			repositorioMembro.excluir(dado);
			this.alterarCnpjPrestadorParaMembroPresidenteGestaoAtual(prestador, dado);
		} catch (RuntimeException e) {
			if (dado != null) {
				PessoaFisica pessoaFisica = dado.getPessoaFisica();
				if (pessoaFisica != null) {
					// Even the deleted member's PessoaFisica has its id cleared on failure.
					pessoaFisica.setIdPessoa(null);
				}
				if (this.alteradadoCnpjPrestador) {
					prestador.setNumeroCnpj(this.numeroCnpjPrestadorAtual);
				}
			}
			throw e;
		}
	}
	
	/* Valida o membro e recupera os registros do representante com período de gestão conflitante.
	 */
	public List<Membro> hasChoquePeriodoGestao(Membro membro) throws RepositorioException {
		// Validation errors are thrown before the query runs.
		ErroUtils.tratarErro(MembroConsultarGestaoEspecificacao.getInstance().validar(membro));
		return repositorioMembro.hasChoquePeriodoGestao(membro);
	}
	
	public List<Membro> recuperarTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioMembro.recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}

	public List<Membro> recuperarTodosMembroAssinatura(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioMembro.recuperarTodosMembroAssinatura(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}
	
	/**
	 * Recupera presidências relacionadas a gestão de um prestador.
	 * @param prestador
	 * @return
	 * @throws RepositorioException
	 */
	public List<Membro> recuperarTodosPresidentes(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioMembro.
				recuperarTodosPorFuncao(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador), "0");
	}
	
	public List<Funcao> recuperarFuncoes(Prestador prestador) throws RepositorioException {
		// The returned list is edited in place. Removal relies on Funcao equality by code, and a
		// null list is returned as is.
		List<Funcao> funcoes = repositorioMembro.recuperarFuncoes();
		if (funcoes != null) {
			//Remove as funções que não se aplicam a um Prestador do tipo Candidato
			if (prestador instanceof PessoaCandidato) {
				// Candidates lose codes 9, 0 and 1. Every other prestador type loses only code 2.
				funcoes.remove(new Funcao("9"));
				funcoes.remove(new Funcao("0"));
				funcoes.remove(new Funcao("1"));
			} else {
				//Remove a função que não se aplica aos demais prestadores
				funcoes.remove(new Funcao("2"));
			}
		}
		return funcoes;
	}

	public Membro recuperarPorId(Long idMembro) throws RepositorioException {
		return (Membro) repositorioMembro.recuperarPorId(idMembro);
	}

	private void setAlteradadoCnpjPrestador(boolean alteradadoCnpjPrestador) {
		this.alteradadoCnpjPrestador = alteradadoCnpjPrestador;
	}

	public void conferir(Membro membro, Prestador prestador, ServicoRegistroErro servicoRegistroErro) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(membro, NOME_MEMBRO);
		// Here a missing PessoaFisica is an error rather than being replaced with an empty one.
		ErroUtils.verificarObjetoObrigatorio(membro.getPessoaFisica(), "Pessoa física do " + NOME_MEMBRO.toLowerCase());
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		MembroEspecificacao membroEspecificacao = MembroEspecificacao.getInstance(this, prestador);
		// Unlike the save path, the result is not passed to tratarErro. Problems are recorded
		// under ERRO_MEMBROS instead of being thrown.
		membroEspecificacao.isValido(membro);
		
		servicoRegistroErro.inserirRegistroErroPorEntidade(membro, prestador, Erro.ERRO_MEMBROS);
	}

	public List<Membro> recuperarPorNumeroRegistroConselho(Membro membro) throws RepositorioException {
		return repositorioMembro.recuperarPorNumeroRegistroConselho(membro);
	}
	
}
