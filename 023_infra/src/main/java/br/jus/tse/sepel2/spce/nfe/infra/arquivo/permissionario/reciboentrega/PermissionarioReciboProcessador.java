/*
 * Configures the batch processor for the Permissionário delivery receipt. The constructor names
 * the document class and builds a fixed-width layout of header, detail and footer records. It then
 * installs the generic file and line validators. Each record kind is bound by class name to
 * ReciboCabecalho, ReciboDetalhe or LoteDocumentoRodape, and each field carries a property name.
 * All three records share a 305-character line, and version, layout name and footer count carry
 * fixed values.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCNPJ;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataCustomizavel;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataHoraSegundo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoUF;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.ReciboCabecalho;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.ReciboDetalhe;

/**
 * Processador do Recibo de Entrega de Permissionários. Definição do leiaute das
 * três linhas que compõem o Recibo de Entrega de Permissionários.
 * 
 */
public class PermissionarioReciboProcessador 
		extends
		LoteProcessador<ReciboCabecalho, ReciboDetalhe, LoteDocumentoRodape, PermissionarioReciboDocumento,
		LoteLeiaute<ReciboCabecalho, ReciboDetalhe, LoteDocumentoRodape>, 
		LoteValidadorArquivo, LoteValidadorLinha> {

	/**
	 * Versão do Recibo do Permissionário.
	 */
	public static final String RECIBO_VERSAO = "100";

	/* --- Constantes de nome de leiaute --- */
	public static final String RECIBO_NOME_LEIAUTE = "ATSEPER02";

	/**
	 * Construtor do processador.
	 */
	public PermissionarioReciboProcessador() {
		super();

		/* --- Dados do processamento --- */
		setNomeClasseDocumento(PermissionarioReciboDocumento.class.getName());
			
		// The layout is filled in locally and handed to the processor by setLeiaute only after
		// every field and the line length are set.
		LoteLeiaute<ReciboCabecalho, ReciboDetalhe, LoteDocumentoRodape> leiaute = 
				new LoteLeiaute<ReciboCabecalho, ReciboDetalhe, LoteDocumentoRodape>();
		
		/* --- Classes utilizadas no processamento ---- */
		leiaute.setNomeClasseCabecalho(ReciboCabecalho.class.getName());
		// Details use the Detalhe2 slot, so detail fields go through adicionarCampoDetalhe2 with
		// LoteCampoIdentificadorDetalhe2 first. No other detail slot is configured.
		leiaute.setNomeClasseDetalhe2(ReciboDetalhe.class.getName());
		leiaute.setNomeClasseRodape(LoteDocumentoRodape.class.getName());

		// Header fields are listed in line order, identifier first. Names such as uf, numeroCnpj
		// and dataRecebimento match the getters that the document's toString reads.
		leiaute.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
		leiaute.adicionarCampoCabecalho(
			new LoteCampoAlfa(
				1,
				"tipoSefaz",
				"Tipo da Sefaz",
				"Informa se a Sefaz é Municipal, Estadual ou Federal. M - Municipal, E - Estadual e Distrital, F - Federal."
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoUF(
				"uf",
				"UF",
				"UF da Prefeitura Municipal, Governo ou Secretaria da Fazenda."
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoAlfa(
				20,
				"nomeUf",
				"Nome do UF",
				"Nome da UF da Prefeitura Municipal, Governo ou Secretaria da Fazenda."
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoAlfa(
				100,
				"nomeMunicipio",
				"Nome do município",
				"Nome do município da Prefeitura Municipal, Governo ou Secretaria da Fazenda."
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoAlfa(
				100,
				"nomeSefaz",
				"Nome da Sefaz",
				"Nome da Prefeitura Municipal, Governo ou Secretaria da Fazenda."
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoCNPJ(
				"numeroCnpj",
				"CNPJ",
				"Número CNPJ da Secretaria da Fazenda. Preencher com zeros à esquerda."
			)
		);
		// The DDMMAAAAHHMMSS mask appears here only as description text. Parsing and formatting
		// come from LoteCampoDataHoraSegundo.
		leiaute.adicionarCampoCabecalho(
			new LoteCampoDataHoraSegundo(
				"dataRecebimento",
				"Data, hora e segundos do recebimento",
				"Data, hora e segundos do recebimento do arquivo na Justiça Eleitoral. Máscara DDMMAAAAHHMMSS;"
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoInteiro(
				10,
				"numeroNotificacao",
				"Número da notificação",
				"Número da notificação gerada pela Unidade Eleitoral (TRE,TSE). Preencher com zeros a esquerda. Não obrigatório."
			)
		);
		// A six-character year-month field with format [yyyy]MM. Only this field passes the extra
		// true argument; its correction counterpart below, described as optional, omits it.
		leiaute.adicionarCampoCabecalho(
			new LoteCampoDataCustomizavel(
				6, 
				"numeroRemessa",
				"Número da remessa",
				"Ano e Mês referente a geração da remessa de notas fiscais eletrônicas. Máscara AAAAMM.",
				"[yyyy]MM",
				true
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoInteiro(
				4,
				"numeroLoteRemessa",
				"Número do lote da remessa",
				"Número do lote da remessa. Preencher com zeros à esquerda."
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoDataCustomizavel(
				6, 
				"numeroRemessaCorrecao",
				"Número da remessa de correção",
				"Número da remessa de correção. Máscara AAAAMM. Não obrigatório.",
				"[yyyy]MM"
			)
		);
		leiaute.adicionarCampoCabecalho(
			new LoteCampoInteiro(
				4,
				"numeroLoteRemessaCorrecao",
				"Número do lote da remessa de correção",
				"Número do lote da remessa de correção. Preencher com zeros à esquerda. Não obrigatório."
			)
		);		
		// Three digits with the fixed value RECIBO_VERSAO, which is 100 and fills the width
		// exactly. A longer constant would not fit the declared width of 3.
		leiaute.adicionarCampoCabecalho(
			new LoteCampoInteiro(
				3,
				"versao",
				"Versão do Leiaute",
				"Versão do arquivo de Recibo de Entrega de Permissionários. Fixo '" + RECIBO_VERSAO + "'.",
				RECIBO_VERSAO
			)
		);
		// RECIBO_NOME_LEIAUTE has nine characters, matching the width. It is the value that sets
		// this receipt apart from the NFE receipt layout.
		leiaute.adicionarCampoCabecalho(
			new LoteCampoAlfa(
				9,
				"nomeLeiaute",
				"Nome do Leiaute",
				"Nome do leiaute. Fixo '" + RECIBO_NOME_LEIAUTE + "'.",
				RECIBO_NOME_LEIAUTE
			)
		);
		// Eleven blanks close the header. The widths given in this header add to 274
		// (1+20+100+100+10+6+4+6+4+3+9+11). That leaves 31 of the 305 characters for the
		// identifier, UF, CNPJ and date-time fields.
		leiaute.adicionarCampoCabecalho(
			new LoteCampoBranco(11)
		);

		// The detail widths add to 2+32+32+10+228 = 304, leaving one character of the
		// 305-character line for this identifier.
		leiaute.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
		leiaute.adicionarCampoDetalhe2(
			new LoteCampoInteiro(
				2,
				"codigoMensagem",
				"Código da mensagem",
				"Código da mensagem de retorno da transmissão."
			)
		);
		leiaute.adicionarCampoDetalhe2(
			new LoteCampoAlfa(
				32,
				"numeroProtocolo",
				"Número do protocolo",
				"Número do protocolo gerado na recepção do arquivo pelo TSE."
			)
		);
		// The checksum is carried as 32 characters of text and is not computed here; its
		// description names the CRC-32 rule.
		leiaute.adicionarCampoDetalhe2(
			new LoteCampoAlfa(
				32, 
				"checksum", 
				"CHECKSUM do detalhe do arquivo transmitido",
				"Código de CHECKSUM resultado do calculo executado considerando todas as linhas do detalhe (Regra CRC-32)."
			)
		);
		leiaute.adicionarCampoDetalhe2(
			new LoteCampoInteiro(
				10,
				"tamanhoArquivo",
				"Tamanho do arquivo",
				"Tamanho do arquivo transmitido em bytes. Preencher com zeros à esquerda."
			)
		);
		// The 228-character file name is the last detail field and fills the line to its end.
		leiaute.adicionarCampoDetalhe2(
			new LoteCampoAlfa(
				228, 
				"nomeArquivo",
				"Nome do arquivo transmitido",
				"Nome do arquivo transmitido. Preencher o restante com espaço em branco."
			)
		);
					
		leiaute.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
		// The count is fixed at 000000001, nine digits that fill the width, so the footer always
		// declares a single receipt.
		leiaute.adicionarCampoRodape(
			new LoteCampoInteiro(
				9,
				"totalDetalhes",
				"Total de recibos",
				"Quantidade total de recibos de arquivos de Permissionários transmitidos. Fixo em '000000001'.",
				"000000001"				
			)
		);
		// Here 9 + 295 = 304, again leaving one character of the 305 for the footer identifier.
		leiaute.adicionarCampoRodape(new LoteCampoBranco(295));
				
		// All three record kinds share this length. Any width changed above must be offset
		// elsewhere in the same record to keep the totals worked out above at 305.
		leiaute.setTamanhoLinha(305);
		
		/* --- Inicia o leiaute para a composição do processador --- */
		setLeiaute(leiaute);
		
        /** --- Passa para o processador os Validadores que serão utilizados --- */
        setValidadorArquivo(
                new LoteValidadorArquivo()
        );
        // Plain LoteValidadorArquivo and LoteValidadorLinha instances are used, with no
        // receipt-specific subclass. Receipt-specific constraints are the ones encoded in the
        // layout fields.
        setValidadorLinha(
                new LoteValidadorLinha()
        );

	}


}
