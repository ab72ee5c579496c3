/*
 * Validates a CNPJ number string as a specification reached through one shared instance. validar
 * first applies the inherited required-field check and only then hands the number to
 * ValidadorUtils, collecting both outcomes in one result.
 */
package br.jus.tse.sepel2.spce.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;

/**
 * Especificação para validar número de CNPJ.
 * 
 */
final class CNPJValidoEspecificacao extends AbstractEspecificacao<String> {
    
    private static final long serialVersionUID = -6529679932778912680L;
    private static CNPJValidoEspecificacao cnpjValidoEspecificacao;
    
    private CNPJValidoEspecificacao() {

    }
    
    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static CNPJValidoEspecificacao getInstance() {
        if (cnpjValidoEspecificacao == null) {
            cnpjValidoEspecificacao = new CNPJValidoEspecificacao();
        }
        
        return cnpjValidoEspecificacao;
    }
    
    @Override
    public ResultadoValidacao validar(final String numeroCnpj) {
        // A fresh result on each call keeps messages from an earlier validation out of this one.
        this.resultadoValidacao = new ResultadoValidacaoImpl();
        
        if (this.validarObjetoObrigatorio(numeroCnpj, "Número CNPJ")) {
            this.resultadoValidacao.adicionarResultadoValidacao(ValidadorUtils.validarCNPJ(numeroCnpj));
        }
        
        return this.resultadoValidacao;
    }
}
