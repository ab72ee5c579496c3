/*
 * Looks up people by CPF or CNPJ through the AplicacaoPessoa service taken from
 * ServiceLocatorSingleton, and every lookup is scoped to
 * PrestadorSession.getPrestadorContaAtual(). The static recuperar methods return the match cast to
 * the requested subtype, or null when the number is blank after retiraMascara, and never touch the
 * screen. The instance find methods read a Swing CPF/CNPJ field and then either fill and lock the
 * name field or clear and unlock it. They keep the found or newly created person in
 * pessoaFisicaJuridica, so a find call must come before getPessoaFisicaJuridica.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUFs;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.HeadlessException;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * 
 * Classe responsável por realizar a busca pela entidade Pessoa Física ou Jurídica.
 *
 */
public class FindPessoaUtil {
  
  /**
   * Result of the latest findPessoaFisica or findPessoaJuridica call: the matching person, or a
   * fresh empty PessoaFisica or PessoaJuridica when nothing matched. It is null before any search,
   * and a service or repository error leaves the earlier value in place.
   */
  private Pessoa pessoaFisicaJuridica;
  
  /**
   * When the unmasked CNPJ is empty this returns null without contacting the service. Otherwise it
   * searches by CNPJ for the current prestador and checks the result through
   * PessoaUtils.verificarTipoPessoa with PessoaJuridica.class before the cast. Locator and lookup
   * exceptions go to the caller.
   */
  public static PessoaJuridica recuperarPessoaJuridica(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException{
	  final PessoaJuridica pessoaJuridica = null;
	  AplicacaoPessoa aplicacaoPessoa;
	  
		// retiraMascara is applied twice, once for the blank test and again for the query, so both
		// work on the same unmasked text.
		if(!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()){
			aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
			
			return (PessoaJuridica) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaJuridica.class);			
		}
		
		return pessoaJuridica;
  }
  
  /**
   * Same flow as the CNPJ lookup, but it queries by CPF and checks the result against
   * PessoaFisica.
   */
  public static PessoaFisica recuperarPessoaFisica(String numeroCpf) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException{
	  final PessoaFisica pessoaFisica = null;
	  AplicacaoPessoa aplicacaoPessoa;
	  
		if(!FormataTextoString.retiraMascara(numeroCpf).isEmpty()){
			aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
			
			return (PessoaFisica) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCpf(FormataTextoString.retiraMascara(numeroCpf), PrestadorSession.getPrestadorContaAtual()), PessoaFisica.class);			
		}
		
