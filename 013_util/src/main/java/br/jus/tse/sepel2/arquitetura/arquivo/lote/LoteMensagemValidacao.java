package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteCampo;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;

/**
 * Mensagem de erro da validação de um arquivo de lote. O texto indica a linha e o campo (título e posições).
 */
public class LoteMensagemValidacao implements ILoteMensagemValidacao {

	private static final long serialVersionUID = 8468208939716014839L;

	private final long numeroLinha;

	private final ILoteCampo campo;

	private final String descricao;

	/**
	 * @param numeroLinha número da linha; zero para mensagens do arquivo
	 * @param campo campo; nulo para mensagens da linha ou do arquivo
	 * @param descricao descrição do erro
	 */
	public LoteMensagemValidacao(final long numeroLinha, final ILoteCampo campo, final String descricao) {
		this.numeroLinha = numeroLinha;
		this.campo = campo;
		this.descricao = descricao;
	}

	@Override
	public long getNumeroLinha() {
		return this.numeroLinha;
	}

	@Override
	public ILoteCampo getCampo() {
		return this.campo;
	}

	/**
	 * @return a descrição do erro, sem a linha e o campo
	 */
	public String getDescricao() {
		return this.descricao;
	}

	@Override
	public String getMensagem() {
		final StringBuilder sb = new StringBuilder();
		if (this.numeroLinha > 0) {
			sb.append("Linha ").append(this.numeroLinha);
		}
		if (this.campo != null) {
			sb.append(sb.length() > 0 ? ", campo '" : "Campo '").append(this.campo.getTitulo()).append("' (posição ")
					.append(this.campo.getInicio()).append(" a ").append(this.campo.getFim()).append(')');
		}
		if (sb.length() > 0) {
			sb.append(": ");
		}
		return sb.append(this.descricao).toString();
	}

	@Override
	public TipoMensagemValidacao getTipoMensagemValidacao() {
		return TipoMensagemValidacao.ERROR;
	}

	@Override
	public String toString() {
		return getMensagem();
	}
}
