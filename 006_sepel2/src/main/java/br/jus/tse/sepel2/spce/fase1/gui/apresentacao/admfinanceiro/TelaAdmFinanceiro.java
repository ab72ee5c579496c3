package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

/**
 * Tela de cadastro do administrador financeiro (SPCE 2012).
 * <p>
 * No SPCE 2022 o administrador financeiro é cadastrado como um dos representantes do prestador, com a mesma
 * tela: esta classe é a {@link TelaRepresentantes} sob o nome usado pelas ações e binds do cadastro de
 * administrador financeiro.
 */
public class TelaAdmFinanceiro extends TelaRepresentantes {

	private static final long serialVersionUID = 1L;

	/**
	 * Cria a tela do administrador financeiro exibida no contêiner da tela principal.
	 */
	public TelaAdmFinanceiro(final TelaPrincipal telaPrincipal) {
		super(telaPrincipal);
	}
}
