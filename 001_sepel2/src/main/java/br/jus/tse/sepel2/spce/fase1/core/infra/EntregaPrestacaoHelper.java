/*
 * Builds and inspects delivery entities and their filers. The factory methods create an
 * EntregaPrestacao carrying only its id, or a candidate filer linked to one, after ErroUtils
 * checks that throw Sepel2RuntimeException when a required value is missing. Through
 * commons-beanutils reflection it converts objects to and from a class name joined to an id by an
 * underscore, and marks every readable property as confirmed on an EntidadeConfirmativa.
 * criarArquivoInfo writes a key=value text file describing a filer and its delivery, and the
 * remaining predicates classify filers, donors and suppliers by runtime type.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import static br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils.verificarObjetoObrigatorio;
import static java.lang.Boolean.TRUE;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Classe utilitária para a entidade {@link EntregaPrestacao}.
 ***/

public final class EntregaPrestacaoHelper {

	private EntregaPrestacaoHelper() {
		super();
	}

	/**
	 * The filer is validated through PrestadorComIDEntregaPrestacaoEspecificacao before its id is
	 * read, so an invalid filer throws instead of producing an entity with a null id. The new
	 * entity comes from ConfiguradorEleicao, and only its id is set.
	 */
	public static EntregaPrestacao criarEntregaPrestacao(final Prestador prestador) {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		EntregaPrestacao entregaPrestacao = ConfiguradorEleicao.criarEntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return entregaPrestacao;
	}

	public static EntregaPrestacao criarEntregaPrestacao(final Long idEntregaPrestacao) {
		verificarObjetoObrigatorio(idEntregaPrestacao, "ID da entrega");

		EntregaPrestacao entregaPrestacao = ConfiguradorEleicao.criarEntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(idEntregaPrestacao);
		return entregaPrestacao;
	}
	
	/**
	 * Builds a candidate filer marked as the current filer and linked to a fresh EntregaPrestacao
	 * that holds only the given id. idEntregaPrestacao must be non-null because the nested factory
	 * checks it, while idPrestador is set without any check.
	 */
	public static Prestador criarCandidatoPrestador(final Long idPrestador, 
			final Long idEntregaPrestacao) {
		
		Prestador prestador = new PessoaCandidato();
		prestador.setIdPessoa(idPrestador);
		prestador.setPrestadorContaAtual(TRUE);
		prestador.setEntregaPrestacao(EntregaPrestacaoHelper
				.criarEntregaPrestacao(idEntregaPrestacao));
		
		return prestador;
	}
	
	/**
	 * Verifica se o prestador é uma direção partidária, excluindo
	 * PessoaComiteFinanceiro.
	 * 
	 * @param prestador
	 *            o {@link Prestador}
	 * 
	 * @return o {@link boolean}
	 */
	public static boolean isPrestadorDirecaoPartidaria(final Pessoa prestador) {
	    // An object that is a PessoaComiteFinanceiro is rejected even if it is also a
	    // PessoaDiretorioPartidario. Null gives false, because instanceof is false for null.
	    return prestador instanceof PessoaDiretorioPartidario && !(prestador instanceof PessoaComiteFinanceiro);
	}

	public static boolean isPrestadorContaAtual(final Pessoa prestador) {
		// Only a Prestador can be the current filer; any other Pessoa, or null, gives false
		// without calling the getter.
		return prestador instanceof Prestador && ((Prestador) prestador).isPrestadorContaAtual();
	}

