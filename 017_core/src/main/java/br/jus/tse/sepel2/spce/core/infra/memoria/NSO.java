package br.jus.tse.sepel2.spce.core.infra.memoria;

import br.jus.tse.sepel2.arquitetura.core.infra.memoria.MemoriaInf;
import br.jus.tse.sepel2.arquitetura.util.memoria.DiscoObservable;
import br.jus.tse.sepel2.arquitetura.util.memoria.MemoriaObservable;

import java.security.InvalidParameterException;

/**
 * Holds the result of one calcularNivel call. Until that call, nivel and both MemoriaInf getters
 * return null and both flags are false.
 */
public class NSO {

	private final ConfiguracaoMinima configuracaoMinima;

	private NivelNSOEnum nivel;

	private MemoriaInf memoriaMemoriaInf;
	private MemoriaInf discoMemoriaInf;
	private boolean backupRecomendado;
	private boolean espacoInsuficienteDisco;

	/**
	 * Backup is recommended only on machines whose total memory is below six times the configured
	 * free-memory minimum. For example, memoriaLivre 512 gives a ceiling of 3072.
	 */
	private static final double MULTIPLICADO_MEMORIA_MINIMA = 6d;

	/**
	 * Percentual 50% <br>
	 * <br>
	 * Usado para calcular se disco e memória livres estão acima de 50% do mínimo configurado.
	 */
	private static final double PERCENTUAL_50 = 0.5d;

	/**
	 * Construtor
	 * 
	 * @param configuracaoMinima
	 */
	public NSO(final ConfiguracaoMinima configuracaoMinima) {
		// Validation rejects a free-disk or free-memory minimum below 1, which keeps the divisions
		// in calcularNivel from dividing by zero.
		this.configuracaoMinima = configuracaoMinima;
		validar(this.configuracaoMinima);
	}

	/**
	 * Valida a Configuração mínima
	 * 
	 * @param configuracaoMinima
	 * @throws InvalidParameterException
	 */
	private static void validar(final ConfiguracaoMinima configuracaoMinima) throws InvalidParameterException {

		if (configuracaoMinima == null) {
			throw new InvalidParameterException("Informe a configuração mínima!");
		}

		if (configuracaoMinima.getDiscoLivre() < 1) {
			throw new InvalidParameterException("Informe a configuração mínima com valor de disco livre maior que zero!");
		}

		if (configuracaoMinima.getDiscoTotal() < 1) {
			throw new InvalidParameterException("Informe a configuração mínima com valor de disco total maior que zero!");
		}

		if (configuracaoMinima.getMemoriaLivre() < 1) {
			throw new InvalidParameterException("Informe a configuração mínima com valor de memória livre maior que zero!");
		}

		if (configuracaoMinima.getMemoriaTotal() < 1) {
			throw new InvalidParameterException("Informe a configuração mínima com valor de memória total maior que zero!");
		}

	}

	/**
	 * @return the nivel
	 */
	public NivelNSOEnum getNivel() {
		return this.nivel;
	}

	/**
	 * @return the discoMemoriaInf
	 */
	public MemoriaInf getDiscoMemoriaInf() {
		return discoMemoriaInf;
	}

	/**
	 * @return the memoriaMemoriaInf
	 */
	public MemoriaInf getMemoriaMemoriaInf() {
		return memoriaMemoriaInf;
	}

