/*
 * Validates a CPF number string through one shared instance, leaving the digit rules to
 * ValidadorUtils and returning only its messages in a new result.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;

/**
 * Especificação para validar número de CPF.
 * 
 */
final class CPFValidoEspecificacao extends AbstractEspecificacao<String> {
    
    private static final long serialVersionUID = -6529679932778912680L;
    private static CPFValidoEspecificacao cpfValidoEspecificacao;
    
    private CPFValidoEspecificacao() {
    }
    
    public static CPFValidoEspecificacao getInstance() {
        if (cpfValidoEspecificacao == null) {
            cpfValidoEspecificacao = new CPFValidoEspecificacao();
        }
        
        return cpfValidoEspecificacao;
    }
    
    @Override
    public ResultadoValidacao validar(final String numeroCpf) {
        // Unlike the CNPJ check, no required-field step runs first, so an absent number goes
        // straight to ValidadorUtils.validarCPF. Only its messages are copied, not its whole
        // result.
        this.resultadoValidacao = new ResultadoValidacaoImpl();
        this.resultadoValidacao.adicionarTodasMensagemValidacao(ValidadorUtils.validarCPF(numeroCpf).getMensagens());
        
        return this.resultadoValidacao;
    }
}
