/*
 * Keeps the application's session as static state: the account holder being worked on, reference
 * lists, the application facade used for repository lookups, shared screen components and fixed
 * system labels. getPrestadorContaAtual picks at most one current holder from the candidate,
 * directorate and committee fields together with tipoPrestador. Most derived queries (control
 * number, municipal scope, UE list, rollback) go through that choice. Setters only store
 * references, so callers must set epa before anything that reloads or queries. They must also set
 * tipoPrestador before a directorate or committee can become current.
 */
package br.jus.tse.sepel2.spce.fase1.gui.session;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.core.infra.memoria.ConfiguracaoMinima;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.PnlMenu;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.SpceLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every member is static, so state is shared across the whole process; an instance would carry
 * nothing of its own.
 */
public final class PrestadorSession {

    /**
     * Identity of the holder under work. Several of these may be non-null at once, and
     * getPrestadorContaAtual decides which one counts, so setting one field does not by itself
     * switch the current holder.
     */
    private static PessoaCandidato candidato;
    private static PessoaDiretorioPartidario diretorioPartidario;
    /**
     * Directorate linked to a committee. Its getter re-reads it from the repository on every call,
     * and limpaPrestadorContaAtual clears it along with the identity fields.
     */
    private static PessoaDiretorioPartidario diretorioPartidarioPaiComite;
    private static PessoaComiteFinanceiro comiteFinanceiro;
    /**
     * Reference lists are stored exactly as handed in, with no copy made, so a change made through
     * one caller's reference is seen by all.
     */
    private static List<Ue> ufList;
    private static List<Ue> ueEstadualList;
    private static List<Ue> ueNacionalList;
    private static List<Cargo> todosCargosList;
    private static List<Cargo> cargosTitularesList;
    private static List<Partido> partidoList;
    /**
     * Application facade. getUeMunicipalList, getDiretorioPartidarioPaiComite and
     * rollbackPrestadorContaAtual dereference it without a null check, so it must be set before
     * they reach the lookup.
     */
    private static AplicacaoEntregaPrestacao epa;
    private static TipoPessoaEnum tipoPrestador;
    private static TelaPrincipal telaPrincipal;
    private static String numeroReciboEleitoralGerado;
    private static String sistemaOperacional;
    private static PnlMenu pnlMenu;
    /**
     * These names read the election year from ConfiguradorEleicao once, during class
     * initialization; a later change there is not reflected.
     */
    public static final String NOME_SISTEMA_SRE = "SPCE-Recibos "+ConfiguradorEleicao.getAnoEleicao()+ " - Sistema de Prestação de Contas Eleitorais, Eleições "+ConfiguradorEleicao.getAnoEleicao();
    public static final String NOME_SISTEMA_SPCE = "SPCE "+ConfiguradorEleicao.getAnoEleicao()+" - Sistema de Prestação de Contas Eleitorais, Eleições "+ConfiguradorEleicao.getAnoEleicao();
    public static final String VERSAO_SISTEMA_SRE = "Versão: 1.01";
    public static final String VERSAO_SISTEMA_SPCE_NUMERO = ConfiguradorEleicao.getVersaoSistemaGUI() + "  -  TSE ["+VersaoSistemaReader.getVersaoSistema()+"]";
    /**
     * Must stay above VERSAO_SISTEMA_SPCE. Static fields are initialized in text order, and
     * getModo reads this flag while that constant is being built.
     */
    public static final boolean isTreinamento = Boolean.FALSE;
    /**
     * Calling getModo here also assigns h2ServerPropertyReader during class initialization. That
     * field has no initializer of its own, so the value stays and getH2ServerPropertyReader
     * returns it. Example: in server mode this reads "Versão: <number> - Servidor".
     */
    public static final String VERSAO_SISTEMA_SPCE = "Versão: " + PrestadorSession.VERSAO_SISTEMA_SPCE_NUMERO + getModo() ;
    public static final Boolean SPCE = Boolean.TRUE;
    public static final String R$ = "R$ ";
    public static final String WINDOWS = "Windows";
    public static boolean terminouGeracao;
    private static AbstractCargoOrgao cargoOrgao;
    private static SpceLogger spceLogger;
    private static boolean chamouTelaAtualizacao = false;
    private static PnlReciboEleitoral pnlReciboEleitoral;
    public static final String EXTENSAO_ARQUIVO_PC = ".EPC";
    private static String versaoBanco;
    /**
     * Assigned only inside getModo, which runs once during class initialization and again on every
     * later call.
     */
    private static ConfiguracoesPropertyReader h2ServerPropertyReader;

