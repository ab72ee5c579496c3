/*
 * Builds a white panel whose "Tipo pessoa" combo chooses which person-data form fills the
 * container below it. Each item event on the combo calls mudarPessoa, which compares the selected
 * string with the public constants and rebuilds the container. It clears the container, puts one
 * freshly built form in the BorderLayout center and calls updateUI. The physical-person,
 * legal-entity and candidate forms are plain constructions. The comitê and direção forms wrap a
 * PnlOrgao inside a PnlDoadorCandComite and wire combo listeners, populate actions and a CNPJ
 * focus listener; any other selection, including the blank entry, leaves the container empty.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDadosDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

public class PnlPessoaGeral extends JPanel
{
	/**
	 * These labels are both the combo entries and the keys mudarPessoa compares with equals; they
	 * are public and not final, so reassigning one after the combo is filled would stop the
	 * matching entry from selecting its form.
	 */
	public static String PESSOA_FISICA = "Pessoa física";
	public static String PESSOA_JURIDICA = "Pessoa jurídica";
	public static String CANDIDATO = "Candidato";
	public static String COMITE = "Comitê financeiro";
	public static String DIRETORIO = "Direção partidária";

	private JComboBox cbxTipoPessoa;
	private JPanel conteinerPessoa;
	private JLabel lblTituloDoador;
	private JSeparator separadorDadosBasicos;

	/**
	 * initComponents must run first: it creates the combo and attaches the item listener that
	 * fires while populaComboTipoPessoa adds entries.
	 */
	public PnlPessoaGeral()
	{
		initComponents();
		populaComboTipoPessoa();
	}

	/**
	 * Popula o combo com os tipos de pessoa
	 */
	public final void populaComboTipoPessoa()
	{
		// The blank entry goes first; with the default combo model the first added item becomes
		// selected, which fires the listener and sends mudarPessoa to its else branch, leaving the
		// container empty. COMITE is not among these entries, so its branch in mudarPessoa is
		// reached when that string is added to the combo and selected, for example through
		// getCbxTipoPessoa.
		cbxTipoPessoa.addItem("");
		cbxTipoPessoa.addItem(PESSOA_FISICA);
		cbxTipoPessoa.addItem(PESSOA_JURIDICA);
		cbxTipoPessoa.addItem(CANDIDATO);
		cbxTipoPessoa.addItem(DIRETORIO);
	}

	private void initComponents()
	{
		lblTituloDoador = new JLabel();
		separadorDadosBasicos = new JSeparator();
		conteinerPessoa = new JPanel();
		cbxTipoPessoa = new JComboBox();

		setBackground(new Color(255, 255, 255));

		// Style 1 is Font.BOLD; the combo font below uses 0, Font.PLAIN.
		lblTituloDoador.setFont(new Font("SansSerif", 1, 11));
		lblTituloDoador.setText("Tipo pessoa");

		conteinerPessoa.setBackground(new Color(255, 255, 255));
		conteinerPessoa.setLayout(new BorderLayout());

		cbxTipoPessoa.setFont(new Font("Droid Sans", 0, 11));
		cbxTipoPessoa.setPreferredSize(new Dimension(37, 20));
		cbxTipoPessoa.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evt)
			{
				cbxTipoPessoaItemStateChanged(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The combo is pinned at 162 pixels wide, replacing its preferred width of 37, while the
		// container starts at 784 and may grow to Short.MAX_VALUE, so extra width goes to the
		// forms.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(separadorDadosBasicos)
					.addComponent(conteinerPessoa, GroupLayout.DEFAULT_SIZE, 784, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup().addComponent(lblTituloDoador).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cbxTipoPessoa, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
					))
			.addContainerGap())
		);
		// Label and combo share a baseline row; the combo takes its preferred height of 20, and
		// the container, starting at 255 high, absorbs any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(lblTituloDoador)
					.addComponent(cbxTipoPessoa, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(separadorDadosBasicos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(conteinerPessoa, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
				.addContainerGap())
		);
	}

	private void cbxTipoPessoaItemStateChanged(ItemEvent evt)
	{
		mudarPessoa();
	}

	public JComboBox getCbxTipoPessoa()
	{
		return cbxTipoPessoa;
	}

	public JPanel getConteinerPessoa()
	{
		return conteinerPessoa;
	}

	public JLabel getLblTituloDoador()
	{
		return lblTituloDoador;
	}

	/**
	 * Each add method clears first, so the container holds only the one form added here; updateUI
	 * then makes the swapped content show.
	 */
	private void addPnlPessoaFisica()
	{
		this.limpaConteinerPessoa();
		PnlPessoaGeralFisica pnlPessoaGeralFisica = new PnlPessoaGeralFisica(true);
		conteinerPessoa.add(pnlPessoaGeralFisica, BorderLayout.CENTER);
		conteinerPessoa.updateUI();
	}

	private void addPnlPessoaJuridica()
	{
		this.limpaConteinerPessoa();
		PnlPessoaGeralJuridica pnlPessoaGeralJuridica = new PnlPessoaGeralJuridica(true);
		conteinerPessoa.add(pnlPessoaGeralJuridica, BorderLayout.CENTER);
		conteinerPessoa.updateUI();
	}

	private void addPnlCandidato()
	{
		this.limpaConteinerPessoa();
		PnlCandidato pnlCandidato = new PnlCandidato(true);
		// The candidate's address label is relabeled to "Endereço" for this screen.
		pnlCandidato.getPnlEndereco().getLblEndereco().setText("Endereço");
		conteinerPessoa.add(pnlCandidato, BorderLayout.CENTER);
		conteinerPessoa.updateUI();
	}

	private void addPnlOrgaoComite()
	{
		this.limpaConteinerPessoa();

		// The wrapper serves as a holder: its getConteinerDoador receives the configured PnlOrgao
		// at the end.
		PnlDoadorCandComite pnlDoadorCandComite =
			new PnlDoadorCandComite(false, false);

		PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.COMITE_FINANCEIRO,
			false, false, true);
		// Comitê keeps the município combo and label shown, unlike addPnlOrgaoDirecao, which hides
		// them.
		pnlOrgao.getCbxMunicipio().setVisible(true);
		pnlOrgao.getLblMunicipio().setVisible(true);

		pnlOrgao.getLblTipoOrgao().setText("Comitê financeiro");
		// Listeners are attached before the partido and órgão combos are populated, so item events
		// raised while filling the órgão combo already reach ComboOrgaoItemChangeAction.
		pnlOrgao.getCbxUf().addItemListener(
			new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(),
				pnlOrgao.getCbxMunicipio()));
		pnlOrgao.getCbxOrgao().addItemListener(
			new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(),
				pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(),
				pnlOrgao.getLblMunicipio()));
		pnlOrgao.getPnlEndereco().getLblEndereco().setText("Endereço");

		pnlOrgao.setAtivo(true);

		PopularComboPartidoAction popularComboPartidoAction = new PopularComboPartidoAction();
		popularComboPartidoAction.populate(pnlOrgao.getCbxPartido());
		PopulaComboOrgaoAction action = new PopulaComboOrgaoAction(
			TipoOrgao.COMITE_FINANCEIRO);
		action.populate(pnlOrgao.getCbxOrgao());

		// Focus events on the CNPJ field go to FindPessoaAction, given
		// PnlDadosDoadorCandComite.COMITE to distinguish this form from the direção one.
		pnlOrgao.getTxtNumeroCnpj().addFocusListener(
			new FindPessoaAction(pnlOrgao,
				PnlDadosDoadorCandComite.COMITE, true));

		pnlDoadorCandComite.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);

		conteinerPessoa.add(pnlDoadorCandComite, BorderLayout.CENTER);
		conteinerPessoa.updateUI();
	}

	/**
	 * Besides removing the old form, setVisible(true) makes the container show even if some caller
	 * had hidden it.
	 */
	private void limpaConteinerPessoa()
	{
		conteinerPessoa.removeAll();
		conteinerPessoa.setVisible(true);
	}

	/**
	 * Mirrors addPnlOrgaoComite with DIRETORIO_PARTIDARIO, TipoOrgao.DIRECAO_PARTIDARIA and the
	 * DIRETORIO constant; the município controls are hidden, yet the UF listener still receives
	 * that hidden combo.
	 */
	private void addPnlOrgaoDirecao()
	{
		this.limpaConteinerPessoa();

		PnlDoadorCandComite pnlDoadorCandComite =
			new PnlDoadorCandComite(false, false);

		PnlOrgao pnlOrgao =
			new PnlOrgao(TipoPessoaEnum.DIRETORIO_PARTIDARIO, false, false,
				true);
		pnlOrgao.getCbxMunicipio().setVisible(false);
		pnlOrgao.getLblMunicipio().setVisible(false);
		pnlOrgao.getLblTipoOrgao().setText("Direção partidária");
		pnlOrgao.getCbxUf().addItemListener(
			new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(),
				pnlOrgao.getCbxMunicipio()));
		pnlOrgao.getCbxOrgao().addItemListener(
			new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(),
				pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(),
				pnlOrgao.getLblMunicipio()));
		pnlOrgao.getPnlEndereco().getLblEndereco().setText("Endereço");

		pnlOrgao.setAtivo(true);

		PopularComboPartidoAction popularComboPartidoAction = new PopularComboPartidoAction();
		popularComboPartidoAction.populate(pnlOrgao.getCbxPartido());
		PopulaComboOrgaoAction action = new PopulaComboOrgaoAction(
			TipoOrgao.DIRECAO_PARTIDARIA);
		action.populate(pnlOrgao.getCbxOrgao());

		pnlOrgao.getTxtNumeroCnpj().addFocusListener(
			new FindPessoaAction(pnlOrgao,
				PnlDadosDoadorCandComite.DIRETORIO, true));
		pnlDoadorCandComite.getConteinerDoador().add(pnlOrgao, BorderLayout.CENTER);
		this.conteinerPessoa.add(pnlDoadorCandComite, BorderLayout.CENTER);
		this.conteinerPessoa.updateUI();
	}

	private void mudarPessoa()
	{
		// The cast holds for every entry this class adds, since all are strings; a null selection
		// matches no constant and falls to the else branch.
		String selecao = (String) this.cbxTipoPessoa.getSelectedItem();
		if (PnlPessoaGeral.PESSOA_FISICA.equals(selecao))
		{
			this.addPnlPessoaFisica();
		}
		else if (PnlPessoaGeral.PESSOA_JURIDICA.equals(selecao))
		{
			this.addPnlPessoaJuridica();
		}
		else if (PnlPessoaGeral.CANDIDATO.equals(selecao))
		{
			this.addPnlCandidato();
		}
		else if (PnlPessoaGeral.COMITE.equals(selecao))
		{
			this.addPnlOrgaoComite();
		}
		else if (PnlPessoaGeral.DIRETORIO.equals(selecao))
		{
			this.addPnlOrgaoDirecao();
		}
		else
		{
			// Blank or unknown selections clear the container without calling
			// limpaConteinerPessoa, so its visibility is left as it was.
			conteinerPessoa.removeAll();
			conteinerPessoa.updateUI();
		}
	}
}
