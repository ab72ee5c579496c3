package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;

import java.util.ArrayList;
import java.util.List;

/**
 * Usada para identificar um candidato ou presidente de um partido para compor a lista de partes na visualização
 * de envio de prestação de contas para a JE.
 *
 */
public class ParteDTO {

	/**
	 * Id da entrega da prestação
	 */
	private Long idEntregaPrestacao;


	/**
	 * Id do membro
	 */
	private Long idMembro;


	/**
	 * Id do membro presidente
	 */
	private Long idMembroPresidente;

	/**
	 * Id da pessoa do prestador ou do candidato
	 */
	private Long idPessoa;

	/**
	 * Cargo e nome do membro
	 */
	private String cargoNome;
	
	
	/**
	 * Construtor padrão
	 */
	public ParteDTO () {}
	
	/**
	 * Converte o prestador para o respetivo DTO
	 */
	public ParteDTO (final Prestador prestador) {
		// A null prestador gives a DTO with every field null; no exception is thrown.
		if(prestador != null) {
			this.idEntregaPrestacao   = prestador.getIdEntregaPrestacao();
			this.cargoNome       = prestador.getNome();
			this.idPessoa      = prestador.getIdPessoa();
			
			//este campo é usado para identificar quem é o presidente, como ele não é membro não há id deste tipo.
			this.idMembroPresidente = null;
		}
	}
	
	/**
	 * Converte o candidato para o respetivo DTO
	 */
	public ParteDTO (final PessoaCandidato candidato) {
		if(candidato != null) {
			this.idEntregaPrestacao   = candidato.getIdEntregaPrestacao();
			// Requires the candidate's cargo to be non-null. The label has the form "<cargo
			// description>: <name>".
			this.cargoNome       = candidato.getCargo().getDescricao() + ": " + candidato.getNome();
			this.idPessoa      = candidato.getIdPessoa();
			
			//este campo é usado para identificar quem é o presidente, como ele não é membro não há id deste tipo.
			this.idMembroPresidente = null;
		}
	}
	

	/**
	 * Converte o membro para o respetivo DTO
	 */
	public ParteDTO (final Membro membro) {
		if(membro != null) {
			this.idEntregaPrestacao   = membro.getIdEntregaPrestacao();
			// Requires the membro's funcao to be non-null. The label has the form "<funcao
			// description>: <name>".
			this.cargoNome       = membro.getFuncao().getDescricao() + ": " + membro.getNome();
			// The membro id goes into idMembroPresidente, not idMembro. No constructor sets
			// idMembro. A parte built from a Membro has idPessoa null; one built from a prestador
			// or candidato has idMembroPresidente null.
			this.idMembroPresidente = membro.getIdMembro();
			
			//este campo é usado para identificar o ID da pessoa, no caso do presidente é sempre null
			this.idPessoa = null;
		}
	}
	
	/**
	 * @return the idEntregaPrestacao
	 */
	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	/**
	 * @param idEntregaPrestacao the idEntregaPrestacao to set
	 */
	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the id do membro
	 */
	public Long getIdMembro() {
		return idMembro;
	}

	/**
	 * @param id do membro
	 */
	public void setIdMembro(Long idMembro) {
		this.idMembro = idMembro;
	}

	
	
	/**
	 * @return the idMembroPresidente
	 */
	public Long getIdMembroPresidente() {
		return idMembroPresidente;
	}

	/**
	 * @param idMembroPresidente the idMembroPresidente to set
	 */
	public void setIdMembroPresidente(Long idMembroPresidente) {
		this.idMembroPresidente = idMembroPresidente;
	}

	/**
	 * @return the idPessoa
	 */
	public Long getIdPessoa() {
		return idPessoa;
	}

	/**
	 * @param id pessoa do prestador
	 */
	public void setIdPessoa(Long idPessoaPrestador) {
		this.idPessoa = idPessoaPrestador;
	}



	/**
	 * @return the cargoNome
	 */
	public String getCargoNome() {
		return cargoNome;
	}


	/**
	 * @param cargoNome the cargoNome to set
	 */
	public void setCargoNome(String cargoNome) {
		this.cargoNome = cargoNome;
	}
	
	
	/**
	 * Converte a lista candidatos para a respetiva lista de ParteDTO
	 * 
	 * @return a lista de ParteDTO
	 */
	public static List<ParteDTO> toParteDTOs(final List<PessoaCandidato> candidatos) {
		// Always returns a new list. It is empty for null input, and its order follows the input.
		final List<ParteDTO> lista = new ArrayList<>();
		if(candidatos != null) {
			candidatos.forEach(c -> lista.add(new ParteDTO(c)));
		}
		return lista;
	}
	
	/**
	 * Converte a lista membros para a respetiva lista de ParteDTO
	 * 
	 * @return a lista de ParteDTO
	 */
	public static List<ParteDTO> membroToParteDTOs(final List<Membro> membros) {
		// Always returns a new list. It is empty for null input, and its order follows the input.
		final List<ParteDTO> lista = new ArrayList<>();
		if(membros != null) {
			membros.forEach(m -> lista.add(new ParteDTO(m)));
		}
		return lista;
	}
	
	/**
	 * Converte o prestador para o respetivo ParteDTO
	 * 
	 * @return o ParteDTO
	 */
	public static ParteDTO prestadorToParteDTOs(final Prestador prestador) {
		return new ParteDTO(prestador);
	}


	@Override
	public String toString() {
		// May return null when no source object was given.
		return this.cargoNome;
	}
	
	
}
