/*
 * Tests that a candidate qualified through AplicacaoEntregaPrestacao.inserirPrestador can be read
 * back by CNPJ, by id and, with a vice, through recuperarViceSuplentes. Each test inserts first,
 * because the later lookups rely on the id and delivery that the insert fills into the passed
 * object. The first test then changes the recovered copy, saves it with alterarPrestador and reads
 * it again by id to check that the change was stored.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;

import java.util.List;

import org.junit.Test;

/**
 * Candidato e Direção Partidária: o titular da conta qualificado pela tela de qualificação
 * (AplicacaoEntregaPrestacao.inserirPrestador) e depois escolhido na lista de prestadores.
 */
public class QualificacaoPrestadorTest extends ContextoAplicacaoTeste {

	@Test
	public void candidatoQualificadoVoltaNaListaDeCandidatos() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		// o usuário confirma o FAX em branco
		PessoaCandidato candidato = novoCandidato("MARIA DA SILVA", "52998224725", "11222333000181", "998877660329",
				"6", 1310, endereco());

		// The null second argument means no vice or substitute is qualified with this candidate.
		aplicacao.inserirPrestador(candidato, null);

		assertNotNull(candidato.getIdPessoa());
		PrestadorPO po = new PrestadorPO();
		po.setNumeroCnpj("11222333000181");
		// Only the CNPJ is set on the filter, so exactly one match means no other stored candidate
		// shares it.
		List<PessoaCandidato> candidatos = aplicacao.recuperarCandidatos(po);
		assertEquals(1, candidatos.size());
		PessoaCandidato recuperado = candidatos.get(0);
		assertEquals("MARIA DA SILVA", recuperado.getNome());
		assertEquals("6", recuperado.getCargo().getCodigo());
		assertEquals("13", recuperado.getPartido().getCodigo());
		assertEquals("SP", recuperado.getUe().getCodigo());
		assertEquals("01310100", recuperado.getEndereco().getCep());
		assertEquals("71072", recuperado.getEndereco().getUe().getCodigo());
		assertTrue(recuperado.isPrestadorContaAtual());
		// The insert also sets the delivery id on the passed candidate, and the recovered copy
		// must point to that same delivery.
		assertEquals(candidato.getIdEntregaPrestacao(), recuperado.getEntregaPrestacao().getIdEntregaPrestacao());

		Prestador porId = aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa());
		assertEquals("52998224725", ((PessoaCandidato) porId).getNumeroCpf());

		// Qualificação: o titular altera o nome e o endereço
		recuperado.setNome("MARIA DA SILVA SOUZA");
		recuperado.getEndereco().setNumero("1500");
		// The confirmation is added to the recovered instance, which is a different object from
		// the one built before the insert.
		recuperado.adicionarConfirmacao("endereco.fax");
		aplicacao.alterarPrestador(recuperado, null);
		// Reading by id again checks the stored values rather than the edited object in memory.
		PessoaCandidato alterado = (PessoaCandidato) aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa());
		assertEquals("MARIA DA SILVA SOUZA", alterado.getNome());
		assertEquals("1500", alterado.getEndereco().getNumero());
	}

	@Test
	public void governadorQualificadoComViceVoltaComOVice() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaCandidato governador = novoCandidato("PEDRO GOVERNADOR", "32165498791", "42424242000152",
				"556677880191", "3", 13, endereco());
		ViceSuplente vice = vice(governador, "PAULA VICE", "65498732155", "51728394000130", "667788990191", endereco());

		aplicacao.inserirPrestador(governador, vice);

		List<ViceSuplente> vices = aplicacao.recuperarViceSuplentes(governador);
		assertEquals(1, vices.size());
		assertEquals("PAULA VICE", vices.get(0).getNome());
		// The vice's link is the id the insert gave the governor.
		assertEquals(governador.getIdPessoa(), vices.get(0).getIdPessoaPrestador());
		assertEquals("4", vices.get(0).getCargo().getCodigo());
		assertEquals(SituacaoPessoaEnum.ATIVO, vices.get(0).getSituacao());
	}
}
