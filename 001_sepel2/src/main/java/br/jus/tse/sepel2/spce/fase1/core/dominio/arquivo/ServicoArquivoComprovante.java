package br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.log.ArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.log.TipoArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.AbstractPrestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivosComprovantesHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.CaminhoDiretorioInstalacaoException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean named "servicoArquivoComprovante". The repositories and the helper are injected; the
 * only field that changes after construction is diretorioRaizZip.
 */
@Service(value = "servicoArquivoComprovante")
public class ServicoArquivoComprovante implements Servico {

    /**
     * Prefix of every submitter directory (followed by the prefix from getPrefixoDiretorio) and of
     * every ZIP file name (followed by the control number).
     */
    private static final String NOME_DIRETORIO = "ATSEPJE_";

    /**
     * Subdirectory created under the ZIP root; zipar writes every archive into it.
     */
    private static final String NOME_DIRETORIO_ZIP = "Entrega de Midia";

    /**
     * Holds one record per distinct file content per submission; buscarOuCriarArquivo looks
     * records up by hash and submission id.
     */
    @Autowired
    private RepositorioArquivoComprovante repositorioArquivoComprovante;

    /**
     * Holds the items that attach a stored file to a type and, for some types, to an account,
     * expense, revenue or member; these items decide when a file record can be removed.
     */
    @Autowired
    private RepositorioItemArquivoComprovante repositorioItemArquivoComprovante;

    /**
     * Resolves the TipoArquivoComprovante row from the name() of the enum constant.
     */
    @Autowired
    private RepositorioTipoArquivoComprovante repositorioTipoArquivoComprovante;

    /**
     * Used during zipping to compute the final entry name for each item and to register it in the
     * dados.info data.
     */
    @Autowired
    private ArquivosComprovantesHelper arquivosComprovantesHelper;
    
    /**
     * zipar uses this filter when it lists the submitter root, so the ARQUIVOS_DESCARTADOS
     * directory created by criarEstrutura stays out of the archive. Any entry whose name merely
     * contains that text is skipped as well.
     */
    final FileFilter fileFilter = new FileFilter() {
        public boolean accept(File pathname) {
            return !pathname.getName().contains("ARQUIVOS_DESCARTADOS");
        }
    };

    /**
     * Root of the ZIP output. When it is empty, getDiretorioRaizZip sets it to getRaizDiretorios()
     * and appends a separator, and that value then persists for later calls.
     */
    private String diretorioRaizZip;

    /**
     * Overrides the ZIP root. The next getDiretorioRaizZip call appends a separator to it if one
     * is missing.
     */
    public void setDiretorioRaizZip(String diretorioRaizZip) {
        this.diretorioRaizZip = diretorioRaizZip;
    }

    /**
     * Valida o tamanho do nome do arquivo
     * @param nomeArquivo
     * @return
     */
    private String converterNomeArquivo(String nomeArquivo) {
        // Over-long names are rejected, not truncated. Every insert and every lookup by name
        // passes through here, so a 251-character name makes both storing and searching throw a
        // RuntimeException.
        if (nomeArquivo.length() > 250) {
            throw new RuntimeException("O nome do arquivo está muito longo para inserir no banco de dados. \n" +
                    "Nome: " + nomeArquivo +"\n" +
                    "Tamanho atual: " + nomeArquivo.length());
        }

        // Names of up to 250 characters are returned unchanged.
        return nomeArquivo;
    }

