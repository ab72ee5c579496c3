/*
 * Checks that the donor of a receita matches what its DRD demands: the current prestador or a
 * vice/suplente, a natural person, a legal entity, a party direction or a candidate. For some DRDs
 * it also decides whether the entry is RECEITA or RONI. A valid CPF or CNPJ sets RECEITA. An
 * invalid one sets RONI only when the user has already confirmed the field. Otherwise it asks for
 * confirmation, or, for comercialização de bens e eventos, raises a plain field error. validar
 * runs six checks in a fixed order against one shared result, and later checks may overwrite the
 * tipoLancamento that earlier ones set. The prestador given to getInstance is kept on the shared
 * instance and is used only when registering a notice through ConferirDadosHandler.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

public final class DRDPorTipoDoadorValidaEspecificacao extends AbstractEspecificacao<Receita> {

	private static final String MSG_DOADOR_PF = "O doador deve ser uma Pessoa Física.";

	private static final String MSG_DOADOR_PJ = "O doador deve ser uma Pessoa Júridica.";

	private static final String MSG_DOADOR_DIRECAO_PARTIDARIA = "O doador deve ser uma Direção Partidária.";

	private static final String CAMPO_DOADOR = "doador";

	private static final String MSG_PRESTADOR = "O doador deve ser um Candidato ou uma Direção Partidária";

	/**
	 * The key serves both as the field named in messages and as the name looked up with
	 * receita.isCampoConfirmado. A confirmation saved under this key is what lets an invalid CPF
	 * pass as RONI.
	 */
	private static final String CAMPO_NUMERO_CPF = "numeroCpf.roni";

    private static final String MSG_CPF_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc05.M27");

	/**
	 * The same key is used for a legal-entity donor's CNPJ and for a prestador donor's CNPJ, so
	 * one confirmation covers both paths.
	 */
	private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj.roni";

    private static final String MSG_CNPJ_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc05.M28");

	private static final String MSG_DOADOR_CAND_COMI = "O doador deve ser um Candidato.";

	private static final long serialVersionUID = -40494145122084318L;

	private static DRDPorTipoDoadorValidaEspecificacao drdPorTipoDoadorValidaEspecificacao;

	/**
	 * Overwritten on every getInstance call. Because the instance is shared, validar uses the
	 * prestador from the most recent getInstance call.
	 */
	private Prestador prestador;

	private DRDPorTipoDoadorValidaEspecificacao() {
	}

	public static DRDPorTipoDoadorValidaEspecificacao getInstance(Prestador prestador) {
		if (drdPorTipoDoadorValidaEspecificacao == null) {
			drdPorTipoDoadorValidaEspecificacao = new DRDPorTipoDoadorValidaEspecificacao();
		}
		// The assignment runs even when the instance already exists. Callers must obtain the
		// instance right before validar so it carries their prestador.
		drdPorTipoDoadorValidaEspecificacao.prestador = prestador;
		return drdPorTipoDoadorValidaEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		if (receita != null) {
			Pessoa doador = receita.getDoador();
			// Without a donor or a DRD nothing is checked and the result stays empty.
			if (doador != null && receita.getDrd() != null) {
				DRD drd = receita.getDrd();

				// Each check acts only when its own DRD predicate holds, so most receitas trigger
				// one or two of them. For comercialização de bens e eventos, a donor that is a
				// Prestador goes through varificarCandidatoComiteDirecaoPartidaria. Other
				// natural-person or legal-entity donors go through
				// verificarComercializacaoBensRealizacaoEventos, because both CPF and CNPJ
				// validators exclude Prestador.
				verificarRecursoProprios(receita, doador);

				verificarRecursoPessoaFisica(doador, drd, receita);

				verificarRecursoPessoaJuridica(doador, drd, receita);

				varificarCandidatoComiteDirecaoPartidaria(receita, doador, drd);

				verificarDoacoesPelaInternet(doador, drd, receita);

				verificarComercializacaoBensRealizacaoEventos(doador, drd, receita);
			}
		}
		return resultadoValidacao;
	}

	private void verificarRecursoProprios(Receita receita, Pessoa doador) {
		if (receita.getDrd().isDRDRecursoProprios()) {
			// A vice/suplente is accepted as the donor of own resources. Any other donor must be a
			// Prestador whose isPrestadorContaAtual is true.
			boolean naoEhViceSuplente = !(doador instanceof ViceSuplente);
			if (!(doador instanceof Prestador) && naoEhViceSuplente) {
				adicionarMensagemCampo(CAMPO_DOADOR, "O doador deve ser o prestador da entrega prestação atual ou vice/suplente!");
			} else if (!(((Prestador) doador).isPrestadorContaAtual()) && naoEhViceSuplente) {
				adicionarMensagemCampo(CAMPO_DOADOR, "O doador deve ser o prestador da entrega prestação atual ou vice/suplente!");
			}
		}
	}

	/**
	 * Em caso de doações pela internet, sendo o doador uma pessoa física ou jurídica, verifica
	 * se o CPF/CNPJ é válido e seta a receita como RONI, caso não seja.
	 */
	private void verificarDoacoesPelaInternet(Pessoa doador, DRD drd, Receita receita) {
		if (drd.isDRDDoacoesPelaInternet()) {
			// A donor that matches neither flag gets no message here, unlike the recurso de pessoa
			// física or jurídica DRDs, which reject a wrong donor type.
			boolean isPessoaJuridica = (doador instanceof PessoaJuridica && !(doador instanceof Prestador));
			boolean isPessoaFisica = (doador instanceof PessoaFisica);

			if(isPessoaJuridica) {
				validarCnpjPessoaJuridica(doador, receita);
			}
			else if(isPessoaFisica) {
				validarCpfPessoaFisica(doador, receita);
			}

		}
	}

    /**
     * Em caso de comercialização de bens e eventos, sendo o doador uma pessoa física ou jurídica, verifica
     * se o CPF/CNPJ é válido e seta a receita como RONI, caso não seja.
     */
	private void verificarComercializacaoBensRealizacaoEventos(Pessoa doador, DRD drd, Receita receita) {
		if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
			boolean isPessoaJuridica = (doador instanceof PessoaJuridica && !(doador instanceof Prestador));
			boolean isPessoaFisica = (doador instanceof PessoaFisica);

			if(isPessoaJuridica) {
				validarCnpjPessoaJuridica(doador, receita);
			}
			else if(isPessoaFisica) {
				validarCpfPessoaFisica(doador, receita);
			}
		}
	}

	/**
	 * Em caso de recursos de pessoa jurídica, verifica se o doador é uma pessoa jurídica e se o CNPJ é válido;
	 * com CNPJ inválido, a receita é setada como RONI se o campo foi confirmado, ou é pedida a confirmação.
	 */
	private void verificarRecursoPessoaJuridica(Pessoa doador, DRD drd, Receita receita) {
		if (drd.isDRDRecursoPessoaJuridica()) {
			validarCnpjPessoaJuridica(doador, receita);
		}
	}

    /**
     * There are four outcomes. A valid CNPJ sets RECEITA. An invalid but confirmed CNPJ sets RONI.
     * An invalid, unconfirmed CNPJ adds a hard error for comercialização and a confirmation
     * message M28 for other DRDs. A donor that is not a non-prestador legal entity adds
     * MSG_DOADOR_PJ. For example, an invalid CNPJ first yields the confirmation message, and once
     * the field is confirmed a later validar sets RONI.
     */
    private void validarCnpjPessoaJuridica(Pessoa doador, Receita receita) {
        if (doador instanceof PessoaJuridica && !(doador instanceof Prestador)) {
		    String numeroCnpj = ((PessoaJuridica) doador).getNumeroCnpj();
		    if (ValidadorUtils.isCNPJValido(numeroCnpj)) {
		        // A valid number resets the type to RECEITA, so a receita earlier marked RONI
		        // reverts when the CNPJ is corrected.
		        receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		    } else {
		        if (receita.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {
		            receita.setTipoLancamento(TipoLancamentoEnum.RONI);
		        } else {
		            // For comercialização, an invalid number cannot be confirmed into RONI, so the
		            // caller gets a plain field error instead of a confirmation prompt.
		            if (receita.getDrd().isDRDComercializacaoBensRealizacaoEventos()) {
		                resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, "O número do CNPJ não é válido.");
		            } else {
		                resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, MSG_CNPJ_INVALIDO);
		            }
		        }
		    }
		} else {
		    // This message is also raised when the donor is a Prestador, even one holding a CNPJ.
		    adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_PJ);
		}
    }

	/**
	 * Em caso de recursos de pessoa física, verifica se o doador é uma pessoa física e se o CPF é válido;
	 * com CPF inválido, a receita é setada como RONI se o campo foi confirmado, ou é pedida a confirmação.
	 */
	private void verificarRecursoPessoaFisica(Pessoa doador, DRD drd, Receita receita) {
		if (drd.isDRDRecursoPessoaFisica()) {
            validarCpfPessoaFisica(doador, receita);
		}
	}

    /**
     * This mirrors validarCnpjPessoaJuridica, using the CPF key, message M27 and MSG_DOADOR_PF. A
     * valid CPF sets RECEITA, and a confirmed invalid one sets RONI.
     */
    private void validarCpfPessoaFisica(Pessoa doador, Receita receita) {
        if (doador instanceof PessoaFisica && !(doador instanceof Prestador)) {
		    String numeroCpf = ((PessoaFisica) doador).getNumeroCpf();
		    if (ValidadorUtils.isCPFValido(numeroCpf)) {
		        receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		    } else {
		        if (receita.isCampoConfirmado(CAMPO_NUMERO_CPF)) {
		            receita.setTipoLancamento(TipoLancamentoEnum.RONI);
		        } else {
		            if (receita.getDrd().isDRDComercializacaoBensRealizacaoEventos()) {
		                resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, "O número do CPF não é válido.");
		            } else {
		                resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, MSG_CPF_INVALIDO);
		            }
		        }
		    }
		} else {
		    adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_PF);
		}
    }

	/**
	 * Para recursos de partido político, de outros candidatos/comitês ou de comercialização de bens e eventos,
	 * o doador deve ser um prestador: direção partidária para recursos de partido político e candidato para
	 * recursos de outros candidatos/comitês.
	 */
	private void varificarCandidatoComiteDirecaoPartidaria(Receita receita, Pessoa doador, DRD drd) {
		if (drd.isDRDRecursoPartidoPolitico() || drd.isDRDRecursoOutrosCandidatosComites()
				|| drd.isDRDComercializacaoBensRealizacaoEventos()) {
			if (doador instanceof Prestador) {
				String numeroCnpj = ((Prestador) doador).getNumeroCnpj();
				// A prestador with an empty CNPJ skips the validity check and never becomes RONI
				// through this path.
				if (StringUtils.isNotEmpty(numeroCnpj)) {
					if (!ValidadorUtils.isCNPJValido(numeroCnpj)) {
						if (receita.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {
							receita.setTipoLancamento(TipoLancamentoEnum.RONI);
						} else {
							resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, MSG_CNPJ_INVALIDO);
						}
					}
				}
				// The donor's CNPJ confirmation is cleared after each evaluation, whatever the
				// outcome, including when the CNPJ is empty or valid.
				doador.removerConfirmacao(CAMPO_NUMERO_CNPJ);

                Prestador doadorPrestador = (Prestador) doador;
				// Party-direction status decides both the partido político rule and the outros
				// candidatos/comitês rule below.
				boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(doadorPrestador);
				if (drd.isDRDRecursoPartidoPolitico()) {
					if (isDirecaoPartidaria) {
					    AbrangenciaCargoOrgao abrangencia = ((PessoaDiretorioPartidario) doadorPrestador).getOrgao().getAbrangencia();

					    // A municipal party direction without a CNPJ is not rejected. The issue is
					    // instead registered through ConferirDadosHandler with message uc12.M8
					    // against the stored prestador under ERRO_DOACOES, so it adds nothing to
					    // this result.
					    if (AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia) && StringUtils.isEmpty(doadorPrestador.getNumeroCnpj())) {
							ConferirDadosHandler.registar(receita, MensagemFase1Reader.getString("spce.fase1.uc12.M8"), prestador, Erro.ERRO_DOACOES);
					    }
					} else {
						adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_DIRECAO_PARTIDARIA);
					}
				} else if (drd.isDRDRecursoOutrosCandidatosComites()) {
					// Any prestador except a party direction is accepted for outros
					// candidatos/comitês. A party direction gets MSG_DOADOR_CAND_COMI.
					adicionarMensagemCampo(isDirecaoPartidaria, CAMPO_DOADOR, MSG_DOADOR_CAND_COMI);
				}

			} else {
				// Comercialização accepts a non-prestador donor here, because its CPF or CNPJ is
				// checked later in validar.
				if (!drd.isDRDComercializacaoBensRealizacaoEventos()) {
				    adicionarMensagemCampo(CAMPO_DOADOR, MSG_PRESTADOR);
				}
			}
		}
	}

	public String getCodigo() {
		return "spce.fase.uc05";
	}
}
