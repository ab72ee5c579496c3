/*
 * Deletes the representative shown on the representatives screen after a yes/no confirmation. The
 * delete call receives the screen's member, the session's current prestador and a proof type
 * derived from the member's function code. On success the screen and its address panel are
 * cleared, the main window title is reconfigured for the prestador type, and screens that manage
 * proofs run their removal callback. Errors are shown and logged, and answering no returns focus
 * to the CPF field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.GerenciarComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Acão responsável por excluir um membro.
 * 
 */
public class ExcluirRepresentanteAction implements ActionListener {

	private final TelaRepresentantes telaAdmFinanceiro;

	public ExcluirRepresentanteAction(TelaRepresentantes telaAdmFinanceiro) {
		this.telaAdmFinanceiro = telaAdmFinanceiro;
	}

	/**
	 * Maps the screen's function code to the proof type handed to excluir: "2" gives the financial
	 * qualification, "3" the lawyer and "4" the accountant. Any other code, or no function at all,
	 * yields null, which is passed on unchanged.
	 */
	public ArquivosComprovantesEnum getTipoComprovante() {
		Funcao funcao = telaAdmFinanceiro.getFuncao();
		if (funcao != null) {
			switch (funcao.getCodigo()) {
				case "2":
					return ArquivosComprovantesEnum.QUALIFICACAO_FINANCEIRO;
				case "3":
					return ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO;
				case "4":
					return ArquivosComprovantesEnum.QUALIFICACAO_CONTADOR;
			}
		}
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final int resposta = JOptionPane.showConfirmDialog(telaAdmFinanceiro,
				"Confirma a exclusão deste registro?", "Confirmação", JOptionPane.YES_NO_OPTION);

		// Any answer other than yes, including closing the dialog, takes the else branch.
		if (resposta == JOptionPane.YES_OPTION) {
			try {
				final AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoMembro.class);

				aplicacaoMembro.excluir(
						telaAdmFinanceiro.getAdmFinanceiro(), PrestadorSession.getPrestadorContaAtual(), getTipoComprovante());
				// The screen is cleared before the success message appears; if sucesso throws, the
				// catch shows an error even though excluir has already returned.
				sucesso();

				JOptionPane.showMessageDialog(telaAdmFinanceiro,
						"Registro excluído com sucesso.");
			} catch (final Exception ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(),
						telaAdmFinanceiro, null);
                PrestadorSession.getSpceLogger().errorLog(ExcluirRepresentanteAction.class, null, ex);

			}
		} else {
			telaAdmFinanceiro.getTxtNumeroCpf().grabFocus();
		}

	}

	/**
	 * Clears both field groups and drops the member reference held by the screen.
	 */
	private void sucesso() {
		LimpaCamposUtil.limpaCampos(telaAdmFinanceiro);
		LimpaCamposUtil.limpaCampos(telaAdmFinanceiro.getPnlEndereco());
		telaAdmFinanceiro.setAdmFinanceiro(null);

		telaAdmFinanceiro.getTxtNome().grabFocus();

		// Only party directory and finance committee prestadores get a title refresh; other types
		// leave the title unchanged.
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession
				.getTipoPrestador())) {
			telaAdmFinanceiro.getTelaPrincipal()
					.configuraTituloDirecaoPartidaria();
		} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession
				.getTipoPrestador())) {
			telaAdmFinanceiro.getTelaPrincipal()
					.configuraTituloComiteFinanceiro();
		}

		// Only screens that also implement GerenciarComprovantes get the removal callback.
		if (telaAdmFinanceiro instanceof GerenciarComprovantes) {
			GerenciarComprovantes tela = (GerenciarComprovantes) telaAdmFinanceiro;
			tela.callbackRemoverObjeto();
		}
	}

}
