/*
 * Collects validation messages grouped by type and exposes them as read-only lists, with errors
 * first, then alerts, then confirmations, then informative messages. Confirmation messages stay
 * stored but are hidden from every read while any error exists, unless the flag read from
 * PermitirMensagensConfirmativasComErrosReader when the instance is created allows them. The
 * validar* helpers run an object or field specification, merge its messages into this result and
 * return that single check's outcome. isValido depends on the same filtered view, so visible
 * confirmations count against validity.
 */
package br.jus.tse.sepel2.arquitetura.core.infra.validador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemCampoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoMensagemValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.CampoObrigatorioEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.ObjetoObrigatorioEspecificacao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementação do resultado de validação.
 */
public final class ResultadoValidacaoImpl implements ResultadoValidacao {
    /**
     * Separates the parts of debug log lines and of each printed message.
     */
    private static final String STR_SEPARADOR = " - ";

    private static Logger logger = Logger.getLogger(ResultadoValidacaoImpl.class);

    /**
     * Holds one list per message type. Lists are created on demand by getMensagens(tipo), so a
     * type never added may still have an empty entry here.
     */
    private final EnumMap<TipoMensagemValidacao, List<MensagemValidacao>> razoesInvalidacao = new EnumMap<>(TipoMensagemValidacao.class);

    @Override
    public void adicionarMensagemValidacao(MensagemValidacao mensagemValidacao) {
        // Null is rejected before its type is read, so no half-added state results.
        if (mensagemValidacao == null) {
            throw new IllegalArgumentException(
                    "A mensagemValidacao de invalidação a adicionar não deve ser nula!");
        }

        // Appends to the live list for that type. Duplicates are kept, because the list is a plain
        // ArrayList.
        getMensagens(mensagemValidacao.getTipoMensagemValidacao()).add(mensagemValidacao);
    }

    // Obter o parâmetro de permitir confirmações com erros na criação da instância.
    private final boolean permitirConfirmativasComErros = PermitirMensagensConfirmativasComErrosReader.getInstance()
            .getPermitirConfirmativasComErros();

    /**
     * Removes only the first message equal to the argument, using the message's equals. It does
     * nothing if no equal message is stored.
     */
    public void removerMensagemValidacao(MensagemValidacao mensagemValidacao) {
        if (mensagemValidacao == null) {
            throw new IllegalArgumentException(
                    "A razao de invalidação a remover não deve ser nula!");
        }

        getMensagens(mensagemValidacao.getTipoMensagemValidacao()).remove(
                mensagemValidacao);
    }

    /**
     * Returns the mutable stored list, not a copy. Even a read stores a new empty list for a type
     * seen for the first time, which is why the public getters never see null.
     */
    private List<MensagemValidacao> getMensagens(
            TipoMensagemValidacao grauSeveridade) {
        List<MensagemValidacao> listaRazoesInvalidacao = razoesInvalidacao.get(grauSeveridade);

        if (listaRazoesInvalidacao == null) {
            listaRazoesInvalidacao = new ArrayList<>();

            razoesInvalidacao.put(grauSeveridade, listaRazoesInvalidacao);
        }

        return listaRazoesInvalidacao;
    }

    @Override
    public List<MensagemValidacao> getMensagens() {
        // Builds a fresh list on each call, ordered by type and then by insertion order within
        // each type.
        List<MensagemValidacao> todasRazoesInvalidacao = new ArrayList<MensagemValidacao>();

        todasRazoesInvalidacao.addAll(getMensagensErros());
        todasRazoesInvalidacao.addAll(getMensagensAlertas());

        // Goes through the filtered getter, so confirmations stored while errors exist are left
        // out here when the flag is off.
        todasRazoesInvalidacao.addAll(getMensagensConfirmativas());

        todasRazoesInvalidacao.addAll(getMensagensInformativas());

        // Wraps a snapshot, so messages added afterwards do not show up in a list already
        // returned.
        return Collections.unmodifiableList(todasRazoesInvalidacao);
    }

    private boolean removerMensagensConfirmativas() {
        // True only when the flag is off and at least one error is stored. Example: flag false
        // with one error gives true, and confirmations are hidden. Flag true with one error gives
        // false, and they are shown.
        return !isPermitirConfirmativasComErros() && getMensagensErros() != null && getMensagensErros().size() > 0;
    }

