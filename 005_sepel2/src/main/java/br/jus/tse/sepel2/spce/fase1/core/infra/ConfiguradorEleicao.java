package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.util.hash.HashUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.GeradorNumeroRecibo2012;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.GeradorNumeroReciboStrategy;
import br.jus.tse.sepel2.spce.fase1.utils.RegistroConstante;

import java.io.File;
import java.io.FilenameFilter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsável por recuperar as configurações locais da eleição. Seus
 * métodos são estáticos, o que evita a necessidade de uma instância em cada
 * caso de uso.
 *
 */
public final class ConfiguradorEleicao {

    /**
     * 10000000 is 10^7, so nextInt returns 0 to 9999999, never more than 7 digits. The result is
     * then left-padded with zeros to 7, so 42 becomes "0000042".
     */
    private static final int TAMANHO_NUMERO_CONTROLE = 7;
    private static final int MULTIPLICADOR_NUMERO_CONTROLE = 10000000;
    /**
     * One shared instance serves every call. SecureRandom can be used from several threads.
     */
    private static final SecureRandom GERADOR_ALEATORIO = new SecureRandom();

    /** Máscara do número de controle para a apresentação da entrega ao usuário */
    public static final String MASCARA_NUMERO_CONTROLE = "A####.#####.AA.#####-##";

    private static final String ANO_ELEICAO = "spce.anoEleicao";
    private static final String VERSAO_SISTEMA = "spce.versaoSistema";
    private static final String VERSAO_SISTEMA_GUI = "spce.versaoSistema.GUI";
    private static final String CODIGO_ELEICAO = "spce.codigoEleicao";

    /**
     * These lists are filled on first use and then kept for the life of the class. There is no
     * locking around that first load.
     */
    private static List<Partido> partidos;
    private static List<Cargo> cargos;
    private static List<Cargo> cargosTitulares;
    private static List<Orgao> orgaos;

    /**
     * Replaced on every generator call, so it only holds the instance created by the latest call.
     */
    private static GeradorNumeroReciboStrategy geradorNumeroReciboStrategy;
    
    /**
     * getVersaoSistema returns this constant rather than reading the configuration.
     */
    public static final String VERSAO_FIXA_SISTEMA = "1.2.5";
    static {
    	// Runs once, when the class is loaded.
    	RegistroConstante.registrarConstante("ARQUIVO_VERSAO_EXPERADA", "1.1.6");
    }
    

    private ConfiguradorEleicao() {
        // Classe de configuração sem instânciação.
    }

    /**
     * @return {@link EntregaPrestacao} inicializada padrão
     */
    public static EntregaPrestacao criarEntregaPrestacao() {
	// A new delivery has no type and no control number, and all its flags are false. The year and
	// election code come from configuration.
	EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
	entregaPrestacao.setAnoEleicao(getAnoEleicao());
	entregaPrestacao.setVersaoSistema(getVersaoSistema());
	entregaPrestacao.setCodigoEleicao(getCodigoEleicao());
	entregaPrestacao.setTipoEntrega(TipoEntregaEnum.NENHUMA);
	entregaPrestacao.setNumeroControle(null);
	entregaPrestacao.setRetificadora(false);
	entregaPrestacao.setConcorreSegundoTurno(false);
	entregaPrestacao.setEntregaConjunto(false);
	return entregaPrestacao;
    }

    private static int getCodigoEleicao() {
	// Throws NumberFormatException if the configured value is missing or not numeric.
	return Integer.parseInt(ConfiguradorEleicaoReader.getString(CODIGO_ELEICAO));
    }

    public static String getVersaoSistema() {
	return VERSAO_FIXA_SISTEMA;
    }

    public static String getVersaoSistemaGUI() {
	return ConfiguradorEleicaoReader.getString(VERSAO_SISTEMA_GUI);
    }

    public static int getAnoEleicao() {
	return Integer.parseInt(ConfiguradorEleicaoReader.getString(ANO_ELEICAO));
    }

    public static String getCaminhoOrigemBancoDados() {
	return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoOrigemBancoDados");
    }

    public static String getCaminhoBackup() {
	return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoBackup");
    }

