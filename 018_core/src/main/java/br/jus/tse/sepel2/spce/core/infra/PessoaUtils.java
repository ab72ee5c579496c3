package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;

/**
 * Classe utilitária para uso com pessoa.
 */
public final class PessoaUtils {

    /**
     * Construtor privativo para classe utilitária.
     */
    private PessoaUtils() {
        // Classe de utilidades não possui contrutor público.
    }

    /**
     * Converte para o tipo de pessoa correto.
     * 
     * @param <P> Classe de destino.
     * @param pessoaOrigem Objeto de origem.
     * @param classeConverter Classe de destino.
     * @return Objeto de destino.
     */
    protected static <P extends Pessoa> P converter(Pessoa pessoaOrigem, Class<P> classeConverter) {
        // An exact class match returns the same instance with no copy. A subclass does not count
        // as a match.
        if ((pessoaOrigem != null) && (pessoaOrigem.getClass().equals(classeConverter))) {
            return (P) pessoaOrigem;
        }

        // The target needs a no-arg constructor. A null pessoaOrigem fails inside this block and
        // surfaces as the same Sepel2RuntimeException.
        try {
            P pessoaDestino = classeConverter.newInstance();

            pessoaDestino.setIdPessoa(pessoaOrigem.getIdPessoa());
            pessoaDestino.setIdEntregaPrestacao(pessoaOrigem.getIdEntregaPrestacao());
            pessoaDestino.setNome(pessoaOrigem.getNome());
            pessoaDestino.setUe(pessoaOrigem.getUe());

            // Only id, entrega, nome and ue are always copied. The CPF is carried only between two
            // PessoaFisica, and the CNPJ only between two PessoaJuridica. Crossing kinds drops the
            // document number.
            if ((pessoaOrigem instanceof PessoaFisica)
                    && (pessoaDestino instanceof PessoaFisica)) {

                ((PessoaFisica) pessoaDestino).setNumeroCpf(((PessoaFisica) pessoaOrigem).getNumeroCpf());

            } else if ((pessoaOrigem instanceof PessoaJuridica)
                    && (pessoaDestino instanceof PessoaJuridica)) {

                ((PessoaJuridica) pessoaDestino).setNumeroCnpj(((PessoaJuridica) pessoaOrigem).getNumeroCnpj());

            }

            return pessoaDestino;
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Erro ao converter pessoa. Verifique se a classe informada possui construtor padrão.", e);
        }
    }

    /**
     * Verifica o tipo de pessoa retornando a instância de acordo com a classe informada.
     * 
     * @param <P> O tipo do objeto a retornar.
     * @param pessoaVerificar Pessoa a verificar o tipo (CPF/CNPJ).
     * @param classeConverter A classe a qual a pessoa deve ser retornada.
     * @return pessoa do tipo verificado; null caso a pessoa informada seja nula.
     */
    public static <P extends Pessoa> P verificarTipoPessoa(Pessoa pessoaVerificar, Class<P> classeConverter) {
        // Null input returns null without checking classeConverter.
        if (pessoaVerificar != null) {
            // The branch order matters. An exact class match, then candidate-as-candidate, then
            // the party and committee kinds as PessoaJuridica are all returned as the same
            // instance.
            if (pessoaVerificar.getClass().equals(classeConverter)) {
                return (P) pessoaVerificar;
            } else if (classeConverter.equals(PessoaCandidato.class) && (pessoaVerificar instanceof PessoaCandidato)) {
                return (P) pessoaVerificar;
            } else if (classeConverter.equals(PessoaJuridica.class)
                    && ((pessoaVerificar instanceof PessoaCandidato)
                            || (pessoaVerificar instanceof PessoaComiteFinanceiro) || (pessoaVerificar instanceof PessoaDiretorioPartidario))) {
                return (P) pessoaVerificar;
            } else if (classeConverter.equals(PessoaFisica.class) && pessoaVerificar instanceof PessoaCandidato) {
                PessoaFisica pf = new PessoaFisica();
                pf.setIdPessoa(pessoaVerificar.getIdPessoa());
                pf.setNome(pessoaVerificar.getNome());
                pf.setNumeroCpf(((PessoaCandidato) pessoaVerificar).getNumeroCpf());
                pf.setUe(pessoaVerificar.getUe());
                return (P) pf;
            } else {
                // Every other combination is rejected. The message names the informed type and the
                // expected type, and the expected type is read from a fresh instance of
                // classeConverter.
                TipoPessoaEnum tipoCampoParaConverter;

                try {
                    tipoCampoParaConverter = classeConverter.newInstance().getTipoPessoa();
                } catch (Exception e) {
                    throw new Sepel2RuntimeException("Erro ao verificar o tipo pessoa para o cpf/cnpj informado!", e);
                }

                TipoPessoaEnum tipoCampoInformada = pessoaVerificar.getTipoPessoa();
                String texto = "O CPF/CNPJ é " + " de um(a) " + tipoCampoInformada.getDescricao() + " e deve ser de " + tipoCampoParaConverter.getDescricao() + ".";

                throw new Sepel2RuntimeException(texto);
            }
        }

        return null;
    }

}
