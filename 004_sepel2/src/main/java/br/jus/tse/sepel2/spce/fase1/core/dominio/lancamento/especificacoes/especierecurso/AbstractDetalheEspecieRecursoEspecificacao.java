/*
 * Validates the resource-species detail attached to a revenue or an installment payment, and
 * serves as the shared base for one subclass per species. validar starts a fresh result and checks
 * that a provider and a real detail with a species are present. Only when those checks pass does
 * it record the entry's DRD and whether the entry is a revenue, and then it hands over to the
 * subclass's doValidacao. Subclasses call the protected helpers from doValidacao: the type check,
 * the document-number length check and the origin and destination bank-account checks, which read
 * the revenue flag and add messages to the same result. Because drd, the revenue flag and the
 * result are instance fields, one instance serves one validation at a time.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.AbstratDetalheEspecieRecursoComContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNulo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Subclasses only supply doValidacao; the species-independent checks, the state setup and the
 * shared helpers live here.
 */
@SuppressWarnings("PMD.TooManyMethods")
abstract class AbstractDetalheEspecieRecursoEspecificacao extends AbstractEspecificacao<DetalheEspecieRecursoStrategy> {

    private static final long serialVersionUID = -7550327099731780653L;

    /**
     * Provider of the accounts. validar requires it, and its concrete type selects the
     * destination-account prompts and the fund-source comparison.
     */
    private final Prestador prestador;
    /**
     * Used to list the provider's electoral accounts and to resolve the origin account. Only the
     * destination check guards it against null before use.
     */
    private final ServicoContaBancaria servicoContaBancaria;

    /**
     * Set by tratarAplicavelEspecieRecurso, either from the Receita or from the Despesa of the
     * Parcelamento. Subclasses read it through getDrd inside doValidacao.
     */
    private DRD drd = null;

    /**
     * True when the applicable entry is a Receita. Both account checks branch on it, so it must be
     * set before they run.
     */
    private boolean tipoLancamentoReceita;

    /**
     * Stays null until a validar call gets past the basic checks and reaches
     * tratarAplicavelEspecieRecurso.
     */
    public DRD getDrd() {
        return this.drd;
    }

    public AbstractDetalheEspecieRecursoEspecificacao(final ServicoContaBancaria servicoContaBancaria,
            final Prestador prestador) {
        super();
        this.servicoContaBancaria = servicoContaBancaria;
        this.prestador = prestador;
    }

    @Override
    public ResultadoValidacao validar(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // A new result per call keeps messages from an earlier validation out of this one. The
        // helpers all write into this field.
        this.resultadoValidacao = new ResultadoValidacaoImpl();

        // The && short-circuits, so the detail is only checked when the provider is present.
        if (validarObjetoObrigatorio(getPrestador(), "Prestador de conta atual")
                && validarObjetoObrigatorio(detalheEspecieRecurso, "detalheEspecieRecurso",
                        "Detalhamento da Espécie do recurso")) {
            // The null-object detail is reported as a missing species field instead of having its
            // species inspected.
            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoNulo) {
                adicionarMensagemCampo("especieRecurso", "O campo Espécie do recurso é obrigatório");
            } else {
                validarCampoComboBeanObrigatorio(detalheEspecieRecurso.getEspecieRecurso(), "especieRecurso",
                        "Espécie do recurso");
            }
        }
        // Subclass rules run only when no basic check failed. tratarAplicavelEspecieRecurso must
        // come first because it sets drd and the revenue flag that doValidacao and the account
        // checks read. Messages it adds do not stop doValidacao.
        if (this.resultadoValidacao.isValido()) {
            tratarAplicavelEspecieRecurso(detalheEspecieRecurso);
            doValidacao(detalheEspecieRecurso);
        }

