/*
 * Exports a prestação de contas through the inherited file builder, and imports one from an
 * encrypted zip into the local database as a single transaction. The import reads the zip three
 * times. The first pass reads the qualificacoes.csv entry and rejects prestadores already stored
 * by CNPJ or electoral key. The second reads each "dump." entry and draws a new sequence value for
 * every primary key, filling old-to-new id maps. The third inserts every row with its key columns
 * translated through those maps, which are shared between the passes in a map keyed by column
 * name. Two self references, SQ_PESSOA_PRESTADOR and SQ_BEM_SERVICO_IMOBILIZADO, are inserted as
 * null and set by UPDATE statements after all rows are in.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Helper para exportar e importar prestação.
 * 
 */
@Service(value = "exportacaoImportacaoHelper")
public class ExportacaoImportacaoHelper extends TransporteEntregaHelper
{
    /**
     * Largest number of SELECTs joined by UNION ALL in one key query; with 1200 rows in a table,
     * importarCriarChaves sends batches of 500, 500 and then the last 200.
     */
    private static final int MAXIMO_LINHA_UNION = 500;

    /**
     * Counts stored prestadores (st_prestador_conta = 1, joined to an entrega) with the given
     * CNPJ; any count above zero rejects the whole import.
     */
    private static final String SQL_VALIDAR_CNPJ_UNICO = "SELECT count(1) result FROM "
        + "    ADMSPCE16.epc_pessoa p INNER JOIN ADMSPCE16.epc_entrega_prestacao q ON (p.sq_entrega_prestacao=q.sq_entrega_prestacao)"
        + " WHERE p.st_prestador_conta = 1 AND p.nr_cnpj = ?";

    /**
     * Key query for DIRETORIO_PARTIDARIO and COMITE_FINANCEIRO rows; the parameters are partido,
     * UE and órgão, in that order.
     */
    private static final String SQL_VALIDAR_CHAVE_DIRETORIO = "SELECT count(1) result FROM"
        + " ADMSPCE16.epc_pessoa p WHERE p.st_prestador_conta = 1 AND p.nr_partido = ? AND p.sg_ue_pessoa = ?"
        + " AND p.cd_orgao = ?";

    /**
     * Key query for CANDIDATO rows, with five parameters bound in order: CNPJ, partido, UE, cargo
     * and candidate number.
     */
    private static final String SQL_VALIDAR_CHAVE_CANDIDATO = "SELECT count(1) result FROM "
        + "    ADMSPCE16.epc_pessoa p INNER JOIN ADMSPCE16.epc_entrega_prestacao q ON (p.sq_entrega_prestacao=q.sq_entrega_prestacao)"
        + " WHERE p.st_prestador_conta = 1 AND p.nr_cnpj = ?"
        + " AND p.st_prestador_conta = 1 AND p.nr_partido = ?"
        + " AND p.sg_ue_pessoa = ?"
        + " AND p.cd_cargo = ?"
        + " AND p.nr_candidato = ?";

    /**
     * Servico de Entrega de Prestação
     */
    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    /**
     * EXPORTACAO ENTREGA PRESTACACAO
     * @param prestador
     * @param caminhoGeracao
     * @param demonstrativoReceitasDespesas
     * @throws RepositorioException
     */
    public void exportarEntregaPrestacao(final Prestador prestador, final File caminhoGeracao,
        final DemonstrativoExtratoPrestacaoContas demonstrativoReceitasDespesas) throws RepositorioException
    {
        // Runtime failures and the listed checked ones all leave this method as
        // Sepel2RuntimeException, with the technical message appended to the user text.
        try
        {
            // Validation runs before any file is written, using the backup-export generation type.
            validarGeracaoEntrega(prestador, caminhoGeracao, TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA);
            final String caminhoDestinoEntrega = ConfiguradorEleicao.getCaminhoDestinoExportacaoEntrega();
            // The two null arguments and the JDBC URL are handed to the inherited
            // criarArquivoEntrega, which builds the actual file at the configured export
            // destination.
            criarArquivoEntrega(this.servicoEntregaPrestacao, prestador, caminhoGeracao, caminhoDestinoEntrega, null,
                null, getUrlJDBC(), demonstrativoReceitasDespesas);
        }
        catch (final RuntimeException | RepositorioException | ServicoNaoLocalizadoException e)
        {
            throw new Sepel2RuntimeException("Erro ao gerar a exportar prestação!" + "\n\nErro técnico:" + e.getMessage(), e);
        }
    }

