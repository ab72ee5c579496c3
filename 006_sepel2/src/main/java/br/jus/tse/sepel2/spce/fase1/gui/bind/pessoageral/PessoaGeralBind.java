/*
 * Reads the person form of a TelaPessoaGeral back into a Pessoa domain object, the reverse of
 * TelaPessoaGeralBind. bindPessoaGeral starts from the screen's current pessoa and reads the type
 * combo. It casts the first child of the person container to the panel for that type and copies
 * text fields and combo selections onto the panel's own domain object. The comité and diretório
 * types go through two helpers that read a PnlOrgao nested one level deeper. Each call overwrites
 * the pessoa field and returns it, so the type combo and the container's first child must already
 * agree.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Binder de tela pessoageral.
 * 
 */
public class PessoaGeralBind {

    /**
     * Result of the last bindPessoaGeral call; overwritten on every call, including when no type
     * branch matches.
     */
    private Pessoa pessoa;

    private TelaPessoaGeral telaPessoaGeral;

    /**
     * These converters turn the Object returned by a combo's getSelectedItem into the typed domain
     * value the setters expect.
     */
    private CastUtil<Ue> castUe = new CastUtil<Ue>(Ue.class);

    private CastUtil<Cargo> castCargo = new CastUtil<Cargo>(Cargo.class);

    private CastUtil<Orgao> castOrgao = new CastUtil<Orgao>(Orgao.class);

    private CastUtil<Partido> castPartido = new CastUtil<Partido>(Partido.class);

    public PessoaGeralBind(TelaPessoaGeral telaPessoaGeral) {
        this.telaPessoaGeral = telaPessoaGeral;
    }

    public Pessoa bindPessoaGeral() throws Exception {
        // Taking the screen's pessoa first means an unmatched or null combo selection returns it
        // unchanged instead of null.
        this.pessoa = telaPessoaGeral.getPessoa();

        PnlPessoaGeral pnlPessoaGeral = telaPessoaGeral.getPnlPessoaGeral();

        Object tipoPessoa = pnlPessoaGeral.getCbxTipoPessoa().getSelectedItem();

        JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();

        // Calling equals on the constant keeps a null selection from throwing; null then matches
        // no branch.
        if (PnlPessoaGeral.PESSOA_FISICA.equals(tipoPessoa)) {

            // Expects the container's first child to be the physical-person panel; an empty
            // container makes getComponent throw ArrayIndexOutOfBoundsException.
            PnlPessoaGeralFisica pnlPessoaGeralFisica = (PnlPessoaGeralFisica) conteinerPessoa.getComponent(0);

            // Reuses the object the panel already holds, so properties not set below keep their
            // values; a new one is built only when the panel has none.
            PessoaFisica pessoaFisica = pnlPessoaGeralFisica.getPessoaFisica();
            if (pessoaFisica == null) {
                pessoaFisica = new PessoaFisica();
            }

            pessoaFisica.setNome(pnlPessoaGeralFisica.getTxtNome().getText());
            pessoaFisica.setNumeroCpf(pnlPessoaGeralFisica.getTxtNumeroCpf().getText());
            pessoaFisica.setUe(castUe.cast(pnlPessoaGeralFisica.getCbxMunicipio().getSelectedItem()));

            // The voter-title field belongs to the outer PnlPessoaGeral, not to the
            // physical-person subpanel.
            pessoaFisica.setNumeroTituloEleitor(pnlPessoaGeral.getTxtNumeroTituloEleitorCandidato().getText());

            this.pessoa = pessoaFisica;
        } else if (PnlPessoaGeral.PESSOA_JURIDICA.equals(tipoPessoa)) {
            PnlPessoaGeralJuridica pnlPessoaGeralJuridica = (PnlPessoaGeralJuridica) conteinerPessoa.getComponent(0);

            PessoaJuridica pessoaJuridica = pnlPessoaGeralJuridica.getPessoaJuridica();
            if (pessoaJuridica == null) {
                pessoaJuridica = new PessoaJuridica();
            }

            pessoaJuridica.setNome(pnlPessoaGeralJuridica.getTxtNome().getText());
            pessoaJuridica.setNumeroCnpj(pnlPessoaGeralJuridica.getTxtNumeroCnpj().getText());
            pessoaJuridica.setUe(castUe.cast(pnlPessoaGeralJuridica.getCbxMunicipio().getSelectedItem()));

            this.pessoa = pessoaJuridica;
        } else if (PnlPessoaGeral.CANDIDATO.equals(tipoPessoa)) {
            PnlCandidato pnlCandidato = (PnlCandidato) conteinerPessoa.getComponent(0);
            PessoaCandidato candidato = pnlCandidato.getCandidato();
            candidato.setCargo(castCargo.cast(pnlCandidato.getCbxCandidaturaCandidato().getSelectedItem()));
            candidato.setNome(pnlCandidato.getTxtNomeCandidato().getText());
            // Skipping empty text avoids parseInt failing on ""; number and party then keep
            // whatever the candidate object already had.
            if (!pnlCandidato.getTxtNumeroCandidato().getText().isEmpty()) {
                // Text that is not an integer throws NumberFormatException, which leaves the
                // method through its throws Exception clause.
                candidato.setNumeroCandidato(Integer.parseInt(pnlCandidato.getTxtNumeroCandidato().getText()));
                Partido partido = new Partido();
                // The party code is the first two characters of the candidate number, e.g. "45123"
                // gives "45"; this needs at least two characters.
                partido.setCodigo(pnlCandidato.getTxtNumeroCandidato().getText().substring(0, 2));
                candidato.setPartido(partido);
            }
            candidato.setNumeroCnpj(pnlCandidato.getTxtNumeroCnpj().getText());
            candidato.setUe(castUe.cast(pnlCandidato.getCbxMunicipioCandidato().getSelectedItem()));

            this.pessoa = candidato;
        } else if (PnlPessoaGeral.COMITE.equals(tipoPessoa)) {
            // The comité and diretório panels are wrapped in a PnlDoadorCandComite, so the helpers
            // unwrap them.
            this.pessoa = addDadosComiteFinanceiro(conteinerPessoa.getComponent(0));

        } else if (PnlPessoaGeral.DIRETORIO.equals(tipoPessoa)) {
            this.pessoa = addDadosDiretorioPartidario(conteinerPessoa.getComponent(0));
        }

        return this.pessoa;
    }

