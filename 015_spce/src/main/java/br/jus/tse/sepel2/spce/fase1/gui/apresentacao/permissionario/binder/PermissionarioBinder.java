/*
 * Moves permissionário data between the panel and its beans in both directions, and can also load
 * a whole fixed-width file into the panel. bindToObject builds a new Permissionario from the edit
 * fields, and bindToPanel with a Permissionario fills those fields back for editing. bindToPanel
 * with a list of lines rebuilds the header and its permissionário list, then refreshes the table.
 * Field offsets for the file come from PosicaoReader applied to the declared fields of
 * HeaderPermissionario and Permissionario.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.binder;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto.PosicaoDTO;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.reader.PosicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.PnlPermissionarios;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderPermissionario;
import br.jus.tse.sepel2.spce.fase1.gui.bean.Permissionario;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe que transfere os dados de um {@link Permissionario} entre a tela e o objeto.
 */
public class PermissionarioBinder {
	
	/**
	 * Método responsável por carregar os dados preenchidos na tela em um
	 * {@link Permissionario}.
	 * 
	 * @param pnlPermissionarios
	 * 		Panel exibido na tela.
	 * @return Retorna um {@link Permissionario} com os dados preenchidos em tela.
	 */
	public static Permissionario bindToObject(PnlPermissionarios pnlPermissionarios) {
		Permissionario permissionario = new Permissionario();
		permissionario.setCpfCnpj(StringUtils.retirarMascaraCpfCnpj(pnlPermissionarios.getTxtCpfCnpjPermissionario().getText().trim()));
		permissionario.setDataPermissao(StringUtils.retirarCaracter(pnlPermissionarios.getTxtDataPermissao().getText(), '/').trim());
		permissionario.setDataValidade(StringUtils.retirarCaracter(pnlPermissionarios.getTxtDataValidade().getText(), '/').trim());
		permissionario.setNomePermissionario(pnlPermissionarios.getTxtNomePermissionario().getText().trim());
		// A null registry number on the panel marks a new entry, which gets the next number after
		// the header's list, so three existing entries give 4. Otherwise the number of the record
		// being edited is kept.
		if (pnlPermissionarios.getNrRegistro() == null) {
			permissionario.setNrRegistro(pnlPermissionarios.getHeader().getPermissionarioList().size() + 1);
		} else {
			permissionario.setNrRegistro(pnlPermissionarios.getNrRegistro());
		}
		
		// The combo must have a selection, since toString is called on it. Any text other than the
		// two below leaves tipoPessoa unset.
		String strTipoPessoa = pnlPermissionarios.getCbxTipoPessoa().getSelectedItem().toString();
		if(strTipoPessoa.equals("Física")) {
			permissionario.setTipoPessoa(TipoPessoaEnum.F);
		} else if(strTipoPessoa.equals("Jurídica")) {
			permissionario.setTipoPessoa(TipoPessoaEnum.J);
		}
		
		permissionario.setTipoPermissionario(pnlPermissionarios.getTxtTipoPermissionario().getText().trim());
		
		return permissionario;
	}
	
	/**
	 * Fills the edit fields from an existing record, so nrRegistro and tipoPessoa must be
	 * non-null. The combo is selected by the enum's description, and that text must equal one of
	 * its items for the selection to change.
	 */
	public static void bindToPanel(Permissionario permissionario, PnlPermissionarios pnlPermissionarios) {
		pnlPermissionarios.getTxtDataPermissao().setText(permissionario.getDataPermissao());
		pnlPermissionarios.getTxtDataValidade().setText(permissionario.getDataValidade());
		pnlPermissionarios.getTxtNomePermissionario().setText(permissionario.getNomePermissionario());
		pnlPermissionarios.getTxtNrRegistro().setText(permissionario.getNrRegistro().toString());
		pnlPermissionarios.getCbxTipoPessoa().setSelectedItem(permissionario.getTipoPessoa().getDescricao());
		pnlPermissionarios.getTxtTipoPermissionario().setText(permissionario.getTipoPermissionario());
		pnlPermissionarios.getTxtCpfCnpjPermissionario().setText(permissionario.getCpfCnpj());
	}
	