    public static String getCaminhoDestinoProcessamentoGeracao() {
	return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoProcessamentoGeracao");
    }

    public static String getCaminhoDestinoEntrega() {
	return ConfiguradorEleicaoReader.getString("spce.geracao.caminhoDestinoEntrega");
    }

    public static String getCaminhoDestinoExportacaoEntrega() {
	return ConfiguradorEleicaoReader.getString("spce.exportacao.caminhoDestinoEntrega");
    }

    /**
     * @param codigoCargo
     *            String com o código do Cargo
     * @return {@link Cargo} associado ao código passado
     * @throws ObjetoNaoLocalizadoException
     *             caso o cargo não seja localizado
     */
    public static Cargo getCargo(String codigoCargo) throws ObjetoNaoLocalizadoException {
	// The lookup uses a probe object that has only the code set. indexOf compares with equals, so
	// this finds a match only if equals looks at the code. The method returns the cached instance,
	// not the probe.
	Cargo cargo = new Cargo();
	cargo.setCodigo(codigoCargo);
	int indece = getCargos().indexOf(cargo);
	if (indece < 0) {
	    ObjetoNaoLocalizadoException objetoNaoLocalizadoException = new ObjetoNaoLocalizadoException("Cargo não localizado.");
	    objetoNaoLocalizadoException.setCodigo(codigoCargo);
	    throw objetoNaoLocalizadoException;
	}
	return getCargos().get(indece);
    }

    /**
     * @param codigoOrgao
     *            String com o código do órgão
     * @return {@link Orgao} associado ao código do órgão
     * @throws ObjetoNaoLocalizadoException
     *             caso o órgão não seja localizado
     */
    public static Orgao getOrgao(String codigoOrgao) throws ObjetoNaoLocalizadoException {
	Orgao orgao = new Orgao();
	orgao.setCodigo(codigoOrgao);
	int indece = getOrgaos().indexOf(orgao);
	if (indece < 0) {
	    ObjetoNaoLocalizadoException objetoNaoLocalizadoException = new ObjetoNaoLocalizadoException("Orgao não localizado.");
	    objetoNaoLocalizadoException.setCodigo(codigoOrgao);
	    throw objetoNaoLocalizadoException;
	}
	return getOrgaos().get(indece);
    }

    /**
     * @return lista de {@link Orgao}s
     */
    public static List<Orgao> getOrgaos() {
	if (orgaos == null) {
	    orgaos = ConfiguradorEleicaoReader.criarObjetos(Orgao.class, new String[] { "codigo", "descricao", "tipoEleicao", "tipoOrgao", "abrangencia",
		    "concorreSegundoTurno" });
	}
	return orgaos;
    }

    /**
     * @return lista de {@link Cargo}s
     */
    public static List<Cargo> getCargos() {
	if (cargos == null) {
	    cargos = ConfiguradorEleicaoReader.criarObjetos(Cargo.class, new String[] { "codigo", "descricao", "numeroDigitos", "tipoCargo", "superior",
		    "abrangencia", "concorreSegundoTurno" });
	}
	return cargos;
    }

    public static List<Cargo> getCargosTitulares() {
	// This list is loaded separately from getCargos, so the removals below never change that list.
	if (cargosTitulares == null) {
	    cargosTitulares = ConfiguradorEleicaoReader.criarObjetos(Cargo.class, new String[] { "codigo", "descricao", "numeroDigitos", "tipoCargo", "superior",
		    "abrangencia", "concorreSegundoTurno" });
	}
	// Os cargos de vice não são considerados titulares
	if (cargosTitulares != null) {
	    // A single probe is reused. remove compares it at the time of the call, so changing its
	    // code afterwards does not matter. The removals run on every call, and after the first
	    // call they find nothing left to remove.
	    Cargo cargoVice = new Cargo();
	    cargoVice.setCodigo("12");
	    cargosTitulares.remove(cargoVice);

	    cargoVice.setCodigo("14");
	    cargosTitulares.remove(cargoVice);

	    cargoVice.setCodigo("15");
	    cargosTitulares.remove(cargoVice);

	    cargoVice.setCodigo("16");
	    cargosTitulares.remove(cargoVice);
	}
	return cargosTitulares;
    }

