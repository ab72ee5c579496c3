/*
 * Validates a date field of a confirmable entity against the account-opening period that applies
 * to a given filer (prestador). getInstance fills one shared static instance with the filer, the
 * entity, the field names and the chosen period, so it must be called with the right arguments
 * just before validar. validar first runs the mandatory-field check. It then picks a message by
 * the entity's runtime type and decides whether to add a confirmation message. It uses a rule for
 * ContaBancaria that differs from the rule for all other entity types.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.security.InvalidParameterException;
import java.util.Date;

/**
 * Especificação que possibilita validar que o campo Data não ultrapasse a data limite para o prestador informado.
 * <p>
 * Para prestadores de direção partidária é usado o período de abertura de conta partidária; para os demais, o
 * período de abertura de conta bancária.
 *
 */
final class DataLimiteAberturaContaBancariaEspecificacao extends AbstractEspecificacao<Date> {

	private static final long serialVersionUID = 5293898091638089026L;

	/**
	 * Single shared instance; every getInstance call overwrites its state, so earlier callers
	 * holding the reference see the latest arguments.
	 */
	private static DataLimiteAberturaContaBancariaEspecificacao dataLimiteAberturaContaBancariaEspecificacao;

	private String nomeCampo;

	private String nomeCampoUsuario;

	/**
	 * Set in getInstance to the bank-account period, or to the party-account period when the filer
	 * is party direction.
	 */
	private DataPeriodo periodo;

	/**
	 * Its runtime type selects the message in configurarMensagem, and its isCampoConfirmado gates
	 * whether any message is added.
	 */
	private EntidadeConfirmativa entidadeConfirmativa;

	private Prestador prestador;

