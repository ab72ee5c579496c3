/*
 * Validates a Membro and collects field messages, confirmation requests and errors into the
 * inherited ResultadoValidacao. validar first checks the entry id. It then checks the function,
 * whose code picks the further rules in validarPorTipoFuncao, followed by the person's CPF and
 * voter title, and finally the address. Period checks go through validarGestao, which applies
 * date-limit specifications and asks ServicoMembro for overlapping periods. The class is a shared
 * singleton whose prestador is replaced by each getInstance call, so getInstance must be called
 * with the current prestador just before validar. Repository failures surface as
 * ImposibilidadeDeConsultaException rather than as messages.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 * Classe que tem os métodos referentes a validação dos campos da entidade {@link Membro}. 
 * </pre>
 */
public final class MembroEspecificacao extends AbstractEspecificacao<Membro> {

	private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj";

	private static final String GESTAO_DATA_FIM = "gestao.dataFim";

	private static final String GESTAO_DATA_INICIO = "gestao.dataInicio";	
	
	/**
	 * The same message key is formatted three times with a different field word, once for each
	 * phone kind checked in validarEndereco.
	 */
	private static final String MSG_DDD_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1", new String[]{"telefone"}); 
	
	private static final String MSG_DDD_CELULAR_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1", new String[]{"celular"}); 
	
	private static final String MSG_DDD_FAX_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc02.M1", new String[]{"fax"});
	
	private static final String NUMERO_TITULO_ELEITOR = "numeroTituloEleitor"; 

	private static final String CAMPO_CPF = "pessoaFisica.numeroCpf"; 
	
	private static final String MSG_FUNACAO_PRESIENTE_SO_DP = "A função de presidente só é permitida para entrega prestação de Direção Partidária ou Comitê Financeiro.";
	
	private static final String MSG_DATA_INICIO = "Data início do período de gestão";
	
	private static final String MSG_DATA_FIM = "Data fim do período de gestão";

	/** Constate private static final long serialVersionUID */
	private static final long serialVersionUID = -3366325541332532630L;
	
	private static final String MSG_FUNACAO_ADM_FIN_SO_CA = "A função de administrador financeiro só é permitida para entrega prestação de Candidatos.";
	
	/**
	 * Shared instance. Only the ServicoMembro passed on the first getInstance call is kept,
	 * because later calls never assign that field.
	 */
	private static MembroEspecificacao membroEspecificacao;
	
	private ServicoMembro servicoMembro;
	
	/**
	 * Prestador of the entry being validated, read by the function, CPF and period rules. It is
	 * overwritten on every getInstance call.
	 */
	private Prestador prestador;
	
	private MembroEspecificacao(ServicoMembro servicoMembro) {
		this.servicoMembro = servicoMembro;
	}
	
	/**
	 * @return
	 *     MembroEspecificacao
	 */
	public static MembroEspecificacao getInstance(ServicoMembro servicoMembro,                                                  Prestador prestador) {		
		if (membroEspecificacao == null) {
			membroEspecificacao = new MembroEspecificacao(servicoMembro);
		}
		// Assigned outside the null check, so each caller's prestador replaces the previous one
		// even when the instance already exists.
		membroEspecificacao.prestador = prestador;
		return membroEspecificacao;
	}
	
