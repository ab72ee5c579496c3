/*
 * Builds a `Pessoa` from the general person screen, choosing the branch by the item selected in
 * the person-type combo. Each branch casts the first component of the person container to the
 * panel for that type. It takes the panel's existing entity or creates a new one, then copies text
 * fields, combo selections and the address into it. The directorate and committee branches read a
 * `PnlOrgao` nested in a donor panel, and both share `tratarUnidadeEleitoral` to pick the UE by
 * the organ's scope. The result replaces the `pessoa` field and is returned.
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

	private final TelaPessoaGeral telaPessoaGeral;
	/**
	 * Reset to the screen's person at the start of `bindPessoaGeral` and replaced by the built
	 * entity at its end. In between, `addDadosDiretorioPartidario` reads it as the screen's
	 * original person.
	 */
	private Pessoa pessoa;

	/**
	 * One typed `CastUtil` per kind of combo item, used to read combo selections as `Ue`, `Cargo`,
	 * `Orgao` or `Partido`.
	 */
	private final CastUtil<Ue> castUe = new CastUtil<Ue>(Ue.class);
	private final CastUtil<Cargo> castCargo = new CastUtil<Cargo>(Cargo.class);
	private final CastUtil<Orgao> castOrgao = new CastUtil<Orgao>(Orgao.class);
	private final CastUtil<Partido> castPartido = new CastUtil<Partido>(Partido.class);

	public PessoaGeralBind(TelaPessoaGeral telaPessoaGeral) {
		super();
		this.telaPessoaGeral = telaPessoaGeral;
	}

	public Pessoa bindPessoaGeral() throws Exception{

		pessoa = telaPessoaGeral.getPessoa();
		PnlPessoaGeral pnlPessoaGeral = telaPessoaGeral.getPnlPessoaGeral();
		final Object tipoPessoa = pnlPessoaGeral.getCbxTipoPessoa().getSelectedItem();
		JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();

		if (PnlPessoaGeral.PESSOA_FISICA.equals(tipoPessoa)) {

			// The container's first child must be the panel for the selected type, or this cast
			// throws `ClassCastException`.
			PnlPessoaGeralFisica pnlPessoaGeralFisica = (PnlPessoaGeralFisica) conteinerPessoa.getComponent(0);

			PessoaFisica pessoaFisica = pnlPessoaGeralFisica.getPessoaFisica();

			// If the panel holds no person yet, a new one is filled.
			if (pessoaFisica == null) {
				pessoaFisica = new PessoaFisica();
			}

			// Dados TIPO DE ENDERECO
			final String tipo = pessoaFisica.getEndereco()!= null ? pessoaFisica.getEndereco().getTipo() : "";
			// Dados PESSOA FISICA
			pessoaFisica.setNome(pnlPessoaGeralFisica.getTxtNome().getText());
			pessoaFisica.setNumeroCpf(pnlPessoaGeralFisica.getTxtNumeroCpf().getText());
			pessoaFisica.setNumeroCRC(pnlPessoaGeralFisica.getTxtNumeroCRC().getText());
			pessoaFisica.setNumeroOAB(pnlPessoaGeralFisica.getTxtNumeroOAB().getText());
			// Dados ENDERECO
			pessoaFisica.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlPessoaGeralFisica.getPnlEndereco()));
			// Restores the address type read from the previous address before `setEndereco`
			// replaced it, or the empty string when there was none.
			pessoaFisica.getEndereco().setTipo(tipo);
			// Dados TITULO ELEITOR
			pessoaFisica.setNumeroTituloEleitor(pnlPessoaGeralFisica.getTxtNumeroTituloEleitorCandidato().getText());

			pessoa = pessoaFisica;

		}  else if (PnlPessoaGeral.PESSOA_JURIDICA.equals(tipoPessoa)) {

			PnlPessoaGeralJuridica pnlPessoaGeralJuridica = (PnlPessoaGeralJuridica) conteinerPessoa.getComponent(0);

			PessoaJuridica pessoaJuridica = pnlPessoaGeralJuridica.getPessoaJuridica();

			if (pessoaJuridica == null) {
				pessoaJuridica = new PessoaJuridica();
			}

			// Dados PESSOA JURIDICA
			pessoaJuridica.setNome(pnlPessoaGeralJuridica.getTxtNome().getText());
			pessoaJuridica.setNumeroCnpj(pnlPessoaGeralJuridica.getTxtNumeroCnpj().getText());
			pessoaJuridica.setNumeroCRC(pnlPessoaGeralJuridica.getTxtNumeroCRC().getText());
			pessoaJuridica.setNumeroOAB(pnlPessoaGeralJuridica.getTxtNumeroOAB().getText());
			// Dados ENDERECO
			pessoaJuridica.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlPessoaGeralJuridica.getPnlEndereco()));

			pessoa = pessoaJuridica;

		} else if (PnlPessoaGeral.CANDIDATO.equals(tipoPessoa)) {

			PnlCandidato pnlCandidato = (PnlCandidato) conteinerPessoa.getComponent(0);

			PessoaCandidato candidato = pnlCandidato.getCandidato();
			candidato.setCargo(castCargo.cast(pnlCandidato.getCbxCandidaturaCandidato().getSelectedItem()));
			candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());
			// An empty number leaves the stored number and party alone. Non-numeric text makes
			// `parseInt` throw `NumberFormatException`, which leaves this method.
			if (!pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()) {
				candidato.setNumeroCandidato(Integer.parseInt(pnlCandidato.getTxtNumeroCandidato().getText()));
				Partido partido = new Partido();
				final String numeroPartido = pnlCandidato.getTxtNumeroCandidato().getText();
				// The party code is the first two digits of the candidate number. For example,
				// "4512" gives party "45". A one-character number such as "7" sets the number but
				// no party.
				if (StringUtils.isNotEmpty(numeroPartido) && numeroPartido.length() > 1) {
					partido.setCodigo(numeroPartido.substring(0, 2));
					candidato.setPartido(partido);
				}
			}

			// Define a ue conforme a abrangencia do cargo
			if(candidato.getCargo() != null){
				// Only MUNICIPAL cargos take the municipality combo. Every other scope, ZONAL
				// included, takes the UF combo, unlike organs, where ZONAL also uses the
				// municipality.
				switch (candidato.getCargo().getAbrangencia()) {
				case MUNICIPAL:
					// Se eh municipal, obrigatoriamente tem municipio = ue
					candidato.setUe(castUe.cast(pnlCandidato.getCbxMunicipioCandidato().getSelectedItem()));
					break;
				default:
					candidato.setUe(castUe.cast(pnlCandidato.getCbxUfCandidato().getSelectedItem()));
					break;
				}
			}

			candidato.setNumeroCnpj(pnlCandidato.getTxtNumeroCnpj().getText());
			candidato.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlCandidato.getPnlEndereco()));
			pessoa = candidato;

		} else if (PnlPessoaGeral.COMITE.equals(tipoPessoa)) {

			pessoa = addDadosComiteFinanceiro(conteinerPessoa.getComponent(0));

		} else if (PnlPessoaGeral.DIRETORIO.equals(tipoPessoa)) {

			// The directorate keeps the `idPessoa` of the person the screen was opened with, when
			// there is one.
			Pessoa diretorioPartidario = addDadosDiretorioPartidario(conteinerPessoa.getComponent(0));
			if (pessoa != null) {
				diretorioPartidario.setIdPessoa(pessoa.getIdPessoa());
			}
			pessoa =  diretorioPartidario;

		}
		return pessoa;
	}

	/**
	 * Takes the entity from the organ panel, else the screen's person cast to a directorate, else
	 * a new one. It then overwrites organ, UE, party, CNPJ, person type and address from the
	 * panel.
	 */
	private Pessoa addDadosDiretorioPartidario(Component conteinerDoador) throws Exception {
		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerDoador;
		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
		PessoaDiretorioPartidario diretorioPartidario =  pnlOrgao.getDiretorioPartidario();
		if (diretorioPartidario == null) {
			if (telaPessoaGeral.getPessoa() == null) {
				diretorioPartidario = new PessoaDiretorioPartidario();
			} else {
				diretorioPartidario = (PessoaDiretorioPartidario) telaPessoaGeral.getPessoa();
			}
		}

		// `this.pessoa` still holds the screen's person here, because `bindPessoaGeral` only
		// replaces it after this method returns.
		diretorioPartidario.adicionarTodasConfirmacoes(this.pessoa);
		tratarUnidadeEleitoral(pnlOrgao, diretorioPartidario);
		diretorioPartidario.setPartido(castPartido.cast(pnlOrgao.getCbxPartido().getSelectedItem()));
		diretorioPartidario.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
		diretorioPartidario.setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		diretorioPartidario.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlOrgao.getPnlEndereco()));
		return diretorioPartidario;
	}

	/**
	 * Unlike the directorate, there is no fallback to the screen's person and no confirmations are
	 * copied. A missing panel entity is simply created.
	 */
	private Pessoa addDadosComiteFinanceiro(Component conteinerDoador) throws Exception {
		PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerDoador;
		PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);
		PessoaComiteFinanceiro comiteFinanceiro = pnlOrgao.getComiteFinanceiro();
		if (comiteFinanceiro == null) {
			comiteFinanceiro = new PessoaComiteFinanceiro();
		}
		// `PessoaComiteFinanceiro` is accepted here as a `PessoaDiretorioPartidario`, so the same
		// UE rule applies.
		tratarUnidadeEleitoral(pnlOrgao, comiteFinanceiro);
		comiteFinanceiro.setPartido(castPartido.cast(pnlOrgao.getCbxPartido().getSelectedItem()));
		comiteFinanceiro.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
		comiteFinanceiro.setTipoPessoa(TipoPessoaEnum.COMITE_FINANCEIRO);
		comiteFinanceiro.setEndereco(EnderecoBind.getInstance().bindEndereco(pnlOrgao.getPnlEndereco()));
		return comiteFinanceiro;
	}

	/**
	 * When no organ is selected, the entity's organ and UE are left unchanged. Otherwise MUNICIPAL
	 * or ZONAL organs take the municipality combo as UE, and any other scope takes the UF combo.
	 */
	private void tratarUnidadeEleitoral(PnlOrgao pnlOrgao, PessoaDiretorioPartidario diretorioPartidario) {
		final Orgao orgao = castOrgao.cast(pnlOrgao.getCbxOrgao().getSelectedItem());
		if (orgao != null) {
			diretorioPartidario.setOrgao(orgao);
			final boolean abrangenciaSemMunicipio = (!AbrangenciaCargoOrgao.MUNICIPAL.equals(orgao.getAbrangencia()) && !AbrangenciaCargoOrgao.ZONAL
					.equals(orgao.getAbrangencia()));
			if (abrangenciaSemMunicipio) {
				diretorioPartidario.setUe(castUe.cast(pnlOrgao.getCbxUf().getSelectedItem()));
			} else {
				diretorioPartidario.setUe(castUe.cast(pnlOrgao.getCbxMunicipio().getSelectedItem()));
			}
		}
	}

}
