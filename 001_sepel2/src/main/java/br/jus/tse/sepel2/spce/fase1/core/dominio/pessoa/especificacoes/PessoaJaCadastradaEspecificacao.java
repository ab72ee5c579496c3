package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Verifica se uma pessoa já foi cadastrada anteriormente. A verificação é feita
 * pelo CPF, título eleitoral, CNPJ, CRC e OAB.
 */
public final class PessoaJaCadastradaEspecificacao extends AbstractEspecificacao<Pessoa> {

	private static final String CAMPO_NUMERO_CPF = "numeroCpf";

	private static final String CAMPO_TITULO_ELEITOR = "tituloEleitor";

	private static final String MSG_CPF_JA_CADASTRADO = "CPF já cadastrado para ";

	private static final String MSG_CPF_CARGO_JA_CADASTRADO = "CPF já cadastrado para ";

	private static final String MSG_TITULO_ELEITORAL_JA_CADASTRADO = "Título eleitoral já cadastrado para ";

	private static final String MSG_TITULO_ELEITORAL_CARGO_JA_CADASTRADO = "Título eleitoral e cargo já cadastrado para ";

	private static final String MSG_IMPOSIBILIDADE_CONSULTA_CPF_TITULO_ELEITORAL = "Não foi possível consultar a pessoa por Título Eleitoral.";

	private static final String MSG_IMPOSIBILIDADE_CONSULTA_CPF = "Não foi possível consultar a pessoa por CPF.";

	private static final long serialVersionUID = -6529679932778912680L;

	private static PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao;

	private ServicoPessoa servicoPessoa;

	private List<Pessoa> pessoas;

	/**
	 * Set by validar before any lookup. The comparison methods read it.
	 */
	private Pessoa pessoaInformada;

	/**
	 * Prestador de contas relacionado à pessoa analisada
	 */
	private Prestador prestador;

	private boolean qualificacao;

