package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.TipoEnderecoEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.AbstractPrestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.RepositorioMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.endereco.RepositorioEndereco;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.EnderecoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaExcluirEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service registered as "servicoPessoa"; the three repositories are field-injected, and
 * only repositorioPessoa can also be replaced through its setter.
 */
@Service("servicoPessoa")
public final class ServicoPessoa implements Servico {
	private static Logger logger = Logger.getLogger(ServicoPessoa.class);

	@Autowired
	private RepositorioPessoa repositorioPessoa;
	@Autowired
	private RepositorioEndereco repositorioEndereco;
	@Autowired
	private RepositorioMembro repositorioMembro;
	
	public RepositorioPessoa getRepositorioPessoa() {
		return repositorioPessoa;
	}

	public void setRepositorioPessoa(RepositorioPessoa repositorioPessoa) {
		this.repositorioPessoa = repositorioPessoa;
	}

	/**
	 * Atualiza uma pessoa.
	 * 
	 * @param pessoa
	 *            a pessoa a ser alterada.
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public void alterarPessoaGeral(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		PessoaComIDEspecificacao.getInstance("Pessoa").isValido(pessoa);
		
		//se for  Pessoa e nao Vice Suplente Exclusivamente
		if (!(pessoa instanceof ViceSuplente)) {
			PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador);
			pessoaJaCadastradaEspecificacao.isValido(pessoa);
			ErroUtils.tratarErro(pessoaJaCadastradaEspecificacao);
		}
		// The blank address type must become PADRAO before validation and persistence, since
		// salvarEndereco deletes by that same type.
		tratarTipoEndereco(pessoa);
		
		// Prestador is tested first, so a pessoa that is a Prestador takes the prestador path even
		// if it is also a PessoaJuridica or PessoaFisica; a pessoa matching no branch writes no
		// pessoa row, but its address is still saved.
		if (pessoa instanceof Prestador) {
			// se for prestador.
			alterarPrestador(pessoa, prestador);
		} else if (pessoa instanceof PessoaJuridica) {
			// se for somente pessoa jurídica.
			PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao = PessoaJuridicaEspecificacao.getInstance();
			pessoaJuridicaEspecificacao.validar(pessoa);
			ErroUtils.tratarErro(pessoaJuridicaEspecificacao);
			getRepositorioPessoa().alterarPessoaJuridica((PessoaJuridica) pessoa);
		} else if (pessoa instanceof PessoaFisica) {
			// se for pessoa somente física.
			PessoaFisicaEspecificacao pessoaFisicaEspecificacao = PessoaFisicaEspecificacao.getInstance();
			pessoaFisicaEspecificacao.validar(pessoa);
			ErroUtils.tratarErro(pessoaFisicaEspecificacao);
			getRepositorioPessoa().alterarPessoaFisica((PessoaFisica) pessoa);
		}
		salvarEndereco(pessoa, prestador);
	}

	/**
	 * Upserts the pessoa's address, or deletes its PADRAO address when the address is null.
	 * prestador may be null here; the pessoa then keeps whatever idEntregaPrestacao it already
	 * had.
	 */
	public void salvarEndereco(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		if (!EnderecoEspecificacao.isEnderecoNulo(pessoa.getEndereco())) {
			ErroUtils.tratarErro(EnderecoEspecificacao.getInstance().validar(pessoa));
			if (prestador != null) {
				pessoa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			}
			// hasEndereco decides between insert and update, so calling this twice for the same
			// pessoa updates rather than duplicates.
			if (!repositorioEndereco.hasEndereco(pessoa)) {
				repositorioEndereco.inserir(pessoa);
			} else {
				repositorioEndereco.alterar(pessoa);
			}
		} else { 
			// Se endereço for nulo, excluir endereço do banco
			repositorioEndereco.excluir(pessoa, TipoEnderecoEnum.PADRAO.toString());
		}
	}

