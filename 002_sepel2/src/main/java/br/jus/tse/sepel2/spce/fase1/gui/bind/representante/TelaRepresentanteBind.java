/*
 * Fills the representatives screen from an existing Membro, mirroring the screen-to-member
 * binding. It loads personal data, management dates, the selected function with its code-specific
 * field, the address panel and the delete button state. One lazily created instance is shared
 * through getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.representante;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

/**
 * 
 * <b>Classe:</b> TelaRepresentanteBind
 * 
 */
public final class TelaRepresentanteBind {

	private static TelaRepresentanteBind telaAdmFinanceiroBind;

	/**
	 * 
	 * <b>Metodo:</b> getInstance
	 * 
	 * @return TelaRepresentanteBind
	 * 
	 */
	public static TelaRepresentanteBind getInstance() {
		if (telaAdmFinanceiroBind == null)
			telaAdmFinanceiroBind = new TelaRepresentanteBind();
		return telaAdmFinanceiroBind;
	}

	/**
	 * 
	 * <b> Construtor: </b> Cria uma nova instancia de TelaRepresentanteBind
	 * 
	 */
	private TelaRepresentanteBind() {

	}

	/**
	 * 
	 * <b> Metodo: </b> bindTelaRepresentantes
	 * 
	 * @param telaAdmFinanceiro
	 * @param admFinanceiro
	 */
	public void bindTelaRepresentantes(TelaRepresentantes telaAdmFinanceiro,
			Membro admFinanceiro) {

		// The member is stored on the screen first, so binding the screen back to a member later
		// updates this same object.
		telaAdmFinanceiro.setAdmFinanceiro(admFinanceiro);

		if (admFinanceiro.getPessoaFisica() != null) {
			telaAdmFinanceiro.getTxtNumeroCpf().setText(admFinanceiro.getPessoaFisica().getNumeroCpf());
			telaAdmFinanceiro.getTxtNome().setText(admFinanceiro.getPessoaFisica().getNome());
			telaAdmFinanceiro.getTxtNumeroTituloEleitor().setText(admFinanceiro.getPessoaFisica().getNumeroTituloEleitor());
			// Once a person is loaded, the name is locked. The voter title stays editable only
			// when it is null or empty; for example, "" enables the field and a stored title
			// disables it.
			telaAdmFinanceiro.getTxtNome().setEnabled(false);
			if ( admFinanceiro.getPessoaFisica().getNumeroTituloEleitor() != null ){
				telaAdmFinanceiro.getTxtNumeroTituloEleitor().setEnabled(admFinanceiro.getPessoaFisica().getNumeroTituloEleitor().isEmpty());
			} else {
				telaAdmFinanceiro.getTxtNumeroTituloEleitor().setEnabled(true);
			}
		}

		// Null dates leave their text fields untouched, so any earlier text remains.
		if (admFinanceiro.getDataGestaoFim() != null){
			telaAdmFinanceiro.getTxtDataFim().setText(DateUtils.formatarDataBr(admFinanceiro.getDataGestaoFim()));
		}

		if (admFinanceiro.getDataGestaoInicio() != null) {
			telaAdmFinanceiro.getTxtDataInicio().setText(DateUtils.formatarDataBr(admFinanceiro.getDataGestaoInicio()));
		}

		telaAdmFinanceiro.getCbxFuncao().setSelectedItem(admFinanceiro.getFuncao());

		// getFuncao() must not be null here, because its code is read without a check. The codes
		// match those used when binding back to a member: "0" CNPJ, "3"/"4" OAB number, "9" free
		// description.
		switch (admFinanceiro.getFuncao().getCodigo()) {
			case "0":
				telaAdmFinanceiro.getTxtCnpjPresidente().setText(admFinanceiro.getNumeroCnpj());
			break;

			case "3":
				telaAdmFinanceiro.getTxtNumeroOAB().setText(admFinanceiro.getNumeroRegistroConselho());
			break;

			case "4":
				telaAdmFinanceiro.getTxtNumeroOAB().setText(admFinanceiro.getNumeroRegistroConselho());
			break;

			case "9":
				telaAdmFinanceiro.getTxtFuncaoDescricaoOutra().setText(admFinanceiro.getFuncaoDescricaoOutra());
			break;

			default:
			break;
		}

		PnlEnderecoBind.getInstance().bindPnlEndereco(telaAdmFinanceiro.getPnlEndereco(), admFinanceiro.getEndereco());
		
		// Delete is enabled only for a member that already has an idMembro.
		telaAdmFinanceiro.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(admFinanceiro.getIdMembro() != null);
	}
}
