/*
 * Validates a bank-slip detail after the base checks. It requires the document number, limits it
 * to 20 characters and then checks the destination bank account.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoBoletoCobranca;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

final class DetalheEspecieRecursoBoletoCobrancaEspecificacao
        extends AbstractDetalheEspecieRecursoEspecificacao {

    // TODO VERIFICAR CLASSE EQUALS, HASHCODE, SERIALIZABLE
    private static final long serialVersionUID = -5594920800680066955L;

    public DetalheEspecieRecursoBoletoCobrancaEspecificacao(final ServicoContaBancaria servicoContaBancaria,
            final Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoBoletoCobranca.class)) {
            final String numeroDocumento = ((DetalheEspecieRecursoBoletoCobranca) detalheEspecieRecurso)
                    .getNumeroDocumento();
            // A missing number gives a required message; for example, 20 characters pass and 21
            // are reported.
            validarNumeroDocumentoComTamanhoMaximo(numeroDocumento, "numeroDocumento", 20, "N° do documento");
            // The returned account is ignored; only the messages it adds count. It acts only for
            // revenue entries whose detail carries bank accounts.
            verificarContaBancariaDestino(detalheEspecieRecurso);
        }
    }
}