	/**
	 * Inserir uma pessoa.
	 * 
	 * @param pessoa
	 *            a pessoa a ser inserida.
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * 
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public void inserirPessoaGeral(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Pessoa");
		//se for  Pessoa e nao Vice Suplente Exclusivamente
		if (!(pessoa instanceof ViceSuplente)) {
			PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador);
			pessoaJaCadastradaEspecificacao.isValido(pessoa);
			ErroUtils.tratarErro(pessoaJaCadastradaEspecificacao);
		}
		// prestador must not be null here, unlike in salvarEndereco; a null prestador fails with
		// NullPointerException after the duplicate check.
		pessoa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		try {
			// The id is cleared before any write so the repository always inserts a new row, even
			// when the caller passes a pessoa that still holds an old id.
			pessoa.setIdPessoa(null);
			tratarTipoEndereco(pessoa);
			if (pessoa instanceof Prestador) {
				// situação de inserção de prestador.
				inserirPrestador(pessoa, prestador);
			} else if (pessoa instanceof PessoaJuridica) {
				// situação de inserção de pessoa jurídica.
				PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao = PessoaJuridicaEspecificacao.getInstance();
				pessoaJuridicaEspecificacao.validar(pessoa);
				ErroUtils.tratarErro(pessoaJuridicaEspecificacao);
				getRepositorioPessoa().inserirPessoaJuridica((PessoaJuridica) pessoa);
			} else if (pessoa instanceof PessoaFisica) {
				// situação de inserção de pessoa física.
				PessoaFisicaEspecificacao pessoaFisicaEspecificacao = PessoaFisicaEspecificacao.getInstance();
				pessoaFisicaEspecificacao.validar(pessoa);
				ErroUtils.tratarErro(pessoaFisicaEspecificacao);
				getRepositorioPessoa().inserirPessoaFisica((PessoaFisica) pessoa);
			}
			
			// persistindo endereço
			salvarEndereco(pessoa, prestador);
		} catch (RuntimeException e) {
			pessoa.setIdPessoa(null);
			throw e;
		}
	}

	/**
	 * A null address is left alone; only an existing address with an empty type is changed.
	 */
	private void tratarTipoEndereco(Pessoa pessoa) {
		if (pessoa.getEndereco() != null
				&& StringUtils.isEmpty(pessoa.getEndereco().getTipo()))
			pessoa.getEndereco().setTipo(TipoEnderecoEnum.PADRAO.toString());

	}

	protected void inserirPrestador(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		PrestadorEspecificacao inserirPrestadorEspecificacao = PrestadorEspecificacao.getInstance(repositorioPessoa, false);
		inserirPrestadorEspecificacao.isValido(((Prestador)pessoa));
		ErroUtils.tratarErro(inserirPrestadorEspecificacao);
		
		// ViceSuplente is tested before PessoaCandidato and has its own insert, while on update
		// both share alterarPessoaCandidato.
		if (pessoa instanceof ViceSuplente) {
			getRepositorioPessoa().inserirViceSuplente((ViceSuplente) pessoa);
		} else if (pessoa instanceof PessoaCandidato) {
			getRepositorioPessoa().inserirPessoaCandidato((AbstractPrestador) pessoa);
		} else if (pessoa instanceof PessoaComiteFinanceiro) {
			getRepositorioPessoa().inserirPessoaComiteFinanceiro((PessoaComiteFinanceiro) pessoa);
		} else if (pessoa instanceof PessoaDiretorioPartidario) {
			getRepositorioPessoa().inserirPessoaDiretorioPartidario((PessoaDiretorioPartidario) pessoa);
		}
		
		// persistindo endereço
		salvarEndereco(pessoa, prestador);
	}

	protected void alterarPrestador(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		PrestadorEspecificacao alterarPrestadorEspecificacao = PrestadorEspecificacao.getInstance(repositorioPessoa, false);
		alterarPrestadorEspecificacao.isValido(((Prestador)pessoa));
		ErroUtils.tratarErro(alterarPrestadorEspecificacao);
		
		// Vice/suplente and candidato are updated through the same AbstractPrestador cast, so a
		// ViceSuplente must also be an AbstractPrestador.
		if (pessoa instanceof ViceSuplente || pessoa instanceof PessoaCandidato) {
			getRepositorioPessoa().alterarPessoaCandidato((AbstractPrestador) pessoa);
		} else if (pessoa instanceof PessoaComiteFinanceiro) {
			getRepositorioPessoa().alterarPessoaComiteFinanceiro((PessoaComiteFinanceiro) pessoa);
		} else if (pessoa instanceof PessoaDiretorioPartidario) {
			getRepositorioPessoa().alterarPessoaDiretorioPartidario((PessoaDiretorioPartidario) pessoa);
		}
		
		// persistindo endereço
		salvarEndereco(pessoa, prestador);
	}