	/**
	 * Cria uma {@link Funcao} do usuario.
	 * 
	 * @param codigo
	 *            o {@link String}
	 * 
	 * @return o {@link Funcao}
	 */
	public static Funcao criarFuncao(final String codigo) {
		verificarObjetoObrigatorio(codigo, "Código da função");

		return new Funcao(codigo);
	}
	
	
    /**
	 * Converte uma String no formato NomeClasse_id 
     * em um objeto da classe com o id preenchido
     * 
	 * @param classeNomeId o NomeClasse e o IDEntidade separados por `_`
     * @return o {@link Object }
     */
    public static Object converterStringClasseNomeIdToObject(String classeNomeId){
		// Null or empty input returns an empty String rather than null or an object.
		if (StringUtils.isNotEmpty(classeNomeId)) {
			String[] valores = classeNomeId.split("_");
			
			Object object = null;
	        
			try {
				// The class is instantiated through its public no-argument constructor. Each
				// reflective failure is rethrown as Sepel2RuntimeException with the same message.
				object = Class.forName(valores[0]).newInstance();
			} catch (ClassNotFoundException e) {
				throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
			} catch (IllegalAccessException e) {
				throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
			} catch (InstantiationException e) {
				throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
			}
			
			try {
				// For "br.pkg.Foo_42", the value "42" is set both as "id" and as "idFoo", so
				// either naming convention gets filled. BeanUtils converts the string to the
				// property type and skips a property the bean lacks. Because access errors are
				// ignored below, the object is returned even if no id was set.
				BeanUtils.setProperty(object, "id", valores[1]);
				
				String nomeClasseSimples = object.getClass().getSimpleName();
				BeanUtils.setProperty(object, "id" + nomeClasseSimples, valores[1]);
			} catch (IllegalAccessException | InvocationTargetException e) {
				//E comum
			}
			return object;
		} 
		return "";
    }
    
    /**
	 * Converte um Objeto em String no formato NomeClasse_id 
     * 
     * @param object o {@link Object }
     * @return o {@link String }
     * */
    public static String converterObjectToClasseNomeId(Object object){
    	
    	// Produces the format read by converterStringClasseNomeIdToObject: the fully qualified
    	// class name, an underscore and the id, e.g. "br.pkg.Foo_42". When no id is found the
    	// result ends in the underscore ("br.pkg.Foo_"), and null input gives null.
    	if(object == null){
    		return null;
    	} else {
    		String nomeClasse = object.getClass().getName();
    		String valor = getValorId(object);
    		
			String nomeEntidade =  nomeClasse + "_" + (valor == null ? "" : valor);
    		return nomeEntidade.trim();
    	}
    }
    
    
    /**
	 * Busca o valor do id do objeto usando como chave as suas propriedades id e idNomeClasse
     * 
	 * @param object o {@link Object }
     * @return o valor da propriedade como {@link String }
     * 
     * */
    private static String getValorId(Object object){
    	String valor;
    	try {
    		// The generic id property is tried first; any exception, including a missing getter,
    		// counts as absent.
    		valor = BeanUtils.getProperty(object, "id");
    	}catch (Exception e) {
    		valor = null;
		}
    	
    	// Falls back to "id" plus the simple class name (e.g. idFoo) only when the generic
    	// property was absent or null. If both lookups fail, the result is null.
    	if(valor == null){
    		String nomeClasseSimples = object.getClass().getSimpleName();
    		
    		try{
    			valor = BeanUtils.getProperty(object, "id" + nomeClasseSimples);
    		}catch (Exception e) {
    			valor = null;
    		}
    	}
    	return valor;
    }
    
