/*
 * Checks whether the CPF, voter title or CNPJ of the person being validated already belongs to
 * another person registered under the same Prestador. Each number is looked up through
 * ServicoPessoa, and a field message naming the owner is added when the record found is not the
 * validated person. Everything runs on one shared instance, and getInstance overwrites its
 * service, prestador and found-persons list on every call, so it must be called before validar.
 * Repository failures are rethrown as ImposibilidadeDeConsultaException instead of becoming
 * validation messages.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe que valida se a pessoa já foi cadastrada
 */
public final class PessoaJaCadastradaEspecificacao extends AbstractEspecificacao<Pessoa> {

    private static final long serialVersionUID = -6529679932778912680L;

    // Instância única dessa classe
    private static PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao;

    /**
     * Service used for every lookup; each getInstance call replaces it.
     */
    private ServicoPessoa servicoPessoa;

    /**
     * Persons returned by any lookup, whether or not they differ from the validated one. validar
     * appends to it, and only getInstance resets it, so repeated validar calls accumulate entries.
     */
    private List<Pessoa> pessoas;

    /**
     * Reference person for isPessoaDiferente; validar sets it before any lookup runs.
     */
    private Pessoa pessoaInformada;

    /**
     * Prestador passed to every lookup, so duplicates are only searched within that prestador.
     */
    private Prestador prestador;

    private PessoaJaCadastradaEspecificacao() {
        super();
    }

    /**
     * Recuperar instância PessoaJaCadastradaEspecificacao
     * 
     * @param servicoPessoa
     * @param prestador
     * @return Instância PessoaJaCadastradaEspecificacao
     */
    public static PessoaJaCadastradaEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {
        // The instance is created once and then reused; later calls only rebind its fields, so any
        // holder of an earlier reference sees the new service and prestador.
        if (pessoaJaCadastradaEspecificacao == null) {
            pessoaJaCadastradaEspecificacao = new PessoaJaCadastradaEspecificacao();
        }
        pessoaJaCadastradaEspecificacao.servicoPessoa = servicoPessoa;
        pessoaJaCadastradaEspecificacao.prestador = prestador;
        // A fresh list, so getPessoas reports only lookups made after this call.
        pessoaJaCadastradaEspecificacao.pessoas = new ArrayList<Pessoa>();
        return pessoaJaCadastradaEspecificacao;
    }

    private void validarCPF(String numeroCpf) {
        Pessoa pessoa;
        // Numbers rejected by StringUtils.isNotEmpty trigger no lookup and no message.
        if (StringUtils.isNotEmpty(numeroCpf)) {
            pessoa = null;
            try {
                // The checked RepositorioException is wrapped, so a failed query aborts validation
                // instead of producing a result.
                pessoa = servicoPessoa.recuperarPorCpf(numeroCpf, prestador);
            } catch (RepositorioException e) {
                throw new ImposibilidadeDeConsultaException("Não foi possível consultar a pessoa por CPF.", e);
            }
            if (pessoa != null) {
                // Recorded even when it is the validated person itself, so getPessoas can contain
                // that person.
                pessoas.add(pessoa);
                if (isPessoaDiferente(pessoa)) {
                    // Uses the inherited helper with only the field name; the CNPJ and title
                    // checks also pass a TipoCampoEnum.
                    adicionarMensagemCampo("numeroCpf", "CPF já cadastrado para " + pessoa.getNome() + ".");
                }
            }
        }
    }

