package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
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
 * Helper com métodos utilitários para as entidades de Entrega de Prestação.
 */
public final class EntregaPrestacaoHelper {
	
	private EntregaPrestacaoHelper(){
		//Default constructor.
	}
	
	/**
	 * Criar um objeto de {@link EntregaPrestacao} com o id obtido através de {@link Prestador}
	 *
	 * @param prestador {@link Prestador}
	 * @return objeto de {@link EntregaPrestacao}
	 */
	public static EntregaPrestacao criarEntregaPrestacao(Prestador prestador){
		// Throws Sepel2RuntimeException when the prestador fails
		// PrestadorComIDEntregaPrestacaoEspecificacao.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		EntregaPrestacao entregaPrestacao = ConfiguradorEleicao.criarEntregaPrestacao();
		// Only the id is set on the new instance.
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		return entregaPrestacao;
	}
	
	/**
	 * Criar um objeto de {@link EntregaPrestacao} com o id da entrega de prestação fornecido.
	 *
	 * @param idEntregaPrestacao ID da entrega de prestação
	 * @return objeto de {@link EntregaPrestacao}
	 */
	public static EntregaPrestacao criarEntregaPrestacao(Long idEntregaPrestacao){
		ErroUtils.verificarObjetoObrigatorio(idEntregaPrestacao, "ID da entrega");
		
		EntregaPrestacao entregaPrestacao = ConfiguradorEleicao.criarEntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(idEntregaPrestacao);
		return entregaPrestacao;
	}
	
	/**
	 * Criar um objeto de {@link Prestador} com o ID da pessoa.
	 *
	 * @param idPrestador ID do prestador
	 * @param idEntregaPrestacao ID da entrega de prestação
	 * @return objeto de {@link PessoaCandidato}
	 */
	public static Prestador criarCandidatoPrestador(Long idPrestador, Long idEntregaPrestacao){
		//Prestador = PessoaCandidato = Candidato
		Prestador prestador = new PessoaCandidato();
		prestador.setIdPessoa(idPrestador);
		// Marked as current so checks on isPrestadorContaAtual accept it.
		prestador.setPrestadorContaAtual(Boolean.TRUE);
		// A null idEntregaPrestacao throws here.
		prestador.setEntregaPrestacao(criarEntregaPrestacao(idEntregaPrestacao));
		return prestador;
	}
	
	
	/**
	 * Verifica se a pessoa é um {@link PessoaDiretorioPartidario} ou SubClasse. OBS. o {@link PessoaComiteFinanceiro} é SubClasse do
	 * {@link PessoaDiretorioPartidario}, mas não representa a mesma coisa.
	 * 
	 * @param prestador {@link Pessoa}
	 * @return Boolean
	 */
	public static boolean isPrestadorDirecaoPartidaria (Pessoa prestador) {
		// Returns false for PessoaComiteFinanceiro instances, even though they pass the first
		// test.
		return (prestador instanceof PessoaDiretorioPartidario) && (!(prestador instanceof PessoaComiteFinanceiro));
	}
	
	/**
	 * Recuperar no {@link Prestador} ou SubClasse a informação da flag indicando que o objeto representa o prestador
	 * atualmente.
	 * 
	 * @param prestador {@link Prestador}
	 * @return Boolean
	 */
	public static boolean isPrestadorContaAtual(Pessoa prestador){
		// Returns false for null and for any non-Prestador.
		return (prestador instanceof Prestador) && ((Prestador) prestador).isPrestadorContaAtual();
	}
	
	/**
	 * Recuperar uma {@link Funcao}
	 * 
	 * @param codigo {@link Funcao#getCodigo()}
	 * @return {@link Funcao}
	 */
	public static Funcao criarFuncao(final String codigo){
		ErroUtils.verificarObjetoObrigatorio(codigo, "Código da função");
		return new Funcao(codigo);
	}
	
	
	/**
	 * Recupera um {@link Object} e seu ID (se houver).
	 * 
	 * @param classeNomeId Nome da Classe e seu ID (separados pelo '_")
	 * @return {@link Object}
	 */
	public static Object converterStringClasseNomeIdToObject(String classeNomeId){
		
		// Null or empty input returns "", not null.
		if (StringUtils.isNotEmpty(classeNomeId)){
			// Example: "pkg.Foo_15" gives ["pkg.Foo", "15"]. Parts after the second are ignored.
			// "pkg.Foo_" gives only ["pkg.Foo"], because split drops trailing empty strings.
			String [] valores = classeNomeId.split("_");
			
			//Novo objeto
			Object object = null;
			try {
				// Needs an accessible no-arg constructor. Lookup and creation failures are wrapped
				// in Sepel2RuntimeException.
				object = Class.forName(valores[0]).newInstance();
			} catch (ClassNotFoundException e) {
				throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
			} catch (IllegalAccessException e) {
				throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
			} catch (InstantiationException e) {
				throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
			}
			
			//Id setado apenas quando informado após o '_'
			//Try-catch para quem não possui o atributo 'id'
			if (valores.length > 1) {
				try {
					// Both "id" and "id" + simple name are tried; for class Foo these are "id" and
					// "idFoo". BeanUtils converts the string to the property type. Reflection
					// errors are swallowed, and the object is returned without an id.
					BeanUtils.setProperty(object, "id", valores[1]);
					
					String nomeClasseSimples = object.getClass().getSimpleName();
					BeanUtils.setProperty(object, "id" + nomeClasseSimples, valores[1]);
					
				} catch (IllegalAccessException | InvocationTargetException nenhum) {
				}
			}
			
			return object;
		}
		return "";
	}
	
