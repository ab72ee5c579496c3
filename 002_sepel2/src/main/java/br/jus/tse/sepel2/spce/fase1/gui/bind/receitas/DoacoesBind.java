/*
 * Copies what the user entered on a donation screen (TelaDoacoes) into a Receita, which the caller
 * then works with. bindDoacoes is the entry point. It reuses the screen's Receita or creates one,
 * then fills in, in this order, the DRD, the resource-kind details, the electoral receipt number,
 * the date, the value and finally the donor. Every helper finds its data by taking child component
 * 0 of a container and casting it to the panel type it expects. The Swing layout must therefore
 * match the chosen DRD, resource kind and source-of-funds combo. The donor branch is chosen by the
 * DRD code, and some branches also set an originating donor taken from a tabbed panel.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoBoletoCobranca;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoDebito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoDepositoEmEspecie;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNulo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoOutroTituloCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoTransferenciaEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlAbasDoadores;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.CandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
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
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Holds no state of its own apart from the shared instance. Each call reads everything it needs
 * from the screen it is given, so one instance can serve any number of screens.
 */
public final class DoacoesBind {

	/**
	 * Lazily created shared instance handed out by getInstance.
	 */
	private static DoacoesBind doacoesBind;

	public static DoacoesBind getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (doacoesBind == null) {
			doacoesBind = new DoacoesBind();
		}