    public List<MensagemValidacao> getMensagensErros() {
        // An unmodifiable view over the live error list, so errors added later do appear through a
        // list already returned.
        return Collections.unmodifiableList(getMensagens(TipoMensagemValidacao.ERROR));
    }
    
    /**
     *
     * @return a lista de alertas
     */
    public List<MensagemValidacao> getMensagensAlertas() {
        return Collections.unmodifiableList(getMensagens(TipoMensagemValidacao.ALERTA));
    }

    public boolean hasMensagens() {
        // Counts only visible messages, so hidden confirmations do not make this true.
        return !getMensagens().isEmpty();
    }

    public Iterator<MensagemValidacao> iterator() {
        // Iterates a snapshot wrapped as unmodifiable, so calling remove on the iterator throws
        // UnsupportedOperationException.
        return getMensagens().iterator();
    }

    @Override
    public boolean isValido() {
        // A visible confirmation makes the result invalid even with no errors, because
        // confirmations are treated as pending decisions.
        return getMensagensErros().isEmpty() && getMensagensConfirmativas().isEmpty();
    }

    public List<MensagemValidacao> getMensagensInformativas() {
        return Collections.unmodifiableList(getMensagens(TipoMensagemValidacao.INFORMATIVA));
    }

    public List<MensagemValidacao> getMensagensConfirmativas() {
        if (removerMensagensConfirmativas()) {
            // Returns a new empty mutable list instead of a view. The stored confirmations stay in
            // the map and become visible again if every error is removed.
            return new ArrayList<>();
        }

        return Collections.unmodifiableList(getMensagens(TipoMensagemValidacao.CONFIRMACAO));
    }

    @Override
    public void adicionarTodasMensagemValidacao(
            List<MensagemValidacao> mensagensValidacao) {
        if (mensagensValidacao == null) {
            throw new IllegalArgumentException(
                    "A listagem mensagens de validação não deve ser nula!");
        }

        // Each element passes through the single-message add, so a null element throws after the
        // earlier elements have already been added.
        for (MensagemValidacao mensagemValidacao : mensagensValidacao) {
            adicionarMensagemValidacao(mensagemValidacao);
        }
    }

    /**
     * Retorna um Map onde a chave é o nome do campo e o valor é a lista de mensagens de 
     * validação naquele campo
     * @return
     */
    public Map<String, List<MensagemCampoValidacao>> getMensagensCampoValidacao () {
        // Groups field messages by field name, in getMensagens order. Messages that are not field
        // messages are skipped, and hidden confirmations are absent.
        Map<String, List<MensagemCampoValidacao>> mensagensCampos = new HashMap<>();
        
        if (hasMensagens()) {
            for (MensagemValidacao mensagem : getMensagens()) {
                if (mensagem instanceof MensagemCampoValidacao) {
                    String chave = ((MensagemCampoValidacao) mensagem).getNomeCampo();
                    
                    if (mensagensCampos.get(chave) == null) {
                        mensagensCampos.put(chave, new ArrayList<MensagemCampoValidacao>());
                    }
                    
                    mensagensCampos.get(chave).add((MensagemCampoValidacao) mensagem);
                }
            }
        }
        
        return mensagensCampos;
    }
    
    @Override
    public String imprimirMensagens() {
        StringBuilder sb = new StringBuilder();

        // Each message starts on a new line. Example: an error on field nome gives "\n ERROR -
        // Campo: nome - text", where the type is written through its toString.
        for (MensagemValidacao mensagem : getMensagens()) {
            sb.append("\n ");
            sb.append(mensagem.getTipoMensagemValidacao());
            sb.append(STR_SEPARADOR);

            if (mensagem instanceof MensagemCampoValidacao) {
                sb.append(" Campo: ");
                sb.append(((MensagemCampoValidacao) mensagem).getNomeCampo());
                sb.append(STR_SEPARADOR);
            }

            sb.append(mensagem.getMensagem());
        }

        return sb.toString();
    }
    
    @Override
    public void adicionarResultadoValidacao(ResultadoValidacao resultadoValidacao) {
        // A null result is ignored. The other result's messages are read through its own
        // getMensagens, so confirmations it hides are not copied, and each message keeps its type.
        if (resultadoValidacao != null) {
            adicionarTodasMensagemValidacao(resultadoValidacao.getMensagens());
        }
    }
    
