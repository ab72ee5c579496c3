package br.jus.tse.sepel2.spce.core.infra.memoria;

/**
 * Representa as configurações mínimas usadas no cálculo do NSO.
 *
 */
public class ConfiguracaoMinima {
	
	/**
	 * Margem de memória livre acima do mínimo abaixo da qual o backup é recomendado
	 */
	private final long memoriaLivreIniciarBackup;
	
	/**
	 * Memória total mínima do sistema
	 */
	private final long memoriaTotal;
	
	/**
	 * Memória livre mínima do sistema
	 */
	private final long memoriaLivre;
	
	/**
	 * Margem de disco livre acima do mínimo abaixo da qual o espaço em disco é considerado insuficiente
	 */
	private final long discoLivreBackup;
	
	/**
	 * Espaço total mínimo do disco do sistema
	 */
	private final long discoTotal;
	
	/**
	 * Espaço livre mínimo do disco do sistema
	 */
	private final long discoLivre;
	
	/**
	 * Construtor
	 * 
	 * @param memoriaTotal
	 * @param memoriaLivre
	 * @param memoriaLivreIniciarBackup
	 * @param discoTotal
	 * @param discoLivre
	 * @param discoLivreBackup
	 */
	public ConfiguracaoMinima(final long memoriaTotal, final long memoriaLivre, final long memoriaLivreIniciarBackup, final long discoTotal, final long discoLivre, final long discoLivreBackup) {
		// No checks here. NSO rejects only disk and memory minimums below 1, so the two backup
		// margins may be zero or negative. Values must use the same unit as the MemoriaInf
		// readings that NSO compares them with.
		this.memoriaTotal = memoriaTotal;
		this.memoriaLivre = memoriaLivre;
		this.discoTotal = discoTotal;
		this.discoLivre = discoLivre;
		this.discoLivreBackup = discoLivreBackup;
		this.memoriaLivreIniciarBackup = memoriaLivreIniciarBackup;
	}
	
	public long getDiscoLivre() {
		return this.discoLivre;
	}
	
	public long getDiscoTotal() {
		return this.discoTotal;
	}
	
	public long getMemoriaLivre() {
		return this.memoriaLivre;
	}
	
	public long getMemoriaTotal() {
		return this.memoriaTotal;
	}

	public long getDiscoLivreBackup() {
		return this.discoLivreBackup;
	}

	public long getMemoriaLivreIniciarBackup() {
		return this.memoriaLivreIniciarBackup;
	}

}
