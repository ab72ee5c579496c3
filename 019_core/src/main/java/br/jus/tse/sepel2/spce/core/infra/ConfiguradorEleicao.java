package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.util.hash.HashUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.GeradorNumeroRecibo2012;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.GeradorNumeroReciboStrategy;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.RepositorioEleicao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe Configuradora.
 */
public final class ConfiguradorEleicao {

	private static final String SPCE_GERADOR_NUMERO_RECIBO = "spce.geradorNumeroRecibo";

	/**
	 * Indica se o model será gerado.
	 */
	public static final boolean GERAR_MODEL_SER = Boolean.FALSE;

	private static final String SPCE_NOME_BANCODADOS = "spce.bancodados.nome";

	private static final String SPCE_PROVEDOR_ATUALIZADOR = "spce.provedor.atualizador";

	private static final String SPCE_EXPECTATIVA_VIDA = "spce.pessoa.expectativa.vida";

	private static final String SPCE_AMBIENTE = "spce.ambiente";

	private static final String SPCE_CAMINHO_LOGS = "spce.caminhoLogs";

	private static final String JET_HOST = "jet.host";

	private static final String JET_PORT = "jet.port";

	private static final String JET_FILE = "jet.file";

	private static final String DOACAO_FINANCEIRA_LIMITE = "spce.doacao.financeira.limite";

	private static final String VALOR_CONSTANTE_ARQUIVO_VERSAO_EXPERADA = "0.0.1";

	private static final String CONSTANTE_ANO_ELEICAO = "ANO_ELEICAO";

	private static final String CONSTANTE_ARQUIVO_VERSAO_EXPERADA = "ARQUIVO_VERSAO_EXPERADA";
	
	private static final String GOSTO_EM_ESPECIE_LIMITAR = "spce.gasto.especie.eleicao.limitar";

	private static final String GOSTO_EM_ESPECIE_VALOR = "spce.gasto.especie.eleicao.valor";
	
	/**
	 * The largest value scaled by MULTIPLICADOR_NUMERO_CONTROLE is 9,999,999, which has 7 digits,
	 * so these two constants must change together.
	 */
	private static final int TAMANHO_NUMERO_CONTROLE = 7;
	
	private static final int MULTIPLICADOR_NUMERO_CONTROLE = 10000000; // 10.000.000
	
	public static final String MASCARA_NUMERO_CONTROLE = "A####.#####.AA.#####-##";

	private static final String ANO_ELEICAO = "spce.anoEleicao";

	private static final String VERSAO_SISTEMA = "spce.versaoSistema";
	
	private static final String VERSAO_SISTEMA_GUI = "spce.versaoSistema.GUI";

	private static final String CODIGO_ELEICAO = "spce.codigoEleicao";

	private static final String ABRANGENCIA_ELEICAO = "spce.abrangencia.eleicao";

	private static List<Partido> partidos;

	private static List<Cargo> cargos;

	private static List<Orgao> orgaos;

    public static final String VERSAO_FIXA_SISTEMA = "1.2.4";
 
	static {

		// Runs once when the class loads. A missing or non-numeric year makes parseInt throw here,
		// so the class fails to initialize and every later use fails too. The year is registered
		// only once, and this code never updates it.
		RegistroConstante.registrarConstante(CONSTANTE_ARQUIVO_VERSAO_EXPERADA, VALOR_CONSTANTE_ARQUIVO_VERSAO_EXPERADA);
		RegistroConstante.registrarConstante(CONSTANTE_ANO_ELEICAO, Integer.toString(getAnoEleicao()));
	}

	/**
	 * Cria uma entrega de prestação de contas configurada para a eleição.
	 * 
	 * @return uma nova entrega de prestação de contas com os dados configurados.
	 */
	public static EntregaPrestacao criarEntregaPrestacao() {

		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();

		entregaPrestacao.setAnoEleicao(getAnoEleicao());
		entregaPrestacao.setVersaoSistema(getVersaoSistema());
		entregaPrestacao.setCodigoEleicao(getCodigoEleicao());

		// A new delivery starts with no delivery type, no control number and every flag off. The
		// control number stays null until one is assigned.
		entregaPrestacao.setTipoEntrega(TipoEntregaEnum.NENHUMA);
		entregaPrestacao.setNumeroControle(null);
		entregaPrestacao.setRetificadora(false);
		entregaPrestacao.setConcorreSegundoTurno(false);
		entregaPrestacao.setEntregaConjunto(false);

		return entregaPrestacao;
	}

