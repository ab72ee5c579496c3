/*
 * Checks whether a person being registered already exists for the same accounts provider. It
 * queries ServicoPessoa by CPF, voter title, cargo code and CNPJ, and records a field message on
 * the validation result for each conflict it finds. validar first requires a non-null person and
 * service, and a provider that passes PrestadorComIDEntregaPrestacaoEspecificacao. It then picks
 * the checks by the person's runtime type: natural persons by CPF and title, candidates by CPF and
 * title each combined with the cargo code plus CNPJ, and legal entities by CNPJ. Persons returned
 * by the lookups are kept in the pessoas list, and isPessoaDiferente decides whether a match is
 * the person being edited or a conflicting one. getInstance must be called before validar, because
 * it supplies the service and provider and resets that list.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.ArrayList;
import java.util.List;


public final class PessoaJaCadastradaEspecificacao extends AbstractEspecificacao<Pessoa> {

  private static final String CAMPO_NUMERO_CPF = "numeroCpf";

  private static final String CAMPO_TITULO_ELEITOR = "tituloEleitor";

  private static final String MSG_CPF_JA_CADASTRADO = "CPF já cadastrado para ";

  private static final String MSG_CPF_CARGO_JA_CADASTRADO = "CPF já cadastrado para ";

  private static final String MSG_TITULO_ELEITORAL_JA_CADASTRADO = "Título eleitoral já cadastrado para ";

  private static final String MSG_TITULO_ELEITORAL_CARGO_JA_CADASTRADO = "Título eleitoral e cargo já cadastrado para ";

  private static final String MSG_IMPOSIBILIDADE_CONSULTA_CPF_TITULO_ELEITORAL = "Não foi possível consultar a pessoa por Título Eleitoral.";

  private static final String MSG_IMPOSIBILIDADE_CONSULTA_CPF = "Não foi possível consultar a pessoa por CPF.";


  private static final long serialVersionUID = -6529679932778912680L;

  /**
   * One instance shared by all callers; each getInstance call overwrites its service, provider and
   * list, so the instance carries whatever the last caller set.
   */
  private static PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao;

  private ServicoPessoa servicoPessoa;

  /**
   * Persons found by the lookups, in lookup order; only getInstance resets it, validar does not.
   */
  private List<Pessoa> pessoas;

  /**
   * Person under validation, set by validar and compared against each lookup result in
   * isPessoaDiferente.
   */
  private Pessoa pessoaInformada;

  /**
   * Passed to every repository query, so lookups are scoped to this provider.
   */
  private Prestador prestador;

  private boolean cnpjDuplicado = Boolean.FALSE;


  public static PessoaJaCadastradaEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {
    if (pessoaJaCadastradaEspecificacao == null) {
      pessoaJaCadastradaEspecificacao = new PessoaJaCadastradaEspecificacao();
    }
    pessoaJaCadastradaEspecificacao.servicoPessoa = servicoPessoa;
    pessoaJaCadastradaEspecificacao.prestador = prestador;
    pessoaJaCadastradaEspecificacao.pessoas = new ArrayList<Pessoa>();
    return pessoaJaCadastradaEspecificacao;
  }


  private PessoaJaCadastradaEspecificacao() {
  }


  public boolean isCnpjDuplicado() {
    return cnpjDuplicado;
  }


  /**
   * An empty CPF skips the check. Only the first result is compared and stored, and more than one
   * result adds an extra message naming that first person. A repository failure becomes
   * ImpossibilidadeDeConsultaException, which aborts validar.
   */
  private void validarCPF(String numeroCpf) {
    if (StringUtils.isNotEmpty(numeroCpf)) {
      Pessoa pessoa = null;
      try {
        List<Pessoa> pessoasRecuperadas = servicoPessoa.recuperarPorCpf(numeroCpf, prestador);
        if (pessoasRecuperadas != null && !pessoasRecuperadas.isEmpty()) {
          pessoa = pessoasRecuperadas.get(0);
          if (pessoasRecuperadas.size() > 1) {
            this.resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(
                new String[] { MSG_CPF_JA_CADASTRADO, " para o candidato ", pessoa.getNome(), "." }));
          }
        }
      } catch (RepositorioException e) {
        throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF, e);
      }
      if (pessoa != null) {
        this.pessoas.add(pessoa);
        // A match with the same id, class and type is the person being edited and is not reported;
        // a person without an id always conflicts.
        if (isPessoaDiferente(pessoa, null)) {
          this.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(new String[] { MSG_CPF_JA_CADASTRADO, pessoa.getNome(), "." }));
        }
      }
    }
  }


  /**
   * Scans CPF matches that are PessoaFisica or ViceSuplente and reports the first whose id differs
   * from the informed person's, then checks the CPF plus cargo match on its own. Example: editing
   * id 10 with matches [PessoaFisica id 10, ViceSuplente id 12] skips id 10, reports and stores id
   * 12, then stops.
   */
  private void validarCPFCargo(String numeroCpf, String codigoCargo) {

    if (StringUtils.isNotEmpty(numeroCpf) && StringUtils.isNotEmpty(numeroCpf)) {
      Pessoa pessoa = null;
      try {
        List<Pessoa> pessoasFisicas = servicoPessoa.recuperarPorCpf(numeroCpf, prestador);
        if (pessoasFisicas != null && !pessoasFisicas.isEmpty()) {
          for (Pessoa pessoaFisica : pessoasFisicas) {
            boolean viceSuplente = pessoaFisica instanceof ViceSuplente;
            if (!(pessoaFisica instanceof PessoaFisica) && !viceSuplente) {
              continue;
            }
            if (pessoaFisica.getIdPessoa() != null && !pessoaFisica.getIdPessoa().equals(pessoaInformada.getIdPessoa())) {
              pessoas.add(pessoaFisica);
              this.resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF,
                  StringUtils.concatenar(new String[] { MSG_CPF_CARGO_JA_CADASTRADO, pessoaFisica.getNome(), "." }));
              // Stops at the first conflicting person so this scan adds at most one CPF message.
              break;
            }
          }
        }
        pessoa = servicoPessoa.recuperarPorCpfCargo(numeroCpf, codigoCargo, prestador);
      } catch (RepositorioException e) {
        throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF, e);
      }
      if (pessoa != null) {
        this.pessoas.add(pessoa);
        if (isPessoaDiferente(pessoa, null)) {
          this.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, StringUtils.concatenar(new String[] { MSG_CPF_CARGO_JA_CADASTRADO, pessoa.getNome(), "." }));
        }


        // Checks the same match again, this time also comparing voter titles when both are
        // candidates, so the same CPF and cargo under another title is reported on the title
        // field.
        if (isPessoaDiferente(pessoa, TipoCampoEnum.TITULO_ELEITORAL)) {
          this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
              "Outro Título Eleitoral já foi cadastrado para o CPF informado.");
        }
      }
    }
  }


  /**
   * Looks up a single person by CNPJ. If that person differs from the informed one, a message is
   * added, with an extra sentence when the match equals the provider itself.
   */
  private void validarCNPJ(String numeroCnpj) {
    if (StringUtils.isNotEmpty(numeroCnpj)) {
      Pessoa pessoa = null;
      try {
        pessoa = servicoPessoa.recuperarPorCnpj(numeroCnpj, prestador);
      } catch (RepositorioException e) {
        throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a pessoa por CNPJ.", e);
      }
      if (pessoa != null) {

        this.pessoas.add(pessoa);
        if (isPessoaDiferente(pessoa, null)) {
          String complementoMensagem = "";

          if (prestador.equals(pessoa)) {
            complementoMensagem = " O prestador de contas não pode ser doador e donatário ao mesmo tempo.";
          }
          this.resultadoValidacao.adicionarMensagemCampo("numeroCnpj", TipoCampoEnum.CNPJ,
              StringUtils.concatenar(new String[] { "CNPJ já cadastrado para ", pessoa.toStringConferirDados(), ".", complementoMensagem }));
        }
      }
    }
  }

  @Override
  public String getDescricao() {
    return StringUtils
        .concatenar(new String[] {
            "Verificar se uma pessoa informada já foi cadastrada anteriormente. A verificação é feita no CPF, CNPJ e no Título eleitoral.",
            " Exceção: Para candidato é incluído o cargo para a verificação do CPF." });
  }

  @Override
  public String getCodigo() {

    return "SPCE.FASE1.RNF.RN01";
  }


  public List<Pessoa> getPessoas() {
    return this.pessoas;
  }

  @Override
  public ResultadoValidacao validar(Pessoa pessoa) {
    // A new result on each call, so messages from earlier runs are dropped.
    this.resultadoValidacao = new ResultadoValidacaoImpl();
    if (this.validarObjetoObrigatorio(pessoa, "Pessoa") && this.validarObjetoObrigatorio(servicoPessoa, "ServicoPessoa")) {
      // The provider's own check runs first, and any failure there prevents every duplicate
      // lookup.
      this.resultadoValidacao.adicionarResultadoValidacao(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(prestador));
      if (this.resultadoValidacao.isValido()) {
        this.pessoaInformada = pessoa;

        // PessoaFisica is tested before PessoaCandidato; any other type passes without a lookup.
        if (pessoa instanceof PessoaFisica) {
          PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
          validarCPF(pessoaFisica.getNumeroCpf());
          validarTituloJaCadastrado(pessoaFisica.getNumeroTituloEleitor());
        } else if (pessoa instanceof PessoaCandidato) {
          PessoaCandidato candidato = (PessoaCandidato) pessoa;
          validarCPFCargo(candidato.getNumeroCpf(), this.extrairCodigoCargo(candidato));
          validarTituloJaCadastradoCargo(candidato.getNumeroTituloEleitor(), this.extrairCodigoCargo(candidato));
          validarCNPJ(candidato.getNumeroCnpj());
        } else if (pessoa instanceof PessoaDiretorioPartidario || pessoa instanceof PessoaJuridica) {
          validarCNPJ(((PessoaJuridica) pessoa).getNumeroCnpj());
        }
      }
    }

    return this.resultadoValidacao;
  }


  /**
   * A missing cargo yields null, which makes validarTituloJaCadastradoCargo skip and is passed
   * unchanged to recuperarPorCpfCargo.
   */
  private String extrairCodigoCargo(PessoaCandidato candidato) {
    Cargo cargo = candidato.getCargo();
    if (cargo != null) {
      return cargo.getCodigo();
    }
    return null;
  }


  /**
   * Same flow as validarCPF, applied to the voter title.
   */
  private void validarTituloJaCadastrado(String numeroTitulo) {
    if (StringUtils.isNotEmpty(numeroTitulo)) {
      Pessoa pessoa = null;
      try {
        List<Pessoa> pessoasRecuperadas = servicoPessoa.recuperarPorTituloEleitor(numeroTitulo, prestador);

        if (pessoasRecuperadas != null && !pessoasRecuperadas.isEmpty()) {
          pessoa = pessoasRecuperadas.get(0);
          if (pessoasRecuperadas.size() > 1) {
            this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
                StringUtils.concatenar(new String[] { MSG_TITULO_ELEITORAL_JA_CADASTRADO, " para o candidato ", pessoa.getNome(), "." }));
          }
        }
      } catch (RepositorioException e) {
        throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF_TITULO_ELEITORAL, e);
      }
      if (pessoa != null) {
        this.pessoas.add(pessoa);
        if (isPessoaDiferente(pessoa, null)) {
          this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
              StringUtils.concatenar(new String[] { MSG_TITULO_ELEITORAL_JA_CADASTRADO, pessoa.getNome(), "." }));
        }
      }
    }
  }


  /**
   * Requires both a title and a cargo code. It adds a message for each title match that is
   * PessoaFisica or ViceSuplente and whose id differs from the informed person's, without
   * stopping. It then compares the title plus cargo match, including its CPF.
   */
  private void validarTituloJaCadastradoCargo(String numeroTitulo, String codigoCargo) {
    if (StringUtils.isNotEmpty(numeroTitulo) && StringUtils.isNotEmpty(codigoCargo)) {
      Pessoa pessoa = null;
      try {
        List<Pessoa> pessoasFisicas = servicoPessoa.recuperarPorTituloEleitor(numeroTitulo, prestador);
        if (pessoasFisicas != null && !pessoasFisicas.isEmpty()) {
          for (Pessoa pessoaFisica : pessoasFisicas) {
            pessoa = pessoasFisicas.get(0);
            if (!(pessoaFisica instanceof PessoaFisica) && !(pessoaFisica instanceof ViceSuplente)) {
              continue;
            }
            if (pessoaFisica.getIdPessoa() != null && !pessoaFisica.getIdPessoa().equals(pessoaInformada.getIdPessoa())) {
              this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
                  StringUtils.concatenar(new String[] { MSG_TITULO_ELEITORAL_JA_CADASTRADO, pessoa.getNome(), "." }));
            }
          }
        }
        pessoa = servicoPessoa.recuperarPorTituloEleitorCargo(numeroTitulo, codigoCargo, prestador);
      } catch (RepositorioException e) {
        throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE_CONSULTA_CPF_TITULO_ELEITORAL, e);
      }
      if (pessoa != null) {
        this.pessoas.add(pessoa);
        if (isPessoaDiferente(pessoa, null)) {
          this.resultadoValidacao.adicionarMensagemCampo(CAMPO_TITULO_ELEITOR, TipoCampoEnum.TITULO_ELEITORAL,
              StringUtils.concatenar(new String[] { MSG_TITULO_ELEITORAL_CARGO_JA_CADASTRADO, pessoa.getNome(), "." }));
        }

        // Compares CPFs when both are candidates, so the same title and cargo under another CPF is
        // reported on the CPF field.
        if (isPessoaDiferente(pessoa, TipoCampoEnum.CPF)) {
          this.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, "Outro CPF já foi cadastrado para o Título Eleitoral informado.");
        }
      }
    }
  }


  /**
   * Returns false for a null match and true when the informed person has no id yet. Otherwise the
   * match counts as the same person only if ids, classes and tipoPessoa agree and, when a field
   * type is given, that field agrees too. Example: informed candidate id 5 with title A, match
   * candidate id 5 with title B, TITULO_ELEITORAL: campoChecagemIgual is false, so the result is
   * true.
   */
  public boolean isPessoaDiferente(Pessoa pessoa, TipoCampoEnum tipoCampoEnum) {
    if (pessoa != null) {

      if (this.pessoaInformada.getIdPessoa() == null) {
        return true;
      }

      // Unboxing to long makes the comparison numeric instead of by Long identity.
      long idPessoa = this.pessoaInformada.getIdPessoa();
      long idPessoaRecuperada = pessoa.getIdPessoa();

      boolean isMesmoID = idPessoa == idPessoaRecuperada;

      // When the provider is a candidate, an equal id alone is enough to treat the match as the
      // same person.
      if (isMesmoID && this.prestador instanceof PessoaCandidato) {
        return false;
      }

      boolean isDaMesmaClasse = pessoa.getClass().equals(this.pessoaInformada.getClass());
      boolean isDoMesmoTipo = pessoa.getTipoPessoa().equals(this.pessoaInformada.getTipoPessoa());
      // Stays true when no field is given or either value is empty, so only a non-empty differing
      // value makes a conflict.
      boolean campoChecagemIgual = Boolean.TRUE;
      if (tipoCampoEnum != null) {
        switch (tipoCampoEnum) {
          case TITULO_ELEITORAL:
            if (pessoaInformada instanceof PessoaCandidato && pessoa instanceof PessoaCandidato) {
              String numeroTituloEleitorInformado = ((PessoaCandidato) pessoaInformada).getNumeroTituloEleitor();
              String numeroTituloEleitor = ((PessoaCandidato) pessoa).getNumeroTituloEleitor();
              if (StringUtils.isNotEmpty(numeroTituloEleitor) && StringUtils.isNotEmpty(numeroTituloEleitorInformado)) {
                campoChecagemIgual = numeroTituloEleitorInformado.equals(numeroTituloEleitor);
              }
            }
            break;
          case CPF:
            if (pessoaInformada instanceof PessoaCandidato && pessoa instanceof PessoaCandidato) {
              String numeroCpfInformado = ((PessoaCandidato) pessoaInformada).getNumeroCpf();
              String numeroCpf = ((PessoaCandidato) pessoa).getNumeroCpf();
              if (StringUtils.isNotEmpty(numeroCpf) && StringUtils.isNotEmpty(numeroCpfInformado)) {
                campoChecagemIgual = numeroCpfInformado.equals(numeroCpf);
              }
            }
            break;
          default:
            break;
        }
      }

      return !(isMesmoID && isDaMesmaClasse && isDoMesmoTipo && campoChecagemIgual);
    }
    return false;
  }
}