	/**
	 * Recupera o path completo de classe de um objeto e seu ID (se houver).
	 * 
	 * @param object Objeto
	 * @return String no formato <i>nome.completo.da.Classe_id</i>
     *<br>
     * Obs.: quando a classe não possuir o atributo ID ou o atributo 
     * estiver com o valor nulo, leva obrigatoriamente o sufixo "_".
	 */
	public static String converterObjectToClasseNomeId(Object object){
		if ( object == null )
			return null;
		
		String nomeClasse = object.getClass().getName(); 
		String valor = getValorId(object);
		// Example: "pkg.Foo_15"; with no id, "pkg.Foo_". converterStringClasseNomeIdToObject reads
		// the second form back without setting an id.
		String nomeEntidade = nomeClasse + "_" + (valor == null ? "" : valor);

		return nomeEntidade.trim();
	}
	
	/**
	 * Tries "id" first, then "id" + simple name. Any exception, such as a missing getter, yields
	 * null.
	 */
	private static String getValorId (Object object){
		String valor =  null;
		try {
			valor = BeanUtils.getProperty(object, "id");
		} catch (Exception e1) {
			valor = null;
		}
		if ( valor == null ){
			String nomeClasseSimples = object.getClass().getSimpleName();
			try{
				valor = BeanUtils.getProperty(object, "id"+nomeClasseSimples);
			}
			catch (Exception e) {
				valor =  null;
			}
		}
		return valor;
	}
	
	
	/**
	 * Retorna a descrição do tipo da despesa (DRD) conforme a série de regras abaixo:
	 * <br> 1. Se for uma DRD de doação financeira para outros prestadores ou doação
	 * de outros bens e serviços, a descrição é <i>doação</i>.
	 * <br> 2. Se não, descrição é <i>despesa</i>.
	 * <br> Obs.: <i>Lança erro caso tenha sido fornecida uma despesa nula ou uma despesa sem DRD vinculada.</i>
	 * 
	 * @param despesa {@link Despesa}
	 * @param inicialMaiuscula Indicando se o primeiro caracter será maiúsculo
	 */
	public static String gerarNomeDespesa(Despesa despesa, boolean inicialMaiuscula){
		//Erros obrigatórios
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa");
		ErroUtils.verificarObjetoObrigatorio(despesa.getDrd(), "DRD");
		
		String descricao = (inicialMaiuscula ? "Despesa" : "despesa");
		// Only these two DRD kinds are described as a donation.
		if (despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores() || despesa.getDrd().isDRDDoacoesOutrosBensServicos()) {
			descricao = (inicialMaiuscula ? "Doação" : "doação");
		}
		
		return descricao;
	}

	
	
	
	@SuppressWarnings("rawtypes")
	public static void confirmarTodosCamposDePara(Object objetoDe, EntidadeConfirmativa entidadeConfirmativaPara, String prefixo){
		// A null source or target is a no-op.
		if (objetoDe == null || entidadeConfirmativaPara == null){
			return;
		}

		try {
			// describe lists every readable property, including "class". Each one gets a
			// confirmation.
			Map campos = BeanUtils.describe(objetoDe);
			for (Object campo : campos.keySet()){
				String novoPrefixo = prefixo == null ? "" : prefixo;
		
				// The prefix is joined with no separator added. Prefix "x." and property "nome"
				// give "x.nome".
				entidadeConfirmativaPara.adicionarConfirmacao(novoPrefixo + campo.toString());
			}
		} catch (IllegalAccessException e) {
			// Reflection failures are only printed. describe fails before the loop, so no
			// confirmation is added.
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} 
		
	}
	
