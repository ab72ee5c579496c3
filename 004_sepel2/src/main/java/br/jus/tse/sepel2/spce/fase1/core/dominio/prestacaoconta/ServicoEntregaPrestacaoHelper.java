/*
 * Builds and adjusts the delivery record (EntregaPrestacao) of a financial-committee filer from
 * the record of its party directorate. The entry point, tratarPrestadorComiteFinanceiro, attaches
 * the default record to the committee and then goes through tratarEntregaPrestacaoComiteFinanceiro
 * to configurarEntregaPrestacaoComiteFinanceiro, which copies the directorate's settings onto it.
 * Any filer that is not a PessoaComiteFinanceiro is left untouched.
 * prepararInsercaoEntregaPrestacao is a separate step that copies six flags between two records.
 * The second-round flag is the one setting that is not copied as is: it is combined with the
 * committee organ's own second-round setting.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

/**
 * Stateless and package-private, so any instance gives the same results.
 */
final class ServicoEntregaPrestacaoHelper {

	/**
	 * Prepara ajustes de entrega.
	 *
	 * @param entregaPrestacaoPadrao
	 * @param entregaPrestacao
	 */
	public void prepararInsercaoEntregaPrestacao(EntregaPrestacao entregaPrestacaoPadrao, EntregaPrestacao entregaPrestacao) {
		// A null source leaves the default untouched. Unlike
		// configurarEntregaPrestacaoComiteFinanceiro, this copy does not carry over numeroControle
		// or versaoSistema.
		if (entregaPrestacao != null) {
			entregaPrestacaoPadrao.setComplementar(entregaPrestacao.isComplementar());
			entregaPrestacaoPadrao.setConcorreSegundoTurno(entregaPrestacao.isConcorreSegundoTurno());
			entregaPrestacaoPadrao.setEleicaoSuplementar(entregaPrestacao.isEleicaoSuplementar());
			entregaPrestacaoPadrao.setEntregaConjunto(entregaPrestacao.isEntregaConjunto());
			entregaPrestacaoPadrao.setRetificadora(entregaPrestacao.isRetificadora());
			entregaPrestacaoPadrao.setTipoEntrega(entregaPrestacao.getTipoEntrega());
		}
	}

	/**
	 * Trata prestador comite financeiro.
	 *
	 * @param prestador
	 * @param entregaPrestacaoPadrao
	 */
	public void tratarPrestadorComiteFinanceiro(Prestador prestador, EntregaPrestacao entregaPrestacaoPadrao) {

		if (prestador instanceof PessoaComiteFinanceiro) {

			PessoaDiretorioPartidario pessoaDiretorioPartidario = ((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario();

			// The directorate is checked through ErroUtils before its delivery id is read on the
			// next line.
			ErroUtils.verificarObjetoObrigatorio(pessoaDiretorioPartidario, "Direção partidária obrigatória para comitê financeiro!");

			entregaPrestacaoPadrao.setIdEntregaPrestacaoPartido(pessoaDiretorioPartidario.getIdEntregaPrestacao());

			// The default record must be attached first, because the following call writes the
			// directorate's settings into whatever record the committee holds at that moment.
			prestador.setEntregaPrestacao(entregaPrestacaoPadrao);
			tratarEntregaPrestacaoComiteFinanceiro(prestador);

		}
	}


	/**
	 * Trata entrega prestacao comite financeiro.
	 *
	 * @param prestador
	 */
	public void tratarEntregaPrestacaoComiteFinanceiro(Prestador prestador) {

		if (prestador instanceof PessoaComiteFinanceiro) {

			PessoaComiteFinanceiro pessoaComiteFinanceiro = (PessoaComiteFinanceiro) prestador;
			PessoaDiretorioPartidario pessoaDiretorioPartidario = pessoaComiteFinanceiro.getPessoaDiretorioPartidario();
			// With no directorate there is nothing to copy from, and the committee's record is
			// left as it is.
			if (pessoaDiretorioPartidario != null) {
				configurarEntregaPrestacaoComiteFinanceiro(pessoaDiretorioPartidario.getEntregaPrestacao(), pessoaComiteFinanceiro);
			}
		}
	}

	/**
	 * Configura entrega prestacao comite financeiro.
	 *
	 * @param entregaPrestacaoPartido
	 * @param pessoaComiteFinanceiro
	 */
	public void configurarEntregaPrestacaoComiteFinanceiro(EntregaPrestacao entregaPrestacaoPartido, PessoaComiteFinanceiro pessoaComiteFinanceiro) {

		EntregaPrestacao entregaPrestacaoCF = pessoaComiteFinanceiro.getEntregaPrestacao();
		// If the committee has no record of its own, nothing is changed.
		if (entregaPrestacaoCF != null) {

			// Entrega Prestacao do Diretorio Partidario
			entregaPrestacaoCF.setComplementar(entregaPrestacaoPartido.isComplementar());
			Orgao orgao = pessoaComiteFinanceiro.getOrgao();
			// The complementar flag has already been copied by this point, so this exception
			// leaves the record partly updated.
			if(orgao == null){
				throw new Sepel2RuntimeException("Tipo do Comitê obrigatório!");
			}
			// This comparison is made on the constant, so a null organ setting simply gives false.
			boolean podeConcorrerSegundoTurno = ConcorreSegundoTurno.SIM.equals(orgao.getConcorreSegundoTurno());
			// Works as an AND. Organ SIM and party true gives true. Organ SIM and party false
			// gives false. Organ not SIM and party true gives false.
			if(podeConcorrerSegundoTurno && entregaPrestacaoPartido.isConcorreSegundoTurno()){
				entregaPrestacaoCF.setConcorreSegundoTurno(entregaPrestacaoPartido.isConcorreSegundoTurno());
			}else{
				// Comitê cujo órgão não concorre a segundo turno, ou partido sem segundo turno
				entregaPrestacaoCF.setConcorreSegundoTurno(Boolean.FALSE);
			}

			entregaPrestacaoCF.setEleicaoSuplementar(entregaPrestacaoPartido.isEleicaoSuplementar());
			entregaPrestacaoCF.setEntregaConjunto(entregaPrestacaoPartido.isEntregaConjunto());
			entregaPrestacaoCF.setRetificadora(entregaPrestacaoPartido.isRetificadora());
			entregaPrestacaoCF.setTipoEntrega(entregaPrestacaoPartido.getTipoEntrega());
			// The control number and system version go only through this path, not through
			// prepararInsercaoEntregaPrestacao.
			entregaPrestacaoCF.setNumeroControle(entregaPrestacaoPartido.getNumeroControle());
			entregaPrestacaoCF.setVersaoSistema(entregaPrestacaoPartido.getVersaoSistema());
		}
	}

}
