/*
 * Validates a Pessoa that must be a PessoaJuridica. The CNPJ is required and, unless the field is
 * marked confirmed, is checked with ValidadorUtils.isCNPJValido. The name is required and is
 * rejected when ConfiguradorEleicao reports a restricted word or phrase in it. One shared instance
 * carries no state between calls except resultadoValidacao, which is replaced on each validar.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe que valida pessoa jurídica
 */
public final class PessoaJuridicaEspecificacao extends AbstractEspecificacao<Pessoa> {

    private static final long serialVersionUID = -6529679932778912680L;

    // Instância única dessa classe
    private static PessoaJuridicaEspecificacao pessoaJuridicaEspecificacao;

    private PessoaJuridicaEspecificacao() {
        super();
    }

    /**
     * Recuperar instância configurada PessoaJuridicaEspecificacao
     * 
     * @return Instância PessoaJuridicaEspecificacao
     */
    public static PessoaJuridicaEspecificacao getInstance() {
        // Created lazily on first request and returned unchanged afterwards.
        if (pessoaJuridicaEspecificacao == null) {
            pessoaJuridicaEspecificacao = new PessoaJuridicaEspecificacao();
        }
        return pessoaJuridicaEspecificacao;
    }

    /**
     * Operação não permitida.
     */
    public String getCodigo() {
        // No code is defined for this specification; every call throws.
        throw new NaoImplementadoException();
    }

    @Override
    public ResultadoValidacao validar(Pessoa pessoaJuridica) {
        // Replaced on each call, so messages never carry over between validations.
        resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(pessoaJuridica, "Pessoa jurídica")) {
            // Any other Pessoa type gets a single general error and skips the field checks.
            if (pessoaJuridica instanceof PessoaJuridica) {
                String numeroCnpj = ((PessoaJuridica) pessoaJuridica).getNumeroCnpj();
                // The digit check runs only when the CNPJ is present and not confirmed, so a
                // confirmed CNPJ is accepted as typed.
                if (validarCampoObrigatorio(numeroCnpj, "numeroCnpj", TipoCampoEnum.CNPJ, "CNPJ") && !pessoaJuridica.isCampoConfirmado("numeroCnpj")) {
                    // The first argument is the invalidity flag, so a valid CNPJ passes false
                    // here.
                    adicionarMensagemCampo(!ValidadorUtils.isCNPJValido(numeroCnpj), "numeroCnpj", TipoCampoEnum.CNPJ, "CNPJ Inválido!");
                }

                String nome = pessoaJuridica.getNome();
                // The restricted-word check runs only when a name is present; its message text
                // comes from the key spce.fase1.uc05.M2.
                if (validarCampoObrigatorio(nome, "nome", "Nome da pessoa jurídica") && ConfiguradorEleicao.hasFrasePalavraRestrita(nome)) {
                    resultadoValidacao.adicionarMensagemCampo("nome", MensagemFase1Reader.getString("spce.fase1.uc05.M2"));
                }
            } else {
                adicionarMensagemErro("A pessoa informada não é uma pessoa jurídica.");
            }
        }
        return resultadoValidacao;
    }
}
