package br.jus.tse.sepel2.arquitetura.core.dominio.usuario;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum PerfilUsuario {

    /**
     * Each profile may list only profiles declared above it, so the associations can't form a
     * cycle and is() always ends.
     */
    CONSULTA("C", Collections.EMPTY_LIST), 
    OPERADOR("O", Arrays.asList(CONSULTA)),
    PROTOCOLISTA("P", Collections.EMPTY_LIST),
    ADMINISTRADOR("A", Arrays.asList(OPERADOR, PROTOCOLISTA));

    private String codigo;

    private List<PerfilUsuario> perfisAssociados;

    private PerfilUsuario(String codigo, List<PerfilUsuario> perfilSuperior) {
        this.codigo = codigo;

        this.perfisAssociados = perfilSuperior;
    }

    public String getCodigo() {
        return codigo;
    }

    /**
     * Verifica se o perfil atual é/possui/associado ao perfil passado
     * 
     * @param perfil
     * @return
     */
    public boolean is(PerfilUsuario perfil) {
        // The check is reflexive and follows associations transitively: ADMINISTRADOR.is(CONSULTA)
        // is true through OPERADOR, but CONSULTA.is(OPERADOR) is false.
        if (equals(perfil)) {
            return true;
        }

        for (PerfilUsuario perfilComplementar : perfisAssociados) {
            if (perfilComplementar.is(perfil)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Pesquisa o perfil de usuário referente ao código passado por parâmetro. Retorna o perfil
     * encontrado ou null caso nenhum perfil com o código informado for encontrado.
     * 
     * @param codigoPerfil
     * @return
     */
    public static PerfilUsuario criarPorCodigo(String codigoPerfil) {
        // Matching is exact and case-sensitive. A null or unknown code returns null rather than
        // throwing.
        for (PerfilUsuario perfil : values()) {
            if (perfil.codigo.equals(codigoPerfil)) {
                return perfil;
            }
        }

        return null;
    }

}
