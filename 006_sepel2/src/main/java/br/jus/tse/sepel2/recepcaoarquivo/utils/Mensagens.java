/*
 * Holds the fixed Portuguese user-facing texts of the file-reception flow: error bodies, short
 * error titles, and warnings about prior or rectifying submissions, deadlines and identification
 * mismatches. Every member is a public static final String, so other code reads them directly and
 * the class has no state or behavior. Each is a compile-time constant, so Java copies the text
 * into every class that uses it at compile time. An edit here takes effect in a caller only after
 * that caller is recompiled.
 */
package br.jus.tse.sepel2.recepcaoarquivo.utils;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the implicit public
 * one still exists, but no instance is needed to read the constants.
 */
public final class Mensagens {
    
    public static final String PRESTACAO_NAO_OFICIAL = "Esta prestação de conta não é oficial.";
    
    /**
     * The parts are joined with explicit \n breaks, so a display that honors newlines shows six
     * lines. It warns that a prior delivery exists while the new one is not marked as rectifying,
     * and it tells the user how to proceed.
     */
    public static final String JA_EXISTE_PRESTACAO_ANTERIOR =
            "Existe entrega anterior e o status da prestação de contas NÃO é retificadora,\n"+
            "incorrendo no disposto no art. 45, § 1º, Res. TSE nº 23.376/2012.\n"+
            "A prestação de contas deve ser reapresentada com o status de RETIFICADORA,\n"+
            "ou Informe o número de controle na aba “Confirmação da entrega de prestação de contas”\n"+
            "a fim de localizar a entrega anterior e proceda com o cancelamento da mesma.\n"+
            "Após, recepcione a nova prestação de contas e valide o número de controle das peças impressas.";
    
    /**
     * Ends with a trailing space, so any text concatenated after it, such as a number, stays
     * separated from the last word.
     */
    public static final String JA_EXISTE_NR_CONTROLE = "Já existe uma prestação de contas CONFIRMADA com o mesmo número de controle ";
    
    /**
     * Ends with a period and a space, so text appended after it starts as a separate sentence.
     */
    public static final String EXISTE_PC_NAO_CONFIRMADA = "Existe uma prestação de contas NÃO CONFIRMADA ou CANCELADA com o mesmo número de controle. ";
    
    /**
     * The three deadline texts differ only in which submission is late: first partial, second
     * partial or final.
     */
    public static final String FORA_PRAZO_PARCIAL_1 ="Fora do prazo para envio de prestação de conta 1º parcial.";
    public static final String FORA_PRAZO_PARCIAL_2 ="Fora do prazo para envio de prestação de conta 2º parcial.";
    public static final String FORA_PRAZO_PARCIAL_FINAL ="Fora do prazo para envio de prestação de conta final.";

    /**
     * Differs from NAO_EXISTE_PRESTACAO_ANTERIOR in two ways: it requires the missing prior
     * delivery to be a confirmed one, and it writes the status word in capitals. Both texts cite
     * the same provision.
     */
    public static final String NAO_EXISTE_PRESTACAO_CONFIRMADA =
            "Não existe entrega anterior CONFIRMADA e o status da prestação de contas é RETIFICADORA,\n"+
            "incorrendo no disposto no  art. 45, § 1º, inc. III, Res. TSE nº 23.376/2012.\n"+
            "A prestação de contas deve ser reapresentada sob pena de ser julgada NÃO PRESTADA.";
            
    public static final String NAO_EXISTE_PRESTACAO_ANTERIOR =
            "Não existe entrega anterior e o status da prestação de contas é retificadora,\n"+
            "incorrendo no disposto no  art. 45, § 1º, inc. III, Res. TSE nº 23.376/2012.\n"+
            "A prestação de contas deve ser reapresentada sob pena de ser julgada NÃO PRESTADA.";
    
    /**
     * Uses \n between its four parts. EXISTE_PRESTACAO_ANTERIOR_COMPLEM below joins its parts
     * without any \n, so that one renders as a single paragraph.
     */
    public static final String NAO_EXISTE_PRESTACAO_ANTERIOR_COMPLEM = 
    		"Não existe entrega anterior com status Oficial e Complementar,\n"+
            "e a prestação na qual se deseja recepcionar é uma retificadora complementar.\n" +
            "incorrendo no disposto no art. 45, § 1º, inc. III, Res. TSE nº 23.376/2012.\n"+
            "A prestação de contas deve ser reapresentada sob pena de ser julgada NÃO PRESTADA.";
    public static final String EXISTE_PRESTACAO_ANTERIOR_COMPLEM =
    		"Existe entrega anterior com status Oficial e Complementar, e a prestação "+
            "na qual se deseja recepcionar é uma retificadora NÃO complementar." +
    		"incorrendo no disposto no art. 45, § 1º, inc. III, Res. TSE nº 23.376/2012. "+
            "A prestação de contas deve ser reapresentada sob pena de ser julgada NÃO PRESTADA.";
        
