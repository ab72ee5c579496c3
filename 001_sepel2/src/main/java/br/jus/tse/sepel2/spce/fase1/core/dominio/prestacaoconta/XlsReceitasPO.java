package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

/**
 * Alça de dados da entidade Receita.
 *
 */
public class XlsReceitasPO {

    /**
     * Every field except detalhe is a String, so dates and amounts are held as given, with no
     * parsing. Each constructor fills its own subset of fields and leaves the rest null. Getters
     * for fields the chosen constructor did not set therefore return null.
     */
    private String dataDaReceita;
    private String numeroRegistro;
    private String numeroReciboEleitoral;
    private String tituloContaDrd;
    private String nomeDoDoador;
    private String numeroCpfCnpj;
    private String genero;
    private String raca;
    private String valorReceita;
    private String especieRecurso;
    private String origemRecurso;
    private String numeroBanco;
    private String numeroAgencia;
    private String dvAgencia;
    private String numeroContaBancaria;
    private String dvContaBancaria;
    private String numeroDocumento;
    private String arquivoAnexado;

    // Para o relatório de receita do financiamento coletivo
    private String taxaDeAdministracao;
    /**
     * The only non-String field. It is a boxed Long, so it is null on rows built with the general
     * eighteen-argument constructor.
     */
    private Long detalhe;
    private String nomeDoDoadorFcc;
    private String cpfCnpjDoadorFcc;
    private String valorDoadorFcc;
    private String especieRecursoFcc;
    // Para o relatório de receita de outras origens
    private String nomeDoDoadorOriginario;
    private String cpfCnpjDoadorOriginario;
    private String valorDoador;

    /**
     * General constructor, taking eighteen Strings. It is the only one that sets genero, raca,
     * origemRecurso, the bank fields, numeroDocumento and arquivoAnexado. It leaves detalhe and
     * the Fcc and Originario fields null. All arguments share one type, so a misplaced argument
     * compiles without error.
     */
    public XlsReceitasPO(String dataDaReceita, String numeroRegistro, String numeroReciboEleitoral,
            String tituloContaDrd, String nomeDoDoador, String numeroCpfCnpj, String genero, String raca,
            String valorReceita, String especieRecurso, String origemRecurso, String numeroBanco, String numeroAgencia,
            String dvAgencia, String numeroContaBancaria, String dvContaBancaria, String numeroDocumento,
            String arquivoAnexado) {
        super();
        this.dataDaReceita = dataDaReceita;
        this.numeroRegistro = numeroRegistro;
        this.numeroReciboEleitoral = numeroReciboEleitoral;
        this.tituloContaDrd = tituloContaDrd;
        this.nomeDoDoador = nomeDoDoador;
        this.numeroCpfCnpj = numeroCpfCnpj;
        this.genero = genero;
        this.raca = raca;
        this.valorReceita = valorReceita;
        this.especieRecurso = especieRecurso;
        this.origemRecurso = origemRecurso;
        this.numeroBanco = numeroBanco;
        this.numeroAgencia = numeroAgencia;
        this.dvAgencia = dvAgencia;
        this.numeroContaBancaria = numeroContaBancaria;
        this.dvContaBancaria = dvContaBancaria;
        this.numeroDocumento = numeroDocumento;
        this.arquivoAnexado = arquivoAnexado;
    }

    /**
     * Constructor for the financiamento coletivo report. It sets taxaDeAdministracao, detalhe and
     * the four Fcc fields, leaving genero, raca, the bank fields and the Originario fields null.
     * With fourteen parameters it is told apart from the twelve-parameter outras origens
     * constructor by arity alone, not by types.
     */
    public XlsReceitasPO(String dataDaReceita, String numeroRegistro, String numeroReciboEleitoral,
            String tituloContaDrd, String nomeDoDoador, String numeroCpfCnpj, String valorReceita,
            String especieRecurso, String taxaDeAdministracao, Long detalhe, String nomeDoDoadorFcc,
            String cpfCnpjDoadorFcc, String valorDoadorFcc, String especieRecursoFcc) {

        this.dataDaReceita = dataDaReceita;
        this.numeroRegistro = numeroRegistro;
        this.numeroReciboEleitoral = numeroReciboEleitoral;
        this.tituloContaDrd = tituloContaDrd;
        this.nomeDoDoador = nomeDoDoador;
        this.numeroCpfCnpj = numeroCpfCnpj;
        this.valorReceita = valorReceita;
        this.especieRecurso = especieRecurso;
        this.taxaDeAdministracao = taxaDeAdministracao;
        this.detalhe = detalhe;
        this.nomeDoDoadorFcc = nomeDoDoadorFcc;
        this.cpfCnpjDoadorFcc = cpfCnpjDoadorFcc;
        this.valorDoadorFcc = valorDoadorFcc;
        this.especieRecursoFcc = especieRecursoFcc;

    }

