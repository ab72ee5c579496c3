/*
 * Checks that a Membro has the fields needed to query its management period: the delivery id, a
 * function, a natural person with a CPF, and a period with both dates. validar starts a new result
 * on each call and reaches the inner checks only once the member and its delivery id are present.
 * tratarPessoaFisica and tratarGestao check an inner field only after its holder has passed. Only
 * presence is checked here, with no format, date-order or database rules.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;

public final class MembroConsultarGestaoEspecificacao extends AbstractEspecificacao<Membro>{

    private static final String MSG_DATA_INICIO = "Data in\u00EDcio do per\u00EDodo de gest\u00E3o";

    private static final String MSG_DATA_FIM = "Data fim do per\u00EDodo de gest\u00E3o";

    private static final long serialVersionUID = -3366325541332532630L;

    /**
     * Inst\u00E2ncia \u00FAnica.
     */
    private static MembroConsultarGestaoEspecificacao membroEspecificacao;
    
    /**
     * Construtor privado.
     */
    private MembroConsultarGestaoEspecificacao() {
    }

    /**
     * M\u00E9todo de aquisi\u00E7\u00E3o de inst\u00E2ncia.
     *
     * @return MembroConsultarGestaoEspecificacao
     */
    public static MembroConsultarGestaoEspecificacao getInstance() {
        // Lazily creates the single shared instance on first use. Later calls return that same
        // object, whose resultadoValidacao is replaced by each validar call.
        if (membroEspecificacao == null) {
            membroEspecificacao = new MembroConsultarGestaoEspecificacao();
        }

        return membroEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(final Membro membro) {
        // A fresh result per call keeps messages from a previously validated member from carrying
        // over; this same object is returned at the end.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(membro, "Membro")) {
            if (validarCampoObrigatorio(membro.getIdEntregaPrestacao(), "idEntregaPrestacao", "ID da entrega presta\u00E7\u00E3o")) {
                // The outcome of the function check does not gate what follows, so person and
                // period are still checked when the function is missing.
                validarCampoComboBeanObrigatorio(membro.getFuncao(), "funcao", "Fun\u00E7\u00E3o");
                tratarPessoaFisica(membro);
                tratarGestao(membro);
            }
        }

        return this.resultadoValidacao;
    }

    /**
     * Valida o preenchimento do per\u00EDodo de gest\u00E3o e de suas datas.
     *
     * @param membro
     */
    private void tratarGestao(final Membro membro) {
        DataPeriodo gestao = membro.getGestao();
        // The dates are read only after the period itself passed the required check, so gestao is
        // never dereferenced when null.
        if (validarCampoObrigatorio(gestao, "gestao", "Per\u00EDodo de gest\u00E3o")) {
            validarCampoObrigatorio(gestao.getDataInicio(), "gestao.dataInicio", MSG_DATA_INICIO);
            validarCampoObrigatorio(gestao.getDataFim(), "gestao.dataFim", MSG_DATA_FIM);
        }
    }

    /**
     * Valida o preenchimento da pessoa f\u00EDsica e de seu CPF.
     *
     * @param membro
     */
    private void tratarPessoaFisica(final Membro membro) {
        PessoaFisica pessoaFisica = membro.getPessoaFisica();
        // The CPF is checked only when the person exists. A missing person yields one message for
        // pessoaFisica and none for the CPF.
        if (validarCampoObrigatorio(pessoaFisica, "pessoaFisica", "Pessoa f\u00edsica")) {
            validarCampoObrigatorio(pessoaFisica.getNumeroCpf(), "pessoaFisica.numeroCpf", "CPF");
        }
    }

}