	/**
	 * Retorna a instância da especificação
	 * @param servicoPessoa serviço de consulta de pessoas
	 * @param prestador prestador de contas
	 * @param qualificacao true, se prestador está realizando apenas a sua qualificação; false, caso contrário
	 * @return instância da especificação
	 */
	public static PessoaJaCadastradaEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador, boolean qualificacao) {
		// A single shared instance. Each call replaces its service, prestador, person list and
		// qualificacao flag, so it always holds the most recent caller's arguments.
		if (pessoaJaCadastradaEspecificacao == null) {
			pessoaJaCadastradaEspecificacao = new PessoaJaCadastradaEspecificacao();
		}
		pessoaJaCadastradaEspecificacao.servicoPessoa = servicoPessoa;
		pessoaJaCadastradaEspecificacao.prestador = prestador;
		// The list is reset only here, not in validar. getPessoas therefore collects people from
		// every validar call until the next getInstance.
		pessoaJaCadastradaEspecificacao.pessoas = new ArrayList<Pessoa>();
		pessoaJaCadastradaEspecificacao.qualificacao = qualificacao;
		
		return pessoaJaCadastradaEspecificacao;
	}

	private PessoaJaCadastradaEspecificacao() {}

	/**
	 * Valida o Número de CPF.
	 * @param numeroCpf
	 */
	private void validarCPF(String numeroCpf) {
		if (StringUtils.isNotEmpty(numeroCpf)) {
			Pessoa pessoa = null;
			try {
				List<Pessoa> pessoasRecuperadas = servicoPessoa.recuperarPorCpf(numeroCpf, prestador); 
				if (pessoasRecuperadas != null && !pessoasRecuperadas.isEmpty()) {
					// recupera pessoa
					pessoa = pessoasRecuperadas.get(0);
					// mais de uma pessoa com o mesmo CPF
					if (pessoasRecuperadas.size() > 1) {
						// With several matches, the first one is named here. The check below may
						// add a second message for that same person.
						resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(MSG_CPF_JA_CADASTRADO, " para o candidato ", pessoa.getNome(), "."));
					}
				}
			} catch (RepositorioException e) {
				// A repository failure aborts the whole validation with an exception instead of
				// being recorded in the result.
				throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF, e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
					adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(MSG_CPF_JA_CADASTRADO,
							pessoa.getNome(), "."));
				}
			}
		}
	}
	
	/**
	 * Adiciona uma pessoa na lista do atributo pessoas
	 * da classe
	 * @param pessoa
	 */
	private void adicionarPessoa(Pessoa pessoa) {
		// Uses Pessoa.equals, so a person found by several numbers (CPF, title, CNPJ…) is kept
		// once.
		if (!pessoas.contains(pessoa)) {
			pessoas.add(pessoa);
		}
	}

	/**
	 * Valida o Número do CPF considerando o cargo quando for candidato.
	 * @param numeroCpf
	 * @param codigoCargo
	 */
	private void validarCPFCargo(String numeroCpf, String codigoCargo) {
		if (StringUtils.isNotEmpty(numeroCpf) && StringUtils.isNotEmpty(numeroCpf)) {
			Pessoa pessoa = null;
			try {
				List<Pessoa> pessoasFisicas = servicoPessoa.recuperarPorCpf(numeroCpf, prestador); 
				if (pessoasFisicas != null && !pessoasFisicas.isEmpty()) {
					
					// valida se já há uma Pessoa Física no BD
					for (Pessoa pessoaFisica : pessoasFisicas) {
						boolean viceSuplente = pessoaFisica instanceof ViceSuplente;
						// se encontrou uma pessoa física, então não é necessário verificar para
						// candidato
						if ( ( pessoaFisica instanceof PessoaFisica || viceSuplente ) &&
								(pessoaFisica.getIdPessoa() != null && !pessoaFisica.getIdPessoa().equals(this.pessoaInformada.getIdPessoa())) ) {
							adicionarPessoa(pessoaFisica);
							this.resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(MSG_CPF_JA_CADASTRADO, pessoaFisica.getNome(), "."));
							break;
						}
					}
					
				} else {
					// nenhuma pessoa encontrada pelo CPF: procura pelo CPF e cargo
					pessoa = servicoPessoa.recuperarPorCpfCargo(numeroCpf, codigoCargo, prestador);
				}
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF, e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
					adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(
							MSG_CPF_CARGO_JA_CADASTRADO, pessoa.getNome(),
							"."));
				}
				// If a person with the same CPF and cargo has a different title, a second message
				// is added on the title field.
				if (isPessoaDiferente(pessoa, TipoCampoEnum.TITULO_ELEITORAL)) {
					this.resultadoValidacao.adicionarMensagemCampo(
							CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
							"Outro Título Eleitoral já foi cadastrado para o "
									+ "CPF informado.");
				}
			}
		}
	}
	/**
	 * Valida o Número do CNPJ.
	 * @param numeroCnpj
	 */
	private void validarCNPJ(String numeroCnpj) {
		if (StringUtils.isNotEmpty(numeroCnpj)) {
			Pessoa pessoa = null;
			try {
				pessoa = servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador); 
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a pessoa por CNPJ.", e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
					String complementoMensagem = "";
					// The note is added only outside qualification and only when the person found
					// is the prestador itself.
					if (!qualificacao) {
						if (this.prestador.equals(pessoa)) {
							complementoMensagem = " O prestador de contas não pode ser doador e donatário ao mesmo tempo.";
						}
					}
					this.resultadoValidacao.adicionarMensagemCampo("numeroCnpj", TipoCampoEnum.CNPJ, StringUtils.concatenar(
							"CNPJ já cadastrado para "
							, pessoa.toStringConferirDados(),
							"." , complementoMensagem));
				}
			}
		}
	}

	/**
	 * Valida o Número do CRC.
	 * @param numeroCRC
	 */
	private void validarCRC(String numeroCRC) {
		if (StringUtils.isNotEmpty(numeroCRC)) {
			Pessoa pessoa = null;
			try {
				pessoa = servicoPessoa.recuperarPorCRC(numeroCRC, prestador); 
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a pessoa por CRC.", e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
					// CRC conflicts are reported on the numeroCnpj field with CNPJ type.
					this.resultadoValidacao.adicionarMensagemCampo("numeroCnpj", TipoCampoEnum.CNPJ, StringUtils.concatenar(
							"UF e Nº CRC já cadastrado para "
							, pessoa.toStringConferirDados(),
							"."));
				}
			}
		}
	}
	
	/**
	 * Valida o Número do OAB.
	 * @param numeroCRC
	 */
	private void validarOAB(String numeroCRC) {
		if (StringUtils.isNotEmpty(numeroCRC)) {
			Pessoa pessoa = null;
			try {
				pessoa = servicoPessoa.recuperarPorOAB(numeroCRC, prestador); 
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a pessoa por OAB.", e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
					// OAB conflicts are reported on the numeroCnpj field with CNPJ type.
					this.resultadoValidacao.adicionarMensagemCampo("numeroCnpj", TipoCampoEnum.CNPJ, StringUtils.concatenar(
							"UF e Nº OAB  já cadastrado para "
							, pessoa.toStringConferirDados(),
							"."));
				}
			}
		}
	}
	
	/**
	 * Verifica se o número, sem '-' e '/', está vazio.
	 * @param numeroOABCRC
	 */
	private boolean varificarVazio(String numeroOABCRC){
		// Strips '-' and '/' and trims, so "-/" and " / " count as empty while "12-3" does not.
		// The caller must pass a non-null value.
		return "".equalsIgnoreCase(numeroOABCRC.replace("-", "").replaceAll("/", "").trim());
	}

	/**
	 * @return descrição da especificação
	 */
	public String getDescricao() {
		return StringUtils.concatenar(
				"Verificar se uma pessoa informada já foi cadastrada anteriormente. "
				+"A verificação é feita no CPF, CNPJ e no Título eleitoral.",
				" Exceção: Para candidato é incluído o cargo para a verificação do CPF."
		);
	}

	/**
	 * @return código da especificação
	 */
	public String getCodigo() {
		return "SPCE.FASE1.RNF.RN01";
	}
	
	/**
	 * Returns the live list held by this instance.
	 */
	public List<Pessoa> getPessoas() {
		return pessoas;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(Pessoa pessoa) {
		// cria novo resultadoValidacao
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		// Does nothing when the person or the service is null. The result then holds only what
		// validarObjetoObrigatorio recorded.
		if (validarObjetoObrigatorio(pessoa, "Pessoa") && validarObjetoObrigatorio(servicoPessoa, "ServicoPessoa")) {
			// verifica prestador
			resultadoValidacao.adicionarResultadoValidacao(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador));
			
			/*
			 * se há problema com o prestador,
			 * os demais validadores não serão processados
			 */
			if ( this.resultadoValidacao.isValido() ) {
				// verifica a pessoa informada
				this.pessoaInformada = pessoa;
				// Only the first matching branch runs, in this order. The PessoaConselho check
				// below is separate and runs as well.
				if (pessoa instanceof PessoaFisica) {
					PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
					validarCPF(pessoaFisica.getNumeroCpf());
					validarTituloJaCadastrado(pessoaFisica.getNumeroTituloEleitor());
				} else if (pessoa instanceof PessoaCandidato) {
					PessoaCandidato candidato = (PessoaCandidato) pessoa;
					// When the candidate has no cargo the code is null. The title-and-cargo check
					// then does nothing, while the CPF check still queries by CPF.
					validarCPFCargo(candidato.getNumeroCpf(), extrairCodigoCargo(candidato));
					validarTituloJaCadastradoCargo(candidato.getNumeroTituloEleitor(), extrairCodigoCargo(candidato));
					// verifica o CNPJ somente se o indicador estiver ativo
					if (candidato.isPrestadorContaAtual()) {
						// The CNPJ of a candidate is checked only while isPrestadorContaAtual is
						// set.
						validarCNPJ(candidato.getNumeroCnpj());
					}
				} else if (pessoa instanceof PessoaDiretorioPartidario || pessoa instanceof PessoaJuridica) {
					validarCNPJ(((PessoaJuridica) pessoa).getNumeroCnpj());
				}	
				
				if (pessoa instanceof PessoaConselho) {
					PessoaConselho pessoaConselho = (PessoaConselho)pessoa;
					// A CRC made only of '-', '/' and blanks (e.g. " -/ ") is set to null on the
					// given object itself and not looked up. Any other value, null included, goes
					// to validarCRC, which skips null and empty values.
					if (pessoaConselho.getNumeroCRC() != null && varificarVazio(pessoaConselho.getNumeroCRC())) {
						pessoaConselho.setNumeroCRC(null);
					} else {										
						validarCRC(pessoaConselho.getNumeroCRC());
					}					
					if (pessoaConselho.getNumeroOAB() != null 
							&& varificarVazio(pessoaConselho.getNumeroOAB())) {
						pessoaConselho.setNumeroOAB(null);
					} else {					
						validarOAB(pessoaConselho.getNumeroOAB());
					}	
				}
			}
		}		
		return this.resultadoValidacao;
	}

	/**
	 * Retorna o código do cargo.
	 * @param candidato
	 * @return código do cargo
	 */
	private String extrairCodigoCargo(PessoaCandidato candidato) {
		Cargo cargo = candidato.getCargo();
		if (cargo != null) {
			return cargo.getCodigo();
		}
		return null;
	}

	/**
	 * Valida se Titulo ja foi cadastrado para outro 
	 * Pessoa Física.
	 * @param numeroTitulo
	 */
	private void validarTituloJaCadastrado(String numeroTitulo) {
		if (StringUtils.isNotEmpty(numeroTitulo)) {
			Pessoa pessoa = null;
			try {
				List<Pessoa> pessoasRecuperadas = servicoPessoa.recuperarPorTituloEleitor(numeroTitulo, prestador); 
				if (pessoasRecuperadas != null && !pessoasRecuperadas.isEmpty()) {
					// recupera pessoa
					pessoa = pessoasRecuperadas.get(0);
					// mais de uma pessoa com o mesmo título
					if (pessoasRecuperadas.size() > 1) {
						resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL, StringUtils.concatenar(MSG_TITULO_ELEITORAL_JA_CADASTRADO, " para o candidato ", pessoa.getNome(), "."));
					}
				}
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF_TITULO_ELEITORAL, e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
				this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL, StringUtils.concatenar(MSG_TITULO_ELEITORAL_JA_CADASTRADO,
						pessoa.getNome(), "."));
				}
			}
		}
	}

	/**
	 * Valida se Titulo e o cargo 
	 * já foi cadastrado para outro.
	 * @param numeroTitulo
	 * @param codigoCargo
	 */
	private void validarTituloJaCadastradoCargo(String numeroTitulo, String codigoCargo) {
		if (StringUtils.isNotEmpty(numeroTitulo) && StringUtils.isNotEmpty(codigoCargo)) {
			Pessoa pessoa = null;
			try {
				List<Pessoa> pessoasFisicas = servicoPessoa.recuperarPorTituloEleitor(numeroTitulo, prestador); 
				if (pessoasFisicas != null && !pessoasFisicas.isEmpty()) {
					// valida se existe no BD um titulo cadastrado
					// para uma pessoa física
					for (Pessoa pessoaFisica : pessoasFisicas) {
						// se encontrou uma pessoa física, então não é necessário verificar para
						// candidato
						if ( ( pessoaFisica instanceof PessoaFisica || pessoaFisica instanceof ViceSuplente ) &&
								(pessoaFisica.getIdPessoa() != null && !pessoaFisica.getIdPessoa().equals(this.pessoaInformada.getIdPessoa())) ) {
							adicionarPessoa(pessoaFisica);
							this.resultadoValidacao.adicionarMensagemCampo(
									CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
									StringUtils.concatenar(MSG_TITULO_ELEITORAL_JA_CADASTRADO, pessoaFisica.getNome(), "."));					
							break;
						}
					}
					
				} else {
					// As with CPF, the title-and-cargo lookup runs only when the title lookup
					// returns nothing.
					pessoa = servicoPessoa.recuperarPorTituloEleitorCargo(numeroTitulo, codigoCargo, prestador);
				}
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF_TITULO_ELEITORAL, e);
			}
			if (pessoa != null) {
				adicionarPessoa(pessoa);
				if (isPessoaDiferente(pessoa, null)) {
					this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL, StringUtils.concatenar(
							MSG_TITULO_ELEITORAL_CARGO_JA_CADASTRADO, pessoa.getNome(), "."));
				}
				// If a person with the same title and cargo has a different CPF, a second message
				// is added on the CPF field.
				if (isPessoaDiferente(pessoa, TipoCampoEnum.CPF)) {
					adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF,
							"Outro CPF já foi cadastrado para o Título Eleitoral " + "informado.");
				}
			}
		}
	}
	
	/**
	 * Verifica se uma pessoa é diferente da pessoa que está sendo verificada
	 * @param pessoa pessoa de referência
	 * @param tipoCampoEnum , se não nulo, será verificado, se no caso de candidato,
	 * o tipo de campo da pessoa informada e da pessoa recuperada são iguais.
	 * @return true, se a pessoa recuperada é diferente da pessoa informada; false, caso contrário
	 */
	public boolean isPessoaDiferente(Pessoa pessoa, TipoCampoEnum tipoCampoEnum) {
		boolean resposta = false;
		if (pessoa != null) {
			// The informed person has no id yet, so any person found counts as different from it.
			if (this.pessoaInformada.getIdPessoa() == null) {
				return true;
			} else {			
				long idPessoa = this.pessoaInformada.getIdPessoa();
				long idPessoaRecuperada = pessoa.getIdPessoa();
				// Both ids are unboxed, so this compares values, not references. The same id
				// returns false at once only when the prestador is a candidate. Otherwise the two
				// still count as different if their class, person type or checked field differs.
				boolean isMesmoID = idPessoa == idPessoaRecuperada;
				if (isMesmoID) {
					if (this.prestador instanceof PessoaCandidato) {
						return false;
					}
				}
				boolean isDaMesmaClasse = pessoa.getClass().equals(this.pessoaInformada.getClass());
				boolean isDoMesmoTipo = pessoa.getTipoPessoa().equals(this.pessoaInformada.getTipoPessoa());
				
				// Stays true unless both people are candidates with non-empty values for the
				// requested field. Titles "123" and "456" give false, so the two count as
				// different.
				boolean campoChecagemIgual = Boolean.TRUE;
				if (tipoCampoEnum != null) {
					switch (tipoCampoEnum) {
						case TITULO_ELEITORAL:
							// verifica titulo apenas se ambos são de candidatos
							if (this.pessoaInformada instanceof PessoaCandidato && pessoa instanceof PessoaCandidato) {						
								String numeroTituloEleitorInformado = ((PessoaCandidato) this.pessoaInformada).getNumeroTituloEleitor();
								String numeroTituloEleitor = ((PessoaCandidato) pessoa).getNumeroTituloEleitor();
								if (StringUtils.isNotEmpty(numeroTituloEleitor) && StringUtils.isNotEmpty(numeroTituloEleitorInformado)) {
									campoChecagemIgual = numeroTituloEleitorInformado.equals(numeroTituloEleitor);
								}
							}
							break;
						case CPF:
							// verifica CPF apenas se ambos são de candidatos
							if (this.pessoaInformada instanceof PessoaCandidato && pessoa instanceof PessoaCandidato) {						
								String numeroCpfInformado = ((PessoaCandidato) this.pessoaInformada).getNumeroCpf();
								String numeroCpf = ((PessoaCandidato) pessoa).getNumeroCpf();
								if (StringUtils.isNotEmpty(numeroCpf) && StringUtils.isNotEmpty(numeroCpfInformado)) {
									campoChecagemIgual = numeroCpfInformado.equals(numeroCpf);
								}								
							}
							break;
						default:
							break;
					}
				}
				if (!isMesmoID || !isDaMesmaClasse || !isDoMesmoTipo || !campoChecagemIgual) {
					resposta = true;
				}
			}
		}
		return resposta;
	}

}
