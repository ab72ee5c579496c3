/*
 * Runs the startup calls of AplicacaoEntregaPrestacao in one test. It checks that the database
 * version and the lists of parties, offices and states come back loaded.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;

import java.util.List;

import org.junit.Test;

/**
 * O início do sistema: as chamadas que Main faz antes de exibir TelaSelecionarModulo.
 */
public class IniciarSistemaTest extends ContextoAplicacaoTeste {

	@Test
	public void iniciarSistemaCarregaDadosDeReferencia() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);

		// banco criado pelas migrações e com a eleição registrada na versão do sistema
		assertNotNull(versaoBanco());
		// inicializarBaseDados must return the same version that versaoBanco reads.
		assertEquals(versaoBanco(), aplicacao.inicializarBaseDados());

		List<Partido> partidos = aplicacao.recuperarPartidos();
		// indexOf with a probe holding only the code relies on equals matching by that code. With
		// no match, indexOf returns -1 and get throws.
		Partido pt = partidos.get(partidos.indexOf(partido("13")));
		assertEquals("PT", pt.getSigla());

		List<Cargo> cargos = aplicacao.recuperarCargos();
		Cargo vice = cargos.get(cargos.indexOf(cargo("2")));
		// Office 2 is expected to name office 1 as its superior and to be flagged as vice or
		// substitute.
		assertEquals("1", vice.getCodigoCargoSuperior());
		assertTrue(vice.isViceSuplente());
		assertFalse(aplicacao.recuperarCargosTitulares().isEmpty());

		List<Ue> ufs = aplicacao.recuperarUFs();
		assertFalse(ufs.isEmpty());
	}

	private static Partido partido(String codigo) {
		Partido partido = new Partido();
		partido.setCodigo(codigo);
		return partido;
	}

	private static Cargo cargo(String codigo) {
		Cargo cargo = new Cargo();
		cargo.setCodigo(codigo);
		return cargo;
	}
}
