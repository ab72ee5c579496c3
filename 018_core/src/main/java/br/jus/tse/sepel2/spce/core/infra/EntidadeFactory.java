/*
 * Static helpers that rebuild, label and share domain objects. criarEntidade(RegistroErro) parses
 * the entidadeOrigem text and passes class name and id to criarEntidade(String, Long), which
 * instantiates the class reflectively and sets its identifier. toStringConferirDados renders
 * lançamentos and eventos as short labels for user messages, and criarDRD returns the flyweight
 * DRD for a code, filled from the given DRD.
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

/**
 * Factory responsável por criar as entidades do projeto em geral.
 */
public class EntidadeFactory {

    private EntidadeFactory() {
        /* construtor privado intencionalmente */
    }

    /**
     * @param nomeCompletoClasse O nome completo da classe.
     * @param id O identificador da entidade.
     * @return A entidade criada.
     */
    public static Object criarEntidade(String nomeCompletoClasse, Long id) {
        try {
            // Needs a fully qualified class name with an accessible no-argument constructor; any
            // failure here, including when setting the property, is rethrown as
            // Sepel2RuntimeException.
            Class<?> classe = Class.forName(nomeCompletoClasse);
            Object objeto = classe.newInstance();

            // Lancamento instances take the plain id property; any other class takes id plus its
            // simple name. For example, Qualificacao gives idQualificacao and EntregaPrestacao
            // gives idEntregaPrestacao.
            String name = (objeto instanceof Lancamento) ? "id" : "id" + classe.getSimpleName();
            BeanUtils.setProperty(objeto, name, id);

            return objeto;
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Erro a criar lançamento para conferir dados!", e);
        }
    }

    public static Object criarEntidade(RegistroErro registroErro) {
        // Checks run in order: null registro, then empty entidadeOrigem, then empty class name.
        if (registroErro != null) {
            String entidadeOrigem = registroErro.getEntidadeOrigem();
            if (StringUtils.isNotEmpty(entidadeOrigem)) {
                // Only the first two parts are used: "pkg.Despesa_42" gives class pkg.Despesa and
                // id 42. "pkg.Despesa" or "pkg.Despesa_" gives a null id, since split drops
                // trailing empty strings, and "_42" leaves an empty name that fails below.
                String[] valores = entidadeOrigem.split("_");
                String nomeEntidade = valores[0];
                String idEntidade = null;
                if (valores.length > 1) {
                    idEntidade = valores[1];
                }

                if (StringUtils.isEmpty(nomeEntidade)) {
                    throw new Sepel2RuntimeException("Nome da entidade de origem é obrigatória para gerar o objeto!");
                }

                // A non-numeric id throws NumberFormatException from parseLong, outside the
                // wrapping try of the other overload.
                return criarEntidade(nomeEntidade, (idEntidade == null) ? null : Long.valueOf(Long.parseLong(idEntidade)));

            }

            throw new Sepel2RuntimeException("Entidade de origem obrigatória para gerar o objeto!");
        }

        throw new Sepel2RuntimeException("Registro erro obrigatório para gerar o objeto!");
    }

    /**
     * Método que cria uma string representativa de um objeto a ser conferido, para utilização em mensagens para o usuário.
     * 
     * @param o Objeto a ser conferido.
     * @return String representativa.
     */
    public static String toStringConferirDados(Object o) {
        // Anything that is neither an AbstractLancamento nor an Evento, null included, yields an
        // empty string.
        StringBuffer sb = new StringBuffer();

        if (o instanceof AbstractLancamento) {
            AbstractLancamento alancamento = (AbstractLancamento) o;

            // The label shape is: date, " -  R$ ", value, then the optional receipt and CPF/CNPJ
            // each after " - ", then the id in brackets and " -> ".
            sb.append(DateUtils.formatarDataBr(alancamento.getData()));
            sb.append(" - ");
            sb.append(" R$ ");
            sb.append(MoedaUtils.converterMoedaBR(alancamento.getValor()));

            // The counterpart is the doador for a Receita and the favorecido for a Despesa; other
            // lançamento types show no CPF/CNPJ.
            Pessoa doadorOuFornecedor = null;
            String numeroReciboEleitoral;
            if (alancamento instanceof Receita) {
                Receita receita = (Receita) alancamento;
                doadorOuFornecedor = receita.getDoador();
            } else if (alancamento instanceof Despesa) {
                Despesa despesa = (Despesa) alancamento;
                doadorOuFornecedor = despesa.getFavorecido();
            }

            numeroReciboEleitoral = alancamento.getNumeroReciboEleitoral();
            if (StringUtils.isNotEmpty(numeroReciboEleitoral)) {
                sb.append(" - ");
                sb.append(StringUtils.aplicarMascara(numeroReciboEleitoral, "A####.#####.AA.######"));
            }

            if (doadorOuFornecedor != null && StringUtils.isNotEmpty(doadorOuFornecedor.getNumeroCpfCnpj())) {
                sb.append(" - ");

                // A PessoaFisica gets the CPF mask; any other Pessoa subtype gets the CNPJ mask.
                if (doadorOuFornecedor instanceof PessoaFisica) {
                    sb.append(StringUtils.aplicarMascaraCPF(doadorOuFornecedor.getNumeroCpfCnpj()));
                } else {
                    sb.append(StringUtils.aplicarMascaraCNPJ(doadorOuFornecedor.getNumeroCpfCnpj()));
                }
            }

            sb.append(" [");
            sb.append(alancamento.getId());
            sb.append("]");
            sb.append(" -> ");
        } else if (o instanceof Evento) {
            Evento evento = (Evento) o;
            DataPeriodo dataPeriodo = evento.getDataPeriodo();

            // The Evento label is the name, then the lowercased period text when a period exists,
            // then " -> ".
            sb.append(evento.getNome());
            if (dataPeriodo != null) {
                sb.append(" ");
                sb.append(dataPeriodo.toString().toLowerCase());
            }

            sb.append(" -> ");
        }

        return sb.toString();
    }

    /**
     * Cria um DRD Flyweight.
     * 
     * @param drd O DRD de referência para a criação do Flyweight.
     * @return DRD Flyweight criado.
     */
    public static DRD criarDRD(DRD drd) {
        // Null input or a DRD without code yields null rather than a flyweight.
        if (drd == null || StringUtils.isEmpty(drd.getCodigo())) {
            return null;
        }

        DRD drdFly = FlyweightFactory.criarFlyweight(DRD.class, drd.getCodigo());
        // An empty code marks a flyweight that is not yet filled, so the first caller's DRD
        // supplies every field, including codigoImpressao and consolidadora, which later calls
        // never change.
        if (StringUtils.isEmpty(drdFly.getCodigo())) {
            drdFly.setCodigo(drd.getCodigo());
            drdFly.setCodigoImpressao(drd.getCodigoImpressao());
            drdFly.setConsolidadora(drd.isConsolidadora());
            drdFly.setDescricao(drd.getDescricao());
            drdFly.setTipo(drd.getTipo());
        }

        // Later calls only fill tipo or descricao while they are still missing; existing values
        // are kept.
        if (drdFly.getTipo() == null) {
            drdFly.setTipo(drd.getTipo());
        }

        if (StringUtils.isEmpty(drdFly.getDescricao())) {
            drdFly.setDescricao(drd.getDescricao());
        }

        drd = null;

        return drdFly;
    }

}
