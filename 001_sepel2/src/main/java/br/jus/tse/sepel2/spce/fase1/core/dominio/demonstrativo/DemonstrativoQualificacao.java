/*
 * Holds the data for the prestador's qualification sheet in four fields that are set
 * independently: the prestador, its bank accounts, its vice/suplente entries and its members. No
 * field is initialised, so each getter returns null until its setter has been called.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.membro.MembroDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;

import java.util.List;

/**
 * Dados da Ficha de Qualificação do prestador: o prestador, suas contas bancárias eleitorais,
 * os vices/suplentes e os membros (responsáveis, administradores financeiros, ...).
 */
public class DemonstrativoQualificacao {

	private Prestador prestador;
	/**
	 * The setters store the caller's list reference itself, so later changes made through that
	 * reference show up here.
	 */
	private List<ContaBancaria> contasBancarias;
	private List<ViceSuplente> viceSuplentes;
	private List<MembroDTO> membros;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<ContaBancaria> getContasBancarias() {
		return contasBancarias;
	}

	public void setContasBancarias(List<ContaBancaria> contasBancarias) {
		this.contasBancarias = contasBancarias;
	}

	public List<ViceSuplente> getViceSuplentes() {
		return viceSuplentes;
	}

	public void setViceSuplentes(List<ViceSuplente> viceSuplentes) {
		this.viceSuplentes = viceSuplentes;
	}

	public List<MembroDTO> getMembros() {
		return membros;
	}

	public void setMembros(List<MembroDTO> membros) {
		this.membros = membros;
	}

}
