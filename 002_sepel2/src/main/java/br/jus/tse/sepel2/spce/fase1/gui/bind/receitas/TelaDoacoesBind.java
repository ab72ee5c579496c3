/*
 * Fills the donation-registration screen from a saved Receita so that an existing revenue entry is
 * shown for editing. bindTelaDoacoes is the entry point. It selects the DRD item, then binds the
 * donor by checking which panel is first in the screen's donor container. After that it fills the
 * date, the electoral receipt, the value and the resource species, then fills the panel for that
 * species, and last it enables the delete button. Every helper finds its panel by reading the
 * first child component of a container, so the screen must already hold the panels that match the
 * receita. The only state is the lazily created single instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasDoadores;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.PnlCandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.documento.PnlDocumentoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.Component;
import java.awt.HeadlessException;

/**
 * Classe responsável por realizar o bind dos componentes da tela de
 * registros de doações da aba receitas
 */
public final class TelaDoacoesBind {
	/**
	 * Variavel de referência para a instância única
	 */
	private static TelaDoacoesBind telaDoacoesBind;
	
	/**
	 * obter instância
	 * 
	 * @return instância de TelaDoacoesBind
	 */
	public static TelaDoacoesBind getInstance(){
		// The instance is created on the first call only, and every later call returns that same
		// object.
		if(telaDoacoesBind == null){
			telaDoacoesBind = new TelaDoacoesBind();
		}
		return telaDoacoesBind;
	}
	
	/**
	 * Construtor privado (singleton)
	 */
	private TelaDoacoesBind(){
		
	}
	
	/**
	 * Utilitário de bind de dados do objeto na tela
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	public void bindTelaDoacoes(TelaDoacoes telaDoacoes, Receita receita){
		// The steps run in a set order. Donor, date, receipt, value and species combo come first.
		// The species-specific fill comes after them, and it relies on the panels the screen holds
		// at that moment.
		telaDoacoes.getComboDrd().setSelectedItem(receita.getDrd());
		bindDoador(telaDoacoes, receita);
		telaDoacoes.getTxtData().setText(DateUtils.formatarDataHoraBr(receita.getData()));
		addDadosReciboEleitoral(receita, telaDoacoes);
		telaDoacoes.getTxtValor().setText(receita.getValor());
		telaDoacoes.getCbxEspecieRecurso().setSelectedItem(receita.getEspecieRecurso());
		
		EspecieRecurso especieRecurso = receita.getEspecieRecurso();
		// The label is hidden on every bind, so a label made visible by an earlier receita does
		// not stay on screen when this one is shown.
		telaDoacoes.getLblEmEspecieInformAntes().setVisible(false);
		
		if(especieRecurso != null){
			// The loop checks whether any item in the species combo has code "5". Items that are
			// not EspecieRecurso objects are skipped. At the first match the flag turns false and
			// the scan stops.
			int qtd = telaDoacoes.getCbxEspecieRecurso().getItemCount();
			boolean mostraMsgEmEspecie = true;
			
			for (int i = 0; i < qtd; i++) {
				final Object obj = telaDoacoes.getCbxEspecieRecurso().getItemAt(i);
				
				if(obj instanceof EspecieRecurso){
					EspecieRecurso er = (EspecieRecurso) obj;
					
					if("5".equals(er.getCodigo())){
						mostraMsgEmEspecie = false;
						break;
					}
				}
			}
			
			// The label is shown and the combo is cleared only when the combo lacks code "5" and
			// the receita's own species has code "5". For example, with combo codes "0","1","2"
			// and receita code "5", the flag stays true, so the label appears and no species stays
			// selected. If the combo does contain "5", the earlier selection is kept.
			if(mostraMsgEmEspecie && "5".equals(receita.getEspecieRecurso().getCodigo())){
				telaDoacoes.getLblEmEspecieInformAntes().setVisible(true);
				telaDoacoes.getCbxEspecieRecurso().setSelectedIndex(-1);
			}
		}
		
		// This dispatch reads the species from the receita, not from the combo. So a receita with
		// code "5" reaches the case that does nothing, even after the combo was cleared above.
		bindEspecieRecurso(telaDoacoes, receita);
		
		// Delete is enabled once a stored entry has been loaded into the screen.
		telaDoacoes.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
	}
	
	/**
	 * Método que adiciona dados do recibo eleitoral
	 * 
	 * @param receita
	 * @param telaDoacoes
	 */
	private void addDadosReciboEleitoral(Receita receita,
			TelaDoacoes telaDoacoes) {
		// The receipt number is split into two parts by ReciboEleitoralUtil. The prefix picks an
		// item in the prefix combo and the suffix fills the number text field.
		telaDoacoes.getCbxPrefixoReciboEleitoral().setSelectedItem(ReciboEleitoralUtil.getPrefixo(receita.getNumeroReciboEleitoral()));
		telaDoacoes.getTxtNumeroReciboEleitoral().setText(ReciboEleitoralUtil.getSufixo(receita.getNumeroReciboEleitoral()));
	}

