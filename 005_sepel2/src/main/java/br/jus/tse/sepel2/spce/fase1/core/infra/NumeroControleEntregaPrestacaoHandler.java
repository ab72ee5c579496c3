/*
 * Before-advice for the fase1 application services that makes a current-account Prestador's
 * delivery editable again by clearing its control number. It inspects each argument of the
 * intercepted call. A committee prestador has its own delivery's number cleared in memory, and the
 * clearing is saved for its party directory. Any other prestador goes through the public overload,
 * which also stamps the system version and saves through the repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.RepositorioEntregaPrestacao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Aspect
@Component("numeroControleEntregaPrestacaoHandler")
public class NumeroControleEntregaPrestacaoHandler  {

	@Autowired
	private RepositorioEntregaPrestacao repositorioEntregaPrestacao;


	/**
	 * Matches any method in the aplicacao package whose name starts with one of the five listed
	 * prefixes.
	 */
	@Before(value = "execution(* br.jus.tse.sepel2.spce.fase1.core.aplicacao.*.*(..)) &&" +
																			" ( execution(* inserir*(..)) || " +
																			" execution(* alterar*(..)) || " +
																			" execution(* excluir*(..)) || " +
																			" execution(* desalienar*(..)) || " +	
																			" execution(* desassociar*(..)))" 								)
	@Transactional
	public void limparNumeroControle(JoinPoint jp) throws Throwable	{
		// Inserting or excluding a Prestador itself is skipped by a substring test on the short
		// join point text, so any matched method whose text contains these words is skipped too.
		if(jp.toShortString().contains("inserirPrestador") || jp.toShortString().contains("excluirPrestador")){
			return;
		}
		for (int i = 0; i < jp.getArgs().length; i++) {
			Object object = jp.getArgs()[i];
			if(object instanceof Prestador){
				if (((Prestador)object).isPrestadorContaAtual()) {
					Prestador prestador = ((Prestador)object);
					if(prestador instanceof PessoaComiteFinanceiro){
						if(prestador.getEntregaPrestacao() != null)
							prestador.getEntregaPrestacao().setNumeroControle(null);
						PessoaDiretorioPartidario diretorioPartidario = ((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario();
						if(diretorioPartidario!= null){
							limparNumeroControle(diretorioPartidario);
						}
					}else {
						limparNumeroControle(prestador);
					}
				}
			}
		}

	}
	/**
	 * Does nothing when the prestador has no delivery.
	 */
	public void limparNumeroControle(Prestador prestador) throws RepositorioException{
		EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
		if(entregaPrestacao != null){

			entregaPrestacao.setNumeroControle(null);
			
			entregaPrestacao.setVersaoSistema(ConfiguradorEleicao.getVersaoSistema());
			System.out.println("ENTREGA PRESTAÇÃO HABILIDADA PARA EDIÇÃO");
			repositorioEntregaPrestacao.alterarNumeroControleParaNulo(entregaPrestacao);
		}
	}

}
