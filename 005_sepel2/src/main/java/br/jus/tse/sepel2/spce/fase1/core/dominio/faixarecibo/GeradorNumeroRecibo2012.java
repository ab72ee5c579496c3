/*
 * Builds and parses the 12-character receipt prefix of a campaign finance filer (prestador). The
 * first five characters identify the candidate or the party body, and the last seven hold the
 * electoral unit (UE). gerarPrefixoNumeroRecibo validates the filer and picks the candidate branch
 * or the party-body branch. Each branch fills a NumeroPrestador holder, whose toString joins the
 * two parts. The UE part depends on the abrangência of the cargo or órgão and is built by a
 * municipal, state or national builder. criarPrestador reverses this by slicing fixed offsets and
 * looking up party, órgão and cargo in ConfiguradorEleicao.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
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
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;

/**
 * Classe para gerar o número do recibo para a SPCE versão 2012.
 * <pre>
 * Prefixo com 12 caracteres = NNNNN + UUUUUUU
 * 	NNNNN (candidato) = número do candidato completado com zeros à esquerda
 * 	NNNNN (diretório partidário) = "P" + número do partido (2) + código do órgão (2)
 * 	NNNNN (comitê financeiro) = "C" + número do partido (2) + código do órgão (2)
 * 	UUUUUUU = código da UE completado com zeros à esquerda
 * </pre>
 */
public class GeradorNumeroRecibo2012 implements GeradorNumeroReciboStrategy {

	private static final String CARACTER_INICIAL_RECIBO_PARTIDO = "P";
	private static final String CARACTER_INICIAL_RECIBO_COMITE = "C";

	/**
	 * Substring bounds into the 12-character prefix: the party number is at indexes 1–2 after a P
	 * or C letter, the candidate number at 0–4, the lower UE code at 5–9 and the UF or BR at
	 * 10–11.
	 */
	private static final int NUMERO_PARTIDO_INICIO = 1;
	private static final int NUMERO_PARTIDO_FIM = 3;
	private static final int UE_SUPERIOR_FIM = 12;
	private static final int UE_SUPERIOR_INICIO = 10;
	private static final int UE_INFERIOR_FIM = 10;
	private static final int UE_INFERIOR_INICIO = 5;
	private static final int NUMERO_CANDIDATO_FIM = 5;
	private static final int NUMERO_CANDIDATO_INICIO = 0;
	private static final int NUMERO_ORGAO_FIM = 5;
	private static final int NUMERO_ORGAO_INICIO = 3;

	/**
	 * criarPrestador rejects any prefix whose length differs from this value, so only exact 5 + 7
	 * character inputs reach the fixed slicing.
	 */
	private static final int TAMANHO_MAXIMO_PREFIXO = 12;
	private static final String MSG_ABRANGENCIA = "UF/Município informada é inválida! O cargo/órgão selecionado possuiu abrangência apenas ";
	private static final int TOTAL_DIGITOS_UF = 2;
	private static final String UE_BRASIL = "BR";
	private static final String UE_DISTRITO_FEDERAL = "DF";
	
	private static final int TAMANHO_PREFIXO_PARTE_DOIS = 7;
	private static final int TAMANHO_PREFIXO_PARTE_UM = 5;
	private static final String MSG_FIXO_RECIBO = " obrigatório para gerar o pre-fixo do recibo!";

	@Override
	public String gerarPrefixoNumeroRecibo(Prestador prestador) {
		// Fails first on a null prestador, then on a null party, then on a null UE; the returned
		// party is reused by both branches.
		Partido partido = validarPrestador(prestador);

		// Starts with the constructor defaults, which come back unchanged when the prestador is
		// neither a candidate nor a party body.
		NumeroPrestador numeroPrestador = new NumeroPrestador();

		if ( prestador instanceof PessoaCandidato ) {
			gerarPrefixoNumeroPessoaCandidato(prestador, partido,
					numeroPrestador);
		} else if ( prestador instanceof PessoaDiretorioPartidario ) {
			gerarPrefixoNumeroPessoaDiretorioPartidario(prestador, partido,
					numeroPrestador);
		}

		return numeroPrestador.toString();
	}