	/**
	 * Retorna o código da eleicao configurado no SPCE.properties, parâmetros de
	 * cada brasil
	 * 
	 * @return o código da eleição
	 */
	public static int getCodigoEleicao() {
		// Throws NumberFormatException if the configured value is not an integer.
		return Integer.parseInt(ConfiguradorEleicaoReader.getString(CODIGO_ELEICAO));
	}

	/**
	 * Verifica se a eleição é Nacional
	 * 
	 * @return true caso a eleição seja Nacional, false caso contrário
	 */
	public static boolean isAbrangenciaEleicaoNacional() {

		String codigoAbrangencia = ConfiguradorEleicaoReader.getString(ABRANGENCIA_ELEICAO);

		// The literal comes first, so a null value yields false instead of failing. The match is
		// exact and case-sensitive.
		return "NACIONAL".equals(codigoAbrangencia);

	}
	
	/**
	 * Indica se na eleição para doação/compra direta em espécies deve limitar os gastos.
	 * 
	 * @return limita ou não os gastos em espécie
	 */
	public static boolean hasEleicaoLimiteGastos() {
		// Only the exact value "S" turns the limit on. Anything else, including a lowercase "s",
		// means no limit.
		return "S".equals(ConfiguradorEleicaoReader.getString(GOSTO_EM_ESPECIE_LIMITAR));
	}

	/**
	 * Valor limite para gastos com doação/compras diretas em especies na eleição
	 * 
	 * @return valor limite de gastos em especie nesta eleição
	 */
	public static BigDecimal getValorEleicaoLimiteGastos() {
		// The value must be a plain decimal such as "1000.00". Any other text makes BigDecimal
		// throw NumberFormatException.
		return new BigDecimal(ConfiguradorEleicaoReader.getString(GOSTO_EM_ESPECIE_VALOR));
	}

	/**
	 * Retorna a versão do SPCE para a eleição, sendo esse parâmetro diferente para cada
	 * brasil.
	 * 
	 * @return a versão do sistema
	 */
	public static String getVersaoSistema() {
		return ConfiguradorEleicaoReader.getString(VERSAO_SISTEMA);
	}
	
	/**
	 * Retorna a versão dos componentes GUI do SPCE para a eleição, sendo esse parâmetro diferente para cada
	 * brasil.
	 * 
	 * @return a versão do sistema
	 */
	public static String getVersaoSistemaGUI() {
		return ConfiguradorEleicaoReader.getString(VERSAO_SISTEMA_GUI);
	}

	/**
	 * Ano da eleição configurado através do documento
	 * `SPCE.properties'
	 * 
	 * @return ano da eleição
	 */
	public static int getAnoEleicao() {
		return Integer.parseInt(ConfiguradorEleicaoReader.getString(ANO_ELEICAO));
	}
	
	
	/**
	 * Retorna o caminho de origem dos bancos de dados
	 * 
	 * @return o caminho de origem dos bancos de dados
	 */
	public static String getCaminhoOrigemBancoDados() {
		return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoOrigemBancoDados");
	}
	
	/**
	 * Retorna o caminho de destino do backup do banco de dados
	 * 
	 * @return o caminho de destino do backup do banco de dados
	 */
	public static String getCaminhoBackup() {
		return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoBackup");
	}

	/**
	 * Retorna o caminho de destino do processamento da geração do arquivo de
	 * entrega.
	 * 
	 * @return o caminho de destino do processamento da geração do arquivo de
	 *         entrega.
	 */
	public static String getCaminhoDestinoProcessamentoGeracao() {
		return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoProcessamentoGeracao");
	}

	/**
	 * Retorna o caminho de destino da entrega.
	 * 
	 * @return o caminho de destino da entrega.
	 */
	public static String getCaminhoDestinoEntrega() {
		return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoEntrega");
	}

	/**
	 * Retorna o caminho de destino do comprovante de entrega.
	 * 
	 * @return o caminho de destino do comprovante de entrega.
	 */
	public static String getCaminhoDestinoComprovante() {
		return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoComprovante");
	}

	/**
	 * Retorna o caminho de destino para a exportação da Entrega em formato texto
	 * 
	 * @return o caminho de destino para a exportação da Entrega em formato texto
	 */
	public static String getCaminhoDestinoExportacaoEntrega() {
		return ConfiguradorEleicaoReader.getString("spce.exportacao.caminhoDestinoEntrega");
	}

