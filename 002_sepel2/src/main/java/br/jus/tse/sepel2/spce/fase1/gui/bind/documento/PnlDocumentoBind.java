/*
 * Copies a saved document detail into the document-entry panel. The static bind method first
 * checks that the component is a PnlDadosDocumentos and that a detail was given. It then selects
 * the detail's document type in the species combo box and picks one branch from that type's
 * predicates. Each branch casts the detail to its concrete subclass and the first child of
 * getPnlDocumentos() to the matching panel class, then fills that panel's fields. The casts assume
 * the child panel already matches the type; if it does not, a ClassCastException is thrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.documento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoContaAguaEnergia;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoCupomFiscal;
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

/**
 * Holds no state; all the work is in the static bind method, so the no-argument constructor only
 * calls super.
 */
public class PnlDocumentoBind {

    public PnlDocumentoBind() {
        super();
    }

    /**
     * Does nothing when a_component is not a PnlDadosDocumentos or a_det is null. If the type
     * matches none of the branches, only the species combo box is changed.
     */
    public static void bind(Component a_component,
                                 DetalheTipoDocumentoStrategy a_det) {

        if (a_component instanceof PnlDadosDocumentos) {

            PnlDadosDocumentos l_pnlDadosDocumentos = (PnlDadosDocumentos) a_component;
            DetalheTipoDocumentoStrategy l_det = a_det;

            if (l_det != null) {
                // The type is selected before any field is filled, and the branch below is chosen
                // from this same type.
                l_pnlDadosDocumentos.getCbxEspecieDocumento().setSelectedItem(
                        l_det.getTipoDocumento());

                // "Outros" is the only branch that switches on the free-text description field
                // before writing both the number and the description.
                if (l_det.getTipoDocumento().isOutros()) {
                    DetalheTipoDocumentoOutro l_detOutro = (DetalheTipoDocumentoOutro) l_det;
                    PnlNumeroDocumento l_numeroDocumento = (PnlNumeroDocumento) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);
                    l_numeroDocumento.enabledDescricaoOutroTipoDocumento(
                            true);
                    l_numeroDocumento.getTxtTipoDocumentoNumero().setText(
                            l_detOutro.getNumeroDocumento());
                    l_numeroDocumento.getTxtTipoDocumentoDescricao().setText(
                            l_detOutro.getDescricaoDocumento());
                } else if (l_det.getTipoDocumento().isRecibo()) {
                    // A receipt uses the generic number panel and carries only a document number.
                    PnlNumeroDocumento l_numeroDocumento = (PnlNumeroDocumento) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);
                    DetalheTipoDocumentoRecibo l_detReciboContrato = (DetalheTipoDocumentoRecibo) l_det;
                    l_numeroDocumento.getTxtTipoDocumentoNumero().setText(
                            l_detReciboContrato.getNumeroDocumento());
                } else if (l_det.getTipoDocumento().isNotaFiscal()) {
                    // A nota fiscal panel takes three values: the model in a combo box, the
                    // document number and the series.
                    PnlDocumentoNotaFiscal l_documentoNotaFiscal = (PnlDocumentoNotaFiscal) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);
                    DetalheTipoDocumentoNotaFiscal l_notaFiscal = (DetalheTipoDocumentoNotaFiscal) l_det;
                    l_documentoNotaFiscal.getCbxModeloDocumento().setSelectedItem(
                            l_notaFiscal.getModeloDocumento());
                    l_documentoNotaFiscal.getTxtTipoDocumentoNumero().setText(
                            l_notaFiscal.getNumeroDocumento());
                    l_documentoNotaFiscal.getTxtNumeroSerie().setText(
                            l_notaFiscal.getNumeroSerie());
                } else if (l_det.getTipoDocumento().isAguaEnergia()) {
                    DetalheTipoDocumentoContaAguaEnergia l_tipoDocumentoContaAguaEnergia = (DetalheTipoDocumentoContaAguaEnergia) l_det;
                    // A water or energy bill sets a month/year text and the document number on its
                    // own panel class.
                    PnlDocumentoAguaEnergia l_docAguaEnergia = (PnlDocumentoAguaEnergia) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);
                    l_docAguaEnergia.getTxtMesAno().setText(l_tipoDocumentoContaAguaEnergia.getMesAno());
                    l_docAguaEnergia.getTxtTipoDocumentoNumero().setText(l_tipoDocumentoContaAguaEnergia.getNumeroDocumento());
                } else if (l_det.getTipoDocumento().isCupomFiscal()) {
                    DetalheTipoDocumentoCupomFiscal l_tipoDocumentoCupomFiscal = (DetalheTipoDocumentoCupomFiscal) l_det;
                    PnlDocumentoCuponFiscal l_docCupomFiscal = (PnlDocumentoCuponFiscal) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);

                    // String.valueOf turns each coupon value into text, for example 123 becomes
                    // "123". This lets non-string values go into the three text fields.
                    l_docCupomFiscal.getTxtNumeroCCF().setText(String.valueOf(l_tipoDocumentoCupomFiscal.getNumeroCCF()));
                    l_docCupomFiscal.getTxtNumeroCOO().setText(String.valueOf(l_tipoDocumentoCupomFiscal.getNumeroCOO()));
                    l_docCupomFiscal.getTxtNumeroECF().setText(String.valueOf(l_tipoDocumentoCupomFiscal.getNumeroECF()));
                } else if (l_det.getTipoDocumento().isNotaFiscalEletronica()) {
                    DetalheTipoDocumentoNotaFiscalEletronica l_tipoDocumentoNotaFiscalEletronica = (DetalheTipoDocumentoNotaFiscalEletronica) l_det;
                    // An electronic nota fiscal reuses the generic number panel, like a receipt,
                    // and sets only the number.
                    PnlNumeroDocumento l_numeroDocumento = (PnlNumeroDocumento) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);
                    l_numeroDocumento.getTxtTipoDocumentoNumero().setText(l_tipoDocumentoNotaFiscalEletronica.getNumeroDocumento());
                } else if (l_det.getTipoDocumento().isRPA()) {
                    DetalheTipoDocumentoRPA l_tipoDocumentoRPA = (DetalheTipoDocumentoRPA) l_det;

                    // RPA is handled the same way as a receipt and an electronic nota fiscal: it
                    // sets the number field only.
                    PnlNumeroDocumento l_numeroDocumento = (PnlNumeroDocumento) l_pnlDadosDocumentos.
                            getPnlDocumentos().getComponent(0);
                    l_numeroDocumento.getTxtTipoDocumentoNumero().setText(l_tipoDocumentoRPA.getNumeroDocumento());
                }
            }
        }
    }
}
