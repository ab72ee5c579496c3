/*
 * Defines three backup kinds, each with a folder path, a label, a short type code and a file
 * extension. The static helpers return extensions or type codes in declaration order.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import java.util.Arrays;

public enum TipoBackupEnum {
	
	BACKUP("//BACKUP", "BACKUP", "BKP", ".BKP"),
	
	CONTIGENCIA("//CONTIGENCIA", "CONTIGENCIA", "CON", ".CON"),
	
	DIARIO("//DIARIO", "DIARIO", "DAY", ".DAY");

	String pasta;
	String label;
	String tipo;
	String extencao;
	
	private TipoBackupEnum(String pasta, String label, String tipo, String extencao) {
		this.pasta = pasta;
		this.label = label;
		this.tipo = tipo;
		this.extencao = extencao;
	}
	
	public String getPasta() {
		return this.pasta;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public String getTipo() {
		return this.tipo;
	}
	
	public String getExtencao() {
		return this.extencao;
	}

	/**
	 * Returns false for null and true for any constant, since values() holds every constant.
	 */
	public static boolean isExtencaoValida(TipoBackupEnum tipo) {
		if(tipo == null) {
			return false;
		}
		
		return Arrays.asList(TipoBackupEnum.values()).contains(tipo)?true:false;
	}

	/**
	 * Returns {".BKP", ".CON", ".DAY"}, one entry per constant in declaration order.
	 */
	public static String[] getExtencoes() {
		String[] arrayExtencoes = new String[TipoBackupEnum.values().length];
		for(int i=0;i<TipoBackupEnum.values().length;i++){
			arrayExtencoes[i] = TipoBackupEnum.values()[i].getExtencao();
		}
		return arrayExtencoes;
	}
	
	/**
	 * Returns {"BKP", "CON", "DAY"} in the same order as getExtencoes.
	 */
	public static String[] getTipos() {
		String[] arrayTipos = new String[TipoBackupEnum.values().length];
		for(int i=0;i<TipoBackupEnum.values().length;i++){
			arrayTipos[i] = TipoBackupEnum.values()[i].getTipo();
		}
		return arrayTipos;
	}
}
