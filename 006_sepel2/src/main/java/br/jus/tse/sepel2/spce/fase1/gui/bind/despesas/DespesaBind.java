/*
 * Copies what the user entered on the expense screen into the Despesa object that the screen
 * already holds. A single instance, created on the first getInstance call, exposes bind. bind
 * fills the object in a fixed order: expense type, date, value, document, supplier or favored
 * party, description, financial-donation receipt, and classification. Several containers are read
 * by taking their first child and testing its panel type at run time, so only the panel currently
 * shown contributes. The electoral receipt number can be set by more than one step, and a later
 * step overwrites what an earlier one wrote.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlClassificacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoBemDoado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.descricaodespesa.PnlDescricaoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor.PnlFornecedorPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.reciboeleitoral.PnlReciboEleitoral;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import java.awt.Component;

/**
 * Esta classe realiza o "bind" dos campos de Despesa.
 *
 */
public final class DespesaBind {

	/**
	 * Holds the shared instance; it stays null until the first getInstance call creates it, and
	 * every later call returns that same object.
	 */
	private static DespesaBind despesaBind;
	/**
	 * Converts the Object returned by a combo's getSelectedItem into the typed value. castUe
	 * serves the municipality combos, and castCargo serves the candidacy combo.
	 */
	private CastUtil<Ue> castUe = new CastUtil<Ue>(Ue.class);
	private CastUtil<Cargo> castCargo = new CastUtil<Cargo>(Cargo.class);

	private DespesaBind() {

	}

	public static DespesaBind getInstance() {
		if(despesaBind == null) {
			despesaBind = new DespesaBind();
		}
		return despesaBind;
	}

	/**
	 * Realiza o "binding" dos campos da tela de despesas para o model de despesa.
	 * @param telaDespesas
	 * @throws Exception
	 *             Lançada quando não é possível realizar o "binding" entre a tela e o modelo de despesa.
	 */
	public Despesa bind(TelaDespesas telaDespesas) throws Exception {
		// The screen owns the Despesa. bind changes that object in place and returns it; it never
		// builds a new one.
		Despesa despesa = telaDespesas.getDespesa();

		// Without a Despesa there is nothing to fill, so bind stops before touching any field.
		if (despesa == null) {
			throw new Exception("A despesa está nula.");
		}

		// Tipo de despesa
		addDRD(telaDespesas, despesa);

		// Data da despesa
		addData(despesa, telaDespesas);

		// Valor
		despesa.setValor(telaDespesas.getTxtValor().getBigDecimal());

		// Documento
		addDadosDocumento(telaDespesas, despesa);

		// Dados pessoa fisica juridica fornecedor
		addFornecedor(telaDespesas, despesa);

		// Descricao despesa
		addDescricaoDespesa(telaDespesas, despesa);

		// Doacoes financeiras
		addDadosReciboEleitoralDoacoesFinanceiras(telaDespesas, despesa);

		// Classificacao da despesa
		addDadosClassificacaoDespesa(telaDespesas, despesa);

		// Returns the same instance obtained from the screen, now updated.
		return despesa;
	}

	/**
	 * @param objPnl
	 * @param despesa
	 * @throws Exception
	 */
	private void addDadosDoadorCandComite(Component objPnl, Despesa despesa)
			throws Exception {
		// The cast is valid because addFornecedor only calls this after an instanceof
		// PnlDoadorCandComite check.
		final PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) objPnl;