    /**
     * @return lista de {@link Partido}s
     */
    public static List<Partido> getPartidos() {
	if (partidos == null) {
	    partidos = ConfiguradorEleicaoReader.criarObjetos(Partido.class, new String[] { "codigo", "sigla", "descricao" });
	}
	return partidos;
    }

    public static Partido getPartido(String numeroPartido) throws ObjetoNaoLocalizadoException {
	Partido partido = new Partido();
	partido.setCodigo(numeroPartido);
	int indece = getPartidos().indexOf(partido);
	if (indece < 0) {
	    ObjetoNaoLocalizadoException objetoNaoLocalizadoException = new ObjetoNaoLocalizadoException("Partido não localizado.");
	    objetoNaoLocalizadoException.setCodigo(numeroPartido);
	    throw objetoNaoLocalizadoException;
	}
	return getPartidos().get(indece);
    }

    public static DataPeriodo getPeriodoEleicao() {
	return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.eleicao");
    }

    public static DataPeriodo getPeriodoPrimeiroTurno() {
	return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.turno.primeiro");
    }

    public static DataPeriodo getPeriodoSegundoTurno() {
	return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.turno.segundo");
    }

    public static DataPeriodo getPeriodoConvencaoPartidaria() {
	return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.convencao.partidaria");
    }

    public static DataPeriodo getPeriodoAberturaContaPartidaria() {
	return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.abertura.conta.partidaria");
    }

    public static DataPeriodo getPeriodoAberturaContaBancaria() {
	return ConfiguradorEleicaoReader.criarDataPeriodo("spce.data.abertura.conta.bancaria");
    }

    /**
     * Verifica se a frase contém expressões restritas. Atualmente nenhuma
     * expressão é considerada restrita.
     *
     * @param frase
     *            verificado
     * @return sempre {@code false}
     */
    public static boolean hasFrasePalavraRestrita(String frase) {
	return false;
    }

    /**
     * Gerar o prefixo do número de recibo através da estratégia de geração configurada.
     * 
     * @param prestador
     * @return  prefixo padronizado do número de recibo
     */
    public static String gerarPrefixoRecibo(Prestador prestador) {
	String nomeClasse = null;
	try {
	    // The class name is read and a new strategy is created by reflection on every call. Any
	    // failure, including a class that does not implement the strategy, is wrapped in
	    // Sepel2RuntimeException.
	    nomeClasse = ConfiguradorEleicaoReader.getString("spce.geradorNumeroRecibo");
	    geradorNumeroReciboStrategy = ((GeradorNumeroReciboStrategy) Class.forName(nomeClasse).newInstance());
	    return geradorNumeroReciboStrategy.gerarPrefixoNumeroRecibo(prestador);
	} catch (Exception e) {
	    throw new Sepel2RuntimeException("Erro ao recueprar a classe do gerador de números de recibo. \n Erro técnico: " + e.getMessage(), e);
	}
    }
    
    
    /**
     * 
     * Gerar nome do arquivo da entrega do prestador através da estratégia de geração configurada,
     * seguido do número de controle, quando informado.
     * 
     * @param prestador
     * @param numeroControle - Pode ser nulo se ainda não conheça o número da controle. Útil para pesquisar
     * @return  nome do arquivo da entrega do prestador
     */
    public static String gerarNomeArquivoEntregaPrestacao(Prestador prestador, String numeroControle) {
	String nomeClasse = null;
	try {
	    nomeClasse = ConfiguradorEleicaoReader.getString("spce.geradorNumeroRecibo");
	    geradorNumeroReciboStrategy = ((GeradorNumeroReciboStrategy) Class.forName(nomeClasse).newInstance());
	    // With a null numeroControle the bare name is returned, which is what a prefix search
	    // needs. Otherwise the result is the name, then "_", then the number.
	    String nomeArquivo=geradorNumeroReciboStrategy.gerarNomeArquivoEntregaPrestacao(prestador);
	    //Divide o número de controle com um "_"
	    return nomeArquivo+(numeroControle!=null?"_"+numeroControle:"");
	} catch (Exception e) {
		e.printStackTrace();
	    throw new Sepel2RuntimeException("Erro ao recueprar a classe do gerador de números de recibo. \n Erro técnico: " + e.getMessage(), e);
	}
    }