        return this.resultadoValidacao;
    }

    /**
     * Called only from validar, after the state setup. Implementations add their messages to
     * resultadoValidacao, usually starting with verificarTipo.
     */
    abstract void doValidacao(final DetalheEspecieRecursoStrategy detalheEspecieRecurso);

    public Prestador getPrestador() {
        return this.prestador;
    }

    /**
     * Verifica se a instancia do DetalhamentoEspecieRecursoStrategy é do tipo passado por parametro
     * @param detalheEspecieRecurso
     * @param classe
     * @return true se a instancia for do tipo informado
     */
    protected <T extends DetalheEspecieRecursoStrategy> boolean verificarTipo(final DetalheEspecieRecursoStrategy detalheEspecieRecurso, final Class<T> classe) {
        // When the detail is not an instance of the given class, it adds a general error and
        // returns false, so the caller can skip species-specific checks.
        final boolean especieCorreta = classe.isInstance(detalheEspecieRecurso);
        adicionarMensagemErro(!especieCorreta, "Espécie recurso inválida!");
        return especieCorreta;
    }

    /**
     * Returns the origin account for revenue entries paid by cheque, possibly replaced by the one
     * the helper resolves, and writes it back into the cheque detail. For every other revenue
     * detail it returns null without checks. For non-revenue entries it only runs the fund-source
     * comparison and returns null.
     */
    protected ContaBancaria verificarContaBancariaOrigem(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        ContaBancaria contaBancariaOrigem = null;

        if (this.tipoLancamentoReceita) {
            if (detalheEspecieRecurso instanceof DetalheEspecieRecursoCheque) {
                contaBancariaOrigem = ((DetalheEspecieRecursoCheque) detalheEspecieRecurso).getContaBancariaOrigem();

                // A missing account adds a message on contaBancariaOrigem and skips the lookups
                // below.
                final boolean contaNula = null == contaBancariaOrigem;
                adicionarMensagemCampo(contaNula, "contaBancariaOrigem",
                        "As informações da conta bancária de origem são obrigatórias!");

                if (!contaNula) {
                    final Pessoa doador = EntregaPrestacaoHelper
                            .tratarDoadorFornecedor(detalheEspecieRecurso.getAplicavelEspecieRecurso());
                    String nomeDoador = "Doador";
                    final boolean isDespesa = !(detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Receita);
                    if (isDespesa) {
                        nomeDoador = "Fornecedor";
                    }
                    // The lower-cased label doubles as the field key; for example, "Doador"
                    // reports on field "doador". The helper is consulted only when that person is
                    // present.
                    if (validarCampoObrigatorio(doador, nomeDoador.toLowerCase(), nomeDoador)) {
                        try {
                            // The helper's return value overwrites the account taken from the
                            // cheque, and it may add its own messages to the shared result.
                            contaBancariaOrigem = LancamentoEspecificacaoHelper
                                    .verificarNecessidadeInserirContaBancariaOrigem(this.resultadoValidacao,
                                            this.servicoContaBancaria,
                                            detalheEspecieRecurso.getAplicavelEspecieRecurso(), this.prestador);
                        } catch (final RepositorioException ex) {
                            // The repository failure is rethrown as an
                            // ImpossibilidadeDeConsultaException that keeps the original cause.
                            throw new ImpossibilidadeDeConsultaException("Erro ao consultar necessidade de inserir conta bancária.", ex);
                        }
                    }
                    // For a revenue, an origin account of electoral type is reported on
                    // contaBancariaOrigem with message M54.
                    if (!isDespesa
                            && (contaBancariaOrigem != null && (TipoContaBancariaEnum.ELEITORAL
                                    .equals(contaBancariaOrigem.getTipoContaBancaria())))) {
                        adicionarMensagemCampo("contaBancariaOrigem",
                                MensagemFase1Reader.getString("spce.fase1.uc05.M54"));
                    }
                    ((DetalheEspecieRecursoCheque) detalheEspecieRecurso).setContaBancariaOrigem(contaBancariaOrigem);
                }
            }
        } else {
            // Non-revenue entries skip the origin-account checks and only compare the fund
            // sources.
            verificarParcelamentoTipoFonteOrigemContaBancaria(detalheEspecieRecurso);
        }
        return contaBancariaOrigem;
    }

    /**
     * Para prestador de direção partidária, compara o tipo da fonte de origem do parcelamento com o
     * tipo da fonte de origem da conta bancária de origem e alerta quando forem diferentes.
     * 
     * @param detalheEspecieRecurso
     */
    private void verificarParcelamentoTipoFonteOrigemContaBancaria(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        // Only details that carry bank accounts are compared. Here the applicable entry is not a
        // Receita and is cast to Parcelamento.
        if (detalheEspecieRecurso instanceof AbstratDetalheEspecieRecursoComContaBancaria) {
            final Parcelamento parcelamento = (Parcelamento) detalheEspecieRecurso.getAplicavelEspecieRecurso();
            final ContaBancaria contaBancaria = ((AbstratDetalheEspecieRecursoComContaBancaria)detalheEspecieRecurso).getContaBancariaOrigem();
            // The comparison applies only when an origin account is set and the provider is a
            // party directorate. A missing fund source on either side also skips it.
            final boolean contaBancariaDP = contaBancaria != null
                    && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(this.prestador);
            // Verifica se o tipo de fonte de origem do parcelamento é diferente do tipo de fonte de origem
            // da conta bancária selecionada, se for o caso um alerta será exibido.
            if (contaBancariaDP && parcelamento.getTipoFonteOrigem() != null && contaBancaria.getTipoFonteOrigem() != null) {
                final boolean diferentes = !parcelamento.getTipoFonteOrigem().equals(contaBancaria.getTipoFonteOrigem());
                if (diferentes) {
                    // Two-step confirmation. On the first pass a hidden confirmation message is
                    // added. Once the user has confirmed tipoFonteOrigem, the mismatch is no
                    // longer raised as a message and is registered as an inconsistency on the
                    // installment's Despesa.
                    if (parcelamento.isCampoConfirmado("tipoFonteOrigem")) {
                        // Alerta já confirmado: registra uma inconsistencia para a entidade DESPESA.
                        ConferirDadosHandler.registar(parcelamento.getDespesa(),
                                "A fonte do recurso da conta bancária de origem difere da fonte de recurso do pagamento.",
                                this.prestador, Erro.ERRO_DESPESAS);
                    }else {
                        this.resultadoValidacao.adicionarMensagemCampoConfirmacao("tipoFonteOrigem", TipoCampoEnum.OCULTO,
                                diferentes,
                                "A fonte do recurso da conta bancária de origem difere da fonte de recurso do pagamento.");
                    }
                }
            }
        }
    }

    /**
     * Acts only for revenue entries whose detail carries bank accounts, and returns the
     * destination account or null. A missing destination is mandatory when the provider has
     * electoral accounts; otherwise it raises confirmation prompts. A present destination on a
     * Receita is checked against the revenue's fund source.
     */
    protected ContaBancaria verificarContaBancariaDestino(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        ContaBancaria contaBancariaDestino = null;

        if (this.tipoLancamentoReceita && detalheEspecieRecurso instanceof AbstratDetalheEspecieRecursoComContaBancaria) {
            contaBancariaDestino = ((AbstratDetalheEspecieRecursoComContaBancaria) detalheEspecieRecurso)
                    .getContaBancariaDestino();

            if (contaBancariaDestino == null) {
                // If the service is null, the required-object check adds its message and the
                // account lookup is skipped.
                if (validarObjetoObrigatorio(this.servicoContaBancaria, "ServicoContaBancaria")) {
                    final List<ContaBancaria> bancariasContaBancarias = this.servicoContaBancaria
                            .recuperarContasEleitorais(getPrestador().getIdEntregaPrestacao());
                    // Null and empty lists are treated alike. Any electoral account at all makes
                    // the destination mandatory.
                    if (bancariasContaBancarias != null && !bancariasContaBancarias.isEmpty()) {
                        adicionarMensagemCampo("contaBancariaDestino",
                                "Conta bancária de destino é obrigatória");
                    } else {
                        // Each flag is false for other provider types, so the casts below only run
                        // on matching instances.
                        final boolean isCandidato = getPrestador() instanceof PessoaCandidato;
                        final boolean isComite = getPrestador() instanceof PessoaComiteFinanceiro;
                        final boolean isDirecao = getPrestador() instanceof PessoaDiretorioPartidario;
                        final boolean isDirecaoMunicipal = isDirecao
                                && AbrangenciaCargoOrgao.MUNICIPAL.equals(((PessoaDiretorioPartidario) getPrestador())
                                        .getOrgao().getAbrangencia());
                        final boolean isVereador = isCandidato
                                && ((PessoaCandidato) getPrestador()).getCargo().isVereador();
                        final boolean isComiteVereador = isComite
                                && ((PessoaComiteFinanceiro) getPrestador()).getOrgao().isComiteFinanceiroVereador();

                        // RN36 is raised until the user confirms it. After that, the entry is
                        // accepted without a destination account.
                        if (!detalheEspecieRecurso.getAplicavelEspecieRecurso()
                                .isCampoConfirmado("contaBancariaDestino.RN36")) {
                            this.resultadoValidacao.adicionarMensagemCampoConfirmacao("contaBancariaDestino.RN36",
                                    MensagemFase1Reader.getString("spce.fase1.uc05.M50"));
                        }

                        // Only city-council candidates, their committees and municipal
                        // directorates can also get the RN37 prompt, and only when the population
                        // check passes.
                        if (isVereador || isComiteVereador || isDirecaoMunicipal) {
                            final boolean validarMariorQueVinteMilHabitantes = validarMariorQueVinteMilHabitantes(
                                    getPrestador());

                            if (!detalheEspecieRecurso.getAplicavelEspecieRecurso()
                                    .isCampoConfirmado("contaBancariaDestino.RN37") && validarMariorQueVinteMilHabitantes) {
                                this.resultadoValidacao.adicionarMensagemCampoConfirmacao("contaBancariaDestino.RN37",
                                        MensagemFase1Reader.getString("spce.fase1.uc05.M51"));
                            }
                        }
                    }
                }
            } else {
                // The result of the fund-source specification is merged into this one, so its
                // messages count toward isValido.
                if (detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Receita) {
                    // Valida o tipo de fonte de origem da receita frente a conta bancária de destino.
                    this.adicionarResultadoValidacao(
                            LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao
                            .getInstance(contaBancariaDestino, getPrestador())
                                    .validar(detalheEspecieRecurso.getAplicavelEspecieRecurso()));
                }
            }
        }

        return contaBancariaDestino;
    }

    /**
     * Verifica se a UE do prestador é maior que 20 mil habitantes e se o prestador é de vereador.
     *
     * @return true se a UE do prestador da conta for maior que 20 mil habitantes e o prestador for de vereador.
     */
    private boolean validarMariorQueVinteMilHabitantes(final Prestador prestador) {
        // A UE that is not over 20 thousand inhabitants gives false at once. For a party
        // directorate the answer comes from its órgão; any other provider is read as a
        // PessoaCandidato, and its cargo decides.
        if (prestador.getUe().isMaiorQueVinteMilHabitantes()) {
            if (prestador instanceof PessoaDiretorioPartidario) {
                final PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
                return pessoaDiretorioPartidario.getOrgao().isComiteFinanceiroVereador()
                        || pessoaDiretorioPartidario.getOrgao().isComiteFinanceiroVereador();
            } else {
                return ((PessoaCandidato) prestador).getCargo().isVereador();
            }
        }
        return Boolean.FALSE;
    }

    /**
     * @return the servicoContaBancaria
     */
    public ServicoContaBancaria getServicoContaBancaria() {
        return servicoContaBancaria;
    }

    /**
     * Requires the applicable entry, then derives the revenue flag and drd from it. For a
     * Parcelamento the drd comes from its Despesa, and a null Despesa adds a "despesa" message.
     * drd is then required as a combo value.
     */
    private void tratarAplicavelEspecieRecurso(final DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
        if (validarCampoObrigatorio(detalheEspecieRecurso.getAplicavelEspecieRecurso(), "aplicavelEspecieRecurso",
                "A receita ou parcelamento para o detalhe da espécie do recurso")) {
            this.tipoLancamentoReceita = detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Receita;

            if (this.tipoLancamentoReceita) {
                this.drd = ((Receita) detalheEspecieRecurso.getAplicavelEspecieRecurso()).getDrd();
            } else if (detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Parcelamento) {
                final Despesa despesa = ((Parcelamento) detalheEspecieRecurso.getAplicavelEspecieRecurso())
                        .getDespesa();
                if (validarCampoObrigatorio(despesa, "despesa", "Despesa do parcelamento")) {
                    this.drd = despesa.getDrd();
                }
            }

            validarCampoComboBeanObrigatorio(this.drd, "drd", "Tipo do lancamento");
        }
    }

    private void validarNumeroDocumentoComTamanhoFixo(final String numeroDocumento, final String nomeCampo,
            final int tamanhoMinimo, final int tamanhoMaximo, final String prefixoMensagem) {
        if (validarCampoObrigatorio(numeroDocumento, nomeCampo, prefixoMensagem)) {
            if (tamanhoMaximo < tamanhoMinimo) {
                throw new InvalidParameterException(
                        "O parâmetro tamanhoMaximo não pode ser menor que o tamanhoMinimo!");
            }

            if (tamanhoMaximo == tamanhoMinimo) {
                adicionarMensagemCampo(numeroDocumento.length() != tamanhoMaximo, nomeCampo,
                        prefixoMensagem + " deve possuir " + Integer.toString(tamanhoMaximo) + " caracteres");
            } else {
                adicionarMensagemCampo(numeroDocumento.length() > tamanhoMaximo, nomeCampo,
                        prefixoMensagem + " deve possuir até " + Integer.toString(tamanhoMaximo) + " caracteres");
                adicionarMensagemCampo(numeroDocumento.length() < tamanhoMinimo, nomeCampo,
                        prefixoMensagem + " deve possuir no mínimo " + Integer.toString(tamanhoMinimo) + " caracteres");
            }
        }
    }

    /**
     * A missing number gives only the required message. Otherwise, a number longer than the
     * maximum is reported; for example, with a maximum of 20, 21 characters give "... deve possuir
     * até 20 caracteres", while exactly 20 pass.
     */
    protected void validarNumeroDocumentoComTamanhoMaximo(final String numeroDocumento, final String nomeCampo,
            final int tamanhoMaximo, final String prefixoMensagem) {
        if (validarCampoObrigatorio(numeroDocumento, nomeCampo, prefixoMensagem)) {
            adicionarMensagemCampo(numeroDocumento.length() > tamanhoMaximo, nomeCampo,
                    prefixoMensagem + " deve possuir até " + Integer.toString(tamanhoMaximo) + " caracteres");
        }
    }
}
