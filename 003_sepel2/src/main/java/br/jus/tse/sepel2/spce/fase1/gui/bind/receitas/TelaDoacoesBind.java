/*
 * Fills an existing donation-entry screen (TelaDoacoes) from a Receita by writing each domain
 * value into the Swing components already placed on that screen. bindTelaDoacoes is the only
 * public entry point: it locks the DRD combo, binds the donor section, then the date, the
 * electoral receipt, the resource species and its detail panel, and the value, then sets the
 * return and cancel buttons, and finally stores the receita on the screen. Donor and species
 * binding pick a handler from the runtime class of the first child of the matching container, so
 * the screen must already hold the matching panels before binding. The class keeps no state
 * besides its lazily created single instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasDoadores;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.PnlCandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.documento.PnlDocumentoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorFinanciamentoColetivo;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComChavePix;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.HeadlessException;

public final class TelaDoacoesBind {

	/**
	 * Single shared instance, created by the first call to getInstance; the class has no other
	 * fields.
	 */
	private static TelaDoacoesBind telaDoacoesBind = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static TelaDoacoesBind getInstance() {
		if (telaDoacoesBind == null) {
			telaDoacoesBind = new TelaDoacoesBind();
		}
		return telaDoacoesBind;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private TelaDoacoesBind() {
	}

	/**
	 * Copies receita into telaDoacoes in a fixed order. The species combo is set before the value
	 * text, and configurarDevolucacao runs after bindEspecieRecurso because it reads the combo
	 * selection that the earlier steps leave behind. That selection can be cleared twice on the
	 * way: once by the code-5 check below, and once by the default branch of bindEspecieRecurso.
	 */
	public void bindTelaDoacoes(final TelaDoacoes telaDoacoes, final Receita receita) {
		telaDoacoes.getComboDrd().setSelectedItem(receita.getDrd());
		// The DRD combo is disabled after its selection is set, so the bound DRD cannot be changed
		// from this screen.
		telaDoacoes.getComboDrd().setEnabled(false);
		// The value field is enabled first and is disabled again further down when the species
		// code is "2".
		telaDoacoes.getTxtValor().setEnabled(true);
		bindDoador(telaDoacoes, receita);
		telaDoacoes.getTxtData().setText(DateUtils.formatarDataHoraBr(receita.getData()));
		addDadosReciboEleitoral(receita, telaDoacoes);
		telaDoacoes.getCbxEspecieRecurso().setSelectedItem(receita.getEspecieRecurso());
		EspecieRecurso especieRecurso = receita.getEspecieRecurso();

		// Hidden by default; it is shown only in the code-5 case below.
		telaDoacoes.getLblEmEspecieInformAntes().setVisible(false);

		// The loop checks whether the combo offers any EspecieRecurso with code "5". Example: the
		// combo holds codes {"1","2"} and the receita carries "5". No item matches, so
		// mostraMsgEmEspecie stays true, the label is shown and the selection is cleared to -1. If
		// the combo does contain a "5" item, the loop breaks with false and the selection made
		// above stays.
		if (especieRecurso != null) {
			int qtd = telaDoacoes.getCbxEspecieRecurso().getItemCount();
			boolean mostraMsgEmEspecie = true;
			for (int i = 0; i < qtd; i++) {
				// Items that are not EspecieRecurso instances are skipped by the instanceof test.
				Object ojb = telaDoacoes.getCbxEspecieRecurso().getItemAt(i);
				if (ojb instanceof EspecieRecurso) {
					EspecieRecurso er = (EspecieRecurso) ojb;
					if ("5".equals(er.getCodigo())) {
						mostraMsgEmEspecie = false;
						break;
					}
				}
			}
			if (mostraMsgEmEspecie) {
				if ("5".equals(receita.getEspecieRecurso().getCodigo())) {
					telaDoacoes.getLblEmEspecieInformAntes().setVisible(true);
					telaDoacoes.getCbxEspecieRecurso().setSelectedIndex(-1);
				}
			}
		}

		// bindEspecieRecurso works from the receita's own species code and not from the combo. It
		// therefore still runs when the combo selection was cleared above.
		bindEspecieRecurso(telaDoacoes, receita);
		telaDoacoes.getTxtValor().setText(receita.getValor());

		// For code "2", whose detail panel is filled by addDadosEstimado, the value just written
		// stays visible but cannot be edited.
		if (receita.getEspecieRecurso() != null)
			if ("2".equals(receita.getEspecieRecurso().getCodigo()))
				telaDoacoes.getTxtValor().setEnabled(false);

		telaDoacoes.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);

		telaDoacoes.getReceita().getPessoasRateios();

		// The third argument is true only if the combo still has a selection after the clearing
		// done above and in bindEspecieRecurso.
		configurarDevolucacao(telaDoacoes, receita, telaDoacoes.getCbxEspecieRecurso().getSelectedItem() != null);
		 
		// The receita is stored on the screen only after all of its components have been filled.
		telaDoacoes.setReceita(receita);

	}

	/**
	 * Splits the single receipt number into three parts through ReciboEleitoralUtil: prefix,
	 * suffix and origin. It then fills the prefix combo and the two text fields with them.
	 */
	private void addDadosReciboEleitoral(Receita receita, TelaDoacoes telaDoacoes) {
		telaDoacoes.getCbxPrefixoReciboEleitoral()
				.setSelectedItem(ReciboEleitoralUtil.getPrefixo(receita.getNumeroReciboEleitoral()));
		telaDoacoes.getTxtNumeroReciboEleitoral()
				.setText(ReciboEleitoralUtil.getSufixo(receita.getNumeroReciboEleitoral()));
		telaDoacoes.getTxtNumeroReciboEleitoralOrigem()
				.setText(ReciboEleitoralUtil.getOrigem(receita.getNumeroReciboEleitoral()));
	}

	/**
	 * Selects the source label in the party-direction panel from tipoFonteOrigem. For the two fund
	 * cases the donor organ panel is bound directly. For OUTROS_RECURSOS the panel holds a
	 * PnlAbasDoadores: its receiving-donor tab gets the party directory, and its originating-donor
	 * tab gets its totals recomputed. A null tipoFonteOrigem, or any value not listed, leaves the
	 * panel untouched.
	 */
	private void addTipoFonteOrigemParaDirecaoPartidaria(
			PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria, Receita receita) {

		if (null != receita.getTipoFonteOrigem()) {
			switch (receita.getTipoFonteOrigem()) {
			case FUNDO_ESPECIAL:
				// A non-editable JComboBox ignores an item that is not in its list, so these
				// labels must match the combo entries exactly.
				pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().setSelectedItem(
						"Fundo Especial de Financiamento de Campanha");
				bindDoadorDirecaoPartidaria(pnlDoadorDirecaoPartidaria, receita);
				break;
			case FUNDO_PARTIDARIO:
				pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().setSelectedItem("Fundo Partidário");
				bindDoadorDirecaoPartidaria(pnlDoadorDirecaoPartidaria, receita);
				break;

			case OUTROS_RECURSOS:
				pnlDoadorDirecaoPartidaria.getCbxFonteRecurso().setSelectedItem("Outros Recursos");

				// The casts expect the donor container's first child to be a PnlAbasDoadores whose
				// receiving tab holds a PnlOrgao. Any other layout throws ClassCastException, and
				// an empty container throws ArrayIndexOutOfBoundsException.
				PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
				
				PnlOrgao pnlOrgao = (PnlOrgao) pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);
				PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) receita.getDoador();
				PnlOrgaoBind.bind(pnlOrgao, diretorioPartidario);

				PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorOriginarioPessoaFisicaJuridica) pnlAbasDoadores
						.getConteinerDoadorOriginarioPessoaFisicaJuridica().getComponent(0);
				// Only recomputes the totals of the originating-donor panel; no receita value is
				// copied into it here.
				this.bindDoadorOriginarioPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica, receita);
				
				
				break;
			}
		}
		
	}

	/**
	 * Applies the same label selection to a candidate/committee panel. For the two fund cases only
	 * the label is set, because the donor itself is bound afterwards by bindDoadorCandComite. For
	 * OUTROS_RECURSOS the totals of the originating-donor tab are also recomputed.
	 */
	private void addTipoFonteOrigemParaComite(
			PnlDoadorCandComite pnlDoadorCandComite, Receita receita) {

		if (null != receita.getTipoFonteOrigem()) {
			switch (receita.getTipoFonteOrigem()) {
			case FUNDO_ESPECIAL:
				pnlDoadorCandComite.getCbxFonteRecurso().setSelectedItem(
						"Fundo Especial de Financiamento de Campanha");
				break;
			case FUNDO_PARTIDARIO:
				pnlDoadorCandComite.getCbxFonteRecurso().setSelectedItem("Fundo Partidário");
				break;

			case OUTROS_RECURSOS:
				pnlDoadorCandComite.getCbxFonteRecurso().setSelectedItem("Outros Recursos");

				PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorCandComite
						.getConteinerDoador().getComponent(0);

				PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorOriginarioPessoaFisicaJuridica) pnlAbasDoadores
						.getConteinerDoadorOriginarioPessoaFisicaJuridica().getComponent(0);
				bindDoadorOriginarioPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica, receita);				
				
				break;
			}
		}

	}

	/**
	 * Chooses a binder from the class of the donor container's first child. If the container is
	 * empty, nothing is bound.
	 */
	private void bindDoador(TelaDoacoes telaDoacoes, Receita receita) {
		if (telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
			if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaFisica) {
				bindDoadorPessoaFisica(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaJuridica) {
				bindDoadorPessoaJuridica(telaDoacoes, receita, null);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaFisicaJuridica) {
				bindDoadorPessoaFisicaJuridica(
						(PnlDoadorPessoaFisicaJuridica) telaDoacoes
								.getConteinerDoador().getComponent(0), receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorRecursosProprios) {
				bindDoadorRecursosProprios(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorDirecaoPartidaria) {
				PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes
						.getConteinerDoador().getComponent(0);
				addTipoFonteOrigemParaDirecaoPartidaria(
						pnlDoadorDirecaoPartidaria, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorCandComite) {
				bindDoadorCandComite(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlAbasFinanciamentoColetivo) {
				PnlAbasFinanciamentoColetivo pnlAbasFinanciamentoColetivo = 
						(PnlAbasFinanciamentoColetivo) telaDoacoes.getConteinerDoador().getComponent(0);
				// The crowdfunding tab panel must have more than one child before its
				// receiving-donor and crowdfunding containers are read. With one or no children,
				// that donor section is left empty.
				if (pnlAbasFinanciamentoColetivo.getComponentCount() > 1) {
					bindDoadorPessoaJuridica(telaDoacoes, receita, (PnlDoadorPessoaJuridica) pnlAbasFinanciamentoColetivo.getConteinerDoadorReceita().getComponent(0));
					PnlDoadorFinanciamentoColetivo pnlDoadorFinanciamentoColetivo = (PnlDoadorFinanciamentoColetivo) 
							pnlAbasFinanciamentoColetivo.getConteinerDoadorFinanciamentoColetivo().getComponent(0);
					// The administration fee is written before configurarTotais is called, so the
					// totals are computed with the bound fee.
					pnlDoadorFinanciamentoColetivo.getTxtValorTaxaAdministracao().setText(receita.getValorTaxaAdministracao());
					pnlDoadorFinanciamentoColetivo.configurarTotais();
				}
			}
		}
	}

	/**
	 * Sets the source label first, then branches on the donor's runtime type. In the flat layout
	 * the first child is a PnlDadosDoadorCandComite: the donor-type combo is set and the leaf
	 * panel is bound. In the tabbed layout the code goes down PnlAbasDoadores, then the inner
	 * PnlDoadorCandComite, then PnlDadosDoadorCandComite, then the PnlCandidato or PnlOrgao leaf.
	 * Donors of other types get only the source label.
	 */
	private void bindDoadorCandComite(TelaDoacoes telaDoacoes, Receita receita) {
		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador().getComponent(0);
		addTipoFonteOrigemParaComite(pnlDoadorCandComite, receita);
		
		if (receita.getDoador() instanceof PessoaComiteFinanceiro) {
			if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
				java.awt.Component componentDoadorCandComite = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
					if (componentDoadorCandComite instanceof PnlDadosDoadorCandComite) {
						PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) componentDoadorCandComite;
						pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.COMITE);
						PnlOrgao pnlOrgao = (PnlOrgao) pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
						bindDoadorComiteFinanceiro(pnlOrgao, receita);
					} else if (componentDoadorCandComite instanceof PnlAbasDoadores) {
						PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) componentDoadorCandComite;	
						java.awt.Component conteinerDoadorReceita = pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);
						if (conteinerDoadorReceita instanceof PnlDoadorCandComite) {
							PnlDoadorCandComite pnlDoadorCandComite1 = (PnlDoadorCandComite) conteinerDoadorReceita;
							java.awt.Component conteinerDadosDoador = pnlDoadorCandComite1.getConteinerDoador().getComponent(0);
							if (conteinerDadosDoador instanceof PnlDadosDoadorCandComite) {
								PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) conteinerDadosDoador;
								if (receita.getDoador() instanceof PessoaDiretorioPartidario) {
									pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.COMITE);
								}
								// The class of the leaf panel decides which binder runs, and the
								// donor is cast to the matching person type for it.
								java.awt.Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
								if (conteinerDoador instanceof PnlCandidato) {
									PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;
									PnlCandidatoBind.bind(pnlCandidato, (PessoaCandidato) receita.getDoador());
								} else if (conteinerDoador instanceof PnlOrgao) {
									PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
									PnlOrgaoBind.bind(pnlOrgao, (PessoaDiretorioPartidario) receita.getDoador());
								}
								java.awt.Component conteinerDoadorOriginario = pnlAbasDoadores.getConteinerDoadorOriginarioPessoaFisicaJuridica().getComponent(0);
								if (conteinerDoadorOriginario instanceof PnlDoadorOriginarioPessoaFisicaJuridica) {
									PnlDoadorOriginarioPessoaFisicaJuridica juridica = (PnlDoadorOriginarioPessoaFisicaJuridica) conteinerDoadorOriginario;
								}

							}							
						}
					}
			}
		} else if (receita.getDoador() instanceof PessoaCandidato) {
			if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
				java.awt.Component componentDoadorCandComite = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
				if (componentDoadorCandComite instanceof PnlDadosDoadorCandComite) {
					PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) componentDoadorCandComite;
					// The donor type is set to CANDIDATO before bindDoadorCandidato looks up the
					// candidate panel in the same container.
					pnlDadosDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDadosDoadorCandComite.CANDIDATO);
					this.bindDoadorCandidato(pnlDoadorCandComite, receita);
				} else if (componentDoadorCandComite instanceof PnlAbasDoadores) {
					PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) componentDoadorCandComite;	
					java.awt.Component conteinerDoadorReceita = pnlAbasDoadores.getConteinerDoadorReceita().getComponent(0);
					if (conteinerDoadorReceita instanceof PnlDoadorCandComite) {
						PnlDoadorCandComite pnlDoadorCandComite1 = (PnlDoadorCandComite) conteinerDoadorReceita;
						java.awt.Component conteinerDadosDoador = pnlDoadorCandComite1.getConteinerDoador().getComponent(0);
						if (conteinerDadosDoador instanceof PnlDadosDoadorCandComite) {
							PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) conteinerDadosDoador;
							java.awt.Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
							if (conteinerDoador instanceof PnlCandidato) {
								PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;
								PnlCandidatoBind.bind(pnlCandidato, (PessoaCandidato) receita.getDoador());
							} else if (conteinerDoador instanceof PnlOrgao) {
								PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
								PnlOrgaoBind.bind(pnlOrgao, (PessoaDiretorioPartidario) receita.getDoador());
							}
							java.awt.Component conteinerDoadorOriginario = pnlAbasDoadores.getConteinerDoadorOriginarioPessoaFisicaJuridica().getComponent(0);
							if (conteinerDoadorOriginario instanceof PnlDoadorPessoaFisicaJuridica) {
								PnlDoadorPessoaFisicaJuridica juridica = (PnlDoadorPessoaFisicaJuridica) conteinerDoadorOriginario;
							}
						}						
					}
				}

			}
		}
	}

	/**
	 * Binds only when the container's first child is a PnlDadosDoadorCandComite whose own first
	 * child is a PnlCandidato; otherwise it does nothing. An empty outer container throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void bindDoadorCandidato(PnlDoadorCandComite pnlDoadorCandComite, Receita receita) {
		java.awt.Component component = pnlDoadorCandComite.getConteinerDoador().getComponent(0);
		if (component instanceof PnlDadosDoadorCandComite) {

			PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
			java.awt.Component conteiner = pnlDadosDoadorCandComite.getConteinerDoador().getComponent(0);
			if (conteiner instanceof PnlCandidato) {
				PnlCandidato pnlCandidato = (PnlCandidato) conteiner;
				PessoaCandidato candidato = (PessoaCandidato) receita
						.getDoador();
				PnlCandidatoBind.bind(pnlCandidato, candidato);
			}
		}
	}

	/**
	 * The cast requires the donor to be a PessoaComiteFinanceiro; the caller checks this before
	 * calling.
	 */
	private void bindDoadorComiteFinanceiro(PnlOrgao pnlOrgao,
			Receita receita) {

		PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) receita
				.getDoador();
		PnlOrgaoBind.bind(pnlOrgao, comiteFinanceiro);
	}

	/**
	 * Binds the organ panel only when the donor is a PessoaDiretorioPartidario and the container
	 * has a child. Otherwise the panel is left as it is.
	 */
	private void bindDoadorDirecaoPartidaria(
			PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria,
			Receita receita) {

		if (receita.getDoador() instanceof PessoaDiretorioPartidario) {
			if (pnlDoadorDirecaoPartidaria.getConteinerDoador()
					.getComponentCount() > 0) {
				PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorDirecaoPartidaria
						.getConteinerDoador().getComponent(0);

				PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) receita
						.getDoador();
				PnlOrgaoBind.bind(pnlOrgao, diretorioPartidario);
			}
		}

	}

	/**
	 * Selects the donor object itself in the combo, so the combo must already contain an equal
	 * item for the selection to take effect.
	 */
	private void bindDoadorRecursosProprios(
			final TelaDoacoes telaDoacoes, final Receita receita) {
		final PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes
				.getConteinerDoador().getComponent(0);
		pnlDoadorRecursosProprios.getCbxDoador().setSelectedItem(
				receita.getDoador());
	}

	/**
	 * Sets the person-type label from the donor's class, then copies the CPF/CNPJ and the name.
	 * FindPessoaUtil receives those same components, so they are filled before the lookup, and the
	 * person it finds is stored on the panel. A donor that is neither type leaves the combo
	 * unchanged, but its number and name are still copied.
	 */
	private void bindDoadorPessoaFisicaJuridica(
			PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica,
			Receita receita) throws HeadlessException {
		if (receita.getDoador() instanceof PessoaFisica) {
			pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem(
					"Pessoa física");
		} else if (receita.getDoador() instanceof PessoaJuridica) {
			pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem(
					"Pessoa jurídica");
		}
		pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario().setText(
				receita.getDoador().getNumeroCpfCnpj());
		pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(
				receita.getDoador().getNome());

		final FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		findPessoaUtil.findPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica
				.getCbxTipoDoador(), pnlDoadorPessoaFisicaJuridica
				.getTxtNumeroCpfDoadorOriginario(),
				pnlDoadorPessoaFisicaJuridica.getTxtNome());

		pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(findPessoaUtil
				.getPessoaFisicaJuridica());
	}

	/**
	 * Recomputes the totals of the originating-donor panel and skips a null panel. The receita is
	 * not read.
	 */
	private void bindDoadorOriginarioPessoaFisicaJuridica(
			PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorOriginarioPessoaFisicaJuridica,
			Receita receita) throws HeadlessException {
		if (pnlDoadorOriginarioPessoaFisicaJuridica != null) {
			pnlDoadorOriginarioPessoaFisicaJuridica.configurarTotais();
		}
	}

	/**
	 * A null panel is taken from the receiving-donor tab of the PnlAbasFinanciamentoColetivo
	 * expected as the donor container's first child. A panel that is passed in is used as given.
	 */
	private void bindDoadorPessoaJuridica(
			final TelaDoacoes telaDoacoes, final Receita receita,
			PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica) throws HeadlessException {
		if (pnlDoadorPessoaJuridica == null) {
			PnlAbasFinanciamentoColetivo pnlAbasFinanciamentoColetivo = 
					(PnlAbasFinanciamentoColetivo) telaDoacoes.getConteinerDoador().getComponent(0);
			pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) pnlAbasFinanciamentoColetivo.getConteinerDoadorReceita().getComponent(0);
		}
		PnlDoadorPessoaJuridicaBind.bind(pnlDoadorPessoaJuridica, receita);
	}

	/**
	 * Casts the donor container's first child and hands the panel and the receita to
	 * PnlDoadorPessoaFisicaBind.
	 */
	private void bindDoadorPessoaFisica(
			final TelaDoacoes telaDoacoes, final Receita receita) throws HeadlessException {
		final PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes
				.getConteinerDoador().getComponent(0);
		PnlDoadorPessoaFisicaBind.bind(pnlDoadorPessoaFisica, receita);
	}

	/**
	 * Sets the loan checkbox, then fills the detail panel chosen by the species code. Example: a
	 * null species becomes the "9" placeholder, which matches no case, so the default branch
	 * clears the combo. Codes "5", "11" and "18" have no detail panel and change nothing.
	 */
	private void bindEspecieRecurso(final TelaDoacoes telaDoacoes,
			final Receita receita) {
		EspecieRecurso especieRecurso = receita.getEspecieRecurso();

		// O tipo 9 no objeto do domínio representa itens nulos na combo
		if (especieRecurso == null) {
			especieRecurso = new EspecieRecurso("9");
		}
		telaDoacoes.getChkProvenienteEmprestimo().setSelected(
				receita.isEmprestimo());

		// Codes "1", "6", "4", "3" and "19" read the species container. Codes "0", "7", "13" and
		// "2" read the auxiliary container.
		switch (especieRecurso.getCodigo()) {
		case "1":
			addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			break;
		case "6":
			addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			break;
		case "0":
			addDadosCheque(telaDoacoes, receita);
			break;
		case "7":
			addDadosCartao(telaDoacoes, receita);
			break;
		case "13":
			addDadosCartao(telaDoacoes, receita);
			break;
		case "4":
			addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			break;
		case "2":
			addDadosEstimado(telaDoacoes, receita);
			break;
		case "5":
			break;
		case "11":
			break;
		case "18":
			break;
		case "3":
			addDadosOutrosTitulosCreditos(telaDoacoes, receita);
			break;
		case "19":
			addDadosEspecieRecursoChavePix(telaDoacoes, receita);
			break;
		default:
			// Clearing the selection here makes configurarDevolucacao receive false for
			// existeEspecieRecurso.
			telaDoacoes.getCbxEspecieRecurso().setSelectedItem(null);
			break;
		}
	}

	/**
	 * Expects a PnlEspecieRecursoComChavePix as the first child of the species container. It fills
	 * the destination account and the document number.
	 */
	private void addDadosEspecieRecursoChavePix(final TelaDoacoes telaDoacoes,
			final Receita receita) {
		final PnlEspecieRecursoComChavePix pnlTransferencia = (PnlEspecieRecursoComChavePix) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
		pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(
				receita.getContaBancariaDestino());
		pnlTransferencia.getTxtNumeroDocumento()
				.setText(receita.getNumeroDocumento());
	}

	private void addDadosEspecieRecursoComDoc(final TelaDoacoes telaDoacoes,
			final Receita receita) {
		// With an empty species container, nothing is written.
		if (telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0) {
			final PnlEspecieRecursoComDoc pnlTransferencia = 
					(PnlEspecieRecursoComDoc) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
			pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(
					receita.getContaBancariaDestino());
			pnlTransferencia.getTxtNumeroDocumento()
					.setText(receita.getNumeroDocumento());
		}
	}

	/**
	 * Origin account fields are filled only when an origin account exists, and String.valueOf
	 * turns the agency and account numbers into text. The destination account and the document
	 * number are always written, so a null destination clears that combo selection.
	 */
	private void addDadosCheque(final TelaDoacoes telaDoacoes, final Receita receita) {
		final PnlCheque pnlCheque = (PnlCheque) telaDoacoes
				.getConteinerAuxiliar().getComponent(0);
		final ContaBancaria contaBancariaOrigem = receita
				.getContaBancariaOrigem();
		final ContaBancaria contaBancariaDestino = receita
				.getContaBancariaDestino();

		if (contaBancariaOrigem != null) {
			pnlCheque.setContaBancariaOrigem(contaBancariaOrigem);
			pnlCheque.getCbxBanco().setSelectedItem(
					contaBancariaOrigem.getBanco());
			pnlCheque.getTxtNumeroAgencia().setText(
					String.valueOf(contaBancariaOrigem.getNumeroAgencia()));
			pnlCheque.getTxtNumeroAgenciaDV().setText(
					contaBancariaOrigem.getNumeroAgenciaDV());
			pnlCheque.getTxtNumeroConta().setText(
					String.valueOf(contaBancariaOrigem.getNumeroConta()));
			pnlCheque.getTxtNumeroContaDV().setText(
					contaBancariaOrigem.getNumeroContaDV());
		}
		pnlCheque.getCbxDestinoRecurso()
				.setSelectedItem(contaBancariaDestino);
		pnlCheque.getTxtNumeroDocumento().setText(
				receita.getNumeroDocumento());
	}

	/**
	 * Expects a PnlCartao as the first child of the auxiliary container. It fills the document
	 * number, the authorization number and the destination account.
	 */
	private void addDadosCartao(TelaDoacoes telaDoacoes, Receita receita) {
		PnlCartao pnlCartao = (PnlCartao) telaDoacoes.getConteinerAuxiliar()
				.getComponent(0);
		pnlCartao.getTxtNumeroDocumento().setText(
				receita.getNumeroDocumento());
		pnlCartao.getTxtNumeroAutorizacao().setText(
				receita.getNumeroAutorizacao());

		pnlCartao.getCbxDestinoRecurso().setSelectedItem(
				receita.getContaBancariaDestino());
	}

	/**
	 * Binds the document data only when all three checks pass: the detail is a
	 * DetalheEspecieRecursoEstimado, the auxiliary container is not empty, and the PnlEstimado
	 * holds a PnlDadosDocumentos. That document's detail strategy is then passed to
	 * PnlDocumentoBind.
	 */
	private void addDadosEstimado(final TelaDoacoes telaDoacoes,
			final Receita receita) {
		DetalheEspecieRecursoStrategy detalheEspecieRecurso = receita
				.getDetalheEspecieRecurso();

		if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
			if (telaDoacoes.getConteinerAuxiliar().getComponentCount() > 0) {
				final PnlEstimado pnlEstimado = (PnlEstimado) telaDoacoes
						.getConteinerAuxiliar().getComponent(0);
				java.awt.Component conteinerDadosDocumento = pnlEstimado
						.getConteinerDadosDocumento().getComponent(0);
				if (conteinerDadosDocumento instanceof PnlDadosDocumentos) {
					final PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) conteinerDadosDocumento; 
					final DetalheEspecieRecursoEstimado recursoEstimado = (DetalheEspecieRecursoEstimado) detalheEspecieRecurso;
					final DetalheTipoDocumentoStrategy detalheTipoDocumentoStrategy = 
							recursoEstimado.getDetalheTipoDocumento();
					PnlDocumentoBind.bind(pnlDadosDocumentos, detalheTipoDocumentoStrategy);
				}
			}
		}
	}

	/**
	 * Copies the free-text species description into the panel, but only when the species container
	 * is not empty.
	 */
	private void addDadosOutrosTitulosCreditos(final TelaDoacoes telaDoacoes,
			final Receita receita) {
		if (telaDoacoes.getConteinerEspecieRecurso().getComponentCount() > 0) {
			final PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = 
					(PnlOutrosTitulosCreditos) telaDoacoes.getConteinerEspecieRecurso().getComponent(0);
			pnlOutrosTitulosCreditos.getTxtDescricao().setText(
					receita.getEspecieRecursoDescricaoOutros());
		}
	}

	/**
	 * Sets the return and cancel buttons. ehRoni needs a non-null DRD, plus either the DRD's Roni
	 * flag or a RONI entry type; a RONI entry type with a null DRD gives false. Example: no
	 * species selected and not Roni, so both buttons are disabled. A null receita or screen
	 * changes nothing.
	 */
	private void configurarDevolucacao(
			final TelaDoacoes telaDoacoes, final Receita receita,
			final boolean existeEspecieRecurso) {

		if (receita != null && telaDoacoes != null) {

			final boolean ehRoni = receita.getDrd() != null
					&& (receita.getDrd().isDRDRoni() || TipoLancamentoEnum.RONI
							.equals(receita.getTipoLancamento()));

			if (existeEspecieRecurso || ehRoni) {

				// In the Roni case the combo may have no selection, and that falls into the else
				// branch.
				final Object selectedItem = telaDoacoes.getCbxEspecieRecurso()
						.getSelectedItem();
				final boolean isDevolucao = receita.getIdDespesaDevolucao() != null;
				// Quando for estimado, habilita a devolução sem alterar o texto do botão
				if (selectedItem instanceof EspecieRecurso
						&& "2".equals(((EspecieRecurso) selectedItem)
								.getCodigo())) {
					telaDoacoes.getJbtnDevolverReceita().setEnabled(true);
					telaDoacoes.getJbtnCancelarReceita().setEnabled(
							isDevolucao);
				} else {
					// Returning is allowed only for a receita that already has an id. The label
					// shows "Editar Devolução" once a return expense id exists.
					telaDoacoes.getJbtnDevolverReceita().setEnabled(
							receita.getId() != null);
					telaDoacoes.getJbtnDevolverReceita().setText(
							isDevolucao ? "Editar Devolução"
									: "Devolver Receita");
					telaDoacoes.getJbtnCancelarReceita().setEnabled(
							isDevolucao);
				}
			} else {
				telaDoacoes.getJbtnDevolverReceita().setEnabled(false);
				telaDoacoes.getJbtnCancelarReceita().setEnabled(false);
			}

		}
	}
	

}