    /**
     * Gera o nome de acordo com o {@link Despesa}.<br/>
     * Ex: Despesa / Doação
     * 
     * @param despesa o {@link Despesa}
     * @param inicialMaiuscula controle da maiúscula
     * @return o nome
     */
    public static String gerarNomeDespesa(final Despesa despesa, final boolean inicialMaiuscula) {
    	verificarObjetoObrigatorio(despesa, "Despesa");
    	verificarObjetoObrigatorio(despesa.getDrd(), "DRD");
    	
    	// The expense wording is the default, and only the two donation DRD kinds switch it. For
    	// example, a donation of other goods and services with inicialMaiuscula false returns
    	// "doação".
    	String descricao = inicialMaiuscula ? "Despesa" : "despesa";
    	
    	if (despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores()
    			|| despesa.getDrd().isDRDDoacoesOutrosBensServicos()) {
    		
    		descricao = inicialMaiuscula ? "Doação" : "doação";
    	}
    	
    	return descricao;
    }
    
    
  /**
   * Percorre todos os atributos do objeto informado por objetoDe e adiciona o
   * nome de cada um, precedido do prefixo, como confirmação em objetoPara.
   * 
   * @param objetoDe
   *          a Entidade
   * @param objetoPara
   *          a EntidadeConfirmativa
   * @param prefixo
   *          o prefixo (caso for necessario, i.e., caso existam campos combinados)
   */          
    public static void confirmarTodosCamposDePara(Object objetoDe, EntidadeConfirmativa objetoPara, String prefixo) {    	
    	if (objetoDe != null && objetoPara != null) {
    		try {    			
    			// describe lists every readable property by name, and only the keys are used. Each
    			// key is prefixed and added as a confirmation on the target, so objetoPara ends up
    			// confirming fields named after objetoDe's properties.
    			Map deMap = BeanUtils.describe(objetoDe);
    			for (Object key : deMap.keySet()) {
    				String keyPrefixado = (prefixo == null ? "" : prefixo) + key.toString();
    				objetoPara.adicionarConfirmacao(keyPrefixado);
    			}
    		} catch (IllegalAccessException e) {
				// Reflection failures are printed and swallowed, so the method returns normally,
				// keeping the confirmations added before the failure.
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
    	}
    }
    
    
    public static void confirmarTodosCampos(EntidadeConfirmativa objeto) {    	
    	if (objeto != null) {
    		try {    			
    			// Same as confirmarTodosCamposDePara, but the object is both source and target and
    			// no prefix is used.
    			Map<?, ?> map = BeanUtils.describe(objeto);
    			for (Object key : map.keySet()) {
    				objeto.adicionarConfirmacao(key.toString());
    			}
    		} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
    	}
    }
    
    
	public static String criarArquivoInfo(final Prestador prestador, 
			final String pathArquivoDestinoEntregaINFO, final int totalComites, final int indiceComite) throws IOException {
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		verificarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação");
		verificarObjetoObrigatorio(prestador.getUe(), "UF/Município do prestador");
		
		// Committee files get a suffix: index 2 with path "/tmp/x.info" writes "/tmp/x.info.c2". A
		// zero or negative index writes to the path unchanged, and the returned name reflects
		// whichever was used.
		final String complementoNome = indiceComite > 0 ? (".c" + indiceComite) : "";
		final String nomeArquivo = pathArquivoDestinoEntregaINFO + complementoNome;
		
		// FileWriter creates or overwrites the file using the platform default encoding. The whole
		// content is built in memory first and written in one call.
		BufferedWriter brINFO = new BufferedWriter(new FileWriter(new File(nomeArquivo)));
			
		StringBuilder builder = new StringBuilder();
		
		builder.append("spce.versao=").append(VersaoSistemaReader.getVersaoSistema());
		builder.append("\n");
		builder.append("spce.prestador.tipo=").append(prestador.getTipoPessoa());
		builder.append("\n");
		builder.append("spce.prestador.nome=").append(prestador.getNome());
		builder.append("\n");
		// An empty or null CNPJ is written as an empty value. Other fields appended directly would
		// print "null" when absent.
		builder.append("spce.prestador.cnpj=").append(StringUtils.isEmpty(prestador.getNumeroCnpj()) ? "" : prestador.getNumeroCnpj());
		builder.append("\n");
		builder.append("spce.prestador.partido.codigo=").append(prestador.getPartido().getCodigo());
		builder.append("\n");
		builder.append("spce.prestador.partido.descricao=").append(prestador.getPartido().getDescricao());
		builder.append("\n");
		builder.append("spce.prestador.ue.codigo=").append(prestador.getUe().getCodigo());
		builder.append("\n");
		builder.append("spce.prestador.ueSuperior=").append(prestador.getUe().getUeSuperior());
		builder.append("\n");
		builder.append("spce.prestador.ue.descricao=").append(prestador.getUe().getDescricao());
		builder.append("\n");
		
    	// A candidate gets these candidate keys, a directorate gets the orgao keys instead, and
    	// any other type writes only the common keys.
    	if (prestador instanceof PessoaCandidato) {
    		final PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
    		
    		builder.append("spce.candidato.numero=").append(pessoaCandidato.getNumeroCandidato());
    		builder.append("\n");
    		builder.append("spce.candidato.cpf=").append(pessoaCandidato.getNumeroCpf());
    		builder.append("\n");
    		builder.append("spce.candidato.cargo.codigo=").append(pessoaCandidato.getCargo().getCodigo());
    		builder.append("\n");
       		builder.append("spce.candidato.cargo.descricao=").append(pessoaCandidato.getCargo().getDescricao());
    		builder.append("\n");
       		builder.append("spce.candidato.tituloEleitoral=").append(pessoaCandidato.getNumeroTituloEleitor());
    		builder.append("\n");
    		
    	} else if (prestador instanceof PessoaDiretorioPartidario){
    		final PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
    		
    		builder.append("spce.direcao.orgao.codigo=").append(pessoaDiretorioPartidario.getOrgao().getCodigo());
    		builder.append("\n");
    		
    		builder.append("spce.direcao.orgao.descricao=").append(pessoaDiretorioPartidario.getOrgao().getDescricao());
    		builder.append("\n");
			
			// totalComites is written only for party directorates proper, not for financial
			// committees.
			if (isPrestadorDirecaoPartidaria(prestador)) {
				builder.append("spce.direcao.totalComites=").append(totalComites);
				builder.append("\n");
			}
    	}
    	
		builder.append("spce.prestacao.tipoEntrega=").append(prestador.getEntregaPrestacao().getTipoEntrega().getCodigo());
		builder.append("\n");
		// The control number follows the same empty-to-blank rule as the CNPJ; the boolean flags
		// are written as true or false.
		builder.append("spce.prestacao.numeroControle=").append(StringUtils.isEmpty(prestador.getEntregaPrestacao().getNumeroControle()) ? "" : prestador.getEntregaPrestacao().getNumeroControle());
		builder.append("\n");
		builder.append("spce.prestacao.retificadora=").append(prestador.getEntregaPrestacao().isRetificadora());
		builder.append("\n");
		builder.append("spce.prestacao.concorreSegundoTurno=").append(prestador.getEntregaPrestacao().isConcorreSegundoTurno());
		builder.append("\n");
		builder.append("spce.prestacao.complementar=").append(prestador.getEntregaPrestacao().isComplementar());
		builder.append("\n");
		builder.append("spce.prestacao.eleicaoSuplementar=").append(prestador.getEntregaPrestacao().isEleicaoSuplementar());
		builder.append("\n");
		
		brINFO.write(builder.toString());
		brINFO.close();

		return nomeArquivo;
	}
	
	
	public static Pessoa tratarDoadorFornecedor(final Object lancamento) {		
		Pessoa pessoa = null;
		
		// A Receita yields its donor. A Parcelamento yields the favoured person of its expense, or
		// null when it has no expense. Any other type, including null, gives null.
		if (lancamento instanceof Receita) {
			pessoa = ((Receita) lancamento).getDoador();
		} else if (lancamento instanceof Parcelamento) {
			final Despesa despesa = ((Parcelamento) lancamento).getDespesa();
			if (despesa != null) {
				pessoa = despesa.getFavorecido();
			}
		}
		
		return pessoa;
	}
    
	public static boolean validarDoadorFornecedor(final Object lancamento) {
		// Receipts and anything that is not a Parcelamento pass; a Parcelamento without an expense
		// also reaches the final true.
		if (lancamento instanceof Receita) {
			return true;
			
		} else if (lancamento instanceof Parcelamento) {
			
			Despesa despesa = ((Parcelamento) lancamento).getDespesa();
			if (despesa != null) {
				 DRD d = despesa.getDrd();
				// A Parcelamento with an expense passes only when the expense has a DRD whose code
				// is none of these four; a missing DRD fails.
				return d != null
						&& ! ( d.getCodigo().equals("20030000") 
							|| d.getCodigo().equals("20020000")
							|| d.getCodigo().equals("20210000")
							|| d.getCodigo().equals("20230000"));
			}
		}
		
		return true;
	}

	public static boolean conferirNumeroReciboEleitoral(final Pessoa pessoa) {
		if (!ConfiguradorEleicao.isAbrangenciaEleicaoNacional()) {
			return true;
		}
		
		if (pessoa == null) {
			return true;
		}
		
		if (pessoa instanceof Prestador) {
			final AbstractCargoOrgao cargoOrgao = ((Prestador) pessoa).getCargoOrgao();
			if (cargoOrgao == null) {
				return true;
			}
			
			if (cargoOrgao instanceof Cargo) {
				return true;
			}
			

			return true;
			
		} else {
			return true;
		}
    }
    
}
