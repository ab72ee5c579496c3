package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Trecho de uma passagem aérea detalhada em um bem/serviço de despesa: voo,
 * data, hora, aeroporto de origem e de destino.
 */
public class Trecho extends EntidadeConfirmativaBase implements Serializable {

	private static final long serialVersionUID = 3186071452380958215L;

	private static final String FORMATO_HORA = "HH:mm";

	private Long id;

	private Long idEntregaPrestacao;

	private Long idBemServico;

	private String numeroVoo;

	private Date data;

	private Date hora;

	private Aeroporto aeroportoOrigem;

	private Aeroporto aeroportoDestino;

	public Trecho() {
	}

	public Trecho(Lancamento lancamento) {
		this.idEntregaPrestacao = lancamento.getIdEntregaPrestacao();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	public Long getIdBemServico() {
		return idBemServico;
	}

	public void setIdBemServico(Long idBemServico) {
		this.idBemServico = idBemServico;
	}

	public String getNumeroVoo() {
		return numeroVoo;
	}

	public void setNumeroVoo(String numeroVoo) {
		this.numeroVoo = numeroVoo;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getHora() {
		return hora;
	}

	public void setHora(Date hora) {
		this.hora = hora;
	}

	/**
	 * @return a hora do voo no formato HH:mm, ou vazio quando não informada
	 */
	public String getHoraFormatada() {
		if (hora == null) {
			return StringUtils.EMPTY;
		}
		return new SimpleDateFormat(FORMATO_HORA).format(hora);
	}

	public Aeroporto getAeroportoOrigem() {
		return aeroportoOrigem;
	}

	public void setAeroportoOrigem(Aeroporto aeroportoOrigem) {
		this.aeroportoOrigem = aeroportoOrigem;
	}

	public Aeroporto getAeroportoDestino() {
		return aeroportoDestino;
	}

	public void setAeroportoDestino(Aeroporto aeroportoDestino) {
		this.aeroportoDestino = aeroportoDestino;
	}

	/**
	 * @return a descrição do aeroporto de origem, ou vazio
	 */
	public String getAeroportoOrigemDescricao() {
		return aeroportoOrigem != null ? aeroportoOrigem.getDescricao() : StringUtils.EMPTY;
	}

	/**
	 * @return a descrição do aeroporto de destino, ou vazio
	 */
	public String getAeroportoDestinoDescricao() {
		return aeroportoDestino != null ? aeroportoDestino.getDescricao() : StringUtils.EMPTY;
	}

	@Override
	public int hashCode() {
		// Sem identificador, segue o mesmo critério de equals
		if (id == null) {
			return super.hashCode();
		}
		return id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this.id == null) {
			return super.equals(obj);
		}
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Trecho other = (Trecho) obj;
		return Objects.equals(this.id, other.id);
	}

}
