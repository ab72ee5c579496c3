/*
 * Configures the fixed-width NFe import file for the inherited LoteProcessador machinery. The
 * constructor builds one LoteLeiaute that names the header, detail and footer bean classes and
 * lists each record's fields with its width, property name, label and description. It then
 * registers that layout, the document class and plain file and line validators on the base class.
 * Every line is 397 characters, and blank filler pads the header and the footer out to that
 * length.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCNPJ;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCPFCNPJ;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataCustomizavel;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoTipoPessoa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoUF;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoValor;

import java.util.ArrayList;
import java.util.List;

public class NfeProcessador extends LoteProcessador<NfeCabecalho, NfeDetalhe, NfeRodape, NfeDocumento, LoteLeiaute<NfeCabecalho, NfeDetalhe, NfeRodape>, LoteValidadorArquivo, LoteValidadorLinha> {
	
	
	
	/**
	 * Written into the header's three-digit version field; NFE_VERSAO_FORMATADA below is the
	 * dotted form of the same value, so change both together.
	 */
	public static final String NFE_VERSAO = "120";
	public static final String NFE_VERSAO_FORMATADA = "1.2.0";
	/**
	 * Each record line must be exactly this long; it is set on the layout near the end of the
	 * constructor.
	 */
	public static final int NFE_TAMANHO_LINHA = 397;
	/**
	 * Blank filler closing the header: the explicit header widths are 8+10+6+4+6+4+3+7 = 48, plus
	 * these 332 gives 380, which leaves 17 of the 397 characters for the identifier, UF and CNPJ
	 * fields whose widths come from their own classes.
	 */
	public static final int NFE_TAMANHO_ESPACO_BRANCO_CABECALHO = 332;
	/**
	 * Blank filler closing the footer: 9 for the count plus 32 for the checksum plus these 355
	 * gives 396, which leaves one character of the 397 for the footer identifier field.
	 */
	public static final int NFE_TAMANHO_ESPACO_BRANCO_RODA_PE = 355;
	
	public NfeProcessador() {
		// Registered by class name, along with the three record classes below, rather than as a
		// Class object.
		this.setNomeClasseDocumento(NfeDocumento.class.getName());
		
		
		// The same layout object takes the record class names, all the field lists and the line
		// length before setLeiaute hands it to the base class.
		LoteLeiaute<NfeCabecalho, NfeDetalhe, NfeRodape> layout = new LoteLeiaute<NfeCabecalho, NfeDetalhe, NfeRodape>();
		layout.setNomeClasseCabecalho(NfeCabecalho.class.getName());
		layout.setNomeClasseDetalhe2(NfeDetalhe.class.getName());
		layout.setNomeClasseRodape(NfeRodape.class.getName());
		
		// The calls list the header fields in the order they sit on the line, from the record
		// identifier to the blank filler, so inserting or reordering a call shifts every column
		// after it.
		layout.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
		layout.adicionarCampoCabecalho(new LoteCampoUF("uf", "UF", "UF da Prefeitura Municipal, Governo ou Secretaria da Fazenda."));
		layout.adicionarCampoCabecalho(new LoteCampoCNPJ("numeroCnpj", "CNPJ", "Número CNPJ da Prefeitura Municipal, Governo ou Secretaria da Fazenda. Preencher com zeros à esquerda."));
		// A trailing true appears on fields the descriptions treat as required, such as this date,
		// and is absent from those described as "Não obrigatório", such as the notification number
		// and both correction fields.
		layout.adicionarCampoCabecalho(new LoteCampoDataCustomizavel(8, "dataProcessamento", "Data de processamento", "Data do processamento. Máscara DDMMAAAA.", "ddMM[yyyy]",  true));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(10, "numeroNotificacao", "Número da notificação", "Número da notificação gerada pela Unidade Eleitoral (TRE,TSE). Preencher com zeros a esquerda. Não obrigatório."));
		// The Date-typed remittance fields use a six-character year-then-month mask, unlike the
		// eight-character day-month-year mask of dataProcessamento.
		layout.adicionarCampoCabecalho(new LoteCampoDataCustomizavel(6, "numeroRemessa", "Número da remessa", "Ano e Mês referente a geração da remessa de notas fiscais eletrônicas. Máscara AAAAMM.", "[yyyy]MM", true));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(4, "numeroLoteRemessa", "Número do lote da remessa", "Número do lote da remessa. Preencher com zeros à esquerda.", true));
		layout.adicionarCampoCabecalho(new LoteCampoDataCustomizavel(6, "numeroRemessaCorrecao", "Número da remessa de correção", "Número da remessa de correção. Máscara AAAAMM. Não obrigatório.", "[yyyy]MM"));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(4, "numeroLoteRemessaCorrecao", "Número do lote da remessa de correção", "Número do lote da remessa de correção. Preencher com zeros à esquerda. Não obrigatório."));
		// The last argument fixes the field to NFE_VERSAO, and nomeLeiaute to "ATSENFE" likewise;
		// neither name is a property of NfeCabecalho.
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Versão do Leiaute", "Versão do arquivo de importação de Notas Fiscais Eletrônicas. Fixo '"+NFE_VERSAO+"'.", NFE_VERSAO));
		layout.adicionarCampoCabecalho(new LoteCampoAlfa(7, "nomeLeiaute", "Nome do Leiaute", "Nome do leiaute. Fixo 'ATSENFE'.", "ATSENFE"));
		layout.adicionarCampoCabecalho(new LoteCampoBranco(NFE_TAMANHO_ESPACO_BRANCO_CABECALHO));
		
		// Detail fields in line order: the explicit widths are 4+2+8+3+15+1+15+17+50+250 = 365, so
		// 32 of the 397 characters go to the identifier, UF, recipient CNPJ, person type and
		// CPF/CNPJ fields sized by their own classes.
		layout.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
		layout.adicionarCampoDetalhe2(new LoteCampoUF("uf", "UF", "UF da Nota Fiscal."));
		layout.adicionarCampoDetalhe2(new LoteCampoCNPJ("numeroCnpjDestinatario", "CNPJ do destinatário", "Número CNPJ do destinatário. Preencher com zeros à esquerda."));
		layout.adicionarCampoDetalhe2(new LoteCampoTipoPessoa("tipoPessoaEmitente", "Tipo Pessoa Emitente", "Identifica o tipo pessoa emitente Física (F) ou Jurídica (J)."));
		layout.adicionarCampoDetalhe2(new LoteCampoCPFCNPJ("numeroCpfCnpjEmitente", "CNPJ ou CPF do Emitente", "Número CPF ou CNPJ do emitente. Preencher com zeros à esquerda."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(4, "codigoNaturezaOperacao", "Natureza da operação", "Identifica a natureza da operação (Venda, Serviço ou doação)"));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(2, "codigoModeloNotaFiscal", "Modelo da nota fiscal", "Código que identifica o modelo da nota fiscal."));
		layout.adicionarCampoDetalhe2(new LoteCampoDataCustomizavel(8, "dataEmissao", "Data de emissão", "Data de emissão da nota fiscal.", "ddMM[yyyy]", true));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(3, "serieNotaFiscal", "Série da NFe", "Série da nota fiscal. Preencher com espaço em branco quando não existir."));
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(15, "numeroNotaFiscal", "Número NFe", "Número da nota fiscal, inclusive àquela relativa a estorno. Preencher com zeros à esquerda.", true));
		// The one-character status column may hold only "A" (active) or "C" (cancelled), passed as
		// the list of allowed values for that field.
		List<String> restricoesSituacao = new ArrayList<String>();
		restricoesSituacao.add("A");
		restricoesSituacao.add("C");
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(1, "situacao", "Situação NFe", "Situação da nota fiscal: Ativa (A) ou Cancelada(C).", restricoesSituacao));
		// Declared without the required flag because it is needed only for a reversal invoice and
		// is otherwise zeros.
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(15, "numeroNotaFiscalSubstituidaCancelada", "Número NFe substituída", "Número da nota fiscal estornada. A nota fiscal cancelada"
				+ " em até 24h, após autorização para sua emissão, não integra o arquivo que será encaminhado à Justiça Eleitoral."
				+ " Somente deve ser indicado no campo 11 o número da Nfe estornada. Preencher com zeros à esquerda."
				+ " O preenchimento do campo só é obrigatório em se tratando de uma nota fiscal de estorno. Caso contrário preencher com zeros."));
		// Seventeen digits with two implied decimals, so "00000000000100000" is 1000.00.
		layout.adicionarCampoDetalhe2(new LoteCampoValor(17, "valorTotalNotaFiscal", "Valor total da NFe", "Valor total da nota fiscal. Os dois últimos dígitos são as casas decimais. Preencher com zeros à esquerda. Não obrigatório."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(50, "chaveAcessoNotaFiscal", "Chave de acesso da NFe", "Chave de acesso da nota fiscal. Preencher com espaços em branco."));
		// The widest column, 250 of the 397 characters, and the last detail field, so it ends
		// exactly at the line length.
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(250, "urlAcessoNotaFiscal", "URL de acesso da nota fiscal", "Endereço eletrônico para acesso à Nota Fiscal Eletrônica. Caso o endereço não exista, preencher com espaços em branco."));
		
		// The footer carries the detail count and a checksum; totalDetalhes excludes the header
		// and footer lines, so a file with three invoices has five lines and a count of 3.
		layout.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
        layout.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de NFe", "Quantidade total de Notas Fiscais Eletrônicas presentes no lote. Não contar a linha cabeçalho e a linha rodapé.", true));
        // Thirty-two characters holding a CRC-32 computed over all the detail lines, as the
        // description states; it is marked required like the count.
        layout.adicionarCampoRodape(new LoteCampoAlfa(32, "checksum", "CHECKSUM", "Código de CHECKSUM resultado do calculo executado considerando todas as linhas do detalhe (Regra CRC-32).", true));
        layout.adicionarCampoRodape(new LoteCampoBranco(NFE_TAMANHO_ESPACO_BRANCO_RODA_PE));
		
		// The record widths computed above must each add up to this value, so changing any field
		// width means adjusting the blank filler or this length.
		layout.setTamanhoLinha(NFE_TAMANHO_LINHA);
		
		// Registers the finished layout, and then a plain LoteValidadorArquivo and
		// LoteValidadorLinha with no NFe-specific settings.
		this.setLeiaute(layout);
		this.setValidadorArquivo(new LoteValidadorArquivo());
		this.setValidadorLinha(new LoteValidadorLinha());
	}
}