    /**
     * Constructor for the outras origens report. It sets detalhe and the Originario and
     * valorDoador fields, leaving taxaDeAdministracao, the Fcc fields and the bank fields null.
     * Adding or removing a parameter here or in the coletivo constructor could make the two
     * overloads ambiguous or pick the wrong one.
     */
    public XlsReceitasPO(String dataDaReceita, String numeroRegistro, String numeroReciboEleitoral,
            String tituloContaDrd, String nomeDoDoador, String numeroCpfCnpj, String valorReceita,
            String especieRecurso, Long detalhe, String nomeDoDoadorOriginario, String cpfCnpjDoadorOriginario,
            String valorDoador) {
        super();
        this.dataDaReceita = dataDaReceita;
        this.numeroRegistro = numeroRegistro;
        this.numeroReciboEleitoral = numeroReciboEleitoral;
        this.tituloContaDrd = tituloContaDrd;
        this.nomeDoDoador = nomeDoDoador;
        this.numeroCpfCnpj = numeroCpfCnpj;
        this.valorReceita = valorReceita;
        this.especieRecurso = especieRecurso;
        this.detalhe = detalhe;
        this.nomeDoDoadorOriginario = nomeDoDoadorOriginario;
        this.cpfCnpjDoadorOriginario = cpfCnpjDoadorOriginario;
        this.valorDoador = valorDoador;
    }

    /**
     * @return the dataDaReceita
     */
    public String getDataDaReceita() {
        return dataDaReceita;
    }

    /**
     * @param dataDaReceita the dataDaReceita to set
     */
    public void setDataDaReceita(String dataDaReceita) {
        this.dataDaReceita = dataDaReceita;
    }

    /**
     * @return the numeroRegistro
     */
    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    /**
     * @param numeroRegistro the numeroRegistro to set
     */
    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    /**
     * @return the numeroReciboEleitoral
     */
    public String getNumeroReciboEleitoral() {
        return numeroReciboEleitoral;
    }

    /**
     * @param numeroReciboEleitoral the numeroReciboEleitoral to set
     */
    public void setNumeroReciboEleitoral(String numeroReciboEleitoral) {
        this.numeroReciboEleitoral = numeroReciboEleitoral;
    }

    /**
     * @return the tituloContaDrd
     */
    public String getTituloContaDrd() {
        return tituloContaDrd;
    }

    /**
     * @param tituloContaDrd the tituloContaDrd to set
     */
    public void setTituloContaDrd(String tituloContaDrd) {
        this.tituloContaDrd = tituloContaDrd;
    }

    /**
     * @return the nomeDoDoador
     */
    public String getNomeDoDoador() {
        return nomeDoDoador;
    }

    /**
     * @param nomeDoDoador the nomeDoDoador to set
     */
    public void setNomeDoDoador(String nomeDoDoador) {
        this.nomeDoDoador = nomeDoDoador;
    }

    /**
     * @return the numeroCpfCnpj
     */
    public String getNumeroCpfCnpj() {
        return numeroCpfCnpj;
    }

    /**
     * @param numeroCpfCnpj the numeroCpfCnpj to set
     */
    public void setNumeroCpfCnpj(String numeroCpfCnpj) {
        this.numeroCpfCnpj = numeroCpfCnpj;
    }

    /**
     * @return the genero
     */
    public String getGenero() {
        // Null unless the row was built with the general constructor.
        return genero;
    }

    /**
     * @param genero the genero to set
     */
    public void setGenero(String genero) {
        this.genero = genero;
    }

    /**
     * @return the raca
     */
    public String getRaca() {
        return raca;
    }

    /**
     * @param raca the raca to set
     */
    public void setRaca(String raca) {
        this.raca = raca;
    }

    /**
     * @return the valorReceita
     */
    public String getValorReceita() {
        return valorReceita;
    }

    /**
     * @param valorReceita the valorReceita to set
     */
    public void setValorReceita(String valorReceita) {
        this.valorReceita = valorReceita;
    }

    /**
     * @return the especieRecurso
     */
    public String getEspecieRecurso() {
        return especieRecurso;
    }

    /**
     * @param especieRecurso the especieRecurso to set
     */
    public void setEspecieRecurso(String especieRecurso) {
        this.especieRecurso = especieRecurso;
    }

    /**
     * @return the origemRecurso
     */
    public String getOrigemRecurso() {
        // Set only by the general constructor. Rows from the two detailing constructors return
        // null until setOrigemRecurso is called.
        return origemRecurso;
    }

    /**
     * @param origemRecurso the origemRecurso to set
     */
    public void setOrigemRecurso(String origemRecurso) {
        this.origemRecurso = origemRecurso;
    }

    /**
     * @return the numeroBanco
     */
    public String getNumeroBanco() {
        return numeroBanco;
    }

    /**
     * @param numeroBanco the numeroBanco to set
     */
    public void setNumeroBanco(String numeroBanco) {
        this.numeroBanco = numeroBanco;
    }

    /**
     * @return the numeroAgencia
     */
    public String getNumeroAgencia() {
        return numeroAgencia;
    }

    /**
     * @param numeroAgencia the numeroAgencia to set
     */
    public void setNumeroAgencia(String numeroAgencia) {
        this.numeroAgencia = numeroAgencia;
    }

