/*
 * Builds a ViceSuplente from the vice-suplente fields of the candidate qualification screen, the
 * reverse of PnlViceSuplenteBind. isEmpty first decides whether the user typed anything; if not,
 * bindViceSuplente returns null. Otherwise it updates the selected table row in place or creates a
 * new object, copies the typed fields, and takes delivery, prestador id and UE from the session
 * candidate. The two CastUtil fields turn combo selections into Cargo and Partido.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.candidato;

import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.CastUtil;

import javax.swing.JFormattedTextField;

/**
 *         Classe responsavel por atualizar o objeto do tipo ViceSuplente.
 */
public class ViceSuplenteBind {
  
  /** Cast para cargo.*/
  private static final CastUtil<Cargo> cargoCast = new CastUtil<Cargo>( Cargo.class );
  
  /** Cast para partido.*/
  private static final CastUtil<Partido> partidoCast = new CastUtil<Partido>( Partido.class );

  
  /**
   * Responsavel por popular os bind do vice-suplente
   * @param telaQualificacaoCandidato - {@TelaQualificacaoCandidato}
   * @return vice-suplente
   * @throws Exception 
   */
  public static ViceSuplente bindViceSuplente( final TelaQualificacaoCandidato telaQualificacaoCandidato ) 
      throws Exception {
    
    // Returns null when all six checked fields are blank, so callers must handle a null
    // vice-suplente.
    ViceSuplente viceSuplente = null;
    if ( !isEmpty( telaQualificacaoCandidato ) ) {
      viceSuplente = (ViceSuplente)
          telaQualificacaoCandidato.getTblViceSuplentes().getLinhaSelecionada();
      // With no selected row a new ViceSuplente is built; with one, that row's object is modified
      // directly.
      if ( viceSuplente == null ) {
    	viceSuplente =  new ViceSuplente();
      }
      viceSuplente.setNome( telaQualificacaoCandidato.getTxtNomeViceSuplente().getText() );
      viceSuplente.setCargo( cargoCast.cast( telaQualificacaoCandidato
          .getCbxCargoViceSuplente().getSelectedItem() ) );
      // The number comes from the screen's main candidate number field, not from a vice-suplente
      // field.
      viceSuplente.setNumeroCandidato( bindNumeroCandidato( telaQualificacaoCandidato
          .getTxtNumeroCandidato() ) );
      viceSuplente.setNumeroCnpj( FormataTextoString.retiraMascara( telaQualificacaoCandidato
          .getTxtNumeroCnpjViceSuplente().getText() ) );
      viceSuplente.setNumeroCpf( FormataTextoString.retiraMascara( telaQualificacaoCandidato
          .getTxtNumeroCpfViceSuplente().getText() ) );
      viceSuplente.setNumeroTituloEleitor( telaQualificacaoCandidato
          .getTxtNumeroTituloEleitorViceSuplente().getText() );
      viceSuplente.setPartido( partidoCast.cast( telaQualificacaoCandidato
          .getCbxPartidoVice().getSelectedItem() ) );
      // Delivery, prestador id and UE are always copied from the session candidate, replacing
      // whatever the row held before.
      viceSuplente.setEntregaPrestacao( PrestadorSession.getCandidato().getEntregaPrestacao() );
      viceSuplente.setIdPessoaPrestador( PrestadorSession.getCandidato().getIdPessoa() );
      viceSuplente.setUe( PrestadorSession.getCandidato().getUe() );
      viceSuplente.setEndereco(EnderecoBind.getInstance().bindEndereco(telaQualificacaoCandidato.getPnlEnderecoViceSuplente()));
      
      // A situacao so e atualizada quando o checkbox de ativo esta visivel
      if(telaQualificacaoCandidato.getChkAtivo().isVisible()){
    	  // Checked means ATIVO and unchecked means INATIVO. When the row was loaded through
    	  // PnlViceSuplenteBind, the box is visible only for an INATIVO row.
    	  if(telaQualificacaoCandidato.getChkAtivo().isSelected()){
    		  viceSuplente.setSituacao(SituacaoPessoaEnum.ATIVO);
    	  } else {
    		  viceSuplente.setSituacao(SituacaoPessoaEnum.INATIVO);
    	  }
      }
    }
    return viceSuplente;
  }

  /**
   * Binda o Numero do Candidato, verificando se nao eh vazio.
   * @param txtNumeroCandidato - {@JFormattedTextField}
   * @return numero candidato
   * @throws NumberFormatException
   */
  private static Integer bindNumeroCandidato( final JFormattedTextField txtNumeroCandidato )
          throws NumberFormatException {
      // Blank or whitespace-only text yields null. Otherwise spaces are removed and the rest is
      // parsed: for example, " 1 2 " gives 12, while text that is not an integer, such as "12a",
      // throws NumberFormatException.
      Integer numeroCandidato = null;

      if ( txtNumeroCandidato.getText() != null && !txtNumeroCandidato.getText().trim().isEmpty() ) {
          numeroCandidato = Integer.valueOf( txtNumeroCandidato.getText().replaceAll( " ", "" ) );
      }
      return numeroCandidato;
  }
  
  /**
   * Verifica se todos os campos do vice-suplente estao vazios
   * @param telaQualificacaoCandidato - {@TelaQualificacaoCandidato}
   * @return true/false de acordo com as validacoes
   */
  public static boolean isEmpty( final TelaQualificacaoCandidato telaQualificacaoCandidato ) {
    // Uses non-short-circuit & so every field is read. The result is true only when name, cargo,
    // CNPJ, CPF, voter title and partido are all empty, with CNPJ and CPF compared after
    // retiraMascara. The candidate number and the address are not considered.
    return telaQualificacaoCandidato.getTxtNomeViceSuplente().getText().isEmpty()
      & cargoCast.cast( telaQualificacaoCandidato.getCbxCargoViceSuplente().getSelectedItem() ) == null 
      & FormataTextoString.retiraMascara( telaQualificacaoCandidato
            .getTxtNumeroCnpjViceSuplente().getText() ).isEmpty() 
      & FormataTextoString.retiraMascara( telaQualificacaoCandidato
            .getTxtNumeroCpfViceSuplente().getText() ).isEmpty()
      & telaQualificacaoCandidato.getTxtNumeroTituloEleitorViceSuplente().getText().isEmpty()
      & partidoCast.cast( telaQualificacaoCandidato.getCbxPartidoVice().getSelectedItem() ) == null;
  }
}
