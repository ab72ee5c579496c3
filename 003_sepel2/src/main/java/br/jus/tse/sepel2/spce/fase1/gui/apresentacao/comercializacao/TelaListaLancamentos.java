package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarLancamentoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarLancamentoMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CentralizarTela;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Lista dos lançamentos de bens permanentes disponíveis para alienação na comercialização de bens ou
 * realização de eventos. O lançamento escolhido é levado à tela de alienação de bens pela
 * {@link SelecionarLancamentoAction}.
 */
public class TelaListaLancamentos extends JDialog {

	private static final long serialVersionUID = 1L;

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	private TabelaTSE<Lancamento> tblLancamentos;
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JPanel pnlTabela;

	public TelaListaLancamentos(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens,
			Frame parent, boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
		initComponents();
		configuraTela();
	}

	private void configuraTela() {
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		lblTitulo.setText("Comercialização de Bens ou Realização de Eventos > Bens Permanentes Disponíveis");
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(getTblLancamentos(), BorderLayout.CENTER);
		carregarLancamentos();
		btnSelecionar.addActionListener(new SelecionarLancamentoAction(telaComercializacaoEvento, telaAlienacaoBens, this));
		btnFechar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		CentralizarTela.execute(this);
	}

	/**
	 * Carrega a tabela com os lançamentos dos bens permanentes ainda disponíveis do prestador.
	 */
	private void carregarLancamentos() {
		List<Lancamento> lancamentos = new ArrayList<Lancamento>();
		try {
			AplicacaoComercializacaoEvento aplicacao = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			for (BemServico bemServico : aplicacao.recuperarBensPermanentesDisponiveis(PrestadorSession.getPrestadorContaAtual())) {
				if (bemServico.getLancamento() != null && !lancamentos.contains(bemServico.getLancamento())) {
					lancamentos.add(bemServico.getLancamento());
				}
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(TelaListaLancamentos.class, null, e);
		}
		getTblLancamentos().setDadosTabela(lancamentos);
		getTblLancamentos().updateUI();
		lblTotalRegistros.setText("Total de Registros: " + lancamentos.size());
	}

	/**
	 * @return a tabela de lançamentos.
	 */
	public TabelaTSE<Lancamento> getTblLancamentos() {
		if (tblLancamentos == null) {
			tblLancamentos = new TabelaTSE<Lancamento>();
			tblLancamentos.setClasse(Lancamento.class);
			tblLancamentos.setTilulosColunas(new String[] { "Data", "Descrição", "Valor" });
			tblLancamentos.setCamposColunas(new String[] { "data", "descricao", "valor" });
			tblLancamentos.setFormatosColunas(new String[] { "C80", "L350", "R100" });
			tblLancamentos.setSelecionaLinha(true);
			tblLancamentos.mostra();
			tblLancamentos.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tblLancamentos.getJTable().addMouseListener(
					new SelecionarLancamentoMouseClicked(telaComercializacaoEvento, telaAlienacaoBens, this));
		}
		return tblLancamentos;
	}

	private void initComponents() {
		lblTitulo = new JLabel();
		pnlTabela = new JPanel();
		lblTotalRegistros = new JLabel();
		btnSelecionar = new JButton("Selecionar");
		btnFechar = new JButton("Fechar");

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());

		JPanel pnlTopo = new JPanel(new BorderLayout());
		pnlTopo.setBackground(Color.black);
		lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblTitulo.setForeground(Color.white);
		lblTitulo.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		pnlTopo.add(lblTitulo, BorderLayout.CENTER);

		pnlTabela.setBackground(Color.white);
		pnlTabela.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
		pnlTabela.setPreferredSize(new Dimension(580, 260));

		JPanel pnlSul = new JPanel(new BorderLayout());
		pnlSul.setBackground(Color.white);
		lblTotalRegistros.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		pnlSul.add(lblTotalRegistros, BorderLayout.NORTH);
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.setBackground(Color.white);
		pnlBotoes.add(btnSelecionar);
		pnlBotoes.add(btnFechar);
		pnlSul.add(pnlBotoes, BorderLayout.CENTER);

		getContentPane().add(pnlTopo, BorderLayout.NORTH);
		getContentPane().add(pnlTabela, BorderLayout.CENTER);
		getContentPane().add(pnlSul, BorderLayout.SOUTH);
		pack();
	}
}
