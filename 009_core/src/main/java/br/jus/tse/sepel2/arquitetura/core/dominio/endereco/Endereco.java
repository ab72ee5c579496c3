package br.jus.tse.sepel2.arquitetura.core.dominio.endereco;

import java.io.Serializable;

/**
 * Endereço e contatos de uma pessoa. Telefones e CEP guardam apenas os dígitos
 * ou o texto com máscara, conforme a camada que os preenche.
 */
public class Endereco implements Serializable {

    /** Classe Serializável. */
    private static final long serialVersionUID = 7702993530802437236L;

    private String tipo;

    private TipoLogradouro tipoLogradouro;

    private String logradouro;

    private String numero;

    private String complemento;

    private String bairro;

    private String cep;

    private Ue ue;

    private String telefone;

    private String celular;

    private String fax;

    private String email;

    public Endereco() {
        super();
    }

    /** @return tipo do endereço (de quem é o endereço) */
    public String getTipo() {
        return tipo;
    }

    /** @param tipo the tipo to set */
    public void setTipo(final String tipo) {
        this.tipo = tipo;
    }

    /** @return tipoLogradouro */
    public TipoLogradouro getTipoLogradouro() {
        return tipoLogradouro;
    }

    /** @param tipoLogradouro the tipoLogradouro to set */
    public void setTipoLogradouro(final TipoLogradouro tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

    /** @return logradouro */
    public String getLogradouro() {
        return logradouro;
    }

    /** @param logradouro the logradouro to set */
    public void setLogradouro(final String logradouro) {
        this.logradouro = logradouro;
    }

    /** @return numero */
    public String getNumero() {
        return numero;
    }

    /** @param numero the numero to set */
    public void setNumero(final String numero) {
        this.numero = numero;
    }

    /** @return complemento */
    public String getComplemento() {
        return complemento;
    }

    /** @param complemento the complemento to set */
    public void setComplemento(final String complemento) {
        this.complemento = complemento;
    }

    /** @return bairro */
    public String getBairro() {
        return bairro;
    }

    /** @param bairro the bairro to set */
    public void setBairro(final String bairro) {
        this.bairro = bairro;
    }

    /** @return cep */
    public String getCep() {
        return cep;
    }

    /** @param cep the cep to set */
    public void setCep(final String cep) {
        this.cep = cep;
    }

    /** @return município do endereço */
    public Ue getUe() {
        return ue;
    }

    /** @param ue the ue to set */
    public void setUe(final Ue ue) {
        this.ue = ue;
    }

    /** @return telefone */
    public String getTelefone() {
        return telefone;
    }

    /** @param telefone the telefone to set */
    public void setTelefone(final String telefone) {
        this.telefone = telefone;
    }

    /** @return celular */
    public String getCelular() {
        return celular;
    }

    /** @param celular the celular to set */
    public void setCelular(final String celular) {
        this.celular = celular;
    }

    /** @return fax */
    public String getFax() {
        return fax;
    }

    /** @param fax the fax to set */
    public void setFax(final String fax) {
        this.fax = fax;
    }

    /** @return email */
    public String getEmail() {
        return email;
    }

    /** @param email the email to set */
    public void setEmail(final String email) {
        this.email = email;
    }
}
