package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "repositorioEvento", and lookups by that name depend on it. The
 * three despesa removals differ only in their keys: by despesa alone, by evento alone, or by the
 * pair. The demonstrativo lookups take a primitive long, so a null id cannot reach them.
 * recuperarCarreataTodos is the only method here that declares no RepositorioException.
 */
@Repository("repositorioEvento")
public interface RepositorioEvento extends RepositorioSpceBase<Evento> {

    /**
     * @param despesas
     * @throws RepositorioException
     */
    void inserirDespesas(List<Despesa> despesas) throws RepositorioException;

    /**
     * @param despesa
     * @param evento
     * @throws RepositorioException
     */
    void inserirDespesa(Despesa despesa, Evento evento) throws RepositorioException;

    /**
     * @param despesa
     * @return boolean
     * @throws RepositorioException
     */
    boolean isDespesaEmEvento(Despesa despesa) throws RepositorioException;

    /**
     * @param despesa
     * @throws RepositorioException
     */
    void excluirEventoDespesasPorDespesa(Despesa despesa) throws RepositorioException;

    /**
     * @param evento
     * @throws RepositorioException
     */
    void excluirEventoDespesas(Evento evento) throws RepositorioException;

    /**
     * @throws RepositorioException
     */
    void excluirEventoDespesa(Evento evento, Despesa despesa) throws RepositorioException;

    /**
     * @throws RepositorioException
     */
    void excluirReceitas(Evento evento) throws RepositorioException;

    /**
     * @throws RepositorioException
     */
    void excluirBemServicoAlienado(Evento evento) throws RepositorioException;

    /**
     * @throws RepositorioException
     */
    void excluirDetalheTipoDocumento(Evento evento) throws RepositorioException;

    /**
     * @param id
     * @return List<EventoDTO>
     * @throws RepositorioException
     */
    List<EventoDTO> recuperarEventoParaDemonstrativo(long id) throws RepositorioException;

    /**
     * @param id
     * @return List<EventoDTO>
     * @throws RepositorioException
     */
    List<EventoDTO> recuperarEventoParaDemonstrativoCarreata(long id) throws RepositorioException;

    /**
     *
     * @param entregaPrestacao
     * @return List<Evento>
     */
    public List<Evento> recuperarCarreataTodos(EntregaPrestacao entregaPrestacao);

}
