/*
 * Builds a small fixed-width layout in code, writes one document through
 * LoteLeiauteFormatadorEscritor and reads the text back through LoteProcessador.ler. The nested
 * Cabecalho, Detalhe and Documento classes are bean carriers that the layout fills by property
 * name, and Processador wires them into the layout together with both validators.
 * escreverDocumentoValido produces the known-good text both tests start from. The second test
 * edits two substrings of that text before reading, so it relies on the exact write format the
 * first test pins down.
 */
package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCNPJ;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCPF;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoData;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoLogico;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoValor;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;

/**
 * Um documento escrito no leiaute de tamanho fixo é lido de volta igual; um arquivo com erro é lido como inválido,
 * com a linha e o campo do erro.
 */
public class LoteProcessadorTest {

	public static class Cabecalho extends LoteDocumentoCabecalho {
		private static final long serialVersionUID = 1L;
		private String numeroCnpj;

		public String getNumeroCnpj() {
			return numeroCnpj;
		}

		public void setNumeroCnpj(String numeroCnpj) {
			this.numeroCnpj = numeroCnpj;
		}
	}

	/**
	 * Each property name here matches the second argument of a detail field in the layout, e.g.
	 * 'numeroCpf' for setNumeroCpf.
	 */
	public static class Detalhe extends LoteDocumentoDetalhe {
		private static final long serialVersionUID = 1L;
		private String numeroCpf;
		private String nome;
		private Date data;
		private BigDecimal valor;
		private boolean ativo;

		public String getNumeroCpf() {
			return numeroCpf;
		}

		public void setNumeroCpf(String numeroCpf) {
			this.numeroCpf = numeroCpf;
		}

		public String getNome() {
			return nome;
		}

		public void setNome(String nome) {
			this.nome = nome;
		}

		public Date getData() {
			return data;
		}

		public void setData(Date data) {
			this.data = data;
		}

		public BigDecimal getValor() {
			return valor;
		}

		public void setValor(BigDecimal valor) {
			this.valor = valor;
		}

		public boolean isAtivo() {
			return ativo;
		}

		public void setAtivo(boolean ativo) {
			this.ativo = ativo;
		}
	}

	public static class Documento extends LoteDocumento<Cabecalho, Detalhe, LoteDocumentoRodape> {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Every record comes to 51 characters, matching setTamanhoLinha(51). The asserted detail line
	 * shows a one-character identifier, an 11-digit CPF and an 8-digit date, so the detail is
	 * 1+11+20+8+10+1. The footer is 1+5+45, and the header, with the CNPJ's 14 digits, is
	 * 1+14+3+8+25. Widening a field means shrinking a blank filler or changing that length.
	 */
	public static class Processador extends
			LoteProcessador<Cabecalho, Detalhe, LoteDocumentoRodape, Documento, LoteLeiaute<Cabecalho, Detalhe, LoteDocumentoRodape>, LoteValidadorArquivo, LoteValidadorLinha> {

		public Processador() {
			setNomeClasseDocumento(Documento.class.getName());
			LoteLeiaute<Cabecalho, Detalhe, LoteDocumentoRodape> leiaute = new LoteLeiaute<Cabecalho, Detalhe, LoteDocumentoRodape>();
			leiaute.setNomeClasseCabecalho(Cabecalho.class.getName());
			leiaute.setNomeClasseDetalhe2(Detalhe.class.getName());
			leiaute.setNomeClasseRodape(LoteDocumentoRodape.class.getName());
			leiaute.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
			leiaute.adicionarCampoCabecalho(new LoteCampoCNPJ("numeroCnpj", "CNPJ", "CNPJ do prestador."));
			// The last argument is the fixed value: the header bean never sets versao or
			// nomeLeiaute, yet they read back as 100 and TESTE001.
			leiaute.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Versão", "Fixo '100'.", "100"));
			leiaute.adicionarCampoCabecalho(new LoteCampoAlfa(8, "nomeLeiaute", "Nome do leiaute", "Fixo 'TESTE001'.", "TESTE001"));
			leiaute.adicionarCampoCabecalho(new LoteCampoBranco(25));
			leiaute.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
			leiaute.adicionarCampoDetalhe2(new LoteCampoCPF("numeroCpf", "CPF", "CPF do doador."));
			leiaute.adicionarCampoDetalhe2(new LoteCampoAlfa(20, "nome", "Nome", "Nome do doador.", true));
			leiaute.adicionarCampoDetalhe2(new LoteCampoData("data", "Data", "Data da doação."));
			// Ten digits with two implied decimals and no separator, so 1234.56 is written as
			// 0000123456.
			leiaute.adicionarCampoDetalhe2(new LoteCampoValor(10, "valor", "Valor", "Valor da doação."));
			leiaute.adicionarCampoDetalhe2(new LoteCampoLogico("ativo", "Ativo", "S ou N."));
			leiaute.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
			leiaute.adicionarCampoRodape(new LoteCampoInteiro(5, "totalDetalhes", "Total de detalhes", "Total de detalhes."));
			leiaute.adicionarCampoRodape(new LoteCampoBranco(45));
			leiaute.setTamanhoLinha(51);
			setLeiaute(leiaute);
			setValidadorArquivo(new LoteValidadorArquivo());
			setValidadorLinha(new LoteValidadorLinha());
		}
	}

