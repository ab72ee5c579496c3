/*
 * Copies a saved Receita into the widgets of a TelaDoacoes form so that an existing donation can
 * be shown again for editing. bindTelaDoacoes fills the top-level fields in a fixed order and
 * hands off to two dispatchers. One dispatcher picks the donor binder from the class of the panel
 * at index 0 of the donor container. The other picks the resource-kind binder from the
 * EspecieRecurso code selected in the combo. Each binder casts the first child of its container to
 * the panel type it expects, so the screen must already hold the matching child panels before
 * binding starts. The class keeps no state besides its single shared instance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.PnlCandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.PnlOrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorRecursosProprios;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCartao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlCheque;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEspecieRecursoComDoc;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso.PnlOutrosTitulosCreditos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboEleitoralUtil;

import java.awt.HeadlessException;

import javax.swing.JComboBox;

/**
 * Classe que preenche a tela de doacoes
 * 
 */
public final class TelaDoacoesBind {

	/**
	 * Single shared instance, created by the first call to getInstance and then returned by every
	 * later call.
	 */
	private static TelaDoacoesBind telaDoacoesBind;

	/**
	 * Creates a new instance of TelaDoacoesBind
	 */
	private TelaDoacoesBind() {
	}

	/**
	 * Creates the instance lazily on first use and hands back that same object afterwards.
	 */
	public static TelaDoacoesBind getInstance() {
		if (telaDoacoesBind == null) {
			telaDoacoesBind = new TelaDoacoesBind();
		}

		return telaDoacoesBind;
	}