    private void validarCNPJ(String numeroCnpj) {
        Pessoa pessoa;
        if (StringUtils.isNotEmpty(numeroCnpj)) {
            pessoa = null;
            try {
                pessoa = servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador);
            } catch (RepositorioException e) {
                throw new ImposibilidadeDeConsultaException("Não foi possível consultar a pessoa por CNPJ.", e);
            }
            if (pessoa != null) {
                pessoas.add(pessoa);
                if (isPessoaDiferente(pessoa)) {
                    resultadoValidacao.adicionarMensagemCampo("numeroCnpj", TipoCampoEnum.CNPJ, "CNPJ já cadastrado para " + pessoa.getNome() + ".");
                }
            }
        }
    }

    /**
     * Operação não permitida.
     */
    public String getCodigo() {
        // No code is defined for this specification; every call throws.
        throw new NaoImplementadoException();
    }

    /**
     * Pessoas já cadastradas encontradas na validação
     * 
     * @return pessoas
     */
    public List<Pessoa> getPessoas() {
        // Returns the internal list itself, so callers see later additions too.
        return pessoas;
    }

    @Override
    public ResultadoValidacao validar(Pessoa pessoa) {
        // A new result on each call keeps messages from an earlier validar from leaking, though
        // pessoas is not reset here.
        resultadoValidacao = new ResultadoValidacaoImpl();
        // Lookups run only when validarObjetoObrigatorio accepts the person.
        if (validarObjetoObrigatorio(pessoa, "Pessoa")) {
            pessoaInformada = pessoa;
            if (pessoa instanceof PessoaFisica) {
                PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
                validarCPF(pessoaFisica.getNumeroCpf());
                validarTituloJaCadastrado(pessoaFisica.getNumeroTituloEleitor());
            } else if (pessoa instanceof PessoaCandidato) {
                PessoaCandidato candidato = (PessoaCandidato) pessoa;
                validarCPF(candidato.getNumeroCpf());
                validarTituloJaCadastrado(candidato.getNumeroTituloEleitor());
                validarCNPJ(candidato.getNumeroCnpj());
            } else if (pessoa instanceof PessoaDiretorioPartidario || pessoa instanceof PessoaJuridica) {
                validarCNPJ(((PessoaJuridica) pessoa).getNumeroCnpj());
            }
        }
        return resultadoValidacao;
    }

    private void validarTituloJaCadastrado(String numeroTitulo) {
        Pessoa pessoa;
        if (StringUtils.isNotEmpty(numeroTitulo)) {
            pessoa = null;
            try {
                pessoa = servicoPessoa.recuperarPorTituloEleitor(numeroTitulo, prestador);
            } catch (RepositorioException e) {
                throw new ImposibilidadeDeConsultaException("Não foi possível consultar a pessoa por CPF.", e);
            }
            if (pessoa != null) {
                pessoas.add(pessoa);
                if (isPessoaDiferente(pessoa)) {
                    resultadoValidacao.adicionarMensagemCampo("tituloEleitor", TipoCampoEnum.TITULO_ELEITORAL, "Título eleitor já cadastrado para " + pessoa.getNome()
                            + ".");
                }
            }
        }
    }

    /**
     * Metodo que valida se a pessoa chamada é diferente da pessoa informada
     * 
     * @param pessoa
     * @return boolean true or false
     */
    public boolean isPessoaDiferente(Pessoa pessoa) {
        // A null lookup result counts as not different, so it never produces a message.
        if (pessoa != null) {
            // A person without an id is new, so any record found for its number is treated as
            // someone else.
            if (pessoaInformada.getIdPessoa() == null) {
                return true;
            } else {
                long idPessoa = pessoaInformada.getIdPessoa();
                long idPessoaRecuperada = pessoa.getIdPessoa();
                boolean isMesmoID = idPessoa == idPessoaRecuperada;

                boolean isDaMesmaClasse = pessoa.getClass().equals(pessoaInformada.getClass());
                boolean isDoMesmoTipo = pessoa.getTipoPessoa().equals(pessoaInformada.getTipoPessoa());

                // Same person only when id, concrete class and tipoPessoa all match. For example,
                // an id of 10 with class PessoaFisica against a record with id 10 of class
                // PessoaCandidato is different, and a message is added.
                return !(isMesmoID && isDaMesmaClasse && isDoMesmoTipo);
            }
        }
        return false;
    }
}