		return doacoesBind;
	}

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private DoacoesBind() {}

	/**
	 * The order of the steps matters. bindEspeceiRecurso can run limpaParaRONI, which clears the
	 * donor, so bindDoador must run last to set it again. If the date cannot be parsed, bindData
	 * throws after the DRD, the resource kind and the receipt number are already written to the
	 * Receita, and the value and donor are not bound.
	 */
	public Receita bindDoacoes(final TelaDoacoes telaDoacoes) throws Exception {

		// When an existing Receita is being edited, the same object is updated. Any field that a
		// step below skips keeps its earlier value.
		Receita doacoes = telaDoacoes.getReceita();

		if (doacoes == null) {
			doacoes = new Receita();
		}

		// The type is set on every call, whether or not the Receita already existed.
		doacoes.setTipoLancamento(TipoLancamentoEnum.RECEITA);

		bindDRD(telaDoacoes, doacoes);
		bindEspeceiRecurso(telaDoacoes, doacoes);

		addDadosReciboEleitoral(doacoes, telaDoacoes);

		bindData(doacoes, telaDoacoes);

		// The value comes straight from the value field as a BigDecimal, with no check done here.
		doacoes.setValor(telaDoacoes.getTxtValor()
		                            .getBigDecimal());

		bindDoador(doacoes, telaDoacoes);

		return doacoes;
	}

	/**
	 * Any failure while reading the date is rethrown as a Sepel2RuntimeException with the same
	 * message. Focus moves to the date field first, so the user lands on the field that failed.
	 */
	private void bindData(final Receita doacoes, final TelaDoacoes telaDoacoes) throws Sepel2RuntimeException {
		try {
			doacoes.setData(telaDoacoes.getTxtData()
			                           .getDate());
		}
		catch (final Exception e) {
			telaDoacoes.getTxtData()
			           .grabFocus();
			throw new Sepel2RuntimeException(e.getMessage());
		}
	}

	/**
	 * ReciboEleitoralUtil builds the receipt number from both the prefix combo and the number
	 * field.
	 */
	private void addDadosReciboEleitoral(final Receita doacoes, final TelaDoacoes telaDoacoes) {
		doacoes.setNumeroReciboEleitoral(ReciboEleitoralUtil.getNumeroReciboEleitoral(telaDoacoes.getCbxPrefixoReciboEleitoral(),
		                                                                              telaDoacoes.getTxtNumeroReciboEleitoral()));
	}

	/**
	 * The donor container must hold a PnlDoadorCandComite. Its source-of-funds combo is always
	 * bound first. Its inner container then holds one of two layouts: a single
	 * PnlDadosDoadorCandComite, or a PnlAbasDoadores with a receipt-donor tab and an
	 * originating-donor tab. If the inner container is empty, only the source of funds is set.
	 */
	private void addDoadorCandidatoComite(final TelaDoacoes telaDoacoes, final Receita doacoes) throws Exception {
		final PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador()
		                                                                                 .getComponent(0);

		addTipoFonteOrigem(pnlDoadorCandComite.getCbxFonteRecurso(), doacoes);

		if (pnlDoadorCandComite.getConteinerDoador()
		                       .getComponentCount() > 0) {

			final Component component = pnlDoadorCandComite.getConteinerDoador()
			                                               .getComponent(0);

			if (component instanceof PnlDadosDoadorCandComite) {
				final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;
				// The donor-type combo decides the branch. A selection that is neither COMITE nor
				// CANDIDATO leaves the donor as it was.
				if (pnlDadosDoadorCandComite.getCbxTipoDoador()
				                            .getSelectedItem()
				                            .equals(PnlDadosDoadorCandComite.COMITE)) {
					// The outer panel is passed, and bindDoadorComite walks down from it again to
					// find the órgão panel.
					bindDoadorComite(pnlDoadorCandComite, doacoes);
				}
				else if (pnlDadosDoadorCandComite.getCbxTipoDoador()
				                                 .getSelectedItem()
				                                 .equals(PnlDadosDoadorCandComite.CANDIDATO)) {
					bindDoadorCandidato(pnlDoadorCandComite, doacoes);
				}

			}
			// Painel com abas: doador da receita e doador originario
			else if (component instanceof PnlAbasDoadores) {
				final PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) component;

				// The receipt-donor tab holds its own PnlDoadorCandComite, whose first child is
				// the PnlDadosDoadorCandComite whose combo is checked next.
				final PnlDoadorCandComite pnlDoadorCandComite1 = (PnlDoadorCandComite) pnlAbasDoadores.getConteinerDoadorReceita()
				                                                                                      .getComponent(0);

				final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) pnlDoadorCandComite1.getConteinerDoador()
				                                                                                                          .getComponent(0);

				if (pnlDadosDoadorCandComite.getCbxTipoDoador()
				                            .getSelectedItem()
				                            .equals(PnlDadosDoadorCandComite.COMITE)) {
					bindDoadorComite(pnlDoadorCandComite1, doacoes);
				}
				else if (pnlDadosDoadorCandComite.getCbxTipoDoador()
				                                 .getSelectedItem()
				                                 .equals(PnlDadosDoadorCandComite.CANDIDATO)) {

					// This fetches the same child as pnlDadosDoadorCandComite. Its own first child
					// is either a candidate panel, bound through CandidatoBind, or an órgão panel,
					// bound as a finance committee.
					final PnlDadosDoadorCandComite pnlDadosDoadorCandComite1 = (PnlDadosDoadorCandComite) pnlDoadorCandComite1.getConteinerDoador()
					                                                                                                           .getComponent(0);

					final Component component1 = pnlDadosDoadorCandComite1.getConteinerDoador()
					                                                     .getComponent(0);

					if (component1 instanceof PnlCandidato) {
						final PnlCandidato pnlCandidato = (PnlCandidato) component1;

						doacoes.setDoador(CandidatoBind.bindCandidato(pnlCandidato));
					}
					else if (component1 instanceof PnlOrgao) {
						final PnlOrgao pnlOrgao = (PnlOrgao) component1;

						addDoadorComiteFinanceiro(pnlOrgao, doacoes);
					}

				}

				// logica do doador originario (PF ou PJ)
				final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) pnlAbasDoadores.getConteinerDoadorPessoaFisicaJuridica()
				                                                                                                                     .getComponent(0);
				// The originating donor is set from the PF/PJ tab in every case where the tabbed
				// layout is shown, even when neither donor-type branch above matched.
				doacoes.setDoadorOriginario(pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica());
			}
		}
	}

	/**
	 * Matching is on the exact combo text. Because equals is called on the string literal, a null
	 * selection or any other text does not throw and simply clears the source of funds.
	 */
	private void addTipoFonteOrigem(final JComboBox cbxFonteRecurso, final Receita doacoes) {
		if ("Fundo Partidário".equals(cbxFonteRecurso.getSelectedItem())) {
			doacoes.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
		}
		else if ("Outros Recursos".equals(cbxFonteRecurso.getSelectedItem())) {
			doacoes.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		}
		else {
			doacoes.setTipoFonteOrigem(null);
		}
	}

	/**
	 * Two layouts are accepted: the container's first child is either the PnlOrgao itself, or a
	 * PnlDadosDoadorCandComite that wraps a PnlOrgao. Any other child leaves the donor unchanged.
	 */
	private void bindDoadorComite(final PnlDoadorCandComite pnlDoadorCandComite, final Receita doacoes) throws Exception {
		final Component component = pnlDoadorCandComite.getConteinerDoador()
		                                               .getComponent(0);

		if (component instanceof PnlOrgao) {
			final PnlOrgao pnlOrgao = (PnlOrgao) component;

			addDoadorComiteFinanceiro(pnlOrgao, doacoes);
		}
		else if (component instanceof PnlDadosDoadorCandComite) {
			final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;

			final Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador()
			                                                          .getComponent(0);

			if (conteinerDoador instanceof PnlOrgao) {
				final PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;

				addDoadorComiteFinanceiro(pnlOrgao, doacoes);
			}

		}
	}

	/**
	 * Only the nested layout is handled: PnlDadosDoadorCandComite, then PnlCandidato.
	 * CandidatoBind builds the donor Pessoa from that candidate panel.
	 */
	private void bindDoadorCandidato(final PnlDoadorCandComite pnlDoadorCandComite, final Receita doacoes) throws Exception {
		final Component component = pnlDoadorCandComite.getConteinerDoador()
		                                               .getComponent(0);

		if (component instanceof PnlDadosDoadorCandComite) {
			final PnlDadosDoadorCandComite pnlDadosDoadorCandComite = (PnlDadosDoadorCandComite) component;

			final Component conteinerDoador = pnlDadosDoadorCandComite.getConteinerDoador()
			                                                          .getComponent(0);

			if (conteinerDoador instanceof PnlCandidato) {
				final PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;

				doacoes.setDoador(CandidatoBind.bindCandidato(pnlCandidato));
			}
		}
	}

	/**
	 * Looks up an existing party directorate using the CNPJ text exactly as typed, and creates a
	 * new one when nothing is found. It also binds the source of funds, because the party branch
	 * in bindDoador never calls addTipoFonteOrigem itself.
	 */
	private void addDoadorPartido(final PnlOrgao pnlOrgao, final JComboBox cbxFonteRecurso, final Receita doacoes) throws Exception {
		PessoaDiretorioPartidario doador = FindPessoaUtil.recuperarPessoaDirecaoPartidaria(pnlOrgao.getTxtNumeroCnpj()
		                                                                                            .getText());

		if (doador == null) {
			doador = new PessoaDiretorioPartidario();
		}

		addTipoFonteOrigem(cbxFonteRecurso, doacoes);

		// OrgaoBind receives the same doador object that is stored on the Receita below. Whatever
		// these three calls write into it is therefore kept on the Receita.
		final OrgaoBind pnlOrgaoBind = new OrgaoBind(pnlOrgao, doador);
		pnlOrgaoBind.bindDirecaoPartidariaOuComite(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		pnlOrgaoBind.bindUeOrgao();
		pnlOrgaoBind.bindPartidoOrgao();

		doacoes.setDoador(doador);
	}

	/**
	 * Same lookup-or-create and OrgaoBind sequence as addDoadorPartido, but for a finance
	 * committee. It does not touch the source of funds, which addDoadorCandidatoComite has already
	 * bound.
	 */
	private void addDoadorComiteFinanceiro(final PnlOrgao pnlOrgao, final Receita doacoes) throws Exception {
		PessoaComiteFinanceiro doador = FindPessoaUtil.recuperarPessoaComite(pnlOrgao.getTxtNumeroCnpj()
		                                                                              .getText());

		if (doador == null) {
			doador = new PessoaComiteFinanceiro();
		}

		final OrgaoBind pnlOrgaoBind = new OrgaoBind(pnlOrgao, doador);
		pnlOrgaoBind.bindDirecaoPartidariaOuComite(TipoPessoaEnum.COMITE_FINANCEIRO);
		pnlOrgaoBind.bindUeOrgao();
		pnlOrgaoBind.bindPartidoOrgao();

		doacoes.setDoador(doador);
	}

	/**
	 * The DRD is only set when the selection is a DRD. With a placeholder or null selection, a
	 * reused Receita keeps its previous DRD.
	 */
	private void bindDRD(final TelaDoacoes telaDoacoes, final Receita doacoes) {
		final Object objDRD = telaDoacoes.getComboDrd()
		                                 .getSelectedItem();

		if (objDRD instanceof DRD) {
			doacoes.setDrd((DRD) objDRD);
		}
	}

	/**
	 * A selected resource kind is bound, and then its kind-specific fields are read. A
	 * non-EspecieRecurso selection clears the payment data and the donor instead.
	 */
	private void bindEspeceiRecurso(final TelaDoacoes telaDoacoes, final Receita doacoes) {
		final Object objEspecieRecurso = telaDoacoes.getCbxEspecieRecurso()
		                                            .getSelectedItem();

		if (objEspecieRecurso instanceof EspecieRecurso) {

			DetalheEspecieRecursoStrategy detalheEspecieRecurso = doacoes.getDetalheEspecieRecurso();

			// The current detail is kept when it already belongs to the selected kind, so data
			// entered earlier is not lost. The factory creates a new one when there is none, when
			// it is the null object, or when the kind changed. For example, a Receita with a
			// cheque detail stays as it is if cheque is selected again, and gets a fresh detail if
			// card is chosen.
			if ((detalheEspecieRecurso == null) || (detalheEspecieRecurso instanceof DetalheEspecieRecursoNulo) || !objEspecieRecurso.equals(detalheEspecieRecurso.getEspecieRecurso())) {
				final EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;
				detalheEspecieRecurso = DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso);
			}

			doacoes.setDetalheEspecieRecurso(detalheEspecieRecurso);

			// Dispatch is on the detail's class, not on the combo. A detail type not listed here
			// is stored with no extra fields read.
			if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
				addDadosEstimado(telaDoacoes, doacoes, (DetalheEspecieRecursoEstimado) detalheEspecieRecurso);
			} // Transferência eletronica
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoTransferenciaEletronica) {
				addDadosEspecieRecursoComDoc(telaDoacoes, doacoes);
			} // Deposito em especie
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoDepositoEmEspecie) {
				addDadosEspecieRecursoComDoc(telaDoacoes, doacoes);
			} // Boleto
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoBoletoCobranca) {
				addDadosEspecieRecursoComDoc(telaDoacoes, doacoes);
			} // Cartão de credito
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoCartaoCredito) {
				addDadosCartao(telaDoacoes, doacoes);
			} // Cartão de debito
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoCartaoDebito) {
				addDadosCartao(telaDoacoes, doacoes);
			} // Cheque
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoCheque) {
				addDadosCheque(telaDoacoes, doacoes);
			} // Outros
			else if (detalheEspecieRecurso instanceof DetalheEspecieRecursoOutroTituloCredito) {
				addDadosOutrosTitulos(telaDoacoes, doacoes);
			}

		}
		else {
			// A non-EspecieRecurso selection lands here.
			limpaParaRONI(doacoes);
		}
	}

	// Limpa contas, documento, autorização, espécie de recurso e doador
	private void limpaParaRONI(final Receita doacoes) {
		doacoes.setContaBancariaOrigem(null);
		doacoes.setContaBancariaDestino(null);
		doacoes.setNumeroDocumento(null);
		doacoes.setNumeroAutorizacao(null);
		doacoes.setDetalheEspecieRecurso(null);
		doacoes.setDoador(null);
	}

	/**
	 * The cheque panel must be the only child of the auxiliary container. The origin account is
	 * bound before the destination, and the document number is set inside addContaBancariaOrigem.
	 */
	private void addDadosCheque(final TelaDoacoes telaDoacoes, final Receita doacoes) {
		// Verifica se painel não está vazio...
		if (telaDoacoes.getConteinerAuxiliar()
		               .getComponentCount() > 0) {
			final PnlCheque pnlCheque = (PnlCheque) telaDoacoes.getConteinerAuxiliar()
			                                                   .getComponent(0);// Pega o unico

			addContaBancariaOrigem(pnlCheque, doacoes);
			addContaBancariaDestino(pnlCheque.getCbxDestinoRecurso(), doacoes);

		}
		else {
			limpaParaRONI(doacoes);
		}

	}

	/**
	 * The document and authorization numbers are stored as raw field text. Unlike the cheque path,
	 * no origin account is read.
	 */
	private void addDadosCartao(final TelaDoacoes telaDoacoes, final Receita doacoes) {
		// Verifica se painel não está vazio...
		if (telaDoacoes.getConteinerAuxiliar()
		               .getComponentCount() > 0) {
			// Pega o pnl cartão, unico dentro do pnl auxiliar
			final PnlCartao pnlCartao = (PnlCartao) telaDoacoes.getConteinerAuxiliar()
			                                                   .getComponent(0);
			doacoes.setNumeroDocumento(pnlCartao.getTxtNumeroDocumento()
			                                    .getText());
			doacoes.setNumeroAutorizacao(pnlCartao.getTxtNumeroAutorizacao()
			                                      .getText());
			addContaBancariaDestino(pnlCartao.getCbxDestinoRecurso(), doacoes);
		}
		else {
			limpaParaRONI(doacoes);
		}
	}

	/**
	 * This path has no emptiness check. The resource-kind container must already hold a
	 * PnlEspecieRecursoComDoc, because getComponent(0) on an empty AWT container throws.
	 */
	private void addDadosEspecieRecursoComDoc(final TelaDoacoes telaDoacoes, final Receita doacoes) {

		// Pega o painel unico dentro do conteiner de especie de recurso
		final PnlEspecieRecursoComDoc pnlEspecieRecursoComDoc = (PnlEspecieRecursoComDoc) telaDoacoes.getConteinerEspecieRecurso()
		                                                                                              .getComponent(0);

		doacoes.setNumeroDocumento(pnlEspecieRecursoComDoc.getTxtNumeroDocumento()
		                                                  .getText());

		addContaBancariaDestino(pnlEspecieRecursoComDoc.getCbxDestinoRecurso(), doacoes);
	}

	/**
	 * Walks the chain auxiliary receipt container, then PnlEstimado, then its document container,
	 * then PnlDadosDocumentos. If the chain does not match, the estimated detail's document stays
	 * as it was. If the panel reports no document detail, the document is cleared.
	 */
	private void addDadosEstimado(final TelaDoacoes telaDoacoes, final Receita doacoes, final DetalheEspecieRecursoEstimado recursoEstimado) {
		if (telaDoacoes.getConteinerAuxiliarDadosRecebimento()
		               .getComponentCount() > 0) {

			final Component conteinerAuxiliarDadosRecebimento = telaDoacoes.getConteinerAuxiliarDadosRecebimento()
			                                                               .getComponent(0);

			if (conteinerAuxiliarDadosRecebimento instanceof PnlEstimado) {

				final PnlEstimado pnlEstimado = (PnlEstimado) conteinerAuxiliarDadosRecebimento;

				final Component conteinerDadosDocumento = pnlEstimado.getConteinerDadosDocumento()
				                                                     .getComponent(0);

				if (conteinerDadosDocumento instanceof PnlDadosDocumentos) {

					final PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) conteinerDadosDocumento;

					final DetalheTipoDocumentoStrategy detalheTipoDocumento = pnlDadosDocumentos.getDetalheTipoDocumento();

					if (detalheTipoDocumento != null) {
						// The document detail is pointed back at this Receita before it is
						// attached to the estimated detail.
						detalheTipoDocumento.setLancamento(doacoes);
						recursoEstimado.setDetalheTipoDocumento(detalheTipoDocumento);
					}
					else {
						recursoEstimado.setDetalheTipoDocumento(null);
					}
				}
			}

		}

	}

	/**
	 * The cast is valid because bindEspeceiRecurso only calls this after confirming that the
	 * stored detail is a DetalheEspecieRecursoOutroTituloCredito. Storing it again reassigns the
	 * same object.
	 */
	private void addDadosOutrosTitulos(final TelaDoacoes telaDoacoes, final Receita doacoes) {
		// Pega o painel unico dentro do conteiner de especie de recurso
		final PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos) telaDoacoes.getConteinerEspecieRecurso()
		                                                                                                 .getComponent(0);
		final DetalheEspecieRecursoOutroTituloCredito detalheEspecieRecursoOutroTituloCredito = (DetalheEspecieRecursoOutroTituloCredito) doacoes.getDetalheEspecieRecurso();

		detalheEspecieRecursoOutroTituloCredito.setEspecieRecursoDescricaoOutros(pnlOutrosTitulosCreditos.getTxtDescricao()
		                                                                                                 .getText());

		doacoes.setDetalheEspecieRecurso(detalheEspecieRecursoOutroTituloCredito);
	}

	/**
	 * Any selection that is not a ContaBancaria, including a placeholder or null, clears the
	 * destination account.
	 */
	private void addContaBancariaDestino(final JComboBox comboBox, final Receita doacoes) {
		final Object objContaBancaria = comboBox.getSelectedItem();
		if (objContaBancaria instanceof ContaBancaria) {
			final ContaBancaria contaBancaria = (ContaBancaria) objContaBancaria;
			doacoes.setContaBancariaDestino(contaBancaria);
		}
		else {
			doacoes.setContaBancariaDestino(null);
		}
	}

	/**
	 * Reuses the account the cheque panel already holds, or starts a new one. The bank is cleared
	 * when no Banco is selected. Agency and account numbers are parsed by NumeroUtil.getLong,
	 * while the check digits are kept as text.
	 */
	private void addContaBancariaOrigem(final PnlCheque pnlCheque, final Receita doacoes) {
		ContaBancaria contaBancariaOrigem = pnlCheque.getContaBancariaOrigem();

		if (contaBancariaOrigem == null) {
			contaBancariaOrigem = new ContaBancaria();
		}

		final Object objBancoOrigem = pnlCheque.getCbxBanco()
		                                       .getSelectedItem();
		if (objBancoOrigem instanceof Banco) {
			final Banco bancoOrigem = (Banco) objBancoOrigem;
			contaBancariaOrigem.setBanco(bancoOrigem);
		}
		else {
			contaBancariaOrigem.setBanco(null);
		}

		contaBancariaOrigem.setNumeroAgencia(NumeroUtil.getLong(pnlCheque.getTxtNumeroAgencia()
		                                                                 .getText()));
		contaBancariaOrigem.setNumeroAgenciaDV(pnlCheque.getTxtNumeroAgenciaDV()
		                                                .getText());
		contaBancariaOrigem.setNumeroConta(NumeroUtil.getLong(pnlCheque.getTxtNumeroConta()
		                                                               .getText()));
		contaBancariaOrigem.setNumeroContaDV(pnlCheque.getTxtNumeroContaDV()
		                                              .getText());
		doacoes.setContaBancariaOrigem(contaBancariaOrigem);
		doacoes.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento()
		                                    .getText());
	}

	/**
	 * Nothing is set when no DRD is selected or its code matches none of the branches. After
	 * limpaParaRONI has run, that leaves the donor null.
	 */
	private void bindDoador(final Receita doacoes, final TelaDoacoes telaDoacoes) throws Exception {
		final Object objDRD = telaDoacoes.getComboDrd()
		                                 .getSelectedItem();

		// O doador e identificado pelo CODIGO do DRD
		if (objDRD instanceof DRD) {
			// Pessoa Fisica 10010200
			// Pessoa Juridica 10010300
			// Internet 10010400
			// Recursos Proprios 10010100
			// Partido 10020000
			// Candidato/Comite 10040000

			final DRD drd = (DRD) objDRD;

			if (drd.getCodigo()
			       .equals("10010200")) {
				// Pessoa Fisica
				addDoadorPessoaFisica(doacoes, telaDoacoes);
			}
			else if (drd.getCodigo()
			            .equals("10010300")) {
				// Pessoa Juridica
				addDoadorPessoaJuridica(doacoes, telaDoacoes);
			}
			else if (drd.getCodigo()
			            .equals("10010400")) {
				// Internet
				addDoadorInternet(doacoes, telaDoacoes);
			}
			else if (drd.getCodigo()
			            .equals("10010100")) {
				// Recursos Proprios
				addDoadorRecursosProprios(doacoes, telaDoacoes);
			}
			else if (drd.getCodigo()
			            .equals("10020000")) {
				// Partido
				final PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador()
				                                                                                                       .getComponent(0);

				// For the party branch, the source-of-funds text decides the layout. With party
				// funds, the donor container's first child is the PnlOrgao itself. With other
				// resources, it is a PnlAbasDoadores whose receipt tab holds the PnlOrgao and
				// whose second tab holds the PF/PJ originating donor.
				if (pnlDoadorDirecaoPartidaria.getCbxFonteRecurso()
				                              .getSelectedItem()
				                              .toString()
				                              .equals("Fundo Partidário")) {

					// The same combo is passed on so that addDoadorPartido records the source of
					// funds.
					addDoadorPartido((PnlOrgao) pnlDoadorDirecaoPartidaria.getConteinerDoador()
					                                                      .getComponent(0),
					                 pnlDoadorDirecaoPartidaria.getCbxFonteRecurso(), doacoes);

				}
				else if (pnlDoadorDirecaoPartidaria.getCbxFonteRecurso()
				                                   .getSelectedItem()
				                                   .toString()
				                                   .equals("Outros Recursos")) {
					final PnlAbasDoadores pnlAbasDoadores = (PnlAbasDoadores) pnlDoadorDirecaoPartidaria.getConteinerDoador()
					                                                                                    .getComponent(0);

					final PnlOrgao pnlOrgao = (PnlOrgao) pnlAbasDoadores.getConteinerDoadorReceita()
					                                                     .getComponent(0);

					addDoadorPartido(pnlOrgao, pnlDoadorDirecaoPartidaria.getCbxFonteRecurso(), doacoes);

					// logica do doador originario (PF ou PJ)
					final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) pnlAbasDoadores.getConteinerDoadorPessoaFisicaJuridica()
					                                                                                                                     .getComponent(0);

					// Only the other-resources layout has an originating donor, so the party-funds
					// path leaves that field as it was.
					doacoes.setDoadorOriginario(pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica());

				}

			}
			else if (drd.getCodigo()
			            .equals("10040000")) {
				// Candidato/Comite
				addDoadorCandidatoComite(telaDoacoes, doacoes);

			}
		}
	}

	/**
	 * The individual is built by the panel. The listed exceptions are shown in an error dialog
	 * over the screen and logged, and the method then returns normally, so bindDoacoes finishes
	 * with the donor unchanged.
	 */
	private void addDoadorPessoaFisica(final Receita doacoes, final TelaDoacoes telaDoacoes) {
		try {
			final PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes.getConteinerDoador()
			                                                                                       .getComponent(0);
			doacoes.setDoador(pnlDoadorPessoaFisica.getPessoaFisica());

		}
		catch (ServicoNaoLocalizadoException
		                | RepositorioException
		                | AplicacaoException e) {
			JOptionPane.showMessageDialog(telaDoacoes, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DoacoesBind.class, null, e);
		}
	}

	/**
	 * The CNPJ is looked up as typed, and a new PessoaJuridica is created when none is found. The
	 * CNPJ without its mask, the name and the type are then overwritten from the panel, so a
	 * stored company found by the lookup takes whatever name is typed. Lookup failures are shown
	 * and logged as for an individual.
	 */
	private void addDoadorPessoaJuridica(final Receita doacoes, final TelaDoacoes telaDoacoes) {

		try {

			final PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaDoacoes.getConteinerDoador()
			                                                                                              .getComponent(0);

			PessoaJuridica doador = FindPessoaUtil.recuperarPessoaJuridica(pnlDoadorPessoaJuridica.getTxtNumeroCnpj()
			                                                                                      .getText());

			if (doador == null) {
				doador = new PessoaJuridica();
			}

			doador.setNumeroCnpj(FormataTextoString.retiraMascara(pnlDoadorPessoaJuridica.getTxtNumeroCnpj()
			                                                                             .getText()));
			doador.setNome(pnlDoadorPessoaJuridica.getTxtNome()
			                                      .getText());
			doador.setTipoPessoa(TipoPessoaEnum.JURIDICA);
			doacoes.setDoador(doador);

		}
		catch (ServicoNaoLocalizadoException
		                | RepositorioException
		                | AplicacaoException e) {
			JOptionPane.showMessageDialog(telaDoacoes, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DoacoesBind.class, null, e);
		}
	}

	/**
	 * Only the exact combo text for an individual chooses PessoaFisica, and any other value is
	 * treated as a company. The Pessoa already held by the panel is reused when present and cast
	 * to the branch's type. The same document text field supplies the CPF in one branch and the
	 * CNPJ in the other.
	 */
	private void addDoadorInternet(final Receita doacoes, final TelaDoacoes telaDoacoes) {
		final PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) telaDoacoes.getConteinerDoador()
		                                                                                                               .getComponent(0);// Pega o pnl unico
		final String tipoDoador = (String) pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador()
		                                                                .getSelectedItem();

		if (tipoDoador.equals("Pessoa física")) {
			// Pessoa Fisica

			final Pessoa pessoa = pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica();
			final PessoaFisica doador = (PessoaFisica) (pessoa == null ? new PessoaFisica() : pessoa);

			doador.setNumeroCpf(FormataTextoString.retiraMascara(pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario()
			                                                                                  .getText()));
			doador.setNome(pnlDoadorPessoaFisicaJuridica.getTxtNome()
			                                            .getText());
			doador.setTipoPessoa(TipoPessoaEnum.FISICA);

			doacoes.setDoador(doador);

		}
		else {
			// Pessoa Juridica

			final Pessoa pessoa = pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica();
			final PessoaJuridica doador = (PessoaJuridica) (pessoa == null ? new PessoaJuridica() : pessoa);

			doador.setNumeroCnpj(FormataTextoString.retiraMascara(pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfDoadorOriginario()
			                                                                                   .getText()));
			doador.setNome(pnlDoadorPessoaFisicaJuridica.getTxtNome()
			                                            .getText());
			doador.setTipoPessoa(TipoPessoaEnum.JURIDICA);

			doacoes.setDoador(doador);

		}

	}

	/**
	 * The donor is only set when the selected item is a PessoaCandidato. Any other selection keeps
	 * the previous donor.
	 */
	private void addDoadorRecursosProprios(final Receita doacoes, final TelaDoacoes telaDoacoes) {

		final PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes.getConteinerDoador()
		                                                                                                    .getComponent(0);

		final Object objDoador = pnlDoadorRecursosProprios.getCbxDoador()
		                                                  .getSelectedItem();
		if (objDoador instanceof PessoaCandidato) {

			final PessoaCandidato doador = (PessoaCandidato) objDoador;
			doacoes.setDoador(doador);

		}

	}

}
