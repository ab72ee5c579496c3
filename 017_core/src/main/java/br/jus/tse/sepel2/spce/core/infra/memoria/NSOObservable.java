package br.jus.tse.sepel2.spce.core.infra.memoria;

import br.jus.tse.sepel2.arquitetura.api.infra.memoria.MemoriaObserver;
import br.jus.tse.sepel2.arquitetura.util.memoria.AbractMemoriaObservable;

/**
 * Monitor do NSO, que é baseado em três níveis:<br/>
 * <ul>
 * <li>VERDE;</li>
 * <li>AMARELO;</li>
 * <li>VERMELHO.</li>
 * </ul>
 * <p>
 * O monitor irá verificar a memória e o disco disponíveis do sistema de acordo com a configuração mínima informada.
 * 
 */
public class NSOObservable extends AbractMemoriaObservable<NSO> {

	private final ConfiguracaoMinima configuracaoMinima;

	/**
	 * Construtor
	 * 
	 * @param configuracaoMinima
	 * @param memoriaObserver
	 * @param tempoMonitoramento
	 */
	public NSOObservable(final ConfiguracaoMinima configuracaoMinima, final MemoriaObserver memoriaObserver, final Long tempoMonitoramento) {

		// The configuration and interval are assigned before validar() runs.
		this.configuracaoMinima = configuracaoMinima;
		setTempoMonitoramento(tempoMonitoramento);

		validar();

		// Adiciona o observador do monitoramento
		addObserver(memoriaObserver);

	}

	/**
	 * Construtor<br/>
	 * <br/>
	 * Executa monitoramento da memória do sistema a cada 1s.
	 * 
	 * @param configuracaoMinima
	 * @param memoriaObserver
	 */
	public NSOObservable(final ConfiguracaoMinima configuracaoMinima, final MemoriaObserver memoriaObserver) {
		// Tempo de monitoramento em milisegundos
		this(configuracaoMinima, memoriaObserver, Long.valueOf(1000));
	}

	@Override
	public NSO calcularMemoriaInf() {

		// Each call builds a fresh NSO, so every notification is an independent snapshot. A null
		// or non-positive minimum raises InvalidParameterException here on every call.
		final NSO nso = new NSO(this.configuracaoMinima);

		nso.calcularNivel();

		return nso;
	}

}