    /**
     * Criando o {@link Prestador} com dados mínimos para a stretagy do gerador de números de recibo.
     * 
     * @param prefixoRecibo
     */
    public static Prestador criarPrestadorPorPrefixoRecibo(String prefixoRecibo) {
	// This read sits outside the try, so a failure while reading the configuration is not wrapped
	// here.
	String nomeClasse =  ConfiguradorEleicaoReader.getString("spce.geradorNumeroRecibo");
	try {
	    geradorNumeroReciboStrategy = ((GeradorNumeroReciboStrategy) Class.forName(nomeClasse).newInstance());
	    return geradorNumeroReciboStrategy.criarPrestador(prefixoRecibo);
	} catch (InstantiationException e) {
	    throw new Sepel2RuntimeException("Erro ao iniciar a classe do gerador de números de recibo.", e);
	} catch (IllegalAccessException e) {
	    throw new Sepel2RuntimeException("Erro ao acessar a classe do gerador de números de recibo.", e);
	} catch (ClassNotFoundException e) {
	    throw new Sepel2RuntimeException("Classe do gerador não localizada de números de recibo: " + nomeClasse, e);
        } catch (Exception e) {
            throw new Sepel2RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Gera o número de controle: o prefixo do número de recibo da estratégia configurada seguido
     * de um número aleatório de 7 dígitos.
     * 
     * @param prestador
     * @return número de controle
     */
    public static String gerarNumeroControleEntregaPrestacao(Prestador prestador) {
	String nomeClasse = null;
	try {
	    nomeClasse = ConfiguradorEleicaoReader.getString("spce.geradorNumeroRecibo");
	    geradorNumeroReciboStrategy = ((GeradorNumeroReciboStrategy) Class.forName(nomeClasse).newInstance());
		// Qualquer parte de 7 numeros deve deve ter 7 casas
		String numero = StringUtils.completarAEsquerda(GERADOR_ALEATORIO.nextInt(MULTIPLICADOR_NUMERO_CONTROLE) + "",
				'0', TAMANHO_NUMERO_CONTROLE);

		// The control number is the prefix followed by the 7 padded digits, so its length is the
		// prefix length plus 7.
		String numeroControle = geradorNumeroReciboStrategy.gerarPrefixoNumeroRecibo(prestador) + numero;
		HashUtils.gerarHashSHA512ToString(numeroControle);
		return numeroControle;
	} catch (Exception e) {
	    throw new Sepel2RuntimeException(
		    "Erro ao recueprar a classe do gerador de números de recibo necessária para a geração do prefixo do número controle.", e);
	}
    }

    /**
     * Only formats the value for display. The stored control number keeps no mask characters.
     */
    public static String aplicarMascaraNumeroControle(String numeroControle) {
        return StringUtils.aplicarMascara(numeroControle, MASCARA_NUMERO_CONTROLE);
    }

    /**
     * Recupera o período do segundo turno quando a {@link EntregaPrestacao} concorre ao segundo turno
     * e o cargo/órgão também concorre; caso contrário, recupera o período do primeiro turno.
     * 
     * @param entregaPrestacao
     *            define se a entrega concorre ao segundo turno
     * @param cargoOrgao
     *            cargo/órgão do prestador
     * @return data período do turno relativo ao prestador e {@link EntregaPrestacao}
     */
    public static DataPeriodo getPeriodoTurnoConcorrido(EntregaPrestacao entregaPrestacao, AbstractCargoOrgao cargoOrgao) {
	if (entregaPrestacao == null) {
	    throw new Sepel2RuntimeException("A entrega prestação é obrigatória para a verificação do turno do prestador de conta.");
	}
	if (cargoOrgao == null) {
	    throw new Sepel2RuntimeException("A cargo/órgão é obrigatória para a verificação do turno do prestador de conta.");
	}
	// The second-round period is used only when the delivery and the cargo/órgão both say so. If
	// either does not, the first-round period is used.
	boolean vaiProSegundoTurno = entregaPrestacao.isConcorreSegundoTurno() && ConcorreSegundoTurno.SIM.equals(cargoOrgao.getConcorreSegundoTurno());
	return vaiProSegundoTurno ? getPeriodoSegundoTurno() : getPeriodoPrimeiroTurno();
    }

    /**
     * Demonstration entry point. It needs the election configuration to be readable, because
     * getCargo and getPartido load it. The two numbers share a prefix, and their random suffixes
     * normally differ.
     */
    public static void main(String[] args) throws Exception {
	PessoaCandidato prestador = new PessoaCandidato();
	prestador.setIdEntregaPrestacao(9L);
	prestador.setIdPessoa(225L);
	prestador.setNumeroCandidato(13);
	prestador.setCargo(getCargo("11"));
	prestador.setPartido(getPartido("13"));

	EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
	entregaPrestacao.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
	entregaPrestacao.setRetificadora(false);
	entregaPrestacao.setConcorreSegundoTurno(true);
	entregaPrestacao.setIdEntregaPrestacao(1L);

	Ue ue = new Ue();
	ue.setCodigo("25123");
	Ue ueSuperior = new Ue();
	ueSuperior.setCodigo("AL");
	ue.setUeSuperior(ueSuperior);
	prestador.setUe(ue);

	prestador.setEntregaPrestacao(entregaPrestacao);

	// Gera dois números de controle para o mesmo prestador

	String numero = gerarNumeroControleEntregaPrestacao(prestador);
	System.out.println(numero);
	System.out.println(StringUtils.aplicarMascara(numero, MASCARA_NUMERO_CONTROLE));

	String numero2 = gerarNumeroControleEntregaPrestacao(prestador);
	System.out.println(numero2);
	System.out.println(StringUtils.aplicarMascara(numero2, MASCARA_NUMERO_CONTROLE));

    }
    
    public static List<File> carregarInfoEntregas(Prestador prestador) {
		// The 2012 generator is built directly here, not taken from the configured strategy.
		GeradorNumeroRecibo2012 geradorNumeroRecibo2012 = new GeradorNumeroRecibo2012();
		String prefixoUm = geradorNumeroRecibo2012.gerarNomeArquivoEntregaPrestacaoAntigo(prestador);// NAO ALTERAR
		String prefixoAtual = geradorNumeroRecibo2012.gerarNomeArquivoEntregaPrestacao(prestador);
		System.err.println(prefixoUm);
		System.err.println(prefixoAtual);
		// A relative path, resolved against the process working directory.
		File diretorioEnviados = new File("bancodados/enviados");
		List<File> recibos = listarArquivos(diretorioEnviados, prefixoUm, ".RECIBO", "Recibo para: ");
		// Files found under the older name format come first. Matches under the current format are
		// added only if an equal File is not already in the list.
		for (File recibo : listarArquivos(diretorioEnviados, prefixoAtual, ".RECIBO", "Recibo para: ")) {
			if (!recibos.contains(recibo)) {
				recibos.add(recibo);
			}
		}
		return recibos;
    }
    
    public static List<File> listarArquivos(File diretorioEnviados, final String prefixoArquivo, final String extensao, final String prefixoMensagem){
		List<File> recibos = new ArrayList<File>();
		// A null directory gives an empty list.
		if(diretorioEnviados!=null){
			FilenameFilter filterRecibo = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					// Only the file name is upper-cased, not the prefix or the extension. A match
					// is possible only when both arguments are already upper case, as ".RECIBO"
					// is.
					return name.toUpperCase().startsWith(prefixoArquivo) && name.toUpperCase().endsWith(extensao);
				}
			};
			File[] listaRecibos = diretorioEnviados.listFiles(filterRecibo);
			// listFiles retorna null quando o diretório não existe ou não pode ser lido
			if (listaRecibos != null) {
				for (int i = 0; i < listaRecibos.length; i++) {
					// The list is typed as List<File> yet holds ReciboInfo objects, so ReciboInfo
					// must be a File subtype carrying the message prefix.
					recibos.add(new ReciboInfo(listaRecibos[i], prefixoMensagem));
				}
			}
		}
		return recibos;
    }
    

}
