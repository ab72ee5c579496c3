/*
 * Panel where the document kind of an entry is chosen and its details are typed. The constructor
 * fills the kind combo through PopularComboEspecieDocumentoAction for the given DRD. Each
 * selection of a TipoDocumento replaces the sub-panel inside pnlDocumentos with the one for that
 * kind. getDetalheTipoDocumento then reads the sub-panel at index 0 and copies its fields into the
 * matching DetalheTipoDocumentoStrategy. It therefore depends on the listener having built the
 * sub-panel for the currently selected kind; both methods test the same nine kinds.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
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
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.PopularComboEspecieDocumentoAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

public class PnlDadosDocumentos extends JPanel {

	private static final long serialVersionUID = -8554570028614073263L;
	
	/**
	 * Raw combo filled by PopularComboEspecieDocumentoAction; only selections that are
	 * TipoDocumento instances are acted on.
	 */
	private JComboBox cbxEspecieDocumento;
	private JLabel jLabel16;
	private JLabel lblTitulo;
	/**
	 * Holds at most one sub-panel, placed in BorderLayout.CENTER, whose class follows the selected
	 * kind.
	 */
	private JPanel pnlDocumentos;
	private JSeparator separador;

	/**
	 * initComponents must run first, since populate receives the combo it creates. Any selection
	 * event raised while populating already reaches the attached item listener.
	 */
	public PnlDadosDocumentos(DRD drd) {
		this.initComponents();
		PopularComboEspecieDocumentoAction.getInstance().populate(this.cbxEspecieDocumento, drd);
	}

	private void initComponents() {

		this.jLabel16 = new JLabel();
		this.cbxEspecieDocumento = new JComboBox<Object>();
		this.lblTitulo = new JLabel();
		this.pnlDocumentos = new JPanel();
		this.separador = new JSeparator();

		this.setBackground(new Color(255, 255, 255));

		this.jLabel16.setFont(new Font("SansSerif", 0, 11));
		this.jLabel16.setText("Espécie do Documento");

		this.cbxEspecieDocumento.setFont(new Font("SansSerif", 0, 11));
		this.cbxEspecieDocumento.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				PnlDadosDocumentos.this.cbxEspecieDocumentoItemStateChanged(evt);
			}
		});

		this.lblTitulo.setFont(new Font("SansSerif", 1, 11));
		this.lblTitulo.setText("Dados do Documento");

		
		// BorderLayout lets the single sub-panel fill the area reserved for details.
		this.pnlDocumentos.setBackground(new Color(255, 255, 255));
		this.pnlDocumentos.setLayout(new BorderLayout());

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// -2, -1 and 32767 are PREFERRED_SIZE, DEFAULT_SIZE and Short.MAX_VALUE; the combo is
		// fixed at 215 px wide and the detail area at 471.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.separador).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblTitulo).addComponent(this.jLabel16).addComponent(this.cbxEspecieDocumento, -2, 215, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.pnlDocumentos, -2, 471, -2))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.lblTitulo).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.separador, -2, 6, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.jLabel16).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cbxEspecieDocumento, -2, 20, -2)).addComponent(this.pnlDocumentos, -1, -1, 32767)).addContainerGap(-1, 32767)));
	}

	/**
	 * Reads the combo's current selection rather than the event, so the DESELECTED and SELECTED
	 * events of one change both rebuild the panel for the new kind. A selection that is not a
	 * TipoDocumento leaves the current sub-panel in place. A TipoDocumento that matches none of
	 * the branches leaves pnlDocumentos empty.
	 */
	private void cbxEspecieDocumentoItemStateChanged(ItemEvent evt) {
		Object objFromCbxTipoDocumento = this.cbxEspecieDocumento.getSelectedItem();
		if (objFromCbxTipoDocumento instanceof TipoDocumento) {
			// Clearing first keeps the newly added panel at index 0, where getDetalheTipoDocumento
			// looks for it.
			this.pnlDocumentos.removeAll();
			TipoDocumento tipoDocumento = (TipoDocumento) objFromCbxTipoDocumento;
			if (tipoDocumento.isOutros()) {
				// Only Outros calls enabledDescricaoOutroTipoDocumento with true, and only for
				// Outros does getDetalheTipoDocumento also read the description field.
				PnlNumeroDocumento pnlNumeroDocumento = new PnlNumeroDocumento();
				pnlNumeroDocumento.enabledDescricaoOutroTipoDocumento(true);
				this.pnlDocumentos.add(pnlNumeroDocumento, BorderLayout.CENTER);
			} else if (tipoDocumento.isAguaEnergia()) {
				PnlDocumentoAguaEnergia pnlDocumentoAguaEnergia = new PnlDocumentoAguaEnergia();
				this.pnlDocumentos.add(pnlDocumentoAguaEnergia, BorderLayout.CENTER);
			} else if (tipoDocumento.isCupomFiscal()) {
				PnlDocumentoCuponFiscal pnlDocumentoCuponFiscal = new PnlDocumentoCuponFiscal();
				this.pnlDocumentos.add(pnlDocumentoCuponFiscal, BorderLayout.CENTER);
			} else if (tipoDocumento.isNotaFiscal()) {
				PnlDocumentoNotaFiscal pnlDocumentoNotaFiscal = new PnlDocumentoNotaFiscal();
				this.pnlDocumentos.add(pnlDocumentoNotaFiscal, BorderLayout.CENTER);
			} else if (tipoDocumento.isNotaFiscalEletronica()) {
				// NF-e reuses the generic number panel, with its label changed to "Chave de
				// acesso" and addLimiteCamposNFE applied.
				PnlNumeroDocumento pnlDocumentoNotaFiscalEletronica = new PnlNumeroDocumento();
				pnlDocumentoNotaFiscalEletronica.enabledDescricaoOutroTipoDocumento(false);
				pnlDocumentoNotaFiscalEletronica.getLblNrDocumento().setText("Chave de acesso");
				pnlDocumentoNotaFiscalEletronica.addLimiteCamposNFE();
				this.pnlDocumentos.add(pnlDocumentoNotaFiscalEletronica, BorderLayout.CENTER);
			} else if (tipoDocumento.isRPA() || tipoDocumento.isRecibo() || tipoDocumento.isDuplicata() || tipoDocumento.isFatura()) {
				PnlNumeroDocumento pnlDocumentoNotaFiscalEletronica = new PnlNumeroDocumento();
				pnlDocumentoNotaFiscalEletronica.enabledDescricaoOutroTipoDocumento(false);
				this.pnlDocumentos.add(pnlDocumentoNotaFiscalEletronica, BorderLayout.CENTER);
			}
			
			// updateUI reinstalls the UI delegate, and JComponent.setUI then revalidates and
			// repaints, so the swapped sub-panel is shown.
			this.pnlDocumentos.updateUI();
			// Makes this panel a focus cycle root, so focus traversal cycles among its own
			// components.
			this.setFocusCycleRoot(true);
		}
	}

	/**
	 * Both getters return the live components; getDetalheTipoDocumento reads through them too.
	 */
	public JComboBox<?> getCbxEspecieDocumento () {
		return this.cbxEspecieDocumento;
	}

	public JPanel getPnlDocumentos () {
		return this.pnlDocumentos;
	}
	
	/**
	 * Builds the detail object for the selected kind from the texts exactly as typed. Each branch
	 * casts component 0 of pnlDocumentos to the panel class the listener adds for that kind, so a
	 * selection must already have built that panel. With an empty pnlDocumentos, getComponent(0)
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public DetalheTipoDocumentoStrategy getDetalheTipoDocumento() {
		Object objFromCbxTipoDocumento = this.getCbxEspecieDocumento().getSelectedItem();
		if (objFromCbxTipoDocumento instanceof TipoDocumento) {
			TipoDocumento tipoDocumento = (TipoDocumento) objFromCbxTipoDocumento;
			if (tipoDocumento.isOutros()) {
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoOutro detalhe = new DetalheTipoDocumentoOutro();
				detalhe.setNumeroDocumento(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText());
				detalhe.setDescricaoDocumento(pnlNumeroDocumento.getTxtTipoDocumentoDescricao().getText());
				return detalhe;
			} else if (tipoDocumento.isRecibo()) {
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoRecibo detalhe = new DetalheTipoDocumentoRecibo();
				detalhe.setNumeroDocumento(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText());
				return detalhe;
			} else if (tipoDocumento.isDuplicata()) {
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoDuplicata detalhe = new DetalheTipoDocumentoDuplicata();
				detalhe.setNumeroDocumento(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText());
				return detalhe;
			} else if (tipoDocumento.isFatura()) {
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoFatura detalhe = new DetalheTipoDocumentoFatura();
				detalhe.setNumeroDocumento(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText());
				return detalhe;
			} else if (tipoDocumento.isNotaFiscal()) {
				PnlDocumentoNotaFiscal pnlDocumentoNotaFiscal = (PnlDocumentoNotaFiscal) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoNotaFiscal detalhe = new DetalheTipoDocumentoNotaFiscal();
				Object objModeloDocumento = pnlDocumentoNotaFiscal.getCbxModeloDocumento().getSelectedItem();
				// The model is set only when the combo holds a ModeloDocumento; any other
				// selection, or null, leaves it unset.
				if (objModeloDocumento instanceof ModeloDocumento) {
					detalhe.setModeloDocumento((ModeloDocumento) objModeloDocumento);
				}
				
				detalhe.setNumeroDocumento(pnlDocumentoNotaFiscal.getTxtTipoDocumentoNumero().getText());
				return detalhe;
			} else if (tipoDocumento.isAguaEnergia()) {
				PnlDocumentoAguaEnergia pnlDocumentoAguaEnergia = (PnlDocumentoAguaEnergia) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoContaAguaEnergia detalhe = new DetalheTipoDocumentoContaAguaEnergia();
				detalhe.setNumeroDocumento(pnlDocumentoAguaEnergia.getTxtTipoDocumentoNumero().getText());
				detalhe.setMesAno(pnlDocumentoAguaEnergia.getTxtMesAno().getText());
				return detalhe;
			} else if (tipoDocumento.isCupomFiscal()) {
				PnlDocumentoCuponFiscal pnlDocumentoCuponFiscal = (PnlDocumentoCuponFiscal) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoCupomFiscal detalhe = new DetalheTipoDocumentoCupomFiscal();
				// A cupom fiscal carries three numbers, CCF, COO and ECF, in place of a single
				// document number.
				detalhe.setNumeroCCF(pnlDocumentoCuponFiscal.getTxtNumeroCCF().getText());
				detalhe.setNumeroCOO(pnlDocumentoCuponFiscal.getTxtNumeroCOO().getText());
				detalhe.setNumeroECF(pnlDocumentoCuponFiscal.getTxtNumeroECF().getText());
				return detalhe;
			} else if (tipoDocumento.isNotaFiscalEletronica()) {
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoNotaFiscalEletronica detalhe = new DetalheTipoDocumentoNotaFiscalEletronica();
				detalhe.setNumeroDocumento(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText());
				return detalhe;
			} else if (tipoDocumento.isRPA()) {
				PnlNumeroDocumento pnlNumeroDocumento = (PnlNumeroDocumento) this.getPnlDocumentos().getComponent(0);
				DetalheTipoDocumentoRPA detalhe = new DetalheTipoDocumentoRPA();
				detalhe.setNumeroDocumento(pnlNumeroDocumento.getTxtTipoDocumentoNumero().getText());
				return detalhe;
			}
		}
			
		// Reached when the selection is null or not a TipoDocumento, or when the kind matches none
		// of the branches above.
		return null;
	}
}