	/**
	 * Obtém o objeto Candidatura a partir do Código
	 * 
	 * @param codigoCargo
	 * @return a candidatura com o código informado
	 * @throws ObjetoNaoLocalizadoException
	 */
	@SuppressWarnings("unchecked")
	public static Cargo getCargo(String codigoCargo) throws ObjetoNaoLocalizadoException {

        // The probe carries only the code, so the lookup finds an entry only if Cargo equality is
        // decided by the code. An unknown code is reported with that code attached to the
        // exception.
        Cargo cargo = new Cargo();
        cargo.setCodigo(codigoCargo);

		int indece = ConfiguradorEleicao.getCargos().indexOf(cargo);
		if (indece < 0) {
			ObjetoNaoLocalizadoException objetoNaoLocalizadoException = new ObjetoNaoLocalizadoException("Candidatura não localizado.");
			objetoNaoLocalizadoException.setCodigo(codigoCargo);
			throw objetoNaoLocalizadoException;
		}

		// Returns the cached entry from the list, not the probe.
		return ConfiguradorEleicao.getCargos().get(indece);
	}

	/**
	 * Obtem o objeto Orgao a partir do código
	 * 
	 * @param codigoOrgao
	 * @return o orgão com o código informado
	 * @throws ObjetoNaoLocalizadoException
	 */
	@SuppressWarnings("unchecked")
	public static Orgao getOrgao(String codigoOrgao) throws ObjetoNaoLocalizadoException {

        // Same lookup as getCargo, run against the órgão list.
        Orgao orgao = new Orgao();
        orgao.setCodigo(codigoOrgao);

		int indece = ConfiguradorEleicao.getOrgaos().indexOf(orgao);
		if (indece < 0) {
			ObjetoNaoLocalizadoException objetoNaoLocalizadoException = new ObjetoNaoLocalizadoException("Orgao não localizado.");
			objetoNaoLocalizadoException.setCodigo(codigoOrgao);
			throw objetoNaoLocalizadoException;
		}

		return ConfiguradorEleicao.getOrgaos().get(indece);
	}

	/**
	 * Gera uma instância de uma lista de orgãos, obtida através do arquivo de
	 * configuração de spce. <bR/>
	 * A lista de orgãos contém todos os orgaos possíveis para essa eleição, a
	 * lista deve ser respeitada.
	 * 
	 * @return a lista de Orgão.
	 */
	public static List<Orgao> getOrgaos() {

		// Built on the first call and kept while the class is loaded. Every caller receives the
		// same list instance, so any change made to it is seen by all.
		if (orgaos == null) {

			orgaos = ConfiguradorEleicaoReader.criarObjetos(Orgao.class, new String[] { "codigo", "descricao", "tipoEleicao",
					"tipoOrgao", "abrangencia", "concorreSegundoTurno", "codigoOrgaoSuperior", "registraComite" });
		}

		return orgaos;
	}

	/**
	 * Gera uma instância de uma lista de cargos, obtida através do arquivo de
	 * configuração de spce. <bR/>
	 * A lista de cargos contém todos os cargos possíveis para essa eleição, a
	 * lista deve ser respeitada.
	 * 
	 * @return a lista de Cargos.
	 */
	public static List<Cargo> getCargos() {

		// Same caching as getOrgaos.
		if (cargos == null) {

			cargos = ConfiguradorEleicaoReader.criarObjetos(Cargo.class, new String[] { "codigo", "descricao", "numeroDigitos",
					"tipoCargo", "codigoCargoSuperior", "abrangencia", "concorreSegundoTurno" });
		}

		return cargos;
	}

	/**
	 * Retorna os cargos que o usuário pode definir como titular do cargo.
	 * 
	 * @return os cargo configurado em SPCE
	 */
	public static List<Cargo> getCargosTitulares() {
		// No filtering is done: this is the very list returned by getCargos.
		return ConfiguradorEleicao.getCargos();
	}

	/**
	 * Retorna a lista de partidos configurado em SPCE
	 * 
	 * @return a lista de partidos
	 */
	public static List<Partido> getPartidos() {

		// Same caching as getOrgaos.
		if (partidos == null) {

			partidos = ConfiguradorEleicaoReader.criarObjetos(Partido.class, new String[] { "codigo", "sigla", "descricao" });

		}

		return partidos;
	}