    public void adicionarMensagemErro(String mensagem) {
        // The message is logged at debug level before it is wrapped as an ERROR message and
        // stored.
        logger.debug("MensagemErro: " + mensagem);
        
        adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemErro(mensagem));
    }
    
    @Override
    public void adicionarMensagemErro(boolean condicao, String mensagem) {
        // Adds the error only when the condition is true, so callers can pass a failed check
        // directly.
        if (condicao) {
            adicionarMensagemErro(mensagem);
        }
    }
    
    @Override
    public void adicionarMensagemCampo(String nomeCampo, String mensagem) {
        logger.debug("MensagemCampoErro: " + nomeCampo + STR_SEPARADOR + mensagem);
        
        // Field messages from these overloads are always stored with the ERROR type.
        adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.ERROR, nomeCampo, mensagem));
    }
    
    @Override
    public void adicionarMensagemCampo(String nomeCampo, TipoCampoEnum tipoCampoEnum, String mensagem) {
        logger.debug("MensagemCampoErro: " + nomeCampo + STR_SEPARADOR + tipoCampoEnum + STR_SEPARADOR + mensagem);
        
        adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.ERROR, nomeCampo, tipoCampoEnum, mensagem));
    }
    
    public void adicionarMensagemCampo(Class<?> classe, String nomeCampo, TipoCampoEnum tipoCampoEnum, String mensagem) {
        logger.debug("MensagemCampoErro: " + classe + STR_SEPARADOR + nomeCampo + STR_SEPARADOR +  tipoCampoEnum + STR_SEPARADOR + mensagem);
        
        adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.ERROR, classe, nomeCampo, tipoCampoEnum, mensagem));
    }
    
    @Override
    public void adicionarMensagemCampoConfirmacao(String nomeCampo, String mensagem) {
        // Defaults to confirmada true, so the confirmation is always recorded.
        adicionarMensagemCampoConfirmacao(nomeCampo, true, mensagem);
    }
    
    public void adicionarMensagemCampoConfirmacao(String nomeCampo, TipoCampoEnum tipoCampoEnum, String nomeCampoUsuario) {
        
        // The last argument is passed on as the message text.
        adicionarMensagemCampoConfirmacao(nomeCampo, tipoCampoEnum, true, nomeCampoUsuario);
    }
    
    @Override
    public void adicionarMensagemCampoConfirmacao(String nomeCampo, boolean confirmada, String mensagem) {
        // Defaults the field type to TipoCampoEnum.STRING.
        adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.STRING, confirmada, mensagem);
    }
    
    public void adicionarMensagemCampoConfirmacao(String nomeCampo, TipoCampoEnum tipoCampoEnum, boolean confirmada, String mensagem) {
        // When confirmada is false, nothing is logged or stored.
        if (confirmada) {
            logger.debug("MensagemCampoConfirmacao: " + nomeCampo + STR_SEPARADOR + tipoCampoEnum + STR_SEPARADOR + mensagem);
            adicionarMensagemValidacao(MensagemValidacaoFactory.criarMensagemCampo(TipoMensagemValidacao.CONFIRMACAO, nomeCampo, tipoCampoEnum, mensagem));
        }
    }
    
    @Override
    public boolean validarObjetoObrigatorio(Object objeto, String nomeObjeto, String mensagem) {
        // The return value reflects only this specification's check, not errors accumulated
        // earlier in this result.
        ResultadoValidacao resultado = ObjetoObrigatorioEspecificacao.getInstance(nomeObjeto, mensagem).validar(objeto);
        
        adicionarResultadoValidacao(resultado);
        
        return resultado.isValido();
    }
    
    @Override
    public boolean validarObjetoObrigatorio(Object objeto, String nomeObjeto) {
        ResultadoValidacao resultado = ObjetoObrigatorioEspecificacao.getInstance(nomeObjeto).validar(objeto);

        adicionarResultadoValidacao(resultado);

        return resultado.isValido();
    }

    @Override
    public boolean validarCampoObrigatorio(Object campo, String nomeCampo, String nomeCampoUsuario) {
        ResultadoValidacao resultado = CampoObrigatorioEspecificacao.getInstance(nomeCampo, nomeCampoUsuario).validar(campo);
        
        adicionarResultadoValidacao(resultado);
        
        return resultado.isValido();
    }
    

    @Override
    public boolean validarCampoObrigatorio(Object campo, String nomeCampo, String nomeCampoUsuario, String mensagemComplementar) {
        ResultadoValidacao resultado = CampoObrigatorioEspecificacao.getInstance(nomeCampo, nomeCampoUsuario, mensagemComplementar).validar(campo);
        
        adicionarResultadoValidacao(resultado);
        
        return resultado.isValido();
    }
    
    @Override
    public boolean validarCampoObrigatorio(Class<?> classe, Object campo, TipoCampoEnum tipoCampoEnum, String nomeCampo, String nomeCampoUsuario) {
        // Delegates with an empty complementary message.
        return validarCampoObrigatorio(classe, campo, tipoCampoEnum, nomeCampo, nomeCampoUsuario, "");
    }
    
    @Override
    public boolean validarCampoObrigatorio(Class<?> classe, Object campo, TipoCampoEnum tipoCampoEnum, String nomeCampo, String nomeCampoUsuario, String mensagemComplementar) {
        ResultadoValidacao resultado = CampoObrigatorioEspecificacao.getInstance(classe, nomeCampo, tipoCampoEnum, nomeCampoUsuario, mensagemComplementar).validar(campo);
        
        adicionarResultadoValidacao(resultado);
        
        return resultado.isValido();
    }
    
    @Override
    public boolean validarTamanhoMaximoCampo(String campo, int tamanhoMaximo, String nomeCampo, String nomeCampoUsuario) {
        // A null value passes, and so does a length equal to the maximum. Example: maximum 10 with
        // an 11-character value stores an ERROR on nomeCampo reading "<nomeCampoUsuario> deve
        // possuir no máximo 10 caracteres" and returns false.
        if (campo != null && campo.length() > tamanhoMaximo) {
            logger.debug("TamanhoMaximoCampo: " + nomeCampo + STR_SEPARADOR + "max=" + tamanhoMaximo + STR_SEPARADOR + nomeCampoUsuario);
            adicionarMensagemCampo(nomeCampo, nomeCampoUsuario + " deve possuir no máximo " + 
                tamanhoMaximo + " caracteres");
            
            return false;
        }
        
        return true;
    }    

    /**
     * Retorna as mensagens de campos confirmativas
     * @return 
     */
    public List<MensagemCampoValidacao> getMensagensCampoConfirmativas() {
        // Built from the filtered confirmation list, so it is empty whenever confirmations are
        // hidden by errors.
        List<MensagemValidacao> lista = getMensagensConfirmativas();
        List<MensagemCampoValidacao> confirmativas = new ArrayList<MensagemCampoValidacao>();
        
        if(lista != null) {
            for (MensagemValidacao mensagemValidacao : lista) {
                if(mensagemValidacao instanceof MensagemCampoValidacao) {
                    confirmativas.add((MensagemCampoValidacao)mensagemValidacao);
                }
            }
        }

        return confirmativas;
    }

    /**
     * Retorna as mensagens de campo do contexto
     * @return 
     */
    public List<MensagemCampoValidacao> getMensagensCampoValidacaoList() {
        // Keeps the field messages among the visible ones, in type order then insertion order.
        List<MensagemValidacao> lista = getMensagens();
        List<MensagemCampoValidacao> mensagensCampo = new ArrayList<MensagemCampoValidacao>();
        
        if(lista != null) {
            for (MensagemValidacao mensagemValidacao : lista) {
                if(mensagemValidacao instanceof MensagemCampoValidacao) {
                    mensagensCampo.add((MensagemCampoValidacao)mensagemValidacao);
                }
            }
        }

        return mensagensCampo;
    }
    
    @Override
    public String toString() {
        // Gives the same text as imprimirMensagens, so log output lists every visible message.
        return imprimirMensagens();
    }

    /**
     * @return true se deve permitir confirmativas, mesmo que tenham ocorrido erros.
     */
    public boolean isPermitirConfirmativasComErros() {
        // Fixed when the instance is built, because the field is final and initialized from the
        // reader's singleton.
        return permitirConfirmativasComErros;
    }
    
    public static void main(String[] args) {
        // Building an instance runs the field initializers, including the read of the confirmation
        // flag from the reader.
        new ResultadoValidacaoImpl();
    }
}
