/*
 * Validates an EntregaPrestacao against the Prestador last passed to getInstance, using one shared
 * static instance that each call reconfigures. validar first checks the required fields of the
 * delivery itself. It then branches on the kind of prestador. A financial committee only needs a
 * party directorate. Any other prestador needs a delivery type, with rules on partial deliveries
 * marked complementar. A PessoaCandidato also gets the EntregarPrimeiraSegundaParcialEspecificacao
 * result for its cargo merged in.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

public final class EntregaPrestacaoEspecificacao extends AbstractEspecificacao<EntregaPrestacao> {

	private static final long serialVersionUID = 2542313567437924108L;

	private static EntregaPrestacaoEspecificacao entregaPrestacaoEspecificacao;
	
	private Prestador prestador;
	
	/**
	 * Construtor privado, ver o metodo getInstance(...)
	 */			
	private EntregaPrestacaoEspecificacao(){
		
	}
	
	/**
	 * Instanciar a esta Especificacao.
	 * 
	 * @return Especificacao
	 */
	public static EntregaPrestacaoEspecificacao getInstance(Prestador prestador) {
		
		if(entregaPrestacaoEspecificacao == null)
		{
			entregaPrestacaoEspecificacao = new EntregaPrestacaoEspecificacao();
		}

		entregaPrestacaoEspecificacao.prestador = prestador;
		return entregaPrestacaoEspecificacao;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(EntregaPrestacao po) {
		
		// A fresh result on each call keeps messages from earlier validations out of this one.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		// When po is null, none of the later checks run.
		if(validarObjetoObrigatorio(po, "EntregaPrestacao")){
			
			this.validarCampoObrigatorio(po.getAnoEleicao(), "anoEleicao", "Ano da eleição");
			this.validarCampoObrigatorio(po.getCodigoEleicao(), "codigoEleicao", "Código da eleição");
			this.validarCampoObrigatorio(po.getVersaoSistema(), "versaoSistema", "Versão do sistema");
			
			// prestador comes from getInstance, not from po, so a missing one is reported here.
			if(this.validarCampoObrigatorio(prestador, "prestador", "Prestador")){
				tratarPrestador(po);
			}
			
		}
		return resultadoValidacao;
	}

	private void tratarPrestador(EntregaPrestacao po) {
		// Committee prestadores skip the delivery type rules entirely.
		if(!(prestador instanceof PessoaComiteFinanceiro)){
			if(validarCampoObrigatorio(po.getTipoEntrega() , "tipoEntrega","Tipo entrega")){
				
				switch (po.getTipoEntrega()) {
				// NENHUMA is rejected as if the type were missing, even though the value is not
				// null.
				case NENHUMA:
					adicionarMensagemErro("O tipo de entrega é obrigatório");
					break;
				// For either partial type, a message on complementar is raised only when
				// isComplementar() is true.
				case PRIMEIRA_PARCIAL:
					adicionarMensagemCampo(po.isComplementar() , "complementar","Relatório financeiro não deve ser de 2º turno.");
					break;
				case SEGUNDA_PARCIAL:
					adicionarMensagemCampo(po.isComplementar() , "complementar" ,"Prestação de conta parcial não deve ser de 2º turno.");
					break;

				// Other delivery types need no extra check here.
				default:
					break;
				}
				
				if (prestador instanceof PessoaCandidato) {
					// The partial-delivery rule is evaluated on the candidate's cargo, and its
					// messages are merged into this result.
					resultadoValidacao.adicionarResultadoValidacao( EntregarPrimeiraSegundaParcialEspecificacao.getInstance(prestador).validar(((PessoaCandidato) prestador).getCargo()));	
				}
			}
				
		} else {			
			this.validarCampoObrigatorio(((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario(), "pessoaDiretorioPartidario(", "Direção partidária");			
			PessoaDiretorioPartidario pessoaDiretorioPartidario = ((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario();
			this.validarCampoObrigatorio(pessoaDiretorioPartidario, "pessoaDiretorioPartidario", "Direção Partidária obriagtória para entrega de prestação de Comitê Financeiro");
		}
	}
}
