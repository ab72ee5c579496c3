/*
 * Validates a PessoaRateio entry against the prestador whose accounts are being filed, in one of
 * two modes fixed at construction: collective financing, or a transfer from a third-party donor
 * that carries an electoral receipt number. validar resets the inherited result and copies the
 * prestador's delivery id onto the entry. It then checks the person, either with
 * PessoaFisicaEspecificacao or by looking the CPF up through ServicoPessoaRateio, and goes on to
 * the value and then to the dates and resource species or the receipt number. Receipt checks run
 * in a fixed order: length, then a numeric suffix, then a prefix that must resolve to a UE, then
 * prefix comparisons that can ask the user for confirmation. Repository failures during lookups
 * are rethrown as runtime exceptions rather than recorded as messages.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoPessoaRateio;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* Implementação da especificação do lançamento do doador.
*/
public class PessoaRateioEspecificacao
   extends AbstractEspecificacao<PessoaRateio> {
   /**
    * A receipt number must have exactly 21 characters; the first 14 form the prefix used to
    * rebuild the issuing prestador.
    */
   private static final int TAMANHO_TOTAL_RECIBO = 21;
    private static final int TAMANHO_PREFIXO = 14;
    /**
     * Field key for receipt messages; the ".prefixo" key and its ".igual" and ".diferente"
     * variants name the confirmations the user can accept on the entry.
     */
    private static final String NUMERO_RECIBO_ELEITORAL = "numeroReciboEleitoral";
    private static final String NUMERO_RECIBO_ELEITORAL_PREFIXO = NUMERO_RECIBO_ELEITORAL + ".prefixo";
    private static final long serialVersionUID = 1L;
    /**
     * When true, the financing rules (dates and resource species) apply; otherwise the
     * receipt-number rules apply.
     */
    private final boolean financiamento;
    private Prestador prestador;
    /**
     * Beneficiary of the transfer; the receipt checks require it to be a Prestador and use it to
     * generate the expected prefix.
     */
    private PessoaJuridica doadorTerceiro;
    private final ServicoPessoaRateio servicoPessoaRateio;
   /**
    * Read only in financing mode, where it must be present and must not be earlier than the
    * donation date.
    */
   private final Date dataReceita;
    /**
     * In non-financing mode, adds the donor label and an extra message to the CPF check of the
     * originating donor.
     */
    private boolean ehReceita;
    

   /**
    * Private, so instances come from getInstance. A null prestador, doadorTerceiro or service is
    * rejected, while dataReceita may be null and is only checked later by validar.
    */
   private PessoaRateioEspecificacao(Prestador prestador,
                                     PessoaJuridica doadorTerceiro,
                                     boolean financiamento,
                                     ServicoPessoaRateio servicoPessoaRateio,
                                     Date dataReceita,
                                     boolean ehReceita) {
      super();
      if (prestador == null) {
         throw new InvalidParameterException("O prestador é obrigatório!");
      }
      if (doadorTerceiro == null) {
            throw new InvalidParameterException("O doadorTerceiro é obrigatório!");
      }
      if (servicoPessoaRateio == null) {
         throw new InvalidParameterException(
                  "O RepositorioPessoaRateio é obrigatório!");
      }
      this.financiamento = financiamento;
      this.servicoPessoaRateio = servicoPessoaRateio;
      this.doadorTerceiro = doadorTerceiro;
      this.dataReceita = dataReceita;
      this.ehReceita = ehReceita;

      // prestador is assigned only here, after the null check, so getPrestador never returns null
      // for a constructed instance.
      setPrestador(prestador);
   }

   /**
    * Método fabrica da classe
    * 
    * @param prestador
    *            prestador de conta
    * @param servicoPessoaRateio
    *            Serviço do rateio para responder as consultas no repositório
    * @return A instância. {@link PessoaRateioEspecificacao}
    */
   public static PessoaRateioEspecificacao getInstance(Prestador prestador,
                                                        PessoaJuridica doadorTerceiro,
                                                        boolean financiamento,
                                                        ServicoPessoaRateio servicoPessoaRateio,
                                                        Date dataReceita,
                                                        boolean ehReceita) {
      // All arguments pass through unchanged, and the null checks happen in the constructor, so a
      // missing collaborator surfaces as InvalidParameterException.
      return new PessoaRateioEspecificacao(prestador, doadorTerceiro, financiamento, servicoPessoaRateio, dataReceita, ehReceita);
   }

   @Override
   public ResultadoValidacao validar(PessoaRateio pessoaRateio) {
      // Each call starts with a fresh result, so messages from an earlier validation on the same
      // instance do not carry over.
      resultadoValidacao = new ResultadoValidacaoImpl();

      if (pessoaRateio == null) {
         resultadoValidacao
            .adicionarMensagemErro("O objeto PessoaRateio é obrigatório!");
         return resultadoValidacao;
      }

      if (prestador == null) {
         resultadoValidacao
            .adicionarMensagemErro("O objeto Prestador é obrigatório!");
         return resultadoValidacao;
      }

       // Without a delivery id the entry cannot be tied to a filing, so validation stops before
       // any other rule runs.
       if (prestador.getIdEntregaPrestacao() == null) {
         resultadoValidacao.adicionarMensagemErro(
                  "O campo id da Prestação de Contas é obrigatório!");
         return resultadoValidacao;
      }

       // Changes the entry being validated: it takes the prestador's delivery id even if later
       // checks fail.
       pessoaRateio.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

      Pessoa pessoa = pessoaRateio.getPessoa();

        String nomeDoador = "";
        String mensagemCompleta = "";
        // When the entry has no person, the donor label stays empty, no confirmations are copied,
        // and the later person checks receive null.
        if (pessoa != null) {
            pessoa.adicionarTodasConfirmacoes(pessoaRateio);
            nomeDoador = pessoa.getNumeroCpfCnpjComMascara() + " - " + pessoa.getNome();
        }
        PessoaFisicaEspecificacao pfEspecificacao = null;

        // Both modes split on the helper. People it rejects get a CPF specification; people it
        // accepts are treated as PessoaCandidato and only have their CPF looked up.
        if (financiamento) {
            if (!LancamentoEspecificacaoHelper.validarCandidatoPrestadorViceSuplente(pessoa)) {
                pfEspecificacao = PessoaFisicaEspecificacao.getInstance();
            } else {
                // The cast depends on the helper accepting only PessoaCandidato instances; any
                // other type would throw ClassCastException here.
                String numeroCpf = ((PessoaCandidato) pessoa).getNumeroCpf();
                try {
                    // Lançando CPF para verificar se ele existe na base
                    List<Pessoa> recuperarPorCpf = servicoPessoaRateio.getServicoPessoa().recuperarPorCpf(numeroCpf,
                            prestador);
                    // Se ele existir, não lançar erro e preencher o campo idPessoa do Doador com o idPessoa recuperado
                    if (recuperarPorCpf != null && !recuperarPorCpf.isEmpty()) {
                        // The first match wins, and its id is written onto the entry's person so
                        // the entry points to the stored record; finding no match is not an error.
                        pessoaRateio.getPessoa().setIdPessoa(recuperarPorCpf.get(0).getIdPessoa());
                    }
                } catch (RepositorioException e) {
                    // A lookup failure aborts validation with an unchecked exception instead of
                    // adding a message.
                    throw new Sepel2RuntimeException("Erro ao recuperar a pessoa física: " + numeroCpf, e);
                }
            }
        } else {
            if (ehReceita) {
                // The message shows the donor as masked CPF/CNPJ, a dash and the name between
                // blank lines, followed by message M56 with its leading sentence removed. With no
                // person, the label part is empty.
                mensagemCompleta = "\n\n" + nomeDoador + "\n\n" +
                        MensagemFase1Reader.getString("spce.fase1.uc05.M56").
                                replace("Doador originário não informado. ", "");
            }
            if (!LancamentoEspecificacaoHelper.validarCandidatoPrestadorViceSuplente(pessoa)) {
                // The extra arguments carry a field key, a label and the message above into the
                // person check; financing mode uses the default factory instead.
                pfEspecificacao = PessoaFisicaEspecificacao.getInstance(true, "numeroCpfDoadorOriginario", "Doador Originário", mensagemCompleta);
            } else {
                String numeroCpf = ((PessoaCandidato) pessoa).getNumeroCpf();
                try {
                    // Lançando CPF para verificar se ele existe na base
                        List<Pessoa> recuperarPorCpf = servicoPessoaRateio.getServicoPessoa().recuperarPorCpf(numeroCpf, prestador);
                    // Se ele existir, não lançar erro e preencher o campo idPessoa do Doador com o idPessoa recuperado
                    if (recuperarPorCpf != null && !recuperarPorCpf.isEmpty()) {
                        pessoaRateio.getPessoa().setIdPessoa(recuperarPorCpf.get(0).getIdPessoa());
                    }
                } catch (RepositorioException e) {
                    throw new Sepel2RuntimeException("Erro ao recuperar a pessoa física: " + numeroCpf, e);
                }
            }
        }

        // pfEspecificacao is set only when the helper rejected the person, and even then the CPF
        // rules are skipped when the person is the current prestador of accounts.
        if (pfEspecificacao != null) {
            if (!EntregaPrestacaoHelper.isPrestadorContaAtual(pessoa)) {
                resultadoValidacao.adicionarResultadoValidacao(pfEspecificacao.validar(pessoa));
            }
        }

        // Runs in both modes before the mode-specific checks.
        validarValorMaiorQueZero(pessoaRateio.getValor(), true);
       
        if (financiamento) {            
            validarDataFinanciamentoColetivo(pessoaRateio);

            // The species list is checked only after the required-field check passes, so a missing
            // species produces one message, not two.
            if (validarCampoComboBeanObrigatorio(pessoaRateio.getEspecieRecurso(), "especieRecurso",
                    "espécie do recurso da doação")) {
                // validando as espécies de recursos permitidas
                List<String> especiesRecursosPermitidas = new ArrayList<String>();
                // Allowed codes are compared as strings with the species code. Example: code "2"
                // is not in the list, so contains is false, the negated test is true, and the
                // field is flagged.
                especiesRecursosPermitidas.add("0");
                especiesRecursosPermitidas.add("1");
                especiesRecursosPermitidas.add("4");
                especiesRecursosPermitidas.add("6");
                especiesRecursosPermitidas.add("7");
                especiesRecursosPermitidas.add("8");
                especiesRecursosPermitidas.add("13");
                especiesRecursosPermitidas.add("19");
                    adicionarMensagemCampo(!especiesRecursosPermitidas.contains(pessoaRateio.getEspecieRecurso().getCodigo()),
                        "especieRecurso", "Espécie de recurso da doação não permitida!");
                }
        } else {
            // Receipt rules apply only when a number was typed; a null or empty number skips them
            // entirely.
            if (pessoaRateio.getNumeroReciboEleitoral() != null && !pessoaRateio.getNumeroReciboEleitoral().isEmpty()) {
                if (doadorTerceiro == null) {
                    resultadoValidacao.adicionarMensagemErro("O objeto Doador é obrigatório!");
                        return resultadoValidacao;
                    }
                // Stops with an error when the beneficiary is not a Prestador, because the later
                // prefix comparison casts it to one.
                if (!(doadorTerceiro instanceof Prestador)) {
                    resultadoValidacao.adicionarMensagemErro("O objeto Doador deve ser um prestador de contas!");
                        return resultadoValidacao;
                    }
                        // The length check comes first, since the prefix and suffix parsing depend
                        // on it.
                        verificarReciboEleitoralChecarTamanho(pessoaRateio);
                    }
            }
             // Receipt problems are collected as field messages, so validar returns normally even
             // when the receipt is rejected.
             return resultadoValidacao;
        }

    /**
     * The donation date is checked first and, through short-circuiting, dataReceita is required
     * only when the donation date is filled. The comparison runs only when both are present.
     */
    private void validarDataFinanciamentoColetivo(PessoaRateio pessoaRateio) {
        if (validarCampoObrigatorio(
                           pessoaRateio.getData(),
                           "data", "data da doação")
                        && validarCampoObrigatorio(
                                 dataReceita,
                                 "receita.data", "data da receita")) {
           // True when dataReceita comes before the donation date. Example: a receipt dated day 10
           // and a donation dated day 12 give a negative comparison and the error; equal dates
           // pass.
           boolean isDevolucaoAntesReceita = dataReceita.compareTo(
                                             pessoaRateio.getData()) < 0;

           resultadoValidacao.adicionarMensagemErro(
              isDevolucaoAntesReceita,
              "Data da doação deve ser menor ou igual a data da receita: "
               + DateUtils.formatarDataBr(dataReceita)
               + "."
              );
        }
    }

    /**
     * For a 21-character number, the suffix is the six characters at positions 14 to 19, and the
     * last character is not examined here. Checking stops at the first failing step: non-digits,
     * then zero, otherwise the prefix check.
     */
    private void verificarReciboEleitoralChecarTamanho(PessoaRateio pessoaRateio) {
        final String numeroReciboEleitoral = pessoaRateio.getNumeroReciboEleitoral();

        // Verificando o tamanho do recibo eleitoral informado.
        boolean hasTamanhoMinio = numeroReciboEleitoral.length() == TAMANHO_TOTAL_RECIBO;
        if (hasTamanhoMinio) {
            final String prefixo = numeroReciboEleitoral.substring(0, TAMANHO_PREFIXO);
            // Because the length is exactly 21, this substring always has six characters, so
            // isNotEmpty is always true and parseInt cannot overflow.
            final String sufixo = numeroReciboEleitoral.substring(prefixo.length(), 20);
            if (StringUtils.isNotEmpty(sufixo) && !sufixo.matches("\\d+")) {
                adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Número do recibo eleitoral deve conter apenas dígitos!");
            } else if (StringUtils.isNotEmpty(sufixo) && (Integer.parseInt(sufixo) == 0)) {
                adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Número do recibo eleitoral deve ser maior que zero!");
            } else {
                verificarReciboEleitoralChecarFormato(pessoaRateio, prefixo);
            }
        } else {
            // The message quotes the typed number and its length. Example: "12345" yields "possui
            // 5 caracteres, deveria possuir 21".
            adicionarMensagemCampo(
                    NUMERO_RECIBO_ELEITORAL,
                        "O tamanho do número do recibo eleitoral inválido! \n" + "O número informado \""
                                + numeroReciboEleitoral + "\" possui " + numeroReciboEleitoral.length()
                                + " caracteres, deveria possuir "
                                + TAMANHO_TOTAL_RECIBO + ".");
        }
    }

    /**
     * The prefix rebuilds a Prestador through ConfiguradorEleicao and must map to a UE known to
     * the service. Further comparisons run only when this specification's prestador is the current
     * one and is of type CANDIDATO.
     */
    private void verificarReciboEleitoralChecarFormato(PessoaRateio pessoaRateio, final String prefixo) {
        // Verificando se o prefixo de recibo eleitoral é um prefixo correto.
        try {
            // Any exception from this rebuild other than RepositorioException is caught below and
            // reported as an invalid prefix, with the exception's text appended.
            final Prestador prestadorRecibo = ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(prefixo,
                    new RepositorioEleicaoImpl());
            // Verificando se há uma UE correspondente ao prefixo do recibo eleitoral
            Ue uePrestadorRecibo = servicoPessoaRateio.recuperarUe(prestadorRecibo.getUe());

            // A prefix with no matching UE produces this single message, and no prefix comparison
            // follows.
            if (uePrestadorRecibo == null) {
                adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
                        "Prefixo do número do recibo eleitoral do donatário inválido!");
            } else {
                // Verificando se é a prestação de contas atual sendo cadastrada no SPCE
                if (getPrestador().isPrestadorContaAtual()) {
                    // Verificando se o prestador da prestação de contas foi informado como tipo de
                    // pessoa candidato
                    if (getPrestador().getTipoPessoa().equals(TipoPessoaEnum.CANDIDATO)) {

                        // O prefixo do prestador de contas é o mesmo do prefixo do doador?
                        final boolean prefixoReciboEleitoralDaEntregaPrestacao = servicoPessoaRateio
                                .isPrefixoReciboEleitoralDaEntregaPrestacao(pessoaRateio);

                        // O recibo eleitoral está contido na faixa atual da prestação?
                        final boolean reciboEleitoralDaEntregaPrestacao = servicoPessoaRateio
                                .isReciboEleitoralDaEntregaPrestacao(pessoaRateio);

                        // Verificando se o número do recibo eleitoral pertence ao prestador de contas
                        adicionarMensagemCampo(
                                reciboEleitoralDaEntregaPrestacao,
                                 NUMERO_RECIBO_ELEITORAL,
                                 "O recibo eleitoral pertence a uma faixa do prestador de contas atual.");

                        //pois o prestador utilizou uma faixa (numero de recibo) fora do seu leque de prestação de contas
                        adicionarMensagemCampoConfirmacao(
                                  NUMERO_RECIBO_ELEITORAL_PREFIXO,
                                  prefixoReciboEleitoralDaEntregaPrestacao
                                    && !pessoaRateio.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO),
                                  "O beneficiário da doação possui o mesmo prefixo de recibo eleitoral do prestador "
                                  + "de contas atual.");

                        //OU eles nao sao o mesmo prefixo ou eles sendo mesmos, o prestador utilizou o recibo dentro
                        //da sua prestaçao de contas
                        boolean isReciboEntrega = reciboEleitoralDaEntregaPrestacao
                                || prefixoReciboEleitoralDaEntregaPrestacao;

                        // Reached only when the receipt is neither in the current range nor
                        // carries the prestador's prefix. Two separate confirmations may then be
                        // raised, and each is skipped once the user has confirmed it on the entry.
                        if (!isReciboEntrega){
                           if (!pessoaRateio.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO + ".igual")) {
                              // Uses this specification's prestador, not the one rebuilt from the
                              // receipt prefix.
                              String prefixoPrestador = ConfiguradorEleicao.gerarPrefixoRecibo(prestador,
                                      new RepositorioEleicaoImpl());
                              adicionarMensagemCampoConfirmacao(
                                    NUMERO_RECIBO_ELEITORAL_PREFIXO + ".igual",
                                     prefixoPrestador.equals(prefixo),
                                    "O prefixo do recibo eleitoral informado é igual ao prefixo do próprio prestador "
                                     + "de contas.");
                           }

                           // Requires the entry's person to be a Prestador, while the prefix
                           // compared comes from doadorTerceiro; that cast holds because validar
                           // has already rejected a doadorTerceiro that is not a Prestador.
                           if (!pessoaRateio.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO + ".diferente")
                                 &&    pessoaRateio.getPessoa() instanceof Prestador){
                               String prefixoFavorecido = ConfiguradorEleicao.gerarPrefixoRecibo((Prestador) doadorTerceiro,
                                        new RepositorioEleicaoImpl());
                               boolean prefixoNaoPertenceFavorecido = !prefixo.equals(prefixoFavorecido);
                              adicionarMensagemCampoConfirmacao(
                                    NUMERO_RECIBO_ELEITORAL_PREFIXO + ".diferente",
                                     prefixoNaoPertenceFavorecido,
                                    "O prefixo do recibo eleitoral informado não corresponde a identificação do "
                                    + "donatário.");
                           }
                        }
                     }
                }
            }
        } catch (RepositorioException e) {
            // This catch comes before the generic one, so repository failures propagate as
            // ImpossibilidadeDeConsultaException instead of becoming a field message.
            throw new ImpossibilidadeDeConsultaException(
                     "Não foi possível consultar a disponibilidade do recibo eleitoral.", e);

        } catch (Exception e) {
            adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
                    "Prefixo do número do recibo eleitoral do donatário inválido! \n - " + e.getMessage());
        }
    }

   /**
    * @return the prestador
    */
   public Prestador getPrestador() {
      return prestador;
   }

   /**
    * @param prestador
    *            the prestador to set
    */
   private void setPrestador(Prestador prestador) {
      // Private, so the prestador is fixed once the constructor has checked it.
      this.prestador = prestador;
   }
}
