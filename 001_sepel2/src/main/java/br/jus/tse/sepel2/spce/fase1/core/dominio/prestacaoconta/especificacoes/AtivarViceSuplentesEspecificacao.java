/*
 * Validates a ViceSuplente that is being activated by first applying the base
 * ViceSuplentesEspecificacao rules. Only when that passes does it check the slate for conflicts:
 * another active candidacy, the same voter title, or the same CPF. Each conflict yields a
 * confirmation message warning that the earlier registration will become inactive. getInstance
 * always returns one shared static instance and overwrites its prestador and servicoPessoa, so
 * validar works with whatever the latest getInstance call set. A RepositorioException from any
 * lookup is rethrown as ImpossibilidadeDeConsultaException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

public final class AtivarViceSuplentesEspecificacao extends AbstractEspecificacao<ViceSuplente>{

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * Created lazily on the first getInstance call and returned by every later call.
	 */
	private static AtivarViceSuplentesEspecificacao viceSuplentesEspecificacao;
	
	private Prestador prestador;
	private ServicoPessoa servicoPessoa;
	
	
	/**
	 * Construtor privado, ver o metodo getInstance(...)
	 */		
	private AtivarViceSuplentesEspecificacao(){
		
	}
	
	/**
	 * Instanciar a esta Especificacao.
	 * 
	 * @param servicoPessoa 
	 * @param prestador - usado para verificacao
	 * @return Especificacao
	 */
	public static AtivarViceSuplentesEspecificacao getInstance(ServicoPessoa servicoPessoa, Prestador prestador) {
		
		if(viceSuplentesEspecificacao == null)
		{
			viceSuplentesEspecificacao = new AtivarViceSuplentesEspecificacao();
		}
		
		// Overwritten on every call, so any caller still holding the instance sees the newest
		// prestador and servicoPessoa.
		viceSuplentesEspecificacao.prestador = prestador;
		viceSuplentesEspecificacao.servicoPessoa = servicoPessoa;
		return viceSuplentesEspecificacao;
	}


	@Override
	public ResultadoValidacao validar(ViceSuplente viceSuplente) {

		// The base result replaces resultadoValidacao, and the slate checks below add their
		// messages to it only if it is valid.
		this.resultadoValidacao = ViceSuplentesEspecificacao.getInstance(servicoPessoa, prestador).validar(viceSuplente);
		
		if (this.resultadoValidacao.isValido()) {
			
			try{
			
				// Runs before the isCampoConfirmado checks below, which read the confirmed fields
				// of viceSuplente.
				viceSuplente.adicionarTodasConfirmacoes(prestador);
				
				// The key is made per CNPJ; for example, CNPJ "123" gives "situacao123", so each
				// CNPJ is confirmed separately.
				String campo = "situacao" + viceSuplente.getNumeroCnpj();
				if (!viceSuplente.isCampoConfirmado(campo)){
					List<PessoaCandidato> recuperarPessoaPorCandidatura = servicoPessoa.getRepositorioPessoa().recuperarPessoaPorCandidatura(viceSuplente);
					// Any candidate found counts as a conflict, except when exactly one is found
					// and it equals viceSuplente itself, which is the record being activated. Two
					// or more results always count.
					boolean exiteCandidaturaAtivaNaChapa = (recuperarPessoaPorCandidatura != null && !recuperarPessoaPorCandidatura.isEmpty());
					if (exiteCandidaturaAtivaNaChapa && recuperarPessoaPorCandidatura.size() == 1) {
						exiteCandidaturaAtivaNaChapa = !recuperarPessoaPorCandidatura.get(0).equals(viceSuplente);
					}
					adicionarMensagemCampoConfirmacao(campo, exiteCandidaturaAtivaNaChapa,
							"A candidatura informada já existe na Chapa. Essa " +
	        				"operação tornará  inativo o cadastramento anterior.");
				}
				
				campo = "situacaoTituloChapa" + viceSuplente.getNumeroCnpj();
				if (!viceSuplente.isCampoConfirmado(campo)){
					List<Pessoa> viceSuplentesComMesmoTitulo = servicoPessoa.recuperarPorTituloEleitor(viceSuplente.getNumeroTituloEleitor(), prestador);
					// somente o primeiro vice/suplente da lista e avaliado
					for (Pessoa pessoaTitulo : viceSuplentesComMesmoTitulo) {
						if(pessoaTitulo instanceof ViceSuplente){
							// The condition is true only for a different ViceSuplente that has an
							// equal voter title.
							adicionarMensagemCampoConfirmacao(campo, !viceSuplente.equals(((ViceSuplente)pessoaTitulo)) && viceSuplente.getNumeroTituloEleitor().equals(((ViceSuplente)pessoaTitulo).getNumeroTituloEleitor()),
									"O número do Título Eleitor informado já existe na Chapa. Essa " +
			        				"operação tornará  inativo o cadastramento anterior.");
							break;
						}
					}
	
				}
				
				// Unlike the two keys above, this key has no CNPJ suffix.
				if (!viceSuplente.isCampoConfirmado("situacaoCpfChapa")){
					List<Pessoa> viceSuplentesComMesmoCpf = servicoPessoa.recuperarTodosPorCpf(viceSuplente.getNumeroCpf(), prestador);
					if(viceSuplentesComMesmoCpf != null){
						// somente o primeiro vice/suplente da lista e avaliado
						for (Pessoa pessoa : viceSuplentesComMesmoCpf) {
							if(pessoa instanceof ViceSuplente){
								adicionarMensagemCampoConfirmacao("situacaoCpfChapa" , !viceSuplente.equals(((ViceSuplente)pessoa)) && viceSuplente.getNumeroCpf().equals(((ViceSuplente)pessoa).getNumeroCpf()),
										"O número do CPF informado já existe na Chapa. Essa " +
				        				"operação tornará  inativo o cadastramento anterior.");
								break;
							}
						}
					}
				}
			}catch (RepositorioException e) {
				
			 throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a chapa.", e);}
		}

		return resultadoValidacao;
	}
}
