package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteCampo;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Leiaute de um arquivo de lote de tamanho fixo. Os campos de cada tipo de linha são acrescentados na ordem em que
 * aparecem na linha; a posição de cada campo é calculada a partir do tamanho dos anteriores.
 * 
 * @param <C> cabeçalho
 * @param <D> detalhe
 * @param <R> rodapé
 */
public class LoteLeiaute<C extends LoteDocumentoCabecalho, D, R> implements ILoteLeiaute {

	private static final long serialVersionUID = -1833364658937711567L;

	private String nomeClasseCabecalho;

	private String nomeClasseDetalhe2;

	private String nomeClasseRodape;

	private final List<ILoteCampo> camposCabecalho = new ArrayList<ILoteCampo>();

	private final List<ILoteCampo> camposDetalhe2 = new ArrayList<ILoteCampo>();

	private final List<ILoteCampo> camposRodape = new ArrayList<ILoteCampo>();

	/**
	 * Tamanho de todas as linhas; zero quando não for verificado.
	 */
	private int tamanhoLinha;

	/**
	 * Posiciona o campo após o último da lista e o acrescenta.
	 */
	private static void adicionarCampo(final List<ILoteCampo> campos, final LoteCampo campo) {
		int inicio = 1;
		if (!campos.isEmpty()) {
			inicio = campos.get(campos.size() - 1).getFim() + 1;
		}
		campo.setInicio(inicio);
		campos.add(campo);
	}

	/**
	 * @param campo próximo campo da linha de cabeçalho
	 */
	public void adicionarCampoCabecalho(final LoteCampo campo) {
		adicionarCampo(this.camposCabecalho, campo);
	}

	/**
	 * @param campo próximo campo da linha de detalhe
	 */
	public void adicionarCampoDetalhe2(final LoteCampo campo) {
		adicionarCampo(this.camposDetalhe2, campo);
	}

	/**
	 * @param campo próximo campo da linha de rodapé
	 */
	public void adicionarCampoRodape(final LoteCampo campo) {
		adicionarCampo(this.camposRodape, campo);
	}

	@Override
	public List<ILoteCampo> getCamposCabecalho() {
		return Collections.unmodifiableList(this.camposCabecalho);
	}

	@Override
	public List<ILoteCampo> getCamposDetalhe2() {
		return Collections.unmodifiableList(this.camposDetalhe2);
	}

	@Override
	public List<ILoteCampo> getCamposRodape() {
		return Collections.unmodifiableList(this.camposRodape);
	}

	@Override
	public int getTamanhoLinha() {
		return this.tamanhoLinha;
	}

	public void setTamanhoLinha(int tamanhoLinha) {
		this.tamanhoLinha = tamanhoLinha;
	}

	public String getNomeClasseCabecalho() {
		return this.nomeClasseCabecalho;
	}

	public void setNomeClasseCabecalho(String nomeClasseCabecalho) {
		this.nomeClasseCabecalho = nomeClasseCabecalho;
	}

	public String getNomeClasseDetalhe2() {
		return this.nomeClasseDetalhe2;
	}

	public void setNomeClasseDetalhe2(String nomeClasseDetalhe2) {
		this.nomeClasseDetalhe2 = nomeClasseDetalhe2;
	}

	public String getNomeClasseRodape() {
		return this.nomeClasseRodape;
	}

	public void setNomeClasseRodape(String nomeClasseRodape) {
		this.nomeClasseRodape = nomeClasseRodape;
	}
}