	/**
	 * Obtém o partido com numero. A lista de partidos deve ser configura
	 * através do arquivo SPCE.properties
	 * 
	 * @param numeroPartido
	 * @return o partido com numero.
	 * @throws ObjetoNaoLocalizadoException
	 */
	@SuppressWarnings("unchecked")
	public static Partido getPartido(String numeroPartido) throws ObjetoNaoLocalizadoException {

        Partido partido = new Partido();
        partido.setCodigo(numeroPartido);

		int indece = ConfiguradorEleicao.getPartidos().indexOf(partido);
		if (indece < 0) {
			ObjetoNaoLocalizadoException objetoNaoLocalizadoException = new ObjetoNaoLocalizadoException("Partido não localizado.");
			objetoNaoLocalizadoException.setCodigo(numeroPartido);
			throw objetoNaoLocalizadoException;
		}

		return ConfiguradorEleicao.getPartidos().get(indece);
	}

	/**
	 * Retorna o periodo da eleição configurado no SPCE.properties, parâmetros
	 * específicos de cada brasil.
	 * 
	 * @return o período da eleição
	 */
	public static DataPeriodo getPeriodoEleicao() {
		return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.eleicao");
	}

	/**
	 * Retorna o <code>DataPeriodo</code> referente ao primeiro turno. As datas
	 * são obtidas do SPCE properties
	 * 
	 * @return o período do primeiro turno
	 */
	public static DataPeriodo getPeriodoPrimeiroTurno() {
		return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.turno.primeiro");
	}

	/**
	 * Retorna o <code>DataPeriodo</code> referente ao segundo turno. O periodo
	 * é obtido do SPCE.properties
	 * 
	 * @return o período do segundo turno
	 */
	public static DataPeriodo getPeriodoSegundoTurno() {
		return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.turno.segundo");
	}

	/**
	 * Periodo de convenção partidária configurado para a eleição
	 * 
	 * @return o período da convenção partidária
	 */
	public static DataPeriodo getPeriodoConvencaoPartidaria() {
		return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.convencao.partidaria");
	}

	/**
	 * Período para abertura da conta partidária configurado para a eleição
	 * 
	 * @return o período de abertura da conta partidária
	 */
	public static DataPeriodo getPeriodoAberturaContaPartidaria() {
		return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.abertura.conta.partidaria");
	}

	/**
	 * Período para abertura da conta bancária configurado para a eleição
	 * 
	 * @return o período de abertura da conta bancária
	 */
	public static DataPeriodo getPeriodoAberturaContaBancaria() {
		return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.abertura.conta.bancaria");
	}

