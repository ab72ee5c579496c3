/*
 * Maps an election year to the matching validator or configuration object, and each call returns a
 * new instance. Both methods reject null and 0 before the switch, which also keeps the switch from
 * unboxing a null Integer. The years handled are 2014, 2016, 2018, 2020 and 2022, with 2022 served
 * by the 2020 classes. Any other year, such as 2015 or 2024, ends in an IllegalArgumentException
 * that names the year.
 */
package br.jus.tse.sepel2.spce.valida.prestacao;

import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ValidadorArquivoPrestacao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2014.ConfigEleicao2014;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2014.ValidadorArquivoPrestacao2014;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2016.ConfigEleicao2016;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2016.ValidadorArquivoPrestacao2016;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2018.ConfigEleicao2018;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2018.ValidadorArquivoPrestacao2018;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020.ConfigEleicao2020;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020.ValidadorArquivoPrestacao2020;

/**
 * Class que monta a instância de acordo com o ano passado.
 *
 */
public class ValidadorFactory {

	public static ValidadorArquivoPrestacao create(Integer ano) throws IllegalArgumentException {
		if (ano == null || ano.equals(0)) {
			throw new IllegalArgumentException("Não é possível validar o arquivo da prestação sem saber o ano.");
		}
		switch (ano) {
		case 2014:
			return new ValidadorArquivoPrestacao2014();
		case 2016:
			return new ValidadorArquivoPrestacao2016();
		case 2018:
			return new ValidadorArquivoPrestacao2018();
		case 2020:
			return new ValidadorArquivoPrestacao2020();
		// 2022 has no classes of its own and reuses the 2020 validator.
		case 2022:
			return new ValidadorArquivoPrestacao2020();
		}
		throw new IllegalArgumentException("Validador do ano " + ano + " não está implementado.");
	}

	public static ConfiguracaoEleicao createConfiguracao(Integer ano) throws IllegalArgumentException {
		if (ano == null || ano.equals(0)) {
			throw new IllegalArgumentException("Não é possível validar o arquivo da prestação sem saber o ano.");
		}
		switch (ano) {
		case 2014:
			return new ConfigEleicao2014();
		case 2016:
			return new ConfigEleicao2016();
		case 2018:
			return new ConfigEleicao2018();
		case 2020:
			return new ConfigEleicao2020();
		// Same reuse as in create: 2022 gets the 2020 configuration, so both switches must be
		// changed together when a year is added.
		case 2022:
			return new ConfigEleicao2020();
		}
		throw new IllegalArgumentException("Configuração para o ano " + ano + " não está implementado.");
	}
}
