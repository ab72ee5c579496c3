/*
 * Records and reads the error records tied to a provider's delivery, with every database access
 * going through the injected repository. Single inserts are validated before they are saved.
 * Entity checks take the messages that ConferirDadosHandler holds for an object, save one record
 * per message and then clear the handler's messages for that object. The check screen's data is
 * built by loading a base DTO and then attaching one list per error category.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe responsável por administrar os objetos de {@link RegistroErro}.
 *
 */
@Service("servicoRegistroErro")
public class ServicoRegistroErro {

    /**
     * Spring injects this repository, and every method here reads or writes through it.
     */
    @Autowired
    private RepositorioRegistroErro repositorioRegistroErro;

    public void excluirPorEntregaPrestacao(Prestador prestador) throws RepositorioException {
        // The provider must carry a delivery id, because the delete is scoped to the provider's
        // delivery.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        this.repositorioRegistroErro.excluirPorEntregaPrestacao(prestador.getEntregaPrestacao());
    }

    /**
     * Inserir o erro através das informações recuperadas da propria entidade.
     *
     * @param objeto
     * @param prestador
     * @param erro
     * @throws RepositorioException 
     * @see ConferirDadosHandler#getRegistrosErros(Prestador, Object)
     * @see ConferirDadosHandler#criarRegistroErro(Object, String, Prestador, Erro)
     * @see ConferirDadosHandler#limparRegistrosErros(Prestador, Object)
     */
    public void inserirRegistroErroPorEntidade(Object objeto, Prestador prestador, Erro erro) throws RepositorioException {
        // A null list means no records are saved, but the clearing step below still runs.
        List<String> mensagens = ConferirDadosHandler.getRegistrosErros(prestador, objeto);
        if (mensagens != null) {
            for (String mensagem : mensagens) {
            	// Confirmable entities get their own description in front of each message, so the
            	// saved text names the item that failed.
            	if(objeto instanceof EntidadeConfirmativa){
            		mensagem=((EntidadeConfirmativa) objeto).toStringConferirDados()+mensagem;
            	}
                RegistroErro criarRegistroErro = ConferirDadosHandler.criarRegistroErro(objeto, mensagem, prestador, erro);
                // Each record goes through inserir, which checks the provider and validates the
                // record again.
                this.inserir(criarRegistroErro, prestador);
            }
        }
        // This runs after the loop even when no messages were found. If any insert throws, it is
        // never reached and the messages stay in the handler.
        ConferirDadosHandler.limparRegistrosErros(prestador, objeto);

    }
    
    public ConferirDadosDTO recuperarConferirDados(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
        
        // The base DTO comes from the repository, and the lists below are attached to it by error
        // category.
        ConferirDadosDTO conferirDados = this.repositorioRegistroErro.recuperarConferirDados(entregaPrestacao);
        
        conferirDados.setRegistroErroComercializacaoList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_COMERCIALIZACAO));
        conferirDados.setRegistroErroContaBancariaList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_CONTAS_BANCARIAS));
        conferirDados.setRegistroErroDespesaList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS));
        conferirDados.setRegistroErroMovimentacaoList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS));
        conferirDados.setRegistroErroDoacoesTerceirosList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS_DOACAO));
        conferirDados.setRegistroErroMembroList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_MEMBROS));
        conferirDados.setRegistroErroReceitaList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DOACOES));
        conferirDados.setRegistroErroRendimentoAplicacaoFinanceiraList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_RENDIMENTO_APLICACAO));
        
        return conferirDados;
    }
    
    public void inserir(RegistroErro registroErro, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        RegistroErroEspecificacao registroErroEspecificacao = new RegistroErroEspecificacao();
        // The specification collects the validation results, and ErroUtils.tratarErro handles them
        // before anything is written.
        registroErroEspecificacao.validar(registroErro);
        ErroUtils.tratarErro(registroErroEspecificacao);
        
        // Any delivery id already on the record is replaced by the provider's id.
        registroErro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        this.repositorioRegistroErro.inserir(registroErro);
    }
    


}
