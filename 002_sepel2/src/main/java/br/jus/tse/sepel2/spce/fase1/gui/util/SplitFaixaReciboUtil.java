/*
 * Converts receipt numbering between two forms. split(String) parses semicolon-separated single
 * numbers and dash ranges into FaixaRecibo ranges. split(List) collapses ordered receipts into
 * consecutive runs and joins them into one comma-separated string. Every method is static and
 * builds fresh collections per call, so no state is shared.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class SplitFaixaReciboUtil {
	
	private static final String A_PARTE_INTEIRA = "A parte inteira do recibo eleitoral deve ter no máximo 6 dígitos.";
	private static final String DASH = "-";
	
	/**
	 * Single numbers go into a TreeMap keyed by value, so duplicates collapse and they come out in
	 * ascending numeric order. Ranges are kept as whole strings, so duplicates collapse but order
	 * is textual. All single numbers come before any range: "5;3-7;2;5" gives 2-2, 3-3, 5-5, then
	 * 3-7.
	 */
	public static List<FaixaRecibo> split(final String sequencia) {
		
		List<FaixaRecibo> faixaRecibos = new ArrayList<FaixaRecibo>();
		
		StringTokenizer stPontoVirgula = new StringTokenizer(sequencia, ";");
		Map<Long, Long> mapFaixaIsolada = new TreeMap<Long, Long>();
		Map<String, String> mapFaixaSequencia = new TreeMap<String, String>();
		
		while(stPontoVirgula.hasMoreElements()) {
			String elemento = stPontoVirgula.nextToken();
			if(!elemento.contains(DASH)) {
				// Only the token's length is checked: "1234567" is rejected while "123456" is
				// parsed, and a non-numeric token fails in Long.parseLong instead.
				if(elemento.length() > 6)
					throw new Sepel2RuntimeException(A_PARTE_INTEIRA);
				else
					mapFaixaIsolada.put(Long.parseLong(elemento), Long.parseLong(elemento));
				continue;
			}
			
			if(elemento.contains(DASH))
				mapFaixaSequencia.put(elemento, elemento);
		}
		
		criarFaixasIsoladas(faixaRecibos, mapFaixaIsolada);
		criarFaixasSequencia(faixaRecibos, mapFaixaSequencia);
		
		return faixaRecibos;
	}

	/**
	 * A range whose start exceeds its end, such as "9-4", is skipped without error, while "4-4"
	 * becomes a one-number range.
	 */
	private static void criarFaixasSequencia(  List<FaixaRecibo> faixaRecibos,
			                                   Map<String, String> mapFaixaSequencia) {
		
		Set<String> setFaixaSequencia = mapFaixaSequencia.keySet();
		Iterator<String> itFaixaSequencia = setFaixaSequencia.iterator();
		
		while (itFaixaSequencia.hasNext()) {
			String faixaSequencia =  itFaixaSequencia.next();
			String[] numeros = faixaSequencia.split(DASH);
			Long primeiroNumero = Long.parseLong(numeros[0]);
			Long segundoNumero = Long.parseLong(numeros[1]);
			
			if(primeiroNumero <= segundoNumero) {
				FaixaRecibo faixaRecibo = new FaixaRecibo(primeiroNumero, segundoNumero);
				faixaRecibos.add(faixaRecibo);
			}
		}
	}

	private static void criarFaixasIsoladas(List<FaixaRecibo> faixaRecibos,
			                                Map<Long, Long> mapFaixaIsolada) {
		
		Set<Long> setFaixaIsolada = mapFaixaIsolada.keySet();
		Iterator<Long> itFaixaIsolada = setFaixaIsolada.iterator();
		
		while (itFaixaIsolada.hasNext()) {
			Long faixaUnica = itFaixaIsolada.next();
			FaixaRecibo faixaRecibo = new FaixaRecibo(faixaUnica, faixaUnica);
			faixaRecibos.add(faixaRecibo);
		}
	}
	

	/**
	 * A null list is rejected by ErroUtils and an empty one returns "". Otherwise each run is
	 * appended with ", " and the text is cut at the last comma to drop the trailing separator.
	 */
	public static String split(final List<ReciboDTO> recibos) throws NumberFormatException{
		
		ErroUtils.verificarObjetoObrigatorio(recibos, "A lista com recibos é obrigatória!");
		
		List<FaixaRecibo> faixaRecibos = new ArrayList<FaixaRecibo>();
		
		if (recibos.size() > 0) {
			// The argument is evaluated first, so every closed run is already in the list before
			// the still-open run returned by tratarRecibos is added last.
			faixaRecibos.add(tratarRecibos(recibos, faixaRecibos));
			
			StringBuilder builder = new StringBuilder();
			for (FaixaRecibo faixaRecibo : faixaRecibos) {
				builder.append(faixaRecibo).append(", ");
			}
			
			if(!builder.toString().isEmpty())
				return builder.toString().substring(0, builder.toString().lastIndexOf(','));
				
		}
		
		return "";
	}

	/**
	 * Receipts are taken in the given order, with no sorting. A new run starts when the suffix is
	 * not exactly one more than the previous one or the prefix changes. For suffixes 10, 11, 12,
	 * 15 under one prefix, 10-12 is added to the list and 15-15 is returned.
	 */
	private static FaixaRecibo tratarRecibos(List<ReciboDTO> recibos,
			List<FaixaRecibo> faixaRecibos) {
		
		FaixaRecibo faixaRecibo = null;
		int sufixoAnterior = 0;
		String prefixoAnterior = "";
		
		for (ReciboDTO reciboDTO : recibos) {
			if(faixaRecibo == null){
				// Suffixes are stored as the decimal string of the parsed int, so "007" is
				// recorded as "7".
				sufixoAnterior = Integer.parseInt(ReciboEleitoralUtil.getSufixo(reciboDTO.getNumeroRecibo()));
				prefixoAnterior = ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo());
				
				faixaRecibo = new FaixaRecibo();
				faixaRecibo.setNumeroPrefixo(ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo()));
				faixaRecibo.setInicio(Integer.toString(sufixoAnterior));
			}else{
				int sufixoAtual = Integer.parseInt(ReciboEleitoralUtil.getSufixo(reciboDTO.getNumeroRecibo()));
				String prefixoAtual = ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo());
				
				if(sufixoAnterior != sufixoAtual -1 | !prefixoAnterior.equals(prefixoAtual)){
					faixaRecibo.setFim(Integer.toString(sufixoAnterior));
					faixaRecibos.add(faixaRecibo);
					
					faixaRecibo = new FaixaRecibo();
					faixaRecibo.setNumeroPrefixo(ReciboEleitoralUtil.getPrefixo(reciboDTO.getNumeroRecibo()));
					faixaRecibo.setInicio(Integer.toString(sufixoAtual));
				}
				
				sufixoAnterior = sufixoAtual;
				prefixoAnterior = prefixoAtual;
			}
			faixaRecibo.setFim(Integer.toString(sufixoAnterior));
		}
		return faixaRecibo;
	}
		
}