	/**
	 * Verifica se a string contem alguma palavra restrita para o nome. As
	 * palavras restrita são lidas da configuração
	 * 
	 * @param frase
	 * @return <code>true</code> Se a palavra é restrita e <code>false</code>
	 *         caso contrario.
	 */
	public static boolean hasFrasePalavraRestritaComRegra(String frase) {

		String novaFrase = frase;

		// An empty phrase is rejected before any matching.
		if (StringUtils.isEmpty(novaFrase)) {
			throw new IllegalArgumentException("Parametro string obrigatório!");

		}

		// Spaces are removed first, so a restricted word split by spaces still matches; "a b c" is
		// tested as "abc".
		novaFrase = novaFrase.replaceAll(" ", "");

		String palavrasRestritas = ConfiguradorEleicaoReader.getString("spce.pessoa.nome.palavras.restritas");

		// The configuration holds a comma-separated list. Each entry is trimmed, lowercased and
		// compiled as a regular expression, so metacharacters act as regex syntax and a malformed
		// entry throws PatternSyntaxException.
		String[] palavras = palavrasRestritas.split(",");

		for (String palavra : palavras) {
			// Lowercasing both the pattern and the phrase makes the check case-insensitive. find()
			// matches anywhere, so a restricted word inside a longer name counts. An empty entry
			// between two commas compiles to an empty pattern, which matches every phrase.
			Pattern pattern = Pattern.compile(palavra.trim().toLowerCase());
			Matcher matcher = pattern.matcher(novaFrase.toLowerCase());

			if (matcher.find()) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Método utilizado para gerar o prefixo do número do recibo de uma entrega de
	 * presstação de contas. A estratégia de geração é lida do arquivo
	 * spce.properties, assim é possível trocar a forma como o número do recibo
	 * será gerado.
	 * 
	 * 
	 * @param prestador - O prestador da entrega de prestação de conta.
	 * @param repositorioEleicao 
	 * @return o prefixo do número do recibo
	 */
	public static String gerarPrefixoRecibo(Prestador prestador, RepositorioEleicao repositorioEleicao) {

		// Cria o prefixo do número do recibo pela estratégia configurada.
		String prefixoNumeroRecibo = criarClasseGeradorRecibo(repositorioEleicao).gerarPrefixoNumeroRecibo(prestador);

		// Para os vice/suplente, é preciso buscar o código do candidatura superior.
		if (prestador.getCargoOrgao() instanceof Cargo){
			
			Cargo cargo = (Cargo)prestador.getCargoOrgao();
			
			if (cargo == null){
				throw new Sepel2RuntimeException("Candidatura é obrigatória para gerar o prefixo do recibo do prestador de contas!");
			}
			
			// Applies both to a ViceSuplente prestador and to any cargo flagged as vice/suplente.
			if (prestador instanceof ViceSuplente || cargo.isViceSuplente()){
	
				try {
					// An unknown superior code surfaces as Sepel2RuntimeException through the
					// catch below.
					Cargo cargoSuperior = getCargo(cargo.getCodigoCargoSuperior());
				
					// The code is left-padded to two characters, so "5" becomes "05" and fills
					// exactly positions 5 and 6 of the prefix: "XXXXX11YYY" becomes "XXXXX05YYY".
					// The prefix must have at least 7 characters. Otherwise substring throws
					// StringIndexOutOfBoundsException, which this catch does not handle.
					String codigoCargoSuperior = StringUtils.completarAEsquerda(cargoSuperior.getCodigo(), '0', 2);
					
					// Substitui o campo <i>cargo</i> pelo do cargo superior
					return StringUtils.concatenar(new String[]{prefixoNumeroRecibo.substring(0, 5), codigoCargoSuperior, prefixoNumeroRecibo.substring(7)});
				
				} catch (ObjetoNaoLocalizadoException ex) {
					throw new Sepel2RuntimeException("Erro ao gerar o prefixo para o vice ou suplente!", ex);
				}
				
			}
		}
		
		return prefixoNumeroRecibo;
	
	}
	/**
	 * Cria a classe do gerador do número do recibo
	 * 
	 * @param repositorioEleicao 
	 * @return o gerador do número do recibo configurado
	 */
	private static GeradorNumeroReciboStrategy criarClasseGeradorRecibo(RepositorioEleicao repositorioEleicao) {
		
		/*
		 * Estratégia de geração do recibo, através de um properties é possível
		 * alterar o gerador do número do recibo.
		 */
		String nomeClasse = recuperarNomeClasseGeradorRecibo();

		/*
		 *  Recupera a clase a classe pelo nome, identificado através do
		 *  properties.
		 */
		try {
			
			// The configured value must be a fully qualified class name that implements
			// GeradorNumeroReciboStrategy and has a public constructor taking a
			// RepositorioEleicao. A new instance is built on every call.
			Class<?> forName = Class.forName(nomeClasse);
			
			Constructor<?> constructor = forName.getConstructor(RepositorioEleicao.class);
			
			return (GeradorNumeroReciboStrategy) constructor.newInstance(new Object[] { repositorioEleicao });
			
		} catch (Exception e) {
			// Any failure is rethrown as Sepel2RuntimeException with the technical message
			// appended. This covers a class not found, a missing or throwing constructor, and a
			// class of the wrong type.
			throw new Sepel2RuntimeException("Erro ao recueprar a classe do gerador de números de recibo. \n Erro técnico: "
					+ e.getMessage(), e);
		}
	}

	private static String recuperarNomeClasseGeradorRecibo() {
		return ConfiguradorEleicaoReader.getString(SPCE_GERADOR_NUMERO_RECIBO);
	}

	/**
	 * Gera o nome do arquivo de entrega concatenado com o numero de controle
	 * da entrega.
	 * 
	 * @param prestador - O prestador da presação de contas
	 * @param numeroControle - O número de controle da entrega
	 * @param repositorioEleicao 
	 * @return o nome do arquivo de acordo com a classe de geração configurada
	 * na ConfiguradorEleicao
	 */
	public static String gerarNomeArquivoEntregaPrestacao(Prestador prestador, String numeroControle, RepositorioEleicao repositorioEleicao) {

		try {

			/*
			 * Estratégia de geração do recibo, através de um properties é
			 * possível alterar o gerador do número do recibo.
			 */
			String nomeArquivo = criarClasseGeradorRecibo(repositorioEleicao).gerarNomeArquivoEntregaPrestacao(prestador);

			// A null control number leaves the name unchanged. Otherwise the number is appended
			// after an underscore, so "NOME" and "0001234" give "NOME_0001234".
			return nomeArquivo + ((numeroControle != null) ? ("_" + numeroControle) : "");

		} catch (Exception e) {
			// Also wraps failures raised by the strategy itself, not only those from loading it.
			throw new Sepel2RuntimeException("Erro ao recueprar a classe do gerador de números de recibo. \n Erro técnico: "+ e.getMessage(), e);
		}

	}

	/**
	 * A partir do número do recibo, esse método cria um <i>prestador</i>. Com
	 * as informações do prefixo do número do recibo, é possível identificar o
	 * prestador apenas com o número de Partido, Comitê ou candidatura/orgao.
	 * 
	 * Para tais informações chegarem a essa situação, elas são codificadas no
	 * número do recibo
	 * 
	 * @param prefixoRecibo o prefixo do recibo do prestador
	 * @param repositorioEleicao 
	 * @return o principal, Partido, Comitê ou Candidato.
	 */
	public static Prestador criarPrestadorPorPrefixoRecibo(String prefixoRecibo, RepositorioEleicao repositorioEleicao) {

		try {

			return criarClasseGeradorRecibo(repositorioEleicao).criarPrestador(prefixoRecibo);

		} catch (Exception e) {
			// Keeps the original message so the caller sees the strategy's own reason.
			throw new Sepel2RuntimeException(e.getMessage(), e);
		}
		
	}

	 
	/**
	 * 
	 * Gera o número de controle de acordo com o campo do número de recebido +
	 * dados gerados do objeto prestador. Ou seja de acordo com a estratégia de
	 * geração do número do recibo
	 * 
	 * Primeiramente é gerado o prefixo atraves da estratégia. Após é gerado um
	 * número.
	 * 
	 * @param prestador 
	 * @param repositorioEleicao 
	 * @return uma string na forma : Prefixo do número do recibo + 7 digitos
	 * aleatórios.
	 */
	public static String gerarNumeroControleEntregaPrestacao(Prestador prestador, RepositorioEleicao repositorioEleicao) {

		String numeroControle;

		String numero;

		try {
			// Two values in [0,1) multiplied by 10,000,000 stay below 10,000,000, so the integer
			// has at most 7 digits and padding always yields exactly 7. For example, 0.5 × 0.5
			// gives "2500000", and 0.01 × 0.02 gives 2000, padded to "0002000".
			numero = StringUtils.completarAEsquerda(new Double(MULTIPLICADOR_NUMERO_CONTROLE * Math.random() * Math.random()).intValue() + "",'0', TAMANHO_NUMERO_CONTROLE);

			// The control number is the strategy's prefix followed by the 7 digits, so its total
			// length depends on the configured class.
			numeroControle = criarClasseGeradorRecibo(repositorioEleicao).gerarPrefixoNumeroRecibo(prestador) + numero;

			HashUtils.gerarHashSHA512ToString(numeroControle);

			return numeroControle;

		} catch (Exception e) {
			throw new Sepel2RuntimeException("Erro ao recueprar a classe do gerador de números de recibo necessária para a geração do prefixo do número controle.", e);
		}
		
	}

	/**
	 * Aplica a máscara do numero de controle
	 * @param numeroControle o número de controle
	 * @return o número de controle com a máscara
	 */
	public static String aplicarMascaraNumeroControle(String numeroControle){
		
		return StringUtils.aplicarMascara(numeroControle, MASCARA_NUMERO_CONTROLE);
		
	}

	
	/**
	 * Verifica qual o <code>DataPeriodo</code> que será usado para o período de
	 * arrecadação/gastos a prestação de contas. A entrega e a candadatura é
	 * necessária pois é preciso definir pelo tipo de eleição. 
	 * 
	 * @param entregaPrestacao <code>EntregaPrestacao</code> 
	 * @param cargoOrgao a candidatura para a eleição
	 * @return o período do primeiro/segundo turno
	 */
	public static DataPeriodo getPeriodoTurnoConcorrido(EntregaPrestacao entregaPrestacao, AbstractCargoOrgao cargoOrgao){
		
		// Both arguments are required, and a null one is reported as Sepel2RuntimeException. The
		// second-round period is chosen only when the delivery opts in and the cargo/órgão is
		// ConcorreSegundoTurno.SIM. Every other case, including a null flag, falls back to the
		// first round.
		if (entregaPrestacao == null){
			throw new Sepel2RuntimeException("A entrega prestação é obrigatória para a verificação do turno do prestador de conta.");
		}

		if (cargoOrgao == null){
			throw new Sepel2RuntimeException("A candidatura/órgão é obrigatória para a verificação do turno do prestador de conta.");
		}

		// Indica se a candidatura/entrega vai para o segundo turno (escolha do usuário)
		boolean vaiProSegundoTurno = entregaPrestacao.isConcorreSegundoTurno() 
				&& ConcorreSegundoTurno.SIM.equals(cargoOrgao.getConcorreSegundoTurno());
				
 		// Turno selecionado pelo usuário
		return  vaiProSegundoTurno ? getPeriodoSegundoTurno() : getPeriodoPrimeiroTurno();
		
	}
	
	/**
	 * Carrega a lista de recibos que foram enviados para o prestador.
	 * 
	 * @param repositorioEleicao 
	 * @return a lista de arquivos informando os recibos
	 * 
	 */
	public static List<File> carregarInfoEntregas(Prestador prestador, RepositorioEleicao repositorioEleicao){

		// Gerador utilizado para montar o nome do arquivo de entrega.
		GeradorNumeroRecibo2012 geradorNumeroRecibo2012 = new GeradorNumeroRecibo2012(repositorioEleicao);
		
		// Nome do arquivo de entrega a ser buscado na lista de enviados
		String prefixoAtual = geradorNumeroRecibo2012.gerarNomeArquivoEntregaPrestacao(prestador);

		// Diretório de enviados que será aberto.
		File diretorioEnviados = new File("bancodados/enviados");
		
		// Buscar arquivos de recibos do prestador
		List<File> recibos = listarArquivos(diretorioEnviados, prefixoAtual, ".RECIBO", "Recibo para: ");
				
		// The name prefix always comes from GeradorNumeroRecibo2012, regardless of the configured
		// strategy. The relative "bancodados/enviados" folder resolves against the working
		// directory.
		return recibos;

	}

	/**
	 * Carrega a lista de arquivos no diretório informado cujo nome começa com
	 * <i>prefixoArquivo</i> e termina com <i>extensao</i>.
	 * 
	 * @param diretorioEnviados
	 * @param prefixoArquivo 
	 * @param extensao 
	 * @param prefixoMensagem 
	 * 
	 * @return a lista de arquivos encontrados no <code>diretorioEnviados</code> com o
	 * prefixo <i>prefixoArquivo</i> e a extensão <i>extensao</i>
	 */
	public static List<File> listarArquivos(File diretorioEnviados, final String prefixoArquivo, final String extensao, String prefixoMensagem) {
		
		// Never returns null. A null directory, or one that cannot be listed, gives an empty list.
		List<File> recibos = new ArrayList<File>();
		
		if (diretorioEnviados != null) {
			
			FilenameFilter filterRecibo = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					// Only the file name is uppercased, so prefixoArquivo and extensao must
					// already be uppercase. ".RECIBO" matches "a.recibo", while ".recibo" would
					// match nothing.
					return (name.toUpperCase().startsWith(prefixoArquivo) && name.toUpperCase().endsWith(extensao));
				}
			};
										
			File[] listaRecibos = diretorioEnviados.listFiles(filterRecibo);
		
			// listFiles retorna null quando o diretório não existe
			if (listaRecibos != null) {
				for (int i = 0; i < listaRecibos.length; i++){
					recibos.add(new ReciboInfo(listaRecibos[i], prefixoMensagem));
				}
			}
		}
		return recibos;
	}
	
	
	/**
	 * Retorna as candidaturas subordinadas à candidatura superior informada.
	 * 
	 * @param cargoSuperior candidatura
	 * @return lista de candidaturas
	 */
	public static List<Cargo> getCargos(Cargo cargoSuperior) {
		
		List<Cargo> cargosInferiores = new ArrayList<Cargo>();
		
		// A null superior, or one with a null or empty code, yields an empty list. Only direct
		// children are returned, not deeper levels.
		if (cargoSuperior != null && (cargoSuperior.getCodigo() != null && !"".equals(cargoSuperior.getCodigo()))) {
		
			List<Cargo> cargosAux = ConfiguradorEleicao.getCargos();
			
			if (cargosAux != null) {
				
				for (Cargo cargo : cargosAux) {
					
					if (cargoSuperior.getCodigo().equals(cargo.getCodigoCargoSuperior())) {
						cargosInferiores.add(cargo);
					}
				}
			}
		}
		
		return cargosInferiores;
	}
	
