/*
 * Qualifies party directorates through AplicacaoEntregaPrestacao.inserirPrestador and finds them
 * again by CNPJ. One test uses the default órgão; the other uses a municipal órgão and a chosen
 * unit, with the second round set. Each test uses its own CNPJ, so the CNPJ filter returns exactly
 * the one directorate just saved.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;

import java.util.List;

import org.junit.Test;

/**
 * Direção Partidária: qualificação do órgão partidário titular da conta (AplicacaoEntregaPrestacao.inserirPrestador)
 * e a escolha dele na lista de direções partidárias.
 */
public class QualificacaoDirecaoPartidariaTest extends ContextoAplicacaoTeste {

	@Test
	public void direcaoQualificadaVoltaNaListaDeDirecoes() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaDiretorioPartidario direcao = novaDirecao("60809070000117");

		// The insert assigns the person id checked next; the second argument is left null.
		aplicacao.inserirPrestador(direcao, null);

		assertNotNull(direcao.getIdPessoa());
		PrestadorPO po = new PrestadorPO();
		// Only the CNPJ is set, so the search filters by it alone.
		po.setNumeroCnpj("60809070000117");
		List<PessoaDiretorioPartidario> direcoes = aplicacao.recuperarDiretorioPartidarios(po);
		assertEquals(1, direcoes.size());
		PessoaDiretorioPartidario recuperada = direcoes.get(0);
		assertEquals(direcao.getOrgao().getCodigo(), recuperada.getOrgao().getCodigo());
		assertEquals("RJ", recuperada.getUe().getCodigo());
		assertEquals("20040020", recuperada.getEndereco().getCep());
		assertTrue(recuperada.isPrestadorContaAtual());


		// escolhida na lista de prestadores, a direção volta pelo id com a sua entrega
		PessoaDiretorioPartidario escolhida = (PessoaDiretorioPartidario) aplicacao.recuperarPorId(direcao.getIdPessoa());
		// The delivery loaded with it must be the one assigned on insert.
		assertEquals(direcao.getIdEntregaPrestacao(), escolhida.getEntregaPrestacao().getIdEntregaPrestacao());
		assertEquals(direcao.getNome(), escolhida.getNome());
	}

	@Test
	public void diretorioMunicipalQueConcorreAoSegundoTurnoEhGravadoEListado() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaDiretorioPartidario direcao = novaDirecao("60809070000206");
		// Picks the municipal órgão; if several were municipal, the last one in the list would be
		// used.
		for (Orgao orgao : aplicacao.recuperarTiposDirecoesPartidarias()) {
			if (AbrangenciaCargoOrgao.MUNICIPAL.equals(orgao.getAbrangencia())) {
				direcao.setOrgao(orgao);
			}
		}
		direcao.setUe(aplicacao.recuperarUE("60011"));
		// o órgão municipal sempre concorre ao 2º turno (QualificacaoBind.bindEntregaPrestacaoDirecaoPartidaria)
		direcao.getEntregaPrestacao().setConcorreSegundoTurno(true);

		aplicacao.inserirPrestador(direcao, null);

		PrestadorPO po = new PrestadorPO();
		po.setNumeroCnpj("60809070000206");
		List<PessoaDiretorioPartidario> direcoes = aplicacao.recuperarDiretorioPartidarios(po);
		assertEquals(1, direcoes.size());
		assertEquals("4", direcoes.get(0).getOrgao().getCodigo());
		assertEquals("60011", direcoes.get(0).getUe().getCodigo());
	}
}
