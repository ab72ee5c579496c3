/*
 * Enumerates the Brazilian federative units, each with a full name and an area figure, and keeps
 * static lookup tables keyed by unit. parser turns a text abbreviation into a constant regardless
 * of case, and isValida reports whether parser accepts it. getCodigoCapital reads a fixed
 * code-string table. getMascaraTelefoneSemDDD returns a phone mask from a sparse table and falls
 * back to the eight-digit mask.
 */
package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Objeto que representa as Unidades Federativas.
 * 
 */
public enum UF {

    AC("Acre", 152581.388),
    AL("Alagoas", 27767.661),
    AM("Amazonas", 1570745.680),
    AP("Amapá", 142814.585),
    BA("Bahia", 564692.669),
    CE("Ceará", 148825.602),
    DF("Distrito Federal", 5801.937),
    ES("Espírito Santo", 46077.519),
    GO("Goiás", 340086.698),
    MA("Maranhão", 331983.293),
    MG("Minas Gerais", 586528.293),
    MS("Mato Grosso do Sul", 357124.962),
    MT("Mato Grosso", 903357.908),
    PA("Pará", 1247689.515),
    PB("Paraíba", 56439.838),
    PE("Pernambuco", 98311.616),
    PI("Piauí", 251529.186),
    PR("Paraná", 199314.850),
    RJ("Rio de Janeiro", 43696.054),
    RN("Rio Grande do Norte", 52796.791),
    RO("Rondônia", 237576.167),
    RR("Roraima", 224298.980),
    RS("Rio Grande do Sul", 281748.538),
    SC("Santa Catarina", 95346.181),
    SE("Sergipe", 21910.348),
    SP("São Paulo", 248209.426),
    TO("Tocantins", 277620.914);

    private String nome;

    private Double areaQuadrada;

    /**
     * The static block below fills this with an entry for every one of the 27 constants, so
     * getCodigoCapital returns null only for a null argument.
     */
    private static final Map<UF, String> codigosCapitais;

    /**
     * The eight-digit mask is the default answer, and the nine-digit mask is assigned only to SP,
     * RJ and ES below.
     */
    static final String MASCARA_TELEFONE_OITO_DIGITOS_SEM_DDD = "####-####";
    static final String MASCARA_TELEFONE_NOVE_DIGITOS_SEM_DDD = "#####-####";

    static {
        codigosCapitais = new HashMap<UF, String>();

        codigosCapitais.put(AP, "06050");
        codigosCapitais.put(MS, "90514");
        codigosCapitais.put(PE, "25313");
        codigosCapitais.put(RJ, "60011");
        codigosCapitais.put(RO, "00035");
        codigosCapitais.put(PB, "20516");
        codigosCapitais.put(PR, "75353");
        codigosCapitais.put(RN, "17612");
        codigosCapitais.put(SC, "81051");
        codigosCapitais.put(BA, "38490");
        codigosCapitais.put(DF, "97012");
        codigosCapitais.put(MG, "41238");
        codigosCapitais.put(ES, "57053");
        codigosCapitais.put(MA, "09210");
        codigosCapitais.put(MT, "90670");
        codigosCapitais.put(SE, "31054");
        codigosCapitais.put(TO, "73440");
        codigosCapitais.put(CE, "13897");
        codigosCapitais.put(AL, "27855");
        codigosCapitais.put(RR, "03018");
        codigosCapitais.put(RS, "88013");
        codigosCapitais.put(AC, "01392");
        codigosCapitais.put(AM, "02550");
        codigosCapitais.put(GO, "93734");
        codigosCapitais.put(PA, "04278");
        codigosCapitais.put(PI, "12190");
        codigosCapitais.put(SP, "71072");
    }

    /**
     * Static initializers run in source order, and the mask constants are compile-time constants,
     * so they are already set when this block fills the table.
     */
    private static final Map<UF, String> mascaraPorUF = new HashMap<UF, String>();

    static {
        mascaraPorUF.put(UF.SP, MASCARA_TELEFONE_NOVE_DIGITOS_SEM_DDD);

        mascaraPorUF.put(UF.RJ, MASCARA_TELEFONE_NOVE_DIGITOS_SEM_DDD);

        mascaraPorUF.put(UF.ES, MASCARA_TELEFONE_NOVE_DIGITOS_SEM_DDD);

    }

    private UF(final String nome, final Double areaQuadrada) {
        this.nome = nome;
        this.areaQuadrada = areaQuadrada;
    }

    public String getNome() {
        return nome;
    }

    public Double getAreaQuadrada() {
        return areaQuadrada;
    }

    public static UF parser(final String uf) {
        if (uf == null || "".equals(uf)) {
            throw new IllegalArgumentException("String com a UF obrigatória!");
        }
        // The input is upper-cased first, so "sp" gives SP. An unknown text such as "XX" makes
        // Enum.valueOf throw IllegalArgumentException, the same type as the empty-input check
        // throws.
        return Enum.valueOf(UF.class, uf.toUpperCase());
    }

    /**
     * Verifica validade da Unidade Federativa.
     * 
     * @param uf uf
     * @return se válida retorna true, caso contrário false
     */
    public static boolean isValida(final String uf) {
        // Both failure paths of parser raise IllegalArgumentException, so null, "" and "XX" all
        // return false here, while "rj" returns true.
        try {
            parser(uf);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    /**
     * Retorna código da capital da Unidade Federativa.
     * 
     * @param uf uf
     * @return Código da Capital
     */
    public static String getCodigoCapital(final UF uf) {
        return codigosCapitais.get(uf);
    }

    /**
     * Retorna a máscara de telefone sem DDD.
     * 
     * @param uf uf
     * @return Máscara para cadastro de telefone sem o DDD.
     */
    public static String getMascaraTelefoneSemDDD(final UF uf) {
        String mascara = mascaraPorUF.get(uf);
        // Only three units are mapped, so BA gets "####-####". A null argument also finds no entry
        // and gets the same default.
        if (mascara == null || "".equals(mascara)) {
            return MASCARA_TELEFONE_OITO_DIGITOS_SEM_DDD;
        }
        return mascara;
    }
}
