/*
 * Validates the passenger panel of the air ticket screen and, only when every check passes, fills
 * in the panel's Passageiro and adds it to the panel's BemServico. Checks run in a fixed order:
 * passenger, BemServico, person, CPF, name, ticket number. The first one that fails throws an
 * Exception whose message is meant for the user. A single shared instance is reached through
 * getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Passageiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlDetalhamentoPassagens;

import org.apache.commons.lang.StringUtils;

public final class PassageiroBind {

    private static PassageiroBind passageiroBind;

    public static PassageiroBind getInstance() {
        if (passageiroBind == null) {
            passageiroBind = new PassageiroBind();
        }
        return passageiroBind;
    }

    private PassageiroBind() {
    }

    /**
     * The Passageiro returned is the panel's own object, now holding the ticket number and the
     * person.
     */
    public Passageiro bind(PnlDetalhamentoPassagens telaDetalhamentoPassagens) throws Exception {

        Passageiro passageiro = telaDetalhamentoPassagens.getPassageiro();
        BemServico bemServico = telaDetalhamentoPassagens.getBemServico();

        if (passageiro == null) {
            throw new Exception("O passageiro está nulo.");
        }

        if (bemServico == null) {
            throw new Exception("O bemServico está nulo.");
        }

        if (telaDetalhamentoPassagens.getPessoaFisica() == null) {
            throw new Exception("O campo CPF e Nome são obrigatórios.");
        }

        // The commons-lang StringUtils.isEmpty treats both null and "" as empty. A CPF, name or
        // ticket made only of spaces therefore passes these checks.
        if (StringUtils.isEmpty(telaDetalhamentoPassagens.getPessoaFisica().getNumeroCpf())) {
            throw new Exception("O campo CPF é obrigatório.");
        }

        if (StringUtils.isEmpty(telaDetalhamentoPassagens.getPessoaFisica().getNome())) {
            throw new Exception("O campo Nome é obrigatório.");
        }

        if (StringUtils.isEmpty(telaDetalhamentoPassagens.getTxtPassageiroBilhete())) {
            throw new Exception("O campo Número do Bilhete é obrigatório.");
        }

        // Nothing is changed until all the checks above pass, so a failure leaves the passenger
        // and the BemServico untouched.
        passageiro.setNumeroBilhete(telaDetalhamentoPassagens.getTxtPassageiroBilhete());
        passageiro.setPessoa(telaDetalhamentoPassagens.getPessoaFisica()); // CPF e Nome
        bemServico.addPassageiro(passageiro);

        return passageiro;
    }
}
