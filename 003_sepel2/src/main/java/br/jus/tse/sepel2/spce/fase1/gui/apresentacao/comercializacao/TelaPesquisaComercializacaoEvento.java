package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SelecionarComercializacaoTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Pesquisa das comercializações de bens ou realizações de eventos cadastradas. O evento escolhido (botão
 * Selecionar ou duplo clique) é carregado na tela de comercialização.
 */
public class TelaPesquisaComercializacaoEvento extends JDialog {

	private static final long serialVersionUID = 1L;

	private final TelaComercializacaoEvento telaComercializacaoEvento;

	private TabelaTSE<Evento> tblEventos;
	private JButton btnFechar;
	private JButton btnSelecionar;
	private JLabel lblTitulo;
	private JLabel lblTotalRegistros;
	private JPanel pnlTabela;

	public TelaPesquisaComercializacaoEvento(TelaComercializacaoEvento telaComercializacaoEvento, Frame parent,
			boolean modal) {
		super(parent, modal);
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		initComponents();
		configuraTela();
	}

	private void configuraTela() {
		setTitle(PrestadorSession.NOME_SISTEMA_SPCE + " - " + PrestadorSession.VERSAO_SISTEMA_SPCE);
		lblTitulo.setText("Comercialização de Bens ou Realização de Eventos > Pesquisa");
		pnlTabela.setLayout(new BorderLayout());
		pnlTabela.add(getTblEventos(), BorderLayout.CENTER);
		carregarEventos();
		btnSelecionar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				selecionarEvento();
			}
		});
		btnFechar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		getRootPane().setDefaultButton(btnSelecionar);
		CentralizarTela.execute(this);
	}

	/**
	 * Carrega a tabela com os eventos do prestador.
	 */
	private void carregarEventos() {
		List<Evento> eventos = new ArrayList<Evento>();
		try {
			AplicacaoComercializacaoEvento aplicacao = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			List<Evento> recuperados = aplicacao.recuperarTodos(PrestadorSession.getPrestadorContaAtual());
			if (recuperados != null) {
				eventos.addAll(recuperados);
			}
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			PrestadorSession.getSpceLogger().errorLog(TelaPesquisaComercializacaoEvento.class, null, e);
		}
		getTblEventos().setDadosTabela(eventos);
		getTblEventos().updateUI();
		lblTotalRegistros.setText("Total de Registros: " + eventos.size());
	}

	/**
	 * Carrega o evento selecionado na tela de comercialização e fecha a pesquisa.
	 */
	private void selecionarEvento() {
		Evento evento = getTblEventos().getLinhaSelecionada();
		if (evento == null) {
			JOptionPane.showMessageDialog(this, "Selecione um registro!");
			return;
		}
		TelaComercializacaoEventoBind.bind(telaComercializacaoEvento, evento, true);
		dispose();
	}

	/**
	 * @return a tabela de eventos.
	 */
	public TabelaTSE<Evento> getTblEventos() {
		if (tblEventos == null) {
			tblEventos = new TabelaTSE<Evento>();
			tblEventos.setClasse(Evento.class);
			tblEventos.setTilulosColunas(new String[] { "Nome", "Local", "Período" });
			tblEventos.setCamposColunas(new String[] { "nome", "descricaoLocal", "dataPeriodo" });
			tblEventos.setFormatosColunas(new String[] { "L250", "L200", "C150" });
			tblEventos.setSelecionaLinha(true);
			tblEventos.mostra();
			tblEventos.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tblEventos.getJTable().addMouseListener(
					new SelecionarComercializacaoTabelaMouseClicked(telaComercializacaoEvento, this));
		}
		return tblEventos;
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
		pnlTabela.setPreferredSize(new Dimension(620, 260));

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
