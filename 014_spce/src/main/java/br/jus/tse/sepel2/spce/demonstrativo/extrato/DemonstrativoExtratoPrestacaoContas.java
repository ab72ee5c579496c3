/*
 * Holds a campaign accounts statement that Gson reads from JSON, either plain or as a compressed
 * string, and works out balances from it. The parse and parseZip factories fill the fields by
 * name. configureDRDs then sets the line-item descriptions: for the four ExtratoPrestacaoContaDTO
 * lists it uses DemonstrativoExtratoReader and recurses into the nested cf statements, and for the
 * DrdDTO receitas and despesas it uses a map the caller passes in. The getValor... balance methods
 * combine the BigDecimal subtotals with receipt entries looked up by DRD code, and they skip null
 * values instead of failing. main runs a parse, compress and re-parse round trip on one delivery
 * file.
 */
package br.jus.tse.sepel2.spce.demonstrativo.extrato;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.util.collections.ListUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.demonstrativo.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.demonstrativo.core.infra.DemonstrativoExtratoReader;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.dominio.comum.DadosPrestadorDTO;
import br.jus.tse.sepel2.spce.dominio.comum.drd.DrdDTO;
import br.jus.tse.sepel2.spce.valida.prestacao.ValidadorFactory;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Extends JsonDTO, which is where the toJSON and toJSONZip used in main come from. When Gson reads
 * or writes an instance it also handles any instance fields declared up that hierarchy.
 */
public class DemonstrativoExtratoPrestacaoContas extends JsonDTO{

    /**
     * These are receipt codes used as keys into getReceitasMap. A match needs an exact string
     * equal to a codigoDRD value in receitas, so leading zeros and length count. Gson skips static
     * fields, so none of these constants show up in the JSON.
     */
    private static final String RECURSOS_PESSOA_FISICA = "10010200";
    private static final String RECURSOS_PESSOA_JURIDICA = "10010300";
    private static final String RONI = "10030300";
    private static final String RECURSOS_FINANCIAMENTO_COLETIVO = "10020500";
    
    private static final String RENDIMENTOS_APLICACAO_FINANCEIRA_FUNDO_PARTIDARIO = "10030201";
    private static final String RENDIMENTOS_APLICACAO_FINANCEIRA_FEFC = "10030203";
    
    private static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_FUNDO_PARTIDARIO = "10040001";
    private static final String RECURSOS_PARTIDO_POLITICO_FUNDO_PARTIDARIO = "10020001";
    
    private static final String RECURSOS_OUTROS_CANDIDATOS_COMITES_FEFC = "10040003";
    private static final String RECURSOS_PARTIDO_POLITICO_FEFC = "10020003";
    

    @SuppressWarnings("unused")
	private ExtratoCabecalhoRelatorioDTO c;

    private List<ExtratoAssinanteDTO> m;
    @SuppressWarnings("unused")//comites
    private List<String> nCtls;
    @SuppressWarnings("unused")
	private TipoPessoaEnum tp;
    
    /**
     * equals compares this field and no other.
     */
    private String cdCgOr;
    private String nmEle;
    private String nmRel;
    private String vSis;
    private String vRel;
    
    /**
     * configureDRDs runs these four lists through conigurarDRD in the order o, d, r, t. Their
     * field names double as the JSON keys Gson expects.
     */
    private List<ExtratoPrestacaoContaDTO> r;//receitas
    private List<ExtratoPrestacaoContaDTO> d;//despesas
    private List<ExtratoPrestacaoContaDTO> o;//outros bens
    private List<ExtratoPrestacaoContaDTO> t;//totais
    
    /**
     * Nested statements of this same type, filled by Gson from the cf key. configureDRDs() walks
     * into each one, so a statement nested at any depth gets its descriptions too.
     */
    public List<DemonstrativoExtratoPrestacaoContas> cf;//candidato/partido/comite
    public List<ExtratoComiteDTO> p;//prestacao de contas partido
    public List<ExtratoComiteDTO> e;//prestacao de contas comite

    private String numeroProcessoPJE;
    private DadosPrestadorDTO prestador;
    private boolean controle;
    private String numeroControle;
    private String tipoEntrega;
    private boolean candidato;
    private boolean hasViceSuplente;
    private String dsCabecalho;
    
    private String titulo;
    private String anoEleicao;
    private boolean isFinal;
    private boolean mostraResumos;
    private String versaoSistema;

    /**
     * Every receipt-code lookup below reads this list through getReceitasMap. If the list is null,
     * each lookup finds nothing and adds zero.
     */
    private List<DrdDTO> receitas;
    private List<DrdDTO> despesas;
    
    /**
     * These subtotals come straight from the JSON and stay null when their keys are absent. The
     * balance methods check each one before adding or subtracting it, so a missing subtotal is
     * left out of the sum.
     */
    private BigDecimal valorSubTotalReceitasEstimadoA;
    private BigDecimal valorSubTotalReceitasFinanceiroB;
    private BigDecimal valorTotalReceitasC;

    private BigDecimal valorSubTotalDespesasContratadaE;
    private BigDecimal valorSubTotalDespesasEstimadoD;
    private BigDecimal valorSubTotalDespesasFinanceiroF;
    private BigDecimal valorSubTotalDespesasFEFCF;
    private BigDecimal valorSubTotalDespesasFinanceiroOutrosG;
    private BigDecimal valorTotalDespesas;
    
    private BigDecimal valorTotalDoacoesOutrosBensServicos;
    private BigDecimal valorTotalImobilizadoBensMateriaisPermanentes;
    private BigDecimal valorImobilizadoBensMateriaisPermanentesFEFC;
    private BigDecimal valorImobilizadoBensMateriaisPermanentesFP;
    private BigDecimal valorImobilizadoBensMateriaisPermanentesOR;
    
