/*
 * Moves NF-e data between three places: the lines of a fixed-width text file, the
 * NotaFiscalEletronica objects kept in the panel's HeaderNFe, and the input fields of PnlNFe. The
 * first bindToPanel parses every line: header lines fill the header and its text fields, and note
 * lines each become a new NotaFiscalEletronica. When parsing ends, the notes are loaded into the
 * table. The second bindToPanel copies one stored note into the edit fields, and bindToObject
 * reads those fields back into a new note. Codes are turned into combo descriptions on display and
 * turned back into codes when read.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.binder;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dto.PosicaoDTO;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.reader.PosicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.PnlNFe;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderNFe;
import br.jus.tse.sepel2.spce.fase1.gui.bean.NotaFiscalEletronica;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.NaturezaOperacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.SituacaoNFeEnum;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;

import java.util.ArrayList;
import java.util.List;

public class NFeBinder {

	/**
	 * @param pnlNfe
	 * @param registros
	 * Efetua o bind dos dados da header e NF-e de acordo com a leitura do arquivo
	 */
	public static void bindToPanel(PnlNFe pnlNFe, List<String> registros) throws Exception {
	
		// Sequential number given to each note line, counting only lines that start with "2", so
		// the third note line gets nrRegistro 3.
		int x = 1;
		List<NotaFiscalEletronica> notaFiscalEletronicas = new ArrayList<>();
		
		// A new header and an empty note list replace whatever the panel held before, so a second
		// load drops the notes from the first.
		pnlNFe.setHeader(new HeaderNFe());
		pnlNFe.getHeader().setNotasFiscaisEletronica(new ArrayList<NotaFiscalEletronica>());
	
		for(String registro : registros) {
			if(registro.startsWith("1")){
				// Field slices are taken from positions read from HeaderNFe's declared fields, and
				// the switch matches each position by its attribute name.
				List<PosicaoDTO> posicoes = PosicaoReader.getPosicoes(HeaderNFe.class.getDeclaredFields());
				for(PosicaoDTO posicoe : posicoes) {
					// substring throws if a line is shorter than a position's end. That exception
					// leaves the method through its throws clause, and the table is not updated.
					String conteudo = registro.substring(posicoe.getInicio(), posicoe.getFim()).trim();
					switch (posicoe.getAtributo()) {
						case "nrRemessa":
							pnlNFe.getTxtNrRemessa().setText(conteudo);
							pnlNFe.getHeader().setNrRemessa(conteudo);
							break;
							
						case "nrLote":
							pnlNFe.getTxtLoteRemessa().setText(conteudo);
							pnlNFe.getHeader().setNrLote(conteudo);
							break;
							
						case "nrRemessaCorrecao":
							pnlNFe.getTxtNrRemessaCorrecao().setText(conteudo);
							pnlNFe.getHeader().setNrRemessaCorrecao(conteudo);
							break;
							
						case "nrLoteCorrecao":
							pnlNFe.getTxtLoteCorrecao().setText(conteudo);
							pnlNFe.getHeader().setNrLoteCorrecao(conteudo);
							break;
						
						case "cnpj":
							// The CNPJ and UF come from the session's unidadeArrecadadora, not
							// from the file, so the sliced content for these positions is ignored.
							pnlNFe.getTxtNrCnpj().setText(NFESession.unidadeArrecadadora.getNrCnpj());
							pnlNFe.getHeader().setCnpj(NFESession.unidadeArrecadadora.getNrCnpj());
							break;
							
						case "uf":
							pnlNFe.getTxtUF().setText(NFESession.unidadeArrecadadora.getSgUe());
							pnlNFe.getHeader().setUf(NFESession.unidadeArrecadadora.getSgUe());
							break;
							
						case "dataProcessamento":
							pnlNFe.getTxtDataProcessamento().setText(conteudo);
							pnlNFe.getHeader().setDataProcessamento(conteudo);
							break;
							
						case "nrNotificacao":
							pnlNFe.getTxtNumeroNotificacao().setText(conteudo);
							pnlNFe.getHeader().setNrNotificacao(conteudo);
							break;				
	
						default:
							break;
					}
				}			
			}
			
			if(registro.startsWith("2")){
	
				List<PosicaoDTO> posicoes = PosicaoReader.getPosicoes(NotaFiscalEletronica.class.getDeclaredFields());
				NotaFiscalEletronica nfe = new NotaFiscalEletronica();
				// The counter increments after use, so numbering starts at 1.
				nfe.setNrRegistro(x++);
				String formatoMoeda = "";
				String tipoPessoa = "";
					
				for(PosicaoDTO posicoe : posicoes) {
					
					String conteudo = registro.substring(posicoe.getInicio(), posicoe.getFim()).trim();
	
					switch (posicoe.getAtributo()) {
						case "uf":
							nfe.setUf(conteudo);
							break;
							
						case "cnpjDestinatario":
							// Leading zeros are stripped, then the text is padded back to 14
							// characters with '0'. For example, "000000000123" becomes "123" and
							// then "00000000000123".
							String conteudoCNPJ = StringUtils.retirarZerosAEsquerda(conteudo);
							nfe.setCnpjDestinatario(StringUtils.completarAEsquerda(conteudoCNPJ, '0', 14));
							break;
							
						case "tipoPessoaEmitente" :
							// Kept for the cpfCnpjEmitente case, which needs the person type to
							// know its padded length. That case relies on tipoPessoaEmitente
							// coming earlier in the position list; otherwise valueOf("") throws.
							tipoPessoa = conteudo;
							// valueOf throws IllegalArgumentException when the code in the file is
							// not a TipoPessoaEnum constant name.
							nfe.setTipoPessoaEmitente(TipoPessoaEnum.valueOf(conteudo));
							break;
							
						case "cpfCnpjEmitente":
							String conteudoTratado = StringUtils.retirarZerosAEsquerda(conteudo);
							int qtdCaracteres = TipoPessoaEnum.valueOf(tipoPessoa).getQtdCaracteres();
							nfe.setCpfCnpjEmitente(StringUtils.completarAEsquerda(conteudoTratado, '0', qtdCaracteres));
							break;
							
						case "naturezaOperacao":
							nfe.setNaturezaOperacao(conteudo);
							break;
							
						case "modeloNotaFiscal":
							nfe.setModeloNotaFiscal(conteudo);
							break;
							
						case "dataEmissao":
							nfe.setDataEmissao(conteudo);
							break;
							
						case "serieNFe":
							nfe.setSerieNFe(conteudo);
							break;
							
						case "numeroNFe":
							nfe.setNumeroNFe(conteudo);
							break;
							
						case "numeroNFeSubstituida":
							nfe.setNumeroNFeSubstituida(conteudo);
							break;
							
						case "valorTotalNFe":
							
							// Worked example: "0000012345" becomes "12345" and then "123,45". A
							// short value such as "5" is first padded to "005" and becomes "0,05".
							// When the stripped text is "0", valorTotalNFe is left unset.
							formatoMoeda = StringUtils.retirarZerosAEsquerda(conteudo);
							
							// Valor em centavos: insere a virgula antes dos dois ultimos digitos
							if(!formatoMoeda.equals("0")) {
								if(formatoMoeda.length() < 3) {
									formatoMoeda = StringUtils.completarAEsquerda(formatoMoeda, '0', 3);
								}
								StringBuilder valorBuilder = new StringBuilder(formatoMoeda);
								valorBuilder.insert(formatoMoeda.length() - 2, ",");
								nfe.setValorTotalNFe(valorBuilder.toString());
							}
							break;
							
							
						case "chaveAcessoNFe":
							nfe.setChaveAcessoNFe(conteudo);
							break;
							
						case "situacaoNFe":
							nfe.setSituacaoNFe(conteudo);
							break;
	
						case "urlAcessoNFe":
							nfe.setUrlAcessoNFe(conteudo);
							break;
							
						default:
							break;
					}
				}
				// The note is added only after all its positions are read, so a failure part-way
				// through adds no partial note.
				notaFiscalEletronicas.add(nfe);
			}
		}
		pnlNFe.getHeader().getNotasFiscaisEletronica().addAll(notaFiscalEletronicas);
		// The table shows the header's own list, so later edits to that list are what the table
		// rows refer to.
		pnlNFe.getTblNFe().setDadosTabela(pnlNFe.getHeader().getNotasFiscaisEletronica());			
		pnlNFe.calculaLinhasInicioFim();	
		
	}

	/**
	 * @param nfe
	 * @param pnlNfe
	 * Efetua o bind dos dados do objeto Nota fical para ser mostrado na tela
	 */
	public static void bindToPanel(NotaFiscalEletronica nfe, PnlNFe pnlNfe) {
		// Every field read here is dereferenced (toString, trim, switch), so the note must have
		// all of them set.
		pnlNfe.getTxtNrRegistro().setText(nfe.getNrRegistro().toString());
		pnlNfe.getCbxTipoEmitente().setSelectedItem(nfe.getTipoPessoaEmitente().getDescricao());
		pnlNfe.getTxtChaveAcesso().setText(nfe.getChaveAcessoNFe().trim());
		pnlNfe.getTxtCnpjDestinatario().setText(nfe.getCnpjDestinatario().trim());
		pnlNfe.getTxtCpfCnpjEmitente().setText(nfe.getCpfCnpjEmitente().trim());
		pnlNfe.getTxtDataEmissao().setText(nfe.getDataEmissao().trim());
		pnlNfe.getTxtModeloNFe().setText(nfe.getModeloNotaFiscal().trim());
		// The stored natureza code is mapped to its enum description, because the combo lists
		// descriptions rather than codes.
		pnlNfe.getCbxNaturezaOperacao().setSelectedItem(NaturezaOperacaoEnum.getNaturezaOperacao(nfe.getNaturezaOperacao().trim()).getDescricao());
		pnlNfe.getTxtNumeroNFe().setText(nfe.getNumeroNFe().trim());
		pnlNfe.getTxtNumeroNFeSubstituida().setText(nfe.getNumeroNFeSubstituida().trim());
		pnlNfe.getTxtSerieNFe().setText(nfe.getSerieNFe().trim());
		pnlNfe.getCbxUfNFe().setSelectedItem(nfe.getUf().trim());
		// Only "A" and "C" change the situation combo; any other code leaves its current selection
		// as it was.
		switch (nfe.getSituacaoNFe()) {
			case "A":
				pnlNfe.getCbxSituacaoNFe().setSelectedItem(SituacaoNFeEnum.ATIVA.getDescricao());
				break;
	
			case "C":
				pnlNfe.getCbxSituacaoNFe().setSelectedItem(SituacaoNFeEnum.CANCELADA.getDescricao());
				break;
			default:
				break;
		}
		pnlNfe.getTxtUrlNfe().setText(nfe.getUrlAcessoNFe().trim());
		// The value is first converted as stored. If that fails, which covers the comma form built
		// while parsing ("123,45"), it is converted from Brazilian to US format and tried again.
		try {
			pnlNfe.getTxtValorTotal().setText(MoedaUtils.converterStringValor(nfe.getValorTotalNFe()));
		} catch (Exception e) {
			pnlNfe.getTxtValorTotal().setText(MoedaUtils.converterStringValor(MoedaUtils.converterFormatoMoedaBRparaUSA(nfe.getValorTotalNFe())));
		}
		pnlNfe.getCbxUfNFe().grabFocus();
	}

	/**
	 * @param pnlNfe
	 * Efetua o bind dos dados do Painel para ser persistido em objeto
	 */
	public static NotaFiscalEletronica bindToObject(PnlNFe pnlNfe) {
		
		NotaFiscalEletronica nfe = new NotaFiscalEletronica();
		
		// A null registro number marks a new note, which takes the next number after the list.
		// With three notes stored, it gets 4; an edited note keeps its own number.
		if(pnlNfe.getNrRegistro() == null) {
			nfe.setNrRegistro(pnlNfe.getHeader().getNotasFiscaisEletronica().size() + 1);
		}else {
			nfe.setNrRegistro(pnlNfe.getNrRegistro());
		}		
		
		nfe.setChaveAcessoNFe(pnlNfe.getTxtChaveAcesso().getText().trim());
		String cnpjDestinatario = StringUtils.retirarMascaraCpfCnpj(pnlNfe.getTxtCnpjDestinatario().getText().trim());
		// An empty destinatário is stored as null rather than as an empty string.
		if(!cnpjDestinatario.isEmpty()) {
			nfe.setCnpjDestinatario(cnpjDestinatario);
		}else {
			nfe.setCnpjDestinatario(null);
		}
		nfe.setCpfCnpjEmitente(StringUtils.retirarMascaraCpfCnpj(pnlNfe.getTxtCpfCnpjEmitente().getText().trim()));
		// Slashes are removed, so a date typed as dd/mm/aaaa is stored as ddmmaaaa, the layout
		// without separators.
		nfe.setDataEmissao(StringUtils.retirarCaracter(pnlNfe.getTxtDataEmissao().getText().trim(), '/'));
		nfe.setModeloNotaFiscal(pnlNfe.getTxtModeloNFe().getText().trim());
		// This is the reverse of the display mapping: the selected description is turned back into
		// its natureza code.
		nfe.setNaturezaOperacao(NaturezaOperacaoEnum.getNaturezaOperacaoDescricao((String)pnlNfe.getCbxNaturezaOperacao().getSelectedItem()).getCodigo());
		nfe.setNumeroNFe(pnlNfe.getTxtNumeroNFe().getText().trim());
		nfe.setNumeroNFeSubstituida(pnlNfe.getTxtNumeroNFeSubstituida().getText().trim());
		nfe.setSerieNFe(pnlNfe.getTxtSerieNFe().getText().trim());
		
		String tipoPessoa = pnlNfe.getCbxTipoEmitente().getSelectedItem().toString();
		if(!tipoPessoa.isEmpty()) {
			// The first character of the selected description is used as the TipoPessoaEnum
			// constant name. An empty selection leaves tipoPessoaEmitente unset.
			nfe.setTipoPessoaEmitente(TipoPessoaEnum.valueOf(String.valueOf(tipoPessoa.charAt(0))));
		}
		nfe.setUf(pnlNfe.getCbxUfNFe().getSelectedItem().toString());
		// The selected description, uppercased, must equal a SituacaoNFeEnum constant name or
		// valueOf throws. The code is what gets stored.
		SituacaoNFeEnum situacaoNFeEnum = SituacaoNFeEnum.valueOf(pnlNfe.getCbxSituacaoNFe().getSelectedItem().toString().toUpperCase());
		nfe.setSituacaoNFe(situacaoNFeEnum.getCodigo());
		nfe.setUrlAcessoNFe(pnlNfe.getTxtUrlNfe().getText().trim());
		// The value is stored exactly as typed, with no currency conversion.
		nfe.setValorTotalNFe(pnlNfe.getTxtValorTotal().getText().trim());
		
		return nfe;
	}

}
