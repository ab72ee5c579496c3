package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteDocumento;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Documento de um arquivo de lote: uma linha de cabeçalho, as linhas de detalhe e uma linha de rodapé, com o resultado
 * da validação feita na leitura.
 * 
 * @param <C> cabeçalho
 * @param <D> detalhe
 * @param <R> rodapé
 */
public class LoteDocumento<C extends LoteDocumentoCabecalho, D, R> implements ILoteDocumento {

	private static final long serialVersionUID = -3406006497599111931L;

	private C cabecalho;

	private List<D> detalhes = new ArrayList<D>();

	private R rodape;

	/**
	 * Mensagens da validação do arquivo.
	 */
	private ResultadoValidacao resultadoValidacao;

	@Override
	public C getCabecalho() {
		return this.cabecalho;
	}

	public void setCabecalho(C cabecalho) {
		this.cabecalho = cabecalho;
	}

	@Override
	public List<D> getDetalhes() {
		return this.detalhes;
	}

	public void setDetalhes(List<D> detalhes) {
		this.detalhes = detalhes;
	}

	/**
	 * Acrescenta uma linha de detalhe.
	 * 
	 * @param detalhe linha de detalhe
	 */
	public void adicionarDetalhe(D detalhe) {
		this.detalhes.add(detalhe);
	}

	@Override
	public R getRodape() {
		return this.rodape;
	}

	public void setRodape(R rodape) {
		this.rodape = rodape;
	}

	@Override
	public ResultadoValidacao getResultadoValidacao() {
		if (this.resultadoValidacao == null) {
			this.resultadoValidacao = new ResultadoValidacaoImpl();
		}
		return this.resultadoValidacao;
	}

	public void setResultadoValidacao(ResultadoValidacao resultadoValidacao) {
		this.resultadoValidacao = resultadoValidacao;
	}

	@Override
	public boolean isValido() {
		return getResultadoValidacao().isValido();
	}
}