	/**
	 * The CNPJ and CPF carry valid check digits, and the footer total of 1 matches the single
	 * detail, so the first test reads no validation message.
	 */
	private static String escreverDocumentoValido(Processador processador) throws Exception {
		Documento documento = new Documento();
		Cabecalho cabecalho = new Cabecalho();
		cabecalho.setNumeroCnpj("11222333000181");
		documento.setCabecalho(cabecalho);
		Detalhe detalhe = new Detalhe();
		detalhe.setNumeroCpf("52998224725");
		detalhe.setNome("MARIA DA SILVA");
		detalhe.setData(DateUtils.converterDataBr("15/09/2022"));
		detalhe.setValor(new BigDecimal("1234.56"));
		detalhe.setAtivo(true);
		documento.adicionarDetalhe(detalhe);
		LoteDocumentoRodape rodape = new LoteDocumentoRodape();
		rodape.setTotalDetalhes(1L);
		documento.setRodape(rodape);
		StringWriter saida = new StringWriter();
		LoteLeiauteFormatadorEscritor.escrever(documento, processador.getLeiaute(), saida);
		return saida.toString();
	}

	private static Documento ler(Processador processador, String conteudo) throws Exception {
		// Encodes and reads with ISO-8859-1 on both sides, a single-byte charset, so each
		// character maps to one byte.
		return processador.ler(new ByteArrayInputStream(conteudo.getBytes(StandardCharsets.ISO_8859_1)), "ISO-8859-1");
	}

	@Test
	public void documentoEscritoNoLeiauteEhLidoDeVolta() throws Exception {
		Processador processador = new Processador();
		String conteudo = escreverDocumentoValido(processador);
		// Lines are separated by CRLF, and split drops a trailing empty string, so three entries
		// mean header, detail and footer.
		String[] linhas = conteudo.split("\r\n");
		assertEquals(3, linhas.length);
		// Traced field by field: identifier 2, the CPF, the name padded with spaces to 20, the
		// date as ddMMyyyy, the value as 0000123456, and S for true.
		assertEquals("252998224725MARIA DA SILVA      150920220000123456S", linhas[1]);

		Documento documento = ler(processador, conteudo);
		// The validation messages serve as the failure text, so a broken layout shows which field
		// failed.
		assertTrue(documento.getResultadoValidacao().imprimirMensagens(), documento.isValido());
		assertEquals("11222333000181", documento.getCabecalho().getNumeroCnpj());
		assertEquals(Integer.valueOf(100), documento.getCabecalho().getVersao());
		assertEquals("TESTE001", documento.getCabecalho().getNomeLeiaute());
		Detalhe detalhe = documento.getDetalhes().get(0);
		assertEquals(2L, detalhe.getNumeroLinha());
		assertEquals("2", detalhe.getTipoLinha());
		// The name comes back with its padding to 20 characters; it is not trimmed.
		assertEquals("MARIA DA SILVA      ", detalhe.getNome());
		assertEquals("15/09/2022", DateUtils.formatarDataBr(detalhe.getData()));
		// BigDecimal.equals also compares scale, so the value read back must have exactly two
		// decimals.
		assertEquals(new BigDecimal("1234.56"), detalhe.getValor());
		assertTrue(detalhe.isAtivo());
		assertEquals(Long.valueOf(1), documento.getRodape().getTotalDetalhes());
		assertEquals(3L, documento.getRodape().getTotalLinhas());
	}

	@Test
	public void arquivoComCpfInvalidoETotalErradoEhInvalido() throws Exception {
		Processador processador = new Processador();
		// The last CPF digit changes from 5 to 4, which breaks its check digit. The footer starts
		// with its identifier 9 followed by the five-digit total, so it now declares 2 details for
		// one.
		String conteudo = escreverDocumentoValido(processador)
				.replace("252998224725", "252998224724")
				.replace("900001", "900002");

		Documento documento = ler(processador, conteudo);
		assertFalse(documento.isValido());
		StringBuilder mensagens = new StringBuilder();
		for (MensagemValidacao mensagem : documento.getResultadoValidacao().getMensagens()) {
			mensagens.append(mensagem.getMensagem()).append('\n');
		}
		// Exactly two messages: the bad CPF does not stop the rest of the file being read, and no
		// other field reports an error.
		assertEquals(mensagens.toString(), 2, documento.getResultadoValidacao().getMensagens().size());
		// Positions are 1-based and inclusive: the identifier takes position 1, so the 11-digit
		// CPF spans 2 to 12.
		assertTrue(mensagens.toString(), mensagens.toString().contains("Linha 2, campo 'CPF' (posição 2 a 12)"));
		assertTrue(mensagens.toString(), mensagens.toString().contains("total de detalhes informado no rodapé (2)"));
	}
}
