/*
 * Imports an internet-donation batch file for a prestador and records each detail line as a
 * Receita. The public entry point reads the file with LancamentoProcessador. When the document is
 * valid, it first resolves the electoral bank account named in the header and then turns every
 * detail line into a Receita credited to that account. One ResultadoValidacao is shared by these
 * steps. Header problems abort the import with an exception, while errors on individual lines are
 * collected as messages and reported together at the end.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.RepositorioContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoCabecalho;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento.LancamentoProcessador;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servico da entidade Importação de lançamento
 * 
 */
@Service("servicoImportacaoLancamento")
public class ServicoImportacaoLancamento implements Servico {

    /**
     * Separator prefixed to debug log entries so the phases of an import stand out in the log.
     */
    private static final String TRACO = "----------------------------------";

    private static Logger logger = Logger.getLogger(ServicoImportacaoLancamento.class);

    /**
     * Shared EspecieRecurso instances returned by criarEspecieRecurso, so every Receita with the
     * same file code gets the same object.
     */
    private static final EspecieRecurso TRANSFERENCIA = new EspecieRecurso("1");

    private static final EspecieRecurso CARTAO_CREDITO = new EspecieRecurso("7");

    private static final EspecieRecurso BOLETO_BANCARIO = new EspecieRecurso("6");

    @Autowired
    private ServicoReceita servicoReceita;

    @Autowired
    private RepositorioContaBancaria repositorioContaBancaria;

    @Autowired
    private ServicoPessoa servicoPessoa;

    /**
     * Realiza a inserção da Importação de lançamentos: DOAÇÕES PELA INTERNET
     * 
     * @param arquivo {@link File}
     * @param prestador {@link Prestador}
     */
    public void importarDoacoesInternet(File arquivo, Prestador prestador) {
        // Both checks run before the try block, so their failures reach the caller unwrapped
        // rather than as the generic import error below.
        ErroUtils.verificarObjetoObrigatorio(arquivo, "Arquivo");
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
        try {
            // A missing path or a directory becomes a validation message instead of an exception,
            // and it is reported through tratarErro at the end.
            if (arquivo.isDirectory() || !arquivo.exists()) {
                resultadoValidacao.adicionarMensagemErro("O arquio XXXXX é obrigatório!");
            } else {
                String nomeArquivo = arquivo.getName();
                logger.debug(nomeArquivo);

                LancamentoProcessador loteProcessador = new LancamentoProcessador();
                LancamentoDocumento documento = loteProcessador.ler(arquivo);

                if (documento.isValido()) {
                    logger.debug("Tudo certo!");
                    logger.debug("  Cabeçalho:");
                    logger.debug("    ");

                    // Iniciando a importação do arquivo
                    ContaBancaria contaBancariaEleitoral = prepararContaBancariaEleitoral(
                        documento, resultadoValidacao, prestador);

                    // Runs only after the account was resolved, because
                    // prepararContaBancariaEleitoral returns only on success and throws on every
                    // failure path.
                    importarLancamentos(documento, contaBancariaEleitoral, resultadoValidacao,
                        prestador);

                    logger.debug("    ");
                    // Logs the footer counters for tracing only; they are not compared with the
                    // number of detail lines imported.
                    logger.debug(documento.getRodape().getNumeroLinha());
                    logger.debug(documento.getRodape().getTipoLinha());
                    logger.debug(documento.getRodape().getTotalDetalhes());
                    logger.debug(documento.getRodape().getTotalLinhas());
                } else {
                    resultadoValidacao.adicionarResultadoValidacao(documento.getResultadoValidacao());
                }
            }
        } catch (Exception e) {
            // Sepel2Exception thrown by prepararContaBancariaEleitoral ends up here. For example,
            // a CNPJ mismatch produces an exception whose message is the printed validation
            // messages, which becomes the technical complement. Only an exception with an empty
            // message falls back to printing resultadoValidacao directly.
            String complemento = StringUtils.isEmpty(e.getMessage()) ? resultadoValidacao.imprimirMensagens() : e.getMessage();
            throw new Sepel2RuntimeException("Erro desconhecido ao importar o arquivo de Doações pela Internet. "
                    + "\n\n Erro técnico: " + complemento, e);
        }
        // Outside the try, so whatever tratarErro raises for the accumulated per-line messages is
        // not rewrapped as an unknown error.
        ErroUtils.tratarErro(resultadoValidacao);
    }

