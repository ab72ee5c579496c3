/*
 * Saves the qualification form of either a candidate or a party directorate/committee through the
 * AplicacaoEntregaPrestacao held in PrestadorSession. The constructor used fixes which screen
 * field is set, and actionPerformed picks the matching save path from that. Each path copies the
 * screen into QualificacaoBind, inserts the person when it has no idPessoa or alters it otherwise,
 * then on success shows a dialog, stores the saved person in PrestadorSession and refreshes the
 * main window's title and menu. On failure the rollback methods reload the stored person by id and
 * bind it back to the screen and session. A duplicate-registration exception instead offers to
 * load the existing record.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PrestadorJaCadastradoException;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.erro.ControladorMensagensErro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaQualificacaoDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.TelaQualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao.QualificacaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SalvarQualificacaoAction implements ActionListener {

    /**
     * Set only by the candidate constructor; when it is non-null, actionPerformed runs the
     * candidate path.
     */
    private TelaQualificacaoCandidato telaQualificacaoCandidato;
    
    /**
     * Set only by the directorate constructor; the candidate path never reads it.
     */
    private TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao;

    /**
     * Built around whichever screen was given, it holds the person object read from the form,
     * which the save, success and rollback methods all read.
     */
    private QualificacaoBind qualificacaoBind;

    private static final Logger logger = Logger.getLogger(SalvarQualificacaoAction.class.getName());

    /**
     * Candidate constructor; telaQualificacaoOrgao stays null, so only salvarQualificacaoCandidato
     * can run.
     */
    public SalvarQualificacaoAction(TelaQualificacaoCandidato telaQualificacao) {
        this.telaQualificacaoCandidato = telaQualificacao;
        qualificacaoBind = new QualificacaoBind(telaQualificacao);
    }

    /**
     * Directorate/committee constructor; telaQualificacaoCandidato stays null.
     */
    public SalvarQualificacaoAction(TelaQualificacaoDirecaoPartidaria telaQualificacaoOrgao) {
    	this.telaQualificacaoOrgao = telaQualificacaoOrgao;
        qualificacaoBind = new QualificacaoBind(telaQualificacaoOrgao);
	}
    
    /**
     * The candidate screen is checked first; if a null screen was passed to the constructor,
     * neither field is set and a click does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        if(telaQualificacaoCandidato != null){
            salvarQualificacaoCandidato();
        }else if(telaQualificacaoOrgao != null){
            salvarQualificacaoDirecaoPartidaria();
        }
    }

	/**
	 * Runs only when the bound object already has an id, because a record never saved has nothing
	 * to reload and the form is left as typed. The reloaded directorate is bound to the org panel
	 * and put in the session. Lookup failures are only logged, so the caller still shows its own
	 * message.
	 */
	private void rollBackQualificacaoDiretorioPartidario(AplicacaoEntregaPrestacao aplicacao) {
		try {
			if (qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa() != null) {
				PessoaDiretorioPartidario diretorioPartidarioAnterior = (PessoaDiretorioPartidario)
					aplicacao.recuperarPorId(qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa());
					PnlOrgaoBind.bind(this.telaQualificacaoOrgao.getPnlOrgao(), diretorioPartidarioAnterior);
					PrestadorSession.setDiretorioPartidario(diretorioPartidarioAnterior);
			}
		} catch (RepositorioException ex) {
			Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
		} catch (AplicacaoException ex) {
			Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
    
    /**
     * Same rule as the directorate rollback: only an already persisted candidate is reloaded. The
     * session candidate is set before TelaQualificacaoBind rebinds the screen, the same order used
     * in tratarCandidatoJaCadastrado. Failures are only logged.
     */
    private void rollBackQualificacaoCandidato(AplicacaoEntregaPrestacao aplicacao) {
        try {
            if (qualificacaoBind.getCandidato().getIdPessoa() != null) {
                    PessoaCandidato candidatoAnterior = (PessoaCandidato)
                        aplicacao.recuperarPorId(qualificacaoBind.getCandidato().getIdPessoa());
                    PrestadorSession.setCandidato(candidatoAnterior);
                    new TelaQualificacaoBind(this.telaQualificacaoCandidato).bindCandidato();
                }
        } catch (RepositorioException ex) {
                Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
                Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

	/**
	 * Shared save step for both confirmation branches of the directorate path. Success handling
	 * and enabling the menu run only if insert or alter returned without throwing. Exceptions
	 * propagate to the catches in salvarQualificacaoDirecaoPartidaria.
	 */
	private void salva(AplicacaoEntregaPrestacao aplicacao)
			throws AplicacaoException, HeadlessException, RepositorioException {
		if (qualificacaoBind.getDirecaoPartidariaOuComite().getIdPessoa() == null) {
			aplicacao.inserirPrestador(qualificacaoBind.getDirecaoPartidariaOuComite());
		} else {
			aplicacao.alterarPrestador(qualificacaoBind.getDirecaoPartidariaOuComite());
		}
		
		sucessoDirecaoPartidariaOuComite();

		this.telaQualificacaoOrgao.getTelaPrincipal().getPnlMenu().enableMenu();
	}

    /**
     * Flow: bind, persist, then report success. Each failure type decides whether the form is
     * reverted and how the message is shown.
     */
    private void salvarQualificacaoCandidato() {
        //Tela de dados do candidato
    				
        AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();

    	try {
            // Must run before the id test, since the candidate object and its idPessoa come from
            // this bind.
            qualificacaoBind.bindCandidato();
            if (qualificacaoBind.getCandidato().getIdPessoa() == null) {
                aplicacao.inserirPrestador(qualificacaoBind.getCandidato());
            } else {
                aplicacao.alterarPrestador(qualificacaoBind.getCandidato());
            }
            
            // Reached only when persistence did not throw.
            sucessoCandidato();
        } catch (PrestadorJaCadastradoException ex) {
            tratarCandidatoJaCadastrado(ex, aplicacao);
    	} catch (Sepel2RuntimeException ex) {
            // Address panel handed to the shared handler below.
            JPanel[] panel = {this.telaQualificacaoCandidato.getPnlEndereco()};

            // Switches to the second tab when the message mentions an address, in either
            // capitalization.
            if ((ex.getMessage().indexOf("Endereço") > 0 || ex.getMessage().indexOf("endereço") > 0)) {
                this.telaQualificacaoCandidato.getAbasQualificacao().setSelectedIndex(1);
            }
            if (ex.getMessage().indexOf("Vice") <= 0 && ex.getMessage().indexOf("vice") > 0) {
            }                        
                    
            // Rollback happens only when the exception carries a ResultadoValidacao with error
            // messages. Any other return object, or a result without errors, keeps the typed data
            // on screen.
            Object retorno = ex.getObjetoRetorno();
            if (retorno instanceof ResultadoValidacao) {
                ResultadoValidacao validacao = (ResultadoValidacao) retorno;
                if (!validacao.getMensagensErros().isEmpty()) {
                   rollBackQualificacaoCandidato(aplicacao);
                }
            }
            
            // The shared handler receives the screen, the address panel, the bound candidate and
            // this action.
            TratarSepel2Exception.tratar(
                this.telaQualificacaoCandidato,
                panel,
                qualificacaoBind.getCandidato(),
                ex,
                this);                                
        } catch (RepositorioException ex) {
            
        	// A repository failure reverts the form to the stored candidate, shows the message,
        	// then logs; the AplicacaoException and generic catches below follow the same three
        	// steps.
        	rollBackQualificacaoCandidato(aplicacao);
        	
        	TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);

            logger.log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
            
        	rollBackQualificacaoCandidato(aplicacao);
        	
        	TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);

            logger.log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            
        	rollBackQualificacaoCandidato(aplicacao);
        	
        	TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoCandidato, null);

    		logger.log(Level.SEVERE, null, ex);
    	}
    }

	/**
	 * Called only after a successful insert or alter.
	 */
	private void sucessoCandidato() throws HeadlessException {
		JOptionPane.showMessageDialog(
                this.telaQualificacaoCandidato, "Dados gravados com sucesso.");

        // For a cargo that is not superior, vice/suplente data is cleared both in the object and
        // in every vice field of the screen. This runs before the session store, so the session
        // copy has no vice-suplente list.
        if(!qualificacaoBind.getCandidato().getCargo().isSuperior()){
            qualificacaoBind.getCandidato().getQualificacao().setViceSuplentes(null);
            this.telaQualificacaoCandidato.getTxtCandidaturaVice().setText(null);
            this.telaQualificacaoCandidato.getTxtNomeViceSuplente().setText(null);
            this.telaQualificacaoCandidato.getTxtNumeroCnpjViceSuplente().setText(null);
            this.telaQualificacaoCandidato.getTxtNumeroCpfViceSuplente().setText(null);
            this.telaQualificacaoCandidato.getTxtNumeroTituloEleitorViceSuplente().setText(null);
            // Index 0 resets the vice party combo to its first entry.
            this.telaQualificacaoCandidato.getCbxPartidoVice().setSelectedIndex(0);
        }
        
        // The main window is reached both through the screen and through the session; both calls
        // are kept as written.
        PrestadorSession.setCandidato(qualificacaoBind.getCandidato());
        this.telaQualificacaoCandidato.getTelaPrincipal().configuraTituloCandidato();
        this.telaQualificacaoCandidato.getTelaPrincipal().getPnlMenu().enableMenu();
		// A qualification save disables the final-delivery action and enables the
		// campaign-leftover bank accounts menu.
		PrestadorSession.getTelaPrincipal().desabilitaEnvioPrestacaoFinal();
		PrestadorSession.getTelaPrincipal().getPnlMenu().enabledContasBancariasSobraCampanha();
	}    

    /**
     * Flow: bind, then either save directly or ask before a change that deletes linked committees.
     */
    private void salvarQualificacaoDirecaoPartidaria() {
    	
        AplicacaoEntregaPrestacao aplicacao = PrestadorSession.getAplicacaoEntregaPrestacao();

    	try {
    		 // A true result from the bind triggers the warning that linked financial committees
    		 // will be deleted.
    		 if (qualificacaoBind.bindDirecaoPartidariaOuComite()){
    			 
    			 StringBuilder msg = new StringBuilder();
    			 
    			 msg.append("A mudança da qualificação da Direção Partidária,\n");
    			 msg.append("implica na exclusão de todos os Comitês Financeiros vinculados.\n");
    			 msg.append("Confirma a alteração da qualificação da Direção Partidária?");
    			 
    			 // A null parent centers the dialog on screen rather than on the form.
    			 int resposta = JOptionPane.showConfirmDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION);
    			
    			 if(resposta == JOptionPane.YES_OPTION){
    				 // Linked committees are deleted before the save, as the dialog announces.
    				 new ExcluirComitesFinanceirosVinculadosAction().excluir();
    				 salva(aplicacao);
     			 }else{
     				// Answering No restores the stored directorate instead of saving.
     				rollBackQualificacaoDiretorioPartidario(aplicacao);
     			 }
    			 
    		 }else{
    			 salva(aplicacao);
    		 }
            
        } 
        catch (PrestadorJaCadastradoException ex) {
            
			// Duplicate registration: the user may load the existing directorate.
			tratarDirecaoOrgaoJaCadastrado(ex, aplicacao);
        } 
        catch (Sepel2RuntimeException ex) {
        	// Validation failures decide rollback themselves, based on whether a confirmation is
        	// pending.
        	tratarPilhaMensagensDirecaoPartidaria(ex);
        }
        catch (Exception ex) {
        	
        	// Covers everything else, including RepositorioException and AplicacaoException from
        	// salva: revert, show, log.
        	rollBackQualificacaoDiretorioPartidario(aplicacao);
        	
        	TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);

    		logger.log(Level.SEVERE, null, ex);
    	}
    }

	/**
	 * Dialog, session update and title change happen only for DIRETORIO_PARTIDARIO or
	 * COMITE_FINANCEIRO. For any other session type only the bank accounts menu is enabled.
	 */
	private void sucessoDirecaoPartidariaOuComite() throws HeadlessException {
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
		    JOptionPane.showMessageDialog(this.telaQualificacaoOrgao, "Dados gravados com sucesso.");
		    PrestadorSession.setDiretorioPartidario(qualificacaoBind.getDirecaoPartidariaOuComite());
		    this.telaQualificacaoOrgao.getTelaPrincipal().configuraTituloDirecaoPartidaria();
		}else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
		    JOptionPane.showMessageDialog(this.telaQualificacaoOrgao, "Dados gravados com sucesso.");
		    // The cast assumes the bound object is a committee whenever the session type says so.
		    PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro)qualificacaoBind.getDirecaoPartidariaOuComite());
		    this.telaQualificacaoOrgao.getTelaPrincipal().configuraTituloComiteFinanceiro();
		}
		
		PrestadorSession.getTelaPrincipal().getPnlMenu().enabledContasBancariasSobraCampanha();
	}

	/**
	 * Non-validation returns, and results with no field messages, get a plain error dialog.
	 */
	private void tratarPilhaMensagensDirecaoPartidaria(Sepel2RuntimeException ex) throws HeadlessException {
		Object retorno = ex.getObjetoRetorno();
        if (retorno instanceof ResultadoValidacao) {
            ResultadoValidacao validacao = (ResultadoValidacao) retorno;
			if (!validacao.getMensagensCampoValidacaoList().isEmpty()) {
			    // Field errors are shown against both the address and org panels.
			    JPanel[] panel = new JPanel[]{
			        this.telaQualificacaoOrgao.getPnlEndereco(),
			        this.telaQualificacaoOrgao.getPnlOrgao()
			    };
			    boolean temConfirmativa = false;
			    /* 
			     * Caso realmente tenha sido originado um erro de validação, chama o método rollback.
			     * Caso contrário, nenhuma operação de rollback será realizada.
			     */
			    
			    for (MensagemCampoValidacao mensagemCampoValidacao: validacao.getMensagensCampoValidacaoList()) {
			    	// One CONFIRMACAO message is enough to stop the scan. Rollback is then
			    	// skipped, so the typed data survives for the user's confirmation.
			    	if (mensagemCampoValidacao.getTipoMensagemValidacao().equals(TipoMensagemValidacao.CONFIRMACAO)) {
			    		temConfirmativa = true;
			    		break;
			    	}
			    } 
			    	
			    if (!temConfirmativa) {
			    	rollBackQualificacaoDiretorioPartidario(PrestadorSession.getAplicacaoEntregaPrestacao());
			    }
			    
			    // Errors are shown first. Confirmations are then registered with the bound object
			    // and this action, and abrirDialogos opens them.
			    ControladorMensagensErro.execute(this.telaQualificacaoOrgao, panel, validacao.getMensagensCampoValidacaoList());
			    ControladorMensagensConfirmativa.execute(
			        this.telaQualificacaoOrgao, validacao.getMensagensCampoValidacaoList(), 
			        qualificacaoBind.getDirecaoPartidariaOuComite(), this);
			    ControladorMensagensConfirmativa.abrirDialogos();
			  } else {
			  
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);
			  }			  
			} else {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaQualificacaoOrgao, null);
			}
		  
		// Logged on every branch, after the user has been shown the message.
		logger.log(Level.SEVERE, null, ex);
	}

        
	/**
	 * Acts only when the exception carries the existing Prestador. Yes loads it by id, sets the
	 * session type to DIRETORIO_PARTIDARIO and rebinds the screen. No leaves the form unchanged.
	 */
	private void tratarDirecaoOrgaoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao) 
    		throws HeadlessException {
		
		Object object = ex.getObjetoRetorno(); 
		  if (object instanceof Prestador) {
		    Prestador prestador = (Prestador) object;
		    try {
		        int resposta = JOptionPane.showConfirmDialog(
		        		null, "Direção Partidária já cadastrada - Deseja rever os lançamentos?", "Confirmação", JOptionPane.YES_NO_OPTION);
		        	
		        if (resposta == JOptionPane.YES_OPTION) {
		            PessoaDiretorioPartidario diretorioPartidario = 
		                (PessoaDiretorioPartidario) aplicacao.recuperarPorId(
		            		prestador.getIdPessoa());
		            PrestadorSession.setDiretorioPartidario(diretorioPartidario);
		            PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		            // The org-package TelaQualificacaoBind shares its simple name with the
		            // imported candidate one, so it is fully qualified here.
		            br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind telaQualificacaoBind = new br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.TelaQualificacaoBind(this.telaQualificacaoOrgao); 
		            telaQualificacaoBind.bindOrgao();
		            this.telaQualificacaoOrgao.getTelaPrincipal().configuraTituloDirecaoPartidaria();
		            this.telaQualificacaoOrgao.getTelaPrincipal().getPnlMenu().enableMenu();
		        }
		    } catch (RepositorioException ex1) {
		        Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex1);
		        // Lookup failures are both logged and shown to the user.
		        TratarSepel2Exception.mostraMensagemErro(ex1.getMessage(), telaQualificacaoOrgao, null);
		    } catch (AplicacaoException ex1) {
		        Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex1);
		    	TratarSepel2Exception.mostraMensagemErro(ex1.getMessage(), telaQualificacaoOrgao, null);
		    }
		  }
	}

	/**
	 * Candidate counterpart of the duplicate handling. On Yes it loads the existing candidate,
	 * sets the session type to CANDIDATO, rebinds the candidate screen and refreshes the title and
	 * menu.
	 */
	private void tratarCandidatoJaCadastrado(PrestadorJaCadastradoException ex, AplicacaoEntregaPrestacao aplicacao)
			throws HeadlessException {
		Object object = ex.getObjetoRetorno();
		if (object instanceof Prestador) {
		    Prestador prestador = (Prestador) object;
		    try {
		        int resposta = JOptionPane.showConfirmDialog(
		                null, "Candidato já cadastrado - Deseja rever os lançamentos?", "Confirmação", JOptionPane.YES_NO_OPTION);
		        if (resposta == JOptionPane.YES_OPTION) {
		            PessoaCandidato candidato = (PessoaCandidato) aplicacao.recuperarPorId(prestador.getIdPessoa());
		            PrestadorSession.setCandidato(candidato);
		            PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);
		            TelaQualificacaoBind telaQualificacaoBind = new TelaQualificacaoBind(this.telaQualificacaoCandidato);
		            telaQualificacaoBind.bindCandidato();
		            this.telaQualificacaoCandidato.getTelaPrincipal().configuraTituloCandidato();
		            this.telaQualificacaoCandidato.getTelaPrincipal().getPnlMenu().enableMenu();
		        }
		    } catch (RepositorioException ex1) {
		        Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex1);
		        TratarSepel2Exception.mostraMensagemErro(ex1.getMessage(), telaQualificacaoCandidato, null);
		    } catch (AplicacaoException ex1) {
		        Logger.getLogger(SalvarQualificacaoAction.class.getName()).log(Level.SEVERE, null, ex1);
		    	TratarSepel2Exception.mostraMensagemErro(ex1.getMessage(), telaQualificacaoCandidato, null);
		    }
		}
	}
    
}
