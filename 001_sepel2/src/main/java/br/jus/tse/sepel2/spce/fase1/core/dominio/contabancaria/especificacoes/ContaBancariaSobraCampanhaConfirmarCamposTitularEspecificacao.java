/*
 * Checks the holder of a campaign-leftover ("sobra de campanha") bank account against the current
 * prestador, and adds confirmation messages when they don't match. getInstance returns one shared
 * instance and stores the prestador on it, so validar always works with the prestador from the
 * latest getInstance call. validar first confirms the holder's fields through
 * EntregaPrestacaoHelper. When the holder is a party directorate, it then runs three checks in
 * order: the holder's organ against the prestador's cargo/órgão, the holder's party against the
 * prestador's party, and the holder's UE against the prestador's UE or the UE above it. All three
 * checks report on the same field key with the same message, and none of them stops the others
 * from running.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe responsável pela validação do titular de uma conta bancária de sobra de campanha, confirmando seus campos e
 * verificando partido, circunscrição e órgão da direção partidária de destino.
 */
public final class ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao extends
	AbstractEspecificacao<ContaBancaria> {

    private static final long serialVersionUID = 7712456343129384564L;
    /**
     * Created on the first getInstance call and reused after that. Every caller holding this
     * reference sees the prestador set by the most recent getInstance call.
     */
    private static ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao contaBancariaEspecificacao;
    /**
     * Written only by getInstance and read by all three checks. It can be null if getInstance
     * received null; validar then stops at the required-object check.
     */
    private Prestador prestador;

    /**
     * Shared by the organ, party and UE checks, so the user sees the same text whichever check
     * fails.
     */
    private static final String MSG_ORGAO_PARTIDARIO_DIFERENTE = "Órgão partidário ou circunscrição informados para destino da sobra financeira de campanha"
	    + " é diferente do partido da legenda do candidato ou circunscrição do pleito, em desacordo com o estabelecido pelo Art. 50 §1º da Resolução-TSE nº 23.607/2019.";

    /**
     * Serves two purposes: it is the field the message is attached to, and it is the key looked up
     * with isCampoConfirmado to see whether the user has already confirmed that field.
     */
    private static final String CAMPO_ORGAO_PARTIDARIO_DIFERENTE = "contaBancaria.titular.cargoOrgao";

    /**
     * Método que retorna uma instância única de Especificação, relembrando o padrão de projeto Singleton.
     *
     * @param prestador prestador de contas atual
     * @return instância da classe
     */
    public static ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao getInstance(Prestador prestador) {
	// Lazy creation: the constructor runs only when no instance exists yet.
	if (contaBancariaEspecificacao == null) {
	    contaBancariaEspecificacao = new ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao();
	}
	// Assigned on every call, including when the instance already existed, so a prestador from an
	// earlier call never carries over.
	contaBancariaEspecificacao.prestador = prestador;
	return contaBancariaEspecificacao;
    }

    /**
     * Construtor da classe.
     */
    private ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao() {
	super();
    }

    /**
     * validar: método que realiza a validação da entrada em uma operação de ContaBancaria.
     *
     * @param contaBancaria conta bancária a validar
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(ContaBancaria contaBancaria) {
        // A new result object is created per call, which discards messages left on the inherited
        // field by a previous validation on this shared instance.
        resultadoValidacao = new ResultadoValidacaoImpl();

        // Because of the &&, the prestador is only checked once the account has passed its
        // required check.
        if (validarObjetoObrigatorio(contaBancaria, "Conta Bancária") && 
        	validarObjetoObrigatorio(prestador,"Prestador de conta atual")) {

            // Any other account type, or a sobra-campanha account with a null holder, skips all
            // checks and returns an empty result.
            final boolean deveInserirTitular = TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(
                contaBancaria.getTipoContaBancaria()) && contaBancaria.getTitular() != null;

            if (deveInserirTitular) {
                // Runs for every sobra-campanha account that has a holder, whether or not that
                // holder is a party directorate.
                EntregaPrestacaoHelper.confirmarTodosCamposDePara(contaBancaria, contaBancaria.getTitular(), "");

                // The cast to PessoaDiretorioPartidario on the next lines is reached only when
                // this helper returns true for the holder.
                if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(contaBancaria.getTitular())) {

                    try {
                    	PessoaDiretorioPartidario direcao = (PessoaDiretorioPartidario) contaBancaria.getTitular();
                    	// The order is repasses, then party, then UE. All three can add a message
                    	// to the same field in one call.
                    	validarRepasses(contaBancaria, direcao);
                    	validarPartidoPrestadorDirecaoPartidaria(contaBancaria, direcao);
                    	validarUePrestadorDirecaoPartidaria(contaBancaria, direcao);
                        
                    } catch (ObjetoNaoLocalizadoException ex) {
                        // An ObjetoNaoLocalizadoException from the checks becomes an unchecked
                        // Sepel2RuntimeException. The original exception is kept as the cause and
                        // its message is appended to the text.
                        throw new Sepel2RuntimeException("Erro ao localizar a candidatura ou tipo comitê/direção partidária! "
                            + "Erro técnico: \n\n" + ex.getMessage(), ex, "");
                    }
                }
            }
        }
        // The result is empty when the account was not a sobra-campanha account with a holder, or
        // when every check passed.
        return resultadoValidacao;
    }
    
    
    private void validarPartidoPrestadorDirecaoPartidaria(ContaBancaria contaBancaria, PessoaDiretorioPartidario pessoaDiretorioPartidario) throws ObjetoNaoLocalizadoException {
    	// If the holder has no party, this check adds nothing.
    	if (pessoaDiretorioPartidario.getPartido() != null){
    		
    		// equals returns false for a null argument, so condicacao is also true when the
    		// prestador has no party. The second test on the next line filters that case out.
    		boolean condicacao = !pessoaDiretorioPartidario.getPartido().equals(prestador.getPartido());
			// Example: holder party X and prestador party Y produce a message. Holder party X and
			// a prestador with no party produce none.
			if (condicacao && prestador.getPartido() != null) {
				// The second argument is true while the field is still unconfirmed on the account.
				// That confirmation state is passed through to the inherited method.
				adicionarMensagemCampoConfirmacao(
						CAMPO_ORGAO_PARTIDARIO_DIFERENTE,
						!contaBancaria.isCampoConfirmado(CAMPO_ORGAO_PARTIDARIO_DIFERENTE),
						MSG_ORGAO_PARTIDARIO_DIFERENTE);
			}
    	}		
    }
    
    private void validarUePrestadorDirecaoPartidaria(ContaBancaria contaBancaria, PessoaDiretorioPartidario pessoaDiretorioPartidario) throws ObjetoNaoLocalizadoException {
    	
    	// If the holder has no UE, this check adds nothing.
    	if (pessoaDiretorioPartidario.getUe() != null){
    		boolean ueIguais = pessoaDiretorioPartidario.getUe().equals(prestador.getUe());
    		
    		// The null guard has to come first because tratarUeSuperiorOrBR dereferences
    		// prestador.getUe() without checking it.
    		boolean ueIgualASuperior = prestador.getUe() != null
    				&& pessoaDiretorioPartidario.getUe().equals(tratarUeSuperiorOrBR());
    		
    		// The holder's UE is accepted when it equals the prestador's own UE or the UE returned
    		// by tratarUeSuperiorOrBR. Example: a prestador in municipality M whose superior UE is
    		// state S accepts a holder in M or in S, and flags a holder in any other municipality.
    		boolean condicacao =  !ueIguais && !ueIgualASuperior;
    		
    		// When the prestador has no UE, both booleans are false and condicacao is true, but no
    		// message is added.
    		if (condicacao && prestador.getUe() != null) {
    			adicionarMensagemCampoConfirmacao(
    					CAMPO_ORGAO_PARTIDARIO_DIFERENTE,
    					!contaBancaria.isCampoConfirmado(CAMPO_ORGAO_PARTIDARIO_DIFERENTE),
    					MSG_ORGAO_PARTIDARIO_DIFERENTE);
    		}
    	}
    }
    
    /** Devolve a UE superior à UE do prestador; sem ela, a UE BR (Brasil) em eleição nacional ou a própria UE do prestador.
     * @return UE superior, UE BR ou UE do prestador
     */
    private Ue tratarUeSuperiorOrBR(){

		// The superior UE is preferred. The national "BR" UE is used only when no superior is set.
		if (prestador.getUe().getUeSuperior() != null){
			return prestador.getUe().getUeSuperior();
		}else if (ConfiguradorEleicao.isAbrangenciaEleicaoNacional()){
			// This is a new object, so it can only match the holder's UE if Ue.equals compares
			// these fields rather than object identity.
			Ue ue = new Ue();
			ue.setCodigo("BR");
			ue.setDescricao("Brasil");
			return ue;
		}
		// In this fallback, ueIgualASuperior just repeats the ueIguais comparison.
		return prestador.getUe();
	}
    
    /**
     * Builds a table that maps a holder organ code to the cargos/órgãos a prestador must hold for
     * the transfer to be accepted. The table's contents depend on whether the election is
     * national.
     */
    private void validarRepasses(ContaBancaria contaBancaria, PessoaDiretorioPartidario pessoaDiretorioPartidario){
    	
    	// A holder without an organ, or with an empty organ code, gets no message from this check.
    	if (pessoaDiretorioPartidario.getOrgao() != null && StringUtils.isNotEmpty(pessoaDiretorioPartidario.getOrgao().getCodigo())){
    		
    		// Código do órgão do titular -> cargos/órgãos de prestador aceitos para o repasse
    		Map<String, List<AbstractCargoOrgao>> orgaoRepasses = new HashMap<String, List<AbstractCargoOrgao>>();
    		// This one variable is reused for every list. Each put stores the current list, and a
    		// fresh list is assigned before the next one is filled, so map entries never share a
    		// list.
    		List<AbstractCargoOrgao> cargoOrgaos = new ArrayList<AbstractCargoOrgao>();
    		// The national branch fills keys "2" and "3". The other branch fills "4", "2" and "3",
    		// each with its own set of entries.
    		boolean isEleicaoNacional = ConfiguradorEleicao.isAbrangenciaEleicaoNacional();
    		
    		if (isEleicaoNacional){
    			
    			// Each lookup has its own try. A cargo or órgão that cannot be found is logged at
    			// SEVERE and left out, so the list just gets shorter and validation goes on.
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getCargo("1"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
    			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("2"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("8"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
    			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("9"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("2"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
				
    			// Key "2" gets the five entries added above in national elections.
    			orgaoRepasses.put("2", cargoOrgaos);
    			
    			cargoOrgaos = new ArrayList<AbstractCargoOrgao>();
    			
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getCargo("3"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
    			
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getCargo("4"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
				
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("5"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
				
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("9"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("10"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
    			
    			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("6"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
				
				
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("7"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }


                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("8"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
				
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getOrgao("5"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
    			
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getOrgao("10"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
				
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getOrgao("11"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
					
					
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("14"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("13"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
				
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("12"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
    			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("3"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
    			
    			// Key "3" gets the remaining cargos and órgãos of the national branch.
    			orgaoRepasses.put("3", cargoOrgaos);
    			
    		} else {
    			
    			cargoOrgaos = new ArrayList<AbstractCargoOrgao>();
    			
    			try {
    				cargoOrgaos.add(ConfiguradorEleicao.getCargo("11"));
    			} catch (ObjetoNaoLocalizadoException ex) {
    				Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
    			}
    			
    			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("12"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getCargo("13"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("5"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("6"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
			
                try {
                    cargoOrgaos.add(ConfiguradorEleicao.getOrgao("7"));
                } catch (ObjetoNaoLocalizadoException ex) {
                    Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                }
    			
				// In non-national elections, key "4" maps to the cargos and órgãos looked up
				// above.
				orgaoRepasses.put("4", cargoOrgaos);
    			
    			cargoOrgaos = new ArrayList<AbstractCargoOrgao>();
                    
    			  try {
                      cargoOrgaos.add(ConfiguradorEleicao.getOrgao("3"));
                  } catch (ObjetoNaoLocalizadoException ex) {
                      Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                  }
    			  
                  try {
                      cargoOrgaos.add(ConfiguradorEleicao.getOrgao("2"));
                  } catch (ObjetoNaoLocalizadoException ex) {
                      Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                  }

                // Key "2" holds different entries here than in the national branch.
                orgaoRepasses.put("2", cargoOrgaos);
                
    			cargoOrgaos = new ArrayList<AbstractCargoOrgao>();
    			
                  try {
                      cargoOrgaos.add(ConfiguradorEleicao.getOrgao("4"));
                  } catch (ObjetoNaoLocalizadoException ex) {
                      Logger.getLogger(ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.class.getName()).log(Level.SEVERE, null, ex);
                  }
                  
                // Key "3" gets a single órgão in non-national elections.
                orgaoRepasses.put("3", cargoOrgaos);
    			
    		}
    		
    		// The holder's organ is non-null here because of the check at the top of the method.
    		Orgao orgao = pessoaDiretorioPartidario.getOrgao();
    		
    		// A code that is not a key in the table gives null. Example: in a national election,
    		// holder organ code "4" finds no entry.
    		cargoOrgaos = orgaoRepasses.get(orgao.getCodigo());
    		
    		// A message is added when the holder's organ code has no entry, or when the
    		// prestador's cargo/órgão is not in its list. Membership depends on
    		// AbstractCargoOrgao.equals.
    		if (cargoOrgaos == null || !cargoOrgaos.contains(prestador.getCargoOrgao())) {
    			adicionarMensagemCampoConfirmacao(
    					CAMPO_ORGAO_PARTIDARIO_DIFERENTE,
    					!contaBancaria.isCampoConfirmado(CAMPO_ORGAO_PARTIDARIO_DIFERENTE),
    					MSG_ORGAO_PARTIDARIO_DIFERENTE);
    		}
    	} //FIM CONDICIONAL ORGAO != NULL
    	
    }
    
}