    /**
     * Importa os lançamentos
     * 
     * @param documento {@link LancamentoDocumento}
     * @param contaBancaria {@link ContaBancaria}
     * @param resultadoValidacao {@link ResultadoValidacao}
     * @param prestador {@link Prestador}
     */
    private void importarLancamentos(LancamentoDocumento documento, ContaBancaria contaBancaria,
                    ResultadoValidacao resultadoValidacao,
                    Prestador prestador) {
        // Each iteration assigns a new Receita, so a failure on one line does not leak state into
        // the next.
        Receita receita = null;
        String msg;
        for (LancamentoDetalhe detalhe : documento.getDetalhes()) {
            logger.debug(TRACO+" IMPORTANDO LINHA ");
            long numeroLinha = detalhe.getNumeroLinha();
            logger.debug(numeroLinha);
            // Prefix added to every message recorded for this line, so the caller can tell which
            // line of the file failed.
            msg = "Erro na linha Nº "+numeroLinha+", tipo "+detalhe.getTipoLinha()+": ";
            // The per-line try keeps one bad line from stopping the rest. Any exception, including
            // an invalid espécie code, is turned into a message, and the loop moves on.
            try {
                logger.debug(detalhe.getTipoLinha());
                byte codigoEspecieRecurso = detalhe.getCodigoEspecieRecurso();
                logger.debug(codigoEspecieRecurso);
                Date dataDoacao = detalhe.getDataDoacao();
                logger.debug(dataDoacao);
                String numeroAutorizacao = detalhe.getNumeroAutorizacao().trim();
                logger.debug(numeroAutorizacao);
                String  numeroCpfCnpjDoador = detalhe.getNumeroCpfCnpjDoador();
                logger.debug(numeroCpfCnpjDoador);
                String nomeDoador = detalhe.getNomeDoador().trim();
                logger.debug(nomeDoador);
                String numeroDocumento = detalhe.getNumeroDocumento().trim();
                logger.debug(numeroDocumento);
                String numeroRecido = detalhe.getNumeroRecido().trim();
                logger.debug(numeroRecido);
                byte tipoDoacao = detalhe.getTipoDoacao();
                logger.debug(tipoDoacao);
                char tipoPessoa = detalhe.getTipoPessoa();
                logger.debug(tipoPessoa);
                logger.debug(detalhe.getTipoLinha());
                BigDecimal valorDoacao = detalhe.getValorDoacao();
                logger.debug(valorDoacao);

                // auxilia na importação de lançamentos
                // IMPORTAÇÃO da LINHA DETALHE
                receita = new Receita();
                // Every Receita is credited to the same electoral account resolved from the
                // header.
                receita.setContaBancariaDestino(contaBancaria);

                // Preenchendo os campos de Receita
                receita.setData(dataDoacao);
                receita.setValor(valorDoacao);

                // Every imported line uses this fixed DRD code, typed as RECEITA, regardless of
                // the donation type read from the file.
                DRD drd = new DRD("10010400");// receita
                drd.setTipo(TipoDRDEnum.RECEITA);
                receita.setDrd(drd);

                Pessoa doador = null;
                Pessoa doadorRecuperado = null;
                // Only 'F' is treated as an individual; any other character, not just 'J', takes
                // the company branch.
                if ('F' == tipoPessoa) {
                    doador = new PessoaFisica();
                    // Left-pads with zeros to CPF width, for example "123456789" becomes
                    // "00123456789", so the lookup and the stored number use the full 11 digits.
                    numeroCpfCnpjDoador = StringUtils.completarAEsquerda(numeroCpfCnpjDoador, '0', 11);
                    ((PessoaFisica) doador).setNumeroCpf(numeroCpfCnpjDoador);
                    doador.setNome(nomeDoador);
                    doadorRecuperado = servicoPessoa.recuperarPorCpf(numeroCpfCnpjDoador, prestador);
                } else {
                    doador = new PessoaJuridica();
                    // Same padding to the 14-digit CNPJ width.
                    numeroCpfCnpjDoador = StringUtils.completarAEsquerda(numeroCpfCnpjDoador, '0', 14);
                    ((PessoaJuridica) doador).setNumeroCnpj(numeroCpfCnpjDoador);
                    doador.setNome(nomeDoador);
                    doadorRecuperado = servicoPessoa.recuperarPorCnpj(numeroCpfCnpjDoador, prestador);
                }

                // A person already registered for this prestador with the same document number is
                // reused; otherwise the newly built person becomes the donor.
                receita.setDoador(doadorRecuperado == null ? doador : doadorRecuperado);
                receita.setEspecieRecurso(criarEspecieRecurso(codigoEspecieRecurso));
                receita.setNumeroAutorizacao(numeroAutorizacao);
                receita.setNumeroDocumento(numeroDocumento);
                receita.setNumeroReciboEleitoral(numeroRecido);

                // Both confirmation calls run before insertion, so the Receita passes to
                // servicoReceita already confirmed.
                EntregaPrestacaoHelper.confirmarTodosCampos(receita);
                EntregaPrestacaoHelper.confirmarTodosCamposDePara(doador, receita, "");

                try {
                    servicoReceita.inserirReceita(receita, prestador);
                } catch (Sepel2RuntimeException e) {
                    Object objetoRetorno = e.getObjetoRetorno();
                    // When the exception carries a ResultadoValidacao, each of its messages is
                    // recorded separately with the line prefix rather than as one combined text.
                    if (objetoRetorno instanceof ResultadoValidacao) {
                        for(MensagemValidacao mensagemValidacao : (ResultadoValidacao) objetoRetorno) {
                            resultadoValidacao.adicionarMensagemErro(msg+mensagemValidacao.toString());
                        }
                    } else {
                        resultadoValidacao.adicionarMensagemErro(msg+e.getMessage());
                    }
                }

            } catch (Exception e) {
                resultadoValidacao.adicionarMensagemErro(msg+e.getMessage());
            }
        }
    }
    
