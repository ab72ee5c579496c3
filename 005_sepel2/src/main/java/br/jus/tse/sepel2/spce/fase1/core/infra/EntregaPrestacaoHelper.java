/*
 * Gathers helpers for accounting submissions. It builds EntregaPrestacao and candidate Prestador
 * objects, and converts entities to and from a "className_id" string, reading the id through
 * getValorId. It marks every bean property of an EntidadeConfirmativa as confirmed. It creates the
 * embedded H2 database by running the bundled info.data script, and writes a key=value info file
 * describing a prestador and its submission. criarArquivoInfo and the Prestador-based
 * criarEntregaPrestacao first pass their input through ErroUtils checks, which throw on invalid
 * data.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.io.IOUtils;
import org.h2.tools.RunScript;

public final class EntregaPrestacaoHelper {

    private EntregaPrestacaoHelper() {
    }

    public static EntregaPrestacao criarEntregaPrestacao(Prestador prestador) {
        // A prestador without a submission id makes ErroUtils throw Sepel2RuntimeException with
        // the validation messages. Only the id is copied into the new object obtained from
        // ConfiguradorEleicao.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        EntregaPrestacao entregaPrestacao = ConfiguradorEleicao.criarEntregaPrestacao();
        entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        return entregaPrestacao;
    }

    public static EntregaPrestacao criarEntregaPrestacao(Long idEntregaPrestacao) {
        EntregaPrestacao entregaPrestacao = ConfiguradorEleicao.criarEntregaPrestacao();
        entregaPrestacao.setIdEntregaPrestacao(idEntregaPrestacao);
        return entregaPrestacao;
    }

    public static Prestador criarCandidatoPrestador(Long idPrestador, Long idEntregaPrestacao) {
        // The result is a PessoaCandidato flagged as the current provider, whose submission
        // carries only the given id.
        Prestador prestador = new PessoaCandidato();
        prestador.setIdPessoa(idPrestador);
        prestador.setPrestadorContaAtual(Boolean.TRUE);
        prestador.setEntregaPrestacao(criarEntregaPrestacao(idEntregaPrestacao));
        return prestador;
    }

    public static boolean isPrestadorDirecaoPartidaria(Prestador prestador) {
        // An object that is a PessoaComiteFinanceiro yields false even if it is also a
        // PessoaDiretorioPartidario.
        return (prestador instanceof PessoaDiretorioPartidario) && (!(prestador instanceof PessoaComiteFinanceiro));
    }

    public static Funcao criarFuncao(String codigo) {
        return new Funcao(codigo);
    }

    /**
     * Recebe uma String com o seguinte formato:
     * "br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario_200750"
     */
    public static Object converterStringClasseNomeIdToObject(String classeNomeId) {
        // Null or empty input returns an empty String, not null.
        if (StringUtils.isNotEmpty(classeNomeId)) {
            // The input is split on every underscore, so "pkg.Classe_200750" gives the class name
            // and the id. The class needs a public no-argument constructor.
            String[] valores = classeNomeId.split("_");
            Object object = null;

            try {
                object = Class.forName(valores[0]).newInstance();
            } catch (Exception e) {
                throw new Sepel2RuntimeException("Erro ao criar o objeto!", e);
            }

            try {
                // The id is set first as "id" and then as "id" plus the simple class name, for
                // example idPessoaDiretorioPartidario. If the first assignment throws, the second
                // is skipped. Every failure here is ignored, including input with no underscore,
                // and the object is returned with whatever was set.
                BeanUtils.setProperty(object, "id", valores[1]);
                String nomeClasseSimples = object.getClass().getSimpleName();
                BeanUtils.setProperty(object, "id" + nomeClasseSimples, valores[1]);
            } catch (Exception e) {
                // Falhas ao definir o id sao ignoradas
            }

            return object;
        } // Se não, retorna vazio
        return "";
    }

    /**
     * Recebe um objeto e coloca o nome de sua classe concatenado com o ID no
     * seguinte formato:
     * "br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario_200750"
     */
    public static String converterObjectToClasseNomeId(Object object) {
        if (object == null) {
            return null;
        }
        String nomeClasse = object.getClass().getName();
        String valor = getValorId(object);
        // For an object of class a.B with id 7 the result is "a.B_7"; with no readable id it is
        // "a.B_".
        String nomeEntidade = nomeClasse + "_" + (valor != null ? valor : "");
        return nomeEntidade.trim();
    }

    /**
     * Returns the "id" property as a string. When that is null or unreadable, it falls back to
     * "id" plus the simple class name, and returns null if neither works.
     */
    private static String getValorId(Object object) {
        String valor;
        try {
            valor = BeanUtils.getProperty(object, "id");
        } catch (Exception e) {
            valor = null;
        }

        if (valor == null) {
            String nomeClasseSimples = object.getClass().getSimpleName();
            try {
                valor = BeanUtils.getProperty(object, "id" + nomeClasseSimples);
            } catch (Exception e) {
                valor = null;
            }
        }
        return valor;
    }

    public static String gerarNomeDespesa(Despesa despesa, boolean inicialMaiuscula) {

        String descricao = inicialMaiuscula ? "Despesa" : "despesa";

        // Expenses whose DRD is financial donations to other providers, or donations of other
        // goods and services, are named as donations. inicialMaiuscula chooses the capital form.
        if (despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores() || despesa.getDrd().isDRDDoacoesOutrosBensServicos()) {
            descricao = inicialMaiuscula ? "Doa\u00e7\u00e3o" : "doa\u00e7\u00e3o";
        }
        return descricao;
    }

    @SuppressWarnings("unchecked")
    public static void confirmarTodosCamposDePara(Object objetoDe, EntidadeConfirmativa entidadeConfirmativaPara, String prefixo) {
        if (objetoDe != null && entidadeConfirmativaPara != null) {
            try {
                Map campos = BeanUtils.describe(objetoDe);
                for (Object campo : campos.keySet()) {
                    String novoPrefixo = (prefixo == null ? "" : prefixo);
                    entidadeConfirmativaPara.adicionarConfirmacao(novoPrefixo + campo.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * O objetivo é pegar todos os nomes de campos de uma entidade confirmativa
     * obtidos através do Mapa de Beans e definir como validados.
     */
    @SuppressWarnings("unchecked")
    public static void confirmarTodosCampos(EntidadeConfirmativa entidadeConfirmativa) {
        if (entidadeConfirmativa != null) {
            try {
                Map campos = BeanUtils.describe(entidadeConfirmativa);
                for (Object campo : campos.keySet()) {
                    entidadeConfirmativa.adicionarConfirmacao(campo.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<Receita> converterParaReceita() {
        List<Receita> l = new ArrayList<Receita>();
        return l;
    }

    /*
     * Inicializa o banco do SPCE. Caso não haja o diretório do banco, ele e o
     * diretório /drd serão criados.
     */
    public static void inicializacao() {
        // Uses database "spce.faseum2012" under ./bancodados, creates the drd subdirectory, and
        // deletes the extracted script afterwards.
        inicializacao("./bancodados", "spce.faseum2012", true, true);
    }

    public static void inicializacao(String caminhoBanco, String nomeBanco, boolean criarDiretorioDRD, boolean deletarInfo) {
        String caminhoDRD = caminhoBanco + "/drd";
        File diretorioBanco = new File(caminhoBanco);
        File diretorioDrd = new File(caminhoDRD);
        // Directories are made only when criarDiretorioDRD is set and the database directory is
        // missing. If that directory already exists without drd, drd is not created.
        if (criarDiretorioDRD) {
            if (!diretorioBanco.exists()) {
                diretorioBanco.mkdir();
                diretorioDrd.mkdir();
            }
        }

        // The classpath resource /info.data is copied to ./info.data in the working directory. H2
        // RunScript then runs it as user "SA" with an empty password, read as ISO-8859-1, and the
        // last argument lets the script continue past failing statements. Any failure becomes
        // Sepel2RuntimeException. The copied file is removed in finally whenever deletarInfo is
        // set, even after an error.
        File file = new File("./info.data");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            IOUtils.copy(EntregaPrestacaoHelper.class.getResource("/info.data").openStream(), fileOutputStream);
            fileOutputStream.close();
            RunScript.execute("jdbc:h2:" + caminhoBanco + "/" + nomeBanco, "SA", "", "./info.data", "ISO-8859-1", true);
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Erro ao criar a estrutura do Banco de Dados!", e);
        } finally {
            if (deletarInfo && file.exists()) {
                file.delete();
            }
        }
    }

    public static String criarArquivoInfo(Prestador prestador, String pathArquivoDestinoEntregaINFO, int totalComites, int indiceComite) throws IOException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ErroUtils.verificarObjetoObrigatorio(prestador.getEntregaPrestacao(), "Entrega presta\u00e7\u00e3o");
        ErroUtils.verificarObjetoObrigatorio(prestador.getUe(), "UF/Munic\u00edpio do prestador");

        // Index 0 writes to the given path, while index 2 writes to the path plus ".c2", giving
        // one file per committee.
        String complementoNome = indiceComite > 0 ? ".c" + indiceComite : "";
        String nomeArquivo = pathArquivoDestinoEntregaINFO + complementoNome;

        BufferedWriter brINFO = new BufferedWriter(new FileWriter(new File(nomeArquivo)));
        // The file is built as key=value lines: provider, party and UE data first, then candidate
        // or directorate fields chosen by subtype, then the submission flags.
        StringBuilder builder = new StringBuilder();

        builder.append("spce.versao=").append(ConfiguradorEleicao.getVersaoSistema());
        builder.append("\n");

        builder.append("spce.prestador.tipo=").append(prestador.getTipoPessoa());
        builder.append("\n");

        builder.append("spce.prestador.nome=").append(prestador.getNome());
        builder.append("\n");

        // An empty CNPJ is written as an empty value.
        builder.append("spce.prestador.cnpj=").append(StringUtils.isEmpty(prestador.getNumeroCnpj()) ? "" : prestador.getNumeroCnpj());
        builder.append("\n");

        builder.append("spce.prestador.partido.codigo=").append(prestador.getPartido().getCodigo());
        builder.append("\n");

        builder.append("spce.prestador.partido.descricao=").append(prestador.getPartido().getDescricao());
        builder.append("\n");

        builder.append("spce.prestador.ue.codigo=").append(prestador.getUe().getCodigo());
        builder.append("\n");

        builder.append("spce.prestador.ueSuperior=").append(prestador.getUe().getUeSuperior());
        builder.append("\n");

        builder.append("spce.prestador.ue.descricao=").append(prestador.getUe().getDescricao());
        builder.append("\n");

        if (prestador instanceof PessoaCandidato) {
            PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
            builder.append("spce.candidato.numero=").append(pessoaCandidato.getNumeroCandidato());
            builder.append("\n");

            builder.append("spce.candidato.cpf=").append(pessoaCandidato.getNumeroCpf());
            builder.append("\n");

            builder.append("spce.candidato.cargo.codigo=").append(pessoaCandidato.getCargo().getCodigo());
            builder.append("\n");

            builder.append("spce.candidato.cargo.descricao=").append(pessoaCandidato.getCargo().getDescricao());
            builder.append("\n");

            builder.append("spce.candidato.tituloEleitoral=").append(pessoaCandidato.getNumeroTituloEleitor());
            builder.append("\n");

        } else if (prestador instanceof PessoaDiretorioPartidario) {
            PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
            builder.append("spce.direcao.orgao.codigo=").append(pessoaDiretorioPartidario.getOrgao().getCodigo());
            builder.append("\n");

            builder.append("spce.direcao.orgao.descricao=").append(pessoaDiretorioPartidario.getOrgao().getDescricao());
            builder.append("\n");
            // totalComites is written only for directorates that are not financial committees.
            if (isPrestadorDirecaoPartidaria(prestador)) {
                builder.append("spce.direcao.totalComites=").append(totalComites);
                builder.append("\n");
            }
        }

        builder.append("spce.prestacao.tipoEntrega=").append(prestador.getEntregaPrestacao().getTipoEntrega().getCodigo());
        builder.append("\n");

        builder.append("spce.prestacao.numeroControle=").append(StringUtils.isEmpty(prestador.getEntregaPrestacao().getNumeroControle()) ? "" : prestador.getEntregaPrestacao().getNumeroControle());
        builder.append("\n");

        builder.append("spce.prestacao.retificadora=").append(prestador.getEntregaPrestacao().isRetificadora());
        builder.append("\n");

        builder.append("spce.prestacao.concorreSegundoTurno=").append(prestador.getEntregaPrestacao().isConcorreSegundoTurno());
        builder.append("\n");

        builder.append("spce.prestacao.complementar=").append(prestador.getEntregaPrestacao().isComplementar());
        builder.append("\n");

        builder.append("spce.prestacao.eleicaoSuplementar=").append(prestador.getEntregaPrestacao().isEleicaoSuplementar());
        builder.append("\n");

        brINFO.write(builder.toString());

        brINFO.close();
        return nomeArquivo;
    }

    public static void main(String[] args) {
        // Running the class directly performs the default database initialization.
        inicializacao();
    }
}