	/**
	 * Popula tela
	 * 
	 * @param receita
	 *            Objeto cujos dados preenchem a tela
	 */
	public void bindTelaDoacoes(TelaDoacoes telaDoacoes, Receita receita) {

		// Swing's setSelectedItem leaves a non-editable combo unchanged when the value is not one
		// of its items, so a DRD missing from the list keeps the previous selection.
		telaDoacoes.getComboDrd().setSelectedItem(receita.getDrd());

		// Only the donor panel already placed in the donor container is filled; this call never
		// adds or replaces a panel.
		bindDoador(telaDoacoes, receita);

		telaDoacoes.getTxtData().setText(DateUtils.formatarDataHoraBr(receita.getData()));

		addDadosReciboEleitoral(receita, telaDoacoes);

		telaDoacoes.getTxtValor().setText(receita.getValor());
		// This selection must come before bindEspecieRecurso, because that method reads the
		// species back from the combo, not from receita. If the species is not among the items,
		// the previously selected species decides which panel gets filled.
		telaDoacoes.getCbxEspecieRecurso().setSelectedItem(receita.getEspecieRecurso());

		bindEspecieRecurso(telaDoacoes, receita);

		// Delete is enabled only here, when an existing receita is being shown.
		telaDoacoes.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);

	}

	/**
	 * The stored receipt number is split in two: the prefix goes to its combo and the rest goes to
	 * the text field. Both parts come from the same full value.
	 */
	private void addDadosReciboEleitoral(Receita receita, TelaDoacoes telaDoacoes) {
		telaDoacoes.getCbxPrefixoReciboEleitoral().setSelectedItem(
		    ReciboEleitoralUtil.getPrefixo(receita.getNumeroReciboEleitoral()));
		telaDoacoes.getTxtNumeroReciboEleitoral().setText(
		    ReciboEleitoralUtil.getSufixo(receita.getNumeroReciboEleitoral()));
	}

	/**
	 * Maps the two enum values to the combo's display labels. Any other value, null included,
	 * leaves the combo selection as it was.
	 */
	private void addTipoFonteOrigem(JComboBox cbxFonteRecurso, Receita receita) {
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(receita.getTipoFonteOrigem())) {
			cbxFonteRecurso.setSelectedItem("Fundo partidário");
		} else if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem())) {
			cbxFonteRecurso.setSelectedItem("Outros recursos");
		}
	}

	/**
	 * Only the first child of the donor container is examined. An empty container binds no donor,
	 * and a child of any unlisted class is ignored.
	 */
	private void bindDoador(TelaDoacoes telaDoacoes, Receita receita) {
		if (telaDoacoes.getConteinerDoador().getComponentCount() > 0) {
			if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaFisica) {
				bindDoadorPessoaFisica(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaJuridica) {
				bindDoadorPessoaJuridica(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorPessoaFisicaJuridica) {
				bindDoadorPessoaFisicaJuridica(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorRecursosProprios) {
				bindDoadorRecursosProprios(telaDoacoes, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorDirecaoPartidaria) {
				// Unlike the other branches, this one casts the panel here and passes the panel
				// rather than the screen.
				PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = (PnlDoadorDirecaoPartidaria) telaDoacoes
				    .getConteinerDoador().getComponent(0);
				bindDoadorDirecaoPartidaria(pnlDoadorDirecaoPartidaria, receita);
			} else if (telaDoacoes.getConteinerDoador().getComponent(0) instanceof PnlDoadorCandComite) {
				bindDoadorCandComite(telaDoacoes, receita);
			}

		}
	}

	/**
	 * The funding source is set first, for either donor kind. After that, the donor type combo is
	 * set before the nested container's first child is read and cast. If the donor is neither a
	 * committee nor a candidate, only the funding source is filled.
	 */
	private void bindDoadorCandComite(TelaDoacoes telaDoacoes, Receita receita) {
		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes.getConteinerDoador()
		    .getComponent(0);
		addTipoFonteOrigem(pnlDoadorCandComite.getCbxFonteRecurso(), receita);
		if (receita.getDoador() instanceof PessoaComiteFinanceiro) {
			pnlDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDoadorCandComite.COMITE);
			PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
			bindDoadorComiteFinanceiro(pnlOrgao, receita);
		} else if (receita.getDoador() instanceof PessoaCandidato) {
			pnlDoadorCandComite.getCbxTipoDoador().setSelectedItem(PnlDoadorCandComite.CANDIDATO);
			bindDoadorCandidato(pnlDoadorCandComite, receita);
		}

	}

	private void bindDoadorCandidato(PnlDoadorCandComite pnlDoadorCandComite, Receita receita) {
		PnlCandidato pnlCandidato = (PnlCandidato) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
		// The caller has already checked with instanceof that the donor is a PessoaCandidato, so
		// this cast matches.
		PessoaCandidato candidato = (PessoaCandidato) receita.getDoador();
		PnlCandidatoBind.bind(pnlCandidato, candidato);
	}

	private void bindDoadorComiteFinanceiro(PnlOrgao pnlOrgao, Receita receita) {
		// Reached only after the caller has checked for PessoaComiteFinanceiro; the field copying
		// is left to PnlOrgaoBind.
		PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) receita.getDoador();
		PnlOrgaoBind.bind(pnlOrgao, comiteFinanceiro);
	}

	private void bindDoadorDirecaoPartidaria(PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria, Receita receita) {
		// Same funding-source mapping as for candidate and committee donors. The party body's
		// details are then bound through the nested PnlOrgao.
		addTipoFonteOrigem(pnlDoadorDirecaoPartidaria.getCbxFonteRecurso(), receita);
		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
		PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) receita.getDoador();
		PnlOrgaoBind.bind(pnlOrgao, diretorioPartidario);
	}

	private void bindDoadorRecursosProprios(TelaDoacoes telaDoacoes,
	    Receita receita) {
		PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes
		    .getConteinerDoador().getComponent(0);
		// Selects the donor object itself, so the match depends on how the combo's items compare
		// with receita's donor.
		pnlDoadorRecursosProprios.getCbxDoador().setSelectedItem(receita.getDoador());
	}

	private void bindDoadorPessoaFisicaJuridica(TelaDoacoes telaDoacoes, Receita receita) throws HeadlessException {
		PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) telaDoacoes
		    .getConteinerDoador().getComponent(0);

		// Chooses the type label from the donor's class. If the donor is neither kind, the type
		// combo keeps its current value, but CPF/CNPJ and name are still written.
		if (receita.getDoador() instanceof PessoaFisica) {
			pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa física");
		} else if (receita.getDoador() instanceof PessoaJuridica) {
			pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().setSelectedItem("Pessoa jurídica");
		}
		// getDoador() is dereferenced directly here and on the next line, so this path needs a
		// non-null donor.
		pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().setText(
		    receita.getDoador().getNumeroCpfCnpj());
		pnlDoadorPessoaFisicaJuridica.getTxtNome().setText(receita.getDoador().getNome());

		// The lookup reads the type, CPF/CNPJ and name straight from the three widgets just
		// filled, and the last two arguments are passed as null. That makes the order of the steps
		// above necessary.
		FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		findPessoaUtil.findPessoaFisicaJuridica(pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador(),
		    pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfCnpj(), pnlDoadorPessoaFisicaJuridica.getTxtNome(),
		    null, null);

		// The panel stores the person found by the lookup, not receita's donor object.
		pnlDoadorPessoaFisicaJuridica.setPessoaFisicaJuridica(findPessoaUtil
		    .getPessoaFisicaJuridica());
	}

	private void bindDoadorPessoaJuridica(TelaDoacoes telaDoacoes,
	    Receita receita) throws HeadlessException {
		PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaDoacoes
		    .getConteinerDoador().getComponent(0);
		// All field copying for a legal-entity donor is delegated to PnlDoadorPessoaJuridicaBind.
		PnlDoadorPessoaJuridicaBind.bind(pnlDoadorPessoaJuridica, receita);
	}

	private void bindDoadorPessoaFisica(TelaDoacoes telaDoacoes, Receita receita) throws HeadlessException {
		PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes
		    .getConteinerDoador()
		    .getComponent(0);
		PnlDoadorPessoaFisicaBind.bind(pnlDoadorPessoaFisica, receita);
	}

	private void bindEspecieRecurso(TelaDoacoes telaDoacoes, Receita receita) {

		// The selected item, not receita, decides the branch. If it is not an EspecieRecurso, for
		// example null, nothing is filled.
		Object objEspecieRecurso = telaDoacoes.getCbxEspecieRecurso().getSelectedItem();

		if (objEspecieRecurso instanceof EspecieRecurso) {
			EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;
			// Codes map to panels as follows: "1", "6" and "4" use the document panel, "0" the
			// cheque panel, "7" and "13" the card panel, "2" the estimated panel and "3" the
			// other-credits panel. For example, code "13" goes to addDadosCartao. Any other code
			// fills nothing.
			if ("1".equals(especieRecurso.getCodigo())) {
				addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			} else if ("6".equals(especieRecurso.getCodigo())) {
				addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			} else if ("0".equals(especieRecurso.getCodigo())) {
				addDadosCheque(telaDoacoes, receita);
			} else if ("7".equals(especieRecurso.getCodigo())) {
				addDadosCartao(telaDoacoes, receita);
			} else if ("13".equals(especieRecurso.getCodigo())) {
				addDadosCartao(telaDoacoes, receita);
			} else if ("4".equals(especieRecurso.getCodigo())) {
				addDadosEspecieRecursoComDoc(telaDoacoes, receita);
			} else if ("2".equals(especieRecurso.getCodigo())) {
				addDadosEstimado(telaDoacoes, receita);
			} else if ("3".equals(especieRecurso.getCodigo())) {
				addDadosOutrosTitulosCreditos(telaDoacoes, receita);
			}
		}
	}

	private void addDadosEspecieRecursoComDoc(TelaDoacoes telaDoacoes,
	    Receita receita) {
		// This panel is read from the species container, while the cheque, card and estimated
		// panels are read from the auxiliary container.
		PnlEspecieRecursoComDoc pnlTransferencia = (PnlEspecieRecursoComDoc) telaDoacoes
		    .getConteinerEspecieRecurso()
		    .getComponent(0);

		pnlTransferencia.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlTransferencia.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
	}

	private void addDadosCheque(TelaDoacoes telaDoacoes, Receita receita) {
		// Expects the cheque panel as the first child of the auxiliary container.
		PnlCheque pnlCheque = (PnlCheque) telaDoacoes.getConteinerAuxiliar().getComponent(0);
		ContaBancaria contaBancariaOrigem = receita.getContaBancariaOrigem();
		// The origin account is optional. When it is null, the bank and account fields keep
		// whatever they held, but the destination account and document number are still set.
		if (contaBancariaOrigem != null) {
			pnlCheque.setContaBancariaOrigem(contaBancariaOrigem);
			pnlCheque.getCbxBanco().setSelectedItem(contaBancariaOrigem.getBanco());
			// String.valueOf turns the stored agency number into text, for example 1234 into
			// "1234". The DV fields are already text and are copied as they are.
			pnlCheque.getTxtNumeroAgencia().setText(String.valueOf(contaBancariaOrigem.getNumeroAgencia()));
			pnlCheque.getTxtNumeroAgenciaDV().setText(contaBancariaOrigem.getNumeroAgenciaDV());
			pnlCheque.getTxtNumeroConta().setText(String.valueOf(contaBancariaOrigem.getNumeroConta()));
			pnlCheque.getTxtNumeroContaDV().setText(contaBancariaOrigem.getNumeroContaDV());
		}
		pnlCheque.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
		pnlCheque.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
	}

	private void addDadosCartao(TelaDoacoes telaDoacoes, Receita receita) {
		PnlCartao pnlCartao = (PnlCartao) telaDoacoes.getConteinerAuxiliar().getComponent(0);
		// Card donations fill the document number, the authorization number and the destination
		// account. No origin account is set for them.
		pnlCartao.getTxtNumeroDocumento().setText(receita.getNumeroDocumento());
		pnlCartao.getTxtNumeroAutorizacao().setText(receita.getNumeroAutorizacao());
		pnlCartao.getCbxDestinoRecurso().setSelectedItem(receita.getContaBancariaDestino());
	}

	private void addDadosEstimado(TelaDoacoes telaDoacoes, Receita receita) {
		PnlEstimado pnlEstimado = (PnlEstimado) telaDoacoes.getConteinerAuxiliar().getComponent(0);
		// The nature combo is selected from the estimated DRD, which is a separate value from the
		// DRD used in the main combo.
		pnlEstimado.getCbxNaturezaRecurso().setSelectedItem(receita.getDrdEstimado());
		pnlEstimado.getTxtDescricao().setText(receita.getDescricao());
	}

	private void addDadosOutrosTitulosCreditos(TelaDoacoes telaDoacoes, Receita receita) {
		// Read from the species container, like the document panel.
		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos) telaDoacoes
		    .getConteinerEspecieRecurso().getComponent(0);
		// Only the free-text description of the "other" species is filled for this kind.
		pnlOutrosTitulosCreditos.getTxtDescricao().setText(receita.getEspecieRecursoDescricaoOutros());
	}

}
