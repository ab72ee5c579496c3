/*
 * Builds a Receita (a donation entry) from the TelaDoacoes screen's Swing components, working
 * through bindDoacoes. The donor is read first, from a panel chosen by the selected DRD code. Then
 * come the DRD itself, the receipt number, the date, the value and the resource species, whose
 * code picks which auxiliary panel is read. Panels are reached by casting component 0 of a screen
 * container, so each helper relies on the screen having already placed the matching panel type
 * there. Every helper writes into the same Receita instance, and later steps can overwrite or
 * clear what earlier ones set.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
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
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.candidato.CandidatoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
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

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Holds no per-call state; all data travels through the TelaDoacoes and Receita arguments passed
 * to each method.
 */
public final class DoacoesBind {

	private static DoacoesBind doacoesBind;

	private DoacoesBind() {
	}

	/**
	 * Creates the single instance on first call and returns that same object afterwards; the
	 * private constructor keeps other classes from making more.
	 */
	public static DoacoesBind getInstance() {
		if (doacoesBind == null) {
			doacoesBind = new DoacoesBind();
		}
		return doacoesBind;
	}

	/**
	 * Reuses the screen's current Receita when it has one, so an edit updates that object in
	 * place; otherwise a new one is filled. The order matters because the species step can clear
	 * the donor set by bindDoador. Exceptions from the donor or date steps propagate to the
	 * caller, leaving the fields already written on the Receita.
	 */
	public Receita bindDoacoes(TelaDoacoes telaDoacoes) throws Exception {
		Receita doacoes = telaDoacoes.getReceita();
		if (doacoes == null) {
			doacoes = new Receita();
		}

		// Runs before bindEspeceiRecurso. When no EspecieRecurso is selected, that later step
		// calls limpaParaRONI, which sets the donor chosen here back to null.
		bindDoador(doacoes, telaDoacoes);

		doacoes.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		bindDRD(telaDoacoes, doacoes);
		addDadosReciboEleitoral(doacoes, telaDoacoes);
		// If the date cannot be read, this throws before valor and especie are written, so the
		// Receita is left partly updated.
		bindData(doacoes, telaDoacoes);
		doacoes.setValor(telaDoacoes.getTxtValor().getBigDecimal());
		bindEspeceiRecurso(telaDoacoes, doacoes);

		return doacoes;
	}

	/**
	 * Converts any failure reading the date field into a Sepel2RuntimeException carrying the same
	 * message. It first moves keyboard focus to the date field so the user lands on the bad input.
	 */
	private void bindData(Receita doacoes, TelaDoacoes telaDoacoes)
			throws Sepel2RuntimeException {

		try {
			doacoes.setData(telaDoacoes.getTxtData().getDate());
		} catch (Exception e) {
			telaDoacoes.getTxtData().grabFocus();
			throw new Sepel2RuntimeException(e.getMessage());
		}
	}

	/**
	 * The receipt number is built by ReciboEleitoralUtil from both the prefix combo box and the
	 * number text field.
	 */
	private void addDadosReciboEleitoral(Receita doacoes, TelaDoacoes telaDoacoes) {
		doacoes.setNumeroReciboEleitoral(ReciboEleitoralUtil
				.getNumeroReciboEleitoral(
						telaDoacoes.getCbxPrefixoReciboEleitoral(),
						telaDoacoes.getTxtNumeroReciboEleitoral()));
	}

	/**
	 * The source type is set before the branch, so it is recorded even when the donor-type combo
	 * holds neither COMITE nor CANDIDATO; in that case the donor is left as it was.
	 */
	private void addDoadorCandidatoComite(TelaDoacoes telaDoacoes, Receita doacoes) throws Exception {

		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) telaDoacoes
				.getConteinerDoador().getComponent(0);

		addTipoFonteOrigem(pnlDoadorCandComite.getCbxFonteRecurso(), doacoes);

