/*
 * Sets up the reader for a fixed-width permit-holder batch text file, with one header line, permit
 * detail lines and one footer line. All the work happens in the constructor: it names the
 * document, header, detail and footer classes, registers each line's fields with their widths,
 * formats and fixed values, sets the line length, and installs the file and line validators on the
 * inherited batch processor. Each field name matches a property of PermissionarioCabecalho or
 * PermissionarioDetalhe, so renaming a property means renaming the field string here too.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteLeiaute;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorArquivo;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteValidadorLinha;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoAlfa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoBranco;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCNPJ;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoCPFCNPJ;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoDataCustomizavel;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorCabecalho;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorDetalhe2;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoIdentificadorRodape;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoInteiro;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoTipoPessoa;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.campo.LoteCampoUF;

/**
 * Classe que efetivamente lêe o conteúdo do arquivo TXT enviado para adicionar as linhas de cabeçalho, de detalhe e de
 * rodapé aos seus respectivos documentos e para realizar as devidas validações conforme estabelecido na documentação.
 */
public class PermissionarioProcessador extends
                                      LoteProcessador<
                                                        PermissionarioCabecalho,
                                                        PermissionarioDetalhe,
                                                        PermissionarioRodape,
                                                        PermissionarioDocumento,
                                                        LoteLeiaute<
                                                                        PermissionarioCabecalho,
                                                                        PermissionarioDetalhe,
                                                                        PermissionarioRodape
                                                                   >,
                                                        LoteValidadorArquivo,
                                                        LoteValidadorLinha
                                                   > {

    /**
     * Written into the header's fixed version field; PER_VERSAO_FORMATADA is the same version in
     * dotted form.
     */
    public static final String PER_VERSAO = "100";
    public static final String PER_VERSAO_FORMATADA = "1.0.0";
    /**
     * Every line type must fit this width. Summing the widths shown: the header has
     * 8+10+6+4+6+4+3+7+167 = 215, which leaves 17 for the identifier, UF and CNPJ fields. Details
     * have 100+8+8+100 = 216, which leaves 16 for the identifier, person type and CPF/CNPJ. The
     * footer has 9+32+190 = 231, which leaves 1 for the identifier.
     */
    public static final int PER_TAMANHO_LINHA = 232;
    /**
     * These padding widths close each line at PER_TAMANHO_LINHA. If a field width changes, the
     * matching blank width must change by the same amount.
     */
    public static final int PER_TAMANHO_ESPACO_BRANCO_RODA_PE = 190;
    public static final int PER_TAMANHO_ESPACO_BRANCO_CABECALHO = 167;

    public PermissionarioProcessador() {

        // Classes are given by fully qualified name rather than as Class objects, so a renamed or
        // moved class only breaks here at run time.
        setNomeClasseDocumento(PermissionarioDocumento.class.getName());

        LoteLeiaute<PermissionarioCabecalho, PermissionarioDetalhe, PermissionarioRodape> loteLayout = new LoteLeiaute<PermissionarioCabecalho, PermissionarioDetalhe, PermissionarioRodape>();
        loteLayout.setNomeClasseCabecalho(PermissionarioCabecalho.class.getName());
        // Detail lines are registered in the layout's Detalhe2 slot, and their fields are added
        // with adicionarCampoDetalhe2 below to match.
        loteLayout.setNomeClasseDetalhe2(PermissionarioDetalhe.class.getName());
        loteLayout.setNomeClasseRodape(PermissionarioRodape.class.getName());

        // Fields are registered in call order, so the calls for each line type must follow the
        // column sequence of the file.
        loteLayout.adicionarCampoCabecalho(new LoteCampoIdentificadorCabecalho());
        loteLayout.adicionarCampoCabecalho(new LoteCampoUF("uf", "UF",
                "UF da Prefeitura Municipal, Governo ou Secretaria da Fazenda."));
        loteLayout.adicionarCampoCabecalho(new LoteCampoCNPJ("numeroCnpj", "CNPJ",
                "Número CNPJ da Prefeitura Municipal, Governo ou Secretaria da Fazenda. Preencher com zeros à esquerda."));
        // The year in this pattern is bracketed, unlike the plain ddMMyyyy used for the detail
        // dates.
        loteLayout.adicionarCampoCabecalho(new LoteCampoDataCustomizavel(8, "dataProcessamento", "Data de processamento",
                "Data do processamento. Máscara DDMMAAAA.", "ddMM[yyyy]", true));
        // Optional header fields are built without the trailing true argument that the required
        // ones pass.
        loteLayout.adicionarCampoCabecalho(new LoteCampoInteiro(10, "numeroNotificacao", "Número da notificação",
                "Número da notificação gerada pela Unidade Eleitoral (TRE,TSE). Preencher com zeros a esquerda. Não obrigatório."));
        // Although its property is named numeroRemessa, this year-month value is parsed into a
        // Date. For example, 202403 under [yyyy]MM becomes March 2024.
        loteLayout.adicionarCampoCabecalho(new LoteCampoDataCustomizavel(6, "numeroRemessa", "Número da remessa",
                "Ano e Mês referente a geração da remessa de notas fiscais eletrônicas. Máscara AAAAMM.", "[yyyy]MM",
                true));
        loteLayout.adicionarCampoCabecalho(new LoteCampoInteiro(4, "numeroLoteRemessa", "Número do lote da remessa",
                "Número do lote da remessa. Preencher com zeros à esquerda.", true));
        loteLayout.adicionarCampoCabecalho(new LoteCampoDataCustomizavel(6, "numeroRemessaCorrecao",
                "Número da remessa de correção",
                "Número da remessa de correção. Máscara AAAAMM. Não obrigatório.", "[yyyy]MM"));
        loteLayout.adicionarCampoCabecalho(new LoteCampoInteiro(4, "numeroLoteRemessaCorrecao",
                "Número do lote da remessa de correção",
                "Número do lote da remessa de correção. Preencher com zeros à esquerda. Não obrigatório."));
        // The fixed value comes from PER_VERSAO rather than a literal, so changing the constant
        // changes the value expected here.
        loteLayout.adicionarCampoCabecalho(new LoteCampoInteiro(3, "versao", "Versão do Leiaute",
                "Versão do arquivo de Permissionários. Fixo '100'.", PER_VERSAO));
        loteLayout.adicionarCampoCabecalho(new LoteCampoAlfa(7, "nomeLeiaute", "Nome do Leiaute",
                "Nome do leiaute. Fixo 'ATSEPER'.", "ATSEPER"));
        // Padding width 167 brings the header to the 232-character line.
        loteLayout.adicionarCampoCabecalho(new LoteCampoBranco(PER_TAMANHO_ESPACO_BRANCO_CABECALHO));

        loteLayout.adicionarCampoDetalhe2(new LoteCampoIdentificadorDetalhe2());
        loteLayout.adicionarCampoDetalhe2(new LoteCampoTipoPessoa("tipoPessoa", "Tipo Pessoa",
                "Identifica o tipo pessoa emitente Física (F) ou Jurídica (J)."));
        // PermissionarioDetalhe.getNumeroCpfCnpj returns this value without padding, unlike the
        // header CNPJ getter, which left-pads with zeros to 14 digits.
        loteLayout.adicionarCampoDetalhe2(new LoteCampoCPFCNPJ("numeroCpfCnpj", "CPF/CNPJ do Permissionario",
                "Número CPF/CNPJ do permissionário. Preencher com zeros à esquerda."));
        // The setters for nome and tipoPermissionario trim non-empty values, so the right-hand
        // padding described for these 100-character fields is removed.
        loteLayout.adicionarCampoDetalhe2(new LoteCampoAlfa(100, "nome", "Nome do Permissionário",
                "Nome do permissionário. Preencher com espaço em branco à direita.", true));
        loteLayout.adicionarCampoDetalhe2(new LoteCampoDataCustomizavel(8, "dataPermissao", "Data da permissão",
                "Data da permissão. Máscara DDMMAAAA.", "ddMMyyyy", true));
        loteLayout.adicionarCampoDetalhe2(new LoteCampoDataCustomizavel(8, "dataValidade", "Data de validade",
                "Data de validade. Máscara DDMMAAAA.", "ddMMyyyy", true));
        loteLayout.adicionarCampoDetalhe2(new LoteCampoAlfa(100, "tipoPermissionario", "Tipo do Permissionário",
                "Tipo do permissionário. Preencher com espaço em branco à direita.", true));

        loteLayout.adicionarCampoRodape(new LoteCampoIdentificadorRodape());
        // Per its description, this counts only detail lines, excluding the header and footer.
        loteLayout.adicionarCampoRodape(new LoteCampoInteiro(9, "totalDetalhes", "Total de Permissionários",
                "Quantidade total de Permissionários presentes no lote. Não contar a linha cabeçalho e a linha rodapé.",
                true));
        // Per its description, this holds a CRC-32 taken over the detail lines.
        loteLayout.adicionarCampoRodape(new LoteCampoAlfa(32, "checksum", "CHECKSUM",
                "Código de CHECKSUM resultado do calculo executado considerando todas as linhas do detalhe (Regra CRC-32).",
                true));
        loteLayout.adicionarCampoRodape(new LoteCampoBranco(PER_TAMANHO_ESPACO_BRANCO_RODA_PE));
        // This must equal the widths of every line type's fields combined, blanks included.
        loteLayout.setTamanhoLinha(PER_TAMANHO_LINHA);
        // The layout is installed only after all its fields and the line length are set.
        setLeiaute(loteLayout);

        // Each processor gets its own validator instances.
        setValidadorArquivo(new LoteValidadorArquivo());
        setValidadorLinha(new LoteValidadorLinha());

    }

}
