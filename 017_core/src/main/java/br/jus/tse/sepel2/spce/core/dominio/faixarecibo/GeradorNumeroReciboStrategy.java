package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * Interface que faz parte da estrutura para o design pattern Strategy, permitindo que vários algoritmos possam ser definidos de forma abstrata e intercambiáveis.
 */
public interface GeradorNumeroReciboStrategy {
	
	/**
	 * Dots only separate groups. The 2016 mask extends the 2014 one with a final ".A" group after
	 * the six-digit block.
	 */
	public static final String MASCARA_RECIBO_2012 = "A####.#####.AA.######";
	public static final String MASCARA_RECIBO_2014 = "A####.##.#####.AA.######";
	public static final String MASCARA_RECIBO_2016 = "A####.##.#####.AA.######.A";
	
	/**
	 * The 2014 and 2016 prefixes have 14 symbols: "A####.##" is the 7-character prestador part and
	 * "#####.AA" the 7-character UE part. The 2012 prefix has 12.
	 */
	public static final String MASCARA_PREFIXO_RECIBO_2012 = "A####.#####.AA";
	public static final String MASCARA_PREFIXO_RECIBO_2014 = "A####.##.#####.AA";	
	public static final String MASCARA_PREFIXO_RECIBO_2016 = "A####.##.#####.AA";	
	
	/**
	 * Gera o prefixo do <tt>Prestador</tt> passado. Este prefixo de <tt>Prestador</tt> forma parte do nome dos arquivos de entrega de prestação de conta.
	 * A inicial do prefixo indica o tipo de Prestador: 'P' para órgãos do tipo Diretório Partidário e 'C' para órgãos do tipo Comite Financeiro.
	 * Se for Candidato o prefixo será formado por "NúmeroCandidato"+"Cargo".
	 * 
	 * @param prestador <tt>Prestador</tt> que possui todos os dados para a geração de seu prefixo.
	 * @return Prefixo gerado conforme o <tt>Prestador</tt> for <tt>Candidato</tt>, Comitê Financeiro ou Diretório Partidário.
	 */
	public String gerarPrefixoNumeroRecibo(Prestador prestador);
	
	/**
	 * Gera um <tt>Prestador</tt> a partir do numero de recibo.
	 * 
	 * @param numeroRecibo numero do recibo para criar um <tt>Prestador</tt>.
	 * @return Objeto <tt>Prestador</tt> correspondente ao numero de recibo passado.
	 */
	public Prestador criarPrestador(String numeroRecibo);
	
	/**
	 * Valida se o numero do recibo passado é correspondente a ao prestador informado.
	 * 
	 * @param prefixoNumeroRecibo prefixo numero do recibo para ser comparado com o numero do recibo de <tt>prestador</tt>.
	 * @param prestador <tt>Prestador</tt> para a validação do numero do recibo.
	 * @return <tt>true</tt> se o numero do recibo passado no parametro é igual ao número do Recibo do <tt>prestador</tt>
	 */
	public boolean validarNumeroRecibo(String prefixoNumeroRecibo, Prestador prestador);
	
	/**
	 * Gera o nome usado para salvar o arquivo de prestação de conta.
	 * @param prestador <tt>Prestador</tt> que será utilizado para criar o nome do arquivo de prestação de conta.
	 * @return nome do arquivo de acordo com o prestador passado.
	 */
	public String gerarNomeArquivoEntregaPrestacao(Prestador prestador);
	
	/**
	 * Máscara de recibo.
	 * @return máscara do número de recibo
	 */
	public String getFormatoMascara();
	
}