	/**
	 * Órgão counterpart of getCargos(Cargo). It returns the órgãos whose codigoOrgaoSuperior
	 * equals the given órgão's code, or an empty list for a null or code-less órgão.
	 */
	public static List<Orgao> getOrgaos(Orgao orgaoSuperior) {
		
		List<Orgao> orgaosInferiores = new ArrayList<Orgao>();
		
		if (orgaoSuperior != null && (orgaoSuperior.getCodigo() != null && !"".equals(orgaoSuperior.getCodigo()))) {
		
			List<Orgao> orgaosAux = ConfiguradorEleicao.getOrgaos();
			
			if (orgaosAux != null) {
				
				for (Orgao orgao : orgaosAux) {
					
					if (orgaoSuperior.getCodigo().equals(orgao.getCodigoOrgaoSuperior())) {
						orgaosInferiores.add(orgao);
					}
				}
			}
		}
		
		return orgaosInferiores;
	}
	
	/**
	 * Ambiente em que o sistema roda (ex.: treinamento), exibido nas telas
	 * iniciais quando em modo de treinamento.
	 * 
	 * @return o ambiente configurado
	 */
	public static String getAmbiente() {
		return ConfiguradorEleicaoReader.getString(SPCE_AMBIENTE);
	}

	/**
	 * Diretório dos arquivos de log.
	 * 
	 * @return o caminho dos logs, ou null quando não configurado
	 */
	public static String getCaminhoLogs() {
		String caminho = ConfiguradorEleicaoReader.getString(SPCE_CAMINHO_LOGS);
		// A value starting with "!" is reported as null, meaning no log folder is configured.
		return caminho.startsWith("!") ? null : caminho;
	}