    /**
     * Maps the file's codes 1, 2 and 3 onto the fixed espécies declared above. For example, code 2
     * returns CARTAO_CREDITO, whose EspecieRecurso id is "7". Any other code throws, and the
     * caller records that as an error for that line only.
     */
    private EspecieRecurso criarEspecieRecurso(byte codigo) {
        switch (codigo) {
            case 1:
                return TRANSFERENCIA;

            case 2:
                return CARTAO_CREDITO;

            case 3:
                return BOLETO_BANCARIO;

            default:
                throw new Sepel2RuntimeException("Espécie do recurso inválida: "+codigo);
        }
    }

    /**
     * Prepara a conta de de importação
     * 
     * @param documento {@link LancamentoDocumento}
     * @param resultadoValidacao {@link ResultadoValidacao}
     * @param prestador {@link Prestador}
     * @return {@link ContaBancaria}
     */
    private ContaBancaria prepararContaBancariaEleitoral(LancamentoDocumento documento, ResultadoValidacao resultadoValidacao,
                    Prestador prestador) throws Sepel2Exception {
        logger.debug(TRACO+"PREPARANDO CONTA BANCARIA");
        // Confirma o CNJP
        LancamentoCabecalho cabecalho = documento.getCabecalho();
        String numeroCnpj = cabecalho.getNumeroCnpj();
        logger.debug(numeroCnpj);
        // An empty header CNPJ skips the ownership check entirely; a non-empty one must equal the
        // prestador's CNPJ exactly, with no padding applied.
        if (StringUtils.isNotEmpty(numeroCnpj) && !numeroCnpj.equals(prestador.getNumeroCnpj())) {
            // No exception is thrown yet; control skips the account lookup and falls through to
            // the throw at the end of the method.
            resultadoValidacao.adicionarMensagemErro("O arquivo informado não pertence ao prestador de contas atual!");
        } else {
            ContaBancaria contaBancaria = new ContaBancaria();
            // Validando o banco
            logger.debug(TRACO+"Instituição Financeira");
            String codigoBanco = cabecalho.getCodigoBanco();
            logger.debug(codigoBanco);
            logger.debug(TRACO+"Validando o banco...");
            Banco banco = repositorioContaBancaria.recuperarBancoPorCodigoCompensacao(codigoBanco);
            if (banco != null) {
                contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
                logger.debug(banco);
                contaBancaria.setBanco(banco);

                // Preenchendo a conta bancaria com os dados do arquivo de Doações de Internet
                Long numeroAgencia = cabecalho.getNumeroAgencia();
                logger.debug("Numero agencia: "+numeroAgencia);
                contaBancaria.setNumeroAgencia(numeroAgencia);

                String numeroAgenciaDV = cabecalho.getNumeroAgenciaDV();
                logger.debug("DV agencia: "+numeroAgenciaDV);
                contaBancaria.setNumeroAgenciaDV(numeroAgenciaDV);

                Long numeroContaBancaria = cabecalho.getNumeroContaBancaria();
                logger.debug("Nr conta: "+numeroContaBancaria);
                contaBancaria.setNumeroConta(numeroContaBancaria);

                String numeroContaBancariaDV = cabecalho.getNumeroContaBancariaDV();
                logger.debug("DV conta: "+numeroContaBancariaDV);
                contaBancaria.setNumeroContaDV(numeroContaBancariaDV);

                logger.debug(TRACO+"Validando a conta bancaria...");
                ContaBancaria contaBancariaRecuperada = repositorioContaBancaria.recuperarPorContaBancaria(contaBancaria);
                // The account must both exist and be of type ELEITORAL; a registered account of
                // any other type is rejected the same way as an unknown one.
                if (contaBancariaRecuperada != null
                                && TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {
                    logger.debug(TRACO+" Dados do leiaute");
                    logger.debug(cabecalho.getTipoLinha());
                    logger.debug(cabecalho.getVersao());
                    logger.debug(cabecalho.getNomeLeiaute());
                    logger.debug(cabecalho.getDataMovimentacao());

                    return contaBancariaRecuperada;
                } else {
                    // Unlike the other failures, this exception carries only a fixed message, with
                    // no ResultadoValidacao attached as its return object.
                    throw new Sepel2Exception("Conta bancária eleitoral informada não cadastada!");

                }
            } else {
                resultadoValidacao.adicionarMensagemErro("Instituição financeira informada inválida: "+codigoBanco);
            }

        }
        // Reached after a CNPJ mismatch or an unknown bank. The collected messages become the
        // exception text, and the result is attached as its return object.
        Sepel2Exception sepel2Exception = new Sepel2Exception(resultadoValidacao.imprimirMensagens());
        sepel2Exception.setObjetoRetorno(resultadoValidacao);
        throw sepel2Exception;
    }
}
