package br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;

/**
 * Interface Repositório de Qualificação - Prestação de Contas.
 * 
 */
public interface RepositorioQualificacao extends RepositorioSpceBase<Qualificacao> {

    /**
     * Recuperar qualificacao por prestador.
     *
     * @param prestador
     *            the prestador
     * @return the qualificacao
     * @throws RepositorioException
     *             the repositorio exception
     */
    Qualificacao recuperarPorPrestador(Prestador prestador) throws RepositorioException;
}
