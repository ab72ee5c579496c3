package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

/**
 * Especificacao para validacoes de Pessoa com IDENTIFICADOR
 * <pre>Interessa: 
 * 1. a codificação correta da pessoa (preenchida a ID)
 * 2. ID maior que ZERO
 * </pre>
 */
public final class PessoaComIDEspecificacao extends AbstractEspecificacao<Pessoa> {

	/**
	 * Identificador único para a classe
	 */
	private static final long serialVersionUID = -40494145122084318L;
	private static PessoaComIDEspecificacao pessoaComIDEspecificacao; 
	private String nome;
	private static final int ID_MINIMO = 1;
	
	/**
	 * Construtor padrão
	 */
	private PessoaComIDEspecificacao() {
		super();
	}
	
	/**
	 * Método estático para obter a única instancia
	 * 
	 * @param nome nome da pessoa
	 * 
	 * @return PessoaComIDEspecificacao
	 */
	public static PessoaComIDEspecificacao getInstance(String nome) {
		if (pessoaComIDEspecificacao == null) {
			pessoaComIDEspecificacao = new PessoaComIDEspecificacao();
		}
		
		// A null or empty name falls back to "Pessoa". The name is used as the field label and,
		// lowercased, inside the ID message.
		pessoaComIDEspecificacao.nome = StringUtils.isNotEmpty(nome) ? nome : "Pessoa"; 
		return pessoaComIDEspecificacao;
	}
	
	/**
	 * @throws NaoImplementadoException não há código de erro para esta especialização de validadores.
	 */
	public String getCodigo() {
		// This always throws; no error code exists for this specification.
		throw new NaoImplementadoException();
	}
	
	/**
	 * @see AbstractEspecificacao#validar(Object)
	 */
	@Override
	public ResultadoValidacao validar(Pessoa pessoa) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		//validar objeto nao vazio
		if (validarObjetoObrigatorio(pessoa, nome)) {
			// The null test must come first, because the < comparison unboxes the value. The
			// values 0 and negatives fail and 1 passes.
			if (pessoa.getIdPessoa() == null || pessoa.getIdPessoa() < ID_MINIMO) {
				adicionarMensagemErro("A ID "+"do(a) " + nome.toLowerCase() + " é obrigatório e " +
						"deve ser maior que zero.");
			}
		}
		return resultadoValidacao;
	}
}