    /**
     * Copia o arquivo para determinado tipo de categoria
     * @param arquivo
     * @param tipo
     * @param prestador
     */
    public File adicionarArquivo(File arquivo, ArquivosComprovantesEnum tipo, Prestador prestador, Long identificadorDado) throws RepositorioException {

        // Before the name is used as the destination name, the project StringUtils strips accents
        // from the source file name and then removes the listed characters.
        try {
            String retirarCaracteres = StringUtils.retirarCaracteres(StringUtils.retirarAcentuacao(arquivo.getName()), 
            		new char[]{'?','~','-','!','=',',','[',']','{','}','&','^','%','\'','@','$','#','(',')','+','?'});
            // addPrefixo is true, so the destination name is the type prefix, "_", the cleaned
            // name, then either a timestamp or, for the extrato type, the control number. This
            // means repeated copies of the same source normally get distinct names.
            File arquivoDestino = new File(gerarPathArquivo(tipo, prestador, retirarCaracteres, true));
            // The canonical path is split at its last separator only to report the directory and
            // name lengths separately in the error message.
            String[] splitPathAndFile = splitPathAndFile(arquivoDestino.getCanonicalPath());
            String baseUrl = splitPathAndFile[0];
            String file = splitPathAndFile[1];
            // The limit is checked on the canonical path and before any copying, so an over-long
            // destination leaves nothing on disk.
            if (arquivoDestino != null && arquivoDestino.getCanonicalPath().length() > 220) {
                throw new CaminhoDiretorioInstalacaoException("\n" +
                        "O diretório de instalação do SPCE Cadastro somado ao nome do arquivo extrapola o tamanho permitido pelo Sistema Operacional. Reduza o tamanho do nome do arquivo " +
                        "ou mude o diretório de instalação e tente novamente!\nTamanho atual  (Diretório de instalação + Nome do Arquivo): " +
                        arquivoDestino.getCanonicalPath().length() + "\nTamanho Diretório de instalação: "+ baseUrl.length() +"\nTamanho nome do arquivo        : "+ file.length() +"" +
                        "\nTamanho máximo (Diretório de instalação + Nome do Arquivo): 220 caractCaminhoDiretorioInstalacaoExceptioneres\nCaminho: " +
                        arquivoDestino.getCanonicalPath());
            }
            // preserveFileDate is false, so the copy gets the current modification time.
            // FileUtils.copyFile overwrites an existing destination and creates missing parent
            // directories.
            FileUtils.copyFile(arquivo, arquivoDestino, false);
            return arquivoDestino;
        } catch (FileNotFoundException e) {
            // The user-facing message names the source path, or says it is null when no source was
            // given.
            String mensagem = (arquivo != null) ? "\n" + arquivo.getAbsolutePath() : " nulo";
            // Extrato files get an extra hint, because picking an extrato from inside the managed
            // directory tree is the case this message targets.
            if (ArquivosComprovantesEnum.EXTRATO_PRESTACAO.equals(tipo)) {
                mensagem += "\n\nNão selecione o extrato da prestação de contas de dentro da estrutura de diretórios padrão!";
            }
            throw new RuntimeException("Não foi possível localizar o arquivo: " + mensagem, e);
        } catch (IOException ex) {
            // Any other I/O failure is rethrown unchecked with its cause kept.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Splits at the last platform separator and keeps the separator on the directory part:
     * "/a/b/c.pdf" gives "/a/b/" and "c.pdf". With no separator, lastIndexOf returns -1, so the
     * directory is "" and the file is the whole string.
     */
    private String[] splitPathAndFile(String canonicalPath) {
        String baseUrl = canonicalPath.substring(0, canonicalPath.lastIndexOf(File.separator) + 1);
        String file = canonicalPath.substring(canonicalPath.lastIndexOf(File.separator) + 1, canonicalPath.length());
        return new String[] {baseUrl, file};
    }

    /**
     * Resolves the ZIP root, makes sure it ends with a separator, then creates the "Entrega de
     * Midia" directory. forceMkdir also creates missing parents and does nothing if the directory
     * already exists.
     */
    private File getDiretorioRaizZip() throws IOException {
        if (StringUtils.isEmpty(diretorioRaizZip)) {
            diretorioRaizZip = getRaizDiretorios();
        }

        // The literal "./" is left as it is. Any other value gets one separator appended, for
        // example "C:\dados" becomes "C:\dados\" on Windows. The change is stored back into the
        // field.
        if (!diretorioRaizZip.equalsIgnoreCase("./") && !diretorioRaizZip.endsWith(File.separator)) {
        	diretorioRaizZip += File.separator;
        }

        File dir = new File(diretorioRaizZip + NOME_DIRETORIO_ZIP + File.separator);
        FileUtils.forceMkdir(dir);
        return dir;
    }

    /**
     * With no original name and with a prefix, the name is the prefix plus ".pdf".
     * gerarPathArquivo then turns it into prefix_timestamp.pdf, or prefix plus control number plus
     * ".pdf" for an extrato.
     */
    public String gerarPathArquivo(ArquivosComprovantesEnum tipo, Prestador prestador) {
        return gerarPathArquivo(tipo, prestador, null, true);
    }

    /**
     * Rebuilds the on-disk path of a stored item. It uses the stored name verbatim, with no prefix
     * and no timestamp, because the inserirLogArquivo overloads store the final destination name.
     */
    public String gerarPathArquivo(ItemArquivoComprovante item, Prestador prestador) {
        return gerarPathArquivoSemHoraMunitoSegundo(
                item.getTipoArquivo().getNome(),
                prestador,
                item.getNomeArquivo(),
                false);
    }

    /**
     * Builds the same directory as gerarPathArquivo but adds no timestamp and no extrato handling.
     * With addPrefixo false the name is the original name unchanged; with a null name it is just
     * ".pdf".
     */
    public String gerarPathArquivoSemHoraMunitoSegundo(ArquivosComprovantesEnum tipo, Prestador prestador, String nomeArquivoOriginal, boolean addPrefixo) {
        // Layout is the submitter directory, then the type's directory name, then a separator.
        String diretorioRaiz = getDiretorioArquivos(prestador) + tipo.getNomeDiretorio() + File.separator;

        return diretorioRaiz + (addPrefixo ? tipo.getPrefixo() : "") + (nomeArquivoOriginal == null ? ".pdf" : (addPrefixo ? "_" : "") + nomeArquivoOriginal);
    }

    public String gerarPathArquivo(ArquivosComprovantesEnum tipo, Prestador prestador, String nomeArquivoOriginal, boolean addPrefixo) {
        String diretorioRaiz = getDiretorioArquivos(prestador) + tipo.getNomeDiretorio() + File.separator;
        // With a prefix and the name "nota.pdf", this yields "P_nota.pdf", where P is the type's
        // prefix. Without a prefix, the name is kept as given.
        String nomeArquivo = (addPrefixo ? tipo.getPrefixo() : "") + (nomeArquivoOriginal == null ? ".pdf" : (addPrefixo ? "_" : "") + nomeArquivoOriginal);
        // FilenameUtils splits at the last dot: "P_nota.v2.pdf" gives base "P_nota.v2" and
        // extension "pdf". A name without a dot gives an empty extension, so the final path ends
        // in a bare ".".
        String extensao = FilenameUtils.getExtension(nomeArquivo);
        String nomeArquivoFormatado = FilenameUtils.getBaseName(nomeArquivo);

        // For an extrato, the control number is appended straight to the base name, with no
        // separator and no timestamp. Generating it again therefore targets the same path, and
        // existeExtratoPrestacao relies on the control number appearing in the name.
        if (ArquivosComprovantesEnum.EXTRATO_PRESTACAO.equals(tipo) && prestador != null && prestador.getEntregaPrestacao() != null) {
            nomeArquivoFormatado = nomeArquivoFormatado + prestador.getEntregaPrestacao().getNumeroControle();
            return diretorioRaiz + nomeArquivoFormatado + "." + extensao;
        } else {
            // For "outros avulsos", a base name longer than 30 characters is cut to its first 29:
            // a 40-character base becomes 29 characters, while a 30-character base is kept. The
            // base already includes the prefix when addPrefixo is true.
            if (ArquivosComprovantesEnum.AVULSOS_OUTROS.equals(tipo) && nomeArquivoFormatado.length() > 30) {
                nomeArquivoFormatado = nomeArquivoFormatado.substring(0, 29);
            }

            // The timestamp keeps names unique between calls made at different times, as far as
            // the pattern's precision allows.
            return diretorioRaiz + nomeArquivoFormatado + "_" + formatoDataAtualDDMMYYYYHHMMSSS() + "." + extensao;
        }
    }

    /**
     * Reads the clock on every call and formats it with the DATA_HORA_PADRAO_DDMMYYYYHHMMSSS
     * pattern from DateUtils.
     */
    private String formatoDataAtualDDMMYYYYHHMMSSS() {
        return DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_DDMMYYYYHHMMSSS);
    }

    public String getRaizDiretorios(){
        // The configured directory is concatenated directly with "comprovantes/", so no separator
        // is inserted between them.
        return ConfiguracoesPropertyReader.getInstance().getDiretorioComprovantes() + "comprovantes/";
    }

    public String getDiretorioArquivos(Prestador prestador) {
        // The directory prefix is derived from the submitter, so the same submitter always maps to
        // the same directory as long as its prefix does not change.
        return getDiretorioArquivos(getPrefixoDiretorio(prestador));
    }

    public String getDiretorioArquivos(String prefixoPrestador) {
        // For prefix X the result is root + "ATSEPJE_X" + separator. renomearDiretorioRaiz and the
        // String-based getArquivoDemonstrativo pass the prefix in directly.
        return getRaizDiretorios() + NOME_DIRETORIO + prefixoPrestador + File.separator;
    }

    private String getPrefixoDiretorio(Prestador prestador) {
        // The submitter is checked as a required object before the prefix is derived from it.
        ErroUtils.verificarObjetoObrigatorio(prestador, "O prestador de conta");
        // A new RepositorioEleicaoImpl is created on every call and handed to the prefix
        // generator.
        return ConfiguradorEleicao.gerarPrefixoRecibo(prestador, new RepositorioEleicaoImpl());
    }

    public boolean existeExtratoPrestacao(Prestador prestador){
        // Only submitters that pass the PrestadorComIDEntregaPrestacaoEspecificacao check are
        // examined; all others return false with no file access.
        if(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador)){
            // Unlike gerarPathArquivo, this joins the parts with "/" after the
            // separator-terminated submitter directory.
            String nomeDiretorioExtrato = getDiretorioArquivos(prestador) + "/" + ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getNomeDiretorio();
            File diretorioRaiz = new File(nomeDiretorioExtrato);
            if(diretorioRaiz.exists()){
                String numeroControle = extrairNumeroControle(prestador);
                // Returning before any filtering matters: contains("") matches every name, so an
                // empty control number would otherwise mark every extrato as current and delete
                // none.
                if (StringUtils.isEmpty(numeroControle)) {
                    return false;
                }

                File[] listFiles = diretorioRaiz.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return  (pathname.getName().startsWith(ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getPrefixo()) &&
                                pathname.getName().contains(numeroControle));
                    }
                });
                // Computed before the cleanup below, so the answer reflects what existed when the
                // method was called.
                final boolean existeExtratoParaNumeroControle = (listFiles != null && listFiles.length > 0);
                // Side effect: every file with the extrato prefix that does not contain the
                // current control number is deleted, which removes extratos left over from earlier
                // generations.
                listFiles = diretorioRaiz.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return (pathname.getName().startsWith(ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getPrefixo()) &&
                                !pathname.getName().contains(numeroControle));
                    }
                });
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // The delete result is not checked, so a file that cannot be deleted is
                        // kept without any error.
                        file.delete();
                    }
                }

                return existeExtratoParaNumeroControle;
            }
        }
        return false;
    }

    /**
     * Returns "" when the submitter or its delivery is missing; otherwise returns whatever the
     * delivery holds.
     */
    private String extrairNumeroControle(Prestador prestador) {
        if (prestador == null) {
            return "";
        }

        EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
        if (entregaPrestacao == null) {
            return "";
        }

        return entregaPrestacao.getNumeroControle();
    }

    public File getDiretorioExtratoPrestacao(AbstractPrestador prestador){
        if(PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador)){
        }
        // Returns the extrato directory path whatever the specification check yields. The
        // directory itself is neither checked nor created.
        return new File(getDiretorioArquivos(prestador) + "/" + ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getNomeDiretorio());
    }

    /**
     * Creates the submitter root and one directory per listed category, plus ARQUIVOS_DESCARTADOS.
     * Directories that already exist are left as they are, so calling this repeatedly is harmless.
     */
    public void criarEstrutura(AbstractPrestador prestador) {
        // Initialised outside the try so that the error message can include the root when path
        // resolution has already succeeded.
        String diretorioRaiz = "";
        try {
            diretorioRaiz = getDiretorioArquivos(prestador);
            criarDiretorioSeNaoExistir(diretorioRaiz);
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.EXTRATOS_BANCARIOS.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.DESPESAS.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.RECEITAS.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.DEVOLUCAO_RECEITAS.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.SOBRAS_CAMPANHA_RECOLHIMENTO.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.ASSUNCAO_DIVIDAS_AUTORIZACAO.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.NOTAS_EXPLICATIVAS.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.GUIA_FEFC.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.DEMONST_CONCILIACAO_BANCARIA.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.AVULSOS_SPCE.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.SIGILOSO_SPCE.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.AVULSOS_OUTROS.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.BEM_SERVICO.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getNomeDiretorio());
            criarDiretorioSeNaoExistir(diretorioRaiz + "ARQUIVOS_DESCARTADOS");

        } catch (IOException ex) {
            // The first directory that fails stops the sequence; directories already created stay
            // in place.
            throw new RuntimeException("Não foi possível criar a estrutura de diretórios da mídia para os comprovantes digitalizados. \n" +
                    "Para " + diretorioRaiz, ex);
        }
    }

    /**
     * Creates the directory only when nothing with that path exists. forceMkdir also creates the
     * parents.
     */
    private void criarDiretorioSeNaoExistir(String diretorioRaiz) throws IOException{
        File file = new File(diretorioRaiz);
        if (!file.exists()) {
            FileUtils.forceMkdir(file);
        }
    }

    /**
     * Recursively removes the whole submitter tree. A missing directory, or a path that is not a
     * directory, is a no-op. The repository records are not touched here.
     */
    public void deletarDiretorioRaiz(Prestador prestador){
        try {
            final File dir = new File(getDiretorioArquivos(prestador));
            if(dir.exists() && dir.isDirectory()){
                FileUtils.deleteDirectory(dir);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The move is done as a copy that preserves file dates followed by a delete. If the target
     * directory already exists, the copy merges into it.
     */
    public void renomearDiretorioRaiz(String prefixoAnterior, String prefixoNovo) {
        try {
            // The comparison ignores case, so prefixes that differ only in letter case are treated
            // as the same and nothing is moved.
            if(!prefixoAnterior.equalsIgnoreCase(prefixoNovo)){
                final File diretorioAnterior = new File(getDiretorioArquivos(prefixoAnterior));
                if(diretorioAnterior.exists()) {
                    FileUtils.copyDirectory(diretorioAnterior, new File(getDiretorioArquivos(prefixoNovo)), true);
                    FileUtils.deleteDirectory(diretorioAnterior);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private ArquivoComprovante cadastrarOuBuscarArquivoComprovante(String nomeOriginal, File arquivoAdicionado, Prestador prestador) throws RepositorioException {
        // The whole file is streamed through MD5 and the stream is closed by try-with-resources.
        // Identical content therefore maps to the same record within a submission.
        try (FileInputStream fis = new FileInputStream(arquivoAdicionado)) {
            String hashDoBytes = DigestUtils.md5Hex(fis);
            return buscarOuCriarArquivo(prestador, nomeOriginal, hashDoBytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The file's own disk name is used as the original name, and nomeFinal becomes the item name.
     * No reference entity is attached, so this fits types without one.
     */
    public void inserirLogArquivoFluxoExterno(String nomeFinal, File arquivoAdicionado, Prestador prestador, ArquivosComprovantesEnum tipo) throws RepositorioException {
        ArquivoComprovante arquivoComprovante = cadastrarOuBuscarArquivoComprovante(arquivoAdicionado.getName(), arquivoAdicionado, prestador);
        criarItemInserindoTipoEValoresAoArquivo(prestador, tipo, nomeFinal, arquivoComprovante, null, null, null, null);
    }

    /**
     * The original name goes to the file record and the destination name to the item. The
     * overloads below differ only in which linked entity they pass on.
     */
    public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
            Prestador prestador) throws RepositorioException {
        ArquivoComprovante arquivoComprovante = cadastrarOuBuscarArquivoComprovante(nomeOriginal, arquivoAdicionado, prestador);
        criarItemInserindoTipoEValoresAoArquivo(prestador, tipo, arquivoAdicionado.getName(), arquivoComprovante,
                null, null, null, null);
    }

    /**
     * Passes a member, which is used only when the type references a member.
     */
    public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
            Prestador prestador, Membro membro) throws RepositorioException {
        ArquivoComprovante arquivoComprovante = cadastrarOuBuscarArquivoComprovante(nomeOriginal, arquivoAdicionado, prestador);
        criarItemInserindoTipoEValoresAoArquivo(prestador, tipo, arquivoAdicionado.getName(), arquivoComprovante,
                null, null, null, membro);
    }

    /**
     * Passes a bank account, which is used only when the type references an account.
     */
    public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
            Prestador prestador, ContaBancaria conta) throws RepositorioException {
        ArquivoComprovante arquivoComprovante = cadastrarOuBuscarArquivoComprovante(nomeOriginal, arquivoAdicionado, prestador);
        criarItemInserindoTipoEValoresAoArquivo(prestador, tipo, arquivoAdicionado.getName(), arquivoComprovante,
                conta, null, null, null);
    }

    /**
     * Passes an expense, which is used only when the type references an expense.
     */
    public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
            Prestador prestador, Despesa despesa) throws RepositorioException {
        ArquivoComprovante arquivoComprovante = cadastrarOuBuscarArquivoComprovante(nomeOriginal, arquivoAdicionado, prestador);
        criarItemInserindoTipoEValoresAoArquivo(prestador, tipo, arquivoAdicionado.getName(), arquivoComprovante,
                null, despesa, null, null);
    }

    /**
     * Passes a revenue, which is used only when the type references a revenue.
     */
    public void inserirLogArquivo(ArquivosComprovantesEnum tipo, String nomeOriginal, File arquivoAdicionado,
            Prestador prestador, Receita receita) throws RepositorioException {
        ArquivoComprovante arquivoComprovante = cadastrarOuBuscarArquivoComprovante(nomeOriginal, arquivoAdicionado, prestador);
        criarItemInserindoTipoEValoresAoArquivo(prestador, tipo, arquivoAdicionado.getName(), arquivoComprovante,
                null, null, receita, null);
    }

    private ArquivoComprovante buscarOuCriarArquivo(Prestador prestador, String nomeOriginal, String hashDoBytes)
            throws RepositorioException {
        // The key is the submission id plus the hash. If the same content is added later under
        // another name, the existing record keeps the first name.
        ArquivoComprovante arquivoNovo = new ArquivoComprovante(prestador.getIdEntregaPrestacao(), converterNomeArquivo(nomeOriginal), hashDoBytes);
        ArquivoComprovante arquivoBase = repositorioArquivoComprovante.buscarPorHashEPrestacao(arquivoNovo);
        if (arquivoBase == null) {
            repositorioArquivoComprovante.inserir(arquivoNovo);
            // After inserting, the record is read back, so the caller gets the repository's copy
            // rather than the local object.
            arquivoBase = repositorioArquivoComprovante.buscarPorHashEPrestacao(arquivoNovo);
        }
        return arquivoBase;
    }

    private ItemArquivoComprovante criarItemInserindoTipoEValoresAoArquivo(Prestador prestador,
            ArquivosComprovantesEnum tipo, String nomeNovo, ArquivoComprovante arquivoComprovante,
            ContaBancaria conta, Despesa despesa, Receita receita, Membro membro) throws RepositorioException {
        // The type row is looked up by enum constant name, for example DESPESAS looks up
        // "DESPESAS".
        TipoArquivoComprovante tipoArquivo = repositorioTipoArquivoComprovante.recuperarPorNome(tipo.name());
        ItemArquivoComprovante itemArquivo = new ItemArquivoComprovante(prestador.getIdEntregaPrestacao(), tipoArquivo, arquivoComprovante, converterNomeArquivo(nomeNovo));
        // The flags are tested in order and only the first true one sets a link. The matching
        // argument is dereferenced, so it must not be null for that type; types with no flag get
        // no link at all.
        if (tipo.isReferenciaConta()) {
            itemArquivo.setIdContaBancaria(conta.getIdContaBancaria());
        } else if (tipo.isReferenciaDespesa()) {
            itemArquivo.setIdDespesa(despesa.getId());
        } else if (tipo.isReferenciaReceita()) {
            itemArquivo.setIdReceita(receita.getId());
        } else if (tipo.isReferenciaMembro()) {
            itemArquivo.setIdMembro(membro.getIdMembro());
        }
        // The item is stored only after its link is set, so it is inserted in a single step.
        repositorioItemArquivoComprovante.inserir(itemArquivo);
        return itemArquivo;
    }

    public ItemArquivoComprovante removerItemPorTipo(Prestador prestador, ArquivosComprovantesEnum tipo,
            Long identificadorDado) throws RepositorioException {
        // With no type or no identifier nothing is removed and null is returned. Otherwise the
        // item found is returned, which may itself be null when there is no match.
        if (tipo != null && identificadorDado != null) {
            ItemArquivoComprovante item = recuperarItemPorPrestacaoTipoEIdentificador(prestador, tipo, identificadorDado);
            // Only the database rows are removed here; deleting the file on disk is left to
            // removerArquivoNoDiretorio.
            removerItemRetornandoSeDeveExcluirArquivo(item);
            return item;
        }
        return null;
    }

    public boolean removerItemRetornandoSeDeveExcluirArquivo(ItemArquivoComprovante item) throws RepositorioException {
        if (item != null) {
            // The item is deleted first so that the checks below no longer count it.
            repositorioItemArquivoComprovante.excluir(item);
            // The file record is removed once no item of any type points to it.
            removerArquivoSemItens(item.getArquivo());
            List<ItemArquivoComprovante> itens = repositorioItemArquivoComprovante.recuperarPorArquivoETipo(item);
            // true means no item of the same file and type remains. Callers use this to decide
            // whether to delete the physical file.
            return itens.isEmpty();
        }
        return false;
    }

    private void removerArquivoSemItens(ArquivoComprovante arquivo) throws RepositorioException {
        // A file record with zero remaining items is deleted; a file still shared with other items
        // is kept.
        List<ItemArquivoComprovante> itens = repositorioItemArquivoComprovante.recuperarPorArquivo(arquivo);
        if (itens.isEmpty()) {
            repositorioArquivoComprovante.excluir(arquivo);
        }
    }

    public ItemArquivoComprovante recupararItemPorId(Long id) throws RepositorioException {
        // The repository result is cast to the item type.
        return (ItemArquivoComprovante) repositorioItemArquivoComprovante.recuperarPorId(id);
    }

    public ItemArquivoComprovante recuperarItemPorPrestacaoTipoEIdentificador(Prestador prestador,
            ArquivosComprovantesEnum tipo, Long identificadorDado) {
        TipoArquivoComprovante tipoArquivo = repositorioTipoArquivoComprovante.recuperarPorNome(tipo.name());
        ItemArquivoComprovante itemArquivo = new ItemArquivoComprovante(prestador.getIdEntregaPrestacao(), tipoArquivo);
        List<ItemArquivoComprovante> itens = null;
        // For a type with a reference, the identifier is set on the matching field and the search
        // runs by submission, type and identifier. For any other type the identifier is ignored
        // and the search runs by submission and type only.
        if (tipo.isReferenciaConta()) {
            itemArquivo.setIdContaBancaria(identificadorDado);
        } else if (tipo.isReferenciaDespesa()) {
            itemArquivo.setIdDespesa(identificadorDado);
        } else if (tipo.isReferenciaReceita()) {
            itemArquivo.setIdReceita(identificadorDado);
        } else if (tipo.isReferenciaMembro()) {
            itemArquivo.setIdMembro(identificadorDado);
        } else {
            itens = repositorioItemArquivoComprovante.recuperarPorPrestacaoETipo(itemArquivo);
        }
        if (itens == null) {
            itens = repositorioItemArquivoComprovante.recuperarPorPrestacaoTipoEIdentificador(itemArquivo);
        }
        // When several items match, the first one returned by the repository is used; no match
        // gives null.
        if (!itens.isEmpty()) {
            return itens.get(0);
        }
        return null;
    }

    public List<ItemArquivoComprovante> retornarItemPorTipoEPrestacao(EntregaPrestacao entregaPrestacao,
            ArquivosComprovantesEnum tipo) {
        TipoArquivoComprovante tipoArquivo = repositorioTipoArquivoComprovante.recuperarPorNome(tipo.name());
        // Builds a probe item holding only the submission id and the type, and passes it to the
        // repository as the query.
        ItemArquivoComprovante itemArquivo = new ItemArquivoComprovante(entregaPrestacao.getIdEntregaPrestacao(), tipoArquivo);
        return repositorioItemArquivoComprovante.recuperarPorPrestacaoETipo(itemArquivo);
    }

    public List<ItemArquivoComprovante> retornarItemPorPrestacaoENomeArquivo(EntregaPrestacao entregaPrestacao,
            String nomeArquivo) {
        // The name is length-checked first, so a name over 250 characters throws instead of
        // returning an empty list.
        ItemArquivoComprovante itemArquivo = new ItemArquivoComprovante(entregaPrestacao.getIdEntregaPrestacao(), converterNomeArquivo(nomeArquivo));
        return repositorioItemArquivoComprovante.recuperarPorPrestacaoENomeArquivo(itemArquivo);
    }

    public ItemArquivoComprovante retornarAvulsoPorPrestacao(File arquivo, Prestador prestador) {
        List<ItemArquivoComprovante> avulsos = retornarAvulsosPorPrestacao(prestador);
        for (ItemArquivoComprovante item : avulsos) {
            // The expected stored name is the item type's prefix, "_", then the file name,
            // compared ignoring case. With prefix P and file "nota.pdf" the item must be named
            // "P_nota.pdf".
            String nomeArquivo = item.getTipoArquivo().getNome().getPrefixo() + "_" + arquivo.getName();
            // The built name is length-checked, so a long file name throws here rather than
            // failing to match.
            nomeArquivo = converterNomeArquivo(nomeArquivo);
            if (item.getNomeArquivo().equalsIgnoreCase(nomeArquivo)) {
                return item;
            }
        }
        return null;
    }

    public ItemArquivoComprovante retornarSigilosoPorPrestacao(File arquivo, Prestador prestador) {
        // Same matching as for the avulsos, but over the sigiloso items of the submission.
        List<ItemArquivoComprovante> avulsos = retornarSigilosoPorPrestacao(prestador);
        for (ItemArquivoComprovante item : avulsos) {
            String nomeArquivo = item.getTipoArquivo().getNome().getPrefixo() + "_" + arquivo.getName();
            nomeArquivo = converterNomeArquivo(nomeArquivo);
            if (item.getNomeArquivo().equalsIgnoreCase(nomeArquivo)) {
                return item;
            }
        }
        return null;
    }

    public List<ItemArquivoComprovante> retornarSigilosoPorPrestacao(Prestador prestador) {
        // Uses the submitter's delivery, so that delivery must be present.
        return retornarItemPorTipoEPrestacao(prestador.getEntregaPrestacao(), ArquivosComprovantesEnum.SIGILOSO_SPCE);
    }

    public List<ItemArquivoComprovante> retornarAvulsosPorPrestacao(Prestador prestador) {
        // Uses the submitter's delivery, so that delivery must be present.
        return retornarItemPorTipoEPrestacao(prestador.getEntregaPrestacao(), ArquivosComprovantesEnum.AVULSOS_SPCE);
    }

    /**
     * Limpa todos os dados associados ao arquivo comprovante copiados na pasta de acordo com categoria
     * @param tipoArquivo tipo de arquivo
     */
    public void limparDiretorio(Prestador prestador, ArquivosComprovantesEnum tipoArquivo) throws RepositorioException {
        try {
            // Targets the category directory under the submitter root.
            String diretorioRaiz = getDiretorioArquivos(prestador) + tipoArquivo.getNomeDiretorio() + File.separator;
            File dir = new File(diretorioRaiz);
            if (dir.exists()) {
                // Deletes the contents but keeps the directory itself. The repository items are
                // untouched, so they can still point at files that no longer exist.
                FileUtils.cleanDirectory(dir);
            }
        } catch (IOException ex) {
            // I/O failures are only printed; the caller receives no exception.
            ex.printStackTrace();
        }
    }

    public void removerArquivoNoDiretorio(ItemArquivoComprovante item, Prestador prestador) throws RepositorioException {
        if (item != null) {
            // The path is rebuilt from the stored item name, which must match the name the file
            // was copied under.
            File arquivoNoDiretorio = new File(gerarPathArquivo(item, prestador));
            // The delete result is ignored, so an already missing file is not an error.
            arquivoNoDiretorio.delete();
        }
    }

    public String zipar(Prestador prestador, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        if (prestador == null) {
            throw new Sepel2RuntimeException("Prestador de contas não informado!");
        }
        // The control number is part of the ZIP name and of dados.info, so it is required before
        // anything is written.
        if (StringUtils.isEmpty(prestador.getNumeroControle())) {
            throw new Sepel2RuntimeException("Prestação de Contas não possui n?mero de controle. Por favor, gere a prestação e tente novamente.");
        }
        final String diretorioArquivos = getDiretorioArquivos(prestador);
        OutputStream outputStreamZip = null;
        ZipOutputStream streamSaida = null;
        try {
            // The delivery-type code is computed from the submitter and becomes the last part of
            // the ZIP name.
            String tipoEntrega = TransporteEntregaHelper.gerarSiglaTipoEntrega(prestador);
            // Name layout is "ATSEPJE_" + control number + "_" + code + ".zip", placed in the
            // "Entrega de Midia" directory under the ZIP root.
            File arquivoZip = new File(getDiretorioRaizZip().getAbsolutePath() + File.separator + NOME_DIRETORIO + prestador.getNumeroControle() + "_" + tipoEntrega + ".zip");
            if (arquivoZip.exists()) {
                try {
                    // A failed delete is ignored. The FileOutputStream opened below truncates any
                    // remaining file anyway.
                    FileUtils.forceDelete(arquivoZip);
                } catch (IOException ignored) {
                    // Falha ao apagar o arquivo anterior é ignorada
                }
            }
            arquivoZip.createNewFile();
            
            outputStreamZip = new BufferedOutputStream(new FileOutputStream(arquivoZip));
            // Entry names are encoded as UTF-8.
            streamSaida = new ZipOutputStream(outputStreamZip, Charset.forName("UTF-8"));

            File diretorio = new File(diretorioArquivos);
            // For each root entry except the filtered one: an empty directory becomes a directory
            // entry, a non-empty directory has each child added under the directory's name, and a
            // plain file (for which listFiles returns null) is added at the archive root.
            for (File subdiretoriosOuArquivoNaRaiz : diretorio.listFiles(fileFilter)) {
            	
                Path pathDiretorio = Paths.get(subdiretoriosOuArquivoNaRaiz.getAbsolutePath());
                File[] subDirs = subdiretoriosOuArquivoNaRaiz.listFiles();
                if (subDirs != null && subdiretoriosOuArquivoNaRaiz.listFiles().length == 0) {
                    // The entry name is the directory's last path segment plus the platform
                    // separator, for example "DESPESAS" followed by the separator.
                    streamSaida.putNextEntry(new ZipEntry(pathDiretorio.getName(pathDiretorio.getNameCount() - 1) + File.separator));
                } else if (subDirs != null) {
                    for (File arquivo : subDirs) {
                        adicionarNoZipTraduzindoNome(arquivo, prestador, pathDiretorio, streamSaida, nomesDadosInfo);
                    }
                } else {
                    adicionarNoZipTraduzindoNome(subdiretoriosOuArquivoNaRaiz, prestador, null, streamSaida, nomesDadosInfo);
                }
            }

            // Written last because adding the files is what fills nomesDadosInfo, and
            // getConteudoInfo serializes that data. getBytes uses the platform default charset.
            streamSaida.putNextEntry(new ZipEntry("dados.info"));
            streamSaida.write(getConteudoInfo(prestador, nomesDadosInfo).getBytes());
            
            // finish writes the central directory. The streams are closed in the finally block,
            // which also runs on failure and leaves a partial archive on disk.
            streamSaida.finish();
            
            return arquivoZip.getAbsolutePath();
        } catch (FileNotFoundException ex) {
            // A missing file is reported with the submitter directory. Every other failure is
            // wrapped unchanged.
            throw new Sepel2RuntimeException("Diretório de comprovantes não encontrado.\n\nCaminho: " + diretorioArquivos, ex);
        } catch (Exception ex) {
            throw new Sepel2RuntimeException(ex);
        } finally {
            if (streamSaida != null) {
                IOUtils.closeQuietly(streamSaida);
            }
            if (outputStreamZip != null) {
                IOUtils.closeQuietly(outputStreamZip);
            }
        }
    }

    private void adicionarNoZipTraduzindoNome(File arquivo, Prestador prestador, Path pathDiretorio, 
    		ZipOutputStream streamSaida, NomeArquivoComprovantesDadosInfo nomesDadosInfo) throws RepositorioException, IOException {
        // A file with no matching item is stored under its disk name. Otherwise it is stored once
        // per translated name, so one file can appear several times in the archive.
        List<String> nomesPorItem = traduzirNomePorItem(arquivo, prestador, nomesDadosInfo);
        if (nomesPorItem.isEmpty()) {
            serializarNoZip(pathDiretorio, arquivo.getName(), arquivo, streamSaida);
        } else {
            for (String nomeArquivoFinal : nomesPorItem) {
                serializarNoZip(pathDiretorio, nomeArquivoFinal, arquivo, streamSaida);
            }
        }
    }

    private List<String> traduzirNomePorItem(File arquivo, Prestador prestador, NomeArquivoComprovantesDadosInfo nomesDadosInfo) throws RepositorioException, IOException {
        List<String> retorno = new ArrayList<>();
        // Items are found by the exact disk name, which is the destination name stored by the
        // inserirLogArquivo overloads.
        List<ItemArquivoComprovante> itens = retornarItemPorPrestacaoENomeArquivo(prestador.getEntregaPrestacao(), arquivo.getName());
        // Any file whose name contains "EXT_PC_" is registered under EXTRATO_PRESTACAO with the
        // description "EXT_PC_" + CNPJ, whether or not it has items.
        if (arquivo.getName().contains("EXT_PC_")) {
            ComboBean codigoDescricao = new ComboBean();
            codigoDescricao.setCodigo(arquivo.getName());
            codigoDescricao.setDescricao("EXT_PC_" + prestador.getNumeroCnpj());
            nomesDadosInfo.adicionarArquivo("EXTRATO_PRESTACAO", codigoDescricao);
        }
        for (ItemArquivoComprovante item : itens) {
            // The helper returns the new name in the code field and may also record data in
            // nomesDadosInfo. A null result or null code adds no name.
            ComboBean nomeNovo = arquivosComprovantesHelper.renomearPorTipo(item, prestador, nomesDadosInfo);
            if (nomeNovo != null && nomeNovo.getCodigo() != null) {
                retorno.add(nomeNovo.getCodigo());
            }
        }
        return retorno;
    }

    private void serializarNoZip(Path pathDiretorio, String nomeArquivoFinal, File arquivo, ZipOutputStream streamSaida)
            throws IOException {
        FileInputStream streamLeitura = null;
        try {
            // With a directory, the entry is its last segment plus the separator plus the final
            // name, for example the RECEITAS directory and name R_1.pdf give RECEITAS + separator
            // + "R_1.pdf". Without a directory, the final name alone is used.
            String novoNomeArquivo = ((pathDiretorio != null) ?
                    pathDiretorio.getName(pathDiretorio.getNameCount() - 1) + File.separator : "") + nomeArquivoFinal;
            streamSaida.putNextEntry(new ZipEntry(novoNomeArquivo));
            streamLeitura = new FileInputStream(arquivo);
            // The file is copied in 1024-byte chunks; the loop stops when read returns 0 or -1.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = streamLeitura.read(buffer)) > 0) {
                streamSaida.write(buffer, 0, len);
            }

        } catch (ZipException z) {
        	z.printStackTrace();
            // A duplicate entry name is skipped silently after printing the stack trace, so the
            // first file with that name wins. Any other ZIP error is rethrown.
            if (z != null && z.getMessage().contains("duplicate entry")) {
                return;
            }
            throw new RuntimeException(z);
        } finally {
            if (streamLeitura != null) {
                IOUtils.closeQuietly(streamLeitura);
            }
        }
    }

    private String getConteudoInfo(Prestador prestador, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        EntregaPrestacao entrega = prestador.getEntregaPrestacao();

        String cpf = "";
        String numeroCandidato = "";
        // CPF and candidate number are filled only for PessoaCandidato; other submitters get empty
        // strings.
        if (prestador instanceof PessoaCandidato) {
            PessoaCandidato pessoa = (PessoaCandidato)prestador;
            cpf = pessoa.getNumeroCpf();
            numeroCandidato = pessoa.getNumeroCandidato() + "";
        }

        // The delivery is dereferenced right away, so a submitter with no delivery fails here.
        TipoEntregaEnum tipoEntrega = entrega.getTipoEntrega();
        boolean retificadora = entrega.isRetificadora();
        String strTipoEntrega = "";
        if (tipoEntrega != null) {
            strTipoEntrega = tipoEntrega.getDescricao().toUpperCase();
            // A rectifying delivery adds a suffix, for example a description "final" becomes
            // "FINAL - RETIFICADORA". Without a delivery type the field stays empty and no suffix
            // is added.
            if (retificadora) {
                strTipoEntrega += " - RETIFICADORA";
            }
        }

        // Under SOBRAS_CAMPANHA, beans whose code is exactly "GUIA_FEFC",
        // "SOBRAS_CAMPANHA_DECLARACAO" or "OUTROS_RECURSOS" are dropped. A code that merely
        // contains one of these is kept.
        List<ComboBean> valores = nomesDadosInfo.getArquivos().get("SOBRAS_CAMPANHA");
        if (valores != null) {

            valores = valores.stream()
            .filter(arquivo -> {
                List<String> prefixos = new ArrayList<>();
                prefixos.add("GUIA_FEFC");
                prefixos.add("SOBRAS_CAMPANHA_DECLARACAO");
                prefixos.add("OUTROS_RECURSOS");
 
                return !prefixos.contains(arquivo.getCodigo());
            })
            .collect(Collectors.toList());

        }

        // The filtered list replaces the original. When the key was missing, the put runs anyway
        // with a null value.
        nomesDadosInfo.getArquivos().put("SOBRAS_CAMPANHA", valores);


        JSONObject json =  new JSONObject();

        json.put("numeroControle", entrega.getNumeroControle());
        json.put("codigoTipoEntrega", TransporteEntregaHelper.gerarSiglaTipoEntrega(prestador));
        // numeroProcessoPJE falls back to an empty string when it is null.
        if (prestador.getEntregaPrestacao() != null) {
            json.put("numeroProcessoPJE", prestador.getEntregaPrestacao().getNumeroProcessoPJE() != null ? prestador.getEntregaPrestacao().getNumeroProcessoPJE() : "");
        }
        
        json.put("tipoEntrega", strTipoEntrega);
        json.put("codigoEleicao", entrega.getCodigoEleicao());
        json.put("anoEleicao", entrega.getAnoEleicao());
        // Empty values are written as "" so that these keys are always present.
        json.put("numeroCnpj", StringUtils.isNotEmpty(prestador.getNumeroCnpj()) ? prestador.getNumeroCnpj() : "" );
        json.put("numeroCpf", StringUtils.isNotEmpty(cpf) ? cpf : "" );
        json.put("codigoCargoOrgao", prestador.getCargoOrgao().getCodigo());
        json.put("descricaoCargoOrgao", prestador.getCargoOrgao().getDescricao());
        json.put("numeroCandidatura", numeroCandidato);
        json.put("nome", prestador.getNome());
        json.put("codigoPartido", prestador.getPartido().getCodigo());
        json.put("siglaPartido", prestador.getPartido().getSigla());
        json.put("tipoPessoa", prestador.getTipoPessoa().getCodigo());
        // A fixed list of categories, each mapping a directory name to a label.
        json.put("categorias", getListaDiretoriosDescricao());
        // The whole file map collected while adding files is embedded as it stands.
        json.put("arquivos", nomesDadosInfo.getArquivos());
        AbrangenciaCargoOrgao abrangencia = prestador.getCargoOrgao().getAbrangencia();

        // For a municipal office the UF code comes from the parent unit; otherwise the unit's own
        // code is used.
        if (AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia)) {
            json.put("uf", prestador.getUe().getUeSuperior().getCodigo());
        } else {
            json.put("uf", prestador.getUe().getCodigo());
        }
        json.put("codigoUnidadeEleitoral", prestador.getUe().getCodigo());
        json.put("descricaoUnidadeEleitoral", prestador.getUe().getDescricao());

        return json.toString();
    }

    private List<ComboBean> getListaDiretoriosDescricao() {
        // Builds 14 categories in a fixed order. Each code is the category's directory name and
        // each description is its display label.
        List<ComboBean> lista = new ArrayList<>();

        ComboBean categoria = new ComboBean();
        categoria.setCodigo(ArquivosComprovantesEnum.ASSUNCAO_DIVIDAS_AUTORIZACAO.getNomeDiretorio());
        categoria.setDescricao("Assunção de Dívidas");
        lista.add(categoria);

        ComboBean categoria2 = new ComboBean();
        categoria2.setCodigo(ArquivosComprovantesEnum.AVULSOS_OUTROS.getNomeDiretorio());
        categoria2.setDescricao("Outros Avulsos");
        lista.add(categoria2);

        ComboBean categoria3 = new ComboBean();
        categoria3.setCodigo(ArquivosComprovantesEnum.AVULSOS_SPCE.getNomeDiretorio());
        categoria3.setDescricao("Avulsos do SPCE");
        lista.add(categoria3);

        ComboBean categoria4 = new ComboBean();
        categoria4.setCodigo(ArquivosComprovantesEnum.BEM_SERVICO.getNomeDiretorio());
        categoria4.setDescricao("Comercialização");
        lista.add(categoria4);

        ComboBean categoria5 = new ComboBean();
        categoria5.setCodigo(ArquivosComprovantesEnum.DEMONST_CONCILIACAO_BANCARIA.getNomeDiretorio());
        categoria5.setDescricao("Demonstrativos");
        lista.add(categoria5);

        ComboBean categoria6 = new ComboBean();
        categoria6.setCodigo(ArquivosComprovantesEnum.DESPESAS.getNomeDiretorio());
        categoria6.setDescricao("Despesas");
        lista.add(categoria6);

        ComboBean categoria7 = new ComboBean();
        categoria7.setCodigo(ArquivosComprovantesEnum.DEVOLUCAO_RECEITAS.getNomeDiretorio());
        categoria7.setDescricao("Devolução de Receitas");
        lista.add(categoria7);

        ComboBean categoria8 = new ComboBean();
        categoria8.setCodigo(ArquivosComprovantesEnum.EXTRATOS_BANCARIOS.getNomeDiretorio());
        categoria8.setDescricao("Extratos Bancários");
        lista.add(categoria8);

        ComboBean categoria9 = new ComboBean();
        categoria9.setCodigo(ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getNomeDiretorio());
        categoria9.setDescricao("Extrato da Prestação de Contas");
        lista.add(categoria9);

        ComboBean categoria10 = new ComboBean();
        categoria10.setCodigo(ArquivosComprovantesEnum.NOTAS_EXPLICATIVAS.getNomeDiretorio());
        categoria10.setDescricao("Notas Explicativas");
        lista.add(categoria10);

        ComboBean categoria11 = new ComboBean();
        categoria11.setCodigo(ArquivosComprovantesEnum.RECEITAS.getNomeDiretorio());
        categoria11.setDescricao("Receitas");
        lista.add(categoria11);

        ComboBean categoria12 = new ComboBean();
        categoria12.setCodigo(ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO.getNomeDiretorio());
        categoria12.setDescricao("Representantes");
        lista.add(categoria12);

        ComboBean categoria13 = new ComboBean();
        categoria13.setCodigo(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_DECLARACAO.getNomeDiretorio());
        categoria13.setDescricao("Sobras de Campanha");
        lista.add(categoria13);

        ComboBean categoria14 = new ComboBean();
        categoria14.setCodigo(ArquivosComprovantesEnum.SIGILOSO_SPCE.getNomeDiretorio());
        categoria14.setDescricao("Sigiloso SPCE");
        lista.add(categoria14);

        return lista;
    }

    public File getArquivoDemonstrativo(String numeroControle, ArquivosComprovantesEnum tipo){
        if( StringUtils.isEmpty(numeroControle)) {
            throw new Sepel2RuntimeException("O número de controle é obrigatório!");
        }
        // Only a 21-character control number is accepted.
        if( numeroControle.length() != 21) {
            throw new Sepel2RuntimeException("Tamanho do número de controle inválido!");
        }
        if(tipo == null) {
            throw new Sepel2RuntimeException("O tipo de comprovante  é obrigatório!");
        }
        // The last 7 characters are dropped, so a 21-character control number leaves a
        // 14-character prefix.
        String prefixo = numeroControle.substring(0, numeroControle.length() - 7);
        try {
            // The prefix is validated by building a submitter from it. Any exception is reported
            // only as an invalid control number.
            ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(prefixo, new RepositorioEleicaoImpl());
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Número de controle inválido!");
        }
        String nomeArquivo ="";
        String nomeArquivoFormatado;
        // Only EXTRATO_PRESTACAO is supported; any other type throws.
        switch (tipo) {
            case EXTRATO_PRESTACAO:
                if (StringUtils.isNotEmpty(prefixo)) {
                    String diretorioRaiz = getDiretorioArquivos(prefixo) + tipo.getNomeDiretorio() + File.separator;
                    nomeArquivo = tipo.getPrefixo() + "_" + numeroControle;
                    nomeArquivoFormatado = FilenameUtils.getBaseName(nomeArquivo);
                    // Layout is the directory for the prefix, the extrato subdirectory, then
                    // prefix_controlNumber_timestamp.PDF. The file is neither created nor recorded
                    // here.
                    nomeArquivo = diretorioRaiz + nomeArquivoFormatado + "_" + formatoDataAtualDDMMYYYYHHMMSSS() + ".PDF";
                }
                return new File(nomeArquivo);
            default:
                throw new Sepel2RuntimeException("Tipo de comprovante não suportado: " + tipo.toString() + ".");
        }
    }

    public File getArquivoDemonstrativo(Prestador prestador, ArquivosComprovantesEnum tipo){
        String pathArquivo = "";
        String nomeArquivo = "";
        try {
            // Builds the path with no original name, which gives prefix_timestamp.pdf, or prefix
            // plus control number plus ".pdf" for an extrato with a delivery.
            pathArquivo = gerarPathArquivo(tipo, prestador);
            File arquivo = new File(pathArquivo);
            if(arquivo.exists()) {
                // Any file already at the path is removed first, so the new file starts empty.
                FileUtils.deleteQuietly(arquivo);
            }
            // The file is created empty, and its MD5 for the database record is computed from that
            // empty content.
            arquivo.createNewFile();
            nomeArquivo = arquivo.getName();

            List<ItemArquivoComprovante> itens = retornarItemPorPrestacaoENomeArquivo(prestador.getEntregaPrestacao(), nomeArquivo);
    
            // A record is added only when no item with this name exists yet in the submission.
            if (itens.isEmpty()) {
                // O arquivo não existe, logar o mesmo no banco de dados
                inserirLogArquivoFluxoExterno(nomeArquivo, arquivo, prestador, tipo);
            }
    
            return arquivo;
        } catch (IOException | RepositorioException ex) {
            // Both I/O and repository failures are rethrown unchecked, with the type prefix and
            // the file name when known.
            throw new RuntimeException("Erro ao criar o arquivo do demonstrativo " + tipo.getPrefixo() + ". [" + nomeArquivo + "]", ex);
        }
    }

    /**
     * Importa um arquivo avulso para a prestação de contas
     * Se já existe item com o mesmo nome de arquivo na prestação, não será importado
     *
     * @param arquivo
     * @param prestador
     * @throws ArquivoComprovanteException
     */
    public void importarArquivoAvulso(File arquivo, Prestador prestador, ArquivosComprovantesEnum tipo) throws ArquivoComprovanteException {
        try {
            // The name is length-checked before the lookup, so a name over 250 characters throws
            // here.
            String nomeArquivo = converterNomeArquivo(arquivo.getName());
            // The duplicate check looks for an item with the source file's name within this
            // submission.
            List<ItemArquivoComprovante> itens = retornarItemPorPrestacaoENomeArquivo(prestador.getEntregaPrestacao(), nomeArquivo);

            if (itens.isEmpty()) {
                // O arquivo não existe, importar o mesmo para o diretorio da prestação
                // e logar o mesmo no banco de dados
                File arquivoDestino = adicionarArquivo(arquivo, tipo, prestador, prestador.getIdEntregaPrestacao());
                inserirLogArquivo(tipo, arquivo.getName(), arquivoDestino, prestador);

                // The source is deleted only after the copy and the record both succeed; the
                // delete result is ignored.
                arquivo.delete();
            }
        } catch (ArquivoComprovanteException e) {
            // Already the declared type, so it is rethrown unchanged.
            throw e;
        } catch (RepositorioException e) {
            // Repository failures are wrapped in the declared exception type. Runtime exceptions
            // from the copy step pass through unchanged.
            throw new ArquivoComprovanteException(e);
        }


    }
}
