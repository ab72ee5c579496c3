package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020;

import br.jus.tse.sepel2.arquitetura.core.constantes.RegistroConstante;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2018.ValidadorArquivoPrestacao2018;

/**
 * Padrão de arquivo de entrega das eleições 2020 e 2022.
 * <p>
 * O arquivo tem a mesma formação do arquivo de 2018 (zip cifrado com os dumps das tabelas,
 * o arquivo de informações, as qualificações, o extrato e o arquivo de CRCs); muda a
 * configuração da eleição ({@link ConfigEleicao2020}), de onde são lidas as chaves e os
 * nomes dos arquivos.
 * </p>
 */
public class ValidadorArquivoPrestacao2020 extends ValidadorArquivoPrestacao2018 {

	/**
	 * Construtor default.
	 */
	public ValidadorArquivoPrestacao2020() {
		super();
		RegistroConstante.registrarConstante("ARQUIVO_VERSAO_EXPERADA", "2.0.0");
		this.config = new ConfigEleicao2020();
	}
}