	/**
	 * Método que adiciona o tipo fonte de origem quando doador for direção partidária
	 * 
	 * @param pnlDoadorDirecaoPartidaria
	 * @param receita
	 */
	private void addTipoFonteOrigemParaDirecaoPartidaria(
			PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria, Receita receita) {
		// Party-leadership donor, handled by source of funds. FUNDO_PARTIDARIO selects that label
		// and binds the organ panel held in the donor panel's own container. OUTROS_RECURSOS
		// selects the other label and binds a tabbed layout instead. Any other source type, null
		// included, leaves the panel as it is. Calling equals on the enum constant keeps a null
		// source from throwing.
		if(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(receita.getTipoFonteOrigem())){
			pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().setSelectedItem("Fundo Partid\u00e1rio");
			bindDoadorDirecaoPartidaria(pnlDoadorDirecaoPartidaria, receita);
		} else if(TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem())){
			pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().setSelectedItem("Outros Recursos");
			// This path expects a PnlAbasDoadores as first child. That panel must hold a PnlOrgao
			// in its receipt tab and a PnlDoadorPessoaFisicaJuridica in its individual/company
			// tab. A different or empty layout makes a cast or Container.getComponent(0) throw.
			PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
			PnlOrgao pnlOrgao = (PnlOrgao) pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);
			// The receita's donor is bound as a party directory in the organ tab. The originating
			// donor is bound in the second tab by the helper that treats a candidate as an
			// individual.
			PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) receita.getDoador();
			PnlOrgaoBind.bind(pnlOrgao, diretorioPartidario);
			PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) pnlAbasDoadores.getConteinerDoadorPessoaFisicaJuridica().getComponent(0);
			bindDoadorOriginarioPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica, receita);
		}
	}
	
	/**
	 * Método que adiciona tipo fonte de origem quanto doador for do comite
	 * 
	 * @param pnlDoadorCandComite
	 * @param receita
	 */
	private void addTipoFonteOrigemParaComite(
			PnlDoadorCandComite pnlDoadorCandComite, Receita receita) {
		// Only the source-of-funds label is chosen here. bindDoadorCandComite binds the donor
		// itself right after this call.
		if(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(receita.getTipoFonteOrigem())){
			pnlDoadorCandComite.getCbxFonteRecurso().setSelectedItem("Fundo Partid\u00e1rio");
		} else if(TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem())){
			pnlDoadorCandComite.getCbxFonteRecurso().setSelectedItem("Outros Recursos");
		}
	}
	
	/**
	 * Utilitário que realiza o bind da tela e objeto para os campos referentes ao doador
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void bindDoador(TelaDoacoes telaDoacoes, Receita receita){
		// An empty donor container binds no donor. Otherwise only the first branch whose panel
		// type matches the first child runs. A panel of a type not listed is left untouched.
		if(telaDoacoes.getConteinerDoador().getComponentCount() > 0){
			if(telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaFisica){
				bindDoadorPessoaFisica(telaDoacoes, receita);
			} else if(telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaJuridica){
				bindDoadorPessoaJuridica(telaDoacoes, receita);
			} else if(telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaFisicaJuridica){
				bindDoadorPessoaFisicaJuridica((PnlDoadorPessoaFisicaJuridica)telaDoacoes.getConteinerDoador().getComponent(0), receita); 
			} else if(telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorRecursosProprios){
				bindDoadorRecursosProprios(telaDoacoes, receita);
			} else if(telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorDirecaoPartidaria){
				PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
				addTipoFonteOrigemParaDirecaoPartidaria(pnlDoadorDirecaoPartidaria, receita); 
			} else if(telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorCandComite){
				bindDoadorCandComite(telaDoacoes, receita); 
			}
		}
	}
		
	/**
	 * Método que realizar o bind na tela de doadores do Comite
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void bindDoadorCandComite(TelaDoacoes telaDoacoes, Receita receita) {
		// The source of funds is selected before the donor sub-panel is read. If that selection
		// mounts a different sub-panel, the lookups that follow see the new one.
		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador().getComponent(0);
		addTipoFonteOrigemParaComite(pnlDoadorCandComite, receita);
		
		// Only committee and candidate donors get donor fields filled. For any other donor type,
		// just the source-of-funds label is set.
		if(receita.getDoador() instanceof PessoaComiteFinanceiro){
			if(pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0){
				Component componentDoadorCandComite = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
				// In the direct layout, the type combo is set to COMITE and the organ panel inside
				// it is bound as the financial committee.
				if(componentDoadorCandComite instanceof PnlDadosDoadorCandComite){
					PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) componentDoadorCandComite;
					pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.COMITE);
					PnlOrgao pnlOrgao = (PnlOrgao) pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
					bindDoadorComiteFinanceiro(pnlOrgao, receita);
				} else if(componentDoadorCandComite instanceof PnlAbasDoadores){
					PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) componentDoadorCandComite;
					Component conteinerDoadorReceita = pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);
					if(conteinerDoadorReceita instanceof PnlDoadorCandComite){
						PnlDoadorCandComite pnlDoadorCandComite1 = (PnlDoadorCandComite) conteinerDoadorReceita;
						Component conteinerDadosDoador = pnlDoadorCandComite1.getConteinerDoador().getComponent(0);
						if(conteinerDadosDoador instanceof PnlDadosDoadorCandComite){
							PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) conteinerDadosDoador;
							
							// The type combo is switched to COMITE here only when the donor is
							// also a PessoaDiretorioPartidario. Otherwise it keeps its current
							// choice.
							if(receita.getDoador() instanceof PessoaDiretorioPartidario){
								pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.COMITE);
							} 
							
							Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
							// The donor is cast to the type that the mounted panel binds, so the
							// mounted panel decides which cast is tried.
							if(conteinerDoador instanceof PnlCandidato){
								PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;
								PnlCandidatoBind.bind(pnlCandidato, (PessoaCandidato) receita.getDoador());
							} else if(conteinerDoador instanceof PnlOrgao){
								PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
								PnlOrgaoBind.bind(pnlOrgao, (PessoaDiretorioPartidario) receita.getDoador());
							}
							
							Component conteinerDoadorOriginario = pnlAbasDoadores.getConteinerDoadorPessoaFisicaJuridica().getComponent(0);
							if(conteinerDoadorOriginario instanceof PnlDoadorPessoaFisicaJuridica){
								PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) conteinerDoadorOriginario;
								// With no originating donor, the second tab is left as it is.
								// Otherwise name, CPF/CNPJ and the person object are copied, and
								// then the type index is set. A tipo of JURIDICA selects index 1,
								// and any other value, null included, selects index 0, so the
								// combo items must stay in that order. The candidate branch below
								// sets the index before filling the fields.
								if(receita.getDoadorOriginario() != null){
									pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(receita.getDoadorOriginario().getNome());
									pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().setText(receita.getDoadorOriginario().getNumeroCpfCnpj());
									pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(receita.getDoadorOriginario());
									
									if(TipoPessoaEnum.JURIDICA.equals(receita.getDoadorOriginario().getTipoPessoa())){
										pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedIndex(1);
									} else {
										pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedIndex(0);
									}
								}
							}
						}
					}
				}
			}
		} else if (receita.getDoador() instanceof PessoaCandidato ){
			if(pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0){
				Component componentDoadorCandComite = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
				if(componentDoadorCandComite instanceof PnlDadosDoadorCandComite){
					PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) componentDoadorCandComite;
					pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.CANDIDATO);
					bindDoadorCandidato(pnlDoadorCandComite, receita);
				} else if(componentDoadorCandComite instanceof PnlAbasDoadores){
					PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) componentDoadorCandComite;
					Component conteinerDoadorReceita = pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);
					if(conteinerDoadorReceita instanceof PnlDoadorCandComite){
						PnlDoadorCandComite pnlDoadorCandComite1 = (PnlDoadorCandComite) conteinerDoadorReceita;
						Component conteinerDadosDoador = pnlDoadorCandComite1.getConteinerDoador().getComponent(0);
						if(conteinerDadosDoador instanceof PnlDadosDoadorCandComite){
							PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) conteinerDadosDoador;
							
							Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
							if(conteinerDoador instanceof PnlCandidato){
								PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;
								PnlCandidatoBind.bind(pnlCandidato, (PessoaCandidato) receita.getDoador());
							} else if(conteinerDoador instanceof PnlOrgao){
								PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
								PnlOrgaoBind.bind(pnlOrgao, (PessoaDiretorioPartidario) receita.getDoador());
							}
							
							Component conteinerDoadorOriginario = pnlAbasDoadores.getConteinerDoadorPessoaFisicaJuridica().getComponent(0);
							if(conteinerDoadorOriginario instanceof PnlDoadorPessoaFisicaJuridica){
								PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) conteinerDoadorOriginario;
								if(receita.getDoadorOriginario() != null){
									// The same index rule applies as in the committee branch.
									// JURIDICA selects index 1 and anything else selects index 0.
									if(TipoPessoaEnum.JURIDICA.equals(receita.getDoadorOriginario().getTipoPessoa())){
										pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedIndex(1);
									} else {
										pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedIndex(0);
									}
									pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(receita.getDoadorOriginario().getNome());
									pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().setText(receita.getDoadorOriginario().getNumeroCpfCnpj());
									pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(receita.getDoadorOriginario());
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Método que encontra o componente do candidato na tela para realizar o bind
	 * 
	 * @param pnlDoadorCandComite
	 * @param receita
	 */
	private void bindDoadorCandidato(PnlDoadorCandComite pnlDoadorCandComite, Receita receita) {
		// The first child is read again here. Nothing is bound unless it is a
		// PnlDadosDoadorCandComite whose own first child is a PnlCandidato.
		Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
		
		if(component instanceof PnlDadosDoadorCandComite){
			PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
			Component conteiner = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
			if(conteiner instanceof PnlCandidato){
				PnlCandidato pnlCandidato = (PnlCandidato) conteiner;
				PessoaCandidato candidato = (PessoaCandidato) receita.getDoador();
				PnlCandidatoBind.bind(pnlCandidato, candidato);
			}
		}
	}
	
	/**
	 * Método que realizar o bind na tela enxertada a partir da tela de doadores e na seleção de Comite Financeiro
	 * 
	 * @param pnlOrgao
	 * @param receita
	 */
	private void bindDoadorComiteFinanceiro(PnlOrgao pnlOrgao, Receita receita) {
		// The only caller reaches this method in the branch where the donor is a
		// PessoaComiteFinanceiro, so the cast matches that branch.
		PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) receita.getDoador();
		PnlOrgaoBind.bind(pnlOrgao, comiteFinanceiro);
	}
	
	/**
	 * Método que realiza o bind quando o doador for Direção Partidaria
	 * 
	 * @param pnlDoadorDirecaoPartidaria
	 * @param receita
	 */
	private void bindDoadorDirecaoPartidaria(PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria, Receita receita) {
		// The guard skips binding when the panel's container holds no organ panel yet.
		if(pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponentCount() > 0){
			PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
			PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) receita.getDoador();
			PnlOrgaoBind.bind(pnlOrgao, diretorioPartidario);
		}		
	}

	/**
	 * Método que realiza o bind quando o doador for Recursos Próprios
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void bindDoadorRecursosProprios(TelaDoacoes telaDoacoes, Receita receita) {
		PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes.getConteinerDoador().getComponent(0);
		// The donor object is matched against the combo's items. If no item matches, no donor
		// appears selected.
		pnlDoadorRecursosProprios.getCbxDoador().setSelectedItem(receita.getDoador());
	}

	/**
	 * Método que realiza o bind quando o tipo do doador for Pessoa Fisica/Juridica
	 * 
	 * @param pnlDoadorPessoaFisicaJuridica
	 * @param receita
	 * @throws HeadlessException
	 */
	private void bindDoadorPessoaFisicaJuridica(PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica, Receita receita) throws HeadlessException {
		// The type label is chosen from the donor's class, and a donor of neither class leaves the
		// combo unchanged. The CPF/CNPJ and name are then copied into the fields. FindPessoaUtil
		// looks up the person from the combo and the two fields, and the panel stores that lookup
		// result, not the receita's donor object.
		if(receita.getDoador() instanceof PessoaFisica){
	    	pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa f\u00edsica");
	    }else if(receita.getDoador() instanceof PessoaJuridica){
	    	pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jur\u00eddica");
	    }
		
		pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().setText(receita.getDoador().getNumeroCpfCnpj());
		pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(receita.getDoador().getNome());
		
		FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		findPessoaUtil.findPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador(), pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario(), pnlDoadorPessoaFisicaJuridica.getTxtNome());
		
		pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(findPessoaUtil.getPessoaFisicaJuridica());
	}
	
	/**
	 * Método que realiza o bind do doador originário; candidato é tratado como pessoa física
	 * 
	 * @param pnlDoadorPessoaFisicaJuridica
	 * @param receita
	 * @throws HeadlessException
	 */
	private void bindDoadorOriginarioPessoaFisicaJuridica(PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica, Receita receita) throws HeadlessException {
		// A candidate originating donor selects the individual label and fills the field with its
		// getNumeroCpf value. Other persons use getNumeroCpfCnpj.
		boolean isCandidato = receita.getDoadorOriginario() instanceof PessoaCandidato;
		if(receita.getDoadorOriginario() instanceof PessoaFisica || isCandidato){
	    	pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa f\u00edsica");
	    }else if(receita.getDoadorOriginario() instanceof PessoaJuridica){
	    	pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jur\u00eddica");
	    }
		
		Pessoa doadorOriginario = receita.getDoadorOriginario();
		// A null originating donor matches neither instanceof check above, so the combo and the
		// fields keep their current contents.
		if(doadorOriginario != null){
			if(isCandidato){
				pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().setText(((PessoaCandidato)doadorOriginario).getNumeroCpf());
			} else {
				pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().setText(doadorOriginario.getNumeroCpfCnpj());
			}
			pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(receita.getDoadorOriginario().getNome());
		}
		
		// The lookup runs even when the originating donor is null. In that case it works on
		// whatever the combo and fields already hold, and its result replaces the panel's stored
		// person.
		FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		findPessoaUtil.findPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador(), pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario(), pnlDoadorPessoaFisicaJuridica.getTxtNome());
		
		pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(findPessoaUtil.getPessoaFisicaJuridica());
	}

	/**
	 * Método que realiza o bind quando o tipo do doador selecionado for Pessoa Jurídica
	 * 
	 * @param telaDoacoes
	 * @param receita
	 * @throws HeadlessException
	 */
	private void bindDoadorPessoaJuridica(TelaDoacoes telaDoacoes, Receita receita) throws HeadlessException {
		// The work is delegated to PnlDoadorPessoaJuridicaBind. It is not imported, so it sits in
		// this same package, and it receives the whole receita.
		PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaDoacoes.getConteinerDoador().getComponent(0);
		PnlDoadorPessoaJuridicaBind.bind(pnlDoadorPessoaJuridica, receita);
	}

	/**
	 * Método que realiza o bind quando o tipo do doador selecionado for Pessoa Fisica
	 * 
	 * @param telaDoacoes
	 * @param receita
	 * @throws HeadlessException
	 */
	private void bindDoadorPessoaFisica(TelaDoacoes telaDoacoes, Receita receita)throws HeadlessException {
		// The work is delegated to PnlDoadorPessoaFisicaBind in this package, and it receives the
		// whole receita.
		PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes.getConteinerDoador().getComponent(0);
		PnlDoadorPessoaFisicaBind.bind(pnlDoadorPessoaFisica, receita);
	}
	
	/**
	 * Método que adiciona dados na forma de recebimento já preenchida
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void bindEspecieRecurso(TelaDoacoes telaDoacoes, Receita receita) {
		EspecieRecurso especieRecurso = receita.getEspecieRecurso();
		
		// A receita without a species is treated as code "9". That code matches no case, so it
		// goes to the default branch and clears the combo.
		if(especieRecurso == null){
			especieRecurso = new EspecieRecurso("9");
		}
		
		// Each case fills the panel for its code, with these pairs: "0" cheque, "2" estimated,
		// "1"/"4"/"6" document panel, "7"/"13" card, "3" other credit titles, "5" none. Cheque,
		// card and estimated read the auxiliary container, while the document and other-titles
		// panels read the species container. For example, code "13" falls through to
		// addDadosCartao.
		switch (especieRecurso.getCodigo()) {
		case "0":
			addDadosCheque(telaDoacoes, receita);
			break;
		case "5":
			break;
		case "2":
			addDadosEstimado(telaDoacoes, receita);
			break;
		case "1":
			addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			break;
		case "7":
		case "13":
			addDadosCartao(telaDoacoes, receita);
			break;
		case "3":
			addDadosOutrosTitulosCreditos(telaDoacoes, receita);
			break;
		case "6":
		case "4":
			addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			break;
		default:
			// Any code outside the cases, such as the "9" used for a null species, leaves no
			// species selected.
			telaDoacoes.getCbxEspecieRecurso().setSelectedItem(null);
			break;
		}
	}

	/**
	 * Informar dados do destino do recurso de espécie recurso com doc 
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void addDadosEspecieRecursoComDoc(TelaDoacoes telaDoacoes,
			Receita receita) {
		// The guard skips filling when the species container is empty. When it is not, the
		// destination bank account and the document number are filled.
		if(telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0){
			PnlEspecieRecursoComDoc pnlTransferencia = (PnlEspecieRecursoComDoc) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
			pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
			pnlTransferencia.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		}	
	}

	/**
	 * Informar os dados de cheque
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void addDadosCheque(TelaDoacoes telaDoacoes, Receita receita) {
		// There is no emptiness check here, so a PnlCheque must already be the auxiliary
		// container's first child.
		PnlCheque pnlCheque = (PnlCheque) telaDoacoes.getConteinerAuxiliar().getComponent(0);
		
		ContaBancaria contaBancariaOrigem = receita.getContaBancariaOrigem();
		// Origin account fields are filled only when the receita has an origin account.
		// Destination and document number are set either way. Agency and account numbers are
		// converted with String.valueOf, while the check digits are set as they are.
		if(contaBancariaOrigem != null){
			pnlCheque.setContaBancariaOrigem(contaBancariaOrigem);
			pnlCheque.getCbxBanco().setSelectedItem(contaBancariaOrigem.getBanco());
			pnlCheque.getTxtNumeroAgencia().setText(String.valueOf(contaBancariaOrigem.getNumeroAgencia()));
			pnlCheque.getTxtNumeroAgenciaDV().setText(contaBancariaOrigem.getNumeroAgenciaDV());
			pnlCheque.getTxtNumeroConta().setText(String.valueOf(contaBancariaOrigem.getNumeroConta()));
			pnlCheque.getTxtNumeroContaDV().setText(contaBancariaOrigem.getNumeroContaDV());
		}
		pnlCheque.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCheque.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
	}
	
	/**
	 * Informar dados na doação via cartão
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void addDadosCartao(TelaDoacoes telaDoacoes, Receita receita) {
		// The card panel takes the document number, the authorization number and the destination
		// account. It has no emptiness check, so a PnlCartao must be mounted in the auxiliary
		// container.
		PnlCartao pnlCartao = (PnlCartao) telaDoacoes.getConteinerAuxiliar().getComponent(0);
		pnlCartao.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCartao.getTxtNumeroAutorizacao().setText(receita.getNumeroAutorizacao());
		pnlCartao.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
	}
	
	/**
	 * Informar dados na forma do recebimento "ESTIMÁVEL EM DINHEIRO"
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void addDadosEstimado(TelaDoacoes telaDoacoes, Receita receita) {
		DetalheEspecieRecursoStrategy detalheEspecieRecurso = receita.getDetalheEspecieRecurso();
		
		// Filling happens only when the receita's species detail is an estimated-resource detail
		// and the auxiliary container holds a panel, which is then cast to PnlEstimado.
		if(detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado && telaDoacoes.getConteinerAuxiliar().getComponentCount() > 0){
			PnlEstimado pnlEstimado = (PnlEstimado) telaDoacoes.getConteinerAuxiliar().getComponent(0);
			
			Component conteinerDadosDocumento = pnlEstimado.getConteinerDadosDocumento().getComponent(0);
			// The document detail stored inside the estimated detail is bound only when the
			// estimated panel's data container starts with a PnlDadosDocumentos.
			if(conteinerDadosDocumento instanceof PnlDadosDocumentos){
				PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) conteinerDadosDocumento;
				DetalheEspecieRecursoEstimado recursoEstimado = (DetalheEspecieRecursoEstimado) detalheEspecieRecurso;
				DetalheTipoDocumentoStrategy detalheTipoDocumentoStrategy = recursoEstimado.getDetalheTipoDocumento();
				PnlDocumentoBind.bind(pnlDadosDocumentos, detalheTipoDocumentoStrategy);
			}
		}
	}
	
	/**
	 * Informar os dados na forma do recebimento como "OUTROS TITULOS CRÉDITOS"
	 * 
	 * @param telaDoacoes
	 * @param receita
	 */
	private void addDadosOutrosTitulosCreditos(TelaDoacoes telaDoacoes, Receita receita) {
		// The guard skips filling when the species container is empty. When it is not, the
		// free-text description of the resource is placed into the other-titles panel.
		if(telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0){
			PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
			pnlOutrosTitulosCreditos.getTxtDescricao().setText(receita.getEspecieRecursoDescricaoOutros());
		}		
	}
}
