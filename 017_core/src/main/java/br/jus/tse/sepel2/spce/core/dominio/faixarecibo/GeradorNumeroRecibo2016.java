/*
 * Builds and parses the 14-character receipt prefix that identifies a candidate, party directory
 * or finance committee, and derives delivery file names from it. gerarPrefixoNumeroRecibo
 * validates the Prestador, fills the two 7-character halves of a NumeroPrestador (identity first,
 * UE second) through a type-specific method and gerarNumeroUe, then joins them. criarPrestador
 * runs the layout backwards: it slices the prefix and looks up party, organ or cargo through
 * RepositorioEleicao to rebuild a Prestador and its Ue. validarNumeroRecibo and
 * gerarNomeArquivoEntregaPrestacao both regenerate the prefix, so every rule enforced during
 * generation also applies to them.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * Besides the final repository it keeps no fields, and each generation uses its own
 * NumeroPrestador, so calls share no mutable state.
 */
public class GeradorNumeroRecibo2016 implements GeradorNumeroReciboStrategy {
	
	private static final int CODIGO_MUNICIPIO_INICIO = 7;
	private static final int SIGLA_PARTIDO_INICIO = 12;
	private static final int NUMERO_PARTIDO_FINAL_POSICAO_2 = 2;
	private static final int NUMERO_PARTIDO_FINAL_POSICAO_4 = 4;
	private static final int NUMERO_PARTIDO_FINAL_POSICAO_3 = 3;
	private static final String CARACTER_INICIAL_RECIBO_PARTIDO = "P";
	private static final String CARACTER_INICIAL_RECIBO_COMITE = "C";
	private static final int NUMERO_PARTIDO_INICIO = 1;
	private static final int NUMERO_PARTIDO_FIM = 3;
	/**
	 * Two 7-character halves; criarPrestador accepts only prefixes of exactly this length.
	 */
	private static final int TAMANHO_MAXIMO_PREFIXO = 14;
	/**
	 * Bounds of the UE half: [7,12) is the five-character lower UE code and [12,14) the two-letter
	 * upper code (a UF or BR).
	 */
	private static final int UE_SUPERIOR_FIM = 14;
	private static final int UE_SUPERIOR_INICIO = 12;
	private static final int UE_INFERIOR_FIM = 12;
	private static final int UE_INFERIOR_INICIO = 7;
	/**
	 * Bounds of the identity half: for a candidate, [0,5) is the zero-padded number and [5,7) the
	 * cargo code; for organs, [5,7) is read as the organ code.
	 */
	private static final int NUMERO_CANDIDATO_FIM = 5;
	private static final int CARGO_CANDIDATO_INICIO = 5;
	private static final int CARGO_CANDIDATO_FIM = 7;
	private static final int NUMERO_CANDIDATO_INICIO = 0;
	private static final int NUMERO_ORGAO_FIM = 7;
	private static final int NUMERO_ORGAO_INICIO = 5;
	private static final String MSG_ABRANGENCIA = "UF/Município informada é inválida! O candidatura/órgão selecionado possuiu abrangência apenas ";
	private static final int TOTAL_DIGITOS_UF = 2;
	private static final String UE_BRASIL = "BR";
	private static final String UE_DISTRITO_FEDERAL = "DF";
	private static final int TAMANHO_PREFIXO_PARTE_DOIS = 7;
	private static final int TAMANHO_PREFIXO_PARTE_UM = 7;
	private static final String MSG_FIXO_RECIBO = " obrigatório para gerar o pre-fixo do recibo!";
	/**
	 * These leading-zero runs show how many digits a candidate number has once the identity half
	 * is padded to 7: "000" means 2 digits, "00" 3 and "0" 4. See extrairNumeroPartido.
	 */
	private static final String NUMERO_COM_DOIS_DIGITOS = "000";
	private static final String NUMERO_COM_TRES_DIGITOS = "00";
	private static final String NUMERO_COM_QUATRO_DIGITOS = "0";

