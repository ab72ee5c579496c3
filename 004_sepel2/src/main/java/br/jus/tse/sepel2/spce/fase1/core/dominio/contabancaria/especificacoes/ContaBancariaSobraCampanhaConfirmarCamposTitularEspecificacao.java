/*
 * Checks a campaign-surplus bank account whose holder is a party directorate against the current
 * filer (prestador), so the user is asked to confirm when the destination body does not match.
 * validar starts a fresh result and requires both the account and the prestador. It confirms the
 * holder's fields through EntregaPrestacaoHelper. When the holder is a party direction, it runs
 * the repasse, party and UE checks in that order. Each check can add the same confirmation message
 * on one shared field key. The single static instance keeps the prestador set by the latest
 * getInstance call, so that call must come before validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao extends AbstractEspecificacao<ContaBancaria> {

	private static final long serialVersionUID = 7712456343129384564L;

	/**
	 * Created lazily on the first getInstance call and reused afterwards; it carries the prestador
	 * from getInstance to validar.
	 */
	private static ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao contaBancariaEspecificacao;

	/**
	 * Overwritten on every getInstance call, so validar always compares against the prestador
	 * passed most recently.
	 */
	private Prestador prestador;

	private static final String MSG_ORGAO_PARTIDARIO_DIFERENTE = "Órgão partidário informado para destino da sobra financeira de campanha é diferente do estabelecido pelo Art. 39 da Resolução-TSE nº 23.406/2014.";

	/**
	 * The same key both raises the message and is read back through isCampoConfirmado, so all
	 * three checks share one confirmation.
	 */
	private static final String CAMPO_ORGAO_PARTIDARIO_DIFERENTE = "contaBancaria.titular.cargoOrgao";

	/**
	 * Implementação Singleton; atualiza o prestador da instância compartilhada.
	 */
	public static ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao getInstance(Prestador prestador) {
		if (contaBancariaEspecificacao == null) {
			contaBancariaEspecificacao = new ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao();
		}
		// Runs even when the instance already exists, replacing the prestador left by an earlier
		// caller.
		contaBancariaEspecificacao.prestador = prestador;
		return contaBancariaEspecificacao;

	}

	private ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao() {
	}

	@Override
	public ResultadoValidacao validar(ContaBancaria contaBancaria) {

		// A new result on each call keeps messages from a previous account out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();
		// Short-circuits, so the prestador is only checked once the account is present; a missing
		// object stops every further check.
		if (validarObjetoObrigatorio(contaBancaria, "Conta Bancária") && validarObjetoObrigatorio(prestador, "Prestador de conta atual")) {

			// Accounts of any other type, or without a holder, return the empty result.
			final boolean deveInserirTitular = TipoContaBancariaEnum.SOBRA_CAMPANHA.equals(contaBancaria.getTipoContaBancaria())
					&& contaBancaria.getTitular() != null;

			if (deveInserirTitular) {
			    // Runs for every holder of a surplus account, before the party-direction test.
			    EntregaPrestacaoHelper.confirmarTodosCamposDePara(contaBancaria, contaBancaria.getTitular(), "");
			    if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(contaBancaria.getTitular())) {
				    try {
					    // The cast is done only after the helper has reported the holder as a
					    // party direction.
					    PessoaDiretorioPartidario direcao = (PessoaDiretorioPartidario) contaBancaria.getTitular();
						validarRepasses(contaBancaria, direcao);
						validarPartidoPrestadorDirecaoPartidaria(contaBancaria, direcao);
						validarUePrestadorDirecaoPartidaria(contaBancaria, direcao);
					} catch (ObjetoNaoLocalizadoException ex) {
						// Turns the checked lookup failure into a runtime exception, keeping the
						// technical message and the cause.
						throw new Sepel2RuntimeException(
								"Erro ao localizar a candidatura ou tipo comitê/direção partidária! Erro técnico: \n\n"
										+ ex.getMessage(), ex, "");
					}

		        }
			}

		}
		return resultadoValidacao;

	}

	private void validarPartidoPrestadorDirecaoPartidaria(ContaBancaria contaBancaria , PessoaDiretorioPartidario pessoaDiretorioPartidario) throws ObjetoNaoLocalizadoException {
		if (pessoaDiretorioPartidario.getPartido() != null) {
			// A holder without a party skips this check. When the prestador has no party, no
			// message is added even though the parties differ.
			boolean condicacao = !pessoaDiretorioPartidario.getPartido().equals(prestador.getPartido());
			if (condicacao && prestador.getPartido() != null) {
				adicionarMensagemCampoConfirmacao(CAMPO_ORGAO_PARTIDARIO_DIFERENTE, !contaBancaria.isCampoConfirmado(CAMPO_ORGAO_PARTIDARIO_DIFERENTE),
						MSG_ORGAO_PARTIDARIO_DIFERENTE);
			}
		}
	}

	private void validarUePrestadorDirecaoPartidaria(ContaBancaria contaBancaria , PessoaDiretorioPartidario pessoaDiretorioPartidario) throws ObjetoNaoLocalizadoException {
		if (pessoaDiretorioPartidario.getUe() != null) {
			boolean ueIguais = pessoaDiretorioPartidario.getUe().equals(this.prestador.getUe());
			// The null check on the prestador's UE comes first, so tratarUeSuperiorOrBR never
			// dereferences a null UE.
			boolean ueIgualASuperior = this.prestador.getUe() != null
					&& pessoaDiretorioPartidario.getUe().equals(this.tratarUeSuperiorOrBR());
			boolean condicacao =  !ueIguais && !ueIgualASuperior;
			// The message is added only when the holder's UE matches neither the prestador's UE
			// nor the UE returned by tratarUeSuperiorOrBR, and the prestador has a UE.
			if (condicacao && this.prestador.getUe() != null) {
				adicionarMensagemCampoConfirmacao(CAMPO_ORGAO_PARTIDARIO_DIFERENTE, !contaBancaria.isCampoConfirmado(CAMPO_ORGAO_PARTIDARIO_DIFERENTE),
						MSG_ORGAO_PARTIDARIO_DIFERENTE);
			}
		}
	}

	/**
	 * Picks the UE one level above the prestador's UE. If there is no superior UE, it builds a new
	 * "BR"/"Brasil" UE for national elections; otherwise it falls back to the prestador's own UE.
	 * In that last case the second comparison in the caller repeats the first.
	 */
	private Ue tratarUeSuperiorOrBR() {
		if (this.prestador.getUe().getUeSuperior() != null) {
			return this.prestador.getUe().getUeSuperior();
		} else if (ConfiguradorEleicao.isAbrangenciaEleicaoNacional()) {
			Ue ue = new Ue();
			ue.setCodigo("BR");
			ue.setDescricao("Brasil");
			return ue;
		} else {
			return this.prestador.getUe();
		}
	}

    private void validarRepasses(ContaBancaria contaBancaria, PessoaDiretorioPartidario pessoaDiretorioPartidario) throws ObjetoNaoLocalizadoException {
        // Skips the check when the holder has no orgao or its code is empty.
        if (pessoaDiretorioPartidario.getOrgao() != null && StringUtils.isNotEmpty(pessoaDiretorioPartidario.getOrgao().getCodigo())) {
            List<AbstractCargoOrgao> cargoOrgaos = new ArrayList<>();
            Map<String, List<AbstractCargoOrgao>> orgaoRepasses = new HashMap<>();

            // National elections fill the keys "2" and "3", while any other scope fills only "4".
            // Each key is an orgao code the holder may carry, and its list holds the prestador
            // cargos or orgaos accepted for it.
            boolean isEleicaoNacional = ConfiguradorEleicao.isAbrangenciaEleicaoNacional();

            // Cargos/órgãos de prestador aceitos para cada código de órgão do titular
            if (isEleicaoNacional) {
                cargoOrgaos = new ArrayList<>();
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("1"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("2"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("8"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("9"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("2"));
                orgaoRepasses.put("2", cargoOrgaos);

            	cargoOrgaos = new ArrayList<>();
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("3"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("4"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("5"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("9"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("10"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("6"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("7"));
                cargoOrgaos.add(ConfiguradorEleicao.getCargo("8"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("5"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("10"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("11"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("14"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("13"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("12"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("3"));
                cargoOrgaos.add(ConfiguradorEleicao.getOrgao("2"));
                orgaoRepasses.put("3", cargoOrgaos);

            } else {
            	cargoOrgaos = new ArrayList<>();
            	cargoOrgaos.add(ConfiguradorEleicao.getCargo("11"));
            	cargoOrgaos.add(ConfiguradorEleicao.getCargo("12"));
            	cargoOrgaos.add(ConfiguradorEleicao.getOrgao("5"));
            	cargoOrgaos.add(ConfiguradorEleicao.getOrgao("6"));
            	cargoOrgaos.add(ConfiguradorEleicao.getOrgao("7"));
            	cargoOrgaos.add(ConfiguradorEleicao.getOrgao("4"));
            	cargoOrgaos.add(ConfiguradorEleicao.getOrgao("3"));
            	cargoOrgaos.add(ConfiguradorEleicao.getOrgao("2"));
                orgaoRepasses.put("4", cargoOrgaos);
			}

            Orgao orgao = pessoaDiretorioPartidario.getOrgao();
            // A holder code with no entry yields null. For example, a national election with
            // holder code "4" gets no list, and the message follows whatever the prestador's
            // cargoOrgao is.
            cargoOrgaos = orgaoRepasses.get(orgao.getCodigo());
            // contains relies on the equals of the objects returned by ConfiguradorEleicao,
            // matched against the prestador's cargoOrgao.
            if (cargoOrgaos == null || !cargoOrgaos.contains(prestador.getCargoOrgao())) {
            	adicionarMensagemCampoConfirmacao(CAMPO_ORGAO_PARTIDARIO_DIFERENTE, !contaBancaria.isCampoConfirmado(CAMPO_ORGAO_PARTIDARIO_DIFERENTE),
						MSG_ORGAO_PARTIDARIO_DIFERENTE);
            }
        }
    }

}
