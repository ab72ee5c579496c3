/*
 * Builds a Pessoa from the general-person screen according to the type chosen in its type combo.
 * bindPessoaGeral starts from the screen's current pessoa and takes the first component of the
 * person container as the panel for that type. It fills a natural person, legal entity, candidate,
 * committee or directorate from that panel's fields, including an address built by EnderecoBind.
 * Objects already carried by the sub-panels are reused, so edits go into the same instances;
 * otherwise new ones are created, except for candidates, whose panel object is used directly. An
 * unrecognised type returns the screen's pessoa unchanged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import java.awt.Component;

import javax.swing.JPanel;

public class PessoaGeralBind {

	/**
	 * Result of the last bindPessoaGeral call; it starts as the screen's pessoa and is replaced by
	 * the branch taken.
	 */
	private Pessoa pessoa;
	private final TelaPessoaGeral telaPessoaGeral;

	/**
	 * Converts combo selections, which Swing returns as Object, to the domain types.
	 */
	private final CastUtil<Ue> castUe = new CastUtil<>(Ue.class);
	private final CastUtil<Cargo> castCargo = new CastUtil<>(Cargo.class);
	private final CastUtil<Orgao> castOrgao = new CastUtil<>(Orgao.class);
	private final CastUtil<Partido> castPartido = new CastUtil<>(Partido.class);

	public PessoaGeralBind(TelaPessoaGeral telaPessoaGeral) {
		this.telaPessoaGeral = telaPessoaGeral;
	}

	public Pessoa bindPessoaGeral () throws Exception {

		pessoa = telaPessoaGeral.getPessoa();

		PnlPessoaGeral pnlPessoaGeral = telaPessoaGeral.getPnlPessoaGeral();		
		Object tipoPessoa = pnlPessoaGeral.getCbxTipoPessoa().getSelectedItem();
		JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();

		if (PnlPessoaGeral.PESSOA_FISICA.equals(tipoPessoa)) {
			// The container must hold the panel of the selected type at index 0; a different panel
			// there makes this cast throw ClassCastException.
			PnlPessoaGeralFisica pnlPessoaGeralFisica = (PnlPessoaGeralFisica) conteinerPessoa.getComponent(0);

			PessoaFisica pessoaFisica = pnlPessoaGeralFisica.getPessoaFisica();
			if (pessoaFisica == null) {
				pessoaFisica = new PessoaFisica();
			}

			pessoaFisica.setNome(pnlPessoaGeralFisica.getTxtNome().getText());
			pessoaFisica.setNumeroCpf(pnlPessoaGeralFisica.getTxtNumeroCpf().getText());

			// endereco
			pessoaFisica.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlPessoaGeralFisica.getPnlEndereco()));
			pessoaFisica.setNumeroTituloEleitor(
					pnlPessoaGeralFisica.getTxtNumeroTituloEleitorCandidato().getText());

			pessoa = pessoaFisica;

		} else if (PnlPessoaGeral.PESSOA_JURIDICA.equals(tipoPessoa)) {
			PnlPessoaGeralJuridica pnlPessoaGeralJuridica = (PnlPessoaGeralJuridica) conteinerPessoa.getComponent(0);
			PessoaJuridica pessoaJuridica = pnlPessoaGeralJuridica.getPessoaJuridica();
			if (pessoaJuridica == null) {
				pessoaJuridica = new PessoaJuridica();
			}

			pessoaJuridica.setNome(pnlPessoaGeralJuridica.getTxtNome().getText());
			pessoaJuridica.setNumeroCnpj(pnlPessoaGeralJuridica.getTxtNumeroCnpj().getText());

			// endereco
			pessoaJuridica.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlPessoaGeralJuridica.getPnlEndereco()));

			pessoa = pessoaJuridica;

		} else if (PnlPessoaGeral.CANDIDATO.equals(tipoPessoa)) {

			PnlCandidato pnlCandidato = (PnlCandidato) conteinerPessoa.getComponent(0);
			PessoaCandidato candidato = pnlCandidato.getCandidato();

			candidato.setCargo(castCargo.cast(pnlCandidato.getCbxCandidaturaCandidato().getSelectedItem()));
			candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());
			
			// An empty number leaves the number and party as they were. Otherwise the text must be
			// an integer, or parseInt throws NumberFormatException out of this method. For
			// example, "1234" sets number 1234 and party code "12", while "7" sets number 7 and
			// leaves the party unchanged.
			if (!pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()) {
				candidato.setNumeroCandidato(Integer.parseInt(pnlCandidato.getTxtNumeroCandidato().getText()));
			
				// O partido do candidato corresponde aos dois primeiros dígitos do número do candidato
				Partido partido = new Partido();
				String numeroPartido = pnlCandidato.getTxtNumeroCandidato().getText();
				if (StringUtils.isNotEmpty(numeroPartido) && numeroPartido.length() > 1) {
					partido.setCodigo(numeroPartido.substring(0, 2));
					candidato.setPartido(partido);
				}
			}
			candidato.setNumeroCnpj(pnlCandidato.getTxtNumeroCnpj().getText());

			// The UE depends on the selected state. The national unit with code BR, or a state
			// whose parent is BR, is stored directly; otherwise the municipality combo supplies
			// the UE.
			Ue uf = castUe.cast(pnlCandidato.getCbxUfCandidato().getSelectedItem());
			if ("BR".equals(uf.getCodigo())) {
				candidato.setUe(uf);
			} else if (((uf.getUeSuperior() != null) && "BR".equals(uf.getUeSuperior().getCodigo()))) {
				candidato.setUe(uf);
			} else {
				candidato.setUe(castUe.cast(pnlCandidato.getCbxMunicipioCandidato().getSelectedItem()));
			}

			// endereco
			candidato.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlCandidato.getPnlEndereco()));
			pessoa = candidato;

		} else if (PnlPessoaGeral.COMITE.equals(tipoPessoa)) {

			// Committee and directorate both arrive wrapped in a PnlDoadorCandComite, whose own
			// container holds the PnlOrgao.
			pessoa = addDadosComiteFinanceiro(conteinerPessoa.getComponent(0));

		} else if (PnlPessoaGeral.DIRETORIO.equals(tipoPessoa)) {

			pessoa = addDadosDiretorioPartidario(conteinerPessoa.getComponent(0));

		}

		return pessoa;
	
	}	

	/**
	 * Método addDadosDiretorioPartidario
	 * 
	 * Adiciona informações do Diretório ao objeto Pessoa
	 * @param conteinerDoador
	 * @throws Exception
	 */
	private Pessoa addDadosDiretorioPartidario(Component conteinerDoador) throws Exception {

		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerDoador;

		// The organ panel is the first component of the donor panel's inner container, and its
		// directorate object is reused when set.
		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);

		PessoaDiretorioPartidario diretorioPartidario = pnlOrgao.getDiretorioPartidario();

		if (diretorioPartidario == null) {
			diretorioPartidario = new PessoaDiretorioPartidario();
		}

		// Organ and UE come first from tratarUnidadeEleitoral; party, CNPJ and type are then
		// overwritten whatever the organ selection.
		tratarUnidadeEleitoral(pnlOrgao, diretorioPartidario);
		diretorioPartidario.setPartido(castPartido.cast(pnlOrgao.getCbxPartido().getSelectedItem()));
		diretorioPartidario.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
		diretorioPartidario.setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

		// endereco
		diretorioPartidario.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlOrgao.getPnlEndereco()));

		return diretorioPartidario;
	}

	/**
	 * Método addDadosComiteFinanceiro
	 * 
	 * Adiciona informações do Comite ao objeto Pessoa
	 * @param conteinerDoador
	 * @throws Exception
	 */
	private Pessoa addDadosComiteFinanceiro(Component conteinerDoador) throws Exception {

		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerDoador;

		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
		PessoaComiteFinanceiro comiteFinanceiro =  pnlOrgao.getComiteFinanceiro();

		if (comiteFinanceiro == null) {
			comiteFinanceiro = new PessoaComiteFinanceiro();
		}

		// The committee can be passed here because tratarUnidadeEleitoral accepts
		// PessoaDiretorioPartidario, to which PessoaComiteFinanceiro is assignable.
		tratarUnidadeEleitoral(pnlOrgao, comiteFinanceiro);

		comiteFinanceiro.setPartido(castPartido.cast(pnlOrgao.getCbxPartido().getSelectedItem()));
		comiteFinanceiro.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
		comiteFinanceiro.setTipoPessoa(TipoPessoaEnum.COMITE_FINANCEIRO);
		
		// endereco
		comiteFinanceiro.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlOrgao.getPnlEndereco()));

		return comiteFinanceiro;
	}
	
	/**
	 * Sets organ and UE from the panel: non-municipal organs take the state combo and municipal
	 * ones the municipality combo, so a MUNICIPAL organ stores the selected city. When the cast
	 * yields null, organ and UE keep their previous values.
	 */
	private void tratarUnidadeEleitoral(PnlOrgao pnlOrgao, PessoaDiretorioPartidario diretorioPartidario) {

		Orgao orgao = castOrgao.cast(pnlOrgao.getCbxOrgao().getSelectedItem());
		
		if (orgao != null) {
			diretorioPartidario.setOrgao(orgao);
			final boolean abrangenciaSemMunicipio = !AbrangenciaCargoOrgao.MUNICIPAL.equals(orgao.getAbrangencia());
			if (abrangenciaSemMunicipio) {
				diretorioPartidario.setUe(castUe.cast(pnlOrgao.getCbxUf().getSelectedItem()));
			} else {
				diretorioPartidario.setUe(castUe.cast(pnlOrgao.getCbxMunicipio().getSelectedItem()));
			}
		}
	}
	
}