	/**
	 * Obtém uma instância singleton da classe <code>DataLimiteAberturaContaBancariaEspecificacao<code>.
	 *
	 * @param entidadeConfirmativa a entidadeConfirmativa
	 * @param prestador o prestador
	 * @param nomeCampo nome do campo
	 * @param nomeCampoUsuario nome do campo que será exibido ao usuário
	 *
	 * @return uma instância singleton desta classe.
	 */
	public static DataLimiteAberturaContaBancariaEspecificacao getInstance(
			EntidadeConfirmativa entidadeConfirmativa, Prestador prestador, String nomeCampo, String nomeCampoUsuario) {
		// A null filer is rejected up front because both the period choice and validar ask whether
		// the filer is party direction.
		if (prestador == null) {
			throw new InvalidParameterException("Prestador obrigatório para verificar limite da data de abertura da conta bancária!");
		}

		if (dataLimiteAberturaContaBancariaEspecificacao == null) {
			dataLimiteAberturaContaBancariaEspecificacao = new DataLimiteAberturaContaBancariaEspecificacao();
		}
		dataLimiteAberturaContaBancariaEspecificacao.prestador = prestador;
		dataLimiteAberturaContaBancariaEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
		// Null names fall back to "data" and "Data", so the field key and label are never null.
		dataLimiteAberturaContaBancariaEspecificacao.nomeCampo = nomeCampo == null ? "data" : nomeCampo;
		dataLimiteAberturaContaBancariaEspecificacao.nomeCampoUsuario = nomeCampoUsuario == null ? "Data" : nomeCampoUsuario;

		dataLimiteAberturaContaBancariaEspecificacao.periodo = ConfiguradorEleicao.getPeriodoAberturaContaBancaria();
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)){
			dataLimiteAberturaContaBancariaEspecificacao.periodo = ConfiguradorEleicao.getPeriodoAberturaContaPartidaria();
		}

		return dataLimiteAberturaContaBancariaEspecificacao;
	}

	/**
	 * Construtor padrão.
	 */
	private DataLimiteAberturaContaBancariaEspecificacao() {
		super();
	}

	/**
	 * Maps the entity type to a message, checking types in this order. A Receita matches only when
	 * it has no DRD or its DRD is not financial-application income; otherwise it falls through to
	 * the later branches. Any unmatched type yields null, which makes validar add nothing.
	 */
	private String configurarMensagem() {

		if (entidadeConfirmativa instanceof ContaBancaria) {
			return MensagemFase1Reader.getString("spce.fase1.uc03.M9");
		} else if (entidadeConfirmativa instanceof Receita &&
				(((Receita) entidadeConfirmativa).getDrd() == null || !((Receita) entidadeConfirmativa).getDrd().isDRDRendimentosAplicacaoFinanceira())) {
			return MensagemFase1Reader.getString("spce.fase1.uc11.M1");
		} else if (entidadeConfirmativa instanceof Evento) {
			String mensagemAux = MensagemFase1Reader.getString("spce.fase1.uc10.M2");
			// For "dataFim" the text drops "início ou"; for any other field it drops "ou fim", so
			// the message names only the boundary being checked.
			if ("dataFim".equals(nomeCampo)) {
				mensagemAux = mensagemAux.replace("início ou", "");
			} else {
				mensagemAux = mensagemAux.replace("ou fim", "");
			}
			return mensagemAux;
		} else if (entidadeConfirmativa instanceof Membro) {
			String mensagem = MensagemFase1Reader.getString("spce.fase1.uc06.M14");
			// Uses contains rather than equals, so any field name containing "dataFim" switches
			// the wording from "início" to "fim".
			if (nomeCampo != null && nomeCampo.contains("dataFim")) {
				mensagem = mensagem.replaceAll("início", "fim");
			}
			return mensagem;
		} else if (entidadeConfirmativa instanceof Despesa) {
			return MensagemFase1Reader.getString("spce.fase1.uc11.M1");
		} else if (entidadeConfirmativa instanceof Parcelamento) {
			// Reuses the expense message, with "despesa" replaced by "pagamento / parcelamento".
			return MensagemFase1Reader.getString("spce.fase1.uc09.M10").replace("despesa", "pagamento / parcelamento");
		}

		return null;
	}

	@Override
	public ResultadoValidacao validar(Date data) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		boolean dataExiste = validarCampoObrigatorio(data, nomeCampo, TipoCampoEnum.DATA, nomeCampoUsuario);

		String mensagem = configurarMensagem();

		boolean isPrestadorDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);
		// A party-direction filer validating a Membro never triggers the general message.
		boolean isPrestadorDirecaoPartidariaEDataMembro = isPrestadorDirecaoPartidaria && (entidadeConfirmativa instanceof Membro);
		boolean isExibirMensagem = !this.periodo.hasData(data) && !isPrestadorDirecaoPartidariaEDataMembro;
		// Always tests the party-account period, independent of this.periodo, and only for
		// party-direction filers.
		boolean isExibirMensagemDP = !ConfiguradorEleicao.getPeriodoAberturaContaPartidaria().hasData(data) && isPrestadorDirecaoPartidaria;

		if (mensagem != null) {
			// For a bank account the party-direction message wins over the general one. This
			// branch does not consult dataExiste.
			if (entidadeConfirmativa instanceof ContaBancaria) {
				if (!entidadeConfirmativa.isCampoConfirmado(this.nomeCampo)) {
					if (isExibirMensagemDP){
						resultadoValidacao.adicionarMensagemCampoConfirmacao(this.nomeCampo, TipoCampoEnum.DATA,
								"A data de abertura da conta de campanha está fora do período " +
								ConfiguradorEleicao.getPeriodoAberturaContaPartidaria().toString().toLowerCase() + ".");
					}  else if (isExibirMensagem){
						resultadoValidacao.adicionarMensagemCampoConfirmacao(this.nomeCampo, TipoCampoEnum.DATA, mensagem);
					}
				}
			} else if (!isPrestadorDirecaoPartidaria
					&& dataExiste
					&& !entidadeConfirmativa.isCampoConfirmado(this.nomeCampo)) {
				// Other entity types are checked only for non-party-direction filers with a
				// present date and an unconfirmed field. isExibirMensagem is passed as the
				// condition instead of being tested here.
				resultadoValidacao.adicionarMensagemCampoConfirmacao(this.nomeCampo, TipoCampoEnum.DATA, isExibirMensagem, mensagem);
			}
		}

		return resultadoValidacao;
	}
}
