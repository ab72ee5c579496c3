/*
 * Builds a Membro from the representatives screen. It reuses the member the screen already holds
 * or starts a new one, looks up the person by the typed CPF, and copies the dates, personal data,
 * address and selected function into them. Fields tied to a function code are filled only for that
 * code. The member and person are kept in instance fields, and the screen is fixed at
 * construction, so each instance serves one screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.representante;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.componentes.tabela.DataUtil;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

/**
 * 
 * <b>Description: </b>Class utilitaria para "bind" de membro.
 *
 */
public class RepresentanteBind {

	private Membro membro;
	private PessoaFisica pessoaFisica;
	private final TelaRepresentantes telaAdmFinanceiro;
	
	/**
	 * <b>Description: </b>Cria o bind para a tela de representantes informada.
	 *
	 */
	public RepresentanteBind(TelaRepresentantes telaAdmFinanceiroP) {
		telaAdmFinanceiro = telaAdmFinanceiroP;		
	}

	/**
	 * 
	 * <b>Description: </b>Binda administrador
	 *
	 * @return Membro
	 * @throws Exception Quando um erro ocorrer.
	 */
	public Membro bindAdministradorFinanceiro() throws Exception {

		membro = telaAdmFinanceiro.getAdmFinanceiro();
		if (membro == null) {
			membro = new Membro();
		}

		// When no person is found for the CPF, a new empty PessoaFisica receives the typed data
		// instead.
		pessoaFisica = FindPessoaUtil.recuperarPessoaFisica(telaAdmFinanceiro.getTxtNumeroCpf().getText());
		if (pessoaFisica == null) {
			pessoaFisica = new PessoaFisica();
		}

		membro.setDataGestaoFim(DataUtil.getDateFormat(telaAdmFinanceiro.getTxtDataFim().getText()));
		membro.setDataGestaoInicio(DataUtil.getDateFormat(telaAdmFinanceiro.getTxtDataInicio().getText()));
		pessoaFisica.setNumeroCpf(telaAdmFinanceiro.getTxtNumeroCpf().getText());
		pessoaFisica.setNome(telaAdmFinanceiro.getTxtNome().getText());
		pessoaFisica.setNumeroTituloEleitor(telaAdmFinanceiro.getTxtNumeroTituloEleitor().getText());
		pessoaFisica.setEndereco(EnderecoBind.getInstance().bindEndereco(telaAdmFinanceiro.getPnlEndereco()));

		membro.setPessoaFisica(pessoaFisica);

		// Anything in the combo box that is not a Funcao, such as no selection, only clears the
		// function; the CNPJ, council number and description keep their previous values.
		Object obj = telaAdmFinanceiro.getCbxFuncao().getSelectedItem();
		if (obj instanceof Funcao) {
			Funcao funcao = (Funcao) obj;
			membro.setFuncao(funcao);
			// The CNPJ is cleared first so that it stays set only when the code below is "0". For
			// a comite financeiro prestador, the current prestador's CNPJ in the session is
			// cleared as well.
			membro.setNumeroCnpj(null);
			
			if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
				PrestadorSession.getPrestadorContaAtual().setNumeroCnpj(null);
			}
			
			// Code "0" stores the CNPJ without its mask, "3" and "4" store the OAB number as
			// council registration, and "9" stores the free-text function description. Any other
			// code sets nothing extra, so values written under an earlier code stay on the member.
			switch (funcao.getCodigo()) {
				case "0":
					membro.setNumeroCnpj(FormataTextoString.retiraMascara(telaAdmFinanceiro.getTxtCnpjPresidente().getText()));
				break;
	
				case "3":
					membro.setNumeroRegistroConselho(telaAdmFinanceiro.getTxtNumeroOAB().getText());
				break;
	
				case "4":
					membro.setNumeroRegistroConselho(telaAdmFinanceiro.getTxtNumeroOAB().getText());
				break;
	
				case "9":
					membro.setFuncaoDescricaoOutra(telaAdmFinanceiro.getTxtFuncaoDescricaoOutra().getText());
				break;
	
				default:
				break;
			}
		}
		else {
			membro.setFuncao(null);
		}

		return membro;
	}
	
}