	/**
	 * @return o servidor de recepção para o envio da prestação de contas
	 */
	public static String getJetHost() {
		return ConfiguradorEleicaoReader.getString(JET_HOST);
	}

	/**
	 * @return a porta do servidor de recepção para o envio da prestação de contas
	 */
	public static String getJetPort() {
		return ConfiguradorEleicaoReader.getString(JET_PORT);
	}

	/**
	 * @return o tipo de arquivo enviado ao servidor de recepção
	 */
	public static String getJetFile() {
		return ConfiguradorEleicaoReader.getString(JET_FILE);
	}

	/**
	 * Valor a partir do qual a doação financeira só pode ser feita por
	 * transferência eletrônica ou cheque cruzado e nominal.
	 * 
	 * @return o valor limite da doação financeira
	 */
	public static BigDecimal getValorDoacaoFinanceiraLimite() {
		// Same parsing rule as getValorEleicaoLimiteGastos: the value must be a plain decimal, or
		// BigDecimal throws NumberFormatException.
		return new BigDecimal(ConfiguradorEleicaoReader.getString(DOACAO_FINANCEIRA_LIMITE));
	}

	/**
	 * @return o nome do banco de dados configurado
	 */
	public static String getNomeBancoDados() {
		return ConfiguradorEleicaoReader.getString(SPCE_NOME_BANCODADOS);
	}
	

	/**
	 * Expetativa de vida configurada
	 * 
	 * @return a expectativa de vida
	 */
	public static int getExpectativaVida() {
		// Throws NumberFormatException if the configured value is not an integer.
		return Integer.parseInt(ConfiguradorEleicaoReader.getString(SPCE_EXPECTATIVA_VIDA));
	}
	
	/**
	 * @return o provedor de atualização padrão a ser selecionado.
	 */
	public static String getProvedorAtualizadorPadrao() {
		return ConfiguradorEleicaoReader.getString(SPCE_PROVEDOR_ATUALIZADOR);
	}
	
	
	/**
	 * Construtor privado
	 */
	private ConfiguradorEleicao() {
	}
}