	/**
	 * Builds the five-character party-body part as a letter, the two-digit party code and the
	 * two-digit órgão code, e.g. party '13' and órgão '5' give 'P1305'. The letter is C only for a
	 * PessoaComiteFinanceiro whose órgão type is comitê financeiro; otherwise it is P, and the
	 * órgão must be a direção partidária. A mismatched type throws.
	 */
	private void gerarPrefixoNumeroPessoaDiretorioPartidario(
			Prestador prestador, Partido partido,
			NumeroPrestador numeroPrestador) {

		// Número do prestador de um diretório partidário ou de um comitê
		// financeiro
		final PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;

		Orgao orgao = pessoaDiretorioPartidario.getOrgao();
		if ( orgao == null ) {
			throw new Sepel2RuntimeException("Orgão obrigatório para gerar o pre-fixo do recibo!");
		}

		// The UE part is set before the órgão type is checked, so UE errors surface ahead of type
		// errors.
		numeroPrestador.setNumeroUe(gerarNumeroUe(orgao.getAbrangencia(), prestador));

		String letraInicial = null;

		if ( prestador instanceof PessoaComiteFinanceiro ) {
			if ( !TipoOrgao.COMITE_FINANCEIRO.equals(orgao.getTipoOrgao()) ) {
				throw new Sepel2RuntimeException(
						"Tipo de órgão inválido! Deveria ser comitê financeiro.");
			}
			letraInicial = CARACTER_INICIAL_RECIBO_COMITE;
		} else {
			if ( !TipoOrgao.DIRECAO_PARTIDARIA.equals(orgao.getTipoOrgao()) ) {
				throw new Sepel2RuntimeException(
						"Tipo de órgão inválido! Deveria ser direção partidária.");
			}
			letraInicial = CARACTER_INICIAL_RECIBO_PARTIDO;
		}

		numeroPrestador.setNumeroPrestador(letraInicial
				+ StringUtils.completarAEsquerda(partido.getCodigo(), '0', 2)
				+ StringUtils.completarAEsquerda(orgao.getCodigo(), '0', 2));
	}

	/**
	 * Requires a cargo. The candidate number's digit count must equal cargo.getNumeroDigitos(),
	 * and its text must start with the party code. It is then left-padded to five, e.g. 45123
	 * stays '45123' and a two-digit 45 becomes '00045'.
	 */
	private void gerarPrefixoNumeroPessoaCandidato(Prestador prestador,
			Partido partido, NumeroPrestador numeroPrestador) {

		// Número do prestador de um candidato.
		final PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
		Cargo cargo = pessoaCandidato.getCargo();
		if ( cargo == null ) {
			throw new Sepel2RuntimeException("Cargo obrigatório para gerar o pre-fixo do recibo!");
		}

		numeroPrestador.setNumeroUe(gerarNumeroUe(cargo.getAbrangencia(), prestador));
		// The integer's decimal text carries no leading zeros, so its length is the real digit
		// count compared below.
		String numeroCandidato = pessoaCandidato.getNumeroCandidato() + "";

		if ( cargo.getNumeroDigitos() != numeroCandidato.length()) {
			throw new Sepel2RuntimeException("Quantidade de dígitos do número do candidato inválida!");
		}

		if ( !numeroCandidato.startsWith(partido.getCodigo()) ) {
			throw new Sepel2RuntimeException("O número do candidato deve iniciar com o número do partido.");
		}

		numeroPrestador.setNumeroPrestador(StringUtils.completarAEsquerda(numeroCandidato, '0', 5));

	}

