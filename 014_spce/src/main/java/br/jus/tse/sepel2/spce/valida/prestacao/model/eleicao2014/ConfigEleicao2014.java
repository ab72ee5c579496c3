/*
 * Holds one shared, read-only table of settings for the 2014 delivery: decryption keys and the
 * names of the files expected inside the delivery archive. A static initializer fills the table,
 * and getProperty is the only way to read it. CHAVES gives the property names that
 * ValidadorArquivoPrestacao2014 assigns, by position, to the tab-separated columns of each
 * qualifications line.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2014;

import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;

import java.util.Properties;

/**
 * {@link ConfiguracaoEleicao} das chaves de criptografias e nomes de arquivos
 * da <strong>entrega</strong> de prestação de contas.
 * @see {@link ConfiguracaoEleicao}
 */
public class ConfigEleicao2014 implements ConfiguracaoEleicao {
	
	/**
	 * Static, so every instance reads the same entries, which are set once when the class loads.
	 */
	private final static Properties prop = new Properties();

	public ConfigEleicao2014() {
	}

	static {
		//Propriedades	
		prop.put("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA",		"CHAVE_CRIPTOGRAFIA_PLACEHOLDER");
		prop.put("CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA", "CHAVE_CRIPTOGRAFIA_PLACEHOLDER");
		prop.put("CHAVE_ARQUIVO_UPDATER",					"CHAVE_UPDATER_PLACEHOLDER");
		prop.put("ARQUIVO_CRCS",							"cr.cs");
		prop.put("ARQUIVO_INFOS",							"in.fos");
		prop.put("ARQUIVO_EXTRATO",							"extrato_epc.rec");
		prop.put("ARQUIVO_QUALIFICACOES",					"qualificacoes.csv");
		prop.put("ARQUIVO_PESSOA",							"dump.EPC_PESSOA");
		prop.put("ARQUIVO_ATIVACAO_RECIBO",					"dump.ATIVACAO_RECIBO");
	}
	/**
	 * Order matters: index i names column i of a qualifications line, so inserting or reordering
	 * an entry shifts the meaning of every later column.
	 */
	public static final String [] CHAVES =  new String[]{"spce.prestador.tipo"
														,"spce.prestador.nome"
														,"spce.prestador.cnpj" 
														,"spce.prestador.partido.codigo"
														,"spce.prestador.partido.descricao"
														,"spce.prestador.ue.codigo" 
														,"spce.prestador.ueSuperior"
														,"spce.prestador.ue.descricao"
														,"spce.candidato.numero"
														,"spce.candidato.cpf"
														,"spce.candidato.cargo.codigo"
														,"spce.candidato.cargo.descricao"
														,"spce.candidato.tituloEleitoral"
														,"spce.direcao.orgao.codigo"
														,"spce.direcao.orgao.descricao"
														,"spce.direcao.totalComites"
														,"spce.prestacao.tipoEntrega"
														,"spce.prestacao.numeroControle"
														,"spce.prestacao.retificadora"
														,"spce.prestacao.concorreSegundoTurno"
														,"spce.prestacao.complementar"
														,"spce.prestacao.eleicaoSuplementar"
														,"spce.codigoEleicao"};

	@Override
	public Object getProperty(String key) {
		// An unknown key fails fast with IllegalArgumentException rather than returning null, so a
		// misspelled key cannot pass silently as a missing value.
		if (prop.containsKey(key)) {
			return prop.get(key);
		}
        throw new IllegalArgumentException("Chave " + key + " não encontrada para a eleição.");	
	}
}