    /**
     * @return the dvAgencia
     */
    public String getDvAgencia() {
        return dvAgencia;
    }

    /**
     * @param dvAgencia the dvAgencia to set
     */
    public void setDvAgencia(String dvAgencia) {
        this.dvAgencia = dvAgencia;
    }

    /**
     * @return the numeroContaBancaria
     */
    public String getNumeroContaBancaria() {
        return numeroContaBancaria;
    }

    /**
     * @param numeroContaBancaria the numeroContaBancaria to set
     */
    public void setNumeroContaBancaria(String numeroContaBancaria) {
        this.numeroContaBancaria = numeroContaBancaria;
    }

    /**
     * @return the dvContaBancaria
     */
    public String getDvContaBancaria() {
        return dvContaBancaria;
    }

    /**
     * @param dvContaBancaria the dvContaBancaria to set
     */
    public void setDvContaBancaria(String dvContaBancaria) {
        this.dvContaBancaria = dvContaBancaria;
    }

    /**
     * @return the numeroDocumento
     */
    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    /**
     * @param numeroDocumento the numeroDocumento to set
     */
    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     * @return the arquivoAnexado
     */
    public String getArquivoAnexado() {
        return arquivoAnexado;
    }

    /**
     * @param arquivoAnexado the arquivoAnexado to set
     */
    public void setArquivoAnexado(String arquivoAnexado) {
        this.arquivoAnexado = arquivoAnexado;
    }

    /**
     * @return the taxaDeAdministracao
     */
    public String getTaxaDeAdministracao() {
        // Set only by the financiamento coletivo constructor; other rows return null.
        return taxaDeAdministracao;
    }

    /**
     * @param taxaDeAdministracao the taxaDeAdministracao to set
     */
    public void setTaxaDeAdministracao(String taxaDeAdministracao) {
        this.taxaDeAdministracao = taxaDeAdministracao;
    }

    /**
     * @return the detalhe
     */
    public Long getDetalhe() {
        // Null for rows from the general constructor, since only the two detailing constructors
        // assign it.
        return detalhe;
    }

    /**
     * @param detalhe the detalhe to set
     */
    public void setDetalhe(Long detalhe) {
        this.detalhe = detalhe;
    }

    /**
     * @return the nomeDoDoadorFcc
     */
    public String getNomeDoDoadorFcc() {
        return nomeDoDoadorFcc;
    }

    /**
     * @param nomeDoDoadorFcc the nomeDoDoadorFcc to set
     */
    public void setNomeDoDoadorFcc(String nomeDoDoadorFcc) {
        this.nomeDoDoadorFcc = nomeDoDoadorFcc;
    }

    /**
     * @return the cpfCnpjDoadorFcc
     */
    public String getCpfCnpjDoadorFcc() {
        return cpfCnpjDoadorFcc;
    }

    /**
     * @param cpfCnpjDoadorFcc the cpfCnpjDoadorFcc to set
     */
    public void setCpfCnpjDoadorFcc(String cpfCnpjDoadorFcc) {
        this.cpfCnpjDoadorFcc = cpfCnpjDoadorFcc;
    }

    /**
     * @return the valorDoadorFcc
     */
    public String getValorDoadorFcc() {
        return valorDoadorFcc;
    }

    /**
     * @param valorDoadorFcc the valorDoadorFcc to set
     */
    public void setValorDoadorFcc(String valorDoadorFcc) {
        this.valorDoadorFcc = valorDoadorFcc;
    }

    /**
     * @return the especieRecursoFcc
     */
    public String getEspecieRecursoFcc() {
        return especieRecursoFcc;
    }

    /**
     * @param especieRecursoFcc the especieRecursoFcc to set
     */
    public void setEspecieRecursoFcc(String especieRecursoFcc) {
        this.especieRecursoFcc = especieRecursoFcc;
    }

    /**
     * @return the nomeDoDoadorOriginario
     */
    public String getNomeDoDoadorOriginario() {
        return nomeDoDoadorOriginario;
    }

    /**
     * @param nomeDoDoadorOriginario the nomeDoDoadorOriginario to set
     */
    public void setNomeDoDoadorOriginario(String nomeDoDoadorOriginario) {
        this.nomeDoDoadorOriginario = nomeDoDoadorOriginario;
    }

    /**
     * @return the cpfCnpjDoadorOriginario
     */
    public String getCpfCnpjDoadorOriginario() {
        return cpfCnpjDoadorOriginario;
    }

    /**
     * @param cpfCnpjDoadorOriginario the cpfCnpjDoadorOriginario to set
     */
    public void setCpfCnpjDoadorOriginario(String cpfCnpjDoadorOriginario) {
        this.cpfCnpjDoadorOriginario = cpfCnpjDoadorOriginario;
    }

    /**
     * @return the valorDoador
     */
    public String getValorDoador() {
        return valorDoador;
    }

    /**
     * @param valorDoador the valorDoador to set
     */
    public void setValorDoador(String valorDoador) {
        this.valorDoador = valorDoador;
    }

}