    /**
     * IMPORTACAO ENTREGA PRESTACACAO
     * @param file
     * @param diretorioPartidario
     * @param connection
     * @throws Sepel2Exception
     * @throws InterruptedException 
     */
    public void importarEntregaPrestacao(final File file,final PessoaDiretorioPartidario diretorioPartidario, Connection connection)
        throws Sepel2Exception, InterruptedException
    {
        // Runs before the try block, so a failure here propagates as thrown, with no rollback and
        // no message translation.
        this.validador.validarEntregaPrestacao(file);

        try
        {
            // With no connection given, the database is reopened in exclusive mode; in both cases
            // the finally block closes the connection, so this method takes ownership of it.
            if (connection == null)
            {
                connection = reabrirBancoEmModoExclusivo(this.getUrlJDBC());
            }
            // Autocommit is off so the sequence draws, inserts and final UPDATEs are committed or
            // rolled back together.
            connection.setAutoCommit(false);

            // Recuperar versão do Modelo Meta-Dados
            final List<TableDefinition> tabelasTemp = recuperarVersaoModeloMetaDados();

            // The duplicate checks run before any write, so a rejected file changes nothing.
            validarChavesExclusivas(file, connection,diretorioPartidario);

            // Column name to map of old id to new id; importarCriarChaves fills it and
            // importarInserirTabelas reads it, so the two calls must keep this order.
            final Map<String, Map<Integer, Integer>> chaves = new HashMap<String, Map<Integer, Integer>>();

            // Key creation must finish first, because every SQ_ column in the insert pass is
            // translated through the maps it builds.
            importarCriarChaves(file, connection, tabelasTemp, chaves);

            importarInserirTabelas(file, connection, tabelasTemp, chaves,diretorioPartidario);

            // Caso não ocorra nenhum erro, commit no banco
            connection.commit();
        }
        catch (SQLException | IOException | Sepel2Exception | Sepel2RuntimeException e)
        {
            try
            {
                if (connection != null)
                {
                    connection.rollback();
                }
            }
            catch (SQLException e1)
            {
            }

            // Database error text is matched to pick a user message: a foreign key to the
            // election, a column count mismatch from an older schema, or a duplicate control
            // number in ADMSPCE16.ATIVACAO_RECIB.
            if (e.getMessage().contains("FK_EPC_ENPR_COEL"))
            {
                throw new Sepel2Exception("Arquivo de prestação de contas não pertence a Eleição Atual!", e);
            }
            else
                if (e.getMessage().contains("Column count does not match"))
                {
                    throw new Sepel2Exception("Arquivo gerado em versão de Banco de Dados anterior. Não é possível importar!", e);
                }
                else
                    if (e.getMessage().contains("Unique index") && e.getMessage().contains("ADMSPCE16.ATIVACAO_RECIB"))
                    {
                        throw new Sepel2Exception("Já existe uma Prestação de Contas com mesmo número de controle. Não é possível importar!", e);
                    }
            // Errors from this code keep their own message; only SQL and IO errors that matched
            // none of the texts above get the generic schema-change message.
            if (e instanceof Sepel2Exception)
            {
                throw new Sepel2Exception(e.getMessage(), e);
            }
            if (e instanceof Sepel2RuntimeException)
            {
                throw new Sepel2Exception(e.getMessage(), e);
            }
            throw new Sepel2Exception("Arquivo gerado em versão de Banco de Dados anterior.\n - A estrutuda do banco de dados foi modificada. Não é possível importar!", e);
        }
        finally
        {
            try
            {
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (SQLException e)
            {
                // A failure while closing is thrown as Sepel2Exception and replaces any exception
                // already thrown by the try or catch blocks.
                throw new Sepel2Exception(e);
            }
        }
    }

    /**
     * VALIDA ARQUIVO ANTES DE IMPORTAR
     * @param file
     * @param connection
     * @param diretorioPartidario
     * @throws IOException 
     * @throws SQLException 
     * @throws Sepel2Exception 
     */
    private void validarChavesExclusivas(final File file, final Connection connection,PessoaDiretorioPartidario diretorioPartidario) throws IOException,
        SQLException, Sepel2Exception
    {
        // Indexes are enum ordinals, so the tab-separated columns of qualificacoes.csv must follow
        // the declaration order of CamposDaQualificacao.
        final int iCnpj = CamposDaQualificacao.PRESTADOR_CNPJ.ordinal();
        final int iTipoEPC = CamposDaQualificacao.PRESTADOR_TIPO_PESSOA.ordinal();
        final int iOrgao = CamposDaQualificacao.DIRETORIO_ORGAO_CODIGO.ordinal();
        final int iPartido = CamposDaQualificacao.PARTIDO_CODIGO.ordinal();
        final int iUE = CamposDaQualificacao.UE_CODIGO.ordinal();
        final int iCargo = CamposDaQualificacao.CANDIDATO_CARGO_CODIGO.ordinal();
        final int iNumero = CamposDaQualificacao.CANDIDATO_NUMERO.ordinal();
        // Same configuration key used by both import passes to decrypt the zip; this method opens
        // its own stream, and try-with-resources closes it.
        final String chaveSeguranca = this.configEleicao.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString();
        try (ZipCiphedInputStream zipIn = new ZipCiphedInputStream(new FileInputStream(file), chaveSeguranca);)
        {
            // Posiciona no arquivo de qualificações da entrega
            ZipEntry entry = zipIn.skipToEntry("qualificacoes.csv");

            // A null entry means the zip has no qualification data, and the import stops before
            // touching the database.
            if (entry == null)
            {
                throw new Sepel2Exception("Arquivo incompleto sem Dados de Qualificação: O arquivo pode estar corrompido ou é de uma versão anterior!");
            }
            // Reads the rest of the current entry; each line is one prestador, and every line is
            // checked, so a single duplicate rejects the file.
            final List<String> qualificacoes = IOUtils.readLines(zipIn);

            for (final String qualificacao : qualificacoes)
            {
                final String[] valores = qualificacao.split("\t");

                // Validar CNPJ
                PreparedStatement query = connection.prepareStatement(SQL_VALIDAR_CNPJ_UNICO);
                // The CNPJ check applies to every type, before the type-specific key check.
                query.setString(1, valores[iCnpj]);
                ResultSet result = query.executeQuery();
                // A count query always returns one row, so next() is called without testing its
                // result.
                result.next();
                final int count = result.getInt("result");
                if (count > 0)
                {
                    throw new Sepel2Exception("Já existe um prestador com este CNPJ.");
                }

                // Validar Chave
                query = validarTipoPretacaoDeContas(connection, iCnpj, iTipoEPC, iOrgao, iPartido, iUE, iCargo, iNumero,
                    valores, diretorioPartidario);

                // The statement comes prepared and bound from validarTipoPretacaoDeContas and is
                // executed here.
                result = query.executeQuery();
                result.next();
                final int count1 = result.getInt("result");
                if (count1 > 0)
                {
                    throw new Sepel2Exception("Já existe uma prestacao de contas com esta chave da justiça eleitoral.");
                }
            }
        }
        catch (final InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new Sepel2Exception(e);
        }
    }

    /**
     * Lets a COMITE_FINANCEIRO row through only if a direção partidária is given, its órgão may
     * register comitês, the row's órgão is in that direção's list (when the list is non-null) and
     * the partido codes match. Each other outcome throws, and the only normal exit is the return
     * after the partido check.
     */
    private void validarComiteFinanceiroParaDirecaoPartidaria(final String[] valores,
        final PessoaDiretorioPartidario diretorioPartidario) throws ObjetoNaoLocalizadoException, Sepel2Exception
    {
        if (diretorioPartidario != null && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(diretorioPartidario))
        {
            if (diretorioPartidario.getOrgao() == null)
            {
                throw new Sepel2Exception("O tipo da Direção Partidária deve ser informado para registrar Comitês Financeiros!");
            }

            if (diretorioPartidario.getOrgao().isRegistraComite())
            {
                final String codigoComiteFinanceiro = valores[CamposDaQualificacao.DIRETORIO_ORGAO_CODIGO.ordinal()];

                // The lookup happens before the emptiness test, so an empty code still reaches
                // getOrgao.
                final Orgao comiteFinanceiro = ConfiguradorEleicao.getOrgao(codigoComiteFinanceiro);
                if (StringUtils.isNotEmpty(codigoComiteFinanceiro))
                {
                    final List<Orgao> comites = ConfiguradorEleicao.getOrgaos(diretorioPartidario.getOrgao());

                    // A null list from ConfiguradorEleicao skips the membership check entirely.
                    if (comites != null && !comites.contains(comiteFinanceiro))
                    {
                        // This throws the runtime variant; importarEntregaPrestacao still catches
                        // it and turns it into Sepel2Exception with the same message.
                        throw new Sepel2RuntimeException(comiteFinanceiro.getDescricao() + " não pertence a "
                            + diretorioPartidario.getOrgao().getDescricao() + "!");
                    }
                }

                final String numeroPartido = valores[CamposDaQualificacao.PARTIDO_CODIGO.ordinal()];
                // Partido codes are compared as strings, so both sides must use the same
                // formatting, leading zeros included.
                if (!numeroPartido.equals(diretorioPartidario.getPartido().getCodigo()))
                {
                    throw new Sepel2Exception(comiteFinanceiro.getDescricao() + " não pertence ao mesmo partido da "
                        + diretorioPartidario.getOrgao().getDescricao() + "!");
                }
                return;
            }

            throw new Sepel2Exception("A Direção Partidária não pode registrar Comitês Financeiros para esta Eleição Atual!");
        }

        throw new Sepel2Exception("A Direção Partidária deve ser informada para registrar Comitês Financeiros!");
    }

    /**
     * @param connection
     * @param iCnpj
     * @param iTipoEPC
     * @param iOrgao
     * @param iPartido
     * @param iUE
     * @param iCargo
     * @param iNumero
     * @param valores
     * @param diretorioPartidario
     * @return
     * @throws SQLException
     * @throws Sepel2Exception 
     */
    private PreparedStatement validarTipoPretacaoDeContas(final Connection connection, final int iCnpj, final int iTipoEPC,
        final int iOrgao, final int iPartido, final int iUE, final int iCargo, final int iNumero, final String[] valores,
        final PessoaDiretorioPartidario diretorioPartidario) throws SQLException, Sepel2Exception
    {
        // Chooses and binds the key query by prestador type but does not execute it. For example,
        // a row of type CANDIDATO gets the five-parameter candidate query, and an unknown type
        // throws before any query is made.
        PreparedStatement query = null;

        switch (valores[iTipoEPC])
        {
            case "DIRETORIO_PARTIDARIO":
            case "COMITE_FINANCEIRO":
                query = connection.prepareStatement(SQL_VALIDAR_CHAVE_DIRETORIO);
                query.setString(1, valores[iPartido]);
                query.setString(2, valores[iUE]);
                query.setString(3, valores[iOrgao]);
                // The comitê rules run only when importing under a direção partidária; without
                // one, a COMITE_FINANCEIRO row needs only the key check.
                if (diretorioPartidario != null && "COMITE_FINANCEIRO".equals(valores[iTipoEPC]))
                {
                    validarComiteFinanceiroParaDirecaoPartidaria(valores, diretorioPartidario);
                }
                break;
            case "CANDIDATO":
                query = connection.prepareStatement(SQL_VALIDAR_CHAVE_CANDIDATO);
                query.setString(1, valores[iCnpj]);
                query.setString(2, valores[iPartido]);
                query.setString(3, valores[iUE]);
                query.setString(4, valores[iCargo]);
                query.setString(5, valores[iNumero]);
                break;
            default:
                throw new Sepel2Exception("Tipo de entrega de prestacao de contas inválido.");
        }
        return query;
    }

    /**
     * CRIAR CHAVES (SEQUENCE) COM O INTUITO DE SOBRESCREVER AS VALORES IMPORTADOS
     * @param file
     * @param connection
     * @param tabelas
     * @param chaves
     * @throws Sepel2Exception
     */
    protected void importarCriarChaves(final File file, final Connection connection, final List<TableDefinition> tabelas,
        final Map<String, Map<Integer, Integer>> chaves) throws Sepel2Exception, IOException
    {
        // Step "02.01. Criar chaves" is opened and always closed around the work. Failures are
        // handed to registrarFalhaEmSeguimento instead of being thrown from here.
        InputStream inputStream = null;
        try
        {
            this.iniciarSeguimento("02.01. Criar chaves");
            inputStream = new FileInputStream(file);
            importarCriarChaves(inputStream, connection, tabelas, chaves);
        }
        catch (final InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | Sepel2Exception
            | SQLException e)
        {
            this.registrarFalhaEmSeguimento("02.01. Criar chaves", e);
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
            this.finalizarSeguimento("02.01. Criar chaves");
        }
    }

    /**
     * CRIAR CHAVES (SEQUENCE) COM O INTUITO DE SOBRESCREVER AS VALORES IMPORTADOS
     * @param inputStream
     * @param connection
     * @param tabelas
     * @param chaves
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws IOException
     * @throws Sepel2Exception
     * @throws SQLException
     */
    protected void importarCriarChaves(final InputStream inputStream, final Connection connection,
        final List<TableDefinition> tabelas, final Map<String, Map<Integer, Integer>> chaves) throws InvalidKeyException,
        NoSuchAlgorithmException, NoSuchPaddingException, IOException, Sepel2Exception, SQLException
    {
        // For each "dump." entry, asks the database for a new id per row by building SELECT old
        // de, NEXTVAL(sequence) para FROM DUAL statements joined with UNION ALL. Rows 0 to 499
        // form one query, row 500 starts a new buffer without a UNION prefix, and the remainder is
        // sent after the loop.
        ZipCiphedInputStream zipIn = null;
        BufferedReader reader = null;
        int row;
        try
        {
            final String chaveSeguranca = this.configEleicao.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString();
            zipIn = new ZipCiphedInputStream(inputStream, chaveSeguranca);
            ZipEntry zipEntry;
            // Lista os N arquivos (tabelas) da entrega
            while ((zipEntry = zipIn.getNextEntry()) != null)
            {
                final String nomeArquivo = zipEntry.getName();
                // Entries without "dump." in their name (qualificacoes.csv, for example) carry no
                // table rows and are skipped.
                if (!nomeArquivo.contains("dump."))
                {
                    continue;
                }

                // Recupera a tabela referente ao arquivo atual
                final TableDefinition tabela = recuperarTabelaPeloNome(tabelas,
                    nomeArquivo.substring(nomeArquivo.indexOf("dump.") + "dump.".length()));

                // Recupera as colunas da tabela
                final List<ColumnDefinition> columns = tabela.getColumns();

                // Lê o arquivo da tabela
                reader = new BufferedReader(new InputStreamReader(zipIn));
                // One table's name drives two names: EPC_DESPESA uses the sequence SQ_EPC_DESPESA
                // and the key column SQ_DESPESA.
                String linha = null;

                // Loop por todas as linhas do arquivo
                final String nomeSequence = "SQ_" + tabela.getName();
                final String nomePK = "SQ_" + tabela.getName().replaceAll("EPC_", "");
                final ColumnDefinition pk = recuperarColuna(columns, nomePK);

                // Tables without a key column named this way need no translation, and their entry
                // is skipped.
                if (pk == null)
                {
                    zipIn.closeEntry();
                    continue;
                }

                StringBuilder sqlPKs = new StringBuilder(45000);
                row = 0;
                while ((linha = reader.readLine()) != null)
                {
                    // Columns are split on comma plus space; the insert pass turns '·' back into
                    // ',' in non-key values, so the split and that replacement must stay in
                    // agreement.
                    final String[] valores = linha.split(", ");
                    final String valorPK = recuperarValorColuna(valores, pk);

                    if (row % MAXIMO_LINHA_UNION == 0 && row > 0)
                    {
                        adicionarChaves(connection, sqlPKs.toString(), chaves, nomePK);

                        sqlPKs = new StringBuilder(45000);
                    }
                    else
                        if (row > 0)
                        {
                            sqlPKs.append("\nUNION ALL ");
                        }
                    // The old key is trimmed and parsed as Integer, so a non-numeric key stops key
                    // creation with a NumberFormatException.
                    sqlPKs.append("SELECT ")
                        .append(Integer.valueOf(valorPK.trim()))
                        .append(" de, NEXTVAL('ADMSPCE16.")
                        .append(nomeSequence)
                        .append("') para FROM DUAL ");
                    row++;
                }

                // An empty entry sends no query and creates no map for that key.
                if (row == 0)
                {
                    continue;
                }

                sqlPKs.append("\n\n\n\n");
                zipIn.closeEntry();

                // Sends the last batch, which holds every row when there are fewer than 501.
                adicionarChaves(connection, sqlPKs.toString(), chaves, nomePK);

            }
        }
        finally
        {
            // The reader wraps zipIn, so closing it also closes the zip stream; only the reader of
            // the last entry is still referenced here.
            if (reader != null)
            {
                reader.close();
            }
            if (zipIn != null)
            {
                zipIn.close();
            }
        }
    }

    /**
     * ADICIONAR CHAVES NA LISTA PARA POSTERIORMENTE SEREM UTILIZADAS NA PROXIMA ETAPA DA IMPORTACAO
     * @param connection
     * @param sql
     * @param chaves
     * @param nomePK
     * @throws SQLException
     */
    protected void adicionarChaves(final Connection connection, final String sql,
        final Map<String, Map<Integer, Integer>> chaves, final String nomePK) throws SQLException
    {
        // Runs one batch; each result row pairs an old id with a freshly drawn one, and a repeated
        // old id keeps the last pair.
        final Statement selects = connection.createStatement();
        final ResultSet resultSet = selects.executeQuery(sql);

        // The map is fetched before being created, so the batches of one table add to the same
        // map.
        Map<Integer, Integer> dePara = chaves.get(nomePK);

        if (dePara == null)
        {
            dePara = new HashMap<>();
            chaves.put(nomePK, dePara);
        }

        // Colunas que referenciam a mesma PK compartilham o mesmo mapa de chaves
        if (null != nomePK)
        {
            switch (nomePK)
            {
                case "SQ_PESSOA":
                    chaves.put("SQ_PESSOA_PRESTADOR", dePara);
                    chaves.put("SQ_PESSOA_TITULAR", dePara);
                    chaves.put("SQ_PESSOA_DOADOR", dePara);
                    chaves.put("SQ_PESSOA_ORIGEM", dePara);
                    chaves.put("SQ_PESSOA_FAVORECIDO", dePara);
                    chaves.put("SQ_PESSOA_MEMBRO", dePara);
                    chaves.put("SQ_PESSOA_DOADOR_ORIGEM", dePara);
                    break;
                case "SQ_CONTA_BANCARIA":
                    chaves.put("SQ_CONTA_BANC_DESTINO", dePara);
                    chaves.put("SQ_CONTA_BANC_ORIGEM", dePara);
                    break;
                case "SQ_ENTREGA_PRESTACAO":
                    chaves.put("SQ_ENTREGA_PRESTACAO_PARTIDO", dePara);
                    break;
                case "SQ_DESPESA":
                    chaves.put("SQ_DESPESA_DEVOLUCAO", dePara);
                    chaves.put("SQ_DESPESA_TAXA", dePara);
                    break;
                case "SQ_BEM_SERVICO":
                    chaves.put("SQ_BEM_SERVICO_IMOBILIZADO", dePara);
                    break;
                case "SQ_ADM_FIN_MEMBRO":
                    chaves.put("SQ_ADM_FIN_MEMBRO_PRESIDENTE", dePara);
                    break;
                default:
                    break;
            }
        }

        while (resultSet.next())
        {
            // Column 1 is the "de" value (old id) and column 2 the "para" value (new id), matching
            // the SELECT built in importarCriarChaves.
            dePara.put(resultSet.getInt(1), resultSet.getInt(2));
        }
    }

    /**
     * PERCORRE O ARQUIVO E INSERE CADA REGISTRO DO ZIP.ENTRY
     * @param file
     * @param connection
     * @param tabelas
     * @param mapaDeChaves
     * @param diretorioPartidario
     * @throws Sepel2Exception
     * @throws IOException 
     */
    protected void importarInserirTabelas(final File file, final Connection connection, final List<TableDefinition> tabelas,
        final Map<String, Map<Integer, Integer>> mapaDeChaves,final PessoaDiretorioPartidario diretorioPartidario) throws Sepel2Exception, IOException
    {
        // The stream is closed by try-with-resources, and unlike key creation, every checked
        // failure here is rethrown as Sepel2Exception, which aborts the import.
        try (InputStream inputStream = new FileInputStream(file);)
        {
            importarInserirTabelas(inputStream, connection, tabelas, mapaDeChaves,diretorioPartidario);
        }
        catch (final InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | Sepel2Exception
            | SQLException e)
        {
            throw new Sepel2Exception(e);
        }
    }

    /**
     * 
     * @param inputStream
     * @param connection
     * @param tabelas
     * @param mapaDeChaves
     * @param diretorioPartidario
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws IOException
     * @throws Sepel2Exception
     * @throws SQLException
     */
    protected void importarInserirTabelas(final InputStream inputStream, final Connection connection,
        final List<TableDefinition> tabelas, final Map<String, Map<Integer, Integer>> mapaDeChaves,final PessoaDiretorioPartidario diretorioPartidario)
        throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException, Sepel2Exception, SQLException
    {
        ZipCiphedInputStream zipIn = null;
        BufferedReader reader = null;
        try
        {
            // Both maps go from the new id of a row to the new id it must reference; they are
            // filled while inserting and applied as UPDATEs once every entry is done.
            Map<String,String> receitaBemImobilizado = new HashMap<>();
            Map<String,String> pessoaPrestador = new HashMap<>();
            final String chaveSeguranca = this.configEleicao.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString();
           
            zipIn = new ZipCiphedInputStream(inputStream, chaveSeguranca);
            ZipEntry zipEntry;

            // Lista os N arquivos (tabelas) da entrega
            while ((zipEntry = zipIn.getNextEntry()) != null)
            {
                final String nomeArquivo = zipEntry.getName();

                System.out.println("NomeArquivo: " + nomeArquivo);
                if (!nomeArquivo.contains("dump."))
                {
                    continue;
                }

                // Recupera a tabela referente ao arquivo atual
                final TableDefinition tabela = recuperarTabelaPeloNome(tabelas,
                    nomeArquivo.substring(nomeArquivo.indexOf("dump.") + "dump.".length()));

                // Recupera as colunas da tabela
                final List<ColumnDefinition> columns = tabela.getColumns();

                // The column list follows the TableDefinition order and is built once per table,
                // then reused as the prefix of each row's INSERT.
                final StringBuilder sbInsertsPrefix = new StringBuilder(1024);
                sbInsertsPrefix.append("INSERT INTO ADMSPCE16.").append(tabela.getName()).append(" (");

                boolean firstCol = true;
                for (final ColumnDefinition columnDefinition : columns)
                {
                    if (!firstCol)
                    {
                        sbInsertsPrefix.append(", ");
                    }
                    sbInsertsPrefix.append(columnDefinition.getName());
                    firstCol = false;
                }
                sbInsertsPrefix.append(") VALUES (");
                final String sqlInsertsPrefix = sbInsertsPrefix.toString();

                // Lê o arquivo da tabela
                reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
                // Lines are first gathered and sorted, then inserted; this lets rows within one
                // table that reference earlier rows find them already stored.
                String linha = null;

                // Loop por todas as linhas do arquivo
                StringBuilder sqlInserts = new StringBuilder(50000);

                // Numeric keys are stored as Long so that 2 sorts before 10; as strings, "10"
                // would come first. Two lines with the same key keep only the later one.
                SortedMap<Object,String> linhas= new TreeMap<Object,String>();
                while ((linha = reader.readLine()) != null)
                {
                    final String[] valores = linha.split(", ");
                    String sequencial = gerarSequencial(tabela.getName(), valores);
                    linhas.put(StringUtils.isNumerico(sequencial) ? Long.parseLong(sequencial) : sequencial, linha);
                }

                Iterator<Map.Entry<Object,String>> linhasAtuais = linhas.entrySet().iterator();
                while(linhasAtuais.hasNext())
                {
                	 Map.Entry<Object,String> linhaOrdenada =linhasAtuais.next();
                	String linhaStr = linhaOrdenada.getValue();
                	 final String[] valores = linhaStr.split(", ");
	                    final List<Object> parametros = new ArrayList<>();
	                    sqlInserts.append(sqlInsertsPrefix);

	                    // Loop nas colunas da tabela
	                    firstCol = true;
	                    for (final ColumnDefinition column : columns)
	                    {
	                        if (!firstCol)
	                        {
	                            sqlInserts.append(", ");
	                        }
	                        sqlInserts.append("?");

	                        // Recupera Valor correspondente a coluna
	                        final int posicao = column.getPosition() - 1;

	                        if (posicao < valores.length)
	                        {
	                            String valor = valores[posicao];
	                            // Only SQ_ columns that have a key map are translated; other SQ_
	                            // columns and "NULL" values are converted as plain dump values.
	                            if (column.getName().startsWith("SQ_"))
	                            {
	                                final Map<Integer, Integer> chaves = mapaDeChaves.get(column.getName());

	                                if (chaves != null && !valor.trim().equals("NULL"))
	                                {
	                                    // When importing under a direção partidária, the link to
	                                    // the party's entrega is bound to that direção's own id
	                                    // and not to a translated one.
	                                    if (diretorioPartidario != null && "SQ_ENTREGA_PRESTACAO_PARTIDO".equals(column.getName()))
	                                    {
	                                        parametros.add(diretorioPartidario.getIdEntregaPrestacao());
	                                    }
	                                    else
	                                	{
	                                    // SQ_PESSOA_PRESTADOR e SQ_BEM_SERVICO_IMOBILIZADO são inseridos como NULL
	                                    // e atualizados ao final da importação
	                                    final Integer de = Integer.valueOf(valor);
	                                    // Looks up the new id drawn in the key pass for this old
	                                    // value.
	                                    final Integer para = chaves.get(de);
	                                    	
	                                    	// This branch covers every column except
	                                    	// EPC_PESSOA.SQ_PESSOA_PRESTADOR.
	                                    	if ( !"EPC_PESSOA".equals(tabela.getName()) || !"SQ_PESSOA_PRESTADOR".equals(column.getName()))
	                                    	{	
	                                    		if ("EPC_BEM_SERVICO".equals(tabela.getName()) && "SQ_BEM_SERVICO_IMOBILIZADO".equals(column.getName()))
	                                    		{
		                                			// valores[0] is used as the row's own old key: its
		                                			// new id is recorded against the new id of the
		                                			// referenced bem, and the column is inserted as
		                                			// null.
		                                			Map<Integer,Integer>receitaIds = mapaDeChaves.get("SQ_BEM_SERVICO");
		                                			receitaBemImobilizado.put(receitaIds.get(Integer.valueOf(valores[0])).toString(),para.toString());
		                                			parametros.add(null);
	                                            }
	                                    		else
	                                    		{
												      parametros.add(para);
	                                    		}
	                                    	}
	                                    	else
	                                    	{
	                                    		// Same scheme for pessoas: the row's new SQ_PESSOA
	                                    		// maps to the new prestador id, set after all
	                                    		// inserts.
	                                    		Map<Integer, Integer> pessoaIds = mapaDeChaves.get("SQ_PESSOA");
	                                    		pessoaPrestador.put(pessoaIds.get(Integer.valueOf(valores[0])).toString(),para.toString());
	                                    		parametros.add(null);
	
	                                    	}
	                                }
	                                }
	                                else
	                                {
	                                    parametros.add(valorDoDump(valor));
	                                }
	                            }
	                            else
	                            {
	                                // Non-key values get '·' turned back into ',' before
	                                // conversion, since raw commas would have broken the ", "
	                                // split.
	                                parametros.add(valorDoDump(valor.replaceAll("·", ",")));
	                            }
	                        }
	                        else
	                        {
	                            parametros.add(null);
	                        }
	                        firstCol = false;
	                    }
	                    sqlInserts.append(")");

	                    // For EPC_PESSOA_RATEIO, an SQL failure is printed and that row is
	                    // skipped; for other tables, the failure ends the import and the caller
	                    // rolls back.
	                    if (sqlInserts.toString().toUpperCase().indexOf("EPC_PESSOA_RATEIO") > 0)
	                    {
	                        // Falhas ao inserir em EPC_PESSOA_RATEIO são apenas registradas
	                        try
	                        {
	                            inserirLinhas(connection, sqlInserts, parametros);

	                        }
	                        catch (final SQLException ex)
	                        {
	                            System.out.println(" Erro na tentativa de importar o regitro " + sqlInserts.toString() + " " + parametros);
	                        }
	                    }
	                    else
	                    {
	                        inserirLinhas(connection, sqlInserts, parametros);
	                    }
	                    // Each row gets a fresh buffer, since its INSERT has already been
	                    // executed.
	                    sqlInserts = new StringBuilder(500);
	                }
                                
                zipIn.closeEntry();
            }
            
            // Ids in these statements are integers from the key maps, and all UPDATEs are joined
            // with ';' into a single string for one executeUpdate call.
            Set<String> pessoaPrestadores = pessoaPrestador.keySet();
            StringBuilder sqlUpdatesPessoa = new StringBuilder(5000);
            for(String origem:pessoaPrestadores)
            {
            	String destino = pessoaPrestador.get(origem);
            	sqlUpdatesPessoa.append(" UPDATE ADMSPCE16.EPC_PESSOA");
            	sqlUpdatesPessoa.append(" SET ").append("SQ_PESSOA_PRESTADOR=").append(destino);
            	sqlUpdatesPessoa.append(" WHERE ").append("SQ_PESSOA=").append(origem);
            	sqlUpdatesPessoa.append(";");
            }
            final Statement updatesPessoaStatement = connection.createStatement();
            updatesPessoaStatement.executeUpdate(sqlUpdatesPessoa.toString());
            
            // Sets SQ_BEM_SERVICO_IMOBILIZADO the same way, once every referenced bem exists under
            // its new id.
            Set<String> receitasImobilizadas = receitaBemImobilizado.keySet();
            StringBuilder sqlUpdatesReceita = new StringBuilder(5000);
            for(String origem:receitasImobilizadas)
            {
            	String destino = receitaBemImobilizado.get(origem);
            	sqlUpdatesReceita.append(" UPDATE ADMSPCE16.EPC_BEM_SERVICO");
            	sqlUpdatesReceita.append(" SET ").append("SQ_BEM_SERVICO_IMOBILIZADO=").append(destino);
            	sqlUpdatesReceita.append(" WHERE ").append("SQ_BEM_SERVICO=").append(origem);
            	sqlUpdatesReceita.append(";");
            }
            final Statement updatesReceitaStatement = connection.createStatement();
            updatesReceitaStatement.executeUpdate(sqlUpdatesReceita.toString());
        }
        finally
        {
            // The zip stream is closed first, then the last reader that wraps it.
            if (zipIn != null)
            {
                zipIn.close();
            }
            if (reader != null)
            {
                reader.close();
            }
        }
    }

    /**
     * GERAR O SEQUENCIAL DE CADA ZIP ENTRY
     * @param tabela
     * @param valores
     * @return
     */
    private String gerarSequencial(final String tabela, final String[] valores)
    {
        // Alguns entrys necessitam se comportar de uma maneira diferente
        final List<String> listaIDSegundaPosicao = new ArrayList<>();
        listaIDSegundaPosicao.add("EPC_CONTA_BANCARIA");
        listaIDSegundaPosicao.add("EPC_EVENTO");

        // Chooses the sort key for a dump line. For example, EPC_EVENTO uses the second column,
        // and EPC_ENDERECO joins the first three columns with no separator, so "12", "3", "4"
        // gives 1234 as a Long. A composite key such as "5, 9" is not numeric and sorts as a
        // String.
        String sequencial;
        if (listaIDSegundaPosicao.contains(tabela))
        {
            sequencial = valores[1];
        }
        else
            if (tabela.equals("EPC_ENDERECO"))
            {
                sequencial = valores[0] + valores[1] + valores[2];
            }
            else
                if (tabela.equals("EPC_PESSOA_CONTA_BANCARIA") || tabela.equals("EPC_EVENTO_DESPESA"))
                {
                    // Chave de duas colunas: a conta e cada titular, o evento e cada despesa
                    sequencial = valores[0] + ", " + valores[1];
                }
                else
                {
                    sequencial = valores[0];
                }
        return sequencial;
    }

    /**
     * Prepares one statement per row and binds each value by position, nulls included, through
     * setObject.
     */
    private void inserirLinhas(final Connection connection, final StringBuilder sqlInserts, final List<Object> parametros) throws SQLException
    {
        final PreparedStatement inserts = connection.prepareStatement(sqlInserts.toString());
        for (int i = 0; i < parametros.size(); i++)
        {
            inserts.setObject(i + 1, parametros.get(i));
        }
        inserts.executeUpdate();
    }

    /**
     * VALOR DE UMA COLUNA DO DUMP (CSVDumpStrategy): NULL, NUMERO, true/false OU TEXTO ENTRE ASPAS SIMPLES,
     * COM A ASPA DO TEXTO DOBRADA
     * @param valor
     * @return
     */
    static Object valorDoDump(final String valor)
    {
        // For example, " NULL" gives null, "'O''Brien'" gives O'Brien, "true" gives Boolean.TRUE
        // and " 12.50" gives BigDecimal 12.50; any other unquoted text throws
        // NumberFormatException.
        if (valor.trim().equals("NULL"))
        {
            return null;
        }
        // A length above one keeps a lone quote character from counting as an empty quoted text;
        // that case falls through to BigDecimal and throws.
        if (valor.length() > 1 && valor.startsWith("'") && valor.endsWith("'"))
        {
            return valor.substring(1, valor.length() - 1).replace("''", "'");
        }
        // Booleans are matched exactly, case and spacing included, while numbers are trimmed
        // first.
        return "true".equals(valor) || "false".equals(valor) ? Boolean.valueOf(valor) : new BigDecimal(valor.trim());
    }

}