    /**
     * Reception and impossibility-receipt variants exist for both candidate and committee and
     * differ only in their first clause. The committee texts mirror the candidate ones word for
     * word apart from the subject.
     */
    public static final String ERRO_RECEPCAO_CANDIDATO_NAO_ENCONTRADO = "Não foi possível recepcionar, pois os dados de identificação do candidato não correspondem aos registrados na Justiça Eleitoral.";
    
    public static final String ERRO_IMPOSSIBILIDADE_CANDIDATO_NAO_ENCONTRADO = "Não foi possível gerar um recibo de impossibilidade de recepção, pois os dados de identificação do candidato não correspondem aos registrados na Justiça Eleitoral.";
    
    public static final String ERRO_RECEPCAO_COMITE_NAO_ENCONTRADO = "Não foi possível recepcionar, pois os dados de identificação do comitê financeiro não correspondem aos registrados na Justiça Eleitoral.";
    
    public static final String ERRO_IMPOSSIBILIDADE_COMITE_NAO_ENCONTRADO = "Não foi possível gerar um recibo de impossibilidade de recepção, pois os dados de identificação do comitê financeiro não correspondem aos registrados na Justiça Eleitoral.";
    
    /**
     * The party directorate has only a reception variant among these constants, with no
     * impossibility-receipt counterpart.
     */
    public static final String DIRECAO_PARTIDARIA_NAO_ENCONTRADO = "Não foi possível recepcionar, pois os dados de identificação da direção partidária não correspondem aos registrados na Justiça Eleitoral.";
    
    public static final String ERRO_SELECIONE_PRESTADOR_CONTA = "Para recepcionar um arquivo, é necessário escolher um prestador conta da lista de opções.";
    
    public static final String DATA_MAIS_1_DIA = "A recepção só pode ser retroativo a 1 dia.";
    
    /**
     * The TITULO_ constants are short one-line headings, and none of them ends in a newline or a
     * trailing space.
     */
    public static final String TITULO_ERRO_CANDIDATO_NAO_ENCONTRADO = "Erro ao localizar candidato.";
    
    public static final String TITULO_ERRO_ARQUIVO_HSH = "Arquivo não é compatível";
    
    public static final String TITULO_ERRO_COMITE_NAO_ENCONTRADO = "Erro ao localizar comitê financeiro.";
    
    public static final String TITULO_ERRO_DIRECAO_NAO_ENCONTRADO = "Erro ao localizar direção partidária.";
    
    public static final String TITULO_ERRO_LER_ARQUIVO = "Erro ao Ler arquivo.";
    
    public static final String TITULO_ERRO_PRESTACAO = "Erro na prestação de contas";
    
    public static final String TITULO_ERRO_SELECIONE_PRESTADOR_CONTA = "Selecione um prestador conta.";
    
    public static final String TITULO_ERRO_DATA_INVALIDA = "Data inválida";
    
    public static final String TITULO_ERRO_DESCOMPACTAR = "Erro ao descompactar o aquivo.";
    
    public static final String TITULO_ERRO_SALVAR_IMPOSSIBILIDADE = "Erro ao salvar os dados da impossibilidade";
    
    /**
     * Ends mid-sentence with "de ", so it reads as complete only when a description is appended
     * after it.
     */
    public static final String ERRO_PRESTACAO_DIVERGENTE = "Esta não é uma prestação de conta de ";
    
    public static final String ERRO_ARQUIVO_HSH = "O arquivo não está no formato reconhecido pela Justiça Eleitoral.";
    
    /**
     * Ends with a newline after the detail label, so appended error details start on their own
     * line.
     */
    public static final String ERRO_DESCOMPACTAR = "Não foi possível descompactar o aquivo \nDetalhe do erro:\n";
    
    public static final String ERRO_TITULAR_NAO_ENCONTRADO  = "Candidato titular não encontrado na base de dados da Justiça Eleitoral.";
    
    public static final String ERRO_VIOLACAO_PRESTACAO_CONTA = "O arquivo da prestação de contas sofreu alteração após sua geração do SPCE Cadastro.";
    
    public static final String ERRO_SALVAR_IMPOSSIBILIDADE = "Ocorreu um erro ao gravar a impossibilidade de entrega.";
    
    public static final String COMITE_SEM_CNPJ = "Não foi atribuído nenhum CNPJ a este comitê financeiro.";
    
    public static final String TITULAR_RETIFICOU_SEPARADO = "A retificação da prestação de contas que está sendo apresentada "
        + "com o status EM SEPARADO implica na caracterização da OMISSÃO de prestar contas do vice/suplente, "
        + "nos termos do art. 25, I, Res. TSE nº 23.217/2010, sujeitando-o ao julgamento de CONTAS NÃO PRESTADAS ";
    
    /**
     * Joined with \n into three lines. It tells the user to generate the file through the Gerar
     * Prestação de Contas screen before delivering it.
     */
    public static final String PRESTACAO_SEM_NR_CONTROLE = "Prestação de contas sem número de controle.\n"
            + "Gere o arquivo para entrega à Justiça Eleitoral através da tela Gerar Prestação de Contas,\n"
            + "clicando no botão de mesmo nome da tela em questão.";
}
