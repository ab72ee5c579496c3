/*
 * Builds domain objects by reflection from a class name and an id, formats launch entries and
 * events as one-line labels for data checking, and shares DRD instances per code. The RegistroErro
 * overload splits its origin text into a class name and an id, then calls the name-based factory,
 * which wraps reflection failures in Sepel2RuntimeException. The label builder and the event
 * helper write into one StringBuilder. criarDRD hands back the flyweight for a DRD code and fills
 * its blank fields from the given DRD.
 */
package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.padraoprojeto.estrutura.flyweight.FlyweightFactory;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;

import org.apache.commons.beanutils.BeanUtils;

public class EntidadeFactory {
    
    private EntidadeFactory(){
        //Construtor privado
    }

    public static Object criarEntidade(String nomeCompletoClasse, Long id) {
        try {
            Class<?> classe = Class.forName(nomeCompletoClasse);
            Object objeto = classe.newInstance(); 
            // Lancamento instances take the id through a property named id; any other class gets
            // id plus its simple name, so a class whose simple name is Foo receives idFoo.
            String name = objeto instanceof Lancamento? "id" : "id"+classe.getSimpleName();
            BeanUtils.setProperty(objeto, name, id);
            return objeto;
        } catch (Exception e){
            throw new Sepel2RuntimeException("Erro a criar lançamento para conferir dados!", e);
        }
    }
    
    

    public static Object criarEntidade(RegistroErro registroErro) {
        if (registroErro != null){
            String entidadeOrigem = registroErro.getEntidadeOrigem();
            if (StringUtils.isNotEmpty(entidadeOrigem)){
                // The origin is read as class name, underscore, id: "a.b.C_42" gives class a.b.C
                // and id 42. With no underscore the id stays null. A non-numeric id part makes
                // Long.parseLong throw NumberFormatException before the factory is reached.
                String[] valores = entidadeOrigem.split("_");
                String nomeEntidade = valores[0];
                String idEntidade = null;
                if(valores.length > 1){
                    idEntidade = valores[1];
                }
                // Catches an origin that starts with an underscore, such as "_42", where the first
                // split part is empty.
                if (StringUtils.isEmpty(nomeEntidade)){
                    throw new Sepel2RuntimeException("Nome da entidade de origem é obrigatória para gerar o objeto!");
                }
                return criarEntidade(nomeEntidade, idEntidade == null ? null : Long.valueOf(Long.parseLong(idEntidade)));
            }
            throw new Sepel2RuntimeException("Entidade de origem obrigatória para gerar o objeto!");
        }
        throw new Sepel2RuntimeException("Registro erro obrigatório para gerar o objeto!");
    }
    
    
    /**
     * Labels a launch as optional event, date, " -  R$ " and amount, receipt number, CPF/CNPJ,
     * then "[id] -> ". An Evento alone gives only its event part, and any other object gives an
     * empty string.
     */
    public static String toStringConferirDados(Object objeto){

        StringBuilder string = new StringBuilder();
        if(objeto instanceof AbstractLancamento){
            AbstractLancamento lancamento = (AbstractLancamento) objeto;
            // Only a Receita whose DRD code is 10030100 gets its event written before the date.
            boolean isReceita = lancamento instanceof Receita;
            if(isReceita) {
                if(lancamento.getDrd() != null){
                    switch (lancamento.getDrd().getCodigo()) {
                        case "10030100":
                            doToStringEvento(lancamento.getEvento(), string);
                            break;
                        default:
                            break;
                    }
                }
            }
            if(lancamento.getData() != null){
                string.append(DateUtils.formatarDataBr(lancamento.getData()));
            }
            if(lancamento.getValor() != null){
                string.append(" - ");
                string.append(" R$ ");
                string.append(MoedaUtils.converterMoedaBR(lancamento.getValor()));
            }
            // The counterpart is the donor for a Receita and the payee for a Despesa. Other launch
            // types have none, so no CPF/CNPJ part is written.
            Pessoa contraParte = null;
            if(isReceita){
                contraParte = ((Receita)lancamento).getDoador();
            } else if (lancamento instanceof Despesa){
                contraParte = ((Despesa)lancamento ).getFavorecido();
            }
            String numeroReciboEleitoral = lancamento.getNumeroReciboEleitoral();
            if(StringUtils.isNotEmpty(numeroReciboEleitoral)){
                string.append(" - ");
                string.append(StringUtils.aplicarMascara(numeroReciboEleitoral, "A####.##.#####.AA.######")); 
            }
            // A PessoaFisica counterpart is masked as CPF, and every other counterpart type is
            // masked as CNPJ.
            if(contraParte != null && StringUtils.isNotEmpty(contraParte.getNumeroCpfCnpj())){
                string.append(" - ");
                if(contraParte instanceof PessoaFisica){
                    string.append(StringUtils.aplicarMascaraCPF(contraParte.getNumeroCpfCnpj()));
                } else {
                    string.append(StringUtils.aplicarMascaraCNPJ(contraParte.getNumeroCpfCnpj())); 
                }
            }
            string.append(" [");
            string.append(lancamento.getId());
            string.append("]");
            string.append(" -> ");
        } else if(objeto instanceof Evento){
            doToStringEvento(objeto, string);
        }
        return string.toString();
    }

    /**
     * Appends the event name, then the period text in lower case when a period exists, then the
     * same " -> " separator the launch label ends with.
     */
    private static void doToStringEvento(Object objeto, StringBuilder string) {
        Evento evento = (Evento)objeto;
        DataPeriodo dataPeriodo = evento.getDataPeriodo();
        string.append(evento.getNome());
        if(dataPeriodo != null){
            string.append(" ");
            string.append(dataPeriodo.toString().toLowerCase());
        }
        string.append(" -> ");
    }

    /**
     * Returns null when the DRD or its code is null or empty. A flyweight with an empty code is
     * new and gets all five fields copied. One already filled only takes a missing tipo or
     * descrição, so the first DRD seen for a code sets its remaining fields.
     */
    public static DRD criarDRD(DRD drd) {
        DRD retorno = null;
        if(drd != null && StringUtils.isNotEmpty(drd.getCodigo())){
            retorno = FlyweightFactory.criarFlyweight(DRD.class, drd.getCodigo());
            if(StringUtils.isEmpty(retorno.getCodigo())){
                retorno.setCodigo(drd.getCodigo());
                retorno.setCodigoImpressao(drd.getCodigoImpressao());
                retorno.setConsolidadora(drd.isConsolidadora());
                retorno.setDescricao(drd.getDescricao());
                retorno.setTipo(drd.getTipo());
            }
            if(retorno.getTipo() == null){
                retorno.setTipo(drd.getTipo());
            }
            if(StringUtils.isEmpty(retorno.getDescricao())){
                retorno.setDescricao(drd.getDescricao());
            }
            drd = null;
        }
        return retorno;
    }

}