	/**
	 * Source of the party, organ, cargo and election-code lookups used when parsing prefixes and
	 * building file names.
	 */
	private final RepositorioEleicao repositorioEleicao;
	
	public GeradorNumeroRecibo2016(RepositorioEleicao repositorioEleicao) {
		this.repositorioEleicao = repositorioEleicao;
	}

	@Override
	public String getFormatoMascara() {
		return GeradorNumeroReciboStrategy.MASCARA_RECIBO_2016;
	}

	/**
	 * Mutable holder for the two prefix halves. Both start zero-filled, so a half that is never
	 * set still contributes 7 characters.
	 */
	class NumeroPrestador {
		private String numeroPrestador = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_UM);
		private String numeroUe = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_DOIS);

		public NumeroPrestador() {
		}

		/**
		 * Resets both halves to the zero-filled default so the same instance can be reused.
		 */
		public void preparar() {
			numeroPrestador = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_UM);
			numeroUe = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_DOIS);
		}

		public String getNumeroPrestador() {
			return numeroPrestador;
		}

		public void setNumeroPrestador(String numeroPrestador) {
			this.numeroPrestador = numeroPrestador;
		}

		public String getNumeroUe() {
			return numeroUe;
		}

		public void setNumeroUe(String numeroUe) {
			this.numeroUe = numeroUe;
		}

		@Override
		public String toString() {
			// Identity half first, UE half second; criarPrestador and the file-name slices depend
			// on this order.
			return numeroPrestador + numeroUe;
		}

	}

	/* Geração dos prefixos
	 * 
	 * parte 1: tipo (1 caracter) + codigo partido (2 dígitos) + numero do orgao (4 digitos) ou
	 *          numero candidato + numero do cargo (2 digitos), completado com zeros a esquerda até 7 digitos
	 * parte 2: numero UF/Municipio + UF, completado com zeros a esquerda até 7 digitos
	 * 
	 * obs.: tipo é, P( orgao diretório partidario), C(orgao comite financ.) ou candidato
	 */
	@Override
	public String gerarPrefixoNumeroRecibo(Prestador prestador) {
		// Throws before any dispatch if the prestador, its party or its UE is null, so the helpers
		// below can dereference them.
		Partido partido = validarPrestador(prestador);
		NumeroPrestador numeroPrestador = new NumeroPrestador();

		// Prestador é candidato
		if (prestador instanceof PessoaCandidato) {
			gerarPrefixoNumeroPessoaCandidato(prestador, partido, numeroPrestador);
		// Prestador é Diretório partidário
		} else if (prestador instanceof PessoaDiretorioPartidario) {
			gerarPrefixoNumeroPessoaDiretorioPartidario(prestador, partido, numeroPrestador);
		}

		// A prestador that is neither a candidate nor a directory passes validation and gets both
		// halves at their zero-filled default.
		return numeroPrestador.toString();
	}

	private void gerarPrefixoNumeroPessoaDiretorioPartidario(Prestador prestador, Partido partido, NumeroPrestador numeroPrestador) {
		PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
		Orgao orgao = pessoaDiretorioPartidario.getOrgao();
		if (orgao == null) {
			throw new Sepel2RuntimeException("Órgão" + MSG_FIXO_RECIBO);
		}

		// The UE half is filled before the organ type is checked; a type mismatch below still
		// throws, so no partial prefix escapes.
		numeroPrestador.setNumeroUe(gerarNumeroUe(orgao.getAbrangencia(), prestador));

		String letraInicial = null;

		// This method is only called for PessoaDiretorioPartidario instances, so a committee
		// reaches this point only if it is also one. Testing it first gives it the letter C
		// instead of P.
		if (prestador instanceof PessoaComiteFinanceiro) {
			if (!TipoOrgao.COMITE_FINANCEIRO.equals(orgao.getTipoOrgao())) {
				throw new Sepel2RuntimeException("Tipo de órgão inválido! Deveria ser comitê financeiro.");
			}
			letraInicial = CARACTER_INICIAL_RECIBO_COMITE;

		} else {
			if (!TipoOrgao.DIRECAO_PARTIDARIA.equals(orgao.getTipoOrgao())) {
				throw new Sepel2RuntimeException("Tipo de órgão inválido! Deveria ser direção partidária.");
			}
			letraInicial = CARACTER_INICIAL_RECIBO_PARTIDO;
		}

		// Letter, party code padded to 2, organ code padded to 4. For example, party "13" and
		// organ "4" give "P" + "13" + "0004" = "P130004".
		numeroPrestador.setNumeroPrestador(letraInicial + StringUtils.completarAEsquerda(partido.getCodigo(), '0', NUMERO_PARTIDO_FINAL_POSICAO_2)
		                + StringUtils.completarAEsquerda(orgao.getCodigo(), '0', 4));

	}

	private void gerarPrefixoNumeroPessoaCandidato(Prestador prestador, Partido partido, NumeroPrestador numeroPrestador) {
		PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
		Cargo cargo = pessoaCandidato.getCargo();

		if (cargo == null) {
			throw new Sepel2RuntimeException("Cargo" + MSG_FIXO_RECIBO);
		}

		// Pads to two digits, so cargo code "7" becomes "07".
		String codigoCargo = StringUtils.completarAEsquerda(cargo.getCodigo(), '0', NUMERO_PARTIDO_FINAL_POSICAO_2);

		numeroPrestador.setNumeroUe(gerarNumeroUe(cargo.getAbrangencia(), prestador));

		// With no candidate number, the identity half stays zero-filled while the UE half is still
		// set.
		if (pessoaCandidato.getNumeroCandidato() != null) {
			String numeroCandidato = pessoaCandidato.getNumeroCandidato().toString();

			// The number's length must match the digit count configured on the cargo, e.g. 5
			// digits for a cargo that expects 5.
			if ((cargo.getNumeroDigitos() != numeroCandidato.length())) {
				throw new Sepel2RuntimeException("Quantidade de dígitos do número do candidato inválida!");
			}
			// Vice and substitute cargos are exempt from the rule that the number starts with the
			// party code.
			if (!cargo.isViceSuplente() && !numeroCandidato.startsWith(partido.getCodigo())) {
				throw new Sepel2RuntimeException("O número do candidato deve iniciar com o número do partido.");
			}
			// Example: number 45123 with cargo "13" gives "4512313". Number 45 with cargo "01"
			// gives "4501", padded to "0004501".
			numeroPrestador.setNumeroPrestador(StringUtils.completarAEsquerda(numeroCandidato + codigoCargo, '0', TAMANHO_PREFIXO_PARTE_UM));
		}
	}

	/**
	 * Guards the fields used by every generation path and returns the party for reuse.
	 */
	private Partido validarPrestador(Prestador prestador) {
		if (prestador == null) {
			throw new Sepel2RuntimeException("Prestador" + MSG_FIXO_RECIBO, null);
		}
		Partido partido = prestador.getPartido();
		if (partido == null) {
			throw new Sepel2RuntimeException("Partido" + MSG_FIXO_RECIBO, null);
		}
		if (prestador.getUe() == null) {
			throw new Sepel2RuntimeException("UE obrigatória para gerar o pre-fixo do recibo!", null);
		}
		return partido;
	}

	/**
	 * Dispatches on the cargo or organ scope to build the 7-character UE half. It returns null
	 * when the UE is absent or the scope matches no case; on the generation path validarPrestador
	 * has already ruled out a null UE.
	 */
	private String gerarNumeroUe(AbrangenciaCargoOrgao abrangencia, Prestador prestador) {
		if (prestador != null) {
			Ue ue = prestador.getUe();
			if (ue != null) {
				String codigo = ue.getCodigo();
				if (StringUtils.isEmpty(codigo)) {
					throw new Sepel2RuntimeException("Código da Ue" + MSG_FIXO_RECIBO);
				}
				if (abrangencia == null) {
					throw new Sepel2RuntimeException("Abrangência do cargo ou Órgão" + MSG_FIXO_RECIBO);
				}

				switch (abrangencia) {
				case ZONAL:
					return gerarNumeroUeZONAL(abrangencia, ue, codigo);
				case MUNICIPAL:
					return gerarNumeroUeMUNICIPAL(abrangencia, ue, codigo);
				case ESTADUAL:
					// A code longer than a UF, such as a municipality, is replaced by its upper UE
					// so that state-level scopes always work from the two-letter code.
					if (codigo.length() > TOTAL_DIGITOS_UF && ue.getUeSuperior() != null) {
						codigo = ue.getUeSuperior().getCodigo();
					}
					return gerarNumeroUeESTADUAL(abrangencia, codigo, prestador);
				case FEDERAL:
					if (codigo.length() > TOTAL_DIGITOS_UF && ue.getUeSuperior() != null) {
						codigo = ue.getUeSuperior().getCodigo();
					}
					return gerarNumeroUeFEDERAL(abrangencia, codigo, prestador);
				case DISTRITAL:
					return gerarNumeroUeDISTRITAL(abrangencia, codigo);
				case NACIONAL:
					return gerarNumeroUeNACIONAL(abrangencia, codigo);
				default:
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Only the DF code is accepted, which pads to "00000DF".
	 */
	private String gerarNumeroUeDISTRITAL(AbrangenciaCargoOrgao abrangencia, String codigo) {
		if (!UE_DISTRITO_FEDERAL.equals(codigo)) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}
		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	/**
	 * Only BR is accepted, which pads to "00000BR"; extrairUe skips UF parsing for this value.
	 */
	private String gerarNumeroUeNACIONAL(AbrangenciaCargoOrgao abrangencia, String codigo) {
		if (!UE_BRASIL.equals(codigo)) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}
		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	private String gerarNumeroUeESTADUAL(AbrangenciaCargoOrgao abrangencia, String codigo, Prestador prestador) {
		// A state scope rejects invalid codes, BR and DF alike; the federal variant below differs
		// by accepting DF.
		boolean ufInvalidaOuIgualBR = !UF.isValida(codigo) || UE_BRASIL.equals(codigo) || UE_DISTRITO_FEDERAL.equals(codigo);
		if (ufInvalidaOuIgualBR) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}
		// Directories get their capital's code prepended to the UF. Candidates keep the bare UF,
		// e.g. "SP" pads to "00000SP".
		if (prestador instanceof PessoaDiretorioPartidario) {
			codigo = String.valueOf(UF.getCodigoCapital(UF.parser(codigo))) + codigo;
		}
		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	private String gerarNumeroUeFEDERAL(AbrangenciaCargoOrgao abrangencia, String codigo, Prestador prestador) {
		boolean isUENaoPermitida = !UF.isValida(codigo) || UE_BRASIL.equals(codigo);
		if (isUENaoPermitida) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}
		if (prestador instanceof PessoaDiretorioPartidario) {
			codigo = String.valueOf(UF.getCodigoCapital(UF.parser(codigo))) + codigo;
		}
		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	/**
	 * The municipality code is joined with its UF, e.g. "12345" + "SP" = "12345SP". Codes of two
	 * characters or fewer are rejected because they would be a UF rather than a municipality.
	 */
	private String gerarNumeroUeMUNICIPAL(AbrangenciaCargoOrgao abrangencia, Ue ue, String codigo) {
		if (ue.getUeSuperior() != null) {
			boolean isUENaoPermitida = UE_BRASIL.equals(codigo) || UE_DISTRITO_FEDERAL.equals(codigo);
			if (isUENaoPermitida) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}
			boolean totalDigitosDifere = codigo.length() <= TOTAL_DIGITOS_UF;
			if (totalDigitosDifere) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}
			return StringUtils.completarAEsquerda(codigo + ue.getUeSuperior().getCodigo(), '0', TAMANHO_PREFIXO_PARTE_DOIS);
		} else {
			throw new Sepel2RuntimeException("UE superior obrigatória para gerar o pre-fixo do recibo!");
		}
	}

	/**
	 * Zonal scope is only allowed under DF. The zone code is joined with DF and padded: zone "1"
	 * gives "1DF", then "00001DF".
	 */
	private String gerarNumeroUeZONAL(AbrangenciaCargoOrgao abrangencia, Ue ue, String codigo) {
		if (ue.getUeSuperior() != null) {
			boolean isUENaoPermitida = !UE_DISTRITO_FEDERAL.equals(ue.getUeSuperior().getCodigo()) || UE_DISTRITO_FEDERAL.equals(codigo);
			if (isUENaoPermitida) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}
			return StringUtils.completarAEsquerda(codigo + ue.getUeSuperior().getCodigo(), '0', TAMANHO_PREFIXO_PARTE_DOIS);
		} else {
			throw new Sepel2RuntimeException("UE superior obrigatória para gerar o pre-fixo do recibo!");
		}
	}

	/* Constroi um Prestador que nesta versão de sistema
	 * é identificado pelo número de recibo.
	 */
	@Override
	public Prestador criarPrestador(String prefixo) {
		// Reverses gerarPrefixoNumeroRecibo. The first character picks the type: P is a directory,
		// C is a committee, and anything else is treated as a candidate.
		if (StringUtils.isEmpty(prefixo)) {
			throw new Sepel2RuntimeException("O prefixo é obrigatório");
		}
		if (prefixo.length() != TAMANHO_MAXIMO_PREFIXO) {
			throw new Sepel2RuntimeException("Número deve possuir 14 caracteres");
		}

		Partido partido = null;
		String numeroPartido = "";
		try {
			numeroPartido = extrairNumeroPartido(prefixo);
			// The Integer round trip strips leading zeros, so "05" is looked up as "5". Any
			// failure, including a non-numeric slice, is rethrown with the extracted party number.
			partido = repositorioEleicao.recuperarPartido(String.valueOf(Integer.valueOf(numeroPartido)));
		} catch (Exception e) {
			throw new Sepel2RuntimeException("Partido de número \"" + numeroPartido + "\" não localizado.", e);
		}

		if (prefixo.startsWith(CARACTER_INICIAL_RECIBO_PARTIDO)) {
			PessoaDiretorioPartidario partidario = new PessoaDiretorioPartidario();
			partidario.setPartido(partido);

			// Takes the last two of the four organ digits written during generation, e.g.
			// "P130004" gives "04", looked up as "4".
			String numeroOrgao = prefixo.substring(NUMERO_ORGAO_INICIO, NUMERO_ORGAO_FIM);

			try {
				partidario.setOrgao(repositorioEleicao.recuperarOrgao(String.valueOf(Integer.valueOf(numeroOrgao))));
			} catch (Exception e) {
				throw new Sepel2RuntimeException("Órgão não localizado.", e);
			}
			// Zonal organs need extrairUeZonal, which strips the padding from the zone code so it
			// matches the unpadded code that gerarNumeroUeZONAL was given.
			if (AbrangenciaCargoOrgao.ZONAL.equals(partidario.getOrgao().getAbrangencia())) {
				partidario.setUe(extrairUeZonal(prefixo));
			} else {
				partidario.setUe(extrairUe(prefixo));
			}
			// The result is discarded. The call is made for its checks, which throw if the rebuilt
			// organ type or UE does not fit the rules for generating a prefix.
			gerarPrefixoNumeroRecibo(partidario);
			return partidario;

		} else if (prefixo.startsWith(CARACTER_INICIAL_RECIBO_COMITE)) {
			PessoaComiteFinanceiro comite = new PessoaComiteFinanceiro();
			comite.setPartido(partido);
			String numeroOrgao = prefixo.substring(NUMERO_ORGAO_INICIO, NUMERO_ORGAO_FIM);
			try {
				comite.setOrgao(repositorioEleicao.recuperarOrgao(String.valueOf(Integer.valueOf(numeroOrgao))));
			} catch (Exception e) {
				throw new Sepel2RuntimeException("Órgão não localizado.", e);
			}
			comite.setUe(extrairUe(prefixo));
			return comite;
		} else {
			PessoaCandidato candidato = new PessoaCandidato();
			// The padded number loses its leading zeros here: "00045" becomes 45.
			candidato.setNumeroCandidato(Integer.valueOf(prefixo.substring(NUMERO_CANDIDATO_INICIO, NUMERO_CANDIDATO_FIM)));
			candidato.setPartido(partido);
			try {
				candidato.setCargo(repositorioEleicao.recuperarCargo(String.valueOf(Integer.valueOf(prefixo.substring(CARGO_CANDIDATO_INICIO, CARGO_CANDIDATO_FIM)))));
			} catch (Exception e) {
				throw new Sepel2RuntimeException("Candidatura não localizado.", e);
			}
			candidato.setUe(extrairUe(prefixo));
			return candidato;
		}
	}

	/**
	 * Validates the upper code as a UF unless it is BR, then builds either a single-level Ue or a
	 * lower Ue whose upper Ue holds the UF.
	 */
	private Ue extrairUe(String numero) {
		String codigoUeInferior = numero.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
		String codigoUeSuperior = numero.substring(UE_SUPERIOR_INICIO, UE_SUPERIOR_FIM);
		if (!UE_BRASIL.equals(codigoUeSuperior)) {
			try {
				UF.parser(codigoUeSuperior);
			} catch (Exception e) {
				throw new Sepel2RuntimeException("UF " + codigoUeSuperior + " inválida!", e);
			}
		}
		Ue ue = new Ue();
		// Sem código de município: a UE é a própria UF
		if ("00000".equals(codigoUeInferior)) {
			ue.setCodigo(codigoUeSuperior);
			return ue;
		}
		// Otherwise the lower code is kept with its zeros, e.g. "12345SP" becomes Ue "12345" under
		// Ue "SP".
		ue.setCodigo(codigoUeInferior);
		Ue ueSuperior = new Ue();
		ueSuperior.setCodigo(codigoUeSuperior);
		ue.setUeSuperior(ueSuperior);
		return ue;
	}

	/**
	 * Unlike extrairUe, this always requires a real UF and always builds two levels. The lower
	 * code is parsed as an integer, so "00001" becomes "1".
	 */
	private Ue extrairUeZonal(String numero) {
		String codigoUeInferior = numero.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
		String codigoUeSuperior = numero.substring(UE_SUPERIOR_INICIO, UE_SUPERIOR_FIM);

		try {
			UF.parser(codigoUeSuperior);
		} catch (Exception e) {
			throw new Sepel2RuntimeException("UF " + codigoUeSuperior + " inválida!", e);
		}

		Ue ue = new Ue();
		ue.setCodigo(String.valueOf(Integer.parseInt(codigoUeInferior)));
		Ue ueSuperior = new Ue();
		ueSuperior.setCodigo(codigoUeSuperior);
		ue.setUeSuperior(ueSuperior);
		return ue;

	}

	/**
	 * For organs, the party code sits right after the letter. For candidates, its position depends
	 * on how much zero padding precedes the number. "000" must be tested before "00", and "00"
	 * before "0", otherwise a shorter run would match first. Example: "0004501" gives
	 * substring(3,5) = "45".
	 */
	private String extrairNumeroPartido(String numero) {
		if (numero.startsWith(CARACTER_INICIAL_RECIBO_PARTIDO) || numero.startsWith(CARACTER_INICIAL_RECIBO_COMITE)) {
			return numero.substring(NUMERO_PARTIDO_INICIO, NUMERO_PARTIDO_FIM);
		}
		if (numero.startsWith(NUMERO_COM_DOIS_DIGITOS)) {
			return numero.substring(3, 5);
		}
		if (numero.startsWith(NUMERO_COM_TRES_DIGITOS)) {
			return numero.substring(2, 4);
		}
		if (numero.startsWith(NUMERO_COM_QUATRO_DIGITOS)) {
			return numero.substring(1, 3);
		}
		return numero.substring(0, 2);
	}

	@Override
	public boolean validarNumeroRecibo(String numero, Prestador prestador) {
		// Returns false for an empty number. Any exception thrown while regenerating the
		// prestador's prefix propagates instead of yielding false.
		return !StringUtils.isEmpty(numero) && numero.equals(gerarPrefixoNumeroRecibo(prestador));
	}

	/* Formatação especifica para gerar os nomes
	 * dos arquivos de prestação de conta.
	 */
	@Override
	public String gerarNomeArquivoEntregaPrestacao(Prestador prestador) {
		String numeroPrefixo = gerarPrefixoNumeroRecibo(prestador);
		String nome = null;

		// The election code is left-padded to 8 characters and prefixed with an underscore.
		String codigoEleicalAtual = "_" + StringUtils.completarAEsquerda(repositorioEleicao.recuperarCodigoEleicao(), '0', 8);

		if (prestador instanceof PessoaCandidato) {
			PessoaCandidato candidato = (PessoaCandidato) prestador;
			String descricao = candidato.getCargo().getDescricao();
			String numeroCandidatoSiglaPartido = candidato.getNumeroCandidato() + candidato.getPartido().getSigla();
			// The name is built from the cargo description, candidate number and party acronym,
			// then the UF slice [12,14), then the lower UE slice [7,12). For example, "Vereador",
			// 45123, "XYZ", "SP" and "12345" give "CAND_VEREADOR45123XYZSP12345" plus the election
			// suffix, with spaces removed after uppercasing.
			nome = "CAND_" + descricao + numeroCandidatoSiglaPartido + numeroPrefixo.substring(SIGLA_PARTIDO_INICIO) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_SUPERIOR_INICIO) + codigoEleicalAtual;
			return nome.toUpperCase().replace(" ", "");

		} else if (prestador instanceof PessoaComiteFinanceiro) {
			PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) prestador;
			String descricao = StringUtils.retirarAcentuacao(comiteFinanceiro.getOrgao().getDescricao());
			String numeroSiglaPartido = comiteFinanceiro.getPartido().getCodigo() + comiteFinanceiro.getPartido().getSigla();
			nome = "COMI_" + descricao + numeroSiglaPartido + numeroPrefixo.substring(SIGLA_PARTIDO_INICIO) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_SUPERIOR_INICIO) + codigoEleicalAtual;
			// "COMITEFINANCEIROMUNICIPAL" is removed before "COMITEFINANCEIRO". In the reverse
			// order the shorter match would leave "MUNICIPAL" behind.
			return nome.toUpperCase().replace(" ", "").replace("/", "-").replace("PARA", "").replace("COMITEFINANCEIROMUNICIPAL", "").replace("COMITEFINANCEIRO", "");

		} else if (prestador instanceof PessoaDiretorioPartidario) {
			PessoaDiretorioPartidario diretorio = (PessoaDiretorioPartidario) prestador;
			Orgao orgao = diretorio.getOrgao();
			String descricao = StringUtils.retirarAcentuacao(orgao.getDescricao());
			String numeroSiglaPartido = diretorio.getPartido().getCodigo() + diretorio.getPartido().getSigla();
			// Organ code "4" always uses "MUNICIPAL" instead of its stored description.
			if ("4".equals(orgao.getCodigo())) {
				descricao = "MUNICIPAL";
			}
			nome = "PART_" + descricao + numeroSiglaPartido + numeroPrefixo.substring(SIGLA_PARTIDO_INICIO) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_SUPERIOR_INICIO);
			// Here the election code is appended after the uppercase and replacement steps, so
			// those steps never touch it.
			return nome.toUpperCase().replace(" ", "").replace("DIRECAO", "").replace("/", "-") + codigoEleicalAtual;
		}
		// Reached for any prestador that is not a candidate, committee or directory. Generating
		// the prefix on the first line does not throw for such types.
		throw new Sepel2RuntimeException("Erro ao gerar nome do arquivo, não foi possível indenficar o tipo do prestador!");
	}
}
