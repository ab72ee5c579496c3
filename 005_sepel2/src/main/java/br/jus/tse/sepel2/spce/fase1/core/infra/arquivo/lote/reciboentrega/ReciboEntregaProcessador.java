/*
 * Defines the fixed-width TSEREP01 delivery-receipt layout and reads receipt files into
 * ReciboEntregaDocumento objects through the inherited LoteProcessador machinery. The constructor
 * registers the document, header, detail and footer classes, appends each record's fields in
 * column order, fixes the line at 646 characters and installs the base file and line validators,
 * so an instance is ready for ler once built. main is a console check that decodes every .RECIBO
 * file in the working directory into a temporary copy, parses it and prints its validity and
 * validation messages.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiauteFormatadorEscritor;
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
import br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils;
import br.jus.tse.sepel2.spce.fase1.utils.Codificador;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

/**
 * Leitura do arquivo RECIBO de entrega do prestador.
 * <br><br>
 * Conforme Leiaute TSEREP01 v1.00.
 */
public class ReciboEntregaProcessador
		extends
		LoteProcessador<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape, ReciboEntregaDocumento, LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape>, LoteValidadorArquivo, LoteValidadorLinha> {

	public ReciboEntregaProcessador() {
		// The document class is passed by fully qualified name, taken from the class literal so it
		// follows any rename or move.
		setNomeClasseDocumento(ReciboEntregaDocumento.class.getName());

		//Leitura do arquivo
		LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape> layout = new LoteLeiaute<ReciboEntregaCabecalho, ReciboEntregaDetalhe, LoteDocumentoRodape>();
		// Header, detail and footer lines become ReciboEntregaCabecalho, ReciboEntregaDetalhe and
		// LoteDocumentoRodape; the detail goes in the Detalhe2 slot, matching the
		// LoteCampoIdentificadorDetalhe2 field below.
		layout.setNomeClasseCabecalho(ReciboEntregaCabecalho.class.getName());
		layout.setNomeClasseDetalhe2(ReciboEntregaDetalhe.class.getName());
		layout.setNomeClasseRodape(LoteDocumentoRodape.class.getName());

		//Cabecalho
		layout.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
		// The mask DDMMAAAAHHMMSS makes the timestamp 14 characters.
		layout.adicionarCampoCabecalho(new LoteCampoDataHoraSegundo("dataTransmissao", "Data, hora e segundos da transmissão", "Data, hora e segundos da transmissão do arquivo a Justiça Eleitoral. Máscara DDMMAAAAHHMMSS;"));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(12, "ipMaquinaTransmissao", "IP da máquina", "IP que identifica a máquina de envio dos arquivos, exemplo: 'AAA.BBB.CCC.DDD'. Máscara AAAABBBCCCDDD. Preencher com zeros à esquerda os blocos com menos de três dígitos;"));
		// The trailing argument carries the fixed content '100' that the description names.
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Versão do Leiaute", "Versão do arquivo de doações pela internet. Fixo '100'.", "100"));
		layout.adicionarCampoCabecalho(new LoteCampoAlfa(8, "nomeLeiaute", "Nome do Leiaute", "Nome do leiaute. Fixo 'TSEREP01'.", "TSEREP01"));
		// Explicit header widths 12 + 3 + 8 + 608 = 631 leave 15 of the 646 columns for the
		// identifier and the 14-character timestamp, so widening a field means shrinking this
		// filler by the same amount.
		layout.adicionarCampoCabecalho(new LoteCampoBranco(608));

		//Detalhe
		layout.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(2, "codigoMensagem", "Código da mensagem", "Código da mensagem de retorno da transmissão."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(32, "numeroProtocolo", "Número do protocolo", "Número do protocolo gerado na recepção do arquivo pelo TSE."));
		// ReciboEntregaDetalhe.getPrestador builds the Prestador from the first 12 of these 19
		// characters.
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(19, "numeroControle", "Número de controle da entrega prestação", "Número de controle da prestação de contas."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(10, "crcArquivo", "CRC do arquivo transmitido", "Verificação de redundância cíclica do arquivo. Preencher com zeros à esquerda."));
		// Ten zero-padded digits allow sizes up to 9,999,999,999 bytes, beyond the int range, and
		// the target property is a long.
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(10, "tamanhoArquivo", "Tamanho do arquivo", "Tamanho do arquivo transmitido em bytes. Preencher com zeros à esquerda."));
		// One digit: 1 and 2 are the partial deliveries, 3 the final one.
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(1, "tipoEntrega", "Tipo da entrega prestação", "Tipo da entrega prestação: 1 - primeira parcial, 2 - segunda parcial e 3 - final."));
		// Read into the boolean retificadora, with S for true and N for false per the description.
		layout.adicionarCampoDetalhe2(new LoteCampoLogico("retificadora", "Retificadora", "Indica se á entrega prestação é retificadora: S - sim ou N - não."));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(500, "nomePrestador", "Nome do prestador", "Nome do prestador de contas. Preencher o restante com espaço em branco."));
		// Explicit detail widths 2 + 32 + 19 + 10 + 10 + 1 + 500 + 70 = 644 leave two of the 646
		// columns, for the identifier and the one-character S/N flag.
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(70, "nomeArquivo", "Nome do arquivo transmitido", "Nome do arquivo transmitido. Preencher o restante com espaço em branco."));

		//Rodape
		layout.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
		// Fixed at 000000001, so a valid receipt holds a single detail record.
		layout.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de doações", "Quantidade total de arquivos de prestação de contas transmitidos. Fixo em \u0093000000001\u0094.", "000000001"));
		// 9 + 636 = 645 leaves one column for the footer identifier.
		layout.adicionarCampoRodape(new LoteCampoBranco(636));

		// Header, detail and footer lines must each total this width; keep the sums above in step
		// with it.
		layout.setTamanhoLinha(646);
		setLeiaute(layout);

		//Validador do arquivo e da linha
		setValidadorArquivo(new LoteValidadorArquivo());
		// The base validators are used as they are, with no receipt-specific subclass.
		setValidadorLinha(new LoteValidadorLinha());

	}

	public static void main(String[] args) throws IOException, ArquivoLoteException {
		File dir = new File("./");

		//lista todos os arquivos com a extensao ".RECIBO" para a leitura
		File[] files = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				// endsWith is case-sensitive, so a name ending in .recibo is skipped.
				return pathname.getName().endsWith(".RECIBO");
			}
		});

		// One processor serves every file, and the layout is printed once before any file is read,
		// even when none match.
		ReciboEntregaProcessador reciboEntregaProcessador = new ReciboEntregaProcessador();
		//Imprime leiaute
		LoteLeiauteFormatadorEscritor.imprimir(reciboEntregaProcessador.getLeiaute(), System.out);

		for (File file : files) {
			// Each file has its own try, so an exception from decoding, writing the temporary file
			// or parsing is reported and the loop moves on.
			try {

				//Decodifica o protocolo
				File arquivo = FileUtils.criarArquivoTemporario(file.getName() + ".decode",
						Codificador.decodeProtocolo(FileUtils.lerArquivoParaString(file)));

				// ler parses the decoded temporary copy, not the original, so the layout applies
				// to the output of Codificador.decodeProtocolo.
				ReciboEntregaDocumento ler = reciboEntregaProcessador.ler(arquivo);
				System.out.println(arquivo + " - " + ler.isValido());

				//Imprime erros de validação
				if (!ler.isValido()) {
					// Messages are printed only for invalid documents.
					for (MensagemValidacao string : ler.getResultadoValidacao().getMensagens()) {
						System.out.println(string);
					}
				}

			} catch (Exception e) {
				// The original file name is printed here, not the temporary copy, since the copy
				// may never have been created.
				System.out.println(file + " - ERRO");
				e.printStackTrace();
			}

		}

	}

}
