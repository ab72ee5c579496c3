package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

/**
 * Classe Responsável por especificar os campos obrigatórios de acordo com a
 * espécie de recurso DetalheEspecieRecursoCartaoCredito
 *
 */
class DetalheEspecieRecursoCartaoCreditoEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    // TODO VERIFICAR CLASSE EQUALS, HASHCODE, SERIALIZABLE

    private static final long serialVersionUID = -353678194187340232L;
    /**
     * This is an inclusive maximum: 20 characters pass, 21 fail.
     */
    private static final int TAMANHO = 20;

    public DetalheEspecieRecursoCartaoCreditoEspecificacao(final ServicoContaBancaria servicoContaBancaria, final Prestador prestador) {
        super(servicoContaBancaria, prestador);
    }

    /**
     * Exige o numeroDocumento com no máximo 20 caracteres e verifica a conta bancária de destino.
     */
    @Override
    void doValidacao(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // The debit specification inherits this method, so this type check against the credit-card
        // class also applies to it.
        if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoCartaoCredito.class)) {
            validarNumeroDocumentoComTamanhoMaximo(((DetalheEspecieRecursoCartaoCredito) detalheEspecieRecurso).getNumeroDocumento(), "numeroDocumento", TAMANHO, "N° do documento");
            verificarContaBancariaDestino(detalheEspecieRecurso);
        }
    }

}