    /**
     * Adiciona dados de órgão partidario como doador.
     * 
     * @param conteinerDoador
     * @throws Exception
     */
    private Pessoa addDadosDiretorioPartidario(Component conteinerDoador) throws Exception {

        // The container's first child is a PnlDoadorCandComite, which holds the PnlOrgao as the
        // first child of its own doador container.
        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerDoador;

        PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);

        PessoaDiretorioPartidario diretorioPartidario = pnlOrgao.getDiretorioPartidario();
        if (diretorioPartidario == null) {
            diretorioPartidario = new PessoaDiretorioPartidario();
        }

        // When no órgão is selected, both the órgão and the Ue of the existing object stay
        // untouched.
        Orgao orgao = castOrgao.cast(pnlOrgao.getCbxOrgao().getSelectedItem());
        if (orgao != null) {

            diretorioPartidario.setOrgao(orgao);

            // Estadual or nacional órgãos are tied to a UF, so the Ue comes from the UF combo; any
            // other abrangência takes it from the município combo.
            boolean abrangenciaSemMunicipio = AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia())
                    || AbrangenciaCargoOrgao.NACIONAL.equals(orgao.getAbrangencia());

            if (orgao != null && abrangenciaSemMunicipio) {
                diretorioPartidario.setUe(castUe.cast(pnlOrgao.getCbxUf().getSelectedItem()));
            } else {
                diretorioPartidario.setUe(castUe.cast(pnlOrgao.getCbxMunicipio().getSelectedItem()));
            }
        }

        // Party, CNPJ and person type are set whether or not an órgão was selected.
        diretorioPartidario.setPartido(castPartido.cast(pnlOrgao.getCbxPartido().getSelectedItem()));
        diretorioPartidario.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
        diretorioPartidario.setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);

        return diretorioPartidario;
    }

    /**
     * Adiciona dados de comitê financeiro como doador.
     * 
     * @param conteinerDoador
     * @throws Exception
     */
    private Pessoa addDadosComiteFinanceiro(Component conteinerDoador) throws Exception {

        PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerDoador;

        PnlOrgao pnlOrgao = (PnlOrgao) pnlDoadorCandComite.getConteinerDoador().getComponent(0);

        // Reuses the comité held by the panel, creating one only when the panel has none.
        PessoaComiteFinanceiro comiteFinanceiro = pnlOrgao.getComiteFinanceiro();
        if (comiteFinanceiro == null) {
            comiteFinanceiro = new PessoaComiteFinanceiro();
        }

        // Unlike the diretório path, the órgão is written even when null, clearing any previous
        // value.
        Orgao orgao = castOrgao.cast(pnlOrgao.getCbxOrgao().getSelectedItem());
        comiteFinanceiro.setOrgao(orgao);

        // A null órgão counts as not estadual or nacional, so the Ue is then read from the
        // município combo.
        boolean abrangenciaSemMunicipio = orgao != null
                && (AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia())
                        || AbrangenciaCargoOrgao.NACIONAL.equals(orgao.getAbrangencia()));

        if (abrangenciaSemMunicipio) {
            comiteFinanceiro.setUe(castUe.cast(pnlOrgao.getCbxUf().getSelectedItem()));
        } else {
            comiteFinanceiro.setUe(castUe.cast(pnlOrgao.getCbxMunicipio().getSelectedItem()));
        }
        comiteFinanceiro.setPartido(castPartido.cast(pnlOrgao.getCbxPartido().getSelectedItem()));

        comiteFinanceiro.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
        // The type is set explicitly on every call, so a reused object always leaves marked as
        // comité financeiro.
        comiteFinanceiro.setTipoPessoa(TipoPessoaEnum.COMITE_FINANCEIRO);

        return comiteFinanceiro;
    }

}