	private void validarEndereco(Membro membro) {
		Endereco endereco = membro.getEndereco();
		if (validarObjetoObrigatorio(endereco, "Endereço")) {
			TipoLogradouro tipoLogradouro = endereco.getTipoLogradouro();
			
			validarCampoComboBeanObrigatorio(tipoLogradouro, "tipoLogradouro", "Endereço: Tipo logradouro");
			
			validarCampoObrigatorio(endereco.getLogradouro(), "logradouro", "Endereço: Logradouro");
			validarCampoObrigatorio(endereco.getNumero(), "numero", "Endereço: Nº Logradouro");
			Ue municipio = endereco.getUe();
			// The UF, CEP and phone checks need the municipality, because the UF is taken from its
			// ueSuperior.
			if (validarCampoObrigatorio(municipio, "endereco.ue", "Endereço: UF e/ou Município")) {
				Ue uf = municipio.getUeSuperior();
				
				final String cep = endereco.getCep();				
				// The && stops early: a missing UF skips the CEP requirement and leaves
				// possuiUFeCEP false. That also turns off the CEP consistency flag and every phone
				// DDD check below.
				boolean possuiUFeCEP = validarCampoObrigatorio(uf, "endereco.ue.ueSuperior", "Endereço: UF")
						&& validarCampoObrigatorio(cep, "endereco.cep", TipoCampoEnum.CEP, "Endereço: CEP");
				
				// Until the user has confirmed the CEP, a confirmation entry is registered. Its
				// flag is true only when UF and CEP are present and ValidadorUtils rejects the CEP
				// for the municipality.
				if (!membro.isCampoConfirmado("endereco.cep")) {
					boolean isCEPInvalido = possuiUFeCEP && !ValidadorUtils.isCEPValido(municipio, cep);
					resultadoValidacao.adicionarMensagemCampoConfirmacao("endereco.cep", 
							TipoCampoEnum.CEP, isCEPInvalido, "CEP inválido!");
				}
				if (possuiUFeCEP) {				
					// The telephone is required, and once present its DDD is checked against the
					// UF code. Celular and fax below are optional and are checked against the same
					// UF code only when non-empty.
					if (validarCampoObrigatorio(endereco.getTelefone(), "endereco.telefone", 
							TipoCampoEnum.TELEFONE, "Endereço: Telefone")) {
						adicionarMensagemCampo(!ValidadorUtils.isTelefoneValido(uf.getCodigo(), 
								endereco.getTelefone()), "endereco.telefone", 
								TipoCampoEnum.TELEFONE, MSG_DDD_INVALIDO);
					}
					if (StringUtils.isNotEmpty(endereco.getCelular())) {
						adicionarMensagemCampo(!ValidadorUtils.isTelefoneValido(uf.getCodigo(), 
								endereco.getCelular()), "endereco.celular", TipoCampoEnum.TELEFONE, 
								MSG_DDD_CELULAR_INVALIDO);
					}
					if (StringUtils.isNotEmpty(endereco.getFax())) {
						adicionarMensagemCampo(!ValidadorUtils.isTelefoneValido(uf.getCodigo(), 
								endereco.getFax()), "endereco.fax", TipoCampoEnum.TELEFONE, 
								MSG_DDD_FAX_INVALIDO);
					}
				}
			}
			// E-mail is optional. It is checked even when the municipality is missing, because
			// this check sits outside the Ue block.
			if (StringUtils.isNotEmpty(endereco.getEmail())) {
				resultadoValidacao.adicionarResultadoValidacao(ValidadorUtils.validarEmail(endereco.getEmail()));
			}
		}
	}
	
	private void validarNumeroTituloEleitor(PessoaFisica pessoaFisica, String codigoFuncao) {
		if (pessoaFisica != null) {
			String numeroTituloEleitor = pessoaFisica.getNumeroTituloEleitor();
			// For function code "2" the voter title is optional and is validated only when filled.
			// For every other code, including null, it is required. Example: code "0" with an
			// empty title gets the required-field message, while code "2" with an empty title gets
			// none.
			if (!"2".equals(codigoFuncao)) {
				if (validarCampoObrigatorio(numeroTituloEleitor,
						"numeroTituloEleitor", "Título Eleitoral do membro")) {
					adicionarMensagemCampo(!ValidadorUtils.isTituloEleitoralValido(numeroTituloEleitor), 
							NUMERO_TITULO_ELEITOR, TipoCampoEnum.NUMERICO, "Título Eleitoral inválido!");
				}
			} else {
				if (StringUtils.isNotEmpty(numeroTituloEleitor)) {
					adicionarMensagemCampo(!ValidadorUtils.isTituloEleitoralValido(numeroTituloEleitor), 
							NUMERO_TITULO_ELEITOR, TipoCampoEnum.NUMERICO, "Título Eleitoral inválido!");
				}
			}
		}
	}
	
