package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataHoraSegundo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoLogico;

/**
 * Processador do arquivo de Recibo de Entrega.
 */
public class ReciboEntregaProcessador extends LoteProcessador<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape, ReciboEntregaDocumento, LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape>, LoteValidadorArquivo, LoteValidadorLinha> {

	/**
	 * Fields are listed in the order they occupy the line. The header, detail and footer classes
	 * are registered by their name strings rather than as Class objects.
	 */
	public ReciboEntregaProcessador() {
		this.setNomeClasseDocumento(ReciboEntregaDocumento.class.getName());

		LoteLeiaute<ReciboEntregaCabecalho,ReciboEntregaDetalhe,LoteDocumentoRodape> layout = new LoteLeiaute<ReciboEntregaCabecalho,ReciboEntregaDetalhe,LoteDocumentoRodape>();

		layout.setNomeClasseCabecalho(ReciboEntregaCabecalho.class.getName());
		layout.setNomeClasseDetalhe2(ReciboEntregaDetalhe.class.getName());
		layout.setNomeClasseRodape(LoteDocumentoRodape.class.getName());

		// Cabecalho
		layout.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
		// The date mask DDMMAAAAHHMMSS takes 14 characters. With the 12, 3, 8 and 610 below, the
		// explicit header widths total 647, one short of the 648-character line set at the end.
		layout.adicionarCampoCabecalho(
				new LoteCampoDataHoraSegundo("dataTransmissao", "Data, hora e segundos da transmiss\u00e3o", "Data, hora e segundos da transmiss\u00e3o do arquivo a Justi\u00e7a Eleitoral. M\u00e1scara DDMMAAAAHHMMSS;"));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(12, "ipMaquinaTransmissao", "IP da m\u00e1quina",
				"IP que identifica a m\u00e1quina de envio dos arquivos, exemplo: 'AAA.BBB.CCC.DDD'. M\u00e1scara AAAABBBCCCDDD. Preencher com zeros \u00e0 esquerda os blocos com menos de tr\u00eas d\u00edgitos;"));
		// The last argument carries the fixed value the description names: '100' here and
		// 'TSEREP01' on the next line.
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Vers\u00e3o do Leiaute", "Vers\u00e3o do arquivo de doa\u00e7\u00f5es pela internet. Fixo '100'.", "100"));
		layout.adicionarCampoCabecalho(new LoteCampoAlfa(8, "nomeLeiaute", "Nome do Leiaute", "Nome do leiaute. Fixo 'TSEREP01'.", "TSEREP01"));
		// Blank filler pads the header to the line length, so changing any header width means
		// adjusting this count.
		layout.adicionarCampoCabecalho(new LoteCampoBranco(610));

		// Detalhe
		layout.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
		// Field names here match the property names of ReciboEntregaDetalhe, so a rename on either
		// side needs the same rename on the other.
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(2, "codigoMensagem", "C\u00f3digo da mensagem", "C\u00f3digo da mensagem de retorno da transmiss\u00e3o."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(32, "numeroProtocolo", "N\u00famero do protocolo", "N\u00famero do protocolo gerado na recep\u00e7\u00e3o do arquivo pelo TSE."));
		// ReciboEntregaDetalhe.getPrestador reads the first 12 of these 21 characters to find the
		// filer.
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(21, "numeroControle", "N\u00famero de controle da entrega presta\u00e7\u00e3o", "N\u00famero de controle da presta\u00e7\u00e3o de contas."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(10, "crcArquivo", "CRC do arquivo transmitido", "Verifica\u00e7\u00e3o de redund\u00e2ncia c\u00edclica do arquivo. Preencher com zeros \u00e0 esquerda."));
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(10, "tamanhoArquivo", "Tamanho do arquivo", "Tamanho do arquivo transmitido em bytes. Preencher com zeros \u00e0 esquerda."));
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(1, "tipoEntrega", "Tipo da entrega presta\u00e7\u00e3o", "Tipo da entrega presta\u00e7\u00e3o: 1 - primeira parcial, 2 - segunda parcial e 3 - final."));
		// Holds S or N, per its description. The explicit detail widths, leaving out the
		// identifier and this flag, total 646 of the 648 characters.
		layout.adicionarCampoDetalhe2(new LoteCampoLogico("retificadora", "Retificadora", "Indica se \u00e1 entrega presta\u00e7\u00e3o \u00e9 retificadora: S - sim ou N - n\u00e3o."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(500, "nomePrestador", "Nome do prestador", "Nome do prestador de contas. Preencher o restante com espa\u00e7o em branco."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(70, "nomeArquivo", "Nome do arquivo transmitido", "Nome do arquivo transmitido. Preencher o restante com espa\u00e7o em branco."));
		
		// Rodape
		layout.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
		// The fixed value 000000001 declares a single transmitted filing per receipt file.
		layout.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de doa\u00e7\u00f5es", "Quantidade total de arquivos de presta\u00e7\u00e3o de contas transmitidos. Fixo em \u0093000000001\u0094.", "000000001"));
		// Filler of 638 follows the nine-digit total, so the explicit footer widths total 647.
		layout.adicionarCampoRodape(new LoteCampoBranco(638));

		layout.setTamanhoLinha(648);

		// Installed after all fields are added. The validators are plain LoteValidadorArquivo and
		// LoteValidadorLinha instances with no receipt-specific configuration.
		this.setLeiaute(layout);
		this.setValidadorArquivo(new LoteValidadorArquivo());
		this.setValidadorLinha(new LoteValidadorLinha());
	}
}