		return pessoaFisica;
  }
  
  /**
   * This candidate lookup queries by CNPJ, as the committee and party-directory variants do, and
   * differs from them only in the class given to verificarTipoPessoa.
   */
  public static PessoaCandidato recuperarPessoaCandidato(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException{
	  final PessoaCandidato pessoaCandidato = null;
	  AplicacaoPessoa aplicacaoPessoa;
	  
		if(!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()){
			aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
			
			return (PessoaCandidato) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaCandidato.class);			
		}
		
		return pessoaCandidato;
  }
  
  /**
   * CNPJ lookup whose result is checked against PessoaComiteFinanceiro; blank input yields null.
   */
  public static PessoaComiteFinanceiro recuperarPessoaComite(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException{
	  final PessoaComiteFinanceiro pessoaComiteFinanceiro = null;
	  AplicacaoPessoa aplicacaoPessoa;
	  
		if(!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()){
			aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
			
			return (PessoaComiteFinanceiro) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaComiteFinanceiro.class);			
		}
		
		return pessoaComiteFinanceiro;
  }
  
  /**
   * CNPJ lookup whose result is checked against PessoaDiretorioPartidario; blank input yields
   * null.
   */
  public static PessoaDiretorioPartidario recuperarPessoaDirecaoPartidaria(String numeroCnpj) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException{
	  final PessoaDiretorioPartidario pessoaDiretorioPartidario = null;
	  AplicacaoPessoa aplicacaoPessoa;
	  
		if(!FormataTextoString.retiraMascara(numeroCnpj).isEmpty()){
			aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
			
			return (PessoaDiretorioPartidario) PessoaUtils.verificarTipoPessoa(aplicacaoPessoa.recuperarPorCnpj(FormataTextoString.retiraMascara(numeroCnpj), PrestadorSession.getPrestadorContaAtual()), PessoaDiretorioPartidario.class);			
		}
		
		return pessoaDiretorioPartidario;
  }
  
  /**
   * Método que detecta o tipo de Pessoa escolhida para busca.
   * 
   * @param cbxTipoPessoa JComboBox que contém os tipos de Pessoas.
   * @param txtNumeroCpfCnpj JFormattedTextField que contém o CPF/CNPJ.
   * @param txtNome JTextField que contém o nome da Pessoa.
   * @throws HeadlessException
   */
  public void findPessoaFisicaJuridica(JComboBox cbxTipoPessoa, JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome) throws HeadlessException {

    // The selection must be a non-null String, because a switch on a null String throws
    // NullPointerException. The case labels must match the combo items exactly, accents included;
    // any other item falls to default and changes neither the fields nor pessoaFisicaJuridica.
    String selecao = (String) cbxTipoPessoa.getSelectedItem();

    switch (selecao) {
      case "Pessoa jurídica":
        findPessoaJuridica(txtNumeroCpfCnpj, txtNome);
        break;
      case "Pessoa física":
        findPessoaFisica(txtNumeroCpfCnpj, txtNome);
        break;
      default:
        break;
    }
  }

  /**
   * Método que realiza a busca pela Pessoa Física do Destinatário.
   * 
   * @param txtNumeroCpfCnpj
   * @param txtNome
   * @throws HeadlessException
   */
  public final void findPessoaFisica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome)
      throws HeadlessException {

    try {
      AplicacaoPessoa aplicacaoPessoa = 
          (AplicacaoPessoa) ServiceLocatorSingleton.getInstance().getServico(AplicacaoPessoa.class);
      Pessoa pessoa = aplicacaoPessoa.recuperarPorCpf(
          FormataTextoString.retiraMascara(txtNumeroCpfCnpj.getText()), PrestadorSession.getPrestadorContaAtual());
      // A match fills the name field and disables it, so the stored name shows read-only. With no
      // match, a new empty PessoaFisica is stored and the name field is cleared and re-enabled so
      // the user can type a name for the new record.
      if(pessoa != null){
        pessoaFisicaJuridica = PessoaUtils.verificarTipoPessoa(pessoa,PessoaFisica.class);
        txtNome.setText(pessoaFisicaJuridica.getNome());
        txtNome.setEnabled(false);
      } else {
        pessoaFisicaJuridica = new PessoaFisica();
        limpaParaNovaDigitacao(txtNome);
      }
    } catch (ServicoNaoLocalizadoException | RepositorioException e) {
      // On a locator or repository failure the exception message appears in an error dialog and is
      // logged, while the name field and pessoaFisicaJuridica keep their previous state.
      // JOptionPane throws HeadlessException when no display is available.
      JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro",
          JOptionPane.ERROR_MESSAGE);
      PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
    }
  }

  /**
   * Método que realiza a busca pela Pessoa Jurídica do Destinatário.
   * 
   * @param txtNumeroCpfCnpj
   * @param txtNome
   * @throws HeadlessException
   */
  public final void findPessoaJuridica(JFormattedTextField txtNumeroCpfCnpj, JTextField txtNome)
      throws HeadlessException {

    // Mirror of findPessoaFisica that queries by CNPJ and stores a PessoaJuridica.
    try {
      AplicacaoPessoa aplicacaoPessoa = (AplicacaoPessoa) ServiceLocatorSingleton.getInstance()
          .getServico(AplicacaoPessoa.class);
      Pessoa pessoa = aplicacaoPessoa.recuperarPorCnpj(
          FormataTextoString.retiraMascara(txtNumeroCpfCnpj.getText()), PrestadorSession.getPrestadorContaAtual());
      if(pessoa != null){
        pessoaFisicaJuridica = PessoaUtils.verificarTipoPessoa(pessoa,PessoaJuridica.class);
        txtNome.setText(pessoaFisicaJuridica.getNome());
        txtNome.setEnabled(false);
      } else if(pessoa == null) {
        pessoaFisicaJuridica = new PessoaJuridica();
        limpaParaNovaDigitacao(txtNome);
      }
    } catch (ServicoNaoLocalizadoException | RepositorioException e) {
      JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro",
          JOptionPane.ERROR_MESSAGE);
      PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
    }
  }

  /**
   * Empties and enables the name field for fresh input.
   */
  private void limpaParaNovaDigitacao(JTextField txtNome) {
    txtNome.setText("");
    txtNome.setEnabled(true);
  }
  
  /**
   * Re-enables the UF combo and refills it from the session UF list through PopulaComboUFs;
   * nothing happens when cbxUf is null. When cbxMunicipio is present, it and its label become
   * visible and enabled. First entries are selected only if the combos have items, so empty lists
   * cause no index error.
   */
  private void limpaParaNovaDigitacao(JComboBox cbxUf, JComboBox cbxMunicipio, JLabel lblMunicipio) {
    if(cbxUf != null){
      cbxUf.setEnabled(true);
      PopulaComboUFs populaUFs = new PopulaComboUFs(PrestadorSession.getUfList());
      populaUFs.populate(cbxUf, cbxMunicipio);
      if(cbxMunicipio != null){
        cbxMunicipio.setVisible(true);
        cbxMunicipio.setEnabled(true);
        if (lblMunicipio != null) {
          lblMunicipio.setVisible(true);
        }
        if (cbxUf.getItemCount() > 0) {
          cbxUf.setSelectedIndex(0);
          if (cbxMunicipio.getItemCount() > 0) {
            cbxMunicipio.setSelectedIndex(0);
          }
        }
      }
    }
  }
  
  /**
   * Returns null until a find method has run.
   */
  public Pessoa getPessoaFisicaJuridica() {
    return pessoaFisicaJuridica;
  }
}
