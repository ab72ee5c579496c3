/*
 * Keeps the desktop client's session state in static fields: the prestador whose accounts are open
 * (candidate, party directory or financial committee), cached lookup lists, the application
 * service and main window, and the product title and version strings built when the class loads.
 * getPrestadorContaAtual picks the current prestador from these fields. getUeMunicipalList,
 * isEleicaoMunicipal and rollbackPrestadorContaAtual build on that choice, and the first and last
 * also query the service in epa, so epa must be set before they are called.
 * limpaPrestadorContaAtual resets only the prestador fields and leaves lists, window and service
 * in place.
 */
package br.jus.tse.sepel2.spce.fase1.gui.session;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.utils.SpceLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PrestadorSession {

    private static PessoaCandidato candidato;
    private static PessoaDiretorioPartidario diretorioPartidario;
    /**
     * Parent directory of the financial committee; the getter reloads it from the repository on
     * each call.
     */
    private static PessoaDiretorioPartidario diretorioPartidarioPaiComite;
    private static PessoaComiteFinanceiro comiteFinanceiro;
    private static List<Ue> ufList;
    private static List<Ue> ueEstadualList;
    private static List<Ue> ueMunicipalList;
    private static List<Ue> ueNacionalList;
    private static List<Cargo> todosCargosList;
    private static List<Cargo> cargosTitularesList;
    private static List<Partido> partidoList;
    /**
     * Application service used for every repository lookup in this class; getEpa and
     * getAplicacaoEntregaPrestacao both return it.
     */
    private static AplicacaoEntregaPrestacao epa;
    /**
     * Decides whether a stored directory or committee counts as the current prestador; a candidate
     * is used whatever its value.
     */
    private static TipoPessoaEnum tipoPrestador;
    private static TelaPrincipal telaPrincipal;

    private static String numeroReciboEleitoralGerado;
    private static String sistemaOperacional;

    /**
     * Both titles call ConfiguradorEleicao once per year placeholder while the class is being
     * initialised, so its configuration must be readable at that point.
     */
    public static final String NOME_SISTEMA_SRE = "SPCE-Recibos " + ConfiguradorEleicao.getAnoEleicao() + " - Sistema de Prestação de Contas Eleitorais, Eleições " + ConfiguradorEleicao.getAnoEleicao();
    public static final String NOME_SISTEMA_SPCE = "SPCE " + ConfiguradorEleicao.getAnoEleicao() + " - Sistema de Prestação de Contas Eleitorais, Eleições " + ConfiguradorEleicao.getAnoEleicao();
    public static final String VERSAO_SISTEMA_SRE = "Versão: 1.01";
    public static final String VERSAO_SISTEMA_SPCE_NUMERO = ConfiguradorEleicao.getVersaoSistemaGUI() + "  -  TSE [" + ConfiguradorEleicao.getVersaoSistema() + "]";
    /**
     * Must stay declared above VERSAO_SISTEMA_SPCE: Boolean.FALSE is not a compile-time constant,
     * so static fields are set in source order and getModo, called from that initializer, reads
     * this field.
     */
    public static final boolean isTreinamento = Boolean.FALSE;
    /**
     * getModo reads the H2 server properties during class initialisation, so the mode suffix is
     * fixed for the life of the process.
     */
    public static final String VERSAO_SISTEMA_SPCE = "Versão: " + VERSAO_SISTEMA_SPCE_NUMERO + getModo();

    public static final Boolean SPCE = Boolean.TRUE;

    public static List<Cargo> getTodosCargosList() {
        return todosCargosList;
    }

    public static void setTodosCargosList(List<Cargo> aCargoList) {
        PrestadorSession.todosCargosList = aCargoList;
    }

    public static List<Partido> getPartidoList() {
        return partidoList;
    }

    public static void setPartidoList(List<Partido> aPartidoList) {
        PrestadorSession.partidoList = aPartidoList;
    }

    public static AplicacaoEntregaPrestacao getAplicacaoEntregaPrestacao() {
        return epa;
    }

    public static void setEpa(AplicacaoEntregaPrestacao aEpa) {
        PrestadorSession.epa = aEpa;
    }

    public static AplicacaoEntregaPrestacao getEpa() {
        return epa;
    }

    public static TipoPessoaEnum getTipoPrestador() {
        return tipoPrestador;
    }

    public static void setTipoPrestador(TipoPessoaEnum aTipoPrestador) {
        PrestadorSession.tipoPrestador = aTipoPrestador;
    }

    public static PessoaDiretorioPartidario getDiretorioPartidario() {
        return diretorioPartidario;
    }

    public static void setDiretorioPartidario(PessoaDiretorioPartidario aDiretorioPartidario) {
        PrestadorSession.diretorioPartidario = aDiretorioPartidario;
    }

    public static List<Ue> getUeEstadualList() {
        return ueEstadualList;
    }

    public static void setUeEstadualList(List<Ue> aUeEstadualList) {
        PrestadorSession.ueEstadualList = aUeEstadualList;
    }

    // Always queried from the application using the current prestador's scope
    public static List<Ue> getUeMunicipalList() {
        // Needs a current prestador with a non-null cargo/órgão, otherwise the chained calls throw
        // NullPointerException; the list passed to setUeMunicipalList is not read here.
        return PrestadorSession.getEpa().recuperarUEs(getPrestadorContaAtual().getCargoOrgao().getAbrangencia(), getPrestadorContaAtual().getTipoPessoa());
    }

    public static void setUeMunicipalList(List<Ue> aUeMunicipalList) {
        PrestadorSession.ueMunicipalList = aUeMunicipalList;
    }

    public static List<Ue> getUeNacionalList() {
        return ueNacionalList;
    }

    public static void setUeNacionalList(List<Ue> aUeNacionalList) {
        PrestadorSession.ueNacionalList = aUeNacionalList;
    }

    public static PessoaComiteFinanceiro getComiteFinanceiro() {
        return comiteFinanceiro;
    }

    public static void setComiteFinanceiro(PessoaComiteFinanceiro aComiteFinanceiro) {
        PrestadorSession.comiteFinanceiro = aComiteFinanceiro;
    }

    public static TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    public static void setTelaPrincipal(TelaPrincipal aTelaPrincipal) {
        PrestadorSession.telaPrincipal = aTelaPrincipal;
    }

    public static List<Cargo> getCargosTitularesList() {
        return cargosTitularesList;
    }

    public static void setCargosTitularesList(List<Cargo> aCargosTitularesList) {
        PrestadorSession.cargosTitularesList = aCargosTitularesList;
    }

    public static String getNumeroReciboEleitoralGerado() {
        return numeroReciboEleitoralGerado;
    }

    public static void setNumeroReciboEleitoralGerado(String aNumeroReciboEleitoralGerado) {
        PrestadorSession.numeroReciboEleitoralGerado = aNumeroReciboEleitoralGerado;
    }

    public static String getSistemaOperacional() {
        return sistemaOperacional;
    }

    public static void setSistemaOperacional(String aSistemaOperacional) {
        PrestadorSession.sistemaOperacional = aSistemaOperacional;
    }

    public static PessoaCandidato getCandidato() {
        return candidato;
    }

    public static void setCandidato(PessoaCandidato candidato) {
        PrestadorSession.candidato = candidato;
    }

    public static List<Ue> getUfList() {
        return ufList;
    }

    public static void setUfList(List<Ue> ufList) {
        PrestadorSession.ufList = ufList;
    }

    /**
     * Afterwards getPrestadorContaAtual returns null and isCargoMajoritario and isEleicaoMunicipal
     * return false.
     */
    public static void limpaPrestadorContaAtual() {
        setCandidato(null);
        setDiretorioPartidario(null);
        setComiteFinanceiro(null);
        setTipoPrestador(null);
        setDiretorioPartidarioPaiComite(null);
    }

    public static final String R$ = "R$ ";
    public static final String WINDOWS = "Windows";

    /**
     * Public mutable flag with no accessor; this class never reads or writes it.
     */
    public static boolean terminouGeracao;

    // Candidate first, then the party directory or financial committee matching the current prestador type
    public static Prestador getPrestadorContaAtual() {
        // The single & evaluates both sides, and neither side can throw. Example: with no
        // candidate, a directory and a committee both stored and tipoPrestador COMITE_FINANCEIRO,
        // the directory test fails on the type and the committee is returned. With tipoPrestador
        // null, only a candidate can be returned.
        return candidato != null ? candidato : diretorioPartidario != null & TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPrestador) ? diretorioPartidario : comiteFinanceiro != null & TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPrestador) ? comiteFinanceiro : null;
    }

    public static boolean isCargoMajoritario() {
        // Assumes a stored candidate always has a cargo, otherwise getCargo().getTipoCargo()
        // throws NullPointerException.
        return candidato == null ? false : TipoCargo.MAJORITARIO.equals(candidato.getCargo().getTipoCargo());
    }

    /**
     * A new property reader is built on every call.
     */
    public static String getModo() {

        H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
        // Server wins over client, and client wins over local. The concatenation sits inside the
        // last branch, so the training suffix can only follow " - Local"; with isTreinamento false
        // the local result is " - Local".
        return h2ServerPropertyReader.isServidor() ? " - Servidor" : h2ServerPropertyReader.isCliente() ? " - Cliente" : " - Local" + (isTreinamento ? " TREINAMENTO 0.0.1" : "");
    }

    /**
     * Boxed result, but it is never null because the overload returns false for a missing
     * prestador or cargo/órgão.
     */
    public static Boolean isEleicaoMunicipal() {
        return isEleicaoMunicipal(getPrestadorContaAtual());
    }

    public static Boolean isEleicaoMunicipal(Prestador prestador) {
        if (prestador == null) {
            return false;
        }

        if (prestador.getCargoOrgao() == null) {
            return false;
        }

        // Only MUNICIPAL scope gives true; any other or null scope gives false.
        return AbrangenciaCargoOrgao.MUNICIPAL.equals(prestador.getCargoOrgao().getAbrangencia());
    }

    // Reloads the parent directory from the repository before returning it
    public static PessoaDiretorioPartidario getDiretorioPartidarioPaiComite() {
        // With no directory stored, there is no id to look up and null is returned at once.
        if (diretorioPartidarioPaiComite != null) {
            try {
                Prestador prestadorRecuperado = PrestadorSession.getEpa().recuperarPrestadorPorId(diretorioPartidarioPaiComite.getIdPessoa());
                // The result is cast to PessoaDiretorioPartidario. A null result clears the cached
                // directory, so later calls return null until the setter is used again.
                PrestadorSession.setDiretorioPartidarioPaiComite((PessoaDiretorioPartidario) prestadorRecuperado);
            } catch (RepositorioException | AplicacaoException ex) {
                // On repository or application failure the error is logged as SEVERE and the
                // object loaded earlier is returned unchanged.
                Logger.getLogger(PrestadorSession.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return diretorioPartidarioPaiComite;
    }

    public static void setDiretorioPartidarioPaiComite(PessoaDiretorioPartidario aDiretorioPartidarioPaiComite) {
        PrestadorSession.diretorioPartidarioPaiComite = aDiretorioPartidarioPaiComite;
    }

    /**
     * Set and read only through the accessors below; nothing else in this class uses it.
     */
    private static AbstractCargoOrgao cargoOrgao;
    private static SpceLogger spceLogger;

    public static AbstractCargoOrgao getCargoOrgao() {
        return cargoOrgao;
    }

    public static void setCargoOrgao(AbstractCargoOrgao aCargoOrgao) {
        PrestadorSession.cargoOrgao = aCargoOrgao;
    }

    public static SpceLogger getSpceLogger() {
        return PrestadorSession.spceLogger;
    }

    public static void setSpceLogger(SpceLogger aSpceLogger) {
        PrestadorSession.spceLogger = aSpceLogger;
    }
    /**
     * Starts false and changes only through its setter.
     */
    private static boolean chamouTelaAtualizacao = false;

    public static boolean isChamouTelaAtualizacao() {
        return chamouTelaAtualizacao;
    }

    public static void setChamouTelaAtualizacao(boolean aChamouTelaAtualizacao) {
        PrestadorSession.chamouTelaAtualizacao = aChamouTelaAtualizacao;
    }

    public static final String EXTENSAO_ARQUIVO_PC = ".EPC";

    private static PnlReciboEleitoral pnlReciboEleitoral;

    public static PnlReciboEleitoral getPnlReciboEleitoral() {
        return pnlReciboEleitoral;
    }

    public static void setPnlReciboEleitoral(PnlReciboEleitoral aPnlReciboEleitoral) {
        PrestadorSession.pnlReciboEleitoral = aPnlReciboEleitoral;
    }

    /**
     * Replaces the in-memory current prestador with the stored copy, so unsaved edits to it are
     * dropped. Exceptions from the lookup reach the caller.
     */
    public static void rollbackPrestadorContaAtual() throws RepositorioException, AplicacaoException {

        Prestador prestadorContaAtual = getPrestadorContaAtual();

        // A prestador without an id has no stored copy, so nothing happens; with no current
        // prestador the method also does nothing.
        if (prestadorContaAtual != null && prestadorContaAtual.getIdPessoa() != null) {

            // The slot to fill is chosen by the runtime type of the reloaded object, not by
            // tipoPrestador. tipoPrestador is left as it is.
            Prestador prestadorRecuperado = PrestadorSession.getEpa().recuperarPrestadorPorId(prestadorContaAtual.getIdPessoa());

            // If the lookup returns null, no branch matches and the session keeps its current
            // objects.
            if (prestadorRecuperado instanceof PessoaCandidato) {
                PrestadorSession.setCandidato((PessoaCandidato) prestadorRecuperado);
            } else if (prestadorRecuperado instanceof PessoaDiretorioPartidario) {
                PrestadorSession.setDiretorioPartidario((PessoaDiretorioPartidario) prestadorRecuperado);
            } else if (prestadorRecuperado instanceof PessoaComiteFinanceiro) {
                PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro) prestadorRecuperado);
            }
        }
    }
}
