/*
 * Validates an electronic transfer (TED/DOC) resource kind in two steps. First the document number
 * is checked against a maximum length. Then the origin and destination bank accounts, resolved
 * through the parent, must share the same fund source, with messages going to numeroDocumento and
 * contaBancariaOrigem.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoTransferenciaEletronica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

/**
 * Implementação de detalhes da espécie de recurso proveniente de {@link DetalheEspecieRecursoTransferenciaEletronica}.
 *
 */
final class DetalheEspecieRecursoTransferenciaEletronicaEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = 7253837189562072995L;

    /**
     * Passed as the document-number length limit, so for example a 21-character number gets a
     * message.
     */
    public static final int TAMANHO_MAX = 20;

    public static final int TAMANHO_MIN = 1;

    public static final String MSG_CHAVE_DE_ACESSO = "Nº. TED/DOC";

    public DetalheEspecieRecursoTransferenciaEletronicaEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoTransferenciaEletronica.class)) {

            DetalheEspecieRecursoTransferenciaEletronica especieRecursoTed = ((DetalheEspecieRecursoTransferenciaEletronica) detalheEspecieRecurso);

            String numeroDocumento = especieRecursoTed.getNumeroDocumento();
            // This runs before the account checks and does not stop them, so one call can report
            // both a number problem and a fund-source problem.
            this.validarNumeroDocumentoComTamanhoMaximo(numeroDocumento, "numeroDocumento", TAMANHO_MAX, MSG_CHAVE_DE_ACESSO);

            ContaBancaria contaDestino = verificarContaBancariaDestino(detalheEspecieRecurso);
            ContaBancaria contaOrigem = verificarContaBancariaOrigem(detalheEspecieRecurso);

            // Either account may come back null, and the fund-source rule is applied only when
            // both are present.
            if (contaDestino != null && contaOrigem != null) {
                // A null fund source on the destination counts as different, so it produces the
                // message even when the origin's source is also null.
                boolean condicao = contaDestino.getTipoFonteOrigem() != null && contaDestino.getTipoFonteOrigem().equals(contaOrigem.getTipoFonteOrigem());
                this.adicionarMensagemCampo(!condicao, "contaBancariaOrigem",
                        "Não é permitido transferência de recursos de fontes diferentes.");

            }
        }
    }
}
