/*
 * Checks the expense's supplier before opening the TelaListaPessoaConselho dialog. It copies the
 * supplier from the screen into the despesa, requires a despesa, its DRD and a PessoaConselho
 * favorecido, and then validates the registration number: OAB for legal-service expenses, CRC
 * otherwise. Each failed check shows an error and returns without opening the dialog. Any
 * exception is logged and reported with a generic message.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.bind.despesas.DespesaBind;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Action responsável em abrir a tela de Pessoa Conselho
 * 
 *
 */
public class AbrirTelaPessoaConselhoAction implements ActionListener {

	private final TelaDespesas telaDespesas;

	public AbrirTelaPessoaConselhoAction(TelaDespesas telaDespesas) {
		this.telaDespesas = telaDespesas;
	}

	/**
	 * Valida o fornecedor e abre a tela de Pessoa Conselho
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// Must run first so that getDespesa carries the favorecido currently entered on the
			// screen.
			DespesaBind.getInstance().addFornecedor(telaDespesas, telaDespesas.getDespesa());
			Despesa despesa = telaDespesas.getDespesa();
			if(despesa == null) {
                TratarSepel2Exception.mostraMensagemErro("A depesa é obrigatória!", telaDespesas,null);
				return;
			}
			DRD drd = despesa.getDrd();
			if(drd == null) {
				TratarSepel2Exception.mostraMensagemErro("O tipo de depesa é obrigatória!", telaDespesas,null);
				return;
			}
			Pessoa favorecido = despesa.getFavorecido();
			// instanceof is also false for a null favorecido, so a missing supplier gets the same
			// message.
			if(!(favorecido instanceof PessoaConselho)) {
				TratarSepel2Exception.mostraMensagemErro("Informe os dados do fornecedor!", telaDespesas,null);
				return;
			}
			// The DRD type decides which registration number is validated.
			boolean ehAdvogado = drd.isDRDDespesaServicosAdvocaticios();
			PessoaConselho pessoaConselho = (PessoaConselho)favorecido;
			if(ehAdvogado) {
				String numeroOAB = pessoaConselho.getNumeroOAB();
				// Rejects an OAB containing a space, or a non-empty OAB shorter than 8 characters.
				// For example, "SP1234" (6 characters) fails and "SP123456" (8 characters) passes
				// this check.
				if(numeroOAB.contains(" ") || (StringUtils.isNotEmpty(numeroOAB) && numeroOAB.length()<8)) {
					TratarSepel2Exception.mostraMensagemErro("O campo UF e Nº OAB do Advogado contém espaço em branco!", telaDespesas,null);
					return;
				} else if(StringUtils.isEmpty(StringUtils.retirarMascara(numeroOAB, "UU######").trim()) && !(pessoaConselho instanceof PessoaJuridica)) {
					TratarSepel2Exception.mostraMensagemErro("O campo UF e Nº OAB do Advogado é obrigatório!", telaDespesas,null);
					return;
				} else if(numeroOAB.contains(" ")) {
					TratarSepel2Exception.mostraMensagemErro("O campo UF e Nº OAB do Advogado contém espaço em branco!", telaDespesas,null);
					return;
				}
			} else {
				String numeroCRC = pessoaConselho.getNumeroCRC(); 
				// CRC is optional. It is checked only if something remains after removing '-' and
				// '/', and is then refused when it contains a space or is shorter than 8
				// characters.
				if(StringUtils.isNotEmpty(StringUtils.retirarCaracteres(numeroCRC, new char[]{'-','/'}).trim()) && (numeroCRC.contains(" ") || (StringUtils.isNotEmpty(numeroCRC) && numeroCRC.length()<8))) {
					TratarSepel2Exception.mostraMensagemErro("O campo UF e Nº CRC do Contador contém espaço em branco!", telaDespesas,null);
					return;
				}
			}
			TelaListaPessoaConselho telaListaPessoaConselho = new TelaListaPessoaConselho(telaDespesas, true);
			telaListaPessoaConselho.setVisible(true);
		} catch (Exception ex) {
			// Also catches failures from addFornecedor and from building the dialog.
			Logger.getLogger(AbrirTelaPessoaConselhoAction.class.getName()).log(Level.SEVERE, null, ex);
            TratarSepel2Exception.mostraMensagemErro("Erro desconhecido ao configurar o fornecedor!", telaDespesas,null);
		}
	}

	public TelaDespesas getTelaDespesas() {
		return this.telaDespesas;
	}
}