	/**
	 * Calcula o Nível do NSO de acordo com o consumo de recursos do sistema.
	 * <p>
	 * Para isso são verificados a diferença do consumo de memória do sistema e consumo de disco em relação aos mínimos necessários.
	 * <p>
	 * Se alguma diferença for negativa, o nível é NivelNSOEnum.<strong>VERMELHO</strong>.
	 * <p>
	 * Se forem zero ou acima e a folga de memória e de disco for maior que 50% do mínimo configurado, o nível é NivelNSOEnum.<strong>VERDE</strong>.
	 * <p>
	 * Caso contrário, o nível é NivelNSOEnum.<strong>AMARELO</strong>.
	 * 
	 * @return NivelNSOEnum
	 */
	public NivelNSOEnum calcularNivel() {

		// Calculando a diferença do que está livre em disco e memória em comparação com o que está configurado como mínimo.
		this.memoriaMemoriaInf = new MemoriaObservable().calcularMemoriaInf();
		// A new reading is taken on every call, so the getters reflect the most recent
		// calcularNivel.
		this.discoMemoriaInf = new DiscoObservable().calcularMemoriaInf();

		final long memoriaTotalDiff = calcularMemoriaTotal();
		final long memoriaMinimaDiff = calcularMemoriaMinima();
		final long discoMinimaDiff = calcularDiscoMinimo(memoriaTotalDiff);

		// Computed before the level and independently of it. A negative free-memory margin also
		// passes the first test.
		this.backupRecomendado = this.configuracaoMinima.getMemoriaLivreIniciarBackup() > memoriaMinimaDiff //
				&& this.memoriaMemoriaInf.getTotalMemoria().longValue() < this.configuracaoMinima.getMemoriaLivre() * MULTIPLICADO_MEMORIA_MINIMA;

		// True when the free-disk margin is below discoLivreBackup, including when the margin is
		// negative.
		this.espacoInsuficienteDisco = this.configuracaoMinima.getDiscoLivreBackup() > discoMinimaDiff;

		// Se algum dos recursos estiver abaixo do mínimo NSO 3-VERMELHO deve ser ativado.
		if (memoriaTotalDiff < 0 || memoriaMinimaDiff < 0 || discoMinimaDiff < 0) {
			this.nivel = NivelNSOEnum.VERMELHO;
		} else {

			// Em relação aos recursos de memória e disco se ambos estiverem acima de 50% do valor configurado então o NSO 1-Verde deve ser ativado.
			final boolean discoLivroMaisQue50Porcento = ((double) discoMinimaDiff / this.configuracaoMinima.getDiscoLivre()) > PERCENTUAL_50;
			final boolean memoriaLivroMaisQue50Porcento = ((double) memoriaMinimaDiff / this.configuracaoMinima.getMemoriaLivre()) > PERCENTUAL_50;

			if (discoLivroMaisQue50Porcento && memoriaLivroMaisQue50Porcento) {

				this.nivel = NivelNSOEnum.VERDE;
				// esse else sera unicamente quando os recursos estiverem acima do mínimo, mas um deles não estiver acima de 50% do recurso configurado.
			} else {
				this.nivel = NivelNSOEnum.AMARELO;
			}
		}

		return this.nivel;
	}

	/**
	 * Calcula a diferença de memória disponível no disco e o mínimo necessário.
	 * 
	 * @param memoriaTotalDiff
	 * @return long - a diferença de memória disponível e mínimo necessário
	 */
	private long calcularDiscoMinimo(final long memoriaTotalDiff) {
		final long discoMinimaDiff = this.discoMemoriaInf.getTotalMemoriaLivre().longValue() - this.configuracaoMinima.getDiscoLivre();
		return discoMinimaDiff;

	}

	/**
	 * Calcula a diferença de memória disponível na memória RAM e o mínimo necessário.
	 * 
	 * @return long - a diferença de memória disponível e mínimo necessário
	 */
	private long calcularMemoriaMinima() {
		final long memoriaMinimaDiff = this.memoriaMemoriaInf.getTotalMemoriaLivre().longValue() - this.configuracaoMinima.getMemoriaLivre();
		return memoriaMinimaDiff;

	}

	/**
	 * Calcula a diferença de memória total na memória RAM e o total necessário.
	 * 
	 * @return long - a diferença total de memória e o total necessário
	 */
	private long calcularMemoriaTotal() {
		final long memoriaTotalDiff = this.memoriaMemoriaInf.getTotalMemoria().longValue() - this.configuracaoMinima.getMemoriaTotal();
		return memoriaTotalDiff;

	}

	public boolean isBackupRecomendado() {
		return this.backupRecomendado;
	}

	public boolean isEspacoInsuficienteDisco() {
		return this.espacoInsuficienteDisco;
	}

	/**
	 * @return the configuracaoMinima
	 */
	public ConfiguracaoMinima getConfiguracaoMinima() {
		return configuracaoMinima;
	}

}