    private BigDecimal valorTotalImobilizadoDoacoesBensPermanantes;
    private BigDecimal valorImobilizadoDoacoesBensPermanantesFEFC;
    private BigDecimal valorImobilizadoDoacoesBensPermanantesFP;
    private BigDecimal valorImobilizadoDoacoesBensPermanantesOR;
    
    private BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes;
    private BigDecimal valorComercializacaoAlienacaoBensPermanentesFEFC;
    private BigDecimal valorComercializacaoAlienacaoBensPermanentesFP;
    private BigDecimal valorComercializacaoAlienacaoBensPermanentesOR;
    
    private BigDecimal valorReceitaDRDPermanentesRONI;

    private BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFEFC;
    private BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFP;
    private BigDecimal valorSaldoSobraNAOFinanceiraCampanhaOR;
    
    private BigDecimal valorTotalRONINAOFinanceiro;
	
	/**
	 * Gson calls this no-arg constructor to create instances. Every field then starts null, false
	 * or empty, and only the keys present in the JSON are written over it.
	 */
	public DemonstrativoExtratoPrestacaoContas(){
	}
	
	/**
	 * Hands each ExtratoPrestacaoContaDTO the text that DemonstrativoExtratoReader returns for its
	 * code, then does the same for every nested statement. It must run after parsing, because Gson
	 * fills only the raw fields and not the configured text.
	 */
	public void configureDRDs(){
		this.conigurarDRD(this.o);
		this.conigurarDRD(this.d);
		this.conigurarDRD(this.r);
		this.conigurarDRD(this.t);
		
		// Runs the same no-argument pass on each child, so one call on the top statement reaches
		// the whole tree of nested statements.
		if (this.cf != null){
			for (DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas : cf) {
				demonstrativoExtratoPrestacaoContas.configureDRDs();
			}			
		}
	}

	/**
	 * Sets the descriptions of the DrdDTO receitas and despesas from a code-to-text map that the
	 * caller supplies. Either list may be null and is then skipped. A code the map has no entry
	 * for gets whatever map.get returns, which is null for the standard Map implementations.
	 */
	public void configureDRDs(Map<String, String> mapaDescricaoDRD) {
		if (receitas != null){
			receitas.forEach(to -> {
				// Receipts flagged as permanent goods do not use the map at all and always get the
				// fixed 1.7 heading. Despesas have no such exception.
				if (to.isDRDBensPermanentes()){
					to.setDescricao("1.7 - Aquisição/Doação de bens móveis ou imóveis");
				}else{
					to.setDescricao(mapaDescricaoDRD.get(to.getCodigoDRD()));
				}
			});
		}
		if (despesas != null){
			despesas.forEach(to -> {
				to.setDescricao(mapaDescricaoDRD.get(to.getCodigoDRD()));
			});
		}
	}
	
	/**
	 * Builds a new Gson on each call. JSON keys must match field names exactly, so renaming a
	 * field such as r or cf changes the format this accepts. Unknown keys are ignored, and a key
	 * that is missing leaves its field null.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parse(String json){
		Gson gson = new Gson();
		return gson.fromJson(json, DemonstrativoExtratoPrestacaoContas.class);
    }
	
	/**
	 * Takes the compressed text form of a statement, turns it back into JSON with the given
	 * charset and parses that JSON like parse(String). The charset has to be the one used when the
	 * text was compressed.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parseZip(String jsonZip, String charSet) throws IOException{
	    String jsonZipAtual = jsonZip;
	    // A null or empty input skips the replacement and goes straight to uncompressString.
	    // Otherwise every literal IGUAL in the text becomes an equals sign before decompressing,
	    // so the compressed text must contain IGUAL only where an equals sign is meant.
	    if (StringUtils.isNotEmpty(jsonZipAtual)){
		jsonZipAtual = jsonZipAtual.replaceAll("IGUAL", "=");
	    }
	    String json = ZipEntregaPrestacaoUtils.uncompressString(jsonZipAtual, charSet);
	    Gson gson = new Gson();
	    return gson.fromJson(json, DemonstrativoExtratoPrestacaoContas.class);
	}
	
	/**
	 * Configures each element in place. It returns the same list it received, and both callers
	 * ignore that return value. A null list is left alone.
	 */
	private List<ExtratoPrestacaoContaDTO> conigurarDRD(List<ExtratoPrestacaoContaDTO> lista) {
		if (lista != null){
			lista.forEach(e -> {
				e.configure(DemonstrativoExtratoReader.getString(e.getCd()));
			});
		}
		return lista;
	}

