/*
 * Tests party-leadership members through AplicacaoMembro: storing a president and a lawyer,
 * linking the lawyer to the party side whose president is that stored member, and blocking
 * deletion of a linked lawyer until the link is removed. It also checks that one person may hold
 * two roles in the same period, and that telephone and e-mail are demanded of the representative
 * even when the person was stored without them. Every member comes from the membro helper, so
 * management dates always span the whole election period.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Representantes e Vinculação de Advogados às Partes: membros da direção partidária gravados por
 * AplicacaoMembro, o advogado vinculado ao presidente (a parte) e a regra que impede excluir um advogado
 * vinculado.
 */
public class RepresentantesTest extends ContextoAplicacaoTeste {

	/**
	 * Walks one lawyer through unlinked, linked, refused deletion, unlinked again and deleted,
	 * checking the lists after each step.
	 */
	@Test
	public void presidenteEAdvogadoVinculadoAoPresidente() throws Exception {
		AplicacaoMembro aplicacao = aplicacao(AplicacaoMembro.class);
		PessoaDiretorioPartidario prestador = qualificarDirecao("33445566000186");

		Membro presidente = membro("ANA PRESIDENTE", "45612378955", "445566770396", Funcao.PRESIDENTE, null);
		aplicacao.inserir(presidente, prestador);
		Membro advogado = membro("CARLOS ADVOGADO", "12398765482", "112233440396", Funcao.ADVOGADO, "RJ123456");
		aplicacao.inserir(advogado, prestador);

		// The assertions below read index 0 as the president and index 1 as the lawyer, so they
		// rely on recuperarTodos returning members in insertion order.
		List<Membro> membros = aplicacao.recuperarTodos(prestador);
		assertEquals(2, membros.size());
		assertEquals("ANA PRESIDENTE", membros.get(0).getNome());
		assertEquals("Presidente", membros.get(0).getFuncao().getDescricao());
		assertEquals("RJ123456", membros.get(1).getNumeroRegistroConselho());
		// This CEP is expected to come from the address that membro() assigns to every member.
		assertEquals("20040020", membros.get(1).getEndereco().getCep());
		assertEquals(ConfiguradorEleicao.getPeriodoEleicao().getDataFim(), membros.get(0).getDataGestaoFim());
		// Of the two members only one has the president role, so the president-only query must
		// return exactly one.
		assertEquals(1, aplicacao.recuperarTodosPresidentes(prestador).size());

		// Vinculação de Advogados às Partes: a parte é o presidente
		ParteDTO parte = aplicacao.recuperarRepresentantesPartes(prestador).get(0);
		// The id is read after inserir, so the party side must point to the member that was just
		// stored.
		assertEquals(presidente.getIdMembro(), parte.getIdMembroPresidente());
		// Before linking, the one lawyer of this prestador is the only unlinked candidate.
		assertEquals(1, aplicacao.recuperarTodosAdvogadosNaoVinculadosPorPrestador(parte).size());
		aplicacao.inserirVinculacaoMembroParte(parte, Collections.singletonList(advogado));
		List<Membro> vinculados = aplicacao.recuperarTodosAdvogadosVinculadosPorPrestador(parte);
		assertEquals(1, vinculados.size());
		assertEquals(advogado.getIdMembro(), vinculados.get(0).getIdMembro());
		assertTrue(aplicacao.recuperarTodosAdvogadosNaoVinculadosPorPrestador(parte).isEmpty());
		assertTrue(aplicacao.verificarAdvogadoEstaVinculado(advogado));

		// The deletion must throw Sepel2RuntimeException; reaching fail means a linked lawyer was
		// removed, and the message must name the screen where the link is kept.
		try {
			aplicacao.excluir(advogado, prestador, ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO);
			fail("advogado vinculado a uma parte não pode ser excluído");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Vinculação de Advogados"));
		}

		// Removing the link through the party side clears it for this lawyer, so the same deletion
		// now succeeds and leaves only the president.
		aplicacao.excluirVinculacaoAdvogado(parte);
		assertFalse(aplicacao.verificarAdvogadoEstaVinculado(advogado));
		aplicacao.excluir(advogado, prestador, ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO);
		assertEquals(1, aplicacao.recuperarTodos(prestador).size());
	}

