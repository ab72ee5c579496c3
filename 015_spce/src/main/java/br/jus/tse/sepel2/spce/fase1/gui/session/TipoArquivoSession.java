/*
 * Chooses, for each file type, the layout version, the batch processor, the receipt processor and
 * the layout validator, and hands them out through one shared instance. getInstance keeps that
 * instance and rebuilds it only when none exists yet or the requested type differs from the cached
 * one's type, so callers always get components matching the type they asked for.
 */
package br.jus.tse.sepel2.spce.fase1.gui.session;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;
import br.jus.tse.sepel2.spce.nfe.infra.ConvenioValidador;
import br.jus.tse.sepel2.spce.nfe.infra.LeiauteNfeValidador;
import br.jus.tse.sepel2.spce.nfe.infra.LeiautePermissionarioValidador;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.NfeProcessador;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.PermissionarioProcessador;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.reciboentrega.PermissionarioReciboProcessador;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.NfeReciboProcessador;

import java.security.InvalidParameterException;

public class TipoArquivoSession {

	private TipoArquivoEnum tipoArquivoEnum;
	private static TipoArquivoSession session;
	private String versaoLeiaute;

	// Processadores
	private LoteProcessador loteProcessador;
	private LoteProcessador reciboProcessador;

	// Validadores
	private ConvenioValidador validador;

	/**
	 * ATSENFE gets the NFe processors and layout 1.2.0, and ATSEPER gets the permissionario ones
	 * and layout 1.0.0; any other enum value leaves the version, processors and validator null.
	 */
	private TipoArquivoSession(TipoArquivoEnum tipoArquivoEnum) {
		this.tipoArquivoEnum = tipoArquivoEnum;
		switch (tipoArquivoEnum) {
		case ATSENFE:
			this.versaoLeiaute = "1.2.0";

			this.loteProcessador = new NfeProcessador();
			this.validador = new LeiauteNfeValidador();

		   	this.reciboProcessador = new NfeReciboProcessador();
			break;

		case ATSEPER:
			this.loteProcessador = new PermissionarioProcessador();
			this.reciboProcessador = new PermissionarioReciboProcessador();
			this.validador = new LeiautePermissionarioValidador();
			this.versaoLeiaute = "1.0.0";
			break;

		default:
			break;
		}

	}

	public String getVersaoLeiaute() {
		return this.versaoLeiaute;
	}

	public ConvenioValidador getValidador() {
		return this.validador;
	}

	public static TipoArquivoSession getInstance(TipoArquivoEnum tipoArquivoEnum) {
		if (tipoArquivoEnum == null) {
			throw new InvalidParameterException("Informe o tipo do arquivo!");
		}

		// A same-type call reuses the cached object, while a type change replaces it. For example,
		// the calls ATSENFE, ATSENFE, ATSEPER, ATSENFE build three instances.
		if (TipoArquivoSession.session == null || !tipoArquivoEnum.equals(TipoArquivoSession.session.getTipoArquivoEnum())) {
			TipoArquivoSession.session = new TipoArquivoSession(tipoArquivoEnum);
		}

		return TipoArquivoSession.session;
	}

	public TipoArquivoEnum getTipoArquivoEnum() {
		return this.tipoArquivoEnum;
	}

	public LoteProcessador getLoteProcessador() {
		return this.loteProcessador;
	}

	/**
	 * This fixed limit is the same for every file type.
	 */
	public int getLimiteLinhasDetalhe() {
		return 100000;
	}

	public LoteProcessador getReciboProcessador() {
		return this.reciboProcessador;
	}

}