    public static final ConfiguracaoMinima CONFIGURACAO_MINIMA = new ConfiguracaoMinima(4000000L, 1000000L, 500000L, 500000L, 250000L, 250000L);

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

    /**
     * Reads the same field as getAplicacaoEntregaPrestacao; both return whatever setEpa last
     * stored.
     */
    public static AplicacaoEntregaPrestacao getEpa() {
        return PrestadorSession.epa;
    }

    public static TipoPessoaEnum getTipoPrestador() {
        return tipoPrestador;
    }

    public static void setTipoPrestador(TipoPessoaEnum aTipoPrestador) {
        PrestadorSession.tipoPrestador = aTipoPrestador;
    }

    /**
     * @return the diretorioPartidario
     */
    public static PessoaDiretorioPartidario getDiretorioPartidario() {
        return diretorioPartidario;
    }

    /**
     * @param aDiretorioPartidario
     *            the diretorioPartidario to set
     */
    public static void setDiretorioPartidario(PessoaDiretorioPartidario aDiretorioPartidario) {
        PrestadorSession.diretorioPartidario = aDiretorioPartidario;
    }

    /**
     * @return the ueEstadualList
     */
    public static List<Ue> getUeEstadualList() {
        return ueEstadualList;
    }

    /**
     * @param aUeEstadualList
     *            the ueEstadualList to set
     */
    public static void setUeEstadualList(List<Ue> aUeEstadualList) {
        PrestadorSession.ueEstadualList = aUeEstadualList;
    }

    /**
     * @return the UEs for the scope of the current provider's office
     */
    public static List<Ue> getUeMunicipalList() {
        // Queried afresh on each call rather than cached, using the current holder's abrangência
        // and person type. With no current holder or a null cargo/órgão this throws
        // NullPointerException; it also needs epa to be set.
        return getEpa().recuperarUEs(getPrestadorContaAtual().getCargoOrgao().getAbrangencia(), getPrestadorContaAtual().getTipoPessoa());
    }

    /**
     * Nothing is stored: the list is always derived from the current provider.
     */
    public static void setUeMunicipalList(List<Ue> aUeMunicipalList) {
    }

    /**
     * @return the ueNacionalList
     */
    public static List<Ue> getUeNacionalList() {
        return ueNacionalList;
    }

    /**
     * @param aUeNacionalList
     *            the ueNacionalList to set
     */
    public static void setUeNacionalList(List<Ue> aUeNacionalList) {
        PrestadorSession.ueNacionalList = aUeNacionalList;
    }

    /**
     * @return the comiteFinanceiro
     */
    public static PessoaComiteFinanceiro getComiteFinanceiro() {
        return comiteFinanceiro;
    }

    /**
     * @param aComiteFinanceiro
     *            the comiteFinanceiro to set
     */
    public static void setComiteFinanceiro(PessoaComiteFinanceiro aComiteFinanceiro) {
        PrestadorSession.comiteFinanceiro = aComiteFinanceiro;
    }

    /**
     * @return the telaPrincipal
     */
    public static TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    /**
     * @param aTelaPrincipal
     *            the telaPrincipal to set
     */
    public static void setTelaPrincipal(TelaPrincipal aTelaPrincipal) {
        PrestadorSession.telaPrincipal = aTelaPrincipal;
    }

    public static List<Cargo> getCargosTitularesList() {
        return cargosTitularesList;
    }

    public static void setCargosTitularesList(List<Cargo> aCargosTitularesList) {
        PrestadorSession.cargosTitularesList = aCargosTitularesList;
    }

    /**
     * @return the numeroReciboEleitoralGerado
     */
    public static String getNumeroReciboEleitoralGerado() {
        return numeroReciboEleitoralGerado;
    }

    /**
     * @param aNumeroReciboEleitoralGerado
     *            the numeroReciboEleitoralGerado to set
     */
    public static void setNumeroReciboEleitoralGerado(String aNumeroReciboEleitoralGerado) {
        PrestadorSession.numeroReciboEleitoralGerado = aNumeroReciboEleitoralGerado;
    }

    public static String getSistemaOperacional() {
        return sistemaOperacional;
    }

    public static void setSistemaOperacional(String aSistemaOperacional) {
        PrestadorSession.sistemaOperacional = aSistemaOperacional;
    }

    /**
     * @return the candidato
     */
    public static PessoaCandidato getCandidato() {
        return candidato;
    }

    /**
     * @param aCandidato
     *            the candidato to set
     */
    public static void setCandidato(PessoaCandidato aCandidato) {
        PrestadorSession.candidato = aCandidato;
    }

