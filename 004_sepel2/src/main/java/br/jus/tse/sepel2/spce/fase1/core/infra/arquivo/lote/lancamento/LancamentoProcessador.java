/*
 * Sets up the batch processor for the lancamento lot file by building its fixed-width layout in
 * the constructor. The layout has a header, a type-2 detail line per donation and a footer, each
 * bound to its own record class. Documents are created as LancamentoDocumento, and default file
 * and line validators are attached. The field descriptions refer to an internet-donation file with
 * the fixed version '300' and the layout name 'DOACINTE'. Nothing is configured after
 * construction, so the layout, the widths and the validators are all defined here.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoData;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataHora;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoValor;

public class LancamentoProcessador
		extends LoteProcessador<LancamentoCabecalho, LancamentoDetalhe, LoteDocumentoRodape, LancamentoDocumento, LoteLeiaute<LancamentoCabecalho, LancamentoDetalhe, LoteDocumentoRodape>, LoteValidadorArquivo, LoteValidadorLinha> {

	@SuppressWarnings("unchecked")
	public LancamentoProcessador() {
		super();

		setNomeClasseDocumento(LancamentoDocumento.class.getName());

		// LoteLeiaute is created as a raw type and assigned to the generic variable, which is the
		// unchecked conversion that the constructor's annotation suppresses.
		LoteLeiaute<LancamentoCabecalho, LancamentoDetalhe, LoteDocumentoRodape> layout = new LoteLeiaute();
		layout.setNomeClasseCabecalho(LancamentoCabecalho.class.getName());
		layout.setNomeClasseDetalhe2(LancamentoDetalhe.class.getName());
		layout.setNomeClasseRodape(LoteDocumentoRodape.class.getName());

		// Cabecalho
		layout.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
		// The sized header fields take 14+3+8+2+18+2+3+8+95 = 153 columns; against the line width
		// of 166 that leaves 13 for the identifier and the DDMMAAAAHHMM date-time.
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(14, "numeroCnpj", "CNPJ",
				"Número do CNPJ/CPF do candidato. Preecher com zeros à esquerda."));
		layout.adicionarCampoCabecalho(new LoteCampoDataHora("dataMovimentacao", "Data da movimentação",
				"Data e hora da movimentação. Máscara DDMMAAAAHHMM."));
		layout.adicionarCampoCabecalho(new LoteCampoAlfa(3, "codigoBanco", "Banco",
				"Código do banco. Preencher com zeros à esquerda."));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(8, "numeroAgencia", "Agência",
				"Número da agência com o dígito verificador. Preencher com zeros à esquerda."));
		layout.adicionarCampoCabecalho(new LoteCampoAlfa(2, "numeroAgenciaDV", "DV da agência",
				"Dígito verificador do número da agência com o dígito verificador. Preencher com zeros à esquerda."));
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(18, "numeroContaBancaria", "Conta bancária",
				"Número da conta bancária. Preencher com zeros à esquerda."));
		layout.adicionarCampoCabecalho(
				new LoteCampoAlfa(2, "numeroContaBancariaDV", "DV da Conta bancária",
						"Dígito verificador do número da conta bancária. Preencher com zeros à esquerda."));
		// The trailing argument carries the value the description calls fixed, here '300';
		// nomeLeiaute and tipoDoacao use the same form.
		layout.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Versão do Leiaute",
				"Versão do arquivo de doações pela internet. Fixo '300'.", "300"));
		layout.adicionarCampoCabecalho(
				new LoteCampoAlfa(8, "nomeLeiaute", "Nome do Leiaute", "Nome do leiaute. Fixo 'DOACINTE'.", "DOACINTE"));
		layout.adicionarCampoCabecalho(new LoteCampoBranco(95));

		// Detalhe 2
		layout.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());

		// The sized detail fields take 20+20+20+2+2+14+1+60+18 = 157 columns, leaving 9 of the 166
		// for the identifier and dataDoacao. Each field's label and description just repeat its
		// name.
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(20, "numeroRecido", "numeroRecido", "numeroRecido"));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(20, "numeroDocumento", "numeroDocumento", "numeroDocumento"));
		layout.adicionarCampoDetalhe2(
				new LoteCampoAlfa(20, "numeroAutorizacao", "numeroAutorizacao", "numeroAutorizacao"));
		layout.adicionarCampoDetalhe2(new LoteCampoInteiro(2, "tipoDoacao", "tipoDoacao", "tipoDoacao", "01"));
		layout.adicionarCampoDetalhe2(
				new LoteCampoInteiro(2, "codigoEspecieRecurso", "codigoEspecieRecurso", "codigoEspecieRecurso"));
		layout.adicionarCampoDetalhe2(
				new LoteCampoInteiro(14, "numeroCpfCnpjDoador", "numeroCpfCnpjDoador", "numeroCpfCnpjDoador"));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(1, "tipoPessoa", "tipoPessoa", "tipoPessoa"));
		layout.adicionarCampoDetalhe2(new LoteCampoAlfa(60, "nomeDoador", "nomeDoador", "nomeDoador"));
		layout.adicionarCampoDetalhe2(new LoteCampoData("dataDoacao", "dataDoacao", "dataDoacao"));
		layout.adicionarCampoDetalhe2(new LoteCampoValor(18, "valorDoacao", "valorDoacao", "valorDoacao"));

		// Rodape
		layout.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
		// totalDetalhes counts only detail lines, not the header or footer. Its 9 columns plus 156
		// blanks take 165 of the 166, leaving one for the identifier.
		layout.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de doações",
				"Quantidade total de doações presentes no arquivo. Não contar a linha cabeçalho e a linha rodapé."));
		layout.adicionarCampoRodape(new LoteCampoBranco(156));

		// All three record kinds share this one width; the column sums in the comments above are
		// taken against this 166.
		layout.setTamanhoLinha(166);
		setLeiaute(layout);

		// Plain validator instances with no extra configuration, one for the whole file and one
		// applied per line.
		setValidadorArquivo(new LoteValidadorArquivo());
		setValidadorLinha(new LoteValidadorLinha());
	}

}
