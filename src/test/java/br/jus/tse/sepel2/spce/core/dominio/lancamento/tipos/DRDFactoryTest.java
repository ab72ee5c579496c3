package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A fonte de origem deduzida da DRD: doações de pessoas e recursos próprios
 * são "Outros Recursos"; as demais DRDs não definem a fonte.
 */
public class DRDFactoryTest {

	@Test
	public void fonteDeOrigemPelaDRD() {
		assertEquals(TipoFonteOrigemEnum.OUTROS_RECURSOS, DRDFactory.criarTipoFonteOrigem(DRDFactory.criarDRDReceita(DRD.RECURSOS_PESSOA_FISICA)));
		assertEquals(TipoFonteOrigemEnum.OUTROS_RECURSOS, DRDFactory.criarTipoFonteOrigem(DRDFactory.criarDRDReceita(DRD.RECURSOS_PROPRIOS)));
		// Party resources give null, not a default source, so callers must handle null.
		assertNull(DRDFactory.criarTipoFonteOrigem(DRDFactory.criarDRDReceita(DRD.RECURSOS_PARTIDO_POLITICO)));
	}
}
