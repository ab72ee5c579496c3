package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;

import java.io.Serializable;

/**
 * Parâmetros de consulta para a recuperação de lançamentos.
 *
 */
public final class RecuperarTodosPO implements Serializable {

	/**
	 * Identificador da versão serializada da classe;
	 */
	private static final long serialVersionUID = 5246992836371363946L;
	
	/**
	 * Identificador da entrega da prestação de contas.
	 */
	private Long idEntregaPrestacao;
	
	/***
	 * Número da página atual da grid.
	 */
	private int paginaAtual;
	
	/**
	 * DRD
	 */
	private DRD drd;
	
	private Evento evento;
		
	private String textoBusca;
	
	/**
	 * Construtor
	 */
	public RecuperarTodosPO() {
	}
	
	
	public RecuperarTodosPO(int paginaAtual,String textoBusca) {
		this.paginaAtual = paginaAtual;
		// Going through the setter gives constructor input the same stripping and wrapping as
		// setTextoBusca.
		this.setTextoBusca(textoBusca);
	}
	
	
	/**
	 * Construtor
	 */
	public RecuperarTodosPO(Long idEntregaPrestacao, DRD drd) {
		this.idEntregaPrestacao = idEntregaPrestacao;
		this.drd = drd;
	}

	/**
	 * @return the drd
	 */
	public DRD getDrd() {
		return this.drd;
	}

	/**
	 * @param drd the drd to set
	 */
	public void setDrd(DRD drd) {
		this.drd = drd;
	}

	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}
	
	public void setPaginaAtual(int paginaAtual) {
		this.paginaAtual = paginaAtual;
	}
	
	/**
	 * The page defaults to 0 when the value was never set.
	 */
	public int getPaginaAtual() {
		return paginaAtual;
	}

	public Evento getEvento() {
		return evento;
	}

	public void setEvento(Evento evento) {
		this.evento = evento;
	}
	
	public String getTextoBusca() {
		return textoBusca;
	}

	public void setTextoBusca(String textoBusca) {
		if (StringUtils.isNotEmpty(textoBusca)) {
			// '.', '/' and '-' are removed and the rest is wrapped in '%'. For example,
			// "12.345/6-7" becomes "%1234567%". Null or empty input leaves the previous value
			// unchanged.
			this.textoBusca = "%" + StringUtils.retirarCaracteres(textoBusca, "./-".toCharArray()) + "%";
			System.out.println("busca por: " + this.textoBusca);
		}
	}
}
