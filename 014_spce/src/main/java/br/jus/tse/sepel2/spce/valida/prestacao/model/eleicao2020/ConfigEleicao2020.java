package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020;

import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;

import java.util.Properties;

/**
 * {@link ConfiguracaoEleicao} das chaves de criptografia e dos nomes de arquivos
 * da <strong>entrega</strong> de prestação de contas das eleições 2020 e 2022.
 * <p>
 * As chaves de criptografia são as mesmas da eleição 2018, de modo que um arquivo
 * gerado com esta configuração também seja aberto pelo validador de 2018.
 * </p>
 * @see {@link ConfiguracaoEleicao}
 */
public class ConfigEleicao2020 implements ConfiguracaoEleicao {

	public static final Properties prop = new Properties();

	static {
		prop.put("CHAVE_ARQUIVO_CRIPTOGRAFIA_COPIA_SEGURANCA", "CHAVE_CRIPTOGRAFIA_PLACEHOLDER");
		prop.put("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA", "CHAVE_CRIPTOGRAFIA_PLACEHOLDER");
		prop.put("CHAVE_ARQUIVO_UPDATER", "CHAVE_UPDATER_PLACEHOLDER");
		prop.put("ARQUIVO_CRCS", "cr.cs");
		prop.put("ARQUIVO_INFOS", "in.fos");
		prop.put("ARQUIVO_EXTRATO", "extrato_epc.rec");
		prop.put("ARQUIVO_QUALIFICACOES", "qualificacoes.csv");
		prop.put("ARQUIVO_PESSOA", "dump.EPC_PESSOA");
		prop.put("ARQUIVO_ATIVACAO_RECIBO", "dump.ATIVACAO_RECIBO");

		prop.put("QUANTIDADE_MINIMA_ARQUIVOS_EPC", 19);
	}

	public static final String[] CHAVES = new String[] {
		/*0*/ "spce.prestador.tipo",
		/*1*/ "spce.prestador.nome",
		/*2*/ "spce.prestador.cnpj",
		/*3*/ "spce.prestador.partido.codigo",
		/*4*/ "spce.prestador.partido.descricao",
		/*5*/ "spce.prestador.ue.codigo",
		/*6*/ "spce.prestador.ueSuperior",
		/*7*/ "spce.prestador.ue.descricao",

		/*8*/ "spce.candidato.numero",
		/*9*/ "spce.candidato.cpf",
		/*10*/ "spce.candidato.cargo.codigo",
		/*11*/ "spce.candidato.cargo.descricao",
		/*12*/ "spce.candidato.tituloEleitoral",

		/*13*/ "spce.direcao.orgao.codigo",
		/*14*/ "spce.direcao.orgao.descricao",
		/*15*/ "spce.direcao.totalComites",

		/*16*/ "spce.prestacao.tipoEntrega",
		/*17*/ "spce.prestacao.numeroControle",
		/*18*/ "spce.prestacao.retificadora",
		/*19*/ "spce.prestacao.concorreSegundoTurno",
		/*20*/ "spce.prestacao.complementar",
		/*21*/ "spce.prestacao.eleicaoSuplementar",
		/*22*/ "spce.codigoEleicao",
	};

	@Override
	public Object getProperty(String chave) {
		if (prop.containsKey(chave)) {
			return prop.get(chave);
		}
		throw new IllegalArgumentException("Chave " + chave + " não encontrada para a eleição.");
	}
}
