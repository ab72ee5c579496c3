/*
 * Maps a statement report through Gson: a header, lists of ExtratoPrestacaoContaDTO entries,
 * signers, committee lists, and nested statements of the same type in cf. Instances come from the
 * static parse methods (plain JSON from a string, file or reader) or from parseZip (compressed
 * text), and main writes them back with the inherited toJSON and toJSONZip. After parsing,
 * configureDRDs fills each entry in o, d and r with text looked up by its code, then goes down
 * into cf. Equality depends only on cdCgOr.
 */
package br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.JsonDTO;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.demonstrativo.core.infra.DemonstrativoExtratoReader;
import br.jus.tse.sepel2.spce.fase1.utils.EntregaPrestacaoAtualHelper;
import br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DemonstrativoExtratoPrestacaoContas extends JsonDTO{
	
	
	/**
	 * Filled from the prestador's person type by setPrestador.
	 */
	private TipoPessoaEnum tp;

	private String cdCgOr;
	private String nmEle;
	private String nmRel;
	private String vSis;
	private String vRel;
	
	
	private ExtratoCabecalhoRelatorioDTO c;
	private List<ExtratoPrestacaoContaDTO> r;
	private List<ExtratoPrestacaoContaDTO> d;
	private List<ExtratoPrestacaoContaDTO> o;
	private List<ExtratoAssinanteDTO> m;
	/**
	 * Nested statements of this same type; configureDRDs calls itself on each one.
	 */
	public List<DemonstrativoExtratoPrestacaoContas> cf;
	public List<ExtratoComiteDTO> p;
	public List<ExtratoComiteDTO> e;
	

	/**
	 * Creates a new Gson on each call. The JSON keys must match the field names here, such as c,
	 * r, d and o.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parse(String json){
		return new Gson().fromJson(json, DemonstrativoExtratoPrestacaoContas.class);
	}
	
	/**
	 * Restores the '=' characters, decompresses with the given charset, then maps the JSON as
	 * parse does. Null or empty input skips the replacement and goes straight to uncompressString.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parseZip(String jsonZip, String charSet) throws IOException{
		String jsonZipAtual = jsonZip;
		// o texto compactado traz o caractere '=' substituído por "IGUAL"
		if(StringUtils.isNotEmpty(jsonZipAtual)) {
			jsonZipAtual = jsonZipAtual.replaceAll("IGUAL", "=");
		}
		String json = ZipEntregaPrestacaoUtils.uncompressString( jsonZipAtual , charSet);
		return new Gson().fromJson(json, DemonstrativoExtratoPrestacaoContas.class);
	}
		
	
	/**
	 * FileReader reads with the platform default charset, so unlike parseZip this method takes no
	 * encoding.
	 */
	public static final DemonstrativoExtratoPrestacaoContas parse(File json) throws FileNotFoundException{
		return new Gson().fromJson(new JsonReader(new FileReader(json)), DemonstrativoExtratoPrestacaoContas.class);
		
	}
	
	public static final DemonstrativoExtratoPrestacaoContas parse(InputStreamReader json) throws FileNotFoundException{
		return new Gson().fromJson(new JsonReader(json), DemonstrativoExtratoPrestacaoContas.class);
		
	}
	
	
	/**
	 * Reads the whole reader into one string and passes it to parseZip(String, String).
	 */
	public static final DemonstrativoExtratoPrestacaoContas parseZip(InputStreamReader json, String charSet) throws IOException{
		return parseZip(ZipEntregaPrestacaoUtils.converterInputStreamToString(json), charSet);
		
	}
	
	
	/**
	 * Runs a manual round trip. It registers the expected file version, reads the statement from a
	 * delivery file, extracts and validates that file, then compresses, decompresses and
	 * compresses again, and prints whether the two compressed texts are equal. The charset in utF8
	 * goes to every compress and decompress call so they agree.
	 */
	public static void main(String[] args) throws FileNotFoundException, ArquivoException, IOException {
		
		RegistroConstante.registrarConstante("ARQUIVO_VERSAO_EXPERADA", "1.0.0");
		String nome ="d:/PART_NACIONALPMDB15BR.EPC";
		
		String nomeSaida = nome.replace(".EPC", ".TXT");
		
		String utF8 = "ISO-8859-1";
		
		File file = new File(nome);
		String retornaExtrato = ZipEntregaPrestacaoUtils.retornaExtrato(file);
		
		
		EntregaPrestacaoAtualHelper.extrairTodosArquivos(file, new File("d:/sql"));
		EntregaPrestacaoAtualHelper.validarArquivoEntregaPrestacao(file);
		
		DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = DemonstrativoExtratoPrestacaoContas.parse(retornaExtrato);
		
		
		String toJSONZip = demonstrativoExtratoPrestacaoContas.toJSONZip(utF8);
		System.out.println(toJSONZip);
		
		demonstrativoExtratoPrestacaoContas = DemonstrativoExtratoPrestacaoContas.parseZip(toJSONZip, utF8);
		
		System.out.println(demonstrativoExtratoPrestacaoContas.toJSON());
		
		
		System.out.println(demonstrativoExtratoPrestacaoContas.toJSONZip(utF8));
		
		String toJSONZip1 = demonstrativoExtratoPrestacaoContas.toJSONZip(utF8);
		
		System.out.println("Iguais? " + ( toJSONZip.equals(toJSONZip1)));
		
		
	}
	
	/**
	 * Copies only the person type into tp; a null prestador leaves tp unchanged.
	 */
	public void setPrestador(Prestador prestador) {
		if (prestador != null){
			this.setTp(prestador.getTipoPessoa());
		}
	}
	
	/**
	 * Fills o, d and r of this statement in that order, then repeats on each nested statement in
	 * cf. Null lists are skipped.
	 */
	public void configureDRDs(){
		conigurarDRD(o);
		conigurarDRD(d);
		conigurarDRD(r);
		
		if (cf !=null){
			for (DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas : cf) {
				demonstrativoExtratoPrestacaoContas.configureDRDs();
			}
		}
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
	
	/**
	 * Passes to each entry's configure the text that DemonstrativoExtratoReader returns for its
	 * getCd() code. A null list is returned as is; otherwise the same list comes back, changed in
	 * place.
	 */
	private List<ExtratoPrestacaoContaDTO> conigurarDRD(List<ExtratoPrestacaoContaDTO> lista){
		if (lista !=null){
			for (ExtratoPrestacaoContaDTO extratoPrestacaoContaDTO : lista) {
				extratoPrestacaoContaDTO.configure(DemonstrativoExtratoReader.getString(extratoPrestacaoContaDTO.getCd()));
			}
		}
		return lista;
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

    /**
     * Always replaces e with a new list, so a null argument leaves e empty, not null. Each
     * committee adds one ExtratoComiteDTO with its órgão code, órgão description and CNPJ number.
     */
    public void adicionarComitesFinanceirosEntregues(final List<PessoaComiteFinanceiro> comites) {
        this.e = new ArrayList<>();
        if (comites != null) {
            for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
                this.e.add(new ExtratoComiteDTO(pessoaComiteFinanceiro.getOrgao().getCodigo(), pessoaComiteFinanceiro.getOrgao().getDescricao(), pessoaComiteFinanceiro.getNumeroCnpj()));
            }
        }

    }


	/**
	 * A fixed value stays consistent with equals, which compares only cdCgOr. Every instance
	 * therefore gets the same hash in hash-based collections.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		
		return hash;
	}


	/**
	 * Two objects are equal only when both are exactly this class and their cdCgOr match per
	 * Objects.equals. So two statements with null cdCgOr are equal whatever their other fields
	 * hold.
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
	
}
