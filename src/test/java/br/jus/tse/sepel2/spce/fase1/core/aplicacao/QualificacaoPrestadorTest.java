package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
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
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setNome("MARIA DA SILVA");
		candidato.setNumeroCpf("52998224725");
		candidato.setNumeroCnpj("11222333000181");
		candidato.setNumeroTituloEleitor("998877660329");
		candidato.setPartido(ConfiguradorEleicao.getPartido("13"));
		candidato.setCargo(ConfiguradorEleicao.getCargo("6"));
		candidato.setNumeroCandidato(1310);
		candidato.setUe(aplicacao.recuperarUE("SP"));
		candidato.setEndereco(endereco(aplicacao));
		candidato.setEntregaPrestacao(entregaParcial());
		candidato.adicionarConfirmacao("endereco.fax"); // o usuário confirma o FAX em branco

		aplicacao.inserirPrestador(candidato, null);

		assertNotNull(candidato.getIdPessoa());
		PrestadorPO po = new PrestadorPO();
		po.setNumeroCnpj("11222333000181");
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
		assertEquals(candidato.getIdEntregaPrestacao(), recuperado.getEntregaPrestacao().getIdEntregaPrestacao());

		Prestador porId = aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa());
		assertEquals("52998224725", ((PessoaCandidato) porId).getNumeroCpf());

		// Qualificação: o titular altera o nome e o endereço
		recuperado.setNome("MARIA DA SILVA SOUZA");
		recuperado.getEndereco().setNumero("1500");
		recuperado.adicionarConfirmacao("endereco.fax");
		aplicacao.alterarPrestador(recuperado, null);
		PessoaCandidato alterado = (PessoaCandidato) aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa());
		assertEquals("MARIA DA SILVA SOUZA", alterado.getNome());
		assertEquals("1500", alterado.getEndereco().getNumero());
	}

	@Test
	public void governadorQualificadoComViceVoltaComOVice() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaCandidato governador = new PessoaCandidato();
		governador.setNome("PEDRO GOVERNADOR");
		governador.setNumeroCpf("32165498791");
		governador.setNumeroCnpj("42424242000152");
		governador.setNumeroTituloEleitor("556677880191");
		governador.setPartido(ConfiguradorEleicao.getPartido("13"));
		governador.setCargo(ConfiguradorEleicao.getCargo("3"));
		governador.setNumeroCandidato(13);
		governador.setUe(aplicacao.recuperarUE("SP"));
		governador.setEndereco(endereco(aplicacao));
		governador.setEntregaPrestacao(entregaParcial());
		governador.adicionarConfirmacao("endereco.fax");
		ViceSuplente vice = new ViceSuplente();
		vice.setNome("PAULA VICE");
		vice.setNumeroCpf("65498732155");
		vice.setNumeroCnpj("51728394000130");
		vice.setSituacao(SituacaoPessoaEnum.ATIVO);
		vice.setNumeroTituloEleitor("667788990191");
		vice.setPartido(governador.getPartido());
		vice.setCargo(ConfiguradorEleicao.getCargo("4"));
		vice.setNumeroCandidato(13);
		vice.setUe(governador.getUe());
		vice.setEndereco(endereco(aplicacao));

		aplicacao.inserirPrestador(governador, vice);

		List<ViceSuplente> vices = aplicacao.recuperarViceSuplentes(governador);
		assertEquals(1, vices.size());
		assertEquals("PAULA VICE", vices.get(0).getNome());
		assertEquals(governador.getIdPessoa(), vices.get(0).getIdPessoaPrestador());
		assertEquals("4", vices.get(0).getCargo().getCodigo());
		assertEquals(SituacaoPessoaEnum.ATIVO, vices.get(0).getSituacao());
	}

	/** A entrega escolhida na tela de qualificação (tipo de entrega marcado). */
	static EntregaPrestacao entregaParcial() {
		EntregaPrestacao entrega = new EntregaPrestacao();
		entrega.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
		return entrega;
	}

	static Endereco endereco(AplicacaoEntregaPrestacao aplicacao) {
		Endereco endereco = new Endereco();
		TipoLogradouro tipo = aplicacao.recuperarTiposLogradouros().get(0);
		endereco.setTipoLogradouro(tipo);
		endereco.setLogradouro("PAULISTA");
		endereco.setNumero("1000");
		endereco.setBairro("BELA VISTA");
		endereco.setCep("01310100");
		endereco.setUe(aplicacao.recuperarUE("71072"));
		endereco.setTelefone("1133334444");
		endereco.setCelular("11999998888");
		endereco.setEmail("contato@exemplo.com.br");
		return endereco;
	}
}
