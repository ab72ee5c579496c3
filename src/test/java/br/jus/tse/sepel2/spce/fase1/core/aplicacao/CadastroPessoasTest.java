/*
 * Tests the people register that AplicacaoPessoa keeps for each prestador, through the Spring
 * context and H2 database set up by the base class. The first two tests both use the directorate
 * cached by prestador(), so their inserts go to the same prestador. They insert people, read them
 * back, and check that a person reusing a CPF or OAB already held by someone else is refused. The
 * third test drives the Swing physical-person panel against a second directorate. That directorate
 * is named in PrestadorSession for the test and cleared afterwards.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralFisica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Assume;
import org.junit.Test;

/**
 * Cadastro de Pessoas (Manutenção): pessoas físicas e jurídicas gravadas por AplicacaoPessoa na entrega do
 * prestador, listadas de volta, e a regra que recusa um CPF já cadastrado para outra pessoa.
 */
public class CadastroPessoasTest extends ContextoAplicacaoTeste {

	@Test
	public void pessoasCadastradasVoltamNaListaECpfRepetidoEhRecusado() throws Exception {
		AplicacaoPessoa aplicacao = aplicacao(AplicacaoPessoa.class);
		// Qualified on the first call only, then reused by later calls in the run.
		PessoaDiretorioPartidario prestador = prestador();

		PessoaFisica fisica = new PessoaFisica();
		fisica.setNome("JOSE DOADOR");
		fisica.setNumeroCpf("78945612319");
		aplicacao.inserirPessoa(fisica, prestador);
		PessoaJuridica juridica = new PessoaJuridica();
		juridica.setNome("GRAFICA EXEMPLO LTDA");
		juridica.setNumeroCnpj("77889911000146");
		aplicacao.inserirPessoa(juridica, prestador);

		List<Pessoa> pessoas = aplicacao.recuperarTodos(prestador);
		assertEquals(2, pessoas.size());
		// The company is expected first although it was inserted second; the order comes from
		// recuperarTodos.
		assertEquals("GRAFICA EXEMPLO LTDA", pessoas.get(0).getNome());
		assertTrue(pessoas.get(0) instanceof PessoaJuridica);
		PessoaFisica recuperada = (PessoaFisica) aplicacao.recuperarPorCpf("78945612319", prestador);
		// The id compared here is the one inserirPessoa left on the instance it was given.
		assertEquals(fisica.getIdPessoa(), recuperada.getIdPessoa());
		assertEquals("JOSE DOADOR", recuperada.getNome());
		assertNotNull(aplicacao.recuperarPorCnpj("77889911000146", prestador));

		PessoaFisica outra = new PessoaFisica();
		outra.setNome("OUTRO NOME");
		// Same CPF as fisica under another name, so the insert must be refused.
		outra.setNumeroCpf("78945612319");
		try {
			aplicacao.inserirPessoa(outra, prestador);
			fail("o CPF já está cadastrado para JOSE DOADOR");
		} catch (Sepel2RuntimeException e) {
			// The message has to name the person who already holds the CPF.
			assertTrue(e.getMessage(), e.getMessage().contains("CPF já cadastrado para JOSE DOADOR"));
		}
		// After the refusal the instance has no id and the list still has two people.
		assertNull(outra.getIdPessoa());
		assertEquals(2, aplicacao.recuperarTodos(prestador).size());
	}

	@Test
	public void oabJaCadastradaParaOutraPessoaEhRecusada() throws Exception {
		AplicacaoPessoa aplicacao = aplicacao(AplicacaoPessoa.class);
		PessoaFisica advogada = new PessoaFisica();
		advogada.setNome("LUCIA ADVOGADA");
		// The CPF differs from the other person's, so only the OAB clashes.
		advogada.setNumeroCpf("45612378955");
		advogada.setNumeroOAB("SP998877");
		aplicacao.inserirPessoa(advogada, prestador());

		PessoaFisica outra = new PessoaFisica();
		outra.setNome("OUTRA PESSOA");
		outra.setNumeroCpf("12398765482");
		outra.setNumeroOAB("SP998877");
		try {
			aplicacao.inserirPessoa(outra, prestador());
			fail("a OAB já está cadastrada para LUCIA ADVOGADA");
		} catch (Sepel2RuntimeException e) {
			// Matched with contains, so the double space after OAB must appear in the message
			// exactly.
			assertTrue(e.getMessage(), e.getMessage().contains("OAB  já cadastrado para LUCIA ADVOGADA"));
		}
	}

	/**
	 * Cadastro de Pessoas, pessoa física: depois de um CPF cadastrado, um CPF novo no mesmo painel dá uma pessoa nova
	 * (sem o id nem o nome da anterior), não a pessoa recuperada antes.
	 */
	@Test
	public void cpfNovoDepoisDeUmCadastradoDaUmaPessoaNova() throws Exception {
		Assume.assumeFalse("sem tela gráfica", GraphicsEnvironment.isHeadless());
		PessoaFisica cadastrada = new PessoaFisica();
		cadastrada.setNome("MARIA CADASTRADA");
		cadastrada.setNumeroCpf("86420975310");
		// A directorate with its own CNPJ, separate from the one prestador() returns.
		PessoaDiretorioPartidario direcao = qualificarDirecao("36925814000184");
		aplicacao(AplicacaoPessoa.class).inserirPessoa(cadastrada, direcao);
		// The panel is built after the session names this directorate as the current prestador.
		PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		PrestadorSession.setDiretorioPartidario(direcao);
		final AtomicReference<PnlPessoaGeralFisica> painel = new AtomicReference<PnlPessoaGeralFisica>();
		try {
			// The panel is created and used on the event dispatch thread; invokeAndWait blocks
			// until run ends, so painel is filled before the checks below.
			EventQueue.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					PnlPessoaGeralFisica pnl = new PnlPessoaGeralFisica(true);
					// Typed with the mask; the digits are the CPF inserted above.
					pnl.getTxtNumeroCpf().setText("864.209.753-10");
					pnl.findPessoaFisica();
					assertEquals("MARIA CADASTRADA", pnl.getTxtNome().getText());
					// A CPF with no person, looked up in the same panel.
					pnl.getTxtNumeroCpf().setText("975.318.642-82");
					pnl.findPessoaFisica();
					painel.set(pnl);
				}
			});
		} finally {
			// Runs even if the panel code throws, so later tests do not see this directorate in
			// the session.
			PrestadorSession.limpaPrestadorContaAtual();
		}
		assertNull(painel.get().getPessoaFisica().getIdPessoa());
		assertEquals("", painel.get().getTxtNome().getText());
	}

	/**
	 * Null until prestador() first runs.
	 */
	private static PessoaDiretorioPartidario prestador;

	/** A direção partidária cujas pessoas são cadastradas (uma por execução). */
	private static synchronized PessoaDiretorioPartidario prestador() throws Exception {
		if (prestador == null) {
			prestador = qualificarDirecao("21987654000120");
		}
		return prestador;
	}
}