	/**
	 * Only presence checks are done here; the UE code and the cargo or órgão are checked later by
	 * the branch builders.
	 */
	private Partido validarPrestador(Prestador prestador) {
		if ( prestador == null ) {
			throw new Sepel2RuntimeException("Prestador" + MSG_FIXO_RECIBO);
		}

		Partido partido = prestador.getPartido();
		if ( partido == null ) {
			throw new Sepel2RuntimeException("Partido" + MSG_FIXO_RECIBO);
		}

		if ( prestador.getUe() == null ) {
			throw new Sepel2RuntimeException("Ue" + MSG_FIXO_RECIBO);
		}
		return partido;
	}

	/**
	 * Returns the seven-character UE part chosen by abrangência. A null prestador or a null UE
	 * returns null, and a blank UE code throws. An abrangência other than MUNICIPAL, ESTADUAL or
	 * NACIONAL falls through to null.
	 */
	private String gerarNumeroUe(AbrangenciaCargoOrgao abrangencia, Prestador prestador) {
		final Ue ue;

		if ( prestador != null ) {
			ue = prestador.getUe();
		} else {
			return null;
		}

		if ( ue != null ) {
			String codigo = ue.getCodigo();

			if ( StringUtils.isEmpty(codigo) ) {
				throw new Sepel2RuntimeException("Código da Ue obrigatório para gerar o pre-fixo do recibo!");
			}

			switch ( abrangencia ) {
				case MUNICIPAL: {
					return gerarNumeroUeMUNICIPAL(abrangencia, ue, codigo);
				}
				case ESTADUAL: {
					// Only a code longer than two characters that also has a parent is swapped; a
					// two-character code such as 'SP' is passed on as is.
					if ( codigo.length() > 2 && ue.getUeSuperior() != null ) {
						// Para abrangência estadual usa o código da UE superior (UF)
						codigo = ue.getUeSuperior().getCodigo();
					}
					return gerarNumeroUeESTADUAL(abrangencia, codigo, prestador);
				}
				case NACIONAL: {
					return gerarNumeroUeNACIONAL(abrangencia, codigo);
				}
				default:
					break;
			}
		}
		return null;
	}