	@Test
	public void mesmaPessoaPresidenteETesoureiroNoMesmoPeriodo() throws Exception {
		AplicacaoMembro aplicacao = aplicacao(AplicacaoMembro.class);
		PessoaDiretorioPartidario prestador = qualificarDirecao("44556677000186");

		Membro presidente = membro("BETO DIRIGENTE", "98765432100", "445566770396", Funcao.PRESIDENTE, null);
		aplicacao.inserir(presidente, prestador);
		Membro tesoureiro = membro("BETO DIRIGENTE", "98765432100", "445566770396", Funcao.TESOUREIRO, null);
		// The treasurer reuses the person instance of the stored president instead of the equal
		// copy that membro built, so both roles point to one person; both inserts are expected to
		// succeed.
		tesoureiro.setPessoaFisica(presidente.getPessoaFisica());
		aplicacao.inserir(tesoureiro, prestador);

		assertEquals(2, aplicacao.recuperarTodos(prestador).size());
	}

	@Test
	public void telefoneEEmailExigidosSoDoRepresentante() throws Exception {
		PessoaDiretorioPartidario prestador = qualificarDirecao("55667788000186");
		PessoaFisica pessoa = new PessoaFisica();
		pessoa.setNome("JOANA SEM TELEFONE");
		pessoa.setNumeroCpf("11144477735");
		// The person gets an address but no telephone or e-mail, and AplicacaoPessoa still accepts
		// it.
		pessoa.setEndereco(endereco("PAULISTA", "1000", "BELA VISTA", "20040020", "60011", null, null, null));
		pessoa.adicionarConfirmacao("endereco.fax");
		aplicacao(AplicacaoPessoa.class).inserirPessoa(pessoa, prestador);

		// Inserting this person as treasurer must fail with a message that mentions telefone,
		// since the member carries no telephone either.
		Membro tesoureiro = membro("MARIA TESOUREIRA", "52998224725", "112233440396", Funcao.TESOUREIRO, null);
		// This replaces the address that membro() already set.
		tesoureiro.setEndereco(endereco("PAULISTA", "1000", "BELA VISTA", "20040020", "60011", null, null, null));
		try {
			aplicacao(AplicacaoMembro.class).inserir(tesoureiro, prestador);
			fail("o representante precisa de telefone e e-mail");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("telefone"));
		}
	}

	/** O membro como a tela de representantes o preenche: pessoa física, função, gestão e endereço. */
	private static Membro membro(String nome, String cpf, String titulo, String funcao, String registroConselho) {
		// Only lawyers receive a council registration; callers pass null for the other roles.
		Membro membro = new Membro();
		PessoaFisica pessoa = new PessoaFisica();
		pessoa.setNome(nome);
		pessoa.setNumeroCpf(cpf);
		pessoa.setNumeroTituloEleitor(titulo);
		membro.setPessoaFisica(pessoa);
		membro.setFuncao(new Funcao(funcao));
		membro.setNumeroRegistroConselho(registroConselho);
		// Management starts and ends with the configured election period, which the first test
		// compares with getDataGestaoFim.
		membro.setDataGestaoInicio(ConfiguradorEleicao.getPeriodoEleicao().getDataInicio());
		membro.setDataGestaoFim(ConfiguradorEleicao.getPeriodoEleicao().getDataFim());
		membro.setEndereco(enderecoRio());
		// Registers the same endereco.fax confirmation that the third test gives to the person it
		// inserts.
		membro.adicionarConfirmacao("endereco.fax");
		return membro;
	}
}