	private void validarPorTipoFuncao(Membro membro) {
		// Called only after the function has passed validarCampoComboBeanObrigatorio in validar.
		String codigo = membro.getFuncao().getCodigo();
		if ("0".equals(codigo)) { //Presidente
			validarGestao(membro);
			// This error is added whenever the prestador is not a PessoaDiretorioPartidario
			// instance. The CNPJ requirement below applies only when it is a
			// PessoaComiteFinanceiro.
			adicionarMensagemErro(!(prestador instanceof PessoaDiretorioPartidario), 
					MSG_FUNACAO_PRESIENTE_SO_DP);
			if (prestador instanceof PessoaComiteFinanceiro) {
				String numeroCnpj = membro.getNumeroCnpj();
				if (validarCampoObrigatorio(numeroCnpj, CAMPO_NUMERO_CNPJ, 
						TipoCampoEnum.CNPJ, "O Cnpj do comitê financeiro")) {
					adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), 
							CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, "CNPJ Inválido!");
				}
			}
		} else if ("1".equals(codigo)) {
			validarGestao(membro);
		} else if ("2".equals(codigo)) { //Administrador financeiro
			validarGestao(membro);
			adicionarMensagemErro(!(prestador instanceof PessoaCandidato), 
					MSG_FUNACAO_ADM_FIN_SO_CA);
		} else if ("9".equals(codigo)) { //Outro
			validarCampoObrigatorio(membro.getFuncaoDescricaoOutra(), 
					"funcaoDescricaoOutra", "Descrição da função");
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.
	 * 		Especificacao#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(Membro membro) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		if ( validarObjetoObrigatorio(membro, "Membro") 
				&& validarCampoObrigatorio(membro.getIdEntregaPrestacao(), "idEntregaPrestacao", "ID da entrega prestação")) {
			
			// The function rules, the person checks and the voter title all depend on the function
			// passing. The address is validated regardless.
			if (validarCampoComboBeanObrigatorio(membro.getFuncao(), "funcao", "Função")) {
			    validarPorTipoFuncao(membro);
				PessoaFisica pessoaFisica = membro.getPessoaFisica();
				
				if (validarCampoObrigatorio(pessoaFisica, "pessoaFisica", "Pessoa física")) {
					validarCampoObrigatorio(pessoaFisica.getIdPessoa(), "pessoaFisica.idPessoa", 
							"Identificador da pessoa física");
					if (validarCampoObrigatorio(pessoaFisica.getNumeroCpf(), CAMPO_CPF, 
							TipoCampoEnum.CPF, "CPF")) {
						// The CPF is compared with the account holder only after the CPF field
						// passes.
						validarMembroIgualTitular(membro);
					}
				}								
				
				validarNumeroTituloEleitor(pessoaFisica, membro.getFuncao().getCodigo());				
			}
			validarEndereco(membro);			
		}		
		return resultadoValidacao;
	}	
	
	private void validarMembroIgualTitular(Membro membro) {
		// Only candidate prestadores are compared, so for any other prestador no repository call
		// is made.
		if (prestador instanceof PessoaCandidato) {
			try {
				Pessoa pessoa = servicoMembro.recuperarPessoaPorCpf(membro, prestador);
				if (pessoa instanceof Prestador) {
					// The message is flagged when the person found by CPF is the prestador of the
					// current account or is a ViceSuplente.
					boolean isExibirMensagem = ((Prestador) pessoa).isPrestadorContaAtual() 
							|| pessoa instanceof ViceSuplente;
					String mensagem = MensagemFase1Reader.getString("spce.fase1.uc06.M26");
					adicionarMensagemCampo(isExibirMensagem, CAMPO_CPF, TipoCampoEnum.CPF, mensagem);
				}
			} catch (RepositorioException e) {
				// A repository failure aborts the whole validation instead of adding a message.
				throw new ImposibilidadeDeConsultaException("Erro ao recuperar por CPF.", e);
			}					
		}		
	}

	private void validarGestao(Membro membro) {
		DataPeriodo gestao = membro.getGestao();
		if (validarCampoObrigatorio(gestao, "gestao", "Período de gestão")) {
			Date dataInicio = gestao.getDataInicio();
			Date dataFim = gestao.getDataFim();
			// The start date must pass before the end date is checked, so a missing start date
			// hides any end-date message. The rules below need both dates.
			boolean isDatasValidas = validarCampoObrigatorio(dataInicio, GESTAO_DATA_INICIO, 
					TipoCampoEnum.OCULTO, MSG_DATA_INICIO)
							&& validarCampoObrigatorio(dataFim, GESTAO_DATA_FIM, 
									TipoCampoEnum.OCULTO, MSG_DATA_FIM);
			// The steps run in this order: election date limits (skipped for party direction),
			// then end-before-start and equal-date checks, then overlap with other members through
			// the service.
			if (isDatasValidas) {
				boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);
				validarDataSeNAOForDirecaoPartidaria(membro, dataInicio, dataFim, isDirecaoPartidaria);				
				validarDataGestaoFim(membro, gestao);
				validarChoquePeriodoGestao(membro);
			}
		}		
	}
	

	private void validarChoquePeriodoGestao(Membro membro) {
		try {
			List<Membro> membros = servicoMembro.hasChoquePeriodoGestao(membro);
			// A null or empty list from the service means there is no overlap, and nothing is
			// added.
			if (membros != null && !membros.isEmpty()) {
				StringBuilder builder = new StringBuilder();
				boolean existeConflito = false;
				for (Membro membroAtual : membros) {
					// A null idMembro means a new member, so every returned member conflicts;
					// otherwise an entry with the same id is skipped until a conflict is seen.
					// existeConflito is never reset, so every later entry is appended as well.
					// Example: for member 5, ids [5, 7] list only 7, while ids [7, 5] list both.
					if (membro.getIdMembro() == null ||  
							membroAtual.getIdMembro().longValue() != membro.getIdMembro().longValue()) {
						existeConflito = true;
					}
					if (existeConflito) {
						builder.append("\n\t" + membroAtual.getNome() + " - " 
									+ membroAtual.getFuncao() + " - " + membroAtual.getGestao());	
					}
				}
				String mensagem = "Período de gestão conflitante com: " + builder;
				adicionarMensagemCampo(existeConflito, GESTAO_DATA_INICIO, TipoCampoEnum.DATA, mensagem);
			}
		} catch (Exception e) {
			throw new ImposibilidadeDeConsultaException("Não foi possível consulta a gestão do membro informado!", e);
		}		
	}
	

	private void validarDataGestaoFim(Membro membro, DataPeriodo gestao) {
		String mensagem = "Data início do período de gestão maior que " +
				"Data fim do período de gestão.";
		// An error is added on the end date when it precedes the start date, prefixed with the
		// text read for key spce.fase1.uc06.M1.
		adicionarMensagemCampo(gestao.isDataFimMenorQueDataInicio(), GESTAO_DATA_FIM, TipoCampoEnum.OCULTO, 
				MensagemFase1Reader.getString("spce.fase1.uc06.M1") + " " + mensagem);
		
		// Equal start and end dates only ask for confirmation, and that request is skipped once
		// the end date has been confirmed.
		if (!membro.isCampoConfirmado(GESTAO_DATA_FIM)) {
			mensagem = MensagemFase1Reader.getString("spce.fase1.uc06.M10");
			resultadoValidacao.adicionarMensagemCampoConfirmacao(GESTAO_DATA_FIM, 
					TipoCampoEnum.OCULTO, gestao.isDataIguais(), mensagem);
		}		
	}

	private void validarDataSeNAOForDirecaoPartidaria(Membro membro, Date dataInicio, Date dataFim,
			boolean isDirecaoPartidaria) {
		// Party-direction prestadores skip both the election-date and the first/second-round
		// limits. Each limit is checked separately for the start and end dates, and its result is
		// merged into this one.
		if (!isDirecaoPartidaria) {
			resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao
					.getInstance(GESTAO_DATA_INICIO, MSG_DATA_INICIO, isDirecaoPartidaria).validar(dataInicio));
			resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao
					.getInstance("gestao.dataFim", MSG_DATA_FIM, isDirecaoPartidaria).validar(dataFim));
			resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao
					.getInstance(membro, prestador, GESTAO_DATA_INICIO, MSG_DATA_INICIO).validar(dataInicio));
			resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao
					.getInstance(membro, prestador, "gestao.dataFim", MSG_DATA_FIM).validar(dataFim));
		}		
	}
}
