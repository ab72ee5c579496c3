/*
 * Validates and persists people that belong to a prestador's EntregaPrestacao, and looks them up
 * by CPF, CNPJ or voter title. Writes follow one pattern. The prestador and person are checked
 * first, then PessoaJaCadastradaEspecificacao looks for duplicates, then the code dispatches on
 * runtime type. Prestadores go through PrestadorEspecificacao to the matching repository call,
 * while plain legal or natural persons go through their own specification. Each specification is
 * passed to ErroUtils.tratarErro after it has been evaluated. Lookups wrap their arguments and the
 * prestador's idEntregaPrestacao in a PessoaPO and send it to RepositorioPessoa, or to
 * RepositorioMembro for members.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.AbstractPrestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.RepositorioMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Representa o serviço para gerenciar a persistencia da entidade "Pessoa".
 * 
 */
@Service("servicoPessoa")
public final class ServicoPessoa implements Servico {

    /**
     * Used only by the debug line in recuperarPrestadorViceSuplentePorCpfCnpj.
     */
    private static Logger logger = Logger.getLogger(ServicoPessoa.class);

    /**
     * Injected by Spring, and replaceable through the setter below. Direct field reads and
     * getRepositorioPessoa() both see the same reference, and PrestadorEspecificacao is given the
     * field itself.
     */
    @Autowired
    private RepositorioPessoa repositorioPessoa;

    /**
     * Used only for member lookup by CNPJ. It has no setter, so only injection sets it.
     */
    @Autowired
    private RepositorioMembro repositorioMembro;

    public RepositorioPessoa getRepositorioPessoa() {
        return repositorioPessoa;
    }

    public void setRepositorioPessoa(RepositorioPessoa repositorioPessoa) {
        this.repositorioPessoa = repositorioPessoa;
    }

    /**
     * Updates an existing person after checking for duplicates within the prestador's records.
     * Prestador subtypes go to alterarPrestador, while PessoaJuridica and PessoaFisica are first
     * validated by their own specification. A person of none of these types passes the checks, but
     * nothing is written.
     */
    public void alterarPessoaGeral(Pessoa pessoa, Prestador prestador) throws RepositorioException {
        PessoaComIDEspecificacao.getInstance("Pessoa").isValido(pessoa);
        // The specification is given this service and the prestador. After isValido runs, it holds
        // the matching people, which inserirPessoaGeral and inserirPessoaSeNaoExistir also rely
        // on.
        PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador);
        pessoaJaCadastradaEspecificacao.isValido(pessoa);
        System.out.println("-");
        ErroUtils.tratarErro(pessoaJaCadastradaEspecificacao);