	@SuppressWarnings("rawtypes")
	public static void confirmarTodosCampos(EntidadeConfirmativa entidadeConfirmativa){
		if ( entidadeConfirmativa == null )
			return;
		
		try {
			// Confirms every readable property of the entity itself, "class" included.
			Map campos = BeanUtils.describe(entidadeConfirmativa);
			for (Object campo : campos.keySet()){
				entidadeConfirmativa.adicionarConfirmacao(campo.toString());
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Criar um arquivo contendo informações relacionadas ao {@link Prestador}.
	 * 
	 * @param prestador {@link Prestador}
	 * @param pathArquivoDestinoEntregaINFO Caminho do arquivo gerado
	 * @param totalComites Total de comitês <i>(gravado apenas para Direção Partidária)</i>
	 * @param indiceComite Indice do comitê <i>(maior que 0 acrescenta o sufixo ".c" + índice ao nome do arquivo)</i>
	 * @return nome do arquivo gerado
	 */
	public static String criarArquivoInfo(final Prestador prestador, final String pathArquivoDestinoEntregaINFO, final int totalComites, final int indiceComite) throws IOException{
		//Validar o prestador
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega prestação");
		// The party is dereferenced below without a check, and so are the cargo (candidates), the
		// organ (directorates) and tipoEntrega. These must be non-null as well.
		ErroUtils.verificarObjetoObrigatorio(prestador.getUe(), "UF/Município do prestador");
		
		//Complemento
		String complementoNome = (indiceComite > 0 ? (".c" + indiceComite) : "");
		
		//Arquivo info
		final String nomeArquivo = pathArquivoDestinoEntregaINFO + complementoNome;
		// Creates or overwrites the file using the platform default charset.
		final BufferedWriter brINFO = new BufferedWriter(new FileWriter(new File(nomeArquivo)));
		
		StringBuilder builder = new StringBuilder();
		// One key=value line per field, each ended by "\n".
		builder.append("spce.versao=").append(ConfiguradorEleicao.getVersaoSistema());
	    builder.append("\n");
	    builder.append("spce.prestador.tipo=").append(prestador.getTipoPessoa());
	    builder.append("\n");
	    builder.append("spce.prestador.nome=").append(prestador.getNome());
	    builder.append("\n");
	    // A null or empty CNPJ is written as an empty value instead of "null".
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
	    
	    // Candidates get the candidate keys and directorates the organ keys. Any other prestador
	    // gets neither block.
	    if (prestador instanceof PessoaCandidato ) {
	    	PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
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
	    }else if (prestador instanceof PessoaDiretorioPartidario ) {
	    	PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
	        builder.append("spce.direcao.orgao.codigo=").append(pessoaDiretorioPartidario.getOrgao().getCodigo());
	        builder.append("\n");
	        builder.append("spce.direcao.orgao.descricao=").append(pessoaDiretorioPartidario.getOrgao().getDescricao());
	        builder.append("\n");
	        
	        // Committees write the organ keys but never totalComites.
	        if(isPrestadorDirecaoPartidaria(prestador)){
	            builder.append("spce.direcao.totalComites=").append(totalComites);
	            builder.append("\n");
	        }
	        
	    }
	    
	    builder.append("spce.prestacao.tipoEntrega=").append(prestador.getEntregaPrestacao().getTipoEntrega().getCodigo());
	    builder.append("\n");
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
	    
	    // The whole content is written in one call and then closed.
	    brINFO.write(builder.toString());
		brINFO.close();
		
		return nomeArquivo;
	}
	
	/**
	 * Recupera o Doador/Fornecedor do objeto lançamento.
	 * 
	 * @param lancamento Objeto do lançamento ({@link Receita} ou {@link Parcelamento})
	 * @return {@link Pessoa}
	 */
	public static Pessoa tratarDoadorFornecedor(final Object lancamento) {
		// A Receita returns its doador and a Parcelamento the favorecido of its despesa. Any other
		// object, or a Parcelamento without a despesa, returns null.
		if (lancamento instanceof Receita) {
			return ((Receita) lancamento).getDoador();
		} else if (lancamento instanceof Parcelamento) {
			Despesa despesa = ((Parcelamento) lancamento).getDespesa();
			if (despesa != null){
				return despesa.getFavorecido();
			}
		}
		
		return null;
	}
	
	/**
	 * Verifica se a pessoa possui a informação referente ao Número Recibo Eleitoral. 
	 * Retorna <code>false</code> apenas para prestadores de <em>Direção Partidária Municipal</em> em eleições nacionais.
	 * 
	 * @param pessoa {@link Pessoa}
	 * @return boolean
	 */
	public static boolean conferirNumeroReciboEleitoral (Pessoa pessoa){
		// Checked first, so in non-national elections even a null pessoa returns true.
		if (!ConfiguradorEleicao.isAbrangenciaEleicaoNacional()) {
			//Indicando que é ignorado em eleições municipais
			return true;
        }
		
		if (pessoa == null) {
			//Não é uma PESSOA
			return true;
		}
		
		if (pessoa instanceof Prestador) {
			AbstractCargoOrgao cargoOrgao = ((Prestador) pessoa).getCargoOrgao();
			
			if (cargoOrgao == null){
				//Não possui orgão
				return true;
			}
			
			if (cargoOrgao instanceof Cargo){
				//É um Candidato
				return true;
			}

			//Não é um Candidato, então é um Orgão
			
			//Apenas Municipal, não possui o campo
			return !((Orgao) cargoOrgao).isDiretorioPartidarioMunicipal();
		}
		
		//Pessoa normal
		return true;
	}

}
