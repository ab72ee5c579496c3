package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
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

		aplicacao.inserirPrestador(direcao, null);

		assertNotNull(direcao.getIdPessoa());
		PrestadorPO po = new PrestadorPO();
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
		assertEquals(direcao.getIdEntregaPrestacao(), escolhida.getEntregaPrestacao().getIdEntregaPrestacao());
		assertEquals(direcao.getNome(), escolhida.getNome());
	}

	/** A direção estadual do partido 13 no RJ, como a tela de qualificação a preenche. */
	static PessoaDiretorioPartidario novaDirecao(String cnpj) throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaDiretorioPartidario direcao = new PessoaDiretorioPartidario();
		direcao.setNome("DIRETORIO ESTADUAL");
		direcao.setNumeroCnpj(cnpj);
		direcao.setPartido(ConfiguradorEleicao.getPartido("13"));
		for (Orgao orgao : aplicacao.recuperarTiposDirecoesPartidarias()) {
			if (AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia())) {
				direcao.setOrgao(orgao);
			}
		}
		direcao.setUe(aplicacao.recuperarUE("RJ"));
		Endereco endereco = QualificacaoPrestadorTest.endereco(aplicacao);
		endereco.setCep("20040020");
		endereco.setUe(aplicacao.recuperarUE("60011"));
		endereco.setTelefone("2133334444");
		endereco.setCelular("21999998888");
		direcao.setEndereco(endereco);
		direcao.setEntregaPrestacao(QualificacaoPrestadorTest.entregaParcial());
		direcao.adicionarConfirmacao("endereco.fax");
		return direcao;
	}
}
