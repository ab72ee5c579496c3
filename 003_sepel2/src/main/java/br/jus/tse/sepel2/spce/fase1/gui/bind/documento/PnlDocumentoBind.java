/*
 * Shows a document detail in a PnlDadosDocumentos: it selects the document type in the species
 * combo and copies that type's fields into the sub-panel held as the first component of
 * getPnlDocumentos(). The chain of type checks decides which detail subclass and which panel class
 * are cast to, so the detail object, its TipoDocumento and that first component must all agree. An
 * expense whose DRD is a collective-financing administration fee is forced to the nota fiscal
 * type, with the combo locked.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.documento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoContaAguaEnergia;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoCupomFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoDuplicata;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoFatura;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscalEletronica;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoOutro;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRPA;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoAguaEnergia;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoCuponFiscal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlNumeroDocumento;

import java.awt.Component;

public class PnlDocumentoBind {

	public static void bind(Component component, DetalheTipoDocumentoStrategy detalhe) {

		// Any component other than a PnlDadosDocumentos, or a null detail, leaves the screen
		// unchanged.
		if (component instanceof PnlDadosDocumentos) {
			PnlDadosDocumentos pnlDadosDocumentos = (PnlDadosDocumentos) component;
			if (detalhe == null) {
				return;
			}

			TipoDocumento tipoDocumento = detalhe.getTipoDocumento();

			// A null or non-Despesa lancamento skips the forced-type rule entirely.
			if (detalhe.getLancamento() instanceof Despesa) {
				Despesa despesa = (Despesa) detalhe.getLancamento();
				boolean existeDRD = despesa.getDrd() != null;
				if (existeDRD && despesa.getDrd().isDRDDespesaTaxaAdministracaoFinanciamentoColetivo()) {
					// When the stored type is not nota fiscal, the detail is replaced by a new,
					// empty DetalheTipoDocumentoNotaFiscal tied to the same despesa. The nota
					// fiscal branch below then shows that new detail's model and number instead of
					// the old data.
					if (!tipoDocumento.isNotaFiscal()) {
						detalhe = new DetalheTipoDocumentoNotaFiscal();
						detalhe.setLancamento(despesa);
						tipoDocumento = detalhe.getTipoDocumento();
					}
					// The combo is disabled even when the type already was nota fiscal, so the
					// user cannot pick another species for this kind of expense.
					pnlDadosDocumentos.getCbxEspecieDocumento().setEnabled(false);
				}
			}

			// The branches below cast getComponent(0) to the panel for this type; if the first
			// component is a different panel class, the cast throws ClassCastException.
			pnlDadosDocumentos.getCbxEspecieDocumento().setSelectedItem(tipoDocumento);

			// At most one branch runs, chosen by the TipoDocumento predicates. Each branch casts
			// detalhe to the matching subclass, and a type that matches none of them leaves the
			// sub-panel untouched.
			if(tipoDocumento.isOutros()) {
				//Primeiro Index no Component é a classe de detalhamento
				DetalheTipoDocumentoOutro detalheOutro = (DetalheTipoDocumentoOutro) detalhe;
				// Outros is the only type here that enables the description field; it then fills
				// both the number and the description.
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// habilita a descricao
				pnlNumeroDocumento.enabledDescricaoOutroTipoDocumento(true);
				// pega os dados do tipo de documento
				pnlNumeroDocumento.getTxtTipoDocumentoNumero().setText(detalheOutro.getNumeroDocumento());
				pnlNumeroDocumento.getTxtTipoDocumentoDescricao().setText(detalheOutro.getDescricaoDocumento());
			} else if (tipoDocumento.isRecibo()) {
				// Recibo, nota fiscal eletrônica, RPA, fatura and duplicata all use the plain
				// PnlNumeroDocumento and fill only its number field.
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoRecibo detalheRecibo = (DetalheTipoDocumentoRecibo) detalhe;
				// pega os dados do tipo de documento
				pnlNumeroDocumento.getTxtTipoDocumentoNumero().setText(detalheRecibo.getNumeroDocumento());
			} else if (tipoDocumento.isNotaFiscal()) {
				// Nota fiscal uses its own panel, whose model combo is set to the detail's modelo
				// before the number is written.
				PnlDocumentoNotaFiscal pnlDocumentoNotaFiscal = (PnlDocumentoNotaFiscal) pnlDadosDocumentos
						.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoNotaFiscal detalheNF = (DetalheTipoDocumentoNotaFiscal) detalhe;
				// Pegar os dados do tipo de documento
				pnlDocumentoNotaFiscal.getCbxModeloDocumento().setSelectedItem(detalheNF.getModeloDocumento());
				pnlDocumentoNotaFiscal.getTxtTipoDocumentoNumero().setText(detalheNF.getNumeroDocumento());
			} else if (tipoDocumento.isAguaEnergia()) {
				DetalheTipoDocumentoContaAguaEnergia detalheTipoDocumentoContaAguaEnergia = (DetalheTipoDocumentoContaAguaEnergia) detalhe;
				// Pegar os dados do tipo de documento
				PnlDocumentoAguaEnergia pnlDocumentoAguaEnergia = (PnlDocumentoAguaEnergia) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// Água/energia writes the month-year value from getMesAno and the document number
				// into PnlDocumentoAguaEnergia.
				pnlDocumentoAguaEnergia.getTxtMesAno().setText(detalheTipoDocumentoContaAguaEnergia.getMesAno());
				pnlDocumentoAguaEnergia.getTxtTipoDocumentoNumero().setText(detalheTipoDocumentoContaAguaEnergia.getNumeroDocumento());
			} else if (tipoDocumento.isCupomFiscal()) {
				DetalheTipoDocumentoCupomFiscal detalheTipoDocumentoCupomFiscal = (DetalheTipoDocumentoCupomFiscal) detalhe;
				// Pegar os dados do tipo de documento
				PnlDocumentoCuponFiscal pnlDocumentoCuponFiscal = (PnlDocumentoCuponFiscal) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// The three cupom fiscal numbers CCF, COO and ECF are written with String.valueOf,
				// so a value of 123 appears as "123".
				pnlDocumentoCuponFiscal.getTxtNumeroCCF().setText(String.valueOf(detalheTipoDocumentoCupomFiscal.getNumeroCCF()));
				pnlDocumentoCuponFiscal.getTxtNumeroCOO().setText(String.valueOf(detalheTipoDocumentoCupomFiscal.getNumeroCOO()));
				pnlDocumentoCuponFiscal.getTxtNumeroECF().setText(String.valueOf(detalheTipoDocumentoCupomFiscal.getNumeroECF()));
			} else if (tipoDocumento.isNotaFiscalEletronica()) {
				DetalheTipoDocumentoNotaFiscalEletronica tipoDocumentoNotaFiscalEletronica = (DetalheTipoDocumentoNotaFiscalEletronica) detalhe;
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// pega os dados do tipo de documento
				pnlNumeroDocumento.getTxtTipoDocumentoNumero().setText(tipoDocumentoNotaFiscalEletronica.getNumeroDocumento());
			} else if (tipoDocumento.isRPA()) {
				DetalheTipoDocumentoRPA detalheTipoDocumentoRPA = (DetalheTipoDocumentoRPA) detalhe;
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// pega os dados do tipo de documento
				pnlNumeroDocumento.getTxtTipoDocumentoNumero().setText(detalheTipoDocumentoRPA.getNumeroDocumento());
			} else if (tipoDocumento.isFatura()) {
				DetalheTipoDocumentoFatura detalheTipoDocumentoFatura = (DetalheTipoDocumentoFatura) detalhe;
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// pega os dados do tipo de documento
				pnlNumeroDocumento.getTxtTipoDocumentoNumero().setText(detalheTipoDocumentoFatura.getNumeroDocumento());
			} else if (tipoDocumento.isDuplicata()) {
				DetalheTipoDocumentoDuplicata detalheTipoDocumentoDuplicata = (DetalheTipoDocumentoDuplicata) detalhe;
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) pnlDadosDocumentos.getPnlDocumentos().getComponent(0);
				// pega os dados do tipo de documento
				pnlNumeroDocumento.getTxtTipoDocumentoNumero().setText(detalheTipoDocumentoDuplicata.getNumeroDocumento());
			}
		}
	}
}
