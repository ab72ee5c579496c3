/*
 * Chooses and runs the specification for a document-type detail by a naming convention. The
 * detail's simple class name is wrapped with this package's prefix and the Especificacao suffix,
 * and that class is loaded and instantiated by reflection. The service provider is then handed
 * over and validar is called. Reflection failures, and classes outside the base hierarchy, become
 * Sepel2RuntimeException, while a null detail yields null.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * Responsável por orquestrar a validação de uma espécie de documento.
 *
 */
public final class DetalheTipoDocumentoEspecificacaoFactory {

    /**
     * Construtor padrão.
     */
    private DetalheTipoDocumentoEspecificacaoFactory() {
        super();
    }

    /**
     * Must match this package, since the specification classes live here; moving them breaks the
     * lookup.
     */
    private static final String PREFIXO_ESPECIFICACAO = "br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento.";

    private static final String SUFIXO_ESPECIFICACAO = "Especificacao";

    /**
     * Valida o detalhe da espécie de documento com a especificação correspondente ao seu tipo.
     *
     * @param detalheTipoDocumento
     * @param prestador
     * @return o resultado da validação, ou null se o detalhe for nulo
     */
    public static ResultadoValidacao validar(final DetalheTipoDocumentoStrategy detalheTipoDocumento, final Prestador prestador) {

        if (detalheTipoDocumento != null) {
            // For a DetalheTipoDocumentoRPA detail, this builds the name ending in
            // tipodocumento.DetalheTipoDocumentoRPAEspecificacao; a subclass of a detail type has
            // a different simple name, so it needs its own specification class.
            String nomeClasse = PREFIXO_ESPECIFICACAO + detalheTipoDocumento.getClass().getSimpleName() + SUFIXO_ESPECIFICACAO;

            try {
                // newInstance needs an accessible no-argument constructor and yields a new object
                // on each call, so the prestador and result set below belong to this validation
                // only.
                Object especificacaoInstance = Class.forName(nomeClasse).newInstance();
                if (especificacaoInstance instanceof AbstractDetalheTipoDocumentoEspecificacao) {
                    AbstractDetalheTipoDocumentoEspecificacao especificacao = (AbstractDetalheTipoDocumentoEspecificacao) especificacaoInstance;
                    // Set before validar so the specification can read it during validation.
                    especificacao.setPrestador(prestador);
                    return especificacao.validar(detalheTipoDocumento);
                } else {
                    throw new Sepel2RuntimeException(
                            "A Especificação para o DetalheTipoDocumento informado deve herdar de "
                                    + "AbstractDetalheTipoDocumentoEspecificacao.");
                }

            } catch (ClassNotFoundException e) {
                throw new Sepel2RuntimeException("Não existe Especificação para o DetalheTipoDocumento informado.", e);
            } catch (InstantiationException e) {
                throw new Sepel2RuntimeException("Erro a inicializar a Especificação para o DetalheTipoDocumento informado.",
                        e);
            } catch (IllegalAccessException e) {
                throw new Sepel2RuntimeException(
                        "Não existe acesso ao construtor padrão da Especificação para o DetalheTipoDocumento informado.", e);
            }
        } else {
            return null;
        }
    }
}
