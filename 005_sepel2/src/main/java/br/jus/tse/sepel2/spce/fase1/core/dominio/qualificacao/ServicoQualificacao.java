package br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao.especificacoes.QualificacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao.especificacoes.ViceSuplentesEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servico Qualificacao.
 */
@Service("servicoQualificacao")
public final class ServicoQualificacao implements Servico {

    @Autowired
    private RepositorioQualificacao repositorioQualificacao;

    @Autowired
    private ServicoPessoa servicoPessoa;

    @Autowired
    private ServicoContaBancaria servicoContaBancaria;

    /**
     * Define servicoPessoa.
     *
     * @param servicoPessoa
     *            novo servicoPessoa
     */
    public void setServicoPessoa(ServicoPessoa servicoPessoa) {
        this.servicoPessoa = servicoPessoa;
    }

    /**
     * Define repositorioQualificacao.
     *
     * @param qualificacaoRepository
     *            novo repositorioQualificacao
     */
    public void setQualificacaoRepository(RepositorioQualificacao qualificacaoRepository) {
        this.repositorioQualificacao = qualificacaoRepository;
    }

    /**
     * Inserir qualificacao do prestador de contas.
     *
     * @param qualificacao
     *            todos os dados da qualificacao a ser inserida
     * @param prestador
     *            prestador
     * @throws RepositorioException
     *             the repositorio exception
     */

    public void inserir(Qualificacao qualificacao, Prestador prestador) throws RepositorioException {
        QualificacaoEspecificacao qualificacaoEspecificacao = QualificacaoEspecificacao
                .getInstance(prestador);

        // The prestador is set before validation because the specification reads
        // qualificacao.getPrestador() for the fax and candidatura rules.
        qualificacao.setPrestador(prestador);

        qualificacaoEspecificacao.validar(qualificacao);
        ErroUtils.tratarErro(qualificacaoEspecificacao);

        // A RuntimeException from the insert or the vice/suplente cascade clears the id set on the
        // object and is rethrown, so the object is not left looking saved. A RepositorioException
        // is not caught and leaves the id in place.
        try {
            this.repositorioQualificacao.inserir(qualificacao);
            tratarViceSuplentes(qualificacao, prestador, true);
        } catch (RuntimeException e) {
            // Se der erro, remove o id colocado.
            if (qualificacao != null) {
                qualificacao.setIdQualificacao(null);
            }
            throw e;
        }
    }

    /** Trata vice/suplentes inseridos e excluidos, de forma cascata. */
    private void tratarViceSuplentes(Qualificacao qualificacao, Prestador prestador, boolean isInsercao)
            throws RepositorioException {
        // A null or empty list does nothing. Only entries still in the list are inserted, altered
        // or deleted.
        if ((qualificacao.getViceSuplentes() != null) && !qualificacao.getViceSuplentes().isEmpty()) {

            // Se o prestador é diretório partidário ou o cargo não é superior,
            // exclui os vices/suplentes já salvos.
            boolean isPrestadorSuperior = !(prestador instanceof PessoaDiretorioPartidario)
                    && ((PessoaCandidato) prestador).getCargo().isSuperior();
            // Any prestador that is not a diretório partidário must be a PessoaCandidato here, or
            // the cast fails.
            if (isPrestadorSuperior) {
                // On insertion every entry is inserted, even one with an idPessoa. On alteration
                // only entries with an idPessoa are altered.
                for (ViceSuplente viceSuplente : qualificacao.getViceSuplentes()) {

                    // Vice/suplente já salvo é alterado; os demais são inseridos
                    if ((viceSuplente.getIdPessoa() != null) && !isInsercao) {

                        // caso seja alteração de qualificação
                        this.alterarViceSuplente(viceSuplente, prestador);
                    } else {
                        inserirViceSuplente(viceSuplente, prestador);
                    }
                }
            } else {
                // When the cargo is not superior, saved entries are deleted and unsaved ones are
                // ignored.
                for (ViceSuplente viceSuplente : qualificacao.getViceSuplentes()) {
                    // só exclui os vices/suplentes que já foram salvos no banco
                    if (viceSuplente.getIdPessoa() != null) {
                        excluirViceSuplente(viceSuplente);
                    }
                }
            }
        }
    }

    /**
     * Inseri vice/suplentes de forma cascata.
     *
     * @param viceSuplente
     *            the vice suplente
     * @param prestador
     *            the prestador
     * @throws RepositorioException
     *             the repositorio exception
     */
    private void inserirViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException {
        tratarParametros(viceSuplente, prestador);

        this.servicoPessoa.inserirPessoaGeral(viceSuplente, prestador);

    }

    /**
     * Copies the ue, the prestador's idPessoa and the entrega from the prestador before
     * validating, so the vice/suplente specification sees them. The prestador must already have an
     * entrega.
     */
    private void tratarParametros(ViceSuplente viceSuplente, Prestador prestador) {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(viceSuplente, "Vice ou suplente");

        // seta aqui a ue
        viceSuplente.setUe(prestador.getUe());
        viceSuplente.setIdPessoaPrestador(prestador.getIdPessoa());
        ErroUtils.verificarEntregaPrestacaoObrigatorio(prestador.getEntregaPrestacao());
        viceSuplente.setEntregaPrestacao(prestador.getEntregaPrestacao());

        ViceSuplentesEspecificacao viceSuplentesEspecificacao = ViceSuplentesEspecificacao.getInstance(prestador);
        viceSuplentesEspecificacao.validar(viceSuplente);
        ErroUtils.tratarErro(viceSuplentesEspecificacao);
    }

    /**
     * Excluir vice/suplentes de forma cascata.
     *
     * @param viceSuplente
     *            the vice suplente
     * @throws RepositorioException
     *             the repositorio exception
     */
    private void excluirViceSuplente(ViceSuplente viceSuplente) throws RepositorioException {
        ErroUtils.verificarPessoaObrigatorio(viceSuplente);
        // The vice/suplente's bank accounts are removed before the pessoa itself.
        this.servicoContaBancaria.excluirPorPessoa(viceSuplente);
        this.servicoPessoa.excluirPessoa(viceSuplente);

    }

    /**
     * Alterar vice/suplentes de forma cascata.
     *
     * @param viceSuplente
     *            the vice suplente
     * @param prestador
     *            the prestador
     * @throws RepositorioException
     *             the repositorio exception
     */
    private void alterarViceSuplente(ViceSuplente viceSuplente, Prestador prestador) throws RepositorioException {
        tratarParametros(viceSuplente, prestador);

        this.servicoPessoa.alterarPessoaGeral(viceSuplente, prestador);
    }

    /**
     * Alterar qualificacao do prestador de contas.
     *
     * @param qualificacao
     *            the qualificacao
     * @param prestador
     *            the prestador
     * @throws RepositorioException
     *             the repositorio exception
     */
    public void alterar(Qualificacao qualificacao, Prestador prestador) throws RepositorioException {
        QualificacaoEspecificacao qualificacaoEspecificacao = QualificacaoEspecificacao
                .getInstance(prestador);
        // Unlike inserir, the prestador is not copied onto the qualificacao before validation.
        qualificacaoEspecificacao.isValido(qualificacao);
        ErroUtils.tratarErro(qualificacaoEspecificacao);

        // The vice/suplente cascade runs only after the qualificacao has been saved.
        this.repositorioQualificacao.alterar(qualificacao);

        tratarViceSuplentes(qualificacao, prestador, false);
    }
}
