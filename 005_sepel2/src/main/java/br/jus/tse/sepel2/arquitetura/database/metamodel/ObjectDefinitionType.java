package br.jus.tse.sepel2.arquitetura.database.metamodel;

/**
 * Definições de tipos de objetos do esquema da base.
 *
 * Valores baseados nos tipos de tabela (TABLE_TYPE) da classe DatabaseMetaData.
 */
public enum ObjectDefinitionType {
    TABLE,
    VIEW,
    SYSTEM_TABLE,
    GLOBAL_TEMPORARY,
    LOCAL_TEMPORARY,
    ALIAS,
    SYNONYM;

    /**
     * Returns null when no constant matches, including for a null argument. The comparison is
     * exact and case-sensitive, so "table" does not match TABLE.
     */
    public static ObjectDefinitionType fromString(String from) {
        for (ObjectDefinitionType i : values()) {
            //Os nomes das constantes correspondem aos literais obtidos do JDBC, com '_' no lugar de espaços
            if (i.name().replaceAll("_", " ").equals(from)) return i;
        }
        return null;
    }
}
