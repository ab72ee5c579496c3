package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;

/**
 * Especificacao para a Prestação de Contas Parcial.
 * 
 *         Nas candidaturas de vice e suplentes não se deve ofertar a apresentação de prestadores de contas Parciais.
 */
public final class EntregarPrimeiraSegundaParcialEspecificacao extends AbstractEspecificacao<Cargo> {

	private static final long serialVersionUID = -9112719319507254681L;

	/**
	 * Rule code and description are exposed through getCodigo and getDescricao.
	 */
	private static final String CODIGO_REGRA = "spce.fase1.uc001.RI82";

	private static final String MSG_DESCRICAO = "RI82 - Nas candidaturas de vice e suplente(s) não deve haver a opção de prestação de contas de 1ª ou 2ª parciais.";

	private static EntregarPrimeiraSegundaParcialEspecificacao especificacao; // NOSONAR

	private Prestador prestador;

	/**
	 * Construtor privado, ver o metodo {@link #getInstance(Prestador)}.
	 */
	private EntregarPrimeiraSegundaParcialEspecificacao() {
		// NOSONAR
	}

	/**
	 * Instanciar esta Especificacao na instancia utilizada para ser validado.
	 * 
	 * @param prestador o candidato para validar.
	 * @return Especificacao
	 */
	public static EntregarPrimeiraSegundaParcialEspecificacao getInstance(Prestador prestador) {

		if (especificacao == null) {
			especificacao = new EntregarPrimeiraSegundaParcialEspecificacao();
		}

		// Shared instance. The prestador is replaced on each call.
		especificacao.prestador = prestador;
		return especificacao;
	}

	@Override
	public ResultadoValidacao validar(Cargo cargo) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarCampoObrigatorio(cargo, "cargo", "Candidatura")) {
			// The rule applies only when the prestador and its entrega are set and the cargo is
			// not superior; otherwise no message is added.
			boolean isCargoNaoEhSuperior = prestador != null && prestador.getEntregaPrestacao() != null && !cargo.isSuperior();
			if (isCargoNaoEhSuperior){
				
				// The error is raised only for the current prestador whose delivery has isFinal()
				// false and a tipo other than REGULARIZACAO_OMISSAO.
				boolean entregaNaoEhFinal = prestador.isPrestadorContaAtual() && !prestador.getEntregaPrestacao().isFinal() && !TipoEntregaEnum.REGULARIZACAO_OMISSAO.equals(prestador.getEntregaPrestacao().getTipoEntrega());
				adicionarMensagemErro(entregaNaoEhFinal, "O candidatura "+cargo.getDescricao() + " deve apresentar apenas a prestação de contas Final ou Regularização de Omissão.");
			}

		}
		return resultadoValidacao;
	}
	
	public String getCodigo() {
		return CODIGO_REGRA;
	}

	public String getDescricao() {
		return MSG_DESCRICAO;
	}	
}
