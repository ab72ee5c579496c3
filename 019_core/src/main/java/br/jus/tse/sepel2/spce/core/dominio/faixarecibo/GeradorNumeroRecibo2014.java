/*
 * Builds and parses the 14-character prefix of a 2014-format receipt number for a candidate, party
 * directorate or financial committee, and derives delivery file names from it.
 * gerarPrefixoNumeroRecibo validates the provider and then fills a NumeroPrestador holder. Its
 * first 7 characters identify the provider: either the candidate number plus the office code, or a
 * letter, the party code and the organ code. Its last 7 characters give the electoral unit, chosen
 * by the scope of the office or organ. criarPrestador does the reverse, slicing a prefix at fixed
 * positions and loading the party, organ or office through RepositorioEleicao. validarNumeroRecibo
 * and the file-name builder both regenerate the prefix, so they throw on the same invalid
 * providers.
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

public class GeradorNumeroRecibo2014 implements GeradorNumeroReciboStrategy {

	/**
	 * Offsets used when building file names: positions 7 to 12 of the prefix hold the lower UE
	 * code, and 12 onward holds the two-character upper UE.
	 */
	private static final int CODIGO_MUNICIPIO_INICIO = 7;
	private static final int SIGLA_PARTIDO_INICIO = 12;
	/**
	 * Padding widths for the party code (2) and the organ code (4) in the directorate/committee
	 * half; with the one-letter marker they make 7 characters when the codes fit.
	 */
	private static final int NUMERO_PARTIDO_FINAL_POSICAO_2 = 2;
	private static final int NUMERO_PARTIDO_FINAL_POSICAO_4 = 4;
	private static final int NUMERO_PARTIDO_FINAL_POSICAO_3 = 3;
	private static final String CARACTER_INICIAL_RECIBO_PARTIDO = "P";
	private static final String CARACTER_INICIAL_RECIBO_COMITE = "C";
	private static final int NUMERO_PARTIDO_INICIO = 1;
	private static final int NUMERO_PARTIDO_FIM = 3;
	/**
	 * Exact prefix length; criarPrestador rejects any other length, and extrairUe relies on it for
	 * substring(12, 14).
	 */
	private static final int TAMANHO_MAXIMO_PREFIXO = 14;
	private static final int UE_SUPERIOR_FIM = 14;
	private static final int UE_SUPERIOR_INICIO = 12;
	private static final int UE_INFERIOR_FIM = 12;
	private static final int UE_INFERIOR_INICIO = 7;
	/**
	 * Candidate slices for parsing: the number is at 0–5 and the office code at 5–7. The office
	 * code always fills the last two places of the 7-character half, so a shorter number just
	 * leaves zeros inside 0–5; for example '0001301' gives number 13 and office 01.
	 */
	private static final int NUMERO_CANDIDATO_FIM = 5;
	private static final int CARGO_CANDIDATO_INICIO = 5;
	private static final int CARGO_CANDIDATO_FIM = 7;
	private static final int NUMERO_CANDIDATO_INICIO = 0;
	/**
	 * criarPrestador reads only these last two of the four organ digits that the generator writes.
	 */
	private static final int NUMERO_ORGAO_FIM = 7;
	private static final int NUMERO_ORGAO_INICIO = 5;
	private static final String MSG_ABRANGENCIA = "UF/Município informada é inválida! O candidatura/órgão selecionado possuiu abrangência apenas ";
	/**
	 * A UE code longer than this is treated as municipal, and for state and federal scope it is
	 * swapped for its upper UE.
	 */
	private static final int TOTAL_DIGITOS_UF = 2;
	private static final String UE_BRASIL = "BR";
	private static final String UE_DISTRITO_FEDERAL = "DF";
	/**
	 * Each half of the prefix is 7 characters, so together they make TAMANHO_MAXIMO_PREFIXO (14).
	 */
	private static final int TAMANHO_PREFIXO_PARTE_DOIS = 7;
	private static final int TAMANHO_PREFIXO_PARTE_UM = 7;
	private static final String MSG_FIXO_RECIBO = " obrigatório para gerar o pre-fixo do recibo!";
	/**
	 * Zero runs left by padding a candidate half: a 2-digit number plus the 2-digit office code
	 * leaves '000', a 3-digit number leaves '00', and a 4-digit number leaves '0'.
	 */
	private static final String NUMERO_COM_DOIS_DIGITOS = "000";
	private static final String NUMERO_COM_TRES_DIGITOS = "00";
	private static final String NUMERO_COM_QUATRO_DIGITOS = "0";

	/**
	 * Source of parties, organs, offices and the current election code, used by criarPrestador and
	 * by the file-name builder.
	 */
	private final RepositorioEleicao repositorioEleicao;

	public GeradorNumeroRecibo2014(final RepositorioEleicao repositorioEleicao) {
		this.repositorioEleicao = repositorioEleicao;
	}

	@Override
	public String getFormatoMascara() {
		return GeradorNumeroReciboStrategy.MASCARA_RECIBO_2014;
	}

	/**
	 * Mutable holder for the two 7-character halves. Both halves start as seven zeros, so a half
	 * that a branch leaves unset stays '0000000' in the result.
	 */
	class NumeroPrestador {

		private String numeroPrestador;
		private String numeroUe;

		public NumeroPrestador() {
			this.numeroPrestador = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_UM);
			this.numeroUe = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_DOIS);
		}

		/**
		 * Resets both halves to seven zeros, the same state the constructor creates.
		 */
		public void preparar() {
			this.numeroPrestador = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_UM);
			this.numeroUe = StringUtils.completarAEsquerda("", '0', TAMANHO_PREFIXO_PARTE_DOIS);
		}

		public String getNumeroPrestador() {
			return this.numeroPrestador;
		}

		public void setNumeroPrestador(final String numeroPrestador) {
			this.numeroPrestador = numeroPrestador;
		}

		public String getNumeroUe() {
			return this.numeroUe;
		}

		public void setNumeroUe(final String numeroUe) {
			this.numeroUe = numeroUe;
		}

		/**
		 * The prefix is the provider half followed by the UE half, with no separators.
		 */
		@Override
		public String toString() {
			return this.numeroPrestador + this.numeroUe;
		}

	}

	@Override
	public String gerarPrefixoNumeroRecibo(final Prestador prestador) {

		// Validation runs first, so the branch methods can assume a party and a UE exist. A
		// provider that matches neither instanceof test gets no branch and yields fourteen zeros.
		final Partido partido = this.validarPrestador(prestador);
		final NumeroPrestador numeroPrestador = new NumeroPrestador();

		if (prestador instanceof PessoaCandidato) {
			this.gerarPrefixoNumeroPessoaCandidato(prestador, partido, numeroPrestador);
		} else if (prestador instanceof PessoaDiretorioPartidario) {
			this.gerarPrefixoNumeroPessoaDiretorioPartidario(prestador, partido, numeroPrestador);
		}

		return numeroPrestador.toString();
	}

	/**
	 * The UE half comes from the organ's scope. The provider half is 'C' for a committee and 'P'
	 * otherwise, then the party code padded to 2 and the organ code padded to 4; party 5 with
	 * organ 5 gives 'P050005'. If the organ type does not match the provider kind, the method
	 * throws.
	 */
	private void gerarPrefixoNumeroPessoaDiretorioPartidario(final Prestador prestador, final Partido partido,
			final NumeroPrestador numeroPrestador) {

		final PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
		final Orgao orgao = pessoaDiretorioPartidario.getOrgao();

		if (orgao == null) {
			throw new Sepel2RuntimeException("Orgão" + MSG_FIXO_RECIBO);
		}

		numeroPrestador.setNumeroUe(this.gerarNumeroUe(orgao.getAbrangencia(), prestador));

		String letraInicial = null;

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

		numeroPrestador.setNumeroPrestador(letraInicial
				+ StringUtils.completarAEsquerda(partido.getCodigo(), '0', NUMERO_PARTIDO_FINAL_POSICAO_2)
				+ StringUtils.completarAEsquerda(orgao.getCodigo(), '0', NUMERO_PARTIDO_FINAL_POSICAO_4));
	}

	/**
	 * The candidate half is the candidate number followed by the two-digit office code,
	 * left-padded to 7. Number 13 with office 1 gives '0001301', and number 13123 with office 6
	 * gives '1312306'.
	 */
	private void gerarPrefixoNumeroPessoaCandidato(final Prestador prestador, final Partido partido,
			final NumeroPrestador numeroPrestador) {

		final PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;

		final Cargo cargo = pessoaCandidato.getCargo();

		if (cargo == null) {
			throw new Sepel2RuntimeException("Cargo" + MSG_FIXO_RECIBO);
		}

		final String codigoCargo = StringUtils.completarAEsquerda(cargo.getCodigo(), '0', 2);

		numeroPrestador.setNumeroUe(this.gerarNumeroUe(cargo.getAbrangencia(), prestador));

		// Without a candidate number the provider half stays seven zeros, but the UE half is still
		// computed.
		if (pessoaCandidato.getNumeroCandidato() != null) {

			final String numeroCandidato = pessoaCandidato.getNumeroCandidato().toString();

			// The length must equal the office's digit count and the number must start with the
			// party code; this is what lets extrairNumeroPartido read the party back from the
			// candidate half.
			if (cargo.getNumeroDigitos() != numeroCandidato.length()) {
				throw new Sepel2RuntimeException("Quantidade de dígitos do número do candidato inválida!");
			}

			if (!numeroCandidato.startsWith(partido.getCodigo())) {
				throw new Sepel2RuntimeException("O número do candidato deve iniciar com o número do partido.");
			}

			numeroPrestador.setNumeroPrestador(StringUtils.completarAEsquerda(numeroCandidato + codigoCargo, '0',
					TAMANHO_PREFIXO_PARTE_UM));
		}

	}

	/**
	 * Checks the fields the prefix always needs and returns the party, so the caller does not
	 * fetch it again.
	 */
	private Partido validarPrestador(final Prestador prestador) {

		if (prestador == null) {
			throw new Sepel2RuntimeException("Prestador" + MSG_FIXO_RECIBO, null);
		}

		final Partido partido = prestador.getPartido();

		if (partido == null) {
			throw new Sepel2RuntimeException("Partido" + MSG_FIXO_RECIBO, null);
		}

		if (prestador.getUe() == null) {
			throw new Sepel2RuntimeException("UE obrigatória para gerar o pre-fixo do recibo!", null);
		}

		return partido;
	}

	/**
	 * Picks the UE half by scope. The null returns are not reached from gerarPrefixoNumeroRecibo,
	 * which has already rejected a missing provider or UE. For state and federal scope, a code
	 * longer than two characters is replaced by its upper UE's code when one exists, so a
	 * municipal UE under 'SP' is checked and written as 'SP'.
	 */
	private String gerarNumeroUe(final AbrangenciaCargoOrgao abrangencia, final Prestador prestador) {

		if (prestador == null) {
			return null;
		}

		final Ue ue = prestador.getUe();

		if (ue == null) {
			return null;
		}

		String codigo = ue.getCodigo();

		if (StringUtils.isEmpty(codigo)) {
			throw new Sepel2RuntimeException("Código da Ue" + MSG_FIXO_RECIBO);
		}

		if (abrangencia == null) {
			throw new Sepel2RuntimeException("Abrangência do cargo ou orgão" + MSG_FIXO_RECIBO);
		}

		switch (abrangencia) {

		case MUNICIPAL:
			return this.gerarNumeroUeMUNICIPAL(abrangencia, ue, codigo);
		case ESTADUAL:
			if (codigo.length() > TOTAL_DIGITOS_UF && ue.getUeSuperior() != null) {
				codigo = ue.getUeSuperior().getCodigo();
			}
			return this.gerarNumeroUeESTADUAL(abrangencia, codigo, prestador);
		case FEDERAL:
			if (codigo.length() > TOTAL_DIGITOS_UF && ue.getUeSuperior() != null) {
				codigo = ue.getUeSuperior().getCodigo();
			}
			return this.gerarNumeroUeFEDERAL(abrangencia, codigo, prestador);
		case DISTRITAL:
			return this.gerarNumeroUeDISTRITAL(abrangencia, codigo);
		case NACIONAL:
			return this.gerarNumeroUeNACIONAL(abrangencia, codigo);
		}

		return null;
	}

	/**
	 * District scope accepts only 'DF', which gives '00000DF'.
	 */
	private String gerarNumeroUeDISTRITAL(final AbrangenciaCargoOrgao abrangencia, final String codigo) {

		if (!UE_DISTRITO_FEDERAL.equals(codigo)) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}

		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	/**
	 * National scope accepts only 'BR', which gives '00000BR'.
	 */
	private String gerarNumeroUeNACIONAL(final AbrangenciaCargoOrgao abrangencia, final String codigo) {

		if (!UE_BRASIL.equals(codigo)) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}

		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	/**
	 * State scope needs a valid UF other than BR and DF. A candidate gets the bare UF, for example
	 * '00000SP'. A party directorate gets UF.getCodigoCapital prepended before padding to 7.
	 */
	private String gerarNumeroUeESTADUAL(final AbrangenciaCargoOrgao abrangencia, String codigo,
			final Prestador prestador) {

		final boolean ufInvalidaOuIgualBR = !UF.isValida(codigo) || UE_BRASIL.equals(codigo)
				|| UE_DISTRITO_FEDERAL.equals(codigo);

		if (ufInvalidaOuIgualBR) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}

		if (prestador instanceof PessoaDiretorioPartidario) {
			codigo = UF.getCodigoCapital(UF.parser(codigo)) + codigo;
		}

		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	/**
	 * Same rule as state scope, except that DF is accepted.
	 */
	private String gerarNumeroUeFEDERAL(final AbrangenciaCargoOrgao abrangencia, String codigo,
			final Prestador prestador) {

		final boolean isUENaoPermitida = !UF.isValida(codigo) || UE_BRASIL.equals(codigo);

		if (isUENaoPermitida) {
			throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
		}

		if (prestador instanceof PessoaDiretorioPartidario) {
			codigo = UF.getCodigoCapital(UF.parser(codigo)) + codigo;
		}

		return StringUtils.completarAEsquerda(codigo, '0', TAMANHO_PREFIXO_PARTE_DOIS);
	}

	/**
	 * Needs an upper UE and an own code longer than two characters that is not BR or DF. The
	 * result is the own code followed by the upper code; for example '12345' under 'SP' gives
	 * '12345SP'. It pads with the part-one width, which is also 7.
	 */
	private String gerarNumeroUeMUNICIPAL(final AbrangenciaCargoOrgao abrangencia, final Ue ue, final String codigo) {

		if (ue.getUeSuperior() != null) {

			boolean isUENaoPermitida = UE_BRASIL.equals(codigo) || UE_DISTRITO_FEDERAL.equals(codigo);

			if (isUENaoPermitida) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}

			boolean totalDigitosDifere = codigo.length() <= TOTAL_DIGITOS_UF;

			if (totalDigitosDifere) {
				throw new Sepel2RuntimeException(MSG_ABRANGENCIA + abrangencia);
			}

			return StringUtils.completarAEsquerda(codigo + ue.getUeSuperior().getCodigo(), '0',
					TAMANHO_PREFIXO_PARTE_UM);
		}

		throw new Sepel2RuntimeException("UE superior obrigatória para gerar o pre-fixo do recibo!");
	}

	/**
	 * The party number is extracted and looked up first, and any parsing or lookup failure is
	 * rewrapped with the extracted number. The first character then picks the kind: 'P' for a
	 * directorate, 'C' for a committee, anything else for a candidate. Only the directorate branch
	 * regenerates the prefix; its result is discarded, but the call runs the generator's
	 * organ-type and scope checks, which throw on a mismatch.
	 */
	@Override
	public Prestador criarPrestador(final String prefixo) {

		if (StringUtils.isEmpty(prefixo)) {
			throw new Sepel2RuntimeException("O prefixo é obrigatório");
		}

		if (prefixo.length() != TAMANHO_MAXIMO_PREFIXO) {
			throw new Sepel2RuntimeException("Número deve possuir 12 caracteres");
		}

		Partido partido = null;
		String numeroPartido = "";

		try {
			numeroPartido = this.extrairNumeroPartido(prefixo);

			// Integer.valueOf followed by toString drops leading zeros, so '05' is looked up as
			// '5'.
			partido = this.repositorioEleicao.recuperarPartido(Integer.valueOf(numeroPartido).toString());
		} catch (final Exception e) {
			throw new Sepel2RuntimeException("Partido de número \"" + numeroPartido + "\" não localizado.", e);
		}

		if (prefixo.startsWith(CARACTER_INICIAL_RECIBO_PARTIDO)) { // DIRETORIO PARTIDÁRIO

			// 14 posições: letra, número do partido, órgão, UE inferior e UE superior
			// P 05 0005 00000 BR

			final PessoaDiretorioPartidario partidario = new PessoaDiretorioPartidario();

			partidario.setPartido(partido);

			final String numeroOrgao = prefixo.substring(NUMERO_ORGAO_INICIO, NUMERO_ORGAO_FIM);

			try {
				partidario.setOrgao(this.repositorioEleicao.recuperarOrgao(Integer.valueOf(numeroOrgao).toString()));
			} catch (final Exception e) {
				throw new Sepel2RuntimeException("Orgão não localizado.", e);
			}

			partidario.setUe(this.extrairUe(prefixo));

			this.gerarPrefixoNumeroRecibo(partidario);

			return partidario;

		} else if (prefixo.startsWith(CARACTER_INICIAL_RECIBO_COMITE)) { // COMITÊ FINANCEIRO

			final PessoaComiteFinanceiro comite = new PessoaComiteFinanceiro();

			comite.setPartido(partido);

			final String numeroOrgao = prefixo.substring(NUMERO_ORGAO_INICIO, NUMERO_ORGAO_FIM);

			try {
				comite.setOrgao(this.repositorioEleicao.recuperarOrgao(Integer.valueOf(numeroOrgao).toString()));
			} catch (final Exception e) {
				throw new Sepel2RuntimeException("Orgão não localizado.", e);
			}

			comite.setUe(this.extrairUe(prefixo));

			return comite;

		} else {

			final PessoaCandidato candidato = new PessoaCandidato();

			// Integer.valueOf drops leading zeros ('00013' becomes 13). A non-numeric slice throws
			// NumberFormatException here, outside any try block.
			candidato.setNumeroCandidato(Integer.valueOf(prefixo.substring(NUMERO_CANDIDATO_INICIO, NUMERO_CANDIDATO_FIM)));
			candidato.setPartido(partido);

			try {
				candidato.setCargo(this.repositorioEleicao
						.recuperarCargo(Integer.valueOf(prefixo.substring(CARGO_CANDIDATO_INICIO, CARGO_CANDIDATO_FIM))
								.toString()));
			} catch (final Exception e) {
				throw new Sepel2RuntimeException("Candidatura não localizado.", e);
			}

			candidato.setUe(this.extrairUe(prefixo));

			return candidato;
		}
	}

	/**
	 * The upper part must be 'BR' or parse as a UF. An all-zero lower part yields a UE holding
	 * only the upper code, with no superior; this matches the zero padding of state, district and
	 * national halves. Any other lower part gets a new superior Ue that holds the upper code.
	 */
	private Ue extrairUe(final String numero) {
		final String codigoUeInferior = numero.substring(7, 12);
		final String codigoUeSuperior = numero.substring(12, 14);

		if (!UE_BRASIL.equals(codigoUeSuperior)) {
			try {
				UF.parser(codigoUeSuperior);
			} catch (final Exception e) {
				throw new Sepel2RuntimeException("UF " + codigoUeSuperior + " inválida!", e);
			}
		}

		final Ue ue = new Ue();

		if ("00000".equals(codigoUeInferior)) {
			ue.setCodigo(codigoUeSuperior);
			return ue;
		}

		ue.setCodigo(codigoUeInferior);

		final Ue ueSuperior = new Ue();
		ueSuperior.setCodigo(codigoUeSuperior);

		ue.setUeSuperior(ueSuperior);
		return ue;
	}

	/**
	 * Finds the two party digits. After a 'P' or 'C' they follow the letter. For a candidate half,
	 * the leading zeros show where the number starts: '0001301' gives 3–5 = '13', '0131207' gives
	 * 1–3 = '13', and '1312306' gives 0–2 = '13'. The '000' test must come before '00' and '0',
	 * because the shorter patterns also match longer runs.
	 */
	private String extrairNumeroPartido(final String numero) {
		if (numero.startsWith(CARACTER_INICIAL_RECIBO_PARTIDO)
				|| numero.startsWith(CARACTER_INICIAL_RECIBO_COMITE)) {
			return numero.substring(1, 3);
		} else if (numero.startsWith(NUMERO_COM_DOIS_DIGITOS)) {
			return numero.substring(3, 5);

		} else if (numero.startsWith(NUMERO_COM_TRES_DIGITOS)) {
			return numero.substring(2, 4);

		} else if (numero.startsWith(NUMERO_COM_QUATRO_DIGITOS)) {
			return numero.substring(1, 3);

		}

		return numero.substring(0, 2);
	}

	/**
	 * An empty number returns false, but an invalid provider makes the regeneration throw rather
	 * than return false.
	 */
	@Override
	public boolean validarNumeroRecibo(final String numero, final Prestador prestador) {

		if (StringUtils.isEmpty(numero)) {
			return false;
		}

		return numero.equals(this.gerarPrefixoNumeroRecibo(prestador));
	}

	/**
	 * The name is a kind tag, a description, a number and party acronym, then the upper UE (prefix
	 * position 12 onward) before the lower UE (7–12), then '_' and the election code padded to 8.
	 * Spaces are stripped after upper-casing.
	 */
	@Override
	public String gerarNomeArquivoEntregaPrestacao(final Prestador prestador) {

		final String numeroPrefixo = this.gerarPrefixoNumeroRecibo(prestador);

		String nome = null;
		final String codigoEleicalAtual = "_"
				+ StringUtils.completarAEsquerda(this.repositorioEleicao.recuperarCodigoEleicao(), '0', 8);

		if (prestador instanceof PessoaCandidato) {

			final PessoaCandidato candidato = (PessoaCandidato) prestador;

			final String descricao = candidato.getCargo().getDescricao();

			// The candidate number is concatenated in decimal, so it never carries leading zeros.
			final String numeroCandidatoSiglaPartido = candidato.getNumeroCandidato()
					+ candidato.getPartido().getSigla();

			nome = "CAND_" + descricao + numeroCandidatoSiglaPartido
					+ numeroPrefixo.substring(SIGLA_PARTIDO_INICIO)
					+ numeroPrefixo.substring(CODIGO_MUNICIPIO_INICIO, SIGLA_PARTIDO_INICIO) + codigoEleicalAtual;

			return nome.toUpperCase().replace(" ", "");

		} else if (prestador instanceof PessoaComiteFinanceiro) {

			final PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) prestador;

			final String descricao = StringUtils.retirarAcentuacao(comiteFinanceiro.getOrgao().getDescricao());

			final String numeroSiglaPartido = comiteFinanceiro.getPartido().getCodigo()
					+ comiteFinanceiro.getPartido().getSigla();

			nome = "COMI_" + descricao + numeroSiglaPartido + numeroPrefixo.substring(SIGLA_PARTIDO_INICIO)
					+ numeroPrefixo.substring(CODIGO_MUNICIPIO_INICIO, SIGLA_PARTIDO_INICIO) + codigoEleicalAtual;

			// Order matters: 'COMITEFINANCEIROMUNICIPAL' is removed before 'COMITEFINANCEIRO', or
			// the shorter match would leave 'MUNICIPAL' behind. These plain spellings match
			// because accents were stripped earlier. 'PARA' is removed wherever it appears.
			return nome.toUpperCase().replace(" ", "").replace("/", "-").replace("PARA", "")
					.replace("COMITEFINANCEIROMUNICIPAL", "").replace("COMITEFINANCEIRO", "");

		} else if (prestador instanceof PessoaDiretorioPartidario) {

			final PessoaDiretorioPartidario diretorio = (PessoaDiretorioPartidario) prestador;

			final String descricao = StringUtils.retirarAcentuacao(diretorio.getOrgao().getDescricao());

			final String numeroSiglaPartido = diretorio.getPartido().getCodigo() + diretorio.getPartido().getSigla();

			nome = "PART_" + descricao + numeroSiglaPartido + numeroPrefixo.substring(SIGLA_PARTIDO_INICIO)
					+ numeroPrefixo.substring(CODIGO_MUNICIPIO_INICIO, SIGLA_PARTIDO_INICIO);

			// Here the election code is appended after the replacements, so they act only on the
			// descriptive part.
			return nome.toUpperCase().replace(" ", "").replace("DIRECAO", "").replace("/", "-") + codigoEleicalAtual;
		}

		// Reached for a provider that passes prefix generation but is none of the three types.
		throw new Sepel2RuntimeException(
				"Erro ao gerar nome do arquivo, não foi possível indenficar o tipo do prestador!");

	}

}