	/**
	 * Accepts only the code BR, left-padded to seven characters, giving '00000BR'.
	 */
	private String gerarNumeroUeNACIONAL(AbrangenciaCargoOrgao abrangencia, String codigo) {
		if ( !UE_BRASIL.equals(codigo) ) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}
		return StringUtils.completarAEsquerda(codigo, '0', 7);
	}

	/**
	 * Rejects anything that is not a valid UF, and also BR. For a PessoaDiretorioPartidario the
	 * state capital's code is put before the UF. For a candidate the UF is only padded, so 'SP'
	 * becomes '00000SP'.
	 */
	private String gerarNumeroUeESTADUAL(AbrangenciaCargoOrgao abrangencia, String codigo, Prestador prestador) {
		boolean ufInvalidaOuIgualBR = !UF.isValida(codigo) || UE_BRASIL.equals(codigo);

		if ( ufInvalidaOuIgualBR ) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}

		if ( prestador instanceof PessoaDiretorioPartidario) {
			codigo = UF.getCodigoCapital(UF.parser(codigo)) + codigo;
		}

		return StringUtils.completarAEsquerda(codigo, '0', 7);
	}

	/**
	 * Requires a parent UE and a code that is longer than two characters and is neither BR nor DF.
	 * Returns the municipal code followed by the parent's code, e.g. '71072' under 'SP' gives
	 * '71072SP'.
	 */
	private String gerarNumeroUeMUNICIPAL(AbrangenciaCargoOrgao abrangencia, final Ue ue, String codigo) {
		if ( ue.getUeSuperior() != null ) {
			boolean isUENaoPermitida = UE_BRASIL.equals(codigo) || UE_DISTRITO_FEDERAL.equals(codigo);

			if ( isUENaoPermitida ) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}

			boolean totalDigitosDifere = codigo.length() <= TOTAL_DIGITOS_UF;

			if ( totalDigitosDifere ) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}
	
			return StringUtils.completarAEsquerda(codigo + ue.getUeSuperior().getCodigo(), '0', 7);
		} else {
			throw new Sepel2RuntimeException("Ue superior" + MSG_FIXO_RECIBO);
		}
	}
	
	/**
	 * Método que cria um prestador a partir do prefixo do número do recibo
	 *
	 * @param prefixo
	 * @return Prestador
	 */
	@Override
	public Prestador criarPrestador(String prefixo) {
		// Empty and wrong-length prefixes are rejected before any slicing, so the fixed substrings
		// below stay within range.
		if ( StringUtils.isEmpty(prefixo) ) {
			throw new Sepel2RuntimeException("O prefixo é obrigatório");
		}

		if ( prefixo.length() != TAMANHO_MAXIMO_PREFIXO ) {
			throw new Sepel2RuntimeException("Número deve possuir " + TAMANHO_MAXIMO_PREFIXO + " caracteres");
		}

		Partido partido = null;
		String numeroPartido = "";
		
		try {
			numeroPartido = extrairNumeroPartido(prefixo);
			// Integer.valueOf followed by toString drops leading zeros, so the slice '05' is
			// looked up as party '5'.
			partido = ConfiguradorEleicao.getPartido(Integer.valueOf(numeroPartido).toString());
		} catch (ObjetoNaoLocalizadoException e) {
			throw new Sepel2RuntimeException("Partido de número \"" + numeroPartido + "\" não localizado.", e);
		}

		if ( prefixo.startsWith(CARACTER_INICIAL_RECIBO_PARTIDO)) {
			PessoaDiretorioPartidario partidario = new PessoaDiretorioPartidario();
			partidario.setPartido(partido);
			
			// The órgão code sits at indexes 3–4, right after the party number; for 'P1305...' it
			// is '05', looked up as '5'.
			String numeroOrgao = prefixo.substring(NUMERO_PARTIDO_FIM,NUMERO_PARTIDO_FIM + 2);
			
			try {
				partidario.setOrgao(ConfiguradorEleicao.getOrgao(Integer.valueOf(numeroOrgao).toString()));
			} catch (ObjetoNaoLocalizadoException e) {
				throw new Sepel2RuntimeException("Orgão não localizado.", e);
			}
			
			partidario.setUe(extrairUe(prefixo, partidario.getOrgao().getAbrangencia()));
			// The returned prefix is discarded. The call re-runs the generation checks on the
			// rebuilt object, so this throws if the órgão is not a direção partidária or the UE
			// breaks the abrangência rules.
			gerarPrefixoNumeroRecibo(partidario);
			return partidario;
		}
		
		if ( prefixo.startsWith(CARACTER_INICIAL_RECIBO_COMITE)) {
			PessoaComiteFinanceiro comite = new PessoaComiteFinanceiro();
			comite.setPartido(partido);
			
			String numeroOrgao = prefixo.substring(NUMERO_PARTIDO_FIM,NUMERO_PARTIDO_FIM + 2);
			
			try {
				comite.setOrgao(ConfiguradorEleicao.getOrgao(Integer.valueOf(numeroOrgao).toString()));
			} catch (ObjetoNaoLocalizadoException e) {
				throw new Sepel2RuntimeException("Orgão não localizado.", e);
			}
			
			comite.setUe(extrairUe(prefixo, comite.getOrgao().getAbrangencia()));
			return comite;
		}
		
		// Any prefix without a leading P or C is read as a candidate.
		PessoaCandidato candidato = new PessoaCandidato();
		// Indexes 0–4 are parsed as an integer, so '00045' gives candidate 45.
		candidato.setNumeroCandidato(Integer.valueOf(prefixo.substring(NUMERO_CANDIDATO_INICIO, NUMERO_CANDIDATO_FIM)));
		
		candidato.setPartido(partido);
		
		try {
			// A prefix starting with '000' selects cargo code '11', and any other prefix selects
			// '13'.
			candidato.setCargo(ConfiguradorEleicao.getCargo(prefixo.startsWith("000") ? "11" : "13"));
		} catch (ObjetoNaoLocalizadoException e) {
			throw new Sepel2RuntimeException("Cargo não localizado.", e);
		}
		candidato.setUe(extrairUe(prefixo, candidato.getCargo().getAbrangencia()));
		
		return candidato;
	}

	/**
	 * Splits indexes 5–9 as the lower code and 10–11 as the upper code; the upper code must be BR
	 * or parse as a UF. An all-zero lower part gives a single UE carrying the upper code, e.g.
	 * '45123' + '00000BR' gives UE 'BR'. Otherwise the lower code becomes the UE and the upper
	 * code its parent, e.g. '4512371072SP' gives UE '71072' under 'SP'.
	 */
	private Ue extrairUe(String numero, AbrangenciaCargoOrgao abrangenciaCargoOrgao) {
		final String codigoUeInferior = numero.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
		final String codigoUeSuperior = numero.substring(UE_SUPERIOR_INICIO, UE_SUPERIOR_FIM);
		
		if ( !UE_BRASIL.equals(codigoUeSuperior) ) {
			try {
				UF.parser(codigoUeSuperior);
			} catch (Exception e) {
				throw new Sepel2RuntimeException("UF " + codigoUeSuperior + " inválida!", e);
			}
		}
		
		Ue ue = new Ue();
		
		if ( "00000".equals(codigoUeInferior) ) {
			ue.setCodigo(codigoUeSuperior);
			return ue;
		}
		
		ue.setCodigo(codigoUeInferior);
		
		Ue ueSuperior = new Ue();
		ueSuperior.setCodigo(codigoUeSuperior);
		ue.setUeSuperior(ueSuperior);
		
		return ue;
	}

	/**
	 * Returns the two-character party slice. It reads indexes 1–2 after P or C, indexes 3–4 when
	 * the prefix starts with '000', and otherwise indexes 0–1. For example, 'P1305...' gives '13',
	 * '00045...' gives '45' and '45123...' gives '45'.
	 */
	private String extrairNumeroPartido(String numero) {
		if ( numero.startsWith(CARACTER_INICIAL_RECIBO_PARTIDO) || numero.startsWith(CARACTER_INICIAL_RECIBO_COMITE)) {
			return numero.substring(NUMERO_PARTIDO_INICIO,NUMERO_PARTIDO_FIM);
		}
		
		if ( numero.startsWith("000") ) {
			return numero.substring(NUMERO_PARTIDO_INICIO + 2,NUMERO_PARTIDO_FIM + 2);
		}
		
		return numero.substring(0,NUMERO_PARTIDO_FIM - 1);
	}

	@Override
	public boolean validarNumeroRecibo(String numero, Prestador prestador) {
		// Compares the number with a freshly generated prefix; generation failures propagate as
		// exceptions instead of returning false.
		return !StringUtils.isEmpty(numero) && numero.equals(gerarPrefixoNumeroRecibo(prestador));
	}
	
	@Override
	public String gerarNomeArquivoEntregaPrestacao(Prestador prestador) {
		String numeroPrefixo = gerarPrefixoNumeroRecibo(prestador);
		String nome = null;

		if ( prestador instanceof PessoaCandidato ) {
			PessoaCandidato candidato = (PessoaCandidato)prestador;
			nome = "HSHCAND_" + candidato.getCargo().getDescricao() + candidato.getNumeroCandidato() + candidato.getPartido().getSigla() + numeroPrefixo.substring(UE_SUPERIOR_INICIO) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
			return nome.toUpperCase().replace(" ", "");
		}

		// This is tested before PessoaDiretorioPartidario, so a prestador matching both types gets
		// the HSHCOMI name.
		if ( prestador instanceof PessoaComiteFinanceiro ) {
			PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro)prestador;
			nome = "HSHCOMI_" + comiteFinanceiro.getOrgao().getDescricao() + comiteFinanceiro.getPartido().getCodigo() + comiteFinanceiro.getPartido().getSigla() + numeroPrefixo.substring(UE_SUPERIOR_INICIO) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
			// The removals run on the uppercased, space-free text, so they match anywhere in the
			// whole name, including the sigla and UE parts.
			return nome.toUpperCase().replace(" ", "").replace("PARA", "").replace("COMITÊFINANCEIROMUNICIPAL", "");
		}
		
		if ( prestador instanceof PessoaDiretorioPartidario ) {
			PessoaDiretorioPartidario diretorio = (PessoaDiretorioPartidario)prestador;
			nome = "HSHPART_" + diretorio.getOrgao().getDescricao() + diretorio.getPartido().getCodigo() + diretorio.getPartido().getSigla() + numeroPrefixo.substring(UE_SUPERIOR_INICIO) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
			// 'DIREÇÃO' is removed from the uppercased text and each '/' becomes '-'.
			return nome.toUpperCase().replace(" ", "").replace("DIREÇÃO", "").replace("/", "-");
		}
		
		throw new Sepel2RuntimeException("Erro ao gerar nome do arquivo, não foi possível indenficar o tipo do prestador!");
	}
	
	/**
	 * Same layout with EPC tags, except that substring(11) keeps only the last character of the UF
	 * slice.
	 */
	public String gerarNomeArquivoEntregaPrestacaoAntigo(Prestador prestador) {
		String numeroPrefixo = gerarPrefixoNumeroRecibo(prestador);
		String nome = null;

		if ( prestador instanceof PessoaCandidato ) {
			PessoaCandidato candidato = (PessoaCandidato)prestador;
			nome = "EPCCAND_" + candidato.getCargo().getDescricao() + candidato.getNumeroCandidato() + candidato.getPartido().getSigla() + numeroPrefixo.substring(11) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
			return nome.toUpperCase().replace(" ", "");
		}

		if ( prestador instanceof PessoaComiteFinanceiro ) {
			PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro)prestador;
			nome = "EPCCOMI_" + comiteFinanceiro.getOrgao().getDescricao() + comiteFinanceiro.getPartido().getCodigo() + comiteFinanceiro.getPartido().getSigla() + numeroPrefixo.substring(11) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
			return nome.toUpperCase().replace(" ", "").replace("PARA", "").replace("COMITÊFINANCEIROMUNICIPAL", "");
		}
		
		if ( prestador instanceof PessoaDiretorioPartidario ) {
			PessoaDiretorioPartidario diretorio = (PessoaDiretorioPartidario)prestador;
			nome = "EPCPART_" + diretorio.getOrgao().getDescricao() + diretorio.getPartido().getCodigo() + diretorio.getPartido().getSigla() + numeroPrefixo.substring(11) + numeroPrefixo.substring(UE_INFERIOR_INICIO, UE_INFERIOR_FIM);
			return nome.toUpperCase().replace(" ", "").replace("DIREÇÃO", "").replace("/", "-");
		}
		
		throw new Sepel2RuntimeException("Erro ao gerar nome do arquivo, não foi possível indenficar o tipo do prestador!");
	}

	/**
	 * Mutable holder for the two prefix parts; toString puts the five prestador characters before
	 * the seven UE characters.
	 */
	class NumeroPrestador {
		private String numeroPrestador;
		private String numeroUe;

		public NumeroPrestador() {
			numeroPrestador = StringUtils.completarAEsquerda("", '0', 5);
			numeroUe = StringUtils.completarAEsquerda("", '0', 7);
		}

		public void preparar() {
			numeroPrestador = StringUtils.completarAEsquerda("", '0', 5);
			numeroUe = StringUtils.completarAEsquerda("", '0', 7);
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
			return numeroPrestador + numeroUe;
		}
	}
}
