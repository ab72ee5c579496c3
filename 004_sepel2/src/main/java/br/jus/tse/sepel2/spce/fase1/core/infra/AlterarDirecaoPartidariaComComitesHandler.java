/*
 * Before alterarPrestador runs, blocks changes to a party directorate's organ, UE or party while
 * finance committees are linked to it, unless the caller has confirmed the excluirComites field.
 * For each current PessoaDiretorioPartidario argument that has an id, it loads the stored record
 * and the committees through ServicoEntregaPrestacao and compares them. An exception thrown from
 * this before-advice stops the advised method, and it carries a ResultadoValidacao with a
 * confirmation message.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Aspect
@Component("alterarDirecaoPartidariaComComitesHandler")
public class AlterarDirecaoPartidariaComComitesHandler {

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	/**
	 * The pointcut requires both conditions, so only executions of alterarPrestador declared on
	 * AplicacaoEntregaPrestacao are advised.
	 */
	@Before("execution(* br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao.*(..)) && ( execution(* alterarPrestador(..)) )")
	@Transactional
	public void monitorar(JoinPoint jp) throws Throwable {

		// Skips join points whose short signature text mentions inserirPrestador or
		// excluirPrestador.
		if ( (!jp.toShortString().contains("inserirPrestador")) && (!jp.toShortString().contains("excluirPrestador")) ){
			for (Object object : jp.getArgs()) {
				if (object instanceof PessoaDiretorioPartidario){
					if ( (((Prestador) object).getIdPessoa() != null) &&
							(((Prestador) object).isPrestadorContaAtual()) ){
						boolean mudou = false;
						PessoaDiretorioPartidario prestador = (PessoaDiretorioPartidario) object;
						Prestador prestadorAnterior = this.servicoEntregaPrestacao.recuperarPrestadorPorId(prestador.getIdPessoa());
						List<PessoaComiteFinanceiro> comitesFinanceiros = this.servicoEntregaPrestacao.recuperarComitesFinanceiros(prestador);
						// With no stored record or no linked committees, mudou stays false and the
						// update goes through unchecked.
						if ( (prestadorAnterior != null) && (comitesFinanceiros != null) && (!comitesFinanceiros.isEmpty()) ) {
							// Fields are compared in the order organ, UE, party, stopping at the
							// first difference; a null on either side skips that field, so
							// clearing or filling a value counts as no change. Example: same organ
							// but a different UE sets mudou at the UE step, and the party is never
							// compared.
							if ( (prestador.getOrgao() != null ) && (prestadorAnterior.getCargoOrgao() != null ) ) {
								mudou = !prestador.getOrgao().equals(prestadorAnterior.getCargoOrgao());
							}
							if ( !mudou && (prestador.getUe() != null ) && (prestadorAnterior.getUe() != null ) ) {
								mudou = !prestador.getUe().equals(prestadorAnterior.getUe());
							}
							if ( !mudou &&  (prestador.getPartido() != null ) && (prestadorAnterior.getPartido() != null ) ) {
								mudou = !prestador.getPartido().equals(prestadorAnterior.getPartido());
							}
						}
						if (mudou) {
							// Once the caller has confirmed the excluirComites field, the advice
							// returns normally and alterarPrestador runs.
							boolean naoConfirmada = (! prestador.isCampoConfirmado("excluirComites"));
							if (naoConfirmada) {
								ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
								StringBuilder msg = new StringBuilder();
								msg.append("A mudança da qualificação da Direção Partidária,\n");
								msg.append("implica na exclusão de todos os Comitês Financeiros vinculados.\n");
								resultadoValidacao.adicionarMensagemCampoConfirmacao("excluirComites", naoConfirmada, msg.toString());
								Sepel2RuntimeException sepel2RuntimeException = new Sepel2RuntimeException(msg.toString(), null);
								sepel2RuntimeException.setObjetoRetorno(resultadoValidacao);
								throw sepel2RuntimeException;
							}
						}
					}
				}
			}
		}
	}
}