	/**
	 * Recupera a pessoa pelo seu CNPJ.
	 * 
	 * @param numeroCnpj
	 *            o cnpj identificando a pessoa.
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * 
	 * @return a pessoa localizada.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public Pessoa recuperarPorCnpj(String numeroCnpj, Prestador prestador) throws RepositorioException {
		// Every lookup below requires a prestador with an entrega id and restricts the search to
		// that entrega.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroCnpj(numeroCnpj);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return getRepositorioPessoa().recuperarPessoaPorCnpj(po);
	}
	
	/**
	 * Recupera os membros pelo CNPJ.
	 * 
	 * @param numeroCnpj
	 *            o cnpj de busca.
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * 
	 * @return os membros localizados.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public List<Membro> recuperarMembroPorCnpj(String numeroCnpj, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroCnpj(numeroCnpj);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return repositorioMembro.recuperarPorCnpj(po);
	}

	/**
	 * Recupera as pessoas pelo CPF.
	 * 
	 * @param numeroCpf
	 *            o cpf identificando a pessoa.
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * 
	 * @return as pessoas localizadas.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public List<Pessoa> recuperarPorCpf(String numeroCpf, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroCpf(numeroCpf);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return getRepositorioPessoa().recuperarPessoaPorCpf(po);
	}
	
	

	public Pessoa recuperarPorCpfCargo(String numeroCpf, String codigoCargo, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroCpf(numeroCpf);
		po.setCodigoCargo(codigoCargo);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return getRepositorioPessoa().recuperarPessoaPorCpfCargo(po);
	}

	/**
	 * Recupera as pessoas pelo título de eleitor.
	 * 
	 * @param numeroTituloEleitor
	 *            o numero do titulo eleitor identificando a pessoa.
	 * @return as pessoas localizadas.
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public List<Pessoa> recuperarPorTituloEleitor(String numeroTituloEleitor, Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroTituloEleitor(numeroTituloEleitor);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return getRepositorioPessoa().recuperarPessoaPorTituloEleitor(po);
	}
	
	/*
	 * Consulta a pessoa por título de eleitor e cargo.
	 */
	public Pessoa recuperarPorTituloEleitorCargo(String numeroTituloEleitor, String codigoCargo, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroTituloEleitor(numeroTituloEleitor);
		po.setCodigoCargo(codigoCargo);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return getRepositorioPessoa().recuperarPessoaPorTituloEleitorCargo(po);
	}

	/*
	 * Consulta o vice/suplente prestador de contas por CPF ou CNPJ.
	 */
	public List<Pessoa> recuperarPrestadorViceSuplentePorCpfCnpj(String numeroCpf, String numeroCnpj, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		PessoaPO po = new PessoaPO();
		po.setNumeroCpf(numeroCpf);
		po.setNumeroCnpj(numeroCnpj);
		// The CPF and CNPJ are both set; the repository receives them together, and either may be
		// null.
		logger.debug("recuperarPrestadorViceSuplentePorCpfCnpj: numeroCpf[" + numeroCpf + "] numeroCnpj["+numeroCnpj+"]");
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return getRepositorioPessoa().recuperarPrestadorViceSuplentePorCpfCnpj(po);
	}
	
	/*
	 * Consulta o vice/suplente prestador de contas por CPF ou CNPJ, sem filtrar pela entrega.
	 */
	public List<Pessoa> recuperarPrestadorViceSuplenteEntregasPorCpfCnpj(String numeroCpf, String numeroCnpj) throws RepositorioException {
		// No entrega id is set, so this searches vice/suplentes across every entrega.
		PessoaPO po = new PessoaPO();
		po.setNumeroCpf(numeroCpf);
		po.setNumeroCnpj(numeroCnpj);
		
		return getRepositorioPessoa().recuperarPrestadorViceSuplentePorCpfCnpj(po);
	}

