package br.jus.tse.sepel2.spce.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;

import org.junit.Test;

/**
 * A fábrica de entidades do Conferir Dados: a entidade de origem de um erro
 * ("classe_id") vira o objeto daquela classe com aquele id; DRDs de mesmo
 * código são a mesma instância.
 */
public class EntidadeFactoryTest {

	@Test
	public void entidadeDeOrigemDoErroViraObjetoDaClasseComOId() {
		RegistroErro registroErro = new RegistroErro();
		// The origin text is the fully qualified class name, an underscore and the id: "_15"
		// becomes a Receita with id 15.
		registroErro.setEntidadeOrigem(Receita.class.getName() + "_15");

		Object entidade = EntidadeFactory.criarEntidade(registroErro);

		assertTrue(entidade instanceof Receita);
		assertEquals(Long.valueOf(15), ((Receita) entidade).getId());
	}

	@Test
	public void drdsDeMesmoCodigoSaoAMesmaInstancia() {
		DRD drd = EntidadeFactory.criarDRD(new DRD(DRD.RECURSOS_PROPRIOS));

		// criarDRD returns the instance already held for the code, not its argument, so callers
		// must use the returned object.
		assertSame(drd, EntidadeFactory.criarDRD(new DRD(DRD.RECURSOS_PROPRIOS)));
		assertEquals(DRD.RECURSOS_PROPRIOS, drd.getCodigo());
	}
}