	public static void bindToPanel(PnlPermissionarios pnlPermissionarios, List<String> lista) throws Exception {
		int i = 1;
		List<Permissionario> permissionarios = new ArrayList<Permissionario>();
		
		// The header and its list are replaced before any line is parsed, so earlier data is
		// dropped even if a later line throws. That happens, for example, when a line is shorter
		// than a field's end offset and substring fails.
		pnlPermissionarios.setHeader(new HeaderPermissionario());
		pnlPermissionarios.getHeader().setPermissionarioList(new ArrayList<Permissionario>());
		
		for (String string : lista) {
			// Lines starting with 1 are header records and lines starting with 2 are
			// permissionário records; all other lines are skipped. Several header lines would each
			// overwrite the same header fields.
			if(string.startsWith("1")) {
				List<PosicaoDTO> posicaoDTOs = PosicaoReader.getPosicoes(HeaderPermissionario.class.getDeclaredFields());
				for (PosicaoDTO posicaoDTO : posicaoDTOs) {
					String conteudo = string.substring(posicaoDTO.getInicio(), posicaoDTO.getFim()).trim();
					
					switch(posicaoDTO.getAtributo()) {
						case "nrRemessa":
							pnlPermissionarios.getTxtNrRemessa().setText(conteudo);
							pnlPermissionarios.getHeader().setNrRemessa(conteudo);
							break;
						case "nrLote":
							pnlPermissionarios.getTxtLoteRemessa().setText(conteudo);
							pnlPermissionarios.getHeader().setNrLote(conteudo);
							break;
						case "nrRemessaCorrecao":
							pnlPermissionarios.getTxtNrRemessaCorrecao().setText(conteudo);
							pnlPermissionarios.getHeader().setNrRemessaCorrecao(conteudo);
							break;
						case "nrLoteCorrecao":
							pnlPermissionarios.getTxtLoteCorrecao().setText(conteudo);
							pnlPermissionarios.getHeader().setNrLoteCorrecao(conteudo);
							break;
						// The CNPJ and UF come from the session's collecting unit, not from the
						// line, so whatever the file holds in these positions is ignored.
						case "cnpj":
							pnlPermissionarios.getTxtNrCnpj().setText(NFESession.unidadeArrecadadora.getNrCnpj());
							pnlPermissionarios.getHeader().setCnpj(NFESession.unidadeArrecadadora.getNrCnpj());
							break;
						case "uf":
							pnlPermissionarios.getTxtUF().setText(NFESession.unidadeArrecadadora.getSgUe());
							pnlPermissionarios.getHeader().setUf(NFESession.unidadeArrecadadora.getSgUe());
							break;
						case "dataProcessamento":
							pnlPermissionarios.getTxtDataProcessamento().setText(conteudo);
							pnlPermissionarios.getHeader().setDataProcessamento(conteudo);
							break;
						case "nrNotificacao":
							pnlPermissionarios.getTxtNumeroNotificacao().setText(conteudo);
							pnlPermissionarios.getHeader().setNrNotificacao(conteudo);
							break;
					}
				}
			}
			
			if(string.startsWith("2")) {
				List<PosicaoDTO> posicaoDTOs = PosicaoReader.getPosicoes(Permissionario.class.getDeclaredFields());
				
				Permissionario permissionario = new Permissionario();
				// Registry numbers follow the order of the 2 lines, starting at 1.
				permissionario.setNrRegistro(i++);
				
				// The cpfCnpj case relies on this value, so the tipoPessoa position must be
				// handled first. If cpfCnpj came earlier in the list, valueOf("") would throw
				// IllegalArgumentException.
				String tipoPessoa = "";
				for (PosicaoDTO posicaoDTO : posicaoDTOs) {
					String conteudo = string.substring(posicaoDTO.getInicio(), posicaoDTO.getFim()).trim();
					
					switch(posicaoDTO.getAtributo()) {
						case "tipoPessoa":
							tipoPessoa = conteudo;
							permissionario.setTipoPessoa(TipoPessoaEnum.valueOf(conteudo));
							break;
						case "cpfCnpj":
							// Leading zeros from the fixed-width field are stripped first. The
							// value is then left-padded with '0' to the character count of the
							// person type read earlier on this line.
							String conteudoTratado = StringUtils.retirarZerosAEsquerda(conteudo);
							int qtdCaracteres = TipoPessoaEnum.valueOf(tipoPessoa).getQtdCaracteres();
							permissionario.setCpfCnpj(StringUtils.completarAEsquerda(conteudoTratado, '0', qtdCaracteres));
							break;
						case "nomePermissionario":
							permissionario.setNomePermissionario(conteudo);
							break;
						case "dataPermissao":
							permissionario.setDataPermissao(conteudo);
							break;
						case "dataValidade":
							permissionario.setDataValidade(conteudo);
							break;
						case "tipoPermissionario":
							permissionario.setTipoPermissionario(conteudo);
							break;
					}
				}
				
				permissionarios.add(permissionario);
			}
		}
		
		// Records reach the header's list only after every line has been parsed. The table then
		// receives that list, and calculaLinhasInicioFim runs on the panel.
		pnlPermissionarios.getHeader().getPermissionarioList().addAll(permissionarios);
		pnlPermissionarios.getTblPermissionarios().setDadosTabela(pnlPermissionarios.getHeader().getPermissionarioList());
		pnlPermissionarios.calculaLinhasInicioFim();
	}
}
