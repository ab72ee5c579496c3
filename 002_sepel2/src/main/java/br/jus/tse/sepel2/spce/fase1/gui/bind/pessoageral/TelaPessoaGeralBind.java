/*
 * Fills the general person screen from a domain person. The screen first receives the person. The
 * person's runtime type then picks a branch that selects the type combo and copies fields into the
 * panel held in the type container. Natural persons, legal persons that are not a Prestador, and,
 * in a last branch, candidates, financial committees and party directories each have their own
 * path. Committees and directories share bindOrgao, and every address goes through the shared
 * PnlEnderecoBind instance. A single instance is created lazily by getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.pessoageral;

import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralFisica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeralJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Component;

import javax.swing.JPanel;

public final class TelaPessoaGeralBind {
    
    /**
     * Lazily created single instance. The class has no other fields, so sharing it carries no
     * per-screen state.
     */
    private static TelaPessoaGeralBind telaPessoaGeralBind;
    
    public static TelaPessoaGeralBind getInstance() {
        if(telaPessoaGeralBind == null) {
            telaPessoaGeralBind = new TelaPessoaGeralBind();
        }
        return telaPessoaGeralBind;
    }
    
    /**
     * Private, so instances come only from getInstance.
     */
    private TelaPessoaGeralBind() {
        
    }
    
    public void bindTelaPessoaGeral(TelaPessoaGeral telaPessoaGeral, Pessoa pessoa) {
        // The person is handed to the screen before any field is filled, so the screen holds it
        // even when the type container turns out to be empty.
        telaPessoaGeral.setPessoa(pessoa);
        PnlPessoaGeral pnlPessoaGeral = telaPessoaGeral.getPnlPessoaGeral();
        
        if(pessoa instanceof PessoaFisica) {
            bindPessoaFisica(pessoa, pnlPessoaGeral);
        } else if(pessoa instanceof PessoaJuridica && !(pessoa instanceof Prestador)) {
            bindPessoaJuridica(pessoa, pnlPessoaGeral);
        } else {
            bindPrestador(pessoa, pnlPessoaGeral);
        }
    }

    private void bindPessoaJuridica(Pessoa pessoa, PnlPessoaGeral pnlPessoaGeral) {
        PessoaJuridica pessoaJuridica = (PessoaJuridica) pessoa;
        // The type item is selected before the container is read. The container's first component
        // is then cast to the legal-person panel, so a different panel there throws
        // ClassCastException. With no container or no component, only the combo changes.
        pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.PESSOA_JURIDICA);
        JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();
        if( conteinerPessoa != null && conteinerPessoa.getComponentCount() > 0) {
            PnlPessoaGeralJuridica pnlPessoaGeralJuridica = (PnlPessoaGeralJuridica) conteinerPessoa.getComponent(0);
            pnlPessoaGeralJuridica.getTxtNome().setText(pessoaJuridica.getNome());
            pnlPessoaGeralJuridica.getTxtNumeroCnpj().setText(pessoaJuridica.getNumeroCnpj());
            PnlEnderecoBind.getInstance().bindPnlEndereco(pnlPessoaGeralJuridica.getPnlEndereco(), pessoaJuridica.getEndereco());
            // Runs after name, CNPJ and address are written, so the panel's own lookup sees the
            // values just set.
            pnlPessoaGeralJuridica.findPessoaJuridica();
        }
    }

    private void bindPessoaFisica(Pessoa pessoa, PnlPessoaGeral pnlPessoaGeral) {
        PessoaFisica pessoaFisica = (PessoaFisica) pessoa;
        pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.PESSOA_FISICA);
        JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();
        if(conteinerPessoa != null && conteinerPessoa.getComponentCount() > 0) {
            PnlPessoaGeralFisica pnlPessoaGeralFisica = (PnlPessoaGeralFisica) conteinerPessoa.getComponent(0);
            
            pnlPessoaGeralFisica.getTxtNome().setText(pessoaFisica.getNome());
            pnlPessoaGeralFisica.getTxtNumeroCpf().setText(pessoaFisica.getNumeroCpf());
            pnlPessoaGeralFisica.getTxtNumeroTituloEleitorCandidato().setText(pessoaFisica.getNumeroTituloEleitor());
            
            PnlEnderecoBind.getInstance().bindPnlEndereco(pnlPessoaGeralFisica.getPnlEndereco(), pessoaFisica.getEndereco());
            
            // As in the legal-person branch, the lookup comes last, after the name, CPF, voter
            // title and address fields are filled.
            pnlPessoaGeralFisica.findPessoaFisica();
        }
    }

    private void bindPrestador(Pessoa pessoa, PnlPessoaGeral pnlPessoaGeral) {
        // The candidate type is tested first and committee and directory follow. Any other type
        // leaves the screen untouched.
        if(pessoa instanceof PessoaCandidato) {
            pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.CANDIDATO);
            JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();
            if(conteinerPessoa != null && conteinerPessoa.getComponentCount() > 0) {
                PnlCandidato pnlCandidato = (PnlCandidato) conteinerPessoa.getComponent(0);
                PessoaCandidato candidato = (PessoaCandidato) pessoa;
                pnlCandidato.setCandidato(candidato);
                pnlCandidato.getCbxCandidaturaCandidato().setSelectedItem(candidato.getCargo());
                
                // In a municipal election the UF combo gets the UE's superior and the municipality
                // combo gets the UE itself. Otherwise the UE goes straight into the UF combo.
                if(PrestadorSession.isEleicaoMunicipal()) {
                    pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe().getUeSuperior());
                    pnlCandidato.getCbxMunicipioCandidato().setSelectedItem(candidato.getUe());
                } else {
                    pnlCandidato.getCbxUfCandidato().setSelectedItem(candidato.getUe());
                }
                
                pnlCandidato.getTxtNomeCandidato().setText(candidato.getNome());
                pnlCandidato.getTxtNumeroCandidato().setText(String.valueOf(candidato.getNumeroCandidato()));
                pnlCandidato.getTxtNumeroCnpj().setText(candidato.getNumeroCnpj());
                
                PnlEnderecoBind.getInstance().bindPnlEndereco(pnlCandidato.getPnlEndereco(), candidato.getEndereco());
            }
        } else if (pessoa instanceof PessoaComiteFinanceiro) {
            pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.COMITE);
            
            JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();
            PessoaComiteFinanceiro comiteFinanceiro = (PessoaComiteFinanceiro) pessoa;
            
            // The organ panel sits two levels down: it is the first component of the type
            // container, and then the first component of the donor panel's own container.
            PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerPessoa.getComponent(0);
            bindOrgao(pnlDoadorCandComite.getConteinerDoador().getComponent(0), comiteFinanceiro);
            
        } else if (pessoa instanceof PessoaDiretorioPartidario) {
            pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.DIRETORIO);
            
            JPanel conteinerPessoa = pnlPessoaGeral.getConteinerPessoa();
            PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) pessoa;
            
            PnlDoadorCandComite pnlDoadorCandComite = (PnlDoadorCandComite) conteinerPessoa.getComponent(0);
            bindOrgao(pnlDoadorCandComite.getConteinerDoador().getComponent(0), diretorioPartidario);
        }
    }

    /**
     * Receives both committees and directories, since a PessoaComiteFinanceiro is passed here
     * where a PessoaDiretorioPartidario is declared.
     */
    private void bindOrgao(Component component, PessoaDiretorioPartidario diretorioPartidario) {
        PnlOrgao pnlOrgao = (PnlOrgao) component;
        
        // The committee test must come first, because every committee also passes as a directory.
        // The panel is told which kind it holds before its combos are set.
        if(diretorioPartidario instanceof  PessoaComiteFinanceiro) {
            pnlOrgao.setComiteFinanceiro((PessoaComiteFinanceiro)diretorioPartidario);
        } else {
            pnlOrgao.setDiretorioPartidario(diretorioPartidario);
        }
        
        pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
        pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());
        
        // Uses the same UF and municipality split as for candidates, chosen by the session's
        // election kind.
        if(PrestadorSession.isEleicaoMunicipal()) {
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
            pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
        } else {
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
        }
        
        PnlEnderecoBind.getInstance().bindPnlEndereco(pnlOrgao.getPnlEndereco(), diretorioPartidario.getEndereco());
    }
}
