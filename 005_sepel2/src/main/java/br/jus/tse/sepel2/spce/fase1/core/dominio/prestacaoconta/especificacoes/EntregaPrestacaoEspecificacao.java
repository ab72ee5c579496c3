/*
 * Checks that a prestação de contas delivery has an election year, an election code and a system
 * version, and that the prestador given to getInstance is present. The prestador's type decides
 * which further rule applies. A PessoaComiteFinanceiro must have a PessoaDiretorioPartidario,
 * while any other prestador, including a null one, must have a delivery type other than NENHUMA.
 * Call getInstance first, then validar; messages collect in the inherited resultadoValidacao,
 * which validar returns.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;

/**
 * Especificacao da entrega da prestação de contas.
 */
public final class EntregaPrestacaoEspecificacao extends AbstractEspecificacao<EntregaPrestacao> {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 2542313567437924108L;


    /**
     * Set only by getInstance and never by validar; this is the prestador that validar checks and
     * branches on, not one read from the delivery itself.
     */
    private Prestador prestador;

    /**
     * Construtor privado.
     *
     */
    private EntregaPrestacaoEspecificacao() {

    }

    /**
     * Builds a new specification on each call, bound to the given prestador; a null prestador is
     * accepted here and reported only when validar runs.
     */
    public static EntregaPrestacaoEspecificacao getInstance(Prestador prestador) {
        EntregaPrestacaoEspecificacao especificacao = new EntregaPrestacaoEspecificacao();
        especificacao.prestador = prestador;
        return especificacao;
    }

    /**
     * Valida uma entrega de prestacao.
     *
     * @param entregaPrestacao
     *            - entrega que será validada.
     * @return resultado de validacao.
     */
    @Override
    public ResultadoValidacao validar(EntregaPrestacao entregaPrestacao) {
        // A new result on each call keeps messages from an earlier validar on the same instance
        // out of this one.
        resultadoValidacao = new ResultadoValidacaoImpl();
        if (this.validarObjetoObrigatorio(entregaPrestacao, "EntregaPrestacao")) {

            validarCampoObrigatorio(entregaPrestacao.getAnoEleicao(), "anoEleicao",
                    "Ano da elei\u00e7\u00e3o");

            validarCampoObrigatorio(entregaPrestacao.getCodigoEleicao(), "codigoEleicao",
                    "C\u00f3digo da elei\u00e7\u00e3o");

            validarCampoObrigatorio(entregaPrestacao.getVersaoSistema(), "versaoSistema",
                    "Vers\u00e3o do sistema");

            boolean isPrestadorValido = validarCampoObrigatorio(this.prestador, "prestador",
                    "Prestador");

            if ((isPrestadorValido) && (this.prestador instanceof PessoaComiteFinanceiro)) {
                PessoaDiretorioPartidario pessoaDiretorioPartidario = ((PessoaComiteFinanceiro) this.prestador)
                        .getPessoaDiretorioPartidario();
                validarCampoObrigatorio(pessoaDiretorioPartidario, "pessoaDiretorioPartidario",
                        "Dire\u00e7\u00e3o Partid\u00e1ria obriagt\u00f3ria para entrega de presta\u00e7\u00e3o de Comit\u00ea Financeiro");
            }

            // A null prestador also fails this instanceof test, so it is held to the delivery-type
            // rule.
            if (!(this.prestador instanceof PessoaComiteFinanceiro)) {

                // The flag is true only when the type is present and equals NENHUMA; an absent
                // type makes it false, so no extra message is added here.
                boolean isInvalidoTipoEntrega = validarCampoObrigatorio(entregaPrestacao.getTipoEntrega(),
                        "codigoEleicao", "Tipo entrega")
                        && TipoEntregaEnum.NENHUMA.equals(entregaPrestacao.getTipoEntrega());

                if (isInvalidoTipoEntrega) {
                    adicionarMensagemErro("O tipo de entrega \u00e9 obrigat\u00f3rio");
                }
            } else {

                validarCampoObrigatorio(((PessoaComiteFinanceiro) this.prestador).getPessoaDiretorioPartidario(),
                        "pessoaDiretorioPartidario(", "Dire\u00e7\u00e3o partid\u00e1ria");
            }
        }

        return this.resultadoValidacao;
    }
}