        // Prestador is tested first, so a prestador that is also a PessoaJuridica or PessoaFisica
        // follows the prestador rules, not the plain-person ones.
        if (pessoa instanceof Prestador) {
            this.alterarPrestador(pessoa, prestador);
        } else if (pessoa instanceof PessoaJuridica) {
            PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao = PessoaJuridicaEspecificacao.getInstance();
            pessoaJuridicaEspecificacao.validar(pessoa);
            ErroUtils.tratarErro(pessoaJuridicaEspecificacao);

            getRepositorioPessoa().alterarPessoaJuridica((PessoaJuridica) pessoa);
        } else if (pessoa instanceof PessoaFisica) {
            PessoaFisicaEspecificacao pessoaFisicaEspecificacao = PessoaFisicaEspecificacao.getInstance();
            pessoaFisicaEspecificacao.validar(pessoa);
            ErroUtils.tratarErro(pessoaFisicaEspecificacao);

            getRepositorioPessoa().alterarPessoaFisica((PessoaFisica) pessoa);
        }

    }

    /**
     * Inserts a new person under the prestador's EntregaPrestacao. The prestador must carry a
     * delivery id and the person must be present before anything else runs. A duplicate found by
     * PessoaJaCadastradaEspecificacao is reported through tratarErro before the person is
     * modified.
     */
    public void inserirPessoaGeral(Pessoa pessoa, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarPessoaObrigatorio(pessoa);

        PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador);
        pessoaJaCadastradaEspecificacao.isValido(pessoa);
        ErroUtils.tratarErro(pessoaJaCadastradaEspecificacao);

        // Ties the new row to the prestador's EntregaPrestacao. This happens after the duplicate
        // check and is not undone if the insert later fails.
        pessoa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        try {
            // Clears any id the caller passed, so the object is inserted as new instead of
            // carrying another record's identity.
            pessoa.setIdPessoa(null);

            if (pessoa instanceof Prestador) {
                this.inserirPrestador(pessoa, prestador);
            } else if (pessoa instanceof PessoaJuridica) {
                PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao = PessoaJuridicaEspecificacao.getInstance();
                pessoaJuridicaEspecificacao.validar(pessoa);
                ErroUtils.tratarErro(pessoaJuridicaEspecificacao);

                getRepositorioPessoa().inserirPessoaJuridica((PessoaJuridica) pessoa);
            } else if (pessoa instanceof PessoaFisica) {
                PessoaFisicaEspecificacao pessoaFisicaEspecificacao = PessoaFisicaEspecificacao.getInstance();
                pessoaFisicaEspecificacao.validar(pessoa);
                ErroUtils.tratarErro(pessoaFisicaEspecificacao);

                getRepositorioPessoa().inserirPessoaFisica((PessoaFisica) pessoa);
            }
        } catch (RuntimeException e) {
            if (pessoa != null) {
                pessoa.setIdPessoa(null);
            }

            throw e;
        }
    }

    /**
     * Validates a prestador with PrestadorEspecificacao, which is given the repository, then picks
     * the insert call by subtype. ViceSuplente is tested before PessoaCandidato, so an object
     * matching both is stored with inserirViceSuplente. A prestador matching none of the four
     * types is validated but not stored.
     */
    protected void inserirPrestador(Pessoa pessoa, Prestador prestador) throws RepositorioException {
        PrestadorEspecificacao inserirPrestadorEspecificacao = PrestadorEspecificacao.getInstance(this.repositorioPessoa);
        inserirPrestadorEspecificacao.isValido((Prestador) pessoa);
        ErroUtils.tratarErro(inserirPrestadorEspecificacao);

        if (pessoa instanceof ViceSuplente) {
            getRepositorioPessoa().inserirViceSuplente((ViceSuplente) pessoa);
        } else if (pessoa instanceof PessoaCandidato) {
            getRepositorioPessoa().inserirPessoaCandidato((AbstractPrestador) pessoa);
        } else if (pessoa instanceof PessoaComiteFinanceiro) {
            getRepositorioPessoa().inserirPessoaComiteFinanceiro((PessoaComiteFinanceiro) pessoa);
        } else if (pessoa instanceof PessoaDiretorioPartidario) {
            getRepositorioPessoa().inserirPessoaDiretorioPartidario((PessoaDiretorioPartidario) pessoa);
        }
    }

    /**
     * Update counterpart of inserirPrestador. Unlike insertion, ViceSuplente and PessoaCandidato
     * share alterarPessoaCandidato, so a vice-suplente update goes through the AbstractPrestador
     * path.
     */
    protected void alterarPrestador(Pessoa pessoa, Prestador prestador) throws RepositorioException {
        PrestadorEspecificacao alterarPrestadorEspecificacao = PrestadorEspecificacao.getInstance(this.repositorioPessoa);
        alterarPrestadorEspecificacao.isValido((Prestador) pessoa);
        ErroUtils.tratarErro(alterarPrestadorEspecificacao);
        System.out.println("");
        if (pessoa instanceof ViceSuplente || pessoa instanceof PessoaCandidato) {
            getRepositorioPessoa().alterarPessoaCandidato((AbstractPrestador) pessoa);
        } else if (pessoa instanceof PessoaComiteFinanceiro) {
            getRepositorioPessoa().alterarPessoaComiteFinanceiro((PessoaComiteFinanceiro) pessoa);
        } else if (pessoa instanceof PessoaDiretorioPartidario) {
            getRepositorioPessoa().alterarPessoaDiretorioPartidario((PessoaDiretorioPartidario) pessoa);
        }
    }

    /**
     * Each lookup below requires a prestador with a delivery id and limits the filter to it. For
     * example, recuperarPorCnpj(c, p) sends a PessoaPO with numeroCnpj c and idEntregaPrestacao
     * p.getIdEntregaPrestacao(); the name, CPF and voter title stay null.
     */
    public Pessoa recuperarPorCnpj(String numeroCnpj, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        PessoaPO po = new PessoaPO();
        po.setNumeroCnpj(numeroCnpj);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return getRepositorioPessoa().recuperarPessoaPorCnpj(po);
    }

    /**
     * Uses the same filter as recuperarPorCnpj, but RepositorioMembro answers it and the result is
     * a list of Membro.
     */
    public List<Membro> recuperarMembroPorCnpj(String numeroCnpj, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        PessoaPO po = new PessoaPO();
        po.setNumeroCnpj(numeroCnpj);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return repositorioMembro.recuperarPorCnpj(po);
    }

    public Pessoa recuperarPorCpf(String numeroCpf, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return getRepositorioPessoa().recuperarPessoaPorCpf(po);
    }

    public Pessoa recuperarPorTituloEleitor(String numeroTituloEleitor, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        PessoaPO po = new PessoaPO();
        po.setNumeroTituloEleitor(numeroTituloEleitor);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return getRepositorioPessoa().recuperarPessoaPorTituloEleitor(po);
    }

    /**
     * Sets both CPF and CNPJ, and either may become null through PessoaPO, before adding the
     * delivery id. The debug line logs the raw arguments, not the normalized ones.
     */
    public List<Pessoa> recuperarPrestadorViceSuplentePorCpfCnpj(String numeroCpf, String numeroCnpj, Prestador prestador)
            throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setNumeroCnpj(numeroCnpj);

        logger.debug("recuperarPrestadorViceSuplentePorCpfCnpj: numeroCpf[" + numeroCpf + "] numeroCnpj[" + numeroCnpj + "]");
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return getRepositorioPessoa().recuperarPrestadorViceSuplentePorCpfCnpj(po);
    }

    /**
     * Checks no prestador and leaves idEntregaPrestacao null, so the filter carries only CPF and
     * CNPJ.
     */
    public List<Pessoa> recuperarPrestadorViceSuplenteEntregasPorCpfCnpj(String numeroCpf, String numeroCnpj) throws RepositorioException {
        PessoaPO po = new PessoaPO();
        po.setNumeroCpf(numeroCpf);
        po.setNumeroCnpj(numeroCnpj);
        return getRepositorioPessoa().recuperarPrestadorViceSuplentePorCpfCnpj(po);
    }

    /**
     * Reloads the person before deleting by id, so a missing record fails with
     * RepositorioException before any delete is attempted. A RuntimeException from the delete is
     * not propagated directly; it is passed with the caller's object to
     * ErroUtils.tratarPessoaComLancamentos.
     */
    public void excluirPessoa(Pessoa pessoa) throws RepositorioException {
        ErroUtils.verificarPessoaObrigatorio(pessoa);

        Pessoa pessoaRecuperada = getRepositorioPessoa().recuperarPessoa(pessoa.getIdPessoa());
        if (pessoaRecuperada == null) {
            throw new RepositorioException("Erro ao excluir. Pessoa não localizada!");
        }

        try {
            getRepositorioPessoa().excluir(pessoaRecuperada.getIdPessoa());
        } catch (RuntimeException e) {
            ErroUtils.tratarPessoaComLancamentos(pessoa, e);
        }
    }

    /**
     * Returns an existing match instead of inserting when PessoaJaCadastradaEspecificacao finds
     * one; isValido returning false means matches exist. Two or more matches throw
     * Sepel2RuntimeException, and exactly one match is returned without saving the argument.
     * Otherwise inserirPessoaGeral runs all its checks, and the same object, now carrying the
     * delivery id, is returned.
     */
    public Pessoa inserirPessoaSeNaoExistir(Pessoa pessoa, Prestador prestador) throws RepositorioException {
        PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(this, prestador);
        if (!pessoaJaCadastradaEspecificacao.isValido(pessoa)) {
            if (pessoaJaCadastradaEspecificacao.getPessoas().size() > 1) {
                throw new Sepel2RuntimeException("Existe mais de uma pessoa cadastra para o cpf, cnpj ou título eleitor informado!");
            }
            return (Pessoa) pessoaJaCadastradaEspecificacao.getPessoas().get(0);
        } else {
            inserirPessoaGeral(pessoa, prestador);
            return pessoa;
        }
    }

    /**
     * Passes straight through with no prestador check. excluirPessoa treats a null result as not
     * found.
     */
    public Pessoa recuperarPessoa(long idPessoa) throws RepositorioException {
        return repositorioPessoa.recuperarPessoa(idPessoa);
    }

    /**
     * Passes the prestador's EntregaPrestacao object, not just its id, to the repository.
     */
    public List<Pessoa> recuperarPessoas(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioPessoa.recuperarPessoas(prestador.getEntregaPrestacao());
    }

    public List<Pessoa> recuperarPessoasGeral(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioPessoa.recuperarPessoasGeral(prestador);
    }

    /**
     * filtro is forwarded unchanged. Unlike the single lookups, its idEntregaPrestacao is not
     * filled in here; the prestador is passed alongside it instead.
     */
    public List<Pessoa> recuperarPessoasGeralPor(Prestador prestador, PessoaPO filtro) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioPessoa.recuperarPessoasGeralPor(prestador, filtro);
    }
}