    /**
     * @return the ufList
     */
    public static List<Ue> getUfList() {
        return ufList;
    }

    /**
     * @param aUfList
     *            the ufList to set
     */
    public static void setUfList(List<Ue> aUfList) {
        PrestadorSession.ufList = aUfList;

    }

    /**
     * Clears only the holder identity, the committee's parent directorate and tipoPrestador, after
     * which getPrestadorContaAtual returns null. cargoOrgao, the lists, epa, the receipt number
     * and the screen references survive for the next holder.
     */
    public static void limpaPrestadorContaAtual() {
        candidato = null;
        diretorioPartidario = null;
        comiteFinanceiro = null;
        tipoPrestador = null;
        diretorioPartidarioPaiComite = null;
    }

    public static boolean isNumeroControleGerado() {
        // Calls getPrestadorContaAtual afresh for each check. The result is true only when a
        // current holder exists, it has an EntregaPrestacao, and that object's control number
        // passes StringUtils.isNotEmpty.
        if (getPrestadorContaAtual() != null && getPrestadorContaAtual().getEntregaPrestacao() != null) {
            return StringUtils.isNotEmpty(getPrestadorContaAtual().getEntregaPrestacao().getNumeroControle());
        } else {
            return false;
        }
    }

    public static Prestador getPrestadorContaAtual() {
        // A set candidate always wins, whatever tipoPrestador says; a directorate or committee
        // counts only when tipoPrestador names its type. Example: candidato null,
        // diretorioPartidario set, tipoPrestador COMITE_FINANCEIRO and comiteFinanceiro null gives
        // null. The non-short-circuit & evaluates both sides; that does no harm, because equals is
        // called on the enum constant and returns false for a null tipoPrestador.
        return (candidato != null) ? candidato : (diretorioPartidario != null & TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPrestador)) ? diretorioPartidario : (comiteFinanceiro != null & TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPrestador)) ? comiteFinanceiro : null;
    }

    public static boolean isCargoMajoritario() {
        // Looks only at the candidate field, so a directorate or committee session returns false.
        // A candidate whose getCargo() is null throws NullPointerException.
        return (candidato != null) ? TipoCargo.MAJORITARIO.equals(candidato.getCargo().getTipoCargo()) : false;
    }

    public static String getModo() {
    	// Refreshes h2ServerPropertyReader on each call, then picks a suffix, with server taking
    	// precedence over client: a reader reporting both gives " - Servidor". If it reports
    	// neither, the result is " - Local", extended with the training text and
    	// ConfiguradorEleicao.getAmbiente() only when isTreinamento is true.
    	h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();
    	
        return (h2ServerPropertyReader.isServidor()) ? (" - Servidor") :
        	(h2ServerPropertyReader.isCliente()) ? (" - Cliente"):
        		(" - Local"+((isTreinamento)?(" Manual - " + ConfiguradorEleicao.getAmbiente()):(""))); 
    }
    
    public static Boolean isEleicaoMunicipal(){
        // Delegates with whatever getPrestadorContaAtual returns, so a session with no current
        // holder yields false.
        return isEleicaoMunicipal(getPrestadorContaAtual());
    }
    
    public static Boolean isEleicaoMunicipal(Prestador prestador){
            if (prestador == null)
                return false;

            if (prestador.getCargoOrgao() == null)
                return false;

            // Both MUNICIPAL and ZONAL count as municipal. Any other abrangência, a null holder or
            // a null cargo/órgão gives false, so the boxed Boolean is never null.
            return (AbrangenciaCargoOrgao.MUNICIPAL.equals(prestador.getCargoOrgao().getAbrangencia())
                            || AbrangenciaCargoOrgao.ZONAL.equals(prestador.getCargoOrgao().getAbrangencia()));

    }

    /**
     * Reloads the parent directorate from the repository before returning it.
     *
     * @return the diretorioPartidarioPaiComite
     */
    public static PessoaDiretorioPartidario getDiretorioPartidarioPaiComite() {

        // Only when a parent is held is it reloaded by id, and the fresh object replaces the
        // stored one, so in-memory edits to it are lost. This requires epa to be set.
        if (diretorioPartidarioPaiComite != null) {
            try {

                Prestador prestadorRecuperado = getEpa().recuperarPrestadorPorId(diretorioPartidarioPaiComite.getIdPessoa());
                // The cast assumes the id still names a directorate. Any other Prestador subtype
                // raises ClassCastException here, which the catch below does not handle.
                setDiretorioPartidarioPaiComite((PessoaDiretorioPartidario) prestadorRecuperado);

            } catch (RepositorioException | AplicacaoException e) {
                // A failed lookup is only logged at SEVERE, and the previously held instance is
                // returned, so callers cannot tell stale data from fresh.
                Logger.getLogger(PrestadorSession.class.getName()).log(Level.SEVERE, null, e);
            }

        }
        return diretorioPartidarioPaiComite;
    }

    /**
     * @param aDiretorioPartidarioPaiComite
     *            the diretorioPartidarioPaiComite to set
     */
    public static void setDiretorioPartidarioPaiComite(PessoaDiretorioPartidario aDiretorioPartidarioPaiComite) {
        PrestadorSession.diretorioPartidarioPaiComite = aDiretorioPartidarioPaiComite;
    }

    public static AbstractCargoOrgao getCargoOrgao() {
        return cargoOrgao;
    }

    public static void setCargoOrgao(AbstractCargoOrgao aCargoOrgao) {
        PrestadorSession.cargoOrgao = aCargoOrgao;
    }

    /**
     * @return the spceLogger
     */
    public static SpceLogger getSpceLogger() {
        return spceLogger;
    }

    /**
     * @param aSpceLogger
     *            the spceLogger to set
     */
    public static void setSpceLogger(SpceLogger aSpceLogger) {
        PrestadorSession.spceLogger = aSpceLogger;
    }

    /**
     * @return the chamouTelaAtualizacao
     */
    public static boolean isChamouTelaAtualizacao() {
        return chamouTelaAtualizacao;
    }

    /**
     * @param aChamouTelaAtualizacao
     *            the chamouTelaAtualizacao to set
     */
    public static void setChamouTelaAtualizacao(boolean aChamouTelaAtualizacao) {
        PrestadorSession.chamouTelaAtualizacao = aChamouTelaAtualizacao;
    }

    /**
     * @return the pnlReciboEleitoral
     */
    public static PnlReciboEleitoral getPnlReciboEleitoral() {
        return pnlReciboEleitoral;
    }

    /**
     * @param aPnlReciboEleitoral
     *            the pnlReciboEleitoral to set
     */
    public static void setPnlReciboEleitoral(PnlReciboEleitoral aPnlReciboEleitoral) {
        PrestadorSession.pnlReciboEleitoral = aPnlReciboEleitoral;
    }

    public static void rollbackPrestadorContaAtual() throws RepositorioException, AplicacaoException {
        Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
        // Empty sessions and unsaved holders (null id) are left untouched. Otherwise the in-memory
        // holder is replaced by a fresh copy, discarding unsaved edits.
        if (prestadorContaAtual != null && prestadorContaAtual.getIdPessoa() != null) {
            // Unlike getDiretorioPartidarioPaiComite, lookup failures here propagate to the
            // caller.
            Prestador prestadorRecuperado = PrestadorSession.getEpa().recuperarPrestadorPorId(prestadorContaAtual.getIdPessoa());

            // Only the field matching the reloaded object's runtime type is replaced, and
            // tipoPrestador stays as it was, so the same selection rules apply afterwards. A null
            // or unrecognized result changes nothing.
            if (prestadorRecuperado instanceof PessoaCandidato) {
                PrestadorSession.setCandidato((PessoaCandidato) prestadorRecuperado);
            } else if (prestadorRecuperado instanceof PessoaDiretorioPartidario) {
                PrestadorSession.setDiretorioPartidario((PessoaDiretorioPartidario) prestadorRecuperado);
            } else if (prestadorRecuperado instanceof PessoaComiteFinanceiro) {
                PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro) prestadorRecuperado);
            }
        }
    }
    
    /**
     * @return the pnlMenu
     */
    public static PnlMenu getPnlMenu() {
        return pnlMenu;
    }

    /**
     * @param aPnlMenu the pnlMenu to set
     */
    public static void setPnlMenu(PnlMenu aPnlMenu) {
        PrestadorSession.pnlMenu = aPnlMenu;
    }
    
    /**
	 * @param versaoBancoInicializar
	 */
	public static void setVersaoBanco(final String versaoBancoInicializar) {
		versaoBanco = versaoBancoInicializar;
	}
	
	/**
	 * @return String
	 */
	public static String getVersaoBanco() {
		// Formats the value rather than returning it raw: setVersaoBanco("1.2") makes this " -
		// DB[1.2]". Before any set it yields " - DB[null]", because string concatenation writes
		// null as the text "null".
		return " - DB["+versaoBanco+"]";
	}

	/**
	 * Returns the reader last assigned by getModo; nothing else sets this field.
	 */
	public static ConfiguracoesPropertyReader getH2ServerPropertyReader() {
		return h2ServerPropertyReader;
	}

}
