/*
 * Stores and reads the error records of a prestador's delivery. inserirRegistroErroPorEntidade
 * turns the messages ConferirDadosHandler gathered for one entity into RegistroErro rows through
 * inserir, which validates each and stamps the delivery id, then clears that entity's messages.
 * recuperarConferirDados builds the summary DTO and fills its lists by error kind from the
 * repository. Every entry point that reaches the repository first checks the prestador with
 * ErroUtils.verificarPrestadorComIDEntregaPrestacao.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoRegistroErro")
public class ServicoRegistroErro {
    
    @Autowired
    private RepositorioRegistroErro repositorioRegistroErro;
    
    /**
     * Deletes every record of the prestador's delivery; conferir calls this before a new check.
     */
    public void excluirPorEntregaPrestacao(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        repositorioRegistroErro.excluirPorEntregaPrestacao(prestador.getEntregaPrestacao());
    }
    
    /**
     * An empty complemento means the entity's own toStringConferirDados text is used as prefix.
     */
    public void inserirRegistroErroPorEntidade(Object objeto, Prestador prestador, Erro erro) throws RepositorioException{
       inserirRegistroErroPorEntidade(objeto,prestador,erro,"");
    }

    /**
     * Each message gathered for objeto becomes one stored record. For an EntidadeConfirmativa the
     * message is prefixed with complemento when non-empty, else with its toStringConferirDados
     * text: prefix "X" and message "Y" give "X - Y". Other objects keep the bare message.
     */
    public void inserirRegistroErroPorEntidade(Object objeto, Prestador prestador, Erro erro,String complemento) throws RepositorioException{
       List<String> mensagens = ConferirDadosHandler.getRegistrosErros(prestador, objeto);
       if(mensagens != null){
           for(String mensagem : mensagens) {
               if(objeto instanceof EntidadeConfirmativa) {
                   String preliminar = ((EntidadeConfirmativa)objeto).toStringConferirDados();
                 if(StringUtils.isNotEmpty(complemento)){
                     preliminar = complemento;
                 }
                    mensagem = preliminar + " - " + mensagem;                 
               }
               RegistroErro criarRegistroErro = ConferirDadosHandler.criarRegistroErro(objeto, mensagem, prestador, erro);
               inserir(criarRegistroErro, prestador);
           }
       }
       // Runs even when no messages were found, so a later call for the same entity starts with
       // nothing pending.
       ConferirDadosHandler.limparRegistrosErros(prestador, objeto);
    }
    
    /**
     * The base DTO comes from the repository for the delivery, then each list is filled with that
     * delivery's records of one Erro kind.
     */
    public ConferirDadosDTO recuperarConferirDados(Prestador prestador) throws RepositorioException{
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
        ConferirDadosDTO conferirDados =  repositorioRegistroErro.recuperarConferirDados(entregaPrestacao);
        conferirDados.setRegistroErroComercializacaoList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_COMERCIALIZACAO));
        conferirDados.setRegistroErroContaBancariaList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_CONTAS_BANCARIAS));
        conferirDados.setRegistroErroDespesaList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_DESPESAS));
        conferirDados.setRegistroErroMovimentacaoList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_DESPESAS));
        conferirDados.setRegistroErroDoacoesTerceirosList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_DESPESAS_DOACAO));
        conferirDados.setRegistroErroMovimentacaoList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_DESPESAS_MOVIMENTACAO));
        conferirDados.setRegistroErroMembroList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_MEMBROS));
        // The receipt list is filled from the ERRO_DOACOES kind.
        conferirDados.setRegistroErroReceitaList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_DOACOES));
        conferirDados.setRegistroErroRendimentoAplicacaoFinanceiraList(repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,Erro.ERRO_RENDIMENTO_APLICACAO));
        return conferirDados;        
    }
    
    /**
     * The record is validated through RegistroErroEspecificacao and the outcome handed to
     * ErroUtils.tratarErro before the delivery id is set and the row inserted.
     */
    public void inserir(RegistroErro registroErro, Prestador prestador) throws RepositorioException{
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        RegistroErroEspecificacao registroErroEspecificacao = new RegistroErroEspecificacao();
        registroErroEspecificacao.validar(registroErro);
        ErroUtils.tratarErro(registroErroEspecificacao);
        // The delivery id always comes from the prestador, replacing any id already on the record.
        registroErro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        repositorioRegistroErro.inserir(registroErro);
        
    }
    
}
