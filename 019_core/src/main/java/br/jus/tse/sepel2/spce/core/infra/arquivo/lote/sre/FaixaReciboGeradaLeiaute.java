/*
 * Declares the fixed-width layout of the receipt-range batch file in its constructor. It names the
 * classes that receive the header, detail and footer records, and lists each record's fields with
 * width, property name, label and filling rule. Every record is one 147-character line, so each
 * record's field widths must add up to that length.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.lote.sre;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataHoraSegundo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoLogico;

/**
 * Objeto contendo o leiaute FaixaReciboGerada.
 *
 */
public class FaixaReciboGeradaLeiaute extends LoteLeiaute<FaixaReciboGeradaCabecalho, FaixaReciboGeradaDetalhe, LoteDocumentoRodape> {

	private static final long serialVersionUID = 7311458650537703187L;

	public FaixaReciboGeradaLeiaute() {
		super();

		// The three class names match this layout's generic parameters: header, detail and footer,
		// in that order.
		this.setNomeClasseCabecalho(FaixaReciboGeradaCabecalho.class.getName());
		this.setNomeClasseDetalhe2(FaixaReciboGeradaDetalhe.class.getName());
		this.setNomeClasseRodape(LoteDocumentoRodape.class.getName());

		// Header: the explicit widths 10, 100, 14 and 8 sum to 132, so the identifier and the
		// generation timestamp share the remaining 15 of the 147 positions.
		this.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
		this.adicionarCampoCabecalho(new LoteCampoDataHoraSegundo("dataGeracao", "Data de Geração do Arquivo", "Data e hora da geração do arquivo. Máscara DDMMAAAAHHMMSS."));
		this.adicionarCampoCabecalho(new LoteCampoInteiro(10, "sqPrestadorConta", "ID do Prestador", "Código do prestador. Preencha com zeros à esquerda."));
		this.adicionarCampoCabecalho(new LoteCampoAlfa(100, "nomePrestador", "Nome do Prestador", "Nome do prestador conforme registrado na Justiça Eleitoral. Preencher com espaços à direita."));
		this.adicionarCampoCabecalho(new LoteCampoInteiro(14, "cnpj", "CNPJ do Prestador", "Número do CNPJ do prestador, preencher somente com números. Preencher com zeros à esquerda."));
		this.adicionarCampoCabecalho(new LoteCampoInteiro(8, "cdEleicao", "Código da Eleição", "Código numérico da Eleição no SPCE. Preencher com zeros à esquerda."));

		// One detail line per receipt range: the explicit widths 14, 6, 6 and 91 sum to 117,
		// leaving 30 positions for the identifier, the two timestamps and the S/N flag.
		this.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
		this.adicionarCampoDetalhe2(new LoteCampoAlfa(14, "prefixo", "Prefixo da Faixa", "Prefixo da faixa de recibos, sem a máscara de formatação."));
		// Six digits each, so range bounds run from 0 to 999999.
		this.adicionarCampoDetalhe2(new LoteCampoInteiro(6, "numeroInicio", "Número inicial da faixa de recibos", "Número do primeiro recibo da faixa. Preencher com zeros à esquerda."));
		this.adicionarCampoDetalhe2(new LoteCampoInteiro(6, "numeroFim", "Número final da faixa de recibos", "Número do último recibo da faixa. Preencher com zeros à esquerda."));
		this.adicionarCampoDetalhe2(new LoteCampoDataHoraSegundo("dataGeracao", "Data de geração da faixa de recibos", "Data e hora em que a faixa de recibos foi gerada pelo sistema. Máscara DDMMAAAAHHMMSS"));
		this.adicionarCampoDetalhe2(new LoteCampoLogico("ativo", "Faixa de recibos ativa.", "Indica se a faixa de recibos está ativa ou não. Preencher com S ou N"));
		// The deactivation date is present in every detail line; its filling rule asks for any
		// date when there is none.
		this.adicionarCampoDetalhe2(new LoteCampoDataHoraSegundo("dataDesativacao", "Data de desativação da faixa de recibos", "Data em que a faixa de recibos foi desativada. Máscara DDMMAAAAHHMMSS. Este campo só será considerado se o campo ativo estiver com S. Caso não haja data de desativação, preencher com qualquer data."));
		this.adicionarCampoDetalhe2(new LoteCampoBranco(91));

		this.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
		// The count excludes header and footer, so a file with 3 ranges has 5 lines and
		// totalDetalhes 000000003.
		this.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de faixas", "Quantidade total de faixas presentes no arquivo. Não contar a linha de cabeçalho e a linha de rodapé. Preencher com zeros à esquerda."));
		// 9 plus 137 blank positions is 146, so the footer identifier takes the one remaining
		// position of the 147.
		this.adicionarCampoRodape(new LoteCampoBranco(137));

		// Tamanho da linha deve corresponder exatamente à soma dos tamanhos
		// declarados para os campos/colunas.
		setTamanhoLinha(147);
	}
}
