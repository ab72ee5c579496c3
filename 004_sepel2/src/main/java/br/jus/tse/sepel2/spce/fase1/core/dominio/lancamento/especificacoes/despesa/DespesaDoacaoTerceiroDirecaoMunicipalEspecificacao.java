package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

/**
 * Flags a donation-to-third-parties despesa whose favorecido is a municipal-level party
 * directorate, unless the field doacao.pessoaDiretorioPartidario was already confirmed. A single
 * instance is created lazily and shared. Apart from the result that validar resets, it holds no
 * per-call data.
 */
public final class DespesaDoacaoTerceiroDirecaoMunicipalEspecificacao extends AbstractEspecificacao<Despesa> {

    /**
     * Constante para identificar a classe.
     */
    private static final long serialVersionUID = -8089626103988333454L;

    /**
     * Instância única para a classe.
     */
    private static DespesaDoacaoTerceiroDirecaoMunicipalEspecificacao despesaDoacaoTerceiroDirecaoMunicipalEspecificacao;

    /**
     * Construtor da classe.
     * Evitar a instaciação da classe
     */
    private DespesaDoacaoTerceiroDirecaoMunicipalEspecificacao() {

    }

    /**
     * Método estático usado para recuperar a instância da classe.
     * @return instância única dessa classe
     */
    public static DespesaDoacaoTerceiroDirecaoMunicipalEspecificacao getInstance() {
        // Created on the first call and reused afterward; there are no arguments, so nothing is
        // rebound.
        if (despesaDoacaoTerceiroDirecaoMunicipalEspecificacao == null) {
            despesaDoacaoTerceiroDirecaoMunicipalEspecificacao = new DespesaDoacaoTerceiroDirecaoMunicipalEspecificacao();
        }
        return despesaDoacaoTerceiroDirecaoMunicipalEspecificacao;
    }

    /**
     * @see AbstractEspecificacao#validar(Object)
     */
    @Override
    public  ResultadoValidacao validar(Despesa despesa) {
        // The result is replaced on every call, so the shared instance returns only this despesa's
        // messages.
        resultadoValidacao = new ResultadoValidacaoImpl();
        
        // Once the field is confirmed, every later step is skipped, so the message is not raised
        // again.
        if (despesa != null && !despesa.isCampoConfirmado("doacao.pessoaDiretorioPartidario")) {

            boolean podeIniciarValidacao = despesa.getDrd() != null && despesa.getDrd().isDRDDespesaDoacaoTerceiros();

            // The favorecido's type is inspected only when the DRD is donation to third parties
            // and a favorecido is present.
            if (podeIniciarValidacao && despesa.getFavorecido() != null) {
                Pessoa favorecido = despesa.getFavorecido();

                if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(favorecido)) {
                    // The cast assumes that any favorecido accepted by
                    // isPrestadorDirecaoPartidaria is a PessoaDiretorioPartidario; any other type
                    // would throw ClassCastException.
                    PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) favorecido;
                	// condicao is true only for a non-null órgão that reports municipal level, and
                	// false for a null órgão; it is passed as the flag of the confirmable message.
                	boolean condicao = ((pessoaDiretorioPartidario.getOrgao() != null && pessoaDiretorioPartidario.getOrgao().isDiretorioPartidarioMunicipal()));
					adicionarMensagemCampoConfirmacao("doacao.pessoaDiretorioPartidario",
                			condicao,
                			"Não existe previsão de arrecadação de receitas eleitorais por órgãos partidários municipais na Resolução TSE 23.406/2014.");
                }
            }
        }

        return resultadoValidacao;
    }

}
