package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDetalhamentoEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.LayoutFormulario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.documentos.PnlDadosDocumentos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Painel de recurso estimável em dinheiro: botão que abre o detalhamento dos
 * bens e serviços doados e os dados do documento que comprova a doação.
 */
public class PnlEstimado extends JPanel {

	private static final long serialVersionUID = 5929035425592811014L;

	private final TelaDoacoes telaDoacoes;

	private JLabel lblTitulo;

	private BtnPadrao btnDetalhar;

	private JPanel conteinerDadosDocumento;

	/**
	 * @param telaDoacoes tela de doações que exibe o painel
	 */
	public PnlEstimado(final TelaDoacoes telaDoacoes) {
		this.telaDoacoes = telaDoacoes;
		initComponents();
	}

	private void initComponents() {
		lblTitulo = new JLabel("Dados do Recurso Estimável");
		btnDetalhar = new BtnPadrao();
		btnDetalhar.setText("Detalhar Bens/Serviços");
		btnDetalhar.setToolTipText("Detalhar os bens e serviços estimáveis doados");
		btnDetalhar.setMnemonic('B');
		btnDetalhar.setEnabled(telaDoacoes != null);
		btnDetalhar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				abrirDetalhamento();
			}
		});

		conteinerDadosDocumento = new JPanel(new BorderLayout());
		conteinerDadosDocumento.setBackground(new Color(255, 255, 255));
		DRD drd = null;
		if (telaDoacoes != null && telaDoacoes.getCbxDrd().getSelectedItem() instanceof DRD) {
			drd = (DRD) telaDoacoes.getCbxDrd().getSelectedItem();
		}
		conteinerDadosDocumento.add(new PnlDadosDocumentos(drd), BorderLayout.CENTER);

		LayoutFormulario.montar(this, lblTitulo, new JComponent[] { null, btnDetalhar },
				new JComponent[] { null, conteinerDadosDocumento });
	}

	/**
	 * Abre, modal, a tela de detalhamento dos bens e serviços estimáveis.
	 */
	private void abrirDetalhamento() {
		final Frame frame = JOptionPane.getFrameForComponent(this);
		final TelaDetalhamentoEstimado tela = new TelaDetalhamentoEstimado(frame, true, telaDoacoes);
		tela.setLocationRelativeTo(frame);
		tela.setVisible(true);
	}

	/**
	 * @return o contêiner que guarda o painel de dados do documento
	 */
	public JPanel getConteinerDadosDocumento() {
		return conteinerDadosDocumento;
	}
}
