package br.jus.tse.sepel2.arquitetura.core.infra.database;

import static org.junit.Assert.assertEquals;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;

import java.util.Map;

import org.junit.Test;

/**
 * Busca dos valores de Enum pelo código gravado (arquivo enum.properties), como
 * faz a leitura da configuração da eleição e o mapeamento do banco de dados.
 */
public class EnumPropertyReaderTest {

    @Test
    public void codigoGravadoLevaAoValorDoEnumEVoltaAoCodigo() throws Exception {
        // The map goes from the stored code to the constant name, which valueOf accepts; getValor
        // goes the other way.
        Map<String, String> porCodigo = EnumPropertyReader.getEnumMapInvertido(TipoOrgao.class);
        assertEquals(TipoOrgao.DIRECAO_PARTIDARIA, TipoOrgao.valueOf(porCodigo.get("D")));
        assertEquals(TipoOrgao.COMITE_FINANCEIRO, TipoOrgao.valueOf(porCodigo.get("C")));
        assertEquals("S", EnumPropertyReader.getValor(ConcorreSegundoTurno.class, ConcorreSegundoTurno.SIM.name()));
    }
}