	/**
	 * Reads through a FileReader, which uses the platform default charset. parseZip, by contrast,
	 * takes the charset as an argument.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parse(File json) throws FileNotFoundException{
		Gson gson = new Gson();
		return gson.fromJson(new JsonReader(new FileReader(json)), DemonstrativoExtratoPrestacaoContas.class);
    }

	/**
	 * Same as parse(String), but reads from an already open reader and lets the caller pick the
	 * charset when the reader is built.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parse(InputStreamReader json) throws FileNotFoundException{
		Gson gson = new Gson();
		return gson.fromJson(new JsonReader(json), DemonstrativoExtratoPrestacaoContas.class);
	}

	/**
	 * Reads the whole stream into one string and then uses the string-based parseZip, so the
	 * entire compressed payload sits in memory.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parseZip(InputStreamReader json, String charSet) throws IOException {
		return parseZip(ZipEntregaPrestacaoUtils.converterInputStreamToString(json), charSet);
	}

	/**
	 * Manual round-trip check. It extracts the statement from a delivery file, parses it,
	 * compresses it to text, parses that text back, compresses again, and prints whether both
	 * compressed strings are equal.
	 */
	public static void main(String[] args) throws FileNotFoundException, ArquivoException, IOException {
                // Registers the expected file version before the helpers and validators run, since
                // they may read it through RegistroConstante.
                RegistroConstante.registrarConstante("ARQUIVO_VERSAO_EXPERADA", "1.0.0");
            String nome = "d:/PART_NACIONALPMDB15BR.EPC";
			
		String strArquivoSaida = nome.replace(".EPC",".TXT");
		// The same charset is passed to every toJSONZip and parseZip call below. Compression and
		// decompression must agree on it for the round trip to give matching text.
		String utF8 = "ISO-8859-1";
                File file = new File(nome);

                // Both the extract key and the extract file name come from the election
                // configuration for 2018 as properties. toString fails if either property is
                // absent.
                ConfiguracaoEleicao config = ValidadorFactory.createConfiguracao(2018);
                // Returns the statement JSON that EntregaPrestacaoHelper pulls out of the delivery
                // file using those two properties. That JSON is what parse(String) consumes below.
                String retornaExtrato = EntregaPrestacaoHelper.retornaExtrato(file, config.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString(), config.getProperty("ARQUIVO_EXTRATO").toString());
                ValidadorFactory.create(2018).validarEntregaPrestacao(file);
                
		DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = 
                        DemonstrativoExtratoPrestacaoContas.parse(retornaExtrato);
		// This first compressed form is the baseline that the re-compressed json2 is checked
		// against.
		String json = demonstrativoExtratoPrestacaoContas.toJSONZip(utF8);
                System.out.println(json);
                demonstrativoExtratoPrestacaoContas
                        = DemonstrativoExtratoPrestacaoContas.parseZip(json, utF8);
                System.out.println(demonstrativoExtratoPrestacaoContas.toJSON());
		String json2 = demonstrativoExtratoPrestacaoContas.toJSONZip(utF8);
		
		System.out.println(demonstrativoExtratoPrestacaoContas.toJSONZip(utF8));
		// Prints true only when compressing, decompressing and compressing again gives the exact
		// same string.
		System.out.println("Iguais? " + json.equals(json2));
	}
	
	public List<ExtratoPrestacaoContaDTO> getR() {
		return r;
	}
	public void setR(List<ExtratoPrestacaoContaDTO> r) {
		this.r = r;
	}
	public List<ExtratoPrestacaoContaDTO> getD() {
		return d;
	}
	public void setD(List<ExtratoPrestacaoContaDTO> d) {
		this.d = d;
	}
	public List<ExtratoPrestacaoContaDTO> getO() {
		return o;
	}
	public void setO(List<ExtratoPrestacaoContaDTO> o) {
		this.o = o;
	}
	
	public String getVRel() {
		return vRel;
	}
	public void setVRel(String vRel) {
		this.vRel = vRel;
	}
	
	public List<ExtratoAssinanteDTO> getM() {
		return m;
	}
	public void setM(List<ExtratoAssinanteDTO> m) {
		this.m = m;
	}
	
	public ExtratoCabecalhoRelatorioDTO getC() {
		return c;
	}
	public void setC(ExtratoCabecalhoRelatorioDTO c) {
		this.c = c;
	}
	public String getNmEle() {
		return nmEle;
	}
	public void setNmEle(String nmEle) {
		this.nmEle = nmEle;
	}
	public String getNmRel() {
		return nmRel;
	}
	public void setNmRel(String nmRel) {
		this.nmRel = nmRel;
	}
	public String getVSis() {
		return vSis;
	}
	public void setVSis(String vSis) {
		this.vSis = vSis;
	}

	public List<DemonstrativoExtratoPrestacaoContas> getCf() {
		return cf;
	}
	public void setCf(List<DemonstrativoExtratoPrestacaoContas> cf) {
		this.cf = cf;
	}
	public TipoPessoaEnum getTp() {
		return tp;
	}
	public void setTp(TipoPessoaEnum tp) {
		this.tp = tp;
	}
        
	public String getCdCgOr() {
		return cdCgOr;
	}

	public void setCdCgOr(String cdCgOr) {
		this.cdCgOr = cdCgOr;
	}
	public List<ExtratoComiteDTO> getP() {
		return p;
	}
	public void setP(List<ExtratoComiteDTO> p) {
		this.p = p;
	}
	public List<ExtratoComiteDTO> getE() {
		return e;
	}
	public void setE(List<ExtratoComiteDTO> e) {
		this.e = e;
	}
	public List<ExtratoPrestacaoContaDTO> getT() {
		return t;
	}
	public void setT(List<ExtratoPrestacaoContaDTO> t) {
		this.t = t;
	}
	public List<String> getNCtls() {
		return nCtls;
	}
	public void setNCtls(List<String> nCtls) {
		this.nCtls = nCtls;
	}

	/**
	 * Returns the same constant for every instance. This stays consistent with equals, because any
	 * two equal objects then share a hash code.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		return hash;
	}

	/**
	 * Two statements are equal when they are of exactly the same class and their cdCgOr values
	 * match under Objects.equals, which includes both being null. No other field is compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final DemonstrativoExtratoPrestacaoContas other = (DemonstrativoExtratoPrestacaoContas) obj;
		if (!Objects.equals(this.cdCgOr, other.cdCgOr)) {
			return false;
		}
		return true;
	}

	/**
	 * This second getter and setter pair reads and writes the same nCtls field as getNCtls and
	 * setNCtls.
	 */
	public List<String> getnCtls() {
		return nCtls;
	}

	public void setnCtls(List<String> nCtls) {
		this.nCtls = nCtls;
	}