	/**
	 * Exclui uma pessoa.
	 * 
	 * @param pessoa
	 *            a pessoa a ser excluida.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public void excluirPessoa(Pessoa pessoa) throws RepositorioException {
		// The specification loads the stored pessoa; deletion uses that loaded instance and its
		// id, not the argument.
		PessoaExcluirEspecificacao especificacao = PessoaExcluirEspecificacao.getInstance(getRepositorioPessoa());
		especificacao.isValido(pessoa);
		ErroUtils.tratarErro(especificacao);
		
		try {
			// Addresses are removed before the pessoa row they belong to.
			repositorioEndereco.excluirPorPessoa(especificacao.getPessoaRecuperada());
			getRepositorioPessoa().excluir(especificacao.getPessoaRecuperada().getIdPessoa());
		} catch (Exception e) {
			ErroUtils.tratarPessoaComLancamentos(pessoa, e);
		}
	}


	public Pessoa inserirPessoaSeNaoExistir(Pessoa pessoa, Prestador prestador) throws RepositorioException {
		PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador);
		// isValido returning false means matching pessoas already exist; more than one match is an
		// error, exactly one is returned instead of inserting.
		if (!pessoaJaCadastradaEspecificacao.isValido(pessoa)) {
			if (pessoaJaCadastradaEspecificacao.getPessoas().size() > 1) {
				throw new Sepel2RuntimeException("Existe mais de uma pessoa cadastra para o cpf, cnpj ou título eleitor informado!");
			}
			return (Pessoa) pessoaJaCadastradaEspecificacao.getPessoas().get(0);
		}

		// inserirPessoaGeral repeats the duplicate check; on success the same object is returned,
		// now carrying its new id.
		inserirPessoaGeral(pessoa, prestador);
		return pessoa;
	}

	/**
	 * Recuperar pessoa.
	 * 
	 * @param idPessoa
	 *            chave da pessoa.
	 * @return a pessoa.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public Pessoa recuperarPessoa(long idPessoa) throws RepositorioException {
		// The repository result is cast to Pessoa; a non-Pessoa result fails with
		// ClassCastException.
		return (Pessoa) repositorioPessoa.recuperarPorId(idPessoa);
	}

	/**
	 * Recuperar prestador de contas.
	 * 
	 * @param idPrestador
	 *            chave de um prestador de contas.
	 * @return o prestador de contas.
	 * @throws RepositorioException
	 *             se houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public Prestador recuperarPrestadorPorId(long idPrestador) throws RepositorioException {
		return repositorioPessoa.recuperarPrestadorPorId(idPrestador);
	}

	/**
	 * Recuperar as pessoas da entrega de um prestador de contas.
	 * 
	 * @param prestador
	 *            o prestador de contas da entrega.
	 * @return lista de pessoas.
	 * @throws RepositorioException
	 *             caso houver alguma dificuldade em completar a transação com o
	 *             banco de dados.
	 */
	public List<Pessoa> recuperarPessoas(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		// Filters by the prestador's entrega object, after the entrega id has been checked.
		return repositorioPessoa.recuperarPessoas(prestador.getEntregaPrestacao());
	}
	
	
	/**
	 * Recupera TODAS as pessoas referente a qualquer 
	 * prestador (inclusive de outra entrega)
	 * 	
	 * @throws RepositorioException
	 */
	public List<Pessoa> recuperarPessoasGeral(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioPessoa.recuperarPessoasGeral(prestador);
	}
	

	public List<Pessoa> recuperarPessoasGeralPor(Prestador prestador, PessoaPO po) throws RepositorioException {
		// The prestador is only checked; the search filters by whatever po carries, including its
		// entrega id if any.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioPessoa.recuperarPessoasGeralPor(po);
	}
	
	public void inativarViceSuplentes(ViceSuplente viceSuplente) throws RepositorioException {
		repositorioPessoa.inativarViceSuplentes(viceSuplente);	
	}
	
	/**
	 * prestador is not used and no entrega id is set, so this returns every pessoa with the CPF
	 * across all entregas.
	 */
	public List<Pessoa> recuperarTodosPorCpf(String numeroCpf, Prestador prestador) throws RepositorioException {
		PessoaPO po = new PessoaPO();
		po.setNumeroCpf(numeroCpf);
		return repositorioPessoa.recuperarPessoasGeralPor(po);
	}
}