		// An empty donor container leaves the favored party unchanged.
		if (pnlDoadorCandComite.getConteinerDoador().getComponentCount() > 0) {
			Component conteinerDoador = pnlDoadorCandComite.getConteinerDoador()
					.getComponent(0);
			// The selected donor type picks the branch. Only the candidate branch casts to
			// PnlCandidato; the committee and directory branches both treat the child as a
			// PnlOrgao.
			if (pnlDoadorCandComite.getCbxTipoDoador().getSelectedItem()
					.equals(PnlDoadorCandComite.CANDIDATO)) {
				PnlCandidato pnlCandidato = (PnlCandidato) conteinerDoador;
				addFavorecidoCandidato(pnlCandidato, despesa);

			} else if (pnlDoadorCandComite.getCbxTipoDoador().getSelectedItem()
					.equals(PnlDoadorCandComite.COMITE)) {
				addFavorecidoComiteFinanceiro(conteinerDoador, despesa);

			} else if (pnlDoadorCandComite.getCbxTipoDoador().getSelectedItem()
					.equals(PnlDoadorCandComite.DIRETORIO)) {
				addFavorecidoDiretorioPartidario(conteinerDoador, despesa);
			}
		}
	}
	
	/**
	 * @param objPnl
	 * @param despesa
	 */
	private void addDadosFornecedorPessoaFisicaJuridica(Component objPnl,
			Despesa despesa) {
		// This cast is guarded by the instanceof check in addFornecedor.
		final PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica =
				(PnlFornecedorPessoaFisicaJuridica) objPnl;

		String tipoDoador = (String) pnlFornecedorPessoaFisicaJuridica
				.getCbxTipoDoador().getSelectedItem();

		// The selection is matched against the person-type label text. Any other item, including
		// no selection, leaves the favored party as it was.
		if ("Pessoa f\u00edsica".equals(tipoDoador)) {

			addFavorecidoPessoaFisica(
					pnlFornecedorPessoaFisicaJuridica,
					despesa);

		} else if ("Pessoa jur\u00eddica"
				.equals(tipoDoador)) {

			addFavorecidoPessoaJuridica(
					pnlFornecedorPessoaFisicaJuridica,
					despesa);
		}
	}

	/**
	 * @param despesa
	 * @param telaDespesas
	 * @throws Sepel2RuntimeException
	 */
	private void addData(Despesa despesa, TelaDespesas telaDespesas)
			throws Sepel2RuntimeException {
		// Reading the date can throw. If it does, focus moves to the date field so the user sees
		// the bad input, and the error is rethrown as a Sepel2RuntimeException that carries only
		// the message.
		try {
			despesa.setData(telaDespesas.getTxtData().getDate());
		} catch (Exception e) {
			telaDespesas.getTxtData().grabFocus();
			throw new Sepel2RuntimeException(e.getMessage());
		}
	}

	
	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 */
	private void addDadosDescricaoBemDoado(TelaDespesas telaDespesas,
			Despesa despesa) {
		// This reads the first child of the top container, the same container that
		// addDadosClassificacaoDespesa inspects. Because each method tests for a different panel
		// type, at most one of them applies on a given call.
		Component conteinerAuxiliar = telaDespesas.getConteinerAuxiliarTopo()
				.getComponent(0);
		if (conteinerAuxiliar instanceof PnlDescricaoBemDoado) {
			PnlDescricaoBemDoado pnlDescricaoBemDoado = (PnlDescricaoBemDoado)
					conteinerAuxiliar;

			// The receipt number is the prefix followed by the number; for example, prefix "12"
			// and number "345" give "12345". If either part is blank, the receipt number is
			// cleared to null.
			if (pnlDescricaoBemDoado.getTxtNrPrefixoReciboEleitoral().getText().isEmpty()
					|| pnlDescricaoBemDoado.getTxtNumeroReciboEleitoral().getText().isEmpty()) {
				despesa.setNumeroReciboEleitoral(null);
			} else {
				despesa.setNumeroReciboEleitoral(
						pnlDescricaoBemDoado.getTxtNrPrefixoReciboEleitoral().getText() +
						pnlDescricaoBemDoado.getTxtNumeroReciboEleitoral().getText());
			}

			Object obj = pnlDescricaoBemDoado
					.getCbxDescricaoBemDoado().getSelectedItem();

			// Only a Lancamento selection is linked as the donated asset; any other item clears
			// the link.
			if (obj instanceof Lancamento) {

				despesa.setLancamentoBemImobilizado((Lancamento) obj);

			} else {
				despesa.setLancamentoBemImobilizado(null);
			}
		}
	}
	
	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 */
	private void addDescricaoDespesa(TelaDespesas telaDespesas, Despesa despesa) {
		// The description is copied only when the bottom container shows a PnlDescricaoDespesa.
		// Otherwise the previous description stays on the Despesa.
		if (telaDespesas.getConteinerAuxiliarBaixo().getComponentCount() > 0) {
			Component conteinerDescricao = telaDespesas.getConteinerAuxiliarBaixo().getComponent(0);
			if (conteinerDescricao instanceof PnlDescricaoDespesa) {
				PnlDescricaoDespesa pnlDescricaoDespesa = (PnlDescricaoDespesa) conteinerDescricao;
				despesa.setDescricao(pnlDescricaoDespesa.getTxtDescBem().getText());
			}
		}
	}

	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 */
	private void addDRD(TelaDespesas telaDespesas, Despesa despesa) {
		// A placeholder item or a null selection fails the instanceof test, which clears drd
		// instead of keeping an old value.
		Object objFromCbxTipoDespesa = telaDespesas.getCbxTipoDespesa().getSelectedItem();
		if (objFromCbxTipoDespesa instanceof DRD) {
			despesa.setDrd((DRD) objFromCbxTipoDespesa);

		} else {
			despesa.setDrd(null);
		}
		
	}
	
	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 * @throws Exception
	 */
	private void addFornecedor(TelaDespesas telaDespesas, Despesa despesa)
			throws Exception {
		// The supplier container can hold either a person-type panel or a donor-type panel, and
		// this step dispatches on which one is present. The donated-asset description is read only
		// in the donor branch.
		if (telaDespesas.getConteinerFornecedor().getComponentCount() > 0) {
			// Por mais estranho que possa parecer, temos que
			// obter o outro container definitivo em tempo de
			// execução.
			Component objPnl = telaDespesas.getConteinerFornecedor()
					.getComponent(0);

			//PessoaFisicaJuridica
			if (objPnl instanceof PnlFornecedorPessoaFisicaJuridica) {
				addDadosFornecedorPessoaFisicaJuridica(objPnl, despesa);

				// Doador Candidato, Comite ou Diretorio
			} else if (objPnl instanceof PnlDoadorCandComite) {
				addDadosDoadorCandComite(objPnl, despesa);
				addDadosDescricaoBemDoado(telaDespesas, despesa);
			}
		}
	}

	/**
	 * 
	 * @param pnlCandidato
	 * @param despesa
	 * @throws NumberFormatException
	 */
	private void addFavorecidoCandidato(PnlCandidato pnlCandidato,
			Despesa despesa) throws NumberFormatException {
		// The candidate object comes from the panel and is changed in place with the values typed
		// on screen.
		final PessoaCandidato candidato = pnlCandidato.getCandidato();

		// If the cast returns null, the cargo is set to null. The same holds for the Ue on the
		// municipality line further down.
		candidato.setCargo(castCargo.cast(pnlCandidato.getCbxCandidaturaCandidato().getSelectedItem()));
		candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());

		// Os dois primeiros digitos do numero do candidato identificam o partido
		if (!pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()) {
			// Integer.parseInt throws NumberFormatException if the field holds anything other than
			// an integer, which is why the method declares it.
			candidato.setNumeroCandidato(Integer.parseInt(pnlCandidato
					.getTxtNumeroCandidato().getText()));
			final Partido partido = new Partido();
			// The party code is the first two characters of the candidate number; for example,
			// "1234" yields number 1234 and party code "12". The text must have at least two
			// characters for substring(0, 2) to work.
			partido.setCodigo(pnlCandidato.getTxtNumeroCandidato().getText().substring(0, 2));
			candidato.setPartido(partido);
		}

		candidato.setNumeroCnpj(pnlCandidato.getTxtNumeroCnpj().getText());
		candidato.setUe(this.castUe.cast(pnlCandidato.getCbxMunicipioCandidato().getSelectedItem()));

		// Setting the favored party here replaces any favored party set earlier on the Despesa.
		despesa.setFavorecido(candidato);
	}

	/**
	 * @param pnlFornecedorPessoaFisicaJuridica
	 * @param despesa
	 */
	private void addFavorecidoPessoaJuridica(
			PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica,
			Despesa despesa) {
		// The panel's existing person is reused when present, and a new PessoaJuridica is created
		// otherwise. Name, CNPJ (read from the shared CPF/CNPJ field), person type and Ue are then
		// overwritten from the screen.
		Pessoa pessoa = (PessoaJuridica) pnlFornecedorPessoaFisicaJuridica
				.getPessoaFisicaJuridica();

		final PessoaJuridica fornecedor = (PessoaJuridica) (pessoa == null ?
				new PessoaJuridica() : pessoa);
		fornecedor.setNome(
				pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText());
		fornecedor.setNumeroCnpj(
				pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().getText());
		fornecedor.setTipoPessoa(TipoPessoaEnum.JURIDICA);

		fornecedor.setUe(
				this.castUe.cast(pnlFornecedorPessoaFisicaJuridica.getCbxMunicipio().getSelectedItem()));

		despesa.setFavorecido(fornecedor);
	}

	/**
	 * @param pnlFornecedorPessoaFisicaJuridica
	 * @param despesa
	 */
	private void addFavorecidoPessoaFisica(
			PnlFornecedorPessoaFisicaJuridica pnlFornecedorPessoaFisicaJuridica,
			Despesa despesa) {
		// This mirrors the legal-person case. The same CPF/CNPJ field is stored as the CPF, and
		// the person type is marked as FISICA.
		Pessoa pessoa = (PessoaFisica) pnlFornecedorPessoaFisicaJuridica
				.getPessoaFisicaJuridica();

		final PessoaFisica fornecedor = (PessoaFisica) (pessoa == null ?
				new PessoaFisica() : pessoa);
		fornecedor.setNome(
				pnlFornecedorPessoaFisicaJuridica.getTxtNome().getText());
		fornecedor.setNumeroCpf(
				pnlFornecedorPessoaFisicaJuridica.getTxtNumeroCpfCnpj().getText());
		fornecedor.setTipoPessoa(TipoPessoaEnum.FISICA);

		fornecedor.setUe(
				this.castUe.cast(pnlFornecedorPessoaFisicaJuridica.getCbxMunicipio().getSelectedItem()));

		despesa.setFavorecido(fornecedor);
	}

	/**
	 * @param conteinerDoador
	 * @param despesa
	 * @throws Exception
	 */
	private void addFavorecidoDiretorioPartidario(Component conteinerDoador,
			Despesa despesa) throws Exception {
		// The directory object is taken from the PnlOrgao as it is, with no fields copied from the
		// screen here.
		PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;
		PessoaDiretorioPartidario diretorioPartidario = pnlOrgao
				.getDiretorioPartidario();
		despesa.setFavorecido(diretorioPartidario);
	}

	/**
	 * @param conteinerDoador
	 * @param despesa
	 * @throws Exception
	 */
	private void addFavorecidoComiteFinanceiro(Component conteinerDoador,
			Despesa despesa) throws Exception {
		// As with the directory, the committee is taken from the PnlOrgao unchanged and becomes
		// the favored party.
		PnlOrgao pnlOrgao = (PnlOrgao) conteinerDoador;

		despesa.setFavorecido(pnlOrgao.getComiteFinanceiro());
	}
	
	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 */
	private void addDadosDocumento(TelaDespesas telaDespesas, Despesa despesa) {
		// The middle container is also read by the receipt step; the two steps test for different
		// panel types, so at most one of them matches.
		if (telaDespesas.getConteinerAuxiliarMeio().getComponentCount() > 0) {
			Component c = telaDespesas.getConteinerAuxiliarMeio().getComponent(0);
			if (c instanceof PnlDadosDocumentos) {
				PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) c;
				Object objFromCbxTipoDocumento = pnlDadosDocumentos
						.getCbxEspecieDocumento().getSelectedItem();
				// All three document fields are written only when a TipoDocumento is selected; any
				// other selection leaves their earlier values in place.
				if (objFromCbxTipoDocumento instanceof TipoDocumento) {
					despesa.setTipoDocumento((TipoDocumento) objFromCbxTipoDocumento);
					despesa.setTipoDocumentoNumero(pnlDadosDocumentos.getTxtTipoDocumentoNumero().getText());
					despesa.setTipoDocumentoDescricaoOutros(pnlDadosDocumentos.getTxtTipoDocumentoDescricao().getText());
				}
			}
		}
	}

	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 */
	private void addDadosReciboEleitoralDoacoesFinanceiras(TelaDespesas telaDespesas, Despesa despesa) {
		if (telaDespesas.getConteinerAuxiliarMeio().getComponentCount() > 0) {
			Component c = telaDespesas.getConteinerAuxiliarMeio().getComponent(0);
			if (c instanceof PnlReciboEleitoral) {
				PnlReciboEleitoral pnlReciboEleitoral = (PnlReciboEleitoral) c;
				// Both the prefix and the number must be non-empty for them to be joined;
				// otherwise the receipt number is cleared. This runs after addFornecedor, so it
				// overwrites a value set by addDadosDescricaoBemDoado.
				if (!pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().getText().isEmpty() &
						!pnlReciboEleitoral.getTxtNrReciboEleitoral().getText().isEmpty()) {

					despesa.setNumeroReciboEleitoral(
							pnlReciboEleitoral.getTxtNrPrefixoReciboEleitoral().getText() +
							pnlReciboEleitoral.getTxtNrReciboEleitoral().getText());
				} else {
					despesa.setNumeroReciboEleitoral(null);
				}
			}
		}
	}

	/**
	 * 
	 * @param telaDespesas
	 * @param despesa
	 */
	private void addDadosClassificacaoDespesa(TelaDespesas telaDespesas, Despesa despesa) {
		// Classification runs last, so a receipt number it sets replaces one written by the
		// earlier steps.
		if (telaDespesas.getConteinerAuxiliarTopo().getComponentCount() > 0) {
			Component c = telaDespesas.getConteinerAuxiliarTopo().getComponent(0);
			if (c instanceof PnlClassificacaoDespesa) {
				PnlClassificacaoDespesa pnlClassificacaoDespesa = (PnlClassificacaoDespesa) c;
				Object obj = pnlClassificacaoDespesa
						.getCbxNaturezaRecurso().getSelectedItem();

				// Both the estimated DRD and the receipt number are written only when the
				// resource-nature selection is a DRD. Any other selection leaves both untouched.
				if (obj instanceof DRD) {
					despesa.setDrdEstimado((DRD) obj);

					// The number is built from prefix plus number when both are filled, and set to
					// null when either one is blank.
					if (!pnlClassificacaoDespesa.getTxtNrPrefixoReciboEleitoral().getText().isEmpty() &&
							!pnlClassificacaoDespesa.getTxtNumeroReciboEleitoral().getText().isEmpty()) {
						if (!pnlClassificacaoDespesa.getTxtNrPrefixoReciboEleitoral().getText().isEmpty() &&
								!pnlClassificacaoDespesa.getTxtNumeroReciboEleitoral().getText().isEmpty()) {
							despesa.setNumeroReciboEleitoral(
									pnlClassificacaoDespesa.getTxtNrPrefixoReciboEleitoral().getText() +
									pnlClassificacaoDespesa.getTxtNumeroReciboEleitoral().getText());
						} else {
							despesa.setNumeroReciboEleitoral(null);
						}
					} else {
						despesa.setNumeroReciboEleitoral(null);
					}

				}
			}
		}
	}

	
}