	public String getNumeroProcessoPJE() {
		return numeroProcessoPJE;
	}

	public void setNumeroProcessoPJE(String numeroProcessoPJE) {
		this.numeroProcessoPJE = numeroProcessoPJE;
	}

	public boolean isControle() {
		return controle;
	}

	public void setControle(boolean controle) {
		this.controle = controle;
	}

	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}

	public String getTipoEntrega() {
		return tipoEntrega;
	}

	public void setTipoEntrega(String tipoEntrega) {
		this.tipoEntrega = tipoEntrega;
	}

	public boolean isCandidato() {
		return candidato;
	}

	public void setCandidato(boolean candidato) {
		this.candidato = candidato;
	}

	public boolean isHasViceSuplente() {
		return hasViceSuplente;
	}

	public void setHasViceSuplente(boolean hasViceSuplente) {
		this.hasViceSuplente = hasViceSuplente;
	}

	public String getDsCabecalho() {
		return dsCabecalho;
	}

	public void setDsCabecalho(String dsCabecalho) {
		this.dsCabecalho = dsCabecalho;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getAnoEleicao() {
		return anoEleicao;
	}

	public void setAnoEleicao(String anoEleicao) {
		this.anoEleicao = anoEleicao;
	}

	/**
	 * The field name isFinal pairs with the setter setFinal, so the bean property here is final,
	 * not isFinal.
	 */
	public boolean isFinal() {
		return isFinal;
	}

	public void setFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}

	public boolean isMostraResumos() {
		return mostraResumos;
	}

	public void setMostraResumos(boolean mostraResumos) {
		this.mostraResumos = mostraResumos;
	}

	public String getVersaoSistema() {
		return versaoSistema;
	}

	public void setVersaoSistema(String versaoSistema) {
		this.versaoSistema = versaoSistema;
	}


	public List<DrdDTO> getReceitas() {
		return receitas;
	}

	public void setReceitas(List<DrdDTO> receitas) {
		this.receitas = receitas;
	}

	public List<DrdDTO> getDespesas() {
		return despesas;
	}

	public void setDespesas(List<DrdDTO> despesas) {
		this.despesas = despesas;
	}

	public BigDecimal getValorSubTotalReceitasEstimadoA() {
		return valorSubTotalReceitasEstimadoA;
	}

	public void setValorSubTotalReceitasEstimadoA(BigDecimal valorSubTotalReceitasEstimadoA) {
		this.valorSubTotalReceitasEstimadoA = valorSubTotalReceitasEstimadoA;
	}

	public BigDecimal getValorSubTotalReceitasFinanceiroB() {
		return valorSubTotalReceitasFinanceiroB;
	}

	public void setValorSubTotalReceitasFinanceiroB(BigDecimal valorSubTotalReceitasFinanceiroB) {
		this.valorSubTotalReceitasFinanceiroB = valorSubTotalReceitasFinanceiroB;
	}

	public BigDecimal getValorTotalReceitasC() {
		return valorTotalReceitasC;
	}

	public void setValorTotalReceitasC(BigDecimal valorTotalReceitasC) {
		this.valorTotalReceitasC = valorTotalReceitasC;
	}

	public BigDecimal getValorSubTotalDespesasContratadaE() {
		return valorSubTotalDespesasContratadaE;
	}

	public void setValorSubTotalDespesasContratadaE(BigDecimal valorSubTotalDespesasContratadaE) {
		this.valorSubTotalDespesasContratadaE = valorSubTotalDespesasContratadaE;
	}

	public BigDecimal getValorSubTotalDespesasEstimadoD() {
		return valorSubTotalDespesasEstimadoD;
	}

	public void setValorSubTotalDespesasEstimadoD(BigDecimal valorSubTotalDespesasEstimadoD) {
		this.valorSubTotalDespesasEstimadoD = valorSubTotalDespesasEstimadoD;
	}

	public BigDecimal getValorSubTotalDespesasFinanceiroF() {
		return valorSubTotalDespesasFinanceiroF;
	}

	public void setValorSubTotalDespesasFinanceiroF(BigDecimal valorSubTotalDespesasFinanceiroF) {
		this.valorSubTotalDespesasFinanceiroF = valorSubTotalDespesasFinanceiroF;
	}

	public BigDecimal getValorSubTotalDespesasFEFCF() {
		return valorSubTotalDespesasFEFCF;
	}

	public void setValorSubTotalDespesasFEFCF(BigDecimal valorSubTotalDespesasFEFCF) {
		this.valorSubTotalDespesasFEFCF = valorSubTotalDespesasFEFCF;
	}

	public BigDecimal getValorSubTotalDespesasFinanceiroOutrosG() {
		return valorSubTotalDespesasFinanceiroOutrosG;
	}

	public void setValorSubTotalDespesasFinanceiroOutrosG(BigDecimal valorSubTotalDespesasFinanceiroOutrosG) {
		this.valorSubTotalDespesasFinanceiroOutrosG = valorSubTotalDespesasFinanceiroOutrosG;
	}

	public BigDecimal getValorTotalDespesas() {
		return valorTotalDespesas;
	}

	public void setValorTotalDespesas(BigDecimal valorTotalDespesas) {
		this.valorTotalDespesas = valorTotalDespesas;
	}
	
	   public BigDecimal getValorTotalDoacoesOutrosBensServicos() {
	        return valorTotalDoacoesOutrosBensServicos;
	   }

	    public void setValorTotalDoacoesOutrosBensServicos(BigDecimal valorTotalDoacoesOutrosBensServicos) {
	        this.valorTotalDoacoesOutrosBensServicos = valorTotalDoacoesOutrosBensServicos;
	    }

	    public BigDecimal getValorTotalImobilizadoBensMateriaisPermanentes() {
	        return valorTotalImobilizadoBensMateriaisPermanentes;
	    }

	    public void setValorTotalImobilizadoBensMateriaisPermanentes(BigDecimal valorTotalImobilizadoBensMateriaisPermanentes) {
	        this.valorTotalImobilizadoBensMateriaisPermanentes = valorTotalImobilizadoBensMateriaisPermanentes;
	    }

	    public BigDecimal getValorImobilizadoBensMateriaisPermanentesFEFC() {
	        return valorImobilizadoBensMateriaisPermanentesFEFC;
	    }

	    public void setValorImobilizadoBensMateriaisPermanentesFEFC(BigDecimal valorImobilizadoBensMateriaisPermanentesFEFC) {
	        this.valorImobilizadoBensMateriaisPermanentesFEFC = valorImobilizadoBensMateriaisPermanentesFEFC;
	    }

	    public BigDecimal getValorImobilizadoBensMateriaisPermanentesFP() {
	        return valorImobilizadoBensMateriaisPermanentesFP;
	    }

	    public void setValorImobilizadoBensMateriaisPermanentesFP(BigDecimal valorImobilizadoBensMateriaisPermanentesFP) {
	        this.valorImobilizadoBensMateriaisPermanentesFP = valorImobilizadoBensMateriaisPermanentesFP;
	    }

	    public BigDecimal getValorImobilizadoBensMateriaisPermanentesOR() {
	        return valorImobilizadoBensMateriaisPermanentesOR;
	    }

	    public void setValorImobilizadoBensMateriaisPermanentesOR(BigDecimal valorImobilizadoBensMateriaisPermanentesOR) {
	        this.valorImobilizadoBensMateriaisPermanentesOR = valorImobilizadoBensMateriaisPermanentesOR;
	    }

	    public BigDecimal getValorTotalImobilizadoDoacoesBensPermanantes() {
	        return valorTotalImobilizadoDoacoesBensPermanantes;
	    }

	    public void setValorTotalImobilizadoDoacoesBensPermanantes(BigDecimal valorTotalImobilizadoDoacoesBensPermanantes) {
	        this.valorTotalImobilizadoDoacoesBensPermanantes = valorTotalImobilizadoDoacoesBensPermanantes;
	    }

	    public BigDecimal getValorImobilizadoDoacoesBensPermanantesFEFC() {
	        return valorImobilizadoDoacoesBensPermanantesFEFC;
	    }

	    public void setValorImobilizadoDoacoesBensPermanantesFEFC(BigDecimal valorImobilizadoDoacoesBensPermanantesFEFC) {
	        this.valorImobilizadoDoacoesBensPermanantesFEFC = valorImobilizadoDoacoesBensPermanantesFEFC;
	    }

	    public BigDecimal getValorImobilizadoDoacoesBensPermanantesFP() {
	        return valorImobilizadoDoacoesBensPermanantesFP;
	    }

	    public void setValorImobilizadoDoacoesBensPermanantesFP(BigDecimal valorImobilizadoDoacoesBensPermanantesFP) {
	        this.valorImobilizadoDoacoesBensPermanantesFP = valorImobilizadoDoacoesBensPermanantesFP;
	    }

	    public BigDecimal getValorImobilizadoDoacoesBensPermanantesOR() {
	        return valorImobilizadoDoacoesBensPermanantesOR;
	    }

	    public void setValorImobilizadoDoacoesBensPermanantesOR(BigDecimal valorImobilizadoDoacoesBensPermanantesOR) {
	        this.valorImobilizadoDoacoesBensPermanantesOR = valorImobilizadoDoacoesBensPermanantesOR;
	    }

	    public BigDecimal getValorTotalComercializacaoAlienacaoBensPermanentes() {
	        return valorTotalComercializacaoAlienacaoBensPermanentes;
	    }

	    public void setValorTotalComercializacaoAlienacaoBensPermanentes(BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes) {
	        this.valorTotalComercializacaoAlienacaoBensPermanentes = valorTotalComercializacaoAlienacaoBensPermanentes;
	    }

	    public BigDecimal getValorComercializacaoAlienacaoBensPermanentesFEFC() {
	        return valorComercializacaoAlienacaoBensPermanentesFEFC;
	    }

	    public void setValorComercializacaoAlienacaoBensPermanentesFEFC(BigDecimal valorComercializacaoAlienacaoBensPermanentesFEFC) {
	        this.valorComercializacaoAlienacaoBensPermanentesFEFC = valorComercializacaoAlienacaoBensPermanentesFEFC;
	    }

	    public BigDecimal getValorComercializacaoAlienacaoBensPermanentesFP() {
	        return valorComercializacaoAlienacaoBensPermanentesFP;
	    }

	    public void setValorComercializacaoAlienacaoBensPermanentesFP(BigDecimal valorComercializacaoAlienacaoBensPermanentesFP) {
	        this.valorComercializacaoAlienacaoBensPermanentesFP = valorComercializacaoAlienacaoBensPermanentesFP;
	    }

	    public BigDecimal getValorComercializacaoAlienacaoBensPermanentesOR() {
	        return valorComercializacaoAlienacaoBensPermanentesOR;
	    }

	    public void setValorComercializacaoAlienacaoBensPermanentesOR(BigDecimal valorComercializacaoAlienacaoBensPermanentesOR) {
	        this.valorComercializacaoAlienacaoBensPermanentesOR = valorComercializacaoAlienacaoBensPermanentesOR;
	    }

	    public BigDecimal getValorReceitaDRDPermanentesRONI() {
	        return valorReceitaDRDPermanentesRONI;
	    }

	    public void setValorReceitaDRDPermanentesRONI(BigDecimal valorReceitaDRDPermanentesRONI) {
	        this.valorReceitaDRDPermanentesRONI = valorReceitaDRDPermanentesRONI;
	    }

		public BigDecimal getValorSaldoSobraNAOFinanceiraCampanhaFEFC() {
			return valorSaldoSobraNAOFinanceiraCampanhaFEFC;
		}

		public void setValorSaldoSobraNAOFinanceiraCampanhaFEFC(BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFEFC) {
			this.valorSaldoSobraNAOFinanceiraCampanhaFEFC = valorSaldoSobraNAOFinanceiraCampanhaFEFC;
		}

		public BigDecimal getValorSaldoSobraNAOFinanceiraCampanhaFP() {
			return valorSaldoSobraNAOFinanceiraCampanhaFP;
		}

		public void setValorSaldoSobraNAOFinanceiraCampanhaFP(BigDecimal valorSaldoSobraNAOFinanceiraCampanhaFP) {
			this.valorSaldoSobraNAOFinanceiraCampanhaFP = valorSaldoSobraNAOFinanceiraCampanhaFP;
		}

		public BigDecimal getValorSaldoSobraNAOFinanceiraCampanhaOR() {
			return valorSaldoSobraNAOFinanceiraCampanhaOR;
		}

		public void setValorSaldoSobraNAOFinanceiraCampanhaOR(BigDecimal valorSaldoSobraNAOFinanceiraCampanhaOR) {
			this.valorSaldoSobraNAOFinanceiraCampanhaOR = valorSaldoSobraNAOFinanceiraCampanhaOR;
		}

		public BigDecimal getValorTotalRONINAOFinanceiro() {
			return valorTotalRONINAOFinanceiro;
		}

		public void setValorTotalRONINAOFinanceiro(BigDecimal valorTotalRONINAOFinanceiro) {
			this.valorTotalRONINAOFinanceiro = valorTotalRONINAOFinanceiro;
		}


	public DadosPrestadorDTO getPrestador() {
		return prestador;
	}

	public void setPrestador(DadosPrestadorDTO prestador) {
		this.prestador = prestador;
	}

	/**
	 * Builds a new map from receitas on every call, keyed by the codigoDRD property through
	 * ListUtils. When receitas is null it returns an empty HashMap instead of null. Callers that
	 * look up several codes therefore rebuild the map once per lookup.
	 */
	public Map<String, DrdDTO> getReceitasMap() {
		Map<String, DrdDTO> map = new HashMap<>();
		if (receitas != null) {
			map = new ListUtils().converterListToMap(receitas, "codigoDRD");
		}
		return map;
	}

	/**
	 * Same construction as getReceitasMap, applied to despesas and keyed by codigoDRD.
	 */
	public Map<String, DrdDTO> getDespesasMap() {
		Map<String, DrdDTO> map = new HashMap<>();
		if (despesas != null) {
			map = new ListUtils().converterListToMap(despesas, "codigoDRD");
		}
		return map;
	}
	/**
	 * Total receipts C minus total expenses, with a null side left out. For example, C = 5000 and
	 * total expenses = 3200 give 1800. If only C is set the result is C, and if neither is set the
	 * result is zero.
	 */
	public BigDecimal getValorSaldoLiquido() {
		BigDecimal saldo = BigDecimal.ZERO;
		if (valorTotalReceitasC != null) {
			saldo = saldo.add(valorTotalReceitasC);
		}
		if (valorTotalDespesas != null) {
			saldo = saldo.subtract(valorTotalDespesas);
		}
		return saldo;
	}
	/**
	 * Looks up one receipt by code and returns null when that code is not among the receitas.
	 */
	private DrdDTO getDRDReceita(String codigoDRD){
		Map<String, DrdDTO> receitasMap = this.getReceitasMap();
		if (receitasMap != null){
			return receitasMap.get(codigoDRD);
		}
		return null;
	}
	
    /**
     * Returns the receipt entry for the RECURSOS_PESSOA_FISICA code, or null when no receipt
     * carries that code.
     */
    public DrdDTO getDrdRecursosPessoasFisicas(){
    	return getDRDReceita(RECURSOS_PESSOA_FISICA);
	}

    public DrdDTO getDrdRecursosPessoasJuridicas(){
    	return getDRDReceita(RECURSOS_PESSOA_JURIDICA);
	}

	public DrdDTO getDrdRecursosFinanciamentoColetivo(){
    	return getDRDReceita(RECURSOS_FINANCIAMENTO_COLETIVO);
	}

    /**
     * Financial receipts B minus everything returned by getValorSaldoDespesasEfetivamentePagas.
     * For example, B = 10000 with FEFCF 3000, F 2000 and G 1500 gives 10000 - 6500 = 3500. A null
     * B counts as zero, so the result can be negative.
     */
    public BigDecimal getValorSaldoApuracaoFinanceira() {
        BigDecimal saldo = BigDecimal.ZERO;
        if (this.valorSubTotalReceitasFinanceiroB != null){
        	saldo = saldo.add(valorSubTotalReceitasFinanceiroB);
        }
        
        // The helper starts from zero and only adds, so it never returns null. The null check
        // after it never changes the result.
        BigDecimal valorFmaisG = this.getValorSaldoDespesasEfetivamentePagas();
        if (valorFmaisG != null){
        	saldo = saldo.subtract(valorFmaisG);
        }
        return saldo;
    }
    
    /**
     * Acquired permanent goods minus donated permanent goods minus sold permanent goods, each
     * skipped when null. For example, 8000 - 2000 - 500 = 5500.
     */
    public BigDecimal getValorSaldoSobraNAOFinanceiraCampanha() {
    	BigDecimal saldo = BigDecimal.ZERO;
		if (this.valorTotalImobilizadoBensMateriaisPermanentes != null){
			saldo = saldo.add(this.valorTotalImobilizadoBensMateriaisPermanentes); 
		}
		if (this.valorTotalImobilizadoDoacoesBensPermanantes != null){
			saldo = saldo.subtract(this.valorTotalImobilizadoDoacoesBensPermanantes); 
		}
		if (this.valorTotalComercializacaoAlienacaoBensPermanentes != null){
			saldo = saldo.subtract(this.valorTotalComercializacaoAlienacaoBensPermanentes); 
		}
		return saldo;
    }

    /**
     * Adds the FEFCF, F and G expense subtotals, skipping nulls. The result feeds both
     * getValorSaldoApuracaoFinanceira and getValorSaldoDividaCampanha.
     */
    public BigDecimal getValorSaldoDespesasEfetivamentePagas() {
    	BigDecimal saldo = BigDecimal.ZERO;
		if (this.valorSubTotalDespesasFEFCF != null){
			saldo = saldo.add(this.valorSubTotalDespesasFEFCF); 
		}
		if (this.valorSubTotalDespesasFinanceiroF != null){
			saldo = saldo.add(valorSubTotalDespesasFinanceiroF); 
		}
		if (this.valorSubTotalDespesasFinanceiroOutrosG != null){
			saldo = saldo.add(valorSubTotalDespesasFinanceiroOutrosG); 
		}
		return saldo;
    }

	/**
	 * Returns the valorTotal of the RONI receipt, or zero when that receipt or its value is
	 * missing.
	 */
	public BigDecimal getValorTotalRONI() {
		BigDecimal valor = BigDecimal.ZERO;
		DrdDTO roni =  this.getReceitasMap().get(RONI);
		if (roni != null && roni.getValorTotal() != null){
			valor = valor.add(roni.getValorTotal());
		}
		return valor;
	}
	/**
	 * Same lookup as getValorTotalRONI, but it reads valorFinanceiro instead of valorTotal.
	 */
	public BigDecimal getValorRONIFinanceiro() {
		BigDecimal valor = BigDecimal.ZERO;
		DrdDTO roni =  this.getReceitasMap().get(RONI);
		if (roni != null && roni.getValorFinanceiro() != null){
			valor = valor.add(roni.getValorFinanceiro());
		}
		return valor;
	}
	
	
    /**
     * Adds up only the parts that are strictly positive: other resources, party fund and FEFC. A
     * part at zero or below adds nothing. For example, parts of 350, -20 and 100 give 450, not
     * 430.
     */
    public BigDecimal getValorSaldoSobraFinanceiraCampanha() {
    	BigDecimal saldo = BigDecimal.ZERO;
    	
        BigDecimal financeiro = this.getValorSaldoSobraFinanceiraOutroRecurso();
        BigDecimal partidario = this.getValorSaldoSobraFinanceiraFundoPartidario();
        BigDecimal FEFC = this.getValorSaldoSobraFEFC();
        if (financeiro.compareTo(BigDecimal.ZERO) >0){
        	saldo = saldo.add(financeiro);
        }
		if (partidario.compareTo(BigDecimal.ZERO) >0){
        	saldo = saldo.add(partidario);
        }
		if (FEFC.compareTo(BigDecimal.ZERO) >0){
        	saldo = saldo.add(FEFC);
        }
		
		return saldo;
	}

	
    /**
     * Subtracts the RONI valorTotal from the given balance and returns the new value. The balance
     * passed in is left unchanged, because BigDecimal is immutable. With no RONI entry the input
     * comes back as it was.
     */
    protected BigDecimal subtrairValorTotalRONI(BigDecimal saldo) {
		DrdDTO roni =  this.getReceitasMap().get(RONI);
		if (roni != null && roni.getValorTotal() != null){
			saldo = saldo.subtract(roni.getValorTotal());
		}
		return saldo;
	}
    
    /**
     * Subtracts the financial part of RONI rather than its total.
     * getValorSaldoSobraFinanceiraOutroRecurso uses this as its last step.
     */
    private BigDecimal subtrairValorRONIFinanceiro(BigDecimal saldo) {
		DrdDTO roni =  this.getReceitasMap().get(RONI);
		if (roni != null && roni.getValorFinanceiro() != null){
			saldo = saldo.subtract(roni.getValorFinanceiro());
		}
		return saldo;
	}
    
	/**
	 * Adds the financial values of the three FEFC receipt codes and subtracts the FEFCF expense
	 * subtotal. For example, 400 + 100 + 1500 - 1800 = 200. A missing code adds zero.
	 */
	public BigDecimal getValorSaldoSobraFEFC(){
		BigDecimal saldo = BigDecimal.ZERO;
		DrdDTO aplicacaoFEFC = this.getReceitasMap().get(RENDIMENTOS_APLICACAO_FINANCEIRA_FEFC);
		if (aplicacaoFEFC != null && aplicacaoFEFC.getValorFinanceiro() != null){
			saldo = saldo.add(aplicacaoFEFC.getValorFinanceiro());
		}
		DrdDTO recCandFEFC = this.getReceitasMap().get(RECURSOS_OUTROS_CANDIDATOS_COMITES_FEFC);
		if (recCandFEFC != null && recCandFEFC.getValorFinanceiro() != null){
			saldo = saldo.add(recCandFEFC.getValorFinanceiro());
		}
		DrdDTO recPartFEFC = this.getReceitasMap().get(RECURSOS_PARTIDO_POLITICO_FEFC);
		if (recPartFEFC != null && recPartFEFC.getValorFinanceiro() != null){
			saldo = saldo.add(recPartFEFC.getValorFinanceiro());
		}
		if (this.valorSubTotalDespesasFEFCF != null){
			saldo = saldo.subtract(this.valorSubTotalDespesasFEFCF);
		}
		
    	return saldo;
	}

	/**
	 * Adds the financial values of the three party-fund receipt codes and subtracts the F expense
	 * subtotal. For example, 1000 + 3000 + 50 - 3500 = 550. The result can be negative, and
	 * getValorSaldoSobraFinanceiraCampanha then leaves it out.
	 */
	public BigDecimal getValorSaldoSobraFinanceiraFundoPartidario() {
		BigDecimal valor = BigDecimal.ZERO;
		DrdDTO fundoPartidario = this.getReceitasMap().get(RECURSOS_OUTROS_CANDIDATOS_COMITES_FUNDO_PARTIDARIO);
		if (fundoPartidario != null && fundoPartidario.getValorFinanceiro() != null){
			valor = valor.add(fundoPartidario.getValorFinanceiro());
		}
		DrdDTO fundoPartidarioDP = this.getReceitasMap().get(RECURSOS_PARTIDO_POLITICO_FUNDO_PARTIDARIO);
		if (fundoPartidarioDP != null && fundoPartidarioDP.getValorFinanceiro() != null){
			valor = valor.add(fundoPartidarioDP.getValorFinanceiro());
		}
		DrdDTO fundoPartidarioRF = this.getReceitasMap().get(RENDIMENTOS_APLICACAO_FINANCEIRA_FUNDO_PARTIDARIO);
		if (fundoPartidarioRF != null && fundoPartidarioRF.getValorFinanceiro() != null){
			valor = valor.add(fundoPartidarioRF.getValorFinanceiro());
		}
		if (this.valorSubTotalDespesasFinanceiroF != null){
			valor = valor.subtract(this.valorSubTotalDespesasFinanceiroF);
		}
		
		return valor;
	}

	/**
	 * Adds the financial values of the six party-fund and FEFC codes and removes that sum from
	 * financial receipts B. It then subtracts G and finally the financial RONI value. For example,
	 * B = 10000 and the six codes sum to 6050, giving 3950; G = 1500 leaves 2450; RONI of 200
	 * leaves 2250.
	 */
	public BigDecimal getValorSaldoSobraFinanceiraOutroRecurso() {
		BigDecimal saldo = BigDecimal.ZERO;
		
		DrdDTO fundoPartidario = this.getReceitasMap().get(RECURSOS_OUTROS_CANDIDATOS_COMITES_FUNDO_PARTIDARIO);
		if (fundoPartidario != null && fundoPartidario.getValorFinanceiro() != null){
			saldo = saldo.add(fundoPartidario.getValorFinanceiro());
		}
		DrdDTO fundoPartidarioDP = this.getReceitasMap().get(RECURSOS_PARTIDO_POLITICO_FUNDO_PARTIDARIO);
		if (fundoPartidarioDP != null && fundoPartidarioDP.getValorFinanceiro() != null){
			saldo = saldo.add(fundoPartidarioDP.getValorFinanceiro());
		}
		DrdDTO aplicacaoFP = this.getReceitasMap().get(RENDIMENTOS_APLICACAO_FINANCEIRA_FUNDO_PARTIDARIO);
		if (aplicacaoFP != null && aplicacaoFP.getValorFinanceiro() != null){
			saldo = saldo.add(aplicacaoFP.getValorFinanceiro());
		}
		DrdDTO aplicacaoFEFC = this.getReceitasMap().get(RENDIMENTOS_APLICACAO_FINANCEIRA_FEFC);
		if (aplicacaoFEFC != null && aplicacaoFEFC.getValorFinanceiro() != null){
			saldo = saldo.add(aplicacaoFEFC.getValorFinanceiro());
		}
		DrdDTO recCandFEFC = this.getReceitasMap().get(RECURSOS_OUTROS_CANDIDATOS_COMITES_FEFC);
		if (recCandFEFC != null && recCandFEFC.getValorFinanceiro() != null){
			saldo = saldo.add(recCandFEFC.getValorFinanceiro());
		}
		DrdDTO recPartFEFC = this.getReceitasMap().get(RECURSOS_PARTIDO_POLITICO_FEFC);
		if (recPartFEFC != null && recPartFEFC.getValorFinanceiro() != null){
			saldo = saldo.add(recPartFEFC.getValorFinanceiro());
		}
		
		// Reverses the direction of the subtraction: the sum is taken from B, not B from the sum.
		// When B is null this step is skipped, and the positive sum of the six codes is carried
		// into the next steps.
		if (this.valorSubTotalReceitasFinanceiroB != null){
			saldo = this.valorSubTotalReceitasFinanceiroB.subtract(saldo);
		}
		if (this.valorSubTotalDespesasFinanceiroOutrosG != null){
			saldo = saldo.subtract(this.valorSubTotalDespesasFinanceiroOutrosG);
		}
		
		// Neste método retirar o RONI
		saldo = subtrairValorRONIFinanceiro(saldo);
		
		return saldo;
	}

	/**
	 * Contracted expenses E minus the expenses actually paid (FEFCF + F + G). For example, E =
	 * 9000 and paid expenses of 6500 leave 2500. A null E counts as zero, so the result is then
	 * negative or zero.
	 */
	public BigDecimal getValorSaldoDividaCampanha() {
		BigDecimal saldo = BigDecimal.ZERO;
		if (this.valorSubTotalDespesasContratadaE != null){
			saldo = saldo.add(valorSubTotalDespesasContratadaE);
		}
        BigDecimal valorFmaisG = this.getValorSaldoDespesasEfetivamentePagas();
        if (valorFmaisG != null){
        	saldo = saldo.subtract(valorFmaisG);
        }
		
		return saldo;
	}
	

}
