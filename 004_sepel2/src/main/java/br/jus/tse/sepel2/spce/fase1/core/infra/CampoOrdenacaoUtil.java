/*
 * Supplies fixed lists of sort options as ComboBean pairs of property name and label: one for
 * people, one for entries, and one that depends on the provider's type. Each call builds a new
 * ArrayList.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.ArrayList;
import java.util.List;

public class CampoOrdenacaoUtil {

	
	private CampoOrdenacaoUtil(){}

	public static List<ComboBean> recuperarCampoPessoaGeral(){
		List<ComboBean> lista = new ArrayList<ComboBean>();
		
		lista.add(new ComboBean("numeroCpf", "CPF"));
		lista.add(new ComboBean("numeroCnpj", "CNPJ"));
		lista.add(new ComboBean("nome", "Nome"));
		lista.add(new ComboBean("numeroCandidato", "Nº candidato"));

		return lista;
	}
	
	public static List<ComboBean> recuperarCampoLancamentoGeral() {
		List<ComboBean> lista = new ArrayList<ComboBean>();
		
		lista.add(new ComboBean("data", "Data"));
		lista.add(new ComboBean("valor", "Valor"));
		lista.add(new ComboBean("nome", "Nome pessoa"));
		lista.add(new ComboBean("numeroCpf", "CPF"));
		lista.add(new ComboBean("numeroCnpj", "CNPJ"));
		lista.add(new ComboBean("numeroCandidato", "Nº candidato"));
		lista.add(new ComboBean("numeroReciboEleitoral", "Nº recibo eleitoral"));
		
		return lista;
	}

	/**
	 * Offers CNPJ and name to every provider and adds the candidate number only for a
	 * PessoaCandidato; a null argument fails instanceof and yields just the two base entries.
	 */
	public static List<ComboBean> recuperarCampoPrestador(Prestador prestador){
		List<ComboBean> lista = new ArrayList<ComboBean>();
		
		lista.add(new ComboBean("numeroCnpj", "CNPJ"));		
		lista.add(new ComboBean("nome", "Nome"));
		
		if (prestador instanceof PessoaCandidato) {
			lista.add(new ComboBean("numeroCandidato", "Nº candidato"));
		}
		
		return lista;
	}


}