		if (pnlDoadorCandComite.getCbxTipoDoador().getSelectedItem().equals(
				PnlDoadorCandComite.COMITE)) {
			bindDoadorComite(pnlDoadorCandComite, doacoes);
		} else if (pnlDoadorCandComite.getCbxTipoDoador().getSelectedItem()
				.equals(PnlDoadorCandComite.CANDIDATO)) {
			bindDoadorCandidato(pnlDoadorCandComite, doacoes);
		}
	}

	/**
	 * Matches the combo's selected item against two literal labels. For example, "Fundo
	 * partidário" gives FUNDO_PARTIDARIO. Any other item, including null or an empty selection,
	 * sets the source type to null rather than keeping the old value.
	 */
	private void addTipoFonteOrigem(JComboBox cbxFonteRecurso, Receita doacoes) {

		if ("Fundo partidário".equals(cbxFonteRecurso.getSelectedItem()))
			doacoes.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);

		else if ("Outros recursos".equals(cbxFonteRecurso.getSelectedItem()))
			doacoes.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);

		else
			doacoes.setTipoFonteOrigem(null);
	}

	/**
	 * The committee panel is nested: component 0 of the PnlDoadorCandComite's own donor container
	 * must be a PnlOrgao.
	 */
	private void bindDoadorComite(PnlDoadorCandComite pnlDoadorCandComite,
			Receita doacoes) throws Exception {

		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador()
				.getComponent(0);

		addDoadorComiteFinanceiro(pnlOrgao, doacoes);
	}

	/**
	 * CandidatoBind builds the candidate donor entirely from the nested PnlCandidato.
	 */
	private void bindDoadorCandidato(PnlDoadorCandComite pnlDoadorCandComite,
			Receita doacoes) throws Exception {

		PnlCandidato pnlCandidato = (PnlCandidato) pnlDoadorCandComite
				.getConteinerDoador().getComponent(0);

		doacoes.setDoador(CandidatoBind.bindCandidato(pnlCandidato));
	}

	/**
	 * Looks up an existing party directorate by the raw CNPJ text and falls back to a new
	 * instance. OrgaoBind then fills it in three calls: the organ data typed as
	 * DIRETORIO_PARTIDARIO, then the UE, then the party. The source type is taken from this
	 * panel's own combo.
	 */
	private void addDoadorPartido(
			PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria,
			Receita doacoes) throws Exception {

		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorDirecaoPartidaria
				.getConteinerDoador().getComponent(0);

		PessoaDiretorioPartidario doador = FindPessoaUtil.recuperarPessoaDirecaoPartidaria(pnlOrgao.getTxtNumeroCnpj().getText());

		if (doador == null) {
			doador = new PessoaDiretorioPartidario();
		}
		
		addTipoFonteOrigem(pnlDoadorDirecaoPartidaria.getCbxFonteRecurso(), doacoes);

		OrgaoBind pnlOrgaoBind = new OrgaoBind(pnlOrgao, doador);
		pnlOrgaoBind.bindDirecaoPartidariaOuComite(
				TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		pnlOrgaoBind.bindUeOrgao();
		pnlOrgaoBind.bindPartidoOrgao();

		doacoes.setDoador(doador);
	}

	/**
	 * Same lookup-or-create and OrgaoBind sequence as for the party, typed as COMITE_FINANCEIRO.
	 * The source type is not set here; addDoadorCandidatoComite sets it before calling.
	 */
	private void addDoadorComiteFinanceiro(PnlOrgao pnlOrgao, Receita doacoes)
			throws Exception {

		PessoaComiteFinanceiro doador = FindPessoaUtil.recuperarPessoaComite(pnlOrgao.getTxtNumeroCnpj().getText());
		
		if (doador == null) {
			doador = new PessoaComiteFinanceiro();
		}
		
		OrgaoBind pnlOrgaoBind = new OrgaoBind(pnlOrgao, doador);
		pnlOrgaoBind.bindDirecaoPartidariaOuComite(
				TipoPessoaEnum.COMITE_FINANCEIRO);
		pnlOrgaoBind.bindUeOrgao();
		pnlOrgaoBind.bindPartidoOrgao();

		doacoes.setDoador(doador);
	}

	/**
	 * Only a DRD selection is copied. A placeholder or null selection leaves the Receita's
	 * previous DRD in place.
	 */
	private void bindDRD(TelaDoacoes telaDoacoes, Receita doacoes) {

		Object objDRD = telaDoacoes.getComboDrd().getSelectedItem();
		
		if (objDRD instanceof DRD) {
			doacoes.setDrd((DRD) objDRD);
		}
	}

	/**
	 * The species is stored first, then its code picks the detail reader. For example, "7" and
	 * "13" both read a card panel, "0" a cheque, "2" the estimated panel, and "1", "4" and "6" the
	 * generic document panel. Any other code stores only the species. A selection that is not an
	 * EspecieRecurso clears payment and donor fields.
	 */
	private void bindEspeceiRecurso(TelaDoacoes telaDoacoes, Receita doacoes) {

		Object objEspecieRecurso = telaDoacoes.getCbxEspecieRecurso().getSelectedItem();

		if (objEspecieRecurso instanceof EspecieRecurso) {

			EspecieRecurso especieRecurso = (EspecieRecurso) objEspecieRecurso;
			doacoes.setEspecieRecurso(especieRecurso);

			if ("1".equals(especieRecurso.getCodigo())) {
				addDadosEspecieRecursoComDoc(telaDoacoes, doacoes);
			} else if ("6".equals(especieRecurso.getCodigo())) {
				addDadosEspecieRecursoComDoc(telaDoacoes, doacoes);
			} else if ("0".equals(especieRecurso.getCodigo())) {
				addDadosCheque(telaDoacoes, doacoes);
			} else if ("7".equals(especieRecurso.getCodigo())) {
				addDadosCartao(telaDoacoes, doacoes);
			} else if ("13".equals(especieRecurso.getCodigo())) {
				addDadosCartao(telaDoacoes, doacoes);
			} else if ("4".equals(especieRecurso.getCodigo())) {
				addDadosEspecieRecursoComDoc(telaDoacoes, doacoes);
			} else if ("2".equals(especieRecurso.getCodigo())) {
				addDadosEstimado(telaDoacoes, doacoes);
			} else if ("3".equals(especieRecurso.getCodigo())) {
				addDadosOutrosTitulos(telaDoacoes, doacoes);
			}
		} else {
			// This also nulls the donor that bindDoador set earlier in bindDoacoes.
			limpaParaRONI(doacoes);
		}
	}

	/**
	 * Nulls both bank accounts, document and authorization numbers, species and donor. Descricao,
	 * drdEstimado and the other-titles description are not touched here.
	 */
	private void limpaParaRONI(Receita doacoes) {
		doacoes.setContaBancariaOrigem(null);
		doacoes.setContaBancariaDestino(null);
		doacoes.setNumeroDocumento(null);
		doacoes.setNumeroAutorizacao(null);
		doacoes.setEspecieRecurso(null);
		doacoes.setDoador(null);
	}

	/**
	 * An empty auxiliary container sends the entry through limpaParaRONI. That nulls the species
	 * just stored by bindEspeceiRecurso, as well as the donor.
	 */
	private void addDadosCheque(TelaDoacoes telaDoacoes, Receita doacoes) {

		if (telaDoacoes.getConteinerAuxiliar().getComponentCount() > 0) {

			PnlCheque pnlCheque = (PnlCheque) telaDoacoes.getConteinerAuxiliar()
					.getComponent(0);
			addContaBancariaOrigem(pnlCheque, doacoes);
			addContaBancariaDestino(pnlCheque.getCbxDestinoRecurso(), doacoes);
		} else {
			limpaParaRONI(doacoes);
		}
	}

	/**
	 * Reads the document and authorization numbers as raw text plus the destination account. An
	 * empty auxiliary container clears the same fields as the cheque case.
	 */
	private void addDadosCartao(TelaDoacoes telaDoacoes, Receita doacoes) {

		if (telaDoacoes.getConteinerAuxiliar().getComponentCount() > 0) {

			PnlCartao pnlCartao = (PnlCartao) telaDoacoes
					.getConteinerAuxiliar().getComponent(0);
			doacoes.setNumeroDocumento(pnlCartao.getTxtNumeroDocumento().getText());
			doacoes.setNumeroAutorizacao(pnlCartao
					.getTxtNumeroAutorizacao().getText());
			addContaBancariaDestino(pnlCartao.getCbxDestinoRecurso(), doacoes);
		} else {
			limpaParaRONI(doacoes);
		}
	}

	/**
	 * Unlike the cheque and card readers, this has no component count check. It reads from the
	 * species container, not the auxiliary one, so that container must already hold this panel.
	 */
	private void addDadosEspecieRecursoComDoc(TelaDoacoes telaDoacoes,
			Receita doacoes) {

		PnlEspecieRecursoComDoc pnlEspecieRecursoComDoc = (PnlEspecieRecursoComDoc) telaDoacoes
				.getConteinerEspecieRecurso().getComponent(0);
		doacoes.setNumeroDocumento(pnlEspecieRecursoComDoc.getTxtNumeroDocumento()
				.getText());
		addContaBancariaDestino(pnlEspecieRecursoComDoc.getCbxDestinoRecurso(),
				doacoes);
	}

	/**
	 * Only a DRD selection on the nature combo updates drdEstimado; otherwise the earlier value
	 * stays. An empty auxiliary container nulls both descricao and drdEstimado.
	 */
	private void addDadosEstimado(TelaDoacoes telaDoacoes, Receita doacoes) {

		if (telaDoacoes.getConteinerAuxiliar().getComponentCount() > 0) {

			PnlEstimado pnlEstimado = (PnlEstimado) telaDoacoes
					.getConteinerAuxiliar().getComponent(0);
			doacoes.setDescricao(pnlEstimado.getTxtDescricao().getText());

			Object objDRD = pnlEstimado.getCbxNaturezaRecurso()
					.getSelectedItem();
			if (objDRD instanceof DRD) {
				doacoes.setDrdEstimado((DRD) objDRD);
			}
		} else {
			doacoes.setDescricao(null);
			doacoes.setDrdEstimado(null);
		}
	}

	/**
	 * Reads the free-text description from the species container, which must already hold this
	 * panel.
	 */
	private void addDadosOutrosTitulos(TelaDoacoes telaDoacoes, Receita doacoes) {

		PnlOutrosTitulosCreditos pnlOutrosTitulosCreditos = (PnlOutrosTitulosCreditos) telaDoacoes
				.getConteinerEspecieRecurso().getComponent(0);
		doacoes.setEspecieRecursoDescricaoOutros(pnlOutrosTitulosCreditos
				.getTxtDescricao().getText());
	}

	/**
	 * Any selection that is not a ContaBancaria, such as a placeholder or null, sets the
	 * destination account to null.
	 */
	private void addContaBancariaDestino(JComboBox comboBox, Receita doacoes) {

		Object objContaBancaria = comboBox.getSelectedItem();

		if (objContaBancaria instanceof ContaBancaria) {

			ContaBancaria contaBancaria = (ContaBancaria) objContaBancaria;
			doacoes.setContaBancariaDestino(contaBancaria);
		} else {
			doacoes.setContaBancariaDestino(null);
		}
	}

	/**
	 * Starts from the panel's existing origin account or a new one. Fields are written only when a
	 * Banco is selected; otherwise the Receita's origin account and document number stay
	 * unchanged. Agency and account numbers go through NumeroUtil.getLong, while the check digits
	 * are kept as text.
	 */
	private void addContaBancariaOrigem(PnlCheque pnlCheque, Receita doacoes) {

		ContaBancaria contaBancariaOrigem = pnlCheque.getContaBancariaOrigem();
		if (contaBancariaOrigem == null) {
			contaBancariaOrigem = new ContaBancaria();
		}

		Object objBancoOrigem = pnlCheque.getCbxBanco().getSelectedItem();

		if (objBancoOrigem instanceof Banco) {

			Banco bancoOrigem = (Banco) objBancoOrigem;

			contaBancariaOrigem.setBanco(bancoOrigem);
			contaBancariaOrigem.setNumeroAgencia(NumeroUtil.getLong(pnlCheque
					.getTxtNumeroAgencia().getText()));
			contaBancariaOrigem.setNumeroAgenciaDV(pnlCheque
					.getTxtNumeroAgenciaDV().getText());
			contaBancariaOrigem.setNumeroConta(NumeroUtil.getLong(pnlCheque
					.getTxtNumeroConta().getText()));
			contaBancariaOrigem.setNumeroContaDV(pnlCheque
					.getTxtNumeroContaDV().getText());

			doacoes.setContaBancariaOrigem(contaBancariaOrigem);
			
			doacoes.setNumeroDocumento(pnlCheque.getTxtNumeroDocumento().getText());
		}
	}
	
	/**
	 * Dispatches on the selected DRD's code. For example, "10020000" reads a party panel and
	 * "10040000" a candidate-or-committee panel. Each branch casts component 0 of the donor
	 * container, so the panel type must match the code. An unmatched code or a non-DRD selection
	 * leaves the donor as it was.
	 */
	private void bindDoador(Receita doacoes, TelaDoacoes telaDoacoes) throws Exception {
		
		Object objDRD = telaDoacoes.getComboDrd().getSelectedItem();
		
		if (objDRD instanceof DRD) {
			
			DRD drd = (DRD) objDRD;
			
			if (drd.getCodigo().equals("10010200")) {
				addDoadorPessoaFisica(doacoes, telaDoacoes);
			} else if (drd.getCodigo().equals("10010300")) {
				addDoadorPessoaJuridica(doacoes, telaDoacoes);
			} else if (drd.getCodigo().equals("10010400")) {
				addDoadorInternet(doacoes, telaDoacoes);
			} else if (drd.getCodigo().equals("10010100")) {
				addDoadorRecursosProprios(doacoes, telaDoacoes);
			} else if (drd.getCodigo().equals("10020000")) {
				PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria =
						(PnlDoadorDirecaoPartidaria) telaDoacoes.getConteinerDoador().getComponent(0);
				
				addDoadorPartido(pnlDoadorDirecaoPartidaria, doacoes);
			} else if (drd.getCodigo().equals("10040000")) {
				addDoadorCandidatoComite(telaDoacoes,doacoes);
			}
		}
	}
	
	/**
	 * Any exception, including a wrong panel type, is shown in an error dialog and logged rather
	 * than rethrown. bindDoacoes then carries on with the donor unchanged.
	 */
	private void addDoadorPessoaFisica(Receita doacoes, TelaDoacoes telaDoacoes) {
		
		try {
			PnlDoadorPessoaFisica pnlDoadorPessoaFisica = (PnlDoadorPessoaFisica) telaDoacoes.getConteinerDoador().getComponent(0);
			
			doacoes.setDoador(pnlDoadorPessoaFisica.getPessoaFisica());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			
			Logger.getLogger(DoacoesBind.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * An existing legal entity is looked up by the masked CNPJ text; when none is found, a new one
	 * is created. Either way, the CNPJ is stored with its mask removed and the typed name is
	 * written over the stored one. Failures are reported by dialog and log, not rethrown.
	 */
	private void addDoadorPessoaJuridica(Receita doacoes, TelaDoacoes telaDoacoes) {
		
		try {
			PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica = (PnlDoadorPessoaJuridica) telaDoacoes.getConteinerDoador().getComponent(0);
			
			PessoaJuridica doador = FindPessoaUtil.recuperarPessoaJuridica(pnlDoadorPessoaJuridica.getTxtNumeroCnpj().getText());
			if (doador == null) {
				doador = new PessoaJuridica();
			}
			
			doador.setNumeroCnpj(FormataTextoString.retiraMascara(pnlDoadorPessoaJuridica.getTxtNumeroCnpj().getText()));
			doador.setNome(pnlDoadorPessoaJuridica.getTxtNome().getText());
			doador.setTipoPessoa(TipoPessoaEnum.JURIDICA);
			
			doacoes.setDoador(doador);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(telaDoacoes, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			
			Logger.getLogger(DoacoesBind.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Only the exact label "Pessoa física" takes the individual branch; every other selection is
	 * treated as a legal entity. Each branch reuses the panel's own Pessoa when present, then
	 * overwrites its number with the unmasked text, its name and its person type.
	 */
	private void addDoadorInternet(Receita doacoes, TelaDoacoes telaDoacoes) {
		
		PnlDoadorPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = (PnlDoadorPessoaFisicaJuridica) telaDoacoes.getConteinerDoador().getComponent(0);
		
		String tipoDoador = (String) pnlDoadorPessoaFisicaJuridica.getCbxTipoDoador().getSelectedItem();
		if (tipoDoador.equals("Pessoa física")) {
			
			Pessoa pessoa = pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica();
			
			PessoaFisica doador = (PessoaFisica) (pessoa == null ? new PessoaFisica() : pessoa);
			
			doador.setNumeroCpf(FormataTextoString.retiraMascara(pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().getText()));
			doador.setNome(pnlDoadorPessoaFisicaJuridica.getTxtNome().getText());
			doador.setTipoPessoa(TipoPessoaEnum.FISICA);
			
			doacoes.setDoador(doador);
		} else {
			
			Pessoa pessoa = pnlDoadorPessoaFisicaJuridica.getPessoaFisicaJuridica();
			
			PessoaJuridica doador = (PessoaJuridica) (pessoa == null ? new PessoaJuridica() : pessoa);
			
			doador.setNumeroCnpj(FormataTextoString.retiraMascara(pnlDoadorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().getText()));
			doador.setNome(pnlDoadorPessoaFisicaJuridica.getTxtNome().getText());
			doador.setTipoPessoa(TipoPessoaEnum.JURIDICA);
			
			
			doacoes.setDoador(doador);
		}
	}
	
	/**
	 * Only a PessoaCandidato selection in the donor combo sets the donor; any other selection
	 * leaves it unchanged.
	 */
	private void addDoadorRecursosProprios(Receita doacoes, TelaDoacoes telaDoacoes) {
		
		PnlDoadorRecursosProprios pnlDoadorRecursosProprios = (PnlDoadorRecursosProprios) telaDoacoes.getConteinerDoador().getComponent(0);
		
		Object objDoador = pnlDoadorRecursosProprios.getCbxDoador().getSelectedItem();
		if (objDoador instanceof PessoaCandidato) {
			
			PessoaCandidato doador = (PessoaCandidato) objDoador;
			doacoes.setDoador(doador);
		}
	}
}
