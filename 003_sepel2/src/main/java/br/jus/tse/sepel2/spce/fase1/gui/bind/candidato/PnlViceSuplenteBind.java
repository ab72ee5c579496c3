/*
 * Fills the vice-suplente part of the candidate qualification screen from the row selected in the
 * vice-suplente table, the reverse of ViceSuplenteBind.bindViceSuplente. It copies the name and
 * document numbers into text fields and selects cargo and partido in their combos. It then sets up
 * the active checkbox and either loads the address panel or clears it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.LimparPnlViceSuplenteAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;

/**
 *         Classe responsavel por popular os campos do vice-suplente na tela.
 */
public class PnlViceSuplenteBind {

  /**
   * Popula os campos da Fase 1 Candidato vice-suplente
   * @param telaQualificacaoCandidato - {@TelaQualificacaoCandidato}
   * @throws Exception
   */
  public static void bind( final TelaQualificacaoCandidato telaQualificacaoCandidato ) throws Exception {
    // The selected row is cast to ViceSuplente and its getters are called without a null check, so
    // a row must be selected before bind is called.
    final ViceSuplente viceSuplente = (ViceSuplente) telaQualificacaoCandidato
        .getTblViceSuplentes().getLinhaSelecionada();

    telaQualificacaoCandidato.selecionarDadosBasicosViceSuplente();

    // Preenche campos de vice-suplente
    telaQualificacaoCandidato.getTxtNomeViceSuplente().setText( viceSuplente.getNome() );
    telaQualificacaoCandidato.getTxtNumeroCnpjViceSuplente().setText( viceSuplente.getNumeroCnpj() );
    telaQualificacaoCandidato.getTxtNumeroCpfViceSuplente().setText( viceSuplente.getNumeroCpf() );
    telaQualificacaoCandidato.getTxtNumeroTituloEleitorViceSuplente().setText(
        viceSuplente.getNumeroTituloEleitor() );
    telaQualificacaoCandidato.getCbxCargoViceSuplente().setSelectedItem( viceSuplente.getCargo() );
    telaQualificacaoCandidato.getCbxPartidoVice().setSelectedItem( viceSuplente.getPartido() );
    
    // The box starts unchecked and is shown only for an INATIVO vice-suplente. ViceSuplenteBind
    // writes situacao back only while the box is visible, so checking it reactivates the person,
    // and a hidden box leaves situacao untouched.
    telaQualificacaoCandidato.getChkAtivo().setSelected( false );
    telaQualificacaoCandidato.getChkAtivo().setVisible(SituacaoPessoaEnum.INATIVO.equals(viceSuplente.getSituacao()) );
    
    final Endereco endereco = viceSuplente.getEndereco();
    // Without an address the panel is cleared, so values from a previously shown row do not stay
    // on screen.
    if ( endereco != null ) {
        PnlEnderecoBind.getInstance().bindPnlEndereco( telaQualificacaoCandidato.getPnlEnderecoViceSuplente(), endereco );
    } else {
    		LimparPnlViceSuplenteAction.clearEndereco( telaQualificacaoCandidato );
    }
  }
}
